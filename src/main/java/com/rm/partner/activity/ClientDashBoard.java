/*
 * Shows one client's portfolio header (current value, invested amount, absolute and annualised
 * return, XIRR) above a tabbed pager, refreshing it from two token-gated requests. The portfolio
 * figures come from apiCallPortFolio, started by taskComplete once MFApplication reports a client
 * token. The holdings figures come from apicallholdingdesktop, started by taskComplete once
 * apiMFtokenCall has a token for mfcode. Each successful reply is written to DatabaseManager and
 * then bindTopData runs, which fills the header only when both records are stored. onPause cancels
 * the in-flight calls, and three flags let each chain ask for a new token once and let onResume
 * restart a cancelled holdings chain.
 */
package com.rm.partner.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.rm.partner.R;
import com.rm.partner.adapter.ClientHomePagerAdapter;
import com.rm.partner.application.MFApplication;
import com.rm.partner.application.MFSharedPreferences;
import com.rm.partner.callback.KuberApiManager;
import com.rm.partner.callback.OnTaskCompletionListener;
import com.rm.partner.customview.CustomTextView;
import com.rm.partner.customview.CustomViewPager;
import com.rm.partner.dbmanger.DatabaseManager;
import com.rm.partner.model.response.KuberTokenResponse;
import com.rm.partner.model.response.MfDesktopHolding;
import com.rm.partner.model.response.PortFolioResponse;
import com.rm.partner.service.ApiService;
import com.rm.partner.service.GCMJobScheduler;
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
 * Implements OnTaskCompletionListener so token results from MFApplication and from apiMFtokenCall
 * both arrive in taskComplete.
 */
public class ClientDashBoard extends BaseActivity implements OnTaskCompletionListener {

    private static final String TAG = "ClientDashBoard";
    /**
     * Header views filled by bindTopData; the three return views are also recoloured there by the
     * sign of their value.
     */
    CustomTextView txtCurrentValue, txtInvested, abs_ret_text_view, ann_ret_text_view, xirr_text_view;
    ImageView up_down_image_abs_return, up_down_image_ann_return, up_down_image_xirr;
    ProgressBar progressBar;
    FirebaseAnalytics firebaseAnalytics;
    Context mcontext;
    /**
     * Built in bindTopData from the double values of the stored responses and overwritten on every
     * successful bind.
     */
    BigDecimal currentValue, investedValue, abs_ret, ann_ret, xirr_big;
    /**
     * String forms of the values above, which the formatting helpers in Utils take as input.
     */
    String strCurrentValue, strInvested, strabs_ret, strann_ret, strxirr_big;
    /*Api Tokan for Mf*/
    public Call<List<KuberTokenResponse>> kuberTokenResponseCall;
    /**
     * Kept in a field so onPause can cancel it; replaced on each call of apicallholdingdesktop.
     */
    public Call<MfDesktopHolding> mfDesktopHoldingCall;
    /**
     * Read once in onCreate; used as ClientID for the token and as both code and familyCode for
     * holdings. When null or empty, onCreate never starts the holdings chain.
     */
    String mfcode;
    /**
     * Kept so onPause can cancel an in-flight portfolio request.
     */
    Call<PortFolioResponse> portFolioResponseCall;
    LinearLayout linMain2, tabLinerLayout;
    CustomTextView tabselecton;
    Toolbar toolbar;
    /**
     * Milliseconds since the epoch as text, set in onResume and passed with the screen id to the
     * analytics event logged in onPause.
     */
    private String start_time = "";
    /**
     * Set by onBackPressed before finish, so the onPause that follows does not mark the app as
     * backgrounded.
     */
    private boolean isbackPress = false;
    private TabLayout tabLayout;
    ImageView tabInfoButon;
    /**
     * Start tab read from the TabNumber extra in initView; 0 when absent.
     */
    int pos;
    /**
     * Allows one token refresh after a portfolio Unauthorized status or failure; cleared on
     * success and on every onResume, so a later loop is not possible within one resume.
     */
    private boolean portfolioTokenRetried = false;
    /**
     * Allows one token refresh after a holdings Unauthorized status or failure; cleared on success
     * and when onResume restarts a cancelled chain.
     */
    private boolean holdingsTokenRetried = false;
    /**
     * Set only when the holdings onFailure sees a cancelled call, which happens after onPause;
     * onResume reads it to start the chain again.
     */
    private boolean holdingsCancelled = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        try {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.client_dashboard);
            firebaseAnalytics = FirebaseAnalytics.getInstance(this);
            // The listener passed to apiCallKuberToken in onResume and in the portfolio retries,
            // so token results come back into taskComplete.
            taskCompletionListener = this;

            progressBar = new ProgressBar(this);
            progressBar.setVisibility(View.VISIBLE);
            mcontext=this;
            DatabaseManager.getInstance(this).insertAssetListData(null);
            // Views must exist before bindTopData runs below; initView also builds the pager and
            // reads the start tab.
            initView();
            setupToolbar();
            mfcode = MFApplication.getInstance().getClientMFCode();
            // Without a network neither the background service nor the token request starts, and
            // only cached database data can reach the header.
            if (Utils.isNetworkAvailable()) {
                startApiServices();
                if(mfcode!=null && mfcode.length()>0){
                    apiMFtokenCall();
                }
            }
            // Shows values cached in the database before any request returns; if either the
            // portfolio or the holdings record is missing, nothing is bound yet.
            bindTopData();

        } catch (Exception e) {
            AppLog.e(TAG, "onCreate: ", e);
        }
    }

    @Override
    protected void onResume() {
        try {
            super.onResume();
            // Restarts the analytics timing for this visit; onPause reports the span.
            start_time = String.valueOf(System.currentTimeMillis());
            firebaseAnalytics.setCurrentScreen(this, this.getClass().getSimpleName(), null);
            // Clears a dialog that may remain after onPause cancelled a call, because the
            // portfolio onFailure skips dismissal for a cancelled call.
            dismissProgressDialog();

            AppLog.i("===get Kuber Token Dashboard2");
            // Reset so the token request below can again be followed by one retry.
            portfolioTokenRetried = false;
            // A holdings call cancelled by onPause is restarted from a fresh token, with its retry
            // allowance restored.
            if (holdingsCancelled) {
                holdingsCancelled = false;
                holdingsTokenRetried = false;
                apiMFtokenCall();
            }

            // A success reported as ClientKuberTokenSuccess makes taskComplete call
            // apiCallPortFolio, so the portfolio is fetched on every resume, including the first
            // one after onCreate.
            MFApplication.getInstance().apiCallKuberToken(this, taskCompletionListener, String.valueOf((MFSharedPreferences.getObject("clientCode"))), "Client");
            // The callback is empty, so nothing on this screen depends on its result.
            MFApplication.getInstance().apiForceLogout(ClientDashBoard.this, new OnTaskCompletionListener() {
                @Override
                public void taskComplete(boolean success, String str, Object returnObject) {

                }
            }, false);
        } catch (Exception e) {
            AppLog.e(TAG, "onResume: ", e);
        }
    }

    @Override
    protected void onPause() {
        try {
            super.onPause();
            Utils.logAnalyticsEvent(this, getResources().getString(R.string.screen_id_clientdashboard), start_time);
            // Leaving by back sets isbackPress first, so only other exits mark the app as in the
            // background.
            if (!isbackPress) {
                MFApplication.getInstance().setIsAppBackground(true);
            }
            // Cancelling a Retrofit call still delivers onFailure with isCanceled true; both
            // onFailure handlers check that flag to tell a pause from a real failure.
            if (portFolioResponseCall != null) {
                portFolioResponseCall.cancel();
            }
            if (mfDesktopHoldingCall != null) {
                mfDesktopHoldingCall.cancel();
            }
            if (kuberTokenResponseCall != null) {
                kuberTokenResponseCall.cancel();
            }
        } catch (Exception e) {
            AppLog.e(TAG, "onPause: ", e);
        }
    }

    /**
     * Requests the AUM summary for the current client party code with flag C and type AUMData. A
     * successful reply is stored and bound, and an Unauthorized status or a failure triggers at
     * most one token refresh, whose success brings control back here through taskComplete.
     */
    public void apiCallPortFolio() {
        try {
            HashMap<String, String> map=new HashMap<>();
            // String concatenation turns a null party code into the text "null" rather than
            // throwing.
            map.put("code","" + MFApplication.getInstance().getClientPartyCode());
            map.put("flag","C");
            map.put("type","AUMData");

            // The bearer token is read from shared preferences at call time, so a token stored by
            // the refresh is used on the retry.
            portFolioResponseCall = KuberApiManager.getApiInstance().portfolio("" + "bearer " + MFSharedPreferences.getObject("Access_Token"), map);
            portFolioResponseCall.enqueue(new Callback<PortFolioResponse>() {
                @Override
                public void onResponse(Call<PortFolioResponse> call, Response<PortFolioResponse> response) {
                    // Dismissed on every reply, before the status is checked.
                    dismissProgressDialog();
                    PortFolioResponse portFolioResponse = response.body();
                    try {
                        // A null body or a missing status, as on a non-2xx reply, does nothing
                        // further.
                        if (portFolioResponse != null && portFolioResponse.getStatus() != null) {
                            if (portFolioResponse.getStatus().equalsIgnoreCase("Success") && portFolioResponse.getPayload() != null ) {
                                portfolioTokenRetried = false;
                                // A successful body is written to the database and kept on the
                                // application, because bindTopData reads only from the database.
                                DatabaseManager.getInstance(mcontext).insertPortFolioAUM(portFolioResponse, MFApplication.getInstance().getClientPartyCode());
                                MFApplication.getInstance().setPortFolioResponse(portFolioResponse);
                                bindTopData();
                            }else if (portFolioResponse.getStatus().equalsIgnoreCase("Unauthorized") && !portfolioTokenRetried) {
                                portfolioTokenRetried = true;
                                MFApplication.getInstance().apiCallKuberToken(ClientDashBoard.this, taskCompletionListener, String.valueOf((MFSharedPreferences.getObject("clientCode"))), "Client");
                            }
                        }
                    } catch (Exception ex) {
                        AppLog.e(TAG, "onResponse: apiCallPortFolio", ex);
                    }
                }

                @Override
                public void onFailure(Call<PortFolioResponse> call, Throwable t) {
                    // A call cancelled in onPause still reaches onFailure; the dialog is left
                    // alone in that case and no new token is requested, since onResume asks for one.
                    if (!call.isCanceled()) {
                        dismissProgressDialog();
                    }
                    try {
                        // Only a real failure asks for a token, and only once until a success or
                        // onResume clears the flag.
                        if (!call.isCanceled() && !portfolioTokenRetried) {
                            portfolioTokenRetried = true;
                            AppLog.i("===get Kuber Token Dashboard1");
                            MFApplication.getInstance().apiCallKuberToken(ClientDashBoard.this, taskCompletionListener, String.valueOf((MFSharedPreferences.getObject("clientCode"))), "Client");
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        } catch (Exception e) {
            AppLog.e(TAG, "apiCallPortFolio: ", e);
            dismissProgressDialog();
        }
    }

    /**
     * Reads both cached records for the client party code and binds them only when both exist.
     * Values come from the first client-wise AUM row of the first payload and from the last row of
     * ClientPortfolioData, e.g. with three portfolio rows index 2 is used. An empty list throws
     * and is logged, leaving the header unchanged.
     */
    private void bindTopData() {
        try {
            PortFolioResponse portFolioResponse = DatabaseManager.getInstance(this).getPortFolioAUM(MFApplication.getInstance().getClientPartyCode());
            MfDesktopHolding mfDesktopHolding = DatabaseManager.getInstance(this).getMfDesktopHoldingData(MFApplication.getInstance().getClientPartyCode());
            if (portFolioResponse != null && mfDesktopHolding!=null) {
                // Both records are present, so any loading dialog is closed even if the holdings
                // reply has not yet dismissed it.
                dismissProgressDialog();
                currentValue = new BigDecimal(portFolioResponse.getPayload().get(0).getClientWiseAUMData().get(0).getCurrentValue().doubleValue());
                investedValue = new BigDecimal(portFolioResponse.getPayload().get(0).getClientWiseAUMData().get(0).getInvestment().doubleValue());
                abs_ret = new BigDecimal(mfDesktopHolding.getPayload().get(0).getClientPortfolioData().get(mfDesktopHolding.getPayload().get(0).getClientPortfolioData().size()-1).getAbsReturn().doubleValue());
                ann_ret = new BigDecimal(mfDesktopHolding.getPayload().get(0).getClientPortfolioData().get(mfDesktopHolding.getPayload().get(0).getClientPortfolioData().size()-1).getAnnReturn().doubleValue());
                xirr_big = new BigDecimal(mfDesktopHolding.getPayload().get(0).getClientPortfolioData().get(mfDesktopHolding.getPayload().get(0).getClientPortfolioData().size()-1).getXIRR().doubleValue());
                strCurrentValue = String.valueOf(currentValue);
                strInvested = String.valueOf(investedValue);
                strabs_ret = String.valueOf(abs_ret);
                strann_ret = String.valueOf(ann_ret);
                strxirr_big = String.valueOf(xirr_big);

                // Positive values get the up icon and one fixed colour and negative values the
                // down icon and another; zero only turns the text white and leaves the arrow image
                // as it was. For example, an absolute return of -3.2 shows the down icon.
                if (abs_ret.floatValue() > 0) {
                    up_down_image_abs_return.setImageResource(R.drawable.up_icon);
                    abs_ret_text_view.setTextColor(Color.parseColor("#53b113"));
                } else if (abs_ret.floatValue() == 0) {
                    abs_ret_text_view.setTextColor(getResources().getColor(R.color.white));
                }else if (abs_ret.floatValue() < 0) {
                    up_down_image_abs_return.setImageResource(R.drawable.down_icon);
                    abs_ret_text_view.setTextColor(Color.parseColor("#fd4d4d"));
                }
                if (ann_ret.floatValue() > 0.0) {
                    up_down_image_ann_return.setImageResource(R.drawable.up_icon);
                    ann_ret_text_view.setTextColor(Color.parseColor("#53b113"));
                } else if (ann_ret.floatValue() == 0) {
                    ann_ret_text_view.setTextColor(getResources().getColor(R.color.white));
                }else if (ann_ret.floatValue() < 0.0) {
                    up_down_image_ann_return.setImageResource(R.drawable.down_icon);
                    ann_ret_text_view.setTextColor(Color.parseColor("#fd4d4d"));
                }
                if (xirr_big.floatValue() > 0.0) {
                    up_down_image_xirr.setImageResource(R.drawable.up_icon);
                    xirr_text_view.setTextColor(Color.parseColor("#53b113"));
                } else if (xirr_big.floatValue() == 0) {
                    xirr_text_view.setTextColor(getResources().getColor(R.color.white));
                }else if (xirr_big.floatValue() < 0.0) {
                    up_down_image_xirr.setImageResource(R.drawable.down_icon);
                    xirr_text_view.setTextColor(Color.parseColor("#fd4d4d"));

                }


                // The round trip through Double trims the exact binary expansion that new
                // BigDecimal(double) produced: a value built from 0.1 prints as a long digit
                // string, parses back to 0.1 and is stored as "0.1".
                Double abs_ret_d = Double.parseDouble("" + abs_ret);
                Double ann_ret_d = Double.parseDouble("" + ann_ret);
                Double xirr_big_d = Double.parseDouble("" + xirr_big);
                strabs_ret = "" + abs_ret_d;
                strann_ret = "" + ann_ret_d;
                strxirr_big = "" + xirr_big_d;

                // CurrentValue
                String currentValue = getResources().getString(R.string._rupee) + "  " + Utils.convertValueToDecimalPortfolio(strCurrentValue.trim());
                txtCurrentValue.setText(currentValue);

                //Invested
                String invested = getResources().getString(R.string._rupee) + "  " + Utils.convertValueToDecimalPortfolio(strInvested.trim());
                txtInvested.setText(invested);

                //absret
                String absret = Utils.getTwoDecimalValueBigdecimal(new BigDecimal(strabs_ret)).trim() + "%";
                abs_ret_text_view.setText(absret);

                //annret
                String annret = Utils.getTwoDecimalValueBigdecimal(new BigDecimal(strann_ret)).trim() + "%";
                ann_ret_text_view.setText(annret);

                //xirr
                String xirr = Utils.getTwoDecimalValueBigdecimal(new BigDecimal(strxirr_big)).trim() + "%";
                xirr_text_view.setText(xirr);
            }
        } catch (Exception e) {
            AppLog.e(TAG, "bindTopData: ", e);

        }
    }

    /**
     * Titles the toolbar with the capitalised client name and sends the navigation icon through
     * onBackPressed, so leaving by either route clears the same client state.
     */
    private void setupToolbar() {
        try {
            toolbar = (Toolbar) findViewById(R.id.toolbar);
            toolbar.setTitle(Utils.capitalize(MFApplication.getInstance().getClientName()));
            setSupportActionBar(toolbar);
            if (getSupportActionBar() != null) {
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            }
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });
        } catch (Exception e) {
            AppLog.e(TAG, "setupToolbar: ", e);
        }
    }

    /**
     * Does not call super; it finishes the activity and then clears the client party code and
     * portfolio response held on MFApplication. isbackPress is set first so the onPause that
     * follows does not flag the app as backgrounded.
     */
    @Override
    public void onBackPressed() {
        try {
            isbackPress = true;
            finish();
            MFApplication.getInstance().setClientPartyCode(null);
            MFApplication.getInstance().setPortFolioResponse(null);
            overridePendingTransition(R.anim.activity_back_in, R.anim.activity_back_out);
        } catch (Exception e) {
            AppLog.e(TAG, "onBackPressed: ", e);
        }
    }

    /**
     * Routes the two token results: ClientKuberTokenSuccess starts the portfolio request, and
     * kuber_acces_token_mfcode starts the holdings request with the token passed as returnObject.
     * Failures and any other code are ignored.
     */
    @Override
    public void taskComplete(boolean isSuccess, String taskCode, Object returnObject) {
        try {
            if (isSuccess && taskCode.equalsIgnoreCase("ClientKuberTokenSuccess")) {
                apiCallPortFolio();

            }else if (isSuccess && taskCode.equalsIgnoreCase("kuber_acces_token_mfcode")) {
                // The dialog opened here is dismissed in every branch of the holdings callback.
                showProgressDialog(ClientDashBoard.this, "Loading...", "Loading");
                apicallholdingdesktop((String) returnObject);
            }
        } catch (Exception e) {
            AppLog.e(TAG, "taskComplete: ", e);

        }
    }

    /**
     * Asks a background worker for api_client_desktop data. From Android O, where starting
     * background services is restricted, the request goes through GCMJobScheduler.enqueueWork; on
     * older versions ApiService is started directly.
     */
    private void startApiServices() {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                Intent work = new Intent(this, GCMJobScheduler.class);
                work.putExtra("myRequest", "api_client_desktop");
                GCMJobScheduler.enqueueWork(this, work);

            } else {
                Intent api_txn_data = new Intent(this, ApiService.class);
                api_txn_data.putExtra("myRequest", "api_client_desktop");
                mcontext.startService(api_txn_data);
            }
        } catch (Exception e) {
            AppLog.e(TAG, "startApiServices: ", e);

        }
    }

    /**
     * Binds the header views, builds the pager and its tabs, and selects the start page from the
     * TabNumber extra.
     */
    void initView() {
        try {
            pos = getIntent().getIntExtra("TabNumber", 0);
            linMain2 = (LinearLayout) findViewById(R.id.linMain2);
            txtCurrentValue = (CustomTextView) findViewById(R.id.txtCurrentValue);
            txtInvested = (CustomTextView) findViewById(R.id.txtInvested);
            abs_ret_text_view = (CustomTextView) findViewById(R.id.abs_ret_text_view);
            abs_ret_text_view.setSelected(true);
            ann_ret_text_view = (CustomTextView) findViewById(R.id.ann_ret_text_view);
            ann_ret_text_view.setSelected(true);
            xirr_text_view = (CustomTextView) findViewById(R.id.xirr_ret_text_view);
            xirr_text_view.setSelected(true);
            up_down_image_abs_return = (ImageView) findViewById(R.id.up_down_image_abs_return);
            up_down_image_ann_return = (ImageView) findViewById(R.id.up_down_image_ann_return);
            up_down_image_xirr = (ImageView) findViewById(R.id.up_down_image_xirr);
            CustomViewPager viewPager = findViewById(R.id.homeViewPager);
            viewPager.setPagingEnabled(false);
            // Keeps three pages on each side of the current one alive, so page fragments are not
            // recreated while switching tabs.
            viewPager.setOffscreenPageLimit(3);
            final ClientHomePagerAdapter adapter = new ClientHomePagerAdapter(getSupportFragmentManager(), this);
            viewPager.setAdapter(adapter);
            viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
                @Override
                public void onPageSelected(int position) {
                    super.onPageSelected(position);
                }
            });
            tabLayout = (TabLayout) findViewById(R.id.tab_layout);
            // setupWithViewPager creates one tab per adapter page; custom views can only be
            // attached after that, hence the loop below.
            tabLayout.setupWithViewPager(viewPager);
            for (int i = 0; i < tabLayout.getTabCount(); i++) {
                TabLayout.Tab tabItem = tabLayout.getTabAt(i);
                if (tabItem != null) {
                    tabItem.setCustomView(adapter.getTabView(i));
                }
            }
            tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
            tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    // Always reads the custom view of the tab at index 3, whatever tab was chosen,
                    // so the adapter must supply at least four tabs with custom views. The info
                    // button shows only while that tab is selected.
                    View view = tabLayout.getTabAt(3).getCustomView();
                    tabselecton = view.findViewById(R.id.custom_text);
                    tabInfoButon = view.findViewById(R.id.tabInfoButon);
                    tabLinerLayout = view.findViewById(R.id.tabLinerLayout);
                    if (tab.getPosition() == 3) {
                        tabInfoButon.setVisibility(View.VISIBLE);
                    } else {
                        tabInfoButon.setVisibility(View.GONE);
                    }

                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {

                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {

                }

            });
            // Values 1 to 3 open that page; 0, a negative or any larger value opens page 0, e.g.
            // TabNumber 5 gives page 0. Selecting after the tab listener is attached lets that
            // listener handle a non-zero start.
            if(pos == 1) {
                viewPager.setCurrentItem(1);
            } else if(pos == 2) {
                viewPager.setCurrentItem(2);
            } else if(pos == 3) {
                viewPager.setCurrentItem(3);
            } else {
                viewPager.setCurrentItem(0);
            }
        } catch (Exception e) {
            AppLog.e(TAG,"initView: ", e);
        }
    }

    /**
     * Requests a token for mfcode under a fixed BusinessID. A usable token is saved in preferences
     * and passed straight to taskComplete, which starts the holdings request; with no network, a
     * failure or an unusable reply the chain stops here.
     */
    private void apiMFtokenCall() {

        try {
            if (Utils.isNetworkAvailable()) {

                HashMap<String, String> paramsForAccessToken = new HashMap<>();
                paramsForAccessToken.put("ClientID", "" + mfcode);
                paramsForAccessToken.put("BusinessID", "aritnewmf");
                kuberTokenResponseCall = KuberApiManager.getApiInstance().getKuberToken("application/json", paramsForAccessToken);
                kuberTokenResponseCall.enqueue(new Callback<List<KuberTokenResponse>>() {
                    @Override
                    public void onResponse(Call<List<KuberTokenResponse>> call, Response<List<KuberTokenResponse>> response) {
                        // Only a status equal to Constant.RESULT_OK counts; any other status, even
                        // with a body, is logged as no token.
                        int statusCode = response.code();
                        List<KuberTokenResponse> kuberTokenResponse = response.body();
                        // Only a 200 reply whose first element holds a non-empty token is used.
                        if (statusCode == Constant.RESULT_OK && kuberTokenResponse != null && !kuberTokenResponse.isEmpty()
                                && kuberTokenResponse.get(0).getAccess_Token() != null
                                && !kuberTokenResponse.get(0).getAccess_Token().equalsIgnoreCase("")) {
                            try {
                                MFSharedPreferences.putObject("kuber_acces_token_mfcode", kuberTokenResponse.get(0).getAccess_Token());
                                taskComplete(true, "kuber_acces_token_mfcode", kuberTokenResponse.get(0).getAccess_Token());
                            } catch (Exception E) {
                                E.printStackTrace();

                            }

                        } else {
                            AppLog.i("No Kuber Token");
                        }
                    }

                    @Override
                    public void onFailure(Call<List<KuberTokenResponse>> call, Throwable t) {
                        // Only logged: no retry is made here, so a failed token request ends the
                        // holdings chain until onResume restarts a cancelled one.
                        AppLog.i("Failure Token: " + t.getMessage());
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    /**
     * Requests holdings for mfcode with group 0 and flag S, using mfcode as both code and
     * familyCode and empty folio, scheme and AssetType filters. Success stores and binds the data;
     * an Unauthorized status or a real failure gets one new token through apiMFtokenCall, whose
     * success calls this method again.
     */
    private void apicallholdingdesktop(String acceesstoken) {
        try {
            HashMap<String, String> map=new HashMap<>();
            map.put("code",mfcode);
            map.put("group","0");
            map.put("flag","S");
            map.put("folio","");
            map.put("scheme","");
            map.put("familyCode",mfcode);
            map.put("AssetType","");

            // The token is the one handed in by taskComplete, not read again from preferences.
            mfDesktopHoldingCall = KuberApiManager.getApiInstance().getdesktopholding("bearer " + acceesstoken, map);
            mfDesktopHoldingCall.enqueue(new Callback<MfDesktopHolding>() {
                @Override
                public void onResponse(Call<MfDesktopHolding> call, Response<MfDesktopHolding> response) {
                    MfDesktopHolding mfDesktopHolding = response.body();

                    if (mfDesktopHolding != null && mfDesktopHolding.getStatus() != null
                            && mfDesktopHolding.getStatus().equalsIgnoreCase("Success") && mfDesktopHolding.getPayload() != null) {
                        holdingsTokenRetried = false;
                        // Stored under the client party code, the same key bindTopData uses to
                        // read it back.
                        DatabaseManager.getInstance(mcontext).insertMfHolding(mfDesktopHolding,MFApplication.getInstance().getClientPartyCode());
                        MFApplication.getInstance().setMfDesktopHolding(mfDesktopHolding);
                        bindTopData();
                        dismissProgressDialog();
                    }else if (mfDesktopHolding != null && mfDesktopHolding.getStatus() != null
                            && mfDesktopHolding.getStatus().equalsIgnoreCase("Unauthorized") && !holdingsTokenRetried) {
                        // One refresh only; a second Unauthorized falls through to the plain
                        // dismissal below.
                        holdingsTokenRetried = true;
                        apiMFtokenCall();
                        dismissProgressDialog();
                    }else{
                        dismissProgressDialog();
                    }
                }
                @Override
                public void onFailure(Call<MfDesktopHolding> call, Throwable t) {
                    try {
                        dismissProgressDialog();
                        AppLog.i("===Client Dash Board");
                        // A cancel from onPause is restarted in onResume; another failure asks once
                        // for a new token, and a successful reply calls this method again.
                        if (call.isCanceled()) {
                            // Only recorded here; onResume sees the flag and starts a new token
                            // request.
                            holdingsCancelled = true;
                        } else if (!holdingsTokenRetried) {
                            holdingsTokenRetried = true;
                            apiMFtokenCall();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
