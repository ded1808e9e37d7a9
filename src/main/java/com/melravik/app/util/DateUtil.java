package com.melravik.app.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtil {

    /** Epoch milliseconds as yyyy-MM-dd HH:mm:ss; other text is returned as it is. */
    public static String ms2DateString(String ms) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date(Long.parseLong(ms)));
        } catch (RuntimeException e) {
            return ms;
        }
    }
}
