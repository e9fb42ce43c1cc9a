/*
 * Feeds a ListView with coupon rows, each showing price, name, rule and validity period from a
 * CouponModel. getView inflates list_item_coupon only when no recycled view is given and stores
 * the four TextViews in a ViewHolder tag. On every call it rewrites all four texts from the model
 * at that position.
 */
package hk.m4s.lr.repair.test.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import hk.m4s.lr.repair.test.R;
import hk.m4s.lr.repair.test.model.CouponModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品详情底部弹出的店铺优惠券列表
 */
public class CouponListAdapter extends BaseAdapter {
    /**
     * Public, and replaced by the constructor argument, so the initial empty list is discarded and
     * the caller's list is used directly.
     */
    public List<CouponModel> list = new ArrayList<>();
    LayoutInflater inflater;
    Context context;

    public CouponListAdapter(Context context, List<CouponModel> data) {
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
        // A null convertView means the list has no row to recycle; otherwise the holder saved in
        // its tag gives the views without new lookups.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.list_item_coupon, parent, false);
            holder.couponPrice = (TextView) convertView.findViewById(R.id.couponPrice);
            holder.couponName = (TextView) convertView.findViewById(R.id.couponName);
            holder.couponRule = (TextView) convertView.findViewById(R.id.couponRule);
            holder.couponTime = (TextView) convertView.findViewById(R.id.couponTime);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        CouponModel model = list.get(position);
        holder.couponPrice.setText(model.getCouponPrice());
        holder.couponName.setText(model.getCouponName());
        holder.couponRule.setText(model.getCouponRule());
        // Joins start and end into one line; for example, start X and end Y give "X至Y有效".
        holder.couponTime.setText(model.getStartTime() + "至" + model.getEndTime() + "有效");
        return convertView;
    }

    public static class ViewHolder {
        TextView couponPrice;
        TextView couponName;
        TextView couponRule;
        TextView couponTime;
    }
}
