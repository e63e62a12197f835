// Stand-in for Google Maps (it draws in Google Play services, not to be had here).
// It draws nothing: it keeps the markers, style, traffic and my-location flags the app sets,
// works out the camera from the moves the app asks for and the view's size, and calls the app's
// callbacks on the main thread as a map would (loaded once laid out, camera idle after each move).
package com.google.android.gms.maps;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MapStyleOptions;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class GoogleMap {
    public interface OnMapLoadedCallback {
        void onMapLoaded();
    }

    public interface OnCameraIdleListener {
        void onCameraIdle();
    }

    public interface OnCameraChangeListener {
        void onCameraChange(CameraPosition position);
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    private final View view;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final List<Marker> markers = new ArrayList<>();
    private final UiSettings uiSettings = new UiSettings();
    private CameraPosition camera = new CameraPosition(new LatLng(0, 0), 2);
    private boolean traffic, myLocation, loaded;
    private OnMapLoadedCallback loadedCallback;
    private OnCameraIdleListener idleListener;
    private OnCameraChangeListener changeListener;
    private OnMarkerClickListener markerClickListener;

    GoogleMap(View view) {
        this.view = view;
        view.post(() -> {
            loaded = true;
            if (loadedCallback != null) loadedCallback.onMapLoaded();
        });
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(markers, options);
        markers.add(marker);
        return marker;
    }

    /** The markers the app has on the map now. */
    public List<Marker> getMarkers() {
        // Google Maps' GoogleMap has no such method; this one returns a copy, which later adds or
        // removes do not change.
        return Collections.unmodifiableList(new ArrayList<>(markers));
    }

    public void moveCamera(CameraUpdate update) {
        camera = update.apply(camera, width(), height(), tilePixels());
        if (changeListener != null) changeListener.onCameraChange(camera);
        main.post(() -> {
            if (idleListener != null) idleListener.onCameraIdle();
        });
    }

    /**
     * Moves the camera at once, where Google Maps animates the move over time.
     */
    public void animateCamera(CameraUpdate update) {
        moveCamera(update);
    }

    public CameraPosition getCameraPosition() {
        return camera;
    }

    public Projection getProjection() {
        return new Projection(camera, width(), height(), tilePixels());
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    /**
     * Only checks for a leading '[' and keeps no style, where Google Maps parses the style and
     * returns false when it finds problems in it.
     */
    public boolean setMapStyle(MapStyleOptions style) {
        return style == null || style.getJson().trim().startsWith("[");
    }

    public boolean isTrafficEnabled() {
        return traffic;
    }

    public void setTrafficEnabled(boolean enabled) {
        traffic = enabled;
    }

    public boolean isMyLocationEnabled() {
        return myLocation;
    }

    /** Needs a location permission, as on a device. */
    public void setMyLocationEnabled(boolean enabled) {
        if (enabled && view.getContext().checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && view.getContext().checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            throw new SecurityException("my location needs ACCESS_FINE_LOCATION or ACCESS_COARSE_LOCATION");
        }
        myLocation = enabled;
    }

    public void setOnMapLoadedCallback(OnMapLoadedCallback callback) {
        loadedCallback = callback;
        if (loaded && callback != null) main.post(callback::onMapLoaded);
    }

    public void setOnCameraIdleListener(OnCameraIdleListener listener) {
        idleListener = listener;
    }

    public void setOnCameraChangeListener(OnCameraChangeListener listener) {
        changeListener = listener;
    }

    /**
     * The listener is kept but never called, because this stub takes no taps.
     */
    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerClickListener = listener;
    }

    /**
     * Before layout this uses the screen size, where Google Maps throws IllegalStateException for
     * newLatLngBounds(bounds, padding) on a map of size zero.
     */
    private int width() {
        return view.getWidth() > 0 ? view.getWidth() : view.getResources().getDisplayMetrics().widthPixels;
    }

    private int height() {
        return view.getHeight() > 0 ? view.getHeight() : view.getResources().getDisplayMetrics().heightPixels;
    }

    private float tilePixels() {
        return 256 * view.getResources().getDisplayMetrics().density;
    }
}
