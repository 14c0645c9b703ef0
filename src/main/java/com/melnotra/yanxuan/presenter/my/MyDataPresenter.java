/*
 * Saves edits to the user's profile. editMyData sends the map through the model, and on a "0"
 * result code it replaces the stored "user_bean" with the returned user info before calling
 * requestSuccess. Other codes toast the server message and pass the code to requestFail. A thrown
 * error also ends in requestFail, but with Constant.error_msg as the argument, so that argument is
 * either a result code or the error text.
 */
package com.melnotra.yanxuan.presenter.my;

import com.ixtetix.sdk.BaseBean.APIResult;
import com.ixtetix.sdk.utils.LogUtils;
import com.ixtetix.sdk.utils.SpUtils;
import com.ixtetix.sdk.utils.ToastUtils;
import com.melnotra.yanxuan.Bean.my.LoginBean;
import com.melnotra.yanxuan.constant.Constant;
import com.melnotra.yanxuan.contract.my.MyDataContract;
import com.melnotra.yanxuan.model.my.MyDataModel;

import io.reactivex.functions.Consumer;

import java.util.Map;

/**
 * Description:我的资料
 */

public class MyDataPresenter extends MyDataContract.MyDataPresenter {
    public static MyDataPresenter newInstance() {
        return new MyDataPresenter();
    }

    @Override
    public MyDataContract.IMyDataModel getModel() {
        return new MyDataModel();
    }

    @Override
    public void onStart() {
    }

    @Override
    public void editMyData(Map<String, String> map) {
        // Nothing is sent if the model or view is missing; the Disposable goes to mRxManager.
        if (mIModel != null && mIView != null) {
            mRxManager.register(mIModel.editMyData(map).subscribe(new
                    Consumer<APIResult<LoginBean>>() {
                        @Override
                        public void accept(APIResult<LoginBean> userInfoAPIResult) throws Exception {

                            if (mIView != null) {
                                if (userInfoAPIResult.getResult_code().equals("0")) {
                                    // Only the user info is stored here; the access token in the
                                    // LoginBean reply is not written.
                                    SpUtils.putObject("user_bean", userInfoAPIResult.getData().getUser_info());
                                    mIView.requestSuccess(userInfoAPIResult);
                                } else {
                                    ToastUtils.showToast(userInfoAPIResult.getResult_msg());
                                    mIView.requestFail(userInfoAPIResult.getResult_code());
                                }
                            }
                        }
                    }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                    LogUtils.e(throwable.getMessage());
                    ToastUtils.showToast(Constant.error_msg);
                    // The view's failure callback receives the fixed error text here instead of a
                    // server result code.
                    mIView.requestFail(Constant.error_msg);
                }
            }));
        }
    }

}
