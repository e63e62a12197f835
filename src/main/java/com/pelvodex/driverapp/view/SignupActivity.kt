/*
 * Collects a driver's signup details through a data-bound form, checks them in a fixed order and
 * hands them to RegisterViewModel for registration. onCreate builds a UserModel whose vehicle and
 * barrier choices are placeholders with id 0, adds the phone number from the intent, and binds it
 * to the layout. openListDialog replaces those placeholders with picked items and rebinds. A
 * signup tap stops at the first failed check with a snackbar; otherwise it shows progress, calls
 * register and observes registerResponse, where success opens a dialog leading to LoginActivity
 * and failure shows the server message.
 */
package com.pelvodex.driverapp.view

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Html
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import com.android.freight.viewmodel.RegisterViewModel
import com.pelvodex.driverapp.DriverFreightApplication
import com.pelvodex.driverapp.BR
import com.pelvodex.driverapp.R
import com.pelvodex.driverapp.databinding.SignupBinding
import com.pelvodex.driverapp.model.ElementModel
import com.pelvodex.driverapp.model.UserModel
import com.pelvodex.driverapp.utils.Utils
import com.pelvodex.driverapp.view.dialog.ElementListDialogFragment
import com.pelvodex.driverapp.view.dialog.InfoDialog
import io.github.inflationx.viewpump.ViewPumpContextWrapper
import kotlinx.android.synthetic.main.signup.*
import org.koin.androidx.viewmodel.ext.android.viewModel

class SignupActivity : AppCompatActivity(), View.OnClickListener {
    lateinit var binding: SignupBinding
    lateinit var app: DriverFreightApplication
    lateinit var userModel: UserModel
    private val registerViewModel by viewModel<RegisterViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.signup)
        app = application as DriverFreightApplication

        // Id 0 marks "nothing picked yet"; the checks at 100 and 105 and in openListDialog look
        // for this id, and the prompt string is what the user sees until a real item replaces it.
        val vModel = ElementModel(0, getString(R.string.select_car_type))
        val bModel = ElementModel(0, getString(R.string.select_barrier_type))
        userModel = UserModel(vehicleModel = vModel, barrierModel = bModel)


        // Null when the extra is missing, in which case the phone check in onClick rejects every
        // signup attempt.
        userModel.phoneNumber = intent.extras?.getString("PhoneNumber")
        binding.setVariable(BR.userModel, userModel)
        // Applies the binding now rather than on the next frame, so the form shows the seeded
        // values at once.
        binding.executePendingBindings()

        signupBtn.setOnClickListener(this)
        lawTxt.setOnClickListener(this)
        // Turns the HTML markup in the terms string into styled text.
        lawTxt.text = Html.fromHtml(getString(R.string.terms_str))
    }

    override fun attachBaseContext(newBase: Context?) {
        // Wrapping the base context lets ViewPump intercept view inflation for this activity;
        // newBase!! throws if the system passes null.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase!!))
    }

    override fun onClick(v: View) {
        // Runs before the id switch, so the keyboard closes for both the terms link and the signup
        // button.
        Utils.hideSoftKeyBoard(this, v)

        when (v.id) {
            R.id.lawTxt -> {
                val i = Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://driver-portal.example/terms"))
                startActivity(i)
            }

            R.id.signupBtn -> {

                // After trimming, the number must start with "09" and be exactly 11 characters
                // long; null or empty fails at once.
                if (userModel.phoneNumber.isNullOrEmpty() || !userModel.phoneNumber!!.trim()
                                .startsWith("09") || userModel.phoneNumber!!.trim().length != 11) {
                    app.showSnakeBar(getString(R.string.enter_valid_mobile_str), mainLayout)
                    return
                }

                if (userModel.firstName == null || userModel.firstName?.trim() == "") {
                    app.showSnakeBar(getString(R.string.enter_name_str), mainLayout)
                    return
                }

                if (userModel.lastName == null || userModel.lastName?.trim() == "") {
                    app.showSnakeBar(getString(R.string.enter_lastname_str), mainLayout)
                    return
                }

                if (userModel.nationalCode == null || userModel.nationalCode?.trim() == "") {
                    app.showSnakeBar(
                            getString(R.string.enter_national_code_str),
                            mainLayout
                    )
                    return
                }

                // Length is taken without trimming, so surrounding spaces count toward the
                // required 10 characters.
                if (userModel.nationalCode?.length != 10) {
                    app.showSnakeBar(
                            getString(R.string.enter_valid_national_code_str),
                            mainLayout
                    )
                    return
                }

                // A null vehicleModel compares as null, not 0, so only the placeholder id is
                // rejected here.
                if (userModel.vehicleModel?.id==0) {
                    app.showSnakeBar(getString(R.string.select_car_type), mainLayout)
                    return
                }

                if (userModel.barrierModel?.id==0) {
                    app.showSnakeBar(getString(R.string.select_barrier_type), mainLayout)
                    return
                }


                // The trimmed text must be exactly 2 characters; on failure focus moves to that
                // field so the user lands on it.
                if (userModel.plaque2Digit.isNullOrEmpty() || userModel.plaque2Digit!!.trim().length != 2) {
                    app.showSnakeBar(getString(R.string.enter_valid_pelaque_str), mainLayout)
                    Plaque2DigitEt.requestFocus()
                    return
                }

                if (userModel.plaqueChar == null || userModel.plaqueChar?.trim() == "") {
                    app.showSnakeBar(getString(R.string.enter_valid_pelaque_str), mainLayout)
                    PlaqueCharEt.requestFocus()
                    return
                }

                if (userModel.plaque3Digit == null || userModel.plaque3Digit?.trim() == "") {
                    app.showSnakeBar(getString(R.string.enter_valid_pelaque_str), mainLayout)
                    Plaque3DigitEt.requestFocus()
                    return
                }

                // Unlike the blank check above, this length is untrimmed, so "12 " fails as 3
                // characters only if the stored text has exactly 3.
                if (userModel.plaque3Digit?.length != 3) {
                    app.showSnakeBar(getString(R.string.enter_valid_pelaque_str), mainLayout)
                    Plaque3DigitEt.requestFocus()
                    return
                }

                if (userModel.plaqueSerial == null || userModel.plaqueSerial?.trim() == "") {
                    app.showSnakeBar(getString(R.string.enter_valid_pelaque_str), mainLayout)
                    PlaqueSerialEt.requestFocus()
                    return

                }

                if (userModel.plaqueSerial?.length != 2) {
                    app.showSnakeBar(getString(R.string.enter_valid_pelaque_str), mainLayout)
                    PlaqueSerialEt.requestFocus()
                    return

                }

                // Hiding signupBtn during the request keeps it from being tapped again until a
                // response arrives.
                showProgressBar(true)
                registerViewModel.register(this@SignupActivity, userModel)
                // The observer is bound to this activity's lifecycle and is added on every tap
                // that passes validation.
                registerViewModel.registerResponse.observe(this, Observer { model ->
                    showProgressBar(false)
                    // A null model or null success leaves the screen as it is, apart from the
                    // progress bar being hidden.
                    model?.success?.let { success ->
                        if (success) {
                            // A success without a message shows no dialog, so the user stays on
                            // this screen.
                            model.message?.let {
                                val infoDialog =
                                        InfoDialog(
                                                this@SignupActivity, false, it
                                        )

                                infoDialog.setOnOkClickListener(
                                        object :
                                                InfoDialog.InfoDialogInterface {
                                            override fun okClicked() {

                                                val intent = Intent(
                                                        this@SignupActivity,
                                                        LoginActivity::class.java
                                                )
                                                // Uses the same "PhoneNumber" key that onCreate
                                                // reads, so the login screen receives the number
                                                // under that key.
                                                intent.putExtra(
                                                        "PhoneNumber",
                                                        userModel.phoneNumber
                                                )
                                                startActivity(intent)
                                                infoDialog.dismiss()
                                                // Finishing removes signup from the back stack, so
                                                // Back from login does not return here.
                                                finish()
                                            }
                                        })
                                infoDialog.show()
                            }
                        }
                        val message = model.message
                        // Messages go to a snackbar only on failure; on success the message is
                        // shown in the dialog instead.
                        if (message != null && !success) {
                            app.showSnakeBar(message, mainLayout)
                        }
                    }
                })
            }
        }

    }

    fun openListDialog(view: View) {
        var title = ""

        // The view tag must parse as an Int or this throws; tag 1 picks a vehicle, tag 2 a
        // barrier, any other leaves the title empty.
        when (view.tag.toString().toInt()) {
            1 -> {
                title = getString(R.string.select_car_type)
            }
            2 -> {
                // A barrier can only be picked after a vehicle, so tag 2 with the placeholder
                // vehicle stops here.
                if (userModel.vehicleModel?.id==0) {
                    app.showSnakeBar(getString(R.string.select_car_type), mainLayout)
                    return
                }
                title = getString(R.string.select_barrier_type)
            }
        }


        // The current vehicleModel is passed for both tags; the !! throws if it has been set to
        // null.
        val listDialogFragment = ElementListDialogFragment(
                this, view.tag.toString().toInt(), title, userModel.vehicleModel!!
        )
        listDialogFragment.setOnVerifyCancelClickListener(
                object : ElementListDialogFragment.ListDialogInterface {
                    override fun okClicked(
                            selectedItem: ElementModel?,
                            preSelectedItem: ElementModel?
                    ) {
                        // Branches on the dialog's own viewTag rather than the clicked view, so
                        // the result goes to the list that was opened.
                        when (listDialogFragment.viewTag) {
                            1 -> {
                                userModel.vehicleModel = selectedItem!!
                                // Picking a vehicle resets the barrier to its placeholder, so an
                                // earlier barrier choice must be made again and the check at 105
                                // fails until it is.
                                userModel.barrierModel =
                                        ElementModel(0, getString(R.string.select_barrier_type))
                            }
                            2 -> {
                                userModel.barrierModel = selectedItem!!
                            }
                        }
                        // Rebinding is needed for the new names to appear in the form, since the
                        // model was changed in code.
                        binding.setVariable(BR.userModel, userModel)
                        binding.executePendingBindings()
                    }
                })
        listDialogFragment.show(supportFragmentManager, "ElementListDialogFragment")
    }

    fun showProgressBar(shouldShow: Boolean) {
        if (shouldShow) {
            progressBar.visibility = View.VISIBLE
            signupBtn.visibility = View.GONE
        } else {
            // INVISIBLE keeps the progress bar's space in the layout, while the button's GONE
            // state gives its space away during loading.
            progressBar.visibility = View.INVISIBLE
            signupBtn.visibility = View.VISIBLE
        }
    }

    fun backBtnPressed(view: View) {
        // Delegates to onBackPressed, which applies the activity's normal back handling.
        onBackPressed()
    }

}
