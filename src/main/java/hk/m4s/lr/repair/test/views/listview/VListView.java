/*
 * ListView with a clickable header row that refreshes and a footer row that loads the next page;
 * both are plain TextViews added once at construction. startRefresh and startLoadMore set a busy
 * flag and call the IXListViewListener. The page must then call stopRefresh or stopLoadMore,
 * because a set busy flag blocks further starts. showHeader builds the header text from the
 * refresh flag and the last refresh time. The footer stays hidden until setPullLoadEnable(true) or
 * showFooterView.
 */
package hk.m4s.lr.repair.test.views.listview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

/**
 * 下拉刷新、上拉加载的列表。列表头（第 0 项）是刷新栏，点它刷新；列表尾是“查看更多”，点它加载下一页。
 * 刷新、加载结束后页面调用 stopRefresh/stopLoadMore。
 */
public class VListView extends ListView {
    private IXListViewListener mListViewListener;
    private TextView mHeaderView;
    private TextView mFooterView;
    /**
     * Refresh is on and loading is off by default, so a new list shows the header and hides the
     * footer.
     */
    private boolean mEnablePullRefresh = true;
    private boolean mEnablePullLoad = false;
    private boolean mPullRefreshing = false;
    private boolean mPullLoading = false;
    /**
     * Empty means the header gets no time suffix.
     */
    private String refreshTime = "";

    /**
     * 刷新和加载更多的回调
     */
    public interface IXListViewListener {
        void onRefresh();

        void onLoadMore();
    }

    public VListView(Context context) {
        super(context);
        initWithContext(context);
    }

    public VListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initWithContext(context);
    }

    private void initWithContext(Context context) {
        mHeaderView = new TextView(context);
        mHeaderView.setGravity(Gravity.CENTER);
        mHeaderView.setPadding(0, 20, 0, 20);
        mHeaderView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                startRefresh();
            }
        });
        // Not selectable, so taps reach only the header's own listener, not the item-click
        // listener. As a header it still shifts item positions given to item-click listeners by
        // one.
        addHeaderView(mHeaderView, null, false);

        mFooterView = new TextView(context);
        mFooterView.setGravity(Gravity.CENTER);
        mFooterView.setPadding(0, 20, 0, 20);
        mFooterView.setText("查看更多");
        mFooterView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                startLoadMore();
            }
        });
        addFooterView(mFooterView, null, false);
        // Sets the initial header text from the default flags.
        showHeader();
        mFooterView.setVisibility(GONE);
    }

    public void setXListViewListener(IXListViewListener l) {
        mListViewListener = l;
    }

    /**
     * 下拉刷新（点刷新栏同样触发）
     */
    public void startRefresh() {
        // Ignored while a refresh is running, when refresh is disabled, or when no listener is
        // set. The flag is set before onRefresh, so a stopRefresh called synchronously inside it
        // still clears it.
        if (mEnablePullRefresh && !mPullRefreshing && mListViewListener != null) {
            mPullRefreshing = true;
            showHeader();
            mListViewListener.onRefresh();
        }
    }

    /**
     * 上拉加载更多（点“查看更多”同样触发）
     */
    public void startLoadMore() {
        // Also requires a visible footer, so a footer hidden by removeFooterView blocks loading
        // even while loading is enabled.
        if (mEnablePullLoad && !mPullLoading && mFooterView.getVisibility() == VISIBLE && mListViewListener != null) {
            mPullLoading = true;
            mFooterView.setText("正在加载...");
            mListViewListener.onLoadMore();
        }
    }

    public void stopRefresh() {
        mPullRefreshing = false;
        showHeader();
    }

    public void stopLoadMore() {
        mPullLoading = false;
        mFooterView.setText("查看更多");
    }

    /**
     * The time is appended to the header text: "10:30" gives "下拉刷新  最后更新:10:30".
     */
    public void setRefreshTime(String time) {
        refreshTime = time;
        showHeader();
    }

    public void setPullRefreshEnable(boolean enable) {
        mEnablePullRefresh = enable;
        showHeader();
    }

    public void setPullLoadEnable(boolean enable) {
        mEnablePullLoad = enable;
        // Sets the footer's visibility directly, so enabling loading also brings back a footer
        // hidden by removeFooterView.
        mFooterView.setVisibility(enable ? VISIBLE : GONE);
    }

    /** 没有更多数据时隐藏列表尾 */
    public void removeFooterView() {
        // Only hides the footer; unlike ListView.removeFooterView(View), it takes no argument and
        // the footer stays in the list.
        mFooterView.setVisibility(GONE);
    }

    public void showFooterView() {
        mFooterView.setVisibility(VISIBLE);
    }

    private void showHeader() {
        // Disabled refresh hides the header whatever the busy flag says.
        if (!mEnablePullRefresh) {
            mHeaderView.setVisibility(GONE);
        } else {
            mHeaderView.setVisibility(VISIBLE);
            String text = mPullRefreshing ? "正在刷新..." : "下拉刷新";
            // A null time is also treated as no time.
            if (refreshTime != null && !refreshTime.equals("")) {
                text = text + "  最后更新:" + refreshTime;
            }
            mHeaderView.setText(text);
        }
    }
}
