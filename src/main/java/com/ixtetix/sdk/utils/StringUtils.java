package com.ixtetix.sdk.utils;

public class StringUtils {

    /**
     * True for null or "".
     */
    public static boolean isEmpty(CharSequence str) {
        return str == null || str.length() == 0;
    }
}
