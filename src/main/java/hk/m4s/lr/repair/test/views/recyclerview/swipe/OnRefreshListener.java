package hk.m4s.lr.repair.test.views.recyclerview.swipe;

/**
 * Define the callback for refresh
 */
public interface OnRefreshListener {

    /**
     * Called when a refresh starts.
     */
    void onRefresh();

}
