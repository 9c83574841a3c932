/*
 * Builds one client's batch purchase request from data cached in MFApplication and sends it to the
 * server. Spinner listeners set up in bindData and bindDataAfterGetScheme cascade. An IIN choice
 * loads bank, UMRN and AMC lists; an AMC choice fetches that AMC's schemes over the network; a
 * scheme choice fills the frequency, debit day and amount limits that addProductToList later reads
 * when it turns the form into an IINProductDataList item. The first added item locks the IIN,
 * SIP/lumpsum and payment fields so every item in the batch shares them, and deleting the last
 * item unlocks them. Submitting asks for confirmation, calls MFApplication.apiForceLogout and then
 * apiTokenCall, and taskComplete sends apiCallNewPurchase when the getToken result arrives, or
 * again after a refresh asked for by an expired-token reply.
 */
package com.rm.partner.activity;

import android.app.DatePickerDialog;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.rm.partner.R;
import com.rm.partner.adapter.CustomAdapter;
import com.rm.partner.adapter.PurchaseMultiTransAdapter;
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
import com.rm.partner.util.SoftKeyboardListener;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import android.view.MotionEvent;
import android.widget.AdapterView;
import com.rm.partner.application.MFApplication;
import com.rm.partner.callback.DialogOnDismiss;
import com.rm.partner.dbmanger.DatabaseManager;
import com.rm.partner.model.response.ClientIINResponse;
import com.rm.partner.model.response.Validation;
import com.rm.partner.util.Constant;
import com.rm.partner.util.Utils;
import android.text.Html;
import java.math.BigDecimal;
import android.text.InputFilter;
import android.text.Spanned;
import android.widget.ArrayAdapter;
import android.content.Intent;
import android.net.Uri;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.MenuItem;
import android.widget.DatePicker;
import androidx.appcompat.widget.Toolbar;
import com.rm.partner.application.MFSharedPreferences;
import com.rm.partner.callback.JavaApiManager;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import retrofit2.Callback;
import retrofit2.Response;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import com.rm.partner.callback.OnClickEditandDeleteOfPurchaseItem;

/**
 * Fresh purchase screen: clearing of the purchase form, the UMRN and IIN
 * information tooltips, and the screen position of the IIN info icon.
 *
 * Purchase form for a new investment. The fields must be filled in a fixed order: IIN, SIP or lump
 * sum, AMC, scheme, payout or reinvest, frequency and dates, amount, payment mode, UMRN or bank,
 * then cheque details. Each touch handler refuses its field until every earlier step is done.
 *
 * Collects up to ten purchase transactions, each Lumpsum or SIP, into iINProductDataList before
 * they are submitted together. Items can be edited or deleted, but only one edit can be open at a
 * time.
 */
public class FreshPurchaseActivity extends BaseActivity implements OnTaskCompletionListener, View.OnClickListener {
    /**
     * Log tag used by onCreate, doClear and schemeReset; most other methods pass the class name as
     * a literal instead.
     */
    private static final String TAG = "FreshPurchaseActivity";
    LinearLayout linearLayout_nav;
    FirebaseAnalytics firebaseAnalytics;
    CustomAdapter adapter;
    TextView linksTv;
    RecyclerView transRecycler;
    ImageView iinInfo;
    LinearLayout iinInfoLayout;
    /**
     * Holds the in-flight purchase call made by apiCallNewPurchase so that onDestroy can cancel
     * it; onFailure then sees a cancelled call and does nothing.
     */
    Call<NewPurchaseResponse> getTokenCallback;
    CustomTextView client_name,  txtNavValue, txtNavDate;
    CustomTextView bellowSubmitButtonText;
    CustomAutoCompleteTextView scheme_spinner;
    Button submit_data;
    /**
     * Request fields filled only when the submit button is pressed: the ids come from
     * MFSharedPreferences and iin is the IIN spinner's selected text, so they stay empty until
     * then.
     */
    String partyId = "", contactId = "", iin = "", userId = "", euin = "";
    /**
     * paymentModeValue is the payment code sent in the request: "OL", "M", "Q", "TR" or empty. The
     * SIP and lumpsum clicks and the payment mode listener set it. partyFinancialAccountId is
     * worked out from the chosen bank entry at submit time.
     */
    String trxnTypeId = "", paymentModeValue = "", partyFinancialAccountId = "";
    /**
     * Scheme list call started by apiClientSchemeCall; every AMC choice replaces it with a new
     * call, and onPause cancels whichever one is current.
     */
    Call<ClientSchemeResponse> clientSchemeResponse;
    /**
     * umrn comes from the selected mandate and is emptied whenever a payment mode without a
     * mandate is chosen. purchaseType becomes "sip" or "lumpsum" at submit.
     */
    String umrn = "", purchaseType = "";
    /**
     * String id of the chosen scheme. An empty value means no scheme is chosen, and the touch
     * gates and addProductToList test exactly that.
     */
    String productId = "";
    /**
     * Raw minimum and maximum amounts of the chosen scheme, taken from the SIP fields or the
     * lumpsum fields depending on which radio button was checked when the scheme was picked.
     */
    String minAmountValue = "", maxAmountValue = "";
    PurchaseMultiTransAdapter purchaseMultiTransAdapter;

    CustomCheckBox acceptTemsAndCondition;
    CustomTextView addbutton;
    CustomEdittext amountEditText;
    LinearLayout bank_layout;
    Spinner bank_name_spiner;
    View blankview;
    ImageView calender_img;
    CustomEdittext chequeAmount_editText;
    CustomEdittext chequeBranchName_editText;
    CustomEdittext chequeDate_editText;
    CustomEdittext chequeNumber_editText;
    LinearLayout cheque_layout;
    // date picker
    DatePickerDialog datePickerDialog;
    LinearLayout groupSipLump;
    /**
     * Party id of the selected IIN; getAMCList uses it to build the AMC list for that IIN whenever
     * the AMC spinner is reloaded.
     */
    int iinPartyId;
    /**
     * Index into the cached IIN data. It equals the IIN spinner position minus one, because
     * spinner entry 0 is the "Select IIN No." prompt.
     */
    int iinPosition;
    /**
     * True while an added item is loaded back into the form. It blocks submit, other edits and
     * deletes, and makes addProductToList replace the item at editPosition instead of appending.
     */
    boolean isEditingflow;
    LinearLayout linearDate;
    LinearLayout linearDebitDay;
    LinearLayout linearPaymentmode;
    LinearLayout linearSpinnerDebitDay;
    LinearLayout linearStartDate;
    LinearLayout linear_umrn;
    LinearLayout linerSpnBank;
    LinearLayout linerSpnPaymentMode;
    LinearLayout linerSpnUmrn;
    LinearLayout lineraSpnIIN;
    RadioButton lumpSum;
    /**
     * Amount limits split on ".", so element 0 holds the integer part: "1000.50" becomes {"1000",
     * "50"}. Both stay null until a scheme is picked, and while either is null addProductToList
     * skips the range check.
     */
    String[] maxAmount;
    String[] minAmount;
    /**
     * Screen position of the IIN info icon, recorded by onWindowFocusChanged. onIinClickInfo shows
     * nothing while it is still null.
     */
    Point p;
    ScrollView pagescrollView;
    RadioButton payout;
    LinearLayout payoutradiogroup;
    Spinner perpectualDateSpinner;
    PurchaseAndInvestRequest purchaseAndInvestRequest;
    RadioButton re_invest;
    /**
     * Position in the filtered scheme adapter built by bindDataAfterGetScheme, not in the full
     * scheme response; it is used with adapter.getData.
     */
    int scheme_position;
    RadioButton sip;
    /**
     * Spinner positions stored in each added item so the edit flow can restore them.
     * sipFrequencyPosition also indexes Utils.sipFrequency when addProductToList picks the
     * frequency it sends.
     */
    int sipDebitDayPosition;
    int sipFrequencyPosition;
    Spinner spinnerAMC;
    Spinner spinnerDebitDay;
    Spinner spinnerFrequency;
    Spinner spinnerIIN;
    Spinner spinnernPaymentMode;
    Spinner spinnernUMRN;
    /**
     * Layout that reports soft keyboard show and hide events; its listener keeps isscrolled in
     * step.
     */
    SoftKeyboardListener switch_main;
    CustomTextView txtPerpectual;
    CustomTextView txtStartingDate;
    /**
     * Single-entry frequency list shown for lumpsum purchases, with the frequency spinner
     * disabled.
     */
    ArrayList<String> lumpsumList = new ArrayList<>();
    /**
     * Payment mode options. initView seeds them; a lumpsum click inserts "Online" at index 1 and a
     * SIP click removes it again.
     */
    ArrayList<String> paymentMode = new ArrayList<>();
    ArrayList<String> sipfrequency = new ArrayList<>();
    ArrayList<String> arrSipDebitDay = new ArrayList<>();
    ArrayList<String> startDateList = new ArrayList<>();
    /**
     * Mandate lists for the current IIN: umrnList for SIP and umrnlistLumpsum for lumpsum. Either
     * may hold the single placeholder "data not found" or "--Click Here--", which the UMRN touch
     * handler tests at index 0.
     */
    ArrayList<String> umrnList = new ArrayList<>();
    ArrayList<String> umrnlistLumpsum = new ArrayList<>();
    ArrayList<String> banklist = new ArrayList<>();
    /**
     * The batch being built. Each element is one purchase. The list is handed to
     * PurchaseMultiTransAdapter for display and is sent whole inside PurchaseAndInvestRequest.
     */
    List<IINProductDataList> iINProductDataList = new ArrayList<>();
    /**
     * Normalises dates picked in the date dialogs to two-digit day and month.
     */
    SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());
    /**
     * Selected AMC spinner position, where 0 is the prompt. It also indexes
     * MFApplication.amcCodelist, and many gates treat 0 as "no AMC chosen".
     */
    int amcPosition = 0;
    /**
     * Index into the selected IIN's ACH mandate data, which the UMRN listener derives from the
     * spinner position.
     */
    int umrnposition = 0;
    /**
     * Dates picked in the start and end date dialogs. The initial value of sipEndDate is the
     * perpetual end date, which is restored when the "Perpetual" label is tapped again. The SIP
     * and lumpsum clicks empty both.
     */
    String sipStartDate = "";
    String sipEndDate = "01/01/2099";
    /**
     * Always empty in this screen, since every assignment shown is "". It is passed into each
     * added item.
     */
    String folioNo = "";
    /**
     * Details of the selected ACH mandate, copied by the UMRN listener. The UMRN info tooltip
     * shows them, and umrn and achMandateId go into the request.
     */
    String ach_bankName = "";
    String account_number = "";
    String ach_from_date = "";
    String ach_end_date = "";
    String until_cancelled = "";
    String debit_amount_type = "";
    String ach_amount = "";
    String account_type = "";
    String achMandateId = "";
    /**
     * Time in milliseconds when the screen was last resumed; onPause passes it to the analytics
     * event.
     */
    private String start_time = "";
    /**
     * Details of the selected IIN, refreshed on each IIN choice and shown by the IIN info popup.
     * nominees holds HTML markup or a fixed text.
     */
    String holding_nature = "";
    String tax_status = "";
    String pan_no = "";
    String bank_name = "";
    String account_number_iin = "";
    String second_holder = "";
    String third_holder = "";
    String nominees = "";
    /**
     * "1" or "0" strings copied from the chosen scheme; doClear sets both back to "0".
     */
    String isSipAllowed = "0";
    String isLumpsumAllowed = "0";
    /**
     * Whether payout may be chosen for the current scheme. It is set from the scheme's payout
     * option and read by the payout click handler and addProductToList.
     */
    boolean isPayoutAllowed = false;
    /**
     * Follows the soft keyboard: true while it is shown, false once it hides.
     */
    boolean isscrolled = false;
    // cheque details
    String instrumentNo = "";
    String instrmBranch = "";
    String instrmDate = "";
    String micr = "";
    private String instrumentAmount = "";
    /**
     * Counts payment mode selections so that showPopInAday can ignore the first one.
     */
    int check = 0;
    /**
     * Scheme of the item being edited. It is non-null only between editProduct and the end of
     * editProductSchemeSet, and bindDataAfterGetScheme uses it to decide whether to restore the
     * form.
     */
    private ClientSchemeResponse.ResponseListObjectBean editProduct = null;
    /**
     * Index in iINProductDataList of the item being edited, or -1 when no edit is open.
     */
    int editPosition = -1;
    private boolean isDateDialogOff = false;
    /**
     * The chosen scheme's general SIP date string, used when no frequency-specific dates apply.
     */
    private String strSIPDatesScheme = "";

    /**
     * Bean of the chosen scheme. It is stored in each added item so that an edit can rebuild the
     * scheme fields from it.
     */
    private ClientSchemeResponse.ResponseListObjectBean productData;
    /**
     * SIP details of the chosen scheme. The frequency listener reads it to find the dates for the
     * selected frequency.
     */
    private ClientSchemeResponse.ResponseListObjectBean.SipList sipListsObjectScheme;

    /**
     * Set by onBackPressed so that onPause can tell leaving through back apart from the app going
     * to the background.
     */
    private boolean isbackPress = false;
    boolean isReinvestAllowed = false;
    /**
     * True once a real UMRN entry (position above 0) is chosen. IIN changes and SIP/lumpsum clicks
     * reset it, and the bank, cheque and add checks refuse to continue while a visible UMRN row
     * has no choice.
     */
    boolean isUmrnEnable = false;
    // Set when the purchase met an expired token: only the refresh asked for then re-sends it,
    // not the later timed refreshes that call taskComplete too.
    boolean isRetryAfterRefresh = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The order matters: initView must find the views before bindData attaches listeners to
        // them. An exception is only logged, which leaves the screen partly wired.
        try {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_fresh_purchase);
            firebaseAnalytics = FirebaseAnalytics.getInstance(this);
            // Stores this activity in the inherited taskCompletionListener field; taskComplete
            // below is what handles the getToken and getRefreshToken results.
            taskCompletionListener = this;
            setUpToolbar();
            initView();
            bindData();
        } catch (Exception e) {
            AppLog.e(TAG, "onCreate: ", e);
        }
    }

    public void doClear(View view) {
        // Resets the scheme part of the form and leaves the IIN, SIP/lumpsum and payment fields
        // alone. The AMC listener calls it with spinnerAMC; any other caller's view also causes
        // the scheme list to reopen.
        try {


            scheme_spinner.setText("");

            txtNavValue.setText("");
            txtNavDate.setText("");
            linearLayout_nav.setVisibility(View.GONE);

            // Clearing these three together makes every gate that tests productId treat the scheme
            // as unchosen, and keeps a stale bean out of the next added item.
            productId = "";
            folioNo = "";
            productData = null;


            clearData();
            schemeReset();


            payoutUncheck();
            reInvestUncheck();

            // Reopen the scheme list shortly after clearing, unless the AMC spinner triggered the clear
            if (view != spinnerAMC) {
                // The drop-down opens 100 ms after the clear, and only if an AMC is still selected
                // at that moment.
                final Handler handler1 = new Handler();
                handler1.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (amcPosition > 0) {
                            scheme_spinner.showDropDown();
                        }
                    }
                }, 100);
            }

            // The allowed flags are reset last, after the radio buttons are unchecked, so payout
            // and reinvest clicks are refused until a new scheme sets them again.
            isSipAllowed = "0";
            isLumpsumAllowed = "0";

            isPayoutAllowed = false;
            isReinvestAllowed = false;

        } catch (Exception e) {
            AppLog.e(TAG, "doClear: ", e);
        }
    }


    private void schemeReset() {
        // Restores the end-date label to "Perpetual" and the start date to its prompt. Gates and
        // addProductToList compare these label texts to decide whether a date has been chosen.
        try {

            txtPerpectual.setText("Perpetual");
            txtStartingDate.setText(getString(R.string.select_date));

        } catch (Exception e) {
            AppLog.e(TAG, "schemeReset: ", e);
        }
    }


    private void bindData()
    {
        // Shows the client name and fills the IIN and payment mode spinners, then attaches the
        // IIN, AMC, UMRN and payment mode listeners. The IIN spinner is filled only when the
        // cached IIN response has IIN data.
        try
        {
            // Client name followed by the frequency_placeholder string, shown above the form.
            String template = MFApplication.getInstance().getClientName();
            template += " " + getResources().getString(R.string.frequency_placeholder);
            client_name.setText(template);
            Utils.belowSubmitButonTextDisplay(this, bellowSubmitButtonText);
            if (MFApplication.getInstance().getClientIINResponse() != null && MFApplication.getInstance().getClientIINResponse().getResponseObject() != null && MFApplication.getInstance().getClientIINResponse().getResponseObject().getIinData().size() > 0) {
                ArrayList<String> iinList = MFApplication.getInstance().getIINList();
                if (iinList.size() > 0) {
                    Utils.spinnerDropDown(FreshPurchaseActivity.this, spinnerIIN, iinList);
                }
            }
            // paymentMode already holds the entries initView added, since initView runs before
            // bindData.
            if (paymentMode.size() > 0)
            {
                Utils.spinnerDropDown(FreshPurchaseActivity.this, spinnernPaymentMode, paymentMode);
            }
            // Runs for the first automatic selection as well as for user choices. Position 0 is
            // the prompt and clears everything that depends on an IIN.
            spinnerIIN.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    // A new IIN brings a new mandate list, so any earlier UMRN choice no longer
                    // counts.
                    isUmrnEnable = false;
                    if (position > 0) {
                        // Example: spinner position 3 gives iinPosition 2, the third entry of
                        // getIinData.
                        iinPosition = position - 1;
                        iinInfo.setVisibility(View.VISIBLE);
                        iinInfoLayout.setVisibility(View.VISIBLE);
                        iinPartyId = MFApplication.getInstance().getClientIINResponse().getResponseObject().getIinData().get(iinPosition).getPartyIINId();
                        holding_nature = MFApplication.getInstance().getClientIINResponse().getResponseObject().getIinData().get(iinPosition).getHoldingNature().trim();
                        tax_status = MFApplication.getInstance().getClientIINResponse().getResponseObject().getIinData().get(iinPosition).getTaxStatus().trim();
                        pan_no = MFApplication.getInstance().getClientIINResponse().getResponseObject().getIinData().get(iinPosition).getIinPan().trim();
                        // The popup shows only the first bank entry of the IIN; with no bank
                        // entries both texts are empty.
                        if (MFApplication.getInstance().getClientIINResponse().getResponseObject().getIinData().get(iinPosition).getBankDatas().size() > 0)
                        {
                            bank_name = MFApplication.getInstance().getClientIINResponse().getResponseObject().getIinData().get(iinPosition).getBankDatas().get(0).getBankName().trim();
                            account_number_iin = MFApplication.getInstance().getClientIINResponse().getResponseObject().getIinData().get(iinPosition).getBankDatas().get(0).getAccountNo().trim();
                        } else {
                            bank_name = "";
                            account_number_iin = "";
                        }
                        second_holder = MFApplication.getInstance().getClientIINResponse().getResponseObject().getIinData().get(iinPosition).getJh1Name().trim();
                        third_holder = MFApplication.getInstance().getClientIINResponse().getResponseObject().getIinData().get(iinPosition).getJh2Name().trim();

                        // Builds HTML for the popup. Two nominees give "1. " plus the first name
                        // and "<br>", then "2. " plus the second, each wrapped in a white font
                        // tag. With no nominees the fixed text is used instead.
                        if (MFApplication.getInstance().getClientIINResponse().getResponseObject().getIinData().get(iinPosition).getNomineeDatas().size() > 0) {
                            String nomineeText = "";
                            for (int i = 0; i < MFApplication.getInstance().getClientIINResponse().getResponseObject().getIinData().get(iinPosition).getNomineeDatas().size(); i++) {
                                nomineeText += "<font color=\"#ffffff\">";
                                nomineeText = nomineeText + (i + 1) + ". ";
                                String nomineeName = MFApplication.getInstance().getClientIINResponse().getResponseObject().getIinData().get(iinPosition).getNomineeDatas().get(i).getNomineeName();
                                nomineeText = nomineeText + nomineeName + "<br></font>";
                            }
                            nominees = nomineeText;
                        } else {
                            nominees = "No Nominees present";
                        }


                        // Both mandate lists come from MFApplication for this IIN. An empty list
                        // gets the single entry "data not found", which later tells the UMRN touch
                        // handler to show the no-mandate message.
                        if (MFApplication.getInstance().getClientIINResponse() != null && MFApplication.getInstance().getClientIINResponse().getResponseObject() != null && MFApplication.getInstance().getClientIINResponse().getResponseObject().getIinData().size() > 0 && MFApplication.getInstance().getClientIINResponse().getResponseObject().getIinData().get(iinPosition).getAchMandateData() != null) {
                            if (MFApplication.getInstance().getClientIINResponse().getResponseObject().getIinData().get(iinPosition).getAchMandateData().size() > 0) {
                                umrnList = MFApplication.getInstance().getUMRNList(iinPosition);
                                umrnlistLumpsum = MFApplication.getInstance().getUMRNListLumpsum(iinPosition);
                                if (umrnList.size() < 1) {
                                    umrnList.clear();
                                    umrnList.add("data not found");
                                } else if (umrnlistLumpsum.size() < 1) {
                                    umrnlistLumpsum.clear();
                                    umrnlistLumpsum.add("data not found");
                                }
                            } else {
                                umrnList.clear();
                                umrnList.add("data not found");
                                umrnlistLumpsum.clear();
                                umrnlistLumpsum.add("data not found");
                            }
                        }
                        // The bank spinner is refilled only when the IIN has bank entries;
                        // otherwise the earlier list remains.
                        if (MFApplication.getInstance().getClientIINResponse() != null && MFApplication.getInstance().getClientIINResponse().getResponseObject() != null && MFApplication.getInstance().getBankList(iinPosition).size() > 0) {
                            banklist = MFApplication.getInstance().getBankList(iinPosition);
                            Utils.spinnerDropDown(FreshPurchaseActivity.this, bank_name_spiner, banklist);
                        }
                        // The UMRN spinner gets the list that matches the current SIP or lumpsum
                        // choice, and neither list when neither is checked.
                        if (sip.isChecked()) {
                            Utils.spinnerDropDownUmrn(FreshPurchaseActivity.this, spinnernUMRN, umrnList);
                        } else if (lumpSum.isChecked()) {
                            Utils.spinnerDropDownUmrn(FreshPurchaseActivity.this, spinnernUMRN, umrnlistLumpsum);
                        }
                        // The AMC list depends on iinPartyId, so it is rebuilt for the new IIN.
                        if (MFApplication.getInstance().getClientAmcResponse() != null) {
                            ArrayList<String> amcList = MFApplication.getInstance().getAMCList(false, iinPartyId);
                            if (amcList.size() > 0) {
                                Utils.spinnerDropDown(FreshPurchaseActivity.this, spinnerAMC, amcList);
                            }
                        }
                        if (MFApplication.getInstance().getClientIINResponse() != null && MFApplication.getInstance().getClientIINResponse().getResponseObject().getIinData().get(iinPosition).getFatcaStatus() != null)
                        {
                            // When the stored status reads "NO", the dialog shows validation entry
                            // 19. Dismissing it selects the IIN prompt, which runs the position-0
                            // branch below and clears the form.
                            if (MFApplication.getInstance().getClientIINResponse().getResponseObject().getIinData().get(iinPosition).getFatcaStatus().equalsIgnoreCase("NO"))
                            {
                                try
                                {
                                    // FATCA not done: show the stored validation message and reset the IIN selection on dismiss
                                    Utils.showIinDialog(FreshPurchaseActivity.this, DatabaseManager.getInstance(FreshPurchaseActivity.this).getAllValidations().getResponseListObject().get(19).getDescription(), new DialogOnDismiss() {
                                        @Override
                                        public void dialogOnDismiss() {
                                            spinnerIIN.setSelection(0);
                                        }
                                    });
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    } else {
                        // Prompt chosen: mandate and bank lists go back to their placeholders and
                        // both purchase types are unchecked. The colours, background and icon are
                        // set by hand to match, as payoutCheck and its siblings do for their
                        // buttons.
                        banklist.clear();
                        banklist.add("--Select--");
                        Utils.spinnerDropDown(FreshPurchaseActivity.this, bank_name_spiner, banklist);
                        umrnList.clear();
                        umrnList.add("--Click Here--");
                        umrnlistLumpsum.clear();
                        umrnlistLumpsum.add("--Click Here--");
                        Utils.spinnerDropDownUmrn(FreshPurchaseActivity.this, spinnernUMRN, umrnList);
                        iinInfo.setVisibility(View.GONE);
                        iinInfoLayout.setVisibility(View.GONE);
                        sip.setChecked(false);
                        lumpSum.setChecked(false);
                        sip.setTextColor(getResources().getColor(R.color.radiobtn_unchecked_text));
                        sip.setBackground(getResources().getDrawable(R.drawable.selector_radio_freshpurchase_grey));
                        sip.setCompoundDrawablesWithIntrinsicBounds(R.drawable.radiobtn_unchecked, 0, 0, 0);
                        lumpSum.setTextColor(getResources().getColor(R.color.radiobtn_unchecked_text));
                        lumpSum.setBackground(getResources().getDrawable(R.drawable.selector_radio_freshpurchase_grey));
                        lumpSum.setCompoundDrawablesWithIntrinsicBounds(R.drawable.radiobtn_unchecked, 0, 0, 0);
                        if (MFApplication.getInstance().getClientAmcResponse() != null) {
                            ArrayList<String> amcList = MFApplication.getInstance().getAMCList(false, iinPartyId);
                            if (amcList.size() > 0) {
                                Utils.spinnerDropDown(FreshPurchaseActivity.this, spinnerAMC, amcList);
                            }
                        }
                        clearData();
                        schemeReset();
                        payoutUncheck();
                        reInvestUncheck();
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {

                }
            });

            spinnerIIN.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    // lineraSpnIIN is disabled once the first item is added. The touch only shows
                    // a toast and bounces; returning false does not consume the event.
                    if (!lineraSpnIIN.isEnabled()) {
                        Utils.showAToast(FreshPurchaseActivity.this, "Field is disabled.");
                        Utils.viewBounceBack(spinnerIIN);
                    }
                    return false;
                }
            });

            spinnerAMC.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, final MotionEvent motionEvent) {
                    try {
                        // "Select IIN No." is the prompt text at IIN position 0. Disabling the
                        // spinner during this touch keeps it from opening, and a Handler enables
                        // it again 500 ms later so the next touch is handled normally.
                        if (spinnerIIN.getSelectedItem().toString().equalsIgnoreCase("Select IIN No.")) {
                            Utils.showAToast(FreshPurchaseActivity.this, getResources().getString(R.string.please_select_iin));
                            spinnerAMC.setEnabled(false);
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    spinnerAMC.setEnabled(true);
                                }
                            }, 500);
                        } else if (!sip.isChecked() && !lumpSum.isChecked()) {
                            Utils.showAToast(FreshPurchaseActivity.this, getResources().getString(R.string.select_sip_lumpsum));
                            spinnerAMC.setEnabled(false);
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    spinnerAMC.setEnabled(true);
                                }
                            }, 500);
                        }
                    } catch (Exception e) {
                        AppLog.e("FreshPurchaseActivity", "onTouch: ", e);
                    }
                    return false;
                }
            });
            spinnerAMC.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
            {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l)
                {
                    // amcPosition is stored first because doClear and the scheme touch gate read
                    // it.
                    amcPosition = position;
                    scheme_spinner.setText("");
                    txtNavValue.setText("");
                    txtNavDate.setText("");
                    linearLayout_nav.setVisibility(View.GONE);
                    // Passing spinnerAMC tells doClear not to reopen the scheme drop-down, since
                    // the list is about to be replaced by a network load.
                    doClear(spinnerAMC);
                    if (amcPosition > 0)
                    {
                        // amcCodelist lines up with the spinner entries, prompt included. For
                        // example, position 3 sends amcCodelist.get(3) to apiClientSchemeCall, and
                        // bindDataAfterGetScheme runs when the reply arrives.
                        String amcCode = MFApplication.getInstance().amcCodelist.get(amcPosition);
                        if (Utils.isNetworkAvailable())
                        {
                            apiClientSchemeCall(amcCode);
                        } else {
                            Utils.showMessageDialogOkPopUp(FreshPurchaseActivity.this, getResources().getString(R.string.msg_internet_not_available));
                        }
                    } else {
                        // With the AMC prompt chosen, the frequency and debit day spinners go back
                        // to their single placeholder entries.
                        sipfrequency.clear();
                        sipfrequency.add("Frequency");
                        Utils.spinnerDropDown(FreshPurchaseActivity.this, spinnerFrequency, sipfrequency);
                        arrSipDebitDay.clear();
                        arrSipDebitDay.add("--Select--");
                        Utils.spinnerDropDown(FreshPurchaseActivity.this, spinnerDebitDay, arrSipDebitDay);

                    }
                    clearData();
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {

                }
            });

            spinnernUMRN.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                    // Position 0 is always accepted. Any other position needs SIP or lumpsum to be
                    // checked, otherwise a toast asks for that choice first.
                    if (position == 0 || sip.isChecked() || lumpSum.isChecked()) {
                        if (position == 0) {
                            umrnposition = position;
                        } else {
                            isUmrnEnable = true;
                            if (sip.isChecked()) {
                                // For SIP the spinner list follows the mandate order, so position
                                // 2 maps to mandate index 1.
                                umrnposition = position - 1;
                            } else if (lumpSum.isChecked()) {
                                // For lumpsum the list is filtered, and MFApplication.umrnPosition
                                // maps each shown entry back to its mandate index. With
                                // umrnPosition {"0", "2"}, spinner position 2 reads element 1 and
                                // selects mandate 2.
                                if (MFApplication.umrnPosition.size() > 0) {
                                    umrnposition = Integer.parseInt(MFApplication.umrnPosition.get(position - 1));
                                }
                            }
                        }
                        if (umrnList.size() > 0) {
                            // The mandate details are copied only while the UMRN row is visible;
                            // otherwise the values from an earlier choice are kept.
                            if (linear_umrn.getVisibility() == View.VISIBLE) {
                                if (MFApplication.getInstance().getClientIINResponse().getResponseObject().getIinData().get(iinPosition).getAchMandateData() != null
                                        && MFApplication.getInstance().getClientIINResponse().getResponseObject().getIinData().get(iinPosition).getAchMandateData().size() > 0) {
                                    ach_bankName = MFApplication.getInstance().getClientIINResponse().getResponseObject().getIinData().get(iinPosition).getAchMandateData().get(umrnposition).getBankName();
                                    account_number = MFApplication.getInstance().getClientIINResponse().getResponseObject().getIinData().get(iinPosition).getAchMandateData().get(umrnposition).getAccountNo();
                                    ach_from_date = MFApplication.getInstance().getClientIINResponse().getResponseObject().getIinData().get(iinPosition).getAchMandateData().get(umrnposition).getAchFromDate();
                                    ach_end_date = MFApplication.getInstance().getClientIINResponse().getResponseObject().getIinData().get(iinPosition).getAchMandateData().get(umrnposition).getAchToDate();
                                    until_cancelled = MFApplication.getInstance().getClientIINResponse().getResponseObject().getIinData().get(iinPosition).getAchMandateData().get(umrnposition).getUc();
                                    debit_amount_type = MFApplication.getInstance().getClientIINResponse().getResponseObject().getIinData().get(iinPosition).getAchMandateData().get(umrnposition).getDebitAmountType();
                                    ach_amount = MFApplication.getInstance().getClientIINResponse().getResponseObject().getIinData().get(iinPosition).getAchMandateData().get(umrnposition).getAchAmount();
                                    account_type = MFApplication.getInstance().getClientIINResponse().getResponseObject().getIinData().get(iinPosition).getAchMandateData().get(umrnposition).getAccountType();
                                    umrn = MFApplication.getInstance().getClientIINResponse().getResponseObject().getIinData().get(iinPosition).getAchMandateData().get(umrnposition).getUmrnNo();
                                    // Converted to a string because the request carries the
                                    // mandate id as text.
                                    achMandateId = MFApplication.getInstance().getClientIINResponse().getResponseObject().getIinData().get(iinPosition).getAchMandateData().get(umrnposition).getPartyAchMandateId() + "";
                                } else {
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
                            }
                        }
                    } else {
                        Utils.showAToast(FreshPurchaseActivity.this, getResources().getString(R.string.select_sip_lumpsum));
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                }
            });

            spinnernPaymentMode.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    // linerSpnPaymentMode is disabled once the batch has items; the touch is not
                    // consumed.
                    if (!linerSpnPaymentMode.isEnabled()) {
                        Utils.showAToast(FreshPurchaseActivity.this, "Field is disabled.");
                        Utils.viewBounceBack(spinnernPaymentMode);
                    }
                    return false;
                }
            });

            spinnernPaymentMode.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
            {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    // Every payment mode change, including the first automatic one, empties the
                    // cheque fields and the amount, so they must be re-entered for the new mode.
                    chequeDate_editText.setText("");
                    chequeBranchName_editText.setText("");
                    chequeNumber_editText.setText("");
                    amountEditText.setText("");
                    showPopInAday();
                    String paymentMode = spinnernPaymentMode.getSelectedItem().toString();
                    if (paymentMode.equalsIgnoreCase("Online"))
                    {
                        paymentModeValue = "OL";
                        bank_layout.setVisibility(View.VISIBLE);
                        linear_umrn.setVisibility(View.GONE);
                        cheque_layout.setVisibility(View.GONE);
                        Utils.spinnerDropDown(FreshPurchaseActivity.this, bank_name_spiner, banklist);
                        umrn = "";
                        achMandateId = "";
                    } else if (paymentMode.equalsIgnoreCase("OTM"))
                    {
                        // OTM shows the mandate row. The code becomes "M" only when umrnList is
                        // non-empty and the payment mode row is visible.
                        bank_layout.setVisibility(View.GONE);
                        linear_umrn.setVisibility(View.VISIBLE);
                        cheque_layout.setVisibility(View.GONE);
                        if (umrnList.size() <= 0)
                        {
                            paymentModeValue = "";
                        }
                        else if (linearPaymentmode.getVisibility() == View.VISIBLE)
                        {
                            paymentModeValue = "M";
                            if (sip.isChecked()) {
                                if (umrnList.size() > 0) {
                                    Utils.spinnerDropDownUmrn(FreshPurchaseActivity.this, spinnernUMRN, umrnList);
                                }
                            } else {
                                if (umrnlistLumpsum.size() > 0) {
                                    Utils.spinnerDropDownUmrn(FreshPurchaseActivity.this, spinnernUMRN, umrnlistLumpsum);
                                }
                            }
                        }

                    } else if (paymentMode.equalsIgnoreCase("Cheque")) {
                        // Cheque uses code "Q" and shows the bank and cheque fields. The mandate
                        // row stays visible only for SIP.
                        paymentModeValue = "Q";
                        bank_layout.setVisibility(View.VISIBLE);
                        Utils.spinnerDropDown(FreshPurchaseActivity.this, bank_name_spiner, banklist);
                        umrn = "";
                        achMandateId = "";
                        cheque_layout.setVisibility(View.VISIBLE);
                        if (sip.isChecked()) {
                            if (umrnList.size() > 0) {
                                Utils.spinnerDropDownUmrn(FreshPurchaseActivity.this, spinnernUMRN, umrnList);
                            }
                            linear_umrn.setVisibility(View.VISIBLE);
                        } else {
                            if (umrnlistLumpsum.size() > 0) {
                                Utils.spinnerDropDownUmrn(FreshPurchaseActivity.this, spinnernUMRN, umrnlistLumpsum);
                            }
                            linear_umrn.setVisibility(View.GONE);
                        }
                    } else if (paymentMode.equalsIgnoreCase("--Select--")) {
                        // The prompt sets no code. The visible rows depend on the purchase type:
                        // bank for lumpsum, mandate for SIP.
                        cheque_layout.setVisibility(View.GONE);
                        umrn = "";
                        achMandateId = "";
                        paymentModeValue = "";
                        Utils.spinnerDropDown(FreshPurchaseActivity.this, bank_name_spiner, banklist);
                        if (lumpSum.isChecked()) {
                            bank_layout.setVisibility(View.VISIBLE);
                            linear_umrn.setVisibility(View.GONE);
                            if (umrnlistLumpsum.size() > 0) {
                                Utils.spinnerDropDownUmrn(FreshPurchaseActivity.this, spinnernUMRN, umrnlistLumpsum);
                            }
                        } else {
                            bank_layout.setVisibility(View.GONE);
                            linear_umrn.setVisibility(View.VISIBLE);
                            if (umrnList.size() > 0) {
                                Utils.spinnerDropDownUmrn(FreshPurchaseActivity.this, spinnernUMRN, umrnList);
                            }
                        }
                    } else {
                        // Any other text, which in the lists built here is "RTGS/NEFT", uses code
                        // "TR" with a bank choice, plus the mandate row for SIP.
                        cheque_layout.setVisibility(View.GONE);
                        paymentModeValue = "TR";
                        bank_layout.setVisibility(View.VISIBLE);
                        if (sip.isChecked()) {
                            linear_umrn.setVisibility(View.VISIBLE);
                            Utils.spinnerDropDownUmrn(FreshPurchaseActivity.this, spinnernUMRN, umrnList);
                        } else {
                            linear_umrn.setVisibility(View.GONE);
                        }
                        Utils.spinnerDropDown(FreshPurchaseActivity.this, bank_name_spiner, banklist);

                        umrn = "";
                        achMandateId = "";
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });
        } catch (Exception e) {
            AppLog.e("FreshPurchaseActivity","bindData: ", e);
        }
    }


    private void clearData() {
        // Resets the scheme hint, shows the payout group again, empties the amount and hides the
        // spacer view. productId is left as it is, so callers clear it themselves when needed.
        try {
            scheme_spinner.setHint(R.string.autocomplete_hint);
            payoutradiogroup.setVisibility(View.VISIBLE);
            amountEditText.setText("");
            blankview.setVisibility(View.GONE);
        } catch (Exception e) {
            AppLog.e("FreshPurchaseActivity", "clearData: ", e);
        }
    }


    public void onClickInfoUmrn(View view) {

        try {
            // Position 0 of the UMRN spinner means no mandate is chosen, so the tooltip shows the
            // help text of validation entry 37 instead of mandate details.
            if (spinnernUMRN.getSelectedItemPosition() < 1) {
                // No UMRN selected: show the help text stored in validation entry 37
                String message = "";
                // An entry list shorter than 38 items throws here; the catch logs it and no
                // tooltip appears.
                if (DatabaseManager.getInstance(this).getAllValidations().getResponseListObject() != null && DatabaseManager.getInstance(this).getAllValidations().getResponseListObject().get(37) != null && ((Validation.ResponseListObject) DatabaseManager.getInstance(this).getAllValidations().getResponseListObject().get(37)).getDescription() != null) {
                    message = ((Validation.ResponseListObject) DatabaseManager.getInstance(this).getAllValidations().getResponseListObject().get(37)).getDescription();
                }
                Utils.showToolTipUmrn(view.findViewById(R.id.infoUmrn), Html.fromHtml((message)));
            } else {
                // Lists the fields the UMRN listener copied from the selected mandate, one per
                // line.
                String message = "Bank Name : " + ach_bankName + "\nA/c No. : " + account_number + "\nACH From Date : " + ach_from_date + "\nACH End date : " + ach_end_date + "\nUntil cancelled : " + until_cancelled + "\nDebit amount type : " + debit_amount_type + "\nACH amount : " + ach_amount + "\nA/c Type : " + account_type;
                Utils.showToolTipUmrn(this, view.findViewById(R.id.infoUmrn), (message));
            }
        } catch (Exception e) {
            AppLog.e("FreshPurchaseActivity", "onClickInfoUmrn: ", e);
        }
    }


    public void onIinClickInfo(View v) {
        // Shows the IIN details collected by the IIN listener, anchored at the icon's recorded
        // screen position.
        try {
            if (p != null) {
                Utils.showPopup(this, p, holding_nature, tax_status, pan_no, bank_name, account_number_iin, second_holder, third_holder, nominees);
            }
        } catch (Exception e) {
            AppLog.e("FreshPurchaseActivity", "onIinClickInfo: ", e);
        }
    }


    @Override
    public void onWindowFocusChanged(boolean hasFocus) {

        // Runs on both gaining and losing focus. Each run records the info icon's current
        // position, so the popup follows layout changes that happened before the last focus
        // change.
        try {
            final View iv = (ImageView) findViewById(R.id.iinInfo);
            int[] location = new int[2];
            iv.getLocationOnScreen(location);
            p = new Point();
            p.x = location[0];
            p.y = location[1];

        } catch (Exception e) {
            AppLog.e("FreshPurchaseActivity", "onWindowFocusChanged: ", e);
        }
    }


    public void bindDataAfterGetScheme() {
        // Filters the cached scheme list for the current purchase type and installs the scheme,
        // frequency and debit day listeners. If an item edit is waiting, it then restores that
        // item's scheme fields.
        try {
            if (MFApplication.getInstance().getClientSchemeResponse() != null &&
                    MFApplication.getInstance().getClientSchemeResponse().getResponseListObject() != null &&
                    MFApplication.getInstance().getClientSchemeResponse().getResponseListObject().size() > 0) {
                List<ClientSchemeResponse.ResponseListObjectBean> listObjScheme = new ArrayList<>();
                List<ClientSchemeResponse.ResponseListObjectBean> listObject = MFApplication.getInstance().getClientSchemeResponse().getResponseListObject();
                scheme_spinner.setText("");
                txtNavValue.setText("");
                txtNavDate.setText("");
                linearLayout_nav.setVisibility(View.GONE);
                scheme_spinner.setHint(R.string.autocomplete_hint);

                // Example: of five schemes, three with getSipAllowed "1", a SIP purchase shows
                // those three. A lumpsum purchase shows those whose getPurchaseAllowed is "1".
                // With neither checked the adapter is empty.
                for (ClientSchemeResponse.ResponseListObjectBean bean : listObject) {
                    if (sip.isChecked()) {
                        if (bean.getSipAllowed().equalsIgnoreCase("1")) {
                            listObjScheme.add(bean);
                        }
                    } else {
                        if (lumpSum.isChecked() && bean.getPurchaseAllowed().equalsIgnoreCase("1")) {
                            listObjScheme.add(bean);
                        }
                    }
                }

                adapter = new CustomAdapter(FreshPurchaseActivity.this, listObjScheme);

                scheme_spinner.setAdapter(adapter);

            } else {
                // This hint text is what the scheme touch gate compares against to refuse opening.
                scheme_spinner.setHint(R.string.no_scheme_for_AMC);
            }

            scheme_spinner.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    scheme_position = position;
                    // Moves the text cursor to the start so a long scheme name shows from its
                    // beginning.
                    scheme_spinner.setSelection(0);
                    if (amcPosition > 0) {
                        // Only "Dividend" schemes show the payout/reinvest group. Option "0"
                        // allows payout only and preselects it; "1" allows reinvest only and
                        // preselects it; "3" allows both and preselects neither. A non-dividend
                        // scheme hides the group and shows the spacer.
                        if (adapter.getData(position).getSchemeOption().equalsIgnoreCase("Dividend")) {
                            payoutradiogroup.setVisibility(View.VISIBLE);
                            if (adapter.getData(position).getPayoutOption().equalsIgnoreCase("0")) {
                                isPayoutAllowed = true;
                                isReinvestAllowed = false;
                                payoutCheck();
                                reInvestUncheck();
                            } else if (adapter.getData(position).getPayoutOption().equalsIgnoreCase("1")) {
                                isPayoutAllowed = false;
                                isReinvestAllowed = true;
                                reInvestCheck();
                                payoutUncheck();
                            } else if (adapter.getData(position).getPayoutOption().equalsIgnoreCase("3")) {
                                isPayoutAllowed = true;
                                isReinvestAllowed = true;
                                payoutUncheck();
                                reInvestUncheck();
                            }
                            blankview.setVisibility(View.GONE);
                        } else {
                            payoutradiogroup.setVisibility(View.GONE);
                            blankview.setVisibility(View.VISIBLE);
                        }

                        // A scheme with an empty name leaves productId empty, so the gates still
                        // treat it as not chosen.
                        if (!adapter.getData(position).getSchemeName().isEmpty()) {
                            productId = String.valueOf(adapter.getData(position).getProductId());
                            productData = adapter.getData(position);
                            if (sip.isChecked()) {
                                maxAmountValue = adapter.getData(position).getMaxAmtFreshPurSIP();
                                minAmountValue = adapter.getData(position).getMinAmtFreshPurSIP();
                                // The limits are split on "." so that addProductToList compares
                                // only the integer parts.
                                maxAmount = maxAmountValue.split("\\.");
                                minAmount = minAmountValue.split("\\.");
                            } else {
                                maxAmountValue = adapter.getData(position).getMaxAmtFreshPurLump();
                                minAmountValue = adapter.getData(position).getMinAmtFreshPurLump();
                                maxAmount = maxAmountValue.split("\\.");
                                minAmount = minAmountValue.split("\\.");
                            }
                        } else
                            productId = "";

                        linearLayout_nav.setVisibility(View.VISIBLE);
                        try {
                            // The NAV is shown with four decimals via BigDecimal. Empty or "-"
                            // shows "-", and text BigDecimal cannot parse is shown as it stands.
                            if (adapter.getData(position).getNavInString() != null && !adapter.getData(position).getNavInString().equals("") && !adapter.getData(position).getNavInString().equals("-"))
                                txtNavValue.setText(Utils.getfourDecimalValueBigdecimal(new BigDecimal(adapter.getData(position).getNavInString())));
                            else
                                txtNavValue.setText("-");
                        } catch (Exception e) {
                            e.printStackTrace();
                            txtNavValue.setText(adapter.getData(position).getNavInString());
                        }
                        try {
                            if (adapter.getData(position).getNavDate() != null) {
                                // Only the part before the first space is shown, so a date
                                // followed by a time loses the time.
                                String[] navDate = adapter.getData(position).getNavDate().split(" ");
                                txtNavDate.setText(navDate[0]);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        isSipAllowed = adapter.getData(position).getSipAllowed();
                        isLumpsumAllowed = adapter.getData(position).getPurchaseAllowed();
                        // Builds the frequency list for SIP. When the scheme's SIP details have a
                        // constFreq other than "0", each non-empty frequency field adds its code
                        // to temp; otherwise the scheme's own frequency string is used.
                        if (sip.isChecked() && !lumpSum.isChecked()) {
                            sipfrequency.clear();

                            ArrayList<String> temp = new ArrayList<>();
                            try {
                                sipListsObjectScheme = adapter.getData(scheme_position).getSipList();
                                if (sipListsObjectScheme != null && sipListsObjectScheme.getConstFreq() != null && !sipListsObjectScheme.getConstFreq().equalsIgnoreCase("0")) {
                                    AppLog.d("SIPList is not Empty ======>" + sipListsObjectScheme);

                                    //daily
                                    if (sipListsObjectScheme.getD() != null && !sipListsObjectScheme.getD().equals("")) {
                                        temp.add("D");
                                    }
                                    //Weekly
                                    if (sipListsObjectScheme.getOw() != null && !sipListsObjectScheme.getOw().equals("")) {
                                        temp.add("OW");
                                    }
                                    //Monthly
                                    if (sipListsObjectScheme.getOm() != null && !sipListsObjectScheme.getOm().equals("")) {
                                        temp.add("OM");
                                    }
                                    //Quarterly
                                    if (sipListsObjectScheme.getQ() != null && !sipListsObjectScheme.getQ().equals("")) {
                                        temp.add("Q");
                                    }
                                    //Half-Yearly
                                    if (sipListsObjectScheme.getH() != null && !sipListsObjectScheme.getH().equals("")) {
                                        temp.add("H");
                                    }
                                    //Yearly
                                    if (sipListsObjectScheme.getY() != null && !sipListsObjectScheme.getY().equals("")) {
                                        temp.add("Y");
                                    }
                                    //Twice a Month
                                    if (sipListsObjectScheme.getTm() != null && !sipListsObjectScheme.getTm().equals("")) {
                                        temp.add("TM");
                                    }
                                    //Specific dates
                                    if (sipListsObjectScheme.getWd() != null && !sipListsObjectScheme.getWd().equals("")) {
                                        temp.add("WD");
                                    }
                                    //BZ --  Business Days
                                    if (sipListsObjectScheme.getBz() != null && !sipListsObjectScheme.getBz().equals("")) {
                                        temp.add("BZ");
                                    }
                                    // If no field was set the codes list is empty, and the
                                    // scheme's frequency string is used instead.
                                    if (temp.size() > 0) {
                                        sipfrequency = Utils.getSipFrequency(temp);
                                    } else {
                                        sipfrequency = Utils.getSipFrequency(adapter.getData(scheme_position).getSipFrequency());
                                    }
                                    AppLog.d("SIPFrequncy============>" + temp);
                                } else {
                                    if (adapter.getData(scheme_position).getSipFrequency() != null && !adapter.getData(scheme_position).getSipFrequency().equals("")) {
                                        sipfrequency = Utils.getSipFrequency(adapter.getData(scheme_position).getSipFrequency());
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                AppLog.e("FreshPurchaseActivity", "sipFrequency ", e);
                            }

                            // A list of one entry or none leaves nothing real to choose, so it is
                            // replaced by "SIP not allowed" and the spinner is disabled.
                            if (sipfrequency.size() <= 1) {
                                sipfrequency.clear();
                                sipfrequency.add("SIP not allowed");
                                spinnerFrequency.setEnabled(false);
                            } else
                                spinnerFrequency.setEnabled(true);
                            Utils.spinnerDropDown(FreshPurchaseActivity.this, spinnerFrequency, sipfrequency);
                        } else if (lumpSum.isChecked() && !sip.isChecked()) {
                            // Lumpsum has a single fixed frequency entry and a disabled spinner.
                            lumpsumList.clear();
                            lumpsumList.add("One time");
                            spinnerFrequency.setEnabled(false);
                            Utils.spinnerDropDown(FreshPurchaseActivity.this, spinnerFrequency, lumpsumList);
                        }
                        // Kept for the frequency listener, which falls back to these dates when
                        // the SIP details give none for the selected frequency.
                        strSIPDatesScheme = adapter.getData(scheme_position).getSipDate();
                        // Position 0 is a real scheme in this filtered list, so choosing the first
                        // scheme also resets and disables the debit day spinner. The frequency
                        // listener enables it again when it builds a longer list.
                        if (scheme_position <= 0) {
                            arrSipDebitDay.clear();
                            arrSipDebitDay.add("--Select--");
                            Utils.spinnerDropDown(FreshPurchaseActivity.this, spinnerDebitDay, arrSipDebitDay);
                            spinnerDebitDay.setEnabled(false);
                        }
                    }

                    schemeReset();
                }
            });

            spinnerFrequency.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    // Fires for automatic selections as well as user choices. Each run rebuilds
                    // the debit day list for the selected frequency and resets the debit day and
                    // both date labels.
                    String strFrequency = "";
                    boolean isWeekly = false;
                    sipFrequencyPosition = position;
                    try {
                        // The debit day goes back to the prompt first, so an earlier debit day
                        // never survives a frequency change.
                        spinnerDebitDay.setSelection(0);
                        if (amcPosition > 0) {
                            txtStartingDate.setText(R.string.select_date);
                            txtPerpectual.setText("Perpetual");

                            arrSipDebitDay.clear();

                            arrSipDebitDay.add(0, "--Select--");
                            ArrayList<String> sipDates = new ArrayList<>();
                            // Dates used when no other source applies, which in the branches below
                            // is the weekly case when the SIP details give no weekly list.
                            String sipDatesForFrequency = "02,03,04,05,06";
                            try {
                                // The frequency label picks one field of the SIP details. Daily
                                // and business days take no dates, weekly marks the list as
                                // weekdays, and every other label takes its own date string.
                                if (sipListsObjectScheme != null && sipListsObjectScheme.getConstFreq() != null && !sipListsObjectScheme.getConstFreq().equalsIgnoreCase("0")) {
                                    AppLog.d("SIPList is not Empty ======>" + sipListsObjectScheme);

                                    //daily
                                    if (sipListsObjectScheme.getD() != null && !sipListsObjectScheme.getD().equals("") && spinnerFrequency.getSelectedItem().toString().equalsIgnoreCase("Daily")) {
                                        sipDatesForFrequency = "";
                                        isWeekly = false;
                                        //Weekly
                                    } else if (sipListsObjectScheme.getOw() != null && !sipListsObjectScheme.getOw().equals("") && spinnerFrequency.getSelectedItem().toString().equalsIgnoreCase("Weekly")) {
                                        sipDatesForFrequency = sipListsObjectScheme.getOw();
                                        isWeekly = true;
                                    }
                                    //Monthly
                                    else if (sipListsObjectScheme.getOm() != null && !sipListsObjectScheme.getOm().equals("") && spinnerFrequency.getSelectedItem().toString().equalsIgnoreCase("Monthly")) {
                                        sipDatesForFrequency = sipListsObjectScheme.getOm();
                                        isWeekly = false;
                                    }
                                    //Quarterly
                                    else if (sipListsObjectScheme.getQ() != null && !sipListsObjectScheme.getQ().equals("") && spinnerFrequency.getSelectedItem().toString().equalsIgnoreCase("Quarterly")) {
                                        sipDatesForFrequency = sipListsObjectScheme.getQ();
                                        isWeekly = false;
                                    }
                                    //Half-Yearly
                                    else if (sipListsObjectScheme.getH() != null && !sipListsObjectScheme.getH().equals("") && spinnerFrequency.getSelectedItem().toString().equalsIgnoreCase("Half-Yearly")) {
                                        sipDatesForFrequency = sipListsObjectScheme.getH();
                                        isWeekly = false;
                                    }
                                    //Yearly
                                    else if (sipListsObjectScheme.getY() != null && !sipListsObjectScheme.getY().equals("") && spinnerFrequency.getSelectedItem().toString().equalsIgnoreCase("Yearly")) {
                                        sipDatesForFrequency = sipListsObjectScheme.getY();
                                        isWeekly = false;
                                    }
                                    //Twice a Month
                                    else if (sipListsObjectScheme.getTm() != null && !sipListsObjectScheme.getTm().equals("") && spinnerFrequency.getSelectedItem().toString().equalsIgnoreCase("Twice a Month")) {
                                        sipDatesForFrequency = sipListsObjectScheme.getTm();
                                        isWeekly = false;
                                    }
                                    //Specific dates
                                    else if (sipListsObjectScheme.getWd() != null && !sipListsObjectScheme.getWd().equals("") && spinnerFrequency.getSelectedItem().toString().equalsIgnoreCase("Specific dates")) {
                                        sipDatesForFrequency = sipListsObjectScheme.getWd();
                                        isWeekly = false;
                                    }
                                    //BZ --  Business Days
                                    else if (sipListsObjectScheme.getBz() != null && !sipListsObjectScheme.getBz().equals("") && spinnerFrequency.getSelectedItem().toString().equalsIgnoreCase("Business Days")) {
                                        sipDatesForFrequency = "";
                                        isWeekly = false;
                                    } else if (spinnerFrequency.getSelectedItem().toString().equalsIgnoreCase("Weekly"))
                                        isWeekly = true;
                                    else {
                                        // A label none of the branches matched falls back to the
                                        // scheme's general SIP dates.
                                        sipDatesForFrequency = strSIPDatesScheme;
                                        isWeekly = false;
                                    }
                                } else {
                                    // Without SIP details, weekly keeps the default dates, and any
                                    // other frequency uses the scheme's general dates or nothing.
                                    if (!spinnerFrequency.getSelectedItem().toString().equalsIgnoreCase("Weekly")) {
                                        if (strSIPDatesScheme != null && !strSIPDatesScheme.equals(""))
                                            sipDatesForFrequency = strSIPDatesScheme;
                                        else
                                            sipDatesForFrequency = "";
                                        isWeekly = false;
                                    } else
                                        isWeekly = true;
                                }

                                // strFrequency stays empty if an exception is thrown before this
                                // point, giving an empty debit day list.
                                strFrequency = sipDatesForFrequency;
                                // Business days and daily SIPs take no specific debit dates
                                if (spinnerFrequency.getSelectedItem().toString().equalsIgnoreCase("Business Days") || spinnerFrequency.getSelectedItem().toString().equalsIgnoreCase("Daily")) {
                                    strFrequency = "";
                                    isWeekly = false;
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                AppLog.e("FreshPurchaseActivity", "sipDates ", e);
                            }

                            // The result is appended after the "--Select--" prompt already at
                            // index 0.
                            ArrayList<String> arrList = Utils.getDebitDay(strFrequency, isWeekly);
                            sipDates.addAll(arrList);

                            arrSipDebitDay.addAll(sipDates);

                            // Only the prompt left means no debit day can be chosen, so the layout
                            // is disabled and the debit day gates skip their check.
                            if (arrSipDebitDay.size() <= 1) {
                                arrSipDebitDay.clear();
                                arrSipDebitDay.add("--Select--");
                                linearSpinnerDebitDay.setEnabled(false);
                            } else {
                                spinnerDebitDay.setEnabled(true);
                                linearSpinnerDebitDay.setEnabled(true);
                            }
                            Utils.spinnerDropDown(FreshPurchaseActivity.this, spinnerDebitDay, arrSipDebitDay);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        AppLog.e("FreshPurchaseActivity", "sipDates ", e);
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });

            spinnerDebitDay.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    // The position is stored into each added item so the edit flow can select it
                    // again.
                    sipDebitDayPosition = position;
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });

            // editProduct is non-null only while an item edit is in progress, so the form is
            // restored once the edited item's AMC schemes have loaded.
            if (editProduct != null) {
                editProductSchemeSet();
            }
        } catch (Exception e) {
            AppLog.e("FreshPurchaseActivity", "bindDataAfterGetScheme: ", e);
        }
    }


    private void initView() {
        // Seeds the fixed lists, finds every view and attaches the touch and click handlers.
        // makeClickableSpans needs linksTv found first, so it runs after the lookups.
        try {
            lumpsumList.add("One Time");

            // The base payment mode list. "Online" is inserted at index 1 only when lumpsum is
            // clicked.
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
            // The SIP and lumpsum buttons use the activated flag as their enabled state. Their
            // touch listeners refuse input while it is false, and disableRespectiveFields clears
            // it.
            sip.setActivated(true);
            lumpSum = findViewById(R.id.lumpsum_rbtn);
            lumpSum.setActivated(true);
            client_name = findViewById(R.id.client_name);
            blankview = findViewById(R.id.blankview);
            iinInfo = findViewById(R.id.iinInfo);
            // These views route clicks to onClick(View) of this activity, which tells them apart
            // by reference.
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
            // The cheque fields also use the activated flag as their enabled state, cleared
            // together by disableRespectiveFields.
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
            // The amount is limited to 15 characters and also passes through
            // Utils.inputFilterTwoDecimal with argument 2.
            amountEditText.setFilters(new InputFilter[]{Utils.inputFilterTwoDecimal(2), new InputFilter.LengthFilter(15)});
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
            // The filter is used only for its side effects. end == 0 means nothing is being
            // inserted, which happens on any deletion, including a single backspace or
            // setText(""). So editing the scheme text down clears the chosen scheme and its
            // frequency and debit day lists.
            scheme_spinner.setFilters(new InputFilter[]{new InputFilter() {
                @Override
                public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {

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
                    // Returning source accepts the text unchanged.
                    return source;
                }
            }});

            spinnernUMRN.setOnTouchListener(new View.OnTouchListener() {

                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    try {
                        if(linerSpnUmrn.isEnabled()) {
                            if (spinnerIIN.getSelectedItem().toString().equalsIgnoreCase("Select IIN No.")) {
                                Utils.showAToast(FreshPurchaseActivity.this, getResources().getString(R.string.please_select_iin));
                                spinnernUMRN.setEnabled(false);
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
                    // Not consumed, so when no check failed the spinner opens normally.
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
                        scheme_spinner.showDropDown();
                    }

                    // Disallow the touch request for parent scroll on touch of child view
                    v.getParent().requestDisallowInterceptTouchEvent(true);

                    // The parent ScrollView is kept from stealing this touch until the finger
                    // lifts, so scrolling the drop-down does not scroll the page.
                    if ((event.getAction() & android.view.MotionEvent.ACTION_MASK) == android.view.MotionEvent.ACTION_UP) {
                        v.getParent().requestDisallowInterceptTouchEvent(false);
                    }

                    return false;
                }
            });
            spinnerFrequency.setOnTouchListener(new View.OnTouchListener() {

                @Override
                public boolean onTouch(View v, MotionEvent event) {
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

                            if (MFApplication.getInstance().getClientAmcResponse() != null) {
                                ArrayList<String> getAmcName = MFApplication.getInstance().getAMCList(false, iinPartyId);
                                if (getAmcName.size() > 0) {
                                    Utils.spinnerDropDown(FreshPurchaseActivity.this, spinnerAMC, getAmcName);
                                }
                            }

                            if (umrnList.size() > 0) {
                                Utils.spinnerDropDownUmrn(FreshPurchaseActivity.this, spinnernUMRN, umrnList);
                            }

                            // Example: [--Select--, Online, OTM, RTGS/NEFT, Cheque] becomes
                            // [--Select--, OTM, RTGS/NEFT, Cheque].
                            if (paymentMode.get(1).equalsIgnoreCase("Online")) {
                                paymentMode.remove(1);
                            }

                            ArrayAdapter arrayAdapter2 = (ArrayAdapter) spinnernPaymentMode.getAdapter();
                            arrayAdapter2.notifyDataSetChanged();
                            spinnernPaymentMode.setSelection(0);
                        }
                        // These resets run even when the IIN check failed. They start the payment
                        // code at "M" and drop any mandate, dates, terms acceptance and cheque
                        // text from the earlier purchase type.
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
            sip.setOnTouchListener((view, motionEvent) -> {
                // Returning true consumes the touch, so no click reaches the button while it is
                // not activated.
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
                    // Mirrors the SIP click for lumpsum: the bank row shows, the mandate and date
                    // rows hide, and "Online" is inserted so it becomes the first real payment
                    // mode.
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

                            Utils.spinnerDropDownUmrn(FreshPurchaseActivity.this, spinnernUMRN, umrnlistLumpsum);

                            // Inserted only when absent, so repeated lumpsum clicks do not add it
                            // twice.
                            if (!paymentMode.get(1).equalsIgnoreCase("Online")) {
                                paymentMode.add(1, "Online");
                            }

                            ArrayAdapter arrayAdapter2 = (ArrayAdapter) spinnernPaymentMode.getAdapter();
                            arrayAdapter2.notifyDataSetChanged();
                            spinnernPaymentMode.setSelection(0);
                        }

                        // Lumpsum starts with code "OL"; the payment mode listener changes it once
                        // a mode is chosen.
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
            lumpSum.setOnTouchListener((view, motionEvent) -> {
                if (!lumpSum.isActivated()) {
                    Utils.showAToast(this, "Field is disabled.");
                    Utils.viewBounceBack(lumpSum);
                    return true;
                }
                return false;
            });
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
                            return false;
                        }
                    } catch (Exception e) {
                        AppLog.e("FreshPurchaseActivity", "onTouch: ", e);
                    }
                    return true;
                }
            });
            chequeDate_editText.setOnTouchListener(new View.OnTouchListener() {

                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // The branch name field's activated flag stands for all four cheque fields,
                    // since they are activated and deactivated together.
                    try {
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




    public void makeClickableSpans() {

        ClickableSpan schemeInfoSpan = new ClickableSpan() {
            @Override
            public void onClick(View textView) {
                String url = "https://www.amfiindia.com/research-information/other-data/scheme-details";
                // ACTION_VIEW with a web address hands the page to whatever app handles such
                // links.
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setData(Uri.parse(url));
                startActivity(i);
            }

            @Override
            public void updateDrawState(TextPaint ds) {// override updateDrawState
                super.updateDrawState(ds);
                ds.setUnderlineText(false); // set to false to remove underline
                ds.setColor(getResources().getColor(R.color.orange));
            }
        };

        ClickableSpan saiSpan = new ClickableSpan() {
            @Override
            public void onClick(View textView) {
                String url = "https://www.amfiindia.com/research-information/other-data/sai";
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setData(Uri.parse(url));
                startActivity(i);
            }

            @Override
            public void updateDrawState(TextPaint ds) {// override updateDrawState
                super.updateDrawState(ds);
                ds.setUnderlineText(false); // set to false to remove underline
                ds.setColor(getResources().getColor(R.color.orange));
            }
        };

        ClickableSpan termsSpan = new ClickableSpan() {
            @Override
            public void onClick(View textView) {
                // The third link opens TermsAndConditionActivity inside the app.
                Intent i = new Intent(FreshPurchaseActivity.this, TermsAndConditionActivity.class);
                startActivity(i);
                textView.invalidate();
            }

            @Override
            public void updateDrawState(TextPaint ds) {// override updateDrawState
                ds.setUnderlineText(false); // set to false to remove underline
                ds.setColor(getResources().getColor(R.color.orange));
            }
        };

        Utils.makeLinks(linksTv, new String[]{"Scheme Information Document / ",
                "Statement of Additional Information / ",
                "Terms & Conditions"}, new ClickableSpan[]{schemeInfoSpan, saiSpan, termsSpan});


    }


    private void setUpToolbar() {

        try {
            Toolbar toolbar = findViewById(R.id.toolbar);
            TextView txtclient = findViewById(R.id.client);
            TextView txtToolbarName = findViewById(R.id.toolbar_name);

            setSupportActionBar(toolbar);
            txtToolbarName.setText(getString(R.string.fresh_purchase));
            try {
                // Names longer than 18 characters keep their first 17 followed by ".."; a
                // 20-character name shows 17 characters plus "..", and an 18-character name is
                // shown whole.
                if (MFApplication.getInstance().getClientName().length() > 18)
                    txtclient.setText(MFApplication.getInstance().getClientName().substring(0, 17) + "..");
                else
                    txtclient.setText(MFApplication.getInstance().getClientName());
                if (getSupportActionBar() != null)
                    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                getSupportActionBar().setDisplayShowHomeEnabled(true);

                toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        onBackPressed();
                    }
                });
            } catch (Exception e) {
                AppLog.e("FreshPurchaseActivity", "setUpToolbar: ", e);
            }
        } catch (Exception e) {

            AppLog.e("FreshPurchaseActivity", "setUpToolbar: ", e);
        }
    }



    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        try {
            switch (item.getItemId()) {
                case android.R.id.home:
                    onBackPressed();
                    break;

                default:
                    break;
            }
        } catch (Exception e) {

            AppLog.e("FreshPurchaseActivity", "onOptionsItemSelected: ", e);
        }
        return super.onOptionsItemSelected(item);
    }


    @Override
    public void onBackPressed() {
        try {
            isbackPress = true;
            finish();
            overridePendingTransition(R.anim.activity_back_in, R.anim.activity_back_out);
        } catch (Exception e) {
            AppLog.e("FreshPurchaseActivity", "onBackPressed: ", e);
        }
    }


    @Override
    protected void onPause() {
        try {
            super.onPause();
            AppLog.i("On Pause");
            Utils.logAnalyticsEvent(this, getResources().getString(R.string.screen_id_freshpurchaseactivity), start_time);
            if (isbackPress) {
                MFApplication.getInstance().setIsAppBackground(false);
            } else {
                MFApplication.getInstance().setIsAppBackground(true);
            }

            // Cancel Api
            if (clientSchemeResponse != null)
                clientSchemeResponse.cancel();
        } catch (Exception e) {
            AppLog.e("FreshPurchaseActivity", "onPause: ", e);
        }
    }

    @Override
    protected void onDestroy() {
        if (getTokenCallback != null)
            getTokenCallback.cancel();
        super.onDestroy();
    }


    @Override
    protected void onResume() {
        try {
            super.onResume();
            AppLog.i("On resume");
            // Start time for the analytics event logged in onPause.
            start_time = String.valueOf(System.currentTimeMillis());
            firebaseAnalytics.setCurrentScreen(this, FreshPurchaseActivity.this.getClass().getSimpleName(), null);
        } catch (Exception e) {
            AppLog.e("FreshPurchaseActivity", "onResume: ", e);
        }

    }


    /**
     * Loads the client schemes of the given AMC.
     *
     * @param amcCode code of the amc
     */
    void apiClientSchemeCall(String amcCode) {
        // Shows a progress dialog, posts the request, and on success stores the response in
        // MFApplication before bindDataAfterGetScheme, which reads the schemes back from there.
        try {

            showProgressDialog(this, "Loading...", null);
            // This local partyId hides the field of the same name; the value comes from the stored
            // owner party id.
            String partyId = String.valueOf(MFSharedPreferences.getObject("ownerPartyId"));

            HashMap<String, String> map = new HashMap<>();
            map.put("partyId", "" + partyId);  // compulsory
            map.put("contactId", "");  //not compulsory
            map.put("amcCode", "" + amcCode);  // not compulsory
            map.put("lastSyncDateTime", "");  // not compulsory

            /*Calling*/
            clientSchemeResponse = JavaApiManager.setupRestClientForCommonHeader(this).getClientScheme(map);
            clientSchemeResponse.enqueue(new Callback<ClientSchemeResponse>() {
                @Override
                public void onResponse(Call<ClientSchemeResponse> call, Response<ClientSchemeResponse> response) {
                    dismissProgressDialog();
                    ClientSchemeResponse clientSchemeResponse = response.body();
                    // Success needs a body, a non-null scheme list and the status "success" in any
                    // letter case.
                    if (clientSchemeResponse != null && clientSchemeResponse.getResponseListObject() != null && clientSchemeResponse.getStatus() != null && response.body().getStatus().equalsIgnoreCase("success")) {
                        try {
                            MFApplication.getInstance().setClientSchemeResponse(clientSchemeResponse);
                            bindDataAfterGetScheme();
                        } catch (Exception e) {
                            AppLog.e("FreshPurchaseActivity", "onResponse: apiClientSchemeCall", e);
                        }
                    } else if (clientSchemeResponse != null && clientSchemeResponse.getStatus() != null && clientSchemeResponse.getStatus().equalsIgnoreCase("fail") && "Token Expired".equals(clientSchemeResponse.getReasonCode())) {
                        dismissProgressDialog();
                        getRefreshToken();
                    } else
                        scheme_spinner.setHint(R.string.no_scheme_for_AMC);

                }

                @Override
                public void onFailure(Call<ClientSchemeResponse> call, Throwable t) {
                    // A call cancelled by onPause skips the dialog and hint changes.
                    if (!call.isCanceled()) {
                        dismissProgressDialog();
                        scheme_spinner.setHint(R.string.no_scheme_for_AMC);
                    }
                }
            });
        } catch (Exception e) {
            AppLog.e("FreshPurchaseActivity", "apiClientSchemeCall: ", e);
        }
    }


    @Override
    public void onClick(View v) {
        try {
            if (v == linearStartDate) {
                // An unmet condition is only logged here; the touch listener for this row has
                // already shown the toast.
                if (amcPosition == 0)
                    AppLog.d("FreshPurchaseActivity", "amc is not selected");
                else if (productId.isEmpty())
                    AppLog.d("FreshPurchaseActivity", "productId is empty ");
                else if (sip.isChecked() || lumpSum.isChecked()) {
                    Calendar c = Calendar.getInstance();
                    // Add 7 days to this calendar's current date.
                    c.add(Calendar.DATE, 7);

                    // store mYear as year of this calendar
                    int mYear = c.get(Calendar.YEAR);
                    // store mMonth as month of this calendar
                    int mMonth = c.get(Calendar.MONTH);
                    // store mDay as day of this calendar
                    int mDay = c.get(Calendar.DAY_OF_MONTH);

                    datePickerDialog = new DatePickerDialog(FreshPurchaseActivity.this, R.style.DialogTheme,
                            new DatePickerDialog.OnDateSetListener() {
                                @Override
                                public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                                    // Example: day 5, monthOfYear 2 and year y give "5/3/y", which
                                    // sdf parses and formats again as "05/03/y". The two-digit day
                                    // matters because addProductToList reads the first two
                                    // characters as the debit date.
                                    StringBuilder formateFinalDate = new StringBuilder().append(dayOfMonth).append("/").append((monthOfYear + 1)).append("/").append(year);
                                    {
                                        sipStartDate = formateFinalDate.toString();


                                        try {
                                            Date date = sdf.parse(sipStartDate);  // convert String to Date here
                                            String fromDateFormatedDate = sdf.format(date);
                                            sipStartDate = fromDateFormatedDate;
                                        } catch (Exception e) {
                                            AppLog.e("FreshPurchaseActivity", "onDateSet: ", e);
                                        }

                                        txtStartingDate.setText(sipStartDate);
                                    }
                                }
                            }, mYear, mMonth, mDay);
                    // The earliest start date is seven days from now.
                    datePickerDialog.getDatePicker().setMinDate(c.getTimeInMillis());
                    datePickerDialog.show();
                } else
                    AppLog.e("FreshPurchaseActivity", "sip and lumpsum is not checked");
            }
            if (v == txtPerpectual) {
                // Tapping the label while it shows a date switches back to perpetual and restores
                // the perpetual end date.
                if (!txtPerpectual.getText().toString().equalsIgnoreCase("Perpetual")) {
                    txtPerpectual.setText(R.string.perpetual);
                    sipEndDate = "01/01/2099";
                }

            }

            if (v == calender_img) {
                if (!(amcPosition == 0) && !productId.isEmpty()) {
                    if (sip.isChecked() || lumpSum.isChecked()) {
                        Calendar c = Calendar.getInstance();
                        c.add(Calendar.MONTH, 0);

                        // store mYear as year of this calendar
                        int mYear = c.get(Calendar.YEAR);
                        // store mMonth as month of this calendar
                        int mMonth = c.get(Calendar.MONTH);
                        // store mDay as day of this calendar
                        int mDay = c.get(Calendar.DAY_OF_MONTH);

                        datePickerDialog = new DatePickerDialog(FreshPurchaseActivity.this, R.style.DialogTheme,
                                new DatePickerDialog.OnDateSetListener() {
                                    @Override
                                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                                        StringBuilder formateFinalDate = new StringBuilder().append(dayOfMonth).append("/").append((monthOfYear + 1)).append("/").append(year);
                                        {
                                            sipEndDate = formateFinalDate.toString();

                                            try {
                                                Date date = sdf.parse(sipEndDate);  // convert String to Date here
                                                String fromDateFormatedDate = sdf.format(date);
                                                sipEndDate = fromDateFormatedDate;
                                            } catch (Exception e) {
                                                AppLog.e("FreshPurchaseActivity", "onDateSet: ", e);
                                            }

                                            txtPerpectual.setText(sipEndDate);
                                        }

                                    }
                                }, mYear, mMonth, mDay);
                        // The minimum lies 10 seconds before now, so today itself can be picked as
                        // an end date.
                        datePickerDialog.getDatePicker().setMinDate(new Date().getTime() - 10000);
                        datePickerDialog.show();
                    }
                }
            }

            if (v == submit_data) {
                // Reads the identifiers and fixed literal codes needed by the request; the form
                // fields of each purchase are already inside iINProductDataList.
                iin = (String) spinnerIIN.getSelectedItem();
                partyId = String.valueOf(MFSharedPreferences.getObject("ownerPartyId"));
                contactId = String.valueOf(MFSharedPreferences.getObject("clientPartyId"));
                userId = String.valueOf(MFSharedPreferences.getObject("rmUserId"));
                euin = "E247912";
                trxnTypeId = "57002";
                String panNumber = "";
                // panNumber receives the selected UMRN spinner text when the mandate row is
                // visible, and stays empty otherwise.
                if (linear_umrn.getVisibility() == View.VISIBLE)
                    panNumber = spinnernUMRN.getSelectedItem().toString();
                // SIP with a mandate and no payment mode choice uses payment mode 'M'
                if (linearPaymentmode.getVisibility() == View.GONE && sip.isChecked() && umrnList.size() > 0)
                    paymentModeValue = "M";

                // if bank is visible
                if (bank_layout.getVisibility() == View.VISIBLE
                        && bank_name_spiner.getSelectedItemPosition() != 0 && MFApplication.getInstance().getClientIINResponse() != null && MFApplication.getInstance().getClientIINResponse().getResponseObject() != null) {
                    try {
                        partyFinancialAccountId = String.valueOf(
                                MFApplication.getInstance().getClientIINResponse()
                                        .getResponseObject().getIinData().get(iinPosition)
                                        .getBankDatas().get(bank_name_spiner.getSelectedItemPosition() - 1)
                                        .getPartyFinancialAccountId());
                    } catch (Exception e) {
                        partyFinancialAccountId = String.valueOf(
                                MFApplication.getInstance().getClientIINResponse()
                                        .getResponseObject().getIinData().get(iinPosition)
                                        .getBankDatas().get(0)
                                        .getPartyFinancialAccountId());
                        e.printStackTrace();
                    }
                } else {
                    // Without a bank choice the IIN's first bank entry is sent.
                    if (MFApplication.getInstance().getClientIINResponse() != null && MFApplication.getInstance().getClientIINResponse().getResponseObject() != null)
                        partyFinancialAccountId = String.valueOf(
                                MFApplication.getInstance().getClientIINResponse()
                                        .getResponseObject().getIinData().get(iinPosition)
                                        .getBankDatas().get(0)
                                        .getPartyFinancialAccountId());
                }

                // Cheque details are sent only when the cheque fields are shown and "Cheque" is
                // chosen. The date changes from dd/MM/yyyy to dd-MMM-yyyy.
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
                if (sip.isChecked())
                    purchaseType = "sip";
                else if (lumpSum.isChecked())
                    purchaseType = "lumpsum";

                // Submit checks run in order: an open edit, an empty batch, unaccepted terms, then
                // a cheque amount that differs from the batch total according to
                // Utils.isChequeAmountNotEqualtoTotal.
                if (isEditingflow) {
                    Utils.showAToast(FreshPurchaseActivity.this, "You need to Update transaction first.");
                } else if (iINProductDataList.size() == 0) {
                    Utils.showAToast(FreshPurchaseActivity.this, "Please add schemes for purchase.");
                } else if (!acceptTemsAndCondition.isChecked()) {
                    Utils.showAToast(FreshPurchaseActivity.this, getResources().getString(R.string.accept_terms_conditions));

                } else if (cheque_layout.getVisibility() == View.VISIBLE && Utils.isChequeAmountNotEqualtoTotal(iINProductDataList, chequeAmount_editText.getText().toString())) {
                    Utils.showAToast(FreshPurchaseActivity.this, "Amount should be equal to Cheque amount value.");
                } else {
                    // paymentModeValue fills two request fields, and the request always carries
                    // the fixed code "91001".
                    purchaseAndInvestRequest = new PurchaseAndInvestRequest(partyId, contactId, iin, userId,
                            euin, trxnTypeId, paymentModeValue, partyFinancialAccountId, umrn, purchaseType, achMandateId, iINProductDataList, "91001",
                            instrumentNo, instrmBranch, instrmDate, instrumentAmount, micr, paymentModeValue, panNumber);

                    if (Utils.isNetworkAvailable()) {
                        Utils.showConfirmDialog(FreshPurchaseActivity.this, "Do you want to purchase?", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Confirming calls apiForceLogout, whose completion calls
                                // apiTokenCall; the getToken result then reaches taskComplete,
                                // which sends the purchase.
                                MFApplication.getInstance().apiForceLogout(FreshPurchaseActivity.this, new OnTaskCompletionListener() {
                                    @Override
                                    public void taskComplete(boolean isSuccess, String message, Object object) {
                                        apiTokenCall();
                                    }
                                }, true);


                            }
                        }, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                            }
                        });
                    } else
                        Utils.showAToast(FreshPurchaseActivity.this, getResources().getString(R.string.msg_internet_not_available));
                }
            }
        } catch (Exception e) {
            AppLog.e("FreshPurchaseActivity", "onClick: ", e);
        }
    }


    private void apiCallNewPurchase() {
        // Posts the request built at submit and keeps the call so onDestroy can cancel it.
        try {

            showProgressDialog(this, "Purchase..", "");

            getTokenCallback = JavaApiManager.setupRestClientForCommonHeader(this).newPurchase(purchaseAndInvestRequest);
            getTokenCallback.enqueue(new Callback<NewPurchaseResponse>() {
                @Override
                public void onResponse(Call<NewPurchaseResponse> call, Response<NewPurchaseResponse> response) {
                    dismissProgressDialog();
                    int statusCode = response.code();
                    NewPurchaseResponse addNewPurchaseResponse = response.body();
                    // Success needs HTTP status Constant.RESULT_OK, a body and the status
                    // "Success" in any letter case.
                    if (statusCode == Constant.RESULT_OK && addNewPurchaseResponse != null && addNewPurchaseResponse.getStatus() != null && addNewPurchaseResponse.getStatus().equalsIgnoreCase("Success")) {
                        try {
                            if (addNewPurchaseResponse.getReasonCode() == null) {
                                // The message depends on the payment code: "Q" shows no text, "M"
                                // reports a confirmation link, and any other code reports a
                                // payment link, each naming the client. Closing the dialog
                                // finishes the screen.
                                Utils.showMessageDialogOk(FreshPurchaseActivity.this, "PURCHASE", !paymentModeValue.equalsIgnoreCase("Q") ? (!paymentModeValue.equalsIgnoreCase("M") ? "Payment link \u2013 Email and Message sent to " + MFApplication.getInstance().getClientName() : "Confirmation link \u2013 Email and Message sent to " + MFApplication.getInstance().getClientName()) : "", true, addNewPurchaseResponse.getResponseObject().getInsertedRecordId(), new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        finish();
                                        overridePendingTransition(R.anim.activity_in, R.anim.activity_out);
                                    }
                                });
                            } else {
                                // Success with a reason code shows that reason, and the screen
                                // stays open so the batch can be changed.
                                Utils.showMessageDialogOk(FreshPurchaseActivity.this, "PURCHASE", addNewPurchaseResponse.getReasonCode(), false, 1, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        dismissProgressDialog();
                                    }
                                });
                            }

                        } catch (Exception e) {
                            AppLog.e("FreshPurchaseActivity", "onResponse: apiCallNewPurchase", e);
                        }
                    } else if (addNewPurchaseResponse != null && addNewPurchaseResponse.getStatus() != null && addNewPurchaseResponse.getStatus().equalsIgnoreCase("fail") && "Token Expired".equalsIgnoreCase(addNewPurchaseResponse.getReasonCode())) {
                        // The flag tells taskComplete that this refresh must re-send the purchase.
                        isRetryAfterRefresh = true;
                        getRefreshToken();
                    } else {
                        // With no body, as on an HTTP error, only the already dismissed progress
                        // dialog marks the failure.
                        if (addNewPurchaseResponse != null)
                            Utils.showMessageDialogOk(FreshPurchaseActivity.this, "PURCHASE", addNewPurchaseResponse.getReasonCode(), false, 1, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dismissProgressDialog();
                                }
                            });
                    }
                }

                @Override
                public void onFailure(Call<NewPurchaseResponse> call, Throwable t) {
                    // A call cancelled by onDestroy leaves the UI alone.
                    if (!call.isCanceled()) {
                        dismissProgressDialog();
                    }
                }
            });
        } catch (Exception e) {
            AppLog.e("FreshPurchaseActivity", "apiCallNewPurchase: ", e);
        }
    }


  /**
   * Both token callbacks retry apiCallNewPurchase, the refresh only the one asked for when the
   * purchase met an expired token. Failed calls and other service names are ignored, and each retry's exception is logged separately so one failure does not hide the
   * other.
   */
  @Override
  public void taskComplete(boolean isSuccess, String webServiceName, Object jsonObject) {
    try {
      // getToken is matched ignoring case, getRefreshToken exactly. A failed result or any other
      // service name does nothing.
      if (isSuccess && webServiceName.equalsIgnoreCase("getToken")) {
        try {

          apiCallNewPurchase();


        } catch (Exception e) {
          AppLog.e("FreshPurchaseActivity", "taskComplete: ", e);
        }
      }
      if (isSuccess && webServiceName.equals("getRefreshToken") && isRetryAfterRefresh) {
        // The flag is cleared before the call, so it is reset even when apiCallNewPurchase throws.
        isRetryAfterRefresh = false;
        try {

          apiCallNewPurchase();

        } catch (Exception e) {
          AppLog.e("FreshPurchaseActivity", "taskComplete: ", e);
        }

      }
    } catch (Exception ex) {
      AppLog.e("FreshPurchaseActivity", "taskComplete: ", ex);
    }
  }


  void payoutCheck() {
    // The checked state, text colour, background and icon are kept in step by hand. The helpers
    // below do the same for the unchecked state and for reinvest.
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


  void reInvestCheck() {
    re_invest.setChecked(true);
    re_invest.setTextColor(getResources().getColor(R.color.white));
    re_invest.setBackground(getResources().getDrawable(R.drawable.selector_radio_freshpurchase));
    re_invest.setCompoundDrawablesWithIntrinsicBounds(R.drawable.radiobtn_checked, 0, 0, 0);
  }


  void reInvestUncheck() {
    re_invest.setChecked(false);
    re_invest.setTextColor(getResources().getColor(R.color.radiobtn_unchecked_text));
    re_invest.setBackground(getResources().getDrawable(R.drawable.selector_radio_freshpurchase_grey));
    re_invest.setCompoundDrawablesWithIntrinsicBounds(R.drawable.radiobtn_unchecked, 0, 0, 0);
  }


  public void OnClickPaymentModeInfo(View v) {
    try {
      // Validation entry 32 is shown by default and entry 34 when SIP is checked. The view is not
      // used, which lets showPopInAday pass null.
      int position = 32;
      if (sip.isChecked())
        position = 34;
      Validation validation = DatabaseManager.getInstance(this).getAllValidations();
      Validation.ResponseListObject validationObject = validation.getResponseListObject().get(position);
      Utils.showIButtonDialog(this, validationObject.getDescription());
    } catch (NullPointerException npe) {
      Utils.showAToast(this, "Data not available");
    } catch (Exception e) {
      e.printStackTrace();
    }
  }


  public void showPopInAday() {
    // The first call comes from the payment mode listener's automatic first selection and is
    // skipped. From the second call on, the payment mode info appears at most once per calendar
    // day, because today's date is stored under "todayDate" after it is shown.
    check++;
    if (check > 1) {
      String oldDateString = "01-01-1999";
      try {
        if (MFSharedPreferences.getString("todayDate") != null) {
          oldDateString = MFSharedPreferences.getString("todayDate").toString();
        }
        Date c = new Date();
        SimpleDateFormat df = new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault());
        String formattedDate = df.format(c);
        // Example: the stored date is yesterday's, so the info appears and today's date is stored;
        // a later mode change today finds it equal and shows nothing.
        if (!oldDateString.equalsIgnoreCase(formattedDate)) {
          OnClickPaymentModeInfo(null);
          MFSharedPreferences.putObject("todayDate", formattedDate);
        }
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
  }


  public void onClickAddinfo(View v) {
    // Shows validation entry 44 as HTML, or an empty tooltip when that entry or its text is
    // missing.
    Utils.showToolTipUmrn(this, v, Html.fromHtml(
        DatabaseManager.getInstance(FreshPurchaseActivity.this).getAllValidations().getResponseListObject() != null
            && DatabaseManager.getInstance(FreshPurchaseActivity.this).getAllValidations().getResponseListObject().get(44) != null
            && DatabaseManager.getInstance(FreshPurchaseActivity.this).getAllValidations().getResponseListObject().get(44).getDescription() != null
            ? DatabaseManager.getInstance(FreshPurchaseActivity.this).getAllValidations().getResponseListObject().get(44).getDescription()
            : ""));
  }


  public void onClickAdd(View view) {
    // A full batch of 10 is refused while not editing, and onReset(false) reloads the AMC list
    // without a toast. An edit replaces an item, so it is allowed even at 10.
    if (iINProductDataList.size() >= 10 && !isEditingflow) {
      onReset(false);
      Utils.showAToast(this, "Maximum of 10 transactions are allowed at a time for purchase.");
    } else {
      addProductToList();
    }
  }


  public void onClickResetPurchase(View view) {

    // With an AMC still at its prompt and items in the batch there is nothing to reset, so the
    // button is reported as disabled.
    if (spinnerAMC.getSelectedItemPosition() == 0 && iINProductDataList.size() != 0) {
      Utils.showAToast(this, "Field is disabled.");
      Utils.viewBounceBack(view);
    } else {
      Utils.showConfirmDialog(this, "Do you want to reset?",
          new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              // Confirming resets the form and shows the reset toast.
              onReset(true);
            }
          },
          new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
          });
    }
  }


  private void setupRecycler(boolean toShowActionButtons) {
    // Creates the batch list view. toShowActionButtons is passed to the adapter, and the edit and
    // delete callbacks are refused while another edit is open.
    purchaseMultiTransAdapter = new PurchaseMultiTransAdapter(FreshPurchaseActivity.this,
        iINProductDataList, toShowActionButtons, new OnClickEditandDeleteOfPurchaseItem() {
      @Override
      public void onEdit(int position, View view) {
        if (isEditingflow == false) {
          isEditingflow = true;
          addbutton.setText(R.string.update_trans);
          editProduct(position);
        } else {
          // Tapping edit on another item while one is open shows a toast and greys that button;
          // tapping the open item again does nothing.
          if (editPosition != position) {
            Utils.showAToast(FreshPurchaseActivity.this, "You need to update transaction first.");
            Button editButton = (Button) view;
            editButton.setTextColor(getResources().getColor(R.color.grey_textcolor));
          }
        }
      }

      @Override
      public void onDelete(int position) {
        if (isEditingflow == false) {
          onDeletePurchase(position);
        } else {
          Utils.showAToast(FreshPurchaseActivity.this, "You need to update transaction first.");
        }
      }
    });
    transRecycler.setLayoutManager(new LinearLayoutManager(FreshPurchaseActivity.this, LinearLayoutManager.VERTICAL, false));
    transRecycler.setItemAnimator(new DefaultItemAnimator());
    transRecycler.setHasFixedSize(true);
    // Room for 11 item views, one more than the 10-item batch limit enforced in onClickAdd.
    transRecycler.setItemViewCacheSize(11);
    transRecycler.setDrawingCacheEnabled(true);
    transRecycler.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
    transRecycler.setAdapter(purchaseMultiTransAdapter);
  }


  private void onReset(boolean isSchemeDelete) {
    // Reloads the AMC list for the current IIN.
    if (MFApplication.getInstance().getClientAmcResponse() != null) {
      ArrayList<String> amcArrayList = MFApplication.getInstance().getAMCList(false, iinPartyId);
      if (amcArrayList.size() > 0)
        Utils.spinnerDropDown(FreshPurchaseActivity.this, spinnerAMC, amcArrayList);
    }
    // The shared fields are reset only when the batch is empty, since added items depend on them.
    // Selecting the IIN prompt runs the IIN listener's position-0 branch when the selection
    // changes.
    if (iINProductDataList.size() == 0) {
      spinnerIIN.setSelection(0);
      spinnernPaymentMode.setSelection(0);
      if (linear_umrn.getVisibility() == View.VISIBLE) {
        spinnernUMRN.setSelection(0);
      }
      if (bank_layout.getVisibility() == View.VISIBLE) {
        bank_name_spiner.setSelection(0);
      }
      if (cheque_layout.getVisibility() == View.VISIBLE) {
        chequeNumber_editText.setText("");
        chequeBranchName_editText.setText("");
        chequeDate_editText.setText("");
        chequeAmount_editText.setText("");
      }
    }

    if (isSchemeDelete)
      Utils.showAToast(this, "Scheme reset successfully.");
  }


  private void onDeletePurchase(int positionToDelete) {
    // Deleting the last item unlocks the fields that disableRespectiveFields locked.
    iINProductDataList.remove(positionToDelete);
    purchaseMultiTransAdapter.notifyDataSetChanged();
    if (iINProductDataList.size() == 0) {
      enableRespectiveFields();
    }
    Utils.showAToast(this, "Scheme deleted successfully.");
  }


  private void addProductToList() {
    try {
      // A copy of the batch without the item being edited, so the cheque amount check below does
      // not count that item's old amount.
      List<IINProductDataList> iINProductDataList1 = new ArrayList<>(iINProductDataList);
      if (isEditingflow)
        iINProductDataList1.remove(editPosition);

      String optionPayoutOrReinvest;
      // Payout is sent as "0", reinvest as "1", and none as empty; an empty value becomes "0" just
      // before the item is built.
      if (this.payout.isChecked()) {
        optionPayoutOrReinvest = "0";
      } else if (this.re_invest.isChecked()) {
        optionPayoutOrReinvest = "1";

      } else {
        optionPayoutOrReinvest = "";
      }
      // Lumpsum and SIP amounts are kept in separate fields of the transaction
      String amount = "";
      String sipAmount = "";
      String investmentType = "";
      String frequency = "";
      String startDate = "";
      String startDay = "";
      String startingDateWeek = "";
      String endDate = "";
      Date MydateStart = null;
      Date MydateEnd = null;

      // The comparison result starts at 2 so the 30-day rule below cannot trigger when no start
      // date was read.
      String isPerpetuleValue = "1";
      int compareDateFromNext30DaysResult = 2;
      int debitDate = 0;
      if (sip.isChecked()) {
        // The frequency code comes from Utils.sipFrequency at the saved spinner position.
        if (Utils.sipFrequency != null && Utils.sipFrequency.size() > 0)
          frequency = Utils.sipFrequency.get(sipFrequencyPosition);
        if (linearDate.getVisibility() == View.VISIBLE) {
          if (!txtStartingDate.getText().toString().equalsIgnoreCase("Select Date")) {
            startDate = txtStartingDate.getText().toString();
            // The date is in dd/MM/yyyy form, so "07/..." gives debitDate 7 and startDay "07".
            debitDate = Integer.parseInt(startDate.substring(0, 2));
            startDay = startDate.substring(0, 2);
            // Compares the start date with the date 30 days from today using
            // Utils.getCompareDateResult.
            String nextMonthDate = Utils.getFutureOrPastDateString("dd/MM/yyyy", 30);
            compareDateFromNext30DaysResult = Utils.getCompareDateResult(startDate, nextMonthDate, "dd/MM/yyyy");
            AppLog.d("compareDateFromNext30DaysResult== " + compareDateFromNext30DaysResult);

          }
        }
        // A "Perpetual" label sends the perpetual end date with flag "1"; any picked date is sent
        // as it stands with flag "0".
        if (txtPerpectual.getText().toString().equalsIgnoreCase("Perpetual")) {
          isPerpetuleValue = "1";
          endDate = "01/01/2099";
        } else if (!txtPerpectual.getText().toString().equalsIgnoreCase("Perpetual")) {
          endDate = txtPerpectual.getText().toString();
          isPerpetuleValue = "0";
        }

        if (!startDate.isEmpty() && this.sip.isChecked()) {
          // The weekday name of the start date in the default locale, used only by the weekly
          // debit day check.
          MydateStart = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault()).parse(startDate);
          SimpleDateFormat simpleDateFormat = new SimpleDateFormat("EEEE", Locale.getDefault());
          startingDateWeek = simpleDateFormat.format(MydateStart);
          AppLog.d("calenderStartWeekDay======> " + startingDateWeek);
        }
        if (!endDate.equalsIgnoreCase(""))
          MydateEnd = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault()).parse(endDate);
        if (!amountEditText.getText().toString().isEmpty())
          sipAmount = this.amountEditText.getText().toString();
        investmentType = "SIP<br>(New)";
      } else if (this.lumpSum.isChecked()) {
        // Lumpsum sends its amount in the amount field, the fixed frequency "22007" and no dates;
        // SIP uses sipAmount instead.
        if (!this.amountEditText.getText().toString().isEmpty())
          amount = this.amountEditText.getText().toString();
        startDate = "";
        isPerpetuleValue = "";
        endDate = "";
        frequency = "22007";
        investmentType = "Lumpsum<br>(New)";
      }

      // An empty amount becomes "0" so the BigDecimal below can parse it; the empty-amount check
      // further down still reports it.
      String purchaseAmount = amountEditText.getText().toString();
      if (purchaseAmount.equals("")) {
        purchaseAmount = "0";
      }

      BigDecimal purchaseAmountBigDecimal = null, minAmountBigDecimal = null, maxAmountBigDecimal = null;
      // Limits come from the integer parts only, so "500.00" counts as 500.
      if (minAmount != null && maxAmount != null) {

        purchaseAmountBigDecimal = new BigDecimal(purchaseAmount);
        minAmountBigDecimal = new BigDecimal(minAmount[0]);
        maxAmountBigDecimal = new BigDecimal(maxAmount[0]);
        AppLog.i("===minimumAmount: " + minAmount[0] + "===maximumAmount: " + maxAmount[0]);
      }
      // The checks run in form order and stop at the first failure with its toast, so nothing is
      // added until every visible field is valid.
      if (MFApplication.getInstance().getIINList().size() == 0) {
        Utils.showAToast(this, getResources().getString(R.string.iin_not_available));
        return;
      }
      if (spinnerIIN.getSelectedItem().toString().equalsIgnoreCase("Select IIN No.")) {
        Utils.showAToast(this, getResources().getString(R.string.please_select_iin));
        return;
      }
      if (!sip.isChecked() && !lumpSum.isChecked()) {
        Utils.showAToast(this, getResources().getString(R.string.select_sip_lumpsum));
        return;
      }
      if (amcPosition == 0) {
        Utils.showAToast(this, getResources().getString(R.string.please_select_amc));
        return;
      }
      if (productId.isEmpty()) {
        Utils.showAToast(this, getResources().getString(R.string.please_select_scheme));
        return;
      }
      // Payout or reinvest is required only when the group is visible and the scheme allows at
      // least one of them.
      if (payoutradiogroup.getVisibility() == View.VISIBLE && (isPayoutAllowed || isReinvestAllowed) && optionPayoutOrReinvest.equalsIgnoreCase("")) {
        Utils.showAToast(this, getResources().getString(R.string.select_payout_reinvest));
        return;
      }
      if (spinnerFrequency.getSelectedItem() != null) {
        if (spinnerFrequency.getSelectedItem().toString().equalsIgnoreCase("Select") && spinnerFrequency.isEnabled()) {
          Utils.showAToast(this, getResources().getString(R.string.Please_select_frequency));
          return;
        }
      }
      if (linearPaymentmode.getVisibility() == View.VISIBLE && spinnernPaymentMode.getSelectedItem().toString().equalsIgnoreCase("--Select--")) {
        Utils.showAToast(this, getResources().getString(R.string.payment_mode_select));
        return;
      }
      // Weekly: the chosen debit day must read the same as the start date's weekday name, such as
      // a start date on a Monday with debit day "Monday".
      if (linearDate.getVisibility() == View.VISIBLE && linearDebitDay.isEnabled() && !txtStartingDate.getText().toString().equalsIgnoreCase("Select Date")
          && !spinnerDebitDay.getSelectedItem().toString().equalsIgnoreCase("--Select--") && spinnerFrequency.getSelectedItem().toString().equalsIgnoreCase("Weekly")
          && !startingDateWeek.isEmpty() && !spinnerDebitDay.getSelectedItem().toString().equalsIgnoreCase(startingDateWeek)) {
        Utils.showAToast(this, getResources().getString(R.string.Debit_day_calender_day_same));
        return;
      }
      // Any other frequency: the debit day must equal the start date's two-digit day, so a start
      // date on the 7th needs debit day "07".
      if (linearDate.getVisibility() == View.VISIBLE && linearDebitDay.isEnabled() && !txtStartingDate.getText().toString().equalsIgnoreCase("Select Date")
          && !spinnerDebitDay.getSelectedItem().toString().equalsIgnoreCase("--Select--") && !spinnerFrequency.getSelectedItem().toString().equalsIgnoreCase("Weekly")
          && !spinnerDebitDay.getSelectedItem().toString().equalsIgnoreCase(String.valueOf(startDay))) {
        Utils.showAToast(this, getResources().getString(R.string.Debit_date_calender_date_same));
        return;
      }
      // Only reachable with a start date chosen, when MydateStart and MydateEnd were both parsed
      // above.
      if (linearDate.getVisibility() == View.VISIBLE && !txtStartingDate.getText().toString().equalsIgnoreCase("Select Date") && MydateEnd.before(MydateStart)) {
        Utils.showAToast(this, getResources().getString(R.string.end_date_greater));
        return;
      }
      if (linearDate.getVisibility() == View.VISIBLE && txtStartingDate.getText().toString().equalsIgnoreCase("Select Date")) {
        Utils.showAToast(this, getResources().getString(R.string.Please_select_startdate));
        return;
      }
      if (amountEditText.getText().toString().isEmpty()) {
        Utils.showAToast(this, getResources().getString(R.string.please_enter_amount));
        return;
      }
      if (amountEditText.getText().toString().equalsIgnoreCase("0")) {
        Utils.showAToast(this, "Please enter valid amount");
        return;
      }
      // Example: minimum 500 and maximum 99999 with an amount of 250 fails because 500 is greater
      // than 250.
      if ((minAmountBigDecimal != null && minAmountBigDecimal.compareTo(purchaseAmountBigDecimal) > 0)
          || (purchaseAmountBigDecimal != null && purchaseAmountBigDecimal.compareTo(maxAmountBigDecimal) > 0)) {
        Utils.showAToast(this, getResources().getString(R.string.min_max_amount) + minAmount[0] + " and " + maxAmount[0]);
        return;
      }
      if (linear_umrn.getVisibility() == View.VISIBLE && spinnernPaymentMode.getSelectedItem().toString().equalsIgnoreCase("OTM")
          && !spinnerIIN.getSelectedItem().toString().equalsIgnoreCase("Select IIN No.")
          && !isUmrnEnable) {
        Utils.showAToast(this, getResources().getString(R.string.select_umrn_reference_number));
        return;
      }
      if (linear_umrn.getVisibility() == View.VISIBLE && !spinnerIIN.getSelectedItem().toString().equalsIgnoreCase("Select IIN No.")
          && !isUmrnEnable) {
        Utils.showAToast(this, getResources().getString(R.string.select_umrn_reference_number));
        return;
      }
      // With a UMRN of "0", a start date that compares as -1 against the date 30 days ahead is
      // refused.
      if (linear_umrn.getVisibility() == View.VISIBLE && isUmrnEnable && umrn.equalsIgnoreCase("0") && compareDateFromNext30DaysResult == -1) {
        Utils.showAToast(this, getResources().getString(R.string.sip_start_date_should_be_atleast_30_days_greater));
        return;
      }
      if (bank_layout.getVisibility() == View.VISIBLE && bank_name_spiner.getSelectedItem().toString().equalsIgnoreCase("--Select--")) {
        Utils.showAToast(this, getResources().getString(R.string.select_bank_account));
        return;
      }
      if (cheque_layout.getVisibility() == View.VISIBLE && chequeBranchName_editText.getText().toString().isEmpty()) {
        Utils.showAToast(this, getResources().getString(R.string.cheque_provide_branch_name));
        return;
      }
      if (cheque_layout.getVisibility() == View.VISIBLE && chequeDate_editText.getText().toString().isEmpty()) {
        Utils.showAToast(this, getResources().getString(R.string.cheque_provide_date));
        return;
      }
      if (cheque_layout.getVisibility() == View.VISIBLE && chequeNumber_editText.getText().toString().isEmpty()) {
        Utils.showAToast(this, getResources().getString(R.string.cheque_provide_number));
        return;
      }
      // A cheque number of fewer than 6 characters is refused.
      if (cheque_layout.getVisibility() == View.VISIBLE && !chequeNumber_editText.getText().toString().isEmpty() && chequeNumber_editText.getText().toString().length() < 6) {
        Utils.showAToast(this, getResources().getString(R.string.cheque_Number_Greater_six));
        return;
      }
      if (cheque_layout.getVisibility() == View.VISIBLE && chequeAmount_editText.getText().toString().isEmpty()) {
        Utils.showAToast(this, getResources().getString(R.string.cheque_provide_amount));
        return;
      }
      if (cheque_layout.getVisibility() == View.VISIBLE) {
        List<IINProductDataList> iINProductDataListCommon = null;
        if (isEditingflow)
          iINProductDataListCommon = iINProductDataList1;
        else
          iINProductDataListCommon = iINProductDataList;
        // The new amount, lumpsum or SIP, is checked against the cheque amount together with the
        // other items, leaving out the one being edited.
        boolean flag = Utils.isChequeAmountNotAvailable(iINProductDataListCommon, amount != null && !amount.equalsIgnoreCase("") ? amount : sipAmount, chequeAmount_editText.getText().toString());
        if (flag) {
          Utils.showAToast(this, getResources().getString(R.string.cheque_provide_amount_greater));
          return;
        }

      }

      if (optionPayoutOrReinvest.equalsIgnoreCase("")) {
        optionPayoutOrReinvest = "0";
      }
      // startDate is never the prompt text here, so the start date goes into the item in the
      // second argument; the weekday name was needed only for the weekly check.
      if (!startDate.equalsIgnoreCase("Select Date")) {
        startingDateWeek = startDate;
      } else {
        startingDateWeek = "";
      }
      AppLog.i("Hello" + startingDateWeek);
      // The stored positions (AMC, frequency, debit day) let editProduct and editProductSchemeSet
      // rebuild this item later.
      if (isEditingflow) {
        iINProductDataList.set(editPosition, new IINProductDataList(amount, startingDateWeek, endDate,
            frequency, sipAmount, "", productId, this.folioNo, optionPayoutOrReinvest, investmentType,
            productData, amcPosition, sipFrequencyPosition, debitDate, sipDebitDayPosition, isPerpetuleValue));
      } else {
        iINProductDataList.add(new IINProductDataList(amount, startingDateWeek, endDate,
            frequency, sipAmount, "", productId, this.folioNo, optionPayoutOrReinvest, investmentType, productData,
            amcPosition, sipFrequencyPosition, debitDate, sipDebitDayPosition, isPerpetuleValue));
      }
      addProductSuccess();
    } catch (Exception e) {
      e.printStackTrace();
    }
  }


    public void addProductSuccess() {
        // Ends an open edit and returns the add button to its normal text.
        if (isEditingflow) {
            Utils.showAToast(this, "Scheme updated successfully.");
            isEditingflow = false;
            editPosition = -1;
            editProduct = null;
            addbutton.setText(R.string.add_trans);
        } else {
            Utils.showAToast(this, "Scheme added successfully.");
        }

        // The first item locks the shared fields and creates the list view, with action buttons
        // only for SIP; later items only refresh it.
        if (iINProductDataList.size() == 1) {
            disableRespectiveFields();
            if (sip.isChecked() && !lumpSum.isChecked()) {
                setupRecycler(true);
            } else {
                setupRecycler(false);
            }

        } else {
            if (purchaseMultiTransAdapter != null)
                purchaseMultiTransAdapter.notifyDataSetChanged();
        }
        // Reloading the AMC list starts the next item from the AMC prompt.
        if (MFApplication.getInstance().getClientAmcResponse() != null) {
            ArrayList<String> amcdata = MFApplication.getInstance().getAMCList(false, iinPartyId);
            if (amcdata.size() > 0)
                Utils.spinnerDropDown(FreshPurchaseActivity.this, spinnerAMC, amcdata);
        }

    }


    public void editProduct(int pos) {

        editPosition = pos;
        // With only one item, editing it unlocks the shared fields so they can be changed as well.
        if (iINProductDataList.size() == 1) {
            enableRespectiveFields();
        }

        IINProductDataList iINProductDataList1 = iINProductDataList.get(editPosition);
        editProduct = iINProductDataList1.getProductData();

        ArrayList<String> amcdata = MFApplication.getInstance().getAMCList(false, iinPartyId);
        if (amcdata.size() > 0)
            Utils.spinnerDropDown(FreshPurchaseActivity.this, spinnerAMC, amcdata);
        spinnerAMC.setSelection(iINProductDataList1.getAmcPosition());
    }


    private void editProductSchemeSet() {

        IINProductDataList iINProductDataList1 = iINProductDataList.get(editPosition);
        scheme_spinner.setText(editProduct.getSchemeName());

        linearLayout_nav.setVisibility(View.VISIBLE);
        try {
            if (editProduct.getNavInString() != null && !editProduct.getNavInString().equals("") && !editProduct.getNavInString().equals("-")) {
                txtNavValue.setText(Utils.getfourDecimalValueBigdecimal(new BigDecimal(editProduct.getNavInString())));
            } else {
                txtNavValue.setText("-");
            }

        } catch (Exception e) {
            e.printStackTrace();
            txtNavValue.setText(editProduct.getNavInString());
        }


        try {
            if (editProduct.getNavDate() != null && !editProduct.getNavDate().equals("") && !editProduct.getNavDate().equals("-")) {
                String navDate = editProduct.getNavDate();
                String str[] = navDate.split(" ");
                txtNavDate.setText(str[0]);

            } else {
                txtNavDate.setText("-");
            }

        } catch (Exception e) {
            e.printStackTrace();

        }

        scheme_spinner.setSelection(0);

        if (amcPosition > 0) {
            if (editProduct.getSchemeOption().equalsIgnoreCase("Dividend")) {

                payoutradiogroup.setVisibility(View.VISIBLE);
                if (editProduct.getPayoutOption().equalsIgnoreCase("0")) {
                    isPayoutAllowed = true;
                    isReinvestAllowed = false;
                    payoutCheck();
                    reInvestUncheck();
                } else if (editProduct.getPayoutOption().equalsIgnoreCase("1")) {
                    isPayoutAllowed = false;
                    isReinvestAllowed = true;
                    reInvestCheck();
                    payoutUncheck();
                } else if (editProduct.getPayoutOption().equalsIgnoreCase("3")) {
                    isPayoutAllowed = true;
                    isReinvestAllowed = true;
                    payoutUncheck();
                    reInvestUncheck();
                }

                // The item's saved choice overrides the scheme's default preselection: "0" checks
                // payout and "1" checks reinvest.
                if (iINProductDataList1.getDividend().equalsIgnoreCase("0")) {
                    payoutCheck();
                    reInvestUncheck();
                } else if (iINProductDataList1.getDividend().equalsIgnoreCase("1")) {
                    payoutUncheck();
                    reInvestCheck();
                }
                blankview.setVisibility(View.GONE);
            } else {
                payoutradiogroup.setVisibility(View.GONE);
                blankview.setVisibility(View.VISIBLE);
            }


            if (!editProduct.getSchemeName().isEmpty()) {
                productId = String.valueOf(editProduct.getProductId());
                productData = editProduct;

                if (sip.isChecked()) {
                    maxAmountValue = editProduct.getMaxAmtFreshPurSIP();
                    minAmountValue = editProduct.getMinAmtFreshPurSIP();
                    maxAmount = maxAmountValue.split("\\.");
                    minAmount = minAmountValue.split("\\.");
                } else {

                    maxAmountValue = editProduct.getMaxAmtFreshPurLump();
                    minAmountValue = editProduct.getMinAmtFreshPurLump();
                    maxAmount = maxAmountValue.split("\\.");
                    minAmount = minAmountValue.split("\\.");
                }

            } else {
                productId = "";
            }
            isSipAllowed = editProduct.getSipAllowed();
            isLumpsumAllowed = editProduct.getPurchaseAllowed();
            // Rebuilds the frequency list from the saved scheme exactly as a scheme click does, so
            // the saved frequency position points at the same entry.
            if (sip.isChecked() && !lumpSum.isChecked()) {
                sipfrequency.clear();


                // Get SIP frequency
                ArrayList<String> sipFrequencylst = new ArrayList<>();
                try {
                    ClientSchemeResponse.ResponseListObjectBean.SipList sipList = editProduct.getSipList();
                    if (sipList != null && sipList.getConstFreq() != null && !sipList.getConstFreq().equalsIgnoreCase("0")) {
                        AppLog.d("SIPList is not Empty ======>" + sipList);
                        if (sipList.getD() != null && !sipList.getD().equals("")) {
                            sipFrequencylst.add("D");
                        }
                        if (sipList.getOw() != null && !sipList.getOw().equals("")) {
                            sipFrequencylst.add("OW");
                        }
                        if (sipList.getOm() != null && !sipList.getOm().equals("")) {
                            sipFrequencylst.add("OM");
                        }
                        if (sipList.getQ() != null && !sipList.getQ().equals("")) {
                            sipFrequencylst.add("Q");
                        }
                        if (sipList.getH() != null && !sipList.getH().equals("")) {
                            sipFrequencylst.add("H");
                        }
                        if (sipList.getY() != null && !sipList.getY().equals("")) {
                            sipFrequencylst.add("Y");
                        }
                        if (sipList.getTm() != null && !sipList.getTm().equals("")) {
                            sipFrequencylst.add("TM");
                        }
                        if (sipList.getWd() != null && !sipList.getWd().equals("")) {
                            sipFrequencylst.add("WD");
                        }
                        if (sipList.getBz() != null && !sipList.getBz().equals("")) {
                            sipFrequencylst.add("BZ");
                        }

                        if (sipFrequencylst.size() > 0) {
                            sipfrequency = Utils.getSipFrequency(sipFrequencylst);
                        } else {
                            sipfrequency = Utils.getSipFrequency(editProduct.getSipFrequency());
                        }
                        AppLog.d("SIPFrequncy============>" + sipFrequencylst);
                    } else {
                        if (editProduct.getSipFrequency() != null && !editProduct.getSipFrequency().equals("")) {
                            sipfrequency = Utils.getSipFrequency(editProduct.getSipFrequency());
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    AppLog.e("FreshPurchaseActivity", "sipFrequency ", e);
                }

                if (sipfrequency.size() <= 1) {
                    // SIP is not allowed on Scheme
                    sipfrequency.clear();
                    sipfrequency.add("SIP not allowed");
                    spinnerFrequency.setEnabled(false);
                } else {
                    spinnerFrequency.setEnabled(true);
                }
                Utils.spinnerDropDown(FreshPurchaseActivity.this, spinnerFrequency, sipfrequency);

                // Builds the debit day list from the frequency currently selected, using the same
                // rules as the frequency listener.
                arrSipDebitDay.clear();
                arrSipDebitDay.add(0, "--Select--");
                boolean isWeeklyFrequencySelected = false;
                String sipDates = "";
                ArrayList<String> splittedSipDates = new ArrayList<>();
                // Split Client SIP Dates and Frequency
                try {
                    ClientSchemeResponse.ResponseListObjectBean.SipList sipList = editProduct.getSipList();
                    sipDates = "02,03,04,05,06";
                    if (sipList != null && sipList.getConstFreq() != null && !sipList.getConstFreq().equalsIgnoreCase("0")) {
                        AppLog.d("SIPList is not Empty ======>" + sipList);
                        if (sipList.getD() != null && !sipList.getD().equals("") && spinnerFrequency.getSelectedItem().toString().equalsIgnoreCase("Daily")) {
                            sipDates = "";
                            isWeeklyFrequencySelected = false;
                        } else if (sipList.getOw() != null && !sipList.getOw().equals("") && spinnerFrequency.getSelectedItem().toString().equalsIgnoreCase("Weekly")) {
                            sipDates = sipList.getOw();
                            isWeeklyFrequencySelected = true;
                        } else if (sipList.getOm() != null && !sipList.getOm().equals("") && spinnerFrequency.getSelectedItem().toString().equalsIgnoreCase("Monthly")) {
                            sipDates = sipList.getOm();
                            isWeeklyFrequencySelected = false;
                        } else if (sipList.getQ() != null && !sipList.getQ().equals("") && spinnerFrequency.getSelectedItem().toString().equalsIgnoreCase("Quarterly")) {
                            sipDates = sipList.getQ();
                            isWeeklyFrequencySelected = false;
                        } else if (sipList.getH() != null && !sipList.getH().equals("") && spinnerFrequency.getSelectedItem().toString().equalsIgnoreCase("Half-Yearly")) {
                            sipDates = sipList.getH();
                            isWeeklyFrequencySelected = false;
                        } else if (sipList.getY() != null && !sipList.getY().equals("") && spinnerFrequency.getSelectedItem().toString().equalsIgnoreCase("Yearly")) {
                            sipDates = sipList.getY();
                            isWeeklyFrequencySelected = false;
                        } else if (sipList.getTm() != null && !sipList.getTm().equals("") && spinnerFrequency.getSelectedItem().toString().equalsIgnoreCase("Twice a Month")) {
                            sipDates = sipList.getTm();
                            isWeeklyFrequencySelected = false;
                        } else if (sipList.getWd() != null && !sipList.getWd().equals("") && spinnerFrequency.getSelectedItem().toString().equalsIgnoreCase("Specific dates")) {
                            sipDates = sipList.getWd();
                            isWeeklyFrequencySelected = false;
                        } else if (sipList.getBz() != null && !sipList.getBz().equals("") && spinnerFrequency.getSelectedItem().toString().equalsIgnoreCase("Business Days")) {
                            sipDates = "";
                            isWeeklyFrequencySelected = false;
                        } else if (spinnerFrequency.getSelectedItem().toString().equalsIgnoreCase("Weekly")) {
                            isWeeklyFrequencySelected = true;
                        } else {
                            isWeeklyFrequencySelected = false;
                            sipDates = editProduct.getSipDate();
                        }
                    } else {
                        if (spinnerFrequency.getSelectedItem().toString().equalsIgnoreCase("Weekly")) {
                            isWeeklyFrequencySelected = true;
                        } else {
                            isWeeklyFrequencySelected = false;
                            if (editProduct.getSipDate() != null && !editProduct.getSipDate().equals("")) {
                                sipDates = editProduct.getSipDate();
                            } else {
                                sipDates = "";
                            }

                        }
                    }

                    try {
                        // If SIP Frequency is Business Days, no need to show, empty days
                        if (spinnerFrequency.getSelectedItem().toString().equalsIgnoreCase("Business Days")) {
                            sipDates = "";
                            isWeeklyFrequencySelected = false;
                        }

                        // If SIP Frequency is Daily, no need to show, empty days
                        if (spinnerFrequency.getSelectedItem().toString().equalsIgnoreCase("Daily")) {
                            sipDates = "";
                            isWeeklyFrequencySelected = false;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        AppLog.e("FreshPurchaseActivity", "sipDates ", e);
                    }

                } catch (Exception e) {
                    sipDates = "";
                    e.printStackTrace();
                    AppLog.e("FreshPurchaseActivity", "sipDates ", e);
                }
                ArrayList<String> debitDates = Utils.getDebitDay(sipDates, isWeeklyFrequencySelected);

                arrSipDebitDay.addAll(debitDates);

                if (arrSipDebitDay.size() <= 1) {
                    arrSipDebitDay.clear();
                    arrSipDebitDay.add("--Select--");
                    linearSpinnerDebitDay.setEnabled(false);
                } else {
                    spinnerDebitDay.setEnabled(true);
                    linearSpinnerDebitDay.setEnabled(true);
                }

                Utils.spinnerDropDown(FreshPurchaseActivity.this, spinnerDebitDay, arrSipDebitDay);

            } else if (lumpSum.isChecked() && !sip.isChecked()) {
                // For Lumpsum Case
                lumpsumList.clear();
                lumpsumList.add("One time");
                spinnerFrequency.setEnabled(false);
                Utils.spinnerDropDown(FreshPurchaseActivity.this, spinnerFrequency, lumpsumList);

            }
        }


        schemeReset();
        scheme_spinner.setText(editProduct.getSchemeName());

        linearLayout_nav.setVisibility(View.VISIBLE);
        try {
            if (editProduct.getNavInString() != null && !editProduct.getNavInString().equals("") && !editProduct.getNavInString().equals("-")) {
                txtNavValue.setText(Utils.getfourDecimalValueBigdecimal(new BigDecimal(editProduct.getNavInString())));
            } else {
                txtNavValue.setText("-");
            }

        } catch (Exception e) {
            e.printStackTrace();
            txtNavValue.setText(editProduct.getNavInString());
        }


        try {
            if (editProduct.getNavDate() != null && !editProduct.getNavDate().equals("") && !editProduct.getNavDate().equals("-")) {
                String navDate = editProduct.getNavDate();
                String str[] = navDate.split(" ");
                txtNavDate.setText(str[0]);

            } else {
                txtNavDate.setText("-");
            }

        } catch (Exception e) {
            e.printStackTrace();

        }

        if (sip.isChecked()) {
            // The debit day and dates are set 500 ms later, because selecting a frequency runs its
            // listener, which resets the debit day and both date labels and would otherwise
            // overwrite the restored values.
            spinnerFrequency.setSelection(iINProductDataList1.getSipfreqPosition());

            // Debit day and dates are restored after the frequency selection has been applied
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    isDateDialogOff = true;
                    spinnerDebitDay.setSelection(iINProductDataList1.getSipDebitDayPosition());
                    txtStartingDate.setText(iINProductDataList1.getSipStartDate());
                    // The perpetual end date is shown as the "Perpetual" label, so
                    // addProductToList reads it as perpetual again.
                    if (iINProductDataList1.getSipEndDate().equalsIgnoreCase("01/01/2099")) {
                        txtPerpectual.setText(R.string.perpetual);
                    } else {
                        txtPerpectual.setText(iINProductDataList1.getSipEndDate());
                    }

                }
            }, 500);



        }

        // Lumpsum items keep their value in amount and SIP items in sipAmount, so whichever is
        // non-empty goes back into the field.
        String enteredAmount = "";
        if (!iINProductDataList1.getAmount().isEmpty()) {
            enteredAmount = iINProductDataList1.getAmount();
        } else {
            enteredAmount = iINProductDataList1.getSipAmount();
        }
        amountEditText.setText(enteredAmount);
        // Cleared so that later scheme loads do not run this restore again.
        editProduct = null;
    }


    private void disableRespectiveFields() {
        // Locks the values every item in the batch must share: IIN, payment mode and purchase
        // type, plus bank and cheque fields when they are shown. Deleting down to an empty batch,
        // or editing the only item, unlocks them.
        lineraSpnIIN.setEnabled(false);
        linerSpnPaymentMode.setEnabled(false);
        sip.setActivated(false);
        lumpSum.setActivated(false);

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


    private void enableRespectiveFields() {
        // Unlocks each field only if it is currently locked, including the bank spinner and all
        // four cheque fields.
        if (!lineraSpnIIN.isEnabled())
            lineraSpnIIN.setEnabled(true);
        if (!spinnerFrequency.isEnabled())
            spinnerFrequency.setEnabled(true);
        if (!spinnernPaymentMode.isActivated())
            linerSpnPaymentMode.setEnabled(true);
        if (!sip.isActivated())
            sip.setActivated(true);
        if (!lumpSum.isActivated())
            lumpSum.setActivated(true);
        if (!linerSpnBank.isEnabled())
            linerSpnBank.setEnabled(true);
        if (!chequeDate_editText.isActivated()) {
            chequeDate_editText.setActivated(true);
            chequeBranchName_editText.setActivated(true);
            chequeNumber_editText.setActivated(true);
            chequeAmount_editText.setActivated(true);
        }

    }
}
