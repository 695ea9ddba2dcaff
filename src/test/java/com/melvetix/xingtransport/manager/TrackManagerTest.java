/*
 * Logs in with the xingtransport Screens helpers and checks that reaching the order list starts
 * location tracking. The checks are the debug messages under the tag read by logs(), a terminal
 * query answered with an existing terminal, and the text of a posted notification. A second
 * startTrack for the same account must add two messages saying the service and the gathering are
 * already running.
 */
package com.melvetix.xingtransport.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import com.amap.api.track.query.model.QueryTerminalRequest;
import com.amap.api.track.query.model.QueryTerminalResponse;
import com.melvetix.common.util.TrackListener;
import com.melvetix.xingtransport.TransportApp;
import com.melvetix.xingtransport.ui.Screens;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class TrackManagerTest {

    @Test
    public void firstOrderListAddsTheDriversTerminalAndStartsTrackAndGather() {
        Screens.backend();
        Screens.login();
        // Waits until the second of the two start messages appears before comparing the whole
        // list.
        Screens.waitFor(() -> logs().contains("定位采集开启成功"));
        assertEquals("[启动服务成功, 定位采集开启成功]", logs().toString());
        // The response is kept in a one-element array so the anonymous listener can set it and the
        // wait can read it.
        QueryTerminalResponse[] terminal = new QueryTerminalResponse[1];
        TransportApp.trackClient.queryTerminal(new QueryTerminalRequest(19750L, "13800000001"), new TrackListener() {
            @Override
            public void onQueryTerminalCallback(QueryTerminalResponse response) {
                terminal[0] = response;
            }
        });
        Screens.waitFor(() -> terminal[0] != null);
        assertTrue(terminal[0].isTerminalExist());
        Notification running = shadowOf((NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications().get(0);
        assertEquals("星享智获取定位中", shadowOf(running).getContentText().toString());

        // started again, the terminal is found, and the service and gathering are already running
        TrackManager.getInstance().startTrack("13800000001");
        // Four debug messages means the second start has added its two.
        Screens.waitFor(() -> logs().size() == 4);
        assertEquals("[启动服务成功, 定位采集开启成功, 服务已经启动, 定位采集已经开启]", logs().toString());
    }

    /**
     * Only DEBUG entries are kept, in log order, so other levels under the same tag do not change
     * the compared lists.
     */
    private static List<String> logs() {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("高德")) {
            if (item.type == android.util.Log.DEBUG) {
                messages.add(item.msg);
            }
        }
        return messages;
    }
}
