// Stand-in for Google Maps (it draws in Google Play services, not to be had here).
// The part of the world the camera shows in a map of the given size.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.VisibleRegion;

public final class Projection {
    private final VisibleRegion region;

    Projection(CameraPosition camera, int width, int height, float tilePixels) {
        double world = tilePixels * Math.pow(2, camera.zoom);
        double cx = CameraUpdateFactory.x(camera.target.longitude), cy = CameraUpdateFactory.y(camera.target.latitude);
        double dx = width / 2.0 / world, dy = height / 2.0 / world;
        LatLng sw = new LatLng(CameraUpdateFactory.lat(Math.min(1, cy + dy)), CameraUpdateFactory.lng(Math.max(0, cx - dx)));
        LatLng ne = new LatLng(CameraUpdateFactory.lat(Math.max(0, cy - dy)), CameraUpdateFactory.lng(Math.min(1, cx + dx)));
        region = new VisibleRegion(new LatLngBounds(sw, ne));
    }

    public VisibleRegion getVisibleRegion() {
        return region;
    }
}
