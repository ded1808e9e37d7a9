package com.zhaisoft.lib.utils;

import java.util.regex.Pattern;

/** Stands in for the zhaisoft library's Validator: mainland-China mobile numbers and e-mail addresses. */
public class Validator {
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");
    private static final Pattern EMAIL = Pattern.compile("^[\\w.+-]+@[A-Za-z0-9-]+(\\.[A-Za-z0-9-]+)*\\.[A-Za-z]{2,}$");

    /** 11 digits starting 13–19. */
    public static boolean isMobileNumber(String text) {
        return text != null && MOBILE.matcher(text).matches();
    }
    public static boolean isMobile(String text) { return isMobileNumber(text); }

    public static boolean isEmail(String text) {
        return text != null && EMAIL.matcher(text).matches();
    }
}
