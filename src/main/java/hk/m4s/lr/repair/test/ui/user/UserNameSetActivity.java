/*
 * Settings screen with two rows: the invite row opens InvatePhoneActivity and the password row
 * opens UpdatePassWordActivity, each started with no extras and no result expected.
 */
package hk.m4s.lr.repair.test.ui.user;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import framework.common.baseui.UeBaseActivity;

import hk.m4s.lr.repair.test.R;

public class UserNameSetActivity extends UeBaseActivity implements View.OnClickListener {

    private RelativeLayout click_count;//更新密码点击
    private LinearLayout click_clear;//邀请人

    private int selectType = 1;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        baseSetContentView(R.layout.activity_username_set);
        hiddenFooter();
        hiddenNewMessage();
        showGoBackBtn();
        setTitleText("设置");
        findBaseView();
    }


    public void findBaseView() {
        click_count = (RelativeLayout) findViewById(R.id.click_count);
        click_clear = (LinearLayout) findViewById(R.id.click_clear);
        // Both rows share this activity as their listener, and onClick tells them apart by view
        // id.
        click_clear.setOnClickListener(this);
        click_count.setOnClickListener(this);
    }

    /**
     * A click from any other view id falls through the switch and does nothing.
     */
    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.click_clear:
                Intent intens = new Intent(this, InvatePhoneActivity.class);
                startActivity(intens);
                break;
            case R.id.click_count:
                intent = new Intent(this, UpdatePassWordActivity.class);
                startActivity(intent);
                break;
        }
    }
}
