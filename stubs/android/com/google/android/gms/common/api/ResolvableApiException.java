// Stand-in for Google Play services (not to be had here): a failure the user could fix in a
// settings screen; this host has no such screen, so resolving it reports that it can't be sent.
package com.google.android.gms.common.api;

import android.app.Activity;
import android.content.IntentSender;

public class ResolvableApiException extends ApiException {
    public ResolvableApiException(int statusCode, String message) {
        super(statusCode, message);
    }

    public void startResolutionForResult(Activity activity, int requestCode) throws IntentSender.SendIntentException {
        throw new IntentSender.SendIntentException("no settings screen on this host");
    }
}
