/*
 * Settings screen that lists push settings fetched from the server and offers four tappable rows.
 * Two rows open other screens, and two raise a confirm dialog. The selectType field records which
 * dialog is open, so the shared onItemClick knows what to do on confirm: either blank the stored
 * "proint" and token values, or blank the stored user id and broadcast a finish action.
 * findBaseView has to run after baseSetContentView, because it looks up views in that layout.
 */
package hk.m4s.lr.repair.test.ui.user;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import framework.common.Constant;
import framework.common.alertview.AlertView;
import framework.common.alertview.OnItemClickListener;
import framework.common.baseui.UeBaseActivity;
import framework.common.zanetwork.core.ResponseCallback;
import framework.utils.SharedPreferencesUtils;

import hk.m4s.lr.repair.test.R;
import hk.m4s.lr.repair.test.model.PushModel;
import hk.m4s.lr.repair.test.model.PushModelResult;
import hk.m4s.lr.repair.test.service.notice.NoticeService;
import hk.m4s.lr.repair.test.ui.adapter.PushListAdapter;
import hk.m4s.lr.repair.test.views.listview.InnerListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Response;

import org.json.JSONObject;

public class AppSetActivity extends  UeBaseActivity implements View.OnClickListener, OnItemClickListener {

    private RelativeLayout click_count;
    private RelativeLayout click_exit;
    private LinearLayout click_clear;
    private RelativeLayout click_yijian;
    private InnerListView push_listview;
    private PushListAdapter pushListAdapter;
    /**
     * This same list instance is handed to the adapter, so getData refills it in place with clear
     * and addAll and does not replace it; a new list object would not be seen by the adapter.
     */
    private List<PushModel> pushModelList = new ArrayList<>();
    /**
     * 1 means the clear-cache dialog and 2 means the exit dialog; onClick sets it just before
     * showing the dialog and onItemClick reads it when a button is pressed.
     */
    private int selectType = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        baseSetContentView(R.layout.activity_app_set);
        hiddenFooter();
        hiddenNewMessage();
        showGoBackBtn();
        setTitleText("设置");
        findBaseView();
    }


    public void findBaseView() {
        push_listview = (InnerListView) findViewById(R.id.push_listview);
        click_count = (RelativeLayout) findViewById(R.id.click_count);
        click_exit = (RelativeLayout) findViewById(R.id.click_exit);
        click_clear = (LinearLayout) findViewById(R.id.click_clear);
        click_yijian = (RelativeLayout) findViewById(R.id.click_yijian);
        click_exit.setOnClickListener(this);
        click_clear.setOnClickListener(this);
        click_count.setOnClickListener(this);
        click_yijian.setOnClickListener(this);
        // The adapter is attached before getData runs, so the success callback's
        // notifyDataSetChanged always has an adapter to refresh.
        pushListAdapter = new PushListAdapter(this, pushModelList);
        push_listview.setAdapter(pushListAdapter);
        getData();
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.click_clear:
                selectType = 1;
                // The activity is passed both as the context and as the item listener; the single
                // confirm button is reported as position 0.
                new AlertView("提示", "是否要清除缓存", "取消",
                        new String[]{"确定"}, null, this, AlertView.Style.Alert, this).
                        setCancelable(true).show();
                break;
            case R.id.click_count:
                Intent intent = new Intent(this, UserNameSetActivity.class);
                startActivity(intent);
                break;
            case R.id.click_exit:
                selectType = 2;
                new AlertView("提示", "是否要退出?", "取消",
                        new String[]{"确定"}, null, this, AlertView.Style.Alert, this).
                        setCancelable(true).show();
                break;

            case R.id.click_yijian:
                Intent intents = new Intent(this, AppYiJianActivity.class);
                startActivity(intents);
                break;
        }

    }

    @Override
    public void onItemClick(Object o, int position) {
        // Cancel comes back as AlertView.CANCELPOSITION and is ignored; only position 0, the one
        // other button, acts.
        if (position != AlertView.CANCELPOSITION) {
            if (position == 0) {
                if (selectType == 1) {
                    // Clearing the cache means overwriting the stored values under the keys
                    // "proint" and "token" with empty strings.
                    SharedPreferencesUtils.addgetSharedPreferences("proint", "");
                    SharedPreferencesUtils.addgetSharedPreferences("token", "");
                } else {
                    // Exit blanks the stored user id, then sends a broadcast with this action
                    // string so any receiver registered for it is told.
                    SharedPreferencesUtils.addgetSharedPreferences(Constant.userId, "");
                    Intent mIntent = new Intent("hk.m4s.lr.repair.test_finish");
                    //发送广播
                    sendBroadcast(mIntent);
                }

            }
        }
    }

    /**
     * Builds the request from the device type, the stored token and an empty JSON object as
     * jsonText. On success the list contents are replaced and redrawn; onError does nothing, so
     * the list keeps whatever it showed before.
     */
    public void getData() {
        Map<String, Object> parmas = new HashMap<String, Object>();
        parmas.put("device_type", Constant.device_type);
        // Reads the token under Constant.token and sends "" when none is stored.
        parmas.put("token", SharedPreferencesUtils.getSharedPreferences(Constant.token, ""));
        parmas.put("jsonText", new JSONObject().toString());

        NoticeService.userPushSetList(this, parmas, new ResponseCallback<PushModelResult>() {
            @Override
            public void onSuccess(PushModelResult deviceModelResult) {
                pushModelList.clear();
                pushModelList.addAll(deviceModelResult.getList());
                pushListAdapter.notifyDataSetChanged();


            }

            @Override
            public void onError(Response response, int code, String msg, Exception e) {

            }
        });


    }



}
