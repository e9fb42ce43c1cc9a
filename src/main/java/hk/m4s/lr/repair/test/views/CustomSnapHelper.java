package hk.m4s.lr.repair.test.views;

import android.support.v7.widget.LinearSnapHelper;

/**
 * 横向 RecyclerView 滑动后停在整项上
 */
public class CustomSnapHelper extends LinearSnapHelper {
}
