/*
 * Robolectric tests, on a tall screen, of registering an existing IIN from a client's menu. The
 * user chooses tax status and holding nature, locates the IIN, then enters bank details on the
 * register screen and saves. openIin walks the menu to the IIN screen and waits for its code lists
 * to load. devsRow finds the client's row in the contact list. Rejected input is reported through
 * toasts or dialogs, and server answers are waited for with AppRun.await.
 */
package com.rm.partner.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.rm.partner.AppRun;
import com.rm.partner.R;
import com.rm.partner.application.MFSharedPreferences;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class IinTest {
    @Before
    public void server() throws Exception {
        // Runs before each test, so every test talks to a freshly started server.
        AppRun.startServer();
    }

    /** Client menu of Dev Nair (no IIN yet; the exchange holds one for his PAN), Online Registration, IIN, Register Existing IIN. */
    private static IINActivity openIin(ContactsActivity contacts) {
        contacts.findViewById(R.id.layoutOnlineRegistration).performClick();
        contacts.findViewById(R.id.layoutIIN).performClick();
        contacts.findViewById(R.id.txtIINRegister).performClick();
        IINActivity iin = AppRun.next(contacts, IINActivity.class);
        Spinner tax = iin.findViewById(R.id.select_tax_status), holding = iin.findViewById(R.id.select_holding_nature);
        // A count above 1 means each spinner holds more than one item, so the codes have loaded.
        AppRun.await("the code lists", () -> tax.getAdapter().getCount() > 1 && holding.getAdapter().getCount() > 1);
        return iin;
    }

    /**
     * Looks only at the RecyclerView's attached child views, not at the adapter, so the client's
     * row must be on screen; if it is not, this throws.
     */
    private static View devsRow(ContactsActivity contacts) {
        RecyclerView list = contacts.findViewById(R.id.rv_contacts);
        for (int i = 0; i < list.getChildCount(); i++) {
            if ("Dev Nair".contentEquals(((TextView) list.getChildAt(i).findViewById(R.id.tv_rv_contact_name)).getText())) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("Dev Nair not in the client list");
    }

    @Test
    public void registersDevsExistingIinWithHisBankAccount() {
        ContactsActivity contacts = AppRun.clientMenu(AppRun.signIn("RM1002", "Partner@456"), "Dev Nair");
        // The IIN mark is hidden before registration; the end of the test waits for it to show.
        assertEquals(View.GONE, devsRow(contacts).findViewById(R.id.tv_contact_list_in).getVisibility());
        IINActivity iin = openIin(contacts);
        // The PAN field is filled in already when the IIN screen opens.
        assertEquals("ABCPN1009J", ((TextView) iin.findViewById(R.id.panNumber)).getText().toString());
        AppRun.choose(iin.findViewById(R.id.select_tax_status), "Individual");
        AppRun.choose(iin.findViewById(R.id.select_holding_nature), "Single");
        iin.findViewById(R.id.locateButton).performClick();

        RegisterExistingIIN register = AppRun.next(iin, RegisterExistingIIN.class);
        // The four fields are joined with single spaces so that one assertion checks them all.
        assertEquals("1000100109 Dev Nair Single Coastal Bank",
                ((TextView) register.findViewById(R.id.iinNumber_value)).getText() + " " + ((TextView) register.findViewById(R.id.investor_name)).getText()
                        + " " + ((TextView) register.findViewById(R.id.holding_nature)).getText() + " " + ((TextView) register.findViewById(R.id.bank_name)).getText());
        register.findViewById(R.id.saveButton).performClick();
        // Saving without an account number is refused with a toast.
        assertEquals("Please enter account no.", ShadowToast.getTextOfLatestToast());

        // an account number the exchange refuses: the user reads why and stays to correct it
        ((EditText) register.findViewById(R.id.accountNoEdittext)).setText("12345");
        ((EditText) register.findViewById(R.id.ifscCodeEdittext)).setText("COAB0000509");
        register.findViewById(R.id.saveButton).performClick();
        // The refusal comes as a dialog carrying the server's reason. Dismissing it leaves the
        // register screen open for a correction.
        AppRun.await("the refusal", () -> AppRun.dialog("Enter a valid bank account number") != null);
        AppRun.dialog("Enter a valid bank account number").findViewById(R.id.btn_dialog).performClick();
        assertFalse(register.isFinishing());

        ((EditText) register.findViewById(R.id.accountNoEdittext)).setText("200300400509");
        ((EditText) register.findViewById(R.id.ifscCodeEdittext)).setText("COAB0000509");
        register.findViewById(R.id.saveButton).performClick();
        // Waits for a dialog that has a tv_msg view, which tells the saved message apart from
        // other dialogs.
        AppRun.await("the saved message", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.tv_msg) != null);
        Dialog saved = ShadowDialog.getLatestDialog();
        assertTrue(((TextView) saved.findViewById(R.id.tv_msg)).getText().toString().startsWith("IIN details saved successfully."));
        saved.findViewById(R.id.btn_dialog).performClick();
        // OK on the saved message finishes the register screen.
        assertTrue(register.isFinishing());

        // the refreshed client list marks Dev as having an IIN now
        iin.onBackPressed();
        // Goes back, closes the search, and triggers the toolbar refresh action so the list is
        // fetched again; the await then polls until the mark appears.
        contacts.findViewById(R.id.imgCancel).performClick();
        ((Toolbar) contacts.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.action_refresh, 0);
        AppRun.await("Dev's IIN mark", () -> devsRow(contacts).findViewById(R.id.tv_contact_list_in).getVisibility() == View.VISIBLE);
    }

    @Test
    public void asksForTheChoicesAndAValidJointPanAndShowsWhenNoIinIsFound() throws Exception {
        IINActivity iin = openIin(AppRun.clientMenu(AppRun.signIn("RM1002", "Partner@456"), "Dev Nair"));
        // Locate with no choices made reports the missing tax status first.
        iin.findViewById(R.id.locateButton).performClick();
        assertEquals("Please select Tax Status", ShadowToast.getTextOfLatestToast());

        AppRun.choose(iin.findViewById(R.id.select_tax_status), "Individual");
        AppRun.choose(iin.findViewById(R.id.select_holding_nature), "Joint");
        iin.findViewById(R.id.locateButton).performClick();
        // Joint holding needs a second holder PAN. The lowercase form fails the format check and
        // the uppercase one passes, so the check is case-sensitive.
        assertEquals("Please enter Second Holder PAN", ShadowToast.getTextOfLatestToast());
        ((EditText) iin.findViewById(R.id.second_holder_PAN)).setText("abcpn1008h");
        iin.findViewById(R.id.locateButton).performClick();
        assertEquals("Please check PAN Number format of Second Holder", ShadowToast.getTextOfLatestToast());

        ((EditText) iin.findViewById(R.id.second_holder_PAN)).setText("ABCPN1008H");
        // an expired token is refreshed and the search sent again
        MFSharedPreferences.putObject("accessToken", "expired");
        // With a stored token of "expired", the search must still reach the server's answer, which
        // comes as an AlertDialog that says no IIN was found.
        iin.findViewById(R.id.locateButton).performClick();
        AppRun.await("the server's answer", () -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        assertEquals("No IIN found for these details",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString());
    }
}
