/*
 * Loads the check record for one device id taken from the Intent, shows the device and its check
 * items, and submits the checked result. getcheckId runs from onCreate. Its callback either shows
 * the tips layout when there is no record or device id, or fills the header and builds the adapter
 * over projectList. The confirm button opens a confirmation dialog only once an adapter exists.
 * Confirming calls userSetUpdate, which sends every item's name, state and id, plus the record id
 * kept in ids and the typed note; on success the screen closes.
 */
package hk.m4s.lr.repair.test.ui.equipment;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import framework.common.Constant;
import framework.common.alertview.AlertView;
import framework.common.alertview.OnItemClickListener;
import framework.common.baseui.UeBaseActivity;
import framework.common.zanetwork.core.ResponseCallback;
import framework.utils.SharedPreferencesUtils;

import hk.m4s.lr.repair.test.R;
import hk.m4s.lr.repair.test.model.MaintenancekModel;
import hk.m4s.lr.repair.test.service.device.DeviceListervice;
import hk.m4s.lr.repair.test.ui.adapter.RepairWeiPartslAdapter;
import hk.m4s.lr.repair.test.utils.ToastUtil;
import hk.m4s.lr.repair.test.views.listview.InnerListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 维修检查；
 * */
public class SqcanDeviceWeixiuActivity extends UeBaseActivity implements OnItemClickListener {

    private Context context;
    private TextView equ_titlte, equ_number;
    private InnerListView innerGridView;
    private ImageView equiment_img;
    private TextView ok_send_order;
    LinearLayout tipsLay, weixiu_lay;
    private EditText checkingInfo;
    /**
     * Device id read from the "decice_id" Intent extra and sent as deviceId when the check list is
     * loaded.
     */
    private String decice_id = "";
    private String state = "";

    /**
     * Stays null until a load returns a project list. onClick treats null as "nothing to check".
     */
    private RepairWeiPartslAdapter adapter;
    private List<MaintenancekModel.ProjectBean> projectList = new ArrayList<>();
    private List<MaintenancekModel.ProjectBean> selectList = new ArrayList<>();
    /**
     * Record id from the loaded check, sent back as "id" on submit; it stays empty until a load
     * succeeds.
     */
    String ids="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        baseSetContentView(R.layout.activity_sqcan_weixiu);
        context = SqcanDeviceWeixiuActivity.this;
        hiddenNewMessage();
        hiddenFooter();
        showGoBackBtn();

        weixiu_lay = (LinearLayout) findViewById(R.id.weixiu_lay);
        tipsLay = (LinearLayout) findViewById(R.id.tipsLay);
        equ_titlte = (TextView) findViewById(R.id.equ_titlte);
        ok_send_order = (TextView) findViewById(R.id.ok_send_order);
        equiment_img = (ImageView) findViewById(R.id.equiment_img);
        equ_number = (TextView) findViewById(R.id.equ_number);
        checkingInfo = (EditText) findViewById(R.id.weixiu_etx);
        innerGridView = (InnerListView) findViewById(R.id.innergrid);

        decice_id = getIntent().getStringExtra("decice_id");
        state = getIntent().getStringExtra("deciceState");
        ok_send_order.setText("确认检查");
        setTitleText("设备检查");
        getcheckId();

    }



    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ok_send_order:
                // A null adapter covers three cases: the load has not returned, it failed, or it
                // had no project list. All three show a toast instead of the dialog.
                if (adapter != null) {
                    new AlertView("提示", "您确认检查完成了吗？确认后将不能修改和删除！", "取消",
                            new String[]{"确定"}, null, this, AlertView.Style.Alert, this).setCancelable(true).show();
                } else {
                    ToastUtil.toast(context, "没有需要检查的项");
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onItemClick(Object o, int position) {
        // Only the confirm button submits; cancel just closes the dialog.
        if (position != AlertView.CANCELPOSITION) {
            userSetUpdate(decice_id);
        }
    }

    //    获取检查列表
    public void getcheckId() {
        // Builds the request as device_type, the stored token and a jsonText holding only
        // deviceId.
        Map<String, Object> parmas = new HashMap<>();
        parmas.put("device_type", Constant.device_type);
        parmas.put("token", SharedPreferencesUtils.getSharedPreferences(Constant.token, ""));
        try {
            JSONObject jsondata = new JSONObject();
            jsondata.put("deviceId", decice_id);
            parmas.put("jsonText", jsondata.toString());
        } catch (JSONException e) {
        }
        // The error callback is empty, so a failed load leaves the layout in its initial state
        // with no adapter.
        DeviceListervice.checkId(context, parmas, new ResponseCallback<MaintenancekModel>() {
            @Override
            public void onSuccess(MaintenancekModel model) {
                // Clearing first keeps a repeated load from duplicating items in the shared list.
                projectList.clear();
                // A null response shows the tips layout and hides both the confirm button and the
                // form.
                if (model == null || model.equals("")) {
                    tipsLay.setVisibility(View.VISIBLE);
                    ok_send_order.setVisibility(View.GONE);
                    weixiu_lay.setVisibility(View.GONE);
                } else {
                    // ids is stored even when the device id turns out to be null.
                    ids=model.getId();
                    if (model.getDeviceId() != null) {
                        tipsLay.setVisibility(View.GONE);
                        ok_send_order.setVisibility(View.VISIBLE);
                        weixiu_lay.setVisibility(View.VISIBLE);
                        try {
                            // The number line is set only for a non-empty device id; the name and
                            // image are set regardless.
                            if (model.getDeviceId() != null && !model.getDeviceId().equals("")) {

                                equ_number.setText("设备编号：" + model.getDeviceId());
                            }
                            equ_titlte.setText(model.getDeviceName());
                            Glide.with(context).load(model.getDeviceLogo()).asBitmap().error(R.mipmap.device_list_no_img).into(equiment_img);
                            if (model.getProject() != null) {
                                projectList.addAll(model.getProject());
                                // The adapter wraps projectList itself and is created only when
                                // the response carries a project list.
                                adapter = new RepairWeiPartslAdapter(SqcanDeviceWeixiuActivity.this, projectList);
                                innerGridView.setAdapter(adapter);
                            }
                        } catch (Exception e) {
                        }
                    } else {
                        tipsLay.setVisibility(View.VISIBLE);
                        ok_send_order.setVisibility(View.GONE);
                        weixiu_lay.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onError(Response response, int errorCode, String errorMsg, Exception e) {

            }
        });

    }

    public void userSetUpdate(String id) {
        try {
            Map<String, Object> parmas = new HashMap<>();
            parmas.put("device_type", Constant.device_type);
            parmas.put("token", SharedPreferencesUtils.getSharedPreferences(Constant.token, ""));
            JSONObject jsondata = new JSONObject();
            JSONArray array = new JSONArray();
            // Reads the adapter's items, so any state changed through the list is what gets sent.
            // For example, two items give a project array of two objects, each with name, state
            // and id.
            for (MaintenancekModel.ProjectBean modle : adapter.items) {
                array.put(new JSONObject().put("name", modle.getName()).put("state", modle.getState()).put("id", modle.getId()));
            }
            jsondata.put("id", ids);
            jsondata.put("checkingInfo", checkingInfo.getText().toString().trim());
            jsondata.put("project", array);
            parmas.put("jsonText", jsondata.toString());
            // Success shows a toast and closes the screen. The empty error callback keeps the
            // screen open with no message.
            DeviceListervice.updateCheckByDeviceId(context, parmas, new ResponseCallback<Map>() {
                @Override
                public void onSuccess(Map deviceModelResult) {
                    ToastUtil.toast(context, "操作成功");
                    finish();
                }

                @Override
                public void onError(Response response, int errorCode, String errorMsg, Exception e) {

                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
