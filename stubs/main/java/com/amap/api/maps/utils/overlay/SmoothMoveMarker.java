// Stand-in for the AMap 3D map SDK (com.amap.api.maps.utils.overlay.SmoothMoveMarker): a marker that
// moves along a path. setPoints copies the path and puts the marker at its first point; the stand-in
// has no animation, so the marker stays there until the next setPoints.
package com.amap.api.maps.utils.overlay;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

public class SmoothMoveMarker {
    private final AMap map;
    private BitmapDescriptor descriptor;
    private List<LatLng> points = new ArrayList<>();
    private Marker marker;

    public SmoothMoveMarker(AMap map) {
        this.map = map;
    }

    public void setDescriptor(BitmapDescriptor descriptor) {
        this.descriptor = descriptor;
    }

    public void setPoints(List<LatLng> points) {
        this.points = new ArrayList<>(points);
        if (this.points.isEmpty()) {
            return;
        }
        if (marker == null) {
            marker = map.addMarker(new MarkerOptions().icon(descriptor).position(this.points.get(0)));
        } else {
            marker.setPosition(this.points.get(0));
        }
    }
}
