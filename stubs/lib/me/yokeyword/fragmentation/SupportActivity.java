// Stand-in for Fragmentation 1.x (me.yokeyword.fragmentation.SupportActivity), written from this
// app's calls: onBackPressedSupport() (overridden by MainActivity/FlashActivity) and pop().
package me.yokeyword.fragmentation;

import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;

public class SupportActivity extends AppCompatActivity {

    /** The back key goes through onBackPressedSupport(), which subclasses override. */
    @Override
    public final void onBackPressed() {
        onBackPressedSupport();
    }

    /** Default: pop the support back stack while it holds more than one entry, else finish. */
    public void onBackPressedSupport() {
        if (getSupportFragmentManager().getBackStackEntryCount() > 1) {
            pop();
        } else {
            ActivityCompat.finishAfterTransition(this);
        }
    }

    /** Pops the top entry of the support fragment back stack. */
    public void pop() {
        getSupportFragmentManager().popBackStack();
    }
}
