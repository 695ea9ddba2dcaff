// Stand-in for the AMap 3D map SDK (com.amap.api.maps.utils.SpatialRelationUtil): the point of a
// polyline nearest to a given point.
package com.amap.api.maps.utils;

import android.util.Pair;

import com.amap.api.maps.model.LatLng;

import java.util.List;

public final class SpatialRelationUtil {
    private SpatialRelationUtil() {
    }

    /**
     * The nearest point of the line through {@code points} to {@code point}, and the index in
     * {@code points} of the start of the segment it lies on; a point of the line (or the only point)
     * gets its own index, the first where it occurs.
     * On a tie the later segment wins. Distances are
     * measured on a local plane with longitude scaled by the cosine of the latitude. Null for no points.
     */
    public static Pair<Integer, LatLng> calShortestDistancePoint(List<LatLng> points, LatLng point) {
        if (points == null || points.isEmpty() || point == null) {
            return null;
        }
        for (int i = 0; i < points.size(); i++) {
            if (points.get(i).latitude == point.latitude && points.get(i).longitude == point.longitude) {
                return Pair.create(i, point);
            }
        }
        if (points.size() == 1) {
            return Pair.create(0, points.get(0));
        }
        double scale = Math.cos(Math.toRadians(point.latitude));
        int bestIndex = 0;
        LatLng best = points.get(0);
        double bestDistance = Double.MAX_VALUE;
        for (int i = 0; i + 1 < points.size(); i++) {
            LatLng a = points.get(i);
            LatLng b = points.get(i + 1);
            double abX = (b.longitude - a.longitude) * scale;
            double abY = b.latitude - a.latitude;
            double apX = (point.longitude - a.longitude) * scale;
            double apY = point.latitude - a.latitude;
            double lengthSquared = abX * abX + abY * abY;
            double t = lengthSquared == 0 ? 0 : Math.max(0, Math.min(1, (apX * abX + apY * abY) / lengthSquared));
            double dX = apX - t * abX;
            double dY = apY - t * abY;
            double distance = dX * dX + dY * dY;
            if (distance <= bestDistance) {
                bestDistance = distance;
                bestIndex = i;
                best = t == 0 ? a : t == 1 ? b
                        : new LatLng(a.latitude + t * (b.latitude - a.latitude), a.longitude + t * (b.longitude - a.longitude));
            }
        }
        return Pair.create(bestIndex, best);
    }
}
