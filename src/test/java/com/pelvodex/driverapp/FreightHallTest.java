/*
 * Exercises the freight hall screen and its three tabs, running against the backend that
 * BackendTest starts: listing, paging, retry after a failed load, filtering, suitable freights,
 * recreation, and accepting, cancelling and starting a freight. Each tab's fragment is found by a
 * tag that is its index as a string: "0" for all freights, "1" for suitable ones and "2" for
 * accepted ones. The backend answers on its own threads, so each test acts on the screen and then
 * polls with waitFor until the adapter counts or the backend state match what the seeded freights
 * give. The helpers read the adapters' private item lists through reflection.
 */
package com.pelvodex.driverapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.tabs.TabLayout;
import com.pelvodex.driverapp.model.ServerFreightModel;
import com.pelvodex.driverapp.view.AcceptedFreightListFragment;
import com.pelvodex.driverapp.view.CurrentFreightMapActivity;
import com.pelvodex.driverapp.view.ExistFreightListFragment;
import com.pelvodex.driverapp.view.RequestTabsActivity;
import com.pelvodex.driverapp.view.ShowFreightOnMapActivity;
import com.pelvodex.driverapp.view.SuitableFreightListFragment;
import com.pelvodex.driverapp.view.adapters.AcceptedFreightAdapter;
import com.pelvodex.driverapp.view.adapters.ExistFreightAdapter;
import com.pelvodex.driverapp.view.dialog.ElementListDialogFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class FreightHallTest extends BackendTest {

    /**
     * Signs in before launching so that the hall's requests carry the seeded driver's token. A
     * null tab leaves "tabNum" out of the intent, so the activity opens on whatever tab it picks
     * by default. Otherwise the tab index goes in as a string extra, not an int.
     */
    private RequestTabsActivity hall(String tab) {
        signIn();
        Intent intent = new Intent();
        if (tab != null) intent.putExtra("tabNum", tab);
        return launch(RequestTabsActivity.class, intent);
    }

    /**
     * The cast returns null if the "0" fragment has not been added yet, so callers use the result
     * only after the hall has been launched.
     */
    private static ExistFreightListFragment all(RequestTabsActivity hall) {
        return (ExistFreightListFragment) hall.getSupportFragmentManager().findFragmentByTag("0");
    }

    /**
     * Reads the adapter's private field named "items". getDeclaredField searches only the
     * adapter's own class, so the field must be declared there and not in a superclass. A missing
     * field or a failed access becomes an AssertionError, which fails the test.
     */
    @SuppressWarnings("unchecked")
    private static List<ServerFreightModel> items(RecyclerView.Adapter<?> adapter) {
        try {
            Field f = adapter.getClass().getDeclaredField("items");
            f.setAccessible(true);
            return (List<ServerFreightModel>) f.get(adapter);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Keeps the adapter's order, so comparing the result with a list checks both which freights
     * are shown and the order they are shown in.
     */
    private static List<Integer> ids(RecyclerView.Adapter<?> adapter) {
        List<Integer> ids = new ArrayList<>();
        for (ServerFreightModel f : items(adapter)) ids.add(f.getId());
        return ids;
    }

    /**
     * Every list fragment keeps its RecyclerView under the same id. requireView throws if the
     * fragment has no view yet.
     */
    private static RecyclerView list(androidx.fragment.app.Fragment f) {
        return f.requireView().findViewById(R.id.recyclerView);
    }

    /** The row at this position, laid out so that its buttons can be tapped. */
    private static <T extends RecyclerView.ViewHolder> T row(androidx.fragment.app.Fragment f, int position) throws Exception {
        // A holder exists only after the adapter has data and a layout pass has placed that row,
        // so this polls until it appears. The cast is unchecked: if the caller declares the wrong
        // holder type, the ClassCastException is thrown at the caller's assignment.
        waitFor("row " + position, () -> list(f).findViewHolderForAdapterPosition(position) != null);
        @SuppressWarnings("unchecked") T holder = (T) list(f).findViewHolderForAdapterPosition(position);
        return holder;
    }

    /**
     * The eight seeded freights fill the hall. Expanding row 0 sets its model's expanded flag, the
     * call button dials the freight's start-point phone, and the map button sends freight 1 under
     * the extra key "FreightModel", with a capital F.
     */
    @Test
    public void allFreightsListTheHallAndEachRowExpandsCallsAndShowsItsMap() throws Exception {
        RequestTabsActivity hall = hall(null);
        ExistFreightListFragment all = all(hall);
        // The adapter is checked for null first because it does not exist until the fragment has
        // set it up.
        waitFor("the hall", () -> all.getExistFreightAdapter() != null && all.getExistFreightAdapter().getItemCount() == 8);
        assertFalse(all.requireView().findViewById(R.id.emptyTxt).isShown());
        // The first tab shows a custom view, and the test reads that view's text directly.
        assertEquals(hall.getString(R.string.exist_freight_str), ((TextView) ((TabLayout) hall.findViewById(R.id.tabLayout)).getTabAt(0).getCustomView()).getText().toString());

        ExistFreightAdapter.ViewHolder first = row(all, 0);
        first.getBinding().includedLayout.expandBtn.performClick();
        assertTrue(items(all.getExistFreightAdapter()).get(0).isExpanded());
        first.getBinding().includedLayout.onCallBtn.performClick();
        // started consumes the next started intent, so the map button's intent is the next one in
        // the queue at the following check.
        Intent dial = started(hall);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals(Uri.parse("tel:" + items(all.getExistFreightAdapter()).get(0).getStartPointPhone()), dial.getData());
        first.getBinding().includedLayout.onMapBtn.performClick();
        Intent map = started(hall);
        assertEquals(ShowFreightOnMapActivity.class.getName(), map.getComponent().getClassName());
        assertEquals(Integer.valueOf(1), ((ServerFreightModel) map.getParcelableExtra("FreightModel")).getId());

        // Pull to refresh starts again from the first page.
        backend.freight(1).addProperty("driver", "09129999999");
        // The refresh listener is read from SwipeRefreshLayout's private field and called
        // directly, with no swipe gesture. Freight 1 now has another driver, and the reloaded hall
        // is expected to hold 7 rows, so the hall leaves out freights that already have a driver.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(all.requireView().findViewById(R.id.swipeRefresh))).onRefresh();
        waitFor("the refreshed hall", () -> all.getExistFreightAdapter().getItemCount() == 7);
    }

    /**
     * Ids 9 to 25 are copies of the seeded freights. Scrolling to row 19, the last row of the
     * first page, loads the second page. That page holds 5 rows, fewer than 20, so the fragment
     * marks it as the last page. After these two loads the page counter reads 3.
     */
    @Test
    public void pagesLoadAsTheListScrollsUntilTheLastOne() throws Exception {
        // A full first page of 20, then a last page of 5.
        restartWithFreights(25);

        RequestTabsActivity hall = hall(null);
        ExistFreightListFragment all = all(hall);
        waitFor("the first page", () -> all.getExistFreightAdapter() != null && all.getExistFreightAdapter().getItemCount() == 20);
        assertFalse(all.isLastPage());
        list(all).scrollToPosition(19);
        waitFor("the last page", () -> all.getExistFreightAdapter().getItemCount() == 25);
        assertTrue(all.isLastPage());
        assertEquals(3, all.getPage());
        // Scrolls to the very end and then gives any request time to go out and return: an idle, a
        // real 200 ms sleep, and another idle. The counter staying at 3 shows that no third page
        // was asked for.
        list(all).scrollToPosition(24);
        shadowOf(Looper.getMainLooper()).idle();
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("no page after the last", 3, all.getPage());
    }

    @Test
    public void aFailedFirstPageShowsRetryWhichLoadsAgain() throws Exception {
        // The backend is stopped before launch so that the first page fails. Its port is saved
        // because the app's base URL was fixed to that port when the test began.
        int port = backend.port();
        backend.stop();
        RequestTabsActivity hall = hall(null);
        ExistFreightListFragment all = all(hall);
        View retry = all.requireView().findViewById(R.id.retryButton);
        waitFor("the retry row", retry::isShown);
        assertEquals(hall.getString(R.string.check_network_connection), text(all.requireView(), R.id.retryTxt));
        // Restarts on the same port, so the retry reaches the address the app already uses.
        backend.start(port);
        retry.performClick();
        waitFor("the hall", () -> all.getExistFreightAdapter().getItemCount() == 8);
        assertFalse(retry.isShown());
    }

    /**
     * Opens the element list dialog through the given select row and waits for its adapter to be
     * filled from the backend. It then selects the element whose title matches. If no title
     * matches, nothing is selected and OK is still pressed. If several titles match, the last one
     * stays selected.
     */
    private void pick(RequestTabsActivity hall, View select, String title) throws Exception {
        select.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ElementListDialogFragment d = (ElementListDialogFragment) hall.getSupportFragmentManager().findFragmentByTag("ElementListDialogFragment");
        waitFor("the list", () -> d.elementsAdapter.getItemCount() > 0);
        for (com.pelvodex.driverapp.model.ElementModel e : d.elementsAdapter.getItems())
            if (e.getTitle().equals(title)) d.elementsAdapter.setSelectedItem(e);
        click(d.rootView, R.id.okBtn);
    }

    /**
     * Tapping city before choosing a province only shows a snackbar. Province, city, vehicle, body
     * type and cash payment together leave freight 8 alone. A later "from" date then leaves
     * nothing, and reset brings all 8 back.
     */
    @Test
    public void theFilterReloadsTheHallWithExactlyTheChosenFilters() throws Exception {
        RequestTabsActivity hall = hall(null);
        ExistFreightListFragment all = all(hall);
        waitFor("the hall", () -> all.getExistFreightAdapter() != null && all.getExistFreightAdapter().getItemCount() == 8);
        click(all.requireView(), R.id.filterSheetLayout);
        // The filter sheet's views live under the fragment's binding root, and they are searched
        // from there.
        View sheet = all.getBinding().getRoot();

        click(sheet, R.id.selectSrcCityLayout);
        assertEquals("a city waits for its province", hall.getString(R.string.src_select_province), snackbar(sheet));
        pick(hall, sheet.findViewById(R.id.selectSrcProvinceLayout), "Tehran");
        pick(hall, sheet.findViewById(R.id.selectSrcCityLayout), "Tehran");
        pick(hall, sheet.findViewById(R.id.selectVehicleLayout), "Trailer");
        pick(hall, sheet.findViewById(R.id.selectBarrierLayout), "Flatbed");
        click(sheet, R.id.cashModeRb);
        click(sheet, R.id.filterBtn);
        waitFor("the filtered hall", () -> ids(all.getExistFreightAdapter()).equals(java.util.Collections.singletonList(8)));

        // A from date picked in the Persian calendar: 5 Dey 1405 is 26 December 2026, after
        // freight 8 loads.
        click(all.requireView(), R.id.filterSheetLayout);
        // The sheet is looked up again after reopening, so the test works with the views now
        // showing.
        sheet = all.getBinding().getRoot();
        click(sheet, R.id.fromDateLayout);
        // The date picker fragment is added under an empty tag, which is how this lookup finds it.
        assertNotNull(hall.getSupportFragmentManager().findFragmentByTag(""));
        all.onDateSet(1, null, 5, 10, 1405);
        // Child 0 of the date row is the label that shows the chosen date, written year first with
        // slashes between the parts.
        assertEquals("1405/10/5", ((android.widget.TextView) ((android.view.ViewGroup) sheet.findViewById(R.id.fromDateLayout)).getChildAt(0)).getText().toString());
        click(sheet, R.id.filterBtn);
        waitFor("the empty text", () -> all.requireView().findViewById(R.id.emptyTxt).isShown());

        click(all.requireView(), R.id.filterSheetLayout);
        click(all.getBinding().getRoot(), R.id.resetBtn);
        click(all.getBinding().getRoot(), R.id.filterBtn);
        waitFor("the whole hall again", () -> all.getExistFreightAdapter().getItemCount() == 8);
        // Reset clears the cash choice, so the payment type id falls back to 0.
        assertEquals(Integer.valueOf(0), all.getFilterFreightModel().getPaymentTypeId());
    }

    @Test
    public void suitableFreightsAreThoseForTheDriversVehicle() throws Exception {
        // Opens directly on tab "1", so the all-freights fragment under tag "0" is never created
        // in this test.
        RequestTabsActivity hall = hall("1");
        SuitableFreightListFragment suitable = (SuitableFreightListFragment) hall.getSupportFragmentManager().findFragmentByTag("1");
        waitFor("the suitable list", () -> suitable.getSuitableFreightAdapter() != null && suitable.getSuitableFreightAdapter().getItemCount() == 4);
        // Only freights 1, 2, 3 and 8 suit the seeded driver's vehicle, in that order.
        assertEquals(java.util.Arrays.asList(1, 2, 3, 8), ids(suitable.getSuitableFreightAdapter()));

        // Accepting here, with the hall's first tab never opened.
        ExistFreightAdapter.ViewHolder first = row(suitable, 0);
        first.getBinding().verifyBtn.performClick();
        click(dialog().getWindow().getDecorView(), R.id.yesBtn);
        // Accepting from the suitable tab must switch to tab 2 even though the fragment for tab 0
        // is absent.
        waitFor("the accepted tab", () -> ((TabLayout) hall.findViewById(R.id.tabLayout)).getSelectedTabPosition() == 2);
        assertEquals(DRIVER_PHONE, backend.freight(1).get("driver").getAsString());
    }

    @Test
    public void aHallTheSystemRecreatesKeepsItsListsWorking() throws Exception {
        // Gives the driver freight 2 at status 1, the status the accepted tab lists.
        driverHas(2, 1);
        signIn();
        ActivityController<RequestTabsActivity> controller =
                Robolectric.buildActivity(RequestTabsActivity.class, new Intent().putExtra("tabNum", "1")).setup();
        ((TabLayout) controller.get().findViewById(R.id.tabLayout)).getTabAt(0).select();
        ((TabLayout) controller.get().findViewById(R.id.tabLayout)).getTabAt(2).select();
        // Lets the tab selections' fragment transactions finish, so that all three fragments exist
        // before the activity is recreated.
        shadowOf(Looper.getMainLooper()).idle();

        // recreate destroys and rebuilds the activity as a configuration change would. Only the
        // new instance and the fragments restored into it are used after this line.
        RequestTabsActivity hall = controller.recreate().get();
        ((TabLayout) hall.findViewById(R.id.tabLayout)).getTabAt(2).select();
        // The tag lookup returns the fragment the system restored. The test checks that this
        // fragment's adapter still fills and that its start button still works.
        AcceptedFreightListFragment accepted = (AcceptedFreightListFragment) hall.getSupportFragmentManager().findFragmentByTag("2");
        waitFor("the accepted list", () -> accepted.acceptedRequestAdapter.getItemCount() == 1);
        AcceptedFreightAdapter.ViewHolder row = row(accepted, 0);
        row.getBinding().startBtn.performClick();
        assertEquals(String.format(hall.getString(R.string.ask_to_start_freight_str), "Wheat"), text(dialog().getWindow().getDecorView(), R.id.dialogTextTxt));
    }

    @Test
    public void acceptingAskesFirstThenShowsTheAcceptedTab() throws Exception {
        // Row 0 is freight 1, whose cargo name fills the confirmation text.
        RequestTabsActivity hall = hall(null);
        ExistFreightListFragment all = all(hall);
        waitFor("the hall", () -> all.getExistFreightAdapter() != null && all.getExistFreightAdapter().getItemCount() == 8);
        ExistFreightAdapter.ViewHolder first = row(all, 0);
        first.getBinding().verifyBtn.performClick();
        Dialog ask = dialog();
        assertEquals(String.format(hall.getString(R.string.ask_to_acept_freight_str), "Cement"), text(ask.getWindow().getDecorView(), R.id.dialogTextTxt));
        click(ask.getWindow().getDecorView(), R.id.yesBtn);

        // After the confirmation, the backend records the driver on freight 1, the hall switches
        // to tab 2, the accepted list holds that freight, and the hall list drops to 7.
        waitFor("the accepted tab", () -> ((TabLayout) hall.findViewById(R.id.tabLayout)).getSelectedTabPosition() == 2);
        assertEquals(DRIVER_PHONE, backend.freight(1).get("driver").getAsString());
        AcceptedFreightListFragment accepted = (AcceptedFreightListFragment) hall.getSupportFragmentManager().findFragmentByTag("2");
        waitFor("the accepted list", () -> accepted.getView() != null && accepted.acceptedRequestAdapter.getItemCount() == 1);
        waitFor("the refreshed hall", () -> all.getExistFreightAdapter().getItemCount() == 7);
    }

    /**
     * Marks each given freight as accepted by the driver before launching on tab "2". It then
     * waits for exactly one row per argument. A repeated id gives fewer rows than arguments, so
     * the wait times out.
     */
    private AcceptedFreightListFragment accepted(int... freightIds) throws Exception {
        for (int id : freightIds) {
            driverHas(id, 1);
        }
        RequestTabsActivity hall = hall("2");
        AcceptedFreightListFragment accepted = (AcceptedFreightListFragment) hall.getSupportFragmentManager().findFragmentByTag("2");
        waitFor("the accepted list", () -> accepted.getView() != null && accepted.acceptedRequestAdapter.getItemCount() == freightIds.length);
        return accepted;
    }

    @Test
    public void cancellingAnAcceptedFreightSendsTheChosenReasons() throws Exception {
        // Freight 2 sorts before freight 5, so row 0 is the freight that gets cancelled.
        AcceptedFreightListFragment accepted = accepted(2, 5);
        AcceptedFreightAdapter.ViewHolder first = row(accepted, 0);
        first.getBinding().cancelBtn.performClick();
        View d = dialog().getWindow().getDecorView();
        click(d, R.id.reason1Btn);
        click(d, R.id.reason3Btn);
        click(d, R.id.verifyCancelFreightBtn);
        waitFor("the shorter list", () -> accepted.acceptedRequestAdapter.getItemCount() == 1);
        // The backend stores the chosen reason texts under the driver's phone in rejectedBy,
        // joined by " , " in the order of the reasons. It also removes the freight's driver.
        assertEquals(app().getString(R.string.cancel_freight_reason1) + " , " + app().getString(R.string.cancel_freight_reason3),
                backend.freight(2).getAsJsonObject("rejectedBy").get(DRIVER_PHONE).getAsString());
        assertFalse(backend.freight(2).has("driver"));
    }

    @Test
    public void startingAskesMovesTheStatusAndOpensTheCurrentFreight() throws Exception {
        AcceptedFreightListFragment accepted = accepted(4);
        AcceptedFreightAdapter.ViewHolder first = row(accepted, 0);
        first.getBinding().startBtn.performClick();
        click(dialog().getWindow().getDecorView(), R.id.yesBtn);
        // The helper returns only the fragment, so the hall is taken from it.
        RequestTabsActivity hall = (RequestTabsActivity) accepted.requireActivity();
        waitFor("the map", hall::isFinishing);
        Intent map = started(hall);
        assertEquals(CurrentFreightMapActivity.class.getName(), map.getComponent().getClassName());
        // Status 2 is the same status that BackendTest.current gives a started freight.
        assertEquals(2, backend.freight(4).get("statusId").getAsInt());
    }
}
