/*
 * Returns this installation's id from ScreenUtil, which creates it on first call.
 */
package com.melravik.app.util;

import android.content.Context;

public class HardWare {

    public static String getUdid(Context context) {
        return ScreenUtil.getDeviceId(context);
    }
}
