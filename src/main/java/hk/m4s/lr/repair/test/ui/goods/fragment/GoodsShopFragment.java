/*
 * Builds a shop home screen inside its host activity: a top banner and a horizontal card row fed
 * by a network index request, a tab strip that switches between two content panels, two grids
 * filled with fixed sample goods, and a title bar that changes style as the page scrolls. Setup
 * runs once from onActivityCreated through initView and findBaseView. findBaseView wires views and
 * adapters, then calls initData to fill the lists and getIndex to fetch the banner data. The three
 * static lists are shared by every instance of this class. The adapters read likeList and
 * guessList, and addCar appends to carList.
 */
package hk.m4s.lr.repair.test.ui.goods.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import framework.common.zanetwork.core.ResponseCallback;
import framework.utils.SharedPreferencesUtils;

import hk.m4s.lr.repair.test.R;
import hk.m4s.lr.repair.test.model.HomeIconInfo;
import hk.m4s.lr.repair.test.model.ShopModel;
import hk.m4s.lr.repair.test.service.AccountSerive;
import hk.m4s.lr.repair.test.ui.adapter.CarShopLikeAdapter;
import hk.m4s.lr.repair.test.ui.adapter.CardRvAdapter;
import hk.m4s.lr.repair.test.ui.adapter.GoodsAdapter;
import hk.m4s.lr.repair.test.ui.goods.FlashSaleActivity;
import hk.m4s.lr.repair.test.ui.goods.GoodsEventActivity;
import hk.m4s.lr.repair.test.ui.goods.SearchActivity;
import hk.m4s.lr.repair.test.ui.goods.ShopClassificationActivity;
import hk.m4s.lr.repair.test.ui.goods.ShopRecommedActivity;
import hk.m4s.lr.repair.test.views.CustomSnapHelper;
import hk.m4s.lr.repair.test.views.InnerGridView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Response;

public class GoodsShopFragment extends Fragment implements View.OnClickListener, GoodsAdapter.Listeners, ObservableScrollViewCallbacks {
    /**
     * Static, so the contents outlive a single fragment instance; initData clears and refills this
     * list each time setup runs.
     */
    public static List<ShopModel.ListRecommendBean> likeList = new ArrayList<>();
    public static List<ShopModel.ListGoodsBean> guessList = new ArrayList<>();
    /**
     * Goods added through addCar. initData never clears this list, so its count carries over
     * between instances and the badge keeps counting from it.
     */
    public static List<ShopModel.ListGoodsBean> carList = new ArrayList<>();
    //view
    private TextView lookMore;
    private RelativeLayout flashSale, search_backgroud;
    private TextView carNum, allBtn;
    private LinearLayout bottom_layout, car_shop_grid;
    private TabLayout tabLayout;
    private RecyclerView rv;
    private InnerGridView car_guess_like, car_shop_like, shopGrid;
    private CarShopLikeAdapter carShopLikeAdapter;
    private GoodsAdapter goodsAdapter,goodsTwoAdapter;
    private ObservableScrollView car_scrollview;
    private TabLayout tabs;
    private LinearLayout titleBar, shopTitleBar, click_select, shopIndex, twoShop, tabLout;
    private ImageView shopBack, shopping_car, searchImg;
    private Context context;
    private LayoutInflater inflater;
    private int mFlexibleSpaceImageHeight;
    private static final boolean TOOLBAR_IS_STICKY = true;
    private List<HomeIconInfo> mPagerOneData = new ArrayList<>();
    private List<View> mPagerList;
    /**
     * The starting value is replaced by 55 in findBaseView before any scroll callback can use it.
     */
    private int mActionBarSize = 60;
    /**
     * pageSize is the number of icons per page, and pageCount is derived from it in initData by
     * rounding up.
     */
    private int pageSize = 4, pageCount;// 每页显示的最大的数量
    private int curIndex = 0;// 当前页面
    private int height;
    private int mPrevScrollY;
    private int mToolbarColor;
    private TextView device_id;
    private static final float MAX_TEXT_SCALE_DELTA = 0.3f;
    /**
     * Ad goods from the index response. This same list feeds both the banner images and the card
     * row adapter.
     */
    private List<ShopModel.ListAdGoodsBean> adList = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The layout is inflated here, but every view is looked up later through the activity.
        // Those ids must therefore be present in the activity's view tree once this view is
        // attached.
        return inflater.inflate(R.layout.activity_goods_shop, container, false);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // onActivityCreated runs after onCreateView, so the inflated layout is part of the
        // activity's hierarchy when findViewById is called.
        initView();
    }

    private void initView() {
        // The host activity is cached as the context. It is used for adapters and for the network
        // call in getIndex.
        context = getActivity();
        inflater = LayoutInflater.from(context);
        findBaseView();
    }

    private void findBaseView() {

        // Registering this fragment as the scroll callback routes every scroll position to
        // onScrollChanged.
        car_scrollview = (ObservableScrollView) getActivity().findViewById(R.id.car_scrollview);
        car_scrollview.setScrollViewCallbacks(this);

        banner = (Banner) getActivity().findViewById(R.id.banner);

        // These two values set the scroll threshold. With 260 and 55, the title bar switches once
        // the scroll offset reaches 205.
        mFlexibleSpaceImageHeight = 260;
        mActionBarSize = 55;
        tabLayout = (TabLayout) getActivity().findViewById(R.id.tab);
        shopIndex = (LinearLayout) getActivity().findViewById(R.id.shopIndex);
        twoShop = (LinearLayout) getActivity().findViewById(R.id.twoShop);
        tabLout = (LinearLayout) getActivity().findViewById(R.id.tabLayout);
        bottom_layout = (LinearLayout) getActivity().findViewById(R.id.bottom_layout);
        car_shop_grid = (LinearLayout) getActivity().findViewById(R.id.car_shop_grid);
        car_shop_like = (InnerGridView) getActivity().findViewById(R.id.car_shop_like);
        car_guess_like = (InnerGridView) getActivity().findViewById(R.id.car_guess_like);
        shopGrid = (InnerGridView) getActivity().findViewById(R.id.shopGrid);

        rv = (RecyclerView) getActivity().findViewById(R.id.rv);

        shopBack = (ImageView) getActivity().findViewById(R.id.shopBack);
        searchImg = (ImageView) getActivity().findViewById(R.id.searchImg);
        allBtn = (TextView) getActivity().findViewById(R.id.allBtn);
        search_backgroud = (RelativeLayout) getActivity().findViewById(R.id.search_backgroud);
        carNum = (TextView) getActivity().findViewById(R.id.carNum);
        lookMore = (TextView) getActivity().findViewById(R.id.lookMore);
        device_id = (TextView) getActivity().findViewById(R.id.device_id);
        shopping_car = (ImageView) getActivity().findViewById(R.id.shopping_class);
        click_select = (LinearLayout) getActivity().findViewById(R.id.click_select);
        shopTitleBar = (LinearLayout) getActivity().findViewById(R.id.shopTitleBar);
        titleBar = (LinearLayout) getActivity().findViewById(R.id.titleBar);
        flashSale = (RelativeLayout) getActivity().findViewById(R.id.flashSale);
        // The bottom bar and the back button are hidden on this screen, even though the layout
        // holds them.
        bottom_layout.setVisibility(View.GONE);
        //设置水平滑动
        rv.setLayoutManager(new LinearLayoutManager(context,
                LinearLayoutManager.HORIZONTAL,
                false));
        CustomSnapHelper mMySnapHelper = new CustomSnapHelper();
        mMySnapHelper.attachToRecyclerView(rv);

        // Each adapter receives one of the static lists. initData refills those lists and then
        // notifies the adapters.
        carShopLikeAdapter = new CarShopLikeAdapter(context, likeList);
        car_shop_like.setAdapter(carShopLikeAdapter);

        goodsAdapter = new GoodsAdapter(context, guessList);
        car_guess_like.setAdapter(goodsAdapter);

        // Both goods grids are built on the same guessList, so the shop-index panel and the second
        // panel show the same items.
        goodsTwoAdapter = new GoodsAdapter(context, guessList);
        shopGrid.setAdapter(goodsTwoAdapter);

        // Item clicks in this grid are resolved against likeList by position in clickItems.
        car_shop_like.setOnItemClickListener(clickItems);

        click_select.setOnClickListener(this);
        shopping_car.setOnClickListener(this);
        flashSale.setOnClickListener(this);
        lookMore.setOnClickListener(this);
        car_shop_grid.setOnClickListener(this);
        allBtn.setOnClickListener(this);
        shopBack.setVisibility(View.GONE);

        // The first tab is selected when it is added, before the listener below is attached. The
        // panel shown at start therefore comes from the layout, not from onTabSelected.
        tabLayout.addTab(tabLayout.newTab().setText("店铺首页"), true);
        tabLayout.addTab(tabLayout.newTab().setText("全部商品"));
        tabLayout.addTab(tabLayout.newTab().setText("新品上架"));
        tabLayout.addTab(tabLayout.newTab().setText("热卖商品"));
        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Position 0 shows the shop-index panel. Every other tab shows the shared second
                // panel.
                if(tab.getPosition() ==0){
                    twoShop.setVisibility(View.GONE);
                    shopIndex.setVisibility(View.VISIBLE);
                }else {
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

        // initData must run after the adapters above exist, because it calls notifyDataSetChanged
        // on them. getIndex then fills the banner asynchronously.
        initData();
        getIndex();
    }

    @Override
    public void onClick(View v) {
        // Each case opens another screen. flashSale and lookMore both open the same flash-sale
        // activity.
        switch (v.getId()) {
            case R.id.car_shop_grid://查看更多
                Intent lookshopin = new Intent(getActivity(), ShopRecommedActivity.class);
                startActivity(lookshopin);
                break;
            case R.id.click_select://搜索
                Intent in = new Intent(getActivity(), SearchActivity.class);
                startActivity(in);
                break;
            case R.id.flashSale://查看闪购
                Intent flashin = new Intent(getActivity(), FlashSaleActivity.class);
                startActivity(flashin);
                break;
            case R.id.lookMore://查看更多闪购
                Intent lookin = new Intent(getActivity(), FlashSaleActivity.class);
                startActivity(lookin);
                break;
            case R.id.shopping_class://店铺分类
                Intent lookclassshopin = new Intent(getActivity(), ShopClassificationActivity.class);
                startActivity(lookclassshopin);
                break;
        }
    }

    /**
     * Sends the device type with the stored user id and token, each defaulting to an empty string,
     * and loads the ad list into the banner and card row on success.
     */
    public void getIndex() {
        Map<String, Object> parmas = new HashMap<>();
        parmas.put("device_type", Constant.device_type);
        parmas.put("userId", SharedPreferencesUtils.getSharedPreferences(Constant.userId, ""));
        parmas.put("token", SharedPreferencesUtils.getSharedPreferences(Constant.token, ""));
        AccountSerive.index(context, parmas, new ResponseCallback<ShopModel>() {
            @Override
            public void onSuccess(ShopModel shopModel) {

                // If the response has no ad list, nothing changes, and the banner keeps whatever
                // it showed before.
                if (shopModel.getListAdGoods() != null) {
                    // The list is cleared before copying, so a repeated call replaces the ads
                    // instead of adding to them.
                    adList.clear();
                    adList.addAll(shopModel.getListAdGoods());
                    //设置指示器位置（指示器居右）
                    banner.setIndicatorGravity(BannerConfig.RIGHT);
                    //设置图片加载器
                    banner.setImageLoader(new GlideImageLoader());
                    //设置图片集合
                    banner.setImages(adList);
                    //banner设置方法全部调用完毕时最后调用
                    banner.start();
                    // A new card adapter is created on every successful response, over the same
                    // adList.
                    rv.setAdapter(new CardRvAdapter(getActivity(),adList));
                }
            }

            @Override
            public void onError(Response response, int errorCode, String errorMsg, Exception e) {

            }
        });
    }


    /**
     * Fills the icon data from resource arrays and fills the two static goods lists with fixed
     * sample entries, then refreshes the adapters.
     */
    private void initData() {

        mPagerList = new ArrayList<View>();

        String[] iconName = getResources().getStringArray(R.array.home_bar_labels);
        // Label i is paired with icon resource i. If the icon array is shorter than the label
        // array, getResourceId falls back to 0 for the missing entries.
        TypedArray typedArray = getResources().obtainTypedArray(R.array.home_bar_icon);

        for (int i = 0; i < iconName.length; i++) {
            HomeIconInfo homeIconInfo = new HomeIconInfo(iconName[i], typedArray.getResourceId(i, 0));
            mPagerOneData.add(homeIconInfo);
        }
        // The page count is rounded up. For example, 10 icons with pageSize 4 give ceil(2.5) = 3
        // pages.
        pageCount = (int) Math.ceil(mPagerOneData.size() * 1.0 / pageSize);

        // Clearing first keeps a repeated setup from duplicating the sample entries in these
        // shared static lists.
        likeList.clear();
        guessList.clear();
        ShopModel.ListRecommendBean bean1 = new ShopModel.ListRecommendBean();
        bean1.setImages("");
        bean1.setGoods_name("超能双铂金火花塞1支装");
        bean1.setGoods_id("1");
        bean1.setPrice("20");
        ShopModel.ListRecommendBean bean2 = new ShopModel.ListRecommendBean();
        bean2.setImages("");
        bean2.setGoods_name("车载尘器吸力超强120w干湿两用");
        bean2.setGoods_id("2");
        bean2.setPrice("20");
        ShopModel.ListRecommendBean bean3 = new ShopModel.ListRecommendBean();
        bean3.setImages("");
        bean3.setGoods_name("美国杜邦空调清洗剂");
        bean3.setGoods_id("3");
        bean3.setPrice("20");
        likeList.add(bean1);
        likeList.add(bean2);
        likeList.add(bean3);
        // Notified after likeList holds its three entries.
        carShopLikeAdapter.notifyDataSetChanged();

        ShopModel.ListGoodsBean bean4 = new ShopModel.ListGoodsBean();
        bean4.setImages("");
        bean4.setGoods_name("超能双铂金火花塞1支装");
        bean4.setGoods_id("4");
        bean4.setPrice("20");
        ShopModel.ListGoodsBean bean5 = new ShopModel.ListGoodsBean();
        bean5.setImages("");
        bean5.setGoods_name("车载尘器吸力超强120w干湿两用");
        bean5.setGoods_id("5");
        bean5.setPrice("20");
        ShopModel.ListGoodsBean bean6 = new ShopModel.ListGoodsBean();
        bean6.setImages("");
        bean6.setGoods_name("美国杜邦空调清洗剂");
        bean6.setGoods_id("6");
        bean6.setPrice("20");

        ShopModel.ListGoodsBean bean7 = new ShopModel.ListGoodsBean();
        bean7.setImages("");
        bean7.setGoods_name("美国杜邦空调清洗剂");
        bean7.setGoods_id("7");
        bean7.setPrice("20");
        guessList.add(bean4);
        guessList.add(bean5);
        guessList.add(bean6);
        guessList.add(bean7);
        // Only the first goods adapter gets this fragment as its listener, so addCar is reached
        // only through goodsAdapter.
        goodsAdapter.setLoadingListener(this);
        goodsAdapter.notifyDataSetChanged();
        goodsTwoAdapter.notifyDataSetChanged();
    }

    /**
     * The click position is used directly as an index into likeList, so it assumes the grid shows
     * that list in order.
     */
    AdapterView.OnItemClickListener clickItems = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            ShopModel.ListRecommendBean model = likeList.get(position);
            Intent aboutIntent = new Intent(getActivity(), GoodsEventActivity.class);
            // The chosen item's id is passed to the detail activity under the extra key goods_id.
            aboutIntent.putExtra("goods_id", model.getGoods_id());
            startActivity(aboutIntent);
        }
    };

    @Override
    public void addCar(ShopModel.ListGoodsBean goods) {
        // Duplicates are appended as separate entries, so adding the same goods twice raises the
        // badge by two.
        carList.add(goods);
        carNum.setVisibility(View.VISIBLE);
        // The badge shows the list size. For example, it reads 4 after four adds, including adds
        // made from an earlier instance.
        carNum.setText("" + carList.size());
    }


    /**
     * Serves a fixed list of views as pages. Each page's key object is the view itself.
     */
    class ViewPagerAdapter extends PagerAdapter {

        private List<View> mViewList;

        public ViewPagerAdapter(List<View> mViewList) {
            this.mViewList = mViewList;
        }

        @Override
        public void destroyItem(ViewGroup container, int position,
                                Object object) {
            container.removeView(mViewList.get(position));//删除页卡
        }


        @Override
        public Object instantiateItem(ViewGroup container, int position) {  //这个方法用来实例化页卡
            // The view at this position is added to the container and returned as its key.
            // isViewFromObject can then match the two by identity.
            container.addView(mViewList.get(position));//添加页卡
            return mViewList.get(position);
        }

        @Override
        public int getCount() {
            // A null list counts as zero pages instead of throwing.
            return mViewList == null ? 0 : mViewList.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }


    @Override
    public void onScrollChanged(int scrollY, boolean firstScroll, boolean dragging) {
        // The title bar switches to its light style when -scrollY + 260 <= 55, that is at scrollY
        // 205 or more. At 205 it gives 55 <= 55, so the bar turns light, while at 204 it gives 56,
        // so it stays transparent.
        float flexibleRange = mFlexibleSpaceImageHeight - mActionBarSize;
        int actionBarOffset = mActionBarSize - 260;
        // 头图滚到标题栏下方时切换为浅色标题栏
        if (-scrollY+mFlexibleSpaceImageHeight<=mActionBarSize) {


            shopTitleBar.setBackgroundResource(R.color.text_white);
            click_select.setBackgroundResource(R.drawable.btn_empy_gray);
            shopBack.setImageResource(R.mipmap.back_gray);
            searchImg.setImageResource(R.mipmap.search_gray);
            device_id.setTextColor(Color.parseColor("#000000"));
            shopping_car.setImageResource(R.mipmap.goods_ca_gray);
        } else {
            // Above the threshold, the background is cleared and the white icons and text are
            // restored, so scrolling back up reverses the switch.
            shopTitleBar.setBackgroundResource(0);
            shopBack.setImageResource(R.mipmap.back);
            searchImg.setImageResource(R.mipmap.searchbtn_img);
            click_select.setBackgroundResource(R.drawable.selector_jianbian_black);
            device_id.setTextColor(Color.parseColor("#ffffff"));
            shopping_car.setImageResource(R.mipmap.goodsca);
        }
    }

    @Override
    public void onDownMotionEvent() {

    }

    @Override
    public void onUpOrCancelMotionEvent(ScrollState scrollState) {

    }


    /**
     * Assigned in findBaseView and configured in getIndex once ads arrive.
     */
    private Banner banner;
    /**
     * The banner passes each element of the list given to setImages as path. Here, those elements
     * are the ad beans from adList.
     */
    public class GlideImageLoader extends ImageLoader {
        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            // The cast relies on the banner images being ListAdGoodsBean objects, which getIndex
            // ensures by passing adList.
            ShopModel.ListAdGoodsBean bean = (ShopModel.ListAdGoodsBean) path;
            // Null entries are skipped. Glide shows the logo both while loading and when loading
            // fails.
            if (bean != null) {
                Glide
                        .with(context)
                        .load(bean.getImage())
                        .placeholder(R.mipmap.sebei_logo)
                        .error(R.mipmap.sebei_logo)
                        .into(imageView);
            }

        }


    }

}
