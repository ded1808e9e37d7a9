package com.zhaisoft.lib.utils;

import android.os.Build;

/** Stands in for the zhaisoft library's DeviceInfo. */
public class DeviceInfo {
    /** {manufacturer, Android version, model}. */
    public static String[] getDeviceInfo() {
        return new String[] { Build.MANUFACTURER, Build.VERSION.RELEASE, Build.MODEL };
    }
}
