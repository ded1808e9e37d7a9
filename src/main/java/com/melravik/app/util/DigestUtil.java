package com.melravik.app.util;

import java.nio.charset.Charset;

/**
 * The request token digest agreed with the shop server: MD5 of the UTF-8 text, lowercase hex.
 */
public class DigestUtil {

    public static String digest(String text) {
        return DataConverter.getMD5(text.getBytes(Charset.forName("UTF-8")));
    }
}
