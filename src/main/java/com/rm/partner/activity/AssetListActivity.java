/*
 * Loads the holdings of one client, one family member or a whole family group, and shows them and
 * then one holding's transactions in a single RecyclerView. onCreate derives code, group and
 * assetType from the ChartClick and asks MFApplication for a token. taskComplete answers a fresh
 * token by calling apiCallAssetList, or apiCallTransactionList when selectedAsset is set. Both
 * requests build their query through holdingParams, and both retry once through a new token on an
 * Unauthorized status, guarded by isTokenRetried. selectedAsset is the shared switch: set on a tap
 * and cleared on a failed request or on back, it decides which list a token reloads and whether
 * search filters.
 */
package com.rm.partner.activity;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.rm.partner.R;
import com.rm.partner.adapter.AssetTransactionAdapter;
import com.rm.partner.adapter.AssetsListRecyclerviewAdapter;
import com.rm.partner.application.MFApplication;
import com.rm.partner.application.MFSharedPreferences;
import com.rm.partner.callback.KuberApiManager;
import com.rm.partner.callback.OnTaskCompletionListener;
import com.rm.partner.customview.CustomTextView;
import com.rm.partner.dbmanger.DatabaseManager;
import com.rm.partner.model.response.AssetTransListRes;
import com.rm.partner.model.response.AssetsListResponse;
import com.rm.partner.util.AppLog;
import com.rm.partner.util.AssetListItemOnClickListner;
import com.rm.partner.util.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import pkg.github.mikephil.charting.animation.ChartClick;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Lists the holdings behind the tapped chart part ("Data" extra) and, on a tap, the transactions of
 * one holding in the same list.
 */
public class AssetListActivity extends BaseActivity implements OnTaskCompletionListener, AssetListItemOnClickListner {
    private static final String TAG = "AssetListActivity";
    /**
     * Shown when the asset response fails or holds no row with a folio; hidden once transactions
     * load.
     */
    public CustomTextView empty_view;
    RecyclerView recyclerView;
    Toolbar toolbar;
    /**
     * Null until onCreateOptionsMenu runs, so every use checks it first.
     */
    MenuItem searchItem;
    FirebaseAnalytics firebaseAnalytics;
    /**
     * Taken from the "Data" extra, or from MFApplication's copy when the extra is absent.
     */
    ChartClick chartClick;
    /**
     * Kept after the transaction list replaces it, so back can restore the same list and search
     * can still filter it.
     */
    AssetsListRecyclerviewAdapter assetsAdapter;
    /**
     * Non-null from a tap until that transaction request fails or back leaves the transaction
     * list.
     */
    AssetsListResponse.ClientPortfolioDatum selectedAsset;
    /**
     * Both calls are kept only so onDestroy can cancel whichever is still pending.
     */
    Call<AssetsListResponse> assetsListResponseCall;
    Call<AssetTransListRes> assetTransListResCall;
    /**
     * Set once in onCreate; holdingParams reads code, group and assetType for every request.
     */
    String code, group, assetType, listTitle;
    /**
     * Millisecond time as text, set in onResume and passed to the analytics event in onPause.
     */
    private String start_time = "";
    /**
     * Set only when leaving through back, so onPause does not mark the app as backgrounded.
     */
    private boolean isbackPress = false;
    /**
     * Allows one token refresh per failing request; a successful response clears it again.
     */
    private boolean isTokenRetried = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        try {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_asset_list);
            firebaseAnalytics = FirebaseAnalytics.getInstance(this);
            // Assigns the listener field inherited from BaseActivity, so the token result can
            // reach taskComplete.
            taskCompletionListener = this;
            chartClick = (ChartClick) getIntent().getSerializableExtra("Data");
            if (chartClick == null) {
                // If neither source has a ChartClick, the next line throws, the catch below only
                // logs it, and no request is made.
                chartClick = MFApplication.getInstance().getChartClick();
            }
            // A family member's slice carries that member's MF code; every other part is the
            // selected client's own code. Family views ask for the whole family group.
            boolean isMember = "FamilyHolding".equalsIgnoreCase(chartClick.getStrIntent()) && !"Center".equalsIgnoreCase(chartClick.getStrIntentFor());
            code = isMember ? chartClick.getStrIntentFor() : MFApplication.getInstance().getClientMFCode();
            // Examples: strIntent "FamilyHolding" with strIntentFor "Center" gives the client's
            // code, group "1" and an empty AssetType; strIntent "My" with strIntentFor "Equity"
            // gives group "0" and AssetType "Equity"; a member slice gives that member's code,
            // group "0" and an empty AssetType.
            group = isMember || "My".equalsIgnoreCase(chartClick.getStrIntent()) ? "0" : "1";
            assetType = "Center".equalsIgnoreCase(chartClick.getStrIntentFor()) || isMember ? "" : chartClick.getStrIntentFor();

            empty_view = findViewById(R.id.empty_view);
            recyclerView = findViewById(R.id.rv_assets);
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
            if (isMember) {
                listTitle = chartClick.getContactName();
            } else if ("Center".equalsIgnoreCase(chartClick.getStrIntentFor())) {
                listTitle = getString(R.string.all_assets);
            } else {
                listTitle = chartClick.getStrIntentFor();
            }
            setUpToolBar();

            // The dialog shown here stays up through the token call and is dismissed by the asset
            // list's callback.
            if (Utils.isNetworkAvailable()) {
                showProgressDialog(this, "Loading...", null);
                MFApplication.getInstance().apiCallKuberToken(this, this, code, "Client");
            } else {
                Utils.showMessageDialogOkPopUp(this, getResources().getString(R.string.msg_internet_not_available));
            }
        } catch (Exception e) {
            AppLog.e(TAG, "onCreate: ", e);
        }
    }

    private void setUpToolBar() {
        try {
            toolbar = findViewById(R.id.toolbar);
            toolbar.setTitle(listTitle);
            // The subtitle appears only when the chart passed a current value, shown as the rupee
            // string, a space and the value.
            if (chartClick.getStrCurrentValue() != null) {
                toolbar.setSubtitle(getString(R.string._rupee) + " " + chartClick.getStrCurrentValue());
            }
            setSupportActionBar(toolbar);
            if (getSupportActionBar() != null) {
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                getSupportActionBar().setDisplayShowHomeEnabled(true);
            }
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });
        } catch (Exception e) {
            AppLog.e(TAG, "setUpToolBar: ", e);
        }
    }

    /**
     * Flag "S" with empty folio and scheme asks for the holding list; flag "D" with a holding's
     * folio and scheme code asks for its transactions. For a family "Center" view the map is code
     * and familyCode set to the client code, group "1", flag "S", and empty folio, scheme and
     * AssetType.
     */
    private HashMap<String, String> holdingParams(String flag, String folio, String scheme) {
        HashMap<String, String> map = new HashMap<>();
        map.put("code", code);
        map.put("group", group);
        map.put("flag", flag);
        map.put("folio", folio);
        map.put("scheme", scheme);
        map.put("familyCode", code);
        map.put("AssetType", assetType);
        return map;
    }

    private void apiCallAssetList() {
        try {
            // The header is "bearer " followed by whatever MFSharedPreferences holds under
            // "Access_Token" at call time, so a refreshed token is picked up on retry.
            assetsListResponseCall = KuberApiManager.getApiInstance().assetList("bearer " + MFSharedPreferences.getObject("Access_Token"), holdingParams("S", "", ""));
            assetsListResponseCall.enqueue(new Callback<AssetsListResponse>() {
                @Override
                public void onResponse(Call<AssetsListResponse> call, Response<AssetsListResponse> response) {
                    // The dialog is dismissed before parsing, so a retry after Unauthorized runs
                    // without it.
                    dismissProgressDialog();
                    AssetsListResponse assetsListResponse = response.body();
                    try {
                        // Success needs status "Success" and a non-empty asset-wise list in the
                        // first payload entry; any other body goes on to the Unauthorized check or
                        // the empty view.
                        if (assetsListResponse != null && assetsListResponse.getStatus() != null && assetsListResponse.getStatus().equalsIgnoreCase("Success")
                                && assetsListResponse.getPayload() != null && assetsListResponse.getPayload().size() > 0
                                && assetsListResponse.getPayload().get(0).getClientAssetwiseData() != null
                                && assetsListResponse.getPayload().get(0).getClientAssetwiseData().size() > 0) {
                            isTokenRetried = false;
                            // The whole response is stored before the summary row is dropped.
                            DatabaseManager.getInstance(AssetListActivity.this).insertAssetListData(assetsListResponse);
                            // The summary row (no folio) that closes the holding list is not an asset.
                            List<AssetsListResponse.ClientPortfolioDatum> assets = new ArrayList<>();
                            for (AssetsListResponse.ClientPortfolioDatum datum : assetsListResponse.getPayload().get(0).getClientAssetwiseData()) {
                                if (datum.getFolioNo() != null && !datum.getFolioNo().trim().isEmpty()) {
                                    assets.add(datum);
                                }
                            }
                            // Example: three rows, one with a blank folio, give two assets and
                            // hide the empty view; a list holding only the summary row gives an
                            // empty adapter and shows it.
                            empty_view.setVisibility(assets.size() > 0 ? View.GONE : View.VISIBLE);
                            assetsAdapter = new AssetsListRecyclerviewAdapter(AssetListActivity.this, assets, AssetListActivity.this);
                            recyclerView.setAdapter(assetsAdapter);
                        } else if (assetsListResponse != null && assetsListResponse.getStatus() != null && assetsListResponse.getStatus().equalsIgnoreCase("Unauthorized") && !isTokenRetried) {
                            isTokenRetried = true;
                            MFApplication.getInstance().apiCallKuberToken(AssetListActivity.this, AssetListActivity.this, code, "Client");
                        } else {
                            empty_view.setVisibility(View.VISIBLE);
                        }
                    } catch (Exception e) {
                        AppLog.e(TAG, "onResponse: apiCallAssetList", e);
                    }
                }

                @Override
                public void onFailure(Call<AssetsListResponse> call, Throwable t) {
                    // A call cancelled in onDestroy skips all UI work here.
                    if (!call.isCanceled()) {
                        dismissProgressDialog();
                        Utils.showAToast(AssetListActivity.this, getResources().getString(R.string.msg_reaload_dashboard));
                    }
                }
            });
        } catch (Exception e) {
            AppLog.e(TAG, "apiCallAssetList: ", e);
            // An exception before enqueue means no callback will dismiss the dialog.
            dismissProgressDialog();
        }
    }

    /**
     * Needs selectedAsset set, since its folio and scheme code go into the query; it shows its own
     * dialog because the asset list's one is already dismissed.
     */
    private void apiCallTransactionList() {
        try {
            showProgressDialog(this, "Loading...", null);
            assetTransListResCall = KuberApiManager.getApiInstance().transactionList("bearer " + MFSharedPreferences.getObject("Access_Token"),
                    holdingParams("D", selectedAsset.getFolioNo(), selectedAsset.getSchemeCode()));
            assetTransListResCall.enqueue(new Callback<AssetTransListRes>() {
                @Override
                public void onResponse(Call<AssetTransListRes> call, Response<AssetTransListRes> response) {
                    dismissProgressDialog();
                    AssetTransListRes assetTransListRes = response.body();
                    try {
                        // Unlike the asset list, an empty transaction list still counts as
                        // success, giving an adapter with no rows and the empty view hidden.
                        if (assetTransListRes != null && assetTransListRes.getStatus() != null && assetTransListRes.getStatus().equalsIgnoreCase("Success")
                                && assetTransListRes.getPayload() != null && assetTransListRes.getPayload().size() > 0
                                && assetTransListRes.getPayload().get(0).getClientPortfolioAssetwiseDatadetails() != null) {
                            isTokenRetried = false;
                            DatabaseManager.getInstance(AssetListActivity.this).insertAssetTrans(assetTransListRes);
                            // The search box filters only the asset list, so it is hidden while
                            // the transactions are shown.
                            if (searchItem != null) {
                                searchItem.collapseActionView();
                                searchItem.setVisible(false);
                            }
                            empty_view.setVisibility(View.GONE);
                            // The title now shows the scheme name; back puts listTitle back.
                            toolbar.setTitle(selectedAsset.getSchemeNam());
                            recyclerView.setAdapter(new AssetTransactionAdapter(AssetListActivity.this, assetTransListRes.getPayload().get(0).getClientPortfolioAssetwiseDatadetails(), selectedAsset));
                        } else if (assetTransListRes != null && assetTransListRes.getStatus() != null && assetTransListRes.getStatus().equalsIgnoreCase("Unauthorized") && !isTokenRetried) {
                            isTokenRetried = true;
                            MFApplication.getInstance().apiCallKuberToken(AssetListActivity.this, AssetListActivity.this, code, "Client");
                        } else {
                            // Clearing the selection keeps the asset list active, so search
                            // filters it again and a later token refreshes assets rather than
                            // transactions.
                            selectedAsset = null;
                            Utils.showAToast(AssetListActivity.this, getResources().getString(R.string.msg_reaload_dashboard));
                        }
                    } catch (Exception e) {
                        AppLog.e(TAG, "onResponse: apiCallTransactionList", e);
                    }
                }

                @Override
                public void onFailure(Call<AssetTransListRes> call, Throwable t) {
                    if (!call.isCanceled()) {
                        dismissProgressDialog();
                        // As on the failed response, the selection is cleared so the screen stays
                        // on the asset list.
                        selectedAsset = null;
                        Utils.showAToast(AssetListActivity.this, getResources().getString(R.string.msg_reaload_dashboard));
                    }
                }
            });
        } catch (Exception e) {
            AppLog.e(TAG, "apiCallTransactionList: ", e);
            dismissProgressDialog();
        }
    }

    @Override
    public void onAssetListItemClick(AssetsListResponse.ClientPortfolioDatum clientPortfolioDatum) {
        // Called from the asset adapter on a row tap; no network check is made before the request.
        selectedAsset = clientPortfolioDatum;
        apiCallTransactionList();
    }

    @Override
    public void taskComplete(boolean isSuccess, String tag, Object data) {
        // A fresh token repeats whichever list was asked for last.
        if (isSuccess && tag.equalsIgnoreCase("ClientKuberTokenSuccess")) {
            // A set selection means the Unauthorized came from the transaction request, so that
            // request is the one resent.
            if (selectedAsset != null) {
                apiCallTransactionList();
            } else {
                apiCallAssetList();
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        try {
            getMenuInflater().inflate(R.menu.menu_asset_list, menu);
            // Kept so the transaction view can hide the search action and back can show it again.
            searchItem = menu.findItem(R.id.action_search);
            SearchView searchView = (SearchView) searchItem.getActionView();
            searchView.setQueryHint("Scheme Name");
            searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
                @Override
                public boolean onQueryTextSubmit(String query) {
                    // Submitting applies the same filter as typing.
                    return onQueryTextChange(query);
                }

                @Override
                public boolean onQueryTextChange(String newText) {
                    // While a transaction request is pending or its list is shown, selectedAsset
                    // is set and typing changes nothing.
                    if (assetsAdapter != null && selectedAsset == null) {
                        assetsAdapter.filter(newText);
                    }
                    return true;
                }
            });
        } catch (Exception e) {
            AppLog.e(TAG, "onCreateOptionsMenu: ", e);
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onBackPressed() {
        try {
            // From the transactions, back returns to the asset list it came from.
            if (selectedAsset != null && recyclerView.getAdapter() instanceof AssetTransactionAdapter) {
                selectedAsset = null;
                toolbar.setTitle(listTitle);
                recyclerView.setAdapter(assetsAdapter);
                if (searchItem != null) {
                    searchItem.setVisible(true);
                }
                return;
            }
            // Set before finish, so the onPause that follows skips the background flag.
            isbackPress = true;
            finish();
            overridePendingTransition(R.anim.activity_back_in, R.anim.activity_back_out);
        } catch (Exception e) {
            AppLog.e(TAG, "onBackPressed: ", e);
        }
    }

    @Override
    protected void onResume() {
        try {
            super.onResume();
            start_time = String.valueOf(System.currentTimeMillis());
            // Reports this class's simple name as the current screen to Firebase Analytics.
            firebaseAnalytics.setCurrentScreen(this, getClass().getSimpleName(), null);
        } catch (Exception e) {
            AppLog.e(TAG, "onResume: ", e);
        }
    }

    @Override
    protected void onPause() {
        try {
            super.onPause();
            // Logs this screen's id together with the start time taken in onResume.
            Utils.logAnalyticsEvent(this, getResources().getString(R.string.screen_id_assetlist_activity), start_time);
            // Leaving any other way, such as to the home screen, marks the app as backgrounded in
            // MFApplication.
            if (!isbackPress) {
                MFApplication.getInstance().setIsAppBackground(true);
            }
        } catch (Exception e) {
            AppLog.e(TAG, "onPause: ", e);
        }
    }

    @Override
    protected void onDestroy() {
        try {
            // Cancelling makes each pending callback's onFailure see isCanceled and skip the UI.
            if (assetsListResponseCall != null) {
                assetsListResponseCall.cancel();
            }
            if (assetTransListResCall != null) {
                assetTransListResCall.cancel();
            }
        } catch (Exception e) {
            AppLog.e(TAG, "onDestroy: ", e);
        }
        super.onDestroy();
    }
}
