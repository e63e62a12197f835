/*
 * Plain dialog that shows one text with a single OK button and forwards OK taps to
 * InfoDialogInterface. The text is stored at construction and put into the layout in onCreate,
 * after setContentView. OK does not dismiss the dialog, so the listener must close it. The
 * cancelable flag decides whether back presses close the dialog.
 */
package com.pelvodex.driverapp.view.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.app.Dialog
import android.view.View
import android.view.Window
import android.widget.TextView

import androidx.fragment.app.FragmentActivity

import com.pelvodex.driverapp.R

class InfoDialog(context: FragmentActivity, cancelable: Boolean, text: String) : Dialog(context),
    View.OnClickListener {
    var mtext: String
    var infoDialogInterface: InfoDialogInterface? = null

    init {
        setCancelable(cancelable)
        mtext = text
        // Transparent window background, so only the layout's own drawing is visible around the
        // content.
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    interface InfoDialogInterface {
        fun okClicked()
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.okBtn -> {
                // Only notifies the listener; with none registered, OK does nothing.
                infoDialogInterface?.okClicked()
            }
            else -> {

            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.info_dialog)
        window?.attributes?.windowAnimations = R.style.DialogAnimation
        findViewById<TextView>(R.id.dialogTextTxt).text = mtext
        findViewById<TextView>(R.id.okBtn).setOnClickListener(this)
    }

    fun setOnOkClickListener(infoDialogInterface: InfoDialogInterface?) {
        this.infoDialogInterface = infoDialogInterface
    }
}
