package com.melravik.app.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Shows the server's times, epoch seconds (with an optional fraction, e.g. "1449651234.567").
 * Text that is no such number is returned as it is.
 */
public class DateFormatUtil {

    public static String formatDate(String time) {
        return format(time, "yyyy-MM-dd");
    }

    public static String formatDateTime(String time) {
        return format(time, "yyyy-MM-dd HH:mm");
    }

    public static String formatTime(String time) {
        return format(time, "yyyy-MM-dd HH:mm:ss");
    }

    /** With the milliseconds, as participation records show them. */
    public static String formatTimestamp(String time) {
        return format(time, "yyyy-MM-dd HH:mm:ss.SSS");
    }

    /** The reveal time with its label. */
    public static String formatEndTime(String time) {
        return "揭晓时间：" + formatTime(time);
    }

    private static String format(String time, String pattern) {
        try {
            return new SimpleDateFormat(pattern, Locale.US).format(new Date(Math.round(Double.parseDouble(time) * 1000)));
        } catch (RuntimeException e) {
            return time;
        }
    }
}
