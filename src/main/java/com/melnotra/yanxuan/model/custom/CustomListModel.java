/*
 * Customer-list model with one network call. It returns OrdersBean items in an APIResultList and
 * keeps no state between requests.
 */
package com.melnotra.yanxuan.model.custom;

import com.ixtetix.sdk.BaseBean.APIResultList;
import com.melnotra.yanxuan.Bean.custom.OrdersBean;
import com.melnotra.yanxuan.api.Api;
import com.melnotra.yanxuan.api.BaseUrl;
import com.melnotra.yanxuan.api.helper.RetrofitCreateHelper;
import com.melnotra.yanxuan.api.helper.RxHelper;
import com.melnotra.yanxuan.contract.custom.CustomListContract;

import io.reactivex.Observable;

import java.util.Map;

/**
 * func: 客户管理Model方法层
 */

public class CustomListModel implements CustomListContract.ICustomListModel {
    /**
     * Factory returning a new instance of this field-less model.
     */
    public static CustomListModel newInstance(){
        return new CustomListModel();
    }

    /**
     * func: 通过网络接口请求数据
     */

    @Override
    public Observable<APIResultList<OrdersBean>> getDataFromNet(Map<String, String> param) {
        // The param map goes directly to the customlist endpoint, and the RxHelper transformer is
        // applied before the Observable is returned.
        return RetrofitCreateHelper.createApi(Api.class, BaseUrl.Url)
                .customlist(param)
                .compose(RxHelper.rxSchedulerHelper());
    }
}
