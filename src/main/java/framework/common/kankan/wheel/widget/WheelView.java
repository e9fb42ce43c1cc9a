/*
 * A TextView standing in for a selection wheel: it shows only the text of the current index from
 * an ArrayWheelAdapter. Listeners are notified when setCurrentItem moves to a new index. Setting
 * an adapter redraws at the current index without resetting it or notifying anyone.
 */
package framework.common.kankan.wheel.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import framework.common.kankan.wheel.widget.adapters.ArrayWheelAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 简单的选择滚轮：显示当前项的文字，setCurrentItem 改变当前项并通知监听者
 */
public class WheelView extends TextView {
    private ArrayWheelAdapter<?> viewAdapter;
    private int currentItem = 0;
    private final List<OnWheelChangedListener> changingListeners = new ArrayList<OnWheelChangedListener>();

    public WheelView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
    }

    public void setViewAdapter(ArrayWheelAdapter<?> viewAdapter) {
        this.viewAdapter = viewAdapter;
        showCurrent();
    }

    /** 只显示当前项，可见条目数不影响显示 */
    public void setVisibleItems(int count) {
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    public int getCurrentItem() {
        return currentItem;
    }

    /**
     * 选中某项：超出范围时不变；与原来不同时通知监听者
     */
    public void setCurrentItem(int index) {
        // Indexes outside the adapter, or any call before an adapter is set, are ignored without
        // notifying listeners.
        if (viewAdapter == null || index < 0 || index >= viewAdapter.getItemsCount()) {
            return;
        }
        if (index != currentItem) {
            int old = currentItem;
            currentItem = index;
            showCurrent();
            // Listeners are iterated from a copy, so one can add another listener inside onChanged
            // without disturbing the loop.
            for (OnWheelChangedListener listener : new ArrayList<OnWheelChangedListener>(changingListeners)) {
                listener.onChanged(this, old, currentItem);
            }
        } else {
            // Same index: the text is refreshed but no listener is called.
            showCurrent();
        }
    }

    private void showCurrent() {
        // An index the adapter cannot serve yields null, which shows as empty text.
        CharSequence text = viewAdapter == null ? null : viewAdapter.getItemText(currentItem);
        setText(text == null ? "" : text);
    }
}
