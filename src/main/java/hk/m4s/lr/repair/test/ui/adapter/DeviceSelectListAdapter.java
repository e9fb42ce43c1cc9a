/*
 * Shows maintenance or repair orders as a single-choice list, each row with the order text and a
 * check icon. The public flag holds the chosen position, and getView compares each position with
 * it to pick the checked or unchecked icon.
 */
package hk.m4s.lr.repair.test.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import hk.m4s.lr.repair.test.R;
import hk.m4s.lr.repair.test.model.MaintenanceModle;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择保养单/维修单，flag 为选中的一项
 */
public class DeviceSelectListAdapter extends BaseAdapter {
    List<MaintenanceModle> list = new ArrayList<>();
    LayoutInflater inflater;
    Context context;
    /**
     * -1 matches no position, since positions start at 0, so no row starts checked; after a caller
     * changes it, the list must be redrawn, for example via notifyDataSetChanged, before the icons
     * change.
     */
    public int flag = -1;

    public DeviceSelectListAdapter(Context context, List<MaintenanceModle> data) {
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
            convertView = inflater.inflate(R.layout.list_item_device_select, parent, false);
            holder.select_name = (TextView) convertView.findViewById(R.id.select_name);
            holder.select_img = (ImageView) convertView.findViewById(R.id.select_img);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.select_name.setText(list.get(position).getMaintenanceOrder());
        // Set on every call so a recycled row that was checked is reset when it is shown at
        // another position.
        holder.select_img.setImageResource(position == flag ? R.mipmap.checked_hover : R.mipmap.check);
        return convertView;
    }

    public static class ViewHolder {
        TextView select_name;
        ImageView select_img;
    }
}
