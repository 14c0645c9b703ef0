/*
 * Queries payment status. Both model calls take a parameter map and return an Observable of an
 * APIResultInfo wrapping a PayStatusBean, so the test variant and the regular query share one
 * result type. The presenter mirrors both with void methods.
 */
package com.melnotra.yanxuan.contract.my;

import com.ixtetix.sdk.BaseBean.APIResultInfo;
import com.ixtetix.sdk.base.BasePresenter;
import com.ixtetix.sdk.base.IBaseModel;
import com.ixtetix.sdk.base.IGeneralBaseView;
import com.melnotra.yanxuan.Bean.my.PayStatusBean;

import io.reactivex.Observable;

import java.util.Map;

/**
 * 支付契约类
 */
public interface PaymentStatusContract {

    interface IPaymentStatusModel extends IBaseModel {
        Observable<APIResultInfo<PayStatusBean>> getPayStatus(Map<String, String> params);

        Observable<APIResultInfo<PayStatusBean>> getPayStatusTest(Map<String, String> params);
    }

    abstract class PaymentStatusPresenter extends BasePresenter<IPaymentStatusModel, IGeneralBaseView> {
        public abstract void getPayStatus(Map<String, String> params);

        public abstract void getPayStatusTest(Map<String, String> params);
    }
}
