/*
 * Shows an exchange-order detail screen built from a MyOrderTuiModel.ListBean passed in the intent
 * under "model". findBaseView binds the order and product views, then sets only the status label
 * from return_status. onClick sends the user on to TuiMoneyActivity.
 */
package hk.m4s.lr.repair.test.ui.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import framework.common.baseui.UeBaseActivity;

import hk.m4s.lr.repair.test.R;
import hk.m4s.lr.repair.test.model.MyOrderTuiModel;

/**
 * 换货详情
 */
public class OderHuanDetailActivity extends UeBaseActivity {


    private TextView order_state, order_times, order_tips;
    TextView order_shop_state, order_shop_name, order_shop_price, order_shop_size, order_shop_num, order_shop_fan;
    ImageView order_shop_img;
    private MyOrderTuiModel.ListBean myOrderModel;
    private Context context;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        baseSetContentView(R.layout.activity_order_huan_detail);

        hiddenFooter();
        setTitleText("换货详情");
        context = this;
        showGoBackBtn();

        findBaseView();
    }

    public void findBaseView() {
        // Must run before the return_status check below, which reads from it.
        myOrderModel = (MyOrderTuiModel.ListBean) getIntent().getSerializableExtra("model");

        order_state = (TextView) findViewById(R.id.order_state);
        order_times = (TextView) findViewById(R.id.order_times);
        order_tips = (TextView) findViewById(R.id.order_tips);
        order_shop_state = (TextView) findViewById(R.id.order_shop_state);
        order_shop_name = (TextView) findViewById(R.id.order_shop_name);
        order_shop_price = (TextView) findViewById(R.id.order_shop_price);
        order_shop_size = (TextView) findViewById(R.id.order_shop_size);
        order_shop_num = (TextView) findViewById(R.id.order_shop_num);
        order_shop_fan = (TextView) findViewById(R.id.order_shop_fan);
        order_shop_img = (ImageView) findViewById(R.id.order_shop_img);
        // Status "1" shows 等待付款 and "3" shows 已发货未收货; any other code leaves the label with its
        // layout text.
        if (myOrderModel.getReturn_status().equals("1")) {
            order_shop_state.setText("等待付款");
        } else if (myOrderModel.getReturn_status().equals("3")) {
            order_shop_state.setText("已发货未收货");
        }

    }


    /**
     * The update button opens TuiMoneyActivity without extras and finishes this screen, so going
     * back from there skips this detail page. Other ids do nothing.
     */
    public void onClick(View view) {
        Intent in;
        switch (view.getId()) {
            case R.id.update_btn:
                in = new Intent(this, TuiMoneyActivity.class);
                startActivity(in);
                finish();

                break;

            default:
                break;

        }
    }
}
