/*
 * Shows push-notification settings as rows, each with a name and an on/off button drawn from its
 * PushModel state. Tapping a button flips that model's state between 1 and -1 in the shared list
 * and sends the new state to the server through userPushSetUpdate. It then calls
 * notifyDataSetChanged so getView redraws the button from the changed model. The constructor keeps
 * the caller's list object, so the caller sees the same state changes.
 */
package hk.m4s.lr.repair.test.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import framework.common.Constant;
import framework.common.zanetwork.core.ResponseCallback;
import framework.utils.SharedPreferencesUtils;

import hk.m4s.lr.repair.test.R;
import hk.m4s.lr.repair.test.model.PushModel;
import hk.m4s.lr.repair.test.service.notice.NoticeService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class PushListAdapter extends BaseAdapter {
    Context context;
    LayoutInflater inflater;
    /**
     * The constructor argument replaces this initial list; getCount and getView read it directly,
     * so it must not be null.
     */
    List<PushModel> list = new ArrayList<>();

    public PushListAdapter(Context context, List<PushModel> list) {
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
        // Rows are recycled: the holder is built once per inflated view and stored in its tag, so
        // later binds reuse the found views instead of looking them up again.
        ViewHolder holder = null;
        if (view == null) {
            holder = new ViewHolder();
            view = inflater.inflate(R.layout.list_item_push, viewGroup, false);
            holder.push_name = (TextView) view.findViewById(R.id.push_name);
            holder.push_on = (Button) view.findViewById(R.id.push_on);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        // The click handler reads the row index back from this tag, so the tag has to be set on
        // every bind, because recycled views move to new positions.
        holder.push_on.setTag(i);
        final PushModel pushModel = list.get(i);
        try {
            holder.push_name.setText(pushModel.getName());
            // Only state 1 shows the "yes" icon; any other value, including the -1 set by a tap,
            // shows the "no" icon.
            if (pushModel.getState() == 1) {
                holder.push_on.setBackgroundResource(R.mipmap.set_ico_yes);
            } else {
                holder.push_on.setBackgroundResource(R.mipmap.set_ico_no);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        holder.push_on.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int num = (int) v.getTag();
                PushModel pushModel = list.get(num);
                // Toggle rule: 1 becomes -1, and any other value becomes 1. For example, a row at
                // 0 goes to 1 on the first tap, then -1, then 1 again.
                if (pushModel.getState() == 1) {
                    pushModel.setState(-1);
                } else {
                    pushModel.setState(1);
                }
                list.set(num, pushModel);
                // The request carries the state already changed above, and the row is redrawn
                // right after without waiting for the server reply.
                userPushSetUpdate(list.get(num).getId(), list.get(num).getState());
                notifyDataSetChanged();
            }
        });
        return view;
    }

    /**
     * 打开或关闭推送
     *
     */
    public void userPushSetUpdate(int id, int state) {
        try {
            // Device type and the stored login token go in as plain entries, while id and state
            // are packed into a JSON string under jsonText. The token falls back to an empty
            // string when none is stored.
            Map<String, Object> parmas = new HashMap<>();
            parmas.put("device_type", Constant.device_type);
            parmas.put("token", SharedPreferencesUtils.getSharedPreferences(Constant.token, ""));
            JSONObject jsondata = new JSONObject();
            jsondata.put("id", id);
            jsondata.put("state", state);
            parmas.put("jsonText", jsondata.toString());
            // Neither callback touches the model, so the row keeps the state set by the tap
            // whatever the server answers.
            NoticeService.userPushSetUpdate(context, parmas, new ResponseCallback<Map>() {
                @Override
                public void onSuccess(Map deviceModelResult) {

                }

                @Override
                public void onError(Response response, int code, String msg, Exception e) {

                }
            });
        } catch (JSONException e) {
            // A JSONException from put is only printed, and in that case no request is sent.
            e.printStackTrace();
        }
    }

    /**
     * Keeps the row's name label and toggle button so that getView can bind a recycled row without
     * lookups.
     */
    public static class ViewHolder {
        TextView push_name;
        Button push_on;
    }
}
