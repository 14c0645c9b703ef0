/*
 * Home-page model with two requests: the current city and the full order list. Each method asks
 * RetrofitCreateHelper for the Api service at BaseUrl.Url, calls one endpoint, and composes the
 * result with RxHelper.rxSchedulerHelper(). The class keeps no state.
 */
package com.melnotra.yanxuan.model.home;

import com.ixtetix.sdk.BaseBean.APIResult;
import com.ixtetix.sdk.BaseBean.APIResultInfo;
import com.melnotra.yanxuan.Bean.home.CityBean;
import com.melnotra.yanxuan.Bean.home.OrderListBean;
import com.melnotra.yanxuan.api.Api;
import com.melnotra.yanxuan.api.BaseUrl;
import com.melnotra.yanxuan.api.helper.RetrofitCreateHelper;
import com.melnotra.yanxuan.api.helper.RxHelper;
import com.melnotra.yanxuan.contract.home.GetCityContract;

import io.reactivex.Observable;

import java.util.Map;

/**
 * func: 首页cityBean
 */

public class GetCityModel implements GetCityContract.IGetCityModel {
    /**
     * Factory that returns a new instance; there are no fields to share.
     */
    public static GetCityModel newInstance() {
        return new GetCityModel();
    }

    /**
     * func:获取当前城市
     */
    @Override
    public Observable<APIResultInfo<CityBean>> getCurrentCity() {
        // No parameters are sent; the call uses the Api method spelled getCurentCity.
        return RetrofitCreateHelper.createApi(Api.class, BaseUrl.Url)
                .getCurentCity()
                .compose(RxHelper.rxSchedulerHelper());
    }

    /**
     * func:获取全部订单
     */
    @Override
    public Observable<APIResult<OrderListBean>> getAllOrder(Map data) {
        // The raw Map is passed to getAllOrder without type checking, so key and value types
        // depend on the caller.
        return RetrofitCreateHelper.createApi(Api.class, BaseUrl.Url)
                .getAllOrder(data)
                .compose(RxHelper.rxSchedulerHelper());
    }
}
