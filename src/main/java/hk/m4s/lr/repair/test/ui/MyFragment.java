/*
 * Shows the signed-in user's profile page and acts as a menu into related screens. Once the host
 * activity exists, it finds its header texts, avatar, notice icon and menu rows through the
 * activity's view tree and registers itself as their click listener. It also shows or hides the
 * company-only rows according to the stored "ifadmin" value. Each time it resumes, it requests
 * user info through MyService with the stored token; the success callback fills the header, sets
 * the notice dot, writes values to preferences and loads the avatar as a circle. Clicks open
 * screens chosen by view id, and the notice and edit screens receive data from the last successful
 * request.
 */
package hk.m4s.lr.repair.test.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.BitmapImageViewTarget;

import framework.common.Constant;
import framework.common.zanetwork.UeHttpUrl;
import framework.common.zanetwork.core.ResponseCallback;
import framework.utils.SharedPreferencesUtils;

import hk.m4s.lr.repair.test.R;
import hk.m4s.lr.repair.test.model.UserinfoModel;
import hk.m4s.lr.repair.test.service.user.MyService;
import hk.m4s.lr.repair.test.ui.baoyang.MyBaoYangListActivity;
import hk.m4s.lr.repair.test.ui.equipment.MyEquipmentActivity;
import hk.m4s.lr.repair.test.ui.user.AppSetActivity;
import hk.m4s.lr.repair.test.ui.user.CollectingGoodsActivity;
import hk.m4s.lr.repair.test.ui.user.MyCareGoodsActivity;
import hk.m4s.lr.repair.test.ui.user.MyCouponActivity;
import hk.m4s.lr.repair.test.ui.user.MyFootGoodsActivity;
import hk.m4s.lr.repair.test.ui.user.MyToolkitActivity;
import hk.m4s.lr.repair.test.ui.user.MyTuioderActivity;
import hk.m4s.lr.repair.test.ui.user.MyWaiteMoneyActivity;
import hk.m4s.lr.repair.test.ui.user.MyoderActivity;
import hk.m4s.lr.repair.test.ui.user.MyoderEnValueActivity;
import hk.m4s.lr.repair.test.ui.user.NoticeActivity;
import hk.m4s.lr.repair.test.ui.user.ShopAddressActivity;
import hk.m4s.lr.repair.test.ui.user.TakeToolkitActivity;
import hk.m4s.lr.repair.test.ui.user.ToolkitActivity;
import hk.m4s.lr.repair.test.ui.user.UnprocessedMoneyActivity;
import hk.m4s.lr.repair.test.ui.user.UserEditActivity;
import hk.m4s.lr.repair.test.ui.webview.WebViewActivity;
import hk.m4s.lr.repair.test.utils.SharedPreferencesUtil;
import hk.m4s.lr.repair.test.utils.ToastUtil;
import hk.m4s.lr.repair.test.views.CornersTransform;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Response;

import org.json.JSONObject;

/**
 * 我的fragment
 */
public class MyFragment extends Fragment implements View.OnClickListener {


    /**
     * The host activity, assigned in initView; toasts, the service call and Glide use it. onResume
     * runs after onActivityCreated, so it is set before getUserInfo first reads it.
     */
    private Context context;
    private LayoutInflater inflater;
    private RelativeLayout clickCoupon;
    private RelativeLayout next_user_edit;
    //基础数据
    private ImageView user_head;
    private ImageView messages;
    private ImageView red_hot;
    private TextView user_name;
    private TextView user_admin;
    private TextView user_company;
    private TextView baoyang_number;
    private TextView user_wait_money;
    private TextView user_wait_goods;
    private TextView main_waite_shouhuo;
    private TextView main_waite_envalue;
    private TextView main_waite_tuihuan;
    private TextView main_all_order;
    /**
     * Last successful user-info response; it stays null until the first onSuccess, and the
     * messages and next_user_edit handlers pass its data on.
     */
    private UserinfoModel userinfoModels;
    private RelativeLayout click_toolkit;
    /**
     * Overwritten on every successful response with the user ID as text, e.g. ID 1001 gives
     * "1001".
     */
    private String uerId = "";


    private RelativeLayout click_baoyang;
    private RelativeLayout click_shebei;
    private RelativeLayout click_set;
    private RelativeLayout click_about;
    private RelativeLayout click_special_tools;
    private RelativeLayout click_address;
    private RelativeLayout click_care;
    private RelativeLayout click_foot;


    /**
     * The third argument is false because the fragment manager adds the returned view to the
     * container itself; attaching here would add it twice.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.my_fragment_layout, container, false);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    /**
     * Views are looked up here rather than in onCreateView because findBaseView searches the
     * activity's tree, which contains this fragment's layout only after onCreateView has returned.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initView();
    }

    private void initView() {
        context = getActivity();
        inflater = LayoutInflater.from(context);
        findBaseView();
    }

    /**
     * Every id used here must exist in the activity's current view tree: findViewById returns null
     * otherwise, and the setOnClickListener calls below would throw NullPointerException.
     */
    private void findBaseView() {
        user_name = (TextView) getActivity().findViewById(R.id.user_name);
        user_admin = (TextView) getActivity().findViewById(R.id.user_admin);
        user_company = (TextView) getActivity().findViewById(R.id.user_company);
        baoyang_number = (TextView) getActivity().findViewById(R.id.baoyang_number);
        user_wait_money = (TextView) getActivity().findViewById(R.id.user_wait_money);
        user_wait_goods = (TextView) getActivity().findViewById(R.id.user_wait_goods);
        main_waite_shouhuo = (TextView) getActivity().findViewById(R.id.main_waite_shouhuo);
        main_waite_envalue = (TextView) getActivity().findViewById(R.id.main_waite_envalue);
        main_waite_tuihuan = (TextView) getActivity().findViewById(R.id.main_waite_tuihuan);
        main_all_order = (TextView) getActivity().findViewById(R.id.main_all_order);


        user_head = (ImageView) getActivity().findViewById(R.id.user_head);
        messages = (ImageView) getActivity().findViewById(R.id.messages);
        red_hot = (ImageView) getActivity().findViewById(R.id.red_dot);


        click_toolkit = (RelativeLayout) getActivity().findViewById(R.id.click_toolkit);
        next_user_edit = (RelativeLayout) getActivity().findViewById(R.id.next_user_edit);
        click_baoyang = (RelativeLayout) getActivity().findViewById(R.id.click_baoyang);
        click_shebei = (RelativeLayout) getActivity().findViewById(R.id.click_shebei);
        click_set = (RelativeLayout) getActivity().findViewById(R.id.click_set);
        click_about = (RelativeLayout) getActivity().findViewById(R.id.click_about);


        click_special_tools = (RelativeLayout) getActivity().findViewById(R.id.click_special_tools);
        //优惠券
        clickCoupon = (RelativeLayout) getActivity().findViewById(R.id.click_coupon);
        click_address = (RelativeLayout) getActivity().findViewById(R.id.click_address);
//        我的关注
        click_care = (RelativeLayout) getActivity().findViewById(R.id.click_care);
//        我的足迹
        click_foot = (RelativeLayout) getActivity().findViewById(R.id.click_foot);
        click_foot.setOnClickListener(this);
        click_about.setOnClickListener(this);
        click_set.setOnClickListener(this);
        next_user_edit.setOnClickListener(this);
        click_baoyang.setOnClickListener(this);
        click_shebei.setOnClickListener(this);
        messages.setOnClickListener(this);

        click_toolkit.setOnClickListener(this);
        click_special_tools.setOnClickListener(this);
        clickCoupon.setOnClickListener(this);
        click_address.setOnClickListener(this);
        click_care.setOnClickListener(this);


        user_wait_money.setOnClickListener(this);
        main_waite_shouhuo.setOnClickListener(this);
        user_wait_goods.setOnClickListener(this);
        main_waite_envalue.setOnClickListener(this);
        main_waite_tuihuan.setOnClickListener(this);
        main_all_order.setOnClickListener(this);


        // Role "2" shows toolkit, equipment and maintenance rows but hides borrow-tools; "3" shows
        // all four; any other value, including the "" default when nothing is stored, hides all
        // four.
        if (SharedPreferencesUtils.getSharedPreferences(Constant.ifadmin, "").equals("2")) {
            click_special_tools.setVisibility(View.GONE);
            click_toolkit.setVisibility(View.VISIBLE);
            click_shebei.setVisibility(View.VISIBLE);
            click_baoyang.setVisibility(View.VISIBLE);
        } else if (SharedPreferencesUtils.getSharedPreferences(Constant.ifadmin, "").equals("3")) {
            click_special_tools.setVisibility(View.VISIBLE);
            click_toolkit.setVisibility(View.VISIBLE);
            click_shebei.setVisibility(View.VISIBLE);
            click_baoyang.setVisibility(View.VISIBLE);

        } else {
            click_special_tools.setVisibility(View.GONE);
            click_toolkit.setVisibility(View.GONE);
            click_shebei.setVisibility(View.GONE);
            click_baoyang.setVisibility(View.GONE);
        }


    }

    /**
     * Re-requests user info on every resume, so the header reflects the server's current data each
     * time the user returns from another screen.
     */
    @Override
    public void onResume() {
        super.onResume();
        getUserInfo();
    }

    /**
     * Dispatches on the clicked view's id; every view registered in findBaseView has a case, and
     * any other id falls through to default and does nothing.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.click_toolkit:
                // A null or empty members_id means a non-enterprise user, who only gets a toast.
                // This row is visible only for roles "2" and "3", so role "2" opens
                // MyToolkitActivity and role "3" reaches ToolkitActivity; both get type "1".
                if (SharedPreferencesUtil.getInstance().getString("members_id") != null && !SharedPreferencesUtil.getInstance().getString("members_id").equals("")) {
                    Intent ktiIntent = null;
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
            case R.id.click_shebei:
                // Same members_id gate as the toolkit row; only enterprise users reach the
                // equipment list.
                if (SharedPreferencesUtil.getInstance().getString("members_id") != null && !SharedPreferencesUtil.getInstance().getString("members_id").equals("")) {
                    Intent sbIntent = new Intent(getActivity(), MyEquipmentActivity.class);
                    startActivity(sbIntent);
                } else {
                    ToastUtil.toast(context, "非企业用户不能使用");
                }
                break;
            case R.id.click_baoyang:

                // Same members_id gate again, here guarding the maintenance list.
                if (SharedPreferencesUtil.getInstance().getString("members_id") != null && !SharedPreferencesUtil.getInstance().getString("members_id").equals("")) {
                    Intent byIntent = new Intent(getActivity(), MyBaoYangListActivity.class);
                    startActivity(byIntent);
                } else {
                    ToastUtil.toast(context, "非企业用户不能使用");
                }
                break;
            case R.id.click_set:
                Intent setIntent = new Intent(getActivity(), AppSetActivity.class);
                startActivity(setIntent);
                break;

            // Notice counts are attached only after a successful user-info request; before that,
            // NoticeActivity is started without those extras.
            case R.id.messages:
                Intent in = new Intent(getActivity(), NoticeActivity.class);
                if (userinfoModels != null) {
                    in.putExtra("sysNotice", userinfoModels.getSysNotice());
                    in.putExtra("businessNotice", userinfoModels.getBusinessNotice());
                }
                startActivity(in);
                break;
            case R.id.click_about:
                Intent aboutIntent = new Intent(getActivity(), WebViewActivity.class);
                aboutIntent.putExtra("title", "关于我们");
                aboutIntent.putExtra("url", UeHttpUrl.about);
                aboutIntent.putExtra("show", "0");
                startActivity(aboutIntent);
                break;
            // Passes the whole model to the edit screen; the extra is null if no request has
            // succeeded yet. The activity is used to start it, not the fragment, so results would
            // return to the activity.
            case R.id.next_user_edit:
                Intent userIntent = new Intent(getActivity(), UserEditActivity.class);
                userIntent.putExtra("userinfo", userinfoModels);
                getActivity().startActivity(userIntent);
                break;
            case R.id.click_special_tools:

                // Borrow-tools is visible only for role "3" and uses the same members_id gate,
                // sending type "2" where the toolkit row sends "1".
                if (SharedPreferencesUtil.getInstance().getString("members_id") != null && !SharedPreferencesUtil.getInstance().getString("members_id").equals("")) {
                    Intent ktisIntent = new Intent(getActivity(), TakeToolkitActivity.class);
                    ktisIntent.putExtra("type", "2");
                    ktisIntent.putExtra("title", "借用工具");
                    startActivity(ktisIntent);
                } else {
                    ToastUtil.toast(context, "非企业用户不能使用");
                }
                break;
            case R.id.click_coupon:
                Intent couponin = new Intent(getActivity(), MyCouponActivity.class);
                startActivity(couponin);
                break;
            case R.id.click_address:
                Intent addressin = new Intent(getActivity(), ShopAddressActivity.class);
                startActivity(addressin);

                break;
            case R.id.click_care:
                Intent carein = new Intent(getActivity(), MyCareGoodsActivity.class);
                startActivity(carein);
                break;
            // tabSelect "1" tells MyWaiteMoneyActivity which tab to open on.
            case R.id.user_wait_money://待处理金额
                Intent orderIntent = new Intent(getActivity(), MyWaiteMoneyActivity.class);
                orderIntent.putExtra("tabSelect", "1");
                startActivity(orderIntent);
                break;
            // State "3" with the awaiting-receipt title; the awaiting-shipment row below sends
            // state "2" to a different activity.
            case R.id.main_waite_shouhuo://待收货
                Intent shouhuoIntents = new Intent(getActivity(), CollectingGoodsActivity.class);
                shouhuoIntents.putExtra("title", "待收货");
                shouhuoIntents.putExtra("state", "3");
                getActivity().startActivity(shouhuoIntents);
                break;
            // Unlike the row above, this one opens UnprocessedMoneyActivity, with state "2" and
            // the awaiting-shipment title.
            case R.id.user_wait_goods://待发货
                Intent fahuoIntents = new Intent(getActivity(), UnprocessedMoneyActivity.class);
                fahuoIntents.putExtra("title", "待发货");
                fahuoIntents.putExtra("state", "2");
                getActivity().startActivity(fahuoIntents);
                break;
            case R.id.main_waite_envalue://待评价
                Intent orderenvalueIntent = new Intent(getActivity(), MyoderEnValueActivity.class);
                startActivity(orderenvalueIntent);

                break;
            case R.id.main_waite_tuihuan:
                Intent orderTuioderIntent = new Intent(getActivity(), MyTuioderActivity.class);
                startActivity(orderTuioderIntent);

                break;
            case R.id.main_all_order://全部订单
                Intent orderMyoderIntent = new Intent(getActivity(), MyoderActivity.class);
                startActivity(orderMyoderIntent);

                break;
            case R.id.click_foot:
                Intent footin = new Intent(getActivity(), MyFootGoodsActivity.class);
                startActivity(footin);
                break;
            default:
                break;
        }

    }

    /**
     * Builds the request from the device type, the stored token ("" when none is saved) and an
     * empty JSON object, whose text is "{}". The call is asynchronous, so the header changes only
     * later, in the callback.
     */
    public void getUserInfo() {
        Map<String, Object> parmas = new HashMap<>();
        parmas.put("device_type", Constant.device_type);
        parmas.put("token", SharedPreferencesUtils.getSharedPreferences(Constant.token, ""));
        JSONObject json = new JSONObject();
        parmas.put("jsonText", json.toString());
        MyService.userInfo(context, parmas, new ResponseCallback<UserinfoModel>() {
            @Override
            public void onSuccess(UserinfoModel userinfoModel) {
                // Stored first so the click handlers can use the newest data even if a later step
                // in this callback throws.
                userinfoModels = userinfoModel;
                // Falls back to the member ID when the name is null or empty; e.g. empty name and
                // ID 1001 shows "会员ID 1001".
                if (userinfoModel.getUserName() != null && !userinfoModel.getUserName().equals("")) {
                    user_name.setText(userinfoModel.getUserName());
                } else {
                    user_name.setText("会员ID " + userinfoModel.getUserID());
                }
                // The position is shown in parentheses only when non-empty, e.g. "(经理)"; an empty
                // position leaves the previous text unchanged.
                if (!userinfoModel.getPosition().equals("")) {
                    user_admin.setText("(" + userinfoModel.getPosition() + ")");
                }

                if (userinfoModel.getCompanyName() != null && !userinfoModel.getCompanyName().equals("")) {
                    user_company.setText(userinfoModel.getCompanyName());
                } else {
                    user_company.setText("未设置公司名称");
                }
                uerId = userinfoModel.getUserID() + "";
                // getTaskNum must be a numeric string, since parseInt throws on anything else. A
                // count of 0 or less leaves the layout's existing text in place; 5 shows "5".
                if (Integer.parseInt(userinfoModel.getTaskNum()) > 0) {
                    baoyang_number.setText(userinfoModel.getTaskNum());
                }
                // The notice dot applies only to role "2", and appears when either notice count is
                // positive: sys 0 and business 3 gives VISIBLE, both 0 gives GONE. Every other
                // role always hides it.
                if (SharedPreferencesUtils.getSharedPreferences(Constant.ifadmin, "").equals("2")) {
                    red_hot.setVisibility(View.VISIBLE);
                    if (Integer.parseInt(userinfoModel.getSysNotice()) > 0) {
                        red_hot.setVisibility(View.VISIBLE);
                    } else {
                        if (Integer.parseInt(userinfoModel.getBusinessNotice()) > 0) {
                            red_hot.setVisibility(View.VISIBLE);
                        } else {
                            red_hot.setVisibility(View.GONE);
                        }
                    }
                } else {
                    red_hot.setVisibility(View.GONE);
                }

                // Both writes go to the same Constant.address key, so the address count written
                // second is the value that remains, e.g. "2".
                SharedPreferencesUtils.addgetSharedPreferences(Constant.address, String.valueOf(userinfoModel.getLogo()));
                SharedPreferencesUtils.addgetSharedPreferences(Constant.address, String.valueOf(userinfoModel.getAddressCount()));

                // Starting the Glide request can throw synchronously, for example when the context
                // is no longer valid; the catch keeps the rest of the screen intact, and
                // Constant.face is then not updated.
                try {
                    //头像
                    Glide.with(context)
                            .load(userinfoModel.getLogo()
                            ).asBitmap()
                            .centerCrop()
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .transform(new CornersTransform(context))
                            .placeholder(R.mipmap.default_head)
                            .error(R.mipmap.default_head)
                            .into(new BitmapImageViewTarget(user_head) {
                                // Wraps the decoded bitmap in a circular drawable instead of
                                // setting it directly, so the avatar appears as a circle rather
                                // than a square.
                                @Override
                                protected void setResource(Bitmap resource) {
                                    RoundedBitmapDrawable circularBitmapDrawable =
                                            RoundedBitmapDrawableFactory.create(context.getResources(), resource);
                                    circularBitmapDrawable.setCircular(true);
                                    user_head.setImageDrawable(circularBitmapDrawable);
                                }
                            });
                    // Stored as soon as the request has been started, not after the image has
                    // loaded, so the preference holds the URL even when loading later fails.
                    SharedPreferencesUtils.addgetSharedPreferences(Constant.face, userinfoModel.getLogo());
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            // Failures are ignored: the header keeps its last values and userinfoModels keeps the
            // last successful response, or stays null.
            @Override
            public void onError(Response response, int errorCode, String errorMsg, Exception e) {
            }
        });
    }
}
