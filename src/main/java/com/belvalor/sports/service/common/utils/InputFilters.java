/*
 * Shared InputFilter instances for EditText fields.
 */
package com.belvalor.sports.service.common.utils;

import android.text.InputFilter;
import android.text.Spanned;

public class InputFilters {

    /**
     * 身高只能输入数字
     */
    public static final InputFilter HEIGHT_FILTER = new InputFilter() {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            for (int i = start; i < end; i++) {
                char c = source.charAt(i);
                if (c < '0' || c > '9') {
                    // Returning an empty string rejects the whole inserted chunk: pasting 17a
                    // keeps none of the three characters.
                    return "";
                }
            }
            // Null tells the framework to accept the input unchanged.
            return null;
        }
    };
}
