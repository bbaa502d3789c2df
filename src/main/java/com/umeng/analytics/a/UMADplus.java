/*
 * Exposes static pass-through methods that each first test com.umeng.analytics.a_2.h. When it is
 * false, the method sends a fixed message to d.e and returns, giving null where a value is
 * expected. When it is true, the arguments go unchanged to a method on the object returned by
 * com.umeng.analytics.d.a(). Inside the methods, d.e resolves to the imported class d, not to this
 * class's static methods named d.
 */
package com.umeng.analytics.a;

import android.content.Context;

import com.umeng.commonsdk.statistics.common.d;

import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class UMADplus
{
	
    /**
     * Forwards name with a null map, cast so that the call selects the Map overload of a.
     */
    public static void a(Context ctx, String name) {
        if(!com.umeng.analytics.a_2.h){
            d.e("UMADplus class is Dplus API, can't be use in no-Dplus scenario.");
            return;
        }
            com.umeng.analytics.d.a().a(ctx,name,(Map<String, Object>) null);
    }
    
    
    public static void a(Context ctx, String name, Map<String, Object> params) {
        if(!com.umeng.analytics.a_2.h){
            d.e("UMADplus class is Dplus API, can't be use in no-Dplus scenario.");
            return;
        }
        // A null or empty params is reported through d.e but not rejected; the call continues and
        // forwards params as given.
        if(params == null || params.size() <= 0) {
            d.e("the map is null!");
        }
            com.umeng.analytics.d.a().a(ctx,name,params);
    }
    
    
    /**
     * Object value selects the a(ctx, name, Object) target; an argument whose static type is Map
     * binds to the Map overload above instead.
     */
    public static void a(Context ctx, String name, Object value) {
        if(!com.umeng.analytics.a_2.h){
            d.e("UMADplus class is Dplus API, can't be use in no-Dplus scenario.");
            return;
        }
            com.umeng.analytics.d.a().a(ctx,name,value);
    }
    
    
    public static void b(Context ctx, String name) {
        if(!com.umeng.analytics.a_2.h){
            d.e("UMADplus class is Dplus API, can't be use in no-Dplus scenario.");
            return;
        }
            com.umeng.analytics.d.a().d(ctx,name);
    }
    
    /**
     * Returns whatever e returns, or null when the flag is off, so a null result alone does not
     * show which case occurred.
     */
    public static Object c(Context ctx, String name) {
        if(!com.umeng.analytics.a_2.h){
            d.e("UMADplus class is Dplus API, can't be use in no-Dplus scenario.");
            return null;
        }
        return com.umeng.analytics.d.a().e(ctx,name);
    }

    
    /**
     * String-returning overload of a that takes only a context; it returns null when the flag is
     * off.
     */
    public static String a(Context ctx){
        if(!com.umeng.analytics.a_2.h){
            d.e("UMADplus class is Dplus API, can't be use in no-Dplus scenario.");
            return null;
        }
        return com.umeng.analytics.d.a().d(ctx);
   }
    
    
    public static void b(Context ctx) {
        if(!com.umeng.analytics.a_2.h){
            d.e("UMADplus class is Dplus API, can't be use in no-Dplus scenario.");
            return;
        }
            com.umeng.analytics.d.a().e(ctx);
    }

    
    public static void a(Context ctx, List<String> list) {
        if(!com.umeng.analytics.a_2.h){
            d.e("UMADplus class is Dplus API, can't be use in no-Dplus scenario.");
            return;
        }
        com.umeng.analytics.d.a().a(ctx,list);
    }
   
    
    public static void a(Context ctx, JSONObject jsonObj) {
        if(!com.umeng.analytics.a_2.h){
            d.e("UMADplus class is Dplus API, can't be use in no-Dplus scenario.");
            return;
        }
        com.umeng.analytics.d.a().a(ctx,jsonObj);
    }

    
    public static void d(Context ctx, String name) {
        if(!com.umeng.analytics.a_2.h){
            d.e("UMADplus class is Dplus API, can't be use in no-Dplus scenario.");
            return;
        }
        com.umeng.analytics.d.a().f(ctx,name);
    }


    
    public static void c(Context ctx) {
        if(!com.umeng.analytics.a_2.h){
            d.e("UMADplus class is Dplus API, can't be use in no-Dplus scenario.");
            return;
        }
        com.umeng.analytics.d.a().f(ctx);
    }

    
    /**
     * Returns the JSONObject from g, or null when the flag is off.
     */
    public static JSONObject d(Context ctx) {
        if(!com.umeng.analytics.a_2.h){
            d.e("UMADplus class is Dplus API, can't be use in no-Dplus scenario.");
            return null;
        }
        return com.umeng.analytics.d.a().g(ctx);
    }
}
