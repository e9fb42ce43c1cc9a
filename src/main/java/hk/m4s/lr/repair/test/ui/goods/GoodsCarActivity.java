/*
 * Runs the shopping-cart screen. onCreate binds the list and bottom-bar views, wires
 * GoodsCarAdapter to shopModelList and then calls findShopingByUser to load the cart. checkAll
 * sets the select-all icon from how many items are selected. updateGoods opens the spec-selection
 * screen for one item with request code 10. When that screen returns RESULT_OK, onActivityResult
 * reloads the cart. roundDouble is a static half-up rounding helper.
 */
package hk.m4s.lr.repair.test.ui.goods;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import framework.common.baseui.UeBaseActivity;

import hk.m4s.lr.repair.test.R;
import hk.m4s.lr.repair.test.model.GoodsCarModel;
import hk.m4s.lr.repair.test.ui.adapter.GoodsCarAdapter;
import hk.m4s.lr.repair.test.views.listview.VListView;

import java.util.ArrayList;
import java.util.List;

public class GoodsCarActivity extends UeBaseActivity {

    private Context context;

    private VListView vlist;
    private TextView selct_buy;
    private TextView selct_all;
    private TextView selct_price;

    private LinearLayout goodsTips;
    private LinearLayout bottom_layout;
    private GoodsCarAdapter goodsCarAdapter;

    /**
     * The adapter holds this same list, so any change made to it shows after the adapter is
     * notified.
     */
    public List<GoodsCarModel.ListBean> shopModelList = new ArrayList<>();

    private int pageNum = 1;
    private int pageSize = 10;
    private int checkNum;
    /**
     * 1 means every item is selected and 0 means not. Only checkAll changes it after start-up.
     */
    private int selectAll = 1;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        baseSetContentView(R.layout.activity_goods_car);

        hiddenFooter();
        showGoBackBtn();
        context = this;
        setTitleText("购物车");

        findBaseView();
        findShopingByUser();
    }

    public void findBaseView(){

        vlist = (VListView) findViewById(R.id.vlist);

        selct_buy = (TextView) findViewById(R.id.selct_buy);
        selct_all = (TextView) findViewById(R.id.selct_all);
        selct_price = (TextView) findViewById(R.id.selct_price);

        goodsTips = (LinearLayout) findViewById(R.id.goodsTips);
        bottom_layout = (LinearLayout) findViewById(R.id.bottom_layout);

        goodsCarAdapter = new GoodsCarAdapter(this,shopModelList);
        vlist.setAdapter(goodsCarAdapter);

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    public void onClick(View view) {

        switch (view.getId()) {

        }

    }

    public void findShopingByUser(){
    }

    /**
     * Only counts is compared with the list size. For example, with 3 items, counts 3 gives
     * selectAll 1 and the checked icon, while counts 2 gives 0 and the unchecked icon. An empty
     * list with counts 0 counts as all selected.
     */
    public void checkAll(int counts, int selectnum){
        if(shopModelList.size()==counts){
            selectAll=1;
            Drawable drawable = getResources().getDrawable(R.mipmap.couponcheckd);
            // setCompoundDrawables draws a drawable with its own bounds, so setBounds must come
            // first or the icon would have zero size.
            drawable.setBounds(0,0,drawable.getMinimumWidth(),drawable.getMinimumHeight());
            selct_all.setCompoundDrawables(drawable,null,null,null);
        }else{
            selectAll=0;
            Drawable drawable = getResources().getDrawable(R.mipmap.couponcheck);
            drawable.setBounds(0,0,drawable.getMinimumWidth(),drawable.getMinimumHeight());
            selct_all.setCompoundDrawables(drawable,null,null,null);
        }
    }

    public void update(){
    }

    /**
     * Scales by 10^precision, adds 0.5, floors and scales back, which rounds half up. For example,
     * 1.236 with precision 2 gives 123.6 + 0.5 = 124.1, which floors to 124 and becomes 1.24.
     */
    public static Double roundDouble(double val, int precision) {
        Double ret = null;
        try {
            double factor = Math.pow(10, precision);
            ret = Math.floor(val * factor + 0.5) / factor;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret;
    }


    public void deleteGoods(GoodsCarModel.ListBean shoping){

    }

    public void updateGoods(GoodsCarModel.ListBean shoping){
        // gocar is "3" here, while GoodsEventActivity sends "1" for its add-to-cart path. The
        // count is turned into a string with +"".
        Intent in = new Intent(this,SlectGoodsSignActivity.class);
        in.putExtra("gocar","3");
        in.putExtra("goods_id",shoping.getGoods_id());
        in.putExtra("goodsCount",shoping.getGoods_num()+"");
        in.putExtra("goodsUrl",shoping.getImg());
        in.putExtra("goodsName",shoping.getGoods_name());
        in.putExtra("shopId",shoping.getShop_id());
        in.putExtra("goodsPrice",shoping.getGoods_price());
        in.putExtra("detailsId",shoping.getShoping_details_id());
        in.putExtra("goodsSize",shoping.getProperty());
        // Request code 10 is the one onActivityResult matches to reload the cart.
        startActivityForResult(in,10);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK with code 10 reloads the cart. A cancelled edit leaves the list
        // unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 10:
                    findShopingByUser();
                    break;
            }
        }

    }


}
