// Stand-in for the Android support library's ViewPager: a FrameLayout that shows the adapter's page for the current
// position (the other children are hidden), switches pages on setCurrentItem and tells its listeners. No swiping.
package android.support.v4.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class ViewPager extends FrameLayout {
    private final List<OnPageChangeListener> listeners = new ArrayList<OnPageChangeListener>();
    private PagerAdapter adapter;
    private int currentItem;
    private Object currentObject;

    public interface OnPageChangeListener {
        void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

        void onPageSelected(int position);

        void onPageScrollStateChanged(int state);
    }

    public ViewPager(Context context) {
        super(context);
    }

    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(PagerAdapter adapter) {
        if (this.adapter != null && currentObject != null) {
            this.adapter.destroyItem(this, currentItem, currentObject);
        }
        this.adapter = adapter;
        currentItem = 0;
        currentObject = null;
        showCurrent();
    }

    public void addOnPageChangeListener(OnPageChangeListener listener) {
        listeners.add(listener);
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int item) {
        if (adapter == null || adapter.getCount() == 0) {
            return;
        }
        item = Math.max(0, Math.min(item, adapter.getCount() - 1));
        if (item == currentItem && currentObject != null) {
            return;
        }
        if (currentObject != null) {
            // Only the current page is kept alive; the library's ViewPager keeps
            // offscreenPageLimit pages, one by default, alive on each side.
            adapter.destroyItem(this, currentItem, currentObject);
            currentObject = null;
        }
        currentItem = item;
        showCurrent();
        for (OnPageChangeListener listener : new ArrayList<OnPageChangeListener>(listeners)) {
            listener.onPageSelected(item);
            listener.onPageScrolled(item, 0f, 0);
        }
    }

    /** A page's view can come later than its object (a fragment gets its view when its activity starts). */
    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        super.addView(child, index, params);
        if (adapter != null) {
            child.setVisibility(isCurrent(child) ? VISIBLE : GONE);
        }
    }

    private void showCurrent() {
        if (adapter != null && adapter.getCount() > 0 && currentObject == null) {
            // The adapter gets no startUpdate, setPrimaryItem or finishUpdate calls, which the
            // library's ViewPager makes around instantiating pages.
            currentObject = adapter.instantiateItem(this, currentItem);
        }
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.setVisibility(isCurrent(child) ? VISIBLE : GONE);
        }
    }

    private boolean isCurrent(View child) {
        return currentObject != null && adapter.isViewFromObject(child, currentObject);
    }
}
