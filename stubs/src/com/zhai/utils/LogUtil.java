package com.zhai.utils;

import android.util.Log;

import com.loopj.android.http.RequestParams;

/** Stands in for the com.zhai.utils LogUtil: writes to android.util.Log. */
public class LogUtil {
    public static void w(String tag, String msg) {
        Log.w(tag, String.valueOf(msg));
    }

    /** Logs the request parameters as "key=value&…". */
    public static void printObject(RequestParams params) {
        Log.d("LogUtil", String.valueOf(params));
    }
}
