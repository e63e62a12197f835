/*
 * Runs the startup sequence: it creates the notification channel, asks the version view model for
 * the latest version using the stored token, then checks Google Play services, gets an FCM token
 * and saves it through a second view model. It ends by showing an update dialog or routing to the
 * login or home screen. The callbacks share `prefs`, `retryCount`, `fcmHandler` and
 * `notificationActivity`, and `prefs` must be set before any of them runs. A failed response shows
 * its message on the retry text, and tapping it restarts the whole chain from `getLatestVersion`.
 */
package com.pelvodex.driverapp.view

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.util.Log
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer

import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.iid.FirebaseInstanceId
import com.google.firebase.iid.InstanceIdResult
import com.pelvodex.driverapp.R
import com.pelvodex.driverapp.model.GetLatestVersionDataModel
import com.pelvodex.driverapp.model.GetLatestVersionResponseModel
import com.pelvodex.driverapp.model.SaveFCMTokenResponseModel
import com.pelvodex.driverapp.utils.ShareprefrenceManager
import com.pelvodex.driverapp.view.dialog.AskUpdateVersionDialog
import com.pelvodex.driverapp.view.dialog.AskYesNoDialog
import com.pelvodex.driverapp.viewmodel.GetLatestVersionViewModel
import com.pelvodex.driverapp.viewmodel.SaveFCMTokenViewModel

import io.github.inflationx.viewpump.ViewPumpContextWrapper

import java.io.IOException

import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Acts as its own click listener so the retry text can restart the version request without a
 * separate listener object.
 */
class SplashActivity : AppCompatActivity(), View.OnClickListener {

    private val getLatestVersionViewModel: GetLatestVersionViewModel by viewModel()
    private val saveFCMTokenViewModel: SaveFCMTokenViewModel by viewModel()
    /**
     * Empty means the activity was not opened from a notification; `checkIsLogin` forwards extras
     * only when this is non-blank.
     */
    var notificationActivity = ""
    var prefs: ShareprefrenceManager? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.splash)

        if (intent.hasExtra("notificationActivity")) {
            notificationActivity = intent.getStringExtra("notificationActivity")
        }

        // This must run before `getLatestVersion`, which reads the token from `prefs`.
        prefs = ShareprefrenceManager(this)

        findViewById<TextView>(R.id.retryBtn).setOnClickListener(this)

        createNotificationChannel()
        getLatestVersion()
    }

    fun getLatestVersion() {
        showProgressBar(true)
        getLatestVersionViewModel.getLatestVersion(
            this,
            prefs?.token!!
        )

        // The observer handles both outcomes: success moves on to the Play services check, and
        // failure with a message turns the retry text into the error message. A null `success` or
        // a null message only hides the progress bar and shows nothing else.
        getLatestVersionViewModel.getLatestVersionResponse.observe(
            this,
            object : Observer<GetLatestVersionResponseModel> {
                override fun onChanged(model: GetLatestVersionResponseModel?) {
                    showProgressBar(false)
                    if(model != null) {
                        when(model.success) {
                            null -> {}
                            true -> {
                                val data = model.data
                                if (data != null) {

                                    // When Play services are missing, choosing yes skips FCM
                                    // registration entirely and goes straight to the version
                                    // decision, while choosing no closes the app.
                                    if (!checkGooglePlayServices()) {
                                        val dialog = AskYesNoDialog(
                                            this@SplashActivity,
                                            true,
                                            getString(R.string.google_play_support_title),
                                            getString(R.string.google_play_support_text),
                                            getString(R.string.yes_str),
                                            getString(R.string.no_str)
                                        )
                                        dialog.setOnYesNoClickListener(object :
                                            AskYesNoDialog.AskYesNoDialogInterface {
                                            override fun noClicked() {
                                                finish()
                                            }

                                            override fun yesClicked() {
                                                continueGetLatestVersionProcess(data)
                                                dialog.dismiss()
                                            }
                                        })
                                        dialog.show()
                                    } else {
                                        registerFcm(data)
                                    }
                                }
                            }
                            false -> {
                                model.message?.let {
                                    findViewById<TextView>(R.id.retryBtn).visibility = View.VISIBLE
                                    findViewById<TextView>(R.id.retryBtn).text = it
                                }
                            }
                        }
                    }
                }
            })
    }

    /**
     * Continues to the version decision only after the server reports `success == true`, so a
     * false result stops the flow at the retry text.
     */
    fun saveFCMToken(getLatestVersionDataModel: GetLatestVersionDataModel) {
        showProgressBar(true)
        saveFCMTokenViewModel.saveFCMToken(this)

        saveFCMTokenViewModel.saveFCMTokenResponse.observe(
            this,
            object : Observer<SaveFCMTokenResponseModel> {
                override fun onChanged(model: SaveFCMTokenResponseModel?) {
                    showProgressBar(false)
                    if(model != null) {
                        when(model.success) {
                            null -> {}
                            true -> {
                                continueGetLatestVersionProcess(getLatestVersionDataModel)
                            }
                            false -> {
                                model.message?.let {
                                    findViewById<TextView>(R.id.retryBtn).visibility = View.VISIBLE
                                    findViewById<TextView>(R.id.retryBtn).text = it
                                }
                            }
                        }
                    }
                }
            })
    }

    /**
     * Any null among the data, `isUpdate` or `isMandatory` ends the flow silently with nothing
     * shown. `isUpdate == true` leads to the login check, and false leads to the update dialog,
     * where a null URL is passed on as an empty string.
     */
    fun continueGetLatestVersionProcess(getLatestVersionDataModel: GetLatestVersionDataModel?) {
        getLatestVersionDataModel?.let {
            getLatestVersionDataModel.isUpdate?.let { isUpToDate ->
                if (isUpToDate) {
                    checkIsLogin()
                } else {
                    getLatestVersionDataModel.isMandatory?.let { isMandatory ->
                        openVersionUpdateDialog(
                            updateUrl= getLatestVersionDataModel.urlPelvodex ?: "",
                            isMandatory = isMandatory
                        )
                    }
                }
            }
        }
    }

    /**
     * An empty token sends the user to login. Otherwise the home screen is opened, and a non-blank
     * notification marker copies every original extra as a string, so a null value arrives as the
     * text "null".
     */
    private fun checkIsLogin() {
        if (prefs?.token == "") {
            startActivity(Intent(this, LoginActivity::class.java))
            finish()
        } else {
            val intent = Intent(this, HomeActivity::class.java)
            if (notificationActivity.trim() != "") {
                intent.putExtra("notificationActivity", notificationActivity)

                val extras = getIntent().extras
                if (extras != null) {
                    for (key in extras.keySet()) {
                        intent.putExtra(key, "${extras.get(key)}")
                    }
                }
            }

            startActivity(intent)
            finish()
        }
    }

    /**
     * Showing the progress bar also hides the retry text, so a retry tap clears the previous
     * error. Hiding the bar leaves the retry text's visibility to the caller.
     */
    internal fun showProgressBar(shouldShow: Boolean) {
        if (shouldShow) {
            findViewById<ProgressBar>(R.id.progressBar).visibility = View.VISIBLE
            findViewById<TextView>(R.id.retryBtn).visibility = View.GONE
        } else {
            findViewById<ProgressBar>(R.id.progressBar).visibility = View.GONE
        }
    }

    /**
     * The update dialog's callbacks decide the outcome from here: yes opens the URL in a viewer, a
     * no on a mandatory update closes the app, and a no on an optional update continues to the
     * login check.
     */
    private fun openVersionUpdateDialog(updateUrl: String, isMandatory: Boolean) {
        val askUpdateVersionDialog = AskUpdateVersionDialog(this, updateUrl, isMandatory)
        askUpdateVersionDialog.setOnUpdateVersionClickListener(object :
            AskUpdateVersionDialog.AskUpdateVersionDialogInterface {
            override fun yesClicked(updateUrl: String) {
                var finalUrl = updateUrl
                if (!updateUrl.startsWith("http://") && !updateUrl.startsWith("https://"))
                    finalUrl = "http://$updateUrl"
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(finalUrl))
                startActivity(intent)
                askUpdateVersionDialog.dismiss()
            }

            override fun noClicked(updateUrl: String, isMandatory: Boolean) {
                // On a mandatory update the dialog is not dismissed before `finish()`, so the
                // activity closes with it.
                if (isMandatory) {
                    finish()
                } else {
                    checkIsLogin()
                    askUpdateVersionDialog.dismiss()
                }
            }
        })

        askUpdateVersionDialog.show()
    }

    /**
     * Wraps the base context with ViewPump so its inflation interceptors apply to this activity's
     * views. A null context throws because of `!!`.
     */
    override fun attachBaseContext(newBase: Context?) {
        super.attachBaseContext(
            ViewPumpContextWrapper.wrap(
                newBase!!
            )
        )
    }

    /**
     * The only clickable view registered is the retry text, so any click restarts the version
     * request.
     */
    override fun onClick(v: View?) {
        getLatestVersion()
    }

    /**
     * Any status other than `SUCCESS` counts as unavailable, including states the user could
     * resolve by updating.
     */
    internal fun checkGooglePlayServices(): Boolean {
        val status = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(this)
        return if (status != ConnectionResult.SUCCESS) {
            Log.e("PELVODEX_DRIVER", "Error")
            false
        } else {
            Log.i("PELVODEX_DRIVER", "Google play services updated")
            true
        }
    }

    /**
     * Counts the remaining automatic retries of the token fetch. Starting at 3, failures take it
     * to 2, 1 and 0, and the fourth failure shows the dialog, so there are four attempts in all.
     */
    var retryCount = 3
    var fcmHandler: Handler? = null
    /**
     * Rebuilds `fcmHandler` on every call so its callback holds the current version data. Message
     * 0 means a token fetch failed and message 1 means the instance ID deletion has finished.
     */
    internal fun registerFcm(getLatestVersionDataModel: GetLatestVersionDataModel){
        // `Handler(Callback)` binds to the calling thread's looper, which is the main thread here,
        // so messages sent from the background thread and the task listener are handled on the UI
        // thread.
        fcmHandler = Handler(object: Handler.Callback{
            override fun handleMessage(msg: Message): Boolean {
                when(msg.what) {
                    0 -> {
                        if(retryCount == 0){
                            showNullTokenDialog(getLatestVersionDataModel)
                        } else {
                            retryCount--
                            registerFcm(getLatestVersionDataModel)
                        }
                    }
                    1 -> {
                        getFcmToken(getLatestVersionDataModel)
                    }
                }
                return true
            }
        })

        val now = System.currentTimeMillis()
        // A stored time of 0 means no token time was ever recorded, so it stamps now and fetches
        // directly. The timestamp is written before the fetch, so a failed fetch still restarts
        // the renewal window.
        if (prefs?.lastRecievedFirebaseTokenTime == 0L) {
            prefs?.lastRecievedFirebaseTokenTime = now
            getFcmToken(getLatestVersionDataModel)
        } else {
            // Renew the instance ID once it is 30 days old
            if (now - prefs?.lastRecievedFirebaseTokenTime!! >= 2592000000) {
                prefs?.lastRecievedFirebaseTokenTime = now

                // `deleteInstanceId` blocks, so it runs on a worker thread. The `finally` sends
                // message 1 even if deletion throws, so the token fetch always follows.
                Thread(object: Runnable{
                    override fun run() {
                        try {
                            try {
                                FirebaseInstanceId.getInstance().deleteInstanceId()
                            } catch (e: IOException) {
                                e.printStackTrace();
                            }

                        } finally {
                            fcmHandler?.sendEmptyMessage(1)
                        }
                    }
                }).start()
            } else {
                getFcmToken(getLatestVersionDataModel)
            }
        }
    }

    /**
     * On failure it signals message 0 so `registerFcm` retries or shows the dialog. On success it
     * stores a non-null token and calls `saveFCMToken` even when the token is null.
     */
    fun getFcmToken(getLatestVersionDataModel: GetLatestVersionDataModel){
        FirebaseInstanceId.getInstance().instanceId
            .addOnCompleteListener(object : OnCompleteListener<InstanceIdResult> {
                override fun onComplete(task: Task<InstanceIdResult>) {
                    if (!task.isSuccessful) {
                        fcmHandler?.sendEmptyMessage(0)
                        Log.w("PELVODEX_DRIVER", "getInstanceId failed", task.exception)
                        return
                    }

                    // Get new Instance ID token
                    val token = task.result?.token
                    token?.let{
                        prefs?.firebaseToken = token
                    }

                    Log.d("PELVODEX_DRIVER", "FCM token received")
                    saveFCMToken(getLatestVersionDataModel)
                }
            })
    }

    /**
     * Yes gives up on the token and continues to the version decision. No resets the retry budget
     * to 3 and starts registration again.
     */
    fun showNullTokenDialog(getLatestVersionDataModel: GetLatestVersionDataModel){
        val dialog = AskYesNoDialog(
            this,
            true,
            getString(R.string.firebase_support_title),
            getString(R.string.firebase_support_text),
            getString(R.string.never_mind),
            getString(R.string.retry_str)
        )
        dialog.setOnYesNoClickListener(object :
            AskYesNoDialog.AskYesNoDialogInterface {
            override fun noClicked() {
                // Resetting before calling `registerFcm` gives the next round the same four
                // attempts as the first.
                retryCount = 3
                registerFcm(getLatestVersionDataModel)
                dialog.dismiss()
            }

            override fun yesClicked() {
                continueGetLatestVersionProcess(getLatestVersionDataModel)
                dialog.dismiss()
            }
        })
        dialog.show()
    }

    /**
     * Runs on every launch. Creating a channel with an existing ID does not duplicate it, so
     * repeated calls are harmless.
     */
    private fun createNotificationChannel() {
        // Create the NotificationChannel, but only on API 26+ because
        // the NotificationChannel class is new and not in the support library
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val name = getString(R.string.channel_name)
            val descriptionText = getString(R.string.channel_description)
            val importance = NotificationManager.IMPORTANCE_DEFAULT
            val channel = NotificationChannel(getString(R.string.channel_id), name, importance)
            channel.description = descriptionText
            // Register the channel with the system
            val notificationManager: NotificationManager =
                getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            notificationManager.createNotificationChannel(channel)
        }
    }
}
