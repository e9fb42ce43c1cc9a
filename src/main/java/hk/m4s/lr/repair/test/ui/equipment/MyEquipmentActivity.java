/*
 * Shows the devices the user is responsible for in a VListView that supports pull-to-refresh and
 * load-more. getData sends pageNum and pageSize as jsonText, along with the stored token and the
 * device type, to DeviceListervice.myDeviceList. A refreshType of "1" replaces the list and "2"
 * appends the next page. onRefresh resets to page 1, onLoadMore moves to the next page before the
 * request, and onError undoes that step. Tapping a row opens MyEquipmentDetailActivity with that
 * device and show set to "2".
 */
package hk.m4s.lr.repair.test.ui.equipment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import framework.common.Constant;
import framework.common.baseui.UeBaseActivity;
import framework.common.zanetwork.core.ResponseCallback;
import framework.utils.SharedPreferencesUtils;

import hk.m4s.lr.repair.test.R;
import hk.m4s.lr.repair.test.model.DeviceModel;
import hk.m4s.lr.repair.test.model.DeviceModelResult;
import hk.m4s.lr.repair.test.service.device.DeviceListervice;
import hk.m4s.lr.repair.test.ui.adapter.EquipmentListAdapter;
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

public class MyEquipmentActivity extends UeBaseActivity implements VListView.IXListViewListener {
    private Context context;
    private VListView vlist;
    private TextView tipsText;
    private EquipmentListAdapter equipmentListAdapter;
    private List<DeviceModel> list = new ArrayList<DeviceModel>();
    /**
     * pageNum is counted from 1. onLoadMore moves it forward, and onRefresh or onError moves it
     * back.
     */
    private int pageNum = 1, pageSize = 10;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        baseSetContentView(R.layout.acyivity_equipment_list);
        context = this;
        hiddenFooter();
        showGoBackBtn();
        setTitleText("我负责的设备");
        findBaseView();
    }

    private void findBaseView() {
        vlist = (VListView) findViewById(R.id.vlist);
        tipsText = (TextView) findViewById(R.id.tipsText);
        vlist.setXListViewListener(this);
        vlist.setOnItemClickListener(clickItem);
        equipmentListAdapter = new EquipmentListAdapter(context, list);
        vlist.setAdapter(equipmentListAdapter);
        // The first load runs as a refresh, so it clears the list and sets the footer state.
        getData("1");
    }

    /**
     * Called after both success and error, so that neither spinner keeps running. It also stamps
     * the current time, in yyyy-MM-dd HH:mm:ss format, as the last refresh time.
     */
    private void onLoad() {
        vlist.stopRefresh();
        vlist.stopLoadMore();
        Date data = new Date(System.currentTimeMillis());
        SimpleDateFormat sdf = new SimpleDateFormat(
                "yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        String time = sdf.format(data);
        vlist.setRefreshTime(time);
    }

    @Override
    public void onRefresh() {
        // Load-more is turned back on because an earlier short page may have turned it off.
        vlist.setPullLoadEnable(true);
        pageNum = 1;
        getData("1");
    }

    @Override
    public void onLoadMore() {
        vlist.setPullRefreshEnable(true);
        // The page number goes up before the request, so getData asks for the next page. onError
        // rolls it back if the request fails.
        pageNum++;
        getData("2");
    }

    AdapterView.OnItemClickListener clickItem = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position,
                                long rowId) {
            // position is offset by the list header
            DeviceModel deviceModel = list.get(position - 1);
            Intent aboutIntent = new Intent(MyEquipmentActivity.this, MyEquipmentDetailActivity.class);
            aboutIntent.putExtra("deviceModel", deviceModel);
            aboutIntent.putExtra("show", "2");
            startActivity(aboutIntent);
        }
    };

    public void getData(final String refreshType) {
        Map<String, Object> parmas = new HashMap<String, Object>();
        parmas.put("device_type", Constant.device_type);
        // If no token is stored, an empty string is sent.
        parmas.put("token", SharedPreferencesUtils.getSharedPreferences(Constant.token, ""));
        try {
            JSONObject jsondata = new JSONObject();
            jsondata.put("pageNum", pageNum);
            jsondata.put("pageSize", pageSize);
            parmas.put("jsonText", jsondata.toString());
        } catch (JSONException e) {
        }
        DeviceListervice.myDeviceList(context, parmas, new ResponseCallback<DeviceModelResult>() {
            @Override
            public void onSuccess(DeviceModelResult deviceModelResult) {
                onLoad();
                switch (refreshType) {
                    case "1":
                        list.clear();
                        if (deviceModelResult.getList() != null) {
                            tipsText.setVisibility(View.GONE);
                            list.addAll(deviceModelResult.getList());
                            // A page shorter than pageSize is treated as the last one. With
                            // pageSize 10, a page of 7 removes the footer and turns off load-more.
                            if (deviceModelResult.getList().size() < pageSize) {
                                vlist.removeFooterView();
                                vlist.setPullLoadEnable(false);
                            } else {
                                vlist.showFooterView();
                                vlist.setPullLoadEnable(true);
                            }
                        } else {
                            // With a null list, the list stays cleared and the empty tip is shown.
                            tipsText.setVisibility(View.VISIBLE);
                        }
                        break;
                    case "2":
                        if (deviceModelResult.getList() != null) {
                            list.addAll(deviceModelResult.getList());
                            if (deviceModelResult.getList().size() < pageSize) {
                                vlist.removeFooterView();
                                vlist.setPullLoadEnable(false);
                            }
                        }
                        break;
                }
                equipmentListAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Response response, int errorCode, String errorMsg, Exception e) {
                onLoad();
                // Undoes the increment from onLoadMore. For example, if page 3 fails, pageNum goes
                // back to 2, so the next load-more asks for page 3 again.
                if (refreshType.equals("2")) pageNum--;
                // The tip is shown on every error, even when earlier pages are still in the list.
                tipsText.setVisibility(View.VISIBLE);
            }
        });
    }


}
