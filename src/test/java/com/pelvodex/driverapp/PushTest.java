/*
 * Checks how incoming push messages become notifications and where tapping them leads. push()
 * sends a message as the messaging RECEIVE broadcast to this app's package and drains the main
 * looper, so the message is handled before the test goes on. notifications() reads whatever the
 * shadow notification manager has been given. tap() replays a notification's saved intent through
 * Splash and Home into the screen named in the message. The tests cover a named screen with a tab,
 * a waybill edited and reopened, a push with a URL, default values, a silent sync push, and a
 * refreshed push token that a job service saves to the backend.
 */
package com.pelvodex.driverapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import com.pelvodex.driverapp.view.BijakActivity;
import com.pelvodex.driverapp.view.CurrentFreightMapActivity;
import com.pelvodex.driverapp.view.HomeActivity;
import com.pelvodex.driverapp.view.RequestTabsActivity;
import com.pelvodex.driverapp.view.SplashActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.List;

public class PushTest extends BackendTest {

    private static List<Notification> notifications() {
        return shadowOf((NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
    }

    private static void push(Intent message) {
        // Granted first, since the broadcast is sent by the app itself in place of the messaging
        // service's sender.
        shadowOf(app()).grantPermissions("com.google.android.c2dm.permission.SEND");
        // Sent ordered, with the RECEIVE action and this package set; the null permission places
        // no demand on receivers.
        app().sendOrderedBroadcast(message.setAction("com.google.android.c2dm.intent.RECEIVE").setPackage(app().getPackageName()), null);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the push's notification, which goes through Splash and Home to the screen it names. */
    private static <T extends Activity> T tap(Notification n, Class<T> screen) throws Exception {
        // The notification's pending intent is unwrapped to its saved intent and started as
        // Splash; each later screen is launched from the intent the one before it started.
        SplashActivity splash = launch(SplashActivity.class, shadowOf(n.contentIntent).getSavedIntent());
        waitFor("home", splash::isFinishing);
        HomeActivity home = launch(HomeActivity.class, started(splash));
        return launch(screen, started(home));
    }

    /**
     * Both waybill pushes share the title, the screen and load id "3"; only the waybill id differs
     * between the new waybill and the saved one.
     */
    private static Intent waybillPush(String bijakId) {
        return new Intent().putExtra("title", "Waybill").putExtra("activity", BijakActivity.class.getName())
                .putExtra("loadId", "3").putExtra("bijakid", bijakId);
    }

    @Test
    public void aPushIsNotifiedAndItsTapOpensTheNamedScreenThroughSplashAndHome() throws Exception {
        signIn();
        prefs().setIsActive(false);
        push(new Intent().putExtra("type", "accept").putExtra("title", "Freight accepted").putExtra("body", "Your freight is waiting")
                .putExtra("activity", RequestTabsActivity.class.getName()).putExtra("notificationId", "7").putExtra("tab_num", "2"));

        Notification n = notifications().get(0);
        assertEquals("Freight accepted", shadowOf(n).getContentTitle().toString());
        assertEquals("Your freight is waiting", shadowOf(n).getContentText().toString());
        // The notification's channel id must come from the app's channel_id string.
        assertEquals(app().getString(R.string.channel_id), n.getChannelId());

        RequestTabsActivity hall = tap(n, RequestTabsActivity.class);
        // The tab_num extra "2" must select the tab at index 2.
        waitFor("the accepted tab", () -> ((TabLayout) hall.findViewById(R.id.tabLayout)).getSelectedTabPosition() == 2);
    }

    @Test
    public void aWaybillPushOpensTheWaybillOfItsLoadWhichIsEditedAndSaved() throws Exception {
        driverHas(3, 3);
        signIn();
        prefs().setIsActive(false);
        push(waybillPush("0"));
        BijakActivity bijak = tap(notifications().get(0), BijakActivity.class);
        // The form is the first child of the content view, and its fields are addressed by child
        // index, so reordering the layout changes which field each assertion reads.
        ViewGroup form = (ViewGroup) ((ViewGroup) bijak.findViewById(android.R.id.content)).getChildAt(0);
        waitFor("the waybill", () -> "Tehran".equals(((TextView) form.getChildAt(1)).getText().toString()));
        assertEquals("Mashhad", ((TextView) form.getChildAt(2)).getText().toString());
        assertEquals("18", ((TextView) form.getChildAt(3)).getText().toString());

        ((TextView) form.getChildAt(3)).setText("17");
        ((TextView) form.getChildAt(4)).setText("29500000");
        ((TextView) form.getChildAt(5)).setText("Sealed at loading");
        // Saving must finish the screen and give the backend's freight 3 a bijakId.
        click(bijak.getWindow().getDecorView(), R.id.insertBtn);
        waitFor("the waybill to be saved", bijak::isFinishing);

        JsonObject saved = backend.freight(3);
        assertTrue(saved.has("bijakId"));
        // The second push names the saved waybill id, so the reopened screen must show the edited
        // values.
        push(waybillPush(saved.get("bijakId").getAsString()));
        BijakActivity reopened = tap(notifications().get(0), BijakActivity.class);
        ViewGroup again = (ViewGroup) ((ViewGroup) reopened.findViewById(android.R.id.content)).getChildAt(0);
        waitFor("the saved waybill", () -> "17".equals(((TextView) again.getChildAt(3)).getText().toString()));
        assertEquals("29500000", ((TextView) again.getChildAt(4)).getText().toString());
        assertEquals("Sealed at loading", ((TextView) again.getChildAt(5)).getText().toString());
    }

    @Test
    public void aPushWithAUrlOpensIt() {
        // The url has no scheme; the tap must open it with http prepended.
        push(new Intent().putExtra("title", "News").putExtra("url", "example.org/driver-news"));
        Intent tap = shadowOf(notifications().get(0).contentIntent).getSavedIntent();
        assertEquals(Intent.ACTION_VIEW, tap.getAction());
        assertEquals(Uri.parse("http://example.org/driver-news"), tap.getData());
    }

    @Test
    public void missingExtrasTakeTheirDefaults() {
        push(new Intent().putExtra("title", "Hello"));
        assertEquals(1, notifications().size());
        Notification n = notifications().get(0);
        // A missing body shows as empty text; with no activity extra the tap goes to Splash and
        // carries no notificationActivity extra.
        assertEquals("", shadowOf(n).getContentText().toString());
        Intent tap = shadowOf(n.contentIntent).getSavedIntent();
        assertEquals(SplashActivity.class.getName(), tap.getComponent().getClassName());
        assertFalse("no screen is named", tap.hasExtra("notificationActivity"));
        // The default id is 2: a second push without one replaces the first.
        push(new Intent().putExtra("title", "Hello again"));
        assertEquals(1, notifications().size());
    }

    @Test
    public void aSyncPushReloadsTheCurrentFreight() throws Exception {
        CurrentFreightMapActivity map = current();

        // The status is changed only on the backend, so only the sync push can bring the new value
        // to the open screen.
        backend.freight(3).addProperty("statusId", 4);
        push(new Intent().putExtra("type", "sync"));
        assertTrue("a sync push shows nothing", notifications().isEmpty());
        waitFor("the reloaded freight", () -> map.freightModel.getStatusId() == 4);
    }

    @Test
    public void aNewPushTokenIsStoredAndSavedToTheBackend() throws Exception {
        signIn();
        // The messaging service is created directly and handed a new token, with no real message
        // delivery involved.
        com.pelvodex.driverapp.FirebaseMessagingService messaging = Robolectric.buildService(com.pelvodex.driverapp.FirebaseMessagingService.class).create().get();
        messaging.onNewToken("refreshed-token");
        assertEquals("refreshed-token", prefs().getFirebaseToken());

        // Saving the token to the backend is handed to FCMJobService; the test starts it itself
        // from the recorded intent, with start id 1.
        Intent job = shadowOf(app()).getNextStartedService();
        assertEquals(FCMJobService.class.getName(), job.getComponent().getClassName());
        FCMJobService service = Robolectric.buildService(FCMJobService.class, job).create().startCommand(0, 1).get();
        waitFor("the token at the backend", () -> backend.devices.containsKey("refreshed-token"));
        assertEquals(DRIVER_PHONE, backend.devices.get("refreshed-token").get("phone"));
        // The job must stop itself once the token has been stored.
        waitFor("the job to finish", () -> shadowOf(service).isStoppedBySelf());
    }
}
