/*
 * Hosts three freight-list tabs and carries out the accept, reject and start actions that the
 * lists forward through RequestActionInterface. onCreate builds the tabs, gives each a custom
 * TextView with an asset font, and opens the tab named by the "tabNum" extra or else the first
 * one. loadFragment creates each list fragment lazily, tagged with its tab position, and switches
 * between them with show and hide, so visited fragments stay alive. Each action asks for
 * confirmation in a dialog, then calls a view model with the stored token, observes its LiveData
 * and refreshes whichever list fragments exist. Starting a freight goes on to
 * getCurrentFreightInfo, which opens the map screen and finishes this activity.
 */
package com.pelvodex.driverapp.view

import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import com.google.android.material.tabs.TabLayout
import com.pelvodex.driverapp.R
import com.pelvodex.driverapp.model.ChangeStatusResponseModel
import com.pelvodex.driverapp.model.CurrentFreightResponseModel
import com.pelvodex.driverapp.model.ServerFreightModel
import com.pelvodex.driverapp.model.StatusResponseModel
import com.pelvodex.driverapp.utils.RequestActionInterface
import com.pelvodex.driverapp.utils.ShareprefrenceManager
import com.pelvodex.driverapp.view.dialog.AskCancelFreightDialog
import com.pelvodex.driverapp.view.dialog.LoadingAskDialog
import com.pelvodex.driverapp.viewmodel.AcceptFreightViewModel
import com.pelvodex.driverapp.viewmodel.CancelFreightViewModel
import com.pelvodex.driverapp.viewmodel.ChangeFreightStatusViewModel
import com.pelvodex.driverapp.viewmodel.GetCurrentFreightViewModel
import io.github.inflationx.viewpump.ViewPumpContextWrapper
import kotlinx.android.synthetic.main.activity_tabs.*
import org.koin.androidx.viewmodel.ext.android.viewModel

class RequestTabsActivity : AppCompatActivity(), RequestActionInterface {

    /**
     * Kept as a Lazy so the view model is resolved only when getCurrentFreightInfo first reads
     * value; both reads there return the same instance.
     */
    private val currentFreightViewModelLazy: Lazy<GetCurrentFreightViewModel> = viewModel()

    /**
     * Shared by acceptRequest and startRequest and built only by whichever runs first, so each of
     * them calls setTextOfDialog after show to put its own title and question on it.
     */
    var loadingAskDialog: LoadingAskDialog? = null
    /**
     * Built once with the first freight's text; rejectRequest resets the text on every call.
     */
    var askCancelFreightDialog: AskCancelFreightDialog? = null
    var prefs: ShareprefrenceManager? = null
    lateinit var lastActiveFragmentTag: String
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_tabs)
        prefs = ShareprefrenceManager(this)
        // The order fixes positions 0, 1 and 2, which loadFragment maps to the exist, suitable and
        // accepted lists and which also serve as the fragment tags looked up after an action.
        tabLayout.addTab(tabLayout.newTab().setText(getString(R.string.exist_freight_str)))
        tabLayout.addTab(tabLayout.newTab().setText(getString(R.string.possible_freight_str)))
        tabLayout.addTab(tabLayout.newTab().setText(getString(R.string.accepted_freight_str)))
        // Added after the tabs, so the automatic selection of the first added tab did not fire
        // this listener; reselecting a tab does nothing because its fragment is already shown.
        tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener{
            override fun onTabSelected(tab: TabLayout.Tab) {
                loadFragment(tab.position)
            }

            override fun onTabReselected(tab: TabLayout.Tab) {

            }

            override fun onTabUnselected(tab: TabLayout.Tab) {

            }
        })

        val tabsCount = tabLayout.tabCount
        for (i in 0 until tabsCount){

            // Each tab gets its own inflated TextView, and the font is loaded from assets once per
            // tab.
            val tabChild: TextView = LayoutInflater.from(this).inflate(R.layout.custom_tab, null) as TextView
            tabChild.typeface = Typeface.createFromAsset(assets,"fonts/iransans.ttf")
            tabLayout.getTabAt(i)!!.customView = tabChild
        }

        // The extra is a string parsed with toInt, so a non-numeric value throws. For "2",
        // selecting tab 2 calls loadFragment(2) through the listener. Tab 0 is already selected
        // and select() would not reach onTabSelected, so 0 and negative values call
        // loadFragment(0) directly. A number past the last tab makes getTabAt return null, and no
        // fragment is loaded.
        if (intent.hasExtra("tabNum")){
            lastActiveFragmentTag = intent.getStringExtra("tabNum")!!
            val num = lastActiveFragmentTag.toInt()
            if (num > 0){
                tabLayout.getTabAt(num)?.select()
            }else{
               loadFragment(0)
            }
        }
        else{
            lastActiveFragmentTag ="0"
            loadFragment(0)
        }

    }

    /**
     * The tag is the position as a string, for example 1 gives "1". Any position other than 0 or 1
     * falls to the accepted list.
     */
    private fun loadFragment(itemId: Int) {
        val tag = itemId.toString()
        var fragment = supportFragmentManager.findFragmentByTag(tag)
        if (fragment == null){
            when(itemId){
            // The activity passes itself as the RequestActionInterface that the list fragments
            // report actions to.
            0-> fragment = ExistFreightListFragment.newInstance(this)

            1->fragment = SuitableFreightListFragment.newInstance(this)

            else-> fragment = AcceptedFreightListFragment.newInstance(this)
            }
        }
        //show fragment
        val ft = supportFragmentManager.beginTransaction()//don't user replace fragment
        // A fragment that was added before is shown again rather than replaced, which keeps its
        // view and list state.
        if (fragment!!.isAdded){
            ft.show(fragment)//don't user replace fragment
        }else{
            ft.add(R.id.container , fragment , tag)
        }

//hide all other fragments
        for (frg in supportFragmentManager.fragments){
            // Every other added fragment is hidden in the same transaction, so only one list is
            // visible at a time.
            if (frg != fragment){
                if (frg.isAdded){
                    ft.hide(frg)
                }
            }
        }
        // commit is asynchronous, so a fragment added here can be found by tag only after the
        // transaction has run.
        ft.commit()



    }
    /**
     * The single View parameter matches the signature that an android:onClick layout attribute
     * requires.
     */
    fun backBtnPressed(view: View) {
        onBackPressed()
    }

    override fun attachBaseContext(newBase: Context?) {
        // Wrapping the base context sends views inflated by this activity through ViewPump's
        // interceptors. newBase!! throws if the context is null.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase!!))
    }

    override fun acceptRequest(freightModel: ServerFreightModel) {
        if (loadingAskDialog == null){
            loadingAskDialog = LoadingAskDialog(this , true ,getString(R.string.accept_freight_str),String.format(getString(R.string.ask_to_acept_freight_str),freightModel.product), getString(R.string.yes_str), getString(R.string.no_str))
        }

        // The listener is set again on every call, so the closure uses the current freightModel
        // and not the one from the dialog's first use.
        loadingAskDialog?.setOnYesNoClickListener(object : LoadingAskDialog.AskLoadingDialogInterface{
            override fun noClicked() {
                loadingAskDialog?.dismiss()
            }

            override fun yesClicked() {
                loadingAskDialog?.showProgressBar(true)
                val viewModel: AcceptFreightViewModel by viewModel()
                // The Koin view model is scoped to this activity, and the freight id goes in the
                // URL path. token!! throws if no token is stored.
                viewModel.acceptFreight(this@RequestTabsActivity,"driver/load/accept/${freightModel.id}",prefs?.token!!)
                viewModel.acceptFreightResponse.observe(
                    this@RequestTabsActivity,
                    Observer<StatusResponseModel> { response ->
                        loadingAskDialog?.showProgressBar(false)
                        // A null response or a null success flag does nothing, which leaves the
                        // dialog open with its progress bar hidden.
                        if (response != null){
                            response.success?.let {
                                if (it){ //success
                                    response.message?.let { it1 -> Toast.makeText(this@RequestTabsActivity, it1,Toast.LENGTH_LONG).show() }
                                    // The exist and suitable lists are refreshed only if their tabs
                                    // have been opened, because a fragment exists only after the
                                    // first visit.
                                    if (supportFragmentManager.findFragmentByTag("0") != null)
                                        (supportFragmentManager.findFragmentByTag("0") as ExistFreightListFragment).refreshAdapter()
                                    if (supportFragmentManager.findFragmentByTag("1") != null)
                                        (supportFragmentManager.findFragmentByTag("1") as SuitableFreightListFragment).refreshAdapter()
                                    // Selecting tab 2 fires the tab listener, which creates or
                                    // shows the accepted list.
                                    showAcceptedList()
                                    loadingAskDialog?.dismiss()

                                }else{ //fail
                                    response.message?.let { it1 -> Toast.makeText(this@RequestTabsActivity ,it1,Toast.LENGTH_LONG).show()}
                                }
                            }
                        }
                    })

            }

        })
        // setTextOfDialog runs after show so a dialog first built by startRequest shows the accept
        // title and this freight's product.
        loadingAskDialog?.show()
        loadingAskDialog?.setTextOfDialog(getString(R.string.accept_freight_str),String.format(getString(R.string.ask_to_acept_freight_str),freightModel.product))
    }

    override fun rejectRequest(freightModel: ServerFreightModel) {
        if (askCancelFreightDialog == null){
            askCancelFreightDialog = AskCancelFreightDialog(this , true ,getString(R.string.cancel_freight_str),String.format(getString(R.string.ask_to_cancel_freight_str),freightModel.product))
        }

        askCancelFreightDialog?.setOnVerifyClickListener(object : AskCancelFreightDialog.AskCancelFreightDialogInterface{
            override fun verifyClicked(comment: String) {
                askCancelFreightDialog?.showProgressBar(true)
                val viewModel: CancelFreightViewModel by viewModel()
                // Unlike accept and start, the path carries no id; the freight id and the comment
                // typed in the dialog are passed separately.
                viewModel.cancelFreight(this@RequestTabsActivity,"driver/load/reject/",prefs?.token!!,comment,freightModel.id)
                viewModel.cancelFreightResponse.observe(
                    this@RequestTabsActivity,
                    Observer<StatusResponseModel> { response ->
                        askCancelFreightDialog?.showProgressBar(false)
                        if (response != null){
                            response.success?.let {
                                if (it){ //success
                                    response.message?.let { it1 -> Toast.makeText(this@RequestTabsActivity, it1,Toast.LENGTH_LONG).show() }
                                    // Only tag 0 is checked for null. The cast of tag 2 requires
                                    // the accepted list to have been added already, because
                                    // casting null with as throws.
                                    if (supportFragmentManager.findFragmentByTag("0") != null)
                                        (supportFragmentManager.findFragmentByTag("0") as ExistFreightListFragment).refreshAdapter()
                                    (supportFragmentManager.findFragmentByTag("2") as AcceptedFreightListFragment).refreshAdapter()
                                    askCancelFreightDialog?.dismiss()

                                }else{ //fail
                                    response.message?.let { it1 -> Toast.makeText(this@RequestTabsActivity ,it1,Toast.LENGTH_LONG).show()}
                                }
                            }
                        }
                    })

            }

        })
        askCancelFreightDialog?.show()
        askCancelFreightDialog?.setTextOfDialog(getString(R.string.cancel_freight_str), String.format(getString(R.string.ask_to_cancel_freight_str),freightModel.product))
    }

    override fun startRequest(freightModel: ServerFreightModel) {
        // This is the same dialog object as in acceptRequest, so the start title and question are
        // set again after show.
        if (loadingAskDialog == null){
            loadingAskDialog = LoadingAskDialog(this , true ,getString(R.string.start_to_move),String.format(getString(R.string.ask_to_start_freight_str),freightModel.product), getString(R.string.yes_str), getString(R.string.no_str))
        }

        loadingAskDialog?.setOnYesNoClickListener(object : LoadingAskDialog.AskLoadingDialogInterface{
            override fun noClicked() {
                loadingAskDialog?.dismiss()
            }

            override fun yesClicked() {

                loadingAskDialog?.showProgressBar(true)
                val viewModel: ChangeFreightStatusViewModel by viewModel()
                viewModel.changeFreightStatus(this@RequestTabsActivity,"driver/load/changestatus/${freightModel.id}",prefs?.token!!)
                viewModel.changeStatusResponseModel.observe(
                    this@RequestTabsActivity,
                    Observer<ChangeStatusResponseModel> { response ->
                        loadingAskDialog?.showProgressBar(false)
                        if (response != null){
                            response.success?.let {
                                if (it){ //success
                                    // On success the status response's message is not shown; the
                                    // dialog stays open while getCurrentFreightInfo loads the
                                    // current freight.
                                    getCurrentFreightInfo()

                                }else{ //fail
                                    response.message?.let { it1 -> Toast.makeText(this@RequestTabsActivity ,it1,Toast.LENGTH_LONG).show()}
                                }
                            }
                        }
                    })

            }

        })
        loadingAskDialog?.show()
        loadingAskDialog?.setTextOfDialog(getString(R.string.start_to_move),String.format(getString(R.string.ask_to_start_freight_str),freightModel.product))
    }

    fun getCurrentFreightInfo(){
        loadingAskDialog?.showProgressBar(true)
        val viewModel = currentFreightViewModelLazy.value
        viewModel.getCurrentFreightInfo(this,prefs?.token!!)
        // Each call adds another observer on this activity's lifecycle; the value read here is the
        // same instance as viewModel above.
        currentFreightViewModelLazy.value.getCurrentFreightResponseModel.observe(
            this,
            Observer<CurrentFreightResponseModel> { response ->
                loadingAskDialog?.showProgressBar(false)
                if (response != null){
                    response.success?.let {
                        if (it){ //success
                            // A successful response with null data does nothing, so the dialog
                            // stays open.
                            response.data?.let {
                                loadingAskDialog?.dismiss()
                                val intent = Intent(this@RequestTabsActivity, CurrentFreightMapActivity::class.java)
                                // putExtra accepts the data object only as a Serializable or
                                // Parcelable value, and the map activity reads it under the
                                // "freightModel" key.
                                intent.putExtra("freightModel", it)
                                startActivity(intent)
                                // finish removes this screen, so going back from the map does not
                                // return to the lists.
                                finish()
                            }

                        }else{ //fail
                            response.message?.let { it1 -> Toast.makeText(this@RequestTabsActivity ,it1,Toast.LENGTH_LONG).show()}
                        }
                    }
                }
            })
    }

    fun showAcceptedList(){
        // select() reaches the tab listener only when tab 2 is not already selected; otherwise the
        // accepted list is already showing.
        tabLayout.getTabAt(2)?.select()

    }
}
