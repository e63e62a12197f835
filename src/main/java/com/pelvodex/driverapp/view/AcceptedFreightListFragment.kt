/*
 * Shows the accepted freights in a list that reloads on creation, on swipe, on retry and whenever
 * the fragment is unhidden. Each load shows a spinner, asks the Koin-provided view model to fetch
 * with the stored token, then observes its LiveData. On success the adapter's rows are replaced
 * and an empty-list message is toggled; on failure the message goes to a retry button and a
 * snackbar. Setup in onActivityCreated must finish before any load, because loads use prefs, app
 * and the adapter.
 */
package com.pelvodex.driverapp.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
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
import com.pelvodex.driverapp.utils.RequestActionInterface
import com.pelvodex.driverapp.utils.ShareprefrenceManager
import com.pelvodex.driverapp.view.adapters.AcceptedFreightAdapter
import com.pelvodex.driverapp.viewmodel.ListOfAcceptedFreightsViewModel

import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Create through newInstance. A copy the system restores takes its host activity as the
 * RequestActionInterface.
 */
class AcceptedFreightListFragment : Fragment() {
    /**
     * Built in onActivityCreated; every load and refreshAdapter use it, so none of them can run
     * before that.
     */
    lateinit var acceptedRequestAdapter: AcceptedFreightAdapter
    private val listOfAcceptedFreightsViewModel by viewModel<ListOfAcceptedFreightsViewModel>()
    lateinit var app: DriverFreightApplication
    /**
     * Set only by newInstance and not kept in arguments; a restored copy falls back to its activity.
     */
    var requestActionInterface: RequestActionInterface? = null
    var prefs: ShareprefrenceManager? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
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
        prefs = activity?.let { ShareprefrenceManager(it) }
        app = activity?.application as DriverFreightApplication
        // prefs is assigned before this line because the adapter takes it with a non-null
        // assertion. When no interface was injected, the activity is cast, and the cast throws
        // unless the activity implements RequestActionInterface.
        acceptedRequestAdapter = AcceptedFreightAdapter(
            activity!!,
            prefs!!,
            requestActionInterface ?: activity as RequestActionInterface
        )
        requireView().findViewById<RecyclerView>(R.id.recyclerView).adapter = acceptedRequestAdapter
        // The retry button and a swipe both rerun the full load.
        requireView().findViewById<LinearLayout>(R.id.retryButton).setOnClickListener() {
            getAllFreights()
        }
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefresh).setOnRefreshListener {
            getAllFreights()
        }
        requireView().findViewById<TextView>(R.id.titleTxt).text =
            getString(R.string.accepted_freights_list_title)
        getAllFreights()
    }

    /**
     * Only the change to visible triggers a reload, so a fragment brought back with show fetches
     * fresh data.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            getAllFreights()
        }
    }

    private fun getAllFreights() {
        showProgressBar(true)
        // The token getter never returns null, so this assertion fails only when prefs is missing.
        listOfAcceptedFreightsViewModel.listOfAcceptedFreights(activity!!, prefs?.token!!)
        // A response whose success is null only hides the spinner; no rows or messages change.
        listOfAcceptedFreightsViewModel.acceptedFreightsListResponseModel.observe(this, Observer {
            showProgressBar(false)
            it?.let { freightListResponseModel ->
                freightListResponseModel.success?.let {
                    if (it) {
                        // Rows are cleared before the refill. With null data the list stays empty
                        // and the empty message shows; with 3 items itemCount is 3 and the message
                        // is hidden.
                        acceptedRequestAdapter.clearAdapter()
                        freightListResponseModel.data?.let {
                            acceptedRequestAdapter.refreshAdapter(it)
                        }
                        if (acceptedRequestAdapter.itemCount > 0) {
                            requireView().findViewById<TextView>(R.id.emptyTxt).visibility = View.GONE
                        } else {
                            requireView().findViewById<TextView>(R.id.emptyTxt).visibility = View.VISIBLE
                        }
                    } else {
                        freightListResponseModel.message?.let { message ->
                            showRetryButton(message)
                            requireView().findViewById<LinearLayout>(R.id.mainLayout).let { it1 ->
                                app.showSnakeBar(message, it1)
                            }
                        }
                    }
                }
            }
        })
    }

    /**
     * The retry button appears only over an empty list. If an earlier load left, say, 5 rows, a
     * failure keeps those rows and hides the button, and the snackbar is the only sign of the
     * error.
     */
    private fun showRetryButton(message: String) {
        requireView().findViewById<TextView>(R.id.retryTxt).text = message
        if (acceptedRequestAdapter.itemCount == 0) {
            requireView().findViewById<LinearLayout>(R.id.retryButton).visibility = View.VISIBLE
        } else {
            requireView().findViewById<LinearLayout>(R.id.retryButton).visibility = View.GONE
        }
    }

    /**
     * The retry button is hidden on every call, which is why showRetryButton runs after
     * showProgressBar(false). INVISIBLE keeps the spinner's space in the layout, and the swipe
     * spinner is stopped as well.
     */
    private fun showProgressBar(shouldShow: Boolean) {
        requireView().findViewById<LinearLayout>(R.id.retryButton).visibility = View.GONE
        if (shouldShow) {
            requireView().findViewById<ProgressBar>(R.id.circleProgressBar).visibility =
                View.VISIBLE
        } else {
            requireView().findViewById<ProgressBar>(R.id.circleProgressBar).visibility =
                View.INVISIBLE
            requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefresh).isRefreshing = false
        }
    }


    fun refreshAdapter() {
        // Clearing first leaves the list empty while the new load runs.
        acceptedRequestAdapter.clearAdapter()
        getAllFreights()
    }

    companion object {
        @JvmStatic
        fun newInstance(requestActionInterface: RequestActionInterface): AcceptedFreightListFragment {
            return AcceptedFreightListFragment().apply {
                arguments = Bundle()
                this.requestActionInterface = requestActionInterface
            }
        }
    }
}
