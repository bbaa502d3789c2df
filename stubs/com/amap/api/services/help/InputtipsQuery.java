/* Stand-in for the AMap search SDK (needs AMap's servers): compiles and finds nothing. */
package com.amap.api.services.help;

public class InputtipsQuery {
    public InputtipsQuery(String keyword, String city) {
    }

    public void setCityLimit(boolean limit) {
    }
}
