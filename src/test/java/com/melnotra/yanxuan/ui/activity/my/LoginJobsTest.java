/*
 * Walks the account flows against a ReplacementServer: code login from a locked tab, password
 * login, sign-up, password reset, logout and WeChat sign-in. Results are read from toasts, from
 * SpUtils keys such as "login", "access_token" and "user_bean", and from Robolectric's records of
 * started activities and services. The helpers chain screens as a user moves through them: click
 * and clickTab idle the main looper after the press, an expected screen is awaited with peek and
 * then taken with next, and a started service is built and run by hand. signUp ends logged in, so
 * tests that log in again first call freshDevice to wipe preferences.
 */
package com.melnotra.yanxuan.ui.activity.my;

import static com.melnotra.yanxuan.TestSupport.lastToast;
import static com.melnotra.yanxuan.TestSupport.next;
import static com.melnotra.yanxuan.TestSupport.type;
import static com.melnotra.yanxuan.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Service;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TabHost;
import android.widget.TabWidget;

import com.ixtetix.sdk.utils.SpUtils;
import com.melnotra.yanxuan.Bean.custom.CustomConditionBean;
import com.melnotra.yanxuan.Bean.my.UserBean;
import com.melnotra.yanxuan.R;
import com.melnotra.yanxuan.TestSupport;
import com.melnotra.yanxuan.constant.Constant;
import com.melnotra.yanxuan.service.CustomSearchConditionService;
import com.melnotra.yanxuan.service.SetGuideService;
import com.melnotra.yanxuan.stub.ReplacementServer;
import com.melnotra.yanxuan.ui.activity.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class LoginJobsTest {

    private ReplacementServer server;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.startServer();
    }

    @After
    public void tearDown() {
        TestSupport.clearEvents();
        server.stop();
    }

    private static String sp(String key) {
        // A missing key reads as "", which the tests treat as never written; logout writes "no"
        // instead.
        return SpUtils.getString(RuntimeEnvironment.getApplication(), key, "");
    }

    /** Clicks, then lets ButterKnife's click debounce reset as the main looper would. */
    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void clickTab(MainActivity main, int index) {
        ((TabWidget) main.findViewById(android.R.id.tabs)).getChildTabViewAt(index).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static int currentTab(MainActivity main) {
        return ((TabHost) main.findViewById(android.R.id.tabhost)).getCurrentTab();
    }

    /** Runs the started service of this class as Android would (Robolectric only records the start). */
    private static <T extends Service> T runStarted(Class<T> cls) {
        Intent intent;
        // Started-service intents are consumed in order, and those for other classes are dropped;
        // the match is built, created and given one start command with flags 0 and start id 1.
        while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
            if (cls.getName().equals(intent.getComponent().getClassName())) {
                return Robolectric.buildService(cls, intent).create().startCommand(0, 1).get();
            }
        }
        throw new AssertionError(cls.getSimpleName() + " was not started");
    }

    private static void awaitNextActivity() throws InterruptedException {
        // peek leaves the intent in place, so next can still pick up the started screen.
        waitUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
    }

    /** Register screen -> code screen -> set-password screen, as a new user does. */
    private void signUp(String mobile, String pwd) throws Exception {
        LoginCodeActivity login = Robolectric.buildActivity(LoginCodeActivity.class).setup().get();
        click(login, R.id.txt_login_left);
        RegisterActivity register = next(RegisterActivity.class);
        type(register, R.id.edit_log_reg_phone, mobile);
        click(register, R.id.btn_submit_code);
        awaitNextActivity();
        CodeMessageActivity code = next(CodeMessageActivity.class);
        // Typing the code is enough: no button is pressed before the set-password screen is
        // awaited.
        type(code, R.id.txt_pin_entry, server.lastCode(mobile));
        awaitNextActivity();
        SettingRegisterPwdActivity setPwd = next(SettingRegisterPwdActivity.class);
        type(setPwd, R.id.ed_setting_pwd, pwd);
        click(setPwd, R.id.btn_setting_pwd_submit);
        waitUntil(setPwd::isFinishing);
        // Finishing the password step also closes the register and login screens opened earlier in
        // the chain.
        assertTrue(register.isFinishing() && login.isFinishing());
    }

    /** Types phone and password on the password-login screen and presses login. */
    private static LoginPwdActivity pwdLogin(LoginPwdActivity screen, String mobile, String pwd) {
        type(screen, R.id.edit_log_reg_phone, mobile);
        type(screen, R.id.edit_log_reg_pwd, pwd);
        click(screen, R.id.btn_submit_pwd);
        return screen;
    }

    /** The same account on a phone that holds nothing yet. */
    private static void freshDevice() {
        SpUtils.removeAll(RuntimeEnvironment.getApplication());
    }

    @Test
    public void codeLoginFromALockedTabKeepsTheUserAndOpensTheOtherTabs() throws Exception {
        ActivityController<MainActivity> mc = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = mc.get();
        clickTab(main, 1);
        // Tab 1 is locked while logged out: the bar stays on 0 and the login screen opens.
        assertEquals(0, currentTab(main));
        LoginCodeActivity login = next(LoginCodeActivity.class);
        // By now the search-condition service has been started; run by hand, it saves a
        // CustomConditionBean and stops itself.
        CustomSearchConditionService conditions = runStarted(CustomSearchConditionService.class);
        waitUntil(() -> shadowOf(conditions).isStoppedBySelf());
        assertNotNull(SpUtils.getObject("search_condition", CustomConditionBean.class));

        click(login, R.id.btn_submit_code);
        // Phone checks run before any request: empty input gives one toast and the seven-digit
        // number another, so no wait is needed.
        assertEquals("请输入手机号码", lastToast());
        type(login, R.id.edit_log_reg_phone, "1391234");
        click(login, R.id.btn_submit_code);
        assertEquals("您的手机号码填写有误", lastToast());
        type(login, R.id.edit_log_reg_phone, "13912345678");
        click(login, R.id.btn_submit_code);
        awaitNextActivity();
        CodeMessageActivity code = next(CodeMessageActivity.class);
        String sent = server.lastCode("13912345678");
        // Whichever of 0000 and 1111 differs from the sent code is typed, so this code is always
        // wrong.
        type(code, R.id.txt_pin_entry, sent.equals("0000") ? "1111" : "0000");
        waitUntil(() -> "验证码错误或已失效".equals(lastToast()));
        assertEquals("", sp("login"));

        type(code, R.id.txt_pin_entry, ""); // the user clears the box and types again
        type(code, R.id.txt_pin_entry, sent);
        // The right code logs in: preferences gain "login" = yes, a token and the user, and both
        // login screens finish.
        waitUntil(() -> "yes".equals(sp("login")));
        assertTrue(code.isFinishing());
        assertTrue(login.isFinishing());
        assertEquals("登录成功", lastToast());
        assertFalse(sp("access_token").isEmpty());
        UserBean user = SpUtils.getObject("user_bean", UserBean.class);
        assertEquals("13912345678", user.getReal_mobile());
        assertEquals(user.getUserId(), sp(Constant.USER_ID));

        clickTab(main, 1);
        assertEquals(1, currentTab(main));
        // Tab 1 now opens and no login screen is started.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());
        mc.pause().stop().destroy();
    }

    @Test
    public void passwordLoginStartsTheGuideServiceAndRefusesAWrongPassword() throws Exception {
        signUp("13700001111", "abc12345");
        // Wiping preferences logs the device out, so the password login below must go through the
        // server.
        freshDevice();
        LoginCodeActivity codeLogin = Robolectric.buildActivity(LoginCodeActivity.class).setup().get();
        click(codeLogin, R.id.txt_login_Right);
        // txt_login_Right leads from code login to password login.
        LoginPwdActivity screen = next(LoginPwdActivity.class);

        pwdLogin(screen, "13700001111", "");
        // The empty password is refused at once, before any request.
        assertEquals("请输入密码", lastToast());
        pwdLogin(screen, "13700001111", "wrong999");
        waitUntil(() -> "手机号或密码错误".equals(lastToast()));
        assertEquals("", sp("login"));

        pwdLogin(screen, "13700001111", "abc12345");
        waitUntil(() -> "yes".equals(sp("login")));
        assertTrue(screen.isFinishing());
        assertTrue(codeLogin.isFinishing());
        assertEquals("13700001111", SpUtils.getObject("user_bean", UserBean.class).getReal_mobile());
        // Password login starts SetGuideService, which stops itself once run.
        SetGuideService guide = runStarted(SetGuideService.class);
        waitUntil(() -> shadowOf(guide).isStoppedBySelf());
    }

    @Test
    public void signUpRegistersTheNumberAndItsPasswordLogsIn() throws Exception {
        signUp("13600002222", "pass6789");
        assertEquals("yes", sp("login"));
        // Sign-up credits the new account with 8000 coins on the server.
        assertEquals(8000, server.coins("13600002222"));
        freshDevice();
        LoginPwdActivity screen = pwdLogin(Robolectric.buildActivity(LoginPwdActivity.class).setup().get(),
                "13600002222", "pass6789");
        waitUntil(() -> "yes".equals(sp("login")));
        assertTrue(screen.isFinishing());

        // a number already registered is refused
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        type(register, R.id.edit_log_reg_phone, "13600002222");
        click(register, R.id.btn_submit_code);
        waitUntil(() -> "该手机号已注册，请直接登录".equals(lastToast()));
        // A refused number starts no code screen.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());
    }

    @Test
    public void forgottenPasswordReplacesTheOldOne() throws Exception {
        signUp("13500003333", "old12345");
        freshDevice();
        LoginPwdActivity pwdScreen = Robolectric.buildActivity(LoginPwdActivity.class).setup().get();
        click(pwdScreen, R.id.txt_login_Right);
        ForgetPasswordActivity forget = next(ForgetPasswordActivity.class);

        click(forget, R.id.btn_pwd_phone_old_getCode);
        // The code button checks for a phone number first, and submit checks for a code, both
        // without a wait.
        assertEquals("请输入手机号码", lastToast());
        type(forget, R.id.txt_pwd_old_phone, "13500003333");
        click(forget, R.id.btn_modify_pwd_submit);
        assertEquals("请输入验证码", lastToast());
        click(forget, R.id.btn_pwd_phone_old_getCode);
        waitUntil(() -> server.lastCode("13500003333") != null);
        waitUntil(() -> "验证码已发送，请注意查收".equals(lastToast()));
        type(forget, R.id.txt_pwd_old_mobile_code, server.lastCode("13500003333"));
        EditText newPwd = forget.findViewById(R.id.ed_modify_newPwd);
        int masked = newPwd.getInputType();
        click(forget, R.id.img_modify_newPwd);
        // The eye icon switches the new-password field's input type away from the masked one.
        assertNotEquals(masked, newPwd.getInputType());
        newPwd.setText("ab1");
        click(forget, R.id.btn_modify_pwd_submit);
        // Three characters fail the 6 to 20 length rule before any request.
        assertEquals("密码必须是6~20位的数字和字母", lastToast());
        newPwd.setText("new67890");
        click(forget, R.id.btn_modify_pwd_submit);
        waitUntil(forget::isFinishing);
        assertEquals("重置密码成功", lastToast());

        // The same password screen is reused after the reset; the old password is now refused.
        pwdLogin(pwdScreen, "13500003333", "old12345");
        waitUntil(() -> "手机号或密码错误".equals(lastToast()));
        pwdLogin(pwdScreen, "13500003333", "new67890");
        waitUntil(() -> "yes".equals(sp("login")));
    }

    @Test
    public void logoutKeepsTheNewTokenAndLocksTheOtherTabs() throws Exception {
        TestSupport.logIn(server, "13400004444");
        String oldToken = sp("access_token");
        ActivityController<MainActivity> mc = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = mc.get();
        clickTab(main, 3);
        assertEquals(3, currentTab(main));
        main.getSupportFragmentManager().findFragmentByTag("我的").getView()
                .findViewById(R.id.toolbar_right_tv).performClick();
        // main is paused while the settings screen is in front and resumed once it has finished.
        mc.pause();
        SettingActivity setting = next(SettingActivity.class);
        click(setting, R.id.logo_to);
        waitUntil(setting::isFinishing);
        assertEquals("退出成功", lastToast());
        assertEquals("no", sp("login"));
        // Logout leaves a token in place, but a different one from before.
        assertNotEquals("", sp("access_token"));
        assertNotEquals(oldToken, sp("access_token"));

        mc.resume();
        // On resume the tab bar is back on home, and tab 2 redirects to login again.
        assertEquals(0, currentTab(main));
        clickTab(main, 2);
        assertEquals(0, currentTab(main));
        next(LoginCodeActivity.class);
        mc.pause().stop().destroy();
    }

    @Test
    public void weChatSignInSaysWeChatIsMissingAndTheScreenStaysUsable() throws Exception {
        LoginCodeActivity login = Robolectric.buildActivity(LoginCodeActivity.class).setup().get();
        click(login, R.id.ll_weixin_auth);
        // No WeChat app is installed under Robolectric, so authorization fails with this toast and
        // its dialog is closed.
        assertEquals("授权失败：没有安装微信客户端", lastToast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("", sp("login"));
        type(login, R.id.edit_log_reg_phone, "13300005555");
        click(login, R.id.btn_submit_code);
        awaitNextActivity();
        // Code login still works on the same screen after the failure.
        assertNotNull(next(CodeMessageActivity.class));
    }
}
