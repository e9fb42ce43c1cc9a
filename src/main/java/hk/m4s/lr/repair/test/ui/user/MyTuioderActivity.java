package hk.m4s.lr.repair.test.ui.user;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import framework.common.baseui.UeBaseActivity;
import framework.common.zanetwork.ResponseResult;

import hk.m4s.lr.repair.test.R;
import hk.m4s.lr.repair.test.model.MyOrderTuiModel;
import hk.m4s.lr.repair.test.ui.adapter.MyTuiOderAdapter;
import hk.m4s.lr.repair.test.views.listview.VListView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONObject;

public class MyTuioderActivity extends UeBaseActivity implements VListView.IXListViewListener{
    private Gson mGson;

    private VListView vlist;
    private MyTuiOderAdapter myOderAdapter;
    private LinearLayout show_img;

    private int pageNum = 1;
    private int pageSize = 10;
    private String state ="";

    private List<MyOrderTuiModel.ListBean> myjiangLiModelList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        baseSetContentView(R.layout.activity_my_tui_order);

        hiddenFooter();

        showGoBackBtn();

        setTitleText("退换/售后");

        mGson = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create();
        findBaseView();

        vlist.setPullLoadEnable(false);
    }

    public void findBaseView() {
        show_img = (LinearLayout) findViewById(R.id.show_img);
        vlist = (VListView) findViewById(R.id.vlist);
        vlist.setXListViewListener(this);
        vlist.setPullRefreshEnable(false);
        vlist.setPullLoadEnable(false);
        //设置适配器
        myOderAdapter = new MyTuiOderAdapter(MyTuioderActivity.this, myjiangLiModelList);
        vlist.setAdapter(myOderAdapter);
        onLoad();
        findUserReturnOrder("1");
    }

    private void onLoad() {
        vlist.stopRefresh();
        vlist.stopLoadMore();
        Date data = new Date(System.currentTimeMillis());
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(
                "yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        String tiem = simpleDateFormat.format(data);
        vlist.setRefreshTime(tiem);
    }

    @Override
    public void onRefresh() {
        vlist.setPullLoadEnable(false);
        pageNum = 1;
    }
    protected void onResume(){
        super.onResume();
    }

    @Override
    public void onLoadMore() {
        vlist.setPullRefreshEnable(false);
        pageNum++;
    }

    public void findUserReturnOrder(String refreshType) {
        try {
            String resString = "{\"code\":0,\"msg\":\"加载成功\",\"data\":{\"list\":[{\"orderId\":\"5cacb79e1c0f4b23888ac4724d6bc42a\",\"goods_details\":\"1712221550142814141,1712221550072403322\",\"return_status\":\"1\",\"id\":\"171222155128022SCND\",\"type\":1,\"add_time\":1513929088000,\"actual_money\":0,\"goodsInfo\":[{\"id\":\"1712221550142814141\",\"goods_name\":\"魅族手机\",\"goods_color\":\"5s,黄色\",\"goods_size\":\"1\",\"goods_num\":1,\"goods_price\":1500,\"type\":2,\"status\":1,\"img\":\"\",\"addTime\":1513929014000,\"goods_id\":\"46c74c65165d4aecb0df3aa2f70cf7ae\",\"userId\":59,\"sku\":\"\",\"evaluate\":0,\"cupon\":\"\"},{\"id\":\"1712221550072403322\",\"goods_name\":\"大轮胎\",\"goods_color\":\"黑色,x\",\"goods_size\":\"1\",\"goods_num\":1,\"goods_price\":7800,\"type\":2,\"status\":1,\"img\":\"http://pic.58pic.com/58pic/12/74/13/58PIC0R58PICpTJ.jpg\",\"addTime\":1513929007000,\"goods_id\":\"11\",\"userId\":59,\"sku\":\"\",\"evaluate\":0,\"cupon\":\"\"}]},{\"orderId\":\"03460486fd924b9faeb32e85d7ecd48a\",\"goods_details\":\"1712211510567297846\",\"return_status\":\"10\",\"id\":\"171222134446617BJYX\",\"type\":3,\"add_time\":1513921487000,\"actual_money\":0,\"goodsInfo\":[{\"id\":\"1712211510567297846\",\"goods_name\":\"钻石对戒\",\"goods_color\":\"1克拉\",\"goods_size\":\"1\",\"goods_num\":1,\"goods_price\":6999,\"type\":2,\"status\":1,\"img\":\"http://images.example/pic/web/20171211/1512956191795.jpg\",\"addTime\":1513840257000,\"goods_id\":\"dae95b56cf5842d8baa3850f9a6cf832\",\"userId\":59,\"sku\":\"\",\"evaluate\":1,\"cupon\":\"\"}]},{\"orderId\":\"f6310414ff0941449b186cfe5879e43a\",\"goods_details\":\"1712221034453877724\",\"return_status\":\"6\",\"id\":\"171222111356621UGVF\",\"type\":2,\"add_time\":1513912437000,\"actual_money\":0,\"goodsInfo\":[{\"id\":\"1712221034453877724\",\"goods_name\":\"魅族手机\",\"goods_color\":\"5s,黄色\",\"goods_size\":\"\",\"goods_num\":1,\"goods_price\":1500,\"type\":2,\"status\":0,\"img\":\"\",\"addTime\":1513910085000,\"goods_id\":\"46c74c65165d4aecb0df3aa2f70cf7ae\",\"userId\":59,\"sku\":\"\",\"evaluate\":1,\"cupon\":\"\"}]},{\"orderId\":\"a25f9b8d0b0e4e359ddbeacc46ce2066\",\"goods_details\":\"1712211403492605291\",\"return_status\":\"10\",\"id\":\"171221142523429S3BG\",\"type\":2,\"add_time\":1513837523000,\"actual_money\":7800,\"goodsInfo\":[{\"id\":\"1712211403492605291\",\"goods_name\":\"大轮胎\",\"goods_color\":\"黑色,x\",\"goods_size\":\"\",\"goods_num\":1,\"goods_price\":7800,\"type\":2,\"status\":0,\"img\":\"http://pic.58pic.com/58pic/12/74/13/58PIC0R58PICpTJ.jpg\",\"addTime\":1513836229000,\"goods_id\":\"11\",\"userId\":59,\"sku\":\"\",\"evaluate\":0,\"cupon\":\"\"}]},{\"orderId\":\"3f38dadd2ba2499f803821b6b6b556ad\",\"goods_details\":\"1712211401262869758\",\"return_status\":\"11\",\"id\":\"17122114113763257DM\",\"type\":1,\"add_time\":1513836698000,\"actual_money\":0,\"goodsInfo\":[{\"id\":\"1712211401262869758\",\"goods_name\":\"大轮胎\",\"goods_color\":\"黑色,x\",\"goods_size\":\"\",\"goods_num\":1,\"goods_price\":7800,\"type\":2,\"status\":0,\"img\":\"http://pic.58pic.com/58pic/12/74/13/58PIC0R58PICpTJ.jpg\",\"addTime\":1513836086000,\"goods_id\":\"11\",\"userId\":59,\"sku\":\"\",\"evaluate\":0,\"cupon\":\"\"}]},{\"orderId\":\"5bcd4a16cb6e47ef8fbf7a4512c43959\",\"goods_details\":\"1712201154308096056\",\"return_status\":\"6\",\"id\":\"171220133046538UC3S\",\"type\":2,\"add_time\":1513747847000,\"actual_money\":0,\"goodsInfo\":[{\"id\":\"1712201154308096056\",\"goods_name\":\"大轮胎\",\"goods_color\":\"黑色,x\",\"goods_size\":\"\",\"goods_num\":1,\"goods_price\":7800,\"type\":2,\"status\":0,\"img\":\"http://pic.58pic.com/58pic/12/74/13/58PIC0R58PICpTJ.jpg\",\"addTime\":1513742071000,\"goods_id\":\"11\",\"userId\":59,\"sku\":\"\",\"evaluate\":1,\"cupon\":\"\"}]}]}}";
            ResponseResult result = mGson.fromJson(resString,ResponseResult.class);
            JSONObject jsonObj = new JSONObject(resString);
            String mlistJson = jsonObj.getJSONObject("data").toString();
            Object object = mGson.fromJson(mlistJson, MyOrderTuiModel.class);
            MyOrderTuiModel myOderResModel = (MyOrderTuiModel) object;

            onLoad();
            if (myOderResModel.getList() != null) {
                switch (refreshType) {
                    case "1":
                        myjiangLiModelList.clear();
                        if (myOderResModel.getList() != null) {
                            //自己定义刷新完数据之后的效果
                            show_img.setVisibility(View.GONE);
                            myjiangLiModelList.addAll(myOderResModel.getList());
                            if (myOderResModel.getList().size() < pageSize) {
                                vlist.removeFooterView();
                                vlist.setPullLoadEnable(false);
                            } else {
                                vlist.setPullLoadEnable(true);
                            }
                        } else {
                            show_img.setVisibility(View.VISIBLE);
                        }
                        break;
                    case "2":
                        break;
                    default:
                        break;
                }
                myOderAdapter.notifyDataSetChanged();
            }
        } catch (Exception E) {
            E.printStackTrace();
        }
    }

    public void update() {
        findUserReturnOrder("1");
    }

}
