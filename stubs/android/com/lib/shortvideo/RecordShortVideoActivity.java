// Stand-in for the short-video recorder activity: there is no camera. It finishes at once, handing back (extra
// "path", with the result code that start() was given) the video file that the run names in nextVideoPath, or
// RESULT_CANCELED when no such file is named.
package com.lib.shortvideo;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import java.io.File;

public class RecordShortVideoActivity extends Activity {
    /** The video file that the next recording hands back. */
    public static String nextVideoPath;

    private static final String EXTRA_RESULT_CODE = "result_code";

    /** Starts the recorder for a result; the length limits, ratio and output folder mean nothing to the stand-in. */
    public static void start(Activity activity, int maxSeconds, int minSeconds, float ratio, String outputDir,
                             int requestCode, int resultCode) {
        Intent intent = new Intent(activity, RecordShortVideoActivity.class);
        intent.putExtra(EXTRA_RESULT_CODE, resultCode);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String path = nextVideoPath;
        if (path != null && new File(path).isFile()) {
            Intent data = new Intent();
            data.putExtra("path", path);
            setResult(getIntent().getIntExtra(EXTRA_RESULT_CODE, RESULT_OK), data);
        } else {
            setResult(RESULT_CANCELED);
        }
        finish();
    }
}
