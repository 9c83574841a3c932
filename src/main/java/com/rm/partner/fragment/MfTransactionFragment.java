/*
 * Lets the user pick a family account and a date range, then asks the backend to email a mutual
 * fund transaction report for that account. Choosing a spinner entry past the first builds a
 * request map from the family data held by MFApplication and pre-fills both dates. The date
 * pickers can then replace those dates, and the email button checks the inputs, adds the dates to
 * the same map and enqueues a Retrofit call. A reply whose reason is Token Expired asks the host
 * activity for a new token, and taskComplete re-sends the stored map once that succeeds. The host
 * must be an EmailReportActivity, because progress dialogs and token refresh are reached by
 * casting getActivity().
 */
package com.rm.partner.fragment;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;
import android.widget.Spinner;

import androidx.fragment.app.Fragment;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.rm.partner.R;
import com.rm.partner.activity.EmailReportActivity;
import com.rm.partner.application.MFApplication;
import com.rm.partner.callback.JavaApiManager;
import com.rm.partner.callback.OnTaskCompletionListener;
import com.rm.partner.customview.CustomButtonView;
import com.rm.partner.customview.CustomTextView;
import com.rm.partner.model.response.ReportResponse;
import com.rm.partner.util.AppLog;
import com.rm.partner.util.Constant;
import com.rm.partner.util.Utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MfTransactionFragment extends Fragment implements View.OnClickListener, OnTaskCompletionListener {
    private static final String TAG = "MfTransactionFragment";
     Spinner spnselectaccount;
     CustomButtonView submitbtn;
     CustomTextView fromdate,todate;
    DatePickerDialog datePickerDialog;
    FirebaseAnalytics firebaseAnalytics;

    Date datestart,dateend;
    /**
     * Shared by both date listeners and by validation. A picked day is written as text in this
     * pattern and parsed back from the label later, so all three must agree on dd/MM/yyyy.
     */
    SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());
    String toDate,formDate;
    List<String> familyMemberName = new ArrayList<>();
   String gainLossType = "";
    int accountHolderPosition;
    boolean isValid = false;
    /**
     * Built when an account is chosen and completed with fromDate and toDate on submit. It stays
     * in the field so taskComplete can re-send the same request after a token refresh.
     */
    HashMap<String,String> requestHashMap;
    Call<ReportResponse> reportResponsecall;

    /**
     * Epoch milliseconds as text, set on each resume and passed to the analytics event in onPause,
     * so the event covers one visible stretch of the screen.
     */
    private String start_time="";


    //For date picker
    int mDaytodate, mMonthtodate, mYeartodate;
    StringBuilder sb;
    /**
     * Read when the fragment is built, so the year-based defaults below use the year at that
     * moment. The from-date dialog opens on mYear/mMonth/mDay, which start at 1 January of that
     * year.
     */
    final Calendar c = Calendar.getInstance();
    int mYear = c.get(Calendar.YEAR);
    int mMonth = 0;
    int mDay = 1;
    int mYeartodateTemp = c.get(Calendar.YEAR);
    int mYearFromadateTemp = c.get(Calendar.YEAR);

    Date maxtoDate;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Kept in a field so onResume can report the current screen name.
        firebaseAnalytics=FirebaseAnalytics.getInstance(getActivity());


    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_mf_transaction, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        try {
            super.onViewCreated(view, savedInstanceState);

            spnselectaccount = view.findViewById(R.id.spnselectaccount);
            fromdate = view.findViewById(R.id.from_date);
            todate = view.findViewById(R.id.to_date);
            submitbtn = view.findViewById(R.id.emailbtn);

            // The two date labels and the submit button all route to onClick, which tells them
            // apart by view id.
            fromdate.setOnClickListener(this);

            todate.setOnClickListener(this);
            submitbtn.setOnClickListener(this);

            // Spinner adapter and listener are set here and again in onResume while the fragment
            // is visible.
            bindData();
        }catch (Exception e){
            AppLog.e(TAG, "onViewCreated: ",e );
        }

    }
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        try {
            super.setUserVisibleHint(isVisibleToUser);
            // If the fragment is already resumed when it becomes visible, onResume is called by
            // hand so start_time, the analytics screen name and the spinner data refresh.
            // Otherwise the next real onResume does it.
            if (isVisibleToUser && isResumed()) {
                AppLog.i("MFTransactionFragment", ".setUserVisibleHint" + isVisibleToUser);
                onResume();
            } else {
                AppLog.i("MFTransactionFragment", ".setUserVisibleHint" + isVisibleToUser);
            }
        }catch (Exception e){
            AppLog.e(TAG, "setUserVisibleHint: ",e );
        }
    }

    @Override
    public void onResume() {
        try {
            super.onResume();
            start_time = String.valueOf(System.currentTimeMillis());
            firebaseAnalytics.setCurrentScreen(getActivity(),this.getClass().getSimpleName(),null);
            // Skips rebinding when the fragment is resumed but not the visible page.
            if (getUserVisibleHint()) {
                bindData();
            }
        }catch (Exception e){
            AppLog.e(TAG, "onResume: ",e );
        }

    }

    private void bindData() {
        try {
            // 1000*60*60*24 is 86,400,000 ms, one day, so maxtoDate is this moment yesterday. It
            // is the latest day either picker allows and the default to-date.
            maxtoDate  = new Date(System.currentTimeMillis() - 1000*60*60*24);
            // The spinner shows MFApplication's family member names. Entry 0 is treated as a
            // placeholder: validation rejects it and getInputForApi maps position p to response
            // item p - 1.
            familyMemberName = MFApplication.getFamilyMembers();
            ArrayAdapter<String> adapter = new ArrayAdapter<String>(getActivity(),R.layout.spiner_item,familyMemberName);
            spnselectaccount.setAdapter(adapter);
            spnselectaccount.setOnItemSelectedListener(new  AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView <?> parent, View view, int position, long id) {
                    // Each new selection first resets both pickers' defaults: from goes to 1
                    // January of the current year, to goes to maxtoDate's day and month. Both
                    // labels are also reset to their placeholder strings.
                    mYear = c.get(Calendar.YEAR);
                    mMonth = 0;
                    mDay = 1;
                    mYeartodate = c.get(Calendar.YEAR);
                    mMonthtodate = maxtoDate.getMonth();
                    mDaytodate = maxtoDate.getDate();
                    fromdate.setText(R.string.fromDate);
                    todate.setText(R.string.toDate);
                    // Only a real account, position above 0, with family data present builds a
                    // request. Picking the placeholder just leaves the labels reset.
                    if(MFApplication.getInstance().getFamilyDataResponse()!=null && MFApplication.getInstance().getFamilyDataResponse().getResponseListObject().size()>0 && position>0) {
                        accountHolderPosition = position;
                        gainLossType = spnselectaccount.getSelectedItem().toString();
                        requestHashMap = getInputForApi(accountHolderPosition , gainLossType);
                        AppLog.i("MAP" + requestHashMap);
                        int year = Calendar.getInstance().get(Calendar.YEAR);
                        // Pre-fills the range as 1 January of this year through the day and month
                        // of maxtoDate, so submit works without opening a picker.
                        String fromDateTemp = "01/01/"+year;
                        fromdate.setText(fromDateTemp);
                        String toDatetemp;
                        SimpleDateFormat dateFormat = new SimpleDateFormat("dd/mm/yyyy", Locale.getDefault());
                        try {
                            toDatetemp = maxtoDate.getDate()+"/"+(maxtoDate.getMonth()+1)+"/"+year;
                            toDatetemp = dateFormat.format(dateFormat.parse(toDatetemp));
                            todate.setText(toDatetemp);
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });

        }catch (Exception e){
            AppLog.e(TAG, "bindData: ",e );
        }
    }

    /**
     * Turns the selected spinner entry into the four account keys plus accountId that the report
     * call needs. For any exception, such as missing family data or an index past the list, it
     * logs and returns null.
     */
    private HashMap<String, String> getInputForApi(int accountHolderPosition, String gainLossType) {
        try {
            HashMap<String, String> hashMap = new HashMap<>();
            // For an entry named All, the request uses the family head instead of one member. That
            // is the first response item whose client code matches item 0's family code, and item
            // 0 itself if none matches. accountId is then the literal All.
            if (gainLossType.equalsIgnoreCase("All")) {
                int pan_id = 0;
                for (int i = 0; i < MFApplication.getInstance().getFamilyDataResponse().getResponseListObject().size(); i++) {
                    if (MFApplication.getInstance().getFamilyDataResponse().getResponseListObject().get(0).getFamilyCode().equalsIgnoreCase(MFApplication.getInstance().getFamilyDataResponse().getResponseListObject().get(i).getClientCode())) {
                        pan_id = i;
                        break;
                    }
                }

                hashMap.put("mainClientPartyId", String.valueOf(MFApplication.getInstance().getFamilyDataResponse().getResponseListObject().get(pan_id).getClientPartyId()));
                hashMap.put("mfcode", MFApplication.getInstance().getFamilyDataResponse().getResponseListObject().get(pan_id).getMfCode());
                hashMap.put("familyCode", MFApplication.getInstance().getFamilyDataResponse().getResponseListObject().get(pan_id).getFamilyCode());
                hashMap.put("clientPartyCode", MFApplication.getInstance().getFamilyDataResponse().getResponseListObject().get(pan_id).getClientCode());
                hashMap.put("accountId", "All");
                return hashMap;
            }else {
                // Spinner position p maps to response item p - 1 because the spinner has a leading
                // placeholder. For example, position 3 reads item 2, and its client code is also
                // sent as accountId.
                hashMap.put("mainClientPartyId",String.valueOf(MFApplication.getInstance().getFamilyDataResponse().getResponseListObject().get(accountHolderPosition - 1).getClientPartyId()));
                hashMap.put("mfcode",MFApplication.getInstance().getFamilyDataResponse().getResponseListObject().get(accountHolderPosition - 1).getMfCode());
                hashMap.put("familyCode",MFApplication.getInstance().getFamilyDataResponse().getResponseListObject().get(accountHolderPosition - 1).getFamilyCode());
                hashMap.put("clientPartyCode",MFApplication.getInstance().getFamilyDataResponse().getResponseListObject().get(accountHolderPosition - 1).getClientCode());
                hashMap.put("accountId",MFApplication.getInstance().getFamilyDataResponse().getResponseListObject().get(accountHolderPosition - 1).getClientCode());
                return hashMap;
            }
        }catch (Exception e){
            AppLog.e(TAG, "getInputForApi: ",e );
            return null;
        }
    }

    @Override
    public void onClick(View view) {
        try {
            switch (view.getId()) {
                case R.id.from_date:
                    c.add(Calendar.DATE, 0); //add +0 day
                    c.add(Calendar.MONTH, 0); //add +0 month
                    // The deprecated Date(int, int, int) constructor takes years since 1900 and a
                    // zero-based month, so this is 1 January of mYearFromadateTemp. The year is
                    // then moved back four. For year Y the earliest selectable day is 1 January of
                    // Y - 4.
                    Date currentDate = new Date(mYearFromadateTemp - 1900, 0, 1);
                    AppLog.i("!!!!--Current date" + currentDate);

                    //4 years back calendar month
                    currentDate.setYear((currentDate.getYear()) - 4);
                    AppLog.i("!!!!--Past  date" + currentDate);

                    // Opens on the last from-date picked, or the defaults reset by the spinner.
                    datePickerDialog = new DatePickerDialog(getActivity(), R.style.DialogTheme, new DatePickerDialog.OnDateSetListener() {
                        @Override
                        public void onDateSet (DatePicker view, int year, int monthOfYear, int dayOfMonth){
                            // The picker's month is zero-based, hence + 1. The text is unpadded,
                            // for example 5/3/Y, and parsing then formatting through sdf pads it
                            // to 05/03/Y. The picked values are saved so the next dialog reopens
                            // on them.
                            sb = new StringBuilder().append(dayOfMonth).append("/").append(monthOfYear + 1).append("/").append(year);
                            formDate = String.valueOf(sb);
                            try {
                                Date date = sdf.parse(formDate);
                                formDate = sdf.format(date);
                                fromdate.setText(formDate);
                                mYear = year;
                                mMonth = monthOfYear;
                                mDay = dayOfMonth;

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }, mYear, mMonth, mDay);
                    // Both limits apply to both pickers: 1 January four years back at the
                    // earliest, yesterday at the latest.
                    datePickerDialog.getDatePicker().setMinDate(currentDate.getTime());
                    datePickerDialog.getDatePicker().setMaxDate(maxtoDate.getTime());
                    datePickerDialog.setTitle("");
                    datePickerDialog.show();

                    break;

                case R.id.to_date:
                    Calendar current1 = Calendar.getInstance();
                    current1.add(Calendar.DATE, 0); //add +0 day
                    current1.add(Calendar.MONTH, 0); //add +0 month
                    // Same four-years-back floor as the from picker, but built from
                    // mYeartodateTemp.
                    Date currentDate1 = new Date(mYeartodateTemp - 1900, 0, 1);
                    AppLog.i("!!!!--Current date" + currentDate1);

                    //4 years back calendar month
                    currentDate1.setYear((currentDate1.getYear()) - 4);
                    AppLog.i("!!!!--Past  date" + currentDate1);

                    // Opens on the last to-date picked, or on maxtoDate's day and month after a
                    // new account selection.
                    datePickerDialog = new DatePickerDialog(getActivity(), R.style.DialogTheme, new DatePickerDialog.OnDateSetListener() {
                        @Override
                        public void onDateSet (DatePicker view, int year, int monthOfYear, int dayOfMonth){
                            sb = new StringBuilder().append(dayOfMonth).append("/").append(monthOfYear + 1).append("/").append(year);
                            toDate = String.valueOf(sb);
                            try {
                                Date date = sdf.parse(toDate);
                                toDate = sdf.format(date);
                                todate.setText(toDate);
                                mYeartodate = year;
                                mMonthtodate = monthOfYear;
                                mDaytodate = dayOfMonth;


                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }, mYeartodate, mMonthtodate, mDaytodate);
                    datePickerDialog.getDatePicker().setMinDate(currentDate1.getTime());
                    datePickerDialog.getDatePicker().setMaxDate(maxtoDate.getTime());
                    datePickerDialog.setTitle("");
                    datePickerDialog.show();
                    break;

                case R.id.emailbtn:

                    // validation both checks the inputs and, on success, sets datestart and
                    // dateend from the label texts.
                    isValid = validation();
                    if (isValid) {


                        // The API takes dates as dd-MMM-yyyy, for example 05-Mar-Y. The month
                        // abbreviation follows the device's default locale.
                        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd-MMM-yyyy", Locale.getDefault());
                        String from = simpleDateFormat.format(datestart);
                        String to = simpleDateFormat.format(dateend);

                        // These two keys are added to the map built at account selection,
                        // overwriting the values from any earlier submit.
                        requestHashMap.put("fromDate", from);
                        requestHashMap.put("toDate", to);
                      AppLog.i("add after" + requestHashMap);
                        apiReportResponse();

                    }
                    break;

            }
        }catch (Exception e){
            AppLog.e(TAG, "onClick: ",e );
        }
    }

    private void apiReportResponse(){
        // The progress dialog is shown before the call. Each branch of onResponse and
        // non-cancelled failures dismiss it.
        try {
            ((EmailReportActivity)getActivity()).showProgressDialog(getActivity(),"Loading...",null);
            // The call is kept in a field so that onDestroy can cancel it if the screen goes
            // away mid-request.
            reportResponsecall = JavaApiManager.setupRestClientForCommonHeader(getActivity()).getReportResponseTransaction(requestHashMap);
            // Retrofit on Android delivers these callbacks on the main thread, so they can touch
            // views and show dialogs directly.
            reportResponsecall.enqueue(new Callback<ReportResponse>() {
                @Override
                public void onResponse(Call<ReportResponse> call, Response<ReportResponse> response) {
                    ReportResponse reportResponse = response.body();
                    ((EmailReportActivity)getActivity()).dismissProgressDialog();
                    try {
                        // Success needs Constant.RESULT_OK as the HTTP code, a parsed body and a
                        // status of success in any letter case.
                        if (response.code() == Constant.RESULT_OK && reportResponse != null && reportResponse.getStatus().equalsIgnoreCase("success")) {
                            try {
                                Utils.showMessageDialogOnEmailReport(getActivity(), "Email Report sent", "E-mail Report sent to client's registered email id.", true, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        // Closing the confirmation returns the form to its start:
                                        // placeholder account and placeholder date labels.
                                        spnselectaccount.setSelection(0);
                                        fromdate.setText(R.string.fromDate);
                                        todate.setText(R.string.toDate);

                                    }
                                });
                            } catch (Exception e) {
                                e.printStackTrace();

                            }

                        } else {
                            // An expired token is not shown to the user. The host activity fetches
                            // a new token, and taskComplete re-sends the same request afterwards.
                            if (reportResponse != null && reportResponse.getStatus().equalsIgnoreCase("fail") && reportResponse.getReasonCode().equals("Token Expired")) {
                                ((EmailReportActivity)getActivity()).getRefreshToken();
                            } else {
                                try {
                                    // Permission messages from the server are shown word for word
                                    // in a popup. Any other failure gets a generic toast.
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
                public void onFailure(Call<ReportResponse> call, Throwable t) {
                    // A cancelled call comes from onDestroy, so the dialog is only dismissed for
                    // real failures.
                    if (!call.isCanceled()) {
                        ((EmailReportActivity)getActivity()).dismissProgressDialog();
                    }
                }
            });
        }catch (Exception e){
            AppLog.e(TAG, "apiReportResponse: ",e );
        }
    }

    @Override
    public void onPause() {
        try {
            super.onPause();
            // Pairs with start_time from onResume to log how long the screen was shown.
            Utils.logAnalyticsEvent(getActivity(), getResources().getString(R.string.screen_id_individualfragment), start_time);
        }catch (Exception e){
            AppLog.e(TAG, "onPause: ",e );
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling here ends the pending request when the screen goes away. onFailure then
        // sees isCanceled() and skips the dismiss.
        if (reportResponsecall != null)
            reportResponsecall.cancel();
    }

    /**
     * Checks inputs in a fixed order and shows a toast for the first problem. It returns false for
     * that problem or for any unexpected exception. On success datestart and dateend are left set
     * for onClick to format.
     */
    private boolean validation() {
        try {
            // ArrayAdapter item ids equal positions, so id 0 is the placeholder entry.
            if (spnselectaccount.getSelectedItemId() == 0 || null == spnselectaccount.getSelectedItem()) {
                Utils.showAToast(getActivity(),"Please select Account Name");
                return false;
            }
            String fdate = fromdate.getText().toString();
            // The labels hold placeholder text until a date is set. That text is compared here in
            // place of a separate selected flag.
            if (fdate.equalsIgnoreCase("From Date")) {
                Utils.showAToast(getActivity(),"Please select From Date");
                return false;
            }
            SimpleDateFormat spf = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());
            try {
                datestart = spf.parse(fdate);
                String tdate = todate.getText().toString();
                if (tdate.equalsIgnoreCase("To Date")){
                    Utils.showAToast(getActivity(),"Please select To Date");
                    return false;
                }
                dateend = spf.parse(tdate);
                // before is strict, so a range of a single day, with both dates equal, passes.
                if (dateend.before(datestart)) {
                    Utils.showAToast(getActivity(),"To Date should be greater than From Date");
                    return false;
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }catch (Exception e){
            AppLog.e(TAG, "validation: ",e );
            return false;
        }
        return true;
    }

    @Override
    public void taskComplete(boolean status, String action, Object obj) {
        // Only a successful refresh whose action is getRefreshToken re-sends the report request.
        // Any other action or a failed status does nothing.
        if (status && action.equals("getRefreshToken")) {
            apiReportResponse();
        }
    }
}
