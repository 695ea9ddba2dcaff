/*
 * Sends the push library's broadcasts to the app's own package and checks how the receiver
 * responds. An opened notification with JSON extras starts MessageActivity in a new task, carrying
 * the extras. Invalid JSON, a received notification, a custom message and a registration start no
 * activity. The receiver's messages under tag MyReceiver are compared in order as one string
 * joined with '|'.
 */
package com.melvetix.xingtransport.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.melvetix.xingtransport.ui.MessageActivity;

import cn.jpush.android.api.JPushInterface;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class MyReceiverTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void openedNotificationWithJsonExtrasOpensMessagesInANewTask() {
        push(JPushInterface.ACTION_NOTIFICATION_OPENED, "{\"myKey\":\"YS1001\"}");
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(MessageActivity.class.getName(), started.getComponent().getClassName());
        assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        assertEquals("{\"myKey\":\"YS1001\"}", started.getStringExtra(JPushInterface.EXTRA_EXTRA));

        push(JPushInterface.ACTION_NOTIFICATION_OPENED, "not json");
        push(JPushInterface.ACTION_NOTIFICATION_RECEIVED, "{}");
        push(JPushInterface.ACTION_MESSAGE_RECEIVED, "{}");
        push(JPushInterface.ACTION_REGISTRATION_ID, null);
        // getNextStartedActivity already consumed the first intent, so null here means none of the
        // four later broadcasts started an activity.
        assertNull(shadowOf(app).getNextStartedActivity());
        StringBuilder log = new StringBuilder();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("MyReceiver")) {
            log.append(item.msg).append('|');
        }
        // Five broadcasts give nine entries: two for the two opened-notification broadcasts, one
        // error for the invalid JSON, four for the received notification (a header, then title,
        // message and extras), and one each for the custom message and the registration.
        assertEquals("用户点击打开了通知|用户点击打开了通知|Unexpected: extras is not a valid json|接受到推送下来的通知|"
                + " title : 新运输单|message : 运输单YS1001待确认|extras : {}|接受到推送下来的自定义消息|JPush 用户注册成功|", log.toString());
    }

    /** The push service's broadcast to this app. */
    private void push(String action, String extras) {
        // The category and the package are both the app's own package name, and title and alert
        // are the same for every action.
        Intent intent = new Intent(action).addCategory(app.getPackageName()).setPackage(app.getPackageName())
                .putExtra(JPushInterface.EXTRA_NOTIFICATION_TITLE, "新运输单")
                .putExtra(JPushInterface.EXTRA_ALERT, "运输单YS1001待确认");
        if (extras != null) {
            intent.putExtra(JPushInterface.EXTRA_EXTRA, extras);
        }
        app.sendBroadcast(intent);
        // Delivery runs on the main looper, so it is idled before the next broadcast or check.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
