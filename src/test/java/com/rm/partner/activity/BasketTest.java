/*
 * Drives the client Basket flow end to end under Robolectric. Each test signs in through AppRun,
 * opens a client's Basket tab, and walks from the basket grid through the highlights and chart
 * screens to the transact form. It then checks the toasts, dialogs and Order Summary rows that
 * result. The private helpers chain in a fixed order (basketTab, open, fill, submit, history), and
 * each waits with AppRun.await for what the previous step loads before touching the next view. The
 * config installs AppRun.Jobs as a shadow and a 2000dp-tall screen, so a RecyclerView's laid-out
 * child count can stand for the rows it loaded.
 */
package com.rm.partner.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.rm.partner.AppRun;
import com.rm.partner.R;
import com.rm.partner.customview.CustomProgressDialog;
import com.squareup.picasso.PicassoProvider;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = AppRun.Jobs.class, qualifiers = "h2000dp")
public class BasketTest {
    @Before
    public void server() throws Exception {
        // Runs before every test, so each test's sign-in and basket calls have the server to
        // reach.
        AppRun.startServer();
        // Android creates the providers the manifest declares (Picasso's gives it its context);
        // Robolectric leaves that to the test.
        Robolectric.setupContentProvider(PicassoProvider.class);
    }

    @Test
    public void investsALumpsumInABasketAndFindsTheOrderInTheHistory() throws Exception {
        ClientDashBoard client = basketTab("RM1001", "Partner@123", "Rahul Sharma");
        assertTrue(AppRun.texts(client).containsAll(List.of("Wealth Builder", "Safe Harbour")));
        BasketHighlightActivity highlights = open(client, "Safe Harbour");
        assertTrue(AppRun.texts(highlights).containsAll(List.of("Why Safe Harbour", "Low volatility")));
        highlights.findViewById(R.id.btn_lumpsum).performClick();
        BasketChartActivity chart = AppRun.next(highlights, BasketChartActivity.class);
        RecyclerView products = chart.findViewById(R.id.productlist);
        // The chart fills its product list after it opens; reading its texts before three rows are
        // laid out would see an empty list.
        AppRun.await("the basket's products", () -> products.getChildCount() == 3);
        assertTrue(AppRun.texts(chart).containsAll(List.of("MER Meridian Short Term Debt Fund - Growth", "50%",
                "NST Northstar Corporate Bond Fund - Growth", "30%", "MER Meridian Liquid Fund - Growth", "20%")));
        chart.findViewById(R.id.pdficon).performClick();
        // The PDF icon is checked only through the toast it raises.
        assertEquals("Downloading...", ShadowToast.getTextOfLatestToast());
        chart.findViewById(R.id.chart_btn).performClick();
        BasketTransact transact = AppRun.next(chart, BasketTransact.class);

        // 9000 is below the basket's Rs. 10000 minimum, so the purchase is refused with a toast
        // before any confirmation is asked.
        fill(transact, R.id.bank_name_spiner, "9000");
        transact.findViewById(R.id.btn_purchase).performClick();
        assertEquals("Minimum amount is Rs. 10000. Please enter amount greater than or equal to the minimum amount.",
                ShadowToast.getTextOfLatestToast());
        // A refused amount must stop before the confirmation question, so no dialog with that text
        // may exist.
        assertNull(AppRun.dialog("Do you want to purchase"));

        ((EditText) transact.findViewById(R.id.freshPurchaseAMT)).setText("12300");
        // Worked split: 12300 at 50/30/20 gives 6150, 3690 and 2460, which sum back to 12300; the
        // total label begins with a space and has no space before its percentage.
        AppRun.await("the split", () -> AppRun.texts(transact).containsAll(List.of(
                "Rs. 6,150 (50%)", "Rs. 3,690 (30%)", "Rs. 2,460 (20%)", " Rs. 12,300(100%)")));
        // The reference is kept only to enrich the failure message of the history check below.
        String reference = submit(transact, "Do you want to purchase Safe Harbour Basket?",
                "Payment link – Email and Message sent to Rahul Sharma");

        // The history names lack the short code the chart puts before each scheme, and amounts
        // appear as "₹ 6150" without grouping.
        List<String> history = history(transact);
        for (String[] row : new String[][]{{"Meridian Short Term Debt Fund - Growth", "₹ 6150"},
                {"Northstar Corporate Bond Fund - Growth", "₹ 3690"}, {"Meridian Liquid Fund - Growth", "₹ 2460"}}) {
            // Each expected row is built in the same scheme|status|type|amount|mode order that
            // history() joins; the message carries the reference and the whole history, so a
            // failure shows what was found.
            assertTrue(reference + " " + history, history.contains(String.join("|", row[0], "Pending", "Lumpsum Purchase", row[1], "Online")));
        }
    }

    @Test
    public void aSipTakesTheSipMinimumInHundredsAndGoesOnTheMandate() throws Exception {
        BasketHighlightActivity highlights = open(basketTab("RM1001", "Partner@123", "Rahul Sharma"), "Wealth Builder");
        highlights.findViewById(R.id.btn_sip).performClick();
        BasketChartActivity chart = AppRun.next(highlights, BasketChartActivity.class);
        RecyclerView products = chart.findViewById(R.id.productlist);
        AppRun.await("the basket's products", () -> products.getChildCount() == 3);
        chart.findViewById(R.id.chart_btn).performClick();
        BasketTransact transact = AppRun.next(chart, BasketTransact.class);
        // A SIP form shows the SIP minimum of 1000 and a start date and UMRN in place of the bank.
        assertTrue(AppRun.texts(transact).containsAll(List.of("SIP", "1000", "(Minimum amount is Rs. 1000/- )", "Start Date", "UMRN")));
        // The first instalment is 7 days out or later, as on the other SIP forms.
        Object firstDate = ((Spinner) transact.findViewById(R.id.startDateSpinner)).getItemAtPosition(0);
        // Spinner items are dd/MM/yyyy strings; run on the 1st of a month, the first item must be
        // the 8th or later.
        LocalDate first = LocalDate.parse(firstDate.toString(), DateTimeFormatter.ofPattern("dd/MM/yyyy"));
        assertTrue(first.toString(), !first.isBefore(LocalDate.now().plusDays(7)));

        // An empty amount is filled, with the mandate spinner taking the place of the bank
        // spinner.
        fill(transact, R.id.spnUMRN, "");
        transact.findViewById(R.id.btn_purchase).performClick();
        assertEquals("Please enter an amount.", ShadowToast.getTextOfLatestToast());
        ((EditText) transact.findViewById(R.id.freshPurchaseAMT)).setText("1250");
        transact.findViewById(R.id.btn_purchase).performClick();
        // 1250 is not a whole number of hundreds; the toast proposes 1300 and 1400 instead, and
        // again no confirmation is asked.
        assertTrue(ShadowToast.getTextOfLatestToast().contains("Kindly enter Rs. 1300,1400"));
        assertNull(AppRun.dialog("Do you want to purchase"));

        ((EditText) transact.findViewById(R.id.freshPurchaseAMT)).setText("2500");
        submit(transact, "Do you want to purchase Wealth Builder Basket?", "Confirmation link – Email and Message sent to Rahul Sharma");
        List<String> history = history(transact);
        // The fund's share of the 2500 SIP shows as ₹ 875, registered as a SIP on the debit
        // mandate.
        assertTrue(history.toString(), history.contains("Northstar Flexi Cap Fund - Growth|Pending|SIP Registration|₹ 875|Debit Mandate"));
    }

    @Test
    public void aClientWithoutAnIinIsToldABasketNeedsOne() throws Exception {
        // Other tests register Meera Patel's IIN; Lakshmi Nair has none.
        ClientDashBoard client = basketTab("RM1002", "Partner@456", "Lakshmi Nair");
        ((RecyclerView) client.findViewById(R.id.basketview)).getChildAt(0).findViewById(R.id.relativeRound).performClick();
        // The refusal is a dialog carrying the basket_errmsg string; waiting for it confirms the
        // tap was handled.
        AppRun.await("the refusal", () -> AppRun.dialog(client.getString(R.string.basket_errmsg)) != null);
        // No highlights screen may start for a client without an IIN.
        assertNull(shadowOf(client).getNextStartedActivity());
    }

    /** Going to another tab and back twice before the baskets come loads them twice; no loader is left up. */
    @Test
    public void twoLoadsAtOnceLeaveNoLoaderUp() throws Exception {
        // Tab 2 is the Basket tab: each return to it from tab 1 starts another load of the baskets
        // while earlier loads may still be pending.
        ClientDashBoard client = basketTab("RM1001", "Partner@123", "Rahul Sharma");
        TabLayout tabs = client.findViewById(R.id.tab_layout);
        for (int i = 0; i < 2; i++) {
            tabs.getTabAt(1).select();
            tabs.getTabAt(2).select();
        }
        // Passes only once no CustomProgressDialog among the shown dialogs is still showing,
        // whichever load finishes last.
        AppRun.await("no loader up", () -> ShadowDialog.getShownDialogs().stream()
                .noneMatch(d -> d instanceof CustomProgressDialog && d.isShowing()));
    }

    /** Signs in, opens the client's Basket tab from the client menu and waits for the basket grid. */
    private static ClientDashBoard basketTab(String rm, String password, String clientName) throws Exception {
        // Opening the client from the RM's client menu gives the contacts screen whose basket
        // entry leads to the dashboard.
        ContactsActivity contacts = AppRun.clientMenu(AppRun.signIn(rm, password), clientName);
        contacts.findViewById(R.id.txtbasket).performClick();
        ClientDashBoard client = AppRun.next(contacts, ClientDashBoard.class);
        AppRun.runJobs();
        RecyclerView grid = client.findViewById(R.id.basketview);
        // Both baskets this client is offered must be laid out before any test picks one.
        AppRun.await("the baskets", () -> grid.getChildCount() == 2);
        return client;
    }

    /**
     * Clicks the round view of the grid item whose basketname text equals the basket;
     * contentEquals compares the CharSequence without converting it.
     */
    private static BasketHighlightActivity open(ClientDashBoard client, String basket) {
        RecyclerView grid = client.findViewById(R.id.basketview);
        for (int i = 0; i < grid.getChildCount(); i++) {
            if (basket.contentEquals(((TextView) grid.getChildAt(i).findViewById(R.id.basketname)).getText())) {
                grid.getChildAt(i).findViewById(R.id.relativeRound).performClick();
            }
        }
        // The click starts the highlights screen, which AppRun.next takes from the dashboard.
        return AppRun.next(client, BasketHighlightActivity.class);
    }

    /** Picks the client's IIN, the first payment mode, then the bank or mandate; accepts the terms. */
    private static void fill(BasketTransact transact, int bankOrMandate, String amount) {
        Spinner iin = transact.findViewById(R.id.spnIIN);
        // Position 0 is the prompt, so at least two items mean the client's IINs have loaded;
        // position 1 is the first real IIN.
        AppRun.await("the client's IINs", () -> iin.getCount() > 1);
        iin.setSelection(1);
        // The condition is already true, so only AppRun.await's own pass separates setting the IIN
        // from setting the payment mode.
        AppRun.await("the IIN", () -> true);
        ((Spinner) transact.findViewById(R.id.spnPaymentMode)).setSelection(1);
        AppRun.await("the payment mode", () -> true);
        ((Spinner) transact.findViewById(bankOrMandate)).setSelection(1);
        ((CheckBox) transact.findViewById(R.id.chk_box_accept)).setChecked(true);
        ((EditText) transact.findViewById(R.id.freshPurchaseAMT)).setText(amount);
        // The same pass lets the form take in the amount and checkbox before the caller taps
        // purchase.
        AppRun.await("the form", () -> true);
    }

    /** Submits, confirms, checks the result shows with its reference number, taps OK; returns the reference. */
    private static String submit(BasketTransact transact, String question, String message) {
        transact.findViewById(R.id.btn_purchase).performClick();
        // button1 is the dialog's positive button, which confirms the purchase.
        AppRun.dialog(question).findViewById(android.R.id.button1).performClick();
        AppRun.await("the result", () -> AppRun.dialog("PURCHASE - Success") != null);
        Dialog result = AppRun.dialog("PURCHASE - Success");
        String text = ((TextView) result.findViewById(android.R.id.message)).getText().toString();
        // The message is followed by a blank line and "Reference No. : " with digits; anything
        // else fails with the text shown.
        assertTrue(text, text.matches(message + "\n\nReference No. : \\d+"));
        result.findViewById(android.R.id.button1).performClick();
        // The reference is the text after the last space, e.g. "Reference No. : 4711" gives
        // "4711".
        return text.substring(text.lastIndexOf(' ') + 1);
    }

    /** From the client's dashboard that the result's OK opens, the Order Summary tab's rows. */
    private static List<String> history(BasketTransact transact) {
        // The OK on the result dialog opens the client's dashboard, which AppRun.next takes from
        // the transact screen.
        ClientDashBoard client = AppRun.next(transact, ClientDashBoard.class);
        ((TabLayout) client.findViewById(R.id.tab_layout)).getTabAt(3).select();
        RecyclerView orders = client.findViewById(R.id.ordersummaryrecycler);
        AppRun.await("the order summary", () -> orders.getChildCount() > 0);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < orders.getChildCount(); i++) {
            View row = orders.getChildAt(i);
            // Fields are joined with "|" in the order the tests write their expected rows.
            rows.add(String.join("|", text(row, R.id.scheme_name), text(row, R.id.staus_value), text(row, R.id.transaction_type),
                    text(row, R.id.txtamount), text(row, R.id.txtPaymentModeValue)));
        }
        return rows;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
