/*
 * Order-list model that chooses one of three list endpoints from a text flag and also sends
 * grab-order requests. Each call gets the Api service for BaseUrl.Url and applies
 * RxHelper.rxSchedulerHelper(). No state is held.
 */
package com.melnotra.yanxuan.model.home;

import com.ixtetix.sdk.BaseBean.APIResult;
import com.melnotra.yanxuan.Bean.home.BuyOrderBean;
import com.melnotra.yanxuan.Bean.home.OrderListBean;
import com.melnotra.yanxuan.api.Api;
import com.melnotra.yanxuan.api.BaseUrl;
import com.melnotra.yanxuan.api.helper.RetrofitCreateHelper;
import com.melnotra.yanxuan.api.helper.RxHelper;
import com.melnotra.yanxuan.contract.home.OrderListContract;

import io.reactivex.Observable;

import java.util.Map;

/**
 * func: 订单列表Model层
 */

public class OrderListModel implements OrderListContract.IOrderListModel {
    /**
     * Factory returning a new, field-less instance.
     */
    public static OrderListModel newInstance() {
        return new OrderListModel();
    }

    /**
     * func:获取列表订单，按flag选择对应接口
     */
    @Override
    public Observable<APIResult<OrderListBean>> getAllOrder(String flag, Map data) {
        // All three branches assign the observable, so it is never null when returned.
        Observable<APIResult<OrderListBean>> observable;
        // The flag must match the label text exactly. A null flag throws NullPointerException
        // here, because equals is called on it.
        if (flag.equals("全部订单")) {
            observable =
                    RetrofitCreateHelper.createApi(Api.class, BaseUrl.Url)
                            .getAllOrder(data)
                            .compose(RxHelper.rxSchedulerHelper());
        } else if (flag.equals("推送订单")) {
            // The label "推送订单" selects getPushOrder, using the same map and result type as the
            // full list.
            observable =
                    RetrofitCreateHelper.createApi(Api.class, BaseUrl.Url)
                            .getPushOrder(data)
                            .compose(RxHelper.rxSchedulerHelper());

        } else {
            // Any other flag falls through to getOtherSelectOrder, including an empty string or a
            // mistyped label. For example, "全部订单 " with a trailing space ends up here.
            observable =
                    RetrofitCreateHelper.createApi(Api.class, BaseUrl.Url)
                            .getOtherSelectOrder(data)
                            .compose(RxHelper.rxSchedulerHelper());
        }

        return observable;
    }

    /**
     * func:抢单
     */
    @Override
    public Observable<APIResult<BuyOrderBean>> robbingOrder(Map data) {
        // The raw Map is sent to robbingOrder, and the result is a BuyOrderBean inside APIResult.
        return RetrofitCreateHelper.createApi(Api.class, BaseUrl.Url)
                .robbingOrder(data)
                .compose(RxHelper.rxSchedulerHelper());
    }
}
