// Stand-in for Google Maps (it draws in Google Play services, not to be had here).
package com.google.android.gms.maps.model;

import android.graphics.Bitmap;

public final class BitmapDescriptorFactory {
    private BitmapDescriptorFactory() {
    }

    public static BitmapDescriptor fromBitmap(Bitmap bitmap) {
        if (bitmap == null) throw new NullPointerException("bitmap");
        return new BitmapDescriptor();
    }
}
