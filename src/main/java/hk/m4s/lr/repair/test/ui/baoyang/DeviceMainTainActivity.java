/*
 * Screen for sending a device maintenance order to service suppliers. On creation it loads the
 * user's maintenance orders into a picker overlay. Picking an order fetches the nearby suppliers
 * for it, shaped by the selected tab (one chosen supplier versus all suppliers) and by a
 * supplier-type toggle. Sending asks for confirmation through an AlertView and then pushes the
 * order with the chosen supplier ids. The shared fields id, agencyId, type, state and select carry
 * the user's choices between the click handlers, the network callbacks and the dialog callback, so
 * each handler reads what earlier taps stored.
 */
package hk.m4s.lr.repair.test.ui.baoyang;

import android.Manifest;
import android.app.ActionBar;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.design.widget.TabLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import framework.common.Constant;
import framework.common.alertview.AlertView;
import framework.common.alertview.OnItemClickListener;
import framework.common.baseui.UeBaseActivity;
import framework.common.zanetwork.core.ResponseCallback;
import framework.utils.SharedPreferencesUtils;

import hk.m4s.lr.repair.test.R;
import hk.m4s.lr.repair.test.model.LatModel;
import hk.m4s.lr.repair.test.model.MainInfoModel;
import hk.m4s.lr.repair.test.model.MaintenanceInfoModelResult;
import hk.m4s.lr.repair.test.model.MaintenanceModelResult;
import hk.m4s.lr.repair.test.model.MaintenanceModle;
import hk.m4s.lr.repair.test.service.device.DeviceListervice;
import hk.m4s.lr.repair.test.ui.adapter.DeviceMainListAdapter;
import hk.m4s.lr.repair.test.ui.adapter.DeviceSelectListAdapter;
import hk.m4s.lr.repair.test.ui.adapter.DeviceShopListAdapter;
import hk.m4s.lr.repair.test.ui.adapter.DeviceShowListAdapter;
import hk.m4s.lr.repair.test.utils.ToastUtil;
import hk.m4s.lr.repair.test.views.listview.InnerListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 功能描述：
 * 设备保养
 */
public class DeviceMainTainActivity extends UeBaseActivity implements View.OnClickListener, OnItemClickListener {
    private Context context;
    private InnerListView device_list;
    private ListView de_list, info_list, select_order;
    /**
     * Maintenance orders from the list request, shown by deviceSelectListAdapter in the order
     * picker.
     */
    private List<MaintenanceModle> list = new ArrayList<>();
    /**
     * Supplier rows for the current order. The same list backs both shopListAdapter and
     * deviceShowListAdapter, so each refill must notify both.
     */
    private List<MainInfoModel.ListBean> lists = new ArrayList<>();
    private RelativeLayout click_fanwei, click_shop, select_la, click_allShop;
    private DeviceMainListAdapter deviceMainListAdapter;
    private DeviceSelectListAdapter deviceSelectListAdapter;
    private DeviceShopListAdapter shopListAdapter;
    private TextView user_shop, fabu_fanwei, home_send_order, allS, brandS, ancyTips;
    private Button btn_confirm, btn_canle;
    private TabLayout mTabLayout;
    private View view;
    private LinearLayout show_content, show_img, showAncy;
    PopupWindow popupWindow;
    List<LatModel> latModelList = new ArrayList<>();
    /**
     * id is the chosen order and agencyId the chosen supplier; an empty string means nothing is
     * chosen, and every guard tests equals(""). shopName and fabuName hold the picked labels until
     * confirm copies them into the views.
     */
    private String id = "", shopName = "", fabuName = "", agencyId = "", pushArea = "";
    /**
     * type follows the tab: 1 is the single-supplier tab, 2 the all-suppliers tab. state is the
     * supplier-type toggle: brandS sets 1, allS sets 2. It is sent as supplierType only when type
     * is 2.
     */
    private int state = 1, type = 1;

    private LinearLayout select_ly;
    private DeviceShowListAdapter deviceShowListAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        baseSetContentView(R.layout.activity_main_tain);
        context = this;
        hiddenFooter();
        showGoBackBtn();
        setTitleText("设备保养");
        findBaseView();
    }

    /**
     * Binds views, registers this activity as the click listener, attaches adapters to the shared
     * lists and builds the two tabs. It then starts loading the maintenance orders, so the picker
     * fills asynchronously.
     */
    public void findBaseView() {
        device_list = (InnerListView) findViewById(R.id.select_device);
        click_fanwei = (RelativeLayout) findViewById(R.id.click_fanwei);
        click_shop = (RelativeLayout) findViewById(R.id.click_shop);
        select_la = (RelativeLayout) findViewById(R.id.select_la);
        click_allShop = (RelativeLayout) findViewById(R.id.click_allShop);
        showAncy = (LinearLayout) findViewById(R.id.showAncy);
        ancyTips = (TextView) findViewById(R.id.ancyTips);
        select_ly = (LinearLayout) findViewById(R.id.select_ly);
        mTabLayout = (TabLayout) findViewById(R.id.tabs);
        show_content = (LinearLayout) findViewById(R.id.show_content);
        fabu_fanwei = (TextView) findViewById(R.id.fabu_fanwei);
        user_shop = (TextView) findViewById(R.id.user_shop);
        brandS = (TextView) findViewById(R.id.brandS);
        allS = (TextView) findViewById(R.id.allS);
        de_list = (ListView) findViewById(R.id.de_list);
        info_list = (ListView) findViewById(R.id.info_list);
        home_send_order = (TextView) findViewById(R.id.home_send_order);
        btn_confirm = (Button) findViewById(R.id.btn_confirm);
        btn_canle = (Button) findViewById(R.id.btn_canle);
        brandS.setOnClickListener(this);
        allS.setOnClickListener(this);
        btn_confirm.setOnClickListener(this);
        btn_canle.setOnClickListener(this);
        home_send_order.setOnClickListener(this);
        click_fanwei.setOnClickListener(this);
        click_shop.setOnClickListener(this);
        deviceSelectListAdapter = new DeviceSelectListAdapter(context, list);
        de_list.setAdapter(deviceSelectListAdapter);

        shopListAdapter = new DeviceShopListAdapter(context, lists);
        info_list.setAdapter(shopListAdapter);
        // device_list shows the same rows as info_list through a second adapter. Tapping a row
        // there offers a phone call instead of selecting a supplier.
        deviceShowListAdapter = new DeviceShowListAdapter(context, lists);
        device_list.setAdapter(deviceShowListAdapter);
        mTabLayout.setTabMode(TabLayout.MODE_FIXED);
        // Passing true selects the first tab, which matches the initial type = 1.
        mTabLayout.addTab(mTabLayout.newTab().setText("指定商家"), true);
        mTabLayout.addTab(mTabLayout.newTab().setText("所有商家"));
        mTabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Tab 0 shows the single-supplier row; tab 1 shows the all-suppliers row and the
                // showAncy area.
                if (tab.getPosition() == 0) {
                    type = 1;
                    click_shop.setVisibility(View.VISIBLE);
                    click_allShop.setVisibility(View.GONE);
                    showAncy.setVisibility(View.GONE);
                } else {
                    type = 2;
                    click_shop.setVisibility(View.GONE);
                    click_allShop.setVisibility(View.VISIBLE);
                    showAncy.setVisibility(View.VISIBLE);
                }
                // Suppliers depend on the tab's type, so they are reloaded only once an order
                // exists; with no order the tab change only toggles visibility.
                if (!id.equals("")) {
                    deviceMaintenanceInfos(id);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        deviceMaintenanceList();
        de_list.setOnItemClickListener(clickItem);
        info_list.setOnItemClickListener(clickItems);
        device_list.setOnItemClickListener(clickItemss);
    }

    /**
     * Handles taps in the order picker. It is also wired to the popup list in showWindow.
     */
    AdapterView.OnItemClickListener clickItem = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            MaintenanceModle deviceModel = list.get(position);
            // Stores the tapped position in the adapter's flag and redraws so the adapter can
            // reflect the choice.
            deviceSelectListAdapter.flag = position;
            deviceSelectListAdapter.notifyDataSetChanged();
            // Acts only while the overlay was opened for orders (select 0). Tapping an order sets
            // id and fabuName at once and fetches its suppliers, before confirm is pressed.
            if (select == 0) {
                fabuName = deviceModel.getMaintenanceOrder();
                // The parameter named id shadows the field, so the field is reached through the
                // outer instance.
                DeviceMainTainActivity.this.id = deviceModel.getId();
                deviceMaintenanceInfos(DeviceMainTainActivity.this.id);
            }
        }
    };
    /**
     * Handles taps in the supplier picker. It records the supplier's name and id for confirm and
     * send without any request.
     */
    AdapterView.OnItemClickListener clickItems = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            MainInfoModel.ListBean deviceModel = lists.get(position);
            shopName = deviceModel.getName();
            // The supplier id is kept as a string so the empty-string check in the send branch can
            // tell whether a supplier was chosen.
            agencyId = String.valueOf(deviceModel.getSupplierId());
            shopListAdapter.flag = position;
            shopListAdapter.notifyDataSetChanged();
        }
    };


    /**
     * Dispatches every registered click. Several branches set select before the overlay or dialog
     * opens, and later taps read it to know which choice they apply to.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            // Switching to the second supplier type: the two compound icons swap, and suppliers
            // are refetched with supplierType 2 when an order exists.
            case R.id.allS:
                state = 2;
                Drawable dra = getResources().getDrawable(R.mipmap.checked_hover);
                // setCompoundDrawables uses the drawable's own bounds, so they are set to the
                // intrinsic minimum size first or the icon would not show.
                dra.setBounds(0, 0, dra.getMinimumWidth(), dra.getMinimumHeight());
                allS.setCompoundDrawables(dra, null, null, null);

                Drawable drs = getResources().getDrawable(R.mipmap.check);
                drs.setBounds(0, 0, drs.getMinimumWidth(), drs.getMinimumHeight());
                brandS.setCompoundDrawables(drs, null, null, null);
                if (id.equals("")) {
                    ToastUtil.toast(context, "请选择保养单");
                } else {
                    deviceMaintenanceInfos(id);
                }

                break;
            case R.id.brandS:
                state = 1;
                Drawable drawable = getResources().getDrawable(R.mipmap.checked_hover);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                brandS.setCompoundDrawables(drawable, null, null, null);

                Drawable drawables = getResources().getDrawable(R.mipmap.check);
                drawables.setBounds(0, 0, drawables.getMinimumWidth(), drawables.getMinimumHeight());
                allS.setCompoundDrawables(drawables, null, null, null);
                if (id.equals("")) {
                    ToastUtil.toast(context, "请选择保养单");
                } else {
                    deviceMaintenanceInfos(id);
                }

                break;
            // Cancel clears only the choice the overlay was opened for (select 0 for the order,
            // otherwise the supplier), resets its label and hides the overlay.
            case R.id.btn_canle:
                if (select == 0) {
                    fabuName = "";
                    id = "";
                    select_la.setVisibility(View.GONE);
                    fabu_fanwei.setText("请选择保养单");
                } else {
                    shopName = "";
                    agencyId = "";
                    select_la.setVisibility(View.GONE);
                    user_shop.setText("请选择指定服务商户");
                }

                break;
            // Confirm only hides the overlay and shows the pending name. id or agencyId were
            // already stored by the item tap.
            case R.id.btn_confirm:
                if (select == 0) {
                    select_la.setVisibility(View.GONE);
                    fabu_fanwei.setText(fabuName);
                } else {
                    select_la.setVisibility(View.GONE);
                    user_shop.setText(shopName);
                }
                break;
            // Opening the order picker sets select 0 and discards any supplier choice, since
            // suppliers are tied to an order.
            case R.id.click_fanwei:
                select = 0;
                shopName = "";
                agencyId = "";
                select_la.setVisibility(View.VISIBLE);
                de_list.setVisibility(View.VISIBLE);
                info_list.setVisibility(View.GONE);
                break;
            // The supplier picker needs an order. Without one it only prompts; with one it shows
            // the overlay and fetches suppliers through deviceMaintenanceInfo, which sends no
            // supplierType.
            case R.id.click_shop:
                select = 1;
                de_list.setVisibility(View.GONE);
                info_list.setVisibility(View.VISIBLE);
                if (id.equals("")) {
                    ToastUtil.toast(context, "请选择保养单");
                } else {
                    select_la.setVisibility(View.VISIBLE);
                    deviceMaintenanceInfo(id);
                }

                break;
            // Sending needs an order. On the single-supplier tab it also needs agencyId; on the
            // all-suppliers tab it checks state instead. select is set to 1 before the dialog so
            // its confirm button triggers the push.
            case R.id.home_send_order:
                if (id.equals("")) {
                    ToastUtil.toast(context, "请选择保养单");
                } else {
                    if (type == 1) {
                        if (agencyId.equals("")) {
                            ToastUtil.toast(context, "请选择服务商户");
                        } else {
                            select = 1;
                            new AlertView("提示", "您真的确认将本次保养任务发出去吗?发送成功后,周边服务商会报价给您，您会在通知中收到消息.", "取消", new String[]{"确定"}, null, this, AlertView.Style.Alert, this).setCancelable(true).show();
                        }

                    } else {
                        if (state == 0) {
                            ToastUtil.toast(context, "请选择服务商户");
                        } else {
                            select = 1;
                            new AlertView("提示", "您真的确认将本次保养任务发出去吗?发送成功后,周边服务商会报价给您，您会在通知中收到消息.", "取消", new String[]{"确定"}, null, this, AlertView.Style.Alert, this).setCancelable(true).show();
                        }
                    }

                }
                break;
        }
    }

    /**
     * Shared mode flag read by the picker, the overlay buttons and the dialog callback: 0 means
     * the order picker is open, 1 means the supplier picker or a send confirmation, and 2 means a
     * call confirmation. It starts at 1, so order taps are ignored until click_fanwei sets 0.
     */
    int select = 1;
    /**
     * Phone number of the last supplier row tapped in device_list, read when the call dialog is
     * confirmed.
     */
    String phone;

    /**
     * AlertView callback shared by the send and call dialogs. select decides which action the
     * confirm button runs.
     */
    @Override
    public void onItemClick(Object o, int position) {
        // Cancel is ignored. Position 0 is the single confirm button, the only entry in the button
        // array.
        if (position != AlertView.CANCELPOSITION) {
            switch (position) {
                case 0:
                    if (select == 1) {
                        deviceMaintenancePush();
                    } else if (select == 2) {
                        // A null or empty number shows an error toast instead of dialing.
                        if (phone != null && !phone.equals("")) {
                            if (ContextCompat.checkSelfPermission((Activity) context, Manifest.permission.CALL_PHONE) !=
                                    PackageManager.PERMISSION_GRANTED) {
                                // Without the CALL_PHONE permission, it opens this app's system
                                // settings page when a rationale should be shown, and otherwise
                                // requests the permission with request code 1. Either way no call
                                // is placed on this tap.
                                if (ActivityCompat.shouldShowRequestPermissionRationale((Activity) context, Manifest.permission.CALL_PHONE)) {
                                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                    Uri uri = Uri.fromParts("package", context.getPackageName(), null);
                                    intent.setData(uri);
                                    context.startActivity(intent);
                                } else {
                                    ActivityCompat.requestPermissions((Activity) context, new String[]{Manifest.permission.CALL_PHONE}, 1);
                                }
                            } else {
                                // ACTION_CALL dials directly using the tel: URI, which is why the
                                // permission is checked first.
                                Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone));
                                context.startActivity(intent);
                            }
                        } else {
                            ToastUtil.toast(context, "电话不正确");
                        }
                    }

                    break;
            }
        }
    }

    /**
     * Fetches the user's maintenance orders. Each request in this class sends device_type, the
     * stored token (empty string if none) and a JSON body under jsonText.
     */
    public void deviceMaintenanceList() {
        Map<String, Object> parmas = new HashMap<>();
        parmas.put("device_type", Constant.device_type);
        parmas.put("token", SharedPreferencesUtils.getSharedPreferences(Constant.token, ""));
        try {
            JSONObject jsondata = new JSONObject();
            // An empty JSONObject serialises to "{}", so this request carries no filters.
            parmas.put("jsonText", jsondata.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        DeviceListervice.deviceMaintenanceList(context, parmas, new ResponseCallback<MaintenanceModelResult>() {
            @Override
            public void onSuccess(MaintenanceModelResult accountModel) {
                // The list is cleared before the null check, so a null result leaves the picker
                // empty after the next redraw. Errors are ignored, leaving the old list.
                list.clear();
                if (accountModel.getList() != null) {
                    list.addAll(accountModel.getList());
                    deviceSelectListAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(Response response, int errorCode, String errorMsg, Exception e) {

            }

        });
    }

    /**
     * Fetches suppliers for an order when the supplier picker opens. It sends the order id, the
     * current type and the stored coordinates, but no supplierType.
     */
    public void deviceMaintenanceInfo(String id) {
        Map<String, Object> parmas = new HashMap<>();
        parmas.put("device_type", Constant.device_type);
        parmas.put("token", SharedPreferencesUtils.getSharedPreferences(Constant.token, ""));
        try {
            JSONObject jsondata = new JSONObject();
            jsondata.put("id", id);
            jsondata.put("type", type);
            // Coordinates are read as strings from preferences under "Latitude" and "Longitude",
            // defaulting to empty strings when absent.
            jsondata.put("lat", SharedPreferencesUtils.getSharedPreferences("Latitude", ""));
            jsondata.put("lng", SharedPreferencesUtils.getSharedPreferences("Longitude", ""));
            parmas.put("jsonText", jsondata.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        DeviceListervice.deviceMaintenanceInfo(context, parmas, new ResponseCallback<MainInfoModel>() {
            @Override
            public void onSuccess(MainInfoModel accountModel) {
                // Suppliers are replaced, not appended. Content and the send button become visible
                // only for a non-null list, and nothing here hides them again.
                lists.clear();
                if (accountModel.getList() != null) {
                    show_content.setVisibility(View.VISIBLE);
                    home_send_order.setVisibility(View.VISIBLE);
                    lists.addAll(accountModel.getList());
                }
                // Both adapters share lists, so both are notified even when the result was null.
                shopListAdapter.notifyDataSetChanged();
                deviceShowListAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Response response, int errorCode, String errorMsg, Exception e) {

            }

        });
    }

    /**
     * Fetches suppliers for an order after an order tap, a tab change or a supplier-type toggle.
     * It uses the same service call as deviceMaintenanceInfo, adds supplierType and drives the
     * ancyTips hint.
     */
    public void deviceMaintenanceInfos(String id) {
        Map<String, Object> parmas = new HashMap<>();
        parmas.put("device_type", Constant.device_type);
        parmas.put("token", SharedPreferencesUtils.getSharedPreferences(Constant.token, ""));
        try {
            JSONObject jsondata = new JSONObject();
            jsondata.put("id", id);
            jsondata.put("type", type);
            // supplierType carries state only on the all-suppliers tab; on the other tab it is an
            // empty string. Example: tab 2 with allS chosen sends type 2 and supplierType 2.
            if (type == 2) {
                jsondata.put("supplierType", state);
            } else {
                jsondata.put("supplierType", "");
            }
            jsondata.put("lat", SharedPreferencesUtils.getSharedPreferences("Latitude", ""));
            jsondata.put("lng", SharedPreferencesUtils.getSharedPreferences("Longitude", ""));
            parmas.put("jsonText", jsondata.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        DeviceListervice.deviceMaintenanceInfo(context, parmas, new ResponseCallback<MainInfoModel>() {
            @Override
            public void onSuccess(MainInfoModel accountModel) {
                lists.clear();
                // ancyTips is shown for an empty or null list and hidden when at least one
                // supplier is returned.
                if (accountModel.getList() != null) {
                    if (accountModel.getList().size() > 0) {
                        ancyTips.setVisibility(View.GONE);
                    } else {
                        ancyTips.setVisibility(View.VISIBLE);
                    }
                    show_content.setVisibility(View.VISIBLE);
                    home_send_order.setVisibility(View.VISIBLE);
                    lists.addAll(accountModel.getList());
                } else {
                    ancyTips.setVisibility(View.VISIBLE);
                }
                deviceShowListAdapter.notifyDataSetChanged();
                shopListAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Response response, int errorCode, String errorMsg, Exception e) {

            }

        });
    }

    /**
     * Shows the order list in a drop-down popup anchored to parent. The popup and its list are
     * inflated once, then reused on later calls.
     */
    private void showWindow(View parent) {

        if (popupWindow == null) {
            LayoutInflater layoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = layoutInflater.inflate(R.layout.slect_layout, null);
            select_order = (ListView) view.findViewById(R.id.select_order);
            popupWindow = new PopupWindow(view, ActionBar.LayoutParams.MATCH_PARENT, 350);

        }
        select_order.setAdapter(deviceSelectListAdapter);
        select_order.setOnItemClickListener(clickItem);
        popupWindow.setFocusable(true);
        // Focusable with a background drawable set, so outside touches and back dismiss the popup.
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        WindowManager windowManager = (WindowManager) getSystemService(
                Context.WINDOW_SERVICE);
        // Horizontal offset: half the display width minus half the popup width. With a 1080-pixel
        // display and the stored MATCH_PARENT width of -1, this is 540 - 0 = 540, since -1 / 2 is
        // 0 in integer math.
        int xPos = windowManager.getDefaultDisplay().getWidth() / 2 - popupWindow.getWidth() / 2;
        Log.i("coder", "xPos:" + xPos);
        popupWindow.showAsDropDown(parent, xPos, 0);
        select_order.setOnItemClickListener(clickItem);
    }

    /**
     * Tapping a row in device_list stores that supplier's phone number and sets select 2 before
     * the call dialog opens, so its confirm dials.
     */
    AdapterView.OnItemClickListener clickItemss = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            MainInfoModel.ListBean deviceModel = lists.get(position);
            phone = deviceModel.getPhone();
            select = 2;
            new AlertView("提示", "是否要拨打电话", "取消", new String[]{"确定"}, null, DeviceMainTainActivity.this, AlertView.Style.Alert, DeviceMainTainActivity.this).setCancelable(true).show();

        }
    };

    /**
     * Sends the chosen order to suppliers, then closes the screen on success.
     */
    public void deviceMaintenancePush() {
        Map<String, Object> parmas = new HashMap<>();
        parmas.put("device_type", Constant.device_type);
        parmas.put("token", SharedPreferencesUtils.getSharedPreferences(Constant.token, ""));
        try {
            JSONObject jsondata = new JSONObject();
            jsondata.put("id", id);
            // On the single-supplier tab, supplierId is a JSON array with the one chosen id
            // string, and it is left out if none was chosen.
            if (type == 1) {
                if (!agencyId.equals("")) jsondata.put("supplierId", new JSONArray().put(agencyId));
            } else {
                JSONArray jsonArray = new JSONArray();
                // On the all-suppliers tab, every supplier currently in lists is included, so the
                // most recent fetch decides the recipients.
                for (MainInfoModel.ListBean listBean : lists) {
                    jsonArray.put(listBean.getSupplierId());
                }
                // Here supplierId is the array's text, not the array itself, so the body holds a
                // string value rather than a nested array.
                jsondata.put("supplierId", jsonArray.toString());
            }

            parmas.put("jsonText", jsondata.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        DeviceListervice.deviceMaintenancePush(context, parmas, new ResponseCallback<MaintenanceInfoModelResult>() {
            @Override
            public void onSuccess(MaintenanceInfoModelResult accountModel) {
                // Success shows a toast and finishes the activity; errors are ignored and the
                // screen stays open.
                ToastUtil.toast(context, "操作成功");
                finish();
            }

            @Override
            public void onError(Response response, int errorCode, String errorMsg, Exception e) {

            }

        });
    }
}
