/*
 * Contract for a list row: createView builds the row once, and bindView fills it for each item.
 */
package hk.m4s.lr.repair.test.ui.adapter.base;

import android.view.View;
import android.view.ViewGroup;

/**
 * BaseListAdapter 的条目 holder：创建条目视图，再把数据绑定上去
 */
public interface IViewHolder<T> {

    View createView(ViewGroup parent);

    void bindView(T data, int position);
}
