/*
 * Checks the dashboard after sign-in: the AUM and SIP/lumpsum pies, the unread badge, and the
 * update prompt. The prompt depends on the installed version name, which two tests set through
 * Robolectric's package manager shadow before signing in. shownAlert scans every dialog shown so
 * far and returns the first AlertDialog still showing.
 */
package com.rm.partner.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.test.core.app.ApplicationProvider;

import com.google.android.material.tabs.TabLayout;
import com.rm.partner.AppRun;
import com.rm.partner.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import pkg.github.mikephil.charting.charts.PieChart;

@RunWith(RobolectricTestRunner.class)
public class DashboardTest {
    @Before
    public void server() throws Exception {
        AppRun.startServer();
    }

    @Test
    public void showsTheBooksPiesAndTheUnreadBadge() {
        AumDashboardActivity dashboard = AppRun.signIn("RM1001", "Partner@123");
        PieChart aum = dashboard.findViewById(R.id.aumchartMy);
        AppRun.await("the AUM pie", () -> aum.getData() != null);
        // The four values add up to the centre total: 21,221 + 96,982 + 117,869 + 106,535 =
        // 342,607.
        assertEquals(Arrays.asList("Other-21,221", "Debt-96,982", "Equity-117,869", "Liquid-106,535"), aum.getData().getXVals());
        // small and large slices take turns round the ring
        List<Integer> slots = new ArrayList<>();
        for (int i = 0; i < 4; i++) {
            slots.add(aum.getData().getDataSet().getEntryForIndex(i).getXIndex());
        }
        // Entries 0 to 3 sit at x slots 0, 2, 1 and 3, so the labels read Other, Equity, Debt,
        // Liquid going round.
        assertEquals(Arrays.asList(0, 2, 1, 3), slots);
        assertTrue(aum.getCenterText().toString().contains("₹342,607\nAs on 31-May-2024"));

        ((TabLayout) dashboard.findViewById(R.id.tab_layout)).getTabAt(1).select();
        PieChart sip = dashboard.findViewById(R.id.siplumpsuchartMy);
        AppRun.await("the SIP/lumpsum pie", () -> sip.getData() != null);
        assertEquals(Arrays.asList("SIP-49,840", "Lumpsum-321,702"), sip.getData().getXVals());

        TextView badge = dashboard.findViewById(R.id.txtcircleNotification);
        AppRun.await("the unread badge", () -> badge.getVisibility() == View.VISIBLE);
        // The badge shows the server's count of unread notifications, three for RM1001.
        assertEquals("3", badge.getText().toString());

        // a valid RM on the current version: no prompt, and Update says so
        assertNull(shownAlert());
        dashboard.findViewById(R.id.updateView).performClick();
        AppRun.await("the up-to-date note", () -> "Your app is up to date.".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void anOlderAppIsOfferedTheMinorUpdateOnceADayAndOnRequest() {
        Context app = ApplicationProvider.getApplicationContext();
        // The version name is set before sign-in so the app reads 0.9 while the offered version is
        // 1.0.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = "0.9";
        AumDashboardActivity dashboard = AppRun.signIn("RM1001", "Partner@123");
        AppRun.await("the update prompt", () -> shownAlert() != null);
        assertEquals("New Version : 1.0\nRelease Date : 01 May 2024", AppRun.message(shownAlert()));
        assertEquals(View.VISIBLE, dashboard.findViewById(R.id.redDotImage).getVisibility());
        // The negative button dismisses the prompt without updating.
        shownAlert().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();

        // A fresh launch on the same day keeps the red dot but shows no prompt until Update is
        // tapped.
        AumDashboardActivity again = AppRun.next(AppRun.launch(), AumDashboardActivity.class);
        AppRun.await("the red dot", () -> again.findViewById(R.id.redDotImage).getVisibility() == View.VISIBLE);
        assertNull(shownAlert());
        again.findViewById(R.id.updateView).performClick();
        AppRun.await("the prompt on request", () -> shownAlert() != null);
    }

    @Test
    public void versionsAreComparedPartByPart() {
        Context app = ApplicationProvider.getApplicationContext();
        // With 0.10 the first part, 0, is below the offered 1, so the prompt is expected.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = "0.10";
        AppRun.signIn("RM1001", "Partner@123");
        AppRun.await("the update prompt", () -> shownAlert() != null);
    }

    /**
     * Returns null when none of the dialogs shown so far is an AlertDialog still showing.
     */
    private static AlertDialog shownAlert() {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d instanceof AlertDialog && d.isShowing()) {
                return (AlertDialog) d;
            }
        }
        return null;
    }
}
