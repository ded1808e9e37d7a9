package com.zhaisoft.lib.utils;

import android.util.Log;

import java.util.List;

/** Stands in for the zhaisoft library's Logger: writes to android.util.Log (a null message prints "null"). */
public class Logger {
    public static void d(String tag, String msg) { Log.d(tag, String.valueOf(msg)); }
    public static void debug(String tag, String msg) { d(tag, msg); }
    public static void logDebug(String tag, String msg) { d(tag, msg); }
    public static void i(String tag, String msg) { Log.i(tag, String.valueOf(msg)); }
    public static void info(String tag, String msg) { i(tag, msg); }
    public static void log(String tag, String msg) { i(tag, msg); }
    public static void logInfo(String tag, String msg) { i(tag, msg); }
    public static void print(String tag, String msg) { i(tag, msg); }
    public static void error(String tag, String msg) { Log.e(tag, String.valueOf(msg)); }
    public static void logList(List<Integer> list) { d("Logger", String.valueOf(list)); }
}
