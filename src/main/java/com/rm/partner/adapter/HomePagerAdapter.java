/*
 * Supplies the home screen's two tabs to a pager. Position 0 is the asset-class AUM fragment and
 * position 1 is the SIP versus lump-sum fragment, each titled from tabTitles.
 */
package com.rm.partner.adapter;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.rm.partner.fragment.SipLumpSumFragment;
import com.rm.partner.fragment.TotalAumFragment;

public class HomePagerAdapter extends FragmentPagerAdapter {

    /**
     * The order must match the switch in getItem: index 0 titles TotalAumFragment and index 1
     * titles SipLumpSumFragment.
     */
    private String tabTitles[] = new String[]{"MF-AUM Asset Class Wise", "SIP V/S Lumpsum"};



    public HomePagerAdapter(FragmentManager fm, Activity context) {
        super(fm);

    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        // Builds a new fragment through newInstance. Any position other than 0 or 1 falls through
        // to null, and getCount keeps the pager within those two.
        switch (position) {
            case 0:
                return TotalAumFragment.newInstance();
            case 1:
                return SipLumpSumFragment.newInstance();

        }

        return null;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return tabTitles[position];
    }

    @Override
    public int getCount() {
        // Fixed at 2 to match both the switch cases and the length of tabTitles.
        return 2;
    }
}
