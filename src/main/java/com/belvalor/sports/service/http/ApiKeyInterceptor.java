package com.belvalor.sports.service.http;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * 每个请求带上 apiKey 头
 */
public class ApiKeyInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        return chain.proceed(chain.request().newBuilder().header("apiKey", "YOUR_API_KEY").build());
    }
}
