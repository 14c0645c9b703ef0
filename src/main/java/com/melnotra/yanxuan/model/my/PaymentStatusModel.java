/*
 * Queries payment status through two Api endpoints, getPayStatus and getPayStatusTest. They take
 * the same params type and return the same APIResultInfo<PayStatusBean>, so a caller can switch
 * between them without changing how it reads the reply.
 */
package com.melnotra.yanxuan.model.my;

import com.ixtetix.sdk.BaseBean.APIResultInfo;
import com.melnotra.yanxuan.Bean.my.PayStatusBean;
import com.melnotra.yanxuan.api.Api;
import com.melnotra.yanxuan.api.BaseUrl;
import com.melnotra.yanxuan.api.helper.RetrofitCreateHelper;
import com.melnotra.yanxuan.api.helper.RxHelper;
import com.melnotra.yanxuan.contract.my.PaymentStatusContract;

import io.reactivex.Observable;

import java.util.Map;

public class PaymentStatusModel implements PaymentStatusContract.IPaymentStatusModel {

    public static PaymentStatusModel newInstance() {
        return new PaymentStatusModel();
    }

    @Override
    public Observable<APIResultInfo<PayStatusBean>> getPayStatus(Map<String, String> params) {
        return RetrofitCreateHelper.createApi(Api.class, BaseUrl.Url).getPayStatus(params).compose(RxHelper.<APIResultInfo<PayStatusBean>>rxSchedulerHelper());
    }

    @Override
    public Observable<APIResultInfo<PayStatusBean>> getPayStatusTest(Map<String, String> params) {
        // Differs from getPayStatus only in the Api method it invokes; everything else is
        // identical.
        return RetrofitCreateHelper.createApi(Api.class, BaseUrl.Url).getPayStatusTest(params).compose(RxHelper.<APIResultInfo<PayStatusBean>>rxSchedulerHelper());
    }
}
