/*
 * Lets the user edit one profile value (nickname, height, weight or remarks), chosen by the
 * "inputType" extra, and returns it to the caller as a result. handleExtras stores the type and
 * any starting text. initListeners then sets the title, hint, input filters and unit label for
 * that type, fills in the starting text, and ties the Save button's state to whether the field is
 * empty. On Save, the click listener trims the text, checks that height and weight are positive
 * numbers, and puts the result in an extra keyed by the type string itself before finishing.
 */
package com.belvalor.sports.service.setting.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.belvalor.sports.service.R;
import com.belvalor.sports.service.base.BaseActivity;
import com.belvalor.sports.service.common.listener.ThrottledClickListener;
import com.belvalor.sports.service.common.utils.InputFilters;
import com.belvalor.sports.service.common.utils.KeyboardUtils;
import com.belvalor.sports.service.common.utils.UiUtils;
import com.belvalor.sports.service.common.view.ClearEditText;

/**
 * 修改用户信息页面
 */

public class SettingInputEditActivity extends BaseActivity {

    @BindView(R.id.setting_edit_input)
    ClearEditText mInput;
    @BindView(R.id.setting_input_unit)
    TextView mUnit;

    /**
     * Picks the variant by comparison with "setNickname", "setHeight", "setWeight" or
     * "setRemarks", and is also used as the key of the result extra.
     */
    private String inputType;
    /**
     * Starting text for the field; handleExtras defaults it to an empty string when the extra is
     * absent.
     */
    private String inputText;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting_input;
    }

    @Override
    protected void initListeners() {
        setLeftClickListener(clickListener);
        // inputType is compared without a null check, so the launching page must supply the
        // "inputType" extra.
        if (inputType.equals("setNickname")) {
            setTitle(R.string.nickname);
            mInput.setHint(R.string.input_nickname);
            //设置输入字符长度
            mInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(8)});
            mInput.setGravity(Gravity.CENTER_VERTICAL);
            mUnit.setVisibility(View.GONE);
        } else if (inputType.equals("setHeight")) {
            setTitle(R.string.height);
            mInput.setHint(R.string.input_height);
            // Height text passes InputFilters.HEIGHT_FILTER and is cut off at three characters, so
            // at most three characters reach the save check.
            mInput.setFilters(new InputFilter[]{InputFilters.HEIGHT_FILTER, new InputFilter.LengthFilter(3)});
            mInput.setGravity(Gravity.CENTER_VERTICAL);
            mUnit.setText(R.string.unit_cm);
            mUnit.setVisibility(View.VISIBLE);
        } else if (inputType.equals("setWeight")) {
            setTitle(R.string.weight);
            mInput.setHint(R.string.input_weight);
            // Weight has only a six-character cap, which leaves room for a decimal such as "65.5".
            mInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});
            mInput.setGravity(Gravity.CENTER_VERTICAL);
            mUnit.setVisibility(View.VISIBLE);
            mUnit.setText(R.string.unit_kg);
        } else if (inputType.equals("setRemarks")) {
            setTitle(R.string.user_remarks);
            mInput.setHint(R.string.input_remarks);
            // Remarks get no length filter; instead the field shows up to three lines and is 400
            // pixels high.
            mInput.setMaxLines(3);
            mInput.setMaxEms(50);
            mInput.setHeight(400);
            mUnit.setVisibility(View.GONE);
        }

        setRightTextClickListener(clickListener);
        setRightTextRes(R.string.save);

        if (inputText != null) {
            mInput.setText(inputText);
            mInput.setSelection(inputText.length());
            setRightTextColor(getResources().getColor(R.color.app_main_color));
        } else {
            setRightTextColor(getResources().getColor(R.color.text_color_middle));
        }
        // Save starts disabled even when text is filled in; only the watcher below can enable it.
        setRightTextEnabled(false);

        // The watcher is added after setText above, so filling in the starting text does not fire
        // it. Any edit that leaves text enables and tints Save, and clearing the field disables it
        // again.
        mInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                setRightTextEnabled(s.length() > 0);
                setRightTextColor(getResources().getColor(s.length() > 0 ? R.color.app_main_color : R.color.text_color_middle));
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    @Override
    protected void initPresenter() {
    }

    @Override
    public void handleExtras(Bundle extras) {
        inputText = extras.getString("inputText", "");
        inputType = extras.getString("inputType");
    }

    /**
     * 监听点击事件
     */
    private ThrottledClickListener clickListener = new ThrottledClickListener() {
        @Override
        public void onSafeClick(View v) {

            String result;
            switch (v.getId()) {
                case R.id.left_icon:
                    finishWithAnimation();
                    break;
                case R.id.right_text:
                    // The text is trimmed, so a field of only spaces becomes "" and, for height or
                    // weight, fails parsing and shows the input_number toast.
                    result = mInput.getText().toString().trim();
                    // Nickname and remarks go back as the trimmed text with no further check.
                    if (inputType.equals("setNickname")) {
                    } else if (inputType.equals("setHeight")) {
                        try {
                            // The result is rebuilt from the int, so "070" comes back as "70"; 0
                            // or a negative value stops here with the height_zero toast and the
                            // page stays open.
                            int height = Integer.parseInt(result);
                            if (height <= 0) {
                                UiUtils.showToast(getString(R.string.height_zero));
                                return;
                            } else {
                                result = height + "";
                            }
                        } catch (NumberFormatException e) {
                            // Non-numeric text keeps the page open after the toast, as zero does.
                            UiUtils.showToast(getString(R.string.input_number));
                            return;
                        }
                    } else if (inputType.equals("setWeight")) {
                        try {
                            // Weight is parsed only to check it; the typed text itself is
                            // returned, so "065.0" comes back unchanged.
                            double weight = Double.parseDouble(result);
                            if (weight <= 0) {
                                UiUtils.showToast(getString(R.string.weight_zero));
                                return;
                            } else {
                                result = result + "";
                            }
                        } catch (NumberFormatException e) {
                            UiUtils.showToast(getString(R.string.input_number));
                            return;
                        }

                    } else if (inputType.equals("setRemarks")) {

                    } else {
                        // Any other type returns an empty string.
                        result = "";
                    }

                    Intent intent = new Intent();
                    // The extra key is the type string, for example "setHeight" with "170", so the
                    // caller reads it back with the same string it sent.
                    intent.putExtra(inputType, result);
                    SettingInputEditActivity.this.setResult(Activity.RESULT_OK, intent);
                    finishWithAnimation();
                    break;
            }
        }
    };

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (KeyboardUtils.shouldHideKeyboard(v, ev)) {
                KeyboardUtils.hideKeyboard(v.getWindowToken(), this);
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back closes the page through finishWithAnimation without setting a result, so the caller
        // gets no RESULT_OK.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finishWithAnimation();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }
}
