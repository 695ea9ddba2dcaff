// Stand-in for the AMap track SDK (猎鹰, com.amap.api.track.query.model.QueryTerminalRequest): asks
// whether a service has a terminal of the given name.
package com.amap.api.track.query.model;

public class QueryTerminalRequest {
    final long sid;
    final String terminal;

    public QueryTerminalRequest(long sid, String terminal) {
        this.sid = sid;
        this.terminal = terminal;
    }
}
