/*
 * Date helpers built on SimpleDateFormat and Calendar, with Locale.CHINA fixed for parsing and
 * formatting. Day labels and the recent check measure from local midnight today. Age is a year
 * difference corrected by day of year. Parse failures fall back to time 0, so callers get a result
 * instead of an exception.
 */
package com.belvalor.sports.service.common.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateUtils {

    /**
     * 86,400,000 ms; the L suffix makes the last multiplication long.
     */
    private static final long DAY_MILLIS = 24 * 60 * 60 * 1000L;

    public static long parseToMillis(String text, String pattern) {
        try {
            // A new formatter is built on every call, since SimpleDateFormat is not thread-safe.
            return new SimpleDateFormat(pattern, Locale.CHINA).parse(text).getTime();
        } catch (ParseException e) {
            // Time 0 is the epoch, so a bad input later reads as that instant, not as an error.
            return 0;
        }
    }

    public static String format(long millis, String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(millis));
    }

    private static long startOfToday() {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    /**
     * "今天", "昨天", 否则日期
     */
    public static String getDayLabel(long millis) {
        long today = startOfToday();
        // Anything from local midnight onward counts as today, including future times.
        if (millis >= today) {
            return "今天";
        } else if (millis >= today - DAY_MILLIS) {
            return "昨天";
        }
        return format(millis, "yyyy-MM-dd");
    }

    /**
     * 一周之内
     */
    public static boolean isRecent(long millis) {
        // Today plus the six days before it: seven calendar days measured from local midnight.
        return millis >= startOfToday() - 6 * DAY_MILLIS;
    }

    public static String formatRecent(long millis) {
        String label = getDayLabel(millis);
        // Only the yesterday label is kept; today and older dates get a weekday name, such as 星期一
        // under Locale.CHINA.
        return "昨天".equals(label) ? label : format(millis, "EEEE");
    }

    public static int getAge(String birthday, String pattern) {
        return getYearsSince(birthday, pattern);
    }

    public static int getYearsSince(String date, String pattern) {
        Calendar then = Calendar.getInstance();
        // An unparseable date becomes time 0, so the result counts years since the epoch.
        then.setTimeInMillis(parseToMillis(date, pattern));
        Calendar now = Calendar.getInstance();
        int years = now.get(Calendar.YEAR) - then.get(Calendar.YEAR);
        // Subtracts one when this year's anniversary is still ahead: with a year difference of 24,
        // now on day 69 and the start date on day 70, the result is 23.
        if (now.get(Calendar.DAY_OF_YEAR) < then.get(Calendar.DAY_OF_YEAR)) {
            years--;
        }
        return years;
    }
}
