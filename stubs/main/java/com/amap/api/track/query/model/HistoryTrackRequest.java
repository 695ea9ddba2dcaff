// Stand-in for the AMap track SDK (猎鹰, com.amap.api.track.query.model.HistoryTrackRequest): the
// points one terminal reported between two times (ms). The stand-in honours the time span, the order
// (0 oldest first, 1 newest first) and the page; it does no road binding or distance recoup.
package com.amap.api.track.query.model;

public class HistoryTrackRequest {
    final long sid;
    final long tid;
    final long startTime;
    final long endTime;
    final int order;
    final int page;
    final int pageSize;

    /**
     * gap and ext are dropped as well; the SDK sends every argument with the query.
     */
    public HistoryTrackRequest(long sid, long tid, long startTime, long endTime, int correction,
            int recoup, int gap, int order, int page, int pageSize, String ext) {
        this.sid = sid;
        this.tid = tid;
        this.startTime = startTime;
        this.endTime = endTime;
        this.order = order;
        this.page = page;
        this.pageSize = pageSize;
    }
}
