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

public class FreshPurchaseActivity extends BaseActivity implements OnTaskCompletionListener, View.OnClickListener {
    private static final String TAG = "FreshPurchaseActivity";
    LinearLayout linearLayout_nav;
    FirebaseAnalytics firebaseAnalytics;
    CustomAdapter adapter;
    TextView linksTv;
    RecyclerView transRecycler;
    ImageView iinInfo;
    LinearLayout iinInfoLayout;
    Call<NewPurchaseResponse> getTokenCallback;
    CustomTextView client_name,  txtNavValue, txtNavDate;
    CustomTextView bellowSubmitButtonText;
    CustomAutoCompleteTextView scheme_spinner;
    Button submit_data;
    String partyId = "", contactId = "", iin = "", userId = "", euin = "";
    String trxnTypeId = "", paymentModeValue = "", partyFinancialAccountId = "";
    Call<ClientSchemeResponse> clientSchemeResponse;
    String umrn = "", purchaseType = "";
    String productId = "";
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
    DatePickerDialog datePickerDialog;
    LinearLayout groupSipLump;
    int iinPartyId;
    int iinPosition;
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
    String[] maxAmount;
    String[] minAmount;
    Point p;
    ScrollView pagescrollView;
    RadioButton payout;
    LinearLayout payoutradiogroup;
    Spinner perpectualDateSpinner;
    PurchaseAndInvestRequest purchaseAndInvestRequest;
    RadioButton re_invest;
    int scheme_position;
    RadioButton sip;
    int sipDebitDayPosition;
    int sipFrequencyPosition;
    Spinner spinnerAMC;
    Spinner spinnerDebitDay;
    Spinner spinnerFrequency;
    Spinner spinnerIIN;
    Spinner spinnernPaymentMode;
    Spinner spinnernUMRN;
    SoftKeyboardListener switch_main;
    CustomTextView txtPerpectual;
    CustomTextView txtStartingDate;
    ArrayList<String> lumpsumList = new ArrayList<>();
    ArrayList<String> paymentMode = new ArrayList<>();
    ArrayList<String> sipfrequency = new ArrayList<>();
    ArrayList<String> arrSipDebitDay = new ArrayList<>();
    ArrayList<String> startDateList = new ArrayList<>();
    ArrayList<String> umrnList = new ArrayList<>();
    ArrayList<String> umrnlistLumpsum = new ArrayList<>();
    ArrayList<String> banklist = new ArrayList<>();
    List<IINProductDataList> iINProductDataList = new ArrayList<>();
    /**
     * The pattern is day first, so for example 05/03/2024 is read as 5 March. The default locale
     * only changes how digits are written, not the field order.
     */
    SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());
    int amcPosition = 0;
    int umrnposition = 0;
    String sipStartDate = "";
    /**
     * This end date is kept unless another value is assigned. It uses the same dd/MM/yyyy pattern
     * as sdf.
     */
    String sipEndDate = "01/01/2099";
    String folioNo = "";
    String ach_bankName = "";
    String account_number = "";
    String ach_from_date = "";
    String ach_end_date = "";
    String until_cancelled = "";
    String debit_amount_type = "";
    String ach_amount = "";
    String account_type = "";
    String achMandateId = "";
    private String start_time = "";
    String holding_nature = "";
    String tax_status = "";
    String pan_no = "";
    String bank_name = "";
    String account_number_iin = "";
    String second_holder = "";
    String third_holder = "";
    String nominees = "";
    /**
     * "0" means not allowed. doClear resets the value to "0" whenever the scheme is cleared.
     */
    String isSipAllowed = "0";
    String isLumpsumAllowed = "0";
    boolean isPayoutAllowed = false;
    boolean isscrolled = false;
    String instrumentNo = "";
    String instrmBranch = "";
    String instrmDate = "";
    String micr = "";
    private String instrumentAmount = "";
    int check = 0;
    private ClientSchemeResponse.ResponseListObjectBean editProduct = null;
    /**
     * -1 means no product is being edited.
     */
    int editPosition = -1;
    private boolean isDateDialogOff = false;
    private String strSIPDatesScheme = "";

    private ClientSchemeResponse.ResponseListObjectBean productData;
    private ClientSchemeResponse.ResponseListObjectBean.SipList sipListsObjectScheme;

    private boolean isbackPress = false;
    boolean isReinvestAllowed = false;
    boolean isUmrnEnable = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // super.onCreate and setContentView are inside the try. Any failure during setup is only
        // logged, and the activity may stay open with views that were never initialised.
        try {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_fresh_purchase);
            firebaseAnalytics = FirebaseAnalytics.getInstance(this);
            // The listener is set before initView and bindData. Work started there can report back
            // to this activity.
            taskCompletionListener = this;
            setUpToolbar();
            initView();
            bindData();
        } catch (Exception e) {
            AppLog.e(TAG, "onCreate: ", e);
        }
    }

    /**
     * This is called with the view that started the clear. A null view is not the AMC spinner, so
     * it also reopens the scheme list when an AMC is selected.
     */
    public void doClear(View view) {
        try {


            scheme_spinner.setText("");

            txtNavValue.setText("");
            txtNavDate.setText("");
            linearLayout_nav.setVisibility(View.GONE);

            productId = "";
            folioNo = "";
            productData = null;


            // clearData runs after productId, folioNo and productData are emptied. Anything it
            // reads from those fields will already see the cleared values.
            clearData();
            schemeReset();


            // Both dividend options are unchecked, and payout and reinvest are then marked not
            // allowed below. A scheme must be chosen again before either option can apply.
            payoutUncheck();
            reInvestUncheck();

            // Reopen the scheme list shortly after clearing, unless the AMC spinner triggered the clear
            if (view != spinnerAMC) {
                // The delay is 100 ms, so the dropdown opens only after the cleared text has been
                // applied. The check runs when the runnable fires, so a later change to
                // amcPosition within those 100 ms decides whether it opens.
                final Handler handler1 = new Handler();
                handler1.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // A position of 0 means no AMC is chosen. In that case the scheme list
                        // stays closed.
                        if (amcPosition > 0) {
                            scheme_spinner.showDropDown();
                        }
                    }
                }, 100);
            }

            // These flags are reset only after the UI has been cleared and the delayed task
            // posted. If clearData or schemeReset throws, the catch skips these lines and the old
            // permissions stay in place.
            isSipAllowed = "0";
            isLumpsumAllowed = "0";

            isPayoutAllowed = false;
            isReinvestAllowed = false;

        } catch (Exception e) {
            AppLog.e(TAG, "doClear: ", e);
        }
    }


    /**
     * The starting date goes back to the select-date prompt, and the end goes back to the
     * Perpetual label. The user has to pick both again for the next scheme.
     */
    private void schemeReset() {
        try {

            txtPerpectual.setText("Perpetual");
            txtStartingDate.setText(getString(R.string.select_date));

        } catch (Exception e) {
            AppLog.e(TAG, "schemeReset: ", e);
        }
    }
}
