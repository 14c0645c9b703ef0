/*
 * Customer-detail model that loads one customer's details and adds a remark to that customer. Both
 * methods follow the same path: get the Api service from RetrofitCreateHelper for BaseUrl.Url,
 * call the endpoint with the caller's map, then apply RxHelper.rxSchedulerHelper(). The class
 * holds no fields, so any instance can serve any caller.
 */
package com.melnotra.yanxuan.model.custom;

import com.ixtetix.sdk.BaseBean.APIResult;
import com.ixtetix.sdk.BaseBean.APIResultInfo;
import com.melnotra.yanxuan.Bean.custom.CustomDetailBean;
import com.melnotra.yanxuan.api.Api;
import com.melnotra.yanxuan.api.BaseUrl;
import com.melnotra.yanxuan.api.helper.RetrofitCreateHelper;
import com.melnotra.yanxuan.api.helper.RxHelper;
import com.melnotra.yanxuan.contract.custom.CustomDetailContract;

import io.reactivex.Observable;

import java.util.Map;

/**
 * func:客户Model层
 */

public class CustomDetailModel implements CustomDetailContract.ICustomDetailModel {
    /**
     * Factory returning a new instance; it holds no state, so a new one per caller is harmless.
     */
    public static CustomDetailModel newInstance(){
        return new CustomDetailModel();
    }

    @Override
    public Observable<APIResultInfo<CustomDetailBean>> getData(Map<String, String> param) {
        // The param map is passed directly as the customDetail request parameters, and the payload
        // arrives as a CustomDetailBean inside APIResultInfo.
        return RetrofitCreateHelper.createApi(Api.class, BaseUrl.Url)
                .customDetail(param)
                .compose(RxHelper.rxSchedulerHelper());
    }

    @Override
    public Observable<APIResult> addRemark(Map<String, String> param) {
        // The result is an APIResult with no payload type.
        return RetrofitCreateHelper.createApi(Api.class, BaseUrl.Url)
                .addRemark(param)
                .compose(RxHelper.rxSchedulerHelper());
    }
}
