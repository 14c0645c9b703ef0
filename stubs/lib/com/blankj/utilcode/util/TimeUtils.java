// Stand-in for AndroidUtilCode 1.x (com.blankj.utilcode.util.TimeUtils), written from this app's
// calls: getNowMills() for signing timestamps.
package com.blankj.utilcode.util;

public final class TimeUtils {

    public static long getNowMills() {
        return System.currentTimeMillis();
    }
}
