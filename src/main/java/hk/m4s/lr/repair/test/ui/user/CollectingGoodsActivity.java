/*
 * List screen whose title and state filter come from intent extras; it binds orderList to a
 * MyCollectingGoodsAdapter. It also has a static roundDouble helper for half-up decimal rounding.
 */
package hk.m4s.lr.repair.test.ui.user;

import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import framework.common.baseui.UeBaseActivity;

import hk.m4s.lr.repair.test.R;
import hk.m4s.lr.repair.test.model.MyOrderModel;
import hk.m4s.lr.repair.test.ui.adapter.MyCollectingGoodsAdapter;

import java.util.ArrayList;
import java.util.List;

/***
 * 代收货款
 */
public class CollectingGoodsActivity extends UeBaseActivity {

    private TextView selct_price;
    private TextView selct_buy;
    private ListView vlist;
    private int pageNum = 1;
    private int pageSize = 10;
    private String state = "";
    private LinearLayout show_img;
    private MyCollectingGoodsAdapter myOderAdapter;
    private List<MyOrderModel.ListBean> orderList = new ArrayList<MyOrderModel.ListBean>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        baseSetContentView(R.layout.activity_my_waite_money);
        hiddenFooter();
        showGoBackBtn();
        String title = getIntent().getStringExtra("title");
        // Overwrites the "" default with null when the intent has no "state" extra.
        state = getIntent().getStringExtra("state");
        setTitleText(title);
        findBaseView();
    }

    public void findBaseView() {
        vlist = (ListView) findViewById(R.id.vlist);
        selct_price = (TextView) findViewById(R.id.selct_price);
        selct_buy = (TextView) findViewById(R.id.selct_buy);
        show_img = (LinearLayout) findViewById(R.id.show_img);
        // The adapter holds orderList itself, so rows added to that list show after
        // notifyDataSetChanged.
        myOderAdapter = new MyCollectingGoodsAdapter(this, orderList);
        vlist.setAdapter(myOderAdapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }


    /**
     * Scales by 10^precision, adds 0.5, floors, then scales back. Example: 1.236 with precision 2
     * gives 123.6 + 0.5 = 124.1, floor 124, then 1.24. Because floor is used, halves go toward
     * positive infinity: -1.5 with precision 0 gives -1.0. Binary doubles may sit just under a
     * half, so such values can round down.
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


}
