/*
 * Shows a shop home screen inside a scroll view: an ad banner, a horizontal snapping card list, a
 * recommended-goods grid and two goods grids, with tabs that switch between an index panel and a
 * second panel. onCreate sets the layout and calls initView, which calls findBaseView. That method
 * binds views, attaches adapters to the static lists, adds tabs, then calls initData to fill the
 * lists with fixed sample goods and getIndex to fetch ad goods, which feed the banner and card
 * list on success. Scroll callbacks restyle the title bar once the banner has scrolled behind it,
 * and addCar updates the cart badge.
 */
package hk.m4s.lr.repair.test.ui.goods;

import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.PagerAdapter;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.github.ksoichiro.android.observablescrollview.ObservableScrollView;
import com.github.ksoichiro.android.observablescrollview.ObservableScrollViewCallbacks;
import com.github.ksoichiro.android.observablescrollview.ScrollState;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.loader.ImageLoader;

import framework.common.Constant;
import framework.common.baseui.UeBaseActivity;
import framework.common.zanetwork.core.ResponseCallback;
import framework.utils.SharedPreferencesUtils;

import hk.m4s.lr.repair.test.R;
import hk.m4s.lr.repair.test.model.HomeIconInfo;
import hk.m4s.lr.repair.test.model.ShopModel;
import hk.m4s.lr.repair.test.service.AccountSerive;
import hk.m4s.lr.repair.test.ui.adapter.CarShopLikeAdapter;
import hk.m4s.lr.repair.test.ui.adapter.CardRvAdapter;
import hk.m4s.lr.repair.test.ui.adapter.GoodsAdapter;
import hk.m4s.lr.repair.test.views.CustomSnapHelper;
import hk.m4s.lr.repair.test.views.InnerGridView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Response;

/**
 * Acts as its own click handler, as the goods adapter's listener for adding to the cart, and as
 * the scroll view's callback for restyling the title bar.
 */
public class GoodsShopActivity extends UeBaseActivity implements View.OnClickListener, GoodsAdapter.Listeners, ObservableScrollViewCallbacks {
    private  ObservableScrollView car_scrollview;
    private ImageView shopping_car;
    private ImageView shopBack;
    private ImageView searchImg;
    private LinearLayout click_select;
    private TextView allBtn;
    private TextView lookMore;
    private TextView carNum;
    private TextView device_id;
    private LayoutInflater inflater;
    private Context context;
    private LinearLayout titleBar;
    private LinearLayout tabLout;
    private LinearLayout twoShop;
    private LinearLayout shopIndex;
    private LinearLayout shopTitleBar;
    private InnerGridView car_shop_like;
    private InnerGridView car_guess_like;
    private InnerGridView shopGrid;
    private List<View> mPagerList;
    private Banner banner;
    private List<HomeIconInfo> mPagerOneData = new ArrayList<>();
    private LinearLayout car_shop_grid;
    private RecyclerView rv;
    private CarShopLikeAdapter carShopLikeAdapter;
    private GoodsAdapter goodsAdapter;
    private GoodsAdapter goodsTwoAdapter;
    /**
     * Static, so these lists are shared by every instance of this activity and outlive it;
     * initData clears the two display lists before refilling them.
     */
    public static List<ShopModel.ListRecommendBean> likeList = new ArrayList<>();
    public static List<ShopModel.ListGoodsBean> guessList = new ArrayList<>();
    /**
     * Cart contents; addCar only appends to it, and it is static, so the count carries over
     * between activity instances.
     */
    public static List<ShopModel.ListGoodsBean> carList=new ArrayList<>();
    private RelativeLayout search_backgroud;
    private TabLayout tabLayout;
    private  int mToolbarColor;
    private static final float MAX_TEXT_SCALE_DELTA = 0.3f;
    private TabLayout tabs ;
    /**
     * Set to 260 in findBaseView and compared against raw scrollY in onScrollChanged.
     */
    private int mFlexibleSpaceImageHeight;
    /**
     * The initial 60 is replaced by 55 in findBaseView before any scroll event can arrive.
     */
    private int mActionBarSize = 60;
    private int mPrevScrollY;
    private static final boolean TOOLBAR_IS_STICKY = true;
    private RelativeLayout flashSale;
    /**
     * Icons per page; initData divides the icon count by this and rounds up to get pageCount.
     */
    private int pageSize = 4;
    private int curIndex = 0;
    private int pageCount;
    private int height;
    /**
     * Ad goods from the server; the same list is handed to both the banner and the card adapter.
     */
    private List<ShopModel.ListAdGoodsBean> adList=new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        baseSetContentView(R.layout.activity_goods_shop);

        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        hiddenFooter();
        hiddenHeader();
        // Must follow the content view call, because findBaseView looks views up in that layout.
        initView();
    }
    private void initView() {
        // Set before findBaseView, which passes it to every adapter and the layout manager.
        context = this;
        inflater = LayoutInflater.from(context);

        findBaseView();
    }
    private void findBaseView() {
        car_scrollview=(ObservableScrollView)findViewById(R.id.car_scrollview);
        // Without this registration onScrollChanged is never called and the title bar keeps its
        // initial look.
        car_scrollview.setScrollViewCallbacks(this);
        banner=(Banner)findViewById(R.id.banner);
        mFlexibleSpaceImageHeight=260;
        mActionBarSize = 55;
        mToolbarColor = getResources().getColor(R.color.colorBg);

        tabLayout=(TabLayout)findViewById(R.id.tab);
        shopIndex=(LinearLayout)findViewById(R.id.shopIndex);
        twoShop=(LinearLayout)findViewById(R.id.twoShop);
        tabLout=(LinearLayout)findViewById(R.id.tabLayout);
        car_shop_grid=(LinearLayout)findViewById(R.id.car_shop_grid);
        car_shop_like=(InnerGridView)findViewById(R.id.car_shop_like);
        car_guess_like=(InnerGridView)findViewById(R.id.car_guess_like);
        shopGrid=(InnerGridView)findViewById(R.id.shopGrid);
        rv=(RecyclerView)findViewById(R.id.rv);
        shopBack=(ImageView)findViewById(R.id.shopBack);
        searchImg=(ImageView)findViewById(R.id.searchImg);
        allBtn=(TextView)findViewById(R.id.allBtn);
        search_backgroud=(RelativeLayout)findViewById(R.id.search_backgroud);
        carNum=(TextView)findViewById(R.id.carNum);
        lookMore=(TextView)findViewById(R.id.lookMore);
        device_id=(TextView)findViewById(R.id.device_id);
        shopping_car=(ImageView)findViewById(R.id.shopping_class);
        click_select=(LinearLayout)findViewById(R.id.click_select);
        shopTitleBar=(LinearLayout)findViewById(R.id.shopTitleBar);
        titleBar=(LinearLayout)findViewById(R.id.titleBar);
        flashSale=(RelativeLayout)findViewById(R.id.flashSale);
        // Horizontal, non-reversed list; the snap helper attached next settles scrolling on a
        // card.
        rv.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        CustomSnapHelper mMySnapHelper = new CustomSnapHelper();
        mMySnapHelper.attachToRecyclerView(rv);
        // These adapters get the static lists that initData fills afterwards, followed by
        // notifyDataSetChanged; both goods grids are built on the same guessList.
        carShopLikeAdapter=new CarShopLikeAdapter(context,likeList);
        car_shop_like.setAdapter(carShopLikeAdapter);
        goodsAdapter=new GoodsAdapter(context,guessList);
        car_guess_like.setAdapter(goodsAdapter);
        goodsTwoAdapter=new GoodsAdapter(context,guessList);
        shopGrid.setAdapter(goodsTwoAdapter);
        car_shop_like.setOnItemClickListener(clickItems);
        click_select.setOnClickListener(this);
        shopping_car.setOnClickListener(this);
        flashSale.setOnClickListener(this);
        lookMore.setOnClickListener(this);
        car_shop_grid.setOnClickListener(this);
        allBtn.setOnClickListener(this);
        shopBack.setOnClickListener(this);
        // The listener is registered after this tab is selected, so no onTabSelected call happens
        // here; the panels start with the visibility set in the layout.
        tabLayout.addTab(tabLayout.newTab().setText("店铺首页"),true);
        tabLayout.addTab(tabLayout.newTab().setText("全部商品"));
        tabLayout.addTab(tabLayout.newTab().setText("新品上架"));
        tabLayout.addTab(tabLayout.newTab().setText("热卖商品"));
        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Tab 0 shows the index panel; tabs 1 to 3 all show the same second panel, which
                // the tab position does not change.
                if(tab.getPosition()==0){
                    twoShop.setVisibility(View.GONE);
                    shopIndex.setVisibility(View.VISIBLE);
                }else{
                    twoShop.setVisibility(View.VISIBLE);
                    shopIndex.setVisibility(View.GONE);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // initData runs after the adapters exist because it calls notifyDataSetChanged on them;
        // getIndex returns before its network reply arrives.
        initData();
        getIndex();
    }
    @Override
    public void onClick(View v) {
        // The lookMore and flashSale cases open the same screen; the cart icon field is bound to
        // the shopping_class id, so that case handles its clicks.
        switch (v.getId()) {
            case R.id.car_shop_grid:
                Intent lookshopin = new Intent(this, ShopRecommedActivity.class);
                startActivity(lookshopin);
                break;
            case R.id.shopBack:
                finish();
                break;
            case R.id.flashSale:
                Intent flashin = new Intent(this, FlashSaleActivity.class);
                startActivity(flashin);
                break;
            case R.id.lookMore:
                Intent lookin = new Intent(this, FlashSaleActivity.class);
                startActivity(lookin);
                break;
            case R.id.click_select:
                Intent in = new Intent(this, SearchActivity.class);
                startActivity(in);
                break;
            case R.id.shopping_class:
                Intent lookclassshopin = new Intent(this, ShopClassificationActivity.class);
                startActivity(lookclassshopin);
                break;

            default:
                break;
        }
    }
    AdapterView.OnItemClickListener clickItems = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Assumes the grid's rows are in likeList order, so the clicked position indexes the
            // same bean.
            ShopModel.ListRecommendBean model = likeList.get(position);
            Intent aboutIntent = new Intent(GoodsShopActivity.this, GoodsEventActivity.class);
            aboutIntent.putExtra("goods_id", model.getGoods_id());
            startActivity(aboutIntent);
        }
    };
    public void getIndex() {
        // userId and token come from shared preferences, defaulting to empty strings when nothing
        // is stored.
        Map<String, Object> parmas = new HashMap<>();
        parmas.put("device_type", Constant.device_type);
        parmas.put("userId", SharedPreferencesUtils.getSharedPreferences(Constant.userId,""));
        parmas.put("token", SharedPreferencesUtils.getSharedPreferences(Constant.token,""));
        AccountSerive.index(context,parmas, new ResponseCallback<ShopModel>() {
            @Override
            public void onError(Response response, int errorCode, String errorMsg, Exception e) {

            }

            @Override
            public void onSuccess(ShopModel shopModel) {
                // A null ad list skips the whole update; a non-null empty list still clears adList
                // and restarts the banner with no images.
                if(shopModel.getListAdGoods()!=null){
                    // Clearing before addAll replaces the old ads, so repeated successful calls do
                    // not stack duplicates.
                    adList.clear();
                    adList.addAll(shopModel.getListAdGoods());
                    banner.setIndicatorGravity(BannerConfig.RIGHT);
                    // The loader casts every image to ListAdGoodsBean, so setImages must get a
                    // list of those beans.
                    banner.setImageLoader(new GlideImageLoader());
                    banner.setImages(adList);
                    banner.start();
                    // A new card adapter is built on each success, over the same adList object the
                    // banner uses.
                    rv.setAdapter(new CardRvAdapter(GoodsShopActivity.this,adList));
                }



            }
        });
    }
    private void initData() {
        mPagerList = new ArrayList<>();
        String[] iconName = getResources().getStringArray(R.array.home_bar_labels);
        // Labels and icons are read as parallel arrays: entry i of each forms one HomeIconInfo,
        // and a missing icon resource yields id 0.
        TypedArray typedArray = getResources().obtainTypedArray(R.array.home_bar_icon);

        for(int i = 0;i < iconName.length ;i++){
            HomeIconInfo homeIconInfo = new HomeIconInfo(iconName[i],typedArray.getResourceId(i, 0));
            mPagerOneData.add(homeIconInfo);
        }

        // Multiplying by 1.0 forces floating division before rounding up: with 10 icons, 10.0 / 4
        // = 2.5 gives 3 pages, where integer division would give 2.
        pageCount = (int)Math.ceil(mPagerOneData.size()*1.0/pageSize);
        // Needed because the lists are static; without it a second instance of the activity would
        // add the samples again.
        likeList.clear();
        guessList.clear();
        // Fixed sample beans with hard-coded ids, names and prices, filled in until real goods
        // arrive.
        ShopModel.ListRecommendBean bean1=new ShopModel.ListRecommendBean();
        bean1.setImages("");
        bean1.setGoods_name("超能双铂金火花塞1支装");
        bean1.setGoods_id("1");
        bean1.setPrice("20");
        ShopModel.ListRecommendBean bean2=new ShopModel.ListRecommendBean();
        bean2.setImages("");
        bean2.setGoods_name("车载尘器吸力超强120w干湿两用");
        bean2.setGoods_id("2");
        bean2.setPrice("20");
        ShopModel.ListRecommendBean bean3=new ShopModel.ListRecommendBean();
        bean3.setImages("");
        bean3.setGoods_name("美国杜邦空调清洗剂");
        bean3.setGoods_id("3");
        bean3.setPrice("20");

        likeList.add(bean1);
        likeList.add(bean2);
        likeList.add(bean3);
        carShopLikeAdapter.notifyDataSetChanged();

        ShopModel.ListGoodsBean bean4=new ShopModel.ListGoodsBean();
        bean4.setImages("");
        bean4.setGoods_name("超能双铂金火花塞1支装");
        bean4.setGoods_id("4");
        bean4.setPrice("20");
        ShopModel.ListGoodsBean bean5=new ShopModel.ListGoodsBean();
        bean5.setImages("");
        bean5.setGoods_name("车载尘器吸力超强120w干湿两用");
        bean5.setGoods_id("5");
        bean5.setPrice("20");
        ShopModel.ListGoodsBean bean6=new ShopModel.ListGoodsBean();
        bean6.setImages("");
        bean6.setGoods_name("美国杜邦空调清洗剂");
        bean6.setGoods_id("6");
        bean6.setPrice("20");
        ShopModel.ListGoodsBean bean7=new ShopModel.ListGoodsBean();
        bean7.setImages("");
        bean7.setGoods_name("美国杜邦空调清洗剂");
        bean7.setGoods_id("7");
        bean7.setPrice("20");

        guessList.add(bean4);
        guessList.add(bean5);
        guessList.add(bean6);
        guessList.add(bean7);
        // Only the first goods grid reports add-to-cart back here; shopGrid's adapter gets no
        // listener in this code.
        goodsAdapter.setLoadingListener(this);
        goodsAdapter.notifyDataSetChanged();
        goodsTwoAdapter.notifyDataSetChanged();
    }

    @Override
    public void addCar(ShopModel.ListGoodsBean goods) {
        // Each call appends even if the same goods were added before, and the badge shows the
        // total number of entries.
        carList.add(goods);
        carNum.setVisibility(View.VISIBLE);
        carNum.setText(carList.size()+"");
    }

    @Override
    public void onScrollChanged(int scrollY, boolean firstScroll, boolean dragging) {
        float flexibleRange = mFlexibleSpaceImageHeight - mActionBarSize;
        int minOverlayTransitionY = mActionBarSize - 260;
       // With the height at 260 and the bar at 55, the test holds once scrollY is at least 205: at
       // scrollY 210, 50 <= 55 gives a white bar with grey icons; at scrollY 100, 160 > 55 keeps
       // the transparent bar with white icons.
       if((-scrollY + mFlexibleSpaceImageHeight)<=mActionBarSize){
           shopTitleBar.setBackgroundResource(R.color.text_white);
           click_select.setBackgroundResource(R.drawable.btn_empy_gray);
           shopBack.setImageResource(R.mipmap.back_gray);
           searchImg.setImageResource(R.mipmap.search_gray);
           device_id.setTextColor(Color.parseColor("#000000"));
           shopping_car.setImageResource(R.mipmap.goods_ca_gray);
       }else{
           // Resource id 0 removes the background, so the banner shows through the bar.
           shopTitleBar.setBackgroundResource(0);
           shopBack.setImageResource(R.mipmap.back);
           searchImg.setImageResource(R.mipmap.searchbtn_img);
           click_select.setBackgroundResource(R.drawable.selector_jianbian_black);
           device_id.setTextColor(Color.parseColor("#ffffff"));
           shopping_car.setImageResource(R.mipmap.goodsca);
       }
    }

    /**
     * Required by the scroll callback interface; touches need no handling here.
     */
    @Override
    public void onDownMotionEvent() {

    }

    @Override
    public void onUpOrCancelMotionEvent(ScrollState scrollState) {

    }

    /**
     * Each page is a ready-made view from the list, so the view itself serves as the page key.
     */
    class ViewPagerAdapter extends PagerAdapter {

        private List<View> mViewList;

        public ViewPagerAdapter(List<View> mViewList) {
            this.mViewList = mViewList;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the same view that instantiateItem added for this position.
            container.removeView(mViewList.get(position));
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Returns the page view as its own key, which lets isViewFromObject match pages by
            // identity.
            container.addView(mViewList.get(position));

            return mViewList.get(position);
        }

        @Override
        public int getCount() {
            // A null list counts as zero pages instead of throwing.
            return mViewList == null ?0:mViewList.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }

    /**
     * The banner passes each element of its image list as path, so this loader expects ad-goods
     * beans and loads each one's image through Glide.
     */
    public class GlideImageLoader extends ImageLoader {
        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            ShopModel.ListAdGoodsBean bean= (ShopModel.ListAdGoodsBean) path;
            if(bean!=null){
                // The logo is shown while the image loads and is kept if loading fails.
                Glide.with(context).load(bean.getImage()).placeholder(R.mipmap.sebei_logo).error(R.mipmap.sebei_logo).into(imageView);
            }
        }
    }



}
