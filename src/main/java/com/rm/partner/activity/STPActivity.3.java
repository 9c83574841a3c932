package com.rm.partner.activity;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.net.Uri;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.MenuItem;
import android.view.View;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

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
import com.rm.partner.model.request.StpRequest;
import com.rm.partner.model.response.ClientFolioResponse;
import com.rm.partner.model.response.ClientSchemeResponse;
import com.rm.partner.model.response.STPResponse;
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

public class STPActivity extends BaseActivity implements View.OnClickListener, OnTaskCompletionListener {

    String sipStartDate = "", start_time = "", amccode = "", euin = "E247912", sipEndDate = "", stpTransactionType = "existing";
    CustomAutoCompleteTextView schemesipnner, schemesipnnerIN;
    FirebaseAnalytics firebaseAnalytics;
    CustomTextView txtPerpectual, txtStartingDate, txtNavDateSchemeIn, txtNavValueSchemeIn;
    CustomEdittext amountvalue;
    CustomCheckBox switchin_scheme, chk_box_accept;
    ImageView calender_img;
    CustomAdapterFolio adapterfolio;
    CustomAdapter adapter;
    DatePickerDialog datePickerDialog;
    TextView linksTv;

    boolean isEditingflow = false;
    Call<ClientSchemeResponse> clientSchemeResponse;
    Call<STPResponse> stpResponseCall;



    public void makeClickableSpans() {

        ClickableSpan clickableSpanschemeinfodoc = new ClickableSpan() {
            @Override public void onClick(View textView) {
                Intent viewIntent = new Intent("android.intent.action.VIEW", Uri.parse("https://www.amfiindia.com/research-information/other-data/scheme-details"));
                startActivity(viewIntent);
            }

            @Override public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
                ds.setColor(getResources().getColor(R.color.orange));
            }
        };
        ClickableSpan clickableSpanSAIdoc = new ClickableSpan() {
            @Override public void onClick(View textView) {
                Intent viewIntent = new Intent("android.intent.action.VIEW", Uri.parse("https://www.amfiindia.com/research-information/other-data/sai"));
                startActivity(viewIntent);
            }

            @Override public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
                ds.setColor(getResources().getColor(R.color.orange));
            }
        };
        ClickableSpan clickableSpanTermsAndCondition = new ClickableSpan() {
            @Override public void onClick(View view) {
                Intent intent = new Intent(STPActivity.this, TermsAndConditionActivity.class);
                startActivity(intent);
                view.invalidate();
            }

            // Unlike the two spans above, this one skips super.updateDrawState, so it does not
            // take the default link colour before the override; it ends up orange all the same.
            @Override public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false);
                ds.setColor(getResources().getColor(R.color.orange));
            }
        };

        // The labels must match text already in linksTv and line up by index with the span array.
        Utils.makeLinks(linksTv, new String[] {"Scheme Information Document / ", "Statement of Additional Information / ", "Terms & Conditions"}, new ClickableSpan[] {
            clickableSpanschemeinfodoc, clickableSpanSAIdoc, clickableSpanTermsAndCondition});

    }

    String iin = "", productId = "", targetProductId = "";
    int iinPartyId, reinvest = 0, issipContinueUntilCancelled = 1, trxnTypeId = 57006, amcSpinnerPosition, sourceReinvest = 0;
    SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());
    Boolean existingFolioLayout = true;
    LinearLayout linearStartDate, linearLayoutSchemeIn_nav, payoutgrpin, payoutgrpout;
    RadioButton payoutout, re_investout;
    List<StpRequest.IINProductDataListBean> iINProductDataList = new ArrayList<>();
    CustomTextView allamountvalue;
    private StpRequest.IINProductDataListBean editProduct;

    /**
     * Resets the source-side reinvest flag to 0 (payout) before restyling both source radios as
     * unchecked.
     */
    private void radioUncheckOut() {
        try {
            sourceReinvest = 0;
            payoutOutUncheck();
            reinvestOutUncheck();

        } catch (Exception e) {

            AppLog.e("STPActivity", "radioUncheckOut: ", e);
        }
    }

    /**
     * Same as radioUncheckOut, but for the target-side flag and radios.
     */
    private void radioUncheckIn() {
        try {

            reinvest = 0;
            payoutinUncheck();
            reinvestinUncheck();
        } catch (Exception e) {

            AppLog.e("STPActivity", "radioUncheckIn: ", e);
        }
    }

    /**
     * Returns the form to its blank state and clears both product ids, which also re-disables the
     * date pickers gated on productId. AMC selection, dates already picked and iINProductDataList
     * are left as they are.
     */
    private void clearData() {

        try {

            allamountvalue.setText(" ");
            amountvalue.setText("");
            switchin_scheme.setChecked(false);
            chk_box_accept.setChecked(false);
            schemesipnner.setHint(R.string.autocomplete_hint);
            schemesipnnerIN.setText("");
            schemesipnnerIN.setHint(R.string.autocomplete_hint);
            txtNavDateSchemeIn.setText("");
            txtNavValueSchemeIn.setText("");
            linearLayoutSchemeIn_nav.setVisibility(View.GONE);
            payoutgrpout.setVisibility(View.GONE);
            payoutgrpin.setVisibility(View.GONE);
            // Resets only the label; issipContinueUntilCancelled keeps whatever value it had.
            txtPerpectual.setText("Perpetual");
            txtStartingDate.setText(getString(R.string.select_date));
            targetProductId = "";
            productId = "";
        } catch (Exception e) {

            AppLog.e("STPActivity", "clearData: ", e);

        }
    }

    // FOR HIT STP Api
    public void toSTP(View view) {
        // Checks run in a fixed order: a pending edit blocks submission first, then an empty
        // product list, then unaccepted terms, and only then network and confirmation.
        try {
            if (isEditingflow) {
                Utils.showAToast(STPActivity.this, "You need to Update transaction first.");
            }else if (iINProductDataList.size() == 0) {
                Utils.showAToast(STPActivity.this, "Please add schemes for STP.");
            } else if (!chk_box_accept.isChecked()) {
                Utils.showAToast(this, getResources().getString(R.string.accept_terms_conditions));
            } else {
                if (Utils.isNetworkAvailable()) {
                    Utils.showConfirmDialog(STPActivity.this, "Do you want to execute STP transaction?", new View.OnClickListener() {
                        @Override public void onClick(View v) {
                            // The STP call is made from the apiForceLogout callback and ignores
                            // isSuccess, so it fires whatever that check reports.
                            MFApplication.getInstance().apiForceLogout(STPActivity.this, new OnTaskCompletionListener() {
                                @Override public void taskComplete(boolean isSuccess, String message, Object response) {
                                    apiCallStp();
                                }
                            },true);
                        }
                    }, new View.OnClickListener() {
                        @Override public void onClick(View v) {
                        }
                    });
                } else {
                    Utils.showAToast(STPActivity.this, getResources().getString(R.string.msg_internet_not_available));
                }
            }
        } catch (Exception e) {

            AppLog.e("STPActivity", "toSwitch: ", e);

        }
    }

    private void apiCallStp() {
        try {

            // The transaction type follows whichever layout is active at submit time. It is set
            // here but is not among the StpRequest arguments.
            if (existingFolioLayout) {
                stpTransactionType = "existing";
            } else {
                stpTransactionType = "enter";
            }
            showProgressDialog(this, "Please wait....", "Scheme Name");
            String userId = String.valueOf(MFSharedPreferences.getObject("rmUserId"));
            stpResponseCall = JavaApiManager.setupRestClientForCommonHeader(this).stp(
                new StpRequest("91001", String.valueOf(MFSharedPreferences.getObject("clientPartyId")), "" + String.valueOf(MFSharedPreferences.getObject("ownerPartyId")), "" + iin, userId,
                    euin, trxnTypeId, userId, userId, Integer.parseInt("27827"),
                    iINProductDataList));

            stpResponseCall.enqueue(new Callback<STPResponse>() {
                @Override public void onResponse(Call<STPResponse> call, final Response<STPResponse> response) {
                    dismissProgressDialog();
                    Integer errorCode = response.code();
                    final STPResponse loginResponse = response.body();

                    // A receipt dialog and finish() happen only on HTTP 200 with status "Success"
                    // and no reasonCode; a success with a reasonCode shows that code as an error
                    // and keeps the screen open.
                    if (errorCode == 200 && loginResponse != null && loginResponse.getStatus() != null && loginResponse.getStatus().equalsIgnoreCase("Success")) {
                        try {

                            if (loginResponse.getReasonCode() == null) {
                                // This assumes responseObject is present on success; if it is
                                // null, the exception is caught and logged, and no dialog appears.
                                Utils.showMessageDialogOk(STPActivity.this, "STP", "Confirmation link \u2013 Email and Message sent to " + MFApplication.getInstance().getClientName(), true, loginResponse.getResponseObject().getInsertedRecordId(), new View.OnClickListener() {
                                    @Override public void onClick(View v) {
                                        finish();
                                        overridePendingTransition(R.anim.activity_in, R.anim.activity_out);

                                    }
                                });
                            } else {
                                // reasonCode is cast to String, so a non-string value throws and
                                // is only logged.
                                Utils.showMessageDialogOk(STPActivity.this, "STP", (String) loginResponse.getReasonCode(), false, 1, new View.OnClickListener() {
                                    @Override public void onClick(View v) {

                                    }
                                });

                            }
                        } catch (Exception e) { AppLog.e("STPActivity", "onResponse: apiCallSTP", e); }

                    } else if (loginResponse != null && loginResponse.getStatus() != null && loginResponse.getStatus().equalsIgnoreCase("fail") && "Token Expired".equals(loginResponse.getReasonCode())) {
                        getRefreshToken();
                    } else if (loginResponse != null) {
                        Utils.showMessageDialogOk(STPActivity.this, "STP", (String) loginResponse.getReasonCode(), false, 1, new View.OnClickListener() {
                            @Override public void onClick(View v) {

                            }
                        });
                    } else {
                        String errmsg = getResources().getString(R.string.msg_reaload_dashboard);
                        Utils.showAToast(STPActivity.this, errmsg);
                    }
                }

                @Override public void onFailure(Call<STPResponse> call, Throwable t) {

                    // As above, a cancelled call leaves the progress dialog for the canceller to
                    // close.
                    if (!call.isCanceled()) {
                        dismissProgressDialog();
                        String errmsg = getResources().getString(R.string.msg_reaload_dashboard);
                        Utils.showAToast(STPActivity.this, errmsg);
                    }
                }
            });
        } catch (Exception e) {

            AppLog.e("STPActivity", "apiCallSwitch: ", e);
        }
    }

    private void setData() {
        try {

            if (existingFolioLayout) {
                ArrayList<ClientFolioResponse.ResponseListObjectBean> stpAllowedScheme = new ArrayList<>();
                ArrayList<ClientFolioResponse.ResponseListObjectBean> responseListObject = MFApplication.getInstance().getFolioSchemes(amccode, iinPartyId);

                if (responseListObject.size() > 0) {

                    for (ClientFolioResponse.ResponseListObjectBean item : responseListObject) {
                        String stpAllowed = item.getStpAllowed();
                        // For existing folios, only stpAllowed values "1" and "3" count as
                        // STP-eligible. The new-scheme branch below instead accepts any value
                        // other than "0", so the two lists can disagree on the same code.
                        if (stpAllowed.equalsIgnoreCase("1") || stpAllowed.equalsIgnoreCase("3")) {
                            AppLog.d("STPActivity", "stpallowed: " + item.getStpAllowed());
                            stpAllowedScheme.add(item);
                        }

                        // The adapter is rebuilt on every pass of the loop, so only the last
                        // assignment matters; it ends up holding the full filtered list. If no
                        // folio is eligible, it is set with an empty list, not the no-folio hint.
                        adapterfolio = new CustomAdapterFolio(this, stpAllowedScheme, false);
                        schemesipnner.setAdapter(adapterfolio);
                        schemesipnner.setHint(R.string.autocomplete_hint);
                    }

                } else {
                    // This hint shows only when the cache for this AMC and party is empty, not
                    // when folios exist but none allow STP.
                    schemesipnner.setHint(R.string.no_existing_folio_scheme);
                }
            } else {

                ArrayList<ClientSchemeResponse.ResponseListObjectBean> stpAllowedScheme = new ArrayList<>();
                ArrayList<ClientSchemeResponse.ResponseListObjectBean> responseListObject = (ArrayList<ClientSchemeResponse.ResponseListObjectBean>) MFApplication.getInstance().getClientSchemeResponse().getResponseListObject();

                // This reads the cached ClientSchemeResponse again, so it must have been stored
                // beforehand by apiClientSchemeCall; a null cache throws and is only logged.
                if (MFApplication.getInstance().getClientSchemeResponse().getResponseListObject().size() > 0) {

                    for (ClientSchemeResponse.ResponseListObjectBean item : responseListObject) {

                        if (!item.getStpAllowed().equalsIgnoreCase("0")) {
                            AppLog.d("STPActivity", "stpallowed: " + item.getStpAllowed());
                            stpAllowedScheme.add(item);
                        }
                        adapter = new CustomAdapter(this, stpAllowedScheme);
                        schemesipnner.setAdapter(adapter);
                        schemesipnner.setHint(R.string.autocomplete_hint);
                    }

                } else {
                    schemesipnner.setHint(R.string.no_scheme_for_AMC);
                }

            }

            // Editing an existing product has to wait until the scheme list for the selected AMC
            // is loaded, so it resumes here after the adapter is set.
            if (editProduct != null) {
                editFlowAfterAMCSelect();
            }

        } catch (Exception e) {

            AppLog.e("STPActivity", "setData: ", e);

        }
    }// end setdata()

    void apiClientSchemeCall(String amcCode) {
        try {

            showProgressDialog(this, "Loading...", null);
            HashMap<String, String> hashMap = new HashMap<>();
            hashMap.put("partyId", "" +MFSharedPreferences.getObject("ownerPartyId"));
            hashMap.put("contactId", "");
            hashMap.put("amcCode", amcCode+"");
            hashMap.put("lastSyncDateTime", "");
            clientSchemeResponse = JavaApiManager.setupRestClientForCommonHeader(this).getClientScheme(hashMap);
            clientSchemeResponse.enqueue(new Callback<ClientSchemeResponse>() {
                @Override public void onResponse(Call<ClientSchemeResponse> call, Response<ClientSchemeResponse> response) {
                    dismissProgressDialog();
                    final ClientSchemeResponse loginResponse = response.body();

                    // Only a success status with a non-null list replaces the cached scheme
                    // response. Any other outcome leaves the previous AMC's cache in place and
                    // just shows the no-scheme hint.
                    if (loginResponse != null && loginResponse.getResponseListObject() != null && loginResponse.getStatus() != null && response.body().getStatus().equalsIgnoreCase("success")) {
                        try {
                            MFApplication.getInstance().setClientSchemeResponse(loginResponse);
                            setData();
                        } catch (Exception e) { AppLog.e("STPActivity", "onResponse: apiClientSchemeCall", e); }

                    } else if (loginResponse != null && loginResponse.getStatus() != null && loginResponse.getStatus().equalsIgnoreCase("fail") && "Token Expired".equals(loginResponse.getReasonCode())) {
                        getRefreshToken();
                    } else {
                        schemesipnner.setHint(R.string.no_scheme_for_AMC);
                    }
                }

                @Override public void onFailure(Call<ClientSchemeResponse> call, Throwable t) {

                    // A cancelled call skips the dialog dismissal, so whoever cancels it is
                    // expected to close the progress dialog.
                    if (!call.isCanceled()) {
                        dismissProgressDialog();
                        schemesipnner.setHint(R.string.no_scheme_for_AMC);
                    }
                }
            });
        } catch (Exception e) { AppLog.e("STPActivity", "apiClientSchemeCall: ", e); }
    }

    @Override public boolean onOptionsItemSelected(MenuItem item) {
        try {

            int id = item.getItemId();
            if (id == android.R.id.home) {
                onBackPressed();
            }
        } catch (Exception e) {
            AppLog.e("STPActivity", "onOptionsItemSelected: ", e);
        }
        return super.onOptionsItemSelected(item);
    }

    @Override public void onBackPressed() {
        try {
            // finish() after super.onBackPressed() makes sure the activity closes even if a back
            // handler consumed the press, and the custom exit animation is applied after it.
            super.onBackPressed();
            finish();
            overridePendingTransition(R.anim.activity_back_in, R.anim.activity_back_out);
        } catch (Exception e) { AppLog.e("STPActivity", "onBackPressed: ", e); }
    }

    @Override protected void onPause() {
        try {
            super.onPause();
            // start_time is set in onResume, so each logged visit covers one resume-to-pause span.
            Utils.logAnalyticsEvent(this, getResources().getString(R.string.screen_id_stpactivity), start_time);
            MFApplication.getInstance().setIsAppBackground(true);
        } catch (Exception e) { AppLog.e("STPActivity", "onPause: ", e); }
    }

    @Override protected void onResume() {
        try {
            super.onResume();
            start_time = String.valueOf(System.currentTimeMillis());
            firebaseAnalytics.setCurrentScreen(this, this.getClass().getSimpleName(), null);
        } catch (Exception e) { AppLog.e("STPActivity", "onResume: ", e); }
    }

    // start date, perpetual and end date selection
    @Override public void onClick(View v) {
        try {
            if (v == linearStartDate) {

                // Both guards only log, so the user gets no visible feedback when the start date
                // cannot be picked yet.
                if (amcSpinnerPosition == 0) {
                    AppLog.d("STPActivity", "amc is not selected");
                } else if (productId.isEmpty()) {
                    AppLog.d("STPActivity", "productId is empty ");
                } else {

                    final Calendar calendar = Calendar.getInstance();
                    // The earliest start date offered is seven days from today, and setMinDate
                    // below enforces that same offset.
                    calendar.add(Calendar.DAY_OF_MONTH, 7);
                    int mYear = calendar.get(Calendar.YEAR);
                    int mMonth = calendar.get(Calendar.MONTH);
                    int mDay = calendar.get(Calendar.DAY_OF_MONTH);

                    datePickerDialog = new DatePickerDialog(STPActivity.this, R.style.DialogTheme, new DatePickerDialog.OnDateSetListener() {
                        @Override public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {

                            // DatePicker months are 0-based, so one is added before building the
                            // string; March arrives as 2 and is written as 3.
                            sipStartDate = "" + dayOfMonth + "" + "/" + (monthOfYear + 1) + "/" + year;
                            try {
                                // Re-parsing and re-formatting with sdf turns the unpadded
                                // "d/M/yyyy" string built above into zero-padded "dd/MM/yyyy",
                                // e.g. 5 + "/" + 3 + "/" + 2024 gives "5/3/2024", which becomes
                                // "05/03/2024". If parsing fails, the unpadded string is kept and
                                // shown.
                                Date date = sdf.parse(sipStartDate);
                                sipStartDate = sdf.format(date);

                            } catch (Exception e) { AppLog.e("STPActivity", "onDateSet: ", e); }

                            txtStartingDate.setText(sipStartDate);
                        }
                    },

                    mYear, mMonth, mDay);
                    // The minimum date comes from the same calendar that seeded the picker, so the
                    // dialog opens on the earliest allowed day.
                    datePickerDialog.getDatePicker().setMinDate(calendar.getTimeInMillis());
                    datePickerDialog.show();
                }
            }

            // Tapping the end-date text while it shows a chosen date switches back to perpetual
            // and sets the flag to 1; tapping it while it already says Perpetual does nothing.
            if (v == txtPerpectual) {
                if (!txtPerpectual.getText().toString().equalsIgnoreCase("Perpetual")) {
                    txtPerpectual.setText(R.string.perpetual);
                    issipContinueUntilCancelled = 1;
                }
            }

            // The end-date picker opens only once an AMC is chosen (position 0 means none) and a
            // source scheme has set productId; otherwise the tap is ignored without any message.
            if (v == calender_img && amcSpinnerPosition != 0 && !productId.isEmpty()) {

                final Calendar calendar = Calendar.getInstance();
                calendar.add(Calendar.MONTH, 0);
                int mYear = calendar.get(Calendar.YEAR);
                int mMonth = calendar.get(Calendar.MONTH);
                int mDay = calendar.get(Calendar.DAY_OF_MONTH);

                datePickerDialog = new DatePickerDialog(STPActivity.this, R.style.DialogTheme, new DatePickerDialog.OnDateSetListener() {
                    @Override public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {

                        // Same unpadded construction and reformatting as the start date.
                        // issipContinueUntilCancelled only drops to 0 once the date parses, so a
                        // failed parse leaves the order marked perpetual while the text shows the
                        // raw date.
                        sipEndDate = "" + dayOfMonth + "" + "/" + (monthOfYear + 1) + "/" + year;
                        try {
                            Date date = sdf.parse(sipEndDate);
                            sipEndDate = sdf.format(date);
                            issipContinueUntilCancelled = 0;

                        } catch (Exception e) { AppLog.e("STPActivity", "onDateSet: ", e); }

                        txtPerpectual.setText(sipEndDate);
                    }
                },

                mYear, mMonth, mDay);
                // Ten seconds are subtracted so today itself stays selectable; a minimum of
                // exactly "now" can fall a moment after the picker's idea of the current day.
                datePickerDialog.getDatePicker().setMinDate(new Date().getTime() - 10000);
                datePickerDialog.show();

            }
        } catch (Exception e) { AppLog.e("STPActivity", "onClick: ", e); }
    }

    /**
     * Selecting payout sets sourceReinvest to 0. It does not uncheck the reinvest radio; callers
     * pair it with reinvestOutUncheck.
     */
    void payoutOutCheck() {
        sourceReinvest = 0;
        payoutout.setChecked(true);
        payoutout.setEnabled(true);
        payoutout.setTextColor(getResources().getColor(R.color.white));
        payoutout.setBackground(getResources().getDrawable(R.drawable.selector_radio_freshpurchase));
        payoutout.setCompoundDrawablesWithIntrinsicBounds(R.drawable.radiobtn_checked, 0, 0, 0);
    }

    /**
     * Selecting reinvest sets sourceReinvest to 1; callers pair it with payoutOutUncheck.
     */
    void reinvestOutCheck() {
        sourceReinvest = 1;
        re_investout.setChecked(true);
        re_investout.setEnabled(true);
        re_investout.setTextColor(getResources().getColor(R.color.white));
        re_investout.setBackground(getResources().getDrawable(R.drawable.selector_radio_freshpurchase));
        re_investout.setCompoundDrawablesWithIntrinsicBounds(R.drawable.radiobtn_checked, 0, 0, 0);
    }

    /**
     * Restyles only; sourceReinvest is left for the caller to set.
     */
    void payoutOutUncheck() {
        payoutout.setChecked(false);
        payoutout.setTextColor(getResources().getColor(R.color.radiobtn_unchecked_text));
        payoutout.setBackground(getResources().getDrawable(R.drawable.selector_radio_freshpurchase_grey));
        payoutout.setCompoundDrawablesWithIntrinsicBounds(R.drawable.radiobtn_unchecked, 0, 0, 0);
    }

    void reinvestOutUncheck() {
        re_investout.setChecked(false);
        re_investout.setTextColor(getResources().getColor(R.color.radiobtn_unchecked_text));
        re_investout.setBackground(getResources().getDrawable(R.drawable.selector_radio_freshpurchase_grey));
        re_investout.setCompoundDrawablesWithIntrinsicBounds(R.drawable.radiobtn_unchecked, 0, 0, 0);
    }

}// extends baseactivity
