/*
 * Uploads one image file for the signed-in user as a form part named "photo", together with the
 * uid and login token.
 */
package com.belvalor.sports.service.certification.api;

import android.content.Context;

import com.belvalor.sports.service.base.UserSession;
import com.belvalor.sports.service.http.APIResult;
import com.belvalor.sports.service.http.ApiClient;

import io.reactivex.Observable;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class ImageUploadApi extends UserSession {
    public ImageUploadApi(Context context) {
        super(context);
    }

    public Observable<APIResult> uploadPhoto(File photoFile) {
        Map<String, RequestBody> requestBodyMap = new HashMap<>();
        requestBodyMap.put("loginToken", RequestBody.create(null, token));
        requestBodyMap.put("uid", RequestBody.create(null, String.valueOf(user.getId())));

        RequestBody requestFile = RequestBody.create(MediaType.parse("image/*"), photoFile);
        MultipartBody.Part photo = MultipartBody.Part.createFormData("photo", photoFile.getName(), requestFile);
        return ApiClient.getService().uploadPhoto(requestBodyMap, photo);
    }

    /**
     * Sends the same fields and photo part as uploadPhoto; the two methods differ only in which
     * service endpoint receives them.
     */
    public Observable<APIResult> uploadPhotoByUid(File photoFile) {
        Map<String, RequestBody> requestBodyMap = new HashMap<>();
        requestBodyMap.put("uid", RequestBody.create(null, String.valueOf(user.getId())));
        requestBodyMap.put("loginToken", RequestBody.create(null, token));

        MultipartBody.Part photo = MultipartBody.Part.createFormData("photo", photoFile.getName(), RequestBody.create(MediaType.parse("image/*"), photoFile));
        return ApiClient.getService().uploadPhotoByUid(requestBodyMap, photo);
    }
}
