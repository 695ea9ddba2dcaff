// Stand-in for the AMap 3D map SDK (com.amap.api.maps.model.LatLng): a latitude (clamped to ±90) and a
// longitude (wrapped into [-180, 180)) in degrees.
package com.amap.api.maps.model;

public class LatLng {
    public final double latitude;
    public final double longitude;

    public LatLng(double latitude, double longitude) {
        this.latitude = Math.max(-90, Math.min(90, latitude));
        this.longitude = -180 <= longitude && longitude < 180 ? longitude
                : ((longitude - 180) % 360 + 360) % 360 - 180;
    }
}
