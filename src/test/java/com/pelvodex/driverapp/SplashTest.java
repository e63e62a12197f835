/*
 * Launches SplashActivity against the test backend and checks where it sends the user and what it
 * leaves behind. Each test waits until the splash finishes, shows a dialog or shows its retry
 * button, and then inspects the intent it started. The backend's version fields choose the update
 * path. Stopping the backend and restarting it on the same port drives the failure path.
 */
package com.pelvodex.driverapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.pelvodex.driverapp.view.HomeActivity;
import com.pelvodex.driverapp.view.LoginActivity;
import com.pelvodex.driverapp.view.SplashActivity;

import org.junit.Test;

public class SplashTest extends BackendTest {

    @Test
    public void upToDateWithoutLoginSavesThePushTokenAndOpensLogin() throws Exception {
        SplashActivity splash = launch(SplashActivity.class, new Intent());
        // The splash finishes itself once it hands over to the next screen, so finishing marks
        // that navigation happened.
        waitFor("login", () -> splash.isFinishing());

        assertEquals(LoginActivity.class.getName(), started(splash).getComponent().getClassName());
        String pushToken = prefs().getFirebaseToken();
        // The token saved in preferences must be the key under which the backend registered this
        // device.
        assertTrue(backend.devices.containsKey(pushToken));
        assertEquals("Android", backend.devices.get(pushToken).get("OS"));
        NotificationManager nm = (NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE);
        assertNotNull(nm.getNotificationChannel(app().getString(R.string.channel_id)));
    }

    @Test
    public void signedInOpensHomeWithTheNotificationExtras() throws Exception {
        signIn();
        // loadId goes in as the int 3 but is read back below as the string "3", so the test passes
        // only if the splash forwards it converted to text.
        Intent push = new Intent().putExtra("notificationActivity", "com.pelvodex.driverapp.view.BijakActivity").putExtra("loadId", 3);
        SplashActivity splash = launch(SplashActivity.class, push);
        waitFor("home", () -> splash.isFinishing());

        Intent home = started(splash);
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        assertEquals("com.pelvodex.driverapp.view.BijakActivity", home.getStringExtra("notificationActivity"));
        assertEquals("3", home.getStringExtra("loadId"));
    }

    @Test
    public void anUpdateCanWaitUnlessItIsMandatory() throws Exception {
        // This version is above the app's own while the minimum allowed is left alone, so the
        // splash only offers an optional update.
        backend.latestVersion = "1.7.0";
        SplashActivity later = launch(SplashActivity.class, new Intent());
        waitFor("the update dialog", () -> dialog() != null);
        assertEquals(app().getString(R.string.ask_update_version), text(dialog().getWindow().getDecorView(), R.id.dialogTextTxt));
        click(dialog().getWindow().getDecorView(), R.id.noBtn);
        assertEquals(LoginActivity.class.getName(), started(later).getComponent().getClassName());

        backend.oldestAllowed = "1.7.0";
        SplashActivity forced = launch(SplashActivity.class, new Intent());
        // The first splash's dialog may still be the latest one shown, so the wait skips it and
        // requires the forced-update text.
        waitFor("the forced update dialog", () -> dialog() != null && dialog().getOwnerActivity() != later
                && text(dialog().getWindow().getDecorView(), R.id.dialogTextTxt).equals(app().getString(R.string.ask_force_update_version)));
        Dialog update = dialog();
        click(update.getWindow().getDecorView(), R.id.yesBtn);
        Intent browser = started(forced);
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals(Uri.parse("http://127.0.0.1/driver-app-1.7.0.apk"), browser.getData());
        click(update.getWindow().getDecorView(), R.id.noBtn);
        // Declining a mandatory update starts no next screen; the splash just finishes.
        assertTrue("declining a mandatory update closes the app", forced.isFinishing());
    }

    @Test
    public void aFailedCheckShowsItsMessageOnRetryWhichChecksAgain() throws Exception {
        // The port is kept so the backend comes back at the address the app already uses.
        int port = backend.port();
        backend.stop();
        SplashActivity splash = launch(SplashActivity.class, new Intent());
        waitFor("the retry button", () -> splash.findViewById(R.id.retryBtn).isShown());
        assertEquals(app().getString(R.string.check_network_connection), text(splash.getWindow().getDecorView(), R.id.retryBtn));

        backend.start(port);
        click(splash.getWindow().getDecorView(), R.id.retryBtn);
        waitFor("login", () -> splash.isFinishing());
        assertEquals(LoginActivity.class.getName(), started(splash).getComponent().getClassName());
    }
}
