/*
 * Runs the two-step flow for changing the account's phone number: send a code to the stored
 * number, verify it, send a code to the new number, then submit the new number with that code.
 * onViewClicked reads all three inputs, validates them and calls a private helper that builds a
 * sorted parameter map for the presenter. The presenter answers through the view callbacks, which
 * start countdowns, advance the flow or close the screen. The string field check, set from the
 * server's verification status, decides whether the new-number button verifies the old code first
 * or requests the new code directly.
 */
package com.melnotra.yanxuan.ui.activity.my;

import android.content.Intent;
import android.os.CountDownTimer;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.ixtetix.sdk.BaseBean.APIResult;
import com.ixtetix.sdk.base.BasePresenter;
import com.ixtetix.sdk.base.activity.BaseRootMVPActivity;
import com.ixtetix.sdk.utils.FileUtils;
import com.ixtetix.sdk.utils.Sha1Util;
import com.ixtetix.sdk.utils.SpUtils;
import com.ixtetix.sdk.utils.Utils;
import com.melnotra.yanxuan.Bean.my.UserBean;
import com.melnotra.yanxuan.R;
import com.melnotra.yanxuan.constant.Constant;
import com.melnotra.yanxuan.contract.my.ModifyMobileContract;
import com.melnotra.yanxuan.presenter.my.ModifyMobilePresenter;
import com.melnotra.yanxuan.service.UserInfoService;
import com.melnotra.yanxuan.ui.widgets.view.BaseEditText;

import java.util.Map;
import java.util.TreeMap;

public class ModifyMobileActivity extends BaseRootMVPActivity<ModifyMobileContract.ModifyMobilePresenter, ModifyMobileContract.IModifyMobileModel>
        implements ModifyMobileContract.IModifyMobileView {

    @BindView(R.id.txt_old_phone)
    TextView txtOldPhone;
    @BindView(R.id.btn_phone_old_getCode)
    Button btnPhoneOldGetCode;
    @BindView(R.id.txt_old_mobile_code)
    BaseEditText txtOldMobileCode;
    @BindView(R.id.modify_mobile_me_phone)
    BaseEditText modifyMobileMePhone;
    @BindView(R.id.modify_mobile_me_ver_code)
    BaseEditText modifyMobileMeVerCode;
    @BindView(R.id.modify_mobile_me_getCode)
    Button modifyMobileMeGetCode;
    @BindView(R.id.btn_modify_mobile_submit)
    Button btnModifyMobileSubmit;
    /**
     * Both timers run 60 s with one tick per second; one relabels the old-number button, the other
     * the new-number button, and onDestroy cancels both.
     */
    MyCountDownTimer countTimer = new MyCountDownTimer(60000, 1000);
    MyNewCountDownTimer countNewTimer = new MyNewCountDownTimer(60000, 1000);

    UserBean userInfoBean;
    /**
     * Starts at "no" and is overwritten by checkMobileCodeSuccess; only "yes" lets the new-number
     * button skip verifying the old code again.
     */
    String check = "no";
    /**
     * Refilled from the inputs on every bound click, so checkMobileCodeSuccess sends the new-code
     * request for the number typed at the last click.
     */
    String newMobile, code, oldCode;

    @Override
    @NonNull
    public BasePresenter initPresenter() {
        return ModifyMobilePresenter.newInstance();
    }

    @Override
    protected void initData() {
        super.initData();
        userInfoBean = new UserBean();
        userInfoBean = SpUtils.getObject("user_bean", UserBean.class);
        // Takes the real mobile from the user object saved under "user_bean"; if nothing is stored
        // there, this call fails before the screen can be used.
        txtOldPhone.setText("发送至 " + Utils.phoneNumber(userInfoBean.getReal_mobile()));

        // Stays unclickable until requestSuccess reports that the code for the old number was
        // sent.
        modifyMobileMeGetCode.setClickable(false);
    }

    @Override
    protected void initUI() {

    }

    @Override
    protected String getTextTitle() {
        return "手机号修改";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_modify_mobile;
    }


    @OnClick({R.id.modify_mobile_me_phone, R.id.modify_mobile_me_ver_code, R.id.modify_mobile_me_getCode, R.id.btn_modify_mobile_submit, R.id.txt_old_phone, R.id.txt_old_mobile_code, R.id.btn_phone_old_getCode})
    public void onViewClicked(View view) {
        newMobile = modifyMobileMePhone.getText().toString();//新手机号
        code = modifyMobileMeVerCode.getText().toString();//新手机验证码
        oldCode = txtOldMobileCode.getText().toString();//旧手机验证码
        switch (view.getId()) {
            case R.id.btn_phone_old_getCode://获取原手机号验证码
                // Click tracking record, like the one marked before the submit call; the request
                // goes to the stored number, with no input check.
                FileUtils.saveDataToFile(mContext, Utils.mapToJson("55"));
                getVerifyCode(userInfoBean.getReal_mobile());
                break;
            case R.id.modify_mobile_me_getCode://获取新手机号验证码
                FileUtils.saveDataToFile(mContext, Utils.mapToJson("56"));
                // The number is checked for empty and then for format before the old code, so each
                // click shows at most one toast.
                if (Utils.isEmpty(newMobile)) {
                    showToast("请输入手机号码");
                    return;
                } else if (!RegexUtils.isMobileSimple(newMobile)) {
                    showToast("您的手机号码填写有误");
                    return;
                }
                if (Utils.isEmpty(oldCode)) {
                    showToast("请输入验证码");
                    return;
                }

                // For example, the first tap with check "no" goes to checkMobileCode; once the
                // server returns "yes", later taps call getNewMobileCode directly.
                if ("yes".equals(check)) {//旧验证码通过验证,调取新手机验证码
                    getNewMobileCode(newMobile);
                } else if ("no".equals(check)) {//先验证旧验证码
                    // The reply comes back through checkMobileCodeSuccess, which requests the code
                    // for the new number if the status is "yes".
                    checkMobileCode(newMobile, oldCode);
                }

                break;
            case R.id.btn_modify_mobile_submit://点击完成修改手机号
                if (Utils.isEmpty(newMobile)) {
                    showToast("请输入手机号码");
                    return;
                } else if (!RegexUtils.isMobileSimple(newMobile)) {
                    showToast("您的手机号码填写有误");
                    return;
                }

                if (Utils.isEmpty(code)) {
                    showToast("请输入验证码");
                    return;
                }
                //埋点：点击完成
                FileUtils.saveDataToFile(mContext, Utils.mapToJson("57"));
                // This request carries only the new number and its code; the old code was checked
                // earlier in the flow.
                editMobileSubmit(newMobile, code);
                break;
            default:
                break;
        }
    }

    /**
     * 点击完成，修改手机号
     *
     * @param newMobile 新手机号
     * @param code      新验证码
     */
    private void editMobileSubmit(String newMobile, String code) {
        // A TreeMap keeps the keys in sorted order (access_token, code, mobile, sig), as in every
        // request map here.
        Map<String, String> hashMapNewSub = new TreeMap<>();
        hashMapNewSub.clear();
        hashMapNewSub.put("mobile", newMobile);
        hashMapNewSub.put("code", code);
        // Uses the signature stored under LOGIN_SIG, with an empty string if none is stored.
        hashMapNewSub.put("sig", SpUtils.getString(mContext, Constant.LOGIN_SIG, ""));
        hashMapNewSub.put("access_token", SpUtils.getString(mContext, "access_token", ""));
        mPresenter.editMobile(hashMapNewSub);
    }

    /**
     * 校验原手机验证码成功后,获取新手机号验证码
     *
     * @param newMobile 新手机号
     */
    private void getNewMobileCode(String newMobile) {
        //新手机号获取验证码
        Map<String, String> hashMapNewCode = new TreeMap<>();
        hashMapNewCode.clear();
        // The key is "new_mobile" here, while the other requests use "mobile".
        hashMapNewCode.put("new_mobile", newMobile);
        hashMapNewCode.put("access_token", SpUtils.getString(mContext, "access_token", ""));
        mPresenter.sendNewMobileCode(hashMapNewCode);
    }

    /**
     * 先校验旧手机号码
     *
     * @param newMobile
     * @param oldCode
     */
    private void checkMobileCode(String newMobile, String oldCode) {
        //校验原手机号
        Map<String, String> hashMapNewCode = new TreeMap<>();
        hashMapNewCode.clear();
        hashMapNewCode.put("mobile", userInfoBean.getReal_mobile());
        hashMapNewCode.put("code", oldCode);
        // Verification uses the value stored under MODIFY_MOBILE_SIG, not the login one used on
        // submit.
        hashMapNewCode.put("sig", SpUtils.getString(mContext, Constant.MODIFY_MOBILE_SIG, ""));
        hashMapNewCode.put("access_token", SpUtils.getString(mContext, "access_token", ""));
        mPresenter.checkMobileMode(hashMapNewCode);
    }

    /**
     * 获取原手机号验证码
     *
     * @param mobile
     */
    private void getVerifyCode(String mobile) {
        Map<String, String> hashMapCode = new TreeMap<>();
        hashMapCode.clear();
        // The secret goes in only so it is part of the signed string; it is taken out again before
        // sending.
        hashMapCode.put("secret", "YOUR_API_SECRET");
        hashMapCode.put("mobile", mobile);
        hashMapCode.put("noncestr", Utils.getRandomCode(16, 6));
        // Seconds since the epoch: for example, 12345678 ms becomes "12345".
        hashMapCode.put("timestamp", TimeUtils.getNowMills() / 1000 + "");
        // The map is hashed in TreeMap key order: mobile, noncestr, secret, timestamp.
        hashMapCode.put("signature", Sha1Util.getSha1(Utils.createLinkStringByGet(hashMapCode)));
        hashMapCode.remove("secret");
        // access_token is added after signing, so it is sent but not covered by the signature.
        hashMapCode.put("access_token", SpUtils.getString(mContext, "access_token", ""));
        mPresenter.getVerifyCode(hashMapCode);
    }


    @Override
    public void showNetworkError() {
    }

    @Override
    public void requestSuccess(APIResult result) {
        // Sending a new old-number code resets check, so the fresh code must be verified again
        // before a new-number code is requested.
        check = "no";
        countTimer.start();//获取验证码倒计时
        // From here on the new-number button can start verification.
        modifyMobileMeGetCode.setClickable(true);
    }

    @Override
    public void requestFail(String code) {
    }

    @Override
    public void sendNewMobileCodeSuccess() {
        // Starts the new-number countdown and opens the keyboard on the new code field.
        countNewTimer.start();
        showSoftInputFromWindow(this, modifyMobileMeVerCode);

    }

    @Override
    public void sendNewMobileCodeFail(String code) {

    }

    @Override
    public void editMobileSuccess() {
        // The activity closes and UserInfoService is started from its context.
        finish();
        startService(new Intent(this, UserInfoService.class));
    }

    @Override
    public void editMobileFail(String code) {

    }

    @Override
    public void checkMobileCodeSuccess(String status) {
        // The status is stored before branching, so a "yes" lets later taps skip verification; any
        // value other than "yes" or "no" is stored but sends no request and shows no toast.
        check = status;
        if ("yes".equals(status)) {
            getNewMobileCode(newMobile);
        } else if ("no".equals(status)) {
            showToast("验证码错误！请输入正确的验证码！");
        }
    }

    @Override
    public void checkMobileCodeFail(String code) {

    }

    public class MyCountDownTimer extends CountDownTimer {
        public MyCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            btnPhoneOldGetCode.setClickable(false);
            // Shows whole seconds left: for example, 59400 ms left shows "59s后重试".
            btnPhoneOldGetCode.setText(millisUntilFinished / 1000 + "s后重试");
            btnPhoneOldGetCode.setClickable(false);
        }

        @Override
        public void onFinish() {
            // When the countdown ends, the button reads "重新获取" and can be tapped again to send
            // another code.
            btnPhoneOldGetCode.setText("重新获取");
            btnPhoneOldGetCode.setClickable(true);
        }
    }

    public class MyNewCountDownTimer extends CountDownTimer {
        public MyNewCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            modifyMobileMeGetCode.setClickable(false);
            modifyMobileMeGetCode.setText(millisUntilFinished / 1000 + "s后重试");
            modifyMobileMeGetCode.setClickable(false);
        }

        @Override
        public void onFinish() {
            modifyMobileMeGetCode.setText("重新获取");
            modifyMobileMeGetCode.setClickable(true);
        }
    }

    @Override
    public boolean isGoTitle() {
        return false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        countTimer.cancel();
        countNewTimer.cancel();
    }

}
