package com.zhaisoft.lib.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * Stands in for the zhaisoft library's Prefs: String values in the app's default SharedPreferences.
 * The open/get… factories all give a handle on that one store; a missing value reads as "" unless
 * a default is given. The many names are the ones the callers use.
 */
public class Prefs {
    private final SharedPreferences preferences;

    private Prefs(Context context) {
        preferences = PreferenceManager.getDefaultSharedPreferences(context);
    }

    public static Prefs getInstance(Context context) { return new Prefs(context); }
    public static Prefs getPreferences(Context context) { return new Prefs(context); }
    public static Prefs getPrefs(Context context) { return new Prefs(context); }
    public static Prefs open(Context context) { return new Prefs(context); }
    public static Prefs edit(Context context) { return new Prefs(context); }
    public static Prefs get(Context context) { return new Prefs(context); }

    /** Stores value under key; a null value removes the key. */
    public static void put(Prefs prefs, String key, String value) {
        prefs.preferences.edit().putString(key, value).apply();
    }
    public static void putString(Prefs prefs, String key, String value) { put(prefs, key, value); }
    public static void putValue(Prefs prefs, String key, String value) { put(prefs, key, value); }
    public static void setValue(Prefs prefs, String key, String value) { put(prefs, key, value); }

    public static String getString(Prefs prefs, String key, String defaultValue) {
        return prefs.preferences.getString(key, defaultValue);
    }
    public static String get(Prefs prefs, String key, String defaultValue) { return getString(prefs, key, defaultValue); }
    public static String getStringOrDefault(Prefs prefs, String key, String defaultValue) { return getString(prefs, key, defaultValue); }
    public static String readString(Prefs prefs, String key, String defaultValue) { return getString(prefs, key, defaultValue); }

    public static String getString(Context context, String key) { return getString(new Prefs(context), key, ""); }
    public static String get(Context context, String key) { return getString(context, key); }
    public static String getConfig(Context context, String key) { return getString(context, key); }
    public static String readString(Context context, String key) { return getString(context, key); }
    public static String getValue(Context context, String key) { return getString(context, key); }
    public static String markKey(Context context, String key) { return getString(context, key); }

    public static void remove(Context context, String key) {
        new Prefs(context).preferences.edit().remove(key).apply();
    }
    public static void removeValue(Context context, String key) { remove(context, key); }
    public static void clearKey(Context context, String key) { remove(context, key); }
}
