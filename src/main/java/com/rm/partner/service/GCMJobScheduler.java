/*
 * Performs the same background refreshes as ApiService, but as a JobIntentService whose work is
 * queued through enqueueWork. onHandleWork maps the REQUEST_STRING extra to one or more
 * asynchronous Retrofit calls, each returning right after it is enqueued. Accepted IIN, folio, AMC
 * and validation replies are written through DatabaseManager, and the first three are also cached
 * on MFApplication. Calls made for one request run in parallel and may complete in any order.
 */
package com.rm.partner.service;

import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.core.app.JobIntentService;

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

public class GCMJobScheduler extends JobIntentService {
    private static final String TAG = "GCMJobScheduler";

    /**
     * Values are matched ignoring case, so these lowercase names select the same branches as
     * ApiService's mixed-case ones; for example, "Api_iin" still selects the IIN call.
     */
    public static final String REQUEST_STRING = "myRequest";
    public static final String API_INDIVIDUAL_CLIENT = "individual_client";
    public static final String APIS_CLIENT_DESKTOP = "api_client_desktop";
    public static final String API_IIN = "api_iin";
    public static final String API_FOLIO = "api_folio";
    public static final String API_AMC = "api_amc";
    public static final String API_VALIDATION = "api_validation";
    /**
     * JobIntentService requires every enqueueWork call for one service class to use the same job
     * id, and 100 is the id used for this class.
     */
    public static final int JOB_ID = 100;


    /**
     * Entry point for callers: it puts the intent in this service's work queue under JOB_ID, and
     * onHandleWork later receives it on a background thread.
     */
    public static void enqueueWork(Context context, Intent intent) {
        enqueueWork(context, GCMJobScheduler.class, JOB_ID, intent);
    }

    @Override
    protected void onHandleWork(@NonNull Intent intent) {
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

    @Override
    public void onDestroy() {
        // On Android O and later, any foreground notification is removed before teardown; earlier
        // versions skip this step.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            stopForeground(true);
        }
        super.onDestroy();
    }

    /**
     * Requests the client's individual-asset portfolio from the Kuber API, authorising with
     * "bearer " plus the stored Access_Token. A null token yields the header text "bearer null".
     */
    public void apiCallPortFolio() {
        try {
            MFAPI apiService = KuberApiManager.getApiInstance();
            String authToken = "bearer " + MFSharedPreferences.getObject("Access_Token");
            HashMap<String, String> params = new HashMap<>();
            // Appending "" converts the party code to text, so null becomes "null".
            params.put("code", MFApplication.getInstance().getClientPartyCode() + "");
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
            AppLog.e(TAG, "apiCallPortFolio: ", e);
        }
    }

    /**
     * Fetches folios for the stored owner and client party ids with an empty lastSyncDateTime. The
     * service itself is passed as the context for the common-header client.
     */
    void apiCallClientFolio() {
        try {
            HashMap<String, String> params = new HashMap<String, String>();
            params.put("lastSyncDateTime", "");

            // String.valueOf sends a null preference as the text "null".
            params.put("partyId", String.valueOf(MFSharedPreferences.getObject("ownerPartyId")));
            params.put("contactId", String.valueOf(MFSharedPreferences.getObject("clientPartyId")));
            Call<ClientFolioResponse> getClientController = JavaApiManager.setupRestClientForCommonHeader(this).getClientFolio(params);
            getClientController.enqueue(new Callback<ClientFolioResponse>() {
                @Override
                public void onResponse(Call<ClientFolioResponse> call, Response<ClientFolioResponse> response) {
                    ClientFolioResponse clientFolioResponse = response.body();
                    // body() is null for non-2xx replies, so this check also drops HTTP errors.
                    // Only a status equal to "success", ignoring case, reaches the database.
                    if (clientFolioResponse != null && clientFolioResponse.getResponseListObject() != null &&
                            clientFolioResponse.getStatus() != null) {
                        if (response.body().getStatus().equalsIgnoreCase("success")) {
                            try {
                                // The database insert runs before the MFApplication cache update,
                                // so a failed insert leaves the cached folio response unchanged.
                                DatabaseManager.getInstance(GCMJobScheduler.this).insertFolioData(clientFolioResponse,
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
     * Follows the folio flow for the IIN list with the same parameters. The reply is checked on
     * getResponseObject, and the whole callback is wrapped in the try.
     */
    void apiCallClientIIN() {
        try {
            HashMap<String, String> params = new HashMap<String, String>();
            params.put("lastSyncDateTime", "");
            params.put("partyId", String.valueOf(MFSharedPreferences.getObject("ownerPartyId")));
            params.put("contactId", String.valueOf(MFSharedPreferences.getObject("clientPartyId")));
            Call<ClientIINResponse> getClientController = JavaApiManager.setupRestClientForCommonHeader(this).getIINList(params);
            getClientController.enqueue(new Callback<ClientIINResponse>() {
                @Override
                public void onResponse(Call<ClientIINResponse> call, Response<ClientIINResponse> response) {
                    try {
                        ClientIINResponse clientIINResponse = response.body();
                        if (clientIINResponse != null && clientIINResponse.getResponseObject() != null &&
                                clientIINResponse.getStatus() != null) {
                            if (response.body().getStatus().equalsIgnoreCase("success")) {
                                DatabaseManager.getInstance(GCMJobScheduler.this).insertIINData(clientIINResponse, MFApplication.getInstance().getClientPartyCode());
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
     * Requests AMC data per owner only, and the insert is given no client party code.
     */
    void apiCallClientAmc() {
        try {
            HashMap<String, String> params = new HashMap<String, String>();
            params.put("lastSyncDateTime", "");
            params.put("partyId", String.valueOf(MFSharedPreferences.getObject("ownerPartyId")));
            // AMC data is fetched for all clients of the owner, so no contact is given
            params.put("contactId", "");

            Call<ClientAmcResponse> getClientController = JavaApiManager.setupRestClientForCommonHeader(this).getClientAmc(params);
            getClientController.enqueue(new Callback<ClientAmcResponse>() {
                @Override
                public void onResponse(Call<ClientAmcResponse> call, Response<ClientAmcResponse> response) {
                    try {
                        ClientAmcResponse clientAmcResponse = response.body();
                        if (clientAmcResponse != null && clientAmcResponse.getResponseListObject() != null &&
                                clientAmcResponse.getStatus() != null) {
                            if (response.body().getStatus().equalsIgnoreCase("success")) {
                                DatabaseManager.getInstance(GCMJobScheduler.this).insertClientAmcData(clientAmcResponse);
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
     * Requests all validation records using fixed arguments, the application token and
     * Constant.MACID. Any non-null body is stored without checking a status.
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
                        DatabaseManager.getInstance(GCMJobScheduler.this).insertallValidation(response.body());
                    }
                }

                @Override
                public void onFailure(Call<Validation> call, Throwable t) {
                }
            });

        } catch (Exception e) {
            // Only errors raised while building or enqueuing land here; transport failures go to
            // onFailure.
            e.printStackTrace();
        }

    }


}
