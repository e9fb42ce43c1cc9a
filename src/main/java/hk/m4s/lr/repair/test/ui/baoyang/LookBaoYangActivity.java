/*
 * Shows a paged list of maintenance tasks filtered by the type and state passed in the launching
 * intent, loaded from DeviceListervice.taskByState. onResume and pull-to-refresh reset pageNum to
 * 0 and request with refreshType "1", which replaces the list. Load-more increments pageNum and
 * requests with "2", which appends. Each response, success or error, goes through onLoad to stop
 * the list's spinners. The adapter is built over the same lists instance, so the callbacks change
 * lists in place and then notify it, and state "-1" adds a scan button that opens the capture
 * screen.
 */
package hk.m4s.lr.repair.test.ui.baoyang;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import framework.common.Constant;
import framework.common.baseui.UeBaseActivity;
import framework.common.zanetwork.core.ResponseCallback;
import framework.common.zbar.CaptureActivity;
import framework.utils.SharedPreferencesUtils;

import hk.m4s.lr.repair.test.R;
import hk.m4s.lr.repair.test.model.MaintenanceInfoModel;
import hk.m4s.lr.repair.test.model.MaintenanceInfoModelResult;
import hk.m4s.lr.repair.test.service.device.DeviceListervice;
import hk.m4s.lr.repair.test.ui.adapter.LookMainListAdapter;
import hk.m4s.lr.repair.test.utils.ToastUtil;
import hk.m4s.lr.repair.test.views.InnerGridView;
import hk.m4s.lr.repair.test.views.listview.VListView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import okhttp3.Response;

import org.json.JSONObject;

public class LookBaoYangActivity extends UeBaseActivity implements VListView.IXListViewListener {

	private Context context;
	private String type = "";
	private String state = "";
	private String name = "";
	private TextView equ_titlte;
	private TextView tipsText;

	private InnerGridView innerGridView;
	private VListView vlist;
	
	private LookMainListAdapter deviceMainListAdapter;
	/**
	 * Passed to the adapter in findBaseView; the request callbacks update this same instance and
	 * then call notifyDataSetChanged.
	 */
	private List<MaintenanceInfoModel> lists = new ArrayList<>();
	
	/**
	 * Zero-based page index sent to the server; pageSize 10 is both the request size and the
	 * threshold for offering more pages.
	 */
	private int pageNum = 0;
	private int pageSize = 10;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		baseSetContentView(R.layout.activity_look_baoyang_detaile);
		context = this;
		hiddenFooter();
		showGoBackBtn();
		
		// Falls back to a fixed title when no name extra is given; the resolved name is also
		// handed to the adapter.
		name = getIntent().getStringExtra("name");
		if (name != null)
			setTitleText(name);
		else {
			name = "保养任务";
			setTitleText("保养任务");
		}
		this.type = this.getIntent().getStringExtra("type");
		state = getIntent().getStringExtra("state");
		// Only state "-1" shows the scan button; every other state hides it.
		if(state.equals("-1")) {
			getSqcan().setVisibility(View.VISIBLE);
		}else {
			getSqcan().setVisibility(View.GONE);
		}
		getSqcan().setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Hands the scanner type "6" and this screen's type as "intents", then finishes so
				// going back from the scanner does not return here.
				startActivity(new Intent(LookBaoYangActivity.this,CaptureActivity.class).putExtra("type", "6").putExtra("intents", type));
				finish();
			}
		});
		findBaseView();
	}

	/**
	 *  初始化控件
	 */
	private void findBaseView() {
		equ_titlte = (TextView) findViewById(R.id.equ_titlte);
		tipsText = (TextView) findViewById(R.id.tipsText);
		innerGridView = (InnerGridView) findViewById(R.id.innergrid);
		vlist = (VListView) findViewById(R.id.vlist);
		vlist.setXListViewListener(this);

		deviceMainListAdapter = new LookMainListAdapter(context, lists, name);
		vlist.setAdapter(deviceMainListAdapter);
	}

	/**
	 * Called at the end of every request to stop both the refresh and load-more indicators and
	 * stamp the current time as the last refresh time.
	 */
	private void onLoad() {
		vlist.stopRefresh();
		vlist.stopLoadMore();
		Date data = new Date(System.currentTimeMillis());
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
		String time = sdf.format(data);
		vlist.setRefreshTime(time);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Each return to the screen reloads from the first page, discarding any appended pages.
		pageNum = 0;
		deviceMaintenanceInfo("1");
	}

	@Override
	public void onRefresh() {
		vlist.setPullLoadEnable(true);
		pageNum = 0;
		deviceMaintenanceInfo("1");
	}

	@Override
	public void onLoadMore() {
		vlist.setPullRefreshEnable(true);
		// Advanced before the request so the new page index is sent; onError steps it back if the
		// load fails.
		pageNum++;
		deviceMaintenanceInfo("2");
	}
	
    /**
     *  保养任务
     */

    public void deviceMaintenanceInfo(final String refreshType) {
        Map<String, Object> parmas = new HashMap<>();
        // The request carries the device type, the stored token and a JSON string holding the
        // filter and paging values.
        parmas.put("device_type", Constant.device_type);
        parmas.put("token", SharedPreferencesUtils.getSharedPreferences(Constant.token, ""));
        try {
			JSONObject jsondata = new JSONObject();
            jsondata.put("type", type);
            jsondata.put("state", state);
            jsondata.put("pageNum", pageNum);
            jsondata.put("pageSize", pageSize);
            parmas.put("jsonText", jsondata.toString());
        } catch (Exception e) {
			e.printStackTrace();
		}
        DeviceListervice.taskByState(context, parmas, new ResponseCallback<MaintenanceInfoModelResult>() {
            @Override
            public void onSuccess(MaintenanceInfoModelResult accountModel) {
            	onLoad();
				if (accountModel.getList() != null ) {
					tipsText.setVisibility(View.GONE);
					// "1" replaces the rows, "2" appends after the existing ones.
					switch (refreshType) {
					case "1":
						lists.clear();
						lists.addAll(accountModel.getList());
						// A full page (10 items for pageSize 10) suggests more may follow, so
						// load-more stays enabled; a short page such as 7 items is treated as the
						// last.
						if (accountModel.getList().size() >= pageSize) {
							vlist.showFooterView();
							vlist.setPullLoadEnable(true);
						} else {
							vlist.removeFooterView();
							vlist.setPullLoadEnable(false);
						}
						break;
					case "2":
						lists.addAll(accountModel.getList());
						// In append mode only a short page changes footer state; a full page
						// leaves load-more enabled.
						if (accountModel.getList().size() < pageSize) {
							vlist.removeFooterView();
							vlist.setPullLoadEnable(false);
						}
						break;
					}
					deviceMainListAdapter.notifyDataSetChanged();
				}else{
					tipsText.setVisibility(View.VISIBLE);
					vlist.removeFooterView();
					vlist.setPullLoadEnable(false);
				}
            }

            @Override
            public void onError(Response response, int errorCode, String errorMsg, Exception e) {
            	onLoad();
            	// Undoes the increment from onLoadMore so the next load-more asks for the same
            	// page again, e.g. a failed page 2 leaves pageNum at 1.
            	if (refreshType.equals("2")) pageNum--;
            	ToastUtil.toast(context, errorMsg);
            }
        });
    }
}
