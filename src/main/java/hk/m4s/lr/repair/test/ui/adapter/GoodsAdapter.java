/*
 * Binds ShopModel.ListGoodsBean items into list_item_goods rows showing name, price and an image
 * loaded through Glide. Each row's goCar image carries its position in its tag. Tapping it hands
 * that row's bean to the Listeners callback registered through setLoadingListener. Rows are
 * recycled with a ViewHolder held in the row tag.
 */
package hk.m4s.lr.repair.test.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import hk.m4s.lr.repair.test.R;
import hk.m4s.lr.repair.test.model.ShopModel;

import java.util.ArrayList;
import java.util.List;

public class GoodsAdapter extends BaseAdapter {
    /**
     * The constructor replaces this with the caller's own list, so later changes by the caller
     * show up here.
     */
    public List<ShopModel.ListGoodsBean> list = new ArrayList<ShopModel.ListGoodsBean>();
    Context context;
    LayoutInflater inflater;
    Listeners mListener = null;

    public GoodsAdapter(Context context, List<ShopModel.ListGoodsBean> data) {
        this.context = context;
        this.list = data;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so ids cannot tell rows apart.
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;

        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.list_item_goods, parent, false);
            holder.goods_name = (TextView) convertView.findViewById(R.id.goods_name);
            holder.goods_price = (TextView) convertView.findViewById(R.id.goods_price);
            holder.goods_img = (ImageView) convertView.findViewById(R.id.goods_img);
            holder.goCar = (ImageView) convertView.findViewById(R.id.goCar);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The position goes into the tag on every bind because recycled rows are rebound to other
        // positions; the click handler reads it back at tap time.
        holder.goCar.setTag(position);
        ShopModel.ListGoodsBean bean = list.get(position);
        holder.goods_name.setText(bean.getGoods_name());
        // A null price shows the fixed text "¥ 0.0" instead of "¥null".
        if (bean.getPrice() != null) {
            holder.goods_price.setText("¥" + bean.getPrice());
        } else {
            holder.goods_price.setText("¥ 0.0");
        }
        try {
            // Loads the image as a bitmap and shows the sebei_logo mipmap if loading fails; an
            // exception thrown while starting the load is only printed, and the row is still
            // returned.
            Glide.with(context).load(bean.getImages()).asBitmap().error(R.mipmap.sebei_logo).into(holder.goods_img);
        } catch (Exception e) {
            e.printStackTrace();
        }
        holder.goCar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int num = (int) v.getTag();
                ShopModel.ListGoodsBean bean = list.get(num);
                // A callback is optional: with none registered the tap does nothing.
                if (mListener != null) {
                    mListener.addCar(bean);
                }
            }
        });
        return convertView;
    }


    public static class ViewHolder {
        TextView goods_name;
        TextView goods_price;
        ImageView goods_img;
        ImageView goCar;
    }

    /**
     * Sets, or clears with null, the single callback shared by every row's goCar tap; a later call
     * replaces the earlier one.
     */
    public void setLoadingListener(Listeners listener) {
        mListener = listener;
    }

    public interface Listeners {
        public void addCar(ShopModel.ListGoodsBean listBean);
    }
}
