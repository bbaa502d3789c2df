/*
 * Builds the account-info call for the signed-in user: the only parameter is uid, taken from the
 * user inherited from UserSession, and the Observable comes straight from the shared ApiClient
 * service.
 */
package com.belvalor.sports.service.setting.request;

import android.content.Context;

import com.belvalor.sports.service.base.UserSession;
import com.belvalor.sports.service.http.APIResult;
import com.belvalor.sports.service.http.ApiClient;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

public class AccountInfoRequest extends UserSession{

    public AccountInfoRequest(Context context) {
        super(context);
    }

    public Observable<APIResult<String>> fetchAccountInfo() {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", user.getId() );
        return ApiClient.getService().fetchAccountInfo(map);
    }

}
