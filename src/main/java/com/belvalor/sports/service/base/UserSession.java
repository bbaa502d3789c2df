/*
 * Copies the cached user and login token from LoginCache at construction. Later changes to the
 * cache do not update an existing instance.
 */
package com.belvalor.sports.service.base;

import android.content.Context;

import com.belvalor.sports.service.common.model.UserModel;
import com.belvalor.sports.service.common.utils.LoginCache;

/**
 * 用户的信息快照
 */

public class UserSession {
    public UserModel user;
    public String token;
    public Context context;

    public UserSession(Context context) {
        this.context = context;
        this.user = LoginCache.getInstance().getUserInfo();
        this.token = LoginCache.getInstance().getLoginToken();
    }
}
