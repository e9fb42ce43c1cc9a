/*
 * Shows the details of one order, identified by the "orderId" intent extra. onCreate binds the
 * views in findBaseView, then findOrderDetails asks MyService for the order and fills the
 * recipient, amounts, payment and goods sections from the returned OrderDetailModel inside the
 * success callback. findBaseView must run first, because the callback writes into the view fields
 * and into the adapter that findBaseView creates. The goods rows live in modelList, which is
 * handed to LookEnOderAdapter once; the callback appends to that same list and then notifies the
 * adapter. A public static field holds the most recently created instance for other code.
 */
package hk.m4s.lr.repair.test.ui.goods;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import framework.common.Constant;
import framework.common.baseui.UeBaseActivity;
import framework.common.zanetwork.core.ResponseCallback;

import hk.m4s.lr.repair.test.R;
import hk.m4s.lr.repair.test.model.OrderDetailModel;
import hk.m4s.lr.repair.test.service.user.MyService;
import hk.m4s.lr.repair.test.ui.adapter.LookEnOderAdapter;
import hk.m4s.lr.repair.test.utils.AppTools;
import hk.m4s.lr.repair.test.utils.MoneyTool;
import hk.m4s.lr.repair.test.views.listview.InnerListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Response;

public class LookEnOrderActivity extends UeBaseActivity {
    private TextView order_shop_price,tipText,order_shop_num,order_shop_name,cancelOrder,pay_order_num,pay_order_score,orderNum,
            orderTime,user_name,user_phone,user_address,order_num,order_create_time,pay_order_yun,pay_order_name;
    private ImageView order_shop_img;
    private InnerListView lookListView;
    /**
     * Passed to lookOderAdapter's constructor in findBaseView; the success callback appends to
     * this same list object and then calls notifyDataSetChanged, so the adapter and this field
     * must keep referring to one list.
     */
    private List<OrderDetailModel.GoodsInfoBean> modelList=new ArrayList<>();
    private LookEnOderAdapter lookOderAdapter;
    private  Context mContext;
    private RelativeLayout scLayout,quandixianLayout,dixianLayout;
    private LinearLayout orderNumLayout,topTips,sendTimeLayout;
    private LinearLayout payTimeLayout,oildLayout;
    /**
     * The three money strings start at "0.0" and are overwritten only when the server sends a
     * non-null, non-empty value. orderId and oilMoney come from intent extras and stay null if the
     * extra is absent.
     */
    String orderId,oilMoney,totalMoney="0.0",yunMoney="0.0",actual_money="0.0";
    private TextView order_pay_time,order_send_time,quandixian_money,dixian_money,jiangli_sc,pay_time;
    private String state;


    /**
     * Assigned in onCreate; being static, it keeps pointing at the latest created screen even
     * after that screen finishes.
     */
    public static LookEnOrderActivity instance = null;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is set before findBaseView so that its findViewById lookups can find the
        // layout's views.
        baseSetContentView(R.layout.activity_pay_enorder_look);
        hiddenFooter();
        showGoBackBtn();
        setTitleText("订单详情");
        mContext=this;
        // Read before findOrderDetails runs, because the request embeds this value in its JSON.
        orderId = getIntent().getStringExtra("orderId");
        instance = this;
        findBaseView();
        findOrderDetails();

    }
    public void findBaseView(){
        order_shop_img=(ImageView) findViewById(R.id.order_shop_img);
        tipText=(TextView) findViewById(R.id.tipText);
        order_shop_name=(TextView) findViewById(R.id.order_shop_name);
        order_shop_price =(TextView) findViewById(R.id.order_shop_price);
        order_shop_num=(TextView) findViewById(R.id.order_shop_num);
        cancelOrder=(TextView) findViewById(R.id.cancelOrder);
        orderNum=(TextView) findViewById(R.id.orderNum);
        orderTime=(TextView) findViewById(R.id.orderTime);
        user_name=(TextView) findViewById(R.id.user_name);
        user_phone=(TextView) findViewById(R.id.user_phone);
        user_address=(TextView) findViewById(R.id.user_address);
        pay_order_score=(TextView) findViewById(R.id.pay_order_score);
        pay_order_yun=(TextView) findViewById(R.id.pay_order_yun);
        quandixian_money=(TextView) findViewById(R.id.quandixian_money);
        dixian_money=(TextView) findViewById(R.id.dixian_money);
        jiangli_sc=(TextView) findViewById(R.id.jiangli_sc);
        order_num=(TextView) findViewById(R.id.order_num);
        order_create_time=(TextView) findViewById(R.id.order_create_time);
        pay_order_name=(TextView) findViewById(R.id.pay_order_name);
        order_pay_time=(TextView) findViewById(R.id.order_pay_time);

        pay_order_num=(TextView) findViewById(R.id.pay_order_num);
        pay_time=(TextView) findViewById(R.id.pay_time);


        orderNumLayout=(LinearLayout) findViewById(R.id.orderNumLayout);
        sendTimeLayout=(LinearLayout) findViewById(R.id.sendTimeLayout);
        topTips=(LinearLayout) findViewById(R.id.topTips);
        payTimeLayout=(LinearLayout) findViewById(R.id.payTimeLayout);
        // The pay-time row starts hidden, and the callback below never changes its visibility,
        // although it still fills pay_time.
        payTimeLayout.setVisibility(View.GONE);

        lookListView=(InnerListView) findViewById(R.id.lookListView);
        oildLayout=(LinearLayout) findViewById(R.id.oildLayout);

        quandixianLayout=(RelativeLayout) findViewById(R.id.quandixianLayout);
        dixianLayout=(RelativeLayout)findViewById(R.id.dixianLayout);
        scLayout=(RelativeLayout)findViewById(R.id.scLayout);
        oilMoney = getIntent().getStringExtra("oilMoney");
        // The extra key is spelled "statuts", so a sender must use that exact spelling.
        state=getIntent().getStringExtra("statuts");
        // The adapter wraps the still-empty list, so the list shows nothing until the request
        // succeeds and the callback fills it.
        lookOderAdapter=new LookEnOderAdapter(mContext,modelList);
        lookListView.setAdapter(lookOderAdapter);

    }
    @Override
    protected void onResume() {
        super.onResume();
    }

    public void findOrderDetails(){
        Map<String,Object> parmas= new HashMap<String,Object>();
        parmas.put("device_type", Constant.device_type);
        // Builds the JSON by concatenation: orderId 123 gives {"orderId":"123"}. The id is
        // inserted as is, and a null id becomes the text null inside the quotes.
        parmas.put("jsonText", "{\"orderId\":\"" + orderId + "\"}");
        MyService.findOrderDetails(mContext,parmas,new ResponseCallback<OrderDetailModel>(){
            @Override
            public void onSuccess(OrderDetailModel orderDetailModel){
                if(orderDetailModel.getAddressInfo()!=null){
                    user_name.setText("收货人:  "+orderDetailModel.getAddressInfo().getName());
                    user_phone.setText(orderDetailModel.getAddressInfo().getPhone());
                    // Province, city and area are each skipped when null and joined with no
                    // separators. The detail address is always appended, so province "A", city
                    // "B", null area and address "C" give "ABC", and a null detail address adds
                    // the text "null".
                    String address="";
                    if(orderDetailModel.getAddressInfo().getProvince()!=null){
                        address=orderDetailModel.getAddressInfo().getProvince();
                    }
                    if(orderDetailModel.getAddressInfo().getCity()!=null){
                        address=address+orderDetailModel.getAddressInfo().getCity();
                    }
                    if(orderDetailModel.getAddressInfo().getArea()!=null){
                        address=address+orderDetailModel.getAddressInfo().getArea();
                    }
                    address=address+orderDetailModel.getAddressInfo().getAddress();
                    user_address.setText(address);
                }
                if(orderDetailModel.getOrderInfo()!=null){

                    orderNum.setText(orderDetailModel.getOrderInfo().getOrder_number());
                    // Every amount follows the same rule: it is shown only when non-null and
                    // non-empty, and otherwise the view keeps its layout text. The order money
                    // goes both to pay_order_score and to the actual_money field.
                    if(orderDetailModel.getOrderInfo().getOrder_money()!=null&&!orderDetailModel.getOrderInfo().getOrder_money().equals("")){
                        pay_order_score.setText(MoneyTool.getLocalMoney(orderDetailModel.getOrderInfo().getOrder_money()));
                        actual_money = orderDetailModel.getOrderInfo().getOrder_money();
                    }
                    if(orderDetailModel.getOrderInfo().getActual_money()!=null&&!orderDetailModel.getOrderInfo().getActual_money().equals("")){
                        pay_order_num.setText(MoneyTool.getLocalMoney(orderDetailModel.getOrderInfo().getActual_money()));
                    }
                    if(orderDetailModel.getOrderInfo().getFreight()!=null&&!orderDetailModel.getOrderInfo().getFreight().equals("")){
                        // Freight is shown with a leading plus sign in front of the
                        // MoneyTool-formatted amount, and it is also kept in yunMoney.
                        pay_order_yun.setText("+"+MoneyTool.getLocalMoney(orderDetailModel.getOrderInfo().getFreight()));
                        yunMoney = orderDetailModel.getOrderInfo().getFreight();
                    }

                    // The coupon and award rows are shown with their amount when a value is
                    // present and hidden otherwise, so their visibility always follows the current
                    // response.
                    if(orderDetailModel.getOrderInfo().getCoupon_arrive()!=null&&!orderDetailModel.getOrderInfo().getCoupon_arrive().equals("")){
                        quandixianLayout.setVisibility(View.VISIBLE);
                        quandixian_money.setText(MoneyTool.getLocalMoney(orderDetailModel.getOrderInfo().getCoupon_arrive()));
                    }else{
                        quandixianLayout.setVisibility(View.GONE);
                    }

                    if(orderDetailModel.getOrderInfo().getAward_arrive()!=null&&!orderDetailModel.getOrderInfo().getAward_arrive().equals("")){
                        dixianLayout.setVisibility(View.VISIBLE);
                        dixian_money.setText(MoneyTool.getLocalMoney(orderDetailModel.getOrderInfo().getAward_arrive()));
                    }else{
                        dixianLayout.setVisibility(View.GONE);
                    }

                    // Code "2" and code "1" each select one fixed label, and any other non-null
                    // code shows "--". A null payment leaves the label untouched.
                    if(orderDetailModel.getOrderInfo().getPayment()!=null){
                        if(orderDetailModel.getOrderInfo().getPayment().equals("2")){
                            pay_order_name.setText("支付宝支付");
                        }else if(orderDetailModel.getOrderInfo().getPayment().equals("1")){
                            pay_order_name.setText("微信支付");
                        }else{
                            pay_order_name.setText("--");
                        }
                    }
                    if(orderDetailModel.getOrderInfo().getPayment_time()!=null&&!orderDetailModel.getOrderInfo().getPayment_time().equals("")){
                        // The raw payment time is converted by AppTools.getStrTimes before it is
                        // displayed.
                        pay_time.setText(AppTools.getStrTimes(orderDetailModel.getOrderInfo().getPayment_time()));
                    }
                    if(orderDetailModel.getOrderInfo().getOrder_number()!=null){
                        order_num.setText(orderDetailModel.getOrderInfo().getOrder_number());
                    }
                    // When oil data is present, the single-item area shows its company, its face
                    // value formatted by MoneyTool and its count with an "x" prefix (count 3 shows
                    // "x3"), and oildLayout is made visible. Otherwise oildLayout is hidden.
                    if(orderDetailModel.getOilRatio()!=null&&!orderDetailModel.getOilRatio().equals("")){
                        scLayout.setVisibility(View.GONE);
                        oildLayout.setVisibility(View.VISIBLE);
                        order_shop_name.setText(orderDetailModel.getOilRatio().getCompany());
                        order_shop_price.setText(MoneyTool.getLocalMoney(orderDetailModel.getOilRatio().getNominal_value()));
                        order_shop_num.setText("x"+orderDetailModel.getOilRatio().getCount());

                        // The image load is wrapped so that an exception thrown while setting it
                        // up only prints a stack trace. The same resource serves as both
                        // placeholder and error image.
                        try {
                            Glide.with(mContext).load(orderDetailModel.getOilRatio().getImg()).asBitmap().placeholder(R.mipmap.device_list_no_img)
                                    .error(R.mipmap.device_list_no_img).into(order_shop_img);
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }else{
                        oildLayout.setVisibility(View.GONE);
                        scLayout.setVisibility(View.GONE);
                    }
                    // The actual money is written into order_pay_time, whatever that view's name
                    // suggests, and is also stored in totalMoney.
                    if(orderDetailModel.getOrderInfo().getActual_money()!=null&&!orderDetailModel.getOrderInfo().getActual_money().equals("")){
                        order_pay_time.setText(MoneyTool.getLocalMoney(orderDetailModel.getOrderInfo().getActual_money()));
                        totalMoney = orderDetailModel.getOrderInfo().getActual_money();
                    }
                    if(orderDetailModel.getGoodsInfo()!=null){
                        // onCreate makes only one request, so the list is empty before this
                        // append; nothing here clears it.
                        modelList.addAll(orderDetailModel.getGoodsInfo());
                        // The adapter gets the order id before notifyDataSetChanged, so the rows
                        // rebuilt by that call already see it.
                        lookOderAdapter.orderId=orderDetailModel.getOrderInfo().getOrder_id();
                        lookOderAdapter.notifyDataSetChanged();
                    }

                }
            }

            @Override
            public void onError(okhttp3.Response response, int errorCode, String errorMsg, Exception e) {

            }
        });
    }
    /**
     * Only the cancelOrder view is handled here; it passes the orderId taken from the intent to
     * deleteOrder.
     */
    public void onClick(View v){
        switch (v.getId()){
            case R.id.cancelOrder:
                deleteOrder(orderId);
                break;
        }
    }

    public void deleteOrder(String orderId){
    }
}
