/*
 * Shows one card per coupon: its name, start time, tips and price. The row's look depends on the
 * coupon's state string. State "0" shows the unused-state label, the card background and a
 * purchase-time label. State "1" shows the used-state label, the greyed background and a used-time
 * label. For any other state, the visibility, background and label from a recycled row stay as
 * they were.
 */
package hk.m4s.lr.repair.test.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import hk.m4s.lr.repair.test.R;
import hk.m4s.lr.repair.test.model.SelectCouponModel;

import java.util.ArrayList;
import java.util.List;

public class UseCardAdapter extends BaseAdapter {
    /**
     * Public, so callers can read or replace the list directly; it is the same object passed to
     * the constructor.
     */
    public List<SelectCouponModel> list = new ArrayList<>();
    LayoutInflater inflater;
    Context context;

    public UseCardAdapter(Context context, List<SelectCouponModel> data) {
        this.context = context;
        this.list= data;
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.list_item_use_card,
                    parent, false);
            // Lookups run once per inflated row; the holder keeps them for reuse.
            holder.couponName= (TextView) convertView.findViewById(R.id.couponName);
            holder.couponTime= (TextView) convertView.findViewById(R.id.couponTime);
            holder.couponPrice= (TextView) convertView.findViewById(R.id.couponPrice);
            holder.couponRule= (TextView) convertView.findViewById(R.id.couponRule);
            holder.timeTips= (TextView) convertView.findViewById(R.id.timeTips);
            holder.couponState= (TextView) convertView.findViewById(R.id.couponUseState);
            holder.couponUsedState= (TextView) convertView.findViewById(R.id.couponUsedState);
            holder.couponUp= (ImageView)convertView.findViewById(R.id.couponUp);
            holder.couponBg=(LinearLayout)convertView.findViewById(R.id.couponBg);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        SelectCouponModel coupon = list.get(position);

        holder.couponName.setText(coupon.getCouponName());
        // Only the start time is shown; the label in front of it, set below from the state, says
        // whether it is a purchase time or a used time.
        holder.couponTime.setText(coupon.getStartTime());
        holder.couponRule.setText(coupon.getCouponTips());
        holder.couponPrice.setText(coupon.getCouponPrice());

        // getState() must not be null, or equals throws a NullPointerException here.
        if (coupon.getState().equals("0")){
            holder.couponState.setVisibility(View.VISIBLE);
            holder.couponUsedState.setVisibility(View.GONE);
            holder.couponBg.setBackgroundResource(R.mipmap.cardbg);
            // Purchase-time label for an unused card.
            holder.timeTips.setText("购买时间:");
        }else if (coupon.getState().equals("1")){
            holder.couponState.setVisibility(View.GONE);
            holder.couponUsedState.setVisibility(View.VISIBLE);
            holder.timeTips.setText("已用时间:");
            holder.couponBg.setBackgroundResource(R.mipmap.selectnobg);
        }


        return convertView;
    }

    /**
     * lookTipsTx and couponUp are declared here, but getView fills only couponUp and never changes
     * either of them afterwards.
     */
    public static class ViewHolder {
        TextView couponName;
        TextView couponTime;
        TextView couponPrice;
        TextView couponRule;
        TextView couponState;
        TextView couponUsedState;
        TextView lookTipsTx;
        ImageView couponUp;
        private LinearLayout couponBg;
        TextView timeTips;



    }
}
