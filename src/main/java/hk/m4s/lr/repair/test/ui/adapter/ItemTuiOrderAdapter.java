/*
 * Binds MyWaiteOrderModel items to rows from item_my_waite_money for MyTuioderActivity. Each row
 * shows the name, the price formatted by MoneyTool, the size and an "x"-prefixed quantity, and
 * loads the image through Glide. Each row's goEvent view keeps its position as a tag. Its listener
 * reads the tag to fetch the current model from items and starts GoodsEventActivity with that
 * model's goods id.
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

import com.bumptech.glide.Glide;

import hk.m4s.lr.repair.test.R;
import hk.m4s.lr.repair.test.model.MyWaiteOrderModel;
import hk.m4s.lr.repair.test.ui.goods.GoodsEventActivity;
import hk.m4s.lr.repair.test.ui.user.MyTuioderActivity;
import hk.m4s.lr.repair.test.utils.MoneyTool;
import hk.m4s.lr.repair.test.views.listview.InnerListView;

import java.util.List;

public class ItemTuiOrderAdapter extends BaseAdapter {
    int selectNums = 0;
    /**
     * This is the same list object the activity passes in. Later changes to it are seen by the
     * next getCount, getView and click.
     */
    public List<MyWaiteOrderModel> items;
    /**
     * Used to inflate rows, to scope Glide requests and to start GoodsEventActivity.
     */
    private MyTuioderActivity context;

    public ItemTuiOrderAdapter(MyTuioderActivity context, List<MyWaiteOrderModel> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        // The number of rows follows the list size; an empty list gives none.
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        // Does not return the model. It builds and returns a new row View, because convertView is
        // passed as null.
        return getView(position, null, null);
    }

    @Override
    public long getItemId(int position) {
        // Ids are the plain positions.
        return position;
    }

    @SuppressLint("InflateParams")
    @Override
    public View getView(int position, View convertView, final ViewGroup parent) {
        ViewHolder holder = null;
        // Inflation and the view lookups happen only for a new row. The found views are saved in a
        // ViewHolder tagged on the row, and recycled rows read them back from the tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.item_my_waite_money, null);
            holder = new ViewHolder();
            holder.order_shop_state = (TextView) convertView
                    .findViewById(R.id.order_shop_state);
            holder.order_shop_name = (TextView) convertView
                    .findViewById(R.id.order_shop_name);
            holder.order_shop_price = (TextView) convertView
                    .findViewById(R.id.order_shop_price);
            holder.order_shop_size = (TextView) convertView
                    .findViewById(R.id.order_shop_size);
            // findViewById is generic, so the TextView type is inferred here and no explicit cast
            // is needed.
            holder.order_shop_num = convertView
                    .findViewById(R.id.order_shop_num);
            holder.order_shop_fan = (TextView) convertView
                    .findViewById(R.id.order_shop_fan);
            holder.order_shop_buynum = (TextView) convertView
                    .findViewById(R.id.order_shop_buynum);
            holder.order_shop_img = convertView
                    .findViewById(R.id.order_shop_img);
            holder.goEvent = convertView
                    .findViewById(R.id.goEvent);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Must be set on every bind, recycled rows included. The click listener uses this tag, not
        // a captured index, to pick the item.
        holder.goEvent.setTag(position);
        final MyWaiteOrderModel model = items.get(position);
        holder.order_shop_name.setText(model.getName());
        holder.order_shop_price.setText(MoneyTool.getLocalMoney(model
                .getPrice()));
        holder.order_shop_size.setText(model.getSize());
        // The quantity text becomes, for example, "x5" for a buy count of 5.
        holder.order_shop_num.setText("x" + model.getBuyNum());
        // Placeholder and error both use device_list_no_img. An exception thrown while building
        // the Glide request is printed and does not stop the row from being returned.
        try {
            Glide.with(context).load(model.getImg()).asBitmap()
                    .placeholder(R.mipmap.device_list_no_img)
                    .error(R.mipmap.device_list_no_img)
                    .into(holder.order_shop_img);
        }catch (Exception e){
            e.printStackTrace();
        }

        // The listener is replaced on every bind. It opens GoodsEventActivity with the "goods_id"
        // extra for the position in the tag.
        holder.goEvent.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                int num = (int) v.getTag();
                MyWaiteOrderModel model = items.get(num);
                Intent aboutIntent = new Intent(context,
                        GoodsEventActivity.class);
                aboutIntent.putExtra("goods_id", model.getGoods_id());
                context.startActivity(aboutIntent);
            }
        });

        return convertView;
    }

    /**
     * Caches a row's child views. Fields not assigned in getView remain null.
     */
    private class ViewHolder {
        private RelativeLayout header;
        InnerListView itemList;
        TextView order_shop_name, order_shop_price, order_shop_time, order_shop_size,
                order_shop_totlaprice, order_shop_num, order_shop_state, order_shop_buynum, order_shop_fan;
        Button cancle_order, pay_btn;
        LinearLayout goEvent;
        ImageView order_shop_img;

    }


}
