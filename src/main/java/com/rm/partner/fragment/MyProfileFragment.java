/*
 * Swaps one of three child fragments into fragment_container as the user taps three tab strips,
 * sliding in a direction that follows the tab order. A tap only stores the tab number in index and
 * calls showView. showView paints the chosen strip white and the others transparent, then replaces
 * the child unless that tab is already current. onPause clears currunt, so the next onResume,
 * whether run by the framework or through setUserVisibleHint, rebuilds the child for index.
 */
package com.rm.partner.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.rm.partner.R;
import com.rm.partner.util.AppLog;

public class MyProfileFragment extends Fragment implements View.OnClickListener {
    /**
     * The three tab strips; a white background marks the selected one and transparent marks the
     * rest.
     */
    private RelativeLayout tabindividual, tabfamilyasset, tabfamilyholding;
    /**
     * previous is the tab last shown and sets the slide direction. index is the tab requested and
     * starts at 1, so the first showView opens the individual tab. currunt is the tab now in
     * fragment_container, with 0 meaning none.
     */
    int previous = 0, index = 1, currunt = 0;
    private static final String TAG = "MyProfileFragment";
    View view;
    FirebaseAnalytics firebaseAnalytics;

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_my_portfolia, container, false);
        // Kept for onResume, which reports this class's simple name as the current screen each
        // time it resumes.
        firebaseAnalytics = FirebaseAnalytics.getInstance(getActivity());
        return view;
    }


    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        try {
            super.onViewCreated(view, savedInstanceState);
            tabindividual = (RelativeLayout) view.findViewById(R.id.tabindividual);
            tabfamilyasset = (RelativeLayout) view.findViewById(R.id.tabfamilyasset);
            tabfamilyholding = (RelativeLayout) view.findViewById(R.id.tabfamilyholding);
            // These colours match the starting index of 1; the child fragment itself is added only
            // when onResume calls showView.
            tabfamilyasset.setBackgroundColor(Color.TRANSPARENT);
            tabindividual.setBackgroundColor(Color.WHITE);
            tabfamilyholding.setBackgroundColor(Color.TRANSPARENT);
            tabindividual.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Each tap only records the tab and defers to showView, which ignores a tap on
                    // the tab already showing.
                    index = 1;
                    showView(index);
                }
            });

            tabfamilyasset.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    index = 2;
                    showView(index);
                }
            });

            tabfamilyholding.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    index = 3;
                    showView(index);
                }
            });
        } catch (Exception e) {
            AppLog.e(TAG, "onViewCreated: ", e);
        }
    }

    @Override
    public void onClick(final View v) {

    }


    private void showView(int j) {
        try {
            // Each branch runs only when the requested tab differs from currunt, so a second tap
            // on the shown tab does nothing; a j outside 1 to 3 also does nothing.
            if (j == 1 && currunt != 1) {
                tabfamilyasset.setBackgroundColor(Color.TRANSPARENT);
                tabindividual.setBackgroundColor(Color.WHITE);
                tabfamilyholding.setBackgroundColor(Color.TRANSPARENT);

                Individualfragment individualfragment = new Individualfragment();
                FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
                // The direction compares previous with the index field, not j; every caller passes
                // index, so the two agree. Moving from 1 to 3 uses the slide-in-left pair, moving
                // back from 3 to 2 uses the right pair, and equal values, as after onPause on the
                // same tab, set no animation.
                if (previous < index) {
                    transaction.setCustomAnimations(R.anim.anim_slide_in_left,
                            R.anim.anim_slide_out_left);
                } else if (previous > index) {
                    transaction.setCustomAnimations(R.anim.anim_slide_in_right,
                            R.anim.anim_slide_out_right);
                }
                // Both fields are updated before the commit, so the next call compares against
                // this tab.
                previous = index;
                currunt = 1;
                transaction.replace(R.id.fragment_container, individualfragment);
                transaction.commit();
            } else if (j == 2 && currunt != 2) {
                tabfamilyasset.setBackgroundColor(Color.WHITE);
                tabindividual.setBackgroundColor(Color.TRANSPARENT);
                tabfamilyholding.setBackgroundColor(Color.TRANSPARENT);

                FamilyFragment familyassetwise = new FamilyFragment();

                FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
                if (previous < index) {
                    transaction.setCustomAnimations(R.anim.anim_slide_in_left,
                            R.anim.anim_slide_out_left);
                } else if (previous > index) {
                    transaction.setCustomAnimations(R.anim.anim_slide_in_right,
                            R.anim.anim_slide_out_right);
                }
                previous = index;
                currunt = 2;
                transaction.replace(R.id.fragment_container, familyassetwise);
                transaction.commit();
            } else if (j == 3 && currunt != 3) {
                tabfamilyasset.setBackgroundColor(Color.TRANSPARENT);
                tabindividual.setBackgroundColor(Color.TRANSPARENT);
                tabfamilyholding.setBackgroundColor(Color.WHITE);
                FamilyholdingWise fragment = new FamilyholdingWise();
                FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
                if (previous < index) {
                    transaction.setCustomAnimations(R.anim.anim_slide_in_left,
                            R.anim.anim_slide_out_left);
                } else if (previous > index) {
                    transaction.setCustomAnimations(R.anim.anim_slide_in_right,
                            R.anim.anim_slide_out_right);
                }
                previous = index;
                currunt = 3;
                transaction.replace(R.id.fragment_container, fragment);
                transaction.commit();
            }
        } catch (Exception e) {
            AppLog.e(TAG, "showView: ", e);
        }

    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        try {
            super.setUserVisibleHint(isVisibleToUser);
            // The framework does not call onResume when an already resumed fragment only becomes
            // visible, so it is called by hand here to load the tab; otherwise the hint is only
            // logged.
            if (isVisibleToUser && isResumed()) {
                AppLog.i(TAG, ".setUserVisibleHint" + isVisibleToUser);
                onResume();
            } else {
                AppLog.i(TAG, ".setUserVisibleHint" + isVisibleToUser);
            }
        } catch (Exception e) {
            AppLog.e(TAG, "setUserVisibleHint: ", e);
        }
    }

    @Override
    public void onResume() {
        try {
            super.onResume();
            firebaseAnalytics.setCurrentScreen(getActivity(), getClass().getSimpleName(), null);
            // Because onPause set currunt to 0, showView rebuilds the child for the same index
            // even when that tab was showing before the pause.
            if (getUserVisibleHint()) {
                showView(index);
            }
        } catch (Exception e) {
            AppLog.e(TAG, "onResume: ", e);
        }


    }

    @Override
    public void onPause() {
        super.onPause();
        // Clearing currunt lets the next onResume replace the child again; previous keeps its
        // value, so that replace runs with no slide animation.
        currunt = 0;
    }
}
