/*
 * Login screen: the user enters a mobile number and password, the login button stays disabled
 * until the password field has text, and a click hands off to PasswordLoginPresenter through its
 * login method. The activity's own initListeners wires the views, prefills the last cached
 * account and sets up the show-password toggle. On success it connects the RongImManager instance,
 * shows a toast and replaces itself with the main screen; Back and the title's left button both
 * return to the authorize screen.
 */
package com.belvalor.sports.service.auth.activity;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.BindView;

import com.belvalor.sports.service.R;
import com.belvalor.sports.service.auth.contract.LoginContract;
import com.belvalor.sports.service.auth.login.PasswordLoginPresenter;
import com.belvalor.sports.service.base.BaseActivity;
import com.belvalor.sports.service.common.listener.ThrottledClickListener;
import com.belvalor.sports.service.common.utils.KeyboardUtils;
import com.belvalor.sports.service.common.utils.LoginCache;
import com.belvalor.sports.service.common.utils.RongImManager;
import com.belvalor.sports.service.common.utils.UiUtils;
import com.belvalor.sports.service.common.view.ClearEditText;
import com.belvalor.sports.service.home.activity.MainActivity;

/**
 * 登录页面 View 层
 *
 * @see BaseActivity
 * @see PasswordLoginPresenter
 */
public class LoginActivity extends BaseActivity<LoginContract.AbstractLoginPresenter>
        implements LoginContract.LoginView {

    @BindView(R.id.login_input_mobile)
    ClearEditText mLoginInputMobile;
    @BindView(R.id.login_input_pwd)
    ClearEditText mLoginInputPwd;
    @BindView(R.id.show_pwd)
    CheckBox mShowPwd;
    @BindView(R.id.btn_login)
    TextView mBtnLogin;
    @BindView(R.id.forget_pwd)
    TextView mForgetPwd;
    @BindView(R.id.new_account_reg)
    TextView mNewAccountReg;

    /**
     * One listener serves all three buttons and switches on the view id; login is delegated to the
     * presenter's login.
     */
    private ThrottledClickListener clickListener = new ThrottledClickListener() {
        @Override
        public void onSafeClick(View v) {
            switch (v.getId()) {
                case R.id.btn_login:
                    presenter.login();
                    break;
                case R.id.forget_pwd:
                    startPage(VerifyMobileActivity.class);
                    break;
                case R.id.new_account_reg:
                    replacePage(RegisterActivity.class);
                    break;
            }
        }
    };

    @Override
    public void handleExtras(Bundle savedInstanceState) {

    }

    @Override
    protected void initListeners() {
        setTitleVisible(true);
        setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                replacePage(AuthorizeActivity.class);
            }
        });

        mBtnLogin.setOnClickListener(clickListener);
        mForgetPwd.setOnClickListener(clickListener);
        mNewAccountReg.setOnClickListener(clickListener);
        // Starts disabled because the password field is empty at this point; the text watcher
        // below enables it.
        mBtnLogin.setEnabled(false);

        // getAccount()[0] is the cached mobile number; the cursor is moved to its end so typing
        // continues after it.
        if (!TextUtils.isEmpty(LoginCache.getInstance().getAccount()[0])) {
            mLoginInputMobile.setText(LoginCache.getInstance().getAccount()[0]);
            mLoginInputMobile.setSelection(LoginCache.getInstance().getAccount()[0].length());
        }

        mShowPwd.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    mLoginInputPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else { // 隐藏密码
                    mLoginInputPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                // 光标移动到密码的末尾位置
                mLoginInputPwd.setSelection(getPassword().length());
            }
        });

        mLoginInputPwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            // setBackground needs API 16, which this annotation declares.
            @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Only the password length decides the button state; the mobile field is not
                // checked here. Each state also swaps in its matching background drawable.
                if (s.length() > 0) {
                    mBtnLogin.setEnabled(true);
                    mBtnLogin.setBackground(getResources().getDrawable(R.drawable.selector_app_main_button));
                } else {
                    mBtnLogin.setEnabled(false);
                    mBtnLogin.setBackground(getResources().getDrawable(R.drawable.app_main_button_enable_bg));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void initPresenter() {
        presenter = new PasswordLoginPresenter(this);
    }

    @Override
    public void onSessionExpired() {

    }

    @Override
    public void showNoNetwork() {
        UiUtils.showToast(getString(R.string.not_network));
    }

    @Override
    public void showToast(Object... args) {

        // The message text is read from the second argument, so callers must pass at least two
        // values with a String at index 1.
        UiUtils.showToast((String) args[1]);

    }

    @Override
    public String getPassword() {
        // Returns the trimmed password text, used as this view's password value.
        return mLoginInputPwd.getText().toString().trim();
    }

    @Override
    public String getMobile() {
        return mLoginInputMobile.getText().toString().trim();
    }

    @Override
    public void onLoginSuccess() {
        // Connects through the RongImManager singleton once logged in, before the page is
        // replaced.
        RongImManager.requireInstance().connect();
        UiUtils.showToast(getString(R.string.login_successful));
        replacePage(MainActivity.class);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // On each touch-down, the keyboard is hidden when KeyboardUtils.shouldHideKeyboard
        // approves for the focused view and this event; the event is still dispatched normally
        // afterwards.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (KeyboardUtils.shouldHideKeyboard(v, ev)) {
                KeyboardUtils.hideKeyboard(v.getWindowToken(), this);
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is redirected to the authorize screen through replacePage, and super is not called
        // for it.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            replacePage(AuthorizeActivity.class);
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }
}
