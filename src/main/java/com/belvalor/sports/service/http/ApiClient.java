package com.belvalor.sports.service.http;

public class ApiClient {

    public static ApiService getService() {
        return RetrofitClient.getRetrofit().create(ApiService.class);
    }
}
