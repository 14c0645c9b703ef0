/*
 * Static shortcuts that resolve strings, drawables, colors, dimensions and layouts through the
 * application context from AppUtils.getContext().
 */
package com.ixtetix.sdk.utils;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.view.View;

public class ResourcesUtils {
	
	public static String getString(int resId) {
        return AppUtils.getContext().getResources().getString(resId);
    }

    public static String[] getStringArray(int resId) {
        return AppUtils.getContext().getResources().getStringArray(resId);
    }
	public static Drawable getDrawable(int resId) {
        return AppUtils.getContext().getResources().getDrawable(resId);
    }
	public static int getColor(int resId) {
        return AppUtils.getContext().getResources().getColor(resId);
    }
	public static ColorStateList getColorStateList(int resId) {
		return AppUtils.getContext().getResources().getColorStateList(resId);
	}
	public static int getDimen(int dimenId) {
		// Returns whole pixels: the dimension is converted for the screen density, then rounded to
		// an int.
		return AppUtils.getContext().getResources().getDimensionPixelSize(dimenId);
	}

	public static View inflate(int resViewId) {
		// A null parent means the root view's layout_ attributes are ignored until a caller
		// attaches it.
		return View.inflate(AppUtils.getContext(), resViewId, null);
	}

}
