/*
 * Builds the password-change call, sending the given old and new passwords together with the
 * inherited user's id and login token; in this document the presenter hashes both passwords before
 * calling.
 */
package com.belvalor.sports.service.setting.request;

import android.content.Context;

import com.belvalor.sports.service.base.UserSession;
import com.belvalor.sports.service.http.APIResult;
import com.belvalor.sports.service.http.ApiClient;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

public class ChangePasswordRequest extends UserSession {

    public ChangePasswordRequest(Context context) {
        super(context);
    }

    /**
     * Parameter n is the new password and is sent as newPwd, while old is sent as pwd.
     */
    public Observable<APIResult<String>> changePassword(String old, String n) {
        Map<String, Object> map = new HashMap<>();
        map.put("pwd", old);
        map.put("newPwd", n);
        map.put("uid", user.getId());
        map.put("loginToken", token);
        return ApiClient.getService().changePassword(map);
    }

}
