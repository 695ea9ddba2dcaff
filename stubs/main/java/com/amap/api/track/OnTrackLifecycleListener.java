// Stand-in for the AMap track SDK (猎鹰, com.amap.api.track.OnTrackLifecycleListener): the callbacks
// of the track service and of gathering, each with a code from ErrorCode.TrackListen and a message.
package com.amap.api.track;

public interface OnTrackLifecycleListener {
    void onBindServiceCallback(int status, String msg);

    void onStartGatherCallback(int status, String msg);

    void onStartTrackCallback(int status, String msg);

    void onStopGatherCallback(int status, String msg);

    void onStopTrackCallback(int status, String msg);
}
