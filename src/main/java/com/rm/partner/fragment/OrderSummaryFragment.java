/*
 * Lists recent transaction history in a RecyclerView, showing a cached copy first and then
 * refreshing it from the server. onResume binds the summary cached by DatabaseManager for the
 * client party code and reloads silently. With no cache but a network, it shows a progress dialog
 * and reloads with the loader flag instead. apiCallTransactionhistory caches each reply, binds a
 * successful one, asks for a new token on expiry, and otherwise clears the cache and shows the
 * blank message. onReinitiate resubmits a transaction and, on success, sets showsuccessdialog and
 * reloads so that bindData shows the confirmation; taskComplete reloads after a token refresh.
 */
package com.rm.partner.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.rm.partner.R;
import com.rm.partner.activity.ClientDashBoard;
import com.rm.partner.adapter.OrderSummaryAdapter;
import com.rm.partner.application.MFApplication;
import com.rm.partner.application.MFSharedPreferences;
import com.rm.partner.callback.JavaApiManager;
import com.rm.partner.callback.OnTaskCompletionListener;
import com.rm.partner.customview.CustomTextView;
import com.rm.partner.dbmanger.DatabaseManager;
import com.rm.partner.model.response.ReinitiateResponse;
import com.rm.partner.model.response.TransactionHistoryResponse;
import com.rm.partner.util.AppLog;
import com.rm.partner.util.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OrderSummaryFragment extends Fragment implements OnTaskCompletionListener {
    View view;
    List<TransactionHistoryResponse.ResponseListObjectBean> transactionHistoryList;
    OrderSummaryAdapter orderSummaryAdapter;
    FirebaseAnalytics firebaseAnalytics;
    RecyclerView recyclerView;
    CustomTextView blankordersummary;
    /**
     * Set by a successful re-initiation and cleared only when the user taps the success dialog, so
     * every non-empty bind before that tap shows the dialog again.
     */
    boolean showsuccessdialog = false;
    /**
     * Milliseconds since the epoch as text, set on each visible resume and passed to the analytics
     * event logged on pause.
     */
    private String start_time = "";
    private static final String TAG = "OrderSummaryFragment";

    /**
     * Kept so that onPause can cancel the history request and onDestroy the re-initiation. Each
     * new call overwrites its field, so only the latest call of each kind can be cancelled.
     */
    Call<ReinitiateResponse> reinitiateResponseCall;
    Call<TransactionHistoryResponse> arnListResponseCall;
    SwipeRefreshLayout refreshLayout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        try {
            view = inflater.inflate(R.layout.fragment_order_summary, container, false);
            firebaseAnalytics = FirebaseAnalytics.getInstance(getActivity());
            blankordersummary = (CustomTextView) view.findViewById(R.id.blankordersummary);
            refreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipe_refresh_layout);
            // A pull-to-refresh reloads from the server without the progress dialog.
            refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    refreshContent();
                }
            });
            return view;
        } catch (Exception e) {
            AppLog.e(TAG, "onCreateView: ", e);
            return null;
        }
    }

    private void refreshContent() {
        try {
            // Posting defers the network check and the request to the refresh layout's message
            // queue; with no network nothing is requested.
            refreshLayout.post(new Runnable() {
                @Override
                public void run() {
                    if (Utils.isNetworkAvailable()) {
                        apiCallTransactionhistory(false);
                    }
                }
            });
        } catch (Exception e) {
            AppLog.e(TAG, "refreshContent: ", e);
        }
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        try {
            super.setUserVisibleHint(isVisibleToUser);
            // The framework does not resume a fragment that only becomes visible, so onResume is
            // called by hand when the fragment is already resumed.
            if (isVisibleToUser && isResumed()) {
                onResume();
            } else {
                AppLog.i("Order summary", ".setUserVisibleHint" + isVisibleToUser);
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
                try {
                    start_time = String.valueOf(System.currentTimeMillis());
                    firebaseAnalytics.setCurrentScreen(getActivity(), getClass().getSimpleName(), null);
                    // Show the cached summary first, then refresh it from the server
                    TransactionHistoryResponse transactionHistoryResponse = DatabaseManager.getInstance(getActivity()).getOrderSummary(MFApplication.getInstance().getClientPartyCode());
                    // With a cache the reload is silent, since data is already on screen. With no
                    // cache and no network nothing is bound.
                    if (transactionHistoryResponse != null) {
                        bindData(transactionHistoryResponse);
                        apiCallTransactionhistory(false);
                    } else if (Utils.isNetworkAvailable()) {
                        ((ClientDashBoard) getActivity()).showProgressDialog(getActivity(), "Loading...", null);
                        // Passing true makes the reply paths dismiss the dialog opened just above.
                        apiCallTransactionhistory(true);
                    }
                } catch (Exception e) {
                    AppLog.e(TAG, "onResume: ", e);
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
            // Stops any spinner left by a pull-to-refresh whose request is cancelled below.
            refreshLayout.setRefreshing(false);
            Utils.logAnalyticsEvent(getActivity(), getResources().getString(R.string.screen_id_ordersummaryfragment), start_time);
            // Cancelled calls reach onFailure with isCanceled() true. The history onFailure skips
            // UI work in that case, so a paused fragment is not touched; onResume loads it again.
            if (arnListResponseCall != null) {
                arnListResponseCall.cancel();
            }
        } catch (Exception e) {
            AppLog.e(TAG, "onPause: ", e);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A re-initiation still in flight while the screen is only paused goes on, and its reply
        // closes the dialog.
        if (reinitiateResponseCall != null) {
            reinitiateResponseCall.cancel();
        }
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        try {
            super.onViewCreated(view, savedInstanceState);
            // The list stays empty until bindData swaps in the server list, and the recycler has
            // no adapter before then.
            transactionHistoryList = new ArrayList<>();
            recyclerView = (RecyclerView) view.findViewById(R.id.ordersummaryrecycler);
            recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        } catch (Exception e) {
            AppLog.e(TAG, "onViewCreated: ", e);
        }
    }


    /**
     * Replaces the list, and shows the blank message when it is empty. A null list leaves the
     * adapter and blank-view state to the caller.
     */
    void bindData(TransactionHistoryResponse transactionHistoryResponse) {
        try {
            if (transactionHistoryResponse.getResponseListObject() != null) {
                transactionHistoryList = transactionHistoryResponse.getResponseListObject();
                // A new adapter is built on each bind rather than updating the old one, and it
                // receives this fragment.
                orderSummaryAdapter = new OrderSummaryAdapter(getActivity(), transactionHistoryList, this);
                recyclerView.setAdapter(orderSummaryAdapter);
                // For example, 0 entries show the blank message and 3 entries hide it.
                blankordersummary.setVisibility(transactionHistoryList.size() > 0 ? View.GONE : View.VISIBLE);
                if (transactionHistoryList.size() > 0) {
                    // With an empty list the flag stays set, so the dialog waits for a later
                    // non-empty bind.
                    if (showsuccessdialog) {
                        Utils.showMessageDialogOnEmailReport(getActivity(), "", "Transaction Resubmitted successfully", true, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                showsuccessdialog = false;
                            }
                        });
                    }

                }
            }
        } catch (Exception e) {
            AppLog.e(TAG, "bindData: ", e);
        }
    }

    public void apiCallTransactionhistory(final boolean enableLoader) {
        try {
            HashMap<String, String> params = new HashMap<>();
            // These ids come from MFApplication, while onReinitiate reads its own from
            // MFSharedPreferences.
            params.put("partyId", MFApplication.getInstance().getOwnerPartyId());
            params.put("contactId", MFApplication.getInstance().getContactId());
            params.put("noofDays", "10");
            arnListResponseCall = JavaApiManager.setupRestClientForCommonHeader(getActivity()).transactionHistory(params);
            arnListResponseCall.enqueue(new Callback<TransactionHistoryResponse>() {
                @Override
                public void onResponse(Call<TransactionHistoryResponse> call, Response<TransactionHistoryResponse> response) {
                    TransactionHistoryResponse transactionHistoryResponse = response.body();
                    // Every response body is written to the cache before it is checked. The cached
                    // copy for this client party code is therefore whatever the server last sent,
                    // until the else branch below deletes it.
                    DatabaseManager.getInstance(getActivity()).insertOrderSummary(transactionHistoryResponse, MFApplication.getInstance().getClientPartyCode());
                    // Success needs a body, a list, a status, and that status equal to "success"
                    // ignoring case; a success status with a null list falls to the else branch.
                    if ((transactionHistoryResponse != null) && (transactionHistoryResponse.getResponseListObject() != null) && (transactionHistoryResponse.getStatus() != null) && (response.body().getStatus().equalsIgnoreCase("success"))) {

                        try {
                            refreshLayout.setRefreshing(false);
                            if (enableLoader) {
                                ((ClientDashBoard) getActivity()).dismissProgressDialog();
                            }
                            bindData(transactionHistoryResponse);
                        } catch (Exception e) {
                            refreshLayout.setRefreshing(false);
                            e.printStackTrace();
                        }
                    } else if ((transactionHistoryResponse != null) && (transactionHistoryResponse.getStatus() != null) && transactionHistoryResponse.getStatus().equalsIgnoreCase("fail") && ("Token Expired".equals(transactionHistoryResponse.getReasonCode()))) {
                        ((ClientDashBoard) getActivity()).dismissProgressDialog();
                        ((ClientDashBoard) getActivity()).getRefreshToken();
                    } else {
                        // Any other outcome clears the cache, so a later onResume finds nothing
                        // cached. It also forces the blank message visible after bindData, even
                        // when bindData bound a list.
                        DatabaseManager.getInstance(getActivity()).deleteOrderSummary(MFApplication.getInstance().getClientPartyCode());
                        bindData(transactionHistoryResponse);
                        blankordersummary.setVisibility(View.VISIBLE);
                        refreshLayout.setRefreshing(false);
                        if (enableLoader) {
                            ((ClientDashBoard) getActivity()).dismissProgressDialog();
                        }
                    }
                }

                @Override
                public void onFailure(Call<TransactionHistoryResponse> call, Throwable t) {
                    // A cancelled call, as from onPause, or a detached fragment skips all UI work,
                    // so no toast or dialog change reaches a paused screen.
                    if (!call.isCanceled() && getActivity() != null) {
                        refreshLayout.setRefreshing(false);
                        if (enableLoader) {
                            ((ClientDashBoard) getActivity()).dismissProgressDialog();
                        }
                        Utils.showAToast(getActivity(), getResources().getString(R.string.msg_reaload_dashboard));
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void taskComplete(boolean boolResult, String taskName, Object object) {
        // Only a successful token refresh triggers a reload, and that reload uses the loader.
        if (boolResult && taskName.equalsIgnoreCase("getRefreshToken")) {
            apiCallTransactionhistory(true);
        }
    }

    public void onReinitiate(final String transactionTypeId, final String trxnId, final String childTrxnId) {
        try {
            ((ClientDashBoard) getActivity()).showProgressDialog(getActivity(), "Loading...", null);
            HashMap<String, String> params = new HashMap<>();
            params.put("partyId", String.valueOf(MFSharedPreferences.getObject("ownerPartyId")));
            params.put("contactId", String.valueOf(MFSharedPreferences.getObject("clientPartyId")));
            // trxnId is sent as both the history id and the register id, and childTrxnId fills the
            // child register id.
            params.put("onlineTrxnHistoryId", trxnId);
            params.put("transactionTypeId", transactionTypeId);
            params.put("onlineTrxnRegisterId", trxnId);
            params.put("lastModifiedBy", MFSharedPreferences.getObject("rmUserId") + "");
            params.put("onlineChildTrxnRegisterId", childTrxnId);
            params.put("flag", "Resubmit");
            params.put("deviceType", "91001");
            reinitiateResponseCall = JavaApiManager.setupRestClientForCommonHeader(getActivity()).reinitiateTrxn(params);
            reinitiateResponseCall.enqueue(new Callback<ReinitiateResponse>() {
                @Override
                public void onResponse(Call<ReinitiateResponse> call, Response<ReinitiateResponse> response) {
                    ReinitiateResponse reinitiateResponse = response.body();
                    if ((reinitiateResponse != null) && (reinitiateResponse.getResponseObject() != null) && (reinitiateResponse.getStatus() != null) && (response.body().getStatus().equalsIgnoreCase("success"))) {
                        try {
                            // The flag is set before the reload so that its bindData shows the
                            // success dialog; the reload, run with the loader, also closes the
                            // dialog opened above.
                            showsuccessdialog = true;
                            apiCallTransactionhistory(true);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else if ((reinitiateResponse != null) && (reinitiateResponse.getStatus() != null) && reinitiateResponse.getStatus().equalsIgnoreCase("fail") && ("Token Expired".equals(reinitiateResponse.getReasonCode()))) {
                        ((ClientDashBoard) getActivity()).getRefreshToken();
                    } else {
                        // Only an attached fragment dismisses the dialog and shows the failure
                        // message, whose button does nothing further.
                        if (getActivity() != null) {
                            ((ClientDashBoard) getActivity()).dismissProgressDialog();
                            Utils.showMessageDialogOnEmailReport(getActivity(), "", "Transaction Resubmitted Failed. Please Re-initiate again", false, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                }
                            });
                        }
                    }


                }

                @Override
                public void onFailure(Call<ReinitiateResponse> call, Throwable t) {
                    // Cancellation comes from onDestroy, so in that case no dialog is touched.
                    if (!call.isCanceled()) {
                        ((ClientDashBoard) getActivity()).dismissProgressDialog();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
