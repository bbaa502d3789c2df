/*
 * Holds the login response, a token and a user profile, which the presenters pass to
 * SessionManager after a successful login or registration.
 */
package com.belvalor.sports.service.auth.model;

import com.belvalor.sports.service.common.model.UserModel;

public class AuthModel {

    private String loginToken;
    private UserModel userInfo;

    public String getLoginToken() {
        return loginToken;
    }

    public void setLoginToken(String loginToken) {
        this.loginToken = loginToken;
    }

    public UserModel getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserModel userInfo) {
        this.userInfo = userInfo;
    }


}
