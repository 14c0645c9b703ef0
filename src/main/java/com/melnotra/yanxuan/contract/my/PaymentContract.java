/*
 * Prepares a payment. One model call returns pay information as a PayInfoBean result, and another
 * returns the user's coupons wrapped in a single UserCoupon result rather than a list. Both return
 * Observables built from a parameter map, and the presenter mirrors each call.
 */
package com.melnotra.yanxuan.contract.my;

import com.ixtetix.sdk.BaseBean.APIResult;
import com.ixtetix.sdk.base.BasePresenter;
import com.ixtetix.sdk.base.IBaseModel;
import com.ixtetix.sdk.base.IGeneralBaseView;
import com.melnotra.yanxuan.Bean.my.PayInfoBean;
import com.melnotra.yanxuan.Bean.my.UserCoupon;

import io.reactivex.Observable;

import java.util.Map;

public interface PaymentContract {
    interface IPaymentModel extends IBaseModel {
        Observable<APIResult<PayInfoBean>> getPayId(Map<String, String> map);

        Observable<APIResult<UserCoupon>> getUserCoupons(Map<String, String> map);
    }

    abstract class PaymentPresenter extends BasePresenter<IPaymentModel, IGeneralBaseView> {
        public abstract void getPayId(Map<String, String> map);

        public abstract void getUserCoupons(Map<String, String> map);
    }
}
