package com.melvetix.xingtransport.util;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.support.v4.content.ContextCompat;

import com.belvalin.android.library.basic.util.PermissionUtil;

/**
 * The location permissions that tracking and the map need, and whether the location service is
 * on.
 */
public class AuthHelper {
    /**
     * The request code that comes back with the permission result.
     */
    private static final int REQUEST_LOCATION = 100;
    private static final String[] LOCATION_PERMISSIONS = {
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};

    /**
     * True only when both fine and coarse location are granted. Either one missing gives false.
     */
    public static boolean isAuthorized(Context context) {
        for (String permission : LOCATION_PERMISSIONS) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /** Asks the system for the location permissions not yet granted. */
    public static void requestAuthorization(Activity activity) {
        // Permissions already granted are asked for again along with the rest.
        PermissionUtil.requestPermissions(activity, REQUEST_LOCATION, null, LOCATION_PERMISSIONS);
    }

    /** True when the GPS or the network location provider is on. */
    public static boolean isLocationEnabled(Context context) {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // A missing LocationManager counts as off. Either provider being on is enough.
        return manager != null && (manager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER));
    }
}
