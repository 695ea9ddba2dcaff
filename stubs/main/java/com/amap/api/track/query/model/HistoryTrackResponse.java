// Stand-in for the AMap track SDK (猎鹰, com.amap.api.track.query.model.HistoryTrackResponse): whether
// the history query succeeded, and the track it found.
package com.amap.api.track.query.model;

import com.amap.api.track.query.entity.HistoryTrack;

public class HistoryTrackResponse {
    private final String errorMsg;
    private final HistoryTrack historyTrack;

    HistoryTrackResponse(String errorMsg, HistoryTrack historyTrack) {
        this.errorMsg = errorMsg;
        this.historyTrack = historyTrack;
    }

    public boolean isSuccess() {
        return historyTrack != null;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public HistoryTrack getHistoryTrack() {
        return historyTrack;
    }
}
