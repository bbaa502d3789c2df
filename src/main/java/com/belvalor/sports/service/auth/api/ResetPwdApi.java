/*
 * Builds the password-reset request from the mobile number, verification code and the new password
 * entered twice.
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
 * 修改密码
 */

public class ResetPwdApi extends UserSession {

    public ResetPwdApi(Context context) {
        super(context);
    }

    /**
     * Values go into a plain map under the server's keys, including "newPwdRept" for the repeat;
     * whether the two passwords match is not checked here.
     */
    public Observable<APIResult> resetPassword(String mobile, String verifyCode, String newPwd, String newPwdRepeat) {
        Map<String, Object> postBody = new HashMap<>();
        postBody.put("mobile", mobile);
        postBody.put("verifyCode", verifyCode);
        postBody.put("newPwd", newPwd);
        postBody.put("newPwdRept", newPwdRepeat);
        return ApiClient.getService().resetPassword(postBody);
    }
}
