/*
 * Backs a checkout step with two independent requests: one for the user's coupons and one for a
 * payment record. Both are sent through the model with the caller's map. Each treats a result code
 * of "0" as success and passes the whole reply to requestSuccess; other codes toast the server
 * message and pass the code to requestFail. Because both requests share that pair of view methods,
 * the view gets either reply type through requestSuccess and only a bare code through requestFail.
 * Errors are logged and toasted with Constant.error_msg, with no view callback.
 */
package com.melnotra.yanxuan.presenter.my;

import com.ixtetix.sdk.BaseBean.APIResult;
import com.ixtetix.sdk.utils.LogUtils;
import com.ixtetix.sdk.utils.ToastUtils;
import com.melnotra.yanxuan.Bean.my.PayInfoBean;
import com.melnotra.yanxuan.Bean.my.UserCoupon;
import com.melnotra.yanxuan.constant.Constant;
import com.melnotra.yanxuan.contract.my.PaymentContract;
import com.melnotra.yanxuan.model.my.PaymentModel;

import io.reactivex.functions.Consumer;

import java.util.Map;

/**
 * Description: 结算
 */

public class PaymentPresenter extends PaymentContract.PaymentPresenter {
    public static PaymentPresenter newInstance() {
        return new PaymentPresenter();
    }

    @Override
    public PaymentContract.IPaymentModel getModel() {
        return new PaymentModel();
    }

    @Override
    public void onStart() {
    }


    @Override
    public void getUserCoupons(Map<String, String> map) {
        if (mIModel != null && mIView != null) {
            // The Disposable goes to mRxManager; nothing is sent unless both model and view are
            // set.
            mRxManager.register(mIModel.getUserCoupons(map).subscribe(new Consumer<APIResult<UserCoupon>>() {
                @Override
                public void accept(APIResult<UserCoupon> userCouponAPIResult) throws Exception {

                    if (mIView != null) {
                        if (userCouponAPIResult.getResult_code().equals("0")) {
                            mIView.requestSuccess(userCouponAPIResult);
                        } else {
                            // For example, code "4" toasts the server message and then calls
                            // requestFail("4").
                            ToastUtils.showToast(userCouponAPIResult.getResult_msg());
                            mIView.requestFail(userCouponAPIResult.getResult_code());
                        }
                    }
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                    LogUtils.e(throwable.getMessage());
                    ToastUtils.showToast(Constant.error_msg);
                }
            }));
        }
    }

    @Override
    public void getPayId(Map<String, String> map) {
        if (mIModel != null && mIView != null) {
            // Handled exactly like getUserCoupons; only the model call and the reply type differ,
            // and each reply reaches the view whenever it arrives.
            mRxManager.register(mIModel.getPayId(map).subscribe(new Consumer<APIResult<PayInfoBean>>() {
                @Override
                public void accept(APIResult<PayInfoBean> payInfoBeanAPIResult) throws Exception {
                    if (mIView != null) {
                        if (payInfoBeanAPIResult.getResult_code().equals("0")) {
                            mIView.requestSuccess(payInfoBeanAPIResult);
                        } else {
                            ToastUtils.showToast(payInfoBeanAPIResult.getResult_msg());
                            mIView.requestFail(payInfoBeanAPIResult.getResult_code());
                        }

                    }
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                    // On error the view is not notified; only the log line and the
                    // Constant.error_msg toast result.
                    LogUtils.e(throwable.getMessage());
                    ToastUtils.showToast(Constant.error_msg);
                }
            }));
        }
    }


}
