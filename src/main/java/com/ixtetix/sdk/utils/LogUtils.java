package com.ixtetix.sdk.utils;

import android.util.Log;

/**
 * Log with one fixed tag; a null message is logged as "null".
 */
public class LogUtils {

    private static final String TAG = "ixtetix";

    public static void d(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void i(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }
}
