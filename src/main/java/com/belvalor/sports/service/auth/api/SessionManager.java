/*
 * Persists login details by delegating each save to the LoginCache singleton; it holds no state of
 * its own, so separate instances read and write the same cache and are interchangeable.
 */
package com.belvalor.sports.service.auth.api;

import com.belvalor.sports.service.common.model.UserModel;
import com.belvalor.sports.service.common.utils.LoginCache;

/**
 * Session Manager
 */

public class SessionManager {

    public SessionManager() {

    }

    /**
     * 保存用户密码和用户名
     *
     * @param mobile
     * @param password
     */
    public void saveUserPref(String mobile, String password) {
        LoginCache.getInstance().saveAccount(mobile, password);
    }

    /**
     * 保存用户登陆Token
     */
    public void saveLoginToken(String loginToken) {
        LoginCache.getInstance().saveLoginToken(loginToken);
    }

    /**
     * @param user 保存用户信息
     */
    public void saveUser(UserModel user) {
        LoginCache.getInstance().saveUserInfo(user);
    }
}
