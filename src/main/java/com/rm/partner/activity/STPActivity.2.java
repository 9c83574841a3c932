package com.rm.partner.activity;
import android.os.Handler;
import android.text.Editable;
import android.text.Html;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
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
import com.rm.partner.adapter.CustomAdapter;
import com.rm.partner.adapter.CustomAdapterFolio;
import com.rm.partner.adapter.CustomAdapterFolioIn;
import com.rm.partner.adapter.CustomAdapterSchemeIn;
import com.rm.partner.application.MFApplication;
import com.rm.partner.callback.DialogOnDismiss;
import com.rm.partner.callback.OnTaskCompletionListener;
import com.rm.partner.customview.CustomAutoCompleteTextView;
import com.rm.partner.customview.CustomCheckBox;
import com.rm.partner.customview.CustomEdittext;
import com.rm.partner.customview.CustomTextView;
import com.rm.partner.dbmanger.DatabaseManager;
import com.rm.partner.model.response.ClientFolioResponse;
import com.rm.partner.model.response.ClientSchemeResponse;
import com.rm.partner.util.AppLog;
import com.rm.partner.util.SoftKeyboardListener;
import com.rm.partner.util.Utils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

/**
 * Screen for setting up a systematic transfer from one scheme or folio to another. The
 * existing-folio and non-AR tabs switch which lists and limits are used, and the fields are
 * enabled in the order the form is filled.
 */
public class STPActivity extends BaseActivity implements View.OnClickListener, OnTaskCompletionListener {

    SoftKeyboardListener switch_main;
    Spinner iinspinner, amcspinner, spinnerFrequency;
    CustomAutoCompleteTextView schemesipnner;
    CustomAutoCompleteTextView schemesipnnerIN;
    CustomEdittext folionumber, amountvalue;
    CustomCheckBox chk_box_accept, switchin_scheme;

    LinearLayout lineraSpnIIN, amountview, payoutgrpout, payoutgrpin, linearStartDate,
            linearDebitDay, linearSpinnerDebitDay, totalamount;
    RecyclerView transRecycler;
    RelativeLayout folionoview;
    ImageView folio_info, iinInfo, calender_img;
    CustomTextView client_name, txtPerpectual;
    private CustomTextView addbutton;
    CustomTextView allamountvalue, txtStartingDate;
    LinearLayout linearLayoutSchemeIn_nav, linearLayoutSchemeOut_nav;
    CustomTextView txtNavValueSchemeIn, txtNavDateSchemeIn, txtNavValueSchemeOut, txtNavDateSchemeOut;
    CustomTextView nonar, existingfolio;
    ImageView nonArInfoBtn, existingfolioInfoBtn;
    ScrollView pagescrollView;
    String iin = "";
    int amcSpinnerPosition, iinSpinnerPosition, iinPartyId, scheme_position, sipFrequencyPosition,
            sipDebitDayPosition;
    String productId = "";
    String folioNo = "";
    String targetProductId = "";
    String isStpInAllowed = "";
    String amccode = "";
    String sipPeriodDay = "";
    String isStpOutAllowed = "";
    String productMaxAmountValue = "", productMinAmountValue = "";
    String targetMinAmountValue = "", targetMaxAmountValue = "";
    String totalvalue = "0.00";
    private ClientSchemeResponse.ResponseListObjectBean.StpList stpListsObjectScheme;
    private ClientFolioResponse.ResponseListObjectBean.StpList stpListsObjectFolio;
    String[] productMinAmount;
    String[] productMaxAmount;
    String[] targetMinAmount;
    String[] targetMaxAmount;

    String holding_nature = "Single";
    String tax_status = "Individual";
    String pan_no = "ABCDE1234F";
    String bank_name = "ICICI Bank ltd.";
    String account_number_iin = "***1234";
    String second_holder = "-----";
    String third_holder = "-----";
    String nominees = "";

    Spinner spinnerDebitDay;

    int reinvest = 0, sourceReinvest = 0;
    Button stpsubmit;
    Boolean existingFolioLayout = true;
    boolean isscrolled = false;

    boolean payAllowedOut = false;
    boolean reinvestAllowedOut = false;
    boolean payAllowedIn = false;
    boolean isReinvestAllowedIn = false;

    RadioButton payoutin, re_investin;
    RadioButton payoutout, re_investout;
    TextView linksTv;
    CustomTextView bellowSubmitButtonText;
    LinearLayout iinInfoLayout;

    ArrayList<String> sipfrequency = new ArrayList<String>();
    ArrayList<String> arrStpDebitDay = new ArrayList<>();

    Call<ClientSchemeResponse> clientSchemeResponse;
    private boolean isNewOutscheme = false;

    List<ClientSchemeResponse.ResponseListObjectBean> SwitchInSchemeList;
    List<ClientFolioResponse.ResponseListObjectBean> SwitchInFolioScheme;

    CustomAdapter adapter;
    CustomAdapterFolio adapterfolio;
    CustomAdapterFolioIn customAdapterFolioIn;
    CustomAdapterSchemeIn customAdapterSchemeIn;

    private ClientSchemeResponse.ResponseListObjectBean stpOutScheme = null;
    private ClientFolioResponse.ResponseListObjectBean stpOutFolio = null;
    private ClientSchemeResponse.ResponseListObjectBean stpInScheme = null;
    private ClientFolioResponse.ResponseListObjectBean stpInFolio = null;
    private String strSTPDatesScheme = "";
    private String strSTPDatesFolio = "";

    /**
     * Looks up every view and wires the dependent form steps: IIN, AMC, STP-out scheme, frequency,
     * debit day, start date, then STP-in target. Each field refuses input until the earlier steps
     * are filled. Any exception is logged, and the remaining wiring stops at that point.
     */
    private void init() {
        try {


            nonar = (CustomTextView) findViewById(R.id.nonar);
            existingfolio = (CustomTextView) findViewById(R.id.existingfolio);

            nonArInfoBtn = findViewById(R.id.nonArInfoBtn);
            existingfolioInfoBtn = findViewById(R.id.existingfolioInfoBtn);

            pagescrollView = (ScrollView) findViewById(R.id.pagescrollView);

            allamountvalue = (CustomTextView) findViewById(R.id.allamountvalue);
            totalamount = (LinearLayout) findViewById(R.id.totalamount);
            folionumber = (CustomEdittext) findViewById(R.id.folio_editText);
            payoutgrpout = (LinearLayout) findViewById(R.id.payoutgrpout);
            payoutgrpin = (LinearLayout) findViewById(R.id.payoutgrpin);


            //radio buttons payout and reinvest for stp out and stp in

            payoutout = (RadioButton) findViewById(R.id.payout_rbtnout);
            re_investout = (RadioButton) findViewById(R.id.reinvest_rbtnout);

            payoutin = (RadioButton) findViewById(R.id.payout_rbtnin);
            re_investin = (RadioButton) findViewById(R.id.reinvest_rbtnin);

            //end radio button


            iinspinner = (Spinner) findViewById(R.id.spnIIN);
            amcspinner = (Spinner) findViewById(R.id.spnAMC);
            schemesipnner = (CustomAutoCompleteTextView) findViewById(R.id.spnSCHEME);
            spinnerDebitDay = (Spinner) findViewById(R.id.spinnerDebitDay);
            linearDebitDay = (LinearLayout) findViewById(R.id.linearDebitDay);
            txtStartingDate = (CustomTextView) findViewById(R.id.txtStartingDate);
            linearStartDate = (LinearLayout) findViewById(R.id.linearStartDate);
            linearSpinnerDebitDay = (LinearLayout) findViewById(R.id.linearSpinnerDebitDay);
            schemesipnnerIN = (CustomAutoCompleteTextView) findViewById(R.id.spnSCHEMEIN);
            switchin_scheme = (CustomCheckBox) findViewById(R.id.switchin_scheme);
            amountview = (LinearLayout) findViewById(R.id.amountview);
            stpsubmit = (Button) findViewById(R.id.btn_stpsubmit);
            amountvalue = (CustomEdittext) findViewById(R.id.stpamountvalue);
            chk_box_accept = (CustomCheckBox) findViewById(R.id.chk_box_accept);

            // Suggestions for the STP-in field appear after one typed character.
            schemesipnnerIN.setThreshold(1);

            switch_main = (SoftKeyboardListener) findViewById(R.id.switch_main);
            folionoview = (RelativeLayout) findViewById(R.id.folionoview);
            folio_info = (ImageView) findViewById(R.id.folio_image);
            iinInfo = (ImageView) findViewById(R.id.iinInfo);
            client_name = (CustomTextView) findViewById(R.id.client_name);
            txtPerpectual = (CustomTextView) findViewById(R.id.txtPerpectual);
            calender_img = (ImageView) findViewById(R.id.calender_img);
            spinnerFrequency = (Spinner) findViewById(R.id.spnInvestFrequence);
            txtPerpectual.setOnClickListener(this);
            calender_img.setOnClickListener(this);
            linearStartDate.setOnClickListener(this);

            addbutton = (CustomTextView) findViewById(R.id.addbutton);
            transRecycler = (RecyclerView) findViewById(R.id.transRecycler);
            lineraSpnIIN = (LinearLayout) findViewById(R.id.lineraSpnIIN);
            linksTv = (TextView) findViewById(R.id.links_tv);
            bellowSubmitButtonText = (CustomTextView) findViewById(R.id.bellowSubmitButtonText);
            iinInfoLayout = findViewById(R.id.iinInfoLayout);

            txtNavValueSchemeIn = (CustomTextView) findViewById(R.id.txtNavValueSchemeIn);
            txtNavDateSchemeIn = (CustomTextView) findViewById(R.id.txtNavDateSchemeIn);
            txtNavValueSchemeOut = (CustomTextView) findViewById(R.id.txtNavValueSchemeOut);
            txtNavDateSchemeOut = (CustomTextView) findViewById(R.id.txtNavDateSchemeOut);
            linearLayoutSchemeOut_nav = (LinearLayout) findViewById(R.id.linearLayoutSchemeOut_nav);
            linearLayoutSchemeIn_nav = (LinearLayout) findViewById(R.id.linearLayoutSchemeIn_nav);


            // enabling clickable spans links in bottom text
            makeClickableSpans();
            existingOrNonArInfoIconHandler();

            // isscrolled records whether the soft keyboard is showing.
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

            try {
                String frequencyFormat = MFApplication.getInstance().getClientName() + " " + getResources().getString(R.string.frequency_placeholder);
                client_name.setText(frequencyFormat);

                // The IIN spinner is filled only from the non-AR list. Otherwise it holds just
                // "Select IIN No.", the literal that every touch guard compares against.
                if (MFApplication.getInstance().getClientIINResponseNonAR() != null && MFApplication.getInstance().getClientIINResponseNonAR().size() > 0) {
                    ArrayList<String> iinListNonAR = MFApplication.getInstance().getIINListNonAR();
                    if (iinListNonAR.size() > 0) {
                        Utils.spinnerDropDown(this, iinspinner, iinListNonAR);
                    }
                } else {
                    // This placeholder must be the exact text the guards test for, or they treat
                    // it as a real IIN.
                    ArrayList<String> myListDefault = new ArrayList<>();
                    myListDefault.add("Select IIN No.");
                    Utils.spinnerDropDown(this, iinspinner, myListDefault);
                }

            } catch (Exception e) {
                AppLog.e("STPActivity", "init: ", e);
            }


            folionumber.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {


                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    String setText = s.toString();
                    String lastString = "";
                    String myString = "";
                    if (setText.length() > 0) {
                        lastString = setText.substring(setText.length() - 1, setText.length());
                        myString = setText.substring(0, setText.length() - 1);
                    }
                    if (lastString.equalsIgnoreCase("/")) {

                        String isinInvalidMsg = "";
                        if (DatabaseManager.getInstance(STPActivity.this).getAllValidations().getResponseListObject() != null && DatabaseManager.getInstance(STPActivity.this).getAllValidations().getResponseListObject().get(39) != null && DatabaseManager.getInstance(STPActivity.this).getAllValidations().getResponseListObject().get(39).getDescription() != null) {
                            isinInvalidMsg = DatabaseManager.getInstance(STPActivity.this).getAllValidations().getResponseListObject().get(39).getDescription();
                        }

                        Utils.showToolTipUmrn(folio_info, Html.fromHtml(isinInvalidMsg));
                        folionumber.setText(myString);
                        folionumber.setSelection(folionumber.getText().length());
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });


            // Amounts are limited to two decimal places and 15 characters in total.
            amountvalue.setFilters(new InputFilter[]{Utils.inputFilterTwoDecimal(2), new InputFilter.LengthFilter(15)});

            iinspinner.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (!lineraSpnIIN.isEnabled()) {
                        Utils.showAToast(STPActivity.this, "Field is disabled.");
                        Utils.viewBounceBack(iinspinner);
                    }
                    return false;
                }
            });

            spinnerDebitDay.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    try {
                        // The checks run in the order the form is filled: IIN, AMC, scheme,
                        // payout/reinvest, then frequency. Only the first missing step is
                        // reported. The listener returns false, so the spinner still handles the
                        // touch.
                        if (!linearSpinnerDebitDay.isEnabled() && (spinnerFrequency.getSelectedItem().toString().equalsIgnoreCase("Business Days") || spinnerFrequency.getSelectedItem().toString().equalsIgnoreCase("Daily"))) {
                            Utils.showAToast(STPActivity.this, getResources().getString(R.string.field_is_disabled));
                            Utils.viewBounceBack(spinnerDebitDay);

                        } else if (iinspinner.getSelectedItem().toString().equalsIgnoreCase("Select IIN No.")) {
                            Utils.showAToast(STPActivity.this, getResources().getString(R.string.please_select_iin));
                            Utils.viewBounceBack(spinnerDebitDay);

                        } else if (amcSpinnerPosition == 0) {
                            Utils.showAToast(STPActivity.this, getResources().getString(R.string.please_select_amc));
                            Utils.viewBounceBack(spinnerDebitDay);

                        } else if (productId.isEmpty()) {
                            Utils.showAToast(STPActivity.this, getResources().getString(R.string.please_select_scheme));
                            Utils.viewBounceBack(spinnerDebitDay);

                        } else if (payoutgrpout.getVisibility() == View.VISIBLE && !existingFolioLayout
                                && (payAllowedOut || reinvestAllowedOut) &&
                                (!payoutout.isChecked() && !re_investout.isChecked())) {
                            Utils.showAToast(STPActivity.this, getResources().getString(R.string.select_payout_reinvest));
                            Utils.viewBounceBack(spinnerDebitDay);

                        } else if (spinnerFrequency.getSelectedItem() != null && spinnerFrequency.getSelectedItem().toString().equalsIgnoreCase("Select") &&
                                spinnerFrequency.isEnabled()) {
                            Utils.showAToast(STPActivity.this, getResources().getString(R.string.Please_select_frequency));
                            Utils.viewBounceBack(spinnerDebitDay);
                        }
                    } catch (Exception e) {
                        AppLog.e("STPActivity", "onTouch: ", e);
                    }
                    return false;
                }
            });


            linearStartDate.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    try {
                        if (iinspinner.getSelectedItem().toString().equalsIgnoreCase("Select IIN No.")) {
                            Utils.showAToast(STPActivity.this, getResources().getString(R.string.please_select_iin));
                            Utils.viewBounceBack(linearStartDate);

                        } else if (amcSpinnerPosition == 0) {
                            Utils.showAToast(STPActivity.this, getResources().getString(R.string.please_select_amc));
                            Utils.viewBounceBack(linearStartDate);

                        } else if (productId.isEmpty()) {
                            Utils.showAToast(STPActivity.this, getResources().getString(R.string.please_select_scheme));
                            Utils.viewBounceBack(linearStartDate);

                        } else if (payoutgrpout.getVisibility() == View.VISIBLE && !existingFolioLayout
                                && (payAllowedOut || reinvestAllowedOut) &&
                                (!payoutout.isChecked() && !re_investout.isChecked())) {
                            Utils.showAToast(STPActivity.this, getResources().getString(R.string.select_payout_reinvest));
                            Utils.viewBounceBack(linearStartDate);

                        } else if (spinnerFrequency.getSelectedItem() != null && spinnerFrequency.getSelectedItem().toString().equalsIgnoreCase("Select") &&
                                spinnerFrequency.isEnabled()) {
                            Utils.showAToast(STPActivity.this, getResources().getString(R.string.Please_select_frequency));
                            Utils.viewBounceBack(linearStartDate);

                        } else if (spinnerDebitDay.getSelectedItem() != null && spinnerDebitDay.getSelectedItem().toString().equalsIgnoreCase("--Select--") &&
                                spinnerDebitDay.isEnabled() && linearSpinnerDebitDay.isEnabled()) {
                            Utils.showAToast(STPActivity.this, getResources().getString(R.string.Please_select_debit_day));
                            Utils.viewBounceBack(linearStartDate);
                        }
                    } catch (Exception e) {
                        AppLog.e("STPActivity", "onTouch: ", e);
                    }
                    return false;
                }
            });


            calender_img.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    try {
                        if (iinspinner.getSelectedItem().toString().equalsIgnoreCase("Select IIN No.")) {
                            Utils.showAToast(STPActivity.this, getResources().getString(R.string.please_select_iin));
                            Utils.viewBounceBack(calender_img);

                        } else if (amcSpinnerPosition == 0) {
                            Utils.showAToast(STPActivity.this, getResources().getString(R.string.please_select_amc));
                            Utils.viewBounceBack(calender_img);

                        } else if (productId.isEmpty()) {
                            Utils.showAToast(STPActivity.this, getResources().getString(R.string.please_select_scheme));
                            Utils.viewBounceBack(calender_img);

                        } else if (payoutgrpout.getVisibility() == View.VISIBLE && !existingFolioLayout
                                && (payAllowedOut || reinvestAllowedOut) &&
                                (!payoutout.isChecked() && !re_investout.isChecked())) {
                            Utils.showAToast(STPActivity.this, getResources().getString(R.string.select_payout_reinvest));
                            Utils.viewBounceBack(calender_img);

                        } else if (spinnerFrequency.getSelectedItem() != null && spinnerFrequency.getSelectedItem().toString().equalsIgnoreCase("Select") &&
                                spinnerFrequency.isEnabled()) {
                            Utils.showAToast(STPActivity.this, getResources().getString(R.string.Please_select_frequency));
                            Utils.viewBounceBack(calender_img);

                        } else if (spinnerDebitDay.getSelectedItem() != null && spinnerDebitDay.getSelectedItem().toString().equalsIgnoreCase("--Select--") &&
                                spinnerDebitDay.isEnabled() && linearSpinnerDebitDay.isEnabled()) {
                            Utils.showAToast(STPActivity.this, getResources().getString(R.string.Please_select_debit_day));
                            Utils.viewBounceBack(calender_img);

                        } else if (txtStartingDate.getText().toString().equalsIgnoreCase("Select Date")) {
                            Utils.showAToast(STPActivity.this, getResources().getString(R.string.Please_select_startdate));
                            Utils.viewBounceBack(calender_img);
                        }
                    } catch (Exception e) {
                        AppLog.e("STPActivity", "onTouch: ", e);
                    }
                    return false;
                }
            });


            schemesipnner.setFilters(new InputFilter[]{new InputFilter() {
                @Override
                public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {

                    // An InputFilter sees every edit, and end == 0 means nothing is being
                    // inserted, as when text is deleted or cleared. Clearing the STP-out field
                    // this way, including schemesipnner.setText(""), resets productId and the
                    // dependent frequency and debit-day lists. The filter always returns source,
                    // so it never changes the text itself.
                    if (end == 0) {
                        productId = "";
                        clearData();
                        sipfrequency.clear();
                        sipfrequency.add("Frequency");
                        arrStpDebitDay.clear();
                        arrStpDebitDay.add("--Select--");
                        Utils.spinnerDropDown(STPActivity.this, spinnerDebitDay, arrStpDebitDay);
                    }
                    return source;
                }
            }});


            schemesipnnerIN.setFilters(new InputFilter[]{new InputFilter() {

                @Override
                public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                    // Same empty-insert trigger as the STP-out filter. Clearing the STP-in field
                    // drops targetProductId and hides the STP-in payout/reinvest group, so no
                    // stale target survives a cleared field.
                    if (end == 0) {
                        schemesipnnerIN.setHint(R.string.autocomplete_hint);
                        payoutgrpin.setVisibility(View.GONE);
                        targetProductId = "";
                    }
                    return source;
                }
            }});

            schemesipnner.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {

                    try {
                        if (!existingFolioLayout) {
                            // In non-AR mode, the typed folio is read on each touch, because the
                            // check below requires it before schemes can be shown.
                            folioNo = folionumber.getText().toString();

                        }
                        if (iinspinner.getSelectedItem().toString().equalsIgnoreCase("Select IIN No.")) {

                            Utils.showAToast(STPActivity.this, getResources().getString(R.string.please_select_iin));
                            schemesipnner.setEnabled(false);

                            // The field is disabled for 500 ms so this touch cannot open the
                            // dropdown or take focus. The posted runnable re-enables it, so each
                            // refused touch only blocks input briefly.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    schemesipnner.setEnabled(true);
                                }
                            }, 500);

                        } else if (amcSpinnerPosition == 0) {
                            Utils.showAToast(STPActivity.this, getResources().getString(R.string.please_select_amc));
                            schemesipnner.setEnabled(false);

                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    schemesipnner.setEnabled(true);
                                }
                            }, 500);

                        } else if (!(folioNo.isEmpty()) || existingFolioLayout) {
                            // The hint text doubles as a state flag set elsewhere. These literal
                            // strings must match the hints exactly (case aside), or the dropdown
                            // opens on an empty list instead of showing the toast.
                            if (!schemesipnner.getHint().toString().equalsIgnoreCase("No Existing folio scheme for this AMC") && !schemesipnner.getHint().toString().equalsIgnoreCase("No scheme for this AMC"))
                                schemesipnner.showDropDown();
                            else {
                                Utils.showAToast(STPActivity.this, getResources().getString(R.string.no_scheme_for_AMC));
                                schemesipnner.setEnabled(false);

                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        schemesipnner.setEnabled(true);
                                    }
                                }, 500);
                            }

                        } else {
                            Utils.showAToast(STPActivity.this, getResources().getString(R.string.enter_folio_number));
                            schemesipnner.setEnabled(false);

                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    schemesipnner.setEnabled(true);
                                }
                            }, 500);
                        }
                        // Stops the parent scroll view from intercepting the gesture while the
                        // dropdown is in use, and gives control back on ACTION_UP. The listener
                        // returns false, so the view still handles the touch normally.
                        v.getParent().requestDisallowInterceptTouchEvent(true);
                        switch (event.getAction() & MotionEvent.ACTION_MASK) {
                            case MotionEvent.ACTION_UP:
                                v.getParent().requestDisallowInterceptTouchEvent(false);
                                break;
                        }
                    } catch (Exception e) {
                        AppLog.e("STPActivity", "onTouch: ", e);
                    }
                    return false;
                }
            });

            schemesipnnerIN.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    try {
                        if (iinspinner.getSelectedItem().toString().equalsIgnoreCase("Select IIN No.")) {
                            Utils.showAToast(STPActivity.this, getResources().getString(R.string.please_select_iin));
                            schemesipnnerIN.setEnabled(false);

                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    schemesipnnerIN.setEnabled(true);
                                }
                            }, 500);

                        } else if (amcSpinnerPosition == 0) {
                            Utils.showAToast(STPActivity.this, getResources().getString(R.string.please_select_amc));
                            schemesipnnerIN.setEnabled(false);

                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    schemesipnnerIN.setEnabled(true);
                                }
                            }, 500);

                        } else if (productId.isEmpty()) {
                            Utils.showAToast(STPActivity.this, getResources().getString(R.string.select_stp_out_scheme));
                            schemesipnnerIN.setEnabled(false);

                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    schemesipnnerIN.setEnabled(true);
                                }
                            }, 500);

                        } else if (payoutgrpout.getVisibility() == View.VISIBLE && !existingFolioLayout
                                && (payAllowedOut || reinvestAllowedOut) &&
                                (!payoutout.isChecked() && !re_investout.isChecked())) {
                            Utils.showAToast(STPActivity.this, getResources().getString(R.string.select_stp_out));
                            schemesipnnerIN.setEnabled(false);

                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    schemesipnnerIN.setEnabled(true);
                                }
                            }, 500);

                        } else if (amountvalue.getText().toString().isEmpty()) {
                            Utils.showAToast(STPActivity.this, getResources().getString(R.string.please_enter_amount));
                            schemesipnnerIN.setEnabled(false);

                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    schemesipnnerIN.setEnabled(true);
                                }
                            }, 500);

                        } else if (spinnerFrequency.getSelectedItem() != null && spinnerFrequency.getSelectedItem().toString().equalsIgnoreCase("Select") &&
                                spinnerFrequency.isEnabled()) {
                            Utils.showAToast(STPActivity.this, getResources().getString(R.string.Please_select_frequency));
                            schemesipnnerIN.setEnabled(false);

                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    schemesipnnerIN.setEnabled(true);
                                }
                            }, 500);

                        } else if (txtStartingDate.getText().toString().equalsIgnoreCase("Select Date")) {
                            Utils.showAToast(STPActivity.this, getResources().getString(R.string.Please_select_startdate));
                            Utils.viewBounceBack(schemesipnnerIN );

                        } else {
                            // Same hint-as-state check as for STP-out. The hints compared here
                            // must match the text of the no_existing_scheme_stp_in and
                            // no_scheme_stp_in resources set on the STP-in field.
                            if (!schemesipnnerIN.getHint().toString().equalsIgnoreCase("No Existing folio scheme for STP In") && !schemesipnnerIN.getHint().toString().equalsIgnoreCase("No scheme for STP In")) {
                                {
                                    schemesipnnerIN.showDropDown();
                                }
                            } else {
                                Utils.showAToast(STPActivity.this, getResources().getString(R.string.no_scheme_stp_in));
                                schemesipnnerIN.setEnabled(false);

                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        schemesipnnerIN.setEnabled(true);
                                    }
                                }, 500);
                            }
                        }
                        v.getParent().requestDisallowInterceptTouchEvent(true);
                        switch (event.getAction() & MotionEvent.ACTION_MASK) {
                            case MotionEvent.ACTION_UP:
                                v.getParent().requestDisallowInterceptTouchEvent(false);
                                break;

                        }
                    } catch (Exception e) {
                        AppLog.e("STPActivity", "onTouch: ", e);
                    }
                    return false;
                }

            });

            iinspinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                    String nomineeNames = "";
                    try {
                        if (position > 0) {
                            iinInfo.setVisibility(View.VISIBLE);
                            iinInfoLayout.setVisibility(View.VISIBLE);

                            // first spinner entry is the placeholder, so the IIN list index is one less
                            iinSpinnerPosition = position - 1;

                            iinPartyId = MFApplication.getInstance().getClientIINResponseNonAR().get(iinSpinnerPosition).getPartyIINId();
                            holding_nature = MFApplication.getInstance().getClientIINResponseNonAR().get(iinSpinnerPosition).getHoldingNature();
                            tax_status = MFApplication.getInstance().getClientIINResponseNonAR().get(iinSpinnerPosition).getTaxStatus();
                            pan_no = MFApplication.getInstance().getClientIINResponseNonAR().get(iinSpinnerPosition).getIinPan();
                            if (MFApplication.getInstance().getClientIINResponseNonAR().size() > 0) {
                                // Only the first bank entry of the IIN is shown.
                                bank_name = MFApplication.getInstance().getClientIINResponseNonAR().get(iinSpinnerPosition).getBankDatas().get(0).getBankName();
                                account_number_iin = MFApplication.getInstance().getClientIINResponseNonAR().get(iinSpinnerPosition).getBankDatas().get(0).getAccountNo();
                            } else {
                                bank_name = "";
                                account_number_iin = "";
                            }
                            second_holder = MFApplication.getInstance().getClientIINResponseNonAR().get(iinSpinnerPosition).getJh1Name();
                            third_holder = MFApplication.getInstance().getClientIINResponseNonAR().get(iinSpinnerPosition).getJh2Name();

                            if (MFApplication.getInstance().getClientIINResponseNonAR().get(iinSpinnerPosition).getNomineeDatas().size() > 0) {
                                for (int nomineeIndex = 0; nomineeIndex < MFApplication.getInstance().getClientIINResponseNonAR().get(iinSpinnerPosition).getNomineeDatas().size(); nomineeIndex++) {
                                    // Nominee names are built as HTML fragments with a line break
                                    // after each name, to be rendered through Html.fromHtml.
                                    nomineeNames += "<font color=\"#ffffff\">" + MFApplication.getInstance().getClientIINResponseNonAR().get(iinSpinnerPosition).getNomineeDatas().get(nomineeIndex).getNomineeName() + "<br></font>";
                                }
                                nominees = nomineeNames;
                            } else {
                                nominees = "No Nominees present";
                            }

                            if (MFApplication.getInstance().getClientAmcResponse() != null) {
                                ArrayList<String> myListUpdated = MFApplication.getInstance().getAMCList(existingFolioLayout, iinPartyId);
                                if (myListUpdated.size() > 0) {
                                    Utils.spinnerDropDown(STPActivity.this, amcspinner, myListUpdated);
                                }
                            }

                            // This FATCA check reads getClientIINResponse().getIinData(), not the
                            // non-AR list used above, with the same shifted index. Both lists must
                            // therefore line up position for position, or the check reads a
                            // different IIN.
                            if (MFApplication.getInstance().getClientIINResponse() != null && MFApplication.getInstance().getClientIINResponse().getResponseObject().getIinData().get(iinSpinnerPosition).getFatcaStatus() != null && MFApplication.getInstance().getClientIINResponse().getResponseObject().getIinData().get(iinSpinnerPosition).getFatcaStatus().equalsIgnoreCase("NO")) {
                                Utils.showIinDialog(STPActivity.this, DatabaseManager.getInstance(STPActivity.this).getAllValidations().getResponseListObject().get(19).getDescription(), new DialogOnDismiss() {
                                    @Override
                                    public void dialogOnDismiss() {
                                        // Resetting the spinner to position 0 fires onItemSelected
                                        // again with position 0. That runs the else branch below,
                                        // which hides the IIN info and clears schemes, NAVs,
                                        // amount and folio.
                                        iinspinner.setSelection(0);
                                    }
                                });
                            }
                        } else {
                            iinInfo.setVisibility(View.GONE);
                            iinInfoLayout.setVisibility(View.GONE);

                            if (MFApplication.getInstance().getClientAmcResponse() != null) {
                                ArrayList<String> myListUpdated = MFApplication.getInstance().getAMCList(existingFolioLayout, iinPartyId);

                                if (myListUpdated.size() > 0) {
                                    Utils.spinnerDropDown(STPActivity.this, amcspinner, myListUpdated);
                                }
                            }


                            // Choosing the placeholder IIN clears everything that depends on an
                            // IIN. Clearing the scheme fields also triggers their InputFilter
                            // resets.
                            schemesipnner.setText("");
                            schemesipnnerIN.setText("");
                            txtNavDateSchemeOut.setText("");
                            txtNavValueSchemeOut.setText("");
                            linearLayoutSchemeOut_nav.setVisibility(View.GONE);
                            txtNavDateSchemeIn.setText("");
                            txtNavValueSchemeIn.setText("");
                            linearLayoutSchemeIn_nav.setVisibility(View.GONE);
                            amountvalue.setText("");
                            folionumber.setText("");

                        }

                        iin = iinspinner.getSelectedItem().toString();


                    } catch (Exception e) {
                        AppLog.e("STPActivity", "onItemSelected: ", e);
                    }
                }


                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }

            });

            // The AMC spinner is re-enabled after 500 ms on every touch, even when it was never
            // disabled.
            amcspinner.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    try {
                        if (iinspinner.getSelectedItem().toString().equalsIgnoreCase("Select IIN No.")) {
                            Utils.showAToast(STPActivity.this, getResources().getString(R.string.please_select_iin));
                            amcspinner.setEnabled(false);
                        }

                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                amcspinner.setEnabled(true);
                            }
                        }, 500);
                    } catch (Exception e) {
                        AppLog.e("STPActivity", "onTouch: ", e);
                    }

                    return false;
                }
            });

            amcspinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    schemesipnner.setText("");
                    txtNavDateSchemeOut.setText("");
                    txtNavValueSchemeOut.setText("");
                    linearLayoutSchemeOut_nav.setVisibility(View.GONE);
                    // The position is stored before the checks, because other listeners test
                    // amcSpinnerPosition == 0 to mean no AMC has been chosen.
                    amcSpinnerPosition = position;
                    if (amcSpinnerPosition > 0) {
                        // amcCodelist is indexed by the raw spinner position, so its element 0
                        // corresponds to the AMC placeholder entry. Position 0 never reaches this
                        // line.
                        amccode = MFApplication.getInstance().amcCodelist.get(amcSpinnerPosition);
                        apiClientSchemeCall(amccode);
                    } else {
                        sipfrequency.clear();
                        sipfrequency.add("Frequency");
                        Utils.spinnerDropDown(STPActivity.this, spinnerFrequency, sipfrequency);

                        arrStpDebitDay.clear();
                        arrStpDebitDay.add("--Select--");
                        Utils.spinnerDropDown(STPActivity.this, spinnerDebitDay, arrStpDebitDay);
                    }
                    // clearData runs for every AMC selection, including the placeholder, after the
                    // scheme call has been started, so its reset must not undo anything
                    // apiClientSchemeCall sets synchronously.
                    clearData();

                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }

            });

            schemesipnner.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    scheme_position = position;
                    try {
                        // This moves the cursor to the start, so the start of a long scheme name
                        // stays visible.
                        schemesipnner.setSelection(0);

                        if (amcSpinnerPosition > 0) {
                            // A new STP-out choice invalidates the previous STP-in target and its
                            // NAV display.
                            targetProductId = "";
                            payoutgrpin.setVisibility(View.GONE);
                            schemesipnnerIN.setText("");
                            schemesipnnerIN.setHint(R.string.autocomplete_hint);
                            txtNavDateSchemeIn.setText("");
                            txtNavValueSchemeIn.setText("");
                            linearLayoutSchemeIn_nav.setVisibility(View.GONE);

                            if (existingFolioLayout) {
                                if (MFApplication.getInstance().getFolioSchemes(amccode, iinPartyId) != null) {
                                    // In existing-folio mode, the folio number comes from the
                                    // chosen folio rather than from user input.
                                    folioNo = adapterfolio.getData(scheme_position).getFolioNo();

                                    if (!(adapterfolio.getData(scheme_position).getSchemeName().isEmpty())) {
                                        productId = String.valueOf(adapterfolio.getData(scheme_position).getProductId());
                                        isStpOutAllowed = adapterfolio.getData(scheme_position).getStpAllowed();
                                        productMinAmountValue = adapterfolio.getData(scheme_position).getMinAmtSTP();
                                        productMaxAmountValue = adapterfolio.getData(scheme_position).getMaxAmtSTP();
                                        // The limits are split into an integer part and a decimal
                                        // part. For example, "5000.00" gives ["5000", "00"]. A
                                        // value with no dot gives a one-element array, so code
                                        // reading index 1 must check the length first.
                                        productMinAmount = productMinAmountValue.split("\\.");
                                        productMaxAmount = productMaxAmountValue.split("\\.");
                                        stpOutScheme = null;
                                        stpOutFolio = adapterfolio.getData(scheme_position);

                                    } else {
                                        stpOutFolio = null;
                                        stpOutScheme = null;
                                        productId = "";
                                    }

                                    linearLayoutSchemeOut_nav.setVisibility(View.VISIBLE);
                                    try {
                                        txtNavValueSchemeOut.setText(Utils.getfourDecimalValueBigdecimal(BigDecimal.valueOf(adapterfolio.getData(scheme_position).getNav())));
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    try {
                                        if (adapterfolio.getData(scheme_position).getNavDate() != null && !adapterfolio.getData(scheme_position).getNavDate().equals("") && !adapterfolio.getData(scheme_position).getNavDate().equals("-")) {
                                            // Only the text before the first space is shown. A NAV
                                            // date with a time part is cut down to its date, and a
                                            // date with no space is shown whole.
                                            String[] navDateDash = adapterfolio.getData(scheme_position).getNavDate().split(" ");//removing the time part from the nav date
                                            txtNavDateSchemeOut.setText(navDateDash[0]);
                                        } else {
                                            txtNavDateSchemeOut.setText("-");
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    AppLog.d("productidexisting", productId);
                                    if (!(String.valueOf(adapterfolio.getData(scheme_position).getCurrentValue())).isEmpty())
                                        totalvalue = String.valueOf(Utils.getTwoDecimalValueBigdecimal(new BigDecimal(adapterfolio.getData(scheme_position).getCurrentValue())));
                                    else
                                        totalvalue = " ";
                                    // totalvalue becomes the ceiling for the amount watcher below,
                                    // which only enforces it in existing-folio mode.
                                    allamountvalue.setText(totalvalue);

                                }
                                // Payout option 0 allows payout only and 1 allows reinvest only.
                                // Any other value shows the group but leaves payAllowedOut and
                                // reinvestAllowedOut as they were from the previous selection.
                                if ((adapterfolio.getData(scheme_position).getSchemeOption()).equalsIgnoreCase("Dividend")) {
                                    payoutgrpout.setVisibility(View.VISIBLE);

                                    if (adapterfolio.getData(scheme_position).getPayoutOption() == 0) {
                                        payoutOutCheck();
                                        reinvestOutUncheck();
                                        payAllowedOut = true;
                                        reinvestAllowedOut = false;
                                    } else if (adapterfolio.getData(scheme_position).getPayoutOption() == 1) {
                                        reinvestOutCheck();
                                        payoutOutUncheck();
                                        payAllowedOut = false;
                                        reinvestAllowedOut = true;
                                    }

                                } else {
                                    payoutgrpout.setVisibility(View.GONE);
                                }

                                List<ClientFolioResponse.ResponseListObjectBean> responseListObjectBeanList = new ArrayList<>(MFApplication.getInstance().getFolioSchemes(amccode, iinPartyId));
                                ArrayList<ClientFolioResponse.ResponseListObjectBean> myList1 = new ArrayList<>();

                                if (responseListObjectBeanList.size() > 0) {
                                    for (int j = 0; j < responseListObjectBeanList.size(); j++) {
                                        String isStpAllowed = responseListObjectBeanList.get(j).getStpAllowed();

                                        // In existing-folio mode, only folios whose StpAllowed is
                                        // "2" or "3" are offered as STP-in targets.
                                        if (isStpAllowed.equalsIgnoreCase("2") || isStpAllowed.equalsIgnoreCase("3"))
                                            myList1.add(responseListObjectBeanList.get(j));

                                    }
                                }

                                // The selected STP-out folio is taken out of the target list so
                                // money cannot be moved into the same folio. This relies on the
                                // bean's equals matching the adapter's instance.
                                if (myList1.contains(adapterfolio.getData(scheme_position)))
                                    myList1.remove(adapterfolio.getData(scheme_position));

                                SwitchInFolioScheme = new ArrayList<>(myList1);
                                AppLog.d("Listfolio", "" + SwitchInFolioScheme);

                                try {
                                    ClientSchemeResponse fetchClientSchemesResponse = MFApplication.getInstance().getClientSchemeResponse();
                                    ArrayList<ClientSchemeResponse.ResponseListObjectBean> arrayClient = new ArrayList<>(fetchClientSchemesResponse.getResponseListObject());
                                    SwitchInSchemeList = new ArrayList<ClientSchemeResponse.ResponseListObjectBean>();

                                    // The scheme-based STP-in list uses the same "2" or "3" rule.
                                    // It does not drop the STP-out scheme, because the selection
                                    // here is a folio bean, not a scheme bean.
                                    for (ClientSchemeResponse.ResponseListObjectBean listObjectBean : arrayClient) {
                                        String isStpAllowed = listObjectBean.getStpAllowed();
                                        if (isStpAllowed.equalsIgnoreCase("2") || isStpAllowed.equalsIgnoreCase("3")) {
                                            SwitchInSchemeList.add(listObjectBean);
                                        }


                                    }


                                } catch (Exception e) {
                                    e.printStackTrace();
                                    AppLog.e("STPArrayList: " + e);
                                }


                                sipfrequency.clear();

                                ArrayList<String> sipDates = new ArrayList<>();
                                stpListsObjectFolio = adapterfolio.getData(scheme_position).getStpList();
                                try {
                                    // When ConstFreq is present and not "0", the per-frequency
                                    // fields decide which frequencies are offered, added in the
                                    // fixed order D, OW, OM, Q, H, Y, TM, WD, BZ. If all of those
                                    // fields are empty, the scheme's SipFrequency string is used
                                    // instead.
                                    if (stpListsObjectFolio != null && stpListsObjectFolio.getConstFreq() != null && !stpListsObjectFolio.getConstFreq().equalsIgnoreCase("0")) {
                                        if (stpListsObjectFolio.getD() != null && !stpListsObjectFolio.getD().equals("")) {
                                            sipDates.add("D");
                                        }
                                        if (stpListsObjectFolio.getOw() != null && !stpListsObjectFolio.getOw().equals("")) {
                                            sipDates.add("OW");
                                        }
                                        if (stpListsObjectFolio.getOm() != null && !stpListsObjectFolio.getOm().equals("")) {
                                            sipDates.add("OM");
                                        }
                                        if (stpListsObjectFolio.getQ() != null && !stpListsObjectFolio.getQ().equals("")) {
                                            sipDates.add("Q");
                                        }
                                        if (stpListsObjectFolio.getH() != null && !stpListsObjectFolio.getH().equals("")) {
                                            sipDates.add("H");
                                        }
                                        if (stpListsObjectFolio.getY() != null && !stpListsObjectFolio.getY().equals("")) {
                                            sipDates.add("Y");
                                        }
                                        if (stpListsObjectFolio.getTm() != null && !stpListsObjectFolio.getTm().equals("")) {
                                            sipDates.add("TM");
                                        }
                                        if (stpListsObjectFolio.getWd() != null && !stpListsObjectFolio.getWd().equals("")) {
                                            sipDates.add("WD");
                                        }
                                        if (stpListsObjectFolio.getBz() != null && !stpListsObjectFolio.getBz().equals("")) {
                                            sipDates.add("BZ");
                                        }
                                        if (sipDates.size() > 0)
                                            sipfrequency = Utils.getSipFrequency(sipDates);
                                        else {
                                            sipfrequency = Utils.getSipFrequency(adapterfolio.getData(scheme_position).getSipFrequency());
                                        }
                                    } else {
                                        if (adapterfolio.getData(scheme_position).getSipFrequency() != null && !adapterfolio.getData(scheme_position).getSipFrequency().equals("")) {
                                            sipfrequency = Utils.getSipFrequency(adapterfolio.getData(scheme_position).getSipFrequency());
                                        }
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    AppLog.e("STPActivity", "sipDates ", e);
                                }

                                // A result with one entry or fewer counts as no usable frequency.
                                // It is replaced by a single "SIP not allowed" entry and the
                                // spinner is disabled, which the frequency touch checks depend on.
                                if (sipfrequency.size() > 1) {
                                    spinnerFrequency.setEnabled(true);
                                } else {
                                    sipfrequency.clear();
                                    sipfrequency.add("SIP not allowed");
                                    spinnerFrequency.setEnabled(false);
                                }


                                Utils.spinnerDropDown(STPActivity.this, spinnerFrequency, sipfrequency);


                                strSTPDatesFolio = adapterfolio.getData(scheme_position).getStpDate();
                                // Only a first or invalid position resets the debit-day list here.
                                // Other selections rebuild it when the frequency spinner fires its
                                // selection.
                                if (scheme_position <= 0) {
                                    arrStpDebitDay.clear();
                                    arrStpDebitDay.add("--Select--");
                                    Utils.spinnerDropDown(STPActivity.this, spinnerDebitDay, arrStpDebitDay);
                                    spinnerDebitDay.setEnabled(false);
                                }


                                amountvalue.setText("");
                            } else {
                                if (!(adapter.getData(scheme_position).getSchemeName().isEmpty())) {
                                    productId = String.valueOf(adapter.getData(scheme_position).getProductId());
                                    productMaxAmountValue = adapter.getData(scheme_position).getMaxAmtSTP();
                                    productMinAmountValue = adapter.getData(scheme_position).getMinAmtSTP();
                                    productMinAmount = productMinAmountValue.split("\\.");
                                    productMaxAmount = productMaxAmountValue.split("\\.");
                                    stpOutScheme = adapter.getData(scheme_position);
                                    stpOutFolio = null;
                                } else {
                                    productId = "";
                                    stpOutScheme = null;
                                    stpOutFolio = null;
                                }

                                linearLayoutSchemeOut_nav.setVisibility(View.VISIBLE);
                                try {
                                    if (adapter.getData(scheme_position).getNavInString() != null && !adapter.getData(scheme_position).getNavInString().equals("") && !adapter.getData(scheme_position).getNavInString().equals("-")) {
                                        txtNavValueSchemeOut.setText(Utils.getfourDecimalValueBigdecimal(new BigDecimal(adapter.getData(scheme_position).getNavInString())));
                                    } else {
                                        txtNavValueSchemeOut.setText("-");
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    txtNavValueSchemeOut.setText(adapter.getData(scheme_position).getNavInString());
                                }


                                try {
                                    if (adapter.getData(scheme_position).getNavDate() != null && !adapter.getData(scheme_position).getNavDate().equals("") && !adapter.getData(scheme_position).getNavDate().equals("-")) {
                                        String[] navDateDash = adapter.getData(scheme_position).getNavDate().split(" ");//removing the time part from the nav date
                                        txtNavDateSchemeOut.setText(navDateDash[0]);
                                    } else {
                                        txtNavDateSchemeOut.setText("-");
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                                isStpOutAllowed = adapter.getData(scheme_position).getStpAllowed();
                                AppLog.d("product id nonar", productId);

                                if ((adapter.getData(scheme_position).getSchemeOption()).equalsIgnoreCase("Dividend")) {

                                    payoutgrpout.setVisibility(View.VISIBLE);
                                    radioUncheckOut();

                                    // Non-AR payout options: "0" allows payout only, "1" allows
                                    // reinvest only, and "3" allows both with neither pre-checked,
                                    // so the user must choose one. The payout/reinvest touch
                                    // guards check for exactly that unchecked state.
                                    if ((adapter.getData(scheme_position).getPayoutOption()).equalsIgnoreCase("0")) {
                                        payAllowedOut = true;
                                        reinvestAllowedOut = false;
                                        payoutOutCheck();
                                        reinvestOutUncheck();

                                    } else if ((adapter.getData(scheme_position).getPayoutOption()).equalsIgnoreCase("1")) {
                                        payAllowedOut = false;
                                        reinvestAllowedOut = true;
                                        payoutOutUncheck();
                                        reinvestOutCheck();
                                    } else if ((adapter.getData(scheme_position).getPayoutOption()).equalsIgnoreCase("3")) {
                                        payAllowedOut = true;
                                        reinvestAllowedOut = true;
                                        payoutOutUncheck();
                                        reinvestOutUncheck();
                                    }
                                } else {
                                    payoutgrpout.setVisibility(View.GONE);
                                }

                                List<ClientFolioResponse.ResponseListObjectBean> responseListObjectBeanList = new ArrayList<>(MFApplication.getInstance().getFolioSchemes(amccode, iinPartyId));
                                ArrayList<ClientFolioResponse.ResponseListObjectBean> myList1 = new ArrayList<>();

                                if (responseListObjectBeanList.size() > 0) {
                                    for (int j = 0; j < responseListObjectBeanList.size(); j++) {
                                        // In the non-AR path, any StpAllowed other than "0"
                                        // qualifies as a target. This is wider than the "2"/"3"
                                        // rule used for existing folios.
                                        if (!responseListObjectBeanList.get(j).getStpAllowed().equalsIgnoreCase("0"))
                                            myList1.add(responseListObjectBeanList.get(j));
                                    }
                                }

                                SwitchInFolioScheme = new ArrayList<>(myList1);


                                List<ClientSchemeResponse.ResponseListObjectBean> clientSchemeResponseBeanList = new ArrayList<>(MFApplication.getInstance().getClientSchemeResponse().getResponseListObject());
                                ArrayList<ClientSchemeResponse.ResponseListObjectBean> myList2 = new ArrayList<>();

                                if (clientSchemeResponseBeanList.size() > 0) {
                                    for (int j = 0; j < clientSchemeResponseBeanList.size(); j++) {
                                        if (!clientSchemeResponseBeanList.get(j).getStpAllowed().equalsIgnoreCase("0"))
                                            myList2.add(clientSchemeResponseBeanList.get(j));
                                    }
                                }

                                // Here the selected STP-out scheme is removed from the scheme
                                // targets. Folio targets are left as they are.
                                if (myList2.contains(adapter.getData(scheme_position)))
                                    myList2.remove(adapter.getData(scheme_position));

                                SwitchInSchemeList = new ArrayList<>(myList2);
                                AppLog.d("Listfolio", "" + SwitchInSchemeList);

                                sipfrequency.clear();

                                ArrayList<String> sipDates = new ArrayList<>();
                                stpListsObjectScheme = adapter.getData(scheme_position).getStpList();
                                try {
                                    if (stpListsObjectScheme != null && stpListsObjectScheme.getConstFreq() != null && !stpListsObjectScheme.getConstFreq().equalsIgnoreCase("0")) {
                                        if (stpListsObjectScheme.getD() != null && !stpListsObjectScheme.getD().equals("")) {
                                            sipDates.add("D");
                                        }
                                        if (stpListsObjectScheme.getOw() != null && !stpListsObjectScheme.getOw().equals("")) {
                                            sipDates.add("OW");
                                        }
                                        if (stpListsObjectScheme.getOm() != null && !stpListsObjectScheme.getOm().equals("")) {
                                            sipDates.add("OM");
                                        }
                                        if (stpListsObjectScheme.getQ() != null && !stpListsObjectScheme.getQ().equals("")) {
                                            sipDates.add("Q");
                                        }
                                        if (stpListsObjectScheme.getH() != null && !stpListsObjectScheme.getH().equals("")) {
                                            sipDates.add("H");
                                        }
                                        if (stpListsObjectScheme.getY() != null && !stpListsObjectScheme.getY().equals("")) {
                                            sipDates.add("Y");
                                        }
                                        if (stpListsObjectScheme.getTm() != null && !stpListsObjectScheme.getTm().equals("")) {
                                            sipDates.add("TM");
                                        }
                                        if (stpListsObjectScheme.getWd() != null && !stpListsObjectScheme.getWd().equals("")) {
                                            sipDates.add("WD");
                                        }
                                        if (stpListsObjectScheme.getBz() != null && !stpListsObjectScheme.getBz().equals("")) {
                                            sipDates.add("BZ");
                                        }
                                        if (sipDates.size() > 0)
                                            sipfrequency = Utils.getSipFrequency(sipDates);
                                        else {
                                            sipfrequency = Utils.getSipFrequency(adapter.getData(scheme_position).getSipFrequency());
                                        }
                                    } else {
                                        if (adapter.getData(scheme_position).getSipFrequency() != null && !adapter.getData(scheme_position).getSipFrequency().equals("")) {
                                            sipfrequency = Utils.getSipFrequency(adapter.getData(scheme_position).getSipFrequency());
                                        }
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    AppLog.e("STPActivity", "sipDates ", e);
                                }

                                if (sipfrequency.size() > 1) {
                                    spinnerFrequency.setEnabled(true);
                                } else {
                                    sipfrequency.clear();
                                    sipfrequency.add("SIP not allowed");
                                    spinnerFrequency.setEnabled(false);
                                }


                                Utils.spinnerDropDown(STPActivity.this, spinnerFrequency, sipfrequency);


                                strSTPDatesScheme = adapter.getData(scheme_position).getStpDate();
                                if (scheme_position <= 0) {
                                    arrStpDebitDay.clear();
                                    arrStpDebitDay.add("--Select--");
                                    Utils.spinnerDropDown(STPActivity.this, spinnerDebitDay, arrStpDebitDay);
                                    spinnerDebitDay.setEnabled(false);
                                }
                                amountvalue.setText("");
                            }
                            // Existing Folio section is localised in above IF Condition.
                            // Switch In default will be folio, this will be handled here
                            if (!switchin_scheme.isChecked()) {
                                if (SwitchInFolioScheme.size() > 0) {
                                    customAdapterFolioIn = new CustomAdapterFolioIn(STPActivity.this, SwitchInFolioScheme);
                                    schemesipnnerIN.setAdapter(customAdapterFolioIn);
                                } else {
                                    schemesipnnerIN.setHint(R.string.no_existing_scheme_stp_in);
                                }
                            } else {
                                if (SwitchInSchemeList.size() > 0) {
                                    customAdapterSchemeIn = new CustomAdapterSchemeIn(STPActivity.this, SwitchInSchemeList);
                                    schemesipnnerIN.setAdapter(customAdapterSchemeIn);
                                } else {
                                    schemesipnnerIN.setHint(R.string.no_scheme_stp_in);
                                }
                            }

                        }

                    } catch (Exception e) {
                        AppLog.e("STPActivity", "onItemClick: ", e);
                    }
                }
            });

            schemesipnnerIN.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    schemesipnnerIN.setSelection(0);

                    if (amcSpinnerPosition > 0) {
                        if (switchin_scheme.isChecked()) {
                            // Payout settings are read only when the scheme list is non-empty. The
                            // product details below are read in either case.
                            if (SwitchInSchemeList.size() > 0) {
                                // The payout/reinvest mapping is the same as for the non-AR
                                // STP-out scheme: "0" payout, "1" reinvest, "3" both allowed with
                                // neither checked.
                                if ((customAdapterSchemeIn.getData(position).getSchemeOption()).equalsIgnoreCase("Dividend")) {

                                    payoutgrpin.setVisibility(View.VISIBLE);
                                    radioUncheckIn();

                                    if (customAdapterSchemeIn.getData(position).getPayoutOption().equalsIgnoreCase("0")) {
                                        payAllowedIn = true;
                                        isReinvestAllowedIn = false;
                                        payoutinCheck();
                                        reinvestinUncheck();

                                    } else if (customAdapterSchemeIn.getData(position).getPayoutOption().equalsIgnoreCase("1")) {
                                        payAllowedIn = false;
                                        isReinvestAllowedIn = true;
                                        payoutinUncheck();
                                        reinvestinCheck();

                                    } else if (customAdapterSchemeIn.getData(position).getPayoutOption().equalsIgnoreCase("3")) {
                                        payAllowedIn = true;
                                        isReinvestAllowedIn = true;
                                        payoutinUncheck();
                                        reinvestinUncheck();
                                    }
                                } else {
                                    payoutgrpin.setVisibility(View.GONE);
                                }
                            }
                            if (!customAdapterSchemeIn.getData(position).getSchemeName().isEmpty()) {
                                targetProductId = String.valueOf(customAdapterSchemeIn.getData(position).getProductId());
                                isStpInAllowed = customAdapterSchemeIn.getData(position).getStpAllowed();
                                targetMaxAmountValue = customAdapterSchemeIn.getData(position).getMaxAmtSTP();
                                targetMinAmountValue = customAdapterSchemeIn.getData(position).getMinAmtSTP();
                                targetMinAmount = targetMinAmountValue.split("\\.");
                                targetMaxAmount = targetMaxAmountValue.split("\\.");
                                stpInScheme = customAdapterSchemeIn.getData(position);
                                stpInFolio = null;
                            } else {
                                stpInScheme = null;
                                stpInFolio = null;
                                targetProductId = "";
                            }
                            linearLayoutSchemeIn_nav.setVisibility(View.VISIBLE);
                            try {
                                if (customAdapterSchemeIn.getData(position).getNavInString() != null && !customAdapterSchemeIn.getData(position).getNavInString().equals("") && !customAdapterSchemeIn.getData(position).getNavInString().equals("-")) {
                                    txtNavValueSchemeIn.setText(Utils.getfourDecimalValueBigdecimal(new BigDecimal(customAdapterSchemeIn.getData(position).getNavInString())));
                                } else {
                                    txtNavValueSchemeIn.setText("-");
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                txtNavValueSchemeIn.setText(customAdapterSchemeIn.getData(position).getNavInString());
                            }


                            try {

                                if (customAdapterSchemeIn.getData(position).getNavDate() != null && !customAdapterSchemeIn.getData(position).getNavDate().equals("") && !customAdapterSchemeIn.getData(position).getNavDate().equals("-")) {
                                    String[] navDateDash = customAdapterSchemeIn.getData(position).getNavDate().split(" ");//removing the time part from the nav date
                                    txtNavDateSchemeIn.setText(navDateDash[0]);
                                } else {
                                    txtNavDateSchemeIn.setText("-");
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }


                            AppLog.d("ProductIdnew", targetProductId);
                        } else {

                            if (SwitchInFolioScheme.size() > 0) {
                                if ((customAdapterFolioIn.getData(position).getSchemeOption()).equalsIgnoreCase("Dividend")) {

                                    payoutgrpin.setVisibility(View.VISIBLE);

                                    // Folio beans give the payout option as an int. Only 0 and 1
                                    // are handled, so other values keep the previous STP-in flags.
                                    if (customAdapterFolioIn.getData(position).getPayoutOption() == 0) {
                                        payoutinCheck();
                                        reinvestinUncheck();
                                        payAllowedIn = true;
                                        isReinvestAllowedIn = false;
                                    } else if (customAdapterFolioIn.getData(position).getPayoutOption() == 1) {
                                        re_investin.setChecked(true);
                                        payoutinUncheck();
                                        reinvestinCheck();
                                        payAllowedIn = false;
                                        isReinvestAllowedIn = true;
                                    }
                                } else {
                                    payoutgrpin.setVisibility(View.GONE);
                                }

                            }
                            try {

                                if (!(customAdapterFolioIn.getData(position).getSchemeName().isEmpty())) {
                                    targetProductId = String.valueOf(customAdapterFolioIn.getData(position).getProductId());
                                    isStpInAllowed = customAdapterFolioIn.getData(position).getStpAllowed();
                                    targetMinAmountValue = customAdapterFolioIn.getData(position).getMinAmtSTP();
                                    targetMaxAmountValue = customAdapterFolioIn.getData(position).getMaxAmtSTP();
                                    targetMinAmount = targetMinAmountValue.split("\\.");
                                    targetMaxAmount = targetMaxAmountValue.split("\\.");
                                    stpInScheme = null;
                                    stpInFolio = customAdapterFolioIn.getData(position);
                                } else {
                                    targetProductId = "";
                                    stpInScheme = null;
                                    stpInFolio = null;
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            linearLayoutSchemeIn_nav.setVisibility(View.VISIBLE);
                            try {
                                txtNavValueSchemeIn.setText(Utils.getfourDecimalValueBigdecimal(BigDecimal.valueOf(customAdapterFolioIn.getData(position).getNav())));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            try {
                                if (customAdapterFolioIn.getData(position).getNavDate() != null && !customAdapterFolioIn.getData(position).getNavDate().equals("") && !customAdapterFolioIn.getData(position).getNavDate().equals("-")) {
                                    String[] navDateDash = customAdapterFolioIn.getData(position).getNavDate().split(" ");//removing the time part from the nav date
                                    txtNavDateSchemeIn.setText(navDateDash[0]);
                                } else {
                                    txtNavDateSchemeIn.setText("-");
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }


                        }
                    }

                }
            });

            existingfolio.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The flag must be set before getAMCList, because the AMC list depends on the
                    // mode.
                    existingFolioLayout = true;
                    existingOrNonArInfoIconHandler();
                    schemesipnner.setHint(R.string.autocomplete_hint);
                    folionoview.setVisibility(View.GONE);
                    payoutgrpin.setVisibility(View.GONE);
                    totalamount.setVisibility(View.VISIBLE);
                    existingfolio.setBackgroundResource(R.drawable.selector_switch_tabs_left_active);
                    nonar.setBackgroundResource(R.drawable.selector_switch_tabs_right_deactive);
                    existingfolio.setTextColor(getResources().getColor(R.color.white));
                    nonar.setTextColor(getResources().getColor(R.color.dark_grey));

                    ArrayList<String> myListUpdated = MFApplication.getInstance().getAMCList(existingFolioLayout, iinPartyId);

                    if (myListUpdated.size() > 0) {
                        Utils.spinnerDropDown(STPActivity.this, amcspinner, myListUpdated);
                    }


                    amountvalue.setText("");
                    folionumber.setText("");
                    chk_box_accept.setChecked(false);
                }
            });


            nonar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Same ordering rule: the mode is set before the AMC list is rebuilt for
                    // non-AR.
                    existingFolioLayout = false;

                    existingOrNonArInfoIconHandler();

                    schemesipnner.setHint(R.string.autocomplete_hint);
                    payoutgrpin.setVisibility(View.GONE);
                    folionoview.setVisibility(View.VISIBLE);
                    totalamount.setVisibility(View.GONE);
                    // In non-AR mode, all four payout/reinvest buttons are enabled again. Whether
                    // a choice is accepted is still decided by the allowed flags.
                    payoutout.setEnabled(true);
                    re_investout.setEnabled(true);
                    payoutin.setEnabled(true);
                    re_investin.setEnabled(true);
                    nonar.setBackgroundResource(R.drawable.selector_switch_tabs_right_active);
                    existingfolio.setBackgroundResource(R.drawable.selector_switch_tabs_left_deactive);
                    nonar.setTextColor(getResources().getColor(R.color.white));
                    existingfolio.setTextColor(getResources().getColor(R.color.dark_grey));
                    ArrayList<String> myListUpdated = MFApplication.getInstance().getAMCList(existingFolioLayout, iinPartyId);

                    if (myListUpdated.size() > 0) {

                        Utils.spinnerDropDown(STPActivity.this, amcspinner, myListUpdated);
                    }
                    amountvalue.setText("");
                    folionumber.setText("");
                    chk_box_accept.setChecked(false);


                }
            });

            nonArInfoBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        String nonArInfo = "";

                        if (DatabaseManager.getInstance(STPActivity.this).getAllValidations().getResponseListObject() != null && DatabaseManager.getInstance(STPActivity.this).getAllValidations().getResponseListObject().get(28) != null && DatabaseManager.getInstance(STPActivity.this).getAllValidations().getResponseListObject().get(28).getDescription() != null) {
                            nonArInfo = DatabaseManager.getInstance(STPActivity.this).getAllValidations().getResponseListObject().get(28).getDescription();
                        }

                        Utils.showToolTipUmrn(STPActivity.this, nonArInfoBtn, Html.fromHtml(nonArInfo));

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });


            existingfolioInfoBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        String folioInfo = "";

                        if (DatabaseManager.getInstance(STPActivity.this).getAllValidations().getResponseListObject() != null && DatabaseManager.getInstance(STPActivity.this).getAllValidations().getResponseListObject().get(26) != null && DatabaseManager.getInstance(STPActivity.this).getAllValidations().getResponseListObject().get(26).getDescription() != null) {
                            folioInfo = DatabaseManager.getInstance(STPActivity.this).getAllValidations().getResponseListObject().get(26).getDescription();
                        }

                        Utils.showToolTipUmrn(STPActivity.this, existingfolioInfoBtn, Html.fromHtml(folioInfo));


                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });


            folionumber.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // performClick keeps the accessibility click event that a custom touch
                    // listener would otherwise skip.
                    v.performClick();

                    try {
                        if (iinspinner.getSelectedItem().toString().equalsIgnoreCase("Select IIN No.")) {
                            Utils.showAToast(STPActivity.this, getResources().getString(R.string.please_select_iin));
                            folionumber.setEnabled(false);
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    folionumber.setEnabled(true);
                                }
                            }, 500);
                        } else if (amcSpinnerPosition == 0) {
                            Utils.showAToast(STPActivity.this, getResources().getString(R.string.please_select_amc));
                            folionumber.setEnabled(false);

                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    folionumber.setEnabled(true);
                                }
                            }, 500);

                        }
                    } catch (Exception e) {
                        AppLog.e("STPActivity", "onTouch: ", e);
                    }
                    return false;
                }
            });


            // This is a second watcher on folionumber, so both watchers run on every change. This
            // one reads validation entry 38 and the first reads entry 39, so two tooltips can be
            // requested for the same "/" keystroke.
            folionumber.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    String setText = s.toString();
                    String lastString = "";
                    String myString = "";
                    if (setText.length() > 0) {
                        lastString = setText.substring(setText.length() - 1, setText.length());
                        myString = setText.substring(0, setText.length() - 1);
                    }
                    if (lastString.equalsIgnoreCase("/")) {

                        String isinInvalidMsg = "";
                        if (DatabaseManager.getInstance(STPActivity.this).getAllValidations().getResponseListObject() != null && DatabaseManager.getInstance(STPActivity.this).getAllValidations().getResponseListObject().get(38) != null && DatabaseManager.getInstance(STPActivity.this).getAllValidations().getResponseListObject().get(38).getDescription() != null) {
                            isinInvalidMsg = DatabaseManager.getInstance(STPActivity.this).getAllValidations().getResponseListObject().get(38).getDescription();
                        }

                        Utils.showToolTipUmrn(folio_info, Html.fromHtml(isinInvalidMsg));
                        // setText inside onTextChanged re-enters both watchers, and the recursion
                        // ends only once the text no longer ends in "/". For example, pasting
                        // "12//" becomes "12/" and then "12", and each step shows the tooltip
                        // again.
                        folionumber.setText(myString);
                        folionumber.setSelection(folionumber.getText().length());
                    }
                    // folioNo always mirrors the field here. An empty folio clears the STP-out
                    // scheme, which through its InputFilter also resets productId and the
                    // frequency and debit-day lists.
                    folioNo = folionumber.getText().toString();
                    if (folioNo.isEmpty()) {
                        schemesipnner.setText("");
                        schemesipnner.setHint(R.string.autocomplete_hint);
                    }

                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });

            switchin_scheme.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // By the time onClick runs, the checkbox already holds its new state, so
                    // unchecked here means the user just switched to folio targets.
                    if (!switchin_scheme.isChecked()) {
                        isNewOutscheme = false;
                        // With no STP-out scheme chosen, the target list is not rebuilt, and only
                        // a toast is shown.
                        if (productId.isEmpty()) {
                            Utils.showAToast(STPActivity.this, getResources().getString(R.string.select_stp_out_scheme));

                        } else {

                            schemesipnnerIN.setHint(R.string.autocomplete_hint);
                            targetProductId = "";
                            schemesipnnerIN.setText("");
                            txtNavDateSchemeIn.setText("");
                            txtNavValueSchemeIn.setText("");
                            linearLayoutSchemeIn_nav.setVisibility(View.GONE);
                            payoutgrpin.setVisibility(View.GONE);
                            if (SwitchInFolioScheme.size() > 0) {
                                customAdapterFolioIn = new CustomAdapterFolioIn(STPActivity.this, SwitchInFolioScheme);
                                schemesipnnerIN.setAdapter(customAdapterFolioIn);
                            } else {
                                schemesipnnerIN.setHint(R.string.no_existing_scheme_stp_in);
                            }
                        }

                    } else {
                        isNewOutscheme = true;
                        if (productId.isEmpty()) {
                            Utils.showAToast(STPActivity.this, getResources().getString(R.string.select_stp_out_scheme));

                        } else {
                            schemesipnnerIN.setText("");
                            schemesipnnerIN.setHint(R.string.autocomplete_hint);
                            txtNavDateSchemeIn.setText("");
                            txtNavValueSchemeIn.setText("");
                            linearLayoutSchemeIn_nav.setVisibility(View.GONE);
                            if (SwitchInSchemeList.size() > 0) {
                                customAdapterSchemeIn = new CustomAdapterSchemeIn(STPActivity.this, SwitchInSchemeList);
                                schemesipnnerIN.setAdapter(customAdapterSchemeIn);
                            } else {
                                schemesipnnerIN.setHint(R.string.no_scheme_stp_in);
                            }
                            targetProductId = "";
                            schemesipnnerIN.setText("");
                            txtNavDateSchemeIn.setText("");
                            txtNavValueSchemeIn.setText("");
                            linearLayoutSchemeIn_nav.setVisibility(View.GONE);
                            payoutgrpin.setVisibility(View.GONE);
                        }

                    }
                }
            });


            //STP out payout radio button
            payoutout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A refused click unchecks the button again, so the checked state always
                    // agrees with payAllowedOut.
                    if (payAllowedOut) {
                        payoutOutCheck();
                        reinvestOutUncheck();
                    } else {
                        Utils.showAToast(STPActivity.this, getResources().getString(R.string.payout_not_allowed));
                        payoutOutUncheck();
                    }
                }
            });

            //STP out reinvest radio button
            re_investout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (reinvestAllowedOut) {
                        // sourceReinvest is set to 1 only here. The STP-out payout click does not
                        // change it.
                        sourceReinvest = 1;
                        payoutOutUncheck();
                        reinvestOutCheck();
                    } else {
                        Utils.showAToast(STPActivity.this, getResources().getString(R.string.reinvest_not_allowed));
                        reinvestOutUncheck();
                    }
                }
            });

            //STP in payout radio button
            payoutin.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (payAllowedIn) {
                        // reinvest holds the STP-in choice: 0 for payout, 1 for reinvest.
                        reinvest = 0;
                        payoutinCheck();
                        reinvestinUncheck();
                    } else {
                        Utils.showAToast(STPActivity.this, getResources().getString(R.string.payout_not_allowed));
                        payoutinUncheck();
                    }
                }
            });

            //STP in reinvest radio button
            re_investin.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (isReinvestAllowedIn) {
                        reinvest = 1;
                        reinvestinCheck();
                        payoutinUncheck();
                    } else {
                        Utils.showAToast(STPActivity.this, getResources().getString(R.string.reinvest_not_allowed));
                        reinvestinUncheck();
                    }
                }
            });


            amountvalue.addTextChangedListener(new TextWatcher() {

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    if (s.length() != 0) {
                        // Amounts consisting only of "." are skipped because Double.parseDouble
                        // cannot parse them. The check also only applies while totalvalue parses
                        // to more than zero.
                        if (!amountvalue.getText().toString().equals(".") && (Double.parseDouble(totalvalue)) > 0) {
                            if (!totalvalue.equalsIgnoreCase("") && !amountvalue.getText().toString().equalsIgnoreCase("")) {
                                if (existingFolioLayout) {
                                    // In existing-folio mode, an amount above the current value is
                                    // refused and cleared. For example, with totalvalue "1000.00",
                                    // typing 1500 shows the error and empties the field.
                                    if (Double.parseDouble(totalvalue) < Double.parseDouble(amountvalue.getText().toString()))
                                    {
                                        Utils.showMessageDialogOkPopUp(STPActivity.this, getResources().getString(R.string.totalvalue_errormessage));
                                        amountvalue.setText("");
                                    }


                                }

                            }
                        }
                    }
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }
            });

            spinnerFrequency.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    sipFrequencyPosition = position;
                    try {
                        // The old debit day is dropped before the list is rebuilt for the new
                        // frequency, so a day valid for one frequency is not kept for another.
                        spinnerDebitDay.setSelection(0);

                        if (existingFolioLayout) {
                            txtStartingDate.setText(R.string.select_date);
                            txtPerpectual.setText("Perpetual");

                            arrStpDebitDay.clear();
                            arrStpDebitDay.add(0, "--Select--");

                            ArrayList<String> myListDebitDays = new ArrayList<>();
                            // strDate1 is the fixed day list used for Weekly when no per-frequency
                            // dates apply. It is always passed with isWeekly set to true.
                            String strDate = "", strDate1 = "02,03,04,05,06";
                            boolean isWeekly = false;

                            try {
                                // The first branch whose field is present and whose label matches
                                // the selected frequency wins. The spinner labels must match these
                                // strings (case aside), or the code falls through to the later
                                // fallbacks.
                                if (stpListsObjectFolio != null && stpListsObjectFolio.getConstFreq() != null && !stpListsObjectFolio.getConstFreq().equalsIgnoreCase("0")) {
                                    if (stpListsObjectFolio.getD() != null && !stpListsObjectFolio.getD().equals("") && spinnerFrequency.getSelectedItem().toString().equalsIgnoreCase("Daily")) {
                                        // daily frequency has no debit days
                                    } else if (stpListsObjectFolio.getOw() != null && !stpListsObjectFolio.getOw().equals("") && spinnerFrequency.getSelectedItem().toString().equalsIgnoreCase("Weekly")) {
                                        strDate = stpListsObjectFolio.getOw();
                                        isWeekly = true;
                                    } else if (stpListsObjectFolio.getOm() != null && !stpListsObjectFolio.getOm().equals("") && spinnerFrequency.getSelectedItem().toString().equalsIgnoreCase("Monthly")) {
                                        strDate = stpListsObjectFolio.getOm();
                                    } else if (stpListsObjectFolio.getQ() != null && !stpListsObjectFolio.getQ().equals("") && spinnerFrequency.getSelectedItem().toString().equalsIgnoreCase("Quarterly")) {
                                        strDate = stpListsObjectFolio.getQ();
                                    } else if (stpListsObjectFolio.getH() != null && !stpListsObjectFolio.getH().equals("") && spinnerFrequency.getSelectedItem().toString().equalsIgnoreCase("Half-Yearly")) {
                                        strDate = stpListsObjectFolio.getH();
                                    } else if (stpListsObjectFolio.getY() != null && !stpListsObjectFolio.getY().equals("") && spinnerFrequency.getSelectedItem().toString().equalsIgnoreCase("Yearly")) {
                                        strDate = stpListsObjectFolio.getY();
                                    } else if (stpListsObjectFolio.getTm() != null && !stpListsObjectFolio.getTm().equals("") && spinnerFrequency.getSelectedItem().toString().equalsIgnoreCase("Twice a Month")) {
                                        strDate = stpListsObjectFolio.getTm();
                                    } else if (stpListsObjectFolio.getWd() != null && !stpListsObjectFolio.getWd().equals("") && spinnerFrequency.getSelectedItem().toString().equalsIgnoreCase("Specific dates")) {
                                        strDate = stpListsObjectFolio.getWd();
                                    } else if (stpListsObjectFolio.getBz() != null && !stpListsObjectFolio.getBz().equals("") && spinnerFrequency.getSelectedItem().toString().equalsIgnoreCase("Business Days")) {
                                        // business days have no debit days
                                    } else if (spinnerFrequency.getSelectedItem().toString().equalsIgnoreCase("Weekly")) {
                                        strDate = strDate1;
                                        isWeekly = true;
                                    } else {
                                        // Frequencies with no specific field fall back to the
                                        // folio's general STP dates.
                                        strDate = strSTPDatesFolio;
                                    }
                                } else {
                                    if (spinnerFrequency.getSelectedItem().toString().equalsIgnoreCase("Weekly")) {
                                        strDate = strDate1;
                                        isWeekly = true;
                                    } else if (strSTPDatesFolio != null && !strSTPDatesFolio.equals("")) {
                                        strDate = strSTPDatesFolio;
                                    } else
                                        AppLog.d("STPActivity", getString(R.string.msg_reaload_dashboard));
                                }
                                // daily and business-day frequencies never offer debit days
                                if (spinnerFrequency.getSelectedItem().toString().equalsIgnoreCase("Business Days") || spinnerFrequency.getSelectedItem().toString().equalsIgnoreCase("Daily")) {
                                    strDate = "";
                                    isWeekly = false;
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                AppLog.e("STPActivity", "sipDates ", e);
                            }

                            myListDebitDays = Utils.getDebitDay(strDate, isWeekly);

                            arrStpDebitDay.addAll(myListDebitDays);
                            // Index 0 is always "--Select--", so more than one entry means real
                            // days exist. Otherwise the list is reduced to the placeholder,
                            // sipPeriodDay is cleared and the debit-day container is disabled.
                            if (arrStpDebitDay.size() > 1) {
                                spinnerDebitDay.setEnabled(true);
                                linearSpinnerDebitDay.setEnabled(true);

                            } else {
                                arrStpDebitDay.clear();
                                arrStpDebitDay.add("--Select--");
                                sipPeriodDay = "";
                                // Only the container is disabled here. The debit-day touch check
                                // tests linearSpinnerDebitDay.isEnabled() for Daily and Business
                                // Days.
                                linearSpinnerDebitDay.setEnabled(false);
                            }
                            Utils.spinnerDropDown(STPActivity.this, spinnerDebitDay, arrStpDebitDay);
                        } else {
                            txtStartingDate.setText(R.string.select_date);
                            txtPerpectual.setText("Perpetual");

                            arrStpDebitDay.clear();
                            arrStpDebitDay.add(0, "--Select--");
                            ArrayList<String> myListDebitDays = new ArrayList<>();
                            String strDate = "", strDate1 = "02,03,04,05,06";
                            boolean isWeekly = false;

                            try {
                                // This mirrors the folio branch above, but uses the scheme's STP
                                // list and strSTPDatesScheme as its fallback.
                                if (stpListsObjectScheme != null && stpListsObjectScheme.getConstFreq() != null && !stpListsObjectScheme.getConstFreq().equalsIgnoreCase("0")) {
                                    if (stpListsObjectScheme.getD() != null && !stpListsObjectScheme.getD().equals("") && spinnerFrequency.getSelectedItem().toString().equalsIgnoreCase("Daily")) {
                                        // daily frequency has no debit days
                                    } else if (stpListsObjectScheme.getOw() != null && !stpListsObjectScheme.getOw().equals("") && spinnerFrequency.getSelectedItem().toString().equalsIgnoreCase("Weekly")) {
                                        strDate = stpListsObjectScheme.getOw();
                                        isWeekly = true;
                                    } else if (stpListsObjectScheme.getOm() != null && !stpListsObjectScheme.getOm().equals("") && spinnerFrequency.getSelectedItem().toString().equalsIgnoreCase("Monthly")) {
                                        strDate = stpListsObjectScheme.getOm();
                                    } else if (stpListsObjectScheme.getQ() != null && !stpListsObjectScheme.getQ().equals("") && spinnerFrequency.getSelectedItem().toString().equalsIgnoreCase("Quarterly")) {
                                        strDate = stpListsObjectScheme.getQ();
                                    } else if (stpListsObjectScheme.getH() != null && !stpListsObjectScheme.getH().equals("") && spinnerFrequency.getSelectedItem().toString().equalsIgnoreCase("Half-Yearly")) {
                                        strDate = stpListsObjectScheme.getH();
                                    } else if (stpListsObjectScheme.getY() != null && !stpListsObjectScheme.getY().equals("") && spinnerFrequency.getSelectedItem().toString().equalsIgnoreCase("Yearly")) {
                                        strDate = stpListsObjectScheme.getY();
                                    } else if (stpListsObjectScheme.getTm() != null && !stpListsObjectScheme.getTm().equals("") && spinnerFrequency.getSelectedItem().toString().equalsIgnoreCase("Twice a Month")) {
                                        strDate = stpListsObjectScheme.getTm();
                                    } else if (stpListsObjectScheme.getWd() != null && !stpListsObjectScheme.getWd().equals("") && spinnerFrequency.getSelectedItem().toString().equalsIgnoreCase("Specific dates")) {
                                        strDate = stpListsObjectScheme.getWd();
                                    } else if (stpListsObjectScheme.getBz() != null && !stpListsObjectScheme.getBz().equals("") && spinnerFrequency.getSelectedItem().toString().equalsIgnoreCase("Business Days")) {
                                        // business days have no debit days
                                    } else if (spinnerFrequency.getSelectedItem().toString().equalsIgnoreCase("Weekly")) {
                                        strDate = strDate1;
                                        isWeekly = true;
                                    } else {
                                        strDate = strSTPDatesScheme;
                                    }
                                } else {
                                    if (spinnerFrequency.getSelectedItem().toString().equalsIgnoreCase("Weekly")) {
                                        strDate = strDate1;
                                        isWeekly = true;
                                    } else if (strSTPDatesScheme != null && !strSTPDatesScheme.equals(""))
                                    {
                                        strDate = strSTPDatesScheme;
                                    } else
                                        AppLog.d("STPActivity", getString(R.string.msg_reaload_dashboard));

                                }
                                // daily and business-day frequencies never offer debit days
                                if (spinnerFrequency.getSelectedItem().toString().equalsIgnoreCase("Business Days") || spinnerFrequency.getSelectedItem().toString().equalsIgnoreCase("Daily")) {
                                    strDate = "";
                                    isWeekly = false;
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                AppLog.e("STPActivity", "sipDates ", e);
                            }

                            myListDebitDays = Utils.getDebitDay(strDate, isWeekly);
                            arrStpDebitDay.addAll(myListDebitDays);
                            if (arrStpDebitDay.size() > 1) {
                                spinnerDebitDay.setEnabled(true);
                                linearSpinnerDebitDay.setEnabled(true);

                            } else {
                                arrStpDebitDay.clear();
                                arrStpDebitDay.add("--Select--");
                                sipPeriodDay = "";
                                linearSpinnerDebitDay.setEnabled(false);
                            }
                            Utils.spinnerDropDown(STPActivity.this, spinnerDebitDay, arrStpDebitDay);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });

            spinnerDebitDay.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    // The raw position is stored, so 0 means the "--Select--" placeholder.
                    sipDebitDayPosition = position;

                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });

        } catch (Exception e) {
            AppLog.e("STPActivity", "init: ", e);
        }
    }
}
