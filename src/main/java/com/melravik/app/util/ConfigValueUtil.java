package com.melravik.app.util;

import android.util.Base64;

import java.nio.charset.Charset;

/**
 * Values the shop server sends encoded (the auth_key, the Alipay settings) are standard Base64 of
 * their UTF-8 text.
 */
public class ConfigValueUtil {

    public static String decode(String value) {
        return new String(Base64.decode(value, Base64.DEFAULT), Charset.forName("UTF-8"));
    }
}
