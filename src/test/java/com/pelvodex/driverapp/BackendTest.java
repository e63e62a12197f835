package com.pelvodex.driverapp;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.pelvodex.backend.Backend;
import com.pelvodex.driverapp.utils.ShareprefrenceManager;
import com.pelvodex.driverapp.view.CurrentFreightMapActivity;
import com.pelvodex.driverapp.view.HomeActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContext;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/** Runs the app in Robolectric against the backend stand-in, started on a free port. */
@RunWith(RobolectricTestRunner.class)
public abstract class BackendTest {
    public static final String DRIVER_PHONE = "09120000001";

    protected Backend backend;

    @Before
    public void startBackend() throws Exception {
        backend = new Backend(Paths.get("stubs/backend/freights.json"));
        backend.start(0);
        GlobalContext.get().getKoin().setProperty("backend_url", "http://127.0.0.1:" + backend.port() + "/");
        // A device has an Android id, which the app reads through Settings.System.
        Settings.System.putString(app().getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718");
    }

    @After
    public void stopBackend() {
        GlobalContext.stop();
        backend.stop();
    }

    /**
     * Restarts the backend, on the port the app already points at, with the seeded freights copied
     * up to the given count.
     */
    protected void restartWithFreights(int count) throws Exception {
        int port = backend.port();
        backend.stop();
        JsonObject data = new JsonParser().parse(new String(Files.readAllBytes(Paths.get("stubs/backend/freights.json")), StandardCharsets.UTF_8)).getAsJsonObject();
        JsonArray freights = data.getAsJsonArray("freights");
        for (int id = freights.size() + 1; id <= count; id++) {
            JsonObject copy = freights.get(id % 8).getAsJsonObject().deepCopy();
            copy.addProperty("id", id);
            freights.add(copy);
        }
        Path file = Files.createTempFile("freights", ".json");
        Files.write(file, data.toString().getBytes(StandardCharsets.UTF_8));
        backend = new Backend(file);
        backend.start(port);
    }

    protected static DriverFreightApplication app() {
        return (DriverFreightApplication) RuntimeEnvironment.getApplication();
    }

    protected static ShareprefrenceManager prefs() {
        return new ShareprefrenceManager(app());
    }

    protected static LocationManager locationManager() {
        return (LocationManager) app().getSystemService(Context.LOCATION_SERVICE);
    }

    /** A GPS fix at this place, now, as the device reports it. */
    protected static Location fix(double lat, double lng) {
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(lat);
        fix.setLongitude(lng);
        fix.setTime(System.currentTimeMillis());
        shadowOf(locationManager()).simulateLocation(fix);
        return fix;
    }

    /** Gives the seeded driver this freight, at this status. */
    protected void driverHas(int freight, int status) {
        backend.freight(freight).addProperty("driver", DRIVER_PHONE);
        backend.freight(freight).addProperty("statusId", status);
    }

    /** Freight 3 started by the driver, opened from home as the current freight. */
    protected CurrentFreightMapActivity current() throws Exception {
        driverHas(3, 2);
        signIn();
        prefs().setIsActive(false);
        HomeActivity home = launch(HomeActivity.class, new Intent());
        shadowOf(app()).clearNextStartedActivities();
        home.cardViewOnClicked(home.findViewById(R.id.currentFreightMap));
        Intent[] map = new Intent[1];
        waitFor("the current freight", () -> {
            Intent next = shadowOf(home).getNextStartedActivity();
            if (next != null && next.hasExtra("freightModel")) map[0] = next;
            return map[0] != null;
        });
        return launch(CurrentFreightMapActivity.class, map[0]);
    }

    /** Stores a session of the seeded driver, as a login would. */
    protected String signIn() {
        String token = backend.tokenFor(DRIVER_PHONE);
        prefs().setToken(token);
        return token;
    }

    /**
     * Runs the main looper, and its clock, until the condition holds, letting the backend answer in
     * between.
     */
    protected static void waitFor(String what, BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (condition.getAsBoolean()) return;
            Thread.sleep(50);
        }
        throw new AssertionError("timed out waiting for " + what);
    }

    protected static <T extends Activity> T launch(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The activity this one started last, or null. */
    protected static Intent started(Activity from) {
        return shadowOf(from).getNextStartedActivity();
    }

    protected static Dialog dialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        return d != null && d.isShowing() ? d : null;
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The text of the snackbar shown in the activity, or null. */
    protected static String snackbar(Activity activity) {
        return snackbar(activity.getWindow().getDecorView());
    }

    protected static String snackbar(View root) {
        View v = root.findViewById(com.google.android.material.R.id.snackbar_text);
        return v == null ? null : ((TextView) v).getText().toString();
    }

    protected static void click(View root, int id) {
        root.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void type(View root, int id, String text) {
        ((TextView) root.findViewById(id)).setText(text);
    }
}
