/*
 * Covers the home tab and the order screens it leads to, against the replacement server. Most
 * tests first run startAndLogIn: it walks the start screens, opens the main screen, logs in, runs
 * the guide service and then reloads the home tabs. After that the tests act only through taps,
 * picker dialogs and the city picker, and check toasts, rows and the server's coin balance. Every
 * activity opened through open() is recorded in opened so tearDown can close them all. The first
 * one recorded after the start screens is the main screen.
 */
package com.melnotra.yanxuan.home;

import static com.melnotra.yanxuan.TestSupport.lastToast;
import static com.melnotra.yanxuan.TestSupport.shows;
import static com.melnotra.yanxuan.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TabHost;
import android.widget.TextView;

import com.igexin.sdk.PushManager;
import com.ixtetix.sdk.utils.SpUtils;
import com.melnotra.yanxuan.Bean.EventBean;
import com.melnotra.yanxuan.City.City;
import com.melnotra.yanxuan.City.CityPickerActivity;
import com.melnotra.yanxuan.HDUtils.ActivityUtil;
import com.melnotra.yanxuan.R;
import com.melnotra.yanxuan.TestSupport;
import com.melnotra.yanxuan.service.GeTuiIntentService;
import com.melnotra.yanxuan.service.SetGuideService;
import com.melnotra.yanxuan.stub.ReplacementServer;
import com.melnotra.yanxuan.ui.activity.FlashActivity;
import com.melnotra.yanxuan.ui.activity.MainActivity;
import com.melnotra.yanxuan.ui.activity.TestActivity;
import com.melnotra.yanxuan.ui.activity.home.AutoBuyAct;
import com.melnotra.yanxuan.ui.activity.home.OrderDetailAct;
import com.melnotra.yanxuan.ui.activity.home.OrderSelectEditAct;
import com.melnotra.yanxuan.ui.activity.home.OrderSelectionListAct;
import com.melnotra.yanxuan.ui.activity.home.PushOrderAct;
import com.melnotra.yanxuan.ui.activity.my.SettingActivity;
import com.melnotra.yanxuan.ui.activity.startpage.CustomLoanTypeAct;
import com.melnotra.yanxuan.ui.fragment.home.HomeChildFragment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;

/** Home order lists, buying, order detail, filter sets, auto-buy and push settings. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class HomeOrderJobsTest {

    private static final String MOBILE = "13922223333";
    private ReplacementServer server;
    /**
     * Controller of the main screen; startAndLogIn and one test pause and resume it to make the
     * home tabs reload.
     */
    private ActivityController<MainActivity> mainScreen;
    private MainActivity main;
    /**
     * Each controller from open(), in opening order; tearDown closes them in that order.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    /** Records the EventBus tags posted while registered. */
    public static class Tags {
        /**
         * Filled only while an instance is registered. The test that uses it unregisters in a
         * finally block, so a failure leaves no subscriber on the static bus.
         */
        final List<String> seen = new ArrayList<>();

        @Subscribe
        public void on(EventBean event) {
            seen.add(event.getTag());
        }
    }

    @Before
    public void setUp() throws Exception {
        // Login is left to each test because some tests skip the start screens and open a screen
        // directly.
        server = TestSupport.startServer();
    }

    @After
    public void tearDown() {
        for (ActivityController<?> c : opened) c.pause().stop().destroy();
        TestSupport.clearEvents();
        server.stop();
    }

    private static ShadowApplication app() {
        return shadowOf(RuntimeEnvironment.getApplication());
    }

    /**
     * setup() runs create, start and resume before the activity is handed back.
     */
    private <T extends Activity> T open(Class<T> type, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(type, intent).setup();
        opened.add(c);
        return c.get();
    }

    /** The next activity the app started, opened as Android would. */
    private <T extends Activity> T next(Class<T> type) {
        Intent intent = app().getNextStartedActivity();
        // Fails when the next started activity is of another type, before anything is built.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return open(type, intent);
    }

    /** The start screens' default choice (公积金贷, 房贷; 上班族), the main screen, then code login with the
     *  guide service it starts; back on the main screen the home tabs reload. */
    @SuppressWarnings("unchecked")
    private void startAndLogIn() throws Exception {
        // A tap on the flash screen's root view moves on to the first loan-type step.
        tap(Robolectric.buildActivity(FlashActivity.class).setup().get().findViewById(R.id.fl_la));
        // Two steps, each taken with its default choice. The grid must be filled before "next" has
        // a choice to send.
        for (int i = 0; i < 2; i++) {
            CustomLoanTypeAct step = TestSupport.next(CustomLoanTypeAct.class);
            waitUntil(() -> ((ViewGroup) step.findViewById(R.id.custom_home_gridView)).getChildCount() > 0);
            tap(step.findViewById(R.id.loan_next_step));
        }
        main = next(MainActivity.class);
        // The first controller in opened is the main screen, because the flash and loan screens
        // were not built through open().
        mainScreen = (ActivityController<MainActivity>) opened.get(0);
        // The home city must be stored before login, because the home lists are filtered by it.
        waitUntil(() -> SpUtils.getObject("city", City.class) != null);
        // logIn takes the next started activity as its code screen, so starts left over from the
        // main screen are cleared first.
        app().clearNextStartedActivities();
        TestSupport.logIn(server, MOBILE);
        Intent started;
        // The guide service is run until it stops itself; other recorded service starts are
        // dropped.
        while ((started = app().getNextStartedService()) != null) {
            if (SetGuideService.class.getName().equals(started.getComponent().getClassName())) {
                ServiceController<SetGuideService> guide = Robolectric.buildService(SetGuideService.class, started).create();
                guide.startCommand(0, 1);
                waitUntil(() -> shadowOf(guide.get()).isStoppedBySelf());
            }
        }
        // Clears the activities the login screens started, so later next() calls see only the
        // test's own screens.
        app().clearNextStartedActivities();
        // Pausing and resuming the main screen reloads the home tabs; "房贷" showing marks the
        // reload as done.
        mainScreen.pause().resume();
        waitUntil(() -> shows(home().getView(), "房贷"));
    }

    private Fragment home() {
        return main.getSupportFragmentManager().findFragmentByTag("首页");
    }

    /** The order list of the home tab with this id (-1 全部, 0 推送订单, else a set id). */
    private View tab(int id) {
        // Child fragments are matched by their "id" argument, so tab(-1) and tab(0) find the fixed
        // tabs whatever their position.
        for (Fragment f : home().getChildFragmentManager().getFragments()) {
            if (f instanceof HomeChildFragment && f.getArguments().getInt("id") == id) return f.getView();
        }
        throw new AssertionError("no tab " + id);
    }

    /** The row of the list that shows text. */
    private static View row(ViewGroup rows, String text) {
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (shows(rows.getChildAt(i), text)) return rows.getChildAt(i);
        }
        throw new AssertionError("no row " + text);
    }

    private static void buy(View list, String name) {
        // Taps the buy button inside the row showing the name, not the row itself.
        tap(row(list.findViewById(R.id.homeChild_reclerView), name).findViewById(R.id.item_home_child_btnRobbing));
    }

    /** A tap, after which the main looper runs (ButterKnife accepts the next click only then). */
    private static void tap(View v) {
        v.performClick();
        // Running the looper after each tap lets ButterKnife take the next click.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Turns the wheels of the picker dialog now showing, then confirms. */
    private static void pick(int... values) {
        // Wheels are collected depth-first from the dialog, and values are set in that order.
        // Wheels beyond the given values keep their own value, so pick(2) turns only the first
        // wheel.
        Dialog dialog = ShadowDialog.getLatestDialog();
        List<NumberPicker> wheels = new ArrayList<>();
        collect(dialog.getWindow().getDecorView(), wheels);
        for (int i = 0; i < values.length; i++) wheels.get(i).setValue(values[i]);
        click(dialog.getWindow().getDecorView(), "确定");
    }

    private static void collect(View v, List<NumberPicker> out) {
        if (v instanceof NumberPicker) out.add((NumberPicker) v);
        else if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
    }

    /**
     * Taps the first text view, depth-first, whose text matches exactly, then stops.
     */
    private static boolean click(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
            tap(v);
            return true;
        }
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) if (click(((ViewGroup) v).getChildAt(i), text)) return true;
        return false;
    }

    private void pickCity(String name) {
        ListView cities = next(CityPickerActivity.class).findViewById(R.id.city_picker_list);
        // Walks the adapter's items from index 0 until one equals the name exactly.
        for (int i = 0; ; i++) {
            if (name.equals(cities.getAdapter().getItem(i))) {
                // Item click with no view, and the position used as the id.
                cities.performItemClick(null, i, i);
                return;
            }
        }
    }

    private OrderSelectionListAct openFilterSets() throws Exception {
        tap(home().getView().findViewById(R.id.tv_express));
        OrderSelectionListAct sets = next(OrderSelectionListAct.class);
        // "房贷" in the list marks the sets as loaded.
        waitUntil(() -> shows(sets.findViewById(R.id.order_selection_recyclerView), "房贷"));
        return sets;
    }

    @Test
    public void theStartChoiceBecomesHomeTabsListingOrdersOfTheHomeCity() throws Exception {
        startAndLogIn();
        for (String title : new String[]{"全部", "推送订单", "公积金贷", "房贷"}) assertTrue(title, shows(home().getView(), title));
        // The default home city lists 王先生 but not 刘先生; after picking 北京 the two swap.
        waitUntil(() -> shows(tab(-1), "王先生"));
        assertFalse(shows(tab(-1), "刘先生"));
        tap(home().getView().findViewById(R.id.toolbar_left_tv));
        pickCity("北京");
        waitUntil(() -> shows(tab(-1), "刘先生"));
        assertFalse(shows(tab(-1), "王先生"));
    }

    @Test
    public void buyingFromTheListTakesTheCoinsAndTheOrderLeavesTheList() throws Exception {
        startAndLogIn();
        waitUntil(() -> shows(tab(-1), "王先生"));
        Tags tags = new Tags();
        EventBus.getDefault().register(tags);
        try {
            buy(tab(-1), "王先生");
            waitUntil(() -> "购买成功".equals(lastToast()));
            waitUntil(() -> !shows(tab(-1), "王先生"));
            // The test expects a starting balance of 8000 and a price of 300 for this order.
            assertEquals(8000 - 300, server.coins(MOBILE));
            assertTrue(tags.seen.contains("affter_robbing"));
        } finally {
            EventBus.getDefault().unregister(tags);
        }
    }

    @Test
    public void aBuyIsRefusedWithTheServersMessageForTooFewCoinsOrATakenOrder() throws Exception {
        startAndLogIn();
        // The same order shows in both 全部 and 推送订单, which the refused second buy below relies on.
        waitUntil(() -> shows(tab(-1), "王先生") && shows(tab(0), "王先生"));
        // A balance of 100 is below the price, so the buy is refused and the balance is unchanged.
        server.setCoins(MOBILE, 100);
        buy(tab(-1), "王先生");
        waitUntil(() -> "严选币余额不足，请先充值".equals(lastToast()));
        assertEquals(100, server.coins(MOBILE));
        server.setCoins(MOBILE, 1000);
        buy(tab(-1), "王先生");
        waitUntil(() -> "购买成功".equals(lastToast()));
        buy(tab(0), "王先生");
        waitUntil(() -> "手慢了，该订单已被抢购".equals(lastToast()));
        // 1000 minus one 300 purchase gives 700; the second buy of the same order, from tab 0, is
        // refused as taken and costs nothing.
        assertEquals(700, server.coins(MOBILE));
    }

    @Test
    public void aPushedOrderOpensItsDetailWhichBuysIt() throws Exception {
        // No start screens: the detail is opened straight from a push intent (code 101, type 3, id
        // 1003).
        TestSupport.logIn(server, MOBILE);
        OrderDetailAct detail = open(OrderDetailAct.class,
                ActivityUtil.buildIntentByParam(RuntimeEnvironment.getApplication(), "101", "3", "1003"));
        waitUntil(() -> shows(detail.getWindow().getDecorView(), "陈先生"));
        assertTrue(shows(detail.getWindow().getDecorView(), "600严选币"));
        tap(detail.findViewById(R.id.order_detail_btn_buy));
        waitUntil(() -> "购买成功".equals(lastToast()));
        assertEquals(8000 - 600, server.coins(MOBILE));
        // A successful buy closes the detail screen; the balance drops by the shown price of 600.
        assertTrue(detail.isFinishing());
    }

    /** The dot on the home tab 推送订单 (tab 1). */
    private View pushDot() {
        // Child 0 of the tabs view holds the titles; title 1 is 推送订单, and its second child is the
        // dot.
        ViewGroup titles = (ViewGroup) ((ViewGroup) home().getView().findViewById(R.id.tabs)).getChildAt(0);
        return ((ViewGroup) titles.getChildAt(1)).getChildAt(1);
    }

    @Test
    public void aPushedOrderShowsTheDotOnThePushTabUntilThatTabHasLoaded() throws Exception {
        startAndLogIn();
        waitUntil(() -> shows(tab(0), "王先生"));
        assertFalse(pushDot().isShown());
        // deliver only records the start of the intent service; the next line runs it, and only
        // then does the dot show.
        assertTrue(PushManager.getInstance().deliver(RuntimeEnvironment.getApplication(),
                "{\"title\":\"新订单\",\"content\":\"c\",\"type\":\"3\",\"code\":\"101\",\"push_id\":\"1003\"}".getBytes("UTF-8")));
        Robolectric.buildService(GeTuiIntentService.class, app().getNextStartedService()).create().startCommand(0, 1);
        assertTrue(pushDot().isShown());
        ((SmartRefreshLayout) tab(0).findViewById(R.id.refreshLayout)).autoRefresh();
        // Refreshing tab 0 loads the push list, which hides the dot again.
        waitUntil(() -> !pushDot().isShown());
    }

    @Test
    public void filterSetsMoveDeleteAndEditAndTheMainScreenSwitchesTab() throws Exception {
        startAndLogIn();
        OrderSelectionListAct sets = openFilterSets();
        tap(row(sets.findViewById(R.id.order_selection_recyclerView), "房贷").findViewById(R.id.item_order_list_iv_move));
        waitUntil(() -> "移动成功".equals(lastToast()));
        // Moving a set also switches the main screen to tab 1.
        assertEquals(1, ((TabHost) main.findViewById(android.R.id.tabhost)).getCurrentTab());
        // opened anew, the list shows the order the server now holds
        ViewGroup list = open(OrderSelectionListAct.class, null).findViewById(R.id.order_selection_recyclerView);
        waitUntil(() -> shows(list, "房贷"));
        // A newly opened list shows 房贷 above 公积金贷, the order the server now holds.
        assertTrue(list.indexOfChild(row(list, "房贷")) < list.indexOfChild(row(list, "公积金贷")));
        tap(row(list, "公积金贷").findViewById(R.id.item_order_list_iv_delete));
        // The delete only goes through after the confirm button in the dialog is tapped.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.submit));
        waitUntil(() -> "删除成功".equals(lastToast()));
        waitUntil(() -> !shows(list, "公积金贷"));
        tap(row(list, "房贷").findViewById(R.id.item_order_list_tv_edit));
        OrderSelectEditAct edit = next(OrderSelectEditAct.class);
        tap(edit.findViewById(R.id.common_tv_term));
        // Three wheels with the middle one at 0; 12 and 36 read as "12—36个月" in the row.
        pick(12, 0, 36);
        tap(edit.findViewById(R.id.toolbar_right_tv));
        // The list opened above updates once the edit screen saves.
        waitUntil(() -> shows(row(list, "房贷"), "12—36个月"));
    }

    @Test
    public void aNewSetNeedsAChineseTitleIsSavedAndBecomesAHomeTab() throws Exception {
        startAndLogIn();
        OrderSelectionListAct sets = openFilterSets();
        tap(sets.findViewById(R.id.order_select_add));
        OrderSelectEditAct edit = next(OrderSelectEditAct.class);
        // The identity options load from the server; saving before they appear would not test the
        // title checks.
        waitUntil(() -> ((ViewGroup) edit.findViewById(R.id.common_mulRg_customer_identity)).getChildCount() > 0);
        View save = edit.findViewById(R.id.toolbar_right_tv);
        tap(save);
        // An empty title is refused first; "car" is then refused as not Chinese.
        assertEquals("标题不能为空", lastToast());
        TestSupport.type(edit, R.id.select_edit_name, "car");
        tap(save);
        assertEquals("标题只能为中文", lastToast());
        TestSupport.type(edit, R.id.select_edit_name, "车贷客户");
        tap(edit.findViewById(R.id.common_tv_city));
        pickCity("上海");
        tap(edit.findViewById(R.id.common_tv_price));
        // The test expects 1 and 5 to read as "10—50万元" in the saved row.
        pick(1, 0, 5);
        // The first save fails with a toast and the screen stays open; the retry after clearing
        // succeeds.
        server.failPath("filter/edit_set");
        tap(save);
        waitUntil(() -> "保存失败，请重试".equals(lastToast()));
        server.clearFails();
        tap(save);
        // Only a successful save closes the edit screen.
        waitUntil(edit::isFinishing);
        ViewGroup list = sets.findViewById(R.id.order_selection_recyclerView);
        waitUntil(() -> shows(list, "车贷客户"));
        View row = row(list, "车贷客户");
        assertTrue(shows(row, "上海市") && shows(row, "10—50万元"));
        // back on the main screen, which had switched to the customer tab
        sets.finish();
        // Resuming the main screen reloads the home tabs, so the new set appears among them.
        mainScreen.pause().resume();
        tap(((TabHost) main.findViewById(android.R.id.tabhost)).getTabWidget().getChildTabViewAt(0));
        waitUntil(() -> shows(home().getView(), "车贷客户"));
    }

    @Test
    public void autoBuySavesWhatWasEditedButNotARefusedStartOrEndTime() throws Exception {
        startAndLogIn();
        OrderSelectionListAct sets = openFilterSets();
        View list = sets.findViewById(R.id.order_selection_recyclerView);
        // The tap goes to the switch label's parent row, which opens the auto-buy screen.
        tap(((View) list.findViewById(R.id.order_sell_tv_switch).getParent()));
        AutoBuyAct auto = next(AutoBuyAct.class);
        // 09:00:00 is the start time loaded from the server; waiting for it means the settings
        // have arrived.
        waitUntil(() -> "09:00:00".equals(text(auto, R.id.auto_buy_tv_start_time)));
        tap(auto.findViewById(R.id.auto_buy_switchIsAuto));
        tap(auto.findViewById(R.id.auto_buy_tv_start_time));
        // A 22:00 start is later than the end time and is refused with a toast.
        pick(22, 0);
        assertEquals("起始时间必须小于结束时间", lastToast());
        tap(auto.findViewById(R.id.auto_buy_tv_end_time));
        pick(20, 30);
        tap(auto.findViewById(R.id.auto_buy_tv_end_time));
        // 08:00 falls before the 09:00 start and is refused, so the saved end stays 20:30.
        pick(8, 0);
        assertEquals("结束时间必须大于起始时间", lastToast());
        tap(auto.findViewById(R.id.auto_buy_tv_count));
        // Wheel value 2 is read back later as "3单".
        pick(2);
        tap(auto.findViewById(R.id.common_tv_city));
        pickCity("北京");
        tap(auto.findViewById(R.id.toolbar_right_tv));
        waitUntil(auto::isFinishing);
        waitUntil(() -> shows(list, "已开启"));
        // the same screen from the settings shows what the server holds
        SettingActivity settings = open(SettingActivity.class, null);
        tap(settings.findViewById(R.id.setting_auto_purchase));
        AutoBuyAct again = next(AutoBuyAct.class);
        waitUntil(() -> "3单".equals(text(again, R.id.auto_buy_tv_count)));
        assertEquals("09:00:00", text(again, R.id.auto_buy_tv_start_time));
        assertEquals("20:30:00", text(again, R.id.auto_buy_tv_end_time));
        assertEquals("北京市", text(again, R.id.common_tv_city));
    }

    @Test
    public void autoBuyWhoseSettingsFailedToLoadShowsTheErrorAndSavesNothing() throws Exception {
        TestSupport.logIn(server, MOBILE);
        // Failing the settings path before the screen opens makes its first load fail.
        server.failPath("filter/auto_set");
        tap(open(SettingActivity.class, null).findViewById(R.id.setting_auto_purchase));
        AutoBuyAct auto = next(AutoBuyAct.class);
        waitUntil(() -> auto.findViewById(R.id.error_group).isShown());
        // With nothing loaded the save tap does not close the screen.
        tap(auto.findViewById(R.id.toolbar_right_tv));
        assertFalse(auto.isFinishing());
    }

    @Test
    public void pushSettingsSaveTheIncomeRangeAndCityAndRefuseAStartAfterTheEnd() throws Exception {
        startAndLogIn();
        OrderSelectionListAct sets = openFilterSets();
        ViewGroup list = sets.findViewById(R.id.order_selection_recyclerView);
        // The push settings row is the one whose delete button is GONE; its edit button opens
        // PushOrderAct.
        for (int i = 0; i < list.getChildCount(); i++) {
            View delete = list.getChildAt(i).findViewById(R.id.item_order_list_iv_delete);
            if (delete != null && delete.getVisibility() == View.GONE) {
                tap(list.getChildAt(i).findViewById(R.id.item_order_list_tv_edit));
                break;
            }
        }
        PushOrderAct push = next(PushOrderAct.class);
        tap(push.findViewById(R.id.push_order_tv_start_time));
        pick(21, 30);
        assertEquals("起始时间必须小于结束时间", lastToast());
        // The refused 21:30 leaves the start time at 09:00:00.
        assertEquals("09:00:00", text(push, R.id.push_order_tv_start_time));
        tap(push.findViewById(R.id.common_tv_salary));
        // 5 and 10 read as "5000—10000元" in the list once saved.
        pick(5, 0, 10);
        tap(push.findViewById(R.id.common_tv_city));
        pickCity("北京");
        tap(push.findViewById(R.id.toolbar_right_tv));
        waitUntil(push::isFinishing);
        waitUntil(() -> shows(list, "5000—10000元"));
        assertTrue(shows(list, "北京市"));
    }

    @Test
    public void theBannerScreenShowsItsBanner() {
        // Opened with a null intent; the banner must be visible and show its text.
        TestActivity banner = open(TestActivity.class, null);
        View view = banner.findViewById(R.id.home_child_banner);
        assertEquals(View.VISIBLE, view.getVisibility());
        assertTrue(shows(view, "爱祖国"));
    }
}
