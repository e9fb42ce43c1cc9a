// Stand-in for the Android support library's RecyclerView: a LinearLayout that, once it has an adapter and a
// layout manager, creates and binds a view holder for every item of the adapter (again on notifyDataSetChanged).
// No recycling, no scrolling.
package android.support.v7.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * This stub is a LinearLayout; the library's RecyclerView extends ViewGroup directly.
 */
public class RecyclerView extends LinearLayout {
    private Adapter<?> adapter;
    private LayoutManager layoutManager;

    public RecyclerView(Context context) {
        super(context);
    }

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setLayoutManager(LayoutManager layoutManager) {
        this.layoutManager = layoutManager;
        bindAll();
    }

    public void setAdapter(Adapter<?> adapter) {
        if (this.adapter != null) {
            this.adapter.recyclerViews.remove(this);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.recyclerViews.add(this);
        }
        bindAll();
    }

    private void bindAll() {
        // Each rebind discards and rebuilds every item view; the library rebinds existing holders
        // and lays out only visible items.
        removeAllViews();
        if (adapter == null || layoutManager == null) {
            return;
        }
        setOrientation(layoutManager.getOrientation() == LinearLayoutManager.HORIZONTAL ? HORIZONTAL : VERTICAL);
        for (int position = 0; position < adapter.getItemCount(); position++) {
            View itemView = bind(adapter, position);
            addView(itemView, layoutManager.getReverseLayout() ? 0 : getChildCount());
        }
    }

    private <VH extends ViewHolder> View bind(Adapter<VH> adapter, int position) {
        // A fresh holder is created for every item on every rebind; the library reuses recycled
        // holders of the same view type.
        VH holder = adapter.onCreateViewHolder(this, adapter.getItemViewType(position));
        adapter.onBindViewHolder(holder, position);
        return holder.itemView;
    }

    public abstract static class Adapter<VH extends ViewHolder> {
        private final List<RecyclerView> recyclerViews = new ArrayList<RecyclerView>();

        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);

        public abstract int getItemCount();

        public int getItemViewType(int position) {
            return 0;
        }

        public final void notifyDataSetChanged() {
            for (RecyclerView recyclerView : new ArrayList<RecyclerView>(recyclerViews)) {
                recyclerView.bindAll();
            }
        }
    }

    public abstract static class ViewHolder {
        public final View itemView;

        public ViewHolder(View itemView) {
            if (itemView == null) {
                throw new IllegalArgumentException("itemView may not be null");
            }
            this.itemView = itemView;
        }
    }

    /** Decides how the items are laid out; LinearLayoutManager is the one kind there is. */
    public abstract static class LayoutManager {

        abstract int getOrientation();

        abstract boolean getReverseLayout();
    }
}
