/*
 * Shows the message center with two rows, system messages and business messages, each with an
 * unread badge. The counts arrive as the string extras "sysNotice" and "businessNotice".
 * findBaseView shows the business row only when the stored ifadmin is "2" and styles each badge
 * from its count. Tapping a row opens the matching screen; the business row also requires a
 * non-empty stored members_id.
 */
package hk.m4s.lr.repair.test.ui.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import framework.common.Constant;
import framework.common.baseui.UeBaseActivity;
import framework.utils.SharedPreferencesUtils;

import hk.m4s.lr.repair.test.R;
import hk.m4s.lr.repair.test.ui.equipment.DeviceRequestsActivity;
import hk.m4s.lr.repair.test.utils.SharedPreferencesUtil;
import hk.m4s.lr.repair.test.utils.ToastUtil;

//消息中心列表页面
public class NoticeActivity extends UeBaseActivity implements View.OnClickListener {


    private RelativeLayout click_xitong, click_yewu;
    /**
     * Holds this activity for the toast in onClick; it is set before findBaseView runs.
     */
    private Context context;
    private TextView xitong_num, yewu_num;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        baseSetContentView(R.layout.activity_notice);
        hiddenFooter();
        showGoBackBtn();
        setTitleText("消息中心");
        context = this;
        findBaseView();
    }


    public void findBaseView() {
        click_xitong = (RelativeLayout) findViewById(R.id.click_xitong);
        click_yewu = (RelativeLayout) findViewById(R.id.click_yewu);
        xitong_num = (TextView) findViewById(R.id.xitong_num);
        yewu_num = (TextView) findViewById(R.id.yewu_num);
        click_xitong.setOnClickListener(this);
        click_yewu.setOnClickListener(this);

        String sysNotice = getIntent().getStringExtra("sysNotice");
        String businessNotice = getIntent().getStringExtra("businessNotice");

        // Any other stored value, including the empty default, hides the business row.
        if (SharedPreferencesUtils.getSharedPreferences(Constant.ifadmin, "").equals("2")) {
            click_yewu.setVisibility(View.VISIBLE);
        }else {
            click_yewu.setVisibility(View.GONE);

        }


        // A count above zero shows the number on the message_yes background, e.g. "3". Zero, a
        // negative number or a missing extra shows "无" on message_no.
        if (sysNotice != null) {
            if (Integer.parseInt(sysNotice) > 0) {
                xitong_num.setBackgroundResource(R.mipmap.message_yes);
                xitong_num.setText(sysNotice);
            } else {
                xitong_num.setBackgroundResource(R.mipmap.message_no);
                xitong_num.setText("无");
            }
        } else {
            xitong_num.setBackgroundResource(R.mipmap.message_no);
            xitong_num.setText("无");
        }
        // Applies the same badge rule as the system count to the business count.
        if (businessNotice != null) {
            if (Integer.parseInt(businessNotice) > 0) {
                yewu_num.setBackgroundResource(R.mipmap.message_yes);
                yewu_num.setText(businessNotice);
            } else {
                yewu_num.setBackgroundResource(R.mipmap.message_no);
                yewu_num.setText("无");
            }
        } else {
            yewu_num.setBackgroundResource(R.mipmap.message_no);
            yewu_num.setText("无");
        }


    }


    @Override
    public void onClick(View v) {
        // Both rows share this listener, so the view id selects the action; other ids do nothing.
        switch (v.getId()) {
            case R.id.click_xitong:
                Intent aboutIntent = new Intent(this, UserNoticeActivity.class);
                aboutIntent.putExtra("title", "系统消息");
                startActivity(aboutIntent);

                break;
            case R.id.click_yewu:
                // Row visibility depends on ifadmin, but opening device requests checks members_id
                // separately. A null or empty members_id shows a toast instead of navigating.
                if(SharedPreferencesUtil.getInstance().getString("members_id")!=null && !SharedPreferencesUtil.getInstance().getString("members_id").equals("")){
                    Intent yewuIntent = new Intent(this, DeviceRequestsActivity.class);
                    startActivity(yewuIntent);
                }else{
                    ToastUtil.toast(context,"非企业用户不能使用");
                }

                break;
            default:
                break;
        }
    }
}
