/*
 * Shows the partner's assets under management as a donut pie chart split into Liquid, Debt, Equity
 * and Other, with the total and an "As on" date in the centre. When the fragment resumes while
 * visible, it draws any portfolio already stored through DatabaseManager and then requests a
 * token. taskComplete hears the token result and starts the portfolio request, and a successful
 * response is saved to the database and drawn again. bindData loads the stored response into the
 * portFolioResponse field and checks the total; initAumMap and the centre-text builder read that
 * field, so bindData must run first. onResume shows a loading dialog only when nothing is cached,
 * and the request callbacks and taskComplete's failure path close it.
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

/**
 * Implements OnTaskCompletionListener so that the token requests started in onResume and after an
 * Unauthorized reply report back to taskComplete.
 */
public class TotalAumFragment extends Fragment implements OnTaskCompletionListener {

    private static final String TAG = "TotalAumFragment";
    /**
     * Inflated once and kept, so onCreateView returns the same view tree, with its chart and
     * message view, each time the view is created again.
     */
    View root = null;
    Context context = getActivity();
    FirebaseAnalytics firebaseAnalytics;
    private PieChart aumChart;
    /**
     * Set to this in onCreateView and passed to every apiCallKuberToken call; it is the route by
     * which token results reach taskComplete.
     */
    OnTaskCompletionListener onTaskCompletionListener;
    /**
     * Last response read from the database by bindData; initAumMap and
     * generateCenterSpannableTextMyDataChart read it, so they only make sense after bindData has
     * loaded a response with a payload.
     */
    PortFolioResponse portFolioResponse;
    /**
     * Set true by bindData when a cached payload exists and false when none does.
     */
    boolean isDataAvailableInDatabase = false;
    /**
     * Allows a single token renewal per run of Unauthorized replies: it is set when an
     * Unauthorized response triggers a new token and cleared only by a successful response, so a
     * second Unauthorized in a row is ignored.
     */
    boolean isTokenRetried = false;
    CustomTextView txtMsg;
    /**
     * Most recent portfolio request, kept so that onPause can cancel it.
     */
    Call<PortFolioResponse> portFolioCall;
    public CustomProgressDialog progressDialog;
    /**
     * Milliseconds as a string, taken in onResume when the fragment is visible and passed to the
     * analytics event in onPause; it stays empty if onResume never passed the visibility check.
     */
    private String start_time = "";

    /**
     * Takes no arguments and sets none, so the fragment gets everything it shows from the database
     * and the network when it resumes.
     */
    public static TotalAumFragment newInstance() {
        TotalAumFragment fragment = new TotalAumFragment();
        return fragment;
    }

    /**
     * Android life cycle methods
     **/
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflation and the Firebase and message-view lookups happen only the first time; a
        // recreated view reuses root. Any exception is logged and null is returned, which leaves
        // the fragment with no view.
        try {
            if (root == null) {
                // Inflate the layout for this fragment
                root = inflater.inflate(R.layout.total_aum_fragment,
                        container, false);
                // onResume uses this instance to set the current screen, so it depends on
                // onCreateView having run first.
                firebaseAnalytics = FirebaseAnalytics.getInstance(getActivity());
                txtMsg = root.findViewById(R.id.aumtxtMessage);
            }
            onTaskCompletionListener = this;
            return root;
        } catch (Exception e) {
            AppLog.e(TAG, "onCreateView: ", e);
        }
        return null;
    }

    /**
     * This function is handling user visiblity of fragment
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        try {
            super.setUserVisibleHint(isVisibleToUser);
            // Both conditions are needed. If the fragment becomes visible before it is resumed,
            // the normal onResume handles it, and that method checks getUserVisibleHint itself, so
            // loading happens only when the fragment is both resumed and visible.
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

    /**
     * Shows the progress dialog
     */
    public void showProgressDialog(Context context, String message, String title) {
        try {
            // Each call creates a new dialog. Any earlier dialog that is still showing is dismissed
            // first, so this field always refers to the dialog on screen.
            dismissProgressDialog();
            progressDialog = new CustomProgressDialog(context);
            progressDialog.CreateDialog(context, message);

            // A freshly created dialog is not showing yet, so this check passes. Making it
            // non-cancelable keeps the back key from closing it while the request runs.
            if (!progressDialog.isShowing())
            {
                progressDialog.setCancelable(false);
                progressDialog.show();
            }
        } catch (Exception e) {
            AppLog.e(TAG, "showProgressDialog: ", e);
        }
    }

    /**
     * Dismisses the progress dialog
     */
    public void dismissProgressDialog() {
        try {
            // Does nothing when there is no dialog or it is already hidden. The field is cleared
            // only after a dismissal, so a dialog that was created but never shown stays
            // referenced until the next showProgressDialog replaces it.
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
     * Loads only while the user can see the fragment. With a cached portfolio, the chart is drawn
     * at once and a token request refreshes it without a dialog; with none, a loading dialog
     * covers the wait. Offline, both paths show the no-internet message and make no request. The
     * local portFolioResponse only picks the path; bindData reads the database again into the
     * field.
     */
    @Override
    public void onResume() {
        try {
            super.onResume();
            if (getUserVisibleHint()) {
                start_time = String.valueOf(System.currentTimeMillis());
                firebaseAnalytics.setCurrentScreen(getActivity(), getClass().getSimpleName(), null);
                PortFolioResponse portFolioResponse = DatabaseManager.getInstance(MFApplication.getContext()).getPartnerPortfolioAUM();
                if (portFolioResponse != null) {
                    bindData();
                    if (Utils.isNetworkAvailable()) {
                        // The token result comes back through taskComplete on
                        // onTaskCompletionListener, which then requests the portfolio; the cast
                        // assumes the host activity is a BaseActivity.
                        MFApplication.getInstance().apiCallKuberToken((BaseActivity) getActivity(), onTaskCompletionListener, String.valueOf(MFSharedPreferences.getObject("rmCode")), "RM");
                    } else {
                        Utils.showMessageDialogOkPopUp(getActivity(), getResources().getString(R.string.msg_internet_not_available));
                    }

                } else {
                    if (Utils.isNetworkAvailable()) {
                        showProgressDialog(getActivity(), "Loading...", null);
                        MFApplication.getInstance().apiCallKuberToken((BaseActivity) getActivity(), onTaskCompletionListener, String.valueOf(MFSharedPreferences.getObject("rmCode")), "RM");
                    } else {
                        Utils.showMessageDialogOkPopUp(getActivity(), getResources().getString(R.string.msg_internet_not_available));
                    }
                }
            }
        } catch (Exception e) {
            AppLog.e(TAG, "onResume: ", e);
        }
    }

    @Override
    public void onPause() {
        try {
            super.onPause();
            // Reports the time on screen, using the start_time set by onResume.
            Utils.logAnalyticsEvent(getActivity(), getResources().getString(R.string.screen_id_totalaumfragment), start_time);
            // Cancelling the request makes Retrofit call onFailure with isCanceled true. That
            // closes the loading dialog, and onResume starts the load again.
            if (portFolioCall != null)
                portFolioCall.cancel();
        } catch (Exception e) {
            AppLog.e(TAG, "onPause: ", e);
        }
    }
    /** Portfolio fragment View Process methods **/

    /**
     * Bind data to Portfolio Fragment view
     **/
    private void bindData() {
        // Reads the cached response into the portFolioResponse field and totals the four asset
        // classes from the first payload's client list. A missing response or payload, or a total
        // of zero or less, shows the message view instead of a chart. A positive total hands off
        // to initAumMap, which recounts the same values. Exceptions are printed and leave the view
        // as it was.
        try {
            portFolioResponse = DatabaseManager.getInstance(context).getPartnerPortfolioAUM();
            if (portFolioResponse != null && portFolioResponse.getPayload() != null) {
                isDataAvailableInDatabase = true;
                txtMsg.setVisibility(View.GONE);
                BigDecimal liquidAumBigDecimal = new BigDecimal(0);
                BigDecimal otherAumBigDecimal = new BigDecimal(0);
                BigDecimal equityAumBigDecimal = new BigDecimal(0);
                BigDecimal debAumBigDecimal = new BigDecimal(0);
                // Classes are matched after trimming and ignoring case. Each match assigns rather
                // than adds, so when a class appears more than once the last row wins, and rows of
                // any other class are only logged. Example: rows Liquid 100, debt 50, Liquid 30
                // give Liquid 30 and Debt 50, for a total of 80.
                for (PortFolioResponse.PayloadBean.ClientIndividualBean clientIndividualBean : portFolioResponse.getPayload().get(0).getClientIndividual()) {
                    if (clientIndividualBean.getAssetClass().trim().equalsIgnoreCase("Liquid")) {
                        // BigDecimal(double) keeps the exact binary value of the double, so an
                        // amount such as 0.1 carries a long tail of digits into the later string
                        // formatting.
                        liquidAumBigDecimal = new BigDecimal(clientIndividualBean.getAUM().doubleValue());
                    } else if (clientIndividualBean.getAssetClass().trim().equalsIgnoreCase("Debt")) {
                        debAumBigDecimal = new BigDecimal(clientIndividualBean.getAUM().doubleValue());
                    } else if (clientIndividualBean.getAssetClass().trim().equalsIgnoreCase("Equity")) {
                        equityAumBigDecimal = new BigDecimal(clientIndividualBean.getAUM().doubleValue());
                    } else if (clientIndividualBean.getAssetClass().trim().equalsIgnoreCase("Other")) {
                        otherAumBigDecimal = new BigDecimal(clientIndividualBean.getAUM().doubleValue());
                    } else {
                        AppLog.d("clientIndividualBean:", "no data found");
                    }

                }

                // Sum of the four classes; zero or a negative total leaves nothing to chart, so
                // the message view is shown instead.
                BigDecimal totalAumValue = liquidAumBigDecimal.add(otherAumBigDecimal.add(equityAumBigDecimal.add(debAumBigDecimal)));
                if (totalAumValue.doubleValue() <= 0) {
                    txtMsg.setVisibility(View.VISIBLE);
                } else {
                    initAumMap();
                }
            } else {
                txtMsg.setVisibility(View.VISIBLE);
                isDataAvailableInDatabase = false;
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }

    }

    /**
     * Initialize and add values to the Aum Map
     **/
    private void initAumMap() {
        // Configures the pie chart and builds one slice for each non-zero asset class from the
        // portFolioResponse field, so bindData must have loaded a response with a payload first.
        // Values are recomputed the same way bindData does it, the slices are reordered, and the
        // chart then gets the data set, centre text and touch listener. Exceptions are printed and
        // leave the chart as it was.
        try {

            App.setShowCharCircle(true);
            aumChart = root.findViewById(R.id.aumchartMy);
            aumChart.setNoDataText("");
            aumChart.setUsePercentValues(true);
            aumChart.setDescription("");
            aumChart.setExtraOffsets(5, 10, 5, 5);
            aumChart.setDragDecelerationFrictionCoef(0.95f);
            // The branches are chosen by Constant.RESOLUTIONTYPE, ignoring case, but all five set
            // the same offsets and radii, and setHoleRadius is called again with 70 after them.
            if (Constant.RESOLUTIONTYPE.equalsIgnoreCase("xxxhdpi")) {
                aumChart.setExtraOffsets(42f, 0.1f, 42.f, 0.1f);
                aumChart.setHoleRadius(55f);
                aumChart.setTransparentCircleRadius(60f);
            } else if (Constant.RESOLUTIONTYPE.equalsIgnoreCase("xxhdpi")) {
                aumChart.setExtraOffsets(42f, 0.1f, 42.f, 0.1f);
                aumChart.setHoleRadius(55f);
                aumChart.setTransparentCircleRadius(60f);
            } else if (Constant.RESOLUTIONTYPE.equalsIgnoreCase("xhdpi")) {
                aumChart.setExtraOffsets(42f, 0.1f, 42.f, 0.1f);
                aumChart.setHoleRadius(55f);
                aumChart.setTransparentCircleRadius(60f);
            } else if (Constant.RESOLUTIONTYPE.equalsIgnoreCase("hdpi")) {
                aumChart.setExtraOffsets(42f, 0.1f, 42.f, 0.1f);
                aumChart.setHoleRadius(55f);
                aumChart.setTransparentCircleRadius(60f);
            } else {
                aumChart.setExtraOffsets(42f, 0.1f, 42.f, 0.1f);
                aumChart.setHoleRadius(55f);
                aumChart.setTransparentCircleRadius(60f);
            }

            // enable hole and configure
            aumChart.setDrawHoleEnabled(true);
            aumChart.setHoleColor(Color.WHITE);
            aumChart.setTransparentCircleColor(Color.BLACK);
            aumChart.setTransparentCircleAlpha(40);
            aumChart.setHoleRadius(70f);
            aumChart.setDrawCenterText(true);
            aumChart.setRotationAngle(90);
            // enable rotation of the chart by touch
            aumChart.setRotationEnabled(true);
            aumChart.setHighlightPerTapEnabled(true);

            // enable draw center text
            aumChart.setDrawCenterText(true);

            BigDecimal liquidAumBigDecimal = new BigDecimal(0);
            BigDecimal otherAumBigDecimal = new BigDecimal(0);
            BigDecimal equityAumBigDecimal = new BigDecimal(0);
            BigDecimal debAumBigDecimal = new BigDecimal(0);
            for (PortFolioResponse.PayloadBean.ClientIndividualBean clientIndividualBean : portFolioResponse.getPayload().get(0).getClientIndividual()) {
                if (clientIndividualBean.getAssetClass().trim().equalsIgnoreCase("Liquid")) {
                    liquidAumBigDecimal = new BigDecimal(clientIndividualBean.getAUM().doubleValue());
                } else if (clientIndividualBean.getAssetClass().trim().equalsIgnoreCase("Debt")) {
                    debAumBigDecimal = new BigDecimal(clientIndividualBean.getAUM().doubleValue());
                } else if (clientIndividualBean.getAssetClass().trim().equalsIgnoreCase("Equity")) {
                    equityAumBigDecimal = new BigDecimal(clientIndividualBean.getAUM().doubleValue());
                } else if (clientIndividualBean.getAssetClass().trim().equalsIgnoreCase("Other")) {
                    otherAumBigDecimal = new BigDecimal(clientIndividualBean.getAUM().doubleValue());
                } else {
                    AppLog.d("clientIndividualBean:", "no data found");
                }
            }

            BigDecimal totalAumValue = liquidAumBigDecimal.add(otherAumBigDecimal.add(equityAumBigDecimal.add(debAumBigDecimal)));
            ArrayList<Data> dataList;
            ArrayList<Entry> entries = new ArrayList<>();
            ArrayList<String> labels = new ArrayList<>();

            ArrayList<Data> yVals1 = new ArrayList<>();
            ArrayList<Data> yVals2 = new ArrayList<>();


            // A class becomes a slice only when its value is non-zero. The same value goes into
            // both lists as separate Data and Entry objects, so the reordering below can change
            // one copy's x index without touching the other. Every ChartClick carries its class
            // name and the AUM tag; Liquid and Debt also carry the formatted value.
            if (liquidAumBigDecimal.compareTo(BigDecimal.ZERO) != 0) {
                ChartClick chartClickLiquid = new ChartClick();
                chartClickLiquid.setStrIntentFor("Liquid");
                chartClickLiquid.setStrIntent("AUM");
                chartClickLiquid.setStrCurrentValue(Utils.convertValueToDecimal("" + liquidAumBigDecimal));
                // The label is the class name, a hyphen and the amount as formatted by
                // convertValueToDecimalPortfolioDashboard; it becomes the slice's x value text.
                yVals1.add(new Data(liquidAumBigDecimal.floatValue(), new Entry(liquidAumBigDecimal.floatValue(), 0, chartClickLiquid), "Liquid-" + Utils.convertValueToDecimalPortfolioDashboard("" + liquidAumBigDecimal)));
                yVals2.add(new Data(liquidAumBigDecimal.floatValue(), new Entry(liquidAumBigDecimal.floatValue(), 0, chartClickLiquid), "Liquid-" + Utils.convertValueToDecimalPortfolioDashboard("" + liquidAumBigDecimal)));
            }

            if (otherAumBigDecimal.compareTo(BigDecimal.ZERO) != 0) {
                ChartClick chartClickOther = new ChartClick();
                chartClickOther.setStrIntentFor("Other");
                chartClickOther.setStrIntent("AUM");
                yVals1.add(new Data(otherAumBigDecimal.floatValue(), new Entry(otherAumBigDecimal.floatValue(), 1, chartClickOther), "Other-" + Utils.convertValueToDecimalPortfolioDashboard("" + otherAumBigDecimal)));
                yVals2.add(new Data(otherAumBigDecimal.floatValue(), new Entry(otherAumBigDecimal.floatValue(), 1, chartClickOther), "Other-" + Utils.convertValueToDecimalPortfolioDashboard("" + otherAumBigDecimal)));
            }

            if (equityAumBigDecimal.compareTo(BigDecimal.ZERO) != 0) {
                ChartClick chartClickEquity = new ChartClick();
                chartClickEquity.setStrIntentFor("Equity");
                chartClickEquity.setStrIntent("AUM");
                yVals1.add(new Data(equityAumBigDecimal.floatValue(), new Entry(equityAumBigDecimal.floatValue(), 2, chartClickEquity), "Equity-" + Utils.convertValueToDecimalPortfolioDashboard("" + equityAumBigDecimal)));
                yVals2.add(new Data(equityAumBigDecimal.floatValue(), new Entry(equityAumBigDecimal.floatValue(), 2, chartClickEquity), "Equity-" + Utils.convertValueToDecimalPortfolioDashboard("" + equityAumBigDecimal)));
            }

            if (debAumBigDecimal.compareTo(BigDecimal.ZERO) != 0) {
                ChartClick chartClickDebt = new ChartClick();
                chartClickDebt.setStrIntentFor("Debt");
                chartClickDebt.setStrIntent("AUM");
                chartClickDebt.setStrCurrentValue(Utils.convertValueToDecimal("" + debAumBigDecimal));
                chartClickDebt.setStrPieChartCurrentValue(Utils.convertValueToDecimal("" + debAumBigDecimal));
                yVals1.add(new Data(debAumBigDecimal.floatValue(), new Entry(debAumBigDecimal.floatValue(), 3, chartClickDebt), "Debt-" + Utils.convertValueToDecimalPortfolioDashboard("" + debAumBigDecimal)));
                yVals2.add(new Data(debAumBigDecimal.floatValue(), new Entry(debAumBigDecimal.floatValue(), 3, chartClickDebt), "Debt-" + Utils.convertValueToDecimalPortfolioDashboard("" + debAumBigDecimal)));
            }


            // yVals1 is sorted with the ascending comparator and yVals2 with the descending one,
            // so the loop below can take the smallest values from one list and the largest from
            // the other.
            Collections.sort(yVals1, Sorting.COMPARE_BY_VALUE_ASC);
            Collections.sort(yVals2, Sorting.COMPARE_BY_VALUE_DES);


            // alternate small and large slices around the chart
            dataList = new ArrayList<>();
            // Each class adds at most one item, so the loop runs at most four times. Taking the
            // comparators as ordering by value, slices 5, 10, 20 and 40 come out in the order 5,
            // 10, 40, 20 with x indices 0, 2, 1, 3. Three slices a < b < c come out as a, b, c
            // with indices 0, 2, 1, and one or two slices keep ascending order with indices 0 and
            // 2.
            for (int i = 0; i < yVals1.size(); i++) {
                if (i == 0) {
                    Data data = yVals1.get(0);
                    data.getEntry().setXIndex(0);
                    dataList.add(data);
                } else if (i == 1) {
                    Data data = yVals1.get(1);
                    data.getEntry().setXIndex(2);
                    dataList.add(data);
                } else if (i == 2) {
                    Data data = yVals2.get(0);
                    data.getEntry().setXIndex(1);
                    dataList.add(data);
                } else if (i == 3) {
                    Data data = yVals2.get(1);
                    data.getEntry().setXIndex(3);
                    dataList.add(data);


                }
            }


            // entries and labels are filled in dataList order, so each label stays paired with its
            // entry by position.
            for (Data data : dataList) {
                entries.add(data.getEntry());
                labels.add(data.getStrValue());
            }
            // The centre shows the _rupee string followed by the formatted total computed above,
            // plus the "As on" line.
            aumChart.setCenterText(generateCenterSpannableTextMyDataChart(getActivity().getResources().getString(R.string._rupee) + Utils.convertValueToDecimalPortfolioDashboard("" + totalAumValue)));

            // entries is empty only when all four classes are zero, and bindData does not call
            // this method then, so the else branch sets only the empty no-data text.
            if (entries.size() > 0) {
                PieDataSet dataSet = new PieDataSet(entries, "Current Value");
                dataSet.setSliceSpace(0f);
                dataSet.setSelectionShift(5f);
                aumChart.setCenterTextColor(Color.BLACK);
                aumChart.setCenterTextSize(11f);
                final ArrayList<Integer> colors = new ArrayList<Integer>();
                for (int c : ColorTemplate.VORDIPLOM_COLORS) {
                    int color = c;
                    colors.add(color);
                }


                dataSet.setColors(colors);
                dataSet.setSelectionShift(20f);


                DisplayMetrics metrics = new DisplayMetrics();


                dataSet.setValueLinePart1OffsetPercentage(80f);
                // Sets the length of the first segment of the line joining a slice to its outside
                // label, by resolution; the second segment is 0.60 for every resolution.
                if (Constant.RESOLUTIONTYPE.equalsIgnoreCase("xxxhdpi")) {
                    dataSet.setValueLinePart1Length(.90f);
                } else if (Constant.RESOLUTIONTYPE.equalsIgnoreCase("xxhdpi")) {
                    dataSet.setValueLinePart1Length(.85f);
                } else if (Constant.RESOLUTIONTYPE.equalsIgnoreCase("xhdpi")) {
                    dataSet.setValueLinePart1Length(.85f);
                } else if (Constant.RESOLUTIONTYPE.equalsIgnoreCase("hdpi")) {
                    dataSet.setValueLinePart1Length(.85f);
                } else {
                    if (metrics.densityDpi < 420 && metrics.densityDpi > 320) {
                        dataSet.setValueLinePart1Length(.75f);
                    }

                }

                dataSet.setValueLinePart2Length(.60f);
                dataSet.setXValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE);
                dataSet.setYValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE);
                dataSet.setSelectionShift(5);
                // The labels become the chart's x values, and PercentFormatter shows each slice's
                // y value, which setUsePercentValues(true) turns into its share of the total; for
                // example, a slice of 20 in a total of 80 is drawn as 25 percent.
                PieData data = new PieData(labels, dataSet);// initialize Pie Data

                data.setValueFormatter(new PercentFormatter());// custom formatter to add a percentage

                data.setValueTextSize(5);// set the text size
                data.setValueTextColor(getResources().getColor(R.color.white));//text value color
                aumChart.setData(data);// set the pie data
                // undo all highlights
                aumChart.highlightValues(null);

                aumChart.invalidate(); // refresh
                aumChart.setTouchEnabled(true);

                // The legend is placed and then disabled, so slice names appear only in the
                // outside labels.
                Legend l = aumChart.getLegend();
                l.setPosition(Legend.LegendPosition.RIGHT_OF_CHART);
                l.setEnabled(false);

                // The touch listener is attached only once the chart holds data.
                if (!aumChart.isEmpty()) {


                    aumChart.setOnTouchListener(new View.OnTouchListener() {

                        @Override
                        public boolean onTouch(View v, MotionEvent event) {
                            final int action = event.getAction();
                            if (action == MotionEvent.ACTION_UP
                                    || action == MotionEvent.ACTION_MOVE) {
                                // Touching the chart shows the bottom bar again unless an
                                // animation is running. Returning false lets the chart's own tap
                                // highlighting and rotation handle the touches too.
                                if (!Utils.isAnimation) {
                                    // The cast assumes the host activity is AumDashboardActivity
                                    // and reads its layoutbottombar.
                                    Utils.showBottamBar(((AumDashboardActivity) getActivity()).layoutbottombar, true);
                                }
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
     * Pie Chart Center Text
     */
    private SpannableString generateCenterSpannableTextMyDataChart(String currentValue) {
        // Builds three spans joined in order: two spaces and AUM, then a newline with the amount,
        // then a newline with "As on" and the last update key of the fifth row of the first
        // payload's client list. With fewer than five rows the lookup throws, the exception is
        // logged and null is returned.
        try {
            String asOnValue = "\nAs on " + portFolioResponse.getPayload().get(0).getClientIndividual().get(4).getLastUpdateKey();
            String CURRENT_VALUE = "\n" + currentValue;

            // The string is two spaces followed by AUM, five characters in all, so the span from 1
            // to 5 enlarges the second space and the word.
            SpannableString s = new SpannableString("  " + "AUM");
            if (Constant.RESOLUTIONTYPE.equalsIgnoreCase("xxxhdpi")) {
                s.setSpan(new RelativeSizeSpan(2f), 1, 5, 0);
            } else if (Constant.RESOLUTIONTYPE.equalsIgnoreCase("xxhdpi")) {
                s.setSpan(new RelativeSizeSpan(1.8f), 1, 5, 0);
            } else if (Constant.RESOLUTIONTYPE.equalsIgnoreCase("xhdpi")) {
                s.setSpan(new RelativeSizeSpan(1.8f), 1, 5, 0);
            } else {
                s.setSpan(new RelativeSizeSpan(1.5f), 1, 5, 0);
            }


            SpannableString s1 = new SpannableString(CURRENT_VALUE);
            // The 0.6 span covers the newline and the first character of the amount, and the
            // larger span from index 1 overlaps it. Relative size spans multiply, so on xxhdpi
            // that first character is drawn at 0.6 × 2 = 1.2 times and the rest at 2 times.
            s1.setSpan(new RelativeSizeSpan(.6f), 0, 2, 0);
            if (Constant.RESOLUTIONTYPE.equalsIgnoreCase("xxhdpi")) {
                s1.setSpan(new RelativeSizeSpan(2f), 1, CURRENT_VALUE.length(), 0);
            } else if (Constant.RESOLUTIONTYPE.equalsIgnoreCase("xxxhdpi")) {
                s1.setSpan(new RelativeSizeSpan(2f), 1, CURRENT_VALUE.length(), 0);
            } else if (Constant.RESOLUTIONTYPE.equalsIgnoreCase("xhdpi")) {
                s1.setSpan(new RelativeSizeSpan(1.8f), 1, CURRENT_VALUE.length(), 0);
            } else {
                s1.setSpan(new RelativeSizeSpan(1.5f), 1, CURRENT_VALUE.length(), 0);
            }


            s1.setSpan(new ForegroundColorSpan(ColorTemplate.getCenterText()), 0, CURRENT_VALUE.length(), 0);

            SpannableString s2 = new SpannableString(asOnValue);

            if (Constant.RESOLUTIONTYPE.equalsIgnoreCase("xxxhdpi")) {
                s2.setSpan(new RelativeSizeSpan(1.2f), 0, asOnValue.length(), 0);

            } else if (Constant.RESOLUTIONTYPE.equalsIgnoreCase("xxhdpi")) {
                s2.setSpan(new RelativeSizeSpan(1f), 0, asOnValue.length(), 0);

            } else if (Constant.RESOLUTIONTYPE.equalsIgnoreCase("xhdpi")) {
                s2.setSpan(new RelativeSizeSpan(0.9f), 0, asOnValue.length(), 0);

            } else {
                s2.setSpan(new RelativeSizeSpan(.8f), 0, asOnValue.length(), 0);

            }

            s2.setSpan(new ForegroundColorSpan(ColorTemplate.getCurrentValue()), 0, asOnValue.length(), 0);


            // TextUtils.concat keeps the spans of each part, and wrapping the result in a
            // SpannableString gives the type this method returns to setCenterText.
            return new SpannableString(TextUtils.concat(s, s1, s2));

        } catch (Exception e) {
            AppLog.e(TAG, "generateCenterSpannableTextMyDataChart: ", e);
        }
        return null;
    }

    /**
     * This Method is Used for Partner PortFolio Summary Api
     */
    private void apiCallPartnerPortFolio() {
        // Sends the portfolio request only when the stored rmCode is non-empty, with the stored
        // access token as a bearer header. A Success reply whose status code equals
        // Constant.RESULT_OK is saved and drawn through bindData. An Unauthorized reply triggers
        // one new token request, which leads back here through taskComplete. Any other reply is
        // dropped once the dialog closes.
        try {
            String rmCode = String.valueOf(MFSharedPreferences.getObject("rmCode"));
            if (!rmCode.isEmpty()) {
                HashMap<String, String> params = new HashMap<>();
                params.put("code", rmCode);
                params.put("flag", "R");
                params.put("type", "IndiviualAssest");

                portFolioCall = KuberApiManager.getApiInstance().portfolio("bearer " + MFSharedPreferences.getObject("Access_Token"), params);
                portFolioCall.enqueue(new Callback<PortFolioResponse>() {
                    @Override
                    public void onResponse(Call<PortFolioResponse> call, Response<PortFolioResponse> response) {
                        // The dialog is closed before the status is checked, so every response,
                        // good or bad, ends the loading state; Retrofit on Android delivers this
                        // callback on the main thread, so bindData can update views here.
                        dismissProgressDialog();
                        int statusCode = response.code();
                        PortFolioResponse portFolioResponse = response.body();
                        try {
                            if (statusCode == Constant.RESULT_OK && portFolioResponse != null && portFolioResponse.getStatus() != null && portFolioResponse.getStatus().equalsIgnoreCase("Success")) {
                                // A success resets the retry flag, so a later expired token can
                                // again be renewed once.
                                isTokenRetried = false;
                                // The response is stored first, and bindData then reads it back
                                // from the database rather than from this local copy.
                                DatabaseManager.getInstance(MFApplication.getContext()).insertPartnerPortFolioAUM(portFolioResponse);
                                bindData();
                            } else if (portFolioResponse != null && portFolioResponse.getStatus() != null && portFolioResponse.getStatus().equalsIgnoreCase("Unauthorized") && !isTokenRetried) {
                                isTokenRetried = true;
                                MFApplication.getInstance().apiCallKuberToken((BaseActivity) getActivity(), onTaskCompletionListener, String.valueOf(MFSharedPreferences.getObject("rmCode")), "RM");

                            }
                        } catch (Exception exception) {
                            exception.printStackTrace();
                        }


                    }

                    @Override
                    public void onFailure(Call<PortFolioResponse> call, Throwable t) {
                        // A detached fragment leaves the dialog alone unless the call was canceled.
                        if (isAdded() || call.isCanceled()) {
                            dismissProgressDialog();
                        }


                    }
                });

            }


        } catch (Exception exception) {
            // A failure while building or queuing the request closes the non-cancelable dialog, so
            // the screen is not left blocked.
            exception.printStackTrace();
            dismissProgressDialog();
        }
    }

    /**
     * Receives the token result. Only a true status with the task code RMKuberTokenSuccess,
     * compared ignoring case, leads to the portfolio request, and then only when the network is
     * available. Every other result closes the loading dialog, and exceptions are printed and
     * close it too.
     */
    @Override
    public void taskComplete(boolean status, String taskCode, Object object) {
        try {
            if (status && taskCode.equalsIgnoreCase("RMKuberTokenSuccess")) {
                if (Utils.isNetworkAvailable()) {
                    apiCallPartnerPortFolio();
                }
            } else {
                dismissProgressDialog();
            }
        } catch (Exception exception) {
            exception.printStackTrace();
            dismissProgressDialog();
        }
    }
}
