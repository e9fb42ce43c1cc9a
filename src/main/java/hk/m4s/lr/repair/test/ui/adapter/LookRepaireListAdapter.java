/*
 * Shows repair records in list_look_repaire rows, one for each MaintenanceInfoModel in the list
 * given to the constructor. Each row shows device name, begin time, client name and workbay. The
 * record's description goes into the equ_finishtime view. Child views are found once per inflated
 * row and kept in a ViewHolder set as the row tag, so recycled rows skip the lookups.
 */
package hk.m4s.lr.repair.test.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import hk.m4s.lr.repair.test.R;
import hk.m4s.lr.repair.test.model.MaintenanceInfoModel;
import hk.m4s.lr.repair.test.model.projectModle;

import java.util.ArrayList;
import java.util.List;

public class LookRepaireListAdapter extends BaseAdapter {
	List<projectModle> items;
	PartslAdapter adapter;
	List<MaintenanceInfoModel> list = new ArrayList<MaintenanceInfoModel>();
	LayoutInflater inflater;
	Context context;

	public LookRepaireListAdapter(Context context,
								  List<MaintenanceInfoModel> data) {
		this.context = context;
		// The caller's list is kept, not copied, so getCount and getView see any later changes
		// made to it.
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
		// Inflating with the parent but attachToRoot false applies the row root's layout
		// parameters without adding the row to the list itself.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.list_look_repaire, parent,
					false);
			holder.device_name = (TextView) convertView
					.findViewById(R.id.equ_titlte);
			holder.tipsName = (TextView) convertView.findViewById(R.id.tipsName);
			holder.finishtimeLayout = (LinearLayout) convertView.findViewById(R.id.finishtimeLayout);
			holder.equ_name = (TextView) convertView.findViewById(R.id.equ_name);
			holder.equ_statime = (TextView) convertView.findViewById(R.id.equ_statime);
			holder.equ_finishtime = (TextView) convertView.findViewById(R.id.equ_finishtime);
			holder.equ_work = (TextView) convertView.findViewById(R.id.equ_work);
			convertView.setTag(holder);
		} else {
			// A recycled row reuses its holder; every text view written below is overwritten, so
			// no old record's values remain.
			holder = (ViewHolder) convertView.getTag();
		}
		// position indexes straight into list, so it must be below getCount().
		MaintenanceInfoModel infoModel = list.get(position);
		holder.device_name.setText(infoModel.getDeviceName());
		// This view shows the description, not an end time, and finishtimeLayout is never toggled,
		// so it keeps its visibility from the layout.
		holder.equ_finishtime.setText(infoModel.getDescription());
		holder.equ_statime.setText(infoModel.getBeginTime());
		holder.equ_name.setText(infoModel.getUseClientName());
		holder.equ_work.setText(infoModel.getWorkbay());
        return convertView;
	}

	/**
	 * Child views of one row, filled once at inflation.
	 */
	public static class ViewHolder {
		RelativeLayout nby_types;
		TextView tipsName;
		TextView device_name;
		ImageView up;
		LinearLayout finishtimeLayout;
		TextView equ_statime;
		TextView equ_finishtime;
		TextView equ_name;
		TextView equ_work;
	}
}
