// Stand-in for the AMap track SDK (猎鹰, com.amap.api.track.query.model.OnTrackListener): the answers
// to terminal and history requests, delivered on the main thread.
package com.amap.api.track.query.model;

public interface OnTrackListener {
    void onQueryTerminalCallback(QueryTerminalResponse response);

    void onCreateTerminalCallback(AddTerminalResponse response);

    void onHistoryTrackCallback(HistoryTrackResponse response);

    void onParamErrorCallback(ParamErrorResponse response);
}
