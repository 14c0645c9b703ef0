/*
 * Sends the logout request through Api.logout and returns the reply typed as
 * APIResult<LogoutBean>.
 */
package com.melnotra.yanxuan.model.my;

import com.ixtetix.sdk.BaseBean.APIResult;
import com.melnotra.yanxuan.Bean.my.LogoutBean;
import com.melnotra.yanxuan.api.Api;
import com.melnotra.yanxuan.api.BaseUrl;
import com.melnotra.yanxuan.api.helper.RetrofitCreateHelper;
import com.melnotra.yanxuan.api.helper.RxHelper;
import com.melnotra.yanxuan.contract.my.SettingContract;

import io.reactivex.Observable;

import java.util.Map;

public class SettingModel implements SettingContract.ISettingModel {
    public static SettingModel newInstance() {
        return new SettingModel();
    }

    @Override
    public Observable<APIResult<LogoutBean>> logout(Map<String, String> params) {
        // This method touches no local state; it only returns the request's Observable to the
        // caller, who subscribes to act on the reply.
        return RetrofitCreateHelper.createApi(Api.class, BaseUrl.Url).logout(params).compose(RxHelper.<APIResult<LogoutBean>>rxSchedulerHelper());
    }
}
