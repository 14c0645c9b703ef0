/*
 * Gives the identity-verification screen two server calls. One submits the params map and yields a
 * plain APIResult. The other fetches stored details wrapped in
 * APIResultInfo<AuthIndentityInfoBean>. The class holds no fields, so every instance behaves the
 * same.
 */
package com.melnotra.yanxuan.model.my;

import com.ixtetix.sdk.BaseBean.APIResult;
import com.ixtetix.sdk.BaseBean.APIResultInfo;
import com.melnotra.yanxuan.Bean.my.AuthIndentityInfoBean;
import com.melnotra.yanxuan.api.Api;
import com.melnotra.yanxuan.api.BaseUrl;
import com.melnotra.yanxuan.api.helper.RetrofitCreateHelper;
import com.melnotra.yanxuan.api.helper.RxHelper;
import com.melnotra.yanxuan.contract.my.AuthIdentityContract;

import io.reactivex.Observable;

import java.util.Map;

public class AuthIdentityModel implements AuthIdentityContract.IAuthIdentityModel {
    /**
     * Returns a new object on each call rather than a shared one; with no state, any instance can
     * serve any caller.
     */
    public static AuthIdentityModel newInstance() {
        return new AuthIdentityModel();
    }

    @Override
    public Observable<APIResult> authIdentity(Map<String, String> params) {
        return RetrofitCreateHelper.createApi(Api.class, BaseUrl.Url).authIdentity(params).compose(RxHelper.<APIResult>rxSchedulerHelper());
    }

    @Override
    public Observable<APIResultInfo<AuthIndentityInfoBean>> getAuthIdentityInfo(Map<String, String> params) {
        // getAuthIdentityInfo is backed by the Api method getAuthIdentInfo; the map is forwarded
        // unchanged, with no keys added or checked.
        return RetrofitCreateHelper.createApi(Api.class, BaseUrl.Url).getAuthIdentInfo(params).compose(RxHelper.<APIResultInfo<AuthIndentityInfoBean>>rxSchedulerHelper());
    }
}
