/*
 * Receives JPush broadcasts and branches on the intent action. Registration actions,
 * custom-message actions and unknown actions are only logged. A received notification has its
 * title, alert and extras logged. An opened notification starts MessageActivity with the push
 * bundle, but only if the extras parse as JSON. The NotificationManager field is fetched on the
 * first broadcast and then kept on the receiver instance.
 */
package com.melvetix.xingtransport.manager;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import com.melvetix.xingtransport.ui.MessageActivity;

import org.json.JSONObject;

public class MyReceiver extends BroadcastReceiver {
    private NotificationManager notificationManager;

    @Override
    public void onReceive(Context context, Intent intent) {
        if (null == notificationManager) {
            notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        }
        // Read for every action but used only by the two notification branches.
        Bundle bundle = intent.getExtras();
        String message;
        if (JPushInterface.ACTION_REGISTRATION_ID.equals(intent.getAction())) {
            message = "JPush 用户注册成功";
        } else if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {
            message = "接受到推送下来的自定义消息";
        } else if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent.getAction())) {
            Log.d("MyReceiver", "接受到推送下来的通知");
            logNotification(context, bundle);
            return;
        } else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
            Log.d("MyReceiver", "用户点击打开了通知");
            openMessageActivity(context, bundle);
            return;
        } else {
            message = "Unhandled intent - " + intent.getAction();
        }
        Log.d("MyReceiver", message);
    }

    /**
     * Logs only; the context parameter is not used.
     */
    private void logNotification(Context context, Bundle bundle) {
        String title = bundle.getString(JPushInterface.EXTRA_NOTIFICATION_TITLE);
        String message = bundle.getString(JPushInterface.EXTRA_ALERT);
        String extras = bundle.getString(JPushInterface.EXTRA_EXTRA);
        Log.d("MyReceiver", " title : " + title);
        Log.d("MyReceiver", "message : " + message);
        Log.d("MyReceiver", "extras : " + extras);
    }

    private void openMessageActivity(Context context, Bundle bundle) {
        try {
            // Parses the extras only as a check, and the looked-up value is discarded. Extras that
            // are not valid JSON throw, log a warning and skip opening the activity.
            JSONObject extrasJson = new JSONObject(bundle.getString(JPushInterface.EXTRA_EXTRA));
            extrasJson.optString("myKey");
        } catch (Exception e) {
            Log.w("MyReceiver", "Unexpected: extras is not a valid json", e);
            return;
        }
        Intent intent = new Intent(context, MessageActivity.class);
        // Forwards the whole push bundle, so MessageActivity receives the same extras.
        intent.putExtras(bundle);
        // started from a receiver context, so a new task is required
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
