/*
 * Shows a full-screen lookup list in a dialog and reports the picked entry back to the caller. The
 * integer tag chooses which server endpoint is queried. onCreateView creates the prefs and the
 * adapter before it calls listOfElements, because the request needs the stored token and the
 * observer fills that adapter. While the request runs, showProgressBar locks the search field and
 * hides OK. Typing filters the adapter, and OK passes the adapter's selection and the preselected
 * item to the registered ListDialogInterface.
 */
package com.pelvodex.driverapp.view.dialog

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.Button
import android.widget.EditText
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast

import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView

import com.pelvodex.driverapp.DriverFreightApplication
import com.pelvodex.driverapp.R
import com.pelvodex.driverapp.model.ElementModel
import com.pelvodex.driverapp.model.ElementsListResponseModel
import com.pelvodex.driverapp.utils.ShareprefrenceManager
import com.pelvodex.driverapp.view.adapters.ElementsAdapter
import com.pelvodex.driverapp.viewmodel.ListOfElementsViewModel

import org.koin.androidx.viewmodel.ext.android.viewModel

class ElementListDialogFragment(context: Context, tag: Int, titleStr: String) :
    DialogFragment(), View.OnClickListener {
    lateinit var app: DriverFreightApplication
    var mContext = context
    /**
     * onCreateView maps values 1 to 8 to lookups; any other value starts no request, so the list
     * never gets an adapter.
     */
    var viewTag = tag
    lateinit var rootView: View
    var titleStr: String? = titleStr
    lateinit var elementsAdapter: ElementsAdapter
    var listDialogInterface: ListDialogInterface? = null
    /**
     * Gives the parent id for tags 2, 6 and 8, and is handed back unchanged in okClicked; when it
     * is absent, its id is rendered as the text null.
     */
    var preSelectedItem: ElementModel? = null
    private val listOfElementsViewModel: ListOfElementsViewModel by viewModel()
    var prefs: ShareprefrenceManager? = null

    init {
        // Back presses and outside taps do not close the dialog; only Cancel, or OK with a
        // selection, dismiss it.
        isCancelable = false
    }

    constructor(context: Context, tag: Int, titleStr: String, preSelectedItem: ElementModel) : this(context, tag, titleStr) {
        this.preSelectedItem = preSelectedItem
        this.titleStr = titleStr
    }

    override fun onStart() {
        super.onStart()
        // Applied in onStart, once the dialog window exists, so the dialog covers the whole screen
        // instead of wrapping its content.
        dialog?.window?.setLayout(
            WindowManager.LayoutParams.MATCH_PARENT,
            WindowManager.LayoutParams.MATCH_PARENT
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Must run before DialogFragment sets the returned view as the dialog content, because
        // window features cannot be requested after content is added.
        dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE)
        rootView = inflater.inflate(R.layout.list_dialog, container)
        dialog?.window?.attributes?.windowAnimations = R.style.DialogAnimation
        prefs = ShareprefrenceManager(mContext)
        app = mContext.applicationContext as DriverFreightApplication
        elementsAdapter = ElementsAdapter(mContext)
        rootView.findViewById<EditText>(R.id.searchEt)
            .addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(p0: Editable?) {
                }

                override fun beforeTextChanged(
                    p0: CharSequence?,
                    p1: Int,
                    p2: Int,
                    p3: Int
                ) {
                }

                override fun onTextChanged(s: CharSequence?, p1: Int, p2: Int, p3: Int) {
                    // Filters on each keystroke; the field is disabled while loading, so filtering
                    // acts only on a list that has arrived.
                    elementsAdapter.filter.filter(s.toString())
                }
            })
        // The lookup endpoint depends on which field the dialog was opened for
        when (viewTag) {
            1 -> {
                listOfElements("client/vehicletype/lookup")
            }
            2 -> {
                listOfElements("client/loadingtype/lookup/${preSelectedItem?.id}")
            }
            3 -> {
                listOfElements("client/product/lookup")
            }
            4 -> {
                listOfElements("client/packing/lookup")
            }
            // 5 and 7 share the province lookup, and 6 and 8 share the city lookup, where the
            // parent id goes as a separate argument rather than in the path.
            5, 7 -> {
                listOfElements("client/province/lookup/1")
            }
            6, 8 -> {
                listOfElements("client/city/lookup", preSelectedItem?.id.toString())
            }
        }
        rootView.findViewById<TextView>(R.id.titleTxt).text = titleStr
        rootView.findViewById<Button>(R.id.okBtn).setOnClickListener(this)
        rootView.findViewById<Button>(R.id.cancelBtn).setOnClickListener(this)
        return rootView
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.okBtn -> {
                // Without an adapter selection the dialog shows a toast and stays open.
                if (elementsAdapter.selectedItem == null) {
                    Toast.makeText(mContext, getString(R.string.select_item_str), Toast.LENGTH_SHORT)
                        .show()
                    return
                }
                // Both the new choice and the preselected item are passed, so one callback can
                // serve every tag.
                listDialogInterface?.okClicked(elementsAdapter.selectedItem, preSelectedItem)
                dismiss()
            }
            R.id.cancelBtn -> {
                dismiss()
            }
            else -> {

            }
        }
    }

    interface ListDialogInterface {
        fun okClicked(elementModel: ElementModel?, preSelectedItem: ElementModel?)
    }

    /**
     * Registers the OK callback only; Cancel dismisses without notifying it.
     */
    fun setOnVerifyCancelClickListener(listDialogInterface: ListDialogInterface?) {
        this.listDialogInterface = listDialogInterface
    }

    /**
     * Shows the progress state, sends the request with the stored token (the !! throws if it is
     * null), then observes the view model's LiveData with this fragment as lifecycle owner.
     */
    private fun listOfElements(url: String, id: String? = null) {
        showProgressBar(true)
        listOfElementsViewModel.listOfElements(mContext, prefs?.token!!, url, id)
        listOfElementsViewModel.listOfElementsViewModelResponse.observe(this,
            object : Observer<ElementsListResponseModel> {
                override fun onChanged(model: ElementsListResponseModel?) {
                    // Every emission ends the loading state, including a null model or a missing
                    // success flag.
                    showProgressBar(false)
                    model?.let {
                        model.success?.let {
                            if (it) {
                                val elementsList: MutableList<ElementModel> = mutableListOf()
                                // Each item is copied into a new ElementModel holding only id and
                                // title; null data gives an empty list, which still refreshes and
                                // attaches the adapter.
                                model.data?.forEach { elements ->
                                    elementsList.add(
                                        ElementModel(
                                            elements.id,
                                            elements.title
                                        )
                                    )
                                }
                                elementsAdapter.refreshAdapter(elementsList)
                                rootView.findViewById<RecyclerView>(R.id.elementsRV).adapter =
                                    elementsAdapter
                            } else {
                                model.message?.let {
                                    // On failure the server message is shown in a snackbar
                                    // anchored to mainLayout; nothing is shown if the message is
                                    // null.
                                    app.showSnakeBar(
                                        it,
                                        view!!.findViewById<CoordinatorLayout>(R.id.mainLayout)
                                    )
                                }
                            }
                        }
                    }
                }
            })
    }

    private fun showProgressBar(shouldShow: Boolean) {
        // Loading hides OK entirely (GONE), so no selection can be confirmed mid-request;
        // afterwards the progress bar turns INVISIBLE and keeps its layout space.
        rootView.findViewById<EditText>(R.id.searchEt).isEnabled = !shouldShow
        if (shouldShow) {
            rootView.findViewById<ProgressBar>(R.id.progressBar).visibility = View.VISIBLE
            rootView.findViewById<Button>(R.id.okBtn).visibility = View.GONE
        } else {
            rootView.findViewById<ProgressBar>(R.id.progressBar).visibility = View.INVISIBLE
            rootView.findViewById<Button>(R.id.okBtn).visibility = View.VISIBLE
        }
    }
}
