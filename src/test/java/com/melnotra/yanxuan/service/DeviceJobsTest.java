/*
 * Exercises work the app does outside its screens: device registration at launch, buffered event
 * upload, push handling, and the services that fetch the user and the new-user coupon. All of it
 * runs against a ReplacementServer. Robolectric only records started services, so runServices
 * builds and runs each recorded one, and launch uses it after building the splash, then taps past
 * it. Results are read from SpUtils keys, the event buffer file, what the server recorded, and the
 * NotificationManager. Pushes go in through the push SDK's PushManager.deliver, and their
 * notifications are opened through contentIntent.
 */
package com.melnotra.yanxuan.service;

import static com.melnotra.yanxuan.TestSupport.next;
import static com.melnotra.yanxuan.TestSupport.settle;
import static com.melnotra.yanxuan.TestSupport.shows;
import static com.melnotra.yanxuan.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.widget.GridView;
import android.widget.TabWidget;

import com.google.gson.JsonObject;
import com.ixtetix.sdk.utils.FileUtils;
import com.ixtetix.sdk.utils.SpUtils;
import com.melnotra.yanxuan.Bean.my.NewUserCoupon;
import com.melnotra.yanxuan.Bean.my.UserBean;
import com.melnotra.yanxuan.R;
import com.melnotra.yanxuan.TestSupport;
import com.melnotra.yanxuan.api.BaseUrl;
import com.melnotra.yanxuan.stub.ReplacementServer;
import com.melnotra.yanxuan.ui.activity.FlashActivity;
import com.melnotra.yanxuan.ui.activity.MainActivity;
import com.melnotra.yanxuan.ui.activity.MyWebViewActivity;
import com.melnotra.yanxuan.ui.activity.home.BaseDetailAct;
import com.melnotra.yanxuan.ui.activity.home.OrderDetailAct;
import com.melnotra.yanxuan.ui.activity.startpage.CustomLoanTypeAct;

import java.util.ArrayList;
import java.util.Arrays;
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

/** Device registration, event upload, push messages, the web page and the user-info and coupon services. */
@RunWith(RobolectricTestRunner.class)
public class DeviceJobsTest {

    private static final String MOBILE = "13900001313";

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

    /** Runs the services the app started, in order, as Android would (Robolectric only records them). */
    private void runServices() throws Exception {
        Intent i;
        // Keeps taking recorded service starts until none remain, so a start made by a service
        // that just ran is run too.
        while ((i = shadowOf(app).getNextStartedService()) != null) {
            Class<? extends Service> c = Class.forName(i.getComponent().getClassName()).asSubclass(Service.class);
            // Each service gets create and one onStartCommand, with flags 0 and startId 1; it is
            // never destroyed here.
            Robolectric.buildService(c, i).create().startCommand(0, 1);
        }
    }

    /** A start from the launcher: the splash, with the services it and the application started; a tap skips it. */
    private Intent launch() throws Exception {
        FlashActivity flash = Robolectric.buildActivity(FlashActivity.class).setup().get();
        runServices();
        // Tapping fl_la skips the splash wait.
        flash.findViewById(R.id.fl_la).performClick();
        // The screen the splash started, or null if none was started.
        return shadowOf(app).getNextStartedActivity();
    }

    private String sp(String key) {
        return SpUtils.getString(app, key, "");
    }

    private String buffer() {
        // The buffer file where screens keep events until a start uploads them.
        return FileUtils.loadDataFromFile(app, "HD_hdyx.txt");
    }

    private List<String> eventCodes() {
        List<String> codes = new ArrayList<>();
        // Reads each event's nested event.event_code, in the order the server got them.
        for (JsonObject e : server.events()) codes.add(e.getAsJsonObject("event").get("event_code").getAsString());
        return codes;
    }

    private static ActivityController<MainActivity> main(Intent intent) {
        return Robolectric.buildActivity(MainActivity.class, intent).setup();
    }

    private static void pickAndGoOn(CustomLoanTypeAct act) throws InterruptedException {
        GridView grid = act.findViewById(R.id.custom_home_gridView);
        // The grid fills asynchronously, so the test waits for its first option.
        waitUntil(() -> grid.getChildCount() > 0);
        grid.getChildAt(0).findViewById(R.id.loan_type_ch).performClick();
        act.findViewById(R.id.loan_next_step).performClick();
    }

    private Notification pushed(String payload) throws Exception {
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Clears earlier notifications, so the result can only come from this push.
        nm.cancelAll();
        // deliver must accept the payload.
        assertTrue(com.igexin.sdk.PushManager.getInstance().deliver(app, payload.getBytes("UTF-8")));
        runServices();
        List<Notification> all = shadowOf(nm).getAllNotifications();
        // Null when the push posted nothing.
        return all.isEmpty() ? null : all.get(0);
    }

    private Intent tap(Notification n) throws Exception {
        n.contentIntent.send();
        // peek leaves the start recorded, so next() can still take it afterwards.
        return shadowOf(app).peekNextStartedActivity();
    }

    @Test
    public void launchRegistersTheDeviceWithThePushClientIdAndLaterCallsUseTheAnsweredToken() throws Exception {
        launch();
        // Registration is asynchronous; the token is stored when the server answers.
        waitUntil(() -> !sp("access_token").isEmpty());
        String token = sp("access_token");
        // A device that has not logged in is marked "no".
        assertEquals("no", sp("login"));
        String clientId = com.igexin.sdk.PushManager.getInstance().getClientid(app);
        assertEquals(clientId, sp("client_id"));
        // The server holds the push client id under the answered token.
        assertEquals(clientId, server.pushId(token));

        // Login sends the device token, so the server binds the user to it and the next start answers "yes".
        TestSupport.logIn(server, MOBILE);
        // Login keeps the device token it was given at registration.
        assertEquals(token, sp("access_token"));
        SpUtils.putString(app, "login", "no"); // so that only the registration's answer can set it back
        launch();
        waitUntil(() -> "yes".equals(sp("login")));
        assertEquals(token, sp("access_token"));
    }

    @Test
    public void anUnreachableServerLeavesTheLoginFlagAndARefusedRegistrationMarksTheUserLoggedOut() throws Exception {
        TestSupport.logIn(server, MOBILE);
        BaseUrl.Url = "http://127.0.0.1:1/"; // nothing answers there
        launch();
        settle();
        // The login flag survives a start that cannot reach the server.
        assertEquals("yes", sp("login"));

        BaseUrl.Url = server.url();
        // With registration refused, the start marks the user logged out.
        server.failPath("auth/register");
        launch();
        waitUntil(() -> "no".equals(sp("login")));
    }

    @Test
    public void eventsTheScreensRecordAreSentAtTheNextStartAndTheBufferIsCleared() throws Exception {
        pickAndGoOn(Robolectric.buildActivity(CustomLoanTypeAct.class, launch()).setup().get());
        pickAndGoOn(next(CustomLoanTypeAct.class));
        ActivityController<MainActivity> main = main(shadowOf(app).getNextStartedActivity());
        // The main screen's location dialog must be confirmed before the event is recorded.
        waitUntil(() -> ShadowDialog.getLatestDialog() != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.location_tv_confirm).performClick();
        main.pause().stop().destroy();
        // Nothing is uploaded while the app runs; the events wait in the buffer.
        assertTrue(server.events().isEmpty());
        assertTrue(buffer().contains("\"event_code\":\"05\""));

        launch();
        // The next start uploads the buffer and empties it.
        waitUntil(() -> buffer().isEmpty());
        // Events arrive in the order the screens recorded them.
        assertEquals(Arrays.asList("02", "03", "05"), eventCodes());
        // The upload carries the stored device token.
        assertEquals(sp("access_token"), server.events().get(0).get("access_token").getAsString());
    }

    @Test
    public void whenTheServerRefusesOrIsDownTheEventsStayForTheNextStart() throws Exception {
        pickAndGoOn(Robolectric.buildActivity(CustomLoanTypeAct.class, launch()).setup().get());
        // Clears the pick's recorded start, so the next launch returns only its own screen.
        shadowOf(app).clearNextStartedActivities();
        server.failPath("event/add");
        launch();
        settle();
        // A refused upload leaves the buffer as it was.
        assertTrue(server.events().isEmpty());
        assertTrue(buffer().contains("\"02\""));

        server.stop();
        launch();
        settle();
        assertTrue(buffer().contains("\"02\""));

        server = TestSupport.startServer();
        launch();
        waitUntil(() -> buffer().isEmpty());
        // "02" arrives once, after the two failed starts.
        assertEquals(Arrays.asList("02"), eventCodes());
    }

    @Test
    public void aPushedOrderIsShownAsANotificationAndTappingItOpensTheOrderDetail() throws Exception {
        Notification n = pushed("{\"title\":\"新订单\",\"content\":\"杭州有一位优质客户\",\"type\":\"3\",\"code\":\"101\",\"push_id\":\"1003\"}");
        assertEquals("新订单", n.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("杭州有一位优质客户", n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        n.contentIntent.send();
        // push_id 1003 opens that order's detail, which shows its customer.
        OrderDetailAct detail = next(OrderDetailAct.class);
        waitUntil(() -> shows(detail.getWindow().getDecorView(), "陈先生"));
    }

    @Test
    public void pushesRouteByTypeAndCodeAndAMalformedOneShowsNothing() throws Exception {
        // Type "3" with code "201" opens BaseDetailAct and passes push_id as "data".
        Intent customer = tap(pushed("{\"title\":\"t\",\"content\":\"c\",\"type\":\"3\",\"code\":\"201\",\"push_id\":\"1002\"}"));
        assertEquals(BaseDetailAct.class.getName(), customer.getComponent().getClassName());
        assertEquals("1002", customer.getStringExtra("data"));

        // Type "1" opens the main screen.
        Intent home = tap(pushed("{\"title\":\"t\",\"content\":\"c\",\"type\":\"1\"}"));
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());

        // Type "2" opens the web page and loads the pushed url.
        tap(pushed("{\"title\":\"t\",\"content\":\"c\",\"type\":\"2\",\"url\":\"https://www.example.com/act/recharge\"}"));
        MyWebViewActivity web = next(MyWebViewActivity.class);
        assertEquals("https://www.example.com/act/recharge",
                shadowOf((android.webkit.WebView) web.findViewById(R.id.my_web_view)).getLastLoadedUrl());

        // A type "2" push without a url, and a payload that is not JSON, post no notification.
        assertNull(pushed("{\"title\":\"t\",\"type\":\"2\"}"));
        assertNull(pushed("not json"));
    }

    @Test
    public void loginKeepsTheNewUserCouponAndTheMyTabRefreshesTheKeptUser() throws Exception {
        TestSupport.logIn(server, MOBILE);
        runServices();
        waitUntil(() -> SpUtils.getObject("user_coupon", NewUserCoupon.class) != null);
        // Login runs the coupon service, which keeps the new-user coupon under "user_coupon".
        assertEquals(3500, SpUtils.getObject("user_coupon", NewUserCoupon.class).getTotal_coin());

        // The server's coin count changes after login, so the refreshed value can be told apart
        // from the kept one.
        server.setCoins(MOBILE, 4321);
        ActivityController<MainActivity> main = main(new Intent(app, MainActivity.class));
        ((TabWidget) main.get().findViewById(android.R.id.tabs)).getChildTabViewAt(3).performClick();
        runServices();
        // The user service started by the tab stores the refreshed user.
        waitUntil(() -> SpUtils.getObject("user_bean", UserBean.class).getCoin() == 4321);
        // Pausing and resuming makes the tab show the user kept a moment ago.
        main.pause().resume();
        assertTrue(shows(main.get().getWindow().getDecorView(), "4321"));
        main.pause().stop().destroy();
    }
}
