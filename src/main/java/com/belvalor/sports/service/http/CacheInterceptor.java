/*
 * OkHttp interceptor that rewrites the request to FORCE_CACHE whenever the device reports no
 * connected network, so the call is answered only from OkHttp's cache. With a network, the request
 * passes through unchanged.
 */
package com.belvalor.sports.service.http;

import com.belvalor.sports.service.app.MyApplication;

import java.io.IOException;

import okhttp3.CacheControl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 无网络时读缓存
 */
public class CacheInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        if (!NetworkUtils.isNetworkAvailable(MyApplication.getInstance())) {
            request = request.newBuilder().cacheControl(CacheControl.FORCE_CACHE).build();
        }
        return chain.proceed(request);
    }
}
