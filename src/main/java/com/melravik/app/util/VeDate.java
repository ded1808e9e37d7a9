package com.melravik.app.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Times as yyyy-MM-dd HH:mm:ss text, which sorts in time order.
 */
public class VeDate {

    public static String getCurDayTime() {
        return getExpectTimeFromNow(0);
    }

    /** The time the given seconds from now (negative: ago). */
    public static String getExpectTimeFromNow(int seconds) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date(System.currentTimeMillis() + seconds * 1000L));
    }
}
