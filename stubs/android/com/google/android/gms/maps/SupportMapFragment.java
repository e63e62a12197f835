// Stand-in for Google Maps (it draws in Google Play services, not to be had here).
package com.google.android.gms.maps;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

public class SupportMapFragment extends Fragment {
    private final List<OnMapReadyCallback> waiting = new ArrayList<>();
    private GoogleMap map;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout view = new FrameLayout(inflater.getContext());
        map = new GoogleMap(view);
        for (OnMapReadyCallback c : waiting) view.post(() -> c.onMapReady(map));
        waiting.clear();
        return view;
    }

    /**
     * Skips the real getMapAsync's main-thread check, which throws IllegalStateException when
     * called off the main thread.
     */
    public void getMapAsync(OnMapReadyCallback callback) {
        if (map == null) waiting.add(callback);
        else getView().post(() -> callback.onMapReady(map));
    }
}
