package com.melravik.app.util;

public class Validator {

    /** Not null and not blank. */
    public static boolean isEffective(String text) {
        return text != null && text.trim().length() > 0;
    }

    /** An integer, e.g. the error code a data request answers instead of JSON. */
    public static boolean isNumber(String text) {
        return text != null && text.matches("-?\\d+");
    }
}
