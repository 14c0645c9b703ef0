/*
 * Backs the password-reset requests. getVerifyCode asks for a code, and forgetPwd submits the
 * reset and returns only an untyped APIResult. Both pass the caller's map straight to Api and
 * compose RxHelper.rxSchedulerHelper() before returning.
 */
package com.melnotra.yanxuan.model.my;

import com.ixtetix.sdk.BaseBean.APIResult;
import com.melnotra.yanxuan.Bean.my.SendVerifyCodeBean;
import com.melnotra.yanxuan.api.Api;
import com.melnotra.yanxuan.api.BaseUrl;
import com.melnotra.yanxuan.api.helper.RetrofitCreateHelper;
import com.melnotra.yanxuan.api.helper.RxHelper;
import com.melnotra.yanxuan.contract.my.ForgetPwdContract;

import io.reactivex.Observable;

import java.util.Map;

public class ForgetPwdModel implements ForgetPwdContract.IForgetPwdModel {
    public static ForgetPwdModel newInstance() {
        return new ForgetPwdModel();
    }

    @Override
    public Observable<APIResult> forgetPwd(Map<String, String> params) {
        // The two methods share nothing, so a code obtained through getVerifyCode has to be put
        // into this params map by the caller.
        return RetrofitCreateHelper.createApi(Api.class, BaseUrl.Url).forgetPwd(params).compose(RxHelper.<APIResult>rxSchedulerHelper());
    }

    @Override
    public Observable<APIResult<SendVerifyCodeBean>> getVerifyCode(Map<String, String> params) {
        return RetrofitCreateHelper.createApi(Api.class, BaseUrl.Url).getVerifyCode(params).compose(RxHelper.<APIResult<SendVerifyCodeBean>>rxSchedulerHelper());
    }
}
