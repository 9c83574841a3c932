package com.rm.partner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.Service;
import android.app.job.JobInfo;
import android.app.job.JobWorkItem;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.core.app.JobIntentService;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.rm.partner.activity.AumDashboardActivity;
import com.rm.partner.activity.ClientDashBoard;
import com.rm.partner.activity.ContactsActivity;
import com.rm.partner.activity.LoginActivity;
import com.rm.partner.activity.SplashActivity;
import com.rm.partner.application.MFApplication;
import com.rm.partner.dbmanger.DatabaseManager;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.lang.reflect.Method;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowJobScheduler;
import org.robolectric.shadows.ShadowToast;

import standin.StandInServer;

/**
 * Runs the app the way Android would, against the stand-in server: starts the server once and
 * points rmpartner.server at it, launches activities the app starts, and runs the main looper
 * while the app's network calls come back.
 */
public class AppRun {
    private static StandInServer server;

    public static synchronized void startServer() throws IOException {
        // What a device has and Robolectric doesn't: Retrofit posts its callbacks to the main
        // thread on Dalvik only, and Settings.Secure holds an ANDROID_ID.
        System.setProperty("java.vm.name", "Dalvik");
        Settings.Secure.putString(ApplicationProvider.getApplicationContext().getContentResolver(),
                Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718");
        // One server serves the whole run. Port 0 lets the system pick a free port.
        if (server == null) {
            server = StandInServer.start(0);
        }
        // Set on every call, so the app's base address always names the port of the one running
        // server.
        System.setProperty("rmpartner.server", "http://localhost:" + server.port());
        // A fresh install: statics outlive a test, so no client list of an earlier test is still
        // running and nothing it cached (the database stays open in a singleton) is read back.
        ContactsActivity.isRunning = false;
        DatabaseManager.getInstance(ApplicationProvider.getApplicationContext()).deletedata();
        // Otherwise, work queued by an earlier test would run at this test's runJobs.
        Jobs.queued.clear();
    }

    /** Runs the main looper until the condition holds (fails after 15 s). */
    public static void await(String what, BooleanSupplier condition) {
        // The deadline is wall-clock time. The looper's own clock is advanced separately below.
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            // Runs everything already posted to the main thread, such as Retrofit callbacks,
            // before the condition is checked.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                // fail throws, so the loop ends here.
                fail("timed out waiting for " + what);
            }
            // Moves the looper's clock 50 ms on so delayed posts come due. The sleep then gives
            // network and worker threads real time to answer.
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Waits for the activity from to start one of type cls and brings it up, as Android would. */
    public static <T extends Activity> T next(Activity from, Class<T> cls) {
        // An array, so the lambda can hand out the matched intent.
        Intent[] started = new Intent[1];
        await(cls.getSimpleName() + " to be started", () -> {
            Intent i = shadowOf(from).peekNextStartedActivity();
            if (i != null && i.getComponent() != null && i.getComponent().getClassName().equals(cls.getName())) {
                started[0] = shadowOf(from).getNextStartedActivity();
                return true;
            }
            // Intents for other activities are taken off the queue so that one of type cls can
            // reach the head. They are dropped, never started.
            if (i != null) {
                shadowOf(from).getNextStartedActivity();
            }
            return false;
        });
        // Built from the captured intent, so the new activity gets the extras the app put in.
        return Robolectric.buildActivity(cls, started[0]).setup().get();
    }

    /** Starts the app from its launcher activity, as Android does. */
    public static SplashActivity launch() {
        return Robolectric.buildActivity(SplashActivity.class).setup().get();
    }

    /** Starts the app and signs in through the login screen; returns the dashboard that opens. */
    public static AumDashboardActivity signIn(String user, String password) {
        LoginActivity login = next(launch(), LoginActivity.class);
        ((EditText) login.findViewById(R.id.userName)).setText(user);
        ((EditText) login.findViewById(R.id.password)).setText(password);
        login.findViewById(R.id.btnSubmit).performClick();
        return next(login, AumDashboardActivity.class);
    }

    /**
     * From the dashboard, opens the client list and the client menu of the named client (the
     * overlay in the client list that leads on to the client's dashboard, transact, basket, order
     * summary, profile, reports...); returns the client list.
     */
    public static ContactsActivity clientMenu(AumDashboardActivity dashboard, String clientName) {
        dashboard.findViewById(R.id.iv_contacts_list).performClick();
        ContactsActivity contacts = next(dashboard, ContactsActivity.class);
        RecyclerView list = contacts.findViewById(R.id.rv_contacts);
        View[] row = new View[1];
        await("client " + clientName + " in the list", () -> {
            // Only rows already laid out are children of the RecyclerView, so the client must be
            // on screen to be found.
            for (int i = 0; i < list.getChildCount(); i++) {
                TextView name = list.getChildAt(i).findViewById(R.id.tv_rv_contact_name);
                if (name != null && clientName.contentEquals(name.getText())) {
                    row[0] = list.getChildAt(i);
                    return true;
                }
            }
            return false;
        });
        row[0].findViewById(R.id.dot_menu).performClick();
        // An always-true condition just drains the main looper once, so the menu's views exist
        // before the caller uses them. tap, type and choose rely on the same.
        await("the client menu", () -> true);
        return contacts;
    }

    /** The visible texts on the activity's screen, in layout order. */
    public static List<String> texts(Activity activity) {
        List<String> out = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), out);
        return out;
    }

    /**
     * Signs in as RM1001, opens the client's menu, Transact, and lets the prefetch of the client's
     * data run (the application object may still hold an earlier test's client).
     */
    public static ClientDashBoard transactTab(String name) throws Exception {
        return transactTab(signIn("RM1001", "Partner@123"), name);
    }

    /** The same from the dashboard of an RM already signed in. */
    public static ClientDashBoard transactTab(AumDashboardActivity dashboard, String name) throws Exception {
        ContactsActivity contacts = clientMenu(dashboard, name);
        contacts.findViewById(R.id.txtTransactfregment).performClick();
        ClientDashBoard client = next(contacts, ClientDashBoard.class);
        // The prefetch was queued as job work when the client dashboard opened. It runs only when
        // drained here.
        runJobs();
        MFApplication app = MFApplication.getInstance();
        // The name and contactId checks matter because MFApplication may still hold an earlier
        // test's client until this prefetch replaces it.
        await("the client's IINs and folios", () -> app.getClientFolioResponse() != null && app.getClientIINResponse() != null
                && app.getClientAmcResponse() != null && !app.getClientFolioResponse().getResponseListObject().isEmpty()
                && !app.getClientIINResponse().getResponseObject().getIinData().isEmpty()
                && name.equals(app.getClientIINResponse().getResponseObject().getIinData().get(0).getInvestorName())
                && app.getClientFolioResponse().getResponseListObject().get(0).getContactId() == app.getClientIINResponse().getResponseObject().getIinData().get(0).getContactId());
        return client;
    }

    /** The order summary tab shows the row ("scheme|type|status") among its two newest. */
    public static void inHistory(ClientDashBoard client, String expected) {
        ((TabLayout) client.findViewById(R.id.tab_layout)).getTabAt(3).select();
        RecyclerView list = client.findViewById(R.id.ordersummaryrecycler);
        await(expected + " in the history", () -> {
            // Only the first two rows count, so an older matching order does not satisfy the wait.
            for (int i = 0; i < Math.min(2, list.getChildCount()); i++) {
                View row = list.getChildAt(i);
                // Row text is joined as scheme|type|status, the form callers pass.
                if (expected.equals(((TextView) row.findViewById(R.id.scheme_name)).getText() + "|"
                        + ((TextView) row.findViewById(R.id.transaction_type)).getText() + "|"
                        + ((TextView) row.findViewById(R.id.staus_value)).getText())) {
                    return true;
                }
            }
            return false;
        });
    }

    /** Taps the view and lets the screen answer. */
    public static void tap(Activity activity, int view) {
        activity.findViewById(view).performClick();
        await("the tap", () -> true);
    }

    /** Taps the form's add button; the toast must tell what was done with the entry. */
    public static void add(Activity activity, String done) {
        tap(activity, R.id.addbutton);
        // Only the latest toast is compared. Earlier toasts are ignored.
        assertEquals(done, ShadowToast.getTextOfLatestToast());
    }

    /** Types the value into the field and lets the screen take it in. */
    public static void type(Activity activity, int field, String value) {
        ((EditText) activity.findViewById(field)).setText(value);
        await("the entry", () -> true);
    }

    /** Selects the spinner's item that equals the text (fails if it is not offered). */
    public static void choose(Spinner spinner, String item) {
        // Items are matched by equals against the String, so an item of another type never
        // matches.
        for (int i = 0; i < spinner.getAdapter().getCount(); i++) {
            if (item.equals(spinner.getAdapter().getItem(i))) {
                spinner.setSelection(i);
                await(item + " chosen", () -> true);
                return;
            }
        }
        throw new AssertionError(item + " not offered");
    }

    /** The message of the dialog. */
    public static String message(Dialog dialog) {
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    /** The showing dialog with this text, or null. */
    public static Dialog dialog(String text) {
        // The first dialog still showing that contains the text wins.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && has(d.getWindow().getDecorView(), text)) {
                return d;
            }
        }
        return null;
    }

    /**
     * Depth-first search. A TextView matches when its text starts with text, so a message can be
     * found by its opening words.
     */
    private static boolean has(View v, String text) {
        if (v instanceof TextView && ((TextView) v).getText().toString().startsWith(text)) {
            return true;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (has(((ViewGroup) v).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** What the stand-in server has recorded so far (orders, mails, read marks, log batches...). */
    public static JsonObject standInState() {
        // Reads the server's state over HTTP at the address startServer set. IO failures become
        // unchecked so callers need no throws clause.
        try (InputStream in = new URL(System.getProperty("rmpartner.server") + "/standin/state").openStream()) {
            return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** The two-scheme order the stand-in recorded under the reference number, of the given kind. */
    public static JsonObject order(String ref, String kind) {
        // Only the first order with the reference is checked. A wrong kind, or a row count other
        // than two, fails the test rather than looking further.
        for (JsonElement e : standInState().getAsJsonArray("orders")) {
            if (e.getAsJsonObject().get("ref").getAsString().equals(ref)) {
                assertEquals(kind, e.getAsJsonObject().get("kind").getAsString());
                assertEquals(2, e.getAsJsonObject().getAsJsonArray("rows").size());
                return e.getAsJsonObject();
            }
        }
        throw new AssertionError("no order " + ref);
    }

    /** The row of the order the stand-in recorded for the product. */
    public static JsonObject row(JsonObject order, int productId) {
        // Returns the first row with the product id.
        for (JsonElement r : order.getAsJsonArray("rows")) {
            if (r.getAsJsonObject().get("productId").getAsInt() == productId) {
                return r.getAsJsonObject();
            }
        }
        throw new AssertionError("no row for " + productId + " in " + order);
    }

    /**
     * Runs the work the app queued for its job services (e.g. GCMJobScheduler's prefetch when a
     * client's dashboard opens), on a worker thread, as the job scheduler would. The Jobs
     * shadow that keeps the work is set for all tests in robolectric.properties.
     */
    public static void runJobs() throws Exception {
        // Iterates a copy because each item is removed inside the loop. Work enqueued while a job
        // runs stays queued for the next call.
        for (Intent work : new ArrayList<>(Jobs.queued)) {
            Jobs.queued.remove(work);
            JobIntentService service = (JobIntentService) Robolectric.buildService(
                    Class.forName(work.getComponent().getClassName()).asSubclass(Service.class)).create().get();
            // onHandleWork is protected, so it is reached through reflection on JobIntentService.
            Method handle = JobIntentService.class.getDeclaredMethod("onHandleWork", Intent.class);
            handle.setAccessible(true);
            // A separate thread, as job work is never run on the main thread. join makes each item
            // finish before the next starts and before runJobs returns.
            Thread worker = new Thread(() -> {
                try {
                    handle.invoke(service, work);
                } catch (ReflectiveOperationException e) {
                    throw new AssertionError(e);
                }
            });
            worker.start();
            worker.join();
        }
    }

    /** Keeps the work items enqueued for job services, which Robolectric's scheduler drops. */
    @Implements(className = "android.app.JobSchedulerImpl", isInAndroidSdk = false)
    public static class Jobs extends ShadowJobScheduler.ShadowJobSchedulerImpl {
        static final List<Intent> queued = new ArrayList<>();
        /**
         * Keyed by identity. Each queued Intent is a fresh copy, so two with equal contents still
         * keep their own job id.
         */
        static final java.util.Map<Intent, Integer> jobIds = new java.util.IdentityHashMap<>();

        @Implementation
        @Override
        public int enqueue(JobInfo job, JobWorkItem work) {
            // As on Android: a job for another service under the same id replaces the pending one, whose work is dropped.
            queued.removeIf(w -> jobIds.get(w) == job.getId() && !w.getComponent().equals(job.getService()));
            // The copy carries the job's service as its component, since runJobs builds the
            // service from that class name. The copy is also what the job id is stored under.
            Intent queuedWork = new Intent(work.getIntent()).setComponent(job.getService());
            jobIds.put(queuedWork, job.getId());
            queued.add(queuedWork);
            // Robolectric's scheduler still gets the job for its own bookkeeping. runJobs drains
            // the queue above.
            return super.enqueue(job, work);
        }
    }

    /**
     * A view that is not VISIBLE hides its whole subtree, so its children are not visited. Empty
     * TextViews are skipped as well.
     */
    private static void collect(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            out.add(((TextView) v).getText().toString());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }
}
