/*
 * Shows the footprint list titled "足迹". onCreate sets up the title bar, makes the base activity's
 * delete-footprint button visible, and binds the vlist ListView to a MyFootAdapter built over a
 * string list that starts empty. onClick has no case labels, so no view id leads to any action.
 */
package hk.m4s.lr.repair.test.ui.user;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import framework.common.baseui.UeBaseActivity;

import hk.m4s.lr.repair.test.R;
import hk.m4s.lr.repair.test.ui.adapter.MyFootAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 足迹
 */
public class MyFootGoodsActivity extends UeBaseActivity {

    private ListView vlist;
    private MyFootAdapter myOderAdapter;
    private List<String> goodsList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        baseSetContentView(R.layout.activity_my_foot);
        hiddenFooter();
        showGoBackBtn();
        setTitleText("足迹");
        // The button comes from UeBaseActivity, and this screen only changes its visibility.
        getDeleteFootBtn().setVisibility(View.VISIBLE);
        vlist = (ListView) findViewById(R.id.vlist);
        myOderAdapter = new MyFootAdapter(this, goodsList);
        vlist.setAdapter(myOderAdapter);
    }


    public void onClick(View view) {
        switch (view.getId()) {
        }
    }

}
