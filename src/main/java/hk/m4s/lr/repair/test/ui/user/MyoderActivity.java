/*
 * Lists all of the user's orders in a VListView. onCreate binds the views, and onResume requests
 * the order list with the device type and stored token each time the screen returns to the
 * foreground. The success callback replaces orderList in place, toggles the empty placeholder and
 * tells the adapter to redraw. Pull-to-refresh and load-more are both switched off, so onRefresh
 * and onLoadMore only adjust pageNum and the list's enable flags. update re-runs the same request.
 */
package hk.m4s.lr.repair.test.ui.user;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import framework.common.Constant;
import framework.common.baseui.UeBaseActivity;
import framework.common.zanetwork.core.ResponseCallback;
import framework.utils.SharedPreferencesUtils;

import hk.m4s.lr.repair.test.R;
import hk.m4s.lr.repair.test.model.MyOrderModel;
import hk.m4s.lr.repair.test.service.user.MyService;
import hk.m4s.lr.repair.test.ui.adapter.MyOderAdapter;
import hk.m4s.lr.repair.test.views.listview.VListView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import okhttp3.Response;

public class MyoderActivity extends UeBaseActivity implements VListView.IXListViewListener {


    private VListView vlist;
    private LinearLayout show_img;
    private int pageNum = 1;
    private int pageSize = 10;
    private MyOderAdapter myOderAdapter;
    private String state = "";
    private List<MyOrderModel.ListBean> orderList = new ArrayList<>();
    private Gson mGson;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        baseSetContentView(R.layout.activity_my_order);
        hiddenFooter();
        showGoBackBtn();
        String title = getIntent().getStringExtra("title");
        state = getIntent().getStringExtra("state");
        setTitleText("全部订单");
        findBaseView();
        // Must run after findBaseView, because vlist is only assigned there.
        vlist.setPullLoadEnable(false);
        mGson = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create();

    }

    public void findBaseView() {
        show_img = (LinearLayout) findViewById(R.id.show_img);
        vlist = (VListView) findViewById(R.id.vlist);
        vlist.setXListViewListener(this);
        vlist.setPullRefreshEnable(false);
        vlist.setPullLoadEnable(false);
        myOderAdapter = new MyOderAdapter(this, orderList);
        vlist.setAdapter(myOderAdapter);
        // Called once at setup so the header shows a refresh time before any data arrives.
        onLoad();

    }


    /**
     * Ends any running refresh or load-more animation and stamps the header with the current local
     * time, formatted as year-month-day hour:minute:second.
     */
    private void onLoad() {
        vlist.stopRefresh();
        vlist.stopLoadMore();
        Date data = new Date(System.currentTimeMillis());
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        String date = simpleDateFormat.format(data);
        vlist.setRefreshTime(date);
    }

    @Override
    public void onRefresh() {
        vlist.setPullLoadEnable(false);
        pageNum = 1;
    }

    @Override
    protected void onResume() {
        super.onResume();

        findOrderListByUser();
    }

    @Override
    public void onLoadMore() {

        vlist.setPullRefreshEnable(false);

        pageNum = pageNum + 1;
    }


    //获取数据
    public void findOrderListByUser() {
        Map<String, Object> parmas = new HashMap<>();
        parmas.put("device_type", Constant.device_type);
        // If no token is stored, an empty string is put in its place and the request is still
        // built and sent.
        parmas.put("token", SharedPreferencesUtils.getSharedPreferences(Constant.token, ""));
        MyService.findOrderListByUser(this, parmas, new ResponseCallback<MyOrderModel>() {
            @Override
            public void onSuccess(MyOrderModel model) {
                onLoad();
                // Clearing first keeps repeated onResume fetches from duplicating rows.
                orderList.clear();
                // Only a null list shows the placeholder; an empty but non-null list hides it and
                // leaves the list blank.
                if (model.getList() != null) {
                    show_img.setVisibility(View.GONE);
                    orderList.addAll(model.getList());
                } else {
                    show_img.setVisibility(View.VISIBLE);
                }
                // orderList is mutated in place, so the adapter must be notified before the rows
                // redraw.
                myOderAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Response response, int errorCode, String errorMsg, Exception e) {

            }
        });
    }

    public void update() {
        findOrderListByUser();
    }
}
