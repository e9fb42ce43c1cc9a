/*
 * Home screen fragment that shows a map, a set of feature entries chosen by the stored user role,
 * and nearby service providers as map markers. After the activity is created, the MapView is
 * created, a location request is started with this fragment as its callback, the entry views are
 * bound, the entry list is built from the role, and the map is configured. When a position
 * arrives, it is saved to preferences and the map is centred on it. If a token is stored,
 * providers for that province and city are then fetched and placed as markers, and location
 * updates are stopped. Tapping a marker shows a custom window with the provider's details and its
 * distance from the device, and tapping the phone number there places a call or deals with the
 * call permission. Entry taps first require a non-empty members_id, and the maintenance and repair
 * entries also require the location and phone-state permissions.
 */
package hk.m4s.lr.repair.test.ui;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;

import framework.common.Constant;
import framework.common.zanetwork.core.ResponseCallback;
import framework.common.zbar.CaptureActivity;
import framework.utils.SharedPreferencesUtils;

import hk.m4s.lr.repair.test.R;
import hk.m4s.lr.repair.test.model.LatModel;
import hk.m4s.lr.repair.test.model.LatModelResult;
import hk.m4s.lr.repair.test.model.TableModle;
import hk.m4s.lr.repair.test.service.AccountSerive;
import hk.m4s.lr.repair.test.ui.adapter.HorizontalListViewAdapters;
import hk.m4s.lr.repair.test.ui.baoyang.DeviceMainTainActivity;
import hk.m4s.lr.repair.test.ui.equipment.DeviceRepairActivity;
import hk.m4s.lr.repair.test.ui.user.MyToolkitActivity;
import hk.m4s.lr.repair.test.ui.user.ToolkitActivity;
import hk.m4s.lr.repair.test.utils.LocationCallBack;
import hk.m4s.lr.repair.test.utils.LocationUtils;
import hk.m4s.lr.repair.test.utils.SharedPreferencesUtil;
import hk.m4s.lr.repair.test.utils.ToastUtil;
import hk.m4s.lr.repair.test.views.HorizontalListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves as its own click listener for the entry views, marker click listener, info window
 * adapter, and the location callback handed to LocationUtils, so all map and location events come
 * back to this one instance.
 */
public class HomeFragment extends Fragment implements View.OnClickListener, AMap.OnMarkerClickListener, AMap.InfoWindowAdapter, LocationCallBack {
    private Context context;
    /**
     * Fixed entry views inside two_ly; initContent shows or hides each of them according to the
     * stored role.
     */
    private TextView equipment_helth, equipment_maintenance, second_hand, tookit, repairBtn;
    private LinearLayout two_ly;
    private MapView mapView;
    private AMap aMap;
    private UiSettings mUiSettings;
    private ImageView qr_scan;
    private LayoutInflater inflater;
    private static final int PERMISSON_REQUESTCODE = 0;
    protected String[] needPermissions = {
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.READ_PHONE_STATE};
    private boolean isNeedCheck = true;
    HorizontalListView horizontalListView;
    HorizontalListViewAdapters horizontalListViewAdapter;
    /**
     * Entries built by initContent in display order; clickItem reads this list by adapter
     * position, so its order must match what the adapter shows.
     */
    private List<TableModle> tabIndicators;
    private LocationSource.OnLocationChangedListener mListener;
    private AMapLocationClient mlocationClient;
    private AMapLocationClientOption mLocationOption;
    MyLocationStyle myLocationStyle;
    /**
     * Device position from the most recent location callback; it stays null until then, but
     * markers are only added from that same callback after it is set, so getInfoWindow can measure
     * distance from it.
     */
    private LatLng latlng;
    /**
     * Replaced wholesale by the server's list each time agency succeeds.
     */
    List<LatModel> latModelList = new ArrayList();
    private MarkerOptions markerOption;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Only inflates the layout; its child views are looked up later through
        // getActivity().findViewById in onActivityCreated, once the fragment's views are in the
        // activity's hierarchy.
        View view = inflater.inflate(R.layout.home_fragment_layout, container, false);
        return view;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mapView = (MapView) getActivity().findViewById(R.id.map);
        // The AMap MapView must receive onCreate with the saved state before getMap is used; the
        // later lifecycle methods forward the remaining events to it.
        mapView.onCreate(savedInstanceState);
        // Runs after mapView.onCreate because initView eventually calls init(), which calls
        // mapView.getMap().
        initView();
    }

    /**
     * 初始化
     */
    private void initView() {
        this.context = getActivity();
        inflater = LayoutInflater.from(context);
        // Registers this fragment as the callback before startLocation so that the first fix
        // reaches AMapLocationListenerCallBack.
        LocationUtils.getInstance().initLocation(getActivity(), this);
        LocationUtils.getInstance().startLocation();
        findBaseView();
    }

    /**
     * 获取view
     */
    private void findBaseView() {
        qr_scan = (ImageView) getActivity().findViewById(R.id.qr_scan);
        horizontalListView = (HorizontalListView) getActivity().findViewById(R.id.daysHorizontalListView);
        equipment_helth = (TextView) getActivity().findViewById(R.id.equipment_helth);
        equipment_maintenance = (TextView) getActivity().findViewById(R.id.equipment_maintenance);
        second_hand = (TextView) getActivity().findViewById(R.id.second_hand);
        tookit = (TextView) getActivity().findViewById(R.id.tookit);
        repairBtn = (TextView) getActivity().findViewById(R.id.repairBtn);
        two_ly = (LinearLayout) getActivity().findViewById(R.id.two_ly);
        equipment_helth.setOnClickListener(this);
        equipment_maintenance.setOnClickListener(this);
        second_hand.setOnClickListener(this);
        tookit.setOnClickListener(this);
        repairBtn.setOnClickListener(this);
        qr_scan.setOnClickListener(this);
        // initContent needs the views found above, and init then sets up the map that the location
        // callback and agency use.
        initContent();
        init();
    }

    /**
     * 初始化讯内容
     */
    private void initContent() {
        tabIndicators = new ArrayList<>();
        // The ifadmin preference selects the entries: "2" yields four (maintenance, repair,
        // toolkit, second-hand), "3" yields three (second-hand, toolkit, scan-to-repair), and any
        // other value, including the empty default, yields only second-hand.
        if (SharedPreferencesUtils.getSharedPreferences(Constant.ifadmin, "").equals("2")) {//管理者
            TableModle tab1 = new TableModle();
            tab1.setName("发布保养");
            tab1.setId("1");
            tab1.setImages(R.drawable.selector_equipment_helth_btn);
            tabIndicators.add(tab1);
            TableModle tab2 = new TableModle();
            tab2.setName("发布维修");
            tab2.setId("2");
            tab2.setImages(R.drawable.selector_equipment_maintenance_btn);
            tabIndicators.add(tab2);
            TableModle tab4 = new TableModle();
            tab4.setName("工具箱");
            tab4.setId("4");
            tab4.setImages(R.drawable.selector_tookit_btn);
            tabIndicators.add(tab4);
            TableModle tab3 = new TableModle();
            tab3.setName("二手设备");
            tab3.setId("3");
            tab3.setImages(R.drawable.selector_second_hand_btn);
            tabIndicators.add(tab3);
        } else if (SharedPreferencesUtils.getSharedPreferences(Constant.ifadmin, "").equals("3")) {//员工
            TableModle tab3 = new TableModle();
            tab3.setName("二手设备");
            tab3.setId("3");
            tab3.setImages(R.drawable.selector_second_hand_btn);
            tabIndicators.add(tab3);
            TableModle tab4 = new TableModle();
            tab4.setName("工具箱");
            tab4.setId("4");
            tab4.setImages(R.drawable.selector_tookit_btn);
            tabIndicators.add(tab4);
            TableModle tab5 = new TableModle();
            tab5.setName("一键报修");
            tab5.setId("5");
            tab5.setImages(R.drawable.selector_repaire_btn);
            tabIndicators.add(tab5);
        } else {
            TableModle tab3 = new TableModle();
            tab3.setName("二手设备");
            tab3.setId("3");
            tab3.setImages(R.drawable.selector_second_hand_btn);
            tabIndicators.add(tab3);
        }
        // With at most four entries built above, this test is false for every role, so the fixed
        // two_ly row is shown and the horizontal list hidden; only a list of five or more would
        // switch to the scrolling list with clickItem.
        if (tabIndicators.size() > 4) {
            two_ly.setVisibility(View.GONE);
            horizontalListView.setVisibility(View.VISIBLE);
            horizontalListViewAdapter = new HorizontalListViewAdapters(getActivity(), tabIndicators);
            horizontalListView.setAdapter(horizontalListViewAdapter);
            horizontalListView.setOnItemClickListener(clickItem);
        } else {
            two_ly.setVisibility(View.VISIBLE);
            // Mirrors the entries built above, so each role sees the same actions in the fixed row
            // as it would in the list.
            if (SharedPreferencesUtils.getSharedPreferences(Constant.ifadmin, "").equals("2")) {
                equipment_helth.setVisibility(View.VISIBLE);
                equipment_maintenance.setVisibility(View.VISIBLE);
                tookit.setVisibility(View.VISIBLE);
                repairBtn.setVisibility(View.GONE);
                second_hand.setVisibility(View.VISIBLE);
            } else if (SharedPreferencesUtils.getSharedPreferences(Constant.ifadmin, "").equals("3")) {
                equipment_helth.setVisibility(View.GONE);
                equipment_maintenance.setVisibility(View.GONE);
                tookit.setVisibility(View.VISIBLE);
                repairBtn.setVisibility(View.VISIBLE);
                second_hand.setVisibility(View.VISIBLE);
            } else {
                equipment_helth.setVisibility(View.GONE);
                equipment_maintenance.setVisibility(View.GONE);
                tookit.setVisibility(View.GONE);
                repairBtn.setVisibility(View.GONE);
                second_hand.setVisibility(View.VISIBLE);
            }
            horizontalListView.setVisibility(View.GONE);
        }
    }

    /**
     * 当前tab点击监听
     */
    AdapterView.OnItemClickListener clickItem = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // The entry id, not its position, decides the target screen, so reordering entries
            // does not change what each one opens.
            TableModle model = tabIndicators.get(position);
            // Any entry requires a stored, non-empty members_id; otherwise only a toast is shown.
            if (SharedPreferencesUtil.getInstance().getString("members_id") != null && !SharedPreferencesUtil.getInstance().getString("members_id").equals("")) {
                if (model.getId().equals("1")) {
                    // All three permissions must already be granted; a missing one only shows a
                    // toast and does not request it.
                    if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED || ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED || ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                        Toast.makeText(getActivity(), "没有权限,请手动开启定位权限", Toast.LENGTH_SHORT).show();
                    } else {
                        getActivity().startActivity(new Intent(getActivity(), DeviceMainTainActivity.class));
                    }
                } else if (model.getId().equals("2")) {
                    if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED || ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED || ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                        Toast.makeText(getActivity(), "没有权限,请手动开启定位权限", Toast.LENGTH_SHORT).show();
                    } else {
                        getActivity().startActivity(new Intent(getActivity(), DeviceRepairActivity.class));
                    }
                } else if (model.getId().equals("3")) {
                } else if (model.getId().equals("4")) {
                    Intent ktiIntent;
                    // Role "2" opens MyToolkitActivity and every other role opens ToolkitActivity;
                    // both receive type "1" and the toolkit title as extras.
                    if (SharedPreferencesUtils.getSharedPreferences(Constant.ifadmin, "").equals("2")) {
                        ktiIntent = new Intent(getActivity(), MyToolkitActivity.class);
                    } else {
                        ktiIntent = new Intent(getActivity(), ToolkitActivity.class);
                    }
                    ktiIntent.putExtra("type", "1");
                    ktiIntent.putExtra("title", "工具箱");
                    startActivity(ktiIntent);
                } else if (model.getId().equals("5")) {
                    // Opens the scanner with type "2", matching repairBtn, while qr_scan passes
                    // type "1".
                    getActivity().startActivity((new Intent(getActivity(), CaptureActivity.class)).putExtra("type", "2"));
                }
            } else {
                ToastUtil.toast(context, "非企业用户不能使用");
            }
        }
    };

    /**
     * 初始化AMap对象
     */
    void init() {
        // The null check makes repeated calls harmless, so the map is fetched and configured only
        // once per fragment instance.
        if (aMap == null) {
            aMap = mapView.getMap();
            mUiSettings = aMap.getUiSettings();
            aMap.setMapType(AMap.MAP_TYPE_NORMAL);
            setUpMap();
        }
    }

    /**
     * 设置一些amap的属性
     */
    private void setUpMap() {
        // With this fragment as the marker listener and the info window adapter, marker taps go
        // through onMarkerClick and getInfoWindow.
        aMap.setOnMarkerClickListener(this);// 设置点击marker事件监听器
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        aMap.setInfoWindowAdapter(this);// 设置自定义InfoWindow样式
        // Hides the built-in locate button while keeping the location layer on, so the view is
        // positioned only by the style set here and by the camera moves in the location callback.
        mUiSettings.setMyLocationButtonEnabled(false); // 设置默认定位按钮是否显示
        aMap.setMyLocationEnabled(true);// 设置为true表示显示定位层并可触发定位，false表示隐藏定位层并不可触发定位，默认是false
        //设置定位蓝点的Style
        myLocationStyle.myLocationType(MyLocationStyle.LOCATION_TYPE_LOCATE);
        myLocationStyle.radiusFillColor(android.R.color.transparent);
        myLocationStyle.strokeColor(android.R.color.transparent);
        aMap.setMyLocationStyle(myLocationStyle);
        aMap.setMyLocationType(AMap.LOCATION_TYPE_MAP_FOLLOW);
    }

    @Override
    public void onClick(View v) {
        // Every handled case first checks members_id the same way as clickItem does.
        switch (v.getId()) {
            case R.id.equipment_helth:
                if (SharedPreferencesUtil.getInstance().getString("members_id") != null && !SharedPreferencesUtil.getInstance().getString("members_id").equals("")) {
                    if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED || ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED || ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                        // 没有权限
                        Toast.makeText(getActivity(), "没有权限,请手动开启定位权限", Toast.LENGTH_SHORT).show();
                    } else {
                        getActivity().startActivity(new Intent(getActivity(), DeviceMainTainActivity.class));
                    }
                } else {
                    ToastUtil.toast(context, "非企业用户不能使用");
                }
                break;
            case R.id.equipment_maintenance:
                if (SharedPreferencesUtil.getInstance().getString("members_id") != null && !SharedPreferencesUtil.getInstance().getString("members_id").equals("")) {
                    if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED || ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED || ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                        Toast.makeText(getActivity(), "没有权限,请手动开启定位权限", Toast.LENGTH_SHORT).show();
                    } else {
                        getActivity().startActivity(new Intent(getActivity(), DeviceRepairActivity.class));
                    }
                } else {
                    ToastUtil.toast(context, "非企业用户不能使用");
                }
                break;
            case R.id.qr_scan:
                if (SharedPreferencesUtil.getInstance().getString("members_id") != null && !SharedPreferencesUtil.getInstance().getString("members_id").equals("")) {
                    // The "type" extra tells CaptureActivity which scan flow to use: "1" here for
                    // the plain scan and "2" for the repair button.
                    getActivity().startActivity((new Intent(getActivity(), CaptureActivity.class)).putExtra("type", "1"));
                } else {
                    ToastUtil.toast(context, "非企业用户不能使用");
                }
                break;
            case R.id.repairBtn:
                if (SharedPreferencesUtil.getInstance().getString("members_id") != null && !SharedPreferencesUtil.getInstance().getString("members_id").equals("")) {
                    getActivity().startActivity((new Intent(getActivity(), CaptureActivity.class)).putExtra("type", "2"));
                } else {
                    ToastUtil.toast(context, "非企业用户不能使用");
                }
                break;
            case R.id.tookit:
                if (SharedPreferencesUtil.getInstance().getString("members_id") != null && !SharedPreferencesUtil.getInstance().getString("members_id").equals("")) {
                    Intent ktiIntent;
                    // Same role split as in clickItem, so the toolkit opens the same screen from
                    // the fixed row and from the list.
                    if (SharedPreferencesUtils.getSharedPreferences(Constant.ifadmin, "").equals("2")) {
                        ktiIntent = new Intent(getActivity(), MyToolkitActivity.class);
                    } else {
                        ktiIntent = new Intent(getActivity(), ToolkitActivity.class);
                    }
                    ktiIntent.putExtra("type", "1");
                    ktiIntent.putExtra("title", "工具箱");
                    startActivity(ktiIntent);
                } else {
                    ToastUtil.toast(context, "非企业用户不能使用");
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The AMap MapView needs each host lifecycle event forwarded to it; onResume, onPause,
        // onSaveInstanceState and onDestroy each pass theirs on after the super call.
        mapView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
    }

    /**
     * 获取附近服务供应商
     *
     * @param province
     * @param city
     */
    public void agency(final String province, final String city) {
        // The request carries device_type, the stored token, and a jsonText string holding the
        // province and city as a JSON object.
        Map<String, Object> params = new HashMap<>();
        JSONObject jsondata;
        try {
            jsondata = new JSONObject();
            params.put("device_type", Constant.device_type);
            params.put("token", SharedPreferencesUtils.getSharedPreferences(Constant.token, ""));
            jsondata.put("province", province);
            jsondata.put("city", city);
            params.put("jsonText", jsondata.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AccountSerive.agency(getActivity(), params, new ResponseCallback<LatModelResult>() {
            @Override
            public void onSuccess(LatModelResult result) {
                // The list is cleared and then replaced by the server's list; if the result list
                // is null, latModelList is left empty.
                latModelList.clear();
                if (result.getList() != null) {
                    latModelList = result.getList();
                    for (int i = 0; i < latModelList.size(); i++) {
                        LatModel model = latModelList.get(i);
                        // Entries missing either coordinate are skipped; coordinates arrive as
                        // strings, and a non-numeric value makes parseDouble throw.
                        if (model.getLat() != null && model.getLng() != null) {
                            LatLng latLng = new LatLng(Double.parseDouble(model.getLat()), Double.parseDouble(model.getLng()));
                            // 添加Marker显示定位位置
                            MarkerOptions markerOption = new MarkerOptions().position(latLng).title(model.getName()).icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.gps_point)));
                            Marker marker = aMap.addMarker(markerOption);
                            // Attaching the model lets getInfoWindow read the provider's name and
                            // contact details back from the tapped marker.
                            marker.setObject(model);
                        }
                    }
                }
            }

            @Override
            public void onError(Response response, int errorCode, String errorMsg, Exception exception) {
            }
        });
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        // Returning false leaves the map's default handling in place, which opens the info window
        // built by getInfoWindow.
        return false;
    }

    @Override
    public View getInfoWindow(Marker marker) {
        // A fresh view is inflated for each marker shown, so its listener always refers to that
        // marker's model.
        View infoWindow = getActivity().getLayoutInflater().inflate(R.layout.custom_info_window, null);
        final LatModel model = (LatModel) marker.getObject();
        TextView title = ((TextView) infoWindow.findViewById(R.id.map_popup_name));
        TextView tel = ((TextView) infoWindow.findViewById(R.id.map_popup_phone));
        TextView custom = ((TextView) infoWindow.findViewById(R.id.map_popup_dial));
        TextView map_popup_km = ((TextView) infoWindow.findViewById(R.id.map_popup_km));
        // Straight-line distance in metres between the marker and the device position, shown as
        // metres below 1000 and as kilometres otherwise; for example, 850.5 gives "850.50m" and
        // 2500 gives 2500/1000 = 2.5, shown as "2.50Km".
        float distance = AMapUtils.calculateLineDistance(marker.getPosition(), latlng);
        title.setText(model.getName());
        tel.setText(model.getContactPhone());
        custom.setText(model.getContact());
        if (distance < 1000) {
            map_popup_km.setText(String.format("%.2f", distance) + "m");
        } else {
            map_popup_km.setText(String.format("%.2f", distance / 1000) + "Km");
        }
        tel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null or empty phone number only shows a toast.
                if (model.getContactPhone() != null && !model.getContactPhone().equals("")) {
                    if (ContextCompat.checkSelfPermission((Activity) context, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                        // 判断是否需要向用户解释为什么需要申请该权限
                        if (ActivityCompat.shouldShowRequestPermissionRationale((Activity) context, Manifest.permission.CALL_PHONE)) {
                            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                            Uri uri = Uri.fromParts("package", context.getPackageName(), null);
                            intent.setData(uri);
                            context.startActivity(intent);
                        } else {
                            // 去申请该权限
                            ActivityCompat.requestPermissions((Activity) context, new String[]{Manifest.permission.CALL_PHONE}, 1);
                        }
                    } else {
                        //拨号
                        Intent phoneIntent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + model.getContactPhone()));
                        //启动
                        context.startActivity(phoneIntent);
                    }
                } else {
                    ToastUtil.toast(context, "电话不正确");
                }
            }
        });
        return infoWindow;
    }

    @Override
    public View getInfoContents(Marker marker) {
        // Because getInfoWindow always returns a full view, this content-only variant is not used
        // to build the window.
        return null;
    }

    @Override
    public void AMapLocationListenerCallBack(AMapLocation amapLocation) {
        Log.e("经纬度>>>", amapLocation.getLatitude() + ">>>>" + amapLocation.getLongitude() + "省>>>" + amapLocation.getProvince() + "市>>>" + amapLocation.getCity() + "区>>" + amapLocation.getDistrict());//获取区
        // Saves city, province and the coordinates as strings in preferences, so other screens can
        // read the last known position.
        SharedPreferencesUtils.addgetSharedPreferences(Constant.city, amapLocation.getCity());
        SharedPreferencesUtils.addgetSharedPreferences(Constant.pro, amapLocation.getProvince());
        SharedPreferencesUtils.addgetSharedPreferences("Longitude", amapLocation.getLongitude() + "");
        SharedPreferencesUtils.addgetSharedPreferences("Latitude", amapLocation.getLatitude() + "");
        Constant.city = amapLocation.getCity();
        latlng = new LatLng(amapLocation.getLatitude(), amapLocation.getLongitude());
        // Centres the map first and then sets zoom level 14, as two separate camera updates.
        aMap.moveCamera(CameraUpdateFactory.changeLatLng(latlng));
        aMap.moveCamera(CameraUpdateFactory.zoomTo(14));
        // Providers are fetched only when a non-empty token is stored, so without one the map
        // shows no provider markers.
        if (SharedPreferencesUtils.getSharedPreferences(Constant.token, "") != null && !SharedPreferencesUtils.getSharedPreferences(Constant.token, "").equals("")) {
            agency(amapLocation.getProvince(), amapLocation.getCity());
        }
        // Stopping after the first fix makes the lookup one-shot, so latlng and the markers
        // reflect the position found when the fragment was created.
        LocationUtils.getInstance().stopLocation();
    }
}
