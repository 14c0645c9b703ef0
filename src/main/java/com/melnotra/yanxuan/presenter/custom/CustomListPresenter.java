/*
 * Presenter that asks its model for a list of orders and passes the outcome to its view.
 * getDataFromNet subscribes to the model's stream and registers the resulting disposable with the
 * inherited mRxManager. A reply with result code "0" goes to requestListSuccess, while any other
 * code or a stream error ends in showNetworkError. The inherited mIModel and mIView must both be
 * set before a request is made.
 */
package com.melnotra.yanxuan.presenter.custom;

import com.ixtetix.sdk.BaseBean.APIResultList;
import com.ixtetix.sdk.utils.LogUtils;
import com.melnotra.yanxuan.Bean.custom.OrdersBean;
import com.melnotra.yanxuan.contract.custom.CustomListContract;
import com.melnotra.yanxuan.model.custom.CustomListModel;

import io.reactivex.functions.Consumer;

import java.util.Map;

public class CustomListPresenter extends CustomListContract.CustomListPresenter {

    public static CustomListPresenter newInstance() {
        return new CustomListPresenter();
    }

    @Override
    public void onStart() {

    }

    @Override
    public CustomListContract.ICustomListModel getModel() {
        return CustomListModel.newInstance();
    }

    @Override
    public void getDataFromNet(Map<String, String> param) {
        // With no model or view, the method returns without a request, so the view never gets a
        // callback.
        if (mIModel == null || mIView == null) return;
        mRxManager.register(mIModel.getDataFromNet(param)
                .subscribe(new Consumer<APIResultList<OrdersBean>>() {
                    @Override
                    public void accept(APIResultList<OrdersBean> apiResult) throws Exception {
                        // equals is called on the code, so a null result code throws; RxJava then
                        // sends that exception to the error consumer below.
                        if (apiResult.getResult_code().equals("0")){
                            mIView.requestListSuccess(apiResult);
                        } else {
                            mIView.showNetworkError();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // The error is only logged and shown as the same network error as a
                        // non-zero code, so the view cannot tell the two apart.
                        LogUtils.e(throwable.getMessage());
                        mIView.showNetworkError();
                    }
                }));
    }
}
