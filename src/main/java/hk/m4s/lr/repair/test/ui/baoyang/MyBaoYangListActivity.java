/*
 * Shows a paged list of work items loaded from DeviceListervice.centerCheckMainList, sending only
 * paging values with the stored token. Pull-to-refresh resets pageNum to 0 and loads with
 * refreshType "1" to replace the rows. Load-more increments pageNum and loads with "2" to append.
 * onResume also loads with "1" but keeps the current pageNum. Each response first runs onLoad to
 * stop the list indicators, and errors show the hint text instead of a message.
 */
package hk.m4s.lr.repair.test.ui.baoyang;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import framework.common.Constant;
import framework.common.baseui.UeBaseActivity;
import framework.common.zanetwork.core.ResponseCallback;
import framework.utils.SharedPreferencesUtils;

import hk.m4s.lr.repair.test.R;
import hk.m4s.lr.repair.test.model.CenterCheckMainModel;
import hk.m4s.lr.repair.test.model.CenterMainModelResult;
import hk.m4s.lr.repair.test.service.device.DeviceListervice;
import hk.m4s.lr.repair.test.ui.adapter.BaoYangListAdapter;
import hk.m4s.lr.repair.test.views.listview.VListView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class MyBaoYangListActivity extends UeBaseActivity implements VListView.IXListViewListener{

	private Context context;
	private VListView vlist;
	private TextView tipsText;
	private BaoYangListAdapter baoYangListAdapter;
	
	/**
	 * The adapter's backing list; responses clear or extend this same instance before
	 * notifyDataSetChanged.
	 */
	private List<CenterCheckMainModel> list = new ArrayList<>();
	
	/**
	 * Zero-based page number; pageSize 10 is both the request size and the threshold for offering
	 * more pages.
	 */
	private int pageNum = 0;
	private int pageSize = 10;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		baseSetContentView(R.layout.acyivity_baoyang_list);
		context = this;
		hiddenFooter();
		showGoBackBtn();
		
		setTitleText("工作任务");
		findBaseView();
	}
	
	private void findBaseView() {
		vlist = (VListView) findViewById(R.id.vlist);
		tipsText = (TextView) findViewById(R.id.tipsText);
		vlist.setXListViewListener(this);
		
		baoYangListAdapter = new BaoYangListAdapter(context, list);
		vlist.setAdapter(baoYangListAdapter);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Replaces the rows on each resume, requesting the page at the current pageNum, which is 0
		// until load-more runs.
		getData("1");
	}
	
	/**
	 * Stops the refresh and load-more spinners and records the current time as the last refresh
	 * time.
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
	public void onRefresh() {
		vlist.setPullLoadEnable(true);
		pageNum = 0;
		getData("1");
	}

	@Override
	public void onLoadMore() {
		vlist.setPullRefreshEnable(true);
		// Moved forward before getData reads it; onError moves it back on failure.
		pageNum++;
		getData("2");
	}
	
    /**
     *  盘点列表
     */

    public void getData(final String refreshType) {
        Map<String, Object> parmas = new HashMap<>();
        parmas.put("device_type", Constant.device_type);
        parmas.put("token", SharedPreferencesUtils.getSharedPreferences(Constant.token, ""));
        try {
        	JSONObject jsondata = new JSONObject();
            // Only paging is sent, unlike the task lists above, which also pass type and state.
            jsondata.put("pageNum", pageNum);
            jsondata.put("pageSize", pageSize);
            parmas.put("jsonText", jsondata.toString());
        } catch (JSONException e) { }
        DeviceListervice.centerCheckMainList(context, parmas, new ResponseCallback<CenterMainModelResult>() {
            @Override
            public void onSuccess(CenterMainModelResult deviceModelResult) {
            	onLoad();
        		if(deviceModelResult.getList() != null) {
        			tipsText.setVisibility(View.GONE);
        			switch (refreshType) {
					case "1":
						list.clear();
						list.addAll(deviceModelResult.getList());
						// Fewer than 10 rows means the last page, so the footer goes and load-more
						// stops; 10 rows keep it.
						if(deviceModelResult.getList().size() < pageSize){
	    	    			vlist.removeFooterView();
	    	    			vlist.setPullLoadEnable(false);
	    	    		}else{
	    	    			vlist.showFooterView();
	    	    			vlist.setPullLoadEnable(true);
	    	    		}
						break;
					case "2":
						list.addAll(deviceModelResult.getList());
						// An appended short page, e.g. 3 rows, ends paging; a full page leaves
						// load-more on.
						if(deviceModelResult.getList().size() < pageSize){
	    	    			vlist.removeFooterView();
	    	    			vlist.setPullLoadEnable(false);
	    	    		}
						break;
					}
    	    		baoYangListAdapter.notifyDataSetChanged();
        		}else {
        			// A null list only shows the hint; rows already loaded and the footer stay as
        			// they were.
        			tipsText.setVisibility(View.VISIBLE);
			    }
            }

            @Override
            public void onError(Response response, int errorCode, String errorMsg, Exception e) {
	            onLoad();
	            // Reverts the load-more increment so a retry fetches the same page, then shows the
	            // hint text.
	            if (refreshType.equals("2")) pageNum--;
	            tipsText.setVisibility(View.VISIBLE);
            }
        });

    }

}
