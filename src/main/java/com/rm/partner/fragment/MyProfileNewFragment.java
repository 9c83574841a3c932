/*
 * Sets up a CustomViewPager fed by MyProfileNewFragmentPagerAdapter, together with a three-tab
 * TabLayout whose custom tab views turn white when selected and transparent otherwise. The pager
 * and the tabs keep each other in step. Swipes select tabs through TabLayoutOnPageChangeListener,
 * and tab selection moves the pager through the OnTabSelectedListener, which also repaints the tab
 * views. All wiring happens in onViewCreated, and the starting colours are set by hand at the end.
 */
package com.rm.partner.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayout.Tab;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.rm.partner.R;
import com.rm.partner.adapter.MyProfileNewFragmentPagerAdapter;
import com.rm.partner.customview.CustomViewPager;

public class MyProfileNewFragment extends Fragment {

    View view;
    TabLayout tabLayout;
    CustomViewPager viewPager;
    FirebaseAnalytics firebaseAnalytics;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        firebaseAnalytics = FirebaseAnalytics.getInstance(getActivity());
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_my_profile_new, container, false);
        return view;
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewPager = view.findViewById(R.id.viewPager);
        tabLayout = (TabLayout) view.findViewById(R.id.tabLayout);
        // With this behavior only the page on screen is resumed; the other pages stop at the
        // started state.
        final MyProfileNewFragmentPagerAdapter profileAdapter = new MyProfileNewFragmentPagerAdapter(getChildFragmentManager(), FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        viewPager.setAdapter(profileAdapter);
        // A swipe selects the matching tab, which fires onTabSelected and calls setCurrentItem for
        // the page already shown.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        // A limit of 2 keeps all three pages attached from any position; for example, from page 0,
        // pages 1 and 2 stay alive.
        viewPager.setOffscreenPageLimit(2);

        Tab tabOne = tabLayout.newTab();
        tabOne.setCustomView(R.layout.my_profile_tab_individual);
        Tab tabTwo = tabLayout.newTab();
        tabTwo.setCustomView(R.layout.my_profile_tab_family_asset);
        Tab tabThree = tabLayout.newTab();
        tabThree.setCustomView(R.layout.my_profile_tab_family_holding);

        tabLayout.addTab(tabOne);
        tabLayout.addTab(tabTwo);
        tabLayout.addTab(tabThree);

        // Tab positions follow the add order 0, 1, 2 and are used directly as page indices.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(Tab tab) {
                viewPager.setCurrentItem(tab.getPosition());
                if (tab.getCustomView() != null)
                    tab.getCustomView().setBackgroundColor(Color.WHITE);
            }

            @Override
            public void onTabUnselected(Tab tab) {
                if (tab.getCustomView() != null)
                    tab.getCustomView().setBackgroundColor(Color.TRANSPARENT);
            }

            @Override
            public void onTabReselected(Tab tab) {

            }
        });

        // The listener was added after addTab, which selects the first tab added, so that first
        // selection never reached it. These blocks paint the starting colours by hand.
        if (tabOne.getCustomView() != null) {
            if (tabOne.isSelected())
                tabOne.getCustomView().setBackgroundColor(Color.WHITE);
            else
                tabOne.getCustomView().setBackgroundColor(Color.TRANSPARENT);
        }
        if (tabTwo.getCustomView() != null) {
            if (tabTwo.isSelected())
                tabTwo.getCustomView().setBackgroundColor(Color.WHITE);
            else
                tabTwo.getCustomView().setBackgroundColor(Color.TRANSPARENT);
        }
        if (tabThree.getCustomView() != null) {
            if (tabThree.isSelected())
                tabThree.getCustomView().setBackgroundColor(Color.WHITE);
            else
                tabThree.getCustomView().setBackgroundColor(Color.TRANSPARENT);
        }
    }

}
