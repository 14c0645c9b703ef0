/*
 * Supplies four requests around changing the mobile number. Two of them yield SendVerifyCodeBean,
 * checkMobileCode yields CheckMobileCodeBean, and editMobile yields a LoginBean. Each method only
 * maps to its Api call and keeps no state between calls. Ordering the calls, and carrying values
 * from one response into the next params map, fall to the caller.
 */
package com.melnotra.yanxuan.model.my;

import com.ixtetix.sdk.BaseBean.APIResult;
import com.melnotra.yanxuan.Bean.my.CheckMobileCodeBean;
import com.melnotra.yanxuan.Bean.my.LoginBean;
import com.melnotra.yanxuan.Bean.my.SendVerifyCodeBean;
import com.melnotra.yanxuan.api.Api;
import com.melnotra.yanxuan.api.BaseUrl;
import com.melnotra.yanxuan.api.helper.RetrofitCreateHelper;
import com.melnotra.yanxuan.api.helper.RxHelper;
import com.melnotra.yanxuan.contract.my.ModifyMobileContract;

import io.reactivex.Observable;

import java.util.Map;

public class ModifyMobileModel implements ModifyMobileContract.IModifyMobileModel {
    public static ModifyMobileModel newInstance() {
        return new ModifyMobileModel();
    }

    @Override
    public Observable<APIResult<SendVerifyCodeBean>> getVerifyCode(Map<String, String> params) {
        return RetrofitCreateHelper.createApi(Api.class, BaseUrl.Url).getVerifyCode(params).compose
                (RxHelper.<APIResult<SendVerifyCodeBean>>rxSchedulerHelper());
    }

    @Override
    public Observable<APIResult<SendVerifyCodeBean>> sendNewMobileCode(Map<String, String> params) {
        // Unlike getVerifyCode, this calls a separate Api endpoint, sendNewMobileCode, while
        // returning the same SendVerifyCodeBean type.
        return RetrofitCreateHelper.createApi(Api.class, BaseUrl.Url).sendNewMobileCode(params)
                .compose(RxHelper.<APIResult<SendVerifyCodeBean>>rxSchedulerHelper());
    }

    @Override
    public Observable<APIResult<LoginBean>> editMobile(Map<String, String> params) {
        return RetrofitCreateHelper.createApi(Api.class, BaseUrl.Url).editMobile(params).compose(RxHelper.<APIResult<LoginBean>>rxSchedulerHelper());
    }

    @Override
    public Observable<APIResult<CheckMobileCodeBean>> checkMobileCode(Map<String, String> params) {
        // The explicit type argument on rxSchedulerHelper keeps CheckMobileCodeBean as the element
        // type of the composed Observable.
        return RetrofitCreateHelper.createApi(Api.class, BaseUrl.Url).checkMobileCode(params).compose(RxHelper.<APIResult<CheckMobileCodeBean>>rxSchedulerHelper());
    }
}
