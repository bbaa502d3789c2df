/* Stand-in for Umeng social share (needs the platforms' apps): every share answers that the app is not installed. */
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage {
    public final Object source;

    public UMImage(Context context, int resId) {
        source = resId;
    }

    public UMImage(Context context, String url) {
        source = url;
    }
}
