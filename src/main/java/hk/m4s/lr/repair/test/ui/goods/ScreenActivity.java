/*
 * Lets the user narrow a goods search. It shows the stored province and city and reads an optional
 * lowest and highest price. On confirm it returns brandId, minp and maxp to the calling activity
 * through setResult, then finishes. The back and cancel buttons finish without calling setResult,
 * so the caller gets the default canceled result and no extras.
 */
package hk.m4s.lr.repair.test.ui.goods;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import framework.common.Constant;
import framework.utils.SharedPreferencesUtils;

import hk.m4s.lr.repair.test.R;
import hk.m4s.lr.repair.test.views.InnerGridView;

/**
 * 品牌选择
 * */
public class ScreenActivity extends Activity {

    /** 品牌grid **/
    private InnerGridView innerGridView;

    private Context context;
    // 位置
    private TextView loctionTx;
    // 品牌
    private String brandId = "";
    // 结束价格
    private EditText end_price;

    // 开始价格
    private EditText start_price;

    // 最低价格
    private String minp = "";

    // 最高价格
    private String maxp = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_screen);
        context = this;
        loctionTx = (TextView) findViewById(R.id.loctionTx);

        innerGridView = (InnerGridView) findViewById(R.id.grid);
        start_price = (EditText) findViewById(R.id.start_price);
        end_price = (EditText) findViewById(R.id.end_price);
        innerGridView.setOnItemClickListener(clickItem);
        // Province and city are joined with no separator, each read with an empty default, so
        // stored values A and B show as AB, and nothing stored shows an empty label.
        String loc = SharedPreferencesUtils.getSharedPreferences(Constant.pro, "") + SharedPreferencesUtils.getSharedPreferences(Constant.city, "");
        loctionTx.setText(loc);
    }

    /**
     * 头部点击状态
     */
    public void onClick(View view) {
        // Nothing in this class registers this method as a listener; its public (View) signature
        // is the form an android:onClick attribute needs.
        switch (view.getId()) {
            case R.id.leftLayout:
                finish();
                break;
            case R.id.selct_ok:
                // An empty field gives an empty string, so the caller always finds the minp key,
                // holding "" when no bound was typed; other text, even non-numeric, passes through
                // unchanged.
                if (start_price.getText().toString().equals("")) {
                    minp = "";
                } else {
                    minp = start_price.getText().toString();
                }

                if (end_price.getText().toString().equals("")) {
                    maxp = "";
                } else {
                    maxp = end_price.getText().toString();
                }
                // The caller must read the extras under exactly these keys: brandId, minp and
                // maxp.
                setResult(RESULT_OK, new Intent().putExtra("brandId", brandId).putExtra("minp", minp).putExtra("maxp", maxp));
                finish();

                break;
            case R.id.selct_canle:
                finish();
                break;
        }
    }

    AdapterView.OnItemClickListener clickItem = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        }
    };

}
