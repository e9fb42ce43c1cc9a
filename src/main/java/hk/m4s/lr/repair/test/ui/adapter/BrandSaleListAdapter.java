/*
 * Binds FlashSaleModel entries to goods rows showing the name, the sale text, and current and old
 * prices each prefixed with "¥". The old price is struck through. The row's button opens
 * GoodsEventActivity with the entry's goods id under "goods_id".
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

public class BrandSaleListAdapter extends BaseAdapter {

    private Context context;
    /**
     * This is the caller's list kept by reference. getCount and getView read it on every call, so
     * changes show after notifyDataSetChanged.
     */
    public List<FlashSaleModel> list;
    private LayoutInflater flater;
    public BrandSaleListAdapter(Context con, List<FlashSaleModel> model) {
        context = con;
        list = model;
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
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = flater.inflate(R.layout.list_item_goods_brand, null);
            holder.order_shop_price = (TextView) convertView
                    .findViewById(R.id.order_shop_price);
            holder.car_shop_name = (TextView) convertView
                    .findViewById(R.id.car_shop_name);
            holder.shop_old_price = (TextView) convertView
                    .findViewById(R.id.shop_old_price);
            holder.order_shop_sale = (TextView) convertView
                    .findViewById(R.id.order_shop_sale);
            holder.addCar=(Button)convertView.findViewById(R.id.car_add);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        if (list != null) {
            FlashSaleModel bean = list.get(position);
            holder.car_shop_name.setText(bean.getGoodsName());
            // A price of 99 shows as "¥99". The old price is built the same way and then drawn
            // with a strike-through.
            holder.order_shop_price.setText("¥" + bean.getGoodsPrice());
            holder.shop_old_price.setText("¥" + bean.getGoodsOldPrice());
            holder.shop_old_price.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            holder.order_shop_sale.setText(bean.getGoodsSale());
        }
        // The listener is replaced on every bind, so a recycled row's button always opens the
        // goods for the position it shows now.
        holder.addCar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent aboutIntent = new Intent(context, GoodsEventActivity.class);
                aboutIntent.putExtra("goods_id",list.get(position).getGoodsId());
                context.startActivity(aboutIntent);
            }
        });
        return convertView;
    }

    static class ViewHolder {
        public TextView order_shop_sale, car_shop_name,shop_old_price, order_shop_price ;
        public Button addCar;
    }

}
