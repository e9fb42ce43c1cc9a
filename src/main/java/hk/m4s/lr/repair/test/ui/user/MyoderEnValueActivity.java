/*
 * Sets up the review-center screen. onCreate binds a VListView with a MyEnValueOderAdapter over
 * orderList and stamps its refresh time. Nothing in this class loads orders. With pull-refresh and
 * load-more disabled, the IXListViewListener callbacks only reset or advance pageNum.
 */
package hk.m4s.lr.repair.test.ui.user;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.widget.LinearLayout;

import framework.common.baseui.UeBaseActivity;

import hk.m4s.lr.repair.test.R;
import hk.m4s.lr.repair.test.model.MyOrderModel;
import hk.m4s.lr.repair.test.ui.adapter.MyEnValueOderAdapter;
import hk.m4s.lr.repair.test.views.listview.VListView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 我的评价订单
 */
public class MyoderEnValueActivity extends UeBaseActivity implements VListView.IXListViewListener {


    private VListView vlist;
    private LinearLayout show_img;
    private int pageNum = 1;
    private int pageSize = 10;
    private MyEnValueOderAdapter myOderAdapter;
    private String state = "";
    private TabLayout tabLayout;
    private List<MyOrderModel.ListBean> orderList = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        baseSetContentView(R.layout.activity_my_envalue);
        hiddenFooter();
        showGoBackBtn();
        String title = getIntent().getStringExtra("title");
        state = getIntent().getStringExtra("state");
        setTitleText("评价中心");
        findBaseView();
        // Repeats the load-more disable from findBaseView; it must follow that call, since vlist
        // is assigned there.
        vlist.setPullLoadEnable(false);
    }

    public void findBaseView() {
        show_img = (LinearLayout) findViewById(R.id.show_img);
        vlist = (VListView) findViewById(R.id.vlist);

        vlist.setXListViewListener(this);
        vlist.setPullRefreshEnable(false);
        vlist.setPullLoadEnable(false);
        myOderAdapter = new MyEnValueOderAdapter(this, orderList);
        vlist.setAdapter(myOderAdapter);
        onLoad();


    }


    /**
     * Stops both list animations and writes the current time, formatted with Locale.CHINA, as the
     * header's last refresh time.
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
        // Returns paging to the first page; pageNum counts from 1.
        pageNum = 1;
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    public void onLoadMore() {

        // Disables pull-refresh while paging, then moves to the next page, e.g. 1 → 2.
        vlist.setPullRefreshEnable(false);

        pageNum = pageNum + 1;
    }
}
