/*
 * Shows the terms and conditions as HTML in a WebView after a token step. On a device that reports
 * as rooted it only shows the exit alert and never loads anything. Otherwise onCreate starts
 * apiTokenCall when a network is available. A successful "getToken" or "getRefreshToken" result in
 * taskComplete then requests the terms. A good response hands the first item's text to bindWebiew.
 * A "Token Expired" failure calls getRefreshToken, and its reported success brings the flow back
 * to taskComplete for another request. onPause cancels any pending request and marks the app as
 * backgrounded unless the screen is closing through back navigation.
 */
package com.rm.partner.activity;

import android.os.Bundle;
import android.view.MenuItem;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import androidx.appcompat.widget.Toolbar;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.rm.partner.R;
import com.rm.partner.application.MFApplication;
import com.rm.partner.callback.JavaApiManager;
import com.rm.partner.callback.OnTaskCompletionListener;
import com.rm.partner.model.response.TermAndConditionResponse;
import com.rm.partner.util.AppLog;
import com.rm.partner.util.Constant;
import com.rm.partner.util.Utils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TermsAndConditionActivity extends BaseActivity implements OnTaskCompletionListener {

    private static final String TAG = "TermsAndConditionActivi";
    /**
     * Kept as a field so onPause can cancel an in-flight request; a cancelled call reaches
     * onFailure, which then shows no toast.
     */
    Call<TermAndConditionResponse> termsAndConditionResponseCallback;
    /**
     * HTML body taken from the first item of the response list; bindWebiew loads exactly this
     * string.
     */
    private String strText;
    private WebView webView;
    FirebaseAnalytics firebaseAnalytics;
    private String start_time = "";
    /**
     * Set by onBackPressed so onPause can tell leaving through back from the app going to the
     * background.
     */
    private boolean isbackPress = false;
    // shows the progress dialog only once while the page loads
    boolean processDialogHandler = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        try {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_terms_and_condition);

            firebaseAnalytics = FirebaseAnalytics.getInstance(this);
            // When the rooted check passes, setup stops after the alert: no toolbar, no listener
            // and no token call.
            if (Utils.isDeviceRooted()) {
                Utils.showAlertDialogAndExitApp(this);
            }else {
                Toolbar toolbar = findViewById(R.id.toolbar);
                setSupportActionBar(toolbar);

                if (getSupportActionBar() != null) {
                    getSupportActionBar().setTitle(getString(R.string.termsandcondition));
                    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                    getSupportActionBar().setDisplayShowHomeEnabled(true);
                }

                initview();

                // The listener is set before apiTokenCall so that its results are routed to
                // taskComplete in this activity.
                taskCompletionListener = this;
                // With no network at start nothing is requested and the WebView stays empty; no
                // toast is shown on this path.
                if (Utils.isNetworkAvailable()) {
                    apiTokenCall();
                }
            }
        } catch (Exception e) {
            AppLog.e(TAG, "onCreate: ", e);
        }
    }

    /**
     * initViewmethod call to initial all views
     */
    private void initview() {
        webView = findViewById(R.id.txtText);
    }

    /**
     * @purpose call api for get TermsAndCondition details
     */
    public void apiCallTermsAndCondition() {
        try {
            showProgressDialog(this, "Loading...", "");
            termsAndConditionResponseCallback
                    = JavaApiManager.setupRestClientForCommonHeader(this).termsAndCondition();
            termsAndConditionResponseCallback.enqueue(new Callback<TermAndConditionResponse>() {
                @Override
                public void onResponse(Call<TermAndConditionResponse> call,
                                       Response<TermAndConditionResponse> response) {
                    // The request's dialog is closed before parsing. bindWebiew later opens its
                    // own dialog while the page renders.
                    dismissProgressDialog();
                    int responseCode = response.code();
                    TermAndConditionResponse commonResponse = response.body();
                    if (responseCode == Constant.RESULT_OK && null != commonResponse
                            && null != commonResponse.getStatus() && commonResponse.getStatus()
                            .equalsIgnoreCase("Success")) {
                        try {
                            // An empty response list makes get(0) throw. The catch below only logs
                            // it, so nothing is shown and no toast appears.
                            strText = commonResponse.getResponseListObject().get(0).getValue();
                            if (strText != null) {
                                bindWebiew();
                            }
                        } catch (Exception e) {
                            AppLog.e(TAG, "onResponse: apiCallTermsAndCondition", e);
                        }

                    } else if (commonResponse != null
                            && commonResponse.getStatus() != null
                            && commonResponse.getStatus().equalsIgnoreCase("fail")
                            && "Token Expired".equals(commonResponse.getReasonCode())) {
                        getRefreshToken();
                    } else {
                        // Every other outcome, including a non-OK HTTP code or a null body, shows
                        // the no-internet message.
                        Utils.showAToast(TermsAndConditionActivity.this, getResources()
                                .getString(R.string.msg_internet_not_available));
                    }

                }

                @Override
                public void onFailure(Call<TermAndConditionResponse> call, Throwable t) {
                    dismissProgressDialog();
                    // Calls cancelled in onPause fail silently; only real network or parse
                    // failures show the reload message.
                    if (!call.isCanceled()) {
                        Utils.showAToast(TermsAndConditionActivity.this, getResources().getString(
                                R.string.msg_reaload_dashboard));
                    }
                }
            });
        } catch (Exception e) {
            AppLog.e(TAG, "apiCallTermsAndCondition: ", e);
        }
    }

    /**
     * @purpose load the terms text into the webview.
     */
    private void bindWebiew() {
        try {
            // processDialogHandler makes the dialog open once per load. For example, progress 10
            // with the flag true shows it and clears the flag; 40 and 80 do nothing; 100 dismisses
            // it and sets the flag again for the next load.
            webView.setWebChromeClient(new WebChromeClient() {
                @Override
                public void onProgressChanged(WebView view, int newProgress) {
                    super.onProgressChanged(view, newProgress);
                    if (newProgress == 100) {
                        dismissProgressDialog();
                        processDialogHandler = true;
                    } else if (processDialogHandler && newProgress >= 1) {
                        showProgressDialog(TermsAndConditionActivity.this,
                                "Loading...", "");
                        processDialogHandler = false;
                    }
                }
            });

            webView.getSettings().setJavaScriptEnabled(true);
            // A null base URL and the inline HTML mean the page is built from strText alone,
            // decoded as UTF-8.
            webView.loadDataWithBaseURL(null, strText, "text/html", "utf-8", null);
        } catch (Exception e) {
            AppLog.e(TAG, "bindWebiew: ", e);
        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        try {
            if (item.getItemId() == android.R.id.home) {
                // After going back, super.onOptionsItemSelected still runs with the same item, and
                // its result is returned.
                onBackPressed();
            }
        } catch (Exception e) {
            AppLog.e(TAG, "onOptionsItemSelected: ", e);
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        try {
            super.onBackPressed();
            // onPause runs only after this method returns, so the flag is already true when
            // onPause checks it.
            isbackPress = true;
            finish();
            overridePendingTransition(R.anim.activity_back_in, R.anim.activity_back_out);
        } catch (Exception e) {
            AppLog.e(TAG, "onBackPressed: ", e);
        }
    }

    @Override
    protected void onPause() {
        try {
            super.onPause();
            Utils.logAnalyticsEvent(this,
                    getResources().getString(R.string.screen_id_termsandconditionactivity),
                    start_time);
            if (termsAndConditionResponseCallback != null) {
                termsAndConditionResponseCallback.cancel();
            }
            // Leaving by any other route, such as Home or another activity, reports the app as
            // backgrounded to the application object.
            if (!isbackPress) {
                MFApplication.getInstance().setIsAppBackground(true);
            }
        } catch (Exception e) {
            AppLog.e(TAG, "onPause: ", e);
        }
    }

    @Override
    protected void onResume() {
        try {
            super.onResume();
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
            // The two checks are independent if statements, but a single method name can match
            // only one of them, so at most one request starts per callback.
            if (methodName.equalsIgnoreCase("getToken") && success) {
                try {
                    if (Utils.isNetworkAvailable()) {
                        apiCallTermsAndCondition();
                    } else {
                        Utils.showAToast(this, getResources()
                                .getString(R.string.msg_internet_not_available));
                    }
                } catch (Exception e) {
                    AppLog.e(TAG, "taskComplete: ", e);
                }

            }
            if (methodName.equalsIgnoreCase("getRefreshToken") && success) {

                try {
                    if (Utils.isNetworkAvailable()) {
                        apiCallTermsAndCondition();
                    } else {
                        Utils.showAToast(this,
                                getResources().getString(R.string.msg_internet_not_available));
                    }
                } catch (Exception e) {
                    AppLog.e(TAG, "taskComplete: ", e);
                }
            }
        } catch (Exception e) {
            AppLog.e(TAG, "taskComplete: ", e);
        }
    }
}
