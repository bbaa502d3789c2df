/*
 * Sends certification requests for the signed-in user: a multipart submission with optional
 * photos, and a fetch of the user's existing certifications.
 */
package com.belvalor.sports.service.certification.api;

import android.content.Context;
import android.text.TextUtils;

import com.belvalor.sports.service.base.UserSession;
import com.belvalor.sports.service.certification.model.CertificationModel;
import com.belvalor.sports.service.common.model.ListModel;
import com.belvalor.sports.service.http.APIResult;
import com.belvalor.sports.service.http.ApiClient;

import io.reactivex.Observable;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class CertificationRecordApi extends UserSession {
    public CertificationRecordApi(Context context) {
        super(context);
    }

    /**
     * Builds a multipart request from the chosen type, level and city code. Number fields are sent as
     * decimal text.
     */
    public Observable<APIResult> submitCertification(int certificateType, int certificateLevel, int cityCode, String remarks, long workingTime, List<String> imagePaths) {
        // 添加body 的参数
        Map<String, RequestBody> requestBodyMap = new HashMap<>();
        // Every part is created with a null media type, so only the text is sent and no content
        // type is given.
        requestBodyMap.put("uid", RequestBody.create(null, user.getId() + ""));
        requestBodyMap.put("loginToken", RequestBody.create(null, token));
        requestBodyMap.put("certificateLevel", RequestBody.create(null, certificateLevel + ""));
        requestBodyMap.put("certificateType", RequestBody.create(null, certificateType + ""));
        requestBodyMap.put("cityCode", RequestBody.create(null, cityCode + ""));
        requestBodyMap.put("apiKey", RequestBody.create(null, "YOUR_API_KEY"));
        // The working time is sent as epoch milliseconds in decimal text, the same value
        // ServiceRemarksActivity returns under "workingTime".
        requestBodyMap.put("certificateTime", RequestBody.create(null, workingTime + ""));
        // A null or empty remark leaves the field out altogether rather than sending an empty
        // part.
        if (!TextUtils.isEmpty(remarks)) {
            requestBodyMap.put("remarks", RequestBody.create(null, remarks));
        }

        // 添加图片参数
        if (imagePaths != null && imagePaths.size() > 0) {
            for (int i = 0; i < imagePaths.size(); i++) {
                File file = new File(imagePaths.get(i));
                // The key carries a quoted filename clause, so when it is written inside name="…"
                // of a part header, the second path "/a/b.jpg" becomes part file1 with filename
                // b.jpg; the index keeps keys unique in the map.
                requestBodyMap.put("file" + i + "\"; filename=\"" + file.getName(), RequestBody.create(MediaType.parse("image/*"), file));
            }
        }

        return ApiClient.getService().submitCertification(requestBodyMap);
    }

    /**
     * Fetches existing certifications with the same uid and loginToken pair as
     * CertificationListApi.
     */
    public Observable<APIResult<ListModel<CertificationModel>>> getCertifications() {
        Map<String, Object> requestBodyMap = new HashMap<>();
        requestBodyMap.put("uid", user.getId());
        requestBodyMap.put("loginToken", token);

        return ApiClient.getService().getCertifications(requestBodyMap);
    }
}
