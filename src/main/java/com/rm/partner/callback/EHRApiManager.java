/*
 * Lazily builds one Retrofit MFAPI client for the EHR core API base URL and returns that same
 * instance on every later call. The OkHttp client allows two minutes to connect and two to read.
 * It logs full request and response bodies only when AppLog.isDebug() is true; otherwise the
 * interceptor stays at its default level, NONE.
 */
package com.rm.partner.callback;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.rm.partner.util.AppLog;
import com.rm.partner.util.Constant;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class EHRApiManager {
    private static MFAPI apiInstance = null;

    public static MFAPI getApiInstance() {
        if (apiInstance == null) {
            HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
            if (AppLog.isDebug()) {
                interceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
            }
            OkHttpClient.Builder httpClient = new OkHttpClient.Builder();
            httpClient.connectTimeout(2, TimeUnit.MINUTES);
            // The read timeout limits the wait between reads, not the whole call.
            httpClient.readTimeout(2, TimeUnit.MINUTES);
            httpClient.addInterceptor(interceptor);
            Gson gson = new GsonBuilder()
                    .setDateFormat("yyyy-MM-dd'T'HH:mm:ssZ")
                    .excludeFieldsWithoutExposeAnnotation()
                    .serializeNulls()
                    .create();
            apiInstance = new Retrofit.Builder()
                        .baseUrl(Constant.serverUrl("https://intranet.rmpartner.example/Ehr_coreapi/"))
                        .addConverterFactory(GsonConverterFactory.create())
                        .client(httpClient.build())
                        .build()
                        .create(MFAPI.class);
        }

        return apiInstance;
    }

}
