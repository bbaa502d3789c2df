/* Stand-in for the AMap search SDK (needs AMap's servers): compiles and finds nothing. */
package com.amap.api.services.geocoder;

import android.content.Context;

public class GeocodeSearch {
    public static final String AMAP = "autonavi";

    public interface OnGeocodeSearchListener {
    }

    public GeocodeSearch(Context context) {
    }

    public void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) {
    }

    public void getFromLocationAsyn(RegeocodeQuery query) {
    }
}
