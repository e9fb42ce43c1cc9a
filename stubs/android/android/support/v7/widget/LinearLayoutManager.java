// Stand-in for the Android support library's LinearLayoutManager: lays a RecyclerView's items out in one row or
// one column.
package android.support.v7.widget;

import android.content.Context;

public class LinearLayoutManager extends RecyclerView.LayoutManager {
    public static final int HORIZONTAL = 0;
    public static final int VERTICAL = 1;

    private final int orientation;
    private final boolean reverseLayout;

    public LinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        this.orientation = orientation;
        this.reverseLayout = reverseLayout;
    }

    @Override
    int getOrientation() {
        return orientation;
    }

    @Override
    boolean getReverseLayout() {
        return reverseLayout;
    }
}
