/*
 * Receives push-message broadcasts and reads each known field from the intent extras, substituting
 * a default for any field that is absent. Sync-type messages are rebroadcast on an in-app channel
 * carrying only their type, and every other message is handed to the application object to build a
 * notification. onReceive stores the context in a field that sendFCMMessageBroadcast and
 * scheduleJob use, so those must run after it. A static helper reports whether a component is
 * enabled, and a private method schedules a FirebaseJobDispatcher job for FCMJobService.
 */
package com.pelvodex.driverapp;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ComponentInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.legacy.content.WakefulBroadcastReceiver;

import com.firebase.jobdispatcher.FirebaseJobDispatcher;
import com.firebase.jobdispatcher.GooglePlayDriver;
import com.firebase.jobdispatcher.Job;
import com.pelvodex.driverapp.utils.Constants;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PelvodexDriverUniversalFCM extends WakefulBroadcastReceiver {


    private static final String ACTION_RECEIVE = "com.google.android.c2dm.intent.RECEIVE";
    private static final String ACTION_REGISTRATION = "com.google.android.c2dm.intent.REGISTRATION";
    /**
     * Set by each onReceive; the broadcast and job helpers use it and fail with a null context if
     * they are called before any receive.
     */
    Context context;



    @Override
    public void onReceive(Context context, Intent intent) {
        this.context=context;
        // The application object must be a DriverFreightApplication, or this cast throws
        // ClassCastException.
        DriverFreightApplication app = ((DriverFreightApplication) context.getApplicationContext());

        String type, title, body, url, activity, plaque, driver, driverAvatar, serial;
        int tabNum, notificationId;

        // Every field goes through intent.getExtras(), so the intent must carry extras. Absent
        // keys default to Constants.RegularType for type, "" for strings, 2 for notificationId and
        // 0 for tab_num.
        type = intent.getExtras().get("type") != null ? intent.getExtras().get("type").toString() : Constants.RegularType;
        title = intent.getExtras().get("title") != null ? intent.getExtras().get("title").toString() : "";
        body = intent.getExtras().get("body") != null ? intent.getExtras().get("body").toString() : "";
        url = intent.getExtras().get("url") != null ? intent.getExtras().get("url").toString() : "";
        activity = intent.getExtras().get("activity") != null ? intent.getExtras().get("activity").toString() : "";
        // Numeric fields are parsed from their string form, so a value such as "abc" throws
        // NumberFormatException.
        notificationId = intent.getExtras().get("notificationId") != null ? Integer.parseInt(intent.getExtras().get("notificationId").toString()) : 2;
        plaque = intent.getExtras().get("plaque") != null ? intent.getExtras().get("plaque").toString() : "";
        serial = intent.getExtras().get("serial") != null ? intent.getExtras().get("serial").toString() : "";
        driverAvatar = intent.getExtras().get("driver_avatar") != null ? intent.getExtras().get("driver_avatar").toString() : "";
        driver = intent.getExtras().get("driver") != null ? intent.getExtras().get("driver").toString() : "";
        tabNum = intent.getExtras().get("tab_num") != null ? Integer.parseInt(intent.getExtras().get("tab_num").toString()) : 0;

        // Only an exact SyncType match is rebroadcast. Any other type, including an unknown one,
        // becomes a notification and passes the full extras bundle along as well.
        if (type.equals(Constants.SyncType))
            sendFCMMessageBroadcast(type);
        else
            app.createPushNotif(type, title, body, url, activity, notificationId, plaque, serial, driverAvatar, driver, tabNum, intent.getExtras());

        // For an ordered broadcast, this keeps lower-priority receivers from getting the message.
        abortBroadcast();

    }

    private void sendFCMMessageBroadcast(String type) {
        // Listeners on Constants.FCMMessageBroadcastChannel receive the type under the
        // "messageType" key.
        Intent intent = new Intent(Constants.FCMMessageBroadcastChannel);
        intent.putExtra("messageType", type);
        context.sendBroadcast(intent);
    }

    /**
     * A state set at runtime takes precedence. Only the default state falls back to the manifest,
     * and the lookup needs className to be fully qualified.
     */
    public static boolean isComponentEnabled(PackageManager packageManager,
                                             String packageName, String className) {
        ComponentName mServiceComponent = new ComponentName(packageName, className);
        int enabled = packageManager.getComponentEnabledSetting(mServiceComponent);

        if (enabled == PackageManager.COMPONENT_ENABLED_STATE_ENABLED) {
            return true;
        } else if (enabled == PackageManager.COMPONENT_ENABLED_STATE_DISABLED) {
            return false;
        }

        // Default state: fall back to the flag declared in the manifest
        try {
            // The disabled-component flags make components disabled in the manifest appear in the
            // lists, so their enabled attribute can still be read.
            int flag = PackageManager.GET_DISABLED_COMPONENTS
                    | PackageManager.GET_SERVICES
                    | PackageManager.GET_RECEIVERS
                    | PackageManager.GET_ACTIVITIES
                    | PackageManager.GET_PROVIDERS
                    | PackageManager.MATCH_DISABLED_COMPONENTS;

            // Searches declared activities, services, receivers and providers for a name equal to
            // className, which must be fully qualified. An unknown package or a missing component
            // gives false.
            PackageInfo packageInfo = packageManager.getPackageInfo(packageName, flag);
            List<ComponentInfo> components = new ArrayList<>();
            // Each array is null when the package declares no components of that kind.
            if (packageInfo.activities != null) {
                Collections.addAll(components, packageInfo.activities);
            }
            if (packageInfo.services != null) {
                Collections.addAll(components, packageInfo.services);
            }
            if (packageInfo.receivers != null) {
                Collections.addAll(components, packageInfo.receivers);
            }
            if (packageInfo.providers != null) {
                Collections.addAll(components, packageInfo.providers);
            }
            for (ComponentInfo componentInfo : components) {
                if (componentInfo.name.equals(className)) {
                    // The first component with a matching name decides the result through its
                    // manifest enabled attribute.
                    return componentInfo.enabled;
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }

        // Reached when no declared component matches className.
        return false;
    }

    private void scheduleJob(Bundle bundle) {

        // Uses the context saved by the most recent onReceive.
        FirebaseJobDispatcher dispatcher =
                new FirebaseJobDispatcher(new GooglePlayDriver(context));

        Job myJob = dispatcher.newJobBuilder()
                .setService(FCMJobService.class)
                .setTag("fcm-job-tag")
                .setExtras(bundle)
                .build();

        dispatcher.schedule(myJob);

    }
}
