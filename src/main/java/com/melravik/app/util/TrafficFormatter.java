package com.melravik.app.util;

import java.util.Locale;

/**
 * Traffic amounts as text with two decimals, and back.
 */
public class TrafficFormatter {

    public static String format(double amount) {
        return String.format(Locale.US, "%.2f", amount);
    }

    public static double parse(String text) {
        return Double.parseDouble(text);
    }
}
