/*
 * Supplies the rows of an order list from a list of MyWaiteOrderModel objects. Each row is
 * inflated from item_my_waite_money and filled with the item's name, localized price, size and an
 * "x"-prefixed quantity, and its image is loaded with Glide. Each clickable view holds its list
 * position as a tag, and its listener uses that tag to fetch the model from items when clicked.
 * When the adapter's state is "6", each row also shows a bar whose button colour depends on the
 * evaluate flag. The buttons in that bar open the evaluation screen or the refund screen, and only
 * when evaluate is 0.
 */
package hk.m4s.lr.repair.test.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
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
import hk.m4s.lr.repair.test.ui.user.MyoderActivity;
import hk.m4s.lr.repair.test.ui.user.OrderEnActivity;
import hk.m4s.lr.repair.test.ui.user.TuiMoneyActivity;
import hk.m4s.lr.repair.test.utils.MoneyTool;
import hk.m4s.lr.repair.test.views.listview.InnerListView;

import java.util.List;

public class ItemMyAllOrderAdapter extends BaseAdapter {
    int selectNums = 0;
    /**
     * This is the caller's own list object, not a copy. getCount, getView and the click listeners
     * all read it, so later changes to the list change what rows and clicks see.
     */
    public List<MyWaiteOrderModel> items;
    /**
     * Used to inflate rows, as the Glide request scope, and to start the activities that the row
     * buttons open.
     */
    private MyoderActivity context;
    /**
     * Fixed when the adapter is built. getView calls equals on it for every row, so it must not be
     * null.
     */
    private String state;

    public ItemMyAllOrderAdapter(MyoderActivity context, List<MyWaiteOrderModel> data, String state) {
        this.context = context;

        this.items = data;
        this.state = state;
    }

    @Override
    public int getCount() {
        // An empty list gives zero rows.
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns a newly built row View, not the model. A null convertView is passed, so a fresh
        // layout is inflated on every call.
        return getView(position, null, null);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position itself; nothing is read from the model.
        return position;
    }

    @SuppressLint("InflateParams")
    @Override
    public View getView(int position, View convertView, final ViewGroup parent) {
        ViewHolder holder = null;

        // With no recycled row, the layout is inflated and its children are looked up once, then
        // cached in a ViewHolder stored as the view's tag. A recycled row takes the else branch
        // and reuses that holder.
        if (convertView == null) {
            // Inflating with a null root means the root's layout_* attributes are not resolved
            // against a parent at this point. That is the case the suppressed lint warning covers.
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
            holder.order_shop_num = (TextView) convertView
                    .findViewById(R.id.order_shop_num);
            holder.order_shop_fan = (TextView) convertView
                    .findViewById(R.id.order_shop_fan);
            holder.order_shop_buynum = (TextView) convertView
                    .findViewById(R.id.order_shop_buynum);
            holder.order_shop_img = (ImageView) convertView
                    .findViewById(R.id.order_shop_img);
            holder.goEvent = (LinearLayout) convertView
                    .findViewById(R.id.goEvent);
            holder.showEn = (LinearLayout) convertView
                    .findViewById(R.id.showEn);
            holder.goEn = convertView.findViewById(R.id.enBtn);
            holder.butbtn = convertView.findViewById(R.id.butbtn);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Tags are rewritten on every bind because the listeners read the position from them.
        // Without this, a recycled row would act on the item it showed before.
        holder.goEvent.setTag(position);
        holder.goEn.setTag(position);
        holder.butbtn.setTag(position);

        final MyWaiteOrderModel model = items.get(position);
        holder.order_shop_name.setText(model.getName());
        holder.order_shop_price.setText(MoneyTool.getLocalMoney(model
                .getPrice()));
        holder.order_shop_size.setText(model.getSize());
        // For example, a buy count of 3 is shown as "x3".
        holder.order_shop_num.setText("x" + model.getBuyNum());
        // Every row of one adapter takes the same branch, since state never changes after
        // construction.
        if (state.equals("6")) {
            holder.showEn.setVisibility(View.VISIBLE);
            // Evaluate 0 gives the red style; any other value gives the grey style. Both branches
            // set background and text colour, so a recycled button never keeps the previous row's
            // look.
            if (model.getEvaluate() == 0) {
                holder.goEn.setBackgroundResource(R.drawable.btn_red_roud);
                holder.goEn.setTextColor(Color.parseColor("#ff3b30"));
            } else {
                holder.goEn.setBackgroundResource(R.drawable.btn_empy_gray);
                holder.goEn.setTextColor(Color.parseColor("#777777"));
            }
        } else {
            holder.showEn.setVisibility(View.GONE);
        }

        // Glide shows the placeholder while loading and the same drawable if the load fails. Any
        // exception thrown while building the request is printed, and the row is still returned.
        try {
            Glide.with(context).load(model.getImg()).asBitmap()
                    .placeholder(R.mipmap.device_list_no_img)
                    .error(R.mipmap.device_list_no_img)
                    .into(holder.order_shop_img);
        }catch (Exception e){
            e.printStackTrace();
        }

        // A new listener is attached on each bind. It opens GoodsEventActivity with the model's
        // goods id under the key "goods_id".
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
        // Opens OrderEnActivity with image, name, goods id, order id and size only when evaluate
        // is 0. For any other value the click does nothing, which matches the grey style set
        // above.
        holder.goEn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                int num = (int) v.getTag();
                final MyWaiteOrderModel model = items.get(num);
                if (model.getEvaluate() == 0) {
                    Intent aboutIntent = new Intent(context,
                            OrderEnActivity.class);
                    aboutIntent.putExtra("img", model.getImg());
                    aboutIntent.putExtra("goodsName", model.getName());
                    aboutIntent.putExtra("goodsId", model.getGoods_id());
                    aboutIntent.putExtra("orderId", model.getOrderId());
                    aboutIntent.putExtra("orderSize", model.getSize());
                    context.startActivity(aboutIntent);

                }
            }
        });
        // Opens TuiMoneyActivity with image, order id, details, size and a fixed type of "6". Like
        // the evaluate button, it acts only when evaluate is 0.
        holder.butbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int num = (int) view.getTag();
                final MyWaiteOrderModel model = items.get(num);
                if (model.getEvaluate() == 0) {
                    Intent aboutIntent = new Intent(context,
                            TuiMoneyActivity.class);
                    aboutIntent.putExtra("img", model.getImg());
                    aboutIntent.putExtra("orderId", model.getOrderId());
                    aboutIntent.putExtra("goodsDetails", model.getDetails());
                    aboutIntent.putExtra("type", "6");
                    aboutIntent.putExtra("orderSize", model.getSize());
                    context.startActivity(aboutIntent);
                }

            }
        });


        return convertView;
    }

    /**
     * Cached child views for one row, so findViewById runs only when a row is first inflated. Only
     * the fields assigned in getView are set; the rest stay null.
     */
    private class ViewHolder {
        private RelativeLayout header;
        InnerListView itemList;
        TextView order_shop_name, order_shop_price, order_shop_time, order_shop_size,
                order_shop_totlaprice, order_shop_num, order_shop_state, order_shop_buynum, order_shop_fan;
        Button cancle_order, pay_btn;
        Button goEn;
        Button butbtn;
        LinearLayout goEvent;
        ImageView order_shop_img;

        LinearLayout showEn;
    }


}
