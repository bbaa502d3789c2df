/*
 * Drives the sign-in screens as a user would and checks the outcome. A valid mobile and password
 * must leave the account and user info in LoginCache, connect RongIM with the user's IM token and
 * start MainActivity. Invalid input must be stopped with a toast at each step, down to the
 * server's own message for a wrong password.
 */
package com.belvalor.sports.service;

import android.content.Intent;

import com.belvalor.sports.service.auth.activity.AuthorizeActivity;
import com.belvalor.sports.service.auth.activity.LoginActivity;
import com.belvalor.sports.service.common.utils.LoginCache;
import com.belvalor.sports.service.home.activity.MainActivity;

import org.junit.Test;

import io.rong.imkit.RongIM;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

public class SignInTest extends AppTestBase {

    /**
     * Both tests reach the login screen through the authorize screen's login button instead of
     * starting LoginActivity directly.
     */
    private LoginActivity openLogin() {
        AuthorizeActivity authorize = start(AuthorizeActivity.class, null);
        click(authorize, R.id.btn_go_login);
        return next(authorize, LoginActivity.class);
    }

    @Test
    public void passwordLoginSavesSessionConnectsImAndOpensMain() {
        LoginActivity login = openLogin();
        type(login, R.id.login_input_mobile, "13800000000");
        type(login, R.id.login_input_pwd, "abc123");
        click(login, R.id.btn_login);
        assertEquals("13800000000", LoginCache.getInstance().getAccount()[0]);
        assertNotNull(LoginCache.getInstance().getUserInfo());
        assertEquals("李教练", LoginCache.getInstance().getUserInfo().getNickName());
        assertEquals("ry-1", RongIM.getConnectedToken());
        assertEquals(MainActivity.class.getName(), org.robolectric.Shadows.shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void loginChecksInputAndShowsServerMessage() {
        LoginActivity login = openLogin();
        // Each click fills in one more field, so the checks run in order: empty mobile, empty
        // password, a malformed password, then a well-formed wrong one that only the server can
        // refuse.
        click(login, R.id.btn_login);
        assertEquals(login.getString(R.string.please_input_mobile), toast());
        type(login, R.id.login_input_mobile, "13800000000");
        click(login, R.id.btn_login);
        assertEquals(login.getString(R.string.please_input_pwd), toast());
        type(login, R.id.login_input_pwd, "a!");
        click(login, R.id.btn_login);
        assertEquals(login.getString(R.string.pwd_format_err), toast());
        type(login, R.id.login_input_pwd, "wrong123");
        click(login, R.id.btn_login);
        assertEquals("密码错误", toast());
        assertNull(LoginCache.getInstance().getUserInfo());
    }
}
