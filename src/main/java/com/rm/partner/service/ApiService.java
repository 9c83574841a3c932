/*
 * Runs background data refreshes for the current client on a worker thread: onHandleIntent reads a
 * request name from the REQUEST_STRING extra and enqueues one or more asynchronous Retrofit calls.
 * Each call builds its parameters from stored preferences and MFApplication's current client. The
 * IIN, folio, AMC and validation callbacks write accepted replies through DatabaseManager, and the
 * first three also cache them on MFApplication. Because calls are only enqueued, onHandleIntent
 * returns before any reply arrives. On Android O and later the service shows a foreground
 * notification while alive and removes it in onDestroy.
 */
package com.rm.partner.service;

import android.app.IntentService;
import android.app.Notification;
import android.content.Intent;
import android.os.Build;

import com.rm.partner.application.MFApplication;
import com.rm.partner.application.MFSharedPreferences;
import com.rm.partner.callback.JavaApiManager;
import com.rm.partner.callback.KuberApiManager;
import com.rm.partner.callback.MFAPI;
import com.rm.partner.dbmanger.DatabaseManager;
import com.rm.partner.model.response.ClientAmcResponse;
import com.rm.partner.model.response.ClientFolioResponse;
import com.rm.partner.model.response.ClientIINResponse;
import com.rm.partner.model.response.PortFolioResponse;
import com.rm.partner.model.response.Validation;
import com.rm.partner.util.AppLog;
import com.rm.partner.util.Constant;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ApiService extends IntentService {
    private static final String TAG = "ApiService";

    /**
     * Intent extra key whose value selects the request. Each constant below is one accepted value
     * and is compared ignoring case, so "API_IIN" and "Api_iin" both select the IIN call.
     */
    public static final String REQUEST_STRING = "myRequest";
    public static final String API_INDIVIDUAL_CLIENT = "individual_client";
    public static final String APIS_CLIENT_DESKTOP = "api_client_desktop";
    public static final String API_IIN = "Api_iin";
    public static final String API_FOLIO = "Api_folio";
    public static final String API_AMC = "Api_amc";
    public static final String API_VALIDATION = "api_validation";

    /**
     * IntentService uses this name for its worker thread.
     */
    public ApiService() {
        super("ApiService");
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // From Android O on, a started service is subject to background-execution limits, so it
        // moves itself to the foreground with notification id 1 on the "my_channel_01" channel.
        // Older versions run it as a plain background service.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Notification notification = new Notification.Builder(this, "my_channel_01")
                    .setContentTitle("MF")
                    .setContentText("")
                    .setAutoCancel(true).build();
            startForeground(1, notification);
        }
    }

    @Override
    public void onDestroy() {
        // Mirrors onCreate: the notification is removed only on the versions where it was posted,
        // and this happens before the superclass tears the service down.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            stopForeground(true);
        }
        super.onDestroy();
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        try {
            String message = intent.getStringExtra(REQUEST_STRING);
            if (message != null && message.equalsIgnoreCase(API_INDIVIDUAL_CLIENT)) {
                apiCallPortFolio();
            } else if (message != null && message.equalsIgnoreCase(APIS_CLIENT_DESKTOP)) {
                apiCallClientIIN();
                apiCallClientFolio();
                apiCallClientAmc();
            } else if (message != null && message.equalsIgnoreCase(API_IIN)) {
                apiCallClientIIN();
            } else if (message != null && message.equalsIgnoreCase(API_FOLIO)) {
                apiCallClientFolio();
            } else if (message != null && message.equalsIgnoreCase(API_AMC)) {
                apiCallClientAmc();
            } else if (message != null && message.equalsIgnoreCase(API_VALIDATION)) {
                appCallGetallValidation();
            }

        } catch (Exception e) {
            AppLog.e(TAG, "onHandleIntent: ", e);
        }
    }

    /**
     * Asks the Kuber API for the current client's individual-asset portfolio. It authorises with
     * "bearer " plus the stored Access_Token, and sends the client party code with a fixed flag
     * and type.
     */
    public void apiCallPortFolio() {
        try {
            MFAPI apiService = KuberApiManager.getApiInstance();
            String authToken = "bearer " + MFSharedPreferences.getObject("Access_Token");
            HashMap<String, String> params = new HashMap<>();
            // Concatenating with "" turns the party code into text, so a null code is sent as
            // "null".
            params.put("code", "" + MFApplication.getInstance().getClientPartyCode());
            params.put("flag", "C");
            params.put("type", "IndiviualAssest");
            final Call<PortFolioResponse> callUserDetailDetails = apiService.portfolio(authToken, params);
            callUserDetailDetails.enqueue(new Callback<PortFolioResponse>() {
                @Override
                public void onResponse(Call<PortFolioResponse> call, Response<PortFolioResponse> response) {
                    PortFolioResponse entity = response.body();
                }

                @Override
                public void onFailure(Call<PortFolioResponse> call, Throwable t) {
                }
            });
        } catch (Exception e) {
            // Only errors raised while building or enqueuing the request land here; transport
            // failures are delivered to onFailure instead.
            AppLog.e(TAG, "apiCallPortFolio: ", e);
        }
    }

    /**
     * Fetches the folio list for the owner stored under ownerPartyId and the client stored under
     * clientPartyId. It sends an empty lastSyncDateTime and goes through the common-header Java
     * API client.
     */
    void apiCallClientFolio() {
        try {
            HashMap<String, String> params = new HashMap<String, String>();
            params.put("lastSyncDateTime", "");

            // String.valueOf turns a null preference into the text "null" rather than failing.
            params.put("partyId", String.valueOf(MFSharedPreferences.getObject("ownerPartyId")));
            params.put("contactId", String.valueOf(MFSharedPreferences.getObject("clientPartyId")));
            Call<ClientFolioResponse> getClientController = JavaApiManager.setupRestClientForCommonHeader(getApplicationContext()).getClientFolio(params);
            getClientController.enqueue(new Callback<ClientFolioResponse>() {
                @Override
                public void onResponse(Call<ClientFolioResponse> call, Response<ClientFolioResponse> response) {
                    // Retrofit leaves body() null for non-2xx replies, so these checks also drop
                    // HTTP errors as well as replies without a list or status. Only a status equal
                    // to "success", in any letter case, is stored.
                    ClientFolioResponse clientFolioResponse = response.body();
                    if (clientFolioResponse != null && clientFolioResponse.getResponseListObject() != null &&
                            clientFolioResponse.getStatus() != null) {
                        if (response.body().getStatus().equalsIgnoreCase("success")) {
                            try {
                                // The database is written before MFApplication is updated, so if
                                // the insert throws, the in-memory folio response is not replaced.
                                DatabaseManager.getInstance(ApiService.this).insertFolioData(clientFolioResponse,
                                        MFApplication.getInstance().getClientPartyCode());
                                MFApplication.getInstance().setClientFolioResponse(clientFolioResponse);
                            } catch (Exception e) {
                                AppLog.e(TAG, "onResponse: apiCallClientFolio", e);
                            }
                        }
                    }
                }

                @Override
                public void onFailure(Call<ClientFolioResponse> call, Throwable t) {
                }
            });
        } catch (Exception e) {
            AppLog.e(TAG, "apiCallClientFolio: ", e);
        }
    }

    /**
     * Follows the folio flow for the IIN list. Here the reply is checked on getResponseObject
     * rather than a list, and the whole callback body sits inside the try.
     */
    void apiCallClientIIN() {
        try {
            HashMap<String, String> params = new HashMap<String, String>();
            params.put("lastSyncDateTime", "");
            params.put("partyId", String.valueOf(MFSharedPreferences.getObject("ownerPartyId")));
            params.put("contactId", String.valueOf(MFSharedPreferences.getObject("clientPartyId")));
            Call<ClientIINResponse> getClientController = JavaApiManager.setupRestClientForCommonHeader(getApplicationContext()).getIINList(params);
            getClientController.enqueue(new Callback<ClientIINResponse>() {
                @Override
                public void onResponse(Call<ClientIINResponse> call, Response<ClientIINResponse> response) {
                    try {
                        ClientIINResponse clientIINResponse = response.body();
                        if (clientIINResponse != null && clientIINResponse.getResponseObject() != null &&
                                clientIINResponse.getStatus() != null) {
                            if (response.body().getStatus().equalsIgnoreCase("success")) {
                                DatabaseManager.getInstance(ApiService.this).insertIINData(clientIINResponse, MFApplication.getInstance().getClientPartyCode());
                                MFApplication.getInstance().setClientIINResponse(clientIINResponse);
                            }
                        }
                    } catch (Exception e) {
                        AppLog.e(TAG, "onResponse: apiCallClientIIN", e);
                    }
                }

                @Override
                public void onFailure(Call<ClientIINResponse> call, Throwable t) {
                }
            });
        } catch (Exception e) {
            AppLog.e(TAG, "apiCallClientIIN: ", e);
        }
    }

    /**
     * Fetches AMC data for the stored owner party. Unlike the folio and IIN calls, the result is
     * inserted without a client party code.
     */
    void apiCallClientAmc() {
        try {
            HashMap<String, String> params = new HashMap<String, String>();
            params.put("lastSyncDateTime", "");
            params.put("partyId", String.valueOf(MFSharedPreferences.getObject("ownerPartyId")));
            // AMC data is fetched for all clients of the owner, so no contact is given
            params.put("contactId", "");

            Call<ClientAmcResponse> getClientController = JavaApiManager.setupRestClientForCommonHeader(getApplicationContext()).getClientAmc(params);
            getClientController.enqueue(new Callback<ClientAmcResponse>() {
                @Override
                public void onResponse(Call<ClientAmcResponse> call, Response<ClientAmcResponse> response) {
                    try {
                        ClientAmcResponse clientAmcResponse = response.body();
                        if (clientAmcResponse != null && clientAmcResponse.getResponseListObject() != null &&
                                clientAmcResponse.getStatus() != null) {
                            if (response.body().getStatus().equalsIgnoreCase("success")) {
                                DatabaseManager.getInstance(ApiService.this).insertClientAmcData(clientAmcResponse);
                                MFApplication.getInstance().setClientAmcResponse(clientAmcResponse);
                            }
                        }
                    } catch (Exception e) {
                        AppLog.e(TAG, "onResponse: apiCallClientAmc", e);
                    }
                }

                @Override
                public void onFailure(Call<ClientAmcResponse> call, Throwable t) {
                }
            });
        } catch (Exception e) {
            AppLog.e(TAG, "apiCallClientAmc: ", e);
        }
    }

    /**
     * Fetches all validation records using fixed arguments, the application token and
     * Constant.MACID. It stores any non-null body directly, without a status check. Errors while
     * building the call are printed as a stack trace rather than sent to AppLog.
     */
    private void appCallGetallValidation() {
        try {
            JavaApiManager.getApiInstance().getVelidations("All", "ALL",
                    MFApplication.getInstance().getStrToken(), "11005",
                    Constant.MACID,
                    "application/json", "abc").enqueue(new Callback<Validation>() {
                @Override
                public void onResponse(Call<Validation> call, Response<Validation> response) {
                    if (response.body() != null) {
                        DatabaseManager.getInstance(ApiService.this).insertallValidation(response.body());
                    }
                }

                @Override
                public void onFailure(Call<Validation> call, Throwable t) {
                }
            });

        } catch (Exception e) {
            try {
                e.printStackTrace();
            } catch (Exception e1) {
                e1.printStackTrace();
            }

        }

    }



}
