/*
 * Builds a request for another user's profile by combining the session token and the current
 * user's id, both inherited from UserSession, with the requested profile uid. It returns the API's
 * Observable for the caller to subscribe to.
 */
package com.belvalor.sports.service.common.api;

import android.content.Context;

import com.belvalor.sports.service.base.UserSession;
import com.belvalor.sports.service.common.model.UserModel;
import com.belvalor.sports.service.http.APIResult;
import com.belvalor.sports.service.http.ApiClient;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

public class ProfileService extends UserSession {
    public ProfileService(Context context) {
        super(context);
    }

    public Observable<APIResult<UserModel>> fetchProfile(String profileUid) {
        Map<String, Object> params = new HashMap<>();
        params.put("loginToken", token);
        params.put("uid", user.getId());
        params.put("profileUid", profileUid);
        return ApiClient.getService().getUserProfile(params);
    }
}
