// Stand-in for the AMap 3D map SDK (com.amap.api.maps.model.Marker): a marker on the map, movable.
package com.amap.api.maps.model;

public class Marker {
    private final MarkerOptions options;

    /** Stand-in plumbing: AMap.addMarker creates its markers. */
    public Marker(MarkerOptions options) {
        this.options = options;
    }

    public LatLng getPosition() {
        return options.getPosition();
    }

    public void setPosition(LatLng position) {
        options.position(position);
    }

    public MarkerOptions getOptions() {
        return options;
    }
}
