/* Stand-in for the AMap search SDK (needs AMap's servers): compiles and finds nothing. */
package com.amap.api.services.geocoder;

import com.amap.api.services.core.LatLonPoint;

public class RegeocodeQuery {
    public RegeocodeQuery(LatLonPoint point, float radius, String type) {
    }
}
