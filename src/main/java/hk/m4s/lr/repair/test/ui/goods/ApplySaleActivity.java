/*
 * Runs an after-sales request screen with three tabs that share one fragment container. onCreate
 * binds the three tab labels and shows the money-back fragment first. onClick restyles the tapped
 * tab as selected, greys the other two and swaps in that tab's fragment. Photo or gallery results
 * that arrive in takeSuccess are passed as a Message to whichever of the three fragments is
 * attached to an activity.
 */
package hk.m4s.lr.repair.test.ui.goods;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.jph.takephoto.model.TResult;

import framework.common.baseui.UeBaseActivity;

import hk.m4s.lr.repair.test.R;
import hk.m4s.lr.repair.test.ui.goods.fragment.ChangeGoodsBackFragment;
import hk.m4s.lr.repair.test.ui.goods.fragment.MoneyBackFragment;
import hk.m4s.lr.repair.test.ui.goods.fragment.MoneyOrGoodsBackFragment;

public class ApplySaleActivity extends UeBaseActivity {


    private Context context;
    private TextView backMoneyTx;
    private TextView backMoneyGoodsTx;
    private TextView chageGoodsTx;

    /**
     * The three fragments are created once with the activity and reused on every tab switch, so
     * each replace re-attaches the same object. takeSuccess depends on these same references to
     * find the visible page.
     */
    MoneyBackFragment mContent=new MoneyBackFragment();

    MoneyOrGoodsBackFragment moneyOrGoodsBackFragment =new MoneyOrGoodsBackFragment();

    ChangeGoodsBackFragment changeGoodsBackFragment =new ChangeGoodsBackFragment();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        baseSetContentView(R.layout.activity_tui_shop);

        hiddenFooter();
        showGoBackBtn();

        context=this;
        backMoneyTx=(TextView)findViewById(R.id.backMoney);
        backMoneyGoodsTx=(TextView)findViewById(R.id.backMoneyGoods);
        chageGoodsTx=(TextView)findViewById(R.id.chageGoods);

        setTitleText("售后服务");
        // No tab colours are set here, so the tab look on first display comes from the layout.
        switchContent(mContent);

    }

    /**
     * replace takes out whatever fragment is in the container before adding the new one, so only
     * one of the three is attached at a time. takeSuccess relies on this. commit only schedules
     * the transaction; it does not run it at once.
     */
    public void switchContent(Fragment to) {
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_classificationchange, to).commit();
    }

    /**
     * Each case makes the tapped tab white text on the blue background and the other two #777777
     * on the grey background, then shows its fragment. Ids not listed change nothing.
     */
    public void onClick(View v){
        switch (v.getId()){
            case R.id.backMoney:
                backMoneyTx.setTextColor(Color.parseColor("#ffffff"));
                backMoneyTx.setBackgroundResource(R.drawable.btn_lowblue_backroud);
                backMoneyGoodsTx.setTextColor(Color.parseColor("#777777"));
                backMoneyGoodsTx.setBackgroundResource(R.drawable.btn_gray_backrouds);
                chageGoodsTx.setTextColor(Color.parseColor("#777777"));
                chageGoodsTx.setBackgroundResource(R.drawable.btn_gray_backrouds);
                switchContent(mContent);
                break;
            case R.id.backMoneyGoods:
                backMoneyGoodsTx.setTextColor(Color.parseColor("#ffffff"));
                backMoneyGoodsTx.setBackgroundResource(R.drawable.btn_lowblue_backroud);
                backMoneyTx.setTextColor(Color.parseColor("#777777"));
                backMoneyTx.setBackgroundResource(R.drawable.btn_gray_backrouds);
                chageGoodsTx.setTextColor(Color.parseColor("#777777"));
                chageGoodsTx.setBackgroundResource(R.drawable.btn_gray_backrouds);
                switchContent(moneyOrGoodsBackFragment);
                break;
            case R.id.chageGoods:
                chageGoodsTx.setTextColor(Color.parseColor("#ffffff"));
                chageGoodsTx.setBackgroundResource(R.drawable.btn_lowblue_backroud);
                backMoneyGoodsTx.setTextColor(Color.parseColor("#777777"));
                backMoneyGoodsTx.setBackgroundResource(R.drawable.btn_gray_backrouds);
                backMoneyTx.setTextColor(Color.parseColor("#777777"));
                backMoneyTx.setBackgroundResource(R.drawable.btn_gray_backrouds);
                switchContent(changeGoodsBackFragment);
                break;
        }

    }

    @Override
    public void takeSuccess(TResult result) {
        super.takeSuccess(result);
        //拍照、选图的结果交给当前显示的页面上传
        Message msg=new Message();
        msg.obj=result.getImages();
        // The fragments are checked in a fixed order: money-back, then money-or-goods.
        // Change-goods receives the message when neither of the first two is attached. For
        // example, after tapping backMoneyGoods, mContent has been replaced, so its getActivity()
        // is null and the second branch sends the images to moneyOrGoodsBackFragment.
        if (mContent.getActivity()!=null){
            mContent.handler.sendMessage(msg);
        }else if (moneyOrGoodsBackFragment.getActivity()!=null){
            moneyOrGoodsBackFragment.handler.sendMessage(msg);
        }else {
            changeGoodsBackFragment.handler.sendMessage(msg);
        }
    }

}
