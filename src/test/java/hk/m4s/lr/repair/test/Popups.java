package hk.m4s.lr.repair.test;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import framework.common.widgets.dialogs.UeDialog;

import hk.m4s.lr.repair.test.utils.ToastUtil;

import java.lang.reflect.Field;

import org.robolectric.shadows.ShadowDialog;

/** Dialogs and messages of the screens: AlertView's alerts and action sheets, the upload progress, ToastUtil's popup. */
public class Popups {
    /** Clicks, by its text, a button of the dialog shown last. */
    public static void click(String text) {
        // Fails with a NullPointerException when no dialog has been shown.
        Dialog dialog = ShadowDialog.getLatestDialog();
        Button button = find(dialog.getWindow().getDecorView(), text);
        if (button == null) {
            throw new AssertionError("no button " + text);
        }
        button.performClick();
    }

    /** True once the last dialog (e.g. the upload progress) is gone. */
    public static boolean closed() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // No dialog at all counts as closed, so a screen that never showed one passes the wait.
        return dialog == null || !dialog.isShowing();
    }

    /** Forgets ToastUtil's popup and UeDialog's progress of an earlier test (their windows are gone, and dismissing them
     * would fail the next message or request). */
    public static void forget() {
        try {
            // Both fields are static, hence the null target. A missing field fails the test at
            // once.
            for (Field field : new Field[]{ToastUtil.class.getDeclaredField("popupWindow"), UeDialog.class.getDeclaredField("progressDialog")}) {
                field.setAccessible(true);
                field.set(null, null);
            }
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private static Button find(View view, String text) {
        // contentEquals compares the characters, so a styled button text matches too. The search
        // goes depth first, and the first match wins.
        if (view instanceof Button && text.contentEquals(((Button) view).getText())) {
            return (Button) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                Button found = find(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
