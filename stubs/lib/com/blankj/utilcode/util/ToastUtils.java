// Stand-in for AndroidUtilCode 1.x (com.blankj.utilcode.util.ToastUtils), written from this app's
// calls: showLong(int resId), a long toast of a string resource, shown on the main thread.
package com.blankj.utilcode.util;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

public final class ToastUtils {

    public static void showLong(final int resId) {
        Runnable show = new Runnable() {
            @Override
            public void run() {
                Toast.makeText(Utils.getApp(), Utils.getApp().getString(resId), Toast.LENGTH_LONG).show();
            }
        };
        if (Looper.myLooper() == Looper.getMainLooper()) {
            show.run();
        } else {
            new Handler(Looper.getMainLooper()).post(show);
        }
    }
}
