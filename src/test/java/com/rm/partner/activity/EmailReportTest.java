/*
 * Mails Kiran Patel's reports from the e-mail reports screen and checks the checks that stop a
 * send. Each test counts the mails the test server holds before it starts and asserts only on the
 * ones added after, in send order. page selects a tab and waits for its fragment's view; send taps
 * the mail button and dismisses the confirmation alert, optionally pausing and resuming the
 * activity in between.
 */
package com.rm.partner.activity;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.test.platform.app.InstrumentationRegistry;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.rm.partner.AppRun;
import com.rm.partner.R;
import com.rm.partner.fragment.MfGainLossFragment;
import com.rm.partner.fragment.MfHoldingFragment;
import com.rm.partner.fragment.MfTransactionFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class EmailReportTest {
    @Before
    public void server() throws Exception {
        AppRun.startServer();
    }

    /** The mails the stand-in server has kept so far. */
    private static JsonArray mails() {
        // Read afresh on each call, so counts taken earlier are not updated.
        return AppRun.standInState().getAsJsonArray("mails");
    }

    /** Kiran Patel's e-mail reports screen, opened from the client list, on the given tab. */
    private static View page(EmailReportActivity report, int tab, Class<? extends Fragment> cls) {
        ViewPager pager = report.findViewById(R.id.homeViewPager);
        // The tabs exist only once the pager has an adapter, so selecting earlier could fail.
        AppRun.await("the report tabs", () -> pager.getAdapter() != null);
        ((TabLayout) report.findViewById(R.id.tab_layout)).getTabAt(tab).select();
        // A one-element array lets the lambda hand back the view it finds.
        View[] view = new View[1];
        AppRun.await(cls.getSimpleName(), () -> {
            // Keeps the last fragment of the wanted class that has a view, and reports success
            // only once one is found.
            for (Fragment f : report.getSupportFragmentManager().getFragments()) {
                if (cls.isInstance(f) && f.getView() != null) {
                    view[0] = f.getView();
                }
            }
            return view[0] != null;
        });
        return view[0];
    }

    private static EmailReportActivity openReports() {
        ContactsActivity contacts = AppRun.clientMenu(AppRun.signIn("RM1001", "Partner@123"), "Kiran Patel");
        contacts.findViewById(R.id.txtReport).performClick();
        return AppRun.next(contacts, EmailReportActivity.class);
    }

    private static void send(View page) {
        send(page, null);
    }

    /** send, where the user leaves the screen while the report is on its way and comes back. */
    private static void send(View page, EmailReportActivity leftAndResumed) {
        // The pause and resume come between the tap and the server's answer, so the confirmation
        // must still appear after the user returns.
        page.findViewById(R.id.emailbtn).performClick();
        if (leftAndResumed != null) {
            InstrumentationRegistry.getInstrumentation().callActivityOnPause(leftAndResumed);
            InstrumentationRegistry.getInstrumentation().callActivityOnResume(leftAndResumed);
        }
        String sent = "E-mail Report sent to client's registered email id.";
        // The confirmation is found by its message, then its positive button closes it.
        AppRun.await("the report sent", () -> AppRun.dialog(sent) != null);
        ((AlertDialog) AppRun.dialog(sent)).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void mailsGainLossForAFinancialYearAndTheFamilysHoldingAmcWise() throws Exception {
        int before = mails().size();
        EmailReportActivity report = openReports();

        View gainLoss = page(report, 0, MfGainLossFragment.class);
        AppRun.choose(gainLoss.findViewById(R.id.spnselectaccount), "Kiran Patel");
        Spinner years = gainLoss.findViewById(R.id.spnselectfinancialyear);
        // Takes the third year in the spinner; its first four characters are the start year and
        // the text from index 5 the end year, so an item written 2022-2023 gives 01/04/2022 here
        // and 31-Mar-2023 in the mail.
        String year = (String) years.getAdapter().getItem(2);
        AppRun.choose(gainLoss.findViewById(R.id.spnselectfinancialyear), year);
        // Choosing a year fills the from date as 1 April of its start year.
        assertEquals("01/04/" + year.substring(0, 4), ((TextView) gainLoss.findViewById(R.id.from_date)).getText().toString());
        send(gainLoss);

        View holding = page(report, 1, MfHoldingFragment.class);
        // ALL picks the whole family, and the AMC-wise button sets the layout the mail records.
        AppRun.choose(holding.findViewById(R.id.spnselectaccount), "ALL");
        holding.findViewById(R.id.amcwisebtnlnr).performClick();
        // The holding mail is sent with the activity paused and resumed in between.
        send(holding, report);

        JsonArray mails = mails();
        // Exactly two new mails, gain/loss first and holding second, the order they were sent.
        assertEquals(before + 2, mails.size());
        JsonObject gl = mails.get(before).getAsJsonObject(), hold = mails.get(before + 1).getAsJsonObject();
        assertEquals("Gain/Loss kiran.patel@mail.example C1003 01-Apr-" + year.substring(0, 4) + " 31-Mar-" + year.substring(5),
                gl.get("report").getAsString() + " " + gl.get("to").getAsString() + " " + gl.get("account").getAsString() + " "
                        + gl.get("fromDate").getAsString() + " " + gl.get("toDate").getAsString());
        // The holding mail records account All and layout AMC.
        assertEquals("Holding All AMC", hold.get("report").getAsString() + " " + hold.get("account").getAsString() + " " + hold.get("layout").getAsString());
    }

    @Test
    public void sendsNothingWithoutAYearOrAnAccountAndTellsWhenTheMemberHasNoEmail() throws Exception {
        int before = mails().size();
        EmailReportActivity report = openReports();

        View gainLoss = page(report, 0, MfGainLossFragment.class);
        AppRun.choose(gainLoss.findViewById(R.id.spnselectaccount), "Kiran Patel");
        // With no year chosen the tap is refused at once with a toast, so no wait is needed.
        gainLoss.findViewById(R.id.emailbtn).performClick();
        assertEquals("Please select Financial Year", ShadowToast.getTextOfLatestToast());

        View holding = page(report, 1, MfHoldingFragment.class);
        // The holding tab has no account chosen yet, so this send is refused too.
        holding.findViewById(R.id.emailbtn).performClick();
        assertEquals("Please select account name", ShadowToast.getTextOfLatestToast());

        // Meera Patel has no registered e-mail id: the server refuses the mail
        View transaction = page(report, 2, MfTransactionFragment.class);
        // Meera Patel has no e-mail on record, so the server refuses the transaction report.
        AppRun.choose(transaction.findViewById(R.id.spnselectaccount), "Meera Patel");
        transaction.findViewById(R.id.emailbtn).performClick();
        AppRun.await("the refusal", () -> "Oops...Something went wrong.".equals(ShadowToast.getTextOfLatestToast()));
        // None of the three attempts left a mail on the server.
        assertEquals(before, mails().size());
    }
}
