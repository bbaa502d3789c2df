/*
 * Runs the settings screen: one throttled click listener sends the back icon, password change,
 * cache clearing and logout taps to their actions. Logout and cache clearing both go through a
 * confirm dialog whose type code picks the action. Type 1 asks the presenter to log out, and
 * onLoggedOut then ends the messaging session, the login state and the activity stack. Any other
 * code clears Glide's disk cache on a worker thread, then messages a handler that shows the
 * finished toast. initPresenter creates the presenter that the dialog callback uses.
 */
package com.belvalor.sports.service.setting.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.belvalor.sports.service.R;
import com.belvalor.sports.service.app.MyApplication;
import com.belvalor.sports.service.auth.activity.AuthorizeActivity;
import com.belvalor.sports.service.base.BaseActivity;
import com.belvalor.sports.service.common.listener.ThrottledClickListener;
import com.belvalor.sports.service.common.utils.ActivityStack;
import com.belvalor.sports.service.common.utils.RongImManager;
import com.belvalor.sports.service.common.utils.UiUtils;
import com.belvalor.sports.service.common.view.ConfirmDialog;
import com.belvalor.sports.service.common.view.SessionExpiredDialog;
import com.belvalor.sports.service.setting.contract.AccountSettingContract;
import com.belvalor.sports.service.setting.presenter.AccountInfoPresenter;

/**
 * 设置页面
 */
public class AccountSettingActivity extends BaseActivity<AccountSettingContract.Presenter> implements AccountSettingContract.AccountSettingView {

    @BindView(R.id.setting_update_pwd)
    RelativeLayout settingUpdatePwd;
    @BindView(R.id.setting_clear_cache)
    TextView settingClearCache;
    @BindView(R.id.setting_logout)
    RelativeLayout settingLogout;

    private ConfirmDialog confirmDialog;
    /**
     * Built with the looper of the thread that constructs the activity, so the message from the
     * cache-clearing worker is handled on that thread, where a toast can be shown. The message's
     * contents are ignored.
     */
    private Handler clearCacheHandler = new Handler() {
        public void handleMessage(Message message) {
            super.handleMessage(message);
            UiUtils.showToast(getString(R.string.finish_clear_cache));
        }
    };
    /**
     * Shared by every clickable view here and dispatched on view id; an id not listed falls
     * through and does nothing.
     */
    private ThrottledClickListener clickListener = new ThrottledClickListener() {
        @Override
        public void onSafeClick(View v) {
            switch (v.getId()) {
                case R.id.left_icon:
                    finishWithAnimation();
                    break;
                case R.id.setting_logout:
                    // The second argument is the type code tested in showConfirmDialog: 1 means
                    // logout and 2 means cache clearing.
                    showConfirmDialog(getString(R.string.check_logout), 1);
                    break;
                case R.id.setting_clear_cache:
                    showConfirmDialog(getString(R.string.check_clear_cache), 2);
                    break;
                case R.id.setting_update_pwd:
                    startPage(UpdatePwdActivity.class);
                    break;
            }

        }
    };

    @Override
    protected void initListeners() {
        setTitle(R.string.setting);
        setLeftClickListener(clickListener);
        settingClearCache.setOnClickListener(clickListener);
        settingLogout.setOnClickListener(clickListener);
        settingUpdatePwd.setOnClickListener(clickListener);
    }

    @Override
    public void handleExtras(Bundle intent) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_account_setting;
    }

    @Override
    protected void initPresenter() {
        presenter = new AccountInfoPresenter(this);
    }

    /**
     * Builds a new dialog on each call and keeps the latest one in confirmDialog; cancel does
     * nothing. In onConfirm only type 1 logs out, and every other value, such as 2, clears the
     * cache.
     */
    private void showConfirmDialog(String content, final int type) {
        confirmDialog = ConfirmDialog.create(this, null, content, null, null);
        confirmDialog.setListener(new ConfirmDialog.Listener() {
            @Override
            public void onCancel() {
            }

            @Override
            public void onConfirm() {
                // For logout the presenter does the work and calls onLoggedOut back when done.
                if (type == 1) {
                    presenter.logout();
                } else {
                    // Glide's clearDiskCache has to run off the main thread, hence the worker. The
                    // handler message is sent even when clearing throws, so the toast appears
                    // either way.
                    new Thread() {
                        @Override
                        public void run() {
                            super.run();
                            try {
                                Glide.get(getApplicationContext()).clearDiskCache();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            clearCacheHandler.sendEmptyMessage(0);
                        }
                    }.start();
                }
            }
        });
        confirmDialog.show();
    }

    @Override
    public void showNoNetwork() {
        UiUtils.showToast(getString(R.string.not_network));
    }

    @Override
    public void showToast(Object... data) {
        // Reads only the second argument and casts it to String, so a caller must pass at least
        // two values with a String at index 1, or this throws.
        UiUtils.showToast((String) data[1]);
    }


    @Override
    public void onSessionExpired() {
        SessionExpiredDialog.create(this).show();
    }

    @Override
    public void onLoggedOut() {
        // End the messaging session and clear the stored login state first, then finish every
        // activity on the stack, and only then open AuthorizeActivity through replacePage.
        RongImManager.requireInstance().logout();
        MyApplication.getInstance().clearLoginState();
        ActivityStack.getInstance().finishAll();
        replacePage(AuthorizeActivity.class);

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back closes the screen with the finishing animation instead of the default handling;
        // every other key goes to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finishWithAnimation();
            return false;
        } else {

            return super.onKeyDown(keyCode, event);
        }
    }
}
