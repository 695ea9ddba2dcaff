/*
 * Each track-lifecycle callback it overrides from the AMap track SDK has an empty body, so the
 * code and message reported for service binding and for starting or stopping gathering and
 * tracking are ignored.
 */
package com.melvetix.common.util;

import com.amap.api.track.OnTrackLifecycleListener;

public class NoopTrackListener implements OnTrackLifecycleListener {

    @Override
    public void onBindServiceCallback(int code, String message) {}

    @Override
    public void onStartGatherCallback(int code, String message) {}

    @Override
    public void onStartTrackCallback(int code, String message) {}

    @Override
    public void onStopGatherCallback(int code, String message) {}

    @Override
    public void onStopTrackCallback(int code, String message) {}

}
