// Stand-in for Google Maps (it draws in Google Play services, not to be had here).
// A move of the camera, worked out against the map's size in pixels.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;

public interface CameraUpdate {
    CameraPosition apply(CameraPosition current, int width, int height, float tilePixels);
}
