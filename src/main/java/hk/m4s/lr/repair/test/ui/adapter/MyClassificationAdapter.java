/*
 * Fills the right-hand list of the category page, where each row joins the names of all goods in
 * one MyOrderTuiModel.ListBean into a single line. getView reuses rows through a ViewHolder tag
 * and rebuilds the text from the bean's goods info on every call.
 */
package hk.m4s.lr.repair.test.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import hk.m4s.lr.repair.test.R;
import hk.m4s.lr.repair.test.model.MyOrderTuiModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 分类页右侧：每一条显示它的商品名称
 */
public class MyClassificationAdapter extends BaseAdapter {
    List<MyOrderTuiModel.ListBean> list = new ArrayList<>();
    LayoutInflater inflater;
    Context context;

    public MyClassificationAdapter(Context context, List<MyOrderTuiModel.ListBean> data) {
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
            convertView = inflater.inflate(R.layout.list_item_classification, parent, false);
            holder.class_name = (TextView) convertView.findViewById(R.id.class_name);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        StringBuilder names = new StringBuilder();
        // A null goods list gives empty text rather than an exception.
        if (list.get(position).getGoodsInfo() != null) {
            for (MyOrderTuiModel.ListBean.GoodsInfoBean goods : list.get(position).getGoodsInfo()) {
                // Each name is followed by two spaces, and trim below removes the trailing pair;
                // for example, A and B give "A  B  ", then "A  B".
                names.append(goods.getGoods_name()).append("  ");
            }
        }
        holder.class_name.setText(names.toString().trim());
        return convertView;
    }

    public static class ViewHolder {
        TextView class_name;
    }
}
