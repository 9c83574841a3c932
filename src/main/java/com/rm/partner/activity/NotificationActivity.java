/*
 * Shows the signed-in user's notifications in a vertical list and then reports them as read to the
 * server. onCreate fetches the list only when the network is up; a successful fetch binds the
 * adapter, closes the dialog and starts the read call. A Token Expired failure from either call
 * requests a token refresh, and taskComplete answers a successful refresh by fetching the list
 * again, which repeats the read call as well.
 */
package com.rm.partner.activity;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.rm.partner.R;
import com.rm.partner.adapter.NewNotificationAdapter;
import com.rm.partner.application.MFSharedPreferences;
import com.rm.partner.callback.JavaApiManager;
import com.rm.partner.callback.OnTaskCompletionListener;
import com.rm.partner.customview.CustomTextView;
import com.rm.partner.model.response.NotificationResponse;
import com.rm.partner.model.response.ReadNotificationResponse;
import com.rm.partner.util.AppLog;
import com.rm.partner.util.Utils;

import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Registers itself as the task completion listener so token refresh results come back to
 * taskComplete.
 */
public class NotificationActivity extends BaseActivity implements OnTaskCompletionListener {

    private static final String TAG = "NotificationActivity";
    private NewNotificationAdapter notificationAdapter;
    private RecyclerView recyclerViewNotification;
    private CustomTextView noRecordTv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification);
        // Must be set before any call that may trigger getRefreshToken, so the refresh result
        // reaches taskComplete.
        taskCompletionListener = this;
        init();
        setUpToolBar();
        initializeRecyclerView();
        // When offline no request or progress dialog is started, so the list stays empty.
        if (Utils.isNetworkAvailable()) {
            showProgressDialog(this, "Fetching Notifications..", null);
            apiCallGetNotifications();
        }
    }

    private void init() {
        recyclerViewNotification = findViewById(R.id.rv_notificationList);
        noRecordTv = findViewById(R.id.no_record_tv);
    }

    private void setUpToolBar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(getString(R.string.aum_menu_notification));
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }
        // The toolbar's up arrow routes through onBackPressed so it gets the same back animation
        // as the hardware button.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NotificationActivity.this.onBackPressed();
            }
        });
    }

    private void initializeRecyclerView() {
        try {
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
            recyclerViewNotification.setLayoutManager(linearLayoutManager);
            recyclerViewNotification.setItemAnimator(new DefaultItemAnimator());
            // Declares that adapter changes do not change the list's own size, letting the list
            // skip relayout of its parent.
            recyclerViewNotification.setHasFixedSize(true);
        } catch (Exception e) {
            AppLog.e(TAG, "initializeRecyclerView: ", e);
        }
    }

    @Override
    public void onBackPressed() {
        try {
            finish();
            // The transition is overridden right after finish so the back animation replaces the
            // default exit.
            overridePendingTransition(R.anim.activity_back_in, R.anim.activity_back_out);
        } catch (Exception e) {
            AppLog.e(TAG, "onBackPressed: ", e);
        }
    }

    /**
     * Sets the adapter for the notification list.
     */
    public void bindData(NotificationResponse notificationResponse) {
        try {
            // An empty or null list only reveals the no-record text and leaves any previously set
            // adapter in place.
            List<NotificationResponse.ResponseListObject> logList = notificationResponse.getResponseListObject();
            if (logList != null && logList.size() > 0) {
                notificationAdapter = new NewNotificationAdapter(this, logList);
                recyclerViewNotification.setAdapter(notificationAdapter);
            } else {
                noRecordTv.setVisibility(View.VISIBLE);
                AppLog.i("===List is empty");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Api call for notifications.
     */
    private void apiCallGetNotifications() {
        try {
            HashMap<String, String> params = new HashMap<>();
            // Sent as the only request parameter, a fixed value passed as given.
            params.put("portalOrApp", "91001");

            Call<NotificationResponse> notificationResponseCall = JavaApiManager.setupRestClientForCommonHeader(this).getNotifications(params);
            notificationResponseCall.enqueue(new Callback<NotificationResponse>() {
                @Override
                public void onResponse(Call<NotificationResponse> call, Response<NotificationResponse> response) {
                    NotificationResponse notificationResponse = response.body();
                    try {
                        // Success requires a non-null list as well as a success status; a success
                        // with no list falls through to the last branch and shows the no-record
                        // text.
                        if (notificationResponse != null && notificationResponse.getResponseListObject() != null && notificationResponse.getStatus() != null && notificationResponse.getStatus().equalsIgnoreCase("success")) {
                            // Hidden before binding so bindData can show it again when the
                            // returned list is empty.
                            noRecordTv.setVisibility(View.GONE);
                            bindData(notificationResponse);
                            dismissProgressDialog();

                            // Runs after the list is bound and the dialog closed, so marking as
                            // read never delays the display.
                            apiCallReadNotifications();
                        } else if (notificationResponse != null
                                && notificationResponse.getStatus() != null && notificationResponse.getStatus().equalsIgnoreCase("fail") &&
                                notificationResponse.getReasonCode().equals("Token Expired")) {
                            dismissProgressDialog();
                            getRefreshToken();
                        } else {
                            noRecordTv.setVisibility(View.VISIBLE);
                            dismissProgressDialog();
                        }
                    } catch (Exception e) {
                        dismissProgressDialog();
                        e.printStackTrace();
                    }

                }

                @Override
                public void onFailure(Call<NotificationResponse> call, Throwable t) {
                    // Closes the dialog on every failure, cancelled or not, so the second dismiss
                    // is repeated work.
                    dismissProgressDialog();
                    if (!call.isCanceled()) {
                        dismissProgressDialog();
                    }
                }
            });

        } catch (Exception e) {
            AppLog.e(TAG, "apiCallGetNotifications: ", e);
        }
    }

    public void apiCallReadNotifications() {
        try {
            HashMap<String, String> params = new HashMap<>();

            // The party id is the ownerPartyId stored in preferences during login, converted with
            // String.valueOf.
            params.put("partyId", String.valueOf(MFSharedPreferences.getObject("ownerPartyId")));
            // Same fixed source value that the login request sends as a header.
            params.put("sourceSystemId", "11005");

            Call<ReadNotificationResponse> serverCall = JavaApiManager.setupRestClientForCommonHeader(this).getReadNotifications(params);
            serverCall.enqueue(new Callback<ReadNotificationResponse>() {
                @Override
                public void onResponse(Call<ReadNotificationResponse> call, Response<ReadNotificationResponse> response) {

                    ReadNotificationResponse rechargeSubscriberResponse = response.body();
                    try {
                        // Every branch, including the catch and onFailure, dismisses the dialog,
                        // so this call never leaves it open.
                        if (rechargeSubscriberResponse != null && rechargeSubscriberResponse.getStatus() != null && rechargeSubscriberResponse.getStatus().equalsIgnoreCase("Success")) {
                            dismissProgressDialog();
                        } else if (rechargeSubscriberResponse != null && rechargeSubscriberResponse.getStatus() != null && rechargeSubscriberResponse.getStatus().equalsIgnoreCase("fail") && rechargeSubscriberResponse.getReasonCode().equals("Token Expired")) {
                            dismissProgressDialog();
                            getRefreshToken();
                        } else {
                            dismissProgressDialog();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        dismissProgressDialog();
                    }
                }

                @Override
                public void onFailure(Call<ReadNotificationResponse> call, Throwable t) {
                    dismissProgressDialog();
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
            dismissProgressDialog();
        }
    }

    /**
     * Call back listener for response.
     */
    @Override
    public void taskComplete(boolean isSuccess, String taskName, Object obj) {
        // The comparison is case-sensitive, unlike the login screen's; every other task result is
        // ignored.
        if (isSuccess && taskName.equals("getRefreshToken")) {
            apiCallGetNotifications();
        }
    }
}
