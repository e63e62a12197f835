/*
 * Drives the driver app's map screens against the test backend. The tests show one freight's start
 * and end, load freights for the visible region and accept one, and step the current freight
 * through its statuses to the owner's rating. They also ask for location settings when GPS is off,
 * and cover cancelling, calling, navigating and rating an owner. Each screen's googleMap field is
 * read by reflection through map(), which waits until the screen has set it, so every test that
 * needs markers or the camera calls map() after launching. Marker tags are expected to be
 * ServerFreightModel objects, which tags() reduces to a set of freight ids.
 */
package com.pelvodex.driverapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.RatingBar;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.gson.JsonObject;
import com.pelvodex.driverapp.model.CurrentFreightModel;
import com.pelvodex.driverapp.model.ServerFreightModel;
import com.pelvodex.driverapp.view.CurrentFreightMapActivity;
import com.pelvodex.driverapp.view.ExistFreightListFragment;
import com.pelvodex.driverapp.view.FreightsOnMapActivity;
import com.pelvodex.driverapp.view.RateOwnerActivity;
import com.pelvodex.driverapp.view.RequestTabsActivity;
import com.pelvodex.driverapp.view.ShowFreightOnMapActivity;
import com.pelvodex.driverapp.view.adapters.ExistFreightAdapter;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.util.HashSet;
import java.util.Set;

public class MapsTest extends BackendTest {

    private static GoogleMap map(Activity activity) throws Exception {
        // getDeclaredField looks only at the concrete activity class, so a googleMap field
        // inherited from a superclass would raise NoSuchFieldException.
        Field f = activity.getClass().getDeclaredField("googleMap");
        // Access must be forced because the field is read from outside its class; inside the
        // lambda the checked IllegalAccessException is rethrown as an AssertionError so the wait
        // condition can stay a plain boolean.
        f.setAccessible(true);
        waitFor("the map", () -> {
            try {
                return f.get(activity) != null;
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
        });
        // Read a second time after the wait, when the value is known to be non-null.
        return (GoogleMap) f.get(activity);
    }

    @Test
    public void aFreightRowShowsItsStartAndEndOnTheMap() throws Exception {
        signIn();
        // Fine location is granted before launch; the my-location check further down depends on
        // it.
        shadowOf(app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        RequestTabsActivity hall = launch(RequestTabsActivity.class, new Intent());
        // The first tab's fragment is registered under the tag "0".
        ExistFreightListFragment all = (ExistFreightListFragment) hall.getSupportFragmentManager().findFragmentByTag("0");
        RecyclerView list = all.requireView().findViewById(R.id.recyclerView);
        waitFor("the first row", () -> list.findViewHolderForAdapterPosition(0) != null);
        ((ExistFreightAdapter.ViewHolder) list.findViewHolderForAdapterPosition(0)).getBinding().includedLayout.onMapBtn.performClick();

        // The intent that the row's map button started is relaunched as the map screen, carrying
        // the freight it was given.
        ShowFreightOnMapActivity show = launch(ShowFreightOnMapActivity.class, started(hall));
        GoogleMap map = map(show);
        waitFor("both markers", () -> map.getMarkers().size() == 2);
        ServerFreightModel freight = show.serverFreightModel;
        // The markers must be in this order: index 0 at the start coordinates and index 1 at the
        // end coordinates.
        assertEquals(new LatLng(freight.getStartLat(), freight.getStartLong()), map.getMarkers().get(0).getPosition());
        assertEquals(new LatLng(freight.getEndLat(), freight.getEndLong()), map.getMarkers().get(1).getPosition());
        assertTrue(map.isMyLocationEnabled());

        // The button handlers are called directly, with the decor view as their View argument.
        show.showTraffic(show.getWindow().getDecorView());
        assertTrue(map.isTrafficEnabled());
        show.showMyLocation(show.getWindow().getDecorView());
        shadowOf(Looper.getMainLooper()).idle();
        // A location of 32,53 arriving after the my-location request must move the camera target
        // onto exactly that point.
        fix(32.0, 53.0);
        waitFor("the camera on the driver", () -> map.getCameraPosition().target.equals(new LatLng(32.0, 53.0)));
    }

    @Test
    public void freightsAroundLoadForTheVisibleRegionAndOneCanBeAccepted() throws Exception {
        signIn();
        shadowOf(app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // Built through a controller rather than launch, so the test can later pause, stop and
        // destroy the screen and then inspect the location listeners.
        ActivityController<FreightsOnMapActivity> controller = Robolectric.buildActivity(FreightsOnMapActivity.class, new Intent()).setup();
        FreightsOnMapActivity around = controller.get();
        GoogleMap map = map(around);
        // The screen re-centres once, two seconds after the map is ready, when no fix has come.
        Thread.sleep(2300);
        // Let the loads of that first view answer, so that none lands after the driver's own.
        for (int i = 0; i < 20; i++) {
            // Twenty rounds of idling plus a 50 ms sleep, about a second in all, let background
            // answers be posted to the main looper and handled there.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        // The driver zooms out over Tehran and Isfahan provinces.
        map.moveCamera(CameraUpdateFactory.newLatLngBounds(new LatLngBounds(new LatLng(32.5, 51.0), new LatLng(36.0, 52.0)), 0));
        // The region is read back from the projection, so the expected set follows whatever the
        // map actually shows rather than the requested bounds.
        LatLngBounds region = map.getProjection().getVisibleRegion().latLngBounds;
        Set<Integer> inside = new HashSet<>();
        // Checks the backend's freights with ids 1 to 8; only those whose start lies inside the
        // region, edges included, should get a marker.
        for (int id = 1; id <= 8; id++) {
            double lat = backend.freight(id).get("startLat").getAsDouble(), lng = backend.freight(id).get("startLong").getAsDouble();
            if (lat >= region.southwest.latitude && lat <= region.northeast.latitude
                    && lng >= region.southwest.longitude && lng <= region.northeast.longitude) inside.add(id);
        }
        // Set equality means a missing marker and an extra marker both keep the wait from
        // succeeding.
        waitFor("a marker per freight starting in view", () -> tags(map).equals(inside));

        Marker marker = null;
        // Picks the marker whose tag has id 4; if there is none, marker stays null.
        for (Marker m : map.getMarkers()) if (((ServerFreightModel) m.getTag()).getId() == 4) marker = m;
        around.onMarkerClick(marker);
        View sheet = around.binding.getRoot();
        click(sheet, R.id.verifyBtn);
        // Confirms the accept dialog; freight 4 must then leave the map, and the backend must
        // record the driver's phone on it.
        click(dialog().getWindow().getDecorView(), R.id.yesBtn);
        inside.remove(4);
        waitFor("the markers without the accepted freight", () -> tags(map).equals(inside));
        assertEquals(DRIVER_PHONE, backend.freight(4).get("driver").getAsString());

        // No fix came indoors: leaving the screen ends its location updates.
        assertFalse(shadowOf(locationManager()).getLocationUpdateListeners().isEmpty());
        controller.pause().stop().destroy();
        assertTrue(shadowOf(locationManager()).getLocationUpdateListeners().isEmpty());
    }

    /**
     * Collects marker tag ids into a set, so neither marker order nor duplicates matter; a tag of
     * another type would throw ClassCastException.
     */
    private static Set<Integer> tags(GoogleMap map) {
        Set<Integer> ids = new HashSet<>();
        for (Marker m : map.getMarkers()) ids.add(((ServerFreightModel) m.getTag()).getId());
        return ids;
    }

    @Test
    public void theCurrentFreightMovesThroughItsStatusesToTheOwnersRating() throws Exception {
        CurrentFreightMapActivity map = current();
        GoogleMap googleMap = map(map);
        waitFor("origin and destination", () -> googleMap.getMarkers().size() == 2);
        // The expected title of the next status before each step, in order.
        String[] next = {"Loading", "On the way", "Unloading", "Delivered"};
        for (int i = 0; i < next.length; i++) {
            assertEquals(next[i], map.freightModel.getNextStatusTitle());
            // Called with a null View, so the handler must not depend on its argument.
            map.changeFreightStatus(null);
            click(dialog().getWindow().getDecorView(), R.id.yesBtn);
            // Expected status after each confirmed step: 3, 4, 5 and 6 for i from 0 to 3; both the
            // backend's freight 3 and the screen's model must reach it before the next step.
            int status = 3 + i;
            waitFor("status " + status, () -> backend.freight(3).get("statusId").getAsInt() == status
                    && map.freightModel.getStatusId() == status);
        }
        // After the last step, with status 6, the screen finishes and opens the owner rating,
        // passing along the freight at that status.
        assertTrue(map.isFinishing());
        Intent rate = started(map);
        assertEquals(RateOwnerActivity.class.getName(), rate.getComponent().getClassName());
        assertEquals(Integer.valueOf(6), ((CurrentFreightModel) rate.getParcelableExtra("freightModel")).getStatusId());
    }

    @Test
    public void withGpsOffTheMapAsksForTheLocationSettingsAndTracksOnceTheyAreOn() throws Exception {
        LocationManager locations = locationManager();
        // GPS is turned off before the screen starts, so the first location check finds the
        // provider disabled.
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        shadowOf(app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        CurrentFreightMapActivity map = current();
        map(map);
        waitFor("the settings screen", () -> shadowOf(map).peekNextStartedActivityForResult() != null);
        Intent settings = shadowOf(map).getNextStartedActivityForResult().intent;
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, settings.getAction());
        // No updates may be requested while the provider is off.
        assertTrue(shadowOf(locations).getLocationUpdateListeners().isEmpty());

        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        // Once GPS is on, returning RESULT_OK from the settings screen must make the screen
        // request location updates.
        shadowOf(map).receiveResult(settings, Activity.RESULT_OK, null);
        waitFor("location updates", () -> !shadowOf(locations).getLocationUpdateListeners().isEmpty());
    }

    @Test
    public void cancellingWithAReasonEndsTheFreight() throws Exception {
        CurrentFreightMapActivity map = current();
        map.cancelFreight(null);
        // The second reason is chosen; its string is what the backend must store under rejectedBy,
        // keyed by the driver's phone.
        click(dialog().getWindow().getDecorView(), R.id.reason2Btn);
        click(dialog().getWindow().getDecorView(), R.id.verifyCancelFreightBtn);
        waitFor("the screen to close", map::isFinishing);
        assertEquals(app().getString(R.string.cancel_freight_reason2), backend.freight(3).getAsJsonObject("rejectedBy").get(DRIVER_PHONE).getAsString());
    }

    @Test
    public void callsAndNavigationOnTheCurrentFreight() throws Exception {
        CurrentFreightMapActivity map = current();
        // The receiver's call row is found by its "receiver" tag, and a confirm dialog comes
        // before the dial intent.
        View receiver = map.getWindow().getDecorView().findViewWithTag("receiver");
        map.callToEvent(receiver);
        click(dialog().getWindow().getDecorView(), R.id.yesBtn);
        // The tel: URI is built from the receiverPhone of the backend's freight 3.
        assertEquals(Uri.parse("tel:" + backend.freight(3).get("receiverPhone").getAsString()), started(map).getData());

        // A navigation app that can show a place.
        Intent geo = new Intent(Intent.ACTION_VIEW, Uri.parse("geo:0,0"));
        android.content.pm.ResolveInfo nav = new android.content.pm.ResolveInfo();
        nav.activityInfo = new android.content.pm.ActivityInfo();
        nav.activityInfo.packageName = "org.example.maps";
        nav.activityInfo.name = "org.example.maps.Navigate";
        // The package manager resolves only a geo intent with exactly this URI text to the fake
        // navigation activity, so the screen has to build that same URI.
        shadowOf(app().getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_VIEW, Uri.parse("geo:36.2605,59.6168?q=36.2605,59.6168")), nav);
        map.showNavigatorDialog(null);
        shadowOf(Looper.getMainLooper()).idle();
        com.pelvodex.driverapp.view.dialog.NavigatorDialog navigator =
                (com.pelvodex.driverapp.view.dialog.NavigatorDialog) map.getSupportFragmentManager().findFragmentByTag("NavigatorDialog");
        // Tapping the destination button must start a chooser whose wrapped intent is pinned to
        // the resolved package.
        navigator.getRootView().findViewById(R.id.toDstBtn).performClick();
        Intent chooser = started(map);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("org.example.maps", ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getPackage());
    }

    @Test
    public void theOwnerIsRatedWithStarsReasonsAndAComment() throws Exception {
        driverHas(5, 6);
        signIn();
        // The freight holds only id, status and the owner's first and last name; the heading below
        // joins the two names with a space.
        CurrentFreightModel freight = new com.google.gson.Gson().fromJson(
                "{\"id\":5,\"statusId\":6,\"user\":{\"firstName\":\"Reza\",\"lastName\":\"Karimi\"}}", CurrentFreightModel.class);
        int port = backend.port();
        // The port is kept and the backend stopped before launch, so the reasons request fails and
        // the retry row appears; the backend is later restarted on the same port.
        backend.stop();
        RateOwnerActivity rate = launch(RateOwnerActivity.class, new Intent().putExtra("freightModel", freight));
        assertEquals(String.format(app().getString(R.string.rate_to_owner_text), "Reza Karimi"), text(rate.getWindow().getDecorView(), R.id.rateDriverNameTxt));
        View retry = rate.findViewById(R.id.retryButton);
        waitFor("the retry row", retry::isShown);
        // Sending before the reasons have loaded sends the stars alone; the backend is still down.
        click(rate.getWindow().getDecorView(), R.id.insertCommentBtn);
        // The send button showing again marks the failed save, and the screen must stay open.
        waitFor("the failed save", () -> rate.findViewById(R.id.insertCommentBtn).isShown());
        assertFalse(rate.isFinishing());

        backend.start(port);
        retry.performClick();
        RecyclerView positive = rate.findViewById(R.id.positiveFeedbackRV);
        waitFor("the reasons", () -> positive.findViewHolderForAdapterPosition(1) != null);
        // The reason at adapter position 1 is chosen, and the saved feedbackIds must then be [2].
        positive.findViewHolderForAdapterPosition(1).itemView.performClick();
        ((RatingBar) rate.findViewById(R.id.ownerRate)).setRating(4);
        type(rate.getWindow().getDecorView(), R.id.commentEt, "  Good load  ");
        // The comment is typed with spaces around it; the saved comment must be trimmed.
        click(rate.getWindow().getDecorView(), R.id.insertCommentBtn);
        waitFor("the rating to be saved", rate::isFinishing);

        // Checks the first feedback entry the backend stored for freight 5.
        JsonObject saved = backend.feedbackOn(5).get(0).getAsJsonObject();
        assertEquals(4, saved.get("rate").getAsInt());
        assertEquals("Good load", saved.get("comment").getAsString());
        assertEquals("[2]", saved.get("feedbackIds").toString());
    }
}
