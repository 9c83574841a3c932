package com.rm.partner.activity;

import android.app.DatePickerDialog;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.rm.partner.R;
import com.rm.partner.adapter.CustomAdapter;
import com.rm.partner.adapter.CustomAdapterFolio;
import com.rm.partner.adapter.MultiTransAdapter;
import com.rm.partner.callback.OnTaskCompletionListener;
import com.rm.partner.customview.CustomAutoCompleteTextView;
import com.rm.partner.customview.CustomCheckBox;
import com.rm.partner.customview.CustomEdittext;
import com.rm.partner.customview.CustomTextView;
import com.rm.partner.dbmanger.DatabaseManager;
import com.rm.partner.model.request.SwpRequest;
import com.rm.partner.model.response.ClientFolioResponse;
import com.rm.partner.model.response.ClientSchemeResponse;
import com.rm.partner.model.response.SWPResponse;
import com.rm.partner.model.response.Validation;
import com.rm.partner.util.AppLog;
import com.rm.partner.util.SoftKeyboardListener;
import com.rm.partner.util.Utils;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;

/**
 * Screen for the SWP form. It is its own click listener and also receives task completion
 * callbacks through OnTaskCompletionListener.
 */
public class SWPActivity extends BaseActivity implements View.OnClickListener,
        OnTaskCompletionListener {

    private static final String TAG = "SWPActivity";
    Boolean existing = true;
    Call<ClientSchemeResponse> clientSchemeResponse;
    Call<SWPResponse> swpResponseCall;
    Spinner amcspinner;
    Spinner spinnerFrequency;
    LinearLayout linearLayout_nav;
    TextView linksTv;
    CustomTextView txtNavDate, txtNavValue;
    CustomTextView txtPerpectual;
    int iinPartyId;
    int iinPosition;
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
    String amount = " ";
    String folioNo = "";
    String sipDebitDate = "";
    String sipStartDate = "";
    String sipEndDate = "";
    String sipFrequencyId = "";
    String actualTrxnType;
    String partyFinancialAccountId;
    String[] maxAmount;
    String[] minAmount;

    CustomEdittext folionumber, amount_redeem;
    String isSwpAllowed = "";

    //multi trns

    MultiTransAdapter<SwpRequest.IINProductDataListBean> multiTransAdapter;
    RecyclerView transRecycler;
    /**
     * The total starts as the text "0.00", not as a number.
     */
    String totalvalue = "0.00";

    int amcSpinnerPosition;
    DatePickerDialog datePickerDialog;
    Date datestart = new Date();
    Date dateend = new Date();
    /**
     * Parses and formats dates as day/month/four-digit year, with the device's default locale.
     */
    SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());

    ArrayList<String> banklist = new ArrayList<>();
    ArrayList<String> startDateList = new ArrayList<>();
    ArrayList<String> arrSwpDebitDay = new ArrayList<>();
    ArrayList<String> sipfrequency = new ArrayList<>();

    int sipDebitDayPosition;
    int sipFrequencyPosition;
    CustomAdapterFolio adapterfolio;
    CustomAdapter adapter;
    List<SwpRequest.IINProductDataListBean> iINProductDataList = new ArrayList<>();
    String amccode = "";
    boolean isEditingflow = false;
    ImageView folio_info;
    /**
     * A value of -1 means no list item is being edited.
     */
    private int editPosition = -1;

    Point p;
    String productId = "";
    /**
     * A value of -1 means no AMC position has been stored yet.
     */
    private int amcPosition = -1;
    /**
     * Kept as the string flag "0" rather than a boolean.
     */
    String isAllUnit = "0";
    private boolean isNewOutscheme = false;
    String euin = "";
    private ClientSchemeResponse.ResponseListObjectBean.SwpList swpListsObjectScheme;
    private ClientFolioResponse.ResponseListObjectBean.SwpList swpListsObjectFolio;
    private SwpRequest.IINProductDataListBean editProduct;
    private ClientSchemeResponse.ResponseListObjectBean swpScheme = null;
    private ClientFolioResponse.ResponseListObjectBean swpfolio = null;
    ImageView calender_img;
    String holding_nature = "Single";
    String tax_status = "Individual";
    String pan_no = "ABCDE1234F";
    String bank_name = "ICICI Bank ltd.";
    String account_number_iin = "***1234";
    String second_holder = "-----";
    String third_holder = "-----";
    String nominees = "";
    private String start_time = "";
    /**
     * A new form starts on the "existing" transaction type, matching existing = true above.
     */
    String swpTransactionType = "existing";
    int sourceReinvest = 0;
    /**
     * Starts at 1, so continue-until-cancelled is on by default.
     */
    int issipContinueUntilCancelled = 1;
    private boolean isbackPress = false;
    boolean payAllowed = false;
    boolean reinvestAllowed = false;
    private String bankName = "";
    private boolean isDateDialogOff = false;
    private String strSWPDatesScheme = "";
    private String strSWPDatesFolio = "";
    LinearLayout switch_out_rbtngrp;
    boolean isscrolled = false;
    SoftKeyboardListener switch_main;
    String sipPeriodDay = "";
    String minAmountValue = "";
    String maxAmountValue = "";
    FirebaseAnalytics firebaseAnalytics;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Everything in onCreate shares one try block. If a step throws, the steps after it are
        // skipped and the error is only logged.
        try {
            super.onCreate(savedInstanceState);
            // The layout is set before init() and bindData(), so views from activity_swp exist
            // when they run.
            setContentView(R.layout.activity_swp);
            firebaseAnalytics = FirebaseAnalytics.getInstance(this);
            init();
            bindData();
            setUpToolBar();
        } catch (Exception e) {
            AppLog.e(TAG, "onCreate: ", e);
        }
    }

    /**
     * Shows the stored folio help text as a tooltip anchored on folio_info.
     */
    public void onClickInfoFolio(View view) {
        String message = "";

        // Reads entry 39 of the stored validations list. The message falls back to an empty string
        // when the list, that entry or its description is null, so the tooltip never gets a null
        // to parse.
        message = DatabaseManager.getInstance(this).getAllValidations().getResponseListObject() != null && DatabaseManager.getInstance(this).getAllValidations().getResponseListObject().get(39) != null && ((Validation.ResponseListObject) DatabaseManager.getInstance(this).getAllValidations().getResponseListObject().get(39)).getDescription() != null
                ? ((Validation.ResponseListObject) DatabaseManager.getInstance(this).getAllValidations().getResponseListObject().get(39)).getDescription()
                : "";
        // The description is parsed as HTML, so markup in the stored text is rendered in the
        // tooltip rather than shown as raw tags.
        Utils.showToolTipUmrn(folio_info, Html.fromHtml(message));
    }


    /**
     * Resets the scheme text, NAV value and date, and productId, then hides the NAV row before
     * clearData() runs. Any exception is logged instead of reaching the caller.
     */
    public void doClear(View view) {
        try {
            schemesipnner.setText("");
            txtNavValue.setText("");
            txtNavDate.setText("");
            linearLayout_nav.setVisibility(View.GONE);
            productId = "";
            clearData();
            // Reopen the scheme list once the fields are cleared, if an AMC is chosen
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The check runs when the Runnable fires, not when the clear was clicked.
                    // Index 0 of the AMC spinner is never treated as a chosen AMC, so the scheme
                    // list stays closed in that case.
                    if (amcSpinnerPosition > 0) {
                        // WRAP_CONTENT sizes the dropdown to its items rather than keeping any
                        // height set earlier.
                        schemesipnner.setDropDownHeight(WindowManager.LayoutParams.WRAP_CONTENT);
                        schemesipnner.showDropDown();
                    }
                }
            }, 100);
        } catch (Exception e) {
            AppLog.e(TAG, "doClear: ", e);
        }
    }
}
