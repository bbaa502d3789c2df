/*
 * Converts a latitude/longitude pair into the second coordinate system named in the class comment.
 */
package com.belvalor.sports.service.common.utils;

/**
 * 高德 (GCJ-02) 坐标转百度 (BD-09) 坐标
 */
public class CoordinateUtils {

    private static final double X_PI = Math.PI * 3000.0 / 180.0;

    /**
     * Treats the point in polar form, nudges radius and angle by small terms, then converts back
     * and adds fixed offsets.
     */
    public static double[] convertToBd09(double lat, double lng) {
        double z = Math.sqrt(lng * lng + lat * lat) + 0.00002 * Math.sin(lat * X_PI);
        double theta = Math.atan2(lat, lng) + 0.000003 * Math.cos(lng * X_PI);
        // Returns {lat, lng}: sin(theta) pairs with lat because theta comes from atan2(lat, lng).
        return new double[]{z * Math.sin(theta) + 0.006, z * Math.cos(theta) + 0.0065};
    }
}
