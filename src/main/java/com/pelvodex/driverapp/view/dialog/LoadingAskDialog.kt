/*
 * Shows a yes/no question with a title and body text, and can swap its buttons for a spinner while
 * the answer is being handled. The constructor only stores the strings and the cancel flag.
 * onCreate inflates loading_ask_dialog, copies the stored strings into it and routes both buttons
 * to onClick, which forwards to the AskLoadingDialogInterface that was set. showProgressBar and
 * setTextOfDialog look up views by id, so they depend on onCreate having set the content view
 * first.
 */
package com.pelvodex.driverapp.view.dialog

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.view.Window
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.pelvodex.driverapp.R

class LoadingAskDialog(
    context: FragmentActivity,
    cancelable: Boolean,
    title: String,
    text: String,
    yesBtnTitle: String,
    noBtnTitle: String
) :
    Dialog(context), View.OnClickListener {

    /**
     * Receives the button taps; while it is null, taps do nothing.
     */
    var askLoadingDialogInterface: AskLoadingDialogInterface? = null
    var mtitle = ""
    var myesBtnTitle = ""
    var mnoBtnTitle = ""
    var mtext = ""

    /**
     * The strings are kept in fields because the views do not exist until onCreate runs.
     */
    init {
        setCancelable(cancelable)

        // A transparent window background lets the layout draw its own background instead of the
        // default dialog frame.
        if (window != null)
            window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        mtitle = title
        myesBtnTitle = yesBtnTitle
        mnoBtnTitle = noBtnTitle
        mtext = text
    }

    override fun onClick(v: View?) {
        // One listener serves both buttons, so it dispatches by view id. Neither branch dismisses
        // the dialog, so the listener has to do that.
        when (v?.id) {
            R.id.yesBtn -> {
                askLoadingDialogInterface?.yesClicked()
            }
            R.id.noBtn -> {
                askLoadingDialogInterface?.noClicked()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This must come before setContentView, because Android rejects window features requested
        // after content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.loading_ask_dialog)
        window?.attributes?.windowAnimations = R.style.DialogAnimation


        findViewById<TextView>(R.id.dialogTitleTxt).text = mtitle

        findViewById<TextView>(R.id.yesBtn).text = myesBtnTitle

        findViewById<TextView>(R.id.noBtn).text = mnoBtnTitle


        findViewById<TextView>(R.id.dialogTextTxt).text = mtext
        findViewById<TextView>(R.id.yesBtn).setOnClickListener(this)
        findViewById<TextView>(R.id.noBtn).setOnClickListener(this)

    }

    fun setOnYesNoClickListener(askLoadingDialogInterface: AskLoadingDialogInterface?) {
        this.askLoadingDialogInterface = askLoadingDialogInterface
    }

    /**
     * INVISIBLE keeps the buttons' space, so the dialog does not resize. Cancelling is blocked
     * while the spinner shows. Hiding the spinner always makes the dialog cancelable, even if it
     * was built with cancelable = false.
     */
    fun showProgressBar(shouldShow: Boolean) {
        if (shouldShow) {
            setCancelable(false)
            findViewById<ProgressBar>(R.id.askDialogProgressBar).visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.buttonsLayout).visibility = View.INVISIBLE
        } else {
            findViewById<ProgressBar>(R.id.askDialogProgressBar).visibility = View.INVISIBLE
            findViewById<LinearLayout>(R.id.buttonsLayout).visibility = View.VISIBLE
            setCancelable(true)
        }
    }

    /**
     * Both the fields and the visible views are updated, so the stored strings keep matching what
     * is shown.
     */
    fun setTextOfDialog(title: String, text: String) {
        mtext = text
        findViewById<TextView>(R.id.dialogTextTxt).text = mtext

        mtitle = title
        findViewById<TextView>(R.id.dialogTitleTxt).text = mtitle
    }

    interface AskLoadingDialogInterface {
        fun yesClicked()
        fun noClicked()
    }
}
