// Stand-in for Google Maps (it draws in Google Play services, not to be had here).
package com.google.android.gms.maps.model;

public final class BitmapDescriptor {
    BitmapDescriptor() {
    }
}
