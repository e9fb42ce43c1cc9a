/*
 * Collects a delivery address (name, phone, street detail, a province/city/district choice and a
 * default flag) and submits it through AddressService. When editing, it pre-fills the fields from
 * intent extras. Region data is read from the cached key_pro entry, fetched first when absent, and
 * getPro parses it into province arrays plus maps keyed by province and city name. The three
 * wheels are linked through onChanged: moving the province rebuilds the city wheel, which resets
 * the district wheel, and each step records the current names and ids that putAddress sends.
 * initView must run before setUpViews, because getPro reads the pro value that initView stores.
 */
package hk.m4s.lr.repair.test.ui.user;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import framework.common.Constant;
import framework.common.baseui.UeBaseActivity;
import framework.common.cache.CacheData;
import framework.common.cache.CacheManager;
import framework.common.kankan.wheel.widget.OnWheelChangedListener;
import framework.common.kankan.wheel.widget.WheelView;
import framework.common.kankan.wheel.widget.adapters.ArrayWheelAdapter;
import framework.common.zanetwork.core.ResponseCallback;
import framework.utils.FileUtil;
import framework.utils.SharedPreferencesUtils;

import hk.m4s.lr.repair.test.R;
import hk.m4s.lr.repair.test.model.AddressModel;
import hk.m4s.lr.repair.test.model.CityModel;
import hk.m4s.lr.repair.test.model.DistrictModel;
import hk.m4s.lr.repair.test.model.ProvinceModel;
import hk.m4s.lr.repair.test.service.AccountSerive;
import hk.m4s.lr.repair.test.service.address.AddressService;
import hk.m4s.lr.repair.test.utils.ToastUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 添加新地址
 */

public class AddAddressActivity extends UeBaseActivity implements View.OnClickListener, OnWheelChangedListener {

    private Button btn_confirm,btn_canle;
    private EditText add_user, add_phone, add_address;
    private TextView add_pro;
    private RelativeLayout select_pro, select_province;
    private ListView shop_listView;
    private TextView title;
    private Context context;
    private Button show_comfirm;
    private String username,phone,address,states;
    private ImageView check_address;
    /**
     * checked drives the default icon and state is the value sent as "state". They start as "1"
     * and "2", and the extra or a tap sets both to "0" or "1" together. So "2" is sent only when
     * no state extra came in and the toggle was never tapped.
     */
    private String checked="1";
    private String state="2";

    private Gson mGson;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        mGson = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create();
        baseSetContentView(R.layout.activity_add_address);
        hiddenFooter();
        showGoBackBtn();
        String title= getIntent().getStringExtra("title_name");
        if (title!=null){
           setTitleText(title);
        }else{
            setTitleText("添加收货地址");
        }
        initView();
        setUpViews();
    }

    public void initView() {
        show_comfirm = (Button) findViewById(R.id.show_comfirm);
        check_address = (ImageView) findViewById(R.id.check_address);
        add_pro = (TextView) findViewById(R.id.add_province);
        select_province = (RelativeLayout) findViewById(R.id.select_province);
        add_user = (EditText) findViewById(R.id.add_user);
        add_phone = (EditText) findViewById(R.id.add_phone);
        add_address = (EditText) findViewById(R.id.add_address);
        select_pro = (RelativeLayout) findViewById(R.id.select_pro);
        btn_confirm = (Button) findViewById(R.id.btn_confirm);
        btn_canle = (Button) findViewById(R.id.btn_canle);
        btn_confirm.setOnClickListener(this);
        btn_canle.setOnClickListener(this);
        check_address.setOnClickListener(this);
        show_comfirm.setOnClickListener(this);
        select_province.setOnClickListener(this);

        username=getIntent().getStringExtra("username");
        phone=getIntent().getStringExtra("phone");
        address=getIntent().getStringExtra("address");
        // pro is the previous region label in the form "province city district" with single
        // spaces, the same form btn_confirm writes; getPro splits it to position the wheels.
        pro=getIntent().getStringExtra("pro");

        states=getIntent().getStringExtra("state");

        if (username!=null){
            add_user.setText(username);
        }
        if (phone!=null){
            add_phone.setText(phone);
        }
        if (address!=null){
            add_address.setText(address);
        }

        // A state extra of "0" marks the address as default (yes icon), and any other non-null
        // value means not default. With no extra, the initial values stay and the icon is left as
        // laid out.
        if (states!=null) {
            if (states.equals("0")) {
                state="0";
                checked="0";
                Drawable rightDrawable = getResources().getDrawable(R.mipmap.select_address_yes);
                check_address.setImageDrawable(rightDrawable);
            } else {
                checked="1";
                state="1";
                Drawable rightDrawable = getResources().getDrawable(R.mipmap.select_address_no);
                check_address.setImageDrawable(rightDrawable);
            }
        }

        if (pro!=null){
            add_pro.setText(pro);
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_canle:
                show_comfirm.setVisibility(View.VISIBLE);
                select_pro.setVisibility(View.GONE);
                break;
            case R.id.btn_confirm:
                select_pro.setVisibility(View.GONE);
                show_comfirm.setVisibility(View.VISIBLE);
                // The label only has to be non-empty for judNull to pass; putAddress sends the ids
                // recorded along with these names, not this text.
                add_pro.setText(mCurrentProviceName+" "+mCurrentCityName+" "+mCurrentDistrictName);
                break;
            case R.id.check_address:
                // Flips between "0" (default, yes icon) and "1" (not default, no icon), keeping
                // checked and state equal.
                if (checked.equals("0")){
                    state="1";
                    checked="1";
                    Drawable rightDrawable = getResources().getDrawable(R.mipmap.select_address_no);
                    check_address.setImageDrawable(rightDrawable);
                }else{
                    checked="0";
                    state="0";
                    Drawable rightDrawable = getResources().getDrawable(R.mipmap.select_address_yes);
                    check_address.setImageDrawable(rightDrawable);
                }
                break;
            case R.id.select_province:
                viInput(v);
                show_comfirm.setVisibility(View.GONE);
                select_pro.setVisibility(View.VISIBLE);
                break;
            case R.id.show_comfirm:
                InputMethodManager imm = (InputMethodManager) getSystemService(
                        Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(
                        getCurrentFocus().getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
                // On success judNull copies the trimmed inputs into username, phone and address,
                // so the arguments here are the edited values, not the extras.
                if (judNull()){
                    putAddress(username,phone,address);
                }
                break;
        }

    }

    /**
     * 省、市、区 WheelView 滚动变化回调
     */
    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {
        // Wheels are told apart by reference. The province and city cases rebuild the wheels below
        // them, while the district case only records the picked district.
        if (wheel == mViewProvince) {
            updateCities();
        } else if (wheel == mViewCity) {
            updateAreas();
        } else if (wheel == mViewDistrict) {
            // newValue indexes the current city's district arrays. getPro fills the name and id
            // arrays at the same index, so the pair always matches.
            mCurrentDistrictName = mDistrictDatasMap.get(mCurrentCityName)[newValue];
            mCurrentDistrictID = mDistrictDatasIdMap.get(mCurrentCityName)[newValue];

        }

    }

    /**
     * 根据当前的市，更新区WheelView的信息
     */
    private void updateAreas() {
        // Reads the city wheel position and does nothing unless the current province has a
        // non-empty city array; the city id comes from the parallel id array at the same index.
        int pCurrent = mViewCity.getCurrentItem();

        if (mCitisDatasMap.containsKey(mCurrentProviceName)) {

            if (mCitisDatasMap.get(mCurrentProviceName).length > 0) {
                mCurrentCityName = mCitisDatasMap.get(mCurrentProviceName)[pCurrent];

                String[] areas = mDistrictDatasMap.get(mCurrentCityName);
                mCurrentCityID=mCitisIdsMap.get(mCurrentProviceName)[pCurrent];
                // 区列表重置到第一项
                String[] areaIds = mDistrictDatasIdMap.get(mCurrentCityName);
                // The district selection resets to index 0, so its id is the first area id, or an
                // empty string when the city has none.
                mCurrentDistrictID = (areaIds != null && areaIds.length > 0) ? areaIds[0] : "";
                // A city missing from the district map gets one blank item. A city mapped to an
                // empty array keeps an empty adapter, and the district name becomes blank.
                if (areas == null) {
                    areas = new String[]{""};
                }

                mCurrentDistrictName = areas.length > 0 ? areas[0] : "";

                mViewDistrict.setViewAdapter(new ArrayWheelAdapter<String>(this, areas));
                mViewDistrict.setCurrentItem(0);
            }
        }

    }

    /**
     * 根据当前的省，更新市WheelView的信息
     */
    private void updateCities() {
        // Takes the province name and id at the wheel index from the parallel arrays, resets the
        // city wheel to its first entry, then cascades to updateAreas. Example: wheel at 2 selects
        // mProvinceDatas[2] and mProvinceIds[2]; that id is null if the province lacked
        // provinceid.
        int pCurrent = mViewProvince.getCurrentItem();
        mCurrentProviceName = mProvinceDatas[pCurrent];
        mProvinceId = mProvinceIds[pCurrent];
        String[] cities = mCitisDatasMap.get(mCurrentProviceName);
        // A province without cities shows one blank entry. updateAreas then finds no key for it,
        // so the city and district names and ids keep their earlier values.
        if (cities == null) {
            cities = new String[]{""};
        }
        mViewCity.setViewAdapter(new ArrayWheelAdapter<String>(this, cities));
        mViewCity.setCurrentItem(0);
        updateAreas();
    }

    public boolean judNull() {
        boolean flay=false;
        // Checks run in order and stop at the first failure, each with its own toast. The order
        // is: name, phone present, phone accepted by FileUtil.isMobileNO, street detail, then
        // region label.
        if (add_user.getText().toString().trim().equals("")) {
            Toast.makeText(context, "请输入姓名", Toast.LENGTH_SHORT).show();
        } else if (add_phone.getText().toString().trim().equals("")) {
            Toast.makeText(context, "请输入联系电话", Toast.LENGTH_SHORT).show();
        } else if (!FileUtil.isMobileNO(add_phone.getText().toString().trim())) {
            Toast.makeText(context, "请输入合法电话号码", Toast.LENGTH_SHORT).show();
        } else if (add_address.getText().toString().trim().equals("")) {
            Toast.makeText(context, "请输入详细地址", Toast.LENGTH_SHORT).show();
        } else if (add_pro.getText().toString().trim().equals("")) {
            Toast.makeText(context, "请选择省市区", Toast.LENGTH_SHORT).show();
        } else {
           flay=true;
            // Only on success are the trimmed inputs copied into the fields, overwriting any
            // values taken from the extras.
            username=add_user.getText().toString().trim();
            phone=add_phone.getText().toString().trim();
            address=add_address.getText().toString().trim();
        }
        return flay;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    public void putAddress(String username,String phone,String address){
        // Device type and token go at the top level of the request map, while the address itself
        // travels as one JSON string under jsonText.
        final Map<String, Object> mMap = new HashMap<String, Object>();
        try {
            JSONObject jsondata = new JSONObject();
            mMap.put("device_type", Constant.device_type);
            mMap.put("token", SharedPreferencesUtils.getSharedPreferences(Constant.token,""));
            {
                jsondata.put("name", username);
                jsondata.put("tel", phone);
                jsondata.put("address", address);
                // These ids are the ones last recorded by the wheel cascade: getPro's initial pass
                // if the wheels were never moved, or empty strings if region data never loaded.
                jsondata.put("provinceid", mProvinceId);
                jsondata.put("cityid", mCurrentCityID);
                jsondata.put("areaid", mCurrentDistrictID);
                jsondata.put("state",state);
                mMap.put("jsonText", jsondata.toString());
            }
        } catch (JSONException e1) {
            e1.printStackTrace();
        }


        // On success the activity shows a toast and closes, returning to the previous screen.
        AddressService.expressAddressAdd(context, mMap, new ResponseCallback<AddressModel>() {
            @Override
            public void onSuccess(AddressModel addressModel) {
                ToastUtil.toast(context,"添加成功");
                finish();
            }
            @Override
            public void onError(Response response, int errorCode, String errorMsg, Exception e) {

            }
        });
    }

    /**
     * Found by setUpViews; getPro and the update methods dereference them, so region data can only
     * be applied after setUpViews has found them.
     */
    private WheelView mViewProvince;
    private WheelView mViewCity;
    private WheelView mViewDistrict;

    private String area_key;
    private String province_key;
    private String city_key;
    private String pro;
    private List<CityModel> cityList;
    private ProgressDialog progress;
    private List<ProvinceModel> proList;
    private List<DistrictModel> disList;
    /**
     * 所有省
     */
    protected String[] mProvinceDatas;
    /**
     * 所有省id
     */
    protected String[] mProvinceIds;
    /**
     * key - 省 value - 省的所有市id
     */
    protected Map<String, String[]> mCitisIdsMap = new HashMap<String, String[]>();
    /**
     * key - 省 value - 省的所有市
     */
    protected Map<String, String[]> mCitisDatasMap = new HashMap<String, String[]>();
    /**
     * key - 市 value - 市的所有区
     */
    protected Map<String, String[]> mDistrictDatasMap = new HashMap<String, String[]>();

    /**
     * key - 市 value - 市的所有区ID
     */
    protected Map<String, String[]> mDistrictDatasIdMap = new HashMap<String, String[]>();

    /**
     * 当前省的名称
     */
    protected String mCurrentProviceName;

    /**
     * 当前市的名称
     */
    protected String mCurrentCityName;

    /**
     * 当前区的名称
     */
    protected String mCurrentDistrictName = "";

    /**
     * 当前省的id
     */
    protected String mProvinceId="";

    /**
     * 当前市的id
     */
    protected String mCurrentCityID="";
    /**
     * 当前区的id
     */
    protected String mCurrentDistrictID = "";

    /**
     * Parses the cached region JSON: a "code" of "0" and a data.list of provinces, each with an
     * optional provinceid and cities, and each city with a cityid and optional areas. It fills the
     * province name and id arrays and the four name-keyed maps, then loads the wheels.
     */
    public void getPro() {
        cityList = new ArrayList<>();
        proList = new ArrayList<>();
        disList = new ArrayList<>();
        // Does nothing when the cache entry is absent or its data is null or empty.
        CacheData data = CacheManager.getInstance().getCache("key_pro");
        if (data != null) {
            String result = (String) data.getData();
            if (result != null && !"".equals(result)) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    JSONObject rep = jsonObject.getJSONObject("data");
                    // data is read before code is checked, so a response without data throws and
                    // lands in the catch like any other parse error.
                    if (jsonObject.getString("code").equals("0")) {
                        JSONArray array = rep.getJSONArray("list");
                        mProvinceDatas = new String[array.length()];
                        mProvinceIds = new String[array.length()];
                        for (int i = 0; i < array.length(); i++) {
                            JSONObject obj = array.getJSONObject(i);
                            mProvinceDatas[i] = obj.getString("province");
                            ProvinceModel bean = new ProvinceModel();
                            bean.setName(obj.getString("province"));
                            if (obj.has("provinceid")) {
                                // Without provinceid the slot stays null, and updateCities would
                                // then record null as the province id.
                                mProvinceIds[i] = obj.getString("provinceid");
                                bean.setPro_key(obj.getString("provinceid"));
                            }
                            if (obj.has("cities")) {
                                JSONArray ary = obj.getJSONArray("cities");
                                // City names and ids are filled at the same index j, so the two
                                // province-keyed maps hold arrays of equal length.
                                String[] cityNames = new String[ary.length()];
                                String[] cityIds = new String[ary.length()];
                                for (int j = 0; j < ary.length(); j++) {
                                    JSONObject cbj = ary.getJSONObject(j);
                                    cityNames[j] = cbj.getString("city");
                                    cityIds[j] = cbj.getString("cityid");
                                    CityModel cb = new CityModel();
                                    cb.setName(cbj.getString("city"));
                                    cb.setCity_id(cbj.getString("cityid"));
                                    cityList.add(cb);
                                    if (cbj.has("areas")) {
                                        JSONArray arys = cbj.getJSONArray("areas");
                                        String[] disNames = new String[arys.length()];
                                        String[] disIds = new String[arys.length()];
                                        for (int k = 0; k < arys.length(); k++) {
                                            JSONObject abj = arys.getJSONObject(k);
                                            disNames[k] = abj.getString("area");
                                            disIds[k] = abj.getString("areaid");
                                            DistrictModel model = new DistrictModel();
                                            model.setName(abj.getString("area"));
                                            model.setZipcode(abj.getString("areaid"));
                                            disList.add(model);
                                        }
                                        // District maps are keyed by city name only, so two
                                        // same-named cities in different provinces share the
                                        // districts of whichever is parsed last.
                                        mDistrictDatasMap.put(cbj.getString("city"), disNames);
                                        mDistrictDatasIdMap.put(cbj.getString("city"), disIds);

                                    } else {
                                        // A city without areas maps to empty arrays rather than no
                                        // entry, which gives it an empty district list with a
                                        // blank name and id.
                                        String[] disNames = new String[]{};
                                        String[] disIds = new String[]{};
                                        mDistrictDatasMap.put(cbj.getString("city"), disNames);
                                        mDistrictDatasIdMap.put(cbj.getString("city"), disIds);
                                    }


                                }
                                // A province without cities gets no map entry, which updateCities
                                // turns into one blank city.
                                mCitisDatasMap.put(obj.getString("province"), cityNames);
                                mCitisIdsMap.put(obj.getString("province"),cityIds);
                                bean.setCityList(cityList);
                            }
                            proList.add(bean);
                        }
                        mViewProvince.setViewAdapter(new ArrayWheelAdapter<String>(this, mProvinceDatas));
                        // 设置可见条目数量
                        mViewProvince.setVisibleItems(7);
                        mViewCity.setVisibleItems(7);
                        mViewProvince.setViewAdapter(new ArrayWheelAdapter<String>(this, mProvinceDatas));
                        // 设置可见条目数量
                        mViewProvince.setVisibleItems(7);
                        mViewCity.setVisibleItems(7);
                        mViewDistrict.setVisibleItems(7);
                        // updateCities already ends with updateAreas. The selection starts at the
                        // first province, its first city and that city's first district, with
                        // their ids recorded.
                        updateCities();
                        updateAreas();
                        if (pro != null) {
                            // 编辑地址: 滚轮停在原来的省市区, 未重选时也送原来的 id
                            String[] names = pro.split(" ");
                            mViewProvince.setCurrentItem(Arrays.asList(mProvinceDatas).indexOf(names[0]));
                            mViewCity.setCurrentItem(Arrays.asList(mCitisDatasMap.get(mCurrentProviceName)).indexOf(names[1]));
                            mViewDistrict.setCurrentItem(Arrays.asList(mDistrictDatasMap.get(mCurrentCityName)).indexOf(names[2]));
                        }
                    }
                } catch (Exception e) {
                    // Errors are only logged, and the maps and wheels keep whatever was filled
                    // before the failure.
                    e.printStackTrace();
                }
            }
        }
    }

    private void setUpViews() {
        // The wheels must be found before the listeners and data, since both dereference them.
        mViewProvince = (WheelView) findViewById(R.id.id_provinces);
        mViewCity = (WheelView) findViewById(R.id.id_citys);
        mViewDistrict = (WheelView) findViewById(R.id.id_districts);

        setUpListener();
        setUpData();
    }

    private void setUpData() {
        // With cached region data the wheels are filled at once; otherwise the full region list is
        // requested first.
        if (CacheManager.getInstance().getCache("key_pro") != null) {
            getPro();
            return;
        }
        // 地区还没有缓存时先取全部地区
        Map<String, Object> parmas = new HashMap<String, Object>();
        parmas.put("device_type", Constant.device_type);
        parmas.put("token", SharedPreferencesUtils.getSharedPreferences(Constant.token, ""));
        AccountSerive.provincesAll(context, parmas, new ResponseCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // The result string is not used. getPro reads the key_pro cache again, so the
                // wheels fill only if that entry exists by now; on error the wheels stay empty.
                getPro();
            }

            @Override
            public void onError(Response response, int errorCode, String errorMsg, Exception e) {
            }
        });
    }

    // 添加change事件
    private void setUpListener() {
        mViewProvince.addChangingListener(this);
        mViewCity.addChangingListener(this);
        mViewDistrict.addChangingListener(this);
    }

    /**
     * 隐藏键盘事件
     */
    public void viInput(View view) {
        InputMethodManager imm = (InputMethodManager) getSystemService(
                Context.INPUT_METHOD_SERVICE);
        // Flag 0 hides the keyboard for the given view's window without the HIDE_NOT_ALWAYS
        // restriction used on submit.
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

}
