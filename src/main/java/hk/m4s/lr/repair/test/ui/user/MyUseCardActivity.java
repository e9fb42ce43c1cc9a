/*
 * Shows the user's electronic cards in two tabs: usable cards and a usage record. Both tabs share
 * one ListView and one UseCardAdapter over couponModelList. Switching tabs clears that list and
 * refills it with two locally built SelectCouponModel entries. The entries in the two tabs differ
 * only by state: "0" for usable and "1" for the record. onCreate must call showView before setting
 * the adapter, because showView looks up the list view. The adapter must exist before showSelect
 * runs, because showSelect notifies it.
 */
package hk.m4s.lr.repair.test.ui.user;

import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import framework.common.baseui.UeBaseActivity;

import hk.m4s.lr.repair.test.R;
import hk.m4s.lr.repair.test.model.SelectCouponModel;
import hk.m4s.lr.repair.test.ui.adapter.UseCardAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的电子E卡页面
 */
public class MyUseCardActivity extends UeBaseActivity {

    private Context context;
    /**
     * Backing list for the adapter, reused by both tabs.
     */
    private List<SelectCouponModel> couponModelList = new ArrayList<>();
    private List<SelectCouponModel> noSouponModelList = new ArrayList<>();
    private UseCardAdapter adapter;

    private LinearLayout clearBtn;
    private TextView clearTx;
    private TabLayout mTabLayout;
    private ListView selectCouponListView;
    private ListView noVlist;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Uses the same layout as MyUseCouponActivity, which provides the tabs, vlist, clearTx and
        // clearBtn views.
        baseSetContentView(R.layout.activity_use_coupon);
        hiddenFooter();
        showGoBackBtn();
        context = this;
        setTitleText("电子E卡");
        showView();
        adapter = new UseCardAdapter(context,couponModelList);
        selectCouponListView.setAdapter(adapter);
        // Fills the first tab directly. It was selected in showView before the listener was
        // attached, so no tab callback ran for it.
        showSelect();
    }

    public void showView(){
        mTabLayout = (TabLayout) findViewById(R.id.tabs);
        selectCouponListView = (ListView)findViewById(R.id.vlist);
        clearTx = (TextView)findViewById(R.id.clearTx);
        clearBtn = (LinearLayout)findViewById(R.id.clearBtn);
        // MODE_FIXED gives both tabs equal width instead of making them scroll.
        mTabLayout.setTabMode(TabLayout.MODE_FIXED);
        // Passing true selects this tab as it is added.
        mTabLayout.addTab(mTabLayout.newTab().setText("可使用"),true);
        mTabLayout.addTab(mTabLayout.newTab().setText("使用记录"));
        mTabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Positions follow the order of addTab: 0 is usable and 1 is the record.
                if(tab.getPosition() == 0){
                    showSelect();
                }else if(tab.getPosition() == 1){
                    showNoSelect();
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    //显示可使用的
    public void showSelect(){
        // Clearing first makes a tab switch replace the rows instead of appending, so the list
        // always ends with exactly two entries.
        couponModelList.clear();
        SelectCouponModel model = new SelectCouponModel();
        model.setCouponName("全场通用");
        model.setCouponPrice("100");
        model.setStartTime("2017-04-06");
        model.setEndTime("2017-08-09");
        // The state value is the only field that separates these entries from the ones built in
        // showNoSelect.
        model.setState("0");
        model.setCouponTips("本电子E卡在商城内全部商品购买");
        model.setCouponRule("本电子E卡在商城内全部商品购买");
        SelectCouponModel models = new SelectCouponModel();
        models.setCouponName("全场通用");
        models.setCouponPrice("200");
        models.setState("0");
        models.setStartTime("2017-04-06");
        models.setEndTime("2017-08-09");
        models.setCouponTips("本电子E卡在商城内全部商品购买");
        models.setCouponRule("本电子E卡在商城内全部商品购买");
        couponModelList.add(model);
        couponModelList.add(models);
        // Must follow the list changes so the ListView redraws with the new rows.
        adapter.notifyDataSetChanged();
    }

    //显示使用记录
    public void showNoSelect(){
        // Builds the same two entries as showSelect, with state "1" in place of "0".
        couponModelList.clear();
        SelectCouponModel model = new SelectCouponModel();
        model.setCouponName("全场通用");
        model.setCouponPrice("100");
        model.setStartTime("2017-04-06");
        model.setEndTime("2017-08-09");
        model.setState("1");
        model.setCouponTips("本电子E卡在商城内全部商品购买");
        model.setCouponRule("本电子E卡在商城内全部商品购买");
        SelectCouponModel models = new SelectCouponModel();
        models.setCouponName("全场通用");
        models.setCouponPrice("200");
        models.setStartTime("2017-04-06");
        models.setEndTime("2017-08-09");
        models.setState("1");
        models.setCouponTips("本电子E卡在商城内全部商品购买");
        models.setCouponRule("本电子E卡在商城内全部商品购买");
        couponModelList.add(model);
        couponModelList.add(models);
        adapter.notifyDataSetChanged();
    }
}
