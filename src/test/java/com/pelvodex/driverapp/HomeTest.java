/*
 * Checks the home screen: the name from the stored profile, the credit from the backend, each
 * card's target screen, the current freight card, the support call, the active switch with its
 * location service, exit, double back, and a session the backend rejects. home() stores a token, a
 * name and an inactive flag before launch. It passes a credit extra of 10, while the header is
 * expected to show the backend's figure.
 */
package com.pelvodex.driverapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;

import com.pelvodex.driverapp.model.CurrentFreightModel;
import com.pelvodex.driverapp.view.ArchivedFreightActivity;
import com.pelvodex.driverapp.view.CurrentFreightMapActivity;
import com.pelvodex.driverapp.view.FinanceTransactionActivity;
import com.pelvodex.driverapp.view.FreightsOnMapActivity;
import com.pelvodex.driverapp.view.HomeActivity;
import com.pelvodex.driverapp.view.LoginActivity;
import com.pelvodex.driverapp.view.RequestTabsActivity;

import org.junit.Test;

public class HomeTest extends BackendTest {

    private HomeActivity home() {
        signIn();
        prefs().setFirstName("Ali");
        prefs().setLastName("Rezaei");
        prefs().setIsActive(false);
        return launch(HomeActivity.class, new Intent().putExtra("credit", 10));
    }

    @Test
    public void showsTheDriverAndTheCreditFromTheBackendAndOpensEachCard() throws Exception {
        HomeActivity home = home();
        View root = home.getWindow().getDecorView();
        assertEquals("Ali Rezaei", text(root, R.id.fullNameTxt));
        // The header's credit view can be missing at first, so it is null-checked on each poll.
        // The expected figure comes from the backend, not from the extra of 10.
        waitFor("the credit", () -> home.headerView.findViewById(R.id.creditTxt) != null
                && text(home.headerView, R.id.creditTxt).contains("250000"));

        // The two arrays are parallel: tapping cards[i] must start screens[i]. started consumes
        // each intent, so every pass of the loop sees only its own card's intent.
        int[] cards = {R.id.freightSaloon, R.id.transitionList, R.id.tripsArchive, R.id.freightsOnMap};
        Class<?>[] screens = {RequestTabsActivity.class, FinanceTransactionActivity.class, ArchivedFreightActivity.class, FreightsOnMapActivity.class};
        for (int i = 0; i < cards.length; i++) {
            home.cardViewOnClicked(root.findViewById(cards[i]));
            assertEquals(screens[i].getName(), started(home).getComponent().getClassName());
        }
        click(root, R.id.openProfileLayout);
        // ProfileActivity is matched by its class name as a string.
        assertEquals("com.pelvodex.driverapp.view.ProfileActivity", started(home).getComponent().getClassName());
        home.menuIconClicked(root);
        DrawerLayout drawer = root.findViewById(R.id.mDrawerLayout);
        // Robolectric draws no frames: computeScroll is what each frame's draw runs for the slide.
        waitFor("the drawer on the right", () -> {
            // Each call advances the drawer's slide one step, standing in for the frames
            // Robolectric never draws.
            drawer.computeScroll();
            return drawer.isDrawerOpen(Gravity.RIGHT);
        });
    }

    @Test
    public void theCurrentFreightCardOpensTheStartedFreightOrSaysThereIsNone() throws Exception {
        HomeActivity home = home();
        View card = home.findViewById(R.id.currentFreightMap);
        // No freight is started yet, so the card shows the snackbar instead of opening a screen.
        home.cardViewOnClicked(card);
        waitFor("the snackbar", () -> home.getString(R.string.no_current_freight).equals(snackbar(home)));

        driverHas(3, 2);
        home.cardViewOnClicked(card);
        // peekNextStartedActivity leaves the intent in the queue, so started can still read it on
        // the next line.
        waitFor("the map", () -> shadowOf(home).peekNextStartedActivity() != null);
        Intent map = started(home);
        assertEquals(CurrentFreightMapActivity.class.getName(), map.getComponent().getClassName());
        assertEquals(Integer.valueOf(3), ((CurrentFreightModel) map.getParcelableExtra("freightModel")).getId());
    }

    @Test
    public void supportIsCalledOnlyAfterAsking() throws Exception {
        HomeActivity home = home();
        // The call only opens a confirmation dialog. Nothing is dialled until yes is tapped.
        home.callToSupport(home.getWindow().getDecorView());
        assertNull(shadowOf(home).peekNextStartedActivity());
        click(dialog().getWindow().getDecorView(), R.id.yesBtn);
        Intent dial = started(home);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals(Uri.parse(home.getString(R.string.support_tel_str)), dial.getData());
    }

    @Test
    public void theActiveSwitchFlipsTheFlagAndTheLocationServiceAskingForPermissionWhenMissing() throws Exception {
        HomeActivity home = home();
        View root = home.getWindow().getDecorView();
        // Clears services started during launch, so each getNextStartedService below returns only
        // what the switch started.
        shadowOf(app()).clearStartedServices();
        click(root, R.id.activeSwitchBtn);
        click(dialog().getWindow().getDecorView(), R.id.yesBtn);
        // Without fine location the confirmation asks for that permission and leaves the flag
        // false.
        assertFalse("no permission yet: nothing starts", prefs().getIsActive());
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION,
                shadowOf(home).getLastRequestedPermission().requestedPermissions[0]);

        shadowOf(app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        click(root, R.id.activeSwitchBtn);
        click(dialog().getWindow().getDecorView(), R.id.yesBtn);
        assertTrue(prefs().getIsActive());
        Intent service = shadowOf(app()).getNextStartedService();
        assertEquals(LPelvodexService.class.getName(), service.getComponent().getClassName());
        // Turning on sends a start intent to LPelvodexService with this action. Turning off later
        // sends another start intent, whose action is STOPFOREGROUND_ACTION.
        assertEquals("STARTFOREGROUND_ACTION", service.getAction());
        assertEquals(R.drawable.ic_baseline_power_settings_new_green_24,
                shadowOf(((android.widget.ImageView) root.findViewById(R.id.activeSwitchBtn)).getDrawable()).getCreatedFromResId());

        click(root, R.id.activeSwitchBtn);
        click(dialog().getWindow().getDecorView(), R.id.yesBtn);
        assertFalse(prefs().getIsActive());
        assertEquals("STOPFOREGROUND_ACTION", shadowOf(app()).getNextStartedService().getAction());
    }

    @Test
    public void exitRemovesTheDeviceClearsTheLoginAndReturnsToLogin() throws Exception {
        HomeActivity home = home();
        prefs().setFirebaseToken("push-1");
        // The backend keeps devices keyed by push token. This entry ties "push-1" to the driver so
        // that exit has a device to remove.
        backend.devices.put("push-1", new java.util.HashMap<>(java.util.Collections.singletonMap("phone", DRIVER_PHONE)));
        home.exitAccount();
        click(dialog().getWindow().getDecorView(), R.id.yesBtn);
        waitFor("login", home::isFinishing);

        assertFalse(backend.devices.containsKey("push-1"));
        // Exit sets the stored token to the empty string rather than removing it.
        assertEquals("", prefs().getToken());
        assertEquals(LoginActivity.class.getName(), started(home).getComponent().getClassName());
    }

    @Test
    public void backTwiceLeaves() {
        HomeActivity home = home();
        // The first back press only warns with a snackbar. The second, with no delay between them,
        // finishes the activity.
        home.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(home.getString(R.string.exit_alert_str), snackbar(home));
        assertFalse(home.isFinishing());
        home.onBackPressed();
        assertTrue(home.isFinishing());
    }

    @Test
    public void aSessionTheBackendNoLongerKnowsSendsTheDriverToLogin() throws Exception {
        // The backend does not know this token, so the first authenticated request sends the
        // driver to login.
        prefs().setToken("stale");
        HomeActivity home = launch(HomeActivity.class, new Intent());
        waitFor("login", home::isFinishing);
        Intent login = started(home);
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // After signing in again the credit's screen is not waiting underneath: home opens anew.
        assertFalse(login.getBooleanExtra("justFinish", true));
    }
}
