// Stand-in for the AMap track SDK (猎鹰, com.amap.api.track.query.entity.HistoryTrack): the points of a
// history query, in the order asked for.
package com.amap.api.track.query.entity;

import java.util.ArrayList;

public class HistoryTrack {
    private final ArrayList<Point> points;

    /** Stand-in plumbing: the track stand-in builds the tracks it reports. */
    public HistoryTrack(ArrayList<Point> points) {
        this.points = points;
    }

    public ArrayList<Point> getPoints() {
        return points;
    }
}
