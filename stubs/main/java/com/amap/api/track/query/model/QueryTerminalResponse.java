// Stand-in for the AMap track SDK (猎鹰, com.amap.api.track.query.model.QueryTerminalResponse): whether
// the query succeeded, whether the terminal exists and its id.
package com.amap.api.track.query.model;

public class QueryTerminalResponse {
    private final boolean success;
    private final String errorMsg;
    private final long tid;

    QueryTerminalResponse(boolean success, String errorMsg, long tid) {
        this.success = success;
        this.errorMsg = errorMsg;
        this.tid = tid;
    }

    public boolean isSuccess() {
        return success;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public boolean isTerminalExist() {
        return tid > 0;
    }

    public long getTid() {
        return tid;
    }
}
