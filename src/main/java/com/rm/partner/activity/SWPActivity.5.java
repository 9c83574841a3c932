package com.rm.partner.activity;

import android.app.DatePickerDialog;
import android.text.Html;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.rm.partner.R;
import com.rm.partner.adapter.CustomAdapter;
import com.rm.partner.adapter.CustomAdapterFolio;
import com.rm.partner.application.MFApplication;
import com.rm.partner.application.MFSharedPreferences;
import com.rm.partner.callback.JavaApiManager;
import com.rm.partner.callback.OnTaskCompletionListener;
import com.rm.partner.customview.CustomAutoCompleteTextView;
import com.rm.partner.customview.CustomCheckBox;
import com.rm.partner.customview.CustomEdittext;
import com.rm.partner.customview.CustomTextView;
import com.rm.partner.dbmanger.DatabaseManager;
import com.rm.partner.model.request.SwpRequest;
import com.rm.partner.model.response.ClientFolioResponse;
import com.rm.partner.model.response.ClientIINResponse;
import com.rm.partner.model.response.ClientSchemeResponse;
import com.rm.partner.model.response.SWPResponse;
import com.rm.partner.model.response.Validation;
import com.rm.partner.util.AppLog;
import com.rm.partner.util.Utils;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SWPActivity extends BaseActivity implements View.OnClickListener, OnTaskCompletionListener {

    CustomTextView bellowSubmitButtonText;
    CustomAutoCompleteTextView schemesipnner;
    Call<ClientSchemeResponse> clientSchemeResponse;
    String sipStartDate = "";
    String partyFinancialAccountId;
    String amccode = "", productId = "", euin = "", sipEndDate = "";
    private String start_time = "";
    int amcSpinnerPosition;
    DatePickerDialog datePickerDialog;
    RadioButton payout, re_invest;
    CustomCheckBox chk_box_accept;
    LinearLayout linearStartDate, switch_out_rbtngrp;
    CustomTextView allamountvalue, txtStartingDate, txtPerpectual;
    Spinner amcspinner, bankAcount;
    CustomAdapter adapter;
    CustomAdapterFolio adapterfolio;
    ImageView calender_img;
    int iinPosition;
    int iinPartyId;
    String swpTransactionType = "existing";
    CustomEdittext amount_redeem;
    int issipContinueUntilCancelled = 1;
    Call<SWPResponse> swpResponseCall;
    Boolean existing = true;
    Spinner iinspinner;
    FirebaseAnalytics firebaseAnalytics;


    private boolean isbackPress = false;
    private SwpRequest.IINProductDataListBean editProduct;


    SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());

    List<SwpRequest.IINProductDataListBean> iINProductDataList = new ArrayList<>();
    boolean isEditingflow = false;
    private int amcPosition = -1;

    private void setUpToolBar() {
        try {

            Toolbar toolbar = findViewById(R.id.toolbar);
            TextView client = findViewById(R.id.client);
            TextView toolbarTextView = (TextView) findViewById(R.id.toolbar_name);

            setSupportActionBar(toolbar);
            toolbarTextView.setText(getString(R.string.swp));


            Utils.belowSubmitButonTextDisplay(SWPActivity.this, bellowSubmitButtonText);

            try {

                // Names longer than 18 characters are cut to 17 plus "..", e.g. a 20-character
                // name shows as 17 characters then "..".
                if (MFApplication.getInstance().getClientName().length() > 18) {

                    client.setText(MFApplication.getInstance().getClientName().substring(0, 17) + "..");
                } else {
                    client.setText(MFApplication.getInstance().getClientName());
                }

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
                AppLog.e("SWPActivity", "setUpToolBar: ", e);
            }
        } catch (Exception e) {
            AppLog.e("SWPActivity", "setUpToolBar: ", e);
        }
    }

    /**
     * Resets the per-scheme entry fields only; products already added to the list are left as they
     * are.
     */
    private void clearData() {
        try {

            switch_out_rbtngrp.setVisibility(View.GONE);
            radioUncheck();
            allamountvalue.setText(" ");
            amount_redeem.setText("");
            chk_box_accept.setChecked(false);
            txtPerpectual.setText("Perpetual");
            txtStartingDate.setText(getString(R.string.select_date));
        } catch (Exception e) {
            AppLog.e("SWPActivity", "clearData: ", e);
        }
    }

    private void radioUncheck() {
        payoutUncheck();
        reinvestUncheck();
    }

    void apiClientSchemeCall(String selectedAmcCode) {
        try {
            showProgressDialog(SWPActivity.this, "Loading...", null);
            HashMap<String, String> map = new HashMap<>();
            map.put("partyId", String.valueOf(MFSharedPreferences.getObject("ownerPartyId")));
            map.put("contactId", "");
            map.put("amcCode", "" + selectedAmcCode);
            map.put("lastSyncDateTime", "");
            clientSchemeResponse = (Call<ClientSchemeResponse>) JavaApiManager.setupRestClientForCommonHeader(this).getClientScheme(map);
            clientSchemeResponse.enqueue(new Callback<ClientSchemeResponse>() {
                @Override
                public void onResponse(Call<ClientSchemeResponse> call, Response<ClientSchemeResponse> response) {


                    dismissProgressDialog();

                    // The body is read after the dialog closes; a null body falls to the "no
                    // schemes" hint, while setData still runs and may use an older cached
                    // response.
                    ClientSchemeResponse clientSchemeResponse = response.body();
                    try {
                        if (clientSchemeResponse != null && clientSchemeResponse.getResponseListObject()!=null && clientSchemeResponse.getStatus() != null && response.body().getStatus().equalsIgnoreCase("success")) {

                            MFApplication.getInstance().setClientSchemeResponse(clientSchemeResponse);

                        } else if (clientSchemeResponse != null && clientSchemeResponse.getStatus() != null && clientSchemeResponse.getStatus().equalsIgnoreCase("fail") && clientSchemeResponse.getReasonCode().equals("Token Expired")) {
                            getRefreshToken();
                        } else {
                            schemesipnner.setHint("No Schemes for this AMC");
                        }


                        // setData runs in every branch, including token expiry, so the dropdown is
                        // rebuilt from whatever is cached.
                        setData();
                    } catch (Exception e) {
                        AppLog.e("SWPActivity", "onResponse: apiClientSchemeCall", e);
                    }

                }

                @Override
                public void onFailure(Call<ClientSchemeResponse> call, Throwable t) {
                    // Cancelled calls come from onPause, so no UI is touched for them.
                    if (call.isCanceled()) {
                        // request cancelled
                    } else {
                        // other failure
                        dismissProgressDialog();
                        schemesipnner.setHint("No Schemes for this AMC");
                    }
                }
            });
        } catch (Exception e) {
            AppLog.e("SWPActivity", "apiClientSchemeCall: ", e);
        }
    }

    /**
     * Fills the scheme dropdown: from the client's folios for the chosen AMC and IIN when existing
     * is true, otherwise from the cached scheme response. Only schemes with swpAllowed "1" are
     * offered.
     */
    private void setData() {
        try {
            if (existing) // Schemes from the client's existing folios
            {
                ArrayList<ClientFolioResponse.ResponseListObjectBean> responseListObjectList = new ArrayList<>();
                ArrayList<ClientFolioResponse.ResponseListObjectBean> responseListObjectListFilter = MFApplication.getInstance().getFolioSchemes(amccode, iinPartyId);
                if (responseListObjectListFilter.size() > 0) {


                    for (ClientFolioResponse.ResponseListObjectBean responseListObjectBean : responseListObjectListFilter) {

                        if (responseListObjectBean.getSwpAllowed().equalsIgnoreCase("1")) {
                            responseListObjectList.add(responseListObjectBean);
                        }
                        // The adapter is rebuilt on every loop pass; the end result holds all
                        // allowed schemes, and if none are allowed the last adapter is simply
                        // empty.
                        adapterfolio = new CustomAdapterFolio(SWPActivity.this, responseListObjectList, false);
                        schemesipnner.setAdapter(adapterfolio);
                        schemesipnner.setHint(R.string.autocomplete_hint);
                    }

                } else {

                    schemesipnner.setHint(R.string.no_existing_folio_scheme);
                }
            } else {// Schemes of the selected AMC
                ArrayList<ClientSchemeResponse.ResponseListObjectBean> responseListObjectList = new ArrayList<>();
                // This branch needs a scheme response cached earlier by apiClientSchemeCall; if it
                // is null, the exception is caught and logged.
                ArrayList<ClientSchemeResponse.ResponseListObjectBean> responseListObject = (ArrayList<ClientSchemeResponse.ResponseListObjectBean>) MFApplication.getInstance().getClientSchemeResponse().getResponseListObject();
                if (MFApplication.getInstance().getClientSchemeResponse().getResponseListObject().size() > 0) {

                    for (ClientSchemeResponse.ResponseListObjectBean responseListObjectBean : responseListObject) {
                        if (responseListObjectBean.getSwpAllowed().equalsIgnoreCase("1")) {
                            AppLog.d("SWPActivity", "swpallowed: " + responseListObjectBean.getSwpAllowed());
                            responseListObjectList.add(responseListObjectBean);

                        }
                        adapter = new CustomAdapter(SWPActivity.this, responseListObjectList);
                        schemesipnner.setAdapter(adapter);
                        schemesipnner.setHint(R.string.autocomplete_hint);
                    }
                } else {

                    schemesipnner.setHint(R.string.no_scheme_for_AMC);
                }
            }

            // When an edit is pending, the scheme list must be filled before the edited product is
            // re-applied.
            if (editProduct != null) {

                editFlowAfterAMCSelect();
            }
        } catch (Exception e) {
            AppLog.e("SWPActivity", "setData: ", e);
        }
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        try {
            switch (item.getItemId()) {
                case android.R.id.home:
                    onBackPressed();
                    break;
            }
        } catch (Exception e) {
            AppLog.e("SWPActivity", "onOptionsItemSelected: ", e);
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        try {
            super.onBackPressed();
            isbackPress = true;
            finish();
            overridePendingTransition(R.anim.activity_back_in, R.anim.activity_back_out);
        } catch (Exception e) {
            AppLog.e("SWPActivity", "onBackPressed: ", e);
        }
    }

    @Override
    protected void onPause() {
        try {
            super.onPause();
            Utils.logAnalyticsEvent(SWPActivity.this, getResources().getString(R.string.screen_id_swpactivity), start_time);
            // The app is marked as backgrounded only when the pause did not come from a back
            // press.
            if (!isbackPress) {
                MFApplication.getInstance().setIsAppBackground(true);
            }

            // Pending network calls are cancelled when the screen leaves the foreground, and their
            // onFailure ignores the cancellation.
            if (clientSchemeResponse != null) {
                clientSchemeResponse.cancel();
            }
            if (swpResponseCall != null) {
                swpResponseCall.cancel();
            }
        } catch (Exception e) {
            AppLog.e("SWPActivity", "onPause: ", e);
        }
    }

    @Override
    protected void onResume() {
        try {
            super.onResume();
            // Start time is recorded on each resume, so the analytics event logged in onPause
            // covers one visible period.
            start_time = String.valueOf(System.currentTimeMillis());
            firebaseAnalytics.setCurrentScreen(SWPActivity.this, getClass().getSimpleName(), null);
        } catch (Exception e) {
            AppLog.e("SWPActivity", "onResume: ", e);
        }
    }

    public void doSWP(View view) {
        try {
            // While a listed product is being edited, submission is blocked until the edit is
            // saved.
            if (isEditingflow) {
                Utils.showAToast(SWPActivity.this, "You need to Update transaction first.");
            } else {
                // Checks run in order: at least one scheme added, terms accepted, then network
                // available; only the first failing one is reported.
                if (iINProductDataList.size() == 0) {

                    Utils.showAToast(SWPActivity.this, "Please add schemes for SWP.");
                } else if (!chk_box_accept.isChecked()) {
                    Utils.showAToast(SWPActivity.this, getResources().getString(R.string.accept_terms_conditions));
                } else if (Utils.isNetworkAvailable()) {
                    Utils.showConfirmDialog(SWPActivity.this, "" +
                                    "Do you want to execute SWP transaction?",
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                    // The SWP call runs from the force-logout check's callback
                                    // whatever isSuccess it reports.
                                    MFApplication.getInstance().apiForceLogout(SWPActivity.this, new OnTaskCompletionListener() {
                                        @Override
                                        public void taskComplete(boolean isSuccess, String taskCode, Object responseObject) {
                                            apiCallSWP();
                                        }
                                    }, true);
                                }
                            }, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                }
                            });

                } else {
                    Utils.showAToast(SWPActivity.this, getResources().getString(R.string.msg_internet_not_available));
                }
            }
        } catch (Exception e) {
            AppLog.e("SWPActivity", "doSWP: ", e);
        }
    }

    private void apiCallSWP() {
        try {
            showProgressDialog(SWPActivity.this, "Please wait...", null);
            euin = "E247912";


            if (existing) {
                swpTransactionType = "existing";

            } else {
                swpTransactionType = "enter";

            }

            try {
                // The bank spinner's first entry is treated as a header, so position N maps to
                // bank entry N-1; with nothing selected this is -1, which throws and drops into
                // the fallback below.
                partyFinancialAccountId = String.valueOf(((ClientIINResponse.ResponseObjectBean.IinDataBean.BankDatasBean) ((ClientIINResponse.ResponseObjectBean.IinDataBean) MFApplication.getInstance().getClientIINResponse().getResponseObject().getIinData().get(iinPosition)).getBankDatas().get(bankAcount.getSelectedItemPosition() - 1)).getPartyFinancialAccountId());
            } catch (Exception e) {
                // Fallback when the selection index is out of range: the first bank account of the
                // chosen IIN is used instead.
                partyFinancialAccountId = String.valueOf(((ClientIINResponse.ResponseObjectBean.IinDataBean.BankDatasBean) ((ClientIINResponse.ResponseObjectBean.IinDataBean) MFApplication.getInstance().getClientIINResponse().getResponseObject().getIinData().get(iinPosition)).getBankDatas().get(0)).getPartyFinancialAccountId());
                e.printStackTrace();
            }
            String ownerPartyId = String.valueOf(MFSharedPreferences.getObject("rmUserId"));
            // The request uses rmUserId for several owner fields and ownerPartyId from preferences
            // for another, so the two preference keys are not interchangeable here.
            SwpRequest swpRequest = new SwpRequest("91001", String.valueOf(MFSharedPreferences.getObject("clientPartyId")), String.valueOf(MFSharedPreferences.getObject("ownerPartyId")), iinspinner.getSelectedItem().toString(), ownerPartyId, euin, 57007, ownerPartyId, ownerPartyId, Integer.parseInt("27827"), partyFinancialAccountId, iINProductDataList);
            swpResponseCall = (Call<SWPResponse>) JavaApiManager.setupRestClientForCommonHeader(SWPActivity.this).swp(swpRequest);

            swpResponseCall.enqueue(new Callback<SWPResponse>() {
                @Override
                public void onResponse(Call<SWPResponse> call, Response<SWPResponse> response) {
                    dismissProgressDialog();
                    // Only an HTTP 200 with a parsed body is handled; any other code or a null
                    // body leaves the screen as is, with the progress dialog already dismissed.
                    int cStatus = response.code();
                    SWPResponse swpResponse = response.body();

                    if (swpResponse != null && cStatus == 200) {

                        if (swpResponse.getStatus() != null && swpResponse.getStatus().equalsIgnoreCase("Success")) {
                            try {
                                // A success status with a non-null reason code is still shown as a
                                // message, not as a completed transaction, and the screen stays
                                // open.
                                if (swpResponse.getReasonCode() == null) {

                                    Utils.showMessageDialogOk(SWPActivity.this, "SWP", "Confirmation link \u2013 Email and Message sent to " + MFApplication.getInstance().getClientName(), true, swpResponse.getResponseObject().getInsertedRecordId(), new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            finish();
                                            overridePendingTransition(R.anim.activity_in, R.anim.activity_out);
                                        }
                                    });
                                } else {

                                    Utils.showMessageDialogOk(SWPActivity.this, "SWP", (String) swpResponse.getReasonCode(), false, 1, new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {

                                        }
                                    });
                                }

                            } catch (Exception e) {
                                AppLog.e("SWPActivity", "onResponse: apiCallSWP", e);
                            }


                        } else if (swpResponse.getStatus() != null && swpResponse.getStatus().equalsIgnoreCase("fail") && swpResponse.getReasonCode().equals("Token Expired")) {
                            // After a token refresh, taskComplete with code "getRefreshToken"
                            // re-runs apiCallSWP, so the SWP request is sent again.
                            getRefreshToken();
                        } else {

                            Utils.showMessageDialogOk(SWPActivity.this, "SWP", (String) swpResponse.getReasonCode(), false, 1, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                }
                            });
                        }
                    }
                }

                @Override
                public void onFailure(Call<SWPResponse> call, Throwable t) {
                    if (call.isCanceled()) {
                        // request cancelled
                    } else {
                        // other failure
                        dismissProgressDialog();
                        Utils.showAToast(SWPActivity.this, SWPActivity.this.getResources().getString(R.string.msg_reaload_dashboard));
                    }
                }
            });

        } catch (Exception e) {
            AppLog.e("SWPActivity", "apiCallSWP: ", e);
        }

    }


    @Override
    public void onClick(View v) {


        if (v == linearStartDate) {

            // Start date can only be picked once an AMC and a product are chosen; otherwise the
            // tap is just logged.
            if (amcPosition == 0) {
                AppLog.d("SWPActivity", "amc is not selected");
            } else if (productId.isEmpty()) {

                AppLog.d("SWPActivity", "amc is not selected");
            } else {
                Calendar c = Calendar.getInstance();
                // The earliest start date is seven days from today, e.g. a tap on the 1st opens on
                // and allows from the 8th.
                c.add(Calendar.DATE, 7);
                int mYear = c.get(Calendar.YEAR);
                int mMonth = c.get(Calendar.MONTH);
                int mDay = c.get(Calendar.DAY_OF_MONTH);

                // Launch Date Picker Dialog
                datePickerDialog = new DatePickerDialog(SWPActivity.this,
                        R.style.DialogTheme, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year,
                                          int monthOfYear, int dayOfMonth) {

                        // The date is built without zero padding, e.g. "5/3/2024", then parsed and
                        // reformatted to "05/03/2024".
                        sipStartDate = dayOfMonth + "/" + (monthOfYear + 1) + "/" + year;
                        try {

                            // If parsing fails, the unpadded string is kept and still shown.
                            Date date = sdf.parse(sipStartDate);
                            sipStartDate = sdf.format(date);
                        } catch (Exception e) {
                            AppLog.e("SWPActivity", "onDateSet: ", e);
                        }
                        txtStartingDate.setText(sipStartDate);
                    }
                }, mYear, mMonth, mDay);
                datePickerDialog.getDatePicker().setMinDate(c.getTimeInMillis());
                datePickerDialog.show();
            }
        }

        if (v == txtPerpectual) {
            // Tapping the end-date text returns to Perpetual, which sets the
            // continue-until-cancelled flag back to 1.
            if (!txtPerpectual.getText().toString().equalsIgnoreCase("Perpetual")) {
                txtPerpectual.setText(R.string.perpetual);
                issipContinueUntilCancelled = 1;
            }
        }

        // The end-date picker is enabled by amcSpinnerPosition, a different field from the
        // amcPosition checked for the start date.
        if (v == calender_img && amcSpinnerPosition != 0 && !productId.isEmpty()) {
            Calendar c = Calendar.getInstance();
            c.add(Calendar.MONTH, 0);
            int mYear = c.get(Calendar.YEAR);
            int mMonth = c.get(Calendar.MONTH);
            int mDay = c.get(Calendar.DAY_OF_MONTH);

            // Launch Date Picker Dialog
            datePickerDialog = new DatePickerDialog(SWPActivity.this,
                    R.style.DialogTheme, new DatePickerDialog.OnDateSetListener() {
                @Override
                public void onDateSet(DatePicker view, int year,
                                      int monthOfYear, int dayOfMonth) {

                    sipEndDate = dayOfMonth + "/" + (monthOfYear + 1) + "/" + year;


                    try {
                        Date date = sdf.parse(sipEndDate);
                        sipEndDate = sdf.format(date);
                        // A definite end date clears the perpetual flag; it stays 1 if parsing
                        // fails.
                        issipContinueUntilCancelled = 0;
                    } catch (Exception e) {
                        AppLog.e("SWPActivity", "onDateSet: ", e);
                    }
                    txtPerpectual.setText(sipEndDate);
                }

            }, mYear, mMonth, mDay);
            // Ten seconds are subtracted so that today stays selectable despite time passing
            // between here and the picker's check.
            datePickerDialog.getDatePicker().setMinDate(new Date().getTime() - 10000);
            datePickerDialog.show();
        }

    }

    void payoutCheck() {
        payout.setChecked(true);
        payout.setTextColor(getResources().getColor(R.color.white));
        payout.setBackground(getResources().getDrawable(R.drawable.selector_radio_freshpurchase));
        payout.setCompoundDrawablesWithIntrinsicBounds(R.drawable.radiobtn_checked, 0, 0, 0);
    }

    void payoutUncheck() {
        payout.setChecked(false);
        payout.setTextColor(getResources().getColor(R.color.radiobtn_unchecked_text));
        payout.setBackground(getResources().getDrawable(R.drawable.selector_radio_freshpurchase_grey));
        payout.setCompoundDrawablesWithIntrinsicBounds(R.drawable.radiobtn_unchecked, 0, 0, 0);
    }

    void reinvestCheck() {
        re_invest.setChecked(true);
        re_invest.setTextColor(getResources().getColor(R.color.white));
        re_invest.setBackground(getResources().getDrawable(R.drawable.selector_radio_freshpurchase));
        re_invest.setCompoundDrawablesWithIntrinsicBounds(R.drawable.radiobtn_checked, 0, 0, 0);
    }

    void reinvestUncheck() {
        re_invest.setChecked(false);
        re_invest.setTextColor(getResources().getColor(R.color.radiobtn_unchecked_text));
        re_invest.setBackground(getResources().getDrawable(R.drawable.selector_radio_freshpurchase_grey));
        re_invest.setCompoundDrawablesWithIntrinsicBounds(R.drawable.radiobtn_unchecked, 0, 0, 0);
    }

    /**
     * Only a successful "getRefreshToken" completion is acted on; it retries the SWP call, even
     * when the refresh was started by the scheme lookup.
     */
    @Override
    public void taskComplete(boolean isSuccess, String taskCode, Object responseObject) {
        if (isSuccess) {
            if (taskCode.equals("getRefreshToken")) {
                apiCallSWP();
            }
        }

    }

    public void onClickAddinfo(View view) {
        // Tooltip text is validation entry 45; an empty string is shown when it has no
        // description.
        Utils.showToolTipHtml(view, Html.fromHtml(DatabaseManager.getInstance(this).getAllValidations().getResponseListObject() != null && DatabaseManager.getInstance(this).getAllValidations().getResponseListObject().get(45) != null && ((Validation.ResponseListObject) DatabaseManager.getInstance(this).getAllValidations().getResponseListObject().get(45)).getDescription() != null ? ((Validation.ResponseListObject) DatabaseManager.getInstance(this).getAllValidations().getResponseListObject().get(45)).getDescription() : ""), Gravity.TOP);

    }

    public void onClickAdd(View view) {
        // At most 10 products per request; reaching the limit resets the entry fields, but an edit
        // of an existing item is still allowed through.
        if (iINProductDataList.size() >= 10 && !isEditingflow) {

            onReset(false); //When maximum Products then reset fields.
            Utils.showAToast(this, "Maximum of 10 transactions are allowed at a time for purchase.");
        } else {
            addProductToList();
        }
    }

    public void onClickResetPurchase(View view) {
        // Position 0 of the AMC spinner is the unselected state; reset is refused only when
        // nothing is selected and products are already listed.
        if (amcspinner.getSelectedItemPosition() == 0 && iINProductDataList.size() != 0) {
            Utils.showAToast(this, "Field is disabled.");
            Utils.viewBounceBack(view);
        } else {
            Utils.showConfirmDialog(this, "Do you want to reset?", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onReset(true); // Reset all fields
                }
            }, new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });

        }

    }
}
