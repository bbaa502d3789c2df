package com.belvalor.sports.service;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.belvalor.sports.service.common.listener.ThrottledClickListener;
import com.belvalor.sports.service.common.utils.PreferenceStore;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.concurrent.TimeUnit;

import backend.Backend;
import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.plugins.RxJavaPlugins;

import static org.robolectric.Shadows.shadowOf;

/** Starts the backend stand-in, points the app at it, and runs requests in step with the main looper. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    protected Backend backend;

    /**
     * Requests run on the main looper 100 ms after they are made, as a network answer comes after
     * the screen that asked has been laid out; idle() runs them.
     */
    private static final Scheduler LATER = new Scheduler() {
        @Override
        public Worker createWorker() {
            final Worker main = AndroidSchedulers.mainThread().createWorker();
            return new Worker() {
                @Override
                public Disposable schedule(Runnable run, long delay, TimeUnit unit) {
                    return main.schedule(run, Math.max(100, unit.toMillis(delay)), TimeUnit.MILLISECONDS);
                }

                @Override
                public void dispose() {
                    main.dispose();
                }

                @Override
                public boolean isDisposed() {
                    return main.isDisposed();
                }
            };
        }
    };

    @Before
    public void startBackend() throws Exception {
        Field preferences = PreferenceStore.class.getDeclaredField("preferences");
        preferences.setAccessible(true);
        preferences.set(null, null);
        // FileProvider keeps each authority's folders from the first test; every test has new ones.
        Field fileRoots = android.support.v4.content.FileProvider.class.getDeclaredField("sCache");
        fileRoots.setAccessible(true);
        ((java.util.Map) fileRoots.get(null)).clear();
        // The IM stand-in keeps its conversations for the process, as the SDK does until logout.
        io.rong.imkit.RongIM.getInstance().logout();
        backend = new Backend(0);
        System.setProperty("sports.api.url", backend.getUrl());
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> LATER);
    }

    @After
    public void stopBackend() {
        RxJavaPlugins.reset();
        backend.stop();
    }

    /** The backend goes down: requests fail with a refused connection until backendUp. */
    protected void backendDown() {
        backend.stop();
    }

    /** The backend comes back on its port, its sessions kept. */
    protected void backendUp() throws Exception {
        Backend down = backend;
        backend = new Backend(down.getPort());
        Field sessions = Backend.class.getDeclaredField("sessions");
        sessions.setAccessible(true);
        ((java.util.Map) sessions.get(backend)).putAll((java.util.Map) sessions.get(down));
    }

    /** Signs the demo provider in through the login screen, as a user would. */
    protected void signIn() {
        signIn("13800000000");
    }

    /** Signs a seed user in (password abc123) through the login screen. */
    protected void signIn(String mobile) {
        com.belvalor.sports.service.auth.activity.LoginActivity login = start(com.belvalor.sports.service.auth.activity.LoginActivity.class, null);
        type(login, R.id.login_input_mobile, mobile);
        type(login, R.id.login_input_pwd, "abc123");
        click(login, R.id.btn_login);
        shadowOf(login).getNextStartedActivity();
    }

    /** Lets the main looper run what is posted, past the click throttle. */
    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
    }

    /** A click, as a user makes it after the click throttle's 500 ms (its wall-clock time is reset). */
    protected static void click(Activity activity, int id) {
        idle();
        resetClickThrottle();
        activity.findViewById(id).performClick();
        idle();
    }

    /**
     * A finger's tap as the touch system delivers it: the receiver gets the touch at the centre of
     * the view at (the receiver or a view laid out inside it), so a disabled or non-clickable view
     * behaves as it does on a device.
     */
    protected static void tap(View receiver, View at) {
        idle();
        resetClickThrottle();
        float x = at.getWidth() / 2f;
        float y = at.getHeight() / 2f;
        for (View v = at; v != receiver; v = (View) v.getParent()) {
            x += v.getLeft();
            y += v.getTop();
        }
        long now = android.os.SystemClock.uptimeMillis();
        receiver.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        receiver.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + 50, android.view.MotionEvent.ACTION_UP, x, y, 0));
        idle();
    }

    protected static void resetClickThrottle() {
        try {
            Field lastClick = ThrottledClickListener.class.getDeclaredField("lastClickTime");
            lastClick.setAccessible(true);
            lastClick.set(null, 0L);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    protected static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    protected static <T extends Activity> T start(Class<T> type, Intent intent) {
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return activity;
    }

    /** The activity that the given one started last, started itself. */
    protected static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        org.junit.Assert.assertEquals(type.getName(), intent.getComponent().getClassName());
        return start(type, intent);
    }

    /** A picture file on the device. */
    protected static java.io.File picture(Activity activity, String name) throws java.io.IOException {
        java.io.File file = new java.io.File(activity.getCacheDir(), name);
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(file)) {
            android.graphics.Bitmap.createBitmap(40, 30, android.graphics.Bitmap.Config.ARGB_8888).compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }

    /** Returns what the child screen set as its result to the screen that started it. */
    protected static void returnResult(Activity parent, Activity child) {
        Intent started = shadowOf(parent).getNextStartedActivity();
        shadowOf(parent).receiveResult(started, shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        idle();
    }

    /** The page fragment of a main tab's pager (orders 0, services 1, messages 2), shown. */
    protected static android.support.v4.app.Fragment page(android.support.v4.app.FragmentActivity main, int tab, int page) {
        android.support.v4.app.Fragment host = main.getSupportFragmentManager().getFragments().get(tab);
        ((android.support.v4.view.ViewPager) host.getView().findViewById(R.id.tab_viewpager)).setCurrentItem(page);
        idle();
        return host.getChildFragmentManager().getFragments().get(page);
    }

    /** A row of a list, laid out. */
    protected static View row(android.support.v7.widget.RecyclerView list, int position) {
        list.measure(0, 0);
        list.layout(0, 0, 1000, 3000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Scrolls a list to its end, as a user's fling does, and lets the next page load. */
    protected static void scrollToEnd(android.support.v7.widget.RecyclerView list) {
        list.scrollBy(0, 100000);
        list.smoothScrollBy(0, 10);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        idle();
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    protected static boolean visible(Activity activity, int id) {
        return activity.findViewById(id).getVisibility() == View.VISIBLE;
    }
}
