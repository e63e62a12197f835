// Stand-in for Google Play services' location API (not to be had here): the settings are satisfied
// when the device's GPS provider is on; otherwise the user is asked to turn it on.
package com.google.android.gms.location;

import android.content.Context;
import android.location.LocationManager;

import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class SettingsClient {
    private final LocationManager manager;

    SettingsClient(Context context) {
        manager = (LocationManager) context.getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
    }

    public Task<LocationSettingsResponse> checkLocationSettings(LocationSettingsRequest request) {
        if (manager.isProviderEnabled(LocationManager.GPS_PROVIDER)) return Tasks.forResult(new LocationSettingsResponse());
        return Tasks.forException(new ResolvableApiException(LocationSettingsStatusCodes.RESOLUTION_REQUIRED, "GPS is off"));
    }
}
