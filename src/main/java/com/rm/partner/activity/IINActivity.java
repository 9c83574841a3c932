/*
 * Collects a tax status, a holding nature and joint-holder PANs for the first-holder PAN passed in
 * the intent, then submits them in an IIN detail lookup and opens RegisterExistingIIN when it
 * succeeds. On creation it shows a progress dialog and fetches the tax status options; only when
 * that succeeds does it fetch the holding nature options, and that success closes the dialog.
 * Spinner positions are stored in fields and later used directly as indexes into the cached option
 * responses to pick code values. onPause cancels in-flight calls, and onResume restarts an option
 * lookup that was cancelled before it got a body. A response reporting "Token Expired" records
 * which request failed in expiredRequest and starts a token refresh; taskComplete then resends
 * only that request.
 */
package com.rm.partner.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.rm.partner.R;
import com.rm.partner.application.MFApplication;
import com.rm.partner.application.MFSharedPreferences;
import com.rm.partner.callback.JavaApiManager;
import com.rm.partner.callback.OnTaskCompletionListener;
import com.rm.partner.customview.CustomButtonView;
import com.rm.partner.customview.CustomEdittext;
import com.rm.partner.customview.CustomTextView;
import com.rm.partner.dbmanger.DatabaseManager;
import com.rm.partner.model.response.GetIinDetailResponse;
import com.rm.partner.model.response.HoldingNatureMainResponse;
import com.rm.partner.model.response.Tax_Status_Main_Response;
import com.rm.partner.model.response.Validation;
import com.rm.partner.util.AppLog;
import com.rm.partner.util.Constant;
import com.rm.partner.util.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class IINActivity extends BaseActivity implements View.OnClickListener,OnTaskCompletionListener {

    CustomButtonView locateButton;
    CustomTextView panNumber;
    RelativeLayout registerIinLayout;
    ImageView infobtn;
    Toolbar toolbar;
    Spinner select_tax_status_spinner, select_holding_nature_spinner;
    CustomEdittext second_holder_PAN, third_holder_PAN;
    TextView second_holder_PAN_label, third_holder_PAN_label;
    LinearLayout third_holder_layout, second_holder_layout;

    /**
     * Set only by the spinner listeners in bindData. apiGetIinDetail uses it as an index into the
     * tax status response, which lines up because list position 0 is the placeholder and response
     * item 0 is never added.
     */
    int Tax_status_position;
    /**
     * Holding nature counterpart of Tax_status_position, used the same way against the holding
     * nature response.
     */
    int holding_position;
    /**
     * The three call handles are kept so onPause can cancel them and onResume can check isCanceled
     * to decide what to restart.
     */
    Call<Tax_Status_Main_Response> tax_status_main_responseCall;
    Call<HoldingNatureMainResponse> holdingNatureMainResponseCall;
    Call<GetIinDetailResponse> getIinDetailResponseCall;

    /**
     * The two lists are the backing data of the spinner adapters. Each gets "--Select--" at
     * position 0 in onCreate, and the API callbacks append to them later.
     */
    List<String> tax_status_list = new ArrayList<>();
    List<String> holding_nature_list = new ArrayList<>();
    /**
     * Cached option responses. Besides supplying code values, a null tax status response tells
     * onResume that the tax status lookup never finished.
     */
    HoldingNatureMainResponse holdingNatureMainResponse;
    Tax_Status_Main_Response tax_status_main_response;
    GetIinDetailResponse getIinDetailMainResponse;
    FirebaseAnalytics firebaseAnalytics;
    /**
     * Set to the current time in milliseconds, as a string, in onResume, and passed to the
     * analytics event in onPause.
     */
    private String start_time="";
    String taxId,holdingNatureId;
    /**
     * Holds "taxStatus", "holdingNature" or "iinDetail" while a token refresh runs, so
     * taskComplete knows which request to resend.
     */
    private String expiredRequest;

    private static final String TAG = "IINActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        try {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_iin_layout);
            firebaseAnalytics= FirebaseAnalytics.getInstance(this);
            // Registers this activity as the listener that receives task completions, including
            // the one taskComplete checks for after a token refresh.
            taskCompletionListener = this;
            setUpToolBar();
            // The views must be looked up before bindData uses them.
            initview();
            // The placeholders go in before any option is fetched, so every fetched option lands
            // at position 1 or later.
            tax_status_list.add("--Select--");
            holding_nature_list.add("--Select--");
            // The lookup is enqueued asynchronously, so bindData runs before its callback fills
            // the lists.
            apiTaxStatus();
            bindData();
        }catch (Exception e){
            AppLog.e(TAG, "onCreate: ",e);
        }
    }

    private void bindData() {
        try {
            // Requires the "Pan" extra. If it is missing, this call throws and the catch below
            // skips the rest of the method.
            if (!((getIntent().getStringExtra("Pan").isEmpty()))) {
                panNumber.setText(getIntent().getStringExtra("Pan"));
            }
            // The adapter wraps tax_status_list itself, so items the callbacks append later are
            // what the spinner reads.
            ArrayAdapter<String> adapter = new ArrayAdapter<String>(MFApplication.getContext(), R.layout.spiner_item, tax_status_list);
            select_tax_status_spinner.setAdapter(adapter);

            ArrayAdapter<String> adapter1 = new ArrayAdapter<String>(MFApplication.getContext(), R.layout.spiner_item, holding_nature_list);
            select_holding_nature_spinner.setAdapter(adapter1);

            //set selected item to get taxId and HoldingNatureId
            select_holding_nature_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    holding_position = position;
                    // SINGLE clears and disables the second and third holder fields and their
                    // labels. Any other entry, including the "--Select--" placeholder, enables
                    // them again.
                    if (select_holding_nature_spinner.getSelectedItem().toString().equalsIgnoreCase("SINGLE")) {
                        second_holder_PAN.setText("");
                        third_holder_PAN.setText("");
                        second_holder_PAN.setEnabled(false);
                        second_holder_PAN_label.setEnabled(false);
                        third_holder_PAN.setEnabled(false);
                        third_holder_PAN_label.setEnabled(false);
                    } else {
                        second_holder_PAN.setEnabled(true);
                        second_holder_PAN_label.setEnabled(true);
                        third_holder_PAN.setEnabled(true);
                        third_holder_PAN_label.setEnabled(true);
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });

            select_tax_status_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    // Only records the position; validation reads the selection from the spinner
                    // itself.
                    Tax_status_position = position;
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });
        }catch (Exception e){
            AppLog.e(TAG, "bindData: ",e);
        }
    }

    private void setUpToolBar() {
        try {
            Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
            TextView tvClientName = (TextView) findViewById(R.id.client);
            TextView toolBarText = (TextView) findViewById(R.id.toolbar_name);
            setSupportActionBar(toolbar);
            toolBarText.setText(getString(R.string.menu_registerIIN));
            try {

                // Names longer than 18 characters are cut to 17 characters plus "..". For example,
                // a 20-character name shows as 19 characters, while an 18-character name is shown
                // in full.
                if (MFApplication.getInstance().getClientName().length() > 18)
                {
                    tvClientName.setText(MFApplication.getInstance().getClientName().substring(0, 17) + "..");
                }
                else
                {
                    tvClientName.setText(MFApplication.getInstance().getClientName());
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
                // This inner catch keeps a failure in the client name or navigation setup from
                // reaching the outer handler, after the toolbar has already been set.
                e.printStackTrace();
            }
        }catch (Exception e){
            AppLog.e(TAG, "setUpToolBar: ",e);
        }
    }

    void initview() {
        try {
            panNumber = (CustomTextView) findViewById(R.id.panNumber);
            registerIinLayout = (RelativeLayout) findViewById(R.id.registerIinLayout);
            select_tax_status_spinner = (Spinner) findViewById(R.id.select_tax_status);
            select_holding_nature_spinner = (Spinner) findViewById(R.id.select_holding_nature);
            second_holder_PAN = (CustomEdittext) findViewById(R.id.second_holder_PAN);
            third_holder_PAN = (CustomEdittext) findViewById(R.id.third_holder_PAN);
            second_holder_PAN_label = (TextView) findViewById(R.id.second_holder_PAN_label);
            third_holder_PAN_label = (TextView) findViewById(R.id.third_holder_PAN_label);
            locateButton = (CustomButtonView) findViewById(R.id.locateButton);
            infobtn = (ImageView) findViewById(R.id.infobtn);
            third_holder_layout = (LinearLayout) findViewById(R.id.third_holder_layout);
            second_holder_layout = (LinearLayout) findViewById(R.id.second_holder_layout);

            locateButton.setOnClickListener(this);
            infobtn.setOnClickListener(this);
        }catch (Exception e){
            AppLog.e(TAG, "initview: ",e);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        try {
            // The toolbar's home button uses the same exit path as the back key, including the
            // back animation.
            if (item.getItemId() == android.R.id.home) {
                onBackPressed();
            }
        }catch (Exception e){
            AppLog.e(TAG, "onOptionsItemSelected: ",e);
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        try {
            super.onBackPressed();
            // finish is followed by overridePendingTransition so the close uses the back
            // animations instead of the default transition.
            finish();
            overridePendingTransition(R.anim.activity_back_in, R.anim.activity_back_out);
        }catch (Exception e){
            AppLog.e(TAG, "onBackPressed: ",e);
        }
    }

    @Override
    protected void onPause() {
        try {
            super.onPause();
            // Reports time on this screen, using the start time recorded in onResume.
            Utils.logAnalyticsEvent(IINActivity.this,getResources().getString(R.string.screen_id_iin_activity),start_time);
            // Cancelling makes each callback's onFailure see isCanceled and leave the progress
            // dialog alone, so onResume can decide what to do next.
            if (holdingNatureMainResponseCall != null) {
                holdingNatureMainResponseCall.cancel();
            }
            if (tax_status_main_responseCall != null) {
                tax_status_main_responseCall.cancel();
            }
            if (getIinDetailResponseCall != null) {
                getIinDetailResponseCall.cancel();
            }
        }catch (Exception e){
            AppLog.e(TAG, "onPause: ",e);
        }
    }

    @Override
    protected void onResume() {
        try {
            super.onResume();
            start_time = String.valueOf(System.currentTimeMillis());
            firebaseAnalytics.setCurrentScreen(this, getClass().getSimpleName(), null);
            // The form is reset on every resume, including when returning from
            // RegisterExistingIIN, so earlier selections and PANs are not kept.
            select_tax_status_spinner.setSelection(0);
            select_holding_nature_spinner.setSelection(0);
            second_holder_PAN.setText("");
            third_holder_PAN.setText("");
            // At most one branch runs, and tax status comes first because its success chains into
            // apiHoldingNature anyway. A cancelled IIN detail lookup is not resent; the dialog is
            // just closed.
            if (tax_status_main_responseCall != null && tax_status_main_responseCall.isCanceled() && tax_status_main_response == null) {
                apiTaxStatus();
            } else if (holdingNatureMainResponseCall != null && holdingNatureMainResponseCall.isCanceled() && holdingNatureMainResponse == null) {
                apiHoldingNature();
            } else if (getIinDetailResponseCall != null && getIinDetailResponseCall.isCanceled()) {
                dismissProgressDialog();
            }
        }catch (Exception e){
            AppLog.e(TAG, "onResume: ",e);
        }
    }

    public void apiHoldingNature() {
        try {
            // Opens no dialog of its own. It closes the one apiTaxStatus opened, either on success
            // or in the fallback branches.
            holdingNatureMainResponseCall = JavaApiManager.setupRestClientForCommonHeader(this).holdingNatureResponse("NMF_II_HoldingType", "27827");
            holdingNatureMainResponseCall.enqueue(new Callback<HoldingNatureMainResponse>() {
                @Override
                public void onResponse(Call<HoldingNatureMainResponse> call, Response<HoldingNatureMainResponse> response) {
                    int statusCode = response.code();
                    holdingNatureMainResponse = response.body();
                    if (statusCode == Constant.RESULT_OK && holdingNatureMainResponse != null) {
                        dismissProgressDialog();
                        // Starts at 1, so response item 0 is never shown and list position i
                        // matches response index i. For example, response items [A, B, C] give
                        // ["--Select--", B, C], and picking B (position 1) later reads item 1's
                        // code value.
                        for (int i = 1; i < holdingNatureMainResponse.getResponseListObject().size(); i++) {
                            holding_nature_list.add(holdingNatureMainResponse.getResponseListObject().get(i).getCodeValueDescription());

                        }
                    } else if (holdingNatureMainResponse != null && holdingNatureMainResponse.getStatus() != null && holdingNatureMainResponse.getStatus().equalsIgnoreCase("fail") && "Token Expired".equals(holdingNatureMainResponse.getReasonCode())) {
                        expiredRequest = "holdingNature";
                        getRefreshToken();

                    } else {
                        dismissProgressDialog();
                    }

                }

                @Override
                public void onFailure(Call<HoldingNatureMainResponse> call, Throwable t) {
                    // A call cancelled by onPause leaves the dialog for onResume to deal with.
                    if (!call.isCanceled()) {
                        dismissProgressDialog();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void apiTaxStatus() {
        try {
            showProgressDialog(this, "Loading...", null);

            // Passes the tax status lookup type and the same second argument used for holding
            // nature.
            tax_status_main_responseCall = JavaApiManager.setupRestClientForCommonHeader(this).taxStatusResponse("NMF_II_Tax", "27827");
            tax_status_main_responseCall.enqueue(new Callback<Tax_Status_Main_Response>() {
                @Override
                public void onResponse(Call<Tax_Status_Main_Response> call, Response<Tax_Status_Main_Response> response) {
                    tax_status_main_response = response.body();
                    if ((response.code() == Constant.RESULT_OK) && tax_status_main_response != null) {
                        // Skips response item 0 for the same position-to-index alignment as the
                        // holding nature loop.
                        for (int i = 1; i < tax_status_main_response.getResponseListObject().size(); i++) {
                            tax_status_list.add(tax_status_main_response.getResponseListObject().get(i).getCodeValueDescription());

                        }
                        // Holding nature is fetched only after tax status succeeds. The progress
                        // dialog opened in apiTaxStatus is dismissed in apiHoldingNature's success
                        // branch; other tax status outcomes dismiss it in the branches below.
                        apiHoldingNature();
                    }else if (tax_status_main_response != null && tax_status_main_response.getStatus() != null && tax_status_main_response.getStatus().equalsIgnoreCase("fail") && "Token Expired".equals(tax_status_main_response.getReasonCode())) {
                        // After the refresh, taskComplete calls apiTaxStatus again, which runs the
                        // whole option chain from the start.
                        expiredRequest = "taxStatus";
                        getRefreshToken();

                    } else {
                        dismissProgressDialog();
                    }


                }

                @Override
                public void onFailure(Call<Tax_Status_Main_Response> call, Throwable t) {
                    if (!call.isCanceled()) {
                        dismissProgressDialog();
                    }

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //calling register iin api
    public void apiGetIinDetail() {
        try {
            showProgressDialog(this, "Loading...", " ");

            // Needs both option lookups to have succeeded. If either response is null, this throws
            // and the outer catch logs it, so nothing is sent. Validation has already ruled out
            // position 0.
            taxId = tax_status_main_response.getResponseListObject().get(Tax_status_position).getCodeValue();
            holdingNatureId = holdingNatureMainResponse.getResponseListObject().get(holding_position).getCodeValue();

            //api call
            try {
                HashMap<String, String> param = new HashMap<>();

                param.put("contactId", String.valueOf(MFSharedPreferences.getObject("clientPartyId")));
                param.put("updatedBy", String.valueOf(MFSharedPreferences.getObject("ownerPartyId")));
                param.put("taxStatusId", taxId);
                param.put("holdingNatureId", holdingNatureId);
                // The exemption flags and guardian PAN are always sent empty. The first-holder PAN
                // comes from the text view filled from the intent.
                param.put("exemptFlag", "");
                param.put("fhPan", panNumber.getText().toString());
                param.put("jh1ExemptFlag", "");
                param.put("jh1Pan", second_holder_PAN.getText().toString());
                param.put("jh2ExemptFlag", "");
                param.put("jh2Pan", third_holder_PAN.getText().toString());
                param.put("guardianPan", "");

                getIinDetailResponseCall = JavaApiManager.setupRestClientForCommonHeader(this).getIinDetailResponse(param);
                getIinDetailResponseCall.enqueue(new Callback<GetIinDetailResponse>() {
                    @Override
                    public void onResponse(Call<GetIinDetailResponse> call, Response<GetIinDetailResponse> response) {
                        int statusCode = response.code();
                        getIinDetailMainResponse = response.body();
                        // Stored on the application instance before its status is checked, so
                        // every response, successful or not, replaces the one stored before.
                        MFApplication.getInstance().setGetIinDetailMainResponse(getIinDetailMainResponse);
                        // Success needs HTTP OK, a body and status "success". The chosen tax and
                        // holding nature code values go to RegisterExistingIIN as extras.
                        if (statusCode == Constant.RESULT_OK && getIinDetailMainResponse != null && getIinDetailMainResponse.getStatus().equalsIgnoreCase("success")) {
                            dismissProgressDialog();
                            Intent intent = new Intent(getApplicationContext(), RegisterExistingIIN.class);
                            intent.putExtra("taxID", taxId);
                            intent.putExtra("holdingNatureID", holdingNatureId);
                            startActivity(intent);
                        }else if (getIinDetailMainResponse != null && getIinDetailMainResponse.getStatus().equalsIgnoreCase("fail") && "Token Expired".equals(getIinDetailMainResponse.getReasonCode())) {
                            // The dialog stays open while the token refreshes. taskComplete then
                            // calls apiGetIinDetail again, which recomputes the IDs from the
                            // current spinner positions.
                            expiredRequest = "iinDetail";
                            getRefreshToken();

                        }else if (getIinDetailMainResponse != null && !getIinDetailMainResponse.getStatus().equalsIgnoreCase("success")) {
                            dismissProgressDialog();
                            Utils.reasonCodePopup(IINActivity.this, getIinDetailMainResponse.getReasonCode().toString());


                        }
                    }

                    @Override
                    public void onFailure(Call<GetIinDetailResponse> call, Throwable t) {
                        if (!call.isCanceled()) {
                            dismissProgressDialog();
                            // no earlier response means there is no reason code to show
                            if (getIinDetailMainResponse != null && getIinDetailMainResponse.getReasonCode() != null) {
                                Utils.reasonCodePopup(IINActivity.this, getIinDetailMainResponse.getReasonCode().toString());
                            }
                        }

                    }
                });

            } catch (Exception e) {
                e.printStackTrace();
            }
        }catch (Exception e){
            AppLog.e(TAG, "apiGetIinDetail: ",e);
        }
    }

    public boolean validation() {
        try {
            // PAN format is five uppercase letters, four digits, then one uppercase letter. For
            // example, "ABCDE1234F" passes, while "abcde1234f" or "ABCDE1234FG" fails, because
            // matches() needs the whole text to fit.
            String expression = "[A-Z]{5}[0-9]{4}[A-Z]{1}";

            Pattern pattern = Pattern.compile(expression);
            Matcher matcher = pattern.matcher(second_holder_PAN.getText());
            Matcher matcher1 = pattern.matcher(third_holder_PAN.getText());

            // ArrayAdapter reports an item's position as its id, so id 0 is the "--Select--"
            // placeholder.
            if (select_tax_status_spinner.getSelectedItemId() == 0) {
                Utils.showAToast(IINActivity.this, "Please select Tax Status");
                return false;
            }
            if (select_holding_nature_spinner.getSelectedItemId() == 0) {
                Utils.showAToast(IINActivity.this, "Please select Holding Nature");
                return false;
            }
            // For joint holding natures the second holder PAN is required and must match the
            // format. The third holder PAN is optional but is checked when present. For SINGLE,
            // the PAN checks are skipped.
            if (!select_holding_nature_spinner.getSelectedItem().toString().equalsIgnoreCase("SINGLE")) {
                if (second_holder_PAN.getText().toString().isEmpty()) {
                    Utils.showAToast(IINActivity.this, "Please enter Second Holder PAN");
                    return false;
                }
                if (!second_holder_PAN.getText().toString().isEmpty()) {
                    if (!matcher.matches()) {
                        Utils.showAToast(IINActivity.this, "Please check PAN Number format of Second Holder");
                        return false;
                    }
                }
                if (!third_holder_PAN.getText().toString().isEmpty()) {
                    if (!matcher1.matches()) {
                        Utils.showAToast(IINActivity.this, "Please check PAN Number format of Third Holder");
                        return false;
                    }
                }
            }
            return true;
        }catch (Exception e){
            AppLog.e(TAG, "validation: ",e);
            // Any exception during the checks blocks submission.
            return false;
        }
    }

    @Override
    public void onClick(View v) {
        try {
            switch (v.getId()) {
                case R.id.locateButton:
                    // The IIN detail lookup is sent only after every check passes.
                    if (validation()) {
                        apiGetIinDetail();
                    }
                    break;
                case R.id.infobtn:
                    try {
                        // Reads the help text at a fixed position in the locally stored
                        // validations. A null result or entry ends in the "Data not available"
                        // toast, while a list too short for that position falls to the general
                        // catch.
                        Validation validations = DatabaseManager.getInstance(IINActivity.this).getAllValidations();
                        Utils.showIButtonDialog(IINActivity.this, validations.getResponseListObject().get(42).getDescription());
                    } catch (NullPointerException e) {
                        Utils.showAToast(IINActivity.this, "Data not available");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                default:
                    break;
            }
        }catch (Exception e){
            AppLog.e(TAG, "onClick: ",e);
        }
    }

    @Override
    public void taskComplete(boolean isComplete, String tag, Object message) {
        // After a token refresh, only the request that reported the expiry is sent again.
        if (isComplete && tag.equals("getRefreshToken")) {
            // expiredRequest is cleared before the retry, so a new expiry during the retry records
            // itself again, and a later refresh with nothing pending resends nothing.
            String retry = expiredRequest;
            expiredRequest = null;
            if ("iinDetail".equals(retry)) {
                apiGetIinDetail();
            } else if ("holdingNature".equals(retry)) {
                apiHoldingNature();
            } else if ("taxStatus".equals(retry)) {
                apiTaxStatus();
            }
        }
    }
}
