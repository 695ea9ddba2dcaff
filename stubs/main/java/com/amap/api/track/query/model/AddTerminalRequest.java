// Stand-in for the AMap track SDK (猎鹰, com.amap.api.track.query.model.AddTerminalRequest): creates a
// terminal of the given name in a service.
package com.amap.api.track.query.model;

public class AddTerminalRequest {
    final String terminal;
    final long sid;

    public AddTerminalRequest(String terminal, long sid) {
        this.terminal = terminal;
        this.sid = sid;
    }
}
