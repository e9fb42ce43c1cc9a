/*
 * Lists check items, each row a name label and a separate checkbox, and stores each tick back into
 * the item's state as "1" or "0". The items field is public and is the caller's list, so the
 * results are read from it once the user finishes. Both views are looked up on every getView call
 * instead of through a ViewHolder.
 */
package hk.m4s.lr.repair.test.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import hk.m4s.lr.repair.test.R;
import hk.m4s.lr.repair.test.model.MaintenancekModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 设备检查项：勾选“正常”的项 state 为 "1"，未勾选为 "0"
 */
public class RepairWeiPartslAdapter extends BaseAdapter {
    public List<MaintenancekModel.ProjectBean> items = new ArrayList<>();
    LayoutInflater inflater;
    Context context;

    public RepairWeiPartslAdapter(Context context, List<MaintenancekModel.ProjectBean> data) {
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
            convertView = inflater.inflate(R.layout.list_item_check_parts, parent, false);
        }
        TextView check_name = (TextView) convertView.findViewById(R.id.check_name);
        CheckBox check_state = (CheckBox) convertView.findViewById(R.id.check_state);
        final MaintenancekModel.ProjectBean modle = items.get(position);
        check_name.setText(modle.getName());
        // Any state other than exactly "1", including null, shows the box unticked.
        check_state.setChecked("1".equals(modle.getState()));
        // Rebinding the listener on each call ties a recycled row to its current item. onClick
        // runs after the toggle, so isChecked gives the new state.
        check_state.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                modle.setState(((CheckBox) v).isChecked() ? "1" : "0");
            }
        });
        return convertView;
    }
}
