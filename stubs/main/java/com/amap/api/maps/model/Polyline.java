// Stand-in for the AMap 3D map SDK (com.amap.api.maps.model.Polyline): a line on the map.
package com.amap.api.maps.model;

public class Polyline {
    private final PolylineOptions options;

    /** Stand-in plumbing: AMap.addPolyline creates its lines. */
    public Polyline(PolylineOptions options) {
        this.options = options;
    }

    public PolylineOptions getOptions() {
        return options;
    }
}
