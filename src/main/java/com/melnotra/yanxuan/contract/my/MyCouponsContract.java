/*
 * Loads the user's coupon list. The model returns an Observable of a list result of
 * UserCoupon.CouponBean items built from a parameter map, and the presenter declares the matching
 * void getCouponsList method, bound to the generic view.
 */
package com.melnotra.yanxuan.contract.my;

import com.ixtetix.sdk.BaseBean.APIResultList;
import com.ixtetix.sdk.base.BasePresenter;
import com.ixtetix.sdk.base.IBaseModel;
import com.ixtetix.sdk.base.IGeneralBaseView;
import com.melnotra.yanxuan.Bean.my.UserCoupon;

import io.reactivex.Observable;

import java.util.Map;

public interface MyCouponsContract {
    interface IMyCouponsModel extends IBaseModel {
        Observable<APIResultList<UserCoupon.CouponBean>> getCouponsList(Map<String, String> map);
    }

    abstract class MyCouponsPresenter extends BasePresenter<IMyCouponsModel, IGeneralBaseView> {
        public abstract void getCouponsList(Map<String, String> map);
    }
}
