/*
 * Shows the exchange details of one order item, taken from the launching Intent as a serializable
 * MyOrderModel under the key "model". onCreate sets up the base layout, title and back button,
 * then calls findBaseView. findBaseView binds every view and fills in the name, price, size and
 * quantity. It also sets a status label for two state codes and loads the product image with
 * Glide. onClick reacts to the update_btn id by opening TuiMoneyActivity and closing this screen.
 */
package hk.m4s.lr.repair.test.ui.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import framework.common.baseui.UeBaseActivity;

import hk.m4s.lr.repair.test.R;
import hk.m4s.lr.repair.test.model.MyOrderModel;

public class OderHuanGoodsActivity extends UeBaseActivity {

    private MyOrderModel myOrderModel;
    private Context context;
    TextView order_shop_fan;
    TextView order_shop_state;
    TextView order_shop_name;
    TextView order_shop_size;
    TextView order_shop_price;
    TextView order_shop_num;
    ImageView order_shop_img;
    private TextView order_state;
    private TextView order_times;
    private TextView order_tips;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        baseSetContentView(R.layout.activity_order_huangoods);
        hiddenFooter();
        setTitleText("换货详情");
        context = this;
        showGoBackBtn();
        findBaseView();
    }

    public void findBaseView() {
        // The Intent must carry a MyOrderModel under "model". The model and its state are
        // dereferenced below with no null check, so a missing extra ends in a
        // NullPointerException.
        myOrderModel = (MyOrderModel) getIntent().getSerializableExtra("model");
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
        order_shop_name.setText(myOrderModel.getName());
        // The price is shown with a yuan sign in front, so a price of "12.5" displays as "¥12.5".
        order_shop_price.setText("¥" + myOrderModel.getPrice());
        order_shop_size.setText(myOrderModel.getSize());
        // The quantity is prefixed with "x", so a buy count of 2 displays as "x2".
        order_shop_num.setText("x" + myOrderModel.getBuyNum());
        // Only state codes "1" and "3" get a label. Any other code leaves order_shop_state with
        // whatever text the layout gives it.
        if(myOrderModel.getState().equals("1")){
            order_shop_state.setText("等待付款");
        }else if(myOrderModel.getState().equals("3")){
            order_shop_state.setText("已发货未收货");
        }
        try {
            // The placeholder and the error image are the same mipmap, so a slow, empty or failing
            // image URL shows the no-image picture. The catch keeps an exception thrown while
            // setting up the load from ending onCreate.
            Glide.with(context).load(myOrderModel.getImg()).asBitmap().placeholder(R.mipmap.device_list_no_img).error(R.mipmap.device_list_no_img).into(order_shop_img);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void onClick(View view) {
        Intent in;
        switch (view.getId()) {
            case R.id.update_btn:
                in = new Intent(OderHuanGoodsActivity.this, TuiMoneyActivity.class);
                startActivity(in);
                // finish() follows startActivity, so going back from TuiMoneyActivity skips this
                // screen.
                finish();
                break;
        }
    }
}
