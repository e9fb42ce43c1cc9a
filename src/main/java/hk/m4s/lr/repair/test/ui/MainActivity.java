/*
 * Runs a four-page tabbed home screen: a pager whose pages come from a shared fragment list, and a
 * row of footer buttons that recolor their icons and labels and set the header. On creation it
 * sets the layout and title, asks for the manifest permissions, builds the pager and footer, then
 * sends the stored push id and token to the server. Permission results are passed back to a shared
 * manager. The back key must be pressed twice within 1500 ms to close the activity.
 */
package hk.m4s.lr.repair.test.ui;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import framework.common.Constant;
import framework.common.baseui.UeBaseActivity;
import framework.common.runtimepermissions.PermissionsManager;
import framework.common.runtimepermissions.PermissionsResultAction;
import framework.common.zanetwork.core.ResponseCallback;
import framework.utils.SharedPreferencesUtils;

import hk.m4s.lr.repair.test.R;
import hk.m4s.lr.repair.test.model.AccountModel;
import hk.m4s.lr.repair.test.service.AccountSerive;
import hk.m4s.lr.repair.test.utils.ToastUtil;
import hk.m4s.lr.repair.test.views.ShouYeViewPager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles clicks for all five footer views itself. The nested adapter reads the outer fragment
 * list, so that list must be filled before the adapter is attached.
 */
public class MainActivity extends UeBaseActivity implements View.OnClickListener {
    /**
     * Container views and icon/label pairs are offset: footer4 lights footer3_img and
     * footer3_text, and footer5 lights footer4_img and footer4_text.
     */
    private LinearLayout footer1;
    private ImageView footer1_img;
    private TextView footer1_text;
    private LinearLayout footer2;
    private ImageView footer2_img;
    private TextView footer2_text;
    private LinearLayout footer3;
    private ImageView footer3_img;
    private TextView footer3_text;
    private LinearLayout footer4;
    private ImageView footer4_img;
    private TextView footer4_text;
    private LinearLayout footer5;
    private ShouYeViewPager mViewPger;
    /**
     * The list order is the pager order: 0 home, 1 news, 2 car shop, 3 my. The adapter indexes
     * into it directly.
     */
    private List<Fragment> fragments = new ArrayList<Fragment>();

    /**
     * Time in ms of the last back press that showed the exit prompt. It starts at 0, so the first
     * press always prompts.
     */
    private long currTimemill;
    /**
     * Set in onCreate before initView, because pushId passes it to the service call.
     */
    private Context context;
    /**
     * Created once with the activity. These same instances are added to the fragment list in
     * initView.
     */
    HomeFragment homeFragment = new HomeFragment();
    NewsFragment newsFragment= new NewsFragment();
    MyFragment myFragment = new MyFragment();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        baseSetContentView(R.layout.activity_main);
        context=this;
        hiddenGoBackBtn();
        setTitleText("1778维修");
        // Runs before the views are built. The system reports the outcome later through
        // onRequestPermissionsResult.
        requestPermissions();
        initView();
    }

    public void initView() {
        mViewPger = (ShouYeViewPager) findViewById(R.id.mViewPager);

        // Calling initView again would append these fragments a second time, so it must run only
        // once per instance.
        fragments.add(homeFragment);
        fragments.add(newsFragment);
        fragments.add(new CarShopFragment());
        fragments.add(myFragment);

        ViewPagerAdapter mainAdapter = new ViewPagerAdapter(getSupportFragmentManager());
        mViewPger.setAdapter(mainAdapter);
        // The adapter also listens for page changes, but its listener methods are empty, so
        // swiping does not change the footer highlight.
        mViewPger.addOnPageChangeListener(mainAdapter);
        mViewPger.setCurrentItem(0);


        footer1 = (LinearLayout) findViewById(R.id.footer1);
        footer2 = (LinearLayout) findViewById(R.id.footer2);
        footer3 = (LinearLayout) findViewById(R.id.footer3);
        footer4 = (LinearLayout) findViewById(R.id.footer4);
        footer5 = (LinearLayout) findViewById(R.id.footer5);
        footer1.setOnClickListener(this);
        footer2.setOnClickListener(this);
        footer3.setOnClickListener(this);
        footer4.setOnClickListener(this);
        footer5.setOnClickListener(this);

        footer1_img = (ImageView) findViewById(R.id.footer1_img);
        footer2_img = (ImageView) findViewById(R.id.footer2_img);
        footer3_img = (ImageView) findViewById(R.id.footer3_img);
        footer4_img = (ImageView) findViewById(R.id.footer4_img);

        footer1_text = (TextView) findViewById(R.id.footer1_text);
        footer2_text = (TextView) findViewById(R.id.footer2_text);
        footer3_text = (TextView) findViewById(R.id.footer3_text);
        footer4_text = (TextView) findViewById(R.id.footer4_text);

        // Runs last, after onCreate has set context.
        pushId();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    @Override
    public void onClick(View v) {
        // Each case gives the chosen icon its hover image and its label #108add, and resets the
        // others to the plain image and #777777. It then calls switchUI with a code that is not
        // always the page number.
        switch (v.getId()) {

            case R.id.footer1:
                footer1_img.setImageResource(R.mipmap.maintain_hover);
                footer2_img.setImageResource(R.mipmap.industry_refer);
                footer3_img.setImageResource(R.mipmap.maintain_store);
                footer4_img.setImageResource(R.mipmap.user_center);

                footer1_text.setTextColor(Color.parseColor("#108add"));
                footer2_text.setTextColor(Color.parseColor("#777777"));
                footer3_text.setTextColor(Color.parseColor("#777777"));
                footer4_text.setTextColor(Color.parseColor("#777777"));
                switchUI(0);
                break;
            case R.id.footer2:
                footer1_img.setImageResource(R.mipmap.maintain);
                footer2_img.setImageResource(R.mipmap.industry_refer_hover);
                footer3_img.setImageResource(R.mipmap.maintain_store);
                footer4_img.setImageResource(R.mipmap.user_center);

                footer1_text.setTextColor(Color.parseColor("#777777"));
                footer2_text.setTextColor(Color.parseColor("#108add"));
                footer3_text.setTextColor(Color.parseColor("#777777"));
                footer4_text.setTextColor(Color.parseColor("#777777"));
                switchUI(1);
                break;
            // footer4 passes code 3, which shows page 2.
            case R.id.footer4:
                footer1_img.setImageResource(R.mipmap.maintain);
                footer2_img.setImageResource(R.mipmap.industry_refer);
                footer3_img.setImageResource(R.mipmap.maintain_store_hover);
                footer4_img.setImageResource(R.mipmap.user_center);

                footer1_text.setTextColor(Color.parseColor("#777777"));
                footer2_text.setTextColor(Color.parseColor("#777777"));
                footer3_text.setTextColor(Color.parseColor("#108add"));
                footer4_text.setTextColor(Color.parseColor("#777777"));
                switchUI(3);
                break;
            // footer5 passes code 4, which shows page 3.
            case R.id.footer5:
                footer1_img.setImageResource(R.mipmap.maintain);
                footer2_img.setImageResource(R.mipmap.industry_refer);
                footer3_img.setImageResource(R.mipmap.maintain_store);
                footer4_img.setImageResource(R.mipmap.user_center_hover);

                footer1_text.setTextColor(Color.parseColor("#777777"));
                footer2_text.setTextColor(Color.parseColor("#777777"));
                footer3_text.setTextColor(Color.parseColor("#777777"));
                footer4_text.setTextColor(Color.parseColor("#108add"));
                switchUI(4);
                break;
            default:
                break;
        }
    }

    private void switchUI(int index) {
        // Hiding the header first means codes 0 and 1 only need to show it again, while 3 and 4
        // leave it hidden. An unknown code leaves the header hidden and the page unchanged.
        hiddenHeader();
        switch (index) {
            case 0:
                showHeader();
                hiddenGoBackBtn();
                setTitleText("1778维修企业");
                mViewPger.setCurrentItem(0);
                break;
            case 1:
                showHeader();
                hiddenGoBackBtn();
                setTitleText("行业资讯");
                mViewPger.setCurrentItem(1);
                break;
            // Code 3 maps to page 2. The title is set even though the header stays hidden.
            case 3:
                hiddenHeader();
                hiddenGoBackBtn();
                setTitleText("汽保商城");
                mViewPger.setCurrentItem(2);
                break;
            // Code 4 maps to page 3 and keeps whatever title was set before.
            case 4:
                hiddenHeader();
                hiddenGoBackBtn();
                mViewPger.setCurrentItem(3);
                break;
            default:
                break;
        }
    }
    //   获取权限集中管理类
    @TargetApi(Build.VERSION_CODES.M)
    private void requestPermissions() {
        // Requests every permission declared in the manifest that is not yet granted. Both result
        // callbacks are empty, so nothing here reacts to a grant or a denial.
        PermissionsManager.getInstance().requestAllManifestPermissionsIfNecessary(this, new PermissionsResultAction() {
            @Override
            public void onGranted() {
            }

            @Override
            public void onDenied(String permission) {

            }
        });
    }

    @Override//之后回调
    public void onRequestPermissionsResult(final int requestCode, @NonNull final String[] permissions, @NonNull final int[] grantResults) {
        // Forwards the system result to the manager so it can finish the request started in
        // requestPermissions.
        PermissionsManager.getInstance().notifyPermissionsChange(permissions, grantResults);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean exitFlag = false;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            long currtime = System.currentTimeMillis();

            // Example: with currTimemill at 10000, a press at 10800 gives 800, which is not over
            // 1500, so the activity finishes. A press at 12000 gives 2000, so the toast shows and
            // 12000 is stored.
            if (currtime - currTimemill > 1500) {
                ToastUtil.toast(MainActivity.this, "再按一次退出1778-维修");
                currTimemill = currtime;
            } else {
                this.finish();
            }

            // Returning true consumes the back key in both branches, so the default back handling
            // never runs.
            exitFlag = true;
        } else {
            exitFlag = super.onKeyDown(keyCode, event);
        }
        return exitFlag;
    }
    public void pushId(){

        // The request carries the device type, the saved token, and jsonText, a JSON object
        // holding the saved push id. Both stored values default to an empty string.
        Map<String, Object> parmas = new HashMap<>();
        parmas.put("device_type", Constant.device_type);
        parmas.put("token", SharedPreferencesUtils.getSharedPreferences(Constant.token, ""));
        try {
            JSONObject jsondata = new JSONObject();
            jsondata.put("pushId",  SharedPreferencesUtils.getSharedPreferences(Constant.pushId, ""));
            parmas.put("jsonText", jsondata.toString());

        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The response is not acted on, because both callbacks are empty.
        AccountSerive.putPushId(context, parmas, new ResponseCallback<AccountModel>() {
            @Override
            public void onSuccess(AccountModel accountModel) {

            }

            @Override
            public void onError(Response response, int errorCode, String errorMsg, Exception e) {

            }
        });

    }
    /**
     * Serves pages straight from the outer fragments list, so getItem returns the same instance
     * for a position each time and getCount follows the list size.
     */
    public class ViewPagerAdapter extends FragmentPagerAdapter implements ViewPager.OnPageChangeListener {

        public ViewPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        /**
         * Overridden without calling super, so the adapter does not detach a fragment when its
         * page leaves the range the pager keeps.
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {

        }

        @Override
        public void onPageSelected(int position) {

        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    }
}
