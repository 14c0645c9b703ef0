/*
 * Submits the fields in params to Api.editMyData and returns the reply typed as
 * APIResult<LoginBean>.
 */
package com.melnotra.yanxuan.model.my;

import com.ixtetix.sdk.BaseBean.APIResult;
import com.melnotra.yanxuan.Bean.my.LoginBean;
import com.melnotra.yanxuan.api.Api;
import com.melnotra.yanxuan.api.BaseUrl;
import com.melnotra.yanxuan.api.helper.RetrofitCreateHelper;
import com.melnotra.yanxuan.api.helper.RxHelper;
import com.melnotra.yanxuan.contract.my.MyDataContract;

import io.reactivex.Observable;

import java.util.Map;

public class MyDataModel implements MyDataContract.IMyDataModel {

    public static MyDataModel newInstance() {
        return new MyDataModel();
    }

    @Override
    public Observable<APIResult<LoginBean>> editMyData(Map<String,String> params) {
        // The LoginBean result type matches the login models, so the same reply handling can apply
        // here.
        return RetrofitCreateHelper.createApi(Api.class, BaseUrl.Url).editMyData(params).compose(RxHelper.<APIResult<LoginBean>>rxSchedulerHelper());
    }
}
