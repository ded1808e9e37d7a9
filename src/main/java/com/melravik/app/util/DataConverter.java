package com.melravik.app.util;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class DataConverter {

    /** The MD5 of data as 32 lowercase hex digits. */
    public static String getMD5(byte[] data) {
        try {
            return convertMD5(MessageDigest.getInstance("MD5").digest(data));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A digest as lowercase hex. */
    public static String convertMD5(byte[] digest) {
        StringBuilder hex = new StringBuilder();
        for (byte b : digest) {
            hex.append(Character.forDigit((b >> 4) & 0xf, 16)).append(Character.forDigit(b & 0xf, 16));
        }
        return hex.toString();
    }

    /** The int value of text, 0 when it is not one. */
    public static int parseInt(String text) {
        try {
            return Integer.parseInt(text.trim());
        } catch (RuntimeException e) {
            return 0;
        }
    }
}
