/*
 * Starts Koin dependency injection when the application is created and installs Calligraphy as a
 * ViewPump interceptor so that inflated text gets a default font. It also offers shared helpers: a
 * styled long snackbar, start and stop requests for LPelvodexService, and a push notification
 * whose tap opens either SplashActivity with routing extras or a browser view for a link. The
 * location service is started only when the stored preferences hold a non-empty token and the
 * active flag is set. Notifications are posted on the channel named by R.string.channel_id.
 */
package com.pelvodex.driverapp

import android.app.PendingIntent
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.multidex.MultiDexApplication
import com.google.android.material.snackbar.Snackbar
import com.pelvodex.driverapp.utils.Constants
import com.pelvodex.driverapp.utils.ShareprefrenceManager
import com.pelvodex.driverapp.view.SplashActivity
import io.github.inflationx.calligraphy3.CalligraphyConfig
import io.github.inflationx.calligraphy3.CalligraphyInterceptor
import io.github.inflationx.viewpump.ViewPump
import org.koin.android.ext.koin.androidContext
import org.koin.android.ext.koin.androidFileProperties
import org.koin.core.context.startKoin

class DriverFreightApplication : MultiDexApplication() {
    override fun onCreate() {
        super.onCreate()

        // Koin must be running before anything resolves dependencies. androidFileProperties also
        // loads Koin properties from the app's assets, and mainModule supplies the definitions.
        startKoin { androidContext(this@DriverFreightApplication); androidFileProperties(); modules(mainModule) }

        // The interceptor applies fonts/iransans.ttf as the default font and reads a per-view
        // override from the fontPath attribute.
        ViewPump.init(
            ViewPump.builder()
                .addInterceptor(
                    CalligraphyInterceptor(
                        CalligraphyConfig.Builder()
                            .setDefaultFontPath("fonts/iransans.ttf")
                            .setFontAttrId(R.attr.fontPath)
                            .build()
                    )
                )
                .build())

    }

    fun showSnakeBar(message:String,view:View){
        val snackbar = Snackbar.make(view, message, Snackbar.LENGTH_LONG)

        val sbView = snackbar.view
        val textView = sbView.findViewById<TextView>(R.id.snackbar_text)

        // Text alignment is used on API 23 and above; older versions fall back to horizontal
        // gravity to give the same centred text.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            textView.textAlignment = View.TEXT_ALIGNMENT_CENTER
        } else {
            textView.gravity = Gravity.CENTER_HORIZONTAL
        }
        textView.setTextColor(Color.BLACK)
        // Puts a warning icon at the start of the text, separated from it by the
        // buttons_bottom_margin dimension.
        textView.setCompoundDrawablesWithIntrinsicBounds(
            R.drawable.ic_warning_black_24dp,
            0, 0, 0
        )
        textView.compoundDrawablePadding = resources.getDimensionPixelOffset(R.dimen.buttons_bottom_margin)

        snackbar.show()

    }

    fun startLocationService(){
        val shareprefrenceManager = ShareprefrenceManager(this)

        // Both conditions must hold: with an empty stored token or an inactive flag, this call
        // starts nothing.
        if (shareprefrenceManager.token != "" && shareprefrenceManager.isActive) {
            val intent: Intent = Intent(this, LPelvodexService::class.java).apply {
                action = Constants.STARTFOREGROUND_ACTION
            }
            ContextCompat.startForegroundService(this, intent)
        }
    }

    fun stopLocationService(){
        val intent: Intent = Intent(this, LPelvodexService::class.java).apply {
            action = Constants.STOPFOREGROUND_ACTION
        }
        // The stop request is sent as an action on a start intent through startForegroundService,
        // so the service is expected to act on STOPFOREGROUND_ACTION itself.
        ContextCompat.startForegroundService(this, intent)

    }

    fun createPushNotif(type:String?,title:String?,body:String?,url:String?,activityName: String?,notificationId:Int,plaque:String,serial:String,driver_avatar:String,driver:String,tabNum:Int,extras:Bundle?){

        // Every branch, including the fallback, builds the same SplashActivity intent, so type
        // does not change the target.
        var resultIntent = when (type) {
            Constants.RejectType -> {
                Intent(this, SplashActivity::class.java)
            }
            Constants.FinishType -> {
                Intent(this, SplashActivity::class.java)
            }
            else -> {
                Intent(this, SplashActivity::class.java)
            }
        }

        // NEW_TASK together with CLEAR_TASK makes a tap start SplashActivity in a fresh task,
        // clearing activities already in that task.
        resultIntent.flags =
            Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK

        // A blank url routes inside the app: the extras, the activity name and the tab number ride
        // along for SplashActivity to use. A null activityName still passes the inner check,
        // because null is not equal to an empty string. Any other url replaces the intent with a
        // view intent.
        if (url?.trim() == "") {
            if (activityName?.trim() != "") {
                extras?.let { resultIntent.putExtras(it) }
                resultIntent.putExtra("notificationActivity", activityName)
                resultIntent.putExtra("tabNum", tabNum)
            }
        } else {
            val link = url!!.startsWith("http")
            if (!link) {
                resultIntent = Intent(Intent.ACTION_VIEW, Uri.parse("http://$url"))
            } else {
                resultIntent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
            }
        }

        // notificationId doubles as the request code, so different ids keep separate
        // PendingIntents. A repeated id updates the existing PendingIntent's extras through
        // FLAG_UPDATE_CURRENT.
        val resultIntentPendingIntent =
            PendingIntent.getActivity(this, notificationId, resultIntent, PendingIntent.FLAG_UPDATE_CURRENT)
        val notification = NotificationCompat.Builder(this, this.getString(R.string.channel_id))
            .setSmallIcon(R.mipmap.notif)
            .setColor(resources.getColor(R.color.colorPrimary))
            .setContentTitle(title)
            .setContentText(body)
            .setStyle(NotificationCompat.BigTextStyle().bigText(body))
            .setPriority(NotificationCompat.PRIORITY_DEFAULT)
            .setContentIntent(resultIntentPendingIntent)
            .setAutoCancel(true)
            .build()
        val notificationManagerCompat= NotificationManagerCompat.from(this)
        // Posting again with the same notificationId replaces the notification already shown
        // instead of adding another.
        notificationManagerCompat.notify(notificationId,notification)


    }
}
