/*
 * Fetches PayPriceListBean entries inside an APIResultList for the recharge request.
 */
package com.melnotra.yanxuan.model.my;

import com.ixtetix.sdk.BaseBean.APIResultList;
import com.melnotra.yanxuan.Bean.my.PayPriceListBean;
import com.melnotra.yanxuan.api.Api;
import com.melnotra.yanxuan.api.BaseUrl;
import com.melnotra.yanxuan.api.helper.RetrofitCreateHelper;
import com.melnotra.yanxuan.api.helper.RxHelper;
import com.melnotra.yanxuan.contract.my.PayRechargeContract;

import io.reactivex.Observable;

import java.util.Map;

public class PayRechargeModel implements PayRechargeContract.IPayRechargeModel {
    public static PayRechargeModel newInstance() {
        return new PayRechargeModel();
    }

    @Override
    public Observable<APIResultList<PayPriceListBean>> payRechargeList(Map<String, String> params) {
        // payRechargeList is served by the Api method getPayPriceList, so renaming either side
        // must keep this mapping. Params are forwarded unchanged.
        return RetrofitCreateHelper.createApi(Api.class, BaseUrl.Url).getPayPriceList(params).compose(RxHelper.<APIResultList<PayPriceListBean>>rxSchedulerHelper());
    }
}
