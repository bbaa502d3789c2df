package com.belvalor.sports.service;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;

import com.belvalor.sports.service.common.utils.PreferenceStore;
import com.belvalor.sports.service.home.activity.MainActivity;
import com.belvalor.sports.service.home.activity.WelcomeActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import io.rong.imkit.RongIM;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class HomeTest extends AppTestBase {

    private MainActivity openMain() {
        PreferenceStore.putBoolean(RuntimeEnvironment.getApplication(), "isFirstUse", false);
        signIn();
        RongIM.getInstance().disconnect();
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        ShadowLooper.idleMainLooper(2000, TimeUnit.MILLISECONDS);
        assertEquals("ry-1", RongIM.getConnectedToken());
        return next(welcome, MainActivity.class);
    }

    @Test
    public void savedSessionOpensMainWithFourTabs() {
        MainActivity main = openMain();
        TabLayout tabs = main.findViewById(R.id.main_tab);
        ViewPager pager = main.findViewById(R.id.main_viewpager);
        assertEquals(4, tabs.getTabCount());
        tabs.getTabAt(3).select();
        idle();
        assertEquals(3, pager.getCurrentItem());
        tabs.getTabAt(1).select();
        idle();
        assertEquals(1, pager.getCurrentItem());
    }

    @Test
    public void ordersTabListsTheProvidersOrders() {
        MainActivity main = openMain();
        RecyclerView list = main.findViewById(R.id.list);
        assertEquals(10, list.getAdapter().getItemCount() - 1);
    }
}
