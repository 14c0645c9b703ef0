/*
 * Presenter with two requests, the current city and a list of all orders, that relay model replies
 * to the view. Both follow one pattern: skip when model or view is missing, subscribe, register
 * the disposable with mRxManager, send a result code "0" reply to a success callback and any other
 * code to requestFail. A stream error is logged and reported through requestFail with
 * Constant.error_msg. requestFail therefore receives either a server result code or that constant.
 */
package com.melnotra.yanxuan.presenter.home;

import com.ixtetix.sdk.BaseBean.APIResult;
import com.ixtetix.sdk.BaseBean.APIResultInfo;
import com.ixtetix.sdk.utils.LogUtils;
import com.melnotra.yanxuan.Bean.home.CityBean;
import com.melnotra.yanxuan.Bean.home.OrderListBean;
import com.melnotra.yanxuan.constant.Constant;
import com.melnotra.yanxuan.contract.home.GetCityContract;
import com.melnotra.yanxuan.model.home.GetCityModel;

import io.reactivex.functions.Consumer;

import java.util.Map;

public class GetCityPresenter extends GetCityContract.GetCityPresenter {

    public static GetCityPresenter newInstance() {
        return new GetCityPresenter();
    }

    @Override
    public GetCityContract.IGetCityModel getModel() {
        return GetCityModel.newInstance();
    }

    @Override
    public void onStart() {

    }

    @Override
    public void getCurrentCity() {
        // Returns without a request or callback if the inherited model or view is not set.
        if (mIModel == null || mIView == null) return;
        mRxManager.register(mIModel.getCurrentCity()
                .subscribe(new Consumer<APIResultInfo<CityBean>>() {
                    @Override
                    public void accept(APIResultInfo<CityBean> cityBeanAPIResult) throws Exception {
                        // The reply comes after this method returns, so the view is checked again
                        // when it arrives.
                        if (mIView != null) {
                            if (cityBeanAPIResult.getResult_code().equals("0")) {
                                // The single-object APIResultInfo reply goes to
                                // requestInfoSuccess, while getAllOrder below sends its APIResult
                                // reply to requestSuccess.
                                mIView.requestInfoSuccess(cityBeanAPIResult);
                            } else {
                                // The server's own code is passed on; for example, a reply with
                                // code "1" calls requestFail("1").
                                mIView.requestFail(cityBeanAPIResult.getResult_code());
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        LogUtils.e(throwable.getMessage());
                        mIView.requestFail(Constant.error_msg);
                    }
                }));
    }

    @Override
    public void getAllOrder(Map param) {
        if (mIModel == null || mIView == null) return;
        mRxManager.register(mIModel.getAllOrder(param)
                .subscribe(new Consumer<APIResult<OrderListBean>>() {
                    @Override
                    public void accept(APIResult<OrderListBean> orderListBeanAPIResult) throws Exception {
                        if (mIView != null) {
                            if (orderListBeanAPIResult.getResult_code().equals("0")) {
                                // A null result code makes equals throw, and RxJava then sends
                                // that exception to the error consumer, which calls requestFail
                                // with Constant.error_msg.
                                mIView.requestSuccess(orderListBeanAPIResult);
                            } else {
                                mIView.requestFail(orderListBeanAPIResult.getResult_code());
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        LogUtils.e(throwable.getMessage());
                        mIView.requestFail(Constant.error_msg);
                    }
                }));
    }
}
