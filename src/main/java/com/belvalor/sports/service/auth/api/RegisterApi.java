/*
 * Builds the multipart registration request from the user's profile fields and an optional avatar
 * image, returning the Observable from ApiClient's service.
 */
package com.belvalor.sports.service.auth.api;

import android.content.Context;

import com.belvalor.sports.service.auth.model.AuthModel;
import com.belvalor.sports.service.base.UserSession;
import com.belvalor.sports.service.common.utils.DateUtils;
import com.belvalor.sports.service.http.APIResult;
import com.belvalor.sports.service.http.ApiClient;

import io.reactivex.Observable;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * 注册接口
 */

public class RegisterApi extends UserSession {
    public RegisterApi(Context context) {
        super(context);
    }

    /**
     * Every text field is wrapped as a RequestBody with a null media type under the key the server
     * expects; the avatar becomes a separate part.
     */
    public Observable<APIResult<AuthModel>> register(String mobile, String password, String name, String gender,
                                            String verifyCode, String city, String birthday, File avatarFile) {
        Map<String, RequestBody> postBody = new HashMap<>();
        postBody.put("mobile", RequestBody.create(null, mobile));
        postBody.put("pwd", RequestBody.create(null, password));
        postBody.put("nickName", RequestBody.create(null, name));
        postBody.put("gender", RequestBody.create(null, gender));
        postBody.put("verifyCode", RequestBody.create(null, verifyCode));
        postBody.put("cityCode", RequestBody.create(null, city));
        // The birthday string is read with the pattern yyyy-MM-dd and sent as the millisecond
        // value DateUtils.parseToMillis returns, written out with String.valueOf.
        postBody.put("birthTime", RequestBody.create(null, String.valueOf(DateUtils.parseToMillis(birthday, "yyyy-MM-dd"))));
        postBody.put("apiKey", RequestBody.create(null, "YOUR_API_KEY"));
        RequestBody requestFile;
        MultipartBody.Part body = null;
        // The photo part is built only for a file that exists and has at least one byte; for a
        // null, missing or empty file both branches make the same call with body still null.
        if (avatarFile != null && avatarFile.exists() && avatarFile.length() > 0) {
            // The photo part is sent with the media type "image/*" and the file's own name.
            requestFile = RequestBody.create(MediaType.parse("image/*"), avatarFile);
            body = MultipartBody.Part.createFormData("photo", avatarFile.getName(), requestFile);
            return ApiClient.getService().register(postBody, body);
        } else {
            return ApiClient.getService().register(postBody, body);
        }


    }
}
