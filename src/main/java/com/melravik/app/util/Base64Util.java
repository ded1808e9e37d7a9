package com.melravik.app.util;

import android.util.Base64;

public class Base64Util {

    /** flags as android.util.Base64 takes them (0 = DEFAULT). */
    public static byte[] decode(byte[] input, int flags) {
        return Base64.decode(input, flags);
    }
}
