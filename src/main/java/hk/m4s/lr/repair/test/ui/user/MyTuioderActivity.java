/*
 * Shows the user's return and after-sale orders in a VListView. On creation it binds an adapter to
 * the shared orderList, turns off pull-refresh and load-more, and stamps the refresh time. It then
 * asks MyService for the orders, sending the device type and the stored token. A successful reply
 * with a non-null list refills orderList when the type is "1", turns load-more on only if a full
 * page arrived, and notifies the adapter. update() runs the same full reload.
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
import hk.m4s.lr.repair.test.model.MyOrderTuiModel;
import hk.m4s.lr.repair.test.service.user.MyService;
import hk.m4s.lr.repair.test.ui.adapter.MyTuiOderAdapter;
import hk.m4s.lr.repair.test.views.listview.VListView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import okhttp3.Response;

/**
 * Implements the list's listener so that VListView can call onRefresh and onLoadMore on this
 * activity.
 */
public class MyTuioderActivity extends UeBaseActivity implements VListView.IXListViewListener{
    private Gson mGson;

    private VListView vlist;
    private MyTuiOderAdapter myOderAdapter;
    private LinearLayout show_img;

    private int pageNum = 1;
    /**
     * pageSize is the full-page threshold: a reply with fewer items than this is treated as the
     * last page.
     */
    private int pageSize = 10;
    private String state ="";

    /**
     * The adapter holds this same list instance, so it is changed in place with clear and addAll;
     * assigning a new list here would leave the adapter showing the old one.
     */
    private List<MyOrderTuiModel.ListBean> orderList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        baseSetContentView(R.layout.activity_my_tui_order);

        hiddenFooter();

        showGoBackBtn();

        setTitleText("退换/售后");

        // Uses the same date pattern that onLoad uses for the refresh label.
        mGson = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create();
        findBaseView();

        vlist.setPullLoadEnable(false);
    }

    public void findBaseView() {
        show_img = (LinearLayout) findViewById(R.id.show_img);
        vlist = (VListView) findViewById(R.id.vlist);
        vlist.setXListViewListener(this);
        vlist.setPullRefreshEnable(false);
        vlist.setPullLoadEnable(false);
        //设置适配器
        myOderAdapter = new MyTuiOderAdapter(MyTuioderActivity.this, orderList);
        vlist.setAdapter(myOderAdapter);
        // Stops both list indicators and sets the refresh-time label before the first request is
        // sent.
        onLoad();
        findUserReturnOrder("1");
    }

    /**
     * Ends any refresh or load-more animation and shows the current device time, formatted with
     * the CHINA locale, as the last refresh time.
     */
    private void onLoad() {
        vlist.stopRefresh();
        vlist.stopLoadMore();
        Date data = new Date(System.currentTimeMillis());
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(
                "yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        String tiem = simpleDateFormat.format(data);
        vlist.setRefreshTime(tiem);
    }

    @Override
    public void onRefresh() {
        vlist.setPullLoadEnable(false);
        // Resets paging to the first page.
        pageNum = 1;
    }
    protected void onResume(){
        super.onResume();
    }

    @Override
    public void onLoadMore() {
        vlist.setPullRefreshEnable(false);
        // Each load-more step moves to the next page number.
        pageNum++;
    }

    /**
     * A refreshType of "1" replaces the whole list. Other values leave orderList as it is but
     * still notify the adapter.
     */
    public void findUserReturnOrder(final String refreshType) {
        Map<String, Object> parmas = new HashMap<>();
        parmas.put("device_type", Constant.device_type);
        parmas.put("token", SharedPreferencesUtils.getSharedPreferences(Constant.token, ""));
        MyService.findUserReturnOrder(this, parmas, new ResponseCallback<MyOrderTuiModel>() {
            @Override
            public void onSuccess(MyOrderTuiModel myOderResModel) {
            onLoad();
            // A null list skips everything below, so neither the rows nor the placeholder view
            // change.
            if (myOderResModel.getList() != null) {
                switch (refreshType) {
                    case "1":
                        // Clearing before addAll keeps a reload from duplicating rows.
                        orderList.clear();
                        if (myOderResModel.getList() != null) {
                            //自己定义刷新完数据之后的效果
                            show_img.setVisibility(View.GONE);
                            orderList.addAll(myOderResModel.getList());
                            // For example, 7 items (fewer than 10) removes the footer and disables
                            // load-more; exactly 10 enables it, because another page may exist.
                            if (myOderResModel.getList().size() < pageSize) {
                                vlist.removeFooterView();
                                vlist.setPullLoadEnable(false);
                            } else {
                                vlist.setPullLoadEnable(true);
                            }
                        } else {
                            show_img.setVisibility(View.VISIBLE);
                        }
                        break;
                    case "2":
                        break;
                    default:
                        break;
                }
                myOderAdapter.notifyDataSetChanged();
            }
            }

            @Override
            public void onError(Response response, int errorCode, String errorMsg, Exception e) {

            }
        });
    }

    /**
     * Reloads the first page from scratch, the same as the request made on creation.
     */
    public void update() {
        findUserReturnOrder("1");
    }

}
