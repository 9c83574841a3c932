/*
 * Collects one or more systematic-transfer legs for a client on a single form and submits them
 * together in one request. Choosing an IIN fills the holder details and reloads the AMC list.
 * Choosing an AMC fetches that AMC's schemes, and setData fills the source dropdown. Picking a
 * source scheme then builds the target lists, the frequency options and the debit-day options.
 * onClickAdd runs addProductToList, which checks the form in a fixed order and adds or replaces a
 * StpRequest.IINProductDataListBean in iINProductDataList; a RecyclerView shows that list, and its
 * edit action refills the form through editFlowAfterAMCSelect. toSTP asks for confirmation and
 * then calls apiCallStp, which sends the whole list; a token-expired reply sets
 * isRetryAfterRefresh so that taskComplete resends the list once. Most state lives in activity
 * fields that the listeners share, so the form works when it is filled in this order: IIN, AMC,
 * source scheme, frequency, debit day, start date, target scheme.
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
import com.rm.partner.adapter.CustomAdapterFolioIn;
import com.rm.partner.adapter.CustomAdapterSchemeIn;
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
import com.rm.partner.model.request.StpRequest;
import com.rm.partner.model.response.ClientFolioResponse;
import com.rm.partner.model.response.ClientSchemeResponse;
import com.rm.partner.model.response.STPResponse;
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
 * Screen used to perform STP transactions.
 * Screen for setting up a systematic transfer from one scheme or folio to another. The
 * existing-folio and non-AR tabs switch which lists and limits are used, and the fields are
 * enabled in the order the form is filled.
 **/
public class STPActivity extends BaseActivity implements View.OnClickListener, OnTaskCompletionListener {

    /**
     * Log tag for some of the AppLog calls; many other calls in this class pass the literal
     * "STPActivity" instead, so changing this value does not rename those entries.
     */
    private static final String TAG = "STPActivity"; 
    /**
     * Obtained in onCreate and used in onResume to report this screen's class name as the current
     * screen.
     */
    FirebaseAnalytics firebaseAnalytics;
    CustomTextView bellowSubmitButtonText;
    /**
     * The first entry of iinspinner is the "Select IIN No." placeholder, which many guards compare
     * against as text. amcspinner positions index straight into MFApplication's amcCodelist, so
     * position 0 stands for "no AMC chosen".
     */
    Spinner iinspinner, amcspinner;
    /**
     * The visibility of payoutgrpout and payoutgrpin is read back by validation: the payout or
     * reinvest choice is required only while the group is visible. totalamount is shown only on
     * the existing-folio tab.
     */
    LinearLayout amountview, totalamount, payoutgrpin, payoutgrpout,linearStartDate;
    RelativeLayout folionoview;
    /**
     * The enabled state of these rows is used as a flag, not only for looks. lineraSpnIIN is
     * disabled once the first leg is added, which locks the IIN. linearSpinnerDebitDay is disabled
     * when the chosen frequency offers no debit days, and the start-date guards skip the debit-day
     * check in that case.
     */
    LinearLayout linearDebitDay,linearSpinnerDebitDay, lineraSpnIIN, linearLayoutSchemeIn_nav, linearLayoutSchemeOut_nav, iinInfoLayout;
    /**
     * iinInfo is the anchor whose screen position onWindowFocusChanged records for the
     * holder-details popup; the two tab info buttons are shown one at a time by
     * existingOrNonArInfoIconHandler.
     */
    ImageView calender_img, iinInfo,existingfolioInfoBtn,nonArInfoBtn, folio_info;
    /**
     * folionumber is read only on the non-AR tab; amountvalue is limited in init to two decimals
     * and 15 characters, and its watcher compares it with totalvalue on the existing-folio tab.
     */
    CustomEdittext folionumber, amountvalue;
    ScrollView pagescrollView;
    /**
     * These values are defaults until replaced. totalvalue starts at "0.00", and pan_no,
     * bank_name and the holder fields fill the IIN info popup.
     * totalvalue holds the source's current value as display text, "0.00" until an edit or selection sets it.
     */
    String iin = "", productId = "", folioNo = "", amount = "", targetProductId = "", sipFrequencyId = "", sipStartDate = "", sipDebitDate = "", isStpInAllowed = "", start_time = "", amccode = "", sipPeriodDay = "", isStpOutAllowed = "", productMaxAmountValue = "", productMinAmountValue = "", targetMinAmountValue = "", targetMaxAmountValue = "", euin = "E247912", sipEndDate = "", enddate = "", totalvalue = "0.00", holding_nature = "Single", tax_status = "Individual", pan_no = "ABCDE1234F", bank_name = "ICICI Bank ltd.", account_number_iin = "***1234", second_holder = "-----", third_holder="-----", nominees = "";
    /**
     * Set to "existing" or "enter" from the active tab in both addProductToList and apiCallStp; it
     * is not one of the StpRequest constructor arguments in this class.
     */
    String stpTransactionType = "existing";
    /**
     * Label stored on each leg: "STP" for the existing-folio tab, or a two-line HTML string with a
     * <br> tag for the non-AR tab.
     */
    String actualTrxnType;
    /**
     * reinvest and sourceReinvest hold 0 for payout and 1 for reinvest, for the target and the
     * source. issipContinueUntilCancelled is 1 while the end date reads "Perpetual" and becomes 0
     * once an end date is picked. trxnTypeId is passed unchanged into the StpRequest.
     */
    int reinvest = 0, issipContinueUntilCancelled = 1, trxnTypeId = 57006, sourceReinvest = 0;
    Button stpsubmit;
    /**
     * True on the existing-folio tab and false on the non-AR tab. It decides whether source clicks
     * read adapterfolio or adapter, which AMC list is loaded, and whether the amount is checked
     * against the holding value.
     */
    Boolean existingFolioLayout = true;
    /**
     * Each array is the result of splitting a limit string on the literal dot, so index 0 is the
     * whole-number part: "5000.00" becomes ["5000", "00"]. addProductToList checks the amount
     * against the target arrays' index 0 and shows them in its range message.
     */
    String[] productMinAmount, productMaxAmount, targetMinAmount, targetMaxAmount;
    TextView linksTv;
    /**
     * switchin_scheme decides which target list feeds the target dropdown: unchecked gives
     * existing folios, checked gives all STP-capable schemes. chk_box_accept must be ticked before
     * toSTP submits.
     */
    CustomCheckBox switchin_scheme, chk_box_accept;
    /**
     * allamountvalue shows the source holding's value on the existing-folio tab; existingfolio and
     * nonar are the two tab labels, and performClick on existingfolio is also used to reset the
     * form.
     */
    CustomTextView allamountvalue, existingfolio, nonar;
    /**
     * Its text switches between the add label and the update label while a leg is being edited.
     */
    private CustomTextView addbutton;
    /**
     * Root layout that reports the soft keyboard appearing and disappearing; init uses it only to
     * keep isscrolled in step.
     */
    SoftKeyboardListener switch_main;
    CustomTextView client_name;
    /**
     * The four allowed-flags are set from the selected scheme's payout option and decide whether
     * tapping a payout or reinvest radio is accepted or refused with a toast.
     */
    boolean isscrolled = false, payAllowedOut = false, reinvestAllowedOut = false, payAllowedIn = false, isReinvestAllowedIn = false;
    /**
     * Kept in a field so both date pickers in onClick reuse the same slot; each tap builds a new
     * dialog.
     */
    DatePickerDialog datePickerDialog;
    /**
     * Parsed from the start and end dates in addProductToList so an end date before the start date
     * can be rejected; a parse failure there leaves the previous values in place.
     */
    Date datestart = new Date(), dateend = new Date();
    /**
     * Normalises picked dates to zero-padded form, for example day 5 and monthOfYear 2 build
     * "5/3/" plus the year, which becomes "05/03/" plus the year.
     */
    SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());
    ArrayList<String> startDateList = new ArrayList<>();
    /**
     * Labels shown in the frequency spinner. addProductToList uses the chosen position to index
     * Utils.sipFrequency, so the two lists must keep the same order.
     */
    ArrayList<String> sipfrequency = new ArrayList<>();
    /**
     * Debit-day entries; index 0 is the "--Select--" placeholder, and a list with only that entry
     * means the frequency has no debit day.
     */
    ArrayList<String> arrStpDebitDay = new ArrayList<>();
    Spinner spinnerFrequency, spinnerDebitDay;
    /**
     * schemesipnner is the source (STP out) field and schemesipnnerIN the target (STP in) field.
     * Their input filters reset dependent state whenever their text is cleared.
     */
    CustomAutoCompleteTextView schemesipnner, schemesipnnerIN;
    RadioButton payoutin, payoutout, re_investin, re_investout;
    /**
     * The "Select Date" text of txtStartingDate and the "Perpetual" text of txtPerpectual are both
     * compared as strings to decide whether a date has been chosen.
     */
    CustomTextView txtStartingDate, txtPerpectual, txtNavValueSchemeIn, txtNavDateSchemeIn, txtNavValueSchemeOut, txtNavDateSchemeOut;
    /**
     * amcSpinnerPosition 0 means no AMC; iinSpinnerPosition is the spinner position minus one;
     * sipDebitDayPosition and sipFrequencyPosition are stored on each leg so an edit can restore
     * the spinners.
     */
    int amcSpinnerPosition, iinSpinnerPosition, scheme_position, iinPartyId, sipDebitDayPosition, sipFrequencyPosition;
    /**
     * AMC spinner position copied onto each leg when it is added; editProduct reselects it to
     * trigger the scheme fetch again.
     */
    private int amcPosition = -1;
    /**
     * Index of the leg being edited, or -1 when no edit is in progress; addProductToList replaces
     * the list entry at this index instead of appending.
     */
    private int editPosition = -1;
    /**
     * Screen position of the IIN info icon, null until onWindowFocusChanged first runs, which is
     * why onIinClickInfo checks it.
     */
    Point p;
    /**
     * Per-frequency date strings of the selected source scheme (non-AR tab) and source folio
     * (existing tab); the frequency listener reads them again when a frequency is chosen.
     */
    private ClientSchemeResponse.ResponseListObjectBean.StpList stpListsObjectScheme;
    private ClientFolioResponse.ResponseListObjectBean.StpList stpListsObjectFolio;
    /**
     * At most one of stpOutScheme and stpOutFolio is non-null, matching the tab the source was
     * picked on; the same holds for stpInScheme and stpInFolio for the target. All four are stored
     * on each leg.
     */
    private ClientSchemeResponse.ResponseListObjectBean stpOutScheme = null;
    private ClientSchemeResponse.ResponseListObjectBean stpInScheme = null;
    private ClientFolioResponse.ResponseListObjectBean stpOutFolio = null;
    private ClientFolioResponse.ResponseListObjectBean stpInFolio = null;
    /**
     * Target candidates built when a source scheme is picked. They stay null until then, so the
     * code that reads them runs only after a source exists.
     */
    List<ClientSchemeResponse.ResponseListObjectBean> SwitchInSchemeList;
    List<ClientFolioResponse.ResponseListObjectBean> SwitchInFolioScheme;
    CustomAdapter adapter;
    CustomAdapterFolio adapterfolio;
    CustomAdapterSchemeIn customAdapterSchemeIn;
    CustomAdapterFolioIn customAdapterFolioIn;
    /**
     * Adapter for the list of added legs; it is built on the first add and shares the
     * iINProductDataList instance, so later changes only need a notify call.
     */
    MultiTransAdapter<StpRequest.IINProductDataListBean> multiTransAdapter;
    RecyclerView transRecycler;
    /**
     * Legs waiting to be submitted; onClickAdd keeps it at most 10 entries long unless an edit
     * replaces one in place.
     */
    List<StpRequest.IINProductDataListBean> iINProductDataList = new ArrayList<>();
    /**
     * Non-null while a stored leg is being replayed into the form; setData checks it to continue
     * the edit once the AMC's schemes have arrived, and the delayed restore sets it back to null.
     */
    private StpRequest.IINProductDataListBean editProduct;
    /**
     * True from an edit tap until the leg is updated. While true, submitting, deleting and editing
     * another row are refused.
     */
    boolean isEditingflow = false;
    // Set when the submission met an expired token: only the refresh asked for then re-sends it,
    // not the later timed refreshes that call taskComplete too.
    boolean isRetryAfterRefresh = false;
    /**
     * Copy of switchin_scheme's state, updated by its click listener and stored on each leg;
     * editFlowAfterAMCSelect reads it back through isOutschemeNew.
     */
    private boolean isNewOutscheme = false;
    private boolean isDateDialogOff = false;
    /**
     * Fallback debit-date strings copied from the selected source when its per-frequency list
     * gives nothing for the chosen frequency.
     */
    private String strSTPDatesScheme = "";
    private String strSTPDatesFolio = "";
    /**
     * Handles to the last scheme-list and submission calls; their failure callbacks ignore calls
     * that were cancelled.
     */
    Call<ClientSchemeResponse> clientSchemeResponse;
    Call<STPResponse> stpResponseCall;

    /**
     * Sets up the layout, analytics and listeners; any exception is only logged, so a failure
     * part-way leaves the screen partly wired.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        try {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_stp);
            firebaseAnalytics = FirebaseAnalytics.getInstance(this);
            // Registers this activity as the inherited completion listener, which is how
            // taskComplete below learns that a token refresh has finished.
            taskCompletionListener = this;


            // init must run before setUpToolBar, because setUpToolBar passes
            // bellowSubmitButtonText, which init looks up.
            init();

            setUpToolBar();
        }catch (Exception e) {
            AppLog.e(TAG,"onCreate: ",e);
        }

    }

    /**
     * This is used as a tooltip for folio field
     *
     * @param view View
     */
    public void onClickInfoFolio(View view) {
        // Reads the description at index 39 of the cached validation list and falls back to an
        // empty string when the list, the entry or its text is null. The text is HTML and is
        // rendered by Html.fromHtml.
        String description = "";
        if(DatabaseManager.getInstance(this).getAllValidations().getResponseListObject()!=null && DatabaseManager.getInstance(this).getAllValidations().getResponseListObject().get(39)!=null && ((Validation.ResponseListObject) DatabaseManager.getInstance(this).getAllValidations().getResponseListObject().get(39)).getDescription()!=null)
            description = ((Validation.ResponseListObject) DatabaseManager.getInstance(this).getAllValidations().getResponseListObject().get(39)).getDescription();
        Utils.showToolTipUmrn(folio_info, Html.fromHtml(description));
    }

    public void onIinClickInfo(View v) {
        try {
            // p is set only by onWindowFocusChanged, so a tap before the window first gains focus
            // does nothing. Until an IIN is chosen the popup shows the field defaults.
            if (p != null)
                Utils.showPopup(this, p, holding_nature, tax_status, pan_no, bank_name, account_number_iin, second_holder, third_holder, nominees);
        }catch (Exception e) {
            AppLog.e(TAG,"onIinClickInfo: ",e);
        }

    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        try {
            // Runs on each focus change because getLocationOnScreen gives a usable position only
            // after layout; the point is rebuilt each time so it follows layout changes.
            int[] location = new int[2];
            ImageView button = findViewById(R.id.iinInfo);
            button.getLocationOnScreen(location);

            //get the x,y position of the "show popup button"
            p = new Point();
            p.x = location[0];
            p.y = location[1];
        }catch (Exception e) {
            AppLog.e(TAG,"onWindowFocusChanged: ",e);
        }

    }

    /**
     * Clears the source scheme and its NAV row. clearData then resets amount, target and dates,
     * and if an AMC is chosen the source dropdown is reopened 100 ms later, after the emptied text
     * has been applied.
     */
    public void doClear(View view) {
        try {
            schemesipnner.setText("");
            txtNavDateSchemeOut.setText("");
            txtNavValueSchemeOut.setText("");
            linearLayoutSchemeOut_nav.setVisibility(View.GONE);
            productId = "";
            // clearData also sets productId to "" again and unticks the switch-in and terms boxes,
            // so the target has to be chosen again.
            clearData();
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (amcSpinnerPosition > 0)
                        schemesipnner.showDropDown();
                }
            }, 100);
        } catch (Exception e) {
            AppLog.e(TAG,"doClear: ",e);
        }
    }

    /**
     * Clears the target scheme and picks a hint that says whether any target exists; the delayed
     * post reopens the target dropdown only when a target list and a start date are present.
     */
    public void doClearSchemeIn(View view) {
        try {
            schemesipnnerIN.setText("");
            txtNavDateSchemeIn.setText("");
            txtNavValueSchemeIn.setText("");
            linearLayoutSchemeIn_nav.setVisibility(View.GONE);
            targetProductId = "";
            // productId is tested first, so the target lists, which are built only when a source
            // is picked, are not touched before a source exists. With the box unticked an empty
            // folio list gives the "no existing scheme" hint; with it ticked an empty scheme list
            // gives the "no scheme" hint.
            if (!(productId.isEmpty()) && !(switchin_scheme.isChecked()) && SwitchInFolioScheme.size() <= 0)
                schemesipnnerIN.setHint(R.string.no_existing_scheme_stp_in);
            else if (!(productId.isEmpty()) && (switchin_scheme.isChecked()) && SwitchInSchemeList.size() <= 0)
                schemesipnnerIN.setHint(R.string.no_scheme_stp_in);
            else
                schemesipnnerIN.setHint(R.string.autocomplete_hint);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The hint is compared with literal English text, so these checks depend on
                    // the string resources keeping exactly that wording; the "Select Date" check
                    // keeps the dropdown shut until a start date has been chosen.
                    if (!schemesipnnerIN.getHint().toString().equalsIgnoreCase("No Existing folio scheme for STP In") && !schemesipnnerIN.getHint().toString().equalsIgnoreCase("No scheme for STP In") && !txtStartingDate.getText().toString().equalsIgnoreCase("Select Date"))
                        schemesipnnerIN.showDropDown();
                }
            }, 100);
        } catch (Exception e) {
            AppLog.e(TAG,"doClearSchemeIn: ",e);
        }
    }

    /**
     * Setup toolbar
     */
    private void setUpToolBar() {
        // Sets the toolbar as the action bar, shows the screen title and client name, and routes
        // the navigation icon to onBackPressed.
        try {
            Toolbar toolbar = findViewById(R.id.toolbar);
            TextView client_name = findViewById(R.id.client);
            TextView toolbar_name = findViewById(R.id.toolbar_name);
            setSupportActionBar(toolbar);
            toolbar_name.setText(getString(R.string.stp));
            // Fills the note under the submit button; bellowSubmitButtonText must already have
            // been looked up by init.
            Utils.belowSubmitButonTextDisplay(this, bellowSubmitButtonText);

            try {
                // Names over 18 characters are cut to their first 17 characters plus "..": a
                // 20-character name shows as 19 characters.
                if (MFApplication.getInstance().getClientName().length() > 18) {
                    String string = MFApplication.getInstance().getClientName().substring(0, 17);
                    string += "..";
                    client_name.setText(string);
                } else {
                    client_name.setText(MFApplication.getInstance().getClientName());
                }
                if (getSupportActionBar() != null) {
                    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                }
                getSupportActionBar().setDisplayShowHomeEnabled(true);
                // The navigation icon goes through onBackPressed so it plays the same back
                // animation as the hardware back key.
                toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onBackPressed();
                    }
                });
            }catch (Exception e) {
                AppLog.e(TAG,"setUpToolBar: ",e);
            }
        }catch (Exception e) {
            AppLog.e(TAG,"setUpToolBar: ",e);
        }
    }


    /**
     * Looks up every view and wires the listeners. Most listeners re-check the earlier fields in
     * form order and show a toast naming the first one that is missing.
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

            // Suggestions appear after one typed character.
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
            // The existing-folio tab is active at start, so this shows its info button and hides
            // the non-AR one.
            existingOrNonArInfoIconHandler();

            // isscrolled is only written by these callbacks, true while the keyboard is visible.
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
                // Shows the client name followed by a placeholder string from resources in the
                // client_name view.
                String frequencyFormat = MFApplication.getInstance().getClientName() + " " + getResources().getString(R.string.frequency_placeholder);
                client_name.setText(frequencyFormat);

                // The non-AR IIN list fills the spinner only when the cached response has entries.
                // The selection listener subtracts one from the position, so this list must start
                // with one placeholder row.
                if (MFApplication.getInstance().getClientIINResponseNonAR() != null && MFApplication.getInstance().getClientIINResponseNonAR().size() > 0) {
                    ArrayList<String> iinListNonAR = MFApplication.getInstance().getIINListNonAR();
                    if (iinListNonAR.size() > 0) {
                        Utils.spinnerDropDown(this, iinspinner, iinListNonAR);
                    }
                } else {
                    // With no IINs the spinner holds only the placeholder, so every guard that
                    // compares against "Select IIN No." stops the user.
                    ArrayList<String> myListDefault = new ArrayList<>();
                    myListDefault.add("Select IIN No.");
                    Utils.spinnerDropDown(this, iinspinner, myListDefault);
                }

            } catch (Exception e) {
                AppLog.e("STPActivity", "init: ", e);
            }


            // Refuses a "/" typed as the last character of the folio number: "123/" is set back to
            // "123" with the cursor at the end, and the tooltip text at validation index 39 is
            // shown. The setText call runs the watcher again, and that pass ends without a
            // trailing slash.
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


            // Limits the amount to two decimals and 15 characters; the filter order puts the
            // decimal filter first.
            amountvalue.setFilters(new InputFilter[]{Utils.inputFilterTwoDecimal(2), new InputFilter.LengthFilter(15)});

            // Warns when the IIN row has been locked by an added leg. It returns false, so the
            // touch still reaches the spinner.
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

            // Warns about the first earlier field that is missing, in form order: disabled debit
            // day for Daily or Business Days, then IIN, AMC, source scheme, the source payout
            // choice and frequency. It returns false, so the spinner still opens; these are
            // warnings, not blocks.
            spinnerDebitDay.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    try {
                        // Daily and Business Days frequencies have no debit day, which is why the
                        // row is disabled for them.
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


            // Same ordered warnings as the debit-day guard, plus an unchosen debit day. The date
            // picker itself opens from onClick, which does its own AMC and scheme checks.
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


            // Guard for the end-date calendar icon: it also requires a start date, because the end
            // date is checked against it when a leg is added.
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


            // Runs on each edit of the source text. end == 0 means the incoming text is empty, as
            // in a deletion or setText(""), and then the source is dropped: productId is cleared,
            // clearData resets the form, and the debit days go back to the placeholder.
            schemesipnner.setFilters(new InputFilter[]{new InputFilter() {
                @Override
                public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {

                    if (end == 0) {
                        productId = "";
                        clearData();
                        // The list is replaced with the single entry "Frequency", but the
                        // frequency spinner is not given it again here, so the spinner keeps its
                        // adapter until a source or AMC change rebuilds it.
                        sipfrequency.clear();
                        sipfrequency.add("Frequency");
                        arrStpDebitDay.clear();
                        arrStpDebitDay.add("--Select--");
                        Utils.spinnerDropDown(STPActivity.this, spinnerDebitDay, arrStpDebitDay);
                    }
                    // Returning source unchanged means the filter never alters the text; it is
                    // used only to observe clearing.
                    return source;
                }
            }});


            // Clearing the target text restores the default hint, hides the target payout group
            // and clears targetProductId, so addProductToList asks for a target again.
            schemesipnnerIN.setFilters(new InputFilter[]{new InputFilter() {

                @Override
                public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                    if (end == 0) {
                        schemesipnnerIN.setHint(R.string.autocomplete_hint);
                        payoutgrpin.setVisibility(View.GONE);
                        targetProductId = "";
                    }
                    return source;
                }
            }});

            // Opens the source dropdown only when IIN and AMC are chosen and, on the non-AR tab, a
            // folio number has been typed; otherwise it shows a toast and briefly disables the
            // field so the dropdown stays shut.
            schemesipnner.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {

                    try {
                        // On the non-AR tab the folio number is read first, so the folio check
                        // below sees the current text.
                        if (!existingFolioLayout) {
                            folioNo = folionumber.getText().toString();

                        }
                        if (iinspinner.getSelectedItem().toString().equalsIgnoreCase("Select IIN No.")) {

                            Utils.showAToast(STPActivity.this, getResources().getString(R.string.please_select_iin));
                            // Disabling the field for 500 ms swallows this touch so it cannot open
                            // the dropdown; the posted runnable enables it again.
                            schemesipnner.setEnabled(false);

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
                            // The hint texts compared here are the ones setData and the
                            // scheme-fetch failure set when an AMC has no usable schemes.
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
                        // Stops the parent ScrollView from taking over the gesture while the field
                        // is touched, and gives scrolling back on ACTION_UP.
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

            // Opens the target dropdown only after IIN, AMC, source scheme, source payout choice,
            // amount, frequency and start date are all present, checked in that order; the first
            // missing one is named in a toast.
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
                            // A target list that is empty leaves one of the two "no scheme" hints,
                            // which this test recognises by its text.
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

            // A real IIN fills the holder details, reloads the AMC list for its party id and may
            // warn about its status. The placeholder clears the scheme, amount and folio fields.
            // Either way the spinner text is copied into iin for the request.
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
                                // Only the first bank record of the IIN is shown in the popup.
                                bank_name = MFApplication.getInstance().getClientIINResponseNonAR().get(iinSpinnerPosition).getBankDatas().get(0).getBankName();
                                account_number_iin = MFApplication.getInstance().getClientIINResponseNonAR().get(iinSpinnerPosition).getBankDatas().get(0).getAccountNo();
                            } else {
                                bank_name = "";
                                account_number_iin = "";
                            }
                            second_holder = MFApplication.getInstance().getClientIINResponseNonAR().get(iinSpinnerPosition).getJh1Name();
                            third_holder = MFApplication.getInstance().getClientIINResponseNonAR().get(iinSpinnerPosition).getJh2Name();

                            // Builds one white font block ending in <br> per nominee name for the
                            // HTML popup; with no nominees the popup shows "No Nominees present".
                            if (MFApplication.getInstance().getClientIINResponseNonAR().get(iinSpinnerPosition).getNomineeDatas().size() > 0) {
                                for (int nomineeIndex = 0; nomineeIndex < MFApplication.getInstance().getClientIINResponseNonAR().get(iinSpinnerPosition).getNomineeDatas().size(); nomineeIndex++) {
                                    nomineeNames += "<font color=\"#ffffff\">" + MFApplication.getInstance().getClientIINResponseNonAR().get(iinSpinnerPosition).getNomineeDatas().get(nomineeIndex).getNomineeName() + "<br></font>";
                                }
                                nominees = nomineeNames;
                            } else {
                                nominees = "No Nominees present";
                            }

                            // The AMC list depends on both the active tab and the selected IIN's
                            // party id.
                            if (MFApplication.getInstance().getClientAmcResponse() != null) {
                                ArrayList<String> myListUpdated = MFApplication.getInstance().getAMCList(existingFolioLayout, iinPartyId);
                                if (myListUpdated.size() > 0) {
                                    Utils.spinnerDropDown(STPActivity.this, amcspinner, myListUpdated);
                                }
                            }

                            // An IIN whose FATCA status is "NO" shows the message at validation
                            // index 19; dismissing it selects the placeholder again, which
                            // re-enters this listener with position 0 and clears the form.
                            if (MFApplication.getInstance().getClientIINResponse() != null && MFApplication.getInstance().getClientIINResponseNonAR().get(iinSpinnerPosition).getFatcaStatus() != null && MFApplication.getInstance().getClientIINResponseNonAR().get(iinSpinnerPosition).getFatcaStatus().equalsIgnoreCase("NO")) {
                                Utils.showIinDialog(STPActivity.this, DatabaseManager.getInstance(STPActivity.this).getAllValidations().getResponseListObject().get(19).getDescription(), new DialogOnDismiss() {
                                    @Override
                                    public void dialogOnDismiss() {
                                        iinspinner.setSelection(0);
                                    }
                                });
                            }
                        } else {
                            // The AMC list is rebuilt here with the iinPartyId left from the
                            // previous selection, because iinPartyId is not reset.
                            iinInfo.setVisibility(View.GONE);
                            iinInfoLayout.setVisibility(View.GONE);

                            if (MFApplication.getInstance().getClientAmcResponse() != null) {
                                ArrayList<String> myListUpdated = MFApplication.getInstance().getAMCList(existingFolioLayout, iinPartyId);

                                if (myListUpdated.size() > 0) {
                                    Utils.spinnerDropDown(STPActivity.this, amcspinner, myListUpdated);
                                }
                            }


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

                        // iin is the spinner's text, which apiCallStp sends as-is in the request.
                        iin = iinspinner.getSelectedItem().toString();


                    } catch (Exception e) {
                        AppLog.e("STPActivity", "onItemSelected: ", e);
                    }
                }


                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }

            });

            // Without an IIN the AMC spinner is disabled to swallow this touch. The 500 ms
            // re-enable is posted on every touch, so the spinner never stays disabled.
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

            // Resets the source on every AMC change. A real AMC looks up its code at the same
            // index in amcCodelist and starts the asynchronous scheme fetch, and the placeholder
            // resets the frequency and debit-day lists. clearData runs before the fetch returns,
            // and setData fills the source dropdown afterwards.
            amcspinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    schemesipnner.setText("");
                    txtNavDateSchemeOut.setText("");
                    txtNavValueSchemeOut.setText("");
                    linearLayoutSchemeOut_nav.setVisibility(View.GONE);
                    amcSpinnerPosition = position;
                    if (amcSpinnerPosition > 0) {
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
                    clearData();

                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }

            });

            // Handles a source pick: stores the product id, limits and NAV, sets the payout
            // radios, builds both target candidate lists, builds the frequency options and gives
            // the target field the list that matches the switch-in box.
            schemesipnner.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    scheme_position = position;
                    try {
                        // Moves the cursor to the start of the filled text.
                        schemesipnner.setSelection(0);

                        if (amcSpinnerPosition > 0) {
                            // The target candidates depend on the source, so any earlier target is
                            // dropped.
                            targetProductId = "";
                            payoutgrpin.setVisibility(View.GONE);
                            schemesipnnerIN.setText("");
                            schemesipnnerIN.setHint(R.string.autocomplete_hint);
                            txtNavDateSchemeIn.setText("");
                            txtNavValueSchemeIn.setText("");
                            linearLayoutSchemeIn_nav.setVisibility(View.GONE);

                            if (existingFolioLayout) {
                                if (MFApplication.getInstance().getFolioSchemes(amccode, iinPartyId) != null) {
                                    // On the existing-folio tab the folio number comes from the
                                    // clicked holding, not from the typed field.
                                    folioNo = adapterfolio.getData(scheme_position).getFolioNo();

                                    // A row with an empty scheme name counts as no selection:
                                    // productId becomes "" and both source objects are cleared.
                                    if (!(adapterfolio.getData(scheme_position).getSchemeName().isEmpty())) {
                                        productId = String.valueOf(adapterfolio.getData(scheme_position).getProductId());
                                        isStpOutAllowed = adapterfolio.getData(scheme_position).getStpAllowed();
                                        productMinAmountValue = adapterfolio.getData(scheme_position).getMinAmtSTP();
                                        productMaxAmountValue = adapterfolio.getData(scheme_position).getMaxAmtSTP();
                                        // Only the whole-number part of each limit is kept at
                                        // index 0, for example "500.00" gives "500".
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
                                        // NAV is shown with four decimals; if formatting fails the
                                        // error is only printed and the NAV view keeps its earlier
                                        // text.
                                        txtNavValueSchemeOut.setText(Utils.getfourDecimalValueBigdecimal(BigDecimal.valueOf(adapterfolio.getData(scheme_position).getNav())));
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    try {
                                        if (adapterfolio.getData(scheme_position).getNavDate() != null && !adapterfolio.getData(scheme_position).getNavDate().equals("") && !adapterfolio.getData(scheme_position).getNavDate().equals("-")) {
                                            // Only the text before the first space of the NAV date
                                            // is shown, so a trailing time part is dropped.
                                            String[] navDateDash = adapterfolio.getData(scheme_position).getNavDate().split(" ");//removing the time part from the nav date
                                            txtNavDateSchemeOut.setText(navDateDash[0]);
                                        } else {
                                            txtNavDateSchemeOut.setText("-");
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    AppLog.d("productidexisting", productId);
                                    // totalvalue is the holding's current value with two decimals;
                                    // the amount watcher rejects any amount above it on this tab.
                                    if (!(String.valueOf(adapterfolio.getData(scheme_position).getCurrentValue())).isEmpty())
                                        totalvalue = String.valueOf(Utils.getTwoDecimalValueBigdecimal(new BigDecimal(adapterfolio.getData(scheme_position).getCurrentValue())));
                                    else
                                        totalvalue = " ";
                                    allamountvalue.setText(totalvalue);

                                }
                                // A "Dividend" holding shows the source payout group. Payout
                                // option 0 fixes payout and option 1 fixes reinvest; any other
                                // value leaves the radios and allowed-flags from the previous
                                // pick.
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

                                // Folio targets are the holdings of this AMC and party whose STP
                                // code is "2" or "3". setData admits sources with "1" or "3", so a
                                // "3" holding can be on both sides; that is why the clicked
                                // holding is removed from the list below.
                                List<ClientFolioResponse.ResponseListObjectBean> responseListObjectBeanList = new ArrayList<>(MFApplication.getInstance().getFolioSchemes(amccode, iinPartyId));
                                ArrayList<ClientFolioResponse.ResponseListObjectBean> myList1 = new ArrayList<>();

                                if (responseListObjectBeanList.size() > 0) {
                                    for (int j = 0; j < responseListObjectBeanList.size(); j++) {
                                        String isStpAllowed = responseListObjectBeanList.get(j).getStpAllowed();

                                        if (isStpAllowed.equalsIgnoreCase("2") || isStpAllowed.equalsIgnoreCase("3"))
                                            myList1.add(responseListObjectBeanList.get(j));

                                    }
                                }

                                // contains and remove use the bean's equals, so the picked holding
                                // is dropped only if an equal bean is in the list.
                                if (myList1.contains(adapterfolio.getData(scheme_position)))
                                    myList1.remove(adapterfolio.getData(scheme_position));

                                SwitchInFolioScheme = new ArrayList<>(myList1);
                                AppLog.d("Listfolio", "" + SwitchInFolioScheme);

                                try {
                                    // Scheme targets for the ticked switch-in box are built from
                                    // the cached scheme response with the same "2" or "3" test. If
                                    // this fails, the error is logged and SwitchInSchemeList may
                                    // already have been replaced by a new, partly filled list.
                                    ClientSchemeResponse fetchClientSchemesResponse = MFApplication.getInstance().getClientSchemeResponse();
                                    ArrayList<ClientSchemeResponse.ResponseListObjectBean> arrayClient = new ArrayList<>(fetchClientSchemesResponse.getResponseListObject());
                                    SwitchInSchemeList = new ArrayList<ClientSchemeResponse.ResponseListObjectBean>();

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


                                // Builds the frequency labels. When the holding's STP list has a
                                // usable ConstFreq (present and not "0"), each non-empty
                                // per-frequency field adds its code in the fixed order D, OW, OM,
                                // Q, H, Y, TM, WD, BZ; for example non-empty D and OM give ["D",
                                // "OM"] for Utils.getSipFrequency. With no codes, or no usable STP
                                // list, the holding's own frequency string is used.
                                sipfrequency.clear();

                                ArrayList<String> sipDates = new ArrayList<>();
                                stpListsObjectFolio = adapterfolio.getData(scheme_position).getStpList();
                                try {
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

                                // A result of one entry or fewer counts as no real choice, so it
                                // is replaced by a single "SIP not allowed" entry and the spinner
                                // is disabled; the frequency guards skip a disabled spinner.
                                if (sipfrequency.size() > 1) {
                                    spinnerFrequency.setEnabled(true);
                                } else {
                                    sipfrequency.clear();
                                    sipfrequency.add("SIP not allowed");
                                    spinnerFrequency.setEnabled(false);
                                }


                                Utils.spinnerDropDown(STPActivity.this, spinnerFrequency, sipfrequency);


                                // Kept as the fallback debit-date string for frequencies the
                                // per-frequency list does not cover.
                                strSTPDatesFolio = adapterfolio.getData(scheme_position).getStpDate();
                                // When the first row was picked, the debit-day spinner is reset to
                                // the placeholder and disabled.
                                if (scheme_position <= 0) {
                                    arrStpDebitDay.clear();
                                    arrStpDebitDay.add("--Select--");
                                    Utils.spinnerDropDown(STPActivity.this, spinnerDebitDay, arrStpDebitDay);
                                    spinnerDebitDay.setEnabled(false);
                                }


                                // The amount is cleared because the limits and the holding value
                                // have just changed.
                                amountvalue.setText("");
                            } else {
                                // The non-AR tab reads the scheme adapter, whose payout option is
                                // a string code instead of an int.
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

                                // Codes "0" and "1" fix payout or reinvest. Code "3" allows both
                                // and leaves both radios unticked, so the user has to choose one.
                                // radioUncheckOut runs first and resets sourceReinvest to 0.
                                if ((adapter.getData(scheme_position).getSchemeOption()).equalsIgnoreCase("Dividend")) {

                                    payoutgrpout.setVisibility(View.VISIBLE);
                                    radioUncheckOut();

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

                                // On the non-AR tab any holding or scheme whose STP code is not
                                // "0" becomes a target; only the scheme list has the picked source
                                // removed.
                                List<ClientFolioResponse.ResponseListObjectBean> responseListObjectBeanList = new ArrayList<>(MFApplication.getInstance().getFolioSchemes(amccode, iinPartyId));
                                ArrayList<ClientFolioResponse.ResponseListObjectBean> myList1 = new ArrayList<>();

                                if (responseListObjectBeanList.size() > 0) {
                                    for (int j = 0; j < responseListObjectBeanList.size(); j++) {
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

                                if (myList2.contains(adapter.getData(scheme_position)))
                                    myList2.remove(adapter.getData(scheme_position));

                                SwitchInSchemeList = new ArrayList<>(myList2);
                                AppLog.d("Listfolio", "" + SwitchInSchemeList);

                                // Same frequency derivation as the existing-folio branch, using
                                // the picked scheme's STP list and frequency string.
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


                                // Fallback debit-date string for the non-AR tab, read by the
                                // frequency listener.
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

            // Handles a target pick: stores its product id, STP code and limits, shows its NAV and
            // sets the target payout radios. The payout group is set up only while the matching
            // list is non-empty.
            schemesipnnerIN.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    schemesipnnerIN.setSelection(0);

                    if (amcSpinnerPosition > 0) {
                        // Ticked box: the row comes from customAdapterSchemeIn, whose payout
                        // option is a string code "0", "1" or "3", handled as for the source.
                        if (switchin_scheme.isChecked()) {
                            if (SwitchInSchemeList.size() > 0) {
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
                            // targetMinAmount and targetMaxAmount set here are the limits
                            // addProductToList checks the amount against.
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

                            // Folio targets carry an int payout option; only 0 and 1 are handled,
                            // so other values leave the previous radios and flags.
                            if (SwitchInFolioScheme.size() > 0) {
                                if ((customAdapterFolioIn.getData(position).getSchemeOption()).equalsIgnoreCase("Dividend")) {

                                    payoutgrpin.setVisibility(View.VISIBLE);

                                    if (customAdapterFolioIn.getData(position).getPayoutOption() == 0) {
                                        payoutinCheck();
                                        reinvestinUncheck();
                                        payAllowedIn = true;
                                        isReinvestAllowedIn = false;
                                    } else if (customAdapterFolioIn.getData(position).getPayoutOption() == 1) {
                                        // reinvestinCheck below ticks the radio too and also sets
                                        // reinvest to 1.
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

                                // As for the source, an empty scheme name counts as no target.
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

            // Switches to the existing-folio tab: hides the typed folio field, shows the holding
            // value, reloads the AMC list for this tab and clears the amount, folio and terms
            // tick. Other code calls performClick on this view to reset the form.
            existingfolio.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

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


            // Switches to the non-AR tab: shows the folio entry, hides the holding value, enables
            // all four payout radios again and reloads the AMC list for this tab.
            nonar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    existingFolioLayout = false;

                    existingOrNonArInfoIconHandler();

                    schemesipnner.setHint(R.string.autocomplete_hint);
                    payoutgrpin.setVisibility(View.GONE);
                    folionoview.setVisibility(View.VISIBLE);
                    totalamount.setVisibility(View.GONE);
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

            // Tooltip text comes from validation index 28, or is empty when missing; failures are
            // only printed.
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


            // Tooltip text comes from validation index 26, or is empty when missing.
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


            // performClick is called from the touch handler so the view's click behaviour still
            // runs. The guard then briefly disables the field when IIN or AMC is missing.
            folionumber.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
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


            // A second watcher on the same folio field: it also strips a trailing "/", showing the
            // text at validation index 38, then copies the field into folioNo. An empty folio
            // clears the source text, which fires the source filter's reset.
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
                        folionumber.setText(myString);
                        folionumber.setSelection(folionumber.getText().length());
                    }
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

            // onClick runs after the checkbox has toggled, so isChecked is the new state.
            // isNewOutscheme follows it even when no source is chosen, in which case only a toast
            // appears. With a source, the target is cleared and the dropdown is given the folio or
            // scheme list to match.
            switchin_scheme.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!switchin_scheme.isChecked()) {
                        isNewOutscheme = false;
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
                    // A disallowed payout is refused with a toast and the radio is shown unticked;
                    // payoutOutCheck sets sourceReinvest to 0.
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
                        // sourceReinvest is set here and again inside reinvestOutCheck.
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
                    // payoutinCheck and reinvestinCheck set reinvest as well, so these assignments
                    // agree with them.
                    if (payAllowedIn) {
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


            // On the existing-folio tab an amount above the holding value shows a popup and clears
            // the field. For example, with totalvalue "2500.00", typing 3000 is refused. A lone
            // "." is skipped because it cannot be parsed as a number.
            amountvalue.addTextChangedListener(new TextWatcher() {

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    if (s.length() != 0) {
                        if (!amountvalue.getText().toString().equals(".") && (Double.parseDouble(totalvalue)) > 0) {
                            if (!totalvalue.equalsIgnoreCase("") && !amountvalue.getText().toString().equalsIgnoreCase("")) {
                                if (existingFolioLayout) {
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

            // A frequency choice resets the debit day, start date and end date, then rebuilds the
            // debit-day list from the source's per-frequency data. Each branch works the same way
            // and differs only in whether it reads the folio or the scheme data.
            spinnerFrequency.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    sipFrequencyPosition = position;
                    try {
                        spinnerDebitDay.setSelection(0);

                        if (existingFolioLayout) {
                            txtStartingDate.setText(R.string.select_date);
                            txtPerpectual.setText("Perpetual");

                            arrStpDebitDay.clear();
                            arrStpDebitDay.add(0, "--Select--");

                            ArrayList<String> myListDebitDays = new ArrayList<>();
                            String strDate = "", strDate1 = "02,03,04,05,06";
                            boolean isWeekly = false;

                            try {
                                // With a usable ConstFreq, the field whose label matches the
                                // chosen frequency supplies the debit dates. Daily and Business
                                // Days supply none. Weekly with no data uses the fixed default
                                // string strDate1 with isWeekly true, and any other frequency
                                // falls back to strSTPDatesFolio.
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

                            // Utils.getDebitDay turns the date string into entries, which are
                            // added after the placeholder.
                            myListDebitDays = Utils.getDebitDay(strDate, isWeekly);

                            arrStpDebitDay.addAll(myListDebitDays);
                            // A list longer than the placeholder enables the row. Otherwise the
                            // list collapses to the placeholder, sipPeriodDay is cleared and the
                            // row is disabled, so the start-date guards stop asking for a debit
                            // day.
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
                        } else {
                            txtStartingDate.setText(R.string.select_date);
                            txtPerpectual.setText("Perpetual");

                            arrStpDebitDay.clear();
                            arrStpDebitDay.add(0, "--Select--");
                            ArrayList<String> myListDebitDays = new ArrayList<>();
                            String strDate = "", strDate1 = "02,03,04,05,06";
                            boolean isWeekly = false;

                            try {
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
                    // The position is stored on each leg so an edit can reselect the same debit
                    // day.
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



    /**
     * Turns three phrases of the bottom text into orange, non-underlined links: the first two open
     * web pages through an ACTION_VIEW intent and the third opens TermsAndConditionActivity.
     * Utils.makeLinks pairs each phrase with the span at the same index, so the two arrays must
     * stay in step.
     */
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

            @Override public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false);
                ds.setColor(getResources().getColor(R.color.orange));
            }
        };

        Utils.makeLinks(linksTv, new String[] {"Scheme Information Document / ", "Statement of Additional Information / ", "Terms & Conditions"}, new ClickableSpan[] {
            clickableSpanschemeinfodoc, clickableSpanSAIdoc, clickableSpanTermsAndCondition});

    }

    /**
     * Resets the source choice to payout (sourceReinvest 0) and shows both source radios unticked
     * before a payout option is applied.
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
     * Resets the target choice to payout (reinvest 0) and shows both target radios unticked.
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
     * Resets everything that depends on the source: holding value, amount, both checkboxes, target
     * text and NAV, both payout groups, dates, and both product ids. The source text and the
     * candidate lists are left alone.
     */
    private void clearData() {

        try {

            allamountvalue.setText(" ");
            amountvalue.setText("");
            // setChecked does not fire the checkbox's OnClickListener, so isNewOutscheme keeps its
            // previous value here.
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
        // Submission checks run in order: an unfinished edit, an empty list, the terms tick, then
        // the network. The confirm dialog runs apiForceLogout, and its callback calls apiCallStp
        // whatever isSuccess it receives.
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

    /**
     * Sends all collected legs in one StpRequest built from stored preference ids, the IIN text,
     * euin, trxnTypeId and fixed codes. The result is a confirmation dialog that closes the
     * screen, a reason dialog, or a single refresh-and-retry when the token has expired.
     */
    private void apiCallStp() {
        try {

            if (existingFolioLayout) {
                stpTransactionType = "existing";
            } else {
                stpTransactionType = "enter";
            }
            // The progress dialog is dismissed in onResponse and in onFailure for calls that were
            // not cancelled.
            showProgressDialog(this, "Please wait....", "Scheme Name");
            // userId is the string form of the stored preference and is passed in three of the
            // request's arguments.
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

                    // Success needs HTTP OK, a body and the status "Success". A null reason code
                    // means the request was accepted: the dialog shows the inserted record id, and
                    // its button finishes the activity. A non-null reason is shown instead and the
                    // screen stays open.
                    if (errorCode == Constant.RESULT_OK && loginResponse != null && loginResponse.getStatus() != null && loginResponse.getStatus().equalsIgnoreCase("Success")) {
                        try {

                            if (loginResponse.getReasonCode() == null) {
                                Utils.showMessageDialogOk(STPActivity.this, "STP", "Confirmation link \u2013 Email and Message sent to " + MFApplication.getInstance().getClientName(), true, loginResponse.getResponseObject().getInsertedRecordId(), new View.OnClickListener() {
                                    @Override public void onClick(View v) {
                                        finish();
                                        overridePendingTransition(R.anim.activity_in, R.anim.activity_out);

                                    }
                                });
                            } else {
                                Utils.showMessageDialogOk(STPActivity.this, "STP", (String) loginResponse.getReasonCode(), false, 1, new View.OnClickListener() {
                                    @Override public void onClick(View v) {

                                    }
                                });

                            }
                        } catch (Exception e) { AppLog.e("STPActivity", "onResponse: apiCallSTP", e); }

                    } else if (loginResponse != null && loginResponse.getStatus() != null && loginResponse.getStatus().equalsIgnoreCase("fail") && "Token Expired".equals(loginResponse.getReasonCode())) {
                        // The flag is set before the refresh, so only this refresh makes
                        // taskComplete resend the list.
                        isRetryAfterRefresh = true;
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

                    // A cancelled call leaves the dialog alone and shows no message.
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

    /**
     * Fills the source dropdown for the current tab from the cached data. On the existing-folio
     * tab that is holdings of this AMC and party with STP code "1" or "3"; on the non-AR tab it is
     * schemes whose code is not "0". If an edit is pending, the form is then refilled from it.
     */
    private void setData() {
        try {

            if (existingFolioLayout) {
                ArrayList<ClientFolioResponse.ResponseListObjectBean> stpAllowedScheme = new ArrayList<>();
                ArrayList<ClientFolioResponse.ResponseListObjectBean> responseListObject = MFApplication.getInstance().getFolioSchemes(amccode, iinPartyId);

                if (responseListObject.size() > 0) {

                    for (ClientFolioResponse.ResponseListObjectBean item : responseListObject) {
                        String stpAllowed = item.getStpAllowed();
                        if (stpAllowed.equalsIgnoreCase("1") || stpAllowed.equalsIgnoreCase("3")) {
                            AppLog.d("STPActivity", "stpallowed: " + item.getStpAllowed());
                            stpAllowedScheme.add(item);
                        }

                        // The adapter is rebuilt on every pass of the loop, so it ends up holding
                        // all matching rows. If none match, it is empty while the hint stays the
                        // normal one.
                        adapterfolio = new CustomAdapterFolio(this, stpAllowedScheme, false);
                        schemesipnner.setAdapter(adapterfolio);
                        schemesipnner.setHint(R.string.autocomplete_hint);
                    }

                } else {
                    // The "no existing folio scheme" hint is the text the source touch handler
                    // checks before opening the dropdown.
                    schemesipnner.setHint(R.string.no_existing_folio_scheme);
                }
            } else {

                ArrayList<ClientSchemeResponse.ResponseListObjectBean> stpAllowedScheme = new ArrayList<>();
                ArrayList<ClientSchemeResponse.ResponseListObjectBean> responseListObject = (ArrayList<ClientSchemeResponse.ResponseListObjectBean>) MFApplication.getInstance().getClientSchemeResponse().getResponseListObject();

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

            // editProduct is set by editProduct(), and the AMC selection it makes leads here
            // through the scheme fetch; that is how an edit continues once the AMC's schemes are
            // loaded.
            if (editProduct != null) {
                editFlowAfterAMCSelect();
            }

        } catch (Exception e) {

            AppLog.e("STPActivity", "setData: ", e);

        }
    }// end setdata()

    /**
     * Fetches the AMC's scheme list with empty contact and sync-time fields, stores it in
     * MFApplication and calls setData. An expired token triggers a refresh without the retry flag,
     * so taskComplete does not repeat this fetch.
     */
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

                    // The whole response is cached before setData runs, because setData and the
                    // later target-list builders read it from MFApplication.
                    if (loginResponse != null && loginResponse.getResponseListObject() != null && loginResponse.getStatus() != null && response.body().getStatus().equalsIgnoreCase("success")) {
                        try {
                            MFApplication.getInstance().setClientSchemeResponse(loginResponse);
                            setData();
                        } catch (Exception e) { AppLog.e("STPActivity", "onResponse: apiClientSchemeCall", e); }

                    } else if (loginResponse != null && loginResponse.getStatus() != null && loginResponse.getStatus().equalsIgnoreCase("fail") && "Token Expired".equals(loginResponse.getReasonCode())) {
                        getRefreshToken();
                    } else {
                        // Any other reply, or a network failure, leaves the hint that the source
                        // touch handler treats as "no scheme for this AMC".
                        schemesipnner.setHint(R.string.no_scheme_for_AMC);
                    }
                }

                @Override public void onFailure(Call<ClientSchemeResponse> call, Throwable t) {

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

            // The home item goes through onBackPressed for the back animation, and the event is
            // still passed on to the superclass.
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
            // finish and the transition run after the superclass has handled back, so the back
            // animation always plays.
            super.onBackPressed();
            finish();
            overridePendingTransition(R.anim.activity_back_in, R.anim.activity_back_out);
        } catch (Exception e) { AppLog.e("STPActivity", "onBackPressed: ", e); }
    }

    @Override protected void onPause() {
        try {
            super.onPause();
            // Reports time on screen using start_time, which onResume sets, then marks the app as
            // in the background.
            Utils.logAnalyticsEvent(this, getResources().getString(R.string.screen_id_stpactivity), start_time);
            MFApplication.getInstance().setIsAppBackground(true);
        } catch (Exception e) { AppLog.e("STPActivity", "onPause: ", e); }
    }

    @Override protected void onResume() {
        try {
            super.onResume();
            // start_time is the time in milliseconds as text, read again by onPause.
            start_time = String.valueOf(System.currentTimeMillis());
            firebaseAnalytics.setCurrentScreen(this, this.getClass().getSimpleName(), null);
        } catch (Exception e) { AppLog.e("STPActivity", "onResume: ", e); }
    }

    // start date, perpetual and end date selection
    @Override public void onClick(View v) {
        try {
            // The start-date picker opens only with an AMC and a source chosen. Its earliest date
            // is seven days from today, and it opens on that date.
            if (v == linearStartDate) {

                if (amcSpinnerPosition == 0) {
                    AppLog.d("STPActivity", "amc is not selected");
                } else if (productId.isEmpty()) {
                    AppLog.d("STPActivity", "productId is empty ");
                } else {

                    final Calendar calendar = Calendar.getInstance();
                    calendar.add(Calendar.DAY_OF_MONTH, 7);
                    int mYear = calendar.get(Calendar.YEAR);
                    int mMonth = calendar.get(Calendar.MONTH);
                    int mDay = calendar.get(Calendar.DAY_OF_MONTH);

                    datePickerDialog = new DatePickerDialog(STPActivity.this, R.style.DialogTheme, new DatePickerDialog.OnDateSetListener() {
                        @Override public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {

                            // The picked date is built unpadded and then normalised: day 5 and
                            // monthOfYear 2 become "05/03/" plus the year. If parsing fails the
                            // unpadded text is shown.
                            sipStartDate = "" + dayOfMonth + "" + "/" + (monthOfYear + 1) + "/" + year;
                            try {
                                Date date = sdf.parse(sipStartDate);
                                sipStartDate = sdf.format(date);

                            } catch (Exception e) { AppLog.e("STPActivity", "onDateSet: ", e); }

                            txtStartingDate.setText(sipStartDate);
                        }
                    },

                    mYear, mMonth, mDay);
                    datePickerDialog.getDatePicker().setMinDate(calendar.getTimeInMillis());
                    datePickerDialog.show();
                }
            }

            // Tapping the end-date label when it shows a date sets it back to Perpetual, flag 1.
            if (v == txtPerpectual) {
                if (!txtPerpectual.getText().toString().equalsIgnoreCase("Perpetual")) {
                    txtPerpectual.setText(R.string.perpetual);
                    issipContinueUntilCancelled = 1;
                }
            }

            // The end-date picker opens on today, with its earliest date set 10 seconds before now
            // so today can still be chosen. issipContinueUntilCancelled turns 0 only if the picked
            // date parses.
            if (v == calender_img && amcSpinnerPosition != 0 && !productId.isEmpty()) {

                final Calendar calendar = Calendar.getInstance();
                calendar.add(Calendar.MONTH, 0);
                int mYear = calendar.get(Calendar.YEAR);
                int mMonth = calendar.get(Calendar.MONTH);
                int mDay = calendar.get(Calendar.DAY_OF_MONTH);

                datePickerDialog = new DatePickerDialog(STPActivity.this, R.style.DialogTheme, new DatePickerDialog.OnDateSetListener() {
                    @Override public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {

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
                datePickerDialog.getDatePicker().setMinDate(new Date().getTime() - 10000);
                datePickerDialog.show();

            }
        } catch (Exception e) { AppLog.e("STPActivity", "onClick: ", e); }
    }

    /**
     * Each "check" helper ticks its radio, applies the active style and sets the matching 0 or 1
     * flag. The "uncheck" helpers only change the look, which is why callers pair a check with an
     * uncheck.
     */
    void payoutOutCheck() {
        sourceReinvest = 0;
        payoutout.setChecked(true);
        payoutout.setEnabled(true);
        payoutout.setTextColor(getResources().getColor(R.color.white));
        payoutout.setBackground(getResources().getDrawable(R.drawable.selector_radio_freshpurchase));
        payoutout.setCompoundDrawablesWithIntrinsicBounds(R.drawable.radiobtn_checked, 0, 0, 0);
    }

    void reinvestOutCheck() {
        sourceReinvest = 1;
        re_investout.setChecked(true);
        re_investout.setEnabled(true);
        re_investout.setTextColor(getResources().getColor(R.color.white));
        re_investout.setBackground(getResources().getDrawable(R.drawable.selector_radio_freshpurchase));
        re_investout.setCompoundDrawablesWithIntrinsicBounds(R.drawable.radiobtn_checked, 0, 0, 0);
    }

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
    } // STP IN fields

    /**
     * Unlike the source helpers, the target check helpers do not enable the radio.
     */
    void payoutinCheck() {
        reinvest = 0;
        payoutin.setChecked(true);
        payoutin.setTextColor(getResources().getColor(R.color.white));
        payoutin.setBackground(getResources().getDrawable(R.drawable.selector_radio_freshpurchase));
        payoutin.setCompoundDrawablesWithIntrinsicBounds(R.drawable.radiobtn_checked, 0, 0, 0);
    }

    void reinvestinCheck() {
        reinvest = 1;
        re_investin.setChecked(true);
        re_investin.setTextColor(getResources().getColor(R.color.white));
        re_investin.setBackground(getResources().getDrawable(R.drawable.selector_radio_freshpurchase));
        re_investin.setCompoundDrawablesWithIntrinsicBounds(R.drawable.radiobtn_checked, 0, 0, 0);
    }

    void payoutinUncheck() {
        payoutin.setChecked(false);
        payoutin.setTextColor(getResources().getColor(R.color.radiobtn_unchecked_text));
        payoutin.setBackground(getResources().getDrawable(R.drawable.selector_radio_freshpurchase_grey));
        payoutin.setCompoundDrawablesWithIntrinsicBounds(R.drawable.radiobtn_unchecked, 0, 0, 0);
    }

    void reinvestinUncheck() {
        re_investin.setChecked(false);
        re_investin.setTextColor(getResources().getColor(R.color.radiobtn_unchecked_text));
        re_investin.setBackground(getResources().getDrawable(R.drawable.selector_radio_freshpurchase_grey));
        re_investin.setCompoundDrawablesWithIntrinsicBounds(R.drawable.radiobtn_unchecked, 0, 0, 0);
    }

    @Override
    public void taskComplete(boolean isSuccess, String methodFlag, Object object) {
        // A failed refresh or any other callback does nothing here.
        if(isSuccess) {
            // After a successful token refresh the STP submission that met the expired token is
            // retried once; other callbacks and failures are ignored here.
            if (methodFlag.equals("getRefreshToken") && isRetryAfterRefresh) {
                // The flag is cleared before resending, so later timed refreshes do not resend
                // again, while a second expired-token reply can still set it.
                isRetryAfterRefresh = false;
                apiCallStp();
            }
        }
    }

    public void onClickAddinfo(View view) {
        // Shows the text at validation index 44, or an empty string when missing, as an HTML
        // tooltip above the tapped view.
        Utils.showToolTipHtml(view, Html.fromHtml(DatabaseManager.getInstance(this).getAllValidations().getResponseListObject() != null &&
                DatabaseManager.getInstance(this).getAllValidations().getResponseListObject().get(44) != null &&
                ((Validation.ResponseListObject) DatabaseManager.getInstance(this).getAllValidations().getResponseListObject().get(44)).getDescription() != null ? ((Validation.ResponseListObject) DatabaseManager.getInstance(this).getAllValidations().getResponseListObject().get(44)).getDescription() : ""), Gravity.TOP);
    }

    public void onClickAdd(View view) {
        // Adds while fewer than 10 legs exist, or in an edit, because an edit replaces an entry
        // instead of growing the list. With 10 legs the form is reset without a popup and a limit
        // toast is shown.
        if ((iINProductDataList.size() < 10) || isEditingflow) {
            addProductToList();
        } else {
            onReset(false);
            Utils.showAToast(this, "Maximum of 10 transactions are allowed at a time for purchase.");
        }
    }

    public void onClickResetPurchase(View view) {
        // Reset is refused when no AMC is chosen but legs already exist; otherwise it asks for
        // confirmation and then calls onReset(true).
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
                    }
            );
        }
    }

    /**
     * Reads the dates and tab into fields, then runs the checks in order: IIN list, IIN, AMC,
     * folio, source, source STP code, source payout, amount, range, debit-day match, end after
     * start, start date, target, target STP code, target payout, frequency, different schemes. The
     * first failure shows a message; if all pass, the leg is added or replaces the one being
     * edited.
     */
    private void addProductToList() {
        try {
            if (!existingFolioLayout) {
                folioNo = folionumber.getText().toString();
                stpTransactionType = "enter";
                actualTrxnType = "STP<br>(Non-AR)";
            } else {
                stpTransactionType = "existing";
                actualTrxnType = "STP";
            }

            amcPosition = amcspinner.getSelectedItemPosition();

            if (!txtStartingDate.getText().toString().equalsIgnoreCase("Select Date")) {
                sipStartDate = txtStartingDate.getText().toString();
                // sipPeriodDay is the day part of the start date, "05" for "05/03/" plus the year,
                // and the debit-day entry is compared against it.
                sipPeriodDay = sipStartDate.split("/")[0];
            } else {
                sipStartDate = "";
                sipPeriodDay = "";
            }

            if (txtPerpectual.getText().toString().equalsIgnoreCase("Perpetual")) {
                // A perpetual leg gets an end date made of sipPeriodDay plus the fixed
                // month-and-year suffix in the code, so the stored end date keeps the start day.
                // editFlowAfterAMCSelect recognises that year to show "Perpetual" again.
                sipEndDate = sipPeriodDay + "/01/2099";
                enddate = sipPeriodDay + "/01/2099";
            } else if (!txtPerpectual.getText().toString().equalsIgnoreCase("Perpetual")) {
                sipEndDate = txtPerpectual.getText().toString();
                enddate = txtPerpectual.getText().toString();
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure while reading the dates abandons the add without a message.
            return;
        }


        String calenderStartWeekDay = "";
        try {
            if (!sipStartDate.isEmpty()) {
                datestart = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault()).parse(sipStartDate);
                // The start date's weekday name in the default locale; for a Weekly frequency it
                // is compared with the debit-day entry, for example "Friday" in an English locale.
                calenderStartWeekDay = new SimpleDateFormat("EEEE", Locale.getDefault()).format(datestart);
                AppLog.d("calenderStartWeekDay======> " + calenderStartWeekDay);
            }
            // A parse failure is caught and only logged, so datestart and dateend keep their
            // previous values for the end-before-start check.
            if (enddate != null) {
                dateend = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault()).parse(enddate);
            }
        } catch (Exception e) {
            AppLog.e("STPActivity", "onClick: ", e);
        }

        try {
            // The field this.amount is what the leg stores; the local copy below turns an empty
            // field into "0" only for the range check.
            amount = amountvalue.getText().toString();
            // The frequency code is taken from Utils.sipFrequency at the spinner position, so that
            // list must match the shown labels.
            if (Utils.sipFrequency != null && Utils.sipFrequency.size() > 0) {
                sipFrequencyId = Utils.sipFrequency.get(sipFrequencyPosition);
            }
            String amount = amountvalue.getText().toString();
            if (amount.equals("")) {
                amount = "0";
            }

            BigDecimal bdamount = null, bdproductMinAmount = null, bdproductMaxAmount = null;
            // The range values exist only when all four limit arrays exist. Although named for the
            // product, the bounds come from the target limits. For example target limits "1000.00"
            // and "500000.00" accept 2500; with no limits the range test passes.
            if (productMinAmount != null && productMaxAmount != null) {
                if (targetMinAmount != null && targetMaxAmount != null) {
                    bdamount = new BigDecimal(amount);
                    bdproductMinAmount = new BigDecimal(targetMinAmount[0]);
                    bdproductMaxAmount = new BigDecimal(targetMaxAmount[0]);
                }
            }

            if (MFApplication.getInstance().getIINListNonAR().size() == 0) {
                Utils.showAToast(this, getResources().getString(R.string.iin_not_available));
            } else if (iinspinner.getSelectedItem().toString().equalsIgnoreCase("Select IIN No.")) {
                Utils.showAToast(this, getResources().getString(R.string.please_select_iin));
            } else if (amcSpinnerPosition == 0) {
                Utils.showAToast(this, getResources().getString(R.string.please_select_amc));
            } else if (!existingFolioLayout && folioNo.isEmpty()) {
                Utils.showAToast(this, getResources().getString(R.string.enter_folio_number));
                folionumber.requestFocus();
            } else if (productId.isEmpty()) {
                Utils.showAToast(this, getResources().getString(R.string.select_stp_out_scheme));
            } else if (!productId.isEmpty() && isStpOutAllowed.equalsIgnoreCase("0")) {
                Utils.showMessageDialogOkPopUp(this, getResources().getString(R.string.stp_notallowed));
            } else {
                int payoutGrpOut = payoutgrpout.getVisibility();
                if (payoutGrpOut == View.VISIBLE) {
                    // As in the touch guards, the source payout choice is enforced only on the
                    // non-AR tab.
                    if (!existingFolioLayout && ((payAllowedOut == true || reinvestAllowedOut == true) && (!payoutout.isChecked() && !re_investout.isChecked()))) {
                        Utils.showAToast(this, getResources().getString(R.string.select_stp_out));
                        return;
                    }
                }

                if (amountvalue.getText().toString().isEmpty()) {
                    Utils.showAToast(this, getResources().getString(R.string.please_enter_amount));
                } else if (amountvalue.getText().toString().equalsIgnoreCase("0")) {
                    Utils.showAToast(this, getResources().getString(R.string.please_enter_valid_amount));
                } else if ((bdproductMinAmount == null || bdproductMinAmount.compareTo(bdamount) <= 0) && (bdamount == null || bdamount.compareTo(bdproductMaxAmount) <= 0)) {

                    // For a Weekly frequency the chosen debit-day entry must read the same as the
                    // start date's weekday name.
                    if ((linearDebitDay.isEnabled()) && !txtStartingDate.getText().toString().equalsIgnoreCase("Select Date") && !spinnerDebitDay.getSelectedItem().toString().equalsIgnoreCase("--Select--") && spinnerFrequency.getSelectedItem().toString().equalsIgnoreCase("Weekly") && !calenderStartWeekDay.isEmpty() && !spinnerDebitDay.getSelectedItem().toString().equalsIgnoreCase(calenderStartWeekDay)) {
                        Utils.showAToast(this, getResources().getString(R.string.Debit_day_calender_day_same));
                    } else if ((linearDebitDay.isEnabled()) && !txtStartingDate.getText().toString().equalsIgnoreCase("Select Date") && !spinnerDebitDay.getSelectedItem().toString().equalsIgnoreCase("--Select--") && !spinnerFrequency.getSelectedItem().toString().equalsIgnoreCase("Weekly") && !spinnerDebitDay.getSelectedItem().toString().equalsIgnoreCase(sipPeriodDay)) {
                        Utils.showAToast(this, getResources().getString(R.string.Debit_date_calender_date_same));
                    } else if (!txtStartingDate.getText().toString().equalsIgnoreCase("Select Date") && dateend.before(datestart)) {
                        Utils.showAToast(this, getResources().getString(R.string.end_date_greater));
                    }
                    else if (txtStartingDate.getText().toString().equalsIgnoreCase("Select Date")) {
                        Utils.showAToast(this, getResources().getString(R.string.Please_select_startdate));
                    } else if (targetProductId.isEmpty()) {
                        Utils.showAToast(this, getResources().getString(R.string.select_stp_in_scheme));
                    }
                    else if (!targetProductId.isEmpty() && isStpInAllowed.equalsIgnoreCase("0")) {
                        Utils.showMessageDialogOkPopUp(this, getResources().getString(R.string.stpin_notallowed));
                    } else if (!switchin_scheme.isChecked() && targetProductId.isEmpty()) {
                        Utils.showAToast(this, getResources().getString(R.string.choose_different_AMC));
                    } else if (switchin_scheme.isChecked() && targetProductId.isEmpty()) {
                        Utils.showAToast(this, "Please choose a scheme STP In");
                    } else {
                        int payoutGrpIn = payoutgrpin.getVisibility();
                        // The target payout choice is required only for a ticked switch-in box, a
                        // visible group, at least one allowed option and neither radio ticked.
                        if (payoutGrpIn == View.VISIBLE) {
                            if (switchin_scheme.isChecked()) {
                                if ((payAllowedIn == true || isReinvestAllowedIn == true) && (!payoutin.isChecked() && !re_investin.isChecked())) {
                                    Utils.showAToast(this, "Please select Payout or Re-Invest for STP In");
                                    return;
                                }
                            }
                        }

                        if (spinnerFrequency.getSelectedItem() != null) {
                            if (spinnerFrequency.getSelectedItem().toString().equalsIgnoreCase("Select") && spinnerFrequency.isEnabled()) {
                                Utils.showAToast(this, getResources().getString(R.string.Please_select_frequency));
                                return;
                            }
                        }

                        // Product ids are compared as text, so the same scheme cannot be both
                        // source and target.
                        if (productId.equalsIgnoreCase(targetProductId)) {
                            Utils.showAToast(this, "From and To Scheme Name should not be same");
                        } else {
                            // On the existing-folio tab the new leg's amount is checked by
                            // Utils.isSchemeAmountAvailable against the other legs for this
                            // product and folio before it is stored. The non-AR tab stores the leg
                            // without that check.
                            if (existingFolioLayout) {
                                StpRequest.IINProductDataListBean iinProductDataListBean = new StpRequest.IINProductDataListBean(productId, targetProductId, sourceReinvest, reinvest, sipFrequencyId, sipDebitDate, sipStartDate, sipEndDate, issipContinueUntilCancelled, this.amount, sipPeriodDay, folioNo, isNewOutscheme, amcPosition, sipFrequencyPosition, stpOutFolio, stpInScheme,stpInFolio,stpOutScheme, actualTrxnType,existingFolioLayout,sipDebitDayPosition);
                                double mAmount = 0;
                                if (!this.amount.equalsIgnoreCase("")) {
                                    mAmount = Double.parseDouble(iinProductDataListBean.getAmount());
                                }
                                List<StpRequest.IINProductDataListBean> availProducts = new ArrayList<>(iINProductDataList);
                                if (isEditingflow) {
                                    // The leg being edited is removed from the copy so its old
                                    // amount is not counted against its new one.
                                    availProducts.remove(editPosition);
                                }

                                if (Utils.isSchemeAmountAvailable(this, "STP", productId, folioNo, true, mAmount, availProducts)) {
                                    if (isEditingflow)
                                        iINProductDataList.set(editPosition, iinProductDataListBean);
                                    else
                                        iINProductDataList.add(iinProductDataListBean);
                                    addProductSuccess();
                                }

                            } else {
                                StpRequest.IINProductDataListBean iinProductDataListBean = new StpRequest.IINProductDataListBean(productId, targetProductId, sourceReinvest, reinvest, sipFrequencyId, sipDebitDate, sipStartDate, sipEndDate, issipContinueUntilCancelled, this.amount, sipPeriodDay, folioNo, isNewOutscheme, amcPosition, sipFrequencyPosition, stpOutFolio, stpInScheme,stpInFolio,stpOutScheme, actualTrxnType,existingFolioLayout,sipDebitDayPosition);

                                if (isEditingflow)
                                    iINProductDataList.set(editPosition, iinProductDataListBean);
                                else
                                    iINProductDataList.add(iinProductDataListBean);
                                addProductSuccess();
                            }
                        }
                    }
                } else {
                    // Out-of-range message, for example the stored text followed by "1000 and
                    // 500000", using the whole-number parts.
                    Utils.showAToast(this, getResources().getString(R.string.stp_to_min_max) + targetMinAmount[0] + " and " + targetMaxAmount[0]);
                }

            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Ends an edit if one was active. The first leg locks the IIN and creates the list view; later
     * legs only refresh it. The form is then reset to the existing-folio tab and the AMC list is
     * reloaded.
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

        // The list view is built lazily on the first leg; after that the shared list only needs a
        // notify.
        if (iINProductDataList.size() == 1) {
            disableRespectiveFields();
            setupRecycler();
        } else {
            if (multiTransAdapter != null)
                multiTransAdapter.notifyDataSetChanged();
        }
        // performClick runs the tab's click listener, which clears the amount, folio and terms
        // tick for the next leg.
        existingfolio.performClick();

        if(MFApplication.getInstance().getClientAmcResponse()!=null) {
            ArrayList<String> amcList = MFApplication.getInstance().getAMCList(existingFolioLayout,iinPartyId);
            if (amcList.size() > 0) {
                Utils.spinnerDropDown(this, amcspinner, amcList);
            }
        }
    }

    private void setupRecycler() {
        // Edit starts an edit only when none is active; tapping another row meanwhile shows a
        // toast and greys that row's button. Delete is refused during an edit.
        multiTransAdapter = new MultiTransAdapter<>(this, iINProductDataList, "STP", new OnClickEditandDeleteOfPurchaseItem() {

            @Override
            public void onEdit(int adapterPosition, View view) {
                if(!isEditingflow) {
                    isEditingflow = true;
                    addbutton.setText(R.string.update_trans);
                    editProduct(adapterPosition);
                } else {
                    if (editPosition != adapterPosition) {
                        Utils.showAToast(STPActivity.this, "You need to update transaction first.");
                        ((Button)view).setTextColor(getResources().getColor(R.color.grey_textcolor));
                    }
                }
            }

            @Override
            public void onDelete(int adapterPosition) {
                if(!isEditingflow) {
                    onDeletePurchase(adapterPosition);
                } else {
                    Utils.showAToast(STPActivity.this, "You need to update transaction first.");
                }
            }
        });

        LinearLayoutManager lm = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);

        transRecycler.setLayoutManager(lm);
        transRecycler.setItemAnimator(new DefaultItemAnimator());
        transRecycler.setHasFixedSize(true);
        transRecycler.setItemViewCacheSize(11);
        transRecycler.setDrawingCacheEnabled(true);
        transRecycler.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);

        transRecycler.setAdapter(multiTransAdapter);
    }


    /**
     * Switching tab by performClick clears the form; then the folio is restored on the non-AR tab
     * and the stored AMC position is selected. That selection fetches the AMC's schemes, and
     * setData sees editProduct and calls editFlowAfterAMCSelect to refill the rest.
     */
    private void editProduct(int position) {
        editPosition = position;
        // With a single leg the IIN is unlocked while editing it.
        if (iINProductDataList.size() == 1) {
            enableRespectiveFields();
        }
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
     * Deleting the last leg unlocks the IIN row again.
     */
    private void onDeletePurchase(int adapterPosition) {
        iINProductDataList.remove(adapterPosition);
        multiTransAdapter.notifyDataSetChanged();
        if (iINProductDataList.size() == 0) {
            enableRespectiveFields();
        }
        Utils.showAToast(this, "Scheme deleted successfully.");
    }

    private void enableRespectiveFields() {
        // Unlocks the IIN row that disableRespectiveFields locked when the first leg was added.
        if (!lineraSpnIIN.isEnabled()) {
            lineraSpnIIN.setEnabled(true);
        }
    }

    private void disableRespectiveFields() {
        lineraSpnIIN.setEnabled(false);
    }

    /**
     * With no legs the IIN goes back to the placeholder, and the tab reset is posted 500 ms later.
     * With legs, only the tab is reset and the IIN stays locked.
     */
    private void onReset(boolean isPopup) {
        if (iINProductDataList.size() == 0) {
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
        if (isPopup)
            Utils.showAToast(this, "Scheme reset successfully.");
    }


    /**
     * Replays a stored leg into the form: source, NAV, limits and payout from the leg, then the
     * target lists, frequency and debit days worked out as on a source pick. A delayed step then
     * restores the debit day, dates and target.
     */
    public void editFlowAfterAMCSelect() {
        if (amcSpinnerPosition > 0) {
            targetProductId = "";
            payoutgrpin.setVisibility(View.GONE);

            if (existingFolioLayout) {
                if (MFApplication.getInstance().getFolioSchemes(amccode, iinPartyId) != null) {
                    folioNo = editProduct.getStp().getFolioNo();
                    // The source field shows the folio number and scheme name joined by "/".
                    String data = folioNo + "/" + editProduct.getStp().getSchemeName();
                    schemesipnner.setText(data);
                    linearLayoutSchemeOut_nav.setVisibility(View.VISIBLE);

                    try {
                        txtNavValueSchemeOut.setText(Utils.getfourDecimalValueBigdecimal(BigDecimal.valueOf(editProduct.getStp().getNav())));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    try {
                        if (editProduct.getStp().getNavDate() == null || editProduct.getStp().getNavDate().equals(""))
                            txtNavDateSchemeOut.setText("-");
                        else if (editProduct.getStp().getNavDate().equals("-"))
                            txtNavDateSchemeOut.setText("-");
                        else {
                            String[] date_ar = editProduct.getStp().getNavDate().split(" ");
                            txtNavDateSchemeOut.setText(date_ar[0]);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // As on a manual pick, an empty scheme name counts as no source.
                    if (!editProduct.getStp().getSchemeName().isEmpty()) {
                        productId = String.valueOf(editProduct.getStp().getProductId());
                        productMaxAmountValue = editProduct.getStp().getMaxAmtSTP();
                        productMinAmountValue = editProduct.getStp().getMinAmtSTP();
                        productMinAmount = productMinAmountValue.split("\\.");
                        productMaxAmount = productMaxAmountValue.split("\\.");
                        isStpOutAllowed = editProduct.getStp().getStpAllowed();

                        stpOutScheme = null;
                        stpOutFolio = editProduct.getStp();
                    } else {
                        productId = "";
                        stpOutScheme = null;
                        stpOutFolio = null;
                    }
                    AppLog.d("productidexisting", productId);

                    if (!String.valueOf(editProduct.getStp().getCurrentValue()).isEmpty()) {
                        totalvalue = String.valueOf(Utils.getTwoDecimalValueBigdecimal(new BigDecimal(editProduct.getStp().getCurrentValue())));
                    } else {
                        totalvalue = " ";
                    }
                    allamountvalue.setText(totalvalue);
                }

                if (editProduct.getStp().getSchemeOption().equalsIgnoreCase("Dividend")) {
                    payoutgrpout.setVisibility(View.VISIBLE);

                    if (editProduct.getStp().getPayoutOption() == 0) {
                        payoutOutCheck();
                        reinvestOutUncheck();
                        payAllowedOut = true;
                        reinvestAllowedOut = false;
                    } else if (editProduct.getStp().getPayoutOption() == 1) {
                        reinvestOutCheck();
                        payoutOutUncheck();
                        payAllowedOut = false;
                        reinvestAllowedOut = true;
                    }
                    // The leg's own payout or reinvest choice is applied last, so it wins over the
                    // default set from the payout option just above.
                    if (editProduct.getSourceReinvest() == 0) {
                        payoutOutCheck();
                        reinvestOutUncheck();
                    } else if (editProduct.getSourceReinvest() == 1) {
                        reinvestOutCheck();
                        payoutOutUncheck();
                    }
                } else {
                    payoutgrpout.setVisibility(View.GONE);
                }

                List<ClientFolioResponse.ResponseListObjectBean> clientFolioResponseList = new ArrayList<>(MFApplication.getInstance().getFolioSchemes(amccode, iinPartyId));
                List<ClientFolioResponse.ResponseListObjectBean> clientAllowedFolioResponseList = new ArrayList<>();
                if (clientFolioResponseList.size() > 0) {
                    for (ClientFolioResponse.ResponseListObjectBean responseListObjectBean : clientFolioResponseList) {
                        String stpAllowedValue = responseListObjectBean.getStpAllowed();
                        if (stpAllowedValue.equalsIgnoreCase("2") || stpAllowedValue.equalsIgnoreCase("3"))
                            clientAllowedFolioResponseList.add(responseListObjectBean);
                    }
                }
                // The source holding is removed from the folio targets, as on a manual pick.
                if (clientAllowedFolioResponseList.contains(editProduct.getStp())) {
                    clientAllowedFolioResponseList.remove(editProduct.getStp());
                }
                SwitchInFolioScheme = new ArrayList<>(clientAllowedFolioResponseList);
                AppLog.d("Listfolio", "" + SwitchInFolioScheme);

                // Keep only schemes that allow STP in
                try {
                    ClientSchemeResponse clientSchemeResponse = MFApplication.getInstance().getClientSchemeResponse();
                    List<ClientSchemeResponse.ResponseListObjectBean> clientSchemeResponseList = new ArrayList<>(clientSchemeResponse.getResponseListObject());
                    SwitchInSchemeList = new ArrayList<>();
                    for (ClientSchemeResponse.ResponseListObjectBean responseListObjectBean : clientSchemeResponseList) {
                        String stpAllowedValue = responseListObjectBean.getStpAllowed();
                        if (stpAllowedValue.equalsIgnoreCase("2") || stpAllowedValue.equalsIgnoreCase("3"))
                            SwitchInSchemeList.add(responseListObjectBean);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    AppLog.e("STPArrayList: " + e);
                }

                // Same frequency derivation as a manual source pick, using the stored holding's
                // STP list.
                sipfrequency.clear();
                ArrayList<String> SipFrequencyList = new ArrayList<>();
                try {
                    ClientFolioResponse.ResponseListObjectBean.StpList stpList = editProduct.getStp().getStpList();
                    if (stpList != null && stpList.getConstFreq() != null && !stpList.getConstFreq().equalsIgnoreCase("0")) {
                        if (stpList.getD() != null && !stpList.getD().equals(""))
                            SipFrequencyList.add("D");
                        if (stpList.getOw() != null && !stpList.getOw().equals(""))
                            SipFrequencyList.add("OW");
                        if (stpList.getOm() != null && !stpList.getOm().equals(""))
                            SipFrequencyList.add("OM");
                        if (stpList.getQ() != null && !stpList.getQ().equals(""))
                            SipFrequencyList.add("Q");
                        if (stpList.getH() != null && !stpList.getH().equals(""))
                            SipFrequencyList.add("H");
                        if (stpList.getY() != null && !stpList.getY().equals(""))
                            SipFrequencyList.add("Y");
                        if (stpList.getTm() != null && !stpList.getTm().equals(""))
                            SipFrequencyList.add("TM");
                        if (stpList.getWd() != null && !stpList.getWd().equals(""))
                            SipFrequencyList.add("WD");
                        if (stpList.getBz() != null && !stpList.getBz().equals(""))
                            SipFrequencyList.add("BZ");

                        if (SipFrequencyList.size() > 0)
                            sipfrequency = Utils.getSipFrequency(SipFrequencyList);
                        else
                            sipfrequency = Utils.getSipFrequency(editProduct.getStp().getSipFrequency());
                    } else if (editProduct.getStp().getSipFrequency() != null && !editProduct.getStp().getSipFrequency().equals("")) {
                        sipfrequency = Utils.getSipFrequency(editProduct.getStp().getSipFrequency());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    AppLog.e("STPActivity", "sipDates ", e);

                }

                if (sipfrequency.size() <= 1) {
                    sipfrequency.clear();
                    sipfrequency.add("SIP not allowed");
                    spinnerFrequency.setEnabled(false);
                } else
                    spinnerFrequency.setEnabled(true);
                Utils.spinnerDropDown(this, spinnerFrequency, sipfrequency);

                arrStpDebitDay.clear();
                arrStpDebitDay.add(0, "--Select--");
                // Debit days are worked out for the frequency the spinner shows at this point,
                // before the stored frequency position is applied further down.
                final List<String> SipStartDate = new ArrayList<>();
                String DebitDay = "";
                boolean isWeekly = false;
                try {
                    ClientFolioResponse.ResponseListObjectBean.StpList stpList = editProduct.getStp().getStpList();
                    if (stpList != null && stpList.getConstFreq() != null && !stpList.getConstFreq().equalsIgnoreCase("0")) {
                        if (stpList.getD() != null && !stpList.getD().equals("") && spinnerFrequency.getSelectedItem().toString().equalsIgnoreCase("Daily")) {
                            DebitDay = "";
                        } else if (stpList.getOw() != null && !stpList.getOw().equals("") && spinnerFrequency.getSelectedItem().toString().equalsIgnoreCase("Weekly")) {
                            isWeekly = true;
                            DebitDay = stpList.getOw();
                        } else if (stpList.getOm() != null && !stpList.getOm().equals("") && spinnerFrequency.getSelectedItem().toString().equalsIgnoreCase("Monthly")) {
                            DebitDay = stpList.getOm();
                        } else if (stpList.getQ() != null && !stpList.getQ().equals("") && spinnerFrequency.getSelectedItem().toString().equalsIgnoreCase("Quarterly")) {
                            DebitDay = stpList.getQ();
                        } else if (stpList.getH() != null && !stpList.getH().equals("") && spinnerFrequency.getSelectedItem().toString().equalsIgnoreCase("Half-Yearly")) {
                            DebitDay = stpList.getH();
                        } else if (stpList.getY() != null && !stpList.getY().equals("") && spinnerFrequency.getSelectedItem().toString().equalsIgnoreCase("Yearly")) {
                            DebitDay = stpList.getY();
                        } else if (stpList.getTm() != null && !stpList.getTm().equals("") && spinnerFrequency.getSelectedItem().toString().equalsIgnoreCase("Twice a Month")) {
                            DebitDay = stpList.getTm();
                        } else if (stpList.getWd() != null && !stpList.getWd().equals("") && spinnerFrequency.getSelectedItem().toString().equalsIgnoreCase("Specific dates")) {
                            DebitDay = stpList.getWd();
                        } else if (stpList.getBz() != null && !stpList.getBz().equals("") && spinnerFrequency.getSelectedItem().toString().equalsIgnoreCase("Business Days")) {
                            DebitDay = "";
                        } else if (spinnerFrequency.getSelectedItem().toString().equalsIgnoreCase("Weekly")) {
                            isWeekly = true;
                            DebitDay = "02,03,04,05,06";
                        } else
                            DebitDay = editProduct.getStp().getStpDate();

                    } else if (spinnerFrequency.getSelectedItem().toString().equalsIgnoreCase("Weekly")) {
                        isWeekly = true;
                        DebitDay = "02,03,04,05,06";
                    } else {
                        if (editProduct.getStp().getStpDate() != null && !editProduct.getStp().getStpDate().equals(""))
                            DebitDay = editProduct.getStp().getStpDate();
                    }
                    if (spinnerFrequency.getSelectedItem().toString().equalsIgnoreCase("Business Days") || spinnerFrequency.getSelectedItem().toString().equalsIgnoreCase("Daily"))
                        DebitDay = "";
                } catch (Exception e) {
                    e.printStackTrace();
                    AppLog.e("STPActivity", "sipDates ", e);
                }
                SipStartDate.addAll(Utils.getDebitDay(DebitDay, isWeekly));

                arrStpDebitDay.addAll(SipStartDate);
                // A list with only the placeholder collapses, clears sipPeriodDay and disables the
                // row, as in the frequency listener.
                if (arrStpDebitDay.size() <= 1) {
                    arrStpDebitDay.clear();
                    arrStpDebitDay.add("--Select--");
                    sipPeriodDay = "";
                    linearSpinnerDebitDay.setEnabled(false);
                } else {
                    spinnerDebitDay.setEnabled(true);
                    linearSpinnerDebitDay.setEnabled(true);
                }
                Utils.spinnerDropDown(this, spinnerDebitDay, arrStpDebitDay);
            } else {

                schemesipnner.setText(editProduct.getStpScheme().getSchemeName());
                linearLayoutSchemeOut_nav.setVisibility(View.VISIBLE);
                try {
                    if (editProduct.getStpScheme().getNavInString() == null || editProduct.getStpScheme().getNavInString().equals(""))
                        txtNavValueSchemeOut.setText("-");
                    else if (editProduct.getStpScheme().getNavInString().equals("-"))
                        txtNavValueSchemeOut.setText("-");
                    else {
                        txtNavValueSchemeOut.setText(Utils.getfourDecimalValueBigdecimal(new BigDecimal(editProduct.getStpScheme().getNavInString())));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    txtNavValueSchemeOut.setText(editProduct.getStpScheme().getNavInString());
                }

                try {
                    if (editProduct.getStpScheme().getNavDate() == null || editProduct.getStpScheme().getNavDate().equals(""))
                        txtNavDateSchemeOut.setText("-");
                    else if (editProduct.getStpScheme().getNavDate().equals("-"))
                        txtNavDateSchemeOut.setText("-");
                    else {
                        String[] date_ar = editProduct.getStpScheme().getNavDate().split(" ");
                        txtNavDateSchemeOut.setText(date_ar[0]);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                if (!editProduct.getStpScheme().getSchemeName().isEmpty()) {
                    productId = String.valueOf(editProduct.getStpScheme().getProductId());
                    productMaxAmountValue = editProduct.getStpScheme().getMaxAmtSWITCH();
                    productMinAmountValue = editProduct.getStpScheme().getMinAmtSWITCH();
                    productMinAmount = productMinAmountValue.split("\\.");
                    productMaxAmount = productMaxAmountValue.split("\\.");

                    stpOutScheme = editProduct.getStpScheme();
                    stpOutFolio = null;
                } else {
                    productId = "";
                    stpOutScheme = null;
                    stpOutFolio = null;
                }
                isStpOutAllowed = editProduct.getStpScheme().getStpAllowed();

                AppLog.d("product id nonar", productId);

                // Same payout rules as a manual non-AR pick, followed by the leg's own choice.
                if (editProduct.getStpScheme().getSchemeOption().equalsIgnoreCase("Dividend")) {
                    payoutgrpout.setVisibility(View.VISIBLE);
                    radioUncheckOut();
                    if (editProduct.getStpScheme().getPayoutOption().equalsIgnoreCase("0")) {
                        payAllowedOut = true;
                        reinvestAllowedOut = false;
                        payoutOutCheck();
                        reinvestOutUncheck();
                    } else if (editProduct.getStpScheme().getPayoutOption().equalsIgnoreCase("1")) {
                        payAllowedOut = false;
                        reinvestAllowedOut = true;
                        payoutOutUncheck();
                        reinvestOutCheck();
                    } else if (editProduct.getStpScheme().getPayoutOption().equalsIgnoreCase("3")) {
                        payAllowedOut = true;
                        reinvestAllowedOut = true;
                        payoutOutUncheck();
                        reinvestOutUncheck();
                    }
                    // The stored choice wins over the default set from the payout option.
                    if (editProduct.getSourceReinvest() == 0) {
                        payoutOutCheck();
                        reinvestOutUncheck();
                    } else if (editProduct.getSourceReinvest() == 1) {
                        payoutOutUncheck();
                        reinvestOutCheck();
                    }
                } else {
                    payoutgrpout.setVisibility(View.GONE);
                }

                List<ClientFolioResponse.ResponseListObjectBean> clientFolioResponseList = new ArrayList<>(MFApplication.getInstance().getFolioSchemes(amccode, iinPartyId));
                List<ClientFolioResponse.ResponseListObjectBean> clientAllowedFolioResponseList = new ArrayList<>();
                if (clientFolioResponseList.size() > 0) {
                    for (ClientFolioResponse.ResponseListObjectBean responseListObjectBean : clientFolioResponseList) {
                        if (!responseListObjectBean.getStpAllowed().equalsIgnoreCase("0"))
                            clientAllowedFolioResponseList.add(responseListObjectBean);
                    }
                }
                SwitchInFolioScheme = new ArrayList<>(clientAllowedFolioResponseList);

                List<ClientSchemeResponse.ResponseListObjectBean> clientSchemeResponseList = new ArrayList<>(MFApplication.getInstance().getClientSchemeResponse().getResponseListObject());
                List<ClientSchemeResponse.ResponseListObjectBean> clientAllowedSchemeResponseList = new ArrayList<>();
                if (clientSchemeResponseList.size() > 0) {
                    for (ClientSchemeResponse.ResponseListObjectBean responseListObjectBean : clientSchemeResponseList) {
                        if (!responseListObjectBean.getStpAllowed().equalsIgnoreCase("0"))
                            clientAllowedSchemeResponseList.add(responseListObjectBean);
                    }
                }

                // Only the scheme list has the source removed, as on a manual non-AR pick.
                if (clientAllowedSchemeResponseList.contains(editProduct.getStpScheme()))
                    clientAllowedSchemeResponseList.remove(editProduct.getStpScheme());

                SwitchInSchemeList = new ArrayList<>(clientAllowedSchemeResponseList);

                AppLog.d("Listfolio", "" + SwitchInSchemeList);


                sipfrequency.clear();
                ArrayList<String> SipFrequencyList = new ArrayList<>();
                try {
                    ClientSchemeResponse.ResponseListObjectBean.StpList stpList = editProduct.getStpScheme().getStpList();
                    if (stpList != null && stpList.getConstFreq() != null && !stpList.getConstFreq().equalsIgnoreCase("0")) {
                        if (stpList.getD() != null && !stpList.getD().equals(""))
                            SipFrequencyList.add("D");
                        if (stpList.getOw() != null && !stpList.getOw().equals(""))
                            SipFrequencyList.add("OW");
                        if (stpList.getOm() != null && !stpList.getOm().equals(""))
                            SipFrequencyList.add("OM");
                        if (stpList.getQ() != null && !stpList.getQ().equals(""))
                            SipFrequencyList.add("Q");
                        if (stpList.getH() != null && !stpList.getH().equals(""))
                            SipFrequencyList.add("H");
                        if (stpList.getY() != null && !stpList.getY().equals(""))
                            SipFrequencyList.add("Y");
                        if (stpList.getTm() != null && !stpList.getTm().equals(""))
                            SipFrequencyList.add("TM");
                        if (stpList.getWd() != null && !stpList.getWd().equals(""))
                            SipFrequencyList.add("WD");
                        if (stpList.getBz() != null && !stpList.getBz().equals(""))
                            SipFrequencyList.add("BZ");

                        if (SipFrequencyList.size() > 0)
                            sipfrequency = Utils.getSipFrequency(SipFrequencyList);
                        else
                            sipfrequency = Utils.getSipFrequency(editProduct.getStpScheme().getSipFrequency());
                    } else if (editProduct.getStpScheme().getSipFrequency() != null && !editProduct.getStpScheme().getSipFrequency().equals("")) {
                        sipfrequency = Utils.getSipFrequency(editProduct.getStpScheme().getSipFrequency());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    AppLog.e("STPActivity", "sipDates ", e);
                }

                if (sipfrequency.size() <= 1) {
                    sipfrequency.clear();
                    sipfrequency.add("SIP not allowed");
                    spinnerFrequency.setEnabled(false);
                } else
                    spinnerFrequency.setEnabled(true);
                Utils.spinnerDropDown(this, spinnerFrequency, sipfrequency);

                arrStpDebitDay.clear();
                arrStpDebitDay.add(0, "--Select--");
                final List<String> SipStartDate = new ArrayList<>();
                String DebitDay = "";
                boolean isWeekly = false;
                try {
                    ClientSchemeResponse.ResponseListObjectBean.StpList stpList = editProduct.getStpScheme().getStpList();
                    if (stpList != null && stpList.getConstFreq() != null && !stpList.getConstFreq().equalsIgnoreCase("0")) {
                        if (stpList.getD() != null && !stpList.getD().equals("") && spinnerFrequency.getSelectedItem().toString().equalsIgnoreCase("Daily")) {
                            DebitDay = "";
                        } else if (stpList.getOw() != null && !stpList.getOw().equals("") && spinnerFrequency.getSelectedItem().toString().equalsIgnoreCase("Weekly")) {
                            isWeekly = true;
                            DebitDay = stpList.getOw();
                        } else if (stpList.getOm() != null && !stpList.getOm().equals("") && spinnerFrequency.getSelectedItem().toString().equalsIgnoreCase("Monthly")) {
                            DebitDay = stpList.getOm();
                        } else if (stpList.getQ() != null && !stpList.getQ().equals("") && spinnerFrequency.getSelectedItem().toString().equalsIgnoreCase("Quarterly")) {
                            DebitDay = stpList.getQ();
                        } else if (stpList.getH() != null && !stpList.getH().equals("") && spinnerFrequency.getSelectedItem().toString().equalsIgnoreCase("Half-Yearly")) {
                            DebitDay = stpList.getH();
                        } else if (stpList.getY() != null && !stpList.getY().equals("") && spinnerFrequency.getSelectedItem().toString().equalsIgnoreCase("Yearly")) {
                            DebitDay = stpList.getY();
                        } else if (stpList.getTm() != null && !stpList.getTm().equals("") && spinnerFrequency.getSelectedItem().toString().equalsIgnoreCase("Twice a Month")) {
                            DebitDay = stpList.getTm();
                        } else if (stpList.getWd() != null && !stpList.getWd().equals("") && spinnerFrequency.getSelectedItem().toString().equalsIgnoreCase("Specific dates")) {
                            DebitDay = stpList.getWd();
                        } else if (stpList.getBz() != null && !stpList.getBz().equals("") && spinnerFrequency.getSelectedItem().toString().equalsIgnoreCase("Business Days")) {
                            DebitDay = "";
                        } else if (spinnerFrequency.getSelectedItem().toString().equalsIgnoreCase("Weekly")) {
                            isWeekly = true;
                            DebitDay = "02,03,04,05,06";
                        } else
                            DebitDay = editProduct.getStpScheme().getStpDate();
                    } else if (spinnerFrequency.getSelectedItem().toString().equalsIgnoreCase("Weekly")) {
                        isWeekly = true;
                        DebitDay = "02,03,04,05,06";
                    } else {
                        if (editProduct.getStpScheme().getStpDate() != null && !editProduct.getStpScheme().getStpDate().equals(""))
                            DebitDay = editProduct.getStpScheme().getStpDate();
                    }
                    if (spinnerFrequency.getSelectedItem().toString().equalsIgnoreCase("Business Days") || spinnerFrequency.getSelectedItem().toString().equalsIgnoreCase("Daily"))
                        DebitDay = "";
                } catch (Exception e) {
                    e.printStackTrace();
                    AppLog.e("STPActivity", "sipDates ", e);
                }
                SipStartDate.addAll(Utils.getDebitDay(DebitDay, isWeekly));

                arrStpDebitDay.addAll(SipStartDate);
                if (arrStpDebitDay.size() <= 1) {
                    arrStpDebitDay.clear();
                    arrStpDebitDay.add("--Select--");
                    sipPeriodDay = "";
                    linearSpinnerDebitDay.setEnabled(false);
                } else {
                    spinnerDebitDay.setEnabled(true);
                    linearSpinnerDebitDay.setEnabled(true);
                }
                Utils.spinnerDropDown(this, spinnerDebitDay, arrStpDebitDay);

            }


            // The target adapter is set for the current box state here and again below, after the
            // box has been set from the leg.
            if (!switchin_scheme.isChecked()) {
                if (SwitchInFolioScheme.size() > 0) {
                    customAdapterFolioIn = new CustomAdapterFolioIn(this, SwitchInFolioScheme);
                    schemesipnnerIN.setAdapter(customAdapterFolioIn);
                } else {
                    schemesipnnerIN.setHint(R.string.no_existing_scheme_stp_in);
                }
            } else {
                if (SwitchInSchemeList.size() > 0) {
                    customAdapterSchemeIn = new CustomAdapterSchemeIn(this, SwitchInSchemeList);
                    schemesipnnerIN.setAdapter(customAdapterSchemeIn);
                } else {
                    schemesipnnerIN.setHint(R.string.no_scheme_stp_in);
                }
            }

            // The amount, frequency position and end-date label are restored directly; the rest
            // waits for the delayed step.
            amountvalue.setText(editProduct.getAmount());
            spinnerFrequency.setSelection(editProduct.getSipfreqPosition());
            // A stored end date containing the perpetual year is shown as "Perpetual" again.
            if (editProduct.getSipEndDate().contains("2099"))
                txtPerpectual.setText("Perpetual");
            else
                txtPerpectual.setText(editProduct.getSipEndDate());


            // The switch-in box and isNewOutscheme are set from the leg, and the target is cleared
            // so the delayed step can restore it.
            if (editProduct.isOutschemeNew()) {
                switchin_scheme.setChecked(true);
                schemesipnnerIN.setText("");
                schemesipnnerIN.setHint(R.string.autocomplete_hint);
                txtNavDateSchemeIn.setText("");
                txtNavValueSchemeIn.setText("");
                linearLayoutSchemeIn_nav.setVisibility(View.GONE);

                isNewOutscheme = true;
                targetProductId = "";
                schemesipnnerIN.setText("");
                txtNavDateSchemeIn.setText("");
                txtNavValueSchemeIn.setText("");
                linearLayoutSchemeIn_nav.setVisibility(View.GONE);
                payoutgrpin.setVisibility(View.GONE);
            } else {
                switchin_scheme.setChecked(false);
                schemesipnnerIN.setHint(R.string.autocomplete_hint);
                targetProductId = "";
                schemesipnnerIN.setText("");
                txtNavDateSchemeIn.setText("");
                txtNavValueSchemeIn.setText("");
                linearLayoutSchemeIn_nav.setVisibility(View.GONE);

                isNewOutscheme = false;
                payoutgrpin.setVisibility(View.GONE);
            }

            if (!switchin_scheme.isChecked()) {
                if (SwitchInFolioScheme.size() > 0) {
                    customAdapterFolioIn = new CustomAdapterFolioIn(this, SwitchInFolioScheme);
                    schemesipnnerIN.setAdapter(customAdapterFolioIn);
                } else {
                    schemesipnnerIN.setHint(R.string.no_existing_scheme_stp_in);
                }
            } else {
                if (SwitchInSchemeList.size() > 0) {
                    customAdapterSchemeIn = new CustomAdapterSchemeIn(this, SwitchInSchemeList);
                    schemesipnnerIN.setAdapter(customAdapterSchemeIn);
                } else {
                    schemesipnnerIN.setHint(R.string.no_scheme_stp_in);
                }
            }

            // Restore the debit day, dates and target scheme after a short delay
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        // isDateDialogOff is set to true here and is not read anywhere else in
                        // this class.
                        isDateDialogOff = true;
                        spinnerDebitDay.setSelection(editProduct.getSipDebitDayPosition());
                        txtStartingDate.setText(editProduct.getSipStartDate());
                        if (editProduct.getSipEndDate().contains("2099"))
                            txtPerpectual.setText("Perpetual");
                        else
                            txtPerpectual.setText(editProduct.getSipEndDate());

                        if (switchin_scheme.isChecked()) {
                            if (SwitchInSchemeList.size() > 0) {
                                schemesipnnerIN.setText(editProduct.getStpInScheme().getSchemeName());
                                linearLayoutSchemeIn_nav.setVisibility(View.VISIBLE);
                                try {
                                    if (editProduct.getStpInScheme().getNavInString() == null || editProduct.getStpInScheme().getNavInString().equals(""))
                                        txtNavValueSchemeIn.setText("-");
                                    else if (editProduct.getStpInScheme().getNavInString().equals("-"))
                                        txtNavValueSchemeIn.setText("-");
                                    else
                                        txtNavValueSchemeIn.setText(Utils.getfourDecimalValueBigdecimal(new BigDecimal(editProduct.getStpInScheme().getNavInString())));
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    txtNavValueSchemeIn.setText(editProduct.getStpInScheme().getNavInString());
                                }

                                try {
                                    if (editProduct.getStpInScheme().getNavDate() == null || editProduct.getStpInScheme().getNavDate().equals(""))
                                        txtNavDateSchemeIn.setText("-");
                                    else if (editProduct.getStpInScheme().getNavDate().equals("-"))
                                        txtNavDateSchemeIn.setText("-");
                                    else {
                                        String[] date_ar = editProduct.getStpInScheme().getNavDate().split(" ");
                                        txtNavDateSchemeIn.setText(date_ar[0]);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                                if (editProduct.getStpInScheme().getSchemeOption().equalsIgnoreCase("Dividend")) {
                                    payoutgrpin.setVisibility(View.VISIBLE);
                                    radioUncheckIn();
                                    if (editProduct.getStpInScheme().getPayoutOption().equalsIgnoreCase("0")) {
                                        payAllowedIn = true;
                                        isReinvestAllowedIn = false;
                                        payoutinCheck();
                                        reinvestinUncheck();
                                    } else if (editProduct.getStpInScheme().getPayoutOption().equalsIgnoreCase("1")) {
                                        payAllowedIn = false;
                                        isReinvestAllowedIn = true;
                                        payoutinUncheck();
                                        reinvestinCheck();
                                    } else if (editProduct.getStpInScheme().getPayoutOption().equalsIgnoreCase("3")) {
                                        payAllowedIn = true;
                                        isReinvestAllowedIn = true;
                                        payoutinUncheck();
                                        reinvestinUncheck();
                                    }
                                    // The leg's stored target choice wins over the default from
                                    // the payout option.
                                    if (editProduct.getReinvest() == 0) {
                                        payoutinCheck();
                                        reinvestinUncheck();
                                    } else if (editProduct.getReinvest() == 1) {
                                        reinvestinCheck();
                                        payoutinUncheck();
                                    }
                                } else {
                                    payoutgrpin.setVisibility(View.GONE);

                                }
                            }


                            if (!editProduct.getStpInScheme().getSchemeName().isEmpty()) {
                                targetProductId = String.valueOf(editProduct.getStpInScheme().getProductId());
                                targetMaxAmountValue = editProduct.getStpInScheme().getMaxAmtSTP();
                                targetMinAmountValue = editProduct.getStpInScheme().getMinAmtSTP();
                                targetMinAmount = targetMinAmountValue.split("\\.");
                                targetMaxAmount = targetMaxAmountValue.split("\\.");

                                isStpInAllowed = editProduct.getStpInScheme().getStpAllowed();

                                stpInScheme = editProduct.getStpInScheme();
                                stpInFolio = null;
                            } else {
                                targetProductId = "";
                                stpInScheme = null;
                                stpInFolio = null;
                            }
                            AppLog.d("ProductIdnew", targetProductId);

                        } else {
                            if (SwitchInFolioScheme.size() > 0) {

                                schemesipnnerIN.setText(editProduct.getStpInFolio().getSchemeName());
                                linearLayoutSchemeIn_nav.setVisibility(View.VISIBLE);
                                try {
                                    txtNavValueSchemeIn.setText(Utils.getfourDecimalValueBigdecimal(BigDecimal.valueOf((editProduct.getStpInFolio().getNav()))));
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                                try {
                                    if (editProduct.getStpInFolio().getNavDate() == null || editProduct.getStpInFolio().getNavDate().equals(""))
                                        txtNavDateSchemeIn.setText("-");
                                    else if (editProduct.getStpInFolio().getNavDate().equals("-"))
                                        txtNavDateSchemeIn.setText("-");
                                    else {
                                        String[] date_ar = editProduct.getStpInFolio().getNavDate().split(" ");
                                        txtNavDateSchemeIn.setText(date_ar[0]);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }


                                if (editProduct.getStpInFolio().getSchemeOption().equalsIgnoreCase("Dividend")) {
                                    payoutgrpin.setVisibility(View.VISIBLE);

                                    if (editProduct.getStpInFolio().getPayoutOption() == 0) {
                                        payoutinCheck();
                                        reinvestinUncheck();
                                        payAllowedIn = true;
                                        isReinvestAllowedIn = false;
                                    } else if (editProduct.getStpInFolio().getPayoutOption() == 1) {
                                        payoutinUncheck();
                                        reinvestinCheck();
                                        payAllowedIn = false;
                                        isReinvestAllowedIn = true;
                                    }

                                    // For folio targets too, the stored choice wins over the
                                    // default.
                                    if (editProduct.getReinvest() == 0) {
                                        payoutinCheck();
                                        reinvestinUncheck();
                                    } else if (editProduct.getReinvest() == 1) {
                                        reinvestinCheck();
                                        payoutinUncheck();
                                    }
                                } else {
                                    payoutgrpin.setVisibility(View.GONE);
                                }
                            }


                            if (!editProduct.getStpInFolio().getSchemeName().isEmpty()) {
                                targetProductId = String.valueOf(editProduct.getStpInFolio().getProductId());
                                isStpInAllowed = editProduct.getStpInFolio().getStpAllowed();

                                targetMinAmountValue = editProduct.getStpInFolio().getMinAmtSTP();
                                targetMaxAmountValue = editProduct.getStpInFolio().getMaxAmtSTP();
                                targetMinAmount = targetMinAmountValue.split("\\.");
                                targetMaxAmount = targetMaxAmountValue.split("\\.");

                                stpInScheme = null;
                                stpInFolio = editProduct.getStpInFolio();
                            } else {
                                targetProductId = "";
                                stpInScheme = null;
                                stpInFolio = null;
                            }
                        }
                        // Clearing editProduct ends the replay; setData checks it before calling
                        // this method again.
                        editProduct = null;
                    } catch (NullPointerException e) {
                        // If editProduct is null when a null reference occurs, the leg is read
                        // again from iINProductDataList at editPosition and the restore is run
                        // once more; any other null reference is only printed.
                        if (editProduct == null) {
                            AppLog.i("EDITNULL", "1234");
                            editProduct = iINProductDataList.get(editPosition);
                            run();
                        }
                        e.printStackTrace();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }, 500);
        }
    }

    /**
     * Shows the info button of the active tab and hides the other; both tab listeners call it
     * after setting existingFolioLayout.
     */
    void existingOrNonArInfoIconHandler() {
        if (existingFolioLayout) {
            existingfolioInfoBtn.setVisibility(View.VISIBLE);
            nonArInfoBtn.setVisibility(View.GONE);
        } else {
            existingfolioInfoBtn.setVisibility(View.GONE);
            nonArInfoBtn.setVisibility(View.VISIBLE);
        }
    }
}
