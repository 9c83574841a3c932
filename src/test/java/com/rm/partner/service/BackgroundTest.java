/*
 * Runs app-wide background work end to end against the server started before each test. The first
 * test signs in, opens a client from the contacts menu and then its dashboard, and simulates a
 * reboot so the boot receivers schedule two send alarms. It fires them and runs the queued jobs,
 * then checks that the client's folios, IINs, AMCs and validations were cached and that both event
 * queues posted the screens' events. The second test signs in an RM whose employee record is
 * inactive and checks that confirming the notice returns to login and clears the stored RM code.
 */
package com.rm.partner.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;
import androidx.test.core.app.ApplicationProvider;
import androidx.test.platform.app.InstrumentationRegistry;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.rm.partner.AppRun;
import com.rm.partner.R;
import com.rm.partner.activity.AumDashboardActivity;
import com.rm.partner.activity.ClientDashBoard;
import com.rm.partner.activity.ContactsActivity;
import com.rm.partner.activity.LoginActivity;
import com.rm.partner.application.MFApplication;
import com.rm.partner.application.MFSharedPreferences;
import com.rm.partner.dbmanger.DatabaseManager;
import com.rm.partner.model.response.ClientFolioResponse;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;

@RunWith(RobolectricTestRunner.class)
public class BackgroundTest {
    @Before
    public void server() throws Exception {
        AppRun.startServer();
    }

    @Test
    public void openingAClientPrefetchesItsDataAndScreenEventsArePostedInBatchesAfterABoot() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        // Batches already posted by earlier activity are counted, so only this test's posts are
        // examined later.
        int batchesBefore = logBatches().size();
        AumDashboardActivity dashboard = AppRun.signIn("RM1001", "Partner@123");
        ContactsActivity contacts = AppRun.clientMenu(dashboard, "Kiran Patel");
        // Each screen is paused only after the next one is open, as in a real hand-off, and the
        // pause logs its screen event.
        leave(dashboard);
        contacts.findViewById(R.id.txtDashboard).performClick();
        leave(contacts);
        AppRun.next(contacts, ClientDashBoard.class);
        // The client code is read from the application singleton once the client dashboard is
        // open; it keys the cached folio and IIN reads below.
        String client = MFApplication.getInstance().getClientPartyCode();

        // After a reboot the boot receivers set the send alarms again; each firing queues a send job.
        AlarmManager alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        // Clearing every alarm first ensures that the two counted below come from the boot
        // broadcast alone.
        alarms.cancelAll();
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        AppRun.await("the send alarms", () -> shadowOf(alarms).getScheduledAlarms().size() == 2);
        for (ShadowAlarmManager.ScheduledAlarm alarm : shadowOf(alarms).getScheduledAlarms()) {
            shadowOf(alarms).fireAlarm(alarm);
        }
        AppRun.await("the alarm receivers", () -> true);
        AppRun.runJobs();

        DatabaseManager db = DatabaseManager.getInstance(app);
        AppRun.await("the prefetched folios, IINs, AMCs and validations", () -> {
            // A getter that throws counts as not ready yet, so the wait keeps polling instead of
            // failing the test.
            try {
                return db.getFolio(client) != null && db.getIIN(client) != null && db.getClientAmc() != null
                        && db.getAllValidations() != null;
            } catch (Exception e) {
                return false;
            }
        });
        assertTrue(db.getFolio(client).getResponseListObject().size() > 1);
        for (ClientFolioResponse.ResponseListObjectBean folio : db.getFolio(client).getResponseListObject()) {
            // Every cached folio must carry the opened client's contact id, so rows for any other
            // client fail here.
            assertEquals(9003, folio.getContactId());
        }
        assertEquals(3, db.getClientAmc().getResponseListObject().size());

        // Both queues post what the user's screens logged: the log collection and the event tracker.
        List<JsonObject> batches = logBatches().subList(batchesBefore, logBatches().size());
        StringBuilder logs = new StringBuilder(), events = new StringBuilder();
        for (JsonObject batch : batches) {
            ("31009".equals(batch.get("sourceSystemId").getAsString()) ? events : logs).append(batch.get("data"));
        }
        for (String screen : new String[]{"AumDashboardActivity", "ContactsActivity"}) {
            // Both paused screens must appear in both streams, matched as the raw JSON text of
            // their screen_id field.
            assertTrue(screen + " in " + logs, logs.indexOf("\"screen_id\":\"" + screen + "\"") >= 0);
            assertTrue(screen + " in " + events, events.indexOf("\"screen_id\":\"" + screen + "\"") >= 0);
        }
    }

    @Test
    public void anRmTheEmployeeRecordsCallInactiveIsSignedOut() throws Exception {
        AumDashboardActivity dashboard = AppRun.signIn("RM1003", "Partner@789");
        String notice = "It seems your employee status is Inactive";
        // The notice follows the server's answer about the RM, so the test polls until a dialog
        // with that text exists.
        AppRun.await("the inactive-employee notice", () -> AppRun.dialog(notice) != null);
        ((AlertDialog) AppRun.dialog(notice)).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppRun.next(dashboard, LoginActivity.class);
        // The RM code must already be cleared when login opens, before the delayed work is run
        // below.
        assertNull(MFSharedPreferences.getObject("rmCode"));
        // the clearing after the server's answer to the sign-out does not open login again
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertNull(shadowOf(dashboard).getNextStartedActivity());
    }

    /** The user leaves the screen for the next one: Android pauses it, and it logs its screen event. */
    private static void leave(android.app.Activity activity) {
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(activity);
    }

    /**
     * Collects every entry of the logBatches array in AppRun's recorded server state, each a
     * posted batch with sourceSystemId and data fields.
     */
    private static List<JsonObject> logBatches() {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement b : AppRun.standInState().getAsJsonArray("logBatches")) {
            out.add(b.getAsJsonObject());
        }
        return out;
    }
}
