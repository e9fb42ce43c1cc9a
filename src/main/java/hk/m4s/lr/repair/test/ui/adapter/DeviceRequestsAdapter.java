/*
 * Lists device maintenance requests; each row shows the business number, type, contact with phone,
 * and a state label. getView reuses rows through a ViewHolder tag and fills all four TextViews
 * from the NoticeDeviceModel at that position. It translates the state code into a Chinese status
 * word.
 */
package hk.m4s.lr.repair.test.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import hk.m4s.lr.repair.test.R;
import hk.m4s.lr.repair.test.model.NoticeDeviceModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 设备维护请求列表
 */
public class DeviceRequestsAdapter extends BaseAdapter {
    List<NoticeDeviceModel> list = new ArrayList<>();
    LayoutInflater inflater;
    Context context;

    public DeviceRequestsAdapter(Context context, List<NoticeDeviceModel> data) {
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
            convertView = inflater.inflate(R.layout.list_item_device_request, parent, false);
            holder.request_num = (TextView) convertView.findViewById(R.id.request_num);
            holder.request_type = (TextView) convertView.findViewById(R.id.request_type);
            holder.request_state = (TextView) convertView.findViewById(R.id.request_state);
            holder.request_user = (TextView) convertView.findViewById(R.id.request_user);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        NoticeDeviceModel model = list.get(position);
        // Example: order number 1001 gives "业务编号：1001".
        holder.request_num.setText("业务编号：" + model.getOrderNum());
        holder.request_type.setText(model.getBusinessType());
        // Contact and phone are separated by two spaces in one TextView.
        holder.request_user.setText(model.getContact() + "  " + model.getContactPhone());
        // State codes map as -1 replying, 1 replied, 2 cancelled and 3 completed; the state must
        // be non-null for equals, and a code outside these four sets no text in this call.
        if (model.getState().equals("-1")) {
            holder.request_state.setText("回复中");
        } else if (model.getState().equals("1")) {
            holder.request_state.setText("已回复");
        } else if (model.getState().equals("2")) {
            holder.request_state.setText("已取消");
        } else if (model.getState().equals("3")) {
            holder.request_state.setText("已完成");
        }
        return convertView;
    }

    public static class ViewHolder {
        TextView request_num;
        TextView request_type;
        TextView request_state;
        TextView request_user;
    }
}
