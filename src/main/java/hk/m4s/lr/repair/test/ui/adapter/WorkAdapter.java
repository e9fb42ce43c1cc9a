/*
 * Lists WorkBean names with a selection icon and highlights the one row whose index equals the
 * public flags field. The adapter never changes flags itself; the code holding the adapter sets it
 * to the chosen index and calls notifyDataSetChanged for the highlight to move. The list is public
 * and is the caller's own, and rows are recycled through a ViewHolder tag.
 */
package hk.m4s.lr.repair.test.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import hk.m4s.lr.repair.test.R;
import hk.m4s.lr.repair.test.model.WorkBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 密保问题选择列表
 */
public class WorkAdapter extends BaseAdapter {
    Context context;
    LayoutInflater inflater;
    /**
     * Index of the highlighted row. -1 matches no position, since positions start at 0, so nothing
     * is highlighted at first.
     */
    public int flags = -1;
    public List<WorkBean> list = new ArrayList<>();

    public WorkAdapter(Context context, List<WorkBean> list) {
        this.context = context;
        this.list = list;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder = null;
        if (view == null) {
            holder = new ViewHolder();
            view = inflater.inflate(R.layout.list_item_work, viewGroup, false);
            holder.work_name = (TextView) view.findViewById(R.id.work_name);
            holder.imageView = (ImageView) view.findViewById(R.id.work_on);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        WorkBean workBean = list.get(i);
        try {
            holder.work_name.setText(workBean.getName());
            // Both branches set the colour and the icon, so a recycled row that was highlighted is
            // reset when it shows another item.
            if (flags == i) {
                holder.work_name.setTextColor(Color.parseColor("#fe9c00"));
                holder.imageView.setImageResource(R.mipmap.couponcheckd);
            } else {
                holder.work_name.setTextColor(Color.parseColor("#777777"));
                holder.imageView.setImageResource(R.mipmap.couponcheck);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return view;
    }

    public static class ViewHolder {
        TextView work_name;
        ImageView imageView;
    }
}
