/*
 * Holds a constant permission name string, built by joining two string literals.
 */
package com.belvalor.sports.service;

public final class Constants {

    public static final class Permissions {
        public static final String JPUSH_MESSAGE_PERMISSION = "com.belvalor.sports.service.permission" +
                ".JPUSH_MESSAGE";
    }
}
