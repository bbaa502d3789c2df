/*
 * Keyboard helpers: one decides whether a touch falls outside the focused EditText, and the other
 * hides the soft keyboard for a window token.
 */
package com.belvalor.sports.service.common.utils;

import android.content.Context;
import android.os.IBinder;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public class KeyboardUtils {

    /**
     * 点在当前输入框之外时隐藏键盘
     */
    public static boolean shouldHideKeyboard(View v, MotionEvent event) {
        if (v instanceof EditText) {
            int[] location = {0, 0};
            // Window coordinates, so the event's x and y must also be in window space, as in an
            // activity-level dispatchTouchEvent.
            v.getLocationInWindow(location);
            int left = location[0], top = location[1];
            // Strict comparisons put a touch exactly on the edge outside the field.
            return !(event.getX() > left && event.getX() < left + v.getWidth()
                    && event.getY() > top && event.getY() < top + v.getHeight());
        }
        // Non-EditText views never request hiding.
        return false;
    }

    public static void hideKeyboard(IBinder token, Context context) {
        // A null token makes the call a no-op instead of reaching the InputMethodManager.
        if (token != null) {
            InputMethodManager manager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            manager.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }
}
