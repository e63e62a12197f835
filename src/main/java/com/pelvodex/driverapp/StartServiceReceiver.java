/*
 * Receives a broadcast and asks the application object, cast to DriverFreightApplication, to start
 * the location service.
 */
package com.pelvodex.driverapp;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class StartServiceReceiver extends BroadcastReceiver {

    Context context;

    @Override public void onReceive(Context mContext, Intent intent) {

this.context=mContext;
        ((DriverFreightApplication) mContext.getApplicationContext()).startLocationService();
    }
}
