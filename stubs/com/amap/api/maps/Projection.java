/* Stand-in for the AMap SDK (its native libraries and servers cannot run here): a plain view that keeps markers and camera. */
package com.amap.api.maps;

import android.graphics.Point;

import com.amap.api.maps.model.LatLng;

public class Projection {
    private final AMap map;

    Projection(AMap map) {
        this.map = map;
    }

    /** No tiles here: every point of the view maps to the camera's target. */
    public LatLng fromScreenLocation(Point point) {
        return map.getCameraTarget();
    }
}
