/*
 * Shows the logistics details for an order. onCreate reads the orderId and type string extras
 * before calling findbaseView. findbaseView binds the name, number and tips views and attaches a
 * TimeLineAdapter to the timeline ListView. The adapter is backed by a list of trace entries that
 * starts empty.
 */
package hk.m4s.lr.repair.test.ui.user;

import android.content.Context;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import framework.common.baseui.UeBaseActivity;

import hk.m4s.lr.repair.test.R;
import hk.m4s.lr.repair.test.model.MyOrderTuiModel;
import hk.m4s.lr.repair.test.model.SmSModel;
import hk.m4s.lr.repair.test.ui.adapter.TimeLineAdapter;

import java.util.ArrayList;
import java.util.List;

public class OrderSmSActivity extends UeBaseActivity {
    private Context context;

    private MyOrderTuiModel.ListBean myOrderModel;
    private ImageView order_shop_img;
    private TextView order_shop_state;
    private TextView order_sms_name;
    private TextView order_sms_num;
    private TextView smsTips;
    private ListView timelist;
    private TimeLineAdapter timeLineAdapter;
    /**
     * Created eagerly and shared with timeLineAdapter, so the timeline starts with no rows.
     */
    private List<SmSModel.ExpressBean.TracesBean> list = new ArrayList<>();
    private String orderId = "";
    private String type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        baseSetContentView(R.layout.activity_sms_order);
        hiddenFooter();
        showGoBackBtn();
        context = this;
        setTitleText("物流详情");
        // A missing extra replaces the empty-string default with null, because getStringExtra
        // returns null for absent keys.
        orderId = getIntent().getStringExtra("orderId");
        type = getIntent().getStringExtra("type");
        findbaseView();
    }

    public void findbaseView() {
        order_sms_name = (TextView) findViewById(R.id.order_sms_name);
        order_sms_num = (TextView) findViewById(R.id.order_sms_num);
        smsTips = (TextView) findViewById(R.id.smsTips);
        timelist = (ListView) findViewById(R.id.timelist);
        timeLineAdapter = new TimeLineAdapter(this, list);
        // The adapter is built on the same list instance this activity holds.
        timelist.setAdapter(timeLineAdapter);
    }


}
