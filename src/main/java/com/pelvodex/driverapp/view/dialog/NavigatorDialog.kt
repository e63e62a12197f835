/*
 * Lets the driver choose the freight's start or end point and hands that coordinate to an
 * installed navigation app the user picks. onCreateView inflates navigator_dialog and routes both
 * buttons to onClick. onClick builds a "lat,lng" string from the CurrentFreightModel passed in,
 * calls openNavigator and then dismisses. openNavigator asks the package manager which activities
 * handle each of three navigation URIs, keeps one explicit intent per package, and opens a system
 * chooser over them.
 */
package com.pelvodex.driverapp.view.dialog

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.ResolveInfo
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Button
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.pelvodex.driverapp.R
import com.pelvodex.driverapp.model.CurrentFreightModel

class NavigatorDialog(context: FragmentActivity, cancelable: Boolean,freightModel:CurrentFreightModel) :
    DialogFragment(), View.OnClickListener {

    lateinit var rootView: View
    lateinit var mContext: Context
    lateinit var freightModel: CurrentFreightModel

    /**
     * The lateinit fields are filled here from the constructor arguments; nothing else in the
     * class assigns them.
     */
    init {
        setCancelable(cancelable)

        mContext = context
        this.freightModel = freightModel

    }

    fun openNavigator(latLng:String)
    {


        // The URIs are tried in this order: two app-specific schemes first, then the generic geo
        // scheme that many map apps accept.
        val navi = arrayOf(
            "waze://?ll=${latLng}&navigate=yes",//waze
            "google.navigation:q=${latLng}",//gmap
            "geo:${latLng}?q=${latLng}"
        )

        var targetedShareIntents: MutableList<Intent> = ArrayList()
        // These are the package names already given an intent. Because the URIs are scanned in
        // order, a package that handles several of them keeps only the earliest one.
        var intentMetadata: MutableList<String> = ArrayList()

        for (i in navi.indices) {

            var shareIntent = Intent(Intent.ACTION_VIEW, Uri.parse(navi[i]))

            val resInfo: List<ResolveInfo> = mContext.packageManager.queryIntentActivities(
                shareIntent,
                0 /* no flags */
            )

            if (!resInfo.isEmpty()) {
                for (resolveInfo in resInfo) {

                    val packageName: String = resolveInfo.activityInfo.packageName
                    val target = Intent()


                    // One package is always skipped. Another is skipped only for the first URI, so
                    // it can still be offered through a later scheme.
                    if (packageName.toLowerCase() == "cab.snapp.passenger" || (i == 0 && packageName == "org.rajman.neshan.traffic.tehran.navigator")) {
                        continue
                    }


                    if (intentMetadata.contains(packageName))
                        continue
                    else {
                        // Setting an explicit component and package makes the chooser entry start
                        // exactly this activity with this URI.
                        target.component = ComponentName(packageName, resolveInfo.activityInfo.name)
                        target.action = Intent.ACTION_VIEW
                        target.data = Uri.parse(navi[i])
                        target.setPackage(packageName)
                        targetedShareIntents.add(target)
                        intentMetadata.add(packageName)
                    }
                }
            }

        }


        // If no app matched, nothing opens and no message is shown. With three matches, the first
        // becomes the chooser's main intent and the other two go in EXTRA_INITIAL_INTENTS, so all
        // three are listed.
        if (targetedShareIntents.isNotEmpty()) {
            val chooserIntent = Intent.createChooser(targetedShareIntents.removeAt(0), mContext.getString(R.string.choose_your_nav_app))
            chooserIntent.putExtra(
                Intent.EXTRA_INITIAL_INTENTS,
                targetedShareIntents.toTypedArray()
            )
            mContext.startActivity(chooserIntent);


        }


    }




    override fun onStart() {
        super.onStart()

        // The width is set in onStart because the dialog's window exists by then. MATCH_PARENT
        // stretches the dialog past its default width.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The title feature is requested before the layout is attached to the dialog's window.
        dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE)

        rootView = inflater.inflate(R.layout.navigator_dialog, container)
        dialog?.window?.attributes?.windowAnimations = R.style.DialogAnimation


        rootView.findViewById<Button>(R.id.toSrcBtn).setOnClickListener(this)
        rootView.findViewById<Button>(R.id.toDstBtn).setOnClickListener(this)

        return rootView
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.toSrcBtn -> {
                // A latitude of 12.5 and a longitude of 45.25 give "12.5,45.25", which is placed
                // into every URI template.
                openNavigator("${freightModel.startPointLatitude},${freightModel.startPointLongitude}")


                dismiss()
            }
            R.id.toDstBtn -> {
                openNavigator("${freightModel.endPointLatitude},${freightModel.endPointLongitude}")


                dismiss()

            }
        }
    }
}
