/*
 * Lets the user set a new password for a mobile number and verification code, both read from the
 * launching extras. The commit button is enabled while the first password field has text. A tap
 * calls ResetPasswordPresenter.resetPassword with no arguments, and the view exposes the mobile,
 * the code and both trimmed password entries through its getters. onResetSuccess shows a toast and
 * finishes the screen; the back arrow and the back key also finish it.
 */
package com.belvalor.sports.service.auth.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.belvalor.sports.service.R;
import com.belvalor.sports.service.auth.contract.SetNewPwdContract;
import com.belvalor.sports.service.auth.login.ResetPasswordPresenter;
import com.belvalor.sports.service.base.BaseActivity;
import com.belvalor.sports.service.common.listener.ThrottledClickListener;
import com.belvalor.sports.service.common.utils.KeyboardUtils;
import com.belvalor.sports.service.common.utils.UiUtils;
import com.belvalor.sports.service.common.view.ClearEditText;

/**
 * @ClassName SetNewPwdActivity
 * @Description :设置新密码界面
 */
public class SetNewPwdActivity extends BaseActivity<SetNewPwdContract.AbstractResetPasswordPresenter> implements SetNewPwdContract.ResetPasswordView {

    @BindView(R.id.snp_input_new_pwd)
    ClearEditText mSnpInputNewPwd;
    @BindView(R.id.snp_input_new_pwd_again)
    ClearEditText mSnpInputNewPwdAgain;
    @BindView(R.id.snp_commit_new_pwd)
    TextView mSnpCommitNewPwd;


    /**
     * 手机号
     */
    private String mobile;
    /**
     * 验证码
     */
    private String verifyCode;

    @Override
    public void showNoNetwork() {
        UiUtils.showToast(getString(R.string.not_network));
    }

    @Override
    public void showToast(Object... values) {
        // Only values[1], cast to String, is shown, so callers must supply at least two values
        // with a String at index 1.
        UiUtils.showToast((String) values[1]);
    }

    @Override
    public void onSessionExpired() {

    }

    @Override
    public String getMobile() {
        // Returns the value taken from the extras, not from an on-screen field. It is empty when
        // the extras had no "mobile" key, and null if handleExtras never ran.
        return mobile;
    }

    @Override
    public String getVerifyCode() {
        return verifyCode;
    }

    @Override
    public String getNewPassword() {
        return mSnpInputNewPwd.getText().toString().trim();
    }

    @Override
    public String getNewPasswordAgain() {
        return mSnpInputNewPwdAgain.getText().toString().trim();
    }

    @Override
    public void onResetSuccess() {
        UiUtils.showToast(getString(R.string.reset_new_pwd_success));
        finishWithAnimation();
    }

    @Override
    protected void initListeners() {
        setTitleVisible(true);

        setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishWithAnimation();
            }
        });

        mSnpCommitNewPwd.setOnClickListener(clickListener);
        // Starts disabled, and only the first password field's watcher enables it. The
        // confirmation field is not watched, and this screen does not compare the two.
        mSnpCommitNewPwd.setEnabled(false);
        mSnpInputNewPwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Example: empty input disables the button and restores its disabled drawable; one
                // character enables it with the active selector.
                if (s.length() <= 0) {
                    mSnpCommitNewPwd.setEnabled(false);
                    mSnpCommitNewPwd.setBackgroundResource(R.drawable.app_main_button_enable_bg);
                } else {
                    mSnpCommitNewPwd.setEnabled(true);
                    mSnpCommitNewPwd.setBackgroundResource(R.drawable.selector_app_main_button);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_set_new_pwd;
    }

    @Override
    protected void initPresenter() {
        presenter = new ResetPasswordPresenter(this);
    }

    private ThrottledClickListener clickListener = new ThrottledClickListener() {
        @Override
        public void onSafeClick(View view) {
            switch (view.getId()) {
                case R.id.snp_commit_new_pwd:
                    presenter.resetPassword();
                    break;
            }
        }
    };

    @Override
    public void handleExtras(Bundle extras) {
        // The keys match those RegisterActivity.goToPerfectData writes. A missing key yields ""
        // rather than null, but extras itself must be non-null.
        mobile = extras.getString("mobile", "");
        verifyCode = extras.getString("verifycode", "");
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // On each finger-down, the keyboard is hidden when KeyboardUtils.shouldHideKeyboard
        // agrees, and the event always continues to super.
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
        // The back key finishes with animation and returns false, skipping super.onKeyDown. Other
        // keys get the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finishWithAnimation();
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }
}
