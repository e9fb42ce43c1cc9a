/*
 * ViewPager that never takes a gesture away from its children by interception. A child that
 * handles a touch keeps the whole gesture.
 */
package hk.m4s.lr.repair.test.views;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 首页的 ViewPager：不能左右滑动，只由底栏切换页面
 */
public class ShouYeViewPager extends ViewPager {

    public ShouYeViewPager(Context context) {
        super(context);
    }

    public ShouYeViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Touches that no child consumes still reach ViewPager's own onTouchEvent, which is not
        // overridden here.
        return false;
    }
}
