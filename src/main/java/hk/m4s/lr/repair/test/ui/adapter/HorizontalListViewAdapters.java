/*
 * Feeds a horizontal list of entry icons; each item shows a drawable from TableModle.getImages and
 * its name. getView inflates list_item_home_table for new items and keeps the ImageView and
 * TextView in a ViewHolder tag. It sets both from the model at that position.
 */
package hk.m4s.lr.repair.test.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import hk.m4s.lr.repair.test.R;
import hk.m4s.lr.repair.test.model.TableModle;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页入口的横向列表 (图标 + 名称)
 */
public class HorizontalListViewAdapters extends BaseAdapter {
    List<TableModle> list = new ArrayList<>();
    LayoutInflater inflater;
    Context context;

    public HorizontalListViewAdapters(Context context, List<TableModle> data) {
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
            convertView = inflater.inflate(R.layout.list_item_home_table,
                    parent, false);

            holder.table_img = (ImageView) convertView.findViewById(R.id.table_img);
            holder.table_name = (TextView) convertView.findViewById(R.id.table_name);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        TableModle tableModle = list.get(position);

        // Any exception from setting the image or text is printed and the view is still returned;
        // if setImageResource throws, the name line is skipped too.
        try {
            // getImages must return a drawable resource id, since setImageResource takes one.
            holder.table_img.setImageResource(tableModle.getImages());
            holder.table_name.setText(tableModle.getName());
        } catch (Exception e) {
            e.printStackTrace();
        }


        return convertView;
    }


    public static class ViewHolder {
        ImageView table_img;
        TextView table_name;

    }
}
