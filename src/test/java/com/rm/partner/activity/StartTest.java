package com.rm.partner.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.rm.partner.AppRun;
import com.rm.partner.R;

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
    public void opensTheLoginScreenThenTheSignedInRmsDashboard() {
        LoginActivity login = AppRun.next(AppRun.launch(), LoginActivity.class);
        assertTrue(login.findViewById(R.id.btnSubmit).isShown());

        AppRun.signIn("RM1001", "Partner@123").finish();
        AumDashboardActivity dashboard = AppRun.next(AppRun.launch(), AumDashboardActivity.class);
        TextView clients = dashboard.findViewById(R.id.total_clients);
        AppRun.await("the RM's counts", () -> clients.getText().length() > 0);
        assertEquals("4", clients.getText().toString());
        assertEquals("Asha Menon", ((TextView) dashboard.findViewById(R.id.patnerName)).getText().toString());
    }
}
