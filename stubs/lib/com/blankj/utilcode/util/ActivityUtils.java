// Stand-in for AndroidUtilCode 1.x (com.blankj.utilcode.util.ActivityUtils), written from this
// app's calls: finishActivity(Class, boolean) over the live activities Utils tracks.
package com.blankj.utilcode.util;

import android.app.Activity;

import java.util.ArrayList;

public final class ActivityUtils {

    /** Finishes every live activity of exactly this class; without animation when isLoadAnim is false. */
    public static void finishActivity(Class<?> clz, boolean isLoadAnim) {
        Utils.getApp();
        for (Activity activity : new ArrayList<>(Utils.ACTIVITY_LIST)) {
            if (activity.getClass().equals(clz)) {
                activity.finish();
                if (!isLoadAnim) {
                    activity.overridePendingTransition(0, 0);
                }
            }
        }
    }
}
