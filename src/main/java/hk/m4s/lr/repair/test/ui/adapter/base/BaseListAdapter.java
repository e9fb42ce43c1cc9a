/*
 * Generic list adapter that leaves row building to IViewHolder objects. When no view is recycled,
 * getView asks createViewHolder for a holder, lets it create the view and stores the holder as the
 * tag. It calls bindView on every call.
 */
package hk.m4s.lr.repair.test.ui.adapter.base;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 列表适配器基类：子类只需给出每种条目的 holder
 */
public abstract class BaseListAdapter<T> extends BaseAdapter {
    public List<T> list = new ArrayList<>();

    protected abstract IViewHolder<T> createViewHolder(int viewType);

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        IViewHolder<T> holder;
        if (convertView == null) {
            // getItemViewType returns 0 unless a subclass overrides it together with
            // getViewTypeCount, which keeps recycled views matched to their holder type.
            holder = createViewHolder(getItemViewType(position));
            convertView = holder.createView(parent);
            convertView.setTag(holder);
        } else {
            holder = (IViewHolder<T>) convertView.getTag();
        }
        holder.bindView(list.get(position), position);
        return convertView;
    }
}
