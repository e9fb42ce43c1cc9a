/*
 * Binds a list of order rows from a layout with a header, a time line, a total price, a state
 * label, a cancel button and a nested goods list. getView inflates the row once, caches its views
 * in a ViewHolder stored as the row's tag, and then sets each button's and the header's tag to the
 * row position. Each bind then attaches a fresh ItemEnValueOderAdapter over one goods list to the
 * nested list.
 */
package hk.m4s.lr.repair.test.ui.adapter;

import android.annotation.SuppressLint;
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
import hk.m4s.lr.repair.test.ui.user.MyoderEnValueActivity;
import hk.m4s.lr.repair.test.views.listview.InnerListView;

import java.util.ArrayList;
import java.util.List;

public class MyEnValueOderAdapter extends BaseAdapter {
    /**
     * Every row's inner adapter is built over this same list; it starts empty and this class adds
     * nothing to it.
     */
    private List<MyWaiteOrderModel> orderGoodsList = new ArrayList<>();
    private MyoderEnValueActivity context;
    public List<MyOrderModel.ListBean> items;
    private ItemEnValueOderAdapter adapter;
    public MyEnValueOderAdapter(MyoderEnValueActivity context, List<MyOrderModel.ListBean>items) {
        this.context = context;
        this.items=items;
    }
    @Override
    public int getCount() {
        // The row count is fixed at 2 and does not depend on the size of items.
        return 2;
    }

    @Override
    public Object getItem(int position) {
        // Builds and returns a new row View with no recycled view and a null parent, rather than
        // returning an element of items.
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
        // A null convertView means the view is not recycled, so it is inflated and its child views
        // are looked up once and cached in the holder.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.list_item_my_envalue_order, null);
            holder = new ViewHolder();
            holder.order_shop_time=(TextView) convertView.findViewById(R.id.order_shop_time);


            holder.order_shop_totlaprice=(TextView) convertView.findViewById(R.id.order_shop_totlaprice);
            holder.cancle_order = (Button) convertView.findViewById(R.id.cancle_order);

             holder.header = (RelativeLayout) convertView.findViewById(R.id.header);

             holder.itemList= (InnerListView) convertView.findViewById(R.id.itemList);
            holder.order_shop_state = (TextView) convertView.findViewById(R.id.order_shop_state);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The tags carry the row position, so any code that reads them later gets the position
        // this view was last bound to.
        holder.cancle_order.setTag(position);

        holder.header.setTag(position);

        // The field is replaced on every bind, so it only ever refers to the adapter of the most
        // recently bound row.
        adapter=new ItemEnValueOderAdapter(context,orderGoodsList);
        holder.itemList.setAdapter(adapter);

        return convertView;
    }
    private class ViewHolder {

        TextView order_shop_time,order_shop_totlaprice,order_shop_state;

         Button cancle_order;
        private RelativeLayout header;
        InnerListView itemList;

    }
}
