/*
 * Drives the client list in Robolectric after signing in as RM1001. One test follows a client's
 * profile, the online IIN link, the offline forms mail and the search filter; the other checks
 * that offline registration for a client with no e-mail gets a toast and no confirmation alert.
 * Each step works on the activity the previous one reached, so the clicks must stay in this order.
 */
package com.rm.partner.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.rm.partner.AppRun;
import com.rm.partner.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ClientListTest {
    /**
     * Runs before each test, so every test signs in afresh against a started server.
     */
    @Before
    public void server() throws Exception {
        AppRun.startServer();
    }

    @Test
    public void findsClientsByNameOrPanAndOpensAClientsProfileAndRegistrations() {
        ContactsActivity contacts = AppRun.clientMenu(AppRun.signIn("RM1001", "Partner@123"), "Kiran Patel");
        contacts.findViewById(R.id.viewProfile).performClick();
        ClientProfile profile = AppRun.next(contacts, ClientProfile.class);
        // The profile fills in after the activity opens, so the test waits for the PAN before
        // asserting the other fields at once.
        AppRun.await("the profile", () -> AppRun.texts(profile).contains("ABCPP1003C"));
        assertTrue(AppRun.texts(profile).containsAll(Arrays.asList("Kiran Patel", "C1003", "9811100003", "kiran.patel@mail.example")));

        // The online registration section and then its IIN entry are opened before Create is
        // tapped.
        contacts.findViewById(R.id.layoutOnlineRegistration).performClick();
        contacts.findViewById(R.id.layoutIIN).performClick();
        contacts.findViewById(R.id.txtIINCreate).performClick();
        // Peeking leaves the intent queued, so the next line can still take it.
        AppRun.await("the portal page", () -> shadowOf(contacts).peekNextStartedActivity() != null);
        Intent portal = shadowOf(contacts).getNextStartedActivity();
        assertEquals(OnlineRegisteration.class.getName(), portal.getComponent().getClassName());
        assertEquals("Create New IIN", portal.getStringExtra("toolbarScreen"));
        // The address must be https and end in a query of token, merchantId 11001 and accessToken,
        // each token a run of word characters.
        assertTrue(portal.getStringExtra("URL").matches("https://.*\\?token=\\w+&merchantId=11001&accessToken=\\w+"));

        contacts.findViewById(R.id.txtOfflineRegisteration).performClick();
        OfflineRegistrationActiviity offline = AppRun.next(contacts, OfflineRegistrationActiviity.class);
        offline.findViewById(R.id.sendMailButton).performClick();
        // Both the type and isShowing are checked, so a dialog of another kind, or one already
        // closed, does not count as the confirmation.
        AppRun.await("the forms mailed", () -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        assertEquals(offline.getString(R.string.offline_registration_sent), AppRun.message(ShadowDialog.getLatestDialog()));

        contacts.findViewById(R.id.imgCancel).performClick();
        RecyclerView list = contacts.findViewById(R.id.rv_contacts);
        // Passing false filters as typed without submitting. Lower-case "patel" still finds both
        // Patels, so matching ignores case.
        contacts.searchView.setQuery("patel", false);
        assertEquals(Arrays.asList("Kiran Patel", "Meera Patel"), names(list));
        // A lower-case PAN finds Priya Sharma, so the filter matches PANs as well as names.
        contacts.searchView.setQuery("abcps1002b", false);
        assertEquals(Arrays.asList("Priya Sharma"), names(list));
        // No client matches, so the list is empty and the empty view shows; clearing the query
        // brings back all four and hides it again.
        contacts.searchView.setQuery("Kapoor", false);
        assertEquals(0, names(list).size());
        assertEquals(View.VISIBLE, contacts.tvEmptyView.getVisibility());
        contacts.searchView.setQuery("", false);
        assertEquals(4, names(list).size());
        assertEquals(View.GONE, contacts.tvEmptyView.getVisibility());
    }

    @Test
    public void offlineRegistrationIsRefusedForAClientWithoutEmail() {
        ContactsActivity contacts = AppRun.clientMenu(AppRun.signIn("RM1001", "Partner@123"), "Meera Patel");
        contacts.findViewById(R.id.txtOfflineRegisteration).performClick();
        OfflineRegistrationActiviity offline = AppRun.next(contacts, OfflineRegistrationActiviity.class);
        // The toast count is taken before the click, so the wait only passes on a new toast.
        int toasts = ShadowToast.shownToastCount();
        offline.findViewById(R.id.sendMailButton).performClick();
        AppRun.await("the refusal", () -> ShadowToast.shownToastCount() > toasts);
        assertEquals(offline.getString(R.string.msg_reaload_dashboard), ShadowToast.getTextOfLatestToast());
        Dialog latest = ShadowDialog.getLatestDialog();
        // Passes when no dialog was shown at all, since null is not an AlertDialog.
        assertFalse(latest instanceof AlertDialog && latest.isShowing());
    }

    /**
     * Measures and lays out the list at 800 by 4000 px so that view holders exist for its
     * positions; every item must fit in that height, or findViewHolderForAdapterPosition returns
     * null for the ones that don't.
     */
    private static List<String> names(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 800, 4000);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            out.add(((TextView) list.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.tv_rv_contact_name)).getText().toString());
        }
        return out;
    }
}
