/*
 * Performs password login by forwarding the caller's map to Api.loginToPwd and returning the reply
 * as APIResult<LoginBean>, the same result type CodeMessageModel.loginTo uses.
 */
package com.melnotra.yanxuan.model.my;

import com.ixtetix.sdk.BaseBean.APIResult;
import com.melnotra.yanxuan.Bean.my.LoginBean;
import com.melnotra.yanxuan.api.Api;
import com.melnotra.yanxuan.api.BaseUrl;
import com.melnotra.yanxuan.api.helper.RetrofitCreateHelper;
import com.melnotra.yanxuan.api.helper.RxHelper;
import com.melnotra.yanxuan.contract.my.LoginPwdContract;

import io.reactivex.Observable;

import java.util.Map;

public class LoginPwdModel implements LoginPwdContract.ILoginPwdModel {
    public static LoginPwdModel newInstance() {
        return new LoginPwdModel();
    }

    @Override
    public Observable<APIResult<LoginBean>> loginToPwd(Map<String, String> params) {
        // A fresh Api is requested from RetrofitCreateHelper on every call; no field keeps it.
        return RetrofitCreateHelper.createApi(Api.class, BaseUrl.Url).loginToPwd(params).compose(RxHelper.<APIResult<LoginBean>>rxSchedulerHelper());
    }
}
