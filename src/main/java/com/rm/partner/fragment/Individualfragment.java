/*
 * Shows one client's individual portfolio as a pie chart with up to two slices: equity, and debt,
 * liquid and gold together. Tapping a slice or the centre image opens the asset list. Each visible
 * onResume first draws any portfolio cached in DatabaseManager through bindData, then asks
 * MFApplication.apiCallKuberToken for a token. The token result reaches taskComplete, which
 * triggers apiCallPortFolio; a successful response is saved to the database and drawn again.
 * bindData re-reads the cache, sums the asset classes and calls initAumMap for a positive total,
 * which builds the chart and its centre text. isTokenRetried, shared by these callbacks, allows
 * one token refresh after a failed or unauthorized call until a call succeeds or the fragment is
 * resumed visibly again.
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

/**
 * Implements OnTaskCompletionListener so that the token request started through MFApplication
 * reports back through taskComplete.
 */
public class Individualfragment extends Fragment implements OnTaskCompletionListener {
    private static final String TAG = "Individualfragment";
    /**
     * Set to this fragment in onCreateView and passed to every apiCallKuberToken call, so each
     * token result lands in taskComplete.
     */
    OnTaskCompletionListener onTaskCompletionListener;
    /**
     * Holds the last portfolio request so onPause can cancel it; Retrofit still delivers a
     * cancelled call to onFailure.
     */
    Call<PortFolioResponse> portFolioResponseCall;
    /**
     * Tracks one dialog at a time: showProgressDialog replaces it, and dismissProgressDialog
     * clears the reference once it has dismissed a showing dialog.
     */
    public CustomProgressDialog progressDialog;
    FirebaseAnalytics firebaseAnalytics;
    CustomTextView txtMsg;
     ImageView imageCenter;

    /**
     * Stays null until initAumMap first runs, so the null checks in the centre-image click and in
     * bindData cover a portfolio that has never been drawn.
     */
    private PieChart aumChart;
    /**
     * Inflated only once and then reused, so coming back to this fragment keeps the same views and
     * any chart drawn earlier.
     */
    View root = null;
    /**
     * The latest portfolio read from the database by bindData; initAumMap and the centre-text
     * builder read the payload from this field, so bindData must run before them.
     */
    PortFolioResponse dashboardResponse;
    boolean isDataAvailableInDatabase = false;
    /**
     * Set when a token refresh is requested after a failed or unauthorized portfolio call. It is
     * cleared on each visible resume and on each successful response, so repeated failures cannot
     * loop through token requests.
     */
    boolean isTokenRetried = false;
    /**
     * Epoch milliseconds as text, taken on a visible resume and sent with the analytics event in
     * onPause; it stays empty until the first visible resume.
     */
    private String start_time = "";

    /**
     * Finds the views on the first call only but wires the centre-image click on every call; any
     * exception is logged and null is returned as the view.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        try {
            if (root == null) {
                root = inflater.inflate(R.layout.individual_fragment, container, false);
                firebaseAnalytics = FirebaseAnalytics.getInstance(getActivity());

                txtMsg = root.findViewById(R.id.aumtxtMessage);
                imageCenter = root.findViewById(R.id.circle_img);

            }
            // Assigned on every call because onResume and both portfolio callbacks pass this field
            // to the token request.
            onTaskCompletionListener = this;

            // The centre image opens the asset list for the whole portfolio, tagged "My" and
            // "Center", but only after a chart holding data has been drawn.
            imageCenter.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (aumChart !=null) {
                        if(!aumChart.isEmpty()) {
                            ChartClick chartClick = new ChartClick();
                            chartClick.setStrIntent("My");
                            chartClick.setStrIntentFor("Center");
                            Intent intent = new Intent(getActivity(), AssetListActivity.class);
                            // The ChartClick goes both to the application singleton and into the
                            // intent under "Data"; the slice tap in initAumMap hands its
                            // ChartClick over the same two ways.
                            MFApplication.getInstance().setChartClick(chartClick);
                            intent.putExtra("Data", chartClick);
                            startActivity(intent);
                            getActivity().overridePendingTransition(R.anim.activity_in, R.anim.activity_out);
                        }
                    }
                }
            });
            return root;
        } catch (Exception e) {
            AppLog.e(TAG, "onCreateView: ", e);
            return null;
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        try {
            super.setUserVisibleHint(isVisibleToUser);
            // When the fragment becomes visible while already resumed, onResume is called
            // directly, so showing the tab again reloads the portfolio; onResume itself does
            // nothing while the hint is false.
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
            super.onResume();
            // A resume while the fragment is not the visible one does nothing, so it neither loads
            // data nor logs a screen.
            if (getUserVisibleHint()) {
                // Each visible resume starts a new analytics timing and allows one token retry
                // again.
                start_time = String.valueOf(System.currentTimeMillis());
                isTokenRetried = false;
                firebaseAnalytics.setCurrentScreen(getActivity(), this.getClass().getSimpleName(), null /* class override */);

                // This local copy only tests whether a cached portfolio exists; bindData reads the
                // cache again into the field.
                PortFolioResponse dashboardResponse = DatabaseManager.getInstance(MFApplication.getContext()).getPortFolioIndividual(MFApplication.getInstance().getClientPartyCode());
                // With cached data the chart is drawn at once and refreshed in the background
                // without a dialog; without a cache a non-cancellable dialog stays up until the
                // token or portfolio call finishes.
                if (dashboardResponse != null) {
                    /* Display PieChart and message based on Assets class*/
                    bindData();

                    if (Utils.isNetworkAvailable()) {
                        MFApplication.getInstance().apiCallKuberToken((BaseActivity) getActivity(),
                                onTaskCompletionListener, MFApplication.getInstance().getClientPartyCode(),
                                "Client");
                    } else {
                        // When offline, any cached chart stays on screen and only a message dialog
                        // appears; no request is made.
                        Utils.showMessageDialogOkPopUp(getActivity(), getResources().getString(R.string.msg_internet_not_available));
                    }
                } else {
                    if (Utils.isNetworkAvailable()) {
                        showProgressDialog(getActivity(), "Loading...", null);
                        MFApplication.getInstance().apiCallKuberToken((BaseActivity) getActivity(), onTaskCompletionListener, MFApplication.getInstance().getClientPartyCode(), "Client");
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
            // Sends the screen id with the time recorded in onResume. The cancel that follows
            // sends the call to onFailure, where a cancelled call skips dismissing the dialog.
            Utils.logAnalyticsEvent(getActivity(), getResources().getString(R.string.screen_id_individualfragment), start_time);
            if (portFolioResponseCall != null)
                portFolioResponseCall.cancel();

        } catch (Exception e) {
            AppLog.e(TAG, "onPause: ", e);
        }
    }

    /*
     * Fetch the individual portfolio from the server.
     * */
    public void apiCallPortFolio() {
        try {
            HashMap<String, String> stringIntegerMap = new HashMap<>();
            stringIntegerMap.put("code", "" + MFApplication.getInstance().getClientPartyCode());
            stringIntegerMap.put("flag", "C");
            stringIntegerMap.put("type", "IndiviualAssest");
            // Reads Access_Token from MFSharedPreferences when the call is built, so a retry after
            // a token refresh uses whatever token is stored at that moment.
            portFolioResponseCall = KuberApiManager.getApiInstance().portfolio("bearer " + MFSharedPreferences.getObject("Access_Token"), stringIntegerMap);
            portFolioResponseCall.enqueue(new Callback<PortFolioResponse>() {
                @Override
                public void onResponse(Call<PortFolioResponse> call, Response<PortFolioResponse> response) {
                    PortFolioResponse assetResponse = response.body();
                    // The dialog is closed for every HTTP response, success or not, before the
                    // body is examined.
                    dismissProgressDialog();
                    // Only a successful response is stored, so a failure or unauthorized body
                    // keeps the cached portfolio that bindData reads.
                    try {
                        if (assetResponse != null && assetResponse.getStatus() != null && assetResponse.getStatus().equalsIgnoreCase("Success") &&
                                assetResponse.getPayload() != null) {
                            isTokenRetried = false;
                            // The response is saved before bindData because bindData draws only
                            // what the database holds.
                            DatabaseManager.getInstance(getActivity()).insertPortFolioIndividual(assetResponse, MFApplication.getInstance().getClientPartyCode());
                            bindData();
                        } else if (assetResponse != null && assetResponse.getStatus() != null &&
                                assetResponse.getStatus().equalsIgnoreCase("Unauthorized")) {
                            // On "Unauthorized", a new token is requested once. Its success
                            // callback calls apiCallPortFolio again.
                            if (!isTokenRetried) {
                                isTokenRetried = true;
                                MFApplication.getInstance().apiCallKuberToken((BaseActivity) getActivity(), onTaskCompletionListener, MFApplication.getInstance().getClientPartyCode(), "Client");
                            }
                        }
                    } catch (Exception e) {
                        AppLog.e(TAG, "onResponse: apiCallPortFolio", e);
                    }
                }

                @Override
                public void onFailure(Call<PortFolioResponse> call, Throwable t) {
                    if (!call.isCanceled()) {
                        dismissProgressDialog();
                    }

                    // Any failure, including a cancel, asks once for a new token. That leads back
                    // to apiCallPortFolio only if the fragment is still visible.
                    if (!isTokenRetried) {
                        isTokenRetried = true;
                        MFApplication.getInstance().apiCallKuberToken((BaseActivity) getActivity(), onTaskCompletionListener, MFApplication.getInstance().getClientPartyCode(), "Client");
                    }
                }
            });
        } catch (Exception e) {
            AppLog.e(TAG, "apiCallPortFolio: ", e);
            // A request that fails while being built closes the dialog here, and no token retry
            // follows.
            dismissProgressDialog();
        }
    }

    /**
     * Show progress dialog.
     *
     * @param context
     * @param stringMessage
     * @param messageType
     */
    public void showProgressDialog(Context context, String stringMessage, String messageType) {
        try {
            // Any dialog already held in progressDialog is dismissed before a new one replaces it.
            dismissProgressDialog();
            progressDialog = new CustomProgressDialog(context);
            progressDialog.CreateDialog(context, stringMessage);

            if (!progressDialog.isShowing()) {
                // Not cancellable, so the user cannot close the loading state; only
                // dismissProgressDialog closes it.
                progressDialog.setCancelable(false);
                progressDialog.show();
            }
        } catch (Exception e) {
            AppLog.e(TAG, "showProgressDialog: ", e);
        }
    }

    /**
     * Dismiss progress dialog.
     */
    public void dismissProgressDialog() {
        try {
            // The reference is cleared only when a showing dialog is dismissed; a dialog that is
            // not showing stays referenced until showProgressDialog replaces it.
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
                progressDialog = null;
            }
        } catch (Exception e) {
            AppLog.e(TAG, "dismissProgressDialog: ", e);
        }
    }

    /**
     * Both the cached path in onResume and a fresh response draw through here from the database
     * copy. A missing payload shows the message and hides any earlier chart; a total of zero or
     * below shows the message; a positive total builds the chart.
     */
    private void bindData() {

        try {


            dashboardResponse = DatabaseManager.getInstance(MFApplication.getContext()).getPortFolioIndividual(MFApplication.getInstance().getClientPartyCode());
            if (dashboardResponse != null && dashboardResponse.getPayload() != null) {
                // The message is hidden first and shown again below only when the total is not
                // positive.
                isDataAvailableInDatabase = true;
                txtMsg.setVisibility(View.GONE);

                BigDecimal ParamClientLiquid = new BigDecimal(0), ParamClientGold = new BigDecimal(0), ParamClientEquity = new BigDecimal(0), ParamClientDebt = new BigDecimal(0);
                // Each class keeps the AUM of the last matching row, ignoring case and surrounding
                // spaces; unknown classes are only logged. Example: rows Equity 100, Debt 50 and
                // Gold 25 give a sum of 175.
                for (PortFolioResponse.PayloadBean.ClientIndividualBean clientIndividualBean : dashboardResponse.getPayload().get(0).getClientIndividual()) {
                    if (clientIndividualBean.getAssetClass().trim().equalsIgnoreCase("Liquid")) {
                        ParamClientLiquid = new BigDecimal(clientIndividualBean.getAUM());
                    } else if (clientIndividualBean.getAssetClass().trim().equalsIgnoreCase("Debt")) {
                        ParamClientDebt = new BigDecimal(clientIndividualBean.getAUM());
                    } else if (clientIndividualBean.getAssetClass().trim().equalsIgnoreCase("Equity")) {
                        ParamClientEquity = new BigDecimal(clientIndividualBean.getAUM());
                    } else if (clientIndividualBean.getAssetClass().trim().equalsIgnoreCase("Gold")) {
                        ParamClientGold = new BigDecimal(clientIndividualBean.getAUM());
                    } else {
                        AppLog.d("clientIndividualBean:", "no data found");
                    }
                }
                BigDecimal ClientSum = ParamClientLiquid.add(ParamClientGold.add(ParamClientEquity.add(ParamClientDebt)));
                // A total of zero or below, such as all rows holding 0, reveals the message and
                // leaves the chart untouched.
                if (ClientSum.doubleValue() <= 0) {
                    txtMsg.setVisibility(View.VISIBLE);
                } else {
                    initAumMap();
                }
            } else {
                // No portfolio details saved in database.
                if (dashboardResponse != null && dashboardResponse.getStatus().equalsIgnoreCase("Failure")) {
                    // The Failure status and any other missing payload end the same way: the
                    // message is shown and a chart drawn earlier is hidden.
                    txtMsg.setVisibility(View.VISIBLE);
                    if (aumChart != null) {
                        aumChart.setVisibility(View.GONE);
                    }
                } else {
                    txtMsg.setVisibility(View.VISIBLE);
                    // Display Message You have Zero Portfolio Scheme.
                    if (aumChart != null) {
                        aumChart.setVisibility(View.GONE);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Configures the pie chart, recomputes the asset values from dashboardResponse and draws
     * Equity and a shared Debt/Liquid/Gold slice. It is called only from bindData after a positive
     * total, so the payload is already known to be present.
     */
    private void initAumMap() {
        try {

            App.setShowCharCircle(true);

            aumChart = root.findViewById(R.id.aumchartMy);
            aumChart.setVisibility(View.VISIBLE);
            aumChart.setNoDataText("");
            aumChart.setUsePercentValues(true);
            aumChart.setDescription("");
            aumChart.setExtraOffsets(5, 10, 5, 5);
            aumChart.setDragDecelerationFrictionCoef(0.95f);

            // Every resolution branch sets the same offsets, hole radius and transparent-circle
            // radius.
            if (Constant.RESOLUTIONTYPE.equalsIgnoreCase("xxxhdpi")) {
                aumChart.setExtraOffsets(48f, .1f, 48f, .1f);
                aumChart.setHoleRadius(55f);

                aumChart.setTransparentCircleRadius(60f);
            } else if (Constant.RESOLUTIONTYPE.equalsIgnoreCase("xxhdpi")) {
                aumChart.setExtraOffsets(48f, .1f, 48f, .1f);
                aumChart.setHoleRadius(55f);

                aumChart.setTransparentCircleRadius(60f);

            } else if (Constant.RESOLUTIONTYPE.equalsIgnoreCase("xhdpi")) {
                aumChart.setExtraOffsets(48f, .1f, 48f, .1f);
                aumChart.setHoleRadius(55f);

                aumChart.setTransparentCircleRadius(60f);
            } else if (Constant.RESOLUTIONTYPE.equalsIgnoreCase("hdpi")) {
                aumChart.setExtraOffsets(48f, .1f, 48f, .1f);
                aumChart.setHoleRadius(55f);

                aumChart.setTransparentCircleRadius(60f);
            } else {
                aumChart.setExtraOffsets(48f, .1f, 48f, .1f);
                aumChart.setHoleRadius(55f);

                aumChart.setTransparentCircleRadius(60f);
            }
            aumChart.setDrawHoleEnabled(true);
            aumChart.setHoleColor(Color.WHITE);

            aumChart.setTransparentCircleColor(Color.BLACK);
            aumChart.setTransparentCircleAlpha(40);

            // Replaces the 55 set in the resolution branches, so the hole is drawn at 70.
            aumChart.setHoleRadius(70f);

            aumChart.setDrawCenterText(true);
            aumChart.setRotationAngle(105);
            aumChart.setRotationEnabled(true);
            aumChart.setHighlightPerTapEnabled(true);
            aumChart.setDrawCenterText(true);

            BigDecimal ParamClientEquity = new BigDecimal(0), ParamClientDebtLiquidOther = new BigDecimal(0),
                    ClientTotalCurrentValue = new BigDecimal(0), ParamClientLiquid = new BigDecimal(0),
                    ParamClientDebt = new BigDecimal(0),
                    ParamClientGold = new BigDecimal(0);
            // Repeats the per-class parsing from bindData, because bindData keeps only the total.
            for (PortFolioResponse.PayloadBean.ClientIndividualBean clientIndividualBean : dashboardResponse.getPayload().get(0).getClientIndividual()) {
                if (clientIndividualBean.getAssetClass().trim().equalsIgnoreCase("Liquid")) {
                    ParamClientLiquid = new BigDecimal(clientIndividualBean.getAUM());
                } else if (clientIndividualBean.getAssetClass().trim().equalsIgnoreCase("Debt")) {
                    ParamClientDebt = new BigDecimal(clientIndividualBean.getAUM());
                } else if (clientIndividualBean.getAssetClass().trim().equalsIgnoreCase("Equity")) {
                    ParamClientEquity = new BigDecimal(clientIndividualBean.getAUM());
                } else if (clientIndividualBean.getAssetClass().trim().equalsIgnoreCase("Gold")) {
                    ParamClientGold = new BigDecimal(clientIndividualBean.getAUM());
                } else {
                    AppLog.d("clientIndividualBean:", "no data found");
                }
            }


            // Debt, Gold and Liquid share one slice. Example: Equity 400, Debt 300, Gold 100 and
            // Liquid 200 give a shared slice of 600 and a total of 1000 for the centre text.
            ParamClientDebtLiquidOther = ParamClientDebt.add(ParamClientGold.add(ParamClientLiquid));
            ClientTotalCurrentValue = ParamClientEquity.add(ParamClientDebtLiquidOther);

            ArrayList<Entry> yVals1 = new ArrayList<>();
            ArrayList<String> xVals = new ArrayList<>();

            final ArrayList<Data> listAscData = new ArrayList<>(), listDescData = new ArrayList<>();

            // A class worth zero gets no slice and no tap target. Separate Data objects go into
            // the ascending and descending lists, and both share one ChartClick that carries the
            // formatted value.
            if (ParamClientEquity.compareTo(BigDecimal.ZERO) != 0) {
                ChartClick chartClick1 = new ChartClick();
                chartClick1.setStrIntentFor("Equity");
                chartClick1.setStrIntent("My");
                chartClick1.setStrCurrentValue(Utils.convertValueToDecimal("" + ParamClientEquity));
                chartClick1.setStrPieChartCurrentValue(Utils.convertValueToDecimal("" + ParamClientEquity));

                listAscData.add(new Data(ParamClientEquity.floatValue(), new Entry(ParamClientEquity.floatValue(), 2, chartClick1), "Equity" + "-" + Utils.convertValueToDecimalPortfolioDashboard("" + ParamClientEquity) + "      "));
                listDescData.add(new Data(ParamClientEquity.floatValue(), new Entry(ParamClientEquity.floatValue(), 2, chartClick1), "Equity" + "-" + Utils.convertValueToDecimalPortfolioDashboard("" + ParamClientEquity) + "      "));
            }

            // Tapping the shared slice opens the asset list as "Debt", covering all three classes;
            // its starting x-index of 3 is replaced by the loop below.
            if (ParamClientDebtLiquidOther.compareTo(BigDecimal.ZERO) != 0) {
                ChartClick chartClick2 = new ChartClick();
                chartClick2.setStrIntentFor("Debt");
                chartClick2.setStrIntent("My");
                chartClick2.setStrCurrentValue(Utils.convertValueToDecimal("" + ParamClientDebtLiquidOther));
                chartClick2.setStrPieChartCurrentValue(Utils.convertValueToDecimal("" + ParamClientDebtLiquidOther));

                listAscData.add(new Data(ParamClientDebtLiquidOther.floatValue(), new Entry(ParamClientDebtLiquidOther.floatValue(), 3, chartClick2), "Debt/Liq/Othr" + "-" + Utils.convertValueToDecimalPortfolioDashboard("" + ParamClientDebtLiquidOther) + "      "));
                listDescData.add(new Data(ParamClientDebtLiquidOther.floatValue(), new Entry(ParamClientDebtLiquidOther.floatValue(), 3, chartClick2), "Debt/Liq/Othr" + "-" + Utils.convertValueToDecimalPortfolioDashboard("" + ParamClientDebtLiquidOther) + "      "));
            }


            // The two lists are sorted by value in opposite orders, so the loop below can take
            // slices from either end.
            Collections.sort(listAscData, Sorting.COMPARE_BY_VALUE_ASC);
            Collections.sort(listDescData, Sorting.COMPARE_BY_VALUE_DES);


            // Alternate smallest and largest slices.
            final ArrayList<Data> listData = new ArrayList<>();
            // Takes the smallest, then the largest, then the second smallest and second largest,
            // renumbering x-indices 0 to 3 in that order. In the example, Equity 400 becomes index
            // 0 and the shared 600 becomes index 1; a single slice becomes index 0.
            for (int i = 0; i < listAscData.size(); i++) {

                if (i == 0) {
                    final Data data = listAscData.get(0);
                    data.getEntry().setXIndex(0);
                    listData.add(data);
                } else if (i == 1) {
                    final Data data = listDescData.get(0);
                    data.getEntry().setXIndex(1);
                    listData.add(data);
                } else if (i == 2) {
                    final Data data = listAscData.get(1);
                    data.getEntry().setXIndex(2);
                    listData.add(data);
                } else if (i == 3) {
                    final Data data = listDescData.get(1);
                    data.getEntry().setXIndex(3);
                    listData.add(data);
                }
            }

            // yVals1 and xVals are filled in the same order, so each entry's x-index points to its
            // own label in xVals.
            for (final Data data : listData) {
                yVals1.add(data.getEntry());
                xVals.add(data.getStrValue());
            }

            // The centre text shows the formatted total and is set before the check for slices
            // below.
            aumChart.setCenterText(generateCenterSpannableTextMyDataChart(getString(R.string._rupee) + Utils.convertValueToDecimalPortfolioDashboard(("" + ClientTotalCurrentValue))));

            if (yVals1.size() > 0) {
                PieDataSet dataSet = new PieDataSet(yVals1, "Current Value");
                dataSet.setSliceSpace(0f);
                dataSet.setSelectionShift(5f);
                aumChart.setCenterTextColor(Color.BLACK);
                ArrayList<Integer> colors = new ArrayList<>();

                // Colours are given in VORDIPLOM_COLORS order by position, so after the reordering
                // the smallest slice takes the first colour.
                for (int c : ColorTemplate.VORDIPLOM_COLORS) {
                    colors.add(c);
                }

                dataSet.setColors(colors);
                dataSet.setSelectionShift(20f);

                DisplayMetrics metrics;

                metrics = new DisplayMetrics();
                dataSet.setValueLinePart1OffsetPercentage(20.f);
                // The first value-line segment length follows the configured resolution type: 0.9
                // for xxhdpi and xxxhdpi, 0.85 for xhdpi and hdpi.
                if (Constant.RESOLUTIONTYPE.equalsIgnoreCase("xxxhdpi")) {
                    dataSet.setValueLinePart1Length(0.9f);
                } else if (Constant.RESOLUTIONTYPE.equalsIgnoreCase("xxhdpi")) {
                    dataSet.setValueLinePart1Length(0.9f);
                } else if (Constant.RESOLUTIONTYPE.equalsIgnoreCase("xhdpi")) {
                    dataSet.setValueLinePart1Length(0.85f);
                } else if (Constant.RESOLUTIONTYPE.equalsIgnoreCase("hdpi")) {
                    dataSet.setValueLinePart1Length(0.85f);
                } else if (metrics.densityDpi < 420 && metrics.densityDpi > 320) {
                    dataSet.setValueLinePart1Length(0.75f);
                }
                dataSet.setValueLinePart2Length(0.4f);
                // Labels and percentages are drawn outside the slices, at the end of the value
                // lines set above.
                dataSet.setXValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE);
                dataSet.setYValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE);

                // This is the third setSelectionShift call; 5 is the value in effect when the data
                // is built.
                dataSet.setSelectionShift(5f);
                PieData data = new PieData(xVals, dataSet);
                // PercentFormatter goes with setUsePercentValues above, so the slices show shares
                // of the total: 40 and 60 percent in the example.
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
                // The legend is turned off, so slice labels appear only beside the slices.
                l.setEnabled(false);

                if (!aumChart.isEmpty()) {
                    // Taps are matched against the slice rectangles the chart reports through
                    // getRetanglesMy, keyed by Entry. The ChartClick attached to the tapped entry
                    // is sent to the asset list with IntentFor set to MyChart.
                    aumChart.setOnTouchListener(new View.OnTouchListener() {
                        @Override
                        public boolean onTouch(View v, MotionEvent event) {
                            int x = (int) event.getX();
                            int y = (int) event.getY();
                            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                                for (Map.Entry<Entry, Rect> entry : aumChart.getRetanglesMy()
                                        .entrySet()) {
                                    Rect rect = entry.getValue();
                                    if (rect.contains(x, y)) {
                                        Entry entryData = entry.getKey();
                                        ChartClick chartClick = (ChartClick) entryData.getData();
                                        Intent intent = new Intent(getActivity(), AssetListActivity.class);
                                        intent.putExtra("IntentFor", "MyChart");
                                        MFApplication.getInstance().setChartClick(chartClick);
                                        intent.putExtra("Data", chartClick);
                                        startActivity(intent);
                                        getActivity().overridePendingTransition(R.anim.activity_in, R.anim.activity_out);
                                        return true;
                                    }
                                }
                            }
                            // Every event is consumed, hits and misses alike, so the chart's own
                            // touch handling does not receive any of them.
                            return true;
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
     * Joins three spanned parts in order: a "Current Value" caption, the passed total on its own
     * line and an "As on" line with the update key. Sizes for each part depend on
     * Constant.RESOLUTIONTYPE.
     */
    private SpannableString generateCenterSpannableTextMyDataChart(String ClientTotalCurrentValue) {
        try {
            String lastUpdatedDate = "";
            // The update key comes from the fifth ClientIndividual row; if that row does not
            // exist, the exception is logged and null is returned.
            lastUpdatedDate = "\nAs on " + dashboardResponse.getPayload().get(0).getClientIndividual().get(4).getLastUpdateKey();

            String ClientTotalCurrentValueWithRupee, currentValue = "";
            ClientTotalCurrentValueWithRupee = "\n" + ClientTotalCurrentValue;

            currentValue = "  Current Value";
            SpannableString mCurrentValue = new SpannableString(currentValue);
            if (Constant.RESOLUTIONTYPE.equalsIgnoreCase("xxxhdpi")) {
                // The span starts at index 1, so the first of the two leading spaces keeps the
                // normal size.
                mCurrentValue.setSpan(new RelativeSizeSpan(1.4f), 1, currentValue.length(), 0);

            } else if (Constant.RESOLUTIONTYPE.equalsIgnoreCase("xxhdpi")) {
                mCurrentValue.setSpan(new RelativeSizeSpan(1.2f), 1, currentValue.length(), 0);

            } else if (Constant.RESOLUTIONTYPE.equalsIgnoreCase("xhdpi")) {
                mCurrentValue.setSpan(new RelativeSizeSpan(1.0f), 1, currentValue.length(), 0);

            } else {
                mCurrentValue.setSpan(new RelativeSizeSpan(1.0f), 1, currentValue.length(), 0);

            }


            SpannableString s = new SpannableString(ClientTotalCurrentValueWithRupee);
            // Characters 0 and 1, the newline and the first character of the value, are scaled by
            // 0.6. The larger span from index 1 also covers that character, and relative sizes
            // multiply, giving it 1.2 on xxhdpi.
            s.setSpan(new RelativeSizeSpan(0.6f), 0, 2, 0);
            if ((Constant.RESOLUTIONTYPE.equalsIgnoreCase("xxhdpi")) || (Constant.RESOLUTIONTYPE.equalsIgnoreCase("xxxhdpi"))) {
                s.setSpan(new RelativeSizeSpan(2f), 1, ClientTotalCurrentValueWithRupee.length(), 0);

            } else if (Constant.RESOLUTIONTYPE.equalsIgnoreCase("xhdpi")) {
                s.setSpan(new RelativeSizeSpan(1.8f), 1, ClientTotalCurrentValueWithRupee.length(), 0);
            } else {
                s.setSpan(new RelativeSizeSpan(1.5f), 1, ClientTotalCurrentValueWithRupee.length(), 0);
            }
            // The whole value line, newline included, takes the centre-text colour from
            // ColorTemplate.
            s.setSpan(new ForegroundColorSpan(ColorTemplate.getCenterText()), 0, ClientTotalCurrentValueWithRupee.length(), 0);


            SpannableString t = new SpannableString(lastUpdatedDate);
            if (Constant.RESOLUTIONTYPE.equalsIgnoreCase("xxxhdpi")) {
                t.setSpan(new RelativeSizeSpan(1.2f), 0, lastUpdatedDate.length(), 0);

            } else if (Constant.RESOLUTIONTYPE.equalsIgnoreCase("xxhdpi")) {
                t.setSpan(new RelativeSizeSpan(1.0f), 0, lastUpdatedDate.length(), 0);
            } else if (Constant.RESOLUTIONTYPE.equalsIgnoreCase("xhdpi")) {
                t.setSpan(new RelativeSizeSpan(0.9f), 0, lastUpdatedDate.length(), 0);
            } else {
                t.setSpan(new RelativeSizeSpan(0.8f), 0, lastUpdatedDate.length(), 0);
            }
            t.setSpan(new ForegroundColorSpan(ColorTemplate.getCurrentValue()), 0, lastUpdatedDate.length(), 0);

            // TextUtils.concat keeps the spans of all three parts in the joined text.
            return new SpannableString(TextUtils.concat(mCurrentValue, s, t));
        } catch (Exception e) {
            AppLog.e(TAG, "generateCenterSpannableTextMyDataChart: ", e);
        }
        // Reached only after an exception, so callers get null rather than a partial text.
        return null;
    }


    @Override
    public void taskComplete(boolean isSuccesss, String methodName, Object instance) {
        // A failed token call dismisses any progress dialog opened before the token request.
        if (isSuccesss) {
            // Other method names reported as successful are ignored, and any open dialog then
            // waits for the portfolio response.
            if (methodName.equalsIgnoreCase("ClientKuberTokenSuccess")) {
                // The portfolio is fetched only while the fragment is shown. A token that arrives
                // after the user leaves triggers no request and dismisses any dialog opened in
                // onResume.
                if (this.isVisible()) {
                    apiCallPortFolio();
                } else {
                    dismissProgressDialog();
                }
            }
        } else {
            dismissProgressDialog();
        }
    }
}
