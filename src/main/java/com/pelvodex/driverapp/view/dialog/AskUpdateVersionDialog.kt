/*
 * Asks the driver whether to update the app and reports the answer, together with the update URL,
 * to an AskUpdateVersionDialogInterface. The dialog can never be cancelled, so in this code the
 * only way out is one of the two buttons. onClick does not dismiss the dialog itself; the listener
 * decides what happens next. noClicked also gets isMandatory, so the caller can react differently
 * when the update is required.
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

class AskUpdateVersionDialog(context: FragmentActivity, updateUrl: String, isMandatory: Boolean) : Dialog(context) , View.OnClickListener {


    var askUpdateVersionDialogInterface: AskUpdateVersionDialogInterface? = null
    var updateUrl = ""
    var isMandatory = false
    init {
        // Cancelling is off even for an optional update, so every update prompt has to be answered
        // with a button.
        this.setCancelable(false)
        this.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        this.updateUrl  = updateUrl
        this.isMandatory  = isMandatory
    }

    override fun onClick(view: View?) {

        when (view?.id) {
            R.id.yesBtn -> {
                askUpdateVersionDialogInterface?.yesClicked(updateUrl)
            }
            // The Not now button stays visible for mandatory updates too, so any enforcement
            // depends on what the listener does with the flag.
            R.id.noBtn -> {
                askUpdateVersionDialogInterface?.noClicked(updateUrl,isMandatory)
            }
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.yes_no_dialog)
        window?.attributes?.windowAnimations = R.style.DialogAnimation

        // isMandatory changes only the body text; the title, both button labels and the click
        // wiring are the same in either case.
        if(isMandatory){
            this.findViewById<TextView>(R.id.dialogTextTxt).setText(context.getString(R.string.ask_force_update_version))
            }
        else{
            this.findViewById<TextView>(R.id.dialogTextTxt).setText(context.getString(R.string.ask_update_version))
        }

        this.findViewById<TextView>(R.id.dialogTitleTxt).setText(context.getString(R.string.update_title))
        this.findViewById<TextView>(R.id.yesBtn).setText(context.getString(R.string.update))
        this.findViewById<TextView>(R.id.noBtn).setText(context.getString(R.string.not_now))
        this.findViewById<TextView>(R.id.yesBtn).setOnClickListener(this)
        this.findViewById<TextView>(R.id.noBtn).setOnClickListener(this)

    }


    interface AskUpdateVersionDialogInterface {
        fun yesClicked(updateUrl : String)
        fun noClicked(updateUrl : String, isMandatory: Boolean)
    }

    /**
     * Passing null detaches the listener, after which both buttons do nothing.
     */
    fun setOnUpdateVersionClickListener(askUpdateVersionDialogInterface: AskUpdateVersionDialogInterface?) {
        this.askUpdateVersionDialogInterface = askUpdateVersionDialogInterface
    }

}
