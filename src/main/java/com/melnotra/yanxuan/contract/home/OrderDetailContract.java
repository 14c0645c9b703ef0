/*
 * Pairs a model that fetches one order's detail and places a buy request with an abstract
 * presenter that exposes both calls. OrderDetailAct passes access_token and id maps to each, and
 * gets the detail in requestInfoSuccess and the buy result in requestSuccess.
 */
package com.melnotra.yanxuan.contract.home;

import com.ixtetix.sdk.BaseBean.APIResult;
import com.ixtetix.sdk.BaseBean.APIResultInfo;
import com.ixtetix.sdk.base.BasePresenter;
import com.ixtetix.sdk.base.IBaseModel;
import com.ixtetix.sdk.base.IGeneralBaseView;
import com.melnotra.yanxuan.Bean.home.BuyOrderBean;
import com.melnotra.yanxuan.Bean.home.OrderDetailBean;

import io.reactivex.Observable;

import java.util.Map;

/** 订单详情契约类 */
public interface OrderDetailContract {
    interface IOrderDetailModel extends IBaseModel {
        Observable<APIResultInfo<OrderDetailBean>> getOrderDetail(Map data);

        /** 抢单 */
        Observable<APIResult<BuyOrderBean>> robbingOrder(Map data);
    }

    abstract class OrderDetailPresenter extends BasePresenter<IOrderDetailModel, IGeneralBaseView> {
        public abstract void getOrderDetail(Map param);

        public abstract void robbingOrder(Map param);
    }
}
