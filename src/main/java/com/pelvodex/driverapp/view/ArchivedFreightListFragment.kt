/*
 * Loads archived freights page by page from the endpoint given to newInstance and shows them in a
 * RecyclerView. onActivityCreated wires the adapter and a scroll listener, then requests page 1;
 * later pages are requested when the listener calls loadMoreItems. The fields page, limit,
 * isLoading and isLastPage are shared between that listener and the response observer. The
 * observer advances page and sets isLastPage, while showProgressBar sets isLoading. A failed first
 * page shows a retry button that requests the same page again.
 */
package com.pelvodex.driverapp.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager

import com.pelvodex.driverapp.DriverFreightApplication
import com.pelvodex.driverapp.R
import com.pelvodex.driverapp.abstractpkg.PaginationScrollListener
import com.pelvodex.driverapp.model.FreightListResponseModel
import com.pelvodex.driverapp.utils.ShareprefrenceManager
import com.pelvodex.driverapp.view.adapters.ArchivedFreightsAdapter
import com.pelvodex.driverapp.viewmodel.ListOfArchivedFreightsViewModel

import kotlinx.android.synthetic.main.fragment_archived_freights.view.*

import org.koin.androidx.viewmodel.ext.android.viewModel

class ArchivedFreightListFragment : Fragment(),View.OnClickListener {
    lateinit var app: DriverFreightApplication
    var archivedFreightAdapter: ArchivedFreightsAdapter? = null
    lateinit var url: String
    /**
     * Page size sent with every request; a response shorter than this marks the last page.
     */
    var limit = 20
    /**
     * One-based page number, advanced only after a successful response.
     */
    var page = 1
    var isLastPage = false
    var isLoading = false

    private val listOfArchivedFreightsViewModel: ListOfArchivedFreightsViewModel by viewModel()
    var prefs: ShareprefrenceManager? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // A copy the system restores gets its url back from the arguments.
            it.getString("url")?.let { saved -> url = saved }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_archived_freights, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // getArchivedFreights reads the token through this with !!, so that call needs prefs to be
        // set here.
        prefs = if (activity != null) ShareprefrenceManager(activity!!) else null
        app = activity?.application as DriverFreightApplication
        archivedFreightAdapter = ArchivedFreightsAdapter(requireActivity())
        requireView().recyclerView.adapter = archivedFreightAdapter
        requireView().recyclerView.layoutManager = LinearLayoutManager(activity)
        requireView().recyclerView?.apply {
            // The overrides hand the listener this fragment's flags and let it trigger the next
            // page fetch; the fab hooks do nothing.
            addOnScrollListener(object :
                PaginationScrollListener(requireView().recyclerView.layoutManager as LinearLayoutManager) {
                override fun isLastPage(): Boolean {
                    return this@ArchivedFreightListFragment.isLastPage
                }

                override fun isLoading(): Boolean {
                    return this@ArchivedFreightListFragment.isLoading
                }

                override fun loadMoreItems() {
                    getArchivedFreights()
                }

                override fun showFab() {

                }

                override fun hideFab() {

                }
            })
        }
        requireView().retryButton.setOnClickListener(this)
        getArchivedFreights()
    }

    private fun getArchivedFreights() {
        // Sets isLoading before the request so the scroll listener sees a fetch in progress.
        showProgressBar(true)
        listOfArchivedFreightsViewModel.listOfArchivedFreights(
            requireActivity(),
            prefs?.token!!,
            url,
            limit,
            page
        )
        listOfArchivedFreightsViewModel.listOfArchivedFreightsResponse.observe(this,
            Observer<FreightListResponseModel> { response ->
                showProgressBar(false)
                if (response != null) {
                    val success = response.success
                    if (success != null) {
                        if (success) {
                            if (response.data != null) {
                                // For example, with limit 20 a page of 13 items sets isLastPage,
                                // while exactly 20 items leaves it false and allows one more
                                // request.
                                isLastPage = response.data.size < limit
                                archivedFreightAdapter?.refreshAdapter(response.data)
                            }
                            // The empty text depends on the adapter's total item count, not just
                            // on this page.
                            if (archivedFreightAdapter?.itemCount!! > 0) {
                                requireView().emptyTxt.visibility = View.GONE
                            } else {
                                requireView().emptyTxt.visibility = View.VISIBLE
                            }
                            // Skipped on failure, so a retry asks for the same page.
                            page += 1
                        } else {
                            // A failed response without a message shows neither the retry button
                            // nor a snackbar.
                            response.message?.let {
                                showRetryButton(it)
                                app.showSnakeBar(
                                    it,
                                    requireView().mainLayout
                                )
                            }
                        }
                    }
                }
            })
    }

    private fun showRetryButton(message: String) {
        requireView().retryTxt.text = message
        // Only a failed first page offers a retry button; failures of later pages leave just the
        // message and the snackbar.
        if (page == 1)
            requireView().retryButton.visibility = View.VISIBLE
        else
            requireView().retryButton.visibility = View.GONE

    }

    private fun showProgressBar(show: Boolean) {
        isLoading = show
        // Every change of loading state hides the retry button, so showRetryButton must run after
        // showProgressBar(false).
        requireView().retryButton.visibility = View.GONE
        if (show) {
            requireView().progressBar.visibility = View.VISIBLE
            // The central spinner appears only while page 1 loads; later pages show only
            // progressBar.
            if (page == 1) {
                requireView().circleProgressBar.visibility = View.VISIBLE
            }
        } else {
            requireView().progressBar.visibility = View.INVISIBLE
            requireView().circleProgressBar.visibility = View.INVISIBLE
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(url: String) =
            ArchivedFreightListFragment().apply {
                // The field serves this instance at once; the argument is what onCreate reads for
                // a recreated one.
                arguments = Bundle().apply { putString("url", url) }
                this.url = url
            }
    }

    /**
     * The only click registered is the retry button, which refetches the current page.
     */
    override fun onClick(v: View) {
        getArchivedFreights()
    }
}
