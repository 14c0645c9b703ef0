/*
 * First step of registration: takes a phone number, validates it and asks the server for a
 * register-type verification code. A valid number goes to getVerifyCode, which builds a signed
 * parameter map and hands it to the presenter. requestSuccess then opens CodeMessageActivity with
 * the number and type "register". initUI hides the password field and the two side texts in this
 * layout.
 */
package com.melnotra.yanxuan.ui.activity.my;

import android.os.Bundle;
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
import com.ixtetix.sdk.utils.LogUtils;
import com.ixtetix.sdk.utils.Sha1Util;
import com.ixtetix.sdk.utils.SpUtils;
import com.ixtetix.sdk.utils.Utils;
import com.melnotra.yanxuan.R;
import com.melnotra.yanxuan.contract.my.LoginCodeContract;
import com.melnotra.yanxuan.presenter.my.LoginCodePresenter;
import com.melnotra.yanxuan.ui.widgets.view.BaseEditText;

import java.util.Map;
import java.util.TreeMap;

public class RegisterActivity extends BaseRootMVPActivity<LoginCodeContract.LoginCodePresenter, LoginCodeContract.ILoginCodeModel> {

    @BindView(R.id.edit_log_reg_phone)
    BaseEditText editLogRegPhone;
    @BindView(R.id.btn_submit_code)
    Button btnSubmitCode;
    @BindView(R.id.txt_head_title)
    TextView txtHeadTitle;
    @BindView(R.id.txt_head_content)
    TextView txtHeadContent;
    @BindView(R.id.edit_log_reg_pwd)
    BaseEditText editLogRegPwd;
    @BindView(R.id.txt_login_left)
    TextView txtLoginLeft;
    @BindView(R.id.txt_login_Right)
    TextView txtLoginRight;
    /**
     * Updated on every bound click, so requestSuccess passes the number read at the most recent
     * click.
     */
    String mobile;

    /**
     * Static, so every instance of this activity shares and reuses one map; getVerifyCode clears
     * it first so no keys from an earlier request remain.
     */
    static Map<String, String> hashMapCode = new TreeMap<>();

    @Override
    @NonNull
    public BasePresenter initPresenter() {
        return LoginCodePresenter.newInstance();
    }

    @Override
    protected void initData() {
        super.initData();

    }

    @Override
    protected void initUI() {
        editLogRegPwd.setVisibility(View.GONE);
        txtLoginLeft.setVisibility(View.GONE);
        txtLoginRight.setVisibility(View.GONE);
    }


    @Override
    protected String getTextTitle() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_register;
    }

    @OnClick({R.id.btn_submit_code, R.id.txt_head_title, R.id.txt_head_content, R.id.txt_login_left, R.id.txt_login_Right, R.id.edit_log_reg_phone, R.id.edit_log_reg_pwd})
    public void onViewClicked(View view) {

        // Read before the switch, so a click on any bound view refreshes mobile, not only the
        // submit button.
        mobile = editLogRegPhone.getText().toString();
        switch (view.getId()) {
            case R.id.btn_submit_code:
                //提交手机号
                if (Utils.isEmpty(mobile)) {
                    showToast("请输入手机号码");
                } else if (!RegexUtils.isMobileSimple(mobile)) {
                    showToast("您的手机号码填写有误");
                } else {
                    getVerifyCode(mobile);
                }
                break;
            default:
                break;
        }
    }

    private void getVerifyCode(String mobile) {

        hashMapCode.clear();
        hashMapCode.put("secret", "YOUR_SECRET");
        hashMapCode.put("mobile", mobile);
        hashMapCode.put("noncestr", Utils.getRandomCode(16, 6));
        // Converts milliseconds to whole seconds by integer division, so 12,345 ms becomes "12".
        long timeStamp = TimeUtils.getNowMills() / 1000;
        hashMapCode.put("timestamp", "" + timeStamp);
        hashMapCode.put("type", "register");

        // 签名包含 secret，签名后移除 secret 再提交
        String signature = Sha1Util.getSha1(Utils.createLinkStringByGet(hashMapCode));
        hashMapCode.put("signature", signature);
        hashMapCode.remove("secret");
        // access_token is added after signing, so it is not part of the signed string.
        hashMapCode.put("access_token", SpUtils.getString(mContext, "access_token", ""));
        LogUtils.d("Values after remove: " + hashMapCode);
        mPresenter.getVerifyCode(hashMapCode);
    }

    @Override
    public boolean isGoTitle() {
        return false;
    }

    @Override
    public void requestFail(String msg) {

    }

    @Override
    public void showNetworkError() {

    }

    @Override
    public void requestSuccess(APIResult mData) {
        Bundle bundle = new Bundle();
        bundle.putString("mobile", mobile);
        bundle.putString("type", "register");
        startActivity(CodeMessageActivity.class, bundle);

    }
}
