// Stand-in for the Android design library's TabLayout: a row of equal TextViews, one per tab; a click (or
// Tab.select) selects a tab, colours it and tells the listener. The first tab added is selected.
package android.support.design.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class TabLayout extends LinearLayout {
    public static final int MODE_FIXED = 1;

    /**
     * Text colours are fixed here, while the design library takes them from tabTextColors or
     * setTabTextColors and also draws a selection indicator, which this stub does not.
     */
    private static final int SELECTED_COLOR = Color.parseColor("#108add");
    private static final int NORMAL_COLOR = Color.parseColor("#777777");

    private final List<Tab> tabs = new ArrayList<Tab>();
    private Tab selectedTab;
    private OnTabSelectedListener listener;

    public interface OnTabSelectedListener {
        void onTabSelected(Tab tab);

        void onTabUnselected(Tab tab);

        void onTabReselected(Tab tab);
    }

    public TabLayout(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
    }

    public TabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public Tab newTab() {
        return new Tab(new TextView(getContext()));
    }

    public void addTab(Tab tab) {
        addTab(tab, tabs.isEmpty());
    }

    public void addTab(Tab tab, boolean setSelected) {
        tab.position = tabs.size();
        tabs.add(tab);
        // Tabs always get equal width here, and setTabMode ignores its argument, while the library
        // also supports MODE_SCROLLABLE.
        addView(tab.view, new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
        tab.refresh();
        if (setSelected) {
            tab.select();
        }
    }

    public void setOnTabSelectedListener(OnTabSelectedListener listener) {
        this.listener = listener;
    }

    /** The tabs always share the width equally (MODE_FIXED). */
    public void setTabMode(int mode) {
    }

    private void selectTab(Tab tab) {
        Tab old = selectedTab;
        if (old == tab) {
            if (listener != null) {
                listener.onTabReselected(tab);
            }
            return;
        }
        selectedTab = tab;
        if (old != null) {
            old.refresh();
            if (listener != null) {
                listener.onTabUnselected(old);
            }
        }
        tab.refresh();
        if (listener != null) {
            listener.onTabSelected(tab);
        }
    }

    public final class Tab {
        private final TextView view;
        private int position = -1;

        private Tab(TextView view) {
            this.view = view;
            view.setGravity(Gravity.CENTER);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    select();
                }
            });
        }

        public Tab setText(CharSequence text) {
            view.setText(text);
            return this;
        }

        public int getPosition() {
            return position;
        }

        public void select() {
            selectTab(this);
        }

        private void refresh() {
            boolean selected = selectedTab == this;
            view.setSelected(selected);
            view.setTextColor(selected ? SELECTED_COLOR : NORMAL_COLOR);
        }
    }
}
