/*
 * Resets a password through phone verification: the user enters a phone number, requests a code,
 * then submits that code with a new password. onViewClicked reads all three inputs on every click
 * and checks them. It then passes a TreeMap of parameters to the presenter, either a signed code
 * request built by getVerifyCode or the reset request built by forgetPwd. Both replies arrive in
 * requestSuccess, which tells them apart by the type of the returned data. A successful code
 * request starts a 60-second countdown that keeps the get-code button unclickable until it ends.
 */
package com.melnotra.yanxuan.ui.activity.my;

import android.os.CountDownTimer;
import android.support.annotation.NonNull;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.ixtetix.sdk.BaseBean.APIResult;
import com.ixtetix.sdk.base.BasePresenter;
import com.ixtetix.sdk.base.activity.BaseRootMVPActivity;
import com.ixtetix.sdk.utils.LogUtils;
import com.ixtetix.sdk.utils.Sha1Util;
import com.ixtetix.sdk.utils.SpUtils;
import com.ixtetix.sdk.utils.Utils;
import com.melnotra.yanxuan.Bean.my.SendVerifyCodeBean;
import com.melnotra.yanxuan.Bean.my.UserBean;
import com.melnotra.yanxuan.R;
import com.melnotra.yanxuan.constant.Constant;
import com.melnotra.yanxuan.contract.my.ForgetPwdContract;
import com.melnotra.yanxuan.presenter.my.ForgetPwdPresenter;
import com.melnotra.yanxuan.ui.widgets.view.BaseEditText;

import java.util.Map;
import java.util.TreeMap;

/**
 * 修改/忘记密码
 */
public class ForgetPasswordActivity extends BaseRootMVPActivity<ForgetPwdContract.ForgetPwdPresenter, ForgetPwdContract.IForgetPwdModel> {
    @BindView(R.id.ed_modify_newPwd)
    BaseEditText edModifyNewPwd;
    @BindView(R.id.img_modify_newPwd)
    ImageView imgModifyNewPwd;
    @BindView(R.id.btn_modify_pwd_submit)
    Button btnModifyPwdSubmit;
    @BindView(R.id.txt_pwd_old_phone)
    BaseEditText txtPwdOldPhone;
    @BindView(R.id.txt_pwd_old_mobile_code)
    BaseEditText txtPwdOldMobileCode;
    @BindView(R.id.btn_pwd_phone_old_getCode)
    Button btnPwdPhoneOldGetCode;
    /**
     * Runs for 60000 ms with a tick every 1000 ms; it is started only from requestSuccess and
     * cancelled in onDestroy.
     */
    MyCountDownTimer countTimer = new MyCountDownTimer(60000, 1000);
    /**
     * Copies of the three inputs, refreshed at the start of every click; forgetPwd reads phone
     * from here rather than from a parameter.
     */
    String code;
    String pwd;
    String phone;
    UserBean userInfoBean;


    @NonNull
    @Override
    public BasePresenter initPresenter() {
        return new ForgetPwdPresenter();
    }

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    protected void initUI() {
        // Toggles the field once at start-up, so a field the layout declares as a text password
        // starts out visible.
        pwdShow(edModifyNewPwd, imgModifyNewPwd);
    }

    @Override
    protected String getTextTitle() {
        return "忘记密码";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_forget_password;
    }

    /**
     * Switches a field between hidden and visible password and swaps the eye icon to match. Only
     * the exact value TYPE_CLASS_TEXT|TYPE_TEXT_VARIATION_PASSWORD counts as hidden, so any other
     * input type is switched to hidden.
     */
    public void pwdShow(EditText ed_new_pwd, ImageView img) {
        if (ed_new_pwd.getInputType() == (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD)) {
            ed_new_pwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            img.setImageDrawable(getResources().getDrawable(R.mipmap.look_icon));
            // Changing the input type can move the cursor, so both branches put it back at the end
            // of the text.
            ed_new_pwd.setSelection(ed_new_pwd.getText().length());
        } else {
            ed_new_pwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            img.setImageDrawable(getResources().getDrawable(R.mipmap.hide));
            ed_new_pwd.setSelection(ed_new_pwd.getText().length());
        }
    }


    @OnClick({R.id.ed_modify_newPwd, R.id.img_modify_newPwd, R.id.btn_modify_pwd_submit, R.id.txt_pwd_old_phone, R.id.txt_pwd_old_mobile_code, R.id.btn_pwd_phone_old_getCode})
    public void onViewClicked(View view) {
        // All fields are read before the switch, so even a tap on a text field refreshes the
        // copies.
        code = txtPwdOldMobileCode.getText().toString();
        pwd = edModifyNewPwd.getText().toString();
        phone = txtPwdOldPhone.getText().toString();
        switch (view.getId()) {
            case R.id.btn_modify_pwd_submit:
                // Checks run in order (code, then password present, then password content), and
                // only the first failure is shown.
                if (Utils.isEmpty(code)) {
                    showToast("请输入验证码");
                } else if (Utils.isEmpty(pwd)) {
                    showToast("请输入新密码");
                } else if (!Utils.isLetterDigitOrChinese(pwd)) {
                    showToast("密码必须是6~20位的数字和字母");
                } else {
                    forgetPwd(code, pwd);
                }
                break;
            case R.id.btn_pwd_phone_old_getCode:
                if (Utils.isEmpty(phone)) {
                    showToast("请输入手机号码");
                } else if (!RegexUtils.isMobileSimple(phone)) {
                    showToast("您的手机号码填写有误");
                } else {
                    getVerifyCode(phone);
                }
                break;
            case R.id.img_modify_newPwd:
                pwdShow(edModifyNewPwd, imgModifyNewPwd);
                break;
            default:
                break;
        }
    }

    private void getVerifyCode(String mobile) {
        // A TreeMap sorts its keys, so the string to sign is built in the order mobile, noncestr,
        // secret, timestamp, whatever order the keys were put in.
        Map<String, String> hashMapCode = new TreeMap<>();
        hashMapCode.clear();
        hashMapCode.put("secret", "YOUR_API_SECRET");
        hashMapCode.put("mobile", mobile);
        hashMapCode.put("noncestr", Utils.getRandomCode(16, 6));
        // Seconds rather than milliseconds, as a string; for example, 1234567 ms becomes "1234".
        hashMapCode.put("timestamp", TimeUtils.getNowMills() / 1000 + "");
        String signature = Sha1Util.getSha1(Utils.createLinkStringByGet(hashMapCode));
        hashMapCode.put("signature", signature);
        // The secret is removed after signing, so it is not sent. access_token is added after the
        // hash, so the signature does not cover it.
        hashMapCode.remove("secret");
        hashMapCode.put("access_token", SpUtils.getString(mContext, "access_token", ""));
        LogUtils.d("Values after remove: " + hashMapCode);
        mPresenter.getVerifyCode(hashMapCode);
    }

    public class MyCountDownTimer extends CountDownTimer {
        public MyCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Shows whole seconds left, truncated: with 59999 ms remaining the button reads
            // "59s后重试".
            btnPwdPhoneOldGetCode.setClickable(false);
            btnPwdPhoneOldGetCode.setText((millisUntilFinished / 1000) + "s后重试");
            btnPwdPhoneOldGetCode.setClickable(false);
        }

        @Override
        public void onFinish() {
            // Runs after the full 60 s and makes the button usable again for a new request.
            btnPwdPhoneOldGetCode.setText("重新获取");
            //设置可点击
            btnPwdPhoneOldGetCode.setClickable(true);
        }
    }

    /**
     * This request carries no nonce or signature; the stored login sig and access_token are sent,
     * each as an empty string when never stored.
     */
    private void forgetPwd(String code, String pwd) {
        Map<String, String> hashMapCode = new TreeMap<>();
        hashMapCode.clear();
        hashMapCode.put("code", code);
        hashMapCode.put("password", pwd);
        hashMapCode.put("mobile", phone);
        hashMapCode.put("sig", SpUtils.getString(mContext, Constant.LOGIN_SIG, ""));
        hashMapCode.put("access_token", SpUtils.getString(mContext, "access_token", ""));
        mPresenter.forgetPwd(hashMapCode);
    }


    @Override
    public void showNetworkError() {

    }

    @Override
    public void requestSuccess(APIResult apiResult) {
        // A SendVerifyCodeBean marks the reply to a code request; any other data is taken as a
        // finished reset, which closes the page.
        if (apiResult.getData() instanceof SendVerifyCodeBean) {
            showToast(apiResult.getResult_msg());
            // Focuses the code field and opens the keyboard before starting the countdown.
            showSoftInputFromWindow(this, txtPwdOldMobileCode);
            countTimer.start();
        } else {
            finish();
            showToast("重置密码成功");
        }

    }

    @Override
    public void requestFail(String code) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops further ticks from touching the button after the activity is gone.
        countTimer.cancel();
    }

    @Override
    public boolean isGoTitle() {
        return false;
    }
}
