/*
 * Drives the app's fourth main tab and the screens it opens under Robolectric against a local
 * ReplacementServer, checking both what the user sees and what the server records. setUp starts
 * the server, logs MOBILE in and builds MainActivity; openMyTab then clicks the tab, runs the
 * UserInfoService it starts and waits until the cached user_bean carries the server's coin count,
 * so later views read the fetched user. Screens reached by clicks are taken and typed into through
 * TestSupport helpers, and waitUntil polls for anything that depends on a server answer. tearDown
 * destroys the main screen, unregisters the identity screens kept in registered from EventBus,
 * clears TestSupport events and stops the server.
 */
package com.melnotra.yanxuan.ui.activity.my;

import static com.melnotra.yanxuan.TestSupport.lastToast;
import static com.melnotra.yanxuan.TestSupport.logIn;
import static com.melnotra.yanxuan.TestSupport.next;
import static com.melnotra.yanxuan.TestSupport.shows;
import static com.melnotra.yanxuan.TestSupport.type;
import static com.melnotra.yanxuan.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TabWidget;

import com.google.gson.Gson;
import com.ixtetix.sdk.utils.SpUtils;
import com.linkface.liveness.ui.LivenessActivity;
import com.melnotra.yanxuan.Bean.my.FeedBackListBean;
import com.melnotra.yanxuan.Bean.my.UserBean;
import com.melnotra.yanxuan.City.CityPickerActivity;
import com.melnotra.yanxuan.R;
import com.melnotra.yanxuan.TestSupport;
import com.melnotra.yanxuan.api.helper.RetrofitCreateHelper;
import com.melnotra.yanxuan.service.UserInfoService;
import com.melnotra.yanxuan.stub.ReplacementServer;
import com.melnotra.yanxuan.ui.activity.MainActivity;
import com.melnotra.yanxuan.ui.activity.MyWebViewActivity;
import com.melnotra.yanxuan.ui.adapter.my.FeedBackAdapter;

import java.io.OutputStream;
import java.time.Duration;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The my tab and the screens it opens: profile, password, phone, identity check, feedback, share. */
@RunWith(RobolectricTestRunner.class)
public class ProfileJobsTest {

    private static final String MOBILE = "13800001234";
    private static final String NEW_MOBILE = "13900005678";
    /**
     * Toast that a code request succeeded; tests wait for it before reading server.lastCode,
     * because the code exists only once the server has answered.
     */
    private static final String SENT = "验证码已发送，请注意查收";

    private ReplacementServer server;
    private ActivityController<MainActivity> main;
    private final Application app = RuntimeEnvironment.getApplication();
    /** Identity screens stay registered with the (static) EventBus until destroyed. */
    private final java.util.List<Object> registered = new java.util.ArrayList<>();

    @Before
    public void setUp() throws Exception {
        // FileProvider caches its roots statically, but each test has its own external storage folder
        java.lang.reflect.Field roots = FileProvider.class.getDeclaredField("sCache");
        // sCache is a private static field, so it must be made accessible and is read with a null
        // instance.
        roots.setAccessible(true);
        ((java.util.Map<?, ?>) roots.get(null)).clear();
        server = TestSupport.startServer();
        logIn(server, MOBILE);
        // setup() runs create, start, postCreate, resume and visible, so the tab widget exists
        // before any test clicks it; this comes after logIn, so the main screen is built once the
        // login has run.
        main = Robolectric.buildActivity(MainActivity.class).setup();
    }

    @After
    public void tearDown() {
        // The main screen's lifecycle is closed before the server stops.
        main.pause().stop().destroy();
        for (Object screen : registered) {
            // A screen may already have unregistered itself, so each one is checked before it is
            // removed from the shared default bus.
            if (EventBus.getDefault().isRegistered(screen)) EventBus.getDefault().unregister(screen);
        }
        TestSupport.clearEvents();
        server.stop();
    }

    /** Taps the my tab and lets the profile service it starts fetch me/info; returns the tab's view. */
    private View openMyTab() throws Exception {
        // getNextStartedService removes each intent it returns, so this empty loop drains the
        // services queued so far; the next call then sees only the service the tab starts.
        while (shadowOf(app).getNextStartedService() != null) {
            // services the login started
        }
        ((TabWidget) main.get().findViewById(android.R.id.tabs)).getChildTabViewAt(3).performClick();
        // Runs the work the click posted to the main looper, such as the tab switch, so the
        // service start is already recorded.
        shadowOf(Looper.getMainLooper()).idle();
        Intent service = shadowOf(app).getNextStartedService();
        assertEquals(UserInfoService.class.getName(), service.getComponent().getClassName());
        // Robolectric records started services but does not run them, so the test builds the
        // service from the recorded intent and calls onStartCommand itself (flags 0, startId 1).
        Robolectric.buildService(UserInfoService.class, service).create().startCommand(0, 1);
        // The coin counts match only after the me/info answer has been stored in user_bean, which
        // is what the tab reads.
        waitUntil(() -> server.coins(MOBILE) == SpUtils.getObject("user_bean", UserBean.class).getCoin());
        return main.get().getSupportFragmentManager().findFragmentByTag("我的").getView();
    }

    /** The user leaves the main screen and comes back to it (the tab re-reads the cached user). */
    private void comeBack() {
        main.pause().resume();
    }

    private void click(View view) {
        view.performClick();
        // Idling runs what the click posted, so checks after click see its effects without
        // waiting.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Clicks and waits until the answer's toast shows. */
    private void clickUntilToast(View view, String text) throws InterruptedException {
        // Clearing the recorded toasts stops an earlier toast with the same text, such as a
        // previous SENT, from ending the wait before this click's answer arrives.
        ShadowToast.reset();
        click(view);
        waitUntil(() -> text.equals(lastToast()));
    }

    private String startedScreen() {
        // Each call takes and removes the next recorded activity start; if nothing was started it
        // returns null and the chained call throws.
        return shadowOf(app).getNextStartedActivity().getComponent().getClassName();
    }

    private <T extends Activity> T fromSettings(View my, int entry, Class<T> screen) {
        // The toolbar's right text opens SettingActivity; the given entry on that screen then
        // opens the screen asked for.
        click(my.findViewById(R.id.toolbar_right_tv));
        click(next(SettingActivity.class).findViewById(entry));
        return next(screen);
    }

    @Test
    public void myTabShowsTheUserFromMeInfoAndOpensItsScreens() throws Exception {
        server.setCoins(MOBILE, 1234);
        View my = openMyTab();
        comeBack();
        assertTrue(shows(my, "严选用户1234"));
        assertTrue(shows(my, "138****1234"));
        assertTrue(shows(my, "1234"));
        // entries and screens are parallel arrays: a click on entries[i] must start screens[i],
        // and each start is consumed before the next click.
        int[] entries = {R.id.me_ll_top, R.id.me_ll_certify, R.id.me_layout_center_recharge, R.id.me_ll_me_coupons,
                R.id.me_ll_feedback, R.id.me_ll_about, R.id.toolbar_right_tv};
        Class<?>[] screens = {MyDataActivity.class, AuthenticationActivity.class, RechargeActivity.class,
                MyCouponsActivity.class, FeedBackActivity.class, MyWebViewActivity.class, SettingActivity.class};
        for (int i = 0; i < entries.length; i++) {
            click(my.findViewById(entries[i]));
            assertEquals(screens[i].getName(), startedScreen());
        }
        // This entry starts no screen but switches the main TabHost to the tab at index 1.
        click(my.findViewById(R.id.me_ll_custom));
        assertEquals(1, ((TabHost) main.get().findViewById(android.R.id.tabhost)).getCurrentTab());
    }

    @Test
    public void shareBoardSaysNoAppCanTakeItAndTheTabStaysUsable() throws Exception {
        View my = openMyTab();
        click(my.findViewById(R.id.me_ll_share));
        AlertDialog board = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(board.isShowing());
        // Robolectric's package manager has no WeChat client installed, so picking the first item
        // gives the not-installed toast instead of sharing.
        shadowOf(board).clickOnItem(0);
        assertEquals("没有安装微信客户端", lastToast());
        // A click after the board shows that the tab still handles taps.
        click(my.findViewById(R.id.me_ll_feedback));
        assertEquals(FeedBackActivity.class.getName(), startedScreen());
    }

    @Test
    public void editedNicknameShowsOnTheMyTab() throws Exception {
        View my = openMyTab();
        click(my.findViewById(R.id.me_ll_top));
        MyDataActivity data = next(MyDataActivity.class);
        type(data, R.id.my_data_name, "小严");
        click(data.findViewById(R.id.toolbar_right_tv));
        // The data screen finishes only after saving, so this waits on the server's answer.
        waitUntil(data::isFinishing);
        comeBack();
        assertTrue(shows(my, "小严"));
    }

    @Test
    public void changedPasswordLogsIn() throws Exception {
        ModifyPasswordActivity pwd = fromSettings(openMyTab(), R.id.setting_modify_pwd, ModifyPasswordActivity.class);
        // The code is requested first, because server.lastCode has nothing for MOBILE until the
        // SENT toast has come.
        clickUntilToast(pwd.findViewById(R.id.btn_pwd_phone_old_getCode), SENT);
        type(pwd, R.id.txt_pwd_old_mobile_code, server.lastCode(MOBILE));
        type(pwd, R.id.ed_modify_newPwd, "abc12345");
        click(pwd.findViewById(R.id.btn_modify_pwd_submit));
        waitUntil(pwd::isFinishing);

        // A new login screen is built directly; txt_login_Right switches it to the password login,
        // which must then accept the new password.
        LoginCodeActivity code = Robolectric.buildActivity(LoginCodeActivity.class).setup().get();
        click(code.findViewById(R.id.txt_login_Right));
        LoginPwdActivity login = next(LoginPwdActivity.class);
        type(login, R.id.edit_log_reg_phone, MOBILE);
        type(login, R.id.edit_log_reg_pwd, "abc12345");
        click(login.findViewById(R.id.btn_submit_pwd));
        waitUntil(login::isFinishing);
    }

    @Test
    public void passwordChangeRefusesMissingCodeBadPasswordAndWrongCode() throws Exception {
        ModifyPasswordActivity pwd = fromSettings(openMyTab(), R.id.setting_modify_pwd, ModifyPasswordActivity.class);
        // Submitting without a code is refused locally, so the toast is read at once without
        // waiting.
        type(pwd, R.id.ed_modify_newPwd, "abc12345");
        click(pwd.findViewById(R.id.btn_modify_pwd_submit));
        assertEquals("请输入验证码", lastToast());
        clickUntilToast(pwd.findViewById(R.id.btn_pwd_phone_old_getCode), SENT);
        type(pwd, R.id.txt_pwd_old_mobile_code, server.lastCode(MOBILE));
        // "abc" has 3 characters, below the 6 to 20 range, so this is also refused locally before
        // any request.
        type(pwd, R.id.ed_modify_newPwd, "abc");
        click(pwd.findViewById(R.id.btn_modify_pwd_submit));
        assertEquals("密码必须是6~20位的数字和字母", lastToast());
        // Prefixing "x" keeps the real code's digits but makes it wrong, while the password is
        // valid again, so only the server can refuse it and clickUntilToast waits for its answer.
        type(pwd, R.id.txt_pwd_old_mobile_code, "x" + server.lastCode(MOBILE));
        type(pwd, R.id.ed_modify_newPwd, "abc12345");
        clickUntilToast(pwd.findViewById(R.id.btn_modify_pwd_submit), "验证码错误或已失效");
        assertFalse(pwd.isFinishing());
    }

    /** Sends the code to the old phone and types it with the new phone. */
    private ModifyMobileActivity startPhoneChange(String oldCodeSuffix) throws Exception {
        ModifyMobileActivity m = fromSettings(openMyTab(), R.id.setting_modify_mobile, ModifyMobileActivity.class);
        clickUntilToast(m.findViewById(R.id.btn_phone_old_getCode), SENT);
        type(m, R.id.txt_old_mobile_code, server.lastCode(MOBILE) + oldCodeSuffix);
        type(m, R.id.modify_mobile_me_phone, NEW_MOBILE);
        click(m.findViewById(R.id.modify_mobile_me_getCode));
        return m;
    }

    @Test
    public void changedPhoneLogsIn() throws Exception {
        ModifyMobileActivity m = startPhoneChange("");
        Button newCode = m.findViewById(R.id.modify_mobile_me_getCode);
        // The button shows the "s后重试" countdown only once the new-phone code has been sent, so
        // lastCode(NEW_MOBILE) is ready after this.
        waitUntil(() -> newCode.getText().toString().endsWith("s后重试"));
        type(m, R.id.modify_mobile_me_ver_code, server.lastCode(NEW_MOBILE));
        click(m.findViewById(R.id.btn_modify_mobile_submit));
        waitUntil(m::isFinishing);
        // After the change the server has no coin count for the old number (-1), and logging in
        // with the new number must give the same user's nickname.
        assertEquals(-1, server.coins(MOBILE));
        logIn(server, NEW_MOBILE);
        assertEquals("严选用户1234", SpUtils.getObject("user_bean", UserBean.class).getNickname());
    }

    @Test
    public void phoneChangeRefusesWrongCodes() throws Exception {
        ModifyMobileActivity m = startPhoneChange("9");
        // The wrong old code is refused on the new-code request, before any submit.
        waitUntil(() -> "验证码错误！请输入正确的验证码！".equals(lastToast()));
        // A 7-digit number is refused locally, so the toast is read straight after the click.
        type(m, R.id.modify_mobile_me_phone, "1390000");
        click(m.findViewById(R.id.btn_modify_mobile_submit));
        assertEquals("您的手机号码填写有误", lastToast());
        type(m, R.id.modify_mobile_me_phone, NEW_MOBILE);
        // The old phone was never verified because its code was wrong, so even with a well-formed
        // new number and code the server answers with the verify-first toast.
        type(m, R.id.modify_mobile_me_ver_code, "1234");
        clickUntilToast(m.findViewById(R.id.btn_modify_mobile_submit), "请先验证原手机号");
        assertFalse(m.isFinishing());
    }

    /** Picks the city, does the face check and takes both photos, as the user does. */
    private AuthenticationActivity fillIdentity() throws Exception {
        click(openMyTab().findViewById(R.id.me_ll_certify));
        AuthenticationActivity auth = next(AuthenticationActivity.class);
        registered.add(auth);
        type(auth, R.id.edit_auth_name, "张三");
        // The bad number in identityCheckRefusesEmptyNameAndBadIdNumber differs from this one only
        // in its last character.
        type(auth, R.id.edit_auth_idCard, "11010519491231002X");
        type(auth, R.id.edit_auth_outfit_name, "严选金融");
        type(auth, R.id.edit_auth_company_qu, "0571");
        type(auth, R.id.edit_auth_company_phone, "88886666");
        click(auth.findViewById(R.id.txt_auth_city));
        CityPickerActivity picker = next(CityPickerActivity.class);
        ListView cities = picker.findViewById(R.id.city_picker_list);
        int anshan = 0;
        while (!"鞍山".equals(cities.getItemAtPosition(anshan))) anshan++;
        // performItemClick with position and id both set to the found row stands in for the user's
        // tap.
        cities.performItemClick(null, anshan, anshan);
        assertTrue(shows(auth.findViewById(R.id.txt_auth_city), "鞍山"));

        // Granting the permissions up front lets the face check and photo taps go straight to
        // their camera intents instead of asking the user.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        faceCheck(auth);

        for (int photo : new int[]{R.id.img_auth_exam_one, R.id.img_auth_exam_two}) {
            click(auth.findViewById(photo));
            clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "拍照");
            // The camera intent the screen started for a result is answered with receiveResult, as
            // the camera app would answer it.
            Intent camera = shadowOf(auth).getNextStartedActivityForResult().intent;
            Bitmap shot = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
            // The first photo comes back as a bitmap in the "data" extra.
            Intent back = new Intent().putExtra("data", shot);
            if (photo == R.id.img_auth_exam_two) { // this camera app writes the given file and returns no picture
                // The second photo is written to the EXTRA_OUTPUT uri, which resolves through
                // FileProvider; this is why setUp clears the provider's static roots cache for
                // each test's storage folder.
                try (OutputStream out = app.getContentResolver().openOutputStream(camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT))) {
                    shot.compress(Bitmap.CompressFormat.PNG, 100, out);
                }
                back = new Intent();
            }
            shadowOf(auth).receiveResult(camera, Activity.RESULT_OK, back);
        }
        // The second photo's close button is visible only once that photo has been accepted.
        assertEquals(View.VISIBLE, auth.findViewById(R.id.img_close_two).getVisibility());
        return auth;
    }

    /** Does the face check as the user does and waits until its wait dialog is gone. */
    private void faceCheck(AuthenticationActivity auth) throws Exception {
        click(auth.findViewById(R.id.img_auth_exam_face));
        Intent detect = shadowOf(auth).getNextStartedActivityForResult().intent;
        // The liveness screen is only created, and whatever result it set by then is handed back
        // to the identity screen as its activity result.
        LivenessActivity liveness = Robolectric.buildActivity(LivenessActivity.class, detect).create().get();
        shadowOf(auth).receiveResult(detect, shadowOf(liveness).getResultCode(), shadowOf(liveness).getResultIntent());
        // The latest dialog after the result is the screen's wait dialog; the check ends when it
        // is no longer showing.
        Dialog wait = ShadowDialog.getLatestDialog();
        waitUntil(() -> !wait.isShowing());
    }

    /**
     * Depth-first search from root that clicks the first TextView whose text equals the given
     * text; if performClick returns false, for example because the view has no listener, the
     * search goes on to later views, and false means no click was handled.
     */
    private static boolean clickText(View root, String text) {
        if (root instanceof android.widget.TextView && text.contentEquals(((android.widget.TextView) root).getText())) {
            return root.performClick();
        }
        if (root instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) root).getChildCount(); i++) {
                if (clickText(((android.view.ViewGroup) root).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    @Test
    public void identityCheckIsSubmittedAndShownUnderReview() throws Exception {
        AuthenticationActivity auth = fillIdentity();
        ImageView face = auth.findViewById(R.id.img_auth_exam_face);
        waitUntil(() -> face.getDrawable() != null);
        // One pixel at (5, 5) of the expected picture is compared with the shown bitmap channel by
        // channel, allowing a difference of up to 4.
        int verified = BitmapFactory.decodeResource(auth.getResources(), R.mipmap.add_verifythrough).getPixel(5, 5);
        int shown = ((BitmapDrawable) face.getDrawable()).getBitmap().getPixel(5, 5);
        // Glide's cache keeps pictures as JPEG, which may move a colour channel by a step or two
        for (int shift = 0; shift < 24; shift += 8) assertEquals((verified >> shift) & 0xff, (shown >> shift) & 0xff, 4);
        click(auth.findViewById(R.id.btn_bottom_submit));
        waitUntil(() -> {
            // Advancing the main looper clock by 100 ms on each poll lets delayed work run, such
            // as the screen finishing after the submit.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return auth.isFinishing();
        });
        assertEquals("提交成功", lastToast());

        // The submit starts UserInfoService again; it is run here, since Robolectric does not, and
        // the wait ends once the cached user shows identity 1.
        Intent service = shadowOf(app).getNextStartedService();
        Robolectric.buildService(UserInfoService.class, service).create().startCommand(0, 1);
        waitUntil(() -> SpUtils.getObject("user_bean", UserBean.class).getIdentity() == 1);
        comeBack();
        View my = main.get().getSupportFragmentManager().findFragmentByTag("我的").getView();
        click(my.findViewById(R.id.me_ll_certify));
        AuthenticationActivity again = next(AuthenticationActivity.class);
        registered.add(again);
        // A reopened identity screen shows the submission as under review and refills the fields
        // sent before.
        waitUntil(() -> shows(again.findViewById(R.id.btn_bottom_submit), "审核中"));
        assertTrue(shows(again.findViewById(R.id.edit_auth_name), "张三"));
    }

    @Test
    public void faceCheckThatFailsOrGetsAnErrorPageEndsTheWait() throws Exception {
        click(openMyTab().findViewById(R.id.me_ll_certify));
        AuthenticationActivity auth = next(AuthenticationActivity.class);
        registered.add(auth);
        type(auth, R.id.edit_auth_name, "张三");
        type(auth, R.id.edit_auth_idCard, "11010519491231002X");
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Port 1 on the local host refuses connections, so the face-check request fails and gives
        // the network-error toast.
        RetrofitCreateHelper.verBaseUrl = "http://127.0.0.1:1/"; // the face-check service can't be reached
        faceCheck(auth);
        assertEquals("网络错误", lastToast());
        RetrofitCreateHelper.verBaseUrl = server.url();
        // With the server reachable again but failing the verification path, the wait dialog must
        // still close and the screen stays open.
        server.failPath("identity/liveness_idnumber_verification");
        faceCheck(auth);
        assertFalse(auth.isFinishing());
    }

    @Test
    public void identityCheckRefusesEmptyNameAndBadIdNumber() throws Exception {
        AuthenticationActivity auth = fillIdentity();
        type(auth, R.id.edit_auth_name, "");
        click(auth.findViewById(R.id.btn_bottom_submit));
        assertEquals("请检查您的姓名", lastToast());
        type(auth, R.id.edit_auth_name, "张三");
        type(auth, R.id.edit_auth_idCard, "110105194912310021");
        click(auth.findViewById(R.id.btn_bottom_submit));
        assertEquals("请检查您的身份证号", lastToast());
        assertFalse(auth.isFinishing());
    }

    @Test
    public void feedbackIsSentAndListedAndEmptyTextIsRefused() throws Exception {
        click(openMyTab().findViewById(R.id.me_ll_feedback));
        FeedBackActivity feedback = next(FeedBackActivity.class);
        click(feedback.findViewById(R.id.btn_bottom_submit));
        assertEquals("反馈内容不能为空", lastToast());
        type(feedback, R.id.txt_feed_back, "希望增加夜间模式");
        click(feedback.findViewById(R.id.btn_bottom_submit));
        RecyclerView list = feedback.findViewById(R.id.recycler_view_hin);
        // Sending is checked by waiting for the new text to appear in the list.
        waitUntil(() -> shows(list, "希望增加夜间模式"));
        // the list comes again with a reply to it, and the row's holder is reused
        FeedBackListBean replied = new Gson().fromJson("{content:'希望增加夜间模式',display_reply_name:'客服',"
                + "service_content:'已列入计划'}", FeedBackListBean.class);
        ((FeedBackAdapter) list.getAdapter()).setNewData(new java.util.ArrayList<>(java.util.List.of(replied)));
        waitUntil(() -> shows(list, "已列入计划"));
    }
}
