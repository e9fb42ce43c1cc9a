/*
 * Exchange-shipping screen that gets a MyOrderTuiModel.ListBean through the "model" serializable
 * extra and shows the name, price, color, quantity and image of its first goods item. The user
 * picks an express company from a panel that takes turns with the pay button and types a tracking
 * number. pay_ok_btn checks both inputs and shows a toast for the first one missing.
 */
package hk.m4s.lr.repair.test.ui.user;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import framework.common.baseui.UeBaseActivity;

import hk.m4s.lr.repair.test.R;
import hk.m4s.lr.repair.test.model.MyOrderTuiModel;
import hk.m4s.lr.repair.test.model.SmSCompnyModel;
import hk.m4s.lr.repair.test.ui.adapter.SmSCompanyliListAdapter;
import hk.m4s.lr.repair.test.utils.MoneyTool;
import hk.m4s.lr.repair.test.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/***
 *换货物流选择
 */
public class HuanGoodsHandleActivity extends UeBaseActivity implements View.OnClickListener {

    /**
     * Must be present in the intent with a non-empty goods list, because findBaseView reads
     * element 0 of getGoodsInfo with no guard.
     */
    private MyOrderTuiModel.ListBean myOrderModel;
    private RelativeLayout click_pay_type;
    private RelativeLayout click_jiangli_type;
    private RelativeLayout show_layout;
    private Button pay_btn;
    private ListView jiangli_list;
    private TextView order_shop_name;
    private TextView order_shop_size;
    private TextView order_shop_price;
    private TextView order_shop_num;
    private TextView btn_cancle;
    private TextView btn_sure;
    private TextView pay_order_name;
    private EditText pay_order_num;
    private ImageView order_shop_img;
    private Context context;
    private SmSCompanyliListAdapter companyListAdapter;
    /**
     * This list is shared with companyListAdapter; an entry whose state is "1" counts as the
     * chosen company.
     */
    private List<SmSCompnyModel.ExpressBean> companyList = new ArrayList<>();
    /**
     * An empty string means no company is chosen, which pay_ok_btn checks first.
     */
    private String companyName = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        baseSetContentView(R.layout.activity_order_huangoods_handle);
        hiddenFooter();
        setTitleText("换货详情");
        context = this;
        // Read before findBaseView, which fills the views from this model.
        myOrderModel = (MyOrderTuiModel.ListBean) getIntent().getSerializableExtra("model");
        showGoBackBtn();
        findBaseView();
    }


    public void findBaseView() {
        pay_btn = (Button) findViewById(R.id.pay_ok_btn);
        click_pay_type = (RelativeLayout) findViewById(R.id.click_pay_type);
        show_layout = (RelativeLayout) findViewById(R.id.show_layout);
        pay_order_name = (TextView) findViewById(R.id.pay_order_name);
        btn_cancle = (TextView) findViewById(R.id.btn_cancle);
        order_shop_num = (TextView) findViewById(R.id.order_shop_num);
        order_shop_size = (TextView) findViewById(R.id.order_shop_size);
        order_shop_price = (TextView) findViewById(R.id.order_shop_price);
        order_shop_name = (TextView) findViewById(R.id.order_shop_name);
        pay_order_num = (EditText) findViewById(R.id.pay_order_num);
        btn_sure = (TextView) findViewById(R.id.btn_sure);
        order_shop_img = (ImageView) findViewById(R.id.order_shop_img);
        jiangli_list = (ListView) findViewById(R.id.jiangli_list);
        // Only the first goods entry is shown. Each field is set only when it is non-null, so
        // otherwise the layout's default text stays.
        if (this.myOrderModel.getGoodsInfo().get(0).getGoods_name() != null) {
            order_shop_name.setText(this.myOrderModel.getGoodsInfo().get(0).getGoods_name());
        }
        if (this.myOrderModel.getGoodsInfo().get(0).getGoods_price() != null) {
            // The price goes through MoneyTool.getLocalMoney before it is shown.
            order_shop_price.setText( MoneyTool.getLocalMoney(this.myOrderModel.getGoodsInfo().get(0).getGoods_price()));
        }
        if (this.myOrderModel.getGoodsInfo().get(0).getGoods_color() != null) {
            order_shop_size.setText(this.myOrderModel.getGoodsInfo().get(0).getGoods_color());
        }
        if (this.myOrderModel.getGoodsInfo().get(0).getGoods_num() != null) {
            // The quantity is shown with an "x" prefix, so a goods_num of 2 shows as "x2".
            order_shop_num.setText("x" + this.myOrderModel.getGoodsInfo().get(0).getGoods_num());
        }

        try {
            // Glide loads the first item's image as a bitmap, with the no-image mipmap as both
            // placeholder and error image. The catch means an exception while building the request
            // does not stop the listeners and adapter below from being set up.
            Glide.with(context)
                    .load(myOrderModel.getGoodsInfo().get(0).getImg()).asBitmap().placeholder(R.mipmap.device_list_no_img).error(R.mipmap.device_list_no_img)
                    .into(order_shop_img);
        } catch (Exception e) {
            e.printStackTrace();
        }

        pay_btn.setOnClickListener(this);
        click_pay_type.setOnClickListener(this);
        btn_cancle.setOnClickListener(this);
        btn_sure.setOnClickListener(this);
        companyListAdapter = new SmSCompanyliListAdapter(context, companyList);
        jiangli_list.setAdapter(companyListAdapter);
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_cancle:
                // Closing with cancel clears the chosen name, but pay_order_name keeps the text
                // from the last confirm.
                show_layout.setVisibility(View.GONE);
                pay_btn.setVisibility(View.VISIBLE);
                this.companyName = "";
                break;
            case R.id.btn_sure:
                pay_btn.setVisibility(View.VISIBLE);
                show_layout.setVisibility(View.GONE);
                // There is no break, so the last entry with state "1" wins; if none match,
                // companyName keeps its earlier value.
                for (SmSCompnyModel.ExpressBean model : companyList) {
                    if (model.getState().equals("1")) {
                        this.companyName = model.getName();
                    }

                }
                pay_order_name.setText(this.companyName);
                break;
            case R.id.click_pay_type:
                show_layout.setVisibility(View.VISIBLE);
                pay_btn.setVisibility(View.GONE);
                break;

            case R.id.pay_ok_btn:
                // The company is checked before the tracking number, so only the first missing
                // input gets a toast. The tracking number is compared without trimming, so text
                // made only of spaces passes this check.
                if (companyName.equals("")) {
                    ToastUtil.toast(context, "请选择快递公司");
                } else {
                    if (pay_order_num.getText().toString().equals("")) {
                        ToastUtil.toast(context, "请填写快递单号");
                    }
                }
                break;

        }
    }

}
