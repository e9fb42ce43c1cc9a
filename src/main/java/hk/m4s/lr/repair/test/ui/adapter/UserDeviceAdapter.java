/*
 * Shows a device's technical parameters, each row a name and a value read from a raw Map under the
 * keys "name" and "content". The list is held by reference, and rows are recycled with a
 * ViewHolder kept as the view's tag.
 */
package hk.m4s.lr.repair.test.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import hk.m4s.lr.repair.test.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 设备技术参数：name 参数名，content 参数值
 */
public class UserDeviceAdapter extends BaseAdapter {
    /**
     * Raw Map type: the values may be any object and are turned into text with String.valueOf.
     */
    List<Map> list = new ArrayList<>();
    LayoutInflater inflater;
    Context context;

    public UserDeviceAdapter(Context context, List<Map> data) {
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
            convertView = inflater.inflate(R.layout.list_item_user_device, parent, false);
            holder.device_name = (TextView) convertView.findViewById(R.id.device_name);
            holder.device_content = (TextView) convertView.findViewById(R.id.device_content);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        Map map = list.get(position);
        // String.valueOf prints a missing key or a null value as the text "null", and a number
        // such as 220 as "220".
        holder.device_name.setText(String.valueOf(map.get("name")));
        holder.device_content.setText(String.valueOf(map.get("content")));
        return convertView;
    }

    public static class ViewHolder {
        TextView device_name;
        TextView device_content;
    }
}
