/*
 * Builds three verification-code requests: sending a code to a mobile number, checking an entered
 * code, and sending a code for a given channel flag. Each puts its arguments in a fresh map and
 * returns the Observable from ApiClient's service.
 */
package com.belvalor.sports.service.auth.api;

import android.content.Context;

import com.belvalor.sports.service.base.UserSession;
import com.belvalor.sports.service.http.APIResult;
import com.belvalor.sports.service.http.ApiClient;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

/**
 * 验证码相关API
 */

public class VerifyCodeApi extends UserSession {

    public VerifyCodeApi(Context context) {
        super(context);
    }

    /**
     * 获取验证码
     */
    public Observable<APIResult> requestVerifyCode(String mobile) {
        Map<String, Object> postBody = new HashMap<>();
        postBody.put("mobile", mobile);
        return ApiClient.getService().requestVerifyCode(postBody);
    }

    /**
     * 验证验证码
     */
    public Observable<APIResult<String>> checkVerifyCode(String mobile, String verifyCode, int flag) {
        Map<String, Object> postBody = new HashMap<>();
        postBody.put("mobile", mobile);
        postBody.put("verifyCode", verifyCode);
        // The int flag is sent under the key "channle", as in requestVerifyCodeByChannel below; it
        // is passed through unchanged.
        postBody.put("channle", flag);
        return ApiClient.getService().checkVerifyCode(postBody);
    }

    /**
     * 按渠道获取验证码
     */
    public Observable<APIResult<String>> requestVerifyCodeByChannel(String mobile, int flag) {
        Map<String, Object> postBody = new HashMap<>();
        postBody.put("mobile", mobile);
        postBody.put("channle", flag);
        return ApiClient.getService().requestVerifyCodeByChannel(postBody);
    }
}
