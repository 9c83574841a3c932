/*
 * Sends one request asking the server to mail offline registration forms for the client held in
 * MFApplication. The button checks the network and calls apiOfflineRegistration, which sends the
 * owner party id and the contact id through JavaApiManager's common-header client. A success opens
 * a dialog that closes the screen. A "fail" status with reason "Token Expired" calls
 * getRefreshToken, inherited from BaseActivity, and taskComplete resends the request once the
 * "getRefreshToken" tag reports success.
 */
package com.rm.partner.activity;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import com.rm.partner.R;
import com.rm.partner.application.MFApplication;
import com.rm.partner.application.MFSharedPreferences;
import com.rm.partner.callback.JavaApiManager;
import com.rm.partner.callback.OnTaskCompletionListener;
import com.rm.partner.customview.CustomButtonView;
import com.rm.partner.customview.CustomTextView;
import com.rm.partner.model.response.MfOfflineRegistrationResponse;
import com.rm.partner.util.AppLog;
import com.rm.partner.util.Utils;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Asks the server to mail the offline registration forms to the selected client's registered
 * e-mail id.
 */
public class OfflineRegistrationActiviity extends BaseActivity implements OnTaskCompletionListener {
    private static final String TAG = "OfflineRegistration";
    Call<MfOfflineRegistrationResponse> offlineRegistrationCall;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        try {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_offline_registration);
            // Assigns the listener field inherited from BaseActivity, so the refresh-token result
            // can reach taskComplete.
            taskCompletionListener = this;
            Toolbar toolbar = findViewById(R.id.toolbar);
            toolbar.setTitle(getString(R.string.offline_registration));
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
            CustomTextView txtClientName = findViewById(R.id.txtClientName);
            // Shows which client the forms are for, as MFApplication's current client name.
            txtClientName.setText(MFApplication.getInstance().getClientName());
            CustomButtonView sendMailButton = findViewById(R.id.sendMailButton);
            sendMailButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The network is checked on each tap; without it only a dialog appears and no
                    // request is sent.
                    if (Utils.isNetworkAvailable()) {
                        apiOfflineRegistration();
                    } else {
                        Utils.showMessageDialogOkPopUp(OfflineRegistrationActiviity.this, getResources().getString(R.string.msg_internet_not_available));
                    }
                }
            });
        } catch (Exception e) {
            AppLog.e(TAG, "onCreate: ", e);
        }
    }

    private void apiOfflineRegistration() {
        try {
            // The dialog is dismissed at the start of either callback, or in the catch below if
            // the request never gets enqueued.
            showProgressDialog(this, "Loading...", null);
            HashMap<String, String> params = new HashMap<>();
            // The owner party id is read from MFSharedPreferences and turned into text; the
            // contact id is the selected client's, from MFApplication.
            params.put("partyId", String.valueOf(MFSharedPreferences.getObject("ownerPartyId")));
            params.put("contactId", MFApplication.getInstance().getContactId());
            offlineRegistrationCall = JavaApiManager.setupRestClientForCommonHeader(this).mfOfflineRegistration(params);
            offlineRegistrationCall.enqueue(new Callback<MfOfflineRegistrationResponse>() {
                @Override
                public void onResponse(Call<MfOfflineRegistrationResponse> call, Response<MfOfflineRegistrationResponse> response) {
                    dismissProgressDialog();
                    MfOfflineRegistrationResponse registrationResponse = response.body();
                    try {
                        if (registrationResponse != null && registrationResponse.getStatus() != null && registrationResponse.getStatus().equalsIgnoreCase("success")) {
                            // The dialog's button calls onBackPressed, which closes this screen.
                            Utils.showMessageDialogOnEmailReport(OfflineRegistrationActiviity.this, "", getString(R.string.offline_registration_sent), true, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    onBackPressed();
                                }
                            });
                        } else if (registrationResponse != null && registrationResponse.getStatus() != null && registrationResponse.getStatus().equalsIgnoreCase("fail")
                                && "Token Expired".equals(String.valueOf(registrationResponse.getReasonCode()))) {
                            // Each such response starts another refresh, and taskComplete resends
                            // the request after it.
                            getRefreshToken();
                        } else {
                            Utils.showAToast(OfflineRegistrationActiviity.this, getResources().getString(R.string.msg_reaload_dashboard));
                        }
                    } catch (Exception e) {
                        AppLog.e(TAG, "onResponse: apiOfflineRegistration", e);
                    }
                }

                @Override
                public void onFailure(Call<MfOfflineRegistrationResponse> call, Throwable t) {
                    // A cancelled call skips the dialog and toast.
                    if (!call.isCanceled()) {
                        dismissProgressDialog();
                        Utils.showAToast(OfflineRegistrationActiviity.this, getResources().getString(R.string.msg_reaload_dashboard));
                    }
                }
            });
        } catch (Exception e) {
            AppLog.e(TAG, "apiOfflineRegistration: ", e);
            dismissProgressDialog();
        }
    }

    @Override
    public void taskComplete(boolean isSuccess, String tag, Object data) {
        // The tag is matched case-sensitively; other tags and failed refreshes are ignored.
        if (isSuccess && tag.equals("getRefreshToken")) {
            apiOfflineRegistration();
        }
    }

    @Override
    public void onBackPressed() {
        try {
            // Back only closes the screen, with the back slide animation.
            finish();
            overridePendingTransition(R.anim.activity_back_in, R.anim.activity_back_out);
        } catch (Exception e) {
            AppLog.e(TAG, "onBackPressed: ", e);
        }
    }
}
