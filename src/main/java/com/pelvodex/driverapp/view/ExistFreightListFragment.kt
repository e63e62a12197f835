/*
 * Shows a paged list of freights fetched through ListOfAllFreightsViewModel, with pull-to-refresh,
 * scroll-driven paging and a bottom-sheet filter. getAllFreights sends the current page, limit and
 * filterFreightModel to the view model. On success it appends the data to the adapter and advances
 * page. Swipe refresh, the filter button and refreshAdapter all clear the adapter and reset page
 * to 1 before calling it. The filter sheet's views and the fragment's own views share one onClick,
 * and every filter edit writes into filterFreightModel and rebinds it through binding. isLoading
 * and isLastPage are the state the scroll listener reads to decide when to fetch the next page.
 */
package com.pelvodex.driverapp.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.alirezaafkar.sundatepicker.DatePicker
import com.alirezaafkar.sundatepicker.interfaces.DateSetListener
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.pelvodex.driverapp.DriverFreightApplication
import com.pelvodex.driverapp.BR
import com.pelvodex.driverapp.R
import com.pelvodex.driverapp.abstractpkg.PaginationScrollListener
import com.pelvodex.driverapp.databinding.FilterFreightSheetDialogBinding
import com.pelvodex.driverapp.model.Date
import com.pelvodex.driverapp.model.ElementModel
import com.pelvodex.driverapp.model.FilterFreightModel
import com.pelvodex.driverapp.utils.RequestActionInterface
import com.pelvodex.driverapp.utils.ShareprefrenceManager
import com.pelvodex.driverapp.view.adapters.ExistFreightAdapter
import com.pelvodex.driverapp.view.dialog.ElementListDialogFragment
import com.pelvodex.driverapp.viewmodel.ListOfAllFreightsViewModel

import java.util.Calendar

import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Acts as its own click listener for both the list screen and the filter sheet, and as the date
 * picker's listener, so onClick and onDateSet dispatch on view ids and picker ids.
 */
class ExistFreightListFragment : Fragment(), View.OnClickListener, DateSetListener {

    companion object {
        @JvmStatic
        fun newInstance(requestActionInterface: RequestActionInterface) =
            ExistFreightListFragment().apply {
                // The interface is kept only in this field and arguments stays empty. A copy the
                // system restores takes its host activity in onActivityCreated instead.
                arguments = Bundle()
                this.requestActionInterface = requestActionInterface
            }
    }

    /**
     * Resolved lazily through Koin's viewModel delegate, scoped to this fragment.
     */
    private val listOfAllFreightsViewModel: ListOfAllFreightsViewModel by viewModel()

    /**
     * Next page number to request. It starts at 1 and is incremented only after a successful
     * response, so a failed request repeats the same page.
     */
    var page = 1
    /**
     * Page size sent with every request, also used to detect the last page.
     */
    var limit = 20
    /**
     * Set when a response returns fewer than limit items, which stops the scroll listener from
     * asking for more.
     */
    var isLastPage = false
    /**
     * Mirrors the progress state from showProgressBar, so the scroll listener does not start a
     * second load while one is running.
     */
    var isLoading = false
    var prefs: ShareprefrenceManager? = null
    lateinit var app: DriverFreightApplication
    var existFreightAdapter: ExistFreightAdapter? = null
    /**
     * Holds every filter choice. It is rebuilt with defaults on reset and passed as-is to each
     * request.
     */
    lateinit var filterFreightModel: FilterFreightModel
    /**
     * Created anew by each openFilterSheet call, so any onClick branch or callback that touches it
     * assumes the sheet has been opened at least once.
     */
    lateinit var binding: FilterFreightSheetDialogBinding
    lateinit var dialog: BottomSheetDialog
    var requestActionInterface: RequestActionInterface? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {

        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.exist_freight_fragment, container, false)
    }

    /**
     * Sets up the views, the adapter and the paging listener, then starts the first load. It runs
     * after the host activity exists, which the activity!! calls below need.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        requireView().findViewById<LinearLayout>(R.id.filterSheetLayout).setOnClickListener(this)
        requireView().findViewById<FloatingActionButton>(R.id.fab).setOnClickListener(this)
        requireView().findViewById<LinearLayout>(R.id.retryButton).setOnClickListener(this)
        // A pull-to-refresh drops the loaded items and restarts from page 1 with the same filter.
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefresh)
            .setOnRefreshListener {
                existFreightAdapter?.clearAdapter()
                page = 1
                getAllFreights()
            }

        prefs = activity?.let { ShareprefrenceManager(it) }
        // The host activity's application is cast to DriverFreightApplication, which is used here
        // to show snackbars.
        app = activity?.application as DriverFreightApplication
        filterFreightModel = FilterFreightModel(activity!!, true)
        // A fragment made by newInstance passes its stored interface; otherwise the host activity
        // must implement RequestActionInterface or this cast fails.
        existFreightAdapter = ExistFreightAdapter(activity!!, prefs!!, requestActionInterface ?: activity as RequestActionInterface)
        requireView().findViewById<RecyclerView>(R.id.recyclerView).adapter = existFreightAdapter
        requireView().findViewById<RecyclerView>(R.id.recyclerView).layoutManager = LinearLayoutManager(activity)
        // The paging listener reads this fragment's isLastPage and isLoading and calls
        // getAllFreights when more items are needed. It needs the same LinearLayoutManager set
        // just above.
        requireView().findViewById<RecyclerView>(R.id.recyclerView)?.addOnScrollListener(object :
            PaginationScrollListener(requireView().findViewById<RecyclerView>(R.id.recyclerView).layoutManager as LinearLayoutManager) {
            override fun loadMoreItems() {
                getAllFreights()
            }

            override fun isLastPage(): Boolean {
                return isLastPage
            }

            override fun isLoading(): Boolean {
                return isLoading
            }

            override fun showFab() {

            }

            override fun hideFab() {

            }
        })

        getAllFreights()
    }

    /**
     * Starts a request and handles its result on freightListResponseModel. On success, page 1
     * replaces the list, later pages append, and page advances. On failure, the server message is
     * shown as a snackbar and as a retry prompt.
     */
    private fun getAllFreights() {
        showProgressBar(true)
        // The token is force-unwrapped, so prefs must exist and hold a token before any load.
        listOfAllFreightsViewModel.listOfAllFreights(activity!!, prefs?.token!!, limit, page, filterFreightModel)
        listOfAllFreightsViewModel.freightListResponseModel.observe(this, Observer { model ->
            showProgressBar(false)
            // A null response, or one with a null success flag, only hides the progress indicators
            // and changes nothing else.
            if (model != null && model.success != null) {
                if (model.success!!) {
                    // Clearing here as well as in the callers means a first-page result never
                    // lands on top of older rows.
                    if (page == 1) {
                        existFreightAdapter?.clearAdapter()
                    }
                    if (model.data != null) {
                        // With limit 20, a page of 13 items sets isLastPage to true, while a full
                        // page of 20 leaves it false and allows one more fetch.
                        isLastPage = model.data!!.size < limit
                        existFreightAdapter?.refreshAdapter(model.data!!)
                    }

                    // The empty-state text depends on the adapter's total count, so it appears
                    // only when no page has added any rows.
                    if (existFreightAdapter!!.itemCount > 0)
                        requireView().findViewById<TextView>(R.id.emptyTxt).visibility = View.GONE
                    else
                        requireView().findViewById<TextView>(R.id.emptyTxt).visibility = View.VISIBLE
                    page++
                } else {
                    if (model.message != null) {
                        showRetryButton(model.message!!)
                        app.showSnakeBar(model.message!!, requireView().findViewById(R.id.mainLayout))
                    }
                }
            }
        })
    }

    /**
     * The retry button is shown only when page 1 failed, so an empty screen gets a retry. A
     * failure while loading later pages only shows the snackbar.
     */
    private fun showRetryButton(error: String) {
        requireView().findViewById<TextView>(R.id.retryTxt).text = error
        if (page == 1)
            requireView().findViewById<LinearLayout>(R.id.retryButton).visibility = View.VISIBLE
        else
            requireView().findViewById<LinearLayout>(R.id.retryButton).visibility = View.GONE
    }

    /**
     * Also keeps isLoading in step and always hides the retry button, so a retry tap hides the
     * prompt while the request runs.
     */
    private fun showProgressBar(isLoadingVisible: Boolean) {
        isLoading = isLoadingVisible
        requireView().findViewById<LinearLayout>(R.id.retryButton).visibility = View.GONE
        if (isLoadingVisible) {
            requireView().findViewById<ProgressBar>(R.id.progressBar).visibility = View.VISIBLE
            // The centred circle appears only for a first-page load. Later pages show just the
            // bar.
            if (page == 1) {
                requireView().findViewById<ProgressBar>(R.id.circleProgressBar).visibility = View.VISIBLE
            }
        } else {
            requireView().findViewById<ProgressBar>(R.id.progressBar).visibility = View.INVISIBLE
            requireView().findViewById<ProgressBar>(R.id.circleProgressBar).visibility = View.INVISIBLE
            // Ends the swipe-refresh animation whichever way the load was started.
            requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefresh).isRefreshing = false
        }
    }

    /**
     * Handles taps from the list screen and the filter sheet. Each clear branch resets a filter
     * field to an ElementModel with id 0 and a placeholder title. Id 0 is the unselected state
     * that openListDialog checks. Each branch then rebinds so the sheet updates at once.
     */
    override fun onClick(v: View?) {
        // The picker id is 1 for the from date and 2 for the to date. onDateSet uses it to tell
        // the two apart.
        var datePicker = 0
        when (v!!.id) {
            R.id.filterSheetLayout -> openFilterSheet()
            R.id.fab -> {
                // Scrolls to the top only when the list has rows.
                if (existFreightAdapter!!.itemCount > 0)
                    requireView().findViewById<RecyclerView>(R.id.recyclerView).smoothScrollToPosition(0)
            }
            R.id.selectSrcProvinceLayout -> openListDialog(binding.selectSrcProvinceLayout)
            R.id.selectSrcCityLayout -> openListDialog(binding.selectSrcCityLayout)
            R.id.selectDstProvinceLayout -> openListDialog(binding.selectDstProvinceLayout)
            R.id.selectDstCityLayout -> openListDialog(binding.selectDstCityLayout)
            R.id.selectPackingLayout -> openListDialog(binding.selectPackingLayout)
            R.id.selectFreightLayout -> openListDialog(binding.selectFreightLayout)
            R.id.selectBarrierLayout -> openListDialog(binding.selectBarrierLayout)
            R.id.selectVehicleLayout -> openListDialog(binding.selectVehicleLayout)
            // A city depends on its province, so clearing a province also clears its city.
            R.id.clearSrcProvince -> {
                filterFreightModel.srcProvinceModel = ElementModel(0, getString(R.string.src_select_province))
                filterFreightModel.srcCityModel = ElementModel(0, getString(R.string.src_select_city))
                binding.setVariable(BR.freight, filterFreightModel)
                binding.executePendingBindings()
            }
            R.id.clearDstProvince -> {
                filterFreightModel.dstProvinceModel = ElementModel(0, getString(R.string.dst_select_province))
                filterFreightModel.dstCityModel = ElementModel(0, getString(R.string.dst_select_city))
                binding.setVariable(BR.freight, filterFreightModel)
                binding.executePendingBindings()
            }
            R.id.clearSrcCity -> {
                filterFreightModel.srcCityModel = ElementModel(0, getString(R.string.src_select_city))
                binding.setVariable(BR.freight, filterFreightModel)
                binding.executePendingBindings()
            }
            R.id.clearDstCity -> {
                filterFreightModel.dstCityModel = ElementModel(0, getString(R.string.dst_select_city))
                binding.setVariable(BR.freight, filterFreightModel)
                binding.executePendingBindings()
            }
            R.id.clearBarrier -> {
                filterFreightModel.barrierModel = ElementModel(0, getString(R.string.select_barrier_type))
                binding.setVariable(BR.freight, filterFreightModel)
                binding.executePendingBindings()
            }
            // The barrier type depends on the vehicle, so clearing the vehicle also clears the
            // barrier.
            R.id.clearVehicle -> {
                filterFreightModel.vehicleModel = ElementModel(0, getString(R.string.select_car_type))
                filterFreightModel.barrierModel = ElementModel(0, getString(R.string.select_barrier_type))
                binding.setVariable(BR.freight, filterFreightModel)
                binding.executePendingBindings()
            }
            R.id.clearFreight -> {
                filterFreightModel.freightModel = ElementModel(0, getString(R.string.select_freight_type))
                binding.setVariable(BR.freight, filterFreightModel)
                binding.executePendingBindings()
            }
            R.id.clearPacking -> {
                filterFreightModel.packingModel = ElementModel(0, getString(R.string.select_wrap_type))
                binding.setVariable(BR.freight, filterFreightModel)
                binding.executePendingBindings()
            }
            R.id.clearFromDate -> {
                filterFreightModel.fromDate = null
                binding.setVariable(BR.freight, filterFreightModel)
                binding.executePendingBindings()
            }
            R.id.clearToDate -> {
                filterFreightModel.toDate = null
                binding.setVariable(BR.freight, filterFreightModel)
                binding.executePendingBindings()
            }
            // Applies the filter by reloading from page 1, then closes the sheet.
            R.id.filterBtn -> {
                existFreightAdapter?.clearAdapter()
                page = 1
                getAllFreights()
                dialog.dismiss()
            }
            R.id.retryButton -> getAllFreights()
            R.id.resetBtn -> {
                // Replaces the model with a new default one rather than clearing fields one by
                // one.
                filterFreightModel = FilterFreightModel(activity!!, true)
                binding.setVariable(BR.freight, filterFreightModel)
                binding.executePendingBindings()
            }
            R.id.fromDateLayout, R.id.toDateLayout -> {
                var initYear = 0
                var initMonth = 0
                var initDay = 0

                val calendar = Calendar.getInstance()
                val calendar2 = Calendar.getInstance()

                // calendar2 becomes the latest selectable date, ten years ahead, and calendar the
                // earliest, ten years back.
                calendar2.set(Calendar.YEAR, calendar2.get(Calendar.YEAR) + 10)
                calendar.set(Calendar.YEAR, calendar.get(Calendar.YEAR) - 10)

                when (v.id) {
                    R.id.fromDateLayout -> {
                        // A missing date is filled with a new Date() before the picker opens, so
                        // onDateSet can set the day, month and year on an existing object.
                        if (filterFreightModel.fromDate == null) filterFreightModel.fromDate =
                            Date()
                        initYear = filterFreightModel.fromDate!!.year
                        initMonth = filterFreightModel.fromDate!!.month
                        initDay = filterFreightModel.fromDate!!.day
                        datePicker = 1
                    }
                    R.id.toDateLayout -> {
                        if (filterFreightModel.toDate == null) filterFreightModel.toDate = Date()
                        initYear = filterFreightModel.toDate!!.year
                        initMonth = filterFreightModel.toDate!!.month
                        initDay = filterFreightModel.toDate!!.day
                        datePicker = 2
                    }
                }

                // The picker reports back through this fragment's onDateSet and carries the id
                // chosen above.
                val datePick = DatePicker.Builder()
                    .id(datePicker)
                    .minDate(calendar)
                    .maxDate(calendar2)
                    .date(initDay, initMonth, initYear)
                    .setRetainInstance(true).build(this)
                datePick.show(activity!!.supportFragmentManager, "")
            }
        }
    }

    /**
     * Builds a new sheet and binding on every call, binds the current filterFreightModel, and
     * routes every sheet control to onClick. The show listener expands the sheet fully instead of
     * leaving it part open.
     */
    fun openFilterSheet() {
        binding = DataBindingUtil.inflate(LayoutInflater.from(activity!!), R.layout.filter_freight_sheet_dialog, null, false)
        dialog = BottomSheetDialog(activity!!)
        dialog.setContentView(binding.root)
        binding.setVariable(BR.freight, filterFreightModel)
        binding.executePendingBindings()
        dialog.setOnShowListener { dialogInterface ->
            val bottomSheetDialog = dialogInterface as BottomSheetDialog
            val sheetInternal = bottomSheetDialog.findViewById<FrameLayout>(R.id.design_bottom_sheet)
            val bottomSheetBehavior = BottomSheetBehavior.from(sheetInternal!!)
            bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
        }
        binding.filterBtn.setOnClickListener(this)
        binding.resetBtn.setOnClickListener(this)
        binding.selectSrcProvinceLayout.setOnClickListener(this)
        binding.selectSrcCityLayout.setOnClickListener(this)
        binding.selectDstProvinceLayout.setOnClickListener(this)
        binding.selectDstCityLayout.setOnClickListener(this)
        binding.selectBarrierLayout.setOnClickListener(this)
        binding.selectVehicleLayout.setOnClickListener(this)
        binding.selectFreightLayout.setOnClickListener(this)
        binding.selectPackingLayout.setOnClickListener(this)
        binding.fromDateLayout.setOnClickListener(this)
        binding.toDateLayout.setOnClickListener(this)
        binding.clearSrcProvince.setOnClickListener(this)
        binding.clearDstProvince.setOnClickListener(this)
        binding.clearSrcCity.setOnClickListener(this)
        binding.clearDstCity.setOnClickListener(this)
        binding.clearBarrier.setOnClickListener(this)
        binding.clearVehicle.setOnClickListener(this)
        binding.clearFreight.setOnClickListener(this)
        binding.clearPacking.setOnClickListener(this)
        binding.clearFromDate.setOnClickListener(this)
        binding.clearToDate.setOnClickListener(this)
        dialog.show()
    }

    /**
     * Writes the picked values into the date object that onClick already created for id 1 or 2,
     * then rebinds the sheet.
     */
    override fun onDateSet(id: Int, calendar: Calendar?, day: Int, month: Int, year: Int) {
        when (id) {
            1 -> filterFreightModel.fromDate!!.setDate(day, month, year)
            2 -> filterFreightModel.toDate!!.setDate(day, month, year)
        }
        binding.setVariable(BR.freight, filterFreightModel)
        binding.executePendingBindings()
    }

    /**
     * The clicked view's tag, read as an integer, selects the list. 1 is vehicle, 2 barrier, 3
     * freight, 4 packing, 5 and 6 source province and city, 7 and 8 destination province and city.
     * Lists 2, 6 and 8 depend on an earlier choice, which is passed in as the preselected item.
     */
    fun openListDialog(view: View) {
        lateinit var elementListDialogFragment: ElementListDialogFragment
        var preSelectItem: ElementModel?
        when (view.tag.toString().toInt()) {
            1 -> elementListDialogFragment = ElementListDialogFragment(activity!!, Integer.parseInt(view.tag.toString()), getString(R.string.select_car_type))
            2 -> {
                preSelectItem = filterFreightModel.vehicleModel
                // A vehicle with id 0 means none is picked yet, so the barrier list is not opened
                // and a snackbar asks for a vehicle first.
                if (preSelectItem != null && preSelectItem.id == 0) {
                    app.showSnakeBar(getString(R.string.select_car_type), binding.mainLayout)
                    return
                }
                elementListDialogFragment = ElementListDialogFragment(activity!!, view.tag.toString().toInt(), getString(R.string.select_barrier_type), preSelectItem!!)
            }
            3 -> elementListDialogFragment = ElementListDialogFragment(activity!!, view.tag.toString().toInt(), getString(R.string.select_freight_type))
            4 -> elementListDialogFragment = ElementListDialogFragment(activity!!, view.tag.toString().toInt(), getString(R.string.select_wrap_type))
            5 -> elementListDialogFragment = ElementListDialogFragment(activity!!, view.tag.toString().toInt(), getString(R.string.src_select_province))
            6 -> {
                preSelectItem = filterFreightModel.srcProvinceModel
                // Source cities need a chosen source province. Id 0 shows a hint and opens
                // nothing.
                if (preSelectItem != null && preSelectItem.id == 0) {
                    app.showSnakeBar(getString(R.string.src_select_province), binding.mainLayout)
                    return
                }
                elementListDialogFragment = ElementListDialogFragment(activity!!, view.tag.toString().toInt(), getString(R.string.src_select_city), preSelectItem!!)
            }
            7 -> elementListDialogFragment = ElementListDialogFragment(activity!!, view.tag.toString().toInt(), getString(R.string.dst_select_province))
            8 -> {
                preSelectItem = filterFreightModel.dstProvinceModel
                // Destination cities need a chosen destination province, checked the same way.
                if (preSelectItem != null && preSelectItem.id == 0) {
                    app.showSnakeBar(getString(R.string.dst_select_province), binding.mainLayout)
                    return
                }
                elementListDialogFragment = ElementListDialogFragment(activity!!, view.tag.toString().toInt(), getString(R.string.dst_select_city), preSelectItem!!)
            }
        }
        elementListDialogFragment.setOnVerifyCancelClickListener(object : ElementListDialogFragment.ListDialogInterface {
            // Stores the choice by the dialog's viewTag. A new vehicle resets the barrier and a
            // new province resets its city, so no dependent field keeps a value from an earlier
            // parent.
            override fun okClicked(elementModel: ElementModel?, preSelectedItem: ElementModel?) {
                when (elementListDialogFragment.viewTag) {
                    1 -> {
                        filterFreightModel.vehicleModel = elementModel!!
                        filterFreightModel.barrierModel = ElementModel(0, getString(R.string.select_barrier_type))
                    }
                    2 -> filterFreightModel.barrierModel = elementModel!!
                    3 -> filterFreightModel.freightModel = elementModel!!
                    4 -> filterFreightModel.packingModel = elementModel!!
                    5 -> {
                        filterFreightModel.srcProvinceModel = elementModel!!
                        filterFreightModel.srcCityModel = ElementModel(0, getString(R.string.src_select_city))
                    }
                    6 -> filterFreightModel.srcCityModel = elementModel!!
                    7 -> {
                        filterFreightModel.dstProvinceModel = elementModel!!
                        filterFreightModel.dstCityModel = ElementModel(0, getString(R.string.dst_select_city))
                    }
                    8 -> filterFreightModel.dstCityModel = elementModel!!
                }
                binding.setVariable(BR.freight, filterFreightModel)
                binding.executePendingBindings()
            }
        })
        elementListDialogFragment.show(activity?.supportFragmentManager!!, "ElementListDialogFragment")
    }

    /**
     * Lets other code reload the list from page 1 with the current filter, the same way swipe
     * refresh does.
     */
    fun refreshAdapter() {
        existFreightAdapter?.clearAdapter()
        page = 1
        getAllFreights()
    }
}
