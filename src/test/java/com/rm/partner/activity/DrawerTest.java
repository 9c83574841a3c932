/*
 * Works through the dashboard's drawer as RM1002: three web pages, the terms, the FAQ, the
 * notifications and sign-out. page taps an item and returns the address its WebViewActivity
 * loaded; readMarks counts the read marks the test server keeps, so the test can see that reading
 * the list was reported back.
 */
package com.rm.partner.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.rm.partner.AppRun;
import com.rm.partner.R;
import com.rm.partner.application.MFSharedPreferences;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class DrawerTest {
    @Before
    public void server() throws Exception {
        AppRun.startServer();
    }

    @Test
    public void opensRegistrationMarketViewDemoVideosTermsAndFaq() {
        AumDashboardActivity dashboard = AppRun.signIn("RM1002", "Partner@456");
        // The registration address carries the signed-in RM's login id as LoginId.
        assertTrue(page(dashboard, R.id.txtClientRegister, "New Client Registration").endsWith("mobileRegistrationRM.htm?LoginId=RM1002"));
        assertEquals("https://inv.partner.example/markets/mutual-fund", page(dashboard, R.id.txtMarketView, "MF Market & News"));
        assertTrue(page(dashboard, R.id.txtDemoVideos, "MF Demo Videos").contains("demo-videos"));

        dashboard.findViewById(R.id.txtTermsAndCondition).performClick();
        WebView terms = AppRun.next(dashboard, TermsAndConditionActivity.class).findViewById(R.id.txtText);
        // The terms arrive through loadDataWithBaseURL, not a URL, so they are read from the
        // shadow's last such call.
        AppRun.await("the terms", () -> shadowOf(terms).getLastLoadDataWithBaseURL() != null);
        assertTrue(shadowOf(terms).getLastLoadDataWithBaseURL().data.startsWith("<h3>Terms and conditions</h3>"));

        dashboard.findViewById(R.id.layoutHelp).performClick();
        dashboard.findViewById(R.id.txtFaq).performClick();
        FAQActivity faq = AppRun.next(dashboard, FAQActivity.class);
        // The FAQ list holds 86 entries.
        assertEquals(86, ((RecyclerView) faq.findViewById(R.id.listquestions)).getAdapter().getItemCount());
        assertTrue(AppRun.texts(faq).contains("Q1. How do I login?"));
    }

    @Test
    public void readingTheNotificationsMarksThemReadAndClearsTheBadge() throws Exception {
        AumDashboardActivity dashboard = AppRun.signIn("RM1002", "Partner@456");
        TextView badge = dashboard.findViewById(R.id.txtcircleNotification);
        AppRun.await("the unread badge", () -> badge.getVisibility() == View.VISIBLE);
        // the list's call meets an expired token: it is refreshed and the call sent again
        MFSharedPreferences.putObject("accessToken", "expired");
        dashboard.findViewById(R.id.txtNotification).performClick();
        NotificationActivity notifications = AppRun.next(dashboard, NotificationActivity.class);
        RecyclerView list = notifications.findViewById(R.id.rv_notificationList);
        AppRun.await("the notifications", () -> list.getAdapter() != null);
        // The badge keeps its text after it is hidden, so its count can still be compared with the
        // list size.
        assertEquals(badge.getText().toString(), String.valueOf(list.getAdapter().getItemCount()));
        List<String> texts = AppRun.texts(notifications);
        assertTrue(texts.contains("Order completed") && texts.contains("New basket"));
        assertEquals(View.GONE, badge.getVisibility());

        // Every listed notification must end up marked read under party id 7002 on the server.
        AppRun.await("the read marks", () -> readMarks("7002") == list.getAdapter().getItemCount());
    }

    @Test
    public void signOutClearsTheLoginSoTheNextStartOpensLogin() {
        AumDashboardActivity dashboard = AppRun.signIn("RM1002", "Partner@456");
        dashboard.findViewById(R.id.txtLogout).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppRun.next(dashboard, LoginActivity.class);
        assertTrue(dashboard.isFinishing());
        // IsLogin defaults to false here, so a removed key passes as well as a false one.
        assertFalse(dashboard.getSharedPreferences("ISMFAPP", 0).getBoolean("IsLogin", false));
        // A new launch now lands on the login screen instead of the dashboard.
        AppRun.next(AppRun.launch(), LoginActivity.class);
    }

    /** How many notifications the stand-in holds as read for the RM with this party id. */
    private static int readMarks(String partyId) {
        // Reads the readMarks object from the server's JSON state; a party with no array there
        // counts as zero.
        JsonArray ids = AppRun.standInState().getAsJsonObject("readMarks").getAsJsonArray(partyId);
        return ids == null ? 0 : ids.size();
    }

    /** Taps a drawer item that opens a web page; returns the address the page was given. */
    private static String page(AumDashboardActivity dashboard, int item, String title) {
        dashboard.findViewById(item).performClick();
        WebViewActivity page = AppRun.next(dashboard, WebViewActivity.class);
        // Each drawer page must show its own title in the action bar.
        assertEquals(title, page.getSupportActionBar().getTitle());
        return shadowOf((WebView) page.findViewById(R.id.web_view)).getLastLoadedUrl();
    }
}
