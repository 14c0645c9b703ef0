// Stand-in for AndroidUtilCode 1.x (com.blankj.utilcode.util.Utils), written from this app's calls:
// holds the Application the other utils read and keeps the list of live activities that
// ActivityUtils.finishActivity walks. Call Utils.init(application) from the application's onCreate;
// getApp() also follows the running application of the framework (a new one per test under Robolectric).
package com.blankj.utilcode.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.LinkedList;

public final class Utils {

    @SuppressLint("StaticFieldLeak")
    private static Application sApplication;

    static final LinkedList<Activity> ACTIVITY_LIST = new LinkedList<>();

    private static final Application.ActivityLifecycleCallbacks CALLBACKS = new Application.ActivityLifecycleCallbacks() {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            ACTIVITY_LIST.remove(activity);
            ACTIVITY_LIST.addLast(activity);
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            ACTIVITY_LIST.remove(activity);
        }
    };

    public static void init(Application app) {
        if (sApplication == app) {
            return;
        }
        if (sApplication != null) {
            sApplication.unregisterActivityLifecycleCallbacks(CALLBACKS);
            ACTIVITY_LIST.clear();
        }
        sApplication = app;
        app.registerActivityLifecycleCallbacks(CALLBACKS);
    }

    public static Application getApp() {
        Application current = null;
        try {
            Class<?> activityThread = Class.forName("android.app.ActivityThread");
            current = (Application) activityThread.getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            // not running inside Android: keep the one given to init
        }
        if (current != null) {
            init(current);
        }
        if (sApplication == null) {
            throw new IllegalStateException("u should init first");
        }
        return sApplication;
    }
}
