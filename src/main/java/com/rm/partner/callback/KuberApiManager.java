/*
 * Lazily builds one Retrofit MFAPI client for the retail base URL on the first getApiInstance call
 * and returns the same instance afterwards. Connect and read timeouts are two minutes each. The
 * logging interceptor records full bodies only when AppLog.isDebug() is true and stays at its
 * default NONE level otherwise.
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

public class KuberApiManager {
    private static MFAPI apiInstance = null;
    private static MFAPI apiVerSixInstance = null;
    private static MFAPI apiVerEightInstance = null;

    public static MFAPI getApiInstance() {
        if (apiInstance == null) {
            HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
            if (AppLog.isDebug()) {
                interceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
            }
            OkHttpClient.Builder httpClient = new OkHttpClient.Builder();
            httpClient.connectTimeout(2, TimeUnit.MINUTES);
            httpClient.readTimeout(2, TimeUnit.MINUTES);
            httpClient.addInterceptor(interceptor);
            Gson gson = new GsonBuilder()
                    .setDateFormat("yyyy-MM-dd'T'HH:mm:ssZ")
                    .excludeFieldsWithoutExposeAnnotation()
                    .serializeNulls()
                    .create();
            // Constant.serverUrl is applied to the base URL before Retrofit sees it. Retrofit
            // requires that result to end with a slash, or build throws IllegalArgumentException.
            apiInstance = new Retrofit.Builder()
                    .baseUrl(Constant.serverUrl("https://retail.rmpartner.example/"))
                    .addConverterFactory(GsonConverterFactory.create())
                    .client(httpClient.build())
                    .build()
                    .create(MFAPI.class);
        }
        return apiInstance;
    }
}
