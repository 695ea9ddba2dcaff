// Stand-in for the AMap 3D map SDK (com.amap.api.maps.UiSettings): the map's on-screen controls; the
// stand-in map draws none.
package com.amap.api.maps;

public class UiSettings {
    private boolean zoomControlsEnabled = true;

    UiSettings() {
    }

    public void setZoomControlsEnabled(boolean enabled) {
        zoomControlsEnabled = enabled;
    }
}
