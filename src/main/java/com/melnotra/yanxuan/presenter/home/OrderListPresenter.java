/*
 * Presenter that fetches an order list and sends robbingOrder requests through model streams. Each
 * subscription's disposable goes to the inherited mRxManager. getAllOrder sends a result code "0"
 * reply to requestSuccess and shows a network error for any other code or a stream error.
 * robbingOrder passes its reply to requestSuccess; on a stream error it logs with LogUtils.d and
 * toasts Constant.error_msg. Each call is a no-op unless both model and view are set.
 */
package com.melnotra.yanxuan.presenter.home;

import com.ixtetix.sdk.BaseBean.APIResult;
import com.ixtetix.sdk.utils.LogUtils;
import com.ixtetix.sdk.utils.ToastUtils;
import com.melnotra.yanxuan.Bean.home.BuyOrderBean;
import com.melnotra.yanxuan.Bean.home.OrderListBean;
import com.melnotra.yanxuan.constant.Constant;
import com.melnotra.yanxuan.contract.home.OrderListContract;
import com.melnotra.yanxuan.model.home.OrderListModel;

import io.reactivex.functions.Consumer;

import java.util.Map;

public class OrderListPresenter extends OrderListContract.OrderListPresenter {

    public static OrderListPresenter newInstance() {
        return new OrderListPresenter();
    }

    @Override
    public OrderListContract.IOrderListModel getModel() {
        return OrderListModel.newInstance();
    }

    @Override
    public void onStart() {

    }

    /**
     * flag and param are handed unchanged to the model, so the caller chooses the endpoint.
     */
    @Override
    public void getAllOrder(String flag, Map param) {
        // Without a model or view there is no request and the view gets no callback.
        if (mIModel == null || mIView == null) return;
        mRxManager.register(mIModel.getAllOrder(flag, param)
                .subscribe(new Consumer<APIResult<OrderListBean>>() {
                    @Override
                    public void accept(APIResult<OrderListBean> orderListBeanAPIResult) throws Exception {
                        // The reply is handled after this method has returned, so the view is
                        // checked again here.
                        if (mIView != null) {
                            // equals is called on the code, so a null result code throws; RxJava
                            // then routes the exception to the error consumer, which also shows
                            // the network error.
                            if (orderListBeanAPIResult.getResult_code().equals("0")) {
                                mIView.requestSuccess(orderListBeanAPIResult);
                            } else {
                                mIView.showNetworkError();
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        LogUtils.e(throwable.getMessage());
                        // The error consumer does not check mIView, so the view must still be set
                        // when a stream error arrives.
                        mIView.showNetworkError();
                    }
                }));
    }

    @Override
    public void robbingOrder(Map param) {
        // Same guard as getAllOrder: no request unless both model and view are set.
        if (mIModel == null || mIView == null) return;
        mRxManager.register(mIModel.robbingOrder(param)
                .subscribe(new Consumer<APIResult<BuyOrderBean>>() {
                    @Override
                    public void accept(APIResult<BuyOrderBean> result) throws Exception {
                        if (mIView != null) {
                            // Comparing from the literal side lets a null result code simply fail
                            // the test instead of throwing.
                            if ("0".equals(result.getResult_code())) {
                                mIView.requestSuccess(result);
                            } else {
                                mIView.requestSuccess(result);
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // This handler logs with LogUtils.d where the others use LogUtils.e, and
                        // it gives the view no callback, only a toast.
                        LogUtils.d(throwable.getMessage());
                        ToastUtils.showToast(Constant.error_msg);
                    }
                }));
    }
}
