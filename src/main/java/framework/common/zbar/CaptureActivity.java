/*
 * Scanner screen that routes a decoded code by the "type" extra read in onCreate. Mode "1" hands
 * the text to a dialog screen, and mode "6" opens a repair or maintenance device screen chosen by
 * the "intents" extra. Modes "2" and "3" store the text in result and a request kind in type, then
 * ask for confirmation. The confirmation's onItemClick reads those two fields, so handleResult
 * must run first, and sends either a device lookup or a tool borrow request. Success leaves the
 * scanner, while failure or cancel restarts the camera preview for another scan.
 */
package framework.common.zbar;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import framework.common.Constant;
import framework.common.alertview.AlertView;
import framework.common.alertview.OnItemClickListener;
import framework.common.zanetwork.core.ResponseCallback;
import framework.utils.SharedPreferencesUtils;

import hk.m4s.lr.repair.test.model.TwoCodeModel;
import hk.m4s.lr.repair.test.service.AccountSerive;
import hk.m4s.lr.repair.test.ui.anount.QcanErroActivity;
import hk.m4s.lr.repair.test.ui.baoyang.SqcanDeviceBaoActivity;
import hk.m4s.lr.repair.test.ui.equipment.QcanRepaireActivity;
import hk.m4s.lr.repair.test.ui.equipment.SqcanDeviceWeixiuActivity;
import hk.m4s.lr.repair.test.utils.CustomDialog;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles scanned QR code results according to the "type" extra
 */
public class CaptureActivity extends io.github.xudaojie.qrcodelib.CaptureActivity implements OnItemClickListener  {
    private Context context;
    /**
     * Replaced in onCreate by the "type" extra. When that extra is missing it becomes null, and a
     * non-null scan then does nothing, as it also does for any value other than "1", "2", "3" or
     * "6".
     */
    private String showIntent="1";
    private String result;
/**
 * "1" sends the device lookup on confirmation, and any other value sends the tool borrow. It is
 * set together with result in handleResult.
 */
private String type="1";
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        showIntent = getIntent().getStringExtra("type");

    }

    @Override
    protected void handleResult(String resultString) {
        if (resultString != null) {
            Intent resultIntent ;
            try {
                if (showIntent!=null) {
                    if (showIntent.equals("1")) {
                        resultIntent = new Intent(CaptureActivity.this, CustomDialog.class);
                        resultIntent.putExtra("result", resultString);
                        startActivity(resultIntent);
                        finish();
                    } else if (showIntent.equals("2")) {
                        result = resultString;
                        type="1";
                        new AlertView("提示", "确定报修吗?", "取消", new String[]{"确定"}, null, this, AlertView.Style.Alert, this).setCancelable(true).show();
                    } else if (showIntent.equals("3")) {
                        result = resultString;
                        type="2";
                        new AlertView("提示", "确定借用吗?", "取消", new String[]{"确定"}, null, this, AlertView.Style.Alert, this).setCancelable(true).show();
                    }else if (showIntent.equals("6")){
                        Intent intent;
                        // A missing "intents" extra makes this call throw, and the catch below
                        // then sends the user to the error screen.
                        if (getIntent().getStringExtra("intents").equals("1")){
                             intent = new Intent(CaptureActivity.this, SqcanDeviceWeixiuActivity.class);
                            // An "intents" value of "1" opens the repair screen with deciceState
                            // "2"; any other value opens the maintenance screen with deciceState
                            // "1".
                            intent.putExtra("deciceState","2");
                        }else {
                             intent = new Intent(CaptureActivity.this, SqcanDeviceBaoActivity.class);
                            intent.putExtra("deciceState","1");
                        }
                        intent.putExtra("decice_id",resultString);
                        startActivity(intent);
                        finish();
                    }
                }
            }catch (Exception e){
                // Any exception while routing ends on the error screen and closes the scanner.
                e.printStackTrace();
                Intent intent= new Intent(CaptureActivity.this, QcanErroActivity.class);
                startActivity(intent);
                finish();
            }


        } else {
            Intent intent= new Intent(CaptureActivity.this, QcanErroActivity.class);
            startActivity(intent);
            finish();
            restartPreview();
        }

    }


    public void deviceByTwoCode(String id) {
        try {
            Map<String, Object> parmas = new HashMap<String, Object>();
            parmas.put("device_type", Constant.device_type);
            // The id travels JSON-encoded inside the jsonText entry, next to the device type and
            // the saved token.
            parmas.put("token", SharedPreferencesUtils.getSharedPreferences(Constant.token, ""));
            JSONObject jsondata = new JSONObject();
            jsondata.put("id", id);
            parmas.put("jsonText", jsondata.toString());
            AccountSerive.deviceByTwoCode(context, parmas, new ResponseCallback<TwoCodeModel>() {
                @Override
                public void onSuccess(TwoCodeModel accountModel) {
                    Intent intent = new Intent(CaptureActivity.this,QcanRepaireActivity.class);
                    intent.putExtra("accountModel",accountModel);
                    startActivity(intent);
                    finish();
                }

                @Override
                public void onError(Response response, int errorCode, String errorMsg, Exception e) {
                    // Only restarts the preview so another code can be scanned; the scanner stays
                    // open.
                    restartPreview();
                }
            });
        } catch (JSONException e) {
            // A JSONException is only printed; the scanner stays open and the preview is not
            // restarted.
            e.printStackTrace();
        }

    }

    public void toolUse(String id){
        try {
            Map<String, Object> parmas = new HashMap<String, Object>();
            parmas.put("device_type", Constant.device_type);
            parmas.put("token", SharedPreferencesUtils.getSharedPreferences(Constant.token, ""));
            JSONObject jsondata = new JSONObject();
            jsondata.put("id", id);
            parmas.put("jsonText", jsondata.toString());
            AccountSerive.toolUse(context, parmas, new ResponseCallback<TwoCodeModel>() {
                @Override
                public void onSuccess(TwoCodeModel accountModel) {
                    // A successful borrow just closes the scanner without opening another screen.
                    finish();
                }

                @Override
                public void onError(Response response, int errorCode, String errorMsg, Exception e) {
                    restartPreview();
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onItemClick(Object o, int position) {
        // Cancel restarts scanning; position 0 is the single confirm button.
        if(position==AlertView.CANCELPOSITION)
            restartPreview();
        else if (position==0){
            if (type.equals("1")){
deviceByTwoCode(result);
            }else {
                toolUse(result);
            }
        }
    }
}
