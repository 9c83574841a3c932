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

/**
 * Screen for placing an additional purchase for the current client. It collects the IIN, bank,
 * payment mode, SIP dates and cheque details, then submits a PurchaseAndInvestRequest after
 * confirmation.
 */
public class InvestActivity extends BaseActivity implements OnTaskCompletionListener , View.OnClickListener {

    CustomAutoCompleteTextView spinnerScheme;
    Spinner spinnernPaymentMode;
    Spinner spinnernUMRN;
    Button submit_data;
    LinearLayout linearStartDate, linear_umrn, linearPaymentmode, cheque_layout,bank_layout;
    DatePickerDialog datePickerDialog;
    ImageView calender_img;
    CustomEdittext chequeAmount_editText;
    CustomEdittext chequeNumber_editText, chequeBranchName_editText, chequeDate_editText;
    CustomCheckBox acceptTemsAndCondition;
    Call<ClientSchemeResponse> clientSchemeResponse;
    Call<NewPurchaseResponse> getTokenCallback;
    RadioButton sip, lumpsum;
    CustomTextView txtPerpectual, txtStartingDate;
    Spinner spinnerIIN,bank_name_spiner;
    ArrayList<String> umrnList = new ArrayList<>();
    List<IINProductDataList> iINProductDataList = new ArrayList<>();
    /**
     * The default locale is used to both parse and format the picker dates, so the same pattern
     * round-trips.
     */
    SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());// set date format
    /**
     * sipEndDate starts at 01/01/2099, the value paired with the "Perpetual" label.
     */
    String partyId = "", contactId = "", iin = "", userId = "", euin = "", trxnTypeId = "", paymentModeValue = "", partyFinancialAccountId = "", umrn = "", purchaseType = "", sipStartDate = "", sipEndDate = "01/01/2099", productId = "", achMandateId = "", micr = "";
    private String start_time = "";
    int amcPosition = 0;
    private boolean isbackPress = false;
    int iinPosition;
    boolean isEditingflow;
    PurchaseAndInvestRequest purchaseAndInvestRequest;
    TextView linksTv;
    String instrumentNo = "";
    String instrmBranch = "";
    String instrmDate = "";
    private String instrumentAmount = "";

    public void makeClickableSpans() {

        ClickableSpan sipConSpan = new ClickableSpan() {
            @Override
            public void onClick(View textView) {
                Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.amfiindia.com/research-information/other-data/scheme-details"));
                startActivity(i);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
                ds.setColor(getResources().getColor(R.color.orange));
            }
        };

        ClickableSpan sipDetSpan = new ClickableSpan() {
            @Override
            public void onClick(View textView) {
                Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.amfiindia.com/research-information/other-data/sai"));
                startActivity(i);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
                ds.setColor(getResources().getColor(R.color.orange));
            }
        };

        ClickableSpan termAndCon = new ClickableSpan() {
            @Override
            public void onClick(View textView) {
                Intent i = new Intent(InvestActivity.this, TermsAndConditionActivity.class);
                startActivity(i);
                textView.invalidate();
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // This span sets only colour and underline on the paint, unlike the other two,
                // which call super first.
                ds.setUnderlineText(false);
                ds.setColor(getResources().getColor(R.color.orange));
            }
        };

        // The three labels are matched to the three spans by position, so both arrays must keep
        // the same order and length.
        Utils.makeLinks(linksTv, new String[]{"Scheme Information Document / ", "Statement of Additional Information / ", "Terms & Conditions"}, new ClickableSpan[]{sipConSpan, sipDetSpan, termAndCon});
    }

    private void setUpToolBar() {
        try {
            Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
            TextView name = findViewById(R.id.client);
            TextView toolbar_name = findViewById(R.id.toolbar_name);
            setSupportActionBar(toolbar);

            toolbar_name.setText(getString(R.string.invest_more));
            try {
                // Names longer than 18 characters show their first 17 plus "..". A name of exactly
                // 18 characters is shown in full.
                if (MFApplication.getInstance().getClientName().length() > 18)
                    name.setText(MFApplication.getInstance().getClientName().substring(0, 17) + "..");
                else
                    name.setText(MFApplication.getInstance().getClientName());
                // Show Home
                if (getSupportActionBar() != null)
                    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                getSupportActionBar().setDisplayShowHomeEnabled(true);

                ((Toolbar) toolbar).setNavigationOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onBackPressed();
                    }
                });
            } catch (Exception e1) {
                AppLog.e("InvestActivity", "setUpToolBar: ", e1);
            }
        } catch (Exception e) {
            AppLog.e("InvestActivity", "setUpToolBar: ", e);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        try {
            switch (item.getItemId()) {
                case android.R.id.home:
                    // Back Press
                    onBackPressed();
                    break;
            }
        } catch (Exception e) {
            AppLog.e("InvestActivity", "onOptionsItemSelected: ", e);
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        try {
            super.onBackPressed();
            // Marks the exit as a back press so onPause does not flag the app as going to the
            // background.
            isbackPress = true;
            finish();
            overridePendingTransition(R.anim.activity_back_in, R.anim.activity_back_out);
        } catch (Exception e) {
            AppLog.e("InvestActivity", "onBackPressed: ", e);
        }
    }

    @Override
    protected void onPause() {
        try {
            super.onPause();
            Utils.logAnalyticsEvent(this, getResources().getString(R.string.screen_id_investactivity), start_time);
            // Any pause not caused by back navigation is treated as the app moving to the
            // background.
            if (!isbackPress) {
                MFApplication.getInstance().setIsAppBackground(true);
            }
            // Pending calls are cancelled when the screen pauses. onFailure checks isCanceled so a
            // cancelled call does not touch the dialog or the hint.
            if (clientSchemeResponse != null) {
                clientSchemeResponse.cancel();
            }
            if (getTokenCallback != null) {
                getTokenCallback.cancel();
            }
        } catch (Exception e) {
            AppLog.e("InvestActivity", "onPause: ", e);
        }
    }

    @Override
    protected void onResume() {
        try {
            super.onResume();
            // The start time is reset on every resume and reported with the screen id in onPause,
            // so each visible period is logged separately.
            start_time = String.valueOf(System.currentTimeMillis());
            FirebaseAnalytics.getInstance(this).setCurrentScreen(this, this.getClass().getSimpleName(), null);
        } catch (Exception e) {
            AppLog.e("InvestActivity", "onResume: ", e);
        }
    }

    /**
     * Loads the schemes for the given AMC code for the owner party. On success the response is
     * stored in MFApplication and bound to the form.
     */
    void apiClientSchemeCall(String amcCode) {

        try {
            showProgressDialog(InvestActivity.this, "Loading...", null);
            HashMap<String, String> finalMap = new HashMap<>();
            finalMap.put("partyId", "" + MFSharedPreferences.getObject("ownerPartyId"));
            finalMap.put("contactId", "");
            finalMap.put("amcCode", "" + amcCode);
            finalMap.put("lastSyncDateTime", "");

            clientSchemeResponse = JavaApiManager.setupRestClientForCommonHeader(InvestActivity.this).getClientScheme(finalMap);
            clientSchemeResponse.enqueue(new Callback<ClientSchemeResponse>() {

                @Override
                public void onResponse(Call<ClientSchemeResponse> call, Response<ClientSchemeResponse> response) {
                    dismissProgressDialog();
                    ClientSchemeResponse clientSchemeResponse = response.body();
                    // Success needs a body, a list object, and a status equal to "success",
                    // ignoring case.
                    if ((clientSchemeResponse != null && clientSchemeResponse.getResponseListObject() != null && clientSchemeResponse.getStatus() != null && response.body().getStatus().equalsIgnoreCase("success"))) {
                        try {

                            MFApplication.getInstance().setClientSchemeResponse(clientSchemeResponse);
                            bindDataAfterGetScheme();
                        } catch (Exception e) {
                            AppLog.e("InvestActivity", "onResponse: apiClientSchemeCall", e);
                        }

                    } else if (clientSchemeResponse != null && clientSchemeResponse.getStatus() != null && clientSchemeResponse.getStatus().equalsIgnoreCase("fail") && clientSchemeResponse.getReasonCode().equals("Token Expired")) {
                        getRefreshToken();
                    } else {
                        spinnerScheme.setHint(R.string.no_scheme_for_AMC);
                    }

                }

                @Override
                public void onFailure(Call<ClientSchemeResponse> call, Throwable t) {
                    // Failures from calls cancelled in onPause are ignored, so the progress dialog
                    // and hint are left untouched.
                    if (!call.isCanceled()) {
                        dismissProgressDialog();
                        spinnerScheme.setHint(R.string.no_scheme_for_AMC);
                    }
                }
            });
        } catch (Exception e) {
            AppLog.e("InvestActivity", "apiClientSchemeCall: ", e);
        }

    }

    @Override
    public void onClick(View v) {
        try {
            if (v == linearStartDate) {

                // The tap is ignored, with only a log line, until an AMC, a product, and SIP or
                // lumpsum are chosen.
                if (amcPosition == 0) {
                    AppLog.d("InvestActivity", "amc is not selected");
                } else if (productId.isEmpty()) {
                    AppLog.d("InvestActivity", "productId is empty ");
                } else if (!(sip.isChecked() || lumpsum.isChecked())) {
                    AppLog.e("InvestActivity", "sip and lumpsum is not checked");
                } else {

                    Calendar cal = Calendar.getInstance();
                    // The calendar is moved 7 days ahead and then used both as the initial date
                    // and the minimum date, so the earliest SIP start date is one week from today.
                    cal.add(Calendar.DATE, 7);
                    int mYear = cal.get(Calendar.YEAR);
                    int mMonth = cal.get(Calendar.MONTH);
                    int mDay = cal.get(Calendar.DAY_OF_MONTH);


                    datePickerDialog = new DatePickerDialog(this, R.style.DialogTheme, new DatePickerDialog.OnDateSetListener() {
                        @Override
                        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                            // The picker gives a 0-based month and unpadded numbers. Parsing and
                            // re-formatting with sdf pads them, e.g. day 5 with monthOfYear 2
                            // gives "5/3/<year>", which becomes "05/03/<year>".
                            sipStartDate = (dayOfMonth + "/" + (monthOfYear + 1) + "/" + year);
                            try {
                                Date date = sdf.parse(sipStartDate);
                                sipStartDate = sdf.format(date);
                            } catch (Exception e) {
                                AppLog.e("InvestActivity", "onDateSet: ", e);
                            }
                            txtStartingDate.setText(sipStartDate);

                        }
                    }, mYear, mMonth, mDay);
                    datePickerDialog.getDatePicker().setMinDate(cal.getTimeInMillis());
                    datePickerDialog.show();
                }
            }

            if (v == txtPerpectual) {
                if (amcPosition != 0 && !productId.isEmpty() && !sip.isChecked() && lumpsum.isChecked()) {

                }
                // Tapping the end date while it shows a date resets it to "Perpetual" with end
                // date 01/01/2099, the same default as the field.
                if (!txtPerpectual.getText().toString().equalsIgnoreCase("Perpetual")) {
                    txtPerpectual.setText(R.string.perpetual);
                    sipEndDate = "01/01/2099";
                }
            }
            if (v == calender_img) {
                if (amcPosition == 0) {

                } else if (productId.isEmpty()) {

                } else if (!(sip.isChecked() || lumpsum.isChecked())) {

                } else {
                    Calendar cal = Calendar.getInstance();
                    // Adding 0 months leaves the calendar at today, so the end-date picker opens
                    // on the current date.
                    cal.add(Calendar.MONTH, 0);
                    int mYear = cal.get(Calendar.YEAR);
                    int mMonth = cal.get(Calendar.MONTH);
                    int mDay = cal.get(Calendar.DAY_OF_MONTH);

                    datePickerDialog = new DatePickerDialog(this, R.style.DialogTheme, new DatePickerDialog.OnDateSetListener() {
                        @Override
                        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                            sipEndDate = (dayOfMonth + "/" + (monthOfYear + 1) + "/" + year);

                            try {
                                Date date = sdf.parse(sipEndDate);
                                sipEndDate = sdf.format(date);
                            } catch (Exception e) {
                                AppLog.e("InvestActivity", "onDateSet: ", e);
                            }
                            txtPerpectual.setText(sipEndDate);

                        }
                    }, mYear, mMonth, mDay);
                    // The minimum is now minus 10,000 ms (100 * 100). This keeps today selectable
                    // even though the instant has moved on by the time the picker checks it.
                    datePickerDialog.getDatePicker().setMinDate(
                            (new Date()).getTime()
                                    - (100 * 100));
                    datePickerDialog.show();
                }

            }


            if (v == submit_data) {


                // The IIN sent is the spinner's selected item, cast to String.
                iin = (String) spinnerIIN.getSelectedItem();

                partyId = String.valueOf(MFSharedPreferences.getObject("ownerPartyId"));

                contactId = String.valueOf(MFSharedPreferences.getObject("clientPartyId"));

                userId = String.valueOf(MFSharedPreferences.getObject("rmUserId"));

                euin = "E000000";

                trxnTypeId = "57001";

                String selected_umrn = "";
                // The UMRN is read only while its row is shown. Otherwise an empty string is sent.
                if (linear_umrn.getVisibility() == View.VISIBLE) {
                    selected_umrn = spinnernUMRN.getSelectedItem().toString();
                }
                // When the payment mode row is hidden for a SIP and the client has UMRNs, the mode
                // is forced to "M". Otherwise paymentModeValue keeps its earlier value.
                if (linearPaymentmode.getVisibility() == View.GONE && sip.isChecked() && umrnList.size() > 0) {
                    paymentModeValue = "M";
                }
                if (bank_layout.getVisibility() == View.VISIBLE && bank_name_spiner.getSelectedItemPosition() != 0 && MFApplication.getInstance().getClientIINResponse() != null && MFApplication.getInstance().getClientIINResponse().getResponseObject() != null) {
                    try {
                        // Position 0 of the bank spinner is excluded by the check above, so the
                        // selected position minus 1 is the index into getBankDatas(). For example,
                        // position 2 maps to bank index 1. If that lookup throws, the first bank
                        // is used instead.
                        partyFinancialAccountId = String.valueOf(MFApplication.getInstance().getClientIINResponse().getResponseObject().getIinData().get(iinPosition).getBankDatas().get(bank_name_spiner.getSelectedItemPosition()-1).getPartyFinancialAccountId());
                    }
                    catch (Exception e){
                        partyFinancialAccountId = String.valueOf(MFApplication.getInstance().getClientIINResponse().getResponseObject().getIinData().get(iinPosition).getBankDatas().get(0).getPartyFinancialAccountId());
                        e.printStackTrace();
                    }
                }
                else if(MFApplication.getInstance().getClientIINResponse() != null && MFApplication.getInstance().getClientIINResponse().getResponseObject() != null){
                    // With no bank chosen but IIN data loaded, the first bank of the selected IIN
                    // is used.
                    partyFinancialAccountId = String.valueOf(MFApplication.getInstance().getClientIINResponse().getResponseObject().getIinData().get(iinPosition).getBankDatas().get(0).getPartyFinancialAccountId());
                }


                // Cheque fields are read only when the cheque layout is visible and "Cheque" is
                // selected. In every other case they are reset to empty, so values from an earlier
                // submit are not resent.
                if (cheque_layout.getVisibility() == View.VISIBLE && spinnernPaymentMode.getSelectedItem().toString().equalsIgnoreCase("Cheque")) {
                    instrumentNo = chequeNumber_editText.getText().toString();

                    instrmBranch = chequeBranchName_editText.getText().toString();

                    // The cheque date is entered as dd/MM/yyyy and sent as dd-MMM-yyyy.
                    instrmDate = Utils.convertDateFormat("dd/MM/yyyy", "dd-MMM-yyyy", chequeDate_editText.getText().toString());

                    instrumentAmount = chequeAmount_editText.getText().toString();
                } else {
                    instrumentNo = "";

                    instrmBranch = "";

                    instrmDate = "";

                    instrumentAmount = "";
                }


                // If neither SIP nor lumpsum is checked, purchaseType keeps its previous value.
                if (sip.isChecked()) {
                    purchaseType = "sip";
                } else if (lumpsum.isChecked()) {
                    purchaseType = "lumpsum";
                }

                // Checks run in this order and only the first failing one shows a toast: pending
                // edit, empty scheme list, unaccepted terms, then a cheque amount that differs
                // from the scheme total.
                if (isEditingflow) {
                    Utils.showAToast(InvestActivity.this, "You need to Update transaction first.");
                } else {

                if (iINProductDataList.size() == 0) {
                    Utils.showAToast(InvestActivity.this, "Please add schemes for purchase.");
                } else if (!acceptTemsAndCondition.isChecked()) {
                    Utils.showAToast(InvestActivity.this, getResources().getString(R.string.accept_terms_conditions));
                } else if (cheque_layout.getVisibility() == View.VISIBLE && Utils.isChequeAmountNotEqualtoTotal(iINProductDataList, chequeAmount_editText.getText().toString())) {
                    Utils.showAToast(InvestActivity.this, "Amount should be equal to Cheque amount value.");
                }
                else {


                    // paymentModeValue is passed twice, in two parameter positions of the request.
                    purchaseAndInvestRequest = new PurchaseAndInvestRequest(partyId, contactId, iin, userId, euin, trxnTypeId, paymentModeValue, partyFinancialAccountId, umrn, purchaseType, achMandateId, iINProductDataList, "91001", instrumentNo, instrmBranch, instrmDate, instrumentAmount, micr, paymentModeValue, selected_umrn);


                    if (Utils.isNetworkAvailable()) {
                        Utils.showConfirmDialog(this, "Do you want to Invest More?", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // After confirmation, apiForceLogout runs first. apiTokenCall
                                // follows on completion whatever status is reported.
                                MFApplication.getInstance().apiForceLogout(InvestActivity.this, new OnTaskCompletionListener() {
                                    @Override
                                    public void taskComplete(boolean status, String message, Object object) {
                                        apiTokenCall();
                                    }
                                }, true);
                            }
                        }, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                            }
                        });
                    } else {
                        Utils.showAToast(InvestActivity.this, getResources().getString(R.string.msg_internet_not_available));
                    }

                }
                }
            }
        } catch (Exception e) {
            AppLog.e("InvestActivity", "onClick: ", e);
        }
    }

}
