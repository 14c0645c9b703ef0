/*
 * Completes registration with a password by passing params to Api.registerUserPwd and returning
 * the reply as APIResult<LoginBean>.
 */
package com.melnotra.yanxuan.model.my;

import com.ixtetix.sdk.BaseBean.APIResult;
import com.melnotra.yanxuan.Bean.my.LoginBean;
import com.melnotra.yanxuan.api.Api;
import com.melnotra.yanxuan.api.BaseUrl;
import com.melnotra.yanxuan.api.helper.RetrofitCreateHelper;
import com.melnotra.yanxuan.api.helper.RxHelper;
import com.melnotra.yanxuan.contract.my.RegisterPwdContract;

import io.reactivex.Observable;

import java.util.Map;

public class RegisterPwdModel implements RegisterPwdContract.IRegisterPwdModel {
    public static RegisterPwdModel newInstance() {
        return new RegisterPwdModel();
    }

    @Override
    public Observable<APIResult<LoginBean>> registerPwd(Map<String, String> params) {
        // registerPwd is backed by registerUserPwd, which is distinct from the registerUser
        // endpoint that CodeMessageModel calls.
        return RetrofitCreateHelper.createApi(Api.class, BaseUrl.Url).registerUserPwd(params).compose(RxHelper.<APIResult<LoginBean>>rxSchedulerHelper());
    }
}
