// Stand-in for the AMap track SDK (猎鹰, com.amap.api.track.AMapTrackClient): terminals and history go
// to an in-memory track server; startTrack/startGather answer with the SDK's callback codes; while
// gathering, the device location (the framework LocationManager's last known location) is recorded
// for the track's terminal every gather interval. Callbacks and gathering run on the main thread.
package com.amap.api.track;

import android.app.NotificationManager;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.track.query.model.AddTerminalRequest;
import com.amap.api.track.query.model.HistoryTrackRequest;
import com.amap.api.track.query.model.OnTrackListener;
import com.amap.api.track.query.model.QueryTerminalRequest;
import com.amap.api.track.query.model.StandInTrackServer;

public class AMapTrackClient {
    private static final int NOTIFICATION_ID = 0x7eac;

    private final Context context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final StandInTrackServer server = new StandInTrackServer();
    private int gatherInterval = 2;
    private int packInterval = 20;
    private int cacheSize = 50;
    private boolean bound;
    private TrackParam track;
    private boolean gathering;
    private Location lastGathered;

    private final Runnable gatherTask = new Runnable() {
        @Override
        public void run() {
            gather();
            mainHandler.postDelayed(this, gatherInterval * 1000L);
        }
    };

    public AMapTrackClient(Context context) {
        this.context = context.getApplicationContext();
    }

    /** Seconds between two gathered locations, and between two uploads (a multiple of the first). */
    public void setInterval(int gatherInterval, int packInterval) {
        if (gatherInterval < 1 || packInterval < gatherInterval) {
            throw new IllegalArgumentException("gather interval must be at least 1 s and no longer than the pack interval");
        }
        this.gatherInterval = gatherInterval;
        // The pack interval is only stored. Each gathered point reaches the in-memory server at
        // once, whereas the SDK uploads gathered points in batches every pack interval.
        this.packInterval = packInterval;
    }

    /** Megabytes of points kept while offline; the stand-in is never offline. */
    public void setCacheSize(int cacheSize) {
        this.cacheSize = cacheSize;
    }

    public void queryTerminal(QueryTerminalRequest request, OnTrackListener listener) {
        server.queryTerminal(request, listener);
    }

    public void addTerminal(AddTerminalRequest request, OnTrackListener listener) {
        server.addTerminal(request, listener);
    }

    public void queryHistoryTrack(HistoryTrackRequest request, OnTrackListener listener) {
        server.queryHistoryTrack(request, listener);
    }

    public void startTrack(final TrackParam param, final OnTrackLifecycleListener listener) {
        mainHandler.post(() -> {
            if (!bound) {
                bound = true;
                listener.onBindServiceCallback(ErrorCode.TrackListen.BIND_SUCCESS, "寻迹服务绑定成功");
            }
            if (track != null) {
                listener.onStartTrackCallback(ErrorCode.TrackListen.START_TRACK_ALREADY_STARTED, "轨迹同步 已经启动");
                return;
            }
            if (!server.hasTerminal(param.sid, param.tid)) {
                listener.onStartTrackCallback(ErrorCode.TrackListen.START_TRACK_TERMINAL_IS_INVALID, "terminal 非法");
                return;
            }
            track = param;
            if (param.notification != null) {
                // the track service runs in the foreground with the caller's notification
                ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE))
                        .notify(NOTIFICATION_ID, param.notification);
            }
            listener.onStartTrackCallback(ErrorCode.TrackListen.START_TRACK_SUCEE, "轨迹同步 启动成功");
        });
    }

    public void startGather(final OnTrackLifecycleListener listener) {
        mainHandler.post(() -> {
            if (track == null) {
                listener.onStartGatherCallback(ErrorCode.TrackListen.START_GATHER_TRACK_NOT_STARTED, "轨迹同步 未启动");
            } else if (gathering) {
                listener.onStartGatherCallback(ErrorCode.TrackListen.START_GATHER_ALREADY_STARTED, "定位采集 已经启动");
            } else {
                gathering = true;
                listener.onStartGatherCallback(ErrorCode.TrackListen.START_GATHER_SUCEE, "定位采集 启动成功");
                gatherTask.run();
            }
        });
    }

    private void gather() {
        Location location = lastKnownLocation();
        if (location == null || (lastGathered != null && location.getTime() == lastGathered.getTime()
                && location.getLatitude() == lastGathered.getLatitude()
                && location.getLongitude() == lastGathered.getLongitude())) {
            return; // no new fix since the last gather
        }
        lastGathered = location;
        long time = location.getTime() > 0 ? location.getTime() : System.currentTimeMillis();
        server.addPoint(track.tid, location.getLatitude(), location.getLongitude(), time);
    }

    private Location lastKnownLocation() {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Location newest = null;
        for (String provider : manager.getAllProviders()) {
            try {
                Location location = manager.getLastKnownLocation(provider);
                if (location != null && (newest == null || location.getTime() > newest.getTime())) {
                    newest = location;
                }
            } catch (SecurityException | IllegalArgumentException noPermissionOrProvider) {
                // without the location permission nothing is gathered
            }
        }
        return newest;
    }
}
