package com.rm.partner.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.widget.AutoCompleteTextView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.rm.partner.AppRun;
import com.rm.partner.R;
import com.rm.partner.application.MFApplication;
import com.rm.partner.customview.CustomProgressDialog;
import com.rm.partner.model.response.ClientIINResponse;

import java.util.Calendar;
import java.util.List;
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
 * The purchases: from a client's Transact tab, a fresh purchase and an invest more, each
 * with two schemes in one order and one harmless mistake, submitted to the stand-in; then the
 * order in the history. Then the rules of the order list and the IIN and mandate lists the forms
 * are filled from.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = AppRun.Jobs.class, qualifiers = "h2000dp")
public class PurchaseTest {
    @Before
    public void server() throws Exception {
        AppRun.startServer();
        // As on a device, a spinner reports a new selection once, when it is laid out; by default
        // Robolectric also reports it at once from setSelection, which loads a form twice.
        System.setProperty("robolectric.useRealSpinnerSelection", "true");
    }

    @After
    public void spinners() {
        System.clearProperty("robolectric.useRealSpinnerSelection");
    }

    /** Two SIPs on a mandate; the first is edited before the order goes. */
    @Test
    public void freshPurchaseOfTwoSips() throws Exception {
        ClientDashBoard client = AppRun.transactTab("Rahul Sharma");
        client.findViewById(R.id.imgFreshPurchase).performClick();
        FreshPurchaseActivity fresh = AppRun.next(client, FreshPurchaseActivity.class);
        pick(fresh, R.id.spnIIN, "1000100101");
        AppRun.tap(fresh, R.id.sip_rbtn);
        pick(fresh, R.id.select_amc_spinner, "Meridian");
        choose(fresh, "Bluechip");
        schedule(fresh, "Monthly", 5);
        pick(fresh, R.id.spnPaymentMode, "OTM");
        pick(fresh, R.id.spnUMRN, "UMRN000000000001");
        AppRun.type(fresh, R.id.freshPurchaseAMT, "0");
        AppRun.tap(fresh, R.id.addbutton);
        assertEquals("Please enter valid amount", ShadowToast.getTextOfLatestToast());
        AppRun.type(fresh, R.id.freshPurchaseAMT, "2000");
        AppRun.add(fresh, "Scheme added successfully.");
        pick(fresh, R.id.select_amc_spinner, "Northstar");
        choose(fresh, "Flexi Cap");
        schedule(fresh, "Quarterly", 10);
        AppRun.type(fresh, R.id.freshPurchaseAMT, "3000");
        AppRun.add(fresh, "Scheme added successfully.");

        RecyclerView queued = fresh.findViewById(R.id.transRecycler);
        queued.getChildAt(0).findViewById(R.id.btn_purchase_item_edit).performClick();
        EditText amount = fresh.findViewById(R.id.freshPurchaseAMT);
        TextView start = fresh.findViewById(R.id.txtStartingDate);
        AppRun.await("the first SIP back in the form", () -> amount.getText().toString().equals("2000") && start.getText().toString().startsWith("05/"));
        AppRun.type(fresh, R.id.freshPurchaseAMT, "2500");
        AppRun.add(fresh, "Scheme updated successfully.");

        JsonObject order = submit(fresh, "SIP", "Confirmation link – Email and Message sent to Rahul Sharma");
        assertEquals(2500, AppRun.row(order, 101).get("sipAmount").getAsInt());
        assertEquals("22003", AppRun.row(order, 101).get("sipFrequencyId").getAsString());
        assertEquals(3000, AppRun.row(order, 201).get("sipAmount").getAsInt());
        assertEquals("22004", AppRun.row(order, 201).get("sipFrequencyId").getAsString());
        AppRun.inHistory(client, "Meridian Bluechip Fund - Growth|SIP Registration|Pending");
    }

    /** An additional purchase in a held scheme and a fresh scheme in another existing folio. */
    @Test
    public void investMoreInTwoExistingFolios() throws Exception {
        ClientDashBoard client = AppRun.transactTab("Rahul Sharma");
        client.findViewById(R.id.imgInvestMore).performClick();
        InvestActivity invest = AppRun.next(client, InvestActivity.class);
        pick(invest, R.id.spnIIN, "1000100101");
        AppRun.tap(invest, R.id.lumpsum_rbtn);
        AppRun.tap(invest, R.id.additional);
        pick(invest, R.id.select_amc_spinner, "Meridian");
        choose(invest, "Bluechip");
        pick(invest, R.id.spnPaymentMode, "Online");
        pick(invest, R.id.bank_name_spiner, "Sahyadri");
        AppRun.tap(invest, R.id.addbutton);
        assertEquals("Please enter an amount.", ShadowToast.getTextOfLatestToast());
        AppRun.type(invest, R.id.freshPurchaseAMT, "2000");
        AppRun.add(invest, "Scheme added successfully.");
        AppRun.tap(invest, R.id.fresh);
        pick(invest, R.id.select_amc_spinner, "NST/2001/21/Northstar");
        choose(invest, "Gold");
        AppRun.type(invest, R.id.freshPurchaseAMT, "6000");
        AppRun.add(invest, "Scheme added successfully.");

        JsonObject order = submit(invest, "Lumpsum", "Payment link – Email and Message sent to Rahul Sharma");
        assertEquals("MER/1001/11", AppRun.row(order, 101).get("folio").getAsString());
        assertEquals(2000, AppRun.row(order, 101).get("amount").getAsInt());
        assertEquals("NST/2001/21", AppRun.row(order, 202).get("folio").getAsString());
        assertEquals(6000, AppRun.row(order, 202).get("amount").getAsInt());
        AppRun.inHistory(client, "Northstar Gold Fund - Growth|Lumpsum Purchase|Pending");
    }

    /** Kiran Patel's non-AR IIN comes after his AR one: its own FATCA status and bank account are taken. */
    @Test
    public void investMoreOnANonArIinListedAfterAnArOne() throws Exception {
        ClientDashBoard client = AppRun.transactTab("Kiran Patel");
        client.findViewById(R.id.imgInvestMore).performClick();
        InvestActivity invest = AppRun.next(client, InvestActivity.class);
        pick(invest, R.id.spnIIN, "1000100103");
        AppRun.tap(invest, R.id.lumpsum_rbtn);
        AppRun.tap(invest, R.id.additional);
        pick(invest, R.id.select_amc_spinner, "Lotus");
        choose(invest, "Midcap");
        pick(invest, R.id.spnPaymentMode, "Online");
        pick(invest, R.id.bank_name_spiner, "Coastal");
        AppRun.type(invest, R.id.freshPurchaseAMT, "2000");
        AppRun.add(invest, "Scheme added successfully.");
        AppRun.tap(invest, R.id.additional);
        pick(invest, R.id.select_amc_spinner, "Northstar");
        choose(invest, "Corporate Bond");
        AppRun.type(invest, R.id.freshPurchaseAMT, "3000");
        AppRun.add(invest, "Scheme added successfully.");

        JsonObject order = submit(invest, "Lumpsum", "Payment link – Email and Message sent to Kiran Patel");
        assertEquals("LOT/3003/31", AppRun.row(order, 301).get("folio").getAsString());
    }

    /**
     * A scheme goes into the order only once chosen and within the scheme's limits for the kind of
     * purchase (a fresh lumpsum from 5000); an order holds at most ten.
     */
    @Test
    public void anOrderTakesUpToTenSchemesWithinTheirLimits() throws Exception {
        ClientDashBoard client = AppRun.transactTab("Rahul Sharma");
        client.findViewById(R.id.imgFreshPurchase).performClick();
        FreshPurchaseActivity fresh = AppRun.next(client, FreshPurchaseActivity.class);
        pick(fresh, R.id.spnIIN, "1000100101");
        AppRun.tap(fresh, R.id.lumpsum_rbtn);
        pick(fresh, R.id.select_amc_spinner, "Meridian");
        pick(fresh, R.id.spnPaymentMode, "Online");
        pick(fresh, R.id.bank_name_spiner, "Sahyadri");
        AppRun.type(fresh, R.id.freshPurchaseAMT, "5000");
        AppRun.tap(fresh, R.id.addbutton);
        assertEquals("Please select a scheme.", ShadowToast.getTextOfLatestToast());
        choose(fresh, "Bluechip");
        AppRun.type(fresh, R.id.freshPurchaseAMT, "4999");
        AppRun.tap(fresh, R.id.addbutton);
        assertEquals("The amount must be between 5000 and 99999999", ShadowToast.getTextOfLatestToast());
        for (int n = 0; n < 10; n++) {
            pick(fresh, R.id.select_amc_spinner, "Meridian");
            choose(fresh, "Bluechip");
            AppRun.type(fresh, R.id.freshPurchaseAMT, "5000");
            AppRun.add(fresh, "Scheme added successfully.");
        }
        AppRun.tap(fresh, R.id.addbutton);
        assertEquals("Maximum of 10 transactions are allowed at a time for purchase.", ShadowToast.getTextOfLatestToast());
        assertEquals(10, ((RecyclerView) fresh.findViewById(R.id.transRecycler)).getAdapter().getItemCount());
    }

    /** Both purchase screens need a client with an IIN. */
    @Test
    public void aClientWithoutIinIsToldSo() throws Exception {
        ContactsActivity contacts = AppRun.clientMenu(AppRun.signIn("RM1001", "Partner@123"), "Meera Patel");
        contacts.findViewById(R.id.txtTransactfregment).performClick();
        ClientDashBoard client = AppRun.next(contacts, ClientDashBoard.class);
        client.findViewById(R.id.imgFreshPurchase).performClick();
        assertEquals("This client has no IIN yet. Fresh Purchase needs a registered IIN.", popup());
        client.findViewById(R.id.imgInvestMore).performClick();
        assertEquals("This client has no IIN yet. Invest More needs a registered IIN.", popup());
        assertNull(shadowOf(client).getNextStartedActivity());
    }

    /** An IIN whose FATCA declaration is pending is refused, and the choice goes back. */
    @Test
    public void anIinWithoutFatcaIsRefused() throws Exception {
        ClientDashBoard client = AppRun.transactTab(AppRun.signIn("RM1002", "Partner@456"), "Arjun Nair");
        client.findViewById(R.id.imgFreshPurchase).performClick();
        FreshPurchaseActivity fresh = AppRun.next(client, FreshPurchaseActivity.class);
        pick(fresh, R.id.spnIIN, "1000100105");
        assertEquals("FATCA declaration is pending for this IIN. Ask the client to complete FATCA before transacting.", popup());
        AppRun.await("the IIN choice undone", () -> ((Spinner) fresh.findViewById(R.id.spnIIN)).getSelectedItemPosition() == 0);
    }

    /**
     * The IIN lists start with "Select IIN No." (the non-AR one holds only IINs with isNonAr 0);
     * a mandate list starts with "--Click Here--", so spinner position p is mandate p-1 for SIP,
     * while the lumpsum list leaves out mandates without a UMRN and umrnPosition maps it back. No
     * mandate with a UMRN gives an empty lumpsum list, which the screens show as "data not found".
     */
    @Test
    public void iinAndMandateListsLineUpWithTheSpinners() {
        MFApplication app = MFApplication.getInstance();
        ClientIINResponse before = app.getClientIINResponse();
        app.setClientIINResponse(new Gson().fromJson("{'responseObject': {'iinData': ["
                + "{'iin': 'A', 'isNonAr': 1, 'achMandateData': [{'umrnNo': 'UA', 'uniqueRefNo': 'RA'}]},"
                + "{'iin': 'B', 'isNonAr': 0, 'achMandateData': [{'umrnNo': '0', 'uniqueRefNo': 'R1'},"
                + " {'umrnNo': 'U2', 'uniqueRefNo': 'R2'}, {'umrnNo': 'U3', 'uniqueRefNo': 'R3'}]},"
                + "{'iin': 'C', 'isNonAr': 0, 'achMandateData': [{'umrnNo': '0', 'uniqueRefNo': 'R4'}]}]}}", ClientIINResponse.class));
        assertEquals(List.of("Select IIN No.", "A", "B", "C"), app.getIINList());
        assertEquals(List.of("Select IIN No.", "B", "C"), app.getIINListNonAR());

        List<String> sip = List.of("--Click Here--", "R1", "U2", "U3");
        List<String> lumpsum = List.of("--Click Here--", "U2", "U3");
        assertEquals(sip, app.getUMRNList(1));
        assertEquals(lumpsum, app.getUMRNListLumpsum(1));
        assertEquals(List.of("1", "2"), MFApplication.umrnPosition);
        assertEquals(sip, app.getUMRNListNonAR(0));
        assertEquals(lumpsum, app.getUMRNListLumpsumNonAR(0));
        assertEquals(List.of("1", "2"), MFApplication.umrnPosition);

        assertEquals(List.of("--Click Here--", "R4"), app.getUMRNList(2));
        assertEquals(List.of(), app.getUMRNListLumpsum(2));
        assertEquals(List.of(), app.getUMRNListLumpsumNonAR(1));
        app.setClientIINResponse(before);
    }

    // ---- the user's steps

    /** Picks the spinner item that contains the text, then waits for what it loads. */
    private static void pick(Activity a, int spinner, String item) {
        Spinner s = a.findViewById(spinner);
        AppRun.await(item + " to pick", () -> {
            for (int i = 0; i < s.getCount(); i++) {
                if (String.valueOf(s.getItemAtPosition(i)).contains(item)) {
                    s.setSelection(i);
                    return true;
                }
            }
            return false;
        });
        AppRun.await("what the pick loads", () -> s.getSelectedItem().toString().contains(item)
                && !(ShadowDialog.getLatestDialog() instanceof CustomProgressDialog && ShadowDialog.getLatestDialog().isShowing()));
    }

    /** Opens the scheme suggestions and taps the one that contains the text. */
    private static void choose(Activity a, String scheme) {
        AutoCompleteTextView box = a.findViewById(R.id.select_scheme_spinner);
        int[] at = {-1};
        AppRun.await(scheme + " offered", () -> {
            for (int i = 0; box.getAdapter() != null && i < box.getAdapter().getCount(); i++) {
                if (String.valueOf(box.getAdapter().getItem(i)).contains(scheme)) {
                    at[0] = i;
                    return true;
                }
            }
            return false;
        });
        box.showDropDown();
        AppRun.await("the suggestions", box::isPopupShowing);
        box.setListSelection(at[0]);
        box.performCompletion();
        AppRun.await("the choice", () -> box.getText().toString().contains(scheme));
    }

    /** Frequency, debit day, and that day of the month after next as start date. */
    private static void schedule(Activity a, String frequency, int day) {
        pick(a, R.id.spnInvestFrequence, frequency);
        pick(a, R.id.spinnerDebitDay, String.format("%02d", day));
        a.findViewById(R.id.linearStartDate).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        Calendar start = Calendar.getInstance();
        start.add(Calendar.MONTH, 2);
        picker.updateDate(start.get(Calendar.YEAR), start.get(Calendar.MONTH), day);
        picker.getButton(DatePickerDialog.BUTTON_POSITIVE).performClick();
        AppRun.await("the start date", () -> true);
    }

    /**
     * Accepts the terms, submits, confirms; returns the two-scheme order the stand-in recorded
     * under the reference number the confirmation shows, after its OK closed the screen.
     */
    private static JsonObject submit(Activity a, String kind, String message) throws Exception {
        ((CheckBox) a.findViewById(R.id.chk_box_accept)).setChecked(true);
        AppRun.tap(a, R.id.btn_purchase);
        Dialog question = ShadowDialog.getLatestDialog();
        ((AlertDialog) question).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppRun.await("the confirmation", () -> ShadowDialog.getLatestDialog() != question
                && ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        AlertDialog done = (AlertDialog) ShadowDialog.getLatestDialog();
        String shown = ((TextView) done.findViewById(android.R.id.message)).getText().toString();
        Matcher ref = Pattern.compile(Pattern.quote(message) + "\\n\\nReference No\\. : (\\d+)").matcher(shown);
        assertTrue(shown, ref.find());
        done.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertTrue(a.isFinishing());
        return AppRun.order(ref.group(1), kind);
    }

    /** The message of the dialog on screen, which is then closed with its OK. */
    private static String popup() {
        AppRun.await("the dialog", () -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
        String message = ((TextView) d.findViewById(android.R.id.message)).getText().toString();
        d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppRun.await("the dialog to close", () -> !d.isShowing());
        return message;
    }
}
