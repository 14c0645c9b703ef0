// Stand-in for Ping++ Android SDK (com.pingplusplus.android.Pingpp), written from ui/activity/my/PaymentActivity.
// There is no payment channel: createPayment opens the stand-in PaymentActivity, which takes no money and at
// once answers the caller's onActivityResult(REQUEST_CODE_PAYMENT, RESULT_OK, data) with pay_result "cancel".
package com.pingplusplus.android;

import android.app.Activity;
import android.content.Intent;

public class Pingpp {
    public static final int REQUEST_CODE_PAYMENT = 8001;

    /** charge: the server's charge object as JSON. */
    public static void createPayment(Activity activity, String charge) {
        Intent intent = new Intent(activity, PaymentActivity.class).putExtra(PaymentActivity.EXTRA_CHARGE, charge);
        activity.startActivityForResult(intent, REQUEST_CODE_PAYMENT);
    }
}
