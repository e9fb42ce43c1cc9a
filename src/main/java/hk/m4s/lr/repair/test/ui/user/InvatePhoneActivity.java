/*
 * Phone-verification screen. The user types a phone number, and the TimeButton asks the server to
 * send an SMS code (request type "4") with a 60-second countdown. The edit_button then sends the
 * phone and the entered code for checking, and on success opens SetPayPassActivity and closes this
 * screen. phoneNumVal is shared: the text watcher updates it as the user types, and submit
 * refreshes it from the trimmed field.
 */
package hk.m4s.lr.repair.test.ui.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import framework.common.Constant;
import framework.common.baseui.UeBaseActivity;
import framework.common.timer.TimeButton;
import framework.common.zanetwork.core.ResponseCallback;

import hk.m4s.lr.repair.test.R;
import hk.m4s.lr.repair.test.model.VcodeModel;
import hk.m4s.lr.repair.test.service.AccountSerive;
import hk.m4s.lr.repair.test.utils.ToastUtil;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Response;

/**
 * 填写手机好界面
 */
public class InvatePhoneActivity extends UeBaseActivity implements View.OnClickListener {

    private EditText newPhoneEt;
    private EditText codeEt;
    private TimeButton send_code_btn;
    private Button edit_button;
    /**
     * Starts empty, so the setPhoneNumber call during onCreate passes "" until the watcher sets a
     * real value.
     */
    private String phoneNumVal = "";
    private String codeVal = "";
    private TextView phone_name;
    private Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        baseSetContentView(R.layout.activity_invate_phone);
        context = this;
        hiddenFooter();
        hiddenNewMessage();
        showGoBackBtn();
        setTitleText("验证手机号");


        newPhoneEt = (EditText) findViewById(R.id.edit_phone);
        codeEt = (EditText) findViewById(R.id.edit_code);
        edit_button = (Button) findViewById(R.id.edit_button);
        edit_button.setOnClickListener(this);
        send_code_btn = (TimeButton) this.findViewById(R.id.send_code_btn);
        // Passes the saved instance state to the TimeButton along with its own setup.
        send_code_btn.onCreate(savedInstanceState);
        // 60 * 1000L is 60000 ms, the countdown length; the before and after texts label the
        // button when idle and while counting.
        send_code_btn.setTextAfter("秒后重新获取").setTextBefore("获取手机验证码").setLenght(60 * 1000L);
        send_code_btn.setPhoneNumber(phoneNumVal);
        send_code_btn.setOnClickListener(this);
        newPhoneEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override

            public void afterTextChanged(Editable s) {
                phoneNumVal = s.toString();
                // The button is enabled only at 11 or more characters, which already implies
                // non-empty; 10 characters disable it and 11 enable it. No check is made that the
                // characters are digits.
                if (!phoneNumVal.equals("") && phoneNumVal.length() >= 11) {
                    send_code_btn.setPhoneNumber(phoneNumVal);
                    send_code_btn.setEnabled(true);
                } else {
                    send_code_btn.setEnabled(false);
                }
            }
        });

    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.edit_button:
                // The empty check uses trimmed text, and the trimmed number becomes phoneNumVal
                // before the server check.
                if (newPhoneEt.getText().toString().trim().equals("")) {
                    ToastUtil.toast(context, "请填写手机号");
                } else {
                    // 验证码由服务器校验
                    phoneNumVal = newPhoneEt.getText().toString().trim();
                    checkVerifyCode();
                }

                break;
            case R.id.send_code_btn:
                // An empty field gives a toast and disables the send button until the watcher
                // enables it again.
                if (newPhoneEt.getText().toString().trim().equals("")) {
                    ToastUtil.toast(context, "请填写手机号");
                    send_code_btn.setEnabled(false);
                } else {
                    // sendSms sends phoneNumVal as last set by the watcher, trimmed.
                    sendSms();
                }

                break;

        }
    }



    /**
     * Holds the verifyCode returned by the send-SMS response; checkVerifyCode sends the text typed
     * in codeEt instead.
     */
    String code = "";

    public void sendSms() {
        Map<String, Object> parmas = new HashMap<String, Object>();
        parmas.put("device_type", Constant.device_type);
        parmas.put("phone", phoneNumVal.toString().trim());
        parmas.put("type", "4");
        AccountSerive.sendSms(InvatePhoneActivity.this, parmas, new ResponseCallback<VcodeModel>() {

            @Override
            public void onSuccess(VcodeModel map) {
                code = map.getVerifyCode();
            }

            @Override
            public void onError(Response response, int code, String msg, Exception e) {
                // Shows the server's error message as a toast.
                ToastUtil.toast(context, msg);
            }
        });
    }

    /**
     * Sends the phone and the code exactly as typed, without trimming. On success it opens
     * SetPayPassActivity and calls finish, so Back does not return here; on error it shows the
     * server message.
     */
    public void checkVerifyCode() {
        Map<String, Object> parmas = new HashMap<String, Object>();
        parmas.put("device_type", Constant.device_type);
        parmas.put("phone", phoneNumVal);
        parmas.put("verifyCode", codeEt.getText().toString());
        AccountSerive.checkVerifyCode(InvatePhoneActivity.this, parmas, new ResponseCallback<VcodeModel>() {

            @Override
            public void onSuccess(VcodeModel map) {
                startActivity(new Intent(InvatePhoneActivity.this, SetPayPassActivity.class));
                finish();
            }

            @Override
            public void onError(Response response, int code, String msg, Exception e) {
                ToastUtil.toast(context, msg);
            }
        });
    }
}
