/*
 * Collects a mobile number, an SMS verification code and a password for registration, and passes
 * the sending and checking of the code to a VerifyCodePresenter. Text watchers enable the get-code
 * and next-step buttons only while their fields hold text. One shared click listener routes taps
 * to the presenter or to the agreement page. After onVerifyCodeSent, a Timer-driven 60-second
 * countdown locks the get-code button. goToPerfectData stops that countdown and hands the mobile,
 * an MD5 hash of the password and the code to PrefectDataActivity. The timer is also cancelled in
 * onDestroy.
 */
package com.belvalor.sports.service.auth.activity;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.belvalor.sports.service.R;
import com.belvalor.sports.service.auth.contract.AuthContract;
import com.belvalor.sports.service.auth.login.VerifyCodePresenter;
import com.belvalor.sports.service.base.BaseActivity;
import com.belvalor.sports.service.common.listener.ThrottledClickListener;
import com.belvalor.sports.service.common.utils.KeyboardUtils;
import com.belvalor.sports.service.common.utils.Md5Hasher;
import com.belvalor.sports.service.common.utils.UiUtils;
import com.belvalor.sports.service.common.view.ClearEditText;
import com.belvalor.sports.service.setting.activity.BrowserActivity;

import java.util.Timer;
import java.util.TimerTask;

/**
 * @ClassName RegisterActivity
 * @Description :注册界面
 */
public class RegisterActivity extends BaseActivity<AuthContract.AbstractVerifyCodePresenter> implements AuthContract.AuthView {

    @BindView(R.id.reg_input_mobile)
    ClearEditText mRegInputMobile;
    @BindView(R.id.reg_input_verifyCode)
    EditText mRegInputVerifyCode;
    @BindView(R.id.reg_get_verifyCode)
    TextView mRegGetVerifyCode;
    @BindView(R.id.reg_input_pwd)
    ClearEditText mRegInputPwd;
    @BindView(R.id.show_pwd)
    CheckBox mShowPwd;
    @BindView(R.id.reg_btn_next_step)
    TextView mRegBtnNextStep;
    @BindView(R.id.check_agreement)
    TextView mCheckAgreement;

    /**
     * The task currently scheduled on timer, kept so it can be cancelled when the countdown ends,
     * on hand-off and on destroy.
     */
    private TimerTask countDownTask;
    /**
     * Seconds left on the get-code button. It is decremented on the timer thread and read on the
     * UI thread.
     */
    private int countdown;
    /**
     * One Timer is created with the activity. It is set to null once cancelled in goToPerfectData
     * or onDestroy, because a cancelled Timer cannot schedule again.
     */
    private Timer timer = new Timer();


    @Override
    protected void initListeners() {

        setTitleVisible(true);

        // The title's back arrow goes to AuthorizeActivity, the same screen the hardware back key
        // opens in onKeyDown.
        setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                replacePage(AuthorizeActivity.class);
            }
        });

        mRegBtnNextStep.setOnClickListener(clickListener);
        mRegGetVerifyCode.setOnClickListener(clickListener);
        mCheckAgreement.setOnClickListener(clickListener);

        // Both buttons start disabled. The text watchers below enable them once their field is
        // non-empty, and the end of a countdown re-enables get-code.
        mRegBtnNextStep.setEnabled(false);
        mRegGetVerifyCode.setEnabled(false);

        mShowPwd.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                // When checked, the password is shown as plain text; when unchecked, it is masked.
                if (isChecked) {
                    mRegInputPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    mRegInputPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }

                // Swapping the transformation method moves the cursor, so it is put back at the
                // end. The trimmed length is used, so with trailing spaces the cursor lands before
                // them.
                mRegInputPwd.setSelection(mRegInputPwd.getText().toString().trim().length());
            }
        });

        mRegInputVerifyCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            // View.setBackground(Drawable) exists only from API 16, hence the target annotation.
            @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Next step depends only on the verification code field being non-empty; mobile
                // and password are not checked here. Example: typing "1" enables it, and deleting
                // back to "" disables it and restores the disabled drawable.
                if (s.length() <= 0) {
                    mRegBtnNextStep.setEnabled(false);
                    mRegBtnNextStep.setBackground(getResources().getDrawable(R.drawable.app_main_button_enable_bg));
                } else {
                    mRegBtnNextStep.setEnabled(true);
                    mRegBtnNextStep.setBackground(getResources().getDrawable(R.drawable.selector_app_main_button));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        mRegInputMobile.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any non-empty mobile text enables the get-code button with the active drawable
                // and white text. No format or length check is made here.
                if (s.length() > 0) {
                    mRegGetVerifyCode.setEnabled(true);
                    mRegGetVerifyCode.setBackgroundResource(R.drawable.selector_get_verifycode);
                    mRegGetVerifyCode.setTextColor(getResources().getColor(R.color.white));
                } else {
                    mRegGetVerifyCode.setEnabled(false);
                    mRegGetVerifyCode.setBackgroundResource(R.drawable.get_verifcode_button_enable_bg);
                    mRegGetVerifyCode.setTextColor(getResources().getColor(R.color.text_color_middle));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_register;
    }

    @Override
    protected void initPresenter() {
        // 1: register type
        presenter = new VerifyCodePresenter(this, 1);
    }

    /**
     * One listener serves the three clickable views and chooses the action by view id. Any other
     * id does nothing.
     */
    private ThrottledClickListener clickListener = new ThrottledClickListener() {
        @Override
        public void onSafeClick(View view) {
            switch (view.getId()) {
                case R.id.check_agreement:
                    // The agreement page opens in BrowserActivity, with its address and localized
                    // title passed under the "browserUrl" and "browserTitle" keys.
                    Bundle bundle = new Bundle();
                    bundle.putString("browserUrl", "http://www.service-provider.example/agreement_pro.html");
                    bundle.putString("browserTitle", getString(R.string.register_agreement));
                    startPageWithBundle(BrowserActivity.class, bundle);
                    break;
                case R.id.reg_btn_next_step:
                    //验证验证码
                    presenter.verifyCode(1);
                    break;
                case R.id.reg_get_verifyCode:
                    //请求获取验证码
                    presenter.sendCode(1);
                    break;

            }
        }
    };

    @Override
    public void showNoNetwork() {
        UiUtils.showToast(getString(R.string.not_network));
    }

    @Override
    public String getPassword() {
        // Like getMobile and getVerifyCode, this returns the field's text trimmed of leading and
        // trailing whitespace.
        return mRegInputPwd.getText().toString().trim();
    }

    @Override
    public void showToast(Object... values) {
        // Only values[1], cast to String, is shown. Callers must supply at least two values with a
        // String at index 1; values[0] is ignored.
        UiUtils.showToast((String) values[1]);
    }

    @Override
    public void onSessionExpired() {

    }

    @Override
    public String getMobile() {
        return mRegInputMobile.getText().toString().trim();
    }

    @Override
    public String getVerifyCode() {
        return mRegInputVerifyCode.getText().toString().trim();
    }

    @Override
    public void goToPerfectData() {
        // The countdown is stopped before leaving, so its task no longer posts to this screen's
        // views. Because timer is then nulled, startCountDown must not run after this.
        if (timer != null && countDownTask != null) {
            countDownTask.cancel();
            timer.cancel();
        }
        timer = null;
        Bundle bundle = new Bundle();
        bundle.putString("mobile", getMobile());
        // The password is passed on as an MD5 hash of its trimmed text, not as typed, next to the
        // "mobile" and "verifycode" entries.
        bundle.putString("pwd", Md5Hasher.toMd5(mRegInputPwd.getText().toString().trim()));
        bundle.putString("verifycode", getVerifyCode());
        replacePageWithBundle(PrefectDataActivity.class, bundle);
    }

    @Override
    public void onVerifyCodeSent() {
        UiUtils.showToast(getString(R.string.get_verifyCode_succ));
        // Starts the countdown that locks the get-code button.
        startCountDown();
    }

    @Override
    public void handleExtras(Bundle extras) {

    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // On each finger-down, the soft keyboard is hidden if KeyboardUtils.shouldHideKeyboard
        // accepts the focused view and the touch. The event is always passed on, so taps still
        // reach their targets.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (KeyboardUtils.shouldHideKeyboard(v, ev)) {
                KeyboardUtils.hideKeyboard(v.getWindowToken(), this);
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Resets countdown to 60 and schedules a new task with no delay and a 1000 ms period. Each run
     * decrements on the timer thread, then posts the button update to the UI thread. The first run
     * fires at once, so the button shows 59 right away, then 58 and so on. At 0 the task cancels
     * itself and the button returns to its enabled get-code look, about 59 seconds after the
     * start.
     */
    private void startCountDown() {

        countdown = 60;
        countDownTask = new TimerTask() {
            @Override
            public void run() {
                countdown--;

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mRegGetVerifyCode.setText(String.format(getString(R.string.count_down), countdown));
                        // The button is disabled again on every tick, so edits to the mobile field
                        // cannot keep it enabled for more than about a second during the
                        // countdown.
                        mRegGetVerifyCode.setEnabled(false);
                        mRegGetVerifyCode.setBackgroundResource(R.drawable.get_verifcode_button_enable_bg);
                        mRegGetVerifyCode.setTextColor(getResources().getColor(R.color.text_color_middle));

                        if (countdown <= 0) {
                            // At zero only the task is cancelled. The Timer stays alive, so a
                            // later onVerifyCodeSent can schedule a fresh task on it.
                            countDownTask.cancel();
                            mRegGetVerifyCode.setEnabled(true);
                            mRegGetVerifyCode.setText(getString(R.string.get_verifyCode));
                            mRegGetVerifyCode.setBackgroundResource(R.drawable.selector_get_verifycode);
                            mRegGetVerifyCode.setTextColor(getResources().getColor(R.color.white));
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
        // Either object may already be null or cancelled here; timer is null after
        // goToPerfectData. TimerTask.cancel and Timer.cancel are harmless to repeat.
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
        // The back key opens AuthorizeActivity and returns false without calling super, so the
        // default back handling in super.onKeyDown is skipped. Other keys get the default
        // handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            replacePage(AuthorizeActivity.class);
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }
}
