// Stand-in for the AMap 3D map SDK (com.amap.api.maps.model.MyLocationStyle): how the map's location
// layer behaves: whether the dot shows, the location interval in ms, the type (follow, rotate...).
package com.amap.api.maps.model;

public class MyLocationStyle {
    private boolean showMyLocation = true;
    private long interval = 2000;
    private int myLocationType = 4;

    public MyLocationStyle showMyLocation(boolean show) {
        this.showMyLocation = show;
        return this;
    }

    public MyLocationStyle interval(long interval) {
        this.interval = interval;
        return this;
    }

    public MyLocationStyle myLocationType(int type) {
        this.myLocationType = type;
        return this;
    }

    public long getInterval() {
        return interval;
    }
}
