/*
 * Checks MainActivity against a ReplacementServer. While logged out, tabs other than the first
 * refuse to open and start LoginCodeActivity, and after a login each tab change is appended to the
 * event file. A second back press within two seconds finishes the activity, other screens can move
 * the tab bar, and a first start shows a city dialog fed by the server or by the city picker.
 * setUp stores one checked loan type before any test, and openMain keeps the ActivityController so
 * tearDown can pause, stop and destroy the activity. Tab state is read through the TabHost, and
 * tab contents through fragments found by tab label.
 */
package com.melnotra.yanxuan.ui.activity;

import static com.melnotra.yanxuan.TestSupport.lastToast;
import static com.melnotra.yanxuan.TestSupport.next;
import static com.melnotra.yanxuan.TestSupport.settle;
import static com.melnotra.yanxuan.TestSupport.shows;
import static com.melnotra.yanxuan.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TextView;

import com.ixtetix.sdk.utils.FileUtils;
import com.ixtetix.sdk.utils.SpUtils;
import com.melnotra.yanxuan.Bean.LoanType;
import com.melnotra.yanxuan.City.City;
import com.melnotra.yanxuan.City.CityPickerActivity;
import com.melnotra.yanxuan.R;
import com.melnotra.yanxuan.TestSupport;
import com.melnotra.yanxuan.stub.ReplacementServer;
import com.melnotra.yanxuan.ui.activity.my.LoginCodeActivity;
import com.melnotra.yanxuan.ui.widgets.dialog.custom.LocationDialog;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** The main screen's tabs and back key, and the city asked for on a first start. */
@RunWith(RobolectricTestRunner.class)
public class MainJobsTest {

    private static final String MOBILE = "13912345678";
    private ReplacementServer server;
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Null until openMain runs; tearDown checks it so the server is still stopped when a test
     * fails before the screen opens.
     */
    private ActivityController<MainActivity> controller;
    private MainActivity main;
    private TabHost tabs;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.startServer();
        // what the loan-type choice saved before the main screen opens
        LoanType type = new LoanType();
        type.setId(1);
        type.setTitle("公积金贷");
        type.setChecked("1");
        List<LoanType> types = new ArrayList<>();
        types.add(type);
        SpUtils.setDataList("loanType", types);
    }

    @After
    public void tearDown() {
        if (controller != null) controller.pause().stop().destroy();
        TestSupport.clearEvents();
        server.stop();
    }

    private void openMain() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
        tabs = main.findViewById(android.R.id.tabhost);
    }

    private void tapTab(int index) throws InterruptedException {
        tabs.getTabWidget().getChildTabViewAt(index).performClick();
        settle();
    }

    private View tabView(String tab) {
        // Fragments are tagged with their tab label, so in these tests "首页", "客户", "消息" and "我的"
        // give the views of tabs 0 to 3.
        return main.getSupportFragmentManager().findFragmentByTag(tab).getView();
    }

    /** The location dialog now showing, once it is there. */
    private static Dialog locationDialog() throws InterruptedException {
        // Checking isShowing as well matters after a confirm: the dismissed dialog may still be
        // the latest one, and the wait then holds until the next LocationDialog is up.
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof LocationDialog && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    private String opened() {
        // getNextStartedActivity removes the intent it returns, so each call reads the following
        // start; with nothing started it returns null and getComponent throws.
        return shadowOf(app).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void tabsBesideHomeNeedLoginAndEachTabChangeIsBufferedForUpload() throws Exception {
        openMain();
        tapTab(1);
        // While logged out the tab bar stays on the home tab and the login screen is started
        // instead.
        assertEquals(0, tabs.getCurrentTab());
        assertEquals(LoginCodeActivity.class.getName(), opened());

        TestSupport.logIn(server, MOBILE);
        // The event file is emptied after login so only the four following tab changes end up in
        // it.
        FileUtils.deleteDataFormFile(app, FileUtils.EVENT_FILE);
        tapTab(1);
        tapTab(2);
        tapTab(3);
        tapTab(0);
        assertEquals(0, tabs.getCurrentTab());
        String buffered = FileUtils.loadDataFromFile(app, FileUtils.EVENT_FILE);
        // The codes must appear in this order, one per tap on tabs 1, 2, 3 and 0; since . does not
        // match a line break, the whole buffer must also be a single line.
        assertTrue(buffered, buffered.matches(".*\"11\".*\"12\".*\"13\".*\"77\".*"));
    }

    @Test
    public void backTwiceWithinTwoSecondsClosesTheApp() throws Exception {
        openMain();
        main.onBackPressed();
        assertEquals("再按一次退出程序", lastToast());
        assertFalse(main.isFinishing());
        Thread.sleep(2100);
        main.onBackPressed();   // too late: counts as a first press again
        assertFalse(main.isFinishing());
        // Only a press within two seconds of the previous one finishes the activity.
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void otherScreensSwitchTabsOverEventBus() throws Exception {
        // Logging in before the screen opens keeps tabs 1 and 3 from redirecting to login.
        TestSupport.logIn(server, MOBILE);
        openMain();
        tapTab(3);
        tabView("我的").findViewById(R.id.me_ll_custom).performClick();   // 全部客户
        settle();
        // The click inside the fourth tab's view moved the bar to tab 1 without the test touching
        // the TabHost.
        assertEquals(1, tabs.getCurrentTab());
        tabView("客户").findViewById(R.id.custom_view_tv_get_order).performClick();   // no customers yet: go get some
        settle();
        assertEquals(0, tabs.getCurrentTab());
    }

    @Test
    public void aFirstStartShowsTheServersCityThenTheGiftThenLogin() throws Exception {
        openMain();
        Dialog location = locationDialog();
        assertEquals("客户所在城市", text(location, R.id.location_customer_city));
        assertEquals("杭州", text(location, R.id.location_tv_icon));
        // The stored zone name keeps the 市 suffix that the dialog's short name lacks, and the home
        // tab shows the stored form.
        assertEquals("杭州市", SpUtils.getObject("city", City.class).getZone_name());
        assertTrue(shows(tabView("首页"), "杭州市"));

        location.findViewById(R.id.location_tv_confirm).performClick();
        // The gift prompt is the same LocationDialog class with the same view ids, so the helper
        // is reused and the ids now hold different texts.
        Dialog gift = locationDialog();
        assertFalse(location.isShowing());
        assertEquals("新人享好礼", text(gift, R.id.location_customer_city));
        assertEquals("8000严选币已偷偷放入你的账户", text(gift, R.id.location_customer_select));
        gift.findViewById(R.id.location_tv_confirm).performClick();
        assertFalse(gift.isShowing());
        assertEquals(LoginCodeActivity.class.getName(), opened());
    }

    @Test
    public void afterLoginTheHomeTabsRecoverFromAFailedLoadAndOnlyTheFirstShowsTheCityButton() throws Exception {
        server.failPath("common/get_city_by_ip");                  // no city stored
        TestSupport.logIn(server, MOBILE);                         // the new main screen loads the tabs
        // Failing the order list makes the home tab's first load show its error group; the reload
        // after clearFails then succeeds.
        server.failPath("index/order_list_by_all");
        openMain();
        View home = tabView("首页");
        waitUntil(() -> home.findViewById(R.id.error_group).isShown());
        server.clearFails();
        home.findViewById(R.id.error_reload_tv).performClick();
        waitUntil(() -> shows(home, "推送订单"));
        // Child 0 of the tabs view holds one view per title; the city button is shown only while
        // the first title is selected.
        ViewGroup titles = (ViewGroup) ((ViewGroup) home.findViewById(R.id.tabs)).getChildAt(0);
        View city = home.findViewById(R.id.toolbar_left_tv);
        titles.getChildAt(1).performClick();
        settle();
        assertFalse(city.isShown());
        titles.getChildAt(0).performClick();
        settle();
        assertTrue(city.isShown());
    }

    @Test
    public void whenTheServerFailsTheChosenCityReachesTheHomeScreen() throws Exception {
        server.failPath("common/get_city_by_ip");
        openMain();
        Dialog failed = locationDialog();
        assertEquals("城市定位失败", text(failed, R.id.location_customer_city));
        assertNull(SpUtils.getObject("city", City.class));

        failed.findViewById(R.id.location_customer_select).performClick();   // 选择城市
        assertFalse(failed.isShowing());
        CityPickerActivity picker = next(CityPickerActivity.class);
        ListView cities = picker.findViewById(R.id.city_picker_list);
        // The scan has no bound, so the test depends on 成都 being in the picker's list; the item's
        // position is also passed as its id.
        int position = 0;
        while (!"成都".equals(cities.getItemAtPosition(position))) position++;
        cities.performItemClick(null, position, position);
        // Picking a city closes the picker, and the city reaches both the home tab and the stored
        // City object.
        assertTrue(picker.isFinishing());
        assertTrue(shows(tabView("首页"), "成都"));
        assertEquals("510100", SpUtils.getObject("city", City.class).getZone_id());
    }
}
