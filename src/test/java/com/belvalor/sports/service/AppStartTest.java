/*
 * Drives app start-up end to end under Robolectric. Each test starts at the welcome screen, lets
 * its posted work run, and follows the activity it opens. The first test takes the first-use path
 * through the guide pages to authorize and then register. The second seeds the stored flag and a
 * saved account, so start-up goes straight to login with the mobile filled in.
 */
package com.belvalor.sports.service;

import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;

import com.belvalor.sports.service.auth.activity.AuthorizeActivity;
import com.belvalor.sports.service.auth.activity.LoginActivity;
import com.belvalor.sports.service.auth.activity.RegisterActivity;
import com.belvalor.sports.service.common.utils.LoginCache;
import com.belvalor.sports.service.common.utils.PreferenceStore;
import com.belvalor.sports.service.home.activity.GuideActivity;
import com.belvalor.sports.service.home.activity.WelcomeActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

public class AppStartTest extends AppTestBase {

    /**
     * Builds and resumes the welcome screen, runs up to 2000 ms of main-looper work so its delayed
     * navigation fires, and returns the intent it started. That intent is null if nothing was
     * started in that time.
     */
    private Intent startedFromWelcome() {
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        ShadowLooper.idleMainLooper(2000, TimeUnit.MILLISECONDS);
        return shadowOf(welcome).getNextStartedActivity();
    }

    @Test
    public void firstStartShowsGuideThenAuthorize() {
        GuideActivity guide = start(GuideActivity.class, startedFromWelcome());
        ((ViewPager) guide.findViewById(R.id.guide_vp)).setCurrentItem(2);
        long now = SystemClock.uptimeMillis();
        // Down at x=600, move to x=100 and up there: a 500-pixel leftward drag at a fixed y, all
        // stamped with the same time.
        guide.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 600, 400, 0));
        guide.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 100, 400, 0));
        guide.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 100, 400, 0));
        // The flag is read with default true, so this passes only if the guide actually stored
        // false, not if the key is simply missing.
        assertFalse(PreferenceStore.getBoolean(RuntimeEnvironment.getApplication(), "isFirstUse", true));
        AuthorizeActivity authorize = next(guide, AuthorizeActivity.class);
        click(authorize, R.id.btn_go_register);
        next(authorize, RegisterActivity.class);
    }

    @Test
    public void laterStartWithoutSessionOpensLoginWithMobile() {
        // Storing false before start-up makes the welcome screen skip the guide. Together with the
        // saved account and no session, it goes to login.
        PreferenceStore.putBoolean(RuntimeEnvironment.getApplication(), "isFirstUse", false);
        LoginCache.getInstance().saveAccount("13800000000", "");
        LoginActivity login = start(LoginActivity.class, startedFromWelcome());
        // The mobile field is expected to be prefilled from the account cached above.
        assertEquals("13800000000", text(login, R.id.login_input_mobile));
    }
}
