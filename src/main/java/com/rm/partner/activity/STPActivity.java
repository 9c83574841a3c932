package com.rm.partner.activity;

import android.app.DatePickerDialog;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.rm.partner.R;
import com.rm.partner.adapter.CustomAdapter;
import com.rm.partner.adapter.CustomAdapterFolio;
import com.rm.partner.adapter.CustomAdapterFolioIn;
import com.rm.partner.adapter.CustomAdapterSchemeIn;
import com.rm.partner.adapter.MultiTransAdapter;
import com.rm.partner.application.MFApplication;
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
import com.rm.partner.util.Utils;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;

/**
 * Screen used to perform STP transactions.
 **/
public class STPActivity extends BaseActivity implements View.OnClickListener, OnTaskCompletionListener {

    private static final String TAG = "STPActivity"; 
    FirebaseAnalytics firebaseAnalytics;
    CustomTextView bellowSubmitButtonText;
    Spinner iinspinner, amcspinner;
    LinearLayout amountview, totalamount, payoutgrpin, payoutgrpout,linearStartDate;
    RelativeLayout folionoview;
    LinearLayout linearDebitDay,linearSpinnerDebitDay, lineraSpnIIN, linearLayoutSchemeIn_nav, linearLayoutSchemeOut_nav, iinInfoLayout;
    ImageView calender_img, iinInfo,existingfolioInfoBtn,nonArInfoBtn, folio_info;
    CustomEdittext folionumber, amountvalue;
    ScrollView pagescrollView;
    /**
     * These values are defaults until replaced. totalvalue starts at "0.00", and euin, pan_no,
     * bank_name and the holder fields fill the IIN info popup.
     */
    String iin = "", productId = "", folioNo = "", amount = "", targetProductId = "", sipFrequencyId = "", sipStartDate = "", sipDebitDate = "", isStpInAllowed = "", start_time = "", amccode = "", sipPeriodDay = "", isStpOutAllowed = "", productMaxAmountValue = "", productMinAmountValue = "", targetMinAmountValue = "", targetMaxAmountValue = "", euin = "E123456", sipEndDate = "", enddate = "", totalvalue = "0.00", holding_nature = "Single", tax_status = "Individual", pan_no = "ABCDE1234F", bank_name = "ICICI Bank ltd.", account_number_iin = "***1234", second_holder = "-----", third_holder="-----", nominees = "";
    String stpTransactionType = "existing";
    String actualTrxnType;
    /**
     * trxnTypeId defaults to 57006. issipContinueUntilCancelled is 1 (on) by default; reinvest
     * flags are 0 (off).
     */
    int reinvest = 0, issipContinueUntilCancelled = 1, trxnTypeId = 57006, sourceReinvest = 0;
    Button stpsubmit;
    Boolean existingFolioLayout = true;
    String[] productMinAmount, productMaxAmount, targetMinAmount, targetMaxAmount;
    TextView linksTv;
    CustomCheckBox switchin_scheme, chk_box_accept;
    CustomTextView allamountvalue, existingfolio, nonar;
    private CustomTextView addbutton;
    SoftKeyboardListener switch_main;
    CustomTextView client_name;
    boolean isscrolled = false, payAllowedOut = false, reinvestAllowedOut = false, payAllowedIn = false, isReinvestAllowedIn = false;
    DatePickerDialog datePickerDialog;
    Date datestart = new Date(), dateend = new Date();
    SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());
    ArrayList<String> startDateList = new ArrayList<>();
    ArrayList<String> sipfrequency = new ArrayList<>();
    ArrayList<String> arrStpDebitDay = new ArrayList<>();
    Spinner spinnerFrequency, spinnerDebitDay;
    CustomAutoCompleteTextView schemesipnner, schemesipnnerIN;
    RadioButton payoutin, payoutout, re_investin, re_investout;
    CustomTextView txtStartingDate, txtPerpectual, txtNavValueSchemeIn, txtNavDateSchemeIn, txtNavValueSchemeOut, txtNavDateSchemeOut;
    int amcSpinnerPosition, iinSpinnerPosition, scheme_position, iinPartyId, sipDebitDayPosition, sipFrequencyPosition;
    /**
     * -1 means no AMC or list item is selected or being edited.
     */
    private int amcPosition = -1;
    private int editPosition = -1;
    Point p;
    private ClientSchemeResponse.ResponseListObjectBean.StpList stpListsObjectScheme;
    private ClientFolioResponse.ResponseListObjectBean.StpList stpListsObjectFolio;
    private ClientSchemeResponse.ResponseListObjectBean stpOutScheme = null;
    private ClientSchemeResponse.ResponseListObjectBean stpInScheme = null;
    private ClientFolioResponse.ResponseListObjectBean stpOutFolio = null;
    private ClientFolioResponse.ResponseListObjectBean stpInFolio = null;
    List<ClientSchemeResponse.ResponseListObjectBean> SwitchInSchemeList;
    List<ClientFolioResponse.ResponseListObjectBean> SwitchInFolioScheme;
    CustomAdapter adapter;
    CustomAdapterFolio adapterfolio;
    CustomAdapterSchemeIn customAdapterSchemeIn;
    CustomAdapterFolioIn customAdapterFolioIn;
    MultiTransAdapter<StpRequest.IINProductDataListBean> multiTransAdapter;
    RecyclerView transRecycler;
    List<StpRequest.IINProductDataListBean> iINProductDataList = new ArrayList<>();
    private StpRequest.IINProductDataListBean editProduct;
    boolean isEditingflow = false;
    private boolean isNewOutscheme = false;
    private boolean isDateDialogOff = false;
    private String strSTPDatesScheme = "";
    private String strSTPDatesFolio = "";
    Call<ClientSchemeResponse> clientSchemeResponse;
    Call<STPResponse> stpResponseCall;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Any failure during setup is logged instead of crashing, so the screen may open partly
        // set up.
        try {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_stp);
            firebaseAnalytics = FirebaseAnalytics.getInstance(this);


            // init() runs before setUpToolBar(), which uses bellowSubmitButtonText and needs it
            // already assigned.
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
        String description = "";
        // Reads validation entry 39 as the folio tooltip text. get(39) needs at least 40 entries;
        // a shorter list throws IndexOutOfBoundsException, which is not caught here. A null entry
        // or description leaves an empty tooltip.
        if(DatabaseManager.getInstance(this).getAllValidations().getResponseListObject()!=null && DatabaseManager.getInstance(this).getAllValidations().getResponseListObject().get(39)!=null && ((Validation.ResponseListObject) DatabaseManager.getInstance(this).getAllValidations().getResponseListObject().get(39)).getDescription()!=null)
            description = ((Validation.ResponseListObject) DatabaseManager.getInstance(this).getAllValidations().getResponseListObject().get(39)).getDescription();
        Utils.showToolTipUmrn(folio_info, Html.fromHtml(description));
    }

    public void onIinClickInfo(View v) {
        try {
            // p is set only in onWindowFocusChanged; before the window first gains focus the popup
            // has no anchor and nothing is shown.
            if (p != null)
                Utils.showPopup(this, p, holding_nature, tax_status, pan_no, bank_name, account_number_iin, second_holder, third_holder, nominees);
        }catch (Exception e) {
            AppLog.e(TAG,"onIinClickInfo: ",e);
        }

    }

    /**
     * The info icon has screen coordinates only after layout, which is done by the time the window
     * gets focus. This runs on every focus change and keeps p up to date for the popup.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        try {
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
     * Clears the STP-out scheme and its NAV details, then clearData() resets the rest of the form
     * that depends on it.
     */
    public void doClear(View view) {
        try {
            schemesipnner.setText("");
            txtNavDateSchemeOut.setText("");
            txtNavValueSchemeOut.setText("");
            linearLayoutSchemeOut_nav.setVisibility(View.GONE);
            // An empty productId marks that no source scheme is chosen; doClearSchemeIn relies on
            // this.
            productId = "";
            clearData();
            // Opening the dropdown is delayed 100 ms so it happens after the cleared text is
            // applied. It only opens when an AMC is selected, position 0 being the unselected
            // entry.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // amcSpinnerPosition is read when the delay ends, not when it was posted.
                    if (amcSpinnerPosition > 0)
                        schemesipnner.showDropDown();
                }
            }, 100);
        } catch (Exception e) {
            AppLog.e(TAG,"doClear: ",e);
        }
    }

    /**
     * Clears the STP-in scheme and sets the hint to say whether any target scheme is available.
     */
    public void doClearSchemeIn(View view) {
        try {
            schemesipnnerIN.setText("");
            txtNavDateSchemeIn.setText("");
            txtNavValueSchemeIn.setText("");
            linearLayoutSchemeIn_nav.setVisibility(View.GONE);
            // An empty targetProductId marks that no target scheme is chosen.
            targetProductId = "";
            // Picks the hint from the checkbox: unchecked means existing folio schemes
            // (SwitchInFolioScheme), checked means all schemes (SwitchInSchemeList). Both lists
            // must be non-null here once productId is set, or this throws into the catch below.
            if (!(productId.isEmpty()) && !(switchin_scheme.isChecked()) && SwitchInFolioScheme.size() <= 0)
                schemesipnnerIN.setHint(R.string.no_existing_scheme_stp_in);
            else if (!(productId.isEmpty()) && (switchin_scheme.isChecked()) && SwitchInSchemeList.size() <= 0)
                schemesipnnerIN.setHint(R.string.no_scheme_stp_in);
            else
                schemesipnnerIN.setHint(R.string.autocomplete_hint);
            // Same 100 ms delay as doClear, so the hint set above is in place before it is
            // checked.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The dropdown opens only when the hint is not one of the two "no scheme"
                    // messages and a start date has been chosen; these literals must match the
                    // English text of R.string.no_existing_scheme_stp_in and
                    // R.string.no_scheme_stp_in, or the check stops working.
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
        try {
            Toolbar toolbar = findViewById(R.id.toolbar);
            TextView client_name = findViewById(R.id.client);
            TextView toolbar_name = findViewById(R.id.toolbar_name);
            setSupportActionBar(toolbar);
            toolbar_name.setText(getString(R.string.stp));
            Utils.belowSubmitButonTextDisplay(this, bellowSubmitButtonText);

            // The inner try keeps a failure in the client name or action bar setup separate from
            // the view lookups above, though both only log.
            try {
                // Names longer than 18 characters are cut to the first 17 plus "..", so a
                // 25-character name shows as 19 characters. Exactly 18 characters is shown
                // unchanged.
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
                // This call sits outside the null check above, so a null action bar throws here;
                // the inner catch logs it and the navigation listener below is then never set.
                getSupportActionBar().setDisplayShowHomeEnabled(true);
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

}
