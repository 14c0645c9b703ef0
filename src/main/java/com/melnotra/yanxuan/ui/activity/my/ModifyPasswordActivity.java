/*
 * Changes the password after checking a verification code sent to the account's stored phone
 * number. A button asks the presenter to send a signed code request; its success callback starts a
 * 60-second countdown on that button and opens the keyboard on the new-password field. The finish
 * button checks that the code and new password are present and pass the character check, then
 * sends code, password, stored mobile and session values to the presenter, and success closes the
 * screen. pwdShow flips a field between hidden and visible input.
 */
package com.melnotra.yanxuan.ui.activity.my;

import android.os.CountDownTimer;
import android.support.annotation.NonNull;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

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
import com.melnotra.yanxuan.contract.my.ModifyPwdContract;
import com.melnotra.yanxuan.presenter.my.ModifyPwdPresenter;
import com.melnotra.yanxuan.ui.widgets.view.BaseEditText;

import java.util.Map;
import java.util.TreeMap;

public class ModifyPasswordActivity extends BaseRootMVPActivity<ModifyPwdContract.ModifyPwdPresenter, ModifyPwdContract.IModifyPwdModel>
        implements ModifyPwdContract.IModifyPwdView {

    @BindView(R.id.txt_pwd_old_phone)
    TextView txtOldPhone;
    @BindView(R.id.btn_pwd_phone_old_getCode)
    Button btnPhoneOldGetCode;
    @BindView(R.id.txt_pwd_old_mobile_code)
    BaseEditText txtOldMobileCode;
    @BindView(R.id.img_modify_oldPwd)
    ImageView imgModifyOldPwd;
    @BindView(R.id.ed_modify_oldPwd)
    BaseEditText edModifyOldPwd;
    @BindView(R.id.img_modify_newPwd)
    ImageView imgModifyNewPwd;
    @BindView(R.id.ed_modify_newPwd)
    BaseEditText edModifyNewPwd;

    @BindView(R.id.btn_modify_pwd_submit)
    Button btnModifyPwdSubmit;

    UserBean userInfoBean;

    /**
     * 60 s with a one-second tick; it only relabels and locks the send-code button, and onDestroy
     * cancels it.
     */
    MyCountDownTimer countTimer = new MyCountDownTimer(60000, 1000);


    /**
     * Both are read from the inputs on every bound click, before the switch.
     */
    String code;
    String pwd;

    @Override
    @NonNull
    public BasePresenter initPresenter() {
        return new ModifyPwdPresenter();
    }

    @Override
    protected void initData() {
        super.initData();
        userInfoBean = new UserBean();
        userInfoBean = SpUtils.getObject("user_bean", UserBean.class);
        // The stored user under "user_bean" supplies the number shown here and sent with both
        // requests.
        txtOldPhone.setText("发送至 " + Utils.phoneNumber(userInfoBean.getReal_mobile()));
    }

    @Override
    protected void initUI() {
        // pwdShow flips whatever input type the layout gave: a plain text-password field becomes
        // visible with the look icon at startup.
        pwdShow(edModifyNewPwd, imgModifyNewPwd);

    }

    @Override
    protected String getTextTitle() {
        return "修改密码";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_modify_password;
    }

    /**
     * 密码显示与隐藏
     *
     * @param editText
     * @param imageView
     */
    public void pwdShow(EditText editText, ImageView imageView) {
        // Only the exact TEXT|PASSWORD type counts as hidden; any other type, including the
        // visible one, is switched back to hidden.
        if (editText.getInputType() == (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD)) {
            editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            imageView.setImageDrawable(getResources().getDrawable(R.mipmap.look_icon));
            // Moves the cursor to the end of the text after the input type changes.
            editText.setSelection(editText.getText().length());

        } else {
            editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            imageView.setImageDrawable(getResources().getDrawable(R.mipmap.hide));
            editText.setSelection(editText.getText().length());
        }
    }

    @OnClick({R.id.ed_modify_oldPwd, R.id.img_modify_oldPwd, R.id.ed_modify_newPwd, R.id.img_modify_newPwd, R.id.btn_modify_pwd_submit, R.id.txt_pwd_old_phone, R.id.txt_pwd_old_mobile_code, R.id.btn_pwd_phone_old_getCode})
    public void onViewClicked(View view) {
        code = txtOldMobileCode.getText().toString();//旧手机验证码
        pwd = edModifyNewPwd.getText().toString();//新密码
        switch (view.getId()) {
            case R.id.btn_pwd_phone_old_getCode://获取原手机号验证码
                // Tracking record; the code is sent to the stored number, so this branch checks no
                // input.
                FileUtils.saveDataToFile(mContext, Utils.mapToJson("58"));
                getVerifyCode(userInfoBean.getReal_mobile());
                break;
            case R.id.img_modify_oldPwd://查看/隐藏旧密码
                pwdShow(edModifyOldPwd, imgModifyOldPwd);
                break;
            case R.id.img_modify_newPwd://查看/隐藏新密码
                pwdShow(edModifyNewPwd, imgModifyNewPwd);
                break;
            case R.id.btn_modify_pwd_submit://完成
                if (Utils.isEmpty(code)) {
                    showToast("请输入验证码");
                    return;
                }
                if (Utils.isEmpty(pwd)) {
                    showToast("请输入新密码");
                    return;
                }
                // Runs only after both empty checks, so the user sees one toast per tap.
                if (!Utils.isLetterDigitOrChinese(pwd)) {
                    showToast("密码必须是6~20位的数字和字母");
                    return;
                }
                FileUtils.saveDataToFile(mContext, Utils.mapToJson("59"));
                editPwd(code, pwd);
                break;
            default:
                break;
        }
    }

    /**
     * 获取原手机号验证码
     *
     * @param mobile
     */
    private void getVerifyCode(String mobile) {
        Map<String, String> hashMapCode = new TreeMap<>();
        hashMapCode.clear();
        // Present only while the signature is computed, then removed.
        hashMapCode.put("secret", "YOUR_API_SECRET");
        hashMapCode.put("mobile", mobile);
        hashMapCode.put("noncestr", Utils.getRandomCode(16, 6));
        // Unix time in seconds, as a string: 12345678 ms becomes "12345".
        hashMapCode.put("timestamp", TimeUtils.getNowMills() / 1000 + "");
        // SHA-1 over the map in sorted key order: mobile, noncestr, secret, timestamp.
        hashMapCode.put("signature", Sha1Util.getSha1(Utils.createLinkStringByGet(hashMapCode)));
        hashMapCode.remove("secret");
        // Added after signing, so the token is not part of the signature.
        hashMapCode.put("access_token", SpUtils.getString(mContext, "access_token", ""));
        mPresenter.getVerifyCode(hashMapCode);
    }

    /**
     * 设置新密码
     *
     * @param code
     * @param pwd
     */
    private void editPwd(String code, String pwd) {
        Map<String, String> hashMapCode = new TreeMap<>();
        hashMapCode.clear();
        hashMapCode.put("code", code);
        hashMapCode.put("password", pwd);
        hashMapCode.put("mobile", userInfoBean.getReal_mobile());
        // Same LOGIN_SIG value as the phone-number submit; an empty string if none is stored.
        hashMapCode.put("sig", SpUtils.getString(mContext, Constant.LOGIN_SIG, ""));
        hashMapCode.put("access_token", SpUtils.getString(mContext, "access_token", ""));
        mPresenter.settingPwd(hashMapCode);
    }


    @Override
    public void showNetworkError() {

    }

    @Override
    public void requestSuccess(APIResult result) {
        // Runs after each successful send, so every new code restarts the 60-second lock.
        countTimer.start();//获取验证码倒计时
        showSoftInputFromWindow(this, edModifyNewPwd);
    }

    @Override
    public void requestFail(String code) {

    }

    @Override
    public void modifyPwdSuccess() {
        // Closing is the only success action.
        finish();
    }

    @Override
    public void modifyPwdFail(String code) {

    }

    public class MyCountDownTimer extends CountDownTimer {
        public MyCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            btnPhoneOldGetCode.setClickable(false);
            // For example, 42700 ms left shows "42s后重试".
            btnPhoneOldGetCode.setText(millisUntilFinished / 1000 + "s后重试");
            btnPhoneOldGetCode.setClickable(false);
        }

        @Override
        public void onFinish() {
            // When the countdown ends the label reads "重新获取" and the button is tapped again.
            btnPhoneOldGetCode.setText("重新获取");
            btnPhoneOldGetCode.setClickable(true);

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
    }
}
