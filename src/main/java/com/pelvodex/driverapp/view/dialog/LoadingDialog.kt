/*
 * Shows a title and message with either a spinner or a retry button, for work that can fail and be
 * tried again. The constructor stores the strings and the cancel flag. onCreate inflates
 * loading_dialog and fills in the strings. A tap on the retry button goes through onClick to the
 * LoadingDialogInterface given to setOnRetryClickListener. showProgressBar switches between the
 * spinner and the retry button and ties cancelability to which one shows.
 */
package com.pelvodex.driverapp.view.dialog

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.view.Window
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.pelvodex.driverapp.R

class LoadingDialog(context: FragmentActivity, cancelable: Boolean, title: String, text: String) :
    Dialog(context), View.OnClickListener {

    var loadingDialogInterface: LoadingDialogInterface? = null
    var mtitle = ""
    var mtext = ""

    init {
        setCancelable(cancelable)
        // The transparent background leaves only the layout's own drawing visible.
        if (window != null)
            window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        mtitle = title
        mtext = text
    }

    /**
     * Only the retry button is handled. Any other id matches no branch and is ignored, and the
     * dialog stays open.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.retryBtn -> {
                loadingDialogInterface?.retryClicked()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This is requested before setContentView, as the window requires.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.loading_dialog)
        window?.attributes?.windowAnimations = R.style.DialogAnimation


        findViewById<TextView>(R.id.dialogTitleTxt).text = mtitle

        findViewById<TextView>(R.id.dialogTextTxt).text = mtext

        findViewById<TextView>(R.id.retryBtn).setOnClickListener(this)

    }

    fun setOnRetryClickListener(loadingDialogInterface: LoadingDialogInterface?) {
        this.loadingDialogInterface = loadingDialogInterface
    }

    /**
     * The retry button becomes INVISIBLE rather than GONE, so the layout keeps its size. Hiding
     * the spinner sets cancelable to true whatever the constructor was given.
     */
    fun showProgressBar(shouldShow: Boolean) {
        if (shouldShow) {
            setCancelable(false)
            findViewById<ProgressBar>(R.id.dialogProgressBar).visibility = View.VISIBLE
            findViewById<TextView>(R.id.retryBtn).visibility = View.INVISIBLE
        } else {
            findViewById<ProgressBar>(R.id.dialogProgressBar).visibility = View.INVISIBLE
            findViewById<TextView>(R.id.retryBtn).visibility = View.VISIBLE
            setCancelable(true)
        }
    }

    /**
     * The fields are updated along with the views so that they stay consistent with the screen.
     */
    fun setTextOfDialog(title: String, text: String) {
        mtext = text
        findViewById<TextView>(R.id.dialogTextTxt).text = mtext

        mtitle = title
        findViewById<TextView>(R.id.dialogTitleTxt).text = mtitle
    }

    interface LoadingDialogInterface {
        fun retryClicked()
    }
}
