/*
 * Shows one client's family holdings as a pie chart, drawing first from the local database and
 * then refreshing from the network. When the fragment is visible, onResume draws any cached record
 * and asks MFApplication for a token with this fragment as listener. A token success reaches
 * taskComplete, which calls apiCallPortFolio. A Success response is written to the database, and
 * bindData reads it back before initAumMap rebuilds the chart. The fields dashboardResponse,
 * aumChart, colors, progressDialog and isTokenRetried are shared between these steps, so bindData
 * must set dashboardResponse before initAumMap or the center text read it.
 */
package com.rm.partner.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.rm.partner.R;
import com.rm.partner.activity.AssetListActivity;
import com.rm.partner.activity.BaseActivity;
import com.rm.partner.activity.OtherFamilyMemberActivity;
import com.rm.partner.application.MFApplication;
import com.rm.partner.application.MFSharedPreferences;
import com.rm.partner.callback.KuberApiManager;
import com.rm.partner.callback.OnTaskCompletionListener;
import com.rm.partner.customview.CustomProgressDialog;
import com.rm.partner.customview.CustomTextView;
import com.rm.partner.dbmanger.DatabaseManager;
import com.rm.partner.model.response.PortFolioResponse;
import com.rm.partner.util.AppLog;
import com.rm.partner.util.Constant;
import com.rm.partner.util.Sorting;
import com.rm.partner.util.Utils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import pkg.github.mikephil.charting.animation.App;
import pkg.github.mikephil.charting.animation.ChartClick;
import pkg.github.mikephil.charting.charts.PieChart;
import pkg.github.mikephil.charting.components.Legend;
import pkg.github.mikephil.charting.data.Data;
import pkg.github.mikephil.charting.data.Entry;
import pkg.github.mikephil.charting.data.PieData;
import pkg.github.mikephil.charting.data.PieDataSet;
import pkg.github.mikephil.charting.formatter.PercentFormatter;
import pkg.github.mikephil.charting.utils.ColorTemplate;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FamilyholdingWise extends Fragment implements OnTaskCompletionListener {

    private static final String TAG = "FamilyholdingWise";
    /**
     * Holds the one dialog opened by showProgressDialog. It becomes null again only when
     * dismissProgressDialog closes a dialog that was showing.
     */
    public CustomProgressDialog progressDialog;
    /**
     * Inflated once per fragment instance and returned again on later onCreateView calls, so the
     * same views keep their state across view recreation.
     */
    View root = null;
    /**
     * The record bindData last read from the database. initAumMap and
     * generateCenterSpannableTextMyDataChart take the payload from here, not from the network
     * response.
     */
    PortFolioResponse dashboardResponse;
    /**
     * Kept so onPause can cancel a request that is still in flight.
     */
    Call<PortFolioResponse> portFolioResponseCall;
    /**
     * Set to true by bindData once a cached record with a payload is found.
     */
    boolean isDataAvailableInDatabase = false;
    /**
     * Limits an Unauthorized reply to one token refresh. It is cleared in onResume and after a
     * Success reply, so each resume allows one retry.
     */
    boolean isTokenRetried = false;
    /**
     * Message view, shown when there is no record, the status is Failure, or the holdings total is
     * zero or less.
     */
    CustomTextView txtMsg;
    ImageView imageCenter;
    /**
     * Stays null until initAumMap first runs, which is why bindData and the center-image listener
     * test it for null.
     */
    private PieChart aumChart;
    /**
     * Points at this fragment and is passed to every token request, so that request reports back
     * through taskComplete.
     */
    OnTaskCompletionListener onTaskCompletionListener;
    FirebaseAnalytics firebaseAnalytics;
    /**
     * Epoch milliseconds as text, set in onResume and sent with the screen id in onPause.
     */
    private String start_time = "";
    /**
     * Slice colors, filled in the same order as the interleaved slices, so color i paints entry i.
     */
    ArrayList<Integer> colors;

    /**
     * Builds the view only on the first call. The center-image click listener is reattached on
     * every call, and any exception makes this return a null view.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        try {
            if (root == null) {
                root = inflater.inflate(R.layout.individual_fragment, container, false);
                // The analytics instance is created only with the first inflation. onResume relies
                // on it to report the current screen.
                firebaseAnalytics = FirebaseAnalytics.getInstance(getActivity());
                txtMsg = (CustomTextView) root.findViewById(R.id.aumtxtMessage);
                imageCenter = (ImageView) root.findViewById(R.id.circle_img);

            }
            onTaskCompletionListener = this;

            // Opens the asset list for the whole family when the chart center is tapped.
            imageCenter.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Before initAumMap has drawn data, aumChart is null or empty, so taps on the
                    // center image do nothing.
                    if (aumChart != null && !aumChart.isEmpty()) {
                        ChartClick data = new ChartClick();
                        String strIntent = "FamilyHolding";
                        data.setStrIntent(strIntent);
                        String strIntentFor = "Center";
                        data.setStrIntentFor(strIntentFor);
                        Intent intent = new Intent(getActivity(), AssetListActivity.class);
                        intent.putExtra("Data", data);
                        // The same ChartClick goes both on the MFApplication singleton and into
                        // the intent extra.
                        MFApplication.getInstance().setChartClick(data);
                        startActivity(intent);
                        getActivity().overridePendingTransition(R.anim.activity_in, R.anim.activity_out);
                    }
                }
            });
            return root;
        } catch (Exception e) {
            AppLog.e(TAG, "onCreateView: ", e);
            return null;
        }
    }

    /**
     * Supports paging containers that only change the visibility hint. When a page becomes visible
     * while already resumed, onResume is called by hand so the load runs again, because the
     * framework will not resume it a second time.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        try {
            super.setUserVisibleHint(isVisibleToUser);
            if (isVisibleToUser && isResumed()) {
                AppLog.i(TAG, ".setUserVisibleHint" + isVisibleToUser);
                onResume();
            } else {
                AppLog.i(TAG, ".setUserVisibleHint" + isVisibleToUser);
            }
        } catch (Exception e) {
            AppLog.e(TAG, "setUserVisibleHint: ", e);
        }
    }

    @Override
    public void onResume() {
        try {
            // Every resume restarts the screen timer and clears the retry guard before any request
            // goes out.
            super.onResume();
            start_time = String.valueOf(System.currentTimeMillis());
            isTokenRetried = false;
            firebaseAnalytics.setCurrentScreen(getActivity(), this.getClass().getSimpleName(), null);
            // Pages that are resumed but not visible skip loading, so hidden pages make no network
            // calls.
            if (getUserVisibleHint()) {
                // This local copy is used only to test whether a cached record exists. bindData
                // reads the same record again and stores it in the field.
                PortFolioResponse dashboardResponse = DatabaseManager.getInstance(MFApplication.getContext()).getPortFolioFamilyHolding(MFApplication.getInstance().getClientPartyCode());
                if (dashboardResponse != null) {

                    // Cached data is drawn at once, and the refresh below runs with no progress
                    // dialog, so the user sees the old chart until new data is bound.
                    bindData();

                    // A token success calls back into taskComplete, which then fetches the
                    // portfolio.
                    if (Utils.isNetworkAvailable())
                        MFApplication.getInstance().apiCallKuberToken((BaseActivity) getActivity(), onTaskCompletionListener, MFApplication.getInstance().getClientPartyCode(), "Client");
                    else
                        Utils.showMessageDialogOkPopUp(getActivity(), getResources().getString(R.string.msg_internet_not_available));

                } else {
                    if (Utils.isNetworkAvailable()) {
                        // With nothing cached, a blocking dialog stays up until taskComplete or
                        // the response callback dismisses it.
                        showProgressDialog(getActivity(), "Loading...", null);
                        MFApplication.getInstance().apiCallKuberToken((BaseActivity) getActivity(), onTaskCompletionListener, MFApplication.getInstance().getClientPartyCode(), "Client");
                    } else
                        Utils.showMessageDialogOkPopUp(getActivity(), getResources().getString(R.string.msg_internet_not_available));
                }
            }
        } catch (Exception e) {
            AppLog.e(TAG, "onResume: ", e);
        }
    }

    /**
     * Reports time on screen from start_time and stops any pending portfolio request, so its
     * callback does not bind data into a paused fragment.
     */
    @Override
    public void onPause() {
        try {
            super.onPause();
            Utils.logAnalyticsEvent(getActivity(), getResources().getString(R.string.screen_id_familyholdingfragment), start_time);
            if (portFolioResponseCall != null)
                portFolioResponseCall.cancel();
        } catch (Exception e) {
            AppLog.e(TAG, "onPause: ", e);
        }
    }

    /**
     * Sends the family-holding portfolio request for the current client party code, with the
     * access token from shared preferences as a bearer header. The reply is handled on the
     * callback below.
     */
    public void apiCallPortFolio() {
        try {
            HashMap<String, String> params = new HashMap<>();
            params.put("code", "" + MFApplication.getInstance().getClientPartyCode());
            params.put("flag", "C");
            params.put("type", "FamilyHolding");
            // The call is kept in a field so that onPause can cancel it.
            portFolioResponseCall = KuberApiManager.getApiInstance().portfolio("bearer " + MFSharedPreferences.getObject("Access_Token"), params);
            portFolioResponseCall.enqueue(new Callback<PortFolioResponse>() {
                @Override
                public void onResponse(Call<PortFolioResponse> call, Response<PortFolioResponse> response) {
                    // Retrofit gives a null body for non-2xx replies, so those replies fall
                    // through both branches below.
                    PortFolioResponse dashboardResponse = response.body();
                    // The dialog closes before the status is checked, so an Unauthorized retry
                    // continues with no dialog on screen.
                    dismissProgressDialog();

                    // The response is stored once its status is Success, so a failure or null body
                    // keeps the cached data. bindData then reads back from the database rather
                    // than using this object.
                    try {
                        if (dashboardResponse != null && dashboardResponse.getStatus() != null && dashboardResponse.getStatus().equalsIgnoreCase("Success")) {
                            isTokenRetried = false;
                            // Stored under the client party code, the same key that onResume and
                            // bindData use for reading.
                            DatabaseManager.getInstance(getActivity()).insertPortFolioFamilyHolding(dashboardResponse, MFApplication.getInstance().getClientPartyCode());
                            if (dashboardResponse.getPayload() != null) {
                                bindData();
                            }
                        } else if (dashboardResponse != null && dashboardResponse.getStatus() != null && dashboardResponse.getStatus().equalsIgnoreCase("Unauthorized") && !isTokenRetried) {
                            // The flag is set before the token call, so a second Unauthorized
                            // reply in the same sequence does nothing further.
                            isTokenRetried = true;
                            MFApplication.getInstance().apiCallKuberToken((BaseActivity) getActivity(), onTaskCompletionListener, MFApplication.getInstance().getClientPartyCode(), "Client");
                        }
                    } catch (Exception e) {
                        AppLog.e(TAG, "onResponse: apiCallPortFolio", e);
                    }
                }

                @Override
                public void onFailure(Call<PortFolioResponse> call, Throwable t) {
                    // Every failure, including a call cancelled in onPause, dismisses the dialog.
                    // onResume asks for a new token and loads again.
                    dismissProgressDialog();
                }
            });
        } catch (Exception e) {
            AppLog.e(TAG, "apiCallPortFolio: ", e);
            dismissProgressDialog();
        }
    }

    /**
     * Shows a new non-cancellable progress dialog built by CustomProgressDialog.
     */
    public void showProgressDialog(Context context, String sMessage, String sType) {
        try {
            // An earlier dialog still showing is dismissed before a new one replaces the field.
            dismissProgressDialog();
            // The new dialog replaces any earlier one in the field, and that earlier one has
            // already been closed by the call above.
            progressDialog = new CustomProgressDialog(context);
            progressDialog.CreateDialog(context, sMessage);
            if (!progressDialog.isShowing()) {
                // Back presses cannot close it. Only dismissProgressDialog closes it, and that
                // runs from the callbacks, taskComplete and the error paths.
                progressDialog.setCancelable(false);

                progressDialog.show();
            }
        } catch (Exception e) {
            AppLog.e(TAG, "showProgressDialog: ", e);
        }
    }

    public void dismissProgressDialog() {
        try {
            // A dialog that exists but is not showing stays in the field. Only a showing dialog is
            // dismissed and cleared.
            if (progressDialog != null) {
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                    progressDialog = null;
                }
            }
        } catch (Exception e) {
            AppLog.e(TAG, "dismissProgressDialog: ", e);
        }

    }

    /**
     * Reads the cached record and chooses among three outcomes. With a payload, the member values
     * are summed and the chart is drawn if the sum is positive. A Failure status, or no record at
     * all, shows the message and hides any chart.
     */
    private void bindData() {
        try {
            PortFolioResponse dashboardResponse = DatabaseManager.getInstance(MFApplication.getContext()).getPortFolioFamilyHolding(MFApplication.getInstance().getClientPartyCode());

            // The field is overwritten even when the read returns null, so later readers see the
            // current cache state.
            this.dashboardResponse = dashboardResponse;
            if (dashboardResponse != null && this.dashboardResponse.getPayload() != null) {
                isDataAvailableInDatabase = true;
                txtMsg.setVisibility(View.GONE);

                // Example: members worth 1200.50 and 300 give 1500.50, which is positive, so the
                // chart is drawn. A total of 0 shows the message and leaves the chart's visibility
                // as it was.
                BigDecimal totalval = new BigDecimal(0);
                for (int i = 0; i < dashboardResponse.getPayload().get(0).getClientFaimlyHoldingWise().size(); i++) {
                    totalval = totalval.add(new BigDecimal(dashboardResponse.getPayload().get(0).getClientFaimlyHoldingWise().get(i).getCurrentValue()));
                }
                if (totalval.doubleValue() <= 0) {
                    txtMsg.setVisibility(View.VISIBLE);
                } else {
                    initAumMap();
                }
            } else if (dashboardResponse != null && dashboardResponse.getStatus().equalsIgnoreCase("Failure")) {
                txtMsg.setVisibility(View.VISIBLE);
                if (aumChart != null) {
                    aumChart.setVisibility(View.GONE);
                }
            } else {
                txtMsg.setVisibility(View.VISIBLE);
                if (aumChart != null) {
                    aumChart.setVisibility(View.GONE);
                }

            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Builds the donut chart from the member list in dashboardResponse, which bindData must have
     * set with a payload. Members are sorted by value and grouped into at most five slices,
     * ordered small and large in turn. A touch listener then opens the details for the slice that
     * was tapped.
     */
    private void initAumMap() {
        try {
            App.setShowCharCircle(true);
            aumChart = (PieChart) root.findViewById(R.id.aumchartMy);
            aumChart.setVisibility(View.VISIBLE);
            aumChart.setNoDataText("");
            aumChart.setUsePercentValues(true);
            aumChart.setDescription("");
            // The offsets set here are replaced by the density branch below, and every branch of
            // that block applies the same offsets and radii.
            aumChart.setExtraOffsets(5, 10, 5, 5);
            aumChart.setDragDecelerationFrictionCoef(0.95f);
            if (Constant.RESOLUTIONTYPE.equalsIgnoreCase("xxxhdpi")) {
                aumChart.setExtraOffsets(48, 0.1f, 48, 0.1f);
                aumChart.setHoleRadius(55f);
                aumChart.setTransparentCircleRadius(60f);
            } else if (Constant.RESOLUTIONTYPE.equalsIgnoreCase("xxhdpi")) {
                aumChart.setExtraOffsets(48, 0.1f, 48, 0.1f);
                aumChart.setHoleRadius(55f);
                aumChart.setTransparentCircleRadius(60f);
            } else if (Constant.RESOLUTIONTYPE.equalsIgnoreCase("xhdpi")) {

                aumChart.setExtraOffsets(48, 0.1f, 48, 0.1f);
                aumChart.setHoleRadius(55f);
                aumChart.setTransparentCircleRadius(60f);
            } else if (Constant.RESOLUTIONTYPE.equalsIgnoreCase("hdpi")) {


                aumChart.setExtraOffsets(48, 0.1f, 48, 0.1f);
                aumChart.setHoleRadius(55f);
                aumChart.setTransparentCircleRadius(60f);

            } else {

                aumChart.setExtraOffsets(48, 0.1f, 48, 0.1f);
                aumChart.setHoleRadius(55f);
                aumChart.setTransparentCircleRadius(60f);
            }

            aumChart.setDrawHoleEnabled(true);
            aumChart.setHoleColor(Color.WHITE);
            aumChart.setTransparentCircleColor(Color.BLACK);
            aumChart.setTransparentCircleAlpha(40);
            // This later call sets the hole radius to 70, replacing the 55 set in the density
            // branch.
            aumChart.setHoleRadius(70f);
            aumChart.setDrawCenterText(true);
            aumChart.setRotationAngle(90f);
            aumChart.setRotationEnabled(true);
            aumChart.setHighlightPerTapEnabled(true);
            aumChart.setDrawCenterText(true);

            final ArrayList<Entry> entries = new ArrayList<>();

            ArrayList<String> labels = new ArrayList<String>();
            final ArrayList<Data> asc = new ArrayList<>();
            final ArrayList<Data> desc = new ArrayList<>();

            // Copied into a new list, so sorting does not reorder the list held inside the
            // response.
            List<PortFolioResponse.PayloadBean.ClientFaimlyHoldingWiseBean> sortedList = new ArrayList<>(dashboardResponse.getPayload().get(0).getClientFaimlyHoldingWise());

            // Sorts from highest to lowest current value. For example 500, 900 and 100 become 900,
            // 500 and 100.
            Collections.sort(sortedList, new Comparator<PortFolioResponse.PayloadBean.ClientFaimlyHoldingWiseBean>() {
                @Override
                public int compare(PortFolioResponse.PayloadBean.ClientFaimlyHoldingWiseBean s1, PortFolioResponse.PayloadBean.ClientFaimlyHoldingWiseBean s2) {
                    return Double.compare(s2.getCurrentValue(), s1.getCurrentValue());
                }
            });
            // The descending list is placed on the MFApplication singleton before any slice is
            // built.
            MFApplication.getInstance().setSortedFamilyData(sortedList);
            for(int k=0;k<sortedList.size();k++){
                AppLog.d("sorted list",""+sortedList.get(k).getCurrentValue());
            }
            // With more than four members, the four largest get their own slices and the rest are
            // summed into one Others slice. Example: 900, 500, 300, 200, 100 and 50 give slices
            // 900, 500, 300, 200 and Others 150. Four or fewer members get one slice each.
            if (sortedList.size() > 4) {
                for (int i = 0; i < 4; i++) {
                    BigDecimal value = new BigDecimal(sortedList.get(i).getCurrentValue());
                    ChartClick data = new ChartClick();
                    data.setStrIntentFor(sortedList.get(i).getMFCode());
                    String strIntent = "FamilyHolding";
                    data.setStrIntent(strIntent);
                    try {
                        // The ids are parsed from strings on MFApplication. A value that is not
                        // numeric throws NumberFormatException, which is caught here, and the ids
                        // stay unset.
                        data.setPartId(Integer.parseInt(MFApplication.getInstance().getOwnerPartyId()));

                        data.setContactId(Integer.parseInt(MFApplication.getInstance().getContactId()));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // The trimmed name is used only to build the short label. The contact name
                    // stored below is the untrimmed original.
                    String clientname = sortedList.get(i).getClientName().trim();
                    String result = clientname;
                    String initial[] = clientname.split(" ");
                    // Names starting with initials are shortened to dotted form
                    if (clientname.charAt((1)) == ' ' && clientname.charAt((3)) == ' ') {
                        // Example: "A B Sharma" has spaces at indexes 1 and 3 and becomes
                        // "A.B.Sharma". "A Sharma" matches only the second test and becomes
                        // "A.Sharma".
                        result = "";
                        for (int k = 0; k < 3; k++) {
                            if (result.isEmpty()) {
                                result = initial[k];
                            } else
                                result = result + "." + initial[k];
                        }

                    } else if (clientname.charAt((1)) == ' ') {
                        result = "";
                        for (int k = 0; k < 2; k++) {
                            if (result.isEmpty()) {
                                result = initial[k];
                            } else
                                result = result + "." + initial[k];
                        }
                    }
                    // Every family slice carries a returns percentage of "0".
                    data.setStrReturnsPercentageValue(String.valueOf(0));

                    data.setContactName(sortedList.get(i).getClientName());
                    // Each Data wraps the value, an Entry carrying the ChartClick payload, and a
                    // label of the form "name-formatted value". The x index of 0 is reassigned
                    // when the slices are interleaved. asc and desc each get their own Data and
                    // Entry objects for the member.
                    asc.add(new Data(value.floatValue(), new Entry(value.floatValue(), 0, data), result + "-" + Utils.convertValueToDecimalPortfolio("" + value)));
                    desc.add(new Data(value.floatValue(), new Entry(value.floatValue(), 0, data), result + "-" + Utils.convertValueToDecimalPortfolio("" + value)));

                }

                BigDecimal totalothersval = new BigDecimal(0);
                // The Others slice is routed by its contact name "Others" in the touch listener
                // and by its strIntentFor "Others" in the color choice.
                ChartClick data = new ChartClick();
                String strIntentforOther = "Others";
                data.setStrIntentFor(strIntentforOther);
                String strIntent = "FamilyHolding";
                data.setStrIntent(strIntent);
                data.setContactName("Others");

                for (int j = 4; j < sortedList.size(); j++) {
                    BigDecimal others = new BigDecimal(sortedList.get(j).getCurrentValue());
                    others = new BigDecimal(Utils.getTwoDecimalValueBigdecimal(others));
                    totalothersval = totalothersval.add(new BigDecimal(sortedList.get(j).getCurrentValue()));
                }

                // The Others label uses the dashboard formatter, while single-member labels use
                // convertValueToDecimalPortfolio.
                asc.add(new Data(totalothersval.floatValue(), new Entry(totalothersval.floatValue(), 0, data), "Others-" + Utils.convertValueToDecimalPortfolioDashboard("" + totalothersval)));
                desc.add(new Data(totalothersval.floatValue(), new Entry(totalothersval.floatValue(), 0, data), "Others-" + Utils.convertValueToDecimalPortfolioDashboard("" + totalothersval)));

            } else {
                for (int i = 0; i < sortedList.size(); i++) {
                    BigDecimal value = new BigDecimal(sortedList.get(i).getCurrentValue());
                    ChartClick data = new ChartClick();
                    data.setStrIntentFor(sortedList.get(i).getMFCode());
                    String strIntent = "FamilyHolding";
                    data.setStrIntent(strIntent);
                    try {
                        // In this branch the ids come from the shared-preference keys ownerPartyId
                        // and clientPartyId, not from MFApplication.
                        data.setPartId(Integer.parseInt(String.valueOf(MFSharedPreferences.getObject("ownerPartyId"))));
                        data.setContactId(Integer.parseInt(String.valueOf(MFSharedPreferences.getObject("clientPartyId"))));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    data.setStrReturnsPercentageValue(String.valueOf(0));
                    data.setContactName(sortedList.get(i).getClientName());
                    asc.add(new Data(value.floatValue(), new Entry(value.floatValue(), 0, data), sortedList.get(i).getClientName() + "-" + Utils.convertValueToDecimalPortfolio("" + value)));
                    desc.add(new Data(value.floatValue(), new Entry(value.floatValue(), 0, data), sortedList.get(i).getClientName() + "-" + Utils.convertValueToDecimalPortfolio("" + value)));

                }
            }
            // for calculate the Center value
            BigDecimal totalval = new BigDecimal(0);
            // Every member is summed, including those folded into Others, so the center value
            // equals the sum of all the slices.
            for (int i = 0; i < sortedList.size(); i++) {
                totalval = totalval.add(new BigDecimal(sortedList.get(i).getCurrentValue()));
            }
            // Two copies of the slice list are sorted in opposite orders by the Sorting
            // comparators, and the loop below takes from each in turn.
            Collections.sort(asc, Sorting.COMPARE_BY_VALUE_ASC);
            Collections.sort(desc, Sorting.COMPARE_BY_VALUE_DES);
            colors = new ArrayList<Integer>();

            ArrayList<Data> newdata = new ArrayList<>();

            // Alternate small and large slices around the chart
            int index = 0;
            // Positions 0 to 4 take asc[0], desc[0], asc[1], desc[1] and asc[2]. Example: slices
            // of 900, 500, 300, 200 and Others 150 are placed as 150, 900, 200, 500, 300. Each
            // position picks a different rank for any count from one to five, so no slice is taken
            // twice.
            for (int i = 0; i < asc.size(); i++) {
                if (i == 0) {
                    Data newEntry = asc.get(0);
                    ChartClick click = (ChartClick) newEntry.getEntry().getData();
                    // The Others slice gets a fixed green. Palette colors go in order to the other
                    // slices, and index moves forward only when a palette color is used.
                    if (!newdata.contains(newEntry) && click.getStrIntentFor().equalsIgnoreCase("others")) {
                        // The x index is set to the slice's final position, so entries and labels
                        // line up once they are copied out below.
                        newEntry.getEntry().setXIndex(0);
                        newdata.add(newEntry);
                        colors.add(Color.rgb(102, 207, 165));
                    } else {
                        if (!newdata.contains(newEntry)) {
                            newEntry.getEntry().setXIndex(0);
                            newdata.add(newEntry);
                            colors.add(ColorTemplate.VORDIPLOM_COLORS[index]);
                            index++;
                        }
                    }

                } else if (i == 1) {
                    Data newEntry = desc.get(0);
                    ChartClick click = (ChartClick) newEntry.getEntry().getData();
                    if (!newdata.contains(newEntry) && click.getStrIntentFor().equalsIgnoreCase("others")) {
                        newEntry.getEntry().setXIndex(1);
                        newdata.add(newEntry);
                        colors.add(Color.rgb(102, 207, 165));
                    } else {
                        if (!newdata.contains(newEntry)) {
                            newEntry.getEntry().setXIndex(1);
                            newdata.add(newEntry);
                            colors.add(ColorTemplate.VORDIPLOM_COLORS[index]);
                            index++;
                        }
                    }
                } else if (i == 2) {
                    Data newEntry = asc.get(1);
                    ChartClick click = (ChartClick) newEntry.getEntry().getData();
                    if (!newdata.contains(newEntry) && click.getStrIntentFor().equalsIgnoreCase("others")) {
                        newEntry.getEntry().setXIndex(2);
                        newdata.add(newEntry);
                        colors.add(Color.rgb(102, 207, 165));
                    } else {
                        if (!newdata.contains(newEntry)) {
                            newEntry.getEntry().setXIndex(2);
                            newdata.add(newEntry);
                            colors.add(ColorTemplate.VORDIPLOM_COLORS[index]);
                            index++;
                        }

                    }
                } else if (i == 3) {
                    Data newEntry = desc.get(1);
                    ChartClick click = (ChartClick) newEntry.getEntry().getData();
                    if (!newdata.contains(newEntry) && click.getStrIntentFor().equalsIgnoreCase("others")) {
                        newEntry.getEntry().setXIndex(3);
                        newdata.add(newEntry);
                        colors.add(Color.rgb(102, 207, 165));
                    } else {
                        if (!newdata.contains(newEntry)) {
                            newEntry.getEntry().setXIndex(3);
                            newdata.add(newEntry);
                            colors.add(ColorTemplate.VORDIPLOM_COLORS[index]);
                            index++;
                        }

                    }
                } else if (i == 4) {

                    Data newEntry = asc.get(2);
                    ChartClick click = (ChartClick) newEntry.getEntry().getData();
                    if (!newdata.contains(newEntry) && click.getStrIntentFor().equalsIgnoreCase("others")) {
                        newEntry.getEntry().setXIndex(4);
                        newdata.add(newEntry);
                        colors.add(Color.rgb(102, 207, 165));
                    } else {
                        if (!newdata.contains(newEntry)) {
                            newEntry.getEntry().setXIndex(4);
                            newdata.add(newEntry);
                            colors.add(ColorTemplate.VORDIPLOM_COLORS[index]);
                            index++;
                        }

                    }

                }
            }

            // Entries and labels are copied in the same interleaved order, so label i names entry
            // i.
            for (Data d : newdata) {
                entries.add(d.getEntry());
                labels.add(d.getStrValue());
            }
            AppLog.d("TOTALAUM", totalval + "");
            // The center shows the rupee sign and the formatted total of all members.
            aumChart.setCenterText(generateCenterSpannableTextMyDataChart(getString(R.string._rupee) + Utils.convertValueToDecimalPortfolioDashboard("" + totalval)));
            if (entries.size() > 0) {
                PieDataSet dataset = new PieDataSet(entries, "Current Value");
                dataset.setSliceSpace(0f);
                dataset.setSelectionShift(5f);

                aumChart.setCenterTextColor(Color.BLACK);
                dataset.setColors(colors);
                dataset.setSelectionShift(20f);
                DisplayMetrics metrics = new DisplayMetrics();
                dataset.setValueLinePart1OffsetPercentage(20.f);
                if (Constant.RESOLUTIONTYPE.equalsIgnoreCase("xxxhdpi")) {
                    dataset.setValueLinePart1Length(0.9f);
                } else if (Constant.RESOLUTIONTYPE.equalsIgnoreCase("xxhdpi")) {
                    dataset.setValueLinePart1Length(0.9f);
                } else if (Constant.RESOLUTIONTYPE.equalsIgnoreCase("xhdpi")) {
                    dataset.setValueLinePart1Length(0.85f);
                } else if (Constant.RESOLUTIONTYPE.equalsIgnoreCase("hdpi")) {
                    dataset.setValueLinePart1Length(0.85f);

                } else if (metrics.densityDpi < DisplayMetrics.DENSITY_420 && metrics.densityDpi > DisplayMetrics.DENSITY_XHIGH) {
                    dataset.setValueLinePart1Length(0.75f);
                }
                dataset.setValueLinePart2Length(.4f);
                // Both the name and the value are drawn outside their slices on leader lines.
                dataset.setXValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE);
                dataset.setYValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE);
                // This last call leaves the selection shift at 5, replacing the 20 set above.
                dataset.setSelectionShift(5f);
                PieData data = new PieData(labels, dataset);
                // Together with setUsePercentValues, each slice value is shown as its share of the
                // total.
                data.setValueFormatter(new PercentFormatter());
                data.setValueTextSize(5f);
                data.setValueTextColor(getResources().getColor(R.color.white));
                aumChart.setData(data);
                // Any slice left highlighted from an earlier draw is cleared before the chart
                // repaints.
                aumChart.highlightValues(null);
                aumChart.invalidate();
                aumChart.setTouchEnabled(true);
                Legend l = aumChart.getLegend();
                l.setPosition(Legend.LegendPosition.RIGHT_OF_CHART);

                l.setEnabled(false);

                // a touch on a slice opens its details
                if (!aumChart.isEmpty()) {
                    // An effectively final copy, so the anonymous listener can pass the total to
                    // the Others screen.
                    final  BigDecimal finalTotalval = totalval;
                     aumChart.setOnTouchListener(new View.OnTouchListener() {

                        @Override
                        public boolean onTouch(View v, MotionEvent event) {
                            // Touch coordinates in the chart's own view space, matched against the
                            // slice rectangles.
                            int x = (int) event.getX();
                            int y = (int) event.getY();

                            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                                PieChart chart = (PieChart) aumChart;
                                // PieChart keeps a static map from each drawn Entry to its
                                // rectangle. The first rectangle that contains the press decides
                                // which screen opens.
                                Map<Entry, Rect> rectMap = PieChart.getRetanglesFamilyHolding();
                                for (Map.Entry<Entry, Rect> entry : rectMap.entrySet()) {
                                    Rect rect = entry.getValue();
                                    if (rect.contains(x, y)) {
                                        Entry mEntry = entry.getKey();
                                        ChartClick data = (ChartClick) mEntry.getData();
                                        // An Others tap opens the family-member list with the
                                        // total as text. Any other slice opens the asset list with
                                        // its ChartClick, placed both in the intent and on the
                                        // application.
                                        if (data.getContactName().equalsIgnoreCase("others")) {
                                            Intent myIntent = new Intent(getActivity(), OtherFamilyMemberActivity.class);
                                            myIntent.putExtra("centerValue", String.valueOf(finalTotalval));
                                            startActivity(myIntent);
                                            getActivity().overridePendingTransition(R.anim.activity_in, R.anim.activity_out);
                                        } else {
                                            Intent intent = new Intent(getActivity(), AssetListActivity.class);
                                            intent.putExtra("IntentFor", "MyChart");
                                            MFApplication.getInstance().setChartClick(data);
                                            intent.putExtra("Data", data);
                                            startActivity(intent);
                                            getActivity().overridePendingTransition(R.anim.activity_in, R.anim.activity_out);
                                        }
                                        // Only one screen opens per press, even when rectangles
                                        // overlap.
                                        break;
                                    }
                                }
                            }
                            // Returning true consumes every event, so the chart's own touch
                            // handling, including rotation and tap highlight, never receives them.
                            return true;
                        }
                    });

                }


                aumChart.isHardwareAccelerated();

            } else {
                aumChart.setNoDataText("");
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Builds the three-line center text: a "Current Value" heading, the amount, and an "As on"
     * line taken from the first member's LastUpdateKey. Each part gets its own size and color
     * spans before they are joined. It returns null if anything throws.
     */
    private SpannableString generateCenterSpannableTextMyDataChart(String CurrentValue) {
        try {
            String asOn = "\n" + "As on " + dashboardResponse.getPayload().get(0).getClientFaimlyHoldingWise().get(0).getLastUpdateKey();
            CurrentValue = "\n" + CurrentValue;
            // Two spaces plus "Current Value" make 15 characters, so the span from 0 to 15 covers
            // the whole heading.
            SpannableString s = new SpannableString("  " + "Current Value");
            if (Constant.RESOLUTIONTYPE.equalsIgnoreCase("xxxhdpi")) {
                s.setSpan(new RelativeSizeSpan(1.4f), 0, 15, 0);
            } else if (Constant.RESOLUTIONTYPE.equalsIgnoreCase("xxhdpi")) {
                s.setSpan(new RelativeSizeSpan(1.2f), 0, 15, 0);
            } else if (Constant.RESOLUTIONTYPE.equalsIgnoreCase("xhdpi")) {
                s.setSpan(new RelativeSizeSpan(1.0f), 0, 15, 0);
            } else {
                s.setSpan(new RelativeSizeSpan(1.0f), 0, 15, 0);
            }
            SpannableString gt = new SpannableString(CurrentValue);
            // The first two characters, the newline and the first character of the amount, are
            // shrunk. A second size span for the amount starts at index 1 and overlaps this one.
            gt.setSpan(new RelativeSizeSpan(0.6f), 0, 2, 0);
            if (Constant.RESOLUTIONTYPE.equalsIgnoreCase("xxhdpi") || Constant.RESOLUTIONTYPE.equalsIgnoreCase("xxxhdpi")) {
                gt.setSpan(new RelativeSizeSpan(2.0f), 1, CurrentValue.length(), 0);

            } else if (Constant.RESOLUTIONTYPE.equalsIgnoreCase("xhdpi")) {
                gt.setSpan(new RelativeSizeSpan(1.8f), 1, CurrentValue.length(), 0);
            } else {
                gt.setSpan(new RelativeSizeSpan(1.5f), 1, CurrentValue.length(), 0);

            }
            gt.setSpan(new ForegroundColorSpan(ColorTemplate.getCenterText()), 0, CurrentValue.length(), 0);
            SpannableString r = new SpannableString(asOn);
            if (Constant.RESOLUTIONTYPE.equalsIgnoreCase("xxxhdpi")) {
                r.setSpan(new RelativeSizeSpan(1.2f), 0, asOn.length(), 0);
            } else if (Constant.RESOLUTIONTYPE.equalsIgnoreCase("xxhdpi")) {
                r.setSpan(new RelativeSizeSpan(1.0f), 0, asOn.length(), 0);
            } else if (Constant.RESOLUTIONTYPE.equalsIgnoreCase("xhdpi")) {
                r.setSpan(new RelativeSizeSpan(0.9f), 0, asOn.length(), 0);
            } else {
                r.setSpan(new RelativeSizeSpan(.8f), 0, asOn.length(), 0);
            }
            r.setSpan(new ForegroundColorSpan(ColorTemplate.getCurrentValue()), 0, asOn.length(), 0);
            // TextUtils.concat keeps each part's spans, so the joined text keeps the three styles.
            SpannableString sd = new SpannableString(TextUtils.concat(s, gt, r));
            return sd;
        } catch (Exception e) {
            AppLog.e(TAG, "generateCenterSpannableTextMyDataChart: ", e);
        }
        return null;
    }

    /**
     * Receives the result of each token request started by this fragment. The TAG parameter hides
     * the class log tag inside this method.
     */
    @Override
    public void taskComplete(boolean response,String TAG,Object object) {

        // Only the token success tag triggers a fetch, and only while the fragment is visible, so
        // a token that returns after the user leaves does not start a request and closes the
        // loading dialog.
        if (response && TAG.equalsIgnoreCase("ClientKuberTokenSuccess")&&isVisible()) {
            // With a fresh token, the request that refreshes the cache and redraws the chart
            // starts here.
            apiCallPortFolio();
        } else {
            dismissProgressDialog();
        }
    }


}
