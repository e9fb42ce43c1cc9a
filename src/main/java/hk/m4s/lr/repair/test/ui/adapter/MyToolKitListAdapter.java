/*
 * Shows a list of MyToolModel entries, one row per item, with the name, the user name and the
 * count. The constructor keeps the caller's list itself rather than a copy, so a caller that
 * changes it must call notifyDataSetChanged to refresh the rows. getView inflates a row only when
 * no recycled view is offered, and caches its three TextViews in a ViewHolder stored as the view's
 * tag.
 */
package hk.m4s.lr.repair.test.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import hk.m4s.lr.repair.test.R;
import hk.m4s.lr.repair.test.model.MyToolModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 工具箱列表
 */
public class MyToolKitListAdapter extends BaseAdapter {
    /**
     * The constructor replaces this list with its argument. getCount and getView both read
     * whatever list is held here, so a null data argument fails on first use.
     */
    List<MyToolModel> list = new ArrayList<>();
    LayoutInflater inflater;
    Context context;

    public MyToolKitListAdapter(Context context, List<MyToolModel> data) {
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
            convertView = inflater.inflate(R.layout.list_item_mytoolkit,
                    parent, false);

            holder.toolbox_name = (TextView) convertView.findViewById(R.id.toolbox_name);
            holder.toolbox_user = (TextView) convertView.findViewById(R.id.toolbox_user);
            holder.toolbox_num = (TextView) convertView.findViewById(R.id.toolbox_num);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        MyToolModel toolModel = list.get(position);

        try {
            holder.toolbox_name.setText(toolModel.getName());
            holder.toolbox_user.setText(toolModel.getUserName());
            // The count gets the suffix 件 appended; for example, a number 3 shows as "3件".
            holder.toolbox_num.setText(toolModel.getNumber() + "件");
        } catch (Exception e) {
            e.printStackTrace();
        }


        return convertView;
    }


    public static class ViewHolder {
        TextView toolbox_name;
        TextView toolbox_user;
        TextView toolbox_num;

    }
}
