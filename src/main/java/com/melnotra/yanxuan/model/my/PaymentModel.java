/*
 * Provides two payment requests. One returns the coupons the user can apply as a single
 * UserCoupon, and one returns a PayInfoBean. Both are stateless pass-throughs to Api with
 * RxHelper.rxSchedulerHelper() composed on.
 */
package com.melnotra.yanxuan.model.my;

import com.ixtetix.sdk.BaseBean.APIResult;
import com.melnotra.yanxuan.Bean.my.PayInfoBean;
import com.melnotra.yanxuan.Bean.my.UserCoupon;
import com.melnotra.yanxuan.api.Api;
import com.melnotra.yanxuan.api.BaseUrl;
import com.melnotra.yanxuan.api.helper.RetrofitCreateHelper;
import com.melnotra.yanxuan.api.helper.RxHelper;
import com.melnotra.yanxuan.contract.my.PaymentContract;

import io.reactivex.Observable;

import java.util.Map;

public class PaymentModel implements PaymentContract.IPaymentModel {

    public static PaymentModel newInstance() {
        return new PaymentModel();
    }

    @Override
    public Observable<APIResult<UserCoupon>> getUserCoupons(Map<String,String> params) {
        // getUserCoupons maps to Api.getCanUseCoupon, not to the getCouponsList endpoint used by
        // MyCouponsModel.
        return RetrofitCreateHelper.createApi(Api.class, BaseUrl.Url).getCanUseCoupon(params).compose(RxHelper.<APIResult<UserCoupon>>rxSchedulerHelper());
    }

    @Override
    public Observable<APIResult<PayInfoBean>> getPayId(Map<String, String> params) {
        // Whatever identifies the order or amount must already be in params; this method adds no
        // keys.
        return RetrofitCreateHelper.createApi(Api.class, BaseUrl.Url).getPayId(params).compose(RxHelper.<APIResult<PayInfoBean>>rxSchedulerHelper());
    }


}
