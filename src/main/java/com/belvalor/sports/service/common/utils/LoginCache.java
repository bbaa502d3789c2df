/*
 * Login state kept through PreferenceStore: account, password, login token and the serialized
 * UserModel, each under a fixed key. init(context) must run before getInstance(), which otherwise
 * returns null. Every read goes back to PreferenceStore, so values reflect the latest write.
 */
package com.belvalor.sports.service.common.utils;

import android.content.Context;

import com.belvalor.sports.service.common.model.UserModel;

/**
 * 登录信息: 账号、md5 密码、token 与用户, 存在 PreferenceStore
 */
public class LoginCache {

    private static LoginCache instance;
    private final Context context;

    private LoginCache(Context context) {
        this.context = context;
    }

    public static void init(Context context) {
        // Each call replaces the instance; the given context is held for the instance's lifetime.
        instance = new LoginCache(context);
    }

    public static LoginCache getInstance() {
        return instance;
    }

    /**
     * @return {mobile, md5 password}, 没有时为空串
     */
    public String[] getAccount() {
        // Index 0 is the mobile number, index 1 the password; missing entries read as empty
        // strings.
        return new String[]{PreferenceStore.getString(context, "mobile", ""), PreferenceStore.getString(context, "pwd", "")};
    }

    public void saveAccount(String mobile, String password) {
        PreferenceStore.putString(context, "mobile", mobile);
        PreferenceStore.putString(context, "pwd", password);
    }

    public void clearPassword() {
        // Keeps the stored mobile so it can be prefilled, while getAccount()[1] becomes empty.
        PreferenceStore.putString(context, "pwd", "");
    }

    public void saveLoginToken(String token) {
        PreferenceStore.putString(context, "loginToken", token);
    }

    public String getLoginToken() {
        // Empty string, not null, when no token was saved.
        return PreferenceStore.getString(context, "loginToken", "");
    }

    public void saveUserInfo(UserModel user) {
        PreferenceStore.putObject(context, "user", user);
    }

    public UserModel getUserInfo() {
        // Reads through an instance of PreferenceStore, whereas the matching save uses a static
        // call.
        return new PreferenceStore().getObject(context, "user");
    }
}
