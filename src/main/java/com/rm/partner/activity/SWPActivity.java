/*
 * Collects one or more systematic withdrawal entries for a single client IIN and bank account,
 * queues them in a list shown in a RecyclerView, and sends the whole list in one network request.
 * Choosing an IIN loads its AMC list. Choosing an AMC fetches schemes in apiClientSchemeCall and
 * fills the scheme dropdown in setData. Picking a scheme fills the NAV, the payout options and the
 * frequency list, and the frequency listener then builds the debit-day list. Touch listeners on
 * later fields check the earlier choices in form order. addProductToList validates and queues an
 * entry, editProduct and editFlowAfterAMCSelect refill the form from a queued entry, and doSWP
 * submits through apiCallSWP, retrying once through taskComplete after a token refresh; fields
 * such as existing, productId, amcSpinnerPosition and editProduct carry state between these steps.
 */
package com.rm.partner.activity;

import android.app.DatePickerDialog;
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
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.DatePicker;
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
import com.rm.partner.model.request.SwpRequest;
import com.rm.partner.model.response.ClientFolioResponse;
import com.rm.partner.model.response.ClientIINResponse;
import com.rm.partner.model.response.ClientSchemeResponse;
import com.rm.partner.model.response.SWPResponse;
import com.rm.partner.model.response.Validation;
import com.rm.partner.util.AppLog;
import com.rm.partner.util.SoftKeyboardListener;
import com.rm.partner.util.Constant;
import com.rm.partner.util.Utils;
import java.math.BigDecimal;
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
 * Screen for the SWP form. It is its own click listener and also receives task completion
 * callbacks through OnTaskCompletionListener.
 * This screen collects an SWP request: IIN, AMC, scheme, frequency, debit day, start date and
 * amount. Each touch checks that the earlier fields are filled in before a later field can open.
 */
public class SWPActivity extends BaseActivity implements View.OnClickListener,
        OnTaskCompletionListener {

    /**
     * Log tag; several handlers below pass the literal class name instead, so searching logs by
     * this tag alone misses their messages.
     */
    private static final String TAG = "SWPActivity";
    /**
     * True while the Existing Folio tab is active and false on the non-AR tab, where the folio
     * number is typed by hand. It chooses which adapter, response type, payout rules and amount
     * checks the scheme, amount and add steps use, and it is passed with iinPartyId when the AMC
     * list is built.
     */
    Boolean existing = true;
    /**
     * Kept so onDestroy can cancel a scheme request that is still running; the callback's
     * onFailure then sees a canceled call and skips the dialog dismissal and the hint.
     */
    Call<ClientSchemeResponse> clientSchemeResponse;
    /**
     * Kept for the same reason as the scheme call: onDestroy cancels a pending submission, and its
     * onFailure does nothing for a canceled call.
     */
    Call<SWPResponse> swpResponseCall;
    Spinner amcspinner;
    Spinner spinnerFrequency;
    LinearLayout linearLayout_nav;
    TextView linksTv;
    CustomTextView txtNavDate, txtNavValue;
    CustomTextView txtPerpectual;
    /**
     * Party id of the chosen IIN. It is passed to MFApplication together with the mode to build
     * the AMC list, and in existing mode setData uses it to filter the client's folio schemes.
     */
    int iinPartyId;
    /**
     * Index into the non-AR IIN response list: the spinner position minus 1, because spinner row 0
     * is the "Select IIN No." prompt. Example: the third row, position 2, reads list entry 1, and
     * the prompt gives -1. apiCallSWP uses it again to find the bank account id.
     */
    int iinPosition;
    /**
     * Row last tapped in the scheme dropdown. Row 0 is the only pick that resets the debit-day
     * spinner to its prompt and disables it.
     */
    int scheme_position;
    CustomAutoCompleteTextView schemesipnner;
    Spinner iinspinner;
    LinearLayout lineraSpnIIN;
    Spinner bankAcount;
    Spinner spinnerDebitDay;
    LinearLayout linerSpnBank;
    LinearLayout linearDebitDay;
    LinearLayout linearSpinnerDebitDay;
    LinearLayout totalamount;
    LinearLayout unitsview;
    LinearLayout amountview;
    LinearLayout linearStartDate;
    RelativeLayout folionoview;
    /**
     * Holds the same end date as sipEndDate; addProductToList parses it into dateend to check that
     * the end is not before the start.
     */
    String enddate = "";
    CustomTextView client_name;
    CustomTextView existingfolio;
    ImageView existingfolioInfoBtn;
    CustomTextView nonar;
    ImageView nonArInfoBtn;
    CustomTextView allamountvalue;
    CustomTextView txtStartingDate;
    CustomTextView bellowSubmitButtonText;
    private CustomTextView addbutton;
    CustomCheckBox chk_box_accept;
    RadioButton payout;
    RadioButton re_invest;
    ImageView bankIicon;
    RelativeLayout bankIiconLayout;
    ScrollView pagescrollView;
    ImageView iinInfo;
    LinearLayout iinInfoLayout;
    /**
     * Amount text of the entry being added; addProductToList replaces an empty field with "0"
     * before building the BigDecimal for the min and max comparison.
     */
    String amount = " ";
    /**
     * Folio of the current entry. In existing mode it comes from the chosen folio scheme; in
     * non-AR mode it follows the typed folio field, and an empty value there blocks both the
     * scheme dropdown and adding.
     */
    String folioNo = "";
    String sipDebitDate = "";
    /**
     * Start date in dd/MM/yyyy, written by the start-date picker and read again from the
     * start-date text when an entry is added; it is set to "" when no date was chosen.
     */
    String sipStartDate = "";
    /**
     * End date in dd/MM/yyyy. It is either picked from the calendar or built in addProductToList
     * from the start day for a perpetual SWP.
     */
    String sipEndDate = "";
    /**
     * Frequency id looked up in Utils.sipFrequency at the selected frequency position when an
     * entry is added.
     */
    String sipFrequencyId = "";
    /**
     * Label saved with each entry for the queued list: "SWP" in existing mode, and a label with an
     * HTML line break in non-AR mode.
     */
    String actualTrxnType;
    /**
     * Financial account id of the chosen bank, taken from the selected IIN's bank data in
     * apiCallSWP and sent with the request.
     */
    String partyFinancialAccountId;
    /**
     * Scheme limits split at the decimal point; only index 0, the whole-number part, is compared.
     * Example: "500.00" splits to ["500", "00"] and the minimum becomes 500, while "500" with no
     * point gives ["500"].
     */
    String[] maxAmount;
    String[] minAmount;

    /**
     * folionumber is the typed folio in non-AR mode; amount_redeem is the withdrawal amount,
     * limited in init to two decimals and 15 characters.
     */
    CustomEdittext folionumber, amount_redeem;
    /**
     * SWP flag of the chosen scheme; the value "0" stops addProductToList with a dialog.
     */
    String isSwpAllowed = "";

    //multi trns

    MultiTransAdapter<SwpRequest.IINProductDataListBean> multiTransAdapter;
    /**
     * Shows the queued entries; it is given its adapter only when the first entry is added.
     */
    RecyclerView transRecycler;
    /**
     * The total starts as the text "0.00", not as a number.
     * Holds the formatted current value. It becomes " " when the value is blank.
     */
    String totalvalue = "0.00";

    /**
     * Selected row of the AMC spinner. Row 0 is the prompt, so 0 means no AMC, and most touch
     * guards and the date pickers test this value.
     */
    int amcSpinnerPosition;
    DatePickerDialog datePickerDialog;
    /**
     * Parsed start and end dates of the entry being added; addProductToList compares them and
     * rejects an end before the start.
     */
    Date datestart = new Date();
    Date dateend = new Date();
    /**
     * dd/MM/yyyy parser used by both date pickers to pad the day and month of the picked date to
     * two digits.
     */
    SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());

    /**
     * Rows of the bank spinner with a prompt first. A size above 2 means the IIN has at least two
     * banks, which shows the multiple-bank dialog when a bank is picked.
     */
    ArrayList<String> banklist = new ArrayList<>();
    ArrayList<String> startDateList = new ArrayList<>();
    /**
     * Debit-day spinner rows: "--Select--" at index 0, followed by the days Utils.getDebitDay
     * returns for the chosen frequency.
     */
    ArrayList<String> arrSwpDebitDay = new ArrayList<>();
    /**
     * Frequency spinner rows built by Utils.getSipFrequency; a list of one entry or none is
     * replaced by the single "SIP not allowed" row and the spinner is disabled.
     */
    ArrayList<String> sipfrequency = new ArrayList<>();

    /**
     * Selected debit-day row, stored in each entry so editing can restore it.
     */
    int sipDebitDayPosition;
    /**
     * Selected frequency row; it indexes Utils.sipFrequency for the id and is stored in each entry
     * for editing.
     */
    int sipFrequencyPosition;
    CustomAdapterFolio adapterfolio;
    CustomAdapter adapter;
    /**
     * Queued entries, at most 10 unless one is being edited. The recycler adapter is built on this
     * same list object, and apiCallSWP sends the whole list in one request.
     */
    List<SwpRequest.IINProductDataListBean> iINProductDataList = new ArrayList<>();
    /**
     * AMC code of the selected AMC, read from MFApplication.amcCodelist at the raw spinner
     * position and used for the scheme request and the folio filter.
     */
    String amccode = "";
    /**
     * True while a queued entry is loaded back into the form. It blocks submission, deleting and
     * editing other rows, and lets onClickAdd replace the entry even when 10 are queued.
     */
    boolean isEditingflow = false;
    // Set when the submission met an expired token: only the refresh asked for then re-sends it,
    // not the later timed refreshes that call taskComplete too.
    boolean isRetryAfterRefresh = false;
    ImageView folio_info;
    /**
     * Index of the entry being edited in iINProductDataList, or -1 when not editing.
     */
    private int editPosition = -1;

    // on-screen position of the IIN info icon, used to anchor the popup
    Point p;
    /**
     * Product id of the chosen scheme; the empty string means no scheme is chosen and is what the
     * touch guards and addProductToList check.
     */
    String productId = "";
    /**
     * AMC spinner row at the time an entry is added, stored so editProduct can select the same AMC
     * again.
     */
    private int amcPosition = -1;
    /**
     * Not reassigned in this class, so the amount checks that require "0" apply to every entry.
     */
    String isAllUnit = "0";
    private boolean isNewOutscheme = false;
    String euin = "";
    /**
     * Frequency data of the chosen non-AR scheme, read by the frequency listener to build the
     * debit-day list.
     */
    private ClientSchemeResponse.ResponseListObjectBean.SwpList swpListsObjectScheme;
    /**
     * Frequency data of the chosen existing-folio scheme, read by the frequency listener in
     * existing mode.
     */
    private ClientFolioResponse.ResponseListObjectBean.SwpList swpListsObjectFolio;
    //--edit--//
    private SwpRequest.IINProductDataListBean editProduct;
    //-------------EDIT SWP---------------//
    //for edited value selection
    private ClientSchemeResponse.ResponseListObjectBean swpScheme = null;
    /**
     * Folio row of the chosen existing-mode scheme. At most one of swpfolio and swpScheme is set
     * by a scheme pick, and each entry stores both.
     */
    private ClientFolioResponse.ResponseListObjectBean swpfolio = null;
    ImageView calender_img;
    /**
     * Details shown in the IIN info popup. The IIN listener replaces them from the chosen IIN's
     * data, so the initial values appear only before an IIN is chosen.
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
     * Time in milliseconds when the screen was last resumed; onPause sends it with the analytics
     * event.
     */
    private String start_time = "";
    /**
     * "existing" or "enter" depending on the mode; both addProductToList and apiCallSWP set it.
     */
    String swpTransactionType = "existing";
    /**
     * 1 when the reinvest option is selected and 0 for payout or for non-dividend schemes; stored
     * with each entry.
     */
    int sourceReinvest = 0;
    /**
     * 1 for a perpetual SWP and 0 once an end date has been picked and parsed; choosing Perpetual
     * again sets it back to 1.
     */
    int issipContinueUntilCancelled = 1;
    /**
     * Set by onBackPressed so onPause does not mark the app as sent to the background when the
     * screen is closed on purpose.
     */
    private boolean isbackPress = false;
    /**
     * Whether the payout and reinvest buttons may be selected; the chosen scheme's payout option
     * decides them, and the click listeners reject a tap otherwise.
     */
    boolean payAllowed = false;
    boolean reinvestAllowed = false;
    /**
     * Bank spinner text of the entry being added, stored for the queued list.
     */
    private String bankName = "";
    /**
     * Set when an edit is restored; it is not read elsewhere in this class.
     */
    private boolean isDateDialogOff = false;
    /**
     * SWP date strings of the last picked scheme or folio row. The frequency listener falls back
     * to them when the frequency data has no day list for the chosen frequency.
     */
    private String strSWPDatesScheme = "";
    private String strSWPDatesFolio = "";
    LinearLayout switch_out_rbtngrp;
    /**
     * True while the soft keyboard is open, as reported by the SoftKeyboardListener layout.
     */
    boolean isscrolled = false;
    SoftKeyboardListener switch_main;
    /**
     * Day part of the start date, for example "07" from a start date beginning "07/". It is
     * compared with the chosen debit day and forms the day of a perpetual end date.
     */
    String sipPeriodDay = "";
    /**
     * Raw limit strings of the chosen scheme before splitting at the decimal point.
     */
    String minAmountValue = "";
    String maxAmountValue = "";
    /**
     * Used in onResume to report the current screen to Firebase Analytics.
     */
    FirebaseAnalytics firebaseAnalytics;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Each step runs inside one try, so an exception in init skips bindData and the toolbar
        // setup, leaving the screen without listeners.
        try {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_swp);
            firebaseAnalytics = FirebaseAnalytics.getInstance(this);
            // The listener field inherited from BaseActivity is pointed at this activity so that
            // taskComplete can receive completions such as a token refresh.
            taskCompletionListener = this;
            // init must run first because bindData attaches listeners to the views that init
            // finds.
            init();
            bindData();
            setUpToolBar();
        } catch (Exception e) {
            AppLog.e(TAG, "onCreate: ", e);
        }
    }

    /**
     * Layout handler for the folio info icon. It shows the description of the validation entry at
     * a fixed index as an HTML tooltip, and an empty tooltip when the list, the entry or its
     * description is null.
     */
    public void onClickInfoFolio(View view) {
        String message = "";

        message = DatabaseManager.getInstance(this).getAllValidations().getResponseListObject() != null && DatabaseManager.getInstance(this).getAllValidations().getResponseListObject().get(39) != null && ((Validation.ResponseListObject) DatabaseManager.getInstance(this).getAllValidations().getResponseListObject().get(39)).getDescription() != null
                ? ((Validation.ResponseListObject) DatabaseManager.getInstance(this).getAllValidations().getResponseListObject().get(39)).getDescription()
                : "";
        Utils.showToolTipUmrn(folio_info, Html.fromHtml(message));
    }


    /**
     * Layout handler that clears the chosen scheme, its NAV and productId and resets the form
     * below the scheme through clearData.
     */
    public void doClear(View view) {
        try {
            schemesipnner.setText("");
            txtNavValue.setText("");
            txtNavDate.setText("");
            linearLayout_nav.setVisibility(View.GONE);
            productId = "";
            // clearData hides the payout buttons, clears the amount and the terms check box, and
            // resets the start and end date texts.
            clearData();
            // Reopen the scheme list once the fields are cleared, if an AMC is chosen
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The check runs 100 ms later, so an AMC chosen in the meantime still opens
                    // the list and no AMC keeps it closed.
                    if (amcSpinnerPosition > 0) {
                        schemesipnner.setDropDownHeight(WindowManager.LayoutParams.WRAP_CONTENT);
                        schemesipnner.showDropDown();
                    }
                }
            }, 100);
        } catch (Exception e) {
            AppLog.e(TAG, "doClear: ", e);
        }
    }


    /**
     * Finds every view, sets the clickable links, the info icons, the input filters, the touch
     * guards and the first IIN list; everything runs in one try, so a failure stops the remaining
     * setup.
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
            // These three views share onClick below; their touch listeners run first and only
            // warn, because they return false.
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

            // Builds the links under the form and shows the info icon that matches the starting
            // existing mode.
            makeClickableSpans();
            existingOrNonArInfoIconHandler();

            // Once an entry is queued the IIN container is disabled, so touching the spinner only
            // warns and bounces it. Returning false hands the event on to the spinner.
            iinspinner.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    if (!lineraSpnIIN.isEnabled()) {
                        Utils.showAToast(SWPActivity.this, "Field is disabled.");
                        Utils.viewBounceBack(iinspinner);
                    }
                    return false;
                }
            });

            // Tracks the soft keyboard through the root layout and mirrors its state in
            // isscrolled.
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

            // Limits the amount to two decimal places and 15 characters, so a value such as
            // 1234.567 cannot be typed past its second decimal.
            amount_redeem.setFilters(new InputFilter[]{Utils.inputFilterTwoDecimal(2), new InputFilter.LengthFilter(15)});
            // Removes a trailing "/" as it is typed and shows a hint in a tooltip by the folio
            // icon. A second watcher added in bindData reacts to the same character with another
            // validation entry.
            folionumber.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    String text = charSequence.toString();
                    String lastCharacter = "";
                    String substring = "";
                    // The text is split into its last character and the rest only when it is not
                    // empty, so clearing the field leaves both empty and skips the slash case.
                    if (text.length() > 0) {
                        lastCharacter = text.substring(text.length() - 1, text.length());
                        substring = text.substring(0, text.length() - 1);
                    }
                    // A typed "/" is removed again and the folio hint is shown instead
                    if (lastCharacter.equalsIgnoreCase("/")) {
                        String strDescription = "";
                        if (DatabaseManager.getInstance(SWPActivity.this).getAllValidations().getResponseListObject() != null && DatabaseManager.getInstance(SWPActivity.this).getAllValidations().getResponseListObject().get(39) != null && DatabaseManager.getInstance(SWPActivity.this).getAllValidations().getResponseListObject().get(39).getDescription() != null)
                            strDescription = DatabaseManager.getInstance(SWPActivity.this).getAllValidations().getResponseListObject().get(39).getDescription();


                        Utils.showToolTipUmrn(folio_info, Html.fromHtml(strDescription));
                        // Setting the shortened text runs the watchers again, so a run of trailing
                        // slashes, as from a paste, is removed one pass at a time.
                        folionumber.setText(substring);
                        // Puts the cursor back at the end, since setText would otherwise leave it
                        // at the start.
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
                    // end is 0 when the incoming text is empty, which happens on any deletion and
                    // on setText(""), so deleting even one character clears productId and resets
                    // the debit-day list and the form below the scheme. Returning source leaves
                    // the edit itself unchanged.
                    if (end == 0) {
                        productId = "";
                        sipfrequency.clear();
                        sipfrequency.add("Frequency");
                        arrSwpDebitDay.clear();
                        arrSwpDebitDay.add("--Select--");
                        Utils.spinnerDropDown(SWPActivity.this, spinnerDebitDay, arrSwpDebitDay);
                        clearData();

                    }
                    return source;
                }
            }});
            // Warns in form order. The first case covers a debit-day container disabled while
            // Business Days or Daily is selected, which have no debit day. Only a toast and a
            // bounce are shown; returning false still passes the touch on to the spinner.
            spinnerDebitDay.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    try {
                        // getSelectedItem can return null on an empty spinner; the resulting
                        // exception is caught and logged, and the touch still passes through.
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
            // Warns about the first missing earlier choice before the start-date picker opens. The
            // debit day counts as missing only when both the spinner and its container are
            // enabled, so a frequency without debit days is not blocked.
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
            // Guards the end-date calendar with the same checks as the start date and additionally
            // requires a start date. onClick separately refuses the picker until an AMC and a
            // scheme are chosen.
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


            // Opens the scheme dropdown only when an IIN, an AMC and, in non-AR mode, a folio
            // number are present and the hint does not say the AMC has no schemes.
            schemesipnner.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    try {
                        // In non-AR mode folioNo is refreshed from the typed field before it is
                        // checked below.
                        if (!existing)
                            folioNo = folionumber.getText().toString();

                        // Each failed check disables the field for 500 ms so this touch cannot
                        // open the list, then turns it back on.
                        if (iinspinner.getSelectedItem().toString().equalsIgnoreCase("Select IIN No.")) {
                            Utils.showAToast(SWPActivity.this, getResources().getString(R.string.please_select_iin));
                            schemesipnner.setEnabled(false);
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

                            // WRAP_CONTENT lets the dropdown size itself to its rows before it is
                            // shown.
                            schemesipnner.setDropDownHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
                            schemesipnner.showDropDown();
                        }


                        // Stops the parent ScrollView from taking over the gesture while the
                        // dropdown is touched, and gives the gesture back to it on ACTION_UP.
                        view.getParent().requestDisallowInterceptTouchEvent(true);
                        switch ((motionEvent.getAction() & MotionEvent.ACTION_MASK)) {
                            case MotionEvent.ACTION_UP:
                                view.getParent().requestDisallowInterceptTouchEvent(false);
                                break;
                        }

                    } catch (Exception e) {

                        AppLog.e("SWPActivity", "onTouch: ", e);
                    }

                    return false;
                }
            });
            // Shows the client name followed by the SWP placeholder text from the resources.
            client_name.setText(MFApplication.getInstance().getClientName() + " " + getResources().getString(R.string.frequency_placeholder_swp));


            // Fills the IIN spinner from the non-AR IIN list kept in MFApplication. With no IINs
            // the spinner holds only the prompt, which addProductToList later reports as no IIN
            // available.
            if (MFApplication.getInstance().getClientIINResponseNonAR() != null && MFApplication.getInstance().getClientIINResponseNonAR().size() > 0) {
                ArrayList<String> iinListNonAR = MFApplication.getInstance().getIINListNonAR();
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


    /**
     * Turns three fixed phrases in linksTv into links through Utils.makeLinks, which pairs the
     * texts and the spans by position. The first two open web pages in an external viewer through
     * ACTION_VIEW, and the third opens TermsAndConditionActivity; each span shows orange text
     * without an underline.
     */
    public void makeClickableSpans() {
        ClickableSpan sid = new ClickableSpan() {
            @Override
            public void onClick(View tv) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.amfiindia.com/research-information/other-data/scheme-details"));
                startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
                ds.setColor(getResources().getColor(R.color.orange));
            }
        };

        ClickableSpan sai = new ClickableSpan() {
            @Override
            public void onClick(View tv) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.amfiindia.com/research-information/other-data/sai"));
                startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
                ds.setColor(getResources().getColor(R.color.orange));
            }
        };

        ClickableSpan terms = new ClickableSpan() {
            @Override
            public void onClick(View tv) {
                Intent intent = new Intent(SWPActivity.this, TermsAndConditionActivity.class);
                startActivity(intent);
                tv.invalidate();

            }

            // Unlike the other two spans, super is not called here, so only the underline and
            // colour set below apply.
            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false);
                ds.setColor(getResources().getColor(R.color.orange));
            }
        };
        Utils.makeLinks(linksTv, new String[]{
                "Scheme Information Document / ", "Statement of Additional Information / ", "Terms & Conditions"
        }, new ClickableSpan[]{
                sid, sai, terms
        });

    }

    /**
     * Layout handler for the IIN info icon. The popup is anchored at p, so nothing shows before
     * onWindowFocusChanged has stored a position; it displays the fields that the IIN listener
     * filled.
     */
    public void onIinClickInfo(View v) {
        try {
            if (p != null)
                Utils.showPopup(SWPActivity.this, p, holding_nature, tax_status, pan_no, bank_name, account_number_iin, second_holder, third_holder, nominees);
        } catch (Exception e) {
            AppLog.e("SWPActivity", "onIinClickInfo: ", e);
        }
    }

    /**
     * The icon's screen position is read here because the layout has been measured once the window
     * has focus. It is read again on every focus change, gained or lost, so the popup follows the
     * icon.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        try {
            int[] location = new int[2];
            ImageView button = (ImageView) findViewById(R.id.iinInfo);
            button.getLocationOnScreen(location);

            p = new Point();
            p.x = location[0];
            p.y = location[1];
        } catch (Exception e) {
            AppLog.e("SWPActivity", "onWindowFocusChanged: ", e);
        }
    }

    /**
     * Attaches the selection, click, touch and text listeners that drive the form. They read and
     * write the shared fields, so the cascade IIN, AMC, scheme, frequency, debit day depends on
     * each listener resetting the fields after it.
     */
    private void bindData() {
        try {

            // Choosing an IIN fills the popup details, the bank list and the AMC list; choosing
            // the prompt row clears them along with the scheme, NAV, amount and folio.
            iinspinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    iinPosition = position - 1;
                    String banks = "";
                    // Position 0 is the prompt row, so only positions above 0 read from the IIN
                    // list.
                    if (position > 0) {
                        iinInfo.setVisibility(View.VISIBLE);
                        iinInfoLayout.setVisibility(View.VISIBLE);
                        iinPartyId = MFApplication.getInstance().getClientIINResponseNonAR().get(iinPosition).getPartyIINId();
                        holding_nature = MFApplication.getInstance().getClientIINResponseNonAR().get(iinPosition).getHoldingNature();
                        tax_status = MFApplication.getInstance().getClientIINResponseNonAR().get(iinPosition).getTaxStatus();
                        pan_no = MFApplication.getInstance().getClientIINResponseNonAR().get(iinPosition).getIinPan();
                        // Only the first bank is shown in the popup; an IIN without banks shows
                        // empty bank fields.
                        if (MFApplication.getInstance().getClientIINResponseNonAR().get(iinPosition).getBankDatas().size() > 0) {
                            bank_name = MFApplication.getInstance().getClientIINResponseNonAR().get(iinPosition).getBankDatas().get(0).getBankName();
                            account_number_iin = MFApplication.getInstance().getClientIINResponseNonAR().get(iinPosition).getBankDatas().get(0).getAccountNo();
                        } else {
                            bank_name = "";
                            account_number_iin = "";
                        }
                        second_holder = MFApplication.getInstance().getClientIINResponseNonAR().get(iinPosition).getJh1Name();
                        third_holder = MFApplication.getInstance().getClientIINResponseNonAR().get(iinPosition).getJh2Name();
                        // Each nominee name becomes an HTML line in white font for the popup.
                        // Example: two nominees produce two font-wrapped names, each ending with a
                        // line break; none gives the "No Nominees present" text.
                        if (MFApplication.getInstance().getClientIINResponseNonAR().get(iinPosition).getNomineeDatas().size() > 0) {
                            for (int i = 0; i < MFApplication.getInstance().getClientIINResponseNonAR().get(iinPosition).getNomineeDatas().size(); i++) {
                                banks += "<font color=\"#ffffff\">" + MFApplication.getInstance().getClientIINResponseNonAR().get(iinPosition).getNomineeDatas().get(i).getNomineeName() + "<br></font>";
                            }
                            nominees = banks;
                        } else {
                            nominees = "No Nominees present";
                        }
                        if ((MFApplication.getInstance().getClientIINResponseNonAR() != null) && (MFApplication.getInstance().getClientIINResponseNonAR().size() > 0)) {
                            // The bank spinner is rebuilt for this IIN, which also resets its
                            // selection.
                            banklist = MFApplication.getInstance().getBankListNonAR(iinPosition);
                            Utils.spinnerDropDown(SWPActivity.this, bankAcount, banklist);
                        }
                        if (MFApplication.getInstance().getClientAmcResponse() != null) {
                            // The AMC list depends on both the mode and this IIN's party id, so it
                            // is rebuilt on every IIN change.
                            ArrayList<String> amclist = MFApplication.getInstance().getAMCList(existing, iinPartyId);
                            if (amclist.size() > 0) {
                                Utils.spinnerDropDown(SWPActivity.this, amcspinner, amclist);
                            }
                        }
                        // An IIN whose FATCA status is "NO" shows a dialog; closing it selects the
                        // prompt row, which runs the position 0 branch and clears the form.
                        if (MFApplication.getInstance().getClientIINResponse() != null && (MFApplication.getInstance().getClientIINResponseNonAR().get(iinPosition)).getFatcaStatus() != null && (MFApplication.getInstance().getClientIINResponseNonAR().get(iinPosition)).getFatcaStatus().equalsIgnoreCase("NO")) {
                            Utils.showIinDialog(SWPActivity.this, DatabaseManager.getInstance(SWPActivity.this).getAllValidations().getResponseListObject().get(19).getDescription(), new DialogOnDismiss() {
                                @Override
                                public void dialogOnDismiss() {
                                    iinspinner.setSelection(0);
                                }
                            });
                        }
                    } else {
                        // Prompt row: the popup icon is hidden and the bank spinner falls back to
                        // a single prompt.
                        iinInfo.setVisibility(View.GONE);
                        iinInfoLayout.setVisibility(View.GONE);
                        banklist.clear();
                        banklist.add("--select--");
                        Utils.spinnerDropDown(SWPActivity.this, bankAcount, banklist);
                        if (MFApplication.getInstance().getClientAmcResponse() != null) {
                            ArrayList<String> amclist = MFApplication.getInstance().getAMCList(existing, iinPartyId);
                            if (amclist.size() > 0) {
                                Utils.spinnerDropDown(SWPActivity.this, amcspinner, amclist);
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
                    // Do nothing.
                }

            });

            // Without an IIN the spinner is disabled for 500 ms so this touch cannot open it. The
            // re-enable is posted on every touch, also when nothing was disabled.
            amcspinner.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    try {
                        if (iinspinner.getSelectedItem().toString().equalsIgnoreCase("Select IIN No.")) {
                            Utils.showAToast(SWPActivity.this, getResources().getString(R.string.please_select_iin));
                            amcspinner.setEnabled(false);
                        }
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                amcspinner.setEnabled(true);
                            }
                        }, 500);
                    } catch (Exception ex) {
                        AppLog.e("SWPActivity", "onTouch: ", ex);
                    }
                    return false;
                }
            });
            // Any AMC pick clears the scheme and NAV first. A real AMC starts the scheme request,
            // while the prompt row resets the frequency and debit-day spinners to single prompt
            // rows; clearData runs in both cases.
            amcspinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    amcSpinnerPosition = position;
                    schemesipnner.setText("");
                    txtNavValue.setText("");
                    txtNavDate.setText("");
                    linearLayout_nav.setVisibility(View.GONE);
                    if (amcSpinnerPosition > 0) {
                        // The raw spinner position indexes amcCodelist here, unlike the IIN
                        // spinner, which subtracts 1 for its prompt row.
                        amccode = MFApplication.getInstance().amcCodelist.get(position);
                        apiClientSchemeCall(amccode);
                    } else {
                        sipfrequency.clear();
                        sipfrequency.add("Frequency");
                        Utils.spinnerDropDown(SWPActivity.this, spinnerFrequency, sipfrequency);
                        arrSwpDebitDay.clear();
                        arrSwpDebitDay.add("--Select--");
                        Utils.spinnerDropDown(SWPActivity.this, spinnerDebitDay, arrSwpDebitDay);
                    }
                    clearData();
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });
            // position indexes the adapter of the current mode: adapterfolio in existing mode and
            // adapter in non-AR mode. setSelection(0) moves the cursor to the start of the chosen
            // scheme text.
            schemesipnner.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long l) {
                    scheme_position = position;
                    schemesipnner.setSelection(0);
                    if (existing) {
                        // A row with a blank scheme name is treated as no choice: productId is
                        // cleared, so the later guards ask for a scheme again.
                        if (!adapterfolio.getData(position).getSchemeName().isEmpty()) {
                            productId = String.valueOf(adapterfolio.getData(position).getProductId());
                            maxAmountValue = adapterfolio.getData(position).getMaxAmtSWP();
                            minAmountValue = adapterfolio.getData(position).getMinAmtSWP();
                            // Splitting keeps the whole-number parts used by the min and max
                            // check; see minAmount.
                            maxAmount = maxAmountValue.split("\\.");
                            minAmount = minAmountValue.split("\\.");
                            swpScheme = null;
                            swpfolio = adapterfolio.getData(position);
                        } else {
                            swpfolio = null;
                            swpScheme = null;
                            productId = "";
                        }
                        // NAV value and date are shown for any pick, including a blank row.
                        linearLayout_nav.setVisibility(View.VISIBLE);
                        try {
                            // The folio row holds the NAV as a number, shown with four decimals; a
                            // formatting failure leaves the old text.
                            txtNavValue.setText(Utils.getfourDecimalValueBigdecimal(BigDecimal.valueOf(adapterfolio.getData(position).getNav())));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        try {
                            // Only the text before the first space is shown, which drops a time
                            // part if one follows the date; a missing, empty or "-" date shows
                            // "-".
                            if ((adapterfolio.getData(position).getNavDate() != null) && (!adapterfolio.getData(position).getNavDate().equals("")) && (!adapterfolio.getData(position).getNavDate().equals("-"))) {
                                String[] navArr = adapterfolio.getData(position).getNavDate().split(" ");
                                txtNavDate.setText(navArr[0]);
                            } else {
                                txtNavDate.setText("-");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        isSwpAllowed = adapterfolio.getData(position).getSwpAllowed();
                        // The current value is formatted to two decimals and becomes totalvalue,
                        // the ceiling the amount watcher enforces in existing mode.
                        if (!String.valueOf(adapterfolio.getData(position).getCurrentValue()).isEmpty()) {
                            totalvalue = String.valueOf(Utils.getTwoDecimalValueBigdecimal(new BigDecimal(adapterfolio.getData(position).getCurrentValue())));
                        } else {
                            totalvalue = " ";
                        }
                        allamountvalue.setText(totalvalue);
                        // In existing mode the folio comes from the chosen row rather than from
                        // typing.
                        folioNo = adapterfolio.getData(position).getFolioNo();

                        // For dividend schemes the folio's payout option selects one button: 0
                        // checks payout and allows only payout, 1 checks reinvest and allows only
                        // reinvest. Other schemes hide the buttons and use sourceReinvest 0.
                        if (adapterfolio.getData(position).getSchemeOption().equalsIgnoreCase("Dividend")) {
                            switch_out_rbtngrp.setVisibility(View.VISIBLE);
                            if (adapterfolio.getData(position).getPayoutOption() == 0) {
                                sourceReinvest = 0;
                                payoutCheck();
                                reinvestUncheck();
                                payAllowed = true;
                                reinvestAllowed = false;

                            } else if (adapterfolio.getData(position).getPayoutOption() == 1) {
                                sourceReinvest = 1;
                                reinvestCheck();
                                payoutUncheck();
                                payAllowed = false;
                                reinvestAllowed = true;
                            }
                        } else {
                            sourceReinvest = 0;
                            switch_out_rbtngrp.setVisibility(View.GONE);
                        }
                        // Rebuilds the frequency list for the chosen folio row before the spinner
                        // is rebound below.
                        sipfrequency.clear();
                        ArrayList<String> sipDates = new ArrayList<>();
                        swpListsObjectFolio = adapterfolio.getData(position).getSwpList();
                        try {
                            // When the row's SwpList has a ConstFreq other than "0", each
                            // non-empty per-frequency field adds a code in the fixed order D, OW,
                            // OM, Q, H, Y, TM, WD, BZ. Example: only Om and Q filled gives ["OM",
                            // "Q"] for Utils.getSipFrequency. With no field filled, or without
                            // ConstFreq, the row's own SIP frequency string is used instead.
                            if (swpListsObjectFolio != null && swpListsObjectFolio.getConstFreq() != null && !(swpListsObjectFolio.getConstFreq().equalsIgnoreCase("0"))) {
                                if ((swpListsObjectFolio.getD() != null) && (!swpListsObjectFolio.getD().equals(""))) {
                                    sipDates.add("D");
                                }
                                if ((swpListsObjectFolio.getOw() != null) && (!swpListsObjectFolio.getOw().equals(""))) {
                                    sipDates.add("OW");
                                }
                                if ((swpListsObjectFolio.getOm() != null) && (!swpListsObjectFolio.getOm().equals(""))) {
                                    sipDates.add("OM");
                                }
                                if ((swpListsObjectFolio.getQ() != null) && (!swpListsObjectFolio.getQ().equals(""))) {
                                    sipDates.add("Q");
                                }
                                if ((swpListsObjectFolio.getH() != null) && (!swpListsObjectFolio.getH().equals(""))) {
                                    sipDates.add("H");
                                }
                                if ((swpListsObjectFolio.getY() != null) && (!swpListsObjectFolio.getY().equals(""))) {
                                    sipDates.add("Y");
                                }
                                if ((swpListsObjectFolio.getTm() != null) && (!swpListsObjectFolio.getTm().equals(""))) {
                                    sipDates.add("TM");
                                }
                                if ((swpListsObjectFolio.getWd() != null) && (!swpListsObjectFolio.getWd().equals(""))) {
                                    sipDates.add("WD");
                                }
                                if ((swpListsObjectFolio.getBz() != null) && (!swpListsObjectFolio.getBz().equals(""))) {
                                    sipDates.add("BZ");
                                }
                                if (sipDates.size() > 0) {
                                    sipfrequency = Utils.getSipFrequency(sipDates);
                                } else {
                                    sipfrequency = Utils.getSipFrequency(adapterfolio.getData(position).getSipFrequency());
                                }
                            } else {
                                if ((adapterfolio.getData(position).getSipFrequency() != null) && (!adapterfolio.getData(position).getSipFrequency().equals(""))) {
                                    sipfrequency = Utils.getSipFrequency(adapterfolio.getData(position).getSipFrequency());
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            AppLog.e("SWPActivity", "sipDates ", e);
                        }
                        // A list with at most one entry is replaced by "SIP not allowed" and the
                        // spinner is disabled, so a scheme without SWP frequencies cannot get one
                        // chosen.
                        if (sipfrequency.size() > 1) {
                            spinnerFrequency.setEnabled(true);
                        } else {
                            sipfrequency.clear();
                            sipfrequency.add("SIP not allowed");
                            spinnerFrequency.setEnabled(false);
                        }
                        Utils.spinnerDropDown(SWPActivity.this, spinnerFrequency, sipfrequency);
                        // The SWP dates are stored on every pick, and the frequency listener then
                        // reads them. Only when the first scheme row is tapped is the debit-day
                        // spinner reset and disabled.
                        strSWPDatesFolio = adapterfolio.getData(position).getSwpDate();
                        if (!(scheme_position > 0)) {
                            arrSwpDebitDay.clear();
                            arrSwpDebitDay.add("--Select--");
                            Utils.spinnerDropDown(SWPActivity.this, spinnerDebitDay, arrSwpDebitDay);
                            spinnerDebitDay.setEnabled(false);

                        }
                        // A new scheme clears the amount, because the limits and the current value
                        // have changed.
                        amount_redeem.setText("");
                    } else {
                        // Non-AR branch: the same steps as above, reading the scheme response row,
                        // whose NAV arrives as text and whose payout option is a string.
                        if (!adapter.getData(position).getSchemeName().isEmpty()) {
                            productId = String.valueOf(adapter.getData(position).getProductId());
                            maxAmountValue = adapter.getData(position).getMaxAmtSWP();
                            minAmountValue = adapter.getData(position).getMinAmtSWP();
                            minAmount = minAmountValue.split("\\.");
                            maxAmount = maxAmountValue.split("\\.");
                            swpScheme = adapter.getData(position);
                            swpfolio = null;
                        } else {
                            //not selected
                            productId = "";
                            swpScheme = null;
                            swpfolio = null;
                        }
                        linearLayout_nav.setVisibility(View.VISIBLE);
                        try {
                            // The NAV text is parsed and shown with four decimals; empty or "-"
                            // shows "-", and text that does not parse is shown as received.
                            if ((adapter.getData(position).getNavInString() != null) && (!adapter.getData(position).getNavInString().equals(""))) {
                                if (!adapter.getData(position).getNavInString().equals("-")) {
                                    txtNavValue.setText(Utils.getfourDecimalValueBigdecimal(new BigDecimal(adapter.getData(position).getNavInString())));
                                } else {
                                    txtNavValue.setText("-");
                                }
                            } else {
                                txtNavValue.setText("-");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            txtNavValue.setText(adapter.getData(position).getNavInString());
                        }

                        try {
                            if ((adapter.getData(position).getNavDate() != null) && (!adapter.getData(position).getNavDate().equals("")) && (!adapter.getData(position).getNavDate().equals("-"))) {
                                String[] navArr = adapter.getData(position).getNavDate().split(" ");
                                txtNavDate.setText(navArr[0]);
                            } else {
                                txtNavDate.setText("-");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        isSwpAllowed = adapter.getData(position).getSwpAllowed();
                        AppLog.d("product id nonar", productId);
                        // radioUncheck clears both buttons first. Option "0" allows only payout
                        // and checks it, "1" allows only reinvest and checks it, and "3" allows
                        // both and checks neither, so the user must choose one before the entry
                        // can be added.
                        if (adapter.getData(position).getSchemeOption().equalsIgnoreCase("Dividend")) {
                            switch_out_rbtngrp.setVisibility(View.VISIBLE);

                            radioUncheck();
                            if (adapter.getData(position).getPayoutOption().equalsIgnoreCase("0")) {
                                sourceReinvest = 0;
                                payAllowed = true;
                                reinvestAllowed = false;
                                payoutCheck();
                                reinvestUncheck();
                            } else if (adapter.getData(position).getPayoutOption().equalsIgnoreCase("1")) {
                                sourceReinvest = 1;
                                payAllowed = false;
                                reinvestAllowed = true;
                                payoutUncheck();
                                reinvestCheck();
                            } else if (adapter.getData(position).getPayoutOption().equalsIgnoreCase("3")) {
                                sourceReinvest = 0;
                                payAllowed = true;
                                reinvestAllowed = true;
                                payoutUncheck();
                                reinvestUncheck();
                            }
                        } else {
                            sourceReinvest = 0;
                            switch_out_rbtngrp.setVisibility(View.GONE);
                        }
                        // Same frequency build as the folio branch, reading the scheme row's
                        // SwpList.
                        sipfrequency.clear();
                        ArrayList<String> sipDates = new ArrayList<>();
                        swpListsObjectScheme = adapter.getData(position).getSwpList();
                        try {
                            if (swpListsObjectScheme != null && swpListsObjectScheme.getConstFreq() != null && !(swpListsObjectScheme.getConstFreq().equalsIgnoreCase("0"))) {

                                if ((swpListsObjectScheme.getD() != null) && (!swpListsObjectScheme.getD().equals(""))) {
                                    sipDates.add("D");
                                }
                                if ((swpListsObjectScheme.getOw() != null) && (!swpListsObjectScheme.getOw().equals(""))) {
                                    sipDates.add("OW");
                                }
                                if ((swpListsObjectScheme.getOm() != null) && (!swpListsObjectScheme.getOm().equals(""))) {
                                    sipDates.add("OM");
                                }
                                if ((swpListsObjectScheme.getQ() != null) && (!swpListsObjectScheme.getQ().equals(""))) {
                                    sipDates.add("Q");
                                }
                                if ((swpListsObjectScheme.getH() != null) && (!swpListsObjectScheme.getH().equals(""))) {
                                    sipDates.add("H");
                                }
                                if ((swpListsObjectScheme.getY() != null) && (!swpListsObjectScheme.getY().equals(""))) {
                                    sipDates.add("Y");
                                }
                                if ((swpListsObjectScheme.getTm() != null) && (!swpListsObjectScheme.getTm().equals(""))) {
                                    sipDates.add("TM");
                                }
                                if ((swpListsObjectScheme.getWd() != null) && (!swpListsObjectScheme.getWd().equals(""))) {
                                    sipDates.add("WD");
                                }
                                if ((swpListsObjectScheme.getBz() != null) && (!swpListsObjectScheme.getBz().equals(""))) {
                                    sipDates.add("BZ");
                                }
                                if (sipDates.size() > 0) {
                                    sipfrequency = Utils.getSipFrequency(sipDates);
                                } else {
                                    sipfrequency = Utils.getSipFrequency(adapter.getData(position).getSipFrequency());
                                }
                            } else {
                                if ((adapter.getData(position).getSipFrequency() != null) && (!adapter.getData(position).getSipFrequency().equals(""))) {
                                    sipfrequency = Utils.getSipFrequency(adapter.getData(position).getSipFrequency());
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            AppLog.e("SWPActivity", "sipDates ", e);
                        }
                        if (sipfrequency.size() > 1) {
                            spinnerFrequency.setEnabled(true);
                        } else {
                            sipfrequency.clear();
                            sipfrequency.add("SIP not allowed");
                            spinnerFrequency.setEnabled(false);
                        }
                        Utils.spinnerDropDown(SWPActivity.this, spinnerFrequency, sipfrequency);
                        // As in the folio branch, scheme SWP dates are stored on every pick, not
                        // only for the first row.
                        strSWPDatesScheme = adapter.getData(position).getSwpDate();
                        if (!(scheme_position > 0)) {
                            arrSwpDebitDay.clear();
                            arrSwpDebitDay.add("--Select--");
                            Utils.spinnerDropDown(SWPActivity.this, spinnerDebitDay, arrSwpDebitDay);
                            spinnerDebitDay.setEnabled(false);
                        }
                        amount_redeem.setText("");
                    }
                }
            });
            // Switching to Existing Folio hides the folio field, shows the current value, restyles
            // the tabs, rebuilds the AMC list for this mode and clears the amount, folio and terms
            // check box. addProductSuccess and onReset also trigger it through performClick to
            // return the form to this mode.
            existingfolio.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    //Clicked on Existing Folio
                    existing = true;
                    existingOrNonArInfoIconHandler();
                    schemesipnner.setHint(R.string.autocomplete_hint);
                    folionoview.setVisibility(View.GONE);
                    totalamount.setVisibility(View.VISIBLE);

                    existingfolio.setBackgroundResource(R.drawable.selector_switch_tabs_left_active);
                    nonar.setBackgroundResource(R.drawable.selector_switch_tabs_right_deactive);
                    existingfolio.setTextColor(getResources().getColor(R.color.white));
                    nonar.setTextColor(getResources().getColor(R.color.dark_grey));
                    // The AMC list is rebound only when it has rows, which also resets its
                    // selection and, through the AMC listener, the scheme.
                    ArrayList<String> amclist = MFApplication.getInstance().getAMCList(existing, iinPartyId);
                    if (amclist.size() > 0) {
                        Utils.spinnerDropDown(SWPActivity.this, amcspinner, amclist);
                    }
                    amount_redeem.setText("");
                    folionumber.setText("");
                    chk_box_accept.setChecked(false);
                }
            });
            // Switching to non-AR shows the folio field, hides the current value and enables both
            // payout buttons; the rest mirrors the existing-folio tab.
            nonar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    existing = false;
                    existingOrNonArInfoIconHandler();
                    schemesipnner.setHint(R.string.autocomplete_hint);
                    folionoview.setVisibility(View.VISIBLE);
                    totalamount.setVisibility(View.GONE);
                    payout.setEnabled(true);
                    re_invest.setEnabled(true);
                    nonar.setBackgroundResource(R.drawable.selector_switch_tabs_right_active);
                    existingfolio.setBackgroundResource(R.drawable.selector_switch_tabs_left_deactive);
                    nonar.setTextColor(getResources().getColor(R.color.white));
                    existingfolio.setTextColor(getResources().getColor(R.color.dark_grey));
                    ArrayList<String> amclist = MFApplication.getInstance().getAMCList(existing, iinPartyId);
                    if (amclist.size() > 0) {
                        Utils.spinnerDropDown(SWPActivity.this, amcspinner, amclist);
                    }
                    amount_redeem.setText("");
                    folionumber.setText("");
                    chk_box_accept.setChecked(false);
                }
            });
            // Shows the description of a fixed validation entry as a tooltip by the icon; an
            // absent list, entry or description gives an empty tooltip, and any exception is only
            // printed.
            nonArInfoBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        String msg = "";
                        if (DatabaseManager.getInstance(SWPActivity.this).getAllValidations().getResponseListObject() != null && DatabaseManager.getInstance(SWPActivity.this).getAllValidations().getResponseListObject().get(28) != null && DatabaseManager.getInstance(SWPActivity.this).getAllValidations().getResponseListObject().get(28).getDescription() != null) {
                            msg = DatabaseManager.getInstance(SWPActivity.this).getAllValidations().getResponseListObject().get(28).getDescription();
                        }
                        Utils.showToolTipUmrn(SWPActivity.this, nonArInfoBtn, Html.fromHtml(msg));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            // Same tooltip for the existing-folio icon, using another fixed validation entry.
            existingfolioInfoBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        String msg = "";
                        if (DatabaseManager.getInstance(SWPActivity.this).getAllValidations().getResponseListObject() != null && DatabaseManager.getInstance(SWPActivity.this).getAllValidations().getResponseListObject().get(26) != null && DatabaseManager.getInstance(SWPActivity.this).getAllValidations().getResponseListObject().get(26).getDescription() != null) {
                            msg = DatabaseManager.getInstance(SWPActivity.this).getAllValidations().getResponseListObject().get(26).getDescription();
                        }
                        Utils.showToolTipUmrn(SWPActivity.this, existingfolioInfoBtn, Html.fromHtml(msg));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            // performClick is called first so the touch also counts as a click; the guards then
            // disable the folio field for 500 ms when no IIN or AMC is chosen.
            folionumber.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    view.performClick();
                    try {
                        if (iinspinner.getSelectedItem().toString().equalsIgnoreCase("Select IIN No.")) {
                            Utils.showAToast(SWPActivity.this, getResources().getString(R.string.please_select_iin));
                            folionumber.setEnabled(false);
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    folionumber.setEnabled(true);
                                }
                            }, 500);
                        } else if (amcSpinnerPosition == 0) {
                            Utils.showAToast(SWPActivity.this, getResources().getString(R.string.please_select_amc));
                            folionumber.setEnabled(false);
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    folionumber.setEnabled(true);
                                }
                            }, 500);
                        }
                    } catch (Exception ex) {
                        AppLog.e("SWPActivity", "onTouch: ", ex);
                    }

                    return false;
                }
            });
            // Second folio watcher; it also strips a trailing "/", using a different validation
            // entry for the tooltip, and keeps folioNo in step with the field.
            folionumber.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    String restrictedString = s.toString();
                    String restrictedInput = "";
                    String remainingString = "";
                    if (restrictedString.length() > 0) {
                        // The index uses the length of s, which is the text after this change, so
                        // the last typed character is read.
                        restrictedInput = restrictedString.substring(s.length() - 1, s.length());
                        remainingString = restrictedString.substring(0, s.length() - 1);
                    }
                    if (restrictedInput.equalsIgnoreCase("/")) {
                        String msg = "";
                        if (DatabaseManager.getInstance(SWPActivity.this).getAllValidations().getResponseListObject() != null && DatabaseManager.getInstance(SWPActivity.this).getAllValidations().getResponseListObject().get(38) != null && DatabaseManager.getInstance(SWPActivity.this).getAllValidations().getResponseListObject().get(38).getDescription() != null) {
                            msg = DatabaseManager.getInstance(SWPActivity.this).getAllValidations().getResponseListObject().get(38).getDescription();
                        }
                        Utils.showToolTipUmrn(folio_info, Html.fromHtml(msg));
                        folionumber.setText(remainingString);
                        folionumber.setSelection(folionumber.getText().length());
                    }

                    // folioNo follows the field on every change. Emptying it clears the scheme
                    // text, and that deletion runs the scheme filter's reset of productId and the
                    // form below.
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
            // Any frequency change resets the debit day, the start date text and the end text to
            // Perpetual, then rebuilds the debit-day list from the chosen scheme's data for that
            // frequency.
            spinnerFrequency.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    sipFrequencyPosition = position;
                    try {
                        // Selecting row 0 first keeps the old debit day from surviving into the
                        // rebuilt list.
                        spinnerDebitDay.setSelection(0);
                        // Existing mode reads the folio row's SwpList and dates; the else branch
                        // below does the same with the non-AR scheme row.
                        if (existing) {
                            txtStartingDate.setText(R.string.select_date);
                            txtPerpectual.setText("Perpetual");
                            arrSwpDebitDay.clear();
                            arrSwpDebitDay.add(0, "--Select--");
                            ArrayList<String> debitDays = new ArrayList<>();
                            // Default day list, used as it is only when Weekly is selected without
                            // an Ow list; every other path replaces it.
                            String debitDayList = "02,03,04,05,06";
                            // true only when a weekly frequency is selected
                            boolean weekly = false;
                            try {
                                // With a ConstFreq other than "0", the first matching branch takes
                                // the field of the selected frequency. Example: Monthly with a
                                // non-empty Om uses the Om string, and Weekly with a non-empty Ow
                                // uses it with weekly set; Daily and Business Days give an empty
                                // list.
                                if (swpListsObjectFolio != null && swpListsObjectFolio.getConstFreq() != null && !(swpListsObjectFolio.getConstFreq().equalsIgnoreCase("0"))) {
                                    if ((swpListsObjectFolio.getD() != null) && (!swpListsObjectFolio.getD().equals("")) && spinnerFrequency.getSelectedItem().toString().equalsIgnoreCase("Daily")) {
                                        debitDayList = "";
                                    } else if ((swpListsObjectFolio.getOw() != null) && (!swpListsObjectFolio.getOw().equals("")) && spinnerFrequency.getSelectedItem().toString().equalsIgnoreCase("Weekly")) {
                                        debitDayList = swpListsObjectFolio.getOw();
                                        weekly = true;
                                    } else if ((swpListsObjectFolio.getOm() != null) && (!swpListsObjectFolio.getOm().equals("")) && spinnerFrequency.getSelectedItem().toString().equalsIgnoreCase("Monthly")) {
                                        debitDayList = swpListsObjectFolio.getOm();
                                    } else if ((swpListsObjectFolio.getQ() != null) && (!swpListsObjectFolio.getQ().equals("")) && spinnerFrequency.getSelectedItem().toString().equalsIgnoreCase("Quarterly")) {
                                        debitDayList = swpListsObjectFolio.getQ();
                                    } else if ((swpListsObjectFolio.getH() != null) && (!swpListsObjectFolio.getH().equals("")) && spinnerFrequency.getSelectedItem().toString().equalsIgnoreCase("Half-Yearly")) {
                                        debitDayList = swpListsObjectFolio.getH();
                                    } else if ((swpListsObjectFolio.getY() != null) && (!swpListsObjectFolio.getY().equals("")) && spinnerFrequency.getSelectedItem().toString().equalsIgnoreCase("Yearly")) {
                                        debitDayList = swpListsObjectFolio.getY();
                                    } else if ((swpListsObjectFolio.getTm() != null) && (!swpListsObjectFolio.getTm().equals("")) && spinnerFrequency.getSelectedItem().toString().equalsIgnoreCase("Twice a Month")) {
                                        debitDayList = swpListsObjectFolio.getTm();
                                    } else if ((swpListsObjectFolio.getWd() != null) && (!swpListsObjectFolio.getWd().equals("")) && spinnerFrequency.getSelectedItem().toString().equalsIgnoreCase("Specific dates")) {
                                        debitDayList = swpListsObjectFolio.getWd();
                                    } else if ((swpListsObjectFolio.getBz() != null) && (!swpListsObjectFolio.getBz().equals("")) && spinnerFrequency.getSelectedItem().toString().equalsIgnoreCase("Business Days")) {
                                        debitDayList = "";
                                    } else if (spinnerFrequency.getSelectedItem().toString().equalsIgnoreCase("Weekly")) {
                                        weekly = true;
                                    } else {
                                        // Any other frequency without its own field falls back to
                                        // the SWP dates stored when the scheme was picked.
                                        debitDayList = strSWPDatesFolio;
                                    }
                                } else if (spinnerFrequency.getSelectedItem().toString().equalsIgnoreCase("Weekly")) {
                                    // Without ConstFreq only two cases differ: Weekly keeps the
                                    // default list, and anything else uses the stored SWP dates or
                                    // an empty list when none were stored.
                                    weekly = true;
                                } else if ((strSWPDatesFolio != null) && (!strSWPDatesFolio.equals(""))) {
                                    debitDayList = strSWPDatesFolio;
                                } else {
                                    AppLog.d("SWPActivity", getString(R.string.msg_reaload_dashboard));
                                    debitDayList = "";
                                }
                                // Business Days and Daily never get a debit day, whatever the
                                // branches above chose.
                                if (spinnerFrequency.getSelectedItem().toString().equalsIgnoreCase("Business Days") || spinnerFrequency.getSelectedItem().toString().equalsIgnoreCase("Daily")) {
                                    debitDayList = "";
                                    weekly = false;
                                }
                            } catch (Exception e) {
                                // An exception, such as a null selected item, leaves an empty
                                // list, which disables the debit-day container below.
                                debitDayList = "";
                                weekly = false;
                                e.printStackTrace();
                                AppLog.e("SWPActivity", "sipDates ", e);
                            }
                            // Utils.getDebitDay turns the chosen string into rows that follow the
                            // prompt row.
                            debitDays = Utils.getDebitDay(debitDayList, weekly);
                            arrSwpDebitDay.addAll(debitDays);
                            // Anything beyond the prompt enables the spinner. Otherwise only the
                            // prompt remains, the container is disabled and sipPeriodDay is
                            // cleared.
                            if (arrSwpDebitDay.size() > 1) {
                                spinnerDebitDay.setEnabled(true);
                                linearSpinnerDebitDay.setEnabled(true);
                            } else {
                                arrSwpDebitDay.clear();
                                arrSwpDebitDay.add("--Select--");
                                sipPeriodDay = "";
                                linearSpinnerDebitDay.setEnabled(false);
                            }
                            Utils.spinnerDropDown(SWPActivity.this, spinnerDebitDay, arrSwpDebitDay);
                        } else {
                            txtStartingDate.setText(R.string.select_date);
                            txtPerpectual.setText("Perpetual");
                            arrSwpDebitDay.clear();
                            arrSwpDebitDay.add(0, "--Select--");
                            ArrayList<String> debitDays = new ArrayList<>();
                            String debitDayList = "02,03,04,05,06";
                            // true only when a weekly frequency is selected
                            boolean weekly = false;
                            try {
                                if (swpListsObjectScheme != null && swpListsObjectScheme.getConstFreq() != null && !(swpListsObjectScheme.getConstFreq().equalsIgnoreCase("0"))) {
                                    if ((swpListsObjectScheme.getD() != null) && (!swpListsObjectScheme.getD().equals("")) && spinnerFrequency.getSelectedItem().toString().equalsIgnoreCase("Daily")) {
                                        debitDayList = "";
                                    } else if ((swpListsObjectScheme.getOw() != null) && (!swpListsObjectScheme.getOw().equals("")) && spinnerFrequency.getSelectedItem().toString().equalsIgnoreCase("Weekly")) {
                                        debitDayList = swpListsObjectScheme.getOw();
                                        weekly = true;
                                    } else if ((swpListsObjectScheme.getOm() != null) && (!swpListsObjectScheme.getOm().equals("")) && spinnerFrequency.getSelectedItem().toString().equalsIgnoreCase("Monthly")) {
                                        debitDayList = swpListsObjectScheme.getOm();
                                    } else if ((swpListsObjectScheme.getQ() != null) && (!swpListsObjectScheme.getQ().equals("")) && spinnerFrequency.getSelectedItem().toString().equalsIgnoreCase("Quarterly")) {
                                        debitDayList = swpListsObjectScheme.getQ();
                                    } else if ((swpListsObjectScheme.getH() != null) && (!swpListsObjectScheme.getH().equals("")) && spinnerFrequency.getSelectedItem().toString().equalsIgnoreCase("Half-Yearly")) {
                                        debitDayList = swpListsObjectScheme.getH();
                                    } else if ((swpListsObjectScheme.getY() != null) && (!swpListsObjectScheme.getY().equals("")) && spinnerFrequency.getSelectedItem().toString().equalsIgnoreCase("Yearly")) {
                                        debitDayList = swpListsObjectScheme.getY();
                                    } else if ((swpListsObjectScheme.getTm() != null) && (!swpListsObjectScheme.getTm().equals("")) && spinnerFrequency.getSelectedItem().toString().equalsIgnoreCase("Twice a Month")) {
                                        debitDayList = swpListsObjectScheme.getTm();
                                    } else if ((swpListsObjectScheme.getWd() != null) && (!swpListsObjectScheme.getWd().equals("")) && spinnerFrequency.getSelectedItem().toString().equalsIgnoreCase("Specific dates")) {
                                        debitDayList = swpListsObjectScheme.getWd();
                                    } else if ((swpListsObjectScheme.getBz() != null) && (!swpListsObjectScheme.getBz().equals("")) && spinnerFrequency.getSelectedItem().toString().equalsIgnoreCase("Business Days")) {
                                        debitDayList = "";
                                    } else if (spinnerFrequency.getSelectedItem().toString().equalsIgnoreCase("Weekly")) {
                                        weekly = true;
                                    } else {
                                        debitDayList = strSWPDatesScheme;
                                    }
                                } else if (spinnerFrequency.getSelectedItem().toString().equalsIgnoreCase("Weekly")) {
                                    weekly = true;

                                } else if ((strSWPDatesScheme != null) && (!strSWPDatesScheme.equals(""))) {
                                    debitDayList = strSWPDatesScheme;
                                } else {
                                    AppLog.d("SWPActivity", getString(R.string.msg_reaload_dashboard));
                                    debitDayList = "";
                                }
                                if (spinnerFrequency.getSelectedItem().toString().equalsIgnoreCase("Business Days") || spinnerFrequency.getSelectedItem().toString().equalsIgnoreCase("Daily")) {
                                    debitDayList = "";
                                    weekly = false;
                                }
                            } catch (Exception e) {
                                debitDayList = "";
                                weekly = false;
                                e.printStackTrace();
                                AppLog.e("SWPActivity", "sipDates ", e);
                            }
                            debitDays = Utils.getDebitDay(debitDayList, weekly);

                            arrSwpDebitDay.addAll(debitDays);
                            if (arrSwpDebitDay.size() > 1) {
                                spinnerDebitDay.setEnabled(true);
                                linearSpinnerDebitDay.setEnabled(true);
                            } else {
                                arrSwpDebitDay.clear();
                                arrSwpDebitDay.add("--Select--");
                                sipPeriodDay = "";
                                linearSpinnerDebitDay.setEnabled(false);
                            }
                            Utils.spinnerDropDown(SWPActivity.this, spinnerDebitDay, arrSwpDebitDay);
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
                    // Only the position is kept; addProductToList reads the spinner's text when it
                    // compares the debit day with the start date.
                    sipDebitDayPosition = position;
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });
            // The buttons are styled by hand: a tap is accepted only when payAllowed is set, and
            // it checks payout, unchecks reinvest and swaps their colours and icons. A refused tap
            // shows a toast and leaves payout unchecked.
            payout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (payAllowed) {
                        payout.setChecked(true);
                        re_invest.setChecked(false);
                        payout.setTextColor(getResources().getColor(R.color.white));
                        payout.setBackground(getResources().getDrawable(R.drawable.selector_radio_freshpurchase));
                        payout.setCompoundDrawablesWithIntrinsicBounds(R.drawable.radiobtn_checked, 0, 0, 0);
                        re_invest.setTextColor(getResources().getColor(R.color.radiobtn_unchecked_text));
                        re_invest.setBackground(getResources().getDrawable(R.drawable.selector_radio_freshpurchase_grey));
                        re_invest.setCompoundDrawablesWithIntrinsicBounds(R.drawable.radiobtn_unchecked, 0, 0, 0);
                    } else {
                        Utils.showAToast(SWPActivity.this, getResources().getString(R.string.payout_not_allowed));
                        payout.setChecked(false);
                    }
                }
            });
            // Mirror of the payout handler, gated by reinvestAllowed.
            re_invest.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (reinvestAllowed) {
                        re_invest.setChecked(true);
                        payout.setChecked(false);
                        re_invest.setTextColor(getResources().getColor(R.color.white));
                        re_invest.setBackground(getResources().getDrawable(R.drawable.selector_radio_freshpurchase));
                        re_invest.setCompoundDrawablesWithIntrinsicBounds(R.drawable.radiobtn_checked, 0, 0, 0);
                        payout.setTextColor(getResources().getColor(R.color.radiobtn_unchecked_text));
                        payout.setBackground(getResources().getDrawable(R.drawable.selector_radio_freshpurchase_grey));
                        payout.setCompoundDrawablesWithIntrinsicBounds(R.drawable.radiobtn_unchecked, 0, 0, 0);
                    } else {
                        Utils.showAToast(SWPActivity.this, getResources().getString(R.string.reinvest_not_allowed));
                        re_invest.setChecked(false);
                    }
                }
            });
            // Picking a bank when the IIN has at least two, prompt plus two rows, shows the bank
            // icon and a dialog from a fixed validation entry, or the multipleBankString text when
            // that entry is absent. Otherwise the icon is hidden.
            bankAcount.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    if ((banklist.size() > 2) && (position > 0)) {
                        bankIiconLayout.setVisibility(View.VISIBLE);
                        try {
                            String msg = getResources().getString(R.string.multipleBankString);
                            if (DatabaseManager.getInstance(SWPActivity.this).getAllValidations().getResponseListObject() != null && DatabaseManager.getInstance(SWPActivity.this).getAllValidations().getResponseListObject().get(20) != null && DatabaseManager.getInstance(SWPActivity.this).getAllValidations().getResponseListObject().get(20).getDescription() != null) {
                                msg = DatabaseManager.getInstance(SWPActivity.this).getAllValidations().getResponseListObject().get(20).getDescription();
                            }
                            Utils.showDialogGenralWithMessage(SWPActivity.this, msg);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        bankIiconLayout.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                    // Do nothing.
                }

            });
            // The bank icon reopens the same message.
            bankIicon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        String msg = getResources().getString(R.string.multipleBankString);
                        if (DatabaseManager.getInstance(SWPActivity.this).getAllValidations().getResponseListObject() != null && DatabaseManager.getInstance(SWPActivity.this).getAllValidations().getResponseListObject().get(20) != null && DatabaseManager.getInstance(SWPActivity.this).getAllValidations().getResponseListObject().get(20).getDescription() != null) {
                            msg = DatabaseManager.getInstance(SWPActivity.this).getAllValidations().getResponseListObject().get(20).getDescription();
                        }
                        Utils.showDialogGenralWithMessage(SWPActivity.this, msg);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            // Checks the earlier fields in order: the locked container after an entry is queued,
            // then IIN, AMC, scheme, payout or reinvest, amount, start date and frequency. Only
            // the first failure is reported, and the spinner is disabled for 500 ms so it does not
            // open.
            bankAcount.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    if (!linerSpnBank.isEnabled()) {
                        Utils.showAToast(SWPActivity.this, "Field is disabled.");
                        Utils.viewBounceBack(bankAcount);
                    } else if (iinspinner.getSelectedItem().toString().equalsIgnoreCase("Select IIN No.")) {
                        Utils.showAToast(SWPActivity.this, getResources().getString(R.string.please_select_iin));
                        bankAcount.setEnabled(false);
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                bankAcount.setEnabled(true);
                            }
                        }, 500);
                    } else if (amcSpinnerPosition == 0) {
                        Utils.showAToast(SWPActivity.this, getResources().getString(R.string.please_select_amc));
                        bankAcount.setEnabled(false);
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                bankAcount.setEnabled(true);
                            }
                        }, 500);
                    } else if (productId.isEmpty()) {
                        Utils.showAToast(SWPActivity.this, getResources().getString(R.string.please_select_scheme));
                        bankAcount.setEnabled(false);
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                bankAcount.setEnabled(true);
                            }
                        }, 500);
                    } else if ((switch_out_rbtngrp.getVisibility() == View.VISIBLE) && (!payout.isChecked() && (!re_invest.isChecked()))) {
                        Utils.showAToast(SWPActivity.this, getResources().getString(R.string.select_payout_reinvest));
                        bankAcount.setEnabled(false);
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                bankAcount.setEnabled(true);
                            }
                        }, 500);
                    } else if ((amount_redeem.getText().toString().isEmpty())) {
                        // A missing amount also moves the focus to the amount field so it can be
                        // typed next.
                        Utils.showAToast(SWPActivity.this, getResources().getString(R.string.please_enter_amount));
                        amount_redeem.requestFocus();
                        bankAcount.setEnabled(false);
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                bankAcount.setEnabled(true);
                            }
                        }, 500);
                    } else if (txtStartingDate.getText().toString().equalsIgnoreCase("Select Date")) {
                        Utils.showAToast(SWPActivity.this, getResources().getString(R.string.Please_select_startdate));
                        bankAcount.setEnabled(false);
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                bankAcount.setEnabled(true);
                            }
                        }, 500);
                    } else if ((spinnerFrequency.getSelectedItem() != null) && (spinnerFrequency.getSelectedItem().toString().equalsIgnoreCase("Select") && (spinnerFrequency.isEnabled()))) {
                        Utils.showAToast(SWPActivity.this, getResources().getString(R.string.Please_select_frequency));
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
            // After each edit in existing mode the amount is compared with the folio's current
            // value. Example: with a current value of 1200.50, typing 1500 shows the error dialog
            // and clears the field, while 1200 is kept.
            amount_redeem.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    if (s.length() != 0) {
                        // A lone "." is skipped because it does not parse as a number; non-AR mode
                        // skips the check, since it has no current value.
                        if (!(amount_redeem.getText().toString().equals(".")) &&
                                (Double.parseDouble(totalvalue) > 0) &&
                                (!totalvalue.equalsIgnoreCase("")) &&
                                (!amount_redeem.getText().toString().equalsIgnoreCase("")) &&
                                (isAllUnit.equalsIgnoreCase("0")) && (existing)) {
                            if (Double.parseDouble(totalvalue) < Double.parseDouble(amount_redeem.getText().toString())) {
                                Utils.showMessageDialogOkPopUp(SWPActivity.this, getResources().getString(R.string.totalvalue_errormessage));
                                amount_redeem.setText("");
                            }
                        }
                    }
                }
            });


        } catch (Exception ex) {
            AppLog.e("SWPActivity", "bindData: ", ex);
        }

    }

    /**
     * Installs the toolbar as the action bar with the SWP title, shows the client name and sends
     * the up arrow to onBackPressed.
     */
    private void setUpToolBar() {
        try {

            Toolbar toolbar = findViewById(R.id.toolbar);
            TextView client = findViewById(R.id.client);
            TextView toolbarTextView = (TextView) findViewById(R.id.toolbar_name);

            setSupportActionBar(toolbar);
            toolbarTextView.setText(getString(R.string.swp));


            // Fills the text under the submit button through Utils.
            Utils.belowSubmitButonTextDisplay(SWPActivity.this, bellowSubmitButtonText);

            try {

                // Names longer than 18 characters are cut to their first 17 and end in "..": a
                // 20-character name shows 17 characters plus the dots, while an 18-character name
                // is shown whole.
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
     * Resets everything below the scheme: hides and unchecks the payout buttons, clears the
     * current value, amount and terms check box and puts back the Perpetual and Select Date texts.
     * The scheme filter, the AMC listener and doClear call it.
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

    /**
     * Clears both payout buttons and their styling; the allow flags are left as they are.
     */
    private void radioUncheck() {
        payoutUncheck();
        reinvestUncheck();
    }

    /**
     * Requests the schemes of one AMC with the owner party id from MFSharedPreferences. The
     * response decides the dropdown: a loaded list or existing mode continues in setData,
     * otherwise an empty adapter and a no-scheme hint are set.
     */
    void apiClientSchemeCall(String selectedAmcCode) {
        try {
            showProgressDialog(SWPActivity.this, "Loading...", null);
            HashMap<String, String> map = new HashMap<>();
            // contactId and lastSyncDateTime are sent empty, so the request is not limited by
            // contact or sync time.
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
                    // schemes" hint.
                    ClientSchemeResponse clientSchemeResponse = response.body();
                    try {
                        boolean isSchemeLoaded = false;
                        // Only a response with a status of success and a non-null list is stored
                        // in MFApplication for setData to read.
                        if (clientSchemeResponse != null && clientSchemeResponse.getResponseListObject()!=null && clientSchemeResponse.getStatus() != null && response.body().getStatus().equalsIgnoreCase("success")) {

                            MFApplication.getInstance().setClientSchemeResponse(clientSchemeResponse);
                            isSchemeLoaded = true;

                        } else if (clientSchemeResponse != null && clientSchemeResponse.getStatus() != null && clientSchemeResponse.getStatus().equalsIgnoreCase("fail") && "Token Expired".equals(clientSchemeResponse.getReasonCode())) {
                            getRefreshToken();
                        } else {
                            // Any other failure shows the no-scheme hint, which the scheme touch
                            // guard reads as an empty AMC.
                            schemesipnner.setHint(R.string.no_scheme_for_AMC);
                        }


                        // In non-AR mode the dropdown is rebuilt only from a response loaded
                        // here; otherwise it is emptied.
                        if (existing || isSchemeLoaded) {
                            setData();
                        } else {
                            adapter = new CustomAdapter(SWPActivity.this, new ArrayList<ClientSchemeResponse.ResponseListObjectBean>());
                            schemesipnner.setAdapter(adapter);
                            schemesipnner.setHint(R.string.no_scheme_for_AMC);
                        }
                    } catch (Exception e) {
                        AppLog.e("SWPActivity", "onResponse: apiClientSchemeCall", e);
                    }

                }

                // A canceled call comes from onDestroy, so the dialog and hint are left alone;
                // other failures close the dialog and show the no-scheme hint.
                @Override
                public void onFailure(Call<ClientSchemeResponse> call, Throwable t) {
                    if (call.isCanceled()) {
                        // request cancelled
                    } else {
                        // other failure
                        dismissProgressDialog();
                        schemesipnner.setHint(R.string.no_scheme_for_AMC);
                    }
                }
            });
        } catch (Exception e) {
            AppLog.e("SWPActivity", "apiClientSchemeCall: ", e);
        }
    }

    /**
     * Fills the scheme dropdown for the current mode and then, when an entry is being edited,
     * hands over to editFlowAfterAMCSelect to fill the rest of the form.
     */
    private void setData() {
        try {
            if (existing) // Schemes from the client's existing folios
            {
                ArrayList<ClientFolioResponse.ResponseListObjectBean> responseListObjectList = new ArrayList<>();
                // Existing mode takes the client's folio schemes for this AMC and IIN from
                // MFApplication, not from the scheme response, so it works even when the scheme
                // request failed.
                ArrayList<ClientFolioResponse.ResponseListObjectBean> responseListObjectListFilter = MFApplication.getInstance().getFolioSchemes(amccode, iinPartyId);
                if (responseListObjectListFilter.size() > 0) {


                    for (ClientFolioResponse.ResponseListObjectBean responseListObjectBean : responseListObjectListFilter) {

                        // Only rows whose SWP flag is "1" are offered; the adapter is rebuilt from
                        // the filtered list each time a row is checked, so at the end it holds
                        // every allowed row. An AMC whose folios are all disallowed ends with an
                        // empty list and the normal hint.
                        if (responseListObjectBean.getSwpAllowed().equalsIgnoreCase("1")) {
                            responseListObjectList.add(responseListObjectBean);
                        }
                        adapterfolio = new CustomAdapterFolio(SWPActivity.this, responseListObjectList, false);
                        schemesipnner.setAdapter(adapterfolio);
                        schemesipnner.setHint(R.string.autocomplete_hint);
                    }

                } else {

                    // No folio schemes for this AMC: the hint set here is the text the scheme
                    // touch guard tests for.
                    schemesipnner.setHint(R.string.no_existing_folio_scheme);
                }
            } else {// Schemes of the selected AMC
                ArrayList<ClientSchemeResponse.ResponseListObjectBean> responseListObjectList = new ArrayList<>();
                // Non-AR mode reads the response that apiClientSchemeCall stored and filters it
                // the same way by the SWP flag.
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

            // editProduct is set only by editProduct() and cleared when the edit is restored or
            // saved, so ordinary AMC changes skip this step.
            if (editProduct != null) {

                editFlowAfterAMCSelect();
            }
        } catch (Exception e) {
            AppLog.e("SWPActivity", "setData: ", e);
        }
    }


    /**
     * The up button goes through onBackPressed so the screen closes with the back animation and
     * the back flag set.
     */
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

    /**
     * The flag is set before onPause runs for this finish, so onPause does not report the app as
     * going to the background; finish and the transition give the back animation.
     */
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

    /**
     * Sends the screen analytics event with the resume time, and marks the app as backgrounded
     * unless the screen is being closed with back.
     */
    @Override
    protected void onPause() {
        try {
            super.onPause();
            Utils.logAnalyticsEvent(SWPActivity.this, getResources().getString(R.string.screen_id_swpactivity), start_time);
            if (!isbackPress) {
                MFApplication.getInstance().setIsAppBackground(true);
            }
        } catch (Exception e) {
            AppLog.e("SWPActivity", "onPause: ", e);
        }
    }

    /**
     * Records when the screen became visible for the analytics event in onPause and reports the
     * current screen to Firebase Analytics.
     */
    @Override
    protected void onResume() {
        try {
            super.onResume();
            start_time = String.valueOf(System.currentTimeMillis());
            firebaseAnalytics.setCurrentScreen(SWPActivity.this, getClass().getSimpleName(), null);
        } catch (Exception e) {
            AppLog.e("SWPActivity", "onResume: ", e);
        }
    }

    /**
     * Cancels both network calls so their callbacks, which touch views and dialogs, take the
     * canceled path after the screen is gone.
     */
    @Override
    protected void onDestroy() {
        try {
            if (clientSchemeResponse != null) {
                clientSchemeResponse.cancel();
            }
            if (swpResponseCall != null) {
                swpResponseCall.cancel();
            }
        } catch (Exception e) {
            AppLog.e("SWPActivity", "onDestroy: ", e);
        }
        super.onDestroy();
    }

    /**
     * Layout handler for submit. It refuses while an edit is open, with no queued entry, without
     * the terms check box or without a network connection; otherwise it asks for confirmation.
     */
    public void doSWP(View view) {
        try {
            if (isEditingflow) {
                Utils.showAToast(SWPActivity.this, "You need to Update transaction first.");
            } else {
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

                                    // After confirmation MFApplication.apiForceLogout runs first,
                                    // and its callback calls apiCallSWP whatever isSuccess it
                                    // receives.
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

    /**
     * Builds one request for all queued entries and posts it. Success shows a confirmation that
     * closes the screen; an expired token sets the retry flag and refreshes; anything else shows
     * the reason code or a reload message.
     */
    private void apiCallSWP() {
        try {
            showProgressDialog(SWPActivity.this, "Please wait...", null);
            // euin is set to a fixed code on each submission.
            euin = "E247912";


            if (existing) {
                swpTransactionType = "existing";

            } else {
                swpTransactionType = "enter";

            }

            try {
                // The bank spinner position minus 1 selects the IIN's bank, since row 0 is the
                // prompt. If that index fails, for example -1 when the prompt is still selected,
                // the first bank's account id is used.
                partyFinancialAccountId = String.valueOf(((ClientIINResponse.ResponseObjectBean.IinDataBean.BankDatasBean) ((ClientIINResponse.ResponseObjectBean.IinDataBean) MFApplication.getInstance().getClientIINResponseNonAR().get(iinPosition)).getBankDatas().get(bankAcount.getSelectedItemPosition() - 1)).getPartyFinancialAccountId());
            } catch (Exception e) {
                partyFinancialAccountId = String.valueOf(((ClientIINResponse.ResponseObjectBean.IinDataBean.BankDatasBean) ((ClientIINResponse.ResponseObjectBean.IinDataBean) MFApplication.getInstance().getClientIINResponseNonAR().get(iinPosition)).getBankDatas().get(0)).getPartyFinancialAccountId());
                e.printStackTrace();
            }
            String ownerPartyId = String.valueOf(MFSharedPreferences.getObject("rmUserId"));
            // The request carries the client and owner party ids from MFSharedPreferences, the
            // selected IIN text, the rmUserId value in several positions, fixed numeric codes, the
            // chosen account id and the whole entry list, so every entry shares one IIN and one
            // bank.
            SwpRequest swpRequest = new SwpRequest("91001", String.valueOf(MFSharedPreferences.getObject("clientPartyId")), String.valueOf(MFSharedPreferences.getObject("ownerPartyId")), iinspinner.getSelectedItem().toString(), ownerPartyId, euin, 57007, ownerPartyId, ownerPartyId, Integer.parseInt("27827"), partyFinancialAccountId, iINProductDataList);
            swpResponseCall = (Call<SWPResponse>) JavaApiManager.setupRestClientForCommonHeader(SWPActivity.this).swp(swpRequest);

            swpResponseCall.enqueue(new Callback<SWPResponse>() {
                @Override
                public void onResponse(Call<SWPResponse> call, Response<SWPResponse> response) {
                    dismissProgressDialog();
                    // Only an HTTP 200 with a parsed body is handled; any other code or a null
                    // body shows the retry message.
                    int cStatus = response.code();
                    SWPResponse swpResponse = response.body();

                    // A reply is processed only with HTTP 200 and a parsed body; any other code or
                    // a null body shows the reload message.
                    if (swpResponse != null && cStatus == Constant.RESULT_OK) {

                        if (swpResponse.getStatus() != null && swpResponse.getStatus().equalsIgnoreCase("Success")) {
                            try {
                                // A successful status with no reason code is full success: the
                                // dialog shows the inserted record id, and its button closes the
                                // screen with the forward animation.
                                if (swpResponse.getReasonCode() == null) {

                                    Utils.showMessageDialogOk(SWPActivity.this, "SWP", "Confirmation link \u2013 Email and Message sent to " + MFApplication.getInstance().getClientName(), true, swpResponse.getResponseObject().getInsertedRecordId(), new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            finish();
                                            overridePendingTransition(R.anim.activity_in, R.anim.activity_out);
                                        }
                                    });
                                } else {

                                    // A successful status that still carries a reason code shows
                                    // that code and keeps the screen open.
                                    Utils.showMessageDialogOk(SWPActivity.this, "SWP", (String) swpResponse.getReasonCode(), false, 1, new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {

                                        }
                                    });
                                }

                            } catch (Exception e) {
                                AppLog.e("SWPActivity", "onResponse: apiCallSWP", e);
                            }


                        } else if (swpResponse.getStatus() != null && swpResponse.getStatus().equalsIgnoreCase("fail") && "Token Expired".equals(swpResponse.getReasonCode())) {
                            isRetryAfterRefresh = true;
                            getRefreshToken();
                        } else {

                            Utils.showMessageDialogOk(SWPActivity.this, "SWP", (String) swpResponse.getReasonCode(), false, 1, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                }
                            });
                        }
                    } else {
                        Utils.showAToast(SWPActivity.this, getResources().getString(R.string.msg_reaload_dashboard));
                    }
                }

                @Override
                public void onFailure(Call<SWPResponse> call, Throwable t) {
                    // A canceled call comes from onDestroy and is ignored; any other failure
                    // closes the dialog and shows the reload message.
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


    /**
     * Shared click handler for the start-date row, the end-date calendar and the Perpetual text;
     * their touch listeners have already warned about missing earlier fields.
     */
    @Override
    public void onClick(View v) {


        if (v == linearStartDate) {

            // The start picker opens only with an AMC and a scheme chosen; otherwise only a debug
            // line is logged.
            if (amcSpinnerPosition == 0) {
                AppLog.d("SWPActivity", "amc is not selected");
            } else if (productId.isEmpty()) {

                AppLog.d("SWPActivity", "amc is not selected");
            } else {
                Calendar c = Calendar.getInstance();
                // The earliest start date is seven days after today; the picker opens on that day
                // and cannot go earlier.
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

                        // The picker reports a zero-based month, hence the +1. Example: day 5 in
                        // month index 2 gives "5/3/" plus the year, and the dd/MM/yyyy round trip
                        // turns it into "05/03/" plus the year.
                        sipStartDate = dayOfMonth + "/" + (monthOfYear + 1) + "/" + year;
                        try {

                            Date date = sdf.parse(sipStartDate);
                            sipStartDate = sdf.format(date);
                        } catch (Exception e) {
                            AppLog.e("SWPActivity", "onDateSet: ", e);
                        }
                        // The start date text is what addProductToList reads and compares with
                        // "Select Date".
                        txtStartingDate.setText(sipStartDate);
                    }
                }, mYear, mMonth, mDay);
                datePickerDialog.getDatePicker().setMinDate(c.getTimeInMillis());
                datePickerDialog.show();
            }
        }

        // Tapping the end-date text after a date was picked switches back to Perpetual and marks
        // the SWP to continue until cancelled.
        if (v == txtPerpectual) {
            if (!txtPerpectual.getText().toString().equalsIgnoreCase("Perpetual")) {
                txtPerpectual.setText(R.string.perpetual);
                issipContinueUntilCancelled = 1;
            }
        }

        // The end-date picker is enabled by amcSpinnerPosition, the same field checked for the
        // start date.
        if (v == calender_img && amcSpinnerPosition != 0 && !productId.isEmpty()) {
            Calendar c = Calendar.getInstance();
            // Adding 0 months leaves the calendar on today, so the end picker opens at today.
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
                        // The perpetual flag is cleared only after the date has parsed, so a
                        // failed parse still counts as perpetual while the text shows the date.
                        issipContinueUntilCancelled = 0;
                    } catch (Exception e) {
                        AppLog.e("SWPActivity", "onDateSet: ", e);
                    }
                    txtPerpectual.setText(sipEndDate);
                }

            }, mYear, mMonth, mDay);
            // The earliest end date is about now; the ten seconds subtracted keep today itself
            // selectable.
            datePickerDialog.getDatePicker().setMinDate(new Date().getTime() - 10000);
            datePickerDialog.show();
        }

    }

    /**
     * Checks payout and applies its checked colour, background and icon; the allow flags are not
     * changed here.
     */
    void payoutCheck() {
        payout.setChecked(true);
        payout.setTextColor(getResources().getColor(R.color.white));
        payout.setBackground(getResources().getDrawable(R.drawable.selector_radio_freshpurchase));
        payout.setCompoundDrawablesWithIntrinsicBounds(R.drawable.radiobtn_checked, 0, 0, 0);
    }

    /**
     * Unchecks payout and applies the grey unchecked styling.
     */
    void payoutUncheck() {
        payout.setChecked(false);
        payout.setTextColor(getResources().getColor(R.color.radiobtn_unchecked_text));
        payout.setBackground(getResources().getDrawable(R.drawable.selector_radio_freshpurchase_grey));
        payout.setCompoundDrawablesWithIntrinsicBounds(R.drawable.radiobtn_unchecked, 0, 0, 0);
    }

    /**
     * Checks reinvest with the checked styling; used when the scheme only allows reinvest or an
     * edited entry chose it.
     */
    void reinvestCheck() {
        re_invest.setChecked(true);
        re_invest.setTextColor(getResources().getColor(R.color.white));
        re_invest.setBackground(getResources().getDrawable(R.drawable.selector_radio_freshpurchase));
        re_invest.setCompoundDrawablesWithIntrinsicBounds(R.drawable.radiobtn_checked, 0, 0, 0);
    }

    /**
     * Unchecks reinvest with the grey styling.
     */
    void reinvestUncheck() {
        re_invest.setChecked(false);
        re_invest.setTextColor(getResources().getColor(R.color.radiobtn_unchecked_text));
        re_invest.setBackground(getResources().getDrawable(R.drawable.selector_radio_freshpurchase_grey));
        re_invest.setCompoundDrawablesWithIntrinsicBounds(R.drawable.radiobtn_unchecked, 0, 0, 0);
    }

    /**
     * Only a successful "getRefreshToken" completion is acted on; it retries the SWP call that
     * met the expired token, once.
     */
    @Override
    public void taskComplete(boolean isSuccess, String taskCode, Object responseObject) {
        if (isSuccess) {
            // A refresh completion with the flag clear, such as one started from the scheme
            // request, passes through without any retry.
            if (taskCode.equals("getRefreshToken") && isRetryAfterRefresh) {
                isRetryAfterRefresh = false;
                apiCallSWP();
            }
        }

    }

    /**
     * Layout handler for the add info icon; it shows a fixed validation entry as an HTML tooltip
     * above the view, or an empty one when the entry is absent.
     */
    public void onClickAddinfo(View view) {
        Utils.showToolTipHtml(view, Html.fromHtml(DatabaseManager.getInstance(this).getAllValidations().getResponseListObject() != null && DatabaseManager.getInstance(this).getAllValidations().getResponseListObject().get(45) != null && ((Validation.ResponseListObject) DatabaseManager.getInstance(this).getAllValidations().getResponseListObject().get(45)).getDescription() != null ? ((Validation.ResponseListObject) DatabaseManager.getInstance(this).getAllValidations().getResponseListObject().get(45)).getDescription() : ""), Gravity.TOP);

    }

    /**
     * Layout handler for the add button. With 10 entries queued and no edit open, the form is
     * reset without a message and a limit toast is shown; an edit may still replace its entry at
     * that size.
     */
    public void onClickAdd(View view) {
        if (iINProductDataList.size() >= 10 && !isEditingflow) {

            onReset(false); //When maximum Products then reset fields.
            Utils.showAToast(this, "Maximum of 10 transactions are allowed at a time for purchase.");
        } else {
            addProductToList();
        }
    }

    /**
     * Layout handler for reset. With no AMC chosen and entries already queued the button only
     * bounces; otherwise a confirmation resets the form with a message.
     */
    public void onClickResetPurchase(View view) {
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
    /**
     * Validates the form and queues a new entry or replaces the one being edited. Each check shows
     * a message and returns on the first failure, and in existing mode the amount must also pass
     * Utils.isSchemeAmountAvailable against the other queued entries.
     */
    private void addProductToList() {
        try {
            // Non-AR entries take the typed folio and the non-AR label; existing entries keep the
            // folio from the chosen folio row.
            if (!existing) {
                folioNo = folionumber.getText().toString();
                swpTransactionType = "enter";
                actualTrxnType = "SWP<br>(Non-AR)";
            } else {
                swpTransactionType = "existing";
                actualTrxnType = "SWP";
            }
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }

        // The bank text is read by the spinner position; if that fails the second row, the first
        // bank after the prompt, is used, and if that fails too nothing is added.
        try {
            bankName = banklist.get(bankAcount.getSelectedItemPosition());
            amcPosition = amcspinner.getSelectedItemPosition();
        } catch (Exception e) {
            try {
                bankName = banklist.get(1);
                e.printStackTrace();
            } catch (Exception ex) {
                ex.printStackTrace();
                return;
            }
        }

        try {
            // The start date text is the source of the start date. Example: a start date beginning
            // "07/" gives sipPeriodDay "07"; with no date chosen both stay empty and a later check
            // reports it.
            if (!txtStartingDate.getText().toString().equalsIgnoreCase("Select Date")) {
                sipStartDate = txtStartingDate.getText().toString();
                sipPeriodDay = sipStartDate.split("/")[0];
            } else {
                sipStartDate = "";
                sipPeriodDay = "";
            }

            // The frequency id is looked up at the spinner position in Utils.sipFrequency; when
            // that list is null or empty the previous id stays.
            if (Utils.sipFrequency != null && Utils.sipFrequency.size() > 0) {
                sipFrequencyId = Utils.sipFrequency.get(sipFrequencyPosition);
            }

            // A perpetual SWP gets an end date made of the start day followed by the fixed
            // "/01/2099" suffix. Example: start day "07" gives "07/01/2099";
            // editFlowAfterAMCSelect later detects 2099 to show Perpetual again.
            if (txtPerpectual.getText().toString().equalsIgnoreCase("Perpetual")) {
                sipEndDate = sipPeriodDay + "/01/2099";
                enddate = sipPeriodDay + "/01/2099";
            } else if (!txtPerpectual.getText().toString().equalsIgnoreCase("Perpetual")) {
                sipEndDate = txtPerpectual.getText().toString();
                enddate = txtPerpectual.getText().toString();
            }

        } catch (Exception e) {
            e.printStackTrace();
            return;
        }

        // Weekday name of the start date in the default locale, compared with the debit day for
        // weekly SWPs.
        String calenderStartWeekDay = "";
        try {
            if (!sipStartDate.isEmpty()) {
                // datestart and dateend keep their previous values when a text is empty or fails
                // to parse, and only the log shows the failure.
                datestart = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault()).parse(sipStartDate);
                calenderStartWeekDay = new SimpleDateFormat("EEEE", Locale.getDefault()).format(datestart);
                AppLog.d("calenderStartWeekDay======> " + calenderStartWeekDay);
            }

            if (!enddate.isEmpty()) {
                dateend = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault()).parse(enddate);
            }

        } catch (Exception e) {
            AppLog.e("SWPActivity", "onClick: ", e);
        }

        try {
            // An empty amount becomes "0" so the BigDecimal below can be built; a later check
            // still asks for the amount.
            amount = amount_redeem.getText().toString();
            if (amount.equals("")) {
                amount = "0";
            }

            //min max validation
            BigDecimal bdamt = null, bdminAmount = null, bdmaxAmount = null;
            // Limits apply only after a scheme pick has filled both arrays; before that the three
            // values stay null and the range check is skipped.
            if (minAmount != null && maxAmount != null) {
                bdamt = new BigDecimal(amount);
                bdminAmount = new BigDecimal(minAmount[0]);
                bdmaxAmount = new BigDecimal(maxAmount[0]);

            }

            // No IIN at all for the client stops here with its own message, before the prompt
            // check.
            if(MFApplication.getInstance().getIINListNonAR().size()==0){
                Utils.showAToast(this, getResources().getString(R.string.iin_not_available));
                return;
            }
            if (iinspinner.getSelectedItem().toString().equalsIgnoreCase("Select IIN No.")) {
                Utils.showAToast(this, getResources().getString(R.string.please_select_iin));
                return;
            }
            if (amcSpinnerPosition == 0) {
                Utils.showAToast(this, getResources().getString(R.string.please_select_amc));
                return;
            }
            if (!existing) {
                if (folioNo.isEmpty()) {
                    Utils.showAToast(this, getResources().getString(R.string.enter_folio_number));
                    folionumber.requestFocus();
                    return;
                }
            }
            if(productId.isEmpty()){
                Utils.showAToast(this, getResources().getString(R.string.please_select_scheme));
                return;
            }
            // In non-AR mode a visible payout group with any allowed option needs one button
            // checked; in existing mode the folio's option is already checked when the scheme is
            // picked.
            if (switch_out_rbtngrp.getVisibility() == View.VISIBLE && !existing) {
                if (payAllowed || reinvestAllowed) {
                    if (payout.isChecked()
                            || re_invest.isChecked()) {

                    } else {
                        Utils.showAToast(this, getResources().getString(R.string.select_payout_reinvest));
                        return;
                    }
                }
            }
            // A scheme whose SWP flag is "0" is refused with a dialog rather than a toast.
            if (isSwpAllowed.equalsIgnoreCase("0")) {
                Utils.showMessageDialogOkPopUp(this, getResources().getString(R.string.redeem_notallowed));
                return;
            }
            if (isAllUnit.equalsIgnoreCase("0")) {
                if (amount_redeem.getText().toString().isEmpty()) {
                    Utils.showAToast(this, getResources().getString(R.string.please_enter_amount));
                    return;
                }
            }

            // Only the exact text "0" is caught here; values such as "0.00" go on to the minimum
            // check.
            if (amount_redeem.getText().toString().equalsIgnoreCase("0")) {
                Utils.showAToast(this, getResources().getString(R.string.please_enter_valid_amount));
                return;
            }

            // Rejects amounts outside the whole-number limits. Example: with limits 500 and
            // 100000, an amount of 250 fails the minimum and 150000 fails the maximum, and the
            // toast names both limits.
            if ((bdminAmount != null && bdminAmount.compareTo(bdamt) > 0) || (bdamt != null && bdamt.compareTo(bdmaxAmount) > 0)) {
                Utils.showAToast(this, getResources().getString(R.string.min_max_amount) + minAmount[0] + " and " + maxAmount[0]);
                return;
            }

            // debit day/date must match the chosen start date
            if (linearDebitDay.isEnabled()) {
                if (!txtStartingDate.getText().toString().equalsIgnoreCase("Select Date")) {
                    if (!spinnerDebitDay.getSelectedItem().toString().equalsIgnoreCase("--Select--")) {
                        // Weekly compares the debit day with the start date's weekday name, for
                        // example a start date on a Monday needs the debit day text Monday, case
                        // ignored. An empty weekday, from a start date that did not parse, skips
                        // the check.
                        if (spinnerFrequency.getSelectedItem().toString().equalsIgnoreCase("Weekly")) {
                            if (!calenderStartWeekDay.isEmpty()) {
                                if (!spinnerDebitDay.getSelectedItem().toString().equalsIgnoreCase(calenderStartWeekDay)) {
                                    Utils.showAToast(this, getResources().getString(R.string.Debit_day_calender_day_same));
                                    return;
                                }
                            }
                        } else {
                            // Other frequencies compare the debit day text with the start day.
                            // Example: start "07/..." needs the debit day "07", so "7" would not
                            // match.
                            if (!spinnerDebitDay.getSelectedItem().toString().equalsIgnoreCase(String.valueOf(sipPeriodDay))) {
                                Utils.showAToast(this, getResources().getString(R.string.Debit_date_calender_date_same));
                                return;
                            }
                        }
                    }
                }
            }


            if (!txtStartingDate.getText().toString().equalsIgnoreCase("Select Date")) {
                // The end may equal the start but not come before it; a perpetual end date always
                // falls after the start.
                if (dateend.before(datestart)) {
                    Utils.showAToast(this, getResources().getString(R.string.end_date_greater));
                    return;
                }
            }

            if (txtStartingDate.getText().toString().equalsIgnoreCase("Select Date")) {
                Utils.showAToast(this, getResources().getString(R.string.Please_select_startdate));
                return;
            }

            // The comparison ignores case, so the "--select--" prompt that the IIN listener puts
            // into the bank list is caught too.
            if (bankAcount.getSelectedItem().toString().equalsIgnoreCase("--Select--")) {
                Utils.showAToast(this, getResources().getString(R.string.select_bank_account));
                return;
            }

            if (spinnerFrequency.getSelectedItem() != null && spinnerFrequency.getSelectedItem().toString().equalsIgnoreCase("Select") && spinnerFrequency.isEnabled()) {
                Utils.showAToast(this, getResources().getString(R.string.Please_select_frequency));
                return;
            }

            if(existing){

                // get new bean object
                SwpRequest.IINProductDataListBean dataBean = new SwpRequest.IINProductDataListBean(productId,
                        sourceReinvest, sipFrequencyId, sipDebitDate,
                        sipStartDate, sipEndDate, issipContinueUntilCancelled,
                        amount, "", folioNo,
                        sipFrequencyPosition,amcPosition, swpfolio, bankName, swpScheme,
                        actualTrxnType, existing, sipDebitDayPosition);

                // The amount is parsed again from the new entry so that the availability check
                // gets a number.
                double amount =  (!this.amount.equalsIgnoreCase("") ? Double.parseDouble(dataBean.getAmount()) : 0);
                // copy of the transaction list without the entry being edited
                List<SwpRequest.IINProductDataListBean> swpProductDataList = new ArrayList<>(iINProductDataList);

                // While editing, the entry being replaced is left out so its own amount is not
                // counted twice against the available value.
                if (isEditingflow) {
                    swpProductDataList.remove(editPosition);
                }

                // check if amount is available (existing flow only)
                boolean isAmtAvailable = Utils.isSchemeAmountAvailable(
                        this,
                        "SWP",
                        productId,
                        folioNo,
                        true,
                        amount,
                        swpProductDataList);

                // When the amount does not fit, nothing is queued here; any message comes from
                // Utils.isSchemeAmountAvailable.
                if (isAmtAvailable) {
                    if (isEditingflow) {
                        iINProductDataList.set(editPosition, dataBean);
                    } else {
                        iINProductDataList.add(dataBean);
                    }
                    addProductSuccess();
                }

            } else {

                // Non-AR entries skip the availability check and are queued or replaced directly.
                SwpRequest.IINProductDataListBean dataBean = new SwpRequest.IINProductDataListBean(productId,
                        sourceReinvest, sipFrequencyId, sipDebitDate,
                        sipStartDate, sipEndDate, issipContinueUntilCancelled,
                        amount, "", folioNo,
                        sipFrequencyPosition,
                        amcPosition,
                        swpfolio, bankName, swpScheme, actualTrxnType, existing, sipDebitDayPosition);

                if (isEditingflow) {
                    iINProductDataList.set(editPosition, dataBean);
                } else {
                    iINProductDataList.add(dataBean);
                }
                addProductSuccess();
            }


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Finishes an add or update. An update ends edit mode and restores the button text; the first
     * entry locks the IIN and bank and creates the list view, and later entries only refresh it.
     * The form then returns to existing mode through a tab click, and the AMC list is rebuilt.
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
        // Exactly one entry means the list view does not exist yet or was emptied, so the adapter
        // is built here; the IIN and bank are locked because the request sends one of each for all
        // entries.
        if (iINProductDataList.size() == 1) {
            disableRespectiveFields();
            setupRecycler();
        } else {
            if (multiTransAdapter != null)
                multiTransAdapter.notifyDataSetChanged();
        }
        // The tab click clears the amount, folio and terms check box and rebinds the AMC list,
        // which resets the scheme for the next entry.
        existingfolio.performClick();

        //to update amc list
        if (MFApplication.getInstance().getClientAmcResponse() != null) {
            ArrayList<String> amcNames = MFApplication.getInstance().getAMCList(existing, iinPartyId);
            if (amcNames.size() > 0)
                Utils.spinnerDropDown(this, amcspinner, amcNames);
        }
    }

    /**
     * Builds the adapter on iINProductDataList itself, so later changes only need
     * notifyDataSetChanged. Edit and delete are refused while another entry is being edited.
     */
    private void setupRecycler() {
        multiTransAdapter = new MultiTransAdapter<>(this, iINProductDataList, "SWP", new OnClickEditandDeleteOfPurchaseItem() {
            @Override
            public void onEdit(int position, View view) {
                // Starting an edit changes the add button to its update text; tapping edit on a
                // different row during an edit greys that row's button and shows a toast.
                if (!isEditingflow) {
                    isEditingflow = true;
                    addbutton.setText(R.string.update_trans);
                    editProduct(position);
                } else if (editPosition != position) {
                    Utils.showAToast(SWPActivity.this, "You need to update transaction first.");
                    ((Button) view).setTextColor(getResources().getColor(R.color.grey_textcolor));
                }
            }

            @Override
            public void onDelete(int position) {
                if (!isEditingflow) {
                    onDeletePurchase(position);
                } else {
                    Utils.showAToast(SWPActivity.this, "You need to update transaction first.");
                }
            }
        });
        transRecycler.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        transRecycler.setItemAnimator(new DefaultItemAnimator());
        transRecycler.setHasFixedSize(true);
        transRecycler.setItemViewCacheSize(11);
        transRecycler.setDrawingCacheEnabled(true);
        transRecycler.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        transRecycler.setAdapter(multiTransAdapter);
    }

    /**
     * Loads a queued entry back into the form. Selecting the stored AMC fires the AMC listener,
     * which runs apiClientSchemeCall and then setData, and setData calls editFlowAfterAMCSelect
     * because editProduct is now set.
     */
    private void editProduct(int position) {
        this.editPosition = position;
        // With a single entry the IIN and bank are unlocked, since that entry may now be changed
        // to another IIN or bank.
        if (iINProductDataList.size() == 1) {
            enableRespectiveFields();
        }
        editProduct = iINProductDataList.get(position);

        // The tab click switches to the entry's mode; for a non-AR entry the folio text is
        // restored after the click, which clears it.
        if (editProduct.isExisting()) {
            existingfolio.performClick();
        } else {
            nonar.performClick();
            folionumber.setText(editProduct.getFolioNo());
        }

        // The stored AMC row is selected; the scheme request it starts is what continues the edit.
        amcspinner.setSelection(editProduct.getAmcPosition());
    }

    /**
     * Removes the entry and refreshes the list; deleting the last entry unlocks the IIN and bank
     * again.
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
     * Re-enables the IIN and bank containers that disableRespectiveFields locked.
     */
    private void enableRespectiveFields() {
        if (!lineraSpnIIN.isEnabled()) lineraSpnIIN.setEnabled(true);
        if (!linerSpnBank.isEnabled()) linerSpnBank.setEnabled(true);
    }

    /**
     * Locks the IIN and bank containers so every queued entry keeps the same IIN and bank.
     */
    private void disableRespectiveFields() {
        lineraSpnIIN.setEnabled(false);
        linerSpnBank.setEnabled(false);
    }

    /**
     * With nothing queued the IIN goes back to its prompt and the existing tab is clicked 500 ms
     * later; with queued entries the IIN stays locked and only the tab is clicked.
     */
    private void onReset(boolean isShowMsg) {
        if(iINProductDataList.size()==0){
            iinspinner.setSelection(0);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    existingfolio.performClick();
                }
            }, 500);
        } else {
            existingfolio.performClick();
        }
        if(isShowMsg) Utils.showAToast(this, "Scheme reset successfully." );
    }


    /**
     * Refills the form from editProduct after the scheme list of its AMC has loaded, taking the
     * stored folio or scheme row instead of a dropdown tap, with the same NAV, payout, frequency
     * and debit-day rules as the scheme pick and the frequency listener.
     */
    public void editFlowAfterAMCSelect() {

        schemesipnner.setSelection(0);
        if (existing) {

            // The folio row's text is shown as folio number, "/" and scheme name, and the
            // non-empty text does not set off the scheme filter's reset.
            String schemeName = editProduct.getSwp().getFolioNo() + "/" + editProduct.getSwp().getSchemeName();
            schemesipnner.setText(schemeName);//folio number and scheme name
            if (!editProduct.getSwp().getSchemeName().isEmpty()) {
                productId = String.valueOf(editProduct.getSwp().getProductId());
                maxAmountValue = editProduct.getSwp().getMaxAmtSWP();
                minAmountValue = editProduct.getSwp().getMinAmtSWP();
                maxAmount = maxAmountValue.split("\\.");
                minAmount = minAmountValue.split("\\.");
                swpScheme = null;
                //pass folio object
                swpfolio = editProduct.getSwp();
            } else {
                productId = "";
                swpScheme = null;
                swpfolio = null;
            }
            linearLayout_nav.setVisibility(View.VISIBLE);
            try {
                txtNavValue.setText(Utils.getfourDecimalValueBigdecimal(BigDecimal.valueOf(editProduct.getSwp().getNav())));
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                if (!(editProduct.getSwp().getNavDate() != null && !editProduct.getSwp().getNavDate().equals("") && !editProduct.getSwp().getNavDate().equals("-"))) {
                    txtNavDate.setText("-");
                } else {
                    String[] navDateStr = editProduct.getSwp().getNavDate().split(" ");
                    txtNavDate.setText(navDateStr[0]);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            isSwpAllowed = editProduct.getSwp().getSwpAllowed();
            // The folio's current value becomes totalvalue again, so the amount watcher checks the
            // restored amount against it.
            if (!String.valueOf(editProduct.getSwp().getCurrentValue()).isEmpty()) {
                totalvalue = String.valueOf(Utils.getTwoDecimalValueBigdecimal(new BigDecimal(editProduct.getSwp().getCurrentValue())));
            } else {
                totalvalue = " ";
            }
            allamountvalue.setText(totalvalue);
            folioNo = editProduct.getSwp().getFolioNo();
            if (editProduct.getSwp().getSchemeOption().equalsIgnoreCase("Dividend")) {
                //for dividend show payout and reinvest option
                switch_out_rbtngrp.setVisibility(View.VISIBLE);
                if (editProduct.getSwp().getPayoutOption() == 0) {
                    sourceReinvest = 0;
                    payoutCheck();
                    reinvestUncheck();
                    payAllowed = true;
                    reinvestAllowed = false;
                } else if (editProduct.getSwp().getPayoutOption() == 1) {
                    sourceReinvest = 1;
                    reinvestCheck();
                    payoutUncheck();
                    payAllowed = false;
                    reinvestAllowed = true;

                }
            } else {
                //for growth hide payout and reinvest option
                sourceReinvest = 0;
                switch_out_rbtngrp.setVisibility(View.GONE);
            }


            //sipfrequency
            sipfrequency.clear();
            ArrayList<String> sipFreqCodeValue = new ArrayList<>();
            try {
                //sip Frequency code handling
                ClientFolioResponse.ResponseListObjectBean.SwpList swpList = editProduct.getSwp().getSwpList();
                if (swpList != null && swpList.getConstFreq() != null && !swpList.getConstFreq().equalsIgnoreCase("0")) {
                    if (swpList.getD() != null && !swpList.getD().equals("")) {
                        sipFreqCodeValue.add("D");
                    }
                    if (swpList.getOw() != null && !swpList.getOw().equals("")) {
                        sipFreqCodeValue.add("OW");
                    }
                    if (swpList.getOm() != null && !swpList.getOm().equals("")) {
                        sipFreqCodeValue.add("OM");
                    }
                    if (swpList.getQ() != null && !swpList.getQ().equals("")) {
                        sipFreqCodeValue.add("Q");
                    }
                    if (swpList.getH() != null && !swpList.getH().equals("")) {
                        sipFreqCodeValue.add("H");
                    }
                    if (swpList.getY() != null && !swpList.getY().equals("")) {
                        sipFreqCodeValue.add("Y");
                    }
                    if (swpList.getTm() != null && !swpList.getTm().equals("")) {
                        sipFreqCodeValue.add("TM");
                    }
                    if (swpList.getWd() != null && !swpList.getWd().equals("")) {
                        sipFreqCodeValue.add("WD");
                    }
                    if (swpList.getBz() != null && !swpList.getBz().equals("")) {
                        sipFreqCodeValue.add("BZ");
                    }
                    if (sipFreqCodeValue.size() > 0) {
                        sipfrequency = Utils.getSipFrequency(sipFreqCodeValue);
                    } else {
                        //sip Frequency code not available
                        sipfrequency = Utils.getSipFrequency(editProduct.getSwp().getSipFrequency());
                    }

                } else {
                    //sip Frequency code not available
                    if (editProduct.getSwp().getSipFrequency() != null && !editProduct.getSwp().getSipFrequency().equals("")) {
                        sipfrequency = Utils.getSipFrequency(editProduct.getSwp().getSipFrequency());
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                AppLog.e("SWPActivity", "sipDates ", e);
            }

            // Same rule as a scheme pick: a list of at most one row becomes "SIP not allowed" and
            // the spinner is disabled.
            if (sipfrequency.size() <= 1) {
                sipfrequency.clear();
                sipfrequency.add("SIP not allowed");
                spinnerFrequency.setEnabled(false);
            } else {
                spinnerFrequency.setEnabled(true);
            }
            Utils.spinnerDropDown(this, spinnerFrequency, sipfrequency);

            //fill debit day drop down
            arrSwpDebitDay.clear();
            // The debit-day list is built here for the frequency currently shown, which may differ
            // from the stored one until setSelection below takes effect.
            arrSwpDebitDay.add(0, "--Select--");
            ArrayList<String> arrFreqDate = new ArrayList<>();
            boolean weeklyDays = false;
            String sipDates = "";
            try {
                //sip date code not available handling
                ClientFolioResponse.ResponseListObjectBean.SwpList swpList = editProduct.getSwp().getSwpList();
                if (swpList != null && swpList.getConstFreq() != null && !swpList.getConstFreq().equalsIgnoreCase("0")) {

                    if (swpList.getD() != null && !swpList.getD().equals("") &&
                            spinnerFrequency.getSelectedItem().toString().equalsIgnoreCase("Daily")) {
                        weeklyDays = false;
                        sipDates = "";
                    } else if (swpList.getOw() != null && !swpList.getOw().equals("") &&
                            spinnerFrequency.getSelectedItem().toString().equalsIgnoreCase("Weekly")) {
                        sipDates = swpList.getOw();
                        weeklyDays = true;
                    } else if (swpList.getOm() != null && !swpList.getOm().equals("") &&
                            spinnerFrequency.getSelectedItem().toString().equalsIgnoreCase("Monthly")) {
                        sipDates = swpList.getOm();
                    } else if (swpList.getQ() != null && !swpList.getQ().equals("") &&
                            spinnerFrequency.getSelectedItem().toString().equalsIgnoreCase("Quarterly")) {
                        sipDates = swpList.getQ();
                    } else if (swpList.getH() != null && !swpList.getH().equals("") &&
                            spinnerFrequency.getSelectedItem().toString().equalsIgnoreCase("Half-Yearly")) {
                        sipDates = swpList.getH();
                    } else if (swpList.getY() != null && !swpList.getY().equals("") &&
                            spinnerFrequency.getSelectedItem().toString().equalsIgnoreCase("Yearly")) {
                        sipDates = swpList.getY();
                    } else if (swpList.getTm() != null && !swpList.getTm().equals("") &&
                            spinnerFrequency.getSelectedItem().toString().equalsIgnoreCase("Twice a Month")) {
                        sipDates = swpList.getTm();
                    } else if (swpList.getWd() != null && !swpList.getWd().equals("") &&
                            spinnerFrequency.getSelectedItem().toString().equalsIgnoreCase("Specific dates")) {
                        sipDates = swpList.getWd();
                    } else if (swpList.getBz() != null && !swpList.getBz().equals("") &&
                            spinnerFrequency.getSelectedItem().toString().equalsIgnoreCase("Business Days")) {
                        sipDates = "";
                    } else {
                        //sip date code not available
                        if (spinnerFrequency.getSelectedItem().toString().equalsIgnoreCase("Weekly")) {
                            // The default weekly list is used when Weekly is shown but the entry's
                            // SwpList has no matching field.
                            sipDates = "02,03,04,05,06";
                            weeklyDays = true;
                        } else {
                            sipDates = editProduct.getSwp().getSwpDate();
                        }
                    }
                } else {
                    //sip date code not available
                    if (spinnerFrequency.getSelectedItem().toString().equalsIgnoreCase("Weekly")) {
                        sipDates = "02,03,04,05,06";
                        weeklyDays = true;
                    } else {
                        if (editProduct.getSwp().getSwpDate() != null && !editProduct.getSwp().getSwpDate().equals("")) {
                            sipDates = editProduct.getSwp().getSwpDate();
                        }
                    }
                }

                // Business Days and Daily never get a debit day, as in the frequency listener.
                if (spinnerFrequency.getSelectedItem().toString().equalsIgnoreCase("Business Days") || spinnerFrequency.getSelectedItem().toString().equalsIgnoreCase("Daily")) {
                    sipDates = "";
                    weeklyDays = false;
                }

            } catch (Exception e) {
                e.printStackTrace();
                AppLog.e("SWPActivity", "sipDates ", e);
            }
            // Utils.getDebitDay adds the rows after the prompt; without extra rows the container
            // is disabled and sipPeriodDay cleared.
            arrFreqDate = Utils.getDebitDay(sipDates, weeklyDays);
            arrSwpDebitDay.addAll(arrFreqDate);

            if (arrSwpDebitDay.size() <= 1) {
                arrSwpDebitDay.clear();
                arrSwpDebitDay.add("--Select--");
                sipPeriodDay = "";
                linearSpinnerDebitDay.setEnabled(false);
            } else {
                spinnerDebitDay.setEnabled(true);
                linearSpinnerDebitDay.setEnabled(true);
            }
            Utils.spinnerDropDown(this, spinnerDebitDay, arrSwpDebitDay);
        } else {

            //-----------NON AR CASE HANDLING------------//
            schemesipnner.setText(editProduct.getSwpScheme().getSchemeName());  //scheme name
            // Non-AR entries restore the scheme name only, without a folio prefix, and take their
            // limits and payout rules from the stored scheme row.
            if (!editProduct.getSwpScheme().getSchemeName().isEmpty()) {
                productId = String.valueOf(editProduct.getSwpScheme().getProductId());
                maxAmountValue = editProduct.getSwpScheme().getMaxAmtSWP();
                minAmountValue = editProduct.getSwpScheme().getMinAmtSWP();
                minAmount = minAmountValue.split("\\.");
                maxAmount = maxAmountValue.split("\\.");

                //Set the swp Scheme object
                swpScheme = editProduct.getSwpScheme();
                swpfolio = null;
            } else {
                productId = "";
                swpScheme = null;
                swpfolio = null;
            }

            linearLayout_nav.setVisibility(View.VISIBLE);
            try {
                if (!(editProduct.getSwpScheme().getNavInString() != null && !editProduct.getSwpScheme().getNavInString().equals("") && !editProduct.getSwpScheme().getNavInString().equals("-"))) {
                    txtNavValue.setText("-");
                } else {
                    txtNavValue.setText(Utils.getfourDecimalValueBigdecimal(new BigDecimal(editProduct.getSwpScheme().getNavInString())));
                }
            } catch (Exception e) {
                e.printStackTrace();
                txtNavValue.setText(editProduct.getSwpScheme().getNavInString());
            }
            try {
                if (editProduct.getSwpScheme().getNavDate() != null && !editProduct.getSwpScheme().getNavDate().equals("") && !editProduct.getSwpScheme().getNavDate().equals("-")) {
                    String[] navDateStr = editProduct.getSwpScheme().getNavDate().split(" ");
                    txtNavDate.setText(navDateStr[0]);

                } else {
                    txtNavDate.setText("-");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            isSwpAllowed = editProduct.getSwpScheme().getSwpAllowed();
            AppLog.d("product id nonar", productId);

            if (editProduct.getSwpScheme().getSchemeOption().equalsIgnoreCase("Dividend")) {
                //for dividend show payout and reinvest option
                switch_out_rbtngrp.setVisibility(View.VISIBLE);
                radioUncheck();
                //PAYOUT -> 0,REINVEST-> 1 ,PAYOUT/REINVEST -> 3
                if (editProduct.getSwpScheme().getPayoutOption().equalsIgnoreCase("0")) {
                    // Option "0" allows and checks only payout, "1" only reinvest, and "3" allows
                    // both; the check below then restores the button the entry actually used.
                    sourceReinvest = 0;
                    payAllowed = true;
                    reinvestAllowed = false;
                    payoutCheck();
                    reinvestUncheck();
                } else if (editProduct.getSwpScheme().getPayoutOption().equalsIgnoreCase("1")) {
                    sourceReinvest = 1;
                    payAllowed = false;
                    reinvestAllowed = true;
                    payoutUncheck();
                    reinvestCheck();
                } else if (editProduct.getSwpScheme().getPayoutOption().equalsIgnoreCase("3")) {
                    sourceReinvest = 0;
                    payAllowed = true;
                    reinvestAllowed = true;
                    payoutUncheck();
                    reinvestUncheck();
                }
                //set the chosen option
                if (editProduct.getSourceReinvest() == 0) {
                    // The entry's own choice overrides the default above, so an entry with option
                    // "3" and reinvest chosen shows reinvest checked.
                    payoutCheck();
                    reinvestUncheck();
                } else if (editProduct.getSourceReinvest() == 1) {
                    payoutUncheck();
                    reinvestCheck();
                }
            } else {
                //for growth hide payout and reinvest option
                sourceReinvest = 0;
                switch_out_rbtngrp.setVisibility(View.GONE);
            }

            //sipfrequency
            sipfrequency.clear();
            ArrayList<String> sipFreqCodeValue = new ArrayList<>();
            try {
                //sip Frequency code handling
                ClientSchemeResponse.ResponseListObjectBean.SwpList swpList = editProduct.getSwpScheme().getSwpList();
                if (swpList != null && swpList.getConstFreq() != null && !swpList.getConstFreq().equalsIgnoreCase("0")) {
                    if (swpList.getD() != null && !swpList.getD().equals("")) {
                        sipFreqCodeValue.add("D");
                    }
                    if (swpList.getOw() != null && !swpList.getOw().equals("")) {
                        sipFreqCodeValue.add("OW");
                    }
                    if (swpList.getOm() != null && !swpList.getOm().equals("")) {
                        sipFreqCodeValue.add("OM");
                    }
                    if (swpList.getQ() != null && !swpList.getQ().equals("")) {
                        sipFreqCodeValue.add("Q");
                    }
                    if (swpList.getH() != null && !swpList.getH().equals("")) {
                        sipFreqCodeValue.add("H");
                    }
                    if (swpList.getY() != null && !swpList.getY().equals("")) {
                        sipFreqCodeValue.add("Y");
                    }
                    if (swpList.getTm() != null && !swpList.getTm().equals("")) {
                        sipFreqCodeValue.add("TM");
                    }
                    if (swpList.getWd() != null && !swpList.getWd().equals("")) {
                        sipFreqCodeValue.add("WD");
                    }
                    if (swpList.getBz() != null && !swpList.getBz().equals("")) {
                        sipFreqCodeValue.add("BZ");
                    }
                    if (sipFreqCodeValue.size() > 0) {
                        sipfrequency = Utils.getSipFrequency(sipFreqCodeValue);
                    } else {
                        //sip Frequency code not available
                        sipfrequency = Utils.getSipFrequency(editProduct.getSwpScheme().getSipFrequency());
                    }

                } else {
                    //sip Frequency code not available
                    if (editProduct.getSwpScheme().getSipFrequency() != null && !editProduct.getSwpScheme().getSipFrequency().equals("")) {
                        sipfrequency = Utils.getSipFrequency(editProduct.getSwpScheme().getSipFrequency());
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                AppLog.e("SWPActivity", "sipDates ", e);
            }


            if (sipfrequency.size() <= 1) {
                sipfrequency.clear();
                sipfrequency.add("SIP not allowed");
                spinnerFrequency.setEnabled(false);
            } else {
                spinnerFrequency.setEnabled(true);
            }
            Utils.spinnerDropDown(this, spinnerFrequency, sipfrequency);

            //fill debit day drop down
            arrSwpDebitDay.clear();
            arrSwpDebitDay.add(0, "--Select--");
            ArrayList<String> arrFreqDate = new ArrayList<>();
            boolean weeklyDays = false;
            String sipDates = "";
            try {
                //sip date code not available handling
                ClientSchemeResponse.ResponseListObjectBean.SwpList swpList = editProduct.getSwpScheme().getSwpList();
                if (swpList != null && swpList.getConstFreq() != null && !swpList.getConstFreq().equalsIgnoreCase("0")) {

                    if (swpList.getD() != null && !swpList.getD().equals("") &&
                            spinnerFrequency.getSelectedItem().toString().equalsIgnoreCase("Daily")) {
                        weeklyDays = false;
                        sipDates = "";
                    } else if (swpList.getOw() != null && !swpList.getOw().equals("") &&
                            spinnerFrequency.getSelectedItem().toString().equalsIgnoreCase("Weekly")) {
                        sipDates = swpList.getOw();
                        weeklyDays = true;
                    } else if (swpList.getOm() != null && !swpList.getOm().equals("") &&
                            spinnerFrequency.getSelectedItem().toString().equalsIgnoreCase("Monthly")) {
                        sipDates = swpList.getOm();
                    } else if (swpList.getQ() != null && !swpList.getQ().equals("") &&
                            spinnerFrequency.getSelectedItem().toString().equalsIgnoreCase("Quarterly")) {
                        sipDates = swpList.getQ();
                    } else if (swpList.getH() != null && !swpList.getH().equals("") &&
                            spinnerFrequency.getSelectedItem().toString().equalsIgnoreCase("Half-Yearly")) {
                        sipDates = swpList.getH();
                    } else if (swpList.getY() != null && !swpList.getY().equals("") &&
                            spinnerFrequency.getSelectedItem().toString().equalsIgnoreCase("Yearly")) {
                        sipDates = swpList.getY();
                    } else if (swpList.getTm() != null && !swpList.getTm().equals("") &&
                            spinnerFrequency.getSelectedItem().toString().equalsIgnoreCase("Twice a Month")) {
                        sipDates = swpList.getTm();
                    } else if (swpList.getWd() != null && !swpList.getWd().equals("") &&
                            spinnerFrequency.getSelectedItem().toString().equalsIgnoreCase("Specific dates")) {
                        sipDates = swpList.getWd();
                    } else if (swpList.getBz() != null && !swpList.getBz().equals("") &&
                            spinnerFrequency.getSelectedItem().toString().equalsIgnoreCase("Business Days")) {
                        sipDates = "";
                    } else {
                        //sip date code not available
                        if (spinnerFrequency.getSelectedItem().toString().equalsIgnoreCase("Weekly")) {
                            sipDates = "02,03,04,05,06";
                            weeklyDays = true;
                        } else {
                            sipDates = editProduct.getSwpScheme().getSwpDate();
                        }
                    }
                } else {
                    //sip date code not available
                    if (spinnerFrequency.getSelectedItem().toString().equalsIgnoreCase("Weekly")) {
                        sipDates = "02,03,04,05,06";
                        weeklyDays = true;
                    } else {
                        if (editProduct.getSwpScheme().getSwpDate() != null && !editProduct.getSwpScheme().getSwpDate().equals("")) {
                            sipDates = editProduct.getSwpScheme().getSwpDate();
                        }
                    }
                }

                if (spinnerFrequency.getSelectedItem().toString().equalsIgnoreCase("Business Days") || spinnerFrequency.getSelectedItem().toString().equalsIgnoreCase("Daily")) {
                    sipDates = "";
                    weeklyDays = false;
                }

            } catch (Exception e) {
                e.printStackTrace();
                AppLog.e("SWPActivity", "sipDates ", e);
            }
            arrFreqDate = Utils.getDebitDay(sipDates, weeklyDays);
            arrSwpDebitDay.addAll(arrFreqDate);

            if (arrSwpDebitDay.size() <= 1) {
                arrSwpDebitDay.clear();
                arrSwpDebitDay.add("--Select--");
                sipPeriodDay = "";
                linearSpinnerDebitDay.setEnabled(false);
            } else {
                spinnerDebitDay.setEnabled(true);
                linearSpinnerDebitDay.setEnabled(true);
            }
            Utils.spinnerDropDown(this, spinnerDebitDay, arrSwpDebitDay);

        }
        // Amount and frequency row are restored at once; the frequency change fires its listener,
        // which resets the start date, end text and debit days.
        amount_redeem.setText(editProduct.getAmount());
        spinnerFrequency.setSelection(editProduct.getSipfreqPosition());

        Handler handler = new Handler();
        // The remaining values are applied 500 ms later so they come after the frequency
        // listener's reset; set immediately they would be overwritten by it.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                //set the remaining edited values after a short delay
                isDateDialogOff = true;
                // The stored debit-day row is selected in the list rebuilt by the frequency
                // listener, so it fits only when the same frequency gives the same rows.
                spinnerDebitDay.setSelection(editProduct.getSipDebitDayPosition());
                txtStartingDate.setText(editProduct.getSipStartDate());
                // An end date in the year 2099 is the perpetual marker written by
                // addProductToList, so Perpetual is shown instead of the date.
                if (editProduct.getSipEndDate().contains("2099")) {
                    txtPerpectual.setText("Perpetual");
                } else {
                    txtPerpectual.setText(editProduct.getSipEndDate());
                }

                // Clearing editProduct stops setData from repeating the edit fill on later AMC or
                // scheme loads.
                editProduct = null;
            }
        }, 500);

    }

    /**
     * Shows the info icon for the current mode and hides the other, so only one explanation is
     * reachable.
     */
    void existingOrNonArInfoIconHandler() {
        //show the info icon matching the existing or non AR mode
        if (existing) {
            existingfolioInfoBtn.setVisibility(View.VISIBLE);
            nonArInfoBtn.setVisibility(View.GONE);
        } else {
            existingfolioInfoBtn.setVisibility(View.GONE);
            nonArInfoBtn.setVisibility(View.VISIBLE);
        }

    }
}
