/*
 * Fetches an API token, keeps an access token refreshed on a timer, and shows or hides one
 * progress dialog for the screens that extend it. Both network calls run asynchronously through
 * Retrofit and report back through taskCompletionListener under the names getToken or
 * getRefreshToken, so a subclass must assign that listener before starting either call. The
 * refresh timer is a static executor shared by every screen. Each instance keeps the timer it
 * created in ownScheduler, which lets getRefreshToken, onResume and onDestroy tell whether the
 * shared timer is their own. onDestroy cancels a pending token call and stops this screen's timer.
 */
package com.rm.partner.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.rm.partner.R;
import com.rm.partner.application.MFApplication;
import com.rm.partner.application.MFSharedPreferences;
import com.rm.partner.callback.JavaApiManager;
import com.rm.partner.callback.OnTaskCompletionListener;
import com.rm.partner.customview.CustomProgressDialog;
import com.rm.partner.model.response.GetTokenResponse;
import com.rm.partner.model.response.RefreshTokenResponse;
import com.rm.partner.util.AppLog;
import com.rm.partner.util.Constant;
import com.rm.partner.util.Utils;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BaseActivity extends AppCompatActivity {
    private static final String TAG = "BaseActivity";
    /**
     * At most one dialog is tracked: showProgressDialog replaces it, and dismissProgressDialog
     * sets it back to null once it is dismissed.
     */
    public CustomProgressDialog progressDialog;
    /**
     * Receives the results of both token calls. The callbacks call it without a null check, so it
     * must be set before apiTokenCall or apiCallRefreshToken runs.
     */
    public OnTaskCompletionListener taskCompletionListener;
    /**
     * Static, so one refresh timer is shared by every activity in the process; it is shut down
     * when the activity that started it is destroyed.
     */
    public static ScheduledExecutorService scheduler;
    /**
     * The timer this instance created. It is compared with the shared scheduler to tell whether
     * the running timer belongs to this screen.
     */
    private ScheduledExecutorService ownScheduler;
    /**
     * Held so onDestroy can cancel a token request that is still in flight.
     */
    Call<GetTokenResponse> getTokenCallback;
    Call<RefreshTokenResponse> refreshTokenResponseCall;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }


    /**
     * Returns nothing, so callers continue from taskComplete, which receives the outcome under the
     * name getToken.
     */
    public void apiTokenCall() {
        try {
            getTokenCallback = JavaApiManager.getApiInstance().getUser("11005");
            getTokenCallback.enqueue(new Callback<GetTokenResponse>() {
                @Override
                public void onResponse(Call<GetTokenResponse> call, Response<GetTokenResponse> response) {
                    int statusCode = response.code();
                    GetTokenResponse geTokenResponse = response.body();
                    try {
                        // Success needs all four conditions: a code equal to Constant.RESULT_OK, a
                        // body, a non-null status, and that status equal to Success in any letter
                        // case. A body whose status is Failed, or a missing body, takes the else
                        // branch.
                        if (statusCode == Constant.RESULT_OK && geTokenResponse!=null && geTokenResponse.getStatus() != null && geTokenResponse.getStatus().equalsIgnoreCase("Success")) {
                            // Stored before the listener is notified, so the token is already set
                            // when taskComplete runs.
                            MFApplication.getInstance().setStrToken(geTokenResponse.getResponseObject());
                            taskCompletionListener.taskComplete(true,"getToken",geTokenResponse);

                        } else {
                            // The body may be null here and is passed on as it is.
                            taskCompletionListener.taskComplete(false,"getToken",geTokenResponse);

                        }
                    } catch (Exception e) {
                        // An exception thrown by the listener is logged here instead of leaving
                        // the callback.
                        AppLog.e(TAG, "onResponse: apiTokenCall", e);
                    }
                }

                @Override
                public void onFailure(Call<GetTokenResponse> call, Throwable t) {
                    // A cancelled call also lands in onFailure. onDestroy cancels this call, so the
                    // check stops a toast and a dialog dismissal after the screen has closed.
                    if (!call.isCanceled()) {
                        // Runs before the toast and the listener, so the loading dialog is gone
                        // whatever the listener does next.
                        dismissProgressDialog();
                        if (getTokenCallback != null && getTokenCallback.isCanceled()) {
                            getTokenCallback = null;
                            Utils.showAToast(BaseActivity.this, getResources().getString(R.string.msg_internet_not_available));
                        } else {
                            Utils.showAToast(BaseActivity.this, getString(R.string.msg_reaload_dashboard));
                        }
                        // A transport failure reports a null response, unlike the non-success
                        // branch of onResponse, which passes the body.
                        taskCompletionListener.taskComplete(false,"getToken",null);
                    }
                }
            });
        } catch (Exception e) {
            AppLog.e(TAG, "apiTokenCall: ", e);
        }
    }
    /**
     * Starts the refresh timer when none exists, the old one was shut down, or it belongs to
     * another screen (that one is shut down first), so repeated calls do not stack timers. The
     * first refresh runs 2 s after scheduling, then every 600 s: at 2, 602, 1202 s and so on.
     * While this screen's own timer runs, one refresh is made at once.
     */
    public void getRefreshToken(){
        // refresh the access token every 600 seconds, starting after 2 seconds
        if(scheduler == null || scheduler.isShutdown() || scheduler != ownScheduler) {
            // The shared timer may still belong to another screen. Shutting it down stops its
            // further periodic refreshes, and that screen starts a new timer of its own in
            // onResume.
            if (scheduler != null) {
                scheduler.shutdown();
            }
            scheduler = Executors.newSingleThreadScheduledExecutor();
            // Recorded so later calls and onResume recognise this timer as this screen's own.
            ownScheduler = scheduler;
            Runnable task = new Runnable() {
                public void run() {
                   // Runs on the timer's thread. apiCallRefreshToken only enqueues the request, so
                   // each tick returns quickly.
                   apiCallRefreshToken();
                }
            };
            try{
                scheduler.scheduleAtFixedRate(task,2,600, TimeUnit.SECONDS);
            }catch (Exception e){
                e.printStackTrace();
            }
        } else {
            apiCallRefreshToken();
        }


    }
    /**
     * Sends the request only when the network is available. Otherwise nothing is sent and the
     * listener is not called, so the next timer tick is the next attempt.
     */
    public void apiCallRefreshToken() {
        try {
            if (Utils.isNetworkAvailable()) {
                // String.valueOf turns a missing ownerPartyId into the text null, while a missing
                // refreshToken is passed as null.
                refreshTokenResponseCall = JavaApiManager.getApiInstance().getRefreshToken("11005"
                        , Constant.MACID
                        , MFApplication.getInstance().getDeviceId_2()
                        , "application/json", (String) MFSharedPreferences.getObject("refreshToken"), String.valueOf(MFSharedPreferences.getObject("ownerPartyId")));

                refreshTokenResponseCall.enqueue(new Callback<RefreshTokenResponse>() {
                    @Override
                    public void onResponse(Call<RefreshTokenResponse> call, Response<RefreshTokenResponse> response) {
                        int statusCode = response.code();
                        RefreshTokenResponse refreshTokenResponse = response.body();
                        try {
                            if (statusCode == Constant.RESULT_OK && refreshTokenResponse != null && refreshTokenResponse.getStatus() != null && refreshTokenResponse.getStatus().equalsIgnoreCase("Success")) {

                                // The new access token replaces the stored one under accessToken
                                // before the listener runs.
                                MFSharedPreferences.putObject("accessToken", String.valueOf(refreshTokenResponse.getResponseObject()));
                                AppLog.i("Refresh Token received");
                                taskCompletionListener.taskComplete(true,"getRefreshToken",refreshTokenResponse);
                            } else {
                                // A non-success answer still reaches the listener, together with
                                // the body, which may be null.
                                taskCompletionListener.taskComplete(false,"getRefreshToken",refreshTokenResponse);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(Call<RefreshTokenResponse> call, Throwable t) {
                        AppLog.i("Failure Refresh Token: "+t.getMessage());
                        // Unlike apiTokenCall, a failed refresh shows a toast but does not call
                        // taskCompletionListener, so the subclass is not told.
                        if (!call.isCanceled()) {
                            dismissProgressDialog();
                            if (refreshTokenResponseCall != null && refreshTokenResponseCall.isCanceled()) {
                                refreshTokenResponseCall = null;
                                Utils.showAToast(BaseActivity.this, getResources().getString(R.string.msg_internet_not_available));
                            } else {
                                Utils.showAToast(BaseActivity.this, getString(R.string.msg_reaload_dashboard));
                            }
                        }
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Creates a new dialog on every call. An earlier dialog that is still showing is dismissed
     * first.
     */
    public void showProgressDialog(Context context, String message, String title) {
        try {
            dismissProgressDialog();
            progressDialog = new CustomProgressDialog(context);
            progressDialog.CreateDialog(context,message);
            if (!progressDialog.isShowing()) {
                // setCancelable(false) stops the back button from closing the dialog while a
                // request is pending.
                progressDialog.setCancelable(false);
                progressDialog.show();
            }
        } catch (Exception e) {
            AppLog.e(TAG, "showProgressDialog: ", e);
        }
    }

    public void dismissProgressDialog() {
        try {
            // The reference is cleared only after a dismissal. A dialog that was never shown stays
            // assigned until showProgressDialog replaces it.
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
                progressDialog = null;
            }
        } catch (Exception e) {
            AppLog.e(TAG, "dismissProgressDialog: ", e);
        }
    }


    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        ((MFApplication) this.getApplication()).adjustFontScale(getResources().getConfiguration());
        // This screen's timer is shut down when another screen's getRefreshToken takes over the
        // shared scheduler, so coming back here starts a new one, with its first refresh 2 s
        // later. A screen that never started a timer has a null ownScheduler and starts none.
        if (ownScheduler != null && ownScheduler.isShutdown()) {
            getRefreshToken();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only the get-token call is cancelled here. The refresh call and the timer of another
        // screen keep running.
        if (getTokenCallback != null) {
            getTokenCallback.cancel();
        }
        if (ownScheduler != null) {
            // This stops further periodic refreshes. If another screen has already replaced the
            // shared scheduler, this timer was shut down before and the call changes nothing.
            ownScheduler.shutdown();
        }
    }

    public void onClickHome(View view) {
        try {
            // isRunning is read as a static flag of the target screen. When it is set, the tap
            // does nothing.
            if(!AumDashboardActivity.isRunning) {
                Intent intent = new Intent(getApplicationContext(),AumDashboardActivity.class);
                startActivity(intent);
                // This screen finishes after launching the dashboard, and the back animation pair
                // is used for the switch.
                finish();
                overridePendingTransition(R.anim.activity_back_in, R.anim.activity_back_out);
            }
        } catch (Exception e) {
            AppLog.e(TAG, "onClickHome: ", e);
        }
    }

    public void onClickContact(View view) {
        try {
            if(!ContactsActivity.isRunning) {
                startActivity(new Intent(getApplicationContext(), ContactsActivity.class));
                MFApplication.clickType = "Total";
                overridePendingTransition(R.anim.activity_in, R.anim.activity_out);
                // Unlike onClickHome, the forward animation pair is applied and this screen
                // finishes afterwards.
                finish();
            }
        } catch (Exception e) {
            AppLog.e(TAG, "onClickContact: ", e);
        }
    }



}
