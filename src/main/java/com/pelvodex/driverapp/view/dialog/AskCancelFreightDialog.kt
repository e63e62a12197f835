/*
 * Shows a cancel-freight confirmation where the driver toggles up to three preset reasons and
 * confirms. The checked reasons become one comment string that goes to the
 * AskCancelFreightDialogInterface registered through setOnVerifyClickListener. Title and text are
 * held in fields from the constructor and written into the layout in onCreate, since the views
 * exist only after setContentView. While the cancel request runs, the caller can use
 * showProgressBar and setTextOfDialog; both look up views in the inflated layout, so onCreate must
 * have run first.
 */
package com.pelvodex.driverapp.view.dialog

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.view.Window
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.pelvodex.driverapp.R

/**
 * cancelable sets only the starting state; showProgressBar(false) later makes the dialog
 * cancelable whatever was passed here.
 */
class AskCancelFreightDialog (context: FragmentActivity, cancelable: Boolean, title: String, text: String) : Dialog(context) , View.OnClickListener{

    var askCancelFreightDialogInterface: AskCancelFreightDialogInterface? = null

    var mtitle  : String
    var mtext  : String

    init {
        this.setCancelable(cancelable)
        this.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        mtitle = title
        mtext = text

    }


    override fun onClick(view: View?) {

        when (view?.id) {

            // Each reason row is a LinearLayout, so a tap anywhere on the row flips its own
            // CheckBox; for example, reason1Btn toggles reason1Chk.
            R.id.reason1Btn -> {

                findViewById<CheckBox>(R.id.reason1Chk).isChecked = !findViewById<CheckBox>(R.id.reason1Chk).isChecked

            }
            R.id.reason2Btn -> {
                findViewById<CheckBox>(R.id.reason2Chk).isChecked = !findViewById<CheckBox>(R.id.reason2Chk).isChecked
            }

            R.id.reason3Btn -> {
                findViewById<CheckBox>(R.id.reason3Chk).isChecked = !findViewById<CheckBox>(R.id.reason3Chk).isChecked
            }


            R.id.verifyCancelFreightBtn -> {

            // Checked reasons joined with " , "
            var comment = ""

            // The order is fixed at 1, 2, 3 whatever order the boxes were tapped in. With only
            // reason 2 checked, the comment is just that string with no separator, and with none
            // checked it stays empty.
            if(findViewById<CheckBox>(R.id.reason1Chk).isChecked)
            {

                if (comment == "")
                    comment = context.getString(R.string.cancel_freight_reason1)
                else
                    comment += " , " + context.getString(R.string.cancel_freight_reason1)


            }

            if(findViewById<CheckBox>(R.id.reason2Chk).isChecked)
            {
                comment = if (comment == "")
                    context.getString(R.string.cancel_freight_reason2)
                else
                    comment + " , " + context.getString(R.string.cancel_freight_reason2)
            }

            if(findViewById<CheckBox>(R.id.reason3Chk).isChecked)
            {
                comment = if (comment == "")
                    context.getString(R.string.cancel_freight_reason3)
                else
                    comment + " , " + context.getString(R.string.cancel_freight_reason3)
            }

                // The dialog is not dismissed here, and an empty comment is still passed on; with
                // no listener registered, the tap does nothing.
                askCancelFreightDialogInterface?.verifyClicked(comment)

            }

        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The no-title feature has to be requested before setContentView adds content, or the
        // window rejects the request.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_cancel_freight)
        window?.attributes?.windowAnimations = R.style.DialogAnimation
        this.findViewById<TextView>(R.id.dialogTitleTxt).text = mtitle
        this.findViewById<TextView>(R.id.dialogTextTxt).text = mtext

        this.findViewById<LinearLayout>(R.id.reason1Btn).setOnClickListener(this)
        this.findViewById<LinearLayout>(R.id.reason2Btn).setOnClickListener(this)
        this.findViewById<LinearLayout>(R.id.reason3Btn).setOnClickListener(this)
        // The checkboxes start unchecked each time the layout is built, so the comment reflects
        // only the taps made in this dialog.
        this.findViewById<CheckBox>(R.id.reason1Chk).isChecked = false
        this.findViewById<CheckBox>(R.id.reason2Chk).isChecked = false
        this.findViewById<CheckBox>(R.id.reason3Chk).isChecked = false
        this.findViewById<TextView>(R.id.verifyCancelFreightBtn).setOnClickListener(this)

    }


    interface AskCancelFreightDialogInterface {
        fun verifyClicked(comment : String)
    }

    fun setOnVerifyClickListener(askCancelFreightDialogInterface: AskCancelFreightDialogInterface?) {
        this.askCancelFreightDialogInterface = askCancelFreightDialogInterface
    }

    /**
     * Swaps the verify button for the progress bar and blocks cancelling while the bar shows.
     * INVISIBLE rather than GONE keeps the layout the same size. Hiding the bar turns cancelling
     * back on regardless of the constructor argument.
     */
    fun showProgressBar(shouldShow : Boolean){

        if(shouldShow){
            this.setCancelable(false)
            this.findViewById<ProgressBar>(R.id.askDialogProgressBar).visibility = View.VISIBLE
            this.findViewById<TextView>(R.id.verifyCancelFreightBtn).visibility = View.INVISIBLE
        }else{
            this.findViewById<ProgressBar>(R.id.askDialogProgressBar).visibility = View.INVISIBLE
            this.findViewById<TextView>(R.id.verifyCancelFreightBtn).visibility = View.VISIBLE
            this.setCancelable(true)
        }
    }

    /**
     * Updates the stored fields as well as the views, so the fields stay in step with what is on
     * screen.
     */
    fun setTextOfDialog(title : String, text: String){

        mtext = text
        this.findViewById<TextView>(R.id.dialogTextTxt).text = mtext
        mtitle = title
        this.findViewById<TextView>(R.id.dialogTitleTxt).text = mtitle
    }
}
