/*
 * Shows the partner's client list and the per-client action overlay. onCreate binds any contact
 * list cached in the local database right away. When the network is up, it also starts a token
 * request, and taskComplete fetches the list from the server on a successful "getToken" or
 * "getRefreshToken" result. Every good reply is saved to the database, but the list is only
 * rebound when enableloader is set, that is, when there was no cache or the user tapped refresh.
 * Picking a contact goes through initialiseViewDialog, which copies its identifiers into the
 * application singleton and wires the overlay. The overlay's registration entries chain a
 * security-token call, then an SSO-token call, and then open a web screen.
 */
package com.rm.partner.activity;

import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.rm.partner.R;
import com.rm.partner.adapter.ContactAdapter;
import com.rm.partner.application.MFApplication;
import com.rm.partner.application.MFSharedPreferences;
import com.rm.partner.callback.JavaApiManager;
import com.rm.partner.callback.OnTaskCompletionListener;
import com.rm.partner.customview.CustomTextView;
import com.rm.partner.dbmanger.DatabaseManager;
import com.rm.partner.model.response.PartnerContactListResponse;
import com.rm.partner.model.response.SSOTokenResponse;
import com.rm.partner.model.response.SecurityTokenRespose;
import com.rm.partner.util.AppLog;
import com.rm.partner.util.Constant;
import com.rm.partner.util.Utils;

import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements OnTaskCompletionListener because initView registers this activity as
 * taskCompletionListener, and that is how token results come back to taskComplete.
 */
public class ContactsActivity extends BaseActivity implements OnTaskCompletionListener {
    private static final String TAG = "ContactsActivity";
    /**
     * Set to true in onResume and false in onPause, so it is true only while this screen is in the
     * foreground.
     */
    public static boolean isRunning;
    RecyclerView recyclerView;
    ContactAdapter adapter;
    SearchView searchView;
    /**
     * bindData makes this visible when the bound list is null or empty, and hides it when there
     * are rows.
     */
    public CustomTextView tvEmptyView;
    LinearLayout layoutbottombar, layoutDialogContact;
    RelativeLayout dialogBackground;
    Toolbar toolbar;
    /**
     * True when a progress dialog was shown (no cache on open, or manual refresh): the fetch
     * callback then rebinds the list and dismisses the dialog. False when a cached list is already
     * bound: a fetched list is only stored. For example, with 10 cached contacts and a server
     * reply of 12, the database holds 12 but the screen shows 10 until a refresh or the next
     * visit.
     */
    boolean enableloader;
    /**
     * Set to a fixed string in initView and handed to every ContactAdapter that bindData creates.
     */
    String baseUrl;
    FirebaseAnalytics firebaseAnalytics;
    /**
     * Each request is kept in a field, but onDestroy cancels only arnListResponseCall.
     */
    Call<SecurityTokenRespose> securityTokenResposeCall;
    Call<SSOTokenResponse> ssoTokenResponseCall;
    Call<PartnerContactListResponse> arnListResponseCall;
    /**
     * Start time of the visible period, in milliseconds as a string. onResume sets it and onPause
     * hands it to the analytics event; it stays empty until the first resume.
     */
    private String start_time = "";
    /**
     * Set only by onBackPressed, so that the onPause that follows does not flag the whole app as
     * backgrounded.
     */
    private boolean isbackPress = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The whole setup is in one try, so an exception at any step is only logged and the later
        // steps are skipped.
        try {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_contacts);
            firebaseAnalytics = FirebaseAnalytics.getInstance(this);
            initView();
            setUpToolBar();
            // The cached list is read before any network call, so the screen can show data while
            // offline.
            PartnerContactListResponse partnerContactListResponse = DatabaseManager.getInstance(MFApplication.
                    getContext()).getPartnerContacts();
            // With no cache and no network nothing is fetched and bindData is never called, so the
            // list stays empty and the empty view keeps the visibility the layout gives it.
            if (partnerContactListResponse==null )
            {
                if(Utils.isNetworkAvailable()){
                // The dialog opened here is closed by the fetch callback, either on a reply or on
                // a failure that was not a cancel.
                showProgressDialog(this, "Fetching contact list...",null);
                enableloader = true;
                apiTokenCall();
                }
            }

            else {
                // The cached list is shown at once with the loader off, so the refresh started
                // below only updates the database and shows no dialog.
                enableloader = false;
                bindData(partnerContactListResponse);
                if (Utils.isNetworkAvailable()) {
                    apiTokenCall();
                }

            }



        } catch (Exception ex) {
            AppLog.e(TAG, "onCreate: ", ex);
        }
    }

    /**
     * Opens the contact overlay when flag is true and closes it when false. While it is open, the
     * bottom bar is hidden and the dim background is clickable, so taps land on the background
     * rather than on the list behind it. Opening also hides the soft keyboard and asks the adapter
     * to redraw its rows.
     */
    public void getDialogContact(boolean flag) {

        if (flag) {
            Utils.hideSoftKeyboard(this);
            adapter.notifyDataSetChanged();
            layoutDialogContact.setVisibility(View.VISIBLE);
            dialogBackground.setVisibility(View.VISIBLE);
            layoutbottombar.setVisibility(View.GONE);
            dialogBackground.setClickable(true);


        } else {
            layoutDialogContact.setVisibility(View.GONE);
            dialogBackground.setVisibility(View.GONE);
            layoutbottombar.setVisibility(View.VISIBLE);
            dialogBackground.setClickable(false);

        }

    }

    /**
     * Makes the given row the current contact. Each non-null field is copied into MFApplication,
     * and the party id and client code are also saved to shared preferences. A null field leaves
     * the earlier contact's value in place: if the last contact had a family code and this one has
     * none, the old family code stays set. The overlay's views are then looked up and every
     * listener is set again, so each handler acts on this item.
     */
    public void initialiseViewDialog(PartnerContactListResponse.ResponseListObjectBean item) {
        if (item.getClientPartyId() != null) {
            MFApplication.getInstance().setContactId(item.getClientPartyId());
            try
            {
                // The in-memory id has already been set above, so a failed preferences write is
                // only printed and the in-memory value stays.
                MFSharedPreferences.putObject("clientPartyId",item.getClientPartyId());
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
                       }
        if (item.getMfCode() != null) {
            MFApplication.getInstance().setClientMFCode(item.getMfCode());

        }
        if (item.getSalutation() != null) {
            // The salutation is cast to String before it is stored.
            MFApplication.getInstance().setStrClientLastNameWithSalutaion((String) item.getSalutation());

        }

        if (item.getClientName() != null) {
            MFApplication.getInstance().setClientName(item.getClientName().trim());

        }
        if (item.getClientPartyCode() != null) {
            try
            {
                // This setter and the preferences write share one try, so if the setter throws,
                // the client code is not saved.
                MFApplication.getInstance().setClientPartyCode(item.getClientPartyCode());
                MFSharedPreferences.putObject("clientCode",item.getClientPartyCode());
            }
            catch (Exception ex)
            {
                ex.printStackTrace();
            }

        }

        if(item.getIin() != null)
        {
            MFApplication.getInstance().setContactHasIin(item.getIin());
        }

        if (item.getFamilyCode() != null) {
            MFApplication.getInstance().setFamilyCode(item.getFamilyCode());
        }

        // The views are looked up again on each call. The listeners below replace any set for an
        // earlier contact.
        CustomTextView txtClientName = (CustomTextView) findViewById(R.id.txtClientName);
        CustomTextView txtDashboard = (CustomTextView) findViewById(R.id.txtDashboard);
        CustomTextView txtReport = (CustomTextView) findViewById(R.id.txtReport);
        CustomTextView txtOfflineRegisteration = (CustomTextView) findViewById(R.id.txtOfflineRegisteration);
        ImageView imgCancel = (ImageView) findViewById(R.id.imgCancel);
        CustomTextView txtbasket = (CustomTextView) findViewById(R.id.txtbasket);

        LinearLayout layOnlineregistration = (LinearLayout) findViewById(R.id.layoutOnlineRegistration);
        LinearLayout layoutAddreg = (LinearLayout) findViewById(R.id.layoutAddReg);
        LinearLayout layoutAddIIN = (LinearLayout) findViewById(R.id.layoutAddIIN);
        LinearLayout layoutAddFATCA = (LinearLayout) findViewById(R.id.layoutAddFATCA);
        LinearLayout layoutAddACH = (LinearLayout) findViewById(R.id.layoutAddACH);


        LinearLayout layoutminusreg = (LinearLayout) findViewById(R.id.layoutMinusReg);
        LinearLayout layoutminusIIN = (LinearLayout) findViewById(R.id.layoutMinusIIN);
        LinearLayout layoutminusFATCA = (LinearLayout) findViewById(R.id.layoutMinusFATCA);
        LinearLayout layoutminusACH = (LinearLayout) findViewById(R.id.layoutMinusACH);

        LinearLayout layoutIIN = (LinearLayout) findViewById(R.id.layoutIIN);
        LinearLayout layoutACH = (LinearLayout) findViewById(R.id.layoutACH);
        LinearLayout layoutFATCA = (LinearLayout) findViewById(R.id.layoutFATCA);

        LinearLayout layoutIINRegistration = (LinearLayout) findViewById(R.id.layoutIINMenu);
        LinearLayout layoutACHREGISTRATION = (LinearLayout) findViewById(R.id.layoutACHMenu);
        LinearLayout layoutFATCAREGISTRATION = (LinearLayout) findViewById(R.id.layoutFATCAMenu);

        CustomTextView txtIINCreate = (CustomTextView) findViewById(R.id.txtIINCreate);
        CustomTextView txtIINUpload = (CustomTextView) findViewById(R.id.txtIINUpload);
        CustomTextView txtIINRegister = (CustomTextView) findViewById(R.id.txtIINRegister);

        CustomTextView txtACHRegister = (CustomTextView) findViewById(R.id.txtACHRegister);
        CustomTextView txtACHReport = (CustomTextView) findViewById(R.id.txtACHReport);

        CustomTextView txtFATCARegister = (CustomTextView) findViewById(R.id.txtFATCARegister);
        CustomTextView txtFATCAReport = (CustomTextView) findViewById(R.id.txtFATCAReport);

        CustomTextView txtTransactfregment = (CustomTextView) findViewById(R.id.txtTransactfregment);
        CustomTextView viewProfile = (CustomTextView) findViewById(R.id.viewProfile);
        CustomTextView txtOrderSummery = (CustomTextView) findViewById(R.id.txtOrderSummery);


        // An item with a null client name shows an empty name here.
        txtClientName.setText(item.getClientName() != null ? item.getClientName().trim() : "");

        // Closing resets the overlay: the three sub-sections and their menus are hidden and the
        // registration header goes back to its plus icon, so the next contact opens collapsed. The
        // plus/minus icons inside each sub-section are not reset here; the header's expand branch
        // does that.
        imgCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getDialogContact(false);
                layoutACH.setVisibility(View.GONE);
                layoutACHREGISTRATION.setVisibility(View.GONE);
                layoutIINRegistration.setVisibility(View.GONE);
                layoutIIN.setVisibility(View.GONE);
                layoutFATCA.setVisibility(View.GONE);
                layoutFATCAREGISTRATION.setVisibility(View.GONE);
                layoutminusreg.setVisibility(View.GONE);
                layoutAddreg.setVisibility(View.VISIBLE);

            }
        });
        // The header's minus icon being visible is what marks it as expanded. Collapsing hides
        // every sub-section and menu. Expanding shows the three sub-sections, each collapsed with
        // its plus icon.
        layOnlineregistration.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (layoutminusreg.getVisibility() == View.VISIBLE) {
                    layoutminusreg.setVisibility(View.GONE);
                    layoutAddreg.setVisibility(View.VISIBLE);
                    layoutACH.setVisibility(View.GONE);
                    layoutIIN.setVisibility(View.GONE);
                    layoutFATCA.setVisibility(View.GONE);
                    layoutACHREGISTRATION.setVisibility(View.GONE);
                    layoutFATCAREGISTRATION.setVisibility(View.GONE);
                    layoutIINRegistration.setVisibility(View.GONE);
                } else {
                    layoutminusreg.setVisibility(View.VISIBLE);
                    layoutAddreg.setVisibility(View.GONE);
                    layoutACH.setVisibility(View.VISIBLE);
                    layoutIIN.setVisibility(View.VISIBLE);
                    layoutFATCA.setVisibility(View.VISIBLE);
                    layoutIINRegistration.setVisibility(View.GONE);
                    layoutAddIIN.setVisibility(View.VISIBLE);
                    layoutminusIIN.setVisibility(View.GONE);
                    layoutACHREGISTRATION.setVisibility(View.GONE);
                    layoutAddACH.setVisibility(View.VISIBLE);
                    layoutminusACH.setVisibility(View.GONE);
                    layoutFATCAREGISTRATION.setVisibility(View.GONE);
                    layoutAddFATCA.setVisibility(View.VISIBLE);
                    layoutminusFATCA.setVisibility(View.GONE);
                }
            }
        });

        // The IIN, ACH and FATCA sections act as an accordion. Opening IIN shows its menu and
        // collapses ACH and FATCA, while tapping IIN again closes only IIN. For example, with ACH
        // open, a tap on IIN shows the IIN menu, hides the ACH menu and puts ACH's plus icon back.
        layoutIIN.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (layoutAddIIN.getVisibility() == View.VISIBLE) {
                    layoutIINRegistration.setVisibility(View.VISIBLE);
                    layoutAddIIN.setVisibility(View.GONE);
                    layoutminusIIN.setVisibility(View.VISIBLE);
                    layoutACHREGISTRATION.setVisibility(View.GONE);
                    layoutAddACH.setVisibility(View.VISIBLE);
                    layoutminusACH.setVisibility(View.GONE);
                    layoutFATCAREGISTRATION.setVisibility(View.GONE);
                    layoutAddFATCA.setVisibility(View.VISIBLE);
                    layoutminusFATCA.setVisibility(View.GONE);

                } else {
                    layoutIINRegistration.setVisibility(View.GONE);
                    layoutAddIIN.setVisibility(View.VISIBLE);
                    layoutminusIIN.setVisibility(View.GONE);
                }

            }
        });

        // Same accordion rule as IIN, with ACH as the section being opened.
        layoutACH.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (layoutAddACH.getVisibility() == View.VISIBLE) {
                    layoutIINRegistration.setVisibility(View.GONE);
                    layoutAddIIN.setVisibility(View.VISIBLE);
                    layoutminusIIN.setVisibility(View.GONE);
                    layoutACHREGISTRATION.setVisibility(View.VISIBLE);
                    layoutAddACH.setVisibility(View.GONE);
                    layoutminusACH.setVisibility(View.VISIBLE);
                    layoutFATCAREGISTRATION.setVisibility(View.GONE);
                    layoutAddFATCA.setVisibility(View.VISIBLE);
                    layoutminusFATCA.setVisibility(View.GONE);
                } else {
                    layoutACHREGISTRATION.setVisibility(View.GONE);
                    layoutAddACH.setVisibility(View.VISIBLE);
                    layoutminusACH.setVisibility(View.GONE);
                }

            }
        });

        // Same accordion rule, with FATCA as the section being opened; opening it collapses IIN
        // and ACH.
        layoutFATCA.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (layoutAddFATCA.getVisibility() == View.VISIBLE) {
                    layoutIINRegistration.setVisibility(View.GONE);
                    layoutAddIIN.setVisibility(View.VISIBLE);
                    layoutminusIIN.setVisibility(View.GONE);
                    layoutACHREGISTRATION.setVisibility(View.GONE);
                    layoutAddACH.setVisibility(View.VISIBLE);
                    layoutminusACH.setVisibility(View.GONE);
                    layoutFATCAREGISTRATION.setVisibility(View.VISIBLE);
                    layoutAddFATCA.setVisibility(View.GONE);
                    layoutminusFATCA.setVisibility(View.VISIBLE);
                } else {
                    layoutFATCAREGISTRATION.setVisibility(View.GONE);
                    layoutAddFATCA.setVisibility(View.VISIBLE);
                    layoutminusFATCA.setVisibility(View.GONE);
                }

            }
        });

        // Opens the profile screen with no extras.
        viewProfile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ContactsActivity.this, ClientProfile.class);
                ContactsActivity.this.startActivity(intent);
                overridePendingTransition(R.anim.activity_in, R.anim.activity_out);
            }
        });

        txtReport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(ContactsActivity.this, EmailReportActivity.class);
                ContactsActivity.this.startActivity(intent);
                overridePendingTransition(R.anim.activity_in, R.anim.activity_out);

            }
        });

        // All four ClientDashBoard openers differ only in the TabNumber extra: 0 from the
        // dashboard text, 1 here, 2 from the basket and 3 from the order summary.
        txtTransactfregment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ContactsActivity.this, ClientDashBoard.class);
                intent.putExtra("TabNumber", 1);
                ContactsActivity.this.startActivity(intent);
                overridePendingTransition(R.anim.activity_in, R.anim.activity_out);
            }
        });

        txtbasket.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ContactsActivity.this, ClientDashBoard.class);
                intent.putExtra("TabNumber", 2);
                ContactsActivity.this.startActivity(intent);
                overridePendingTransition(R.anim.activity_in, R.anim.activity_out);
            }
        });

        txtDashboard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ContactsActivity.this, ClientDashBoard.class);
                intent.putExtra("TabNumber", 0);
                ContactsActivity.this.startActivity(intent);
                overridePendingTransition(R.anim.activity_in, R.anim.activity_out);

            }
        });

        txtOrderSummery.setOnClickListener(v -> {
            Intent intent = new Intent(ContactsActivity.this, ClientDashBoard.class);
            intent.putExtra("TabNumber", 3);
            startActivity(intent);
            overridePendingTransition(R.anim.activity_in, R.anim.activity_out);
        });

        txtOfflineRegisteration.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The offline registration screen always gets TabNumber 0.
                Intent intent = new Intent(ContactsActivity.this, OfflineRegistrationActiviity.class);
                intent.putExtra("TabNumber", 0);
                ContactsActivity.this.startActivity(intent);
                overridePendingTransition(R.anim.activity_in, R.anim.activity_out);
            }
        });

        // The PAN comes from the item passed to initialiseViewDialog, so it belongs to the contact
        // shown in the overlay.
        txtIINRegister.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent;
                    intent = new Intent(ContactsActivity.this, IINActivity.class);
                    intent.putExtra("Pan", item.getPanNo());
                    ContactsActivity.this.startActivity(intent);
                    overridePendingTransition(R.anim.activity_in, R.anim.activity_out);

            }
        });
        // All six registration entries run the same request chain. Only the screenID differs, and
        // apiCallSSOToken uses it to choose the toolbar title of the opened screen.
        txtIINCreate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onlineRegisteration("iin");
            }
        });

        txtIINUpload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onlineRegisteration("iinUpload");
            }
        });

        txtACHRegister.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onlineRegisteration("ach");
            }
        });

        txtACHReport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onlineRegisteration("achUpload");
            }
        });

        txtFATCARegister.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onlineRegisteration("fatca");
            }
        });

        txtFATCAReport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onlineRegisteration("fatcaStatus");
            }
        });


    }


    /**
     * Logs the screen's analytics event with the start time from onResume. Unless the screen is
     * closing through onBackPressed, it also marks the app as being in the background.
     */
    @Override
    public void onPause() {
        try {
            super.onPause();
            isRunning = false;
            Utils.logAnalyticsEvent(this, getResources().getString(R.string.screen_id_contactsactivity), start_time);
            if (!isbackPress) {
                MFApplication.getInstance().setIsAppBackground(true);
            }
        } catch (Exception e) {
            AppLog.e(TAG, "onPause: ", e);
        }
    }

    @Override
    protected void onDestroy() {
        // Cancelling the contact-list request when the screen closes makes its onFailure see a
        // cancelled call and skip the dialog handling.
        if (arnListResponseCall != null) {
            arnListResponseCall.cancel();
        }
        super.onDestroy();
    }

    /**
     * When the screen stops, collapses a search view that was left expanded.
     */
    @Override
    protected void onStop() {
        super.onStop();
        if (searchView != null && !searchView.isIconified()) {
            searchView.onActionViewCollapsed();
        }
    }

    /**
     * Starts the analytics timer, reports the screen name to Firebase Analytics, and runs the
     * application's force-logout check. The check's result is ignored because the listener is
     * empty.
     */
    @Override
    protected void onResume() {
        try {
            super.onResume();
            isRunning = true;
            start_time = String.valueOf(System.currentTimeMillis());
            firebaseAnalytics.setCurrentScreen(this, this.getClass().getSimpleName(), null);
            MFApplication.getInstance().apiForceLogout(this, new OnTaskCompletionListener() {
                @Override
                public void taskComplete(boolean isSuccess, String tagName, Object data) {
                }
            }, false);
        } catch (Exception ex) {
            AppLog.e(TAG, "onResume: ", ex);
        }
    }

    /**
     * Sets up the toolbar with the client count title and back navigation
     */
    private void setUpToolBar() {
        try {
            toolbar = (Toolbar) findViewById(R.id.toolbar);
            // The title count comes from the stored "totalclients" value, not from the size of the
            // bound list, so the two can differ.
            toolbar.setTitle("Client List(" + MFSharedPreferences.getObject("totalclients") + ")");
            setSupportActionBar(toolbar);
            if (getSupportActionBar() != null) {
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                getSupportActionBar().setDisplayShowHomeEnabled(true);
            }

            // The toolbar arrow takes the same path as the system back key, so it also opens the
            // dashboard.
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                  onBackPressed();
                }
            });
        } catch (Exception ex) {
            AppLog.e(TAG, "setUpToolBar: ", ex);

        }
    }

    /**
     * Entry point for the registration actions. It gets a security token first, and only on
     * success does apiCallSSOToken run.
     */
    public void onlineRegisteration(final String screenID) {
        apiCallRMToken(screenID);
    }

    /**
     * Fetches an SSO token for the current contact. On "Success" it stores the token and opens
     * OnlineRegisteration with a toolbar title chosen by screenID and a URL that carries both
     * tokens.
     */
    private void apiCallSSOToken(final String screenID) {
        try {
            AppLog.d(TAG,"screenID"+screenID);
            // The request sends the stored owner party id, RM code and refresh token, plus the
            // contact id that initialiseViewDialog put into MFApplication.
            ssoTokenResponseCall = JavaApiManager.getApiInstance().getSSOToken("11005", Constant.MACID,
                    "application/json", MFApplication.getInstance().getDeviceId_2(), String.valueOf(MFSharedPreferences.getObject("ownerPartyId")),
                    String.valueOf(MFSharedPreferences.getObject("rmCode")), MFApplication.getInstance().getContactId(), (String) MFSharedPreferences.getObject("refreshToken"),screenID
            );

            ssoTokenResponseCall.enqueue(new Callback<SSOTokenResponse>() {
                @Override
                public void onResponse(final Call<SSOTokenResponse> call, final Response<SSOTokenResponse> response) {

                    final SSOTokenResponse ssoTokenResponse = response.body();
                    try {
                        if (ssoTokenResponse.getStatus().equalsIgnoreCase("Success")) {
                            MFApplication.getInstance().setSsoToken(ssoTokenResponse.getResponseObject());
                            Intent intent = new Intent(ContactsActivity.this, OnlineRegisteration.class);
                            // A screenID that matches no case still opens the screen, just without
                            // a toolbarScreen extra.
                            switch (screenID) {
                                case "iin":
                                    intent.putExtra("toolbarScreen", "Create New IIN");
                                    break;
                                case "iinUpload":
                                    intent.putExtra("toolbarScreen", "Upload IIN Document");
                                    break;
                                case "ach":
                                    intent.putExtra("toolbarScreen", "ACH Registration");
                                    break;
                                case "achUpload":
                                    intent.putExtra("toolbarScreen", "Upload ACH Document");
                                    break;
                                case "fatca":
                                    intent.putExtra("toolbarScreen", "FATCA Registration");
                                    break;
                                case "fatcaStatus":
                                    intent.putExtra("toolbarScreen", "FATCA Status");
                                    break;

                            }
                            // The URL carries the security token that apiCallRMToken stored just
                            // before this call, along with the new SSO token, so the order of the
                            // two requests matters.
                            String url = "https://partner-portal.example/ARISMF-WEB/RM/index.htm?token="+MFApplication.getInstance().getSecurityToken()+"&merchantId=11001&accessToken="+MFApplication.getInstance().getSsoToken();

                            intent.putExtra("URL", url);
                            startActivity(intent);
                        } else if (ssoTokenResponse.getStatus().equalsIgnoreCase("fail")) {
                            Utils.showAToast(ContactsActivity.this, "Please try again later !");
                        } else {
                            Utils.showAToast(ContactsActivity.this, "Please try again later !");
                        }
                    } catch (Exception ex) {
                        AppLog.e(TAG, "onResponse: apiCallSSOToken", ex);
                    }
                }

                @Override
                public void onFailure(Call<SSOTokenResponse> call, Throwable t) {
                    // A cancelled call shows nothing. Any other failure shows the reload message.
                    if (!call.isCanceled()) {
                        Utils.showAToast(ContactsActivity.this, getResources().getString(R.string.msg_reaload_dashboard));
                    }
                }
            });
        } catch (Exception ex) {
            AppLog.e(TAG, "apiCallPortFolio: ", ex);
            dismissProgressDialog();
        }
    }

    /**
     * Gets a security token for the stored RM code. The token is stored and the chain goes on only
     * if the response object is non-null and the status is "success"; any other reply stops the
     * chain with no message.
     */
    private void apiCallRMToken(final String screenID) {
        try {
            securityTokenResposeCall = JavaApiManager.setupRestClientForCommonHeader(ContactsActivity.this).securityToken((String) MFSharedPreferences.getObject("rmCode"), "11001");
            securityTokenResposeCall.enqueue(new Callback<SecurityTokenRespose>() {
                @Override
                public void onResponse(Call<SecurityTokenRespose> call, Response<SecurityTokenRespose> response) {
                    SecurityTokenRespose securityTokenRespose = response.body();
                    try {
                        if (securityTokenRespose.getResponseObject() != null && response.body().getStatus().equalsIgnoreCase("success")) {
                            MFApplication.getInstance().setSecurityToken(securityTokenRespose.getResponseObject());
                            apiCallSSOToken(screenID);
                        }
                    } catch (Exception ex) {
                        AppLog.e(TAG, "onResponse: apiCallRMToken", ex);
                    }

                }

                @Override
                public void onFailure(Call<SecurityTokenRespose> call, Throwable t) {
                    if (!call.isCanceled()) {
                        Utils.showAToast(ContactsActivity.this, getResources().getString(R.string.msg_reaload_dashboard));
                    }
                }
            });
        } catch (Exception ex) {
            AppLog.e(TAG, "apiCallRMToken: ", ex);
        }
    }

    /**
     * Back press overridden method
     */
    @Override
    public void onBackPressed() {
        // isbackPress is set before finish so that the next onPause does not mark the app as
        // background. Finishing after starting the dashboard keeps this screen off the back stack.
        try {
            isbackPress = true;
            Utils.hideSoftKeyboard(ContactsActivity.this);
            Intent intent = new Intent(getApplicationContext(), AumDashboardActivity.class);
            startActivity(intent);
            finish();
            overridePendingTransition(R.anim.activity_back_in, R.anim.activity_back_out);
        } catch (Exception e) {
            AppLog.e(TAG, "onBackPressed: ", e);
        }
    }

    /**
     * Each call with a non-empty list creates a new ContactAdapter. With a null or empty list it
     * only shows the empty view and leaves the current adapter as it is. The touch listener is set
     * again on each call.
     */
    private void bindData(PartnerContactListResponse contactListDataModel) {
        try {
            if (contactListDataModel != null) {
                List<PartnerContactListResponse.ResponseListObjectBean> contactList = contactListDataModel.getResponseListObject();
                if (contactList != null && contactList.size() > 0) {
                    tvEmptyView.setVisibility(View.GONE);
                    adapter = new ContactAdapter(ContactsActivity.this, contactList, baseUrl);
                    recyclerView.setAdapter(adapter);
                } else {
                    tvEmptyView.setVisibility(View.VISIBLE);
                }
            }
            recyclerView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // On a drag, unless a Utils animation is already running, it calls
                    // Utils.showBottamBar with false for the bottom bar.
                    if (event.getAction() == MotionEvent.ACTION_MOVE && !Utils.isAnimation) {
                        showBottam();
                    }
                    // Returning false leaves the event unconsumed, so the list still scrolls
                    // normally.
                    return false;
                }

                public void showBottam() {
                    if (!Utils.isAnimation) {
                        Utils.showBottamBar(layoutbottombar, false);
                    }
                }
            });

        } catch (Exception e) {
            AppLog.e(TAG, "bindData: ", e);
        }
    }

    /**
     * Registering this activity as taskCompletionListener is what sends token results to
     * taskComplete. On the bottom bar, the home icon is shown and the contact-list icon is hidden.
     */
    private void initView() {
        try {
            taskCompletionListener = this;
            recyclerView = (RecyclerView) findViewById(R.id.rv_contacts);
            tvEmptyView = (CustomTextView) findViewById(R.id.empty_view);
            layoutbottombar = (LinearLayout) findViewById(R.id.lin_layout_bottam);
            layoutDialogContact = (LinearLayout) findViewById(R.id.layoutDialogContact);
            dialogBackground = (RelativeLayout) findViewById(R.id.backgroundDialog);
            baseUrl = "baseurl";
            layoutbottombar.findViewById(R.id.iv_home).setVisibility(View.VISIBLE);
            layoutbottombar.findViewById(R.id.iv_contacts_list).setVisibility(View.GONE);
            initializeRecyclerView();
        } catch (Exception e) {
            AppLog.e(TAG, "initView: ", e);
        }

    }

    private void initializeRecyclerView() {
        try {
            // A vertical list. setHasFixedSize tells the RecyclerView that content changes do not
            // alter its own size.
            recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
            recyclerView.setItemAnimator(new DefaultItemAnimator());
            recyclerView.setHasFixedSize(true);
        } catch (Exception e) {
            AppLog.e(TAG, "initializeRecyclerView: ", e);
        }

    }


    /**
     * Fetches the contact list for the stored owner party id, sent as a header. A good reply is
     * always written to the database; it is bound and the dialog closed only when enableloader is
     * set. An expired token leads to a refresh, and taskComplete then fetches again.
     */
    private void apiCallGetContactsList() {
        try {
            HashMap<String, String> headerParams = new HashMap<>();
            headerParams.put("ownerPartyId", String.valueOf(MFSharedPreferences.getObject("ownerPartyId")));
            arnListResponseCall = JavaApiManager.setupRestClientForCommonHeader(ContactsActivity.this).getPartnerContactList(headerParams);
            arnListResponseCall.enqueue(new Callback<PartnerContactListResponse>() {
                @Override
                public void onResponse(retrofit2.Call<PartnerContactListResponse> call, Response<PartnerContactListResponse> response) {
                    PartnerContactListResponse contactListDataModel = response.body();
                    try {

                        // Success needs a body, a non-null list and a status equal to "success",
                        // ignoring case. An empty list still counts as success and makes bindData
                        // show the empty view.
                        if (contactListDataModel != null && contactListDataModel.getResponseListObject() != null &&
                                contactListDataModel.getStatus() != null &&
                                response.body().getStatus().equalsIgnoreCase("success")) {
                            DatabaseManager.getInstance(MFApplication.getContext()).insertContactsData(contactListDataModel);
                            if (enableloader){
                                bindData(contactListDataModel);
                                dismissProgressDialog();
                            }
                        }
                        else if (contactListDataModel != null && contactListDataModel.getStatus()!=null &&
                                contactListDataModel.getStatus().equalsIgnoreCase("fail") && (contactListDataModel.getReasonCode().equals("Token Expired"))) {
                           dismissProgressDialog();
                           getRefreshToken();
                       }
                        else {
                            // Any other reply dismisses the progress dialog and shows an error toast.
                            dismissProgressDialog();
                            Utils.showAToast(ContactsActivity.this, getResources().getString(R.string.msg_reaload_dashboard));
                        }
                    } catch (Exception e) {
                        AppLog.e(TAG, "onResponse: apiCallGetContactsList", e);
                    }
                }

                @Override
                public void onFailure(Call<PartnerContactListResponse> call, Throwable t) {
                    // A cancel, such as the one in onDestroy, is skipped. Other failures only
                    // close the dialog when one was opened, and show no message.
                    if (!call.isCanceled()) {
                        if (enableloader){
                            dismissProgressDialog();
                        }
                    }
                }
            });
        } catch (Exception e) {
            AppLog.e(TAG, "apiCallGetContactsList: ", e);
        }
    }

    /**
     * A successful "getToken" or "getRefreshToken" result starts the contact-list fetch. Failures
     * and other tags are ignored.
     */
    @Override
    public void taskComplete(boolean isSuccess, String tag, Object data) {
        if (isSuccess && tag.equals("getToken")) {
            try {
               apiCallGetContactsList();
            } catch (Exception e) {
                AppLog.e(TAG, "taskComplete: ", e);
            }
        }
        if (isSuccess && tag.equals("getRefreshToken")) {
            try
            {
                apiCallGetContactsList();
            }catch (Exception e)
            {
                AppLog.e(TAG, "taskComplete: ", e);
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        try {
            getMenuInflater().inflate(R.menu.menu_contact_list, menu);

            MenuItem searchItem = menu.findItem(R.id.action_search);
            MenuItem RefershICon = menu.findItem(R.id.action_refresh);
            SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);
            // The search view is kept in a field so that onStop can collapse it.
            searchView = (SearchView) searchItem.getActionView();
            if (searchManager != null) {
                searchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));
                // The hint lists the fields a query is matched against by the adapter's filter.
                searchView.setQueryHint("Name/ PAN / Client Code");
                SearchView.SearchAutoComplete searchAutoComplete = (SearchView.SearchAutoComplete) searchView.findViewById(R.id.search_src_text);
                searchAutoComplete.setTextColor(Color.WHITE);
                searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
                    @Override
                    public boolean onQueryTextSubmit(String query) {
                        // Taking the focus off the field on submit ends editing, while the filter
                        // still runs on the submitted text.
                        searchView.clearFocus();
                        // Filtering runs only when an adapter exists and the static
                        // ContactAdapter.contactListAll has entries, so a query typed before any
                        // list is bound does nothing.
                        if (adapter != null && ContactAdapter.contactListAll != null && ContactAdapter.contactListAll.size() > 0) {
                            adapter.filter(query);
                        }
                        return true;
                    }

                    @Override
                    public boolean onQueryTextChange(String newText) {
                        if (adapter != null && ContactAdapter.contactListAll != null && ContactAdapter.contactListAll.size() > 0) {
                            adapter.filter(newText);
                        }
                        return true;
                    }
                });
            }
            // Refresh sets enableloader and shows the dialog, just like a first load with no
            // cache, so the fetched list replaces the one on screen.
            RefershICon.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
                @Override
                public boolean onMenuItemClick(MenuItem item) {
                    showProgressDialog(ContactsActivity.this, "Fetching contact list...",null);
                    enableloader = true;
                    apiTokenCall();
                    // Returning false lets the menu's normal handling go on after the refresh has
                    // started.
                    return false;
                }
            });
        } catch (Exception ex) {
            AppLog.e(TAG, "onCreateOptionsMenu: ", ex);
        }
        // The menu is still handed to the superclass when setup throws, so the toolbar keeps
        // whatever was inflated.
        return super.onCreateOptionsMenu(menu);
    }


}
