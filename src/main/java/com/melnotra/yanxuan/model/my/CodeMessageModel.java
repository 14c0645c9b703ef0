/*
 * Wraps the verification-code, login and registration requests. Each method forwards its params
 * map untouched to the matching Api method and returns that observable with
 * RxHelper.rxSchedulerHelper() composed onto it. Login and registration share the LoginBean result
 * type, so callers can handle both replies the same way.
 */
package com.melnotra.yanxuan.model.my;

import com.ixtetix.sdk.BaseBean.APIResult;
import com.melnotra.yanxuan.Bean.my.LoginBean;
import com.melnotra.yanxuan.Bean.my.SendVerifyCodeBean;
import com.melnotra.yanxuan.api.Api;
import com.melnotra.yanxuan.api.BaseUrl;
import com.melnotra.yanxuan.api.helper.RetrofitCreateHelper;
import com.melnotra.yanxuan.api.helper.RxHelper;
import com.melnotra.yanxuan.contract.my.CodeMessageContract;

import io.reactivex.Observable;

import java.util.Map;

public class CodeMessageModel implements CodeMessageContract.ICodeMessageModel {
    public static CodeMessageModel newInstance() {
        return new CodeMessageModel();
    }

    @Override
    public Observable<APIResult<SendVerifyCodeBean>> getVerifyCode(Map<String, String> params) {
        return RetrofitCreateHelper.createApi(Api.class, BaseUrl.Url).getVerifyCode(params).compose(RxHelper.<APIResult<SendVerifyCodeBean>>rxSchedulerHelper());
    }

    @Override
    public Observable<APIResult<LoginBean>> loginTo(Map<String, String> params) {
        // Nothing here ties loginTo to an earlier getVerifyCode call; any such order must be kept
        // by the caller.
        return RetrofitCreateHelper.createApi(Api.class, BaseUrl.Url).loginTo(params).compose(RxHelper.<APIResult<LoginBean>>rxSchedulerHelper());
    }

    @Override
    public Observable<APIResult<LoginBean>> registerUser(Map<String, String> params) {
        return RetrofitCreateHelper.createApi(Api.class, BaseUrl.Url).registerUser(params).compose(RxHelper.<APIResult<LoginBean>>rxSchedulerHelper());
    }

}
