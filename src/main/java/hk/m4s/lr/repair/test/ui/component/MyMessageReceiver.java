/*
 * Handles callbacks from the Alibaba Cloud push SDK. Received notifications, pass-through
 * messages, removals and clicks with no action are only logged. When a notification is opened, its
 * extraMap string is parsed as JSON; if it has a "type" key, the value picks a target activity
 * with optional extras, which is started in a new task. For type "4" the target also depends on
 * the stored ifadmin preference.
 */
package hk.m4s.lr.repair.test.ui.component;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.alibaba.sdk.android.push.MessageReceiver;
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.alibaba.sdk.android.push.notification.CPushMessage;

import framework.common.Constant;
import framework.log.LogUtil;
import framework.utils.SharedPreferencesUtils;

import hk.m4s.lr.repair.test.ui.baoyang.MyBaoYangListActivity;
import hk.m4s.lr.repair.test.ui.equipment.DeviceRequestsActivity;
import hk.m4s.lr.repair.test.ui.equipment.MyEquipmentActivity;
import hk.m4s.lr.repair.test.ui.user.MyToolkitActivity;
import hk.m4s.lr.repair.test.ui.user.TakeToolkitActivity;
import hk.m4s.lr.repair.test.ui.user.ToolkitActivity;
import hk.m4s.lr.repair.test.ui.user.UserNoticeActivity;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 自定义接收消息的MessageReceiver继承MessageReceiver
 */


public class MyMessageReceiver extends MessageReceiver {
    /**
     * Log tag shared by every callback in this receiver.
     */
    public static final String REC_TAG = "receiver";

    @Override
    public void onNotification(Context context, String title, String summary, Map<String, String> extraMap) {
        // extraMap may be null, in which case only the empty-extras line is logged.
        if (extraMap != null) {
            for (Map.Entry<String, String > entry: extraMap.entrySet()) {
                Log.i(REC_TAG, "@Get diy param : Key=" + entry.getKey() + " , Value=" + entry.getValue());
            }
        } else {
            Log.i(REC_TAG, "@收到通知 && 自定义消息为空");
        }

        Log.i(REC_TAG, "收到一条推送通知 ： " + title );
    }

    @Override
    public void onMessage(Context context, CPushMessage cPushMessage) {
        try{
            // Any exception while reading the title is caught and logged rather than thrown.
            LogUtil.i(REC_TAG, "收到一条推送消息 ： ",cPushMessage.getTitle());
        }catch (Exception e){
            LogUtil.i(REC_TAG, "receiver" , e.toString());
        }
    }


    /**
     * 参数说明:
     * context 应用上下文
     * title 推送通知的标题
     * summary 推送消息的内容
     * extraMap 通知里额外带的kv键值对
     */
    @Override
    public void onNotificationOpened(Context context, String title, String summary, String extraMap) {
        PushServiceFactory.getCloudPushService();
        Log.i(REC_TAG, "onNotificationOpened ： " + " : " + title +" : " + summary +" : " + extraMap);
        try {
            // A null extraMap, or JSON without "type", starts nothing; malformed JSON throws
            // JSONException, which is caught below.
            if(extraMap !=null) {
                JSONObject obj = new JSONObject(extraMap);
                if (obj.has("type")) {
                    String type = obj.getString("type");
                    Intent intent;
                    // Types "1", "2", "3", "10" and "11" all open the same list screen; for
                    // example, "10" opens MyBaoYangListActivity.
                    if (type.equals("1") || type.equals("2") || type.equals("3") || type.equals("10") || type.equals("11")) {
                        intent = new Intent(context, MyBaoYangListActivity.class);
                    } else if (type.equals("9")) {
                        intent = new Intent(context, TakeToolkitActivity.class);
                        intent.putExtra("type", "2");
                        intent.putExtra("title", "借用工具");
                    } else if (type.equals("6")) {
                        intent = new Intent(context, MyEquipmentActivity.class);
                    }else if (type.equals("4")) {
                        // An ifadmin value of "2" opens MyToolkitActivity, and any other value
                        // opens ToolkitActivity; both get type "1" and the same title.
                        if (SharedPreferencesUtils.getSharedPreferences(Constant.ifadmin, "").equals("2")) {
                            intent = new Intent(context, MyToolkitActivity.class);
                        } else {
                            intent = new Intent(context, ToolkitActivity.class);
                        }
                        intent.putExtra("type", "1");
                        intent.putExtra("title", "我的工具箱");
                    } else if (type.equals("12")) {
                        intent = new Intent(context, DeviceRequestsActivity.class);
                    } else {
                        intent = new Intent(context, UserNoticeActivity.class);
                        intent.putExtra("title", "系统消息");
                    }

                    // A receiver's context is not an Activity, and starting an activity from such
                    // a context requires FLAG_ACTIVITY_NEW_TASK.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    if(intent != null) {
                        context.startActivity(intent);
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onNotificationRemoved(Context context, String messageId) {
        // Removal is only logged; no state is kept.
        Log.i(REC_TAG, "onNotificationRemoved ： " + messageId);
    }

    @Override
    protected void onNotificationClickedWithNoAction(Context context, String title, String summary, String extraMap) {
        // Clicks on notifications that have no action are only logged and open nothing.
        Log.i(REC_TAG, "onNotificationClickedWithNoAction ： " + " : " + title + " : " + summary +" : " + extraMap);
    }

}
