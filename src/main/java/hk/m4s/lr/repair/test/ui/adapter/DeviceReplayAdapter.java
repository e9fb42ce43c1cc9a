/*
 * Shows service providers' quote replies and lets the user accept, reject or call from each row.
 * getView fills name, price, content, time and phone from a DeviceRepalyModel and maps the state
 * to a label. The accept and reject buttons show only while the state is "0". The click handlers
 * cast the adapter's context to DeviceReplayActivity and hand the choice on: showTips with "1" or
 * "2", the reply id and a confirm message, or callPhone with the phone number.
 */
package hk.m4s.lr.repair.test.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import hk.m4s.lr.repair.test.R;
import hk.m4s.lr.repair.test.model.DeviceRepalyModel;
import hk.m4s.lr.repair.test.ui.equipment.DeviceReplayActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 服务商的报价回复：接受（type 1）、拒绝（type 2）、拨打电话
 */
public class DeviceReplayAdapter extends BaseAdapter {
    List<DeviceRepalyModel> list = new ArrayList<>();
    LayoutInflater inflater;
    /**
     * Must be a DeviceReplayActivity, since all three click handlers cast it to that type; any
     * other context throws ClassCastException on click.
     */
    Context context;

    public DeviceReplayAdapter(Context context, List<DeviceRepalyModel> data) {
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
            convertView = inflater.inflate(R.layout.list_item_device_replay, parent, false);
            holder.replay_name = (TextView) convertView.findViewById(R.id.replay_name);
            holder.replay_price = (TextView) convertView.findViewById(R.id.replay_price);
            holder.replay_content = (TextView) convertView.findViewById(R.id.replay_content);
            holder.replay_time = (TextView) convertView.findViewById(R.id.replay_time);
            holder.replay_phone = (TextView) convertView.findViewById(R.id.replay_phone);
            holder.replay_state = (TextView) convertView.findViewById(R.id.replay_state);
            holder.replay_yes = (TextView) convertView.findViewById(R.id.replay_yes);
            holder.replay_no = (TextView) convertView.findViewById(R.id.replay_no);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Final so the click listeners below can capture it.
        final DeviceRepalyModel model = list.get(position);
        holder.replay_name.setText(model.getSupplierName());
        // Example: price 200 gives "报价：200元".
        holder.replay_price.setText("报价：" + model.getPrice() + "元");
        holder.replay_content.setText(model.getContent());
        holder.replay_time.setText(model.getAddTime());
        holder.replay_phone.setText(model.getPhone());
        // The state must not be null, since equals is called on it; "1" and "2" get labels, and
        // any other value clears the label so a recycled row drops its old text.
        if (model.getState().equals("1")) {
            holder.replay_state.setText("已接受");
        } else if (model.getState().equals("2")) {
            holder.replay_state.setText("已拒绝");
        } else {
            holder.replay_state.setText("");
        }
        // Only state "0" gets buttons; for example, "1" hides both with GONE, so they take no
        // space in the row.
        int show = model.getState().equals("0") ? View.VISIBLE : View.GONE;
        holder.replay_yes.setVisibility(show);
        holder.replay_no.setVisibility(show);
        // Listeners are set on every bind, replacing those of the row's previous position, so each
        // click acts on the model shown now.
        holder.replay_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((DeviceReplayActivity) context).showTips("1", model.getId(), "确定接受" + model.getSupplierName() + "的报价" + model.getPrice() + "元吗?");
            }
        });
        holder.replay_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((DeviceReplayActivity) context).showTips("2", model.getId(), "确定拒绝" + model.getSupplierName() + "的报价吗?");
            }
        });
        // The whole phone TextView is the tap target; the number passed is read from the model,
        // not from the view text.
        holder.replay_phone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((DeviceReplayActivity) context).callPhone(model.getPhone());
            }
        });
        return convertView;
    }

    public static class ViewHolder {
        TextView replay_name;
        TextView replay_price;
        TextView replay_content;
        TextView replay_time;
        TextView replay_phone;
        TextView replay_state;
        TextView replay_yes;
        TextView replay_no;
    }
}
