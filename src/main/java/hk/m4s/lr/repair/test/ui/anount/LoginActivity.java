/*
 * Login screen. A tap on the login button reads the trimmed phone number and password, checks them
 * in that order, and calls AccountSerive.login only when both are non-empty. On success the
 * returned account fields are written to SharedPreferences and MainActivity is started. On error
 * the server's message is shown as a toast. The register link opens RegistActivity.
 */
package hk.m4s.lr.repair.test.ui.anount;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import framework.common.Constant;
import framework.common.zanetwork.core.ResponseCallback;
import framework.utils.SharedPreferencesUtils;

import hk.m4s.lr.repair.test.R;
import hk.m4s.lr.repair.test.model.AccountModel;
import hk.m4s.lr.repair.test.service.AccountSerive;
import hk.m4s.lr.repair.test.ui.MainActivity;
import hk.m4s.lr.repair.test.utils.ToastUtil;

import okhttp3.Response;

/**
 * 登录: 登录后保存用户信息并打开首页; 本页不随其他页面关闭, 退出登录后回到这里
 */
public class LoginActivity extends Activity implements View.OnClickListener {
    private EditText login_phone;
    private EditText login_pass;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        login_phone = (EditText) findViewById(R.id.login_phone);
        login_pass = (EditText) findViewById(R.id.login_pass);
        findViewById(R.id.login_button).setOnClickListener(this);
        findViewById(R.id.login_regist).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.login_button:
                String phone = login_phone.getText().toString().trim();
                String pass = login_pass.getText().toString().trim();
                // The phone number is checked before the password, so with both empty only the
                // phone prompt shows. No format or length check is made here.
                if (TextUtils.isEmpty(phone)) {
                    ToastUtil.toast(this, "请输入手机号");
                } else if (TextUtils.isEmpty(pass)) {
                    ToastUtil.toast(this, "请输入密码");
                } else {
                    login(phone, pass);
                }
                break;
            case R.id.login_regist:
                startActivity(new Intent(this, RegistActivity.class));
                break;
        }
    }

    private void login(String phone, String pass) {
        // The callback uses LoginActivity.this, because a plain this inside the anonymous class
        // refers to the callback.
        AccountSerive.login(this, phone, pass, new ResponseCallback<AccountModel>() {
            @Override
            public void onSuccess(AccountModel model) {
                // Each value goes under its Constant key, except members_id, which uses a literal
                // key string. All of them are written before MainActivity starts.
                SharedPreferencesUtils.addgetSharedPreferences(Constant.token, model.getToken());
                SharedPreferencesUtils.addgetSharedPreferences(Constant.userId, model.getUserId());
                SharedPreferencesUtils.addgetSharedPreferences(Constant.ifadmin, model.getIfadmin());
                SharedPreferencesUtils.addgetSharedPreferences(Constant.phoneNum, model.getPhone());
                SharedPreferencesUtils.addgetSharedPreferences(Constant.userName, model.getUserName());
                SharedPreferencesUtils.addgetSharedPreferences(Constant.nickName, model.getNickName());
                SharedPreferencesUtils.addgetSharedPreferences(Constant.company, model.getCompanyName());
                SharedPreferencesUtils.addgetSharedPreferences(Constant.face, model.getLogo());
                SharedPreferencesUtils.addgetSharedPreferences("members_id", model.getMembers_id());
                startActivity(new Intent(LoginActivity.this, MainActivity.class));
            }

            @Override
            public void onError(Response response, int errorCode, String errorMsg, Exception e) {
                // Nothing is saved, and the user stays on this screen to try again.
                ToastUtil.toast(LoginActivity.this, errorMsg);
            }
        });
    }
}
