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
import com.rm.partner.util.Utils;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;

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
    Call<NewPurchaseResponse> getTokenCallback;
    ImageView iinInfo;
    LinearLayout iinInfoLayout;
    int iinPartyId;
    int iinPosition;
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
    String[] maxAmount;
    String[] minAmount;
    CustomTextView nonAr;
    ImageView nonArInfoBtn;
    Point p;
    ScrollView pagescrollView;
    RadioButton payout;
    LinearLayout payoutRadiogroup;
    private ClientSchemeResponse.ResponseListObjectBean productData;
    private ClientFolioResponse.ResponseListObjectBean productDataFolio;
    PurchaseAndInvestRequest purchaseAndInvestRequest;
    InvestMoreMultiTransAdapter purchaseMultiTransAdapter;
    LinearLayout radiogrp_nonar;
    RadioButton re_invest;
    int schemePosition;
    ClientSchemeResponse schemeResponse;
    LinearLayout schemetypeRadiogroup;
    RadioButton sip;
    int sipDebitDayPosition;
    int sipFrequencyPosition;
    private ClientFolioResponse.ResponseListObjectBean.SipList sipListsObjectFolio;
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
    ArrayList<String> lumpsumList = new ArrayList<>();
    ArrayList<String> paymentMode = new ArrayList<>();
    ArrayList<String> sipfrequency = new ArrayList<>();
    ArrayList<String> umrnlistLumpsum = new ArrayList<>();
    ArrayList<String> umrnList = new ArrayList<>();
    ArrayList<String> banklist = new ArrayList<>();
    ArrayList<String> arrSipDebitDay = new ArrayList<>();
    ArrayList<String> startDateList = new ArrayList<>();
    List<IINProductDataList> iINProductDataList = new ArrayList<>();
    /**
     * Pattern for every date shown or sent from this screen; it uses the device locale for
     * formatting.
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
     * Default SIP end date, used when no end date is chosen; it uses the same dd/MM/yyyy pattern
     * as sdf.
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
    /**
     * Both flags start as "0", meaning not allowed, until a scheme or folio sets them.
     */
    String isSipAllowed = "0";
    String isLumpsumAllowed = "0";
    private String start_time = "";
    Date datestart = null;
    Date dateend = null;
    int umrnposition = 0;
    int amcPosition = 0;
    boolean isExistingFolioLayout = true;
    private boolean isbackPress = false;
    boolean isscrolled = false;
    boolean isUmrnEnable = false;
    boolean payAllowed = false;
    boolean reinvestAllowed = false;
    String instrumentNo = "";
    String instrmBranch = "";
    String instrmDate = "";
    String micr = "";
    private String instrumentAmount = "";
    private int check = 0;
    private String actualTxnType = "";
    private ClientSchemeResponse.ResponseListObjectBean editProduct = null;
    private ClientFolioResponse.ResponseListObjectBean editProductFolio = null;
    /**
     * -1 means no transaction row is being edited; editing sets it to that row's index.
     */
    int editPosition = -1;
    private boolean isDateDialogOff = false;
    private String strSIPDatesScheme = "";
    private String strSIPDatesFolio = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Everything, including super.onCreate, runs inside the try, so any failure during setup
        // is logged rather than ending the activity.
        try {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_invest_more);
            // The listener is set before initView and bindData, since callbacks from calls started
            // there report back to this activity.
            taskCompletionListener = this;
            setUpToolBar();
            initView();
            bindData();
        } catch (Exception e) {
            AppLog.e(TAG, "onCreate: ", e);
        }

    }

    public void onIinClickInfo(View view) {
        try {
            // Until the window has gained focus at least once, p is still null and a tap on the
            // IIN info icon does nothing.
            if (p != null)
                Utils.showPopup(this, p, holding_nature, tax_status, pan_no, bank_name, account_number_iin
                        , second_holder, third_holder, nominees);
        } catch (Exception e) {
            AppLog.e(TAG, "onIinClickInfo: ", e);
        }
    }

    /**
     * The screen position of the IIN info icon is only known once the window has been laid out, so
     * it is captured here each time focus changes and reused by onIinClickInfo for placing its
     * popup.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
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

    public void onClickInfoFolio(View view) {

        String toolTipMsg = "";
        // The tooltip text is entry 39 of the cached validation list; if the list, the entry or
        // its description is missing, an empty tooltip is shown rather than failing.
        if (DatabaseManager.getInstance(this).getAllValidations().getResponseListObject() != null && DatabaseManager.getInstance(this).getAllValidations().getResponseListObject().get(39) != null) {
            if (((Validation.ResponseListObject) DatabaseManager.getInstance(this).getAllValidations().getResponseListObject().get(39)).getDescription() != null) {
                toolTipMsg = ((Validation.ResponseListObject) DatabaseManager.getInstance(this).getAllValidations().getResponseListObject().get(39)).getDescription();
            }
        }
        Utils.showToolTipUmrn(folio_info, Html.fromHtml(toolTipMsg));
    }

    public void onClickInfoUmrn(View view) {
        try {
            String toolTipMsg = "";
            // Position 0 of the UMRN spinner holds no mandate, so with nothing chosen the generic
            // help text is shown; otherwise the fields of the chosen mandate are listed instead.
            if (spinnernUMRN.getSelectedItemPosition() < 1) {

                // Same lookup as the folio tooltip, but from entry 37 of the cached validation
                // list.
                if (DatabaseManager.getInstance(this).getAllValidations().getResponseListObject() != null && DatabaseManager.getInstance(this).getAllValidations().getResponseListObject().get(37) != null) {
                    if (((Validation.ResponseListObject) DatabaseManager.getInstance(this).getAllValidations().getResponseListObject().get(37)).getDescription() != null) {
                        toolTipMsg = ((Validation.ResponseListObject) DatabaseManager.getInstance(this).getAllValidations().getResponseListObject().get(37)).getDescription();
                    }
                }

                Utils.showToolTipUmrn(view.findViewById(R.id.infoUmrn), Html.fromHtml(toolTipMsg));

            } else {

                // These fields are filled elsewhere when a mandate is chosen; any not yet set
                // print as empty strings, since they all start as "".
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


    public void onClickPaymentInfo() {
        try {
            // Here the lookup of entry 31 is not null-checked; a missing list or entry raises
            // NullPointerException, which is turned into a "Data not available" toast.
            String desc = ((Validation.ResponseListObject) DatabaseManager.getInstance(this).getAllValidations().getResponseListObject().get(31)).getDescription();
            Utils.showIButtonDialog(this, desc);
        } catch (NullPointerException e) {
            Utils.showAToast(this, "Data not available");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Resets the scheme selection and everything derived from it: cheque fields, NAV display,
     * product id and both product objects. The AMC choice is kept, so the scheme list can be shown
     * again at once.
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

            // Each spinner is reset to a list holding only its hint item, so position 0 again
            // means "nothing selected".
            sipfrequency.clear();
            sipfrequency.add("Frequency");
            Utils.spinnerDropDown(this, spinnerSipFrequency, sipfrequency);

            arrSipDebitDay.clear();
            arrSipDebitDay.add("--Select--");
            Utils.spinnerDropDown(this, spinnerDebitDay, arrSipDebitDay);

            // clearData and radioUncheck run after the spinners are reset and before the delayed
            // drop-down opens.
            clearData();
            radioUncheck();
            // The drop-down is reopened after a 100 ms delay, so the text and adapter resets above
            // get applied first; it opens only once an AMC has been picked (amcPosition above
            // zero), since with no AMC there are no schemes to offer.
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

}
