/*
 * Feedback screen that sets its layout and title with a back button and looks up the submit row
 * and the text field.
 */
package hk.m4s.lr.repair.test.ui.user;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import framework.common.baseui.UeBaseActivity;

import hk.m4s.lr.repair.test.R;

public class AppYiJianActivity extends UeBaseActivity implements View.OnClickListener {

    private RelativeLayout click_submit;
    private EditText names_tips;
    private int selectType = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        baseSetContentView(R.layout.activity_app_yijian);
        hiddenFooter();
        hiddenNewMessage();
        showGoBackBtn();
        setTitleText("反馈意见");
        findBaseView();
    }


    /**
     * Called from onCreate after baseSetContentView has placed the layout, which the findViewById
     * lookups depend on.
     */
    public void findBaseView() {
        click_submit = (RelativeLayout) findViewById(R.id.click_submit);
        names_tips = (EditText) findViewById(R.id.names_tips);

    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {

        }

    }


}
