/*
 * Declares the customer-list model, whose single call returns an Observable of an OrdersBean list
 * result. It also declares an abstract presenter that takes the same parameter map and reports to
 * a general view.
 */
package com.melnotra.yanxuan.contract.custom;

import com.ixtetix.sdk.BaseBean.APIResultList;
import com.ixtetix.sdk.base.BasePresenter;
import com.ixtetix.sdk.base.IBaseModel;
import com.ixtetix.sdk.base.IGeneralBaseView;
import com.melnotra.yanxuan.Bean.custom.OrdersBean;

import io.reactivex.Observable;

import java.util.Map;

/** 客户列表契约类 */
public interface CustomListContract {
    interface ICustomListModel extends IBaseModel {
        Observable<APIResultList<OrdersBean>> getDataFromNet(Map<String, String> param);
    }

    abstract class CustomListPresenter extends BasePresenter<ICustomListModel, IGeneralBaseView> {
        public abstract void getDataFromNet(Map<String, String> param);
    }
}
