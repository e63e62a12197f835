/*
 * Shows the driver's profile. onCreate binds an empty ProfileModel first, then getProfileInfo asks
 * GetProfileViewModel for the profile using the stored token. On success the reply's data replaces
 * the model and is rebound, and Glide loads the avatar as a circle. On failure the reply's message
 * appears in a snackbar on mainLayout.
 */
package com.pelvodex.driverapp.view

import android.content.Context
import android.os.Bundle
import android.view.View

import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.pelvodex.driverapp.DriverFreightApplication
import com.pelvodex.driverapp.BR
import com.pelvodex.driverapp.R
import com.pelvodex.driverapp.databinding.ActivityProfileBinding
import com.pelvodex.driverapp.model.ProfileModel
import com.pelvodex.driverapp.utils.ShareprefrenceManager
import com.pelvodex.driverapp.viewmodel.GetProfileViewModel

import io.github.inflationx.viewpump.ViewPumpContextWrapper

import kotlinx.android.synthetic.main.activity_profile.*

import org.koin.androidx.viewmodel.ext.android.viewModel

class ProfileActivity : AppCompatActivity() {

    lateinit var binding: ActivityProfileBinding
    var prefs: ShareprefrenceManager? = null
    lateinit var app: DriverFreightApplication

    /**
     * Assigned in onCreate before anything reads it, and replaced when a successful reply arrives.
     */
    lateinit var profileModel: ProfileModel

    private val getProfileViewModel by viewModel<GetProfileViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_profile)
        app = application as DriverFreightApplication
        prefs = ShareprefrenceManager(this)

        profileModel = ProfileModel()
        // The layout gets an empty model first, so it has a bound variable before the network
        // reply arrives.
        binding.setVariable(BR.profileModel, profileModel)
        binding.executePendingBindings()


        getProfileInfo()
    }





    fun getProfileInfo() {
        showProgressBar(true)
        // A stored token is required, because the !! throws when it is null.
        getProfileViewModel.getProfile(this, prefs?.token!!)
        getProfileViewModel.getProfileResponse.observe(this, Observer { response ->
            showProgressBar(false)

            if (response != null) {
                // When success is null, the reply shows nothing; only the progress bar is hidden.
                if (response.success != null) {
                    if (response.success!!) {
                        if (response.data != null) {

                            profileModel = response.data!!
                            binding.setVariable(BR.profileModel, profileModel)
                            binding.executePendingBindings()

                            val requestOptions = RequestOptions()
                            requestOptions.placeholder(R.drawable.profile)
                            // The profile drawable shows while the image loads and also stays if
                            // loading fails.
                            requestOptions.error(R.drawable.profile)

                            Glide.with(this)
                                    .load(response.data?.avatar)
                                    .apply(requestOptions)
                                    .apply(RequestOptions.circleCropTransform())
                                    .into(avatarImg)

                        }
                    }

                    // success is known to be non-null here; the message is shown only on failure
                    // and is ignored on success.
                    if (response.message != null && !response.success!!) {
                        app.showSnakeBar(response.message!!, mainLayout)
                    }
                }
            }
        })
    }


    fun showProgressBar(shouldShow: Boolean) {
        if (shouldShow) {
            progressBar.visibility = View.VISIBLE
        } else {
            // INVISIBLE keeps the bar's space in the layout, so other views do not shift.
            progressBar.visibility = View.INVISIBLE
        }
    }


    override fun attachBaseContext(newBase: Context?) {
        // The !! throws if the base context is null.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase!!))
    }



    /**
     * The View parameter matches the signature Android needs for a method named in a layout's
     * onClick attribute.
     */
    fun backBtnPressed(view: View) {
        onBackPressed()
    }
}
