/*
 * Entry screen offering login or registration; one throttled click listener serves both buttons,
 * switching on the view id, and each choice opens the target screen and finishes this one.
 */
package com.belvalor.sports.service.auth.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belvalor.sports.service.R;
import com.belvalor.sports.service.common.listener.ThrottledClickListener;
import com.belvalor.sports.service.common.utils.statusBarUtil.StatusBarHelper;

public class AuthorizeActivity extends AppCompatActivity {

    @BindView(R.id.btn_go_register)
    TextView mBtnGoRegister;
    @BindView(R.id.btn_go_login)
    TextView mBtnGoLogin;

    private ThrottledClickListener navigationListener = new ThrottledClickListener() {
        @Override
        public void onSafeClick(View v) {
            switch (v.getId()) {
                case R.id.btn_go_login:
                    navigateTo(LoginActivity.class);
                    break;

                case R.id.btn_go_register:
                    navigateTo(RegisterActivity.class);
                    break;
            }
        }
    };

    public void navigateTo(Class<?> klass) {
        startActivity(new Intent(this, klass));
        // finish() removes this screen from the back stack, so Back from the login or register
        // screen does not return here; the transition override must follow startActivity to apply
        // to it.
        finish();
        overridePendingTransition(R.anim.activity_open_enter, R.anim.activity_close_exit);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_authorize);
        // Binding must follow setContentView, since it looks the buttons up in the inflated
        // layout.
        ButterKnife.bind(this);
        StatusBarHelper.setStatusBarColor(this, getResources().getColor(R.color.app_main_color), 0);

        mBtnGoRegister.setOnClickListener(navigationListener);
        mBtnGoLogin.setOnClickListener(navigationListener);
    }
}
