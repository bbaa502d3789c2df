package com.belvalor.sports.service.auth.api;

import android.content.Context;

import com.belvalor.sports.service.auth.model.AuthModel;
import com.belvalor.sports.service.base.UserSession;
import com.belvalor.sports.service.http.APIResult;
import com.belvalor.sports.service.http.ApiClient;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

public class LoginApi extends UserSession {
    public LoginApi(Context context) {
        super(context);
    }

    /**
     * Builds the request only; nothing is sent until the returned Observable is subscribed. Server keys are
     * "mobile" and "pwd".
     */
    public Observable<APIResult<AuthModel>> login(String mobile, String password) {
        Map<String, Object> postBody = new HashMap<>();
        postBody.put("mobile", mobile);
        postBody.put("pwd", password);
        return ApiClient.getService().login(postBody);
    }
}
