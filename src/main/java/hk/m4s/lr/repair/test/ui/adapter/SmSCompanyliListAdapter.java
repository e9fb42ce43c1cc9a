/*
 * Lists express companies, each row a name and an icon that shows whether the company's state is
 * "1". The adapter only displays state: it sets no click handling and never changes a state. A
 * change shows after the state fields are updated and notifyDataSetChanged is called. Rows are
 * recycled through a ViewHolder tag.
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
import hk.m4s.lr.repair.test.model.SmSCompnyModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 快递公司选择列表（state 为 "1" 的是选中的）
 */
public class SmSCompanyliListAdapter extends BaseAdapter {
    Context context;
    LayoutInflater inflater;
    List<SmSCompnyModel.ExpressBean> list = new ArrayList<>();

    public SmSCompanyliListAdapter(Context context, List<SmSCompnyModel.ExpressBean> list) {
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
            view = inflater.inflate(R.layout.list_item_sms_company, viewGroup, false);
            holder.jiangli_name = (TextView) view.findViewById(R.id.jiangli_name);
            holder.imageView = (ImageView) view.findViewById(R.id.jiangli_on);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        SmSCompnyModel.ExpressBean model = list.get(i);
        holder.jiangli_name.setText(model.getName());
        // Only the exact string "1" gets the checked icon; null or any other state gets the
        // unchecked one. Setting an icon in both branches resets a recycled row.
        if ("1".equals(model.getState())) {
            holder.imageView.setImageResource(R.mipmap.couponcheckd);
        } else {
            holder.imageView.setImageResource(R.mipmap.couponcheck);
        }
        return view;
    }

    public static class ViewHolder {
        TextView jiangli_name;
        ImageView imageView;
    }
}
