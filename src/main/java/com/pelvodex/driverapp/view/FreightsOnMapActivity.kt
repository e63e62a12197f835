/*
 * Shows freights as markers on a Google map and lets the driver open a bottom sheet for one and
 * accept it. onCreate sets up fused location updates, and onMapReady wires the map listeners and
 * centres the camera on either the first fix or the fallback point in mapCenter. Each time the
 * camera settles, loadFreightsOnMap fetches freights for the visible bounds through
 * GetFreightsOnMapViewModel, and addMarkersOnMap redraws them with each freight stored as its
 * marker's tag. A marker click opens the sheet, and accepting through AcceptFreightViewModel
 * clears the markers and reloads the same viewport. mCurrentLocation, changeCameraPosition,
 * mapCenter and markersList are shared by the location, camera and marker paths.
 */
package com.pelvodex.driverapp.view

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentSender
import android.content.pm.PackageManager
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.location.Location
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.DisplayMetrics
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.app.ActivityCompat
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
import com.google.android.gms.maps.Projection
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.MapStyleOptions
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.pelvodex.driverapp.DriverFreightApplication
import com.pelvodex.driverapp.BR
import com.pelvodex.driverapp.R
import com.pelvodex.driverapp.databinding.FreightOnMapSheetDialogBinding
import com.pelvodex.driverapp.model.FreightsOnMapResponseModel
import com.pelvodex.driverapp.model.ServerFreightModel
import com.pelvodex.driverapp.model.StatusResponseModel
import com.pelvodex.driverapp.utils.ShareprefrenceManager
import com.pelvodex.driverapp.view.dialog.AskYesNoDialog
import com.pelvodex.driverapp.view.dialog.LoadingAskDialog
import com.pelvodex.driverapp.viewmodel.AcceptFreightViewModel
import com.pelvodex.driverapp.viewmodel.GetFreightsOnMapViewModel

import io.github.inflationx.viewpump.ViewPumpContextWrapper

import java.util.ArrayList
import java.util.Timer
import java.util.TimerTask

import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Acts as its own map-ready, camera, marker and click listener, so map events and sheet buttons
 * all route back into this one instance's fields.
 */
class FreightsOnMapActivity : AppCompatActivity(), OnMapReadyCallback, GoogleMap.OnCameraIdleListener,
    GoogleMap.OnCameraChangeListener, GoogleMap.OnMarkerClickListener, View.OnClickListener {

    /**
     * Supplies the token passed with both the freights request and the accept request.
     */
    var prefs: ShareprefrenceManager? = null
    lateinit var app: DriverFreightApplication
    var mapFragment: SupportMapFragment? = null
    private var googleMap: GoogleMap? = null
    var isTrafficEnabled = false
    var dialog: BottomSheetDialog? = null
    lateinit var binding: FreightOnMapSheetDialogBinding
    private var mFusedLocationClient: FusedLocationProviderClient? = null
    private var mSettingsClient: SettingsClient? = null
    private var mLocationCallback: LocationCallback? = null
    private var mLocationRequest: LocationRequest? = null
    private var mLocationSettingsRequest: LocationSettingsRequest? = null
    private var mCurrentLocation: Location? = null
    var loadingAskDialog: LoadingAskDialog? = null
    /**
     * Set from a successful response's data, or reset to an empty list after an accept;
     * addMarkersOnMap reads it.
     */
    lateinit var freightsOnMap: List<ServerFreightModel>
    /**
     * Markers currently drawn, kept so that each redraw can remove them first instead of stacking
     * new ones on top.
     */
    var markersList = mutableListOf<Marker>()
    /**
     * Gates whether updateLocationUI moves the camera to a new fix; showMyLocation sets it to true
     * again before restarting updates.
     */
    var changeCameraPosition: Boolean? = true
    private val getFreightsOnMapViewModel by viewModel<GetFreightsOnMapViewModel>()
    /**
     * A "lat,lng" string, overwritten on every camera change and split on the comma whenever the
     * map must be centred without a fix.
     */
    private var mapCenter: String? = "35.685657,51.421047"

    /**
     * The location setup runs before the map is requested, so a fix can arrive before onMapReady;
     * onMapReady then uses that stored fix.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.map_layout)
        prefs = ShareprefrenceManager(this)
        app = application as DriverFreightApplication
        mFusedLocationClient = LocationServices.getFusedLocationProviderClient(this)
        mSettingsClient = LocationServices.getSettingsClient(this)
        // The order matters: buildLocationSettingsRequest dereferences mLocationRequest, and
        // startLocationUpdates needs the callback and the settings request.
        createLocationCallback()
        createLocationRequest()
        buildLocationSettingsRequest()
        // Without the permission, updates start only after a grant reaches
        // onRequestPermissionsResult.
        if (checkPermissions()) {
            startLocationUpdates()
        } else {
            requestPermissions()
        }
        mapFragment = supportFragmentManager.findFragmentById(R.id.map) as SupportMapFragment
        mapFragment!!.getMapAsync(this)
    }

    /**
     * Requires googleMap to be set, because it reads the bounds from the map projection; it is
     * called from onCameraIdle and after an accept. It passes north latitude, south latitude, east
     * longitude and west longitude in that order. For a view from (35.68,51.40) to (35.70,51.44),
     * it sends 35.70, 35.68, 51.44, 51.40. The zoom defaults to 17 when the map reports none.
     */
    fun loadFreightsOnMap() {
        var projection: Projection? = googleMap!!.getProjection()
        var latLngBounds: LatLngBounds? = projection?.visibleRegion?.latLngBounds
        showProgressBar(true)
        getFreightsOnMapViewModel.getFreightsOnMap(
            this,
            prefs?.token!!,
            latLngBounds?.northeast?.latitude!!,
            latLngBounds?.southwest?.latitude!!,
            latLngBounds?.northeast?.longitude!!,
            latLngBounds?.southwest?.longitude!!,
            googleMap?.cameraPosition?.zoom ?: 17.0f
        )
        // The response comes through LiveData with this activity as owner. Markers are redrawn
        // only when success is true and data is non-null. When success is false, the server
        // message goes to a snackbar. A null response or a null success only hides the progress
        // bar.
        getFreightsOnMapViewModel.freightsOnMapResponse.observe(this,
            Observer<FreightsOnMapResponseModel> { response ->
                showProgressBar(false)
                if (response != null) {
                    if (response.success != null) {
                        if (response.success!!) {
                            if (response.data != null) {
                                freightsOnMap = response.data!!
                                addMarkersOnMap()
                            }
                        } else {
                            if (response.message != null) {
                                app.showSnakeBar(
                                    response.message!!,
                                    findViewById<CoordinatorLayout>(R.id.mainLayout)
                                )
                            }
                        }
                    }
                }
            })
    }

    /**
     * INVISIBLE rather than GONE keeps the bar's space in the layout, so nothing shifts when it
     * toggles.
     */
    fun showProgressBar(shouldShow: Boolean) {
        if (shouldShow) {
            findViewById<ProgressBar>(R.id.progressBar).visibility = View.VISIBLE
        } else {
            findViewById<ProgressBar>(R.id.progressBar).visibility = View.INVISIBLE
        }
    }

    /**
     * Clears the old markers first and then adds one marker per freight at its start point. Each
     * marker is tagged with its model so that onMarkerClick can recover the freight.
     */
    private fun addMarkersOnMap() {
        removeAllMarkersOnMap()
        for (freightModel in freightsOnMap) {
            // The coordinates are joined into a string and parsed back by getMarkerOption; for
            // example, 35.7 and 51.4 become "35.7,51.4".
            var markerOption = getMarkerOption(freightModel.startLat.toString() + "," + freightModel.startLong)
            // The 66 dp icon side is converted to pixels; at 480 dpi this is 66 × 3 = 198 px
            // square.
            var size = convertDpToPixel(66f)
            markerOption?.icon(
                BitmapDescriptorFactory.fromBitmap(
                    resizeMapIcons(
                        "box_marker",
                        size,
                        size
                    )
                )
            )
            // Only markers the map actually returns are tagged and tracked in markersList.
            var marker = googleMap?.addMarker(markerOption)
            if (marker != null) {
                marker.tag = freightModel
                markersList.add(marker)
            }
        }
    }

    /**
     * Removes each tracked marker from the map and then empties the list, so the next removal
     * starts from nothing.
     */
    fun removeAllMarkersOnMap() {
        for (marker in markersList) {
            marker.remove()
        }
        markersList.clear()
    }

    /**
     * Stores the map, registers the camera and marker listeners, and centres the camera. Rotation
     * and tilt are disabled. The my-location layer is enabled only with the permission, and a
     * one-off fallback recentre is scheduled before the night style is applied.
     */
    override fun onMapReady(googleMap: GoogleMap) {
        this.googleMap = googleMap
        googleMap.uiSettings.isMyLocationButtonEnabled = false
        this.googleMap?.setOnCameraIdleListener(this)
        this.googleMap?.setOnCameraChangeListener(this)
        this.googleMap?.setOnMarkerClickListener(this)
        if (mCurrentLocation == null) {
            // Falls back to parsing mapCenter; "35.685657,51.421047" gives LatLng(35.685657,
            // 51.421047), followed by an animated zoom to 15.
            var mapcenter = mapCenter?.split(",")
            var latLng = LatLng(mapcenter?.get(0)?.toDouble()!!, mapcenter?.get(1)?.toDouble()!!)
            this.googleMap?.moveCamera(CameraUpdateFactory.newLatLng(latLng))
            this.googleMap?.animateCamera(CameraUpdateFactory.zoomTo(15f))
        } else {
            // A fix that came before the map centres it now.
            updateLocationUI()
        }
        googleMap.uiSettings.isRotateGesturesEnabled = false
        googleMap.uiSettings.isTiltGesturesEnabled = false
        if (checkPermissions()) {
            this.googleMap?.isMyLocationEnabled = true
        }
        // The task first runs after 2000 ms and cancels its own timer, so it runs only once. It
        // posts to the Handler created here on the main thread, because Timer runs on its own
        // thread and the map must be touched on the main thread.
        var timerConnect = Timer()
        var handler = Handler()
        timerConnect.schedule(object : TimerTask() {
            override fun run() {
                handler.post {
                    // If no fix has come within 2 s, the camera recentres on mapCenter, which by
                    // then holds the last camera target recorded by onCameraChange.
                    if (mCurrentLocation == null) {
                        var mapcenter = mapCenter?.split(",")
                        var latLng =
                            LatLng(mapcenter?.get(0)?.toDouble()!!, mapcenter?.get(1)?.toDouble()!!)
                        googleMap.moveCamera(CameraUpdateFactory.newLatLng(latLng))
                        googleMap.animateCamera(CameraUpdateFactory.zoomTo(15f))
                    }
                    timerConnect.cancel()
                }
            }
        }, 2000, 2000)
        // Styling is applied after the map is ready because setMapStyle needs googleMap set.
        changeMapStyle()
    }

    /**
     * Fires after every settled camera move, including pans, zooms and the animations started
     * here, so the freight list always follows the visible area.
     */
    override fun onCameraIdle() {
        loadFreightsOnMap()
    }

    /**
     * Records the camera target as "lat,lng" so the fallback centring uses the latest view rather
     * than the initial value.
     */
    override fun onCameraChange(cameraPosition: CameraPosition) {
        mapCenter =
            cameraPosition.target.latitude.toString() + "," + cameraPosition.target.longitude.toString()
    }

    /**
     * Only markers tagged with a ServerFreightModel open the sheet. Returning false lets the map's
     * default marker handling run as well.
     */
    override fun onMarkerClick(marker: Marker?): Boolean {
        var freightModel = marker?.tag as? ServerFreightModel
        if (freightModel != null)
            openFreightSheet(freightModel)
        return false
    }

    /**
     * Inflates a fresh binding on every call and replaces the binding field, so later expand taps
     * rebind the most recently opened sheet. Both buttons are tagged with the freight so that
     * onClick knows which one was acted on.
     */
    fun openFreightSheet(freightModel: ServerFreightModel) {
        binding = DataBindingUtil.inflate(
            LayoutInflater.from(this),
            R.layout.freight_on_map_sheet_dialog,
            null,
            false
        );
        dialog = BottomSheetDialog(this)
        dialog?.setContentView(binding.root)
        binding.setVariable(BR.freight, freightModel)
        binding.executePendingBindings()
        // On show, the sheet's design_bottom_sheet frame is forced to STATE_EXPANDED, so the whole
        // content appears instead of only the peek height.
        dialog?.setOnShowListener(DialogInterface.OnShowListener {
            val d = it as BottomSheetDialog
            val bottomSheet =
                d.findViewById<View>(R.id.design_bottom_sheet) as FrameLayout
            val behaviour = BottomSheetBehavior.from(bottomSheet!!)
            behaviour.state = BottomSheetBehavior.STATE_EXPANDED
        })
        binding.verifyBtn?.tag = freightModel
        binding.verifyBtn?.setOnClickListener(this)
        binding.expandBtn?.tag = freightModel
        binding.expandBtn?.setOnClickListener(this)
        dialog?.show()
    }

    /**
     * Dispatches on the view id; both branches read the freight from the tag that openFreightSheet
     * set.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.verifyBtn -> {
                var freightModel = v.tag as? ServerFreightModel
                // The ask dialog is built only once and then reused. Its listener is replaced on
                // each tap, so "yes" always acts on the freight that was just tapped.
                if (loadingAskDialog == null) {
                    loadingAskDialog = LoadingAskDialog(
                        this,
                        true,
                        getString(R.string.accept_freight_str),
                        String.format(
                            getString(R.string.ask_to_acept_freight_str),
                            freightModel?.product
                        ),
                        getString(R.string.yes_str),
                        getString(R.string.no_str)
                    )
                }
                loadingAskDialog?.setOnYesNoClickListener(object :
                    LoadingAskDialog.AskLoadingDialogInterface {
                    override fun yesClicked() {
                        loadingAskDialog?.showProgressBar(true)
                        // The accept view model comes from the Koin viewModel delegate. The
                        // request path appends the freight id, so an id of 42 gives
                        // "driver/load/accept/42".
                        val acceptFreightViewModel by viewModel<AcceptFreightViewModel>()
                        acceptFreightViewModel.acceptFreight(
                            this@FreightsOnMapActivity,
                            "driver/load/accept/" + freightModel?.id,
                            prefs?.token!!
                        )
                        // On success, the message is toasted and the ask dialog is dismissed. The
                        // markers and list are cleared, the same viewport is reloaded and the
                        // sheet is closed. On failure, only the message is toasted and both
                        // dialogs stay open. A null response or a null success only hides the
                        // dialog's progress bar.
                        acceptFreightViewModel.acceptFreightResponse.observe(this@FreightsOnMapActivity,
                            Observer<StatusResponseModel> { response ->
                                loadingAskDialog?.showProgressBar(false)
                                if (response != null) {
                                    if (response.success != null) {
                                        if (response.success!!) {
                                            if (response.message != null) {
                                                Toast.makeText(
                                                    this@FreightsOnMapActivity,
                                                    response.message,
                                                    Toast.LENGTH_LONG
                                                ).show()
                                            }
                                            loadingAskDialog?.dismiss()
                                            removeAllMarkersOnMap()
                                            freightsOnMap = ArrayList()
                                            loadFreightsOnMap()
                                            dialog?.dismiss()
                                        } else {
                                            if (response.message != null) {
                                                Toast.makeText(
                                                    this@FreightsOnMapActivity,
                                                    response.message,
                                                    Toast.LENGTH_LONG
                                                ).show()
                                            }
                                        }
                                    }
                                }
                            })
                    }

                    override fun noClicked() {
                        loadingAskDialog?.dismiss()
                    }
                })
                // The text is set after show so that the reused dialog displays the current
                // freight's product, not the one it was first built with.
                loadingAskDialog?.show()
                loadingAskDialog?.setTextOfDialog(
                    getString(R.string.accept_freight_str),
                    String.format(
                        getString(R.string.ask_to_acept_freight_str),
                        freightModel?.product
                    )
                )
            }
            // Toggles isExpanded on the model, with null treated as false, so the first tap sets
            // it to true. The model is then rebound to refresh the sheet.
            R.id.expandBtn -> {
                var freightModel = v.tag as? ServerFreightModel
                if (freightModel?.isExpanded == null) {
                    freightModel?.isExpanded = false
                }
                freightModel?.isExpanded = !(freightModel?.isExpanded!!)
                binding.setVariable(BR.freight, freightModel)
                binding.executePendingBindings()
            }
        }
    }

    /**
     * Only fine location is checked; the same permission gates updates, the my-location layer and
     * showMyLocation.
     */
    private fun checkPermissions(): Boolean {
        val permissionState = ActivityCompat.checkSelfPermission(
            this,
            Manifest.permission.ACCESS_FINE_LOCATION
        )
        return permissionState == PackageManager.PERMISSION_GRANTED
    }

    /**
     * Asks for fine location under REQUEST_PERMISSIONS_REQUEST_CODE; the answer arrives in
     * onRequestPermissionsResult.
     */
    private fun requestPermissions() {
        val shouldProvideRationale = ActivityCompat.shouldShowRequestPermissionRationale(
            this,
            Manifest.permission.ACCESS_FINE_LOCATION
        )
        if (shouldProvideRationale) {
            ActivityCompat.requestPermissions(
                this,
                arrayOf(Manifest.permission.ACCESS_FINE_LOCATION),
                REQUEST_PERMISSIONS_REQUEST_CODE
            )
        } else {
            ActivityCompat.requestPermissions(
                this,
                arrayOf(Manifest.permission.ACCESS_FINE_LOCATION),
                REQUEST_PERMISSIONS_REQUEST_CODE
            )
        }
    }

    /**
     * Only the first result is checked because a single permission was requested. A grant turns on
     * the my-location layer if the map is ready and starts updates. A denial or an empty result
     * leaves the map on the fallback centre.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        when (requestCode) {
            REQUEST_PERMISSIONS_REQUEST_CODE -> {
                if (grantResults.size > 0 && grantResults.get(0) ==
                    PackageManager.PERMISSION_GRANTED
                ) {
                    googleMap?.isMyLocationEnabled = true
                    startLocationUpdates()
                }
            }
        }
    }

    /**
     * Receives the outcome of the settings resolution started in startLocationUpdates; only
     * RESULT_OK retries the updates.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            REQUEST_CHECK_SETTINGS -> when (resultCode) {
                Activity.RESULT_OK -> {
                    Log.i(
                        "tag",
                        "User agreed to make required location settings changes."
                    )
                    startLocationUpdates()
                }
                Activity.RESULT_CANCELED -> Log.i(
                    "tag",
                    "User chose not to make required location settings changes."
                )
            }
        }
    }

    /**
     * Each delivered batch replaces mCurrentLocation with its last location, then updateLocationUI
     * decides whether to move the camera.
     */
    private fun createLocationCallback() {
        mLocationCallback = object : LocationCallback() {
            override fun onLocationResult(locationResult: LocationResult) {
                super.onLocationResult(locationResult)
                mCurrentLocation = locationResult.lastLocation
                updateLocationUI()
            }
        }
    }

    /**
     * Asks for high-accuracy fixes every 10000 ms, accepting them as often as every 5000 ms.
     */
    private fun createLocationRequest() {
        mLocationRequest = LocationRequest()
        mLocationRequest!!.interval = UPDATE_INTERVAL_IN_MILLISECONDS
        mLocationRequest!!.fastestInterval = FASTEST_UPDATE_INTERVAL_IN_MILLISECONDS
        mLocationRequest!!.priority = LocationRequest.PRIORITY_HIGH_ACCURACY
    }

    /**
     * Wraps the location request so the settings client can check whether the device can satisfy
     * it.
     */
    private fun buildLocationSettingsRequest() {
        val builder = LocationSettingsRequest.Builder()
        builder.addLocationRequest(mLocationRequest!!)
        mLocationSettingsRequest = builder.build()
    }

    /**
     * Checks the device settings first. On success, updates are requested on the calling thread's
     * looper, which is the main one here. On RESOLUTION_REQUIRED, the system dialog is launched
     * and its answer returns to onActivityResult. On SETTINGS_CHANGE_UNAVAILABLE, a toast is
     * shown.
     */
    private fun startLocationUpdates() {
        mSettingsClient!!.checkLocationSettings(mLocationSettingsRequest)
            .addOnSuccessListener(
                this
            ) {
                Log.i("tag", "All location settings are satisfied.")
                mFusedLocationClient!!.requestLocationUpdates(
                    mLocationRequest,
                    mLocationCallback, Looper.myLooper()
                )
                updateLocationUI()
            }
            .addOnFailureListener(
                this
            ) { e ->
                when ((e as ApiException).statusCode) {
                    LocationSettingsStatusCodes.RESOLUTION_REQUIRED -> {
                        Log.i(
                            "tag",
                            "Location settings are not satisfied. Attempting to upgrade location settings "
                        )
                        try {
                            val rae = e as ResolvableApiException
                            rae.startResolutionForResult(
                                this,
                                REQUEST_CHECK_SETTINGS
                            )
                        } catch (sie: IntentSender.SendIntentException) {
                            Log.i("tag", "PendingIntent unable to execute request.")
                        }
                    }
                    LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE -> {
                        val errorMessage =
                            "Location settings are inadequate, and cannot be fixed here. Fix in Settings."
                        Toast.makeText(this, errorMessage, Toast.LENGTH_LONG).show()
                    }
                }
                // Runs after any failure as well, so a fix obtained earlier can still centre the
                // camera.
                updateLocationUI()
            }
    }

    /**
     * Acts only when there is a fix and the flag allows it. It animates to the fix at zoom 15 and
     * then stops updates, so each start centres the camera once. The animation later triggers
     * onCameraIdle and a freight reload.
     */
    private fun updateLocationUI() {
        if (mCurrentLocation != null) {
            if (changeCameraPosition!!) {
                val cameraPosition =
                    CameraPosition.Builder()
                        .target(LatLng(mCurrentLocation!!.latitude, mCurrentLocation!!.longitude))
                        .zoom(15f)
                        .build()
                googleMap?.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition))
                stopLocationUpdates()
            }
        }
    }

    // Updates still running when the screen closes before its first fix end with it.
    override fun onDestroy() {
        mFusedLocationClient?.removeLocationUpdates(mLocationCallback)
        super.onDestroy()
    }

    /**
     * Removal completes asynchronously; the completion listener takes no action.
     */
    private fun stopLocationUpdates() {
        mFusedLocationClient!!.removeLocationUpdates(mLocationCallback)
            .addOnCompleteListener(this,
                OnCompleteListener<Void> {
                })
    }

    /**
     * The map is set from the negated flag before the flag flips, so the traffic layer and
     * isTrafficEnabled change together.
     */
    fun showTraffic(view: View?) {
        googleMap?.isTrafficEnabled = !isTrafficEnabled
        isTrafficEnabled = !isTrafficEnabled
    }

    /**
     * Asks for confirmation and then opens the dialer with the number from the support string
     * resource. ACTION_DIAL only fills in the number and does not place the call.
     */
    fun callToSupport(view: View) {
        var dialog = AskYesNoDialog(
            this,
            true,
            getString(R.string.call_to_support_title),
            getString(R.string.call_to_support_text),
            getString(R.string.yes_str),
            getString(R.string.no_str)
        )
        dialog.setOnYesNoClickListener(object : AskYesNoDialog.AskYesNoDialogInterface {
            override fun yesClicked() {
                val intent = Intent(Intent.ACTION_DIAL)
                intent.data = Uri.parse(getString(R.string.support_tel_str))
                startActivity(intent)
                dialog.dismiss()
            }

            override fun noClicked() {
                dialog.dismiss()
            }
        })
        dialog.show()
    }

    /**
     * Clears the old fix so a stale location cannot recentre the map. It then re-enables centring
     * and restarts updates, so the next fix moves the camera once.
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
     * Loads the style JSON from the night raw resource.
     */
    fun changeMapStyle() {
        googleMap?.setMapStyle(MapStyleOptions.loadRawResourceStyle(this, R.raw.night))
    }

    /**
     * Uses the system display metrics: px = dp × densityDpi / 160, rounded. For example, 66 dp at
     * 420 dpi gives 173.25, which rounds to 173.
     */
    fun convertDpToPixel(dp: Float): Int
    {
        val resources: Resources = Resources.getSystem()
        val metrics: DisplayMetrics = resources.getDisplayMetrics()
        val px: Float = dp * (metrics.densityDpi / 160f)
        return Math.round(px)
    }

    private fun getMarkerOption(latlng: String): MarkerOptions? {
        var latLng: LatLng
        var markerOption: MarkerOptions? = null
        if (latlng.contains(",")) {
            var latArr = latlng.split(",").toTypedArray()
            var lat = latArr[0].toDouble()
            var lng = latArr[1].toDouble()
            latLng = LatLng(lat, lng)
            markerOption = MarkerOptions().position(latLng)
        }
        return markerOption
    }

    /**
     * Looks up the drawable by name at runtime, decodes it, and scales it to width × height
     * without filtering.
     */
    fun resizeMapIcons(iconName: String, width: Int, height: Int): Bitmap {
        var resized: Bitmap = Bitmap.createScaledBitmap(
            BitmapFactory.decodeResource(
                getResources(),
                getResources().getIdentifier(iconName, "drawable", getPackageName())
            ), width, height, false
        )
        return resized;
    }

    /**
     * Wraps the base context with ViewPump so its interceptors apply to every view this activity
     * inflates.
     */
    override fun attachBaseContext(newBase: Context?) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase!!))
    }

    /**
     * The two request codes keep settings results and permission results apart in their callbacks.
     */
    companion object {
        private val REQUEST_CHECK_SETTINGS = 1
        private val UPDATE_INTERVAL_IN_MILLISECONDS: Long = 10000
        private val FASTEST_UPDATE_INTERVAL_IN_MILLISECONDS = UPDATE_INTERVAL_IN_MILLISECONDS / 2
        private val REQUEST_PERMISSIONS_REQUEST_CODE = 34
    }

}
