/*
 * Requests the signed-in user's certification list, sending the user id and login token that
 * UserSession holds.
 */
package com.belvalor.sports.service.certification.api;

import android.content.Context;

import com.belvalor.sports.service.base.UserSession;
import com.belvalor.sports.service.certification.model.CertificationListModel;
import com.belvalor.sports.service.http.APIResult;
import com.belvalor.sports.service.http.ApiClient;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

public class CertificationListApi extends UserSession {

    public CertificationListApi(Context context) {
        super(context);
    }

    public Observable<APIResult<CertificationListModel>> getCertificationList() {
        Map<String, Object> requestBodyMap = new HashMap<>();
        // Here the id and token go as plain map values rather than multipart parts, unlike the
        // upload calls.
        requestBodyMap.put("uid", user.getId());
        requestBodyMap.put("loginToken", token);
        return ApiClient.getService().getCertificationList(requestBodyMap);
    }

}
