/*
 * Shows a list of family members in a RecyclerView whose adapter is built from the number parsed
 * from the "centerValue" intent extra. onResume records the resume time and reports the screen
 * name to Firebase Analytics. onPause sends that time with this screen's id to
 * Utils.logAnalyticsEvent and flags the app as backgrounded. The toolbar's up arrow leads to
 * onBackPressed, which closes the screen with the back transition.
 */
package com.rm.partner.activity;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.rm.partner.R;
import com.rm.partner.adapter.OtherFamilyDetailsAdapter;
import com.rm.partner.application.MFApplication;
import com.rm.partner.util.AppLog;
import com.rm.partner.util.Utils;

public class OtherFamilyMemberActivity extends BaseActivity {
    private static final String TAG = OtherFamilyMemberActivity.class.getSimpleName();
    RecyclerView recyclerView;
    OtherFamilyDetailsAdapter otherFamilyDetailsAdapter;
    FirebaseAnalytics firebaseAnalytics;
    /**
     * Empty until the first onResume, then the resume time in epoch milliseconds as text; onPause
     * reads it.
     */
    private String start_time="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        try{
            super.onCreate(savedInstanceState);
            setContentView(R.layout.otherfamilymemberlist);
            firebaseAnalytics = FirebaseAnalytics.getInstance(this);
            getWindow().setBackgroundDrawableResource(R.drawable.bg_screen);
            String valCenter = getIntent().getStringExtra("centerValue");
            // A missing or non-numeric extra throws here and jumps to the catch below, so the
            // adapter and toolbar set up after this line are not created.
            double cal=Double.parseDouble(valCenter);
            recyclerView =  findViewById(R.id.my_recycler_view);
            // False tells the RecyclerView that its size may change as the adapter's content
            // changes.
            recyclerView.setHasFixedSize(false);
            // use a linear layout manager
            otherFamilyDetailsAdapter = new OtherFamilyDetailsAdapter(this,cal);
            RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(this);
            recyclerView.setLayoutManager(mLayoutManager);
            recyclerView.setAdapter(otherFamilyDetailsAdapter);
            Toolbar toolbar = findViewById(R.id.toolbar);
            setSupportActionBar(toolbar);
            if (getSupportActionBar() != null) {
                getSupportActionBar().setTitle(getString(R.string.family_member_list));
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                getSupportActionBar().setDisplayShowHomeEnabled(true);
            }
        }catch (Exception e){
            AppLog.e(TAG, "onCreate: ",e );
        }

    }
    @Override
    protected void onResume() {
        try{
            super.onResume();
            // Reset on every resume, so each onPause event covers only the latest visible period.
            start_time= String.valueOf(System.currentTimeMillis());
            firebaseAnalytics.setCurrentScreen(this,this.getClass().getSimpleName(),null);
        }catch (Exception e){
            AppLog.e(TAG, "onResume: ",e );
        }
    }

    @Override
    protected void onPause() {
        try {
            super.onPause();
            // Pairs this screen's id string with the start time captured in onResume.
            Utils.logAnalyticsEvent(this,getResources().getString(R.string.screen_id_otherfamilymember_activity),start_time);
            MFApplication.getInstance().setIsAppBackground(true);
        }catch (Exception e){
            AppLog.e(TAG, "onPause: ",e );
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        try {
            // android.R.id.home is the up arrow enabled on the action bar in onCreate.
            if (item.getItemId() == android.R.id.home) {
                onBackPressed();
            }
        } catch (Exception e) {
            AppLog.e(TAG, "onOptionsItemSelected: ", e);
        }
        // The superclass result is returned even after the home press has been handled here.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
        // Applied right after finish so the closing screen uses the back-in and back-out
        // animations.
        overridePendingTransition(R.anim.activity_back_in, R.anim.activity_back_out);
    }

}
