/*
 * Declares the home order-list model, where a single getAllOrder call serves several list kinds
 * chosen by the flag string, plus the buy call. The abstract presenter forwards the same arguments
 * and reports to a general view.
 */
package com.melnotra.yanxuan.contract.home;

import com.ixtetix.sdk.BaseBean.APIResult;
import com.ixtetix.sdk.base.BasePresenter;
import com.ixtetix.sdk.base.IBaseModel;
import com.ixtetix.sdk.base.IGeneralBaseView;
import com.melnotra.yanxuan.Bean.home.BuyOrderBean;
import com.melnotra.yanxuan.Bean.home.OrderListBean;

import io.reactivex.Observable;

import java.util.Map;

/** 首页订单列表契约类 */
public interface OrderListContract {
    interface IOrderListModel extends IBaseModel {
        /** flag："全部订单"、"推送订单"，其他为精选订单 */
        Observable<APIResult<OrderListBean>> getAllOrder(String flag, Map data);

        /** 抢单 */
        Observable<APIResult<BuyOrderBean>> robbingOrder(Map data);
    }

    abstract class OrderListPresenter extends BasePresenter<IOrderListModel, IGeneralBaseView> {
        public abstract void getAllOrder(String flag, Map param);

        public abstract void robbingOrder(Map param);
    }
}
