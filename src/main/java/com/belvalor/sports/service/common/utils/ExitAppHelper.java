/*
 * Double-press-to-exit timer: canExit() is true only within 2000 ms of the last
 * recordFirstPress(), and starts false because firstPressTime begins at zero.
 */
package com.belvalor.sports.service.common.utils;

/**
 * 两秒内再按一次返回键退出
 */
public class ExitAppHelper {

    private long firstPressTime;

    public boolean canExit() {
        return System.currentTimeMillis() - firstPressTime < 2000;
    }

    public void recordFirstPress() {
        firstPressTime = System.currentTimeMillis();
    }
}
