/*
 * Runs the new-user registration screen: the user enters a phone number, an SMS verification code
 * and a password twice, and ticks an agreement box. A text watcher keeps phoneNumVal current and
 * enables the send-code button once the input is long enough. sendSms reads that field to request
 * a code. Pressing the register button checks the inputs in a fixed order, copies them into fields
 * and calls regist. regist RSA-encrypts the JSON payload with a public key from the assets and
 * posts it. On success it opens the login screen and broadcasts an action string.
 */
package hk.m4s.lr.repair.test.ui.anount;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import framework.common.Constant;
import framework.common.baseui.UeBaseActivity;
import framework.common.rsa.Base64Utils;
import framework.common.rsa.RSAUtils;
import framework.common.timer.TimeButton;
import framework.common.zanetwork.UeHttpUrl;
import framework.common.zanetwork.core.ResponseCallback;

import hk.m4s.lr.repair.test.R;
import hk.m4s.lr.repair.test.model.AccountModel;
import hk.m4s.lr.repair.test.model.VcodeModel;
import hk.m4s.lr.repair.test.service.AccountSerive;
import hk.m4s.lr.repair.test.ui.webview.WebViewActivity;
import hk.m4s.lr.repair.test.utils.ToastUtil;

import java.io.InputStream;
import java.security.PublicKey;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class RegistActivity extends UeBaseActivity implements View.OnClickListener {

    private Context context;
    private EditText reg_code;
    private EditText reg_phone;
    private TimeButton send_code_btn;
    private TextView fuwu;
    private TextView clickCheck;
    private Button sendReg;
    private TextView yinsi;
    private EditText reg_pass;
    private EditText reg_pass_agin;
    String code = ""; // 返回过来的验证码（服务器不再返回）


    /**
     * Updated on every edit by the phone watcher and read by sendSms; the register button
     * overwrites it with the field text just before regist runs.
     */
    private String phoneNumVal = "";
    private String codeVal = "";
    /**
     * Agreement flag: 1 means ticked (the default), 0 means not ticked; the register path only
     * proceeds when it is 1.
     */
    private int check = 1;
    private String passwordVal = "";
    private String repeatPass = "";
    /**
     * Sent as "type" in the registration payload; sendSms sends its own literal "type" of "1" and
     * "registeredType" of "4" instead of using this field.
     */
    private String type = "4";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        baseSetContentView(R.layout.activity_regist);
        context = this;

        hiddenFooter();
        hiddenNewMessage();
        showGoBackBtn();
        setTitleText("新用户注册");
        // Called after the layout is set, because findViewById only finds views in the inflated
        // content; the saved state is passed through for the countdown button.
        findBaseView(savedInstanceState);


    }

    public void findBaseView(Bundle savedInstanceState) {
        reg_phone = (EditText) findViewById(R.id.reg_phone);
        reg_code = (EditText) findViewById(R.id.reg_code);

        reg_pass = (EditText) findViewById(R.id.reg_pass);
        reg_pass_agin = (EditText) findViewById(R.id.reg_agin_pass);

        send_code_btn = (TimeButton) findViewById(R.id.send_code_btn);
        send_code_btn.onCreate(savedInstanceState);
        // The countdown length is 60 * 1000 = 60000, with one label shown before the countdown and
        // another appended after the remaining count.
        send_code_btn.setTextAfter("秒后重新获取").setTextBefore("获取手机验证码").setLenght(60 * 1000);
        yinsi = (TextView) findViewById(R.id.yinsi);
        fuwu = (TextView) findViewById(R.id.fuwu);
        sendReg = (Button) findViewById(R.id.reg_button);
        clickCheck = (TextView) findViewById(R.id.check_agree);
        // phoneNumVal is still "" here, so the button starts with an empty number until the
        // watcher below supplies one.
        send_code_btn.setPhoneNumber(phoneNumVal);
        send_code_btn.setOnClickListener(this);
        sendReg.setOnClickListener(this);
        clickCheck.setOnClickListener(this);
        yinsi.setOnClickListener(this);
        fuwu.setOnClickListener(this);

        reg_phone.addTextChangedListener(new phoneNoTextWatcher(reg_phone) {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                phoneNumVal = s.toString(); // 获的手机号
                // The button is enabled only at 11 or more characters: typing "1380013800" (10
                // chars) keeps it disabled, and one more digit enables it and hands it the number.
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
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.send_code_btn:
                // Only the field is checked for being non-empty here; sendSms itself sends the
                // watcher's copy in phoneNumVal.
                if(reg_phone.getText().toString()!=null && !reg_phone.getText().toString().equals("")){ // 当手机号不为空时才发短信
                    sendSms();
                }else {
                    ToastUtil.toast(context, "请输入手机号");
                    // Once disabled, the button is enabled again only by the watcher, when the
                    // phone text reaches 11 characters.
                    send_code_btn.setEnabled(false);
                }
                break;
            case R.id.check_agree:
                // 切换同意协议的勾选图标
                if (check == 1) {
                    check = 0;
                    Drawable drawable = getResources().getDrawable(R.mipmap.select_no);
                    // setCompoundDrawables draws the drawable within its own bounds, so they are
                    // set to its intrinsic minimum size first; with empty bounds the icon would
                    // not appear.
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    clickCheck.setCompoundDrawables(drawable, null, null, null);
                } else {
                    check = 1;
                    Drawable drawable = getResources().getDrawable(R.mipmap.select_yes);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    clickCheck.setCompoundDrawables(drawable, null, null, null);
                }
                break;

            case R.id.yinsi:
                // Both agreement links open WebViewActivity with a title, the URL constant from
                // UeHttpUrl, and "show" set to "0".
                Intent yinsiIntent = new Intent(this, WebViewActivity.class);
                yinsiIntent.putExtra("title", "隐私协议");
                yinsiIntent.putExtra("url", UeHttpUrl.yinsi);
                yinsiIntent.putExtra("show", "0");
                startActivity(yinsiIntent);
                break;
            case R.id.fuwu:
                Intent fuwuIntent = new Intent(this, WebViewActivity.class);
                fuwuIntent.putExtra("title", "服务说明");
                fuwuIntent.putExtra("url", UeHttpUrl.fuwu);
                fuwuIntent.putExtra("show", "0");
                startActivity(fuwuIntent);
                break;
            case R.id.reg_button:
                // Checks run in order: phone, code, agreement, password, repeat password, then
                // equality. The first failure shows its toast and stops, so only fully valid input
                // reaches regist.
                if(reg_phone.getText().toString()!=null && !reg_phone.getText().toString().equals("")){
                    if(reg_code.getText().toString() != null && !reg_code.getText().toString().equals("")){
                        if(check == 1){ // 验证码由服务器在注册时校验
                            if(reg_pass.getText().toString() != null && !reg_pass.getText().toString().equals("")){
                                if(reg_pass_agin.getText().toString() != null && !reg_pass_agin.getText().toString().equals("")){
                                    if(reg_pass_agin.getText().toString() != null && reg_pass_agin.getText().toString().equals(reg_pass.getText().toString())){
                                        // Blocks repeated taps while the request is in flight;
                                        // only the error callback makes the button clickable
                                        // again.
                                        sendReg.setClickable(false);
                                        // regist builds its payload from these fields, not from
                                        // the views, so they must be copied before it is called.
                                        phoneNumVal = reg_phone.getText().toString();
                                        codeVal= reg_code.getText().toString();
                                        passwordVal = reg_pass.getText().toString();
                                        repeatPass = reg_pass_agin.getText().toString();
                                        regist();
                                    }else {
                                        ToastUtil.toast(context, "两次密码不一致");
                                    }

                                }else {
                                    ToastUtil.toast(context, "请再次输入密码");
                                }
                            }else {
                                ToastUtil.toast(context, "请输入密码");
                            }
                        }else {
                            ToastUtil.toast(context, "请阅读并同意协议");
                        }

                    }else {
                        ToastUtil.toast(context, "请输入验证码");
                    }

                }else {
                    ToastUtil.toast(context, "请输入手机号");
                }
                break;
        }
    }

    // 发送手机验证码接口
    public void sendSms(){
        // Both requests share this envelope: device_type, an empty token, and the request body as
        // a string under "jsonText" (plain JSON here, encrypted in regist).
        Map<String, Object> parmas = new HashMap<String, Object>();
        parmas.put("device_type", Constant.device_type);
        parmas.put("token", "");
        try {
            JSONObject jsondata = new JSONObject();
            // The number is trimmed before sending, so surrounding spaces from the field are
            // dropped.
            jsondata.put("phone", phoneNumVal.toString().trim());
            jsondata.put("type", "1");
            jsondata.put("registeredType", "4");
            parmas.put("jsonText", jsondata.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AccountSerive.sendSms(RegistActivity.this, parmas, new ResponseCallback<VcodeModel>() {

            @Override
            public void onSuccess(VcodeModel map) {
                // 验证码只发到手机，注册时由服务器校验
                code = map.getVerifyCode();
            }

            @Override
            public void onError(Response response, int errorCode, String errorMsg, Exception e) {
                // Failures are shown as the server's error message; the button state is left as it
                // is.
                ToastUtil.toast(context, errorMsg);
            }
        });
    }
    // 注册接口
    public void regist(){
        Map<String, Object> parmas = new HashMap<String, Object>();
        parmas.put("device_type", Constant.device_type);
        parmas.put("token", "");
        try {
            JSONObject jsondata = new JSONObject();
            // The payload carries the phone, both password entries, the SMS code and the
            // registration type, all taken from the fields set by onClick.
            jsondata.put("phone", phoneNumVal);
            jsondata.put("pass", passwordVal);
            jsondata.put("verifyCode", codeVal);
            jsondata.put("repeatPass", repeatPass);
            jsondata.put("type", type);

            //从本地读取公钥字符串
            InputStream inPublic = context.getResources().getAssets().open("rsa_public_key.pem");
            PublicKey publicKey = RSAUtils.loadPublicKey(inPublic);
            RSAUtils.printPublicKeyInfo(publicKey);
            //公钥加密
            byte[] encryptByte = RSAUtils.encryptData(jsondata.toString().getBytes(), publicKey);
            String afterencrypt = Base64Utils.encode(encryptByte);
            parmas.put("jsonText", afterencrypt);

        } catch (Exception e) {
            e.printStackTrace();
        }
        AccountSerive.regist(RegistActivity.this, parmas, new ResponseCallback<AccountModel>() {

            @Override
            public void onSuccess(AccountModel accountModel) {
                // 注册成功，跳转登录页面
                Intent in = new Intent(RegistActivity.this, LoginActivity.class);
                startActivity(in);
                // 关闭注册页面
                Intent mIntent = new Intent("hk.m4s.lr.repair.test_finish");
                // Sent after starting LoginActivity. Any receiver registered for this action can
                // close screens in the registration flow.
                sendBroadcast(mIntent);
            }

            @Override
            public void onError(Response response, int errorCode, String errorMsg, Exception e) {
                ToastUtil.toast(context, errorMsg);
                // Re-enables registration after a failure so the user can correct the input and
                // retry.
                sendReg.setClickable(true);
            }
        });
    }

}
