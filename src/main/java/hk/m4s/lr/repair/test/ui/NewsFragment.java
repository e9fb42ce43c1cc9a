/*
 * Shows news columns as tabs and the entries of the selected column in a list. Once the activity
 * is created, it binds the views, fetches the columns and adds one tab per column. Selecting a tab
 * loads that column's entries into newsList and refreshes the adapter. Callbacks find data by
 * position: a tab position indexes columnList and a list row indexes newsList. Tapping an entry
 * opens WebViewActivity with its title and url.
 */
package hk.m4s.lr.repair.test.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import framework.common.Constant;
import framework.common.zanetwork.core.ResponseCallback;
import framework.utils.SharedPreferencesUtils;

import hk.m4s.lr.repair.test.R;
import hk.m4s.lr.repair.test.model.NewsModelResult;
import hk.m4s.lr.repair.test.model.NewsTabModelResult;
import hk.m4s.lr.repair.test.model.NewsTableModel;
import hk.m4s.lr.repair.test.service.news.NewsService;
import hk.m4s.lr.repair.test.ui.adapter.NewsListAdapter;
import hk.m4s.lr.repair.test.ui.webview.WebViewActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Response;

import org.json.JSONObject;

/**
 * 行业资讯fragment: 栏目 (tab) 与所选栏目的资讯, 点击资讯打开网页
 */
public class NewsFragment extends Fragment {
    private Context context;
    private TabLayout news_tabs;
    private ListView news_list;
    private TextView tips_text;
    /**
     * Filled once the columns arrive. Tab positions index into it, so its order must match the
     * order in which tabs were added.
     */
    private List<NewsTableModel> columnList = new ArrayList<>();
    /**
     * Given to the adapter at creation and afterwards only cleared and refilled in place, followed
     * by notifyDataSetChanged, so it is never reassigned.
     */
    private List<NewsModelResult.ListBean> newsList = new ArrayList<>();
    private NewsListAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // This method only inflates the layout. Views are looked up in onActivityCreated, so no
        // view field is usable before that runs.
        return inflater.inflate(R.layout.news_fragment_layout, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The hosting activity is used as context for the adapter and for every NewsService call.
        context = getActivity();
        news_tabs = (TabLayout) getView().findViewById(R.id.news_tabs);
        news_list = (ListView) getView().findViewById(R.id.news_list);
        tips_text = (TextView) getView().findViewById(R.id.news_tips);
        adapter = new NewsListAdapter(context, newsList);
        news_list.setAdapter(adapter);
        news_list.setOnItemClickListener(clickItem);
        // The listener is registered before getColumnList runs, so the selection made when the
        // first tab is added reaches it and loads that column.
        news_tabs.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Uses the tab position directly as an index into columnList, which holds because
                // tabs are added in list order. For example, the third tab (position 2) loads
                // columnList.get(2).getId().
                getNewList(columnList.get(tab.getPosition()).getId());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            // Reselecting a tab does nothing, so tapping the current tab again does not reload its
            // news.
            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // This runs last, after the adapter and the tab listener are in place, because its
        // callback adds tabs and the first one triggers a load.
        getColumnList();
    }

    /**
     * 资讯点击: 打开网页
     */
    AdapterView.OnItemClickListener clickItem = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // position is the tapped ListView row and indexes newsList directly, so it relies on
            // rows matching newsList order one to one.
            NewsModelResult.ListBean model = newsList.get(position);
            Intent newsIntent = new Intent(getActivity(), WebViewActivity.class);
            newsIntent.putExtra("title", model.getTitle());
            newsIntent.putExtra("url", model.getUrl());
            startActivity(newsIntent);
        }
    };

    /**
     * Builds the request parameters shared by both calls: device type, the stored token (with ""
     * passed as the default) and jsonText. A new map is built per call, so one request cannot
     * alter another's parameters.
     */
    private Map<String, Object> params() {
        Map<String, Object> parmas = new HashMap<>();
        parmas.put("device_type", Constant.device_type);
        parmas.put("token", SharedPreferencesUtils.getSharedPreferences(Constant.token, ""));
        // new JSONObject().toString() yields "{}", so jsonText is always an empty object here.
        parmas.put("jsonText", new JSONObject().toString());
        return parmas;
    }

    /**
     * 栏目: 第一个栏目自动选中
     */
    public void getColumnList() {
        // getcolumnList is passed only the shared params, with no column id.
        NewsService.getcolumnList(context, params(), new ResponseCallback<NewsTabModelResult>() {
            @Override
            public void onSuccess(NewsTabModelResult result) {
                // Null and empty both count as no columns. In that case only the tip is shown and
                // no tab is added, so no news request follows.
                if (result.getList() != null && result.getList().size() > 0) {
                    // Cleared and refilled in place before the tabs are built from it, so each tab
                    // index matches a list index.
                    columnList.clear();
                    columnList.addAll(result.getList());
                    for (NewsTableModel model : columnList) {
                        // Adding the first tab selects it, which fires onTabSelected and loads the
                        // first column's news. Later tabs are added unselected.
                        news_tabs.addTab(news_tabs.newTab().setText(model.getName()));
                    }
                } else {
                    tips_text.setVisibility(View.VISIBLE);
                }
            }

            // Errors change nothing on screen: no tabs are added and the tip stays as it was.
            @Override
            public void onError(Response response, int errorCode, String errorMsg, Exception e) {
            }
        });
    }

    /**
     * 栏目下的资讯
     *
     * @param columnId
     */
    public void getNewList(String columnId) {
        // columnId is passed to NewsService separately from the shared params.
        NewsService.getNewList(context, params(), columnId, new ResponseCallback<NewsModelResult>() {
            @Override
            public void onSuccess(NewsModelResult result) {
                // Cleared before copying so entries from the previously selected column never mix
                // with new ones. A null list leaves newsList empty.
                newsList.clear();
                if (result.getList() != null) {
                    newsList.addAll(result.getList());
                }
                // The tip shows only when the column has no entries: 0 items gives VISIBLE and 3
                // items gives GONE, which also hides a tip left over from an earlier empty column.
                tips_text.setVisibility(newsList.size() > 0 ? View.GONE : View.VISIBLE);
                // Called after newsList has been refilled so that the ListView redraws from the
                // new contents.
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Response response, int errorCode, String errorMsg, Exception e) {
            }
        });
    }
}
