/*
 * Lists maintenance items as checkboxes and writes each tick straight back into the item's state.
 * The items field is public and is the caller's own list, so the ticks can be read from it
 * afterwards. No ViewHolder is used, and the checkbox is looked up on every call.
 */
package hk.m4s.lr.repair.test.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;

import hk.m4s.lr.repair.test.R;
import hk.m4s.lr.repair.test.model.MaintenancekModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 扫码保养的保养项：勾选的项 state 为 "1"（已保养）
 */
public class RepairPartslAdapter extends BaseAdapter {
    public List<MaintenancekModel.ProjectBean> items = new ArrayList<>();
    LayoutInflater inflater;
    Context context;

    public RepairPartslAdapter(Context context, List<MaintenancekModel.ProjectBean> data) {
        this.context = context;
        this.items = data;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0L;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.list_item_repair_parts, parent, false);
        }
        CheckBox part_name = (CheckBox) convertView.findViewById(R.id.part_name);
        final MaintenancekModel.ProjectBean modle = items.get(position);
        part_name.setText(modle.getName());
        // setChecked does not fire an OnClickListener, so restoring the box here never writes back
        // to the item.
        part_name.setChecked("1".equals(modle.getState()));
        // A fresh listener on each call ties a recycled row to its current item. onClick runs
        // after the toggle, so ticked stores "1" and unticked stores "0".
        part_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                modle.setState(((CheckBox) v).isChecked() ? "1" : "0");
            }
        });
        return convertView;
    }
}
