package com.rm.partner.activity;

import android.os.Handler;
import android.text.InputFilter;
import android.text.Spanned;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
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
import com.rm.partner.model.response.Validation;
import com.rm.partner.util.AppLog;
import com.rm.partner.util.SoftKeyboardListener;
import com.rm.partner.util.Utils;
import java.util.ArrayList;

/**
 * Purchase form for a new investment. The fields must be filled in a fixed order: IIN, SIP or lump
 * sum, AMC, scheme, payout or reinvest, frequency and dates, amount, payment mode, UMRN or bank,
 * then cheque details. Each touch handler refuses its field until every earlier step is done.
 */
public class FreshPurchaseActivity extends BaseActivity implements OnTaskCompletionListener, View.OnClickListener {

    ScrollView pagescrollView;
    Spinner spinnerIIN, spinnerAMC, spinnerFrequency, perpectualDateSpinner, bank_name_spiner, spinnernUMRN, spinnernPaymentMode,
            spinnerDebitDay;
    CustomAutoCompleteTextView scheme_spinner;
    LinearLayout linearSpinnerDebitDay, linearDebitDay, linearStartDate, linearPaymentmode, groupSipLump, cheque_layout, payoutradiogroup, bank_layout,
            linearDate, iinInfoLayout, linear_umrn, lineraSpnIIN, linerSpnUmrn, linerSpnPaymentMode, linerSpnBank, linearLayout_nav;
    ImageView calender_img, iinInfo;
    RadioButton payout, re_invest, sip, lumpSum;
    CustomEdittext amountEditText, chequeAmount_editText, chequeBranchName_editText, chequeDate_editText, chequeNumber_editText;
    CustomTextView addbutton, txtPerpectual, client_name, txtStartingDate, txtNavDate, txtNavValue, bellowSubmitButtonText;
    CustomCheckBox acceptTemsAndCondition;
    Button submit_data;
    TextView linksTv;
    SoftKeyboardListener switch_main;
    RecyclerView transRecycler;
    ArrayList<String> lumpsumList = new ArrayList<>();
    ArrayList<String> sipfrequency = new ArrayList<>(), umrnlistLumpsum = new ArrayList<>(), umrnList = new ArrayList<>(),
            banklist = new ArrayList<>(), arrSipDebitDay = new ArrayList<>();
    ArrayList<String> paymentMode = new ArrayList<>();

    View blankview;

    /**
     * amcPosition 0 means the AMC spinner is still on its first, placeholder row. Every touch
     * handler treats 0 as "no AMC chosen".
     */
    int amcPosition = 0, iinPartyId;
    /**
     * sipEndDate starts as 01/01/2099, but switching between SIP and lump sum sets it to "". The
     * default only holds until the first mode tap.
     */
    String paymentModeValue = "", umrn = "", sipStartDate = "", sipEndDate = "01/01/2099", productId = "", achMandateId = "";
    boolean isPayoutAllowed = false, isReinvestAllowed = false, isscrolled = false, isUmrnEnable = false;

    /**
     * Binds the views and attaches every listener. Any exception is only logged by the outer
     * catch, so a failure part-way leaves the listeners after that point unset.
     */
    private void initView() {
        try {
            // The single frequency choice offered for a one-time purchase.
            lumpsumList.add("One Time");

            // Index 0 is the placeholder every check compares against. Index 1 is where "Online"
            // is inserted and removed for lump sum, so the order of these entries matters.
            paymentMode.add("--Select--");
            paymentMode.add("OTM");
            paymentMode.add("RTGS/NEFT");
            paymentMode.add("Cheque");

            spinnerDebitDay = findViewById(R.id.spinnerDebitDay);
            linearDebitDay = findViewById(R.id.linearDebitDay);
            txtStartingDate = findViewById(R.id.txtStartingDate);
            linearStartDate = findViewById(R.id.linearStartDate);
            linearSpinnerDebitDay = findViewById(R.id.linearSpinnerDebitDay);

            pagescrollView = findViewById(R.id.pagescrollView);
            linearDate = findViewById(R.id.linearDate);
            bank_layout = findViewById(R.id.bank_layout);
            linear_umrn = findViewById(R.id.linear_umrn);
            linearPaymentmode = findViewById(R.id.linearpaymentmode);
            spinnerIIN = findViewById(R.id.spnIIN);
            spinnerAMC = findViewById(R.id.select_amc_spinner);
            scheme_spinner = findViewById(R.id.select_scheme_spinner);
            spinnerFrequency = findViewById(R.id.spnInvestFrequence);
            perpectualDateSpinner = findViewById(R.id.perpectualDate);
            bank_name_spiner = findViewById(R.id.bank_name_spiner);
            txtPerpectual = findViewById(R.id.txtPerpectual);
            calender_img = findViewById(R.id.calender_img);
            spinnernUMRN = findViewById(R.id.spnUMRN);
            spinnernPaymentMode = findViewById(R.id.spnPaymentMode);
            amountEditText = findViewById(R.id.freshPurchaseAMT);
            acceptTemsAndCondition = findViewById(R.id.chk_box_accept);
            submit_data = findViewById(R.id.btn_purchase);
            payoutradiogroup = findViewById(R.id.payoutRadiogroup);
            payout = findViewById(R.id.payout_rbtn);
            re_invest = findViewById(R.id.reinvest_rbtn);
            groupSipLump = findViewById(R.id.groupSipLump);
            sip = findViewById(R.id.sip_rbtn);
            // Both mode buttons start out activated. Their click and touch handlers ignore taps on
            // a button whose activation has been turned off.
            sip.setActivated(true);
            lumpSum = findViewById(R.id.lumpsum_rbtn);
            lumpSum.setActivated(true);
            client_name = findViewById(R.id.client_name);
            blankview = findViewById(R.id.blankview);
            iinInfo = findViewById(R.id.iinInfo);
            txtPerpectual.setOnClickListener(this);
            linearStartDate.setOnClickListener(this);
            calender_img.setOnClickListener(this);
            submit_data.setOnClickListener(this);
            switch_main = findViewById(R.id.switch_main);
            linksTv = (TextView) findViewById(R.id.links_tv);
            bellowSubmitButtonText = findViewById(R.id.bellowSubmitButtonText);
            cheque_layout = findViewById(R.id.cheque_layout);
            cheque_layout = findViewById(R.id.cheque_layout);
            chequeBranchName_editText = findViewById(R.id.chequeBranchName_editText);
            // The cheque fields start out activated, and their touch handlers read this flag
            // through the branch-name field.
            chequeBranchName_editText.setActivated(true);
            chequeDate_editText = findViewById(R.id.chequeDate_editText);
            chequeDate_editText.setActivated(true);
            chequeNumber_editText = findViewById(R.id.chequeNumber_editText);
            chequeNumber_editText.setActivated(true);
            chequeAmount_editText = findViewById(R.id.chequeAmount_editText);
            chequeAmount_editText.setActivated(true);
            transRecycler = findViewById(R.id.transRecycler);
            addbutton = findViewById(R.id.addbutton);
            linerSpnPaymentMode = findViewById(R.id.linerSpnPaymentMode);
            lineraSpnIIN = findViewById(R.id.lineraSpnIIN);
            linerSpnUmrn = findViewById(R.id.linerSpnUmrn);
            linerSpnBank = findViewById(R.id.lineraSpnBank);
            iinInfoLayout = findViewById(R.id.iinInfoLayout);
            txtNavDate = findViewById(R.id.txtNavDate);
            txtNavValue = findViewById(R.id.txtNavValue);
            linearLayout_nav = findViewById(R.id.linearLayout_nav);
            makeClickableSpans();
            // The amount is limited to two decimal places and to 15 characters in total, counting
            // the separator; for example 123456789012.34 is the longest such value.
            amountEditText.setFilters(new InputFilter[]{Utils.inputFilterTwoDecimal(2), new InputFilter.LengthFilter(15)});
            // isscrolled mirrors whether the soft keyboard is showing. It is set only by this
            // listener.
            switch_main.addSoftKeyboardLsner(new SoftKeyboardListener.SoftKeyboardLsner() {
                @Override
                public void onSoftKeyboardShow() {
                    isscrolled = true;
                }

                @Override
                public void onSoftKeyboardHide() {
                    isscrolled = false;
                }
            });
            scheme_spinner.setFilters(new InputFilter[]{new InputFilter() {
                @Override
                public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {

                    // A deletion arrives with an empty replacement, so end is 0. This fires on
                    // every backspace, not only when the field is fully cleared. It drops the
                    // chosen scheme and resets the frequency and debit-day spinners to their
                    // placeholders before clearData() runs.
                    if (end == 0) {
                        productId = "";
                        sipfrequency.clear();
                        sipfrequency.add("Frequency");
                        Utils.spinnerDropDown(FreshPurchaseActivity.this, spinnerFrequency, sipfrequency);
                        spinnerFrequency.setEnabled(false);

                        arrSipDebitDay.clear();
                        arrSipDebitDay.add("--Select--");
                        Utils.spinnerDropDown(FreshPurchaseActivity.this, spinnerDebitDay, arrSipDebitDay);

                        clearData();
                    }
                    // Returning the source unchanged means this filter never alters the typed
                    // text; it is only used as a hook to notice deletions.
                    return source;
                }
            }});

            // The checks run in form order and only the first unmet step is reported. Passing
            // every check leaves the spinner to open normally.
            spinnernUMRN.setOnTouchListener(new View.OnTouchListener() {

                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    try {
                        // The container's enabled state decides whether the UMRN field can be used
                        // at all. The spinner's own enabled flag is toggled off for 500 ms as a
                        // short block, so it cannot carry that meaning.
                        if(linerSpnUmrn.isEnabled()) {
                            if (spinnerIIN.getSelectedItem().toString().equalsIgnoreCase("Select IIN No.")) {
                                Utils.showAToast(FreshPurchaseActivity.this, getResources().getString(R.string.please_select_iin));
                                spinnernUMRN.setEnabled(false);
                                // Disabling the spinner for 500 ms stops this touch from opening
                                // the dropdown, since onTouch returns false and a disabled spinner
                                // ignores the rest of the gesture. The Handler then re-enables it
                                // so the next touch is checked again.
                                new Handler().postDelayed(new Runnable() {
                                    public void run() {
                                        spinnernUMRN.setEnabled(true);
                                    }
                                }, 500);
                            } else if (!sip.isChecked() && !lumpSum.isChecked()) {
                                Utils.showAToast(FreshPurchaseActivity.this, getResources().getString(R.string.select_sip_lumpsum));
                                spinnernUMRN.setEnabled(false);
                                new Handler().postDelayed(new Runnable() {
                                    public void run() {
                                        spinnernUMRN.setEnabled(true);
                                    }
                                }, 500);
                            } else if (amcPosition == 0) {
                                Utils.showAToast(FreshPurchaseActivity.this, getResources().getString(R.string.please_select_amc));
                                spinnernUMRN.setEnabled(false);
                                new Handler().postDelayed(new Runnable() {
                                    public void run() {
                                        spinnernUMRN.setEnabled(true);
                                    }
                                }, 500);
                            } else if (productId.isEmpty()) {
                                Utils.showAToast(FreshPurchaseActivity.this, getResources().getString(R.string.please_select_scheme));
                                spinnernUMRN.setEnabled(false);
                                new Handler().postDelayed(new Runnable() {
                                    public void run() {
                                        spinnernUMRN.setEnabled(true);
                                    }
                                }, 500);
                            } else if (payoutradiogroup.getVisibility() == View.VISIBLE && !payout.isChecked() && !re_invest.isChecked()) {
                                Utils.showAToast(FreshPurchaseActivity.this, getResources().getString(R.string.select_payout_reinvest));
                                spinnernUMRN.setEnabled(false);
                                new Handler().postDelayed(new Runnable() {
                                    public void run() {
                                        spinnernUMRN.setEnabled(true);
                                    }
                                }, 500);
                            } else if (txtStartingDate.getText().toString().equalsIgnoreCase("Select Date") && !lumpSum.isChecked()) {
                                Utils.showAToast(FreshPurchaseActivity.this, getResources().getString(R.string.Please_select_startdate));
                                spinnernUMRN.setEnabled(false);
                                new Handler().postDelayed(new Runnable() {
                                    public void run() {
                                        spinnernUMRN.setEnabled(true);
                                    }
                                }, 500);
                            } else if (amountEditText.getText().toString().isEmpty()) {
                                Utils.showAToast(FreshPurchaseActivity.this, getResources().getString(R.string.please_enter_amount));
                                amountEditText.requestFocus();
                                spinnernUMRN.setEnabled(false);
                                new Handler().postDelayed(new Runnable() {
                                    public void run() {
                                        spinnernUMRN.setEnabled(true);
                                    }
                                }, 500);
                            } else if (spinnerFrequency.getSelectedItem() != null && spinnerFrequency.getSelectedItem().toString().equalsIgnoreCase("Select") && spinnerFrequency.isEnabled()) {
                                Utils.showAToast(FreshPurchaseActivity.this, getResources().getString(R.string.Please_select_frequency));
                                spinnernUMRN.setEnabled(false);
                                new Handler().postDelayed(new Runnable() {
                                    public void run() {
                                        spinnernUMRN.setEnabled(true);
                                    }
                                }, 500);
                            } else if (linearPaymentmode.getVisibility() == View.VISIBLE && spinnernPaymentMode.getSelectedItem().toString().equalsIgnoreCase("--Select--")) {
                                Utils.showAToast(FreshPurchaseActivity.this, getResources().getString(R.string.payment_mode_select));
                                spinnernPaymentMode.requestFocus();
                                spinnernUMRN.setEnabled(false);
                                new Handler().postDelayed(new Runnable() {
                                    public void run() {
                                        spinnernUMRN.setEnabled(true);
                                    }
                                }, 500);
                            } else if (!spinnerIIN.getSelectedItem().toString().equalsIgnoreCase("Select IIN No.") && umrnList.get(0).toString().equalsIgnoreCase("data not found")) {
                                // The dialog text is the description at index 14 of the stored
                                // validation list, so that list must hold at least 15 entries.
                                Utils.showIinDialog(FreshPurchaseActivity.this, ((Validation.ResponseListObject) DatabaseManager.getInstance(FreshPurchaseActivity.this).getAllValidations().getResponseListObject().get(14)).getDescription(), new DialogOnDismiss() {
                                    @Override
                                    public void dialogOnDismiss() {

                                    }
                                });
                                spinnernUMRN.setEnabled(false);
                                new Handler().postDelayed(new Runnable() {
                                    public void run() {
                                        spinnernUMRN.setEnabled(true);
                                    }
                                }, 500);
                            } else if (!spinnerIIN.getSelectedItem().toString().equalsIgnoreCase("Select IIN No.") && lumpSum.isChecked() && umrnlistLumpsum.get(0).toString().equalsIgnoreCase("data not found")) {
                                Utils.showIinDialog(FreshPurchaseActivity.this, ((Validation.ResponseListObject) DatabaseManager.getInstance(FreshPurchaseActivity.this).getAllValidations().getResponseListObject().get(14)).getDescription(), new DialogOnDismiss() {
                                    @Override
                                    public void dialogOnDismiss() {

                                    }
                                });
                                spinnernUMRN.setEnabled(false);
                                new Handler().postDelayed(new Runnable() {
                                    public void run() {
                                        spinnernUMRN.setEnabled(true);
                                    }
                                }, 500);
                            } else if (spinnerFrequency.getSelectedItem() != null && spinnerFrequency.getSelectedItem().toString().equalsIgnoreCase("Select") && spinnerFrequency.isEnabled()) {
                                Utils.showAToast(FreshPurchaseActivity.this, getResources().getString(R.string.Please_select_frequency));
                                spinnernUMRN.setEnabled(false);
                                new Handler().postDelayed(new Runnable() {
                                    public void run() {
                                        spinnernUMRN.setEnabled(true);
                                    }
                                }, 500);

                            }
                        }
                        else {
                            Utils.showAToast(FreshPurchaseActivity.this, "Field is disabled.");
                            Utils.viewBounceBack(spinnernUMRN);
                        }
                    } catch (Exception e) {
                        AppLog.e("FreshPurchaseActivity", "onTouch: ", e);
                    }
                    // Returning false never consumes the touch. Opening is blocked only by the
                    // temporary disable in the branches above.
                    return false;
                }
            });
            bank_name_spiner.setOnTouchListener(new View.OnTouchListener() {

                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    try {
                        if(linerSpnBank.isEnabled()) {
                            if (spinnerIIN.getSelectedItem().toString().equalsIgnoreCase("Select IIN No.")) {
                                Utils.showAToast(FreshPurchaseActivity.this, getResources().getString(R.string.please_select_iin));
                                bank_name_spiner.setEnabled(false);
                                new Handler().postDelayed(new Runnable() {
                                    public void run() {
                                        bank_name_spiner.setEnabled(true);
                                    }
                                }, 500);
                            } else if (!sip.isChecked() && !lumpSum.isChecked()) {
                                Utils.showAToast(FreshPurchaseActivity.this, getResources().getString(R.string.select_sip_lumpsum));
                                bank_name_spiner.setEnabled(false);
                                new Handler().postDelayed(new Runnable() {
                                    public void run() {
                                        bank_name_spiner.setEnabled(true);
                                    }
                                }, 500);
                            } else if (amcPosition == 0) {
                                Utils.showAToast(FreshPurchaseActivity.this, getResources().getString(R.string.please_select_amc));
                                bank_name_spiner.setEnabled(false);
                                new Handler().postDelayed(new Runnable() {
                                    public void run() {
                                        bank_name_spiner.setEnabled(true);
                                    }
                                }, 500);
                            } else if (productId.isEmpty()) {
                                Utils.showAToast(FreshPurchaseActivity.this, getResources().getString(R.string.please_select_scheme));
                                bank_name_spiner.setEnabled(false);
                                new Handler().postDelayed(new Runnable() {
                                    public void run() {
                                        bank_name_spiner.setEnabled(true);
                                    }
                                }, 500);
                            } else if (payoutradiogroup.getVisibility() == View.VISIBLE && !payout.isChecked() && !re_invest.isChecked()) {
                                Utils.showAToast(FreshPurchaseActivity.this, getResources().getString(R.string.select_payout_reinvest));
                                bank_name_spiner.setEnabled(false);
                                new Handler().postDelayed(new Runnable() {
                                    public void run() {
                                        bank_name_spiner.setEnabled(true);
                                    }
                                }, 500);
                            } else if (linearPaymentmode.getVisibility() == View.VISIBLE && spinnernPaymentMode.getSelectedItem().toString().equalsIgnoreCase("--Select--")) {
                                Utils.showAToast(FreshPurchaseActivity.this, getResources().getString(R.string.payment_mode_select));
                                bank_name_spiner.setEnabled(false);
                                new Handler().postDelayed(new Runnable() {
                                    public void run() {
                                        bank_name_spiner.setEnabled(true);
                                    }
                                }, 500);
                            } else if (amountEditText.getText().toString().isEmpty()) {
                                Utils.showAToast(FreshPurchaseActivity.this, getResources().getString(R.string.please_enter_amount));
                                amountEditText.requestFocus();
                                bank_name_spiner.setEnabled(false);
                                new Handler().postDelayed(new Runnable() {
                                    public void run() {
                                        bank_name_spiner.setEnabled(true);
                                    }
                                }, 500);
                            } else if (!spinnerIIN.getSelectedItem().toString().equalsIgnoreCase("Select IIN No.") && banklist.size() < 2) {
                                Utils.showAToast(FreshPurchaseActivity.this, getResources().getString(R.string.data_not_found));
                                bank_name_spiner.setEnabled(false);
                                new Handler().postDelayed(new Runnable() {
                                    public void run() {
                                        bank_name_spiner.setEnabled(true);
                                    }
                                }, 500);
                            } else if (linear_umrn.getVisibility() == View.VISIBLE && !isUmrnEnable) {
                                Utils.showAToast(FreshPurchaseActivity.this, getResources().getString(R.string.select_umrn_reference_number));
                                spinnernUMRN.requestFocus();
                                bank_name_spiner.setEnabled(false);
                                new Handler().postDelayed(new Runnable() {
                                    public void run() {
                                        bank_name_spiner.setEnabled(true);
                                    }
                                }, 500);
                            }
                        }
                        else {
                            Utils.showAToast(FreshPurchaseActivity.this, "Field is disabled.");
                            Utils.viewBounceBack(bank_name_spiner);
                        }
                    } catch (Exception e) {
                        AppLog.e("FreshPurchaseActivity", "onTouch: ", e);
                    }
                    return false;
                }
            });
            scheme_spinner.setOnTouchListener(new View.OnTouchListener() {

                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // The null check covers an IIN spinner that has no adapter yet. The other
                    // touch handlers call toString() directly, and in those the exception is
                    // caught and logged.
                    if (spinnerIIN.getSelectedItem() != null && spinnerIIN.getSelectedItem().toString().equalsIgnoreCase("Select IIN No.")) {
                        Utils.showAToast(FreshPurchaseActivity.this, getResources().getString(R.string.please_select_iin));
                        scheme_spinner.setEnabled(false);
                        new Handler().postDelayed(new Runnable() {
                            public void run() {
                                scheme_spinner.setEnabled(true);
                            }
                        }, 500);
                    } else if (!sip.isChecked() && !lumpSum.isChecked()) {
                        Utils.showAToast(FreshPurchaseActivity.this, getResources().getString(R.string.select_sip_lumpsum));
                        scheme_spinner.setEnabled(false);
                        new Handler().postDelayed(new Runnable() {
                            public void run() {
                                scheme_spinner.setEnabled(true);
                            }
                        }, 500);
                    } else if (amcPosition == 0) {
                        Utils.showAToast(FreshPurchaseActivity.this, getResources().getString(R.string.please_select_amc));
                        scheme_spinner.setEnabled(false);
                        new Handler().postDelayed(new Runnable() {
                            public void run() {
                                scheme_spinner.setEnabled(true);
                            }
                        }, 500);
                    } else if (scheme_spinner.getHint().toString().equalsIgnoreCase("No scheme for this AMC")) {
                        Utils.showAToast(FreshPurchaseActivity.this, getResources().getString(R.string.no_scheme_for_AMC));
                        scheme_spinner.setEnabled(false);
                        new Handler().postDelayed(new Runnable() {
                            public void run() {
                                scheme_spinner.setEnabled(true);
                            }
                        }, 500);
                    } else {
                        // The dropdown is shown by hand only after every earlier step is filled,
                        // so the list cannot open out of order.
                        scheme_spinner.showDropDown();
                    }

                    // Disallow the touch request for parent scroll on touch of child view
                    v.getParent().requestDisallowInterceptTouchEvent(true);

                    // Masking with ACTION_MASK strips the pointer index bits, so a multi-touch up
                    // still compares equal to ACTION_UP.
                    if ((event.getAction() & android.view.MotionEvent.ACTION_MASK) == android.view.MotionEvent.ACTION_UP) {
                        v.getParent().requestDisallowInterceptTouchEvent(false);
                    }

                    return false;
                }
            });
            spinnerFrequency.setOnTouchListener(new View.OnTouchListener() {

                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // The scheme text, not productId, decides here. Typing any text other than
                    // "Select Scheme" lets the frequency spinner open.
                    if (scheme_spinner.getText().toString().equalsIgnoreCase("Select Scheme")) {
                        Utils.showAToast(FreshPurchaseActivity.this, getResources().getString(R.string.please_select_scheme));
                        spinnerFrequency.setEnabled(false);
                        new Handler().postDelayed(new Runnable() {
                            public void run() {
                                spinnerFrequency.setEnabled(true);
                            }
                        }, 500);
                    }

                    return false;
                }
            });
            spinnerDebitDay.setOnTouchListener(new View.OnTouchListener() {

                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // This spinner is not disabled after the toast; it only bounces. Because false
                    // is returned, the touch still reaches the spinner.
                    try {
                        if(linearSpinnerDebitDay.isEnabled()) {
                            if (spinnerIIN.getSelectedItem().toString().equalsIgnoreCase("Select IIN No.")) {
                                Utils.showAToast(FreshPurchaseActivity.this, getResources().getString(R.string.please_select_iin));
                                Utils.viewBounceBack(spinnerDebitDay);
                            } else if (!sip.isChecked() && !lumpSum.isChecked()) {
                                Utils.showAToast(FreshPurchaseActivity.this, getResources().getString(R.string.select_sip_lumpsum));
                                Utils.viewBounceBack(spinnerDebitDay);
                            } else if (amcPosition == 0) {
                                Utils.showAToast(FreshPurchaseActivity.this, getResources().getString(R.string.please_select_amc));
                                Utils.viewBounceBack(spinnerDebitDay);
                            } else if (productId.isEmpty()) {
                                Utils.showAToast(FreshPurchaseActivity.this, getResources().getString(R.string.please_select_scheme));
                                Utils.viewBounceBack(spinnerDebitDay);
                            } else if (payoutradiogroup.getVisibility() == View.VISIBLE && !payout.isChecked() && !re_invest.isChecked()) {
                                Utils.showAToast(FreshPurchaseActivity.this, getResources().getString(R.string.select_payout_reinvest));
                                Utils.viewBounceBack(spinnerDebitDay);
                            } else if (spinnerFrequency.getSelectedItem() != null && spinnerFrequency.getSelectedItem().toString().equalsIgnoreCase("Select") && spinnerFrequency.isEnabled()) {
                                Utils.showAToast(FreshPurchaseActivity.this, getResources().getString(R.string.Please_select_frequency));
                                Utils.viewBounceBack(spinnerDebitDay);
                            }
                        }
                        else {
                            Utils.showAToast(FreshPurchaseActivity.this, getResources().getString(R.string.field_is_disabled));
                            Utils.viewBounceBack(spinnerDebitDay);
                        }
                    } catch (Exception e) {
                        AppLog.e("FreshPurchaseActivity", "onTouch: ", e);
                    }

                    return false;
                }
            });
            // Returning false leaves the touch unconsumed, so the click listener set on this
            // layout still runs after any toast.
            linearStartDate.setOnTouchListener(new View.OnTouchListener() {

                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    try {
                        if (spinnerIIN.getSelectedItem().toString().equalsIgnoreCase("Select IIN No.")) {
                            Utils.showAToast(FreshPurchaseActivity.this, getResources().getString(R.string.please_select_iin));
                            Utils.viewBounceBack(linearStartDate);
                        } else if (!sip.isChecked() && !lumpSum.isChecked()) {
                            Utils.showAToast(FreshPurchaseActivity.this, getResources().getString(R.string.select_sip_lumpsum));
                            Utils.viewBounceBack(linearStartDate);
                        } else if (amcPosition == 0) {
                            Utils.showAToast(FreshPurchaseActivity.this, getResources().getString(R.string.please_select_amc));
                            Utils.viewBounceBack(linearStartDate);
                        } else if (productId.isEmpty()) {
                            Utils.showAToast(FreshPurchaseActivity.this, getResources().getString(R.string.please_select_scheme));
                            Utils.viewBounceBack(linearStartDate);
                        } else if (payoutradiogroup.getVisibility() == View.VISIBLE && !payout.isChecked() && !re_invest.isChecked()) {
                            Utils.showAToast(FreshPurchaseActivity.this, getResources().getString(R.string.select_payout_reinvest));
                            Utils.viewBounceBack(linearStartDate);
                        } else if (spinnerFrequency.getSelectedItem() != null && spinnerFrequency.getSelectedItem().toString().equalsIgnoreCase("Select") && spinnerFrequency.isEnabled()) {
                            Utils.showAToast(FreshPurchaseActivity.this, getResources().getString(R.string.Please_select_frequency));
                            Utils.viewBounceBack(linearStartDate);
                        } else if ((spinnerDebitDay.getSelectedItem() != null && spinnerDebitDay.getSelectedItem().toString().equalsIgnoreCase("--Select--")) && (spinnerDebitDay.isEnabled() && linearSpinnerDebitDay.isEnabled())) {
                            Utils.showAToast(FreshPurchaseActivity.this, getResources().getString(R.string.Please_select_debit_day));
                            Utils.viewBounceBack(linearStartDate);
                        }
                    } catch (Exception e) {
                        AppLog.e("FreshPurchaseActivity", "onTouch: ", e);
                    }
                    return false;
                }
            });
            calender_img.setOnTouchListener(new View.OnTouchListener() {

                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    try {
                        if (spinnerIIN.getSelectedItem().toString().equalsIgnoreCase("Select IIN No.")) {
                            Utils.showAToast(FreshPurchaseActivity.this, getResources().getString(R.string.please_select_iin));
                            Utils.viewBounceBack(calender_img);
                        } else if (!sip.isChecked() && !lumpSum.isChecked()) {
                            Utils.showAToast(FreshPurchaseActivity.this, getResources().getString(R.string.select_sip_lumpsum));
                            Utils.viewBounceBack(calender_img);
                        } else if (amcPosition == 0) {
                            Utils.showAToast(FreshPurchaseActivity.this, getResources().getString(R.string.please_select_amc));
                            Utils.viewBounceBack(calender_img);
                        } else if (productId.isEmpty()) {
                            Utils.showAToast(FreshPurchaseActivity.this, getResources().getString(R.string.please_select_scheme));
                            Utils.viewBounceBack(calender_img);
                        } else if (payoutradiogroup.getVisibility() == View.VISIBLE && !payout.isChecked() && !re_invest.isChecked()) {
                            Utils.showAToast(FreshPurchaseActivity.this, getResources().getString(R.string.select_payout_reinvest));
                            Utils.viewBounceBack(calender_img);
                        } else if (spinnerFrequency.getSelectedItem() != null && spinnerFrequency.getSelectedItem().toString().equalsIgnoreCase("Select") && spinnerFrequency.isEnabled()) {
                            Utils.showAToast(FreshPurchaseActivity.this, getResources().getString(R.string.Please_select_frequency));
                            Utils.viewBounceBack(calender_img);
                        } else if ((spinnerDebitDay.getSelectedItem() != null && spinnerDebitDay.getSelectedItem().toString().equalsIgnoreCase("--Select--")) && (spinnerDebitDay.isEnabled() && linearSpinnerDebitDay.isEnabled())) {
                            Utils.showAToast(FreshPurchaseActivity.this, getResources().getString(R.string.Please_select_debit_day));
                            Utils.viewBounceBack(calender_img);
                        } else if (txtStartingDate.getText().toString().equalsIgnoreCase("Select Date") && !lumpSum.isChecked()) {
                            Utils.showAToast(FreshPurchaseActivity.this, getResources().getString(R.string.Please_select_startdate));
                            Utils.viewBounceBack(calender_img);
                        }
                    } catch (Exception e) {
                        AppLog.e("FreshPurchaseActivity", "onTouch: ", e);
                    }
                    return false;
                }
            });
            sip.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (sip.isActivated()) {
                        if (spinnerIIN.getSelectedItem() != null && spinnerIIN.getSelectedItem().toString().equalsIgnoreCase("Select IIN No.")) {
                            Utils.showAToast(FreshPurchaseActivity.this, getResources().getString(R.string.please_select_iin));
                            sip.setTextColor(getResources().getColor(R.color.radiobtn_unchecked_text));
                            sip.setBackground(getResources().getDrawable(R.drawable.selector_radio_freshpurchase_grey));
                            sip.setCompoundDrawablesWithIntrinsicBounds(R.drawable.radiobtn_unchecked, 0, 0, 0);
                            sip.setChecked(false);
                        } else {
                            // Clearing this flag forces a fresh UMRN choice after switching to
                            // SIP, which the bank and cheque touch checks require.
                            isUmrnEnable = false;
                            bank_layout.setVisibility(View.GONE);
                            linear_umrn.setVisibility(View.VISIBLE);
                            linearDate.setVisibility(View.VISIBLE);
                            linearDebitDay.setVisibility(View.VISIBLE);
                            paymentModeValue = "M";
                            sip.setChecked(true);
                            lumpSum.setChecked(false);
                            sip.setTextColor(getResources().getColor(R.color.white));
                            sip.setBackground(getResources().getDrawable(R.drawable.selector_radio_freshpurchase));
                            sip.setCompoundDrawablesWithIntrinsicBounds(R.drawable.radiobtn_checked, 0, 0, 0);
                            lumpSum.setTextColor(getResources().getColor(R.color.radiobtn_unchecked_text));
                            lumpSum.setBackground(getResources().getDrawable(R.drawable.selector_radio_freshpurchase_grey));
                            lumpSum.setCompoundDrawablesWithIntrinsicBounds(R.drawable.radiobtn_unchecked, 0, 0, 0);

                            // The AMC list is rebuilt for the selected investor's party id on
                            // every mode switch. This happens only once the client AMC response is
                            // held by the application, and only when the list is non-empty.
                            if (MFApplication.getInstance().getClientAmcResponse() != null) {
                                ArrayList<String> getAmcName = MFApplication.getInstance().getAMCList(false, iinPartyId);
                                if (getAmcName.size() > 0) {
                                    Utils.spinnerDropDown(FreshPurchaseActivity.this, spinnerAMC, getAmcName);
                                }
                            }

                            // The SIP UMRN list is loaded into the spinner only when it has
                            // entries, so an empty list leaves the previous adapter in place.
                            if (umrnList.size() > 0) {
                                Utils.spinnerDropDownUmrn(FreshPurchaseActivity.this, spinnernUMRN, umrnList);
                            }

                            // Index 1 holds "Online" only while lump sum is selected. Removing it
                            // for SIP puts "OTM" back at index 1, and the check prevents a second
                            // removal when SIP is tapped again.
                            if (paymentMode.get(1).equalsIgnoreCase("Online")) {
                                paymentMode.remove(1);
                            }

                            // The list is changed in place, so the spinner's adapter must already
                            // be an ArrayAdapter. Resetting to index 0 selects "--Select--" so no
                            // earlier choice survives the mode change.
                            ArrayAdapter arrayAdapter2 = (ArrayAdapter) spinnernPaymentMode.getAdapter();
                            arrayAdapter2.notifyDataSetChanged();
                            spinnernPaymentMode.setSelection(0);
                        }
                        // These resets run even when the IIN check failed above. Any tap on an
                        // activated SIP button therefore clears the mandate, the dates and the
                        // cheque fields, and sets sipEndDate to "" instead of its 01/01/2099
                        // default.
                        paymentModeValue = "M";
                        umrn = "";
                        achMandateId = "";
                        sipStartDate = "";
                        sipEndDate = "";

                        acceptTemsAndCondition.setChecked(false);
                        chequeBranchName_editText.setText("");
                        chequeDate_editText.setText("");
                        chequeNumber_editText.setText("");
                        chequeAmount_editText.setText("");
                    }
                }
            });
            // activated, not enabled, marks whether SIP may be chosen, because enabled is toggled
            // elsewhere as a short block. Returning true consumes the touch, so the click listener
            // never runs while SIP is not activated.
            sip.setOnTouchListener((view, motionEvent) -> {
                if (!sip.isActivated()) {
                    Utils.showAToast(this, "Field is disabled.");
                    Utils.viewBounceBack(sip);
                    return true;
                }
                return false;
            });
            lumpSum.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (lumpSum.isActivated()) {

                        if (spinnerIIN.getSelectedItem() != null && spinnerIIN.getSelectedItem().toString().equalsIgnoreCase("Select IIN No.")) {
                            Utils.showAToast(FreshPurchaseActivity.this, getResources().getString(R.string.please_select_iin));
                            lumpSum.setChecked(false);
                            lumpSum.setTextColor(getResources().getColor(R.color.radiobtn_unchecked_text));
                            lumpSum.setBackground(getResources().getDrawable(R.drawable.selector_radio_freshpurchase_grey));
                            lumpSum.setCompoundDrawablesWithIntrinsicBounds(R.drawable.radiobtn_unchecked, 0, 0, 0);
                        } else {
                            isUmrnEnable = false;
                            bank_layout.setVisibility(View.VISIBLE);
                            linear_umrn.setVisibility(View.GONE);
                            linearDate.setVisibility(View.GONE);
                            linearDebitDay.setVisibility(View.GONE);
                            lumpSum.setTextColor(getResources().getColor(R.color.white));
                            lumpSum.setBackground(getResources().getDrawable(R.drawable.selector_radio_freshpurchase));
                            lumpSum.setCompoundDrawablesWithIntrinsicBounds(R.drawable.radiobtn_checked, 0, 0, 0);
                            sip.setTextColor(getResources().getColor(R.color.radiobtn_unchecked_text));
                            sip.setBackground(getResources().getDrawable(R.drawable.selector_radio_freshpurchase_grey));
                            sip.setCompoundDrawablesWithIntrinsicBounds(R.drawable.radiobtn_unchecked, 0, 0, 0);
                            sip.setChecked(false);
                            lumpSum.setChecked(true);

                            if (MFApplication.getInstance().getClientAmcResponse() != null) {
                                ArrayList<String> getAmcName = MFApplication.getInstance().getAMCList(false, iinPartyId);
                                if (getAmcName.size() > 0) {
                                    Utils.spinnerDropDown(FreshPurchaseActivity.this, spinnerAMC, getAmcName);
                                }
                            }

                            // Unlike the SIP branch, the lump-sum UMRN list is loaded into the
                            // spinner even when it is empty.
                            Utils.spinnerDropDownUmrn(FreshPurchaseActivity.this, spinnernUMRN, umrnlistLumpsum);

                            // This insert is the opposite of the SIP branch. The check keeps
                            // "Online" from being added twice when lump sum is tapped repeatedly.
                            if (!paymentMode.get(1).equalsIgnoreCase("Online")) {
                                paymentMode.add(1, "Online");
                            }

                            ArrayAdapter arrayAdapter2 = (ArrayAdapter) spinnernPaymentMode.getAdapter();
                            arrayAdapter2.notifyDataSetChanged();
                            spinnernPaymentMode.setSelection(0);
                        }

                        // Lump sum always starts with mode "OL", while SIP uses "M". The value is
                        // set again whatever the outcome of the IIN check.
                        paymentModeValue = "OL";
                        umrn = "";
                        achMandateId = "";
                        sipStartDate = "";
                        sipEndDate = "";

                        acceptTemsAndCondition.setChecked(false);
                        chequeBranchName_editText.setText("");
                        chequeDate_editText.setText("");
                        chequeNumber_editText.setText("");
                        chequeAmount_editText.setText("");
                    }
                }
            });
            // Same rule as for SIP: a lump-sum button that is not activated eats the touch, so its
            // click handler never runs.
            lumpSum.setOnTouchListener((view, motionEvent) -> {
                if (!lumpSum.isActivated()) {
                    Utils.showAToast(this, "Field is disabled.");
                    Utils.viewBounceBack(lumpSum);
                    return true;
                }
                return false;
            });
            // Payout can be picked only after IIN, mode, AMC and scheme, and only if the scheme
            // allows payout. Choosing it also clears reinvest.
            payout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (spinnerIIN.getSelectedItem().toString().equalsIgnoreCase("Select IIN No.")) {
                        Utils.showAToast(FreshPurchaseActivity.this, getResources().getString(R.string.please_select_iin));
                        payout.setChecked(false);
                        payout.setTextColor(getResources().getColor(R.color.radiobtn_unchecked_text));
                        payout.setBackground(getResources().getDrawable(R.drawable.selector_radio_freshpurchase_grey));
                        payout.setCompoundDrawablesWithIntrinsicBounds(R.drawable.radiobtn_unchecked, 0, 0, 0);

                    } else if (!sip.isChecked() && !lumpSum.isChecked()) {
                        Utils.showAToast(FreshPurchaseActivity.this, getResources().getString(R.string.select_sip_lumpsum));
                        payout.setChecked(false);
                    } else if (amcPosition == 0) {
                        Utils.showAToast(FreshPurchaseActivity.this, getResources().getString(R.string.please_select_amc));
                        payout.setChecked(false);
                    } else if (productId.isEmpty()) {
                        Utils.showAToast(FreshPurchaseActivity.this, getResources().getString(R.string.please_select_scheme));
                        payout.setChecked(false);
                    } else if (!isPayoutAllowed) {
                        Utils.showAToast(FreshPurchaseActivity.this, getResources().getString(R.string.payout_not_allowed));
                        payout.setChecked(false);
                    } else {
                        payoutCheck();
                        reInvestUncheck();
                    }
                }
            });
            // The reinvest choice has the same order of checks as payout. Choosing it also clears
            // payout.
            re_invest.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (spinnerIIN.getSelectedItem().toString().equalsIgnoreCase("Select IIN No.")) {
                        Utils.showAToast(FreshPurchaseActivity.this, getResources().getString(R.string.please_select_iin));
                        re_invest.setChecked(false);
                        re_invest.setTextColor(getResources().getColor(R.color.radiobtn_unchecked_text));
                        re_invest.setBackground(getResources().getDrawable(R.drawable.selector_radio_freshpurchase_grey));
                        re_invest.setCompoundDrawablesWithIntrinsicBounds(R.drawable.radiobtn_unchecked, 0, 0, 0);
                    } else if (!sip.isChecked() && !lumpSum.isChecked()) {
                        Utils.showAToast(FreshPurchaseActivity.this, getResources().getString(R.string.select_sip_lumpsum));
                        re_invest.setChecked(false);
                    } else if (amcPosition == 0) {
                        Utils.showAToast(FreshPurchaseActivity.this, getResources().getString(R.string.please_select_amc));
                        re_invest.setChecked(false);
                    } else if (productId.isEmpty()) {
                        Utils.showAToast(FreshPurchaseActivity.this, getResources().getString(R.string.please_select_scheme));
                        re_invest.setChecked(false);
                    } else if (!isReinvestAllowed) {
                        Utils.showAToast(FreshPurchaseActivity.this, getResources().getString(R.string.reinvest_not_allowed));
                    } else {
                        reInvestCheck();
                        payoutUncheck();
                    }
                }
            });
            // The date is set through the Utils date picker rather than typed in.
            chequeDate_editText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Utils.setDateOnEditTextLastTreeMonthfromToday(FreshPurchaseActivity.this, chequeDate_editText);
                }
            });
            chequeBranchName_editText.setOnTouchListener(new View.OnTouchListener() {

                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    try {
                        // activated marks whether the cheque fields are usable. enabled is only
                        // toggled off for 500 ms after a failed check.
                        if (!chequeBranchName_editText.isActivated()) {
                            Utils.showAToast(FreshPurchaseActivity.this, "Field is disabled.");
                            Utils.viewBounceBack(chequeBranchName_editText);
                        } else if (spinnerIIN.getSelectedItem().toString().equalsIgnoreCase("Select IIN No.")) {
                            Utils.showAToast(FreshPurchaseActivity.this, getResources().getString(R.string.please_select_iin));
                            chequeBranchName_editText.setEnabled(false);
                            new Handler().postDelayed(new Runnable() {
                                public void run() {
                                    chequeBranchName_editText.setEnabled(true);
                                }
                            }, 500);
                        } else if (!sip.isChecked() && !lumpSum.isChecked()) {
                            Utils.showAToast(FreshPurchaseActivity.this, getResources().getString(R.string.select_sip_lumpsum));
                            chequeBranchName_editText.setEnabled(false);
                            new Handler().postDelayed(new Runnable() {
                                public void run() {
                                    chequeBranchName_editText.setEnabled(true);
                                }
                            }, 500);
                        } else if (amcPosition == 0) {
                            Utils.showAToast(FreshPurchaseActivity.this, getResources().getString(R.string.please_select_amc));
                            chequeBranchName_editText.setEnabled(false);
                            new Handler().postDelayed(new Runnable() {
                                public void run() {
                                    chequeBranchName_editText.setEnabled(true);
                                }
                            }, 500);
                        } else if (productId.isEmpty()) {
                            Utils.showAToast(FreshPurchaseActivity.this, getResources().getString(R.string.please_select_scheme));
                            chequeBranchName_editText.setEnabled(false);
                            new Handler().postDelayed(new Runnable() {
                                public void run() {
                                    chequeBranchName_editText.setEnabled(true);
                                }
                            }, 500);
                        } else if (payoutradiogroup.getVisibility() == View.VISIBLE && !payout.isChecked() && !re_invest.isChecked()) {
                            Utils.showAToast(FreshPurchaseActivity.this, getResources().getString(R.string.select_payout_reinvest));
                            chequeBranchName_editText.setEnabled(false);
                            new Handler().postDelayed(new Runnable() {
                                public void run() {
                                    chequeBranchName_editText.setEnabled(true);
                                }
                            }, 500);
                        } else if (txtStartingDate.getText().toString().equalsIgnoreCase("Select Date") && !lumpSum.isChecked()) {
                            Utils.showAToast(FreshPurchaseActivity.this, getResources().getString(R.string.Please_select_startdate));
                            chequeBranchName_editText.setEnabled(false);
                            new Handler().postDelayed(new Runnable() {
                                public void run() {
                                    chequeBranchName_editText.setEnabled(true);
                                }
                            }, 500);
                        } else if (amountEditText.getText().toString().isEmpty()) {
                            Utils.showAToast(FreshPurchaseActivity.this, getResources().getString(R.string.please_enter_amount));
                            amountEditText.requestFocus();
                            chequeBranchName_editText.setEnabled(false);
                            new Handler().postDelayed(new Runnable() {
                                public void run() {
                                    chequeBranchName_editText.setEnabled(true);
                                }
                            }, 500);
                        } else if (linear_umrn.getVisibility() == View.VISIBLE && !isUmrnEnable) {
                            Utils.showAToast(FreshPurchaseActivity.this, getResources().getString(R.string.select_umrn_reference_number));
                            chequeBranchName_editText.setEnabled(false);
                            new Handler().postDelayed(new Runnable() {
                                public void run() {
                                    chequeBranchName_editText.setEnabled(true);
                                }
                            }, 500);
                        } else if (bank_layout.getVisibility() == View.VISIBLE && bank_name_spiner.getSelectedItem().toString().equalsIgnoreCase("--Select--")) {
                            Utils.showAToast(FreshPurchaseActivity.this, getResources().getString(R.string.select_bank_account));
                            chequeBranchName_editText.setEnabled(false);
                            new Handler().postDelayed(new Runnable() {
                                public void run() {
                                    chequeBranchName_editText.setEnabled(true);
                                }
                            }, 500);

                        } else {
                            // When every step is filled, returning false lets the EditText take
                            // focus and show the keyboard.
                            return false;
                        }
                    } catch (Exception e) {
                        AppLog.e("FreshPurchaseActivity", "onTouch: ", e);
                    }
                    // Every failed check, and any exception caught above, ends here. Returning
                    // true consumes the touch, so the field cannot gain focus until the earlier
                    // steps are complete.
                    return true;
                }
            });
            chequeDate_editText.setOnTouchListener(new View.OnTouchListener() {

                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    try {
                        // Activation of the branch-name field alone gates all four cheque fields,
                        // so the four must be activated and deactivated together.
                        if (!chequeBranchName_editText.isActivated()) {
                            Utils.showAToast(FreshPurchaseActivity.this, "Field is disabled.");
                            Utils.viewBounceBack(chequeDate_editText);
                        } else if (spinnerIIN.getSelectedItem().toString().equalsIgnoreCase("Select IIN No.")) {
                            Utils.showAToast(FreshPurchaseActivity.this, getResources().getString(R.string.please_select_iin));
                            chequeDate_editText.setEnabled(false);
                            new Handler().postDelayed(new Runnable() {
                                public void run() {
                                    chequeDate_editText.setEnabled(true);
                                }
                            }, 500);
                        } else if (!sip.isChecked() && !lumpSum.isChecked()) {
                            Utils.showAToast(FreshPurchaseActivity.this, getResources().getString(R.string.select_sip_lumpsum));
                            chequeDate_editText.setEnabled(false);
                            new Handler().postDelayed(new Runnable() {
                                public void run() {
                                    chequeDate_editText.setEnabled(true);
                                }
                            }, 500);
                        } else if (amcPosition == 0) {
                            Utils.showAToast(FreshPurchaseActivity.this, getResources().getString(R.string.please_select_amc));
                            chequeDate_editText.setEnabled(false);
                            new Handler().postDelayed(new Runnable() {
                                public void run() {
                                    chequeDate_editText.setEnabled(true);
                                }
                            }, 500);
                        } else if (productId.isEmpty()) {
                            Utils.showAToast(FreshPurchaseActivity.this, getResources().getString(R.string.please_select_scheme));
                            chequeDate_editText.setEnabled(false);
                            new Handler().postDelayed(new Runnable() {
                                public void run() {
                                    chequeDate_editText.setEnabled(true);
                                }
                            }, 500);
                        } else if (payoutradiogroup.getVisibility() == View.VISIBLE && !payout.isChecked() && !re_invest.isChecked()) {
                            Utils.showAToast(FreshPurchaseActivity.this, getResources().getString(R.string.select_payout_reinvest));
                            chequeDate_editText.setEnabled(false);
                            new Handler().postDelayed(new Runnable() {
                                public void run() {
                                    chequeDate_editText.setEnabled(true);
                                }
                            }, 500);
                        } else if (txtStartingDate.getText().toString().equalsIgnoreCase("Select Date") && !lumpSum.isChecked()) {
                            Utils.showAToast(FreshPurchaseActivity.this, getResources().getString(R.string.Please_select_startdate));
                            chequeDate_editText.setEnabled(false);
                            new Handler().postDelayed(new Runnable() {
                                public void run() {
                                    chequeDate_editText.setEnabled(true);
                                }
                            }, 500);
                        } else if (amountEditText.getText().toString().isEmpty()) {
                            Utils.showAToast(FreshPurchaseActivity.this, getResources().getString(R.string.please_enter_amount));
                            amountEditText.requestFocus();
                            chequeDate_editText.setEnabled(false);
                            new Handler().postDelayed(new Runnable() {
                                public void run() {
                                    chequeDate_editText.setEnabled(true);
                                }
                            }, 500);
                        } else if (linear_umrn.getVisibility() == View.VISIBLE && !isUmrnEnable) {
                            Utils.showAToast(FreshPurchaseActivity.this, getResources().getString(R.string.select_umrn_reference_number));
                            chequeDate_editText.setEnabled(false);
                            new Handler().postDelayed(new Runnable() {
                                public void run() {
                                    chequeDate_editText.setEnabled(true);
                                }
                            }, 500);
                        } else if (bank_layout.getVisibility() == View.VISIBLE && bank_name_spiner.getSelectedItem().toString().equalsIgnoreCase("--Select--")) {
                            Utils.showAToast(FreshPurchaseActivity.this, getResources().getString(R.string.select_bank_account));
                            chequeDate_editText.setEnabled(false);
                            new Handler().postDelayed(new Runnable() {
                                public void run() {
                                    chequeDate_editText.setEnabled(true);
                                }
                            }, 500);
                        } else if (chequeBranchName_editText.getText().toString().equalsIgnoreCase("")) {
                            Utils.showAToast(FreshPurchaseActivity.this, getResources().getString(R.string.cheque_provide_branch_name));
                            chequeDate_editText.setEnabled(false);
                            new Handler().postDelayed(new Runnable() {
                                public void run() {
                                    chequeDate_editText.setEnabled(true);
                                }
                            }, 500);
                        } else {
                            return false;
                        }
                    } catch (Exception e) {
                        AppLog.e("FreshPurchaseActivity", "onTouch: ", e);
                    }
                    return true;
                }
            });
            chequeNumber_editText.setOnTouchListener(new View.OnTouchListener() {

                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    try {
                        if (!chequeBranchName_editText.isActivated()) {
                            Utils.showAToast(FreshPurchaseActivity.this, "Field is disabled.");
                            Utils.viewBounceBack(chequeNumber_editText);
                        } else if (spinnerIIN.getSelectedItem().toString().equalsIgnoreCase("Select IIN No.")) {
                            Utils.showAToast(FreshPurchaseActivity.this, getResources().getString(R.string.please_select_iin));
                            chequeNumber_editText.setEnabled(false);
                            new Handler().postDelayed(new Runnable() {
                                public void run() {
                                    chequeNumber_editText.setEnabled(true);
                                }
                            }, 500);
                        } else if (!sip.isChecked() && !lumpSum.isChecked()) {
                            Utils.showAToast(FreshPurchaseActivity.this, getResources().getString(R.string.select_sip_lumpsum));
                            chequeNumber_editText.setEnabled(false);
                            new Handler().postDelayed(new Runnable() {
                                public void run() {
                                    chequeNumber_editText.setEnabled(true);
                                }
                            }, 500);
                        } else if (amcPosition == 0) {
                            Utils.showAToast(FreshPurchaseActivity.this, getResources().getString(R.string.please_select_amc));
                            chequeNumber_editText.setEnabled(false);
                            new Handler().postDelayed(new Runnable() {
                                public void run() {
                                    chequeNumber_editText.setEnabled(true);
                                }
                            }, 500);
                        } else if (productId.isEmpty()) {
                            Utils.showAToast(FreshPurchaseActivity.this, getResources().getString(R.string.please_select_scheme));
                            chequeNumber_editText.setEnabled(false);
                            new Handler().postDelayed(new Runnable() {
                                public void run() {
                                    chequeNumber_editText.setEnabled(true);
                                }
                            }, 500);
                        } else if (payoutradiogroup.getVisibility() == View.VISIBLE && !payout.isChecked() && !re_invest.isChecked()) {
                            Utils.showAToast(FreshPurchaseActivity.this, getResources().getString(R.string.select_payout_reinvest));
                            chequeNumber_editText.setEnabled(false);
                            new Handler().postDelayed(new Runnable() {
                                public void run() {
                                    chequeNumber_editText.setEnabled(true);
                                }
                            }, 500);
                        } else if (txtStartingDate.getText().toString().equalsIgnoreCase("Select Date") && !lumpSum.isChecked()) {
                            Utils.showAToast(FreshPurchaseActivity.this, getResources().getString(R.string.Please_select_startdate));
                            chequeNumber_editText.setEnabled(false);
                            new Handler().postDelayed(new Runnable() {
                                public void run() {
                                    chequeNumber_editText.setEnabled(true);
                                }
                            }, 500);
                        } else if (amountEditText.getText().toString().isEmpty()) {
                            Utils.showAToast(FreshPurchaseActivity.this, getResources().getString(R.string.please_enter_amount));
                            amountEditText.requestFocus();
                            chequeNumber_editText.setEnabled(false);
                            new Handler().postDelayed(new Runnable() {
                                public void run() {
                                    chequeNumber_editText.setEnabled(true);
                                }
                            }, 500);
                        } else if (linear_umrn.getVisibility() == View.VISIBLE && !isUmrnEnable) {
                            Utils.showAToast(FreshPurchaseActivity.this, getResources().getString(R.string.select_umrn_reference_number));
                            chequeNumber_editText.setEnabled(false);
                            new Handler().postDelayed(new Runnable() {
                                public void run() {
                                    chequeNumber_editText.setEnabled(true);
                                }
                            }, 500);
                        } else if (bank_layout.getVisibility() == View.VISIBLE && bank_name_spiner.getSelectedItem().toString().equalsIgnoreCase("--Select--")) {
                            Utils.showAToast(FreshPurchaseActivity.this, getResources().getString(R.string.select_bank_account));
                            chequeNumber_editText.setEnabled(false);
                            new Handler().postDelayed(new Runnable() {
                                public void run() {
                                    chequeNumber_editText.setEnabled(true);
                                }
                            }, 500);
                        } else if (chequeBranchName_editText.getText().toString().equalsIgnoreCase("")) {
                            Utils.showAToast(FreshPurchaseActivity.this, getResources().getString(R.string.cheque_provide_branch_name));
                            chequeNumber_editText.setEnabled(false);
                            new Handler().postDelayed(new Runnable() {
                                public void run() {
                                    chequeNumber_editText.setEnabled(true);
                                }
                            }, 500);
                        } else if (chequeDate_editText.getText().toString().equalsIgnoreCase("")) {
                            Utils.showAToast(FreshPurchaseActivity.this, getResources().getString(R.string.cheque_provide_date));
                            chequeNumber_editText.setEnabled(false);
                            new Handler().postDelayed(new Runnable() {
                                public void run() {
                                    chequeNumber_editText.setEnabled(true);
                                }
                            }, 500);
                        } else {
                            return false;
                        }
                    } catch (Exception e) {
                        AppLog.e("FreshPurchaseActivity", "onTouch: ", e);
                    }
                    return true;
                }
            });
            chequeAmount_editText.setOnTouchListener(new View.OnTouchListener() {

                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    try {
                        if (!chequeBranchName_editText.isActivated()) {
                            Utils.showAToast(FreshPurchaseActivity.this, "Field is disabled.");
                            Utils.viewBounceBack(chequeAmount_editText);
                        } else if (spinnerIIN.getSelectedItem().toString().equalsIgnoreCase("Select IIN No.")) {
                            Utils.showAToast(FreshPurchaseActivity.this, getResources().getString(R.string.please_select_iin));
                            chequeAmount_editText.setEnabled(false);
                            new Handler().postDelayed(new Runnable() {
                                public void run() {
                                    chequeAmount_editText.setEnabled(true);
                                }
                            }, 500);
                        } else if (!sip.isChecked() && !lumpSum.isChecked()) {
                            Utils.showAToast(FreshPurchaseActivity.this, getResources().getString(R.string.select_sip_lumpsum));
                            chequeAmount_editText.setEnabled(false);
                            new Handler().postDelayed(new Runnable() {
                                public void run() {
                                    chequeAmount_editText.setEnabled(true);
                                }
                            }, 500);
                        } else if (amcPosition == 0) {
                            Utils.showAToast(FreshPurchaseActivity.this, getResources().getString(R.string.please_select_amc));
                            chequeAmount_editText.setEnabled(false);
                            new Handler().postDelayed(new Runnable() {
                                public void run() {
                                    chequeAmount_editText.setEnabled(true);
                                }
                            }, 500);

                        } else if (productId.isEmpty()) {
                            Utils.showAToast(FreshPurchaseActivity.this, getResources().getString(R.string.please_select_scheme));
                            chequeAmount_editText.setEnabled(false);
                            new Handler().postDelayed(new Runnable() {
                                public void run() {
                                    chequeAmount_editText.setEnabled(true);
                                }
                            }, 500);

                        } else if (payoutradiogroup.getVisibility() == View.VISIBLE && !payout.isChecked() && !re_invest.isChecked()) {
                            Utils.showAToast(FreshPurchaseActivity.this, getResources().getString(R.string.select_payout_reinvest));
                            chequeAmount_editText.setEnabled(false);
                            new Handler().postDelayed(new Runnable() {
                                public void run() {
                                    chequeAmount_editText.setEnabled(true);
                                }
                            }, 500);

                        } else if (txtStartingDate.getText().toString().equalsIgnoreCase("Select Date") && !lumpSum.isChecked()) {
                            Utils.showAToast(FreshPurchaseActivity.this, getResources().getString(R.string.Please_select_startdate));
                            chequeAmount_editText.setEnabled(false);
                            new Handler().postDelayed(new Runnable() {
                                public void run() {
                                    chequeAmount_editText.setEnabled(true);
                                }
                            }, 500);


                        } else if (amountEditText.getText().toString().isEmpty()) {
                            Utils.showAToast(FreshPurchaseActivity.this, getResources().getString(R.string.please_enter_amount));
                            amountEditText.requestFocus();
                            chequeAmount_editText.setEnabled(false);
                            new Handler().postDelayed(new Runnable() {
                                public void run() {
                                    chequeAmount_editText.setEnabled(true);
                                }
                            }, 500);

                        } else if (linear_umrn.getVisibility() == View.VISIBLE && !isUmrnEnable) {
                            Utils.showAToast(FreshPurchaseActivity.this, getResources().getString(R.string.select_umrn_reference_number));
                            chequeAmount_editText.setEnabled(false);
                            new Handler().postDelayed(new Runnable() {
                                public void run() {
                                    chequeAmount_editText.setEnabled(true);
                                }
                            }, 500);

                        } else if (bank_layout.getVisibility() == View.VISIBLE && bank_name_spiner.getSelectedItem().toString().equalsIgnoreCase("--Select--")) {
                            Utils.showAToast(FreshPurchaseActivity.this, getResources().getString(R.string.select_bank_account));
                            chequeAmount_editText.setEnabled(false);
                            new Handler().postDelayed(new Runnable() {
                                public void run() {
                                    chequeAmount_editText.setEnabled(true);
                                }
                            }, 500);

                        } else if (chequeBranchName_editText.getText().toString().equalsIgnoreCase("")) {
                            Utils.showAToast(FreshPurchaseActivity.this, getResources().getString(R.string.cheque_provide_branch_name));
                            chequeAmount_editText.setEnabled(false);
                            new Handler().postDelayed(new Runnable() {
                                public void run() {
                                    chequeAmount_editText.setEnabled(true);
                                }
                            }, 500);

                        } else if (chequeDate_editText.getText().toString().equalsIgnoreCase("")) {
                            Utils.showAToast(FreshPurchaseActivity.this, getResources().getString(R.string.cheque_provide_date));
                            chequeAmount_editText.setEnabled(false);
                            new Handler().postDelayed(new Runnable() {
                                public void run() {
                                    chequeAmount_editText.setEnabled(true);
                                }
                            }, 500);

                        } else if (chequeNumber_editText.getText().toString().equalsIgnoreCase("")) {
                            Utils.showAToast(FreshPurchaseActivity.this, getResources().getString(R.string.cheque_provide_date));
                            chequeAmount_editText.setEnabled(false);
                            new Handler().postDelayed(new Runnable() {
                                public void run() {
                                    chequeAmount_editText.setEnabled(true);
                                }
                            }, 500);

                        } else {
                            return false;
                        }
                    } catch (Exception e) {
                        AppLog.e("FreshPurchaseActivity", "onTouch: ", e);
                    }
                    return true;
                }
            });

        } catch (Exception e) {
            AppLog.e("FreshPurchaseActivity", "initView: ", e);
        }
    }
}
