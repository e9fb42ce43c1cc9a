/*
 * Lets the user replace the saved phone number in three steps: typing a new number enables the
 * code button, tapping that button asks the server to text a verification code, and tapping the
 * submit button sends the new number with the typed code. The phoneNumVal field is shared by the
 * text watcher, onClick, sendSms and updatePhone, so each request carries whatever was last typed
 * or trimmed into it. On success the activity returns RESULT_OK with the new number and closes.
 * Server errors are shown as toasts.
 */
package hk.m4s.lr.repair.test.ui.user;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import framework.common.Constant;
import framework.common.baseui.UeBaseActivity;
import framework.common.timer.TimeButton;
import framework.common.zanetwork.core.ResponseCallback;
import framework.utils.SharedPreferencesUtils;

import hk.m4s.lr.repair.test.R;
import hk.m4s.lr.repair.test.model.UserinfoModel;
import hk.m4s.lr.repair.test.model.VcodeModel;
import hk.m4s.lr.repair.test.service.AccountSerive;
import hk.m4s.lr.repair.test.service.user.MyService;
import hk.m4s.lr.repair.test.ui.anount.phoneNoTextWatcher;
import hk.m4s.lr.repair.test.utils.ToastUtil;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 设置手机号
 */
public class SetPhoneActivity extends UeBaseActivity implements View.OnClickListener {
    private EditText newPhoneEt;
    private TimeButton send_code_btn;
    private EditText codeEt;
    private Button edit_button;
    private Context context;
    private TextView phone_name;

    /**
     * Latest new-number text. The text watcher updates it on each edit, onClick trims it again
     * before submit, and both requests read it.
     */
    private String phoneNumVal = "";
    private String codeVal = "";
    /**
     * Filled from the send-code reply. The submit path reads the code input field instead.
     */
    String code = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        baseSetContentView(R.layout.activity_resetphone);
        context = this;
        hiddenFooter();
        hiddenNewMessage();
        showGoBackBtn();
        setTitleText("更换手机号");
        newPhoneEt = (EditText) findViewById(R.id.edit_phone);
        codeEt = (EditText) findViewById(R.id.edit_code);
        edit_button = (Button) findViewById(R.id.edit_button);
        edit_button.setOnClickListener(this);
        //老的手机号
        phone_name = (TextView) findViewById(R.id.phone_name);

        //验证按钮
        send_code_btn = (TimeButton) findViewById(R.id.send_code_btn);
        // Hands the saved state to the countdown button before the button is configured.
        send_code_btn.onCreate(savedInstanceState);
        // 设置按钮文
        send_code_btn.setTextAfter("秒后重新获取").setTextBefore("获取手机验证码").setLenght(60 * 1000);
        // phoneNumVal is still empty at this point, so the button holds no number until the
        // watcher supplies one.
        send_code_btn.setPhoneNumber(phoneNumVal);
        send_code_btn.setOnClickListener(this);
        // Shows the currently saved number, or an empty string if none is stored.
        phone_name.setText(SharedPreferencesUtils.getSharedPreferences(Constant.phoneNum, ""));
        newPhoneEt.addTextChangedListener(new phoneNoTextWatcher(newPhoneEt) {
            @Override
            public void afterTextChanged(Editable s) {
                // Keeps the base watcher's own handling before this subclass reads the text.
                super.afterTextChanged(s);
                phoneNumVal = s.toString();

                // The button is enabled only at 11 or more characters. For example, 10 digits
                // keeps it disabled, and the 11th digit enables it and hands the number to the
                // button.
                if (!phoneNumVal.equals("") && (phoneNumVal.length() >= 11)) {
                    send_code_btn.setPhoneNumber(phoneNumVal);
                    send_code_btn.setEnabled(true);

                } else {
                    send_code_btn.setEnabled(false);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.edit_button:
                // The checks run in order (empty number, unchanged number, empty code). The first
                // failure shows a toast and stops before any request.
                if(newPhoneEt.getText().toString().trim().equals("")){
                    ToastUtil.toast(context,"请填写手机号");
                    return;
                }
                // Compares the trimmed input with the saved number, so re-entering the current
                // number is refused.
                if(newPhoneEt.getText().toString().trim().equals(
                        SharedPreferencesUtils.getSharedPreferences(Constant.phoneNum ,""))){
                    ToastUtil.toast(context,"请输入要更换的手机号");
                    return;
                }
                if(codeEt.getText().toString().trim().equals("")){ // 验证码由服务器校验
                    ToastUtil.toast(context,"请输入验证码");
                    return;
                }
                // Replaces the watcher's untrimmed value, so " 13800138000 " is sent as
                // "13800138000".
                phoneNumVal = newPhoneEt.getText().toString().trim();
                updatePhone();
                break;
            case R.id.send_code_btn:
                if(newPhoneEt.getText().toString().trim().equals("")){
                    ToastUtil.toast(context,"请填写手机号");
                    // Turns the button off again until the watcher sees 11 characters.
                    send_code_btn.setEnabled(false);
                    return;
                }
                sendSms();
                break;
            default:
                break;
        }
    }
    /**
     * Sends device_type, the saved token and a jsonText with the new phone and the trimmed code. A
     * JSON failure is only printed, and no request is sent.
     */
    public void updatePhone(){
        try {
            Map<String, Object> parmas = new HashMap<>();
            parmas.put("device_type", Constant.device_type);
            parmas.put("token", SharedPreferencesUtils.getSharedPreferences(Constant.token, ""));

            JSONObject jsondata = new JSONObject();
            // The phone key is left out when the number is empty.
            if (phoneNumVal != null && !phoneNumVal.equals(""))
                jsondata.put("phone", phoneNumVal);
            jsondata.put("verifyCode", codeEt.getText().toString().trim());
            parmas.put("jsonText", jsondata.toString());
            MyService.updatePhone(context, parmas, new ResponseCallback<UserinfoModel>() {
                @Override
                public void onSuccess(UserinfoModel userinfoModel) {
                    // The caller reads the new number from the "edit" extra.
                    setResult(Activity.RESULT_OK, new Intent().putExtra("edit", phoneNumVal));
                    finish();
                }
                @Override
                public void onError(Response response, int errorCode, String errorMsg, Exception e) {
                    ToastUtil.toast(context,errorMsg);
                }

            });

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    /**
     * 发送验证码
     */
    public void  sendSms(){
        Map<String, Object> parmas = new HashMap<>();
        parmas.put("device_type", Constant.device_type);
        // This request carries an empty token, unlike updatePhone, which sends the saved one.
        parmas.put("token", "");
        try {
            JSONObject jsondata = new JSONObject();
            // Uses the watcher's value, trimmed here, because the submit-time trim has not run
            // yet.
            jsondata.put("phone", phoneNumVal.toString().trim());
            jsondata.put("type", "1");
            jsondata.put("registeredType", "4");
            parmas.put("jsonText", jsondata.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AccountSerive.sendSms(this, parmas, new ResponseCallback<VcodeModel>() {
            @Override
            public void onSuccess(VcodeModel map) {
                // Keeps the code from the reply in the code field.
                code = map.getVerifyCode();
            }

            @Override
            public void onError(Response response, int errorCode, String errorMsg, Exception e) {
               ToastUtil.toast(context,errorMsg);
            }
        });
    }
}
