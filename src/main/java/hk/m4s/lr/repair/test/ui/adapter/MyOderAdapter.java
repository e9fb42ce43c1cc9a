/*
 * Shows one row per order in items, with text and buttons chosen from the order's status code and
 * a nested list of the order's goods. getView caches the row's views in a ViewHolder tag and
 * stores the row position in the header's and buttons' tags. It sets the row's texts for the
 * status and rebuilds the nested goods list from the order's detail entries. Then it installs
 * click listeners that read the position back from the clicked view's tag. Those listeners look up
 * the order in items at click time and start detail, after-sales, payment or logistics activities,
 * passing amounts and ids as intent extras.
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
import hk.m4s.lr.repair.test.ui.goods.LookEnOrderActivity;
import hk.m4s.lr.repair.test.ui.goods.PayMoneyActivity;
import hk.m4s.lr.repair.test.ui.user.LookUnprocessedOrderActivity;
import hk.m4s.lr.repair.test.ui.user.MyoderActivity;
import hk.m4s.lr.repair.test.ui.user.OrderSmSActivity;
import hk.m4s.lr.repair.test.ui.user.TuiMoneyActivity;
import hk.m4s.lr.repair.test.utils.AppTools;
import hk.m4s.lr.repair.test.utils.MoneyTool;
import hk.m4s.lr.repair.test.views.listview.InnerListView;

import java.util.ArrayList;
import java.util.List;

public class MyOderAdapter extends BaseAdapter {
    /**
     * Reassigned to a new list for each bound order that has details, so it holds the goods of the
     * last order bound, not of every row.
     */
    private List<MyWaiteOrderModel> orderGoodsList;
    private MyoderActivity context;
    public List<MyOrderModel.ListBean> items;
    int selectNums = 0;
    private ItemMyAllOrderAdapter adapter;
    public MyOderAdapter(MyoderActivity context, List<MyOrderModel.ListBean>items) {
        this.context = context;
        this.items=items;
    }
    @Override
    public int getCount() {
        // The count follows items directly, so items must be set, and changes to it show only
        // after the adapter is told the data changed.
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns a freshly inflated and bound row View for the position instead of the order
        // model.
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
        // Inflates only when no recycled view is given; otherwise the holder cached in the tag is
        // reused, so every field set below must be set on each bind.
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
        // Positions are kept in tags because the listeners are shared with recycled views; reading
        // the tag at click time gives the row's current position.
        holder.cancle_order.setTag(position);
        holder.pay_btn.setTag(position);
        holder.header.setTag(position);
        MyOrderModel.ListBean model=items.get(position);
        // Reset on each bind because the fallback status branch hides this button, and a recycled
        // view would otherwise stay hidden.
        holder.cancle_order.setVisibility(View.VISIBLE);
        // Status "1" (awaiting payment) shows cancel and pay-now buttons and the order time. "2"
        // (awaiting shipment) shows after-sales and urge-shipment buttons. "3" (awaiting receipt)
        // shows confirm-receipt and view-logistics buttons. "4" (trade complete) and "6" (awaiting
        // review) show only a delete button. Any other code blanks the state and hides both
        // buttons. A null status throws NullPointerException here.
        if (model.getStatus().equals("1")) {
            holder.pay_btn.setVisibility(View.VISIBLE);
            holder.order_shop_state.setText("等待付款");
            holder.cancle_order.setText("取消订单");
            holder.pay_btn.setText("立即支付");

          // Only status "1" puts the order time in this TextView; every other branch shows the
          // order number in the same view.
          holder.order_shop_time.setText("下单时间:"+AppTools.getStrTime(model.getAdd_time()));

        } else if (model.getStatus().equals("2")) {
            holder.pay_btn.setVisibility(View.VISIBLE);
            holder.order_shop_state.setText("等待发货");

            holder.cancle_order.setText("申请售后");
            holder.pay_btn.setText("催发货");

            holder.order_shop_time.setText("订单编号:" +model.getOrder_number());
        } else if (model.getStatus().equals("3")) {
            holder.pay_btn.setVisibility(View.VISIBLE);
            holder.order_shop_state.setText("等待收货");
            holder.order_shop_time.setText("订单编号:" +model.getOrder_number());

            holder.cancle_order.setText("确认收货");
            holder.pay_btn.setText("查看物流");

        } else if (model.getStatus().equals("4")) {
            holder.order_shop_state.setText("交易成功");
            holder.cancle_order.setText("删除订单");
            holder.pay_btn.setVisibility(View.GONE);
            holder.order_shop_time.setText("订单编号:" +model.getOrder_number());

        } else if (model.getStatus().equals("6")) {
            holder.order_shop_state.setText("等待评价");
            holder.cancle_order.setText("删除订单");
            holder.pay_btn.setVisibility(View.GONE);
            holder.order_shop_time.setText("订单编号:" + model.getOrder_number());
        } else {
            holder.order_shop_state.setText("");
            holder.cancle_order.setVisibility(View.GONE);
            holder.pay_btn.setVisibility(View.GONE);
            holder.order_shop_time.setText("订单编号:" + model.getOrder_number());
        }
        holder.header.setVisibility(View.VISIBLE);
        // The total comes from actual_money, formatted by MoneyTool.getLocalMoney.
        holder.order_shop_totlaprice.setText(MoneyTool.getLocalMoney(model.getActual_money()));
        // When detail is null, the nested list is not given a new adapter, so a recycled row keeps
        // the adapter from its previous order.
        if (model.getDetail() != null) {
            orderGoodsList = new ArrayList<>();
            // Each detail entry becomes one goods model, with an order time formatted from its add
            // time; the order-level details and order id are copied into every entry.
            for (MyOrderModel.ListBean.DetailBean detailBean : model.getDetail()) {
                MyWaiteOrderModel myWaiteOrderModel = new MyWaiteOrderModel();
                myWaiteOrderModel.setTime(AppTools.getStrTime(detailBean.getAddTime()));
                myWaiteOrderModel.setGoods_id(detailBean.getGoods_id());
                myWaiteOrderModel.setName(detailBean.getGoods_name());
                myWaiteOrderModel.setPrice(detailBean.getGoods_price());
                myWaiteOrderModel.setSize(detailBean.getGoods_color());
                myWaiteOrderModel.setBuyNum(detailBean.getGoods_num());
                myWaiteOrderModel.setState(detailBean.getStatus());
                myWaiteOrderModel.setImg(detailBean.getImg());
                myWaiteOrderModel.setDetails(model.getDetails());
                myWaiteOrderModel.setOrderId(model.getOrder_id());
                orderGoodsList.add(myWaiteOrderModel);
            }

            // The order status is also passed in, so the nested rows can depend on it as well as
            // on each item's own state.
            adapter = new ItemMyAllOrderAdapter(context, orderGoodsList, model.getStatus());
            holder.itemList.setAdapter(adapter);
        }

        // New listeners are created on every bind and replace the ones from the view's previous
        // use.
        holder.header.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int num = (int) v.getTag();
                MyOrderModel.ListBean model = items.get(num);
                Intent aboutIntent = null;
                // An order with status "6" opens LookEnOrderActivity; every other status opens
                // LookUnprocessedOrderActivity.
                if (model.getStatus().equals("6")) {
                    aboutIntent = new Intent(context, LookEnOrderActivity.class);
                } else {
                    aboutIntent = new Intent(context, LookUnprocessedOrderActivity.class);
                }

                aboutIntent.putExtra("orderId", model.getOrder_id());

                // The key is spelled "statuts", so the receiving activity must read that exact
                // key.
                aboutIntent.putExtra("statuts", model.getStatus());
                // oilMoney is added only when present; getPayInfo() must not be null or this call
                // throws.
                if (model.getPayInfo().getOilMoney() != null) {
                    aboutIntent.putExtra("oilMoney", model.getPayInfo().getOilMoney());
                }
                context.startActivity(aboutIntent);
            }
        });
        holder.cancle_order.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                int num = (int) v.getTag();
                MyOrderModel.ListBean myOrderModel = items.get(num);
                // Only status "2" reacts to this button, opening TuiMoneyActivity with type "1";
                // for the other statuses a click does nothing.
                if (myOrderModel.getStatus().equals("1")) {

                } else if (myOrderModel.getStatus().equals("2")) {
                    Intent intent =new Intent(context, TuiMoneyActivity.class);
                    // Putting the ListBean itself as an extra requires it to be Serializable or
                    // Parcelable for an Intent overload to accept it.
                    intent.putExtra("model",myOrderModel);
                    intent.putExtra("orderId",myOrderModel.getOrder_id());
                    intent.putExtra("type","1");
                    context.startActivity(intent);
                } else if (myOrderModel.getStatus().equals("3")) {

                } else if (myOrderModel.getStatus().equals("4")) {

                }else if (myOrderModel.getStatus().equals("6")) {

                }
            }
        });
        holder.pay_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int num = (int) v.getTag();
                MyOrderModel.ListBean  detailBean=items.get(num);
                // Status "1" opens PayMoneyActivity and status "3" opens OrderSmSActivity, both
                // with the same pay-info extras; other statuses ignore the click.
                if (detailBean.getStatus().equals("1")) {
                    Intent intent = new Intent(context, PayMoneyActivity.class);
                    intent.putExtra("totalMoney", detailBean.getPayInfo().getPaymentMoney());
                    intent.putExtra("yunMoney", detailBean.getPayInfo().getFreight());
                    intent.putExtra("actual_money", detailBean.getPayInfo().getGoodsMoney());
                    // Here "orderId" carries the pay info's order number, whereas the header
                    // listener sends getOrder_id() under the same key.
                    intent.putExtra("orderId", detailBean.getPayInfo().getOrderNumber());
                    // "show" is "2" when oil money exists, and then the amount is sent too;
                    // otherwise "show" is "1" and no oilMoney extra is added.
                    if (detailBean.getPayInfo().getOilMoney() != null) {
                        intent.putExtra("show", "2");
                        intent.putExtra("oilMoney", detailBean.getPayInfo().getOilMoney());
                    } else {
                        intent.putExtra("show", "1");
                    }
                    intent.putExtra("goPay","2");

                    context.startActivity(intent);

                } else if (detailBean.getStatus().equals("2")) {
                } else if (detailBean.getStatus().equals("3")) {
                    Intent intent = new Intent(context, OrderSmSActivity.class);
                    intent.putExtra("totalMoney", detailBean.getPayInfo().getPaymentMoney());
                    intent.putExtra("yunMoney", detailBean.getPayInfo().getFreight());
                    intent.putExtra("actual_money", detailBean.getPayInfo().getGoodsMoney());
                    intent.putExtra("orderId", detailBean.getPayInfo().getOrderNumber());
                    if (detailBean.getPayInfo().getOilMoney() != null) {
                        intent.putExtra("show", "2");
                        intent.putExtra("oilMoney", detailBean.getPayInfo().getOilMoney());
                    } else {
                        intent.putExtra("show", "1");
                    }
                    intent.putExtra("goPay","2");

                    context.startActivity(intent);
                } else if (detailBean.getStatus().equals("4")) {

                } else if (detailBean.getStatus().equals("5")) {

                }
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
