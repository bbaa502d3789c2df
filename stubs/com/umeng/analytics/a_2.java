/* Stand-in for Umeng analytics (needs its maker's servers): takes the calls under the names the code uses and sends nothing. */
package com.umeng.analytics;

public class a_2 {
    /** Dplus mode: off here. */
    public static boolean h = false;
}
