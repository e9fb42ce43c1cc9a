/*
 * Activity used as a result box: it shows the Intent's "result" string extra in its text view and
 * closes itself when the confirm view is tapped.
 */
package hk.m4s.lr.repair.test.utils;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import hk.m4s.lr.repair.test.R;

/**
 * 扫码结果弹框：显示扫描到的内容（Intent 的 "result"）
 */
public class CustomDialog extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.custom_dialog);
        TextView dialog_result = (TextView) findViewById(R.id.dialog_result);
        // A missing extra gives null, which TextView shows as empty text.
        dialog_result.setText(getIntent().getStringExtra("result"));
        findViewById(R.id.dialog_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
