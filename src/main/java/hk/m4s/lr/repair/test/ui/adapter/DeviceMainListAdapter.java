/*
 * Lists maintenance orders in a ListView, with one TextView per row showing the order text of each
 * MaintenanceModle. getView uses the holder pattern: it inflates list_item_device_main and finds
 * the TextView only for a new row, then sets the text on every call.
 */
package hk.m4s.lr.repair.test.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import hk.m4s.lr.repair.test.R;
import hk.m4s.lr.repair.test.model.MaintenanceModle;

import java.util.ArrayList;
import java.util.List;

/**
 * 设备保养单列表
 */
public class DeviceMainListAdapter extends BaseAdapter {
    /**
     * The constructor swaps in the caller's list, so the adapter and its caller share one list.
     */
    List<MaintenanceModle> list = new ArrayList<>();
    LayoutInflater inflater;
    Context context;

    public DeviceMainListAdapter(Context context, List<MaintenanceModle> data) {
        this.context = context;
        this.list = data;
        inflater = LayoutInflater.from(context);
    }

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
        return 0L;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.list_item_device_main, parent, false);
            holder.main_name = (TextView) convertView.findViewById(R.id.main_name);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Rewritten on each call because a recycled row still holds the text of the position it
        // showed before.
        holder.main_name.setText(list.get(position).getMaintenanceOrder());
        return convertView;
    }

    public static class ViewHolder {
        TextView main_name;
    }
}
