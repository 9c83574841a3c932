/*
 * Decides at launch where the user goes next, using the IsLogin flag in the ISMFAPP preferences.
 * When the flag is false it opens the login screen after a one-second delay. When it is true it
 * starts the token calls and waits for the outcome in taskComplete. There a successful "getToken"
 * opens the dashboard after a further second, and a failed one opens the login screen. onResume
 * and onPause bracket each visit with a start time that is reported as a screen analytics event.
 */
package com.rm.partner.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.rm.partner.R;
import com.rm.partner.application.MFApplication;
import com.rm.partner.application.MFSharedPreferences;
import com.rm.partner.callback.OnTaskCompletionListener;
import com.rm.partner.model.response.RmInfoResponse;
import com.rm.partner.util.AppLog;
import com.rm.partner.util.Utils;

import retrofit2.Call;

public class SplashActivity extends BaseActivity implements OnTaskCompletionListener {

    private static final String TAG = "SplashActivity";

    SharedPreferences pref;
    SharedPreferences.Editor editor;
    Call<RmInfoResponse> partnerLoginCall;
    FirebaseAnalytics firebaseAnalytics;
    /**
     * Millisecond timestamp stored as text. onResume sets it and onPause passes it to the
     * analytics event; it stays empty until the first resume.
     */
    private String start_time = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        try {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_splash);

            firebaseAnalytics = FirebaseAnalytics.getInstance(this);

            // Stores this activity in the listener field inherited from BaseActivity; the
            // taskComplete method below is the callback it provides.
            taskCompletionListener = this;

            pref = getSharedPreferences("ISMFAPP", Context.MODE_PRIVATE);
            editor = pref.edit();

            String versionName = Utils.getVersionName(getApplicationContext());
            // IsLogin is cleared and the current version name is stored only when no AppVersion is
            // stored yet. Once any version is stored, later launches take the else branch,
            // whatever the installed version.
            if (MFSharedPreferences.getObject("AppVersion") == null) {
                AppLog.d(TAG, "Update If");
                editor.putBoolean("IsLogin", false);
                editor.apply();
                MFSharedPreferences.putObject("AppVersion", versionName);
            } else {
                AppLog.d(TAG, "Update else");
            }
            // The token calls start before the progress dialog appears. The dialog stays up until
            // taskComplete dismisses it on a "getToken" result.
            if (pref.getBoolean("IsLogin", false)) {
                getRefreshToken();
                apiTokenCall();
                showProgressDialog(this, "Loading...", null);

            } else {
                AppLog.d(TAG, "Login False");
                // A Handler built with no arguments uses the looper of the current thread, here
                // the main thread, so the delayed run() can start an activity directly.
                Handler handler = new Handler();
                //After a short delay, open the login screen
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        startActivity(new Intent(SplashActivity.this, LoginActivity.class));
                        //Close this activity
                        finish();
                        overridePendingTransition(R.anim.activity_in, R.anim.activity_out);
                    }
                }, 1000);
            }
        } catch (Exception e) {
            AppLog.e(TAG, "onCreate: ", e);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onPause() {
        try {
            super.onPause();
            // start_time was set in the latest onResume, so each event covers one resume-to-pause
            // visit of this screen.
            Utils.logAnalyticsEvent(this, getResources().getString(R.string.screen_id_splashactivity), start_time);
            //Cancel Retrofit
            if (partnerLoginCall != null) {
                partnerLoginCall.cancel();
            }
        } catch (Exception e) {
            AppLog.e(TAG, "onPause: ", e);
        }
    }

    @Override
    protected void onResume() {
        try {
            super.onResume();
            // Reset on every resume, so a screen that returns from the background starts a fresh
            // visit time for the next onPause.
            start_time = String.valueOf(System.currentTimeMillis());
            firebaseAnalytics.setCurrentScreen(this, this.getClass().getSimpleName(), null);
        } catch (Exception e) {
            AppLog.e(TAG, "onResume: ", e);
        }
    }

    /**
     * @param  success boolean value for task Success or not
     * @param  methodName name of the call that produced this callback
     * @param data has data of response
     */
    @Override
    public void taskComplete(boolean success, String methodName, Object data) {
        try {
            if (!success) {
                // A failed "getToken" falls back to the login screen.
                if ("getToken".equalsIgnoreCase(methodName)) {
                    // Closes the dialog opened in onCreate before leaving, so it is not left
                    // attached to a finishing activity.
                    dismissProgressDialog();
                    startActivity(new Intent(SplashActivity.this, LoginActivity.class));
                    //Close this activity
                    finish();
                    overridePendingTransition(R.anim.activity_in, R.anim.activity_out);
                }
            } else {
                // Only a successful "getToken" moves on to the dashboard. Any other method name
                // leaves the splash and its progress dialog on screen.
                if (methodName.equalsIgnoreCase("getToken")) {
                    try {
                        // The listener is empty, so the result of the "revisit" call is ignored.
                        // The dashboard opens on the timer whether that call succeeds or fails.
                        MFApplication.logouOrRevist("revisit",
                                new OnTaskCompletionListener() {
                                    @Override
                                    public void taskComplete(boolean success,
                                                             String methodName,
                                                             Object data) {
                                    }
                                });
                        // The dialog stays visible for the one-second delay and is dismissed just
                        // before the dashboard starts.
                        Handler handler = new Handler();
                        //After a short delay, open the dashboard
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                dismissProgressDialog();
                                startActivity(new Intent(SplashActivity.this,
                                        AumDashboardActivity.class));
                                //Close this activity
                                finish();
                                overridePendingTransition(R.anim.activity_in, R.anim.activity_out);

                            }
                        }, 1000);
                    } catch (Exception e) {
                        AppLog.e(TAG, "taskComplete: ", e);
                    }
                }
            }
        } catch (Exception e) {
            AppLog.e(TAG, "taskComplete: ", e);
        }
    }
}
