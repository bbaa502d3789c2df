/* Stand-in for Umeng analytics (needs its maker's servers): takes the calls under the names the code uses and sends nothing. */
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {
    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }
}
