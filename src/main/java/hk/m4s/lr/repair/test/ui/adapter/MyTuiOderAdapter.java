/*
 * Fills a ListView with after-sales records, one row per ListBean, showing the record id, the
 * amount, an inner list of its goods, two state labels and a set of buttons. getView inflates or
 * reuses a row, copies each goods entry into a MyWaiteOrderModel and hands that list to a new
 * ItemTuiOrderAdapter on the row's InnerListView. The record's type picks one of three status
 * tables ("1", "2", or any other value), and the return status inside that table sets label texts,
 * button captions, colors and visibility. Each clickable view carries its row position as a tag,
 * so the listeners look up the record in items at click time and open the matching screen from the
 * owning MyTuioderActivity.
 */
package hk.m4s.lr.repair.test.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import hk.m4s.lr.repair.test.R;
import hk.m4s.lr.repair.test.model.MyOrderTuiModel.ListBean;
import hk.m4s.lr.repair.test.model.MyWaiteOrderModel;
import hk.m4s.lr.repair.test.ui.user.HuanGoodsHandleActivity;
import hk.m4s.lr.repair.test.ui.user.MyTuioderActivity;
import hk.m4s.lr.repair.test.ui.user.OderReturnDetailActivity;
import hk.m4s.lr.repair.test.ui.user.OrderSmSActivity;
import hk.m4s.lr.repair.test.ui.user.TuiMoneyActivity;
import hk.m4s.lr.repair.test.utils.AppTools;
import hk.m4s.lr.repair.test.utils.MoneyTool;
import hk.m4s.lr.repair.test.views.listview.InnerListView;

import java.util.ArrayList;
import java.util.List;

/**
 * As a BaseAdapter it is driven by the ListView, which asks getCount for the row total and then
 * calls getView for each visible position; whoever changes items has to call notifyDataSetChanged
 * for the rows to be rebuilt.
 */
public class MyTuiOderAdapter extends BaseAdapter {


    /**
     * Held as the concrete activity rather than a plain Context, because it is used both to
     * inflate the row layout and to call startActivity from every click listener below.
     */
    private MyTuioderActivity context;
    /**
     * Shared by all rows and replaced on each getView call whose record has goods info, so after a
     * bind it only refers to the inner adapter of the row bound last.
     */
    private ItemTuiOrderAdapter adapter;
    /**
     * Public and read directly by getCount, getView and each click listener at click time, so a
     * listener always sees the list as it is when tapped, not as it was when the row was bound.
     */
    public List<ListBean> items;
    /**
     * Rebuilt as a new list on each bind, so replacing this field does not change the lists
     * already handed to earlier rows' inner adapters; like adapter it ends up holding the most
     * recent row's goods.
     */
    private List<MyWaiteOrderModel> orderGoodsList;

    /**
     * Keeps the caller's list reference rather than a copy, so later changes made to that list by
     * the activity show up here once the ListView is refreshed.
     */
    public MyTuiOderAdapter(MyTuioderActivity context,
                            List<ListBean> items) {
        this.context = context;
        this.items = items;
    }

    /**
     * The ListView uses this count as the number of rows; a null items list would throw here
     * before any row is built.
     */
    public int getCount() {
        return items.size();
    }

    /**
     * Returns a freshly built row View, not the ListBean at that position: it calls getView with
     * no recycled view and no parent, so each call inflates a new layout and also overwrites the
     * shared adapter and orderGoodsList fields. Code that needs the record should read
     * items.get(position) instead.
     */
    public Object getItem(int position) {
        return getView(position, null, null);
    }

    /**
     * The id is just the position, so ids are not stable when records are inserted or removed and
     * are not tied to the record's own id.
     */
    public long getItemId(int position) {
        return position;
    }

    /**
     * The lint suppression covers inflating with a null root below; with no parent the layout
     * params on the XML root element are not applied when the view is created.
     */
    @SuppressLint("InflateParams")
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Standard recycling: a new row is inflated and its child views are looked up once, while
        // a recycled row reuses the views cached in its ViewHolder tag, so findViewById runs only
        // for new rows.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.list_item_tui_order, null);
            holder = new ViewHolder();
            holder.order_shop_time = (TextView) convertView
                    .findViewById(R.id.order_shop_time);
            holder.order_shop_state = (TextView) convertView
                    .findViewById(R.id.order_shop_state);
            holder.itemList = (InnerListView) convertView.findViewById(R.id.itemList);
            holder.header = (RelativeLayout) convertView.findViewById(R.id.header);
            holder.order_shop_totlaprice = (TextView) convertView
                    .findViewById(R.id.order_shop_totlaprice);
            holder.cancle_order = (Button) convertView
                    .findViewById(R.id.cancle_order);
            holder.orderState = (TextView) convertView
                    .findViewById(R.id.orderState);
            holder.cancle_huan = (Button) convertView
                    .findViewById(R.id.cancle_huan);
            holder.pay_btn = (Button) convertView
                    .findViewById(R.id.pay_btn);
            // The holder is stored as the row's tag so the else branch can recover it when the
            // ListView passes this row back as convertView.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The position tags are rewritten on every bind, so a recycled view carries its new
        // position; the listeners read this tag instead of capturing position, and cast it back to
        // Integer when clicked.
        holder.cancle_order.setTag(position);
        holder.pay_btn.setTag(position);
        holder.cancle_huan.setTag(position);
        holder.header.setTag(position);
        final ListBean model = items.get(position);
        // The first label shows a fixed prefix followed by the record's id.
        holder.order_shop_time.setText("服务单号: " + model.getId());
        // The amount shown is the record's actual money as formatted by MoneyTool, not a sum of
        // the goods prices.
        holder.order_shop_totlaprice.setText(MoneyTool.getLocalMoney(model.getActual_money()));
        // When goods info is null this block is skipped and itemList keeps whatever adapter it
        // already had.
        if (model.getGoodsInfo() != null) {
            orderGoodsList = new ArrayList<>();
            // Each goods entry is copied field by field into the inner list's model; the add time
            // goes through AppTools.getStrTime, and the goods color is stored in the size field.
            for (ListBean.GoodsInfoBean detailBean : model.getGoodsInfo()) {
                MyWaiteOrderModel waiteOrderModel = new MyWaiteOrderModel();
                waiteOrderModel.setTime(AppTools.getStrTime(detailBean.getAddTime()));
                waiteOrderModel.setGoods_id(detailBean.getGoods_id());
                waiteOrderModel.setName(detailBean.getGoods_name());
                waiteOrderModel.setPrice(detailBean.getGoods_price());
                waiteOrderModel.setSize(detailBean.getGoods_color());
                waiteOrderModel.setBuyNum(detailBean.getGoods_num());
                waiteOrderModel.setState(detailBean.getStatus());
                waiteOrderModel.setImg(detailBean.getImg());
                orderGoodsList.add(waiteOrderModel);
            }
            // A new inner adapter is made per bind rather than updating an old one, so a recycled
            // row never shows goods from the record it displayed before.
            adapter = new ItemTuiOrderAdapter(context, orderGoodsList);
            holder.itemList.setAdapter(adapter);
        }
        // getType and getReturn_status must be non-null, since equals is called on them. Type "1"
        // and "2" have their own status tables; any other type, "3" included, falls to the final
        // else. For a status not listed in the chosen table no branch runs, and the row keeps the
        // texts and visibility left from its last bind.
        if (model.getType().equals("1")) {

            // Each listed branch sets the visibility of all three buttons or leaves cancle_huan
            // hidden, since a recycled row may arrive with another status's settings. No branch
            // makes cancle_huan visible, so every listed status hides it.
            if (model.getReturn_status().equals("1")) {//待审核
                holder.pay_btn.setVisibility(View.VISIBLE);
                holder.cancle_order.setVisibility(View.VISIBLE);
                holder.cancle_huan.setVisibility(View.GONE);
                holder.order_shop_state.setText("仅退款");
                holder.orderState.setText("待审核");

                // Two button styles are used throughout: the gray background with gray text for
                // cancel actions, and the red background with red text for delete actions.
                holder.cancle_order.setBackgroundResource(R.drawable.btn_empy_gray);
                holder.cancle_order.setTextColor(Color.parseColor("#777777"));
                holder.cancle_order.setText("取消退款");
                holder.pay_btn.setText("查看详情");

            } else if (model.getReturn_status().equals("2")) {//已退款
                holder.cancle_huan.setVisibility(View.GONE);
                holder.order_shop_state.setText("仅退款" + "  " + "退款成功");
                holder.orderState.setText("审核通过");
                holder.cancle_order.setVisibility(View.VISIBLE);
                holder.pay_btn.setVisibility(View.VISIBLE);
                holder.cancle_order.setBackgroundResource(R.drawable.btn_red_roud);
                holder.cancle_order.setTextColor(Color.parseColor("#ff3b30"));
                holder.cancle_order.setText("删除订单");
                holder.pay_btn.setText("查看详情");

            } else if (model.getReturn_status().equals("4")) {//审核通过
                holder.cancle_huan.setVisibility(View.GONE);
                holder.order_shop_state.setText("仅退款" + "  " + "退款成功");
                holder.orderState.setText("审核通过");
                holder.cancle_order.setVisibility(View.VISIBLE);
                holder.pay_btn.setVisibility(View.VISIBLE);
                holder.cancle_order.setBackgroundResource(R.drawable.btn_red_roud);
                holder.cancle_order.setTextColor(Color.parseColor("#ff3b30"));
                holder.cancle_order.setText("删除订单");
                holder.pay_btn.setText("查看详情");

            } else if (model.getReturn_status().equals("10")) {//审核不通过
                holder.cancle_huan.setVisibility(View.GONE);
                holder.order_shop_state.setText("仅退款");
                holder.orderState.setText("审核不通过");
                holder.cancle_order.setVisibility(View.GONE);
                holder.pay_btn.setVisibility(View.VISIBLE);
                holder.cancle_order.setBackgroundResource(R.drawable.btn_red_roud);
                holder.cancle_order.setTextColor(Color.parseColor("#ff3b30"));
                holder.pay_btn.setText("查看详情");
            }

        } else if (model.getType().equals("2")) {

            // Type "2" uses a larger table: statuses "1" and "4" offer the gray cancel button,
            // "2", "7", "9" and "11" the red delete button, and "3", "5", "6", "8" and "10" hide
            // it.
            if (model.getReturn_status().equals("1")) {//待商家处理
                holder.cancle_huan.setVisibility(View.GONE);
                holder.order_shop_state.setText("退货退款");
                holder.orderState.setText("待商家处理");
                holder.pay_btn.setVisibility(View.VISIBLE);

                holder.cancle_order.setText("取消售后");
                holder.cancle_order.setVisibility(View.VISIBLE);
                holder.cancle_order.setBackgroundResource(R.drawable.btn_empy_gray);
                holder.cancle_order.setTextColor(Color.parseColor("#777777"));
                holder.pay_btn.setText("查看详情");


            } else if (model.getReturn_status().equals("2")) {//退款成功
                holder.cancle_huan.setVisibility(View.GONE);
                holder.order_shop_state.setText("退货退款");
                holder.orderState.setText("退款已成功");
                holder.cancle_order.setVisibility(View.VISIBLE);
                holder.pay_btn.setVisibility(View.VISIBLE);
                holder.cancle_order.setBackgroundResource(R.drawable.btn_red_roud);
                holder.cancle_order.setTextColor(Color.parseColor("#ff3b30"));
                holder.cancle_order.setText("删除订单");
                holder.pay_btn.setText("查看详情");


            } else if (model.getReturn_status().equals("4")) {//商家同意
                holder.cancle_huan.setVisibility(View.GONE);
                holder.order_shop_state.setText("退货退款");
                holder.orderState.setText("商家已同意");
                holder.pay_btn.setVisibility(View.VISIBLE);

                holder.cancle_order.setText("取消售后");
                holder.cancle_order.setVisibility(View.VISIBLE);
                holder.cancle_order.setBackgroundResource(R.drawable.btn_empy_gray);
                holder.cancle_order.setTextColor(Color.parseColor("#777777"));
                holder.pay_btn.setText("上传物流");


            } else if (model.getReturn_status().equals("5")) {// 物流已经上传
                holder.pay_btn.setVisibility(View.VISIBLE);
                holder.cancle_huan.setVisibility(View.GONE);
                holder.orderState.setText("物流单号已上传");
                holder.order_shop_state.setText("退货退款");
                holder.cancle_order.setVisibility(View.GONE);
                holder.pay_btn.setText("查看物流");

            } else if (model.getReturn_status().equals("6")) {// 商家已收货
                holder.pay_btn.setVisibility(View.VISIBLE);
                holder.cancle_huan.setVisibility(View.GONE);
                holder.orderState.setText("商家已收货");
                holder.order_shop_state.setText("退货退款");
                holder.cancle_order.setVisibility(View.GONE);
                holder.pay_btn.setText("查看详情");
            } else if (model.getReturn_status().equals("3")) {// 买家已发货
                holder.pay_btn.setVisibility(View.VISIBLE);
                holder.cancle_huan.setVisibility(View.GONE);
                holder.orderState.setText("买家已发货");
                holder.order_shop_state.setText("退货退款");
                holder.cancle_order.setVisibility(View.GONE);
                holder.pay_btn.setText("查看物流");
            } else if (model.getReturn_status().equals("7")) {// 退货退款完成
                holder.pay_btn.setVisibility(View.VISIBLE);
                holder.cancle_huan.setVisibility(View.GONE);
                holder.orderState.setText("退货退款完成");
                holder.order_shop_state.setText("退货退款" + "  " + "售后结束");
                holder.cancle_order.setVisibility(View.VISIBLE);
                holder.cancle_order.setBackgroundResource(R.drawable.btn_red_roud);
                holder.cancle_order.setTextColor(Color.parseColor("#ff3b30"));
                holder.cancle_order.setText("删除订单");
                holder.pay_btn.setText("查看详情");
            } else if (model.getReturn_status().equals("8")) {// 商家已发货
                holder.orderState.setText("商家已发货");
                holder.pay_btn.setVisibility(View.VISIBLE);
                holder.cancle_huan.setVisibility(View.GONE);
                holder.order_shop_state.setText("退货退款");
                holder.cancle_order.setVisibility(View.GONE);
                holder.pay_btn.setText("查看详情");
            } else if (model.getReturn_status().equals("9")) {// 售后结束
                holder.pay_btn.setVisibility(View.VISIBLE);
                holder.cancle_huan.setVisibility(View.GONE);
                holder.orderState.setText("退货退款");
                holder.order_shop_state.setText("换货  售后结束");
                holder.cancle_order.setVisibility(View.VISIBLE);
                holder.cancle_order.setBackgroundResource(R.drawable.btn_red_roud);
                holder.cancle_order.setTextColor(Color.parseColor("#ff3b30"));
                holder.cancle_order.setText("删除订单");
                holder.pay_btn.setText("查看详情");
            } else if (model.getReturn_status().equals("10")) {//审核不通过

                holder.cancle_huan.setVisibility(View.GONE);
                holder.order_shop_state.setText("退货退款");
                holder.orderState.setText("审核不通过");
                holder.cancle_order.setVisibility(View.GONE);
                holder.pay_btn.setVisibility(View.VISIBLE);
                holder.cancle_order.setBackgroundResource(R.drawable.btn_red_roud);
                holder.cancle_order.setTextColor(Color.parseColor("#ff3b30"));
                holder.pay_btn.setText("查看详情");

            } else if (model.getReturn_status().equals("11")) {//商家待收货
                holder.pay_btn.setVisibility(View.VISIBLE);
                holder.cancle_huan.setVisibility(View.GONE);
                holder.orderState.setText("商家待收货");
                holder.order_shop_state.setText("退货退款");
                holder.cancle_order.setVisibility(View.VISIBLE);
                holder.cancle_order.setBackgroundResource(R.drawable.btn_red_roud);
                holder.cancle_order.setTextColor(Color.parseColor("#ff3b30"));
                holder.cancle_order.setText("删除订单");
                holder.pay_btn.setText("查看物流");
            }

        } else {

            // Statuses "1" and "4" keep the gray cancel button, the same pattern as the type "2"
            // table.
            if (model.getReturn_status().equals("1")) {//换货, 待商家处理
                holder.pay_btn.setVisibility(View.VISIBLE);
                holder.cancle_huan.setVisibility(View.GONE);
                holder.order_shop_state.setText("换货");
                holder.orderState.setText("待商家处理");
                holder.cancle_order.setVisibility(View.VISIBLE);
                holder.cancle_order.setBackgroundResource(R.drawable.btn_empy_gray);
                holder.cancle_order.setTextColor(Color.parseColor("#777777"));
                holder.cancle_order.setText("取消售后");
                holder.pay_btn.setText("查看详情");

            } else if (model.getReturn_status().equals("4")) {//商家已同意
                holder.pay_btn.setVisibility(View.VISIBLE);
                holder.cancle_huan.setVisibility(View.GONE);
                holder.order_shop_state.setText("换货");
                holder.orderState.setText("商家已同意");
                holder.cancle_order.setVisibility(View.VISIBLE);
                holder.cancle_order.setBackgroundResource(R.drawable.btn_empy_gray);
                holder.cancle_order.setTextColor(Color.parseColor("#777777"));
                holder.cancle_order.setText("取消售后");
                holder.pay_btn.setText("上传物流");


            } else if (model.getReturn_status().equals("3")) {//买家已发货
                holder.orderState.setText("买家已发货");
                holder.pay_btn.setVisibility(View.VISIBLE);
                holder.cancle_huan.setVisibility(View.GONE);
                holder.order_shop_state.setText("换货");
                holder.cancle_order.setVisibility(View.GONE);
                holder.pay_btn.setText("查看物流");


            } else if (model.getReturn_status().equals("5")) {// 物流单号已上传
                holder.pay_btn.setVisibility(View.VISIBLE);
                holder.cancle_huan.setVisibility(View.GONE);
                holder.orderState.setText("物流单号已上传");
                holder.order_shop_state.setText("换货");
                holder.cancle_order.setVisibility(View.GONE);
                holder.pay_btn.setText("查看物流");


            } else if (model.getReturn_status().equals("6")) {// 商家已收货
                holder.orderState.setText("商家已收货");
                holder.pay_btn.setVisibility(View.VISIBLE);
                holder.cancle_huan.setVisibility(View.GONE);
                holder.order_shop_state.setText("换货");
                holder.cancle_order.setVisibility(View.GONE);
                holder.pay_btn.setText("查看详情");

            } else if (model.getReturn_status().equals("8")) {// 商家已发货
                holder.orderState.setText("商家已发货");
                holder.pay_btn.setVisibility(View.VISIBLE);
                holder.cancle_huan.setVisibility(View.GONE);
                holder.order_shop_state.setText("换货");
                holder.cancle_order.setVisibility(View.GONE);
                holder.pay_btn.setText("查看物流");

            } else if (model.getReturn_status().equals("9")) {// 换货结束
                holder.pay_btn.setVisibility(View.VISIBLE);
                holder.cancle_huan.setVisibility(View.GONE);
                holder.orderState.setText("换货结束");
                holder.order_shop_state.setText("换货" + "  " + "售后结束");
                holder.cancle_order.setVisibility(View.VISIBLE);
                holder.cancle_order.setBackgroundResource(R.drawable.btn_red_roud);
                holder.cancle_order.setTextColor(Color.parseColor("#ff3b30"));
                holder.cancle_order.setText("删除订单");
                holder.pay_btn.setText("查看详情");
            } else if (model.getReturn_status().equals("10")) {//审核不通过
                holder.cancle_huan.setVisibility(View.GONE);
                holder.order_shop_state.setText("换货");
                holder.orderState.setText("审核不通过");
                holder.cancle_order.setVisibility(View.GONE);
                holder.pay_btn.setVisibility(View.VISIBLE);
                holder.cancle_order.setBackgroundResource(R.drawable.btn_red_roud);
                holder.cancle_order.setTextColor(Color.parseColor("#ff3b30"));
                holder.pay_btn.setText("查看详情");
            } else if (model.getReturn_status().equals("11")) {// 商家待收货
                holder.pay_btn.setVisibility(View.VISIBLE);
                holder.cancle_huan.setVisibility(View.GONE);
                holder.orderState.setText("商家待收货");
                holder.order_shop_state.setText("换货");
                holder.cancle_order.setVisibility(View.VISIBLE);
                holder.cancle_order.setBackgroundResource(R.drawable.btn_red_roud);
                holder.cancle_order.setTextColor(Color.parseColor("#ff3b30"));
                holder.cancle_order.setText("删除订单");
                holder.pay_btn.setText("查看物流");
            }
        }


        holder.cancle_order.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {

                int num = ((Integer) v.getTag()).intValue();
                ListBean myOrderModel = items.get(num);
                if (myOrderModel.getType().equals("1") && myOrderModel.getReturn_status().equals("1") ||
                        myOrderModel.getType().equals("1") && myOrderModel.getReturn_status().equals("2") ||

                        myOrderModel.getType().equals("1") && myOrderModel.getReturn_status().equals("4") ||


                        myOrderModel.getType().equals("2") && myOrderModel.getReturn_status().equals("1") ||


                        myOrderModel.getType().equals("2") && myOrderModel.getReturn_status().equals("4") ||


                        myOrderModel.getType().equals("2") && myOrderModel.getReturn_status().equals("7") ||


                        myOrderModel.getType().equals("2") && myOrderModel.getReturn_status().equals("11") ||


                        myOrderModel.getType().equals("3") && myOrderModel.getReturn_status().equals("1") ||

                        myOrderModel.getType().equals("3") && myOrderModel.getReturn_status().equals("4") ||

                        myOrderModel.getType().equals("3") && myOrderModel.getReturn_status().equals("9") ||


                        myOrderModel.getType().equals("3") && myOrderModel.getReturn_status().equals("11")) {


                }

            }
        });

        // Tapping the header opens OderReturnDetailActivity for any type and status, passing the
        // id, the whole record and a fixed "statuts" value of "3"; passing the ListBean compiles
        // only because it is Serializable or Parcelable.
        holder.header.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                int num = ((Integer) v.getTag()).intValue();
                ListBean model = items.get(num);
                Intent aboutIntent = new Intent(context,
                        OderReturnDetailActivity.class);
                aboutIntent.putExtra("orderId", model.getId());
                aboutIntent.putExtra("model", model);
                aboutIntent.putExtra("statuts", "3");
                context.startActivity(aboutIntent);
            }
        });


        // The chain is tried in order and the first match wins, so the type-specific pairs come
        // before the two status-only fallbacks. For example, type "3" with status "10" matches
        // none of the type "3" pairs and reaches the status "10" fallback, opening
        // OderReturnDetailActivity; type "2" with status "5" reaches the status "5" fallback and
        // opens OrderSmSActivity.
        holder.pay_btn.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {

                int num = ((Integer) v.getTag()).intValue();
                ListBean myOrderModel = items.get(num);
                // All four listed statuses of type "1" open OderReturnDetailActivity with the
                // record as the only extra.
                if (myOrderModel.getType().equals("1") && myOrderModel.getReturn_status().equals("1")) {

                    Intent intent = new Intent(context, OderReturnDetailActivity.class);
                    intent.putExtra("model", myOrderModel);
                    context.startActivity(intent);
                } else if (myOrderModel.getType().equals("1") && myOrderModel.getReturn_status().equals("2")) {

                    Intent intent = new Intent(context, OderReturnDetailActivity.class);
                    intent.putExtra("model", myOrderModel);
                    context.startActivity(intent);
                } else if (myOrderModel.getType().equals("1") && myOrderModel.getReturn_status().equals("4")) {

                    Intent intent = new Intent(context, OderReturnDetailActivity.class);
                    intent.putExtra("model", myOrderModel);
                    context.startActivity(intent);
                } else if (myOrderModel.getType().equals("1") && myOrderModel.getReturn_status().equals("10")) {

                    Intent intent = new Intent(context, OderReturnDetailActivity.class);
                    intent.putExtra("model", myOrderModel);
                    context.startActivity(intent);
                } else if (myOrderModel.getType().equals("2") && myOrderModel.getReturn_status().equals("1")) {

                    Intent intent = new Intent(context, OderReturnDetailActivity.class);
                    intent.putExtra("model", myOrderModel);
                    context.startActivity(intent);
                } else if (myOrderModel.getType().equals("2") && myOrderModel.getReturn_status().equals("4")) {
                    // Status "4" of types "2" and "3" is the only case that opens
                    // HuanGoodsHandleActivity, matching the upload-logistics caption set during
                    // binding.
                    Intent intent = new Intent(context, HuanGoodsHandleActivity.class);
                    intent.putExtra("model", myOrderModel);
                    context.startActivity(intent);
                } else if (myOrderModel.getType().equals("2") && myOrderModel.getReturn_status().equals("11")) {
                    // The logistics screen receives only the record id and a fixed type of "1",
                    // not the ListBean itself.
                    Intent intent = new Intent(context, OrderSmSActivity.class);
                    intent.putExtra("orderId", myOrderModel.getId());
                    intent.putExtra("type", "1");
                    context.startActivity(intent);
                } else if (myOrderModel.getType().equals("2") && myOrderModel.getReturn_status().equals("3")) {
                    Intent intent = new Intent(context, OrderSmSActivity.class);
                    intent.putExtra("orderId", myOrderModel.getId());
                    intent.putExtra("type", "1");
                    context.startActivity(intent);
                } else if (myOrderModel.getType().equals("2") && myOrderModel.getReturn_status().equals("6")) {

                    Intent intent = new Intent(context, OderReturnDetailActivity.class);
                    intent.putExtra("model", myOrderModel);
                    context.startActivity(intent);
                } else if (myOrderModel.getType().equals("2") && myOrderModel.getReturn_status().equals("7")) {

                    Intent intent = new Intent(context, OderReturnDetailActivity.class);
                    intent.putExtra("model", myOrderModel);
                    context.startActivity(intent);
                } else if (myOrderModel.getType().equals("2") && myOrderModel.getReturn_status().equals("8")) {

                    Intent intent = new Intent(context, OrderSmSActivity.class);
                    intent.putExtra("orderId", myOrderModel.getId());
                    intent.putExtra("type", "1");
                    context.startActivity(intent);
                } else if (myOrderModel.getType().equals("2") && myOrderModel.getReturn_status().equals("10")) {

                    Intent intent = new Intent(context, OderReturnDetailActivity.class);
                    intent.putExtra("model", myOrderModel);
                    context.startActivity(intent);
                } else if (myOrderModel.getType().equals("3") && myOrderModel.getReturn_status().equals("1")) {

                    Intent intent = new Intent(context, OderReturnDetailActivity.class);
                    intent.putExtra("model", myOrderModel);
                    context.startActivity(intent);
                } else if (myOrderModel.getType().equals("3") && myOrderModel.getReturn_status().equals("3")) {

                    Intent intent = new Intent(context, OrderSmSActivity.class);
                    intent.putExtra("orderId", myOrderModel.getId());
                    intent.putExtra("type", "1");
                    context.startActivity(intent);
                } else if (myOrderModel.getType().equals("3") && myOrderModel.getReturn_status().equals("4")) {

                    Intent intent = new Intent(context, HuanGoodsHandleActivity.class);
                    intent.putExtra("model", myOrderModel);
                    context.startActivity(intent);
                } else if (myOrderModel.getType().equals("3") && myOrderModel.getReturn_status().equals("6")) {

                    Intent intent = new Intent(context, OderReturnDetailActivity.class);
                    intent.putExtra("model", myOrderModel);
                    context.startActivity(intent);
                } else if (myOrderModel.getType().equals("3") && myOrderModel.getReturn_status().equals("9")) {

                    Intent intent = new Intent(context, OderReturnDetailActivity.class);
                    intent.putExtra("model", myOrderModel);
                    context.startActivity(intent);
                } else if (myOrderModel.getType().equals("3") && myOrderModel.getReturn_status().equals("8")) {

                    Intent intent = new Intent(context, OrderSmSActivity.class);
                    intent.putExtra("orderId", myOrderModel.getId());
                    intent.putExtra("type", "1");
                    context.startActivity(intent);
                } else if (myOrderModel.getType().equals("3") && myOrderModel.getReturn_status().equals("11")) {

                    Intent intent = new Intent(context, OrderSmSActivity.class);
                    intent.putExtra("orderId", myOrderModel.getId());
                    intent.putExtra("type", "1");
                    context.startActivity(intent);
                } else if (myOrderModel.getReturn_status().equals("10")) {

                    // Reached only when no type-specific pair matched, which for status "10" means
                    // types other than "1" and "2", such as "3"; it opens the detail screen like
                    // the other status "10" cases.
                    Intent intent = new Intent(context, OderReturnDetailActivity.class);
                    intent.putExtra("model", myOrderModel);
                    context.startActivity(intent);
                } else if (myOrderModel.getReturn_status().equals("5")) {

                    // Status "5" has no type-specific branch, so every type with status "5" lands
                    // here and opens the logistics screen with the record id.
                    Intent intent = new Intent(context, OrderSmSActivity.class);
                    intent.putExtra("orderId", myOrderModel.getId());
                    intent.putExtra("type", "1");
                    context.startActivity(intent);
                }
            }
        });

        // This listener opens TuiMoneyActivity with the record, but it can only fire when
        // cancle_huan is visible, which none of the binding branches above sets.
        holder.cancle_huan.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {

                int num = ((Integer) v.getTag()).intValue();
                ListBean myOrderModel = items.get(num);
                Intent intent = new Intent(context, TuiMoneyActivity.class);
                intent.putExtra("model", myOrderModel);
                context.startActivity(intent);
            }
        });

        // The same row view is returned whether it was inflated or recycled; its listeners were
        // replaced during this bind, so earlier listeners do not stay attached.
        return convertView;
    }

    /**
     * Holds the child views looked up once per inflated row, attached to the row as its tag so
     * recycled rows can be rebound without repeated findViewById calls.
     */
    private class ViewHolder {
        ImageView order_shop_img;
        InnerListView itemList;
        TextView order_shop_time;
        TextView order_shop_totlaprice;
        TextView order_shop_buynum;
        TextView order_shop_state;
        private RelativeLayout header;
        TextView orderState;
        Button cancle_order;
        Button cancle_huan;
        Button pay_btn;
    }
}
