/*
 * Shows the pending-payment order screen. onCreate reads the "state" extra, sets a fixed title,
 * and then findBaseView binds the list and attaches a MyWaiteMoneyAdapter over orderList. No
 * request fills the list here, so it stays as it was when handed to the adapter. roundDouble is a
 * standalone static helper.
 */
package hk.m4s.lr.repair.test.ui.user;

import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import framework.common.baseui.UeBaseActivity;

import hk.m4s.lr.repair.test.R;
import hk.m4s.lr.repair.test.model.MyOrderModel;
import hk.m4s.lr.repair.test.ui.adapter.MyWaiteMoneyAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 待付款订单
 */
public class MyWaiteMoneyActivity extends UeBaseActivity  {


    private ListView vlist;
    private LinearLayout show_img;
    private TextView selct_price, selct_buy;

    private int pageNum = 1;
    private int pageSize = 10;
    private MyWaiteMoneyAdapter myOderAdapter;
    private String state = "";
    /**
     * Backing list handed to the adapter when findBaseView runs; it starts empty.
     */
    private List<MyOrderModel.ListBean> orderList = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        baseSetContentView(R.layout.activity_my_waite_money);
        hiddenFooter();
        showGoBackBtn();
        String title = getIntent().getStringExtra("title");
        state = getIntent().getStringExtra("state");
        setTitleText("待付款");
        findBaseView();

    }

    public void findBaseView() {
        vlist = (ListView) findViewById(R.id.vlist);
        selct_price = (TextView) findViewById(R.id.selct_price);
        selct_buy = (TextView) findViewById(R.id.selct_buy);
        show_img = (LinearLayout) findViewById(R.id.show_img);
        myOderAdapter = new MyWaiteMoneyAdapter(this, orderList);
        vlist.setAdapter(myOderAdapter);

    }

    @Override
    protected void onResume() {
        super.onResume();

    }


    /**
     * Rounds half up to precision decimal places by scaling, adding 0.5 and flooring. Example:
     * 1.25 with precision 1 gives 12.5 + 0.5 = 13.0, floored to 13, divided by 10 → 1.3. For -1.25
     * it gives -12.5 + 0.5 = -12.0 → -1.2, so halves move toward positive infinity.
     */
    public static Double roundDouble(double val, int precision) {
        Double ret = null;
        double factor = 0;
        try {
            factor = Math.pow(10, precision);
            ret = Math.floor(val * factor + 0.5) / factor;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret;
    }


}
