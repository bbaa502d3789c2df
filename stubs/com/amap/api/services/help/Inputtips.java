/* Stand-in for the AMap search SDK (needs AMap's servers): compiles and finds nothing. */
package com.amap.api.services.help;

import android.content.Context;

public class Inputtips {
    public interface InputtipsListener {
    }

    public Inputtips(Context context, InputtipsQuery query) {
    }

    public void setInputtipsListener(InputtipsListener listener) {
    }

    public void requestInputtipsAsyn() {
    }
}
