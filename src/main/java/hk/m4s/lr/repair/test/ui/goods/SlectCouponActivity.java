/*
 * Shows coupons in two tabs, usable and unusable, each backed by its own ListView, adapter and
 * list. onCreate first calls showView to find the views and build the tabs, then creates both
 * adapters and fills the usable list with showSelect. Selecting a tab shows its ListView, hides
 * the other and rebuilds that tab's list, so the data is refilled on every switch.
 */
package hk.m4s.lr.repair.test.ui.goods;

import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.ListView;

import framework.common.baseui.UeBaseActivity;

import hk.m4s.lr.repair.test.R;
import hk.m4s.lr.repair.test.model.SelectCouponModel;
import hk.m4s.lr.repair.test.ui.adapter.SelectNoCouponAdapter;
import hk.m4s.lr.repair.test.ui.adapter.SlectCouponAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 使用优惠券
 */
public class SlectCouponActivity extends UeBaseActivity {
    private SlectCouponAdapter adapter;
    private List<SelectCouponModel> couponModelList = new ArrayList<>();
    /**
     * Backing list for the unusable tab; only showNoSelect fills it.
     */
    private List<SelectCouponModel> noSouponModelList = new ArrayList<>();
    private ListView selectCouponListView,noVlist;
    private Context context;
    private TabLayout mTabLayout;
    private SelectNoCouponAdapter noCouponAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        baseSetContentView(R.layout.activity_select_coupon_layout);
        hiddenFooter();
        showGoBackBtn();
        context = this;
        setTitleText("使用优惠券");
        // Must run before the adapters are created, because it assigns the ListViews they are set
        // on.
        showView();
        adapter = new SlectCouponAdapter(context, couponModelList);
        selectCouponListView.setAdapter(adapter);
        noCouponAdapter = new SelectNoCouponAdapter(context,noSouponModelList);
        noVlist.setAdapter(noCouponAdapter);
        // The first tab is selected before any listener exists, so onTabSelected never fires for
        // it; this call does the first fill.
        showSelect();
    }

    public void showView() {
        mTabLayout = (TabLayout) findViewById(R.id.tabs);
        selectCouponListView = (ListView) findViewById(R.id.vlist);
        noVlist = (ListView) findViewById(R.id.noVlist);
        mTabLayout.setTabMode(TabLayout.MODE_FIXED);
        // Passing true selects this tab as it is added. The listener is set only afterwards, so
        // this selection triggers no callback.
        mTabLayout.addTab(mTabLayout.newTab().setText("可用优惠券"), true);
        mTabLayout.addTab(mTabLayout.newTab().setText("不可用优惠券"));
        mTabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Position 0 is the usable tab; any other position, here only 1, shows the
                // unusable one.
                if (tab.getPosition() == 0) {
                    noVlist.setVisibility(View.GONE);
                    selectCouponListView.setVisibility(View.VISIBLE);
                    // The listener is registered in showView before onCreate creates the adapters.
                    // This works because no tab change can be delivered until onCreate returns,
                    // and by then both adapters exist.
                    showSelect();
                } else {
                    noVlist.setVisibility(View.VISIBLE);
                    selectCouponListView.setVisibility(View.GONE);
                   showNoSelect();
                }
            }

            // Unselecting and reselecting a tab do nothing, so tapping the current tab again does
            // not refill its list.
            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    public void showSelect(){
        // Clearing before adding keeps exactly two coupons, however many times the tab is selected
        // again.
        couponModelList.clear();
        SelectCouponModel selectCouponModel = new SelectCouponModel();
        selectCouponModel.setCouponName("全场通用");
        selectCouponModel.setCouponPrice("100");
        selectCouponModel.setStartTime("2017-04-06");
        selectCouponModel.setEndTime("2017-08-09");
        selectCouponModel.setCouponTips("订单满1000元使用1张");
        selectCouponModel.setCouponRule("本券只能在购买指定商品时使用");


        SelectCouponModel selectCouponModel2 = new SelectCouponModel();
        selectCouponModel2.setCouponName("全场通用");
        selectCouponModel2.setCouponPrice("200");
        selectCouponModel2.setStartTime("2017-04-06");
        selectCouponModel2.setEndTime("2017-08-09");
        selectCouponModel2.setCouponTips("订单满500元使用1张");
        selectCouponModel2.setCouponRule("本券只能在购买指定商品时使用");
        couponModelList.add(selectCouponModel);
        couponModelList.add(selectCouponModel2);
        // Without this call the ListView keeps drawing the rows it had before the list was
        // refilled.
        adapter.notifyDataSetChanged();
    }

    public void showNoSelect(){
        // Mirrors showSelect for the unusable tab, refilling its own list and adapter.
        noSouponModelList.clear();
        SelectCouponModel selectCouponModel = new SelectCouponModel();
        selectCouponModel.setCouponName("全场通用");
        selectCouponModel.setCouponPrice("100");
        selectCouponModel.setStartTime("2017-04-06");
        selectCouponModel.setEndTime("2017-08-09");
        selectCouponModel.setCouponTips("订单满1000元使用1张");
        selectCouponModel.setCouponRule("本券只能在购买指定商品时使用");


        SelectCouponModel selectCouponModel2 = new SelectCouponModel();
        selectCouponModel2.setCouponName("全场通用");
        selectCouponModel2.setCouponPrice("200");
        selectCouponModel2.setStartTime("2017-04-06");
        selectCouponModel2.setEndTime("2017-08-09");
        selectCouponModel2.setCouponTips("订单满500元使用1张");
        selectCouponModel2.setCouponRule("本券只能在购买指定商品时使用");
        noSouponModelList.add(selectCouponModel);
        noSouponModelList.add(selectCouponModel2);
        // Notifies only the unusable-tab adapter; the usable list is untouched here.
        noCouponAdapter.notifyDataSetChanged();
    }
}
