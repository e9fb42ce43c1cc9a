/*
 * Backs a photo grid of at most nine TImage picks plus an add tile. getCount reports one cell more
 * than there are images until nine are held. isShowAddItem marks the cell at index list.size() as
 * the add tile, which shows the upload icon; other cells load the compressed image file with
 * Glide. setList swaps in a new list and refreshes the grid.
 */
package hk.m4s.lr.repair.test.ui.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.jph.takephoto.model.TImage;

import hk.m4s.lr.repair.test.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ShowPhotoAdapter extends BaseAdapter {
    private Context mContext;
    private List<TImage> list = new ArrayList<>();

    public ShowPhotoAdapter() {
    }

    public ShowPhotoAdapter(Context context, List<TImage> list) {
        this.mContext = context;
        this.list = list;
        Log.e(" 2222 ", "" + this.list.size());
    }

    /**
     * After the swap the grid redraws from the new list, which also moves the add tile to the new
     * end position.
     */
    public void setList(List<TImage> list) {
        this.list = list;
        notifyDataSetChanged();
        Log.e(" 3333 ", "" + this.list.size());
    }

    @Override
    public int getCount() {
        Log.e("  ", "" + list.size());
        // Cell counts: no list gives 1 cell, which is only the add tile; 3 images give 4 cells
        // with the add tile last; 9 images give 9 cells and no add tile, because no position
        // reaches 9.
        if (list == null) {
            return 1;
        } else if (list.size() == 9) {
            return 9;
        } else {
            return (list.size() + 1);
        }
    }

    @Override
    public Object getItem(int position) {
        // With nine images each position maps straight to its index. Otherwise positions 1 to size
        // map to index position - 1, and position 0 or any position past size gives null.
        if (list != null && list.size() == 9) {
            return list.get(position);
        } else if (list != null && position - 1 >= 0 && position <= list.size()) {
            return list.get(position - 1);
        }
        return null;
    }


    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder = null;
        if (convertView == null) {
            // Inflated with a null parent, so the root layout parameters from the XML are not
            // applied.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_published_grida, null);
            holder = new ViewHolder();

            holder.item_grida_image = (ImageView) convertView.findViewById(R.id.item_grida_image);
            // 为view设置标签
            convertView.setTag(holder);
        } else {
            // 取出holder
            holder = (ViewHolder) convertView.getTag();
        }

        // The add tile is the cell whose position equals the image count, for example position 3
        // when 3 images are held.
        if (isShowAddItem(position)) {
            holder.item_grida_image.setImageResource(R.mipmap.upload_pic);
        } else {
            if (list != null) {
                try {
                    // Glide decodes the compressed copy as a bitmap. An exception thrown while
                    // starting the load, such as one from a null path, is printed, and the cell
                    // keeps its previous image.
                    Glide.with(mContext).load(new File(list.get(position).getCompressPath())).asBitmap().into(holder.item_grida_image);
                    holder.item_grida_image.setBackgroundResource(R.color.bg_color); // 设置背景
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        return convertView;
    }

    /**
     * 该位置是否为添加图片的条目
     */
    private boolean isShowAddItem(int position) {
        // A null list counts as zero images, so position 0 becomes the add tile.
        int size = list == null ? 0 : list.size();
        return position == size ? true : false;
    }


    class ViewHolder {

        ImageView item_grida_image;
    }


}
