/*
 * Fetches the list of recharge price options. The model returns an Observable of a
 * PayPriceListBean list result for a parameter map, and the abstract presenter mirrors it with a
 * void payRechargeList bound to the generic view.
 */
package com.melnotra.yanxuan.contract.my;

import com.ixtetix.sdk.BaseBean.APIResultList;
import com.ixtetix.sdk.base.BasePresenter;
import com.ixtetix.sdk.base.IBaseModel;
import com.ixtetix.sdk.base.IGeneralBaseView;
import com.melnotra.yanxuan.Bean.my.PayPriceListBean;

import io.reactivex.Observable;

import java.util.Map;

public interface PayRechargeContract {

    interface IPayRechargeModel extends IBaseModel {
        Observable<APIResultList<PayPriceListBean>> payRechargeList(Map<String, String> map);
    }

    abstract class PayRechargePresenter extends BasePresenter<IPayRechargeModel, IGeneralBaseView> {
        public abstract void payRechargeList(Map<String, String> map);
    }
}
