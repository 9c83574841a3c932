/*
 * Checks three login attempts in a row on one login screen, against the server started before each
 * test. An empty id must raise a toast at once. A wrong password must raise a refusal toast and
 * start no activity. The right password must open the dashboard, store the RM's code and show the
 * RM's name. The submit helper fills both fields and clicks submit, so every attempt reuses the
 * same activity.
 */
package com.rm.partner.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;
import android.widget.TextView;

import com.rm.partner.AppRun;
import com.rm.partner.R;
import com.rm.partner.application.MFSharedPreferences;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SignInTest {
    @Before
    public void server() throws Exception {
        AppRun.startServer();
    }

    @Test
    public void refusesAnEmptyIdAndAWrongPasswordThenSignsTheRmIn() throws Exception {
        LoginActivity login = AppRun.next(AppRun.launch(), LoginActivity.class);
        submit(login, "", "Partner@456");
        // The empty-id toast is asserted without waiting, so it must be raised before any server
        // round trip.
        assertEquals("Please check RM login Id", ShadowToast.getTextOfLatestToast());

        submit(login, "RM1002", "Partner@123");
        // The refusal depends on the server's answer, so the test polls for the toast instead of
        // reading it once.
        AppRun.await("the refusal", () -> "Please check your login credentials".equals(ShadowToast.getTextOfLatestToast()));
        // A rejected attempt must start nothing; otherwise the dashboard lookup after the next
        // submit could pick up the wrong activity.
        assertNull(shadowOf(login).getNextStartedActivity());

        submit(login, "RM1002", "Partner@456");
        AumDashboardActivity dashboard = AppRun.next(login, AumDashboardActivity.class);
        assertEquals("RM1002", MFSharedPreferences.getObject("rmCode"));
        assertEquals("Vikram Rao", ((TextView) dashboard.findViewById(R.id.txtpartnerDashboard)).getText().toString());
    }

    private static void submit(LoginActivity login, String user, String password) {
        ((EditText) login.findViewById(R.id.userName)).setText(user);
        ((EditText) login.findViewById(R.id.password)).setText(password);
        login.findViewById(R.id.btnSubmit).performClick();
    }
}
