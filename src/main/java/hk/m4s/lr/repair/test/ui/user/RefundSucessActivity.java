/*
 * Shows the refund detail screen, with the same layout setup as the order screens. findBaseView
 * binds the grid and shop image and loads a remote picture with Glide, falling back to a local
 * placeholder. findBaseView does not call infos1, so the grid gets the two fixed goods entries
 * only when infos1 is invoked.
 */
package hk.m4s.lr.repair.test.ui.user;

import android.content.Context;
import android.os.Bundle;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import framework.common.baseui.UeBaseActivity;

import hk.m4s.lr.repair.test.R;
import hk.m4s.lr.repair.test.model.ShopModel;
import hk.m4s.lr.repair.test.ui.adapter.GoodsAdapter;
import hk.m4s.lr.repair.test.views.InnerGridView;

import java.util.ArrayList;
import java.util.List;

public class RefundSucessActivity extends UeBaseActivity {
    private Context context;

    private InnerGridView pay_money_gird;
    private GoodsAdapter goodsAdapter;
    /**
     * This static list belongs to this class alone and is separate from the same-named lists in
     * the other activities.
     */
    public static List<ShopModel.ListGoodsBean> likeList = new ArrayList<>();


    private ImageView order_shop_img;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        baseSetContentView(R.layout.activity_order_money_sucess);
        hiddenFooter();
        setTitleText("退款详情");
        context = this;
        showGoBackBtn();
        findBaseView();
    }


    public void findBaseView() {
        pay_money_gird = (InnerGridView) findViewById(R.id.pay_money_gird);
        order_shop_img = (ImageView) findViewById(R.id.order_shop_img);
        // Any exception from the Glide chain is printed and swallowed, so onCreate still finishes
        // normally.
        try {
            Glide.with(context)
                    .load("http://wenwen.soso.com/p/20110507/20110507180629-2048216044.jpg")
                    .asBitmap()
                    .error(R.mipmap.device_list_no_img)
                    .into(order_shop_img);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * t综合商品的展示
     */
    public void infos1() {
        ShopModel.ListGoodsBean model2 = new ShopModel.ListGoodsBean();
        model2.setGoods_name("休闲女套装春秋装");
        model2.setGoods_id("3");
        model2.setPrice("285");
        model2.setImages("http://img03.taobaocdn.com/bao/uploaded/i4/11946028003586766/T1RtB6FbtdXXXXXXXX_!!0-item_pic.jpg");
        ShopModel.ListGoodsBean model3 = new ShopModel.ListGoodsBean();
        model3.setGoods_name("打底纱裙气质女装");
        model3.setGoods_id("4");
        model3.setPrice("105");
        model3.setImages("http://imgx.xiawu.com/xzimg/i4/i4/15797025456469425/T1QEVuFk4XXXXXXXXX_!!0-item_pic.jpg");

        // The list is cleared before the two items are added, so repeated calls leave exactly two
        // entries.
        likeList.clear();
        likeList.add(model2);
        likeList.add(model3);
        goodsAdapter = new GoodsAdapter(context, likeList);
        pay_money_gird.setAdapter(goodsAdapter);
    }

}
