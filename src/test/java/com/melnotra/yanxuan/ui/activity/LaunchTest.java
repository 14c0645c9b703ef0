/*
 * Runs the first-launch path end to end under Robolectric. A click on the splash view leads to two
 * rounds on the type-choice screen, each taking the first grid item and pressing next. These must
 * end on MainActivity with a tab bar of exactly four tabs bearing the expected labels. Each test
 * uses a ReplacementServer started in setUp, and tearDown clears buffered events before stopping
 * it.
 */
package com.melnotra.yanxuan.ui.activity;

import static com.melnotra.yanxuan.TestSupport.next;
import static com.melnotra.yanxuan.TestSupport.shows;
import static com.melnotra.yanxuan.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.GridView;
import android.widget.TabWidget;

import com.melnotra.yanxuan.R;
import com.melnotra.yanxuan.TestSupport;
import com.melnotra.yanxuan.stub.ReplacementServer;
import com.melnotra.yanxuan.ui.activity.startpage.CustomLoanTypeAct;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    private ReplacementServer server;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.startServer();
    }

    @After
    public void tearDown() {
        TestSupport.clearEvents();
        server.stop();
    }

    /** Picks the first item of the type grid, then presses the grid screen's next button. */
    private static void pickAndGoOn(CustomLoanTypeAct act) throws InterruptedException {
        GridView grid = act.findViewById(R.id.custom_home_gridView);
        // The grid fills after the screen is shown, so without this wait getChildAt(0) could
        // return null.
        waitUntil(() -> grid.getChildCount() > 0);
        grid.getChildAt(0).findViewById(R.id.loan_type_ch).performClick();
        act.findViewById(R.id.loan_next_step).performClick();
    }

    @Test
    public void choosingLoanAndWorkTypesFromTheLauncherReachesTheMainScreenWithFourTabs() throws Exception {
        FlashActivity flash = Robolectric.buildActivity(FlashActivity.class).setup().get();
        flash.findViewById(R.id.fl_la).performClick();
        // Both steps use CustomLoanTypeAct: the first next press opens a second instance of it,
        // and only the second press leads on to MainActivity.
        pickAndGoOn(next(CustomLoanTypeAct.class));
        pickAndGoOn(next(CustomLoanTypeAct.class));
        MainActivity main = next(MainActivity.class);
        TabWidget tabs = main.findViewById(android.R.id.tabs);
        // Count and labels are both checked, so an extra tab fails even when all four labels show;
        // each label doubles as its assertion message.
        assertEquals(4, tabs.getTabCount());
        for (String label : new String[]{"首页", "客户", "消息", "我的"}) {
            assertTrue(label, shows(tabs, label));
        }
    }
}
