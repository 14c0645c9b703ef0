/*
 * Lets the user set an account password: a submit click sends the entered text and the access
 * token to the presenter. On success the screen closes RegisterActivity, LoginCodeActivity and
 * LoginPwdActivity along with itself, and going back closes the same screens. The icon toggles
 * password visibility through pwdShow, which initUI also calls once when the screen opens.
 */
package com.melnotra.yanxuan.ui.activity.my;

import android.support.annotation.NonNull;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.ixtetix.sdk.BaseBean.APIResult;
import com.ixtetix.sdk.base.BasePresenter;
import com.ixtetix.sdk.base.activity.BaseRootMVPActivity;
import com.ixtetix.sdk.utils.SpUtils;
import com.ixtetix.sdk.utils.Utils;
import com.melnotra.yanxuan.R;
import com.melnotra.yanxuan.contract.my.RegisterPwdContract;
import com.melnotra.yanxuan.presenter.my.RegisterPwdPresenter;
import com.melnotra.yanxuan.ui.widgets.view.BaseEditText;

import java.util.Map;
import java.util.TreeMap;

public class SettingRegisterPwdActivity extends BaseRootMVPActivity<RegisterPwdContract.RegisterPwdPresenter, RegisterPwdContract.IRegisterPwdModel> {

    @BindView(R.id.ed_setting_pwd)
    BaseEditText edSettingPwd;
    @BindView(R.id.btn_setting_pwd_submit)
    Button btnSettingPwdSubmit;
    @BindView(R.id.img_setting_pwd)
    ImageView imgSettingPwd;
    /**
     * Read from the field on every bound click.
     */
    String pwd;

    @Override
    @NonNull
    public BasePresenter initPresenter() {
        return new RegisterPwdPresenter();
    }

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    protected void initUI() {
        // Calling pwdShow once flips the field's initial state: a plain text password becomes
        // visible with look_icon, and any other input type becomes hidden with the hide icon.
        pwdShow(edSettingPwd, imgSettingPwd);
    }

    @Override
    protected String getTextTitle() {
        return "设置密码";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_seeting_pwd;
    }


    @OnClick({R.id.btn_setting_pwd_submit, R.id.img_setting_pwd, R.id.ed_setting_pwd})
    public void onViewClicked(View view) {
        pwd = edSettingPwd.getText().toString();
        switch (view.getId()) {
            case R.id.btn_setting_pwd_submit:
                // Only empty input is rejected here; any non-empty text goes to settingPwd.
                if (Utils.isEmpty(pwd)) {
                    showToast("请输入6~20位的数字+字母");
                } else {
                    settingPwd(edSettingPwd.getText().toString());
                }
                break;
            case R.id.img_setting_pwd:
                pwdShow(edSettingPwd, imgSettingPwd);
                break;
            default:
                break;
        }
    }


    private void settingPwd(String password) {
        // A new map on each call, unlike the static shared map in RegisterActivity.
        Map<String, String> hashMapCode = new TreeMap<>();
        hashMapCode.put("password", password);
        hashMapCode.put("access_token", SpUtils.getString(mContext, "access_token", ""));
        mPresenter.registerPwd(hashMapCode);
    }

    /**
     * 此方法用来切换密码的显示或隐藏
     *
     * @param editText 密码输入框
     * @param img      显示/隐藏图标
     */
    public void pwdShow(EditText editText, ImageView img) {

        // Exact equality: only the precise TEXT plus PASSWORD type counts as hidden, so any other
        // type, such as a visible password, takes the else branch and becomes hidden.
        if (editText.getInputType() == (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD)) {
            //显示密码
            editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            img.setImageDrawable(getResources().getDrawable(R.mipmap.look_icon));
            // 切换后将EditText光标置于末尾
            editText.setSelection(editText.getText().length());
        } else {
            //隐藏密码
            editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            img.setImageDrawable(getResources().getDrawable(R.mipmap.hide));
            // 切换后将EditText光标置于末尾
            editText.setSelection(editText.getText().length());
        }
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
        // Closes the earlier login and registration screens so none of them remain behind this
        // one; false skips the finish animation.
        ActivityUtils.finishActivity(RegisterActivity.class, false);
        ActivityUtils.finishActivity(LoginCodeActivity.class, false);
        ActivityUtils.finishActivity(LoginPwdActivity.class, false);
        finish();
    }

    @Override
    protected void goBack() {
        super.goBack();
        ActivityUtils.finishActivity(RegisterActivity.class, false);
        ActivityUtils.finishActivity(LoginCodeActivity.class, false);
        ActivityUtils.finishActivity(LoginPwdActivity.class, false);
        finish();
    }
}
