// Stand-in for the AMap track SDK (猎鹰, com.amap.api.track.ErrorCode): the lifecycle callback codes
// the track stand-in reports, with the SDK's names and values.
package com.amap.api.track;

public class ErrorCode {
    public static class TrackListen {
        public static final int BIND_SUCCESS = 2001;
        public static final int START_TRACK_SUCEE = 2005;
        public static final int START_TRACK_ALREADY_STARTED = 2007;
        public static final int START_GATHER_TRACK_NOT_STARTED = 2008;
        public static final int START_GATHER_ALREADY_STARTED = 2009;
        public static final int START_GATHER_SUCEE = 2010;
        public static final int START_TRACK_TERMINAL_IS_INVALID = 2020;
    }
}
