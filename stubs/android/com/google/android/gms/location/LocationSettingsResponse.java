// Stand-in for Google Play services' location API (not to be had here).
package com.google.android.gms.location;

public class LocationSettingsResponse {
}
