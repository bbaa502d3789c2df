/*
 * Application subclass that on start-up initializes LoginCache, the RongImManager instance, a
 * third-party SDK call and the share SDK, then caches screen metrics and creates the shared label
 * lists in static fields. JPush setup is separate: initJPush uses the logged-in user's id from
 * LoginCache as the alias, and stopJPush pauses delivery.
 */
package com.belvalor.sports.service.app;

import android.app.Application;
import android.content.IntentFilter;
import android.os.Build;
import android.util.DisplayMetrics;

import cn.jpush.android.api.JPushInterface;

import com.belvalor.sports.service.common.model.LabelModel;
import com.belvalor.sports.service.common.utils.LoginCache;
import com.belvalor.sports.service.common.utils.RongImManager;
import com.belvalor.sports.service.message.receiver.CorrespondedReceiver;
import com.belvalor.sports.service.message.receiver.JPushReceiver;
import com.belvalor.sports.service.share.umeng.ShareHelper;
import com.umeng.commonsdk.UMConfigure;

import java.util.ArrayList;
import java.util.List;

public class MyApplication extends Application {

    public static int screenWidth, screenHeight, screenDensity;
    public static String versionName;

    //裁判等级
    public static List<LabelModel> refereeLevels;

    //教练等级
    public static List<LabelModel> coachLevels;


    private CorrespondedReceiver correspondedReceiver;
    private JPushReceiver jPushReceiver;

    @Override
    public void onCreate() {
        super.onCreate();
        // instance is set before the other initializers run, since they receive it and getInstance
        // returns it afterwards.
        instance = (MyApplication) getApplicationContext();

        LoginCache.init(instance);

        //初始化融云服务
        RongImManager.getInstance(instance);

        //友盟初始化
        UMConfigure.init(this, UMConfigure.DEVICE_TYPE_PHONE, null);

        //初始化分享sdk
        ShareHelper.initSdk(instance);

        initScreenMetrics();
        // The label lists start empty on each process start; they are static, so every screen
        // shares the same two lists.
        initLabelLists();
    }

    private void initLabelLists() {
        refereeLevels = new ArrayList<>();
        coachLevels = new ArrayList<>();
    }

    private void initScreenMetrics() {
        DisplayMetrics dm = getResources().getDisplayMetrics();
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;
        screenDensity = dm.densityDpi;
    }

    private static MyApplication instance;

    public static MyApplication getInstance() {
        if (instance == null) {
            synchronized (MyApplication.class) {
                if (instance == null) { // double-check locking
                    instance = new MyApplication();
                }
            }
        }
        return instance;
    }

    public void initJPush() {
        JPushInterface.setDebugMode(true);
        JPushInterface.init(getApplicationContext());

        JPushInterface.resumePush(getApplicationContext());
        // A user must be cached, so this is meant to run after login.
        // The id serves both as the sequence number and, as text, as the alias.
        int id = LoginCache.getInstance().getUserInfo().getId();
        JPushInterface.setAlias(getApplicationContext(), id, id + "");

        // 8.0以上版本接收通知
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            correspondedReceiver = new CorrespondedReceiver();
            IntentFilter intentFilter = new IntentFilter("com.belvalor.sports.service.MESSAGE_RECEIVED_ACTION");
            registerReceiver(correspondedReceiver, intentFilter);
        }
    }

    public void stopJPush() {
        JPushInterface.stopPush(getApplicationContext());
    }

    /**
     * 退出登录: 清除密码、token 和用户, 停止推送
     */
    public void clearLoginState() {
        LoginCache.getInstance().clearPassword();
        LoginCache.getInstance().saveLoginToken("");
        LoginCache.getInstance().saveUserInfo(null);
        stopJPush();
    }


}
