/*
 * Single-choice list of service merchants; each row shows a name, a phone number and a check icon.
 * getView fills the row from MainInfoModel.ListBean through a recycled ViewHolder. It marks as
 * checked only the row whose position equals the public flag.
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
import hk.m4s.lr.repair.test.model.MainInfoModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 服务商户（名称、电话），flag 为选中的一家
 */
public class DeviceShowListAdapter extends BaseAdapter {
    List<MainInfoModel.ListBean> list = new ArrayList<>();
    LayoutInflater inflater;
    Context context;
    /**
     * Selected position, where -1 selects nothing; it is a position, not an id, so it points into
     * the list as it is at drawing time.
     */
    public int flag = -1;

    public DeviceShowListAdapter(Context context, List<MainInfoModel.ListBean> data) {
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
            convertView = inflater.inflate(R.layout.list_item_device_show, parent, false);
            holder.shop_name = (TextView) convertView.findViewById(R.id.shop_name);
            holder.shop_phone = (TextView) convertView.findViewById(R.id.shop_phone);
            holder.select_img = (ImageView) convertView.findViewById(R.id.select_img);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        MainInfoModel.ListBean model = list.get(position);
        holder.shop_name.setText(model.getName());
        holder.shop_phone.setText(model.getPhone());
        // Example: with flag 2, only the third row gets checked_hover and every other row gets
        // check.
        holder.select_img.setImageResource(position == flag ? R.mipmap.checked_hover : R.mipmap.check);
        return convertView;
    }

    public static class ViewHolder {
        TextView shop_name;
        TextView shop_phone;
        ImageView select_img;
    }
}
