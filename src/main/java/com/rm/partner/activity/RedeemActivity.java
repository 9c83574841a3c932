/*
 * Drives a redeem screen where the user picks an IIN, an AMC and a scheme, then enters an amount
 * or a number of units, and collects up to ten redemption rows in iINProductDataList before
 * sending them all in one RedeemRequest. Two modes share the form. With existing set to true,
 * schemes come from the client's held folios and amounts are checked against the folio's current
 * value. In non-AR mode the user types a folio number and the schemes come from the server.
 * Choosing an AMC calls apiClientSchemeCall; its response runs setData to fill the scheme
 * dropdown, and setData then replays any row being edited through editFlowAfterAMCSelect.
 */
package com.rm.partner.activity;

import android.content.Intent;
import android.graphics.Point;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.Html;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextWatcher;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.rm.partner.R;
import com.rm.partner.adapter.CustomAdapter;
import com.rm.partner.adapter.CustomAdapterFolio;
import com.rm.partner.adapter.MultiTransAdapter;
import com.rm.partner.application.MFApplication;
import com.rm.partner.application.MFSharedPreferences;
import com.rm.partner.callback.DialogOnDismiss;
import com.rm.partner.callback.JavaApiManager;
import com.rm.partner.callback.OnClickEditandDeleteOfPurchaseItem;
import com.rm.partner.callback.OnTaskCompletionListener;
import com.rm.partner.customview.CustomAutoCompleteTextView;
import com.rm.partner.customview.CustomCheckBox;
import com.rm.partner.customview.CustomEdittext;
import com.rm.partner.customview.CustomTextView;
import com.rm.partner.dbmanger.DatabaseManager;
import com.rm.partner.model.request.RedeemRequest;
import com.rm.partner.model.response.ClientFolioResponse;
import com.rm.partner.model.response.ClientSchemeResponse;
import com.rm.partner.model.response.RedeemResponse;
import com.rm.partner.util.AppLog;
import com.rm.partner.util.SoftKeyboardListener;
import com.rm.partner.util.Constant;
import com.rm.partner.util.Utils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements OnTaskCompletionListener so that onCreate can register the activity itself as
 * taskCompletionListener. taskComplete is where a finished token refresh comes back to this
 * screen, and it uses isRetryAfterRefresh to decide whether to send the redeem request again.
 */
public class RedeemActivity extends BaseActivity implements OnTaskCompletionListener {

    private static final String TAG = "RedeemActivity";
    CustomTextView bellowSubmitButtonText;
    CustomTextView existingfolio, nonar;
    /**
     * Mode flag: true for existing-folio redemption, false for non-AR entry with a typed folio
     * number. Most listeners branch on it, and only the two tab click handlers change it. Rows
     * remember the mode they were added in, so an edit can switch the form back to that mode.
     */
    Boolean existing = true;
    LinearLayout switch_out_rbtngrp, amountview, linearLayout_nav,
            unitsview, totalamount, allUnitView, partialUnitsView, amt_calculation_layout,
            linerSpnBank, lineraSpnIIN;
    ScrollView pagescrollView;
    CustomEdittext folionumber;
    RelativeLayout folionoview;
    CustomTextView allunitsvalue, allamountvalue, calculation_tv;
    CustomEdittext amount_redeem, redeemUnitValue;
    CustomCheckBox chk_box_accept, switch_btn, chk_box_units;
    SoftKeyboardListener switch_main;
    /**
     * Set to true while the soft keyboard is shown and to false once it hides, by the keyboard
     * listener that init registers on switch_main.
     */
    boolean isscrolled = false;
    ImageView folio_info, iinInfo, existingfolioInfoBtn, nonArInfoBtn;
    TextView linksTv;
    RadioButton payout, re_invest;
    /**
     * Set in onBackPressed so that onPause can tell leaving by back apart from the app going to
     * the background.
     */
    private boolean isbackPress = false;

    //    variables
    boolean payAllowed = false, reinvestAllowed = false;
    /**
     * Held units and current value of the chosen folio, kept as strings and parsed with
     * Double.parseDouble by the unit and amount watchers. Every AMC change, scheme pick and edit
     * restore resets them to 0.00 before any new value is filled in.
     */
    String unitvalue = "0.0", totalvalue = "0.0";
    /**
     * Set to "1" when units mode is on (switch_btn checked) and "0" in amount mode. In units mode,
     * addProductToList then keeps "1" only if the all-units box is ticked and sets "0" for a typed
     * unit count.
     */
    String isAllUnit = "0";
    /**
     * An empty value means no scheme is chosen. The bank spinner's touch guard and
     * addProductToList both stop at the "select scheme" message while it is empty, and the scheme
     * box's input filter empties it on any deletion.
     */
    String productId = "";
    String noOfUnits_value = "";
    String amount_value = "";
    /**
     * amccode is the code of the chosen AMC. It is sent in the scheme call and used in setData to
     * look up the held-folio schemes for existing mode.
     */
    String amccode = "", euin = "";
    private String start_time = "";
    String folioNo = "";
    /**
     * partyFinancialAccountId is set in apiCallRedeem from the bank data of the chosen IIN.
     * navValue holds the chosen scheme's NAV as text, and the units watcher multiplies typed units
     * by it.
     */
    String partyFinancialAccountId, navValue = "";
    /**
     * Redemption flag copied from the chosen scheme or folio. A value of "0" makes
     * addProductToList refuse the row with a popup.
     */
    String isRedeemAllowed = "";
    /**
     * "0" for payout and "1" for reinvest, set by payoutCheck and reinvestCheck. "2" is used for
     * schemes that are not dividend schemes. Each row stores the value current at add time.
     */
    String dividend = "";
    String maxAmountValue = "";
    String minAmountValue = "";
    /**
     * Request-level type sent with the submission: "existing" or "enter". addProductToList
     * rewrites it from the mode each time a row is added, and apiCallRedeem sends whatever value
     * it holds then.
     */
    String redeemType = "existing";
    /**
     * Redemption limits split at the decimal point. addProductToList compares the amount only
     * against element 0, the whole-number part, so a minimum of "500.75" acts as 500.
     */
    String[] maxAmount, minAmount;
    /**
     * Details shown by the IIN info popup in onIinClickInfo. The IIN spinner's selection handler
     * replaces them with the chosen IIN's holding, tax, PAN, first bank account, joint holders and
     * nominee names.
     */
    String holding_nature = "Single";
    String tax_status = "Individual";
    String pan_no = "ABCDE1234F";
    String bank_name = "ICICI Bank ltd.";
    String account_number_iin = "***1234";
    String second_holder = "-----";
    String third_holder = "-----";
    String nominees = "";
    /**
     * Index into the app's non-AR IIN list. It is one less than the IIN spinner position because
     * the first spinner entry is the prompt; apiCallRedeem reads the bank data at this index.
     */
    int iinPosition;
    /**
     * Party id of the chosen IIN. It filters the AMC list and the held-folio schemes. Selecting
     * the prompt leaves the last value in place.
     */
    int iinPartyId;
    /**
     * Kept so onDestroy can cancel a submission that is still in flight. The failure callback
     * skips UI work for a cancelled call.
     */
    Call<RedeemResponse> redeemResponseCall;
    Spinner iinspinner, bankAcount, amcspinner;
    CustomAutoCompleteTextView schemesipnner;
    CustomAdapter adapter;
    CustomAdapterFolio adapterfolio;
    CustomTextView txtNavValue, txtNavDate;
    /**
     * Screen position of the IIN info icon, captured in onWindowFocusChanged. onIinClickInfo shows
     * its popup only once this has been set.
     */
    Point p;
    /**
     * Bank account labels for the chosen IIN, as shown in the bank spinner. Entry 0 is the prompt,
     * so spinner position minus one indexes the IIN's bank data, and a size above 2 means more
     * than one real account.
     */
    ArrayList<String> banklist = new ArrayList<>();
    /**
     * Pending scheme-list call, cancelled in onDestroy.
     */
    Call<ClientSchemeResponse> clientSchemeResponse;
    LinearLayout iinInfoLayout;
    /**
     * Label stored on each row: plain "Redemption" for existing mode, or the non-AR form with an
     * HTML line break, which the row list presumably renders.
     */
    private String actualTxnType = "";
    FirebaseAnalytics firebaseAnalytics;
    RelativeLayout bankIiconLayout;
    ImageView bankIicon;
    /**
     * Latest AMC spinner position. Position 0 is the prompt, and it blocks the folio, scheme, bank
     * and add actions with a "select AMC" toast. doClear reopens the scheme dropdown only when it
     * is above 0.
     */
    int amcSpinnerPosition;
    /**
     * AMC position captured when a row is added. editProduct passes it to the AMC spinner to
     * restore the row's AMC, and -1 means nothing has been captured yet.
     */
    private int amcPosition = -1;
    /**
     * Rows to submit: at most 10, although an edit can replace a row in place when the list is
     * full. The recycler's adapter holds this same list, so every add, set or remove is followed
     * by a notify or by setupRecycler.
     */
    List<RedeemRequest.IINProductDataList> iINProductDataList = new ArrayList<>();
    MultiTransAdapter<RedeemRequest.IINProductDataList> multiTransAdapter;

    private CustomTextView addbutton;
    RecyclerView transRecycler;
    /**
     * Index of the row being edited, or -1 when no edit is open. addProductToList uses it to
     * replace that row and to leave it out of the availability check.
     */
    private int editPosition = -1;
    /**
     * Row being edited. setData passes it to editFlowAfterAMCSelect once the AMC's schemes have
     * loaded, and that method clears it afterwards so later AMC loads do not replay it.
     */
    private RedeemRequest.IINProductDataList editProduct;
    /**
     * True from an edit tap until the updated row is saved. While it is set, submitting, deleting
     * and editing other rows are refused, and the add button reads as update.
     */
    boolean isEditingflow = false;
    // Set when the submission met an expired token: only the refresh asked for then re-sends it,
    // not the later timed refreshes that call taskComplete too.
    boolean isRetryAfterRefresh = false;
    /**
     * At most one of these two is set. The server scheme is set in non-AR mode and the held folio
     * in existing mode, and both are null when the chosen name is blank. The row keeps them so an
     * edit can restore the scheme.
     */
    private ClientSchemeResponse.ResponseListObjectBean redeemScheme;
    private ClientFolioResponse.ResponseListObjectBean redeemFolio;
    /**
     * Bank label copied into each row at add time.
     */
    String bankName ="";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Sets taskCompletionListener to this activity, then init looks up the views before
        // bindData attaches listeners that use them; the toolbar is set up last. If anything
        // throws, the error is logged and the screen stays as far as setup got.
        try {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_redeem);
            firebaseAnalytics = FirebaseAnalytics.getInstance(this);
            taskCompletionListener = this;
            init();
            bindData();
            setUpToolBar();
        } catch (Exception e) {
            AppLog.e(TAG, "onCreate: ",e);
        }
    }

    /**
     * Public with a View parameter, the shape Android uses for an XML onClick handler. It shows
     * the description at index 39 of the stored validation list as a tooltip on the folio icon. If
     * the list, the entry or its description is null, the tooltip gets empty text.
     */
    public void onClickInfoFolio(View view) {
        String htmltext = "";
        if (DatabaseManager.getInstance(this).getAllValidations().getResponseListObject() != null && DatabaseManager.getInstance(this).getAllValidations().getResponseListObject().get(39) != null && DatabaseManager.getInstance(this).getAllValidations().getResponseListObject().get(39).getDescription() != null)
            htmltext = DatabaseManager.getInstance(this).getAllValidations().getResponseListObject().get(39).getDescription();

        Utils.showToolTipUmrn(folio_info, Html.fromHtml(htmltext));
    }

    /**
     * Empties the scheme box and the NAV row, clears productId and runs clearData to reset the
     * amount and dividend fields.
     */
    public void doClear(View v) {
        try {
            schemesipnner.setText("");
            txtNavValue.setText("");
            txtNavDate.setText("");
            linearLayout_nav.setVisibility(View.GONE);
            productId = "";
            clearData();
            // Reopens the scheme dropdown 100 ms later, and only when an AMC is chosen. Posting it
            // runs the dropdown after the current click and the clearing above have been handled.
            new Handler().postDelayed(new Runnable() {

                @Override
                public void run() {
                    if (amcSpinnerPosition > 0) {
                        schemesipnner.setDropDownHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
                        schemesipnner.showDropDown();
                    }
                }
            }, 100);
        } catch (Exception e) {
            AppLog.e(TAG, "doClear: ",e);
        }
    }

    /**
     * Binds every view, builds the clickable links and picks the info icon for the current mode.
     * It then attaches input filters, watchers and touch guards, and fills the IIN spinner from
     * the app's non-AR IIN list. With no IINs the spinner holds only the prompt, and the guards
     * compare its text with "Select IIN No.".
     */
    private void init() {
        try {
            nonar = (CustomTextView) findViewById(R.id.nonar);
            existingfolio = (CustomTextView) findViewById(R.id.existingfolio);
            switch_out_rbtngrp = (LinearLayout) findViewById(R.id.switch_out_rbtngrp);
            folionumber = (CustomEdittext) findViewById(R.id.folio_editText);
            payout = (RadioButton) findViewById(R.id.payout_rbtn);
            re_invest = (RadioButton) findViewById(R.id.reinvest_rbtn);
            iinspinner = (Spinner) findViewById(R.id.spnIIN);
            amcspinner = (Spinner) findViewById(R.id.spnAMC);
            schemesipnner = findViewById(R.id.spnSCHEME);
            bankAcount = (Spinner) findViewById(R.id.bankAcount);
            switch_btn = (CustomCheckBox) findViewById(R.id.switch_btn);
            amountview = (LinearLayout) findViewById(R.id.amountview);
            allunitsvalue = (CustomTextView) findViewById(R.id.allunitsvalue);
            allamountvalue = (CustomTextView) findViewById(R.id.allamountvalue);
            unitsview = (LinearLayout) findViewById(R.id.unitsview);
            totalamount = (LinearLayout) findViewById(R.id.totalamount);
            folionoview = (RelativeLayout) findViewById(R.id.folionoview);
            amount_redeem = (CustomEdittext) findViewById(R.id.amount_redeem);
            chk_box_accept = (CustomCheckBox) findViewById(R.id.chk_box_accept);
            switch_main = (SoftKeyboardListener) findViewById(R.id.switch_main);
            pagescrollView = (ScrollView) findViewById(R.id.pagescrollView);
            folio_info = (ImageView) findViewById(R.id.folio_image);
            iinInfo = (ImageView) findViewById(R.id.iinInfo);
            linksTv = (TextView) findViewById(R.id.links_tv);
            calculation_tv = (CustomTextView) findViewById(R.id.calculation_tv);
            partialUnitsView = (LinearLayout) findViewById(R.id.partialUnitsView);
            allUnitView = (LinearLayout) findViewById(R.id.allUnitView);
            amt_calculation_layout = (LinearLayout) findViewById(R.id.amt_calculation_layout);
            redeemUnitValue = (CustomEdittext) findViewById(R.id.redeemunitvalue);
            chk_box_units = (CustomCheckBox) findViewById(R.id.chk_box_units);
            bankIiconLayout = (RelativeLayout) findViewById(R.id.bankIiconLayout);
            bankIicon = (ImageView) findViewById(R.id.bankIicon);
            bellowSubmitButtonText = findViewById(R.id.bellowSubmitButtonText);
            nonArInfoBtn = findViewById(R.id.nonArInfoBtn);
            existingfolioInfoBtn = findViewById(R.id.existingfolioInfoBtn);
            addbutton = findViewById(R.id.addbutton);
            transRecycler = findViewById(R.id.transRecycler);
            lineraSpnIIN = findViewById(R.id.lineraSpnIIN);
            linerSpnBank = findViewById(R.id.linerSpnBank);
            iinInfoLayout = findViewById(R.id.iinInfoLayout);
            txtNavDate = (CustomTextView) findViewById(R.id.txtNavDate);
            txtNavValue = (CustomTextView) findViewById(R.id.txtNavValue);
            linearLayout_nav = (LinearLayout) findViewById(R.id.linearLayout_nav);

            // Both steps need the views bound above. The icon choice follows the initial value
            // existing = true.
            makeClickableSpans();
            existingOrNonArInfoIconHandler();

            // The touch is never consumed, because the method returns false. When the IIN wrapper
            // has been disabled after the first row was added, the user also gets a "Field is
            // disabled." toast and a bounce.
            iinspinner.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (!lineraSpnIIN.isEnabled()) {
                        Utils.showAToast(RedeemActivity.this, "Field is disabled.");
                        Utils.viewBounceBack(iinspinner);
                    }
                    return false;
                }
            });

            // Units use the decimal filter with 4 and amounts use it with 2; both inputs are
            // capped at 15 characters.
            redeemUnitValue.setFilters(new InputFilter[]{Utils.inputFilterTwoDecimal(4), new InputFilter.LengthFilter(15)});
            redeemUnitValue.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Skips empty text and a lone decimal point, because Double.parseDouble and
                    // Float.parseFloat would both throw on ".".
                    if (!(s.length() == 0) && !redeemUnitValue.getText().toString().equals(".")) {
                        // In units mode on an existing folio, more units than the folio holds
                        // clears the box and resets the amount line; for example, typing 120
                        // against 100.5 held units shows the popup. Otherwise the amount line
                        // shows units times NAV.
                        if (switch_btn.isChecked() && existing && Double.parseDouble(unitvalue) < Double.parseDouble(redeemUnitValue.getText().toString())) {
                            Utils.showMessageDialogOkPopUp(RedeemActivity.this, "Units should be less than or equal to total folio units.");
                            redeemUnitValue.setText("");
                            String text = "<b><u>Rs. 0/-</u></b> " + getResources().getString(R.string.calculation_text);
                            calculation_tv.setText(Html.fromHtml(text));
                        } else if (existing) {
                            // Float multiply, then formatted to two places via BigDecimal. For
                            // example, 10 units at a NAV of 25.5 shows Rs. 255.00. Until a scheme
                            // sets navValue it is "0.00", so the line reads Rs. 0.00.
                            Float calculatedValue = 0.0F;
                            if (navValue != null)
                                calculatedValue = (Float.parseFloat(String.valueOf(s)) * Float.parseFloat(navValue));

                            AppLog.i("===calculatedValue: " + calculatedValue);
                            String text = "<b><u>Rs. " + Utils.getTwoDecimalValueBigdecimal(BigDecimal.valueOf((float) calculatedValue)) + "/- </u></b> " + getResources().getString(R.string.calculation_text);
                            calculation_tv.setText(Html.fromHtml(text));
                        } else {
                            // Non-AR mode has no held NAV to multiply by, so the amount line stays
                            // hidden.
                            amt_calculation_layout.setVisibility(View.GONE);
                        }
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // An empty unit box hides the amount line. Otherwise the line is shown only
                    // for an existing folio whose NAV parses above zero; a NAV that fails to parse
                    // leaves visibility as it was.
                    if (redeemUnitValue.getText().toString().equals("")) {
                        amt_calculation_layout.setVisibility(View.GONE);
                    } else {
                        if (existing) {
                            try {
                                if (Float.parseFloat(navValue) > 0) {
                                    amt_calculation_layout.setVisibility(View.VISIBLE);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        AppLog.i("====After Text Changed:====");
                        if (!redeemUnitValue.getText().toString().equals(".")) {
                            if (existing) {
                                if (redeemUnitValue.getText().toString().equalsIgnoreCase("")) {
                                    String text = "<b><u>Rs. 0/-</u></b> " + getResources().getString(R.string.calculation_text);
                                    calculation_tv.setText(Html.fromHtml(text));
                                }
                            }
                        }
                    }
                }
            });

            // Keyboard show and hide events only update isscrolled.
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

            // The folio box is shown only in non-AR mode. With no IIN or no AMC chosen, a touch
            // shows a toast and disables the box for 500 ms. performClick is called and false
            // returned, so the touch still reaches the view.
            folionumber.setOnTouchListener(new View.OnTouchListener() {

                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    v.performClick();
                    try {
                        if (iinspinner.getSelectedItem().toString().equalsIgnoreCase("Select IIN No.")) {
                            Utils.showAToast(RedeemActivity.this, getResources().getString(R.string.please_select_iin));
                            folionumber.setEnabled(false);
                            new Handler().postDelayed(new Runnable() {

                                @Override
                                public void run() {
                                    folionumber.setEnabled(true);
                                }
                            }, 500);
                        } else if (amcSpinnerPosition == 0) {
                            Utils.showAToast(RedeemActivity.this, getResources().getString(R.string.please_select_amc));
                            folionumber.setEnabled(false);
                            new Handler().postDelayed(new Runnable() {

                                @Override
                                public void run() {
                                    folionumber.setEnabled(true);
                                }
                            }, 500);
                        }
                    } catch (Exception e) {
                        AppLog.e(TAG, "onTouch: ",e);
                    }
                    return false;
                }
            });

            // A typed slash is not kept: the last character is removed, the cursor moves to the
            // end, and the tooltip from validation index 39 is shown. setText calls this watcher
            // again, but the shorter text no longer ends in a slash, so it stops there.
            folionumber.addTextChangedListener(new TextWatcher() {

                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    String seq = s.toString();
                    String lastChar = "";
                    String str = "";

                    if (seq.length() > 0) {
                        lastChar = seq.substring(seq.length() - 1, seq.length());
                        str = seq.substring(0, seq.length() - 1);
                    }
                    if (lastChar.equalsIgnoreCase("/")) {
                        String htmltext = "";
                        if (DatabaseManager.getInstance(RedeemActivity.this).getAllValidations().getResponseListObject() != null && DatabaseManager.getInstance(RedeemActivity.this).getAllValidations().getResponseListObject().get(39) != null && DatabaseManager.getInstance(RedeemActivity.this).getAllValidations().getResponseListObject().get(39).getDescription() != null)
                            htmltext = DatabaseManager.getInstance(RedeemActivity.this).getAllValidations().getResponseListObject().get(39).getDescription();

                        Utils.showToolTipUmrn(folio_info, Html.fromHtml(htmltext));
                        folionumber.setText(str);
                        folionumber.setSelection(folionumber.getText().length());
                    }

                }

                public void afterTextChanged(Editable s) {
                }

                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }
            });

            // The filter returns its input unchanged and is used only to notice edits that insert
            // nothing (end == 0). Any deletion, even one character or setText(""), empties
            // productId and runs clearData, so a partly erased scheme name never keeps the old
            // scheme.
            schemesipnner.setFilters(new InputFilter[]{new InputFilter() {

                @Override
                public CharSequence filter(CharSequence source, int start,
                                           int end, Spanned dest, int dstart, int dend) {

                    if (end == 0) {
                        //clear other fields related to scheme
                        productId = "";
                        clearData();
                    }
                    return source;
                }
            }
            });

            // The scheme dropdown opens on touch only when an IIN and an AMC are chosen, a folio
            // is typed in non-AR mode, and the hint does not say there are no schemes. Each failed
            // check shows a toast and disables the box for 500 ms.
            schemesipnner.setOnTouchListener(new View.OnTouchListener() {

                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    try {
                        if (!existing) {
                            folioNo = folionumber.getText().toString();
                        }
                        if (iinspinner.getSelectedItem().toString().equalsIgnoreCase("Select IIN No.")) {
                            Utils.showAToast(RedeemActivity.this, getResources().getString(R.string.please_select_iin));
                            schemesipnner.setEnabled(false);
                            new Handler().postDelayed(new Runnable() {

                                @Override
                                public void run() {
                                    schemesipnner.setEnabled(true);
                                }
                            }, 500);
                        } else if (amcSpinnerPosition == 0) {
                            Utils.showAToast(RedeemActivity.this, getResources().getString(R.string.please_select_amc));
                            schemesipnner.setEnabled(false);
                            new Handler().postDelayed(new Runnable() {

                                @Override
                                public void run() {
                                    schemesipnner.setEnabled(true);
                                }
                            }, 500);
                        } else if (folioNo.isEmpty() && !existing) {
                            Utils.showAToast(RedeemActivity.this, getResources().getString(R.string.enter_folio_number));
                            schemesipnner.setEnabled(false);
                            new Handler().postDelayed(new Runnable() {

                                @Override
                                public void run() {
                                    schemesipnner.setEnabled(true);
                                }
                            }, 500);

                        } else if (schemesipnner.getHint().toString().equalsIgnoreCase("No Existing folio scheme for this AMC") || schemesipnner.getHint().toString().equalsIgnoreCase("No scheme for this AMC")) {
                            Utils.showAToast(RedeemActivity.this, getResources().getString(R.string.no_scheme_for_AMC));
                            schemesipnner.setEnabled(false);
                            new Handler().postDelayed(new Runnable() {

                                @Override
                                public void run() {
                                    schemesipnner.setEnabled(true);
                                }
                            }, 500);

                        } else {
                            schemesipnner.setDropDownHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
                            schemesipnner.showDropDown();
                        }

                        // Stops the parent from taking the gesture while the finger is down, so
                        // the dropdown gets it. On ACTION_UP the parent is released and the page
                        // can scroll again.
                        v.getParent().requestDisallowInterceptTouchEvent(true);
                        switch (event.getAction() & MotionEvent.ACTION_MASK) {
                            case MotionEvent.ACTION_UP:
                                v.getParent().requestDisallowInterceptTouchEvent(false);
                                break;
                        }
                    } catch (Exception e) {
                        AppLog.e(TAG, "onTouch: ",e);
                    }
                    return false;
                }
            });

            // Amounts use the decimal filter with 2 and the same 15-character cap as units.
            amount_redeem.setFilters(new InputFilter[]{Utils.inputFilterTwoDecimal(2), new InputFilter.LengthFilter(15)});
            // A second watcher on the folio box keeps folioNo in step with the text. Emptying the
            // folio also clears the scheme text, its hint and the NAV row; both watchers run on
            // every change, in the order they were added.
            folionumber.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    folioNo = folionumber.getText().toString();
                    if (folioNo.isEmpty()) {
                        //clear scheme related field
                        schemesipnner.setText("");
                        schemesipnner.setHint(R.string.autocomplete_hint);
                        txtNavValue.setText("");
                        txtNavDate.setText("");
                        linearLayout_nav.setVisibility(View.GONE);
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });
            // Toggles between amount mode and units mode. Units mode hides the amount box, shows
            // the partial-units and all-units controls and sets isAllUnit to "1". Amount mode
            // unticks the all-units box, hides the unit controls and sets it to "0". Both modes
            // empty both inputs, so a value typed in one mode is never sent from the other.
            switch_btn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (switch_btn.isChecked()) {
                        amountview.setVisibility(View.GONE);
                        partialUnitsView.setVisibility(View.VISIBLE);
                        allUnitView.setVisibility(View.VISIBLE);
                        totalamount.setVisibility(View.GONE);
                        amount_redeem.setText("");
                        redeemUnitValue.setText("");
                        // Held units and the Rs. amount line exist only for existing folios, so
                        // only that mode shows them.
                        if (existing) {
                            unitsview.setVisibility(View.VISIBLE);
                            String text = "<b><u>Rs. 0/-</u></b> " + getResources().getString(R.string.calculation_text);
                            calculation_tv.setText(Html.fromHtml(text));
                        }

                        isAllUnit = "1";
                    } else {
                        chk_box_units.setChecked(false);
                        amount_redeem.setText("");
                        redeemUnitValue.setText("");
                        if (existing) {
                            totalamount.setVisibility(View.VISIBLE);
                            amt_calculation_layout.setVisibility(View.GONE);
                            amount_redeem.requestFocus();
                        }
                        amountview.setVisibility(View.VISIBLE);
                        amount_redeem.requestFocus();
                        partialUnitsView.setVisibility(View.GONE);
                        allUnitView.setVisibility(View.GONE);
                        unitsview.setVisibility(View.GONE);
                        isAllUnit = "0";
                    }
                }
            });
            // Ticking all units empties and disables the unit box and hides the amount line.
            // Unticking re-enables the unit box and, for an existing folio, resets the line to Rs.
            // 0.
            chk_box_units.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (chk_box_units.isChecked()) {
                        AppLog.i("check box checked===");
                        amt_calculation_layout.setVisibility(View.GONE);
                        redeemUnitValue.setText("");
                        redeemUnitValue.setEnabled(false);
                    } else {
                        redeemUnitValue.setEnabled(true);
                        AppLog.i("check box unchecked===");
                        amount_redeem.setText("");
                        if (existing) {
                            String text = "<b><u>Rs. 0/-</u></b> " + getResources().getString(R.string.calculation_text);
                            calculation_tv.setText(Html.fromHtml(text));
                        }
                    }
                }
            });


            // Tooltip for the non-AR info icon, using the description at validation index 29, or
            // empty text when that entry is missing.
            nonArInfoBtn.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    try {
                        String htmltext = "";
                        if (DatabaseManager.getInstance(RedeemActivity.this).getAllValidations().getResponseListObject() != null &&
                                DatabaseManager.getInstance(RedeemActivity.this).getAllValidations().getResponseListObject().get(29) != null &&
                                DatabaseManager.getInstance(RedeemActivity.this).getAllValidations().getResponseListObject().get(29).getDescription() != null)
                            htmltext = DatabaseManager.getInstance(RedeemActivity.this).getAllValidations().getResponseListObject().get(29).getDescription();

                    Utils.showToolTipUmrn(RedeemActivity.this, nonArInfoBtn, Html.fromHtml(htmltext));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            });


            // Tooltip for the existing-folio info icon, using validation index 27 in the same way.
            existingfolioInfoBtn.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    try {
                        String htmltext = "";
                        if (DatabaseManager.getInstance(RedeemActivity.this).getAllValidations().getResponseListObject() != null &&
                                DatabaseManager.getInstance(RedeemActivity.this).getAllValidations().getResponseListObject().get(27) != null &&
                                DatabaseManager.getInstance(RedeemActivity.this).getAllValidations().getResponseListObject().get(27).getDescription() != null)
                            htmltext = DatabaseManager.getInstance(RedeemActivity.this).getAllValidations().getResponseListObject().get(27).getDescription();

                        Utils.showToolTipUmrn(RedeemActivity.this, existingfolioInfoBtn, Html.fromHtml(htmltext));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            });
            if (MFApplication.getInstance().getClientIINResponseNonAR()!= null && MFApplication.getInstance().getClientIINResponseNonAR().size()>0) {
                ArrayList<String> iinList = MFApplication.getInstance().getIINListNonAR();
                if (iinList.size()>0) {
                    Utils.spinnerDropDown(this, iinspinner, iinList);
                }
            }else {
                // The prompt text added here must equal, ignoring case, the string that every
                // guard compares the selected IIN against.
                ArrayList<String> iinList = new ArrayList<>();
                iinList.add("Select IIN No.");
                Utils.spinnerDropDown(this, iinspinner, iinList);

            }
        } catch (Exception e) {
            AppLog.e(TAG, "init: ",e);
        }

    }

    /**
     * Builds three clickable spans on links_tv: two open web pages through ACTION_VIEW, and the
     * third opens the terms screen. Utils.makeLinks pairs each label with the span at the same
     * index, so the two arrays must keep the same length and order.
     */
    public void makeClickableSpans() {
        ClickableSpan clickableSpan1 = new ClickableSpan() {

            @Override
            public void onClick(View widget) {
                Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.amfiindia.com/research-information/other-data/scheme-details"));
                startActivity(i);
            }

            // Keeps the default span drawing, then removes the underline and paints the link
            // orange.
            @Override
            public void updateDrawState(TextPaint ds) {// override updateDrawState
                super.updateDrawState(ds);
                ds.setUnderlineText(false); // set to false to remove underline
                ds.setColor(getResources().getColor(R.color.orange));
            }

        };
        ClickableSpan clickableSpan2 = new ClickableSpan() {

            @Override
            public void onClick(View widget) {
                Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.amfiindia.com/research-information/other-data/sai"));
                startActivity(i);
            }

            @Override
            public void updateDrawState(TextPaint ds) {// override updateDrawState
                super.updateDrawState(ds);
                ds.setUnderlineText(false); // set to false to remove underline
                ds.setColor(getResources().getColor(R.color.orange));
            }

        };
        ClickableSpan clickableSpan3 = new ClickableSpan() {
            @Override
            public void onClick(View textView) {
                Intent intent = new Intent(RedeemActivity.this, TermsAndConditionActivity.class);
                startActivity(intent);
                // Redraws the text view after the tap.
                textView.invalidate();

            }

            public void updateDrawState(TextPaint ds) {// override updateDrawState
                ds.setUnderlineText(false); // set to false to remove underline
                ds.setColor(getResources().getColor(R.color.orange));
            }
        };
        Utils.makeLinks(linksTv, new String[]{"Scheme Information Document / ", "Statement of Additional Information / ", "Terms & Conditions"},
                new ClickableSpan[]{clickableSpan1, clickableSpan2, clickableSpan3});

    }

    /**
     * Shows the IIN details popup at the icon position recorded in onWindowFocusChanged. Before
     * the window first gains focus, p is still null and nothing is shown.
     */
    public void onIinClickInfo(View v) {
        try {
            if (p != null)
                Utils.showPopup(this, p, holding_nature, tax_status, pan_no, bank_name,
                        account_number_iin, second_holder, third_holder, nominees);
        } catch (Exception e) {
            AppLog.e(TAG, "onIinClickInfo: ",e);
        }
    }

    /**
     * Runs on every focus change. getLocationOnScreen gives real coordinates only after layout, so
     * the IIN icon's position is read here rather than during setup.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        try {
            int[] location = new int[2];
            ImageView iv = findViewById(R.id.iinInfo);
            iv.getLocationOnScreen(location);
            p = new Point();
            p.x = location[0];
            p.y = location[1];
        } catch (Exception e) {
            AppLog.e(TAG, "onWindowFocusChanged: ",e);
        }
    }

    /**
     * Attaches the listeners that tie the selections together: the IIN fills the bank and AMC
     * lists, the AMC starts the scheme load, the tabs switch mode, and a scheme pick fills NAV,
     * limits and holdings. The bank spinner's touch guard walks the same checks as the add button.
     */
    private void bindData() {
        try {
            Utils.belowSubmitButonTextDisplay(this,bellowSubmitButtonText);
            iinspinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    // Position 0 is the prompt, so iinPosition is one less; for example, picking
                    // spinner position 2 reads element 1 of the non-AR IIN list.
                    iinPosition = position - 1;
                    String nominee = "";

                    // For a real IIN, copies its holders, first bank account and nominee names
                    // into the popup fields, rebuilds the bank and AMC lists for it, and checks
                    // its FATCA status.
                    if (position > 0) {
                        iinInfo.setVisibility(View.VISIBLE);
                        iinInfoLayout.setVisibility(View.VISIBLE);
                        iinPartyId = MFApplication.getInstance().getClientIINResponseNonAR().get(iinPosition).getPartyIINId();
                        holding_nature = MFApplication.getInstance().getClientIINResponseNonAR().get(iinPosition).getHoldingNature();
                        tax_status = MFApplication.getInstance().getClientIINResponseNonAR().get(iinPosition).getTaxStatus();
                        pan_no = MFApplication.getInstance().getClientIINResponseNonAR().get(iinPosition).getIinPan();
                        // An IIN with no bank data leaves the popup's bank name and account number
                        // empty.
                        if (MFApplication.getInstance().getClientIINResponseNonAR().get(iinPosition).getBankDatas().size() > 0) {
                            bank_name = MFApplication.getInstance().getClientIINResponseNonAR().get(iinPosition).getBankDatas().get(0).getBankName();
                            account_number_iin = MFApplication.getInstance().getClientIINResponseNonAR().get(iinPosition).getBankDatas().get(0).getAccountNo();
                        } else {
                            bank_name = "";
                            account_number_iin = "";
                        }
                        second_holder = MFApplication.getInstance().getClientIINResponseNonAR().get(iinPosition).getJh1Name();
                        third_holder = MFApplication.getInstance().getClientIINResponseNonAR().get(iinPosition).getJh2Name();
                        if (MFApplication.getInstance().getClientIINResponseNonAR().get(iinPosition).getNomineeDatas().size() > 0) {
                            // Each nominee name becomes one line of white HTML text for the popup.
                            // With no nominees the popup shows a fixed message.
                            for (int k = 0; k < MFApplication.getInstance().getClientIINResponseNonAR().get(iinPosition).getNomineeDatas().size(); k++) {
                                nominee = nominee.concat("<font color=\"#ffffff\">")
                                        + MFApplication.getInstance().getClientIINResponseNonAR().get(iinPosition).getNomineeDatas().get(k).getNomineeName()
                                        + "<br></font>";
                            }
                            nominees = nominee;
                        } else
                            nominees = "No Nominees present";

                        if (null != MFApplication.getInstance().getClientIINResponseNonAR() && MFApplication.getInstance().getClientIINResponseNonAR().size() > 0) {
                            banklist = MFApplication.getInstance().getBankListNonAR(iinPosition);
                            Utils.spinnerDropDown(RedeemActivity.this, bankAcount, banklist);
                        }
                        if (MFApplication.getInstance().getClientAmcResponse() != null) {
                            // The AMC list depends on both the mode and the IIN's party id, so it
                            // is rebuilt on every IIN change.
                            ArrayList<String> amclist = MFApplication.getInstance().getAMCList(existing, iinPartyId);
                            if (amclist.size() > 0) {
                                Utils.spinnerDropDown(RedeemActivity.this, amcspinner, amclist);
                            }
                        }
//                        check fatca status
                        if (MFApplication.getInstance().getClientIINResponse() != null && MFApplication.getInstance().getClientIINResponseNonAR().get(iinPosition).getFatcaStatus() != null && MFApplication.getInstance().getClientIINResponseNonAR().get(iinPosition).getFatcaStatus().equalsIgnoreCase("NO")) {
                            try {
                                Utils.showIinDialog(RedeemActivity.this, DatabaseManager.getInstance(RedeemActivity.this).getAllValidations().getResponseListObject().get(19).getDescription(), new DialogOnDismiss() {
                                    @Override
                                    public void dialogOnDismiss() {
                                        iinspinner.setSelection(0);
                                    }
                                });
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    } else {
//                        clear field on unselected iin
                        iinInfo.setVisibility(View.GONE);
                        iinInfoLayout.setVisibility(View.GONE);
                        banklist.clear();
                        banklist.add("--select--");
                        Utils.spinnerDropDown(RedeemActivity.this, bankAcount, banklist);
                        if (MFApplication.getInstance().getClientAmcResponse() != null) {
                            ArrayList<String> amclist = MFApplication.getInstance().getAMCList(existing, iinPartyId);
                            if (amclist.size() > 0) {
                                Utils.spinnerDropDown(RedeemActivity.this, amcspinner, amclist);
                            }
                        }
                        schemesipnner.setText("");
                        txtNavValue.setText("");
                        txtNavDate.setText("");
                        linearLayout_nav.setVisibility(View.GONE);
                        amount_redeem.setText("");
                        folionumber.setText("");
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });

            // Shows a toast and disables the AMC spinner for 500 ms while no IIN is chosen. The
            // touch is still passed on.
            amcspinner.setOnTouchListener(new View.OnTouchListener() {

                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    try {
                        if (iinspinner.getSelectedItem().toString().equalsIgnoreCase("Select IIN No.")) {
                            Utils.showAToast(RedeemActivity.this, getResources().getString(R.string.please_select_iin));
                            amcspinner.setEnabled(false);
                            new Handler().postDelayed(new Runnable() {

                                @Override
                                public void run() {
                                    amcspinner.setEnabled(true);
                                }
                            }, 500);
                        }
                    } catch (Exception e) {
                        AppLog.e(TAG, "onTouch: ",e);
                    }
                    return false;
                }
            });

            amcspinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    // Every AMC change swaps in an empty scheme adapter and resets NAV, units,
                    // value and both inputs, so nothing from the previous AMC's scheme is left.
                    amcSpinnerPosition = position;
                    //clear other fields
                    schemesipnner.setText("");
                    schemesipnner.setAdapter(new CustomAdapter(RedeemActivity.this, new ArrayList<ClientSchemeResponse.ResponseListObjectBean>()));
                    txtNavValue.setText("");
                    txtNavDate.setText("");
                    linearLayout_nav.setVisibility(View.GONE);
                    amt_calculation_layout.setVisibility(View.GONE);
                    navValue = "0.00";
                    unitvalue = "0.00";
                    totalvalue = "0.00";
                    amount_redeem.setText("");
                    redeemUnitValue.setText("");
                    if (amcSpinnerPosition > 0) {
                        // The code is read from amcCodelist at the same index as the spinner
                        // position, so that list must line up with the spinner entries, including
                        // the prompt at 0. The scheme call runs asynchronously, and clearData
                        // below runs before its response arrives.
                        amccode = MFApplication.getInstance().amcCodelist.get(position);
                        apiClientSchemeCall(amccode);
                    }
                    clearData();
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                }
            });

            // Switches to existing-folio mode: hides the folio box and dividend choice, shows the
            // totals, swaps tab styling and rebuilds the AMC list for this mode.
            // addProductSuccess, editProduct and onReset call this through performClick to return
            // the form to this mode.
            existingfolio.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    existing = true;
                    existingOrNonArInfoIconHandler();
                    schemesipnner.setHint(R.string.autocomplete_hint);
                    folionoview.setVisibility(View.GONE);
                    switch_out_rbtngrp.setVisibility(View.GONE);
                    totalamount.setVisibility(View.VISIBLE);
                    existingfolio.setBackgroundResource(R.drawable.selector_switch_tabs_left_active);
                    nonar.setBackgroundResource(R.drawable.selector_switch_tabs_right_deactive);
                    existingfolio.setTextColor(getResources().getColor(R.color.white));
                    nonar.setTextColor(getResources().getColor(R.color.dark_grey));
                    ArrayList<String> amclist = MFApplication.getInstance().getAMCList(existing, iinPartyId);
                    if (amclist.size() > 0) {
                        Utils.spinnerDropDown(RedeemActivity.this, amcspinner, amclist);
                    }
                    amount_redeem.setText("");
                    folionumber.setText("");
                    chk_box_accept.setChecked(false);

                }
            });

            // Switches to non-AR mode: shows the folio box, hides held units and totals,
            // re-enables both dividend buttons and rebuilds the AMC list for this mode. Amount,
            // folio and the accept box are cleared as in the other tab.
            nonar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    existing = false;
                    existingOrNonArInfoIconHandler();
                    schemesipnner.setHint(R.string.autocomplete_hint);
                    unitsview.setVisibility(View.GONE);
                    totalamount.setVisibility(View.GONE);
                    folionoview.setVisibility(View.VISIBLE);
                    switch_out_rbtngrp.setVisibility(View.GONE);
                    payout.setEnabled(true);
                    re_invest.setEnabled(true);
                    nonar.setBackgroundResource(R.drawable.selector_switch_tabs_right_active);
                    existingfolio.setBackgroundResource(R.drawable.selector_switch_tabs_left_deactive);
                    nonar.setTextColor(getResources().getColor(R.color.white));
                    existingfolio.setTextColor(getResources().getColor(R.color.dark_grey));
                    ArrayList<String> amclist = MFApplication.getInstance().getAMCList(existing, iinPartyId);
                    if (amclist.size() > 0) {
                        Utils.spinnerDropDown(RedeemActivity.this, amcspinner, amclist);
                    }
                    amount_redeem.setText("");
                    folionumber.setText("");
                    chk_box_accept.setChecked(false);
                    amt_calculation_layout.setVisibility(View.GONE);
                }
            });

            schemesipnner.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> parent, View arg1, int position, long id) {
                    // Resets NAV, units, value and both inputs first, then fills them from the
                    // adapter for the current mode: the held-folio adapter in existing mode and
                    // the server scheme adapter otherwise. setSelection(0) puts the cursor at the
                    // start of the chosen text.
                    schemesipnner.setSelection(0);
                    amt_calculation_layout.setVisibility(View.GONE);
                    navValue = "0.00";
                    unitvalue = "0.00";
                    totalvalue = "0.00";
                    amount_redeem.setText("");
                    redeemUnitValue.setText("");
                    if (existing) {
                        // A blank scheme name counts as no choice: productId is emptied, so the
                        // add and bank checks stop at "select scheme".
                        if (!adapterfolio.getData(position).getSchemeName().isEmpty()) {
                            navValue = String.valueOf(adapterfolio.getData(position).getNav());
                            productId = String.valueOf(adapterfolio.getData(position).getProductId());
                            maxAmountValue = adapterfolio.getData(position).getMaxAmtRedeem();
                            minAmountValue = adapterfolio.getData(position).getMinAmtRedeem();
                            // For example, limits of "1000.00" and "200000.00" split to element 0
                            // values of "1000" and "200000", which addProductToList turns into
                            // BigDecimal.
                            minAmount = minAmountValue.split("\\.");
                            maxAmount = maxAmountValue.split("\\.");
                            redeemScheme = null;
                            redeemFolio = adapterfolio.getData(position);
                        } else {
                            productId = "";
                            redeemScheme = null;
                            redeemFolio = null;
                        }

                        linearLayout_nav.setVisibility(View.VISIBLE);
                        try {
                            // The folio's NAV is shown to four places. If formatting throws, the
                            // NAV text stays as it was cleared.
                            txtNavValue.setText(Utils.getfourDecimalValueBigdecimal(BigDecimal.valueOf((adapterfolio.getData(position).getNav()))));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        try {
                            // Keeps only the text before the first space, so a date followed by a
                            // time shows just the date. An empty date or "-" shows "-".
                            if (adapterfolio.getData(position).getNavDate() != null && !adapterfolio.getData(position).getNavDate().equals("") && !adapterfolio.getData(position).getNavDate().equals("-")) {
                                String[] navDatArray = adapterfolio.getData(position).getNavDate().split(" ");
                                txtNavDate.setText(navDatArray[0]);
                            } else {
                                txtNavDate.setText("-");
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        isRedeemAllowed = adapterfolio.getData(position)
                                .getRedemptionAllowed();

                        if (!String.valueOf(adapterfolio.getData(position)
                                .getUnitBalance()).isEmpty()) {
                            unitvalue = String.valueOf(adapterfolio
                                    .getData(position)
                                    .getUnitBalance());
                        } else {
                            unitvalue = "0.0";
                        }

                        allunitsvalue.setText(" " + unitvalue);
                        if (!String.valueOf(adapterfolio.getData(position)
                                .getCurrentValue()).isEmpty()) {
                            // The current value is rounded to two places. The amount watcher
                            // compares typed amounts against this rounded value.
                            totalvalue = String.valueOf(Utils.getTwoDecimalValueBigdecimal(new BigDecimal(adapterfolio.getData(position)
                                    .getCurrentValue())));
                        } else {
                            totalvalue = "0.0";
                        }
                        allamountvalue.setText(" " + totalvalue);

                        folioNo = adapterfolio.getData(position).getFolioNo();
                        // Dividend folios show the payout or reinvest choice and fix it from the
                        // folio: option 0 allows only payout and 1 allows only reinvest, each
                        // pre-selected. Other schemes hide the choice and use dividend "2".
                        if (adapterfolio.getData(position).getSchemeOption().equalsIgnoreCase("Dividend")) {
                            switch_out_rbtngrp.setVisibility(View.VISIBLE);
                            if (adapterfolio.getData(position).getPayoutOption() == 0) {
                                payAllowed = true;
                                reinvestAllowed = false;
                                payoutCheck();
                                reinvestUncheck();
                            } else if (adapterfolio.getData(position).getPayoutOption() == 1) {
                                payAllowed = false;
                                reinvestAllowed = true;
                                payoutUncheck();
                                reinvestCheck();
                            }
                        } else {
                            switch_out_rbtngrp.setVisibility(View.GONE);
                            dividend = "2";
                        }


                    } else {
                        // Non-AR schemes carry the payout option as text. Option "3" allows both
                        // with neither pre-selected, which is the case where addProductToList
                        // requires the user to pick one.
                        if (adapter.getData(position).getSchemeOption().equalsIgnoreCase("Dividend")) {
                            switch_out_rbtngrp.setVisibility(View.VISIBLE);
                            radioUncheck();
                            if (adapter.getData(position).getPayoutOption().equalsIgnoreCase("0")) {
                                payAllowed = true;
                                reinvestAllowed = false;
                                payoutCheck();
                                reinvestUncheck();
                            } else if (adapter.getData(position).getPayoutOption().equalsIgnoreCase("1")) {
                                payAllowed = false;
                                reinvestAllowed = true;
                                payoutUncheck();
                                reinvestCheck();
                            } else if (adapter.getData(position).getPayoutOption().equalsIgnoreCase("3")) {
                                payAllowed = true;
                                reinvestAllowed = true;
                                payoutUncheck();
                                reinvestUncheck();
                            }

                        } else {
                            switch_out_rbtngrp.setVisibility(View.GONE);
                            dividend = "2";
                        }
                        if (!adapter.getData(position).getSchemeName().isEmpty()) {
                            productId = String.valueOf(adapter.getData(position).getProductId());
                            maxAmountValue = adapter.getData(position).getMaxAmtRedeem();
                            minAmountValue = adapter.getData(position).getMinAmtRedeem();
                            minAmount = minAmountValue.split("\\.");
                            maxAmount = maxAmountValue.split("\\.");
                            redeemScheme = adapter.getData(position);
                            redeemFolio = null;
                        } else {
                            productId = "";
                            redeemScheme = null;
                            redeemFolio = null;
                        }

                        linearLayout_nav.setVisibility(View.VISIBLE);
                        try {
                            // The server NAV arrives as text and is shown to four places. Text
                            // that BigDecimal cannot parse falls into the catch and is shown as
                            // received.
                            if (adapter.getData(position).getNavInString() != null && !adapter.getData(position).getNavInString().equals("") && !adapter.getData(position).getNavInString().equals("-")) {
                                AppLog.d("Nav Value=============> "+adapter.getData(position).getNavInString());
                                txtNavValue.setText(Utils.getfourDecimalValueBigdecimal(new BigDecimal(adapter.getData(position).getNavInString())));
                            } else {
                                txtNavValue.setText("-");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            txtNavValue.setText(adapter.getData(position)
                                    .getNavInString());
                        }

                        try {
                            if (adapter.getData(position).getNavDate() != null && !adapter.getData(position).getNavDate().equals("") && !adapter.getData(position).getNavDate().equals("-")) {
                                String[] navDatArray = adapter.getData(position).getNavDate().split(" ");
                                txtNavDate.setText(navDatArray[0]);
                            } else {
                                txtNavDate.setText("-");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        isRedeemAllowed = adapter.getData(position)
                                .getRedemptionAllowed();
                    }

                }
            });


            // Only an allowed option can be chosen. Payout checks itself, clears reinvest and sets
            // dividend to "0". A disallowed tap shows a toast and unchecks the button again.
            payout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (payAllowed) {
                        payoutCheck();
                        reinvestUncheck();
                    } else {
                        Utils.showAToast(RedeemActivity.this, getResources().getString(R.string.payout_not_allowed));
                        payout.setChecked(false);
                    }

                }
            });

            // Mirrors the payout handler: an allowed reinvest sets dividend to "1" and clears
            // payout; otherwise the button is unchecked again.
            re_invest.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (reinvestAllowed) {
                        reinvestCheck();
                        payoutUncheck();
                    } else {
                        Utils.showAToast(RedeemActivity.this, getResources().getString(R.string.reinvest_not_allowed));
                        re_invest.setChecked(false);
                    }

                }
            });

            bankAcount.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    // Counting the prompt, a list size above 2 means the IIN has more than one
                    // account. Picking a real account then shows the bank info icon and the
                    // message at validation index 20, or the string resource when that entry is
                    // missing.
                    if (banklist.size() > 2 && position > 0) {
                        bankIiconLayout.setVisibility(View.VISIBLE);
                        try {
                            String string = getResources().getString(R.string.multipleBankString);
                            if (DatabaseManager.getInstance(RedeemActivity.this).getAllValidations().getResponseListObject() != null && DatabaseManager.getInstance(RedeemActivity.this).getAllValidations().getResponseListObject().get(20) != null && DatabaseManager.getInstance(RedeemActivity.this).getAllValidations().getResponseListObject().get(20).getDescription() != null)
                                string = DatabaseManager.getInstance(RedeemActivity.this).getAllValidations().getResponseListObject().get(20).getDescription();

                            Utils.showDialogGenralWithMessage(RedeemActivity.this, string);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    } else {
                        bankIiconLayout.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });

            // The icon shows the same multiple-bank message again.
            bankIicon.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    try {
                        String string = getResources().getString(R.string.multipleBankString);
                        if (DatabaseManager.getInstance(RedeemActivity.this).getAllValidations().getResponseListObject() != null && DatabaseManager.getInstance(RedeemActivity.this).getAllValidations().getResponseListObject().get(20) != null && DatabaseManager.getInstance(RedeemActivity.this).getAllValidations().getResponseListObject().get(20).getDescription() != null)
                            string = DatabaseManager.getInstance(RedeemActivity.this).getAllValidations().getResponseListObject().get(20).getDescription();

                        Utils.showDialogGenralWithMessage(RedeemActivity.this, string);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

            // Walks the form in order: wrapper disabled, IIN, AMC, folio in non-AR mode, scheme,
            // dividend choice, then amount or units. Only the first failed check shows its toast
            // and, except for the disabled wrapper, disables the spinner for 500 ms. The touch is
            // never consumed.
            bankAcount.setOnTouchListener(new View.OnTouchListener() {

                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (!linerSpnBank.isEnabled()) {
                        Utils.showAToast(RedeemActivity.this, "Field is disabled.");
                        Utils.viewBounceBack(bankAcount);
                    } else if (iinspinner.getSelectedItem().toString().equalsIgnoreCase("Select IIN No.")) {
                        Utils.showAToast(RedeemActivity.this, getResources().getString(R.string.please_select_iin));
                        bankAcount.setEnabled(false);
                        new Handler().postDelayed(new Runnable() {

                            @Override
                            public void run() {
                                bankAcount.setEnabled(true);
                            }
                        }, 500);
                    } else if (amcSpinnerPosition == 0) {
                        Utils.showAToast(RedeemActivity.this, getResources().getString(R.string.please_select_amc));
                        bankAcount.setEnabled(false);
                        new Handler().postDelayed(new Runnable() {

                            @Override
                            public void run() {
                                bankAcount.setEnabled(true);
                            }
                        }, 500);
                    } else if (folioNo.isEmpty() && !existing) {
                        Utils.showAToast(RedeemActivity.this, getResources().getString(R.string.enter_folio_number));
                        bankAcount.setEnabled(false);
                        new Handler().postDelayed(new Runnable() {

                            @Override
                            public void run() {
                                bankAcount.setEnabled(true);
                            }
                        }, 500);

                    } else if (productId.isEmpty()) {
                        Utils.showAToast(RedeemActivity.this, getResources().getString(R.string.please_select_scheme));
                        bankAcount.setEnabled(false);
                        new Handler().postDelayed(new Runnable() {

                            @Override
                            public void run() {
                                bankAcount.setEnabled(true);
                            }
                        }, 500);
                    } else if (switch_out_rbtngrp.getVisibility() == View.VISIBLE && !payout.isChecked() && !re_invest.isChecked()) {
                        Utils.showAToast(RedeemActivity.this, getResources().getString(R.string.select_payout_reinvest));
                        bankAcount.setEnabled(false);
                        new Handler().postDelayed(new Runnable() {

                            @Override
                            public void run() {
                                bankAcount.setEnabled(true);
                            }
                        }, 500);
                    } else if (isAllUnit.equalsIgnoreCase("0") && amount_redeem.getText().toString().isEmpty()) {
                        Utils.showAToast(RedeemActivity.this, getResources().getString(R.string.please_enter_amount));
                        amount_redeem.requestFocus();
                        bankAcount.setEnabled(false);
                        new Handler().postDelayed(new Runnable() {

                            @Override
                            public void run() {
                                bankAcount.setEnabled(true);
                            }
                        }, 500);
                    } else if (switch_btn.isChecked() && redeemUnitValue.getText().toString().isEmpty() && !chk_box_units.isChecked()) {
                        Utils.showAToast(RedeemActivity.this, getResources().getString(R.string.please_enter_unit_or_select_checkbox));
                        bankAcount.setEnabled(false);
                        new Handler().postDelayed(new Runnable() {

                            @Override
                            public void run() {
                                bankAcount.setEnabled(true);
                            }
                        }, 500);
                    }
                    return false;
                }
            });

            amount_redeem.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                // In existing amount mode, an amount above the folio's current value shows a popup
                // and clears the box; for example, 5000 against a value of 4200.50. Clearing calls
                // this watcher again with empty text, which stops at the length check. While the
                // value is 0, before a scheme is picked, any amount is kept.
                @Override
                public void afterTextChanged(Editable s) {
                    if (!(s.length() == 0)) {
                        if (!amount_redeem.getText().toString().equals(".")) {
                            if (Double.parseDouble(totalvalue) > 0) {
                                if (isAllUnit.equalsIgnoreCase("0")) {
                                    if (existing) {
                                        if (Double.parseDouble(totalvalue) < Double.parseDouble(amount_redeem.getText().toString())) {
                                            Utils.showMessageDialogOkPopUp(RedeemActivity.this, getResources().getString(R.string.totalvalue_errormessage));
                                            amount_redeem.setText("");
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            });
        } catch (Exception e) {
            AppLog.e(TAG, "bindData: ",e);
        }

    }

    /**
     * Client names longer than 18 characters are cut to the first 17 plus "..". The toolbar's
     * navigation icon calls onBackPressed, as the home menu item does.
     */
    private void setUpToolBar() {
        try {
            Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
            TextView clientName = (TextView) findViewById(R.id.client);
            TextView head = (TextView) findViewById(R.id.toolbar_name);
            setSupportActionBar(toolbar);
            head.setText(getString(R.string.redeem));

            try {
                if (MFApplication.getInstance().getClientName().length() > 18) {
                    String str = MFApplication.getInstance().getClientName().substring(0, 17);
                    clientName.setText(str + "..");
                } else {
                    clientName.setText(MFApplication.getInstance().getClientName());
                }

                // show back button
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
                AppLog.e(TAG, "setUpToolBar: ",e);
            }
        } catch (Exception e) {
            AppLog.e(TAG, "setUpToolBar: ",e);
        }

    }

    /**
     * Resets amount mode, the totals, the dividend buttons and the accept box. If switch_btn was
     * on, unchecking it runs its listener, which also empties the unit and amount boxes and brings
     * back the amount-mode views.
     */
    private void clearData() {
        try {
            switch_btn.setChecked(false);
            amount_redeem.setText("");
            allunitsvalue.setText(" 0.0");
            allamountvalue.setText(" 0.0");
            switch_out_rbtngrp.setVisibility(View.GONE);
            chk_box_accept.setChecked(false);
            radioUncheck();
        } catch (Exception e) {
            AppLog.e(TAG, "clearData: ",e);
        }
    }

    /**
     * Changes only the buttons' checked state and look; dividend keeps its last value.
     */
    private void radioUncheck() {
        payoutUncheck();
        reinvestUncheck();
    }

    // Loads the schemes of the selected AMC
    void apiClientSchemeCall(String code) {

        try {
            // Shows a progress dialog that both callbacks dismiss, except onFailure for a
            // cancelled call. The request sends the owner party id and the AMC code, with empty
            // contact and sync-time fields.
            showProgressDialog(RedeemActivity.this, "Loading...", null);
            HashMap<String, String> map = new HashMap<String, String>();
            map.put("partyId", String.valueOf(MFSharedPreferences.getObject("ownerPartyId")));
            map.put("contactId", "");
            map.put("amcCode", "" + code);
            map.put("lastSyncDateTime", "");
            clientSchemeResponse = JavaApiManager.setupRestClientForCommonHeader(this).getClientScheme(map);
            clientSchemeResponse.enqueue(new Callback<ClientSchemeResponse>() {
                @Override
                public void onResponse(Call<ClientSchemeResponse> call, Response<ClientSchemeResponse> response) {
                    dismissProgressDialog();
                    ClientSchemeResponse responseBody = response.body();
                    try {
                        // Only a "success" status with a list is stored in the app. Any other
                        // response sets the stored scheme list to null.
                        if (responseBody != null && responseBody.getResponseListObject() != null && responseBody.getStatus() != null && response.body().getStatus().equalsIgnoreCase("success")) {
                            MFApplication.getInstance().setClientSchemeResponse(responseBody);
                        } else {
                            // An expired token starts a refresh. isRetryAfterRefresh stays false
                            // here, so taskComplete does not repeat this scheme load after the
                            // refresh.
                            if (responseBody != null && responseBody.getStatus() != null && responseBody.getStatus().equalsIgnoreCase("fail") && responseBody.getReasonCode().equals("Token Expired")) {
                                getRefreshToken();
                            } else {
                                schemesipnner.setHint("No Schemes for this AMC");
                            }
                            MFApplication.getInstance().setClientSchemeResponse(null);
                        }
                        // setData runs on failure as well. In non-AR mode no scheme response is
                        // stored then, so it shows the "no scheme" hint.
                        setData();
                    } catch (Exception e) {
                        AppLog.e(TAG, "onResponse: apiClientSchemeCall",e);
                    }
                }

                @Override
                public void onFailure(Call<ClientSchemeResponse> call, Throwable t) {
                    // A call cancelled in onDestroy skips all UI work.
                    if (!call.isCanceled()) {
                        dismissProgressDialog();
                        schemesipnner.setHint("No Schemes for this AMC");
                    }
                }
            });
        } catch (Exception e) {
            AppLog.e(TAG, "apiClientSchemeCall: ",e);
        }

    }

    /**
     * Fills the scheme dropdown for the current mode. Existing mode lists held-folio schemes for
     * amccode and iinPartyId, whatever the server returned, while non-AR mode lists the stored
     * server schemes. A pending edit is replayed only after the AMC change has cleared the fields
     * and the adapter is in place.
     */
    private void setData() {
        try {
            if (existing) {
                if (MFApplication.getInstance().getFolioSchemes(amccode, iinPartyId).size() > 0) {
                    adapterfolio = new CustomAdapterFolio(this, MFApplication.getInstance().getFolioSchemes(amccode, iinPartyId), false);
                    schemesipnner.setAdapter(adapterfolio);
                    schemesipnner.setHint(R.string.autocomplete_hint);
                } else {
                    schemesipnner.setHint(R.string.no_existing_folio_scheme);
                }
            } else {
                if (MFApplication.getInstance().getClientSchemeResponse() != null  && MFApplication.getInstance().getClientSchemeResponse().getResponseListObject().size() > 0) {
                    adapter = new CustomAdapter(this, MFApplication.getInstance().getClientSchemeResponse().getResponseListObject());
                    schemesipnner.setAdapter(adapter);
                    schemesipnner.setHint(R.string.autocomplete_hint);
                } else {
                    schemesipnner.setHint(R.string.no_scheme_for_AMC);
                }
            }
            //call edit flow method
            if (editProduct != null) {
                editFlowAfterAMCSelect();
            }
        } catch (Exception e) {
            AppLog.e(TAG, "setData: ",e);
        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        try {
            // The action-bar home item goes back the same way as the toolbar's navigation icon.
            switch (item.getItemId()) {
                case android.R.id.home:
                    onBackPressed();
                    break;
            }
        } catch (Exception e) {
            AppLog.e(TAG, "onOptionsItemSelected: ",e);
        }

        return super.onOptionsItemSelected(item);
    } // handle menu click

    @Override
    public void onBackPressed() {
        // onPause runs after this method returns, so it already sees isbackPress set. The back
        // animation replaces the default transition.
        try {
            super.onBackPressed();
            isbackPress = true;
            finish();
            overridePendingTransition(R.anim.activity_back_in, R.anim.activity_back_out);
        } catch (Exception e) {
            AppLog.e(TAG, "onBackPressed: ",e);
        }

    }

    /**
     * Logs a screen event with the start time captured in onResume, and marks the app as
     * backgrounded unless the pause comes from leaving by back.
     */
    @Override
    protected void onPause() {
        try {
            super.onPause();
            Utils.logAnalyticsEvent(this, getResources().getString(R.string.screen_id_redeemactivity), start_time);
            if (!isbackPress)
                MFApplication.getInstance().setIsAppBackground(true);
        } catch (Exception e) {
            AppLog.e(TAG, "onPause: ",e);
        }
    }

    @Override
    protected void onDestroy() {
        // A cancelled Retrofit call reports to onFailure, and both callbacks skip their UI work
        // when isCanceled is true.
        if (clientSchemeResponse != null) {
            clientSchemeResponse.cancel();
        }
        if (redeemResponseCall != null) {
            redeemResponseCall.cancel();
        }
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        try {
            super.onResume();
            // The start time, in milliseconds as text, is what onPause's analytics event is
            // measured from.
            start_time = String.valueOf(System.currentTimeMillis());
            firebaseAnalytics.setCurrentScreen(this, this.getClass().getSimpleName(), null /* class override */);
        } catch (Exception e) {
            AppLog.e(TAG, "onResume: ",e);
        }

    }

    /**
     * Refuses while a row is being edited or the list is empty, then requires the accept box and a
     * network connection. After the user confirms, the request is sent from apiForceLogout's
     * completion callback, whatever result that callback reports.
     */
    public void doRedeem(View view) {
        try {
            if (isEditingflow) {
                Utils.showAToast(this, "You need to Update transaction first.");
                return;
            }

            if (iINProductDataList.size() == 0) {
                Utils.showAToast(this, "Please add schemes for redeem.");
                return;
            }

            if (!chk_box_accept.isChecked()) {
                Utils.showAToast(this, getResources().getString(R.string.accept_terms_conditions));
            } else if (Utils.isNetworkAvailable()) {
                Utils.showConfirmDialog(this, "Do you want to execute Redeem transaction?", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        MFApplication.getInstance().apiForceLogout(RedeemActivity.this, new OnTaskCompletionListener() {
                            @Override
                            public void taskComplete(boolean isSuccess, String tag, Object obj) {
                                apiCallRedeem();
                            }
                        }, true);

                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });
            } else {
                Utils.showAToast(this, getResources().getString(R.string.msg_internet_not_available));
            }
        } catch (Exception e) {
            AppLog.e(TAG, "doRedeem: ",e);
        }
    }

    private void apiCallRedeem() {
        try {
            // Rebuilds the request from the current list and fields each time, because
            // taskComplete calls this method again after a token refresh.
            showProgressDialog(this, "Please wait...", null);
            euin = "E000000";
            try {
                // Spinner position minus one indexes the IIN's bank data because of the prompt
                // entry. If that lookup throws, for example at position 0 giving index -1, the
                // first account is used.
                partyFinancialAccountId = String.valueOf(MFApplication.getInstance().getClientIINResponseNonAR().get(iinPosition).getBankDatas().get(bankAcount.getSelectedItemPosition() - 1).getPartyFinancialAccountId());
            } catch (Exception e) {
                partyFinancialAccountId = String.valueOf(MFApplication.getInstance().getClientIINResponseNonAR().get(iinPosition).getBankDatas().get(0).getPartyFinancialAccountId());
                e.printStackTrace();
            }
            RedeemRequest redeemrequest = new RedeemRequest("91001", partyFinancialAccountId,
                    String.valueOf(MFSharedPreferences.getObject("clientPartyId")), String.valueOf(MFSharedPreferences.getObject("ownerPartyId")),
                    iinspinner.getSelectedItem().toString(), String.valueOf(MFSharedPreferences.getObject("rmUserId")), "E000000", redeemType, iINProductDataList);

            redeemResponseCall = JavaApiManager.setupRestClientForCommonHeader(this).redeemResponse(redeemrequest);
            redeemResponseCall.enqueue(new Callback<RedeemResponse>() {
                @Override
                public void onResponse(Call<RedeemResponse> call, Response<RedeemResponse> response) {
                    dismissProgressDialog();
                    int responseCode = response.code();
                    RedeemResponse responseBody = response.body();
                    // Only a body that comes with a code equal to Constant.RESULT_OK is read;
                    // anything else shows the reload toast.
                    if (responseBody != null && responseCode == Constant.RESULT_OK) {
                        if (responseBody.getStatus() != null && responseBody.getStatus().equalsIgnoreCase("Success")) {
                            try {
                                // A success with no reason code shows the confirmation with the
                                // client's name and the inserted record id, and closes the screen
                                // on OK. A success that carries a reason code shows that text and
                                // keeps the screen open.
                                if (responseBody.getReasonCode() == null)
                                    Utils.showMessageDialogOk(RedeemActivity.this, "REDEEM", "Confirmation link \u2013 Email and Message sent to " + MFApplication.getInstance().getClientName(), true, responseBody.getResponseObject().getInsertedRecordId(), new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            RedeemActivity.this.finish();
                                            RedeemActivity.this.overridePendingTransition(R.anim.activity_in, R.anim.activity_out);
                                        }
                                    });
                                else
                                    Utils.showMessageDialogOk(RedeemActivity.this, "REDEEM", responseBody.getReasonCode(), false, 1, new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                        }
                                    });
                            }catch(Exception e){
                                AppLog.e(TAG,"onResponse: apiCallRedeem",e);
                            }
                        } else if (responseBody.getStatus() != null && responseBody.getStatus().equalsIgnoreCase("fail") && "Token Expired".equalsIgnoreCase(responseBody.getReasonCode())) {
                            isRetryAfterRefresh = true;
                            getRefreshToken();
                        } else {
                            Utils.showMessageDialogOk(RedeemActivity.this, "REDEEM", responseBody.getReasonCode(), false, 1, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                }
                            });
                        }
                    } else {
                        Utils.showAToast(RedeemActivity.this, getResources().getString(R.string.msg_reaload_dashboard));
                    }
                }

                @Override
                public void onFailure(Call<RedeemResponse> call, Throwable t) {
                    if (!call.isCanceled()) {
                        dismissProgressDialog();
                        Utils.showAToast(RedeemActivity.this, getResources().getString(R.string.msg_reaload_dashboard));
                    }
                }
            });
        } catch (Exception e) {
            AppLog.e(TAG, "apiCallRedeem: ",e);
        }
    }


    /**
     * Selecting payout also records dividend "0". payoutUncheck does not change dividend.
     */
    void payoutCheck() {
        dividend = "0";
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

    /**
     * Selecting reinvest also records dividend "1". reinvestUncheck does not change dividend.
     */
    void reinvestCheck() {
        dividend = "1";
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


    @Override
    public void taskComplete(boolean isSuccess, String tag, Object obj) {
        // After a successful token refresh, the redeem submission that met the expired token is
        // retried once.
        if (isSuccess && tag.equals("getRefreshToken") && isRetryAfterRefresh) {
            // Cleared before the call, so a later successful refresh does not send the request a
            // second time.
            isRetryAfterRefresh = false;
            apiCallRedeem();
        }
    }

    /**
     * Shows only the info icon of the current mode. It is called from init and from both tab
     * handlers.
     */
    void existingOrNonArInfoIconHandler() {
        if (existing) {
            existingfolioInfoBtn.setVisibility(View.VISIBLE);
            nonArInfoBtn.setVisibility(View.GONE);
        } else {
            existingfolioInfoBtn.setVisibility(View.GONE);
            nonArInfoBtn.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Shows the description at validation index 44 in a tooltip above the tapped view, or empty
     * text when that entry is missing.
     */
    public void onClickAddinfo(View v) {
        String htmltext = "";
        if (DatabaseManager.getInstance(this).getAllValidations().getResponseListObject() != null && DatabaseManager.getInstance(this).getAllValidations().getResponseListObject().get(44) != null && DatabaseManager.getInstance(this).getAllValidations().getResponseListObject().get(44).getDescription() != null)
            htmltext = DatabaseManager.getInstance(this).getAllValidations().getResponseListObject().get(44).getDescription();

        Utils.showToolTipHtml(v, Html.fromHtml(htmltext), Gravity.TOP);
    }

    public void onClickAdd(View view) {
        // With 10 rows a new add is refused and the form returns to existing mode through onReset
        // without its toast. An edit replaces a row in place, so it still goes through when the
        // list is full.
        if (iINProductDataList.size() >= 10 && !isEditingflow) {
            onReset(false);
            Utils.showAToast(this, "Maximum of 10 transactions are allowed at a time for purchase.");
        } else {
            addProductToList();
        }
    }

    //    Add product to list
    private void addProductToList() {
        try {
            // Reads the bank label at the spinner position and remembers the AMC position for a
            // later edit. If that throws, the label at index 1, the first real account, is used.
            bankName = banklist.get(bankAcount.getSelectedItemPosition());
            amcPosition = amcspinner.getSelectedItemPosition();
        }catch(Exception e){
            bankName = banklist.get(1);
            e.printStackTrace();
        }
        // Folio number and request type follow the mode at add time; existing mode keeps the folio
        // set by the scheme pick.
        if (!existing) {
            folioNo = folionumber.getText().toString();
            redeemType = "enter";
        }
        if (existing)
            redeemType = "existing";

        // Amount mode sends the typed amount with units "0". Units mode sends amount "0" with
        // either the typed units or, for all units, the held-units text.
        if (!switch_btn.isChecked()) {
            noOfUnits_value = "0";
            amount_value = amount_redeem.getText().toString();
        } else {
            if (chk_box_units.isChecked()) {
                noOfUnits_value = allunitsvalue.getText().toString();
                isAllUnit = "1";
                amount_value = "0";
            } else {
                noOfUnits_value = redeemUnitValue.getText().toString();
                isAllUnit = "0";
                amount_value = "0";
            }
        }

        // Only the amount box feeds the limit check, with empty treated as 0. The check needs both
        // limit arrays, which a scheme pick sets, and it is skipped in units mode.
        String amount = amount_redeem.getText().toString();
        if (amount.equals("")) {
            amount = "0";
        }

        BigDecimal min = null;
        BigDecimal max = null;
        BigDecimal value = null;
        if (minAmount != null && maxAmount != null) {
            value = new BigDecimal(amount);
            min = new BigDecimal(minAmount[0]);
            max = new BigDecimal(maxAmount[0]);
        }


        if(existing){
            actualTxnType = "Redemption";}
        else{
            actualTxnType = "Redemption<br>(Non-AR)";
        }

        // Checks run in order, and only the first failure shows its message; a row is built only
        // when every check passes. For example, amount 250 with limits "500.00" and "100000.00"
        // fails the min and max check because 500 is above 250.
        if (MFApplication.getInstance().getIINListNonAR().size() == 0) {
            Utils.showAToast(RedeemActivity.this, getResources().getString(R.string.iin_not_available));
        } else if (iinspinner.getSelectedItem().toString().equalsIgnoreCase("Select IIN No.")) {
            Utils.showAToast(RedeemActivity.this, getResources().getString(R.string.please_select_iin));
        } else if (amcSpinnerPosition == 0) {
            Utils.showAToast(RedeemActivity.this, getResources().getString(R.string.please_select_amc));
        } else if (!existing && folionumber.getText().toString().isEmpty()) {
            Utils.showAToast(RedeemActivity.this, getResources().getString(R.string.enter_folio_number));
            folionumber.requestFocus();
        } else if (productId.isEmpty()) {
            Utils.showAToast(RedeemActivity.this, getResources().getString(R.string.please_select_scheme));
        } else if (switch_out_rbtngrp.getVisibility() == View.VISIBLE && !existing && (payAllowed || reinvestAllowed) && !payout.isChecked() && !re_invest.isChecked()) {
            Utils.showAToast(RedeemActivity.this, getResources().getString(R.string.select_payout_reinvest));
        } else if (isRedeemAllowed.equalsIgnoreCase("0")) {
            Utils.showMessageDialogOkPopUp(RedeemActivity.this, getResources().getString(R.string.redeem_notallowed));
        } else if (!switch_btn.isChecked() && amount_redeem.getText().toString().isEmpty()) {
            Utils.showAToast(RedeemActivity.this, getResources().getString(R.string.please_enter_amount));
            amount_redeem.requestFocus();
        } else if (switch_btn.isChecked() && redeemUnitValue.getText().toString().isEmpty() && !chk_box_units.isChecked()) {
            Utils.showAToast(RedeemActivity.this, getResources().getString(R.string.please_enter_unit_or_select_checkbox));

        } else if (amount_redeem.getText().toString().equalsIgnoreCase("0")) {
            Utils.showAToast(RedeemActivity.this, getResources().getString(R.string.please_enter_valid_amount));
        } else if (((min != null && min.compareTo(value) > 0) || (value != null && value.compareTo(max) > 0)) && !switch_btn.isChecked()) {
            Utils.showAToast(RedeemActivity.this, getResources().getString(R.string.min_max_amount) + minAmount[0] + " and " + maxAmount[0]);
        } else if (bankAcount.getSelectedItem().toString().equalsIgnoreCase("--Select--")) {
            Utils.showAToast(RedeemActivity.this, getResources().getString(R.string.select_bank_account));

        } else {
            if(existing){
                RedeemRequest.IINProductDataList iinProductDataList = new RedeemRequest.IINProductDataList(productId, folioNo,
                        amount_value, isAllUnit, dividend, noOfUnits_value,
                        actualTxnType,existing,amcPosition,redeemScheme,redeemFolio,bankName);

                // Amount used for the availability check: the typed amount, or in units mode
                // either the folio's current value for all units or NAV times units. For example,
                // 40 units at a NAV of 12.5 gives 500.0.
                double amountVals = amount_value.equalsIgnoreCase("0")?(iinProductDataList.getIsAllUnits().equalsIgnoreCase("1")?iinProductDataList.getRedeemFolio().getCurrentValue():
                        iinProductDataList.getRedeemFolio().getNav()*Double.parseDouble(iinProductDataList.getNoOfUnits())):
                        Double.parseDouble(iinProductDataList.getAmount());
                // Checks against a copy of the list without the row being edited, so an updated
                // row is not counted together with its old self.
                List<RedeemRequest.IINProductDataList> iINProductDataListTemp = new ArrayList<>(iINProductDataList);
                if(isEditingflow){
                    iINProductDataListTemp.remove(editPosition);
                }

                // The row is stored only if Utils.isSchemeAmountAvailable accepts it against the
                // other rows; otherwise the list and the form stay as they are.
                if(Utils.isSchemeAmountAvailable(this,"Redeem",productId,folioNo,!amount_value.equalsIgnoreCase("0"),amountVals,iINProductDataListTemp)){
                    if(isEditingflow)
                        iINProductDataList.set(editPosition,iinProductDataList);
                    else
                        iINProductDataList.add(iinProductDataList);

                    addProductSuccess();
                }

            }else{
                // Non-AR rows are stored without the availability check. Their redeemFolio is
                // null, and the amount calculation above reads it.
                RedeemRequest.IINProductDataList iinProductDataList = new RedeemRequest.IINProductDataList(productId, folioNo,
                        amount_value, isAllUnit, dividend, noOfUnits_value,
                        actualTxnType,existing,amcPosition,redeemScheme,redeemFolio,bankName);
                if(isEditingflow)
                    iINProductDataList.set(editPosition,iinProductDataList);
                else
                    iINProductDataList.add(iinProductDataList);

                addProductSuccess();
            }


        }
    }

    /**
     * Ends an open edit or confirms an add. The first row locks the IIN and bank selectors and
     * creates the recycler; later changes only notify the adapter. Clicking the existing-folio tab
     * then clears the inputs for the next row.
     */
    public void addProductSuccess() {
        if (isEditingflow) {
            Utils.showAToast(this, "Scheme updated successfully.");
            isEditingflow = false;
            editPosition = -1;
            editProduct = null;
            addbutton.setText(R.string.add_trans);
        } else {
            Utils.showAToast(this, "Scheme added successfully.");
        }
        if (iINProductDataList.size() == 1) {
            disableRespectiveFields();
            setupRecycler();
        } else {
            if (multiTransAdapter != null)
                multiTransAdapter.notifyDataSetChanged();
        }
        existingfolio.performClick();

    }

    private void setupRecycler() {
        // Edit starts only when no other edit is open. Tapping edit on another row during an edit
        // greys that row's button and shows a toast. Delete is refused while an edit is open.
        multiTransAdapter = new MultiTransAdapter<>(this, iINProductDataList, "Redeem", new OnClickEditandDeleteOfPurchaseItem() {
            @Override
            public void onEdit(int position, View button) {
                if (!isEditingflow) {
                    isEditingflow = true;
                    addbutton.setText(R.string.update_trans);
                    editProduct(position);
                } else if (editPosition != position) {
                    Utils.showAToast(RedeemActivity.this, "You need to update transaction first.");
                    ((Button) button).setTextColor(getResources().getColor(R.color.grey_textcolor));
                }
            }

            @Override
            public void onDelete(int position) {
                if (!isEditingflow) {
                    onDeletePurchase(position);
                } else {
                    Utils.showAToast(RedeemActivity.this, "You need to update transaction first.");
                }
            }
        });
        transRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        transRecycler.setItemAnimator(new DefaultItemAnimator());
        transRecycler.setHasFixedSize(true);
        // A cache of 11 item views covers the list's 10-row limit.
        transRecycler.setItemViewCacheSize(11);
        transRecycler.setDrawingCacheEnabled(true);
        transRecycler.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        transRecycler.setAdapter(multiTransAdapter);
    }

    private void editProduct(int position) {
        // Order matters. The tab click rebuilds the AMC list and clears the inputs, then a non-AR
        // row gets its folio number back, and the AMC selection comes last. Its listener starts
        // the scheme load, and setData then replays this row. With a single row, the locked
        // selectors are unlocked for the edit.
        editPosition = position;

        if (iINProductDataList.size() == 1)
            enableRespectiveFields();

        editProduct = iINProductDataList.get(position);
        if (editProduct.isExisting())
            existingfolio.performClick();
        else {
            nonar.performClick();
            folionumber.setText(editProduct.getFolioNo());
        }

        amcspinner.setSelection(editProduct.getAmcPosition());

    }

    /**
     * Removing the last row unlocks the IIN and bank selectors so a new set can start.
     */
    private void onDeletePurchase(int position) {
        iINProductDataList.remove(position);
        multiTransAdapter.notifyDataSetChanged();
        if (iINProductDataList.size() == 0) {
            enableRespectiveFields();
        }
        Utils.showAToast(this, "Scheme deleted successfully.");
    }

    /**
     * Only the wrapper layouts change. The touch listeners read their enabled state to decide on
     * the "Field is disabled." toast.
     */
    private void enableRespectiveFields() {
        if (!lineraSpnIIN.isEnabled())
            lineraSpnIIN.setEnabled(true);
        if (!linerSpnBank.isEnabled())
            linerSpnBank.setEnabled(true);
    }

    private void disableRespectiveFields() {
        lineraSpnIIN.setEnabled(false);
        linerSpnBank.setEnabled(false);
    }

    public void onClickResetPurchase(View view) {
        // Reset is refused with a bounce when no AMC is chosen while rows exist; otherwise the
        // user is asked to confirm.
        if (amcspinner.getSelectedItemPosition() == 0 && iINProductDataList.size() != 0) {
            Utils.showAToast(this, "Field is disabled.");
            Utils.viewBounceBack(view);
        } else {
            Utils.showConfirmDialog(this, "Do you want to reset?", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onReset(true);
                }
            }, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
        }
    }

    private void onReset(boolean data) {
        // With no rows, the IIN spinner goes back to its prompt, and its listener clears the
        // dependent fields. With rows the IIN stays locked, so only the existing-folio tab is
        // clicked again to clear the inputs. The flag controls the toast.
        if (iINProductDataList.size() == 0)
            iinspinner.setSelection(0);
        else
            existingfolio.performClick();

        if (data)
            Utils.showAToast(this, "Scheme reset successfully.");

    }


    //    on edit flow after amc selected
    public void editFlowAfterAMCSelect() {
        // Restores the row's scheme, NAV, limits, holdings, dividend choice and amount or units
        // after its AMC's schemes have loaded. It follows the scheme item click, but takes its
        // data from the stored row instead of an adapter.
        try {
            amt_calculation_layout.setVisibility(View.GONE);
            navValue = "0.00";
            unitvalue = "0.00";
            totalvalue = "0.00";
            amount_redeem.setText("");
            redeemUnitValue.setText("");
            if (existing) {
                if (editProduct.getRedeemFolio() != null && editProduct.getRedeemFolio().getSchemeName() != null && !editProduct.getRedeemFolio().getSchemeName().isEmpty()) {
                    // In existing mode the scheme text is the folio number and scheme name joined
                    // by a slash.
                    String schemeName = editProduct.getRedeemFolio().getFolioNo() + "/" + editProduct.getRedeemFolio().getSchemeName();
                    schemesipnner.setText(schemeName);
                    navValue = String.valueOf(editProduct.getRedeemFolio().getNav());
                    productId = String.valueOf(editProduct.getRedeemFolio().getProductId());
                    maxAmountValue = editProduct.getRedeemFolio().getMaxAmtRedeem();
                    minAmountValue = editProduct.getRedeemFolio().getMinAmtRedeem();
                    maxAmount = maxAmountValue.split("\\.");
                    minAmount = minAmountValue.split("\\.");
                    redeemScheme = null;
                    redeemFolio = editProduct.getRedeemFolio();
                } else {
                    productId = "";
                    redeemScheme = null;
                    redeemFolio = null;
                }

                linearLayout_nav.setVisibility(View.VISIBLE);
                try {
                    txtNavValue.setText(Utils.getfourDecimalValueBigdecimal(BigDecimal.valueOf((editProduct.getRedeemFolio().getNav()))));
                } catch (Exception e) {
                    e.printStackTrace();
                }

                try {
                    if (editProduct.getRedeemFolio().getNavDate() != null && !editProduct.getRedeemFolio().getNavDate().equals("") && !editProduct.getRedeemFolio().getNavDate().equals("-")) {
                        String[] navDatArray = editProduct.getRedeemFolio().getNavDate().split(" ");
                        txtNavDate.setText(navDatArray[0]);
                    } else {
                        txtNavDate.setText("-");
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

                isRedeemAllowed = editProduct.getRedeemFolio().getRedemptionAllowed();

                if (!String.valueOf(editProduct.getRedeemFolio().getUnitBalance()).isEmpty()) {
                    unitvalue = String.valueOf(editProduct.getRedeemFolio()
                            .getUnitBalance());
                } else {
                    unitvalue = "0.0";
                }

                allunitsvalue.setText(" " + unitvalue);
                if (!String.valueOf(editProduct.getRedeemFolio()
                        .getCurrentValue()).isEmpty()) {
                    totalvalue = String.valueOf(Utils.getTwoDecimalValueBigdecimal(new BigDecimal(editProduct.getRedeemFolio()
                            .getCurrentValue())));
                } else {
                    totalvalue = "0.0";
                }
                allamountvalue.setText(" " + totalvalue);

                folioNo = editProduct.getRedeemFolio().getFolioNo();
                if (editProduct.getRedeemFolio().getSchemeOption().equalsIgnoreCase("Dividend")) {
                    switch_out_rbtngrp.setVisibility(View.VISIBLE);
                    if (editProduct.getRedeemFolio().getPayoutOption() == 0) {
                        payAllowed = true;
                        reinvestAllowed = false;
                        payoutCheck();
                        reinvestUncheck();
                    } else if (editProduct.getRedeemFolio().getPayoutOption() == 1) {
                        payAllowed = false;
                        reinvestAllowed = true;
                        payoutUncheck();
                        reinvestCheck();
                    }
                    // After the folio's allowed option is set, the row's saved dividend decides
                    // which button ends up checked.
                    if (editProduct.getDividend().equalsIgnoreCase("0")) {
                        payoutCheck();
                        reinvestUncheck();
                    } else if (editProduct.getDividend().equalsIgnoreCase("1")) {
                        payoutUncheck();
                        reinvestCheck();
                    }

                } else {
                    switch_out_rbtngrp.setVisibility(View.GONE);
                    dividend = "2";
                }
            } else {
                String schemeName = editProduct.getRedeemScheme().getSchemeName();
                schemesipnner.setText(schemeName);

                if (editProduct.getRedeemScheme().getSchemeOption().equalsIgnoreCase("Dividend")) {
                    switch_out_rbtngrp.setVisibility(View.VISIBLE);
                    radioUncheck();
                    if (editProduct.getRedeemScheme().getPayoutOption().equalsIgnoreCase("0")) {
                        payAllowed = true;
                        reinvestAllowed = false;
                        payoutCheck();
                        reinvestUncheck();
                    } else if (editProduct.getRedeemScheme().getPayoutOption().equalsIgnoreCase("1")) {
                        payAllowed = false;
                        reinvestAllowed = true;
                        payoutUncheck();
                        reinvestCheck();
                    } else if (editProduct.getRedeemScheme().getPayoutOption().equalsIgnoreCase("3")) {
                        payAllowed = true;
                        reinvestAllowed = true;
                        payoutUncheck();
                        reinvestUncheck();
                    }

                    // As in existing mode, the saved dividend overrides the default that the
                    // payout option gave the buttons.
                    if (editProduct.getDividend().equalsIgnoreCase("0")) {
                        payoutCheck();
                        reinvestUncheck();
                    } else if (editProduct.getDividend().equalsIgnoreCase("1")) {
                        payoutUncheck();
                        reinvestCheck();
                    }

                } else {
                    switch_out_rbtngrp.setVisibility(View.GONE);
                    dividend = "2";
                }


                if (!editProduct.getRedeemScheme().getSchemeName().isEmpty()) {
                    productId = String.valueOf(editProduct.getRedeemScheme().getProductId());
                    minAmountValue = editProduct.getRedeemScheme().getMinAmtRedeem();
                    maxAmountValue = editProduct.getRedeemScheme().getMaxAmtRedeem();
                    maxAmount = maxAmountValue.split("\\.");
                    minAmount = minAmountValue.split("\\.");
                    redeemScheme = editProduct.getRedeemScheme();
                    redeemFolio = null;
                } else {
                    productId = "";
                    redeemScheme = null;
                    redeemFolio = null;
                }

                linearLayout_nav.setVisibility(View.VISIBLE);
                try {
                    if (editProduct.getRedeemScheme().getNavInString() != null && !editProduct.getRedeemScheme().getNavInString().equals("") && !editProduct.getRedeemScheme().getNavInString().equals("-")) {
                        txtNavValue.setText(Utils.getfourDecimalValueBigdecimal(new BigDecimal(editProduct.getRedeemScheme().getNavInString())));
                    } else {
                        txtNavValue.setText("-");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    txtNavValue.setText(editProduct.getRedeemScheme()
                            .getNavInString());
                }

                try {
                    if (editProduct.getRedeemScheme().getNavDate() != null && !editProduct.getRedeemScheme().getNavDate().equals("") && !editProduct.getRedeemScheme().getNavDate().equals("-")) {
                        String[] navDatArray = editProduct.getRedeemScheme().getNavDate().split(" ");
                        txtNavDate.setText(navDatArray[0]);
                    } else {
                        txtNavDate.setText("-");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                isRedeemAllowed = editProduct.getRedeemScheme().getRedemptionAllowed();
            }

            // An amount other than "0" marks an amount row. Otherwise units mode is switched on,
            // which runs switch_btn's listener and empties the unit box, so the saved units must
            // be written after that.
            if (!editProduct.getAmount().equalsIgnoreCase("0")) {
                switch_btn.setChecked(false);
                amount_redeem.setText(editProduct.getAmount());
            } else {
                switch_btn.setChecked(true);

                // Ticking all units runs that box's listener, which empties and disables the unit
                // box.
                if (editProduct.getIsAllUnits().equalsIgnoreCase("1"))
                    chk_box_units.setChecked(true);
                else {
                    chk_box_units.setChecked(false);
                    redeemUnitValue.setText(editProduct.getNoOfUnits());
                }
            }
        } catch (Exception e) {
            AppLog.e(TAG, "onItemClick: ", e);
        }
        // Cleared outside the try, so even a failed restore is not replayed by a later AMC load.
        editProduct = null;
    }


}
