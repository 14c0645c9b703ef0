package com.melnotra.yanxuan;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixtetix.sdk.utils.SpUtils;
import com.melnotra.yanxuan.api.BaseUrl;
import com.melnotra.yanxuan.api.helper.RetrofitCreateHelper;
import com.melnotra.yanxuan.stub.ReplacementServer;
import com.melnotra.yanxuan.ui.activity.my.CodeMessageActivity;
import com.melnotra.yanxuan.ui.activity.my.LoginCodeActivity;

import java.util.function.BooleanSupplier;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** What the job tests share: the replacement server, waiting as a user waits, and a logged-in user. */
public final class TestSupport {

    private TestSupport() {
    }

    /** Starts the replacement server and points the app (and the face-check service) at it. */
    public static ReplacementServer startServer() throws Exception {
        ReplacementServer server = ReplacementServer.start();
        BaseUrl.Url = server.url();
        RetrofitCreateHelper.verBaseUrl = server.url();
        return server;
    }

    /** EventBus is static for the whole sandbox: what one test posted sticky must not reach the next. */
    public static void clearEvents() {
        EventBus.getDefault().removeAllStickyEvents();
    }

    /** Runs the main looper, with real time passing for the network, until the condition holds (10 s at most). */
    public static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            Thread.sleep(10);
        }
        assertTrue("waited 10 s in vain", condition.getAsBoolean());
    }

    /** Lets pending answers arrive when there is nothing to wait for. */
    public static void settle() throws InterruptedException {
        for (int i = 0; i < 30; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    public static String lastToast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** The next activity the app started, created and shown as Android would. */
    public static <T extends Activity> T next(Class<T> expected) {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertTrue("expected " + expected.getSimpleName() + ", got " + intent,
                intent != null && expected.getName().equals(intent.getComponent().getClassName()));
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    public static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    /** True when some visible view under root shows exactly this text. */
    public static boolean shows(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) return false;
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) return true;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                if (shows(((ViewGroup) root).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    /** Logs in through the code-login screens as a user does, reading the code the server "sent". */
    public static void logIn(ReplacementServer server, String mobile) throws Exception {
        LoginCodeActivity login = Robolectric.buildActivity(LoginCodeActivity.class).setup().get();
        type(login, R.id.edit_log_reg_phone, mobile);
        login.findViewById(R.id.btn_submit_code).performClick();
        waitUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        CodeMessageActivity code = next(CodeMessageActivity.class);
        type(code, R.id.txt_pin_entry, server.lastCode(mobile));
        waitUntil(() -> "yes".equals(SpUtils.getString(RuntimeEnvironment.getApplication(), "login", "")));
    }
}
