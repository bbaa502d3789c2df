/*
 * UI helpers for toasts, window dimming, and filling text and image views from profile and
 * certificate values.
 */
package com.belvalor.sports.service.common.utils;

import android.app.Activity;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.belvalor.sports.service.R;
import com.belvalor.sports.service.app.MyApplication;

import java.util.List;

public class UiUtils {

    public static void showToast(String message) {
        // Uses the application instance as context, so toasts work without an activity reference.
        Toast.makeText(MyApplication.getInstance(), message, Toast.LENGTH_SHORT).show();
    }

    public static void showToastResource(int resId) {
        showToast(MyApplication.getInstance().getString(resId));
    }

    /**
     * 弹窗时调暗背景
     */
    public static void setWindowAlpha(Activity activity, float alpha) {
        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        // Window alpha runs from 0 (transparent) to 1 (opaque); pass 1 to undo dimming.
        params.alpha = alpha;
        activity.getWindow().setAttributes(params);
    }

    /**
     * 1 男, 2 女
     */
    public static void setGender(int gender, TextView view) {
        // Any value other than 1, including 0 for unknown, shows the woman string.
        view.setText(gender == 1 ? R.string.man : R.string.woman);
    }

    public static void setAge(int age, TextView view) {
        // age is the format argument of the age_format string resource.
        view.setText(view.getContext().getString(R.string.age_format, age));
    }

    public static void setAddress(String cityName, TextView view) {
        view.setText(cityName);
    }

    /**
     * 1 裁判, 2 教练; 图标的 level 为证书等级
     */
    public static void setLevelIcon(int certificateType, int level, ImageView view) {
        view.setImageResource(certificateType == 1 ? R.drawable.level_referee : R.drawable.level_coach);
        // The level goes to setImageLevel, so the chosen drawable must vary by level for the icon
        // to differ.
        view.setImageLevel(level);
    }

    public static void addServiceDescList(LinearLayout layout, List<String> descList) {
        // Clears first, so calling again replaces the rows instead of appending to them.
        layout.removeAllViews();
        for (String desc : descList) {
            TextView textView = new TextView(layout.getContext());
            textView.setText(desc);
            layout.addView(textView);
        }
    }
}
