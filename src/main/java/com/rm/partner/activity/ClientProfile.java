/*
 * Shows the signed-in client's profile on one screen. onCreate sets the layout and toolbar, and
 * init finds the text views and starts an asynchronous profile request with a progress dialog. A
 * successful reply is stored on the application instance and written into the views by bindData. A
 * "Token Expired" failure calls getRefreshToken, and taskComplete repeats the request once a task
 * named getRefreshToken succeeds. onResume and onPause share start_time for an analytics event,
 * and the call is kept in a field so onDestroy can cancel it.
 */
package com.rm.partner.activity;

import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.rm.partner.R;
import com.rm.partner.application.MFApplication;
import com.rm.partner.callback.JavaApiManager;
import com.rm.partner.callback.OnTaskCompletionListener;
import com.rm.partner.customview.CustomTextView;
import com.rm.partner.model.response.ClientProfileResponse;
import com.rm.partner.util.AppLog;
import com.rm.partner.util.Utils;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ClientProfile extends BaseActivity implements OnTaskCompletionListener {

    private static final String TAG = "ClientProfile";
    FirebaseAnalytics firebaseAnalytics;
    CustomTextView name, mobile, emailid, pan, dob, arccc, address;
    ClientProfileResponse clientProfileResponse;
    /**
     * Epoch milliseconds as a string, set in onResume and passed to the analytics event in
     * onPause; it stays empty until the first resume.
     */
    private String start_time = "";
    /**
     * Set only by onBackPressed and never reset, so once set, every later onPause skips marking
     * the app as backgrounded.
     */
    private boolean isbackPress = false;
    Call<ClientProfileResponse> clientProfileResponseCall;
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        try {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_clientprofile);
            firebaseAnalytics = FirebaseAnalytics.getInstance(this);
            // Puts this activity in the inherited taskCompletionListener field; taskComplete below
            // then handles the task results.
            taskCompletionListener = this;
            setUpToolBar();
            init();
        } catch (Exception e) {
            AppLog.e(TAG, "onCreate: ", e);
        }
    }

    private void init() {
        try {
            name = findViewById(R.id.clientprofile_name);
            mobile = findViewById(R.id.clientprofile_mobile);
            emailid = findViewById(R.id.clientprofile_email);
            pan = findViewById(R.id.clientprofile_pan);
            dob = findViewById(R.id.clientprofile_dob);
            arccc = findViewById(R.id.clientprofile_arccc);
            address = findViewById(R.id.clientprofile_address);
            // LinkMovementMethod makes link spans clickable, so the mobile and email text built by
            // the Utils helpers can be tapped.
            mobile.setMovementMethod(LinkMovementMethod.getInstance());
            emailid.setMovementMethod(LinkMovementMethod.getInstance());

            // Passing true shows the loading dialog and binds the result to the views on success.
            apiCallClientProfile(true);
        } catch (Exception e) {
            AppLog.e(TAG, "init: ", e);
        }
    }
    private void bindData() {
        try {
            // Each view is written only when its value is present; otherwise the layout's text
            // stays. Mobile, email, PAN, client code and address call isEmpty without a null
            // check. A null there throws, the catch logs it, and the fields after it stay unset.
            if(clientProfileResponse != null) {
                if (clientProfileResponse.getResponseObject().getClientName() != null)
                    name.setText(clientProfileResponse.getResponseObject().getClientName());

                if (!clientProfileResponse.getResponseObject().getMobileNo().isEmpty())
                    mobile.setText(Utils.getIINMobileDetails(clientProfileResponse.getResponseObject()));

                if (!clientProfileResponse.getResponseObject().getEmailId().isEmpty())
                    emailid.setText(Utils.getIINEmailDetails(clientProfileResponse.getResponseObject()));
                if (!clientProfileResponse.getResponseObject().getPanNo().isEmpty())
                    pan.setText(clientProfileResponse.getResponseObject().getPanNo());
                if (clientProfileResponse.getResponseObject().getDob()!=null && !clientProfileResponse.getResponseObject().getDob().isEmpty())
                    dob.setText(clientProfileResponse.getResponseObject().getDob());
                // The text shown comes from the application's party code; the response's client
                // code only decides whether it is shown.
                if (!clientProfileResponse.getResponseObject().getClientCode().isEmpty())
                    arccc.setText(MFApplication.getInstance().getClientPartyCode());
                if (!clientProfileResponse.getResponseObject().getAddress().isEmpty())
                    address.setText(clientProfileResponse.getResponseObject().getAddress());

            }
        } catch (Exception e) {
            AppLog.e(TAG, "bindData: ", e);
        }
    }

    /**
     * The return value is the argument echoed back, not the outcome of the request. The result
     * arrives later in the callback.
     */
    public boolean apiCallClientProfile(final boolean isbinddata) {
        try {
            if (isbinddata) {
                showProgressDialog(this, "Loading...", null);
            }
            HashMap<String,String> params = new HashMap<>();
            // The application's contact id is sent as clientPartyId.
            params.put("clientPartyId", MFApplication.getInstance().getContactId());
            clientProfileResponseCall = JavaApiManager.setupRestClientForCommonHeader(this).getClientProfile(params);
            clientProfileResponseCall.enqueue(new Callback<ClientProfileResponse>() {
                @Override
                public void onResponse(@NonNull Call<ClientProfileResponse> call, @NonNull Response<ClientProfileResponse> response) {
                    // The dialog is closed before the body is checked. Retrofit gives a null body
                    // for non-2xx replies, which falls through to the toast branch.
                    dismissProgressDialog();
                    ClientProfileResponse responce = response.body();
                    try {
                        // Success needs a status matching "success" in any letter case and a
                        // non-null responseObject; anything else counts as a failure.
                        if (responce != null && responce.getStatus() != null && responce.getStatus().equalsIgnoreCase("success") && responce.getResponseObject() != null) {
                            // keep the profile response on the application instance
                            MFApplication.getInstance().setClientProfileResponse(responce);
                            // With isbinddata false, the response is only cached on the
                            // application and the screen is not updated.
                            if (isbinddata) {
                                clientProfileResponse = responce;
                                bindData();
                            }
                        } else if (responce != null && responce.getStatus() != null && responce.getStatus().equalsIgnoreCase("fail") && responce.getReasonCode().equals("Token Expired")) {
                            dismissProgressDialog();
                            // When the refresh completes, taskComplete calls
                            // apiCallClientProfile(true) again.
                            getRefreshToken();
                        } else {
                            Utils.showAToast(ClientProfile.this, getResources().getString(R.string.msg_reaload_dashboard));
                        }
                    } catch (Exception e) {
                        AppLog.e(TAG, "onResponse: apiCallClientProfile", e);
                    }
                }

                @Override
                public void onFailure(@NonNull Call<ClientProfileResponse> call, @NonNull Throwable t) {
                    dismissProgressDialog();
                    // Other failures, such as network errors, show the reload message.
                    if (!call.isCanceled())
                        Utils.showAToast(ClientProfile.this, getResources().getString(R.string.msg_reaload_dashboard));
                }
            });
        } catch (Exception e) {
            AppLog.e(TAG, "apiCallClientProfile: ", e);
        }
        return isbinddata;
    }

    private void setUpToolBar() {
        try {
            Toolbar toolbar = findViewById(R.id.toolbar);
            toolbar.setTitle("Profile");
            setSupportActionBar(toolbar);
            if (getSupportActionBar() != null) {
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                getSupportActionBar().setDisplayShowHomeEnabled(true);
            }
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });
        } catch (Exception e) {
            AppLog.e(TAG, "setUpToolBar: ", e);
        }
    }

    @Override
    public void onBackPressed() {
        try {
            // Must be set before finish, because finish leads to onPause, which reads this flag to
            // avoid treating a back press as the app going to the background.
            isbackPress = true;
            finish();
            // Applies the back-navigation animation to the transition started by finish.
            overridePendingTransition(R.anim.activity_back_in, R.anim.activity_back_out);
        } catch (Exception e) {
            AppLog.e(TAG, "onBackPressed: ", e);
        }
    }

    @Override
    protected void onPause() {
        try {
            super.onPause();
            // Logs this screen's id with the start time taken in onResume, so each resume and
            // pause pair yields one event.
            Utils.logAnalyticsEvent(this, getResources().getString(R.string.screen_id_clientprofileactivity),start_time);
            if (!isbackPress) {
                MFApplication.getInstance().setIsAppBackground(true);
            }
        } catch (Exception e) {
            AppLog.e(TAG, "onPause: ", e);
        }
    }

    @Override
    protected void onDestroy() {
        // A request still in flight when the screen closes is cancelled; onFailure then sees
        // isCanceled and shows no toast.
        if(clientProfileResponseCall!=null){
            clientProfileResponseCall.cancel();
        }
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        try {
            super.onResume();
            // For example, resuming at 1700000000000 ms stores "1700000000000", and the next
            // onPause sends that string.
            start_time = String.valueOf(System.currentTimeMillis());
            firebaseAnalytics.setCurrentScreen(this, getClass().getSimpleName(), null);
        } catch (Exception e) {
            AppLog.e(TAG, "onResume: ", e);
        }
    }

    @Override
    public void taskComplete(boolean onCompleteStatus, String taskName, Object taskResult) {
        // Failed tasks and any task name other than "getRefreshToken" are ignored. A successful
        // refresh reloads and rebinds the profile.
        if (onCompleteStatus) {
            if (taskName.equals("getRefreshToken")) {
                apiCallClientProfile(true);

            }
        }
    }
}
