/* Stand-in for Umeng analytics (needs its maker's servers): takes the calls under the names the code uses and sends nothing. */
package com.umeng.commonsdk;

import android.content.Context;

public class b_2 {
    /** init(context, deviceType, pushSecret) */
    public static void a(Context context, int deviceType, String pushSecret) {
    }
}
