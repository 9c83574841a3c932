/*
 * Supplies the three client report tabs (gain/loss, holding and transaction) to a ViewPager.
 * getItem builds a fresh fragment for each position, in the same order as tabTitles. getTabView
 * inflates the same tab layout the dashboard adapter uses, but sets only the title text and
 * attaches no info button handler.
 */
package com.rm.partner.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.rm.partner.R;
import com.rm.partner.customview.CustomTextView;
import com.rm.partner.fragment.MfGainLossFragment;
import com.rm.partner.fragment.MfHoldingFragment;
import com.rm.partner.fragment.MfTransactionFragment;

public class ClientReportPagerAdapter extends FragmentPagerAdapter {

    private String[] tabTitles = new String[]{"MF GAIN/LOSS", "MF HOLDING", "MF TRANSACTION"};
    Context context;

    public ClientReportPagerAdapter(FragmentManager fm, Context context) {
        super(fm);
        this.context = context;
    }

    @Override
    public int getCount() {
        return tabTitles.length;
    }

    @Override
    public Fragment getItem(int position) {

        // position of the tab
        switch (position) {
            case 0:
                return new MfGainLossFragment();
            case 1:
                return new MfHoldingFragment();
            case 2:
                return new MfTransactionFragment();


        }
        // Reached only for a position past 2, which getCount never allows while the array holds
        // three titles.
        return null;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return tabTitles[position];
    }

    public View getTabView(int position) {
        View v = LayoutInflater.from(context).inflate(R.layout.client_dashboard_tab_name, null);
        CustomTextView tv = (CustomTextView) v.findViewById(R.id.custom_text);
        tv.setText(tabTitles[position]);
        return v;
    }

}
