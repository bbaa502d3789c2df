package com.belvalor.sports.service;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.belvalor.sports.service.auth.activity.AuthorizeActivity;
import com.belvalor.sports.service.auth.activity.LoginActivity;
import com.belvalor.sports.service.auth.activity.RegisterActivity;
import com.belvalor.sports.service.common.utils.PreferenceStore;
import com.belvalor.sports.service.home.activity.GuideActivity;
import com.belvalor.sports.service.home.activity.WelcomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    private Intent startedFromWelcome() {
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        ShadowLooper.idleMainLooper(2000, java.util.concurrent.TimeUnit.MILLISECONDS);
        return shadowOf(welcome).getNextStartedActivity();
    }

    @Test
    public void firstStartShowsGuideThenAuthorize() {
        Intent next = startedFromWelcome();
        assertEquals(GuideActivity.class.getName(), next.getComponent().getClassName());

        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
        android.support.v4.view.ViewPager pager = guide.findViewById(R.id.guide_vp);
        pager.setCurrentItem(2);
        long now = SystemClock.uptimeMillis();
        guide.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 600, 400, 0));
        guide.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 100, 400, 0));
        guide.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 100, 400, 0));
        assertEquals(AuthorizeActivity.class.getName(), shadowOf(guide).getNextStartedActivity().getComponent().getClassName());
        assertFalse(PreferenceStore.getBoolean(RuntimeEnvironment.getApplication(), "isFirstUse", true));

        AuthorizeActivity authorize = Robolectric.buildActivity(AuthorizeActivity.class).setup().get();
        authorize.findViewById(R.id.btn_go_register).performClick();
        assertEquals(RegisterActivity.class.getName(), shadowOf(authorize).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void laterStartWithoutSessionOpensLoginWithMobile() {
        PreferenceStore.putBoolean(RuntimeEnvironment.getApplication(), "isFirstUse", false);
        com.belvalor.sports.service.common.utils.LoginCache.getInstance().saveAccount("13800000000", "");
        Intent next = startedFromWelcome();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, next).setup().get();
        assertEquals("13800000000", ((android.widget.TextView) login.findViewById(R.id.login_input_mobile)).getText().toString());
    }
}
