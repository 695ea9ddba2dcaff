/*
 * Starts Amap track collection for a named terminal. startTrack queries the terminal under service
 * id 19750, and if it is not found, creates it first. In both cases it builds a TrackParam with
 * the tid and starts the service with trackCallback. When the service reports started or already
 * running, trackCallback starts location gathering, so collection begins in two callback-driven
 * steps. On Android O and above a notification from buildNotification is attached. init must run
 * first, because buildNotification uses the stored application context.
 */
package com.melvetix.xingtransport.manager;

import android.annotation.TargetApi;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.Log;

import com.amap.api.track.ErrorCode;
import com.amap.api.track.OnTrackLifecycleListener;
import com.amap.api.track.TrackParam;
import com.amap.api.track.query.model.AddTerminalRequest;
import com.amap.api.track.query.model.AddTerminalResponse;
import com.amap.api.track.query.model.QueryTerminalRequest;
import com.amap.api.track.query.model.QueryTerminalResponse;
import com.belvalin.android.library.basic.BaseApplication;
import com.belvalin.android.library.basic.core.BaseManager;
import com.melvetix.common.util.NoopTrackListener;
import com.melvetix.common.util.TrackListener;
import com.melvetix.xingtransport.R;
import com.melvetix.xingtransport.TransportApp;
import com.melvetix.xingtransport.ui.MainActivity;

public class TrackManager extends BaseManager {
    public static TrackManager getInstance() {
        // The cast fails if the manager registered under this key is not a TrackManager.
        return (TrackManager) TransportApp.getInstance().getManager("track_manager_key");
    }

    /**
     * Application context set by init; null until init runs.
     */
    public Context context;
    /**
     * Tid of the terminal most recently found or created; overwritten by each successful lookup or
     * creation.
     */
    private long terminalId;

    @Override
    public void init(BaseApplication application) {
        context = application;
    }

    //定义轨迹回调
    public OnTrackLifecycleListener trackCallback = new NoopTrackListener() {
        /**
         * 绑定服务的回调
         */
        @Override
        public void onBindServiceCallback(int errorCode, String errorMessage) {
            // Only logs the binding result; no other action depends on it.
            Log.w("高德", "onBindServiceCallback, status: " + errorCode +
                    ", msg: " + errorMessage);
        }

        /**
         * 停止定位采集的回调函数
         */
        @Override
        public void onStopGatherCallback(int errorCode, String errorMessage) {
            // 2013 is treated as success here; any other code is logged as an error.
            if (errorCode == 2013) {
                Log.d("高德", "定位采集停止成功");
            } else {
                Log.w("高德", "error onStopGatherCallback, status: " + errorCode +
                        ", msg: " + errorMessage);
            }
        }

        /**
         * 停止服务的回调函数
         */
        @Override
        public void onStopTrackCallback(int errorCode, String errorMessage) {
            // 2014 passes silently as success; every other code is logged.
            if (errorCode != 2014) {
                Log.w("高德", "error onStopTrackCallback, status: " + errorCode +
                        ", msg: " + errorMessage);
            }
        }

        /**
         * 开启服务的回调函数
         */
        @Override
        public void onStartTrackCallback(int errorCode, String errorMessage) {
            String message;
            // 2006 is accepted as success alongside the named success constant.
            if (errorCode == ErrorCode.TrackListen.START_TRACK_SUCEE || errorCode == 2006) {
                message = "启动服务成功";
            } else if (errorCode == ErrorCode.TrackListen.START_TRACK_ALREADY_STARTED) {
                message = "服务已经启动";
            } else {
                Log.w("高德", "error onStartTrackCallback, status: " + errorCode +
                        ", msg: " + errorMessage);
                return;
            }
            Log.d("高德", message);
            // Gathering is requested only once the service is up, including when it was already
            // running; failure codes return before this.
            TransportApp.trackClient.startGather(trackCallback);
        }

        /**
         * 定位采集开启的回调
         */
        @Override
        public void onStartGatherCallback(int errorCode, String errorMessage) {
            String message;
            // Only logs the outcome; a failed gather start is not retried.
            if (errorCode == ErrorCode.TrackListen.START_GATHER_SUCEE) {
                message = "定位采集开启成功";
            } else if (errorCode == ErrorCode.TrackListen.START_GATHER_ALREADY_STARTED) {
                message = "定位采集已经开启";
            } else {
                Log.w("高德", "error onStartGatherCallback, status: " + errorCode +
                        ", msg: " + errorMessage);
                return;
            }
            Log.d("高德", message);
        }
    };

    public void startTrack(String terminalName) {
        // The lookup is asynchronous, so this method returns before tracking starts. The same
        // service id 19750 is passed to AddTerminalRequest and TrackParam below.
        TransportApp.trackClient.queryTerminal(new QueryTerminalRequest(19750L, terminalName), new TrackListener() {
            @Override
            public void onQueryTerminalCallback(QueryTerminalResponse response) {
                // response里包含了终端查询的结果
                if (response.isSuccess()) {
                    if (response.isTerminalExist()) {
                        terminalId = response.getTid();
                        TrackParam trackParam = new TrackParam(19750L, terminalId);
                        // The notification is attached only from Android O up; older versions
                        // start tracking without one.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            trackParam.setNotification(buildNotification());
                        }
                        TransportApp.trackClient.startTrack(trackParam, trackCallback);
                    } else {
                        // 先注册终端，再启动轨迹服务
                        TransportApp.trackClient.addTerminal(new AddTerminalRequest(terminalName, 19750L), new TrackListener() {
                            @Override
                            public void onCreateTerminalCallback(AddTerminalResponse response) {
                                // If the terminal cannot be created, only a log line results and
                                // tracking does not start.
                                if (response.isSuccess()) {
                                    terminalId = response.getTid();
                                    TrackParam trackParam = new TrackParam(19750L, terminalId);
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                        trackParam.setNotification(buildNotification());
                                    }
                                    TransportApp.trackClient.startTrack(trackParam, trackCallback);
                                } else {
                                    Log.d("高德", "网络请求失败");
                                }
                            }
                        });
                    }
                } else {
                    // A failed query, like a failed creation, only logs, and tracking stays off.
                    Log.d("高德", "网络请求失败");
                }
            }
        });

    }

    /**
     * Builds the ongoing notification for the track service; tapping it brings MainActivity
     * forward.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public Notification buildNotification() {
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The channel is created on each call; creating it again with the same id does not add
            // a second channel.
            String CHANNEL_ID = "CHANNEL_ID_SERVICE_RUNNING";
            NotificationChannel notificationChannel = new NotificationChannel(CHANNEL_ID,
                    "app service", NotificationManager.IMPORTANCE_LOW);
            ((NotificationManager) context.
                    getSystemService(Context.NOTIFICATION_SERVICE)).createNotificationChannel(notificationChannel);
            builder = new Notification.Builder(context, CHANNEL_ID);
        } else {
            builder = new Notification.Builder(context);
        }
        Intent nfIntent = new Intent(context, MainActivity.class);
        // CLEAR_TOP with SINGLE_TOP reuses an existing MainActivity and closes the activities
        // above it, rather than stacking a new one.
        nfIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        builder.setContentIntent(PendingIntent.getActivity(context, 0, nfIntent, 0)) // 设置PendingIntent
                .setSmallIcon(R.mipmap.ic_launcher) // 设置状态栏内的小图标
                .setContentText("星享智获取定位中"); // 设置上下文内容
        return builder.build(); // 获取Notification
    }
}
