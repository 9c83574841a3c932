/*
 * Takes one amount for a basket of schemes, splits it across the schemes by each scheme's
 * percentage share, and submits it as a single SIP or lumpsum purchase for the IIN, bank account,
 * mandate and payment mode the user picks. onCreate sets up the toolbar, then initView reads the
 * product and basket ids from the intent and fixes the minimum amount and payment modes, then
 * setData fills the lists and attaches the listeners. Those listeners keep shared fields (IIN
 * position, mandate details, payment mode code, bank lists) in step with the spinners. Touch
 * listeners on later inputs hold them back until earlier choices are valid, and onClick repeats
 * those checks in order before it builds the request. After confirmation the purchase is sent from
 * taskComplete on a successful getToken task, and an expired-token reply asks for a refresh that
 * resends it.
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
import android.text.TextPaint;
import android.text.TextWatcher;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.rm.partner.R;
import com.rm.partner.adapter.BasketTransactAdapter;
import com.rm.partner.adapter.CustomAdapter;
import com.rm.partner.application.MFApplication;
import com.rm.partner.application.MFSharedPreferences;
import com.rm.partner.callback.DialogOnDismiss;
import com.rm.partner.callback.JavaApiManager;
import com.rm.partner.callback.OnTaskCompletionListener;
import com.rm.partner.customview.CustomCheckBox;
import com.rm.partner.customview.CustomEdittext;
import com.rm.partner.customview.CustomTextView;
import com.rm.partner.dbmanger.DatabaseManager;
import com.rm.partner.model.request.IINProductDataList;
import com.rm.partner.model.request.PurchaseAndInvestRequest;
import com.rm.partner.model.response.BasketProduct;
import com.rm.partner.model.response.ClientIINResponse;
import com.rm.partner.model.response.NewPurchaseResponse;
import com.rm.partner.model.response.Validation;
import com.rm.partner.util.AppLog;
import com.rm.partner.util.SoftKeyboardListener;
import com.rm.partner.util.Constant;
import com.rm.partner.util.Utils;

import java.math.BigInteger;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Acts as click listener for the submit button, the end-date calendar icon and the Perpetual text,
 * and as OnTaskCompletionListener, whose taskComplete turns successful getToken and
 * getRefreshToken results into the purchase call.
 */
public class BasketTransact extends BaseActivity implements View.OnClickListener, OnTaskCompletionListener {

    CustomCheckBox acceptTemsAndCondition;
    CustomEdittext amount, chequeNumber_editText, chequeBranchName_editText, chequeDate_editText;
    RadioButton radioButton;
    CustomTextView amount_text, totalamt, txtPerpetual, bellowSubmitButtonText;
    LinearLayout bank_layout, cheque_layout, linear_umrn, paymentmode, iinInfoLayout;
    ImageView calender_img, iinInfo;
    Spinner spinnerIIN, startDateSpinner, spinnerUMRN, bank_name_spiner, spinnernPaymentMode;
    SoftKeyboardListener switch_main;
    /**
     * Details of the chosen IIN that onIinClickInfo shows (holding_nature through nominees, with
     * nominees kept as HTML lines), plus the mandate umrn, the ids read from the intent and the
     * SIP frequency sent with the request. Each starts empty and is filled by the spinner
     * listeners or by onClick.
     */
    String umrn = "", enddate = "", intentProductId = "", sipFrequencyId = "", basketId = "", folioNo = "",
            holding_nature = "", tax_status = "", pan_no = "", bank_name = "", account_number_iin = "",
            second_holder = "", third_holder = "", nominees = "";
    /**
     * minimum_amount is parsed as a BigInteger in every amount check, so it must hold digits only.
     * sipEndDate starts at the perpetual end date and is replaced by the date picker.
     * paymentModeValue holds the code chosen by the payment mode listener: OL, M, Q, TR or empty.
     * The ach_ fields are the mandate details shown by onClickInfoUmrn.
     */
    String minimum_amount = "", sipEndDate = "01/01/2099", sipStartDate = "", partyId = "", contactId = "", iin = "", userId = "",
            euin = "", trxnTypeId = "", partyFinancialAccountId = "", purchaseType = "", paymentModeValue = "",
            ach_bankName = "", account_number = "", ach_from_date = "", ach_end_date = "", until_cancelled = "",
            debit_amount_type = "", ach_amount = "", account_type = "", achMandateId = "";
    LinearLayout linearDate;
    TextView linksTv;
    PurchaseAndInvestRequest purchaseAndInvestRequest;
    /**
     * Both default to the moment the activity object is built, so if parsing fails or no SIP date
     * applies, the end-before-start check in onClick compares these earlier values.
     */
    Date datestart = new Date(), dateend = new Date();
    /**
     * Used by the date picker callback to re-format its unpadded d/M/yyyy text into zero-padded
     * dd/MM/yyyy.
     */
    SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());
    /**
     * Per-scheme amounts for the request, filled side by side in onClick: for a SIP product
     * sipAmount holds the share and amountLumpSum holds an empty string at the same index, and the
     * other way round for lumpsum.
     */
    ArrayList<String> sipAmount = new ArrayList<>();
    ArrayList<String> amountLumpSum = new ArrayList<>();
    /**
     * Mandate labels for the chosen IIN, one list for SIP and one for lumpsum. The first entry may
     * be the sentinel "data not found" or the placeholder "--Click Here--", and the UMRN touch
     * listener looks at that first entry.
     */
    ArrayList<String> umrnList = new ArrayList<>();
    ArrayList<String> umrnlistLumpsum = new ArrayList<>();
    ArrayList<String> banklist = new ArrayList<>();
    /**
     * productList and amountList run in parallel: the adapter shows amountList.get(i) as the share
     * of productList.get(i).
     */
    ArrayList<BasketProduct.ResponseListObjectBean> productList = new ArrayList<>();
    ArrayList<String> amountList = new ArrayList<>();
    ArrayList<String> startDateList = new ArrayList<>();
    ArrayList<String> paymentMode = new ArrayList<>();
    /**
     * Index into the chosen IIN's mandate data; the UMRN spinner listener derives it from the
     * spinner position.
     */
    int umrnposition = 0;
    RecyclerView recyclerView;
    BasketTransactAdapter transactAdapter;
    /**
     * isUmrnEnable turns true once a non-placeholder mandate row is picked and is reset on each
     * IIN change; isSip is fixed by initView from the product id.
     */
    boolean isUmrnEnable = false, isScrolled = false, isSip = false;
    // Set when the purchase met an expired token: only the refresh asked for then re-sends it,
    // not the later timed refreshes that call taskComplete too.
    boolean isRetryAfterRefresh = false;
    /**
     * IIN spinner position minus one, because spinner position 0 is the placeholder and the IIN
     * data list has no such entry.
     */
    int iinPosition;
    /**
     * Screen position of the IIN info icon, recorded in onWindowFocusChanged and used to place the
     * IIN details popup.
     */
    Point p;
    Button submit;
    CustomAdapter adapter;
    List<IINProductDataList> iINProductDataList;
    /**
     * Holds the most recent purchase call started by apiCallBasketPurchase.
     */
    Call<NewPurchaseResponse> getTokenCallback;
    /**
     * Cheque details; onClick fills them only when cheque mode is active and clears them otherwise
     * before building the request.
     */
    String instrumentNo = "", instrmBranch = "", instrmDate = "", micr = "", instrumentAmount = "";
    private String actualTxnType = "";
    private static final String TAG = "BasketTransact";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Views must exist and the product type must be known before setData runs, because setData
        // reads minimum_amount and intentProductId and attaches listeners to views found in
        // initView.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_basket_transaction);
        setUpToolBar();
        // Sets intentProductId, isSip, minimum_amount and the payment mode list that setData and
        // the listeners depend on.
        initView();
        setData();
    }

    /**
     * Does nothing until the window has gained focus once, because p is only created in
     * onWindowFocusChanged.
     */
    public void onIinClickInfo(View v) {
        try {
            // The popup is placed at the icon's recorded screen position.
            if (p != null) {
                Utils.showPopup(BasketTransact.this, p, holding_nature, tax_status, pan_no, bank_name, account_number_iin, second_holder, third_holder, nominees);
            }
        } catch (Exception e) {
            AppLog.e(TAG, "onIinClickInfo: ", e);
        }
    }

    /**
     * Shows the tooltip next to the UMRN info icon: general help text while no mandate is picked,
     * or the picked mandate's details otherwise.
     */
    public void onClickInfoUmrn(View v) {
        try {
            // Position 0 is the placeholder row, so there are no mandate details to show yet.
            if (spinnerUMRN.getSelectedItemPosition() < 1) {
                String ach_umrn_info = "";
                // Entry 37 of the stored validations supplies the help text; the chained null
                // checks leave the tooltip empty when the list, entry or description is missing.
                if (DatabaseManager.getInstance(BasketTransact.this).getAllValidations().getResponseListObject() != null && DatabaseManager.getInstance(BasketTransact.this).getAllValidations().getResponseListObject().get(37) != null && DatabaseManager.getInstance(BasketTransact.this).getAllValidations().getResponseListObject().get(37).getDescription() != null) {
                    ach_umrn_info = DatabaseManager.getInstance(BasketTransact.this).getAllValidations().getResponseListObject().get(37).getDescription();
                }
                // The description is treated as HTML markup.
                Utils.showToolTipUmrn(v.findViewById(R.id.infoUmrn), Html.fromHtml(ach_umrn_info));
            } else {
                // Built from the fields the UMRN spinner listener filled when the mandate was
                // chosen.
                String infodetailuser = "Bank Name : " + ach_bankName + "\n"
                        + "A/c No. : " + account_number + "\n"
                        + "ACH From Date : " + ach_from_date + "\n"
                        + "ACH End date : " + ach_end_date + "\n"
                        + "Until cancelled : " + until_cancelled + "\n"
                        + "Debit amount type : " + debit_amount_type + "\n"
                        + "ACH amount : " + ach_amount + "\n"
                        + "A/c Type : " + account_type;
                Utils.showToolTipUmrn(BasketTransact.this, v.findViewById(R.id.infoUmrn), infodetailuser);
            }
        } catch (Exception e) {
            AppLog.e(TAG, "onClickInfoUmrn: ", e);
        }
    }

    /**
     * Builds the scheme list from the app's product list and attaches every selection and touch
     * listener. Needs minimum_amount to be a whole number, as initView sets it for both known
     * product ids; otherwise the parse throws and the outer catch ends setData there, before any
     * listener is attached.
     */
    private void setData() {

        try {
            // Fills the note shown under the submit button.
            Utils.belowSubmitButonTextDisplay(BasketTransact.this,bellowSubmitButtonText);
            productList.clear();
            // A copy of the app's product list, so later clears of productList don't empty the
            // shared list.
            productList.addAll(MFApplication.getInstance().getProductlist());
            amountList.clear();

            // Initial per-scheme shares come from the minimum amount, matching the amount field
            // that initView prefilled with it.
            for (BasketProduct.ResponseListObjectBean transact : MFApplication.getInstance().getProductlist()) {
                // divide schemeSharing
                BigInteger minimumAmount = new BigInteger(minimum_amount);
                // Share = amount × schemeSharing ÷ 100 with integer division, so fractions of a
                // rupee are dropped: a minimum of 1050 with a 33 share gives 34650 ÷ 100 = 346.
                BigInteger resultSharing = minimumAmount.multiply(new BigInteger(transact.getSchemeSharing()));
                BigInteger finalResult = resultSharing.divide(BigInteger.valueOf(100));
                amountList.add(String.valueOf(finalResult));
            }

            // This first adapter shares productList and amountList with the activity by reference.
            transactAdapter = new BasketTransactAdapter(BasketTransact.this, productList, amountList);
            recyclerView.setNestedScrollingEnabled(false);
            recyclerView.setAdapter(transactAdapter);
            recyclerView.setLayoutManager(new LinearLayoutManager(BasketTransact.this));

            // The IIN spinner is filled only when the client's IIN response holds at least one IIN
            // and the app's IIN list is not empty; otherwise the spinner keeps whatever the layout
            // gives it.
            if (MFApplication.getInstance().getClientIINResponse() != null
                    && MFApplication.getInstance().getClientIINResponse().getResponseObject() != null) {
                if (MFApplication.getInstance().getClientIINResponse().getResponseObject().getIinData().size() > 0) {
                    ArrayList<String> iinList = MFApplication.getInstance().getIINList();
                    if (iinList.size() > 0) {
                        Utils.spinnerDropDown(BasketTransact.this, spinnerIIN, iinList);
                    }
                }
            }

            // Each IIN change rebuilds everything that depends on the IIN: info popup fields,
            // mandate lists, bank list and mandate spinner, and warns when that IIN's FATCA status
            // is NO.
            spinnerIIN.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    // A new IIN invalidates the earlier mandate pick, cheque details and payment
                    // mode, so they are cleared and the payment mode goes back to its placeholder.
                    isUmrnEnable = false;
                    chequeDate_editText.setText("");
                    chequeBranchName_editText.setText("");
                    chequeNumber_editText.setText("");
                    spinnernPaymentMode.setSelection(0);
                    if (position > 0) {
                        // Maps the spinner row to the IIN data list, for example row 2 is iinData
                        // index 1.
                        iinPosition = position - 1;
                        iinInfo.setVisibility(View.VISIBLE);
                        iinInfoLayout.setVisibility(View.VISIBLE);
                        holding_nature = MFApplication.getInstance().getClientIINResponse().getResponseObject().getIinData().get(iinPosition).getHoldingNature().trim();
                        tax_status = MFApplication.getInstance().getClientIINResponse().getResponseObject().getIinData().get(iinPosition).getTaxStatus().trim();
                        pan_no = MFApplication.getInstance().getClientIINResponse().getResponseObject().getIinData().get(iinPosition).getIinPan().trim();
                        // The info popup only shows the first bank account of the IIN, or blanks
                        // when it has none.
                        if (MFApplication.getInstance().getClientIINResponse().getResponseObject().getIinData().get(iinPosition).getBankDatas().size() > 0) {
                            bank_name = MFApplication.getInstance().getClientIINResponse().getResponseObject().getIinData().get(iinPosition).getBankDatas().get(0).getBankName().trim();
                            account_number_iin = MFApplication.getInstance().getClientIINResponse().getResponseObject().getIinData().get(iinPosition).getBankDatas().get(0).getAccountNo().trim();
                        } else {
                            bank_name = "";
                            account_number_iin = "";
                        }
                        second_holder = MFApplication.getInstance().getClientIINResponse().getResponseObject().getIinData().get(iinPosition).getJh1Name().trim();
                        third_holder = MFApplication.getInstance().getClientIINResponse().getResponseObject().getIinData().get(iinPosition).getJh2Name().trim();
                        // Builds one numbered HTML line per nominee in white text, for the popup
                        // to render.
                        if (MFApplication.getInstance().getClientIINResponse().getResponseObject().getIinData().get(iinPosition).getNomineeDatas().size() > 0) {
                            String string = "";
                            for (int i = 0; i < MFApplication.getInstance().getClientIINResponse().getResponseObject().getIinData().get(iinPosition).getNomineeDatas().size(); i++) {
                                string = string.concat("<font color=\"#ffffff\">" + (i + 1) + ". " + MFApplication.getInstance().getClientIINResponse().getResponseObject().getIinData().get(iinPosition).getNomineeDatas().get(i).getNomineeName() + "<br></font>");
                            }
                            nominees = string;
                        } else {
                            nominees = "No Nominees present";
                        }

                        //get U.M.R.N
                        if (MFApplication.getInstance().getClientIINResponse() != null
                                && MFApplication.getInstance().getClientIINResponse().getResponseObject() != null) {
                            // umrn null check
                            if (MFApplication.getInstance().getClientIINResponse().getResponseObject().getIinData().size() > 0 && MFApplication.getInstance().getClientIINResponse().getResponseObject().getIinData().get(iinPosition).getAchMandateData() != null) {
                                // umrn data size check
                                if (MFApplication.getInstance().getClientIINResponse().getResponseObject().getIinData().get(iinPosition).getAchMandateData().size() > 0) {
                                    // The app object builds separate SIP and lumpsum label lists
                                    // from the IIN's mandates; these fields are replaced by
                                    // whatever it returns.
                                    umrnList = MFApplication.getInstance().getUMRNList(iinPosition);
                                    umrnlistLumpsum = MFApplication.getInstance().getUMRNListLumpsum(iinPosition);
                                    // umrnList value for sip
                                    if (umrnList.size() < 1) {
                                        umrnList.clear();
                                        umrnList.add("data not found");
                                    } else {
                                        // umrnlistLumpsum for lumpsum
                                        if (umrnlistLumpsum.size() < 1) {
                                            umrnlistLumpsum.clear();
                                            umrnlistLumpsum.add("data not found");
                                        }
                                    }
                                } else {
                                    // The IIN has a mandate list but it is empty, so both lists
                                    // carry the sentinel.
                                    umrnList.clear();
                                    umrnList.add("data not found");

                                    umrnlistLumpsum.clear();
                                    umrnlistLumpsum.add("data not found");
                                }
                            }
                        }

                        //Get bank list
                        if (MFApplication.getInstance().getClientIINResponse() != null
                                && MFApplication.getInstance().getClientIINResponse().getResponseObject() != null) {
                            // The bank spinner is replaced only when this IIN has accounts;
                            // otherwise the previous contents stay.
                            if (MFApplication.getInstance().getBankList(iinPosition).size() > 0) {
                                banklist = MFApplication.getInstance().getBankList(iinPosition);
                                Utils.spinnerDropDown(BasketTransact.this, bank_name_spiner, banklist);
                            }
                        }
                        //sip umrn
                        if (intentProductId != null && intentProductId.equals("64004")) {
                            Utils.spinnerDropDownUmrn(BasketTransact.this, spinnerUMRN, umrnList);
                        }// Lumpsum UMRN
                        else if (intentProductId != null && intentProductId.equals("64002")) {
                            Utils.spinnerDropDownUmrn(BasketTransact.this, spinnerUMRN, umrnlistLumpsum);
                        }

                        // Entry 19 of the stored validations is the message; dismissing it puts
                        // the IIN spinner back on its placeholder, which runs this listener again
                        // through the placeholder branch and clears the IIN's data from the form.
                        if (MFApplication.getInstance().getClientIINResponse() != null) {
                            if (MFApplication.getInstance().getClientIINResponse().getResponseObject().getIinData().get(iinPosition).getFatcaStatus() != null) {
                                if (MFApplication.getInstance().getClientIINResponse().getResponseObject().getIinData().get(iinPosition).getFatcaStatus().equalsIgnoreCase("NO")) {
                                    Utils.showIinDialog(BasketTransact.this, DatabaseManager.getInstance(BasketTransact.this).getAllValidations().getResponseListObject().get(19).getDescription(), new DialogOnDismiss() {
                                        @Override
                                        public void dialogOnDismiss() {
                                            spinnerIIN.setSelection(0);
                                        }
                                    });

                                }
                            }
                        }

                    } else {
                        // Placeholder chosen: the bank and mandate spinners get single placeholder
                        // rows and the IIN info icon and layout are hidden.
                        banklist.clear();
                        banklist.add("--Select--");
                        Utils.spinnerDropDown(BasketTransact.this, bank_name_spiner, banklist);
                        umrnList.clear();
                        umrnList.add("--Click Here--");

                        umrnlistLumpsum.clear();
                        umrnlistLumpsum.add("--Click Here--");

                        Utils.spinnerDropDownUmrn(BasketTransact.this, spinnerUMRN, umrnList);
                        iinInfo.setVisibility(View.GONE);
                        iinInfoLayout.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });

            // Opening the bank spinner is refused, in this order, until an IIN is picked, a
            // payment mode is picked when that row shows, and a mandate is picked when the UMRN
            // row shows.
            bank_name_spiner.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {

                    if (spinnerIIN.getSelectedItem().toString().equalsIgnoreCase("Select IIN No.")) {
                        Utils.showAToast(BasketTransact.this, getResources().getString(R.string.please_select_iin));
                        bank_name_spiner.setEnabled(false);
                        // A disabled view ignores the rest of the touch gesture, so the dropdown
                        // doesn't open; the delayed post re-enables it after 500 ms so the next
                        // tap is checked again.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                bank_name_spiner.setEnabled(true);
                            }
                        }, 500);
                    } else {

                        if (paymentmode.getVisibility() == View.VISIBLE && spinnernPaymentMode.getSelectedItem().toString().equalsIgnoreCase("--Select--")) { // payment_mode
                            Utils.showAToast(BasketTransact.this, getResources().getString(R.string.payment_mode_select));
                            spinnernPaymentMode.requestFocus();
                            bank_name_spiner.setEnabled(false);
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    bank_name_spiner.setEnabled(true);
                                }
                            }, 500);
                        } else {
                            if (linear_umrn.getVisibility() == View.VISIBLE && !isUmrnEnable) {
                                Utils.showAToast(BasketTransact.this, getResources().getString(R.string.select_umrn_reference_number));
                                spinnerUMRN.requestFocus();
                                bank_name_spiner.setEnabled(false);
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        bank_name_spiner.setEnabled(true);
                                    }
                                }, 500);
                            }
                        }
                    }
                    // Returning false leaves the touch to the spinner, so it opens normally when
                    // no check failed.
                    return false;
                }
            });

            // Opening the SIP start date spinner needs an IIN and an amount that passes the
            // minimum and multiple-of-100 checks.
            startDateSpinner.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (spinnerIIN.getSelectedItem().toString().equalsIgnoreCase("Select IIN No.")) {
                        Utils.showAToast(BasketTransact.this, getResources().getString(R.string.please_select_iin));
                        startDateSpinner.setEnabled(false);
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                startDateSpinner.setEnabled(true);
                            }
                        }, 500);
                    } else {

                        // An empty amount field counts as 0, which is below any positive minimum.
                        String inputText = "0";
                        if (!amount.getText().toString().equals("")) {
                            inputText = amount.getText().toString();
                        }
                        BigInteger strAmount = new BigInteger(inputText);
                        BigInteger minimamamount = new BigInteger(minimum_amount);

                        // Negative means below the minimum; zero means exactly the minimum, which
                        // is accepted even when it isn't a multiple of 100.
                        int result = strAmount.compareTo(minimamamount);
                        if (result < 0) {
                            Utils.showAToast(BasketTransact.this, "Minimum amount is Rs." + minimum_amount + ". Please enter amount greater than or equal to the minimum amount.");
                            spinnerUMRN.setEnabled(false);
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    spinnerUMRN.setEnabled(true);
                                }
                            }, 500);
                        } else if (result > 0 && !strAmount.mod(BigInteger.valueOf(100)).equals(BigInteger.valueOf(0))) {
                            // The hint names the next two multiples of 100 above the amount: 1250
                            // has remainder 50, so befo = 1250 + 50 = 1300 and after = 1400.
                            BigInteger remainder = strAmount.mod(BigInteger.valueOf(100));
                            BigInteger befo = strAmount.add(BigInteger.valueOf(100).subtract(remainder));
                            BigInteger after = befo.add(BigInteger.valueOf(100));
                            Utils.showAToast(BasketTransact.this, "Amount needs to be entered in multiples of 100. \nKindly enter Rs. " + befo + "," + after + "and thereafter in multiples of 100 only.");
                            spinnerUMRN.setEnabled(false);
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    spinnerUMRN.setEnabled(true);
                                }
                            }, 500);
                        }
                    }
                    return false;
                }
            });

            // Opening the mandate spinner is refused, in this order, without an IIN, when the SIP
            // mandate list holds only the sentinel, when a lumpsum purchase's list holds only the
            // sentinel, without a payment mode where that row shows, or when the amount fails its
            // checks.
            spinnerUMRN.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {

                    if (spinnerIIN.getSelectedItem().toString().equalsIgnoreCase("Select IIN No.")) {
                        Utils.showAToast(BasketTransact.this, getResources().getString(R.string.please_select_iin));
                        spinnerUMRN.setEnabled(false);
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                spinnerUMRN.setEnabled(true);
                            }
                        }, 500);
                    } else if (!spinnerIIN.getSelectedItem().toString().equalsIgnoreCase("Select IIN No.") && umrnList.get(0).toString().equalsIgnoreCase("data not found")) {
                        // Entry 15 of the stored validations explains that no mandate is
                        // available; the dialog's dismiss callback does nothing.
                        Utils.showIinDialog(BasketTransact.this, DatabaseManager.getInstance(BasketTransact.this).getAllValidations().getResponseListObject().get(15).getDescription(), new DialogOnDismiss() {
                            @Override
                            public void dialogOnDismiss() {

                            }
                        });
                        spinnerUMRN.setEnabled(false);
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                spinnerUMRN.setEnabled(true);
                            }
                        }, 500);
                    } else if (!spinnerIIN.getSelectedItem().toString().equalsIgnoreCase("Select IIN No.") && !isSip && umrnlistLumpsum.get(0).toString().equalsIgnoreCase("data not found")) {
                        Utils.showIinDialog(BasketTransact.this, DatabaseManager.getInstance(BasketTransact.this).getAllValidations().getResponseListObject().get(15).getDescription(), new DialogOnDismiss() {
                            @Override
                            public void dialogOnDismiss() {

                            }
                        });
                        spinnerUMRN.setEnabled(false);
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                spinnerUMRN.setEnabled(true);
                            }
                        }, 500);
                    } else {

                        // Same payment mode and amount rules as the other guards, so a mandate can
                        // only be picked once the amount is settled.
                        if (paymentmode.getVisibility() == View.VISIBLE && spinnernPaymentMode.getSelectedItem().toString().equalsIgnoreCase("--Select--")) { // payment_mode
                            Utils.showAToast(BasketTransact.this, getResources().getString(R.string.payment_mode_select));
                            spinnernPaymentMode.requestFocus();
                            spinnerUMRN.setEnabled(false);
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    spinnerUMRN.setEnabled(true);
                                }
                            }, 500);
                        } else {
                            String inputText = "0";
                            if (!amount.getText().toString().equals("")) {
                                inputText = amount.getText().toString();
                            }
                            BigInteger strAmount = new BigInteger(inputText);
                            BigInteger minimamamount = new BigInteger(minimum_amount);

                            int result = strAmount.compareTo(minimamamount);
                            if (result < 0) {
                                Utils.showAToast(BasketTransact.this, "Minimum amount is Rs." + minimum_amount + ". Please enter amount greater than or equal to the minimum amount.");
                                spinnerUMRN.setEnabled(false);
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        spinnerUMRN.setEnabled(true);
                                    }
                                }, 500);
                            } else if (result > 0 && !strAmount.mod(BigInteger.valueOf(100)).equals(BigInteger.valueOf(0))) {
                                BigInteger remainder = strAmount.mod(BigInteger.valueOf(100));
                                BigInteger befo = strAmount.add(BigInteger.valueOf(100).subtract(remainder));
                                BigInteger after = befo.add(BigInteger.valueOf(100));
                                Utils.showAToast(BasketTransact.this, "Amount needs to be entered in multiples of 100. \nKindly enter Rs. " + befo + "," + after + "and thereafter in multiples of 100 only.");
                                spinnerUMRN.setEnabled(false);
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        spinnerUMRN.setEnabled(true);
                                    }
                                }, 500);
                            }
                        }
                    }
                    return false;
                }
            });
            // Turns the picked row into an index into the IIN's mandate data and copies that
            // mandate's details into the fields used by the tooltip and the request.
            spinnerUMRN.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    // Position 0 is the placeholder; it points umrnposition at the first mandate
                    // without marking a mandate as chosen.
                    if (position == 0) {
                        umrnposition = position;
                    } else {
                        isUmrnEnable = true;
                        if (intentProductId != null && intentProductId.equals("64004")) {
                            // For SIP the rows follow the mandate data one to one after the
                            // placeholder, so row 3 is mandate 2.
                            umrnposition = position - 1;
                        } else if (intentProductId != null && intentProductId.equals("64002")) {
                            if (MFApplication.umrnPosition.size() > 0) {
                                // The lumpsum list is a subset, so MFApplication.umrnPosition
                                // holds each row's real mandate index as text: row 2 reads entry
                                // 1, and if that is "3" mandate 3 is used. With an empty
                                // umrnPosition list the index stays as it was.
                                umrnposition = Integer.parseInt(MFApplication.umrnPosition.get(position - 1));
                            }
                        }
                    }
                    // Details are copied only while the mandate row is visible; if the IIN has no
                    // mandate data every field is blanked so no stale mandate is sent.
                    if (umrnList.size() > 0 && linear_umrn.getVisibility() == View.VISIBLE) {
                        //get ACH details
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
                            // Appending an empty string turns the id into its text form for the
                            // request.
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

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });

            // Keeps the per-scheme shares and the total label in step with the typed amount.
            amount.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    // Appends the product list and minimum-based shares again and reattaches the
                    // first adapter; onTextChanged, which runs right after, clears both lists and
                    // rebuilds them from the new text.
                    productList.addAll(MFApplication.getInstance().getProductlist());
                    for (BasketProduct.ResponseListObjectBean transact : MFApplication.getInstance().getProductlist()) {
                        // divide schemeSharing
                        try {
                            BigInteger minimumAmount = new BigInteger(minimum_amount);

                            BigInteger actual = minimumAmount.multiply(new BigInteger(transact.getSchemeSharing()));
                            BigInteger finalActual = actual.divide(BigInteger.valueOf(100));
                            amountList.add(String.valueOf(finalActual));

                        } catch (NumberFormatException e) {
                            // A non-numeric share or minimum skips that scheme's entry instead of
                            // stopping the loop.
                            e.printStackTrace();
                        }
                    }

                    recyclerView.setAdapter(transactAdapter);
                    recyclerView.setLayoutManager(new LinearLayoutManager(BasketTransact.this));
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Both lists are rebuilt from scratch on each edit; amountList is then
                    // replaced by a new list, so only the adapter created below sees the new
                    // shares.
                    productList.clear();
                    amountList.clear();
                    amountList = new ArrayList<>();
                    productList.addAll(MFApplication.getInstance().getProductlist());
                    try {
                        if (s.toString().length() == 0) {
                            // An emptied field is treated as 0, giving every scheme a share of 0.
                            s = "0";
                        }
                        BigInteger userAmount = new BigInteger(s.toString());

                        for (BasketProduct.ResponseListObjectBean transact : MFApplication.getInstance().getProductlist()) {
                            // Same share rule as setData: typing 5000 with a 30 share shows 5000 ×
                            // 30 ÷ 100 = 1500.
                            BigInteger actualResult = userAmount.multiply(new BigInteger(transact.getSchemeSharing()));
                            BigInteger finalActual = actualResult.divide(BigInteger.valueOf(100));
                            amountList.add(String.valueOf(finalActual));

                        }
                        // A new adapter over the rebuilt lists replaces the one on screen.
                        recyclerView.setAdapter(new BasketTransactAdapter(BasketTransact.this, productList, amountList));
                        recyclerView.setLayoutManager(new LinearLayoutManager(BasketTransact.this));
                        transactAdapter.notifyDataSetChanged();

                        if (amount.getText() != null) {
                            // The total uses the device locale's grouping, for example 10000 shows
                            // as 10,000 in an English locale, and is always labelled 100% because
                            // the shares split the whole amount.
                            NumberFormat nf = NumberFormat.getNumberInstance(Locale.getDefault());
                            BigInteger totalamount = new BigInteger(s.toString());

                            String finalText = " Rs. " + nf.format(totalamount) + "(" + 100 + "%)";
                            totalamt.setText(finalText);
                        }
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });

            // Opening the payment mode spinner needs an IIN and an amount that passes the minimum
            // and multiple-of-100 checks; parse errors are caught so a bad amount doesn't end the
            // touch handling.
            spinnernPaymentMode.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {

                    if (spinnerIIN.getSelectedItem().toString().equalsIgnoreCase("Select IIN No.")) {
                        Utils.showAToast(BasketTransact.this, getResources().getString(R.string.please_select_iin));
                        spinnernPaymentMode.setEnabled(false);
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                spinnernPaymentMode.setEnabled(true);
                            }
                        }, 500);
                    } else {
                        String inputText = "0";
                        if (!amount.getText().toString().equals("")) {
                            inputText = amount.getText().toString();
                        }
                        try {
                            BigInteger strAmount = new BigInteger(inputText);
                            BigInteger minimamamount = new BigInteger(minimum_amount);

                            int result = strAmount.compareTo(minimamamount);
                            if (result < 0) {
                                Utils.showAToast(BasketTransact.this, "Minimum amount is Rs." + minimum_amount + ". Please enter amount greater than or equal to the minimum amount.");
                                spinnernPaymentMode.setEnabled(false);
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        spinnernPaymentMode.setEnabled(true);
                                    }
                                }, 500);
                            } else if (result > 0 && !strAmount.mod(BigInteger.valueOf(100)).equals(BigInteger.valueOf(0))) {
                                BigInteger remainder = strAmount.mod(BigInteger.valueOf(100));
                                BigInteger befo = strAmount.add(BigInteger.valueOf(100).subtract(remainder));
                                BigInteger after = befo.add(BigInteger.valueOf(100));
                                Utils.showAToast(BasketTransact.this, "Amount needs to be entered in multiples of 100. \nKindly enter Rs. " + befo + "," + after + "and thereafter in multiples of 100 only.");
                                spinnernPaymentMode.setEnabled(false);
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        spinnernPaymentMode.setEnabled(true);
                                    }
                                }, 500);
                            }
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }
                    }

                    return false;
                }
            });
            // Maps the chosen mode to the code sent as paymentModeValue and shows only the layouts
            // that mode needs: bank, cheque details or mandate.
            spinnernPaymentMode.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                    // Switching mode drops any cheque details typed for the earlier mode.
                    chequeDate_editText.setText("");
                    chequeBranchName_editText.setText("");
                    chequeNumber_editText.setText("");

                    // May show the payment mode help once a day; see showPopInAday.
                    showPopInAday();

                    // Online pays from a bank account, so the mandate row is hidden and any picked
                    // mandate is cleared from the request.
                    if (spinnernPaymentMode.getSelectedItem().toString().equalsIgnoreCase("Online")) {
                        paymentModeValue = "OL";
                        cheque_layout.setVisibility(View.GONE);
                        bank_layout.setVisibility(View.VISIBLE);
                        linear_umrn.setVisibility(View.GONE);
                        Utils.spinnerDropDown(BasketTransact.this, bank_name_spiner, banklist);
                        umrn = "";
                        achMandateId = "";
                    } else if (spinnernPaymentMode.getSelectedItem().toString().equalsIgnoreCase("OTM")) {
                        bank_layout.setVisibility(View.GONE);
                        cheque_layout.setVisibility(View.GONE);
                        linear_umrn.setVisibility(View.VISIBLE);

                        if (umrnList.size() <= 0) {
                            paymentModeValue = "";
                        } else {
                            // The mandate spinner gets the SIP or lumpsum list depending on the
                            // product.
                            if (paymentmode.getVisibility() == View.VISIBLE) {
                                paymentModeValue = "M";
                                if (isSip) {
                                    if (umrnList.size() > 0) {
                                        Utils.spinnerDropDownUmrn(BasketTransact.this, spinnerUMRN, umrnList);
                                    }
                                } else {
                                    if (umrnlistLumpsum.size() > 0) {
                                        Utils.spinnerDropDownUmrn(BasketTransact.this, spinnerUMRN, umrnlistLumpsum);
                                    }
                                }
                            }
                        }

                    } else if (spinnernPaymentMode.getSelectedItem().toString().equalsIgnoreCase("Cheque")) {
                        // Cheque mode needs the cheque details and bank account; the mandate row
                        // stays visible only for SIP, and the mandate fields are cleared.
                        cheque_layout.setVisibility(View.VISIBLE);
                        paymentModeValue = "Q";
                        bank_layout.setVisibility(View.VISIBLE);
                        if (isSip) {
                            if (umrnList.size() > 0) {
                                Utils.spinnerDropDownUmrn(BasketTransact.this, spinnerUMRN, umrnList);
                            }
                            linear_umrn.setVisibility(View.VISIBLE);
                        } else {
                            if (umrnlistLumpsum.size() > 0) {
                                Utils.spinnerDropDownUmrn(BasketTransact.this, spinnerUMRN, umrnlistLumpsum);
                            }
                            linear_umrn.setVisibility(View.GONE);
                        }

                        Utils.spinnerDropDown(BasketTransact.this, bank_name_spiner, banklist);
                        umrn = "";
                        achMandateId = "";
                    } else if (spinnernPaymentMode.getSelectedItem().toString().equalsIgnoreCase("--Select--")) {
                        // Back on the placeholder the code is emptied; lumpsum shows the bank row,
                        // SIP shows the mandate row.
                        cheque_layout.setVisibility(View.GONE);
                        umrn = "";
                        achMandateId = "";
                        paymentModeValue = "";
                        Utils.spinnerDropDown(BasketTransact.this, bank_name_spiner, banklist);
                        if (!isSip) {
                            bank_layout.setVisibility(View.VISIBLE);
                            linear_umrn.setVisibility(View.GONE);
                            if (umrnlistLumpsum.size() > 0) {
                                Utils.spinnerDropDownUmrn(BasketTransact.this, spinnerUMRN, umrnlistLumpsum);
                            }
                        } else {
                            bank_layout.setVisibility(View.GONE);
                            linear_umrn.setVisibility(View.VISIBLE);
                            if (umrnList.size() > 0) {
                                Utils.spinnerDropDownUmrn(BasketTransact.this, spinnerUMRN, umrnList);
                            }
                        }
                    } else {
                        // The only other entry initView adds is RTGS/NEFT, which uses the bank row
                        // and, for SIP, the mandate row too.
                        cheque_layout.setVisibility(View.GONE);
                        paymentModeValue = "TR";
                        bank_layout.setVisibility(View.VISIBLE);
                        if (isSip) {
                            linear_umrn.setVisibility(View.VISIBLE);
                            Utils.spinnerDropDownUmrn(BasketTransact.this, spinnerUMRN, umrnList);
                        } else {
                            linear_umrn.setVisibility(View.GONE);
                        }
                        Utils.spinnerDropDown(BasketTransact.this, bank_name_spiner, banklist);
                        umrn = "";
                        achMandateId = "";
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });


            // Opens the date helper, which writes the chosen date into the cheque date field.
            chequeDate_editText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Utils.setDateOnEditTextLastTreeMonthfromToday(BasketTransact.this, chequeDate_editText);
                }
            });

            // Typing a branch name is refused, in this order, until an IIN, a payment mode, a
            // mandate (when its row shows) and a bank account (when its row shows) are chosen.
            chequeBranchName_editText.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (spinnerIIN.getSelectedItem().toString().equalsIgnoreCase("Select IIN No.")) {
                        Utils.showAToast(BasketTransact.this, getResources().getString(R.string.please_select_iin));
                        chequeBranchName_editText.setEnabled(false);
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                chequeBranchName_editText.setEnabled(true);
                            }
                        }, 500);
                    } else if (paymentmode.getVisibility() == View.VISIBLE && spinnernPaymentMode.getSelectedItem().toString().equalsIgnoreCase("--Select--")) { // payment_mode
                        Utils.showAToast(BasketTransact.this, getResources().getString(R.string.payment_mode_select));
                        spinnernPaymentMode.requestFocus();
                        chequeBranchName_editText.setEnabled(false);
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                chequeBranchName_editText.setEnabled(true);
                            }
                        }, 500);
                    } else if (linear_umrn.getVisibility() == View.VISIBLE && !isUmrnEnable) {
                        Utils.showAToast(BasketTransact.this, getResources().getString(R.string.select_umrn_reference_number));
                        spinnerUMRN.requestFocus();
                        chequeBranchName_editText.setEnabled(false);
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                chequeBranchName_editText.setEnabled(true);
                            }
                        }, 500);
                    } else if (bank_layout.getVisibility() == View.VISIBLE && bank_name_spiner.getSelectedItem().toString().equalsIgnoreCase("--Select--")) {
                        Utils.showAToast(BasketTransact.this, getResources().getString(R.string.select_bank_account));
                        chequeBranchName_editText.setEnabled(false);
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                chequeBranchName_editText.setEnabled(true);
                            }
                        }, 500);
                    } else {
                        // false lets the field take the touch and gain focus; the true below
                        // consumes it, so the field stays untouched while the toast shows.
                        return false;
                    }
                    return true;
                }
            });
            // Same chain as the branch name, plus the branch name must already be filled before
            // the cheque date can be picked.
            chequeDate_editText.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (spinnerIIN.getSelectedItem().toString().equalsIgnoreCase("Select IIN No.")) {
                        Utils.showAToast(BasketTransact.this, getResources().getString(R.string.please_select_iin));
                        chequeDate_editText.setEnabled(false);
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                chequeDate_editText.setEnabled(true);
                            }
                        }, 500);
                    } else if (paymentmode.getVisibility() == View.VISIBLE && spinnernPaymentMode.getSelectedItem().toString().equalsIgnoreCase("--Select--")) {
                        Utils.showAToast(BasketTransact.this, getResources().getString(R.string.payment_mode_select));
                        spinnernPaymentMode.requestFocus();
                        chequeDate_editText.setEnabled(false);
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                chequeDate_editText.setEnabled(true);
                            }
                        }, 500);
                    } else if (linear_umrn.getVisibility() == View.VISIBLE && !isUmrnEnable) {
                        Utils.showAToast(BasketTransact.this, getResources().getString(R.string.select_umrn_reference_number));
                        spinnerUMRN.requestFocus();
                        chequeDate_editText.setEnabled(false);
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                chequeDate_editText.setEnabled(true);
                            }
                        }, 500);
                    } else if (bank_layout.getVisibility() == View.VISIBLE && bank_name_spiner.getSelectedItem().toString().equalsIgnoreCase("--Select--")) {
                        Utils.showAToast(BasketTransact.this, getResources().getString(R.string.select_bank_account));
                        chequeDate_editText.setEnabled(false);
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                chequeDate_editText.setEnabled(true);
                            }
                        }, 500);
                    } else if (chequeBranchName_editText.getText().toString().equalsIgnoreCase("")) {
                        Utils.showAToast(BasketTransact.this, getResources().getString(R.string.cheque_provide_branch_name));
                        chequeDate_editText.setEnabled(false);
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                chequeDate_editText.setEnabled(true);
                            }
                        }, 500);
                    } else {
                        return false;
                    }
                    return true;
                }
            });
            // Same chain again, plus the branch name and the cheque date must both be filled
            // before the cheque number can be typed.
            chequeNumber_editText.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {

                    if (spinnerIIN.getSelectedItem().toString().equalsIgnoreCase("Select IIN No.")) {
                        Utils.showAToast(BasketTransact.this, getResources().getString(R.string.please_select_iin));
                        chequeNumber_editText.setEnabled(false);
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                chequeNumber_editText.setEnabled(true);
                            }
                        }, 500);
                    } else if (paymentmode.getVisibility() == View.VISIBLE && spinnernPaymentMode.getSelectedItem().toString().equalsIgnoreCase("--Select--")) {
                        Utils.showAToast(BasketTransact.this, getResources().getString(R.string.payment_mode_select));
                        spinnernPaymentMode.requestFocus();
                        chequeNumber_editText.setEnabled(false);
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                chequeNumber_editText.setEnabled(true);
                            }
                        }, 500);
                    } else if (linear_umrn.getVisibility() == View.VISIBLE && !isUmrnEnable) {
                        Utils.showAToast(BasketTransact.this, getResources().getString(R.string.select_umrn_reference_number));
                        spinnerUMRN.requestFocus();
                        chequeNumber_editText.setEnabled(false);
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                chequeNumber_editText.setEnabled(true);
                            }
                        }, 500);
                    } else if (bank_layout.getVisibility() == View.VISIBLE && bank_name_spiner.getSelectedItem().toString().equalsIgnoreCase("--Select--")) {
                        Utils.showAToast(BasketTransact.this, getResources().getString(R.string.select_bank_account));
                        chequeNumber_editText.setEnabled(false);
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                chequeNumber_editText.setEnabled(true);
                            }
                        }, 500);
                    } else if (chequeBranchName_editText.getText().toString().equalsIgnoreCase("")) {
                        Utils.showAToast(BasketTransact.this, getResources().getString(R.string.cheque_provide_branch_name));
                        chequeNumber_editText.setEnabled(false);
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                chequeNumber_editText.setEnabled(true);
                            }
                        }, 500);
                    } else if (chequeDate_editText.getText().toString().equalsIgnoreCase("")) {
                        Utils.showAToast(BasketTransact.this, getResources().getString(R.string.cheque_provide_date));
                        chequeDate_editText.setEnabled(false);
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                chequeDate_editText.setEnabled(true);
                            }
                        }, 500);
                    } else {
                        return false;
                    }
                    return true;
                }
            });

        } catch (Exception e) {
            // Any exception while setting up stops the remaining setup steps and is only logged.
            AppLog.e(TAG, "setData: ",e );
        }

    }

    @Override
    public void onBackPressed() {
        try {
            // finish comes first so the custom back animation applies to this activity's exit.
            finish();
            overridePendingTransition(R.anim.activity_back_in, R.anim.activity_back_out);
        } catch (Exception e) {
            AppLog.e(TAG, "onBackPressed: ", e);
        }
    }

    /**
     * Shows the basket name as title and the client name cut to fit, and routes the toolbar's
     * navigation icon to onBackPressed.
     */
    private void setUpToolBar() {
        try {
            Toolbar toolbar = findViewById(R.id.toolbar);
            TextView clientName, toolbar_name;
            toolbar_name = (TextView) findViewById(R.id.toolbar_name);
            clientName = (TextView) findViewById(R.id.client);
            setSupportActionBar(toolbar);
            toolbar_name.setText(MFApplication.getInstance().getBasketName().trim());
            // Names longer than 18 characters keep their first 17 and get two dots, so a
            // 20-character name shows as 17 characters plus ".."; a name of exactly 18 shows in
            // full.
            if (MFApplication.getInstance().getClientName().length() > 18) {
                clientName.setText(MFApplication.getInstance().getClientName().substring(0, 17) + "..");
            } else {
                clientName.setText(MFApplication.getInstance().getClientName());
            }
            if (getSupportActionBar() != null) {
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            }
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });
        } catch (Exception e) {
            AppLog.e(TAG, "setUpToolbar: ", e);
        }
    }

    /**
     * Finds the views, reads the product and basket ids from the intent and sets up the form for
     * the product type; every step runs inside one try, so a failure stops the rest of the setup.
     */
    private void initView() {
        try {

            recyclerView = findViewById(R.id.schemelist);
            spinnerIIN = findViewById(R.id.spnIIN);
            amount = findViewById(R.id.freshPurchaseAMT);
            radioButton = findViewById(R.id.sip_rbtn);
            startDateSpinner = findViewById(R.id.startDateSpinner);
            spinnerUMRN = findViewById(R.id.spnUMRN);
            linearDate = findViewById(R.id.linearDate);
            radioButton = findViewById(R.id.sip_rbtn);
            switch_main = findViewById(R.id.switch_main);
            amount_text = findViewById(R.id.amount_text);
            linear_umrn = findViewById(R.id.linear_umrn);
            calender_img = findViewById(R.id.calender_img);
            bank_layout = findViewById(R.id.bank_layout);
            txtPerpetual = findViewById(R.id.txtPerpectual);
            bank_name_spiner = findViewById(R.id.bank_name_spiner);
            submit = findViewById(R.id.btn_purchase);
            iinInfo = (ImageView) findViewById(R.id.iinInfo);
            spinnernPaymentMode = findViewById(R.id.spnPaymentMode);
            totalamt = (CustomTextView) findViewById(R.id.totalamt);
            paymentmode = (LinearLayout) findViewById(R.id.linearpaymentmode);
            acceptTemsAndCondition = findViewById(R.id.chk_box_accept);
            // Registers this activity as the inherited taskCompletionListener.
            taskCompletionListener = this;

            calender_img.setOnClickListener(this);
            submit.setOnClickListener(this);
            txtPerpetual.setOnClickListener(this);
            linksTv = findViewById(R.id.links_tv);
            bellowSubmitButtonText=findViewById(R.id.bellowSubmitButtonText);

            cheque_layout = findViewById(R.id.cheque_layout);


            cheque_layout = findViewById(R.id.cheque_layout);
            chequeBranchName_editText = findViewById(R.id.chequeBranchName_editText);
            chequeDate_editText = findViewById(R.id.chequeDate_editText);
            chequeNumber_editText = findViewById(R.id.chequeNumber_editText);
            iinInfoLayout = findViewById(R.id.iinInfoLayout);
            // Runs after linksTv is found, because the spans are attached to it.
            makeClickableSpans();

            // Tracks soft keyboard visibility in isScrolled.
            switch_main.addSoftKeyboardLsner(new SoftKeyboardListener.SoftKeyboardLsner() {
                @Override
                public void onSoftKeyboardShow() {
                    isScrolled = true;
                }

                @Override
                public void onSoftKeyboardHide() {
                    isScrolled = false;
                }
            });

            Bundle extras = getIntent().getExtras();
            if (extras != null) {
                // The intent keys contain spaces and must match the sender exactly; a missing
                // extra leaves the field null.
                intentProductId = (String) extras.get("product Id");
                basketId = (String) extras.get("basket Id");
            }

            // The lumpsum product: no SIP dates or mandate row, and Online is offered as a payment
            // mode.
            if (intentProductId != null && intentProductId.equals("64002")) {
                radioButton.setText(R.string.lumpsum_radiobutton);
                isSip = false;
                minimum_amount = MFApplication.getInstance().getBasketLumpsumAmount();
                linearDate.setVisibility(View.GONE);
                linear_umrn.setVisibility(View.GONE);
                paymentmode.setVisibility(View.VISIBLE);
                paymentMode.clear();
                paymentMode.add("--Select--");
                paymentMode.add("Online");
                paymentMode.add("OTM");
                paymentMode.add("RTGS/NEFT");
                paymentMode.add("Cheque");

                spinnernPaymentMode.setSelection(0);
                Utils.spinnerDropDown(BasketTransact.this, spinnernPaymentMode, paymentMode);
            } else if (intentProductId != null && intentProductId.equals("64004")) {
                radioButton.setText(R.string.sip_radiobutton);
                isSip = true;
                paymentMode.clear();
                paymentMode.add("--Select--");
                paymentMode.add("OTM");
                paymentMode.add("RTGS/NEFT");
                paymentMode.add("Cheque");

                minimum_amount = MFApplication.getInstance().getBasketSipAmount();
                bank_layout.setVisibility(View.GONE);
                paymentmode.setVisibility(View.VISIBLE);

                startDateList.clear();
                ArrayList<String> dateList = new ArrayList<>();
                // This local String p hides the Point field p inside this block.
                String p = MFApplication.getInstance().getProductlist().get(0).getDebitDayInString();
                dateList.addAll(Utils.getSchemeDatesList(p, false));
                Utils.spinnerDropDown(BasketTransact.this, startDateSpinner, dateList);
                startDateSpinner.setSelection(0);

                Utils.spinnerDropDown(BasketTransact.this, spinnernPaymentMode, paymentMode);

            }
            // Setting the text here doesn't reach the amount watcher, because setData attaches it
            // later; setData's first loop computes the initial shares instead.
            amount.setText(minimum_amount);
            // The minimum is shown in bold through HTML markup.
            String minimumAmount = "(Minimum amount is Rs. <b>" + minimum_amount + "</b>/- )";
            amount_text.setText(Html.fromHtml(minimumAmount));

            // The total starts at the minimum, matching the prefilled amount.
            BigInteger totalamount = new BigInteger(minimum_amount);//for total amount 100%
            NumberFormat nf = NumberFormat.getNumberInstance(Locale.getDefault());

            String finalText = " Rs. " + nf.format(totalamount) + "(" + 100 + "%)";
            totalamt.setText(finalText);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Turns three phrases of linksTv into coloured, non-underlined links: two open web pages in a
     * browser and the third opens TermsAndConditionActivity.
     */
    public void makeClickableSpans() {
        ClickableSpan clickableSpan1 = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // ACTION_VIEW with a web address hands the page to whatever browser the device
                // offers.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.amfiindia.com/research-information/other-data/scheme-details"));
                startActivity(intent);
            }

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
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.amfiindia.com/research-information/other-data/sai"));
                startActivity(intent);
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
            public void onClick(View widget) {
                Intent intent = new Intent(BasketTransact.this, TermsAndConditionActivity.class);
                startActivity(intent);
                widget.invalidate();
            }
            @Override
            public void updateDrawState(TextPaint ds) {// override updateDrawState
                // This span doesn't call the parent's updateDrawState, so only the underline and
                // colour set here apply.
                ds.setUnderlineText(false); // set to false to remove underline
                ds.setColor(getResources().getColor(R.color.orange));
            }
        };
        // Phrases and spans are matched by array position, so their order must stay the same in
        // both arrays.
        Utils.makeLinks(linksTv, new String[]{"Scheme Information Document / ", "Statement of Additional Information / ", "Terms & Conditions"}, new ClickableSpan[]{clickableSpan1, clickableSpan2, clickableSpan3});
    }

    /**
     * Records the IIN info icon's screen position each time focus changes, since the layout is
     * only measured once the window is shown.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        try {

            ImageView iinInfo1 = (ImageView) findViewById(R.id.iinInfo);
            int[] location = new int[2];
            iinInfo1.getLocationOnScreen(location);

            //Initialize the Point with x, and y positions
            p = new Point();
            p.x = location[0];
            p.y = location[1];
        } catch (Exception e) {
            AppLog.e(TAG, "onWindowFocusChanged: ", e);
        }
    }


    /**
     * Sends the stored purchaseAndInvestRequest, which onClick must have built first, and shows
     * the outcome in a dialog.
     */
    private void apiCallBasketPurchase() {
        showProgressDialog(BasketTransact.this, "Purchase..", "");

        try {

            getTokenCallback = JavaApiManager.setupRestClientForCommonHeader(BasketTransact.this).newPurchase(purchaseAndInvestRequest);
            getTokenCallback.enqueue(new Callback<NewPurchaseResponse>() {
                @Override
                public void onResponse(Call<NewPurchaseResponse> call, Response<NewPurchaseResponse> response) {

                    // The progress dialog is dismissed on every reply, whatever its outcome.
                    dismissProgressDialog();
                    int statusCode = response.code();
                    final NewPurchaseResponse purchaseResponse = response.body();
                    // Success needs the OK status code, a body and the status text Success;
                    // Retrofit gives a null body for non-2xx replies, so those fall to the else
                    // branch.
                    if (statusCode == Constant.RESULT_OK && purchaseResponse != null && purchaseResponse.getStatus() != null && purchaseResponse.getStatus().equalsIgnoreCase("Success")) {
                        //success gate
                        try {
                            // A reason code under a Success status is still treated as a failure;
                            // only a null reason code means the purchase went through.
                            if (purchaseResponse.getReasonCode() == null) {
                                String mLink = "";
                                // The message depends on the payment mode: cheque (Q) shows none,
                                // OTM (M) reports a confirmation message, and every other mode a
                                // payment message to the client.
                                if (!paymentModeValue.equalsIgnoreCase("Q")) {
                                    if (!paymentModeValue.equalsIgnoreCase("M")) {
                                        mLink = "Payment link – Email and Message sent to " + MFApplication.getInstance().getClientName();
                                    } else {
                                        mLink = "Confirmation link – Email and Message sent to " + MFApplication.getInstance().getClientName();
                                    }

                                }
                                // The dialog's OK opens the client dashboard on tab 2; the
                                // inserted record id is passed to the dialog.
                                Utils.showMessageDialogOk(BasketTransact.this, "PURCHASE", mLink, true, purchaseResponse.getResponseObject().getInsertedRecordId(), new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Intent intent = new Intent(BasketTransact.this, ClientDashBoard.class);
                                        intent.putExtra("TabNumber", 2);
                                        startActivity(intent);
                                        overridePendingTransition(R.anim.activity_in, R.anim.activity_out);
                                    }
                                });
                            } else {
                                //fail gate
                                String message = purchaseResponse.getReasonCode();
                                // Failure: show the reason and close this screen on OK.
                                Utils.showMessageDialogOk(BasketTransact.this, "PURCHASE", message, false, 1,
                                        new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                dismissProgressDialog();
                                                finish();
                                            }
                                        });
                            }
                        } catch (Exception e) {
                            AppLog.e(TAG, "onResponse: apiCallNewPurchase", e);
                        }
                    } else {
                        // An expired token doesn't end the flow: the flag marks this refresh as
                        // one that must resend the purchase once taskComplete gets its result.
                        if (purchaseResponse != null && purchaseResponse.getStatus() != null &&
                                purchaseResponse.getStatus().equalsIgnoreCase("fail") &&
                                "Token Expired".equalsIgnoreCase(purchaseResponse.getReasonCode())) {
                            isRetryAfterRefresh = true;
                            getRefreshToken();
                        } else {
                            // With a null body nothing is shown; the progress dialog was already
                            // dismissed.
                            if (purchaseResponse != null) {
                                String message = purchaseResponse.getReasonCode();

                                Utils.showMessageDialogOk(BasketTransact.this, "PURCHASE", message, false, 1,
                                        new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                dismissProgressDialog();
                                                finish();
                                            }
                                        });
                            }
                        }

                    }
                }

                @Override
                public void onFailure(Call<NewPurchaseResponse> call, Throwable t) {

                    // A cancelled call leaves the dialog alone; any other network failure
                    // dismisses it without a message.
                    if (!call.isCanceled()) {
                        dismissProgressDialog();
                    }
                }
            });

        } catch (Exception e) {
            AppLog.e(TAG, "apiCallNewPurchase: ", e);
        }
    }

    /**
     * Handles three views. Submit gathers the form into a request, checks it in order and, after
     * confirmation, starts the token step; the Perpetual text resets the SIP end date; the
     * calendar icon picks a SIP end date.
     */
    @Override
    public void onClick(View v) {

        /***********************Submit Button*************/
        try {
            if (v == submit) {
//                Fresh Purchase
                String umrnSipText = "";
                // The mandate label is only sent when the mandate row is visible.
                if (linear_umrn.getVisibility() == View.VISIBLE) {
                    umrnSipText = spinnerUMRN.getSelectedItem().toString();
                }
                int dateStart = 0;

                // The SIP day is the first two characters of the chosen start date, so an entry
                // starting with 05 gives 5.
                if (intentProductId != null && intentProductId.equals("64004") && linearDate.getVisibility() == View.VISIBLE) {
                    sipStartDate = startDateSpinner.getSelectedItem().toString();
                    String e = sipStartDate.substring(0, 2);
                    dateStart = Integer.parseInt(e);
                } else {
                    sipStartDate = "";
                }
                // For SIP the end date is the perpetual end date or the date last shown in the
                // Perpetual text.
                if (intentProductId != null && intentProductId.equals("64004") && txtPerpetual.getText().toString().equalsIgnoreCase("Perpetual")) {
                    enddate = "01/01/2099";
                    sipEndDate = enddate;
                } else if ((intentProductId != null && intentProductId.equals("64004")) && !txtPerpetual.getText().toString().equalsIgnoreCase("Perpetual")) {
                    enddate = txtPerpetual.getText().toString();
                }
                try {
                    // Parsed only for SIP; on a parse error the earlier datestart and dateend are
                    // kept and the error is logged.
                    if (!sipStartDate.isEmpty() && intentProductId != null && intentProductId.equals("64004")) {
                        SimpleDateFormat format = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());
                        datestart = format.parse(sipStartDate);
                    }

                    if (enddate != null && intentProductId != null && intentProductId.equals("64004")) {
                        SimpleDateFormat format = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());
                        dateend = format.parse(enddate);
                    }

                } catch (Exception e) {
                    AppLog.e(TAG, "onClick: ",e );
                }

                // The raw spinner text is sent as the IIN.
                iin = (String) spinnerIIN.getSelectedItem();
                // The ids are read from shared preferences and turned into text with
                // String.valueOf.
                partyId = String.valueOf(MFSharedPreferences.getObject("ownerPartyId"));
                contactId = String.valueOf(MFSharedPreferences.getObject("clientPartyId"));
                userId = String.valueOf(MFSharedPreferences.getObject("rmUserId"));
                // Fixed values sent with every basket purchase from this screen.
                euin = "E000000";
                trxnTypeId = "57002";

                // The bank spinner's row minus one indexes the IIN's bank data because row 0 is
                // the placeholder: row 2 uses account index 1.
                if (bank_layout.getVisibility() == View.VISIBLE && bank_name_spiner.getSelectedItemPosition() != 0 && MFApplication.getInstance().getClientIINResponse() != null
                        && MFApplication.getInstance().getClientIINResponse().getResponseObject() != null) {
                    try {
                        partyFinancialAccountId = String.valueOf(MFApplication.getInstance().getClientIINResponse().getResponseObject().getIinData().get(iinPosition).getBankDatas().get(bank_name_spiner.getSelectedItemPosition() - 1).getPartyFinancialAccountId());
                    } catch (Exception e) {
                        // Any failure picking the chosen account falls back to the IIN's first
                        // account.
                        partyFinancialAccountId = String.valueOf(MFApplication.getInstance().getClientIINResponse().getResponseObject().getIinData().get(iinPosition).getBankDatas().get(0).getPartyFinancialAccountId());
                        e.printStackTrace();
                    }

                } else if (MFApplication.getInstance().getClientIINResponse() != null
                        && MFApplication.getInstance().getClientIINResponse().getResponseObject() != null) {
                    // With the bank row hidden or left on its placeholder, the first account is
                    // used.
                    partyFinancialAccountId = String.valueOf(MFApplication.getInstance().getClientIINResponse().getResponseObject().getIinData().get(iinPosition).getBankDatas().get(0).getPartyFinancialAccountId());

                }

                // Recomputes the shares from the amount as typed now, with the same rule as the
                // list: 5000 with a 25 share gives 1250.
                ArrayList<String> financeList = new ArrayList<>();
                for (BasketProduct.ResponseListObjectBean transact : MFApplication.getInstance().getProductlist()) {
                    BigInteger b1 = new BigInteger(transact.getSchemeSharing());
                    if (!amount.getText().toString().isEmpty()) {
                        BigInteger bAmount = new BigInteger(amount.getText().toString());
                        BigInteger mult = bAmount.multiply(b1);
                        BigInteger div = mult.divide(BigInteger.valueOf(100));
                        financeList.add(String.valueOf(div));
                    }
                }
                sipAmount.clear();
                amountLumpSum.clear();
                // Fills both amount lists to the same length as financeList, placing each share in
                // the SIP or lumpsum list by product and an empty string in the other.
                for (int i = 0; i < financeList.size(); i++) {
                    if (!amount.getText().toString().isEmpty()) {
                        if (intentProductId != null && intentProductId.equals("64004")) {
                            sipAmount.add(financeList.get(i));
                            purchaseType = "sip";
                            amountLumpSum.add("");
                            sipFrequencyId = "22003";
                            AppLog.i("SipAmountValues" + (financeList.get(i)));

                        }
                        if (intentProductId != null && intentProductId.equals("64002")) {
                            amountLumpSum.add(financeList.get(i));
                            sipAmount.add("");
                            purchaseType = "lumpsum";
                            sipFrequencyId = "22007";
                            AppLog.i("LumpsumAmountValues" + (financeList.get(i)));
                        }
                    } else {
                        sipAmount.add("");
                        amountLumpSum.add("");
                        purchaseType = "";
                        sipFrequencyId = "";
                    }
                }
                // A hidden payment mode row with SIP mandates present implies mandate payment.
                if (paymentmode.getVisibility() == View.GONE && intentProductId != null && intentProductId.equals("64004") && umrnList.size() > 0) {
                    paymentModeValue = "M";
                }
                // An empty field counts as 0 here too.
                String inputText = "0";
                if (!amount.getText().toString().equals("")) {
                    inputText = amount.getText().toString();
                }

                BigInteger strUserEnteredAmt = new BigInteger(inputText);
                BigInteger strMinimumAmt = new BigInteger(minimum_amount);

                int minimumAmountCheck = strUserEnteredAmt.compareTo(strMinimumAmt);

                // Cheque details are read only for cheque mode; the cheque amount is the whole
                // typed amount, not a share.
                if (cheque_layout.getVisibility() == View.VISIBLE && spinnernPaymentMode.getSelectedItem().toString().equalsIgnoreCase("Cheque")) {
                    instrumentNo = chequeNumber_editText.getText().toString();
                    instrmBranch = chequeBranchName_editText.getText().toString();
                    String chequeDateText = chequeDate_editText.getText().toString();
                    String fromFormat = "dd/MM/yyyy";
                    String toFormat = "dd-MMM-yyyy";
                    // Turns the dd/MM/yyyy field text into dd-MMM-yyyy, with the month as its
                    // short name.
                    String instrmDate1 = Utils.convertDateFormat(fromFormat, toFormat, chequeDateText);
                    instrumentAmount = inputText;
                    instrmDate = instrmDate1;

                } else {
                    // Other modes clear the cheque fields, so details typed before a mode change
                    // aren't sent.
                    instrumentNo = "";
                    instrmBranch = "";
                    instrmDate = "";
                    instrumentAmount = "";
                }

                // The label carries an HTML line break between the type and "(New)".
                if (isSip) {
                    actualTxnType = "SIP<br>(New)";
                } else {
                    actualTxnType = "Lumpsum<br>(New)";
                }
                // Checks run in this order and only the first failing one shows a toast: IINs
                // exist, an IIN is picked, amount, payment mode, minimum, multiples of 100, SIP
                // dates, mandate, bank, cheque branch, date, number and length, then terms.
                if (MFApplication.getInstance().getIINList().size() == 0) {
                    Utils.showAToast(BasketTransact.this, getResources().getString(R.string.iin_not_available));
                } else if (spinnerIIN.getSelectedItem().toString().equalsIgnoreCase("Select IIN No.")) {
                    Utils.showAToast(BasketTransact.this, getResources().getString(R.string.please_select_iin));
                } else if (amount.getText().toString().isEmpty()) {
                    Utils.showAToast(BasketTransact.this, getResources().getString(R.string.please_enter_amount));
                } else if (paymentmode.getVisibility() == View.VISIBLE && spinnernPaymentMode.getSelectedItem().toString().equalsIgnoreCase("--Select--")) { // payment_mode
                    Utils.showAToast(BasketTransact.this, getResources().getString(R.string.payment_mode_select));
                } else if (minimumAmountCheck < 0) {
                    Utils.showAToast(BasketTransact.this, "Minimum amount is Rs. " + minimum_amount + ". Please enter amount greater than or equal to the minimum amount.");
                } else if (minimumAmountCheck > 0 && !strUserEnteredAmt.mod(BigInteger.valueOf(100)).equals(BigInteger.valueOf(0))) {
                    BigInteger remainder = strUserEnteredAmt.mod(BigInteger.valueOf(100));
                    BigInteger befo = strUserEnteredAmt.add(BigInteger.valueOf(100).subtract(remainder));
                    BigInteger after = befo.add(BigInteger.valueOf(100));
                    Utils.showAToast(BasketTransact.this, "Amount needs to be entered in multiples of 100. \nKindly enter Rs. " + befo + "," + after + "and thereafter in multiples of 100 only.");
                } else if (linearDate.getVisibility() == View.VISIBLE && dateend.before(datestart)) {
                    Utils.showAToast(BasketTransact.this, getResources().getString(R.string.end_date_greater));
                } else if (linear_umrn.getVisibility() == View.VISIBLE && !spinnerIIN.getSelectedItem().toString().equalsIgnoreCase("Select IIN No.") && !isUmrnEnable) {
                    Utils.showAToast(BasketTransact.this, getResources().getString(R.string.select_umrn_reference_number));
                } else if (linear_umrn.getVisibility() == View.VISIBLE && paymentmode.getVisibility() == View.VISIBLE && spinnernPaymentMode.getSelectedItem().toString().equalsIgnoreCase("OTM") && !spinnerIIN.getSelectedItem().toString().equalsIgnoreCase("Select IIN No.") && !isUmrnEnable) {
                    Utils.showAToast(BasketTransact.this, getResources().getString(R.string.select_umrn_reference_number));
                } else if (bank_layout.getVisibility() == View.VISIBLE && bank_name_spiner.getSelectedItem().toString().equalsIgnoreCase("--Select--")) {
                    Utils.showAToast(BasketTransact.this, getResources().getString(R.string.select_bank_account));
                } else if (cheque_layout.getVisibility() == View.VISIBLE && chequeBranchName_editText.getText().toString().isEmpty()) {
                    Utils.showAToast(BasketTransact.this, getResources().getString(R.string.cheque_provide_branch_name));
                } else if (cheque_layout.getVisibility() == View.VISIBLE && chequeDate_editText.getText().toString().isEmpty()) {
                    Utils.showAToast(BasketTransact.this, getResources().getString(R.string.cheque_provide_date));
                } else if (cheque_layout.getVisibility() == View.VISIBLE && chequeNumber_editText.getText().toString().isEmpty()) {
                    Utils.showAToast(BasketTransact.this, getResources().getString(R.string.cheque_provide_number));
                } else if (cheque_layout.getVisibility() == View.VISIBLE && !chequeNumber_editText.getText().toString().isEmpty() && chequeNumber_editText.getText().toString().length() < 6) {
                    Utils.showAToast(BasketTransact.this, getResources().getString(R.string.cheque_Number_Greater_six));
                } else if (!acceptTemsAndCondition.isChecked()) {
                    Utils.showAToast(BasketTransact.this, getResources().getString(R.string.accept_terms_conditions));
                } else {
                    // One entry per product; index i relies on the amount lists having one entry
                    // per product, which holds because an empty amount was refused above.
                    iINProductDataList = new ArrayList<>();
                    for (int i = 0; i < MFApplication.getInstance().getProductlist().size(); i++) {
                        // A dividend value of "2" is sent as "0"; any other value goes through
                        // unchanged.
                        IINProductDataList iinProductData = new IINProductDataList(amountLumpSum.get(i), sipStartDate, sipEndDate, sipFrequencyId, sipAmount.get(i), "", MFApplication.getInstance().getProductlist().get(i).getScheme(), folioNo, MFApplication.getInstance().getProductlist().get(i).getDividend().equalsIgnoreCase("2") ? "0" : MFApplication.getInstance().getProductlist().get(i).getDividend(), actualTxnType, dateStart);
                        iINProductDataList.add(iinProductData);
                    }
                    // Stored in a field because apiCallBasketPurchase reads it later, after the
                    // token step; paymentModeValue fills two positions of the request.
                    purchaseAndInvestRequest = new PurchaseAndInvestRequest(basketId, partyId, contactId, iin, userId,
                            euin, trxnTypeId, paymentModeValue, partyFinancialAccountId, umrn, purchaseType, achMandateId,
                            iINProductDataList, "91001", instrumentNo, instrmBranch, instrmDate, instrumentAmount, micr, paymentModeValue, umrnSipText);

                    if (Utils.isNetworkAvailable()) {
                        Utils.showConfirmDialog(BasketTransact.this, "Do you want to purchase " + MFApplication.getInstance().getBasketName()
                                        + " Basket?", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        // The listener ignores isSuccessful, so apiTokenCall runs
                                        // whatever the result; the purchase itself is sent from
                                        // taskComplete when a successful getToken task arrives.
                                        MFApplication.getInstance().apiForceLogout(BasketTransact.this, new OnTaskCompletionListener() {
                                            @Override
                                            public void taskComplete(boolean isSuccessful, String tag, Object result) {
                                                apiTokenCall();
                                            }
                                        },true);
                                    }
                                },
                                new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                    }
                                });
                    } else {
                        Utils.showAToast(BasketTransact.this, getResources().getString(R.string.msg_internet_not_available));
                    }
                }
            }
            /********************************************/
            if (v == txtPerpetual && !txtPerpetual.getText().toString().equalsIgnoreCase("Perpetual")) {
                txtPerpetual.setText(R.string.perpetual);
                sipEndDate = "01/01/2099";
            }
            /********Calender SIP end Date*******************/
            if (v == calender_img) {

                // The end date can only be picked after an IIN is chosen and the amount passes its
                // checks.
                if (spinnerIIN.getSelectedItem().toString().equalsIgnoreCase("Select IIN No.")) {
                    Utils.showAToast(BasketTransact.this, getResources().getString(R.string.please_select_iin));
                    startDateSpinner.setEnabled(false);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            startDateSpinner.setEnabled(true);
                        }
                    }, 500);
                } else {

                    String inputText = "0";
                    if (!amount.getText().toString().equals("")) {
                        inputText = amount.getText().toString();
                    }

                    BigInteger strAmount = new BigInteger(inputText);
                    BigInteger minimamamount = new BigInteger(minimum_amount);
                    int result = strAmount.compareTo(minimamamount);
                    if (result < 0) {
                        Utils.showAToast(BasketTransact.this, "Minimum amount is Rs." + minimum_amount + ". Please enter amount greater than or equal to the minimum amount.");
                        spinnerUMRN.setEnabled(false);
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                spinnerUMRN.setEnabled(true);
                            }
                        }, 500);
                    } else if (result > 0 && !strAmount.mod(BigInteger.valueOf(100)).equals(BigInteger.valueOf(0))) {
                        BigInteger remainder = strAmount.mod(BigInteger.valueOf(100));
                        BigInteger befo = strAmount.add(BigInteger.valueOf(100).subtract(remainder));
                        BigInteger after = befo.add(BigInteger.valueOf(100));
                        Utils.showAToast(BasketTransact.this, "Amount needs to be entered in multiples of 100. \nKindly enter Rs. " + befo + "," + after + "and thereafter in multiples of 100 only.");
                        spinnerUMRN.setEnabled(false);
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                spinnerUMRN.setEnabled(true);
                            }
                        }, 500);
                    } else {
                        // The picker opens on today's date.
                        Calendar mcurrentDate = Calendar.getInstance();
                        mcurrentDate.add(Calendar.MONTH, 0);
                        int mYear = mcurrentDate.get(Calendar.YEAR);
                        int mMonth = mcurrentDate.get(Calendar.MONTH);
                        int mDay = mcurrentDate.get(Calendar.DAY_OF_MONTH);

                        DatePickerDialog mDatePicker = new DatePickerDialog(BasketTransact.this, R.style.DialogTheme, new DatePickerDialog.OnDateSetListener() {
                            public void onDateSet(DatePicker datePicker, int selectedyear, int selectedmonth, int selectedday) {

                                // The picker's month is zero-based, hence the +1; parsing and
                                // re-formatting pads the text, so day 5 with month index 2 becomes
                                // 05/03 plus the year.
                                sipEndDate = selectedday + "/" + (selectedmonth + 1) + "/" + selectedyear;
                                try {
                                    Date date = sdf.parse(sipEndDate);
                                    sipEndDate = sdf.format(date);
                                } catch (Exception e) {
                                    AppLog.e(TAG, "onDateSet: ",e );
                                }
                                txtPerpetual.setText(sipEndDate);
                            }
                        }, mYear, mMonth, mDay);
                        // The minimum is set slightly before now so today's date stays selectable.
                        mDatePicker.getDatePicker().setMinDate(new Date().getTime() - 10000);
                        mDatePicker.show();
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Routes successful token results into the purchase call; other tags and failed results are
     * ignored here.
     */
    @Override
    public void taskComplete(boolean isSuccessful, String tag, Object result) {
        try {
            // Both successful token paths lead to the same purchase call, the refresh only the one
            // asked for when the purchase met an expired token. A failed token task does nothing here.
            if (isSuccessful && tag.equalsIgnoreCase("getToken")) {
                try {
                    apiCallBasketPurchase();
                } catch (Exception e) {
                    AppLog.e(TAG, "taskComplete: ",e );
                }
            }
            if (isSuccessful && tag.equals("getRefreshToken") && isRetryAfterRefresh) {
                // Cleared before the call, so only a new Token Expired reply can request another
                // resend.
                isRetryAfterRefresh = false;
                apiCallBasketPurchase();
            }
        } catch (Exception e) {
            AppLog.e(TAG, "taskComplete: ",e );
        }
    }


    /**
     * Shows the payment mode help text: entry 32 of the stored validations for lumpsum, 34 for
     * SIP. The view argument is never read, so showPopInAday passes null.
     */
    public void OnClickPaymentModeInfo(View view) {
        try {
            int dataPosition = 32;
            if (isSip) {
                dataPosition = 34;
            }
            String desc = DatabaseManager.getInstance(BasketTransact.this).getAllValidations().getResponseListObject().get(dataPosition).getDescription();
            Utils.showIButtonDialog(BasketTransact.this, desc);
        } catch (NullPointerException npe) {
            Utils.showAToast(BasketTransact.this, "Data not available");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Counts calls to showPopInAday so the first one can be skipped.
     */
    private int check = 0;

    /**
     * Shows the payment mode help at most once per calendar day, keyed by today's date saved as
     * todayDate in shared preferences. The first call is skipped; it normally comes from the
     * spinner reporting its initial selection rather than from the user.
     */
    public void showPopInAday() {
        check++;
        if (check > 1) {
            try {
                // Fallback used when nothing is stored yet; it never matches today, so the first
                // real change shows the help.
                String todayDate1 = "01-01-1999";
                if (MFSharedPreferences.getString("todayDate") != null) {
                    todayDate1 = MFSharedPreferences.getString("todayDate").toString();
                }

                Date date = new Date();
                SimpleDateFormat formatter = new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault());
                String todayDate = formatter.format(date);

                // Any stored day other than today shows the help and then saves today, so further
                // changes that day show nothing.
                if (!todayDate1.equalsIgnoreCase(todayDate)) {
                    OnClickPaymentModeInfo(null);
                    MFSharedPreferences.putObject("todayDate", todayDate);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
