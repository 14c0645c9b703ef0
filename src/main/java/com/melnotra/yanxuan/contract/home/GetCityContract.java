/*
 * Pairs a model with two calls, locating the current city by IP and fetching all orders, with an
 * abstract presenter that exposes the same calls to a general view. The city picker uses
 * getCurrentCity and receives a CityBean in requestInfoSuccess.
 */
package com.melnotra.yanxuan.contract.home;

import com.ixtetix.sdk.BaseBean.APIResult;
import com.ixtetix.sdk.BaseBean.APIResultInfo;
import com.ixtetix.sdk.base.BasePresenter;
import com.ixtetix.sdk.base.IBaseModel;
import com.ixtetix.sdk.base.IGeneralBaseView;
import com.melnotra.yanxuan.Bean.home.CityBean;
import com.melnotra.yanxuan.Bean.home.OrderListBean;

import io.reactivex.Observable;

import java.util.Map;

/** 首页定位城市及tab契约类 */
public interface GetCityContract {
    interface IGetCityModel extends IBaseModel {
        /** 根据IP获取当前城市 */
        Observable<APIResultInfo<CityBean>> getCurrentCity();

        /** 全部订单（读取filter_list） */
        Observable<APIResult<OrderListBean>> getAllOrder(Map data);
    }

    abstract class GetCityPresenter extends BasePresenter<IGetCityModel, IGeneralBaseView> {
        public abstract void getCurrentCity();

        public abstract void getAllOrder(Map param);
    }
}
