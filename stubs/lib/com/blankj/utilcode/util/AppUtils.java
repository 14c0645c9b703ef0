// Stand-in for AndroidUtilCode 1.x (com.blankj.utilcode.util.AppUtils), written from this app's
// calls: getAppPackageName() and getAppVersionName() of the running application.
package com.blankj.utilcode.util;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

public final class AppUtils {

    public static String getAppPackageName() {
        return Utils.getApp().getPackageName();
    }

    public static String getAppVersionName() {
        try {
            PackageInfo pi = Utils.getApp().getPackageManager().getPackageInfo(getAppPackageName(), 0);
            return pi.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
