/* Stand-in for Umeng analytics (needs its maker's servers): takes the calls under the names the code uses and sends nothing. */
package com.umeng.analytics;

import android.content.Context;

import org.json.JSONObject;

import java.util.List;
import java.util.Map;

public class d {
    private static final d INSTANCE = new d();

    public static d a() {
        return INSTANCE;
    }

    public void a(Context context, String name, Map<String, Object> params) {
    }

    public void a(Context context, String name, Object value) {
    }

    public void a(Context context, List<String> list) {
    }

    public void a(Context context, JSONObject json) {
    }

    public void d(Context context, String name) {
    }

    public Object e(Context context, String name) {
        return null;
    }

    public String d(Context context) {
        return null;
    }

    public void e(Context context) {
    }

    public void f(Context context, String name) {
    }

    public void f(Context context) {
    }

    public JSONObject g(Context context) {
        return null;
    }
}
