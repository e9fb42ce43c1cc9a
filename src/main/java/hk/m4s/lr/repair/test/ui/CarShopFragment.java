/*
 * Builds a car-goods shop screen inside a fragment. Once the host activity is created, it finds
 * its views through that activity and wires clicks that open other screens. It then fills a paged
 * icon grid from resource arrays and two goods grids with fixed entries, and requests index data
 * whose ad list feeds both a banner and a horizontal snapping card list. Three static lists are
 * handed to the grid adapters and the cart badge. They are refilled in place and then announced
 * with notifyDataSetChanged. GoodsAdapter reports added goods back through addCar, which is
 * registered by setLoadingListener.
 */
package hk.m4s.lr.repair.test.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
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
import hk.m4s.lr.repair.test.ui.adapter.HomeGridViewAdapter;
import hk.m4s.lr.repair.test.ui.goods.FlashSaleActivity;
import hk.m4s.lr.repair.test.ui.goods.GoodsCarActivity;
import hk.m4s.lr.repair.test.ui.goods.GoodsEventActivity;
import hk.m4s.lr.repair.test.ui.goods.SearchActivity;
import hk.m4s.lr.repair.test.ui.goods.ShopBrandActivity;
import hk.m4s.lr.repair.test.ui.goods.ShopClassificationActivity;
import hk.m4s.lr.repair.test.views.CustomSnapHelper;
import hk.m4s.lr.repair.test.views.InnerGridView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Response;

/**
 * 车品商城
 *
 */
public class CarShopFragment extends Fragment implements View.OnClickListener, GoodsAdapter.Listeners {


    private LinearLayout click_select;
    private ViewPager viewpager;
    private InnerGridView car_shop_like;
    private InnerGridView car_guess_like;
    private CarShopLikeAdapter carShopLikeAdapter;
    private GoodsAdapter goodsAdapter;
    private Context context;
    private ImageView shopping_car;
    private ImageView catagBtn;
    /**
     * These static lists are shared by every instance of this fragment; initData clears likeList
     * and guessList, but carList is never cleared here, so the cart count carries over to later
     * instances while the process lives.
     */
    public static List<ShopModel.ListRecommendBean> likeList = new ArrayList<>();
    public static List<ShopModel.ListGoodsBean> guessList = new ArrayList<>();
    public static List<ShopModel.ListGoodsBean> carList = new ArrayList<>();
    private RelativeLayout flashSale;
    private RecyclerView rv;
    private TextView carNum;
    private TextView lookMore;
    private ImageView leftBtn, rightBtn;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.car_shop_fragment_layout, container, false);
        return view;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Setup runs here rather than in onCreateView because findBaseView looks views up through
        // getActivity(), which needs the inflated layout to be in the activity's hierarchy by now.
        initView();
    }

    private void initView() {
        // context and inflater must be set before findBaseView, since the adapters take context
        // and initData inflates the grid pages with inflater.
        context = getActivity();
        inflater = LayoutInflater.from(context);
        findBaseView();

    }

    /**
     * 初始化视图
     */
    private void findBaseView() {
        // Each lookup returns whichever view with that id the activity's hierarchy yields first,
        // not one scoped to this fragment's view.
        banner = (Banner) getActivity().findViewById(R.id.banner);
        viewpager = (ViewPager) getActivity().findViewById(R.id.viewpager);
        car_shop_like = (InnerGridView) getActivity().findViewById(R.id.car_shop_like);
        car_guess_like = (InnerGridView) getActivity().findViewById(R.id.car_guess_like);
        rv = (RecyclerView) getActivity().findViewById(R.id.rv);
        carNum = (TextView) getActivity().findViewById(R.id.carNum);
        shopping_car = (ImageView) getActivity().findViewById(R.id.shopping_car);
        catagBtn = (ImageView) getActivity().findViewById(R.id.catagBtn);
        lookMore = (TextView) getActivity().findViewById(R.id.lookMore);
        click_select = (LinearLayout) getActivity().findViewById(R.id.click_select);
        flashSale = (RelativeLayout) getActivity().findViewById(R.id.flashSale);

        // Horizontal, non-reversed layout for the ad cards; the snap helper is attached to this
        // same RecyclerView.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        rv.setLayoutManager(layoutManager);
        CustomSnapHelper mMySnapHelper = new CustomSnapHelper();
        mMySnapHelper.attachToRecyclerView(rv);

        // The adapters are built over the still-empty static lists; initData fills those lists
        // afterwards and calls notifyDataSetChanged.
        carShopLikeAdapter = new CarShopLikeAdapter(context, likeList);
        car_shop_like.setAdapter(carShopLikeAdapter);
        goodsAdapter = new GoodsAdapter(context, guessList);
        car_guess_like.setAdapter(goodsAdapter);

        // Both goods grids share clickItems, so any item in either grid opens the same screen.
        car_shop_like.setOnItemClickListener(clickItems);
        car_guess_like.setOnItemClickListener(clickItems);

        click_select.setOnClickListener(this);

        flashSale.setOnClickListener(this);
        lookMore.setOnClickListener(this);
        shopping_car.setOnClickListener(this);
        catagBtn.setOnClickListener(this);

        // initData fills the local content synchronously, while getIndex only sends a request
        // whose result arrives later in its callback.
        initData();
        getIndex();
    }

    @Override
    public void onClick(View v) {
        // Dispatches by view id; the search screen gets the extra "type" = "1", and both flashSale
        // and lookMore open FlashSaleActivity.
        switch (v.getId()) {
            case R.id.click_select:
                Intent in = new Intent(getActivity(), SearchActivity.class);
                in.putExtra("type", "1");
                startActivity(in);
                break;
            case R.id.catagBtn:
                Intent lookclassshopin = new Intent(getActivity(), ShopClassificationActivity.class);
                startActivity(lookclassshopin);
                break;
            case R.id.flashSale:
                Intent flashin = new Intent(getActivity(), FlashSaleActivity.class);
                startActivity(flashin);
                break;
            case R.id.shopping_car:
                Intent lookCarin = new Intent(getActivity(), GoodsCarActivity.class);
                startActivity(lookCarin);
                break;
            case R.id.lookMore:
                Intent lookin = new Intent(getActivity(), FlashSaleActivity.class);
                startActivity(lookin);
                break;
            default:
                break;
        }
    }

    /**
     * Kept as a field so the banner and the card list share one list, cleared and refilled on each
     * successful response.
     */
    private List<ShopModel.ListAdGoodsBean> adList = new ArrayList<>();

    /**
     * Sends the device type plus the stored user id and token, each defaulting to "" when nothing
     * is stored.
     */
    public void getIndex() {
        Map<String, Object> parmas = new HashMap<>();
        parmas.put("device_type", Constant.device_type);
        parmas.put("userId", SharedPreferencesUtils.getSharedPreferences(Constant.userId, ""));
        parmas.put("token", SharedPreferencesUtils.getSharedPreferences(Constant.token, ""));
        AccountSerive.index(context, parmas, new ResponseCallback<ShopModel>() {

            @Override
            public void onSuccess(ShopModel shopModel) {
                // A null ad list leaves the banner and card list untouched; otherwise the banner
                // is configured, given the list and started, and the card list gets a fresh
                // adapter over the same list.
                if (shopModel.getListAdGoods() != null) {
                    adList.clear();
                    adList.addAll(shopModel.getListAdGoods());
                    banner.setIndicatorGravity(BannerConfig.RIGHT);
                    banner.setImageLoader(new GlideImageLoader());
                    banner.setImages(adList);
                    banner.start();
                    rv.setAdapter(new CardRvAdapter(getActivity(), adList));
                }
            }

            // Failures are ignored, so the banner and card list keep whatever they showed before.
            @Override
            public void onError(Response response, int errorCode, String errorMsg, Exception e) {

            }
        });

    }

    /**
     * 连接点击
     */
    AdapterView.OnItemClickListener clickItems = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // The tapped position is not used; every item opens GoodsEventActivity with no extras.
            Intent aboutIntent = new Intent(getActivity(), GoodsEventActivity.class);
            startActivity(aboutIntent);
        }
    };

    private int pageCount;// 总页数
    /**
     * Number of icons placed on each ViewPager page.
     */
    private int pageSize = 10;// 每页的条目个数
    private List<View> mPagerList;
    private List<HomeIconInfo> mPagerOneData = new ArrayList<>();
    private int curIndex = 0;
    /**
     * Assigned in initView before initData inflates any page.
     */
    private LayoutInflater inflater = null;
    private Banner banner;

    private void initData() {
        mPagerList = new ArrayList<View>();
        mPagerOneData.clear();
        // Labels drive the loop; label i is paired with icon i, and getResourceId yields 0 for an
        // entry that has no resource id.
        String[] iconName = getResources().getStringArray(R.array.home_bar_labels);
        TypedArray typedArray = getResources().obtainTypedArray(R.array.home_bar_icon);
        for (int i = 0; i < iconName.length; i++) {
            HomeIconInfo homeIconInfo = new HomeIconInfo(iconName[i], typedArray.getResourceId(i, 0));
            this.mPagerOneData.add(homeIconInfo);
        }
        // pageCount是ViewPager页的数量
        pageCount = (int) Math.ceil(mPagerOneData.size() * 1.0 / pageSize);
        // The multiplication by 1.0 avoids integer division before ceil: 23 icons give 2.3, so 3
        // pages; 20 icons give exactly 2; no icons give 0 pages and an empty pager.
        for (int i = 0; i < pageCount; i++) {
            // Inflated against the pager for layout params but not attached; ViewPagerAdapter adds
            // it when the page is instantiated. Each page's adapter gets the whole icon list plus
            // its page index and page size.
            InnerGridView gridView = (InnerGridView) inflater.inflate(R.layout.home_gridview, viewpager, false);
            gridView.setAdapter(new HomeGridViewAdapter(context, mPagerOneData, i, pageSize));
            mPagerList.add(gridView);
            // 每个GridView的点击事件
            gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                    // Converts a position within a page into an index across all pages, e.g.
                    // position 3 with curIndex 1 and pageSize 10 gives 13.
                    int pos = position + curIndex * pageSize;
                    Intent lookclassshopin = new Intent(getActivity(), ShopBrandActivity.class);
                    startActivity(lookclassshopin);
                }
            });
        }
        // 设置适配器
        viewpager.setAdapter(new ViewPagerAdapter(mPagerList));

        // Clearing first keeps entries from doubling when the view is created again, since these
        // lists are static.
        likeList.clear();
        guessList.clear();
        // Three recommended entries with ids 1 to 3, each priced 20.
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
        carShopLikeAdapter.notifyDataSetChanged();

        // Four goods entries with ids 4 to 7; the last two share a name but keep distinct ids.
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

        // Registers this fragment as the listener, so the goods adapter can call addCar.
        goodsAdapter.setLoadingListener(CarShopFragment.this);
        goodsAdapter.notifyDataSetChanged();


    }


    /**
     * 显示banner图片
     */

    public class GlideImageLoader extends ImageLoader {
        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            // The banner passes back each item given to setImages, which here are the ad beans
            // from adList, so this cast matches; a null item leaves the ImageView unchanged, and
            // the logo shows while loading and on failure.
            ShopModel.ListAdGoodsBean bean = (ShopModel.ListAdGoodsBean) path;
            if (bean != null) {
                Glide.with(context)
                        .load(bean.getImage())
                        .placeholder(R.mipmap.sebei_logo)
                        .error(R.mipmap.sebei_logo)
                        .into(imageView);
            }

        }
    }

    /**
     * Serves prebuilt page views and returns each view itself as its page key, which is why
     * isViewFromObject compares by identity.
     */
    class ViewPagerAdapter extends PagerAdapter {
        private List<View> mViewList;


        public ViewPagerAdapter(List<View> mViewList) {
            this.mViewList = mViewList;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The view is only detached; it stays in mViewList, so instantiateItem can add the
            // same view again later.
            container.removeView(mViewList.get(position));
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            container.addView(mViewList.get(position));
            return mViewList.get(position);
        }

        @Override
        public int getCount() {
            // A null list reports zero pages.
            return mViewList == null ? 0 : mViewList.size();
        }




        @Override
        public boolean isViewFromObject(View view, Object object) {
            return (view == object);
        }


    }

    @Override
    public void addCar(ShopModel.ListGoodsBean goods) {
        // Every call appends, so the same goods added twice counts twice; the badge is made
        // visible and shows the running size, e.g. "3" after the third add.
        carList.add(goods);
        carNum.setVisibility(View.VISIBLE);
        carNum.setText(carList.size() + "");
    }
}
