/*
 * Runs a scheduled background job that copies notification fields from the job's extras into
 * fields. When the extras carry "send-token-to-server" set to true, it asks the DataRepository
 * taken from the Koin container to save the FCM token. In that case the job reports itself still
 * running and finishes in the repository callback; in every other case it ends at once.
 */
package com.pelvodex.driverapp;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.firebase.jobdispatcher.JobParameters;
import com.firebase.jobdispatcher.JobService;
import com.pelvodex.driverapp.model.SaveFCMTokenResponseModel;
import com.pelvodex.driverapp.repository.DataRepository;

import kotlin.jvm.JvmClassMappingKt;

import org.koin.core.context.GlobalContext;

import java.util.List;

public class FCMJobService extends JobService {

    /**
     * Per-run values copied from the extras. Each onStartJob call resets all six before reading,
     * so nothing carries over from an earlier job.
     */
    String imageUri;
    String iconUri;
    String urlStr;
    String notifyId;
    String activity;
    String title;


    @Override
    public boolean onStartJob(final JobParameters params) {
        Bundle data = params.getExtras();

        urlStr = "";
        imageUri = "";
        iconUri = "";
        notifyId = "0";
        activity = "";
        title = "";

        if (data != null ) {
            // Concatenating with "" turns each value into text, so a key absent from the bundle
            // yields the string "null", not the default set above.
            urlStr = "" + data.get("gcm.notification.url");
            imageUri = "" + data.get("gcm.notification.image");
            iconUri = "" + data.get("gcm.notification.icon");
            notifyId = "" + data.get("gcm.notification.notify_id");
            activity = "" + data.get("gcm.notification.activityName");
            title = "" + data.get("gcm.notification.title");

            // containsKey together with a false default for getBoolean means only an explicit true
            // starts the save; a missing key or false falls through to return false.
            if (data.containsKey("send-token-to-server") && data.getBoolean("send-token-to-server", false)) {
                // The stored token goes to the backend as the app's other token saves send it; the
                // job runs until the reply.
                DataRepository repository = GlobalContext.get().getKoin().get(JvmClassMappingKt.getKotlinClass(DataRepository.class), null, null);
                repository.saveFCMToken(new DataRepository.OnSaveFCMTokenData() {
                    @Override
                    public void onSuccess(SaveFCMTokenResponseModel model) {
                        // Passing false tells the dispatcher not to reschedule, so success and
                        // failure both end the job exactly once.
                        jobFinished(params, false);
                    }

                    @Override
                    public void onFailure(String message) {
                        jobFinished(params, false);
                    }
                }, this);
                // Returning true keeps the job open until one of the callbacks calls jobFinished.
                return true;
            }


        }
        // Returning false marks the job as done, with no work pending.
        return false;
    }

    /**
     * True only when the most recent task's top activity belongs to another package; an empty task
     * list gives false.
     */
    private boolean isApplicationBroughtToBackground() {
        ActivityManager am = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> tasks = am.getRunningTasks(1);
        return !tasks.isEmpty() && !tasks.get(0).topActivity.getPackageName().equals(getPackageName());
    }

    /**
     * Broadcasts an Intent with action FCM_NEW_MESSAGE that carries the given value under the
     * extra key "status".
     */
    private void sendNewMessageBroadcast(int status) {
        Intent intent = new Intent("FCM_NEW_MESSAGE");
        intent.putExtra("status", status);
        sendBroadcast(intent);
    }

    /**
     * Returning false means a stopped job is not retried.
     */
    @Override
    public boolean onStopJob(JobParameters jobParameters) {
        return false;
    }
}
