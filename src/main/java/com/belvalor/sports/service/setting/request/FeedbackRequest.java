/*
 * Builds the feedback submission from the inherited user id and login token, with the given text
 * sent as content.
 */
package com.belvalor.sports.service.setting.request;

import android.content.Context;

import com.belvalor.sports.service.base.UserSession;
import com.belvalor.sports.service.http.APIResult;
import com.belvalor.sports.service.http.ApiClient;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

public class FeedbackRequest extends UserSession {

    public FeedbackRequest(Context context) {
        super(context);
    }

    public Observable<APIResult> submitFeedback(String feedback) {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", user.getId());
        map.put("loginToken", token);
        // reason is always sent as 0, so callers cannot choose another value through this method.
        map.put("reason", 0);
        map.put("content", feedback);
        return ApiClient.getService().submitFeedback(map);
    }
}
