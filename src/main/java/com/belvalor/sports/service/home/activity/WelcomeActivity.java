package com.belvalor.sports.service.home.activity;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import com.belvalor.sports.service.R;
import com.belvalor.sports.service.auth.activity.LoginActivity;
import com.belvalor.sports.service.base.BaseActivity;
import com.belvalor.sports.service.common.utils.LoginCache;
import com.belvalor.sports.service.common.utils.PreferenceStore;
import com.belvalor.sports.service.common.utils.RongImManager;

public class WelcomeActivity extends BaseActivity{

    private Bundle extras;
    private Handler delayHandler;

    @Override
    protected void handleExtras(Bundle extras) {
        this.extras = extras;
    }

    @Override
    protected void initPresenter() {

    }

    private void jumpToNextPage(){
        if(PreferenceStore.getBoolean(this, "isFirstUse", true)){
            replacePage(GuideActivity.class);
        }else{
            if(isLoggedIn() && LoginCache.getInstance().getUserInfo() != null){
                RongImManager.requireInstance().connect();
                replacePageWithBundle(MainActivity.class, extras);
            }else{
                replacePage(LoginActivity.class);
            }
        }
    }

    private boolean isLoggedIn(){
        if(TextUtils.isEmpty(LoginCache.getInstance().getAccount()[0]) || TextUtils.isEmpty(LoginCache.getInstance().getAccount()[1])){
            return false;
        }
        return true;
    }

    @Override
    protected void initListeners() {
        hideToolbar();
        delayHandler = new Handler();
        delayHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                jumpToNextPage();
            }
        }, 2000);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        delayHandler.removeCallbacksAndMessages(null);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_welcome;
    }

}
