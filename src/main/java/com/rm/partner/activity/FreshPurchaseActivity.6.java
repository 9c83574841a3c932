package com.rm.partner.activity;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.net.Uri;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.rm.partner.R;
import com.rm.partner.application.MFApplication;
import com.rm.partner.application.MFSharedPreferences;
import com.rm.partner.callback.JavaApiManager;
import com.rm.partner.callback.OnTaskCompletionListener;
import com.rm.partner.customview.CustomAutoCompleteTextView;
import com.rm.partner.customview.CustomCheckBox;
import com.rm.partner.customview.CustomEdittext;
import com.rm.partner.customview.CustomTextView;
import com.rm.partner.model.request.IINProductDataList;
import com.rm.partner.model.request.PurchaseAndInvestRequest;
import com.rm.partner.model.response.ClientSchemeResponse;
import com.rm.partner.model.response.NewPurchaseResponse;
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

public class FreshPurchaseActivity extends BaseActivity implements OnTaskCompletionListener, View.OnClickListener {

    CustomAutoCompleteTextView scheme_spinner;


    RadioButton sip, lumpSum;
    CustomCheckBox acceptTemsAndCondition;
    LinearLayout linear_umrn, cheque_layout, bank_layout, linearStartDate, linearPaymentmode;
    TextView linksTv;
    CustomEdittext chequeNumber_editText, chequeBranchName_editText, chequeAmount_editText, chequeDate_editText;

    //Spinners
    Spinner bank_name_spiner, spinnernUMRN, spinnerIIN, spinnernPaymentMode;

    ArrayList<String> umrnList = new ArrayList<>();

    // date picker
    DatePickerDialog datePickerDialog;
    Button submit_data;
    List<IINProductDataList> iINProductDataList = new ArrayList<>();
    int iinPosition;
    boolean isEditingflow;
    Call<ClientSchemeResponse> clientSchemeResponse;
    Call<NewPurchaseResponse> getTokenCallback;
    PurchaseAndInvestRequest purchaseAndInvestRequest;
    ImageView calender_img;
    CustomTextView txtStartingDate, txtPerpectual;

    int amcPosition = 0;
    String partyId = "";
    String contactId = "";
    String iin = "";
    String userId = "";
    String euin = "";
    String trxnTypeId = "";
    String paymentModeValue = "";
    String partyFinancialAccountId = "";
    String umrn = ""; //Unique Mandate Reference Number

    String purchaseType = "";
    String sipStartDate = "";
    /**
     * The default end date is used when no end date is chosen. The end-date text view then shows
     * "Perpetual", and tapping that view restores this value.
     */
    String sipEndDate = "01/01/2099";
    String productId = "";
    String achMandateId = "";
    SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());

    // cheque details
    String instrumentNo = "";
    String instrmBranch = "";
    String instrmDate = "";
    String micr = "";
    private String instrumentAmount = "";



    public void makeClickableSpans() {

        ClickableSpan schemeInfoSpan = new ClickableSpan() {
            @Override
            public void onClick(View textView) {
                String url = "https://www.amfiindia.com/research-information/other-data/scheme-details";
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setData(Uri.parse(url));
                startActivity(i);
            }

            @Override
            public void updateDrawState(TextPaint ds) {// override updateDrawState
                super.updateDrawState(ds);
                ds.setUnderlineText(false); // set to false to remove underline
                ds.setColor(getResources().getColor(R.color.orange));
            }
        };

        ClickableSpan saiSpan = new ClickableSpan() {
            @Override
            public void onClick(View textView) {
                String url = "https://www.amfiindia.com/research-information/other-data/sai";
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setData(Uri.parse(url));
                startActivity(i);
            }

            @Override
            public void updateDrawState(TextPaint ds) {// override updateDrawState
                super.updateDrawState(ds);
                ds.setUnderlineText(false); // set to false to remove underline
                ds.setColor(getResources().getColor(R.color.orange));
            }
        };

        ClickableSpan termsSpan = new ClickableSpan() {
            @Override
            public void onClick(View textView) {
                Intent i = new Intent(FreshPurchaseActivity.this, TermsAndConditionActivity.class);
                startActivity(i);
                textView.invalidate();
            }

            @Override
            public void updateDrawState(TextPaint ds) {// override updateDrawState
                // Unlike the other two spans, this one does not call super, so only the colour and
                // no-underline settings are applied to the link.
                ds.setUnderlineText(false); // set to false to remove underline
                ds.setColor(getResources().getColor(R.color.orange));
            }
        };

        // The phrases must appear in linksTv's text exactly as written, and each is paired by
        // index with the span in the second array.
        Utils.makeLinks(linksTv, new String[]{"Scheme Information Document / ",
                "Statement of Additional Information / ",
                "Terms & Conditions"}, new ClickableSpan[]{schemeInfoSpan, saiSpan, termsSpan});


    }


    FirebaseAnalytics firebaseAnalytics;

    private void setUpToolbar() {

        try {
            Toolbar toolbar = findViewById(R.id.toolbar);
            TextView txtclient = findViewById(R.id.client);
            TextView txtToolbarName = findViewById(R.id.toolbar_name);

            setSupportActionBar(toolbar);
            txtToolbarName.setText(getString(R.string.fresh_purchase));
            try {
                // Names longer than 18 characters are cut to their first 17 characters plus "..",
                // so a 20-character name shows as 19 characters.
                if (MFApplication.getInstance().getClientName().length() > 18)
                    txtclient.setText(MFApplication.getInstance().getClientName().substring(0, 17) + "..");
                else
                    txtclient.setText(MFApplication.getInstance().getClientName());
                if (getSupportActionBar() != null)
                    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                // This call sits outside the null check above. A missing action bar throws here
                // and the inner catch logs it.
                getSupportActionBar().setDisplayShowHomeEnabled(true);

                toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        onBackPressed();
                    }
                });
            } catch (Exception e) {
                AppLog.e("FreshPurchaseActivity", "setUpToolbar: ", e);
            }
        } catch (Exception e) {

            AppLog.e("FreshPurchaseActivity", "setUpToolbar: ", e);
        }
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        try {
            switch (item.getItemId()) {
                case android.R.id.home:
                    onBackPressed();
                    break;

                default:
                    break;
            }
        } catch (Exception e) {

            AppLog.e("FreshPurchaseActivity", "onOptionsItemSelected: ", e);
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        try {
            isbackPress = true;
            finish();
            overridePendingTransition(R.anim.activity_back_in, R.anim.activity_back_out);
        } catch (Exception e) {
            AppLog.e("FreshPurchaseActivity", "onBackPressed: ", e);
        }
    }


    private String start_time = "";
    private boolean isbackPress = false;

    @Override
    protected void onPause() {
        try {
            super.onPause();
            AppLog.i("On Pause");
            Utils.logAnalyticsEvent(this, getResources().getString(R.string.screen_id_freshpurchaseactivity), start_time);
            // isbackPress is set only in onBackPressed. Any other pause, such as the home button,
            // marks the app as being in the background.
            if (isbackPress) {
                MFApplication.getInstance().setIsAppBackground(false);
            } else {
                MFApplication.getInstance().setIsAppBackground(true);
            }

            // Cancel Api
            if (clientSchemeResponse != null)
                clientSchemeResponse.cancel();
            if (getTokenCallback != null)
                getTokenCallback.cancel();
        } catch (Exception e) {
            AppLog.e("FreshPurchaseActivity", "onPause: ", e);
        }
    }

    @Override
    protected void onResume() {
        try {
            super.onResume();
            AppLog.i("On resume");
            // This is the start of the visit. onPause passes it with the screen id to the
            // analytics event.
            start_time = String.valueOf(System.currentTimeMillis());
            firebaseAnalytics.setCurrentScreen(this, FreshPurchaseActivity.this.getClass().getSimpleName(), null);
        } catch (Exception e) {
            AppLog.e("FreshPurchaseActivity", "onResume: ", e);
        }

    }

    /**
     * Loads the client schemes of the given AMC.
     *
     * @param amcCode code of the amc
     */
    void apiClientSchemeCall(String amcCode) {
        try {

            showProgressDialog(this, "Loading...", null);
            String partyId = String.valueOf(MFSharedPreferences.getObject("ownerPartyId"));

            HashMap<String, String> map = new HashMap<>();
            map.put("partyId", "" + partyId);  // compulsory
            map.put("contactId", "");  //not compulsory
            map.put("amcCode", "" + amcCode);  // not compulsory
            map.put("lastSyncDateTime", "");  // not compulsory

            /*Calling*/
            clientSchemeResponse = JavaApiManager.setupRestClientForCommonHeader(this).getClientScheme(map);
            clientSchemeResponse.enqueue(new Callback<ClientSchemeResponse>() {
                @Override
                public void onResponse(Call<ClientSchemeResponse> call, Response<ClientSchemeResponse> response) {
                    dismissProgressDialog();
                    ClientSchemeResponse clientSchemeResponse = response.body();
                    // A scheme list is bound only when the body, its list and its status are all
                    // present and the status is "success". Any other outcome except an expired
                    // token leaves the "no scheme" hint.
                    if (clientSchemeResponse != null && clientSchemeResponse.getResponseListObject() != null && clientSchemeResponse.getStatus() != null && response.body().getStatus().equalsIgnoreCase("success")) {
                        try {
                            MFApplication.getInstance().setClientSchemeResponse(clientSchemeResponse);
                            bindDataAfterGetScheme();
                        } catch (Exception e) {
                            AppLog.e("FreshPurchaseActivity", "onResponse: apiClientSchemeCall", e);
                        }
                    } else if (clientSchemeResponse != null && clientSchemeResponse.getStatus() != null && clientSchemeResponse.getStatus().equalsIgnoreCase("fail") && clientSchemeResponse.getReasonCode().equals("Token Expired")) {
                        dismissProgressDialog();
                        getRefreshToken();
                    } else
                        scheme_spinner.setHint(R.string.no_scheme_for_AMC);

                }

                @Override
                public void onFailure(Call<ClientSchemeResponse> call, Throwable t) {
                    // Cancellation happens in onPause. Skipping the UI for cancelled calls avoids
                    // touching views of an activity that is going away.
                    if (!call.isCanceled()) {
                        dismissProgressDialog();
                        scheme_spinner.setHint(R.string.no_scheme_for_AMC);
                    }
                }
            });
        } catch (Exception e) {
            AppLog.e("FreshPurchaseActivity", "apiClientSchemeCall: ", e);
        }
    }

    @Override
    public void onClick(View v) {
        try {
            if (v == linearStartDate) {
                // amcPosition 0 means no AMC is selected. Each failed precondition is only logged,
                // so the tap silently does nothing.
                if (amcPosition == 0)
                    AppLog.d("FreshPurchaseActivity", "amc is not selected");
                else if (productId.isEmpty())
                    AppLog.d("FreshPurchaseActivity", "productId is empty ");
                else if (sip.isChecked() || lumpSum.isChecked()) {
                    Calendar c = Calendar.getInstance();
                    // Add 7 days to this calendar's current date.
                    c.add(Calendar.DATE, 7);

                    // store mYear as year of this calendar
                    int mYear = c.get(Calendar.YEAR);
                    // store mMonth as month of this calendar
                    int mMonth = c.get(Calendar.MONTH);
                    // store mDay as day of this calendar
                    int mDay = c.get(Calendar.DAY_OF_MONTH);

                    datePickerDialog = new DatePickerDialog(FreshPurchaseActivity.this, R.style.DialogTheme,
                            new DatePickerDialog.OnDateSetListener() {
                                @Override
                                public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                                    StringBuilder formateFinalDate = new StringBuilder().append(dayOfMonth).append("/").append((monthOfYear + 1)).append("/").append(year);
                                    {
                                        sipStartDate = formateFinalDate.toString();


                                        // The picker hands back unpadded parts such as 5/3/2024;
                                        // the parse-and-format round trip through sdf pads them to
                                        // 05/03/2024 so the stored date matches the dd/MM/yyyy
                                        // pattern. If parsing fails, the unpadded text is kept.
                                        try {
                                            Date date = sdf.parse(sipStartDate);  // convert String to Date here
                                            String fromDateFormatedDate = sdf.format(date);
                                            sipStartDate = fromDateFormatedDate;
                                        } catch (Exception e) {
                                            AppLog.e("FreshPurchaseActivity", "onDateSet: ", e);
                                        }

                                        txtStartingDate.setText(sipStartDate);
                                    }
                                }
                            }, mYear, mMonth, mDay);
                    // The minimum date is taken from the calendar that was already moved 7 days
                    // ahead, so a start date earlier than a week from today cannot be picked.
                    datePickerDialog.getDatePicker().setMinDate(c.getTimeInMillis());
                    datePickerDialog.show();
                } else
                    AppLog.e("FreshPurchaseActivity", "sip and lumpsum is not checked");
            }
            if (v == txtPerpectual) {
                if (!txtPerpectual.getText().toString().equalsIgnoreCase("Perpetual")) {
                    txtPerpectual.setText(R.string.perpetual);
                    // The text check only resets the value when it differs from "Perpetual", so
                    // tapping an already perpetual end date changes nothing. The end date goes
                    // back to the same default as the field's initial value.
                    sipEndDate = "01/01/2099";
                }

            }

            if (v == calender_img) {
                if (!(amcPosition == 0) && !productId.isEmpty()) {
                    if (sip.isChecked() || lumpSum.isChecked()) {
                        Calendar c = Calendar.getInstance();
                        // Adding zero months leaves the calendar on today, so the end-date picker
                        // opens on the current date, unlike the start-date picker, which is a week
                        // ahead.
                        c.add(Calendar.MONTH, 0);

                        // store mYear as year of this calendar
                        int mYear = c.get(Calendar.YEAR);
                        // store mMonth as month of this calendar
                        int mMonth = c.get(Calendar.MONTH);
                        // store mDay as day of this calendar
                        int mDay = c.get(Calendar.DAY_OF_MONTH);

                        datePickerDialog = new DatePickerDialog(FreshPurchaseActivity.this, R.style.DialogTheme,
                                new DatePickerDialog.OnDateSetListener() {
                                    @Override
                                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                                        StringBuilder formateFinalDate = new StringBuilder().append(dayOfMonth).append("/").append((monthOfYear + 1)).append("/").append(year);
                                        {
                                            sipEndDate = formateFinalDate.toString();

                                            // The same round trip as the start date turns
                                            // 1/12/2030 into 01/12/2030 before it is stored and
                                            // shown.
                                            try {
                                                Date date = sdf.parse(sipEndDate);  // convert String to Date here
                                                String fromDateFormatedDate = sdf.format(date);
                                                sipEndDate = fromDateFormatedDate;
                                            } catch (Exception e) {
                                                AppLog.e("FreshPurchaseActivity", "onDateSet: ", e);
                                            }

                                            txtPerpectual.setText(sipEndDate);
                                        }

                                    }
                                }, mYear, mMonth, mDay);
                        // Subtracting 10 seconds keeps today selectable: a minimum set to exactly
                        // now can be later than the picker's own current time by the time it
                        // checks.
                        datePickerDialog.getDatePicker().setMinDate(new Date().getTime() - 10000);
                        datePickerDialog.show();
                    }
                }
            }

            if (v == submit_data) {
                iin = (String) spinnerIIN.getSelectedItem();
                partyId = String.valueOf(MFSharedPreferences.getObject("ownerPartyId"));
                contactId = String.valueOf(MFSharedPreferences.getObject("clientPartyId"));
                userId = String.valueOf(MFSharedPreferences.getObject("rmUserId"));
                euin = "E247912";
                trxnTypeId = "57002";
                String panNumber = "";
                // The request's last argument is filled from the UMRN spinner selection, and only
                // when that row is visible. When it is hidden, an empty string is sent.
                if (linear_umrn.getVisibility() == View.VISIBLE)
                    panNumber = spinnernUMRN.getSelectedItem().toString();
                // SIP with a mandate and no payment mode choice uses payment mode 'M'
                if (linearPaymentmode.getVisibility() == View.GONE && sip.isChecked() && umrnList.size() > 0)
                    paymentModeValue = "M";

                // if bank is visible
                if (bank_layout.getVisibility() == View.VISIBLE
                        && bank_name_spiner.getSelectedItemPosition() != 0 && MFApplication.getInstance().getClientIINResponse() != null && MFApplication.getInstance().getClientIINResponse().getResponseObject() != null) {
                    // The bank spinner's first entry is not a bank, so its position is one ahead
                    // of the index in getBankDatas(): position 2 maps to getBankDatas().get(1).
                    try {
                        partyFinancialAccountId = String.valueOf(
                                MFApplication.getInstance().getClientIINResponse()
                                        .getResponseObject().getIinData().get(iinPosition)
                                        .getBankDatas().get(bank_name_spiner.getSelectedItemPosition() - 1)
                                        .getPartyFinancialAccountId());
                    } catch (Exception e) {
                        // If the selected position does not match a bank entry, the first bank of
                        // the IIN is used instead. This call can still throw, and the outer
                        // handler in onClick would catch it.
                        partyFinancialAccountId = String.valueOf(
                                MFApplication.getInstance().getClientIINResponse()
                                        .getResponseObject().getIinData().get(iinPosition)
                                        .getBankDatas().get(0)
                                        .getPartyFinancialAccountId());
                        e.printStackTrace();
                    }
                } else {
                    // With no visible bank choice, the first bank of the selected IIN is used. If
                    // the IIN response is missing, partyFinancialAccountId keeps whatever value it
                    // had before.
                    if (MFApplication.getInstance().getClientIINResponse() != null && MFApplication.getInstance().getClientIINResponse().getResponseObject() != null)
                        partyFinancialAccountId = String.valueOf(
                                MFApplication.getInstance().getClientIINResponse()
                                        .getResponseObject().getIinData().get(iinPosition)
                                        .getBankDatas().get(0)
                                        .getPartyFinancialAccountId());
                }

                // Cheque fields are read only when the cheque layout is shown and "Cheque" is the
                // selected mode. The else branch clears them so values from an earlier cheque
                // attempt are never sent.
                if (cheque_layout.getVisibility() == View.VISIBLE && spinnernPaymentMode.getSelectedItem().toString().equalsIgnoreCase("Cheque")) {
                    instrumentNo = chequeNumber_editText.getText().toString();
                    instrmBranch = chequeBranchName_editText.getText().toString();
                    // The cheque date is entered as dd/MM/yyyy and sent as dd-MMM-yyyy, so
                    // 05/03/2024 becomes 05-Mar-2024.
                    instrmDate = Utils.convertDateFormat("dd/MM/yyyy", "dd-MMM-yyyy", chequeDate_editText.getText().toString());
                    instrumentAmount = chequeAmount_editText.getText().toString();
                } else {
                    instrumentNo = "";
                    instrmBranch = "";
                    instrmDate = "";
                    instrumentAmount = "";
                }
                if (sip.isChecked())
                    purchaseType = "sip";
                else if (lumpSum.isChecked())
                    purchaseType = "lumpsum";

                // The checks run in this order and only the first failing one is reported. The
                // request is built only after all of them pass.
                if (isEditingflow) {
                    Utils.showAToast(FreshPurchaseActivity.this, "You need to Update transaction first.");
                } else if (iINProductDataList.size() == 0) {
                    Utils.showAToast(FreshPurchaseActivity.this, "Please add schemes for purchase.");
                } else if (!acceptTemsAndCondition.isChecked()) {
                    Utils.showAToast(FreshPurchaseActivity.this, getResources().getString(R.string.accept_terms_conditions));

                } else if (cheque_layout.getVisibility() == View.VISIBLE && Utils.isChequeAmountNotEqualtoTotal(iINProductDataList, chequeAmount_editText.getText().toString())) {
                    Utils.showAToast(FreshPurchaseActivity.this, "Amount should be equal to Cheque amount value.");
                } else {
                    // paymentModeValue is passed twice, once as the payment mode and again in a
                    // later slot next to micr; the constructor's argument order must be kept.
                    purchaseAndInvestRequest = new PurchaseAndInvestRequest(partyId, contactId, iin, userId,
                            euin, trxnTypeId, paymentModeValue, partyFinancialAccountId, umrn, purchaseType, achMandateId, iINProductDataList, "91001",
                            instrumentNo, instrmBranch, instrmDate, instrumentAmount, micr, paymentModeValue, panNumber);

                    if (Utils.isNetworkAvailable()) {
                        Utils.showConfirmDialog(FreshPurchaseActivity.this, "Do you want to purchase?", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The purchase token is requested only after the apiForceLogout
                                // callback completes, whatever isSuccess it reports.
                                MFApplication.getInstance().apiForceLogout(FreshPurchaseActivity.this, new OnTaskCompletionListener() {
                                    @Override
                                    public void taskComplete(boolean isSuccess, String message, Object object) {
                                        apiTokenCall();
                                    }
                                }, true);


                            }
                        }, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                            }
                        });
                    } else
                        Utils.showAToast(FreshPurchaseActivity.this, getResources().getString(R.string.msg_internet_not_available));
                }
            }
        } catch (Exception e) {
            AppLog.e("FreshPurchaseActivity", "onClick: ", e);
        }
    }

    private void apiCallNewPurchase() {
        try {

            showProgressDialog(this, "Purchase..", "");

            getTokenCallback = JavaApiManager.setupRestClientForCommonHeader(this).newPurchase(purchaseAndInvestRequest);
            getTokenCallback.enqueue(new Callback<NewPurchaseResponse>() {
                @Override
                public void onResponse(Call<NewPurchaseResponse> call, Response<NewPurchaseResponse> response) {
                    dismissProgressDialog();
                    int statusCode = response.code();
                    NewPurchaseResponse addNewPurchaseResponse = response.body();
                    if (statusCode == 200 && addNewPurchaseResponse != null && addNewPurchaseResponse.getStatus() != null && addNewPurchaseResponse.getStatus().equalsIgnoreCase("Success")) {
                        try {
                            // A success status that still carries a reason code is treated as a
                            // message to show. The screen stays open in that case.
                            if (addNewPurchaseResponse.getReasonCode() == null) {
                                // The message depends on payment mode: "Q" shows an empty message,
                                // "M" shows the confirmation-link text, and any other mode shows
                                // the payment-link text. The inserted record id is passed to the
                                // dialog, and confirming it closes the screen.
                                Utils.showMessageDialogOk(FreshPurchaseActivity.this, "PURCHASE", !paymentModeValue.equalsIgnoreCase("Q") ? (!paymentModeValue.equalsIgnoreCase("M") ? "Payment link \u2013 Email and Message sent to " + MFApplication.getInstance().getClientName() : "Confirmation link \u2013 Email and Message sent to " + MFApplication.getInstance().getClientName()) : "", true, addNewPurchaseResponse.getResponseObject().getInsertedRecordId(), new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        finish();
                                        overridePendingTransition(R.anim.activity_in, R.anim.activity_out);
                                    }
                                });
                            } else {
                                Utils.showMessageDialogOk(FreshPurchaseActivity.this, "PURCHASE", addNewPurchaseResponse.getReasonCode(), false, 1, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        dismissProgressDialog();
                                    }
                                });
                            }

                        } catch (Exception e) {
                            AppLog.e("FreshPurchaseActivity", "onResponse: apiCallNewPurchase", e);
                        }
                    } else if (addNewPurchaseResponse != null && addNewPurchaseResponse.getStatus() != null && addNewPurchaseResponse.getStatus().equalsIgnoreCase("fail") && addNewPurchaseResponse.getReasonCode().equalsIgnoreCase("Token Expired")) {
                        getRefreshToken();
                    } else {
                        // A non-200 status or a body that cannot be parsed yields a null body, and
                        // in that case no dialog is shown.
                        if (addNewPurchaseResponse != null)
                            Utils.showMessageDialogOk(FreshPurchaseActivity.this, "PURCHASE", addNewPurchaseResponse.getReasonCode(), false, 1, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dismissProgressDialog();
                                }
                            });
                    }
                }

                @Override
                public void onFailure(Call<NewPurchaseResponse> call, Throwable t) {
                    if (!call.isCanceled()) {
                        dismissProgressDialog();
                    }
                }
            });
        } catch (Exception e) {
            AppLog.e("FreshPurchaseActivity", "apiCallNewPurchase: ", e);
        }
    }

}
