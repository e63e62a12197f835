/*
 * Shows one freight's start and destination on a map and can centre the camera on the driver's
 * current position on request. onCreate reads the ServerFreightModel from the launching intent,
 * binds it to the layout, and prepares the fused location client, callback, request and settings
 * request. The first onResume asks for the map; onMapReady configures it and, once tiles load,
 * adds the markers and fits the camera to them. showMyLocation checks permission and then calls
 * startLocationUpdates, which verifies device settings before asking for fixes; the first fix
 * moves the camera and stops updates. Permission and settings dialogs report back through
 * onRequestPermissionsResult and onActivityResult, which restart that settings check.
 */
package com.pelvodex.driverapp.view

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.IntentSender
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.location.Location
import android.os.Bundle
import android.os.Looper
import android.util.Log
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.widget.NestedScrollView
import androidx.databinding.DataBindingUtil
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.LocationSettingsResponse
import com.google.android.gms.location.LocationSettingsStatusCodes
import com.google.android.gms.location.SettingsClient
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.MapStyleOptions
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.Task
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.pelvodex.driverapp.BR
import com.pelvodex.driverapp.R
import com.pelvodex.driverapp.databinding.ShowFreightOnMapActivityBinding
import com.pelvodex.driverapp.model.ServerFreightModel
import io.github.inflationx.viewpump.ViewPumpContextWrapper
import android.content.res.Resources

class ShowFreightOnMapActivity : AppCompatActivity(), OnMapReadyCallback {

    lateinit var binding: ShowFreightOnMapActivityBinding
    /**
     * Null until onMapReady runs, so every use goes through a null check or a safe call; the
     * traffic button or a location fix can arrive before the map does.
     */
    private var googleMap: GoogleMap? = null
    private var mFusedLocationClient: FusedLocationProviderClient? = null

    private var mLocationRequest: LocationRequest? = null
    private var mLocationSettingsRequest: LocationSettingsRequest? = null
    private var mSettingsClient: SettingsClient? = null

    /**
     * Latest fix from the callback. showMyLocation resets it to null so that updateLocationUI
     * cannot act on an old fix.
     */
    private var mCurrentLocation: Location? = null

    /**
     * Read with !! in updateLocationUI, so it must never be set to null. While it is true, the
     * next fix moves the camera and stops updates.
     */
    var changeCameraPosition: Boolean? = true
    var mapFragment: SupportMapFragment? = null

    /**
     * Mirrors the traffic layer state; showTraffic flips it even when no map exists yet.
     */
    var isTrafficEnabled: Boolean = false
    /**
     * Ensures the map lookup in onResume happens only once per activity instance.
     */
    var resumeCalled = false

    lateinit var serverFreightModel: ServerFreightModel

    private var mLocationCallback: LocationCallback? = null
    private var sheetBehavior: BottomSheetBehavior<*>? = null

    /**
     * ViewPump wraps the base context before the activity uses it; the !! throws if the system
     * passes null.
     */
    override fun attachBaseContext(newBase: Context?) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase!!))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.setContentView(this, R.layout.show_freight_on_map_activity)

        // The caller must supply the freight under the key "FreightModel"; both the data binding
        // and addMarkerOnMap read it.
        serverFreightModel = intent.getParcelableExtra("FreightModel")

        mFusedLocationClient = LocationServices.getFusedLocationProviderClient(this@ShowFreightOnMapActivity)
        mSettingsClient = LocationServices.getSettingsClient(this@ShowFreightOnMapActivity)

        // The order matters: buildLocationSettingsRequest dereferences mLocationRequest with !!,
        // so createLocationRequest must run before it.
        createLocationCallback()
        createLocationRequest()
        buildLocationSettingsRequest()

        val llBottomSheet = findViewById<NestedScrollView>(R.id.scrollView)
        sheetBehavior = BottomSheetBehavior.from(llBottomSheet)

        // executePendingBindings applies the freight to the views immediately instead of waiting
        // for the next frame.
        binding.setVariable(BR.freight, serverFreightModel)
        binding.executePendingBindings()
    }

    override fun onResume() {
        super.onResume()
        // Later resumes skip this block, so onMapReady is not triggered again and the markers are
        // not added twice.
        if (!resumeCalled) {
            mapFragment = supportFragmentManager
                .findFragmentById(R.id.map) as SupportMapFragment
            mapFragment!!.getMapAsync(this@ShowFreightOnMapActivity)

            resumeCalled = true
        }
    }

    /**
     * Each marker's coordinates are joined into a "lat,lng" string and parsed back by
     * getMarkerOption. The camera is fitted only when both markers exist; with only one, the
     * camera stays where it is.
     */
    private fun addMarkerOnMap() {
        // At densityDpi 480 this is 66 * 3 = 198 px square; at 320 dpi it is 132 px.
        val markerSize = convertDpToPixel(66f)
        var startMarker: Marker? = null
        var endMarker: Marker? = null

        if (serverFreightModel.startLat != null
            && serverFreightModel.startLong != null) {
            // For example, a startLat of 35.7 and a startLong of 51.4 become "35.7,51.4".
            val srcMarkerOptions = getMarkerOption(serverFreightModel.startLat.toString() + "," + serverFreightModel.startLong)
            srcMarkerOptions?.icon(
                BitmapDescriptorFactory.fromBitmap(
                    resizeMapIcons(
                        "src_marker",
                        markerSize,
                        markerSize
                    )
                )
            )
            startMarker = googleMap?.addMarker(srcMarkerOptions)
        }

        if (serverFreightModel.endLat != null && serverFreightModel.endLong != null) {
            val dstMarkerOptions = getMarkerOption(serverFreightModel.endLat.toString() + "," + serverFreightModel.endLong)
            dstMarkerOptions?.icon(
                BitmapDescriptorFactory.fromBitmap(
                    resizeMapIcons(
                        "dst_marker",
                        markerSize,
                        markerSize
                    )
                )
            )
            endMarker = googleMap?.addMarker(dstMarkerOptions)
        }

        val builder = LatLngBounds.Builder()

        if (startMarker != null && endMarker != null) {
            builder.include(startMarker?.position)
            builder.include(endMarker?.position)
            val bounds = builder.build()

            // The padding is 35% of the screen width on each side: on a 1080 px wide screen, (1080
            // * 0.35).toInt() = 378 px. newLatLngBounds with padding needs the map to be laid out,
            // which is why this runs from onMapLoaded.
            val cu = CameraUpdateFactory.newLatLngBounds(
                bounds,
                (resources.displayMetrics.widthPixels * 0.35).toInt()
            )
            googleMap?.moveCamera(cu)
        }
    }

     /**
      * Turns off the my-location button, rotation and tilt. The blue-dot layer is enabled only if
      * permission is already held. The markers wait for the map-loaded callback because fitting
      * the bounds needs the map's size.
      */
     override fun onMapReady(googleMp: GoogleMap) {
        googleMap = googleMp

        googleMp.uiSettings.isMyLocationButtonEnabled = false

        googleMap?.uiSettings?.isRotateGesturesEnabled = false;
        googleMap?.uiSettings?.isTiltGesturesEnabled = false;

        if (checkPermissions()) {
            googleMap?.isMyLocationEnabled = true
        }
        changeMapStyle()

         googleMap?.setOnMapLoadedCallback(object: GoogleMap.OnMapLoadedCallback {
             override fun onMapLoaded() {
                 addMarkerOnMap()
             }
         })

    }

    /**
     * Only fine location is checked; coarse location alone counts as not granted.
     */
    private fun checkPermissions(): Boolean {
        val permissionState = ActivityCompat.checkSelfPermission(
            this,
            Manifest.permission.ACCESS_FINE_LOCATION
        )

        return permissionState == PackageManager.PERMISSION_GRANTED
    }

    /**
     * Either branch issues the same fine-location request with REQUEST_PERMISSIONS_REQUEST_CODE;
     * the answer arrives in onRequestPermissionsResult.
     */
    private fun requestPermissions() {
        val shouldProvideRationale = ActivityCompat.shouldShowRequestPermissionRationale(
            this@ShowFreightOnMapActivity,
            Manifest.permission.ACCESS_FINE_LOCATION
        )

        if (shouldProvideRationale) {
            ActivityCompat.requestPermissions(
                this@ShowFreightOnMapActivity,
                arrayOf(Manifest.permission.ACCESS_FINE_LOCATION),
                REQUEST_PERMISSIONS_REQUEST_CODE
            )
        } else {
            ActivityCompat.requestPermissions(
                this@ShowFreightOnMapActivity,
                arrayOf(Manifest.permission.ACCESS_FINE_LOCATION),
                REQUEST_PERMISSIONS_REQUEST_CODE
            )
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        when (requestCode) {
            REQUEST_PERMISSIONS_REQUEST_CODE -> {
                // grantResults is empty when the request is interrupted, hence the size check. On
                // a grant, the my-location layer is switched on and the settings check starts; a
                // denial does nothing.
                if (grantResults.size > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    if (googleMap != null && googleMap != null) googleMap!!.isMyLocationEnabled =
                        true

                    startLocationUpdates()
                }
            }
        }
    }

    /**
     * REQUEST_CHECK_SETTINGS comes from startResolutionForResult. On RESULT_OK,
     * startLocationUpdates repeats the settings check, which should now pass and begin updates.
     */
    public override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        when (requestCode) {
            REQUEST_CHECK_SETTINGS -> when (resultCode) {
                RESULT_OK -> {
                    Log.i("tag", "User agreed to make required location settings changes.")
                    startLocationUpdates()
                }
                RESULT_CANCELED -> Log.i(
                    "tag",
                    "User chose not to make required location settings changes."
                )
            }
        }
    }

    private fun createLocationCallback() {
        // The same callback instance is used to request and to remove updates, so it is created
        // once here and never replaced.
        mLocationCallback = object : LocationCallback() {
            override fun onLocationResult(locationResult: LocationResult) {
                super.onLocationResult(locationResult)

                // Each result overwrites the stored fix; updateLocationUI then decides whether to
                // move the camera and stop.
                mCurrentLocation = locationResult.lastLocation
                updateLocationUI()
            }
        }
    }

    private fun createLocationRequest() {
        // Asks for high-accuracy fixes about every 10 s, but accepts them as often as every 5 s.
        mLocationRequest = LocationRequest()

        mLocationRequest!!.interval = UPDATE_INTERVAL_IN_MILLISECONDS
        mLocationRequest!!.fastestInterval = FASTEST_UPDATE_INTERVAL_IN_MILLISECONDS
        mLocationRequest!!.priority = LocationRequest.PRIORITY_HIGH_ACCURACY
    }

    private fun buildLocationSettingsRequest() {
        val builder = LocationSettingsRequest.Builder()
        builder.addLocationRequest(mLocationRequest!!)
        mLocationSettingsRequest = builder.build()
    }

    /**
     * Updates begin only after the device settings pass the check. On failure, the status code
     * chooses the branch: RESOLUTION_REQUIRED opens the system dialog, SETTINGS_CHANGE_UNAVAILABLE
     * shows a toast, and any other code only falls through to updateLocationUI. The listeners are
     * tied to this activity.
     */
    private fun startLocationUpdates() {
        mSettingsClient!!
            .checkLocationSettings(mLocationSettingsRequest)
            .addOnSuccessListener(
                this@ShowFreightOnMapActivity,
                object : OnSuccessListener<LocationSettingsResponse?> {
                    override fun onSuccess(locationSettingsResponse: LocationSettingsResponse?) {
                        Log.i("tag", "All location settings are satisfied.")

                        // Looper.myLooper() delivers fixes on the thread that runs this success
                        // listener.
                        mFusedLocationClient!!.requestLocationUpdates(
                            mLocationRequest,
                            mLocationCallback,
                            Looper.myLooper()
                        )

                        // Called right away in case a fix is already stored; after showMyLocation
                        // it is null, so nothing happens until the first new fix.
                        updateLocationUI()
                    }
                })
            .addOnFailureListener(
                this@ShowFreightOnMapActivity,
                object : OnFailureListener {
                    override fun onFailure(e: Exception) {
                        val statusCode = (e as ApiException).statusCode
                        when (statusCode) {
                            LocationSettingsStatusCodes.RESOLUTION_REQUIRED -> {

                                Log.i(
                                    "tag",
                                    "Location settings are not satisfied. Attempting to upgrade " + "location settings ")
                                try {
                                    // Show the dialog by calling startResolutionForResult(), and check the
                                    // result in onActivityResult().
                                    val rae = e as ResolvableApiException
                                    rae.startResolutionForResult(
                                        this@ShowFreightOnMapActivity,
                                        REQUEST_CHECK_SETTINGS
                                    )
                                } catch (sie: IntentSender.SendIntentException) {
                                    Log.i("tag", "PendingIntent unable to execute request.")
                                }
                            }

                            LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE -> {
                                val errorMessage = "Location settings are inadequate, and cannot be " +
                                        "fixed here. Fix in Settings."
                                Toast.makeText(
                                    this@ShowFreightOnMapActivity,
                                    errorMessage,
                                    Toast.LENGTH_LONG
                                ).show()
                            }
                        }

                        // This moves the camera only if an earlier fix is still stored; otherwise
                        // it does nothing.
                        updateLocationUI()
                    }
                })
    }

    /**
     * Does nothing until a fix exists. With a fix and changeCameraPosition true, it animates to
     * zoom 15 and stops updates, so one press of the location button gives one camera move.
     */
    private fun updateLocationUI() {
        if (mCurrentLocation != null) {
            if (changeCameraPosition!!) {
                val cameraPosition = CameraPosition.Builder()
                    .target(LatLng(mCurrentLocation!!.latitude, mCurrentLocation!!.longitude))
                    .zoom(15.0f)
                    .build()
                if (googleMap != null) {
                    googleMap!!.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition))
                }

                stopLocationUpdates()
            }
        }
    }

    // Updates still running when the screen closes before its first fix end with it.
    override fun onDestroy() {
        // Removal matches on the callback object, which is the same instance passed to
        // requestLocationUpdates.
        mFusedLocationClient?.removeLocationUpdates(mLocationCallback)
        super.onDestroy()
    }

    /**
     * Removal runs asynchronously; the attached completion listener takes no action.
     */
    private fun stopLocationUpdates() {
        mFusedLocationClient!!
            .removeLocationUpdates(mLocationCallback)
            .addOnCompleteListener(this@ShowFreightOnMapActivity,
                object : OnCompleteListener<Void?> {
                    override fun onComplete(task: Task<Void?>) {
                    }
                })
    }

    /**
     * The map flag is set to the negation of the field before the field flips, so the two end up
     * equal. Example: a field of false makes traffic true on the map, and the field becomes true.
     * A press with no map still flips the field, so the next press with a map sets traffic off.
     */
    fun showTraffic(view: View) {
        if (googleMap != null) {
            googleMap?.isTrafficEnabled = !isTrafficEnabled;
        }
        isTrafficEnabled = !isTrafficEnabled;
    }

    /**
     * Clearing the stored fix means the camera waits for a fresh fix instead of jumping to the old
     * one and stopping updates early.
     */
    fun showMyLocation(view: View) {
        if (checkPermissions()) {
            mCurrentLocation = null
            changeCameraPosition = true
            startLocationUpdates()
        } else {
            requestPermissions()
        }
    }

    /**
     * Loads the JSON style from the raw resource R.raw.night. It has no effect while googleMap is
     * null, so it is called from onMapReady after the map is stored.
     */
    fun changeMapStyle() {
        //json
        var mapStyleOptions: MapStyleOptions =
            MapStyleOptions.loadRawResourceStyle(this, R.raw.night)
        googleMap?.setMapStyle(mapStyleOptions)
    }

    /**
     * Uses the system's display metrics, not the activity's, and scales by densityDpi / 160 with
     * rounding. Example: 66 dp at 420 dpi gives round(173.25) = 173 px.
     */
    fun convertDpToPixel(dp: Float): Int {
        val metrics = Resources.getSystem().displayMetrics
        val px = Math.round(dp * (metrics.densityDpi / 160f))
        return px
    }

    /**
     * Returns null when the text has no comma. A null argument throws at the !!, and parts that
     * are not numbers throw NumberFormatException. Example: "35.7,51.4" gives LatLng(35.7, 51.4);
     * any text after a second comma is ignored.
     */
    private fun getMarkerOption(latlng: String?): MarkerOptions? {
        var markerOptions: MarkerOptions? = null
        if (latlng!!.contains(",")) {
            val splits = latlng.split(",").toTypedArray()
            val lat = splits[0].toDouble()
            val lng = splits[1].toDouble()
            val latLng = LatLng(lat, lng)
            markerOptions = MarkerOptions().position(latLng)
        }
        return markerOptions
    }

    /**
     * Looks up the drawable by name at runtime, so "src_marker" and "dst_marker" must exist under
     * those names. The final false scales without bilinear filtering.
     */
    fun resizeMapIcons(iconName: String, width: Int, height: Int): Bitmap {
        val imageBitmap = BitmapFactory.decodeResource(
            resources,
            resources.getIdentifier(iconName, "drawable", packageName)
        )
        val resizedBitmap =
            Bitmap.createScaledBitmap(imageBitmap, width, height, false)
        return resizedBitmap
    }

    companion object {
        // Constant used in the location settings dialog.
        private const val REQUEST_CHECK_SETTINGS = 1

        /**
         * The desired interval for location updates. Inexact. Updates may be more or less frequent.
         */
        private const val UPDATE_INTERVAL_IN_MILLISECONDS: Long = 10000

        /**
         * The fastest rate for active location updates. Updates will never be more frequent
         * than this value.
         */
        private const val FASTEST_UPDATE_INTERVAL_IN_MILLISECONDS: Long = 5000

        /**
         * Matched in onRequestPermissionsResult; requestPermissions sends it with the
         * fine-location request.
         */
        private const val REQUEST_PERMISSIONS_REQUEST_CODE = 34
    }
}
