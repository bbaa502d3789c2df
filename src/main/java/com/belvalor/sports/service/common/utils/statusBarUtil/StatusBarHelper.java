/*
 * Tints the status bar on Lollipop and later by darkening the color's RGB channels in proportion
 * to alpha.
 */
package com.belvalor.sports.service.common.utils.statusBarUtil;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;

/**
 * 状态栏颜色, alpha 为 0..255 的遮罩
 */
public class StatusBarHelper {

    public static void setStatusBarColor(Activity activity, int color, int alpha) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // alpha 0 gives a = 1 and keeps the color; alpha 255 gives 0 and yields black.
            float a = 1 - alpha / 255f;
            // Result is always fully opaque; the color's own alpha is discarded.
            activity.getWindow().setStatusBarColor(Color.argb(255, (int) (Color.red(color) * a),
                    (int) (Color.green(color) * a), (int) (Color.blue(color) * a)));
        }
    }
}
