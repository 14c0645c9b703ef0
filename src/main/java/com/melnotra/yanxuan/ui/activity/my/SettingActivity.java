/*
 * Settings menu in which each row writes a number through FileUtils.saveDataToFile and then opens
 * the profile, auto-purchase, change-password or change-mobile screen. The logout button also
 * writes a record, calls EventAddDevice.uploadEvents and sends a logout request through the
 * presenter. Logout is the only request this screen sends, so requestSuccess stores logout_msg "1"
 * and closes the screen, and requestFail shows a failure toast.
 */
package com.melnotra.yanxuan.ui.activity.my;

import android.support.annotation.NonNull;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixtetix.sdk.BaseBean.APIResult;
import com.ixtetix.sdk.base.BasePresenter;
import com.ixtetix.sdk.base.activity.BaseRootMVPActivity;
import com.ixtetix.sdk.utils.FileUtils;
import com.ixtetix.sdk.utils.SpUtils;
import com.ixtetix.sdk.utils.Utils;
import com.melnotra.yanxuan.R;
import com.melnotra.yanxuan.api.EventAddDevice;
import com.melnotra.yanxuan.contract.my.SettingContract;
import com.melnotra.yanxuan.presenter.my.SettingPresenter;
import com.melnotra.yanxuan.ui.activity.home.AutoBuyAct;

import java.util.Map;
import java.util.TreeMap;

/**
 * 设置
 */

public class SettingActivity extends BaseRootMVPActivity<SettingContract.SettingPresenter, SettingContract.ISettingModel> {


    @Override
    @NonNull
    public BasePresenter initPresenter() {
        // Each activity instance gets its own presenter, which mPresenter uses for the logout
        // call.
        return new SettingPresenter();
    }

    @BindView(R.id.setting_me_data)
    LinearLayout settingMeData;
    @BindView(R.id.setting_modify_pwd)
    LinearLayout settingModifyPwd;
    @BindView(R.id.setting_modify_mobile)
    LinearLayout settingModifyMobile;
    @BindView(R.id.setting_auto_purchase)
    LinearLayout settingAutoPurchase;
    @BindView(R.id.logo_to)
    Button logoTo;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    protected void initData() {
        super.initData();

    }

    @Override
    protected void initUI() {

    }


    @Override
    protected String getTextTitle() {
        return "设置";
    }

    @Override
    public boolean isGoTitle() {
        return false;
    }

    @Override
    public void showNetworkError() {

    }

    @OnClick({R.id.setting_me_data, R.id.setting_auto_purchase, R.id.setting_modify_pwd, R.id.setting_modify_mobile, R.id.logo_to})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.setting_me_data:
                //我的资料
                FileUtils.saveDataToFile(mContext, Utils.mapToJson("51"));
                startActivity(MyDataActivity.class);
                break;
            case R.id.setting_auto_purchase:
                //自动购
                FileUtils.saveDataToFile(mContext, Utils.mapToJson("50"));
                startActivity(AutoBuyAct.class);
                break;
            case R.id.setting_modify_pwd:
                //修改登录密码
                FileUtils.saveDataToFile(mContext, Utils.mapToJson("53"));
                startActivity(ModifyPasswordActivity.class);
                break;
            case R.id.setting_modify_mobile:
                //修改手机号
                FileUtils.saveDataToFile(mContext, Utils.mapToJson("52"));
                startActivity(ModifyMobileActivity.class);
                break;
            case R.id.logo_to:
                //退出登录
                FileUtils.saveDataToFile(mContext, Utils.mapToJson("54"));
                // uploadEvents runs before the logout request is sent, while the access_token is
                // still stored.
                EventAddDevice.uploadEvents(mContext);
                Map<String, String> hashMap = new TreeMap<>();
                // Sends the stored access_token, or an empty string if none is saved.
                hashMap.put("access_token", SpUtils.getString(mContext, "access_token", ""));
                mPresenter.logout(hashMap);
                break;
            default:
                break;
        }
    }

    @Override
    public void requestSuccess(APIResult mData) {
        // The flag is written before finish, so it is already stored when the screen closes.
        SpUtils.putString(mContext, "logout_msg", "1");
        finish();
        showToast("退出成功");
    }

    @Override
    public void requestFail(String msg) {
        // The server message is ignored; every failure shows the same toast.
        showToast("退出失败 ");
    }
}
