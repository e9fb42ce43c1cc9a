/*
 * A platform Dialog in the report_dialog style that shows the tips_dialog layout and closes when
 * its confirm text is tapped.
 */
package hk.m4s.lr.repair.test.views;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import hk.m4s.lr.repair.test.R;

/**
 * 催发货后的提示框
 */
public class TipsDialog extends Dialog {

    public TipsDialog(Context context) {
        super(context, R.style.report_dialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onCreate runs when the dialog is first shown or created, so these views exist only from
        // then on.
        setContentView(R.layout.tips_dialog);
        TextView sure = (TextView) findViewById(R.id.tips_sure);
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
