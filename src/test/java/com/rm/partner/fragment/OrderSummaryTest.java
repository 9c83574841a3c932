/*
 * Drives the client order-summary screen end to end against the server started before each test,
 * then checks the history adapter's row text on its own. The first test signs in, opens a client's
 * order summary and finds the OrderSummaryFragment among the dashboard's fragments. It then polls
 * that fragment's transactionHistoryList through line until the expected orders arrive. Along the
 * way, row scrolls a position into view and awaitMessage reads and dismisses the next alert. The
 * second test builds an OrderSummaryAdapter from a parsed JSON response and binds each row into a
 * fresh holder, so it needs no server or screen.
 */
package com.rm.partner.fragment;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.content.Context;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.google.gson.Gson;
import com.rm.partner.AppRun;
import com.rm.partner.R;
import com.rm.partner.activity.AumDashboardActivity;
import com.rm.partner.activity.ClientDashBoard;
import com.rm.partner.activity.ContactsActivity;
import com.rm.partner.adapter.OrderSummaryAdapter;
import com.rm.partner.model.response.TransactionHistoryResponse;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/**
 * The h2000dp qualifier gives the Robolectric screen a height of 2000dp.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class OrderSummaryTest {
    @Before
    public void server() throws Exception {
        AppRun.startServer();
    }

    /** Position of the shown line of this scheme and status (and register id, unless 0); -1 if none. */
    private static int line(OrderSummaryFragment summary, String scheme, String status, int id) {
        List<TransactionHistoryResponse.ResponseListObjectBean> shown = summary.transactionHistoryList;
        // A null list, as before the history has loaded, counts as no match, so the awaits that
        // call this keep polling instead of failing.
        for (int i = 0; shown != null && i < shown.size(); i++) {
            if (scheme.equals(shown.get(i).getChildProductName()) && status.equals(shown.get(i).getStatusText())
                    && (id == 0 || id == shown.get(i).getOnlineTrxnRegisterId())) {
                return i;
            }
        }
        return -1;
    }

    /** The history row at this position, scrolled into view. */
    private static View row(RecyclerView list, int at) {
        list.scrollToPosition(at);
        // The holder exists only once the list has laid the row out after the scroll, so it is
        // polled for here; the lookup below would otherwise return null.
        AppRun.await("row " + at, () -> list.findViewHolderForAdapterPosition(at) != null);
        return list.findViewHolderForAdapterPosition(at).itemView;
    }

    private static String awaitMessage(Dialog after) {
        // Passing the dialog that was latest before an action makes the wait skip that old alert;
        // null accepts any showing alert.
        AppRun.await("a message", () -> ShadowDialog.getLatestDialog() != after
                && ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        Dialog d = ShadowDialog.getLatestDialog();
        // The message is read before the positive button closes the alert, so the test can go on
        // without it in the way.
        String text = ((TextView) d.findViewById(android.R.id.message)).getText().toString();
        ((AlertDialog) d).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        return text;
    }

    @Test
    public void showsTheClientsHistoryAndReinitiatesAnExpiredOrder() {
        AumDashboardActivity dashboard = AppRun.signIn("RM1001", "Partner@123");
        ContactsActivity contacts = AppRun.clientMenu(dashboard, "Rahul Sharma");
        contacts.findViewById(R.id.txtOrderSummery).performClick();
        ClientDashBoard client = AppRun.next(contacts, ClientDashBoard.class);
        RecyclerView list = client.findViewById(R.id.ordersummaryrecycler);
        OrderSummaryFragment summary = null;
        // If several OrderSummaryFragment instances are attached, the last one in the manager's
        // list is kept.
        for (Fragment f : client.getSupportFragmentManager().getFragments()) {
            summary = f instanceof OrderSummaryFragment ? (OrderSummaryFragment) f : summary;
        }
        OrderSummaryFragment history = summary;
        String sip = "Northstar Flexi Cap Fund - Growth";
        // Both an expired and a successful order must be present, which shows the history has been
        // fetched and bound.
        AppRun.await("the history", () -> line(history, sip, "Expired", 0) >= 0 && line(history, "Meridian Bluechip Fund - Growth", "Success", 0) >= 0);

        // a failed order's icon tells why it failed
        row(list, line(history, "Meridian Liquid Fund - Growth", "Failed", 0)).findViewById(R.id.reinitiate).performClick();
        assertEquals("Bank account could not be verified.", awaitMessage(null));

        int expired = line(history, sip, "Expired", 0);
        // The register id ties the later Pending lookup to this same order rather than to another
        // Pending line of the same scheme.
        int id = history.transactionHistoryList.get(expired).getOnlineTrxnRegisterId();
        View row = row(list, expired);
        assertEquals("Expired", ((TextView) row.findViewById(R.id.staus_value)).getText().toString());
        // The failed-order alert is still the latest dialog, so it is handed to awaitMessage to
        // make the wait hold out for a new alert.
        Dialog shown = ShadowDialog.getLatestDialog();
        row.findViewById(R.id.reinitiate).performClick();
        assertEquals("Transaction Resubmitted successfully", awaitMessage(shown));
        View pending = row(list, line(history, sip, "Pending", id));
        assertEquals("Pending", ((TextView) pending.findViewById(R.id.staus_value)).getText().toString());
        assertEquals(View.INVISIBLE, pending.findViewById(R.id.reinitiate).getVisibility());

        // a refresh that finds no orders any more empties the list and says so
        history.bindData(new Gson().fromJson("{\"status\":\"success\",\"responseListObject\":[]}", TransactionHistoryResponse.class));
        assertEquals(0, list.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, client.findViewById(R.id.blankordersummary).getVisibility());
    }

    @Test
    @SuppressWarnings({"rawtypes", "unchecked"})
    public void showsUnitsAllUnitsAndRupeeAmountsByTheOrdersKind() {
        // Wraps the application context in AppTheme so the adapter inflates its rows with the
        // app's theme outside any activity.
        Context host = new ContextThemeWrapper(ApplicationProvider.getApplicationContext(), R.style.AppTheme);
        TransactionHistoryResponse history = new Gson().fromJson("{\"responseListObject\":["
                + "{\"statusText\":\"Completed\",\"folio\":\"\",\"transactionType\":\"Redemption\",\"redemptionSwitchType\":\"Units\",\"noOfUnitsOrAmount\":12.345,\"isAllUnits\":0},"
                + "{\"statusText\":\"Pending\",\"folio\":\"LOT/3003/31\",\"transactionType\":\"Switch\",\"redemptionSwitchType\":\"Units\",\"isAllUnits\":1},"
                + "{\"statusText\":\"In process\",\"folio\":\"LOT/3003/31\",\"transactionType\":\"SIP Registration\",\"redemptionSwitchType\":\"Amount\",\"sipAmount\":2500.5,\"noOfUnitsOrAmount\":2500.5,\"isAllUnits\":0}]}",
                TransactionHistoryResponse.class);
        RecyclerView.Adapter adapter = new OrderSummaryAdapter(host, history.getResponseListObject(), null);
        // Expected amount and status text per row: 12.345 units shown to two places as 12.35
        // Units, isAllUnits 1 as All Units, an Amount-type line as a rupee figure, and Completed
        // and In process shown as Success and In Process.
        String[][] expected = {{"12.35 Units", "Success"}, {"All Units", "Pending"}, {"₹ 2500.5", "In Process"}};
        for (int i = 0; i < expected.length; i++) {
            // Each row gets its own holder from a bare FrameLayout parent with view type 0, so no
            // RecyclerView is involved.
            RecyclerView.ViewHolder holder = adapter.createViewHolder(new FrameLayout(host), 0);
            adapter.bindViewHolder(holder, i);
            assertEquals(expected[i][0], ((TextView) holder.itemView.findViewById(R.id.txtamount)).getText().toString());
            assertEquals(expected[i][1], ((TextView) holder.itemView.findViewById(R.id.staus_value)).getText().toString());
            // None of these three statuses offers re-initiation, so the icon stays hidden on every
            // row.
            assertEquals(View.INVISIBLE, holder.itemView.findViewById(R.id.reinitiate).getVisibility());
        }
    }
}
