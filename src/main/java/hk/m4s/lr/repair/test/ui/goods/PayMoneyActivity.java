/*
 * Payment method picker with three options, each with a check image and an int state where 1 means
 * selected. Tapping an option toggles it, and selecting one resets the other two in both image and
 * state, so at most one is selected at a time. The take_buy button opens the success screen and
 * closes this one, whatever the selection.
 */
package hk.m4s.lr.repair.test.ui.goods;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import framework.common.baseui.UeBaseActivity;

import hk.m4s.lr.repair.test.R;

public class PayMoneyActivity extends UeBaseActivity {
    private ImageView next_wx_img,next_zfb_img,next_card_img;
    private TextView takeBuy;
    //1表示选中，0表示未选中
    private int wxState=0;
    private int zfbState=0;
    private int cardState=0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        baseSetContentView(R.layout.activity_order_pay);
        hiddenFooter();
        showGoBackBtn();
        next_wx_img=(ImageView)findViewById(R.id.next_wx_img);
        next_zfb_img=(ImageView)findViewById(R.id.next_zfb_img);
        next_card_img=(ImageView)findViewById(R.id.next_card_img);
        takeBuy=(TextView)findViewById(R.id.take_buy);
        setTitleText("收银台");
    }

    public void onClick(View v){
        switch (v.getId()){
            case R.id.take_buy:
                Intent intent=new Intent(this,PayMoneySucessActivity.class);
                startActivity(intent);
                // Finishing here removes the payment screen, so going back from the success screen
                // does not return to it.
                finish();
                break;
            case R.id.click_select_zfb:
                //选择支付宝
                if(zfbState==1){
                    zfbState=0;
                    next_zfb_img.setImageResource(R.mipmap.shopcheck);
                }else {
                    zfbState=1;
                    next_wx_img.setImageResource(R.mipmap.shopcheck);
                    next_zfb_img.setImageResource(R.mipmap.shopchecked);
                    next_card_img.setImageResource(R.mipmap.shopcheck);
                    takeBuy.setText("支付宝支付");
                }
                // Both branches reset the other two states, matching the images that the selecting
                // branch set to unchecked.
                wxState=0;
                cardState=0;
                break;
            case R.id.click_select_wx:
                //选择微信
                if(wxState==1){
                    wxState=0;
                    next_wx_img.setImageResource(R.mipmap.shopcheck);
                }else {
                    wxState=1;
                    next_wx_img.setImageResource(R.mipmap.shopchecked);
                    next_zfb_img.setImageResource(R.mipmap.shopcheck);
                    next_card_img.setImageResource(R.mipmap.shopcheck);
                    takeBuy.setText("微信支付");
                }
                zfbState=0;
                cardState=0;
                break;
            // Unlike the other two options, selecting the card does not change the takeBuy text,
            // so the button keeps its previous label.
            case R.id.click_select_card:
                //选择银行卡
                if(cardState==1){
                    cardState=0;
                    next_card_img.setImageResource(R.mipmap.shopcheck);
                }else {
                    cardState=1;
                    next_wx_img.setImageResource(R.mipmap.shopcheck);
                    next_zfb_img.setImageResource(R.mipmap.shopcheck);
                    next_card_img.setImageResource(R.mipmap.shopchecked);
                }
                zfbState=0;
                wxState=0;
                break;
        }
    }
}
