/*
 * Shows fields for the old, new and confirm passwords and sends the change through
 * ChangePasswordPresenter. The commit button is enabled only while the new-password field has
 * text, and tapping it hands off to the presenter. The presenter's outcomes come back through
 * showToast, showNoNetwork, onSessionExpired or onSaveSuccess; on success every tracked page is
 * closed and login opens.
 */
package com.belvalor.sports.service.setting.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.belvalor.sports.service.R;
import com.belvalor.sports.service.auth.activity.LoginActivity;
import com.belvalor.sports.service.base.BaseActivity;
import com.belvalor.sports.service.common.listener.ThrottledClickListener;
import com.belvalor.sports.service.common.utils.ActivityStack;
import com.belvalor.sports.service.common.utils.KeyboardUtils;
import com.belvalor.sports.service.common.utils.UiUtils;
import com.belvalor.sports.service.common.view.ClearEditText;
import com.belvalor.sports.service.common.view.SessionExpiredDialog;
import com.belvalor.sports.service.setting.contract.ChangePasswordContract;
import com.belvalor.sports.service.setting.presenter.ChangePasswordPresenter;

/**
 * Password change page. The presenter pulls the three field values through the ChangePasswordView getters
 * below.
 */
public class UpdatePwdActivity extends BaseActivity<ChangePasswordContract.Presenter> implements ChangePasswordContract.ChangePasswordView {

    @BindView(R.id.up_input_old_pwd)
    ClearEditText mUpInputOldPwd;
    @BindView(R.id.up_input_new_pwd)
    ClearEditText mUpInputNewPwd;
    @BindView(R.id.up_input_check_pwd)
    ClearEditText mUpInputCheckPwd;
    @BindView(R.id.up_commit)
    TextView mUpCommit;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_update_pwd;
    }

    @Override
    protected void initListeners() {
        setLeftClickListener(clickListener);
        setTitle(R.string.update_pwd);
        // The button starts disabled, and only the new-password watcher below can enable it, so
        // empty old or confirm fields do not block the tap.
        mUpCommit.setEnabled(false);
        mUpCommit.setOnClickListener(clickListener);

        mUpInputNewPwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The enabled state and the background change together: an empty field gets
                // app_main_button_enable_bg, and any text gets the pressable selector.
                if (s.length() <= 0) {
                    mUpCommit.setEnabled(false);
                    mUpCommit.setBackgroundResource(R.drawable.app_main_button_enable_bg);
                } else {
                    mUpCommit.setEnabled(true);
                    mUpCommit.setBackgroundResource(R.drawable.selector_app_main_button);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    @Override
    protected void initPresenter() {
        // Passes this page as the view, so the presenter's results call back into the methods
        // below.
        presenter = new ChangePasswordPresenter(this);
    }

    @Override
    public void handleExtras(Bundle extras) {

    }

    /**
     * 监听点击事件
     */
    private ThrottledClickListener clickListener = new ThrottledClickListener() {
        @Override
        public void onSafeClick(View v) {
            switch (v.getId()) {
                case R.id.left_icon:
                    finishWithAnimation();
                    break;
                case R.id.up_commit:
                    // Submission goes through the presenter, which reads the fields via getOldPassword,
                    // getNewPassword and getConfirmPassword.
                    presenter.changePassword();
                    break;
            }
        }
    };

    @Override
    public void showToast(Object... args) {
        // Shows only the second argument, which must be a String; the first argument is ignored.
        UiUtils.showToast((String)args[1]);
    }

    @Override
    public void onSessionExpired() {
        SessionExpiredDialog.create(this).show();
    }

    @Override
    public void onSaveSuccess() {
        UiUtils.showToast(getString(R.string.update_pwd_successful));
        // Every page tracked by ActivityStack is finished before replacePage opens LoginActivity,
        // so the earlier screens are not left under the login page.
        ActivityStack.getInstance().finishAll();
        replacePage(LoginActivity.class);
    }


    @Override
    public String getOldPassword() {
        // Each getter trims its field, so " abc " reaches the presenter as "abc".
        return mUpInputOldPwd.getText().toString().trim();
    }

    @Override
    public String getNewPassword() {
        return mUpInputNewPwd.getText().toString().trim();
    }

    @Override
    public String getConfirmPassword() {
        return mUpInputCheckPwd.getText().toString().trim();
    }

    @Override
    public void showNoNetwork() {
        UiUtils.showToast(getString(R.string.not_network));
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // On finger-down, KeyboardUtils decides from the focused view whether to hide the
        // keyboard; the touch is still passed on to super.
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
        // Back closes the page through finishWithAnimation without calling the presenter.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finishWithAnimation();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }
}
