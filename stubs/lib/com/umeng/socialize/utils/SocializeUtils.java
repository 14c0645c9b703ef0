// Stand-in for Umeng Share 6.x (com.umeng.socialize.utils.SocializeUtils): the two dialog helpers LoginCodeActivity calls.
package com.umeng.socialize.utils;

import android.app.Activity;
import android.app.Dialog;

public class SocializeUtils {

    /** Shows the dialog unless it is null, already showing, or its activity is finishing. */
    public static void safeShowDialog(Dialog dialog) {
        if (dialog == null || dialog.isShowing()) {
            return;
        }
        Activity owner = dialog.getOwnerActivity();
        if (owner != null && owner.isFinishing()) {
            return;
        }
        dialog.show();
    }

    /** Dismisses the dialog if it is showing; a window already gone is ignored. */
    public static void safeCloseDialog(Dialog dialog) {
        if (dialog == null || !dialog.isShowing()) {
            return;
        }
        try {
            dialog.dismiss();
        } catch (IllegalArgumentException ignored) {
            // the dialog's window was already detached
        }
    }
}
