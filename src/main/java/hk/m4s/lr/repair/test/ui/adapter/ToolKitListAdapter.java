/*
 * Shows one row per CommonToolModel with four texts: name, model, number and unit name. It uses
 * the view-holder pattern, so inflated rows and their looked-up views are reused as the list
 * scrolls. The list is the caller's instance, not a copy.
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

public class ToolKitListAdapter extends BaseAdapter {
    /**
     * The initial empty list is replaced in the constructor, so a null data argument makes
     * getCount throw.
     */
    List<CommonToolModel> list = new ArrayList<>();
    LayoutInflater inflater;
    Context context;

    public ToolKitListAdapter(Context context, List<CommonToolModel> data) {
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
        // Every row returns id 0, so item ids cannot tell rows apart.
        return 0L;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // findViewById runs only when a row is first inflated; its results are cached in the
        // holder stored as the view's tag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.list_item_toolkit,
                    parent, false);

            holder.toolkit_name = (TextView) convertView.findViewById(R.id.toolkit_name);
            holder.toolkit_num = (TextView) convertView.findViewById(R.id.toolkit_num);
            holder.toolkit_types = (TextView) convertView.findViewById(R.id.toolkit_types);
            holder.equ_types = (TextView) convertView.findViewById(R.id.equ_types);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        CommonToolModel toolModel = list.get(position);

        // An exception thrown by a getter or setText is printed and swallowed, and the row is
        // returned with the texts set before the failure.
        try {
            holder.toolkit_name.setText(toolModel.getName());
            holder.equ_types.setText(toolModel.getModel());
            holder.toolkit_num.setText(toolModel.getNumber());
            holder.toolkit_types.setText(toolModel.getUnitName());
        } catch (Exception e) {
            e.printStackTrace();
        }


        return convertView;
    }


    /**
     * Created once per inflated row and attached with setTag, so getView on a recycled row skips
     * the view lookups.
     */
    public static class ViewHolder {
        TextView toolkit_name;
        TextView toolkit_num;
        TextView toolkit_types;
        TextView equ_types;

    }
}
