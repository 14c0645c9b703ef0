/*
 * Logs a user in with a phone number and password. onViewClicked checks the inputs, and
 * getLoginPwd passes the mobile number, the password and the stored access token to the presenter.
 * The left link opens registration and the right link opens password reset. On success,
 * requestSuccess closes this page and LoginCodeActivity, starts SetGuideService and stores the
 * "isLoadData" flag.
 */
package com.melnotra.yanxuan.ui.activity.my;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.RegexUtils;
import com.ixtetix.sdk.BaseBean.APIResult;
import com.ixtetix.sdk.base.BasePresenter;
import com.ixtetix.sdk.base.activity.BaseRootMVPActivity;
import com.ixtetix.sdk.utils.SpUtils;
import com.ixtetix.sdk.utils.Utils;
import com.melnotra.yanxuan.AppApplication;
import com.melnotra.yanxuan.R;
import com.melnotra.yanxuan.contract.my.LoginPwdContract;
import com.melnotra.yanxuan.presenter.my.LoginPwdPresenter;
import com.melnotra.yanxuan.service.SetGuideService;
import com.melnotra.yanxuan.ui.widgets.view.BaseEditText;

import java.util.Map;
import java.util.TreeMap;

/**
 * 描述：密码登录
 * <p><p>
 */
public class LoginPwdActivity extends BaseRootMVPActivity<LoginPwdContract.LoginPwdPresenter, LoginPwdContract.ILoginPwdModel>
        implements LoginPwdContract.ILoginPwdView {
    @BindView(R.id.txt_head_title)
    TextView txtHeadTitle;
    @BindView(R.id.txt_head_content)
    TextView txtHeadContent;
    @BindView(R.id.edit_log_reg_phone)
    BaseEditText editLogRegPhone;
    @BindView(R.id.edit_log_reg_pwd)
    BaseEditText editLogRegPwd;
    @BindView(R.id.btn_submit_pwd)
    Button btnSubmitPwd;
    @BindView(R.id.txt_login_left)
    TextView txtLoginLeft;
    @BindView(R.id.txt_login_Right)
    TextView txtLoginRight;
    /**
     * Copies of the inputs, refreshed at every click before the switch runs.
     */
    String pwd;
    String mobile;

    @Override
    protected void initData() {
        super.initData();

    }

    @Override
    protected void initUI() {
        txtHeadTitle.setText("密码登录");
    }

    @Override
    protected String getTextTitle() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login_pwd;
    }

    @NonNull
    @Override
    public BasePresenter initPresenter() {
        return new LoginPwdPresenter();
    }

    @OnClick({R.id.txt_head_title, R.id.txt_head_content, R.id.edit_log_reg_phone, R.id.edit_log_reg_pwd, R.id.btn_submit_pwd, R.id.txt_login_left, R.id.txt_login_Right})
    public void onViewClicked(View view) {
        mobile = editLogRegPhone.getText().toString();
        pwd = editLogRegPwd.getText().toString();

        switch (view.getId()) {
            case R.id.btn_submit_pwd:
                // Checks run in order (number present, number form, password present); only the
                // first failure shows a toast, and the password's content is not checked.
                if (Utils.isEmpty(mobile)) {
                    showToast("请输入手机号码");
                } else if (!RegexUtils.isMobileSimple(mobile)) {
                    showToast("您的手机号码填写有误");
                } else if (Utils.isEmpty(pwd)) {
                    showToast("请输入密码");
                } else {
                    getLoginPwd(mobile, pwd);
                }
                break;
            case R.id.txt_login_left:
                startActivity(RegisterActivity.class);
                break;
            case R.id.txt_login_Right:
                // Here the right-hand link leads to password reset, while the same view id in
                // LoginCodeActivity leads to this page.
                startActivity(ForgetPasswordActivity.class);
                break;
            default:
                break;
        }
    }

    private void getLoginPwd(String mobile, String pwd) {
        // Unlike the verification-code requests, this map has no nonce, timestamp or signature;
        // access_token is an empty string when never stored.
        Map<String, String> hashMapLogin = new TreeMap<>();
        hashMapLogin.put("mobile", mobile);
        hashMapLogin.put("password", pwd);
        hashMapLogin.put("access_token", SpUtils.getString(mContext, "access_token", ""));
        mPresenter.loginToPwd(hashMapLogin);
    }

    @Override
    public void showNetworkError() {

    }

    @Override
    public void requestSuccess(APIResult result) {
        // Any success reply counts as logged in; the result itself is not read.
        finish();
        showToast("登录成功");
        // Also closes any open LoginCodeActivity, so leaving after login does not return to the
        // code-login page.
        ActivityUtils.finishActivity(LoginCodeActivity.class, false);
        startService(new Intent(this, SetGuideService.class));
        // Stores "1" under "isLoadData" through the application context, so the flag outlives this
        // activity.
        SpUtils.putString(AppApplication.getInstance(), "isLoadData", "1");
    }

    @Override
    public void requestFail(String code) {

    }

    @Override
    public boolean isGoTitle() {
        return false;
    }

}
