// Stand-in for the Aliyun push SDK's MessageReceiver: no cloud delivers anything. A run calls the receiver's
// methods itself, or broadcasts an Intent with the extras "title", "summary" and "extraMap" (a JSON text), which
// onReceive hands to onNotificationOpened as the opening of that notification.
package com.alibaba.sdk.android.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.alibaba.sdk.android.push.notification.CPushMessage;

import java.util.Map;

public class MessageReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        onNotificationOpened(context, intent.getStringExtra("title"), intent.getStringExtra("summary"),
                intent.getStringExtra("extraMap"));
    }

    /** A notification arrived. */
    public void onNotification(Context context, String title, String summary, Map<String, String> extraMap) {
    }

    /** A message (not shown as a notification) arrived. */
    public void onMessage(Context context, CPushMessage message) {
    }

    /** The user opened a notification. */
    public void onNotificationOpened(Context context, String title, String summary, String extraMap) {
    }

    /** The user removed a notification. */
    public void onNotificationRemoved(Context context, String messageId) {
    }

    /** The user clicked a notification that has no action. */
    protected void onNotificationClickedWithNoAction(Context context, String title, String summary, String extraMap) {
    }
}
