/*
 * Two static helpers build a platform AlertDialog and show it at once: one lists choices, the
 * other asks for a confirm or cancel with two labelled buttons. Nothing is returned, so callers
 * react only through the listeners they pass.
 */
package hk.m4s.lr.repair.test.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * 常用对话框
 */
public class CustomerAlertDialog {

    /**
     * 列表对话框（例如 拍照 / 从图库选择 / 取消），which 为所选项的序号
     */
    public static void showAlertDialog(Context context, boolean cancelable, String title, String[] items,
                                        DialogInterface.OnClickListener listener) {
        // The listener receives the index of the tapped entry in items, and choosing an entry
        // closes the dialog. With cancelable false, the back key does not dismiss it.
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setTitle(title)
                .setItems(items, listener)
                .setCancelable(cancelable)
                .create();
        dialog.show();
    }

    /**
     * 确认对话框：内容加确定、取消两个按钮
     */
    public static void showAlertDialog(Context context, String title, String message, String positive, String negative,
                                        DialogInterface.OnClickListener positiveListener,
                                        DialogInterface.OnClickListener negativeListener) {
        // This dialog stays cancelable, so back dismisses it without calling either listener. A
        // null listener still closes the dialog when its button is tapped.
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(positive, positiveListener)
                .setNegativeButton(negative, negativeListener)
                .create();
        dialog.show();
    }
}
