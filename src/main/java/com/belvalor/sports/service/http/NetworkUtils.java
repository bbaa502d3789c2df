/*
 * Reports whether the device has a connected active network, based on ConnectivityManager's active
 * network info.
 */
package com.belvalor.sports.service.http;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.belvalor.sports.service.app.MyApplication;

public class NetworkUtils {

    public static boolean isNetworkAvailable(Context context) {
        // A null context falls back to the application instance.
        Context appContext = context != null ? context : MyApplication.getInstance();
        ConnectivityManager manager = (ConnectivityManager) appContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        // No connectivity manager and no active network both give false.
        return info != null && info.isConnected();
    }
}
