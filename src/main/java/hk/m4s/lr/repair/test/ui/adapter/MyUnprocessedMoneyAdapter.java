/*
 * Shows one row per order in items, with a fixed state label meaning paid but not shipped and an
 * urge-shipment label on the pay button. getView caches the row's views in a ViewHolder tag and
 * sets each button's and the header's tag to the row position. It attaches a nested
 * ItemUnprocessedAdapter over one goods list and installs listeners that read the position back
 * from the tag. The header opens the order view, the cancel button opens the refund screen, and
 * the pay button shows a TipsDialog.
 */
package hk.m4s.lr.repair.test.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import hk.m4s.lr.repair.test.R;
import hk.m4s.lr.repair.test.model.MyOrderModel;
import hk.m4s.lr.repair.test.model.MyWaiteOrderModel;
import hk.m4s.lr.repair.test.ui.user.LookUnprocessedOrderActivity;
import hk.m4s.lr.repair.test.ui.user.TuiMoneyActivity;
import hk.m4s.lr.repair.test.ui.user.UnprocessedMoneyActivity;
import hk.m4s.lr.repair.test.views.TipsDialog;
import hk.m4s.lr.repair.test.views.listview.InnerListView;

import java.util.ArrayList;
import java.util.List;

public class MyUnprocessedMoneyAdapter extends BaseAdapter {
    /**
     * Shared by every row's nested adapter; it starts empty and nothing in this class adds to it.
     */
    private List<MyWaiteOrderModel> orderGoodsList = new ArrayList<>();
    private UnprocessedMoneyActivity context;
    public List<MyOrderModel.ListBean> items;
    int selectNums = 0;
    private ItemUnprocessedAdapter adapter;
    public MyUnprocessedMoneyAdapter(UnprocessedMoneyActivity context, List<MyOrderModel.ListBean>items) {
        this.context = context;
        this.items=items;
    }
    @Override
    public int getCount() {
        // The row count follows items, so items must be set before the list asks for a count.
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns a newly built row View for the position, not the order model.
        return getView(position,null, null);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
    @SuppressLint("InflateParams")
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.list_item_my_waite_money, null);
            holder = new ViewHolder();
            holder.order_shop_time=(TextView) convertView.findViewById(R.id.order_shop_time);


            holder.order_shop_totlaprice=(TextView) convertView.findViewById(R.id.order_shop_totlaprice);
            holder.cancle_order = (Button) convertView.findViewById(R.id.cancle_order);
            holder.pay_btn = (Button) convertView.findViewById(R.id.pay_btn);
             holder.header = (RelativeLayout) convertView.findViewById(R.id.header);
             holder.itemList= (InnerListView) convertView.findViewById(R.id.itemList);
            holder.order_shop_state = (TextView) convertView.findViewById(R.id.order_shop_state);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Storing the position lets the listeners below find the order even after the view is
        // recycled for another row.
        holder.cancle_order.setTag(position);
        holder.pay_btn.setTag(position);
        holder.header.setTag(position);
        // The state and button text are the same for every row, whatever status the order holds.
        holder.order_shop_state.setText("已付款未发货");
        holder.pay_btn.setText("催发货");
        // A new nested adapter is made on each bind and replaces the field, so the field refers
        // only to the last bound row's adapter.
        adapter=new ItemUnprocessedAdapter(context,orderGoodsList);
        holder.itemList.setAdapter(adapter);

        holder.header.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int num = (int) v.getTag();
                MyOrderModel.ListBean  model=items.get(num);
                Intent aboutIntent = new Intent(context, LookUnprocessedOrderActivity.class);
                aboutIntent.putExtra("orderId", model.getOrder_id());

                // The status "2" is passed as a constant, not read from the order, under the key
                // "statuts" that the receiving activity must use.
                aboutIntent.putExtra("statuts","2");
                context.startActivity(aboutIntent);
            }
        });
        holder.cancle_order.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                int num = (int) v.getTag();
                // TuiMoneyActivity gets the order id of the clicked row and type "1".
                Intent intent =new Intent(context, TuiMoneyActivity.class);
                intent.putExtra("orderId",items.get(num).getOrder_id());
                intent.putExtra("type","1");
                context.startActivity(intent);
            }
        });
        holder.pay_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int num = (int) v.getTag();
                // A click only shows a TipsDialog built with the activity as context; no order
                // data is passed to it.
                TipsDialog tipsDialog = new TipsDialog(context);
                tipsDialog.show();
            }
        });
        return convertView;
    }
    private class ViewHolder {

        TextView order_shop_time,order_shop_totlaprice,order_shop_state;

         Button cancle_order,pay_btn;
        private RelativeLayout header;
        InnerListView itemList;

    }
}
