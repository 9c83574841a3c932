package com.rm.partner;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Service;
import android.app.job.JobInfo;
import android.app.job.JobWorkItem;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.app.JobIntentService;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.rm.partner.activity.AumDashboardActivity;
import com.rm.partner.activity.ContactsActivity;
import com.rm.partner.activity.LoginActivity;
import com.rm.partner.activity.SplashActivity;
import com.rm.partner.dbmanger.DatabaseManager;

import java.io.IOException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowJobScheduler;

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
        if (server == null) {
            server = StandInServer.start(0);
        }
        System.setProperty("rmpartner.server", "http://localhost:" + server.port());
        // A fresh install: statics outlive a test, so no client list of an earlier test is still
        // running and nothing it cached (the database stays open in a singleton) is read back.
        ContactsActivity.isRunning = false;
        DatabaseManager.getInstance(ApplicationProvider.getApplicationContext()).deletedata();
        Jobs.queued.clear();
    }

    /** Runs the main looper until the condition holds (fails after 15 s). */
    public static void await(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for " + what);
            }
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
        Intent[] started = new Intent[1];
        await(cls.getSimpleName() + " to be started", () -> {
            Intent i = shadowOf(from).peekNextStartedActivity();
            if (i != null && i.getComponent() != null && i.getComponent().getClassName().equals(cls.getName())) {
                started[0] = shadowOf(from).getNextStartedActivity();
                return true;
            }
            if (i != null) {
                shadowOf(from).getNextStartedActivity();
            }
            return false;
        });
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
     * Runs the work the app queued for its job services (e.g. GCMJobScheduler's prefetch when a
     * client's dashboard opens), on a worker thread, as the job scheduler would. The Jobs
     * shadow that keeps the work is set for all tests in robolectric.properties.
     */
    public static void runJobs() throws Exception {
        for (Intent work : new ArrayList<>(Jobs.queued)) {
            Jobs.queued.remove(work);
            JobIntentService service = (JobIntentService) Robolectric.buildService(
                    Class.forName(work.getComponent().getClassName()).asSubclass(Service.class)).create().get();
            Method handle = JobIntentService.class.getDeclaredMethod("onHandleWork", Intent.class);
            handle.setAccessible(true);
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
        static final java.util.Map<Intent, Integer> jobIds = new java.util.IdentityHashMap<>();

        @Implementation
        @Override
        public int enqueue(JobInfo job, JobWorkItem work) {
            // As on Android: a job for another service under the same id replaces the pending one, whose work is dropped.
            queued.removeIf(w -> jobIds.get(w) == job.getId() && !w.getComponent().equals(job.getService()));
            Intent queuedWork = new Intent(work.getIntent()).setComponent(job.getService());
            jobIds.put(queuedWork, job.getId());
            queued.add(queuedWork);
            return super.enqueue(job, work);
        }
    }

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
