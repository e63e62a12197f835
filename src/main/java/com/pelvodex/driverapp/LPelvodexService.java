/*
 * Runs a foreground service that requests high-accuracy location fixes and posts each one to a
 * server under a bearer token. onCreate creates the notification channel and promotes the service
 * to the foreground. onStartCommand either stops the service on the stop action or rebuilds the
 * API client, reads the interval and distance from shared preferences and registers a
 * fused-location callback. Each fix then goes from that callback to onLocationChanged, then to
 * sendGPS, then to an asynchronous Retrofit call. The locationCallback field is shared by
 * onStartCommand and onDestroy, so each new start removes the earlier registration and destroy
 * removes the latest one.
 */
package com.pelvodex.driverapp;

import android.Manifest;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Looper;
import android.util.Log;

import androidx.core.app.ActivityCompat;
import androidx.core.app.NotificationCompat;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.pelvodex.driverapp.model.SaveLocationDataModel;
import com.pelvodex.driverapp.model.SaveLocationResponseModel;
import com.pelvodex.driverapp.utils.Constants;
import com.pelvodex.driverapp.utils.ShareprefrenceManager;
import com.pelvodex.driverapp.view.SplashActivity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LPelvodexService extends Service implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener, LocationListener {

    private static final String TAG = LPelvodexService.class.getSimpleName();

    NetWorkApi netWorkApi;
    /**
     * One request object is reused across start commands, and each onStartCommand overwrites its
     * interval, fastest interval, displacement and priority.
     */
    LocationRequest mLocationRequest = new LocationRequest();
    /**
     * The class name and suffix are joined with no separator, giving
     * "com.pelvodex.driverapp.LPelvodexServiceLocationBroadcast".
     */
    public static final String ACTION_LOCATION_BROADCAST = LPelvodexService.class.getName() + "LocationBroadcast";
    public static final String EXTRA_LATITUDE = "extra_latitude";
    public static final String EXTRA_LONGITUDE = "extra_longitude";

    GoogleApiClient mLocationClient;
    /**
     * Holds the callback currently registered with the fused provider, so it can be removed on
     * restart or destroy.
     */
    LocationCallback locationCallback;


    @Override
    public void onCreate() {
        super.onCreate();
        // On Android O and later the builder below posts to this channel id, so the channel has to
        // exist before the notification is built.
        createNotificationChannel();

        Intent notificationIntent = new Intent(this, SplashActivity.class);
        // Tapping the notification opens SplashActivity, using request code 1.
        PendingIntent startIntent = PendingIntent.getActivity(this, 1, notificationIntent, 0);

        Notification notification = new NotificationCompat.Builder(this, getString(R.string.channel_id))
                .setContentTitle("PELVODEX DRIVER")
                .setContentText(getString(R.string.start_work_notification))
                .setSmallIcon(R.mipmap.ic_launcher_round)
                .setColor(getResources().getColor(R.color.colorPrimary))
                .setContentIntent(startIntent).build();

        // Notification id 1 stays visible while the service runs in the foreground.
        startForeground(1, notification);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // locationCallback stays null when permission was missing at start, because updates were
        // then never registered, so it is checked before removal.
        if (LocationServices.getFusedLocationProviderClient(this) != null && locationCallback != null) {
            LocationServices.getFusedLocationProviderClient(this).removeLocationUpdates(locationCallback);
        }
        if (mLocationClient != null) mLocationClient.disconnect();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Only started use is supported, so binding returns no binder.
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {


        // The stop action removes the notification and ends the service, and START_NOT_STICKY
        // keeps the system from recreating it for this command.
        if (intent != null && Constants.STOPFOREGROUND_ACTION.equals(intent.getAction())) {
            stopForeground(true);
            stopSelf();
            return START_NOT_STICKY;
        }


        {
            // An earlier client is disconnected before it is replaced, so repeated start commands
            // do not leave an old connection open.
            if (mLocationClient != null) mLocationClient.disconnect();
            mLocationClient = new GoogleApiClient.Builder(this)
                    .addConnectionCallbacks(this)
                    .addOnConnectionFailedListener(this)
                    .addApi(LocationServices.API)
                    .build();

            ShareprefrenceManager mShare = new ShareprefrenceManager(this);
            int mInterval = mShare.getGpsInterval();
            float mDistance = mShare.getGpsDistance();
            // LocationRequest takes milliseconds. Setting the fastest interval equal to the
            // interval keeps fixes requested by other apps from arriving more often than that.
            mLocationRequest.setInterval(mInterval );
            mLocationRequest.setFastestInterval(mInterval );
            // Distance is in meters, and no update is delivered until the device has moved at
            // least that far.
            mLocationRequest.setSmallestDisplacement(mDistance);
            mLocationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);

            // connect is asynchronous, and its outcome arrives in onConnected or
            // onConnectionFailed.
            mLocationClient.connect();

            com.google.android.gms.location.LocationSettingsRequest.Builder builder = new com.google.android.gms.location.LocationSettingsRequest.Builder();
            builder.addLocationRequest(mLocationRequest);
            com.google.android.gms.location.LocationSettingsRequest locationSettingsRequest = builder.build();

            com.google.android.gms.location.SettingsClient settingsClient = LocationServices.getSettingsClient(this);
            settingsClient.checkLocationSettings(locationSettingsRequest);
            // If neither fine nor coarse permission is granted, the method returns before any
            // location updates are registered.
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {

                return START_STICKY_COMPATIBILITY;
            }


            // Removing the previous callback stops repeated start commands from stacking
            // callbacks, which would upload each fix more than once.
            if (locationCallback != null) LocationServices.getFusedLocationProviderClient(this).removeLocationUpdates(locationCallback);
            locationCallback = new LocationCallback() {
                @Override
                public void onLocationResult(LocationResult locationResult) {
                    // Only the newest location of a batched result is forwarded, and earlier fixes
                    // in the same batch are dropped.
                    onLocationChanged(locationResult.getLastLocation());
                }
            };

            // onStartCommand runs on the main thread, so Looper.myLooper() delivers fixes on the
            // main looper.
            LocationServices.getFusedLocationProviderClient(this).requestLocationUpdates(mLocationRequest, locationCallback, Looper.myLooper());
        }

        // If the process is killed, START_STICKY makes the system recreate the service with a null
        // intent, and that intent skips the stop check and starts tracking again.
        return START_STICKY;
    }


    private void createNotificationChannel() {
        // Notification channels exist only from API 26, so older versions skip this.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel serviceChannel = new NotificationChannel(
                    getString(R.string.channel_id),
                    "Pelvodex Foreground Service Channel",
                    NotificationManager.IMPORTANCE_DEFAULT
            );
            NotificationManager manager = getSystemService(NotificationManager.class);
            // Creating a channel whose id already exists does not add a second one.
            manager.createNotificationChannel(serviceChannel);
        }
    }

    @Override
    public void onConnected(Bundle bundle) {

        // The check only logs; location updates are registered in onStartCommand, not here.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            Log.d(TAG, "== Error On onConnected() Permission not granted");
            //Permission not granted by user so cancel the further execution.

            return;
        }

        Log.d(TAG, "Connected to Google API");
    }

    /*
     * Called by Location Services if the connection to the
     * location client drops because of an error.
     */
    @Override
    public void onConnectionSuspended(int i) {
        Log.d(TAG, "Connection suspended");
    }

    //to get the location change
    @Override
    public void onLocationChanged(Location location) {
        // Null fixes are ignored, so nothing is sent for them.
        if (location != null) {
            Log.d(TAG, "Location changed" + location.getAccuracy() + " " + location.getSpeed());

            Log.d(TAG, "== location != null");

            //Send the position to the server
            sendGPS(new SaveLocationDataModel(location.getLatitude(), location.getLongitude()));
        }

    }


    /**
     * The upload is fire-and-forget and is skipped when no token is stored. Example: with token
     * "abc" the header is "Bearer abc".
     */
    private void sendGPS(SaveLocationDataModel model) {
        ShareprefrenceManager mShare = new ShareprefrenceManager(LPelvodexService.this);
        if (mShare.getToken() != null) {

            // The API comes from createWebService on every fix and is kept in netWorkApi.
            netWorkApi = MainModuleKt.createWebService();
            Call<SaveLocationResponseModel> call = netWorkApi.saveLocation("Bearer " + mShare.getToken(), model.getLatitude(), model.getLongitude());


            // enqueue returns immediately, and Retrofit on Android calls back on the main thread.
            call.enqueue(new Callback<SaveLocationResponseModel>() {
                @Override
                public void onResponse(Call<SaveLocationResponseModel> call, Response<SaveLocationResponseModel> response) {
                }

                @Override
                public void onFailure(Call<SaveLocationResponseModel> call, Throwable t) {
                    // A failed upload is not retried, so that fix is lost.
                    call.cancel();
                }
            });

        }
    }

    /*
     * Called by Location Services if the attempt to
     * Location Services fails.
     */
    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {

        // Only logs; fixes come from the fused provider callback, which is registered separately
        // from this client.
        Log.d(TAG, "Failed to connect to Google API");

    }

}
