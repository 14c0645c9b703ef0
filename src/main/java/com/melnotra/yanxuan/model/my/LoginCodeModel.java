/*
 * Holds one request, fetching a verification code typed as APIResult<SendVerifyCodeBean>, and
 * keeps no state.
 */
package com.melnotra.yanxuan.model.my;

import com.ixtetix.sdk.BaseBean.APIResult;
import com.melnotra.yanxuan.Bean.my.SendVerifyCodeBean;
import com.melnotra.yanxuan.api.Api;
import com.melnotra.yanxuan.api.BaseUrl;
import com.melnotra.yanxuan.api.helper.RetrofitCreateHelper;
import com.melnotra.yanxuan.api.helper.RxHelper;
import com.melnotra.yanxuan.contract.my.LoginCodeContract;

import io.reactivex.Observable;

import java.util.Map;

public class LoginCodeModel implements LoginCodeContract.ILoginCodeModel {

    public static LoginCodeModel newInstance() {
        return new LoginCodeModel();
    }

    @Override
    public Observable<APIResult<SendVerifyCodeBean>> getVerifyCode(Map<String,String> params){
       // Uses the same Api call as the other models' getVerifyCode. This method adds nothing to
       // tell them apart, so any distinction must come from the keys in params.
       return RetrofitCreateHelper.createApi(Api.class, BaseUrl.Url).getVerifyCode(params).compose(RxHelper.<APIResult<SendVerifyCodeBean>>rxSchedulerHelper());
    }

}
