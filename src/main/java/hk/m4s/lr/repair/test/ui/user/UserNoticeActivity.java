/*
 * Shows the user's system notices in a pull-to-refresh, load-more list backed by NoticeService.
 * getData fetches one page of pageSize items at pageNum, then either replaces newsList (mode "1")
 * or appends to it (mode "2") and refreshes the adapter that wraps that same list. onCreate,
 * onRefresh and onResume load page 1; onLoadMore moves to the next page and moves back if the
 * request fails. Tapping an unread notice reports it as read, and every tap opens the notice's
 * HTML page in WebViewActivity.
 */
package hk.m4s.lr.repair.test.ui.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import framework.common.Constant;
import framework.common.baseui.UeBaseActivity;
import framework.common.zanetwork.core.ResponseCallback;
import framework.utils.SharedPreferencesUtils;

import hk.m4s.lr.repair.test.R;
import hk.m4s.lr.repair.test.model.NoticeModel;
import hk.m4s.lr.repair.test.model.NoticeModelResult;
import hk.m4s.lr.repair.test.service.notice.NoticeService;
import hk.m4s.lr.repair.test.ui.adapter.UserNoticeAdapter;
import hk.m4s.lr.repair.test.ui.webview.WebViewActivity;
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

public class UserNoticeActivity extends UeBaseActivity implements VListView.IXListViewListener {
    private VListView vlist;
    /**
     * Shared by reference with the adapter, so it is changed in place with clear and addAll and
     * then followed by notifyDataSetChanged, never replaced.
     */
    private List<NoticeModel> newsList = new ArrayList<NoticeModel>();
    private UserNoticeAdapter adapter;
    Context context;
    private String lastId = "0";
    /**
     * 1-based page number sent to the server; pageSize also decides when the end is reached, since
     * a page with fewer than 10 items is taken as the last one.
     */
    private int pageNum = 1;
    private int pageSize = 10;
    private TextView tips_text;//标示

    private Handler handler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        baseSetContentView(R.layout.activity_user_notice);
        hiddenFooter();
        showGoBackBtn();
        setTitleText("系统消息");
        context = this;
        tips_text = (TextView) findViewById(R.id.tips_text);
        vlist = (VListView) findViewById(R.id.vlist);
        vlist.setXListViewListener(this);
        adapter = new UserNoticeAdapter(this, newsList);
        vlist.setAdapter(adapter);
        vlist.setOnItemClickListener(clickItem);
        onLoad();
        getData("1");


    }

    /**
     * Stops any running refresh or load-more indicator and stamps the header with the current
     * time; getData calls it after every response, success or error.
     */
    private void onLoad() {
        vlist.stopRefresh();
        vlist.stopLoadMore();
        Date data = new Date(System.currentTimeMillis());
        vlist.setRefreshTime(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA)
                .format(data));
    }

    @Override
    public void onRefresh() {
        // Turns load-more back on, since a short final page may have switched it off, and then
        // reloads from the first page.
        vlist.setPullLoadEnable(true);
        pageNum = 1;
        getData("1");
    }

    @Override
    protected void onResume() {
        super.onResume();
        pageNum = 1;
        getData("1");
    }

    @Override
    public void onLoadMore() {
        // pageNum is advanced before the request; the error path in getData undoes this, so a
        // retry asks for the same page.
        vlist.setPullRefreshEnable(true);
        pageNum++;
        getData("2");
    }

    AdapterView.OnItemClickListener clickItem = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
            // The click position is taken to be one more than the matching index in newsList,
            // hence i - 1.
            NoticeModel model = newsList.get(i - 1);
            // A null or empty readTime means unread. The read call runs in the background, and
            // when this screen resumes after the web view, onResume reloads page 1.
            if (model.getReadTime() == null || model.getReadTime().equals("")) {
                getSysNoticeRead(model.getId());
            }
            Intent aboutIntent = new Intent(UserNoticeActivity.this, WebViewActivity.class);
            aboutIntent.putExtra("title", "系统消息");
            aboutIntent.putExtra("show", "2");
            aboutIntent.putExtra("url", model.getHtmlUrl());
            startActivity(aboutIntent);
        }
    };

    public void getData(final String refreshType) {
        Map<String, Object> parmas = new HashMap<String, Object>();
        parmas.put("device_type", Constant.device_type);
        parmas.put("token", SharedPreferencesUtils.getSharedPreferences(Constant.token, ""));
        try {
            JSONObject jsondata = new JSONObject();
            jsondata.put("pageNum", pageNum);
            jsondata.put("pageSize", pageSize);
            jsondata.put("type", "4");
            jsondata.put("clientID", SharedPreferencesUtils.getSharedPreferences(Constant.userId, ""));
            parmas.put("jsonText", jsondata.toString());
        } catch (JSONException e1) {

        }
        NoticeService.sysNoticeList(context, parmas, new ResponseCallback<NoticeModelResult>() {
            @Override
            public void onSuccess(NoticeModelResult deviceModelResult) {
                onLoad();
                // A null list shows tips_text and leaves the current items and footer as they
                // were; a non-null list, even an empty one, hides it.
                if (deviceModelResult.getList() != null) {
                    tips_text.setVisibility(View.GONE);
                    switch (refreshType) {
                        case "1":
                            newsList.clear();
                            newsList.addAll(deviceModelResult.getList());
                            // A page shorter than pageSize means there are no more pages: 7 items
                            // with pageSize 10 removes the footer and turns off load-more, while
                            // exactly 10 keeps it on.
                            if (deviceModelResult.getList().size() < pageSize) {
                                vlist.removeFooterView();
                                vlist.setPullLoadEnable(false);
                            } else {
                                vlist.showFooterView();
                                vlist.setPullLoadEnable(true);
                            }
                            break;
                        case "2":
                            // Appends the page and touches the footer only if the page is short; a
                            // full page keeps load-more on for the next call.
                            newsList.addAll(deviceModelResult.getList());
                            if (deviceModelResult.getList().size() < pageSize) {
                                vlist.removeFooterView();
                                vlist.setPullLoadEnable(false);
                            }
                            break;
                    }
                    adapter.notifyDataSetChanged();
                } else {
                    tips_text.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onError(Response response, int errorCode, String errorMsg, Exception e) {
                onLoad();
                // Only load-more changes pageNum, so only that mode is rolled back; a failed
                // refresh stays on page 1.
                if (refreshType.equals("2")) {
                    pageNum--;
                }
            }
        });
    }

    /**
     * Marks one notice as read by its id; both callbacks are empty, so the result is neither
     * checked nor shown.
     */
    public void getSysNoticeRead(String id) {
        Map<String, Object> parmas = new HashMap<String, Object>();
        parmas.put("device_type", Constant.device_type);
        parmas.put("token", SharedPreferencesUtils.getSharedPreferences(Constant.token, ""));
        try {
            JSONObject jsondata = new JSONObject();
            jsondata.put("id", id);
            parmas.put("jsonText", jsondata.toString());
        } catch (JSONException e1) {

        }
        NoticeService.sysNoticeRead(context, parmas, new ResponseCallback<NoticeModelResult>() {
            @Override
            public void onSuccess(NoticeModelResult deviceModelResult) {

            }

            @Override
            public void onError(Response response, int errorCode, String errorMsg, Exception e) {

            }
        });
    }
}
