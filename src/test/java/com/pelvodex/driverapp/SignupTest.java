/*
 * Drives the signup screen, opened with a fixed phone number. list() taps a row by its view tag
 * and waits for the dialog's items to arrive from the backend. pick() lays the dialog's list out
 * so that rows exist, clicks the row whose second child matches the title, and confirms with OK.
 * fill() uses these helpers to enter a complete valid form, picking the vehicle before the loading
 * type because the loading types depend on it. The tests check a successful registration, each
 * validation message in order, searching a list, and the terms link.
 */
package com.pelvodex.driverapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.pelvodex.driverapp.view.LoginActivity;
import com.pelvodex.driverapp.view.SignupActivity;
import com.pelvodex.driverapp.view.dialog.ElementListDialogFragment;

import org.junit.Test;

public class SignupTest extends BackendTest {

    private SignupActivity open() {
        return launch(SignupActivity.class, new Intent().putExtra("PhoneNumber", "09351234567"));
    }

    /** Opens the list behind the row with this tag and waits for the backend's items. */
    private ElementListDialogFragment list(SignupActivity signup, String tag) throws Exception {
        // Tag "1" opens the vehicle list and tag "2" the loading-type list, as fill() uses them.
        signup.getWindow().getDecorView().findViewWithTag(tag).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The dialog is looked up by its tag only after the looper has run the fragment
        // transaction.
        ElementListDialogFragment dialog = (ElementListDialogFragment) signup.getSupportFragmentManager().findFragmentByTag("ElementListDialogFragment");
        assertNotNull(dialog);
        waitFor("the list", () -> dialog.elementsAdapter.getItemCount() > 0);
        return dialog;
    }

    private static void pick(ElementListDialogFragment dialog, String title) {
        RecyclerView rv = dialog.rootView.findViewById(R.id.elementsRV);
        // Measuring and laying out at 1000 by 2000 creates the child rows; without this
        // getChildCount is 0 and nothing gets picked.
        rv.measure(0, 0);
        rv.layout(0, 0, 1000, 2000);
        for (int i = 0; i < rv.getChildCount(); i++) {
            View row = rv.getChildAt(i);
            // Each row's second child is read as its title, and every matching row is clicked; OK
            // is pressed whether or not any row matched.
            if (((android.widget.TextView) ((android.view.ViewGroup) row).getChildAt(1)).getText().toString().equals(title))
                row.performClick();
        }
        click(dialog.rootView, R.id.okBtn);
    }

    private void fill(SignupActivity s) throws Exception {
        View root = s.getWindow().getDecorView();
        type(root, R.id.nameEt, "Sara");
        type(root, R.id.lastNameEt, "Nouri");
        type(root, R.id.nationalCodeEt, "0098765432");
        pick(list(s, "1"), "Ten-wheeler");
        ElementListDialogFragment loading = list(s, "2");
        // Once the vehicle is picked, the loading-type list holds exactly two items.
        assertEquals("loading types follow the vehicle", 2, loading.elementsAdapter.getItemCount());
        pick(loading, "Box");
        type(root, R.id.Plaque2DigitEt, "45");
        type(root, R.id.PlaqueCharEt, "J");
        type(root, R.id.Plaque3DigitEt, "678");
        type(root, R.id.PlaqueSerialEt, "12");
    }

    @Test
    public void registeringShowsTheBackendsMessageThenOpensLoginWithThePhone() throws Exception {
        SignupActivity signup = open();
        fill(signup);
        click(signup.getWindow().getDecorView(), R.id.signupBtn);
        waitFor("the info dialog", () -> dialog() != null);
        assertEquals("Your account was made: log in with your number", text(dialog().getWindow().getDecorView(), R.id.dialogTextTxt));
        click(dialog().getWindow().getDecorView(), R.id.okBtn);

        Intent login = started(signup);
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals("09351234567", login.getStringExtra("PhoneNumber"));
    }

    @Test
    public void eachMissingFieldShowsItsMessageInTurn() throws Exception {
        SignupActivity s = open();
        View root = s.getWindow().getDecorView();
        // Each step types one "field=value" into the view with that id name, then presses signup
        // and expects the step's message; the empty first entry submits the blank form.
        String[][] steps = {
                {"", String.valueOf(R.string.enter_name_str)},
                {"nameEt=Sara", String.valueOf(R.string.enter_lastname_str)},
                {"lastNameEt=Nouri", String.valueOf(R.string.enter_national_code_str)},
                {"nationalCodeEt=12345", String.valueOf(R.string.enter_valid_national_code_str)},
                {"nationalCodeEt=0098765432", String.valueOf(R.string.select_car_type)},
        };
        for (String[] step : steps) {
            if (!step[0].isEmpty()) {
                String[] kv = step[0].split("=");
                // The view id is looked up by name at run time; getIdentifier returns 0 for a name
                // it does not know.
                type(root, s.getResources().getIdentifier(kv[0], "id", s.getPackageName()), kv[1]);
            }
            click(root, R.id.signupBtn);
            // The step text serves as the assertion message, so a failure shows which step broke.
            assertEquals(step[0], s.getString(Integer.parseInt(step[1])), snackbar(s));
        }
        fill(s);
        // A two-digit third plate part is rejected with the plate message, and focus must move to
        // that field.
        type(root, R.id.Plaque3DigitEt, "67");
        click(root, R.id.signupBtn);
        assertEquals(s.getString(R.string.enter_valid_pelaque_str), snackbar(s));
        assertTrue(root.findViewById(R.id.Plaque3DigitEt).isFocused());

        // A ten-digit number starting with 0, one digit shorter than the number the screen was
        // opened with, is rejected as invalid.
        type(root, R.id.phoneNumEt, "0935123456");
        click(root, R.id.signupBtn);
        assertEquals(s.getString(R.string.enter_valid_mobile_str), snackbar(s));
    }

    @Test
    public void searchFiltersTheListAndLoadingTypeWaitsForAVehicle() throws Exception {
        SignupActivity s = open();
        // Tapping the loading-type row before a vehicle is chosen only shows the select-vehicle
        // message.
        s.getWindow().getDecorView().findViewWithTag("2").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(s.getString(R.string.select_car_type), snackbar(s));

        ElementListDialogFragment vehicles = list(s, "1");
        assertEquals(3, vehicles.elementsAdapter.getItemCount());
        // Typing "Pick" narrows the three vehicles to one.
        type(vehicles.rootView, R.id.searchEt, "Pick");
        waitFor("the filter", () -> vehicles.elementsAdapter.getItemCount() == 1);
        click(vehicles.rootView, R.id.cancelBtn);

        // A search typed and cleared while the list is on its way leaves each item once.
        ElementListDialogFragment again;
        // The test relies on the backend answering only after this lock is released, so the list
        // is still on its way while the search is typed and cleared.
        synchronized (backend) {
            s.getWindow().getDecorView().findViewWithTag("1").performClick();
            shadowOf(Looper.getMainLooper()).idle();
            again = (ElementListDialogFragment) s.getSupportFragmentManager().findFragmentByTag("ElementListDialogFragment");
            type(again.rootView, R.id.searchEt, "Pick");
            type(again.rootView, R.id.searchEt, "");
            for (int i = 0; i < 6; i++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idle();
            }
        }
        waitFor("the list", () -> again.elementsAdapter.getItemCount() > 0);
        // Exactly three items means that no item was added twice.
        assertEquals(3, again.elementsAdapter.getItemCount());
    }

    @Test
    public void theTermsLinkOpensInTheBrowser() {
        SignupActivity s = open();
        click(s.getWindow().getDecorView(), R.id.lawTxt);
        // The terms link must start a VIEW intent.
        assertEquals(Intent.ACTION_VIEW, started(s).getAction());
    }
}
