/*
 * Shows a fixed two rows from the item_my_waite_money layout for CollectingGoodsActivity. getView
 * inflates a row only when none is recycled and caches its views in a ViewHolder kept in the row
 * tag. It also makes the goEvent area open GoodsEventActivity. getItem returns a newly built row
 * view rather than a model object.
 */
package hk.m4s.lr.repair.test.ui.adapter;

import android.annotation.SuppressLint;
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
import hk.m4s.lr.repair.test.ui.user.CollectingGoodsActivity;
import hk.m4s.lr.repair.test.views.listview.InnerListView;

import java.util.List;

public class ItemCollectingGoodsAdapter extends BaseAdapter {

    int selectNums = 0;

    /**
     * Held as CollectingGoodsActivity, it serves both for inflating rows and for starting the
     * detail activity.
     */
    private CollectingGoodsActivity context;

    private class ViewHolder {
        private RelativeLayout header;
        TextView order_shop_state;
        TextView order_shop_name;
        TextView order_shop_price;
        TextView order_shop_size;
        TextView order_shop_num;
        TextView order_shop_fan;
        ImageView order_shop_img;
        InnerListView itemList;
        TextView order_shop_time;
        TextView order_shop_buynum;
        TextView order_shop_totlaprice;
        Button cancle_order;
        Button pay_btn;
        LinearLayout goEvent;

    }

    public List<MyWaiteOrderModel> items;

    public ItemCollectingGoodsAdapter(CollectingGoodsActivity context, List<MyWaiteOrderModel> items) {
        this.context = context;
        this.items = items;
    }


    @Override
    public int getCount() {
        // The row count is fixed at 2 whatever the items list holds.
        return 2;
    }

    @Override
    public Object getItem(int position) {
        // Calls getView with no recycled view and no parent, so every call inflates and binds a
        // fresh row.
        return getView(position, null, null);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @SuppressLint("InflateParams")
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        ViewHolder holder;

        if (convertView == null) {
            // Inflated with a null root, so layout parameters on the item's root element are not
            // applied; the lint warning for this is suppressed on the method.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_my_waite_money, null);
            holder = new ViewHolder();
            holder.order_shop_state = (TextView) convertView.findViewById(R.id.order_shop_state);
            holder.order_shop_name = (TextView) convertView.findViewById(R.id.order_shop_name);
            holder.order_shop_price = (TextView) convertView.findViewById(R.id.order_shop_price);
            holder.order_shop_size = (TextView) convertView.findViewById(R.id.order_shop_size);
            holder.order_shop_num = (TextView) convertView.findViewById(R.id.order_shop_num);
            holder.order_shop_fan = (TextView) convertView.findViewById(R.id.order_shop_fan);
            holder.order_shop_img = (ImageView) convertView.findViewById(R.id.order_shop_img);
            holder.goEvent = (LinearLayout) convertView.findViewById(R.id.goEvent);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The position is stored in the tag because this view may later be rebound to another row.
        holder.goEvent.setTag(position);
        holder.goEvent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int pos = (int) v.getTag();
                // The intent carries no extras, so the started activity gets no goods identifier
                // from this row.
                Intent aboutIntent = new Intent(context, GoodsEventActivity.class);
                context.startActivity(aboutIntent);
            }
        });

        return convertView;
    }
}
