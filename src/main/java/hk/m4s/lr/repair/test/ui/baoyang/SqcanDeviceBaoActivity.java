/*
 * Loads the maintenance record for the device id passed in the launching intent and lets the user
 * submit the checked maintenance items. onCreate binds the views, reads the extras and calls
 * getMaintenancek, whose callback fills projectList, builds a RepairPartslAdapter over it and
 * switches between the device panel and the tips layout. Clicking the confirm view copies the
 * adapter items whose state is "1" into selectList and shows a confirmation AlertView with this
 * activity as its listener. A non-cancel choice reaches userSetUpdate, which posts the selection
 * with the record id kept in ids and closes the screen on success.
 */
package hk.m4s.lr.repair.test.ui.baoyang;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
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
import hk.m4s.lr.repair.test.ui.adapter.RepairPartslAdapter;
import hk.m4s.lr.repair.test.utils.ToastUtil;
import hk.m4s.lr.repair.test.views.InnerGridView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SqcanDeviceBaoActivity extends UeBaseActivity implements OnItemClickListener {

    ScrollView home_send_order;
    private TextView equ_number;
    private ImageView equiment_img;
    LinearLayout equiment_lay,tipsLay;
    /**
     * decice_id is sent as "deviceId" when the record is loaded.
     */
    private String decice_id="",state="";

    private TextView ok_send_order;
    private InnerGridView innerGridView;
    RepairPartslAdapter adapter;
    private Context context;
    /**
     * projectList backs the grid adapter and is refilled on each load; selectList is rebuilt on
     * every confirm click and is what userSetUpdate sends.
     */
    private  List<MaintenancekModel.ProjectBean>  projectList=new ArrayList<>(),selectList=new ArrayList<>();
    /**
     * Record id from the last loaded model, sent back as "id" on update; it stays null until a
     * load returns a non-null model.
     */
    private String ids;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        baseSetContentView(R.layout.activity_sqcan_equipment);
        context = this;
        hiddenNewMessage();
        hiddenFooter();
        showGoBackBtn();
        equiment_lay = (LinearLayout) findViewById(R.id.equiment_lay);
        tipsLay = (LinearLayout) findViewById(R.id.tipsLay);
        equiment_img = (ImageView) findViewById(R.id.equiment_img);
        equ_number = (TextView) findViewById(R.id.equ_number);
        ok_send_order = (TextView) findViewById(R.id.ok_send_order);
        innerGridView = (InnerGridView) findViewById(R.id.innergrid);
        // getStringExtra returns null when the extra is absent, replacing the "" default.
        decice_id = getIntent().getStringExtra("decice_id");
        state = getIntent().getStringExtra("deciceState");

        setTitleText("设备保养");
        getMaintenancek();
    }

    /**
     * Only the confirm view is handled; other view ids fall through the switch and do nothing.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ok_send_order:
                selectList.clear();
                // The adapter exists only after a load that returned projects, so a click before
                // that finds nothing and shows the toast.
                if (adapter != null && adapter.items.size() > 0) {
                    for (MaintenancekModel.ProjectBean modle : adapter.items) {
                        // An item counts as chosen when its state is the string "1"; for example,
                        // items with states "1", "0", "1" give a selectList of two.
                        if(modle.getState().equals("1")){
                            selectList.add(modle);
                        }
                    }
                }
                if(selectList.size() > 0){
                    // Passing this activity as the listener routes the dialog's button choice to
                    // onItemClick.
                    new AlertView("提示", "您真的确定保养这些项目吗？确认后将不能修改和删除", "取消",
                            new String[]{"确定"}, null, this, AlertView.Style.Alert,
                            this).setCancelable(true).show();
                }else {
                    ToastUtil.toast(context, "请选择保养项");
                }

                break;
        }
    }

    @Override
    public void onItemClick(Object o, int position) {
        // The dialog has one button besides cancel, so any other position means the user
        // confirmed.
        if(position != AlertView.CANCELPOSITION) {
            userSetUpdate();
        }
    }

    /**
     * The request carries device_type, the stored token (empty if none) and a jsonText string
     * wrapping the deviceId.
     */
    public void getMaintenancek() {
        Map<String, Object> parmas = new HashMap<>();
        parmas.put("device_type", Constant.device_type);
        parmas.put("token", SharedPreferencesUtils.getSharedPreferences(Constant.token, ""));

        try {
            JSONObject jsondata = new JSONObject();
            jsondata.put("deviceId", decice_id);
            parmas.put("jsonText", jsondata.toString());
        } catch (JSONException e) {
        }

        DeviceListervice.maintenancekByDeviceId(context, parmas, new ResponseCallback<MaintenancekModel>() {
            @Override
            public void onSuccess(MaintenancekModel model) {
                // Clearing first keeps a repeated load from appending duplicate items.
                projectList.clear();
                // With no model, the tips layout is shown and the confirm button and device panel
                // are hidden.
                if (model == null || model.equals("")) {
                   tipsLay.setVisibility(View.VISIBLE);
                    ok_send_order.setVisibility(View.GONE);
                    equiment_lay.setVisibility(View.GONE);
                    return;
                }
                ids = model.getId();
                // A non-null device id selects the device panel; otherwise the same tips layout as
                // for a missing model is shown.
                if (model.getDeviceId() != null) {
                    tipsLay.setVisibility(View.GONE);
                    ok_send_order.setVisibility(View.VISIBLE);
                    equiment_lay.setVisibility(View.VISIBLE);

                    if (model.getDeviceId() != null && !model.getDeviceId().equals("") ) {
                        equ_number.setText("设备编号：" + model.getDeviceId());
                    }

                    try {
                        // If the logo fails to load, Glide shows the placeholder resource instead.
                        Glide.with(context).load(model.getDeviceLogo()).asBitmap().error(R.mipmap.device_list_no_img).into(equiment_img);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    try {
                        // Without projects the method returns before a new adapter is built, so
                        // the grid is not rebuilt.
                        if (model.getProject() == null || model.getProject().equals("")) {
                            return;
                        }
                        projectList.addAll(model.getProject());
                        adapter = new RepairPartslAdapter(SqcanDeviceBaoActivity.this, projectList);
                        innerGridView.setAdapter(adapter);
                    }catch (Exception e){};

                }else {
                    tipsLay.setVisibility(View.VISIBLE);
                    ok_send_order.setVisibility(View.GONE);
                    equiment_lay.setVisibility(View.GONE);
                }
            }

            // Load errors are ignored; the views keep their current visibility.
            @Override
            public void onError(Response response, int errorCode, String msg, Exception e) {
            }
        });

    }

    /**
     * Builds a "project" array of name and state objects for each selected item with state "1",
     * paired with the record id; with two chosen items the array holds two objects.
     */
    public void userSetUpdate() {
        try {
            Map<String, Object> parmas = new HashMap<>();
            parmas.put("device_type", Constant.device_type);
            parmas.put("token", SharedPreferencesUtils.getSharedPreferences(Constant.token, ""));

            JSONObject jsondata = new JSONObject();
            JSONArray array = new JSONArray();
            for (MaintenancekModel.ProjectBean modle : selectList) {
                if(modle.getState().equals("1")){
                    array.put(new JSONObject().put("name", modle.getName()).put("state", modle.getState()));
                }
            }
            jsondata.put("id", ids);
            jsondata.put("project", array);
            parmas.put("jsonText", jsondata.toString());

            DeviceListervice.updateMaintenancekByDeviceId(context, parmas, new ResponseCallback<Map>() {
                @Override
                public void onSuccess(Map deviceModelResult) {
                    // On success the record is requested again and the activity finishes.
                    getMaintenancek();
                    finish();
                }

                @Override
                public void onError(Response response, int errorCode, String msg, Exception e) {
                    // The server's message is shown as a toast and the screen stays open for
                    // another try.
                    ToastUtil.toast(context, msg);
                }
            });

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

}
