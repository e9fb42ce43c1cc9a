/*
 * Lists service requests under four status tabs and loads them from the server page by page.
 * Choosing a tab maps it to a status code, resets paging and reloads. onResume reloads the first
 * page each time the screen comes back to the front. Pull-to-refresh and load-more share getData.
 * Tapping a row opens DeviceReplayActivity for that request.
 */
package hk.m4s.lr.repair.test.ui.equipment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;

import framework.common.Constant;
import framework.common.baseui.UeBaseActivity;
import framework.common.zanetwork.core.ResponseCallback;
import framework.utils.SharedPreferencesUtils;

import hk.m4s.lr.repair.test.R;
import hk.m4s.lr.repair.test.model.NoticeDeviceModel;
import hk.m4s.lr.repair.test.model.NoticeDeviceModelResult;
import hk.m4s.lr.repair.test.service.device.DeviceListervice;
import hk.m4s.lr.repair.test.ui.adapter.DeviceRequestsAdapter;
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

public class DeviceRequestsActivity extends UeBaseActivity implements VListView.IXListViewListener {

    private Context context;
    private LayoutInflater inflater;
    private TabLayout mTabLayout;
    private VListView vlist;
    private DeviceRequestsAdapter deviceRequestsAdapter;
    // 数据集合
    private List<NoticeDeviceModel> newsList = new ArrayList<NoticeDeviceModel>();
    // 标签标题
    private List<String> mTitleList = new ArrayList<String>();
    private int pageNum = 0;
    private int pageSize = 10;
    /**
     * Status filter sent to the server. It starts at "0", which matches the "全部" tab selected at
     * startup. Tabs 0 to 3 map to "-1", "1", "3" and "0".
     */
    private String type = "0";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        baseSetContentView(R.layout.activity_device_request_layout);
        context = this;
        hiddenFooter();
        showGoBackBtn();
        setTitleText("设备维护请求");
        findBaseView();
    }

    /**
     * 初始化View
     */
    void findBaseView() {
        mTitleList.add("未报价");
        mTitleList.add("已报价");
        mTitleList.add("已完成");
        mTitleList.add("全部");
        mTabLayout = (TabLayout) findViewById(R.id.tabs);
        vlist = (VListView) findViewById(R.id.vlist);
        //listener
        vlist.setXListViewListener(this);
        mTabLayout.addTab(mTabLayout.newTab().setText(mTitleList.get(0)));
        mTabLayout.addTab(mTabLayout.newTab().setText(mTitleList.get(1)));
        mTabLayout.addTab(mTabLayout.newTab().setText(mTitleList.get(2)));
        // The listener is registered after this, so selecting this tab here does not trigger a
        // load. The first load comes from onResume.
        mTabLayout.addTab(mTabLayout.newTab().setText(mTitleList.get(3)), true);
        mTabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The tab position is turned into a string before comparing it, so position 2
                // gives "2" and then type "3".
                String selectNum = String.valueOf(tab.getPosition());
                if (selectNum.equals("0")) {
                    type = "-1";
                } else if (selectNum.equals("1")) {
                    type = "1";
                } else if (selectNum.equals("2")) {
                    type = "3";
                } else if (selectNum.equals("3")) {
                    type = "0";
                }
                // A new filter always starts from the first page in refresh mode, so rows from the
                // previous tab are replaced.
                pageNum = 0;
                getData("1");
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        deviceRequestsAdapter = new DeviceRequestsAdapter(context, newsList);
        vlist.setAdapter(deviceRequestsAdapter);
        vlist.setOnItemClickListener(clickItem);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs at first display and whenever the screen returns to the front, for example after
        // DeviceReplayActivity closes itself once an operation succeeds.
        pageNum = 0;
        getData("1");
    }

    /**
     * 加载停止
     */
    private void onLoad() {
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
        // Turns load-more back on, since an earlier short page may have turned it off.
        vlist.setPullLoadEnable(true);
        pageNum = 0;
        getData("1");
    }

    /*
     * 上拉加载
     */
    @Override
    public void onLoadMore() {
        vlist.setPullRefreshEnable(true);
        // Advances to the next page. getData rolls this back if the request fails.
        pageNum++;
        getData("2");
    }

    /**
     * 请求网络
     * 1刷新,2加载更多
     */
    public void getData(final String refreshType) {
        // Same request format as the reply list, except that jsonText holds only the paging values
        // and the tab's status filter.
        Map<String, Object> parmas = new HashMap<>();
        parmas.put("device_type", Constant.device_type);
        parmas.put("token", SharedPreferencesUtils.getSharedPreferences(Constant.token, ""));
        try {
            JSONObject jsondata = new JSONObject();
            jsondata.put("pageNum", pageNum);
            jsondata.put("pageSize", pageSize);
            jsondata.put("type", type);
            parmas.put("jsonText", jsondata.toString());
        } catch (JSONException e) {
        }
        DeviceListervice.deviceBusinessList(context, parmas, new ResponseCallback<NoticeDeviceModelResult>() {
            @Override
            public void onSuccess(NoticeDeviceModelResult deviceModelResult) {
                onLoad();
                switch (refreshType) {
                    case "1":
                        newsList.clear();
                        if (deviceModelResult.getList() != null) {
                            newsList.addAll(deviceModelResult.getList());
                            // Fewer rows than pageSize marks the last page. With pageSize 10, four
                            // rows remove the footer and stop load-more.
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
                        // A null list on load-more ends paging without changing the rows already
                        // shown.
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
                deviceRequestsAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Response response, int errorCode, String errorMsg, Exception e) {
                onLoad();
                // Rolls back the page index so the next load-more retries the same page.
                if (refreshType.equals("2")) pageNum--;
                ToastUtil.toast(context, errorMsg);
            }
        });
    }

    /**
     * 监听事件
     */
    AdapterView.OnItemClickListener clickItem = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long rowId) {
            // 列表头部占第一行
            NoticeDeviceModel model = newsList.get(position - 1);
            Intent aboutIntent = new Intent(DeviceRequestsActivity.this, DeviceReplayActivity.class);
            // DeviceReplayActivity reads this back with getSerializableExtra under the same
            // "model" key.
            aboutIntent.putExtra("model", model);
            startActivity(aboutIntent);
        }

    };

}
