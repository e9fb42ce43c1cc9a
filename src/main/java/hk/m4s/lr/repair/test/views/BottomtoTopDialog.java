/*
 * Full-screen dialog, styled with report_dialog, that lists coupons in a ListView. The constructor
 * stores a context and one click listener. onCreate sets the layout and window size, then gives
 * that same listener to both the close image and the cancel text, so the listener must check the
 * view to tell them apart. The list holds two fixed CouponModel entries that differ in price and
 * rule, shown through CouponListAdapter.
 */
package hk.m4s.lr.repair.test.views;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import hk.m4s.lr.repair.test.R;
import hk.m4s.lr.repair.test.model.CouponModel;
import hk.m4s.lr.repair.test.ui.adapter.CouponListAdapter;

import java.util.ArrayList;
import java.util.List;

public class BottomtoTopDialog extends Dialog {
    private Context context;
    /**
     * The dialog itself calls dismiss nowhere, so closing it depends on this listener.
     */
    private View.OnClickListener onClickListener;
    private ListView couponListView;
    private TextView btn_cancel;
    private ImageView closeBtn;
    private List<CouponModel> couponList;
    private CouponListAdapter couponListAdapter;
    public BottomtoTopDialog(Context context,View.OnClickListener onClickListener) {
        super(context, R.style.report_dialog);
        this.context=context;
        this.onClickListener=onClickListener;
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bottomtotopdialog);
        // Done after setContentView so the window fills the screen instead of wrapping its
        // content.
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        // Keeps the soft keyboard hidden when the dialog opens, and resizes the window when the
        // keyboard appears.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN|WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        couponListView=(ListView)findViewById(R.id.couponList);
        closeBtn=(ImageView)findViewById(R.id.close);
        btn_cancel=(TextView)findViewById(R.id.btn_cancel);
        closeBtn.setOnClickListener(onClickListener);
        btn_cancel.setOnClickListener(onClickListener);
        // A new list is built every time onCreate runs, so the entries are never added twice.
        couponList=new ArrayList<>();
        CouponModel model=new CouponModel();
        model.setCouponId("1001");
        model.setCouponName("店铺优惠券");
        model.setCouponPrice("100");
        model.setCouponRule("满1000元使用");
        model.setStartTime("2017-09-01");
        model.setEndTime("2017-10-11");
        CouponModel models=new CouponModel();
        // Both entries use the id "1001", so the id alone cannot tell them apart.
        models.setCouponId("1001");
        models.setCouponName("店铺优惠券");
        models.setCouponPrice("150");
        models.setCouponRule("满1500元使用");
        models.setStartTime("2017-09-01");
        models.setEndTime("2017-10-11");
        couponList.add(model);
        couponList.add(models);
        // The adapter gets the context passed to the constructor, not the dialog's own context.
        couponListAdapter=new CouponListAdapter(context,couponList);
        couponListView.setAdapter(couponListAdapter);
        couponListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

            }
        });
    }

}
