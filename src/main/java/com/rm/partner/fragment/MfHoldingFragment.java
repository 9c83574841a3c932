/*
 * Lets a user pick a family account from a spinner and one of three grouping modes, then asks the
 * server to email an MF holding report for that account. Picking a spinner item fills
 * requestHashMap from the family data held by MFApplication. The three tab views set filltype and
 * move the highlight. The email button validates the choice, adds filltype to the map and enqueues
 * a Retrofit call while the host EmailReportActivity shows a progress dialog. A success dialog
 * resets the form, an expired token makes the activity refresh it and taskComplete resends, and
 * onDestroy cancels a call still pending.
 */
package com.rm.partner.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.rm.partner.R;
import com.rm.partner.activity.EmailReportActivity;
import com.rm.partner.application.MFApplication;
import com.rm.partner.callback.JavaApiManager;
import com.rm.partner.callback.OnTaskCompletionListener;
import com.rm.partner.customview.CustomButtonView;
import com.rm.partner.customview.CustomTextView;
import com.rm.partner.model.response.FamilyDataResponse;
import com.rm.partner.model.response.ReportResponse;
import com.rm.partner.util.AppLog;
import com.rm.partner.util.Constant;
import com.rm.partner.util.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements OnTaskCompletionListener so a finished "getRefreshToken" task can retry the last
 * report request.
 */
public class MfHoldingFragment extends Fragment implements View.OnClickListener, OnTaskCompletionListener {
    Spinner spnselectaccount;
    LinearLayout schemewisebtnlnr,amcwisebtnlnr,assestclasswisebtnlnr;
    CustomTextView schemewisebtn,amcwisebtn,assestclasswisebtn;
    CustomButtonView submitbtn;
    /**
     * Null until the spinner first reports a position above 0, and null again if getInputForApi
     * fails; the email path adds "filltype" to this same map.
     */
    HashMap<String,String> requestHashMap;
    FirebaseAnalytics firebaseAnalytics;

    /**
     * Holds only the latest request, so a token-refresh retry replaces the earlier call here.
     */
    Call<ReportResponse> reportResponsecall;
    List<String> familyMemberName = new ArrayList<>();
    boolean isValid = false;
    /**
     * One of "Normal", "AMC" or "Category", matching the scheme, AMC and asset-class tabs;
     * bindData and the success dialog set it back to "Normal".
     */
    String filltype = "Normal";
    /**
     * The text of the selected spinner item; "ALL" in any case makes getInputForApi use the family
     * head instead of position - 1.
     */
    String gainLossType = "";

    private static final String TAG = "MfHoldingFragment";
    /**
     * Epoch milliseconds as text, set in onResume and sent with the analytics event in onPause.
     */
    private String start_time = "";

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        firebaseAnalytics = FirebaseAnalytics.getInstance(getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_mf_holding, container, false);


        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {

        // A missing id or a wrong cast is only logged, so the fields set after that point stay
        // null and later clicks fail inside their own try blocks.
        try {
            super.onViewCreated(view, savedInstanceState);

            spnselectaccount = (Spinner)view.findViewById(R.id.spnselectaccount);

            schemewisebtnlnr =(LinearLayout) view.findViewById(R.id.schemewisebtnlnr);
            amcwisebtnlnr =(LinearLayout) view.findViewById(R.id.amcwisebtnlnr);
            assestclasswisebtnlnr =(LinearLayout) view.findViewById(R.id.assestclasswisebtnlnr);
            schemewisebtn =(CustomTextView) view.findViewById(R.id.schemewisebtn);
            amcwisebtn =(CustomTextView) view.findViewById(R.id.amcwisebtn);
            assestclasswisebtn =(CustomTextView) view.findViewById(R.id.assestclasswisebtn);
            submitbtn =(CustomButtonView) view.findViewById(R.id.emailbtn);

            // Must follow the findViewById calls, since bindData styles these views and attaches
            // the spinner adapter.
            bindData();

            schemewisebtnlnr.setOnClickListener(this);
            amcwisebtnlnr.setOnClickListener(this);
            assestclasswisebtnlnr.setOnClickListener(this);
            submitbtn.setOnClickListener(this);

        }catch (Exception e){
            AppLog.e(TAG,"onViewCreated: ",e);
        }
    }

    /**
     * Resets the form to the scheme-wise tab, reloads the member names into a fresh adapter and
     * installs the selection listener. It runs from onViewCreated and again from onResume while
     * the fragment is visible, so returning to the screen also resets the chosen tab.
     */
    private void bindData() {
        try{
            filltype = "Normal";

            schemewisebtnlnr.setBackgroundResource(R.drawable.roundedtextviewtoolbarcolor);
            amcwisebtnlnr.setBackgroundResource(R.drawable.roundedtextview);
            assestclasswisebtnlnr.setBackgroundResource(R.drawable.roundedtextview);

            schemewisebtn.setTextColor(getContext().getResources().getColor(R.color.white));
            amcwisebtn.setTextColor(getContext().getResources().getColor(R.color.Black));
            assestclasswisebtn.setTextColor(getContext().getResources().getColor(R.color.Black));

            // Position 0 counts as "no account" for both the listener and validation(); any other
            // position i maps to family response entry i - 1, so this list has one leading entry
            // more than the response list.
            familyMemberName = MFApplication.getFamilyMembers();

            ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(getActivity(), R.layout.spiner_item, familyMemberName);
            spnselectaccount.setAdapter(arrayAdapter);

            spnselectaccount.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                    // Skips work when no family data is loaded, and position 0 is ignored, so
                    // requestHashMap keeps whatever an earlier selection put there.
                    if (MFApplication.getInstance().getFamilyDataResponse() != null && MFApplication.getInstance().getFamilyDataResponse().getResponseListObject().size() > 0) {
                        if(i>0) {
                            gainLossType = spnselectaccount.getSelectedItem().toString();

                            requestHashMap = getInputForApi(i, gainLossType);
                        }
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {
                }
            });
        }catch (Exception e){
            AppLog.e(TAG,"bindData: ",e);
        }
    }

    /**
     * Builds the request fields for one spinner choice. For example, position 3 reads response
     * entry 2, and its client code becomes both clientPartyCode and accountId. For "ALL" the
     * family head's fields are used with accountId "All". Any exception, such as an index past the
     * list, is logged and null is returned.
     */
    private HashMap<String, String> getInputForApi(int position, String str_value) {

        try {
            HashMap<String, String> requestHashMap1 = new HashMap<>();

            if (str_value.equalsIgnoreCase("ALL")) {

                // j stays 0 when no entry matches, so the first entry is then used as the family
                // head.
                int j = 0;
                for (int i = 0; i < MFApplication.getInstance().getFamilyDataResponse().getResponseListObject().size(); i++) {
                    // Looks for the entry whose client code equals the first entry's family code;
                    // e.g. if entry 0 has family code "F1" and entry 2 has client code "F1", j
                    // becomes 2.
                    if (MFApplication.getInstance().getFamilyDataResponse().getResponseListObject().get(0).getFamilyCode().equalsIgnoreCase(MFApplication.getInstance().getFamilyDataResponse().getResponseListObject().get(i).getClientCode())) {
                        j = i;
                        break;
                    }
                }
                requestHashMap1.put("mainClientPartyId", String.valueOf(MFApplication.getInstance().getFamilyDataResponse().getResponseListObject().get(j).getClientPartyId()));
                requestHashMap1.put("mfcode", MFApplication.getInstance().getFamilyDataResponse().getResponseListObject().get(j).getMfCode());
                requestHashMap1.put("familyCode", MFApplication.getInstance().getFamilyDataResponse().getResponseListObject().get(j).getFamilyCode());
                requestHashMap1.put("clientPartyCode", MFApplication.getInstance().getFamilyDataResponse().getResponseListObject().get(j).getClientCode());
                requestHashMap1.put("accountId", "All");

            } else {
                requestHashMap1.put("mainClientPartyId", String.valueOf(MFApplication.getInstance().getFamilyDataResponse().getResponseListObject().get(position - 1).getClientPartyId()));
                requestHashMap1.put("mfcode", MFApplication.getInstance().getFamilyDataResponse().getResponseListObject().get(position - 1).getMfCode());
                requestHashMap1.put("familyCode", MFApplication.getInstance().getFamilyDataResponse().getResponseListObject().get(position - 1).getFamilyCode());
                requestHashMap1.put("clientPartyCode", MFApplication.getInstance().getFamilyDataResponse().getResponseListObject().get(position - 1).getClientCode());
                requestHashMap1.put("accountId", MFApplication.getInstance().getFamilyDataResponse().getResponseListObject().get(position - 1).getClientCode());
            }

            return requestHashMap1;
        } catch (Exception e) {
            AppLog.e(TAG,"getInputForApi: ",e);

            return null;
        }
    }

    @Override
    public void onClick(View view) {

        try{
            switch (view.getId()) {

                case R.id.schemewisebtnlnr:

                    filltype = "Normal";

                    schemewisebtnlnr.setBackgroundResource(R.drawable.roundedtextviewtoolbarcolor);
                    amcwisebtnlnr.setBackgroundResource(R.drawable.roundedtextview);
                    assestclasswisebtnlnr.setBackgroundResource(R.drawable.roundedtextview);

                    schemewisebtn.setTextColor(getContext().getResources().getColor(R.color.white));
                    amcwisebtn.setTextColor(getContext().getResources().getColor(R.color.Black));
                    assestclasswisebtn.setTextColor(getContext().getResources().getColor(R.color.Black));
                    break;

                case R.id.amcwisebtnlnr:

                    filltype = "AMC";

                    schemewisebtnlnr.setBackgroundResource(R.drawable.roundedtextview);
                    amcwisebtnlnr.setBackgroundResource(R.drawable.roundedtextviewtoolbarcolor);
                    assestclasswisebtnlnr.setBackgroundResource(R.drawable.roundedtextview);

                    schemewisebtn.setTextColor(getContext().getResources().getColor(R.color.Black));
                    amcwisebtn.setTextColor(getContext().getResources().getColor(R.color.white));
                    assestclasswisebtn.setTextColor(getContext().getResources().getColor(R.color.Black));
                    break;

                case R.id.assestclasswisebtnlnr:

                    filltype = "Category";

                    schemewisebtnlnr.setBackgroundResource(R.drawable.roundedtextview);
                    amcwisebtnlnr.setBackgroundResource(R.drawable.roundedtextview);
                    assestclasswisebtnlnr.setBackgroundResource(R.drawable.roundedtextviewtoolbarcolor);

                    schemewisebtn.setTextColor(getContext().getResources().getColor(R.color.Black));
                    amcwisebtn.setTextColor(getContext().getResources().getColor(R.color.Black));
                    assestclasswisebtn.setTextColor(getContext().getResources().getColor(R.color.white));
                    break;

                // The email button only sends when validation passes, and the toast explaining a
                // failed check is shown by validation itself.
                case R.id.emailbtn:

                    isValid = validation();
                    if(isValid) {
                        // filltype is added at send time, so the tab chosen last is the one sent,
                        // and it overwrites any value left in the map by an earlier send.
                        requestHashMap.put("filltype",filltype);

                        apiReportResponse();
                    }
                    break;
            }

        }catch (Exception e){
            AppLog.e(TAG,"onClick: ",e);

        }
    }

    /**
     * Shows the activity's progress dialog and sends requestHashMap through a client built with
     * the common headers. The dialog is closed in onResponse and, for calls not cancelled, in
     * onFailure.
     */
    private void apiReportResponse() {
        try{
            ((EmailReportActivity) getActivity()).showProgressDialog(getActivity(), "Loading...", null);
            // The call is kept in a field so onDestroy can cancel it.
            reportResponsecall = JavaApiManager.setupRestClientForCommonHeader(getActivity()).getReportResponseMfHolding(requestHashMap);
            reportResponsecall.enqueue(new Callback<ReportResponse>() {
                @Override
                public void onResponse(@NonNull Call<ReportResponse> call, @NonNull Response<ReportResponse> response) {
                    // Retrofit returns a null body for non-success HTTP codes, so every branch
                    // below checks reportResponse for null.
                    ReportResponse reportResponse = response.body();
                    ((EmailReportActivity) getActivity()).dismissProgressDialog();
                    try {
                        // Success needs all three: the HTTP code equal to Constant.RESULT_OK, a
                        // body, and a status of "success" in any case.
                        if (response.code() == Constant.RESULT_OK && reportResponse != null && reportResponse.getStatus().equalsIgnoreCase("success")) {

                            try {
                                Utils.showMessageDialogOnEmailReport(
                                        getActivity(),
                                        "Email Report sent",
                                        "E-mail Report sent to client's registered email id.",
                                        true,
                                        new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                // The dialog's button puts the spinner back on the
                                                // "no account" entry and the tabs back to
                                                // scheme-wise, so the next report starts from a
                                                // fresh choice.
                                                spnselectaccount.setSelection(0);
                                                filltype = "Normal";

                                                schemewisebtnlnr.setBackgroundResource(R.drawable.roundedtextviewtoolbarcolor);
                                                amcwisebtnlnr.setBackgroundResource(R.drawable.roundedtextview);
                                                assestclasswisebtnlnr.setBackgroundResource(R.drawable.roundedtextview);

                                                schemewisebtn.setTextColor(getContext().getResources().getColor(R.color.white));
                                                amcwisebtn.setTextColor(getContext().getResources().getColor(R.color.Black));
                                                assestclasswisebtn.setTextColor(getContext().getResources().getColor(R.color.Black));

                                            }
                                        });


                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        } else if (reportResponse != null && reportResponse.getStatus().equalsIgnoreCase("fail") && reportResponse.getReasonCode().equals("Token Expired")) {
                            ((EmailReportActivity) getActivity()).getRefreshToken();
                        } else {
                            {
                                try {
                                    // A reason containing "You do not have" is shown to the user
                                    // as it stands, and any other failure gets a generic toast. A
                                    // null reason code throws and is caught below, so no message
                                    // appears.
                                    if (reportResponse != null && reportResponse.getReasonCode().toString().contains("You do not have")) {
                                        Utils.showMessageDialogOkPopUp(getActivity(), reportResponse.getReasonCode().toString());
                                    } else {
                                        Utils.showAToast(getActivity(), "Oops...Something went wrong.");
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }

                @Override
                public void onFailure(@NonNull Call<ReportResponse> call, @NonNull Throwable t) {
                    // A cancelled call comes from onDestroy. In that case the activity is going
                    // away, so the dialog is not touched.
                    if (!call.isCanceled()) {
                        ((EmailReportActivity) getActivity()).dismissProgressDialog();
                    }
                }
            });
        }catch (Exception e){
            AppLog.e(TAG,"apiReportResponse: ",e);
        }
    }


    /**
     * When the fragment becomes visible while already resumed, for example on paging to it,
     * onResume is called by hand so data is rebound and screen timing restarts.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        try {
            super.setUserVisibleHint(isVisibleToUser);
            if (isVisibleToUser && isResumed()) {
                AppLog.i("MFHoldingFragment", ".setUserVisibleHint" + isVisibleToUser);
                onResume();
            } else {
                AppLog.i("MFHoldingFragment", ".setUserVisibleHint" + isVisibleToUser);
            }

        }catch (Exception e){
            AppLog.e(TAG,"setUserVisibleHint: ",e);
        }
    }

    @Override
    public void onResume() {
        try{
            super.onResume();
            // Recorded on every resume, including the manual call from setUserVisibleHint, so
            // onPause measures from the latest one.
            start_time = String.valueOf(System.currentTimeMillis());
            firebaseAnalytics.setCurrentScreen(getActivity(), this.getClass().getSimpleName(), null);
            // Rebinds only while the fragment is visible, so a resume in the background leaves the
            // form as it is.
            if(getUserVisibleHint())
            {
                bindData();
            }
        }catch (Exception e){
            AppLog.e(TAG,"onResume: ",e);
        }
    }

    @Override
    public void onPause() {
        try{
            super.onPause();
            // Sends the screen id with the start time recorded in onResume.
            Utils.logAnalyticsEvent(getActivity(), getResources().getString(R.string.screen_id_individualfragment), start_time);
        }catch (Exception e){
            AppLog.e(TAG,"onPause: ",e);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A report still being sent when the screen is only paused goes on, and its reply closes
        // the dialog. Cancelling here stops a reply from reaching a destroyed fragment; that
        // call's onFailure then sees isCanceled.
        if (reportResponsecall != null) {
            reportResponsecall.cancel();
        }
    }

    /**
     * ArrayAdapter uses the position as the item id, so id 0 means the leading "no account" entry.
     * That case, or no selection at all, shows a toast and returns false. An exception also
     * returns false, so nothing is sent.
     */
    private boolean validation() {
        boolean cancel = true;

        try {
            if (spnselectaccount.getSelectedItemId() == 0 || spnselectaccount.getSelectedItem() == null) {
                cancel = false;
                Utils.showAToast(getActivity(), "Please select account name");
            }
        }catch (Exception e) {
            AppLog.e(TAG, "validation: ",e);
            return false;
        }

        return cancel;
    }

    @Override
    public void taskComplete(boolean status, String tag, Object object) {
        // Only a successful task tagged "getRefreshToken" resends the report; any other tag, or a
        // failed refresh, is ignored.
        if (status && tag.equals("getRefreshToken")) {
            apiReportResponse();
        }
    }
}
