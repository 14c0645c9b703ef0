/*
 * Queries payment status through the model in two ways, getPayStatus and getPayStatusTest, which
 * differ only in the model method they call. Both treat a result code of "0" as success and hand
 * the whole APIResultInfo to requestInfoSuccess. Other codes toast the server message and pass the
 * code to requestFail. Errors from either request are logged and toasted with Constant.error_msg,
 * and the view is not notified. The view callbacks do not say which of the two requests they came
 * from.
 */
package com.melnotra.yanxuan.presenter.my;

import com.ixtetix.sdk.BaseBean.APIResultInfo;
import com.ixtetix.sdk.utils.LogUtils;
import com.ixtetix.sdk.utils.ToastUtils;
import com.melnotra.yanxuan.Bean.my.PayStatusBean;
import com.melnotra.yanxuan.constant.Constant;
import com.melnotra.yanxuan.contract.my.PaymentStatusContract;
import com.melnotra.yanxuan.model.my.PaymentStatusModel;

import io.reactivex.functions.Consumer;

import java.util.Map;

/**
 * Description: 支付状态
 */

public class PaymentStatusPresenter extends PaymentStatusContract.PaymentStatusPresenter {

    public static PaymentStatusPresenter newInstance() {
        return new PaymentStatusPresenter();
    }

    @Override
    public PaymentStatusContract.IPaymentStatusModel getModel() {
        // A new PaymentStatusModel is built on each call.
        return new PaymentStatusModel();
    }

    @Override
    public void onStart() {
    }

    @Override
    public void getPayStatus(Map<String, String> map) {
        // Nothing is sent unless both model and view are set; the Disposable from subscribe goes
        // to mRxManager.
        if (mIModel != null && mIView != null) {
            mRxManager.register(mIModel.getPayStatus(map).subscribe(new Consumer<APIResultInfo<PayStatusBean>>() {
                @Override
                public void accept(APIResultInfo apiResult) throws Exception {
                    if (mIView != null) {
                        // For example, code "7" toasts the server's message and calls
                        // requestFail("7"). A null code makes equals throw, and RxJava routes that
                        // exception to the error Consumer.
                        if (apiResult.getResult_code().equals("0")) {
                            mIView.requestInfoSuccess(apiResult);
                        } else {
                            ToastUtils.showToast(apiResult.getResult_msg());
                            mIView.requestFail(apiResult.getResult_code());
                        }
                    }
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                    // Errors produce only a log entry and a fixed toast; the view gets no
                    // callback.
                    LogUtils.e(throwable.getMessage());
                    ToastUtils.showToast(Constant.error_msg);
                }
            }));
        }
    }

    @Override
    public void getPayStatusTest(Map<String, String> map) {
        if (mIModel != null && mIView != null) {
            // Handled the same way as getPayStatus; only the model request differs.
            mRxManager.register(mIModel.getPayStatusTest(map).subscribe(new Consumer<APIResultInfo<PayStatusBean>>() {
                @Override
                public void accept(APIResultInfo apiResult) throws Exception {
                    if (mIView != null) {
                        if (apiResult.getResult_code().equals("0")) {
                            mIView.requestInfoSuccess(apiResult);
                        } else {
                            ToastUtils.showToast(apiResult.getResult_msg());
                            mIView.requestFail(apiResult.getResult_code());
                        }
                    }
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                    // As in getPayStatus, an error is logged and toasted but never passed to the
                    // view.
                    LogUtils.e(throwable.getMessage());
                    ToastUtils.showToast(Constant.error_msg);
                }
            }));
        }
    }
}
