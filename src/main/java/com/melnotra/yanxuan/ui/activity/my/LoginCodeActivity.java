/*
 * Logs a user in without a password. After checking the phone number, it asks the presenter to
 * send a verification code and, on success, opens CodeMessageActivity to enter it. It also offers
 * WeChat authorization through the Umeng social SDK: authListener shows a progress dialog while
 * authorization runs and, on success, fetches the WeChat profile, which is only logged. The
 * lifecycle callbacks pass activity results, saved state and destruction on to UMShareAPI, so the
 * SDK can complete authorization and free its resources.
 */
package com.melnotra.yanxuan.ui.activity.my;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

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
import com.melnotra.yanxuan.service.CustomSearchConditionService;
import com.melnotra.yanxuan.ui.widgets.view.BaseEditText;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.utils.SocializeUtils;

import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

/**
 * des:免密码登录页面
 * <p/>
 */
public class LoginCodeActivity extends BaseRootMVPActivity<LoginCodeContract.LoginCodePresenter, LoginCodeContract.ILoginCodeModel> {
    /**
     * Static, so one map is shared by every instance of this activity and outlives each of them;
     * getVerifyCode clears it before each request, and the presenter receives this same map object
     * each time.
     */
    static Map<String, String> hashMapCode = new TreeMap<>();
    @BindView(R.id.txt_head_title)
    TextView txtHeadTitle;
    @BindView(R.id.txt_head_content)
    TextView txtHeadContent;
    @BindView(R.id.edit_log_reg_phone)
    BaseEditText editLogRegPhone;
    @BindView(R.id.edit_log_reg_pwd)
    BaseEditText editLogRegPwd;
    @BindView(R.id.btn_submit_code)
    Button btnSubmitCode;
    @BindView(R.id.txt_login_left)
    TextView txtLoginLeft;
    @BindView(R.id.txt_login_Right)
    TextView txtLoginRight;
    /**
     * The number read at the last click; requestSuccess passes on this value, not what the field
     * holds when the reply arrives.
     */
    String mobile;
    @BindView(R.id.ll_weixin_auth)
    LinearLayout WeChatAuth;
    /**
     * Created in initData and shown or closed only by authListener callbacks, which fire after a
     * click on the WeChat button.
     */
    private ProgressDialog dialog;

    @Override
    protected void initData() {
        super.initData();
        // Starts CustomSearchConditionService each time this page initialises its data.
        startService(new Intent(this, CustomSearchConditionService.class));
        dialog = new ProgressDialog(mContext);
    }

    @Override
    protected void initUI() {
        txtHeadTitle.setText("快捷登录");
        // The shared login layout's password input is hidden here because this page logs in by
        // code, and the right-hand link becomes the way to password login.
        editLogRegPwd.setVisibility(View.GONE);
        txtLoginRight.setText("密码登录");
    }

    @Override
    protected String getTextTitle() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login_code;
    }

    @NonNull
    @Override
    public BasePresenter initPresenter() {
        return LoginCodePresenter.newInstance();
    }

    @OnClick({R.id.txt_head_title, R.id.txt_head_content, R.id.edit_log_reg_phone, R.id.edit_log_reg_pwd, R.id.btn_submit_code, R.id.txt_login_left, R.id.txt_login_Right, R.id.ll_weixin_auth})
    public void onViewClicked(View view) {
        mobile = editLogRegPhone.getText().toString();
        switch (view.getId()) {
            case R.id.btn_submit_code:
                // An empty number is reported before a malformed one, so only one toast shows per
                // click.
                if (Utils.isEmpty(mobile)) {
                    showToast("请输入手机号码");
                } else if (!RegexUtils.isMobileSimple(mobile)) {
                    showToast("您的手机号码填写有误");
                } else {
                    getVerifyCode(mobile);
                }
                break;
            case R.id.txt_login_left:
                startActivity(RegisterActivity.class);
                break;
            case R.id.txt_login_Right:
                startActivity(LoginPwdActivity.class);
                break;
            case R.id.ll_weixin_auth://微信授权
                // isauth is only logged; doOauthVerify runs whether or not WeChat was already
                // authorized.
                boolean isauth = UMShareAPI.get(mContext).isAuthorize(this, SHARE_MEDIA.WEIXIN);

                LogUtils.e("微信是否已授权过" + isauth);
                UMShareAPI.get(mContext).doOauthVerify(this, SHARE_MEDIA.WEIXIN, authListener);
                break;
            default:
                break;
        }
    }

    private void getVerifyCode(String mobile) {
        // Clears whatever the previous request left in the shared static map, including the old
        // signature and access_token.
        hashMapCode.clear();
        hashMapCode.put("secret", "YOUR_API_SECRET");
        hashMapCode.put("mobile", mobile);
        hashMapCode.put("noncestr", Utils.getRandomCode(16, 6));
        hashMapCode.put("timestamp", TimeUtils.getNowMills() / 1000 + "");
        // TreeMap ordering makes the signed string list mobile, noncestr, secret and timestamp in
        // sorted key order; the SHA-1 covers exactly these four.
        String signature = Sha1Util.getSha1(Utils.createLinkStringByGet(hashMapCode));
        hashMapCode.put("signature", signature);
        // The secret is dropped before sending; access_token is added after signing and is not
        // part of the signature.
        hashMapCode.remove("secret");
        hashMapCode.put("access_token", SpUtils.getString(mContext, "access_token", ""));
        LogUtils.d("Values after remove: " + hashMapCode);
        mPresenter.getVerifyCode(hashMapCode);
    }

    @Override
    public void showNetworkError() {

    }

    @Override
    public void requestSuccess(APIResult result) {
        // Any success reply opens the code-entry page without reading the result, passing the
        // number and the type "login_code" in the bundle.
        Bundle bundle = new Bundle();
        bundle.putString("mobile", mobile);
        bundle.putString("type", "login_code");
        startActivity(CodeMessageActivity.class, bundle);
    }

    @Override
    public void requestFail(String code) {

    }

    @Override
    public boolean isGoTitle() {
        return false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes the result to UMShareAPI so it can finish the WeChat authorization and call
        // authListener.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases what UMShareAPI holds for this activity; super.onDestroy runs first.
        UMShareAPI.get(this).release();
    }

    @Override
    protected void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        // Lets the SDK save its own state alongside the activity's.
        UMShareAPI.get(this).onSaveInstanceState(savedInstanceState);
    }

    /**
     * Requests the profile of an authorized platform; every callback only logs, so nothing is
     * stored or shown.
     */
    private void getWeChatInfo(SHARE_MEDIA platform) {
        UMShareAPI.get(this).getPlatformInfo(this, platform, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {

            }

            @Override
            public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
                // Builds one "key : value" line per entry, in the map's iteration order, for a
                // single log message.
                StringBuilder sb = new StringBuilder();
                Set<String> set = map.keySet();
                for (String key : set) {
                    sb.append(key + " : " + map.get(key) + "\n");
                }
                LogUtils.d("微信返回信息" + sb.toString());
            }

            @Override
            public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
                LogUtils.e("微信返回错误信息" + throwable.getMessage());
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media, int i) {
                LogUtils.e("用户已取消");

            }
        });
    }

    /**
     * Each outcome closes the progress dialog before showing its toast; on success, the profile
     * request follows as a second step.
     */
    UMAuthListener authListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
            SocializeUtils.safeShowDialog(dialog);
        }

        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            SocializeUtils.safeCloseDialog(dialog);
            Toast.makeText(mContext, "授权成功", Toast.LENGTH_LONG).show();
            getWeChatInfo(SHARE_MEDIA.WEIXIN);
        }

        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            SocializeUtils.safeCloseDialog(dialog);
            Toast.makeText(mContext, "授权失败：" + t.getMessage(), Toast.LENGTH_LONG).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            SocializeUtils.safeCloseDialog(dialog);
            Toast.makeText(mContext, "取消授权", Toast.LENGTH_LONG).show();
        }
    };
}
