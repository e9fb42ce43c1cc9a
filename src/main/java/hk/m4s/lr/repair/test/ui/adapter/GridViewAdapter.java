/*
 * Fills a grid with image cells from a list of ImageModle, plus a trailing cell showing the
 * upload_pic image unless the list holds exactly nine. getCount adds that extra cell, getItem
 * shifts positions by one for it, and getView asks isShowAddItem which cell shows the add image.
 * Other cells get their image loaded through Glide. setList swaps in a new list and redraws.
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

import hk.m4s.lr.repair.test.R;
import hk.m4s.lr.repair.test.model.ImageModle;

import java.util.ArrayList;
import java.util.List;

public class GridViewAdapter extends BaseAdapter {

    /**
     * Item数据集合  要传递进来
     */
    private List<ImageModle> list = new ArrayList<>();
    private String showAdd = "1";
    /**
     * 上下文对象
     */
    private Context mContext;

    public GridViewAdapter() {
    }

    public GridViewAdapter(Context mContext, List<ImageModle> list, String show) {
        this.mContext = mContext;
        this.list = list;
        this.showAdd = show;
        Log.e(" 2222 ", "" + list.size());
    }

    public void setList(List<ImageModle> list) {
        this.list = list;
        this.notifyDataSetChanged();
        Log.e(" 3333 ", "" + list.size());
    }
    @Override
    public int getCount() {
        Log.e("  ", "" + list.size());

        // A null list gives one cell, the add cell; exactly nine items give nine cells with none
        // for adding; any other size gives one more, so 3 images give 4 cells.
        int count = 1;
        if (list == null) {
            return count;
        } else if (list.size() == 9) {
            return list.size();
        } else {
            return list.size() + 1;
        }
    }

    @Override
    public Object getItem(int position) {
        // With nine items a position maps straight to the list; otherwise position p maps to item
        // p-1, and position 0 or any position past the list size returns null. Example: with 3
        // items, position 2 returns item 1.
        if (list != null && list.size() == 9) {
            return list.get(position);
        } else if (list != null && position - 1 >= 0 && position <= list.size()) {
            return list.get(position - 1);
        } else {
            return null;
        }

    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_published_grida, null);
            holder = new ViewHolder();
            holder.item_grida_image = (ImageView) convertView.findViewById(R.id.item_grida_image);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The add cell is the one whose position equals the list size: with 3 images it is
        // position 3, while with nine images no position reaches 9.
        if (isShowAddItem(position)) {
            //最后一格显示添加图片
            holder.item_grida_image.setImageResource(R.mipmap.upload_pic);
        } else {
            try {
                Glide.with(mContext).load(list.get(position).getImages()).asBitmap().into(holder.item_grida_image);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return convertView;
    }

    /**
     * 判断该位置是否是添加图片的格子
     *
     * @return
     */
    private boolean isShowAddItem(int position) {
        // A null list counts as empty, which makes position 0 the add cell.
        int slectedSize = list == null ? 0 : list.size();
        return slectedSize == position;
    }

    class ViewHolder {
        ImageView item_grida_image;
    }

}
