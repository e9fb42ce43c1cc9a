/*
 * Lists coupons from SelectCouponModel for choosing one. Each row shows name, validity range and
 * price, and has a collapsible details area. Tapping the rule header flips the coupon's show flag.
 * Tapping the select label checks that coupon and unchecks all others, or unchecks it if it was
 * already checked. Each handler edits the models in the public list and then calls
 * notifyDataSetChanged, and getView redraws every row from those models.
 */
package hk.m4s.lr.repair.test.ui.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import hk.m4s.lr.repair.test.R;
import hk.m4s.lr.repair.test.model.SelectCouponModel;

import java.util.ArrayList;
import java.util.List;

public class SlectCouponAdapter extends BaseAdapter {
    Context context;
    LayoutInflater inflater;
    /**
     * The constructor argument replaces this initial list; because it is public, outside code can
     * read the checked state from the same models.
     */
    public List<SelectCouponModel> list = new ArrayList<>();

    public SlectCouponAdapter(Context context, List<SelectCouponModel> list) {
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
            view = inflater.inflate(R.layout.list_item_select_coupon, viewGroup, false);
            holder.couponName = (TextView) view.findViewById(R.id.couponName);
            holder.couponTime = (TextView) view.findViewById(R.id.couponTime);
            holder.couponPrice = (TextView) view.findViewById(R.id.couponPrice);
            holder.couponRule = (TextView) view.findViewById(R.id.couponRule);
            holder.couponTips = (TextView) view.findViewById(R.id.couponTips);
            holder.showRlue = (RelativeLayout) view.findViewById(R.id.showRlue);
            holder.showTips = (RelativeLayout) view.findViewById(R.id.showTips);
            holder.couponUp = (ImageView) view.findViewById(R.id.couponUp);
            holder.couponSelect = (TextView) view.findViewById(R.id.couponSelect);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        // The click handlers take the row index from these tags, so the tags are set again on
        // every bind for recycled rows.
        holder.showRlue.setTag(i);
        holder.couponSelect.setTag(i);

        SelectCouponModel coupon = list.get(i);
        holder.couponName.setText(coupon.getCouponName());
        // Builds the validity line as start + "至" + end + "有效"; for example, start A and end B
        // show "A至B有效".
        holder.couponTime.setText(coupon.getStartTime() + "至" + coupon.getEndTime() + "有效");
        holder.couponRule.setText(coupon.getCouponTips());
        holder.couponPrice.setText(coupon.getCouponPrice());
        holder.couponTips.setText(coupon.getCouponRule());
        // When show is true the details are visible with the down icon; when false they are gone
        // with the up icon.
        if (coupon.isShow()) {
            holder.showTips.setVisibility(View.VISIBLE);
            holder.couponUp.setImageResource(R.mipmap.down);
        } else {
            holder.showTips.setVisibility(View.GONE);
            holder.couponUp.setImageResource(R.mipmap.up);
        }

        // The check value must not be null, since equals is called on it. "0" draws the unchecked
        // icon, and any other value draws the checked one.
        if (coupon.getCheck().equals("0")) {
            // setCompoundDrawables uses the drawable's preset bounds, so the bounds are first set
            // to its minimum width and height to give it a visible size.
            Drawable drawable = context.getResources().getDrawable(R.mipmap.couponcheck);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            holder.couponSelect.setCompoundDrawables(drawable, null, null, null);
        } else {
            Drawable drawable = context.getResources().getDrawable(R.mipmap.couponcheckd);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            holder.couponSelect.setCompoundDrawables(drawable, null, null, null);
        }
        holder.showRlue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int num = (int) view.getTag();
                // The tapped model is flipped in place; list.set stores the same object again
                // before the refresh.
                SelectCouponModel model = list.get(num);
                if (model.isShow()) {
                    model.setShow(false);
                } else {
                    model.setShow(true);
                }
                list.set(num, model);
                notifyDataSetChanged();
            }
        });
        holder.couponSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int num = (int) view.getTag();
                // Keeps at most one coupon checked: the tapped index toggles between "0" and "1",
                // and every other index is set to "0". For example, if coupon 0 is checked and
                // coupon 2 is tapped, coupon 2 becomes "1" and coupon 0 becomes "0".
                for (int i = 0; i < list.size(); i++) {
                    SelectCouponModel model = list.get(i);
                    if (i == num) {
                        if (model.getCheck().equals("0")) {
                            model.setCheck("1");
                        } else {
                            model.setCheck("0");
                        }
                    } else {
                        model.setCheck("0");
                    }
                    list.set(i, model);
                }
                // One refresh after the loop lets every row redraw, since any row may have lost
                // its check.
                notifyDataSetChanged();
            }
        });

        return view;
    }

    /**
     * Holds a coupon row's nine views so that rebinding a recycled row skips findViewById.
     */
    public static class ViewHolder {
        TextView couponName;
        TextView couponTime;
        TextView couponPrice;
        TextView couponRule;
        TextView couponTips;
        ImageView couponUp;
        RelativeLayout showTips;
        RelativeLayout showRlue;
        TextView couponSelect;
    }
}
