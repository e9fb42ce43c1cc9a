/*
 * Shows a flash-sale list filled with ten identical placeholder items. onCreate sets the header
 * with the cart button visible and binds the adapter to flashSaleModelList. showInfo then appends
 * to that same list and notifies the adapter.
 */
package hk.m4s.lr.repair.test.ui.goods;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import framework.common.baseui.UeBaseActivity;

import hk.m4s.lr.repair.test.R;
import hk.m4s.lr.repair.test.model.FlashSaleModel;
import hk.m4s.lr.repair.test.ui.adapter.FlashSaleListAdapter;
import hk.m4s.lr.repair.test.views.listview.VListView;

import java.util.ArrayList;
import java.util.List;

public class FlashSaleActivity extends UeBaseActivity {

    private Context mContext;
    private VListView vListView;

    private FlashSaleListAdapter adapter;
    /**
     * The adapter is given this list object itself, so rows appear by adding to it and calling
     * notifyDataSetChanged.
     */
    private List<FlashSaleModel> flashSaleModelList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        baseSetContentView(R.layout.acyivity_flashsale_list);

        hiddenFooter();
        showGoBackBtn();
        setTitleText("限时购");
        getCarBtn().setVisibility(View.VISIBLE);

        mContext = this;

        vListView = (VListView) findViewById(R.id.vlist);
        adapter = new FlashSaleListAdapter(mContext, flashSaleModelList);
        vListView.setAdapter(adapter);

        showInfo();
    }

    /**
     * 测试数据
     */
    public void showInfo() {

        // Each call appends ten more items, so calling showInfo twice gives twenty rows. Prices
        // and sales counts are stored as strings.
        for (int i = 0; i < 10; i++) {
            FlashSaleModel flashSaleModel = new FlashSaleModel();
            flashSaleModel.setGoodsName("职业套装欧美条纹西服");
            flashSaleModel.setGoodsOldPrice("220");
            flashSaleModel.setGoodsPrice("118");
            flashSaleModel.setGoodsSale("12");
            flashSaleModelList.add(flashSaleModel);
        }
        adapter.notifyDataSetChanged();
    }

}
