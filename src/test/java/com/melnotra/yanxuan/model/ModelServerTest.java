/*
 * Calls the app's model classes directly, without any screen, against a ReplacementServer whose
 * url goes into BaseUrl.Url before each test. await subscribes to a model's Observable and runs
 * the Robolectric main looper until a value or an error arrives, so each call can be read as a
 * plain blocking step. One test covers code login with a wrong code and then the right one. The
 * other logs in, lists orders, buys the same lead twice, lists the buyer's customers, adds a
 * remark, and reads the detail and the city, checking that each result shape parses.
 */
package com.melnotra.yanxuan.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.ixtetix.sdk.BaseBean.APIResult;
import com.ixtetix.sdk.BaseBean.APIResultInfo;
import com.ixtetix.sdk.BaseBean.APIResultList;
import com.melnotra.yanxuan.Bean.custom.CustomDetailBean;
import com.melnotra.yanxuan.Bean.custom.OrdersBean;
import com.melnotra.yanxuan.Bean.home.BuyOrderBean;
import com.melnotra.yanxuan.Bean.home.CityBean;
import com.melnotra.yanxuan.Bean.home.OrderListBean;
import com.melnotra.yanxuan.Bean.my.LoginBean;
import com.melnotra.yanxuan.Bean.my.SendVerifyCodeBean;
import com.melnotra.yanxuan.api.BaseUrl;
import com.melnotra.yanxuan.model.custom.CustomDetailModel;
import com.melnotra.yanxuan.model.custom.CustomListModel;
import com.melnotra.yanxuan.model.home.GetCityModel;
import com.melnotra.yanxuan.model.home.OrderListModel;
import com.melnotra.yanxuan.model.my.CodeMessageModel;
import com.melnotra.yanxuan.model.my.LoginCodeModel;
import com.melnotra.yanxuan.stub.ReplacementServer;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The app's models (Retrofit + RxJava through RetrofitCreateHelper/RxHelper) against the replacement server.
 */
@RunWith(RobolectricTestRunner.class)
public class ModelServerTest {

    /**
     * The same number is used to send the code and to log in, so server.lastCode finds the code
     * that was sent.
     */
    private static final String MOBILE = "13812345678";
    private ReplacementServer server;

    @Before
    public void startServer() throws Exception {
        server = ReplacementServer.start();
        // Set before any model is created in a test, so the models talk to this server.
        BaseUrl.Url = server.url();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Subscribes, then runs the main looper (where RxHelper delivers) until the result arrives. */
    private static <T> T await(Observable<T> observable) throws Exception {
        // The callbacks fill these holders on whatever thread delivers, and the loop below polls
        // them; AtomicReference makes each write visible there.
        AtomicReference<T> value = new AtomicReference<>();
        AtomicReference<Throwable> error = new AtomicReference<>();
        observable.subscribe(value::set, error::set);
        // Gives the server 10 seconds to answer.
        long end = System.currentTimeMillis() + 10000;
        while (value.get() == null && error.get() == null && System.currentTimeMillis() < end) {
            // Runs the tasks posted to the main looper, where delivery happens, then sleeps 5 ms
            // before polling again.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
        // The error is wrapped in an AssertionError, so the server's failure shows as the test's
        // cause.
        if (error.get() != null) throw new AssertionError(error.get());
        // Reached with a null value only when the 10 seconds ran out.
        assertNotNull("no answer from the server", value.get());
        return value.get();
    }

    private static Map<String, String> params(String... kv) {
        Map<String, String> map = new HashMap<>();
        // Reads the arguments as key, value pairs: params("a", "1", "b", "2") gives {a=1, b=2}. A
        // repeated key keeps its last value, and an odd count throws on kv[i + 1].
        for (int i = 0; i < kv.length; i += 2) map.put(kv[i], kv[i + 1]);
        return map;
    }

    private APIResult<LoginBean> codeLogin(String code, String sig) throws Exception {
        // The token is sent empty because the user has none before logging in.
        return await(CodeMessageModel.newInstance().loginTo(
                params("mobile", MOBILE, "code", code, "sig", sig, "access_token", "")));
    }

    private String login() throws Exception {
        String sig = await(LoginCodeModel.newInstance().getVerifyCode(params("mobile", MOBILE, "access_token", "")))
                .getData().getSig();
        // lastCode gives the code the server issued to MOBILE, so no SMS is needed.
        return codeLogin(server.lastCode(MOBILE), sig).getData().getAccess_token();
    }

    @Test
    public void codeLoginRejectsWrongCodeAndAnswersTokenAndUserOnRightOne() throws Exception {
        APIResult<SendVerifyCodeBean> sent = await(LoginCodeModel.newInstance()
                .getVerifyCode(params("mobile", MOBILE, "access_token", "")));
        assertEquals("0", sent.getResult_code());
        String sig = sent.getData().getSig();
        String code = server.lastCode(MOBILE);
        assertFalse(sig.isEmpty());

        // Only the first digit changes, '9' to '0' and anything else to '9': "123456" becomes
        // "923456". The wrong code keeps its length but never matches.
        String wrong = (code.charAt(0) == '9' ? "0" : "9") + code.substring(1);
        APIResult<LoginBean> rejected = codeLogin(wrong, sig);
        // In these results "0" means success; any other code must come with a message.
        assertNotEquals("0", rejected.getResult_code());
        assertFalse(rejected.getResult_msg().isEmpty());

        // The right code is accepted with the same sig after the wrong attempt.
        APIResult<LoginBean> accepted = codeLogin(code, sig);
        assertEquals("0", accepted.getResult_code());
        assertFalse(accepted.getData().getAccess_token().isEmpty());
        assertEquals(MOBILE, accepted.getData().getUser_info().getReal_mobile());
        assertFalse(accepted.getData().getUser_info().getUserId().isEmpty());
    }

    @Test
    public void boughtOrderCannotBeBoughtTwiceAndParsesInEveryResultShape() throws Exception {
        String token = login();
        OrderListModel orders = OrderListModel.newInstance();

        // APIResult<T>
        APIResult<OrderListBean> list = await(orders.getAllOrder("全部订单", params("access_token", token)));
        assertEquals("0", list.getResult_code());
        // The first lead's tags must be non-empty, which checks that the nested list parsed.
        OrderListBean.CustomerBean lead = list.getData().getCustomer().get(0);
        assertFalse(lead.getTags().isEmpty());

        APIResult<BuyOrderBean> first = await(orders.robbingOrder(params("access_token", token, "id", lead.getId())));
        assertEquals("0", first.getResult_code());
        // Buying the same lead a second time must be refused with a message.
        APIResult<BuyOrderBean> second = await(orders.robbingOrder(params("access_token", token, "id", lead.getId())));
        assertNotEquals("0", second.getResult_code());
        assertFalse(second.getResult_msg().isEmpty());

        // APIResultList<T>: the bought lead is now one of my customers
        APIResultList<OrdersBean> customers = await(CustomListModel.newInstance().getDataFromNet(
                params("access_token", token, "money", "0", "sort", "0", "attribute", "0")));
        assertEquals("0", customers.getResult_code());
        List<OrdersBean> mine = customers.getData().getList();
        // Exactly one customer, because this user bought exactly one lead.
        assertEquals(1, mine.size());
        assertEquals(lead.getId(), mine.get(0).getId());
        assertEquals(lead.getUsername(), mine.get(0).getUsername());

        // raw APIResult, then APIResultInfo<T> showing the remark
        CustomDetailModel detailModel = CustomDetailModel.newInstance();
        // Raw APIResult, with only its result code read.
        APIResult remark = await(detailModel.addRemark(
                params("access_token", token, "order_id", lead.getId(), "content", "明天回电")));
        assertEquals("0", remark.getResult_code());
        APIResultInfo<CustomDetailBean> detail = await(detailModel.getData(params("access_token", token, "id", lead.getId())));
        assertEquals("0", detail.getResult_code());
        CustomDetailBean info = detail.getData().getInfo();
        assertEquals(lead.getUsername(), info.getUsername());
        assertFalse(info.getMobile().isEmpty());
        // The remark added above comes back as the first content entry.
        assertEquals("明天回电", info.getContent().get(0).getContent());

        APIResultInfo<CityBean> city = await(GetCityModel.newInstance().getCurrentCity());
        assertEquals("0", city.getResult_code());
        // Only checks that the city name has at least two characters.
        assertTrue(city.getData().getInfo().getName().length() >= 2);
    }
}
