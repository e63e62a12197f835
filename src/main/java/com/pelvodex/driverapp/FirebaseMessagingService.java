/*
 * Receives Firebase Cloud Messaging callbacks. When a new registration token arrives, it stores
 * the token in preferences and schedules FCMJobService through FirebaseJobDispatcher, passing the
 * flag that makes that job save the token.
 */
package com.pelvodex.driverapp;

import android.os.Bundle;

import com.firebase.jobdispatcher.FirebaseJobDispatcher;
import com.firebase.jobdispatcher.GooglePlayDriver;
import com.firebase.jobdispatcher.Job;
import com.google.firebase.messaging.RemoteMessage;
import com.pelvodex.driverapp.utils.ShareprefrenceManager;

public class FirebaseMessagingService extends com.google.firebase.messaging.FirebaseMessagingService {


    @Override
    public void onNewToken(String token) {
        super.onNewToken(token);

        // The token is written to preferences before the job is scheduled, so it is already stored
        // by the time the job runs.
        final ShareprefrenceManager sharedpreferences = new ShareprefrenceManager(this);
        sharedpreferences.setFirebaseToken(token);
        Bundle bd = new Bundle();
        bd.putBoolean("send-token-to-server", true);
        scheduleJob(bd);
    }

    private void scheduleJob(Bundle data) {

        FirebaseJobDispatcher dispatcher = new FirebaseJobDispatcher(new GooglePlayDriver(this));
        // The extras are the bundle built in onNewToken, and FCMJobService reads them back in
        // onStartJob.
        Job myJob = dispatcher.newJobBuilder()
                .setService(FCMJobService.class) // the JobService that will be called
                .setTag("fcm-job-tag")        // uniquely identifies the job
                .setExtras(data)
                .build();

        dispatcher.schedule(myJob);

    }

    @Override
    public void onMessageReceived(RemoteMessage message) {

    }
}
