/*
 * Shows recommended goods from ShopModel in rows with a name, a price prefixed by "¥", and an
 * image loaded by Glide as a bitmap. The fallback image shown when loading fails is chosen by
 * goods id: "1" uses img3, "2" uses img2, and any other id uses img1.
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

public class CarShopLikeAdapter extends BaseAdapter {

    public List<ShopModel.ListRecommendBean> list=new ArrayList<>();
    Context context;
    LayoutInflater inflater;

    public CarShopLikeAdapter(Context context,List<ShopModel.ListRecommendBean> data){
        this.context=context;
        this.list=data;
        inflater= LayoutInflater.from(context);
    }
    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        if(view==null){
           holder = new ViewHolder();
           view= inflater.inflate(R.layout.list_item_car_shop_like, viewGroup, false);
           holder.grid_name= (TextView)view.findViewById(R.id.grid_name);
           holder.grid_img= (ImageView)view.findViewById(R.id.grid_img);
           holder.newPrice= (TextView)view.findViewById(R.id.newPrice);
           view.setTag(holder);
        }else{
            holder=(ViewHolder) view.getTag();
        }
        // Name and price are set before the image block, so they still show if the image step
        // throws.
        ShopModel.ListRecommendBean bean= list.get(i);
        holder.grid_name.setText(bean.getGoods_name());
        holder.newPrice.setText("¥"+ bean.getPrice()+"");
        // Any exception while choosing or starting the load is caught and printed. A null goods
        // id, for example, throws at equals and leaves the image view as it was.
        try {
            if(bean.getGoods_id().equals("1")){
                Glide.with(context).load(bean.getImages()).asBitmap().error(R.mipmap.img3).into(holder.grid_img);
            }else if(bean.getGoods_id().equals("2")){
                Glide.with(context).load(bean.getImages()).asBitmap().error(R.mipmap.img2).into(holder.grid_img);
            }else {
                Glide.with(context).load(bean.getImages()).asBitmap().error(R.mipmap.img1).into(holder.grid_img);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return view;
    }
    /**
     * Caches the row's name, price and image views, found once on inflation.
     */
    public static class ViewHolder{
        TextView grid_name;
        TextView newPrice;
        ImageView grid_img;
    }
}
