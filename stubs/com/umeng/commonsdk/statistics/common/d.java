/* Stand-in for Umeng analytics (needs its maker's servers): takes the calls under the names the code uses and sends nothing. */
package com.umeng.commonsdk.statistics.common;

import android.util.Log;

public class d {
    /** error log */
    public static void e(String message) {
        Log.e("umeng", message);
    }
}
