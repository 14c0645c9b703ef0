package com.ixtetix.sdk.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.ixtetix.sdk.global.GlobalApplication;

public class AppUtils {

    private static Handler sMainHandler;

    /**
     * The application context (the running GlobalApplication).
     */
    public static Context getContext() {
        return GlobalApplication.getInstance();
    }

    /**
     * Runs r at once on the main thread, otherwise posts it to the main looper.
     */
    public static void runOnUIThread(Runnable r) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            r.run();
        } else {
            if (sMainHandler == null) {
                sMainHandler = new Handler(Looper.getMainLooper());
            }
            sMainHandler.post(r);
        }
    }
}
