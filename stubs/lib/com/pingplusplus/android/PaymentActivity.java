// Stand-in for Ping++ Android SDK's payment screen (com.pingplusplus.android.PaymentActivity). It shows nothing
// and takes no money: it finishes at once with RESULT_OK and pay_result "cancel" (unpaid).
package com.pingplusplus.android;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class PaymentActivity extends Activity {
    static final String EXTRA_CHARGE = "com.pingplusplus.android.charge";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_OK, new Intent().putExtra("pay_result", "cancel").putExtra("error_msg", "no payment channel"));
        finish();
    }
}
