// Stand-in for the AMap 3D map SDK (com.amap.api.maps.AMap): the map of a TextureMapView. It keeps the
// camera, markers, lines and listeners, and draws them in Web Mercator (256 px tiles). Its location
// layer takes the device location from the framework LocationManager (every provider, at the style's
// interval, the last known fix first) and hands each new fix to the location listener.
package com.amap.api.maps;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;

import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.List;

public class AMap {
    public interface OnMapTouchListener {
        void onTouch(MotionEvent event);
    }

    public interface OnMyLocationChangeListener {
        void onMyLocationChange(Location location);
    }

    private static final float MIN_ZOOM = 3;
    private static final float MAX_ZOOM = 19;

    private final TextureMapView view;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final UiSettings uiSettings = new UiSettings();
    private final List<Marker> markers = new ArrayList<>();
    private final List<Polyline> polylines = new ArrayList<>();
    private LatLng target = new LatLng(39.90923, 116.397428);
    private float zoom = 10;
    /** A fit-to-box camera waits here until the view has a size. */
    private CameraUpdate pendingFit;
    private boolean myLocationEnabled;
    private MyLocationStyle myLocationStyle = new MyLocationStyle();
    private OnMapTouchListener touchListener;
    private OnMyLocationChangeListener myLocationListener;
    private Location lastLocation;
    private final LocationListener locationUpdates = this::onLocation;

    AMap(TextureMapView view) {
        this.view = view;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public void moveCamera(CameraUpdate update) {
        if (update.bounds != null) {
            pendingFit = update;
        } else {
            pendingFit = null;
            target = update.target;
            zoom = Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, update.zoom));
        }
        view.invalidate();
    }

    /** The stand-in does not animate: the camera is where the update puts it at once. */
    public void animateCamera(CameraUpdate update) {
        moveCamera(update);
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options);
        markers.add(marker);
        view.invalidate();
        return marker;
    }

    public Polyline addPolyline(PolylineOptions options) {
        Polyline polyline = new Polyline(options);
        polylines.add(polyline);
        view.invalidate();
        return polyline;
    }

    /** Removes every marker and line; the location layer stays. */
    public void clear() {
        markers.clear();
        polylines.clear();
        view.invalidate();
    }

    public void setOnMapTouchListener(OnMapTouchListener listener) {
        touchListener = listener;
    }

    public void setOnMyLocationChangeListener(OnMyLocationChangeListener listener) {
        myLocationListener = listener;
    }

    public void setMyLocationStyle(MyLocationStyle style) {
        myLocationStyle = style;
        if (myLocationEnabled) {
            requestUpdates();
        }
    }

    public void setMyLocationEnabled(boolean enabled) {
        if (enabled == myLocationEnabled) {
            return;
        }
        myLocationEnabled = enabled;
        if (enabled) {
            requestUpdates();
            mainHandler.post(() -> onLocation(lastKnownLocation()));
        } else {
            locationManager().removeUpdates(locationUpdates);
        }
    }

    void onTouch(MotionEvent event) {
        if (touchListener != null) {
            touchListener.onTouch(event);
        }
    }

    private LocationManager locationManager() {
        return (LocationManager) view.getContext().getSystemService(Context.LOCATION_SERVICE);
    }

    private void requestUpdates() {
        LocationManager manager = locationManager();
        manager.removeUpdates(locationUpdates);
        for (String provider : manager.getAllProviders()) {
            if (LocationManager.PASSIVE_PROVIDER.equals(provider)) {
                continue;
            }
            try {
                manager.requestLocationUpdates(provider, myLocationStyle.getInterval(), 0f,
                        locationUpdates, Looper.getMainLooper());
            } catch (SecurityException | IllegalArgumentException noPermissionOrProvider) {
                // without the location permission the layer stays without a location
            }
        }
    }

    private Location lastKnownLocation() {
        LocationManager manager = locationManager();
        Location newest = null;
        for (String provider : manager.getAllProviders()) {
            try {
                Location location = manager.getLastKnownLocation(provider);
                if (location != null && (newest == null || location.getTime() > newest.getTime())) {
                    newest = location;
                }
            } catch (SecurityException | IllegalArgumentException noPermissionOrProvider) {
                // no location from this provider
            }
        }
        return newest;
    }

    /**
     * Each fix only goes to the listener. This stub never moves the camera to it, whatever the
     * style's type, whereas the SDK's following location types keep the map centred on the device.
     */
    private void onLocation(Location location) {
        if (!myLocationEnabled || location == null || (lastLocation != null
                && location.getTime() == lastLocation.getTime()
                && location.getLatitude() == lastLocation.getLatitude()
                && location.getLongitude() == lastLocation.getLongitude())) {
            return;
        }
        lastLocation = location;
        if (myLocationListener != null) {
            myLocationListener.onMyLocationChange(location);
        }
    }

    /**
     * This stub renders no map tiles, only a plain background, the lines and the markers. The SDK
     * draws the map itself.
     */
    void draw(Canvas canvas, int width, int height) {
        if (width == 0 || height == 0) {
            return;
        }
        if (pendingFit != null) {
            fit(pendingFit.bounds, pendingFit.padding, width, height);
            pendingFit = null;
        }
        canvas.drawColor(0xFFF2EFE9);
        double scale = 256 * Math.pow(2, zoom);
        double originX = mercatorX(target.longitude) * scale - width / 2.0;
        double originY = mercatorY(target.latitude) * scale - height / 2.0;
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
        for (Polyline polyline : polylines) {
            PolylineOptions options = polyline.getOptions();
            Path path = new Path();
            for (LatLng point : options.getPoints()) {
                float x = (float) (mercatorX(point.longitude) * scale - originX);
                float y = (float) (mercatorY(point.latitude) * scale - originY);
                if (path.isEmpty()) {
                    path.moveTo(x, y);
                } else {
                    path.lineTo(x, y);
                }
            }
            BitmapDescriptor texture = options.getCustomTexture();
            // A textured line is painted in the single colour of the texture's centre pixel,
            // instead of the texture being repeated along the line as the SDK draws it.
            paint.setColor(texture != null
                    ? texture.getBitmap().getPixel(texture.getBitmap().getWidth() / 2, texture.getBitmap().getHeight() / 2)
                    : options.getColor());
            paint.setStrokeWidth(options.getWidth());
            canvas.drawPath(path, paint);
        }
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(0xFFE0463C);
        for (Marker marker : markers) {
            LatLng position = marker.getPosition();
            if (position == null) {
                continue;
            }
            float x = (float) (mercatorX(position.longitude) * scale - originX);
            float y = (float) (mercatorY(position.latitude) * scale - originY);
            BitmapDescriptor icon = marker.getOptions().getIcon();
            if (icon != null) {
                Bitmap bitmap = icon.getBitmap();
                canvas.drawBitmap(bitmap, x - bitmap.getWidth() / 2f, y - bitmap.getHeight(), null);
            } else {
                // A marker without an icon is drawn as a red dot of radius 12, instead of the
                // SDK's default marker pin.
                canvas.drawCircle(x, y, 12, paint);
            }
        }
    }

    /** Centres the box and picks the largest zoom at which it fits inside the padded view. */
    private void fit(LatLngBounds bounds, int padding, int width, int height) {
        double spanX = mercatorX(bounds.northeast.longitude) - mercatorX(bounds.southwest.longitude);
        double spanY = mercatorY(bounds.southwest.latitude) - mercatorY(bounds.northeast.latitude);
        int innerWidth = width > 2 * padding ? width - 2 * padding : width;
        int innerHeight = height > 2 * padding ? height - 2 * padding : height;
        double zoomX = spanX > 0 ? Math.log(innerWidth / (256 * spanX)) / Math.log(2) : MAX_ZOOM;
        double zoomY = spanY > 0 ? Math.log(innerHeight / (256 * spanY)) / Math.log(2) : MAX_ZOOM;
        zoom = (float) Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, Math.min(zoomX, zoomY)));
        target = new LatLng((bounds.southwest.latitude + bounds.northeast.latitude) / 2,
                (bounds.southwest.longitude + bounds.northeast.longitude) / 2);
    }

    private static double mercatorX(double longitude) {
        return (longitude + 180) / 360;
    }

    private static double mercatorY(double latitude) {
        double sin = Math.sin(Math.toRadians(Math.max(-85.05, Math.min(85.05, latitude))));
        return 0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI);
    }
}
