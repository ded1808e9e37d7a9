package com.view.wheelview;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;

/** Stands in for the wheelview library's DateUtil. */
public class DateUtil {
    /** Whether the whole text is a real date in the SimpleDateFormat pattern. */
    public static boolean isDate(String text, String pattern) {
        if (text == null) return false;
        SimpleDateFormat format = new SimpleDateFormat(pattern);
        format.setLenient(false);
        ParsePosition position = new ParsePosition(0);
        return format.parse(text, position) != null && position.getIndex() == text.length();
    }
}
