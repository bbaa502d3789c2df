/*
 * Process-wide registry of open activities, held in a single eagerly created instance. Activities
 * are added and removed one by one. finishAll() finishes every tracked activity that is not
 * already finishing and then empties the list, and exitApp() relies on that.
 */
package com.belvalor.sports.service.common.utils;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * 打开的页面栈
 */
public class ActivityStack {

    private static final ActivityStack INSTANCE = new ActivityStack();
    /**
     * Holds strong references until removeActivity or finishAll drops them.
     */
    private final List<Activity> activities = new ArrayList<>();

    public static ActivityStack getInstance() {
        return INSTANCE;
    }

    public void addActivity(Activity activity) {
        activities.add(activity);
    }

    public void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    public void finishAll() {
        // Loops over a copy, so the loop is unaffected if the live list changes while activities
        // are finishing.
        for (Activity activity : new ArrayList<>(activities)) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        // Clears even activities that were already finishing and were skipped above.
        activities.clear();
    }

    public void exitApp(Context context) {
        finishAll();
    }
}
