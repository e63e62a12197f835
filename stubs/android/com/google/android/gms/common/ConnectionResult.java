// Stand-in for Google Play services (not to be had here): the result codes the app compares with.
package com.google.android.gms.common;

public class ConnectionResult {
    public static final int SUCCESS = 0;
}
