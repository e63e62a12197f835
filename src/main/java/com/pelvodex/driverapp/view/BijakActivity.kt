/*
 * Shows a load's details on a bound layout and sends them back as a bijak save. onCreate reads the
 * ids from the intent, sets insertBtn to call onClick, and starts getBijakDetail, which asks
 * GetLoadInfoByLoadIdViewModel for the load and binds the result. A tap on insertBtn runs
 * saveBijak, which sends the fields of bijakModel to SaveBijakViewModel, shows the reply's message
 * and closes the screen on success. showProgressBar swaps insertBtn for the progress bar while a
 * request is pending.
 */
package com.pelvodex.driverapp.view

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer

import com.pelvodex.driverapp.DriverFreightApplication
import com.pelvodex.driverapp.BR
import com.pelvodex.driverapp.R
import com.pelvodex.driverapp.databinding.ActivityBijakBinding
import com.pelvodex.driverapp.model.BijakModel
import com.pelvodex.driverapp.utils.ShareprefrenceManager
import com.pelvodex.driverapp.viewmodel.GetLoadInfoByLoadIdViewModel
import com.pelvodex.driverapp.viewmodel.SaveBijakViewModel

import io.github.inflationx.viewpump.ViewPumpContextWrapper

import kotlinx.android.synthetic.main.activity_bijak.*

import org.koin.androidx.viewmodel.ext.android.viewModel

class BijakActivity : AppCompatActivity(), View.OnClickListener {

    lateinit var binding: ActivityBijakBinding
    var prefs: ShareprefrenceManager? = null
    lateinit var app: DriverFreightApplication

    var loadId: Int = 0
    var bijakid: Int = 0
    /**
     * Both methods share this model: the fetch replaces it and the save reads from it.
     */
    var bijakModel: BijakModel = BijakModel()

    private val getLoadInfoByLoadIdViewModel by viewModel<GetLoadInfoByLoadIdViewModel>()
    private val saveBijakViewModel by viewModel<SaveBijakViewModel>()


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_bijak)
        prefs = ShareprefrenceManager(this)
        app = application as DriverFreightApplication
        // The screen is opened from a notification through HomeActivity, which passes every extra
        // on as text. Missing extras default to 0, so a launch without them requests load 0 and
        // saves with id 0.
        loadId = intent.getStringExtra("loadId")?.toIntOrNull() ?: 0
        bijakid = intent.getStringExtra("bijakid")?.toIntOrNull() ?: 0

        // The id is set before the fetch, so it is already in place if no load info ever arrives.
        bijakModel.id = bijakid

        insertBtn.setOnClickListener(this)


        getBijakDetail()
    }

    private fun getBijakDetail() {
        showProgressBar(true)
        // A stored token is required, because the !! throws when it is null.
        getLoadInfoByLoadIdViewModel.getLoadInfoByLoadId(this, prefs?.token!!, loadId)
        getLoadInfoByLoadIdViewModel.getLoadInfoResponse.observe(this, Observer { response ->
            showProgressBar(false)

            if (response != null) {

                bijakModel = response
                // The fetched model brings its own id, so it is reset to the intent's bijakid; for
                // example, with loadId 12 and bijakid 5 the save sends id 5.
                bijakModel.id = bijakid

                binding.setVariable(BR.item, bijakModel)
                // Applies the new values at once instead of on the next frame.
                binding.executePendingBindings()
            }
        })
    }



    private fun saveBijak() {
        showProgressBar(true)
        // The arguments are passed by position, so their order must match the parameters of
        // saveBijak.
        saveBijakViewModel.saveBijak(this, prefs?.token!!, bijakModel.id, bijakModel.travelId, bijakModel.startPointCityId, bijakModel.startPointCityTitle,
                                     bijakModel.endPointCityId, bijakModel.endPointCityTitle, bijakModel.vehicleTypeId, bijakModel.productId, bijakModel.packingId,
                                     bijakModel.weight, bijakModel.priceFromDriver, bijakModel.description, bijakModel.priceFromSystem, bijakModel.priceFromUser, bijakModel.loadingTypeId)

        saveBijakViewModel.saveBijakResponse.observe(this, Observer { response ->
            showProgressBar(false)

            if (response != null) {
                if (response.message != null) {
                    Toast.makeText(this, response.message, Toast.LENGTH_LONG).show()
                }

                // A null success counts as failure: any message is still shown, but the screen
                // stays open.
                if (response.success!=null&&response.success!!) {
                    finish()
                }
            }
        })
    }




    fun showProgressBar(show: Boolean) {
        if (show) {
            progressBar.visibility = View.VISIBLE
            // Hiding insertBtn while a request is in flight blocks another save until the reply
            // arrives.
            insertBtn.visibility = View.GONE
        } else {
            progressBar.visibility = View.INVISIBLE
            insertBtn.visibility = View.VISIBLE
        }
    }

    /**
     * The single View parameter is the signature Android needs for a method named in a layout's
     * onClick attribute.
     */
    fun backBtnPressed(view: View) {
        onBackPressed()
    }


    override fun attachBaseContext(newBase: Context?) {
        // Every inflation in this activity then passes through ViewPump; the !! throws if the base
        // context is null.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase!!))
    }


    override fun onClick(view: View?) {
        // insertBtn is the only view given this listener, so every click here saves.
        saveBijak()
    }
}
