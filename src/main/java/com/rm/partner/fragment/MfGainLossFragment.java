/*
 * Lets the user choose a family account, a financial year and a from/to date range, then asks the
 * server to email a gain/loss report for that choice. bindData fills both spinners and installs
 * their listeners. Choosing a year pre-fills the two date labels and resets where the pickers
 * open. Choosing an account builds requestHashMap from the application's family data. Tapping a
 * date label opens a date picker bounded by the selected year. The email button validates the
 * labels, adds formatted dates to requestHashMap and enqueues the request. A year must be selected
 * before either picker opens.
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
import android.widget.Toast;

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

public class MfGainLossFragment extends Fragment implements View.OnClickListener, OnTaskCompletionListener {

    private static final String TAG = "MfGainLossFragment";
    Spinner spnselectaccount, spnselectfinancialyear;
    CustomTextView fromdate, todate;
    CustomButtonView submitbtn;
    DatePickerDialog datePickerDialog;
    StringBuilder sb;
    String formDate, toDate;
    /**
     * Shared by the four picker listeners to normalise a picked date to two-digit day and month;
     * for example "5/4/2023" parses and formats back as "05/04/2023".
     */
    SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());
    List<String> familyMemberName = new ArrayList<>();
    /**
     * Holds the text of the selected account entry. getInputForApi treats the value "All" as a
     * family-wide request.
     */
    String gainLossType = "";
    boolean isValid = false;
    /**
     * Starting year of the financial year treated as current, computed in bindData. Compared as
     * year + "-" + (year + 1) against the selected spinner text to pick the current-year
     * behaviour.
     */
    int year;
    /**
     * Used only by the past-year to-date picker to compare the picked date with 31 March of the
     * year's end.
     */
    Date valid_Todate, selected_Todate;
    /**
     * Built by the account spinner listener; the submit branch of onClick adds fromDate and
     * toDate, and apiReportResponse sends it. It stays null until an account other than position 0
     * is chosen.
     */
    HashMap<String, String> requestHashMap;
    /**
     * Kept as a field so onDestroy can cancel a request still in flight.
     */
    Call<ReportResponse> reportResponsecall;
    /**
     * datestart and dateend are parsed from the labels by validation and formatted at submit.
     * maxtoDate is set in bindData and is the upper bound for current-year pickers.
     */
    Date datestart, dateend, maxtoDate;
    FirebaseAnalytics firebaseAnalytics;
    /**
     * Milliseconds as text, recorded on a visible onResume and passed to the analytics event in
     * onPause.
     */
    private String start_time = "";
    /**
     * These twelve fields are the year, 0-based month and day each picker opens on. They are split
     * into from and to, and into the current year (CurrentFY) or a past year (NONFY). Year
     * selection resets them. Each picker's listener stores its last pick so reopening starts
     * there.
     */
    int mYearFromDateCurrentFY = -1;
    int mMonthFromDateCurrentFY = -1;
    int mDayFromDateCurrentFY = -1;
    int mYearFromDateNONFY = -1;
    int mMonthFromDateNONFY = -1;
    int mDayFromDateNONFY = -1;
    int mYearToDateCurrentFY = -1;
    int mMonthToDateCurrentFY = -1;
    int mDayToDateCurrentFY = -1;
    int mYearToDateNONFY = -1;
    int mMonthToDateNONFY = -1;
    int mDayToDateNONFY = -1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Obtained here because onResume uses it to report the screen name.
        firebaseAnalytics = FirebaseAnalytics.getInstance(getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_mf_gain_loss, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        try {
            super.onViewCreated(view, savedInstanceState);
            spnselectaccount = view.findViewById(R.id.spnselectaccount);
            spnselectfinancialyear = view.findViewById(R.id.spnselectfinancialyear);
            fromdate = view.findViewById(R.id.from_date);
            todate = view.findViewById(R.id.to_date);
            submitbtn = view.findViewById(R.id.emailbtn);

            // Must follow the view lookups, since bindData sets adapters and listeners on the
            // spinners just found.
            bindData();

            fromdate.setOnClickListener(this);
            todate.setOnClickListener(this);
            submitbtn.setOnClickListener(this);
        } catch (Exception e) {
            AppLog.e(TAG, "onViewCreated: ", e);
        }
    }

    /**
     * Fills the account spinner from MFApplication.getFamilyMembers() and the year spinner from
     * Utils.getFinancilaYear(year), then installs both selection listeners. onResume calls it
     * again while visible, so the adapters, listeners, year and maxtoDate are replaced each time.
     */
    private void bindData() {
        try {
            // latest selectable date is yesterday
            maxtoDate = new Date(System.currentTimeMillis() - 1000 * 60 * 60 * 24);


            // The account adapter shows this list. The account listener maps spinner position i to
            // entry i - 1 of the family data response, so both lists must be in the same order
            // after a leading prompt entry.
            familyMemberName = MFApplication.getFamilyMembers();

            ArrayAdapter familyMemberNameAdapter = new ArrayAdapter(getActivity(), R.layout.spiner_item, familyMemberName);
            spnselectaccount.setAdapter(familyMemberNameAdapter);

            Calendar c = Calendar.getInstance();
            year = c.get(Calendar.YEAR);

            // Calendar.MONTH is 0-based, so one is added to compare against real month numbers 1
            // to 12.
            int calenderMonth = c.get(Calendar.MONTH) + 1;
            int day = c.get(Calendar.DAY_OF_MONTH);

            // financial year starts on 1 April; up to and including that day it still belongs to the previous one
            if (calenderMonth <= 3) {
                // Example: on 15 Feb 2024 or on 1 Apr 2024 year becomes 2023, while on 2 Apr 2024
                // it stays 2024. Counting 1 April in the old year keeps yesterday, the latest
                // selectable date, inside the year treated as current.
                year = year - 1;
            } else if (calenderMonth == 4) {
                if (day == 1) {
                    year = year - 1;
                }
            }
            // With year 2023, the entry "2023-2024" is the one the listener and onClick treat as
            // the current financial year.
            List<String> financialyear = Utils.getFinancilaYear(year);

            ArrayAdapter financialyearAdapter = new ArrayAdapter(getActivity(), R.layout.spiner_item, financialyear);
            spnselectfinancialyear.setAdapter(financialyearAdapter);

            // Every selection, including the prompt at position 0, resets both labels to their
            // placeholder strings. It also clears the from-picker positions to -1 and points the
            // to-picker positions at yesterday's month and day, before any pre-fill below.
            spnselectfinancialyear.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

                    fromdate.setText(R.string.fromDate);
                    todate.setText(R.string.toDate);

                    mYearFromDateCurrentFY = -1;
                    mMonthFromDateCurrentFY = -1;
                    mDayFromDateCurrentFY = -1;

                    mYearFromDateNONFY = -1;
                    mMonthFromDateNONFY = -1;
                    mDayFromDateNONFY = -1;


                    // The month comes from Date.getMonth, which is 0-based like DatePickerDialog's
                    // month argument. The year is the financial year's start, not yesterday's
                    // year.
                    mYearToDateCurrentFY = year;
                    mMonthToDateCurrentFY = maxtoDate.getMonth();
                    mDayToDateCurrentFY = maxtoDate.getDate();

                    mYearToDateNONFY = year;
                    mMonthToDateNONFY = maxtoDate.getMonth();
                    mDayToDateNONFY = maxtoDate.getDate();

                    // ArrayAdapter ids equal positions, so id 0 is the first entry, treated as a
                    // prompt; the labels then keep their placeholders.
                    if (spnselectfinancialyear.getSelectedItemId() != 0) {
                        String financialyear = spnselectfinancialyear.getSelectedItem().toString();
                        int currentYear = Calendar.getInstance().get(Calendar.YEAR);

                        // The entry must look like "YYYY-YYYY": "2022-2023" gives date1year "2022"
                        // and date2year "2023". A shorter or differently shaped entry makes
                        // substring throw, and bindData's catch does not wrap this listener.
                        String date1year = financialyear.substring(0, 4);
                        String date2year = financialyear.substring(5, financialyear.length());

                        // For the current year, the from label is 1 April of year and the to label
                        // is built from yesterday's day and month with today's calendar year.
                        if (financialyear.equalsIgnoreCase(year + "-" + (year + 1))) {
                            String selectedFirstDate = "01/04/" + year;
                            fromdate.setText(selectedFirstDate);

                            SimpleDateFormat df = new SimpleDateFormat("dd/mm/yyyy", Locale.getDefault());
                            Date date = null;
                            try {
                                date = df.parse(maxtoDate.getDate() + "/" + (maxtoDate.getMonth() + 1) + "/" + currentYear);
                                todate.setText(df.format(date));
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }

                        } else {

                            // For a past year, the labels span the whole year; for example
                            // "2021-2022" gives 01/04/2021 to 31/03/2022.
                            String selectedFirstDate = "01/04/" + date1year;
                            fromdate.setText(selectedFirstDate);

                            String maxDate = "31/03/" + date2year;
                            todate.setText(maxDate);

                        }

                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {

                }
            });

            // Acts only when the family data response is loaded and non-empty. Position 0 is the
            // prompt and leaves requestHashMap as it was.
            spnselectaccount.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

                    if (MFApplication.getInstance().getFamilyDataResponse() != null && MFApplication.getInstance().getFamilyDataResponse().getResponseListObject().size() > 0) {
                        if (i > 0) {
                            gainLossType = spnselectaccount.getSelectedItem().toString();
                            // The position goes along so getInputForApi can read entry position -
                            // 1 of the response list.
                            requestHashMap = getInputForApi(i, gainLossType);
                        }
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {

                }
            });
        } catch (Exception e) {
            AppLog.e(TAG, "bindData: ", e);
        }
    }

    /**
     * Builds the five request keys, mainClientPartyId, mfcode, familyCode, clientPartyCode and
     * accountId, from one entry of the family data response. Returns null if any lookup throws,
     * for example on an index past the list.
     */
    private HashMap<String, String> getInputForApi(int position, String gainLossType) {
        try {
            HashMap<String, String> requestHashMap = new HashMap<>();
            // "All" requests the report for the main client with accountId "All". The loop finds
            // the first entry whose client code equals the family code of entry 0. For example,
            // with client codes A1, B2, C3 sharing family code B2, index 1 is used. If none
            // matches, index 0 is kept.
            if (gainLossType.equalsIgnoreCase("All")) {
                // find the member whose client code is the family code (the main client)
                int familyCodeIndex = 0;
                for (int famMembersCount = 0; famMembersCount < MFApplication.getInstance().getFamilyDataResponse().getResponseListObject().size(); famMembersCount++) {
                    if (MFApplication.getInstance().getFamilyDataResponse().getResponseListObject().get(0).getFamilyCode().equalsIgnoreCase(MFApplication.getInstance().getFamilyDataResponse().getResponseListObject().get(famMembersCount).getClientCode())) {
                        familyCodeIndex = famMembersCount;
                        break;
                    }
                }
                requestHashMap.put("mainClientPartyId", String.valueOf(MFApplication.getInstance().getFamilyDataResponse().getResponseListObject().get(familyCodeIndex).getClientPartyId()));
                requestHashMap.put("mfcode", MFApplication.getInstance().getFamilyDataResponse().getResponseListObject().get(familyCodeIndex).getMfCode());
                requestHashMap.put("familyCode", MFApplication.getInstance().getFamilyDataResponse().getResponseListObject().get(familyCodeIndex).getFamilyCode());
                requestHashMap.put("clientPartyCode", MFApplication.getInstance().getFamilyDataResponse().getResponseListObject().get(familyCodeIndex).getClientCode());
                requestHashMap.put("accountId", "All");

            } else {
                // For a single member, the key values come from that member's own entry, and
                // accountId repeats the member's client code.
                requestHashMap.put("mainClientPartyId", String.valueOf(MFApplication.getInstance().getFamilyDataResponse().getResponseListObject().get((position - 1)).getClientPartyId()));
                requestHashMap.put("mfcode", MFApplication.getInstance().getFamilyDataResponse().getResponseListObject().get((position - 1)).getMfCode());
                requestHashMap.put("familyCode", MFApplication.getInstance().getFamilyDataResponse().getResponseListObject().get((position - 1)).getFamilyCode());
                requestHashMap.put("clientPartyCode", MFApplication.getInstance().getFamilyDataResponse().getResponseListObject().get((position - 1)).getClientCode());
                requestHashMap.put("accountId", MFApplication.getInstance().getFamilyDataResponse().getResponseListObject().get((position - 1)).getClientCode());
            }

            return requestHashMap;
        } catch (Exception e) {
            AppLog.e(TAG, "getInputForApi: ", e);
            return null;
        }
    }

    @Override
    public void onClick(View view) {
        try {
            switch (view.getId()) {

                case R.id.from_date:

                    // The year bounds and the pre-filled labels depend on the year spinner, so
                    // without a year only a toast is shown.
                    if (spnselectfinancialyear.getSelectedItemId() != 0) {
                        String financialyear = spnselectfinancialyear.getSelectedItem().toString();

                        String date1year = financialyear.substring(0, 4);
                        String date2year = financialyear.substring(5, financialyear.length());

                        long beginTime = 0;
                        long endTime = 0;

                        final Calendar c = Calendar.getInstance();
                        try {
                            // The deprecated Date constructor takes year minus 1900 and a 0-based
                            // month, so (2022 - 1900, 3, 1) is local midnight on 1 April 2022. If
                            // parsing fails, both bounds stay 0.
                            beginTime = new Date(Integer.parseInt(date1year) - 1900, 3, 1).getTime();

                            Date date = new Date(Integer.parseInt(date2year) - 1900, 2, 31);

                            endTime = date.getTime();

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        c.add(Calendar.DAY_OF_MONTH, 0);
                        c.add(Calendar.MONTH, 0);


                        // In the current year the picker runs from 1 April to yesterday rather
                        // than to 31 March, so no future date can be picked. It opens on the
                        // CurrentFY from fields, which are -1 after a year selection.
                        if (financialyear.equalsIgnoreCase(year + "-" + (year + 1))) {


                            datePickerDialog = new DatePickerDialog(getActivity(),R.style.DialogTheme, new DatePickerDialog.OnDateSetListener() {
                                // The listener's year parameter shadows the field year, so only
                                // the picked year is stored below.
                                public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {

                                    AppLog.i("Year selected " + year);

                                    sb = new StringBuilder().append(dayOfMonth).append("/").append(monthOfYear + 1).append("/")
                                            .append(year);
                                    formDate = String.valueOf(sb);

                                    try {
                                        Date date = sdf.parse(formDate);
                                        formDate = sdf.format(date);

                                        fromdate.setText(formDate);

                                        mYearFromDateCurrentFY = year;
                                        mMonthFromDateCurrentFY = monthOfYear;
                                        mDayFromDateCurrentFY = dayOfMonth;

                                        AppLog.i(year);

                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }

                                }
                            }, mYearFromDateCurrentFY, mMonthFromDateCurrentFY, mDayFromDateCurrentFY);

                            datePickerDialog.getDatePicker().setMinDate(beginTime);
                            datePickerDialog.getDatePicker().setMaxDate(maxtoDate.getTime());

                        } else {
                            final int[] yearVal = new int[1];
                            // For a past year the picker is limited to 1 April through 31 March of
                            // that year, and picks are stored in the NONFY from fields.
                            datePickerDialog = new DatePickerDialog(getActivity(),R.style.DialogTheme, new DatePickerDialog.OnDateSetListener() {
                                @Override
                                public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                                    AppLog.i("Year selected " + year);

                                    sb = new StringBuilder().append(dayOfMonth).append("/").append(monthOfYear + 1).append("/")
                                            .append(year);
                                    formDate = String.valueOf(sb);
                                    yearVal[0] = year;
                                    try {
                                        Date date = sdf.parse(formDate);
                                        formDate = sdf.format(date);

                                        fromdate.setText(formDate);

                                        mYearFromDateNONFY = year;
                                        mMonthFromDateNONFY = monthOfYear;
                                        mDayFromDateNONFY = dayOfMonth;

                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }

                                }
                            }, mYearFromDateNONFY, mMonthFromDateNONFY, mDayFromDateNONFY);
                            datePickerDialog.getDatePicker().setMinDate(beginTime);
                            datePickerDialog.getDatePicker().setMaxDate(endTime);
                        }

                        //date picker dialog
                        datePickerDialog.setTitle("");


                        datePickerDialog.show();

                    } else {
                        Toast.makeText(getActivity(), "Please select financial year.", Toast.LENGTH_LONG).show();
                    }
                    break;

                case R.id.to_date:
                    // Same precondition and same bounds as the from-date picker, but picks go to
                    // toDate, the to label and the ToDate position fields.
                    if (spnselectfinancialyear.getSelectedItemId() != 0) {
                        String MaxFinancialYearstrtoDate = spnselectfinancialyear.getSelectedItem().toString();

                        String date1year = MaxFinancialYearstrtoDate.substring(0, 4);
                        String date2year = MaxFinancialYearstrtoDate.substring(5, MaxFinancialYearstrtoDate.length());

                        long beginTime = 0;
                        long endTime = 0;

                        final Calendar c = Calendar.getInstance();
                        try {
                            beginTime = new Date(Integer.parseInt(date1year) - 1900, 3, 1).getTime();

                            Date date = new Date(Integer.parseInt(date2year) - 1900, 2, 31);
                            endTime = date.getTime();

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        c.add(Calendar.DAY_OF_MONTH, 0);
                        c.add(Calendar.MONTH, 0);

                        if (MaxFinancialYearstrtoDate.equalsIgnoreCase(year + "-" + (year + 1))) {
                            // Current-year to-date picks need no extra check, since the picker
                            // already stops at yesterday.
                            datePickerDialog = new DatePickerDialog(getActivity(),R.style.DialogTheme, new DatePickerDialog.OnDateSetListener() {
                                public void onDateSet(DatePicker view, int year,
                                                      int monthOfYear, int dayOfMonth) {
                                    AppLog.i("Year selected " + year);

                                    sb = new StringBuilder().append(dayOfMonth).append("/").append(monthOfYear + 1).append("/")
                                            .append(year);
                                    toDate = String.valueOf(sb);
                                    try {
                                        Date date = sdf.parse(toDate);
                                        toDate = sdf.format(date);

                                        todate.setText(toDate);

                                        mYearToDateCurrentFY = year;
                                        mMonthToDateCurrentFY = monthOfYear;
                                        mDayToDateCurrentFY = dayOfMonth;


                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            }, mYearToDateCurrentFY, mMonthToDateCurrentFY, mDayToDateCurrentFY);
                            datePickerDialog.getDatePicker().setMinDate(beginTime);
                            datePickerDialog.getDatePicker().setMaxDate(maxtoDate.getTime());

                        } else {
                            // Past-year picks are checked once more against 31 March of the end
                            // year. A later date only shows a toast and leaves the label and
                            // stored position unchanged.
                            datePickerDialog = new DatePickerDialog(getActivity(),R.style.DialogTheme, new DatePickerDialog.OnDateSetListener() {
                                public void onDateSet(DatePicker view, int year,
                                                      int monthOfYear, int dayOfMonth) {
                                    AppLog.i("Year selected " + year);

                                    sb = new StringBuilder().append(dayOfMonth).append("/").append(monthOfYear + 1).append("/")
                                            .append(year);
                                    toDate = String.valueOf(sb);
                                    try {
                                        Date date = sdf.parse(toDate);
                                        toDate = sdf.format(date);
                                        selected_Todate = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault()).parse(dayOfMonth + "/" + (monthOfYear + 1) + "/" + year);
                                        // date2year is captured from the enclosing case. For
                                        // "2021-2022" this is 31/03/2022, so picking 01/04/2022
                                        // would be refused.
                                        valid_Todate = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault()).parse("31/03/" + date2year);
                                        if (valid_Todate.before(selected_Todate)) {
                                            Utils.showAToast(getActivity(), "To Date should be less then financial Year");
                                            AppLog.d("MFTransaction", "datepicker dialog " + valid_Todate + " " + selected_Todate);
                                        } else {

                                            todate.setText(toDate);

                                            mYearToDateNONFY = year;
                                            mMonthToDateNONFY = monthOfYear;
                                            mDayToDateNONFY = dayOfMonth;


                                        }

                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }


                                }
                            }, mYearToDateNONFY, mMonthToDateNONFY, mDayToDateNONFY);

                            datePickerDialog.getDatePicker().setMinDate(beginTime);
                            datePickerDialog.getDatePicker().setMaxDate(endTime);
                        }

                        //date picker dialog
                        datePickerDialog.setTitle("");
                        datePickerDialog.show();
                    } else {
                        Toast.makeText(getActivity(), "Please select financial year", Toast.LENGTH_LONG).show();
                    }
                    break;
                case R.id.emailbtn:
                    // validation also sets datestart and dateend. Passing it means an account
                    // other than position 0 is selected, which is when the account listener fills
                    // requestHashMap.
                    isValid = validation();
                    if (isValid) {
                        // Dates are sent as, for example, "05-Apr-2023". The month text follows
                        // the device's default locale.
                        SimpleDateFormat format = new SimpleDateFormat("dd-MMM-yyyy", Locale.getDefault());

                        requestHashMap.put("fromDate", format.format(datestart));
                        requestHashMap.put("toDate", format.format(dateend));

                        AppLog.i("add after" + requestHashMap);

                        apiReportResponse();
                    }
                    break;
            }
        } catch (Exception e) {
            AppLog.e(TAG, "onClick: ", e);
        }
    }

    /**
     * Shows the activity's progress dialog and sends requestHashMap through the gain/loss
     * endpoint. Retrofit calls the callback later, after onClick has returned. getActivity() is
     * cast to EmailReportActivity, so this fragment must be hosted by that activity.
     */
    private void apiReportResponse() {
        try {
            ((EmailReportActivity) getActivity()).showProgressDialog(getActivity(), "Loading...", null);

            reportResponsecall = JavaApiManager.setupRestClientForCommonHeader(getActivity()).getReportResponseGainLoss(requestHashMap);
            reportResponsecall.enqueue(new Callback<ReportResponse>() {
                @Override
                public void onResponse(Call<ReportResponse> call, Response<ReportResponse> response) {
                    // Retrofit gives a null body for non-2xx responses, which is why each branch
                    // tests reportResponse for null.
                    ReportResponse reportResponse = response.body();

                    ((EmailReportActivity) getActivity()).dismissProgressDialog();

                    try {
                        // On success, the confirmation dialog's button resets both spinners and
                        // both labels so a new report can be started.
                        if (response.code() == Constant.RESULT_OK && reportResponse != null && reportResponse.getStatus().equalsIgnoreCase("success")) {
                            try {
                                Utils.showMessageDialogOnEmailReport(getActivity(), "Email Report sent", "E-mail Report sent to client's registered email id.", true, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        spnselectaccount.setSelection(0);
                                        spnselectfinancialyear.setSelection(0);
                                        fromdate.setText(R.string.fromDate);
                                        todate.setText(R.string.toDate);

                                    }
                                });
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else if (reportResponse != null && reportResponse.getStatus().equalsIgnoreCase("fail") && reportResponse.getReasonCode().equals("Token Expired")) {
                            ((EmailReportActivity) getActivity()).getRefreshToken();
                        } else {
                            try {
                                // A reason code containing "You do not have" is shown as-is in an
                                // OK popup. Every other failure gets the generic toast.
                                if (reportResponse != null && reportResponse.getReasonCode().toString().contains("You do not have")) {
                                    Utils.showMessageDialogOkPopUp(getActivity(), reportResponse.getReasonCode().toString());
                                } else {
                                    Utils.showAToast(getActivity(), "Oops...Something went wrong.");
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(Call<ReportResponse> call, Throwable t) {
                    // A canceled call comes from onDestroy, so the dialog is not dismissed through
                    // the activity here.
                    if (!call.isCanceled()) {
                        ((EmailReportActivity) getActivity()).dismissProgressDialog();
                    }
                }
            });
        } catch (Exception e) {
            AppLog.e(TAG, "apiReportResponse: ", e);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        try {
            super.setUserVisibleHint(isVisibleToUser);
            if (isVisibleToUser && isResumed()) {
                AppLog.i("MFGainLossFragment", ".setUserVisibleHint" + isVisibleToUser);
                onResume();
            } else {
                AppLog.i("MFGainLossFragment", ".setUserVisibleHint" + isVisibleToUser);
            }
        } catch (Exception e) {
            AppLog.e(TAG, "setUserVisibleHint: ", e);
        }
    }

    @Override
    public void onResume() {
        try {
            super.onResume();
            if (getUserVisibleHint()) {

                    bindData();
                    start_time = String.valueOf(System.currentTimeMillis());
                    firebaseAnalytics.setCurrentScreen(getActivity(), getClass().getSimpleName(), null);
                    AppLog.d("MFGainLoss", "MFGainLoss OnResume");
                }
        } catch (Exception e) {
            AppLog.e(TAG, "onResume: ", e);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Reports the time since start_time. If onResume skipped the visible branch, start_time is
        // still from an earlier visible resume, or empty.
        Utils.logAnalyticsEvent(getActivity(), getResources().getString(R.string.screen_id_individualfragment), start_time);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A report still being sent while the screen is only paused goes on. Canceling here stops
        // a late response from touching the UI after the fragment is destroyed.
        if (reportResponsecall != null)
            reportResponsecall.cancel();
    }

    /**
     * Checks in order: account, year, from label, to label, then order of the dates. The first
     * failure shows a toast and returns false. Labels still showing "From Date" or "To Date" count
     * as unset, so these checks depend on that placeholder text. Equal dates pass, since before is
     * strict: 01/04/2022 to 01/04/2022 is accepted.
     */
    private boolean validation() {
        try {
            if (spnselectaccount.getSelectedItemId() == 0 || spnselectaccount.getSelectedItem() == null) {
                Utils.showAToast(getActivity(), "Please select Account Name");
                return false;
            } else if (spnselectfinancialyear.getSelectedItemId() == 0 || spnselectfinancialyear.getSelectedItem() == null) {
                Utils.showAToast(getActivity(), "Please select Financial Year");
                return false;

            } else {
                try {
                    String start = fromdate.getText().toString();
                    if (start.equalsIgnoreCase("From Date")) {
                        Utils.showAToast(getActivity(), "Please select From Date");
                        return false;
                    }
                    SimpleDateFormat format = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());
                    datestart = format.parse(start);
                    String dt1 = todate.getText().toString();
                    if (dt1.equalsIgnoreCase("To Date")) {
                        Utils.showAToast(getActivity(), "Please select To Date");
                        return false;
                    }
                    dateend = format.parse(dt1);
                    if (dateend.before(datestart)) {
                        Utils.showAToast(getActivity(), "To Date should be greater than From Date");
                        return false;
                    }

                } catch (ParseException ex) {
                    ex.printStackTrace();
                }

            }
        } catch (Exception e) {
            AppLog.e(TAG, "validation: ", e);
            return false;
        }

        return true;
    }

    @Override
    public void taskComplete(boolean result, String message, Object obj) {
        if (result && message.equals("getRefreshToken")) {
            apiReportResponse();
        }
    }
}
