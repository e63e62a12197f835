// Stand-in for Google Maps (it draws in Google Play services, not to be had here).
// A marker the app put on the map; removing it takes it off.
package com.google.android.gms.maps.model;

import java.util.List;

public final class Marker {
    private final List<Marker> onMap;
    private final MarkerOptions options;
    private Object tag;

    public Marker(List<Marker> onMap, MarkerOptions options) {
        this.onMap = onMap;
        this.options = options;
    }

    public LatLng getPosition() {
        return options.getPosition();
    }

    public Object getTag() {
        return tag;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }

    public void remove() {
        onMap.remove(this);
    }
}
