/*
 * Shows the driver's current freight on a Google map with start and end markers and a bottom sheet
 * of freight details, and offers actions to change status, cancel, call the parties or support,
 * toggle traffic and open a navigator. onCreate binds the freight passed in the launching intent,
 * builds the fused-location objects and registers a broadcast receiver. onResume requests the map
 * once, and onMapReady styles it, places the markers after load and, when fine location is
 * granted, starts the app's location service and location updates that stop after the first fix
 * moves the camera. Status-change and cancel requests go through view models whose LiveData
 * results update the bound freight, open the rating screen or close the activity, while a sync
 * broadcast refetches the current freight and rebinds it.
 */
package com.pelvodex.driverapp.view

import android.Manifest
import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.IntentSender
import android.content.pm.PackageManager
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.location.Location
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Looper
import android.util.Log
import android.view.View
import android.view.ViewTreeObserver
import android.widget.LinearLayout
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.app.ActivityCompat
import androidx.core.widget.NestedScrollView
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer

import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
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
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.pelvodex.driverapp.DriverFreightApplication
import com.pelvodex.driverapp.BR
import com.pelvodex.driverapp.R
import com.pelvodex.driverapp.databinding.MapActivityBinding
import com.pelvodex.driverapp.model.CurrentFreightModel
import com.pelvodex.driverapp.model.CurrentFreightResponseModel
import com.pelvodex.driverapp.model.ChangeStatusResponseModel
import com.pelvodex.driverapp.model.StatusResponseModel
import com.pelvodex.driverapp.utils.Constants
import com.pelvodex.driverapp.utils.ShareprefrenceManager
import com.pelvodex.driverapp.view.dialog.AskCancelFreightDialog
import com.pelvodex.driverapp.view.dialog.AskYesNoDialog
import com.pelvodex.driverapp.view.dialog.LoadingAskDialog
import com.pelvodex.driverapp.view.dialog.LoadingDialog
import com.pelvodex.driverapp.view.dialog.NavigatorDialog
import com.pelvodex.driverapp.viewmodel.CancelFreightViewModel
import com.pelvodex.driverapp.viewmodel.ChangeFreightStatusViewModel
import com.pelvodex.driverapp.viewmodel.GetCurrentFreightViewModel

import io.github.inflationx.viewpump.ViewPumpContextWrapper

import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Acts as its own OnMapReadyCallback: the getMapAsync call in onResume hands the ready map back to
 * onMapReady.
 */
class CurrentFreightMapActivity : AppCompatActivity(), OnMapReadyCallback {




    /**
     * Stays null until onMapReady runs; every read of this field uses safe calls, so map actions
     * requested before then do nothing.
     */
    private var googleMap: GoogleMap? = null

    /**
     * Found by id and set once, in the first onResume, guarded by mapSynced.
     */
    var mapFragment: SupportMapFragment? = null

    /**
     * Provides the entry point to Google Play services.
     */
    private var mFusedLocationClient: FusedLocationProviderClient? = null

    /**
     * Stores parameters for requests to the FusedLocationProviderApi.
     */
    private var mLocationRequest: LocationRequest? = null

    /**
     * Stores the types of location services the client is interested in using. Used for checking
     * settings to determine if the device has optimal location settings.
     */
    private var mLocationSettingsRequest: LocationSettingsRequest? = null

    /**
     * Callback for Location events.
     */
    private var mLocationCallback: LocationCallback? = null

    /**
     * The current location.
     */
    private var mCurrentLocation: Location? = null

    /**
     * Provides access to the Location Settings API.
     */
    private var mSettingsClient: SettingsClient? = null


    /**
     * Created lazily by showGettingCurrentFreightActivityLoading and reused for every later sync;
     * its retry button calls getCurrentFreightInfo again.
     */
    var loadingDialog: LoadingDialog? = null

    /**
     * Built on the first changeFreightStatus call and reused afterwards; its texts and yes/no
     * listener are reset on each call.
     */
    var loadingAskDialog: LoadingAskDialog? = null

    /**
     * Built on the first cancelFreight call and reused afterwards; its verify listener and texts
     * are replaced each time it is shown.
     */
    var askCancelFreightDialog: AskCancelFreightDialog? = null


    /**
     * Set in onCreate; the freight variable is rebound after a successful status change and after
     * each sync fetch so the sheet shows the newest values.
     */
    lateinit var binding: MapActivityBinding

    /**
     * Read from the launching intent under the key "freightModel", mutated in place by status
     * changes and replaced entirely by a sync fetch.
     */
    lateinit var freightModel : CurrentFreightModel

    lateinit var app: DriverFreightApplication

    /**
     * Holds only the FCM broadcast action and is built in registerFCMBroadcastReceiver.
     */
    private var filter: IntentFilter? = null

    /**
     * The receiver instance kept so onDestroy can unregister exactly the object that was
     * registered.
     */
    private var fcmReceiver: FCMReceiver? = null

    /**
     * Set when the receiver is registered and cleared on unregister, so onDestroy calls
     * unregisterReceiver at most once.
     */
    var registered = false

    /**
     * Mirrors the traffic layer state; it starts false, so the first tap on showTraffic turns
     * traffic on and the next turns it off.
     */
    var isTrafficEnabled = false

    /**
     * Use it for camera update when location changed if camera didn't travelling to location.
     */
    var changeCameraPosition: Boolean? = true

    /**
     * Supplies the auth token for every network call here and the isActive flag set when location
     * tracking starts.
     */
    var prefs: ShareprefrenceManager? = null

    /**
     * Keeps getMapAsync to a single call even though onResume runs again each time the activity
     * returns to the foreground.
     */
    var mapSynced = false

    /**
     * Measured height in pixels of the peek view; e.g. a measured height of 240 makes the
     * collapsed sheet 240 px tall.
     */
    var dynamicHeight: Int = 0

    /**
     * Runs f once after the view's next layout pass, when sizes are measured; the listener removes
     * itself first so later layouts do not call f again, using the older removal method below API
     * 16.
     */
    inline fun View.waitForLayout(crossinline f: () -> Unit) =
        viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
                    viewTreeObserver.removeOnGlobalLayoutListener(this)
                else
                    viewTreeObserver.removeGlobalOnLayoutListener(this)

                f()
            }
        })

    /**
     * Sizes the collapsed bottom sheet to the peek view's real height, which is only known after
     * layout, so the work is deferred through waitForLayout.
     */
    fun calculatePeekHeight() {

        findViewById<LinearLayout>(R.id.peekHeightView).waitForLayout {

            findViewById<LinearLayout>(R.id.peekHeightView).let {

                // The view is looked up again inside the callback; measuredHeight is valid here
                // because the layout pass has completed.
                dynamicHeight = it.measuredHeight
                sheetBehavior.setPeekHeight(dynamicHeight)

            }

        }

    }


    /**
     * Controls the NestedScrollView with id scrollView as a bottom sheet; only its peek height is
     * set in this class.
     */
    private lateinit var sheetBehavior: BottomSheetBehavior<*>


    /**
     * The location setup order matters: createLocationRequest must run before
     * buildLocationSettingsRequest, which dereferences mLocationRequest with a non-null assertion
     * and would throw if the request were not yet built.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.setContentView(this, R.layout.map_activity)

        prefs = ShareprefrenceManager(this)

        app = application as DriverFreightApplication

        // Location services client
        mFusedLocationClient = LocationServices.getFusedLocationProviderClient(this)

        // Location services helper
        mSettingsClient = LocationServices.getSettingsClient(this)

        // Initialize location callback object
        createLocationCallback()

        // Initialize location request object
        createLocationRequest()

        // Initialize location settings request object
        buildLocationSettingsRequest()

        // Assigned before calculatePeekHeight, whose layout callback reads it.
        sheetBehavior = BottomSheetBehavior.from<NestedScrollView>(findViewById(R.id.scrollView))

        // The launching activity must put the current freight under this key; every later read of
        // freightModel depends on it.
        freightModel = intent.getParcelableExtra("freightModel")

        binding.setVariable(BR.freight, freightModel)
        binding.executePendingBindings()
        // Bindings are executed first, so the peek view is laid out with the freight's text before
        // its height is measured.
        calculatePeekHeight()

        // The receiver stays registered for the whole life of the activity, until onDestroy.
        registerFCMBroadcastReceiver()


    }


    /**
     * Formats each end point's coordinates into a "lat,lng" string that getMarkerOption parses
     * back, gives the markers the src_marker and dst_marker drawables scaled to 66 dp, and then
     * fits the camera so both markers are visible.
     */
    private fun addMarkerOnMap() {

        var srcMarker: Marker? = null
        var dstMarker: Marker? = null

        getMarkerOption("${freightModel.startPointLatitude},${freightModel.startPointLongitude}")?.apply {

            icon(
                BitmapDescriptorFactory.fromBitmap(
                    resizeMapIcons("src_marker", convertDpToPixel(66f), convertDpToPixel(66f))
                )
            )


            srcMarker = googleMap?.addMarker(this)

        }

        getMarkerOption("${freightModel.endPointLatitude},${freightModel.endPointLongitude}")?.apply {

            icon(
                BitmapDescriptorFactory.fromBitmap(
                    resizeMapIcons("dst_marker", convertDpToPixel(66f), convertDpToPixel(66f))
                )
            )

            dstMarker = googleMap?.addMarker(this)

        }


        // The bounds span the source and destination marker positions, so the camera frames the
        // whole route from start to end.
        val b = LatLngBounds.Builder()

        b.include(srcMarker?.position)
        b.include(dstMarker?.position)

        val bounds = b.build()

        // Padding is a third of the screen width, applied to each edge; e.g. a width of 1080 px
        // gives (1080 * 0.33).toInt() = 356 px.
        val padding: Int = (resources.displayMetrics.widthPixels * 0.33).toInt()

        val cu = CameraUpdateFactory.newLatLngBounds(bounds, padding)

        // Moves without animation; this method runs from the map-loaded callback, so the map
        // already has a size, which newLatLngBounds with only a padding needs.
        googleMap?.moveCamera(cu)

    }

    /**
     * Configures the map, then either starts location tracking or asks for permission, whose grant
     * in onRequestPermissionsResult repeats the same start steps.
     */
    override fun onMapReady(googleMp: GoogleMap) {

        this.googleMap = googleMp

        // The built-in my-location button is hidden; showMyLocation provides the re-centre action
        // instead.
        googleMp.uiSettings.isMyLocationButtonEnabled = false


        googleMap?.uiSettings?.isRotateGesturesEnabled = false
        googleMap?.uiSettings?.isTiltGesturesEnabled = false

        // The blue location dot needs fine location permission, so it is enabled only when the
        // permission is already held.
        if (checkPermissions()) {
            googleMap?.isMyLocationEnabled = true
        }

        changeMapStyle()

        // Markers and the bounds camera move wait until the map has loaded and been laid out.
        googleMap?.setOnMapLoadedCallback {

            addMarkerOnMap()


        }

        // Starting tracking marks the driver active in preferences, starts the application's
        // location service and requests updates to centre the camera.
        if (checkPermissions()) {

            prefs?.isActive = true

            app.startLocationService()

            startLocationUpdates()

        } else {
            requestPermissions()
        }


    }

    /**
     * Checks only ACCESS_FINE_LOCATION, the one permission this screen requests.
     */
    private fun checkPermissions() =
        ActivityCompat.checkSelfPermission(
            this,
            Manifest.permission.ACCESS_FINE_LOCATION
        ) == PackageManager.PERMISSION_GRANTED


    /**
     * Both branches issue the same request for fine location; the answer arrives in
     * onRequestPermissionsResult with REQUEST_PERMISSIONS_REQUEST_CODE.
     */
    private fun requestPermissions() {
        val shouldProvideRationale = ActivityCompat.shouldShowRequestPermissionRationale(
            this,
            Manifest.permission.ACCESS_FINE_LOCATION
        )

        // True if the user denied the request previously, but didn't check the
        // "Don't ask again" checkbox.
        if (shouldProvideRationale) {

            ActivityCompat.requestPermissions(
                this,
                arrayOf(Manifest.permission.ACCESS_FINE_LOCATION),
                REQUEST_PERMISSIONS_REQUEST_CODE
            )

        } else {
            // Request permission. It's possible this can be auto answered if device policy
            // sets the permission in a given state or the user denied the permission
            // previously and checked "Never ask again".
            ActivityCompat.requestPermissions(
                this,
                arrayOf(Manifest.permission.ACCESS_FINE_LOCATION),
                REQUEST_PERMISSIONS_REQUEST_CODE
            )

        }
    }

    /**
     * Callback received when a permissions request has been completed.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<String>,
        grantResults: IntArray
    ) {

        // Only the first result is checked, because a single permission is requested; on denial
        // nothing happens and the map stays without the location layer.
        when (requestCode) {

            REQUEST_PERMISSIONS_REQUEST_CODE -> {
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                    googleMap?.isMyLocationEnabled = true

                    startLocationUpdates()

                    prefs?.isActive = true

                    app.startLocationService()

                }
            }

        }
    }

    /**
     * Receives the outcome of the location settings resolution started in startLocationUpdates.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {

        super.onActivityResult(requestCode, resultCode, data)

        when (requestCode) {
            // Check for the integer request code originally supplied to startResolutionForResult().
            REQUEST_CHECK_SETTINGS -> when (resultCode) {
                Activity.RESULT_OK -> {
                    Log.i("tag", "User agreed to make required location settings changes.")

                    // Retries the whole start, which checks the settings again before requesting
                    // updates.
                    startLocationUpdates()
                }
                Activity.RESULT_CANCELED -> Log.i("tag", "User chose not to make required location settings changes.")
            }
        }
    }


    /**
     * The map fragment is looked up here and not in onCreate, but the mapSynced flag still limits
     * it to one lookup per activity instance.
     */
    override fun onResume() {
        super.onResume()
        if (!mapSynced) {
            mapSynced = true
            mapFragment = supportFragmentManager.findFragmentById(R.id.map) as SupportMapFragment
            mapFragment!!.getMapAsync(this)
        }
    }

    /**
     * Creates a callback for receiving location events.
     */
    private fun createLocationCallback() {
        // Every fix replaces the stored location and calls updateLocationUI, which may move the
        // camera and stop further updates.
        mLocationCallback = object : LocationCallback() {
            override fun onLocationResult(locationResult: LocationResult) {
                super.onLocationResult(locationResult)
                mCurrentLocation = locationResult.lastLocation

                updateLocationUI()

            }
        }
    }

    /**
     * Sets up the location request.
     */
    private fun createLocationRequest() {
        // Interval is 10000 ms and fastest interval 5000 ms, both from the companion constants, at
        // high accuracy.
        mLocationRequest = LocationRequest()
        // Sets the desired interval for active location updates. This interval is
        // inexact. You may not receive updates at all if no location sources are available, or
        // you may receive them slower than requested. You may also receive updates faster than
        // requested if other applications are requesting location at a faster interval.
        mLocationRequest!!.interval = UPDATE_INTERVAL_IN_MILLISECONDS

        // Sets the fastest rate for active location updates. This interval is exact, and your
        // application will never receive updates faster than this value.
        mLocationRequest!!.fastestInterval = FASTEST_UPDATE_INTERVAL_IN_MILLISECONDS

        mLocationRequest!!.priority = LocationRequest.PRIORITY_HIGH_ACCURACY
    }

    /**
     * Uses a [LocationSettingsRequest.Builder] to build
     * a [LocationSettingsRequest] that is used for checking
     * if a device has the needed location settings.
     */
    private fun buildLocationSettingsRequest() {
        val builder = LocationSettingsRequest.Builder()
        // Relies on createLocationRequest having already run in onCreate.
        builder.addLocationRequest(mLocationRequest!!)
        mLocationSettingsRequest = builder.build()
    }

    /**
     * Requests location updates from the FusedLocationApi.
     */
    private fun startLocationUpdates() {
        // Begin by checking if the device has the necessary location settings.
        mSettingsClient!!.checkLocationSettings(mLocationSettingsRequest)
            .addOnSuccessListener(this) {
                Log.i("tag", "All location settings are satisfied.")

                // Requested from the success listener, which runs on the main thread, so the
                // callback is delivered on the main looper.
                mFusedLocationClient!!.requestLocationUpdates(
                    mLocationRequest, mLocationCallback,
                    Looper.myLooper()
                )

                // Uses whatever location is already stored; after showMyLocation clears it, this
                // does nothing until a fresh fix arrives.
                updateLocationUI()
            }
            .addOnFailureListener(this) { e ->
                val statusCode = (e as ApiException).statusCode
                when (statusCode) {
                    LocationSettingsStatusCodes.RESOLUTION_REQUIRED -> {
                        Log.i(
                            "tag",
                            "Location settings are not satisfied. Attempting to upgrade " + "location settings "
                        )
                        try {
                            // Show the dialog by calling startResolutionForResult(), and check the
                            // result in onActivityResult().
                            val rae = e as ResolvableApiException
                            // Shows the system dialog to change location settings; its answer
                            // comes back in onActivityResult with REQUEST_CHECK_SETTINGS.
                            rae.startResolutionForResult(
                                this@CurrentFreightMapActivity,
                                REQUEST_CHECK_SETTINGS
                            )
                        } catch (sie: IntentSender.SendIntentException) {
                            Log.i("tag", "PendingIntent unable to execute request.")
                        }

                    }
                    LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE -> {

                        Toast.makeText(
                            this,
                            "Location settings are inadequate, and cannot be " + "fixed here. Fix in Settings.",
                            Toast.LENGTH_LONG
                        )
                            .show()

                    }
                }
                // Runs for every failure code, so a previously stored location can still move the
                // camera even when the settings check fails.
                updateLocationUI()
            }
    }

    /**
     * Moves the camera to the current location and stops location updates.
     */
    private fun updateLocationUI() {
        // Acts only when a fix exists and changeCameraPosition is true; it centres at zoom 15 and
        // stops updates, so each start moves the camera at most once.
        if (mCurrentLocation != null) {
            if (changeCameraPosition!!) {
                val cameraPosition = CameraPosition.Builder()
                    .target(LatLng(mCurrentLocation!!.latitude,
                        mCurrentLocation!!.longitude))
                    .zoom(15f).build()
                googleMap?.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition))
                stopLocationUpdates()
            }



        }
    }

    /**
     * Removes location updates from the FusedLocationApi.
     */
    private fun stopLocationUpdates() {

        // The completion listener is empty; removal is not waited on.
        mFusedLocationClient!!.removeLocationUpdates(mLocationCallback).addOnCompleteListener(this
        ) { }
    }

    /**
     * Flips the traffic layer and the flag together; e.g. with the flag false the layer is enabled
     * and the flag becomes true.
     */
    fun showTraffic(view: View?) {

        googleMap?.setTrafficEnabled(!isTrafficEnabled)

        isTrafficEnabled = !isTrafficEnabled

    }

    /**
     * Passes the current freight so the dialog can offer navigation options for it.
     */
    fun showNavigatorDialog(view: View?){

        NavigatorDialog(this, true,freightModel).show(supportFragmentManager,"NavigatorDialog")

    }

    /**
     * Asks for confirmation and a comment, then rejects the freight through the cancel view model
     * and closes this screen when the server reports success.
     */
    fun cancelFreight(view: View?) {

        if (askCancelFreightDialog == null) {

            askCancelFreightDialog = AskCancelFreightDialog(
                this, true, getString(R.string.cancel_freight_str), String.format(
                    getString(R.string.ask_to_cancel_freight_str),
                    freightModel.product?.title
                )
            )

        }

        askCancelFreightDialog?.setOnVerifyClickListener(object :
            AskCancelFreightDialog.AskCancelFreightDialogInterface{

            override fun verifyClicked(comment: String) {

                askCancelFreightDialog?.showProgressBar(true)

                // view model
                val cancelFreightViewModel by viewModel<CancelFreightViewModel>()

                // Sends the comment and freight id with the stored token; the token must be
                // present, since the non-null assertion throws when it is null.
                cancelFreightViewModel.cancelFreight(
                    this@CurrentFreightMapActivity,
                    url = "driver/load/reject/",
                    token = prefs?.token!!,
                    comment = comment,
                    id = freightModel.id
                )

                // On success the server message is shown, the dialog closes and the activity
                // finishes; on failure only the message is shown and the dialog stays open for
                // another try; a null response or null success flag only hides the progress bar.
                cancelFreightViewModel.cancelFreightResponse.observe(this@CurrentFreightMapActivity,
                    Observer<StatusResponseModel> {

                        askCancelFreightDialog?.showProgressBar(false)

                        if (it != null) {

                            if (it.success != null) {

                                if (it.success!!) {

                                    if (it.message != null) {
                                        Toast.makeText(this@CurrentFreightMapActivity,it.message,Toast.LENGTH_LONG).show()
                                    }

                                    askCancelFreightDialog?.dismiss()

                                    finish()


                                } else {

                                    if (it.message != null) {
                                        Toast.makeText(this@CurrentFreightMapActivity,it.message,Toast.LENGTH_LONG).show()
                                    }

                                }

                            }
                        }

                    })


            }

        })

        askCancelFreightDialog?.show()

        // The texts are refreshed on every call, so a reused dialog shows the product title of the
        // current freightModel.
        askCancelFreightDialog?.setTextOfDialog(getString(R.string.cancel_freight_str),String.format(
            getString(R.string.ask_to_cancel_freight_str),
            freightModel.product?.title
        ))

    }

    /**
     * Asks the driver to confirm moving the freight to its next status, sends the change, and
     * either updates the sheet or, at the final status, opens the owner rating screen.
     */
    fun changeFreightStatus(view: View?) {

        if (loadingAskDialog == null) {

            loadingAskDialog = LoadingAskDialog(
                this, true, getString(R.string.change_status_str), String.format(
                    getString(R.string.ask_change_status),
                    freightModel.product?.title,
                    freightModel.nextStatusTitle
                ),getString(R.string.yes_str),getString(R.string.no_str)
            )

        }

        loadingAskDialog?.setOnYesNoClickListener(object :
            LoadingAskDialog.AskLoadingDialogInterface{

            override fun yesClicked() {

                loadingAskDialog?.showProgressBar(true)

                // view model
                val changeFreightStatusViewModel by viewModel<ChangeFreightStatusViewModel>()


                // The freight id is appended to the change-status path; the server decides the
                // next status, so no target status is sent.
                changeFreightStatusViewModel.changeFreightStatus(this@CurrentFreightMapActivity,url = "driver/load/changestatus/${freightModel.id}", token = prefs?.token!!)

                changeFreightStatusViewModel.changeStatusResponseModel.observe(
                    this@CurrentFreightMapActivity,
                    Observer<ChangeStatusResponseModel>() {

                        loadingAskDialog?.showProgressBar(false)

                        if (it != null) {

                            if (it.success != null) {

                                if (it.success!!) {

                                    if (it.data != null) {

                                        // Copies the server's new current and next status into the
                                        // model so the sheet and later dialogs show them.
                                        freightModel.statusId = it.data?.currentStatus
                                        freightModel.nextStatusTitle = it.data?.nextStatusTitle
                                        freightModel.nextStatusId = it.data?.nextStatus

                                        // A null next status marks the last step; the updated
                                        // freight goes to RateOwnerActivity and this screen
                                        // finishes.
                                        if (it.data!!.nextStatus == null) {

                                            //final status, the driver rates the owner

                                            val intent = Intent(this@CurrentFreightMapActivity,RateOwnerActivity::class.java)
                                            intent.putExtra("freightModel", freightModel)
                                            startActivity(intent)
                                            finish()

                                        }

                                        // Rebinding updates the sheet, including the next status
                                        // title that the confirmation text reads the next time.
                                        binding.setVariable(BR.freight, freightModel)
                                        binding.executePendingBindings()

                                    }

                                    if (it.message != null) {
                                        Toast.makeText(this@CurrentFreightMapActivity,it.message,Toast.LENGTH_LONG).show()
                                    }

                                    // The dialog closes on any success, even when the response
                                    // carries no data.
                                    loadingAskDialog?.dismiss()

                                } else {

                                    if (it.message != null) {
                                        Toast.makeText(this@CurrentFreightMapActivity,it.message,Toast.LENGTH_LONG).show()
                                    }

                                }

                            }
                        }

                    })


            }

            // Declining only closes the dialog; no request is sent.
            override fun noClicked() {

                loadingAskDialog?.dismiss()

            }

        })

        loadingAskDialog?.show()

        loadingAskDialog?.setTextOfDialog(getString(R.string.change_status_str), String.format(
            getString(R.string.ask_change_status),
            freightModel.product?.title,
            freightModel.nextStatusTitle
        ))

    }

    /**
     * Opens the dialer with the support number after confirmation; ACTION_DIAL only fills in the
     * number, so no calling permission is needed.
     */
    fun callToSupport(view: View) {

        val askCallToSupport =
            AskYesNoDialog(this, true, getString(R.string.call_to_support_title), getString(R.string.call_to_support_text),getString(R.string.yes_str),getString(R.string.no_str))


        askCallToSupport.setOnYesNoClickListener(object :
            AskYesNoDialog.AskYesNoDialogInterface{
            override fun yesClicked() {

                val intent = Intent(Intent.ACTION_DIAL)
                // The support string is parsed as-is, so it must already be a full tel: URI,
                // unlike callToEvent, which adds the prefix itself.
                intent.data = Uri.parse(getString(R.string.support_tel_str))
                startActivity(intent)

                askCallToSupport.dismiss()

            }

            override fun noClicked() {

                askCallToSupport.dismiss()

            }

        })

        askCallToSupport.show()

    }

    /**
     * Clears the old fix and re-arms camera movement, so the next fresh location recentres the map
     * and then stops updates again.
     */
    fun showMyLocation(view: View?) {

        if (checkPermissions()) {


            mCurrentLocation = null

            changeCameraPosition = true

            startLocationUpdates()

        } else {
            requestPermissions()
        }

    }

    /**
     * Applies the map style from the raw resource night; it is called from onMapReady, after the
     * map exists.
     */
    fun changeMapStyle() {

        val style =
            MapStyleOptions.loadRawResourceStyle(this, R.raw.night)

        googleMap?.setMapStyle(style)

    }

    /**
     * Uses the device's system density, not the activity's resources; e.g. 66 dp at 420 dpi gives
     * 66 * 420 / 160 = 173.25, rounded to 173 px.
     */
    fun convertDpToPixel(dp: Float): Int {
        var pixelPerInch = Resources.getSystem().displayMetrics.densityDpi.toFloat()
        pixelPerInch /= 160f
        return Math.round(dp * pixelPerInch)
    }

    private fun getMarkerOption(string: String): MarkerOptions? {

        var marker_option: MarkerOptions? = null
        if (string.contains(",")) {

            val arr = string.split(",")
            val lat = arr[0].toDouble()
            val lng = arr[1].toDouble()
            val latlng = LatLng(lat, lng)
            marker_option = MarkerOptions().position(latlng)


        }

        return marker_option
    }

    /**
     * Finds the drawable by name at runtime and scales it without filtering to exactly width by
     * height pixels.
     */
    fun resizeMapIcons(iconName: String, width: Int, height: Int): Bitmap {


        val imageBitmap =
            BitmapFactory.decodeResource(resources, resources.getIdentifier(iconName, "drawable", packageName))
        val resizedBitmap = Bitmap.createScaledBitmap(imageBitmap, width, height, false)
        return resizedBitmap

    }



    /**
     * The clicked view's tag picks the party: "receiver" uses the end point's phone and texts, and
     * any other tag, or none, uses the sender at the start point.
     */
    fun callToEvent(view: View){


        val eventType = view.tag as? String

        var phoneNumber : String? = freightModel.startPointPhone
        var callToTitle = getString(R.string.call_to_sender_title)
        var callToText = getString(R.string.ask_call_to_sender)

        if(eventType == "receiver"){

            phoneNumber = freightModel.endPointPhone
            callToTitle = getString(R.string.call_to_receiver_title)
            callToText = getString(R.string.ask_call_to_receiver)

        }


        val askCallToEvent =
            AskYesNoDialog(this, true, callToTitle, callToText,getString(R.string.yes_str),getString(R.string.no_str))


        askCallToEvent.setOnYesNoClickListener(object :
            AskYesNoDialog.AskYesNoDialogInterface{
            override fun yesClicked() {

                val intent = Intent(Intent.ACTION_DIAL)
                // The chosen number is opened in the dialer only after the driver confirms.
                intent.data = Uri.parse("tel:$phoneNumber")
                startActivity(intent)

                askCallToEvent.dismiss()

            }

            override fun noClicked() {

                askCallToEvent.dismiss()

            }

        })

        askCallToEvent.show()

    }



    /**
     * Wraps the base context with ViewPump so its inflation interceptors apply to every view this
     * activity inflates.
     */
    override fun attachBaseContext(newBase: Context?) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase!!))
    }


    /**
     * Called once from onCreate; the receiver only sees broadcasts sent with the
     * Constants.FCMMessageBroadcastChannel action.
     */
    fun registerFCMBroadcastReceiver() {
        registered = true
        filter = IntentFilter()
        fcmReceiver = FCMReceiver()
        filter?.addAction(Constants.FCMMessageBroadcastChannel)
        registerReceiver(fcmReceiver, filter)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Updates still running when the screen closes before its first fix end with it.
        mFusedLocationClient?.removeLocationUpdates(mLocationCallback)
        // The flag prevents a second unregister, which would throw for a receiver that is no
        // longer registered.
        if (registered) {
            unregisterReceiver(fcmReceiver)
            registered = false
        }
    }

    /**
     * Declared as an inner class so it can call getCurrentFreightInfo on this activity; only a
     * messageType equal to Constants.SyncType triggers a refetch.
     */
    internal inner class FCMReceiver : BroadcastReceiver(){
        override fun onReceive(context: Context, intent: Intent) {

            val type = intent.getStringExtra("messageType")

            if(type == Constants.SyncType){

                getCurrentFreightInfo()

            }


        }
    }


    /**
     * Fetches the driver's current freight: with no freight the screen closes, with a freight the
     * model is replaced and rebound, and on failure the server message goes into the loading
     * dialog, whose retry button calls this method again.
     */
    fun getCurrentFreightInfo() {

        showGettingCurrentFreightActivityLoading()

        getCurrentFreightViewModel.getCurrentFreightInfo(this,prefs?.token!!)
        getCurrentFreightViewModel.getCurrentFreightResponseModel.observe(this, androidx.lifecycle.Observer<CurrentFreightResponseModel>{

            loadingDialog?.showProgressBar(false)

            if (it != null) {

                if (it.success != null) {

                    if (it.success!!) {

                        loadingDialog?.dismiss()

                        // A success without data means the driver has no current freight, so after
                        // the snackbar the activity finishes and the following let block is
                        // skipped.
                        if (it.data == null){

                            app.showSnakeBar(this.getString(R.string.no_current_freight),this.findViewById<CoordinatorLayout>(R.id.mainLayout))

                            finish()

                        }

                        it.data?.let { data ->

                            freightModel = data

                            binding.setVariable(BR.freight, freightModel)
                            binding.executePendingBindings()

                            // Confirms to the driver that the freight information was refreshed
                            // from the server.
                            app.showSnakeBar(this.getString(R.string.loading_info_resfresh),this.findViewById<CoordinatorLayout>(R.id.mainLayout))

                        }


                    } else {

                        // A failure without a message leaves the dialog showing the loading text
                        // with its progress bar hidden.
                        it.message?.let { message ->

                            loadingDialog?.setTextOfDialog(getString(R.string.trouble_shoot),message)

                            app.showSnakeBar(message,this.findViewById<CoordinatorLayout>(R.id.mainLayout))

                        }

                    }

                }
            }

        })

    }




    /**
     * Shows the reusable loading dialog in its loading state, with retry wired to refetch.
     */
    private fun showGettingCurrentFreightActivityLoading() {


        if (loadingDialog == null) {

            loadingDialog = LoadingDialog(
                this, true, getString(R.string.wait_str), getString(R.string.is_loading_current_freight)
            )

        }

        loadingDialog?.setOnRetryClickListener(object :
            LoadingDialog.LoadingDialogInterface{
            override fun retryClicked() {

                getCurrentFreightInfo()

            }
        })

        loadingDialog?.show()

        // Resets the texts because a failed fetch replaces them with the trouble_shoot title and
        // the server message.
        loadingDialog?.setTextOfDialog(getString(R.string.wait_str), getString(R.string.is_loading_current_freight))

        loadingDialog?.showProgressBar(true)

        // The dialog can be dismissed by the driver; the fetch still runs and its observer still
        // updates the screen.
        loadingDialog?.setCancelable(true)



    }

    // view model
    private val getCurrentFreightViewModel by viewModel<GetCurrentFreightViewModel>()


    /**
     * Request code 34 routes the permission answer to onRequestPermissionsResult and 1 routes the
     * settings answer to onActivityResult; the fastest interval works out to 10000 / 2 = 5000 ms.
     */
    companion object {



        /**
         * Code used in requesting runtime permissions.
         */
        private const val REQUEST_PERMISSIONS_REQUEST_CODE = 34

        /**
         * Constant used in the location settings dialog.
         */
        private const val REQUEST_CHECK_SETTINGS = 1

        /**
         * The desired interval for location updates. Inexact. Updates may be more or less frequent.
         */
        private const val UPDATE_INTERVAL_IN_MILLISECONDS: Long = 10000

        /**
         * The fastest rate for active location updates. Updates will never be more frequent
         * than this value.
         */
        private const val FASTEST_UPDATE_INTERVAL_IN_MILLISECONDS = UPDATE_INTERVAL_IN_MILLISECONDS / 2
    }
}
