/*
 * Shows the detail screen for one order, with its banner, rows and two bottom buttons set by the
 * "statuts" intent extra. onCreate reads the order id, stores this activity in the static instance
 * field, and calls findBaseView. findBaseView binds every view, reads the status and extra money
 * value from the intent, sets the layout for status "1", "2" or "3", and attaches the goods
 * adapter to the inner list. onClick then sends taps on the same two buttons to a different screen
 * or dialog for each status. The state field is therefore shared by both steps, and findBaseView
 * must run before any tap.
 */
package hk.m4s.lr.repair.test.ui.user;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import framework.common.baseui.UeBaseActivity;

import hk.m4s.lr.repair.test.R;
import hk.m4s.lr.repair.test.model.OrderDetailModel;
import hk.m4s.lr.repair.test.ui.adapter.LookPayOderAdapter;
import hk.m4s.lr.repair.test.ui.goods.PayMoneyActivity;
import hk.m4s.lr.repair.test.views.TipsDialog;
import hk.m4s.lr.repair.test.views.listview.InnerListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 未处理订单
 */
public class LookUnprocessedOrderActivity extends UeBaseActivity {
    private Context mContext;
    private TextView tipText;
    /**
     * Goods rows passed to LookPayOderAdapter when findBaseView builds it.
     */
    private List<OrderDetailModel.GoodsInfoBean> modelList = new ArrayList<>();
    private InnerListView lookListView;
    private LookPayOderAdapter lookOderAdapter;
    private ImageView order_shop_img;
    /**
     * cancelOrder and order_send_time are the two bottom action buttons; findBaseView sets their
     * labels from state, and onClick picks their actions from the same value.
     */
    private TextView order_shop_name, order_shop_price, order_shop_num, cancelOrder, pay_order_score, pay_order_yun, quandixian_money, dixian_money, jiangli_sc,
            order_num, order_create_time, pay_order_name, order_pay_time, pay_order_num, pay_time, user_name, user_phone, user_address, order_send_time, orderNum,
            orderTime;
    private LinearLayout orderNumLayout, sendTimeLayout, topTips, payTimeLayout;
    String oilMoney;
    /**
     * Assigned in onCreate to the most recently created instance, so other classes can reach this
     * screen statically.
     */
    public static LookUnprocessedOrderActivity instance;
    /**
     * Order status from the "statuts" extra: "1", "2" and "3" each select a layout and button
     * actions, and null hides the banner and order number row.
     */
    private String state;
    String orderId;
    /**
     * Money amounts held as strings, each starting at "0.0".
     */
    String totalMoney = "0.0", yunMoney = "0.0", actual_money = "0.0";
    private RelativeLayout quandixianLayout, dixianLayout, scLayout;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        baseSetContentView(R.layout.activity_pay_moneyorder_look);
        hiddenFooter();
        showGoBackBtn();
        setTitleText("订单详情");
        mContext = this;
        orderId = getIntent().getStringExtra("orderId");
        instance = this;
        // Views are bound only after baseSetContentView, because findViewById needs the layout
        // inflated first.
        findBaseView();

    }


    public void findBaseView() {

        order_shop_img = (ImageView) findViewById(R.id.order_shop_img);
        tipText = (TextView) findViewById(R.id.tipText);
        order_shop_name = (TextView) findViewById(R.id.order_shop_name);
        order_shop_price = (TextView) findViewById(R.id.order_shop_price);
        order_shop_num = (TextView) findViewById(R.id.order_shop_num);
        cancelOrder = (TextView) findViewById(R.id.cancelOrder);
        order_send_time = (TextView) findViewById(R.id.order_send_time);
        orderNum = (TextView) findViewById(R.id.orderNum);
        orderTime = (TextView) findViewById(R.id.orderTime);
        user_name = (TextView) findViewById(R.id.user_name);
        user_phone = (TextView) findViewById(R.id.user_phone);
        user_address = (TextView) findViewById(R.id.user_address);
        pay_order_score = (TextView) findViewById(R.id.pay_order_score);
        pay_order_yun = (TextView) findViewById(R.id.pay_order_yun);
        quandixian_money = (TextView) findViewById(R.id.quandixian_money);
        dixian_money = (TextView) findViewById(R.id.dixian_money);
        jiangli_sc = (TextView) findViewById(R.id.jiangli_sc);
        order_num = (TextView) findViewById(R.id.order_num);
        order_create_time = (TextView) findViewById(R.id.order_create_time);
        pay_order_name = (TextView) findViewById(R.id.pay_order_name);
        order_pay_time = (TextView) findViewById(R.id.order_pay_time);
        pay_order_num = (TextView) findViewById(R.id.pay_order_num);
        pay_time = (TextView) findViewById(R.id.pay_time);
        orderNumLayout = (LinearLayout) findViewById(R.id.orderNumLayout);
        sendTimeLayout = (LinearLayout) findViewById(R.id.sendTimeLayout);
        topTips = (LinearLayout) findViewById(R.id.topTips);
        payTimeLayout = (LinearLayout) findViewById(R.id.payTimeLayout);

        lookListView = (InnerListView) findViewById(R.id.lookListView);
        quandixianLayout = (RelativeLayout) findViewById(R.id.quandixianLayout);
        dixianLayout = (RelativeLayout) findViewById(R.id.dixianLayout);
        scLayout = (RelativeLayout) findViewById(R.id.scLayout);
        // getStringExtra returns null when the launching intent has no "oilMoney" extra.
        oilMoney = getIntent().getStringExtra("oilMoney");

        // The key is spelled "statuts", and callers must use that exact key or state stays null.
        state = getIntent().getStringExtra("statuts");
        // A non-null status other than "1", "2" or "3" matches no branch, so every view keeps what
        // the layout defines.
        if (state != null) {
            // Status "1": hide the order number row, show the banner and pay-time row with the
            // waiting-payment icon, and label the buttons for cancelling and paying.
            if (state.equals("1")) {
                orderNumLayout.setVisibility(View.GONE);
                topTips.setVisibility(View.VISIBLE);
                payTimeLayout.setVisibility(View.VISIBLE);
                tipText.setText("等待付款");
                // setCompoundDrawables draws a drawable only within its bounds, so the bounds are
                // set to its minimum width and height first.
                Drawable drawable = getResources().getDrawable(R.mipmap.waitmoneyimg);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                tipText.setCompoundDrawables(drawable, null, null, null);
                cancelOrder.setText("取消订单");
                order_send_time.setText("立即支付");
            } else if (state.equals("2")) {
                payTimeLayout.setVisibility(View.GONE);
                orderNumLayout.setVisibility(View.VISIBLE);
                topTips.setVisibility(View.GONE);
                cancelOrder.setText("申请售后");
                order_send_time.setText("催发货");
            } else if (state.equals("3")) {
                payTimeLayout.setVisibility(View.GONE);
                orderNumLayout.setVisibility(View.VISIBLE);
                topTips.setVisibility(View.VISIBLE);
                tipText.setText("等待收货");
                Drawable drawable = getResources().getDrawable(R.mipmap.waitegoodsimg);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                tipText.setCompoundDrawables(drawable, null, null, null);
                cancelOrder.setText("查看物流");
                order_send_time.setText("确认收货");

            }
        } else {

            // With no status, only the banner and order number row are hidden, and the pay-time
            // row and button texts keep the layout defaults.
            topTips.setVisibility(View.GONE);
            orderNumLayout.setVisibility(View.GONE);
        }
        // The adapter is created after the status setup and wraps the same modelList field.
        lookOderAdapter = new LookPayOderAdapter(mContext, modelList);

        lookListView.setAdapter(lookOderAdapter);


    }


    /**
     * Switches on the tapped view's id; for each button, the action comes from the same state
     * value that set its label in findBaseView.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.cancelOrder:
                Intent intents = null;
                // Status "1" opens CancalOrderActivity with type "1"; status "2" opens
                // TuiMoneyActivity and passes state itself, so its type is "2"; status "3" opens
                // OrderSmSActivity with type "0".
                if (state.equals("1")) {

                    intents = new Intent(this, CancalOrderActivity.class);
                    intents.putExtra("type", "1");

                } else if (state.equals("2")) {
                    intents = new Intent(this, TuiMoneyActivity.class);
                    intents.putExtra("type", state);
                } else if (state.equals("3")) {
                    intents = new Intent(this, OrderSmSActivity.class);
                    intents.putExtra("type", "0");

                }
                startActivity(intents);
                break;

            case R.id.order_send_time:
                if (state.equals("1")) {
                    Intent intent = new Intent(this, PayMoneyActivity.class);
                    // PayMoneyActivity gets only goPay "2" in this intent, with no order id or
                    // amount.
                    intent.putExtra("goPay", "2");

                    startActivity(intent);

                } else if (state.equals("2")) {
                    // Status "2" shows a TipsDialog, and status "3" has no action on this button.
                    TipsDialog dialog = new TipsDialog(mContext);
                    dialog.show();

                } else if (state.equals("3")) {

                }
                break;
        }
    }


}
