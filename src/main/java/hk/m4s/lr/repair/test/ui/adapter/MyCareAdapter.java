/*
 * Lists followed goods as plain strings, one name per row. getView reuses rows through a
 * ViewHolder tag and sets each row's TextView to the string at that position.
 */
package hk.m4s.lr.repair.test.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import hk.m4s.lr.repair.test.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 关注的商品
 */
public class MyCareAdapter extends BaseAdapter {
    /**
     * Replaced by the constructor argument, so the caller's list is used directly.
     */
    List<String> list = new ArrayList<>();
    LayoutInflater inflater;
    Context context;

    public MyCareAdapter(Context context, List<String> data) {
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
            convertView = inflater.inflate(R.layout.list_item_my_care,
                    parent, false);
            holder.goods_name = (TextView) convertView.findViewById(R.id.goods_name);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // A null string in the list shows an empty row, since TextView.setText treats null as
        // empty text.
        holder.goods_name.setText(list.get(position));
        return convertView;
    }


    public static class ViewHolder {
        TextView goods_name;
    }
}
