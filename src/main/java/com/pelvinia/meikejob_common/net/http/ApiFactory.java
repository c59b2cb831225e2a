/*
 * Caches one ApiService and rebuilds it whenever the configured base URL differs from the one it
 * was built with, so changing the system property takes effect on the next call. getApiService is
 * synchronized, so concurrent callers never build two services at once.
 */
package com.pelvinia.meikejob_common.net.http;

import com.pelvinia.meikejob_common.net.http.api.ApiService;
import com.pelvinia.meikejob_common.util.AppSPUtils;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the one ApiService (Retrofit, RxJava 1 call adapter, Gson, OkHttp). Every request carries
 * the logged-in account's uid and accessToken as headers.
 * The server address is a setting: the system property "api.base.url", else BASE_URL.
 */
public enum ApiFactory {
    INSTANCE;

    public static final String BASE_URL = "http://localhost:8080/";

    private ApiService apiService;
    private String baseUrl;

    public synchronized ApiService getApiService() {
        // Read on every call, not once, so a later change of the property is noticed.
        String url = System.getProperty("api.base.url", BASE_URL);
        if (apiService == null || !url.equals(baseUrl)) {
            OkHttpClient client = new OkHttpClient.Builder()
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .addInterceptor(chain -> {
                        // uid and accessToken are read for each request rather than at build time,
                        // so a new login applies without rebuilding the client.
                        Request.Builder builder = chain.request().newBuilder()
                                .header("uid", String.valueOf(AppSPUtils.getUid()))
                                .header("accessToken", AppSPUtils.getAccessToken());
                        return chain.proceed(builder.build());
                    })
                    .build();
            apiService = new Retrofit.Builder()
                    .baseUrl(url)
                    .client(client)
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build()
                    .create(ApiService.class);
            // Recorded only after the build succeeds; if building throws, the old service and URL
            // stay in place.
            baseUrl = url;
        }
        return apiService;
    }
}
