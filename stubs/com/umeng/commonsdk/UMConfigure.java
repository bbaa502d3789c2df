/* Stand-in for Umeng analytics (needs its maker's servers): takes the calls under the names the code uses and sends nothing. */
package com.umeng.commonsdk;

import android.content.Context;

public class UMConfigure {
    public static final int DEVICE_TYPE_PHONE = 1;

    public static void init(Context context, int deviceType, String pushSecret) {
    }
}
