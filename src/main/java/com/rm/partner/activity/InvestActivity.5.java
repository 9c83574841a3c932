package com.rm.partner.activity;
import android.os.Handler;
import android.text.Editable;
import android.text.Html;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.rm.partner.R;
import com.rm.partner.application.MFApplication;
import com.rm.partner.callback.DialogOnDismiss;
import com.rm.partner.callback.OnTaskCompletionListener;
import com.rm.partner.customview.CustomAutoCompleteTextView;
import com.rm.partner.customview.CustomCheckBox;
import com.rm.partner.customview.CustomEdittext;
import com.rm.partner.customview.CustomTextView;
import com.rm.partner.dbmanger.DatabaseManager;
import com.rm.partner.model.request.IINProductDataList;
import com.rm.partner.model.response.ClientSchemeResponse;
import com.rm.partner.model.response.Validation;
import com.rm.partner.util.AppLog;
import com.rm.partner.util.SoftKeyboardListener;
import com.rm.partner.util.Utils;
import java.util.ArrayList;
import java.util.List;

/**
 * Screen for entering a mutual fund purchase: IIN, SIP or lump sum, existing or new folio, AMC,
 * scheme, dividend option, payment mode, mandate or bank, and cheque details. Most inputs check
 * every earlier field on touch and refuse input until those are filled, so the form is completed
 * top to bottom.
 */
public class InvestActivity extends BaseActivity implements OnTaskCompletionListener, View.OnClickListener {
    RadioButton payout, re_invest, sip, lumpsum, fresh, additional;
    CustomTextView existingfolio, nonAr;
    ImageView calender_img, folio_info, iinInfo, nonArInfoBtn, existingfolioInfoBtn;
    RelativeLayout folionoview;
    LinearLayout linearDate, schemetypeRadiogroup, SipLumpSum, radiogrp_nonar, linearPaymentmode, linearSpinnerDebitDay, linearLayout_nav, payoutRadiogroup, iinInfoLayout,
            bank_layout, linear_umrn, linearDebitDay, linearStartDate, cheque_layout, linerSpnPaymentMode, lineraSpnIIN, linerSpnUmrn, linerSpnBank;

    Spinner spinnerAMC, bank_name_spiner;
    CustomAutoCompleteTextView spinnerScheme;
    Spinner spinnernPaymentMode, spinnerIIN, spinnernUMRN, spinnerSipFrequency, spinnerPerpectualDate, spinnerDebitDay;
    CustomTextView txtNavDate, txtNavValue, txtStartingDate, txtPerpectual, client_name, bellowSubmitButtonText, addbutton;
    ClientSchemeResponse schemeResponse;
    ArrayList<String> lumpsumList = new ArrayList<>();
    ArrayList<String> paymentMode = new ArrayList<>();
    ArrayList<String> sipfrequency = new ArrayList<>();
    ArrayList<String> umrnlistLumpsum = new ArrayList<>();
    ArrayList<String> umrnList = new ArrayList<>();
    ArrayList<String> banklist = new ArrayList<>();
    ArrayList<String> arrSipDebitDay = new ArrayList<>();
    List<IINProductDataList> iINProductDataList = new ArrayList<>();
    String paymentModeValue = "";
    String umrn = "";
    String sipStartDate = "";
    String sipEndDate = "01/01/2099";
    String productId = "";
    String folioNo = "";
    String achMandateId = "";
    RecyclerView transRecycler;
    int amcPosition = 0;
    boolean isExistingFolioLayout = true;
    int iinPartyId;
    boolean isscrolled = false;
    boolean isUmrnEnable = false;
    ScrollView pagescrollView;
    SoftKeyboardListener switch_main;
    /*flags to check allowed transactions*/
    boolean payAllowed = false;
    boolean reinvestAllowed = false;
    CustomEdittext amountEdittext, folio_editText, chequeBranchName_editText, chequeNumber_editText, chequeDate_editText, chequeAmount_editText;
    CustomCheckBox acceptTemsAndCondition;
    TextView linksTv;
    Button submit_data;
    View blankview;

    /**
     * Binds the form views and attaches the listeners that validate the form step by step.
     */
    private void initView() {
        // Any exception during setup is logged. Views and listeners after the failing line stay
        // unbound.
        try {
            schemeResponse = MFApplication.getInstance().getClientSchemeResponse();
            schemeResponse = null;

            lumpsumList.add("One Time");

            // Index 0 is the placeholder "--Select--" that the checks compare against. Index 1 is
            // where lump sum inserts "Online" and SIP removes it.
            paymentMode.add("--Select--");
            paymentMode.add("OTM");
            paymentMode.add("RTGS/NEFT");
            paymentMode.add("Cheque");
            spinnerDebitDay = (Spinner) findViewById(R.id.spinnerDebitDay);
            linearDebitDay = (LinearLayout) findViewById(R.id.linearDebitDay);
            txtStartingDate = (CustomTextView) findViewById(R.id.txtStartingDate);
            linearStartDate = (LinearLayout) findViewById(R.id.linearStartDate);
            linearSpinnerDebitDay = (LinearLayout) findViewById(R.id.linearSpinnerDebitDay);
            pagescrollView = (ScrollView) findViewById(R.id.pagescrollView);
            spinnerIIN = (Spinner) findViewById(R.id.spnIIN);
            spinnerAMC = (Spinner) findViewById(R.id.select_amc_spinner);
            spinnerScheme = (CustomAutoCompleteTextView) findViewById(R.id.select_scheme_spinner);
            spinnerSipFrequency = (Spinner) findViewById(R.id.spnInvestFrequence);
            spinnerPerpectualDate = (Spinner) findViewById(R.id.perpectualDate);
            spinnernUMRN = (Spinner) findViewById(R.id.spnUMRN);
            spinnernPaymentMode = (Spinner) findViewById(R.id.spnPaymentMode);
            amountEdittext = (CustomEdittext) findViewById(R.id.freshPurchaseAMT);
            folio_editText = (CustomEdittext) findViewById(R.id.folio_editText);
            acceptTemsAndCondition = (CustomCheckBox) findViewById(R.id.chk_box_accept);
            submit_data = (Button) findViewById(R.id.btn_purchase);
            nonAr = (CustomTextView) findViewById(R.id.nonAr);
            // setActivated(true) marks a control as usable on this screen. The click and touch
            // handlers test isActivated() to decide between acting and showing "Field is
            // disabled.".
            nonAr.setActivated(true);
            bank_name_spiner = (Spinner) findViewById(R.id.bank_name_spiner);
            txtPerpectual = (CustomTextView) findViewById(R.id.txtPerpectual);
            existingfolio = (CustomTextView) findViewById(R.id.existingfolio);
            existingfolio.setActivated(true);
            calender_img = (ImageView) findViewById(R.id.calender_img);
            folionoview = (RelativeLayout) findViewById(R.id.folionoview);
            linearDate = (LinearLayout) findViewById(R.id.linearDate);
            radiogrp_nonar = (LinearLayout) findViewById(R.id.radiogrp_nonar);
            linearPaymentmode = (LinearLayout) findViewById(R.id.linearpaymentmode);
            bank_layout = (LinearLayout) findViewById(R.id.bank_layout);
            linear_umrn = (LinearLayout) findViewById(R.id.linear_umrn);
            payoutRadiogroup = (LinearLayout) findViewById(R.id.radiogrouppayout);
            SipLumpSum = (LinearLayout) findViewById(R.id.radiogroupSipLump);
            payout = (RadioButton) findViewById(R.id.payout_rbtn);
            re_invest = (RadioButton) findViewById(R.id.reinvest_rbtn);
            sip = (RadioButton) findViewById(R.id.sip_rbtn);
            sip.setActivated(true);
            lumpsum = (RadioButton) findViewById(R.id.lumpsum_rbtn);
            lumpsum.setActivated(true);
            client_name = (CustomTextView) findViewById(R.id.client_name);
            blankview = findViewById(R.id.blankview);
            calender_img.setOnClickListener(this);
            txtPerpectual.setOnClickListener(this);
            linearStartDate.setOnClickListener(this);
            submit_data.setOnClickListener(this);
            switch_main = (SoftKeyboardListener) findViewById(R.id.switch_main);
            schemetypeRadiogroup = (LinearLayout) findViewById(R.id.radiogroupschemetype);
            fresh = (RadioButton) findViewById(R.id.fresh);
            fresh.setActivated(true);
            additional = (RadioButton) findViewById(R.id.additional);
            additional.setActivated(true);
            folio_info = (ImageView) findViewById(R.id.folio_image);
            iinInfo = (ImageView) findViewById(R.id.iinInfo);
            linksTv = (TextView) findViewById(R.id.links_tv);
            bellowSubmitButtonText = (CustomTextView) findViewById(R.id.bellowSubmitButtonText);
            nonArInfoBtn = (ImageView) findViewById(R.id.nonArInfoBtn);
            existingfolioInfoBtn = (ImageView) findViewById(R.id.existingfolioInfoBtn);

            cheque_layout = (LinearLayout) findViewById(R.id.cheque_layout);
            chequeBranchName_editText = (CustomEdittext) findViewById(R.id.chequeBranchName_editText);
            chequeBranchName_editText.setActivated(true);
            chequeDate_editText = (CustomEdittext) findViewById(R.id.chequeDate_editText);
            chequeDate_editText.setActivated(true);
            chequeNumber_editText = (CustomEdittext) findViewById(R.id.chequeNumber_editText);
            chequeNumber_editText.setActivated(true);
            chequeAmount_editText = (CustomEdittext) findViewById(R.id.chequeAmount_editText);
            chequeAmount_editText.setActivated(true);
            transRecycler = (RecyclerView) findViewById(R.id.transRecycler);
            addbutton = (CustomTextView) findViewById(R.id.addbutton);


            linerSpnPaymentMode = (LinearLayout) findViewById(R.id.linerSpnPaymentMode);
            lineraSpnIIN = (LinearLayout) findViewById(R.id.lineraSpnIIN);
            linerSpnUmrn = (LinearLayout) findViewById(R.id.linerSpnUmrn);
            linerSpnBank = (LinearLayout) findViewById(R.id.lineraSpnBank);
            iinInfoLayout = (LinearLayout) findViewById(R.id.iinInfoLayout);
            txtNavDate = (CustomTextView) findViewById(R.id.txtNavDate);
            txtNavValue = (CustomTextView) findViewById(R.id.txtNavValue);
            linearLayout_nav = (LinearLayout) findViewById(R.id.linearLayout_nav);
            makeClickableSpans();
            existingOrNonArInfoIconHandler();

            folio_editText.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    view.performClick();
                    try {
                        // The IIN spinner's placeholder is "Select IIN No.", and comparing against
                        // it means no IIN is chosen. Checks run in form order and only the first
                        // failing one reports.
                        if (spinnerIIN.getSelectedItem().toString().equalsIgnoreCase("Select IIN No.")) {
                            Utils.showAToast(InvestActivity.this, getResources().getString(R.string.please_select_iin));
                            // Disabling the field for 500 ms keeps this tap from focusing it or
                            // opening the keyboard. The Handler turns it back on so a later tap is
                            // checked again.
                            folio_editText.setEnabled(false);//to disable text view
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {

                                    folio_editText.setEnabled(true);//to enable text view
                                }
                            }, 500);

                        } else if (!sip.isChecked() && !lumpsum.isChecked()) {
                            Utils.showAToast(InvestActivity.this, getResources().getString(R.string.select_sip_lumpsum));
                            folio_editText.setEnabled(false);
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    folio_editText.setEnabled(true);//to enable text view
                                }
                            }, 500);

                        } else if (amcPosition == 0) {
                            Utils.showAToast(InvestActivity.this, getResources().getString(R.string.please_select_amc));
                            folio_editText.setEnabled(false);
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    folio_editText.setEnabled(true);//to enable text view
                                }
                            }, 500);

                        } else if (schemetypeRadiogroup.getVisibility() == View.VISIBLE && !fresh.isChecked() && !additional.isChecked()) {
                            Utils.showAToast(InvestActivity.this, getResources().getString(R.string.select_fresh_additional));
                            folio_editText.setEnabled(false);
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {

                                    folio_editText.setEnabled(true);//to enable text view
                                }
                            }, 500);

                        }
                    } catch (Exception e) {
                        AppLog.e(InvestActivity.class.getSimpleName(), "onTouch: ", e);
                    }


                    // Always returns false. When every check passes, the normal edit behaviour
                    // runs unchanged.
                    return false;
                }
            });


            folio_editText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {


                    String firstNo = "";
                    String secondNo = "";
                    String currentString = s.toString();


                    if (currentString.length() > 0) {
                        // Splits the text into its last character and everything before it. For
                        // "1234/" this gives firstNo "/" and secondNo "1234". Empty text leaves
                        // both as "".
                        firstNo = currentString.substring(currentString.length() - 1, currentString.length());

                        secondNo = currentString.substring(0, currentString.length() - 1);
                    }
                    // A typed "/" is not kept in the folio number. It shows the folio tooltip
                    // instead and is removed from the text.
                    if (firstNo.equalsIgnoreCase("/")) {

                        String udesc = "";

                        // The tooltip text is the description at index 39 of the stored validation
                        // list. If the list or that entry or its description is null, the text
                        // falls back to "". A list shorter than 40 entries throws here.
                        if (DatabaseManager.getInstance(InvestActivity.this).getAllValidations().getResponseListObject() != null && DatabaseManager.getInstance(InvestActivity.this).getAllValidations().getResponseListObject().get(39) != null && ((Validation.ResponseListObject) DatabaseManager.getInstance(InvestActivity.this).getAllValidations().getResponseListObject().get(39)).getDescription() != null) {

                            udesc = ((Validation.ResponseListObject) DatabaseManager.getInstance(InvestActivity.this).getAllValidations().getResponseListObject().get(39)).getDescription();

                        }

                        Utils.showToolTipUmrn(folio_info, Html.fromHtml(udesc));
                        // setText runs this watcher again and also the second watcher below, which
                        // updates folioNo. Each pass removes only one trailing "/", so "12//"
                        // becomes "12/" and then "12".
                        folio_editText.setText(secondNo);
                        // setText moves the caret to the start, so it is put back at the end.
                        folio_editText.setSelection(folio_editText.getText().length());

                    }

                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });

            switch_main.addSoftKeyboardLsner(new SoftKeyboardListener.SoftKeyboardLsner() {
                @Override
                public void onSoftKeyboardShow() {
                    // isscrolled follows the soft keyboard: true while it is shown, false once it
                    // is hidden.
                    isscrolled = true;
                }

                @Override
                public void onSoftKeyboardHide() {
                    isscrolled = false;
                }
            });

            spinnerScheme.setFilters(new InputFilter[]{new InputFilter() {
                public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                    // end == 0 means the edit inserts nothing. That covers any deletion, even of a
                    // single character, not only clearing the whole text. Every such edit resets
                    // the product id, the frequency and debit day spinners, and the data cleared
                    // by clearData().
                    if (end == 0) { // text removed: reset the scheme dependent fields

                        productId = "";
                        sipfrequency.clear();
                        // The placeholder entry is the only item, so the frequency spinner shows
                        // "Frequency". It stays disabled until a scheme sets it up again.
                        sipfrequency.add("Frequency");
                        Utils.spinnerDropDown(InvestActivity.this, spinnerSipFrequency, sipfrequency);
                        spinnerSipFrequency.setEnabled(false);

                        arrSipDebitDay.clear();
                        arrSipDebitDay.add("--Select--");
                        Utils.spinnerDropDown(InvestActivity.this, spinnerDebitDay, arrSipDebitDay);
                        clearData();
                    }
                    // Returning source unchanged means the filter only watches edits and never
                    // alters the text.
                    return source;
                }
            }});


            // The touch is not consumed here, so a disabled container only gets a toast and a
            // bounce. Whether the spinner opens is left to its own enabled state.
            spinnerIIN.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    if (!lineraSpnIIN.isEnabled()) {
                        Utils.showAToast(InvestActivity.this, "Field is disabled.");
                        Utils.viewBounceBack(spinnerIIN);
                    }
                    return false;
                }
            });

            spinnernPaymentMode.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    if (!linerSpnPaymentMode.isEnabled()) {
                        Utils.showAToast(InvestActivity.this, "Field is disabled.");
                        Utils.viewBounceBack(spinnernPaymentMode);
                    }
                    return false;
                }
            });
            bank_name_spiner.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {

                    try {
                        if (!linerSpnBank.isEnabled()) {
                            Utils.showAToast(InvestActivity.this, "Field is disabled.");
                            Utils.viewBounceBack(bank_name_spiner);


                        } else if (spinnerIIN.getSelectedItem().toString().equalsIgnoreCase("Select IIN No.")) {
                            Utils.showAToast(InvestActivity.this, getResources().getString(R.string.please_select_iin));
                            bank_name_spiner.setEnabled(false);//to disable text view
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {

                                    bank_name_spiner.setEnabled(true);//to enable text view
                                }
                            }, 500);

                        } else if (!sip.isChecked() && !lumpsum.isChecked()) {
                            Utils.showAToast(InvestActivity.this, getResources().getString(R.string.select_sip_lumpsum));
                            bank_name_spiner.setEnabled(false);
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    bank_name_spiner.setEnabled(true);//to enable text view
                                }
                            }, 500);

                        } else if (schemetypeRadiogroup.getVisibility() == View.VISIBLE && !fresh.isChecked() && !additional.isChecked()) {
                            Utils.showAToast(InvestActivity.this, getResources().getString(R.string.select_fresh_additional));
                            bank_name_spiner.setEnabled(false);
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {

                                    bank_name_spiner.setEnabled(true);//to enable text view
                                }
                            }, 500);

                        } else if (amcPosition == 0) {
                            Utils.showAToast(InvestActivity.this, getResources().getString(R.string.please_select_amc));
                            bank_name_spiner.setEnabled(false);//to disable text view
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {

                                    bank_name_spiner.setEnabled(true);//to enable text view
                                }
                            }, 500);

                        } else if (folioNo.isEmpty() && !isExistingFolioLayout) {
                            Utils.showAToast(InvestActivity.this, getResources().getString(R.string.enter_folio_number));
                            bank_name_spiner.setEnabled(false);//to disable text view
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {

                                    bank_name_spiner.setEnabled(true);//to enable text view
                                }
                            }, 500);

                        } else if (productId.isEmpty()) {
                            Utils.showAToast(InvestActivity.this, getResources().getString(R.string.please_select_scheme));
                            bank_name_spiner.setEnabled(false);//to disable text view
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {

                                    bank_name_spiner.setEnabled(true);//to enable text view
                                }
                            }, 500);

                        } else if (payoutRadiogroup.getVisibility() == View.VISIBLE && !payout.isChecked() && !re_invest.isChecked()) {
                            Utils.showAToast(InvestActivity.this, getResources().getString(R.string.select_payout_reinvest));
                            bank_name_spiner.setEnabled(false);//to disable text view
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {

                                    bank_name_spiner.setEnabled(true);//to enable text view
                                }
                            }, 500);


                        } else if ((linearPaymentmode.getVisibility() == View.VISIBLE) && spinnernPaymentMode.getSelectedItem().toString().equalsIgnoreCase("--Select--")) {
                            Utils.showAToast(InvestActivity.this, getResources().getString(R.string.payment_mode_select));
                            bank_name_spiner.setEnabled(false);
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {

                                    bank_name_spiner.setEnabled(true);
                                }
                            }, 500);

                        }

                        else if (amountEdittext.getText().toString().isEmpty()) {
                            Utils.showAToast(InvestActivity.this, getResources().getString(R.string.please_enter_amount));
                            amountEdittext.requestFocus();
                            bank_name_spiner.setEnabled(false);//to disable text view
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {

                                    bank_name_spiner.setEnabled(true);//to enable text view
                                }
                            }, 500);

                        } else if (!spinnerIIN.getSelectedItem().toString().equalsIgnoreCase("Select IIN No.") && banklist.size() < 2) {
                            Utils.showAToast(InvestActivity.this, getResources().getString(R.string.data_not_found));
                            bank_name_spiner.setEnabled(false);//to disable text view
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {

                                    bank_name_spiner.setEnabled(true);//to enable text view
                                }
                            }, 500);

                        } else if ((linearPaymentmode.getVisibility() == View.VISIBLE) && spinnernPaymentMode.getSelectedItem().toString().equalsIgnoreCase("--Select--")) {
                            Utils.showAToast(InvestActivity.this, getResources().getString(R.string.payment_mode_select));
                            bank_name_spiner.setEnabled(false);//to disable text view
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {

                                    bank_name_spiner.setEnabled(true);//to enable text view
                                }
                            }, 500);

                        }


                        else if ((linear_umrn.getVisibility() == View.VISIBLE) && !isUmrnEnable) {
                            Utils.showAToast(InvestActivity.this, getResources().getString(R.string.select_umrn_reference_number));
                            spinnernUMRN.requestFocus();
                            bank_name_spiner.setEnabled(false);//to disable text view
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {

                                    bank_name_spiner.setEnabled(true);//to enable text view
                                }
                            }, 500);
                        }
                    } catch (Exception e) {
                        AppLog.e(InvestActivity.class.getSimpleName(), "onTouch: ", e);
                    }

                    return false;
                }
            });

            spinnernUMRN.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {

                    try {
                        if (!linerSpnUmrn.isEnabled()) {
                            Utils.showAToast(InvestActivity.this, "Field is disabled.");
                            Utils.viewBounceBack(spinnernUMRN);
                        } else if (spinnerIIN.getSelectedItem().toString().equalsIgnoreCase("Select IIN No.")) {
                            Utils.showAToast(InvestActivity.this, getResources().getString(R.string.please_select_iin));
                            spinnernUMRN.setEnabled(false);//to disable text view
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {

                                    spinnernUMRN.setEnabled(true);//to enable text view
                                }
                            }, 500);

                        } else if (!sip.isChecked() && !lumpsum.isChecked()) {
                            Utils.showAToast(InvestActivity.this, getResources().getString(R.string.select_sip_lumpsum));
                            spinnernUMRN.setEnabled(false);//to disable text view
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {

                                    spinnernUMRN.setEnabled(true);//to enable text view
                                }
                            }, 500);

                        } else if (schemetypeRadiogroup.getVisibility() == View.VISIBLE && !fresh.isChecked() && !additional.isChecked()) {
                            Utils.showAToast(InvestActivity.this, getResources().getString(R.string.select_fresh_additional));
                            spinnernUMRN.setEnabled(false);//to disable text view
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {

                                    spinnernUMRN.setEnabled(true);//to enable text view
                                }
                            }, 500);

                        } else if (amcPosition == 0) {
                            Utils.showAToast(InvestActivity.this, getResources().getString(R.string.please_select_amc));
                            spinnernUMRN.setEnabled(false);//to disable text view
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {

                                    spinnernUMRN.setEnabled(true);//to enable text view
                                }
                            }, 500);

                        } else if (folioNo.isEmpty() && !isExistingFolioLayout) {
                            Utils.showAToast(InvestActivity.this, getResources().getString(R.string.enter_folio_number));
                            spinnernUMRN.setEnabled(false);//to disable text view
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {

                                    spinnernUMRN.setEnabled(true);//to enable text view
                                }
                            }, 500);

                        } else if (productId.isEmpty()) {
                            Utils.showAToast(InvestActivity.this, getResources().getString(R.string.please_select_scheme));
                            spinnernUMRN.setEnabled(false);//to disable text view
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {

                                    spinnernUMRN.setEnabled(true);//to enable text view
                                }
                            }, 500);

                        } else if (payoutRadiogroup.getVisibility() == View.VISIBLE && !payout.isChecked() && !re_invest.isChecked()) {
                            Utils.showAToast(InvestActivity.this, getResources().getString(R.string.select_payout_reinvest));
                            spinnernUMRN.setEnabled(false);//to disable text view
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {

                                    spinnernUMRN.setEnabled(true);//to enable text view
                                }
                            }, 500);


                        } else if (txtStartingDate.getText().toString().equalsIgnoreCase("Select Date") && !lumpsum.isChecked()) {
                            Utils.showAToast(InvestActivity.this, getResources().getString(R.string.Please_select_startdate));
                            spinnernUMRN.setEnabled(false);//to disable text view
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {

                                    spinnernUMRN.setEnabled(true);//to enable text view
                                }
                            }, 500);


                        } else if (amountEdittext.getText().toString().isEmpty()) {
                            Utils.showAToast(InvestActivity.this, getResources().getString(R.string.please_enter_amount));
                            amountEdittext.requestFocus();
                            spinnernUMRN.setEnabled(false);//to disable text view
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {

                                    spinnernUMRN.setEnabled(true);//to enable text view
                                }
                            }, 500);

                        } else if ((linearPaymentmode.getVisibility() == View.VISIBLE) && spinnernPaymentMode.getSelectedItem().toString().equalsIgnoreCase("--Select--")) {
                            Utils.showAToast(InvestActivity.this, getResources().getString(R.string.payment_mode_select));
                            spinnernPaymentMode.requestFocus();
                            spinnernUMRN.setEnabled(false);//to disable text view
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {

                                    spinnernUMRN.setEnabled(true);//to enable text view
                                }
                            }, 500);

                        }  else if (!spinnerIIN.getSelectedItem().toString().equalsIgnoreCase("Select IIN No.") && umrnList.get(0).equalsIgnoreCase("data not found"))
                        {
                            Utils.showIinDialog(InvestActivity.this, ((Validation.ResponseListObject) DatabaseManager.getInstance(InvestActivity.this).getAllValidations().getResponseListObject().get(15)).getDescription(), new DialogOnDismiss() {
                                @Override
                                public void dialogOnDismiss() {

                                }
                            });

                            spinnernUMRN.setEnabled(false);//to disable text view
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {

                                    spinnernUMRN.setEnabled(true);//to enable text view
                                }
                            }, 500);
                        } else if (!spinnerIIN.getSelectedItem().toString().equalsIgnoreCase("Select IIN No.") && lumpsum.isChecked() && umrnlistLumpsum.get(0).equalsIgnoreCase("data not found"))
                        {
                            Utils.showIinDialog(InvestActivity.this, ((Validation.ResponseListObject) DatabaseManager.getInstance(InvestActivity.this).getAllValidations().getResponseListObject().get(15)).getDescription(), new DialogOnDismiss() {
                                @Override
                                public void dialogOnDismiss() {

                                }
                            });

                            spinnernUMRN.setEnabled(false);//to disable text view
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {

                                    spinnernUMRN.setEnabled(true);//to enable text view
                                }
                            }, 500);
                        } else if (spinnerSipFrequency.getSelectedItem() != null && spinnerSipFrequency.getSelectedItem().toString().equalsIgnoreCase("Select") && spinnerSipFrequency.isEnabled()) {
                            Utils.showAToast(InvestActivity.this, getResources().getString(R.string.Please_select_frequency));
                            spinnernUMRN.setEnabled(false);//to disable text view
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {

                                    spinnernUMRN.setEnabled(true);//to enable text view
                                }
                            }, 500);

                        }
                    } catch (Exception e) {
                        AppLog.e(InvestActivity.class.getSimpleName(), "onTouch: ", e);
                    }

                    return false;
                }
            });

            spinnerScheme.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {

                    try {
                        // For a new folio the folio number is read from the field before the
                        // checks below, so the folio check sees what is typed now.
                        if (!isExistingFolioLayout) {
                            folioNo = folio_editText.getText().toString();
                        }

                        if (spinnerIIN.getSelectedItem().toString().equalsIgnoreCase("Select IIN No.")) {
                            Utils.showAToast(InvestActivity.this, getResources().getString(R.string.please_select_iin));
                            spinnerScheme.setEnabled(false);//to disable text view
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {

                                    spinnerScheme.setEnabled(true);//to enable text view

                                }
                            }, 500);

                        } else if (!sip.isChecked() && !lumpsum.isChecked()) {
                            Utils.showAToast(InvestActivity.this, getResources().getString(R.string.select_sip_lumpsum));
                            spinnerScheme.setEnabled(false);
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {

                                    spinnerScheme.setEnabled(true);//to enable text view
                                }
                            }, 500);

                        } else if (schemetypeRadiogroup.getVisibility() == View.VISIBLE && !fresh.isChecked() && !additional.isChecked()) {
                            Utils.showAToast(InvestActivity.this, getResources().getString(R.string.select_fresh_additional));
                            spinnerScheme.setEnabled(false);
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {

                                    spinnerScheme.setEnabled(true);//to enable text view
                                }
                            }, 500);

                        } else if (amcPosition == 0) {
                            Utils.showAToast(InvestActivity.this, getResources().getString(R.string.please_select_amc));
                            spinnerScheme.setEnabled(false);//to disable text view
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {

                                    spinnerScheme.setEnabled(true);//to enable text view
                                }
                            }, 500);

                        } else if (folioNo.isEmpty() && !isExistingFolioLayout) {
                            Utils.showAToast(InvestActivity.this, getResources().getString(R.string.enter_folio_number));
                            spinnerScheme.setEnabled(false);//to disable text view
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {

                                    spinnerScheme.setEnabled(true);//to enable text view

                                }
                            }, 500);

                        } else if (spinnerScheme.getHint().toString().equalsIgnoreCase("No Existing folio scheme for this AMC") || spinnerScheme.getHint().toString().equalsIgnoreCase("No scheme for this AMC")) {
                            Utils.showAToast(InvestActivity.this, getResources().getString(R.string.no_scheme_for_AMC));
                            spinnerScheme.setEnabled(false);
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {

                                    spinnerScheme.setEnabled(true);//to enable text view
                                }
                            }, 500);

                        } else {

                            // The dropdown opens only after every earlier field has passed its
                            // check.
                            spinnerScheme.showDropDown();
                        }


                        // Stops the parent ScrollView from taking over the gesture while the
                        // finger is down, so the scheme dropdown gets the drag. The block is
                        // released on ACTION_UP; ACTION_MASK removes the pointer index bits before
                        // the compare.
                        view.getParent().requestDisallowInterceptTouchEvent(true);
                        if ((motionEvent.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_UP) {
                            view.getParent().requestDisallowInterceptTouchEvent(false);
                        }

                    } catch (Exception e) {
                        AppLog.e(InvestActivity.class.getSimpleName(), "onTouch: ", e);
                    }


                    // Returning false lets the default touch handling go on, such as focus and
                    // caret placement.
                    return false;
                }
            });


            folio_editText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Second watcher on the folio field. It keeps folioNo equal to the text, and
                    // clearing the folio also clears the scheme and hides the NAV row, since the
                    // scheme depended on that folio.
                    folioNo = folio_editText.getText().toString();
                    if (folioNo.isEmpty()) {
                        spinnerScheme.setText("");
                        spinnerScheme.setHint(R.string.autocomplete_hint);
                        txtNavValue.setText("");
                        txtNavDate.setText("");
                        linearLayout_nav.setVisibility(View.GONE);
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });

            spinnerSipFrequency.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    // The check is on the scheme text, not productId. Only the two literal texts
                    // block the spinner; an empty scheme field does not.
                    if (spinnerScheme.getText().toString().equalsIgnoreCase("Select Scheme") || spinnerScheme.getText().toString().equalsIgnoreCase("No Existing folio scheme for this AMC")) {
                        Utils.showAToast(InvestActivity.this, getResources().getString(R.string.please_select_scheme));
                        spinnerSipFrequency.setEnabled(false);
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {

                                spinnerSipFrequency.setEnabled(true);//to enable text view
                            }
                        }, 500);
                    }
                    return false;
                }
            });


            spinnerDebitDay.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    try {
                        // These handlers only toast and bounce; they never disable the view, and
                        // the touch is still passed on.
                        if (!linearSpinnerDebitDay.isEnabled()) {
                            Utils.showAToast(InvestActivity.this, getResources().getString(R.string.field_is_disabled));
                            Utils.viewBounceBack(spinnerDebitDay);
                        } else if (spinnerIIN.getSelectedItem().toString().equalsIgnoreCase("Select IIN No.")) {
                            Utils.showAToast(InvestActivity.this, getResources().getString(R.string.please_select_iin));
                            Utils.viewBounceBack(spinnerDebitDay);
                        } else if (!sip.isChecked() && !lumpsum.isChecked()) {
                            Utils.showAToast(InvestActivity.this, getResources().getString(R.string.select_sip_lumpsum));
                            Utils.viewBounceBack(spinnerDebitDay);
                        } else if (amcPosition == 0) {
                            Utils.showAToast(InvestActivity.this, getResources().getString(R.string.please_select_amc));
                            Utils.viewBounceBack(spinnerDebitDay);
                        } else if (productId.isEmpty()) {
                            Utils.showAToast(InvestActivity.this, getResources().getString(R.string.please_select_scheme));
                            Utils.viewBounceBack(spinnerDebitDay);
                        }


                        else if (payoutRadiogroup.getVisibility() == View.VISIBLE && !payout.isChecked() && !re_invest.isChecked()) {
                            Utils.showAToast(InvestActivity.this, getResources().getString(R.string.select_payout_reinvest));
                            Utils.viewBounceBack(spinnerDebitDay);
                        } else if (spinnerSipFrequency.getSelectedItem() != null && spinnerSipFrequency.getSelectedItem().toString().equalsIgnoreCase("Select") && spinnerSipFrequency.isEnabled()) {
                            Utils.showAToast(InvestActivity.this, getResources().getString(R.string.Please_select_frequency));
                            Utils.viewBounceBack(spinnerDebitDay);
                        }

                    } catch (Exception e) {
                        AppLog.e(InvestActivity.class.getSimpleName(), "onTouch: ", e);
                    }
                    return false;
                }
            });


            linearStartDate.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    try {
                        if (spinnerIIN.getSelectedItem().toString().equalsIgnoreCase("Select IIN No.")) {
                            Utils.showAToast(InvestActivity.this, getResources().getString(R.string.please_select_iin));
                            Utils.viewBounceBack(linearStartDate);
                        } else if (!sip.isChecked() && !lumpsum.isChecked()) {
                            Utils.showAToast(InvestActivity.this, getResources().getString(R.string.select_sip_lumpsum));
                            Utils.viewBounceBack(linearStartDate);
                        } else if (amcPosition == 0) {
                            Utils.showAToast(InvestActivity.this, getResources().getString(R.string.please_select_amc));
                            Utils.viewBounceBack(linearStartDate);
                        } else if (productId.isEmpty()) {
                            Utils.showAToast(InvestActivity.this, getResources().getString(R.string.please_select_scheme));
                            Utils.viewBounceBack(linearStartDate);
                        } else if (payoutRadiogroup.getVisibility() == View.VISIBLE && !payout.isChecked() && !re_invest.isChecked()) {
                            Utils.showAToast(InvestActivity.this, getResources().getString(R.string.select_payout_reinvest));
                            Utils.viewBounceBack(linearStartDate);
                        } else if (spinnerSipFrequency.getSelectedItem() != null && spinnerSipFrequency.getSelectedItem().toString().equalsIgnoreCase("Select") && spinnerSipFrequency.isEnabled()) {
                            Utils.showAToast(InvestActivity.this, getResources().getString(R.string.Please_select_frequency));
                            Utils.viewBounceBack(linearStartDate);
                        } else if (spinnerDebitDay.getSelectedItem() != null && spinnerDebitDay.getSelectedItem().toString().equalsIgnoreCase("--Select--") && spinnerDebitDay.isEnabled() && linearSpinnerDebitDay.isEnabled()) {
                            Utils.showAToast(InvestActivity.this, getResources().getString(R.string.Please_select_debit_day));
                            Utils.viewBounceBack(linearStartDate);
                        }


                    } catch (Exception e) {
                        AppLog.e(InvestActivity.class.getSimpleName(), "onTouch: ", e);
                    }
                    return false;
                }
            });

            calender_img.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    try {
                        if (spinnerIIN.getSelectedItem().toString().equalsIgnoreCase("Select IIN No.")) {
                            Utils.showAToast(InvestActivity.this, getResources().getString(R.string.please_select_iin));
                            Utils.viewBounceBack(calender_img);
                        } else if (!sip.isChecked() && !lumpsum.isChecked()) {
                            Utils.showAToast(InvestActivity.this, getResources().getString(R.string.select_sip_lumpsum));
                            Utils.viewBounceBack(calender_img);
                        } else if (amcPosition == 0) {
                            Utils.showAToast(InvestActivity.this, getResources().getString(R.string.please_select_amc));
                            Utils.viewBounceBack(calender_img);
                        } else if (productId.isEmpty()) {
                            Utils.showAToast(InvestActivity.this, getResources().getString(R.string.please_select_scheme));
                            Utils.viewBounceBack(calender_img);
                        } else if (payoutRadiogroup.getVisibility() == View.VISIBLE && !payout.isChecked() && !re_invest.isChecked()) {
                            Utils.showAToast(InvestActivity.this, getResources().getString(R.string.select_payout_reinvest));
                            Utils.viewBounceBack(calender_img);
                        } else if (spinnerSipFrequency.getSelectedItem() != null && spinnerSipFrequency.getSelectedItem().toString().equalsIgnoreCase("Select") && spinnerSipFrequency.isEnabled()) {
                            Utils.showAToast(InvestActivity.this, getResources().getString(R.string.Please_select_frequency));
                            Utils.viewBounceBack(calender_img);
                        } else if (spinnerDebitDay.getSelectedItem() != null && spinnerDebitDay.getSelectedItem().toString().equalsIgnoreCase("--Select--") && spinnerDebitDay.isEnabled() && linearSpinnerDebitDay.isEnabled()) {
                            Utils.showAToast(InvestActivity.this, getResources().getString(R.string.Please_select_debit_day));
                            Utils.viewBounceBack(calender_img);
                        } else if (txtStartingDate.getText().toString().equalsIgnoreCase("Select Date") && !lumpsum.isChecked()) {
                            Utils.showAToast(InvestActivity.this, getResources().getString(R.string.Please_select_startdate));
                            Utils.viewBounceBack(calender_img);
                        }

                    } catch (Exception e) {
                        AppLog.e(InvestActivity.class.getSimpleName(), "onTouch: ", e);
                    }
                    return false;
                }
            });

            nonAr.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Switches to the new folio mode. The folio row is shown, the fresh/additional
                    // choice is hidden, and the AMC list is reloaded for that mode.
                    if (nonAr.isActivated()) {
                        folionoview.setVisibility(View.VISIBLE);
                        schemetypeRadiogroup.setVisibility(View.GONE);
                        isExistingFolioLayout = false;
                        existingOrNonArInfoIconHandler();
                        spinnerScheme.setHint(R.string.autocomplete_hint);
                        payoutRadiogroup.setVisibility(View.VISIBLE);
                        blankview.setVisibility(View.GONE);

                        nonAr.setBackgroundResource(R.drawable.selector_switch_tabs_right_active);
                        existingfolio.setBackgroundResource(R.drawable.selector_switch_tabs_left_deactive);
                        nonAr.setTextColor(getResources().getColor(R.color.white));
                        existingfolio.setTextColor(getResources().getColor(R.color.dark_grey));
                        // With no IIN product data, SIP and lump sum are unchecked and greyed.
                        // This forces the user to pick the investment type again after changing
                        // mode.
                        if (iINProductDataList.size() == 0) {

                            lumpsum.setTextColor(getResources().getColor(R.color.radiobtn_unchecked_text));
                            lumpsum.setBackground(getResources().getDrawable(R.drawable.selector_radio_freshpurchase_grey));
                            lumpsum.setCompoundDrawablesWithIntrinsicBounds(R.drawable.radiobtn_unchecked, 0, 0, 0);


                            sip.setTextColor(getResources().getColor(R.color.radiobtn_unchecked_text));
                            sip.setBackground(getResources().getDrawable(R.drawable.selector_radio_freshpurchase_grey));
                            sip.setCompoundDrawablesWithIntrinsicBounds(R.drawable.radiobtn_unchecked, 0, 0, 0);
                            sip.setChecked(false);
                            lumpsum.setChecked(false);
                        }


                        // The AMC list depends on the folio mode, the fresh flag and the IIN
                        // party. An empty result keeps the spinner's previous entries.
                        ArrayList<String> amclist = MFApplication.getInstance().getAMCListInvestMore(isExistingFolioLayout, fresh.isChecked(), iinPartyId);
                        if (amclist.size() > 0) {
                            Utils.spinnerDropDown(InvestActivity.this, spinnerAMC, amclist);
                        }
                        // Clearing the folio also clears the scheme and NAV through the second
                        // folio watcher.
                        folio_editText.setText("");

                        acceptTemsAndCondition.setChecked(false);

                    }
                    else {
                        Utils.showAToast(InvestActivity.this, "Field is disabled.");
                    }

                }
            });


            existingfolio.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Switches to the existing folio mode. Fresh and additional are both unchecked
                    // below, so the AMC lookup runs with fresh = false.
                    if (existingfolio.isActivated()) {
                        folionoview.setVisibility(View.GONE);
                        schemetypeRadiogroup.setVisibility(View.VISIBLE);
                        isExistingFolioLayout = true;
                        existingOrNonArInfoIconHandler();
                        spinnerScheme.setHint(R.string.autocomplete_hint);
                        payoutRadiogroup.setVisibility(View.VISIBLE);
                        blankview.setVisibility(View.GONE);

                        existingfolio.setBackgroundResource(R.drawable.selector_switch_tabs_left_active);
                        nonAr.setBackgroundResource(R.drawable.selector_switch_tabs_right_deactive);
                        existingfolio.setTextColor(getResources().getColor(R.color.white));
                        nonAr.setTextColor(getResources().getColor(R.color.dark_grey));
                        if (iINProductDataList.size() == 0) {

                            lumpsum.setTextColor(getResources().getColor(R.color.radiobtn_unchecked_text));
                            lumpsum.setBackground(getResources().getDrawable(R.drawable.selector_radio_freshpurchase_grey));
                            lumpsum.setCompoundDrawablesWithIntrinsicBounds(R.drawable.radiobtn_unchecked, 0, 0, 0);
                            lumpsum.setChecked(false);
                            sip.setChecked(false);

                            sip.setTextColor(getResources().getColor(R.color.radiobtn_unchecked_text));
                            sip.setBackground(getResources().getDrawable(R.drawable.selector_radio_freshpurchase_grey));
                            sip.setCompoundDrawablesWithIntrinsicBounds(R.drawable.radiobtn_unchecked, 0, 0, 0);
                        }

                        additional.setTextColor(getResources().getColor(R.color.radiobtn_unchecked_text));
                        additional.setBackground(getResources().getDrawable(R.drawable.selector_radio_freshpurchase_grey));
                        additional.setCompoundDrawablesWithIntrinsicBounds(R.drawable.radiobtn_unchecked, 0, 0, 0);

                        fresh.setTextColor(getResources().getColor(R.color.radiobtn_unchecked_text));
                        fresh.setBackground(getResources().getDrawable(R.drawable.selector_radio_freshpurchase_grey));
                        fresh.setCompoundDrawablesWithIntrinsicBounds(R.drawable.radiobtn_unchecked, 0, 0, 0);
                        fresh.setChecked(false);
                        additional.setChecked(false);

                        ArrayList<String> amclist = MFApplication.getInstance().getAMCListInvestMore(isExistingFolioLayout, fresh.isChecked(), iinPartyId);
                        if (amclist.size() > 0) {
                            Utils.spinnerDropDown(InvestActivity.this, spinnerAMC, amclist);
                        }

                        acceptTemsAndCondition.setChecked(false);
                    }
                    else {
                        Utils.showAToast(InvestActivity.this, "Field is disabled.");
                    }

                }
            });

            payout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (spinnerIIN.getSelectedItem().toString().equalsIgnoreCase("Select IIN No.")) {
                        Utils.showAToast(InvestActivity.this, getResources().getString(R.string.please_select_iin));
                        payout.setChecked(false);

                        payout.setTextColor(getResources().getColor(R.color.radiobtn_unchecked_text));
                        payout.setBackground(getResources().getDrawable(R.drawable.selector_radio_freshpurchase_grey));
                        payout.setCompoundDrawablesWithIntrinsicBounds(R.drawable.radiobtn_unchecked, 0, 0, 0);
                    } else if (!sip.isChecked() && !lumpsum.isChecked()) {
                        Utils.showAToast(InvestActivity.this, getResources().getString(R.string.select_sip_lumpsum));
                        payout.setChecked(false);

                    } else if (schemetypeRadiogroup.getVisibility() == View.VISIBLE && !fresh.isChecked() && !additional.isChecked()) {
                        Utils.showAToast(InvestActivity.this, getResources().getString(R.string.select_fresh_additional));
                        payout.setChecked(false);

                    } else if (amcPosition == 0) {
                        Utils.showAToast(InvestActivity.this, getResources().getString(R.string.please_select_amc));
                        payout.setChecked(false);

                    } else if (folio_editText.getText().toString().equalsIgnoreCase("") && !isExistingFolioLayout) {
                        Utils.showAToast(InvestActivity.this, getResources().getString(R.string.enter_folio_number));
                        folio_editText.requestFocus();
                        payout.setChecked(false);

                    } else if (productId.isEmpty()) {
                        Utils.showAToast(InvestActivity.this, getResources().getString(R.string.please_select_scheme));
                        payout.setChecked(false);

                    } else {
                        // All earlier fields are valid here. Payout is then checked only if the
                        // scheme allows it; otherwise the buttons keep their state and a toast
                        // explains.
                        if (!payAllowed) {
                            Utils.showAToast(InvestActivity.this, getResources().getString(R.string.payout_not_allowed));
                        } else {
                            // Payout and reinvest are kept exclusive by checking one and
                            // unchecking the other.
                            payoutCheck();
                            reinvestUncheck();
                        }
                    }
                }
            });

            re_invest.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (spinnerIIN.getSelectedItem().toString().equalsIgnoreCase("Select IIN No.")) {
                        Utils.showAToast(InvestActivity.this, getResources().getString(R.string.please_select_iin));
                        re_invest.setChecked(false);

                        re_invest.setTextColor(getResources().getColor(R.color.radiobtn_unchecked_text));
                        re_invest.setBackground(getResources().getDrawable(R.drawable.selector_radio_freshpurchase_grey));
                        re_invest.setCompoundDrawablesWithIntrinsicBounds(R.drawable.radiobtn_unchecked, 0, 0, 0);
                    } else if (!sip.isChecked() && !lumpsum.isChecked()) {
                        Utils.showAToast(InvestActivity.this, getResources().getString(R.string.select_sip_lumpsum));
                        re_invest.setChecked(false);

                    } else if (schemetypeRadiogroup.getVisibility() == View.VISIBLE && !fresh.isChecked() && !additional.isChecked()) {
                        Utils.showAToast(InvestActivity.this, getResources().getString(R.string.select_fresh_additional));
                        re_invest.setChecked(false);

                    } else if (amcPosition == 0) {
                        Utils.showAToast(InvestActivity.this, getResources().getString(R.string.please_select_amc));
                        re_invest.setChecked(false);

                    } else if (folio_editText.getText().toString().equalsIgnoreCase("") && !isExistingFolioLayout) {
                        Utils.showAToast(InvestActivity.this, getResources().getString(R.string.enter_folio_number));
                        folio_editText.requestFocus();
                        re_invest.setChecked(false);

                    } else if (productId.isEmpty()) {
                        Utils.showAToast(InvestActivity.this, getResources().getString(R.string.please_select_scheme));
                        re_invest.setChecked(false);

                    } else {
                        if (!reinvestAllowed) {
                            Utils.showAToast(InvestActivity.this, getResources().getString(R.string.reinvest_not_allowed));
                        } else {
                            reinvestCheck();
                            payoutUncheck();
                        }
                    }
                }
            });

            sip.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Choosing SIP shows the mandate, date and debit day rows, hides the bank row,
                    // and sets payment mode "M". It also resets the AMC, scheme, folio and NAV,
                    // because they depend on the investment type.
                    if (sip.isActivated()) {
                        if ((spinnerIIN.getSelectedItem() != null) && spinnerIIN.getSelectedItem().toString().equalsIgnoreCase("Select IIN No.")) {
                            Utils.showAToast(InvestActivity.this, getResources().getString(R.string.please_select_iin));
                            sip.setChecked(false);
                            sip.setTextColor(getResources().getColor(R.color.radiobtn_unchecked_text));
                            sip.setBackground(getResources().getDrawable(R.drawable.selector_radio_freshpurchase_grey));
                            sip.setCompoundDrawablesWithIntrinsicBounds(R.drawable.radiobtn_unchecked, 0, 0, 0);
                        } else {
                            isUmrnEnable = false;
                            bank_layout.setVisibility(View.GONE);
                            linear_umrn.setVisibility(View.VISIBLE);
                            linearDate.setVisibility(View.VISIBLE);
                            linearDebitDay.setVisibility(View.VISIBLE);
                            paymentModeValue = "M";
                            sip.setChecked(true);
                            lumpsum.setChecked(false);

                            sip.setTextColor(getResources().getColor(R.color.white));
                            sip.setBackground(getResources().getDrawable(R.drawable.selector_radio_freshpurchase));

                            sip.setCompoundDrawablesWithIntrinsicBounds(R.drawable.radiobtn_checked, 0, 0, 0);


                            lumpsum.setTextColor(getResources().getColor(R.color.radiobtn_unchecked_text));
                            lumpsum.setBackground(getResources().getDrawable(R.drawable.selector_radio_freshpurchase_grey));
                            lumpsum.setCompoundDrawablesWithIntrinsicBounds(R.drawable.radiobtn_unchecked, 0, 0, 0);
                            spinnerScheme.setText("");
                            spinnerScheme.setHint(R.string.autocomplete_hint);
                            txtNavValue.setText("");
                            txtNavDate.setText("");
                            linearLayout_nav.setVisibility(View.GONE);
                            folio_editText.setText("");
                            spinnerAMC.setSelection(0);


                            acceptTemsAndCondition.setChecked(false);

                            // Removes "Online" only if lump sum inserted it. The adapter is then
                            // told about the change and the selection returns to the placeholder.
                            if (paymentMode.get(1).equalsIgnoreCase("Online")) {
                                paymentMode.remove(1);
                            }
                            ((ArrayAdapter) spinnernPaymentMode.getAdapter()).notifyDataSetChanged();
                            spinnernPaymentMode.setSelection(0);


                        }


                        // The AMC list is reloaded only when fresh or additional is already
                        // chosen. In new folio mode neither is checked, so the list is left as it
                        // is.
                        if (fresh.isChecked()) {
                            ArrayList<String> amclist = MFApplication.getInstance().getAMCListInvestMore(isExistingFolioLayout, fresh.isChecked(), iinPartyId);
                            if (amclist.size() > 0) {
                                Utils.spinnerDropDown(InvestActivity.this, spinnerAMC, amclist);
                            }
                        } else if (additional.isChecked()) {
                            ArrayList<String> amclist = MFApplication.getInstance().getAMCListInvestMore(isExistingFolioLayout, fresh.isChecked(), iinPartyId);
                            if (amclist.size() > 0) {
                                Utils.spinnerDropDown(InvestActivity.this, spinnerAMC, amclist);
                            }
                        }

                        // Restores the SIP mandate list in the UMRN spinner. An empty list leaves
                        // the spinner unchanged.
                        if (umrnList.size() > 0) {
                            Utils.spinnerDropDownUmrn(InvestActivity.this, spinnernUMRN, umrnList);
                        }

                        // Mandate, dates and cheque fields are cleared even when the IIN check
                        // above failed. This block sits outside the else branch.
                        umrn = "";
                        achMandateId = "";
                        sipStartDate = "";
                        sipEndDate = "";
                        chequeBranchName_editText.setText("");
                        chequeDate_editText.setText("");
                        chequeNumber_editText.setText("");

                        acceptTemsAndCondition.setChecked(false);

                    }
                }
            });


            // Returning true for a deactivated SIP button consumes the touch, so onClick never
            // runs and the radio cannot change.
            sip.setOnTouchListener((v, event) -> {
                if (!sip.isActivated()) {
                    Utils.showAToast(this, "Field is disabled.");
                    Utils.viewBounceBack(sip);
                    return true;
                }

                return false;
            });

            lumpsum.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Choosing lump sum shows the bank row and hides the mandate, date and debit
                    // day rows. Payment mode becomes "OL" and the bank selection resets.
                    if (lumpsum.isActivated()) {
                        if ((spinnerIIN.getSelectedItem() != null) && spinnerIIN.getSelectedItem().toString().equalsIgnoreCase("Select IIN No.")) {
                            Utils.showAToast(InvestActivity.this, getResources().getString(R.string.please_select_iin));
                            lumpsum.setChecked(false);

                            lumpsum.setTextColor(getResources().getColor(R.color.radiobtn_unchecked_text));
                            lumpsum.setBackground(getResources().getDrawable(R.drawable.selector_radio_freshpurchase_grey));
                            lumpsum.setCompoundDrawablesWithIntrinsicBounds(R.drawable.radiobtn_unchecked, 0, 0, 0);
                        } else {
                            isUmrnEnable = false;
                            lumpsum.setChecked(true);
                            sip.setChecked(false);
                            bank_layout.setVisibility(View.VISIBLE);
                            linear_umrn.setVisibility(View.GONE);
                            linearDate.setVisibility(View.GONE);
                            linearDebitDay.setVisibility(View.GONE);
                            lumpsum.setTextColor(getResources().getColor(R.color.white));
                            lumpsum.setBackground(getResources().getDrawable(R.drawable.selector_radio_freshpurchase));
                            lumpsum.setCompoundDrawablesWithIntrinsicBounds(R.drawable.radiobtn_checked, 0, 0, 0);


                            sip.setTextColor(getResources().getColor(R.color.radiobtn_unchecked_text));
                            sip.setBackground(getResources().getDrawable(R.drawable.selector_radio_freshpurchase_grey));
                            sip.setCompoundDrawablesWithIntrinsicBounds(R.drawable.radiobtn_unchecked, 0, 0, 0);
                            spinnerScheme.setText("");
                            spinnerScheme.setHint(R.string.autocomplete_hint);
                            txtNavValue.setText("");
                            txtNavDate.setText("");
                            linearLayout_nav.setVisibility(View.GONE);
                            folio_editText.setText("");
                            spinnerAMC.setSelection(0);
                            bank_name_spiner.setSelection(0);

                            acceptTemsAndCondition.setChecked(false);

                            // The check at index 1 keeps "Online" from being inserted twice when
                            // lump sum is tapped again. Example: [--Select--, OTM, RTGS/NEFT,
                            // Cheque] becomes [--Select--, Online, OTM, RTGS/NEFT, Cheque].
                            if (!paymentMode.get(1).equalsIgnoreCase("Online")) {
                                paymentMode.add(1, "Online");
                            }
                            ((ArrayAdapter) spinnernPaymentMode.getAdapter()).notifyDataSetChanged();
                            spinnernPaymentMode.setSelection(0);

                        }
                        if (fresh.isChecked()) {
                            ArrayList<String> amclist = MFApplication.getInstance().getAMCListInvestMore(isExistingFolioLayout, fresh.isChecked(), iinPartyId);
                            if (amclist.size() > 0) {
                                Utils.spinnerDropDown(InvestActivity.this, spinnerAMC, amclist);
                            }
                        } else if (additional.isChecked()) {
                            ArrayList<String> amclist = MFApplication.getInstance().getAMCListInvestMore(isExistingFolioLayout, fresh.isChecked(), iinPartyId);
                            if (amclist.size() > 0) {
                                Utils.spinnerDropDown(InvestActivity.this, spinnerAMC, amclist);
                            }
                        }


                        // Runs even when the IIN check failed, so the payment mode selection
                        // always returns to the placeholder.
                        spinnernPaymentMode.setSelection(0);
                        paymentModeValue = "OL";
                        umrn = "";
                        achMandateId = "";
                        sipStartDate = "";
                        sipEndDate = "";
                        chequeBranchName_editText.setText("");
                        chequeDate_editText.setText("");
                        chequeNumber_editText.setText("");

                        acceptTemsAndCondition.setChecked(false);

                    }
                    else {
                        Utils.showAToast(InvestActivity.this, "Field is disabled.");
                    }

                }
            });
            lumpsum.setOnTouchListener((v, event) -> {
                if (!lumpsum.isActivated()) {
                    Utils.showAToast(this, "Field is disabled.");
                    Utils.viewBounceBack(lumpsum);
                    return true;
                }
                return false;
            });

            fresh.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (fresh.isActivated()) {
                        if (spinnerIIN.getSelectedItem().toString().equalsIgnoreCase("Select IIN No.")) {
                            Utils.showAToast(InvestActivity.this, getResources().getString(R.string.please_select_iin));
                            fresh.setTextColor(getResources().getColor(R.color.radiobtn_unchecked_text));
                            fresh.setBackground(getResources().getDrawable(R.drawable.selector_radio_freshpurchase_grey));
                            fresh.setCompoundDrawablesWithIntrinsicBounds(R.drawable.radiobtn_unchecked, 0, 0, 0);
                            fresh.setChecked(false);
                        } else {
                            // A chosen mandate is forgotten only when there is no IIN product
                            // data.
                            if (iINProductDataList.size() == 0) {
                                isUmrnEnable = false;
                            }
                            // A new scheme type needs a new scheme, so the scheme text and NAV are
                            // cleared. Clearing the text also fires the scheme input filter reset.
                            spinnerScheme.setText("");
                            txtNavValue.setText("");
                            txtNavDate.setText("");
                            linearLayout_nav.setVisibility(View.GONE);
                            payoutRadiogroup.setVisibility(View.VISIBLE);
                            blankview.setVisibility(View.GONE);
                            fresh.setChecked(true);
                            additional.setChecked(false);

                            fresh.setTextColor(getResources().getColor(R.color.white));
                            fresh.setBackground(getResources().getDrawable(R.drawable.selector_radio_freshpurchase));
                            fresh.setCompoundDrawablesWithIntrinsicBounds(R.drawable.radiobtn_checked, 0, 0, 0);

                            additional.setTextColor(getResources().getColor(R.color.radiobtn_unchecked_text));
                            additional.setBackground(getResources().getDrawable(R.drawable.selector_radio_freshpurchase_grey));
                            additional.setCompoundDrawablesWithIntrinsicBounds(R.drawable.radiobtn_unchecked, 0, 0, 0);


                            // Fresh is now checked, so the AMC lookup runs with fresh = true. In
                            // the additional branch below it runs with false.
                            ArrayList<String> amclist = MFApplication.getInstance().getAMCListInvestMore(isExistingFolioLayout, fresh.isChecked(), iinPartyId);
                            if (amclist.size() > 0) {
                                Utils.spinnerDropDown(InvestActivity.this, spinnerAMC, amclist);
                            }


                        }
                        acceptTemsAndCondition.setChecked(false);

                    }
                    else {
                        Utils.showAToast(InvestActivity.this, "Field is disabled.");
                    }

                }
            });

            additional.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (additional.isActivated()) {
                        if (spinnerIIN.getSelectedItem().toString().equalsIgnoreCase("Select IIN No.")) {
                            Utils.showAToast(InvestActivity.this, getResources().getString(R.string.please_select_iin));
                            additional.setChecked(false);
                            additional.setTextColor(getResources().getColor(R.color.radiobtn_unchecked_text));
                            additional.setBackground(getResources().getDrawable(R.drawable.selector_radio_freshpurchase_grey));
                            additional.setCompoundDrawablesWithIntrinsicBounds(R.drawable.radiobtn_unchecked, 0, 0, 0);
                        } else {
                            if (iINProductDataList.size() == 0) {
                                isUmrnEnable = false;
                            }


                            spinnerScheme.setText("");
                            txtNavValue.setText("");
                            txtNavDate.setText("");
                            linearLayout_nav.setVisibility(View.GONE);

                            payoutRadiogroup.setVisibility(View.VISIBLE);
                            blankview.setVisibility(View.GONE);
                            additional.setChecked(true);
                            fresh.setChecked(false);

                            additional.setTextColor(getResources().getColor(R.color.white));
                            additional.setBackground(getResources().getDrawable(R.drawable.selector_radio_freshpurchase));
                            additional.setCompoundDrawablesWithIntrinsicBounds(R.drawable.radiobtn_checked, 0, 0, 0);

                            fresh.setTextColor(getResources().getColor(R.color.radiobtn_unchecked_text));
                            fresh.setBackground(getResources().getDrawable(R.drawable.selector_radio_freshpurchase_grey));
                            fresh.setCompoundDrawablesWithIntrinsicBounds(R.drawable.radiobtn_unchecked, 0, 0, 0);

                            ArrayList<String> amclist = MFApplication.getInstance().getAMCListInvestMore(isExistingFolioLayout, fresh.isChecked(), iinPartyId);
                            if (amclist.size() > 0) {
                                Utils.spinnerDropDown(InvestActivity.this, spinnerAMC, amclist);
                            }

                        }
                        acceptTemsAndCondition.setChecked(false);
                    }
                    else {
                        Utils.showAToast(InvestActivity.this, "Field is disabled.");
                    }
                }
            });


            nonArInfoBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {

                        String ndesc = "";

                        // Tooltip text is the description at index 25 of the stored validations,
                        // or "" if missing. Any error is printed and no tooltip is shown.
                        if (DatabaseManager.getInstance(InvestActivity.this).getAllValidations().getResponseListObject() != null && DatabaseManager.getInstance(InvestActivity.this).getAllValidations().getResponseListObject().get(25) != null && ((Validation.ResponseListObject) DatabaseManager.getInstance(InvestActivity.this).getAllValidations().getResponseListObject().get(25)).getDescription() != null) {
                            ndesc = ((Validation.ResponseListObject) DatabaseManager.getInstance(InvestActivity.this).getAllValidations().getResponseListObject().get(25)).getDescription();
                        }
                        Utils.showToolTipUmrn(InvestActivity.this, nonArInfoBtn, Html.fromHtml(ndesc));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            existingfolioInfoBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {

                        String edesc = "";

                        // Same as above, using the validation entry at index 23.
                        if (DatabaseManager.getInstance(InvestActivity.this).getAllValidations().getResponseListObject() != null && DatabaseManager.getInstance(InvestActivity.this).getAllValidations().getResponseListObject().get(23) != null && ((Validation.ResponseListObject) DatabaseManager.getInstance(InvestActivity.this).getAllValidations().getResponseListObject().get(23)).getDescription() != null) {
                            edesc = ((Validation.ResponseListObject) DatabaseManager.getInstance(InvestActivity.this).getAllValidations().getResponseListObject().get(23)).getDescription();
                        }
                        Utils.showToolTipUmrn(InvestActivity.this, existingfolioInfoBtn, Html.fromHtml(edesc));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

            chequeDate_editText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Utils.setDateOnEditTextLastTreeMonthfromToday(InvestActivity.this, chequeDate_editText);
                }
            });

            // Cheque fields return true when a check fails, which consumes the touch so the field
            // gets no focus. They return false only when every earlier field is valid.
            chequeBranchName_editText.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    if (!chequeBranchName_editText.isActivated()) {
                        Utils.showAToast(InvestActivity.this, "Field is disabled.");
                        Utils.viewBounceBack(chequeBranchName_editText);
                    } else if (spinnerIIN.getSelectedItem().toString().equalsIgnoreCase("Select IIN No.")) {
                        Utils.showAToast(InvestActivity.this, getResources().getString(R.string.please_select_iin));
                        chequeBranchName_editText.setEnabled(false);
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                chequeBranchName_editText.setEnabled(true);
                            }
                        }, 500);
                    } else if (!sip.isChecked() && !lumpsum.isChecked()) {
                        Utils.showAToast(InvestActivity.this, getResources().getString(R.string.select_sip_lumpsum));
                        chequeBranchName_editText.setEnabled(false);
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                chequeBranchName_editText.setEnabled(true);
                            }
                        }, 500);
                    } else if (schemetypeRadiogroup.getVisibility() == View.VISIBLE && !fresh.isChecked() && !additional.isChecked()) {
                        Utils.showAToast(InvestActivity.this, getResources().getString(R.string.select_fresh_additional));
                        chequeBranchName_editText.setEnabled(false);
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                chequeBranchName_editText.setEnabled(true);
                            }
                        }, 500);
                    } else if (amcPosition == 0) {
                        Utils.showAToast(InvestActivity.this, getResources().getString(R.string.please_select_amc));
                        chequeBranchName_editText.setEnabled(false);
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                chequeBranchName_editText.setEnabled(true);
                            }
                        }, 500);
                    } else if (folioNo.isEmpty() && !isExistingFolioLayout) {
                        Utils.showAToast(InvestActivity.this, getResources().getString(R.string.enter_folio_number));
                        chequeBranchName_editText.setEnabled(false);
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                chequeBranchName_editText.setEnabled(true);
                            }
                        }, 500);
                    } else if (productId.isEmpty()) {
                        Utils.showAToast(InvestActivity.this, getResources().getString(R.string.please_select_scheme));
                        chequeBranchName_editText.setEnabled(false);
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                chequeBranchName_editText.setEnabled(true);
                            }
                        }, 500);
                    } else if (payoutRadiogroup.getVisibility() == View.VISIBLE && !payout.isChecked() && !re_invest.isChecked()) {
                        Utils.showAToast(InvestActivity.this, getResources().getString(R.string.select_payout_reinvest));
                        chequeBranchName_editText.setEnabled(false);
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                chequeBranchName_editText.setEnabled(true);
                            }
                        }, 500);
                    } else if (txtStartingDate.getText().toString().equalsIgnoreCase("Select Date") && !lumpsum.isChecked()) {
                        Utils.showAToast(InvestActivity.this, getResources().getString(R.string.Please_select_startdate));
                        chequeBranchName_editText.setEnabled(false);
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                chequeBranchName_editText.setEnabled(true);
                            }
                        }, 500);
                    } else if (spinnerSipFrequency.getSelectedItem() != null && spinnerSipFrequency.getSelectedItem().toString().equalsIgnoreCase("Select") && spinnerSipFrequency.isEnabled()) {
                        Utils.showAToast(InvestActivity.this, getResources().getString(R.string.Please_select_frequency));
                        chequeBranchName_editText.setEnabled(false);
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                chequeBranchName_editText.setEnabled(true);
                            }
                        }, 500);
                    } else if ((linearPaymentmode.getVisibility() == View.VISIBLE) && spinnernPaymentMode.getSelectedItem().toString().equalsIgnoreCase("--Select--")) {
                        Utils.showAToast(InvestActivity.this, getResources().getString(R.string.payment_mode_select));
                        spinnernPaymentMode.requestFocus();
                        chequeBranchName_editText.setEnabled(false);
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                chequeBranchName_editText.setEnabled(true);
                            }
                        }, 500);
                    } else if (amountEdittext.getText().toString().isEmpty()) {
                        Utils.showAToast(InvestActivity.this, getResources().getString(R.string.please_enter_amount));
                        amountEdittext.requestFocus();
                        chequeBranchName_editText.setEnabled(false);
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                chequeBranchName_editText.setEnabled(true);
                            }
                        }, 500);
                    } else if ((linear_umrn.getVisibility() == View.VISIBLE) && !isUmrnEnable) {
                        Utils.showAToast(InvestActivity.this, getResources().getString(R.string.select_umrn_reference_number));
                        chequeBranchName_editText.setEnabled(false);
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                chequeBranchName_editText.setEnabled(true);
                            }
                        }, 500);
                    } else if ((bank_layout.getVisibility() == View.VISIBLE) && bank_name_spiner.getSelectedItem().toString().equalsIgnoreCase("--Select--")) {
                        Utils.showAToast(InvestActivity.this, getResources().getString(R.string.select_bank_account));
                        chequeBranchName_editText.setEnabled(false);
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                chequeBranchName_editText.setEnabled(true);
                            }
                        }, 500);
                    } else {
                        return false;
                    }
                    return true;
                }
            });


            chequeNumber_editText.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    if (!chequeNumber_editText.isActivated()) {
                        Utils.showAToast(InvestActivity.this, "Field is disabled.");
                        Utils.viewBounceBack(chequeNumber_editText);
                    } else if (spinnerIIN.getSelectedItem().toString().equalsIgnoreCase("Select IIN No.")) {
                        Utils.showAToast(InvestActivity.this, getResources().getString(R.string.please_select_iin));
                        chequeNumber_editText.setEnabled(false);
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                chequeNumber_editText.setEnabled(true);
                            }
                        }, 500);
                    } else if (!sip.isChecked() && !lumpsum.isChecked()) {
                        Utils.showAToast(InvestActivity.this, getResources().getString(R.string.select_sip_lumpsum));
                        chequeNumber_editText.setEnabled(false);
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                chequeNumber_editText.setEnabled(true);
                            }
                        }, 500);
                    } else if (schemetypeRadiogroup.getVisibility() == View.VISIBLE && !fresh.isChecked() && !additional.isChecked()) {
                        Utils.showAToast(InvestActivity.this, getResources().getString(R.string.select_fresh_additional));
                        chequeNumber_editText.setEnabled(false);
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                chequeNumber_editText.setEnabled(true);
                            }
                        }, 500);
                    } else if (amcPosition == 0) {
                        Utils.showAToast(InvestActivity.this, getResources().getString(R.string.please_select_amc));
                        chequeNumber_editText.setEnabled(false);
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                chequeNumber_editText.setEnabled(true);
                            }
                        }, 500);
                    } else if (folioNo.isEmpty() && !isExistingFolioLayout) {
                        Utils.showAToast(InvestActivity.this, getResources().getString(R.string.enter_folio_number));
                        chequeNumber_editText.setEnabled(false);
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                chequeNumber_editText.setEnabled(true);
                            }
                        }, 500);
                    } else if (productId.isEmpty()) {
                        Utils.showAToast(InvestActivity.this, getResources().getString(R.string.please_select_scheme));
                        chequeNumber_editText.setEnabled(false);
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                chequeNumber_editText.setEnabled(true);
                            }
                        }, 500);
                    } else if (payoutRadiogroup.getVisibility() == View.VISIBLE && !payout.isChecked() && !re_invest.isChecked()) {
                        Utils.showAToast(InvestActivity.this, getResources().getString(R.string.select_payout_reinvest));
                        chequeNumber_editText.setEnabled(false);
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                chequeNumber_editText.setEnabled(true);
                            }
                        }, 500);
                    } else if (txtStartingDate.getText().toString().equalsIgnoreCase("Select Date") && !lumpsum.isChecked()) {
                        Utils.showAToast(InvestActivity.this, getResources().getString(R.string.Please_select_startdate));
                        chequeNumber_editText.setEnabled(false);
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                chequeNumber_editText.setEnabled(true);
                            }
                        }, 500);
                    } else if (spinnerSipFrequency.getSelectedItem() != null && spinnerSipFrequency.getSelectedItem().toString().equalsIgnoreCase("Select") && spinnerSipFrequency.isEnabled()) {
                        Utils.showAToast(InvestActivity.this, getResources().getString(R.string.Please_select_frequency));
                        chequeNumber_editText.setEnabled(false);
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                chequeNumber_editText.setEnabled(true);
                            }
                        }, 500);
                    } else if ((linearPaymentmode.getVisibility() == View.VISIBLE) && spinnernPaymentMode.getSelectedItem().toString().equalsIgnoreCase("--Select--")) {
                        Utils.showAToast(InvestActivity.this, getResources().getString(R.string.payment_mode_select));
                        spinnernPaymentMode.requestFocus();
                        chequeNumber_editText.setEnabled(false);
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                chequeNumber_editText.setEnabled(true);
                            }
                        }, 500);
                    } else if (amountEdittext.getText().toString().isEmpty()) {
                        Utils.showAToast(InvestActivity.this, getResources().getString(R.string.please_enter_amount));
                        amountEdittext.requestFocus();
                        chequeNumber_editText.setEnabled(false);
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                chequeNumber_editText.setEnabled(true);
                            }
                        }, 500);
                    } else if ((linear_umrn.getVisibility() == View.VISIBLE) && !isUmrnEnable) {
                        Utils.showAToast(InvestActivity.this, getResources().getString(R.string.select_umrn_reference_number));
                        chequeNumber_editText.setEnabled(false);
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                chequeNumber_editText.setEnabled(true);
                            }
                        }, 500);
                    } else if ((bank_layout.getVisibility() == View.VISIBLE) && bank_name_spiner.getSelectedItem().toString().equalsIgnoreCase("--Select--")) {
                        Utils.showAToast(InvestActivity.this, getResources().getString(R.string.select_bank_account));
                        chequeNumber_editText.setEnabled(false);
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                chequeNumber_editText.setEnabled(true);
                            }
                        }, 500);
                    } else if (chequeBranchName_editText.getText().toString().equalsIgnoreCase("")) {
                        Utils.showAToast(InvestActivity.this, getResources().getString(R.string.cheque_provide_branch_name));
                        chequeNumber_editText.setEnabled(false);
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                chequeNumber_editText.setEnabled(true);
                            }
                        }, 500);
                    } else if (chequeDate_editText.getText().toString().equalsIgnoreCase("")) {
                        Utils.showAToast(InvestActivity.this, getResources().getString(R.string.cheque_provide_date));
                        chequeNumber_editText.setEnabled(false);
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                chequeNumber_editText.setEnabled(true);
                            }
                        }, 500);
                    } else {
                        return false;
                    }
                    return true;
                }
            });

            chequeDate_editText.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    if (!chequeDate_editText.isActivated()) {
                        Utils.showAToast(InvestActivity.this, "Field is disabled.");
                        Utils.viewBounceBack(chequeDate_editText);
                    } else if (spinnerIIN.getSelectedItem().toString().equalsIgnoreCase("Select IIN No.")) {
                        Utils.showAToast(InvestActivity.this, getResources().getString(R.string.please_select_iin));
                        chequeDate_editText.setEnabled(false);
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                chequeDate_editText.setEnabled(true);
                            }
                        }, 500);
                    } else if (!sip.isChecked() && !lumpsum.isChecked()) {
                        Utils.showAToast(InvestActivity.this, getResources().getString(R.string.select_sip_lumpsum));
                        chequeDate_editText.setEnabled(false);
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                chequeDate_editText.setEnabled(true);
                            }
                        }, 500);
                    } else if (schemetypeRadiogroup.getVisibility() == View.VISIBLE && !fresh.isChecked() && !additional.isChecked()) {
                        Utils.showAToast(InvestActivity.this, getResources().getString(R.string.select_fresh_additional));
                        chequeDate_editText.setEnabled(false);
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                chequeDate_editText.setEnabled(true);
                            }
                        }, 500);
                    }

                    else if (amcPosition == 0) {
                        Utils.showAToast(InvestActivity.this, getResources().getString(R.string.please_select_amc));
                        chequeDate_editText.setEnabled(false);
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                chequeDate_editText.setEnabled(true);
                            }
                        }, 500);
                    } else if (folioNo.isEmpty() && !isExistingFolioLayout) {
                        Utils.showAToast(InvestActivity.this, getResources().getString(R.string.enter_folio_number));
                        chequeDate_editText.setEnabled(false);
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                chequeDate_editText.setEnabled(true);
                            }
                        }, 500);
                    } else if (productId.isEmpty()) {
                        Utils.showAToast(InvestActivity.this, getResources().getString(R.string.please_select_scheme));
                        chequeDate_editText.setEnabled(false);
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                chequeDate_editText.setEnabled(true);
                            }
                        }, 500);
                    } else if (payoutRadiogroup.getVisibility() == View.VISIBLE && !payout.isChecked() && !re_invest.isChecked()) {
                        Utils.showAToast(InvestActivity.this, getResources().getString(R.string.select_payout_reinvest));
                        chequeDate_editText.setEnabled(false);
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                chequeDate_editText.setEnabled(true);
                            }
                        }, 500);
                    } else if (txtStartingDate.getText().toString().equalsIgnoreCase("Select Date") && !lumpsum.isChecked()) {
                        Utils.showAToast(InvestActivity.this, getResources().getString(R.string.Please_select_startdate));
                        chequeDate_editText.setEnabled(false);
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                chequeDate_editText.setEnabled(true);
                            }
                        }, 500);
                    } else if (spinnerSipFrequency.getSelectedItem() != null && spinnerSipFrequency.getSelectedItem().toString().equalsIgnoreCase("Select") && spinnerSipFrequency.isEnabled()) {
                        Utils.showAToast(InvestActivity.this, getResources().getString(R.string.Please_select_frequency));
                        chequeDate_editText.setEnabled(false);
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                chequeDate_editText.setEnabled(true);
                            }
                        }, 500);
                    } else if ((linearPaymentmode.getVisibility() == View.VISIBLE) && spinnernPaymentMode.getSelectedItem().toString().equalsIgnoreCase("--Select--")) {
                        Utils.showAToast(InvestActivity.this, getResources().getString(R.string.payment_mode_select));
                        spinnernPaymentMode.requestFocus();
                        chequeDate_editText.setEnabled(false);
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                chequeDate_editText.setEnabled(true);
                            }
                        }, 500);
                    } else if (amountEdittext.getText().toString().isEmpty()) {
                        Utils.showAToast(InvestActivity.this, getResources().getString(R.string.please_enter_amount));
                        amountEdittext.requestFocus();
                        chequeDate_editText.setEnabled(false);
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                chequeDate_editText.setEnabled(true);
                            }
                        }, 500);
                    } else if ((linear_umrn.getVisibility() == View.VISIBLE) && !isUmrnEnable) {
                        Utils.showAToast(InvestActivity.this, getResources().getString(R.string.select_umrn_reference_number));
                        chequeDate_editText.setEnabled(false);
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                chequeDate_editText.setEnabled(true);
                            }
                        }, 500);
                    } else if ((bank_layout.getVisibility() == View.VISIBLE) && bank_name_spiner.getSelectedItem().toString().equalsIgnoreCase("--Select--")) {
                        Utils.showAToast(InvestActivity.this, getResources().getString(R.string.select_bank_account));
                        chequeDate_editText.setEnabled(false);
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                chequeDate_editText.setEnabled(true);
                            }
                        }, 500);
                    } else if (chequeBranchName_editText.getText().toString().equalsIgnoreCase("")) {
                        Utils.showAToast(InvestActivity.this, getResources().getString(R.string.cheque_provide_branch_name));
                        chequeDate_editText.setEnabled(false);
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                chequeDate_editText.setEnabled(true);
                            }
                        }, 500);
                    }
                    else {
                        return false;
                    }
                    return true;
                }
            });

            chequeAmount_editText.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    // Unlike the other cheque fields, the amount field has no activated check. It
                    // is gated only by the earlier-field checks.
                    if (spinnerIIN.getSelectedItem().toString().equalsIgnoreCase("Select IIN No.")) {
                        Utils.showAToast(InvestActivity.this, getResources().getString(R.string.please_select_iin));
                        chequeAmount_editText.setEnabled(false);
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                chequeAmount_editText.setEnabled(true);
                            }
                        }, 500);
                    } else if (!sip.isChecked() && !lumpsum.isChecked()) {
                        Utils.showAToast(InvestActivity.this, getResources().getString(R.string.select_sip_lumpsum));
                        chequeAmount_editText.setEnabled(false);
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                chequeAmount_editText.setEnabled(true);
                            }
                        }, 500);
                    } else if (schemetypeRadiogroup.getVisibility() == View.VISIBLE && !fresh.isChecked() && !additional.isChecked()) {
                        Utils.showAToast(InvestActivity.this, getResources().getString(R.string.select_fresh_additional));
                        chequeAmount_editText.setEnabled(false);
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                chequeAmount_editText.setEnabled(true);
                            }
                        }, 500);
                    } else if (amcPosition == 0) {
                        Utils.showAToast(InvestActivity.this, getResources().getString(R.string.please_select_amc));
                        chequeAmount_editText.setEnabled(false);
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                chequeAmount_editText.setEnabled(true);
                            }
                        }, 500);
                    } else if (folioNo.isEmpty() && !isExistingFolioLayout) {
                        Utils.showAToast(InvestActivity.this, getResources().getString(R.string.enter_folio_number));
                        chequeAmount_editText.setEnabled(false);
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                chequeAmount_editText.setEnabled(true);
                            }
                        }, 500);
                    } else if (productId.isEmpty()) {
                        Utils.showAToast(InvestActivity.this, getResources().getString(R.string.please_select_scheme));
                        chequeAmount_editText.setEnabled(false);
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                chequeAmount_editText.setEnabled(true);
                            }
                        }, 500);
                    } else if (payoutRadiogroup.getVisibility() == View.VISIBLE && !payout.isChecked() && !re_invest.isChecked()) {
                        Utils.showAToast(InvestActivity.this, getResources().getString(R.string.select_payout_reinvest));
                        chequeAmount_editText.setEnabled(false);
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                chequeAmount_editText.setEnabled(true);
                            }
                        }, 500);
                    }
                    else if (txtStartingDate.getText().toString().equalsIgnoreCase("Select Date") && !lumpsum.isChecked()) {
                        Utils.showAToast(InvestActivity.this, getResources().getString(R.string.Please_select_startdate));
                        chequeAmount_editText.setEnabled(false);
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                chequeAmount_editText.setEnabled(true);
                            }
                        }, 500);
                    } else if (spinnerSipFrequency.getSelectedItem() != null && spinnerSipFrequency.getSelectedItem().toString().equalsIgnoreCase("Select") && spinnerSipFrequency.isEnabled()) {
                        Utils.showAToast(InvestActivity.this, getResources().getString(R.string.Please_select_frequency));
                        chequeAmount_editText.setEnabled(false);
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                chequeAmount_editText.setEnabled(true);
                            }
                        }, 500);
                    } else if ((linearPaymentmode.getVisibility() == View.VISIBLE) && spinnernPaymentMode.getSelectedItem().toString().equalsIgnoreCase("--Select--")) {
                        Utils.showAToast(InvestActivity.this, getResources().getString(R.string.payment_mode_select));
                        spinnernPaymentMode.requestFocus();
                        chequeAmount_editText.setEnabled(false);
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                chequeAmount_editText.setEnabled(true);
                            }
                        }, 500);
                    } else if (amountEdittext.getText().toString().isEmpty()) {
                        Utils.showAToast(InvestActivity.this, getResources().getString(R.string.please_enter_amount));
                        amountEdittext.requestFocus();
                        chequeAmount_editText.setEnabled(false);
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                chequeAmount_editText.setEnabled(true);
                            }
                        }, 500);
                    } else if ((linear_umrn.getVisibility() == View.VISIBLE) && !isUmrnEnable) {
                        Utils.showAToast(InvestActivity.this, getResources().getString(R.string.select_umrn_reference_number));
                        chequeAmount_editText.setEnabled(false);
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                chequeAmount_editText.setEnabled(true);
                            }
                        }, 500);
                    } else if ((bank_layout.getVisibility() == View.VISIBLE) && bank_name_spiner.getSelectedItem().toString().equalsIgnoreCase("--Select--")) {
                        Utils.showAToast(InvestActivity.this, getResources().getString(R.string.select_bank_account));
                        chequeAmount_editText.setEnabled(false);
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                chequeAmount_editText.setEnabled(true);
                            }
                        }, 500);
                    } else if (chequeBranchName_editText.getText().toString().equalsIgnoreCase("")) {
                        Utils.showAToast(InvestActivity.this, getResources().getString(R.string.cheque_provide_branch_name));
                        chequeAmount_editText.setEnabled(false);
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                chequeAmount_editText.setEnabled(true);
                            }
                        }, 500);
                    } else if (chequeDate_editText.getText().toString().equalsIgnoreCase("")) {
                        Utils.showAToast(InvestActivity.this, getResources().getString(R.string.cheque_provide_date));
                        chequeAmount_editText.setEnabled(false);
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                chequeAmount_editText.setEnabled(true);
                            }
                        }, 500);
                    }

                    else if (chequeNumber_editText.getText().toString().equalsIgnoreCase("")) {
                        Utils.showAToast(InvestActivity.this, getResources().getString(R.string.cheque_provide_number));
                        chequeAmount_editText.setEnabled(false);
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                chequeAmount_editText.setEnabled(true);
                            }
                        }, 500);
                    }

                    else {
                        return false;
                    }
                    return true;
                }
            });

        } catch (Exception e) {
            AppLog.e(InvestActivity.class.getSimpleName(), "initView: ", e);
        }
    }
}
