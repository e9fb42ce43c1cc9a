/*
 * Builds the rows of CollectingGoodsActivity's awaiting-receipt screen from
 * list_item_my_waite_money. Each bind sets fixed status and button labels and gives the nested
 * InnerListView a new ItemCollectingGoodsAdapter over orderGoodsList. It also tags three click
 * targets with the row position. The header opens LookUnprocessedOrderActivity with statuts "3",
 * the left button opens OrderSmSActivity and the right one opens OrderSucessActivity, both with
 * type "0". getCount reports two rows and does not read items.
 */
package hk.m4s.lr.repair.test.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import hk.m4s.lr.repair.test.R;
import hk.m4s.lr.repair.test.model.MyOrderModel;
import hk.m4s.lr.repair.test.model.MyWaiteOrderModel;
import hk.m4s.lr.repair.test.ui.user.CollectingGoodsActivity;
import hk.m4s.lr.repair.test.ui.user.LookUnprocessedOrderActivity;
import hk.m4s.lr.repair.test.ui.user.OrderSmSActivity;
import hk.m4s.lr.repair.test.ui.user.OrderSucessActivity;
import hk.m4s.lr.repair.test.views.listview.InnerListView;

import java.util.List;

public class MyCollectingGoodsAdapter extends BaseAdapter {
	/**
	 * Typed as the activity itself. It is used both to inflate rows and to start every launched
	 * activity.
	 */
	private CollectingGoodsActivity context;
	public List<MyOrderModel.ListBean> items;

	public MyCollectingGoodsAdapter( CollectingGoodsActivity context, List<MyOrderModel.ListBean> items){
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
	int selectNums=0;
	/**
	 * Replaced on every getView call, so it refers only to the nested adapter of the most recently
	 * bound row.
	 */
	private ItemCollectingGoodsAdapter adapter;
	private List<MyWaiteOrderModel> orderGoodsList;

	@SuppressLint("InflateParams") @Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Only a freshly inflated row gets a new ViewHolder; a recycled row reuses the one in its
		// tag.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.list_item_my_waite_money, null);
			ViewHolder holder=new ViewHolder();
			holder.order_shop_time=(TextView) convertView.findViewById(R.id.order_shop_time);
			holder.order_shop_totlaprice= (TextView) convertView.findViewById(R.id.order_shop_totlaprice);
			holder.cancle_order= (Button) convertView.findViewById(R.id.cancle_order);
			holder.pay_btn= (Button) convertView.findViewById(R.id.pay_btn);
			holder.header= (RelativeLayout) convertView.findViewById(R.id.header);
			holder.itemList= (InnerListView) convertView.findViewById(R.id.itemList);
			holder.order_shop_state= (TextView) convertView.findViewById(R.id.order_shop_state);
			convertView.setTag(holder);
		}
		ViewHolder holder = (ViewHolder) convertView.getTag();
		holder.cancle_order.setTag(position);
		holder.pay_btn.setTag(position);
		holder.header.setTag(position);
		// Visibility and the three labels are reapplied on every bind, so a recycled row is reset
		// no matter what it showed before. The labels are shipped-awaiting-receipt for the status,
		// view logistics on the left button and confirm receipt on the right one.
		holder.cancle_order.setVisibility(View.VISIBLE);
		holder.header.setVisibility(View.VISIBLE);
		holder.order_shop_state.setText("已发货待收货");
		holder.cancle_order.setText("查看物流");
		holder.pay_btn.setText("确认收货");
		// A new nested adapter is made on each bind, so the inner list is rebuilt every time the
		// row scrolls into view.
		adapter=new ItemCollectingGoodsAdapter(context,orderGoodsList);
		holder.itemList.setAdapter(adapter);

		holder.header.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				final int num=(Integer) v.getTag();
				Intent aboutIntent = new Intent(context, LookUnprocessedOrderActivity.class);
				// The intent carries only this status value and no order data, so every header
				// opens the same screen.
				aboutIntent.putExtra("statuts","3");
				context.startActivity(aboutIntent);
			}
		});

		holder.cancle_order.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				int num=(Integer) v.getTag();
				Intent intent = new Intent(context, OrderSmSActivity.class);
				// Both buttons put only type "0" into their intents; no data from the tapped row
				// is passed.
				intent.putExtra("type","0");
				context.startActivity(intent);
			}
		});

		holder.pay_btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				int num=(Integer) v.getTag();
				Intent intent = new Intent(context, OrderSucessActivity.class);
				intent.putExtra("type","0");
				context.startActivity(intent);
			}
		});
		return convertView;
	}
	/**
	 * Child views of one row, looked up once at inflation and reused on each rebind.
	 */
	private class ViewHolder {
		TextView order_shop_time,order_shop_totlaprice;
		TextView order_shop_state;
		InnerListView itemList;
		Button cancle_order,pay_btn;
		private RelativeLayout header;
	}
}
