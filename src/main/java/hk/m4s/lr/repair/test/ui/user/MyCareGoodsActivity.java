/*
 * Lists the goods the user follows. onCreate sets up the title bar and binds the vlist ListView to
 * a MyCareAdapter built over a string list that starts empty. onClick has no case labels, so it
 * takes no action for any view id routed to it.
 */
package hk.m4s.lr.repair.test.ui.user;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import framework.common.baseui.UeBaseActivity;

import hk.m4s.lr.repair.test.R;
import hk.m4s.lr.repair.test.ui.adapter.MyCareAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的关注
 */
public class MyCareGoodsActivity extends UeBaseActivity {
    private ListView vlist;
    private MyCareAdapter myOderAdapter;
    /**
     * Starts empty and is handed to MyCareAdapter in onCreate.
     */
    private List<String> goodsList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        baseSetContentView(R.layout.activity_my_care);
        hiddenFooter();
        showGoBackBtn();
        setTitleText("关注的商品");
        vlist = (ListView) findViewById(R.id.vlist);
        myOderAdapter = new MyCareAdapter(this, goodsList);
        vlist.setAdapter(myOderAdapter);
    }


    public void onClick(View view) {
        switch (view.getId()) {
        }
    }

}
