package com.melravik.app.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;

import java.util.UUID;

public class ScreenUtil {

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /** The screen height below the status bar. */
    public static int getContentHeight(Context context) {
        Resources resources = context.getResources();
        int id = resources.getIdentifier("status_bar_height", "dimen", "android");
        return getScreenHeight(context) - (id > 0 ? resources.getDimensionPixelSize(id) : 0);
    }

    /** This installation's id: a random UUID made on first use and kept in preferences. */
    public static String getDeviceId(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("device", Context.MODE_PRIVATE);
        String id = prefs.getString("uuid", null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            prefs.edit().putString("uuid", id).commit();
        }
        return id;
    }

    public static String getUuid(Context context) {
        return getDeviceId(context);
    }

    /** The account the device registers for push messages under. */
    public static String getPushAccount(Context context) {
        return getDeviceId(context);
    }
}
