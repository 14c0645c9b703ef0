/*
 * Requests a list of PayPriceListBean entries through the model. When the result code is "0", the
 * whole result is passed to the view's requestListSuccess. Any other code, and any thrown error,
 * calls showNetworkError instead, so the view sees both cases the same way.
 */
package com.melnotra.yanxuan.presenter.my;

import com.ixtetix.sdk.BaseBean.APIResultList;
import com.ixtetix.sdk.utils.LogUtils;
import com.melnotra.yanxuan.Bean.my.PayPriceListBean;
import com.melnotra.yanxuan.contract.my.PayRechargeContract;
import com.melnotra.yanxuan.model.my.PayRechargeModel;

import io.reactivex.functions.Consumer;

import java.util.Map;

/**
 * Description:充值
 */

public class PayRechargePresenter extends PayRechargeContract.PayRechargePresenter {

    public static PayRechargePresenter newInstance() {
        return new PayRechargePresenter();
    }

    @Override
    public void payRechargeList(Map<String, String> map) {
        if (mIModel != null && mIView != null) {
            // The Disposable from subscribe is handed to mRxManager; nothing is sent unless both
            // model and view are set.
            mRxManager.register(mIModel.payRechargeList(map).subscribe(new Consumer<APIResultList<PayPriceListBean>>() {
                @Override
                public void accept(APIResultList apiResult) throws Exception {
                    if (mIView != null) {
                        if (apiResult.getResult_code().equals("0")) {
                            mIView.requestListSuccess(apiResult);
                        } else {
                            mIView.showNetworkError();
                        }
                    }
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                    // The view is null-checked before showNetworkError, so if mIView has been
                    // cleared by the time an error arrives, only the log line results.
                    LogUtils.e(throwable.getMessage());
                    if (mIView != null) {
                        mIView.showNetworkError();
                    }
                }
            }));
        }
    }


    @Override
    public PayRechargeContract.IPayRechargeModel getModel() {
        // The model is obtained through PayRechargeModel.newInstance(), not a direct constructor
        // call.
        return PayRechargeModel.newInstance();
    }

    @Override
    public void onStart() {

    }
}
