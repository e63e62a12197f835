/*
 * Runs a two-step phone login. The first press of the login button checks the number and asks
 * GetTokenViewModel to send a one-time code by SMS. The second press, or a matching incoming SMS,
 * submits that code through LoginViewModel. The shared getTokenResponse.smsSent flag decides which
 * step the button takes and whether SMS reading is active, and userModel carries the number and
 * code into both requests and into the data-bound layout. After a successful login,
 * SaveFCMTokenViewModel is called, and only its success leaves the screen, while a 60-second
 * CountDownTimer holds back code retries.
 */
package com.pelvodex.driverapp.view

import android.Manifest
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.telephony.SmsMessage
import android.view.KeyEvent
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.ScrollView
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatButton
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil

import com.android.freight.viewmodel.GetTokenViewModel
import com.android.freight.viewmodel.LoginViewModel
import com.pelvodex.driverapp.DriverFreightApplication
import com.pelvodex.driverapp.BR
import com.pelvodex.driverapp.R
import com.pelvodex.driverapp.databinding.LoginBinding
import com.pelvodex.driverapp.model.GetTokenResponseModel
import com.pelvodex.driverapp.model.UserModel
import com.pelvodex.driverapp.utils.ShareprefrenceManager
import com.pelvodex.driverapp.utils.Utils
import com.pelvodex.driverapp.viewmodel.SaveFCMTokenViewModel

import io.github.inflationx.viewpump.ViewPumpContextWrapper

import org.koin.androidx.viewmodel.ext.android.viewModel

class LoginActivity : AppCompatActivity(), View.OnClickListener {

    lateinit var binding: LoginBinding
    var prefs: ShareprefrenceManager? = null
    /**
     * Koin resolves these view models lazily on first use, and each request method below observes
     * a LiveData on the same instance.
     */
    private val getTokenViewModel by viewModel<GetTokenViewModel>()
    private val loginViewModel by viewModel<LoginViewModel>()
    private val saveFCMTokenViewModel by viewModel<SaveFCMTokenViewModel>()
    lateinit var app: DriverFreightApplication
    /**
     * Read from the launching intent. When true, a finished login closes this screen without
     * opening HomeActivity.
     */
    var justFinish: Boolean = false
    /**
     * Replaced by the server reply after each code request. Its smsSent value switches the login
     * button between requesting and submitting a code, and it gates the SMS receiver.
     */
    lateinit var getTokenResponse: GetTokenResponseModel
    lateinit var userModel: UserModel
    private var smsIntentReceiver: BroadcastReceiver? = null
    /**
     * Lets onDestroy unregister the receiver only after registerSmsReceiver has run, and only
     * once.
     */
    var isRegistered: Boolean = false
    private var timer: CountDownTimer? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.login)
        prefs = ShareprefrenceManager(this)
        app = application as DriverFreightApplication

        userModel = UserModel()
        // The PhoneNumber extra prefills the number field through binding. A missing key leaves it
        // null, which the login button then rejects.
        intent.extras?.let {
            userModel.phoneNumber = it.getString("PhoneNumber")
        }
        if (intent.hasExtra("justFinish")) {
            intent.extras?.let {
                justFinish = it.getBoolean("justFinish")
            }
        }

        getTokenResponse = GetTokenResponseModel()
        binding.setVariable(BR.getTokenResponse, getTokenResponse)
        binding.setVariable(BR.userModel, userModel)
        // Both objects are bound before any listener is set, and executePendingBindings applies
        // them at once rather than on the next frame.
        binding.executePendingBindings()

        findViewById<AppCompatButton>(R.id.loginBtn).setOnClickListener(this)
        findViewById<ImageView>(R.id.editPhone).setOnClickListener(this)
        findViewById<TextView>(R.id.signupBtn).setOnClickListener(this)
        // The receiver is registered on every create and removed in onDestroy. The RECEIVE_SMS
        // request follows it.
        registerSmsReceiver()
        requestPermissions(Manifest.permission.RECEIVE_SMS, 6000)
    }

    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase))
    }

    override fun onClick(v: View) {
        when (v.id) {
            // retryToken only has this activity as listener after a null code reply or after the
            // countdown ends.
            R.id.retryToken -> {
                getToken()
            }
        }
        //-----------Login-----------
        when (v.id) {
            R.id.editPhone -> {
                // Editing the number stops the countdown and sets smsSent to false, so the layout
                // returns to number entry and the next press requests a new code.
                cancelTimer()
                getTokenResponse.smsSent = false
                binding.setVariable(BR.getTokenResponse, getTokenResponse)
                binding.executePendingBindings()
            }

            R.id.loginBtn -> {
                Utils.hideSoftKeyBoard(this, v)
                val mobile: String? = userModel.phoneNumber
                if (mobile == null || mobile.trim().isEmpty()) {
                    app.showSnakeBar(
                        resources.getString(R.string.enter_mobile_str),
                        findViewById<ScrollView>(R.id.mainLayout)
                    )
                    return
                }
                // After trimming, 09123456789 passes because it has 11 characters and starts with
                // 09, while 9123456789 and 091234567890 are rejected.
                if (!mobile.trim()
                        .startsWith("09") || mobile.trim().length != 11
                ) {
                    app.showSnakeBar(
                        resources.getString(R.string.enter_valid_mobile_str),
                        findViewById<ScrollView>(R.id.mainLayout)
                    )
                    return
                }
                // smsSent is nullable: true submits the code, false requests one, and null makes
                // the press do nothing.
                if (getTokenResponse.smsSent == true) {
                    val code: String? = userModel.token
                    if (code == null || code.trim().isEmpty()) {
                        app.showSnakeBar(
                            resources.getString(R.string.enter_active_code_str),
                            findViewById<ScrollView>(R.id.mainLayout)
                        )
                        return
                    } else {
                        doLogin()
                    }
                } else if (getTokenResponse.smsSent == false) {
                    getToken()

                }
            }
            R.id.signupBtn -> {
                val i = Intent(
                    this,
                    SignupActivity::class.java
                )
                // Sign-up opens with an empty number, and this screen stays in the back stack.
                i.putExtra("PhoneNumber", "")
                startActivity(i)
            }

        }
    }

    private fun getToken() {
        // The retry link stays disabled during the request. A null reply below or the end of the
        // timer enables it again.
        findViewById<TextView>(R.id.retryToken).setOnClickListener(null)
        progressBar(true)
        getTokenViewModel.getToken(this, userModel)
        // The observer gets each value the LiveData emits while this activity is at least started.
        getTokenViewModel.getTokenResponse.observe(this, { it ->
            progressBar(false)
            if (it != null) {
                if (it.success != null) {
                    if (it.success == false) {

                        // A failed request flagged showRegister hands the typed number to
                        // SignupActivity and closes this screen, and the message is still shown.
                        if (it.showRegister != null && it.showRegister == true) {
                            val i = Intent(
                                this,
                                SignupActivity::class.java
                            )
                            i.putExtra("PhoneNumber", userModel.phoneNumber)
                            startActivity(i)
                            finish()
                        }


                        it.message?.let { message ->
                            app.showSnakeBar(
                                message,
                                findViewById<ScrollView>(R.id.mainLayout)
                            )
                        }

                    } else {
                        it.message?.let { message ->
                            app.showSnakeBar(
                                message,
                                findViewById<ScrollView>(R.id.mainLayout)
                            )
                        }
                        // On success the countdown starts. The reply then becomes
                        // getTokenResponse, so its smsSent decides the next button action.
                        startTimer()

                    }
                    // Only reached when success is non-null, so a reply without a success flag
                    // leaves the previous state and bound view unchanged.
                    getTokenResponse = it
                    binding.setVariable(BR.getTokenResponse, it)
                    binding.executePendingBindings()
                }
            } else {
                findViewById<TextView>(R.id.retryToken).setOnClickListener(this)
            }
        })
    }


    fun startTimer() {
        findViewById<TextView>(R.id.retryToken).setOnClickListener(null)
        // The timer runs 60000 ms with 1000 ms ticks. Integer division truncates, so 59999 ms left
        // shows as 59 seconds.
        timer = object : CountDownTimer(60000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                findViewById<TextView>(R.id.retryToken).text =
                    (millisUntilFinished / 1000).toString() + " " + getString(R.string.second_str)
            }

            // When the countdown ends, the label returns to its request text and retry presses
            // reach onClick again.
            override fun onFinish() {
                findViewById<TextView>(R.id.retryToken).setOnClickListener(this@LoginActivity)
                findViewById<TextView>(R.id.retryToken).text =
                    getString(R.string.get_code_title)
            }
        }
        timer!!.start()

    }

    override fun onDestroy() {
        // The timer is stopped and the SMS receiver released before the activity is torn down.
        cancelTimer()
        if (isRegistered) {
            isRegistered = false
            unregisterReceiver(smsIntentReceiver)
        }
        super.onDestroy()
    }

    /**
     * After the first call timer is null, so later calls do nothing.
     */
    fun cancelTimer() {
        if (timer != null) {
            timer!!.cancel()
            timer = null
        }
    }

    //Back key closes this screen
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // Only the first back event closes the screen. Repeats from a held key go to default
        // handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.repeatCount == 0) {
            finish()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun finish() {
        // Stops the countdown whenever the login flows close the screen, not only in onDestroy.
        cancelTimer()
        super.finish()
    }


    /**
     * Sends the phone number and code held in userModel, and hides the buttons until a reply
     * arrives.
     */
    private fun doLogin() {
        progressBar(true)
        loginViewModel.login(this, userModel)
        loginViewModel.loginResponse.observe(this, { it ->
            progressBar(false)
            if (it != null) {
                if (it.success != null) {
                    if (it.success == true) {
                        // A successful login whose user has isDriver false opens sign-up and stops
                        // there. Nothing is stored and this screen stays open.
                        if (it.user != null && it.user?.isDriver != null && it.user?.isDriver == false) {
                            val i =
                                Intent(
                                    this,
                                    SignupActivity::class.java
                                )
                            i.putExtra("PhoneNumber", "")
                            startActivity(i)
                            return@observe
                        }

                        // The access token and profile fields are written before the FCM token
                        // request. Credit is passed on so HomeActivity can receive it.
                        prefs?.token = it.access_token
                        prefs?.userName = it.user?.userName
                        prefs?.firstName = it.user?.firstName
                        prefs?.lastName = it.user?.lastName
                        prefs?.userId = it.user?.id
                        prefs?.avatar = it.user?.avatar
                        saveFCMToken(it.user?.credit)
                    } else {
                        it.message?.let { message ->
                            app.showSnakeBar(
                                message,
                                findViewById<ScrollView>(R.id.mainLayout)
                            )
                        }
                    }
                }
            }
        })
    }

    /**
     * The last step of login. It closes this screen only when the server confirms the FCM token,
     * and it shows the message otherwise.
     */
    fun saveFCMToken(credit: Int?) {
        progressBar(true)
        saveFCMTokenViewModel.saveFCMToken(this)
        saveFCMTokenViewModel.saveFCMTokenResponse.observe(this, { it ->
            progressBar(false)
            if (it != null) {
                if (it.success != null) {
                    if (it.success == true) {
                        // With justFinish set, the screen just closes and control returns to
                        // whatever started it.
                        if (!justFinish) {
                            val i = Intent(
                                this,
                                HomeActivity::class.java
                            )
                            i.putExtra("credit", credit)
                            startActivity(i)
                        }
                        finish()
                    } else {
                        it.message?.let { message ->
                            app.showSnakeBar(
                                message,
                                findViewById<ScrollView>(R.id.mainLayout)
                            )
                        }
                    }
                }
            }
        })
    }


    /**
     * Swaps the spinner with both buttons so neither can be pressed during a request. The spinner
     * hides as INVISIBLE and keeps its space, while the buttons use GONE.
     */
    private fun progressBar(isShow: Boolean) {
        if (isShow) {
            findViewById<ProgressBar>(R.id.progressBar).visibility = View.VISIBLE
            findViewById<AppCompatButton>(R.id.loginBtn).visibility = View.GONE
            findViewById<TextView>(R.id.signupBtn).visibility = View.GONE
        } else {
            findViewById<ProgressBar>(R.id.progressBar).visibility = View.INVISIBLE
            findViewById<AppCompatButton>(R.id.loginBtn).visibility = View.VISIBLE
            findViewById<TextView>(R.id.signupBtn).visibility = View.VISIBLE
        }
    }


    fun registerSmsReceiver() {
        val intentFilter = IntentFilter("android.provider.Telephony.SMS_RECEIVED")
        smsIntentReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                val bundle = intent.extras
                if (bundle != null) {
                    // The pdus extra holds one raw PDU per message part, and each part is decoded
                    // and checked on its own.
                    val pdus = bundle["pdus"] as Array<Any>?
                    for (pdu in pdus!!) {
                        val smsMessage = SmsMessage.createFromPdu(pdu as ByteArray)
                        // Newlines are removed so the marker phrase matches even if the body
                        // wraps.
                        val msgBody: String = smsMessage.messageBody.toString().replace("\n", "")
                        //If send token sms then read active Token
                        if (getTokenResponse.smsSent == true) {
                            //One-time code message: keep only its digits as the token
                            if (msgBody.contains("تله بار - رمز یک بار مصرف شما")) {
                                // Every non-digit is dropped, so all digits in the body form the
                                // code. For example, the marker phrase followed by 48213 gives
                                // 48213.
                                val verificationCode = Regex("[^0-9]").replace(msgBody, "")
                                userModel.token = verificationCode.trim()
                                binding.setVariable(BR.userModel, userModel)
                                binding.executePendingBindings()
                                // Login starts with no button press, and the code also appears in
                                // the bound field.
                                doLogin()
                            }
                        }
                    }
                }
            }
        }
        // With BROADCAST_SMS as the broadcast permission, only senders holding that permission
        // reach this receiver.
        registerReceiver(smsIntentReceiver, intentFilter, Manifest.permission.BROADCAST_SMS, null)
        isRegistered = true
    }

    fun requestPermissions(permission: String, requestCode: Int) {
        // Runtime permissions exist from API 23, and below that this method does nothing.
        if (Build.VERSION.SDK_INT >= 23) {
            val permissionCheck = ContextCompat.checkSelfPermission(this, permission)
            if (permissionCheck != PackageManager.PERMISSION_GRANTED) {

                // Permission is missing and must be requested.
                val shouldShowRationale =
                    ActivityCompat.shouldShowRequestPermissionRationale(this, permission)
                // The request is made only when no rationale is due. Otherwise the method returns
                // without asking.
                if (!shouldShowRationale) {
                    ActivityCompat.requestPermissions(this, arrayOf(permission), requestCode)
                }
            }
        }
    }
}
