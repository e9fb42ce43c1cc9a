/*
 * Reports two rows, each inflated from item_my_waite_money. getView sets no text or image from
 * items, so the rows show the layout's own content. Only the goEvent layout reacts to taps,
 * opening GoodsEventActivity with no extras.
 */
package hk.m4s.lr.repair.test.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import hk.m4s.lr.repair.test.R;
import hk.m4s.lr.repair.test.model.MyWaiteOrderModel;
import hk.m4s.lr.repair.test.ui.goods.GoodsEventActivity;
import hk.m4s.lr.repair.test.views.listview.InnerListView;

import java.util.List;

public class CancleAdapter extends BaseAdapter {

    private Context context;
    public List<MyWaiteOrderModel> items;
    public CancleAdapter(Context cons, List<MyWaiteOrderModel> item) {
        context = cons;
        items = item;

    }


    public int getCount() {
        // The count is fixed at two whatever the size of items.
        return 2;
    }


    public Object getItem(int position) {
        // Calls getView with no convertView and no parent, so each call inflates and returns a new
        // detached row view rather than an element of items.
        return getView(position, null, null);
    }


    public long getItemId(int position) {
        return position;
    }
    @SuppressLint("InflateParams")
    public View getView( final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.item_my_waite_money, null);
            holder = new ViewHolder();
            holder.order_shop_state = (TextView) convertView.findViewById(R.id.order_shop_state);
            holder.order_shop_name = (TextView) convertView.findViewById(R.id.order_shop_name);
            holder.order_shop_price = (TextView) convertView.findViewById(R.id.order_shop_price);
            holder.order_shop_size = (TextView) convertView.findViewById(R.id.order_shop_size);
            holder.order_shop_num = (TextView) convertView.findViewById(R.id.order_shop_num);
            holder.order_shop_fan = (TextView) convertView.findViewById(R.id.order_shop_fan);
            holder.order_shop_buynum = (TextView) convertView.findViewById(R.id.order_shop_buynum);
            holder.order_shop_totlaprice = (TextView) convertView.findViewById(R.id.order_shop_totlaprice);
            holder.order_shop_img= (ImageView) convertView.findViewById(R.id.order_shop_img);
            holder.goEvent=(LinearLayout)convertView.findViewById(R.id.goEvent);
            convertView.setTag(holder);
        }
        else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The position tag is reset on every bind so that a recycled row carries its current
        // index. The click handler reads it back but starts the activity the same way for every
        // row.
        holder.goEvent.setTag(position);
        holder.goEvent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int num=(int)view.getTag();
                Intent aboutIntent = new Intent(context, GoodsEventActivity.class);
                context.startActivity(aboutIntent);
            }
        });
        return convertView;
    }
    int selectNums=0;
    /**
     * Caches row views; getView fills the order_shop_* text and image views and goEvent.
     */
    private class ViewHolder {
        private RelativeLayout header;
        TextView order_shop_time;
        TextView order_shop_state;
        TextView order_shop_name;
        TextView order_shop_price;
        TextView order_shop_size;
        TextView order_shop_num;
        TextView order_shop_fan;
        TextView order_shop_buynum;
        TextView order_shop_totlaprice;
        ImageView order_shop_img;
        InnerListView itemList;
        Button cancle_order;
        Button pay_btn;
        LinearLayout goEvent;

    }

}
