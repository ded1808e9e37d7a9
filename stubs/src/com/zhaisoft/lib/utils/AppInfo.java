package com.zhaisoft.lib.utils;

import android.content.Context;
import android.content.pm.PackageManager;

/** Stands in for the zhaisoft library's AppInfo: the app's version name from the package manager. */
public class AppInfo {
    /** The versionName of the calling app, or "" when it has none. */
    public static String getVersionName(Context context) {
        try {
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            return name == null ? "" : name;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
