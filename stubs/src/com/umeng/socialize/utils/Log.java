package com.umeng.socialize.utils;

/** Stands in for the umeng social SDK's log: writes to android.util.Log. */
public class Log {
    public static void d(String tag, String msg) { android.util.Log.d(tag, String.valueOf(msg)); }
    public static void i(String tag, String msg) { android.util.Log.i(tag, String.valueOf(msg)); }
    public static void e(String tag, String msg) { android.util.Log.e(tag, String.valueOf(msg)); }
}
