/*
 * Drives a cashier screen by switching three views: the pay button, a confirm panel and a notice
 * panel. Pressing pay hides the button and shows the confirm panel. Paying now swaps the confirm
 * panel for the notice. Closing the notice, the order button or cancel brings the pay button back
 * and hides the panel that was open.
 */
package hk.m4s.lr.repair.test.ui.goods;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import framework.common.baseui.UeBaseActivity;

import hk.m4s.lr.repair.test.R;

/**
 * 支付方式
 */
public class SelectMoneyActivity extends UeBaseActivity {

    // 支付方式
    private Button payMoney;
    private Button payNow;
    // 提示框

    private RelativeLayout showDilog;
    // 付款确认

    private RelativeLayout showConfim;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        baseSetContentView(R.layout.activity_select_money);
        hiddenFooter();
        showGoBackBtn();
        payMoney = (Button) findViewById(R.id.payMoney);
        showConfim = (RelativeLayout) findViewById(R.id.showConfim);
        showDilog = (RelativeLayout) findViewById(R.id.showDilog);
        setTitleText("收银台");
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.payMoney:

                payMoney.setVisibility(View.GONE);
                showConfim.setVisibility(View.VISIBLE);

                break;
            // payMoney stays hidden here because it was already hidden when the confirm panel
            // opened.
            case R.id.payNow:
                showDilog.setVisibility(View.VISIBLE);
                showConfim.setVisibility(View.GONE);

                break;
            // This case and home_pay_order both restore the same state: the pay button shown and
            // the notice hidden.
            case R.id.alert_close_btn://关闭提示窗
                payMoney.setVisibility(View.VISIBLE);
                showDilog.setVisibility(View.GONE);

                break;

            case R.id.home_pay_order:

                payMoney.setVisibility(View.VISIBLE);
                showDilog.setVisibility(View.GONE);
                break;

            // Cancelling from the confirm step undoes the payMoney case exactly.
            case R.id.cancleBtn:
                payMoney.setVisibility(View.VISIBLE);
                showConfim.setVisibility(View.GONE);

                break;

        }
    }

}
