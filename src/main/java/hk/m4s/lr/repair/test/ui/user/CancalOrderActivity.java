/*
 * Order-cancel screen that shows a list of reasons in a panel (show_layout), which takes turns
 * with the cancel button. On confirm it scans jiangliList for entries whose state is "1" and shows
 * that entry's text in cancle_text. The "type" intent extra is read while the views are set up.
 */
package hk.m4s.lr.repair.test.ui.user;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import framework.common.baseui.UeBaseActivity;

import hk.m4s.lr.repair.test.R;
import hk.m4s.lr.repair.test.model.JiangliModel;
import hk.m4s.lr.repair.test.model.MyOrderModel;
import hk.m4s.lr.repair.test.model.MyWaiteOrderModel;
import hk.m4s.lr.repair.test.model.OrderDetailModel;
import hk.m4s.lr.repair.test.ui.adapter.CancleAdapter;
import hk.m4s.lr.repair.test.ui.adapter.CancleOrderListAdapter;
import hk.m4s.lr.repair.test.views.listview.InnerListView;

import java.util.ArrayList;
import java.util.List;

public class CancalOrderActivity extends UeBaseActivity {

    private MyOrderModel myOrderModel;
    private List<MyWaiteOrderModel> orderGoodsList;
    private InnerListView cancelList;
    private ListView jiangli_list;
    private CancleAdapter adapter;
    private Button cancle_order;
    private Context context;
    private TextView order_shop_name;
    private TextView order_shop_size;
    private TextView order_shop_price;
    private TextView order_shop_num;
    private TextView cancle_text;
    private ImageView order_shop_img;
    private CancleOrderListAdapter jiangliListAdapter;
    /**
     * This list is shared with jiangliListAdapter, and an entry whose state string is "1" is what
     * onClick treats as the chosen reason.
     */
    private List<JiangliModel.ListBean> jiangliList = new ArrayList<JiangliModel.ListBean>();
    private RelativeLayout show_layout;
    /**
     * An empty string means no reason is chosen; btn_cancle resets it to this.
     */
    private String jiangliName = "";
    String orderId;
    MyOrderModel.ListBean model;
    String type;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        baseSetContentView(R.layout.activity_cancle_order);
        hiddenFooter();
        showGoBackBtn();
        context = this;
        setTitleText("取消订单");
        findbaseView();
    }

    private List<OrderDetailModel.GoodsInfoBean> modelList = new ArrayList<OrderDetailModel.GoodsInfoBean>();

    public void findbaseView() {
        order_shop_name = (TextView) findViewById(R.id.order_shop_name);
        order_shop_price = (TextView) findViewById(R.id.order_shop_price);
        order_shop_size = (TextView) findViewById(R.id.order_shop_size);
        order_shop_num = (TextView) findViewById(R.id.order_shop_num);
        cancelList = (InnerListView) findViewById(R.id.cancelList);
        cancle_text = (TextView) findViewById(R.id.cancle_text);
        cancle_order = (Button) findViewById( R.id.cancle_ok );
        jiangli_list = (ListView) findViewById(R.id.jiangli_list);
        order_shop_img = (ImageView) findViewById(R.id.order_shop_img);
        show_layout = (RelativeLayout) findViewById(R.id.show_layout);
        // Holds null when the starting intent has no "type" extra.
        type=getIntent().getStringExtra("type");
        adapter = new CancleAdapter(context, orderGoodsList);
        cancelList.setAdapter(adapter);
        // The reason list and its adapter share jiangliList, so changes to that list show up in
        // the panel once the adapter is notified.
        jiangliListAdapter = new CancleOrderListAdapter(context, jiangliList);
        jiangli_list.setAdapter(jiangliListAdapter);
    }


    /**
     * The panel and the cancel button are shown one at a time: clcik_order opens the panel and
     * hides the button, and both btn_cancle and btn_sure close it and show the button again.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_cancle:
                show_layout.setVisibility(View.GONE);
                cancle_order.setVisibility(View.VISIBLE);
                // Only the stored name is reset; cancle_text keeps the text set by the last
                // confirm.
                this.jiangliName = "";
                break;
            case R.id.btn_sure:
                show_layout.setVisibility(View.GONE);
                cancle_order.setVisibility(View.VISIBLE);
                // The loop does not break, so when several entries have state "1" the last one
                // wins; for example states "0","1","1" pick the third text. If none match,
                // jiangliName keeps its previous value. Every entry's state must be non-null for
                // equals to be called.
                for (JiangliModel.ListBean model : jiangliList) {
                    if (model.getState().equals("1")) {
                        this.jiangliName = model.getText();
                    }

                }
                cancle_text.setText(this.jiangliName);
                break;
            case R.id.clcik_order:
                show_layout.setVisibility(View.VISIBLE);
                cancle_order.setVisibility(View.GONE);
                break;
        }
    }



}
