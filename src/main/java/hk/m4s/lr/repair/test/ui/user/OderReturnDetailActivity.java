/*
 * Shows after-sales details for a MyOrderTuiModel.ListBean passed in the launching Intent under
 * "model". onCreate sets up the base layout, title and back button, then calls findBaseView and
 * findOrderDetails in that order. findBaseView binds the views, writes the order's formatted add
 * time and attaches an ItemSaleAdapter to saleList. That adapter is backed by returnlistBeanList,
 * which starts empty.
 */
package hk.m4s.lr.repair.test.ui.user;

import android.content.Context;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import framework.common.baseui.UeBaseActivity;

import hk.m4s.lr.repair.test.R;
import hk.m4s.lr.repair.test.model.MyOrderTuiModel;
import hk.m4s.lr.repair.test.model.MyWaiteOrderModel;
import hk.m4s.lr.repair.test.model.ReturnOrderDetailModel;
import hk.m4s.lr.repair.test.ui.adapter.ItemOrderAdapter;
import hk.m4s.lr.repair.test.ui.adapter.ItemSaleAdapter;
import hk.m4s.lr.repair.test.utils.AppTools;
import hk.m4s.lr.repair.test.views.listview.InnerListView;

import java.util.ArrayList;
import java.util.List;

public class OderReturnDetailActivity extends UeBaseActivity {

    private MyOrderTuiModel.ListBean myOrderModel;
    private Context context;
    InnerListView itemList;
    InnerListView saleList;
    private ItemOrderAdapter adapter;
    private ItemSaleAdapter saleAdapter;
    TextView orderTime;
    TextView salTips;

    TextView order_shop_num;
    private TextView causeText;
    private TextView explainsText;

    private ImageView img1;
    private ImageView img2;
    private ImageView img3;

    /**
     * Created eagerly so the adapter built in findBaseView receives a non-null list.
     */
    private List<ReturnOrderDetailModel.ReturnlistBean> returnlistBeanList=new ArrayList<>();

    private List<MyWaiteOrderModel> orderGoodsList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        baseSetContentView(R.layout.activity_returnorder_detail);
        hiddenFooter();
        setTitleText("售后详情");
        context = this;
        showGoBackBtn();
        findBaseView();
        // Runs after findBaseView, so the views and saleAdapter already exist when it is called.
        findOrderDetails();
    }

    public void findBaseView() {
        // The extra must be present, because its add time is read a few lines below without a null
        // check.
        myOrderModel = (MyOrderTuiModel.ListBean) getIntent().getSerializableExtra("model");
        orderTime = (TextView) findViewById(R.id.orderTime);
        salTips = (TextView) findViewById(R.id.salTips);

        // The order_shop_num field is bound to the view with id orderNum, not to an id matching
        // its own name.
        order_shop_num = (TextView) findViewById(R.id.orderNum);

        causeText = (TextView) findViewById(R.id.causeText);
        explainsText = (TextView) findViewById(R.id.explainsText);

        img1 = (ImageView) findViewById(R.id.img1);
        img2 = (ImageView) findViewById(R.id.img2);
        img3 = (ImageView) findViewById(R.id.img3);

        itemList = (InnerListView) findViewById(R.id.lookListView);
        saleList = (InnerListView) findViewById(R.id.saleList);

        // The raw add_time value goes through AppTools.getStrTimes before it is displayed.
        orderTime.setText(AppTools.getStrTimes(myOrderModel.getAdd_time()));

        // The adapter gets the same returnlistBeanList instance held by this activity, so it
        // starts with no rows.
        saleAdapter = new ItemSaleAdapter(context, returnlistBeanList);
        saleList.setAdapter(saleAdapter);

    }

    public void findOrderDetails() {
    }
}
