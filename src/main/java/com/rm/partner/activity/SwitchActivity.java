/*
 * Collects one or more fund switch entries for a client and sends the batch in a single
 * SwitchRequest; each entry moves an amount or a number of units out of one scheme and into
 * another under the same AMC. The user picks an IIN, then an AMC, whose selection fetches the
 * AMC's schemes through apiClientSchemeCall and installs the switch-out dropdown in setData. The
 * switch-out pick fills productId, its limits and the switch-in candidate lists, and the switch-in
 * pick fills targetProductId. The form has two modes, held in existingFolioLayout: the IIN's
 * existing folios, or any scheme of the AMC with a typed folio number. addProductToList validates
 * the form and queues the entry in iINProductDataList, which MultiTransAdapter shows with edit and
 * delete; toSwitch confirms and calls apiCallSwitch. Editing an entry replays the chain by
 * reselecting its AMC, so setData ends in editFlowAfterAMCSelect, which refills both sides from
 * the stored beans.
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
import com.rm.partner.model.request.SwitchRequest;
import com.rm.partner.model.response.ClientFolioResponse;
import com.rm.partner.model.response.ClientSchemeResponse;
import com.rm.partner.model.response.SwitchResponse;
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

public class SwitchActivity extends BaseActivity implements OnTaskCompletionListener {
    /**
     * Its enabled flag doubles as the lock on the IIN choice. disableRespectiveFields clears it
     * once the first entry is queued, and the IIN spinner's touch listener checks it before
     * warning that the field is disabled.
     */
    LinearLayout lineraSpnIIN;
    ScrollView pagescrollView;
    LinearLayout unitsview, allUnitView;
    CustomTextView allunitsvalue, allamountvalue, calculation_tv;
    LinearLayout totalamount;
    CustomTextView existingfolio, nonar, bellowSubmitButtonText;
    CustomEdittext folionumber;
    RadioButton payoutout, re_investout, payoutin, re_investin;
    LinearLayout payoutgrpout, payoutgrpin;
    /**
     * Form state that is read when an entry is built. productId and targetProductId hold the
     * switch-out and switch-in product ids, and "" means nothing is picked, which the guards test
     * with isEmpty. reinvest and sourceReinvest use "0" for payout, "1" for reinvest and "" for no
     * choice; isAllUnits is "1" or "0". folioNo follows the typed folio in Non-AR mode and the
     * picked folio in existing-folio mode.
     */
    String iin = "", euin = "E000000", productId = "", productMinAmountValue = "", productMaxAmountValue = "",
            folioNo = "", amount = "", isAllUnits = "0", noOfUnits = "", actualTxnType, targetProductId = "",
            targetMinAmountValue = "", targetMaxAmountValue = "", reinvest = "0", userId = "",
            sourceReinvest = "0", amccode = "";

    Spinner iinspinner, amcspinner;

    CustomAutoCompleteTextView schemesipnner, schemesipnnerIN;
    CustomCheckBox switch_btn, switchin_scheme, chk_box_accept, chk_box_units;
    LinearLayout amountview, partialUnitsView, amt_calculation_layout;
    Button switchsubmit;
    CustomAdapter adapter;
    CustomAdapterFolio adapterfolio;
    CustomAdapterSchemeIn customAdapterSchemeIn;
    CustomAdapterFolioIn customAdapterFolioIn;
    /**
     * Switch-in candidates, rebuilt on every switch-out pick from the folios of the chosen AMC and
     * IIN and from the fetched scheme list. The one that matches the switchin_scheme checkbox
     * feeds the switch-in dropdown; both stay null until the first switch-out pick.
     */
    List<ClientFolioResponse.ResponseListObjectBean> SwitchInFolioScheme;
    List<ClientSchemeResponse.ResponseListObjectBean> SwitchInSchemeList;
    String isSwitchInAllowed = "";
    CustomEdittext switchUnitValue;
    /**
     * Each array comes from splitting a min or max switch amount string on ".", so index 0 is the
     * whole part: "500.00" gives ["500", "00"]. addProductToList compares the entered amount with
     * index 0 of the product arrays, and only once all four arrays are non-null.
     */
    String[] productMinAmount;
    String[] productMaxAmount;
    String[] targetMinAmount;
    String[] targetMaxAmount;
    SoftKeyboardListener switch_main;

    /**
     * Unit balance and current value of the picked existing folio, kept as text. The amount and
     * unit watchers parse them with Double.parseDouble, so they must stay numeric; AMC changes and
     * switch-out picks reset them to "0.00" before a new folio fills them.
     */
    String unitvalue = "0.0";
    String totalvalue = "0.0";
    String switchType = "existing";
    /**
     * Details shown in the IIN info popup; the IIN spinner listener overwrites them from the
     * selected IIN's record each time an IIN is picked.
     */
    String holding_nature = "Single", tax_status = "Individual", pan_no = "ABCDE1234F", bank_name = "ICICI Bank ltd.",
            account_number_iin = "***1234", second_holder = "-----", third_holder = "-----", nominees = "";
    ImageView folio_info, iinInfo, nonArInfoBtn, existingfolioInfoBtn;
    /**
     * Screen position of the IIN info icon, captured in onWindowFocusChanged. While it is still
     * null, onIinClickInfo shows no popup.
     */
    Point iinInfoLocation;
    TextView linksTv;
    String isSwitchOutAllowed, navValue = "";
    /**
     * true for the existing-folio tab and false for the Non-AR tab with a typed folio number. It
     * picks the switch-out adapter in setData, the branch taken on scheme picks, the AMC list
     * asked from getAMCList, and whether the amount and unit entries are bounded by the folio's
     * value and balance.
     */
    Boolean existingFolioLayout = true;
    private CustomTextView addbutton;
    boolean isscrolled = false;
    /**
     * Which dividend options the picked schemes accept, set from their payout option codes. The
     * radio click handlers refuse an option whose flag is false, and the guards in the switch-in
     * touch listener and in addProductToList demand a choice when either flag of a side is true.
     */
    boolean payAllowedOut = false, reinvestAllowedOut = false, payAllowedIn = false, isReinvestAllowedIn = false;
    CustomEdittext amountvalue;
    RelativeLayout folionoview;
    private boolean isbackPress = false;
    RecyclerView transRecycler;
    MultiTransAdapter<SwitchRequest.IINProductDataList> multiTransAdapter;
    /**
     * Queued entries, at most 10, since onClickAdd stops adding at that count. The same list
     * object is handed to MultiTransAdapter and to SwitchRequest, so each change here is followed
     * by notifyDataSetChanged or by building the adapter.
     */
    List<SwitchRequest.IINProductDataList> iINProductDataList = new ArrayList<>();
    /**
     * Entry loaded for editing. While it is non-null, setData hands over to editFlowAfterAMCSelect
     * once the AMC's schemes arrive; that method sets it back to null after restoring the
     * switch-in side.
     */
    private SwitchRequest.IINProductDataList editProduct;
    /**
     * true when the switch-in came from the full scheme list (switchin_scheme checked), false when
     * it came from an existing folio; stored in each entry so the edit flow can restore the
     * checkbox.
     */
    private boolean isNewOutscheme;
    /**
     * The picked beans. After a pick, each side holds either its scheme or its folio bean,
     * matching the mode, and the other is null. They are stored in the entry so editing and the
     * value check in addProductToList can read NAV, balance and limits again.
     */
    private ClientSchemeResponse.ResponseListObjectBean switchScheme = null;
    private ClientFolioResponse.ResponseListObjectBean switchFolio = null;
    private ClientSchemeResponse.ResponseListObjectBean switchInScheme = null;
    private ClientFolioResponse.ResponseListObjectBean switchInFolio = null;
    /**
     * true from onEdit until addProductSuccess saves the update. It blocks submission, deletion
     * and editing another row, and lifts the 10-entry cap because saving replaces the entry at
     * editPosition instead of adding one.
     */
    boolean isEditingflow = false;
    // Set when the submission met an expired token: only the refresh asked for then re-sends it,
    // not the later timed refreshes that call taskComplete too.
    boolean isRetryAfterRefresh = false;
    private int editPosition = -1;
    /**
     * Last AMC spinner position above 0; stored in each entry so editProduct can reselect the same
     * AMC.
     */
    private int amcPosition = -1;
    /**
     * iinSpinnerPosition is the spinner position minus one, because position 0 is the "Select IIN
     * No." row; it indexes the Non-AR IIN list held by MFApplication.
     */
    int iinSpinnerPosition, iinPartyId, amcSpinnerPosition;
    /**
     * Kept so the lifecycle methods can cancel them; onPause cancels the scheme fetch and
     * onDestroy the submission.
     */
    Call<SwitchResponse> switchResponseCall;
    Call<ClientSchemeResponse> clientSchemeResponse;
    LinearLayout linearLayoutSchemeIn_nav, linearLayoutSchemeOut_nav, iinInfoLayout;
    CustomTextView txtNavDateSchemeIn, txtNavValueSchemeIn, txtNavValueSchemeOut, txtNavDateSchemeOut;
    private static final String TAG = "SwitchActivity";
    FirebaseAnalytics firebaseAnalytics;
    /**
     * Millisecond timestamp taken in onResume and sent with the analytics event in onPause.
     */
    String start_time;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        try {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_switch);
            firebaseAnalytics = FirebaseAnalytics.getInstance(this);
            // Registers this activity as the listener the base activity reports to, which is how
            // the result of a token refresh reaches taskComplete.
            taskCompletionListener = this;
            // init must run before setUpToolBar, which passes bellowSubmitButtonText, looked up in
            // init, to Utils.belowSubmitButonTextDisplay.
            init();
            setUpToolBar();
        } catch (Exception e) {
            AppLog.e(TAG, "onCreate: ", e);
        }

    }

    public void onClickInfoFolio(View v1) {
        String msgUmrnNo = "";
        // Reads entry 39 of the stored validation list as the tooltip text; when the list or the
        // description is null the tooltip gets an empty string. The folio field's "/" handling
        // shows the same text.
        if (DatabaseManager.getInstance(SwitchActivity.this).getAllValidations().getResponseListObject() != null && DatabaseManager.getInstance(SwitchActivity.this).getAllValidations().getResponseListObject().get(39) != null) {
            if (DatabaseManager.getInstance(SwitchActivity.this).getAllValidations().getResponseListObject().get(39).getDescription() != null) {
                msgUmrnNo = DatabaseManager.getInstance(SwitchActivity.this).getAllValidations().getResponseListObject().get(39).getDescription();
            }
        }
        Utils.showToolTipUmrn(folio_info, Html.fromHtml(msgUmrnNo));
    }

    public void onIinClickInfo(View v) {

        try {
            // The popup is placed at the icon's screen position, which only exists after the
            // window has gained focus once.
            if (iinInfoLocation != null) {
                Utils.showPopup(this, iinInfoLocation, holding_nature, tax_status, pan_no, bank_name, account_number_iin, second_holder, third_holder, nominees);
            }
        } catch (Exception e) {
            AppLog.e(TAG, "onIinClickInfo: ", e);
        }

    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        try {
            // Screen coordinates are only valid after layout, so they are read on focus change
            // rather than in onCreate; getLocationOnScreen fills the array with x then y.
            int[] location = new int[2];
            ImageView button = findViewById(R.id.iinInfo);
            button.getLocationOnScreen(location);

            //The point represents the (x, y) coordinator of the screen
            iinInfoLocation = new Point();
            iinInfoLocation.x = location[0];
            iinInfoLocation.y = location[1];
        } catch (Exception e) {
            AppLog.e(TAG, "onWindowFocusChanged: ", e);
        }
    }

    public void doClear(View view) {
        try {
            schemesipnner.setText("");
            txtNavDateSchemeOut.setText("");
            txtNavValueSchemeOut.setText("");
            linearLayoutSchemeOut_nav.setVisibility(View.GONE);
            // Clearing the switch-out also clears everything that depends on it through clearData,
            // including the switch-in side.
            productId = "";
            clearData();
            // Posted 100 ms later so the dropdown opens after the emptied text has been applied;
            // it opens only once an AMC is chosen.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (amcSpinnerPosition > 0) {
                        schemesipnner.showDropDown();
                    }
                }
            }, 100);
        } catch (Exception e) {
            AppLog.e(TAG, "doClear: ", e);
        }
    }

    public void doClearSchemeIn(View view) {
        try {
            schemesipnnerIN.setText("");
            txtNavDateSchemeIn.setText("");
            txtNavValueSchemeIn.setText("");
            linearLayoutSchemeIn_nav.setVisibility(View.GONE);
            targetProductId = "";
            // The hint tells why the switch-in list may be empty: no other folio when existing
            // folios are used, no scheme when the full list is used. These hint strings are
            // compared, ignoring case, by the runnable below and by the switch-in touch listener,
            // so they act as state.
            if (!productId.isEmpty() && !switchin_scheme.isChecked() && SwitchInFolioScheme.size() <= 0) {
                schemesipnnerIN.setHint("No existing Folio Scheme for Switch In");
            } else if (!productId.isEmpty() && switchin_scheme.isChecked() && SwitchInSchemeList.size() <= 0) {
                schemesipnnerIN.setHint("No Scheme for Switch In");
            } else {
                schemesipnnerIN.setHint(R.string.autocomplete_hint);
            }

            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Reopens the switch-in dropdown only when, judged by the hint, a list exists,
                    // and only when the amount field is not exactly "0".
                    if (!schemesipnnerIN.getHint().toString().equalsIgnoreCase("No existing Folio Scheme for Switch In") && !schemesipnnerIN.getHint().toString().equalsIgnoreCase("No Scheme for Switch In")) {
                        if (!amountvalue.getText().toString().equalsIgnoreCase("0")) {
                            schemesipnnerIN.showDropDown();
                        }
                    }
                }
            }, 100);

        } catch (Exception e) {
            AppLog.e(TAG, "doClearSchemeIn: ", e);
        }
    }

    private void setUpToolBar() {
        try {
            Toolbar toolbar = findViewById(R.id.toolbar);
            TextView clientNaame = findViewById(R.id.client);
            TextView toolbar_name = findViewById(R.id.toolbar_name);
            setSupportActionBar(toolbar);
            toolbar_name.setText(getString(R.string.switch_money));
            Utils.belowSubmitButonTextDisplay(this, bellowSubmitButtonText);
            try {
                // Names longer than 18 characters are cut to their first 17 plus "..": a
                // 20-character name shows as 17 characters followed by "..".
                if (MFApplication.getInstance().getClientName().length() > 18) {
                    clientNaame.setText(MFApplication.getInstance().getClientName().substring(0, 17) + "..");
                } else {
                    clientNaame.setText(MFApplication.getInstance().getClientName());
                }

                if (getSupportActionBar() != null) {
                    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                }
                getSupportActionBar().setDisplayShowHomeEnabled(true);

                // The toolbar arrow goes through onBackPressed, so it finishes the screen with the
                // same back animation as the system back key.
                toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        onBackPressed();
                    }
                });
            } catch (Exception e) {
                AppLog.e(TAG, "setUpToolBar: ", e);
            }
        } catch (Exception e) {
            AppLog.e(TAG, "setUpToolBar: ", e);
        }
    }

    private void init() {
        try {
            pagescrollView = findViewById(R.id.pagescrollView);
            unitsview = findViewById(R.id.unitsview);

            allunitsvalue = findViewById(R.id.allunitsvalue);
            allamountvalue = findViewById(R.id.allamountvalue);
            totalamount = findViewById(R.id.totalamount);

            nonar = findViewById(R.id.nonar);
            existingfolio = findViewById(R.id.existingfolio);

            folionumber = findViewById(R.id.folio_editText);

            payoutgrpout = findViewById(R.id.payoutgrpout);
            payoutgrpin = findViewById(R.id.payoutgrpin);
            payoutout = findViewById(R.id.payout_rbtnout);
            re_investout = findViewById(R.id.reinvest_rbtnout);


            payoutin = findViewById(R.id.payout_rbtnin);
            re_investin = findViewById(R.id.reinvest_rbtnin);

            iinspinner = findViewById(R.id.spnIIN);

            amcspinner = findViewById(R.id.spnAMC);
            schemesipnner = findViewById(R.id.spnSCHEME);
            schemesipnnerIN = findViewById(R.id.spnSCHEMEIN);

            switch_btn = findViewById(R.id.switch_btn);
            switchin_scheme = findViewById(R.id.switchin_scheme);
            amountview = findViewById(R.id.amountview);
            partialUnitsView = findViewById(R.id.partialUnitsView);
            allUnitView = findViewById(R.id.allUnitView);
            switchsubmit = findViewById(R.id.btn_switchsubmit);
            amountvalue = findViewById(R.id.switchamountvalue);
            chk_box_accept = findViewById(R.id.chk_box_accept);
            chk_box_units = findViewById(R.id.chk_box_units);
            switchUnitValue = findViewById(R.id.switchunitvalue);
            amt_calculation_layout = findViewById(R.id.amt_calculation_layout);
            calculation_tv = findViewById(R.id.calculation_tv);
            // The switch-in field starts filtering its dropdown after one typed character.
            schemesipnnerIN.setThreshold(1);

            switch_main = findViewById(R.id.switch_main);
            folionoview = findViewById(R.id.folionoview);
            folio_info = findViewById(R.id.folio_image);
            iinInfo = findViewById(R.id.iinInfo);

            linksTv = findViewById(R.id.links_tv);
            bellowSubmitButtonText = findViewById(R.id.bellowSubmitButtonText);
            nonArInfoBtn = findViewById(R.id.nonArInfoBtn);
            existingfolioInfoBtn = findViewById(R.id.existingfolioInfoBtn);

            addbutton = findViewById(R.id.addbutton);

            transRecycler = findViewById(R.id.transRecycler);

            lineraSpnIIN = findViewById(R.id.lineraSpnIIN);

            iinInfoLayout = findViewById(R.id.iinInfoLayout);

            txtNavValueSchemeIn = findViewById(R.id.txtNavValueSchemeIn);
            txtNavDateSchemeIn = findViewById(R.id.txtNavDateSchemeIn);

            txtNavValueSchemeOut = findViewById(R.id.txtNavValueSchemeOut);
            txtNavDateSchemeOut = findViewById(R.id.txtNavDateSchemeOut);

            linearLayoutSchemeOut_nav = findViewById(R.id.linearLayoutSchemeOut_nav);
            linearLayoutSchemeIn_nav = findViewById(R.id.linearLayoutSchemeIn_nav);

            // Both use views found above; the icon handler sets the initial info icon from
            // existingFolioLayout, which starts true.
            makeClickableSpans();
            existingOrNonArInfoIconHandler();

            chk_box_units.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    // Checked means switch all units: the unit field is emptied and disabled and
                    // the rupee estimate hidden. Unchecking re-enables the field and, in
                    // existing-folio mode, resets the estimate text to Rs. 0.
                    if (chk_box_units.isChecked()) {
                        AppLog.i("check box checked===");
                        amt_calculation_layout.setVisibility(View.GONE);
                        switchUnitValue.setText("");
                        switchUnitValue.setEnabled(false);
                    } else {
                        AppLog.i("check box unchecked===");
                        switchUnitValue.setText("");
                        switchUnitValue.setEnabled(true);
                        if (existingFolioLayout) {
                            String text = "<b><u>Rs. " + "0" + "/-</u></b> " + getResources().getString(R.string.calculation_text);
                            calculation_tv.setText(Html.fromHtml(text));
                        }
                    }
                }
            });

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

            iinspinner.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // Once an entry is queued lineraSpnIIN is disabled, and touching the IIN
                    // spinner then shows a message and bounces it; returning false leaves the
                    // touch to the spinner's own handling.
                    if (!lineraSpnIIN.isEnabled()) {
                        Utils.showAToast(SwitchActivity.this, "Field is disabled.");
                        Utils.viewBounceBack(iinspinner);
                    }
                    return false;
                }
            });
            // Passes 2 to Utils.inputFilterTwoDecimal and caps the amount at 15 characters; the
            // unit field further down passes 4.
            amountvalue.setFilters(new InputFilter[]{Utils.inputFilterTwoDecimal(2), new InputFilter.LengthFilter(15)});

            folionumber.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    v.performClick();
                    try {
                        // Same guard pattern as the scheme fields: without an IIN or an AMC the
                        // touch shows a message and disables the field, and a runnable posted for
                        // 500 ms later enables it again. Returning false does not consume the
                        // event.
                        if (iinspinner.getSelectedItem().toString().equalsIgnoreCase("Select IIN No.")) {
                            Utils.showAToast(SwitchActivity.this, getResources().getString(R.string.please_select_iin));
                            folionumber.setEnabled(false);
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    folionumber.setEnabled(true);
                                }
                            }, 500);
                        } else if (amcSpinnerPosition == 0) {
                            Utils.showAToast(SwitchActivity.this, getResources().getString(R.string.please_select_amc));
                            folionumber.setEnabled(false);
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    folionumber.setEnabled(true);
                                }
                            }, 500);
                        }
                    } catch (Exception e) {
                        AppLog.e(TAG, "onTouch: ", e);
                    }
                    return false;
                }
            });

            folionumber.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                    String s = charSequence.toString();
                    String command = "";
                    String finalValue = "";
                    // A trailing "/" is taken as a request for the folio tooltip: it is stripped
                    // and the tooltip from validation entry 39 shown. Typing "123/" leaves "123"
                    // with the cursor moved to position 3.
                    if (s.length() > 0) {
                        command = s.substring(s.length() - 1, s.length());
                        finalValue = s.substring(0, s.length() - 1);
                    }
                    String msgUmrnNo = "";
                    if (command.equalsIgnoreCase("/")) {
                        if (DatabaseManager.getInstance(SwitchActivity.this).getAllValidations().getResponseListObject() != null && DatabaseManager.getInstance(SwitchActivity.this).getAllValidations().getResponseListObject().get(39) != null) {
                            if (DatabaseManager.getInstance(SwitchActivity.this).getAllValidations().getResponseListObject().get(39).getDescription() != null) {
                                msgUmrnNo = DatabaseManager.getInstance(SwitchActivity.this).getAllValidations().getResponseListObject().get(39).getDescription();
                            }
                        }
                        Utils.showToolTipUmrn(folio_info, Html.fromHtml(msgUmrnNo));
                        // setText runs both folio watchers again with the shortened text; only
                        // another trailing "/" repeats this branch, so a pasted "1//" ends as "1".
                        folionumber.setText(finalValue);
                        int pos = folionumber.getText().length();
                        folionumber.setSelection(pos);
                    }

                }

                @Override
                public void afterTextChanged(Editable editable) {

                }
            });

            schemesipnner.setFilters(new InputFilter[]{new InputFilter() {
                @Override
                public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {

                    // Returning source keeps the text as typed; the filter is used for its side
                    // effect. Any deletion, even of one character, drops productId and the
                    // dependent state, so an edited name cannot keep the old switch-out selection.
                    if (end == 0) {        // empty source means characters were deleted
                        productId = "";
                        clearData();
                    }
                    return source;
                }
            }});

            schemesipnnerIN.setFilters(new InputFilter[]{new InputFilter() {
                @Override
                public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {

                    // Deleting from the switch-in text drops targetProductId and hides its
                    // dividend options, so the entry needs a fresh switch-in pick.
                    if (end == 0) {        // empty source means characters were deleted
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
                        // In Non-AR mode folioNo is refreshed from the field first, so the
                        // empty-folio check below sees the current text.
                        if (!existingFolioLayout) {
                            folioNo = folionumber.getText().toString();
                        }
                        // Guards run in order: IIN, AMC, Non-AR folio number, then an AMC without
                        // schemes, read from the hint setData left. Only when all pass does the
                        // dropdown open.
                        if (iinspinner.getSelectedItem().toString().equalsIgnoreCase("Select IIN No.")) {
                            Utils.showAToast(SwitchActivity.this, getResources().getString(R.string.please_select_iin));
                            schemesipnner.setEnabled(false);
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    schemesipnner.setEnabled(true);
                                }
                            }, 500);
                        } else if (amcSpinnerPosition == 0) {
                            Utils.showAToast(SwitchActivity.this, getResources().getString(R.string.please_select_amc));
                            schemesipnner.setEnabled(false);
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    schemesipnner.setEnabled(true);
                                }
                            }, 500);
                        } else if (folioNo.isEmpty() && !existingFolioLayout) {
                            Utils.showAToast(SwitchActivity.this, getResources().getString(R.string.enter_folio_number));
                            schemesipnner.setEnabled(false);
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    schemesipnner.setEnabled(true);
                                }
                            }, 500);
                        } else if (schemesipnner.getHint().toString().equalsIgnoreCase("No Existing folio scheme for this AMC") || schemesipnner.getHint().toString().equalsIgnoreCase("No scheme for this AMC")) {
                            Utils.showAToast(SwitchActivity.this, getResources().getString(R.string.no_scheme_for_AMC));
                            schemesipnner.setEnabled(false);
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    schemesipnner.setEnabled(true);
                                }
                            }, 500);
                        } else {
                            schemesipnner.showDropDown();
                        }
                        // Stops the enclosing scroll view from taking over the gesture while the
                        // field is touched, and hands the gesture back on ACTION_UP.
                        schemesipnner.getParent().requestDisallowInterceptTouchEvent(true);
                        switch (event.getAction() & MotionEvent.ACTION_MASK) {
                            case MotionEvent.ACTION_UP:
                                v.getParent().requestDisallowInterceptTouchEvent(false);
                                break;
                        }
                    } catch (Exception e) {
                        AppLog.e(TAG, "onTouch: ", e);
                    }
                    return false;
                }
            });

            folionumber.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    // Second watcher on the folio field, keeping folioNo in step with every
                    // change. Emptying the folio also empties the switch-out text and its NAV row.
                    folioNo = folionumber.getText().toString();
                    if (folioNo.isEmpty()) {
                        schemesipnner.setText("");
                        schemesipnner.setHint(R.string.autocomplete_hint);
                        txtNavDateSchemeOut.setText("");
                        txtNavValueSchemeOut.setText("");
                        linearLayoutSchemeOut_nav.setVisibility(View.GONE);
                    }
                }

                @Override
                public void afterTextChanged(Editable editable) {

                }
            });
            schemesipnnerIN.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    try {
                        // Guards in order: IIN, AMC, switch-out scheme, a dividend choice for a
                        // Non-AR switch-out that offers one, an amount or units or the all-units
                        // box, then an empty switch-in list. The hint comparison ignores case, so
                        // it matches the hints set by doClearSchemeIn and the scheme picks.
                        if (iinspinner.getSelectedItem().toString().equalsIgnoreCase("Select IIN No.")) {
                            Utils.showAToast(SwitchActivity.this, getResources().getString(R.string.please_select_iin));
                            schemesipnnerIN.setEnabled(false);
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    schemesipnnerIN.setEnabled(true);
                                }
                            }, 500);
                        } else if (amcSpinnerPosition == 0) {
                            Utils.showAToast(SwitchActivity.this, getResources().getString(R.string.please_select_amc));
                            schemesipnnerIN.setEnabled(false);
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    schemesipnnerIN.setEnabled(true);
                                }
                            }, 500);
                        } else if (productId.isEmpty()) {
                            Utils.showAToast(SwitchActivity.this, getResources().getString(R.string.select_scheme_switch_out));
                            schemesipnnerIN.setEnabled(false);
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    schemesipnnerIN.setEnabled(true);
                                }
                            }, 500);
                        } else if (payoutgrpout.getVisibility() == View.VISIBLE && !existingFolioLayout && (payAllowedOut || reinvestAllowedOut) && (!payoutout.isChecked() && !re_investout.isChecked())) {
                            Utils.showAToast(SwitchActivity.this, "Please select Payout or Re-Invest for Switch out");
                            schemesipnnerIN.setEnabled(false);
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    schemesipnnerIN.setEnabled(true);
                                }
                            }, 500);
                        } else if (!switch_btn.isChecked() && amountvalue.getText().toString().equals("")) {
                            Utils.showAToast(SwitchActivity.this, getResources().getString(R.string.please_enter_amount));
                            schemesipnnerIN.setEnabled(false);
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    schemesipnnerIN.setEnabled(true);
                                }
                            }, 500);
                        } else if (switch_btn.isChecked() && switchUnitValue.getText().toString().equals("") && !chk_box_units.isChecked()) {
                            Utils.showAToast(SwitchActivity.this, getResources().getString(R.string.please_enter_unit_or_select_checkbox));
                            schemesipnnerIN.setEnabled(false);
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    schemesipnnerIN.setEnabled(true);
                                }
                            }, 500);
                        } else if (schemesipnnerIN.getHint().toString().equalsIgnoreCase("No Existing folio scheme for switch In") || schemesipnnerIN.getHint().toString().equalsIgnoreCase("No scheme for switch In")) {
                            Utils.showAToast(SwitchActivity.this, "No Scheme Folio Scheme Exist For Switch In");
                            schemesipnnerIN.setEnabled(false);
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    schemesipnnerIN.setEnabled(true);
                                }
                            }, 500);
                        } else {
                            schemesipnnerIN.showDropDown();
                        }
                        schemesipnnerIN.getParent().requestDisallowInterceptTouchEvent(true);
                        switch (event.getAction() & MotionEvent.ACTION_MASK) {
                            case MotionEvent.ACTION_UP:
                                v.getParent().requestDisallowInterceptTouchEvent(false);
                                break;
                        }
                    } catch (Exception e) {
                        AppLog.e(TAG, "onTouch: ", e);
                    }
                    return false;
                }
            });

            switch_btn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    // Checked selects units mode: the amount entry is hidden and emptied, the unit
                    // entry shown, and in existing-folio mode the folio balance row and a Rs. 0
                    // estimate appear. The isAllUnits set here is overwritten in addProductToList
                    // from chk_box_units.
                    if (switch_btn.isChecked()) {
                        amountview.setVisibility(View.GONE);
                        partialUnitsView.setVisibility(View.VISIBLE);
                        allUnitView.setVisibility(View.VISIBLE);
                        totalamount.setVisibility(View.GONE);
                        amountvalue.setText("");
                        if (existingFolioLayout) {
                            unitsview.setVisibility(View.VISIBLE);
                            String text = "<b><u>Rs. " + "0" + "/-</u></b> " + getResources().getString(R.string.calculation_text);
                            calculation_tv.setText(Html.fromHtml(text));
                        }
                        isAllUnits = "1";
                    } else {
                        // Unchecked returns to amount mode and also clears the all-units box and
                        // typed units, so a unit choice cannot carry into an amount entry.
                        chk_box_units.setChecked(false);
                        switchUnitValue.setText("");
                        partialUnitsView.setVisibility(View.GONE);
                        if (existingFolioLayout) {
                            totalamount.setVisibility(View.VISIBLE);
                            amountvalue.requestFocus();
                            amt_calculation_layout.setVisibility(View.GONE);
                        }
                        amountview.setVisibility(View.VISIBLE);
                        allUnitView.setVisibility(View.GONE);
                        amountvalue.requestFocus();
                        unitsview.setVisibility(View.GONE);
                        isAllUnits = "0";
                    }

                }
            });
            try {
                // The IIN spinner lists Non-AR IINs; with none it holds only the "Select IIN No."
                // row, which every guard treats as no IIN chosen.
                if (MFApplication.getInstance().getClientIINResponseNonAR() != null && MFApplication.getInstance().getClientIINResponseNonAR().size() > 0) {
                    ArrayList<String> iinList = MFApplication.getInstance().getIINListNonAR();
                    if (iinList.size() > 0) {
                        Utils.spinnerDropDown(this, iinspinner, iinList);
                    }
                } else {
                    ArrayList<String> iinList = new ArrayList<>();
                    iinList.add("Select IIN No.");
                    Utils.spinnerDropDown(this, iinspinner, iinList);
                }

                // iinPartyId is still 0 here, so this first AMC list is built before any IIN is
                // chosen; the IIN listener rebuilds it for the chosen IIN.
                if (MFApplication.getInstance().getClientAmcResponse() != null) {
                    ArrayList<String> amcList = MFApplication.getInstance().getAMCList(existingFolioLayout, iinPartyId);
                    if (amcList.size() > 0) {
                        Utils.spinnerDropDown(this, amcspinner, amcList);
                    }
                }

            } catch (Exception e) {
                AppLog.e(TAG, "init: ", e);
            }

            iinspinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
                    try {
                        // Position 0 is the "Select IIN No." row; any other position p maps to
                        // index p - 1 of the Non-AR IIN list, so position 3 reads index 2.
                        if (position > 0) {
                            iinInfo.setVisibility(View.VISIBLE);
                            iinInfoLayout.setVisibility(View.VISIBLE);
                            iinSpinnerPosition = position - 1;
                            iinPartyId = MFApplication.getInstance().getClientIINResponseNonAR().get(iinSpinnerPosition).getPartyIINId();
                            holding_nature = MFApplication.getInstance().getClientIINResponseNonAR().get(iinSpinnerPosition).getHoldingNature();
                            tax_status = MFApplication.getInstance().getClientIINResponseNonAR().get(iinSpinnerPosition).getTaxStatus();
                            pan_no = MFApplication.getInstance().getClientIINResponseNonAR().get(iinSpinnerPosition).getIinPan();

                            if (MFApplication.getInstance().getClientIINResponseNonAR().size() > 0) {
                                // Only the first bank account of the IIN is shown in the popup.
                                bank_name = MFApplication.getInstance().getClientIINResponseNonAR().get(iinSpinnerPosition).getBankDatas().get(0).getBankName();
                                account_number_iin = MFApplication.getInstance().getClientIINResponseNonAR().get(iinSpinnerPosition).getBankDatas().get(0).getAccountNo();
                            } else {
                                bank_name = "";
                                account_number_iin = "";
                            }
                            second_holder = MFApplication.getInstance().getClientIINResponseNonAR().get(iinSpinnerPosition).getJh1Name();
                            third_holder = MFApplication.getInstance().getClientIINResponseNonAR().get(iinSpinnerPosition).getJh2Name();
                            // Nominee names are joined as HTML fragments, one per line, for the
                            // popup; with no nominee the popup gets a fixed sentence.
                            String text = "";
                            if (MFApplication.getInstance().getClientIINResponseNonAR().get(iinSpinnerPosition).getNomineeDatas().size() > 0) {
                                for (int i = 0; i < MFApplication.getInstance().getClientIINResponseNonAR().get(iinSpinnerPosition).getNomineeDatas().size(); i++) {
                                    text += "<font color=\"#ffffff\">" + MFApplication.getInstance().getClientIINResponseNonAR().get(iinSpinnerPosition).getNomineeDatas().get(i).getNomineeName() + "<br></font>";
                                }
                                nominees = text;
                            } else {
                                nominees = "No Nominees present";
                            }
                            if (MFApplication.getInstance().getClientAmcResponse() != null) {
                                ArrayList<String> amcList = MFApplication.getInstance().getAMCList(existingFolioLayout, iinPartyId);
                                if (amcList.size() > 0) {
                                    Utils.spinnerDropDown(SwitchActivity.this, amcspinner, amcList);
                                }
                            }

                            // An IIN whose FATCA status is "NO" brings up a dialog with validation
                            // entry 19, and dismissing it moves the spinner back to position 0,
                            // which runs the clearing branch below.
                            if (MFApplication.getInstance().getClientIINResponse() != null) {
                                if (MFApplication.getInstance().getClientIINResponseNonAR().get(iinSpinnerPosition).getFatcaStatus() != null) {
                                    if (MFApplication.getInstance().getClientIINResponseNonAR().get(iinSpinnerPosition).getFatcaStatus().equalsIgnoreCase("NO")) {
                                        Utils.showIinDialog(SwitchActivity.this, DatabaseManager.getInstance(SwitchActivity.this).getAllValidations().getResponseListObject().get(19).getDescription(), new DialogOnDismiss() {
                                            @Override
                                            public void dialogOnDismiss() {
                                                iinspinner.setSelection(0);
                                            }
                                        });
                                    }
                                }
                            }
                        } else {
                            // Back at the placeholder, both scheme fields, their NAV rows, the
                            // amount and the folio number are emptied.
                            iinInfo.setVisibility(View.GONE);
                            iinInfoLayout.setVisibility(View.GONE);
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
                        // For position 0 this stores the placeholder text "Select IIN No.".
                        iin = iinspinner.getSelectedItem().toString();

                    } catch (Exception e) {
                        AppLog.e(TAG, "onItemSelected: ", e);
                    }


                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {

                }
            });


            amcspinner.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v1, MotionEvent event) {
                    try {
                        // Only the IIN is checked here: without one the AMC spinner is disabled
                        // for 500 ms and the message shown.
                        if (iinspinner.getSelectedItem().toString().equalsIgnoreCase("Select IIN No.")) {
                            Utils.showAToast(SwitchActivity.this, getResources().getString(R.string.please_select_iin));
                            amcspinner.setEnabled(false);
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    amcspinner.setEnabled(true);
                                }
                            }, 500);
                        }
                    } catch (Exception e) {
                        AppLog.e(TAG, "onTouch: ", e);
                    }
                    return false;
                }
            });
            amcspinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    // Every AMC change, including going back to position 0, empties the
                    // switch-out, the amount and units, and the NAV and balance values.
                    schemesipnner.setText("");
                    txtNavDateSchemeOut.setText("");
                    txtNavValueSchemeOut.setText("");
                    linearLayoutSchemeOut_nav.setVisibility(View.GONE);
                    amcSpinnerPosition = position;
                    amt_calculation_layout.setVisibility(View.GONE);
                    navValue = "0.00";
                    unitvalue = "0.00";
                    totalvalue = "0.00";
                    switchUnitValue.setText("");
                    amountvalue.setText("");
                    if (amcSpinnerPosition > 0) {
                        amcPosition = amcSpinnerPosition;
                        // amcCodelist is read with the spinner position itself, so its order must
                        // match the spinner's rows. The scheme fetch answers asynchronously, so
                        // clearData below runs before setData installs the new adapters.
                        amccode = MFApplication.getInstance().amcCodelist.get(amcSpinnerPosition);
                        apiClientSchemeCall(amccode);
                    }
                    clearData();

                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });

            schemesipnner.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
                    try {
                        schemesipnner.setSelection(0);
                        amt_calculation_layout.setVisibility(View.GONE);
                        navValue = "0.00";
                        unitvalue = "0.00";
                        totalvalue = "0.00";
                        switchUnitValue.setText("");
                        amountvalue.setText("");
                        // The switch-in side is reset first, since a new switch-out pick changes
                        // which schemes may be switched into.
                        if (amcSpinnerPosition > 0) {
                            targetProductId = "";
                            payoutgrpin.setVisibility(View.GONE);
                            schemesipnnerIN.setText("");
                            schemesipnnerIN.setHint(R.string.autocomplete_hint);
                            txtNavDateSchemeIn.setText("");
                            txtNavValueSchemeIn.setText("");
                            linearLayoutSchemeIn_nav.setVisibility(View.GONE);
                            if (existingFolioLayout) {

                                // Existing-folio mode reads the picked folio from adapterfolio:
                                // folio number, NAV, limits, unit balance and current value, which
                                // later bound the amount and unit entries.
                                if (MFApplication.getInstance().getFolioSchemes(amccode, iinPartyId) != null) {

                                    folioNo = adapterfolio.getData(position).getFolioNo();

                                    navValue = String.valueOf(adapterfolio.getData(position).getNav());

                                    AppLog.i("===nav from scheme API: " + navValue);

                                    // A row with an empty scheme name leaves productId empty,
                                    // which addProductToList reports as no switch-out scheme.
                                    if (!adapterfolio.getData(position).getSchemeName().isEmpty()) {
                                        productId = String.valueOf(adapterfolio.getData(position).getProductId());
                                        productMinAmountValue = adapterfolio.getData(position).getMinAmtSWITCH();
                                        productMaxAmountValue = adapterfolio.getData(position).getMaxAmtSWITCH();
                                        productMinAmount = productMinAmountValue.split("\\.");
                                        productMaxAmount = productMaxAmountValue.split("\\.");
                                        switchScheme = null;
                                        switchFolio = adapterfolio.getData(position);
                                    } else {
                                        productId = "";
                                        switchScheme = null;
                                        switchFolio = null;
                                    }
                                    linearLayoutSchemeOut_nav.setVisibility(View.VISIBLE);
                                    try {
                                        txtNavValueSchemeOut.setText(Utils.getfourDecimalValueBigdecimal(BigDecimal.valueOf((adapterfolio.getData(position).getNav()))));
                                    } catch (Exception exception) {
                                        exception.printStackTrace();
                                    }
                                    try {
                                        if (adapterfolio.getData(position).getNavDate() != null && !adapterfolio.getData(position).getNavDate().equals("") && !adapterfolio.getData(position).getNavDate().equals("-")) {
                                            // Only the text before the first space of the NAV date
                                            // is shown, dropping any time part.
                                            String arr[] = adapterfolio.getData(position).getNavDate().split(" ");
                                            txtNavDateSchemeOut.setText(arr[0]);
                                        } else {
                                            txtNavDateSchemeOut.setText("-");
                                        }
                                    } catch (Exception exception) {
                                        exception.printStackTrace();
                                    }
                                    // A value of "0" makes addProductToList refuse the entry with
                                    // the switch-out-not-allowed dialog.
                                    isSwitchOutAllowed = adapterfolio.getData(position).getSwitchAllowed();
                                    AppLog.d("productidexisting", productId);
                                    if (!String.valueOf(adapterfolio.getData(position).getUnitBalance()).isEmpty()) {
                                        unitvalue = String.valueOf(adapterfolio.getData(position).getUnitBalance());
                                    } else {
                                        unitvalue = "0.0";
                                    }
                                    allunitsvalue.setText(" " + unitvalue);
                                    if (!String.valueOf(adapterfolio.getData(position).getCurrentValue()).isEmpty()) {
                                        totalvalue = String.valueOf(Utils.getTwoDecimalValueBigdecimal(new BigDecimal(adapterfolio.getData(position).getCurrentValue())));
                                    } else {
                                        totalvalue = "0.0";
                                    }
                                    allamountvalue.setText(" " + totalvalue);
                                }
                                // Dividend schemes show the switch-out options: payout code 0
                                // allows and preselects payout only, code 1 reinvest only.
                                if (adapterfolio.getData(position).getSchemeOption().equalsIgnoreCase("Dividend")) {
                                    payoutgrpout.setVisibility(View.VISIBLE);
                                    if (adapterfolio.getData(position).getPayoutOption() == 0) {
                                        payoutOutCheck();
                                        reinvestOutUncheck();
                                        payAllowedOut = true;
                                        reinvestAllowedOut = false;
                                    } else if (adapterfolio.getData(position).getPayoutOption() == 1) {
                                        reinvestOutCheck();
                                        payoutOutUncheck();
                                        payAllowedOut = false;
                                        reinvestAllowedOut = true;
                                    }
                                } else {
                                    payoutgrpout.setVisibility(View.GONE);
                                }
                                // Switch-in folios are this AMC's folios for the IIN minus the one
                                // switched out, so the same folio cannot be picked on both sides;
                                // remove matches the bean by equals.
                                List<ClientFolioResponse.ResponseListObjectBean> Listfolio = new ArrayList<>(MFApplication.getInstance().getFolioSchemes(amccode, iinPartyId));
                                Listfolio.remove(adapterfolio.getData(position));
                                SwitchInFolioScheme = new ArrayList<>(Listfolio);
                                AppLog.d("Listfolio", "" + SwitchInFolioScheme);
                                SwitchInSchemeList = MFApplication.getInstance().getClientSchemeResponse().getResponseListObject();

                            } else {

                                // Non-AR mode reads the picked scheme from adapter; switch-in
                                // folios are all the IIN's folios for the AMC, while the full
                                // scheme list loses the chosen scheme.
                                SwitchInFolioScheme = MFApplication.getInstance().getFolioSchemes(amccode, iinPartyId);
                                if (!adapter.getData(position).getSchemeName().isEmpty()) {
                                    productId = String.valueOf(adapter.getData(position).getProductId());
                                    productMaxAmountValue = adapter.getData(position).getMaxAmtSWITCH();
                                    productMinAmountValue = adapter.getData(position).getMinAmtSWITCH();
                                    productMinAmount = productMinAmountValue.split("\\.");
                                    productMaxAmount = productMaxAmountValue.split("\\.");
                                    switchScheme = adapter.getData(position);
                                    switchFolio = null;
                                } else {
                                    productId = "";
                                    switchScheme = null;
                                    switchFolio = null;
                                }
                                linearLayoutSchemeOut_nav.setVisibility(View.VISIBLE);
                                try {
                                    // A NAV of null, "" or "-" shows "-"; text that BigDecimal
                                    // cannot parse falls to the catch and is shown as it came.
                                    if (adapter.getData(position).getNavInString() != null && !adapter.getData(position).getNavInString().equals("") && !adapter.getData(position).getNavInString().equals("-")) {
                                        txtNavValueSchemeOut.setText(Utils.getfourDecimalValueBigdecimal(new BigDecimal(adapter.getData(position).getNavInString())));
                                    } else {
                                        txtNavValueSchemeOut.setText("-");
                                    }
                                } catch (Exception exception) {
                                    exception.printStackTrace();
                                    txtNavValueSchemeOut.setText(adapter.getData(position).getNavInString());
                                }
                                try {
                                    if (adapter.getData(position).getNavDate() != null && !adapter.getData(position).getNavDate().equals("") && !adapter.getData(position).getNavDate().equals("-")) {
                                        String arr[] = adapter.getData(position).getNavDate().split(" ");
                                        txtNavDateSchemeOut.setText(arr[0]);
                                    } else {
                                        txtNavDateSchemeOut.setText("-");
                                    }
                                } catch (Exception exception) {
                                    exception.printStackTrace();
                                }
                                isSwitchOutAllowed = adapter.getData(position).getSwitchAllowed();
                                AppLog.d("product id nonar", productId);
                                // For a Dividend scheme both options are cleared first, then set
                                // from the code: "0" payout only, "1" reinvest only, "3" both
                                // allowed with neither preselected, so the guards later ask the
                                // user to choose.
                                if (adapter.getData(position).getSchemeOption().equalsIgnoreCase("Dividend")) {
                                    payoutgrpout.setVisibility(View.VISIBLE);
                                    radioUncheckOut();

                                    if (adapter.getData(position).getPayoutOption().equalsIgnoreCase("0")) {
                                        payAllowedOut = true;
                                        reinvestAllowedOut = false;
                                        payoutOutCheck();
                                        reinvestOutUncheck();
                                    } else if (adapter.getData(position).getPayoutOption().equalsIgnoreCase("1")) {
                                        payAllowedOut = false;
                                        reinvestAllowedOut = true;
                                        payoutOutUncheck();
                                        reinvestOutCheck();
                                    } else if (adapter.getData(position).getPayoutOption().equalsIgnoreCase("3")) {
                                        payAllowedOut = true;
                                        reinvestAllowedOut = true;
                                        payoutOutUncheck();
                                        reinvestOutUncheck();
                                    }
                                } else {
                                    payoutgrpout.setVisibility(View.GONE);
                                }

                                List<ClientSchemeResponse.ResponseListObjectBean> Listscheme = new ArrayList<>(MFApplication.getInstance().getClientSchemeResponse().getResponseListObject());
                                Listscheme.remove(adapter.getData(position));
                                SwitchInSchemeList = new ArrayList<>(Listscheme);
                                AppLog.d("List scheme", "" + SwitchInSchemeList);
                            }
                            // The switch-in dropdown gets the list matching switchin_scheme; an
                            // empty list leaves the previous adapter in place and sets the hint
                            // the touch guard checks.
                            if (!switchin_scheme.isChecked()) {
                                if (SwitchInFolioScheme.size() > 0) {
                                    customAdapterFolioIn = new CustomAdapterFolioIn(SwitchActivity.this, SwitchInFolioScheme);
                                    schemesipnnerIN.setAdapter(customAdapterFolioIn);
                                } else {
                                    schemesipnnerIN.setHint("No existing Folio Scheme for Switch In");
                                }
                            } else {
                                if (SwitchInSchemeList.size() > 0) {
                                    customAdapterSchemeIn = new CustomAdapterSchemeIn(SwitchActivity.this, SwitchInSchemeList);
                                    schemesipnnerIN.setAdapter(customAdapterSchemeIn);
                                } else {
                                    schemesipnnerIN.setHint("No Scheme for Switch In");
                                }

                            }
                        }
                    } catch (Exception e) {
                        AppLog.e(TAG, "onItemClick: ", e);
                    }
                }
            });

            schemesipnnerIN.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Switch-in pick, mirroring the switch-out pick: it fills targetProductId, the
                    // target limits, isSwitchInAllowed, the NAV row and the dividend options from
                    // whichever adapter matches switchin_scheme.
                    schemesipnnerIN.setSelection(0);
                    if (amcSpinnerPosition > 0) {
                        if (switchin_scheme.isChecked()) {
                            if (SwitchInSchemeList.size() > 0) {
                                if (customAdapterSchemeIn.getData(position).getSchemeOption().equalsIgnoreCase("Dividend")) {
                                    payoutgrpin.setVisibility(View.VISIBLE);
                                    radioUncheckIn();
                                    // Same payout codes as the switch-out side: "0" payout, "1"
                                    // reinvest, "3" both with no preselection.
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
                                // A value of "0" makes addProductToList refuse the entry with the
                                // switch-in-not-allowed dialog.
                                isSwitchInAllowed = customAdapterSchemeIn.getData(position).getSwitchAllowed();
                            }
                            // An empty scheme name leaves targetProductId empty, which
                            // addProductToList reports as no switch-in scheme.
                            if (!customAdapterSchemeIn.getData(position).getSchemeName().isEmpty()) {
                                targetProductId = String.valueOf(customAdapterSchemeIn.getData(position).getProductId());
                                targetMaxAmountValue = customAdapterSchemeIn.getData(position).getMaxAmtSWITCH();
                                targetMinAmountValue = customAdapterSchemeIn.getData(position).getMinAmtSWITCH();
                                targetMinAmount = targetMinAmountValue.split("\\.");
                                targetMaxAmount = targetMaxAmountValue.split("\\.");
                                switchInScheme = customAdapterSchemeIn.getData(position);
                                switchInFolio = null;
                            } else {
                                targetProductId = "";
                                switchInScheme = null;
                                switchInFolio = null;
                            }
                            linearLayoutSchemeIn_nav.setVisibility(View.VISIBLE);
                            try {
                                if (customAdapterSchemeIn.getData(position).getNavInString() != null && !customAdapterSchemeIn.getData(position).getNavInString().equals("") && !customAdapterSchemeIn.getData(position).getNavInString().equals("-")) {
                                    txtNavValueSchemeIn.setText(Utils.getfourDecimalValueBigdecimal(new BigDecimal(customAdapterSchemeIn.getData(position).getNavInString())));
                                } else {
                                    txtNavValueSchemeIn.setText("-");
                                }
                            } catch (Exception exception) {
                                exception.printStackTrace();
                                txtNavValueSchemeIn.setText(customAdapterSchemeIn.getData(position).getNavInString());
                            }
                            try {
                                if (customAdapterSchemeIn.getData(position).getNavDate() != null && !customAdapterSchemeIn.getData(position).getNavDate().equals("") && !customAdapterSchemeIn.getData(position).getNavDate().equals("-")) {
                                    String arr[] = customAdapterSchemeIn.getData(position).getNavDate().split(" ");
                                    txtNavDateSchemeIn.setText(arr[0]);
                                } else {
                                    txtNavDateSchemeIn.setText("-");
                                }
                            } catch (Exception exception) {
                                exception.printStackTrace();
                            }
                            AppLog.d("ProductIdnew", targetProductId);

                        } else {
                            // Folio-based switch-in: payout code 0 preselects payout, code 1
                            // reinvest, as on the existing-folio switch-out side.
                            if (SwitchInFolioScheme.size() > 0) {
                                if (customAdapterFolioIn.getData(position).getSchemeOption().equalsIgnoreCase("Dividend")) {
                                    payoutgrpin.setVisibility(View.VISIBLE);
                                    if (customAdapterFolioIn.getData(position).getPayoutOption() == 0) {
                                        payAllowedIn = true;
                                        isReinvestAllowedIn = false;
                                        payoutinCheck();
                                        reinvestinUncheck();
                                    } else if (customAdapterFolioIn.getData(position).getPayoutOption() == 1) {
                                        payoutinUncheck();
                                        reinvestinCheck();
                                        isReinvestAllowedIn = true;
                                        payAllowedIn = false;
                                    }
                                } else {
                                    payoutgrpin.setVisibility(View.GONE);
                                }
                                isSwitchInAllowed = customAdapterFolioIn.getData(position).getSwitchAllowed();

                            }
                            // customAdapterFolioIn is only built when a non-empty folio list is
                            // installed, so a null adapter means no switch-in folio and leaves
                            // targetProductId empty.
                            if (customAdapterFolioIn != null && !customAdapterFolioIn.getData(position).getSchemeName().isEmpty()) {
                                targetProductId = String.valueOf(customAdapterFolioIn.getData(position).getProductId());
                                targetMinAmountValue = customAdapterFolioIn.getData(position).getMinAmtSWITCH();
                                targetMaxAmountValue = customAdapterFolioIn.getData(position).getMaxAmtSWITCH();
                                targetMaxAmount = targetMaxAmountValue.split("\\.");
                                targetMinAmount = targetMinAmountValue.split("\\.");
                                switchInScheme = null;
                                switchInFolio = customAdapterFolioIn.getData(position);
                            } else {
                                targetProductId = "";
                                switchInScheme = null;
                                switchInFolio = null;
                            }
                            linearLayoutSchemeIn_nav.setVisibility(View.VISIBLE);
                            try {
                                txtNavValueSchemeIn.setText(Utils.getfourDecimalValueBigdecimal(BigDecimal.valueOf((customAdapterFolioIn.getData(position).getNav()))));
                            } catch (Exception exception) {
                                exception.printStackTrace();
                            }
                            try {
                                if (customAdapterFolioIn.getData(position).getNavDate() != null && !customAdapterFolioIn.getData(position).getNavDate().equals("") && !customAdapterFolioIn.getData(position).getNavDate().equals("-")) {
                                    String arr[] = customAdapterFolioIn.getData(position).getNavDate().split(" ");
                                    txtNavDateSchemeIn.setText(arr[0]);
                                } else {
                                    txtNavDateSchemeIn.setText("-");
                                }
                            } catch (Exception exception) {
                                exception.printStackTrace();
                            }
                        }
                    }
                }
            });
            switchin_scheme.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // onClick sees the box's new state. Unchecked switches the switch-in source to
                    // existing folios, checked to the full scheme list; either way the previous
                    // switch-in pick is dropped. Without a switch-out scheme only a message
                    // appears, though the box still toggles.
                    if (!switchin_scheme.isChecked()) {
                        if (productId.isEmpty()) {
                            Utils.showAToast(SwitchActivity.this, getResources().getString(R.string.select_scheme_switch_out));
                        } else {
                            schemesipnnerIN.setHint(R.string.autocomplete_hint);
                            targetProductId = "";
                            schemesipnnerIN.setText("");
                            txtNavDateSchemeIn.setText("");
                            txtNavValueSchemeIn.setText("");
                            linearLayoutSchemeIn_nav.setVisibility(View.GONE);
                            isNewOutscheme = false;
                            payoutgrpin.setVisibility(View.GONE);
                            if (SwitchInFolioScheme.size() > 0) {

                                customAdapterFolioIn = new CustomAdapterFolioIn(SwitchActivity.this, SwitchInFolioScheme);
                                schemesipnnerIN.setAdapter(customAdapterFolioIn);
                            } else {
                                schemesipnnerIN.setHint("No existing Folio Scheme for Switch In");
                            }
                        }
                    } else {
                        if (productId.isEmpty()) {
                            Utils.showAToast(SwitchActivity.this, getResources().getString(R.string.select_scheme_switch_out));
                        } else {
                            schemesipnnerIN.setText("");
                            schemesipnnerIN.setHint(R.string.autocomplete_hint);
                            txtNavDateSchemeIn.setText("");
                            txtNavValueSchemeIn.setText("");
                            linearLayoutSchemeIn_nav.setVisibility(View.GONE);
                            isNewOutscheme = true;
                            if (SwitchInSchemeList.size() > 0) {
                                customAdapterSchemeIn = new CustomAdapterSchemeIn(SwitchActivity.this, SwitchInSchemeList);
                                schemesipnnerIN.setAdapter(customAdapterSchemeIn);
                            } else {
                                schemesipnnerIN.setHint("No Scheme for Switch In");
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
            existingfolio.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Selects the existing-folio tab. Besides user taps, addProductSuccess,
                    // onReset and editProduct call performClick on it to return the form to this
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

                    // The AMC list depends on the mode and the IIN, so it is rebuilt on each tab
                    // change.
                    ArrayList<String> amcList = MFApplication.getInstance().getAMCList(existingFolioLayout, iinPartyId);
                    if (amcList.size() > 0) {
                        Utils.spinnerDropDown(SwitchActivity.this, amcspinner, amcList);
                    }
                    amountvalue.setText("");
                    folionumber.setText("");
                    chk_box_accept.setChecked(false);
                }
            });

            nonar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Non-AR tab: the folio number field shows and the folio value rows hide; the
                    // amount and unit watchers skip their balance checks in this mode.
                    existingFolioLayout = false;
                    existingOrNonArInfoIconHandler();
                    schemesipnner.setHint(R.string.autocomplete_hint);
                    unitsview.setVisibility(View.GONE);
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
                    ArrayList<String> amcList = MFApplication.getInstance().getAMCList(existingFolioLayout, iinPartyId);
                    if (amcList.size() > 0) {
                        Utils.spinnerDropDown(SwitchActivity.this, amcspinner, amcList);
                    }
                    amountvalue.setText("");
                    folionumber.setText("");
                    chk_box_accept.setChecked(false);
                    amt_calculation_layout.setVisibility(View.GONE);
                }
            });

            payoutout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A refused option unchecks itself after the tap. The check helpers also write
                    // sourceReinvest, so the code and the radio stay in step.
                    if (payAllowedOut) {
                        sourceReinvest = "0";

                        payoutOutCheck();
                        reinvestOutUncheck();
                    } else {
                        Utils.showAToast(SwitchActivity.this, getResources().getString(R.string.payout_not_allowed));

                        payoutOutUncheck();
                    }

                }
            });
            re_investout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (reinvestAllowedOut) {
                        sourceReinvest = "1";

                        reinvestOutCheck();
                        payoutOutUncheck();
                    } else {
                        Utils.showAToast(SwitchActivity.this, getResources().getString(R.string.reinvest_not_allowed));
                        reinvestOutUncheck();
                    }
                }
            });
            payoutin.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Same handling for the switch-in side, writing reinvest.
                    if (payAllowedIn) {
                        reinvest = "0";
                        payoutinCheck();
                        reinvestinUncheck();

                    } else {
                        Utils.showAToast(SwitchActivity.this, getResources().getString(R.string.payout_not_allowed));
                        payoutinUncheck();
                    }


                }
            });

            re_investin.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (isReinvestAllowedIn) {
                        reinvest = "1";
                        reinvestinCheck();
                        payoutinUncheck();
                    } else {
                        Utils.showAToast(SwitchActivity.this, getResources().getString(R.string.reinvest_not_allowed));
                        reinvestinUncheck();
                    }
                }
            });

            amountvalue.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void afterTextChanged(Editable editable) {
                    // Applies only to existing-folio amount mode with a known folio value: an
                    // amount above totalvalue is rejected and cleared. With totalvalue "1500.00",
                    // typing 1600 passes at "160" and is cleared at "1600". A lone "." is skipped
                    // because parseDouble would throw on it.
                    if (editable.length() != 0 && !amountvalue.getText().toString().equals(".") && (Double.parseDouble(totalvalue) > 0) && !switch_btn.isChecked() && existingFolioLayout && Double.parseDouble(totalvalue) < Double.parseDouble(amountvalue.getText().toString())) {
                        Utils.showMessageDialogOkPopUp(SwitchActivity.this, getResources().getString(R.string.totalvalue_errormessage));
                        amountvalue.setText("");
                    }
                }

            });

            // The unit entry passes 4 to the same decimal filter and keeps the 15-character cap.
            switchUnitValue.setFilters(new InputFilter[]{Utils.inputFilterTwoDecimal(4), new InputFilter.LengthFilter(15)});
            switchUnitValue.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    if (charSequence.length() != 0 && !switchUnitValue.getText().toString().equals(".")) {
                        // In existing-folio units mode, units above the folio balance are rejected
                        // and the estimate reset to Rs. 0.
                        if (switch_btn.isChecked() && existingFolioLayout && Double.parseDouble(unitvalue) < Double.parseDouble(switchUnitValue.getText().toString())) {
                            Utils.showMessageDialogOkPopUp(SwitchActivity.this, "Units should be less than or equal to total folio units.");
                            switchUnitValue.setText("");
                            String text = "<b><u>Rs. " + "0" + "/-</u></b> " + getResources().getString(R.string.calculation_text);
                            calculation_tv.setText(Html.fromHtml(text));
                        } else {
                            if (existingFolioLayout) {
                                Float calculatedValue;
                                AppLog.i("===nav: " + navValue);
                                // Otherwise the estimate is units times NAV in float: 10.5 units
                                // at NAV 25.1234 gives 263.7957 before Utils' two-decimal
                                // formatting. AMC and scheme changes reset navValue to "0.00", so
                                // before a folio is picked the estimate reads Rs. 0.
                                if (navValue != null) {
                                    calculatedValue = Float.parseFloat(String.valueOf(charSequence)) * Float.parseFloat(navValue);
                                } else {
                                    calculatedValue = 0.0f;
                                }
                                AppLog.i("===calculatedValue: " + calculatedValue);
                                String text = "<b><u>Rs. " + Utils.getTwoDecimalValueBigdecimal(BigDecimal.valueOf(calculatedValue)) + "/-</u></b> " + getResources().getString(R.string.calculation_text);
                                calculation_tv.setText(Html.fromHtml(text));
                            } else {
                                amt_calculation_layout.setVisibility(View.GONE);
                            }
                        }
                    }
                }

                @Override
                public void afterTextChanged(Editable editable) {
                    // The estimate row shows only in existing-folio mode with a NAV above 0; an
                    // empty unit field hides it.
                    if (switchUnitValue.getText().toString().equals("")) {
                        amt_calculation_layout.setVisibility(View.GONE);
                    } else {
                        if (existingFolioLayout) {
                            try {
                                if (Float.parseFloat(navValue) > 0) {
                                    amt_calculation_layout.setVisibility(View.VISIBLE);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        if (!switchUnitValue.getText().toString().equals(".")) {
                            AppLog.i("====After Text Changed:====");
                            if (existingFolioLayout && switchUnitValue.getText().toString().equalsIgnoreCase("")) {

                                String text = "<b><u>Rs. " + "0" + "/-</u></b> " + getResources().getString(R.string.calculation_text);
                                calculation_tv.setText(Html.fromHtml(text));
                            }
                        }
                    }
                }
            });

            nonArInfoBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        String toolTipVal = "";
                        // Tooltip for the Non-AR tab from validation entry 29; a missing list or
                        // description gives an empty tooltip.
                        if (DatabaseManager.getInstance(SwitchActivity.this).getAllValidations().getResponseListObject() != null && DatabaseManager.getInstance(SwitchActivity.this).getAllValidations().getResponseListObject().get(29) != null) {
                            if (DatabaseManager.getInstance(SwitchActivity.this).getAllValidations().getResponseListObject().get(29).getDescription() != null) {
                                toolTipVal = DatabaseManager.getInstance(SwitchActivity.this).getAllValidations().getResponseListObject().get(29).getDescription();
                            }
                        }
                        Utils.showToolTipUmrn(SwitchActivity.this, nonArInfoBtn, Html.fromHtml(toolTipVal));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            });

            existingfolioInfoBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        String toolTipVal = "";
                        // Tooltip for the existing-folio tab from validation entry 27, with the
                        // same empty fallback.
                        if (DatabaseManager.getInstance(SwitchActivity.this).getAllValidations().getResponseListObject() != null && DatabaseManager.getInstance(SwitchActivity.this).getAllValidations().getResponseListObject().get(27) != null) {
                            if (DatabaseManager.getInstance(SwitchActivity.this).getAllValidations().getResponseListObject().get(27).getDescription() != null) {
                                toolTipVal = DatabaseManager.getInstance(SwitchActivity.this).getAllValidations().getResponseListObject().get(27).getDescription();
                            }
                        }
                        Utils.showToolTipUmrn(SwitchActivity.this, existingfolioInfoBtn, Html.fromHtml(toolTipVal));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            });

        } catch (Exception e) {
            AppLog.e(TAG, "init: ", e);
        }


    }

    public void makeClickableSpans() {

        // Three click spans are attached to fixed phrases in linksTv through Utils.makeLinks,
        // paired with the phrases by array index. The first two open web pages through
        // ACTION_VIEW, the third opens TermsAndConditionActivity; all are drawn orange without
        // underline.
        ClickableSpan span1 = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent intent = null;
                intent = new Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://www.amfiindia.com/research-information/other-data/scheme-details"));
                startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
                ds.setColor(getResources().getColor(R.color.orange));
            }
        };
        ClickableSpan span2 = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent intent = null;
                intent = new Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://www.amfiindia.com/research-information/other-data/sai"));
                startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
                ds.setColor(getResources().getColor(R.color.orange));
            }
        };


        ClickableSpan span3 = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent intent = null;
                intent = new Intent(SwitchActivity.this, TermsAndConditionActivity.class);
                startActivity(intent);
                widget.invalidate();

            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false);
                ds.setColor(getResources().getColor(R.color.orange));
            }
        };
        Utils.makeLinks(linksTv, new String[]{"Scheme Information Document / ", "Statement of Additional Information / ", "Terms & Conditions"}, new ClickableSpan[]{span1, span2, span3});

    }

    private void radioUncheckOut() {
        try {
            // "" marks no switch-out dividend choice; it is called before a scheme's payout code
            // is applied, so code "3" leaves both radios unchecked.
            sourceReinvest = "";

            payoutOutUncheck();
            reinvestOutUncheck();
        } catch (Exception e) {
            AppLog.e(TAG, "radioUncheckOut: ", e);
        }

    }

    private void radioUncheckIn() {
        try {
            // Same reset for the switch-in side.
            reinvest = "";
            payoutinUncheck();

            reinvestinUncheck();
        } catch (Exception e) {
            AppLog.e(TAG, "radioUncheckIn: ", e);
        }

    }

    private void clearData() {

        try {
            // Resets everything that depends on the switch-out pick, the whole switch-in side
            // included. Unchecking switch_btn runs its listener and returns to amount mode.
            // switchin_scheme has only a click listener, so setChecked(false) does not rebuild the
            // switch-in adapter; the next switch-out pick does.
            switch_btn.setChecked(false);
            allunitsvalue.setText(" 0.0");
            allamountvalue.setText(" 0.0");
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
            targetProductId = "";

            productId = "";
        } catch (Exception e) {
            AppLog.e(TAG, "clearData: ", e);
        }

    }

    public void toSwitch(View v) {
        try {
            // Checks in order: no pending edit, at least one entry, terms accepted. The form
            // fields are not rechecked, since each entry was validated when it was added.
            if (isEditingflow) {
                Utils.showAToast(this, "You need to Update transaction first.");
            } else if (iINProductDataList.size() == 0) {
                Utils.showAToast(this, "Please add schemes for switch.");
            } else if (!chk_box_accept.isChecked()) {
                Utils.showAToast(this, getResources().getString(R.string.accept_terms_conditions));
            } else {
                AppLog.i("iin : " + iin + "partyId : " + MFApplication.getInstance().getOwnerPartyId() + "contactId :" + MFApplication.getInstance().getContactId() + "productId :" + productId + "euin : " + euin + "folioNo : " + folioNo + "noOfUnits : " + noOfUnits + "amount : " + amount + "isAllUnits : " + isAllUnits + "targetProductId" + targetProductId + "reinvest : " + reinvest + "switchType : " + switchType + "userId : " + userId + "sourceReinvest :" + sourceReinvest + "deviceType" + "91001");
                if (Utils.isNetworkAvailable()) {
                    Utils.showConfirmDialog(SwitchActivity.this, "Do you want to execute Switch Transaction?", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The confirm button first calls MFApplication.apiForceLogout; its
                            // callback ignores the reported result and sends the switch.
                            MFApplication.getInstance().apiForceLogout(SwitchActivity.this, new OnTaskCompletionListener() {
                                @Override
                                public void taskComplete(boolean isSuccess, String tag, Object result) {
                                    apiCallSwitch();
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
            }
        } catch (Exception e) {
            AppLog.e(TAG, "toSwitch: ", e);
        }
    }

    /**
     * Sends all queued entries in iINProductDataList as one SwitchRequest. The client and owner
     * party ids and the RM user id come from MFSharedPreferences, not from the form. switchType
     * follows the queued entries: "enter" when any of them is non-AR.
     */
    private void apiCallSwitch() {
        try {
            // euin is set again for each send.
            euin = "E000000";
            boolean nonArBatch = false;
            for (SwitchRequest.IINProductDataList item : iINProductDataList) {
                if (!item.isExisting()) {
                    nonArBatch = true;
                }
            }
            if (nonArBatch) {
                switchType = "enter";
            }

            if (!nonArBatch) {
                switchType = "existing";
            }


            HashMap<String, String> params = new HashMap<String, String>();

            // The dialog is dismissed in onResponse and in any failure that was not a
            // cancellation.
            showProgressDialog(this, "Please wait....", "Scheme Name");

            SwitchRequest switchRequest = new SwitchRequest(String.valueOf(MFSharedPreferences.getObject("clientPartyId")), String.valueOf(MFSharedPreferences.getObject("ownerPartyId")), iin, String.valueOf(MFSharedPreferences.getObject("rmUserId")), euin, switchType, "91001", iINProductDataList);
            switchResponseCall = JavaApiManager.setupRestClientForCommonHeader(SwitchActivity.this).switchResponse(switchRequest);

            switchResponseCall.enqueue(new Callback<SwitchResponse>() {
                @Override
                public void onResponse(Call<SwitchResponse> call, Response<SwitchResponse> response) {
                    dismissProgressDialog();
                    int statusCode = response.code();
                    SwitchResponse switchResponse = response.body();

                    // Success needs HTTP RESULT_OK, a body and status "Success" ignoring case. A
                    // null reason code then means accepted: the dialog shows the inserted record
                    // id and closing it finishes the screen. A reason code with a success status
                    // is shown and the screen stays open.
                    if (statusCode == Constant.RESULT_OK && switchResponse != null && switchResponse.getStatus() != null && switchResponse.getStatus().equalsIgnoreCase("Success")) {
                        try {
                            if (switchResponse.getReasonCode() == null) {
                                Utils.showMessageDialogOk(SwitchActivity.this, "SWITCH", "Confirmation link \u2013 Email and Message sent to " + MFApplication.getInstance().getClientName(), true, switchResponse.getResponseObject().getInsertedRecordId(), new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        finish();
                                        overridePendingTransition(R.anim.activity_in, R.anim.activity_out);
                                    }
                                });
                            } else {
                                Utils.showMessageDialogOk(SwitchActivity.this, "SWITCH", (String) switchResponse.getReasonCode(), false, 1, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {

                                    }
                                });
                            }
                        } catch (Exception e) {
                            AppLog.e(TAG, "onResponse: apiCallSwitch", e);
                        }
                    } else {

                        if (switchResponse != null && switchResponse.getStatus() != null && switchResponse.getStatus().equalsIgnoreCase("fail") && "Token Expired".equals(switchResponse.getReasonCode())) {
                            // The flag is raised before the refresh starts, so the refresh result
                            // arriving at taskComplete knows to resend. Other failures show the
                            // reason code, or a fallback message when there is no body.
                            isRetryAfterRefresh = true;
                            getRefreshToken();
                        } else {
                            if (switchResponse != null) {
                                Utils.showMessageDialogOk(SwitchActivity.this, "SWITCH", switchResponse.getReasonCode() != null ? switchResponse.getReasonCode().toString() : getResources().getString(R.string.msg_reaload_dashboard), false, 1, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {

                                    }
                                });
                            } else {
                                Utils.showAToast(SwitchActivity.this, getResources().getString(R.string.msg_reaload_dashboard));
                            }

                        }
                    }

                }

                @Override
                public void onFailure(Call<SwitchResponse> call, Throwable t) {
                    // Cancelled calls are ignored here for the same reason as in
                    // apiClientSchemeCall. onDestroy cancels switchResponseCall.
                    if (!call.isCanceled()) {
                        dismissProgressDialog();

                        Utils.showAToast(SwitchActivity.this, getResources().getString(R.string.msg_reaload_dashboard));
                    }

                }
            });
        } catch (Exception e) {
            AppLog.e(TAG, "apiCallSwitch: ", e);
        }
    }

    private void setData() {
        try {
            // Installs the switch-out adapter for the mode: the IIN's folios for the chosen AMC in
            // existing-folio mode, the scheme list just fetched otherwise. An empty list sets the
            // hint the switch-out touch guard reads.
            if (existingFolioLayout) {
                ArrayList<ClientFolioResponse.ResponseListObjectBean> folioSchemes = MFApplication.getInstance().getFolioSchemes(amccode, iinPartyId);
                if (folioSchemes.size() > 0) {
                    adapterfolio = new CustomAdapterFolio(SwitchActivity.this, folioSchemes, false);
                    schemesipnner.setAdapter(adapterfolio);
                    schemesipnner.setHint(R.string.autocomplete_hint);
                } else {
                    schemesipnner.setHint(R.string.no_existing_folio_scheme);
                }
            } else {
                if (MFApplication.getInstance().getClientSchemeResponse().getResponseListObject().size() > 0) {
                    adapter = new CustomAdapter(SwitchActivity.this, MFApplication.getInstance().getClientSchemeResponse().getResponseListObject());
                    schemesipnner.setAdapter(adapter);
                    schemesipnner.setHint(R.string.autocomplete_hint);
                } else {
                    schemesipnner.setHint(R.string.no_scheme_for_AMC);
                }
            }
            // In the edit flow this is the point where the AMC's data has arrived, so the stored
            // entry can be replayed.
            if (editProduct != null) {
                editFlowAfterAMCSelect();
            }
        } catch (Exception e) {
            AppLog.e(TAG, "setData: ", e);
        }


    }

    void apiClientSchemeCall(String amccode) {
        try {
            showProgressDialog(this, "Loading...", null);
            HashMap<String, String> params = new HashMap<String, String>();
            // Schemes are asked for the owner party from shared preferences and the AMC code;
            // contactId and lastSyncDateTime are sent empty.
            params.put("partyId", String.valueOf(MFSharedPreferences.getObject("ownerPartyId")));
            params.put("contactId", "");
            params.put("amcCode", "" + amccode);
            params.put("lastSyncDateTime", "");
            clientSchemeResponse = JavaApiManager.setupRestClientForCommonHeader(SwitchActivity.this).getClientScheme(params);

            clientSchemeResponse.enqueue(new Callback<ClientSchemeResponse>() {
                @Override
                public void onResponse(Call<ClientSchemeResponse> call, Response<ClientSchemeResponse> response) {
                    dismissProgressDialog();
                    ClientSchemeResponse clientSchemeResponse = response.body();
                    // Success needs a body, a list and status "success" ignoring case. The
                    // response is stored in MFApplication before setData, since setData and the
                    // switch-in lists read it from there.
                    if (clientSchemeResponse != null && clientSchemeResponse.getResponseListObject() != null && clientSchemeResponse.getStatus() != null && response.body().getStatus().equalsIgnoreCase("success")) {
                        try {
                            MFApplication.getInstance().setClientSchemeResponse(clientSchemeResponse);
                            setData();
                        } catch (Exception e) {
                            AppLog.e(TAG, "onResponse: apiClientSchemeCall", e);
                        }
                    } else {
                        // A "fail" status with reason "Token Expired" starts a token refresh; the
                        // scheme call is not repeated.
                        if (clientSchemeResponse != null && clientSchemeResponse.getStatus() != null && clientSchemeResponse.getStatus().equalsIgnoreCase("fail") && "Token Expired".equals(clientSchemeResponse.getReasonCode())) {
                            getRefreshToken();
                        } else {
                            schemesipnner.setHint(R.string.no_scheme_for_AMC);
                        }
                    }
                }

                @Override
                public void onFailure(Call<ClientSchemeResponse> call, Throwable t) {
                    // Cancellations come from onPause and are ignored; a real failure leaves the
                    // switch-out hint saying the AMC has no scheme.
                    if (!call.isCanceled()) {
                        dismissProgressDialog();
                        schemesipnner.setHint(R.string.no_scheme_for_AMC);
                    }

                }
            });
        } catch (Exception e) {
            AppLog.e(TAG, "apiClientSchemeCall: ", e);
        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        try {
            if (item.getItemId() == android.R.id.home) {
                onBackPressed();
            }
        } catch (Exception e) {
            AppLog.e(TAG, "onOptionsItemSelected: ", e);
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        try {
            // After super.onBackPressed the screen is finished explicitly so the back animation
            // runs.
            super.onBackPressed();
            isbackPress = true;
            finish();
            overridePendingTransition(R.anim.activity_back_in, R.anim.activity_back_out);
        } catch (Exception e) {
            AppLog.e(TAG, "onBackPressed: ", e);
        }
    }

    /**
     * The pending scheme fetch is cancelled when the screen pauses; the switch submission is
     * cancelled only when the screen is destroyed. Their onFailure then sees isCanceled and
     * ignores the result.
     */
    @Override
    protected void onPause() {
        try {
            super.onPause();
            // The analytics event covers the visit since onResume stored start_time.
            Utils.logAnalyticsEvent(SwitchActivity.this, getResources().getString(R.string.screen_id_switchactivity), start_time);
            MFApplication.getInstance().setIsAppBackground(true);

            if (clientSchemeResponse != null) {
                clientSchemeResponse.cancel();
            }

        } catch (Exception e) {
            AppLog.e(TAG, "onPause: ", e);
        }

    }

    @Override
    protected void onResume() {
        try {
            super.onResume();
            // Milliseconds since the epoch, as text, read by onPause.
            start_time = String.valueOf(System.currentTimeMillis());
            firebaseAnalytics.setCurrentScreen(this, getClass().getSimpleName(), null);
        } catch (Exception e) {
            AppLog.e(TAG, "onResume: ", e);
        }

    }

    @Override
    protected void onDestroy() {
        if (switchResponseCall != null) {
            switchResponseCall.cancel();
        }
        super.onDestroy();
    }

    void payoutOutCheck() {
        // The check helpers set the request code together with the styling; the uncheck helpers
        // only restyle, so the codes change only through a check helper, a radio click or
        // radioUncheckOut and radioUncheckIn.
        sourceReinvest = "0";
        payoutout.setChecked(true);
        payoutout.setTextColor(getResources().getColor(R.color.white));
        payoutout.setBackground(getResources().getDrawable(R.drawable.selector_radio_freshpurchase));
        payoutout.setCompoundDrawablesWithIntrinsicBounds(R.drawable.radiobtn_checked, 0, 0, 0);
    }

    void reinvestOutCheck() {
        sourceReinvest = "1";

        re_investout.setChecked(true);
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

    }

    void payoutinCheck() {
        reinvest = "0";

        payoutin.setChecked(true);
        payoutin.setTextColor(getResources().getColor(R.color.white));
        payoutin.setBackground(getResources().getDrawable(R.drawable.selector_radio_freshpurchase));
        payoutin.setCompoundDrawablesWithIntrinsicBounds(R.drawable.radiobtn_checked, 0, 0, 0);
    }

    void reinvestinCheck() {
        reinvest = "1";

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

    /**
     * Called by the base activity after a token refresh. Only a successful "getRefreshToken"
     * result retries the switch submission that met the expired token, once; other tags and
     * failures do nothing.
     */
    @Override
    public void taskComplete(boolean isSuccess, String tag, Object result) {
        if (isSuccess && tag.equals("getRefreshToken") && isRetryAfterRefresh) {
            isRetryAfterRefresh = false;
            apiCallSwitch();
        }
    }

    void existingOrNonArInfoIconHandler() {
        // Shows the info icon for the active tab and hides the other.
        if (existingFolioLayout) {
            existingfolioInfoBtn.setVisibility(View.VISIBLE);
            nonArInfoBtn.setVisibility(View.GONE);
        } else {
            existingfolioInfoBtn.setVisibility(View.GONE);
            nonArInfoBtn.setVisibility(View.VISIBLE);
        }
    }

    public void onClickAddinfo(View view) {
        String msgUmrnNo = "";
        // Tooltip from validation entry 44, shown above the tapped view, with an empty fallback.
        if (DatabaseManager.getInstance(SwitchActivity.this).getAllValidations().getResponseListObject() != null && DatabaseManager.getInstance(SwitchActivity.this).getAllValidations().getResponseListObject().get(44) != null) {
            if (DatabaseManager.getInstance(SwitchActivity.this).getAllValidations().getResponseListObject().get(44).getDescription() != null) {
                msgUmrnNo = DatabaseManager.getInstance(SwitchActivity.this).getAllValidations().getResponseListObject().get(44).getDescription();
            }
        }
        Utils.showToolTipHtml(view, Html.fromHtml(msgUmrnNo), Gravity.TOP);
    }

    public void onClickAdd(View view) {
        // The cap counts queued entries and does not apply during an edit, since an update
        // replaces its entry. At the cap the form is reset without the reset message.
        if (iINProductDataList.size() >= 10 && !isEditingflow) {
            onReset(false);
            Utils.showAToast(this, "Maximum of 10 transactions are allowed at a time for purchase.");
        } else {
            addProductToList();
        }
    }

    public void onClickResetPurchase(View v) {
        // With entries queued and no AMC chosen, reset is refused as a disabled field; otherwise
        // it asks for confirmation first.
        if (amcspinner.getSelectedItemPosition() == 0 && iINProductDataList.size() != 0) {
            Utils.showAToast(this, "Field is disabled.");
            Utils.viewBounceBack(v);
        } else {
            Utils.showConfirmDialog(SwitchActivity.this, "Do you want to reset?", new View.OnClickListener() {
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

    private void addProductToList() {

        // The form is read into the shared fields before the checks, so a failing check leaves
        // them filled but queues nothing.
        if (!existingFolioLayout) {
            folioNo = folionumber.getText().toString();
            switchType = "enter";
        }

        if (existingFolioLayout) {
            switchType = "existing";
        }

        // Amount mode sends noOfUnits "0" with the typed amount; units mode sends an empty amount
        // with either the displayed folio balance text (all units) or the typed units.
        if (!switch_btn.isChecked()) {
            noOfUnits = "0";
            amount = amountvalue.getText().toString();
        } else {
            if (chk_box_units.isChecked()) {
                noOfUnits = allunitsvalue.getText().toString();
                isAllUnits = "1";
                amount = "";
            } else {
                noOfUnits = switchUnitValue.getText().toString();
                isAllUnits = "0";
                amount = "";
            }
        }

        String inputAmount = amountvalue.getText().toString();
        if (inputAmount.equals("")) {
            inputAmount = "0";
        }

        BigDecimal input = null, max = null, min = null;
        // The range is checked only once both sides have been picked at some point, since each
        // side's arrays are filled by its pick. Only whole parts are compared: with min "1000.00"
        // and max "500000.00", an amount of 500 fails because 1000 > 500.
        if (productMinAmount != null && productMaxAmount != null && targetMinAmount != null && targetMaxAmount != null) {
            input = new BigDecimal(inputAmount);
            min = new BigDecimal(productMinAmount[0]);
            max = new BigDecimal(productMaxAmount[0]);
        }
        if (existingFolioLayout) {
            actualTxnType = "Switch";
        } else {
            actualTxnType = "Switch<br>(Non-AR)";
        }

        // Checks run top-down and only the first failing one reports. The range check further down
        // applies only in amount mode.
        if (MFApplication.getInstance().getIINListNonAR().size() == 0) {
            Utils.showAToast(SwitchActivity.this, getResources().getString(R.string.iin_not_available));
        } else if (iinspinner.getSelectedItem().toString().equalsIgnoreCase("Select IIN No.")) {
            Utils.showAToast(this, getResources().getString(R.string.please_select_iin));
        } else if (amcSpinnerPosition == 0) {
            Utils.showAToast(this, getResources().getString(R.string.please_select_amc));
        } else if (!existingFolioLayout && folioNo.isEmpty()) {
            Utils.showAToast(this, getResources().getString(R.string.enter_folio_number));
            folionumber.requestFocus();
        } else if (productId.isEmpty()) {
            Utils.showAToast(SwitchActivity.this, getResources().getString(R.string.select_scheme_switch_out));
        } else if (!productId.isEmpty() && isSwitchOutAllowed.equalsIgnoreCase("0")) {
            Utils.showMessageDialogOkPopUp(SwitchActivity.this, getResources().getString(R.string.switchout_notallowed));
        } else if (payoutgrpout.getVisibility() == View.VISIBLE && !existingFolioLayout && (payAllowedOut || reinvestAllowedOut) && (!payoutout.isChecked() && !re_investout.isChecked())) {
            Utils.showAToast(SwitchActivity.this, "Please select Payout or Re-Invest for Switch Out");
        } else if (!switch_btn.isChecked() && amountvalue.getText().toString().isEmpty()) {
            Utils.showAToast(SwitchActivity.this, getResources().getString(R.string.please_enter_amount));
            amountvalue.requestFocus();
        } else if (switch_btn.isChecked() && switchUnitValue.getText().toString().isEmpty() && !chk_box_units.isChecked()) {
            Utils.showAToast(SwitchActivity.this, getResources().getString(R.string.please_enter_unit_or_select_checkbox));
        } else if (amountvalue.getText().toString().equalsIgnoreCase("0")) {
            Utils.showAToast(SwitchActivity.this, getResources().getString(R.string.please_enter_valid_amount));
        } else if (targetProductId.isEmpty()) {
            Utils.showAToast(SwitchActivity.this, "Please select Scheme for Switch In");
        } else if ((min != null && min.compareTo(input) > 0 || input != null && input.compareTo(max) > 0) && !switch_btn.isChecked()) {
            Utils.showAToast(SwitchActivity.this, getResources().getString(R.string.switch_out_min_max) + productMinAmount[0] + " and " + productMaxAmount[0]);
        } else if (!targetProductId.isEmpty() && isSwitchInAllowed.equalsIgnoreCase("0")) {
            Utils.showMessageDialogOkPopUp(SwitchActivity.this, getResources().getString(R.string.switchin_notallowed));
        } else if (!switchin_scheme.isChecked() && targetProductId.isEmpty()) {
            Utils.showAToast(SwitchActivity.this, "Please choose different AMC for existing Folio Scheme Switch In");
        } else if (switchin_scheme.isChecked() && targetProductId.isEmpty()) {
            Utils.showAToast(SwitchActivity.this, "Please choose a scheme Switch In");
        } else if (payoutgrpin.getVisibility() == View.VISIBLE && switchin_scheme.isChecked() && (payAllowedIn || isReinvestAllowedIn) && (!payoutin.isChecked() && !re_investin.isChecked())) {
            Utils.showAToast(SwitchActivity.this, "Please select Payout or Re-Invest for Switch In");
        } else if (productId.equalsIgnoreCase(targetProductId)) {
            Utils.showAToast(SwitchActivity.this, "From and To Scheme Name should not be same");
        } else if (existingFolioLayout) {
            SwitchRequest.IINProductDataList rq = new SwitchRequest.IINProductDataList(productId, folioNo, amount, targetProductId, isAllUnits, sourceReinvest, reinvest, noOfUnits, actualTxnType, existingFolioLayout, isNewOutscheme, amcPosition, switchScheme, switchFolio, switchInScheme, switchInFolio);
            // In existing-folio mode the rupee value of the entry is worked out for the
            // availability check: the typed amount, the folio's current value for all units,
            // otherwise NAV times units, so 20 units at NAV 15.5 give 310.
            double txnValue = 0;
            if (!amount.equalsIgnoreCase("")) {
                txnValue = Double.parseDouble(rq.getAmount());
            } else {
                if (rq.getIsAllUnits().equalsIgnoreCase("1")) {
                    txnValue = rq.getSwitchFolio().getCurrentValue();
                } else {
                    txnValue = rq.getSwitchFolio().getNav() * Double.parseDouble(rq.getNoOfUnits());
                }
            }
            // The availability check gets a copy of the queue; during an edit the entry being
            // replaced is left out of it.
            List<SwitchRequest.IINProductDataList> purchaseProductDataListParent = new ArrayList<>(iINProductDataList);
            if (isEditingflow) {
                purchaseProductDataListParent.remove(editPosition);
            }

            boolean availablility = Utils.isSchemeAmountAvailable(SwitchActivity.this, "Switch", productId, folioNo, !amount.equalsIgnoreCase(""), txnValue, purchaseProductDataListParent);
            if (availablility) {
                if (isEditingflow) {
                    iINProductDataList.set(editPosition, rq);
                } else {
                    iINProductDataList.add(rq);
                }
                addProductSuccess();
            }
        } else {
            // Non-AR entries skip the availability check and are queued directly.
            SwitchRequest.IINProductDataList rq = new SwitchRequest.IINProductDataList(productId, folioNo, amount, targetProductId, isAllUnits, sourceReinvest, reinvest, noOfUnits, actualTxnType, existingFolioLayout, isNewOutscheme, amcPosition, switchScheme, switchFolio, switchInScheme, switchInFolio);
            if (isEditingflow) {
                iINProductDataList.set(editPosition, rq);
            } else {
                iINProductDataList.add(rq);
            }
            addProductSuccess();
        }

    }

    public void addProductSuccess() {
        // Saving an edit ends edit mode and puts back the add button text.
        if (isEditingflow) {
            Utils.showAToast(this, "Scheme updated successfully.");
            isEditingflow = false;
            editPosition = -1;
            editProduct = null;
            addbutton.setText(R.string.add_trans);
        } else {
            Utils.showAToast(this, "Scheme added successfully.");
        }
        // The first entry locks the IIN and creates the list view; later entries only refresh it.
        if (iINProductDataList.size() == 1) {
            disableRespectiveFields();
            setupRecycler();
        } else {
            if (multiTransAdapter != null) {
                multiTransAdapter.notifyDataSetChanged();
            }
        }
        // Resets the form to the existing-folio tab for the next entry.
        existingfolio.performClick();

    }

    private void setupRecycler() {
        // The adapter shares iINProductDataList. Edit works only outside edit mode; tapping
        // another row's edit during an edit refuses and greys that button. Delete is refused
        // during an edit.
        multiTransAdapter = new MultiTransAdapter<SwitchRequest.IINProductDataList>(this, iINProductDataList, "Switch", new OnClickEditandDeleteOfPurchaseItem() {
            @Override
            public void onEdit(int position, View view) {
                if (!isEditingflow) {
                    isEditingflow = true;
                    addbutton.setText(R.string.update_trans);
                    editProduct(position);
                } else {
                    if (editPosition != position) {
                        Utils.showAToast(SwitchActivity.this, "You need to update transaction first.");
                        ((Button) view).setTextColor(getResources().getColor(R.color.grey_textcolor));
                    }
                }
            }

            @Override
            public void onDelete(int position) {
                if (!isEditingflow) {
                    onDeletePurchase(position);
                } else {
                    Utils.showAToast(SwitchActivity.this, "You need to update transaction first.");
                }
            }
        });
        transRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        transRecycler.setItemAnimator(new DefaultItemAnimator());
        transRecycler.setHasFixedSize(true);
        // A view cache of 11 rows covers the at most 10 queued entries.
        transRecycler.setItemViewCacheSize(11);
        transRecycler.setDrawingCacheEnabled(true);
        transRecycler.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        transRecycler.setAdapter(multiTransAdapter);
    }

    private void editProduct(int position) {
        // Order matters: the tab click rebuilds the AMC list and empties the folio field, so the
        // folio is written back after it, and the AMC selection comes last because its listener
        // starts the fetch whose answer reaches editFlowAfterAMCSelect through setData.
        editPosition = position;
        // When the edited entry is the only one, the IIN lock is lifted.
        if (iINProductDataList.size() == 1) {
            enableRespectiveFields();
        }
        editProduct = iINProductDataList.get(position);
        if (editProduct.isExisting()) {
            existingfolio.performClick();

        } else {
            nonar.performClick();
            folionumber.setText(editProduct.getFolioNo());

        }

        amcspinner.setSelection(editProduct.getAmcPosition());
    }

    private void onDeletePurchase(int position) {
        // Removing the last entry lifts the IIN lock.
        iINProductDataList.remove(position);
        multiTransAdapter.notifyDataSetChanged();
        if (iINProductDataList.size() == 0) {
            enableRespectiveFields();
        }
        Utils.showAToast(this, "Scheme deleted successfully.");
    }

    private void enableRespectiveFields() {
        if (!lineraSpnIIN.isEnabled()) {
            lineraSpnIIN.setEnabled(true);
        }
    }

    private void disableRespectiveFields() {
        lineraSpnIIN.setEnabled(false);
    }

    private void onReset(boolean isSuccess) {
        // With no entries the IIN goes back to its placeholder and the tab reset follows 500 ms
        // later; with entries queued the IIN is kept and only the form is reset.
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
        // isSuccess only decides whether the success message shows.
        if (isSuccess)
            Utils.showAToast(this, "Scheme reset successfully.");
    }

    /**
     * Replays a stored entry into the form once its AMC's schemes are loaded, mirroring the
     * switch-out pick but reading the entry's beans instead of an adapter row. It then restores
     * the amount or units and the switch-in source, and 500 ms later the switch-in pick.
     */
    public void editFlowAfterAMCSelect() {
        try {
            amt_calculation_layout.setVisibility(View.GONE);
            navValue = "0.00";
            unitvalue = "0.00";
            totalvalue = "0.00";
            switchUnitValue.setText("");
            amountvalue.setText("");
            if (amcSpinnerPosition > 0) {
                targetProductId = "";
                payoutgrpin.setVisibility(View.GONE);
                schemesipnnerIN.setText("");
                schemesipnnerIN.setHint(R.string.autocomplete_hint);
                txtNavDateSchemeIn.setText("");
                txtNavValueSchemeIn.setText("");
                linearLayoutSchemeIn_nav.setVisibility(View.GONE);
                if (existingFolioLayout) {

                    if (MFApplication.getInstance().getFolioSchemes(amccode, iinPartyId) != null) {

                        folioNo = editProduct.getSwitchFolio().getFolioNo();
                        // The switch-out text is folio number, "/", scheme name, so folio 123 and
                        // scheme S give "123/S". Non-empty text passes the switch-out filter
                        // without clearing, since only empty sources clear.
                        String text = folioNo + "/" + editProduct.getSwitchFolio().getSchemeName();
                        schemesipnner.setText(text);
                        navValue = String.valueOf(editProduct.getSwitchFolio().getNav());
                        AppLog.i("===nav from scheme API: " + navValue);
                        linearLayoutSchemeOut_nav.setVisibility(View.VISIBLE);
                        try {
                            txtNavValueSchemeOut.setText(Utils.getfourDecimalValueBigdecimal(BigDecimal.valueOf((editProduct.getSwitchFolio().getNav()))));
                        } catch (Exception exception) {
                            exception.printStackTrace();
                        }
                        try {
                            if (editProduct.getSwitchFolio().getNavDate() != null && !editProduct.getSwitchFolio().getNavDate().equals("") && !editProduct.getSwitchFolio().getNavDate().equals("-")) {
                                String arr[] = editProduct.getSwitchFolio().getNavDate().split(" ");
                                txtNavDateSchemeOut.setText(arr[0]);
                            } else {
                                txtNavDateSchemeOut.setText("-");
                            }
                        } catch (Exception exception) {
                            exception.printStackTrace();
                        }

                        if (!editProduct.getSwitchFolio().getSchemeName().isEmpty()) {
                            productId = String.valueOf(editProduct.getSwitchFolio().getProductId());
                            productMinAmountValue = editProduct.getSwitchFolio().getMinAmtSWITCH();
                            productMaxAmountValue = editProduct.getSwitchFolio().getMaxAmtSWITCH();
                            productMinAmount = productMinAmountValue.split("\\.");
                            productMaxAmount = productMaxAmountValue.split("\\.");
                            switchScheme = null;
                            switchFolio = editProduct.getSwitchFolio();
                        } else {
                            productId = "";
                            switchScheme = null;
                            switchFolio = null;
                        }
                        isSwitchOutAllowed = editProduct.getSwitchFolio().getSwitchAllowed();
                        AppLog.d("productidexisting", productId);
                        if (!String.valueOf(editProduct.getSwitchFolio().getUnitBalance()).isEmpty()) {
                            unitvalue = String.valueOf(editProduct.getSwitchFolio().getUnitBalance());
                        } else {
                            unitvalue = "0.0";
                        }
                        allunitsvalue.setText(" " + unitvalue);
                        if (!String.valueOf(editProduct.getSwitchFolio().getCurrentValue()).isEmpty()) {
                            totalvalue = String.valueOf(Utils.getTwoDecimalValueBigdecimal(new BigDecimal(editProduct.getSwitchFolio().getCurrentValue())));
                        } else {
                            totalvalue = "0.0";
                        }
                        allamountvalue.setText(" " + totalvalue);
                    }
                    if (editProduct.getSwitchFolio().getSchemeOption().equalsIgnoreCase("Dividend")) {
                        payoutgrpout.setVisibility(View.VISIBLE);
                        if (editProduct.getSwitchFolio().getPayoutOption() == 0) {
                            payoutOutCheck();
                            reinvestOutUncheck();
                            payAllowedOut = true;
                            reinvestAllowedOut = false;
                        } else if (editProduct.getSwitchFolio().getPayoutOption() == 1) {
                            reinvestOutCheck();
                            payoutOutUncheck();
                            payAllowedOut = false;
                            reinvestAllowedOut = true;
                        }

                        // The entry's saved choice overrides the preselection from the payout
                        // code: "0" checks payout, "1" reinvest.
                        if (editProduct.getSourceReinvest().equalsIgnoreCase("0")) {
                            payoutOutCheck();
                            reinvestOutUncheck();
                        } else if (editProduct.getSourceReinvest().equalsIgnoreCase("1")) {
                            payoutOutUncheck();
                            reinvestOutCheck();
                        }
                    } else {
                        payoutgrpout.setVisibility(View.GONE);
                    }
                    List<ClientFolioResponse.ResponseListObjectBean> Listfolio = new ArrayList<>(MFApplication.getInstance().getFolioSchemes(amccode, iinPartyId));
                    Listfolio.remove(editProduct.getSwitchFolio());
                    SwitchInFolioScheme = new ArrayList<>(Listfolio);
                    AppLog.d("Listfolio", "" + SwitchInFolioScheme);
                    SwitchInSchemeList = MFApplication.getInstance().getClientSchemeResponse().getResponseListObject();

                } else {

                    SwitchInFolioScheme = MFApplication.getInstance().getFolioSchemes(amccode, iinPartyId);
                    schemesipnner.setText(editProduct.getSwitchScheme().getSchemeName());
                    linearLayoutSchemeOut_nav.setVisibility(View.VISIBLE);
                    try {
                        if (editProduct.getSwitchScheme().getNavInString() != null && !editProduct.getSwitchScheme().getNavInString().equals("") && !editProduct.getSwitchScheme().getNavInString().equals("-")) {
                            txtNavValueSchemeOut.setText(Utils.getfourDecimalValueBigdecimal(new BigDecimal(editProduct.getSwitchScheme().getNavInString())));
                        } else {
                            txtNavValueSchemeOut.setText("-");
                        }
                    } catch (Exception exception) {
                        exception.printStackTrace();
                        txtNavValueSchemeOut.setText(editProduct.getSwitchScheme().getNavInString());
                    }
                    try {
                        if (editProduct.getSwitchScheme().getNavDate() != null && !editProduct.getSwitchScheme().getNavDate().equals("") && !editProduct.getSwitchScheme().getNavDate().equals("-")) {
                            String arr[] = editProduct.getSwitchScheme().getNavDate().split(" ");
                            txtNavDateSchemeOut.setText(arr[0]);
                        } else {
                            txtNavDateSchemeOut.setText("-");
                        }
                    } catch (Exception exception) {
                        exception.printStackTrace();
                    }
                    if (!editProduct.getSwitchScheme().getSchemeName().isEmpty()) {
                        productId = String.valueOf(editProduct.getSwitchScheme().getProductId());
                        productMaxAmountValue = editProduct.getSwitchScheme().getMaxAmtSWITCH();
                        productMinAmountValue = editProduct.getSwitchScheme().getMinAmtSWITCH();
                        productMinAmount = productMinAmountValue.split("\\.");
                        productMaxAmount = productMaxAmountValue.split("\\.");
                        switchScheme = editProduct.getSwitchScheme();
                        switchFolio = null;
                    } else {
                        productId = "";
                        switchScheme = null;
                        switchFolio = null;
                    }
                    isSwitchOutAllowed = editProduct.getSwitchScheme().getSwitchAllowed();
                    AppLog.d("product id nonar", productId);
                    if (editProduct.getSwitchScheme().getSchemeOption().equalsIgnoreCase("Dividend")) {
                        payoutgrpout.setVisibility(View.VISIBLE);
                        radioUncheckOut();
                        if (editProduct.getSwitchScheme().getPayoutOption().equalsIgnoreCase("0")) {
                            payAllowedOut = true;
                            reinvestAllowedOut = false;
                            payoutOutCheck();
                            reinvestOutUncheck();
                        } else if (editProduct.getSwitchScheme().getPayoutOption().equalsIgnoreCase("1")) {
                            payAllowedOut = false;
                            reinvestAllowedOut = true;
                            payoutOutUncheck();
                            reinvestOutCheck();
                        } else if (editProduct.getSwitchScheme().getPayoutOption().equalsIgnoreCase("3")) {
                            payAllowedOut = true;
                            reinvestAllowedOut = true;
                            payoutOutUncheck();
                            reinvestOutUncheck();
                        }
                        // With code "3" both radios start unchecked, so a saved "1" ends with
                        // reinvest checked.
                        if (editProduct.getSourceReinvest().equalsIgnoreCase("0")) {
                            payoutOutCheck();
                            reinvestOutUncheck();
                        } else if (editProduct.getSourceReinvest().equalsIgnoreCase("1")) {
                            payoutOutUncheck();
                            reinvestOutCheck();
                        }
                    } else {
                        payoutgrpout.setVisibility(View.GONE);
                    }
                    List<ClientSchemeResponse.ResponseListObjectBean> Listscheme = new ArrayList<>(MFApplication.getInstance().getClientSchemeResponse().getResponseListObject());
                    Listscheme.remove(editProduct.getSwitchScheme());
                    SwitchInSchemeList = new ArrayList<>(Listscheme);
                    AppLog.d("List scheme", "" + SwitchInSchemeList);
                }
                if (!switchin_scheme.isChecked()) {
                    if (SwitchInFolioScheme.size() > 0) {
                        customAdapterFolioIn = new CustomAdapterFolioIn(SwitchActivity.this, SwitchInFolioScheme);
                        schemesipnnerIN.setAdapter(customAdapterFolioIn);
                    } else {
                        schemesipnnerIN.setHint("No existing Folio Scheme for Switch In");
                    }
                } else {
                    if (SwitchInSchemeList.size() > 0) {
                        customAdapterSchemeIn = new CustomAdapterSchemeIn(SwitchActivity.this, SwitchInSchemeList);
                        schemesipnnerIN.setAdapter(customAdapterSchemeIn);
                    } else {
                        schemesipnnerIN.setHint("No Scheme for Switch In");
                    }

                }
                // A non-empty saved amount means amount mode; otherwise units mode, with either
                // the all-units box or the saved unit count.
                if (!editProduct.getAmount().equalsIgnoreCase("")) {
                    switch_btn.setChecked(false);
                    amountvalue.setText(editProduct.getAmount());
                } else {
                    switch_btn.setChecked(true);
                    if (editProduct.getIsAllUnits().equalsIgnoreCase("1")) {
                        chk_box_units.setChecked(true);
                    } else {
                        chk_box_units.setChecked(false);
                        switchUnitValue.setText(editProduct.getNoOfUnits());

                    }
                }
                // switchin_scheme has only a click listener, so after setChecked the reset that
                // listener would do is repeated here.
                if (!editProduct.isOutschemeNew()) {
                    switchin_scheme.setChecked(false);
                    schemesipnnerIN.setHint(R.string.autocomplete_hint);
                    targetProductId = "";
                    schemesipnnerIN.setText("");
                    txtNavDateSchemeIn.setText("");
                    txtNavValueSchemeIn.setText("");
                    linearLayoutSchemeIn_nav.setVisibility(View.GONE);
                    isNewOutscheme = false;
                    payoutgrpin.setVisibility(View.GONE);
                } else {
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
                }
                // Reinstalls the switch-in list that matches the restored checkbox state.
                if (!switchin_scheme.isChecked()) {
                    if (SwitchInFolioScheme.size() > 0) {
                        customAdapterFolioIn = new CustomAdapterFolioIn(SwitchActivity.this, SwitchInFolioScheme);
                        schemesipnnerIN.setAdapter(customAdapterFolioIn);
                    } else {
                        schemesipnnerIN.setHint("No existing Folio Scheme for Switch In");
                    }
                } else {
                    if (SwitchInSchemeList.size() > 0) {
                        customAdapterSchemeIn = new CustomAdapterSchemeIn(SwitchActivity.this, SwitchInSchemeList);
                        schemesipnnerIN.setAdapter(customAdapterSchemeIn);
                    } else {
                        schemesipnnerIN.setHint("No Scheme for Switch In");
                    }

                }

                // The switch-in pick is restored in a runnable posted 500 ms later, after the
                // adapter setup above.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // amcSpinnerPosition is read again at run time, so if the AMC went
                            // back to 0 meanwhile nothing is restored.
                            if (amcSpinnerPosition > 0) {
                                if (switchin_scheme.isChecked()) {
                                    if (SwitchInSchemeList.size() > 0) {
                                        schemesipnnerIN.setText(editProduct.getSwitchInScheme().getSchemeName());
                                        linearLayoutSchemeIn_nav.setVisibility(View.VISIBLE);
                                        try {
                                            if (editProduct.getSwitchInScheme().getNavInString() != null && !editProduct.getSwitchInScheme().getNavInString().equals("") && !editProduct.getSwitchInScheme().getNavInString().equals("-")) {
                                                txtNavValueSchemeIn.setText(Utils.getfourDecimalValueBigdecimal(new BigDecimal(editProduct.getSwitchInScheme().getNavInString())));
                                            } else {
                                                txtNavValueSchemeIn.setText("-");
                                            }
                                        } catch (Exception exception) {
                                            exception.printStackTrace();
                                            txtNavValueSchemeIn.setText(editProduct.getSwitchInScheme().getNavInString());
                                        }
                                        try {
                                            if (editProduct.getSwitchInScheme().getNavDate() != null && !editProduct.getSwitchInScheme().getNavDate().equals("") && !editProduct.getSwitchInScheme().getNavDate().equals("-")) {
                                                String arr[] = editProduct.getSwitchInScheme().getNavDate().split(" ");
                                                txtNavDateSchemeIn.setText(arr[0]);
                                            } else {
                                                txtNavDateSchemeIn.setText("-");
                                            }
                                        } catch (Exception exception) {
                                            exception.printStackTrace();
                                        }
                                        if (editProduct.getSwitchInScheme().getSchemeOption().equalsIgnoreCase("Dividend")) {
                                            payoutgrpin.setVisibility(View.VISIBLE);
                                            radioUncheckIn();
                                            if (editProduct.getSwitchInScheme().getPayoutOption().equalsIgnoreCase("0")) {
                                                payAllowedIn = true;
                                                isReinvestAllowedIn = false;
                                                payoutinCheck();
                                                reinvestinUncheck();
                                            } else if (editProduct.getSwitchInScheme().getPayoutOption().equalsIgnoreCase("1")) {
                                                payAllowedIn = false;
                                                isReinvestAllowedIn = true;
                                                payoutinUncheck();
                                                reinvestinCheck();
                                            } else if (editProduct.getSwitchInScheme().getPayoutOption().equalsIgnoreCase("3")) {
                                                payAllowedIn = true;
                                                isReinvestAllowedIn = true;
                                                payoutinUncheck();
                                                reinvestinUncheck();
                                            }
                                            if (editProduct.getReinvest().equalsIgnoreCase("0")) {
                                                payoutinCheck();
                                                reinvestinUncheck();
                                            } else if (editProduct.getReinvest().equalsIgnoreCase("1")) {
                                                payoutinUncheck();
                                                reinvestinCheck();
                                            }
                                        } else {
                                            payoutgrpin.setVisibility(View.GONE);
                                        }
                                        isSwitchInAllowed = editProduct.getSwitchInScheme().getSwitchAllowed();
                                    }
                                    if (!editProduct.getSwitchInScheme().getSchemeName().isEmpty()) {
                                        targetProductId = String.valueOf(editProduct.getSwitchInScheme().getProductId());
                                        targetMaxAmountValue = editProduct.getSwitchInScheme().getMaxAmtSWITCH();
                                        targetMinAmountValue = editProduct.getSwitchInScheme().getMinAmtSWITCH();
                                        targetMinAmount = targetMinAmountValue.split("\\.");
                                        targetMaxAmount = targetMaxAmountValue.split("\\.");
                                        switchInScheme = editProduct.getSwitchInScheme();
                                        switchInFolio = null;
                                    } else {
                                        targetProductId = "";
                                        switchInScheme = null;
                                        switchInFolio = null;
                                    }
                                    AppLog.d("ProductIdnew", targetProductId);

                                } else {
                                    if (SwitchInFolioScheme.size() > 0) {
                                        schemesipnnerIN.setText(editProduct.getSwitchInFolio().getSchemeName());
                                        linearLayoutSchemeIn_nav.setVisibility(View.VISIBLE);
                                        try {
                                            txtNavValueSchemeIn.setText(Utils.getfourDecimalValueBigdecimal(BigDecimal.valueOf((editProduct.getSwitchInFolio().getNav()))));
                                        } catch (Exception exception) {
                                            exception.printStackTrace();
                                        }
                                        try {
                                            if (editProduct.getSwitchInFolio().getNavDate() != null && !editProduct.getSwitchInFolio().getNavDate().equals("") && !editProduct.getSwitchInFolio().getNavDate().equals("-")) {
                                                String arr[] = editProduct.getSwitchInFolio().getNavDate().split(" ");
                                                txtNavDateSchemeIn.setText(arr[0]);
                                            } else {
                                                txtNavDateSchemeIn.setText("-");
                                            }
                                        } catch (Exception exception) {
                                            exception.printStackTrace();
                                        }
                                        if (editProduct.getSwitchInFolio().getSchemeOption().equalsIgnoreCase("Dividend")) {
                                            payoutgrpin.setVisibility(View.VISIBLE);
                                            if (editProduct.getSwitchInFolio().getPayoutOption() == 0) {
                                                payAllowedIn = true;
                                                isReinvestAllowedIn = false;
                                                payoutinCheck();
                                                reinvestinUncheck();
                                            } else if (editProduct.getSwitchInFolio().getPayoutOption() == 1) {
                                                payoutinUncheck();
                                                reinvestinCheck();
                                                isReinvestAllowedIn = true;
                                                payAllowedIn = false;
                                            }
                                            if (editProduct.getReinvest().equalsIgnoreCase("0")) {
                                                payoutinCheck();
                                                reinvestinUncheck();
                                            } else if (editProduct.getReinvest().equalsIgnoreCase("1")) {
                                                payoutinUncheck();
                                                reinvestinCheck();
                                            }
                                        } else {
                                            payoutgrpin.setVisibility(View.GONE);
                                        }
                                        isSwitchInAllowed = editProduct.getSwitchInFolio().getSwitchAllowed();
                                    }
                                    if (customAdapterFolioIn != null && !editProduct.getSwitchInFolio().getSchemeName().isEmpty()) {
                                        targetProductId = String.valueOf(editProduct.getSwitchInFolio().getProductId());
                                        targetMinAmountValue = editProduct.getSwitchInFolio().getMinAmtSWITCH();
                                        targetMaxAmountValue = editProduct.getSwitchInFolio().getMaxAmtSWITCH();
                                        targetMaxAmount = targetMaxAmountValue.split("\\.");
                                        targetMinAmount = targetMinAmountValue.split("\\.");
                                        switchInScheme = null;
                                        switchInFolio = editProduct.getSwitchInFolio();
                                    } else {
                                        targetProductId = "";
                                        switchInScheme = null;
                                        switchInFolio = null;
                                    }
                                }
                            }
                            // Clearing editProduct ends the replay, so later setData calls for
                            // this AMC do not rerun it; the entry stays at editPosition in
                            // iINProductDataList until the update is saved.
                            editProduct = null;
                        } catch (NullPointerException e) {
                            // If editProduct was cleared while the runnable waited, the
                            // NullPointerException is caught, the entry is read back from
                            // iINProductDataList at editPosition and the runnable run again.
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

        } catch (Exception e) {
            AppLog.e(TAG, "onItemClick: ", e);
        }

    }
}
