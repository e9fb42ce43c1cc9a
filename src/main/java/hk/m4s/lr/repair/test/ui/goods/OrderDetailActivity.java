/*
 * Order screen where the user picks a delivery method from a two-row list and can open related
 * screens. showView fills jiangliList with two fixed options, and clickItem marks the tapped row
 * through the adapter's flag and remembers that row's name in sendName. onClick opens the picker
 * panel, clears the remembered choice on cancel, or copies it into send_name on confirm. Other
 * buttons start the after-sale, coupon and points screens.
 */
package hk.m4s.lr.repair.test.ui.goods;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import framework.common.baseui.UeBaseActivity;

import hk.m4s.lr.repair.test.R;
import hk.m4s.lr.repair.test.model.JiangliModel;
import hk.m4s.lr.repair.test.ui.adapter.SelectListAdapter;

import java.util.ArrayList;
import java.util.List;

public class OrderDetailActivity extends UeBaseActivity{
    private RelativeLayout show_layout;
    private TextView send_name;
    private List<JiangliModel> jiangliList=new ArrayList<>();
    private ListView jiangli_list;
    private SelectListAdapter adapter;
    private Context context;
    private String sendName;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        hiddenFooter();
        showGoBackBtn();
        setTitleText("订单详情");
        context=this;
        // showView runs after the layout is set, so its findViewById calls can find the views.
        baseSetContentView(R.layout.activity_order_detail);
        showView();
    }

    public void showView(){
        show_layout=(RelativeLayout)findViewById(R.id.show_layout);
        jiangli_list=(ListView)findViewById(R.id.jiangli_list);
        send_name=(TextView) findViewById(R.id.send_name);
        jiangli_list.setOnItemClickListener(clickItem);
        // Two fixed entries, pickup and logistics. Their positions 0 and 1 are what clickItem
        // stores in the adapter's flag.
        JiangliModel model=new JiangliModel();
        model.setName("自提");
        model.setState("1");
        model.setId("1");
        jiangliList.add(model);

        JiangliModel models=new JiangliModel();
        models.setName("物流");
        models.setState("2");
        models.setId("2");
        jiangliList.add(models);

        adapter=new SelectListAdapter(context,jiangliList);
        jiangli_list.setAdapter(adapter);
    }
    AdapterView.OnItemClickListener clickItem=new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            JiangliModel model=jiangliList.get(position);
            // The tapped position goes into adapter.flag and the list is redrawn. Only sendName
            // changes here; the visible send_name waits for the confirm button.
            adapter.flag=position;
            adapter.notifyDataSetChanged();
            sendName=model.getName();
        }
    };

    public void onClick(View v){
        switch (v.getId()){
            case  R.id.takeShen:
                Intent applyIntents=new Intent(this,ApplySaleActivity.class);
                startActivity(applyIntents);
                break;
            //选择优惠券
            case R.id.click_select_coupon:
                Intent intent=new Intent(this,SlectCouponActivity.class);
                startActivity(intent);
                break;
            //选择积分
            case R.id.click_select_money:
                Intent intents=new Intent(this,SelectMoneyActivity.class);
                startActivity(intents);
                break;
            //选择发货方式
            case R.id.click_select_send:
                show_layout.setVisibility(View.VISIBLE);
                break;
            // Cancel hides the panel and empties sendName, but adapter.flag keeps the last tapped
            // row and send_name keeps its earlier text.
            case R.id.btn_cancle:
                show_layout.setVisibility(View.GONE);
                sendName="";
                break;
            // Confirm copies the last tapped name. If no row has been tapped since the screen
            // opened, sendName is still null.
            case R.id.btn_sure:
                show_layout.setVisibility(View.GONE);
                send_name.setText(sendName);
                break;
        }
    }
}
