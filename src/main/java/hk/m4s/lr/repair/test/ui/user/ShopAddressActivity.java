/*
 * Shows the user's shipping addresses in a pull-to-refresh list that pages through the server ten
 * at a time. onResume, onRefresh and onLoadMore set pageNum and call getData with "1" to replace
 * the rows or "2" to append them. The callback edits the shared list the adapter was built on,
 * then notifies the adapter. Because onResume reloads page 0, coming back from the add-address
 * form shows the new entry.
 */
package hk.m4s.lr.repair.test.ui.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import framework.common.Constant;
import framework.common.baseui.UeBaseActivity;
import framework.common.zanetwork.core.ResponseCallback;
import framework.utils.SharedPreferencesUtils;

import hk.m4s.lr.repair.test.R;
import hk.m4s.lr.repair.test.model.AddressModel;
import hk.m4s.lr.repair.test.model.AddressModelResult;
import hk.m4s.lr.repair.test.service.address.AddressService;
import hk.m4s.lr.repair.test.ui.adapter.AddressListAdapter;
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

/**
 * 管理收货地址
 */
public class ShopAddressActivity extends UeBaseActivity implements View.OnClickListener, VListView.IXListViewListener {
    private VListView shop_listView;
    private TextView shop_et;
    private LinearLayout show_img;
    private ImageButton backs;
    private Context context;
    private TextView shop_delete;
    private Button add;
    private TextView shop_adrress_check;

    /**
     * Handed to the adapter once and changed only in place, so notifyDataSetChanged picks up new
     * rows.
     */
    private List<AddressModel> list = new ArrayList<>();
    private AddressListAdapter adpter;
    private String checked = "1";

    /**
     * Pages here start at 0.
     */
    private int pageNum = 0;
    private int pageSize = 10;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        baseSetContentView(R.layout.activity_shop_address);
        hiddenFooter();
        hiddenNewMessage();
        showGoBackBtn();
        setTitleText("管理收货地址");
        context = this;
        initView();
    }

    public void initView() {
        add = (Button) findViewById(R.id.add);
        shop_listView = (VListView) findViewById(R.id.address_list);
        add.setOnClickListener(this);
        shop_listView.setXListViewListener(this);
        adpter = new AddressListAdapter(this, list);
        shop_listView.setAdapter(adpter);
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.add://新增地址
                Intent nin = new Intent(this, AddAddressActivity.class);
                nin.putExtra("title_name","添加新地址");
                startActivity(nin);
                break;

            case R.id.show_backs:
                finish();
                break;
            default:
                break;

        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // onResume also follows onCreate, so this reset-and-replace is the screen's first load as
        // well.
        pageNum = 0;
        getData("1");
    }

    /**
     * 自己联网获取数据的
     */
    public void getData(final String refreshType) {
        // Request shape: device_type, saved token, and jsonText holding pageNum and pageSize.
        Map<String, Object> parmas = new HashMap<>();
        parmas.put("device_type", Constant.device_type);
        parmas.put("token", SharedPreferencesUtils.getSharedPreferences(Constant.token, ""));
        try {
            JSONObject jsondata = new JSONObject();
            jsondata.put("pageNum", pageNum);
            jsondata.put("pageSize", pageSize);
            parmas.put("jsonText", jsondata.toString());
        } catch (JSONException e) {
        }
        AddressService.expressAddressList(context, parmas, new ResponseCallback<AddressModelResult>() {
            @Override
            public void onSuccess(AddressModelResult deviceModelResult) {
                // Stops the refresh and load-more indicators first, even when the reply has no
                // list.
                onLoad();
                // A null list leaves the rows on screen unchanged.
                if (deviceModelResult.getList()!= null) {
                    switch (refreshType) {
                        case "1":
                            list.clear();
                            list.addAll(deviceModelResult.getList());
                            // A short page ends paging. For example, 7 rows against pageSize 10
                            // hides the footer and disables pull-up, while exactly 10 rows keeps
                            // pull-up on.
                            if (deviceModelResult.getList().size() < pageSize) {
                                shop_listView.removeFooterView();
                                shop_listView.setPullLoadEnable(false);//取消上拉
                            } else {
                                shop_listView.showFooterView();
                                shop_listView.setPullLoadEnable(true);
                            }
                            break;
                        case "2":
                            // Appends without clearing, so rows from earlier pages stay above.
                            list.addAll(deviceModelResult.getList());
                            if (deviceModelResult.getList().size() < pageSize) {
                                shop_listView.removeFooterView();
                                shop_listView.setPullLoadEnable(false);//取消上拉
                            }
                            break;
                    }
                    adpter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(Response response, int errorCode, String errorMsg, Exception e) {
                onLoad();
                if (refreshType.equals("2")) {
                    // Undoes the increment from onLoadMore so the next pull-up asks for the same
                    // page again.
                    pageNum--;
                }
            }
        });
    }

    /**
     * Ends both loading states and stamps the current time in yyyy-MM-dd HH:mm:ss form.
     */
    private void onLoad() {
        shop_listView.stopRefresh();
        shop_listView.stopLoadMore();
        Date data = new Date(System.currentTimeMillis());
        shop_listView.setRefreshTime(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(data));
    }

    @Override
    public void onRefresh() {
        // A refresh re-enables pull-up in case an earlier short page turned it off.
        shop_listView.setPullLoadEnable(true);
        pageNum = 0;
        getData("1");
    }

    @Override
    public void onLoadMore() {
        shop_listView.setPullRefreshEnable(true);
        // Advances before the request; onError rolls the value back if the request fails.
        pageNum++;
        getData("2");
    }
}
