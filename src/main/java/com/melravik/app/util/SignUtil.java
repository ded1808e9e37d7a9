package com.melravik.app.util;

/**
 * Request signature: the same MD5 as DigestUtil.
 */
public class SignUtil {

    public static String sign(String text) {
        return DigestUtil.digest(text);
    }
}
