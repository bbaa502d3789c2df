/*
 * Builds the parameter map for each service endpoint and returns the observable from ApiClient's
 * service unchanged, leaving subscription to the caller. Calls that act on the user's services add
 * uid and loginToken from the UserSession's user and token fields. The certificate info, field
 * enum, player type and price range lookups send no session values.
 */
package com.belvalor.sports.service.service.remote;

import android.content.Context;
import android.text.TextUtils;

import com.belvalor.sports.service.base.UserSession;
import com.belvalor.sports.service.common.model.ListModel;
import com.belvalor.sports.service.http.APIResult;
import com.belvalor.sports.service.http.ApiClient;
import com.belvalor.sports.service.service.model.FieldEnumInfoModel;
import com.belvalor.sports.service.service.model.PriceMaxMin;
import com.belvalor.sports.service.service.model.ServiceModel;
import com.belvalor.sports.service.service.model.SportServiceInfoModel;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ServiceRemote extends UserSession {
    public ServiceRemote(Context context) {
        super(context);
    }

    /**
     * Always sends the session pair, certificate type, service type, price and status. playerType
     * is added only when above 0, and the sub type and description only when non-empty. So for
     * playerType 0 and a null description, those keys are absent rather than sent as 0 or empty.
     */
    public Observable<APIResult> createService(int certificationType, int serviceType, int playerType, String serviceSubType, String serviceDesc, double servicePrice, int serviceStatus) {
        Map<String, Object> params = new HashMap<>();
        params.put("uid", user.getId());
        params.put("loginToken", token);
        // The certificationType argument goes out under the key certificateType.
        params.put("certificateType", certificationType);
        params.put("serviceType", serviceType);
        params.put("servicePrice", servicePrice);
        params.put("status", serviceStatus);

        if (playerType > 0) {
            params.put("playerType", playerType);
        }
        if (!TextUtils.isEmpty(serviceSubType)) {
            params.put("serviceSubType", serviceSubType);
        }
        if (!TextUtils.isEmpty(serviceDesc)) {
            params.put("serviceDesc", serviceDesc);
        }
        return ApiClient.getService().addService(params);
    }

    /**
     * offset and limit pass through unchanged; for a second page of 10, a caller passes offset 10
     * and limit 10.
     */
    public Observable<APIResult<ListModel<ServiceModel>>> loadServiceList(int statusCode, int offset, int limit) {
        Map<String, Object> params = new HashMap<>();
        params.put("uid", user.getId());
        params.put("loginToken", token);
        // The status filter is sent under the key updownStatus, unlike updateStatus, which uses
        // status.
        params.put("updownStatus", statusCode);
        params.put("limit", limit);
        params.put("offset", offset);

        return ApiClient.getService().getServiceList(params);
    }

    public Observable<APIResult> updateStatus(int status, int id) {
        Map<String, Object> params = new HashMap<>();
        params.put("uid", user.getId());
        params.put("loginToken", token);
        params.put("status", status);
        params.put("id", id);

        return ApiClient.getService().updateServiceStatus(params);
    }

    public Observable<APIResult<ServiceModel>> loadServiceDetail(int id) {
        Map<String, Object> params = new HashMap<>();
        params.put("uid", user.getId());
        params.put("loginToken", token);
        params.put("id", id);

        return ApiClient.getService().getServiceDetail(params);
    }

    public Observable<APIResult> deleteService(int id) {
        Map<String, Object> params = new HashMap<>();
        params.put("uid", user.getId());
        params.put("loginToken", token);
        params.put("id", id);

        return ApiClient.getService().deleteService(params);
    }

    public Observable<APIResult<SportServiceInfoModel>> loadCertificateInfo(int certificateType) {
        Map<String, Object> params = new HashMap<>();
        // The certificate type goes under the key certifiType, with no uid or token added.
        params.put("certifiType", certificateType);
        return ApiClient.getService().getSportServiceInfo(params);
    }

    public Observable<APIResult<FieldEnumInfoModel>> getFieldEnums() {
        Map<String, Object> params = new HashMap<>();
        // An empty map is passed, so the endpoint gets no parameters from this class.
        return ApiClient.getService().getFieldEnumInfo(params);
    }

    public Observable<APIResult<List<Integer>>> getPlayerTypes() {
        Map<String, Object> params = new HashMap<>();
        return ApiClient.getService().getPlayerTypes(params);
    }

    public Observable<APIResult<PriceMaxMin>> getPriceRange() {
        Map<String, Object> params = new HashMap<>();
        return ApiClient.getService().getPriceMaxMin(params);
    }
}
