/*
 * Android fragment that shows a family's portfolio as a pie chart of assets under management,
 * split into an equity slice and a combined debt, liquid and gold slice. onResume first draws
 * whatever portfolio is cached in DatabaseManager for the current client code, then requests an
 * access token through MFApplication; taskComplete then calls apiCallPortFolio once the token
 * succeeds. A Success response is written to the database and bindData runs again, so both the
 * cached and the fresh paths draw from the stored copy. bindData sets dashboardResponse, which
 * initAumMap and the center-text builder read afterwards, so it must run before either. A tap on a
 * slice or on the center image opens AssetListActivity with a ChartClick that is also kept on the
 * application object.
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

public class FamilyFragment extends Fragment implements OnTaskCompletionListener {
    /**
     * Inflated only on the first onCreateView, so later calls return the same view with the same
     * child references.
     */
    View root = null;
    private static final String TAG = "FamilyFragment";
    private PieChart aumChart;
    CustomTextView txtMsg;
    /**
     * Kept so onPause can cancel a portfolio request that is still in flight.
     */
    Call<PortFolioResponse> portFolioResponseCall;
    public CustomProgressDialog progressDialog;
    ImageView imageCenter;
    /**
     * Set by bindData from the database, then read by initAumMap and
     * generateCenterSpannableTextMyDataChart without reloading.
     */
    PortFolioResponse dashboardResponse;
    /**
     * Becomes true once bindData finds a cached payload.
     */
    boolean isDataAvailableInDatabase = false;
    /**
     * Allows one token refresh per resume after an Unauthorized reply; onResume and a Success
     * reply reset it.
     */
    boolean isTokenRetried = false;
    /**
     * Holds this fragment, and is passed to the token request so that taskComplete receives its
     * result.
     */
    OnTaskCompletionListener onTaskCompletionListener;
    /**
     * Epoch milliseconds as text, captured in onResume and sent with the analytics event in
     * onPause.
     */
    private String start_time = "";
    FirebaseAnalytics firebaseAnalytics;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        try {
            // Views are looked up only when the layout is first inflated; a second pass reuses
            // them, together with the Firebase instance.
            if (root == null) {
                root = inflater.inflate(R.layout.individual_fragment, container, false);
                firebaseAnalytics = FirebaseAnalytics.getInstance(getActivity());
                txtMsg = root.findViewById(R.id.aumtxtMessage);
                imageCenter = root.findViewById(R.id.circle_img);
            }
            onTaskCompletionListener = this;

            // Clicks do nothing until initAumMap has found the chart and given it data, because
            // aumChart stays null before that.
            imageCenter.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (aumChart != null && !aumChart.isEmpty()) {
                        ChartClick data = new ChartClick();
                        // "Center" with intent "Family" asks the asset list for the whole family
                        // rather than one asset class.
                        data.setStrIntent("Family");
                        data.setStrIntentFor("Center");
                        Intent intent = new Intent(getActivity(), AssetListActivity.class);
                        MFApplication.getInstance().setChartClick(data);
                        intent.putExtra("Data", data);
                        MFApplication.getInstance().setChartClick(data);
                        startActivity(intent);
                        getActivity().overridePendingTransition(R.anim.activity_in, R.anim.activity_out);
                    }
                }
            });
        } catch (Exception ex) {
            AppLog.e(TAG, "onCreateView: ", ex);
        }
        return root;
    }

    /**
     * In a pager, a fragment that becomes visible while already resumed gets no new onResume, so
     * onResume is called here to load and draw it.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        try {
            if (isVisibleToUser && isResumed()) {
                AppLog.i(TAG, ".setUserVisibleHint" + isVisibleToUser);
                onResume();
            } else {
                AppLog.i(TAG, ".setUserVisibleHint" + isVisibleToUser);
            }
        } catch (Exception ex) {
            AppLog.e(TAG, "setUserVisibleHint: ", ex);
        }
    }

    @Override
    public void onResume() {
        try {
            super.onResume();
            // Screen time counts from this point, and onPause reports it.
            start_time = String.valueOf(System.currentTimeMillis());
            // A new resume may retry the token once more after an Unauthorized reply.
            isTokenRetried = false;
            firebaseAnalytics.setCurrentScreen(getActivity(), getClass().getSimpleName(), null);
            // Only the visible page loads, so hidden pages do not make network calls.
            if (getUserVisibleHint()) {
                PortFolioResponse portFolioResponse = DatabaseManager.getInstance(MFApplication.getContext()).getPortFolioFamilyAssest(MFApplication.getInstance().getClientPartyCode());
                // With cached data the chart is drawn at once and refreshed in the background
                // without a dialog. When offline, only the message dialog appears and the cached
                // chart stays on screen.
                if (portFolioResponse != null) {
                    bindData();
                    if (Utils.isNetworkAvailable()) {
                        MFApplication.getInstance().apiCallKuberToken((BaseActivity) getActivity(), onTaskCompletionListener, MFApplication.getInstance().getClientPartyCode(), "Client");
                    } else {
                        Utils.showMessageDialogOkPopUp(getActivity(), getResources().getString(R.string.msg_internet_not_available));
                    }
                } else {
                    // With nothing cached, the blocking dialog stays until the response, the
                    // failure callback or taskComplete closes it.
                    if (Utils.isNetworkAvailable()) {
                        showProgressDialog(getActivity(), "Loading...", null);
                        MFApplication.getInstance().apiCallKuberToken((BaseActivity) getActivity(), onTaskCompletionListener, MFApplication.getInstance().getClientPartyCode(), "Client");
                    } else {
                        Utils.showMessageDialogOkPopUp(getActivity(), getResources().getString(R.string.msg_internet_not_available));
                    }
                }
            }
        } catch (Exception ex) {
            AppLog.e(TAG, "onResume: ", ex);
        }
    }

    @Override
    public void onPause() {
        try {
            // The cancel below makes Retrofit call onFailure with a canceled call, and that path
            // leaves the dialog alone.
            super.onPause();
            Utils.logAnalyticsEvent(getActivity(), getResources().getString(R.string.screen_id_familyfragment), start_time);
            if (portFolioResponseCall != null) {
                portFolioResponseCall.cancel();
            }
        } catch (Exception ex) {
            AppLog.e(TAG, "onPause: ", ex);
        }
    }

    /**
     * Sends the client code with flag "C" and type "FamilyAssest" as a query map, with the stored
     * access token as a bearer header. Retrofit on Android delivers the result on the main thread,
     * so the callbacks can touch views.
     */
    public void apiCallPortFolio() {
        try {
            HashMap<String, String> map = new HashMap<>();
            map.put("code", "" + MFApplication.getInstance().getClientPartyCode());
            map.put("flag", "C");
            map.put("type", "FamilyAssest");
            portFolioResponseCall = KuberApiManager.getApiInstance().portfolio("bearer " + MFSharedPreferences.getObject("Access_Token"), map);
            portFolioResponseCall.enqueue(new Callback<PortFolioResponse>() {
                @Override
                public void onResponse(Call<PortFolioResponse> call, Response<PortFolioResponse> response) {
                    PortFolioResponse body = response.body();
                    // The dialog closes for every response, whatever its status, before the body
                    // is examined.
                    dismissProgressDialog();
                    // The body is stored once its status is Success, because bindData never
                    // reads the response itself. It reloads the portfolio from the database by
                    // client code.
                    try {
                        // Status is compared ignoring case, so "success" also counts; a null body
                        // or status skips both branches and leaves the current view as it is.
                        if (body != null && body.getStatus() != null && body.getStatus().equalsIgnoreCase("Success")) {
                            isTokenRetried = false;
                            DatabaseManager.getInstance(getActivity()).insertPortFolioFamilyAssest(body, MFApplication.getInstance().getClientPartyCode());
                            if (body.getPayload() != null) {
                                bindData();
                            }
                        } else if (body != null && body.getStatus() != null && body.getStatus().equalsIgnoreCase("Unauthorized") && !isTokenRetried) {
                            isTokenRetried = true;
                            MFApplication.getInstance().apiCallKuberToken((BaseActivity) getActivity(), onTaskCompletionListener, MFApplication.getInstance().getClientPartyCode(), "Client");
                        }
                    } catch (Exception ex) {
                        AppLog.e(TAG, "onResponse: apiCallPortFolio", ex);
                    }
                }

                @Override
                public void onFailure(Call<PortFolioResponse> call, Throwable t) {
                    // A canceled call comes from onPause, where the fragment is leaving the
                    // screen.
                    if (!call.isCanceled()) {
                        dismissProgressDialog();
                    }
                }
            });
        } catch (Exception ex) {
            // Reached if building the request throws, for example when the API instance or the
            // token lookup fails.
            AppLog.e(TAG, "apiCallPortFolio: ", ex);
            dismissProgressDialog();
        }
    }

    public void showProgressDialog(Context context, String msg, String cancelText) {
        try {
            // A dialog already showing is dismissed before a new one is created, so only one is
            // kept in progressDialog for dismissProgressDialog.
            dismissProgressDialog();
            progressDialog = new CustomProgressDialog(context);
            progressDialog.CreateDialog(context, msg);
            if (!progressDialog.isShowing()) {
                // The dialog cannot be closed by the user; only dismissProgressDialog closes it.
                progressDialog.setCancelable(false);
                progressDialog.show();
            }
        } catch (Exception ex) {
            AppLog.e(TAG, "showProgressDialog: ", ex);
        }
    }

    /**
     * The reference is cleared only when the dialog was showing; a dialog that is not showing
     * stays referenced.
     */
    public void dismissProgressDialog() {
        try {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
                progressDialog = null;
            }
        } catch (Exception ex) {
            AppLog.e(TAG, "dismissProgressDialog: ", ex);
        }
    }

    // Loads the cached family portfolio and shows either the chart or the empty message
    private void bindData() {
        try {
            // Reads the database again instead of taking the response, so one path serves both
            // cached and freshly stored data.
            dashboardResponse = DatabaseManager.getInstance(MFApplication.getContext()).getPortFolioFamilyAssest(MFApplication.getInstance().getClientPartyCode());
            if (dashboardResponse != null && dashboardResponse.getPayload() != null) {
                isDataAvailableInDatabase = true;
                txtMsg.setVisibility(View.GONE);
                // Classes that are absent from the payload stay at zero.
                BigDecimal LiquidAUM = new BigDecimal(0), GoldAUM = new BigDecimal(0), EquityAUM = new BigDecimal(0), DebtAUM = new BigDecimal(0);

                // Only the first payload element is read. Each matching row replaces the running
                // value instead of adding to it, so if a class appears twice the last row wins.
                // Class names are trimmed and compared ignoring case, so " equity " matches
                // Equity. A null asset class or AUM throws here, and the catch at the end prints
                // the trace.
                for (PortFolioResponse.PayloadBean.ClientFaimlyWiseBean clientFaimlyWiseBean : ((PortFolioResponse.PayloadBean) (dashboardResponse.getPayload().get(0))).getClientFaimlyWise()) {
                    if (clientFaimlyWiseBean.getAssetClass().trim().equalsIgnoreCase("Liquid")) {
                        LiquidAUM = new BigDecimal(((PortFolioResponse.PayloadBean.ClientFaimlyWiseBean) clientFaimlyWiseBean).getAUM().doubleValue());
                    } else if (clientFaimlyWiseBean.getAssetClass().trim().equalsIgnoreCase("Debt")) {
                        DebtAUM = new BigDecimal(((PortFolioResponse.PayloadBean.ClientFaimlyWiseBean) clientFaimlyWiseBean).getAUM().doubleValue());
                    } else if (clientFaimlyWiseBean.getAssetClass().trim().equalsIgnoreCase("Equity")) {
                        EquityAUM = new BigDecimal(((PortFolioResponse.PayloadBean.ClientFaimlyWiseBean) clientFaimlyWiseBean).getAUM().doubleValue());
                    } else if (clientFaimlyWiseBean.getAssetClass().trim().equalsIgnoreCase("Gold")) {
                        GoldAUM = new BigDecimal(((PortFolioResponse.PayloadBean.ClientFaimlyWiseBean) clientFaimlyWiseBean).getAUM().doubleValue());
                    } else {
                        AppLog.d("clientIndividualBean:", "no data found");
                    }
                }

                // Gold is grouped with debt and liquid. For example, Debt 100, Gold 50, Liquid 25
                // and Equity 325 give 175 and 500.
                BigDecimal totalAUMDebtLiquid = DebtAUM.add(GoldAUM).add(LiquidAUM);
                BigDecimal totalAUMDebtLiquidEquity = EquityAUM.add(totalAUMDebtLiquid);

                // A total of zero or less shows the message instead of building the chart.
                if (totalAUMDebtLiquidEquity.doubleValue() <= 0) {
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
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void initAumMap() {
        try {
            // The chart view is looked up on every build, so aumChart stays null until the first
            // time a total is positive.
            aumChart = root.findViewById(R.id.aumchartMy);
            aumChart.setVisibility(View.VISIBLE);
            aumChart.setNoDataText("");
            aumChart.setUsePercentValues(true);
            aumChart.setDescription("");
            aumChart.setExtraOffsets(5, 10, 5, 5);
            aumChart.setDragDecelerationFrictionCoef(0.95f);
            // Picks offsets and radii from the resolution class stored in Constant.RESOLUTIONTYPE.
            if (Constant.RESOLUTIONTYPE.equalsIgnoreCase("xxxhdpi")) {
                aumChart.setExtraOffsets(48f, 0.1f, 48f, 0.1f);
                aumChart.setHoleRadius(55f);
                aumChart.setTransparentCircleRadius(60f);
            } else if (Constant.RESOLUTIONTYPE.equalsIgnoreCase("xxhdpi")) {
                aumChart.setExtraOffsets(48f, 0.1f, 48f, 0.1f);
                aumChart.setHoleRadius(55f);
                aumChart.setTransparentCircleRadius(60f);
            } else if (Constant.RESOLUTIONTYPE.equalsIgnoreCase("xhdpi")) {
                aumChart.setExtraOffsets(48f, 0.1f, 48f, 0.1f);
                aumChart.setHoleRadius(55f);
                aumChart.setTransparentCircleRadius(60f);
            } else if (Constant.RESOLUTIONTYPE.equalsIgnoreCase("hdpi")) {
                aumChart.setExtraOffsets(48f, 0.1f, 48f, 0.1f);
                aumChart.setHoleRadius(55f);
                aumChart.setTransparentCircleRadius(60f);
            } else {
                aumChart.setExtraOffsets(48f, 0.1f, 48f, 0.1f);
                aumChart.setHoleRadius(55f);
                aumChart.setTransparentCircleRadius(60f);
            }
            aumChart.setDrawHoleEnabled(true);
            aumChart.setHoleColor(Color.WHITE);
            aumChart.setTransparentCircleColor(Color.BLACK);
            aumChart.setTransparentCircleAlpha(40);
            // Applied after the branches above, so this 70f is the hole radius in effect.
            aumChart.setHoleRadius(70f);
            aumChart.setDrawCenterText(true);
            aumChart.setRotationAngle(105);
            aumChart.setRotationEnabled(true);
            aumChart.setHighlightPerTapEnabled(true);
            aumChart.setDrawCenterText(true);

            // Repeats the four-class totals from dashboardResponse, so it depends on bindData
            // having set that field first.
            BigDecimal LiquidAUM = new BigDecimal(0),
                    GoldAUM = new BigDecimal(0), EquityAUM = new BigDecimal(0), DebtAUM = new BigDecimal(0);
            for (PortFolioResponse.PayloadBean.ClientFaimlyWiseBean clientFaimlyWiseBean : ((PortFolioResponse.PayloadBean) (dashboardResponse.getPayload().get(0))).getClientFaimlyWise()) {
                if (clientFaimlyWiseBean.getAssetClass().trim().equalsIgnoreCase("Liquid")) {
                    LiquidAUM = new BigDecimal(((PortFolioResponse.PayloadBean.ClientFaimlyWiseBean) clientFaimlyWiseBean).getAUM().doubleValue());
                } else if (clientFaimlyWiseBean.getAssetClass().trim().equalsIgnoreCase("Debt")) {
                    DebtAUM = new BigDecimal(((PortFolioResponse.PayloadBean.ClientFaimlyWiseBean) clientFaimlyWiseBean).getAUM().doubleValue());
                } else if (clientFaimlyWiseBean.getAssetClass().trim().equalsIgnoreCase("Equity")) {
                    EquityAUM = new BigDecimal(((PortFolioResponse.PayloadBean.ClientFaimlyWiseBean) clientFaimlyWiseBean).getAUM().doubleValue());
                } else if (clientFaimlyWiseBean.getAssetClass().trim().equalsIgnoreCase("Gold")) {
                    GoldAUM = new BigDecimal(((PortFolioResponse.PayloadBean.ClientFaimlyWiseBean) clientFaimlyWiseBean).getAUM().doubleValue());
                } else {
                    AppLog.d("clientIndividualBean:", "no data found");
                }
            }

            ArrayList<Entry> vals1 = new ArrayList<>();
            ArrayList<String> xvals = new ArrayList<>();

            //Equity/Debt/Liq/Others

            BigDecimal totalAUMDebtLiquid = DebtAUM.add(GoldAUM).add(LiquidAUM);

            BigDecimal totalAUMDebtLiquidEquity = EquityAUM.add(totalAUMDebtLiquid);

            // Each slice is added to both lists as separate Data and Entry objects that share one
            // ChartClick, so moving an index in one list leaves the other list untouched.
            ArrayList<Data> payloadEquity = new ArrayList<>();
            ArrayList<Data> payloadDebt = new ArrayList<>();

            // Zero slices are left out. The indexes 2 and 3 given here are only provisional, since
            // the merge loop below reassigns them.
            if (EquityAUM.compareTo(BigDecimal.ZERO) != 0) {
                ChartClick dataEquity = new ChartClick();
                dataEquity.setStrIntentFor("Equity");
                dataEquity.setStrIntent("Family");
                dataEquity.setStrCurrentValue(Utils.convertValueToDecimal("" + EquityAUM));
                dataEquity.setStrPieChartCurrentValue(Utils.convertValueToDecimal("" + EquityAUM));
                // The label is the type name, a dash, the formatted amount and trailing spaces;
                // the labels become the chart's x values.
                payloadEquity.add(new Data(EquityAUM.floatValue(), new Entry(EquityAUM.floatValue(), 2, dataEquity), "Equity-" + Utils.convertValueToDecimalPortfolioDashboard("" + EquityAUM) + "      "));
                payloadDebt.add(new Data(EquityAUM.floatValue(), new Entry(EquityAUM.floatValue(), 2, dataEquity), "Equity-" + Utils.convertValueToDecimalPortfolioDashboard("" + EquityAUM) + "      "));
            }

            // The combined slice opens the asset list as "Debt", even though its amount includes
            // gold and liquid.
            if (totalAUMDebtLiquid.compareTo(BigDecimal.ZERO) != 0) {
                ChartClick dataDebtLiquid = new ChartClick();
                dataDebtLiquid.setStrIntentFor("Debt");
                dataDebtLiquid.setStrIntent("Family");
                dataDebtLiquid.setStrCurrentValue(Utils.convertValueToDecimal("" + totalAUMDebtLiquid));
                dataDebtLiquid.setStrPieChartCurrentValue(Utils.convertValueToDecimal("" + totalAUMDebtLiquid));
                payloadEquity.add(new Data(totalAUMDebtLiquid.floatValue(), new Entry(totalAUMDebtLiquid.floatValue(), 3, dataDebtLiquid), "Debt/Liq/Othr-" + Utils.convertValueToDecimalPortfolioDashboard("" + totalAUMDebtLiquid) + "      "));
                payloadDebt.add(new Data(totalAUMDebtLiquid.floatValue(), new Entry(totalAUMDebtLiquid.floatValue(), 3, dataDebtLiquid), "Debt/Liq/Othr-" + Utils.convertValueToDecimalPortfolioDashboard("" + totalAUMDebtLiquid) + "      "));
            }


            // Sorting one list ascending and the other descending lets the merge loop pick from
            // opposite ends.
            Collections.sort(payloadEquity, Sorting.COMPARE_BY_VALUE_ASC);
            Collections.sort(payloadDebt, Sorting.COMPARE_BY_VALUE_DES);

            // Alternate between the ascending and descending lists to order the slices
            ArrayList<Data> allpayload = new ArrayList<>();
            // With Equity 325 and Debt/Liq 175, the ascending list is [175, 325] and the
            // descending one is [325, 175]. The loop takes 175 as index 0 and 325 as index 1. With
            // a single slice only index 0 is filled.
            for (int j = 0; j < payloadEquity.size(); j++) {
                if (j == 0) {
                    Data data = payloadEquity.get(0);
                    data.getEntry().setXIndex(0);
                    allpayload.add(data);
                } else if (j == 1) {
                    Data data = payloadDebt.get(0);
                    data.getEntry().setXIndex(1);
                    allpayload.add(data);
                } else if (j == 2) {
                    Data data = payloadEquity.get(1);
                    data.getEntry().setXIndex(2);
                    allpayload.add(data);
                } else if (j == 3) {
                    Data data = payloadDebt.get(1);
                    data.getEntry().setXIndex(3);
                    allpayload.add(data);
                }
            }

            // Entries and labels are built in one pass, so the label at position i belongs to the
            // entry given x index i above.
            for (Data data : allpayload) {
                vals1.add(data.getEntry());
                xvals.add(data.getStrValue());
            }
            // The center shows the rupee sign and the formatted total of all four classes, built
            // from dashboardResponse.
            SpannableString s = generateCenterSpannableTextMyDataChart(getString(R.string._rupee) + Utils.convertValueToDecimalPortfolioDashboard("" + totalAUMDebtLiquidEquity));
            aumChart.setCenterText(s);

            // When every class is zero there are no entries, and the chart keeps an empty no-data
            // text.
            if (vals1.size() > 0) {
                PieDataSet dataSet = new PieDataSet(vals1, "Current Value");
                dataSet.setSliceSpace(0);
                dataSet.setSelectionShift(5f);
                aumChart.setCenterTextColor(Color.BLACK);
                // add color to entries
                ArrayList<Integer> colors = new ArrayList<Integer>();
                // Colors from the template are applied to slices by position.
                for (int c : ColorTemplate.VORDIPLOM_COLORS)
                    colors.add(c);


                dataSet.setColors(colors);

                // Overridden by the 5f set further down, which is the shift in effect.
                dataSet.setSelectionShift(20f);

                DisplayMetrics metrics = new DisplayMetrics();

                // Value lines lead from each slice to its label drawn outside the slice, with the
                // first segment's length set by resolution class.
                dataSet.setValueLinePart1OffsetPercentage(20);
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
                dataSet.setXValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE);
                dataSet.setYValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE);
                dataSet.setSelectionShift(5f);
                PieData data = new PieData(xvals, dataSet);
                // Together with setUsePercentValues, each slice shows its share of the total; 175
                // of 500 shows as 35%.
                data.setValueFormatter(new PercentFormatter());
                data.setValueTextSize(5f);
                data.setValueTextColor(getResources().getColor(R.color.white));
                aumChart.setData(data);
                // Clears any highlight left from earlier data before redrawing.
                aumChart.highlightValues(null);
                aumChart.invalidate();
                aumChart.setTouchEnabled(true);


                Legend l = aumChart.getLegend();
                l.setPosition(Legend.LegendPosition.RIGHT_OF_CHART);
                // The legend is turned off because each slice already carries its own label and
                // amount.
                l.setEnabled(false);

                if (!aumChart.isEmpty()) {
                    // The listener returns true for every event, so the chart's own touch handling
                    // does not run and only this lookup reacts to taps.
                    aumChart.setOnTouchListener(new View.OnTouchListener() {
                        @Override
                        public boolean onTouch(View v, MotionEvent event) {
                            int x = (int) event.getX();
                            int y = (int) event.getY();

                            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                                // On a press, the slice rectangles from PieChart's static family
                                // map are searched for the touch point. The first rectangle that
                                // contains it opens the asset list with that entry's ChartClick,
                                // which is both stored on the application and sent as the "Data"
                                // extra.
                                for (Map.Entry<Entry, Rect> myRect : PieChart.getRetanglesFamily().entrySet()) {

                                    if (myRect.getValue().contains(x, y)) {
                                        ChartClick data = (ChartClick) myRect.getKey().getData();

                                        Intent intent = new Intent(getActivity(), AssetListActivity.class);
                                        intent.putExtra("IntentFor", "MyChart");
                                        MFApplication.getInstance().setChartClick(data);
                                        intent.putExtra("Data", data);
                                        startActivity(intent);
                                        getActivity().overridePendingTransition(R.anim.activity_in, R.anim.activity_out);
                                        break;
                                    }
                                }
                            }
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
     * Joins three styled parts: the "  Current Value" caption, the amount, and an "As on" line,
     * each scaled by resolution class.
     */
    private SpannableString generateCenterSpannableTextMyDataChart(String centerText) {
        try {
            // The update key is read from the fifth family-wise row. A payload with fewer rows
            // throws, the catch returns null, and setCenterText then receives null.
            String date = "\nAs on " + ((PortFolioResponse.PayloadBean) dashboardResponse.getPayload().get(0)).getClientFaimlyWise().get(4).getLastUpdateKey();

            centerText = "\n" + centerText;

            SpannableString purchase = new SpannableString("  Current Value");
            if (Constant.RESOLUTIONTYPE.equalsIgnoreCase("xxxhdpi")) {
                // The span 0 to 15 covers exactly the 15 characters of "  Current Value", two
                // spaces and thirteen letters.
                purchase.setSpan(new RelativeSizeSpan(1.4f), 0, 15, 0);
            } else if (Constant.RESOLUTIONTYPE.equalsIgnoreCase("xxhdpi")) {
                purchase.setSpan(new RelativeSizeSpan(1.2f), 0, 15, 0);
            } else if (Constant.RESOLUTIONTYPE.equalsIgnoreCase("xhdpi")) {
                purchase.setSpan(new RelativeSizeSpan(1.0f), 0, 15, 0);
            } else {
                purchase.setSpan(new RelativeSizeSpan(1.0f), 0, 15, 0);

            }

            SpannableString s = new SpannableString(centerText);
            // The first two characters are the added newline and the rupee sign; the larger span
            // from index 1 overlaps this one on the rupee sign.
            s.setSpan(new RelativeSizeSpan(0.6f), 0, 2, 0);
            if (Constant.RESOLUTIONTYPE.equalsIgnoreCase("xxhdpi") || Constant.RESOLUTIONTYPE.equalsIgnoreCase("xxxhdpi")) {
                s.setSpan(new RelativeSizeSpan(2.0f), 1, centerText.length(), 0);
            } else if (Constant.RESOLUTIONTYPE.equalsIgnoreCase("xhdpi")) {
                s.setSpan(new RelativeSizeSpan(1.8f), 1, centerText.length(), 0);
            } else {
                s.setSpan(new RelativeSizeSpan(1.5f), 1, centerText.length(), 0);
            }

            // The center text color covers the whole amount, including the leading newline.
            s.setSpan(new ForegroundColorSpan(ColorTemplate.getCenterText()), 0, centerText.length(), 0);

            SpannableString update = new SpannableString(date);
            if (Constant.RESOLUTIONTYPE.equalsIgnoreCase("xxxhdpi")) {
                update.setSpan(new RelativeSizeSpan(1.2f), 0, date.length(), 0);
            } else if (Constant.RESOLUTIONTYPE.equalsIgnoreCase("xxhdpi")) {
                update.setSpan(new RelativeSizeSpan(1.0f), 0, date.length(), 0);
            } else if (Constant.RESOLUTIONTYPE.equalsIgnoreCase("xhdpi")) {
                update.setSpan(new RelativeSizeSpan(0.9f), 0, date.length(), 0);
            } else {
                update.setSpan(new RelativeSizeSpan(0.8f), 0, date.length(), 0);
            }
            update.setSpan(new ForegroundColorSpan(ColorTemplate.getCurrentValue()), 0, date.length(), 0);

            // TextUtils.concat keeps the spans of each part, so the three styles survive in the
            // joined text.
            return new SpannableString(TextUtils.concat(purchase, s, update));
        } catch (Exception ex) {
            AppLog.e(TAG, "generateCenterSpannableTextMyDataChart: ", ex);
            return null;
        }
    }

    @Override
    public void taskComplete(boolean status, String _actionType, Object _callBackData) {
        // The portfolio is fetched only after a successful token refresh and while the fragment is
        // visible. A refresh that finishes after the user has left is therefore dropped, and
        // closes the loading dialog; onResume loads again.
        if (status && _actionType.equalsIgnoreCase("ClientKuberTokenSuccess")) {
            // isVisible is false once the fragment is hidden, detached or without a view. Replies
            // with a false status or another action type are ignored here.
            if (isVisible()) {
                apiCallPortFolio();   // token refreshed, fetch the family portfolio
            } else {
                dismissProgressDialog();
            }
        }
    }
}
