/*
 * Thin wrappers that send a message to Log at info or debug level.
 */
package com.belvalor.sports.service.common.utils;

import android.util.Log;

public class LogUtils {

    public static void log(String tag, String message) {
        Log.i(tag, message);
    }

    public static void debug(String tag, String message) {
        Log.d(tag, message);
    }
}
