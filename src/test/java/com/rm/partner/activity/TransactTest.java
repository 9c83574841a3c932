/*
 * Runs the redeem, switch, STP and SWP screens end to end under Robolectric from a client's
 * Transact tab. Each flow queues two schemes, submits, and reads back the order the server
 * recorded under the reference number the confirmation shows. Further tests cover the holding
 * checks, a refusal from the server and a resubmission after an expired token. The helpers act as
 * the user: pick and choose select spinner items and scheme suggestions, schedule fills frequency,
 * debit day and start date, send confirms and returns the answer, and submit turns that answer
 * into the recorded order through AppRun.order. Each test sets the real-spinner-selection property
 * before it runs; afterwards the property is cleared and BaseActivity's static token refresh timer
 * is shut down.
 */
package com.rm.partner.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.AutoCompleteTextView;
import android.widget.CheckBox;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.rm.partner.AppRun;
import com.rm.partner.R;
import com.rm.partner.application.MFSharedPreferences;
import com.rm.partner.customview.CustomProgressDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The outgoing transactions: from a client's Transact tab, redeem, switch, STP and SWP, each
 * with two schemes and one harmless mistake, submitted to the stand-in; then the order in the
 * history. Then the rules and error paths they rest on: the checks against the holding, a refusal
 * by the server, an expired token.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class TransactTest {
    @Before
    public void server() throws Exception {
        AppRun.startServer();
        // As on a device, a spinner reports a selection once, when it lays out again (by default
        // Robolectric also reports it at once, which runs the screens' AMC reload twice).
        System.setProperty("robolectric.useRealSpinnerSelection", "true");
    }

    /**
     * Clearing the property gives later test classes Robolectric's default spinner behaviour
     * again.
     */
    @After
    public void spinners() {
        System.clearProperty("robolectric.useRealSpinnerSelection");
        // The refresh timer is static, so without this a timer started here would keep running
        // into the next test.
        stopRefreshTimer();
    }

    @Test
    public void redeemsByAmountAndAllUnits() throws Exception {
        ClientDashBoard client = AppRun.transactTab("Rahul Sharma");
        client.findViewById(R.id.imgRedeem).performClick();
        RedeemActivity redeem = AppRun.next(client, RedeemActivity.class);
        pick(redeem, R.id.spnIIN, "1000100101");
        pick(redeem, R.id.spnAMC, "Meridian");
        choose(redeem, R.id.spnSCHEME, "Bluechip");
        pick(redeem, R.id.bankAcount, "Sahyadri");
        // switch_btn moves entry from amount to units.
        AppRun.tap(redeem, R.id.switch_btn);
        AppRun.type(redeem, R.id.redeemunitvalue, "1000");
        // 1000 units exceed the folio's units, so the entry is refused with a popup as it is
        // typed.
        assertEquals("Units should be less than or equal to total folio units.", popup());
        // The refused value is cleared from the field.
        assertEquals("", text(redeem, R.id.redeemunitvalue));
        AppRun.tap(redeem, R.id.switch_btn);
        AppRun.type(redeem, R.id.amount_redeem, "5000");
        AppRun.add(redeem, "Scheme added successfully.");
        pick(redeem, R.id.spnAMC, "Northstar");
        choose(redeem, R.id.spnSCHEME, "Gold");
        // Units mode again; the all-units box queues the whole holding without a typed number.
        AppRun.tap(redeem, R.id.switch_btn);
        AppRun.tap(redeem, R.id.chk_box_units);
        AppRun.add(redeem, "Scheme added successfully.");

        JsonObject order = submit(redeem, "Redemption");
        assertEquals(5000, AppRun.row(order, 101).get("amount").getAsInt());
        // An all-units row is sent with isAllUnits 1 and the holding's full units, 1543.2099,
        // compared to within 0.001.
        assertEquals(1, AppRun.row(order, 202).get("isAllUnits").getAsInt());
        assertEquals(1543.2099, AppRun.row(order, 202).get("noOfUnitsOrAmount").getAsDouble(), 0.001);
        AppRun.inHistory(client, "Northstar Gold Fund - Growth|Redemption|Pending");
    }

    @Test
    public void switchesIntoAHeldAndANewScheme() throws Exception {
        ClientDashBoard client = AppRun.transactTab("Priya Sharma");
        client.findViewById(R.id.imgSwitch).performClick();
        SwitchActivity switching = AppRun.next(client, SwitchActivity.class);
        pick(switching, R.id.spnIIN, "1000100102");
        pick(switching, R.id.spnAMC, "Meridian");
        choose(switching, R.id.spnSCHEME, "Short Term");
        AppRun.type(switching, R.id.switchamountvalue, "2000");
        switching.findViewById(R.id.addbutton).performClick();
        // The amount alone is not enough: the entry is refused with a toast until a switch-in
        // scheme is chosen.
        assertEquals("Please select Scheme for Switch In", ShadowToast.getTextOfLatestToast());
        choose(switching, R.id.spnSCHEMEIN, "Bluechip");
        AppRun.add(switching, "Scheme added successfully.");
        pick(switching, R.id.spnAMC, "Meridian");
        choose(switching, R.id.spnSCHEME, "Bluechip");
        AppRun.tap(switching, R.id.switch_btn);
        AppRun.type(switching, R.id.switchunitvalue, "10");
        // The second entry takes its switch-in scheme from the switchin_scheme list.
        AppRun.tap(switching, R.id.switchin_scheme);
        choose(switching, R.id.spnSCHEMEIN, "Liquid");
        AppRun.add(switching, "Scheme added successfully.");

        // The supplier makes send pause and resume the screen once switchResponseCall is set, so
        // the answer must still arrive after the user leaves and comes back.
        JsonObject order = submit(switching, "Switch", () -> switching.switchResponseCall != null);
        // Rows are looked up by switch-out product: 102 went into 101 by amount, and 101 went into
        // 103 by 10 units.
        assertEquals(101, AppRun.row(order, 102).get("targetProductId").getAsInt());
        assertEquals(2000, AppRun.row(order, 102).get("amount").getAsInt());
        assertEquals(103, AppRun.row(order, 101).get("targetProductId").getAsInt());
        assertEquals(10, AppRun.row(order, 101).get("noOfUnitsOrAmount").getAsDouble(), 0);
        AppRun.inHistory(client, "Meridian Bluechip Fund - Growth to Meridian Liquid Fund - Growth|Switch|Pending");
    }

    /** STP out only from schemes marked 1 or 3, STP in only into schemes marked 2 or 3. */
    @Test
    public void transfersSystematicallyIntoTheSchemesThatTakeStp() throws Exception {
        ClientDashBoard client = AppRun.transactTab("Rahul Sharma");
        client.findViewById(R.id.imgSTP).performClick();
        STPActivity stp = AppRun.next(client, STPActivity.class);
        pick(stp, R.id.spnIIN, "1000100101");
        pick(stp, R.id.spnAMC, "Meridian");
        AppRun.await("the STP out schemes", () -> offered(stp, R.id.spnSCHEME).size() > 0);
        // Only one scheme of this AMC takes STP out, and it is offered as folio/scheme name.
        assertEquals(List.of("MER/1001/11/Meridian Liquid Fund - Growth"), offered(stp, R.id.spnSCHEME));
        choose(stp, R.id.spnSCHEME, "Liquid");
        schedule(stp, "Monthly", 10);
        AppRun.type(stp, R.id.stpamountvalue, "0");
        stp.findViewById(R.id.addbutton).performClick();
        // An amount of 0 is refused with a toast.
        assertEquals("Please enter a valid amount.", ShadowToast.getTextOfLatestToast());
        AppRun.type(stp, R.id.stpamountvalue, "2000");
        // Bluechip is the only switch-in scheme offered for this entry.
        assertEquals(List.of("Meridian Bluechip Fund - Growth"), offered(stp, R.id.spnSCHEMEIN));
        choose(stp, R.id.spnSCHEMEIN, "Bluechip");
        AppRun.add(stp, "Scheme added successfully.");
        pick(stp, R.id.spnAMC, "Meridian");
        choose(stp, R.id.spnSCHEME, "Liquid");
        schedule(stp, "Quarterly", 20);
        AppRun.type(stp, R.id.stpamountvalue, "3000");
        AppRun.tap(stp, R.id.switchin_scheme);
        // The scheme being transferred from is never offered as the one to transfer into.
        assertFalse(String.join(",", offered(stp, R.id.spnSCHEMEIN)).contains("Liquid"));
        choose(stp, R.id.spnSCHEMEIN, "Short Term");
        AppRun.add(stp, "Scheme added successfully.");

        JsonObject order = submit(stp, "STP");
        // Rows are read in array order, which here is the order the entries were queued.
        List<JsonObject> rows = rows(order);
        assertEquals(101, rows.get(0).get("targetProductId").getAsInt());
        // Monthly is sent as frequency id 22003 and Quarterly as 22004.
        assertEquals("22003", rows.get(0).get("sipFrequencyId").getAsString());
        assertEquals(102, rows.get(1).get("targetProductId").getAsInt());
        assertEquals("22004", rows.get(1).get("sipFrequencyId").getAsString());
        AppRun.inHistory(client, "Meridian Liquid Fund - Growth to Meridian Short Term Debt Fund - Growth|STP|Pending");
    }

    @Test
    public void withdrawsSystematicallyFromTwoSchemes() throws Exception {
        ClientDashBoard client = AppRun.transactTab("Kiran Patel");
        client.findViewById(R.id.imgSWP).performClick();
        SWPActivity swp = AppRun.next(client, SWPActivity.class);
        pick(swp, R.id.spnIIN, "1000100103");
        // Add is tapped before any AMC or scheme is chosen.
        swp.findViewById(R.id.addbutton).performClick();
        pick(swp, R.id.spnAMC, "Lotus");
        choose(swp, R.id.spnSCHEME, "Midcap");
        pick(swp, R.id.bankAcount, "Coastal");
        // Picking the bank raises a popup about the bank account, which is closed before
        // scheduling.
        assertTrue(popup().contains("bank account"));
        schedule(swp, "Monthly", 10);
        AppRun.type(swp, R.id.amount_redeem, "500");
        swp.findViewById(R.id.addbutton).performClick();
        // 500 is outside the SWP range, 1000 to 9999999.
        assertEquals("The amount must be between 1000 and 9999999", ShadowToast.getTextOfLatestToast());
        AppRun.type(swp, R.id.amount_redeem, "1500");
        AppRun.add(swp, "Scheme added successfully.");
        pick(swp, R.id.spnAMC, "Northstar");
        choose(swp, R.id.spnSCHEME, "Corporate Bond");
        schedule(swp, "Quarterly", 1);
        AppRun.type(swp, R.id.amount_redeem, "2000");
        AppRun.add(swp, "Scheme added successfully.");

        JsonObject order = submit(swp, "SWP");
        assertEquals(1500, AppRun.row(order, 301).get("amount").getAsInt());
        assertEquals("22004", AppRun.row(order, 203).get("sipFrequencyId").getAsString());
        AppRun.inHistory(client, "Northstar Corporate Bond Fund - Growth|SWP|Pending");
    }

    /**
     * Kiran Patel's non-AR IIN comes after his AR one, whose FATCA declaration is pending: redeem,
     * switch and STP check the IIN picked, and redeem offers its bank accounts.
     */
    @Test
    public void theScreensTakeTheNonArIinPicked() throws Exception {
        ClientDashBoard client = AppRun.transactTab("Kiran Patel");
        int[] icons = {R.id.imgRedeem, R.id.imgSwitch, R.id.imgSTP};
        List<Class<? extends Activity>> screens = List.of(RedeemActivity.class, SwitchActivity.class, STPActivity.class);
        for (int i = 0; i < icons.length; i++) {
            client.findViewById(icons[i]).performClick();
            Activity screen = AppRun.next(client, screens.get(i));
            pick(screen, R.id.spnIIN, "1000100103");
            // The FATCA state pending on the client's AR IIN must not be applied to the non-AR IIN
            // picked.
            assertNull(AppRun.dialog("FATCA"));
            if (screen instanceof RedeemActivity) {
                pick(screen, R.id.bankAcount, "Coastal");
            }
            // Finishing the screen returns to the dashboard, whose next icon starts the next
            // screen.
            screen.finish();
        }
    }

    /**
     * An entry may not take more than the holding is worth: an amount above the current value is
     * cleared as it is typed, and once all units of a holding are queued a further entry on it is
     * refused, while another holding of the same folio still takes one.
     */
    @Test
    public void queuedEntriesStayWithinTheHolding() throws Exception {
        ClientDashBoard client = AppRun.transactTab("Rahul Sharma");
        client.findViewById(R.id.imgRedeem).performClick();
        RedeemActivity redeem = AppRun.next(client, RedeemActivity.class);
        pick(redeem, R.id.spnIIN, "1000100101");
        pick(redeem, R.id.spnAMC, "Meridian");
        choose(redeem, R.id.spnSCHEME, "Bluechip");
        pick(redeem, R.id.bankAcount, "Sahyadri");
        AppRun.type(redeem, R.id.amount_redeem, "30000");
        // 30000 exceeds the folio's current value, so the amount is refused as it is typed and
        // cleared.
        assertEquals("The amount cannot be more than the current value of the folio.", popup());
        assertEquals("", text(redeem, R.id.amount_redeem));
        AppRun.tap(redeem, R.id.switch_btn);
        AppRun.tap(redeem, R.id.chk_box_units);
        // This queues all units of the holding.
        AppRun.add(redeem, "Scheme added successfully.");
        pick(redeem, R.id.spnAMC, "Meridian");
        choose(redeem, R.id.spnSCHEME, "Bluechip");
        AppRun.type(redeem, R.id.amount_redeem, "1000");
        redeem.findViewById(R.id.addbutton).performClick();
        // With all units of this holding already queued, even 1000 more on it is refused.
        assertEquals("The amount cannot be more than the current value of the folio.", popup());
        choose(redeem, R.id.spnSCHEME, "Liquid");
        AppRun.type(redeem, R.id.amount_redeem, "1000");
        // A different scheme in the same folio still takes an entry, so the queue holds two.
        AppRun.add(redeem, "Scheme added successfully.");
        assertEquals(2, ((RecyclerView) redeem.findViewById(R.id.transRecycler)).getAdapter().getItemCount());
    }

    /**
     * A folio typed on the Non-AR tab that the client does not hold: the stand-in refuses, the
     * user reads why and keeps the order.
     */
    @Test
    public void showsWhyAnOrderIsRefused() throws Exception {
        ClientDashBoard client = AppRun.transactTab("Priya Sharma");
        client.findViewById(R.id.imgRedeem).performClick();
        RedeemActivity redeem = AppRun.next(client, RedeemActivity.class);
        pick(redeem, R.id.spnIIN, "1000100102");
        // The Non-AR tab lets a folio be typed instead of chosen from the client's holdings.
        redeem.findViewById(R.id.nonar).performClick();
        pick(redeem, R.id.spnAMC, "Lotus");
        AppRun.type(redeem, R.id.folio_editText, "LOT/9999/99");
        choose(redeem, R.id.spnSCHEME, "Midcap");
        pick(redeem, R.id.bankAcount, "Coastal");
        AppRun.type(redeem, R.id.amount_redeem, "1000");
        AppRun.add(redeem, "Scheme added successfully.");
        // The server's refusal text is what the user reads.
        assertEquals("Folio LOT/9999/99 not found for the client", send(redeem));
        // A refused order leaves the screen open with its one queued entry kept.
        assertFalse(redeem.isFinishing());
        assertEquals(1, ((RecyclerView) redeem.findViewById(R.id.transRecycler)).getAdapter().getItemCount());
    }

    /**
     * A submission that meets an expired token is sent again after the refresh, once: the
     * refreshes the timer makes later (every 600 s) must not send it again.
     */
    @Test
    public void anOrderMeetingAnExpiredTokenIsSentOnce() throws Exception {
        // Stopped at the start so that no timer left running can refresh the token during this
        // test.
        stopRefreshTimer();
        ClientDashBoard client = AppRun.transactTab("Rahul Sharma");
        client.findViewById(R.id.imgRedeem).performClick();
        RedeemActivity redeem = AppRun.next(client, RedeemActivity.class);
        pick(redeem, R.id.spnIIN, "1000100101");
        pick(redeem, R.id.spnAMC, "Meridian");
        choose(redeem, R.id.spnSCHEME, "Bluechip");
        pick(redeem, R.id.bankAcount, "Sahyadri");
        AppRun.type(redeem, R.id.amount_redeem, "1000");
        AppRun.add(redeem, "Scheme added successfully.");
        pick(redeem, R.id.spnAMC, "Meridian");
        choose(redeem, R.id.spnSCHEME, "Liquid");
        AppRun.type(redeem, R.id.amount_redeem, "1000");
        AppRun.add(redeem, "Scheme added successfully.");
        // The submission below meets this stored expired token, so the order is sent again after
        // the refresh.
        MFSharedPreferences.putObject("accessToken", "expired");
        int ref = submit(redeem, "Redemption").get("ref").getAsInt();

        // what the timer the refresh started does every 600 s, on the screen that started it
        String token = getToken();
        // Calling the refresh directly does what the timer would do 600 s later, without waiting
        // for it.
        redeem.apiCallRefreshToken();
        AppRun.await("the next timed refresh", () -> !token.equals(getToken()));
        // A further two seconds of wall time give a resend started by the refresh time to reach
        // the server.
        long until = System.currentTimeMillis() + 2000;
        AppRun.await("a while", () -> System.currentTimeMillis() > until);
        for (JsonElement e : AppRun.standInState().getAsJsonArray("orders")) {
            // A resend would be recorded with a higher reference: if the order got 7, any order
            // numbered 8 or above fails the test.
            assertFalse(e.getAsJsonObject().get("ref").getAsInt() > ref);
        }
    }

    /** The app's token refresh timer is static; a new process starts without one. */
    private static void stopRefreshTimer() {
        // Null when no refresh has started a timer; shutdownNow also cancels its queued runs.
        if (BaseActivity.scheduler != null) {
            BaseActivity.scheduler.shutdownNow();
        }
    }

    private static String getToken() {
        try {
            return (String) MFSharedPreferences.getObject("accessToken");
        } catch (Exception e) {
            // getObject declares a checked exception; wrapping it lets this be called inside await
            // lambdas.
            throw new AssertionError(e);
        }
    }

    // ---- the user's steps

    private static void pick(Activity a, int spinner, String item) {
        Spinner s = a.findViewById(spinner);
        AppRun.await(item + " to pick", () -> {
            // Selects the first item whose text contains the given text.
            for (int i = 0; i < s.getCount(); i++) {
                if (String.valueOf(s.getItemAtPosition(i)).contains(item)) {
                    s.setSelection(i);
                    return true;
                }
            }
            return false;
        });
        // With real spinner selection, the listener fires only once the spinner lays out again,
        // which this 200 ms of looper time lets happen.
        pause(200);
        // Then waits until no progress dialog is the latest one showing, that is, until what the
        // pick loads has arrived.
        AppRun.await("what the pick loads", () -> !(ShadowDialog.getLatestDialog() instanceof CustomProgressDialog)
                || !ShadowDialog.getLatestDialog().isShowing());
    }

    /** Lets the time pass (layout, delayed steps of the screens). */
    private static void pause(long millis) {
        // Advances the paused main looper's clock by the given time and runs the tasks that fall
        // due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private static List<String> offered(Activity a, int box) {
        Adapter adapter = ((AutoCompleteTextView) a.findViewById(box)).getAdapter();
        List<String> out = new ArrayList<>();
        // Gives an empty list while the box has no adapter yet.
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            out.add(String.valueOf(adapter.getItem(i)));
        }
        return out;
    }

    /** Taps the suggestion of the scheme box that contains the text: its text goes in, then the item listener runs. */
    private static void choose(Activity a, int box, String scheme) {
        AutoCompleteTextView view = a.findViewById(box);
        // Waits until the suggestions include the scheme, since they load after the AMC pick.
        AppRun.await(scheme + " offered", () -> offered(a, box).stream().anyMatch(s -> s.contains(scheme)));
        List<String> items = offered(a, box);
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).contains(scheme)) {
                // false keeps setText from filtering, so the suggestion list and its positions
                // stay as read.
                view.setText(items.get(i), false);
                // The listener is called directly with position and id both i and a null parent;
                // it must find its item from the position.
                view.getOnItemClickListener().onItemClick(null, view, i, i);
                AppRun.await("the choice", () -> true);
                return;
            }
        }
    }

    private static String text(Activity a, int field) {
        return ((TextView) a.findViewById(field)).getText().toString();
    }

    /** Frequency, debit day, and the first such day at least a week ahead as start date. */
    private static void schedule(Activity a, String frequency, int day) {
        pick(a, R.id.spnInvestFrequence, frequency);
        pick(a, R.id.spinnerDebitDay, String.format("%02d", day));
        a.findViewById(R.id.linearStartDate).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        Calendar start = Calendar.getInstance();
        // Starts 8 days ahead and steps a day at a time to the debit day. For example, from the
        // 25th with day 10, it reaches the 3rd of next month and then stops on the 10th.
        start.add(Calendar.DAY_OF_MONTH, 8);
        while (start.get(Calendar.DAY_OF_MONTH) != day) {
            start.add(Calendar.DAY_OF_MONTH, 1);
        }
        // The date found is set and confirmed as if the user chose it.
        picker.updateDate(start.get(Calendar.YEAR), start.get(Calendar.MONTH), day);
        picker.getButton(DatePickerDialog.BUTTON_POSITIVE).performClick();
        AppRun.await("the start date", () -> true);
    }

    /** The message of the dialog on screen, which is then closed with its OK. */
    private static String popup() {
        // Assumes the latest dialog is an AlertDialog that is showing; a cast or assertion failure
        // shows otherwise.
        AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        String message = ((TextView) d.findViewById(android.R.id.message)).getText().toString();
        d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppRun.await("the dialog to close", () -> true);
        return message;
    }

    /** Accepts the terms, submits, says yes; returns the answer shown (its dialog closed with OK). */
    private static String send(Activity a) {
        return send(a, null);
    }

    /** send, where the user leaves the app once the order is on its way (sent), and comes back. */
    private static String send(Activity a, BooleanSupplier sent) {
        ((CheckBox) a.findViewById(R.id.chk_box_accept)).setChecked(true);
        // The Submit button is found by its text anywhere in the window rather than by an id.
        find(a.getWindow().getDecorView(), "Submit").performClick();
        AppRun.await("the question", () -> true);
        Dialog question = ShadowDialog.getLatestDialog();
        ((AlertDialog) question).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        if (sent != null) {
            // one main-thread task at a time, so that the answer is not taken in before the user leaves
            long end = System.currentTimeMillis() + 15000;
            // Runs main-thread tasks one at a time until the request is under way or 15 s of wall
            // time pass, so the answer cannot be handled before the screen is paused.
            while (!sent.getAsBoolean() && System.currentTimeMillis() < end) {
                if (!shadowOf(Looper.getMainLooper()).isIdle()) {
                    shadowOf(Looper.getMainLooper()).runOneTask();
                }
            }
            // A pause then resume stands for the user leaving the app and coming back while the
            // order is in flight.
            InstrumentationRegistry.getInstrumentation().callActivityOnPause(a);
            InstrumentationRegistry.getInstrumentation().callActivityOnResume(a);
        }
        // The answer is a new AlertDialog, not the question that was just confirmed.
        AppRun.await("the answer", () -> ShadowDialog.getLatestDialog() != question
                && ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        return popup();
    }

    /**
     * Submits (send); returns the order the stand-in recorded under the reference number the
     * confirmation shows, after the confirmation's OK closed the screen.
     */
    private static JsonObject submit(Activity a, String kind) throws Exception {
        return submit(a, kind, null);
    }

    private static JsonObject submit(Activity a, String kind, BooleanSupplier sent) throws Exception {
        String shown = send(a, sent);
        // Any "sent to" message followed by a blank line and the reference number matches; the
        // digits are captured.
        Matcher ref = Pattern.compile("sent to .+\\n\\nReference No\\. : (\\d+)").matcher(shown);
        assertTrue(shown, ref.find());
        // The OK on a successful confirmation closes the screen.
        assertTrue(a.isFinishing());
        return AppRun.order(ref.group(1), kind);
    }

    private static List<JsonObject> rows(JsonObject order) {
        List<JsonObject> out = new ArrayList<>();
        order.getAsJsonArray("rows").forEach(r -> out.add(r.getAsJsonObject()));
        return out;
    }

    /**
     * Depth-first search of the view tree for a TextView whose text equals the given text; the
     * first match in child order is returned, or null.
     */
    private static View find(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
            return v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = find(((ViewGroup) v).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
