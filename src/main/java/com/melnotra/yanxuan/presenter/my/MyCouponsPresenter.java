/*
 * Fetches the user's coupon list through the model and reports it to the view. Only a result code
 * of "0" reaches requestListSuccess, which receives the whole list result. Any other code, and any
 * thrown error, ends in showNetworkError, so the view cannot tell a rejected request from a
 * transport failure.
 */
package com.melnotra.yanxuan.presenter.my;

import com.ixtetix.sdk.BaseBean.APIResultList;
import com.ixtetix.sdk.utils.LogUtils;
import com.melnotra.yanxuan.Bean.my.UserCoupon;
import com.melnotra.yanxuan.contract.my.MyCouponsContract;
import com.melnotra.yanxuan.model.my.MyCouponsModel;

import io.reactivex.functions.Consumer;

import java.util.Map;

/**
 * Description:优惠券列表
 */

public class MyCouponsPresenter extends MyCouponsContract.MyCouponsPresenter {

    public static MyCouponsPresenter newInstance() {
        return new MyCouponsPresenter();
    }

    @Override
    public void getCouponsList(Map<String, String> map) {
        if (mIModel != null && mIView != null) {
            // Nothing is sent if the model or view is missing; the Disposable from subscribe is
            // handed to mRxManager.
            mRxManager.register(mIModel.getCouponsList(map).subscribe(new Consumer<APIResultList<UserCoupon.CouponBean>>() {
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
                    // Only the error's message is logged, and no toast is shown.
                    LogUtils.e(throwable.getMessage());
                    mIView.showNetworkError();
                }
            }));
        }
    }

    @Override
    public MyCouponsContract.IMyCouponsModel getModel() {
        // A new MyCouponsModel is built on each call.
        return new MyCouponsModel();
    }

    @Override
    public void onStart() {
    }


}
