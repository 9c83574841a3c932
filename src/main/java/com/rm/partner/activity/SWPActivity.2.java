package com.rm.partner.activity;

import android.os.Handler;
import android.text.Editable;
import android.text.Html;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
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
import com.rm.partner.callback.OnTaskCompletionListener;
import com.rm.partner.customview.CustomAutoCompleteTextView;
import com.rm.partner.customview.CustomCheckBox;
import com.rm.partner.customview.CustomEdittext;
import com.rm.partner.customview.CustomTextView;
import com.rm.partner.dbmanger.DatabaseManager;
import com.rm.partner.util.AppLog;
import com.rm.partner.util.SoftKeyboardListener;
import com.rm.partner.util.Utils;
import java.util.ArrayList;

/**
 * This screen collects an SWP request: IIN, AMC, scheme, frequency, debit day, start date and
 * amount. Each touch checks that the earlier fields are filled in before a later field can open.
 */
public class SWPActivity extends BaseActivity implements View.OnClickListener, OnTaskCompletionListener {

    CustomTextView nonar;
    CustomTextView existingfolio;
    ImageView nonArInfoBtn;
    ImageView existingfolioInfoBtn;
    LinearLayout switch_out_rbtngrp;
    CustomEdittext folionumber;
    RadioButton payout;
    RadioButton re_invest;
    LinearLayout unitsview;
    LinearLayout totalamount;
    RelativeLayout folionoview;
    Spinner iinspinner;
    Spinner amcspinner;
    CustomAutoCompleteTextView schemesipnner;
    SoftKeyboardListener switch_main;
    Boolean existing = true;
    ScrollView pagescrollView;
    boolean isscrolled = false;
    ImageView folio_info;
    ImageView iinInfo;
    CustomTextView client_name;
    CustomEdittext amount_redeem;
    ImageView calender_img;
    Spinner spinnerFrequency;
    CustomTextView txtPerpectual;
    Spinner spinnerDebitDay, bankAcount;
    CustomTextView txtStartingDate;
    LinearLayout linearDebitDay;
    LinearLayout linearStartDate;
    LinearLayout linearSpinnerDebitDay;
    ArrayList<String> arrSwpDebitDay = new ArrayList<>();
    ArrayList<String> sipfrequency = new ArrayList<>();
    LinearLayout amountview;
    CustomTextView allamountvalue;
    ImageView bankIicon;
    LinearLayout linearLayout_nav;
    RelativeLayout bankIiconLayout;
    CustomTextView bellowSubmitButtonText, txtNavDate, txtNavValue;
    private CustomTextView addbutton;
    RecyclerView transRecycler;
    LinearLayout lineraSpnIIN, linerSpnBank;

    TextView linksTv;
    String folioNo = "";
    String productId = "";

    LinearLayout iinInfoLayout;
    int amcSpinnerPosition;


    CustomCheckBox chk_box_accept;

    /**
     * This binds the views and installs the listeners. Everything runs in one try, so a failure
     * part-way is logged and the views after that point stay unbound.
     */
    private void init() {

        try {
            nonar = findViewById(R.id.nonar);
            existingfolio = findViewById(R.id.existingfolio);
            nonArInfoBtn = findViewById(R.id.nonArInfoBtn);
            existingfolioInfoBtn = findViewById(R.id.existingfolioInfoBtn);
            switch_out_rbtngrp = findViewById(R.id.switch_out_rbtngrp);
            folionumber = findViewById(R.id.folio_editText);
            payout = findViewById(R.id.payout_rbtn);
            re_invest = findViewById(R.id.reinvest_rbtn);
            iinspinner = findViewById(R.id.spnIIN);
            amcspinner = findViewById(R.id.spnAMC);

            schemesipnner = findViewById(R.id.spnSCHEME);
            spinnerDebitDay = findViewById(R.id.spinnerDebitDay);
            linearDebitDay = findViewById(R.id.linearDebitDay);
            txtStartingDate = findViewById(R.id.txtStartingDate);
            linearStartDate = findViewById(R.id.linearStartDate);
            linearSpinnerDebitDay = findViewById(R.id.linearSpinnerDebitDay);
            bankAcount = findViewById(R.id.bankAcount);
            amountview = findViewById(R.id.amountview);
            allamountvalue = findViewById(R.id.allamountvalue);
            unitsview = findViewById(R.id.unitsview);
            totalamount = findViewById(R.id.totalamount);
            folionoview = findViewById(R.id.folionoview);
            amount_redeem = findViewById(R.id.amount_redeem);
            chk_box_accept = findViewById(R.id.chk_box_accept);
            switch_main = findViewById(R.id.switch_main);
            pagescrollView = findViewById(R.id.pagescrollView);
            folio_info = findViewById(R.id.folio_image);
            iinInfo = findViewById(R.id.iinInfo);
            client_name = findViewById(R.id.client_name);
            txtPerpectual = findViewById(R.id.txtPerpectual);
            spinnerFrequency = findViewById(R.id.spnInvestFrequence);
            calender_img = findViewById(R.id.calender_img);
            // These views also have touch listeners below. The touch check runs first and then the
            // click is delivered.
            txtPerpectual.setOnClickListener(this);
            calender_img.setOnClickListener(this);
            linearStartDate.setOnClickListener(this);

            linksTv = findViewById(R.id.links_tv);
            bankIiconLayout = findViewById(R.id.bankIiconLayout);
            bankIicon = findViewById(R.id.bankIicon);

            bellowSubmitButtonText = findViewById(R.id.bellowSubmitButtonText);
            addbutton = findViewById(R.id.addbutton);
            transRecycler = findViewById(R.id.transRecycler);

            lineraSpnIIN = findViewById(R.id.lineraSpnIIN);
            linerSpnBank = findViewById(R.id.linerSpnBank);
            iinInfoLayout = findViewById(R.id.iinInfoLayout);
            txtNavDate = findViewById(R.id.txtNavDate);
            txtNavValue = findViewById(R.id.txtNavValue);
            linearLayout_nav = findViewById(R.id.linearLayout_nav);

            // The clickable spans and info icons are set up before the listeners, and they need
            // linksTv and the info views found above.
            makeClickableSpans();
            existingOrNonArInfoIconHandler();

            iinspinner.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    // The enabled state is taken from the surrounding layout, not the spinner.
                    // Returning false still passes the touch on, so the toast is only a hint.
                    if (!lineraSpnIIN.isEnabled()) {
                        Utils.showAToast(SWPActivity.this, "Field is disabled.");
                        Utils.viewBounceBack(iinspinner);
                    }
                    return false;
                }
            });

            switch_main.addSoftKeyboardLsner(new SoftKeyboardListener.SoftKeyboardLsner() {
                @Override
                public void onSoftKeyboardShow() {
                    // isscrolled is true exactly while the soft keyboard is showing.
                    isscrolled = true;
                }

                @Override
                public void onSoftKeyboardHide() {
                    isscrolled = false;
                }
            });

            // Amounts are limited to two decimal places and 15 characters in total.
            amount_redeem.setFilters(new InputFilter[]{Utils.inputFilterTwoDecimal(2), new InputFilter.LengthFilter(15)});
            folionumber.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    String text = charSequence.toString();
                    String lastCharacter = "";
                    String substring = "";
                    if (text.length() > 0) {
                        // Only the last character is checked. A slash pasted in the middle of the
                        // text stays.
                        lastCharacter = text.substring(text.length() - 1, text.length());
                        substring = text.substring(0, text.length() - 1);
                    }
                    // A typed "/" is removed again and the folio hint is shown instead
                    if (lastCharacter.equalsIgnoreCase("/")) {
                        String strDescription = "";
                        // Each level is checked for null before reading. When the entry is
                        // missing, the tooltip shows an empty description.
                        if (DatabaseManager.getInstance(SWPActivity.this).getAllValidations().getResponseListObject() != null && DatabaseManager.getInstance(SWPActivity.this).getAllValidations().getResponseListObject().get(39) != null && DatabaseManager.getInstance(SWPActivity.this).getAllValidations().getResponseListObject().get(39).getDescription() != null)
                            strDescription = DatabaseManager.getInstance(SWPActivity.this).getAllValidations().getResponseListObject().get(39).getDescription();


                        Utils.showToolTipUmrn(folio_info, Html.fromHtml(strDescription));
                        // setText fires onTextChanged again with the trimmed text. Several
                        // trailing slashes are therefore removed one per pass.
                        folionumber.setText(substring);
                        // setText moves the cursor to the start, so it is put back at the end
                        // here.
                        folionumber.setSelection(folionumber.getText().length());
                    }
                }

                @Override
                public void afterTextChanged(Editable charSequence) {

                }
            });


            // Clearing the scheme text resets the scheme-dependent selections
            schemesipnner.setFilters(new InputFilter[]{new InputFilter() {
                @Override
                public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                    // Android calls filter with end == 0 only when the edit inserts nothing, which
                    // means any deletion. Removing even one character therefore drops the chosen
                    // scheme, and the scheme-dependent state is rebuilt.
                    if (end == 0) {
                        productId = "";
                        sipfrequency.clear();
                        // Each list is refilled with its placeholder so it never ends up empty.
                        // Only the debit-day list is pushed back to its spinner here.
                        sipfrequency.add("Frequency");
                        arrSwpDebitDay.clear();
                        arrSwpDebitDay.add("--Select--");
                        Utils.spinnerDropDown(SWPActivity.this, spinnerDebitDay, arrSwpDebitDay);
                        clearData();

                    }
                    // Returning source unchanged accepts the edit as typed. This filter only
                    // watches edits and never rewrites the text.
                    return source;
                }
            }});
            spinnerDebitDay.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    try {
                        // Only the first failing prerequisite shows a toast, so the order of these
                        // branches sets which message the user sees. The disabled debit day is
                        // reported only for the Business Days and Daily frequencies.
                        if (!linearSpinnerDebitDay.isEnabled() && (spinnerFrequency.getSelectedItem().toString().equalsIgnoreCase("Business Days") || spinnerFrequency.getSelectedItem().toString().equalsIgnoreCase("Daily"))) {
                            Utils.showAToast(SWPActivity.this, getResources().getString(R.string.field_is_disabled));
                            Utils.viewBounceBack(spinnerDebitDay);
                        } else if (iinspinner.getSelectedItem().toString().equalsIgnoreCase("Select IIN No.")) {
                            Utils.showAToast(SWPActivity.this, getResources().getString(R.string.please_select_iin));
                            Utils.viewBounceBack(spinnerDebitDay);
                        } else if (amcSpinnerPosition == 0) {
                            Utils.showAToast(SWPActivity.this, getResources().getString(R.string.please_select_amc));
                            Utils.viewBounceBack(spinnerDebitDay);
                        } else if (productId.isEmpty()) {
                            Utils.showAToast(SWPActivity.this, getResources().getString(R.string.please_select_scheme));
                            Utils.viewBounceBack(spinnerDebitDay);
                        } else if (switch_out_rbtngrp.getVisibility() == View.VISIBLE && !payout.isChecked() && !re_invest.isChecked()) {
                            Utils.showAToast(SWPActivity.this, getResources().getString(R.string.select_payout_reinvest));
                            Utils.viewBounceBack(spinnerDebitDay);
                        } else if (spinnerFrequency.getSelectedItem() != null && spinnerFrequency.getSelectedItem().toString().equalsIgnoreCase("Select") && spinnerFrequency.isEnabled()) {
                            Utils.showAToast(SWPActivity.this, getResources().getString(R.string.Please_select_frequency));
                            Utils.viewBounceBack(spinnerDebitDay);
                        }
                    } catch (Exception e) {
                        AppLog.e("SWPActivity", "onTouch: ", e);
                    }
                    return false;
                }
            });
            linearStartDate.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    try {
                        if (iinspinner.getSelectedItem().toString().equalsIgnoreCase("Select IIN No.")) {
                            Utils.showAToast(SWPActivity.this, getResources().getString(R.string.please_select_iin));
                            Utils.viewBounceBack(linearStartDate);
                        } else if (amcSpinnerPosition == 0) {
                            Utils.showAToast(SWPActivity.this, getResources().getString(R.string.please_select_amc));
                            Utils.viewBounceBack(linearStartDate);
                        } else if (productId.isEmpty()) {
                            Utils.showAToast(SWPActivity.this, getResources().getString(R.string.please_select_scheme));
                            Utils.viewBounceBack(linearStartDate);
                        } else if (switch_out_rbtngrp.getVisibility() == View.VISIBLE && !payout.isChecked() && !re_invest.isChecked()) {
                            Utils.showAToast(SWPActivity.this, getResources().getString(R.string.select_payout_reinvest));
                            Utils.viewBounceBack(linearStartDate);
                        } else if (spinnerFrequency.getSelectedItem() != null && spinnerFrequency.getSelectedItem().toString().equalsIgnoreCase("Select") && spinnerFrequency.isEnabled()) {
                            Utils.showAToast(SWPActivity.this, getResources().getString(R.string.Please_select_frequency));
                            Utils.viewBounceBack(linearStartDate);
                        } else if (spinnerDebitDay.getSelectedItem() != null && spinnerDebitDay.getSelectedItem().toString().equalsIgnoreCase("--Select--") && spinnerDebitDay.isEnabled() && linearSpinnerDebitDay.isEnabled()) {
                            Utils.showAToast(SWPActivity.this, getResources().getString(R.string.Please_select_debit_day));
                            Utils.viewBounceBack(linearStartDate);
                        }
                    } catch (Exception e) {
                        AppLog.e("SWPActivity", "onTouch: ", e);
                    }
                    return false;
                }
            });
            calender_img.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    try {
                        if (iinspinner.getSelectedItem().toString().equalsIgnoreCase("Select IIN No.")) {
                            Utils.showAToast(SWPActivity.this, getResources().getString(R.string.please_select_iin));
                            Utils.viewBounceBack(calender_img);
                        } else if (amcSpinnerPosition == 0) {
                            Utils.showAToast(SWPActivity.this, getResources().getString(R.string.please_select_amc));
                            Utils.viewBounceBack(calender_img);
                        } else if (productId.isEmpty()) {
                            Utils.showAToast(SWPActivity.this, getResources().getString(R.string.please_select_scheme));
                            Utils.viewBounceBack(calender_img);
                        } else if (switch_out_rbtngrp.getVisibility() == View.VISIBLE && !payout.isChecked() && !re_invest.isChecked()) {
                            Utils.showAToast(SWPActivity.this, getResources().getString(R.string.select_payout_reinvest));
                            Utils.viewBounceBack(calender_img);
                        } else if (spinnerFrequency.getSelectedItem() != null && spinnerFrequency.getSelectedItem().toString().equalsIgnoreCase("Select") && spinnerFrequency.isEnabled()) {
                            Utils.showAToast(SWPActivity.this, getResources().getString(R.string.Please_select_frequency));
                            Utils.viewBounceBack(calender_img);
                        } else if (spinnerDebitDay.getSelectedItem() != null && spinnerDebitDay.getSelectedItem().toString().equalsIgnoreCase("--Select--") && spinnerDebitDay.isEnabled() && linearSpinnerDebitDay.isEnabled()) {
                            Utils.showAToast(SWPActivity.this, getResources().getString(R.string.Please_select_debit_day));
                            Utils.viewBounceBack(calender_img);
                        } else if ( txtStartingDate.getText().toString().equalsIgnoreCase("Select Date")) {
                            Utils.showAToast(SWPActivity.this, getResources().getString(R.string.Please_select_startdate));
                            Utils.viewBounceBack(calender_img);
                        }
                    } catch (Exception e) {
                        AppLog.e("SWPActivity", "onTouch: ", e);
                    }
                    return false;
                }
            });


            schemesipnner.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    try {
                        // For a new folio, the number is re-read from the field on every touch.
                        // For an existing folio, the folioNo value set elsewhere is kept.
                        if (!existing)
                            folioNo = folionumber.getText().toString();

                        if (iinspinner.getSelectedItem().toString().equalsIgnoreCase("Select IIN No.")) {
                            Utils.showAToast(SWPActivity.this, getResources().getString(R.string.please_select_iin));
                            schemesipnner.setEnabled(false);
                            // Disabling the field for 500 ms keeps this tap from opening the
                            // dropdown or the keyboard. The Handler is created on the UI thread,
                            // so the re-enable runs there too.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    schemesipnner.setEnabled(true);
                                }
                            }, 500);
                        } else if (amcSpinnerPosition == 0) {
                            Utils.showAToast(SWPActivity.this, getResources().getString(R.string.please_select_amc));
                            schemesipnner.setEnabled(false);
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    schemesipnner.setEnabled(true);
                                }
                            }, 500);
                        } else if (folioNo.isEmpty() && existing == false) {
                            Utils.showAToast(SWPActivity.this, getResources().getString(R.string.enter_folio_number));
                            schemesipnner.setEnabled(false);
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    schemesipnner.setEnabled(true);
                                }
                            }, 500);
                        } else if (schemesipnner.getHint().toString().equalsIgnoreCase("No Existing folio scheme for this AMC") || schemesipnner.getHint().toString().equalsIgnoreCase("No scheme for this AMC")) {
                            Utils.showAToast(SWPActivity.this, getResources().getString(R.string.no_scheme_for_AMC));
                            schemesipnner.setEnabled(false);
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    schemesipnner.setEnabled(true);
                                }
                            }, 500);
                        } else {

                            // The dropdown height is set to fit its content on every open.
                            schemesipnner.setDropDownHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
                            schemesipnner.showDropDown();
                        }


                        // This stops the parent, such as the scroll view, from taking over the
                        // gesture while the scheme dropdown opens.
                        view.getParent().requestDisallowInterceptTouchEvent(true);
                        switch ((motionEvent.getAction() & MotionEvent.ACTION_MASK)) {
                            case MotionEvent.ACTION_UP:
                                // The intercept block is lifted again only on ACTION_UP, so
                                // scrolling comes back once the finger lifts.
                                view.getParent().requestDisallowInterceptTouchEvent(false);
                                break;
                        }

                    } catch (Exception e) {

                        AppLog.e("SWPActivity", "onTouch: ", e);
                    }

                    return false;
                }
            });
            // The client name is followed by the SWP frequency text.
            client_name.setText(MFApplication.getInstance().getClientName() + " " + getResources().getString(R.string.frequency_placeholder_swp));


            // IIN choices come from the non-AR client list. When that list is missing or empty,
            // only the "Select IIN No." placeholder is shown, and the checks above treat it as
            // unselected.
            if (MFApplication.getInstance().getClientIINResponseNonAR() != null && MFApplication.getInstance().getClientIINResponseNonAR().size() > 0) {
                ArrayList<String> iinListNonAR = MFApplication.getInstance().getIINListNonAR();
                // If the IIN list is empty, the spinner is left unpopulated.
                if (iinListNonAR.size() > 0)
                    Utils.spinnerDropDown(SWPActivity.this, iinspinner, iinListNonAR);
            } else {
                ArrayList<String> strings = new ArrayList<>();
                strings.add("Select IIN No.");
                Utils.spinnerDropDown(SWPActivity.this, iinspinner, strings);
            }

        } catch (Exception e) {
            AppLog.e("SWPActivity", "init: ", e);

        }
    }

}
