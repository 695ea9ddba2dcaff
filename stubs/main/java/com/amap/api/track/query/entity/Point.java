// Stand-in for the AMap track SDK (猎鹰, com.amap.api.track.query.entity.Point): one reported point.
package com.amap.api.track.query.entity;

public class Point {
    private final double lat;
    private final double lng;

    /** Stand-in plumbing: the track stand-in builds the points it reports. */
    public Point(double lat, double lng) {
        this.lat = lat;
        this.lng = lng;
    }

    public double getLat() {
        return lat;
    }

    public double getLng() {
        return lng;
    }
}
