/*
 * Runs the relationship-manager login screen and the chain of network calls behind it, ending on
 * the dashboard. Submitting the form (button or the keyboard's done action) checks that both
 * fields are filled, shows a progress dialog and starts a token request. taskComplete drives the
 * next steps: a getToken or getRefreshToken success calls apiCallEHRLogin, whose success stores
 * tokens and requests a Kuber token, and an RMKuberTokenSuccess calls apiCallRMInfo, which caches
 * the profile and opens AumDashboardActivity. The two in-flight Retrofit calls are held in fields
 * so onPause can cancel them and onResume can clear the dialog they left open.
 */
package com.rm.partner.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.rm.partner.R;
import com.rm.partner.application.MFApplication;
import com.rm.partner.application.MFSharedPreferences;
import com.rm.partner.callback.JavaApiManager;
import com.rm.partner.callback.OnTaskCompletionListener;
import com.rm.partner.customview.CustomEdittext;
import com.rm.partner.model.response.EHRLoginResponse;
import com.rm.partner.model.response.RmInfoResponse;
import com.rm.partner.util.AppLog;
import com.rm.partner.util.Constant;
import com.rm.partner.util.SoftKeyboardListener;
import com.rm.partner.util.Utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Registers itself as both the click listener for the submit button and the task completion
 * listener that receives the token results driving the login chain.
 */
public class LoginActivity extends BaseActivity implements View.OnClickListener, OnTaskCompletionListener {

    private static final String TAG = "LoginActivity";
    CustomEdittext userName;
    /**
     * Login id captured from the user name field in doLogin, untrimmed; apiCallEHRLogin sends it
     * as the user, and apiCallRMInfo does nothing while it is still null.
     */
    String rmLoginId;
    ImageView btnSubmit;
    LinearLayout footer;
    CustomEdittext password;
    /**
     * Layout view that reports soft keyboard show and hide, used to hide the footer while the
     * keyboard is up.
     */
    SoftKeyboardListener switch_main;
    ImageView rmcode_iv;
    ImageView icon_password;
    SharedPreferences pref;
    SharedPreferences.Editor editor;
    FirebaseAnalytics firebaseAnalytics;
    /**
     * Milliseconds timestamp as a string, set on each onResume and passed to the analytics event
     * logged in onPause, so each event pairs with the most recent resume.
     */
    private String start_time = "";
    /**
     * Set only by onBackPressed, so onPause can tell a back-button exit from the app going to the
     * background.
     */
    private boolean isBackPress = false;
    /**
     * Kept as fields rather than locals so onPause can cancel them and onResume can check whether
     * they were cancelled.
     */
    Call<EHRLoginResponse> partnerLoginCall;
    Call<RmInfoResponse> partnerInfoCall;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        try {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_login);

            firebaseAnalytics = FirebaseAnalytics.getInstance(this);

            getWindow().setBackgroundDrawableResource(R.drawable.bg_screen);
            // Handed to MFApplication.apiCallKuberToken in apiCallEHRLogin, so that call's result
            // returns to this activity's taskComplete.
            taskCompletionListener = this;
            // Private preferences file (mode 0) whose editor is later used by apiCallRMInfo to
            // save rmLoginId.
            pref = getSharedPreferences("ISMFAPP", 0);
            editor = pref.edit();
            initUI();
        } catch (Exception e) {
            AppLog.e("LoginActivity", "onCreate: ", e);
        }
    }

    /**
     * Tracks whether the soft keyboard is showing: true on show, false on hide.
     */
    boolean isscrolled = false;

    private void initUI() {

        try {
            userName = findViewById(R.id.userName);
            password = findViewById(R.id.password);
            rmcode_iv = findViewById(R.id.icon_rmcode);
            icon_password = findViewById(R.id.icon_password);
            text_input_password_toggle = findViewById(R.id.text_input_password_toggle);
            btnSubmit = findViewById(R.id.btnSubmit);
            // Both icons are scaled to 30 by 30 pixels by resize, which expects bitmap-backed
            // drawables.
            rmcode_iv.setImageDrawable(resize(getResources().getDrawable(R.drawable.login)));
            icon_password.setImageDrawable(resize(getResources().getDrawable(R.drawable.password)));
            footer = findViewById(R.id.footer);
            switch_main = findViewById(R.id.switch_main);
            switch_main.addSoftKeyboardLsner(new SoftKeyboardListener.SoftKeyboardLsner() {
                @Override
                public void onSoftKeyboardShow() {
                    isscrolled = true;

                    // Posting the hide to the current thread's looper defers it until after the
                    // keyboard callback returns, while the show on keyboard hide is applied at
                    // once.
                    new Handler().post(new Runnable() {
                        @Override
                        public void run() {
                            footer.setVisibility(View.GONE);
                        }
                    });


                }

                @Override
                public void onSoftKeyboardHide() {
                    isscrolled = false;
                    footer.setVisibility(View.VISIBLE);
                }
            });
            btnSubmit.setOnClickListener(this);

            password.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                    // Only the done action starts a login; returning false for other actions
                    // leaves their default handling in place.
                    if (i == EditorInfo.IME_ACTION_DONE) {
                        doLogin();
                        return true;
                    }
                    return false;
                }
            });

            password.addTextChangedListener(new TextWatcher() {
                @Override
                public void onTextChanged(CharSequence text, int start, int before, int count) {
                    // Widens letter spacing on every change and resets it to zero once the field
                    // is empty, so the hint text is not stretched; on devices below Lollipop
                    // spacing is left untouched.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                        password.setLetterSpacing(0.4f);
                    if (text.length() == 0 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                        password.setLetterSpacing(0.0f);
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });


            userName.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Moves focus to the password as soon as the id reaches exactly six
                    // characters, including when deleting from seven back to six; longer pasted
                    // text does not trigger it.
                    if (s.length() == 6) {
                        password.requestFocus();
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });

        } catch (Exception e) {
            AppLog.e("LoginActivity", "initUI: ", e);
        }
    }

    TextInputLayout text_input_password_toggle;

    private void doLogin() {
        try {
            // The keyboard is hidden before validation, so it closes even when the fields turn out
            // to be blank.
            Utils.hideSoftKeyboard(LoginActivity.this);

            rmLoginId = userName.getText().toString();
            // Both fields are checked after trimming, so whitespace-only input counts as blank; a
            // blank password shows the same toast as a blank id.
            if (!userName.getText().toString().trim().equalsIgnoreCase("")
                    && !password.getText().toString().trim().equalsIgnoreCase("")) {
                showProgressDialog(this, "Loading...", null);
                // The progress dialog shown here stays up across the whole chain: the token
                // result, EHR login and RM info calls, until a dismiss in one of the later
                // callbacks.
                apiTokenCall();
            } else {
                Utils.showAToast(LoginActivity.this, "Please check RM login Id");
            }
        } catch (Exception e) {
            AppLog.e("LoginActivity", "doLogin: ", e);
        }
    }

    /**
     * The cast requires a BitmapDrawable; any other drawable type throws, and because initUI calls
     * this inside its try, the remaining view setup after that point would be skipped.
     */
    private Drawable resize(Drawable image) {
        Bitmap b = ((BitmapDrawable) image).getBitmap();
        // The size is in raw pixels, not density-independent units, and filtering is off, so the
        // icon is scaled with nearest-neighbour sampling.
        Bitmap bitmapResized = Bitmap.createScaledBitmap(b, 30, 30, false);
        return new BitmapDrawable(getResources(), bitmapResized);
    }

    @Override
    public void onClick(View view) {

        try {
            // Only the submit button is wired to this listener, so other views never reach doLogin
            // through here.
            if (view == btnSubmit) {
                doLogin();
            }
        } catch (Exception e) {
            AppLog.e("LoginActivity", "onClick: ", e);
        }
    }

    private void startActivity() {
        try {
            Intent intent = new Intent(LoginActivity.this, AumDashboardActivity.class);
            startActivity(intent);
            overridePendingTransition(R.anim.activity_in, R.anim.activity_out);
            // Finishing after the launch removes the login screen from the back stack, so back
            // from the dashboard does not return here.
            finish();
        } catch (Exception e) {
            AppLog.e("LoginActivity", "startActivity: ", e);
        }
    }

    @Override
    public void onBackPressed() {
        try {
            // Set before finish so the onPause that follows skips marking the app as backgrounded.
            isBackPress = true;
            finish();
        } catch (Exception e) {
            AppLog.e("LoginActivity", "onBackPressed: ", e);
        }
    }

    @Override
    protected void onPause() {
        try {
            super.onPause();
            // Logs the screen-view event with the start time recorded by the preceding onResume.
            Utils.logAnalyticsEvent(this, getResources().getString(R.string.screen_id_loginactivity), start_time);

            // Any login call still in flight is cancelled whenever the screen pauses. The progress
            // dialog is dismissed in onResume.
            if (partnerLoginCall != null) {
                partnerLoginCall.cancel();
            }

            if (partnerInfoCall != null) {
                partnerInfoCall.cancel();
            }

            // Pausing for any reason other than the back button, such as switching apps, flags the
            // application as in the background.
            if (!isBackPress) {
                MFApplication.getInstance().setIsAppBackground(true);
            }
        } catch (Exception e) {
            AppLog.e("LoginActivity", "onPause: ", e);
        }
    }

    @Override
    protected void onResume() {
        try {
            super.onResume();
            // Restarts the analytics timing window that onPause will report.
            start_time = String.valueOf(System.currentTimeMillis());
            firebaseAnalytics.setCurrentScreen(this, this.getClass().getSimpleName(), null);
            // A cancelled call stays referenced in its field, so every later resume also dismisses
            // the dialog until a new call replaces it.
            if ((partnerLoginCall != null && partnerLoginCall.isCanceled()) || (partnerInfoCall != null && partnerInfoCall.isCanceled())) {
                dismissProgressDialog();
            }
        } catch (Exception e) {
            AppLog.e("LoginActivity", "onResume: ", e);
        }
    }

    //=======================================CALL API==================================================


    private void apiCallEHRLogin() {
        try {
            HashMap<String, String> params = new HashMap<>();
            // The id comes from the value captured in doLogin, while the password is read from the
            // field at send time, so edits made during the token request are included.
            params.put("user", rmLoginId);
            params.put("password", password.getText().toString());

            String xDeviceid = MFApplication.getInstance().getDeviceId_2();

            // Sends the content type, the application token, a fixed source value, the MAC
            // constant and the device id as request headers alongside the credentials.
            partnerLoginCall = JavaApiManager.getApiInstance().ehrlogin("application/json", MFApplication.getInstance().getStrToken(), "11005", Constant.MACID, xDeviceid, params);
            partnerLoginCall.enqueue(new Callback<EHRLoginResponse>() {
                @Override
                public void onResponse(Call<EHRLoginResponse> call, Response<EHRLoginResponse> response) {
                    int statusCode = response.code();
                    EHRLoginResponse partnerLoginResponse = response.body();
                    // A 200-style status with a success status string is the only success path;
                    // the progress dialog is deliberately left open here because apiCallRMInfo
                    // dismisses it later.
                    if (statusCode == Constant.RESULT_OK && partnerLoginResponse != null && partnerLoginResponse.getStatus().equalsIgnoreCase("success")) {
                        try {
                            MFApplication.getInstance().setEhrResponse(partnerLoginResponse);

                            // Tokens are trimmed before storage, while rmCode and ownerPartyId are
                            // stored as returned; the stored rmCode is read back just below for
                            // the Kuber token request.
                            MFSharedPreferences.putObject("refreshToken", partnerLoginResponse.getResponseObject().getRefreshToken().trim());
                            MFSharedPreferences.putObject("accessToken", partnerLoginResponse.getResponseObject().getAccessToken().trim());
                            MFSharedPreferences.putObject("rmCode", partnerLoginResponse.getResponseObject().getRmCode());
                            MFSharedPreferences.putObject("ownerPartyId", partnerLoginResponse.getResponseObject().getOwnerPartyId());
                            AppLog.i("===RM party id: " + partnerLoginResponse.getResponseObject().getOwnerPartyId());

                            // Its success arrives in taskComplete as RMKuberTokenSuccess and
                            // triggers apiCallRMInfo; it runs before the date parsing so a bad
                            // date cannot block the chain.
                            MFApplication.getInstance().apiCallKuberToken(LoginActivity.this, taskCompletionListener
                                    , String.valueOf(MFSharedPreferences.getObject("rmCode")), "RM");

                            // The login time is stored only when present and non-empty, so a
                            // missing value leaves any earlier stored time unchanged.
                            if (partnerLoginResponse.getResponseObject().getLoginDateTime() != null && !partnerLoginResponse.getResponseObject().getLoginDateTime().equalsIgnoreCase("")) {
                                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.getDefault());  //"2018-09-03 14:02:52.000"
                                // Parsed in the device's default time zone and locale, so the same
                                // string yields different epoch milliseconds on devices set to
                                // different zones; a parse failure falls to the catch below after
                                // the tokens are already stored.
                                Date mDate = sdf.parse(partnerLoginResponse.getResponseObject().getLoginDateTime());
                                long timeInMilliseconds = mDate.getTime();
                                MFSharedPreferences.putObject("loginDateTimeconst", timeInMilliseconds);
                            }
                        } catch (Exception e) {
                            AppLog.e(TAG, "onResponse: apiCallEHRLogin", e);
                        }

                    } else if (partnerLoginResponse != null && partnerLoginResponse.getStatus().equalsIgnoreCase("fail") && partnerLoginResponse.getReasonCode() != null && partnerLoginResponse.getReasonCode().equalsIgnoreCase("Token Expired")) {
                        getRefreshToken();
                    } else if (partnerLoginResponse != null && partnerLoginResponse.getStatus().equalsIgnoreCase("fail") && partnerLoginResponse.getReasonCode() != null
                            && (partnerLoginResponse.getReasonCode().equalsIgnoreCase("Password is not correct")
                            || partnerLoginResponse.getReasonCode().equalsIgnoreCase("UserId not Found")
                            || partnerLoginResponse.getReasonCode().equalsIgnoreCase("UserId & Password is not Correct"))) {
                        dismissProgressDialog();
                        Utils.showAToast(LoginActivity.this, "Please check your login credentials");
                    } else if (partnerLoginResponse != null && partnerLoginResponse.getStatus().equalsIgnoreCase("fail") && partnerLoginResponse.getReasonCode() != null
                            && !partnerLoginResponse.getReasonCode().equalsIgnoreCase("")) {
                        dismissProgressDialog();
                        Utils.showAToast(LoginActivity.this, partnerLoginResponse.getReasonCode());
                    } else {
                        dismissProgressDialog();
                        Utils.showAToast(LoginActivity.this, "Please check your login credentials");
                    }
                }

                @Override
                public void onFailure(Call<EHRLoginResponse> call, Throwable t) {
                    // Calls cancelled by onPause reach onFailure too; those skip the toast and
                    // leave dialog cleanup to onResume.
                    if (!call.isCanceled()) {
                        dismissProgressDialog();
                        Utils.showAToast(LoginActivity.this, getResources().getString(R.string.msg_reaload_dashboard));
                    }
                }
            });
        } catch (Exception e) {
            AppLog.e(TAG, "apiCallEHRLogin: ", e);
        }
    }

    private void apiCallRMInfo() {

        try {
            // Reached only from taskComplete after the Kuber token step, which itself follows a
            // successful EHR login that set the application's EHR response used below.
            if (rmLoginId != null) {
                HashMap<String, String> params = new HashMap<>();
                // The RM code is taken from the stored EHR login response, not from the typed
                // login id.
                params.put("rmCode", MFApplication.getInstance().getEhrResponse().getResponseObject().getRmCode());

                partnerInfoCall = JavaApiManager.setupRestClientForCommonHeader(LoginActivity.this).rmInfo(params);
                partnerInfoCall.enqueue(new Callback<RmInfoResponse>() {
                    @Override
                    public void onResponse(Call<RmInfoResponse> call, Response<RmInfoResponse> response) {
                        int statusCode = response.code();
                        // The dialog is dismissed before the status is examined, so every response
                        // outcome closes it.
                        dismissProgressDialog();
                        RmInfoResponse rmResponse = response.body();
                        if (statusCode == Constant.RESULT_OK && rmResponse != null && rmResponse.getStatus() != null && rmResponse.getStatus().equalsIgnoreCase("Success")) {
                            try {
                                MFApplication.getInstance().setPartnerInfoResponse(rmResponse);

                                // Each profile field is copied to both the application object and
                                // preferences only when present, so a missing field keeps whatever
                                // an earlier login stored.
                                if (rmResponse.getResponseObject().getRmCode() != null) {
                                    MFApplication.getInstance().setRMCode(rmResponse.getResponseObject().getRmCode());
                                    MFSharedPreferences.putObject("rmCode", rmResponse.getResponseObject().getRmCode());
                                }

                                if (rmResponse.getResponseObject().getName() != null) {
                                    MFApplication.getInstance().setPartnerName(rmResponse.getResponseObject().getName());
                                    MFSharedPreferences.putObject("rmName", rmResponse.getResponseObject().getName());
                                }
                                if (rmResponse.getResponseObject().getPanNo() != null) {
                                    MFApplication.getInstance().setPanNo(rmResponse.getResponseObject().getPanNo());
                                    MFSharedPreferences.putObject("rmPAN", rmResponse.getResponseObject().getPanNo());
                                }
                                // Zero counts as absent, so an ownerPartyId of 0 from this call
                                // leaves the value already stored by apiCallEHRLogin in place.
                                if (rmResponse.getResponseObject().getOwnerPartyId() != 0) {
                                    MFApplication.getInstance().setOwnerPartyId(String.valueOf(rmResponse.getResponseObject().getOwnerPartyId()));
                                    MFSharedPreferences.putObject("ownerPartyId", rmResponse.getResponseObject().getOwnerPartyId());
                                }
                                if (rmResponse.getResponseObject().getMobileNo() != null) {
                                    MFApplication.getInstance().setMobileNo(rmResponse.getResponseObject().getMobileNo());
                                    MFSharedPreferences.putObject("rmMobileNumber", rmResponse.getResponseObject().getMobileNo());
                                }
                                if (rmResponse.getResponseObject().getRmUserId() != null) {
                                    MFApplication.getInstance().setRmUserid(rmResponse.getResponseObject().getRmUserId());
                                    MFSharedPreferences.putObject("rmUserId", rmResponse.getResponseObject().getRmUserId());
                                }

                                // Saves the RM code from the EHR response under rmLoginId; commit
                                // writes synchronously before the dashboard is launched.
                                editor.putString("rmLoginId", MFApplication.getInstance().getEhrResponse().getResponseObject().getRmCode());
                                editor.commit();

                                // Only reached when every step above succeeds; an exception in any
                                // of them stays on the login screen.
                                startActivity();
                            } catch (Exception e) {
                                AppLog.e(TAG, "onResponse: apiCallRMInfo", e);
                            }

                        } else if (rmResponse != null && rmResponse.getStatus() != null && rmResponse.getStatus().equalsIgnoreCase("fail")
                                && rmResponse.getReasonCode() != null && rmResponse.getReasonCode().equalsIgnoreCase("Token Expired")) {
                            dismissProgressDialog();
                            getRefreshToken();
                        } else {
                            Utils.showAToast(LoginActivity.this, getResources().getString(R.string.msg_reaload_dashboard));
                        }
                    }

                    @Override
                    public void onFailure(Call<RmInfoResponse> call, Throwable t) {
                        if (!call.isCanceled()) {
                            dismissProgressDialog();
                            Utils.showAToast(LoginActivity.this, getResources().getString(R.string.msg_reaload_dashboard));
                        }
                    }
                });
            }
        } catch (Exception e) {
            AppLog.e(TAG, "apiCallRMInfo: ", e);
        }
    }

    @Override
    public void taskComplete(boolean isSuccess, String taskName, Object obj) {

        try {
            // Results with isSuccess false match none of these branches and are ignored here.
            if (isSuccess && taskName.equalsIgnoreCase("getToken")) {
                try {
                    apiCallEHRLogin();
                } catch (Exception e) {
                    AppLog.e(TAG, "taskComplete: ", e);
                }
            }

            if (isSuccess && taskName.equalsIgnoreCase("getRefreshToken")) {
                try {
                    apiCallEHRLogin();
                } catch (Exception e) {
                    AppLog.e(TAG, "taskComplete: ", e);
                }
            }

            // Reported back by the apiCallKuberToken request started in apiCallEHRLogin, this is
            // the only path into apiCallRMInfo.
            if (isSuccess && taskName.equalsIgnoreCase("RMKuberTokenSuccess")) {
                apiCallRMInfo();
            }
        } catch (Exception e) {
            AppLog.e(TAG, "taskComplete: ", e);
        }
    }
}
