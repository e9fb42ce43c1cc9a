/*
 * Lists FlashSaleModel goods with name, current price, a struck-through old price and sale text.
 * Each row's button opens GoodsEventActivity with that row's goods id. Rows are recycled through a
 * ViewHolder kept in the view's tag. The list field is public, so other code can replace it;
 * getCount and getView read whatever list it holds at the next refresh.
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

public class SearchGoodsListAdapter extends BaseAdapter {
    private Context context;
    public List<FlashSaleModel> list;
    private LayoutInflater flater;


    public SearchGoodsListAdapter(Context context, List<FlashSaleModel> list) {
        this.context = context;
        this.list = list;
        flater = LayoutInflater.from(context);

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
        // The position is used as the id, so an id follows the row slot, not the goods item.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder = null;
        if (view == null) {
            holder = new ViewHolder();
            // With a null parent, LayoutInflater ignores the layout parameters of the XML root
            // view.
            view = flater.inflate(R.layout.list_item_goods_search, null);
            holder.order_shop_price = (TextView) view.findViewById(R.id.order_shop_price);
            holder.car_shop_name = (TextView) view.findViewById(R.id.car_shop_name);
            holder.shop_old_price = (TextView) view.findViewById(R.id.shop_old_price);
            holder.order_shop_sale = (TextView) view.findViewById(R.id.order_shop_sale);
            holder.addCar = (Button) view.findViewById(R.id.car_add);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        if (list != null) {
            FlashSaleModel bean = list.get(i);
            holder.car_shop_name.setText(bean.getGoodsName());
            // Both prices get a "¥" prefix by string concatenation; for example, a price value of
            // 12.5 shows as "¥12.5".
            holder.order_shop_price.setText("¥" + bean.getGoodsPrice());
            holder.shop_old_price.setText("¥" + bean.getGoodsOldPrice());
            // setPaintFlags replaces the whole flag set, so this text keeps only strike-through
            // and loses any other paint flags it had.
            holder.shop_old_price.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            holder.order_shop_sale.setText(bean.getGoodsSale());
        }
        holder.addCar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent aboutIntent = new Intent(context, GoodsEventActivity.class);
                // The listener captures the position from this bind. Because a new listener is set
                // on every bind, a recycled row always opens the goods of the position it
                // currently shows.
                aboutIntent.putExtra("goods_id", list.get(i).getGoodsId());
                context.startActivity(aboutIntent);
            }
        });
        return view;
    }

    static class ViewHolder {
        public TextView order_shop_price, car_shop_name, shop_old_price, order_shop_sale;
        public Button addCar;
    }
}
