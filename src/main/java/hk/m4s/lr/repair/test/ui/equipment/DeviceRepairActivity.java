/*
 * Lets the user publish a repair request for a device. On create it loads the user's maintenance
 * orders into a picker. The user chooses one order, and that order's details and candidate
 * merchants are fetched. The user then chooses a merchant and submits, which posts the request and
 * closes the screen. Shared fields carry the choices between click handlers and network callbacks:
 * id and fabuName come from the order list, agencyId and shopName from the merchant list,
 * brandType from the tab, state from the all-merchants filter, and type from the repair-mode
 * toggle. The select field tells the shared confirm and cancel buttons which picker is open.
 */
package hk.m4s.lr.repair.test.ui.equipment;

import android.Manifest;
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
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jph.takephoto.model.TImage;

import framework.common.Constant;
import framework.common.alertview.AlertView;
import framework.common.alertview.OnItemClickListener;
import framework.common.baseui.UeBaseActivity;
import framework.common.zanetwork.core.ResponseCallback;
import framework.utils.SharedPreferencesUtils;

import hk.m4s.lr.repair.test.R;
import hk.m4s.lr.repair.test.model.LatModel;
import hk.m4s.lr.repair.test.model.LatModelResult;
import hk.m4s.lr.repair.test.model.MainInfoModel;
import hk.m4s.lr.repair.test.model.MaintenanceInfoModelResult;
import hk.m4s.lr.repair.test.model.MaintenanceModelResult;
import hk.m4s.lr.repair.test.model.MaintenanceModle;
import hk.m4s.lr.repair.test.service.AccountSerive;
import hk.m4s.lr.repair.test.service.device.DeviceListervice;
import hk.m4s.lr.repair.test.ui.adapter.DeviceSelectListAdapter;
import hk.m4s.lr.repair.test.ui.adapter.DeviceShopListAdapter;
import hk.m4s.lr.repair.test.ui.adapter.DeviceShowListAdapter;
import hk.m4s.lr.repair.test.utils.ToastUtil;
import hk.m4s.lr.repair.test.views.listview.InnerListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 设备报修
 */
public class DeviceRepairActivity extends UeBaseActivity implements View.OnClickListener,OnItemClickListener {
    private TabLayout mTabLayout;
    private ImageView img1, img2, img3;//图片
    private RelativeLayout click_fanwei,click_shop,click_allShop,click_repair;//范围选择，指定商家，所有商家
    private ListView info_list;
    private ListView select_order;
    private Context context;
    private AlertView deAlertView;
    private ImageView show_photo;
    private DeviceShopListAdapter shopListAdapter;
    private Button btn_confirm,btn_canle;//提交，取消
    private ListView de_list;
    private TextView fabu_fanwei, user_repair, user_shop, home_send_order,device_id,shebeiName,shebeiStyleName,baoxiuTimeName,buyTimeName,gonghuoshopName,ancyTips;//维修单，报修方式，服务商户，发布
    InnerListView ancyList;
    private TextView baoS, brandS, allS;
    private LinearLayout show_content,showAncy;
    private List<TImage> imgList = new ArrayList<TImage>();
    private int selectCode=0;
    PopupWindow popupWindow;
    private int deletePotion=0;
    private String imgPath1="",imgPath2="",imgPath3="";
    private String imagLogo="",imagLogo2="",imagLogo3="";
    private View view;
    /**
     * Maintenance orders backing deviceSelectListAdapter; deviceMaintenanceList clears and refills
     * this same instance, so the adapter only needs notifyDataSetChanged.
     */
    private List<MaintenanceModle> list=new ArrayList<>();
    /**
     * Filled only by pusnFabu, which replaces its contents on each successful response.
     */
    List<LatModel> latModelList=new ArrayList<>();
    private DeviceSelectListAdapter deviceSelectListAdapter;
    private DeviceShowListAdapter deviceShowListAdapter;
    private RelativeLayout select_la;
    /**
     * Which picker the confirm and cancel buttons act on: 0 while the order picker is open, 1 for
     * the merchant picker, and 2 after a phone entry is tapped, which sends confirm and cancel
     * down their non-order branches.
     */
    private int select=0;
    /**
     * Supplier filter for all-merchants mode: brandS sets it to 1 and allS to 2; it is sent as
     * supplierType only when brandType is 2, and submission in that mode is refused while it is 0.
     */
    private int state=1;
    /**
     * Tab selection drives this: tab 0 gives 1 and tab 1 gives 2; it is also sent as "type" when
     * details are fetched.
     */
    private int brandType=1;//brandType=1 //指定商家  2 所有商家
    String phone;
    /**
     * Chosen maintenance order id; the empty string means no order, and every order-dependent
     * action checks for it before calling the server.
     */
    private String id="";
    /**
     * Repair mode sent on submit: user_repair sets "1" and baoS sets "2"; baoS is refused when
     * brandType is 2.
     */
    private String type="1";
    private String shopName="";
    private String description="";
    private String fabuName="";
    /**
     * Supplier id of the chosen merchant; empty means none, and in specified-merchant mode
     * submission requires it to be non-empty.
     */
    private String agencyId="";
    private String pushArea="";
    /**
     * Merchant entries from the last details response; shared by both merchant lists, their click
     * handlers and deviceMaintenancePush.
     */
    private List<MainInfoModel.ListBean> lists=new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        baseSetContentView(R.layout.activity_device_repair);
        context = this;
        hiddenFooter();
        showGoBackBtn();
        setTitleText("发布维修");
        // Views and deviceSelectListAdapter must exist before the order load starts, because its
        // success callback notifies that adapter.
        findBaseView();
        deviceMaintenanceList();
    }

    public void findBaseView() {
        click_fanwei=(RelativeLayout) findViewById(R.id.click_fanwei);
        click_shop=(RelativeLayout) findViewById(R.id.click_shop);
        click_allShop=(RelativeLayout) findViewById(R.id.click_allShop);
        click_repair=(RelativeLayout) findViewById(R.id.click_repair);
        mTabLayout = (TabLayout) findViewById(R.id.tabs);
        de_list = (ListView) findViewById(R.id.de_list);
        info_list = (ListView) findViewById(R.id.info_list);
        ancyList = (InnerListView) findViewById(R.id.ancyList);
        de_list.setOnItemClickListener(clickItem);
        info_list.setOnItemClickListener(clickItems);
        ancyList.setOnItemClickListener(clickItemss);
        select_la=(RelativeLayout)findViewById(R.id.select_la);
        showAncy=(LinearLayout)findViewById(R.id.showAncy);
        show_content=(LinearLayout)findViewById(R.id.show_content);
        fabu_fanwei=(TextView)findViewById(R.id.fabu_fanwei) ;
        user_repair=(TextView)findViewById(R.id.user_repair) ;
        user_shop=(TextView)findViewById(R.id.user_shop) ;
        ancyTips=(TextView)findViewById(R.id.ancyTips) ;
        home_send_order=(TextView)findViewById(R.id.home_send_order) ;
        device_id=(TextView)findViewById(R.id.device_id) ;
        shebeiName=(TextView)findViewById(R.id.shebeiName) ;
        shebeiStyleName=(TextView)findViewById(R.id.shebeiStyleName) ;
        baoxiuTimeName=(TextView)findViewById(R.id.baoxiuTimeName) ;
        buyTimeName=(TextView)findViewById(R.id.buyTimeName) ;
        gonghuoshopName=(TextView)findViewById(R.id.gonghuoshopName) ;
        btn_confirm=(Button)findViewById(R.id.btn_confirm);
        btn_canle=(Button)findViewById(R.id.btn_canle);
        baoS=(TextView) findViewById(R.id.baoS);
        brandS=(TextView) findViewById(R.id.brandS);
        allS=(TextView) findViewById(R.id.allS);
        baoS .setOnClickListener(this);
        brandS.setOnClickListener(this);
        allS.setOnClickListener(this);
        click_allShop.setOnClickListener(this);
        user_repair.setOnClickListener(this);
        btn_confirm.setOnClickListener(this);
        btn_canle.setOnClickListener(this);
        click_repair.setOnClickListener(this);
        home_send_order.setOnClickListener(this);
        click_fanwei.setOnClickListener(this);
        click_shop.setOnClickListener(this);
        // Binding the adapter to the shared list lets later in-place refills show without
        // re-binding.
        deviceSelectListAdapter=new DeviceSelectListAdapter(context,list);
        de_list.setAdapter(deviceSelectListAdapter);
        mTabLayout.setTabMode(TabLayout.MODE_FIXED);
        // The first tab is added already selected, matching the initial brandType of 1.
        mTabLayout.addTab(mTabLayout.newTab().setText("指定商家"), true);
        mTabLayout.addTab(mTabLayout.newTab().setText("所有商家"));
        mTabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Switching tabs swaps which merchant row is visible and shows the inline merchant
                // list only in all-merchants mode; it does not refetch, so lists keeps entries
                // from the previous mode until a details reload.
                if(tab.getPosition()==0){
                    brandType=1;
                    click_shop.setVisibility(View.VISIBLE);
                    click_allShop.setVisibility(View.GONE);
                    showAncy.setVisibility(View.GONE);
                }else {
                    brandType=2;
                    click_shop.setVisibility(View.GONE);
                    click_allShop.setVisibility(View.VISIBLE);
                    showAncy.setVisibility(View.VISIBLE);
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

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            // Opening the order picker drops any chosen merchant, since the merchant candidates
            // depend on the order.
            case R.id.click_fanwei:
                select=0;
                shopName="";
                agencyId="";
                select_la.setVisibility(View.VISIBLE);
                de_list.setVisibility(View.VISIBLE);
                info_list.setVisibility(View.GONE);
                break;
            // The merchant picker refetches details for the current order, so lists matches the
            // current brandType and filter.
            case R.id.click_shop:
                select=1;
                de_list.setVisibility(View.GONE);
                info_list.setVisibility(View.VISIBLE);
                if(id.equals("")){
                    ToastUtil.toast(context,"请选择维修单");
                }else {
                    select_la.setVisibility(View.VISIBLE);
                    deviceMaintenanceInfos(id);
                }
                break;
            case R.id.user_repair:
                type="1";
                // The selected option shows the checked_hover icon and the other shows check;
                // setBounds is needed because setCompoundDrawables uses the drawable's own bounds.
                Drawable drarepair = getResources().getDrawable(R.mipmap.checked_hover);
                drarepair.setBounds(0,0, drarepair.getMinimumWidth(), drarepair.getMinimumHeight());
                user_repair.setCompoundDrawables(drarepair, null, null, null);
                Drawable drbaoS = getResources().getDrawable(R.mipmap.check );
                drbaoS.setBounds(0,0, drbaoS.getMinimumWidth(), drbaoS.getMinimumHeight());
                baoS .setCompoundDrawables(drbaoS, null, null, null);
                break;
            // Submit requires an order. In specified-merchant mode it also needs a supplier id,
            // and in all-merchants mode it needs a nonzero state.
            case R.id.home_send_order:
                if(id.equals("")){
                    ToastUtil.toast(context,"请选择维修单");
                }else {
                    if(brandType==1){
                        if(agencyId.equals("")){
                            ToastUtil.toast(context,"请选择服务商户");
                        }else {
                            deviceMaintenancePush();
                        }
                    }else {
                        if(state==0){
                            ToastUtil.toast(context,"请选择服务商户");
                        }else {
                            deviceMaintenancePush();
                        }
                    }

                }
                break;
            // Confirm applies the open picker. For orders it shows the chosen name and loads that
            // order's details. For merchants only the label changes, because clickItems already
            // set agencyId.
            case R.id.btn_confirm:
                if(select==0){
                    select_la.setVisibility(View.GONE);
                    fabu_fanwei.setText(fabuName);
                    if(!id.equals("")){
                        deviceMaintenanceInfos(id);
                    }
                }else {
                    select_la.setVisibility(View.GONE);
                    user_shop.setText(shopName);
                }
                break;
            // Cancel clears the selection held by whichever picker is open and restores its
            // placeholder text.
            case R.id.btn_canle:
                if(select==0){
                    fabuName="";
                    id="";
                    select_la.setVisibility(View.GONE);
                    fabu_fanwei.setText("请选择维修单");
                }else {
                    shopName="";
                    agencyId="";
                    select_la.setVisibility(View.GONE);
                    user_shop.setText("请选择指定服务商户");
                }
                break;
            // Choosing the second filter stores state 2 and refetches, so the merchant list is
            // rebuilt with supplierType 2.
            case R.id.allS:
                state=2;
                Drawable dra = getResources().getDrawable(R.mipmap.checked_hover);
                dra.setBounds(0,0, dra.getMinimumWidth(), dra.getMinimumHeight());
                allS.setCompoundDrawables(dra, null, null, null);
                Drawable drs = getResources().getDrawable(R.mipmap.check );
                drs.setBounds(0,0, drs.getMinimumWidth(), drs.getMinimumHeight());
                brandS .setCompoundDrawables(drs, null, null, null);
                if(id.equals("")){
                    ToastUtil.toast(context,"请选择维修单");
                }else {
                    deviceMaintenanceInfos(id);
                }
                break;
            case R.id.baoS:
                // Warranty mode ("2") is only accepted in specified-merchant mode; in
                // all-merchants mode a toast explains this and type is left as it was.
                if(brandType==2){
                    ToastUtil.toast(context,"所有商家不支持保修");
                }else {
                    type="2";
                    Drawable drarepairs = getResources().getDrawable(R.mipmap.checked_hover);
                    drarepairs.setBounds(0,0, drarepairs.getMinimumWidth(), drarepairs.getMinimumHeight());
                    baoS.setCompoundDrawables(drarepairs, null, null, null);
                    Drawable drbaoSs = getResources().getDrawable(R.mipmap.check );
                    drbaoSs.setBounds(0,0, drbaoSs.getMinimumWidth(), drbaoSs.getMinimumHeight());
                    user_repair.setCompoundDrawables(drbaoSs, null, null, null);
                }
                break;
            case R.id.brandS:
                state=1;
                Drawable drawable = getResources().getDrawable(R.mipmap.checked_hover);
                drawable.setBounds(0,0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                brandS.setCompoundDrawables(drawable, null, null, null);
                Drawable drawables = getResources().getDrawable(R.mipmap.check );
                drawables.setBounds(0,0, drawables.getMinimumWidth(), drawables.getMinimumHeight());
                allS.setCompoundDrawables(drawables, null, null, null);
                // Same refetch as allS, this time with supplierType 1.
                if(id.equals("")){
                    ToastUtil.toast(context,"请选择维修单");
                }else {
                    deviceMaintenanceInfos(id);
                }

                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }




    //设备运维
    public void deviceMaintenanceList() {
        // Every request here uses the same shape: device_type, the stored token, and a jsonText
        // string holding the JSON parameters.
        Map<String, Object> parmas = new HashMap<>();
        parmas.put("device_type", Constant.device_type);

        parmas.put("token", SharedPreferencesUtils.getSharedPreferences(Constant.token, ""));
        JSONObject jsondata = new JSONObject();
        try {
            jsondata.put("noPage", "0");
            parmas.put("jsonText", jsondata.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        DeviceListervice.deviceLists(context, parmas, new ResponseCallback<MaintenanceModelResult>() {

            @Override
            public void onSuccess(MaintenanceModelResult accountModel) {
                // Clearing before the null check means a repeated load replaces the orders rather
                // than appending to them.
                list.clear();
                if(accountModel.getList()!=null){
                    list.addAll(accountModel.getList());
                    deviceSelectListAdapter.notifyDataSetChanged();
                }

            }

            // On error nothing is shown, and the list keeps whatever it held before.
            @Override
            public void onError(okhttp3.Response response, int errorCode, String errorMsg, Exception e) {
            }
        });
    }
    private void showWindow(View parent) {
        // The popup and its list view are built once and reused; later calls only rebind the
        // adapter and listener and show it again.
        if (popupWindow == null) {
            LayoutInflater layoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = layoutInflater.inflate(R.layout.slect_layout, null);
            select_order=(ListView)view.findViewById(R.id.select_order);
             // 创建一个PopuWidow对象
            popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, 350);
        }
        select_order.setAdapter(deviceSelectListAdapter);
        select_order.setOnItemClickListener(clickItem);
        popupWindow.setFocusable(true);
        // 设置允许在外点击消失
        popupWindow.setOutsideTouchable(true);
        // 这个是为了点击“返回Back”也能使其消失，并且并不会影响你的背景
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        //获取屏幕的高宽
        WindowManager windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        // Horizontal offset for showAsDropDown: half the screen width minus half of
        // popupWindow.getWidth().
        int xPos = windowManager.getDefaultDisplay().getWidth() / 2
                - popupWindow.getWidth() / 2;
        Log.i("coder", "xPos:" + xPos);
        popupWindow.showAsDropDown(parent, xPos, 0);
        select_order.setOnItemClickListener(clickItem);
    }
    // 点击后获取当前的信息
    AdapterView.OnItemClickListener clickItem = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position,
                                long rowId) {
            // The row position indexes the shared order list directly, which holds because the
            // adapter is built on that same list.
            MaintenanceModle deviceModel = list.get(position);
            // flag is the adapter's highlighted row; it moves even when select is not 0, but the
            // order is recorded only while the order picker is open.
            deviceSelectListAdapter.flag=position;
            deviceSelectListAdapter.notifyDataSetChanged();
            if(select==0){
                fabuName=deviceModel.getMaintenanceOrder();
                id=deviceModel.getId();
            }
        }
    };
    AdapterView.OnItemClickListener clickItems = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position,
                                long rowId) {
              // Rows index lists because info_list's adapter is built on it.
              MainInfoModel.ListBean deviceModel = lists.get(position);
             shopName=deviceModel.getName();
             // agencyId is reset first, so an entry without a supplier id updates shopName but
             // leaves no merchant chosen.
             agencyId="";
             if(deviceModel.getSupplierId()!=null&&!deviceModel.getSupplierId().equals("")){
                 agencyId= deviceModel.getSupplierId();
             }
             deviceShowListAdapter.flag=position;
             deviceShowListAdapter.notifyDataSetChanged();
        }
    };
    AdapterView.OnItemClickListener clickItemss = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position,
                                long rowId) {
            // Tapping a merchant in the all-merchants list stores its phone number and asks for
            // confirmation; the dialog reports back through this activity's onItemClick.
            MainInfoModel.ListBean deviceModel = lists.get(position);
            phone=deviceModel.getPhone();
            select=2;
            AlertView alertView = new AlertView("提示", "是否要拨打电话", "取消",new String[]{"确定"}, null, DeviceRepairActivity.this, AlertView.Style.Alert,DeviceRepairActivity.this).setCancelable(true);
            alertView.show();
        }
    };

    //指定服务商获取
    public void pusnFabu() {
        Map<String, Object> parmas = new HashMap<>();
        parmas.put("device_type", Constant.device_type);
        parmas.put("token", SharedPreferencesUtils.getSharedPreferences(Constant.token, ""));
        JSONObject jsondata = new JSONObject();
        try {
            // Only the pid parameter differs from the other requests.
            jsondata.put("pid","-6");
            parmas.put("jsonText", jsondata.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        AccountSerive.pushFabu(context, parmas,new ResponseCallback<LatModelResult>() {
            @Override
            public void onSuccess(LatModelResult accountModel) {
                if(accountModel.getList()!=null){
                    latModelList.clear();
                    latModelList.addAll(accountModel.getList());
                    // On success the first entry is preselected, both in the adapter highlight and
                    // in shopName and agencyId.
                    shopListAdapter.flag=0;
                    shopListAdapter.notifyDataSetChanged();
                    shopName=latModelList.get(0).getName();
                    agencyId= String.valueOf(latModelList.get(0).getId());
                }
            }
            @Override
            public void onError(okhttp3.Response response, int errorCode, String errorMsg, Exception e) {
            }
        });
    }


    //设备运维维修单详情
    public void deviceMaintenanceInfos(String id) {
        Map<String, Object> parmas = new HashMap<>();
        parmas.put("device_type", Constant.device_type);
        parmas.put("token", SharedPreferencesUtils.getSharedPreferences(Constant.token, ""));
        JSONObject jsondata = new JSONObject();
        try {
            // Besides the order id, the request carries brandType, the supplier filter in
            // all-merchants mode only, and the stored latitude and longitude strings, which
            // default to empty when never stored.
            jsondata.put("id", id);
            jsondata.put("type", brandType);
            if(brandType==2){
                jsondata.put("supplierType", state);
            }
            jsondata.put("lat", SharedPreferencesUtils.getSharedPreferences("Latitude",""));
            jsondata.put("lng", SharedPreferencesUtils.getSharedPreferences("Longitude",""));
            parmas.put("jsonText", jsondata.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        DeviceListervice.deviceCheckInfo(context, parmas, new ResponseCallback<MainInfoModel>() {
            @Override
            public void onSuccess(MainInfoModel accountModel) {
                // lists is emptied before the null check, so a null response also clears the
                // candidates.
                lists.clear();
                if(accountModel!=null){
                    shebeiName.setText(accountModel.getTitle());
                    shebeiStyleName.setText(accountModel.getModel());
                    // A warranty of 0 is shown as a "no data" text instead of the number.
                    if(accountModel.getWarranty()==0){
                        baoxiuTimeName.setText("暂无数据");
                    }else {
                        baoxiuTimeName.setText(""+accountModel.getWarranty());
                    }
                    buyTimeName.setText(accountModel.getPayTime());
                    gonghuoshopName.setText(accountModel.getSupplierName());
                    // The details section and the publish button become visible only once a
                    // merchant list is present; ancyTips is shown when that list is empty or
                    // missing.
                    if (accountModel.getList() != null) {
                        show_content.setVisibility(View.VISIBLE);
                        home_send_order.setVisibility(View.VISIBLE);
                        lists.addAll(accountModel.getList());
                        if(accountModel.getList().size()>0){
                            ancyTips.setVisibility(View.GONE);
                        }else {
                            ancyTips.setVisibility(View.VISIBLE);
                        }
                        // A fresh adapter over the shared lists goes to ancyList in all-merchants
                        // mode or to info_list otherwise, so deviceShowListAdapter always belongs
                        // to the most recent load, and clickItems highlights rows through it.
                        if(brandType==2){
                            deviceShowListAdapter=new DeviceShowListAdapter(context,lists);
                            ancyList.setAdapter(deviceShowListAdapter);
                        }else {
                            deviceShowListAdapter=new DeviceShowListAdapter(context,lists);
                            info_list.setAdapter(deviceShowListAdapter);
                        }

                    }else {
                        ancyTips.setVisibility(View.VISIBLE);
                    }

                }
                // The notify also runs when the response had no list, so an existing adapter
                // reflects the cleared lists.
                if(deviceShowListAdapter!=null){
                    deviceShowListAdapter.notifyDataSetChanged();
                }

            }

            @Override
            public void onError(okhttp3.Response response, int errorCode, String errorMsg, Exception e) {
            }
        });
    }

    //保养申请提交
    public void deviceMaintenancePush() {
        Map<String, Object> parmas = new HashMap<>();
        parmas.put("device_type", Constant.device_type);
        parmas.put("token", SharedPreferencesUtils.getSharedPreferences(Constant.token, ""));
        JSONObject jsondata = new JSONObject();
        try {
            jsondata.put("id", id);
            // This "type" is the repair mode, unlike the brandType sent when fetching details.
            jsondata.put("type", type);
            // Specified-merchant mode sends the one chosen id as a one-element JSON array.
            // All-merchants mode collects every non-empty supplier id in lists and sends the
            // array's string form: ids "7", "" and "9" give the string ["7","9"]. If no id
            // qualifies, supplierId is omitted.
            if(brandType==1){
                if(!agencyId.equals("")){
                    JSONArray jsonArray = new JSONArray();
                    jsonArray.put(agencyId);
                    jsondata.put("supplierId", jsonArray);
                }
            }else {
                JSONArray agencyIds = new JSONArray();
                for(MainInfoModel.ListBean listLogo:lists){
                    if(listLogo.getSupplierId()!=null&&!listLogo.getSupplierId().equals("")){
                        agencyIds.put(listLogo.getSupplierId());
                    }
                }
                if(agencyIds.length()>0){
                    jsondata.put("supplierId", agencyIds.toString());
                }
            }

            parmas.put("jsonText", jsondata.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        DeviceListervice.deviceCheckPush(context, parmas, new ResponseCallback<MaintenanceInfoModelResult>() {
            @Override
            public void onSuccess(MaintenanceInfoModelResult accountModel) {
                // A successful submit closes the screen; on error nothing is shown and the user
                // stays on this screen.
                ToastUtil.toast(context,"操作成功");
                finish();
            }

            @Override
            public void onError(okhttp3.Response response, int errorCode, String errorMsg, Exception e) {
            }
        });
    }


    @Override
    public void onItemClick(Object o, int position) {
        // The cancel button is ignored; position 0 is the dialog's single confirm button.
        if (position != AlertView.CANCELPOSITION) {
            switch (position) {
                case 0:
                    // A null or empty phone number only shows a toast.
                    if(phone!=null&&!phone.equals("")){
                    // Without CALL_PHONE permission, the app's system settings page is opened when
                    // a rationale should be shown; otherwise the permission is requested with
                    // request code 1. In either case this tap does not place the call.
                    if (ContextCompat.checkSelfPermission((Activity) context,
                            Manifest.permission.CALL_PHONE)!= PackageManager.PERMISSION_GRANTED) {
                        if (ActivityCompat.shouldShowRequestPermissionRationale((Activity) context,
                                Manifest.permission.CALL_PHONE)) {
                            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                            Uri uri = Uri.fromParts("package", context.getPackageName(), null);
                            intent.setData(uri);
                            context.startActivity(intent);
                        } else {
                            ActivityCompat.requestPermissions((Activity) context,
                                    new String[]{Manifest.permission.CALL_PHONE}, 1);
                        }
                    } else {
                        // With permission granted the call starts directly via ACTION_CALL and a
                        // tel: URI.
                        Intent phoneIntent = new Intent(Intent.ACTION_CALL,
                                Uri.parse("tel:" + phone));
                        //启动
                        context.startActivity(phoneIntent);
                    }
                }else {
                        ToastUtil.toast(context,"电话不正确");
                    }
                    break;
                default:
                    break;
            }
        }
    }
}
