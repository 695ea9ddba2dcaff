/*
 * Answers each of the four AMap track query callbacks it overrides (terminal creation, history
 * track, parameter error, terminal query) with an empty body. The result is a listener that can be
 * passed where one is required while it discards every response.
 */
package com.melvetix.common.util;

import com.amap.api.track.query.model.AddTerminalResponse;
import com.amap.api.track.query.model.HistoryTrackResponse;
import com.amap.api.track.query.model.OnTrackListener;
import com.amap.api.track.query.model.ParamErrorResponse;
import com.amap.api.track.query.model.QueryTerminalResponse;

public class TrackListener implements OnTrackListener {

    @Override
    public void onCreateTerminalCallback(AddTerminalResponse response) {}

    @Override
    public void onHistoryTrackCallback(HistoryTrackResponse response) { }

    @Override
    public void onParamErrorCallback(ParamErrorResponse response) {}

    @Override
    public void onQueryTerminalCallback(QueryTerminalResponse response) {}
}
