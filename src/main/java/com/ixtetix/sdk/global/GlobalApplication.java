package com.ixtetix.sdk.global;

import android.app.Application;

/**
 * Keeps the running Application; the app's own Application class extends this one.
 */
public class GlobalApplication extends Application {

    private static GlobalApplication instance;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    /**
     * Null until onCreate has run.
     */
    public static GlobalApplication getInstance() {
        return instance;
    }
}
