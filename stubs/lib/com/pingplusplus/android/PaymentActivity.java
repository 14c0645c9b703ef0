// Stand-in for Ping++ Android SDK's payment screen (com.pingplusplus.android.PaymentActivity). It shows nothing
// and takes no money: it finishes at once with RESULT_OK and pay_result "cancel" (unpaid), or Pingpp.testResult
// when a test has set it.
package com.pingplusplus.android;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class PaymentActivity extends Activity {
    static final String EXTRA_CHARGE = "com.pingplusplus.android.charge";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String result = Pingpp.testResult != null ? Pingpp.testResult : "cancel";
        Intent data = new Intent().putExtra("pay_result", result);
        if ("cancel".equals(result)) {
            data.putExtra("error_msg", "no payment channel");
        }
        setResult(RESULT_OK, data);
        finish();
    }
}
