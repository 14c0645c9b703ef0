/*
 * Presenter that loads detail data and adds a remark, relaying the model's replies to its view.
 * Each request subscribes to a model stream and registers the disposable with the inherited
 * mRxManager. getData sends a result code "0" reply to requestInfoSuccess and shows a network
 * error otherwise. addRemark sends a "0" reply to requestSuccess, and otherwise reports the code
 * to requestFail and toasts the server's message.
 */
package com.melnotra.yanxuan.presenter.custom;

import com.ixtetix.sdk.BaseBean.APIResult;
import com.ixtetix.sdk.BaseBean.APIResultInfo;
import com.ixtetix.sdk.utils.LogUtils;
import com.ixtetix.sdk.utils.ToastUtils;
import com.melnotra.yanxuan.Bean.custom.CustomDetailBean;
import com.melnotra.yanxuan.contract.custom.CustomDetailContract;
import com.melnotra.yanxuan.model.custom.CustomDetailModel;

import io.reactivex.functions.Consumer;

import java.util.Map;

public class CustomeDetailPresenter extends CustomDetailContract.CustomDetailPresenter {
    public static CustomeDetailPresenter newInstance() {
        return new CustomeDetailPresenter();
    }

    @Override
    public void onStart() {

    }

    @Override
    public CustomDetailContract.ICustomDetailModel getModel() {
        return CustomDetailModel.newInstance();
    }

    @Override
    public void getData(Map<String, String> map) {
        // Returns with no request and no callback unless both model and view are set.
        if (mIModel == null || mIView == null) return;
        mRxManager.register(mIModel.getData(map)
                .subscribe(new Consumer<APIResultInfo<CustomDetailBean>>() {
                    @Override
                    public void accept(APIResultInfo<CustomDetailBean> customDetailBeanAPIResult) throws Exception {
                        // The reply arrives after getData has returned, so the view field is read
                        // and checked again at that point.
                        if (mIView != null) {
                            // A null result code makes equals throw, and RxJava then runs the
                            // error consumer, which shows the network error.
                            if (customDetailBeanAPIResult.getResult_code().equals("0")) {
                                mIView.requestInfoSuccess(customDetailBeanAPIResult);
                            } else {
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
    public void addRemark(Map<String, String> map) {
        // Unlike getData, there is no up-front check, so mIModel must already be set or this call
        // throws a NullPointerException.
        mRxManager.register(mIModel.addRemark(map)
                .subscribe(new Consumer<APIResult>() {
                    @Override
                    public void accept(APIResult resultSupportAPIResult) throws Exception {
                        if (mIView != null) {
                            if (resultSupportAPIResult.getResult_code().equals("0")) {
                                mIView.requestSuccess(resultSupportAPIResult);
                            } else {
                                // The failing code itself reaches the view; for example, a reply
                                // with code "3" calls requestFail("3") and then toasts
                                // getResult_msg().
                                mIView.requestFail(resultSupportAPIResult.getResult_code());
                                ToastUtils.showToast(resultSupportAPIResult.getResult_msg());
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        LogUtils.e(throwable.getMessage());
                        // A stream error only logs and toasts a fixed text, and the view gets no
                        // callback, so it must not wait for one.
                        ToastUtils.showToast("网络异常，请稍后重试");
                    }
                }));
    }
}
