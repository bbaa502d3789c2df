/*
 * Builds a Retrofit instance on an OkHttpClient with body-level logging, cache and API-key
 * interceptors, a 10 MB disk cache, and 15-second connect and 30-second read timeouts. Each call
 * to getRetrofit clears the static field and builds a new client and Retrofit, so separate calls
 * get separate instances. Responses are converted with Gson and calls are adapted to RxJava 2
 * types.
 */
package com.belvalor.sports.service.http;

import com.belvalor.sports.service.app.MyApplication;
import com.belvalor.sports.service.common.utils.LogUtils;

import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitClient {

    private static Retrofit retrofit;
    private static final int CONNECT_TIMEOUT_SECONDS = 15;
    private static final int READ_TIMEOUT_SECONDS = 30;

    private RetrofitClient() {
    }

    public static Retrofit getRetrofit() {
        retrofit = null;
        // Each logged line goes to LogUtils under the "url" tag; BODY level logs headers and
        // bodies of requests and responses.
        HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
            @Override
            public void log(String s) {
                LogUtils.log("url", s);
            }
        });
        httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);

        CacheInterceptor cacheInterceptor = new CacheInterceptor();
        ApiKeyInterceptor apiKeyInterceptor = new ApiKeyInterceptor();

        // 10 MB response cache in the app cache directory
        OkHttpClient client = new OkHttpClient.Builder()

                .addInterceptor(httpLoggingInterceptor)
                .addNetworkInterceptor(cacheInterceptor)
                .addInterceptor(cacheInterceptor)
                .addInterceptor(apiKeyInterceptor)
                .cache(new Cache(MyApplication.getInstance().getCacheDir(), 1024 * 1024 * 10))
                .retryOnConnectionFailure(true)
                .connectTimeout(CONNECT_TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .readTimeout(READ_TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .build();
        retrofit = new Retrofit.Builder()
                .client(client)
                // The "sports.api.url" system property points the app at another server (the backend stand-in).
                .baseUrl(System.getProperty("sports.api.url", "https://api.sports.example"))
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
        return retrofit;
    }
}
