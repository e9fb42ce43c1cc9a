/*
 * Payment-success screen with two actions: one opens OrderDetailActivity and the other closes this
 * screen.
 */
package hk.m4s.lr.repair.test.ui.goods;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import framework.common.baseui.UeBaseActivity;

import hk.m4s.lr.repair.test.R;

public class PayMoneySucessActivity extends UeBaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        baseSetContentView(R.layout.activity_pay_sucess);
        hiddenFooter();
        showGoBackBtn();
        setTitleText("订单支付成功");
    }
    public void onClick(View v){
        switch (v.getId()){
            case R.id.home_send_order:
                // The order detail screen is started without finishing this one, so going back
                // from it returns here.
                Intent intent=new Intent(this,OrderDetailActivity.class);
                startActivity(intent);
                break;
            // backShow closes only this screen and starts nothing.
            case R.id.backShow:
                finish();
                break;
        }
    }
}
