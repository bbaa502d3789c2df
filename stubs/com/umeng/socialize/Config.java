/* Stand-in for Umeng social share (needs the platforms' apps): every share answers that the app is not installed. */
package com.umeng.socialize;

public class Config {
    public static boolean DEBUG;
}
