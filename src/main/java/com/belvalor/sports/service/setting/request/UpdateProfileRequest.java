/*
 * Turns the profile fields into a multipart request. Each text field becomes a RequestBody with no
 * media type, stored in a map keyed by the server's field names, and a usable avatar file becomes
 * a separate photo part. The caller's convention that 0 or an empty string means "unchanged" is
 * applied here by leaving such fields out entirely.
 */
package com.belvalor.sports.service.setting.request;

import android.content.Context;
import android.text.TextUtils;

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

public class UpdateProfileRequest extends UserSession {

    public UpdateProfileRequest(Context context) {
        super(context);
    }

    public Observable<APIResult> updateProfile(final String cityCode,
                                      final long birthTime,
                                      final String nickname,
                                      final int gender,
                                      final double weight,
                                      final int height,
                                      final String remarks,
                                      File avatarFile) {
        Map<String, RequestBody> infoMap = new HashMap<>();
        // loginToken, uid and apiKey are always included, and apiKey is given a fixed string
        // value.
        infoMap.put("loginToken", RequestBody.create(null, token));
        infoMap.put("uid", RequestBody.create(null, String.valueOf(user.getId())));
        infoMap.put("apiKey", RequestBody.create(null, "YOUR_API_KEY"));
        if (!TextUtils.isEmpty(cityCode)) {
            infoMap.put("cityCode", RequestBody.create(null, cityCode));
        }
        if (birthTime != 0) {
            infoMap.put("birthTime", RequestBody.create(null, String.valueOf(birthTime)));
        }
        if (!TextUtils.isEmpty(nickname)) {
            infoMap.put("nickName", RequestBody.create(null, nickname));
        }
        if (gender != 0) {
            infoMap.put("gender", RequestBody.create(null, String.valueOf(gender)));
        }
        // weight is a double, so its text keeps a decimal part; for example, 70 becomes "70.0" and
        // 70.5 becomes "70.5".
        if (weight != 0) {
            infoMap.put("weight", RequestBody.create(null, String.valueOf(weight)));
        }
        if (height != 0) {
            infoMap.put("height", RequestBody.create(null, String.valueOf(height)));
        }
        if (!TextUtils.isEmpty(remarks)) {
            infoMap.put("remarks", RequestBody.create(null, remarks));
        }
        // The photo part is built only when the file is non-null, exists and is not empty.
        // Otherwise null is passed in place of the part, and the text fields are still sent.
        if (avatarFile != null && avatarFile.exists() && avatarFile.length() > 0) {
            RequestBody photo = RequestBody.create(MediaType.parse("image/*"), avatarFile);
            MultipartBody.Part part = MultipartBody.Part.createFormData("photo", avatarFile.getName(), photo);
            return ApiClient.getService().updateProfile(infoMap, part);
        } else {
            return ApiClient.getService().updateProfile(infoMap, null);
        }
    }

}
