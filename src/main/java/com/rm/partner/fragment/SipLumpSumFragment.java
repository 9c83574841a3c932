/*
 * Shows a pie chart of assets under management split into SIP, Lumpsum and Other slices, using a
 * locally cached portfolio response and then refreshing it from the network. When the fragment is
 * resumed while visible, it draws from the database cache if a cached response exists. Otherwise
 * it shows a blocking progress dialog. In both cases it requests a token, with this fragment as
 * the listener. When the token call reports success in taskComplete, apiCallPartnerPortFolio
 * fetches the portfolio, stores a successful response in the database and calls bindData. bindData
 * reads the database again, totals the classes and hands the chart work to initAumMap. onPause
 * cancels any pending portfolio request.
 */
package com.rm.partner.fragment;

import android.content.Context;
import android.graphics.Color;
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

import androidx.fragment.app.Fragment;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.rm.partner.R;
import com.rm.partner.activity.AumDashboardActivity;
import com.rm.partner.activity.BaseActivity;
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
import java.util.HashMap;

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

public class SipLumpSumFragment extends Fragment implements OnTaskCompletionListener {
    /**
     * The inflated view is kept here, so a second onCreateView on the same instance returns the
     * same view tree and keeps its chart and message view.
     */
    View root = null;
    private PieChart aumChart;
    Context context;
    OnTaskCompletionListener onTaskCompletionListener;
    /**
     * Set by bindData from the database. initAumMap and the center-text builder read it later, so
     * they only work after bindData has loaded a response with a payload.
     */
    PortFolioResponse portFolioResponse;
    /**
     * Holds a millisecond timestamp set in onResume when the page becomes visible. onPause passes
     * it to the analytics helper as the screen start time.
     */
    private String start_time = "";
    /**
     * Holds the most recent portfolio request so onPause can cancel it. It is replaced each time
     * apiCallPartnerPortFolio runs.
     */
    Call<PortFolioResponse> portFolioCall;
    /**
     * Message view that is made visible when there is no payload or the total AUM is not positive,
     * and hidden when a chart can be drawn.
     */
    CustomTextView txtMsg;
    /**
     * Written by bindData: true when the cache held a payload, false otherwise.
     */
    boolean isDataAvailableInDatabase = false;
    /**
     * Limits the token refresh after an "Unauthorized" portfolio status to one attempt. It is
     * cleared only by a successful portfolio response.
     */
    boolean isTokenRetried = false;
    public CustomProgressDialog progressDialog;
    //FirebaseAnalytics class and objects
    FirebaseAnalytics firebaseAnalytics;
    private static final String TAG = "SipLumpSumFragment";

    public SipLumpSumFragment() {
        // Required empty public constructor
    }

    /**
     * Creates the fragment with no arguments; all its data comes from the database and the network
     * after it is resumed.
     */
    public static SipLumpSumFragment newInstance() {
        SipLumpSumFragment fragment = new SipLumpSumFragment();
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        try {
            // Inflate the layout for this fragment
            if (root == null) {
                // Inflated with attachToRoot false; the container attaches the returned view
                // itself.
                root = inflater.inflate(R.layout.sip_lumpsum_fragment, container, false);
                //initialize the firebase class and objects
                firebaseAnalytics = FirebaseAnalytics.getInstance(getActivity());

                txtMsg = (CustomTextView) root.findViewById(R.id.siplumpsumtxtMessage);
            }
            // Reassigned on every call, outside the null check, so they point at the current
            // activity and at this fragment even when the cached root is reused.
            context = getActivity();
            onTaskCompletionListener = this;

            return root;
        } catch (Exception e) {
            AppLog.e(TAG, "onCreateView: ", e);
        }
        return null;
    }


    /**
     * check weather fragment is visible or not.
     * @param isVisibleToUser check fragment visibility
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        try {
            super.setUserVisibleHint(isVisibleToUser);
            // isResumed() keeps this from starting a load before the fragment has reached the
            // resumed state; in that case onResume itself performs the load later.
            if (isVisibleToUser && isResumed()) {
                //  Prevent firing when setUserVisibleHint is called before onCreate()
                AppLog.i(TAG,".setUserVisibleHint" + isVisibleToUser);
                // Re-runs the visible-page logic, so a page that becomes visible while already
                // resumed records a new start time and starts a reload.
                onResume();
            } else{
                AppLog.i(TAG,".setUserVisibleHint" + isVisibleToUser);
            }
        } catch (Exception e) {
            AppLog.e(TAG, "setUserVisibleHint: ", e);
        }
    }


    //dialog implement or progress based api calling
    public void showProgressDialog(Context context, String msg, String social_flag) {
        try {
            // Any earlier dialog still showing is dismissed before a new one replaces the field.
            dismissProgressDialog();
            // A new dialog is built on every call with the given message. It is non-cancelable, so
            // only dismissProgressDialog, reached from the response, failure, pause or token
            // callbacks, removes it.
            progressDialog = new CustomProgressDialog(context);
            progressDialog.CreateDialog(context, msg);
            if (!progressDialog.isShowing()) {
                progressDialog.setCancelable(false);
                progressDialog.show();
            }
        } catch (Exception e) {
            AppLog.e(TAG, "showProgressDialog: ", e);
        }
    }

    public void dismissProgressDialog() {
        try {
            // The field is cleared only when the dialog was showing; a dialog that was never shown
            // stays referenced until it is replaced.
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
                progressDialog = null;
            }
        } catch (Exception e) {
            AppLog.e(TAG, "dismissProgressDialog: ", e);
        }
    }


    /**
     * lifecycle Methode check current screen visible or not.
     */
    @Override
    public void onResume() {

        try {
            super.onResume();
            // Pages that are not visible to the user skip loading and analytics, even though the
            // fragment lifecycle still calls onResume for them.
            if(getUserVisibleHint()) {
                start_time = String.valueOf(System.currentTimeMillis());
                //Calling Firebase class for analytics
                if(getActivity() != null) {
                    firebaseAnalytics.setCurrentScreen(getActivity(), getClass().getSimpleName(), null);
                }
                // The database result is used here only to decide between the cached and uncached
                // paths; bindData performs its own read.
                PortFolioResponse portFolioResponse = DatabaseManager.getInstance(MFApplication.getContext()).getPartnerPortfolioSIPLumpsum();
                if (portFolioResponse != null) {
                    AppLog.i("====database");
                    // Draws from the cache at once without a progress dialog, then refreshes in
                    // the background. The new response redraws the chart through bindData.
                    bindData();

                    if (Utils.isNetworkAvailable()) {
                        // Requests a token with this fragment as the listener; taskComplete
                        // continues to the portfolio request only when the action is
                        // "RMKuberTokenSuccess".
                        MFApplication.getInstance().apiCallKuberToken((BaseActivity) getActivity(), onTaskCompletionListener, String.valueOf(MFSharedPreferences.getObject("rmCode")), "RM");
                    } else {
                        Utils.showMessageDialogOkPopUp(getActivity(), getResources().getString(R.string.msg_internet_not_available));
                    }
                } else {
                    AppLog.i("===portfolio");
                    if (Utils.isNetworkAvailable()) {
                        // With no cache the screen has nothing to show, so a blocking dialog
                        // covers the wait until the response, failure or token callback dismisses
                        // it.
                        showProgressDialog(getActivity(), "Loading...", null);
                        MFApplication.getInstance().apiCallKuberToken((BaseActivity) getActivity(), onTaskCompletionListener, String.valueOf(MFSharedPreferences.getObject("rmCode")), "RM");
                    } else {
                        Utils.showMessageDialogOkPopUp(getActivity(), getResources().getString(R.string.msg_internet_not_available));
                    }
                }
            }
        }catch (Exception e){
            AppLog.e(TAG, "onResume: ", e);
        }
    }

    /**
     * api calling lifecycle methode for api clall cancel....
     */
    @Override
    public void onPause() {

        try {
            super.onPause();
            //Calling the logAnalyticsEvent method for firebase analytics
            if (getActivity() != null) {
                // Logs how long the screen was shown, using the start time from the last visible
                // onResume, or an empty string if the page never became visible.
                Utils.logAnalyticsEvent(getActivity(), getResources().getString(R.string.screen_id_siplumpsumfragment), start_time);
            }
            // Cancelling here makes onFailure run with isCanceled true, and that path skips
            // dismissing the dialog, so it is dismissed here; onResume shows it again on reload.
            if (portFolioCall != null) {
                portFolioCall.cancel();
                dismissProgressDialog();
            }
        }catch (Exception e){
            AppLog.e(TAG, "onPause: ", e);
        }

    }

    /**
     * bind data Response from database.
     */
    private void bindData() {

        try {
            // Re-reads from the database rather than taking a response argument, so the network
            // path must insert into the database before calling this method.
            portFolioResponse = DatabaseManager.getInstance(context).getPartnerPortfolioSIPLumpsum();
            if (portFolioResponse != null && portFolioResponse.getPayload() != null) {
                isDataAvailableInDatabase = true;

                // Hidden before the totals are computed. If a value fails to parse, the exception
                // is caught below and the message stays hidden.
                txtMsg.setVisibility(View.GONE);
                BigDecimal bdSIP = new BigDecimal(0);
                BigDecimal bdLumpsum = new BigDecimal(0);
                BigDecimal bdOther = new BigDecimal(0);

                // Only the first payload element is read. Each recognised asset class replaces its
                // total rather than adding to it, so a repeated class keeps its last value.
                // Classes other than SIP, Lumpsum and Other are ignored.
                for (PortFolioResponse.PayloadBean.SipLumpsumBean clientIndividualBean : portFolioResponse.getPayload().get(0).getSipLumpsum()) {
                    if (clientIndividualBean.getAssetClass().trim().equalsIgnoreCase("SIP")) {


                        // Parses the AUM string. A value that is not numeric throws
                        // NumberFormatException, which ends the binding and is caught below.
                        bdSIP = new BigDecimal(clientIndividualBean.getAUM());


                    } else if (clientIndividualBean.getAssetClass().trim().equalsIgnoreCase("Lumpsum")) {
                        bdLumpsum = new BigDecimal(clientIndividualBean.getAUM());
                    } else if (clientIndividualBean.getAssetClass().trim().equalsIgnoreCase("Other")) {
                        bdOther = new BigDecimal(clientIndividualBean.getAUM());
                    } else {
                        AppLog.d("clientIndividualBean:", "no data found");
                    }
                }

                // Example: SIP "100", Lumpsum "250", Other "0" gives a total of 350, which is
                // positive, so the chart is drawn. A total of zero or less shows the message
                // instead.
                BigDecimal bdTotal = bdOther.add(bdSIP.add(bdLumpsum));
                if (bdTotal.doubleValue() <= 0) {
                    txtMsg.setVisibility(View.VISIBLE);
                } else {
                    initAumMap();
                }
            } else {
                txtMsg.setVisibility(View.VISIBLE);
                isDataAvailableInDatabase = false;
            }


        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * To call api.
     */
    private void apiCallPartnerPortFolio() {

        try {

            // The stored RM code is sent as "code", along with the fixed flag "R" and the type
            // "SipLumpsum", which selects this breakdown.
            String rmCode = String.valueOf(MFSharedPreferences.getObject("rmCode"));
            if (!rmCode.isEmpty()) {
                HashMap<String, String> params = new HashMap<>();
                params.put("code", rmCode);
                params.put("flag", "R");
                params.put("type", "SipLumpsum");

                // The access token is sent in a bearer authorization header. The call is kept in a
                // field so onPause can cancel it.
                portFolioCall = KuberApiManager.getApiInstance().portfolio("bearer " + MFSharedPreferences.getObject("Access_Token"), params);
                portFolioCall.enqueue(new Callback<PortFolioResponse>() {
                    @Override
                    public void onResponse(Call<PortFolioResponse> call, Response<PortFolioResponse> response) {
                        // Dismissed first on every delivered response, whatever its outcome, so
                        // the dialog never outlives the request.
                        dismissProgressDialog();
                        int ret = response.code();
                        PortFolioResponse portFolioResponse = response.body();


                        try {
                            // Success requires the HTTP code to equal Constant.RESULT_OK, a
                            // non-null body and a status of "Success" in any letter case. Only
                            // then is the cache replaced and the chart redrawn.
                            if (ret == Constant.RESULT_OK && portFolioResponse != null && portFolioResponse.getStatus() != null && portFolioResponse.getStatus().equalsIgnoreCase("Success")) {

                                isTokenRetried = false;
                                DatabaseManager.getInstance(MFApplication.getContext()).insertPartnerPortFolioSIPLumpsum(portFolioResponse);

                                bindData();
                            } else if (portFolioResponse != null && portFolioResponse.getStatus() != null && portFolioResponse.getStatus().equalsIgnoreCase("Unauthorized") && !isTokenRetried) {
                                isTokenRetried = true;

                                MFApplication.getInstance().apiCallKuberToken((BaseActivity) getActivity(), onTaskCompletionListener, String.valueOf(MFSharedPreferences.getObject("rmCode")), "RM");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(Call<PortFolioResponse> call, Throwable t) {

                        // A cancelled call skips the dismissal because onPause has already
                        // dismissed the dialog.
                        if (!call.isCanceled()) {
                            dismissProgressDialog();
                        }
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
            dismissProgressDialog();
        }
    }


    /**
     * FORMATE DATA DECIMAL VALUE AND TOTAL AUM VALUE
     */
    private void initAumMap() {
        try {
            // Sets a chart-library static flag before the chart is configured.
            App.setShowCharCircle(true);
            aumChart = (PieChart) root.findViewById(R.id.siplumpsuchartMy);
            aumChart.setNoDataText("");
            // Slices show percentages of the total rather than raw amounts; PercentFormatter below
            // formats them.
            aumChart.setUsePercentValues(true);
            aumChart.setDescription("");
            aumChart.setExtraOffsets(5, 10, 5, 5);
            aumChart.setDragDecelerationFrictionCoef(0.95f);

            if (Constant.RESOLUTIONTYPE.equalsIgnoreCase("xxxhdpi")) {
                aumChart.setExtraOffsets(42, 0.1f, 42, 0.1f);
                aumChart.setHoleRadius(55);
                aumChart.setTransparentCircleRadius(60);
            } else if (Constant.RESOLUTIONTYPE.equalsIgnoreCase("xxhdpi")) {
                aumChart.setExtraOffsets(42, 0.1f, 42, 0.1f);
                aumChart.setHoleRadius(55);
                aumChart.setTransparentCircleRadius(60);
            } else if (Constant.RESOLUTIONTYPE.equalsIgnoreCase("xhdpi")) {
                aumChart.setExtraOffsets(42, 0.1f, 42, 0.1f);
                aumChart.setHoleRadius(55);
                aumChart.setTransparentCircleRadius(60);
            } else if (Constant.RESOLUTIONTYPE.equalsIgnoreCase("hdpi")) {
                aumChart.setExtraOffsets(42, 0.1f, 42, 0.1f);
                aumChart.setHoleRadius(55);
                aumChart.setTransparentCircleRadius(60);
            } else {
                aumChart.setExtraOffsets(42, 0.1f, 42, 0.1f);
                aumChart.setHoleRadius(55);
                aumChart.setTransparentCircleRadius(60);
            }
            aumChart.setDrawHoleEnabled(true);
            aumChart.setHoleColor(Color.WHITE);
            aumChart.setTransparentCircleColor(Color.BLACK);
            aumChart.setTransparentCircleAlpha(40);
            // Applied after the resolution branches, so a radius of 70 is what the chart keeps.
            aumChart.setHoleRadius(70);
            aumChart.setDrawCenterText(true);
            // The rotation angle decides where the first slice starts; together with the slice
            // order built below it sets where each class appears.
            aumChart.setRotationAngle(110);
            aumChart.setRotationEnabled(true);
            aumChart.setHighlightPerTapEnabled(true);
            aumChart.setDrawCenterText(true);
            BigDecimal bdSIP = new BigDecimal(0);
            BigDecimal bdLumpsum = new BigDecimal(0);
            BigDecimal bdOther = new BigDecimal(0);

            // Repeats the same per-class totals as bindData from the stored response, with the
            // same last-value-wins rule for a repeated class.
            for (PortFolioResponse.PayloadBean.SipLumpsumBean clientIndividualBean : portFolioResponse.getPayload().get(0).getSipLumpsum()) {
                if (clientIndividualBean.getAssetClass().trim().equalsIgnoreCase("SIP")) {

                    bdSIP = new BigDecimal(clientIndividualBean.getAUM());
                } else if (clientIndividualBean.getAssetClass().trim().equalsIgnoreCase("Lumpsum")) {
                    bdLumpsum = new BigDecimal(clientIndividualBean.getAUM());
                } else if (clientIndividualBean.getAssetClass().trim().equalsIgnoreCase("Other")) {
                    bdOther = new BigDecimal(clientIndividualBean.getAUM());
                } else {
                    AppLog.d("clientIndividualBean:", "no data found");
                }
            }

            BigDecimal totalAum = bdOther.add(bdLumpsum.add(bdSIP));
            ArrayList<Entry> entries = new ArrayList<>();
            ArrayList<String> labels = new ArrayList<>();
            ArrayList<Data> ascData = new ArrayList<>();
            ArrayList<Data> desData = new ArrayList<>();

            // Only non-zero classes get a slice. Each slice carries a ChartClick naming its class
            // and "AUM", and a label of the class name, a dash and the formatted amount.
            if (bdLumpsum.compareTo(BigDecimal.ZERO) != 0) {
                ChartClick chartClick = new ChartClick();
                chartClick.setStrIntentFor("Lumpsum");
                chartClick.setStrIntent("AUM");
                chartClick.setStrCurrentValue(Utils.convertValueToDecimal("" + bdLumpsum));
                ascData.add(new Data(bdLumpsum.floatValue(), new Entry(bdLumpsum.floatValue(), 1, chartClick), "Lumpsum" + "-" + Utils.convertValueToDecimalPortfolioDashboard("" + bdLumpsum)));
                desData.add(new Data(bdLumpsum.floatValue(), new Entry(bdLumpsum.floatValue(), 1, chartClick), "Lumpsum" + "-" + Utils.convertValueToDecimalPortfolioDashboard("" + bdLumpsum)));

            }
            if (bdSIP.compareTo(BigDecimal.ZERO) != 0) {
                ChartClick chartClick = new ChartClick();
                chartClick.setStrIntentFor("SIP");
                chartClick.setStrIntent("AUM");
                // The SIP slice starts at x-index 0, Lumpsum at 1 and Other at 2. The reordering
                // below replaces these indices.
                ascData.add(new Data(bdSIP.floatValue(), new Entry(bdSIP.floatValue(), 0, chartClick), "SIP" + "-" + Utils.convertValueToDecimalPortfolioDashboard("" + bdSIP)));
                desData.add(new Data(bdSIP.floatValue(), new Entry(bdSIP.floatValue(), 0, chartClick), "SIP" + "-" + Utils.convertValueToDecimalPortfolioDashboard("" + bdSIP)));
            }
            if (bdOther.compareTo(BigDecimal.ZERO) != 0) {
                ChartClick chartClick = new ChartClick();
                chartClick.setStrIntentFor("Other");
                chartClick.setStrIntent("AUM");
                chartClick.setStrCurrentValue(Utils.convertValueToDecimal("" + bdOther));

                ascData.add(new Data(bdOther.floatValue(), new Entry(bdOther.floatValue(), 2, chartClick), "Other" + "-" + Utils.convertValueToDecimalPortfolioDashboard("" + bdOther)));
                desData.add(new Data(bdOther.floatValue(), new Entry(bdOther.floatValue(), 2, chartClick), "Other" + "-" + Utils.convertValueToDecimalPortfolioDashboard("" + bdOther)));
            }

            // Two separately built copies of the slices are sorted. The ascending list supplies
            // the smallest values and the descending list supplies the largest.
            Collections.sort(ascData, Sorting.COMPARE_BY_VALUE_ASC);
            Collections.sort(desData, Sorting.COMPARE_BY_VALUE_DES);
            ArrayList<Data> abc = new ArrayList<>();
            // Slices alternate between small and large. Example: SIP 100, Lumpsum 250, Other 50
            // give asc Other, SIP, Lumpsum and des Lumpsum, SIP, Other, so the order is Other (x
            // 0), Lumpsum (x 1), SIP (x 2). Two slices give the smaller one, then the larger.
            for (int i = 0; i < ascData.size(); i++) {
                if (i == 0) {
                    Data data = ascData.get(0);
                    data.getEntry().setXIndex(0);
                    abc.add(data);
                } else if (i == 1) {
                    Data data = desData.get(0);
                    data.getEntry().setXIndex(1);
                    abc.add(data);
                } else if (i == 2) {
                    Data data = ascData.get(1);
                    data.getEntry().setXIndex(2);
                    abc.add(data);
                } else if (i == 3) {
                    Data data = desData.get(1);
                    data.getEntry().setXIndex(3);
                    abc.add(data);
                }
            }

            // Entries and labels are appended in the same order, so each label matches the entry
            // with the same x-index.
            for (Data d : abc) {
                entries.add(d.getEntry());
                labels.add(d.getStrValue());
            }

            // The center text combines the rupee sign and the formatted total from all three
            // classes.
            aumChart.setCenterText(generateCenterSpannableTextMyDataChart(getString(R.string._rupee) + Utils.convertValueToDecimalPortfolioDashboard("" + totalAum)));

            // With no non-zero class there are no entries, and the chart is left with an empty
            // no-data text.
            if (entries.size() > 0) {

                PieDataSet dataSet = new PieDataSet(entries, "Current Value");
                dataSet.setSliceSpace(0);
                dataSet.setSelectionShift(5f);
                aumChart.setCenterTextColor(Color.BLACK);
                aumChart.setCenterTextSize(11f);
                // add a lot of colors
                ArrayList<Integer> colors = new ArrayList<Integer>();
                // The colors are assigned to slices in their final order, so the reordering above
                // also decides which color each class gets.
                for (int c : ColorTemplate.VORDIPLOM_COLORS)
                    colors.add(c);
                dataSet.setColors(colors);
                // The selection shift is set three times; the last call, 5f, is the one in effect.
                dataSet.setSelectionShift(20f);
                DisplayMetrics metrics = new DisplayMetrics();

                dataSet.setValueLinePart1OffsetPercentage(20f);

                // Only the first segment of the value line depends on the resolution string; the
                // second segment is fixed at 0.4 below.
                if (Constant.RESOLUTIONTYPE.equalsIgnoreCase("xxxhdpi")) {
                    dataSet.setValueLinePart1Length(0.9f);
                } else if (Constant.RESOLUTIONTYPE.equalsIgnoreCase("xxhdpi")) {
                    dataSet.setValueLinePart1Length(0.85f);
                } else if (Constant.RESOLUTIONTYPE.equalsIgnoreCase("xhdpi")) {
                    dataSet.setValueLinePart1Length(0.85f);
                } else if (Constant.RESOLUTIONTYPE.equalsIgnoreCase("hdpi")) {
                    dataSet.setValueLinePart1Length(0.85f);
                } else if (metrics.densityDpi < 420 && metrics.densityDpi > 320) {
                    dataSet.setValueLinePart1Length(0.75f);
                }
                dataSet.setValueLinePart2Length(0.4f);
                dataSet.setXValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE);
                dataSet.setYValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE);
                dataSet.setSelectionShift(5f);
                // Labels become the chart's x values, so each class name and amount is drawn
                // outside its slice beside its percentage.
                PieData data = new PieData(labels, dataSet);
                data.setValueFormatter(new PercentFormatter());
                data.setValueTextSize(5f);
                data.setValueTextColor(getResources().getColor(R.color.white));
                aumChart.setData(data);

                // undo all highlights
                aumChart.highlightValues(null);
                aumChart.invalidate();
                aumChart.setTouchEnabled(true);

                Legend l = aumChart.getLegend();
                l.setPosition(Legend.LegendPosition.RIGHT_OF_CHART);
                // The legend is disabled because each slice already carries its own outside label.
                l.setEnabled(false);

                if (!aumChart.isEmpty()) {
                    aumChart.setOnTouchListener(new View.OnTouchListener() {
                        @Override
                        public boolean onTouch(View v, MotionEvent event) {
                            int action = event.getAction(); //to know the enum of action state
                            switch (action) {
                                // ACTION_DOWN is ignored; only release and move events act.
                                case MotionEvent.ACTION_DOWN:
                                    //When touched
                                    break;
                                case MotionEvent.ACTION_UP:
                                case MotionEvent.ACTION_MOVE:
                                    // Touches reveal the bottom bar unless an animation is
                                    // running. The cast assumes the host activity is
                                    // AumDashboardActivity. Returning false lets the chart's own
                                    // tap highlighting and rotation handle the touches too.
                                    if (!Utils.isAnimation) {
                                        Utils.showBottamBar(((AumDashboardActivity) getActivity()).layoutbottombar, true);
                                    }
                                    break;
                            }
                            return false;
                        }
                    });
                }

                aumChart.isHardwareAccelerated();
            } else {
                aumChart.setNoDataText("");
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Generate spannable string by passing center text data
     *
     * @param centerTextData return spannable string.
     */
    private SpannableString generateCenterSpannableTextMyDataChart(String centerTextData) {
        try {
            // The "As on" line takes its last-update text from the first SipLumpsum item of the
            // first payload. An empty list throws here, and the method then returns null.
            String s = "\n" + "As on" + " " + portFolioResponse.getPayload().get(0).getSipLumpsum().get(0).getLastUpdateKey();
            String s1 = "\n" + centerTextData;
            // Two leading spaces are shrunk to 0.6 and "AUM" is enlarged by a resolution-dependent
            // factor. The spans overlap at index 1, and overlapping RelativeSizeSpans multiply.
            SpannableString spanString = new SpannableString("  AUM");
            spanString.setSpan(new RelativeSizeSpan(0.6f), 0, 2, 0);
            if (Constant.RESOLUTIONTYPE.equalsIgnoreCase("xxxhdpi")) {
                spanString.setSpan(new RelativeSizeSpan(2.0f), 1, 5, 0);
            } else if (Constant.RESOLUTIONTYPE.equalsIgnoreCase("xxhdpi")) {
                spanString.setSpan(new RelativeSizeSpan(1.8f), 1, 5, 0);
            } else if (Constant.RESOLUTIONTYPE.equalsIgnoreCase("xhdpi")) {
                spanString.setSpan(new RelativeSizeSpan(1.8f), 1, 5, 0);
            } else {
                spanString.setSpan(new RelativeSizeSpan(1.5f), 1, 5, 0);
            }

            SpannableString spanString1 = new SpannableString(s1);
            // In the amount line, the newline and the rupee sign are shrunk to 0.6, the rest of
            // the line is enlarged, and the whole line is colored with the library's center-text
            // color.
            spanString1.setSpan(new RelativeSizeSpan(0.6f), 0, 2, 0);
            if (Constant.RESOLUTIONTYPE.equalsIgnoreCase("xxhdpi") || Constant.RESOLUTIONTYPE.equalsIgnoreCase("xxxhdpi")) {
                spanString1.setSpan(new RelativeSizeSpan(2.0f), 1, s1.length(), 0);
            } else if (Constant.RESOLUTIONTYPE.equalsIgnoreCase("xhdpi")) {
                spanString1.setSpan(new RelativeSizeSpan(1.8f), 1, s1.length(), 0);
            } else {
                spanString1.setSpan(new RelativeSizeSpan(1.5f), 1, s1.length(), 0);
            }
            spanString1.setSpan(new ForegroundColorSpan(ColorTemplate.getCenterText()), 0, s1.length(), 0);

            SpannableString spanString2 = new SpannableString(s);
            if (Constant.RESOLUTIONTYPE.equalsIgnoreCase("xxxhdpi")) {
                spanString2.setSpan(new RelativeSizeSpan(1.2f), 0, s.length(), 0);
            } else if (Constant.RESOLUTIONTYPE.equalsIgnoreCase("xxhdpi")) {
                spanString2.setSpan(new RelativeSizeSpan(1f), 0, s.length(), 0);
            } else if (Constant.RESOLUTIONTYPE.equalsIgnoreCase("xhdpi")) {
                spanString2.setSpan(new RelativeSizeSpan(.9f), 0, s.length(), 0);
            } else {
                spanString2.setSpan(new RelativeSizeSpan(.8f), 0, s.length(), 0);
            }
            spanString2.setSpan(new ForegroundColorSpan(ColorTemplate.getCurrentValue()), 0, s.length(), 0);

            // TextUtils.concat keeps the spans of its Spanned inputs, so the three styled lines
            // survive the join into one center text.
            return new SpannableString(TextUtils.concat(spanString, spanString1, spanString2));
        } catch (Exception e) {
            AppLog.e(TAG, "generateCenterSpannableTextMyDataChart: ", e);
        }
        return null;
    }

    /**
     * Initialize data using interface and calling apiCallPartnerPortFolio method.
     * @param isSucess
     * @param action
     * @param data
     */
    @Override
    public void taskComplete(boolean isSucess, String action, Object data) {

        try {
            // Only a successful token callback with this action leads to the portfolio request.
            // With no network at that point, nothing further happens.
            if (isSucess && action.equalsIgnoreCase("RMKuberTokenSuccess")) {
                if (Utils.isNetworkAvailable()) {
                    AppLog.i("===task complete");
                    apiCallPartnerPortFolio();
                }
            } else {
                // A failed token request or any other action ends the wait, so a dialog opened in
                // onResume does not stay on screen.
                dismissProgressDialog();
            }
        } catch (Exception e) {
            e.printStackTrace();
            dismissProgressDialog();
        }

    }

}
