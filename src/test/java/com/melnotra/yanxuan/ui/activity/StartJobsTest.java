/*
 * Tests the splash screen and the two-step loan and work type choice under Robolectric, with a
 * ReplacementServer per test. The splash must start the device registration service, upload and
 * then drop an event buffered in the event file, and open the choice after its countdown unless
 * back was pressed. The choice screens save the picked titles under "loanType" and "workType". A
 * later start with those saved goes straight to MainActivity. Results are read from preferences
 * and from Robolectric's record of started screens.
 */
package com.melnotra.yanxuan.ui.activity;

import static com.melnotra.yanxuan.TestSupport.next;
import static com.melnotra.yanxuan.TestSupport.settle;
import static com.melnotra.yanxuan.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.GridView;
import android.widget.TextView;

import com.ixtetix.sdk.utils.FileUtils;
import com.ixtetix.sdk.utils.SpUtils;
import com.ixtetix.sdk.utils.Utils;
import com.melnotra.yanxuan.Bean.LoanType;
import com.melnotra.yanxuan.R;
import com.melnotra.yanxuan.TestSupport;
import com.melnotra.yanxuan.service.RegisterDeviceService;
import com.melnotra.yanxuan.stub.ReplacementServer;
import com.melnotra.yanxuan.ui.activity.startpage.CustomLoanTypeAct;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The splash and the loan/work type choice. */
@RunWith(RobolectricTestRunner.class)
public class StartJobsTest {

    private ReplacementServer server;
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        server = TestSupport.startServer();
    }

    @After
    public void tearDown() {
        TestSupport.clearEvents();
        server.stop();
    }

    /** Taps the grid item showing this title. */
    private static void tap(CustomLoanTypeAct act, String title) throws InterruptedException {
        GridView grid = act.findViewById(R.id.custom_home_gridView);
        waitUntil(() -> grid.getChildCount() > 0);
        // Only the grid's current child views are searched, and the title is compared with each
        // item's text as a CharSequence; a title not found fails the test through the
        // AssertionError.
        for (int i = 0; i < grid.getChildCount(); i++) {
            TextView item = grid.getChildAt(i).findViewById(R.id.loan_type_ch);
            if (title.contentEquals(item.getText())) {
                item.performClick();
                return;
            }
        }
        throw new AssertionError("no item " + title);
    }

    /** The next started screen is this one (MainActivity is not built here: it would stay registered on EventBus). */
    private void assertOpened(Class<?> screen) {
        // getNextStartedActivity consumes the intent, so a second call in the same test checks the
        // next start.
        assertEquals(screen.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    private static List<String> saved(String key) {
        List<String> titles = new ArrayList<>();
        // Titles come back in stored order, so the list assertions check order as well as content.
        for (LoanType t : SpUtils.getDataList(key, LoanType.class)) titles.add(t.getTitle());
        return titles;
    }

    @Test
    public void splashStartsRegistrationUploadsBufferedEventsAndCountsDownToTheChoice() throws Exception {
        FileUtils.saveDataToFile(app, Utils.mapToJson("77"));   // an event buffered by an earlier run
        FlashActivity flash = Robolectric.buildActivity(FlashActivity.class).setup().get();
        Intent service;   // the application started the push service before
        // Earlier service starts are drained one by one until the registration service is found;
        // if none is left, getNextStartedService returns null and getComponent throws.
        do service = shadowOf(app).getNextStartedService();
        while (!RegisterDeviceService.class.getName().equals(service.getComponent().getClassName()));
        waitUntil(() -> server.events().size() == 1);
        // Exactly one event reaches the server, carrying the buffered code.
        assertEquals("77", server.events().get(0).getAsJsonObject("event").get("event_code").getAsString());
        waitUntil(() -> FileUtils.loadDataFromFile(app, FileUtils.EVENT_FILE).isEmpty());   // sent, so dropped
        // no tap: the countdown (two seconds) opens the choice by itself and closes the splash
        waitUntil(() -> shadowOf(app).peekNextStartedActivity() != null);
        assertTrue(flash.isFinishing());
        // next confirms that the started screen is the choice screen.
        next(CustomLoanTypeAct.class);
    }

    @Test
    public void backOnTheSplashClosesItAndNothingOpensAfter() throws Exception {
        // not setup(): that idles the looper, and a slow first start would let the countdown end first
        FlashActivity flash = Robolectric.buildActivity(FlashActivity.class).create().start().resume().get();
        flash.onBackPressed();
        assertTrue(flash.isFinishing());
        // 2.5 s is past the two-second countdown, so nothing started by then means the back press
        // stopped it.
        Thread.sleep(2500);
        settle();
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void choosingLoanThenWorkTypesSavesThemAndALaterStartSkipsTheChoice() throws Exception {
        CustomLoanTypeAct loans = Robolectric.buildActivity(CustomLoanTypeAct.class).setup().get();
        tap(loans, "车贷");   // 公积金贷 and 房贷 are picked by default
        loans.findViewById(R.id.loan_next_step).performClick();
        CustomLoanTypeAct works = next(CustomLoanTypeAct.class);
        // The title tells the work-type step apart from the loan-type one, as both run in
        // CustomLoanTypeAct.
        assertEquals("你感兴趣的客户类型（多选）", ((TextView) works.findViewById(R.id.custome_title)).getText().toString());
        tap(works, "企业主");   // 上班族 is picked by default
        works.findViewById(R.id.loan_next_step).performClick();
        assertOpened(MainActivity.class);
        // The defaults stay picked and the tapped title is added after them.
        assertEquals(List.of("公积金贷", "房贷", "车贷"), saved("loanType"));
        assertEquals(List.of("上班族", "企业主"), saved("workType"));

        // With both lists saved, a new choice screen opens MainActivity at once.
        Robolectric.buildActivity(CustomLoanTypeAct.class).setup();
        assertOpened(MainActivity.class);
    }

    @Test
    public void withNothingPickedNextIsDisabledAndSkipSavesTheDefaults() throws Exception {
        CustomLoanTypeAct loans = Robolectric.buildActivity(CustomLoanTypeAct.class).setup().get();
        tap(loans, "公积金贷");
        tap(loans, "房贷");
        // Unpicking both defaults leaves nothing chosen, and next is then disabled.
        assertFalse(loans.findViewById(R.id.loan_next_step).isEnabled());
        loans.findViewById(R.id.loan_type_jump).performClick();
        assertOpened(MainActivity.class);
        // Skipping saves the default picks for both lists, not the emptied selection.
        assertEquals(List.of("公积金贷", "房贷"), saved("loanType"));
        assertEquals(List.of("上班族"), saved("workType"));
    }
}
