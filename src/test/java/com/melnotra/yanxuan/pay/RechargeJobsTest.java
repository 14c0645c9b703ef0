/*
 * Drives the money flows reached from the "我的" tab under Robolectric against a ReplacementServer:
 * recharge options, coupons, the payment screen, Ping++ payment, the status screen and the coin
 * records. Each next screen is taken from Robolectric's record of started activities by open,
 * which checks its class, sets it up and keeps its controller so tearDown can destroy it.
 * payOutside answers the payment screen's Ping++ request in one of two ways. It either runs the
 * library's own PaymentActivity and passes back whatever that sets, or, after server.markPaid,
 * sends a success intent. Coin counts from the server and values kept in SpUtils show what the app
 * really did.
 */
package com.melnotra.yanxuan.pay;

import static com.melnotra.yanxuan.TestSupport.settle;
import static com.melnotra.yanxuan.TestSupport.shows;
import static com.melnotra.yanxuan.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TabWidget;

import com.ixtetix.sdk.utils.SpUtils;
import com.melnotra.yanxuan.Bean.my.RecordBean;
import com.melnotra.yanxuan.R;
import com.melnotra.yanxuan.TestSupport;
import com.melnotra.yanxuan.stub.ReplacementServer;
import com.melnotra.yanxuan.ui.activity.MainActivity;
import com.melnotra.yanxuan.ui.activity.my.ExpenditureRecordActivity;
import com.melnotra.yanxuan.ui.activity.my.MyCouponsActivity;
import com.melnotra.yanxuan.ui.activity.my.PaymentActivity;
import com.melnotra.yanxuan.ui.activity.my.PaymentRecordActivity;
import com.melnotra.yanxuan.ui.activity.my.PaymentStatusActivity;
import com.melnotra.yanxuan.ui.activity.my.RechargeActivity;
import com.melnotra.yanxuan.ui.adapter.my.PaymentRecordAdapter;
import com.pingplusplus.android.Pingpp;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Recharge, coupons, payment through the Ping++ stand-in, payment status, coin records. */
@RunWith(RobolectricTestRunner.class)
public class RechargeJobsTest {

    private static final String MOBILE = "13800000012";
    private ReplacementServer server;
    private ActivityController<MainActivity> main;
    /**
     * Each screen built by open, kept so tearDown can destroy it after the main screen.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        server = TestSupport.startServer();
    }

    @After
    public void tearDown() {
        if (main != null) main.pause().stop().destroy();
        // Screens are destroyed in the order they were opened.
        for (ActivityController<?> c : opened) c.pause().stop().destroy();
        TestSupport.clearEvents();
        server.stop();
    }

    /** Logs in and opens the "我的" tab of the main screen. */
    private MainActivity myTab() throws Exception {
        TestSupport.logIn(server, MOBILE);
        main = Robolectric.buildActivity(MainActivity.class).setup();
        TabWidget tabs = main.get().findViewById(android.R.id.tabs);
        // Index 3 is the "我的" tab.
        tabs.getChildTabViewAt(3).performClick();
        settle();
        return main.get();
    }

    /** As TestSupport.next, keeping the screen to close it after the test (some register with EventBus). */
    private <T extends Activity> T open(Class<T> expected) {
        // Takes the next recorded start and removes it, so successive opens go through the starts
        // in order.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Fails, naming both classes, when nothing was started or a different screen was.
        assertTrue("expected " + expected.getSimpleName() + ", got " + intent,
                intent != null && expected.getName().equals(intent.getComponent().getClassName()));
        // Built from the recorded intent, so its extras reach the screen.
        ActivityController<T> c = Robolectric.buildActivity(expected, intent).setup();
        opened.add(c);
        return c.get();
    }

    /** A click, then a pause as a user makes (the bound clicks ignore a second click in the same frame). */
    private static void click(Activity a, int id) throws InterruptedException {
        a.findViewById(id).performClick();
        settle();
    }

    private static void clickRow(Activity a, int listId, int row) throws InterruptedException {
        RecyclerView list = a.findViewById(listId);
        // Waits until at least row + 1 children are laid out; getChildAt counts laid-out children,
        // not adapter positions.
        waitUntil(() -> list.getChildCount() > row);
        list.getChildAt(row).performClick();
    }

    private static void waitShows(Activity a, String... texts) throws InterruptedException {
        // Searches the whole window from the decor view, not just the content view.
        View root = a.getWindow().getDecorView();
        // The texts are waited for one after another, each with its own wait.
        for (String t : texts) waitUntil(() -> shows(root, t));
    }

    /**
     * Waits for the Ping++ start, then lets the stand-in payment screen answer the caller as Android would,
     * or, given a paid answer, plays the payment service itself (the stand-in always answers unpaid).
     */
    private static void payOutside(PaymentActivity pay, Intent paid) throws InterruptedException {
        // A one-element array, so the lambda can store the request it finds.
        ShadowActivity.IntentForResult[] started = {null};
        waitUntil(() -> {
            // Drains the recorded for-result starts until one carries Pingpp.REQUEST_CODE_PAYMENT.
            // Starts with other request codes are consumed and dropped.
            for (ShadowActivity.IntentForResult r; started[0] == null
                    && (r = shadowOf(pay).getNextStartedActivityForResult()) != null; ) {
                if (r.requestCode == Pingpp.REQUEST_CODE_PAYMENT) started[0] = r;
            }
            return started[0] != null;
        });
        // Paid path: RESULT_OK and the given intent go straight back to the payment screen,
        // without building the library's screen.
        if (paid != null) {
            shadowOf(pay).receiveResult(started[0].intent, Activity.RESULT_OK, paid);
            return;
        }
        // Unpaid path: builds the Ping++ library's PaymentActivity from the started intent and
        // passes back the result code and intent it set.
        Activity outside = Robolectric.buildActivity(com.pingplusplus.android.PaymentActivity.class, started[0].intent).setup().get();
        shadowOf(pay).receiveResult(started[0].intent, shadowOf(outside).getResultCode(), shadowOf(outside).getResultIntent());
    }

    private static String orderNum() {
        // Empty until an order number has been stored.
        return SpUtils.getString(RuntimeEnvironment.getApplication(), "order_num", "");
    }

    /** Submits, and has the payment service confirm the new order and answer paid. */
    private void submitAndConfirm(PaymentActivity pay) throws InterruptedException {
        // Keeps the old number, so the wait below can tell when submit has stored a new one.
        String before = orderNum();
        click(pay, R.id.btn_bottom_submit);
        waitUntil(() -> !orderNum().equals(before));
        // The order is marked paid on the server before the payment screen hears success.
        server.markPaid(orderNum());
        payOutside(pay, new Intent().putExtra("pay_result", "success"));
    }

    @Test
    public void rechargePaysThroughTheStandInUnpaidThenPaysAgainAndGoesHome() throws Exception {
        click(myTab(), R.id.me_layout_center_recharge);
        RechargeActivity recharge = open(RechargeActivity.class);
        // 8000 is the user's starting balance, which the server confirms below.
        waitShows(recharge, "8000", "￥ 100");
        // Row 1 is the 100 yuan option, as "需要支付100元" on the next screen shows.
        clickRow(recharge, R.id.recyclerView_recharge, 1);

        PaymentActivity pay = open(PaymentActivity.class);
        waitShows(pay, "1000", "需要支付100元", "使用赠500严选币礼券");
        click(pay, R.id.ll_pay_zhifubao);
        // Clicking the row checks its radio button.
        assertTrue(((RadioButton) pay.findViewById(R.id.payment_choice_zhifubao_view)).isChecked());
        click(pay, R.id.btn_bottom_submit);
        // No answer is given here, so the library's screen answers, and status "4" follows.
        payOutside(pay, null);

        PaymentStatusActivity status = open(PaymentStatusActivity.class);
        assertEquals("4", status.getIntent().getStringExtra("pay_status"));   // the stand-in's "cancel"
        waitShows(status, "支付失败", "此次支付失败，如有疑问联系我们", "重新支付");
        // The failed payment leaves the balance at 8000.
        assertEquals(8000, server.coins(MOBILE));

        // The status button, here "重新支付", opens payment again.
        click(status, R.id.btn_pay_status);
        PaymentActivity again = open(PaymentActivity.class);
        waitShows(again, "需要支付100元");
        submitAndConfirm(again);

        PaymentStatusActivity paid = open(PaymentStatusActivity.class);
        assertEquals("2", paid.getIntent().getStringExtra("pay_status"));
        // 9500 = 8000 + 1000 coins bought for 100 yuan + 500 from the coupon.
        waitShows(paid, "充值成功", "当前余额：9500严选币", "马上抢单");
        assertEquals(9500, server.coins(MOBILE));
        click(paid, R.id.btn_pay_status);
        // The success button finishes the status, payment and recharge screens together, and the
        // main screen is started next.
        assertTrue(paid.isFinishing() && pay.isFinishing() && recharge.isFinishing());
        open(MainActivity.class);
    }

    @Test
    public void paymentChecksTheAmountAndShowsTheServersRefusal() throws Exception {
        // The price list fails first, so the recharge screen starts on its error view.
        server.failPath("pay/price");
        click(myTab(), R.id.me_layout_center_recharge);
        RechargeActivity recharge = open(RechargeActivity.class);
        waitShows(recharge, "加载失败，请检查网络");
        server.clearFails();
        click(recharge, R.id.error_reload_tv);
        waitShows(recharge, "￥ 50");
        // Row 0 is the 50 yuan option.
        clickRow(recharge, R.id.recyclerView_recharge, 0);

        PaymentActivity pay = open(PaymentActivity.class);
        waitShows(pay, "500", "需要支付50元", "您没有礼券可以使用");
        // Each pair is a typed amount and the toast it must give: empty, zero, and 51, one more
        // than the 50 due.
        String[][] rules = {{"", "支付金额不能为空"}, {"0", "支付金额需大于0"}, {"51", "支付金额不能大于购买币数"}};
        for (String[] rule : rules) {
            TestSupport.type(pay, R.id.txt_pay_money, rule[0]);
            click(pay, R.id.btn_bottom_submit);
            // click settles first, so the toast is read after the click has been handled.
            assertEquals(rule[1], TestSupport.lastToast());
        }
        // Now the pay request fails: a valid 50 gets the server-error toast.
        server.failPath("pay/pay");
        TestSupport.type(pay, R.id.txt_pay_money, "50");
        click(pay, R.id.btn_bottom_submit);
        waitUntil(() -> "服务暂时不可用，请稍后重试".equals(TestSupport.lastToast()));
        // No screen is started after the refusal.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void couponsOpenPaymentAndPaymentTakesAnotherCoupon() throws Exception {
        click(myTab(), R.id.me_ll_me_coupons);
        MyCouponsActivity coupons = open(MyCouponsActivity.class);
        waitShows(coupons, "新人充值礼券", "满300送1000严选币", "满500送2000严选币", "充值300元可用");
        // Row 1 is the 300 yuan coupon; payment then asks for 300 yuan and shows 3000 coins.
        clickRow(coupons, R.id.my_coup_recycler_view, 1);

        PaymentActivity pay = open(PaymentActivity.class);
        waitShows(pay, "3000", "需要支付300元", "使用赠1000严选币礼券");
        // The coupon row opens the coupon list again, this time to pick one.
        click(pay, R.id.ll_pay_use_coupons);
        MyCouponsActivity pick = open(MyCouponsActivity.class);
        // Row 0 is the 500 coin coupon; picking it finishes the picker and updates the payment
        // screen's coupon row.
        clickRow(pick, R.id.my_coup_recycler_view, 0);
        waitShows(pay, "使用赠500严选币礼券");
        assertTrue(pick.isFinishing());
    }

    /** Spends 300 coins on order 1001 as the home screen's grab button would (that job is not this class's). */
    private void buyOrder1001() throws Exception {
        // setDoOutput below turns this into a form POST to buy_order, carrying the token the app
        // stored.
        HttpURLConnection http = (HttpURLConnection) new URL(server.url() + "index/buy_order").openConnection();
        http.setDoOutput(true);
        http.getOutputStream().write(("order_id=1001&access_token="
                + SpUtils.getString(RuntimeEnvironment.getApplication(), "access_token", "")).getBytes(StandardCharsets.UTF_8));
        assertEquals(200, http.getResponseCode());
        // 8000 - 300 = 7700 coins left after the order.
        assertEquals(7700, server.coins(MOBILE));
    }

    @Test
    public void recordsListTheCoinsAndAnUnfinishedRechargeOpensPayment() throws Exception {
        click(myTab(), R.id.me_layout_center_recharge);
        RechargeActivity recharge = open(RechargeActivity.class);
        click(recharge, R.id.txt_recharge_expenditure);
        // Before any spending, the expenditure list shows its empty text.
        waitShows(open(ExpenditureRecordActivity.class), "无支出记录");
        buyOrder1001();
        click(recharge, R.id.txt_recharge_expenditure);
        waitShows(open(ExpenditureRecordActivity.class), "抢单：王先生", "-300严选币");

        // Pays half of a 100 yuan recharge; the payment service confirms that half.
        clickRow(recharge, R.id.recyclerView_recharge, 1);
        PaymentActivity pay = open(PaymentActivity.class);
        waitShows(pay, "需要支付100元");
        // Pays 50 of the 100 yuan due.
        TestSupport.type(pay, R.id.txt_pay_money, "50");
        submitAndConfirm(pay);
        PaymentStatusActivity part = open(PaymentStatusActivity.class);
        // 100 - 50 = 50 yuan is still owed.
        waitShows(part, "部分支付成功", "继续支付50元");
        click(part, R.id.btn_pay_status);
        // The continue button opens payment for the 50 still owed.
        assertEquals(50, open(PaymentActivity.class).getIntent().getIntExtra("money", 0));   // the rest, as the button says

        click(recharge, R.id.txt_recharge_payment);
        PaymentRecordActivity records = open(PaymentRecordActivity.class);
        waitShows(records, "新用户注册赠送", "+8000严选币", "充值100元（未完成）", "未完成 需再支付50元");
        // Row 0 is the unfinished recharge; it opens payment for the 50 yuan left, showing the 50
        // already paid.
        clickRow(records, R.id.payment_recycler_view, 0);
        waitShows(open(PaymentActivity.class), "需要支付50元", "已付50元");

        // the records come again in another order, each row's holder bound to the other kind of record
        RecyclerView rows = records.findViewById(R.id.payment_recycler_view);
        // Copied before reversing, so the adapter's own list is not changed in place.
        List<RecordBean> again = new ArrayList<>(((PaymentRecordAdapter) rows.getAdapter()).getData());
        Collections.reverse(again);
        ((PaymentRecordAdapter) rows.getAdapter()).setNewData(again);
        // After setNewData each holder is bound to the other kind of record. Row 0 must drop the
        // unfinished line, and row 1 must show no "赠送" and have no background.
        waitUntil(() -> shows(rows.getChildAt(0), "新用户注册赠送"));
        assertFalse(shows(rows.getChildAt(0), "未完成 需再支付50元"));
        assertFalse(shows(rows.getChildAt(1), "赠送"));
        assertNull(rows.getChildAt(1).getBackground());
    }

    @Test
    public void paymentWithoutItsOrderDataRefusesTheAmountAndTheCouponRow() throws Exception {
        // With this request failing, the payment screen gets no coupon data for its order.
        server.failPath("coupon/can_use_coupon");
        click(myTab(), R.id.me_layout_center_recharge);
        clickRow(open(RechargeActivity.class), R.id.recyclerView_recharge, 0);
        PaymentActivity pay = open(PaymentActivity.class);
        waitUntil(() -> "服务暂时不可用，请稍后重试".equals(TestSupport.lastToast()));
        click(pay, R.id.ll_pay_use_coupons);
        // Without that data, the coupon row opens nothing.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        TestSupport.type(pay, R.id.txt_pay_money, "50");
        click(pay, R.id.btn_bottom_submit);
        // The same 50 that suits a 50 yuan row is refused here with the over-limit toast.
        assertEquals("支付金额不能大于购买币数", TestSupport.lastToast());
    }
}
