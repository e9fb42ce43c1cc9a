/*
 * Shows JiangliModel names as a single-choice list in which the public flag field holds the
 * highlighted index, and -1 means none. getView gives that one row the highlight text colour and
 * the checked icon; every other row gets the default colour and the unchecked icon.
 */
package hk.m4s.lr.repair.test.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import hk.m4s.lr.repair.test.R;
import hk.m4s.lr.repair.test.model.JiangliModel;

import java.util.ArrayList;
import java.util.List;

public class SelectListAdapter extends BaseAdapter {
    Context context;
    LayoutInflater inflater;
    /**
     * Nothing in this class changes flag, so code that sets it must call notifyDataSetChanged for
     * the highlight to move. For example, flag 2 in a five-row list highlights only the third row.
     */
    public int flag = -1;
    List<JiangliModel> list = new ArrayList<>();

    public SelectListAdapter(Context context, List<JiangliModel> list) {
        this.context = context;
        this.list = list;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder = null;
        if (view == null) {
            holder = new ViewHolder();
            view = inflater.inflate(R.layout.list_item_select, viewGroup, false);
            holder.jiangli_name = (TextView) view.findViewById(R.id.jiangli_name);
            // The row's icon is held as an ImageView, looked up under the id jiangli_on.
            holder.imageView = (ImageView) view.findViewById(R.id.jiangli_on);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        JiangliModel model = list.get(i);
        try {
            holder.jiangli_name.setText(model.getName());
            // The highlight depends only on position, so it matches the model only while the list
            // order stays the same.
            if (flag == i) {
                holder.jiangli_name.setTextColor(Color.parseColor("#fe9c00"));
                holder.imageView.setImageResource(R.mipmap.couponcheckd);
            } else {
                holder.jiangli_name.setTextColor(Color.parseColor("#777777"));
                holder.imageView.setImageResource(R.mipmap.couponcheck);
            }
        } catch (Exception e) {
            // Any exception while binding is printed, and the row is returned with whatever was
            // set before the failure.
            e.printStackTrace();
        }
        return view;
    }

    public static class ViewHolder {
        TextView jiangli_name;
        ImageView imageView;
    }
}
