/*
 * Presenter that loads order detail and sends robbingOrder requests, relaying the model's replies
 * to its view. getOrderDetail sends a result code "0" reply to requestInfoSuccess, and any other
 * reply or a stream error to showNetworkError. robbingOrder hands its reply to requestSuccess. A
 * robbingOrder stream error only logs and toasts Constant.error_msg. Both calls register their
 * disposable with the inherited mRxManager and do nothing when the model or view is absent.
 */
package com.melnotra.yanxuan.presenter.home;

import com.ixtetix.sdk.BaseBean.APIResult;
import com.ixtetix.sdk.BaseBean.APIResultInfo;
import com.ixtetix.sdk.utils.LogUtils;
import com.ixtetix.sdk.utils.ToastUtils;
import com.melnotra.yanxuan.Bean.home.BuyOrderBean;
import com.melnotra.yanxuan.Bean.home.OrderDetailBean;
import com.melnotra.yanxuan.constant.Constant;
import com.melnotra.yanxuan.contract.home.OrderDetailContract;
import com.melnotra.yanxuan.model.home.OrderDetailModel;

import io.reactivex.functions.Consumer;

import java.util.Map;

public class OrderDetailresenter extends OrderDetailContract.OrderDetailPresenter {

    public static OrderDetailresenter newInstance() {
        return new OrderDetailresenter();
    }

    @Override
    public OrderDetailContract.IOrderDetailModel getModel() {
        return OrderDetailModel.newInstance();
    }

    @Override
    public void onStart() {

    }

    @Override
    public void getOrderDetail(Map param) {
        // Returns with no request and no callback if the model or view is not set.
        if (mIModel == null || mIView == null) return;
        mRxManager.register(mIModel.getOrderDetail(param)
                .subscribe(new Consumer<APIResultInfo<OrderDetailBean>>() {
                    @Override
                    public void accept(APIResultInfo<OrderDetailBean> orderDetailResult) throws Exception {
                        // The reply arrives after this method returns, so the view field is
                        // checked again at that point.
                        if (mIView != null) {
                            if (orderDetailResult.getResult_code().equals("0")) {
                                mIView.requestInfoSuccess(orderDetailResult);
                            } else {
                                // A non-zero result code is shown the same way as a transport
                                // error below.
                                mIView.showNetworkError();
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        LogUtils.e(throwable.getMessage());
                        mIView.showNetworkError();
                    }
                }));
    }

    @Override
    public void robbingOrder(Map param) {
        // param is a raw Map, passed unchanged to the model.
        if (mIModel == null || mIView == null) return;
        mRxManager.register(mIModel.robbingOrder(param)
                .subscribe(new Consumer<APIResult<BuyOrderBean>>() {
                    @Override
                    public void accept(APIResult<BuyOrderBean> result) throws Exception {
                        if (mIView != null) {
                            // Comparing from the literal side lets a null result code simply fail
                            // the test instead of throwing into the error consumer.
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
                        LogUtils.e(throwable.getMessage());
                        // No view callback runs on a stream error; the user only sees the toast.
                        ToastUtils.showToast(Constant.error_msg);
                    }
                }));
    }
}
