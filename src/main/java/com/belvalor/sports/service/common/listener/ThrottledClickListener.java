/*
 * Drops clicks that come within 500 ms of the last accepted click and passes the rest to
 * onSafeClick.
 */
package com.belvalor.sports.service.common.listener;

import android.view.View;

/**
 * 防止View被连续点击，利用两次点击的时间差计算是否重复点击.
 */
public abstract class ThrottledClickListener implements View.OnClickListener {
    /**
     * 两次点击按钮之间的点击间隔不能少于 500 毫秒
     */
    public static final long MIN_CLICK_INTERVAL = 500L;

    /**
     * 上次点击时间
     */
    private static long lastClickTime;

    /**
     * 判断当前是否快速点击
     */
    private boolean isFastClick() {
        long currentTime = System.currentTimeMillis();
        boolean fastClick;
        // The timestamp is static, so every instance shares it, and only accepted clicks update
        // it. After an accepted click at 1000 ms, a click at 1400 is dropped and one at 1500
        // passes.
        if (currentTime - lastClickTime < MIN_CLICK_INTERVAL) {
            fastClick = true; //属于快速点击
        } else {
            lastClickTime = currentTime;
            fastClick = false;
        }
        return fastClick;
    }

    @Override
    public void onClick(View v) {
        if (!isFastClick()) { //不属于快速点击
            onSafeClick(v);
        }
    }

    public abstract void onSafeClick(View view);
}
