/* Stand-in for the AMap SDK (its native libraries and servers cannot run here): a plain view that keeps markers and camera. */
package com.amap.api.maps.model;

public class BitmapDescriptor {
    public final int resId;

    BitmapDescriptor(int resId) {
        this.resId = resId;
    }
}
