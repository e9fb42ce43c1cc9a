/*
 * Shows review impression tags, one TextView per tag holding the name from enTableModel.ListBean.
 * Rows are recycled: list_item_en_table is inflated once per new row and its TextView is kept in a
 * ViewHolder tag. Only the text is reset for each position.
 */
package hk.m4s.lr.repair.test.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import hk.m4s.lr.repair.test.R;
import hk.m4s.lr.repair.test.model.enTableModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品详情评价页的印象标签
 */
public class EnTableAdapter extends BaseAdapter {
    List<enTableModel.ListBean> list = new ArrayList<>();
    LayoutInflater inflater;
    Context context;

    public EnTableAdapter(Context context, List<enTableModel.ListBean> data) {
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
            convertView = inflater.inflate(R.layout.list_item_en_table, parent, false);
            holder.table_name = (TextView) convertView.findViewById(R.id.table_name);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Positions run from 0 to getCount minus one over this same list, so the index stays in
        // range while the list is unchanged between the two calls.
        holder.table_name.setText(list.get(position).getName());
        return convertView;
    }

    public static class ViewHolder {
        TextView table_name;
    }
}
