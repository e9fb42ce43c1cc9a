/*
 * Builds a plain Dialog around a vertical LinearLayout. The layout holds the optional title and
 * message, a container for extra views, one button per label, and an optional cancel button. Each
 * button dismisses the dialog and then reports its fixed position to the listener. Callers
 * configure the dialog with addExtView, setCancelable and setMarginBottom before calling show.
 */
package framework.common.alertview;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 提示框：标题、内容、可选的扩展视图，按钮依次为 destructive、others，最后是取消。
 * Style.Alert 显示在中间，Style.ActionSheet 显示在底部。
 */
public class AlertView {
    public enum Style {
        ActionSheet,
        Alert
    }

    /**
     * Position reported for the cancel button; it is below every list index, so it cannot clash
     * with an item.
     */
    public static final int CANCELPOSITION = -1;

    private final Dialog dialog;
    private final LinearLayout extContainer;
    private final LinearLayout root;
    private final OnItemClickListener onItemClickListener;

    public AlertView(String title, String msg, String cancel, String[] destructive, String[] others, Context context,
                     Style style, OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(30, 30, 30, 30);
        if (title != null) {
            root.addView(text(context, title, 18));
        }
        if (msg != null) {
            root.addView(text(context, msg, 15));
        }
        extContainer = new LinearLayout(context);
        extContainer.setOrientation(LinearLayout.VERTICAL);
        root.addView(extContainer);

        // Destructive labels go in first, so with destructive {"Delete"} and others
        // {"Edit","Share"} the positions are Delete 0, Edit 1, Share 2.
        List<String> items = new ArrayList<String>();
        if (destructive != null) {
            items.addAll(Arrays.asList(destructive));
        }
        if (others != null) {
            items.addAll(Arrays.asList(others));
        }
        for (int i = 0; i < items.size(); i++) {
            root.addView(button(context, items.get(i), i));
        }
        // Added last, so cancel always sits below the item buttons.
        if (cancel != null) {
            root.addView(button(context, cancel, CANCELPOSITION));
        }
        dialog.setContentView(root);
        // Only ActionSheet changes the window; Alert keeps the window's default placement.
        if (style == Style.ActionSheet) {
            dialog.getWindow().setGravity(Gravity.BOTTOM);
        }
    }

    private TextView text(Context context, String s, int size) {
        TextView textView = new TextView(context);
        textView.setText(s);
        textView.setTextSize(size);
        textView.setGravity(Gravity.CENTER);
        textView.setPadding(0, 10, 0, 10);
        return textView;
    }

    private Button button(Context context, String s, final int position) {
        Button button = new Button(context);
        button.setText(s);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissal comes first, so every button closes the dialog even when no listener
                // was given.
                dialog.dismiss();
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(AlertView.this, position);
                }
            }
        });
        return button;
    }

    /**
     * 在内容下方加入扩展视图（例如输入框）
     */
    public AlertView addExtView(View extView) {
        // Views added here sit between the message and the buttons, in the order they are added.
        extContainer.addView(extView);
        return this;
    }

    /**
     * 软键盘弹出时把提示框向上移
     */
    public void setMarginBottom(int marginBottom) {
        // Replaces the padding rather than adding to it: 0 restores the original 30-pixel bottom,
        // and 200 gives 230.
        root.setPadding(30, 30, 30, 30 + marginBottom);
    }

    /**
     * One flag drives both back-button cancelling and cancelling by a touch outside the dialog.
     */
    public AlertView setCancelable(boolean isCancelable) {
        dialog.setCancelable(isCancelable);
        dialog.setCanceledOnTouchOutside(isCancelable);
        return this;
    }

    public void show() {
        dialog.show();
    }
}
