/* Stand-in for the AMap search SDK (needs AMap's servers): compiles and finds nothing. */
package com.amap.api.services.core;

public class LatLonPoint {
    public LatLonPoint(double latitude, double longitude) {
    }
}
