/*
 * Keeps at most one indeterminate progress dialog for the whole app in a static field: showing
 * replaces the current one, and hiding dismisses it and clears the field.
 */
package framework.common.widgets.dialogs;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;

public class UeDialog {
    private static ProgressDialog progressDialog;

    public static void showprogressDialog(Context context, String title, String msg, boolean cancelable) {
        hideProgress();
        // Only a live Activity can host the dialog; any other context or a finishing activity
        // shows nothing, and the earlier dialog is already gone by this point.
        if (!(context instanceof Activity) || ((Activity) context).isFinishing()) {
            return;
        }
        progressDialog = ProgressDialog.show(context, title, msg, true, cancelable);
    }

    public static void hideProgress() {
        if (progressDialog != null) {
            if (progressDialog.isShowing()) {
                try {
                    progressDialog.dismiss();
                } catch (IllegalArgumentException e) {
                    // 所在页面已关闭
                }
            }
            progressDialog = null;
        }
    }
}
