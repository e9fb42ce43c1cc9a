/*
 * Shows a brand page as a grid of goods. onCreate sets the header, reads the goods_id and goodsUrl
 * extras and calls findBaseView. findBaseView binds a GoodsAdapter built on goodsList to the grid,
 * then showInfo appends items and calls notifyDataSetChanged so the grid redraws. Tapping any cell
 * opens GoodsEventActivity.
 */
package hk.m4s.lr.repair.test.ui.goods;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import framework.common.baseui.UeBaseActivity;

import hk.m4s.lr.repair.test.R;
import hk.m4s.lr.repair.test.model.ShopModel;
import hk.m4s.lr.repair.test.ui.adapter.GoodsAdapter;
import hk.m4s.lr.repair.test.views.InnerGridView;

import java.util.ArrayList;
import java.util.List;

/**
 * 品牌
 * */
public class ShopBrandActivity extends UeBaseActivity {
    private GoodsAdapter adapter;
    private String goodsId = "";
    private String goodsUrl = "";
    private ImageView redcommedImg;
    private String makingid;
    /**
     * The list handed to the adapter; showInfo appends to it.
     */
    private List<ShopModel.ListGoodsBean> goodsList = new ArrayList();
    /** 品牌grid **/
    private InnerGridView innerGridView;
    private Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        baseSetContentView(R.layout.activity_shop_brand);
        hiddenFooter();
        showGoBackBtn();
        setTitleText("品牌名称");
        // getStringExtra returns null when the starting intent lacks the key, so both fields can
        // be null.
        makingid = getIntent().getStringExtra("goods_id");
        goodsUrl = getIntent().getStringExtra("goodsUrl");
        context = this;
        findBaseView();
    }

    /**
     * 插入页面的样式
     *
     */

    public void findBaseView() {
        redcommedImg = (ImageView) findViewById(R.id.redcommedImg);
        innerGridView = (InnerGridView) findViewById(R.id.vlist);

        innerGridView.setOnItemClickListener(clickItem);
        adapter = new GoodsAdapter(mContext,goodsList);
        // 添加适配器
        innerGridView.setAdapter(adapter);
        // Must come after the adapter is created, since showInfo calls
        // adapter.notifyDataSetChanged.
        showInfo();
    }

    public void showInfo(){
        // Each call appends ten identical goods with id 4 and price 20 without clearing first, so
        // two calls give twenty items.
        for (int i=0;i<10;i++){
            ShopModel.ListGoodsBean listGoodsBean = new ShopModel.ListGoodsBean();
            listGoodsBean.setImages("");
            listGoodsBean.setGoods_name("超能双铂金火花塞1支装");
            listGoodsBean.setGoods_id("4");
            listGoodsBean.setPrice("20");
            goodsList.add(listGoodsBean);
        }

        adapter.notifyDataSetChanged();
    }

    AdapterView.OnItemClickListener clickItem = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // The same screen opens whatever the position, and the intent carries no item data.
            Intent in = new Intent(ShopBrandActivity.this, GoodsEventActivity.class);
            startActivity(in);

        }
    };

    /**
     * 图片右对齐
     * 
     * @param myTextview
     * @param i
     */
    public void showImage(TextView myTextview, int i) {
        // Loads the drawable with resource id i, which must name a drawable resource.
        Drawable drawable = getResources().getDrawable(i);
        /// 这一步必须要做,否则不会显示.
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        // Only the right slot is filled; passing null for the left, top and bottom slots clears
        // any drawables already there.
        myTextview.setCompoundDrawables(null, null, drawable, null);
    }

}
