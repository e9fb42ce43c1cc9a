/*
 * Shows a two-pane category screen: a left ListView of category names and a right list inside a
 * ScrollView. findBaseView binds MenuAdapter to the static likeList and MyClassificationAdapter to
 * items, then calls showInfo. showInfo clears likeList and refills it with ten entries. Clicking a
 * left row stores its position in menuAdapter.flag and redraws the left list.
 */
package hk.m4s.lr.repair.test.ui.goods;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ScrollView;

import framework.common.baseui.UeBaseActivity;

import hk.m4s.lr.repair.test.R;
import hk.m4s.lr.repair.test.model.ClassificationModel;
import hk.m4s.lr.repair.test.model.FlashSaleModel;
import hk.m4s.lr.repair.test.model.MyOrderTuiModel;
import hk.m4s.lr.repair.test.ui.adapter.FlashSaleListAdapter;
import hk.m4s.lr.repair.test.ui.adapter.MenuAdapter;
import hk.m4s.lr.repair.test.ui.adapter.MyClassificationAdapter;
import hk.m4s.lr.repair.test.views.listview.InnerListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页活动分类
 * */
public class ShopClassificationActivity extends UeBaseActivity {
    private FlashSaleListAdapter adapter;
    private String goodsId = "";
    private String goodsUrl = "";
    public List<MyOrderTuiModel.ListBean> items = new ArrayList<>();
    private ImageView redcommedImg;
    private String makingid;
    private ListView leftView;
    private ScrollView rightView;
    private InnerListView rightItemView;
    /**
     * Static, so every instance of this activity shares and clears this one list, and it outlives
     * any single activity.
     */
    public static List<ClassificationModel> likeList = new ArrayList<>();

    private MyClassificationAdapter myClassificationAdapter;
    private MenuAdapter menuAdapter;
    private Context context;
    private List<FlashSaleModel> flashSaleModelList = new ArrayList();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        baseSetContentView(R.layout.activity_shop_classification);
        hiddenFooter();
        hiddenHeader();
        context = this;
        findBaseView();
    }

    /**
     * 插入页面的样式
     */

    public void findBaseView() {
        redcommedImg = (ImageView) findViewById(R.id.imgContent);
        leftView = (ListView) findViewById(R.id.leftListView);
        rightView = (ScrollView) findViewById(R.id.rightList);
        rightItemView = (InnerListView) findViewById(R.id.rightItemList);

        menuAdapter = new MenuAdapter(mContext, likeList);
        leftView.setAdapter(menuAdapter);
        // The first row (flag 0) is the chosen row before any click.
        menuAdapter.flag = 0;
        menuAdapter.notifyDataSetChanged();

        leftView.setOnItemClickListener(clickItem);
        adapter = new FlashSaleListAdapter(mContext, flashSaleModelList);

        myClassificationAdapter = new MyClassificationAdapter(ShopClassificationActivity.this, items);
        rightItemView.setAdapter(myClassificationAdapter);


        // Runs last because it calls menuAdapter.notifyDataSetChanged, which needs the adapter
        // built above.
        showInfo();
    }

    public void showInfo() {

        // Clearing first keeps the count at ten each time showInfo runs, even though the static
        // list keeps entries left by earlier instances.
        likeList.clear();
        for (int i = 0; i < 10; i++) {
            ClassificationModel classificationModel = new ClassificationModel();
            classificationModel.setName("推荐分类");
            likeList.add(classificationModel);
        }

        menuAdapter.notifyDataSetChanged();
    }

    AdapterView.OnItemClickListener clickItem = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            ClassificationModel item = likeList.get(position);
            // Tapping the fourth row, for example, sets flag to 3, and notifyDataSetChanged makes
            // the left list redraw with that value.
            menuAdapter.flag = position;
            menuAdapter.notifyDataSetChanged();
        }
    };

}
