package hk.m4s.lr.repair.test.views.recyclerview.adapter;

/**
 * Define the callback to load more
 */
public interface OnLoadMoreListener {

    /**
     * Called when more data should be loaded
     */
    void onLoadMore();

}
