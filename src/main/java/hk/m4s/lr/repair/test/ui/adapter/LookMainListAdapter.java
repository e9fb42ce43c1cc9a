/*
 * Shows maintenance records in list_look_maintance rows: device name, start time, client name,
 * workbay, an optional finish time and one caption shared by all rows. Each record's project field
 * is parsed as a JSON array, and the name of each object becomes a projectModle with state "1".
 * These are shown through a PartslAdapter in the row's nested InnerGridView. The items and adapter
 * fields are replaced on every getView call, so they hold only the most recently bound row's data.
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
import hk.m4s.lr.repair.test.views.InnerGridView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class LookMainListAdapter extends BaseAdapter {
	List<projectModle> items;
	PartslAdapter adapter;
	List<MaintenanceInfoModel> list = new ArrayList<MaintenanceInfoModel>();
	LayoutInflater inflater;
	Context context;
	public String name;

	/**
	 * The data list is kept, not copied, and name may be null.
	 */
	public LookMainListAdapter(Context context,
							   List<MaintenanceInfoModel> data, String name) {
		this.context = context;
		this.list = data;
		this.name = name;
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
			convertView = inflater.inflate(R.layout.list_look_maintance, parent,
					false);
			holder.device_name = (TextView) convertView
					.findViewById(R.id.equ_titlte);
			holder.tipsName = (TextView) convertView.findViewById(R.id.tipsName);
			holder.select_device = (InnerGridView) convertView
					.findViewById(R.id.innergrid);
			holder.finishtimeLayout = (LinearLayout) convertView.findViewById(R.id.finishtimeLayout);
			holder.equ_name = (TextView) convertView.findViewById(R.id.equ_name);
			holder.equ_statime = (TextView) convertView.findViewById(R.id.equ_statime);
			holder.equ_finishtime = (TextView) convertView.findViewById(R.id.equ_finishtime);
			holder.equ_work = (TextView) convertView.findViewById(R.id.equ_work);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		MaintenanceInfoModel infoModel = list.get(position);
		holder.device_name.setText(infoModel.getDeviceName());
		// A null end time hides the whole finish-time layout. Both branches set the visibility, so
		// a recycled row never keeps the previous record's state.
		if (infoModel.getEndTime()!=null){
			holder.finishtimeLayout.setVisibility(View.VISIBLE);
			holder.equ_finishtime.setText(infoModel.getEndTime());
		} else {
			holder.finishtimeLayout.setVisibility(View.GONE);
		}
		holder.equ_statime.setText(infoModel.getBeginTime());
		holder.equ_name.setText(infoModel.getUseClientName());
		holder.equ_work.setText(infoModel.getWorkbay());
		// A null caption leaves the layout's own tipsName text unchanged.
		if (name != null) {
			holder.tipsName.setText(name);
		}
		// The grid is cleared first, so a record with no project, or one whose JSON fails to
		// parse, shows no parts instead of a recycled row's parts.
		holder.select_device.setAdapter(null);
		try {
			if (infoModel.getProject()!=null) {
				items = new ArrayList<projectModle>();
				JSONArray obj = new JSONArray(infoModel.getProject());
				for (int i = 0; i < obj.length(); i++) {
					projectModle modle = new projectModle();
					// For project [{"name":"Filter"},{"name":"Belt"}] this yields two entries,
					// Filter and Belt. An object without "name" throws, the catch below logs it,
					// and the grid stays empty.
					modle.setName(obj.getJSONObject(i).get("name").toString());
					modle.setState("1");
					items.add(modle);
				}
				adapter = new PartslAdapter(context, items);
				holder.select_device.setAdapter(adapter);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

        return convertView;
	}

	public static class ViewHolder {
		RelativeLayout nby_types;
		TextView tipsName;
		TextView device_name;
		InnerGridView select_device;
		ImageView up;
		LinearLayout finishtimeLayout;
		TextView equ_statime;
		TextView equ_finishtime;
		TextView equ_name;
		TextView equ_work;
	}
}
