package com.zhaisoft.lib.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** Stands in for the zhaisoft library's TimeUtils. */
public class TimeUtils {
    /** An epoch-millisecond time as local "yyyy-MM-dd HH:mm:ss.SSS". */
    public static String formatTime(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US).format(new Date(millis));
    }
}
