package com.zhaisoft.lib.utils;

import android.content.Context;

/** Stands in for the zhaisoft library's PreferenceUtils: reads the same store as Prefs. */
public class PreferenceUtils {
    public static String getString(Context context, String key) {
        return Prefs.getString(context, key);
    }
}
