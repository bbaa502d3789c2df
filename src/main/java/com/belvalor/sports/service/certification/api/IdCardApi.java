/*
 * Uploads real-name details (name, ID number and a photo) for the signed-in user, and reads back
 * the details stored for that user.
 */
package com.belvalor.sports.service.certification.api;

import android.content.Context;

import com.belvalor.sports.service.base.UserSession;
import com.belvalor.sports.service.certification.model.IDCardModel;
import com.belvalor.sports.service.http.APIResult;
import com.belvalor.sports.service.http.ApiClient;

import io.reactivex.Observable;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class IdCardApi extends UserSession {
    public IdCardApi(Context context) {
        super(context);
    }

    public Observable<APIResult> uploadIdCard(String name, String idCardNo, File photoFile) {
        Map<String, RequestBody> requestBodyMap = new HashMap<>();
        requestBodyMap.put("uid", RequestBody.create(null, user.getId() + ""));
        // Name and ID number pass through as given, with no trimming or format check.
        requestBodyMap.put("name", RequestBody.create(null, name));
        requestBodyMap.put("idNo", RequestBody.create(null, idCardNo));
        requestBodyMap.put("loginToken", RequestBody.create(null, token));
        requestBodyMap.put("apiKey", RequestBody.create(null, "YOUR_API_KEY"));

        // The photo goes as its own form part named "photo" with the file's name, separate from
        // the text map; photoFile must not be null, because its name is read here.
        MultipartBody.Part photoBody = MultipartBody.Part.createFormData("photo", photoFile.getName(), RequestBody.create(MediaType.parse("image/*"), photoFile));
        return ApiClient.getService().uploadIdCard(requestBodyMap, photoBody);
    }

    /**
     * Fetches the stored ID card details with plain uid and loginToken values.
     */
    public Observable<APIResult<IDCardModel>> getIdCard() {
        Map<String, Object> requestBodyMap = new HashMap<>();
        requestBodyMap.put("uid", user.getId());
        requestBodyMap.put("loginToken", token);

        return ApiClient.getService().getIdCard(requestBodyMap);
    }
}
