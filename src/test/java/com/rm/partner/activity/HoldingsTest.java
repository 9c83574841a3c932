/*
 * Robolectric tests that sign in against a server started before each test, open a client's
 * portfolio dashboard and drive its holdings pie charts and lists with simulated clicks and
 * touches. page finds a holdings fragment nested inside the dashboard's tab fragments, and chart
 * waits until that fragment's pie chart has data. tap lays out and draws a chart so its slices
 * have a size, then touches one chosen slice. row, column and texts lay out a RecyclerView and
 * read the text its rows show. Each step that opens a screen goes through AppRun.next or
 * AppRun.await before any view is read, because the screens fill in only once their data has
 * loaded.
 */
package com.rm.partner.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.rm.partner.AppRun;
import com.rm.partner.R;
import com.rm.partner.adapter.AssetTransactionAdapter;
import com.rm.partner.fragment.FamilyFragment;
import com.rm.partner.fragment.FamilyholdingWise;
import com.rm.partner.fragment.Individualfragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import pkg.github.mikephil.charting.animation.ChartClick;
import pkg.github.mikephil.charting.charts.PieChart;
import pkg.github.mikephil.charting.data.Entry;

@RunWith(RobolectricTestRunner.class)
public class HoldingsTest {
    @Before
    public void server() throws Exception {
        // Runs before each test, so every test signs in against a running server.
        AppRun.startServer();
    }

    @Test
    public void aClientsSliceListsItsHoldingsAndEachHoldingItsTransactions() {
        ClientDashBoard client = portfolio("RM1001", "Partner@123", "Rahul Sharma");
        // The dashboard is read only once the total value text appears, which shows that the
        // client's data has arrived.
        AppRun.await("the client's current value", () -> AppRun.texts(client).contains("₹  157,724.15"));
        PieChart individual = chart(client, Individualfragment.class);
        // The labels are compared as whole strings, trailing spaces included, so any change to the
        // label format fails here.
        assertEquals(Arrays.asList("Equity-22,254      ", "Debt/Liq/Othr-135,470      "), individual.getData().getXVals());

        // Touches the slice whose ChartClick is for the Debt part, which opens the asset list for
        // that part.
        tap(individual, PieChart.getRetanglesMy(), "Debt");
        AssetListActivity assets = AppRun.next(client, AssetListActivity.class);
        RecyclerView list = assets.findViewById(R.id.rv_assets);
        AppRun.await("the Debt/Liquid/Gold holdings", () -> list.getAdapter() != null);
        assertEquals("₹ 135,469.97", assets.toolbar.getSubtitle().toString());
        assertEquals(Arrays.asList("Meridian Liquid Fund - Growth", "Northstar Gold Fund - Growth"), column(list, R.id.scheme_name));

        // A query that matches no holding empties the adapter and shows the empty view; an empty
        // query brings back both rows and hides that view again.
        SearchView search = (SearchView) assets.searchItem.getActionView();
        search.setQuery("silver", false);
        assertEquals(0, list.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, assets.empty_view.getVisibility());
        search.setQuery("", false);
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals(View.GONE, assets.empty_view.getVisibility());

        // After More is clicked, the list's adapter becomes an AssetTransactionAdapter: row 0 is a
        // header with folio, units, date and NAV, and each later row is one transaction lot.
        row(list, 0).findViewById(R.id.txtMore).performClick();
        AppRun.await("the transactions", () -> list.getAdapter() instanceof AssetTransactionAdapter);
        List<String> header = texts(row(list, 0));
        assertTrue(header.toString(), header.containsAll(Arrays.asList("MER/1001/11", "2,450.3000", "31-May-2024", "43.478")));
        View lot = row(list, 1);
        assertEquals(Arrays.asList("Date", "10-08-2023", "Purchase", "100,000.00"), texts(lot));
        // The row is fetched again after the arrow is clicked, because expanding it can rebind the
        // views, and the extra fields are checked on the fresh views.
        lot.findViewById(R.id.row_transDetail_LinearLayoutMoreLessArrow).performClick();
        assertTrue(texts(row(list, 1)).containsAll(Arrays.asList("2,300.0000", "43.478")));

        // Back from the transactions returns to the holdings list in the same activity, so the two
        // schemes are listed again.
        assets.onBackPressed();
        assertEquals(2, column(list, R.id.scheme_name).size());
    }

    @Test
    public void familyViewsListTheWholeFamilyEachMemberAndTheMembersPastTheFourLargest() {
        ClientDashBoard client = portfolio("RM1002", "Partner@456", "Arjun Nair");
        TabLayout tabs = client.findViewById(R.id.tabLayout);
        // Tab 1 holds the family page, which orders its slices differently from the individual
        // page.
        tabs.getTabAt(1).select();
        assertEquals(Arrays.asList("Debt/Liq/Othr-26,750      ", "Equity-122,665      "), chart(client, FamilyFragment.class).getData().getXVals());
        page(client, FamilyFragment.class).getView().findViewById(R.id.circle_img).performClick();
        AssetListActivity family = AppRun.next(client, AssetListActivity.class);
        RecyclerView all = family.findViewById(R.id.rv_assets);
        AppRun.await("the family's holdings", () -> all.getAdapter() != null);
        assertEquals(5, all.getAdapter().getItemCount());

        // the members' page before its data came: its centre does nothing yet
        page(client, FamilyholdingWise.class).getView().findViewById(R.id.circle_img).performClick();
        // Tab 2 holds the members page. Its first slice, Others, groups the members past the four
        // largest into one amount.
        tabs.getTabAt(2).select();
        PieChart members = chart(client, FamilyholdingWise.class);
        assertEquals(Arrays.asList("Others-5,327", "Arjun Nair-67,200.00", "Ravi Nair-10,665.23", "Lakshmi Nair-44,800.00",
                "Anita Nair-21,423.73"), members.getData().getXVals());
        // Touches the slice whose ChartClick carries this member code, which opens that member's
        // own asset list.
        tap(members, PieChart.getRetanglesFamilyHolding(), "C1006");
        AssetListActivity lakshmi = AppRun.next(client, AssetListActivity.class);
        RecyclerView hers = lakshmi.findViewById(R.id.rv_assets);
        AppRun.await("her holdings", () -> hers.getAdapter() != null);
        assertEquals(Arrays.asList("Name: Lakshmi Nair"), column(hers, R.id.txtClientName));

        // The Others slice opens a separate screen that lists the remaining members, each with its
        // amount and share.
        tap(members, PieChart.getRetanglesFamilyHolding(), "Others");
        OtherFamilyMemberActivity others = AppRun.next(client, OtherFamilyMemberActivity.class);
        RecyclerView rest = others.findViewById(R.id.my_recycler_view);
        assertEquals(Arrays.asList("Dev Nair", "₹ 5,327", "3.57 %"), texts(row(rest, 0)));
        row(rest, 0).findViewById(R.id.linearLayMain).performClick();
        AssetListActivity dev = AppRun.next(others, AssetListActivity.class);
        RecyclerView his = dev.findViewById(R.id.rv_assets);
        AppRun.await("his holdings", () -> his.getAdapter() != null);
        assertEquals(Arrays.asList("Meridian Liquid Fund - Growth"), column(his, R.id.scheme_name));
    }

    /** Signs in, opens the client's MF portfolio tab from the client list. */
    private static ClientDashBoard portfolio(String rm, String password, String clientName) {
        // Signs in, opens the client's menu, then its dashboard entry, and returns the dashboard
        // activity that this click started.
        ContactsActivity contacts = AppRun.clientMenu(AppRun.signIn(rm, password), clientName);
        contacts.findViewById(R.id.txtDashboard).performClick();
        return AppRun.next(contacts, ClientDashBoard.class);
    }

    /**
     * Searches the child fragment managers of each top-level fragment, because the holdings pages
     * sit inside the tab fragments. It returns the first page of the class, or null while none is
     * attached.
     */
    private static <T extends Fragment> T page(ClientDashBoard client, Class<T> cls) {
        for (Fragment tab : client.getSupportFragmentManager().getFragments()) {
            for (Fragment page : tab.getChildFragmentManager().getFragments()) {
                if (cls.isInstance(page)) {
                    return cls.cast(page);
                }
            }
        }
        return null;
    }

    /** The chart of the holdings page once its data came. */
    private static PieChart chart(ClientDashBoard client, Class<? extends Fragment> cls) {
        // page is called again on each poll because the fragment or its view may not exist yet;
        // getView stays null until the fragment has created its view.
        AppRun.await(cls.getSimpleName() + "'s chart", () -> page(client, cls) != null && page(client, cls).getView() != null
                && ((PieChart) page(client, cls).getView().findViewById(R.id.aumchartMy)).getData() != null);
        return page(client, cls).getView().findViewById(R.id.aumchartMy);
    }

    /**
     * Draws the chart at phone size, as the screen would, and touches the slice whose ChartClick
     * is for the given part, at a point no slice listed before it covers.
     */
    private static void tap(PieChart chart, Map<Entry, Rect> slices, String part) {
        // Measures, lays out and draws at an exact 800 by 800 so the chart has a size and works
        // out its slice geometry before it is touched.
        chart.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        chart.layout(0, 0, 800, 800);
        chart.draw(new Canvas(Bitmap.createBitmap(800, 800, Bitmap.Config.ARGB_8888)));
        // before collects the rectangles of the slices visited earlier. The touch goes to a point
        // none of them covers, so it lands on the intended slice even when rectangles overlap.
        List<Rect> before = new ArrayList<>();
        for (Map.Entry<Entry, Rect> slice : slices.entrySet()) {
            Rect r = slice.getValue();
            if (part.equals(((ChartClick) slice.getKey().getData()).getStrIntentFor())) {
                // The scan goes column by column, top to bottom. For example, if an earlier
                // rectangle is (0,0)-(400,400) and the target is (300,300)-(800,800), the first
                // free point is (300,400). Only an ACTION_DOWN is sent.
                for (int x = r.left; x < r.right; x++) {
                    for (int y = r.top; y < r.bottom; y++) {
                        if (free(before, x, y)) {
                            long now = SystemClock.uptimeMillis();
                            chart.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
                            return;
                        }
                    }
                }
            }
            before.add(r);
        }
        // Reached when no slice is for this part, or when earlier rectangles cover every point of
        // the matching one.
        throw new AssertionError("no slice for " + part);
    }

    private static boolean free(List<Rect> taken, int x, int y) {
        for (Rect r : taken) {
            // Rect.contains counts left and top edges as inside and right and bottom edges as
            // outside, so a shared edge belongs to the rectangle below or to the right.
            if (r.contains(x, y)) {
                return false;
            }
        }
        return true;
    }

    private static View row(RecyclerView list, int position) {
        // A tall 4000-pixel layout gives holders to every row that fits.
        // findViewHolderForAdapterPosition returns null for a row that was not laid out, so such a
        // position fails on the next step.
        list.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 800, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static List<String> column(RecyclerView list, int id) {
        List<String> out = new ArrayList<>();
        // Reads one text per adapter item; row lays the list out again for every item.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            out.add(((TextView) row(list, i).findViewById(id)).getText().toString());
        }
        return out;
    }

    /**
     * Walks the views depth first in child order and collects trimmed, non-blank TextView texts. A
     * hidden view is skipped together with everything under it.
     */
    private static List<String> texts(View v) {
        List<String> out = new ArrayList<>();
        if (v.getVisibility() != View.VISIBLE) {
            return out;
        }
        if (v instanceof TextView && ((TextView) v).getText().toString().trim().length() > 0) {
            out.add(((TextView) v).getText().toString().trim());
        }
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                out.addAll(texts(((android.view.ViewGroup) v).getChildAt(i)));
            }
        }
        return out;
    }
}
