/*
 * Binds each goods entry of an order to a list_item_look_en row: name, price formatted by
 * MoneyTool, colour, quantity and an image loaded by Glide. The row position is stored as the tag
 * of both buttons, and their click listeners read it back to look up the entry in items when
 * tapped. Entries whose getEvaluate() is 0 get a red enBtn, and a tap opens OrderEnActivity or
 * TuiMoneyActivity with that entry's fields and the public orderId. Other entries get a gray
 * button, and taps on them do nothing.
 */
package hk.m4s.lr.repair.test.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import hk.m4s.lr.repair.test.R;
import hk.m4s.lr.repair.test.model.OrderDetailModel;
import hk.m4s.lr.repair.test.ui.user.OrderEnActivity;
import hk.m4s.lr.repair.test.ui.user.TuiMoneyActivity;
import hk.m4s.lr.repair.test.utils.MoneyTool;

import java.util.List;

public class LookEnOderAdapter extends BaseAdapter {
	private Context context;
	/**
	 * The caller's list is kept as given; getCount calls size() on it, so it must not be null.
	 */
	public List<OrderDetailModel.GoodsInfoBean> items;

	public LookEnOderAdapter( Context context, List<OrderDetailModel.GoodsInfoBean> items){
		this.context = context;
		this.items = items;
	}

	/**
	 * Copied into both launched intents when a button is tapped, not when the row is bound, so it
	 * must be set before the user taps and later changes reach rows already on screen.
	 */
	public String orderId ;
	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return getView(position,null,null);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

		@SuppressLint("InflateParams") @Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Only a fresh inflation builds a ViewHolder; a recycled row reuses the one saved as
			// its tag.
			if (convertView == null) {
				convertView = LayoutInflater.from(context).inflate(R.layout.list_item_look_en, null);
				ViewHolder holder=new ViewHolder();
				holder.order_shop_name=(TextView) convertView.findViewById(R.id.order_shop_name);
				holder.order_shop_price= (TextView) convertView.findViewById(R.id.order_shop_price);
				holder.order_shop_size= (TextView) convertView.findViewById(R.id.order_shop_size);
				holder.order_shop_num= (TextView) convertView.findViewById(R.id.order_shop_num);
				holder.order_shop_fan= (TextView) convertView.findViewById(R.id.order_shop_fan);
				holder.order_shop_img= (ImageView) convertView.findViewById(R.id.order_shop_img);
				holder.showL= (LinearLayout) convertView.findViewById(R.id.showL);
				holder.enBtn= (Button) convertView.findViewById(R.id.enBtn);
				holder.butbtn= (Button) convertView.findViewById(R.id.butbtn);
				convertView.setTag(holder);

			}
			ViewHolder holder = (ViewHolder) convertView.getTag();
			// The click handlers read the position from the tag, so a recycled row's buttons
			// always point at the entry it currently shows.
			holder.enBtn.setTag(position);
			holder.butbtn.setTag(position);
			OrderDetailModel.GoodsInfoBean model=items.get(position);
			// A null entry leaves the row with whatever a recycled view last displayed.
			if (model!=null){
				// A null name also leaves the previous text in place rather than clearing it.
				if (model.getGoods_name()!=null) {
					holder.order_shop_name.setText(model.getGoods_name());
				}
				holder.order_shop_price.setText(MoneyTool.getLocalMoney(model.getGoods_price()));
				holder.order_shop_size.setText(model.getGoods_color());
				// Quantity gets an x prefix, so 3 is shown as "x3".
				holder.order_shop_num.setText("x" + model.getGoods_num());
				// Same evaluate test as the click handlers: red styling marks the rows whose
				// buttons will respond.
				if(model.getEvaluate() == 0) {
					holder.enBtn.setBackgroundResource(R.drawable.btn_red_roud);
					holder.enBtn.setTextColor(Color.parseColor("#ff3b30"));
				}else{
					holder.enBtn.setBackgroundResource(R.drawable.btn_empy_gray);
					holder.enBtn.setTextColor(Color.parseColor("#777777"));
				}

				// Errors thrown while building the Glide request are caught and logged so the row
				// is still returned; both placeholder and error fall back to device_list_no_img.
				try {
					Glide.with(context).load(model.getImg())
							.asBitmap()
							.placeholder(R.mipmap.device_list_no_img)
							.error(R.mipmap.device_list_no_img).into(holder.order_shop_img);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			holder.enBtn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					final int num=(Integer) v.getTag();

					OrderDetailModel.GoodsInfoBean model=items.get(num);
					// Entries with any evaluate value other than 0 ignore the tap.
					if(model.getEvaluate() == 0) {
						Intent aboutIntent = new Intent(context, OrderEnActivity.class);
						aboutIntent.putExtra("img", model.getImg());
						aboutIntent.putExtra("goodsName", model.getGoods_name());
						aboutIntent.putExtra("goodsId", model.getGoods_id());
						aboutIntent.putExtra("orderId", orderId);
						aboutIntent.putExtra("orderSize", model.getGoods_color());
						context.startActivity(aboutIntent);
					}
				}
			});

			holder.butbtn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					final int num=(Integer) v.getTag();

					OrderDetailModel.GoodsInfoBean model=items.get(num);
					if(model.getEvaluate() == 0) {
						// Sends the entry's details string, orderId and type "6"; like enBtn, only
						// entries with evaluate 0 launch it.
						Intent aboutIntent = new Intent(context, TuiMoneyActivity.class);
						aboutIntent.putExtra("goodsDetails", model.getDetails());
						aboutIntent.putExtra("orderId", orderId);
						aboutIntent.putExtra("type", "6");
						context.startActivity(aboutIntent);
					}
				}
			});

			return convertView;
		}
	/**
	 * Holds the child views of one row, found once at inflation and reused on every rebind.
	 */
	private class ViewHolder {
		TextView order_shop_name,order_shop_price,order_shop_size,order_shop_num,order_shop_fan,order_shop_time;
		LinearLayout showL;
		ImageView order_shop_img;
		Button pay_btn,enBtn,butbtn;
	}
}
