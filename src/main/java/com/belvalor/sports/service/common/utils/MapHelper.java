/*
 * Wraps AMap map and search calls: turning on location updates, reverse geocoding, adding a
 * marker, nearby POI search, finding the map coordinate at a view's centre, and keyword input
 * tips. The search methods start asynchronous requests and return results only through the
 * listener passed in.
 */
package com.belvalor.sports.service.common.utils;

import android.content.Context;
import android.graphics.Point;
import android.view.View;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.help.Inputtips;
import com.amap.api.services.help.InputtipsQuery;
import com.amap.api.services.poisearch.PoiSearch;

public class MapHelper {
    private GeocodeSearch geocodeSearch;
    /**
     * Category names separated by |, passed as the POI type filter so the search returns only
     * these kinds of place.
     */
    private static final String SEARCH_TYPES = "体育休闲服务|公司企业|商务住宅|餐饮服务|购物服务|生活服务|医疗保健服务|住宿服务|风景名胜|政府机构及社会团体|科教文化服务|交通设施服务";

    public void enableLocation(AMap aMap, AMap.OnMyLocationChangeListener listener) {
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        myLocationStyle.myLocationType(0);
        myLocationStyle.interval(2000);
        // The location marker is hidden, but location changes still reach the listener at the 2000
        // ms interval set above.
        myLocationStyle.showMyLocation(false);
        aMap.setMyLocationStyle(myLocationStyle);
        aMap.setMyLocationEnabled(true);
        aMap.setOnMyLocationChangeListener(listener);
    }

    public void reverseGeocode(Context context, LatLonPoint latLonPoint, GeocodeSearch.OnGeocodeSearchListener listener) {
        // The search object is created once and kept, so only the listener from the first call is
        // attached and listeners passed later are ignored.
        if (geocodeSearch == null) {
            geocodeSearch = new GeocodeSearch(context);
            geocodeSearch.setOnGeocodeSearchListener(listener);
        }
        // 200 is the search radius in metres around the point.
        RegeocodeQuery query = new RegeocodeQuery(latLonPoint, 200, GeocodeSearch.AMAP);
        geocodeSearch.getFromLocationAsyn(query);
    }

    public Marker addMarker(AMap aMap, int resId) {
        MarkerOptions markerOptions = new MarkerOptions();
        markerOptions.draggable(false);
        markerOptions.icon(BitmapDescriptorFactory.fromResource(resId));
        return aMap.addMarker(markerOptions);
    }

    public void searchPoi(Context context, int currentPage, LatLonPoint latLonPoint, String city, PoiSearch.OnPoiSearchListener listener) {
        // The empty keyword leaves the search to the type filter and the city.
        PoiSearch.Query query = new PoiSearch.Query("", SEARCH_TYPES, city);
        query.setPageSize(30); // 设置每页最多返回多少条poiitem
        query.setPageNum(currentPage); // 设置查询页码

        PoiSearch poiSearch = new PoiSearch(context, query);
        poiSearch.setOnPoiSearchListener(listener);
        // Limits results to 1500 metres around the point; true sorts them by distance.
        poiSearch.setBound(new PoiSearch.SearchBound(latLonPoint, 1500, true)); // 设置搜索的中心点以及区域
        poiSearch.searchPOIAsyn();
    }

    public LatLng getCenterLatLng(View mapContainer, AMap aMap) {
        Point point = new Point();
        // Integer halves of the container size, so a 1081 by 600 view gives the screen point 540,
        // 300.
        point.set(mapContainer.getWidth() / 2, mapContainer.getHeight() / 2);
        return aMap.getProjection().fromScreenLocation(point); // 返回 view 中心点所对应的地理坐标
    }

    /**
     * 检测输入的关键字并提示
     *
     * @param keyword 关键字
     */
    public void requestTips(Context context, String keyword, String city, Inputtips.InputtipsListener listener) {
        InputtipsQuery inputQuery = new InputtipsQuery(keyword, city);
        // Tips are limited to the given city.
        inputQuery.setCityLimit(true);
        Inputtips inputTips = new Inputtips(context, inputQuery);
        inputTips.setInputtipsListener(listener);
        inputTips.requestInputtipsAsyn();
    }
}
