/*
 * Shows one row per taken tool record: its name, its subtime and its unit name prefixed with "1".
 * The list is the caller's own instance, so the caller must notify the adapter after changing it.
 */
package hk.m4s.lr.repair.test.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import hk.m4s.lr.repair.test.R;
import hk.m4s.lr.repair.test.model.CommonToolModel;

import java.util.ArrayList;
import java.util.List;

public class TakeToolKitListAdapter extends BaseAdapter {
    /**
     * The empty initial list is replaced by the constructor argument; if that argument is null,
     * getCount throws.
     */
    List<CommonToolModel> list = new ArrayList<>();
    LayoutInflater inflater;
    Context context;

    public TakeToolKitListAdapter(Context context, List<CommonToolModel> data) {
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
        // All rows share id 0.
        return 0L;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Inflates a new row only when no recycled view is offered; a recycled view already
        // carries its holder in its tag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.list_item_take_toolkit,
                    parent, false);

            holder.takeTookitName = (TextView) convertView.findViewById(R.id.takeTookitName);
            holder.takeTookitTime = (TextView) convertView.findViewById(R.id.takeTookitTime);
            holder.takeTookitUnit = (TextView) convertView.findViewById(R.id.takeTookitUnit);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        CommonToolModel toolModel = list.get(position);

        // Any exception while filling the texts is printed and the row is still returned, possibly
        // still showing a recycled row's old texts.
        try {
            holder.takeTookitName.setText( toolModel.getName());
            holder.takeTookitTime.setText( toolModel.getSubtime());
            // For example, a unit name of "box" shows as "1box", and a null unit name shows as
            // "1null" through string concatenation.
            holder.takeTookitUnit.setText( "1"+toolModel.getUnitName());
        } catch (Exception e) {
            e.printStackTrace();
        }


        return convertView;
    }


    public static class ViewHolder {
        TextView takeTookitName;
        TextView takeTookitTime;
        TextView takeTookitUnit;

    }
}
