/*
 * Runs the customer tab end to end with Robolectric against the replacement server. Each test
 * starts from a fresh server and a newly logged-in user. It buys leads through the order model or
 * from an order screen, then opens the main screen's customer fragment and checks its list, filter
 * menus, search screen and customer detail. setUp does not return until the stored search
 * conditions exist, so no test opens the tab before that. Every check goes through waitUntil, so
 * answers that arrive a few looper turns later still pass.
 */
package com.melnotra.yanxuan.customer;

import static com.melnotra.yanxuan.TestSupport.lastToast;
import static com.melnotra.yanxuan.TestSupport.next;
import static com.melnotra.yanxuan.TestSupport.shows;
import static com.melnotra.yanxuan.TestSupport.type;
import static com.melnotra.yanxuan.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TextView;

import com.ixtetix.sdk.utils.SpUtils;
import com.melnotra.yanxuan.Bean.custom.CustomConditionBean;
import com.melnotra.yanxuan.HDUtils.ActivityUtil;
import com.melnotra.yanxuan.R;
import com.melnotra.yanxuan.TestSupport;
import com.melnotra.yanxuan.model.home.OrderListModel;
import com.melnotra.yanxuan.service.CustomSearchConditionService;
import com.melnotra.yanxuan.stub.ReplacementServer;
import com.melnotra.yanxuan.ui.activity.MainActivity;
import com.melnotra.yanxuan.ui.activity.custom.CustomSearchActivity;
import com.melnotra.yanxuan.ui.activity.home.BaseDetailAct;
import com.melnotra.yanxuan.ui.activity.home.OrderDetailAct;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** Customer tab with its filters, search, customer detail and remarks, through their screens. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1280dp")                             // a tall phone: four customers fit on screen
public class CustomerJobsTest {

    /**
     * The login number; logIn reads the server's code for it, so each test's user is this one.
     */
    private static final String MOBILE = "13911112222";
    private ReplacementServer server;
    /**
     * Kept so tearDown can close the main screen; it stays null in tests that never open the
     * customer tab.
     */
    private ActivityController<MainActivity> main;

    @Before
    public void setUp() throws Exception {
        // startServer also points both base URLs at the server, so every request the app makes
        // here reaches it.
        server = TestSupport.startServer();
        // Returns only once the stored login flag reads "yes", so the access token that buy()
        // reads is already saved.
        TestSupport.logIn(server, MOBILE);
        // Login started the condition service; Robolectric only records it, so run it as Android would.
        Intent started;
        // Drains every service start recorded during login. Only the condition service is run;
        // other recorded starts are taken off the list and dropped.
        while ((started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
            if (CustomSearchConditionService.class.getName().equals(started.getComponent().getClassName())) {
                // Runs create and then one start command (flags 0, start id 1), as the system
                // would for a single start.
                Robolectric.buildService(CustomSearchConditionService.class, started).create().startCommand(0, 1);
            }
        }
        // Blocks until the condition bean is stored, so the tab's filter menus have it before a
        // test opens them.
        waitUntil(() -> SpUtils.getObject("search_condition", CustomConditionBean.class) != null);
    }

    @After
    public void tearDown() {
        // Closing the screen first stops its pending work before the events are cleared and the
        // server goes away.
        if (main != null) main.pause().stop().destroy();
        TestSupport.clearEvents();
        server.stop();
    }

    /** Set-up only: buys a lead through the app's model, as the home list would. */
    private void buy(String... ids) throws Exception {
        // Buys one id at a time and waits for each before the next, so purchase order equals
        // argument order. For example, 1001, 1002, 1004 later lists as 1004's customer first.
        for (String id : ids) {
            Map<String, String> p = new TreeMap<>();
            // Reads the token the login stored; the default is an empty string.
            p.put("access_token", SpUtils.getString(RuntimeEnvironment.getApplication(), "access_token", ""));
            p.put("id", id);
            AtomicReference<Object> done = new AtomicReference<>();
            // Both the success and the error callback fill done, so the wait ends either way. A
            // failed buy shows up only later, as a missing row.
            OrderListModel.newInstance().robbingOrder(p).subscribe(done::set, done::set);
            waitUntil(() -> done.get() != null);
        }
    }

    /** Opens the main screen and taps the customer tab; returns the tab's view. */
    private View customerTab() throws Exception {
        // setup() runs create, start and resume, so the tab widget exists before the click.
        main = Robolectric.buildActivity(MainActivity.class).setup();
        ((TabWidget) main.get().findViewById(android.R.id.tabs)).getChildTabViewAt(1).performClick();
        // The tab's fragment may be committed after the click. Pending transactions are therefore
        // executed on every wait turn until the fragment tagged "客户" has a view.
        AtomicReference<View> root = new AtomicReference<>();
        waitUntil(() -> {
            main.get().getSupportFragmentManager().executePendingTransactions();
            android.support.v4.app.Fragment f = main.get().getSupportFragmentManager().findFragmentByTag("客户");
            root.set(f == null ? null : f.getView());
            return root.get() != null;
        });
        return root.get();
    }

    /** Rows the list now shows, by name. */
    private static String names(RecyclerView list) {
        // Only attached child views are read, so rows scrolled out of view would be missing. The
        // tall-screen qualifier keeps up to four rows on screen.
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < list.getChildCount(); i++) {
            if (b.length() > 0) b.append(',');
            b.append(((TextView) list.getChildAt(i).findViewById(R.id.custom_list_tv_name)).getText());
        }
        return b.toString();
    }

    private static void waitForRows(RecyclerView list, String expected) throws Exception {
        try {
            // The rows must match and the list must be shown; a hidden list with stale rows does
            // not count.
            waitUntil(() -> expected.equals(names(list)) && list.isShown());
        } catch (AssertionError e) {
            // The rethrown error carries the rows actually seen, in the same comma form as
            // expected.
            throw new AssertionError("rows " + names(list) + " shown " + list.isShown(), e);
        }
    }

    /** Taps the indicator of menu `menu`, then the option showing `option`. */
    private static void filter(View root, int menu, String option) throws Exception {
        // Assumes the menu's layout: child 0 holds the indicators, and the first child of child 1
        // holds one option panel per menu, in the same order.
        ViewGroup dropDown = root.findViewById(R.id.custom_view_menu);
        ((ViewGroup) dropDown.getChildAt(0)).getChildAt(menu).performClick();
        ViewGroup options = (ViewGroup) ((ViewGroup) ((ViewGroup) dropDown.getChildAt(1)).getChildAt(0)).getChildAt(menu);
        // A panel may still be empty just after its indicator is tapped.
        waitUntil(() -> options.getChildCount() > 0);
        for (int i = 0; i < options.getChildCount(); i++) {
            // Every option showing the text is tapped, not only the first.
            if (shows(options.getChildAt(i), option)) options.getChildAt(i).performClick();
        }
    }

    private static String indicator(View root, int menu) {
        ViewGroup dropDown = root.findViewById(R.id.custom_view_menu);
        return ((TextView) ((ViewGroup) dropDown.getChildAt(0)).getChildAt(menu)).getText().toString();
    }

    @Test
    public void customerTabListsBoughtCustomersFiltersThemAndRefreshesAfterABuy() throws Exception {
        buy("1001", "1002", "1004");
        View root = customerTab();
        RecyclerView list = root.findViewById(R.id.recyle_view);
        // Three buys in the order 1001, 1002, 1004 come back reversed.
        waitForRows(list, "赵女士,李女士,王先生");          // newest purchase first

        // Menu 1 picks by loan amount; only one of the three customers matches this range.
        filter(root, 1, "5万以下");
        waitForRows(list, "李女士");
        assertEquals("5万以下", indicator(root, 1));
        filter(root, 1, "全部");
        waitForRows(list, "赵女士,李女士,王先生");
        // After "全部" the indicator returns to the menu's title instead of showing the option.
        assertEquals("贷款金额", indicator(root, 1));
        // Menu 0 orders by purchase time; "最早购买" reverses the list.
        filter(root, 0, "最早购买");
        waitForRows(list, "王先生,李女士,赵女士");

        // A buy on the order screen refreshes the list with the chosen filters.
        Intent order = new Intent(RuntimeEnvironment.getApplication(), OrderDetailAct.class).putExtra("order_id", "1003");
        // The customer list is still attached to the open main screen while this detail screen
        // buys order 1003.
        OrderDetailAct detail = Robolectric.buildActivity(OrderDetailAct.class, order).setup().get();
        waitUntil(() -> shows(detail.getWindow().getDecorView(), "陈先生"));
        detail.findViewById(R.id.order_detail_btn_buy).performClick();
        // The refreshed list keeps the earliest-first order, so the new customer comes last.
        waitForRows(list, "王先生,李女士,赵女士,陈先生");
    }

    @Test
    public void customerTabWithoutCustomersOffersBuyingAndRecoversFromAServerFailure() throws Exception {
        // Set before the tab opens, so the tab's first load fails.
        server.failPath("order/list");
        View root = customerTab();
        waitUntil(() -> root.findViewById(R.id.error_group).isShown());

        server.clearFails();
        // Reload only succeeds because the failure was cleared just before.
        root.findViewById(R.id.error_reload_tv).performClick();
        waitUntil(() -> root.findViewById(R.id.custom_view_empty_view).isShown());
        // With no bought customers the empty view's button leads back to the home tab, index 0.
        root.findViewById(R.id.custom_view_tv_get_order).performClick();
        waitUntil(() -> ((TabHost) main.get().findViewById(android.R.id.tabhost)).getCurrentTab() == 0);
    }

    @Test
    public void searchFiltersCustomersByTypedTextAndAHitOpensTheDetail() throws Exception {
        buy("1001", "1002");
        View root = customerTab();
        waitForRows(root.findViewById(R.id.recyle_view), "李女士,王先生");
        root.findViewById(R.id.toolbar_right_tv).performClick();
        CustomSearchActivity search = next(CustomSearchActivity.class);
        RecyclerView list = search.findViewById(R.id.custom_serch_recyleview);
        // Waiting for the loading group to hide ensures searches run against loaded customers.
        waitUntil(() -> !search.findViewById(R.id.loading_group).isShown());   // the customers have loaded

        // An empty box is refused with a toast at once, so no wait is needed before the assertion.
        search("", search);
        assertEquals("输入框为空，请输入", lastToast());
        search("张三丰", search);
        waitUntil(() -> shows(search.getWindow().getDecorView(), "没有搜索到相关客户信息"));
        search("1395711", search);                          // part of 王先生's number
        waitForRows(list, "王先生");

        // The only hit; tapping it starts the detail screen checked next.
        list.getChildAt(0).performClick();
        BaseDetailAct detail = next(BaseDetailAct.class);
        waitUntil(() -> "王先生".contentEquals(((TextView) detail.findViewById(R.id.custom_detail_tv_name)).getText()));
    }

    /** Types into the search box and presses Enter. */
    private static void search(String text, CustomSearchActivity search) {
        // Enter is sent as a down and an up event, as a keyboard would send it.
        EditText box = search.findViewById(R.id.custom_search_et_content);
        box.setText(text);
        box.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        box.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
    }

    /** Opens the add-remark dialog, types the text and submits it. */
    private static Dialog remark(BaseDetailAct detail, String text) {
        detail.findViewById(R.id.custom_detail_tv_add_remark).performClick();
        // The latest dialog is the one the add-remark tap just opened.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.add_remark_ev_content)).setText(text);
        dialog.findViewById(R.id.add_remark_tv_submit).performClick();
        // Returned so a caller can check that a refused remark keeps the dialog open.
        return dialog;
    }

    @Test
    public void detailShowsTheCustomerAddsRemarksRefusesEmptyOnesAndSwitchesCustomerOnNewIntent() throws Exception {
        buy("1001", "1002");
        View root = customerTab();
        RecyclerView list = root.findViewById(R.id.recyle_view);
        waitForRows(list, "李女士,王先生");
        // Row 1 is 王先生, the first purchase.
        list.getChildAt(1).performClick();
        // Built from the recorded intent rather than through next(), so the controller stays at
        // hand for newIntent below.
        ActivityController<BaseDetailAct> controller = Robolectric.buildActivity(BaseDetailAct.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup();
        BaseDetailAct detail = controller.get();
        View screen = detail.getWindow().getDecorView();
        waitUntil(() -> shows(screen, "王先生"));
        assertTrue(shows(detail.findViewById(R.id.custom_detail_tv_profession), "上班族"));
        // The remark area is hidden while the customer has no remarks.
        assertFalse(detail.findViewById(R.id.custom_detail_view_remark).isShown());

        // Whitespace alone counts as empty: the dialog stays open and a toast asks for text.
        assertTrue(remark(detail, "   ").isShowing());
        assertEquals("请添加备注信息", lastToast());
        ShadowDialog.getLatestDialog().dismiss();

        remark(detail, "明天下午回电");
        waitUntil(() -> "备注添加成功".equals(lastToast()));
        assertTrue(shows(detail.findViewById(R.id.custom_detail_rv_remark_content), "明天下午回电"));

        // With the content path failing, the second remark must not appear anywhere on screen.
        server.failPath("order/content");
        remark(detail, "第二条");
        waitUntil(() -> "服务暂时不可用，请稍后重试".equals(lastToast()));
        assertFalse(shows(screen, "第二条"));
        server.clearFails();

        // Opened again for another customer (a push with code 201) while on top.
        controller.newIntent(ActivityUtil.buildIntentByParam(detail, "201", "", "1002"));
        // Code 201 with id 1002 switches the same screen to 李女士, and the previous customer's
        // remark goes with the old content.
        waitUntil(() -> shows(screen, "李女士"));
        assertFalse(shows(screen, "王先生"));
        assertFalse(shows(screen, "明天下午回电"));

        // The server holds the remark: the customer list shows it after a pull to refresh.
        ((SmartRefreshLayout) root.findViewById(R.id.refreshLayout)).autoRefresh();
        // Row 1 is still 王先生, and after the pull the list shows the remark the server kept.
        waitUntil(() -> shows(list.getChildAt(1), "明天下午回电"));
    }
}
