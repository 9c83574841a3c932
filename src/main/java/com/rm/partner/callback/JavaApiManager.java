/*
 * Provides two lazily built Retrofit MFAPI clients for the same mutual-fund service base URL.
 * getApiInstance returns a plain client with one-minute timeouts and body logging in debug builds.
 * setupRestClientForCommonHeader returns a client from getHttpClient that adds device, merchant,
 * business-unit, party and token headers to each request. That client uses a 60 s connect timeout,
 * a 300 s read timeout and the platform's default hostname check. Each client is built on its
 * first call and the same instance is returned afterwards.
 */
package com.rm.partner.callback;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.rm.partner.application.MFApplication;
import com.rm.partner.application.MFSharedPreferences;
import com.rm.partner.util.AppLog;
import com.rm.partner.util.Constant;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class JavaApiManager {
    private static MFAPI apiInstance = null;
    private static MFAPI apiCommonHeaderInstance = null;

    public static MFAPI getApiInstance() {
        if (apiInstance == null) {
            Gson gson;
            HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
            if (AppLog.isDebug()) {
                interceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
            }
            OkHttpClient.Builder httpClient = new OkHttpClient.Builder();
            httpClient.connectTimeout(1, TimeUnit.MINUTES);
            httpClient.readTimeout(1, TimeUnit.MINUTES);
            httpClient.addInterceptor(interceptor);
            gson = new GsonBuilder()
                    .setDateFormat("yyyy-MM-dd'T'HH:mm:ssZ")
                    .excludeFieldsWithoutExposeAnnotation()
                    .serializeNulls()
                    .create();

            apiInstance = new Retrofit.Builder()
                        .baseUrl(Constant.serverUrl("https://mutualfund.rmpartner.example/ARISMF-Service/"))
                        .addConverterFactory(GsonConverterFactory.create())
                        .client(httpClient.build())
                        .build()
                        .create(MFAPI.class);
        }

        return apiInstance;
    }


    /**
     * The headers are read from preferences inside the interceptor on every request, so a new
     * ownerPartyId or accessToken takes effect without rebuilding this cached client.
     */
    public static MFAPI setupRestClientForCommonHeader(Context context) {
        if(apiCommonHeaderInstance== null) {
            HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
            if (AppLog.isDebug()) {
                interceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
            }
            // 60 and 300 are seconds: one minute to connect and five minutes per read.
            OkHttpClient okHttpClient = getHttpClient(context,60,300);
            Gson gson = new GsonBuilder()
                    .setDateFormat("yyyy-MM-dd'T'HH:mm:ssZ")
                    .create();
            // Unlike getApiInstance, the converter here uses the Gson built above, so its date
            // format applies when parsing responses.
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(Constant.serverUrl("https://mutualfund.rmpartner.example/ARISMF-Service/"))
                    .addConverterFactory(GsonConverterFactory.create(gson))
                    .client(okHttpClient)
                    .build();
            apiCommonHeaderInstance = retrofit.create(MFAPI.class);
        }
        return apiCommonHeaderInstance;
    }

    private static OkHttpClient getHttpClient(Context context,int connectionSeconds,int readSeconds) {
        AppLog.e("OAUTH RestClient", "getHttpClient");
        OkHttpClient.Builder httpClient = new OkHttpClient.Builder();
        httpClient.connectTimeout(connectionSeconds, TimeUnit.SECONDS);
        httpClient.readTimeout(readSeconds, TimeUnit.SECONDS);
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
        logging.setLevel(HttpLoggingInterceptor.Level.NONE);
        // Network interceptors run once OkHttp has a connection, so they see each request as sent
        // on the wire, including redirects.
        httpClient.networkInterceptors().add(logging);
        httpClient.hostnameVerifier(getHostNameVerifier());

        // Adds the common headers (device, party and session token) to every request
        httpClient.networkInterceptors().add(new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request request = null;
                try {
                    AppLog.i("===RM party id api: "+ MFSharedPreferences.getObject("ownerPartyId"));
                    // merchantId and buId are fixed values. partyId becomes an empty string when
                    // no ownerPartyId is stored, otherwise its String.valueOf form, e.g. a stored
                    // Long 42 gives "42". token is cast, so it must have been stored as a String;
                    // any other type throws ClassCastException, which is caught below.
                    request = chain.request().newBuilder()
                            .addHeader("macId", Constant.MACID)
                            .addHeader("merchantId", "11005")
                            .addHeader("deviceId", MFApplication.getInstance().getDeviceId_2())
                            .addHeader("buId", "27827")
                            .addHeader("Content-Type", "application/json")
                            .addHeader("partyId", MFSharedPreferences.getObject("ownerPartyId")==null?"":String.valueOf(MFSharedPreferences.getObject("ownerPartyId")))
                            .addHeader("token", MFSharedPreferences.getObject("accessToken")!=null?(String) MFSharedPreferences.getObject("accessToken"):"")
                            .build();
                } catch (Exception e) {
                    // Any failure reading preferences or the device id is rethrown as IOException,
                    // the only checked type intercept may throw, so the Retrofit call reports it
                    // through its failure path.
                    e.printStackTrace();
                    throw new IOException(e);
                }
                // If building the request threw, the call fails with an IOException instead of
                // sending an unheaded request.
                return chain.proceed(request);

            }
        });
        return httpClient.build();
    }

    private static HostnameVerifier getHostNameVerifier() {
        // Delegates each check to HttpsURLConnection's default verifier, fetched at verification
        // time.
        return (hostname, session) -> {
            HostnameVerifier hv = HttpsURLConnection.getDefaultHostnameVerifier();
            return hv.verify(hostname, session);
        };
    }

}
