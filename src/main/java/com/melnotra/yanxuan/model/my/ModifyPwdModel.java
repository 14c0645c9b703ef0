/*
 * Handles password changes. getVerifyCode requests a code and settingPwd submits the new password,
 * each through the shared Api with RxHelper.rxSchedulerHelper() composed on. The settingPwd reply
 * is typed as LoginBean rather than a bare APIResult.
 */
package com.melnotra.yanxuan.model.my;

import com.ixtetix.sdk.BaseBean.APIResult;
import com.melnotra.yanxuan.Bean.my.LoginBean;
import com.melnotra.yanxuan.Bean.my.SendVerifyCodeBean;
import com.melnotra.yanxuan.api.Api;
import com.melnotra.yanxuan.api.BaseUrl;
import com.melnotra.yanxuan.api.helper.RetrofitCreateHelper;
import com.melnotra.yanxuan.api.helper.RxHelper;
import com.melnotra.yanxuan.contract.my.ModifyPwdContract;

import io.reactivex.Observable;

import java.util.Map;

public class ModifyPwdModel implements ModifyPwdContract.IModifyPwdModel {
    public static ModifyPwdModel newInstance() {
        return new ModifyPwdModel();
    }

    @Override
    public Observable<APIResult<LoginBean>> settingPwd(Map<String, String> params) {
        // settingPwd is backed by the Api method editPwd, not by a method of the same name; params
        // pass through unchanged.
        return RetrofitCreateHelper.createApi(Api.class, BaseUrl.Url).editPwd(params).compose(RxHelper.<APIResult<LoginBean>>rxSchedulerHelper());
    }

    @Override
    public Observable<APIResult<SendVerifyCodeBean>> getVerifyCode(Map<String, String> params) {
        return RetrofitCreateHelper.createApi(Api.class, BaseUrl.Url).getVerifyCode(params).compose(RxHelper.<APIResult<SendVerifyCodeBean>>rxSchedulerHelper());
    }
}
