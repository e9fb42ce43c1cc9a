/*
 * Shows one service request, taken from the "model" intent extra, as header fields and a paged
 * list of replies loaded from the server. Every confirm dialog reports back to onItemClick, so the
 * `select` field records which dialog is open: 1 cancels the task, 2 confirms a reply operation
 * started by showTips, and 3 dials a phone number. getData fills the shared newsList page by page
 * using pageNum and pageSize. businessOperation sends an operation and closes the screen when it
 * succeeds.
 */
package hk.m4s.lr.repair.test.ui.equipment;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import framework.common.Constant;
import framework.common.alertview.AlertView;
import framework.common.alertview.OnItemClickListener;
import framework.common.baseui.UeBaseActivity;
import framework.common.zanetwork.core.ResponseCallback;
import framework.utils.SharedPreferencesUtils;

import hk.m4s.lr.repair.test.R;
import hk.m4s.lr.repair.test.model.DeviceRepalyModel;
import hk.m4s.lr.repair.test.model.DeviceRepalyModelResult;
import hk.m4s.lr.repair.test.model.NoticeDeviceModel;
import hk.m4s.lr.repair.test.service.device.DeviceListervice;
import hk.m4s.lr.repair.test.ui.adapter.DeviceReplayAdapter;
import hk.m4s.lr.repair.test.utils.ToastUtil;
import hk.m4s.lr.repair.test.views.listview.VListView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class DeviceReplayActivity extends UeBaseActivity implements VListView.IXListViewListener, OnItemClickListener {

    private Context context;
    private LayoutInflater inflater;
    private TextView device_id, device_type, device_state, device_user, device_phone, device_address;
    private VListView vlist;
    private DeviceReplayAdapter replayAdapter;
    // 数据集合
    private List<DeviceRepalyModel> newsList = new ArrayList<DeviceRepalyModel>();
    /**
     * Zero-based page index. onLoadMore increments it, onRefresh resets it to 0, and a failed
     * load-more rolls it back.
     */
    private int pageNum = 0;
    private int pageSize = 10;
    private NoticeDeviceModel model;
    /**
     * Tells onItemClick which dialog was confirmed. Each dialog sets it just before it is shown,
     * because all of them share one click callback.
     */
    private int select = 1;
    /**
     * type and id hold the pending operation from showTips. phone starts as the model's contact
     * phone and callPhone can replace it.
     */
    String type, id, phone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        baseSetContentView(R.layout.activity_device_replay_layout);
        context = this;
        hiddenFooter();
        showGoBackBtn();
        showDelete();
        // If the extra is missing, model stays null, the header is left blank and no replies are
        // loaded.
        model = (NoticeDeviceModel) getIntent().getSerializableExtra("model");
        setTitleText("业务回复");
        findBaseView();
    }

    /**
     * 初始化View
     */
    void findBaseView() {
        device_id = (TextView) findViewById(R.id.device_id);
        device_type = (TextView) findViewById(R.id.device_type);
        device_state = (TextView) findViewById(R.id.device_state);
        device_user = (TextView) findViewById(R.id.device_user);
        device_phone = (TextView) findViewById(R.id.device_phone);
        device_address = (TextView) findViewById(R.id.device_address);
        vlist = (VListView) findViewById(R.id.vlist);
        //listener
        vlist.setXListViewListener(this);
        replayAdapter = new DeviceReplayAdapter(this, newsList);
        vlist.setAdapter(replayAdapter);
        if (model != null) {
            device_id.setText(model.getOrderNum());
            device_type.setText(model.getBusinessType());
            device_user.setText(model.getContact());
            phone = model.getContactPhone();
            device_phone.setText(model.getContactPhone());
            device_address.setText(model.getAddressInfo());
            // Maps the request state code to a label. Only state "3" hides the delete button. Any
            // other code leaves the state text unset, and getState() must not be null because
            // equals is called on it.
            if (model.getState().equals("3")) {
                hiddenDeleteBtn();
                device_state.setText("已完成");
            } else if (model.getState().equals("-1")) {
                device_state.setText("回复中");
                showDelete();
            } else if (model.getState().equals("1")) {
                device_state.setText("已回复");
                showDelete();
            } else if (model.getState().equals("2")) {
                device_state.setText("已取消");
                showDelete();
            }
            // The first load uses refresh mode with pageNum still 0.
            getData("1");
        }
        // The delete button opens the cancel confirmation. With select set to 1, confirming sends
        // operation "3" for this request's id.
        getDeleteBtn().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                select = 1;
                new AlertView("系统提示", "确认取消任务吗?", "取消", new String[]{"确定"}, null, DeviceReplayActivity.this,
                        AlertView.Style.Alert, DeviceReplayActivity.this).setCancelable(true).show();
            }
        });
    }

    @Override
    public void onItemClick(Object o, int position) {
        // The dialog has one other button, "确定", so position 0 is the confirmation.
        if (position != AlertView.CANCELPOSITION) {
            if (position == 0) {
                if (select == 1) {
                    // Operation "3" is the only type for which businessOperation also sends the
                    // request's businessType.
                    businessOperation("3", model.getId());
                } else if (select == 2) {
                    businessOperation(type, id);
                } else if (select == 3) {
                    if (phone != null && !phone.equals("")) {
                        // Without CALL_PHONE permission, this either opens the app's settings page
                        // (when a rationale should be shown) or asks for the permission with
                        // request code 1. Neither branch places the call; the call is made only
                        // when the permission is already granted.
                        if (ContextCompat.checkSelfPermission((Activity) context, Manifest.permission.CALL_PHONE) !=
                                PackageManager.PERMISSION_GRANTED) {
                            if (ActivityCompat.shouldShowRequestPermissionRationale((Activity) context, Manifest
                                    .permission.CALL_PHONE)) {
                                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                Uri uri = Uri.fromParts("package", context.getPackageName(), null);
                                intent.setData(uri);
                                context.startActivity(intent);
                            } else {
                                ActivityCompat.requestPermissions((Activity) context, new String[]{Manifest.permission
                                        .CALL_PHONE}, 1);
                            }
                        } else {
                            Intent phoneIntent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone));
                            context.startActivity(phoneIntent);
                        }
                    } else {
                        ToastUtil.toast(context, "电话不正确");
                    }
                }
            }
        }
    }

    /*
   加载停止
    */

    private void onLoad() {
        // Called on both success and failure, so the list's refresh and load-more indicators
        // always stop, and the refresh time is stamped with the current time.
        vlist.stopRefresh();
        vlist.stopLoadMore();
        // 获取当前系统时间
        Date data = new Date(System.currentTimeMillis());
        vlist.setRefreshTime(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(
                data));
    }

    /**
     * 下拉刷新
     */
    @Override
    public void onRefresh() {
        // A short page may have turned load-more off earlier, so it is turned back on before
        // reloading from page 0.
        vlist.setPullLoadEnable(true);
        pageNum = 0;
        getData("1");
    }

    /**
     * 上拉加载
     */
    @Override
    public void onLoadMore() {
        vlist.setPullRefreshEnable(true);
        pageNum++;
        getData("2");
    }

    /**
     * 请求网络
     * 1刷新,2加载更多
     */
    public void getData(final String refreshType) {
        // The request carries device_type, the stored token (empty if none), and jsonText holding
        // the paging values plus the model's type and id. model must be non-null here.
        Map<String, Object> parmas = new HashMap<>();
        parmas.put("device_type", Constant.device_type);
        parmas.put("token", SharedPreferencesUtils.getSharedPreferences(Constant.token, ""));
        try {
            JSONObject jsondata = new JSONObject();
            jsondata.put("pageNum", pageNum);
            jsondata.put("pageSize", pageSize);
            jsondata.put("type", model.getType());
            jsondata.put("id", model.getId());
            parmas.put("jsonText", jsondata.toString());
        } catch (JSONException e) {
        }
        DeviceListervice.businessRreplyList(context, parmas, new ResponseCallback<DeviceRepalyModelResult>() {
            @Override
            public void onSuccess(DeviceRepalyModelResult deviceModelResult) {
                onLoad();
                // "1" replaces the list and "2" appends to it. A page shorter than pageSize means
                // there is no more data. With pageSize 10, seven items remove the footer and turn
                // load-more off, while ten items keep both on.
                switch (refreshType) {
                    case "1":
                        // The list is cleared even when the server returns a null list, so the
                        // screen then shows no rows.
                        newsList.clear();
                        if (deviceModelResult.getList() != null) {
                            newsList.addAll(deviceModelResult.getList());
                            if (deviceModelResult.getList().size() < pageSize) {
                                vlist.removeFooterView();
                                vlist.setPullLoadEnable(false);
                            } else {
                                vlist.showFooterView();
                                vlist.setPullLoadEnable(true);
                            }
                        }
                        break;
                    case "2":
                        // A null list during load-more is treated as the end of the data.
                        if (deviceModelResult.getList() == null) {
                            vlist.removeFooterView();
                            vlist.setPullLoadEnable(false);
                            break;
                        }
                        newsList.addAll(deviceModelResult.getList());
                        if (deviceModelResult.getList().size() < pageSize) {
                            vlist.removeFooterView();
                            vlist.setPullLoadEnable(false);
                        }
                        break;
                }
                replayAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Response response, int errorCode, String errorMsg, Exception e) {
                onLoad();
                // Undoing the increment from onLoadMore means the next load-more asks for the same
                // page again.
                if (refreshType.equals("2")) pageNum--;
                ToastUtil.toast(context, errorMsg);
            }
        });
    }

    /**
     * Arms the confirmation for a reply operation. The price text becomes the dialog message, and
     * confirming calls businessOperation(type, id).
     */
    public void showTips(String type, String id, String price) {
        this.type = type;
        this.id = id;
        select = 2;
        new AlertView("提示", price, "取消", new String[]{"确定"}, null, this, AlertView.Style.Alert, this)
                .setCancelable(true).show();
    }

    /**
     * On success the screen closes. Errors are dropped without any message, and the screen stays
     * open.
     */
    public void businessOperation(final String type, String id) {
        Map<String, Object> parmas = new HashMap<>();
        parmas.put("device_type", Constant.device_type);
        parmas.put("token", SharedPreferencesUtils.getSharedPreferences(Constant.token, ""));
        try {
            JSONObject jsondata = new JSONObject();
            // businessType is sent only when cancelling, and it comes from the model's type.
            if (type.equals("3"))
                jsondata.put("businessType", model.getType());
            jsondata.put("type", type);
            jsondata.put("id", id);
            parmas.put("jsonText", jsondata.toString());
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
        DeviceListervice.businessOperation(context, parmas, new ResponseCallback<Map>() {
            @Override
            public void onSuccess(Map deviceModelResult) {
                finish();
            }

            @Override
            public void onError(Response response, int errorCode, String errorMsg, Exception e) {

            }
        });
    }

    /**
     * Asks to dial the current phone value, which findBaseView set to the model's contact phone.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.phoneLayout:
                select = 3;
                new AlertView("提示", "是否要拨打电话", "取消", new String[]{"确定"}, null, this, AlertView.Style
                        .Alert, this)
                        .setCancelable(true).show();
                break;
        }
    }

    /**
     * Replaces the stored phone with the given number before asking, so later dial confirmations
     * use this number.
     */
    public void callPhone(String callPhone) {
        select = 3;
        phone = callPhone;
        new AlertView("提示", "是否要拨打电话", "取消", new String[]{"确定"}, null, this, AlertView.Style
                .Alert, this)
                .setCancelable(true).show();
    }
}
