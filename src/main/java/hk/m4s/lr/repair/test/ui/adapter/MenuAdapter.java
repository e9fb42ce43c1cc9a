/*
 * Lists classification names in list_item_classifi_select rows and highlights the single row whose
 * position equals the public flag field. The highlighted row gets a transparent background and red
 * text, and every other row gets a white background and black text. flag starts at -1, which
 * matches no position, so nothing is highlighted until the caller sets it and the list redraws.
 */
package hk.m4s.lr.repair.test.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import hk.m4s.lr.repair.test.R;
import hk.m4s.lr.repair.test.model.ClassificationModel;

import java.util.ArrayList;
import java.util.List;

public class MenuAdapter extends BaseAdapter {
	List<ClassificationModel> list = new ArrayList<ClassificationModel>();
	LayoutInflater inflater;
	Context context;
	/**
	 * Position of the highlighted row, or -1 for none. It is read on each bind, so a change shows
	 * only after the list rebinds its rows.
	 */
	public int flag = -1;
	public MenuAdapter(Context context,
			List<ClassificationModel> data) {
		this.context = context;
		this.list = data;
		this.inflater = LayoutInflater.from(context);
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
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.list_item_classifi_select, parent,
					false);
			holder.tipsName = (TextView) convertView.findViewById(R.id.jiangli_name);
			holder.bgLin= (LinearLayout) convertView.findViewById(R.id.bgLay);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// position indexes straight into list; the list is the caller's own, not a copy.
		ClassificationModel model = list.get(position);
		holder.tipsName.setText(model.getName());
		// Both branches set both colours, so a recycled row never keeps an old highlight. With
		// flag 2, row 2 is red on transparent and rows 0, 1 and 3 are black on white.
		if (flag==position){
			holder.bgLin.setBackgroundColor(Color.parseColor("#00000000"));
			holder.tipsName.setTextColor(Color.parseColor("#ff3b30"));
		}else{
			holder.bgLin.setBackgroundColor(Color.parseColor("#ffffff"));
			holder.tipsName.setTextColor(Color.parseColor("#000000"));
		}
		return convertView;
	}


	public static class ViewHolder {
		TextView tipsName;
		LinearLayout bgLin;
	}
}
