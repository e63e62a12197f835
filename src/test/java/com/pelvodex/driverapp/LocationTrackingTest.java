/*
 * Tests LPelvodexService together with the app's startLocationService and stopLocationService. It
 * checks that a GPS fix from an active, signed-in driver reaches the backend's positions map,
 * keyed by phone, and that stopping the service lets no later fix through. It also checks that a
 * boot broadcast starts the service only for an active driver, and that without location
 * permission no update listener is registered.
 */
package com.pelvodex.driverapp;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.location.Location;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ServiceController;

public class LocationTrackingTest extends BackendTest {

    /** The service intent the app asked the system to start last. */
    private Intent startedService() {
        // Drains the queue of started services and returns the last intent, or null if there was
        // none. Because the queue is drained, later calls see only services started after this
        // call.
        Intent last = null;
        for (Intent i; (i = shadowOf(app()).getNextStartedService()) != null; ) last = i;
        return last;
    }

    @Test
    public void anActiveDriversFixReachesTheBackendAndStopEndsTheService() throws Exception {
        signIn();
        prefs().setIsActive(true);
        shadowOf(app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        app().startLocationService();
        Intent start = startedService();
        // The service is built from the app's own start intent, so it sees the same action. The
        // start command uses flags 0 and start id 1.
        ServiceController<LPelvodexService> controller = Robolectric.buildService(LPelvodexService.class, start).create().startCommand(0, 1);
        LPelvodexService service = controller.get();
        assertNotNull("it runs in the foreground", shadowOf(service).getLastForegroundNotification());

        Location fix = fix(35.7, 51.4);
        waitFor("the position at the backend", () -> backend.positions.containsKey(DRIVER_PHONE));
        // The backend stores each position as a latitude and longitude pair.
        assertArrayEquals(new double[]{35.7, 51.4}, backend.positions.get(DRIVER_PHONE), 1e-9);

        app().stopLocationService();
        Intent stop = startedService();
        assertEquals("STOPFOREGROUND_ACTION", stop.getAction());
        // Takes a copy of the listener list before the stop command, so it can be compared
        // afterwards.
        Object listeners = new java.util.ArrayList<>(shadowOf(locationManager()).getLocationUpdateListeners());
        // The stop intent is delivered straight to the running service with start id 2.
        // START_NOT_STICKY keeps the system from restarting it.
        assertEquals("not restarted", android.app.Service.START_NOT_STICKY, service.onStartCommand(stop, 0, 2));
        assertTrue(shadowOf(service).isStoppedBySelf());
        assertEquals("no new updates", listeners, new java.util.ArrayList<>(shadowOf(locationManager()).getLocationUpdateListeners()));
        controller.destroy();
        backend.positions.clear();
        fix.setLatitude(36.3);
        // Moves the fix 200 seconds later on the elapsed-realtime clock and to a new latitude, so
        // it is a new fix and not a repeat of the one already sent.
        fix.setElapsedRealtimeNanos(fix.getElapsedRealtimeNanos() + 200_000_000_000L);
        shadowOf(locationManager()).simulateLocation(fix);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // The backend runs on real threads, so the test waits in real time for any send that might
        // still arrive.
        Thread.sleep(500);
        assertFalse("no fix is sent after the switch-off", backend.positions.containsKey(DRIVER_PHONE));
    }

    @Test
    public void afterBootTheServiceStartsOnlyForASignedInActiveDriver() {
        signIn();
        prefs().setIsActive(false);
        // The broadcast is limited to the app's own package, so it reaches the app's boot
        // receiver.
        app().sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED).setPackage(app().getPackageName()));
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertNull("inactive", startedService());

        prefs().setIsActive(true);
        app().sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED).setPackage(app().getPackageName()));
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("STARTFOREGROUND_ACTION", startedService().getAction());
    }

    @Test
    public void withoutLocationPermissionNoUpdatesAreRequested() {
        signIn();
        // The test signs in but grants no fine location permission, and starts the service
        // directly with the start action.
        Intent start = new Intent(app(), LPelvodexService.class).setAction("STARTFOREGROUND_ACTION");
        Robolectric.buildService(LPelvodexService.class, start).create().startCommand(0, 1);
        assertTrue(shadowOf(locationManager()).getLocationUpdateListeners().isEmpty());
    }
}
