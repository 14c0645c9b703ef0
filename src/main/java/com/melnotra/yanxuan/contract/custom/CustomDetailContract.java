/*
 * Pairs the customer-detail model, which returns Observables for loading the detail and adding a
 * remark, with an abstract presenter. The presenter's same-named methods take the request
 * parameter map, and the presenter is typed to that model and to a general view that receives the
 * results.
 */
package com.melnotra.yanxuan.contract.custom;

import com.ixtetix.sdk.BaseBean.APIResult;
import com.ixtetix.sdk.BaseBean.APIResultInfo;
import com.ixtetix.sdk.base.BasePresenter;
import com.ixtetix.sdk.base.IBaseModel;
import com.ixtetix.sdk.base.IGeneralBaseView;
import com.melnotra.yanxuan.Bean.custom.CustomDetailBean;

import io.reactivex.Observable;

import java.util.Map;

/** 客户详情契约类 */
public interface CustomDetailContract {
    interface ICustomDetailModel extends IBaseModel {
        /** 客户详情 */
        Observable<APIResultInfo<CustomDetailBean>> getData(Map<String, String> param);

        /** 添加备注 */
        Observable<APIResult> addRemark(Map<String, String> param);
    }

    abstract class CustomDetailPresenter extends BasePresenter<ICustomDetailModel, IGeneralBaseView> {
        public abstract void getData(Map<String, String> map);

        public abstract void addRemark(Map<String, String> map);
    }
}
