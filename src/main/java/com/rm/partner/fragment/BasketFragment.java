/*
 * Shows a basket list in a two-column grid, fetched from the server each time the fragment resumes
 * while visible. onResume calls apiBasket, which shows a blocking progress dialog and enqueues a
 * Retrofit call. On success the response stores the list in the application object, then builds
 * the adapter and a span lookup. A "Token Expired" failure asks the host activity to refresh the
 * token, and that completion returns through taskComplete to retry apiBasket. onDestroy cancels
 * the stored call and closes the dialog.
 */
package com.rm.partner.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.rm.partner.R;
import com.rm.partner.activity.ClientDashBoard;
import com.rm.partner.adapter.BasketAdapter;
import com.rm.partner.application.MFApplication;
import com.rm.partner.callback.JavaApiManager;
import com.rm.partner.callback.OnTaskCompletionListener;
import com.rm.partner.customview.CustomProgressDialog;
import com.rm.partner.customview.CustomTextView;
import com.rm.partner.model.response.BasketResponse;
import com.rm.partner.util.AppLog;
import com.rm.partner.util.Utils;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BasketFragment extends Fragment implements OnTaskCompletionListener {
    private static final String TAG = "BasketFragment";
    /**
     * This is replaced on every showProgressDialog call and reset to null only when a showing
     * dialog is dismissed.
     */
    public CustomProgressDialog progressDialog;
    View view;
    RecyclerView recyclerView;
    CustomTextView basketText;
    /**
     * After a successful load this becomes the list held by MFApplication. Its size drives both
     * the span lookup and the empty-basket text.
     */
    List basketList = new ArrayList();
    ArrayList<BasketResponse.ResponseListObjectBean> list;
    FirebaseAnalytics firebaseAnalytics;
    /**
     * The call is kept so that onDestroy can cancel a load still in flight.
     */
    Call<BasketResponse> basketResponseCall;
    /**
     * Holds the epoch milliseconds, as text, from onResume; onPause hands it to the analytics
     * event.
     */
    private String start_time = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        try {
            view = inflater.inflate(R.layout.activity_basket, container, false);
            firebaseAnalytics = FirebaseAnalytics.getInstance(getActivity());
            recyclerView = view.findViewById(R.id.basketview);
            basketText = view.findViewById(R.id.comingsoon);
            return view;
        } catch (Exception e) {
            AppLog.e(TAG, "onCreateView: ", e);
            // With a null view, recyclerView and basketText stay null, and a later response fails
            // inside its try and is only logged.
            return null;
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        try {
            super.onViewCreated(view, savedInstanceState);
        } catch (Exception e) {
            AppLog.e(TAG, "onViewCreated: ", e);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        try {
            super.setUserVisibleHint(isVisibleToUser);
            // Becoming visible after the fragment has already resumed gets no lifecycle callback,
            // so onResume is called directly to reload. Before resume, the normal onResume sees
            // the hint and loads then.
            if (isVisibleToUser && isResumed()) {
                AppLog.i("Basketfragment", ".setUserVisibleHint" + isVisibleToUser);
                onResume();
            } else
                AppLog.i("Basketfragment", ".setUserVisibleHint" + isVisibleToUser);
        } catch (Exception e) {
            AppLog.e(TAG, "setUserVisibleHint: ", e);
        }
    }

    @Override
    public void onResume() {
        try {
            super.onResume();
            start_time = String.valueOf(System.currentTimeMillis());
            firebaseAnalytics.setCurrentScreen(getActivity(), getClass().getSimpleName(), null);
            // Only loads while the visible hint is true, which Fragment defaults to when no pager
            // sets it, so off-screen pages skip the request.
            if (getUserVisibleHint()) {
                try {
                    start_time = String.valueOf(System.currentTimeMillis());
                    firebaseAnalytics.setCurrentScreen(getActivity(), this.getClass().getSimpleName(), null);
                    if (Utils.isNetworkAvailable()) {
                        apiBasket();
                    } else {
                        Utils.showMessageDialogOkPopUp(getActivity(), "Please Check your internet connection");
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
            // Sends the screen-time event under the screen_id_transactfragment id, paired with the
            // start time taken in onResume.
            Utils.logAnalyticsEvent(getActivity(), getResources().getString(R.string.screen_id_transactfragment), start_time);
        } catch (Exception e) {
            AppLog.e(TAG, "onPause: ", e);
        }
    }

    /**
     * Builds a new dialog on every call. Any earlier dialog still showing is dismissed before a
     * new one replaces the field.
     */
    public void showProgressDialog(final Context context, String message, final String btnMessage) {
        try {
            dismissProgressDialog();
            progressDialog = new CustomProgressDialog(context);
            progressDialog.CreateDialog(context, message);

            if (!progressDialog.isShowing()) {
                // The dialog cannot be cancelled by the user, so it stays up until the response,
                // failure or onDestroy closes it.
                progressDialog.setCancelable(false);
                progressDialog.show();
            }
        } catch (Exception e) {
            AppLog.e(TAG, "showProgressDialog: ", e);
        }
    }

    public void dismissProgressDialog() {
        try {
            // The field is cleared only when the dialog was showing; a dialog that is not showing
            // stays referenced until the next showProgressDialog replaces it.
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

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A basket load still in flight is cancelled, so its failure never reaches a detached
        // fragment; the cancelled call leaves the dialog, which is dismissed here.
        if (basketResponseCall != null) {
            basketResponseCall.cancel();
        }
        dismissProgressDialog();
    }

    public void apiBasket() {
        try {
            showProgressDialog(getActivity(), "Loading...", null);
            // The call is stored before it is enqueued so that onDestroy can cancel it at any
            // point after this.
            basketResponseCall = JavaApiManager.setupRestClientForCommonHeader(getActivity()).getbasket();
            basketResponseCall.enqueue(new Callback<BasketResponse>() {
                @Override
                public void onResponse(Call<BasketResponse> call, Response<BasketResponse> response) {
                    // The dialog closes for every reply, including error codes where body() is
                    // null and no branch below applies.
                    dismissProgressDialog();
                    BasketResponse basketResponse = response.body();
                    try {

                        if (basketResponse != null && basketResponse.getStatus() != null && basketResponse.getStatus().equalsIgnoreCase("Success")) {
                            MFApplication.getInstance().setBasketlist(basketResponse.getResponseListObject());
                            basketList = MFApplication.getInstance().getBasketlist();
                            BasketAdapter basketAdapter = new BasketAdapter(getActivity(), basketList);
                            recyclerView.setAdapter(basketAdapter);
                            // Uses two spans per row. With three items, positions 0 and 1 share
                            // the first row and position 2 spans both. With four items, positions
                            // 0 and 3 each take a full row and 1 and 2 share the middle one. With
                            // two items, both share one row.
                            final GridLayoutManager manager = new GridLayoutManager(getActivity(), 2);
                            manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                                @Override
                                public int getSpanSize(int position) {
                                    //odd-sized list: last item fills the row; four items: first and last fill the row
                                    return ((basketList.size() % 2) != 0 && position == (basketList.size() - 1) ? 2 : (basketList.size() == 4 && (position == 0 || position == 3)) ? 2 : 1);
                                }

                            });
                            recyclerView.setLayoutManager(manager);
                            recyclerView.invalidate();
                        } else if (basketResponse != null && basketResponse.getStatus() != null && basketResponse.getStatus().equalsIgnoreCase("fail") && basketResponse.getReasonCode().equals("Token Expired")) {
                            ((ClientDashBoard) getActivity()).getRefreshToken();
                        } else {
                            // The empty-basket text appears only if no earlier load filled the
                            // list, so a later failure leaves the previous grid in place.
                            if (basketList.size() == 0) {
                                basketText.setVisibility(View.VISIBLE);
                            }
                        }
                    } catch (Exception e) {
                        AppLog.e(TAG, "onResponse: apiBasket", e);
                    }
                }

                @Override
                public void onFailure(Call<BasketResponse> call, Throwable t) {
                    // A call cancelled by onDestroy skips the dialog and toast, which would
                    // otherwise touch a detached fragment. Any other failure closes the dialog and
                    // shows a reload message.
                    if (!call.isCanceled()) {
                        dismissProgressDialog();
                        Utils.showAToast(getActivity(), getResources().getString(R.string.msg_reaload_dashboard));
                    }
                }
            });
        } catch (Exception e) {
            AppLog.e(TAG, "apiBasket: ", e);
            // This closes the dialog opened above if building or enqueuing the call threw.
            dismissProgressDialog();
        }
    }

    @Override
    public void taskComplete(boolean status, String methodName, Object responseObject) {
        // Only a successful completion named "getRefreshToken" triggers a reload; every other
        // completion is ignored.
        if (status) {
            if (methodName.equals("getRefreshToken")) {
                apiBasket();
            }
        }
    }
}
