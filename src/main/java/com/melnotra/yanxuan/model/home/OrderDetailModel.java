/*
 * Order-detail model that loads one order's details and submits a grab (robbing) request for an
 * order. Both calls go through the Api service created for BaseUrl.Url, and both are composed with
 * RxHelper.rxSchedulerHelper(). No state is kept between the calls.
 */
package com.melnotra.yanxuan.model.home;

import com.ixtetix.sdk.BaseBean.APIResult;
import com.ixtetix.sdk.BaseBean.APIResultInfo;
import com.melnotra.yanxuan.Bean.home.BuyOrderBean;
import com.melnotra.yanxuan.Bean.home.OrderDetailBean;
import com.melnotra.yanxuan.api.Api;
import com.melnotra.yanxuan.api.BaseUrl;
import com.melnotra.yanxuan.api.helper.RetrofitCreateHelper;
import com.melnotra.yanxuan.api.helper.RxHelper;
import com.melnotra.yanxuan.contract.home.OrderDetailContract;

import io.reactivex.Observable;

import java.util.Map;

/**
 * func: 订单详情Model层
 */

public class OrderDetailModel implements OrderDetailContract.IOrderDetailModel {
    /**
     * Factory returning a new, field-less instance.
     */
    public static OrderDetailModel newInstance() {
        return new OrderDetailModel();
    }

    /**
     * func:获取订单详情
     */
    @Override
    public Observable<APIResultInfo<OrderDetailBean>> getOrderDetail(Map data) {
        // The raw Map is forwarded as the getOrderDetail parameters, and the result is an
        // OrderDetailBean inside APIResultInfo.
        return RetrofitCreateHelper.createApi(Api.class, BaseUrl.Url)
                .getOrderDetail(data)
                .compose(RxHelper.rxSchedulerHelper());
    }

    @Override
    public Observable<APIResult<BuyOrderBean>> robbingOrder(Map data) {
        // It uses the same robbingOrder endpoint and BuyOrderBean result as
        // OrderListModel.robbingOrder, so changes to the endpoint affect both screens.
        return RetrofitCreateHelper.createApi(Api.class, BaseUrl.Url)
                .robbingOrder(data)
                .compose(RxHelper.rxSchedulerHelper());
    }
}
