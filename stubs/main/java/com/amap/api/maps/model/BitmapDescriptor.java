// Stand-in for the AMap 3D map SDK (com.amap.api.maps.model.BitmapDescriptor): the bitmap of a marker
// icon or a line texture.
package com.amap.api.maps.model;

import android.graphics.Bitmap;

public class BitmapDescriptor {
    private final Bitmap bitmap;

    BitmapDescriptor(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }
}
