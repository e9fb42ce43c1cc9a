/*
 * Changes the signed-in user's password. onClick checks that the old, new and repeated fields are
 * all filled and that the new and repeated values match, copies them into fields, and then calls
 * updatePass. That method packs the three values into JSON, encrypts it with the RSA public key
 * loaded from the app assets, and sends it Base64-encoded along with the device type and the
 * stored token. On success it opens the login screen and broadcasts a finish action.
 */
package hk.m4s.lr.repair.test.ui.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import framework.common.Constant;
import framework.common.baseui.UeBaseActivity;
import framework.common.rsa.Base64Utils;
import framework.common.rsa.RSAUtils;
import framework.common.zanetwork.core.ResponseCallback;
import framework.utils.SharedPreferencesUtils;

import hk.m4s.lr.repair.test.R;
import hk.m4s.lr.repair.test.model.AccountModel;
import hk.m4s.lr.repair.test.service.AccountSerive;
import hk.m4s.lr.repair.test.ui.anount.LoginActivity;
import hk.m4s.lr.repair.test.utils.ToastUtil;

import java.io.InputStream;
import java.security.PublicKey;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Response;

import org.json.JSONObject;

/**修改密码**/
public class UpdatePassWordActivity extends UeBaseActivity implements View.OnClickListener{
    private Context context;
    private EditText old_pass,new_passWord,new_agin_pass;
    private TextView reg_confirm;
    /**
     * Filled only after validation passes, just before updatePass reads them, so updatePass must
     * not be called on its own.
     */
    String oldPass="",pass="",aginPass="";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        baseSetContentView(R.layout.activity_edpassword);
        context=this;
        hiddenFooter();
        showGoBackBtn();
        hiddenNewMessage();
        setTitleText("修改密码");
        initView();
    }
    public void initView(){
        old_pass= (EditText) findViewById(R.id.old_pass);
        new_passWord= (EditText) findViewById(R.id.new_pass);
        new_agin_pass= (EditText) findViewById(R.id.old_agin_pass);
        reg_confirm= (TextView) findViewById(R.id.home_send_order);
        reg_confirm.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {

        switch (view.getId()){
            case R.id.home_send_order:
                // Checks run in field order, so only the first empty field or the mismatch is
                // reported.
                if (old_pass.getText().toString()!=null&&!old_pass.getText().toString().equals("")){
                    if (new_passWord.getText().toString()!=null&&!new_passWord.getText().toString().equals("")){
                        if (new_agin_pass.getText().toString()!=null&&!new_agin_pass.getText().toString().equals("")){
                            // Comparison is exact and case-sensitive; no length or content rule is
                            // applied.
                            if (new_passWord.getText().toString().equals(new_agin_pass.getText().toString())){
                                oldPass = old_pass.getText().toString();
                                pass = new_passWord.getText().toString();
                                aginPass = new_agin_pass.getText().toString();
                                updatePass();
                            }else{
                                ToastUtil.toast(context,"两次密码不一致");
                            }
                        }else{
                            ToastUtil.toast(context,"请再次输入密码");
                        }
                    }else{
                        ToastUtil.toast(context,"请输入密码");
                    }
                }else{
                    ToastUtil.toast(context,"请输入旧密码");
                }
                break;
        }
    }

    //修改密码接口
    public void updatePass(){
        Map<String,Object> parmas=new HashMap<>();
        parmas.put("device_type", Constant.device_type);
        // The token saved in shared preferences; an empty string is sent when none is stored.
        parmas.put("token", SharedPreferencesUtils.getSharedPreferences(Constant.token,""));
        try {
            JSONObject jsondata=new JSONObject();
            jsondata.put("oldPass",oldPass);
            jsondata.put("newPass",pass);
            jsondata.put("repeatPass",aginPass);
            // The PEM key is read from the app assets each time a change is submitted.
            InputStream inPublic = context.getResources().getAssets()
                    .open("rsa_public_key.pem");
            PublicKey publicKey = RSAUtils.loadPublicKey(inPublic);
            RSAUtils.printPublicKeyInfo(publicKey);

            // The whole JSON text, holding all three passwords, is encrypted as one block with the
            // public key.
            byte[] encryptByte = RSAUtils.encryptData(jsondata.toString().getBytes(), publicKey);
            String afterencrypt = Base64Utils.encode(encryptByte);
            parmas.put("jsonText",afterencrypt);
        }
        catch (Exception e) {
            // If loading the key or encrypting throws, the request is still sent, just without
            // jsonText.
            e.printStackTrace();
        }
        AccountSerive.updatePass(context, parmas, new ResponseCallback<AccountModel>() {
            @Override
            public void onSuccess(AccountModel accountModel) {
                // After a successful change the user is sent to the login screen, and a broadcast
                // with the finish action goes to any receivers registered for it.
                Intent in=new Intent(UpdatePassWordActivity.this, LoginActivity.class);
                startActivity(in);
                Intent mIntent = new Intent("hk.m4s.lr.repair.test_finish");
                sendBroadcast(mIntent);
            }

            @Override
            public void onError(Response response, int errorCode, String errorMsg, Exception e) {

            }
        });
    }
}
