/*
 * Lists common tools in a paged pull-to-refresh list using the same paging scheme as the tool-use
 * screen, but with no header action and no reload in onResume. The only automatic load is the
 * page-1 request from findBaseView. After that, onRefresh reloads page 1 and onLoadMore appends
 * the next page. The "id" extra is added to the request only when the saved ifadmin flag equals
 * "2". A missing list or a failed request shows the tips text.
 */
package hk.m4s.lr.repair.test.ui.user;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import framework.common.Constant;
import framework.common.baseui.UeBaseActivity;
import framework.common.zanetwork.core.ResponseCallback;
import framework.utils.SharedPreferencesUtils;

import hk.m4s.lr.repair.test.R;
import hk.m4s.lr.repair.test.model.CommonToolModel;
import hk.m4s.lr.repair.test.model.CommonToolModelResult;
import hk.m4s.lr.repair.test.service.user.MyService;
import hk.m4s.lr.repair.test.ui.adapter.ToolKitListAdapter;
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

public class ToolkitActivity extends UeBaseActivity implements VListView.IXListViewListener {
    private VListView vlist;
    private Context context;
    private TextView tipsText;
    /**
     * Pages start at 1; onRefresh resets to this value.
     */
    private int pageNum = 1;
    private int pageSize = 10;
    private ToolKitListAdapter equipmentListAdapter;
    private List<CommonToolModel> list = new ArrayList<>();
    private String type="1";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        baseSetContentView(R.layout.acyivity_toolkit_list);
        context=this;
        type=getIntent().getStringExtra("type");
        hiddenFooter();
        showGoBackBtn();
        setTitleText(getIntent().getStringExtra("title"));
        findBaseView();
    }

    private void findBaseView() {
            vlist = (VListView) findViewById(R.id.vlist);
            tipsText = (TextView) findViewById(R.id.tipsText);
            vlist.setXListViewListener(this);
            equipmentListAdapter = new ToolKitListAdapter(context, list);
            vlist.setAdapter(equipmentListAdapter);
            // The one automatic load, since there is no onResume override here to reload.
            getData("1");
    }

    private void onLoad() {
        vlist.stopRefresh();
        vlist.stopLoadMore();
        Date data = new Date(System.currentTimeMillis());
        vlist.setRefreshTime(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(data));
    }

    @Override
    public void onRefresh() {
            // Turns pull-up back on in case a short page disabled it.
            vlist.setPullLoadEnable(true);
            pageNum = 1;
            getData("1");
    }

    @Override
    public void onLoadMore() {
            vlist.setPullRefreshEnable(true);
            // Moves to the next page before requesting it; onError steps it back on failure.
            pageNum++;
            getData("2");
    }
    /**
     * Builds device_type, the saved token and a jsonText with paging fields, then asks
     * commonToolList for the page.
     */
    public void getData(final String refreshType) {
        Map<String, Object> parmas = new HashMap<String, Object>();
        parmas.put("device_type", Constant.device_type);
        parmas.put("token", SharedPreferencesUtils.getSharedPreferences(Constant.token, ""));
        try {
            JSONObject jsondata = new JSONObject();
            jsondata.put("pageNum", pageNum);
            jsondata.put("pageSize", pageSize);
            // The admin check here compares against "2". If the "id" extra is absent, the null
            // value leaves the key out of the JSON.
            if(SharedPreferencesUtils.getSharedPreferences(Constant.ifadmin, "").equals("2")){
                jsondata.put("id", getIntent().getStringExtra("id"));
            }
            parmas.put("jsonText", jsondata.toString());
        } catch (JSONException e) {
        }
        MyService.commonToolList(context, parmas, new ResponseCallback<CommonToolModelResult>() {
            @Override
            public void onSuccess(CommonToolModelResult deviceModelResult) {
                onLoad();
                // A null list keeps the current rows and shows the tips text.
                if (deviceModelResult.getList() != null) {
                    tipsText.setVisibility(View.GONE);
                    switch (refreshType) {
                        case "1":
                            list.clear();
                            list.addAll(deviceModelResult.getList());
                            // For example, 10 rows at pageSize 10 keeps the footer and pull-up on,
                            // while 3 rows turns both off.
                            if (deviceModelResult.getList().size() < pageSize) {
                                vlist.removeFooterView();
                                vlist.setPullLoadEnable(false);//取消上拉
                            } else {
                                vlist.showFooterView();
                                vlist.setPullLoadEnable(true);
                            }
                            break;
                        case "2":
                            list.addAll(deviceModelResult.getList());
                            // An appended short page also ends paging.
                            if (deviceModelResult.getList().size() < pageSize) {
                                vlist.removeFooterView();
                                vlist.setPullLoadEnable(false);//取消上拉
                            }
                            break;
                    }
                    equipmentListAdapter.notifyDataSetChanged();
                } else {
                    tipsText.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onError(Response response, int errorCode, String errorMsg, Exception e) {
                onLoad();
                // Restores the page number so the same page is asked for again.
                if (refreshType.equals("2")) {
                    pageNum--;
                }
                // Failures show the tips text, even if rows are already on screen.
                tipsText.setVisibility(View.VISIBLE);
            }
        });
    }
}
