// Stand-in for Google Maps (it draws in Google Play services, not to be had here).
// Works out the camera for each kind of move with Web Mercator, the projection maps use: at zoom z
// the world is tilePixels * 2^z pixels wide.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

public final class CameraUpdateFactory {
    static final float MAX_ZOOM = 21f;

    private CameraUpdateFactory() {
    }

    public static CameraUpdate newLatLng(LatLng target) {
        return (c, w, h, t) -> new CameraPosition(target, c.zoom);
    }

    public static CameraUpdate zoomTo(float zoom) {
        return (c, w, h, t) -> new CameraPosition(c.target, zoom);
    }

    public static CameraUpdate newCameraPosition(CameraPosition position) {
        return (c, w, h, t) -> position;
    }

    public static CameraUpdate newLatLngBounds(LatLngBounds bounds, int padding) {
        return (c, w, h, t) -> {
            double x1 = x(bounds.southwest.longitude), x2 = x(bounds.northeast.longitude);
            double y1 = y(bounds.northeast.latitude), y2 = y(bounds.southwest.latitude);
            double fitW = Math.max(1, w - 2 * padding), fitH = Math.max(1, h - 2 * padding);
            double zx = x2 > x1 ? log2(fitW / t / (x2 - x1)) : MAX_ZOOM;
            double zy = y2 > y1 ? log2(fitH / t / (y2 - y1)) : MAX_ZOOM;
            float zoom = (float) Math.max(0, Math.min(MAX_ZOOM, Math.min(zx, zy)));
            return new CameraPosition(new LatLng(lat((y1 + y2) / 2), lng((x1 + x2) / 2)), zoom);
        };
    }

    static double x(double lng) {
        return (lng + 180) / 360;
    }

    static double y(double lat) {
        double s = Math.sin(Math.toRadians(lat));
        return 0.5 - Math.log((1 + s) / (1 - s)) / (4 * Math.PI);
    }

    static double lng(double x) {
        return x * 360 - 180;
    }

    static double lat(double y) {
        return Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * y))));
    }

    private static double log2(double v) {
        return Math.log(v) / Math.log(2);
    }
}
