/*
 * Home screen of the driver app. It shows the driver's avatar, name and credit, sends drawer items
 * and card taps to other screens, and switches the driver's active state. That active flag is
 * stored in the preferences object and starts or stops the application's location service.
 * Current-freight lookup and credit refresh run through Koin view models whose LiveData results
 * are observed here. Logout goes through a third view model that removes the device registration
 * before local data is wiped. A launch intent carrying "notificationActivity" either starts the
 * current-freight lookup behind a dialog or opens the named activity class with the intent's
 * extras.
 */
package com.pelvodex.driverapp.view

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.Gravity
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.lifecycle.Observer

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.google.android.material.navigation.NavigationView
import com.pelvodex.driverapp.DriverFreightApplication
import com.pelvodex.driverapp.R
import com.pelvodex.driverapp.model.CurrentFreightResponseModel
import com.pelvodex.driverapp.model.GetUserCreditResponseModel
import com.pelvodex.driverapp.model.StatusResponseModel
import com.pelvodex.driverapp.utils.ShareprefrenceManager
import com.pelvodex.driverapp.view.dialog.AskYesNoDialog
import com.pelvodex.driverapp.view.dialog.LoadingAskDialog
import com.pelvodex.driverapp.view.dialog.LoadingDialog
import com.pelvodex.driverapp.viewmodel.GetCurrentFreightViewModel
import com.pelvodex.driverapp.viewmodel.GetUserCreditViewModel
import com.pelvodex.driverapp.viewmodel.RemoveByTokenViewModel

import io.github.inflationx.viewpump.ViewPumpContextWrapper

import kotlinx.android.synthetic.main.activity_main.*

import org.koin.androidx.viewmodel.ext.android.viewModel

class HomeActivity : AppCompatActivity(), View.OnClickListener {

    /**
     * Its getCurrentFreightResponseModel LiveData is observed in getCurrentFreightInfo, which
     * opens the freight map on success.
     */
    private val getCurrentFreightViewModel by viewModel<GetCurrentFreightViewModel>()
    /**
     * Built anew on each exitAccount call; clearLocalData dismisses it, and clearLocalData is only
     * reached from that dialog's yes handler, so it is initialised by then.
     */
    lateinit var loadingAskDialog: LoadingAskDialog
    lateinit var headerView: View
    var prefs: ShareprefrenceManager? = null
    /**
     * Time in milliseconds of the last back press that showed the exit hint; starting at 0 makes
     * the first press always show the hint.
     */
    private var lastPress: Long = 0
    /**
     * Seeded from the "credit" launch extra in setUserInfo, then replaced by the server value in
     * getUserCredit.
     */
    var credit = 0
    lateinit var app: DriverFreightApplication
    private val getUserCreditViewModel: GetUserCreditViewModel by viewModel()
    /**
     * Set only by showProgressBar, so it is true while the inline spinner is up; cardViewOnClicked
     * checks it to avoid starting a second lookup.
     */
    var gettingCurrentTripInfo: Boolean = false
    /**
     * Created lazily in showGettingCurrentFreightActivityLoading and then reused, so later lookups
     * update the same dialog.
     */
    var loadingDialog: LoadingDialog? = null
    /**
     * While this holds a name containing "CurrentFreightMapActivity", lookups report through
     * loadingDialog instead of the inline spinner; a successful lookup resets it to "".
     */
    var notificationActivity:String = ""

    companion object {
        /**
         * Sent with the permission request and matched in onRequestPermissionsResult.
         */
        private const val FIND_LOCATION_REQUEST_CODE = 34
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        app = application as DriverFreightApplication
        prefs = ShareprefrenceManager(this)
        // The drawer header is inflated at runtime, so its views are reached through headerView;
        // setUserInfo and refreshDriverCredit need it set first.
        headerView = findViewById<NavigationView>(R.id.navigationView).inflateHeaderView(R.layout.nav_header)
        headerView.findViewById<LinearLayout>(R.id.openProfileActivity).setOnClickListener(this)
        openProfileLayout.setOnClickListener(this)
        setUserInfo()

        // Three items open an activity; exitAccount only opens its confirmation dialog and leaves
        // intent null, as do unknown ids. Returning true marks the item as handled.
        navigationView.setNavigationItemSelectedListener(object : NavigationView.OnNavigationItemSelectedListener {
            override fun onNavigationItemSelected(menuItem: MenuItem): Boolean {
                menuItem.isChecked = true
                mDrawerLayout.closeDrawers()
                var intent: Intent? = null
                when (menuItem.itemId) {
                    R.id.freightSaloon -> {
                        intent = Intent(this@HomeActivity, RequestTabsActivity::class.java)
                    }
                    R.id.transitionList -> {
                        intent = Intent(this@HomeActivity, FinanceTransactionActivity::class.java)
                    }
                    R.id.tripsArchive -> {
                        intent = Intent(this@HomeActivity, ArchivedFreightActivity::class.java)
                    }
                    R.id.exitAccount -> {
                        exitAccount()
                    }
                }

                intent?.run {
                    startActivity(this)
                }
                return true
            }
        })

        // Sets the icon from the stored flag before the service decision; startLocationService and
        // stopLocationService set it again.
        changeActiveBtnIcon()
        // Restores the saved active state on launch. If location permission is missing, the
        // request is made and the permission callbacks start the service once it is granted.
        if (prefs?.isActive!!) {
            if (checkPermissions()) {
                startLocationService()
            } else {
                requestPermissions()
            }
        } else stopLocationService()

        // A value containing "CurrentFreightMapActivity" starts the lookup in place. Any other
        // value is loaded with Class.forName, and every extra is copied over as its string form;
        // for example, an Int credit of 500 arrives as "500". An unknown class name is caught and
        // the home screen stays.
        if (intent.hasExtra("notificationActivity")){
            notificationActivity = intent.getStringExtra("notificationActivity")
            if (notificationActivity.contains("CurrentFreightMapActivity")){
                getCurrentFreightInfo()
            }else{
                try {
                    val intentActivity = Intent(this, Class.forName(notificationActivity))
                    intent.extras?.keySet()?.forEach {
                        intentActivity.putExtra(it, "${intent.extras?.get(it)}")
                    }
                    startActivity(intentActivity)
                } catch (e: ClassNotFoundException) {
                }

            }
        }
    }

    /**
     * Loads the stored avatar into both the main view and the drawer header, circle-cropped, with
     * R.drawable.profile as placeholder and error image, and writes "first last" into both name
     * views.
     */
    fun setUserInfo(){
        val options = RequestOptions().apply {
            placeholder(R.drawable.profile)
            error(R.drawable.profile)
        }

        Glide.with(this)
                .load(prefs?.avatar)
                .apply(options)
                .apply(RequestOptions.circleCropTransform())
                .into(avatarImg)
        Glide.with(this)
                .load(prefs?.avatar)
                .apply(RequestOptions.circleCropTransform())
                .apply(options)
                .into(headerView.findViewById<ImageView>(R.id.navAvatarImg))
        fullNameTxt.text = "${prefs?.firstName} ${prefs?.lastName}"
        headerView.findViewById<TextView>(R.id.fullNameTxt).text = "${prefs?.firstName} ${prefs?.lastName}"

        // A launch extra gives an initial credit so the header is filled before getUserCredit
        // answers from onResume.
        if (intent.hasExtra("credit")){
            credit = intent.extras?.getInt("credit")!!

        }
        refreshDriverCredit()

    }

    /**
     * Example: credit 12000 shows as the your_credit text, then "12000", then the toman_str text.
     */
    private fun refreshDriverCredit(){
        headerView.findViewById<TextView>(R.id.creditTxt).text =
                "${getString(R.string.your_credit)} $credit ${getString(R.string.toman_str)}"
    }

    /**
     * Wrapping the base context makes view inflation go through ViewPump's interceptors; a null
     * newBase throws here.
     */
    override fun attachBaseContext(newBase: Context?) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase!!))
    }

    /**
     * Routes card taps much like the drawer. freightsOnMap opens the map of freights, and
     * currentFreightMap starts a lookup only when none is already running.
     */
    fun cardViewOnClicked(view: View) {
        var intent: Intent? = null
        when (view.id) {
            R.id.transitionList -> {
                intent = Intent(this, FinanceTransactionActivity::class.java)
            }
            R.id.tripsArchive -> {
                intent = Intent(this, ArchivedFreightActivity::class.java)
            }
            R.id.currentFreightMap -> {
                if (!gettingCurrentTripInfo) {
                    getCurrentFreightInfo()
                }
            }
            R.id.freightSaloon -> {
                intent = Intent(this, RequestTabsActivity::class.java)
            }
            R.id.freightsOnMap -> {
                intent = Intent(this, FreightsOnMapActivity::class.java)
            }
        }

        intent?.run {
            startActivity(this)
        }
    }

    /**
     * Picks the dialog or the inline spinner by notificationActivity, requests the freight with
     * the stored token, then observes the result. A null response or null success only hides the
     * loading UI. Success with no data shows the no_current_freight snackbar; success with data
     * opens the map. A failure message is shown as a snackbar and, in dialog mode, replaces the
     * dialog text so its retry stays on screen.
     */
    fun getCurrentFreightInfo() {
        if (notificationActivity.contains("CurrentFreightMapActivity")) showGettingCurrentFreightActivityLoading()
        else showProgressBar(true)
        getCurrentFreightViewModel.getCurrentFreightInfo(this, prefs?.token!!)
        getCurrentFreightViewModel.getCurrentFreightResponseModel.observe(this, Observer<CurrentFreightResponseModel?> { t: CurrentFreightResponseModel? ->
            if (notificationActivity.contains("CurrentFreightMapActivity")) loadingDialog?.showProgressBar(false)
            else showProgressBar(false)
            t?.run {
                success?.run {
                    if (this){
                        // After a successful notification-driven lookup the flag is cleared, so
                        // later lookups from the card use the inline spinner.
                        if (notificationActivity.contains("CurrentFreightMapActivity")){
                            notificationActivity = ""
                            loadingDialog?.dismiss()
                        }
                        if (data == null) app.showSnakeBar(getString(R.string.no_current_freight), findViewById(R.id.mainLayout))
                        data?.run {
                            val intent = Intent(this@HomeActivity, CurrentFreightMapActivity::class.java)
                            // The whole response data object travels to the map screen as the
                            // "freightModel" extra.
                            intent.putExtra("freightModel", this)
                            startActivity(intent)
                        }
                    }else{
                        message?.also {
                            if (notificationActivity.contains("CurrentFreightMapActivity")) loadingDialog?.setTextOfDialog(getString(R.string.trouble_shoot), it)
                            app.showSnakeBar(it, findViewById(R.id.mainLayout))
                        }
                    }
                }
            }
        })
    }

    /**
     * The retry listener calls getCurrentFreightInfo, which returns here. That shows the dialog
     * again and puts back the wait text and spinner that a failure had replaced.
     */
    private fun showGettingCurrentFreightActivityLoading(){
        if (loadingDialog == null){
            loadingDialog = LoadingDialog(this, false,
                    getString(R.string.wait_str), getString(R.string.is_loading_current_freight))
        }
        loadingDialog?.setOnRetryClickListener(object:LoadingDialog.LoadingDialogInterface{
            override fun retryClicked() {
                getCurrentFreightInfo()
            }
        })
        loadingDialog?.show()
        loadingDialog?.setTextOfDialog(getString(R.string.wait_str), getString(R.string.is_loading_current_freight))
        loadingDialog?.showProgressBar(true)
    }

    /**
     * Besides setting gettingCurrentTripInfo, this swaps the logo for the spinner and switches the
     * card label between its loading and idle texts.
     */
    private fun showProgressBar(shouldShow: Boolean) {
        gettingCurrentTripInfo = shouldShow
        if (shouldShow) {
            progressBar.visibility = View.VISIBLE
            logoImg.visibility = View.INVISIBLE
            currentFreightTxt.text = getString(R.string.getting_current_freight)
        } else {
            progressBar.visibility = View.INVISIBLE
            logoImg.visibility = View.VISIBLE
            currentFreightTxt.text = getString(R.string.show_current_freight)
        }
    }

    /**
     * Two presses within 1500 ms exit. Presses at 10000 and 11200 differ by 1200, so the activity
     * finishes. Presses at 10000 and 12000 differ by 2000, so the hint shows again and lastPress
     * becomes 12000. The drawer is closed either way.
     */
    override fun onBackPressed() {
        mDrawerLayout.closeDrawers()
        val currentTime = System.currentTimeMillis()
        if (currentTime - lastPress > 1500) {
            app.showSnakeBar(getString(R.string.exit_alert_str), findViewById(R.id.mainLayout))
            lastPress = currentTime
        } else finish()
    }

    fun menuIconClicked(v: View) {
        // The drawer is opened from the right edge.
        mDrawerLayout.openDrawer(Gravity.RIGHT)
    }

    /**
     * ACTION_DIAL only opens the dialer with the support number filled in from the string
     * resource, so the user still places the call.
     */
    fun callToSupport(view: View) {
        val askYesNoDialog = AskYesNoDialog(this, true, getString(R.string.call_to_support_title), getString(R.string.call_to_support_text), getString(R.string.yes_str), getString(R.string.no_str))
        askYesNoDialog.setOnYesNoClickListener(object : AskYesNoDialog.AskYesNoDialogInterface {
            override fun yesClicked() {
                val intent = Intent(Intent.ACTION_DIAL)
                intent.data = Uri.parse(this@HomeActivity.getString(R.string.support_tel_str))
                this@HomeActivity.startActivity(intent)
                askYesNoDialog.dismiss()
            }

            override fun noClicked() {
                askYesNoDialog.dismiss()
            }

        })
        askYesNoDialog.show()
    }

    /**
     * Also reached from onClick, used by both profile layouts.
     */
    fun openProfileActivity(view: View) {
        intent = Intent(this, ProfileActivity::class.java)
        startActivity(intent)
    }

    /**
     * On yes, shows the dialog's progress and asks the server to drop this device's registration.
     * The path is built from the stored Firebase token and authorised with the login token. The
     * view model is resolved at tap time through viewModel().value.
     */
    fun exitAccount() {
        loadingAskDialog = LoadingAskDialog(this, true, getString(R.string.exit_account_title), getString(R.string.exit_account_text), getString(R.string.yes_str), getString(R.string.no_str))
        loadingAskDialog.setOnYesNoClickListener(object : LoadingAskDialog.AskLoadingDialogInterface {
            override fun yesClicked() {
                loadingAskDialog.showProgressBar(true)
                viewModel<RemoveByTokenViewModel>().value.run {
                    removeByToken(this@HomeActivity, prefs?.token!!, "auth/device/${prefs?.firebaseToken}")
                    removeByTokenResponse.observe(this@HomeActivity, Observer<StatusResponseModel?> { t: StatusResponseModel? ->
                        loadingAskDialog.showProgressBar(false)
                        // "444" is the backend's no-connection error; any other outcome logs out
                        if (t?.success == false && t?.message == "444")
                            app.showSnakeBar(getString(R.string.check_network_connection), findViewById(R.id.mainLayout))
                        else
                            clearLocalData()
                    })
                }
            }

            override fun noClicked() {
                loadingAskDialog.dismiss()
            }

        })
        loadingAskDialog.show()
        // The dialog text is set after show.
        loadingAskDialog.setTextOfDialog(getString(R.string.exit_account_title), getString(R.string.exit_account_text))

    }

    /**
     * The prompt wording follows the current state. Yes on an active driver stops the service. Yes
     * on an inactive one starts it when permission is held; otherwise it requests permission and
     * the state stays inactive until a grant arrives.
     */
    fun changeDriverActivity(view: View){
        val message = if (prefs?.isActive!!) getString(R.string.change_to_deactive) else
            getString(R.string.change_to_active)
        val askYesNoDialog = AskYesNoDialog(this, true, getString(R.string.change_active),
                message, getString(R.string.yes_str), getString(R.string.no_str))
        askYesNoDialog.setOnYesNoClickListener(object : AskYesNoDialog.AskYesNoDialogInterface{
            override fun yesClicked() {
                if (prefs?.isActive!!){
                    stopLocationService()
                }else{
                    if (checkPermissions()){
                        startLocationService()
                    }else{
                        requestPermissions()
                    }
                }
                askYesNoDialog.dismiss()
            }

            override fun noClicked() {
                askYesNoDialog.dismiss()
            }

        })
        askYesNoDialog.show()


    }

    /**
     * The flag is saved before the service starts and the icon is updated last, so the icon always
     * follows the stored flag.
     */
    private fun startLocationService(){
        prefs?.isActive = true
        app.startLocationService()
        changeActiveBtnIcon()
    }

    private fun stopLocationService(){
        prefs?.isActive = false
        app.stopLocationService()
        changeActiveBtnIcon()
    }

    private fun changeActiveBtnIcon(){
        if (prefs?.isActive!!){
            activeSwitchBtn.setImageResource(R.drawable.ic_baseline_power_settings_new_green_24)
        }else{
            activeSwitchBtn.setImageResource(R.drawable.ic_baseline_power_settings_new_red_24)
        }
    }

    /**
     * The service is stopped while prefs still hold the user's data, then prefs are cleared and
     * the login screen opened. Finishing removes this screen from the back stack.
     */
    fun clearLocalData() {
        stopLocationService()
        prefs?.clearPref()
        startActivity(Intent(this, LoginActivity::class.java))
        finish()
        loadingAskDialog.dismiss()
    }

    /**
     * Registered on the drawer header's profile layout and on openProfileLayout; every click opens
     * the profile whatever view was tapped.
     */
    override fun onClick(v: View) {
        openProfileActivity(v)
    }

    /**
     * Only fine location is checked; coarse-only access counts as not granted.
     */
    private fun checkPermissions(): Boolean {
        val permissionState = ActivityCompat.checkSelfPermission(this,
                Manifest.permission.ACCESS_FINE_LOCATION)
        return permissionState == PackageManager.PERMISSION_GRANTED
    }

    /**
     * The request is sent on every call. shouldShowRequestPermissionRationale is false before the
     * first request and after a permanent denial, so in both cases the settings dialog is shown
     * too. Its result comes back to onActivityResult with code 1000.
     */
    private fun requestPermissions() {
        val shouldProvideRationale = ActivityCompat.shouldShowRequestPermissionRationale(this,
                Manifest.permission.ACCESS_FINE_LOCATION)

        ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.ACCESS_FINE_LOCATION),
                HomeActivity.FIND_LOCATION_REQUEST_CODE)
        if (!shouldProvideRationale){
            val askYesNoDialog = AskYesNoDialog(this, true, getString(R.string.app_setting),
                    getString(R.string.ask_go_setting), getString(R.string.go_setting), getString(R.string.cancel_str))
            askYesNoDialog.setOnYesNoClickListener(object : AskYesNoDialog.AskYesNoDialogInterface{
                override fun yesClicked() {
                    val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                    val uri = Uri.fromParts("package", packageName, null)
                    intent.data = uri
                    startActivityForResult(intent, 1000)
                    askYesNoDialog.dismiss()
                }

                override fun noClicked() {
                    askYesNoDialog.dismiss()
                }

            })
            askYesNoDialog.show()
        }
    }

    /**
     * After returning from app settings, permission is checked again. Granted starts the service;
     * otherwise the request and settings dialog are repeated.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            1000 -> {
                if (checkPermissions()) {
                    startLocationService()
                } else {
                    requestPermissions()
                }
            }
        }
    }

    /**
     * Only the first result is read because a single permission is requested. A denial or an empty
     * result, as from a cancelled prompt, leaves the driver inactive.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        when (requestCode) {
            HomeActivity.FIND_LOCATION_REQUEST_CODE -> {
                if (grantResults.isNotEmpty()) {
                    if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        startLocationService()
                    }
                }
            }
        }
    }

    /**
     * Fetches the credit with the stored token. Success with data stores it and redraws the
     * header; a failure message becomes a snackbar.
     */
    fun getUserCredit(){
        getUserCreditViewModel.getUserCredit(this, prefs?.token!!)
        getUserCreditViewModel.getUserCreditResponse.observe(this, Observer<GetUserCreditResponseModel?> { t: GetUserCreditResponseModel? ->
            t?.run {
                success.apply {
                    // A null success ends the observer without any UI change.
                    if (this ?: return@Observer){
                        data?.run {
                            credit = this
                            refreshDriverCredit()
                        }
                    }else{
                        message?.run {
                             app.showSnakeBar(this, findViewById(R.id.mainLayout))
                        }
                    }
                }
            }
        })
    }

    /**
     * Runs after onCreate and on each return to this screen, so the header credit is refreshed
     * every time the screen comes back to the front.
     */
    override fun onResume() {
        super.onResume()
        getUserCredit()
    }

}
