/*
 * Static helpers for converting dp to pixels, printing a double without trailing zeros, and
 * checking whether a package is installed.
 */
package com.belvalor.sports.service.common.utils;

import android.content.Context;
import android.content.pm.PackageManager;

import java.math.BigDecimal;

public class AndroidUtils {

    public static int dpToPx(Context context, float dp) {
        // Adding 0.5 before the int cast rounds to nearest: 10 dp at density 2.75 gives 27.5 + 0.5
        // = 28 px.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * 去掉小数末尾的 0, 如 1.50 -> 1.5, 2.0 -> 2
     */
    public static String formatDoubleTrimmed(double value) {
        // valueOf goes through Double.toString, so the input's shortest decimal form is trimmed,
        // not its full binary expansion.
        return BigDecimal.valueOf(value).stripTrailingZeros().toPlainString();
    }

    public static boolean isPackageInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
