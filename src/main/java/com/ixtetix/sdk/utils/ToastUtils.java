/*
 * Shows toasts through one shared Toast that is reused. The first call creates it with its
 * context, and later calls only change its text and duration. Each call is handed to
 * AppUtils.runOnUIThread.
 */
package com.ixtetix.sdk.utils;

import android.content.Context;
import android.widget.Toast;

public class ToastUtils {
	private static Toast mToast = null;

	public static void showToast(int text) {
		showToast(ResourcesUtils.getString(text));
	}
	public static void showToast(String text) {
		showToast(text, Toast.LENGTH_SHORT);
	}

	public static void showToast(String text, int duration) {
		showToast(AppUtils.getContext(), text, duration);
	}

	public static void showToast(final Context context, final String text,final  int duration) {//用于跨线程
		AppUtils.runOnUIThread(new Runnable() {
			public void run() {
				// Later calls ignore the context they pass, since only the first one builds
				// mToast.
				if (mToast == null) {
					mToast = Toast.makeText(context, text, duration);
				} else {
					mToast.setText(text);
					mToast.setDuration(duration);
				}
				mToast.show();
			}
		});
	}

}
