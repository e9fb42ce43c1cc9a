// Stand-in for the Android support library's LinearSnapHelper: the base of the app's CustomSnapHelper. The
// stand-in RecyclerView does not scroll, so there is nothing to snap to.
package android.support.v7.widget;

public class LinearSnapHelper {

    public void attachToRecyclerView(RecyclerView recyclerView) {
    }
}
