/*
 * Lists the devices the user is responsible for, each row with a logo image, name, device number
 * and purchase time. getView reuses rows through a ViewHolder tag and sets the three texts with
 * Chinese labels. It then loads the device logo URL with Glide as a bitmap.
 */
package hk.m4s.lr.repair.test.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import hk.m4s.lr.repair.test.R;
import hk.m4s.lr.repair.test.model.DeviceModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 我负责的设备列表
 */
public class EquipmentListAdapter extends BaseAdapter {
    List<DeviceModel> list = new ArrayList<>();
    LayoutInflater inflater;
    Context context;

    public EquipmentListAdapter(Context context, List<DeviceModel> data) {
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
            convertView = inflater.inflate(R.layout.list_item_equipment, parent, false);
            holder.equiment_img = (ImageView) convertView.findViewById(R.id.equiment_img);
            holder.equ_titlte = (TextView) convertView.findViewById(R.id.equ_titlte);
            holder.equ_number = (TextView) convertView.findViewById(R.id.equ_number);
            holder.equ_time = (TextView) convertView.findViewById(R.id.equ_time);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        DeviceModel deviceModel = list.get(position);
        holder.equ_titlte.setText(deviceModel.getName());
        // Example: device id A1 gives "设备编号：A1"; the purchase time is shown as the model gives it.
        holder.equ_number.setText("设备编号：" + deviceModel.getDeviceId());
        holder.equ_time.setText("购买时间：" + deviceModel.getPayTime());
        // Glide cancels any load still pending on a recycled ImageView before starting this one,
        // so a late image does not land in the wrong row; on failure it shows device_list_no_img,
        // and asBitmap decodes animated images as a still.
        Glide.with(context).load(deviceModel.getDeviceLogo()).asBitmap().error(R.mipmap.device_list_no_img).into(holder.equiment_img);
        return convertView;
    }

    public static class ViewHolder {
        ImageView equiment_img;
        TextView equ_titlte;
        TextView equ_number;
        TextView equ_time;
    }
}
