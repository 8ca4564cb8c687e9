package com.android.point;

import android.text.TextUtils;

import java.security.MessageDigest;

public class StringUtils {

    /**
     * An id is valid when it has text and is not the text "null".
     */
    public static boolean isValid(String s) {
        return !TextUtils.isEmpty(s) && !"null".equalsIgnoreCase(s.trim());
    }

    public static boolean isNotBlank(String s) {
        return s != null && s.trim().length() > 0;
    }

    /**
     * The request sign: lowercase hex MD5 of the UTF-8 text.
     */
    public static String digest(String s) {
        try {
            return hex(MessageDigest.getInstance("MD5").digest(s.getBytes("UTF-8")));
        } catch (Exception e) {
            PointLog.logThrowable(e);
            return "";
        }
    }

    public static String hex(byte[] bytes) {
        StringBuilder hex = new StringBuilder();
        for (byte b : bytes) {
            hex.append(String.format("%02x", b & 0xff));
        }
        return hex.toString();
    }
}
