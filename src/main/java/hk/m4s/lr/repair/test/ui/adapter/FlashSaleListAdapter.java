/*
 * Feeds a list view with flash-sale goods, one row per FlashSaleModel in the shared list, showing
 * name, current price, crossed-out old price and sales figure. getView inflates
 * list_item_goods_flashsale only when no row can be recycled and caches its child views in a
 * ViewHolder kept in the row tag. Each row's button starts GoodsEventActivity with that item's
 * goods id as the "goods_id" extra.
 */
package hk.m4s.lr.repair.test.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import hk.m4s.lr.repair.test.R;
import hk.m4s.lr.repair.test.model.FlashSaleModel;
import hk.m4s.lr.repair.test.ui.goods.GoodsEventActivity;

import java.util.List;

public class FlashSaleListAdapter extends BaseAdapter {

    private Context context;
    /**
     * LayoutInflater 作用
     * 对于一个没有被载入或者想要动态载入的界面，都需要LayoutInflater.inflate()来载入，
     * LayoutInflater 类是用来载入 res/layout/ 下布局的xml 文件的类，
     * 所以平常实例化 LayoutInflater 都是为了载入界面。
     */
    private LayoutInflater flater;
    public List<FlashSaleModel> list;

    /**
     * The list is kept by reference, so a caller that changes it must call notifyDataSetChanged
     * before rows show the change; the inflater is created once here.
     */
    public FlashSaleListAdapter(Context context, List<FlashSaleModel> list) {
        this.context = context;
        this.list = list;
        flater = LayoutInflater.from(context);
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
        // The row id is just the position, so ids shift when items are inserted or removed.
        return position;
    }

    static class ViewHolder {
        public TextView car_shop_name;//商品名称
        public TextView order_shop_price;//现价
        public TextView shop_old_price;//原价
        public TextView order_shop_sale;//销量
        public Button addCar;

    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {
        final ViewHolder holder;
        // With no recycled row, child views are looked up once and stored in the tag; a recycled
        // row reuses that holder.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = flater.inflate(R.layout.list_item_goods_flashsale, null);
            holder.order_shop_price=convertView.findViewById(R.id.order_shop_price);
            holder.car_shop_name=convertView.findViewById(R.id.car_shop_name);
            holder.shop_old_price=convertView.findViewById(R.id.shop_old_price);
            holder.order_shop_sale=convertView.findViewById(R.id.order_shop_sale);
            holder.addCar=convertView.findViewById(R.id.car_add);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        if(list!=null){
            FlashSaleModel bean = list.get(position);
            holder.car_shop_name.setText(bean.getGoodsName());
            holder.order_shop_price.setText("¥"+bean.getGoodsPrice());
            holder.shop_old_price.setText("¥"+bean.getGoodsOldPrice());
            // setPaintFlags replaces the view's paint flags with only the strike-through flag,
            // which crosses out the old price.
            holder.shop_old_price.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            holder.order_shop_sale.setText(bean.getGoodsSale());
        }
        // A new listener is set on every bind so it captures this call's position; the goods id is
        // read from the list at tap time.
        holder.addCar.setOnClickListener(new View.OnClickListener() {//点击跳转商品详情
                @Override
            public void onClick(View v) {
                Intent aboutIntent = new Intent(context, GoodsEventActivity.class);
                aboutIntent.putExtra("goods_id",list.get(position).getGoodsId());
                context.startActivity(aboutIntent);
            }
        });
        return convertView;
    }
}
