/*
 * Shows a general two-button confirmation whose title, body and button labels all come from the
 * constructor. Each button tap is forwarded, without arguments, to an AskYesNoDialogInterface. The
 * strings are kept in fields because the TextViews exist only after onCreate inflates
 * yes_no_dialog, the same layout that AskUpdateVersionDialog fills with fixed texts.
 */
package com.pelvodex.driverapp.view.dialog

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.view.Window
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.pelvodex.driverapp.R

class AskYesNoDialog (context: FragmentActivity, cancelable: Boolean, title: String,text: String,yesBtnTitle : String, noBtnTitle : String) : Dialog(context)  , View.OnClickListener{

    var askYesNoDialogInterface: AskYesNoDialogInterface? = null

    var mtitle  : String
    var myesBtnTitle  : String
    var mnoBtnTitle  : String
    var mtext  : String

    init {
        this.setCancelable(cancelable)
        this.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        mtitle = title
        myesBtnTitle = yesBtnTitle
        mnoBtnTitle = noBtnTitle
        mtext = text
    }


    /**
     * Neither branch dismisses the dialog, so closing it is up to the listener; with no listener
     * set, taps are ignored.
     */
    override fun onClick(view: View?) {

        when (view?.id) {
            R.id.yesBtn -> {

                    askYesNoDialogInterface?.yesClicked()

            }
            R.id.noBtn -> {

                askYesNoDialogInterface?.noClicked()

            }
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The no-title feature has to be requested before setContentView, or the window rejects
        // it.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.yes_no_dialog)
        window?.attributes?.windowAnimations = R.style.DialogAnimation
        // The fields are copied into the views only here, so changing them after the dialog is
        // created does not update what is shown.
        this.findViewById<TextView>(R.id.dialogTitleTxt).text = mtitle
        this.findViewById<TextView>(R.id.yesBtn).text = myesBtnTitle
        this.findViewById<TextView>(R.id.noBtn).text = mnoBtnTitle
        this.findViewById<TextView>(R.id.dialogTextTxt).text = mtext
        this.findViewById<TextView>(R.id.yesBtn).setOnClickListener(this)
        this.findViewById<TextView>(R.id.noBtn).setOnClickListener(this)
    }


    interface AskYesNoDialogInterface {
        fun yesClicked()
        fun noClicked()
    }

    /**
     * Passing null detaches the listener, after which both buttons do nothing.
     */
    fun setOnYesNoClickListener(askYesNoDialogInterface: AskYesNoDialogInterface?) {
        this.askYesNoDialogInterface = askYesNoDialogInterface
    }

}
