package hk.m4s.lr.repair.test.views.recyclerview.adapter;

import android.view.View;

/**
 * Controls the load-more footer: more, no-more, error, paused or stopped. addData receives the
 * number of items added.
 */
public interface EventDelegate {

    /** Add data to Recycler View */
    public void addData(int count);

    /** Clear Recycler View Data */
    public void clear();

    /** Pause loadMore */
    public void pauseLoadMore();

    /** Resume loadMore */
    public void resumeLoadMore();

    /** Set MoreView */
    public void setMore(View view, OnLoadMoreListener listener);

    /** Set No more View */
    public void setNoMore(View view);

    /** Set Error View */
    public void setErrorMore(View view);

    /** Stop loadMore */
    public void stopLoadMore();

}
