/*
 * Loads the user's coupons as an APIResultList of UserCoupon.CouponBean, the nested item type.
 * PaymentModel returns the UserCoupon wrapper instead.
 */
package com.melnotra.yanxuan.model.my;

import com.ixtetix.sdk.BaseBean.APIResultList;
import com.melnotra.yanxuan.Bean.my.UserCoupon;
import com.melnotra.yanxuan.api.Api;
import com.melnotra.yanxuan.api.BaseUrl;
import com.melnotra.yanxuan.api.helper.RetrofitCreateHelper;
import com.melnotra.yanxuan.api.helper.RxHelper;
import com.melnotra.yanxuan.contract.my.MyCouponsContract;

import io.reactivex.Observable;

import java.util.Map;

public class MyCouponsModel implements MyCouponsContract.IMyCouponsModel {

    public static MyCouponsModel newInstance() {
        return new MyCouponsModel();
    }

    @Override
    public Observable<APIResultList<UserCoupon.CouponBean>> getCouponsList(Map<String, String> params) {
        // Any filter or paging keys must be supplied in params; the map is passed on unchanged and
        // nothing is checked.
        return RetrofitCreateHelper.createApi(Api.class, BaseUrl.Url).getCouponsList(params).compose(RxHelper.<APIResultList<UserCoupon.CouponBean>>rxSchedulerHelper());
    }
}
