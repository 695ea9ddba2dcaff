// Stand-in for the AMap track SDK (猎鹰, com.amap.api.track.TrackParam): which terminal of which
// service the track service reports for, and the notification of its foreground service.
package com.amap.api.track;

import android.app.Notification;

public class TrackParam {
    final long sid;
    final long tid;
    Notification notification;

    public TrackParam(long sid, long tid) {
        this.sid = sid;
        this.tid = tid;
    }

    public void setNotification(Notification notification) {
        this.notification = notification;
    }
}
