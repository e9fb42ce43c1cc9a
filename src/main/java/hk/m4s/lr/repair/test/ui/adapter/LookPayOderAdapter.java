/*
 * Inflates list_item_look_order rows and keeps each row's child views in a ViewHolder set as the
 * row tag, so a recycled row skips the findViewById lookups. getView writes no text or image, so
 * each row shows the layout as inflated. getCount reports two rows and does not read items.
 */
package hk.m4s.lr.repair.test.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import hk.m4s.lr.repair.test.R;
import hk.m4s.lr.repair.test.model.OrderDetailModel;

import java.util.List;

public class LookPayOderAdapter extends BaseAdapter {
	private Context context;
	public List<OrderDetailModel.GoodsInfoBean> items;

	public LookPayOderAdapter(Context context, List<OrderDetailModel.GoodsInfoBean> items){
		this.context = context;
		this.items = items;
	}

	@Override
	public int getCount() {
		return 2;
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
		if (convertView == null) {
			// Inflated with a null parent, so the layout parameters declared on the row's root are
			// not applied by the list.
			convertView = LayoutInflater.from(context).inflate(R.layout.list_item_look_order, null);
			ViewHolder holder=new ViewHolder();
			holder.order_shop_name=(TextView) convertView.findViewById(R.id.order_shop_name);
			holder.order_shop_price= (TextView) convertView.findViewById(R.id.order_shop_price);
			holder.order_shop_size= (TextView) convertView.findViewById(R.id.order_shop_size);
			holder.order_shop_num= (TextView) convertView.findViewById(R.id.order_shop_num);
			holder.order_shop_fan= (TextView) convertView.findViewById(R.id.order_shop_fan);
			holder.order_shop_img= (ImageView) convertView.findViewById(R.id.order_shop_img);
			holder.showL= (LinearLayout) convertView.findViewById(R.id.showL);
			// The holder is only stored here; later calls read it back from the tag without
			// binding anything to it.
			convertView.setTag(holder);
		} else {
			ViewHolder holder = (ViewHolder) convertView.getTag();
		}

		return convertView;
	}

	/**
	 * Child views of one row, looked up once when the row is inflated.
	 */
	private class ViewHolder {
		TextView order_shop_name,order_shop_price,order_shop_size,order_shop_num,order_shop_fan,order_shop_time;
		LinearLayout showL;
		ImageView order_shop_img;
		Button pay_btn;
	}
}
