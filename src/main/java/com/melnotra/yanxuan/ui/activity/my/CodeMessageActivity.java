/*
 * Drives the SMS-code step of registration or login. initData reads the phone number and a
 * "register"/other type from the intent extras; initUI shows the number, opens the keyboard on the
 * PIN field and starts a 60-second resend countdown. A completed PIN is sent through the presenter
 * to register or log in, and the resend link requests a new signed code. requestSuccess tells a
 * resend reply apart from a completed register or login by the type of the returned data. The
 * request maps are static, so every instance of this screen shares them.
 */
package com.melnotra.yanxuan.ui.activity.my;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.ixtetix.sdk.BaseBean.APIResult;
import com.ixtetix.sdk.base.BasePresenter;
import com.ixtetix.sdk.base.activity.BaseRootMVPActivity;
import com.ixtetix.sdk.utils.LogUtils;
import com.ixtetix.sdk.utils.Sha1Util;
import com.ixtetix.sdk.utils.SpUtils;
import com.ixtetix.sdk.utils.Utils;
import com.ixtetix.sdk.widgets.PinEntryEditText;
import com.melnotra.yanxuan.AppApplication;
import com.melnotra.yanxuan.Bean.my.SendVerifyCodeBean;
import com.melnotra.yanxuan.R;
import com.melnotra.yanxuan.constant.Constant;
import com.melnotra.yanxuan.contract.my.CodeMessageContract;
import com.melnotra.yanxuan.presenter.my.CodeMessagePresenter;
import com.melnotra.yanxuan.service.SetGuideService;
import com.melnotra.yanxuan.service.UserCouponService;
import com.melnotra.yanxuan.service.UserInfoService;

import java.util.Map;
import java.util.TreeMap;

/**
 * 短信页面
 */
public class CodeMessageActivity extends BaseRootMVPActivity<CodeMessageContract.CodeMessagePresenter, CodeMessageContract.ICodeMessageModel> {
    /**
     * Runs 60000 ms in 1000 ms steps, and onTick shows whole seconds left. For example, 45500 ms
     * left gives 45500 / 1000 = 45, shown as "45s后重新发送".
     */
    MyCountDownTimer countTimer = new MyCountDownTimer(60000, 1000);
    @BindView(R.id.txt_head_title)
    TextView txtHeadTitle;
    @BindView(R.id.txt_head_content)
    TextView txtHeadContent;
    @BindView(R.id.txt_pin_entry)
    PinEntryEditText txtPinEntry;
    @BindView(R.id.txt_get_code)
    TextView txtGetCode;
    String mobile;
    /**
     * A TreeMap iterates its keys in ascending order, so any string built by walking it does not
     * depend on insertion order. Both registerUser and getVerifyCode reuse this map and clear it
     * first.
     */
    static Map<String, String> hashMapCode = new TreeMap<>();
    /**
     * Never cleared, but getLogin overwrites the same four keys on every call, so a repeated login
     * replaces the earlier values.
     */
    static Map<String, String> hashMapLogin = new TreeMap<>();
    /**
     * Compared with "register" through type.equals, so it must be non-null before a PIN is entered
     * or a reply arrives. Any other value takes the login path.
     */
    String type;//注册还是登陆

    @Override
    public boolean isGoTitle() {
        return false;
    }

    @Override
    protected String getTextTitle() {
        return null;
    }


    @NonNull
    @Override
    public BasePresenter initPresenter() {
        return CodeMessagePresenter.newInstance();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_code_message;
    }


    @Override
    protected void initData() {
        super.initData();
        Bundle b = getIntent().getExtras();
        // Without extras, mobile and type stay null.
        if (b != null) {
            mobile = b.getString("mobile");
            type = b.getString("type");
        }
    }

    @Override
    protected void initUI() {
        txtHeadTitle.setText("输入短信验证码");
        txtHeadContent.setText("短信验证码已发送至 " + mobile);
        initSetData();
        showSoftInputFromWindow(this, txtPinEntry);
        // Started at once, so the resend link stays unclickable for the first 60 seconds after the
        // screen opens.
        countTimer.start();
    }

    private void initSetData() {
        if (txtPinEntry != null) {
            txtPinEntry.setOnPinEnteredListener(new PinEntryEditText.OnPinEnteredListener()
            {
                @Override
                public void onPinEntered(CharSequence str)
                {
                    // Fires once the PIN widget reports a complete entry.
                    if(type.equals("register")){
                        registerUser(mobile, str.toString());
                    }else{
                        getLogin(mobile, str.toString());
                    }
                }
            });
        }
    }

    @OnClick({R.id.btn_bottom_submit, R.id.txt_get_code, R.id.cb_agree_contract, R.id.txt_service_contract})
    public void onViewClicked(View view) {
        // Only the resend link does anything here; the other bound ids fall through the switch.
        switch (view.getId()) {
            case R.id.txt_get_code:
                getVerifyCode(mobile);
                break;
        }
    }


    private void getLogin(String mMobile, String code){
        hashMapLogin.put("mobile", mMobile);
        hashMapLogin.put("code", code);
        // The stored sig and access token fall back to an empty string when nothing is saved.
        hashMapLogin.put("sig", SpUtils.getString(mContext, Constant.LOGIN_SIG, ""));
        LogUtils.d("登陆");
        hashMapLogin.put("access_token", SpUtils.getString(mContext, "access_token", ""));
        mPresenter.loginTo(hashMapLogin);
    }

    private void registerUser(String mMobile,String code) {
        hashMapCode.clear();
        hashMapCode.put("mobile", mMobile);
        hashMapCode.put("code", code);
        hashMapCode.put("sig", SpUtils.getString(mContext, Constant.LOGIN_SIG, ""));
        LogUtils.d("注册");
        hashMapCode.put("access_token", SpUtils.getString(mContext, "access_token", ""));

        mPresenter.registerUser(hashMapCode);
    }

    /**
     * 获取短信验证码
     */
    private void getVerifyCode(String mMobile) {
        // Clearing drops the previous call's keys, including access_token and any register
        // entries.
        hashMapCode.clear();
        hashMapCode.put("secret", "YOUR_SECRET");
        hashMapCode.put("mobile", mMobile);
        // Adds a random nonce and the current time in seconds, so each signature differs. For
        // example, 12345678 ms becomes "12345".
        hashMapCode.put("noncestr", Utils.getRandomCode(16, 6));
        hashMapCode.put("timestamp", (TimeUtils.getNowMills() / 1000) + "");

        if (type.equals("register")) {
            hashMapCode.put("type", "register");
        }

        // The SHA-1 signature covers every entry present at this point, including secret and the
        // optional type.
        hashMapCode.put("signature", Sha1Util.getSha1(Utils.createLinkStringByGet(hashMapCode)));

        LogUtils.d("Values before remove: " + hashMapCode.keySet());
        hashMapCode.remove("secret");
        hashMapCode.put("access_token", SpUtils.getString(mContext, "access_token", ""));
        LogUtils.d("Values after remove: " + hashMapCode.keySet());

        mPresenter.getVerifyCode(hashMapCode);
    }

    @Override
    public void showNetworkError() {
    }

    @Override
    public void requestSuccess(APIResult apiResult) {
        // A SendVerifyCodeBean payload means the resend succeeded, so only the countdown restarts.
        // Any other data means register or login succeeded.
        if (apiResult.getData() instanceof SendVerifyCodeBean) {
            countTimer.start();
        } else {
            // For register, the earlier RegisterActivity is closed and the password-setup screen
            // opens. For login, LoginCodeActivity is closed.
            finish();
            if (type.equals("register")) {
                showToast("注册成功");

                ActivityUtils.finishActivity(RegisterActivity.class, false);
                startActivity(SettingRegisterPwdActivity.class);
            } else {

                ActivityUtils.finishActivity(LoginCodeActivity.class,false);

                showToast("登录成功");
            }
           // Both outcomes start the same three services (code login also creates new users) and
           // set isLoadData to "1".
           Intent intent = new Intent(this,SetGuideService.class);
           startService(intent);
            Intent intent1 = new Intent(this, UserInfoService.class);
            startService(intent1);
            startService(new Intent(this, UserCouponService.class));
            SpUtils.putString(AppApplication.getInstance(),"isLoadData","1");


        }

    }

    @Override
    public void requestFail(String code) {
        // Every failure shows the wrong-code toast, including a failed resend request.
        showToast("验证码不正确");
    }

    /**
     * Inner class, so it updates the enclosing activity's resend link directly. While ticking, the
     * link is grey and unclickable; on finish, it turns orange and becomes clickable again.
     */
    public class MyCountDownTimer extends CountDownTimer {

        public MyCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);

        }

        @Override
        public void onTick(long millisUntilFinished) {
            txtGetCode.setClickable(false);
            txtGetCode.setText(millisUntilFinished / 1000 + "s后重新发送");

            txtGetCode.setTextColor(getResources().getColor(R.color.color_999999));
            txtGetCode.setClickable(false);
        }

        @Override
        public void onFinish() {
            txtGetCode.setText("重新发送");
            txtGetCode.setTextColor(getResources().getColor(R.color.color_ff6633));
            txtGetCode.setClickable(true);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops further ticks from touching the views of a destroyed activity.
        countTimer.cancel();
    }
}
