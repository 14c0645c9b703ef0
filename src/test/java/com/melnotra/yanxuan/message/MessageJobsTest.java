/*
 * Drives the main screen's message tab under Robolectric against a ReplacementServer that setUp
 * starts and tearDown stops. messageTab logs in, builds MainActivity, opens the message tab and
 * returns the holder whose one visible child is the list on screen. shown finds that child, and
 * waitShows, selectTab and pull all act through it, so every check follows whichever list is
 * showing. The tests cover each list's content, pull-to-refresh, the error view and its reload, a
 * recreated screen, row binding while scrolling, and the empty view. Tests that need other data
 * call restartOnSeed before messageTab, so the screen loads from a server started on an edited
 * seed.
 */
package com.melnotra.yanxuan.message;

import static com.melnotra.yanxuan.TestSupport.settle;
import static com.melnotra.yanxuan.TestSupport.shows;
import static com.melnotra.yanxuan.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TabWidget;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.melnotra.yanxuan.R;
import com.melnotra.yanxuan.TestSupport;
import com.melnotra.yanxuan.stub.ReplacementServer;
import com.melnotra.yanxuan.ui.activity.MainActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.function.Consumer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The message tab's two lists (system and activity messages). */
@RunWith(RobolectricTestRunner.class)
public class MessageJobsTest {

    /**
     * Replaced by restartOnSeed, so tearDown stops whichever server is current.
     */
    private ReplacementServer server;
    /**
     * Null until messageTab runs; tearDown only destroys the activity when it was built.
     */
    private ActivityController<MainActivity> main;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.startServer();
    }

    @After
    public void tearDown() {
        if (main != null) main.pause().stop().destroy();
        TestSupport.clearEvents();
        server.stop();
    }

    /** Logs in, opens the message tab and returns its list holder (one child per message list). */
    private ViewGroup messageTab() throws Exception {
        // Login runs before buildActivity, so the session is stored by the time MainActivity is
        // set up.
        TestSupport.logIn(server, "13800000011");
        main = Robolectric.buildActivity(MainActivity.class).setup();
        TabWidget tabs = main.get().findViewById(android.R.id.tabs);
        // Index 2 of the host's tab bar is the message tab.
        tabs.getChildTabViewAt(2).performClick();
        // Lets the tab switch and its first loads start before the holder is read.
        settle();
        return main.get().findViewById(R.id.fl_me_change);
    }

    /** The message list the user sees now. */
    private static View shown(ViewGroup lists) {
        // Returns the first child that is VISIBLE; INVISIBLE and GONE children are skipped.
        for (int i = 0; i < lists.getChildCount(); i++) {
            if (lists.getChildAt(i).getVisibility() == View.VISIBLE) return lists.getChildAt(i);
        }
        // A holder with no visible list fails the test here instead of handing back null.
        throw new AssertionError("no list shown");
    }

    private static void waitShows(ViewGroup lists, String text) throws InterruptedException {
        // shown is looked up again on each poll, so the wait also covers a switch to the other
        // list.
        waitUntil(() -> shows(shown(lists), text));
    }

    private void selectTab(int position) throws InterruptedException {
        // As the tests use it, position 0 is the system list and position 1 the activity list.
        ViewGroup tabs = main.get().findViewById(R.id.tablay_me);
        tabs.getChildAt(position).performClick();
        settle();
    }

    /** Drags the shown list down and lets go. */
    private static SmartRefreshLayout pull(ViewGroup lists) {
        // The refresh layout is looked up inside the visible list, so the hidden list is never
        // dragged.
        SmartRefreshLayout refresh = shown(lists).findViewById(R.id.refreshLayout);
        // Every event shares t as its down time, and each event time is 50 ms after the one
        // before.
        long t = SystemClock.uptimeMillis();
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        // y goes from 10 to 400, a 390 pixel drag, and stays at 400 for the release.
        float[] ys = {10, 60, 400, 400};
        for (int i = 0; i < actions.length; i++) {
            refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 50, actions[i], 100, ys[i], 0));
        }
        return refresh;
    }

    @Test
    public void messageTabShowsBothListsAndEachRefreshes() throws Exception {
        ViewGroup lists = messageTab();
        // Loading is asynchronous, so the test waits for the first message before checking the
        // second.
        waitShows(lists, "欢迎使用严选");
        assertTrue(shows(shown(lists), "端午期间客服工作时间为9:00-18:00。"));

        selectTab(1);
        waitShows(lists, "充值有礼");
        // Checks that the visible list really changed, not just that the new text was added.
        assertFalse(shows(shown(lists), "欢迎使用严选"));
        SmartRefreshLayout refresh = pull(lists);
        // The refresh is still running right after the release, before the server answers.
        assertTrue(refresh.isRefreshing());
        waitUntil(() -> !refresh.isRefreshing() && shows(shown(lists), "充值有礼"));

        selectTab(0);
        waitShows(lists, "欢迎使用严选");
        // The next system-list request fails, so this pull should end on the error view.
        server.failPath("message/system");
        SmartRefreshLayout failed = pull(lists);
        waitShows(lists, "加载失败，请检查网络");
        // A failed refresh must still leave the refreshing state.
        assertFalse(failed.isRefreshing());
        server.clearFails();
        // With the failures cleared, the error view's reload button fills the list again.
        shown(lists).findViewById(R.id.error_reload_tv).performClick();
        waitShows(lists, "平台服务公告");
    }

    @Test
    public void afterTheScreenIsRecreatedEachMessageTabShowsItsOwnList() throws Exception {
        ViewGroup lists = messageTab();
        waitShows(lists, "欢迎使用严选");
        // recreate replaces the activity, and main.get() then returns the new one; the message tab
        // has to be chosen again.
        main.recreate();
        ((TabWidget) main.get().findViewById(android.R.id.tabs)).getChildTabViewAt(2).performClick();
        settle();
        // A fresh lookup, because the old holder belongs to the destroyed activity.
        ViewGroup again = main.get().findViewById(R.id.fl_me_change);
        waitShows(again, "欢迎使用严选");
        selectTab(1);
        waitShows(again, "充值有礼");
        selectTab(0);
        waitShows(again, "欢迎使用严选");
    }

    @Test
    public void aScrolledSystemListShowsTheLinkOnlyOnItsType3Message() throws Exception {
        restartOnSeed(seed -> {
            JsonArray system = seed.getAsJsonArray("system_messages");
            // Appends the first system message 20 more times, so the list is long enough to
            // scroll.
            for (int i = 0; i < 20; i++) system.add(system.get(0));
        });
        ViewGroup lists = messageTab();
        waitShows(lists, "欢迎使用严选");
        RecyclerView rows = shown(lists).findViewById(R.id.rv_me_content);
        // 40 steps of 50 pixels, 2000 pixels in all, so holders are recycled and bound to other
        // rows.
        for (int step = 0; step < 40; step++) {
            rows.scrollBy(0, 50);
            for (int i = 0; i < rows.getChildCount(); i++) {
                // In every visible row, "马上查看" must show exactly when "新订单推荐" shows. A recycled
                // holder that kept the link from an earlier row would fail this.
                assertEquals(shows(rows.getChildAt(i), "新订单推荐"), shows(rows.getChildAt(i), "马上查看"));
            }
        }
    }

    @Test
    public void withNoMessagesEachListShowsTheEmptyView() throws Exception {
        restartOnSeed(seed -> {
            // Both lists are replaced with empty arrays.
            seed.add("system_messages", new JsonArray());
            seed.add("activity_messages", new JsonArray());
        });
        ViewGroup lists = messageTab();
        waitShows(lists, "您还没有消息");
        selectTab(1);
        waitShows(lists, "您还没有消息");
    }

    /** Restarts the server on the seed as edited. */
    private void restartOnSeed(Consumer<JsonObject> edit) throws Exception {
        // The seed path is relative to the working directory the tests run in.
        JsonObject seed = new JsonParser().parse(new String(Files.readAllBytes(
                new File("stubs/server/com/melnotra/yanxuan/stub/seed.json").toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
        edit.accept(seed);
        File file = File.createTempFile("seed", ".json");
        file.deleteOnExit();
        Files.write(file.toPath(), seed.toString().getBytes(StandardCharsets.UTF_8));
        // The old server stops first; startServer then reads the file named by the stub.seed
        // property.
        server.stop();
        System.setProperty("stub.seed", file.getPath());
        try {
            server = TestSupport.startServer();
        } finally {
            // Cleared in finally, so later startServer calls use the default seed even if this
            // start throws.
            System.clearProperty("stub.seed");
        }
    }
}
