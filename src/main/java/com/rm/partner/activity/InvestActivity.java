/*
 * Collects one or more mutual fund purchases for the current client and submits them together.
 * Selecting an IIN loads holder, bank and mandate lists from the MFApplication cache; selecting an
 * AMC downloads its schemes; picking a scheme then fills NAV, amount limits, dividend choices, SIP
 * frequencies and debit days, in that order. addProductToList validates the form into an
 * IINProductDataList entry, up to ten, and the first entry locks the IIN, payment and SIP/lumpsum
 * controls for later entries. Submit builds one PurchaseAndInvestRequest, confirms, calls
 * apiForceLogout and then apiTokenCall, and taskComplete sends the purchase, re-sending it once
 * after a token refresh.
 */
package com.rm.partner.activity;

import android.app.DatePickerDialog;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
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
import com.rm.partner.adapter.InvestMoreMultiTransAdapter;
import com.rm.partner.callback.OnTaskCompletionListener;
import com.rm.partner.customview.CustomAutoCompleteTextView;
import com.rm.partner.customview.CustomCheckBox;
import com.rm.partner.customview.CustomEdittext;
import com.rm.partner.customview.CustomTextView;
import com.rm.partner.dbmanger.DatabaseManager;
import com.rm.partner.model.request.IINProductDataList;
import com.rm.partner.model.request.PurchaseAndInvestRequest;
import com.rm.partner.model.response.ClientFolioResponse;
import com.rm.partner.model.response.ClientSchemeResponse;
import com.rm.partner.model.response.NewPurchaseResponse;
import com.rm.partner.model.response.Validation;
import com.rm.partner.util.AppLog;
import com.rm.partner.util.SoftKeyboardListener;
import com.rm.partner.util.Constant;
import com.rm.partner.util.Utils;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import android.text.InputFilter;
import android.view.MotionEvent;
import android.widget.AdapterView;
import com.rm.partner.application.MFApplication;
import com.rm.partner.callback.DialogOnDismiss;
import com.rm.partner.model.response.ClientIINResponse;
import com.google.gson.Gson;
import java.math.BigDecimal;
import android.text.Editable;
import android.text.Spanned;
import android.text.TextWatcher;
import android.widget.ArrayAdapter;
import android.content.Intent;
import android.net.Uri;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.MenuItem;
import android.widget.DatePicker;
import androidx.appcompat.widget.Toolbar;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.rm.partner.application.MFSharedPreferences;
import com.rm.partner.callback.JavaApiManager;
import java.util.Calendar;
import java.util.HashMap;
import retrofit2.Callback;
import retrofit2.Response;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import com.rm.partner.callback.OnClickEditandDeleteOfPurchaseItem;

/**
 * Screen for placing an SIP or lumpsum investment against one of the client's non-AR IINs. Most
 * fields are filled from the selected IIN or ACH mandate and are reset whenever an upstream
 * spinner changes, so listener order matters.
 *
 * Screen for placing a fresh or additional, SIP or lumpsum investment. The scheme, SIP frequency
 * and debit day pickers feed one another in that order.
 *
 * Screen for entering a mutual fund purchase: IIN, SIP or lump sum, existing or new folio, AMC,
 * scheme, dividend option, payment mode, mandate or bank, and cheque details. Most inputs check
 * every earlier field on touch and refuse input until those are filled, so the form is completed
 * top to bottom.
 *
 * Screen for placing an additional purchase for the current client. It collects the IIN, bank,
 * payment mode, SIP dates and cheque details, then submits a PurchaseAndInvestRequest after
 * confirmation.
 *
 * Order-entry screen for one scheme. editProductSchemeSet refills the form from a previously saved
 * entry, iINProductDataList.get(editPosition), together with the scheme data in editProduct and
 * editProductFolio.
 *
 * Screen for entering an investment; it locks and unlocks its entry fields as a group through the
 * two helpers below.
 */
public class InvestActivity extends BaseActivity implements OnTaskCompletionListener, View.OnClickListener {

    private static final String TAG = "InvestActivity";
    LinearLayout SipLumpSum;
    CustomCheckBox acceptTemsAndCondition;
    CustomAdapter adapter;
    CustomAdapterFolio adapterfolio;
    CustomTextView addbutton;
    RadioButton additional;
    CustomEdittext amountEdittext;
    LinearLayout bank_layout;
    Spinner bank_name_spiner;
    CustomTextView bellowSubmitButtonText;
    View blankview;
    ImageView calender_img;
    CustomEdittext chequeAmount_editText;
    CustomEdittext chequeBranchName_editText;
    CustomEdittext chequeDate_editText;
    CustomEdittext chequeNumber_editText;
    LinearLayout cheque_layout;
    /**
     * Scheme download started by apiClientSchemeCall for the chosen AMC. It is kept in a field so
     * that onPause can cancel a request still in flight; the onResponse callback declares a local
     * with the same name, so code inside that callback refers to the response body, not to this
     * call.
     */
    Call<ClientSchemeResponse> clientSchemeResponse;
    CustomTextView client_name;
    DatePickerDialog datePickerDialog;
    String enddate;
    CustomTextView existingfolio;
    ImageView existingfolioInfoBtn;
    CustomEdittext folio_editText;
    ImageView folio_info;
    RelativeLayout folionoview;
    RadioButton fresh;
    /**
     * Holds the purchase call created in apiCallNewPurchase, not a token request. onDestroy
     * cancels it, and the purchase onFailure then skips dismissing the progress dialog because the
     * call reports itself as cancelled.
     */
    Call<NewPurchaseResponse> getTokenCallback;
    ImageView iinInfo;
    LinearLayout iinInfoLayout;
    /**
     * Party IIN id of the IIN last chosen in the IIN spinner. It is 0 until the first selection
     * and is not cleared by resetScreen, so AMC lists rebuilt afterwards still use the previous
     * value. getAMCListInvestMore and getFolioSchemes both take it to narrow their results.
     */
    int iinPartyId;
    /**
     * Index into getClientIINResponseNonAR for the chosen IIN. The spinner's row 0 is the "Select
     * IIN No." placeholder, so the index is the spinner position minus one; choosing the third
     * row, position 2, gives index 1. Bank, mandate and account lookups at submit time all read
     * the IIN at this index.
     */
    int iinPosition;
    /**
     * True from the moment an entry's edit button is pressed until addProductSuccess stores the
     * updated entry. While true, submit is refused, rows cannot be deleted, a second row cannot be
     * opened for editing, and onClickAdd skips its ten-entry limit because the entry is replaced
     * rather than appended.
     */
    boolean isEditingflow;
    LinearLayout linearDate;
    LinearLayout linearDebitDay;
    LinearLayout linearLayout_nav;
    LinearLayout linearPaymentmode;
    LinearLayout linearSpinnerDebitDay;
    LinearLayout linearStartDate;
    LinearLayout linear_umrn;
    LinearLayout linerSpnBank;
    LinearLayout linerSpnPaymentMode;
    LinearLayout linerSpnUmrn;
    LinearLayout lineraSpnIIN;
    TextView linksTv;
    RadioButton lumpsum;
    /**
     * Integer part of the chosen scheme's maximum amount, produced by splitting the limit text at
     * the decimal point; "500000.00" becomes ["500000", "00"] and only element 0 is used. Stays
     * null until a scheme is picked, and addProductToList skips its range check while either limit
     * array is null.
     */
    String[] maxAmount;
    /**
     * Integer part of the scheme's minimum amount, split the same way as maxAmount; "500.00" gives
     * ["500", "00"], and addProductToList compares the entered amount against "500" as a
     * BigDecimal.
     */
    String[] minAmount;
    CustomTextView nonAr;
    ImageView nonArInfoBtn;
    /**
     * Screen position of the IIN info icon, refreshed in onWindowFocusChanged. onIinClickInfo uses
     * it as the popup anchor and shows nothing while it is still null, which is the case before
     * the window first gains focus.
     */
    Point p;
    ScrollView pagescrollView;
    RadioButton payout;
    LinearLayout payoutRadiogroup;
    /**
     * Scheme record for the scheme currently picked, in the scheme-list bean type. For folio
     * schemes it is built from the folio bean through a Gson round trip. addProductToList stores
     * it in each entry so that editing that entry can reload the same scheme.
     */
    private ClientSchemeResponse.ResponseListObjectBean productData;
    /**
     * Folio-bean copy of the picked scheme, set only when the scheme came from the existing-folio
     * list or from a reloaded entry. Stored alongside productData in every entry;
     * editProductSchemeSet reads its NAV and SIP list when the entry is edited.
     */
    private ClientFolioResponse.ResponseListObjectBean productDataFolio;
    PurchaseAndInvestRequest purchaseAndInvestRequest;
    InvestMoreMultiTransAdapter purchaseMultiTransAdapter;
    LinearLayout radiogrp_nonar;
    RadioButton re_invest;
    /**
     * Row index of the picked scheme in the adapter that is currently installed on spinnerScheme.
     * The scheme click handler and the frequency listener read the scheme's SIP list and SIP dates
     * through this index, so it must match the adapter that produced it.
     */
    int schemePosition;
    ClientSchemeResponse schemeResponse;
    LinearLayout schemetypeRadiogroup;
    RadioButton sip;
    /**
     * Position chosen in the debit-day spinner, where 0 is the "--Select--" row. addProductToList
     * stores it in the entry, and editProductSchemeSet restores it after a delay when the entry is
     * edited.
     */
    int sipDebitDayPosition;
    /**
     * Position chosen in the SIP frequency spinner. addProductToList uses it to index
     * Utils.sipFrequency and obtain the frequency id sent with an SIP entry, and stores it so that
     * editing the entry can select the same row again.
     */
    int sipFrequencyPosition;
    /**
     * SIP schedule of the picked folio scheme. The frequency listener reads its per-frequency date
     * strings to build the debit-day list when the existing-folio additional path is active.
     */
    private ClientFolioResponse.ResponseListObjectBean.SipList sipListsObjectFolio;
    /**
     * SIP schedule of the picked scheme from the downloaded scheme list, used by the frequency
     * listener for the fresh-purchase and Non-AR paths in the same way as sipListsObjectFolio.
     */
    private ClientSchemeResponse.ResponseListObjectBean.SipList sipListsObjectScheme;
    Spinner spinnerAMC;
    Spinner spinnerDebitDay;
    Spinner spinnerIIN;
    Spinner spinnerPerpectualDate;
    CustomAutoCompleteTextView spinnerScheme;
    Spinner spinnerSipFrequency;
    Spinner spinnernPaymentMode;
    Spinner spinnernUMRN;
    Button submit_data;
    SoftKeyboardListener switch_main;
    RecyclerView transRecycler;
    CustomTextView txtNavDate;
    CustomTextView txtNavValue;
    CustomTextView txtPerpectual;
    CustomTextView txtStartingDate;
    /**
     * Single-row list shown in the disabled frequency spinner while lumpsum is chosen, since a
     * lumpsum purchase has no SIP frequency to pick.
     */
    ArrayList<String> lumpsumList = new ArrayList<>();
    /**
     * Payment mode labels shown in spinnernPaymentMode. Choosing lumpsum inserts "Online" at index
     * 1 and choosing SIP removes it again, so index 1 is "Online" only while lumpsum is in effect;
     * the payment mode listener maps each label to its code.
     */
    ArrayList<String> paymentMode = new ArrayList<>();
    ArrayList<String> sipfrequency = new ArrayList<>();
    /**
     * Mandate labels offered while lumpsum is chosen, a filtered subset of the IIN's mandates.
     * Because it is filtered, the UMRN listener maps a row back to its mandate through
     * MFApplication.umrnPosition instead of subtracting one.
     */
    ArrayList<String> umrnlistLumpsum = new ArrayList<>();
    /**
     * Mandate labels offered while SIP is chosen. The value "data not found" in row 0 marks an IIN
     * without usable mandates, which the UMRN touch listener answers with a validation dialog;
     * resetScreen puts "--Click Here--" there instead.
     */
    ArrayList<String> umrnList = new ArrayList<>();
    /**
     * Bank account labels for the chosen IIN, with "--Select--" as the first row after a reset.
     * The bank touch listener treats a list of fewer than two rows as holding no real account and
     * refuses to open.
     */
    ArrayList<String> banklist = new ArrayList<>();
    ArrayList<String> arrSipDebitDay = new ArrayList<>();
    ArrayList<String> startDateList = new ArrayList<>();
    /**
     * Basket of purchase entries built by addProductToList and shown in transRecycler. Its size
     * drives several rules: the ten-entry cap, locking shared fields once it reaches one,
     * unlocking when it drops to zero, and refusing submit while it is empty.
     */
    List<IINProductDataList> iINProductDataList = new ArrayList<>();
    /**
     * Shared dd/MM/yyyy format used to normalise the dates picked in the two date dialogs; parsing
     * and reformatting zero-pads day and month, so day 5 of month 3 becomes "05/03" followed by
     * the year.
     */
    SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());
    String partyId = "";
    String contactId = "";
    String iin = "";
    String userId = "";
    String euin = "";
    String trxnTypeId = "";
    String paymentModeValue = "";
    String partyFinancialAccountId = "";
    String umrn = "";
    String purchaseType = "";
    String amount = "";
    String sipStartDate = "";
    /**
     * Starts as "01/01/2099", the literal the form uses for a perpetual SIP. The perpetual label
     * click sets it back to that literal, while addProductToList and editProductSchemeSet compare
     * against the same text when deciding whether an entry is perpetual.
     */
    String sipEndDate = "01/01/2099";
    String sipFrequencyId = "";
    String sipAmount = "";
    String productId = "";
    String maxAmountValue = "";
    String minAmountValue = "";
    String folioNo = "";
    String holding_nature = "";
    String tax_status = "";
    String pan_no = "";
    String bank_name = "";
    String account_number_iin = "";
    String second_holder = "";
    String third_holder = "";
    String nominees = "";
    String dividend = "";
    String ach_bankName = "";
    String account_number = "";
    String ach_from_date = "";
    String ach_end_date = "";
    String until_cancelled = "";
    String debit_amount_type = "";
    String ach_amount = "";
    String account_type = "";
    String achMandateId = "";
    String investType = "";
    String amccode = "";
    String isSipAllowed = "0";
    String isLumpsumAllowed = "0";
    private String start_time = "";
    Date datestart = null;
    Date dateend = null;
    /**
     * Index into the chosen IIN's ACH mandate list for the selected UMRN row. For SIP it is the
     * row minus one; for lumpsum it comes from MFApplication.umrnPosition. Row 0 sets it to 0, so
     * the mandate details read afterwards belong to the first mandate.
     */
    int umrnposition = 0;
    /**
     * Selected row in the AMC spinner. Row 0 is the placeholder, so nearly every guard in this
     * screen treats 0 as "no AMC chosen"; positive values also index
     * MFApplication.amcCodelistinvest directly to find the AMC code.
     */
    int amcPosition = 0;
    /**
     * True while the existing-folio tab is shown and false on the Non-AR tab, where the folio
     * number is typed into folio_editText. It chooses the AMC list, the scheme source, the folio
     * validation and the purchase category label of each entry.
     */
    boolean isExistingFolioLayout = true;
    /**
     * Set by onBackPressed so that the following onPause does not flag the whole application as
     * moved to the background; leaving through back is treated as normal navigation.
     */
    private boolean isbackPress = false;
    // Set when the purchase met an expired token: only the refresh asked for then re-sends it,
    // not the later timed refreshes that call taskComplete too.
    boolean isRetryAfterRefresh = false;
    /**
     * Tracks whether the soft keyboard is currently shown, updated by the SoftKeyboardListener
     * registered in initView.
     */
    boolean isscrolled = false;
    /**
     * Becomes true only when a mandate row other than the placeholder is selected. Changing IIN,
     * switching SIP or lumpsum, and switching fresh or additional with an empty basket set it back
     * to false, and the downstream field guards and addProductToList refuse to continue while the
     * mandate section is visible and it is false.
     */
    boolean isUmrnEnable = false;
    /*flags to check allowed transactions*/
    boolean payAllowed = false;
    /**
     * Paired with payAllowed and taken from the scheme's payout option: "0" allows only payout,
     * "1" only reinvestment, and "3" on the scheme list allows both. The payout and reinvest
     * clicks consult these flags before checking a button.
     */
    boolean reinvestAllowed = false;
    String instrumentNo = "";
    String instrmBranch = "";
    String instrmDate = "";
    String micr = "";
    private String instrumentAmount = "";
    /**
     * Call counter for showPopInAday; the pop-up logic runs only from the second call onward.
     */
    private int check = 0;
    private String actualTxnType = "";
    /**
     * Saved scheme of the entry being edited. While it is non-null, bindDataAfterGetScheme calls
     * editProductSchemeSet after the AMC's schemes arrive, and editProductSchemeSet sets it back
     * to null at its end so later downloads do not refill the form again.
     */
    private ClientSchemeResponse.ResponseListObjectBean editProduct = null;
    /**
     * Folio-bean twin of editProduct, read for NAV and the SIP schedule when the edited entry was
     * an existing-folio additional purchase; addProductSuccess clears it when the update is
     * stored.
     */
    private ClientFolioResponse.ResponseListObjectBean editProductFolio = null;
    /**
     * Index in iINProductDataList of the entry being edited, or -1 when no edit is in progress;
     * addProductToList replaces the entry at this index instead of appending.
     */
    int editPosition = -1;
    private boolean isDateDialogOff = false;
    /**
     * Comma-separated SIP date list of the picked scheme from the scheme list, used by the
     * frequency listener when the scheme's SIP schedule has no entry for the chosen frequency.
     */
    private String strSIPDatesScheme = "";
    /**
     * Comma-separated SIP date list of the picked folio scheme, the fallback source of debit days
     * on the existing-folio additional path.
     */
    private String strSIPDatesFolio = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The whole start-up runs inside one try block, so an exception in any step is only logged
        // and the remaining steps are skipped, leaving the screen partly built.
        try {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_invest_more);
            // Assigned before initView and bindData run, so it is already in place by the time any
            // listener on this screen can start a request.
            taskCompletionListener = this;
            setUpToolBar();
            // initView must come before bindData: bindData fills spinners and reads
            // fresh.isChecked(), which need the views that initView looks up.
            initView();
            bindData();
        } catch (Exception e) {
            AppLog.e(TAG, "onCreate: ", e);
        }

    }

    /**
     * Shows the holder details of the chosen IIN: holding nature, tax status, PAN, first bank,
     * joint holders and the nominee HTML. These fields are filled by the IIN listener and are
     * empty strings until an IIN is chosen.
     */
    public void onIinClickInfo(View view) {
        try {
            // p is only available after the window has had focus at least once; before that the
            // click does nothing.
            if (p != null)
                Utils.showPopup(this, p, holding_nature, tax_status, pan_no, bank_name, account_number_iin
                        , second_holder, third_holder, nominees);
        } catch (Exception e) {
            AppLog.e(TAG, "onIinClickInfo: ", e);
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // Recomputes the screen coordinates of the IIN info icon every time focus changes, so the
        // popup in onIinClickInfo opens where the icon currently sits after layout or scrolling.
        try {
            int[] location = new int[2];
            // Get the x, y location and store it in the location[] array
            // location[0] = x, location[1] = y.
            ImageView button = findViewById(R.id.iinInfo);
            button.getLocationOnScreen(location);
            //Initialize the Point with x, and y positions
            p = new Point();
            p.x = location[0];
            p.y = location[1];
        } catch (Exception e) {
            AppLog.e(TAG, "onWindowFocusChanged: ", e);
        }
    }

    /**
     * Shows the tooltip for the folio field from validation entry 39 in the local database,
     * rendered as HTML. The same description appears when a slash is typed into the folio field;
     * an empty string is shown when the entry or its description is missing.
     */
    public void onClickInfoFolio(View view) {

        String toolTipMsg = "";
        if (DatabaseManager.getInstance(this).getAllValidations().getResponseListObject() != null && DatabaseManager.getInstance(this).getAllValidations().getResponseListObject().get(39) != null) {
            if (((Validation.ResponseListObject) DatabaseManager.getInstance(this).getAllValidations().getResponseListObject().get(39)).getDescription() != null) {
                toolTipMsg = ((Validation.ResponseListObject) DatabaseManager.getInstance(this).getAllValidations().getResponseListObject().get(39)).getDescription();
            }
        }
        Utils.showToolTipUmrn(folio_info, Html.fromHtml(toolTipMsg));
    }

    /**
     * Shows either general help or the details of the chosen mandate. With no mandate row selected
     * it uses validation entry 37; otherwise it lists the bank, account, ACH dates,
     * until-cancelled flag, debit type, amount and account type copied by the UMRN listener.
     */
    public void onClickInfoUmrn(View view) {
        try {
            String toolTipMsg = "";
            // getSelectedItemPosition returns 0 for the placeholder row and -1 when nothing is
            // selected, so both cases fall to the general help text.
            if (spinnernUMRN.getSelectedItemPosition() < 1) {

                if (DatabaseManager.getInstance(this).getAllValidations().getResponseListObject() != null && DatabaseManager.getInstance(this).getAllValidations().getResponseListObject().get(37) != null) {
                    if (((Validation.ResponseListObject) DatabaseManager.getInstance(this).getAllValidations().getResponseListObject().get(37)).getDescription() != null) {
                        toolTipMsg = ((Validation.ResponseListObject) DatabaseManager.getInstance(this).getAllValidations().getResponseListObject().get(37)).getDescription();
                    }
                }

                Utils.showToolTipUmrn(view.findViewById(R.id.infoUmrn), Html.fromHtml(toolTipMsg));

            } else {

                // Built as plain text with newline separators, so it goes to the showToolTipUmrn
                // overload that takes the activity and a String rather than the HTML overload.
                toolTipMsg = "Bank Name : " + ach_bankName
                        + "\nA/c No. : " + account_number
                        + "\nACH From Date : " + ach_from_date
                        + "\nACH End date : " + ach_end_date
                        + "\nUntil cancelled : " + until_cancelled
                        + "\nDebit amount type : " + debit_amount_type
                        + "\nACH amount : " + ach_amount
                        + "\nA/c Type : " + account_type;

                Utils.showToolTipUmrn(this, view.findViewById(R.id.infoUmrn), toolTipMsg);
            }

        } catch (Exception e) {
            AppLog.e(TAG, "onClickInfoUmrn: ", e);
        }
    }


    /**
     * Shows validation entry 31 in an info dialog. If the validations or that entry are missing
     * the resulting NullPointerException becomes a "Data not available" toast; other exceptions
     * are only printed.
     */
    public void onClickPaymentInfo() {
        try {
            String desc = ((Validation.ResponseListObject) DatabaseManager.getInstance(this).getAllValidations().getResponseListObject().get(31)).getDescription();
            Utils.showIButtonDialog(this, desc);
        } catch (NullPointerException e) {
            Utils.showAToast(this, "Data not available");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Clears the chosen scheme and everything derived from it, including cheque text, NAV,
     * productId, scheme beans, frequency and debit-day lists, amount and dividend radios, while
     * keeping IIN, AMC, SIP/lumpsum and payment mode, so another scheme of the same AMC can be
     * picked.
     */
    public void doClear(View v) {

        try {
            chequeBranchName_editText.setText("");
            chequeDate_editText.setText("");
            chequeNumber_editText.setText("");
            spinnerScheme.setText("");
            txtNavValue.setText("");
            txtNavDate.setText("");
            linearLayout_nav.setVisibility(View.GONE);
            productId = "";
            productData = null;
            productDataFolio = null;

            sipfrequency.clear();
            sipfrequency.add("Frequency");
            Utils.spinnerDropDown(this, spinnerSipFrequency, sipfrequency);

            arrSipDebitDay.clear();
            arrSipDebitDay.add("--Select--");
            Utils.spinnerDropDown(this, spinnerDebitDay, arrSipDebitDay);

            // clearData and radioUncheck together reset the amount field, both dividend radios and
            // their allowed flags, and the start and end date labels.
            clearData();
            radioUncheck();
            // After 100 ms the scheme list is reopened at wrap-content height, but only when an
            // AMC row is selected; with amcPosition 0 there is no scheme list to show, so the
            // field stays closed.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (amcPosition > 0) {
                        spinnerScheme.setDropDownHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
                        spinnerScheme.showDropDown();
                    }

                }
            }, 100);

        } catch (Exception e) {
            AppLog.e(TAG, "doClear: ", e);
        }

    }


    /**
     * Fills the static parts of the form and attaches the selection listeners for IIN, UMRN, AMC
     * and payment mode. Those listeners carry most of the screen's state changes: choosing a row
     * resets and refills the fields below it.
     */
    private void bindData() {
        try {

            // The header shows the client name followed by the frequency_placeholder resource
            // string.
            String name = MFApplication.getInstance().getClientName() + " " + getResources().getString(R.string.frequency_placeholder);
            client_name.setText(name);
            Utils.belowSubmitButonTextDisplay(InvestActivity.this, bellowSubmitButtonText);

            // With no non-AR IINs the spinner gets only the "Select IIN No." row; every guard on
            // this screen compares against that text, so all of them then refuse further input.
            if (MFApplication.getInstance().getClientIINResponseNonAR() != null && MFApplication.getInstance().getClientIINResponseNonAR().size() > 0) {
                if (MFApplication.getInstance().getIINListNonAR().size() > 0) {
                    Utils.spinnerDropDown(InvestActivity.this, spinnerIIN, MFApplication.getInstance().getIINListNonAR());
                }
            } else {

                ArrayList<String> noIIN = new ArrayList<>();
                noIIN.add("Select IIN No.");
                Utils.spinnerDropDown(InvestActivity.this, spinnerIIN, noIIN);
            }

            if (MFApplication.getInstance().getClientAmcResponse() != null) {

                // At this point no IIN has been chosen, so iinPartyId is still 0; the list is
                // rebuilt with the real id once the IIN listener runs.
                ArrayList<String> amc_list = MFApplication.getInstance().getAMCListInvestMore(isExistingFolioLayout, fresh.isChecked(), iinPartyId);

                AppLog.i("===amc list: " + amc_list);

                if (amc_list.size() > 0) {
                    Utils.spinnerDropDown(InvestActivity.this, spinnerAMC, amc_list);
                }
            }

            Utils.spinnerDropDown(InvestActivity.this, spinnernPaymentMode, paymentMode);
            // Limits the amount to two decimal places and at most 15 characters, which keeps the
            // later BigDecimal range check on plain decimal text.
            amountEdittext.setFilters(new InputFilter[]{Utils.inputFilterTwoDecimal(2), new InputFilter.LengthFilter(15)});

            // A Spinner reports its initial selection after layout, so this listener also runs
            // once with position 0 at start-up; that call goes to resetScreen. Each later IIN
            // choice reloads holder, bank, mandate and AMC data for that IIN.
            spinnerIIN.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> arg0, View arg1, int position, long arg3) {

                    // Any IIN change means the previously chosen mandate no longer applies, so a
                    // mandate must be selected again before the guards let the user continue.
                    isUmrnEnable = false;

                    if (position > 0) {
                        // Converts the spinner row to a list index by skipping the placeholder
                        // row, then shows the info icon whose popup uses the values copied below.
                        iinPosition = position - 1;
                        iinInfo.setVisibility(View.VISIBLE);
                        iinInfoLayout.setVisibility(View.VISIBLE);

                        // The party IIN id recorded here feeds getAMCListInvestMore and
                        // getFolioSchemes, so the AMC and folio lists follow the chosen IIN.
                        iinPartyId = MFApplication.getInstance().getClientIINResponseNonAR().get(iinPosition).getPartyIINId();
                        holding_nature = MFApplication.getInstance().getClientIINResponseNonAR().get(iinPosition).getHoldingNature();
                        tax_status = MFApplication.getInstance().getClientIINResponseNonAR().get(iinPosition).getTaxStatus();
                        pan_no = MFApplication.getInstance().getClientIINResponseNonAR().get(iinPosition).getIinPan();

                        // Only the first bank account is shown in the info popup; an IIN without
                        // bank data shows empty bank name and account number.
                        if (MFApplication.getInstance().getClientIINResponseNonAR().get(iinPosition).getBankDatas().size() > 0) {
                            bank_name = MFApplication.getInstance().getClientIINResponseNonAR().get(iinPosition).getBankDatas().get(0).getBankName();
                            account_number_iin = MFApplication.getInstance().getClientIINResponseNonAR().get(iinPosition).getBankDatas().get(0).getAccountNo();
                        } else {
                            bank_name = "";
                            account_number_iin = "";
                        }
                        second_holder = MFApplication.getInstance().getClientIINResponseNonAR().get(iinPosition).getJh1Name();
                        third_holder = MFApplication.getInstance().getClientIINResponseNonAR().get(iinPosition).getJh2Name();

                        // Builds numbered HTML lines in white, so two nominees produce "1.
                        // <name><br>" followed by "2. <name><br>", each wrapped in a font tag;
                        // with none, the plain text "No Nominees present" is used instead.
                        if (MFApplication.getInstance().getClientIINResponseNonAR().get(iinPosition).getNomineeDatas().size() > 0) {
                            nominees = "";
                            for (int i = 0; i < MFApplication.getInstance().getClientIINResponseNonAR().get(iinPosition).getNomineeDatas().size(); i++) {
                                nominees = nominees + "<font color=\"#ffffff\">" + (i + 1) + ". " + MFApplication.getInstance().getClientIINResponseNonAR().get(iinPosition).getNomineeDatas().get(i).getNomineeName() + "<br></font>";
                            }
                        } else {
                            nominees = "No Nominees present";
                        }

                        // The mandate lists are rebuilt only when the cached IIN response and its
                        // response object exist and this IIN has a mandate list; otherwise the
                        // lists from the previous IIN or reset remain in place.
                        if (MFApplication.getInstance().getClientIINResponse() != null &&
                                MFApplication.getInstance().getClientIINResponse().getResponseObject() != null &&
                                MFApplication.getInstance().getClientIINResponseNonAR().get(iinPosition).getAchMandateData() != null) {
                            // getUMRNListNonAR and getUMRNListLumpsumNonAR build the SIP and
                            // lumpsum label lists for this IIN; the lumpsum one goes with
                            // MFApplication.umrnPosition, which the UMRN listener uses to map rows
                            // back to mandates.
                            if (MFApplication.getInstance().getClientIINResponseNonAR().get(iinPosition).getAchMandateData().size() > 0) {
                                umrnList = MFApplication.getInstance().getUMRNListNonAR(iinPosition);
                                umrnlistLumpsum = MFApplication.getInstance().getUMRNListLumpsumNonAR(iinPosition);

                                // "data not found" is the sentinel that the UMRN touch listener
                                // looks for in row 0 before showing the missing-mandate dialog
                                // from validation entry 15.
                                if (umrnList.size() < 1) {
                                    umrnList.clear();
                                    umrnList.add("data not found");
                                } else if (umrnlistLumpsum.size() < 1) {
                                    umrnlistLumpsum.clear();
                                    umrnlistLumpsum.add("data not found");

                                }
                            } else {
                                // An IIN with an empty mandate list gets the sentinel in both
                                // lists, so SIP and lumpsum both report that no mandate is
                                // available.
                                umrnList.clear();
                                umrnList.add("data not found");
                                umrnlistLumpsum.clear();
                                umrnlistLumpsum.add("data not found");
                            }
                        }

                        //====== set bank name according to iin

                        if (MFApplication.getInstance().getClientIINResponse() != null && MFApplication.getInstance().getClientIINResponseNonAR().size() > 0) {
                            // The bank spinner is rebound only when the list has rows; an empty
                            // result leaves the previous adapter showing.
                            banklist = MFApplication.getInstance().getBankListNonAR(iinPosition);
                            if (banklist.size() > 0) {
                                Utils.spinnerDropDown(InvestActivity.this, bank_name_spiner, banklist);
                            }
                        }

                        // The UMRN spinner gets the list matching the current purchase type; with
                        // neither SIP nor lumpsum checked its adapter is left unchanged.
                        if (sip.isChecked()) {
                            Utils.spinnerDropDownUmrn(InvestActivity.this, spinnernUMRN, umrnList);
                        } else if (lumpsum.isChecked()) {
                            Utils.spinnerDropDownUmrn(InvestActivity.this, spinnernUMRN, umrnlistLumpsum);
                        }

                        // Rebuilds the AMC list now that iinPartyId belongs to the chosen IIN,
                        // because the available AMCs depend on it.
                        if (MFApplication.getInstance().getClientAmcResponse() != null) {
                            ArrayList<String> amc_list = MFApplication.getInstance().getAMCListInvestMore(isExistingFolioLayout, fresh.isChecked(), iinPartyId);
                            if (amc_list.size() > 0) {
                                Utils.spinnerDropDown(InvestActivity.this, spinnerAMC, amc_list);
                            }
                        }

                        if (MFApplication.getInstance().getClientIINResponse() != null &&
                                MFApplication.getInstance().getClientIINResponseNonAR().get(iinPosition).getFatcaStatus() != null &&
                                MFApplication.getInstance().getClientIINResponseNonAR().get(iinPosition).getFatcaStatus().equalsIgnoreCase("NO")) {

                            // A FATCA status of "NO" blocks the IIN. The message is validation
                            // entry 19 from the local database, and dismissing the dialog sets the
                            // IIN spinner back to the placeholder, which runs resetScreen through
                            // the else branch.
                            Utils.showIinDialog(InvestActivity.this, DatabaseManager.getInstance(InvestActivity.this).getAllValidations().getResponseListObject().get(19).getDescription(), new DialogOnDismiss() {
                                @Override
                                public void dialogOnDismiss() {
                                    // Returning the spinner to row 0 makes this listener run again
                                    // with position 0, which clears the screen through
                                    // resetScreen.
                                    spinnerIIN.setSelection(0);
                                }
                            });
                        }
                    } else {
                        resetScreen();
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> arg0) {

                }
            });

            // Records which mandate is chosen and copies its details into the fields used by the
            // info tooltip and the purchase request. Selecting a real row is what sets
            // isUmrnEnable.
            spinnernUMRN.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> arg0, View arg1, int position, long arg3) {

                    // The placeholder row is always handled; a real row is accepted only after SIP
                    // or lumpsum is chosen, otherwise the user is told to pick a purchase type
                    // first.
                    if (position == 0 || sip.isChecked() || lumpsum.isChecked()) {


                        if (position == 0) {
                            umrnposition = position;
                        } else {
                            isUmrnEnable = true;

                            if (sip.isChecked()) {
                                // SIP rows map one-to-one onto mandates after the placeholder, so
                                // row 3 reads mandate 2.
                                umrnposition = position - 1;
                            } else if (lumpsum.isChecked()) {
                                // Lumpsum rows are a filtered list, so MFApplication.umrnPosition
                                // holds the mandate index for each row as text; row 1 reads
                                // umrnPosition[0] and parses it. When umrnPosition is empty,
                                // umrnposition keeps its previous value.
                                if (MFApplication.umrnPosition.size() > 0)
                                    umrnposition = Integer.parseInt(MFApplication.umrnPosition.get(position - 1));
                            }
                        }
                        // Mandate details are copied only while the mandate section is visible, so
                        // payment modes that hide it keep the umrn and achMandateId values they
                        // set themselves.
                        if (umrnList.size() > 0 && linear_umrn.getVisibility() == View.VISIBLE) {
                            try {
                                if (MFApplication.getInstance().getClientIINResponseNonAR().get(iinPosition).getAchMandateData() != null && MFApplication.getInstance().getClientIINResponseNonAR().get(iinPosition).getAchMandateData().size() > 0) {
                                    ach_bankName = MFApplication.getInstance().getClientIINResponseNonAR().get(iinPosition).getAchMandateData().get(umrnposition).getBankName();
                                    account_number = MFApplication.getInstance().getClientIINResponseNonAR().get(iinPosition).getAchMandateData().get(umrnposition).getAccountNo();
                                    ach_from_date = MFApplication.getInstance().getClientIINResponseNonAR().get(iinPosition).getAchMandateData().get(umrnposition).getAchFromDate();
                                    ach_end_date = MFApplication.getInstance().getClientIINResponseNonAR().get(iinPosition).getAchMandateData().get(umrnposition).getAchToDate();
                                    until_cancelled = MFApplication.getInstance().getClientIINResponseNonAR().get(iinPosition).getAchMandateData().get(umrnposition).getUc();
                                    debit_amount_type = MFApplication.getInstance().getClientIINResponseNonAR().get(iinPosition).getAchMandateData().get(umrnposition).getDebitAmountType();
                                    ach_amount = MFApplication.getInstance().getClientIINResponseNonAR().get(iinPosition).getAchMandateData().get(umrnposition).getAchAmount();
                                    account_type = MFApplication.getInstance().getClientIINResponseNonAR().get(iinPosition).getAchMandateData().get(umrnposition).getAccountType();
                                    umrn = MFApplication.getInstance().getClientIINResponseNonAR().get(iinPosition).getAchMandateData().get(umrnposition).getUmrnNo();
                                    // The mandate id is turned into a string by concatenating it
                                    // with an empty string, because the request takes string
                                    // fields.
                                    achMandateId = MFApplication.getInstance().getClientIINResponseNonAR().get(iinPosition).getAchMandateData().get(umrnposition).getPartyAchMandateId() + "";
                                } else {
                                    // With no mandate data for the IIN every mandate field becomes
                                    // empty, so neither the tooltip nor the request carries values
                                    // from an earlier IIN.
                                    ach_bankName = "";
                                    account_number = "";
                                    ach_from_date = "";
                                    ach_end_date = "";
                                    until_cancelled = "";
                                    debit_amount_type = "";
                                    ach_amount = "";
                                    account_type = "";
                                    umrn = "";
                                    achMandateId = "";
                                }
                            } catch (Exception e) {
                                // An exception while reading the mandate, for example an index
                                // beyond the list, is only printed, leaving the fields as they
                                // were before this selection.
                                e.printStackTrace();
                            }
                        }
                    } else {

                        Utils.showAToast(InvestActivity.this, getResources().getString(R.string.select_sip_lumpsum));
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> arg0) {
                }
            });

            // Stops the AMC list from opening until an IIN, a purchase type and, on the
            // existing-folio tab, fresh or additional have been chosen. The spinner is disabled
            // for the current touch and re-enabled 500 ms later, so the touch does not open it and
            // the next touch is checked again; the same pattern appears on most fields below.
            spinnerAMC.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    try {


                        if (spinnerIIN.getSelectedItem().toString().equalsIgnoreCase("Select IIN No.")) {

                            Utils.showAToast(InvestActivity.this, getResources().getString(R.string.please_select_iin));
                            spinnerAMC.setEnabled(false);
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    spinnerAMC.setEnabled(true);
                                }
                            }, 500);

                        } else {
                            if (sip.isChecked() || lumpsum.isChecked()) {
                                // schemetypeRadiogroup is visible only on the existing-folio tab,
                                // so the fresh/additional requirement does not apply to Non-AR
                                // purchases.
                                if (schemetypeRadiogroup.getVisibility() == View.VISIBLE && !fresh.isChecked() && !additional.isChecked()) {

                                    Utils.showAToast(InvestActivity.this, getResources().getString(R.string.select_fresh_additional));
                                    spinnerAMC.setEnabled(false);
                                    new Handler().postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            spinnerAMC.setEnabled(true);
                                        }
                                    }, 500);
                                }
                            } else {
                                Utils.showAToast(InvestActivity.this, getResources().getString(R.string.select_sip_lumpsum));
                                spinnerAMC.setEnabled(false);
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        spinnerAMC.setEnabled(true);
                                    }
                                }, 500);
                            }
                        }
                    } catch (Exception e) {
                        AppLog.e("InvestActivity", "onTouch: ", e);
                    }
                    // Returning false lets the spinner handle the touch itself, so when all checks
                    // pass the list opens as usual.
                    return false;
                }
            });

            // Choosing an AMC clears the scheme and its NAV, works out the folio for fresh
            // existing-folio purchases, starts the scheme download for the AMC, and resets amount
            // and dividend choices.
            spinnerAMC.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> arg0, View arg1, int position, long arg3) {

                    spinnerScheme.setText("");
                    txtNavValue.setText("");
                    txtNavDate.setText("");
                    linearLayout_nav.setVisibility(View.GONE);

                    amcPosition = position;
                    // The folio is cleared on every AMC change; only the fresh existing-folio case
                    // below sets it again from the label, and the additional case sets it when a
                    // folio scheme is picked.
                    folioNo = "";
                    if (isExistingFolioLayout) {
                        if (fresh.isChecked() && amcPosition > 0) {

                            // For example, an AMC row labelled "1234/56/<AMC name>" gives the
                            // folio "1234/56", since everything before the last slash is kept.
                            String selectedItem = spinnerAMC.getSelectedItem().toString();
                            // Fresh entries in the existing-folio list are shown as "folio/AMC
                            // name", and the folio (which may hold slashes itself) is the text
                            // before the last slash.
                            folioNo = selectedItem.substring(0, selectedItem.lastIndexOf("/"));
                        }
                    }
                    if (amcPosition > 0) {

                        // amcCodelistinvest is indexed by spinner row, so it carries an entry at
                        // index 0 for the placeholder and row 3 reads index 3.
                        amccode = MFApplication.getInstance().amcCodelistinvest.get(amcPosition);
                        AppLog.i("===amcCode: " + amccode);
                        // The scheme list arrives asynchronously; its success handler stores it in
                        // MFApplication and calls bindDataAfterGetScheme, which installs the
                        // scheme adapter and, during an edit, refills the saved scheme.
                        apiClientSchemeCall(amccode);
                    } else {
                        // With the placeholder chosen, the frequency and debit-day spinners go
                        // back to single placeholder rows, since no scheme is available.
                        sipfrequency.clear();
                        sipfrequency.add("Frequency");
                        Utils.spinnerDropDown(InvestActivity.this, spinnerSipFrequency, sipfrequency);
                        arrSipDebitDay.clear();
                        arrSipDebitDay.add("--Select--");
                        Utils.spinnerDropDown(InvestActivity.this, spinnerDebitDay, arrSipDebitDay);
                    }

                    // The amount and the dividend radios belong to the previous AMC's scheme, so
                    // they are cleared whatever row was chosen.
                    clearData();
                    radioUncheck();

                }

                @Override
                public void onNothingSelected(AdapterView<?> arg0) {

                }
            });

            // Maps the chosen payment mode to the code sent in the request and shows the matching
            // section: the bank spinner, the mandate spinner, or the cheque details. Every change
            // clears the amount and cheque fields first.
            spinnernPaymentMode.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> arg0, View arg1, int position, long arg3) {
                    chequeDate_editText.setText("");
                    chequeBranchName_editText.setText("");
                    chequeNumber_editText.setText("");
                    amountEdittext.setText("");

                    // Shows the payment mode info at most once per day, and not for the spinner's
                    // initial selection.
                    showPopInAday();

                    // Label to code mapping used in the request: "Online" gives OL, "OTM" gives M,
                    // "Cheque" gives Q, the placeholder gives an empty code, and the remaining
                    // label, "RTGS/NEFT", gives TR.
                    if (spinnernPaymentMode.getSelectedItem().toString().equalsIgnoreCase("Online")) {
                        paymentModeValue = "OL";
                        bank_layout.setVisibility(View.VISIBLE);
                        linear_umrn.setVisibility(View.GONE);
                        Utils.spinnerDropDown(InvestActivity.this, bank_name_spiner, banklist);
                        // Online payment uses a bank account rather than a mandate, so any
                        // previously chosen mandate is dropped from the request.
                        umrn = "";
                        achMandateId = "";
                        cheque_layout.setVisibility(View.GONE);
                    } else if (spinnernPaymentMode.getSelectedItem().toString().equalsIgnoreCase("OTM")) {

                        bank_layout.setVisibility(View.GONE);
                        linear_umrn.setVisibility(View.VISIBLE);


                        // Even an IIN without mandates has the "data not found" sentinel here, so
                        // the list is normally non-empty; the empty-code branch covers a list that
                        // was never filled.
                        if (umrnList.size() > 0) {

                            // The M code and the mandate list are applied only while the payment
                            // mode row is visible; the submit handler separately sets M for SIP
                            // when that row is hidden.
                            if (linearPaymentmode.getVisibility() == View.VISIBLE) {

                                paymentModeValue = "M";
                                if (sip.isChecked()) {
                                    if (umrnList.size() > 0) {
                                        Utils.spinnerDropDownUmrn(InvestActivity.this, spinnernUMRN, umrnList);
                                    }

                                } else {
                                    if (umrnlistLumpsum.size() > 0) {
                                        Utils.spinnerDropDownUmrn(InvestActivity.this, spinnernUMRN, umrnlistLumpsum);
                                    }
                                }
                            }


                        } else
                            paymentModeValue = "";

                        cheque_layout.setVisibility(View.GONE);
                    } else if (spinnernPaymentMode.getSelectedItem().toString().equalsIgnoreCase("Cheque")) {
                        paymentModeValue = "Q";
                        bank_layout.setVisibility(View.VISIBLE);

                        // For a cheque, SIP still shows the mandate section while lumpsum hides
                        // it; in both cases the mandate fields are cleared, so the request carries
                        // the cheque instrument details instead.
                        if (sip.isChecked()) {

                            if (umrnList.size() > 0) {
                                Utils.spinnerDropDownUmrn(InvestActivity.this, spinnernUMRN, umrnList);
                            }
                            linear_umrn.setVisibility(View.VISIBLE);
                        } else {

                            if (umrnlistLumpsum.size() > 0) {
                                Utils.spinnerDropDownUmrn(InvestActivity.this, spinnernUMRN, umrnlistLumpsum);
                            }
                            linear_umrn.setVisibility(View.GONE);
                        }
                        umrn = "";
                        achMandateId = "";
                        cheque_layout.setVisibility(View.VISIBLE);

                    } else if (spinnernPaymentMode.getSelectedItem().toString().equalsIgnoreCase("--Select--")) {

                        cheque_layout.setVisibility(View.GONE);
                        umrn = "";
                        achMandateId = "";
                        paymentModeValue = "";

                        Utils.spinnerDropDown(InvestActivity.this, bank_name_spiner, banklist);

                        if (lumpsum.isChecked()) {
                            bank_layout.setVisibility(View.VISIBLE);
                            linear_umrn.setVisibility(View.GONE);

                            if (umrnlistLumpsum.size() > 0) {
                                Utils.spinnerDropDownUmrn(InvestActivity.this, spinnernUMRN, umrnlistLumpsum);
                            }

                        } else {
                            bank_layout.setVisibility(View.GONE);
                            linear_umrn.setVisibility(View.VISIBLE);

                            if (umrnList.size() > 0) {
                                Utils.spinnerDropDownUmrn(InvestActivity.this, spinnernUMRN, umrnList);
                            }
                        }

                    } else {
                        // Any label not matched above, which in the shown lists is "RTGS/NEFT", is
                        // sent as TR with the bank spinner visible; SIP also keeps the mandate
                        // section.
                        paymentModeValue = "TR";
                        bank_layout.setVisibility(View.VISIBLE);

                        if (sip.isChecked()) {
                            linear_umrn.setVisibility(View.VISIBLE);
                            Utils.spinnerDropDownUmrn(InvestActivity.this, spinnernUMRN, umrnList);
                        } else {
                            linear_umrn.setVisibility(View.GONE);
                        }
                        Utils.spinnerDropDown(InvestActivity.this, bank_name_spiner, banklist);

                        umrn = "";
                        achMandateId = "";
                        cheque_layout.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> arg0) {
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Returns the form to its state before an IIN was chosen: purchase type and fresh/additional
     * unchecked, IIN info hidden, bank and mandate lists down to their placeholder rows, AMC list
     * rebuilt, and scheme, NAV, folio, dividend and cheque fields cleared. It does not touch
     * iINProductDataList.
     */
    private void resetScreen() {
        try {
            sip.setChecked(false);
            lumpsum.setChecked(false);
            sip.setTextColor(getResources().getColor(R.color.radiobtn_unchecked_text));
            sip.setBackground(getResources().getDrawable(R.drawable.selector_radio_freshpurchase_grey));
            sip.setCompoundDrawablesWithIntrinsicBounds(R.drawable.radiobtn_unchecked, 0, 0, 0);

            lumpsum.setTextColor(getResources().getColor(R.color.radiobtn_unchecked_text));
            lumpsum.setBackground(getResources().getDrawable(R.drawable.selector_radio_freshpurchase_grey));
            lumpsum.setCompoundDrawablesWithIntrinsicBounds(R.drawable.radiobtn_unchecked, 0, 0, 0);

            fresh.setChecked(false);
            additional.setChecked(false);
            additional.setTextColor(getResources().getColor(R.color.radiobtn_unchecked_text));
            additional.setBackground(getResources().getDrawable(R.drawable.selector_radio_freshpurchase_grey));
            additional.setCompoundDrawablesWithIntrinsicBounds(R.drawable.radiobtn_unchecked, 0, 0, 0);

            fresh.setTextColor(getResources().getColor(R.color.radiobtn_unchecked_text));
            fresh.setBackground(getResources().getDrawable(R.drawable.selector_radio_freshpurchase_grey));
            fresh.setCompoundDrawablesWithIntrinsicBounds(R.drawable.radiobtn_unchecked, 0, 0, 0);

            iinInfo.setVisibility(View.GONE);
            iinInfoLayout.setVisibility(View.GONE);
            // Both mandate lists get "--Click Here--" rather than the "data not found" sentinel,
            // so the missing-mandate dialog is not shown until an IIN without mandates is chosen.
            banklist.clear();
            banklist.add("--Select--");
            Utils.spinnerDropDown(this, bank_name_spiner, banklist);
            umrnList.clear();
            umrnList.add("--Click Here--");
            umrnlistLumpsum.clear();
            umrnlistLumpsum.add("--Click Here--");
            Utils.spinnerDropDownUmrn(this, spinnernUMRN, umrnList);


            // The AMC list is rebuilt with the last iinPartyId and with fresh now unchecked.
            if (MFApplication.getInstance().getClientAmcResponse() != null) {

                ArrayList<String> amcList = MFApplication.getInstance().
                        getAMCListInvestMore(isExistingFolioLayout, fresh.isChecked(), iinPartyId);
                if (amcList.size() > 0)
                    Utils.spinnerDropDown(
                            InvestActivity.this, spinnerAMC, amcList);
            }
            spinnerScheme.setText("");
            spinnerScheme.setHint(R.string.autocomplete_hint);
            txtNavValue.setText("");
            txtNavDate.setText("");

            linearLayout_nav.setVisibility(View.GONE);
            radioUncheck();
            folio_editText.setText("");
            chequeDate_editText.setText("");
            chequeNumber_editText.setText("");
            chequeBranchName_editText.setText("");
        } catch (Exception e) {
            AppLog.e("InvestActivity", "resetScreen: ", e);
        }
    }


    /**
     * Puts the dividend radios back to their starting state: both enabled, both unchecked, neither
     * allowed, group visible. It also resets the start-date and end-date labels and clears the
     * amount, all of which depend on the scheme.
     */
    private void radioUncheck() {
        try {
            payout.setEnabled(true);
            re_invest.setEnabled(true);
            reinvestAllowed = false;
            payAllowed = false;
            payoutUncheck();
            reinvestUncheck();
            payoutRadiogroup.setVisibility(View.VISIBLE);
            txtStartingDate.setText(R.string.select_date);
            txtPerpectual.setText(R.string.perpetual);

            amountEdittext.setText("");

        } catch (Exception e) {
            AppLog.e("InvestActivity", "radioUncheck: ", e);
        }
    }


    /**
     * Clears only the amount; the caller resets the scheme-dependent spinners separately.
     */
    private void clearData() {
        try {
            amountEdittext.setText("");
        } catch (Exception e) {
            AppLog.e("InvestActivity", "clearData: ", e);
        }
    }



    /**
     * Fills the scheme picker with the schemes that allow the chosen investment type
     * and wires the scheme, SIP frequency and debit day selection handlers.
     */
    public void bindDataAfterGetScheme() {
        try {

            // Folio schemes are offered only for an additional purchase on the existing-folio tab;
            // a fresh existing-folio purchase and the Non-AR tab both choose from the AMC's
            // downloaded scheme list.
            if (isExistingFolioLayout && additional.isChecked()) {

                if (MFApplication.getInstance().getFolioSchemes(amccode, iinPartyId) != null && MFApplication.getInstance().getFolioSchemes(amccode, iinPartyId).size() > 0) {
                    ArrayList<ClientFolioResponse.ResponseListObjectBean> folioschemeFiltered = new ArrayList<>();
                    for (ClientFolioResponse.ResponseListObjectBean list : MFApplication.getInstance().getFolioSchemes(amccode, iinPartyId)) {
                        // Schemes are filtered by the chosen purchase type: SIP keeps those with
                        // SipAllowed "1", lumpsum those with PurchaseAllowed "1". With neither
                        // type checked the filtered list is empty.
                        if (sip.isChecked()) {
                            if (list.getSipAllowed().equalsIgnoreCase("1"))
                                folioschemeFiltered.add(list);
                        } else {
                            if (lumpsum.isChecked() && list.getPurchaseAllowed().equalsIgnoreCase("1"))
                                folioschemeFiltered.add(list);
                        }
                    }

                    // A new folio adapter replaces the previous one on each download, so positions
                    // reported by the click handler refer to this filtered list.
                    adapterfolio = new CustomAdapterFolio(this, folioschemeFiltered, true);
                    spinnerScheme.setAdapter(adapterfolio);
                    spinnerScheme.setHint(R.string.autocomplete_hint);

                } else {
                    // The scheme touch listener compares the hint with this text to refuse opening
                    // an empty list.
                    spinnerScheme.setHint(R.string.no_existing_folio_scheme);
                }

            } else {
                // The scheme-list response was stored by apiClientSchemeCall just before this
                // method is called, so it holds the chosen AMC's schemes.
                if (MFApplication.getInstance().getClientSchemeResponse() != null && MFApplication.getInstance().getClientSchemeResponse().getResponseListObject().size() > 0) {


                    List<ClientSchemeResponse.ResponseListObjectBean> schemes = new ArrayList<>();
                    for (ClientSchemeResponse.ResponseListObjectBean list : MFApplication.getInstance().getClientSchemeResponse().getResponseListObject()) {
                        if (sip.isChecked()) {
                            if (list.getSipAllowed().equalsIgnoreCase("1"))
                                schemes.add(list);
                        } else {
                            if (lumpsum.isChecked() && list.getPurchaseAllowed().equalsIgnoreCase("1"))
                                schemes.add(list);
                        }
                    }

                    adapter = new CustomAdapter(this, schemes);
                    spinnerScheme.setAdapter(adapter);
                    spinnerScheme.setHint(R.string.autocomplete_hint);

                } else {
                    // Shown when the downloaded list is empty; the scheme touch listener also
                    // checks for this hint text.
                    spinnerScheme.setHint(R.string.no_scheme_for_AMC);
                }

            }
            // Fills the form from the picked scheme: product id, amount limits, NAV, dividend
            // options, SIP frequencies and the stored SIP dates, reading from the folio adapter or
            // the scheme adapter according to the branch below.
            spinnerScheme.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                    spinnerScheme.setSelection(0);

                    if (amcPosition > 0) {
                        // The condition reduces to the existing-folio tab with fresh unchecked,
                        // the case in which the folio adapter is installed above when additional
                        // is checked; every other case reads from the scheme-list adapter.
                        if (isExistingFolioLayout && (!isExistingFolioLayout || !fresh.isChecked())) {
                            // The folio number comes from the picked folio scheme, so each
                            // additional purchase goes into that folio.
                            folioNo = adapterfolio.getData(position).getFolioNo();
                            if (MFApplication.getInstance().getFolioSchemes(amccode, iinPartyId) != null) {
                                if (!adapterfolio.getData(position).getSchemeName().isEmpty()) {
                                    productId = String.valueOf(adapterfolio.getData(position).getProductId());
                                    // Gson serialises the folio bean and reads it back as both
                                    // bean types; fields are matched by JSON name and those
                                    // missing from a target type keep their defaults. The
                                    // scheme-type copy lets later code treat folio and scheme
                                    // picks alike.
                                    Gson gson = new Gson();
                                    String strObject = gson.toJson(adapterfolio.getData(position));
                                    productData = gson.fromJson(strObject, ClientSchemeResponse.ResponseListObjectBean.class);
                                    productDataFolio = gson.fromJson(strObject, ClientFolioResponse.ResponseListObjectBean.class);
                                    schemePosition = position;
                                    if (sip.isChecked()) {
                                        // Additional-purchase SIP limits apply for SIP, lumpsum
                                        // limits otherwise; a minimum of "1000.00" splits into
                                        // ["1000", "00"] for the range check.
                                        maxAmountValue = adapterfolio.getData(position).getMaxAmtAddPurSIP();
                                        minAmountValue = adapterfolio.getData(position).getMinAmtAddPurSIP();
                                        minAmount = minAmountValue.split("\\.");
                                        maxAmount = maxAmountValue.split("\\.");
                                    } else {
                                        maxAmountValue = adapterfolio.getData(position).getMaxAmtAddPurLump();
                                        minAmountValue = adapterfolio.getData(position).getMinAmtAddPurLump();
                                        minAmount = minAmountValue.split("\\.");
                                        maxAmount = maxAmountValue.split("\\.");
                                    }
                                } else {
                                    productId = "";
                                }
                                // The NAV row is shown even when the picked row had an empty
                                // scheme name and productId was cleared.
                                linearLayout_nav.setVisibility(View.VISIBLE);
                                try {
                                    // The folio NAV is numeric and is shown with four decimals; if
                                    // formatting fails the exception is printed and the previous
                                    // NAV text stays.
                                    txtNavValue.setText(Utils.getfourDecimalValueBigdecimal(BigDecimal.valueOf(adapterfolio.getData(position).getNav())));
                                }
                                catch (Exception ex){ex.printStackTrace();}
                                try {
                                    if (adapterfolio.getData(position).getNavDate() == null || adapterfolio.getData(position).getNavDate().equals("") || adapterfolio.getData(position).getNavDate().equals("-")) {
                                        txtNavDate.setText("-");
                                    } else {
                                        // Only the text before the first space is shown, so a
                                        // value of the form "<date> 00:00:00" shows just the date.
                                        String dateSplit[] = adapterfolio.getData(position).getNavDate().split(" ");
                                        txtNavDate.setText(dateSplit[0]);
                                    }
                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                }
                                isSipAllowed = adapterfolio.getData(position).getSipAllowed();
                                isLumpsumAllowed = adapterfolio.getData(position).getPurchaseAllowed();
                            }
                            // Dividend schemes show the payout/reinvest group. On folio beans the
                            // payout option is an integer: 0 allows only payout and 1 only
                            // reinvestment, each pre-checked. Any other value keeps the flags set
                            // earlier by radioUncheck.
                            if (adapterfolio.getData(position).getSchemeOption().equalsIgnoreCase("Dividend")) {
                                payoutRadiogroup.setVisibility(View.VISIBLE);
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
                                blankview.setVisibility(View.GONE);
                            } else {
                                // Non-dividend schemes hide the radio group and show a spacer view
                                // in its place, and the later dividend guards skip because the
                                // group is not visible.
                                payoutRadiogroup.setVisibility(View.GONE);
                                blankview.setVisibility(View.VISIBLE);
                            }
                            // The frequency list is rebuilt from the scheme's SIP schedule: when
                            // constFreq is present and not "0", a code is collected for each
                            // non-empty entry in the fixed order D, OW, OM, Q, H, Y, TM, WD, BZ
                            // and passed to Utils.getSipFrequency; otherwise the scheme's own
                            // frequency field is used.
                            sipfrequency.clear();
                            ArrayList<String> strSipFreq = new ArrayList<>();
                            try {
                                sipListsObjectFolio = adapterfolio.getData(schemePosition).getSipList();
                                if (sipListsObjectFolio != null && sipListsObjectFolio.getConstFreq() != null && !sipListsObjectFolio.getConstFreq().equalsIgnoreCase("0")) {
                                    AppLog.d("SIPList is not Empty ======>" + String.valueOf(sipListsObjectFolio));
                                    if (sipListsObjectFolio.getD() != null && !sipListsObjectFolio.getD().equals("")) {
                                        strSipFreq.add("D");
                                    }
                                    if ( sipListsObjectFolio.getOw() != null && !sipListsObjectFolio.getOw().equals("")) {
                                        strSipFreq.add("OW");
                                    }
                                    if ( sipListsObjectFolio.getOm() != null && !sipListsObjectFolio.getOm().equals("")) {
                                        strSipFreq.add("OM");
                                    }
                                    if ( sipListsObjectFolio.getQ() != null && !sipListsObjectFolio.getQ().equals("")) {
                                        strSipFreq.add("Q");
                                    }
                                    if ( sipListsObjectFolio.getH() != null && !sipListsObjectFolio.getH().equals("")) {
                                        strSipFreq.add("H");
                                    }
                                    if ( sipListsObjectFolio.getY() != null && !sipListsObjectFolio.getY().equals("")) {
                                        strSipFreq.add("Y");
                                    }
                                    if ( sipListsObjectFolio.getTm() != null && !sipListsObjectFolio.getTm().equals("")) {
                                        strSipFreq.add("TM");
                                    }
                                    if ( sipListsObjectFolio.getWd() != null && !sipListsObjectFolio.getWd().equals("")) {
                                        strSipFreq.add("WD");
                                    }
                                    if ( sipListsObjectFolio.getBz() != null && !sipListsObjectFolio.getBz().equals("")) {
                                        strSipFreq.add("BZ");
                                    }
                                    // If constFreq is set but every entry is empty, the scheme's
                                    // frequency field is used instead of an empty code list.
                                    if (strSipFreq.size() > 0) {
                                        sipfrequency = Utils.getSipFrequency(strSipFreq);
                                    } else {
                                        sipfrequency = Utils.getSipFrequency(adapterfolio.getData(schemePosition).getSipFrequency());
                                    }
                                    AppLog.d("SIPFrequncy============>" + strSipFreq);
                                } else {
                                    if (adapterfolio.getData(schemePosition).getSipFrequency() != null && !adapterfolio.getData(schemePosition).getSipFrequency().equals("")) {
                                        sipfrequency = Utils.getSipFrequency(adapterfolio.getData(schemePosition).getSipFrequency());
                                    }
                                }

                            } catch (Exception ex) {
                                ex.printStackTrace();
                                AppLog.e("InvestActivity", "sipFrequency ", ex);
                            }
                            // A list of at most one item offers no selectable frequency, so the
                            // spinner is disabled under "SIP not allowed"; otherwise it is enabled
                            // and rebound with the list.
                            if (sip.isChecked() && !lumpsum.isChecked()) {
                                if (sipfrequency.size() <= 1) {
                                    sipfrequency.clear();
                                    sipfrequency.add("SIP not allowed");
                                    spinnerSipFrequency.setEnabled(false);

                                } else {
                                    spinnerSipFrequency.setEnabled(true);
                                    Utils.spinnerDropDown(InvestActivity.this, spinnerSipFrequency, sipfrequency);
                                }
                            } else if (lumpsum.isChecked() && !sip.isChecked()) {
                                // Lumpsum has no frequency, so the spinner shows the single "One
                                // time" row and stays disabled.
                                lumpsumList.clear();
                                lumpsumList.add("One time");
                                spinnerSipFrequency.setEnabled(false);

                                Utils.spinnerDropDown(InvestActivity.this, spinnerSipFrequency, lumpsumList);

                            }

                            // The scheme's plain SIP date list is kept for the frequency listener
                            // to use when the SIP schedule has no entry for the chosen frequency.
                            strSIPDatesFolio = adapterfolio.getData(schemePosition).getSipDate();
                            // When schemePosition is 0, the debit-day spinner is reset to its
                            // placeholder and disabled; a later frequency selection rebuilds and
                            // re-enables it.
                            if(schemePosition<=0){
                                arrSipDebitDay.clear();
                                arrSipDebitDay.add("--Select--");
                                Utils.spinnerDropDown(InvestActivity.this, spinnerDebitDay, arrSipDebitDay);
                                spinnerDebitDay.setEnabled(false);
                            }

                        } else {

                            // Scheme-list branch for fresh existing-folio and Non-AR purchases;
                            // the bean is used directly, so no Gson conversion is needed and
                            // productDataFolio keeps its previous value.
                            if (MFApplication.getInstance().getClientSchemeResponse() != null) {
                                if (!adapter.getData(position).getSchemeName().isEmpty()) {
                                    productId = String.valueOf(adapter.getData(position).getProductId());
                                    productData = adapter.getData(position);
                                    if (sip.isChecked()) {
                                        maxAmountValue = adapter.getData(position).getMaxAmtAddPurSIP();
                                        minAmountValue = adapter.getData(position).getMinAmtAddPurSIP();
                                        minAmount = minAmountValue.split("\\.");
                                        maxAmount = maxAmountValue.split("\\.");
                                    } else {
                                        maxAmountValue = adapter.getData(position).getMaxAmtAddPurLump();
                                        minAmountValue = adapter.getData(position).getMinAmtAddPurLump();
                                        minAmount = minAmountValue.split("\\.");
                                        maxAmount = maxAmountValue.split("\\.");
                                    }
                                    // schemePosition is updated only when the row has a scheme
                                    // name, so an empty row leaves the earlier index for the reads
                                    // below.
                                    schemePosition = position;
                                } else {
                                    productId = "";
                                }
                                linearLayout_nav.setVisibility(View.VISIBLE);
                                try {

                                    // The scheme-list NAV arrives as text: empty or "-" shows "-",
                                    // a number is shown with four decimals, and text that is not a
                                    // number is shown unchanged by the catch block.
                                    if (adapter.getData(position).getNavInString() != null && !adapter.getData(position).getNavInString().equals("") && !adapter.getData(position).getNavInString().equals("-")) {
                                        txtNavValue.setText(Utils.getfourDecimalValueBigdecimal(new BigDecimal(adapter.getData(position).getNavInString())));
                                    } else {
                                        txtNavValue.setText("-");
                                    }

                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                    txtNavValue.setText(adapter.getData(position).getNavInString());
                                }
                                try {
                                    if (adapter.getData(position).getNavDate() == null || adapter.getData(position).getNavDate().equals("") || adapter.getData(position).getNavDate().equals("-")) {
                                        txtNavDate.setText("-");
                                    } else {
                                        String dateSplit[] = adapter.getData(position).getNavDate().split(" ");
                                        txtNavDate.setText(dateSplit[0]);
                                    }
                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                }
                                isSipAllowed = adapter.getData(position).getSipAllowed();
                                isLumpsumAllowed = adapter.getData(position).getPurchaseAllowed();
                            }
                            // Scheme-list payout options are strings: "0" payout only, "1"
                            // reinvest only, and "3" both allowed with neither pre-checked, so the
                            // user must choose one before continuing.
                            if (adapter.getData(position).getSchemeOption().equalsIgnoreCase("Dividend")) {
                                payoutRadiogroup.setVisibility(View.VISIBLE);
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
                                blankview.setVisibility(View.GONE);
                            } else {
                                payoutRadiogroup.setVisibility(View.GONE);
                                blankview.setVisibility(View.VISIBLE);
                            }

                            // Same frequency derivation as the folio branch, reading the
                            // scheme-list SIP schedule into sipListsObjectScheme for the frequency
                            // listener.
                            sipfrequency.clear();

                            ArrayList<String> strSipFreq = new ArrayList<>();
                            try {
                                sipListsObjectScheme = adapter.getData(schemePosition).getSipList();
                                if (sipListsObjectScheme != null && sipListsObjectScheme.getConstFreq() != null && !sipListsObjectScheme.getConstFreq().equalsIgnoreCase("0")) {
                                    if (sipListsObjectScheme.getD() != null && !sipListsObjectScheme.getD().equals("")) {
                                        strSipFreq.add("D");
                                    }
                                    if (sipListsObjectScheme.getOw() != null && !sipListsObjectScheme.getOw().equals("")) {
                                        strSipFreq.add("OW");
                                    }
                                    if (sipListsObjectScheme.getOm() != null && !sipListsObjectScheme.getOm().equals("")) {
                                        strSipFreq.add("OM");
                                    }
                                    if (sipListsObjectScheme.getQ() != null && !sipListsObjectScheme.getQ().equals("")) {
                                        strSipFreq.add("Q");
                                    }
                                    if (sipListsObjectScheme.getH() != null && !sipListsObjectScheme.getH().equals("")) {
                                        strSipFreq.add("H");
                                    }
                                    if (sipListsObjectScheme.getY() != null && !sipListsObjectScheme.getY().equals("")) {
                                        strSipFreq.add("Y");
                                    }
                                    if (sipListsObjectScheme.getTm() != null && !sipListsObjectScheme.getTm().equals("")) {
                                        strSipFreq.add("TM");
                                    }
                                    if (sipListsObjectScheme.getWd() != null && !sipListsObjectScheme.getWd().equals("")) {
                                        strSipFreq.add("WD");
                                    }
                                    if (sipListsObjectScheme.getBz() != null && !sipListsObjectScheme.getBz().equals("")) {
                                        strSipFreq.add("BZ");
                                    }
                                    if (strSipFreq.size() > 0) {
                                        sipfrequency = Utils.getSipFrequency(strSipFreq);
                                    } else {
                                        sipfrequency = Utils.getSipFrequency(adapter.getData(schemePosition).getSipFrequency());
                                    }
                                    AppLog.d("SIPFrequncy============>" + strSipFreq);
                                } else {
                                    if (adapter.getData(schemePosition).getSipFrequency() != null && !adapter.getData(schemePosition).getSipFrequency().equals("")) {
                                        sipfrequency = Utils.getSipFrequency(adapter.getData(schemePosition).getSipFrequency());
                                    }
                                }
                            } catch (Exception ex) {
                                ex.printStackTrace();
                                AppLog.e("InvestActivity", "sipFrequency ", ex);

                            }
                            // Same SIP and lumpsum handling of the frequency spinner as in the
                            // folio branch.
                            if (sip.isChecked() && !lumpsum.isChecked()) {
                                if (sipfrequency.size() <= 1) {
                                    sipfrequency.clear();
                                    sipfrequency.add("SIP not allowed");
                                    spinnerSipFrequency.setEnabled(false);
                                } else {
                                    spinnerSipFrequency.setEnabled(true);
                                    Utils.spinnerDropDown(InvestActivity.this, spinnerSipFrequency, sipfrequency);
                                }
                            } else if (lumpsum.isChecked() && !sip.isChecked()) {
                                lumpsumList.clear();
                                lumpsumList.add("One time");
                                spinnerSipFrequency.setEnabled(false);
                                Utils.spinnerDropDown(InvestActivity.this, spinnerSipFrequency, lumpsumList);

                            }

                            // Stored for the frequency listener's fallback; the same placeholder
                            // reset of the debit day follows for schemePosition 0.
                            strSIPDatesScheme = adapter.getData(schemePosition).getSipDate();
                            if(schemePosition<=0){
                                arrSipDebitDay.clear();
                                arrSipDebitDay.add("--Select--");
                                Utils.spinnerDropDown(InvestActivity.this, spinnerDebitDay, arrSipDebitDay);
                                spinnerDebitDay.setEnabled(false);
                            }
                        }

                    }
                }
            });

            // Rebuilds the debit-day list whenever the frequency changes. The chosen label selects
            // one of the scheme's SIP schedule entries, whose comma-separated dates
            // Utils.getDebitDay turns into spinner rows; weekly schedules are read as weekdays.
            spinnerSipFrequency.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                    sipFrequencyPosition = i;
                    // The previous debit day belonged to the old frequency, so the spinner goes
                    // back to its placeholder row.
                    spinnerDebitDay.setSelection(0);

                    // Nothing is rebuilt while no AMC is chosen.
                    if (amcPosition > 0) {
                        // Same branch test as the scheme click handler, so the folio SIP schedule
                        // is read exactly when the folio adapter produced the scheme.
                        if (isExistingFolioLayout && (!isExistingFolioLayout || !fresh.isChecked())) {
                            try {

                                // A new frequency invalidates the chosen start and end dates, so
                                // both labels go back to their defaults.
                                txtStartingDate.setText(R.string.select_date);
                                txtPerpectual.setText("Perpetual");
                                arrSipDebitDay.clear();
                                arrSipDebitDay.add(0, "--Select--");
                                // fallback for weekly SIPs without configured dates
                                String sipDates = "02,03,04,05,06";
                                String debitDates = "";
                                boolean isWeekly = false;

                                try {
                                    if (sipListsObjectFolio != null && sipListsObjectFolio.getConstFreq() != null && !sipListsObjectFolio.getConstFreq().equalsIgnoreCase("0")) {
                                        AppLog.d("SIPList is not Empty ======>" + String.valueOf(sipListsObjectFolio));

                                        // The labels compared here, such as "Daily", "Weekly" and
                                        // "Twice a Month", are those produced by
                                        // Utils.getSipFrequency; the first branch whose schedule
                                        // entry is non-empty and whose label matches the selection
                                        // supplies the dates.
                                        if (sipListsObjectFolio.getD() != null && !sipListsObjectFolio.getD().equals("") && spinnerSipFrequency.getSelectedItem().toString().equalsIgnoreCase("Daily")) {
                                            sipDates = "";
                                            isWeekly = false;
                                        } else if (sipListsObjectFolio.getOw() != null && !sipListsObjectFolio.getOw().equals("") && spinnerSipFrequency.getSelectedItem().toString().equalsIgnoreCase("Weekly")) {
                                            sipDates = sipListsObjectFolio.getOw();
                                            isWeekly = true;
                                        } else if (sipListsObjectFolio.getOm() != null && !sipListsObjectFolio.getOm().equals("") && spinnerSipFrequency.getSelectedItem().toString().equalsIgnoreCase("Monthly")) {
                                            sipDates = sipListsObjectFolio.getOm();
                                            isWeekly = false;
                                        } else if (sipListsObjectFolio.getQ() != null && !sipListsObjectFolio.getQ().equals("") && spinnerSipFrequency.getSelectedItem().toString().equalsIgnoreCase("Quarterly")) {
                                            sipDates = sipListsObjectFolio.getQ();
                                            isWeekly = false;
                                        } else if (sipListsObjectFolio.getH() != null && !sipListsObjectFolio.getH().equals("") && spinnerSipFrequency.getSelectedItem().toString().equalsIgnoreCase("Half-Yearly")) {
                                            sipDates = sipListsObjectFolio.getH();
                                            isWeekly = false;
                                        } else if (sipListsObjectFolio.getY() != null && !sipListsObjectFolio.getY().equals("") && spinnerSipFrequency.getSelectedItem().toString().equalsIgnoreCase("Yearly")) {
                                            sipDates = sipListsObjectFolio.getY();
                                            isWeekly = false;
                                        } else if (sipListsObjectFolio.getTm() != null && !sipListsObjectFolio.getTm().equals("") && spinnerSipFrequency.getSelectedItem().toString().equalsIgnoreCase("Twice a Month")) {
                                            sipDates = sipListsObjectFolio.getTm();
                                            isWeekly = false;
                                        } else if (sipListsObjectFolio.getWd() != null && !sipListsObjectFolio.getWd().equals("") && spinnerSipFrequency.getSelectedItem().toString().equalsIgnoreCase("Specific dates")) {
                                            sipDates = sipListsObjectFolio.getWd();
                                            isWeekly = false;
                                        } else if (sipListsObjectFolio.getBz() != null && !sipListsObjectFolio.getBz().equals("") && spinnerSipFrequency.getSelectedItem().toString().equalsIgnoreCase("Business Days")) {
                                            sipDates = "";
                                            isWeekly = false;
                                        } else if (spinnerSipFrequency.getSelectedItem().toString().equalsIgnoreCase("Weekly")) {
                                            isWeekly = true;
                                        } else {
                                            sipDates = strSIPDatesFolio;
                                        }
                                    } else {
                                        // Without a usable SIP schedule, weekly uses the fallback
                                        // weekdays, an empty stored date list yields no days (the
                                        // log line suggests reloading the dashboard), and
                                        // otherwise the stored list is used.
                                        if (spinnerSipFrequency.getSelectedItem().toString().equalsIgnoreCase("Weekly")) {
                                            isWeekly = true;
                                        } else if (strSIPDatesFolio == null || strSIPDatesFolio.equals("")) {
                                            AppLog.d("InvestActivity", getString(R.string.msg_reaload_dashboard));
                                            sipDates = "";
                                        } else {
                                            AppLog.d("SIPList is Empty ======>" + String.valueOf(sipListsObjectFolio));
                                            sipDates = strSIPDatesFolio;
                                        }

                                    }
                                    debitDates = sipDates;
                                    // daily and business-day SIPs have no fixed debit dates
                                    if (spinnerSipFrequency.getSelectedItem().toString().equalsIgnoreCase("Business Days") || spinnerSipFrequency.getSelectedItem().toString().equalsIgnoreCase("Daily")) {
                                        debitDates = "";
                                        isWeekly = false;
                                    }
                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                    AppLog.e("InvestActivity", "sipDates ", ex);
                                }

                                // In weekly mode the rows are weekday names, which
                                // addProductToList compares with the weekday of the start date;
                                // otherwise they are day-of-month strings compared with the first
                                // two characters of the start date.
                                ArrayList<String> days = Utils.getDebitDay(debitDates, isWeekly);
                                arrSipDebitDay.addAll(days);

                                // Only the placeholder left means no day can be chosen. The
                                // container is disabled rather than the spinner, and the guards
                                // and addProductToList check the container's enabled state.
                                if (arrSipDebitDay.size() <= 1) {
                                    arrSipDebitDay.clear();
                                    arrSipDebitDay.add("--Select--");
                                    linearSpinnerDebitDay.setEnabled(false);
                                } else {
                                    spinnerDebitDay.setEnabled(true);
                                    linearSpinnerDebitDay.setEnabled(true);
                                }

                                Utils.spinnerDropDown(InvestActivity.this, spinnerDebitDay, arrSipDebitDay);
                            } catch (Exception ex) {
                                ex.printStackTrace();
                                AppLog.e("InvestActivity", "sipDates ", ex);
                            }
                        } else {
                            // Scheme-list version of the same derivation, reading
                            // sipListsObjectScheme and strSIPDatesScheme instead of the folio
                            // fields.
                            try {

                                txtStartingDate.setText(R.string.select_date);
                                txtPerpectual.setText("Perpetual");
                                arrSipDebitDay.clear();
                                arrSipDebitDay.add(0, "--Select--");
                                // fallback for weekly SIPs without configured dates
                                String sipDates = "02,03,04,05,06";
                                String debitDates = "";
                                boolean isWeekly = false;

                                try {
                                    if (sipListsObjectScheme != null && sipListsObjectScheme.getConstFreq() != null && !sipListsObjectScheme.getConstFreq().equalsIgnoreCase("0")) {
                                        AppLog.d("SIPList is not Empty ======>" + String.valueOf(sipListsObjectScheme));

                                        if (sipListsObjectScheme.getD() != null && !sipListsObjectScheme.getD().equals("") && spinnerSipFrequency.getSelectedItem().toString().equalsIgnoreCase("Daily")) {
                                            sipDates = "";
                                            isWeekly = false;
                                        } else if (sipListsObjectScheme.getOw() != null && !sipListsObjectScheme.getOw().equals("") && spinnerSipFrequency.getSelectedItem().toString().equalsIgnoreCase("Weekly")) {
                                            sipDates = sipListsObjectScheme.getOw();
                                            isWeekly = true;
                                        } else if (sipListsObjectScheme.getOm() != null && !sipListsObjectScheme.getOm().equals("") && spinnerSipFrequency.getSelectedItem().toString().equalsIgnoreCase("Monthly")) {
                                            sipDates = sipListsObjectScheme.getOm();
                                            isWeekly = false;
                                        } else if (sipListsObjectScheme.getQ() != null && !sipListsObjectScheme.getQ().equals("") && spinnerSipFrequency.getSelectedItem().toString().equalsIgnoreCase("Quarterly")) {
                                            sipDates = sipListsObjectScheme.getQ();
                                            isWeekly = false;
                                        } else if (sipListsObjectScheme.getH() != null && !sipListsObjectScheme.getH().equals("") && spinnerSipFrequency.getSelectedItem().toString().equalsIgnoreCase("Half-Yearly")) {
                                            sipDates = sipListsObjectScheme.getH();
                                            isWeekly = false;
                                        } else if (sipListsObjectScheme.getY() != null && !sipListsObjectScheme.getY().equals("") && spinnerSipFrequency.getSelectedItem().toString().equalsIgnoreCase("Yearly")) {
                                            sipDates = sipListsObjectScheme.getY();
                                            isWeekly = false;
                                        } else if (sipListsObjectScheme.getTm() != null && !sipListsObjectScheme.getTm().equals("") && spinnerSipFrequency.getSelectedItem().toString().equalsIgnoreCase("Twice a Month")) {
                                            sipDates = sipListsObjectScheme.getTm();
                                            isWeekly = false;
                                        } else if (sipListsObjectScheme.getWd() != null && !sipListsObjectScheme.getWd().equals("") && spinnerSipFrequency.getSelectedItem().toString().equalsIgnoreCase("Specific dates")) {
                                            sipDates = sipListsObjectScheme.getWd();
                                            isWeekly = false;
                                        } else if (sipListsObjectScheme.getBz() != null && !sipListsObjectScheme.getBz().equals("") && spinnerSipFrequency.getSelectedItem().toString().equalsIgnoreCase("Business Days")) {
                                            sipDates = "";
                                            isWeekly = false;
                                        } else if (spinnerSipFrequency.getSelectedItem().toString().equalsIgnoreCase("Weekly")) {
                                            isWeekly = true;
                                        } else {
                                            sipDates = strSIPDatesScheme;
                                        }
                                    } else {
                                        if (spinnerSipFrequency.getSelectedItem().toString().equalsIgnoreCase("Weekly")) {
                                            isWeekly = true;
                                        } else if (strSIPDatesScheme == null || strSIPDatesScheme.equals("")) {
                                            AppLog.d("InvestActivity", getString(R.string.msg_reaload_dashboard));
                                            sipDates = "";
                                        } else {
                                            AppLog.d("SIPList is Empty ======>" + String.valueOf(sipListsObjectScheme));
                                            sipDates = strSIPDatesScheme;
                                        }

                                    }

                                    debitDates = sipDates;
                                    // daily and business-day SIPs have no fixed debit dates
                                    if (spinnerSipFrequency.getSelectedItem().toString().equalsIgnoreCase("Business Days") || spinnerSipFrequency.getSelectedItem().toString().equalsIgnoreCase("Daily")) {
                                        debitDates = "";
                                        isWeekly = false;
                                    }

                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                    AppLog.e("InvestActivity", "sipDates ", ex);
                                }

                                ArrayList<String> days = Utils.getDebitDay(debitDates, isWeekly);
                                arrSipDebitDay.addAll(days);

                                if (arrSipDebitDay.size() <= 1) {
                                    arrSipDebitDay.clear();
                                    arrSipDebitDay.add("--Select--");
                                    linearSpinnerDebitDay.setEnabled(false);
                                } else {
                                    spinnerDebitDay.setEnabled(true);
                                    linearSpinnerDebitDay.setEnabled(true);
                                }

                                Utils.spinnerDropDown(InvestActivity.this, spinnerDebitDay, arrSipDebitDay);
                            } catch (Exception ex) {
                                ex.printStackTrace();
                                AppLog.e("InvestActivity", "sipDates ", ex);
                            }
                        }
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {

                }
            });

            // Only stores the chosen position; addProductToList reads the row text directly for
            // its checks.
            spinnerDebitDay.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                    sipDebitDayPosition = i;
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {

                }
            });

            // During an edit, the scheme download started by editProduct ends here, and the saved
            // entry is written back into the freshly built form.
            if (editProduct != null) {
                editProductSchemeSet();
            }
        } catch (Exception ex) {
            AppLog.e("InvestActivity", "bindDataAfterGetScheme: ", ex);
        }
    }


    /**
     * Binds the form views and attaches the listeners that validate the form step by step.
     */
    private void initView() {
        // Looks up every view, fills the payment mode options and attaches the touch, click and
        // text listeners. Most touch listeners repeat the form's order of checks and refuse the
        // touch at the first unfilled earlier field.
        try {
            schemeResponse = MFApplication.getInstance().getClientSchemeResponse();
            schemeResponse = null;

            lumpsumList.add("One Time");

            // Starting payment options; choosing lumpsum inserts "Online" at index 1 and choosing
            // SIP removes it.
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
            // The activated state is used as a "usable" flag on the tabs, the SIP/lumpsum radios
            // and the cheque fields: their listeners refuse input while it is false, and
            // disableRespectiveFields clears it once the basket holds an entry.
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
            // These four views send their clicks to onClick below, which opens the date pickers,
            // resets the end date, or submits.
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
            // Sets up the document links and shows the info icon that matches the initially
            // selected existing-folio tab.
            makeClickableSpans();
            existingOrNonArInfoIconHandler();

            // Refuses typing a folio until an IIN, a purchase type, an AMC and, on the
            // existing-folio tab, fresh or additional are chosen, using the 500 ms disable
            // pattern.
            folio_editText.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    // performClick is called on every touch so the view's click handling and
                    // accessibility events still fire for touches.
                    view.performClick();
                    try {
                        if (spinnerIIN.getSelectedItem().toString().equalsIgnoreCase("Select IIN No.")) {
                            Utils.showAToast(InvestActivity.this, getResources().getString(R.string.please_select_iin));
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


                    // Returning false lets the edit text receive the touch and gain focus when no
                    // check failed.
                    return false;
                }
            });


            // Rejects a slash typed as the last character: the text before it is put back and the
            // folio tooltip from validation entry 39 is shown, so typing "1234/" leaves "1234".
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
                        firstNo = currentString.substring(currentString.length() - 1, currentString.length());

                        secondNo = currentString.substring(0, currentString.length() - 1);
                    }
                    if (firstNo.equalsIgnoreCase("/")) {

                        String udesc = "";

                        if (DatabaseManager.getInstance(InvestActivity.this).getAllValidations().getResponseListObject() != null && DatabaseManager.getInstance(InvestActivity.this).getAllValidations().getResponseListObject().get(39) != null && ((Validation.ResponseListObject) DatabaseManager.getInstance(InvestActivity.this).getAllValidations().getResponseListObject().get(39)).getDescription() != null) {

                            udesc = ((Validation.ResponseListObject) DatabaseManager.getInstance(InvestActivity.this).getAllValidations().getResponseListObject().get(39)).getDescription();

                        }

                        Utils.showToolTipUmrn(folio_info, Html.fromHtml(udesc));
                        // setText re-enters this watcher with the shortened text and also fires
                        // the second watcher, which updates folioNo; the cursor is then moved to
                        // the end.
                        folio_editText.setText(secondNo);
                        folio_editText.setSelection(folio_editText.getText().length());

                    }

                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });

            // Tracks keyboard visibility in isscrolled.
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

            // Every edit to the scheme field passes through this filter and its text is returned
            // unchanged. When the replacement text is empty, meaning characters were removed, the
            // scheme-dependent state is reset. Programmatic setText("") calls elsewhere also pass
            // through filters, so each of them resets frequency, debit days and amount as well.
            spinnerScheme.setFilters(new InputFilter[]{new InputFilter() {
                public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                    if (end == 0) { // text removed: reset the scheme dependent fields

                        productId = "";
                        sipfrequency.clear();
                        sipfrequency.add("Frequency");
                        Utils.spinnerDropDown(InvestActivity.this, spinnerSipFrequency, sipfrequency);
                        spinnerSipFrequency.setEnabled(false);

                        arrSipDebitDay.clear();
                        arrSipDebitDay.add("--Select--");
                        Utils.spinnerDropDown(InvestActivity.this, spinnerDebitDay, arrSipDebitDay);
                        clearData();
                    }
                    return source;
                }
            }});


            // lineraSpnIIN is disabled by disableRespectiveFields once the basket has an entry;
            // touching the IIN spinner then gives a warning and a bounce, and the touch is still
            // passed on.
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

            // Same warning for the payment mode spinner, whose container is locked together with
            // the IIN once an entry exists.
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
            // The bank spinner may open only after every earlier field is filled: IIN, purchase
            // type, fresh/additional, AMC, Non-AR folio, scheme, dividend choice, payment mode and
            // amount. It also requires a real bank row and, when the mandate section is visible, a
            // chosen mandate.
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

            // The UMRN spinner may open only after the earlier fields are filled. It then shows
            // validation entry 15 in a dialog when row 0 carries the "data not found" sentinel,
            // checking the SIP list first and the lumpsum list only for lumpsum.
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

            // Opens the scheme list only after IIN, purchase type, fresh/additional, AMC and
            // Non-AR folio are chosen and the AMC actually has schemes. On the Non-AR tab folioNo
            // is refreshed from the edit text first so the folio check sees the current text.
            spinnerScheme.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {

                    try {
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

                            spinnerScheme.showDropDown();
                        }


                        // Stops the parent scroll view from taking over the gesture while the list
                        // field is touched; the mask keeps only the action part, so a lifted
                        // finger hands scrolling back on ACTION_UP.
                        view.getParent().requestDisallowInterceptTouchEvent(true);
                        if ((motionEvent.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_UP) {
                            view.getParent().requestDisallowInterceptTouchEvent(false);
                        }

                    } catch (Exception e) {
                        AppLog.e(InvestActivity.class.getSimpleName(), "onTouch: ", e);
                    }


                    return false;
                }
            });


            // Second watcher on the folio field, run after the slash-stripping one. It keeps
            // folioNo in step with the text, and an empty folio clears the scheme and NAV because
            // schemes chosen under the old folio no longer apply.
            folio_editText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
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

            // Warns when the scheme field still shows the "Select Scheme" text or the
            // no-folio-scheme text and disables the frequency spinner for 500 ms.
            spinnerSipFrequency.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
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


            // Checks the same earlier fields as the other guards and finally the frequency, but
            // only warns and bounces; unlike the fields using the 500 ms disable pattern, the
            // spinner itself is not disabled.
            spinnerDebitDay.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    try {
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


            // Warns and bounces when the earlier fields, the frequency or an enabled debit day are
            // missing. The date dialog itself is opened by onClick, which checks only AMC, scheme
            // and purchase type.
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

            // Same checks for the end-date calendar icon, plus a chosen start date for SIP, since
            // the end date follows the start.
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

            // Switches to the Non-AR tab, where the folio is typed in, and rebuilds the AMC list
            // for that tab. The purchase type is cleared only while the basket is empty, since it
            // is locked once an entry exists; the terms box is always unchecked.
            nonAr.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // A deactivated tab refuses the switch with a "Field is disabled." toast.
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


                        ArrayList<String> amclist = MFApplication.getInstance().getAMCListInvestMore(isExistingFolioLayout, fresh.isChecked(), iinPartyId);
                        if (amclist.size() > 0) {
                            Utils.spinnerDropDown(InvestActivity.this, spinnerAMC, amclist);
                        }
                        folio_editText.setText("");

                        acceptTemsAndCondition.setChecked(false);

                    }
                    else {
                        Utils.showAToast(InvestActivity.this, "Field is disabled.");
                    }

                }
            });


            // Switches back to the existing-folio tab and clears fresh and additional. onReset and
            // addProductSuccess also call performClick on it to reset the form after each entry.
            existingfolio.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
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

            // Checks payout only when the earlier fields are filled and the scheme allows payout;
            // each failed check unchecks it, and a scheme that does not allow payout only gets a
            // toast.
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
                        if (!payAllowed) {
                            Utils.showAToast(InvestActivity.this, getResources().getString(R.string.payout_not_allowed));
                        } else {
                            payoutCheck();
                            reinvestUncheck();
                        }
                    }
                }
            });

            // Mirror of the payout handler for reinvestment, gated on reinvestAllowed and
            // unchecking payout when it succeeds.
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

            // Choosing SIP shows the mandate, start-date and debit-day sections, hides the bank
            // spinner, defaults the code to M, removes "Online" from the payment modes, and resets
            // the scheme, folio and AMC, since limits and allowed schemes differ by purchase type.
            sip.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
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
                            // Setting the AMC back to row 0 also runs the AMC listener, which
                            // resets frequency, debit days, amount and dividend radios.
                            spinnerAMC.setSelection(0);


                            acceptTemsAndCondition.setChecked(false);

                            // "Online" sits at index 1 only after lumpsum inserted it, so the
                            // check keeps removal from dropping "OTM".
                            if (paymentMode.get(1).equalsIgnoreCase("Online")) {
                                paymentMode.remove(1);
                            }
                            ((ArrayAdapter) spinnernPaymentMode.getAdapter()).notifyDataSetChanged();
                            spinnernPaymentMode.setSelection(0);


                        }


                        // The AMC list depends on fresh, so it is rebuilt only after a fresh or
                        // additional choice has been made.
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

                        if (umrnList.size() > 0) {
                            Utils.spinnerDropDownUmrn(InvestActivity.this, spinnernUMRN, umrnList);
                        }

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


            // Consuming the touch when SIP is deactivated means the click listener never runs, so
            // the purchase type stays locked once the basket has an entry.
            sip.setOnTouchListener((v, event) -> {
                if (!sip.isActivated()) {
                    Utils.showAToast(this, "Field is disabled.");
                    Utils.viewBounceBack(sip);
                    return true;
                }

                return false;
            });

            // Choosing lumpsum shows the bank spinner, hides the mandate, date and debit-day
            // sections, inserts "Online" into the payment modes and resets scheme, folio, AMC and
            // bank, mirroring the SIP handler.
            lumpsum.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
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

                            // Inserting at index 1 gives the order "--Select--", "Online", "OTM",
                            // "RTGS/NEFT", "Cheque"; the check avoids adding it twice.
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


                        // The code is set to OL here; the payment mode listener then changes it to
                        // match whatever mode the user picks.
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
            // As for SIP, a deactivated lumpsum radio swallows the touch so its click handler
            // cannot change the purchase type.
            lumpsum.setOnTouchListener((v, event) -> {
                if (!lumpsum.isActivated()) {
                    Utils.showAToast(this, "Field is disabled.");
                    Utils.viewBounceBack(lumpsum);
                    return true;
                }
                return false;
            });

            // Choosing fresh clears the scheme and rebuilds the AMC list, whose labels then carry
            // the folio used for fresh purchases in an existing folio.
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
                            // With entries already in the basket the chosen mandate is kept,
                            // because the payment fields are shared by all entries.
                            if (iINProductDataList.size() == 0) {
                                isUmrnEnable = false;
                            }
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

            // Choosing additional mirrors the fresh handler; the rebuilt AMC list and the later
            // scheme download then offer the folio schemes of the chosen AMC.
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


            // Info tooltips for the two tabs come from validation entries 25 and 23, shown as
            // HTML, with an empty tooltip when the entry is missing.
            nonArInfoBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {

                        String ndesc = "";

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

                        if (DatabaseManager.getInstance(InvestActivity.this).getAllValidations().getResponseListObject() != null && DatabaseManager.getInstance(InvestActivity.this).getAllValidations().getResponseListObject().get(23) != null && ((Validation.ResponseListObject) DatabaseManager.getInstance(InvestActivity.this).getAllValidations().getResponseListObject().get(23)).getDescription() != null) {
                            edesc = ((Validation.ResponseListObject) DatabaseManager.getInstance(InvestActivity.this).getAllValidations().getResponseListObject().get(23)).getDescription();
                        }
                        Utils.showToolTipUmrn(InvestActivity.this, existingfolioInfoBtn, Html.fromHtml(edesc));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

            // Tapping the cheque date opens the Utils date helper, which writes the chosen date
            // into the field; the submit handler later reformats it from dd/MM/yyyy.
            chequeDate_editText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Utils.setDateOnEditTextLastTreeMonthfromToday(InvestActivity.this, chequeDate_editText);
                }
            });

            // Cheque branch touch guard. Returning true consumes the touch so the field neither
            // gains focus nor opens the keyboard while a check fails; only when all earlier
            // fields, including the bank, are filled is false returned and the touch goes through.
            chequeBranchName_editText.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    // The cheque fields are deactivated once an entry using a cheque exists, since
                    // the instrument is shared by every entry.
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


            // Same chain as the branch field, plus a filled branch name and cheque date, so the
            // cheque fields are completed in the order branch, date, number.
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

            // Same chain as the branch field, plus a filled branch name.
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

            // The cheque amount comes last and requires branch, date and number. This guard has no
            // activated check of its own, so its first test is the IIN.
            chequeAmount_editText.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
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


    /**
     * Attaches three tappable phrases to linksTv: the first two open web pages through an
     * ACTION_VIEW intent, the third opens TermsAndConditionActivity. All are orange and not
     * underlined.
     */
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
                ds.setUnderlineText(false);
                ds.setColor(getResources().getColor(R.color.orange));
            }
        };

        Utils.makeLinks(linksTv, new String[]{"Scheme Information Document / ", "Statement of Additional Information / ", "Terms & Conditions"}, new ClickableSpan[]{sipConSpan, sipDetSpan, termAndCon});
    }


    /**
     * Puts the screen title and a possibly shortened client name into the toolbar and makes its
     * navigation icon behave like back.
     */
    private void setUpToolBar() {
        try {
            Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
            TextView name = findViewById(R.id.client);
            TextView toolbar_name = findViewById(R.id.toolbar_name);
            setSupportActionBar(toolbar);

            toolbar_name.setText(getString(R.string.invest_more));
            try {
                // Names longer than 18 characters are cut to their first 17 characters followed by
                // "..", so a 20-character name shows 17 characters and two dots.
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
            if (!isbackPress) {
                MFApplication.getInstance().setIsAppBackground(true);
            }
            // The pending scheme call is cancelled when the screen pauses, the purchase only when
            // it is destroyed. onFailure checks isCanceled so a cancelled call does not touch the
            // dialog or the hint.
            if (clientSchemeResponse != null) {
                clientSchemeResponse.cancel();
            }
        } catch (Exception e) {
            AppLog.e("InvestActivity", "onPause: ", e);
        }
    }

    @Override
    protected void onDestroy() {
        // Cancelling the purchase call means its callbacks see a cancelled call and skip dialog
        // handling after the screen is gone.
        if (getTokenCallback != null) {
            getTokenCallback.cancel();
        }
        super.onDestroy();
    }


    @Override
    protected void onResume() {
        try {
            super.onResume();
            // Start time in milliseconds as text, read by onPause for the analytics event.
            start_time = String.valueOf(System.currentTimeMillis());
            FirebaseAnalytics.getInstance(this).setCurrentScreen(this, this.getClass().getSimpleName(), null);
        } catch (Exception e) {
            AppLog.e("InvestActivity", "onResume: ", e);
        }
    }


    /**
     * Downloads the schemes of one AMC under a progress dialog, with the owner party id from
     * shared preferences and empty contact id and sync time. On success the response is cached and
     * the scheme picker is rebuilt; an expired token starts a refresh; anything else shows the
     * no-scheme hint.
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
                    // A successful response needs a body, a scheme list, a status and the status
                    // "success"; the cached copy in MFApplication is what bindDataAfterGetScheme
                    // reads.
                    if ((clientSchemeResponse != null && clientSchemeResponse.getResponseListObject() != null && clientSchemeResponse.getStatus() != null && response.body().getStatus().equalsIgnoreCase("success"))) {
                        try {

                            MFApplication.getInstance().setClientSchemeResponse(clientSchemeResponse);
                            bindDataAfterGetScheme();
                        } catch (Exception e) {
                            AppLog.e("InvestActivity", "onResponse: apiClientSchemeCall", e);
                        }

                    } else if (clientSchemeResponse != null && clientSchemeResponse.getStatus() != null && clientSchemeResponse.getStatus().equalsIgnoreCase("fail") && "Token Expired".equals(clientSchemeResponse.getReasonCode())) {
                        getRefreshToken();
                    } else {
                        spinnerScheme.setHint(R.string.no_scheme_for_AMC);
                    }

                }

                @Override
                public void onFailure(Call<ClientSchemeResponse> call, Throwable t) {
                    // A call cancelled by onPause is skipped, leaving the dialog and hint alone;
                    // real failures close the dialog and show the no-scheme hint.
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


    /**
     * Dispatches clicks from the start-date row, the end-date label, the calendar icon and the
     * submit button by comparing the clicked view.
     */
    @Override
    public void onClick(View v) {
        try {
            if (v == linearStartDate) {

                if (amcPosition == 0) {
                    AppLog.d("InvestActivity", "amc is not selected");
                } else if (productId.isEmpty()) {
                    AppLog.d("InvestActivity", "productId is empty ");
                } else if (!(sip.isChecked() || lumpsum.isChecked())) {
                    AppLog.e("InvestActivity", "sip and lumpsum is not checked");
                } else {

                    // The start date dialog opens seven days ahead, and that day is also the
                    // earliest date it allows.
                    Calendar cal = Calendar.getInstance();
                    cal.add(Calendar.DATE, 7);
                    int mYear = cal.get(Calendar.YEAR);
                    int mMonth = cal.get(Calendar.MONTH);
                    int mDay = cal.get(Calendar.DAY_OF_MONTH);


                    datePickerDialog = new DatePickerDialog(this, R.style.DialogTheme, new DatePickerDialog.OnDateSetListener() {
                        @Override
                        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                            // monthOfYear is zero-based, hence the +1; picking day 5 of the third
                            // month first gives "5/3/<year>", which the parse and format turn into
                            // "05/03/<year>".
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

            // Tapping the end-date label restores "Perpetual" and the far-future end date; the
            // first if has an empty body.
            if (v == txtPerpectual) {
                if (amcPosition != 0 && !productId.isEmpty() && !sip.isChecked() && lumpsum.isChecked()) {

                }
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
                    // The end-date dialog opens on today; adding zero months leaves the calendar
                    // unchanged.
                    Calendar cal = Calendar.getInstance();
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
                    // The minimum is 100 * 100 = 10,000 ms before now, so today itself stays
                    // selectable.
                    datePickerDialog.getDatePicker().setMinDate(
                            (new Date()).getTime()
                                    - (100 * 100));
                    datePickerDialog.show();
                }

            }


            // Submit gathers the shared request fields, then checks the edit state, the basket,
            // the terms box and the cheque total before asking for confirmation.
            if (v == submit_data) {


                iin = (String) spinnerIIN.getSelectedItem();

                partyId = String.valueOf(MFSharedPreferences.getObject("ownerPartyId"));

                contactId = String.valueOf(MFSharedPreferences.getObject("clientPartyId"));

                userId = String.valueOf(MFSharedPreferences.getObject("rmUserId"));

                // EUIN and transaction type id are fixed literals sent with every purchase from
                // this screen.
                euin = "E000000";

                trxnTypeId = "57001";

                String selected_umrn = "";
                // The UMRN label is read only while the mandate section is visible; otherwise an
                // empty label is sent.
                if (linear_umrn.getVisibility() == View.VISIBLE) {
                    selected_umrn = spinnernUMRN.getSelectedItem().toString();
                }
                // When the payment mode row is hidden, an SIP with mandate rows is sent with the
                // mandate code M.
                if (linearPaymentmode.getVisibility() == View.GONE && sip.isChecked() && umrnList.size() > 0) {
                    paymentModeValue = "M";
                }
                if (bank_layout.getVisibility() == View.VISIBLE && bank_name_spiner.getSelectedItemPosition() != 0 && MFApplication.getInstance().getClientIINResponse() != null && MFApplication.getInstance().getClientIINResponse().getResponseObject() != null) {
                    try {
                        // Bank rows follow the placeholder, so the selected row minus one indexes
                        // the IIN's bank data; if that lookup throws, the first bank is used
                        // instead.
                        partyFinancialAccountId = String.valueOf(MFApplication.getInstance().getClientIINResponseNonAR().get(iinPosition).getBankDatas().get(bank_name_spiner.getSelectedItemPosition()-1).getPartyFinancialAccountId());
                    }
                    catch (Exception e){
                        partyFinancialAccountId = String.valueOf(MFApplication.getInstance().getClientIINResponseNonAR().get(iinPosition).getBankDatas().get(0).getPartyFinancialAccountId());
                        e.printStackTrace();
                    }
                }
                else if(MFApplication.getInstance().getClientIINResponse() != null && MFApplication.getInstance().getClientIINResponse().getResponseObject() != null){
                    partyFinancialAccountId = String.valueOf(MFApplication.getInstance().getClientIINResponseNonAR().get(iinPosition).getBankDatas().get(0).getPartyFinancialAccountId());
                }


                // Cheque details are sent only for the Cheque mode with its section visible; the
                // date is converted from dd/MM/yyyy to dd-MMM-yyyy, and every other mode sends
                // empty instrument fields.
                if (cheque_layout.getVisibility() == View.VISIBLE && spinnernPaymentMode.getSelectedItem().toString().equalsIgnoreCase("Cheque")) {
                    instrumentNo = chequeNumber_editText.getText().toString();

                    instrmBranch = chequeBranchName_editText.getText().toString();

                    instrmDate = Utils.convertDateFormat("dd/MM/yyyy", "dd-MMM-yyyy", chequeDate_editText.getText().toString());

                    instrumentAmount = chequeAmount_editText.getText().toString();
                } else {
                    instrumentNo = "";

                    instrmBranch = "";

                    instrmDate = "";

                    instrumentAmount = "";
                }


                // The request-level purchase type follows the radio currently checked, which is
                // locked once the basket has entries.
                if (sip.isChecked()) {
                    purchaseType = "sip";
                } else if (lumpsum.isChecked()) {
                    purchaseType = "lumpsum";
                }

                // An edit in progress must be stored with the update button before submitting, so
                // the basket sent is complete.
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


                    // The request carries the whole basket, and paymentModeValue is passed in two
                    // argument positions.
                    purchaseAndInvestRequest = new PurchaseAndInvestRequest(partyId, contactId, iin, userId, euin, trxnTypeId, paymentModeValue, partyFinancialAccountId, umrn, purchaseType, achMandateId, iINProductDataList, "91001", instrumentNo, instrmBranch, instrmDate, instrumentAmount, micr, paymentModeValue, selected_umrn);


                    if (Utils.isNetworkAvailable()) {
                        // Confirming runs apiForceLogout and then apiTokenCall; the purchase
                        // itself is sent from taskComplete when a task named getToken succeeds.
                        // Declining does nothing.
                        Utils.showConfirmDialog(this, "Do you want to Invest More?", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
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


    /**
     * Sends the built PurchaseAndInvestRequest under a progress dialog and handles the result: a
     * success dialog, a reason dialog, or a token refresh followed by one retry through
     * taskComplete.
     */
    private void apiCallNewPurchase() {
        try {
            showProgressDialog(this, "Purchase..", "");
            Call<NewPurchaseResponse> apiCall = JavaApiManager.setupRestClientForCommonHeader(this).newPurchase(purchaseAndInvestRequest);
            getTokenCallback = apiCall;
            apiCall.enqueue(new Callback<NewPurchaseResponse>() {
                @Override
                public void onResponse(Call<NewPurchaseResponse> call, Response<NewPurchaseResponse> response) {
                    dismissProgressDialog();
                    int code = response.code();
                    NewPurchaseResponse newPurchaseResponse = response.body();
                    // Success requires HTTP result Constant.RESULT_OK, a body and status
                    // "Success"; a null reason code then means the purchase was accepted.
                    if (code == Constant.RESULT_OK && newPurchaseResponse != null && newPurchaseResponse.getStatus() != null && newPurchaseResponse.getStatus().equalsIgnoreCase("Success")) {
                        try {
                            if (newPurchaseResponse.getReasonCode() == null) {
                                // The success message depends on the payment code: Q shows no
                                // message, M mentions a confirmation link, and any other code a
                                // payment link. The inserted record id goes to the dialog, and OK
                                // closes the screen.
                                Utils.showMessageDialogOk(InvestActivity.this, "PURCHASE", !paymentModeValue.equalsIgnoreCase("Q") ? (!paymentModeValue.equalsIgnoreCase("M") ? "Payment link – Email and Message sent to " + MFApplication.getInstance().getClientName() : "Confirmation link – Email and Message sent to " + MFApplication.getInstance().getClientName()) : "", true, newPurchaseResponse.getResponseObject().getInsertedRecordId(), new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        finish();
                                        overridePendingTransition(R.anim.activity_in, R.anim.activity_out);
                                    }
                                });
                            } else {
                                // A "Success" status with a reason code shows that reason, and the
                                // screen stays open so the user can correct the form.
                                Utils.showMessageDialogOk(InvestActivity.this, "PURCHASE", newPurchaseResponse.getReasonCode(), false, 1, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        dismissProgressDialog();
                                    }
                                });
                            }
                        } catch (Exception e) {
                            AppLog.e("InvestActivity", "onResponse: apiCallNewPurchase", e);
                        }
                    } else if (newPurchaseResponse != null && newPurchaseResponse.getStatus() != null && newPurchaseResponse.getStatus().equalsIgnoreCase("fail") && "Token Expired".equalsIgnoreCase(newPurchaseResponse.getReasonCode())) {
                        isRetryAfterRefresh = true;
                        getRefreshToken();
                    } else if (newPurchaseResponse != null) {
                        Utils.showMessageDialogOk(InvestActivity.this, "PURCHASE", newPurchaseResponse.getReasonCode(), false, 1, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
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
            AppLog.e("InvestActivity", "apiCallNewPurchase: ", e);
        }
    }


    @Override
    public void taskComplete(boolean success, String taskName, Object response) {
        try {
            if (success && taskName.equalsIgnoreCase("getToken")) {
                try {
                    if (Utils.isNetworkAvailable()) {
                        apiCallNewPurchase();
                    } else {
                        Utils.showAToast(InvestActivity.this, getResources().getString(R.string.msg_internet_not_available));
                    }

                } catch (Exception e) {
                    AppLog.e("InvestActivity", "taskComplete: ", e);
                }
            }
            if (success && taskName.equalsIgnoreCase("getRefreshToken") && isRetryAfterRefresh) {
                // The flag is cleared before retrying, so one expired-token response leads to
                // exactly one retry, and a second expiry sets it again.
                isRetryAfterRefresh = false;
                try {
                    if (Utils.isNetworkAvailable()) {
                        apiCallNewPurchase();
                    } else {
                        Utils.showAToast(InvestActivity.this, getResources().getString(R.string.msg_internet_not_available));
                    }
                } catch (Exception e) {
                    AppLog.e("InvestActivity", "taskComplete: ", e);
                }
            }
        } catch (Exception e) {
            AppLog.e("InvestActivity", "taskComplete: ", e);
        }
    }



    /**
     * Marks payout as chosen with white text, a filled background and a checked icon. Callers pair
     * it with reinvestUncheck, because the two buttons are not managed as a group.
     */
    void payoutCheck() {
        payout.setChecked(true);
        payout.setTextColor(getResources().getColor(R.color.white));
        payout.setBackground(getResources().getDrawable(R.drawable.selector_radio_freshpurchase));
        payout.setCompoundDrawablesWithIntrinsicBounds(R.drawable.radiobtn_checked, 0, 0, 0);
    }


    /**
     * Returns payout to the unchosen look: grey background, unchecked icon and the unchecked text
     * colour.
     */
    void payoutUncheck() {
        payout.setChecked(false);
        payout.setTextColor(getResources().getColor(R.color.radiobtn_unchecked_text));
        payout.setBackground(getResources().getDrawable(R.drawable.selector_radio_freshpurchase_grey));
        payout.setCompoundDrawablesWithIntrinsicBounds(R.drawable.radiobtn_unchecked, 0, 0, 0);
    }


    /**
     * Marks reinvestment as chosen, mirroring payoutCheck; callers uncheck payout alongside it.
     */
    void reinvestCheck() {
        re_invest.setTextColor(getResources().getColor(R.color.white));
        re_invest.setChecked(true);
        re_invest.setBackground(getResources().getDrawable(R.drawable.selector_radio_freshpurchase));
        re_invest.setCompoundDrawablesWithIntrinsicBounds(R.drawable.radiobtn_checked, 0, 0, 0);
    }


    /**
     * Returns reinvestment to the unchosen look, mirroring payoutUncheck.
     */
    void reinvestUncheck() {
        re_invest.setChecked(false);
        re_invest.setTextColor(getResources().getColor(R.color.radiobtn_unchecked_text));
        re_invest.setBackground(getResources().getDrawable(R.drawable.selector_radio_freshpurchase_grey));
        re_invest.setCompoundDrawablesWithIntrinsicBounds(R.drawable.radiobtn_unchecked, 0, 0, 0);
    }


    void existingOrNonArInfoIconHandler() {
        // Shows only the info icon of the active tab, so each tab explains itself.
        if (isExistingFolioLayout) {
            existingfolioInfoBtn.setVisibility(View.VISIBLE);
            nonArInfoBtn.setVisibility(View.GONE);
        } else {
            existingfolioInfoBtn.setVisibility(View.GONE);
            nonArInfoBtn.setVisibility(View.VISIBLE);
        }
    }



    /**
     * Shows payment mode help: validation entry 34 for SIP and entry 32 otherwise. The view
     * argument is unused, so showPopInAday calls it with null.
     */
    public void OnClickPaymentModeInfo(View view) { //******* PAYMENT MODE INFO
        try {
            int nValidation = 34;
            if (!sip.isChecked()) {
                nValidation = 32;
            }
            Utils.showIButtonDialog(InvestActivity.this, ((Validation.ResponseListObject) DatabaseManager.getInstance(InvestActivity.this).getAllValidations().getResponseListObject().get(nValidation)).getDescription());
        } catch (NullPointerException e) {
            Utils.showAToast(InvestActivity.this, "Data not available");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Skips the first call, which comes from the payment spinner's initial selection; after that
     * it shows the payment mode info once per calendar day, remembered under "todayDate" in shared
     * preferences as dd-MM-yyyy text.
     */
    public void showPopInAday() {
        if (++check > 1) {
            try {
                // When nothing is stored, a fixed fallback date string is used, which differs from
                // today's text, so the info is shown.
                String todayData = MFSharedPreferences.getString("todayDate") != null ? MFSharedPreferences.getString("todayDate").toString() : "01-01-1999";
                Date cDate = new Date();
                String fDate = new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault()).format(cDate);
                if (!todayData.equalsIgnoreCase(fDate)) {
                    OnClickPaymentModeInfo(null);
                    MFSharedPreferences.putObject("todayDate", fDate);
                    return;
                }
                return;
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }
        }
    }


    /**
     * Shows validation entry 44 as the help text for adding a mandate, or an empty tooltip when
     * the entry is missing.
     */
    public void onClickAddinfo(View view) { //******* ADD UMRN TOOLTIP INFO
        Utils.showToolTipUmrn(
                this,
                view,
                Html.fromHtml(
                        DatabaseManager.getInstance(this).getAllValidations().getResponseListObject() != null
                                && DatabaseManager.getInstance(this).getAllValidations().getResponseListObject().get(44) != null
                                && ((Validation.ResponseListObject) DatabaseManager.getInstance(this).getAllValidations()
                                .getResponseListObject().get(44)).getDescription() != null
                                ? ((Validation.ResponseListObject) DatabaseManager.getInstance(this).getAllValidations().getResponseListObject().get(44)).getDescription()
                                : ""
                )
        );
    }


    /**
     * Adds the form as a new entry or stores the entry being edited. With ten entries and no edit
     * in progress, the form is reset and the limit is reported instead.
     */
    public void onClickAdd(View view) {// Add another scheme button
        if (iINProductDataList.size() >= 10 && !isEditingflow) {
            onReset(false);
            Utils.showAToast(this, "Maximum of 10 transactions are allowed at a time for purchase.");
        } else
            addProductToList();
    }


    /**
     * Resets the form after confirmation. With entries in the basket and no AMC chosen there is
     * nothing to reset, so the button answers as disabled.
     */
    public void onClickResetPurchase(View view) { // ######## RESET PURCHASE
        if (spinnerAMC.getSelectedItemPosition() == 0 && iINProductDataList.size() != 0) {
            Utils.showAToast(InvestActivity.this, "Field is disabled.");
            Utils.viewBounceBack(view);
        } else {
            Utils.showConfirmDialog(this, "Do you want to reset?", new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onReset(true);
                }
            }, new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                }
            });
        }
    }


    /**
     * Binds the basket to transRecycler. The editable flag is decided by addProductSuccess when
     * the first entry is added. Edit and delete are refused while another edit is in progress.
     */
    private void setupRecycler(boolean editable) {
        purchaseMultiTransAdapter = new InvestMoreMultiTransAdapter(this, iINProductDataList, editable, new OnClickEditandDeleteOfPurchaseItem() {
            @Override
            public void onEdit(int position, View view) {

                // Starting an edit relabels the add button as update and reloads the entry into
                // the form.
                if (!isEditingflow) {
                    isEditingflow = true;
                    addbutton.setText(R.string.update_trans);
                    editProduct(position);
                } else {
                    // Pressing edit on another row during an edit greys that button and keeps the
                    // current edit.
                    if (editPosition != position) {
                        Utils.showAToast(InvestActivity.this, "You need to update transaction first.");
                        ((Button) view).setTextColor(getResources().getColor(R.color.grey_textcolor));
                    }
                }
            }

            @Override
            public void onDelete(int position) {
                if (!isEditingflow) {
                    onDeletePurchase(position);
                } else
                    Utils.showAToast(InvestActivity.this, "You need to update transaction first.");

            }
        });

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        transRecycler.setLayoutManager(mLayoutManager);
        transRecycler.setItemAnimator(new DefaultItemAnimator());
        transRecycler.setHasFixedSize(true);
        // Room for 11 cached rows, more than the ten-entry basket limit, so every row stays bound.
        transRecycler.setItemViewCacheSize(11);
        transRecycler.setDrawingCacheEnabled(true);
        transRecycler.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        transRecycler.setAdapter(purchaseMultiTransAdapter);

    }



    /**
     * Resets the per-scheme part of the form through the existing-folio tab click. The shared IIN,
     * payment, mandate, bank and cheque fields are cleared only when the basket is empty, because
     * existing entries depend on them.
     */
    private void onReset(boolean isToast) {
        existingfolio.performClick();
        if (iINProductDataList.size() == 0) {
            // Returning the IIN to its placeholder also runs the IIN listener, which calls
            // resetScreen.
            spinnerIIN.setSelection(0);
            spinnernPaymentMode.setSelection(0);
            if (linear_umrn.getVisibility() == View.VISIBLE)
                spinnernUMRN.setSelection(0);

            if (bank_layout.getVisibility() == View.VISIBLE)
                bank_name_spiner.setSelection(0);
            if (cheque_layout.getVisibility() == View.VISIBLE) {
                chequeNumber_editText.setText("");
                chequeBranchName_editText.setText("");
                chequeDate_editText.setText("");
                chequeAmount_editText.setText("");
            }

        }
        if (isToast)
            Utils.showAToast(this, "Scheme reset successfully.");
    }


    /**
     * Removes an entry; when the basket becomes empty, the shared fields are unlocked so a
     * different IIN or payment can be chosen.
     */
    private void onDeletePurchase(int position) {
        iINProductDataList.remove(position);
        purchaseMultiTransAdapter.notifyDataSetChanged();
        if (iINProductDataList.size() == 0) {
            enableRespectiveFields();

        }
        Utils.showAToast(this, "Scheme deleted successfully.");

    }


    /**
     * Handle Add Product button click flow, and new product is added to list
     */
    private void addProductToList() {
        try {
            // The local productId shadows the field: for SIP it becomes the frequency id from
            // Utils.sipFrequency, for lumpsum a fixed literal, while this.productId keeps the
            // chosen scheme's id. Both go into the entry.
            String productId = "", startDate = "", endDate = "", amount = "", sipAmount = "", reinvestmentFlag = "", perpetualFlag = "";
            int sipPeriodDay = 0;
            // Copy of the list without the entry being edited, used for the cheque amount check
            List<IINProductDataList> iinProductDataListTemp = new ArrayList<>(iINProductDataList);
            if (isEditingflow){
                iinProductDataListTemp.remove(editPosition);
            }
            // Payout is stored as "0" and reinvestment as "1"; with neither chosen the flag stays
            // empty and is later stored as "0".
            if (payout.isChecked())
                reinvestmentFlag = "0";
            else if (re_invest.isChecked())
                reinvestmentFlag = "1";
            String strSipPeriodDay = "";
            // Stays 2 unless a start date is compared below; only -1 triggers the thirty-day
            // message later.
            int nextThirdMonthResult = 2;
            String sipStartDate = "";
            String calenderStartWeekDay = "";
            Date sipStartDate1 = null;
            Date endDate1 = null;
            if (sip.isChecked()) {
                // Utils.sipFrequency runs parallel to the frequency spinner rows, so the chosen
                // position picks the matching frequency id.
                if (Utils.sipFrequency !=null && Utils.sipFrequency.size()>0)
                    productId = Utils.sipFrequency.get(sipFrequencyPosition);
                if (linearDate.getVisibility() == View.VISIBLE && !txtStartingDate.getText().toString().equalsIgnoreCase("Select Date")) {
                    sipStartDate = txtStartingDate.getText().toString();
                    // The first two characters of the dd/MM/yyyy start date give its day:
                    // "05/03/<year>" yields 5 and "05", and "05" is later compared with the chosen
                    // debit day.
                    sipPeriodDay = Integer.parseInt(sipStartDate.substring(0, 2));
                    strSipPeriodDay = sipStartDate.substring(0, 2);
                    AppLog.d("SipPeriodDay ========> " + sipPeriodDay);
                    AppLog.d("sipStartDate =======> " + sipStartDate);
                    AppLog.d("strSipPeriodDay ========> " + strSipPeriodDay);
                    // Compares the start date with the date thirty days from today; a result of -1
                    // combined with a UMRN of "0" blocks the entry further down.
                    nextThirdMonthResult = Utils.getCompareDateResult(sipStartDate, Utils.getFutureOrPastDateString("dd/MM/yyyy", 30), "dd/MM/yyyy");
                    AppLog.d("compareDateFromNext30DaysResult== " + nextThirdMonthResult);
                }

                // Perpetual is stored as the fixed far-future date with perpetual flag "1";
                // otherwise the label text is the end date with flag "0".
                if (txtPerpectual.getText().toString().equalsIgnoreCase("Perpetual")) {
                    endDate = "01/01/2099";
                    perpetualFlag = "1";
                } else if (!txtPerpectual.getText().toString().equalsIgnoreCase("Perpetual")) {
                    endDate = txtPerpectual.getText().toString();
                    perpetualFlag = "0";
                }
                if (!sipStartDate.isEmpty() && sip.isChecked()) {
                    sipStartDate1 = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault()).parse(sipStartDate);
                    // Weekday name of the start date in the default locale, compared with the
                    // debit day row for weekly SIPs.
                    calenderStartWeekDay = new SimpleDateFormat("EEEE", Locale.getDefault()).format(sipStartDate1);
                    AppLog.d("calenderStartWeekDay======> " + calenderStartWeekDay);
                }


                if (!endDate.equalsIgnoreCase("")) {
                    endDate1 = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault()).parse(endDate);
                }
                if (!amountEdittext.getText().toString().isEmpty()) {
                    sipAmount = amountEdittext.getText().toString();
                }


            } else if (lumpsum.isChecked()) {
                productId = "22007";

                if (!amountEdittext.getText().toString().isEmpty()) {
                    amount = amountEdittext.getText().toString();
                }
            }
            // An empty amount is treated as "0" so that the BigDecimal range check can still be
            // built.
            String amountToValidate = amountEdittext.getText().toString();
            if (amountToValidate.equals("")) {
                amountToValidate = "0";
            }
            // On the Non-AR tab the folio comes from the edit text at the moment of adding.
            if (!isExistingFolioLayout) {
                folioNo = folio_editText.getText().toString();
            }

            // Display label of the entry from tab, type and fresh/additional; the HTML line break
            // places the detail under the type in the row, for example "SIP" above "(Non-AR)".
            String purchaseCategory = "";
            if (isExistingFolioLayout && sip.isChecked() && fresh.isChecked()) {
                purchaseCategory = "SIP<br>(Extg.- Fresh)";
            } else if (isExistingFolioLayout && sip.isChecked() && additional.isChecked()) {
                purchaseCategory = "SIP<br>(Extg.- Addt$l)";
            } else if (isExistingFolioLayout && lumpsum.isChecked() && fresh.isChecked()) {
                purchaseCategory = "Lumpsum<br>(Extg.- Fresh)";
            } else if (isExistingFolioLayout && lumpsum.isChecked() && additional.isChecked()) {
                purchaseCategory = "Lumpsum<br>(Extg.- Addt$l)";
            } else if (!isExistingFolioLayout && sip.isChecked()) {
                purchaseCategory = "SIP<br>(Non-AR)";
            } else if (!isExistingFolioLayout && lumpsum.isChecked()) {
                purchaseCategory = "Lumpsum<br>(Non-AR)";
            }
            BigDecimal amountToUse = null;
            BigDecimal minimumAmount = null;
            BigDecimal maximumAmount = null;
            // Limits use only the integer parts of the scheme's limits; with limits "500.00" and
            // "100000.00" and an entered 250, 500 compared with 250 is positive and the range
            // message names 500 and 100000.
            if (minAmount != null && maxAmount != null) {
                amountToUse = new BigDecimal(amountToValidate);
                minimumAmount = new BigDecimal(minAmount[0]);
                maximumAmount = new BigDecimal(maxAmount[0]);
                AppLog.i("===minimumAmount: " + minAmount[0] + "===maximumAmount: " + maxAmount[0]);
            }
            // Checks run in the form's top-to-bottom order and the first failure shows its toast;
            // nothing is added until every check passes.
            if (MFApplication.getInstance().getIINListNonAR().size() == 0) {
                Utils.showAToast(this, getResources().getString(R.string.iin_not_available));
            } else if (spinnerIIN.getSelectedItem().toString().equalsIgnoreCase("Select IIN No.")) {
                Utils.showAToast(this, getResources().getString(R.string.please_select_iin));
            } else if (!sip.isChecked() && !lumpsum.isChecked()) {
                Utils.showAToast(this, getResources().getString(R.string.select_sip_lumpsum));
            } else if (isExistingFolioLayout && (!fresh.isChecked() && !additional.isChecked())) {
                Utils.showAToast(this, getResources().getString(R.string.select_fresh_additional));
            } else if (amcPosition == 0) {
                Utils.showAToast(this, getResources().getString(R.string.please_select_amc));
            } else if (folioNo.isEmpty() && !isExistingFolioLayout) {
                Utils.showAToast(this, getResources().getString(R.string.enter_folio_number));
                folio_editText.requestFocus();
            } else if (this.productId.isEmpty()) {
                Utils.showAToast(this, getResources().getString(R.string.please_select_scheme));
            } else if ((payoutRadiogroup.getVisibility() == View.VISIBLE) && (payAllowed || reinvestAllowed) && reinvestmentFlag.equalsIgnoreCase("")) {
                Utils.showAToast(this, getResources().getString(R.string.select_payout_reinvest));
            } else if (spinnerSipFrequency.getSelectedItem() != null && spinnerSipFrequency.getSelectedItem().toString().equalsIgnoreCase("Select") && spinnerSipFrequency.isEnabled()) {
                Utils.showAToast(this, getResources().getString(R.string.Please_select_frequency));

            }else if (linearPaymentmode.getVisibility() == View.VISIBLE && spinnernPaymentMode.getSelectedItem().toString().equalsIgnoreCase("--Select--"))
                Utils.showAToast(this, getResources().getString(R.string.payment_mode_select));
            else if (linearDate.getVisibility() == View.VISIBLE && linearDebitDay.isEnabled()
                    && !txtStartingDate.getText().toString().equalsIgnoreCase("Select Date")
                    && !spinnerDebitDay.getSelectedItem().toString().equalsIgnoreCase("--Select--")
                    && spinnerSipFrequency.getSelectedItem().toString().equalsIgnoreCase("Weekly")
                    && !calenderStartWeekDay.isEmpty()
                    && (!spinnerDebitDay.getSelectedItem().toString().equalsIgnoreCase(calenderStartWeekDay))) {
                Utils.showAToast(this, getResources().getString(R.string.Debit_day_calender_day_same));
            } else if (linearDate.getVisibility() == View.VISIBLE && linearDebitDay.isEnabled()
                    && !txtStartingDate.getText().toString().equalsIgnoreCase("Select Date")
                    && !spinnerDebitDay.getSelectedItem().toString().equalsIgnoreCase("--Select--")
                    && (!spinnerSipFrequency.getSelectedItem().toString().equalsIgnoreCase("Weekly"))
                    && (!spinnerDebitDay.getSelectedItem().toString().equalsIgnoreCase(strSipPeriodDay))) {
                Utils.showAToast(this, getResources().getString(R.string.Debit_date_calender_date_same));
            } else if (linearDate.getVisibility() == View.VISIBLE && !txtStartingDate.getText().toString().equalsIgnoreCase("Select Date") && endDate1.before(sipStartDate1)) {
                Utils.showAToast(this, getResources().getString(R.string.end_date_greater));
            } else if (linearDate.getVisibility() == View.VISIBLE && (txtStartingDate.getText().toString().equalsIgnoreCase("Select Date"))) {
                Utils.showAToast(this, getResources().getString(R.string.Please_select_startdate));
            } else if (amountEdittext.getText().toString().isEmpty()) {
                Utils.showAToast(this, getResources().getString(R.string.please_enter_amount));
                amountEdittext.requestFocus();
            } else if (amountEdittext.getText().toString().equalsIgnoreCase("0")) {
                Utils.showAToast(this, getResources().getString(R.string.please_enter_valid_amount));
            } else if (((minimumAmount != null && (minimumAmount.compareTo(amountToUse) > 0))
                    || (amountToUse != null && (amountToUse.compareTo(maximumAmount) > 0)))) {
                Utils.showAToast(this, getResources().getString(R.string.min_max_amount)
                        + minAmount[0] + " and " + maxAmount[0]);
            } else if (linear_umrn.getVisibility() == View.VISIBLE && !spinnerIIN.getSelectedItem().toString().equalsIgnoreCase("Select IIN No.") && !isUmrnEnable) {
                Utils.showAToast(this, getResources().getString(R.string.select_umrn_reference_number));
            } else if (linear_umrn.getVisibility() == View.VISIBLE && (spinnernPaymentMode.getSelectedItem().toString().equalsIgnoreCase("OTM")) && !spinnerIIN.getSelectedItem().toString().equalsIgnoreCase("Select IIN No.") && !isUmrnEnable) {
                Utils.showAToast(this, getResources().getString(R.string.select_umrn_reference_number));
            }else if (linear_umrn.getVisibility() == View.VISIBLE && isUmrnEnable && umrn.equalsIgnoreCase("0") && nextThirdMonthResult == -1) {
                Utils.showAToast(this, getResources().getString(R.string.sip_start_date_should_be_atleast_30_days_greater));
            } else if (bank_layout.getVisibility() == View.VISIBLE && (bank_name_spiner.getSelectedItem().toString().equalsIgnoreCase("--Select--"))) {
                Utils.showAToast(this, getResources().getString(R.string.select_bank_account));

            } else if (cheque_layout.getVisibility() == View.VISIBLE && chequeBranchName_editText.getText().toString().isEmpty()) {
                Utils.showAToast(this, getResources().getString(R.string.cheque_provide_branch_name));
            } else if (cheque_layout.getVisibility() == View.VISIBLE && chequeDate_editText.getText().toString().isEmpty()) {
                Utils.showAToast(this, getResources().getString(R.string.cheque_provide_date));
            } else if (cheque_layout.getVisibility() == View.VISIBLE && chequeNumber_editText.getText().toString().isEmpty()) {
                Utils.showAToast(this, getResources().getString(R.string.cheque_provide_number));
            } else if (cheque_layout.getVisibility() == View.VISIBLE && !chequeNumber_editText.getText().toString().isEmpty()
                    && (chequeNumber_editText.getText().toString().length() < 6)) {
                Utils.showAToast(this, getResources().getString(R.string.cheque_Number_Greater_six));
            } else if (cheque_layout.getVisibility() == View.VISIBLE && chequeAmount_editText.getText().toString().isEmpty()) {
                Utils.showAToast(this, getResources().getString(R.string.cheque_provide_amount));
            } else {

                // The cheque must cover every entry including this one; during an edit the
                // temporary list leaves out the entry being replaced so its old amount is not
                // counted twice.
                if (cheque_layout.getVisibility() == View.VISIBLE) {
                    List<IINProductDataList> tempDataList;
                    if (isEditingflow) {
                        tempDataList = iinProductDataListTemp;
                    } else {
                        tempDataList = iINProductDataList;
                    }
                    String tempAmount = "";
                    if (amount != null && !amount.equalsIgnoreCase("")) {
                        tempAmount = amount;
                    } else {
                        tempAmount = sipAmount;
                    }
                    if (Utils.isChequeAmountNotAvailable(tempDataList, tempAmount, chequeAmount_editText.getText().toString())) {
                        Utils.showAToast(this, getResources().getString(R.string.cheque_provide_amount_greater));
                        return;
                    }
                }

                if (reinvestmentFlag.equalsIgnoreCase(""))
                    reinvestmentFlag = "0";
                // Lumpsum leaves sipStartDate empty, so the stored start date is empty as well.
                if (!sipStartDate.equalsIgnoreCase("Select Date"))
                    startDate = sipStartDate;
                AppLog.i("Hello" + startDate);
                // An edit replaces the entry in place, keeping its row position; otherwise the
                // entry is appended.
                if (isEditingflow) {
                    iINProductDataList.set(editPosition, new IINProductDataList(amount, startDate, endDate, productId, sipAmount, "", this.productId, folioNo, reinvestmentFlag, purchaseCategory, productData, productDataFolio, amcPosition, sipFrequencyPosition, sipPeriodDay, fresh.isChecked(), isExistingFolioLayout, sipDebitDayPosition, perpetualFlag));
                } else {
                    iINProductDataList.add(new IINProductDataList(amount, startDate, endDate, productId, sipAmount, "", this.productId, folioNo, reinvestmentFlag, purchaseCategory, productData, productDataFolio, amcPosition, sipFrequencyPosition, sipPeriodDay, fresh.isChecked(), isExistingFolioLayout, sipDebitDayPosition, perpetualFlag));
                }
                addProductSuccess();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


    }


    /**
     * Finishes an add or update: ends any edit, locks the shared fields and creates the recycler
     * when the first entry exists, otherwise refreshes the rows, and finally resets the form
     * through the existing-folio tab.
     */
    public void addProductSuccess() {
        if (isEditingflow) {
            Utils.showAToast(this, "Scheme updated successfully.");
            isEditingflow = false;
            editPosition = -1;
            editProduct = null;
            editProductFolio = null;
            addbutton.setText(R.string.add_trans);
        } else {
            Utils.showAToast(this, "Scheme added successfully.");
        }

        // A basket of exactly one entry means it was just created, or one entry was edited after
        // editProduct unlocked the fields, so the shared fields are locked again and the recycler
        // rebuilt; rows are editable only for an SIP-only basket.
        if (iINProductDataList.size() == 1) {
            disableRespectiveFields();
            setupRecycler(sip.isChecked() && !lumpsum.isChecked());
        } else {
            if (purchaseMultiTransAdapter != null) {
                purchaseMultiTransAdapter.notifyDataSetChanged();
            }
        }
        existingfolio.performClick();
    }


    /**
     * Reloads an entry into the form: restores its tab and fresh/additional choice by clicking
     * them so their listeners run, keeps its scheme beans, and reselects its AMC. The AMC listener
     * downloads the schemes, and bindDataAfterGetScheme then calls editProductSchemeSet to fill
     * the rest.
     */
    public void editProduct(int editPosition) {
        this.editPosition = editPosition;
        // When the entry is the only one, the shared fields are unlocked so it can change IIN,
        // payment or purchase type.
        if (iINProductDataList.size() == 1) {
            enableRespectiveFields();
        }
        IINProductDataList scheme = iINProductDataList.get(this.editPosition);
        if (scheme.isExisting()) {
            existingfolio.performClick();
            if (scheme.isIsfresh()) {
                fresh.performClick();
            } else {
                additional.performClick();
            }
        } else {
            nonAr.performClick();
        }
        editProduct = scheme.getProductData();
        editProductFolio = scheme.getProductDataFolio();
        ArrayList<String> amcList = MFApplication.getInstance().getAMCListInvestMore(isExistingFolioLayout, fresh.isChecked(), iinPartyId);
        if (amcList.size() > 0) {
            Utils.spinnerDropDown(this, spinnerAMC, amcList);
        }
        spinnerAMC.setSelection(scheme.getAmcPosition());
    }


    /**
     * Writes the saved entry into the freshly loaded form: scheme name and NAV, dividend choice,
     * amount limits, frequency and debit-day lists, then the saved frequency, debit day, dates,
     * amount and folio. It reads editProduct and clears it at the end.
     */
    private void editProductSchemeSet() {
        IINProductDataList iINProductDataList_Temp = iINProductDataList.get(editPosition);
        spinnerScheme.setText(editProduct.getSchemeName());
        linearLayout_nav.setVisibility(View.VISIBLE);
        try {
            // The saved NAV text is shown when it is a number; otherwise the folio bean's numeric
            // NAV is used, and "-" only when there is no folio bean.
            if (editProduct.getNavInString() != null && !editProduct.getNavInString().equals("") && !editProduct.getNavInString().equals("-")) {
                txtNavValue.setText(Utils.getfourDecimalValueBigdecimal(new BigDecimal(editProduct.getNavInString())));
            }  else {
                if (editProductFolio != null && String.valueOf(editProductFolio.getNav()) != null){
                    txtNavValue.setText(Utils.getfourDecimalValueBigdecimal(BigDecimal.valueOf(editProductFolio.getNav())));
                }else {
                    txtNavValue.setText("-");
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            if (editProduct.getNavDate() != null && !editProduct.getNavDate().equals("") && !editProduct.getNavDate().equals("-")) {

                String navDate[] = editProduct.getNavDate().split(" ");
                txtNavDate.setText(navDate[0]);
            } else {
                txtNavDate.setText("-");

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        spinnerScheme.setSelection(0);
        if (amcPosition > 0) {

            // The scheme's payout option first sets the allowed flags, then the saved dividend
            // choice of the entry overrides which button is checked.
            if (editProduct.getSchemeOption().equalsIgnoreCase("Dividend")) {
                payoutRadiogroup.setVisibility(View.VISIBLE);
                if (editProduct.getPayoutOption().equalsIgnoreCase("0")) {
                    payAllowed = true;
                    reinvestAllowed = false;
                    payoutCheck();
                    reinvestUncheck();
                } else if (editProduct.getPayoutOption().equalsIgnoreCase("1")) {
                    payAllowed = false;
                    reinvestAllowed = true;
                    reinvestCheck();
                    payoutUncheck();
                } else if (editProduct.getPayoutOption().equalsIgnoreCase("3")) {
                    payAllowed = true;
                    reinvestAllowed = true;
                    payoutUncheck();
                    reinvestUncheck();
                }


                if (iINProductDataList_Temp.getDividend().equalsIgnoreCase("0")){
                    payoutCheck();
                    reinvestUncheck();
                }  else if (iINProductDataList_Temp.getDividend().equalsIgnoreCase("1")){
                    payoutUncheck();
                    reinvestCheck();
                }
                blankview.setVisibility(View.GONE);
            } else {
                payoutRadiogroup.setVisibility(View.GONE);
                blankview.setVisibility(View.VISIBLE);
            }
            // Restores the scheme id and limits so the guards and the range check behave as if the
            // scheme had been picked by hand.
            if (editProduct.getSchemeName().isEmpty()) {
                productId ="";
            } else {
                productId =String.valueOf(editProduct.getProductId());
                productData = editProduct;
                productDataFolio = editProductFolio;
                if (sip.isChecked()){
                    minAmountValue = editProduct.getMinAmtAddPurSIP();
                    maxAmountValue = editProduct.getMaxAmtAddPurSIP();
                    minAmount = minAmountValue.split("\\.");
                    maxAmount = maxAmountValue.split("\\.");
                } else {
                    minAmountValue = editProduct.getMinAmtAddPurLump();
                    maxAmountValue = editProduct.getMaxAmtAddPurLump();
                    minAmount = minAmountValue.split("\\.");
                    maxAmount = maxAmountValue.split("\\.");
                }
            }

            isSipAllowed = editProduct.getSipAllowed();
            isLumpsumAllowed = editProduct.getPurchaseAllowed();

            // Same branch test as the scheme click handler: the folio SIP schedule is read for
            // existing-folio additional entries, the scheme one for the rest.
            if(isExistingFolioLayout && (!isExistingFolioLayout || !fresh.isChecked())){

                // Same frequency derivation as the scheme click handler, using editProductFolio's
                // SIP schedule.
                if (sip.isChecked() && !lumpsum.isChecked()) {
                    sipfrequency.clear();
                    ArrayList<String> sipDates = new ArrayList<>();
                    try {
                        ClientFolioResponse.ResponseListObjectBean.SipList sipList = editProductFolio.getSipList();
                        if (sipList != null && sipList.getConstFreq() != null && !sipList.getConstFreq().equalsIgnoreCase("0")) {
                            AppLog.d("SIPList is not Empty ======>" + sipList);

                            if (sipList.getD() != null && !sipList.getD().equals("")) {
                                sipDates.add("D");
                            }
                            if (sipList.getOw() != null && !sipList.getOw().equals("")) {
                                sipDates.add("OW");
                            }
                            if (sipList.getOm() != null && !sipList.getOm().equals("")) {
                                sipDates.add("OM");
                            }
                            if (sipList.getQ() != null && !sipList.getQ().equals("")) {
                                sipDates.add("Q");
                            }
                            if (sipList.getH() != null && !sipList.getH().equals("")) {
                                sipDates.add("H");
                            }
                            if (sipList.getY() != null && !sipList.getY().equals("")) {
                                sipDates.add("Y");
                            }
                            if (sipList.getTm() != null && !sipList.getTm().equals("")) {
                                sipDates.add("TM");
                            }
                            if (sipList.getWd() != null && !sipList.getWd().equals("")) {
                                sipDates.add("WD");
                            }
                            if (sipList.getBz() != null && !sipList.getBz().equals("")) {
                                sipDates.add("BZ");
                            }

                            if (sipDates.size() > 0) {
                                sipfrequency = Utils.getSipFrequency(sipDates);
                            } else {
                                sipfrequency = Utils.getSipFrequency(editProductFolio.getSipFrequency());
                            }
                            AppLog.d("SIPFrequncy============>" + sipDates);
                        } else {
                            if (editProductFolio.getSipFrequency() != null && !editProductFolio.getSipFrequency().equals("")) {
                                sipfrequency = Utils.getSipFrequency(editProductFolio.getSipFrequency());
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        AppLog.e("InvestActivity", "sipFrequency ", e);
                    }


                    if (sipfrequency.size() <= 1) {
                        sipfrequency.clear();
                        sipfrequency.add("SIP not allowed");
                        spinnerSipFrequency.setEnabled(false);
                    } else {
                        spinnerSipFrequency.setEnabled(true);
                    }
                    Utils.spinnerDropDown(InvestActivity.this, spinnerSipFrequency, sipfrequency);

                    arrSipDebitDay.clear();
                    arrSipDebitDay.add(0, "--Select--");
                    String sipDate = "";
                    // Weekday codes used when weekly is chosen without explicit dates
                    String frequencyDates = "02,03,04,05,06";
                    boolean isWeeklySelected = false;
                    ArrayList<String> sipDatesFinal = new ArrayList<>();
                    try {
                        ClientFolioResponse.ResponseListObjectBean.SipList sipList = editProductFolio.getSipList();
                        if (sipList != null && sipList.getConstFreq() != null && !sipList.getConstFreq().equalsIgnoreCase("0")) {
                            AppLog.d("SIPList is not Empty ======>" + sipList);
                            if ((sipList.getD() != null && !sipList.getD().equals("")) && ((spinnerSipFrequency.getSelectedItem().toString().equalsIgnoreCase("Daily")))) {
                                frequencyDates = "";
                                isWeeklySelected = false;
                            } else if ((sipList.getOw() != null && !sipList.getOw().equals("")) && spinnerSipFrequency.getSelectedItem().toString().equalsIgnoreCase("Weekly")) {
                                frequencyDates = sipList.getOw();
                                isWeeklySelected = true;
                            } else if ((sipList.getOm() != null && !sipList.getOm().equals("")) && spinnerSipFrequency.getSelectedItem().toString().equalsIgnoreCase("Monthly")) {
                                frequencyDates = sipList.getOm();
                            } else if ((sipList.getQ() != null && !sipList.getQ().equals("")) && spinnerSipFrequency.getSelectedItem().toString().equalsIgnoreCase("Quarterly")) {
                                frequencyDates = sipList.getQ();
                            } else if ((sipList.getH() != null && !sipList.getH().equals("")) && spinnerSipFrequency.getSelectedItem().toString().equalsIgnoreCase("Half-Yearly")) {
                                frequencyDates = sipList.getH();
                            } else if ((sipList.getY() != null && !sipList.getY().equals("") && spinnerSipFrequency.getSelectedItem().toString().equalsIgnoreCase("Yearly"))) {
                                frequencyDates = sipList.getY();
                            } else if ((sipList.getTm() != null && !sipList.getTm().equals("") && spinnerSipFrequency.getSelectedItem().toString().equalsIgnoreCase("Twice a Month"))) {
                                frequencyDates = sipList.getTm();
                            } else if ((sipList.getWd() != null && !sipList.getWd().equals("") && spinnerSipFrequency.getSelectedItem().toString().equalsIgnoreCase("Specific dates"))) {
                                frequencyDates = sipList.getWd();
                            } else if ((sipList.getBz() != null && !sipList.getBz().equals("") && spinnerSipFrequency.getSelectedItem().toString().equalsIgnoreCase("Business Days"))) {
                                frequencyDates = "";
                            } else if (spinnerSipFrequency.getSelectedItem().toString().equalsIgnoreCase("Weekly")) {
                                isWeeklySelected = true;
                            } else {
                                frequencyDates = editProductFolio.getSipDate();
                            }
                        } else {
                            if (spinnerSipFrequency.getSelectedItem().toString().equalsIgnoreCase("Weekly")) {
                                isWeeklySelected = true;
                            } else {
                                if (editProductFolio.getSipDate() != null && !editProductFolio.getSipDate().equals("")){
                                    frequencyDates = editProductFolio.getSipDate();
                                } else {
                                    frequencyDates = "";
                                }

                            }
                        }

                        // Daily and business-day frequencies leave sipDate empty, so
                        // Utils.getDebitDay returns no fixed dates.
                        if (spinnerSipFrequency.getSelectedItem().toString().equalsIgnoreCase("Business Days") || spinnerSipFrequency.getSelectedItem().toString().equalsIgnoreCase("Daily")) {
                            isWeeklySelected = false;
                        } else {
                            sipDate = frequencyDates;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        AppLog.e("InvestActivity", "sipDates ", e);
                    }
                    sipDatesFinal = Utils.getDebitDay(sipDate, isWeeklySelected);
                    arrSipDebitDay.addAll(sipDatesFinal);
                    if (arrSipDebitDay.size() <= 1) {
                        arrSipDebitDay.clear();
                        arrSipDebitDay.add("--Select--");
                        linearSpinnerDebitDay.setEnabled(false);
                    } else {
                        spinnerDebitDay.setEnabled(true);
                        linearSpinnerDebitDay.setEnabled(true);
                    }
                    Utils.spinnerDropDown(InvestActivity.this, spinnerDebitDay, arrSipDebitDay);

                } else if (lumpsum.isChecked() && !sip.isChecked()) {
                    lumpsumList.clear();
                    lumpsumList.add("One time");
                    spinnerSipFrequency.setEnabled(false);
                    Utils.spinnerDropDown(InvestActivity.this, spinnerSipFrequency, lumpsumList);
                }


            } else {
                // Scheme-list version of the same reload, reading editProduct's SIP schedule and
                // SIP date list.
                if (sip.isChecked() && !lumpsum.isChecked()) {
                    sipfrequency.clear();
                    ArrayList<String> sipDates = new ArrayList<>();
                    try {
                        ClientSchemeResponse.ResponseListObjectBean.SipList sipList = editProduct.getSipList();
                        if (sipList != null && sipList.getConstFreq() != null && !sipList.getConstFreq().equalsIgnoreCase("0")) {
                            AppLog.d("SIPList is not Empty ======>" + sipList);

                            if (sipList.getD() != null && !sipList.getD().equals("")) {
                                sipDates.add("D");
                            }
                            if (sipList.getOw() != null && !sipList.getOw().equals("")) {
                                sipDates.add("OW");
                            }
                            if (sipList.getOm() != null && !sipList.getOm().equals("")) {
                                sipDates.add("OM");
                            }
                            if (sipList.getQ() != null && !sipList.getQ().equals("")) {
                                sipDates.add("Q");
                            }
                            if (sipList.getH() != null && !sipList.getH().equals("")) {
                                sipDates.add("H");
                            }
                            if (sipList.getY() != null && !sipList.getY().equals("")) {
                                sipDates.add("Y");
                            }
                            if (sipList.getTm() != null && !sipList.getTm().equals("")) {
                                sipDates.add("TM");
                            }
                            if (sipList.getWd() != null && !sipList.getWd().equals("")) {
                                sipDates.add("WD");
                            }
                            if (sipList.getBz() != null && !sipList.getBz().equals("")) {
                                sipDates.add("BZ");
                            }

                            if (sipDates.size() > 0) {
                                sipfrequency = Utils.getSipFrequency(sipDates);
                            } else {
                                sipfrequency = Utils.getSipFrequency(editProduct.getSipFrequency());
                            }
                            AppLog.d("SIPFrequncy============>" + sipDates);
                        } else {
                            if (editProduct.getSipFrequency() != null && !editProduct.getSipFrequency().equals("")) {
                                sipfrequency = Utils.getSipFrequency(editProduct.getSipFrequency());
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        AppLog.e("InvestActivity", "sipFrequency ", e);
                    }


                    if (sipfrequency.size() <= 1) {
                        sipfrequency.clear();
                        sipfrequency.add("SIP not allowed");
                        spinnerSipFrequency.setEnabled(false);
                    } else {
                        spinnerSipFrequency.setEnabled(true);
                    }
                    Utils.spinnerDropDown(InvestActivity.this, spinnerSipFrequency, sipfrequency);

                    arrSipDebitDay.clear();
                    arrSipDebitDay.add(0, "--Select--");
                    String sipDate = "";
                    // Weekday codes used when weekly is chosen without explicit dates
                    String frequencyDates = "02,03,04,05,06";
                    boolean isWeeklySelected = false;
                    ArrayList<String> sipDatesFinal = new ArrayList<>();
                    try {
                        ClientSchemeResponse.ResponseListObjectBean.SipList sipList = editProduct.getSipList();
                        if (sipList != null && sipList.getConstFreq() != null && !sipList.getConstFreq().equalsIgnoreCase("0")) {
                            AppLog.d("SIPList is not Empty ======>" + sipList);
                            if ((sipList.getD() != null && !sipList.getD().equals("")) && ((spinnerSipFrequency.getSelectedItem().toString().equalsIgnoreCase("Daily")))) {
                                frequencyDates = "";
                                isWeeklySelected = false;
                            } else if ((sipList.getOw() != null && !sipList.getOw().equals("")) && spinnerSipFrequency.getSelectedItem().toString().equalsIgnoreCase("Weekly")) {
                                frequencyDates = sipList.getOw();
                                isWeeklySelected = true;
                            } else if ((sipList.getOm() != null && !sipList.getOm().equals("")) && spinnerSipFrequency.getSelectedItem().toString().equalsIgnoreCase("Monthly")) {
                                frequencyDates = sipList.getOm();
                            } else if ((sipList.getQ() != null && !sipList.getQ().equals("")) && spinnerSipFrequency.getSelectedItem().toString().equalsIgnoreCase("Quarterly")) {
                                frequencyDates = sipList.getQ();
                            } else if ((sipList.getH() != null && !sipList.getH().equals("")) && spinnerSipFrequency.getSelectedItem().toString().equalsIgnoreCase("Half-Yearly")) {
                                frequencyDates = sipList.getH();
                            } else if ((sipList.getY() != null && !sipList.getY().equals("") && spinnerSipFrequency.getSelectedItem().toString().equalsIgnoreCase("Yearly"))) {
                                frequencyDates = sipList.getY();
                            } else if ((sipList.getTm() != null && !sipList.getTm().equals("") && spinnerSipFrequency.getSelectedItem().toString().equalsIgnoreCase("Twice a Month"))) {
                                frequencyDates = sipList.getTm();
                            } else if ((sipList.getWd() != null && !sipList.getWd().equals("") && spinnerSipFrequency.getSelectedItem().toString().equalsIgnoreCase("Specific dates"))) {
                                frequencyDates = sipList.getWd();
                            } else if ((sipList.getBz() != null && !sipList.getBz().equals("") && spinnerSipFrequency.getSelectedItem().toString().equalsIgnoreCase("Business Days"))) {
                                frequencyDates = "";
                            } else if (spinnerSipFrequency.getSelectedItem().toString().equalsIgnoreCase("Weekly")) {
                                isWeeklySelected = true;
                            } else {
                                frequencyDates = editProduct.getSipDate();
                            }
                        } else {
                            if (spinnerSipFrequency.getSelectedItem().toString().equalsIgnoreCase("Weekly")) {
                                isWeeklySelected = true;
                            } else {
                                if (editProduct.getSipDate() != null && !editProduct.getSipDate().equals("")){
                                    frequencyDates = editProduct.getSipDate();
                                } else {
                                    frequencyDates = "";
                                }

                            }
                        }

                        if (spinnerSipFrequency.getSelectedItem().toString().equalsIgnoreCase("Business Days") || spinnerSipFrequency.getSelectedItem().toString().equalsIgnoreCase("Daily")) {
                            isWeeklySelected = false;
                        } else {
                            sipDate = frequencyDates;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        AppLog.e("InvestActivity", "sipDates ", e);
                    }
                    sipDatesFinal = Utils.getDebitDay(sipDate, isWeeklySelected);
                    arrSipDebitDay.addAll(sipDatesFinal);
                    if (arrSipDebitDay.size() <= 1) {
                        arrSipDebitDay.clear();
                        arrSipDebitDay.add("--Select--");
                        linearSpinnerDebitDay.setEnabled(false);
                    } else {
                        spinnerDebitDay.setEnabled(true);
                        linearSpinnerDebitDay.setEnabled(true);
                    }
                    Utils.spinnerDropDown(InvestActivity.this, spinnerDebitDay, arrSipDebitDay);

                } else if (lumpsum.isChecked() && !sip.isChecked()) {
                    lumpsumList.clear();
                    lumpsumList.add("One time");
                    spinnerSipFrequency.setEnabled(false);
                    Utils.spinnerDropDown(InvestActivity.this, spinnerSipFrequency, lumpsumList);
                }

            }
        }
        // Puts the end-date label back to "Perpetual" before the saved end date is written by the
        // delayed step below.
        schemeReset();

        spinnerScheme.setText(editProduct.getSchemeName());

        if (sip.isChecked()) {
            // Selecting the saved frequency makes the frequency listener reset the debit day and
            // dates, so those values are written 500 ms later, after that reset.
            spinnerSipFrequency.setSelection(iINProductDataList_Temp.getSipfreqPosition());
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    isDateDialogOff = true;
                    spinnerDebitDay.setSelection(iINProductDataList_Temp.getSipDebitDayPosition());
                    txtStartingDate.setText(iINProductDataList_Temp.getSipStartDate());
                    if (iINProductDataList_Temp.getSipEndDate().equalsIgnoreCase("01/01/2099")){
                        txtPerpectual.setText(R.string.perpetual);
                    }else
                        txtPerpectual.setText(iINProductDataList_Temp.getSipEndDate());

                }
            }, 500);

        }
        // Lumpsum entries keep their value in the amount field and SIP entries in sipAmount, so
        // whichever is non-empty fills the amount box.
        String amount =!iINProductDataList_Temp.getAmount().isEmpty() ? iINProductDataList_Temp.getAmount() : iINProductDataList_Temp.getSipAmount();
        amountEdittext.setText(amount);
        if (!isExistingFolioLayout) {
            folio_editText.setText(iINProductDataList_Temp.getFolioNo());

        }
        // Clearing editProduct stops later scheme downloads from running this method again; the
        // edit itself stays open until the update is stored.
        editProduct=null;
    }


    /**
     * Locks the fields shared by all entries once the first entry exists: IIN and payment
     * containers, the SIP/lumpsum radios, and the bank container and cheque fields when visible.
     * The touch and click guards read these states.
     */
    private void disableRespectiveFields() {
        lineraSpnIIN.setEnabled(false);

        linerSpnPaymentMode.setEnabled(false);
        sip.setActivated(false);
        lumpsum.setActivated(false);

        if (bank_layout.getVisibility() == View.VISIBLE) {
            linerSpnBank.setEnabled(false);
        }
        if (cheque_layout.getVisibility() == View.VISIBLE) {

            chequeDate_editText.setActivated(false);
            chequeBranchName_editText.setActivated(false);
            chequeNumber_editText.setActivated(false);
            chequeAmount_editText.setActivated(false);
        }
    }


    /**
     * Reverses disableRespectiveFields when the basket empties or its only entry is edited, and
     * also re-enables the frequency spinner.
     */
    private void enableRespectiveFields() {
        if (!lineraSpnIIN.isEnabled()) {
            lineraSpnIIN.setEnabled(true);
        }
        if (!spinnerSipFrequency.isEnabled()) {
            spinnerSipFrequency.setEnabled(true);
        }

        if (!spinnernPaymentMode.isActivated()) {
            linerSpnPaymentMode.setEnabled(true);
        }

        if (!sip.isActivated()) {
            sip.setActivated(true);
        }

        if (!lumpsum.isActivated()) {
            lumpsum.setActivated(true);
        }

        if (!linerSpnBank.isEnabled()) {
            linerSpnBank.setEnabled(true);
        }

        // The cheque fields are toggled together, so the date field stands for all of them
        if (!chequeDate_editText.isActivated()) {

            chequeDate_editText.setActivated(true);
            chequeBranchName_editText.setActivated(true);
            chequeNumber_editText.setActivated(true);
            chequeAmount_editText.setActivated(true);
        }
    }


    /**
     * Resets only the end-date label to "Perpetual".
     */
    private void schemeReset() {

        try {
            txtPerpectual.setText("Perpetual");
        } catch (Exception e) {
            AppLog.e("InvestActivity", "schemeReset: ", e);
        }
    }
}
