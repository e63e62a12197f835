/*
 * Checks the archived-trips, profile and transactions screens against the test backend. The
 * archive tests reach each tab's list fragment by its tag, "0" for past trips and "1" for rejected
 * ones, and wait on its adapter count. Failure cases stop the backend and restart it on the saved
 * port to exercise the retry row and toast messages. The profile test reads fields by their child
 * position in mainLayout, so reordering that layout breaks it.
 */
package com.pelvodex.driverapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import com.pelvodex.driverapp.view.ArchivedFreightActivity;
import com.pelvodex.driverapp.view.ArchivedFreightListFragment;
import com.pelvodex.driverapp.view.FinanceTransactionActivity;
import com.pelvodex.driverapp.view.ProfileActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

public class TripsAndAccountTest extends BackendTest {

    private static ArchivedFreightListFragment tab(ArchivedFreightActivity archive, String tag) {
        return (ArchivedFreightListFragment) archive.getSupportFragmentManager().findFragmentByTag(tag);
    }

    @Test
    public void pastTripsPageAsTheyScrollAndRejectedTripsHaveTheirOwnTab() throws Exception {
        restartWithFreights(25);
        // Of the 25 freights, 24 should land in the history and freight 25, rejected below, in its
        // own tab.
        for (int id = 1; id <= 25; id++) {
            driverHas(id, id == 25 ? 1 : 6);
        }
        JsonObject rejected = new JsonObject();
        rejected.addProperty(DRIVER_PHONE, "The vehicle broke down");
        backend.freight(25).add("rejectedBy", rejected);
        signIn();
        ArchivedFreightActivity archive = launch(ArchivedFreightActivity.class, new Intent());
        ArchivedFreightListFragment history = tab(archive, "0");
        // The first page holds 20 trips, so with 24 in total a further page remains.
        waitFor("the first page", () -> history.getArchivedFreightAdapter() != null && history.getArchivedFreightAdapter().getItemCount() == 20);
        assertFalse(history.isLastPage());
        RecyclerView list = history.requireView().findViewById(R.id.recyclerView);
        // Scrolling to the last loaded row, index 19, makes the list fetch the next page: 20 plus
        // the remaining 4 gives 24.
        list.scrollToPosition(19);
        waitFor("the last page", () -> history.getArchivedFreightAdapter().getItemCount() == 24);
        assertTrue(history.isLastPage());

        TabLayout.Tab rejectedTrips = ((TabLayout) archive.findViewById(R.id.tabLayout)).getTabAt(1);
        assertEquals(archive.getString(R.string.reject_trips), ((TextView) rejectedTrips.getCustomView()).getText().toString());
        rejectedTrips.select();
        // Idling the main looper runs the tab switch's fragment transaction before the rejected
        // fragment is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        ArchivedFreightListFragment rejectedTab = tab(archive, "1");
        waitFor("the rejected trip", () -> rejectedTab.getArchivedFreightAdapter() != null && rejectedTab.getArchivedFreightAdapter().getItemCount() == 1);
        // The history tab is hidden, not removed, when the other tab is shown.
        assertTrue(history.isHidden());
    }

    @Test
    public void anEmptyArchiveSaysSoAndAFailedOneOffersRetry() throws Exception {
        signIn();
        int port = backend.port();
        backend.stop();
        // A controller is used instead of launch so the same activity can be recreated further
        // down.
        ActivityController<ArchivedFreightActivity> controller = Robolectric.buildActivity(ArchivedFreightActivity.class, new Intent()).setup();
        ArchivedFreightListFragment history = tab(controller.get(), "0");
        View retry = history.requireView().findViewById(R.id.retryButton);
        waitFor("the retry row", retry::isShown);
        backend.start(port);
        retry.performClick();
        waitFor("the empty text", () -> history.requireView().findViewById(R.id.emptyTxt).isShown());
        // A successful load hides the retry row again, and an empty archive shows the empty text
        // instead.
        assertFalse(retry.isShown());

        // The system recreates the screen: the restored tab loads its own trips again.
        ArchivedFreightListFragment restored = tab(controller.recreate().get(), "0");
        // The restored fragment may not have its view yet, so getView is checked for null before
        // requireView, which would throw.
        waitFor("the restored empty text", () -> restored.getView() != null && restored.requireView().findViewById(R.id.emptyTxt).isShown());
    }

    @Test
    public void theProfileComesFromTheBackend() throws Exception {
        signIn();
        ProfileActivity profile = launch(ProfileActivity.class, new Intent());
        ViewGroup page = (ViewGroup) profile.findViewById(R.id.mainLayout);
        // Waiting for the name at index 3 shows the response has been bound; the phone and the
        // other values follow at indexes 4 to 7.
        waitFor("the profile", () -> "Ali Rezaei".equals(((TextView) page.getChildAt(3)).getText().toString()));
        assertEquals(DRIVER_PHONE, ((TextView) page.getChildAt(4)).getText().toString());
        assertEquals("0012345678", ((TextView) page.getChildAt(5)).getText().toString());
        assertEquals("Trailer", ((TextView) page.getChildAt(6)).getText().toString());
        assertEquals("Flatbed", ((TextView) page.getChildAt(7)).getText().toString());
    }

    @Test
    public void aProfileThatFailsToLoadSaysWhy() throws Exception {
        signIn();
        backend.stop();
        ProfileActivity profile = launch(ProfileActivity.class, new Intent());
        waitFor("the message", () -> profile.getString(R.string.check_network_connection).equals(ShadowToast.getTextOfLatestToast()));
        // A failed load ends with the spinner hidden and the reason shown in the toast.
        assertFalse(profile.findViewById(R.id.progressBar).isShown());
    }

    @Test
    public void transactionsOpenOnTheirListAndBackClosesThem() {
        FinanceTransactionActivity transactions = launch(FinanceTransactionActivity.class, new Intent());
        RecyclerView list = transactions.findViewById(R.id.recyclerView);
        assertSame(transactions.financeTransactionsAdapter, list.getAdapter());
        ((ViewGroup) list.getParent()).getChildAt(0).performClick();
        // The first child of the list's parent acts as the back control; clicking it finishes the
        // activity.
        assertTrue(transactions.isFinishing());
    }
}
