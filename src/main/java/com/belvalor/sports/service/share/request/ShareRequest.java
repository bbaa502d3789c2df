/*
 * Builds the share lookup for the inherited user: uid and loginToken are sent with it, type is
 * passed through unchanged from loadShare, and the Observable comes from the shared ApiClient
 * service.
 */
package com.belvalor.sports.service.share.request;

import android.content.Context;

import com.belvalor.sports.service.base.UserSession;
import com.belvalor.sports.service.http.APIResult;
import com.belvalor.sports.service.http.ApiClient;
import com.belvalor.sports.service.share.model.ShareModel;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

public class ShareRequest extends UserSession {

    public ShareRequest(Context context) {
        super(context);
    }


    public Observable<APIResult<ShareModel>> requestShare(int type) {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", user.getId());
        map.put("loginToken", token);
        map.put("type", type);
        return ApiClient.getService().requestShare(map);
    }

}
