package com.belvalor.sports.service;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.belvalor.sports.service.home.activity.WelcomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.TimeUnit;

import backend.Backend;

import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app with Robolectric as its host (README: start command): the backend stand-in, then
 * MyApplication from the manifest and the launcher activity; follows the screens the app opens by
 * itself and prints each. Not part of the test run.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void run() throws Exception {
        Backend backend = new Backend(Integer.getInteger("backend.port", 0));
        System.setProperty("sports.api.url", backend.getUrl());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WelcomeActivity.class);
        for (int step = 0; intent != null && step < 10; step++) {
            Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            Robolectric.buildActivity(screen, intent).setup();
            shadowOf(Looper.getMainLooper()).idleFor(3, TimeUnit.SECONDS);
            System.out.println("screen: " + screen.getSimpleName());
            intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        backend.stop();
    }
}
