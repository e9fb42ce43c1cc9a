/*
 * Lists coupons whose rule details can be expanded. Each row shows the name, the validity range,
 * tips, price and rule text. The row also styles an action label by state: "0" is usable in red,
 * "1" is used and "2" is expired, both in grey. Whether a row is expanded is stored on each
 * SelectCouponModel through isShow/setShow rather than on the view. A tap on showRlue flips that
 * flag and calls notifyDataSetChanged. getView then redraws every row, showing or hiding showTips
 * and swapping the arrow image. Because the flag lives on the model, the expanded state survives
 * view recycling.
 */
package hk.m4s.lr.repair.test.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import hk.m4s.lr.repair.test.R;
import hk.m4s.lr.repair.test.model.SelectCouponModel;

import java.util.ArrayList;
import java.util.List;

public class UseCouponAdapter extends BaseAdapter {
    /**
     * Public and shared with the caller; the click handler changes the models in it in place.
     */
    public List<SelectCouponModel> list = new ArrayList<>();
    LayoutInflater inflater;
    Context context;

    public UseCouponAdapter(Context context, List<SelectCouponModel> data) {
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
            convertView = inflater.inflate(R.layout.list_item_use_coupon,
                    parent, false);
            holder.couponName= (TextView) convertView.findViewById(R.id.couponName);
            holder.couponTime= (TextView) convertView.findViewById(R.id.couponTime);
            holder.couponPrice= (TextView) convertView.findViewById(R.id.couponPrice);
            holder.couponRule= (TextView) convertView.findViewById(R.id.couponRule);
            holder.couponTips= (TextView) convertView.findViewById(R.id.couponTips);
            holder.showRlue= (RelativeLayout)convertView.findViewById(R.id.showRlue);
            holder.showTips= (RelativeLayout)convertView.findViewById(R.id.showTips);
            holder.couponState= (TextView) convertView.findViewById(R.id.couponState);
            holder.lookTipsTx= (TextView) convertView.findViewById(R.id.lookTipsTx);
            holder.couponUp= (ImageView)convertView.findViewById(R.id.couponUp);
            holder.couponBg=(LinearLayout)convertView.findViewById(R.id.couponBg);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
       /*The tag carries the row position for the click listener*/
       holder.showRlue.setTag(position);
        SelectCouponModel coupon = list.get(position);

        holder.couponName.setText(coupon.getCouponName());
        // For start "A" and end "B" this shows "A至B有效"; null parts appear as "null" through string
        // concatenation.
        holder.couponTime.setText(coupon.getStartTime()+"至"+coupon.getEndTime()+"有效");
        holder.couponRule.setText(coupon.getCouponTips());
        holder.couponPrice.setText(coupon.getCouponPrice());
        holder.couponTips.setText(coupon.getCouponRule());
        // getState() must not be null. A state other than "0", "1" or "2" leaves the styling of a
        // recycled row unchanged.
        if (coupon.getState().equals("0")){
            holder.couponUp.setVisibility(View.VISIBLE);
            holder.lookTipsTx.setVisibility(View.VISIBLE);
            holder.couponState.setText("去使用");
            // Fixed hex colours parsed on each bind; the two grey states use the same colour and
            // drawable.
            holder.couponState.setTextColor(Color.parseColor("#ff3b30"));
            holder.couponState.setBackgroundResource(R.drawable.btn_red_backroud);
            holder.couponBg.setBackgroundResource(R.mipmap.coupon_bg);
        }else if (coupon.getState().equals("1")){
            holder.couponUp.setVisibility(View.GONE);
            holder.lookTipsTx.setVisibility(View.GONE);
            holder.couponState.setText("已使用");
            holder.couponState.setTextColor(Color.parseColor("#777777"));
            holder.couponState.setBackgroundResource(R.drawable.btn_gry_roud);
            holder.couponBg.setBackgroundResource(R.mipmap.selectnobg);
        }else if (coupon.getState().equals("2")){
            holder.couponUp.setVisibility(View.GONE);
            holder.lookTipsTx.setVisibility(View.GONE);
            holder.couponState.setText("已过期");
            holder.couponState.setTextColor(Color.parseColor("#777777"));
            holder.couponState.setBackgroundResource(R.drawable.btn_gry_roud);
            holder.couponBg.setBackgroundResource(R.mipmap.selectnobg);
        }

        // The expand state comes from the model on every bind, so a recycled row never keeps the
        // state of the coupon it showed before.
        if (coupon.isShow()) {
            holder.showTips.setVisibility(View.VISIBLE);
            holder.couponUp.setImageResource(R.mipmap.down);
        } else {
            holder.showTips.setVisibility(View.GONE);
            holder.couponUp.setImageResource(R.mipmap.up);
        }
       // A new listener replaces the old one on every bind. It reads the position from the tag set
       // above, which is refreshed on each bind, so it always refers to the coupon now shown.
       holder.showRlue.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View v) {
               // The tag is always the Integer set during binding, so unboxing to int is valid
               // here.
               int num = (int) v.getTag();
               SelectCouponModel coupon = list.get(num);
               if (coupon.isShow()) {
                   coupon.setShow(false);
               } else {
                   coupon.setShow(true);
               }
               list.set(num, coupon);
               // Redraws the list, so getView applies the flipped flag to showTips and the arrow
               // image.
               notifyDataSetChanged();
           }
       });

        return convertView;
    }

    /**
     * One holder per inflated row, stored in the row's tag. showRlue is the tap target, and
     * showTips is the section it expands or collapses.
     */
    public static class ViewHolder {
        TextView couponName;
        TextView couponTime;
        TextView couponPrice;
        TextView couponRule;
        TextView couponTips;
        TextView couponState;
        TextView lookTipsTx;
        ImageView couponUp;
        private LinearLayout couponBg;
        RelativeLayout showRlue;
        RelativeLayout showTips;


    }
}
