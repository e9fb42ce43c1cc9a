// Stand-in for the qrcodelib camera scanner activity: there is no camera; the scanned text is the starting
// Intent's EXTRA_SCAN_RESULT extra, handed to handleResult once the activity is created (after the subclass's
// onCreate). Without that extra nothing is scanned.
package io.github.xudaojie.qrcodelib;

import android.app.Activity;
import android.os.Bundle;

public abstract class CaptureActivity extends Activity {
    public static final String EXTRA_SCAN_RESULT = "scan_result";

    private String scanned;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            scanned = getIntent().getStringExtra(EXTRA_SCAN_RESULT);
        }
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        if (scanned != null) {
            String text = scanned;
            scanned = null;
            handleResult(text);
        }
    }

    /** Called with the text of a scanned code. */
    protected abstract void handleResult(String resultString);

    /** Scan again: the stand-in has nothing more to scan. */
    protected void restartPreview() {
    }
}
