/*
 * Checks where a launch lands. With nobody signed in, a launch opens the login screen. After a
 * sign-in whose dashboard is then finished, a fresh launch goes straight to the dashboard, which
 * fills in the RM's client count and name. The test then stops the shared scheduler, overwrites
 * the stored access token and launches once more. It expects the counts to load anyway, with no
 * inactive-employee dialog, the activity not finishing and the login flag still set.
 */
package com.rm.partner.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.widget.TextView;

import com.rm.partner.AppRun;
import com.rm.partner.R;
import com.rm.partner.application.MFSharedPreferences;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Before
    public void server() throws Exception {
        AppRun.startServer();
    }

    @Test
    public void opensTheLoginScreenThenTheSignedInRmsDashboard() throws Exception {
        LoginActivity login = AppRun.next(AppRun.launch(), LoginActivity.class);
        assertTrue(login.findViewById(R.id.btnSubmit).isShown());

        AppRun.signIn("RM1001", "Partner@123").finish();
        AumDashboardActivity dashboard = AppRun.next(AppRun.launch(), AumDashboardActivity.class);
        TextView clients = dashboard.findViewById(R.id.total_clients);
        // The count is filled in only after the server answers, so the test polls until the view
        // has any text before comparing.
        AppRun.await("the RM's counts", () -> clients.getText().length() > 0);
        assertEquals("4", clients.getText().toString());
        assertEquals("Asha Menon", ((TextView) dashboard.findViewById(R.id.patnerName)).getText().toString());

        // Launched again as a new process (no refresh timer running) once the stored access
        // token has expired: the dashboard refreshes it and retries, and the RM stays signed in.
        dashboard.finish();
        // The scheduler is a static shared across activities; stopping it leaves only the
        // relaunched dashboard's own handling to cope with the overwritten token.
        BaseActivity.scheduler.shutdownNow();
        MFSharedPreferences.putObject("accessToken", "expired-token");
        AumDashboardActivity relaunched = AppRun.next(AppRun.launch(), AumDashboardActivity.class);
        TextView counts = relaunched.findViewById(R.id.total_clients);
        AppRun.await("the RM's counts after a token refresh", () -> counts.getText().length() > 0);
        assertEquals("4", counts.getText().toString());
        // A null dialog means the failed token was not taken as an inactive employee, which would
        // sign the RM out.
        assertNull(AppRun.dialog("It seems your employee status is Inactive"));
        assertFalse(relaunched.isFinishing());
        // The flag is read straight from the ISMFAPP preferences file; a missing key reads as
        // false, so a cleared file fails this check.
        assertTrue(relaunched.getSharedPreferences("ISMFAPP", Context.MODE_PRIVATE).getBoolean("IsLogin", false));
    }
}
