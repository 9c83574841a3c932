/*
 * Shows a client's email-report screen: a toolbar with the client name, a summary of current
 * value, invested amount and three return figures, and a tabbed pager of report pages. The summary
 * is always drawn from two cached records, the portfolio AUM and the MF desktop holdings, which
 * bindTopData reads from DatabaseManager and shows only when both exist. Network calls refresh
 * those caches: a party-code token result reaches taskComplete, which starts apiCallPortFolio and
 * apiFamilyData, while an MF-code token from apiMFtokenCall starts apicallholdingdesktop. Shared
 * flags carry state across callbacks: enableLoader picks quiet versus dialog-driven loading, the
 * two retry flags allow one token refresh per failure run, and holdingsCancelled links onPause
 * cancellation to a restart in onResume.
 */
package com.rm.partner.activity;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.rm.partner.R;
import com.rm.partner.adapter.ClientReportPagerAdapter;
import com.rm.partner.application.MFApplication;
import com.rm.partner.application.MFSharedPreferences;
import com.rm.partner.callback.JavaApiManager;
import com.rm.partner.callback.KuberApiManager;
import com.rm.partner.callback.OnTaskCompletionListener;
import com.rm.partner.customview.CustomTextView;
import com.rm.partner.customview.CustomViewPager;
import com.rm.partner.dbmanger.DatabaseManager;
import com.rm.partner.model.response.FamilyDataResponse;
import com.rm.partner.model.response.KuberTokenResponse;
import com.rm.partner.model.response.MfDesktopHolding;
import com.rm.partner.model.response.PortFolioResponse;
import com.rm.partner.util.AppLog;
import com.rm.partner.util.Constant;
import com.rm.partner.util.Utils;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Acts as its own OnTaskCompletionListener, so token and refresh results from the application
 * object and from its own callbacks all funnel into taskComplete.
 */
public class EmailReportActivity extends BaseActivity implements OnTaskCompletionListener {

    private static final String TAG = "EmailReportActivity";
    /**
     * Public handle to the in-flight holdings request, kept so onPause can cancel it.
     */
    public Call<MfDesktopHolding> mfDesktopHoldingCall;
    public Call<List<KuberTokenResponse>> kuberTokenResponseCall;
    CustomTextView txtCurrentValue, txtInvested, abs_ret_text_view, ann_ret_text_view, xirr_text_view;
    ImageView up_down_image_abs_return, up_down_image_ann_return, up_down_image_xirr;
    /**
     * String forms of the BigDecimal figures below, rebuilt on every bindTopData call before
     * formatting.
     */
    String strCurrentValue, strInvested, strabs_ret, strann_ret, strxirr_big, mfcode;
    BigDecimal currentValue, investedValue, abs_ret, ann_ret, xirr_big;
    Call<PortFolioResponse> portFolioResponseCall;
    Call<FamilyDataResponse> FamilyDataResponsecall;
    /**
     * Tab index requested by the launching intent; it picks the starting page and decides whether
     * a failed family-data load still builds the pager.
     */
    int pos;
    LinearLayout linMain2;
    FirebaseAnalytics firebaseAnalytics;
    /**
     * Epoch milliseconds of the last resume, passed with the analytics event logged in onPause.
     */
    private String start_time = "";
    private CustomViewPager viewPager;
    /**
     * True when no cached portfolio existed, so a progress dialog is up and the portfolio callback
     * must dismiss it and rebind the screen; false means a background refresh over data already
     * shown.
     */
    private boolean enableLoader;
    private ClientReportPagerAdapter homePagerAdapter;
    /**
     * Set only by onBackPressed so that onPause can tell leaving the screen from sending the app
     * to the background.
     */
    private boolean isbackPress = false;
    /**
     * Limits the portfolio path to one token refresh until a successful response clears it again.
     */
    private boolean portfolioTokenRetried = false;
    /**
     * Set when onPause cancels the holdings request, so onResume knows to request it again.
     */
    private boolean holdingsCancelled = false;
    /**
     * Same one-shot guard as the portfolio flag, for the holdings request and its MF token.
     */
    private boolean holdingsTokenRetried = false;
    Context mcontext;



    /**
     * Builds the views, shows whatever is cached, and starts token requests when the network is
     * up. initView must run before setupToolbar and bindTopData because they use the views it
     * looks up.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        try {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.client_report);
            firebaseAnalytics = FirebaseAnalytics.getInstance(this);
            // The inherited listener field must point here before any call below passes it along.
            taskCompletionListener = this;
            mcontext = this;
            initView();
            setupToolbar();

            mfcode = MFApplication.getInstance().getClientMFCode();

            if (Utils.isNetworkAvailable()) {
                apiTokenCall();
                // Without a client MF code no MF token is requested, so holdings are never fetched
                // and the summary stays empty unless holdings were cached earlier.
                if (mfcode != null && mfcode.length() > 0) {
                    apiMFtokenCall();
                }

            }
            // Runs even offline, so a returning user sees the last cached figures at once.
            bindTopData();

        } catch (Exception e) {
            AppLog.e(TAG, "onCreate: ", e);
        }
    }

    /**
     * Each resume asks the application object for a fresh party-code token, which is what leads
     * taskComplete to reload the portfolio and family data.
     */
    @Override
    protected void onResume() {
        try {
            super.onResume();
            start_time = String.valueOf(System.currentTimeMillis());
            firebaseAnalytics.setCurrentScreen(this, getClass().getSimpleName(), null);
            // The party code and the literal "Client" select which token is requested; the result
            // comes back through taskCompletionListener.
            MFApplication.getInstance().apiCallKuberToken(this, taskCompletionListener, MFApplication.getInstance().getClientPartyCode(), "Client");
            // Holdings cancelled in onPause are requested again through a fresh MF token.
            if (holdingsCancelled) {
                holdingsCancelled = false;
                apiMFtokenCall();
            }

        } catch (Exception e) {
            AppLog.e(TAG, "onResume: ", e);
        }
    }

    /**
     * Logs the screen-time event, then cancels every in-flight data request so no callback touches
     * the screen while paused. The cancelled callbacks see isCanceled and skip their error
     * handling.
     */
    @Override
    protected void onPause() {
        try {
            super.onPause();
            Utils.logAnalyticsEvent(this, getResources().getString(R.string.screen_id_email_report), start_time);
            if (portFolioResponseCall != null) {
                portFolioResponseCall.cancel();
            }
            if (FamilyDataResponsecall != null) {
                FamilyDataResponsecall.cancel();
            }
            if (mfDesktopHoldingCall != null) {
                mfDesktopHoldingCall.cancel();
            }
            // A back press has already set the flag, so only a real background move marks the app
            // as backgrounded.
            if (!isbackPress) {
                MFApplication.getInstance().setIsAppBackground(true);
            }
        } catch (Exception e) {
            AppLog.e(TAG, "onPause: ", e);
        }
    }

    /**
     * Requests the client's AUM data for the party code and stores a successful reply in the
     * cache. The parameter shadows the field of the same name, so the callback acts on the value
     * at call time. With false, the reply only refreshes the cache; with true, it also dismisses
     * the dialog and rebinds the summary.
     */
    public void apiCallPortFolio(final boolean enableLoader) {
        try {
            HashMap<String, String> stringStringHashMap = new HashMap<>();
            stringStringHashMap.put("code", "" + MFApplication.getInstance().getClientPartyCode());
            stringStringHashMap.put("flag", "C");
            stringStringHashMap.put("type", "AUMData");

            // The bearer token is read from preferences at call time, so a token refreshed under
            // "Access_Token" is used on the next attempt.
            portFolioResponseCall = KuberApiManager.getApiInstance().portfolio("bearer " + MFSharedPreferences.getObject("Access_Token"), stringStringHashMap);
            portFolioResponseCall.enqueue(new Callback<PortFolioResponse>() {
                @Override
                public void onResponse(Call<PortFolioResponse> call, Response<PortFolioResponse> response) {
                    try {
                        PortFolioResponse portFolioResponse = response.body();

                        // Only a successful response body is stored.
                        if (portFolioResponse != null && portFolioResponse.getStatus() != null && portFolioResponse.getStatus().equalsIgnoreCase("Success")) {
                            // Clearing the guard lets a later unauthorized reply trigger one more
                            // refresh.
                            portfolioTokenRetried = false;
                            DatabaseManager.getInstance(mcontext).insertPortFolioAUM(portFolioResponse, MFApplication.getInstance().getClientPartyCode());
                        }
                        // In quiet mode an "Unauthorized" reply is not retried here; only dialog
                        // mode asks for a new token.
                        if (enableLoader) {
                            dismissProgressDialog();
                            if (portFolioResponse != null && portFolioResponse.getStatus() != null && portFolioResponse.getStatus().equalsIgnoreCase("Success") && portFolioResponse.getPayload() != null) {
                                bindTopData();
                            } else if (portFolioResponse != null && portFolioResponse.getStatus() != null && portFolioResponse.getStatus().equalsIgnoreCase("Unauthorized") && !portfolioTokenRetried) {
                                portfolioTokenRetried = true;
                                MFApplication.getInstance().apiCallKuberToken(EmailReportActivity.this, taskCompletionListener, MFApplication.getInstance().getClientPartyCode(), "Client");
                            }
                        }
                    } catch (Exception e) {
                        AppLog.e(TAG, "onResponse: apiCallPortFolio", e);
                    }
                }

                @Override
                public void onFailure(Call<PortFolioResponse> call, Throwable t) {
                    // Cancellations come from onPause and are skipped, so pausing neither
                    // dismisses the dialog nor spends the retry.
                    if (!call.isCanceled()) {
                        dismissProgressDialog();
                        // A failure that is not a cancellation asks once for a new token, which
                        // restarts the portfolio load.
                        if (!portfolioTokenRetried) {
                            portfolioTokenRetried = true;
                            MFApplication.getInstance().apiCallKuberToken(EmailReportActivity.this, taskCompletionListener, MFApplication.getInstance().getClientPartyCode(), "Client");
                        }
                    }

                }
            });
        } catch (Exception e) {
            AppLog.e(TAG, "apiCallPortFolio: ", e);
            dismissProgressDialog();
        }
    }


    /**
     * Loads family data for the owner party and contact ids, stores the reply (even a null body)
     * in the application object, and then builds the pager. Tab 0 is always built; other tabs need
     * a non-failing status.
     */
    private void apiFamilyData() {
        try {
            showProgressDialog(this, "Loading...", null);
            HashMap<String, String> stringStringHashMap = new HashMap<>();
            stringStringHashMap.put("ownerpartyId", MFApplication.getInstance().getOwnerPartyId());
            stringStringHashMap.put("partyId", MFApplication.getInstance().getContactId());

            FamilyDataResponsecall = JavaApiManager.setupRestClientForCommonHeader(this).getFamilyData(stringStringHashMap);
            FamilyDataResponsecall.enqueue(new Callback<FamilyDataResponse>() {
                @Override
                public void onResponse(Call<FamilyDataResponse> call, Response<FamilyDataResponse> response) {
                    FamilyDataResponse familyDataResponse = response.body();
                    // In dialog mode the dialog is left for the portfolio callback to dismiss, so
                    // it stays up until the summary data arrives.
                    if (!enableLoader)
                        dismissProgressDialog();
                    MFApplication.getInstance().setFamilyDataResponse(familyDataResponse);
                    try {
                        // Tab 0 always gets the adapter regardless of response status; other tabs
                        // get it unless the response failed, and token expiry is then handled.
                        if (pos == 0 || !familyDataResponse.getStatus().equalsIgnoreCase("fail")) {
                            homePagerAdapter = new ClientReportPagerAdapter(getSupportFragmentManager(), EmailReportActivity.this);
                            viewPager.setAdapter(homePagerAdapter);
                            tabCustomize();
                        } else if (familyDataResponse.getStatus().equalsIgnoreCase("fail")
                                && familyDataResponse.getReasonCode().equals("Token Expired")) {
                            getRefreshToken();
                        }
                    } catch (Exception e) {
                        AppLog.e(TAG, "onResponse: apiFamilyData", e);
                    }
                }

                @Override
                public void onFailure(Call<FamilyDataResponse> call, Throwable t) {
                    if (!call.isCanceled()) {
                        // On a network failure only tab 0 gets a pager; any other requested tab
                        // leaves it empty, and the dialog is dismissed in both cases.
                        if (pos == 0) {
                            homePagerAdapter = new ClientReportPagerAdapter(EmailReportActivity.this.getSupportFragmentManager(), EmailReportActivity.this);
                            viewPager.setAdapter(homePagerAdapter);
                            tabCustomize();
                        }
                        dismissProgressDialog();
                    }
                }
            });
        } catch (Exception e) {
            AppLog.e(TAG, "apiFamilyData: ", e);
        }
    }

    /**
     * Reads both cached records for the client party code and fills the summary; if either is
     * missing, nothing on screen changes. Current value and invested amount come from the first
     * client-wise AUM entry of the first payload.
     */
    private void bindTopData() {
        try {
            PortFolioResponse portFolioResponse = DatabaseManager.getInstance(this).getPortFolioAUM(MFApplication.getInstance().getClientPartyCode());
            MfDesktopHolding mfDesktopHolding = DatabaseManager.getInstance(this).getMfDesktopHoldingData(MFApplication.getInstance().getClientPartyCode());
            if (portFolioResponse != null && mfDesktopHolding != null) {
                // Cached data is now on screen, so later loads can run without a dialog.
                enableLoader = false;
                // new BigDecimal(double) keeps the exact binary value, so 0.1 becomes
                // 0.1000000000000000055511151231257827…; the Double round trip further down
                // shortens the return figures again.
                currentValue = new BigDecimal(portFolioResponse.getPayload().get(0).getClientWiseAUMData().get(0).getCurrentValue().doubleValue());
                investedValue = new BigDecimal(portFolioResponse.getPayload().get(0).getClientWiseAUMData().get(0).getInvestment().doubleValue());
                // Returns are taken from the last portfolio entry
                abs_ret = new BigDecimal(mfDesktopHolding.getPayload().get(0).getClientPortfolioData().get(mfDesktopHolding.getPayload().get(0).getClientPortfolioData().size() - 1).getAbsReturn().doubleValue());
                ann_ret = new BigDecimal(mfDesktopHolding.getPayload().get(0).getClientPortfolioData().get(mfDesktopHolding.getPayload().get(0).getClientPortfolioData().size() - 1).getAnnReturn().doubleValue());
                xirr_big = new BigDecimal(mfDesktopHolding.getPayload().get(0).getClientPortfolioData().get(mfDesktopHolding.getPayload().get(0).getClientPortfolioData().size() - 1).getXIRR().doubleValue());

                strCurrentValue = String.valueOf(currentValue);
                strInvested = String.valueOf(investedValue);
                strabs_ret = String.valueOf(abs_ret);
                strann_ret = String.valueOf(ann_ret);
                strxirr_big = String.valueOf(xirr_big);

                // Sign picks the styling: above zero gives an up icon and green text, below zero a
                // down icon and red text, and exactly zero gives white text with the icon
                // untouched. The test uses floatValue, so a value such as 1e-50 rounds to 0f and
                // is styled as zero.
                if (abs_ret.floatValue() > 0) {
                    up_down_image_abs_return.setImageResource(R.drawable.up_icon);
                    abs_ret_text_view.setTextColor(Color.parseColor("#53b113"));
                } else if (abs_ret.floatValue() == 0) {
                    abs_ret_text_view.setTextColor(getResources().getColor(R.color.white));
                } else if (abs_ret.floatValue() < 0) {
                    up_down_image_abs_return.setImageResource(R.drawable.down_icon);
                    abs_ret_text_view.setTextColor(Color.parseColor("#fd4d4d"));
                }

                if (ann_ret.floatValue() > 0) {
                    up_down_image_ann_return.setImageResource(R.drawable.up_icon);
                    ann_ret_text_view.setTextColor(Color.parseColor("#53b113"));
                } else if (ann_ret.floatValue() == 0) {
                    ann_ret_text_view.setTextColor(getResources().getColor(R.color.white));
                } else if (ann_ret.floatValue() < 0) {
                    up_down_image_ann_return.setImageResource(R.drawable.down_icon);
                    ann_ret_text_view.setTextColor(Color.parseColor("#fd4d4d"));
                }

                if (xirr_big.floatValue() > 0) {
                    up_down_image_xirr.setImageResource(R.drawable.up_icon);
                    xirr_text_view.setTextColor(Color.parseColor("#53b113"));
                } else if (xirr_big.floatValue() == 0) {
                    xirr_text_view.setTextColor(getResources().getColor(R.color.white));
                } else if (xirr_big.floatValue() < 0) {
                    up_down_image_xirr.setImageResource(R.drawable.down_icon);
                    xirr_text_view.setTextColor(Color.parseColor("#fd4d4d"));
                }


                // BigDecimal text parsed back to a double yields the shortest decimal form, e.g.
                // the long expansion of 12.345 prints as "12.345". Double.toString switches to
                // exponent form outside roughly 0.001 to 10^7, e.g. 0.0005 gives "5.0E-4", which
                // the BigDecimal(String) constructor below still accepts.
                Double abs = Double.parseDouble(abs_ret + "");
                Double ann = Double.parseDouble(ann_ret + "");
                Double xir = Double.parseDouble(xirr_big + "");

                strabs_ret = abs + "";
                strann_ret = ann + "";
                strxirr_big = xir + "";


                // Money figures are the rupee string, two spaces, then the Utils-formatted value.
                String Cval = getResources().getString(R.string._rupee) + "  " + Utils.convertValueToDecimalPortfolio(strCurrentValue.trim());
                txtCurrentValue.setText(Cval);
                String invval = getResources().getString(R.string._rupee) + "  " + Utils.convertValueToDecimalPortfolio(strInvested.trim());
                txtInvested.setText(invval);
                // Return figures are cut to two decimals by Utils and get a percent sign.
                String absret = Utils.getTwoDecimalValueBigdecimal(new BigDecimal(strabs_ret)).trim() + "%";
                abs_ret_text_view.setText(absret);
                String annret = Utils.getTwoDecimalValueBigdecimal(new BigDecimal(strann_ret)).trim() + "%";
                ann_ret_text_view.setText(annret);
                String xirret = Utils.getTwoDecimalValueBigdecimal(new BigDecimal(strxirr_big)).trim() + "%";
                xirr_text_view.setText(xirret);

            }
        } catch (Exception e) {
            AppLog.e(TAG, "bindTopData: ", e);
        }
    }

    /**
     * Sets the toolbar title and client name, and routes the navigation icon through onBackPressed
     * so the back flag and cleanup there still apply.
     */
    private void setupToolbar() {
        try {
            Toolbar toolbar = findViewById(R.id.toolbar);
            TextView clientname = findViewById(R.id.client);
            TextView partyname = findViewById(R.id.toolbar_name);

            setSupportActionBar(toolbar);
            partyname.setText(getString(R.string.emailreports));
            // Names longer than 18 characters keep their first 17 plus "..": a 20-character name
            // shows as 19 characters, while an 18-character name is shown whole.
            if (MFApplication.getInstance().getClientName().length() > 18) {
                clientname.setText(MFApplication.getInstance().getClientName().substring(0, 17) + "..");
            } else {
                clientname.setText(MFApplication.getInstance().getClientName());
            }
            if (getSupportActionBar() != null) {
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                getSupportActionBar().setDisplayShowHomeEnabled(true);
            }


            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onBackPressed();
                }
            });
        } catch (Exception e) {
            AppLog.e(TAG, "setupToolbar: ", e);
        }
    }

    /**
     * The flag is set before finish so that the following onPause does not mark the app as
     * backgrounded. Clearing the application's stored portfolio response keeps it from carrying
     * over to the next screen that reads it.
     */
    @Override
    public void onBackPressed() {
        try {
            isbackPress = true;
            finish();
            MFApplication.getInstance().setPortFolioResponse(null);
            this.overridePendingTransition(R.anim.activity_back_in, R.anim.activity_back_out);

        } catch (Exception e) {
            AppLog.e(TAG, "onBackPressed: ", e);
        }
    }

    /**
     * Dispatches on the from key. A party-code token success ("ClientKuberTokenSuccess", any case)
     * and "getRefreshToken" (exact case) both reload the portfolio and family data. An MF token
     * starts the holdings request, and "deskhold" only clears the loader flag. A false data value
     * ends every branch, with only the token branch dismissing the dialog.
     */
    @Override
    public void taskComplete(boolean data, String from, Object obj) {
        try {
            if (from.equalsIgnoreCase("ClientKuberTokenSuccess")) {
                try {
                    if (data) {
                        PortFolioResponse portFolioResponse = DatabaseManager.getInstance(MFApplication.getContext()).getPortFolioAUM(MFApplication.getInstance().getClientPartyCode());
                        // A cached portfolio means a quiet refresh, skipped entirely offline; no
                        // cache means dialog mode, or an offline popup when there is no network.
                        if (portFolioResponse != null) {
                            enableLoader = false;
                            if (Utils.isNetworkAvailable())
                                apiCallPortFolio(enableLoader);
                        } else {
                            enableLoader = true;
                            if (Utils.isNetworkAvailable()) {
                                apiCallPortFolio(enableLoader);
                            } else {
                                Utils.showMessageDialogOkPopUp(this, "Please Check your internet connection");
                            }
                        }
                        // Family data is requested whatever the network state, since apiFamilyData
                        // does no network check of its own.
                        apiFamilyData();
                    } else {
                        dismissProgressDialog();
                    }
                } catch (Exception e) {
                    AppLog.e(TAG, "taskComplete: ", e);
                }
            } else {
                if (data && from.equals("getRefreshToken")) {
                    PortFolioResponse portFolioResponse = DatabaseManager.getInstance(MFApplication.getContext()).getPortFolioAUM(MFApplication.getInstance().getClientPartyCode());
                    if (portFolioResponse != null) {
                        enableLoader = false;
                        if (Utils.isNetworkAvailable()) {
                            apiCallPortFolio(enableLoader);
                        }
                    } else {
                        enableLoader = true;
                        if (Utils.isNetworkAvailable()) {
                            apiCallPortFolio(enableLoader);

                        } else {
                            Utils.showMessageDialogOkPopUp(this, "Please Check your internet connection");
                        }
                    }
                    apiFamilyData();
                } else if (data && from.equalsIgnoreCase("kuber_acces_token_mfcode")) {
                    enableLoader = true;
                    // obj is the access token string passed by apiMFtokenCall.
                    apicallholdingdesktop((String) obj);
                } else if (data && from.equalsIgnoreCase("deskhold")) {
                    enableLoader = false;
                }
            }
        } catch (Exception e) {
            AppLog.e(TAG, "taskComplete: ", e);
        }
    }

    /**
     * Reads the requested tab, looks up every summary view and sets up the pager. tabCustomize
     * runs here before any adapter exists, and again from apiFamilyData once one is attached.
     */
    void initView() {
        try {
            // Defaults to tab 0 when the intent carries no "TabNumber" extra.
            pos = getIntent().getIntExtra("TabNumber", 0);

            linMain2 = findViewById(R.id.linMain2);
            txtCurrentValue = findViewById(R.id.txtCurrentValue);
            txtInvested = findViewById(R.id.txtInvested);
            abs_ret_text_view = findViewById(R.id.abs_ret_text_view);
            abs_ret_text_view.setSelected(true);
            ann_ret_text_view = findViewById(R.id.ann_ret_text_view);
            ann_ret_text_view.setSelected(true);
            xirr_text_view = findViewById(R.id.xirr_ret_text_view);
            xirr_text_view.setSelected(true);
            up_down_image_abs_return = findViewById(R.id.up_down_image_abs_return);
            up_down_image_ann_return = findViewById(R.id.up_down_image_ann_return);
            up_down_image_xirr = findViewById(R.id.up_down_image_xirr);

            viewPager = findViewById(R.id.homeViewPager);
            viewPager.setPagingEnabled(true);
            viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
                @Override
                public void onPageSelected(int position) {
                    super.onPageSelected(position);
                }
            });
            tabCustomize();

        } catch (Exception e) {
            AppLog.e(TAG, "initView: ", e);
        }
    }

    /**
     * Links the tab strip to the pager, gives each tab the adapter's custom view, and jumps to
     * page 1 or 2 when pos asks for it; any other pos keeps the pager's current page.
     */
    void tabCustomize() {
        TabLayout tabLayout = findViewById(R.id.tab_layout);
        tabLayout.setupWithViewPager(viewPager);
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            if (tab != null) {
                tab.setCustomView(homePagerAdapter.getTabView(i));
            }
        }

        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        if (pos == 1)
            viewPager.setCurrentItem(1);
        if (pos == 2)
            viewPager.setCurrentItem(2);
    }

    /**
     * Requests a token for the client MF code, stores a non-empty one in preferences, and hands it
     * to taskComplete, which starts the holdings request. A failure or empty reply is only logged,
     * so the holdings chain stops there.
     */
    private void apiMFtokenCall() {
        try {
            if (Utils.isNetworkAvailable()) {
                HashMap<String, String> auth_map = new HashMap<>();
                auth_map.put("ClientID", "" + mfcode);
                // BusinessID is a fixed literal sent with every MF token request.
                auth_map.put("BusinessID", "aritnewmf");
                kuberTokenResponseCall = KuberApiManager.getApiInstance().getKuberToken("application/json", auth_map);
                kuberTokenResponseCall.enqueue(new Callback<List<KuberTokenResponse>>() {
                    @Override
                    public void onResponse(Call<List<KuberTokenResponse>> call, Response<List<KuberTokenResponse>> response) {
                        int code = response.code();
                        List<KuberTokenResponse> kuberTokenResponse = response.body();
                        // The token is taken from the first list element only; an empty list is
                        // treated as no token.
                        if (code == Constant.RESULT_OK && kuberTokenResponse != null && !kuberTokenResponse.isEmpty() && kuberTokenResponse.get(0).getAccess_Token() != null && !kuberTokenResponse.get(0).getAccess_Token().equalsIgnoreCase("")) {
                            try {
                                MFSharedPreferences.putObject("kuber_acces_token_mfcode", kuberTokenResponse.get(0).getAccess_Token());
                                taskComplete(true, "kuber_acces_token_mfcode", kuberTokenResponse.get(0).getAccess_Token());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            AppLog.i("No Kuber Token");
                        }
                    }

                    @Override
                    public void onFailure(Call<List<KuberTokenResponse>> call, Throwable t) {
                        AppLog.i("Failure Token: " + t.getMessage());

                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Requests desktop holdings for the MF code, sent as both the client and family code, with
     * group "0", flag "S" and empty folio, scheme and asset-type filters. A successful reply is
     * cached and rebinds the summary; a failure or "Unauthorized" reply fetches a new MF token
     * once.
     */
    private void apicallholdingdesktop(String accesstoken) {
        try {
            HashMap<String, String> stringStringHashMap = new HashMap<>();
            stringStringHashMap.put("code", mfcode);
            stringStringHashMap.put("group", "0");
            stringStringHashMap.put("flag", "S");
            stringStringHashMap.put("folio", "");
            stringStringHashMap.put("scheme", "");
            stringStringHashMap.put("familyCode", mfcode);
            stringStringHashMap.put("AssetType", "");
            mfDesktopHoldingCall = KuberApiManager.getApiInstance().getdesktopholding("bearer " + accesstoken, stringStringHashMap);
            mfDesktopHoldingCall.enqueue(new Callback<MfDesktopHolding>() {
                @Override
                public void onFailure(Call<MfDesktopHolding> call, Throwable t) {

                    try {
                        // A cancellation from onPause only marks the request for restart in
                        // onResume; returning early keeps the dialog, loader flag and retry guard
                        // as they were.
                        if (call.isCanceled()) {
                            holdingsCancelled = true;
                            return;
                        }
                        dismissProgressDialog();
                        enableLoader = false;
                        AppLog.i("===Client Dash Board");
                        // A failed holdings request fetches a fresh MF token once, which starts
                        // this request again.
                        if (!holdingsTokenRetried) {
                            holdingsTokenRetried = true;
                            apiMFtokenCall();
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }


                }

                @Override
                public void onResponse(Call<MfDesktopHolding> call, Response<MfDesktopHolding> response) {
                    MfDesktopHolding mfDesktopHolding = response.body();

                    if (mfDesktopHolding != null && mfDesktopHolding.getStatus() != null && mfDesktopHolding.getStatus().equalsIgnoreCase("Success") && mfDesktopHolding.getPayload() != null) {
                        holdingsTokenRetried = false;
                        // Like the portfolio response, only a successful holdings body is cached.
                        DatabaseManager.getInstance(mcontext).insertMfHolding(mfDesktopHolding, MFApplication.getInstance().getClientPartyCode());
                        bindTopData();
                    } else if (mfDesktopHolding!=null && mfDesktopHolding.getStatus()!=null && mfDesktopHolding.getStatus().equalsIgnoreCase("Unauthorized") && !holdingsTokenRetried) {
                        holdingsTokenRetried = true;
                        apiMFtokenCall();
                        enableLoader = false;
                    } else {
                        // Any other reply, including a second "Unauthorized" or a missing payload,
                        // just ends loading with the cached summary left as it was.
                        enableLoader = false;
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
