// Stand-in for the AMap track SDK (猎鹰, com.amap.api.track.query.model.AddTerminalResponse): whether
// the terminal was created and its new id.
package com.amap.api.track.query.model;

public class AddTerminalResponse {
    private final boolean success;
    private final long tid;

    AddTerminalResponse(boolean success, long tid) {
        this.success = success;
        this.tid = tid;
    }

    public boolean isSuccess() {
        return success;
    }

    public long getTid() {
        return tid;
    }
}
