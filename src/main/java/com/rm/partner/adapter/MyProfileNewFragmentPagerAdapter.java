/*
 * Supplies the three holding fragments to a pager: position 0 Individualfragment, 1
 * FamilyFragment, 2 FamilyholdingWise.
 */
package com.rm.partner.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.rm.partner.fragment.FamilyFragment;
import com.rm.partner.fragment.FamilyholdingWise;
import com.rm.partner.fragment.Individualfragment;

/**
 * Backs the three holding tabs of MyProfileNewFragment; the order matches the tabs it adds.
 */
public class MyProfileNewFragmentPagerAdapter extends FragmentStatePagerAdapter {

    /**
     * The behavior flag is passed straight to FragmentStatePagerAdapter, which uses it to decide
     * how off-screen fragments are moved through their lifecycle.
     */
    public MyProfileNewFragmentPagerAdapter(FragmentManager fm, int behavior) {
        super(fm, behavior);
    }

    @Override
    public int getCount() {
        return 3;
    }

    @Override
    public Fragment getItem(int position) {
        // Each call builds a new fragment, and any position other than 1 or 2 gets
        // Individualfragment.
        switch (position) {
            case 1:
                return new FamilyFragment();
            case 2:
                return new FamilyholdingWise();
            default:
                return new Individualfragment();
        }
    }
}
