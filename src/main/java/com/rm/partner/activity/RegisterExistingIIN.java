/*
 * Lets a partner register an existing IIN. Read-only fields (IIN, investor name, holding nature,
 * bank, UMRN) and the editable account number and IFSC code are filled from the IIN detail
 * response held by MFApplication. If both editable fields start empty, the save/reset buttons
 * show; otherwise the update button shows. Save and update both validate the fields and post a
 * SaveIinDataRequest through Retrofit, and the outcome appears in a non-cancelable dialog; a
 * successful save closes the screen once the dialog is acknowledged. A "Token Expired" failure
 * requests a refresh token, and its completion arrives in taskComplete, which sends the save
 * again.
 */
package com.rm.partner.activity;

import android.app.Activity;
import android.app.Dialog;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.text.util.Linkify;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.rm.partner.R;
import com.rm.partner.application.MFApplication;
import com.rm.partner.callback.JavaApiManager;
import com.rm.partner.callback.OnTaskCompletionListener;
import com.rm.partner.customview.CustomButtonView;
import com.rm.partner.customview.CustomEdittext;
import com.rm.partner.customview.CustomTextView;
import com.rm.partner.model.request.SaveIinDataRequest;
import com.rm.partner.model.response.SaveIinDataResponse;
import com.rm.partner.util.AppLog;
import com.rm.partner.util.Constant;
import com.rm.partner.util.Utils;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Handles clicks for the save, reset, update and UMRN views, and receives task results such as the
 * refresh-token outcome through OnTaskCompletionListener.
 */
public class RegisterExistingIIN extends BaseActivity implements View.OnClickListener, OnTaskCompletionListener {

    private static final String TAG = RegisterExistingIIN.class.getSimpleName();
    FirebaseAnalytics firebaseAnalytics;
    /**
     * Body of the latest save response; it is kept between calls and also read by onFailure.
     */
    SaveIinDataResponse saveIinDataResponse;
    /**
     * Reassigned on every apiSaveIinData call, so it always refers to the most recent request.
     */
    Call<SaveIinDataResponse> saveIinDataResponseCall;
    CustomTextView accountNoText,ifscCodeText,mandatoryFieldText,iinNumber_value,investor_name,holding_nature,bank_name,umrnTextView;
    LinearLayout saveResetBtnlayout,updateBtnlayout;
    CustomButtonView saveButton,resetButton,updateBtn;
    CustomEdittext accountNoEdittext,ifscCodeEdittext;
    /**
     * Empty until onResume stores the resume time in epoch milliseconds; onPause sends it with the
     * screen id.
     */
    private String start_time="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        try{
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_existing_iin);
            firebaseAnalytics = FirebaseAnalytics.getInstance(this);
            // Makes this activity the receiver of task results, so the refresh-token completion is
            // routed back to taskComplete.
            taskCompletionListener = this;
        setUpToolBar();
        // initView must run before setData, because setData writes into the views that initView
        // looks up.
        initView();
        setData();
        }catch (Exception e){
            AppLog.e(TAG, "onCreate: ",e );
        }
    }
    @Override
    protected void onPause() {
        try {
            super.onPause();
            Utils.logAnalyticsEvent(this,getResources().getString(R.string.screen_id_registerExistingIIN),start_time);
            MFApplication.getInstance().setIsAppBackground(true);
        }catch (Exception e){
            AppLog.e(TAG, "onPause: ",e );
        }
    }
    @Override
    protected void onResume() {
        try{
            super.onResume();
            start_time= String.valueOf(System.currentTimeMillis());
            firebaseAnalytics.setCurrentScreen(this,this.getClass().getSimpleName(),null);
        }catch (Exception e){
            AppLog.e(TAG, "onResume: ",e );
        }
    }

    private void setUpToolBar() {
        try {
            Toolbar toolbar = findViewById(R.id.toolbar);
            TextView clientName = findViewById(R.id.client);
            TextView toolbar_name = findViewById(R.id.toolbar_name);
            clientName.setTextSize(10f);
            toolbar_name.setTextSize(15f);
            setSupportActionBar(toolbar);
            toolbar_name.setText(R.string.menu_registerIIN);

            // Names longer than 18 characters are cut to their first 17 plus "..", so a
            // 20-character name is shown as 19 characters.
            if (MFApplication.getInstance().getClientName().length() > 18) {
                clientName.setText(MFApplication.getInstance().getClientName().substring(0, 17) + "..");
            } else {
                clientName.setText(MFApplication.getInstance().getClientName());
            }
            if (getSupportActionBar() != null) {
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                getSupportActionBar().setDisplayShowHomeEnabled(true);
            }
            // The navigation icon goes through the same onBackPressed path as the home menu item.
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });
        }catch (Exception e){
            AppLog.e(TAG, "setUpToolBar: ",e );
        }
    }
    private void setData() {
        try{
        // Each label gets a colored superscript asterisk to mark it as required, and the last line
        // explains that mark.
        accountNoText.setText(Html.fromHtml("Account No." + "<font color='#ff0000'><sup>*</sup></font>"));
        ifscCodeText.setText(Html.fromHtml("IFSC Code" + "<font color='#ff0000'><sup>*</sup></font>"));
        mandatoryFieldText.setText(Html.fromHtml("Mandatory fields" + "<font color='#ff0000'><sup>*</sup></font>"));
        // Inner try: if any part of the IIN detail is missing, the fields after that point stay
        // empty, but the button layout choice below still runs.
        try {
            iinNumber_value.setText(MFApplication.getInstance().getGetIinDetailMainResponse().getResponseObject().getIin());
            investor_name.setText(MFApplication.getInstance().getGetIinDetailMainResponse().getResponseObject().getInvestorName());
            holding_nature.setText(MFApplication.getInstance().getGetIinDetailMainResponse().getResponseObject().getHoldingNature());
            // The bank name is set only when there is at least one bank entry, and only the first
            // entry is used.
            if(MFApplication.getInstance().getGetIinDetailMainResponse().getResponseObject().getBankDatas().size()>0)
            {bank_name.setText(MFApplication.getInstance().getGetIinDetailMainResponse().getResponseObject().getBankDatas().get(0).getBankName());}
            accountNoEdittext.setText(MFApplication.getInstance().getGetIinDetailMainResponse().getResponseObject().getAccountNo());
            ifscCodeEdittext.setText(MFApplication.getInstance().getGetIinDetailMainResponse().getResponseObject().getIfscCode());
                  // With several UMRNs a placeholder string is shown and tapping it lists them
                  // all; with exactly one it is shown directly; with none, get(0) throws and is
                  // caught below.
                  if(MFApplication.getInstance().getGetIinDetailMainResponse().getResponseObject().getUmrnNo().size()>1)
                  {
                      umrnTextView.setText(R.string.all_umrn);
                  }else{
                      umrnTextView.setText(MFApplication.getInstance().getGetIinDetailMainResponse().getResponseObject().getUmrnNo().get(0));
                  }
        }catch (Exception e){
            e.printStackTrace();
        }
        // Both fields empty means a fresh registration, so save/reset is shown. If even one field
        // was prefilled, only update is shown.
        if(accountNoEdittext.getText().toString().equalsIgnoreCase("")&&ifscCodeEdittext.getText().toString().equalsIgnoreCase(""))
        {
            updateBtnlayout.setVisibility(View.GONE);
            saveResetBtnlayout.setVisibility(View.VISIBLE);
        }else{
            updateBtnlayout.setVisibility(View.VISIBLE);
            saveResetBtnlayout.setVisibility(View.GONE);
        }
        }catch (Exception e){
            AppLog.e(TAG, "setData: ",e );
        }
    }

    private void initView() {
        try{
        accountNoText = findViewById(R.id.accountNoText);
        ifscCodeText = findViewById(R.id.ifscCodeText);
        mandatoryFieldText = findViewById(R.id.mandatoryFieldText);
        saveResetBtnlayout = findViewById(R.id.saveResetBtnlayout);
        updateBtnlayout = findViewById(R.id.updateBtnlayout);
        saveButton = findViewById(R.id.saveButton);
        resetButton = findViewById(R.id.resetButton);
        updateBtn =findViewById(R.id.updateBtn);
        accountNoEdittext = findViewById(R.id.accountNoEdittext);
        ifscCodeEdittext = findViewById(R.id.ifscCodeEdittext);
        iinNumber_value = findViewById(R.id.iinNumber_value);
        investor_name = findViewById(R.id.investor_name);
        holding_nature = findViewById(R.id.holding_nature);
        bank_name = findViewById(R.id.bank_name);
        umrnTextView=findViewById(R.id.umrnTextView);
        // The UMRN text is clickable so the full UMRN list can be opened from onClick.
        umrnTextView.setOnClickListener(this);
        saveButton.setOnClickListener(this);
        resetButton.setOnClickListener(this);
        updateBtn.setOnClickListener(this);
        }catch (Exception e){
            AppLog.e(TAG, "initView: ",e );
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
        super.onBackPressed();
        finish();
        overridePendingTransition(R.anim.activity_back_in, R.anim.activity_back_out);
        }catch (Exception e){
            AppLog.e(TAG, "onBackPressed: ",e );
        }
    }
    @Override
    public void onClick(View v) {
        try {
            switch (v.getId()) {
               // Save and update take the same path: validate, then call the same API. They differ
               // only in which layout shows them.
               case R.id.saveButton:
                   if(validation())
                   {
                       apiSaveIinData();
                   }
                    break;
                // Reset clears both inputs and then closes the screen without saving.
                case R.id.resetButton:
                    accountNoEdittext.setText("");
                    ifscCodeEdittext.setText("");
                    finish();
                    break;
                case R.id.umrnTextView:
                    String allUmrnList = "";
                    // The list popup opens only when there is more than one UMRN; tapping a single
                    // UMRN does nothing.
                    if(MFApplication.getInstance().getGetIinDetailMainResponse().getResponseObject().getUmrnNo().size()>1){
                        for(int i=0;i<MFApplication.getInstance().getGetIinDetailMainResponse().getResponseObject().getUmrnNo().size();i++){
                            // Each pass appends a font opening tag, a br tag, the UMRN and the
                            // closing tags, so UMRNs A and B give two such blocks, A then B, each
                            // on its own line.
                            allUmrnList=allUmrnList.concat("<font color=\"#000000\">")+"<br>"+MFApplication.getInstance().getGetIinDetailMainResponse().getResponseObject().getUmrnNo().get(i)+"</br></font>";
                        }
                        // An empty status means the success text is not substituted and the dialog
                        // button only dismisses, without finishing the activity.
                        SaveIinDataPopup(RegisterExistingIIN.this, "", "Below given all UMRN numbers will be mapped to your IIN No."+allUmrnList, R.layout.umrnlist_iin);
                    }
                    break;
                case R.id.updateBtn:
                    if(validation())
                    {
                        apiSaveIinData();
                    }

                    break;
            }
        }catch (Exception e){
            AppLog.e(TAG, "onClick: ",e );
        }
    }
    private void apiSaveIinData() {
        try{
            // The progress dialog opened here is dismissed in whichever Retrofit callback runs.
            showProgressDialog(RegisterExistingIIN.this, "Loading...", " ");
            SaveIinDataRequest saveIinDataRequest = new SaveIinDataRequest();
            SaveIinDataRequest.BankDatasBean bankData = new SaveIinDataRequest.BankDatasBean();
            List<SaveIinDataRequest.BankDatasBean> listBankData = new ArrayList<>();
         // If the IIN detail is incomplete, for example an empty bank list at get(0), the
         // exception is printed and the partly filled request is still sent.
         try{
             saveIinDataRequest.setContactId(MFApplication.getInstance().getContactId());
             saveIinDataRequest.setFhPan(MFApplication.getInstance().getGetIinDetailMainResponse().getResponseObject().getFhPan());
             // The tax status and holding nature ids come from the "taxID" and "holdingNatureID"
             // extras of the starting intent.
             saveIinDataRequest.setTaxStatusId(getIntent().getStringExtra("taxID"));
             saveIinDataRequest.setHoldingNature(holding_nature.getText().toString());
             saveIinDataRequest.setHoldingNatureId(getIntent().getStringExtra("holdingNatureID"));
             saveIinDataRequest.setJh1Pan(MFApplication.getInstance().getGetIinDetailMainResponse().getResponseObject().getJh1Pan());
             saveIinDataRequest.setJh2Pan(MFApplication.getInstance().getGetIinDetailMainResponse().getResponseObject().getJh2Pan());
             saveIinDataRequest.setAccountNo(accountNoEdittext.getText().toString());
             saveIinDataRequest.setIfscCode(ifscCodeEdittext.getText().toString());
             saveIinDataRequest.setInvestorName(investor_name.getText().toString());
             saveIinDataRequest.setIin(iinNumber_value.getText().toString());
             saveIinDataRequest.setUpdatedBy(MFApplication.getInstance().getOwnerPartyId());
             // The whole UMRN list is sent, matching the popup text that says all of them will be
             // mapped to the IIN.
             saveIinDataRequest.setUmrnNo(MFApplication.getInstance().getGetIinDetailMainResponse().getResponseObject().getUmrnNo());
             // Only the first bank entry is sent, wrapped in a one-element list.
             bankData.setBankName(MFApplication.getInstance().getGetIinDetailMainResponse().getResponseObject().getBankDatas().get(0).getBankName());
             bankData.setBankCode(MFApplication.getInstance().getGetIinDetailMainResponse().getResponseObject().getBankDatas().get(0).getBankCode());
             listBankData.add(bankData);
             saveIinDataRequest.setBankDatas(listBankData);
             }catch (Exception e){
             e.printStackTrace();
         }
            saveIinDataResponseCall = JavaApiManager.setupRestClientForCommonHeader(RegisterExistingIIN.this).saveIinDataResponse(saveIinDataRequest);
            saveIinDataResponseCall.enqueue(new Callback<SaveIinDataResponse>() {
                @Override
                public void onResponse(Call<SaveIinDataResponse> call, Response<SaveIinDataResponse> response) {
                    dismissProgressDialog();
                    int responseCode = response.code();
                    saveIinDataResponse = response.body();
                    // Success requires HTTP code Constant.RESULT_OK, a non-null body and a status
                    // of "success", compared without regard to case.
                    if (responseCode == Constant.RESULT_OK && saveIinDataResponse != null&&saveIinDataResponse.getStatus().equalsIgnoreCase("success")) {
                        dismissProgressDialog();
                        SaveIinDataPopup(RegisterExistingIIN.this, "success", saveIinDataResponse.getResponseObject(), R.layout.saveiindatapopup);
                    }else if(saveIinDataResponse != null&&saveIinDataResponse.getStatus().equalsIgnoreCase("fail")&&"Token Expired".equals(saveIinDataResponse.getReasonCode())){
                        getRefreshToken();
                    }
                    else {
                        dismissProgressDialog();
                        // Any other outcome shows the server reason code, or the reload message
                        // string when there is no body or no reason code.
                        String reason = saveIinDataResponse != null && saveIinDataResponse.getReasonCode() != null
                                ? saveIinDataResponse.getReasonCode().toString() : getString(R.string.msg_reaload_dashboard);
                        SaveIinDataPopup(RegisterExistingIIN.this, "fail", reason, R.layout.saveiindatapopup);
                    }
                }
                @Override
                public void onFailure(Call<SaveIinDataResponse> call, Throwable t) {
                    // Cancelled calls are ignored, so no dialog appears for a request that was
                    // deliberately dropped.
                    if(!call.isCanceled())
                    {
                        dismissProgressDialog();
                        // no earlier response to take a reason from: fall back to the failure message
                        String reason = saveIinDataResponse != null && saveIinDataResponse.getReasonCode() != null
                                ? saveIinDataResponse.getReasonCode().toString() : t.getMessage();
                        SaveIinDataPopup(RegisterExistingIIN.this, "fail", reason, R.layout.saveiindatapopup);
                    }

                }
            });
        }catch (Exception e){
            AppLog.e(TAG, "apiSaveIinData: ",e );
        }
    }
    /**
     * Builds and shows a dialog from the given layout, rendering msg as HTML with tappable links.
     * For status "success", msg is replaced by a fixed guidance text, and the button then both
     * dismisses the dialog and closes the activity. Any other status only dismisses.
     */
    public void SaveIinDataPopup(final Activity act, String Status, String msg, int layout) {
        try{
        final Dialog savePopup = new Dialog(act);
        savePopup.requestWindowFeature(Window.FEATURE_NO_TITLE);
        savePopup.setCancelable(false);
        savePopup.setContentView(layout);
        Button dialogButton = savePopup.findViewById(R.id.btn_dialog);
        CustomTextView TxtMsg = savePopup.findViewById(R.id.tv_msg);
            // Bold span markup is rewritten to b tags. The second replace turns every closing span
            // into a closing b tag, not only the ones that closed a bold span.
            if (msg.contains("<span style='font-weight: bold;'>")) {
                msg = msg.replace("<span style='font-weight: bold;'>", "<b>").replace("</span>", "</b>");
                AppLog.d("reasoncode is", msg);
            }
        // On success the incoming message is dropped and replaced by the fixed text below.
        if(Status.equalsIgnoreCase("success")){
                msg = "IIN details saved successfully. You can make a new transaction in 'Lumpsum' or 'SIP'. <br><br><b>Steps for Transaction:</b> Main Menu > Client List > Transact > Select a particular client > Menu pop-up > Transact > Fresh Purchase (New Folio) > 'Lumpsum' or 'SIP'.";
        }

        // On API 24 and later the flag-taking fromHtml overload is used; older versions take the
        // single-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            TxtMsg.setText(Html.fromHtml(msg,Html.FROM_HTML_MODE_LEGACY));
        } else {
            TxtMsg.setText(Html.fromHtml(msg));
        }

        // LinkMovementMethod makes links in the text tappable, and Linkify also turns plain web
        // URLs in the text into links.
        TxtMsg.setMovementMethod(LinkMovementMethod.getInstance());
        Linkify.addLinks(TxtMsg, Linkify.WEB_URLS);
        dialogButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                savePopup.dismiss();
                // Only a success dialog finishes the activity, so after a failure the user stays
                // on the form to correct and resend.
                if(Status.equalsIgnoreCase("success")){
                        finish();
                }
            }
        });
        savePopup.show();
        }catch (Exception e){
            AppLog.e(TAG, "SaveIinDataPopup: ",e );
        }
    }
    /**
     * Checks the fields in order and stops at the first empty one, showing its toast and returning
     * false. For example, with the IIN present but the bank name empty, it shows "Bank Name not
     * found" and never checks the account number. The bank name is empty when setData found no
     * bank entries.
     */
    public boolean validation() {
        try{
            if (iinNumber_value.getText().toString().equalsIgnoreCase(""))
            {
                Utils.showAToast(RegisterExistingIIN.this, "IIN number not found");
                return false;
            }
            else if (investor_name.getText().toString().equalsIgnoreCase("")) {
                Utils.showAToast(RegisterExistingIIN.this, "Investor Name not found");
                return false;
            }else if (holding_nature.getText().toString().equalsIgnoreCase("")) {
                Utils.showAToast(RegisterExistingIIN.this, "Holding nature not found");
                return false;
            }else if (bank_name.getText().toString().equalsIgnoreCase("")) {
                Utils.showAToast(RegisterExistingIIN.this, "Bank Name not found");
                return false;
            } else if (accountNoEdittext.getText().toString().equalsIgnoreCase(""))
            {
                Utils.showAToast(RegisterExistingIIN.this, "Please enter account no.");
                return false;
            }
            else if (ifscCodeEdittext.getText().toString().equalsIgnoreCase(""))
            {
                Utils.showAToast(RegisterExistingIIN.this, "Please enter IFSC code");
            return false;
            }
        }catch (Exception e){
            AppLog.e(TAG, "validation: ",e );
        }
        return true;
    }

    @Override
    public void taskComplete(boolean status, String apicode, Object result) {
        // Only a successful task with apicode "getRefreshToken" is handled: it sends the save
        // again, rebuilding the request from the current field values. Failed tasks and other
        // codes are ignored.
        if (status) {
            switch (apicode) {
                case "getRefreshToken":
                    apiSaveIinData();
                    break;
            }
        }
    }
}
