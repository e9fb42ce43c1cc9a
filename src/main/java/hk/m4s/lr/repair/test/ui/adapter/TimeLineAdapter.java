/*
 * Shows the trace entries of one shipment as a timeline, one row per TracesBean with the station
 * text and its time. The list passed in is kept by reference, so the order and content on screen
 * are exactly those of the caller's list. A row is inflated only when nothing is recycled, and its
 * two TextViews are cached in a ViewHolder stored as the row's tag.
 */
package hk.m4s.lr.repair.test.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import hk.m4s.lr.repair.test.R;
import hk.m4s.lr.repair.test.model.SmSModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 物流详情的时间轴
 */
public class TimeLineAdapter extends BaseAdapter {
    List<SmSModel.ExpressBean.TracesBean> list = new ArrayList<>();
    LayoutInflater inflater;
    Context context;

    public TimeLineAdapter(Context context, List<SmSModel.ExpressBean.TracesBean> data) {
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
            convertView = inflater.inflate(R.layout.list_item_time_line,
                    parent, false);
            holder.time_station = (TextView) convertView.findViewById(R.id.time_station);
            holder.time_time = (TextView) convertView.findViewById(R.id.time_time);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        SmSModel.ExpressBean.TracesBean model = list.get(position);
        // Both fields are set on every call, so a reused row never keeps text from an earlier
        // entry.
        holder.time_station.setText(model.getAcceptStation());
        holder.time_time.setText(model.getAcceptTime());
        return convertView;
    }


    public static class ViewHolder {
        TextView time_station;
        TextView time_time;
    }
}
