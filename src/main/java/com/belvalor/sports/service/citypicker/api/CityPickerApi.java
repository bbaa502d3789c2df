/*
 * Builds the request for one level of the region list. It sends level and pCode as a parameter map
 * to the ApiClient service's getCities call and returns the Observable without subscribing to it.
 */
package com.belvalor.sports.service.citypicker.api;

import android.content.Context;

import com.belvalor.sports.service.base.UserSession;
import com.belvalor.sports.service.citypicker.model.ProvinceCity;
import com.belvalor.sports.service.http.APIResult;
import com.belvalor.sports.service.http.ApiClient;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CityPickerApi extends UserSession{

    public CityPickerApi(Context context) {
        super(context);
    }

    /**
     * CityPickerPresenterImpl passes its parentCode here as pCode.
     */
    public Observable<APIResult<List<ProvinceCity>>> fetchCities(int level, int pCode) {
        Map<String, Object> map = new HashMap<>();
        map.put("level", level);
        map.put("pCode", pCode);
        return ApiClient.getService().getCities(map);
    }
}
