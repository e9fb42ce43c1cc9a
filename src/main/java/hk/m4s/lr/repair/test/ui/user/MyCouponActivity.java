/*
 * Acts as the hub for coupons and cards. onCreate only sets the layout and title bar. onClick
 * opens MyUseCouponActivity for the clickCouppn view and MyUseCardActivity for the clickCard view,
 * with no extras in either intent.
 */
package hk.m4s.lr.repair.test.ui.user;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import framework.common.baseui.UeBaseActivity;

import hk.m4s.lr.repair.test.R;

/**
 * 我的卡卷
 */
public class MyCouponActivity extends UeBaseActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        baseSetContentView(R.layout.activity_my_coupon);
        hiddenFooter();
        showGoBackBtn();
        setTitleText("我的卡券");
    }


    public void onClick(View view) {
        // Any other view id matches no case and is ignored.
        switch (view.getId()) {
            case R.id.clickCouppn:
                Intent couponin = new Intent(this, MyUseCouponActivity.class);
                startActivity(couponin);
                break;
            case R.id.clickCard:
                Intent cardin = new Intent(this, MyUseCardActivity.class);
                startActivity(cardin);
                break;
        }
    }

}
