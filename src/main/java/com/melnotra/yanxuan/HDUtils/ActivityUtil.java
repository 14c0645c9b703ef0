/*
 * Turns a push message's code into an Intent for the screen it should open, with the push id
 * carried in the extras. Every Intent goes through buildIntent, which adds the bundle and the
 * single-top flag, so all screens opened from here behave the same way.
 */
package com.melnotra.yanxuan.HDUtils;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.melnotra.yanxuan.ui.activity.MainActivity;
import com.melnotra.yanxuan.ui.activity.home.BaseDetailAct;
import com.melnotra.yanxuan.ui.activity.home.OrderDetailAct;

public class ActivityUtil {

    /**
     * Code "101" opens OrderDetailAct with push_id stored under "order_id"; code "201" opens
     * BaseDetailAct with push_id stored under "data". A null code or any other code opens
     * MainActivity with an empty bundle.
     */
    public static Intent buildIntentByParam(Context context, String code, String type, String push_id){
        Intent intent;
        Bundle bundle = new Bundle();
        if (code == null) {
            intent = buildIntent(context, MainActivity.class, bundle);
        } else {
            // The constant is placed first in equals so that the comparison reads from a known
            // non-null value.
            if (Extra.KOrderDetailCode.equals(code)) {
                bundle.putString(Extra.KOrderId, push_id);
                intent = buildIntent(context, OrderDetailAct.class, bundle);
            } else if (Extra.KCustomerDetailCode.equals(code)) {
                bundle.putString(Extra.KData, push_id);
                intent = buildIntent(context, BaseDetailAct.class, bundle);
            } else {
                intent = buildIntent(context, MainActivity.class, bundle);
            }
        }
        return intent;
    }

    /**
     * SINGLE_TOP reuses the activity if it is already on top instead of stacking a copy.
     */
    public static Intent buildIntent(Context context, Class activity, Bundle bundle) {
        Intent intent = new Intent(context, activity);
        intent.putExtras(bundle);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        return intent;
    }
}
