/*
 * Lists goods reviews for the goods detail page, each row showing the reviewer, review time and
 * content. getView inflates list_item_goods_en only for new rows and keeps the three TextViews in
 * a ViewHolder tag. It then copies the three fields of the enValueModel.ListBean at that position
 * into them.
 */
package hk.m4s.lr.repair.test.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import hk.m4s.lr.repair.test.R;
import hk.m4s.lr.repair.test.model.enValueModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品详情的评价列表
 */
public class EnGoodsAdapter extends BaseAdapter {
    /**
     * Replaced by the constructor's list, which is used as it is; items added to that list show in
     * the ListView after notifyDataSetChanged.
     */
    List<enValueModel.ListBean> list = new ArrayList<>();
    LayoutInflater inflater;
    Context context;

    public EnGoodsAdapter(Context context, List<enValueModel.ListBean> data) {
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
            convertView = inflater.inflate(R.layout.list_item_goods_en, parent, false);
            holder.en_user = (TextView) convertView.findViewById(R.id.en_user);
            holder.en_time = (TextView) convertView.findViewById(R.id.en_time);
            holder.en_content = (TextView) convertView.findViewById(R.id.en_content);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // All three texts are set on each call, so nothing from a recycled row's earlier position
        // stays visible.
        enValueModel.ListBean bean = list.get(position);
        holder.en_user.setText(bean.getCommentuser());
        holder.en_time.setText(bean.getCommenttime());
        holder.en_content.setText(bean.getContent());
        return convertView;
    }

    public static class ViewHolder {
        TextView en_user;
        TextView en_time;
        TextView en_content;
    }
}
