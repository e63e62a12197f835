/*
 * Shows the freights the view model reports as suitable in a swipe-refreshable list, with a
 * progress bar, an empty-list message and a retry button. onActivityCreated builds the preferences
 * helper, the adapter and the listeners, then starts the first load. Later loads run when the
 * fragment is unhidden, swiped, retried or refreshAdapter is called. Each load shows the progress
 * bar, asks the view model for the list with the stored token, and observes its LiveData result. A
 * successful result replaces the adapter contents, and a failed one puts its message on the retry
 * button and in a snackbar.
 */
package com.pelvodex.driverapp.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.INVISIBLE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.pelvodex.driverapp.DriverFreightApplication
import com.pelvodex.driverapp.R
import com.pelvodex.driverapp.model.FreightListResponseModel
import com.pelvodex.driverapp.utils.RequestActionInterface
import com.pelvodex.driverapp.utils.ShareprefrenceManager
import com.pelvodex.driverapp.view.adapters.ExistFreightAdapter
import com.pelvodex.driverapp.viewmodel.ListOfSuitableFreightsViewModel
import kotlin.jvm.JvmStatic
import org.koin.androidx.viewmodel.ext.android.viewModel

class SuitableFreightListFragment : Fragment(), View.OnClickListener {
    /**
     * Set by newInstance. When it is null the host activity is used instead, so that activity must
     * implement RequestActionInterface.
     */
    var requestActionInterface: RequestActionInterface? = null
    var suitableFreightAdapter: ExistFreightAdapter? = null
    var prefs: ShareprefrenceManager? = null
    lateinit var app: DriverFreightApplication
    /**
     * Koin provides this view model with the fragment as its owner, and its
     * freightListResponseModel LiveData carries each load result.
     */
    private val listOfSuitableFreightsViewModel: ListOfSuitableFreightsViewModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.apply {
        }
    }

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_resycler_view, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // prefs must be built before the adapter, which takes it with !!.
        prefs = activity?.let { ShareprefrenceManager(it) }
        app = activity?.application as DriverFreightApplication
        // Only newInstance sets requestActionInterface, and it is not stored in the arguments
        // Bundle. A copy the system restores takes its host activity instead.
        suitableFreightAdapter = ExistFreightAdapter(activity!!, prefs!!, requestActionInterface ?: activity as RequestActionInterface)
        requireView().findViewById<RecyclerView>(R.id.recyclerView).apply {
            adapter = suitableFreightAdapter
        }
        requireView().findViewById<TextView>(R.id.titleTxt).visibility = GONE
        requireView().findViewById<LinearLayout>(R.id.retryButton).setOnClickListener(this)
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefresh)
                .setOnRefreshListener { getAllFreights() }
        getAllFreights()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Reloads each time the fragment is shown again after being hidden.
        if (!hidden) {
            getAllFreights()
        }
    }

    private fun getAllFreights() {
        showProgressBar(true)
        // Needs a stored token: a null prefs or a null token throws NullPointerException here.
        listOfSuitableFreightsViewModel.listOfSuitableFreights(activity!!, prefs?.token!!)
        // The observer is bound to this fragment's lifecycle, so results are delivered only while
        // the fragment is at least started.
        listOfSuitableFreightsViewModel.freightListResponseModel.observe(this, Observer<FreightListResponseModel> { freightListResponseModel ->
            showProgressBar(false)
            freightListResponseModel?.let {
                when (it.success) {
                    // A null success flag is ignored, and only the progress bar has been hidden.
                    null -> {}
                    true -> {
                        // The list is cleared before refilling so it holds only this result. If
                        // data is null the list stays empty and the empty message shows.
                        suitableFreightAdapter?.clearAdapter()
                        it.data?.apply {
                            suitableFreightAdapter?.refreshAdapter(this)
                        }
                        if (suitableFreightAdapter!!.itemCount > 0) {
                            requireView().findViewById<TextView>(R.id.emptyTxt).visibility = GONE
                        } else {
                            requireView().findViewById<TextView>(R.id.emptyTxt).visibility = VISIBLE
                        }
                    }
                    false -> {
                        // A failure without a message changes nothing beyond hiding the progress
                        // bar.
                        it.message?.let { message ->
                            showRetryButton(message)
                            app.showSnakeBar(message, requireView().findViewById<LinearLayout>(R.id.mainLayout))
                        }
                    }
                }
            }
        })
    }

    private fun showRetryButton(message: String) {
        // The message text is set even when the button stays hidden.
        requireView().findViewById<TextView>(R.id.retryTxt).text = message
        // The retry button is only offered when there is nothing listed
        if (suitableFreightAdapter!!.itemCount == 0) {
            requireView().findViewById<LinearLayout>(R.id.retryButton).visibility = VISIBLE
        } else {
            requireView().findViewById<LinearLayout>(R.id.retryButton).visibility = GONE
        }
    }

    private fun showProgressBar(shouldShow: Boolean) {
        // Every progress change hides the retry button, so it shows only after a failed result
        // with a message while the list is empty.
        requireView().findViewById<LinearLayout>(R.id.retryButton).visibility = GONE
        when (shouldShow) {
            true -> {
                requireView().findViewById<ProgressBar>(R.id.circleProgressBar).visibility = VISIBLE
            }
            false -> {
                requireView().findViewById<ProgressBar>(R.id.circleProgressBar).visibility = INVISIBLE
                // This also ends the pull-to-refresh spinner, since swipe loads reach here through
                // the same path.
                requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefresh).isRefreshing = false
            }
        }
    }

    fun refreshAdapter() {
        // Clears the list at once so stale items vanish while the new load runs.
        suitableFreightAdapter?.clearAdapter()
        getAllFreights()
    }

    override fun onClick(v: View) {
        // Only the retry button registers this listener, so any click here is a retry.
        getAllFreights()
    }

    companion object {
        @JvmStatic
        fun newInstance(requestActionInterface: RequestActionInterface) =
                SuitableFreightListFragment().apply {
                    // Sets an empty arguments Bundle, and onCreate reads nothing from it.
                    arguments = Bundle()
                    this.requestActionInterface = requestActionInterface
                }
    }
}
