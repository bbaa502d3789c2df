/*
 * Builds the parameter maps for the order endpoints and returns the Observable from the matching
 * ApiClient service method. Every request carries the session's user id and loginToken, which come
 * from the inherited UserSession state, plus either an order id or paging values.
 */
package com.belvalor.sports.service.order.api;

import android.content.Context;

import com.belvalor.sports.service.base.UserSession;
import com.belvalor.sports.service.common.model.ListModel;
import com.belvalor.sports.service.http.APIResult;
import com.belvalor.sports.service.http.ApiClient;
import com.belvalor.sports.service.order.model.OrderModel;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

public class OrderApi extends UserSession {
    public OrderApi(Context context) {
        super(context);
    }

    /**
     * A status or orderType of 0 leaves that key out of the map, so 0 sends no filter key. For
     * example, getOrderList(3, 0, 20, 10) sends uid, loginToken, limit 10, offset 20 and status 3,
     * but no type.
     */
    public Observable<APIResult<ListModel<OrderModel>>> getOrderList(int status, int orderType, int offset, int limit) {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", user.getId());
        map.put("loginToken", token);
        map.put("limit", limit);
        map.put("offset", offset);

        if (orderType != 0) {
            map.put("type", orderType);
        }

        if (status != 0) {
            map.put("status", status);
        }

        return ApiClient.getService().getOrderList(map);
    }

    public Observable<APIResult<OrderModel>> getOrderDetail(int orderId, Double latitude, Double longitude) {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", user.getId());
        map.put("loginToken", token);
        map.put("id", orderId);

        // Coordinates are sent only when both are nonzero. The Double arguments are unboxed here,
        // so callers must pass non-null values; loadOrder does this by replacing null with 0.
        if (latitude != 0 && longitude != 0) {
            map.put("lat", latitude);
            map.put("lng", longitude);
        }

        return ApiClient.getService().getOrderDetail(map);
    }

    public Observable<APIResult> cancelOrder(int orderId) {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", user.getId());
        map.put("id", orderId);
        map.put("loginToken", token);
        return ApiClient.getService().cancelOrder(map);
    }

    public Observable<APIResult> confirmReceipt(int orderId) {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", user.getId());
        map.put("id", orderId);
        map.put("loginToken", token);
        return ApiClient.getService().confirmReceipt(map);
    }

    public Observable<APIResult> deleteOrder(int orderId) {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", user.getId());
        map.put("id", orderId);
        map.put("loginToken", token);
        return ApiClient.getService().deleteOrder(map);
    }
}
