/*
 * Lists a task's projectModle items, each row showing the item's name and a check icon. The list
 * is kept by reference. getView reuses recycled rows through a ViewHolder tag and sets both the
 * name and the icon on every call, so a reused row never keeps the previous item's look.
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
import hk.m4s.lr.repair.test.model.projectModle;

import java.util.ArrayList;
import java.util.List;

/**
 * 任务的保养/检查项，state 为 "1" 的项打勾
 */
public class PartslAdapter extends BaseAdapter {
    List<projectModle> items = new ArrayList<>();
    LayoutInflater inflater;
    Context context;

    public PartslAdapter(Context context, List<projectModle> data) {
        this.context = context;
        // The caller's list itself is held, so edits to it appear after notifyDataSetChanged.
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
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.list_item_parts, parent, false);
            holder.part_img = (ImageView) convertView.findViewById(R.id.part_img);
            holder.part_name = (TextView) convertView.findViewById(R.id.part_name);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        projectModle modle = items.get(position);
        holder.part_name.setText(modle.getName());
        // Only the exact string "1" counts as checked; null, "0" or any other value gets the
        // unchecked icon. Both branches set an image, which is what resets a recycled row.
        holder.part_img.setImageResource("1".equals(modle.getState()) ? R.mipmap.checked_hover : R.mipmap.check);
        return convertView;
    }

    public static class ViewHolder {
        ImageView part_img;
        TextView part_name;
    }
}
