/*
 * Text checks: blank detection and the password format rule.
 */
package com.belvalor.sports.service.common.utils;

import android.text.TextUtils;

public class Validator {

    public static boolean isEmpty(String text) {
        // Whitespace-only text also counts as empty.
        return TextUtils.isEmpty(text) || text.trim().isEmpty();
    }

    /**
     * 6 到 16 位字母或数字
     */
    public static boolean isPasswordValid(String password) {
        // matches() needs the whole string to fit, so 7 letters pass and 17 fail.
        return password != null && password.matches("[0-9A-Za-z]{6,16}");
    }
}
