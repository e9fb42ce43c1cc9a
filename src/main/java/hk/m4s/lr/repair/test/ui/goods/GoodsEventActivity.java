/*
 * Runs a product detail screen. Three tabs (goods, details, reviews) switch which of three content
 * panes is visible. The screen also has an image banner loaded through Glide, a JavaScript-enabled
 * web view whose load progress drives a progress bar, a review list with pull-to-refresh and
 * load-more, and a coupon dialog that slides up from the bottom. The goods_id from the launching
 * intent is forwarded to the spec-selection and shop screens. Add-to-cart first checks for a
 * stored login token and goes to the login screen if there is none.
 */
package hk.m4s.lr.repair.test.ui.goods;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import framework.common.Constant;
import framework.common.baseui.UeBaseActivity;
import framework.utils.SharedPreferencesUtils;

import hk.m4s.lr.repair.test.R;
import hk.m4s.lr.repair.test.UeApp;
import hk.m4s.lr.repair.test.model.enTableModel;
import hk.m4s.lr.repair.test.model.enValueModel;
import hk.m4s.lr.repair.test.ui.adapter.EnGoodsAdapter;
import hk.m4s.lr.repair.test.ui.adapter.EnTableAdapter;
import hk.m4s.lr.repair.test.ui.anount.LoginActivity;
import hk.m4s.lr.repair.test.ui.webview.WebViewActivity;
import hk.m4s.lr.repair.test.views.BottomtoTopDialog;
import hk.m4s.lr.repair.test.views.InnerGridView;
import hk.m4s.lr.repair.test.views.listview.VListView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class GoodsEventActivity extends UeBaseActivity implements OnBannerListener, VListView.IXListViewListener {


    private ImageView back;
    private TabLayout tabLayout;
    private Banner banner;

    private ScrollView show_shop;

    private RelativeLayout show_detail;
    private ImageView failed_img;
    private LinearLayout show_en;
    private InnerGridView yinxiang;

    private LinearLayout showOlidTips;
    private VListView vlist;

    private TextView carBtn;
    private TextView enNum;
    private TextView shop_name;
    private TextView score_num;
    private TextView goods_old_price;
    private TextView goods_price;
    private TextView goods_num;
    private TextView sales_return_time;

    private BottomtoTopDialog bottomtoTopDialog;


    private ProgressBar pb;

    private Context context;

    /**
     * Static, so it is shared by every instance of this activity and lives beyond any one of them.
     */
    public static List<?> images = new ArrayList<>();

    private EnGoodsAdapter enGoodsAdapter;
    private EnTableAdapter enTableAdapter;

    private WebView webView;

    private List<enValueModel.ListBean> shopList = new ArrayList<>();
    private List<enTableModel.ListBean> tableList = new ArrayList<>();

    /**
     * These default to empty strings and are forwarded as extras by the add-to-cart click.
     */
    private String goodsPrice = "";
    private String goodsCount = "";
    private String goodsUrl = "";
    private String goodsName = "";
    private String shopId = "";
    /**
     * getStringExtra returns null when the extra is absent, and that null is then forwarded as it
     * is.
     */
    private String goods_id;

    private int pageSize = 20;
    /**
     * onRefresh resets this to 1 and onLoadMore adds 1 to it.
     */
    private int pageNumber = 1;

    private String key = "";

    private String[] imageUrl;
    /**
     * Reloaded into the web view when the failure image is tapped.
     */
    private String detailUrl = "";

    /**
     * Toggled between 1 and 2 by the carBtn click and written to shared preferences under
     * Constant.check. It starts at 1 on every launch, whatever is stored.
     */
    private int check =1;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        baseSetContentView(R.layout.activity_goods_event);

        hiddenFooter();
        hiddenHeader();
        setTitleText("商品详情");
        context = this;

        goods_id = getIntent().getStringExtra("goods_id");

        // onClickListener is an instance-field initializer, so it is already set before onCreate
        // runs and the dialog gets a non-null listener.
        bottomtoTopDialog = new BottomtoTopDialog(context, onClickListener);

        findBaseView();
        // Stops any refresh or load-more indicator on the list and stamps the refresh time.
        onLoad();

    }

    public void findBaseView() {

        back = (ImageView) findViewById(R.id.back);

        tabLayout = (TabLayout) findViewById(R.id.tab);
        banner = (Banner) findViewById(R.id.banner);

        show_shop = (ScrollView) findViewById(R.id.show_shop);
        show_detail = (RelativeLayout) findViewById(R.id.show_detail);
        show_en = (LinearLayout) findViewById(R.id.show_en);

        yinxiang = (InnerGridView) findViewById(R.id.yinxiang);
        showOlidTips = (LinearLayout) findViewById(R.id.showOlidTips);

        vlist = (VListView) findViewById(R.id.vlist);
        vlist.setXListViewListener(this);

        shop_name = (TextView) findViewById(R.id.shop_name);
        goods_num = (TextView) findViewById(R.id.goods_num);
        carBtn = (TextView) findViewById(R.id.carBtn);
        enNum = (TextView) findViewById(R.id.enNum);
        score_num = (TextView) findViewById(R.id.score_num);

        goods_old_price = (TextView) findViewById(R.id.goods_old_price);
        goods_price = (TextView) findViewById(R.id.goods_price);

        pb = (ProgressBar)findViewById(R.id.pb);
        // 100 matches the 0–100 range passed to onProgressChanged, which hides the bar on reaching
        // 100.
        pb.setMax(100);

        failed_img = (ImageView) findViewById(R.id.failed_img);

        webView = (WebView) findViewById(R.id.webView);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setSupportZoom(false);
        webView.getSettings().setBuiltInZoomControls(false);

        // The inner class named WebViewClient is a WebChromeClient, which is why it is set through
        // setWebChromeClient. It receives the progress callbacks.
        webView.setWebChromeClient(new WebViewClient());

        // The first tab is added already selected, before the listener is attached, so
        // onTabSelected does not fire for it and the starting pane visibility comes from the
        // layout.
        tabLayout.addTab(tabLayout.newTab().setText("商品"), true);
        tabLayout.addTab(tabLayout.newTab().setText("详情"));
        tabLayout.addTab(tabLayout.newTab().setText("评价"));

        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Position 0 shows the goods scroll view, 1 shows the detail web pane, and any
                // other position shows the review pane. Exactly one pane is visible after each
                // selection.
                if (tab.getPosition() == 0) {
                    show_shop.setVisibility(View.VISIBLE);
                    show_detail.setVisibility(View.GONE);
                    show_en.setVisibility(View.GONE);
                } else if (tab.getPosition() == 1) {
                    show_shop.setVisibility(View.GONE);
                    show_en.setVisibility(View.GONE);
                    show_detail.setVisibility(View.VISIBLE);
                } else {
                    show_shop.setVisibility(View.GONE);
                    show_detail.setVisibility(View.GONE);
                    show_en.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        // Autoplay is off, so the 3500 ms delay only takes effect if autoplay is switched on.
        this.banner.isAutoPlay(false);
        this.banner.setDelayTime(3500);
        this.banner.setIndicatorGravity(BannerConfig.RIGHT);
        this.banner.setImageLoader(new GlideImageLoader());
        this.banner.setOnBannerListener(this);

        // Each adapter holds a reference to its list, so the list and grid show changes to
        // shopList and tableList once they are notified.
        enGoodsAdapter = new EnGoodsAdapter(context, shopList);
        vlist.setAdapter(enGoodsAdapter);

        enTableAdapter = new EnTableAdapter(context,tableList);
        yinxiang.setAdapter(enTableAdapter);

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void OnBannerClick(int position) {
    }

    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.failed_img:

                webView.loadUrl(detailUrl);

                break;

            case R.id.selct_car:

                // With no token (empty or missing), the user goes to login and the method returns
                // without opening spec selection. Login is not started for a result, so the user
                // must tap again after logging in.
                if (TextUtils.isEmpty(SharedPreferencesUtils.getSharedPreferences(Constant.token, ""))) {
                    Intent intent = new Intent(GoodsEventActivity.this, LoginActivity.class);
                    startActivity(intent);
                    return;
                }

                Intent in = new Intent(GoodsEventActivity.this, SlectGoodsSignActivity.class);
                in.putExtra("gocar", "1");
                in.putExtra("goods_id",goods_id);
                in.putExtra("goodsUrl", goodsUrl);
                in.putExtra("goodsName", goodsName);
                in.putExtra("shopId", shopId);
                // onActivityResult accepts code 10 with RESULT_OK but does nothing further for it.
                startActivityForResult(in, 10);
                break;

            case R.id.selct_buy:

                Intent intent = new Intent(this, OrderSureActivity.class);
                startActivity(intent);

                break;

            case R.id.shopBtn:
                Intent shopBtnIn = new Intent(this, GoodsShopActivity.class);
                shopBtnIn.putExtra("goods_id",goods_id);
                shopBtnIn.putExtra("shopId", shopId);
                startActivity(shopBtnIn);
                // This screen is finished after the shop screen opens, so going back from the shop
                // does not return here.
                finish();
                break;

            case R.id.carBtn:

                // Each tap flips the state. From 1, check becomes 2, "2" is stored and carled_img
                // is shown; the next tap goes back to 1, stores "1" and shows carle_img. The icon
                // is set as the top drawable.
                if(check==1){
                    check=2;
                    SharedPreferencesUtils.addgetSharedPreferences(Constant.check,String.valueOf(check));
                    Drawable drawable = getResources().getDrawable(R.mipmap.carled_img);
                    drawable.setBounds(0,0,drawable.getMinimumWidth(),drawable.getMinimumHeight());
                    carBtn.setCompoundDrawables(null,drawable,null,null);

                }else{
                    check=1;
                    SharedPreferencesUtils.addgetSharedPreferences(Constant.check,String.valueOf(check));
                    Drawable drawable = getResources().getDrawable(R.mipmap.carle_img);
                    drawable.setBounds(0,0,drawable.getMinimumWidth(),drawable.getMinimumHeight());
                    carBtn.setCompoundDrawables(null,drawable,null,null);
                }


                break;
            case R.id.couponLayout:
                bottomtoTopDialog.show();
                break;

            case R.id.push_on:

                Intent win = new Intent(this, WebViewActivity.class);
                win.putExtra("show","2");
                win.putExtra("title", "正品授权");
                win.putExtra("url", " ");
                startActivity(win);

                break;
        }

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK is ignored before the request code is looked at.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case 10:

                break;
        }

    }

    private void onLoad() {
        vlist.stopRefresh();
        vlist.stopLoadMore();
        Date data = new Date(System.currentTimeMillis());
        // Locale.CHINA fixes the formatting, so the shown time does not depend on the device
        // locale.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        vlist.setRefreshTime(format.format(data));

    }

    @Override
    public void onRefresh() {
        // Pulling to refresh turns load-more back on and restarts paging at page 1.
        vlist.setPullLoadEnable(true);
        pageNumber = 1;
    }

    @Override
    public void onLoadMore() {
        // Loading more turns pull-to-refresh back on and moves to the next page number.
        vlist.setPullRefreshEnable(true);
        pageNumber++;
    }

    private class WebViewClient extends WebChromeClient{

          @Override
        public void onProgressChanged(WebView view, int newProgress) {
            pb.setProgress(newProgress);
            // The bar is hidden once loading reaches 100 percent.
            if(newProgress==100){
                pb.setVisibility(View.GONE);
            }
            super.onProgressChanged(view, newProgress);
        }
    }

    /**
     * The coupon dialog's buttons go through this listener. btn_cancel shows the success toast and
     * then closes the dialog, and close only closes it. The null checks guard the dismiss calls.
     */
    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.btn_cancel:

                    showToast();

                    if(bottomtoTopDialog!=null){
                        bottomtoTopDialog.dismiss();
                    }

                    break;
                case R.id.close:
                    if(bottomtoTopDialog!=null){
                        bottomtoTopDialog.dismiss();
                    }
                    break;
            }
        }
    };

    public void showToast() {
        // The toast is built on the application context rather than this activity. It uses the
        // custom_toast layout with a success icon and text, centred on screen for a short
        // duration.
        Toast customToast = new Toast(UeApp.getAppContext());
        View customView = LayoutInflater.from(UeApp.getAppContext()).inflate(R.layout.custom_toast, null);
        ImageView img = (ImageView) customView.findViewById(R.id.iv);
        TextView tv = (TextView) customView.findViewById(R.id.tv);

        img.setBackgroundResource(R.mipmap.sucessimg);
        tv.setText("领取成功");

        customToast.setView(customView);
        customToast.setDuration(Toast.LENGTH_SHORT);
        customToast.setGravity(Gravity.CENTER, 0, 0);
        customToast.show();
    }

    public class GlideImageLoader extends ImageLoader {
        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            // path is handed straight to Glide, and sebei_logo is shown both while loading and if
            // loading fails.
            Glide.with(context).load(path).placeholder(R.mipmap.sebei_logo).error(R.mipmap.sebei_logo).into(imageView);
        }
    }


}
