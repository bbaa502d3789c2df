/*
 * Drives the screen where a user enters a mobile number and an SMS verification code before moving
 * on to set a new password. Text watchers enable the get-code button only while the mobile field
 * is non-empty, and the next-step button only while the code field is non-empty. A throttled click
 * listener forwards taps to the presenter, which calls back into onVerifyCodeSent to start a
 * 60-second countdown on a shared Timer, or into goToPerfectData, which stops that timer and hands
 * the mobile number and code to SetNewPwdActivity.
 */
package com.belvalor.sports.service.auth.activity;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.belvalor.sports.service.R;
import com.belvalor.sports.service.auth.contract.AuthContract;
import com.belvalor.sports.service.auth.login.VerifyCodePresenter;
import com.belvalor.sports.service.base.BaseActivity;
import com.belvalor.sports.service.common.listener.ThrottledClickListener;
import com.belvalor.sports.service.common.utils.KeyboardUtils;
import com.belvalor.sports.service.common.utils.UiUtils;
import com.belvalor.sports.service.common.view.ClearEditText;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 验证手机号码界面
 */

public class VerifyMobileActivity extends BaseActivity<AuthContract.AbstractVerifyCodePresenter> implements AuthContract.AuthView {
    
    @BindView(R.id.vm_input_mobile)
    ClearEditText mVmInputMobile;
    @BindView(R.id.vm_input_verifyCode)
    EditText mVmInputVerifyCode;
    @BindView(R.id.vm_get_verifyCode)
    TextView mVmGetVerifyCode;
    @BindView(R.id.vm_btn_next_step)
    TextView mVmBtnNextStep;

    /**
     * Shared by startCountDown, goToPerfectData and onDestroy; once cancelled it is set to null,
     * and both cancel sites check for null first.
     */
    private Timer timer = new Timer();
    private TimerTask countDownTask;
    private int countdownSeconds;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_verify_mobile;
    }

    @Override
    protected void initPresenter() {
        // The presenter gets this activity as its view and the same value 2 that the click handler
        // later passes to sendCode and verifyCode.
        presenter = new VerifyCodePresenter(this, 2);
    }

    @Override
    protected void initListeners() {

        setTitleVisible(true);
        setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finishWithAnimation();
            }
        });

        mVmBtnNextStep.setOnClickListener(clickListener);
        mVmGetVerifyCode.setOnClickListener(clickListener);

        // Both buttons start disabled because both fields start empty; the text watchers below
        // flip them as text appears or disappears.
        mVmBtnNextStep.setEnabled(false);
        mVmGetVerifyCode.setEnabled(false);

        mVmInputVerifyCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {

            }

            @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
            @Override
            public void onTextChanged(CharSequence s, int i, int i1, int i2) {
                // Any non-empty code enables the next step; no length or format check is made
                // here, so a single character is enough.
                if (s.length() > 0) {
                    mVmBtnNextStep.setEnabled(true);
                    mVmBtnNextStep.setBackground(getResources().getDrawable(R.drawable.selector_app_main_button));
                } else {
                    mVmBtnNextStep.setEnabled(false);
                    mVmBtnNextStep.setBackground(getResources().getDrawable(R.drawable.app_main_button_enable_bg));
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        mVmInputMobile.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence s, int i, int i1, int i2) {
                if (s.length() > 0) {
                    mVmGetVerifyCode.setEnabled(true);
                    mVmGetVerifyCode.setBackgroundResource(R.drawable.selector_get_verifycode);
                    mVmGetVerifyCode.setTextColor(getResources().getColor(R.color.white));
                } else {
                    mVmGetVerifyCode.setEnabled(false);
                    mVmGetVerifyCode.setBackgroundResource(R.drawable.get_verifcode_button_enable_bg);
                    mVmGetVerifyCode.setTextColor(getResources().getColor(R.color.text_color_middle));
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    @Override
    public String getPassword() {
        return null;
    }

    @Override
    public void showNoNetwork() {
        UiUtils.showToast(getString(R.string.not_network));
    }

    @Override
    public void onSessionExpired() {

    }

    @Override
    public void showToast(Object... object) {
        // Reads only the second vararg as the message, so callers must pass at least two arguments
        // with a String at index 1; a shorter array throws ArrayIndexOutOfBoundsException and a
        // non-String throws ClassCastException.
        UiUtils.showToast((String) object[1]);
    }

    /**
     * ThrottledClickListener routes taps through onSafeClick; both buttons share this one instance
     * and are told apart by view id, and any other id falls through and does nothing.
     */
    private ThrottledClickListener clickListener = new ThrottledClickListener() {
        @Override
        public void onSafeClick(View view) {
            switch (view.getId()) {
                case R.id.vm_get_verifyCode:
                    presenter.sendCode(2);
                    break;
                case R.id.vm_btn_next_step:
                    presenter.verifyCode(2);
                    break;
            }
        }
    };

    @Override
    public void onVerifyCodeSent() {
        UiUtils.showToast(getString(R.string.verify_send_succ));
        startCountDown();
    }

    @Override
    public String getMobile() {
        return mVmInputMobile.getText().toString().trim();
    }

    @Override
    public String getVerifyCode() {
        return mVmInputVerifyCode.getText().toString().trim();
    }

    @Override
    public void goToPerfectData() {
        // The countdown is stopped before leaving so its task no longer posts updates to this
        // activity's views; the timer is then nulled, matching the null check in onDestroy.
        if (timer != null) {
            if (countDownTask != null) {
                countDownTask.cancel();
            }
            timer.cancel();
        }
        timer = null;
        // SetNewPwdActivity receives the values under the keys "mobile" and "verifycode", read
        // fresh and trimmed from the fields at this moment.
        Bundle bundle = new Bundle();
        bundle.putString("mobile", getMobile());
        bundle.putString("verifycode", getVerifyCode());
        replacePageWithBundle(SetNewPwdActivity.class,bundle);

    }

    @Override
    public void handleExtras(Bundle bundle) {

    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only the initial touch of a gesture is checked; the event is always passed on to super,
        // so hiding the keyboard never consumes the touch.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (KeyboardUtils.shouldHideKeyboard(v, ev)) {
                KeyboardUtils.hideKeyboard(v.getWindowToken(),this);
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    private void startCountDown() {
        // The task runs immediately and then every 1000 ms, decrementing before each display, so
        // the button shows 59, 58, ... down to 0 over about 60 seconds; when the displayed value
        // reaches 0 the task cancels itself and the button is re-enabled with its original text
        // and colours.
        countdownSeconds = 60;
        countDownTask = new TimerTask() {
            @Override
            public void run() {
                countdownSeconds--;
                // Timer callbacks run on a background thread and views may only be changed on the
                // UI thread, hence the post.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mVmGetVerifyCode.setText(String.format(getString(R.string.count_down), countdownSeconds));
                        mVmGetVerifyCode.setEnabled(false);
                        mVmGetVerifyCode.setBackgroundResource(R.drawable.get_verifcode_button_enable_bg);
                        mVmGetVerifyCode.setTextColor(getResources().getColor(R.color.text_color_middle));
                        if (countdownSeconds <= 0) {
                            countDownTask.cancel();
                            mVmGetVerifyCode.setEnabled(true);
                            mVmGetVerifyCode.setText(getString(R.string.get_verifyCode));
                            mVmGetVerifyCode.setBackgroundResource(R.drawable.selector_get_verifycode);
                            mVmGetVerifyCode.setTextColor(getResources().getColor(R.color.white));
                        }
                    }
                });
            }
        };
        timer.schedule(countDownTask, 0, 1000);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (countDownTask != null) {
            countDownTask.cancel();
        }
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is routed through finishWithAnimation and returns false, so super.onKeyDown is not
        // called for this key.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finishWithAnimation();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }
}
