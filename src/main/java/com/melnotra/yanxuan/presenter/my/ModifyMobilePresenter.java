/*
 * Drives the change-phone-number screen. Each of four methods sends the caller's map through a
 * model request, subscribes to the reply, and turns it into view callbacks, toasts and SpUtils
 * writes. A reply counts as successful only when its result code equals the string "0"; any other
 * code goes to the view's matching fail method. A successful getVerifyCode stores the returned sig
 * under Constant.MODIFY_MOBILE_SIG, a successful sendNewMobileCode stores it under
 * Constant.LOGIN_SIG, and a successful editMobile replaces the stored access token and user info.
 */
package com.melnotra.yanxuan.presenter.my;

import com.ixtetix.sdk.BaseBean.APIResult;
import com.ixtetix.sdk.utils.LogUtils;
import com.ixtetix.sdk.utils.SpUtils;
import com.ixtetix.sdk.utils.ToastUtils;
import com.melnotra.yanxuan.AppApplication;
import com.melnotra.yanxuan.Bean.my.CheckMobileCodeBean;
import com.melnotra.yanxuan.Bean.my.LoginBean;
import com.melnotra.yanxuan.Bean.my.SendVerifyCodeBean;
import com.melnotra.yanxuan.api.helper.DataResultException;
import com.melnotra.yanxuan.constant.Constant;
import com.melnotra.yanxuan.contract.my.ModifyMobileContract;
import com.melnotra.yanxuan.model.my.ModifyMobileModel;

import io.reactivex.functions.Consumer;

import java.util.Map;

/**
 * Description: 修改手机号
 */

public class ModifyMobilePresenter extends ModifyMobileContract.ModifyMobilePresenter {
    public static ModifyMobilePresenter newInstance() {
        return new ModifyMobilePresenter();
    }

    @Override
    public ModifyMobileContract.IModifyMobileModel getModel() {
        // A new ModifyMobileModel is built on every call rather than kept and reused.
        return new ModifyMobileModel();
    }

    @Override
    public void onStart() {
    }

    @Override
    public void getVerifyCode(Map<String, String> map) {
        // With no model or no view the request is skipped silently: no call, no toast, no
        // callback.
        if (mIModel != null && mIView != null) {
            // subscribe returns a Disposable, which is handed to mRxManager; the first Consumer
            // receives the reply and the second receives any error.
            mRxManager.register(mIModel.getVerifyCode(map).subscribe(new
                    Consumer<APIResult<SendVerifyCodeBean>>() {
                        @Override
                        public void accept(APIResult<SendVerifyCodeBean> sendVerifyCodeBeanAPIResult) throws Exception {

                            // mIView is read when the reply is delivered, not when the request was
                            // made, so it is checked again here.
                            if (mIView != null) {
                                // A null result code makes equals throw here, and RxJava then
                                // passes that exception to the error Consumer below. For example,
                                // code "3" skips the sig write and calls requestFail("3").
                                if (sendVerifyCodeBeanAPIResult.getResult_code().equals("0")) {
                                    // getData() is read only on success; a null data object would
                                    // throw here and also end in the error Consumer, before
                                    // requestSuccess runs.
                                    SpUtils.putString(AppApplication.getInstance(), Constant.MODIFY_MOBILE_SIG,
                                            sendVerifyCodeBeanAPIResult.getData().getSig());
                                    mIView.requestSuccess(sendVerifyCodeBeanAPIResult);
                                } else {
                                    mIView.requestFail(sendVerifyCodeBeanAPIResult.getResult_code());
                                }
                                // The server message is toasted after either branch, so the user
                                // sees it on both success and failure.
                                ToastUtils.showToast(sendVerifyCodeBeanAPIResult.getResult_msg());

                            }
                        }
                    }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                    // A DataResultException carries its own code and message: the message is
                    // toasted, the view shows a network error, and both values are logged. Any
                    // other Throwable only shows the network error, with no toast or log.
                    if (throwable instanceof DataResultException) {
                        DataResultException resultException = (DataResultException) throwable;
                        ToastUtils.showToast(resultException.getMsg());
                        mIView.showNetworkError();
                        LogUtils.d("Code: " + resultException.getCode() + "Message:" + resultException.getMsg());
                    } else {
                        if (mIView != null)
                            mIView.showNetworkError();
                    }

                }
            }));
        }
    }

    @Override
    public void sendNewMobileCode(Map<String, String> map) {
        if (mIModel != null && mIView != null) {
            // Same flow as getVerifyCode, but the sig is stored under Constant.LOGIN_SIG. The view
            // is told through sendNewMobileCodeSuccess or sendNewMobileCodeFail, and neither
            // receives the reply object.
            mRxManager.register(mIModel.sendNewMobileCode(map).subscribe(new
                    Consumer<APIResult<SendVerifyCodeBean>>() {
                        @Override
                        public void accept(APIResult<SendVerifyCodeBean> sendVerifyCodeBeanAPIResult) throws Exception {

                            if (mIView != null) {
                                if (sendVerifyCodeBeanAPIResult.getResult_code().equals("0")) {
                                    // Here the toast is shown inside each branch, before the view
                                    // callback rather than after it.
                                    ToastUtils.showToast(sendVerifyCodeBeanAPIResult.getResult_msg());
                                    SpUtils.putString(AppApplication.getInstance(), Constant.LOGIN_SIG,
                                            sendVerifyCodeBeanAPIResult.getData().getSig());
                                    mIView.sendNewMobileCodeSuccess();
                                } else {
                                    ToastUtils.showToast(sendVerifyCodeBeanAPIResult.getResult_msg());
                                    mIView.sendNewMobileCodeFail(sendVerifyCodeBeanAPIResult.getResult_code());
                                }
                            }
                        }
                    }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                    // Errors are handled the same way as in getVerifyCode.
                    if (throwable instanceof DataResultException) {
                        DataResultException resultException = (DataResultException) throwable;
                        ToastUtils.showToast(resultException.getMsg());
                        mIView.showNetworkError();
                        LogUtils.d("Code: " + resultException.getCode() + "Message:" + resultException.getMsg());
                    } else {
                        if (mIView != null)
                            mIView.showNetworkError();
                    }
                }
            }));
        }
    }


    @Override
    public void editMobile(Map<String, String> map) {
        if (mIModel != null && mIView != null) {
            mRxManager.register(mIModel.editMobile(map).subscribe(new
                    Consumer<APIResult<LoginBean>>() {
                        @Override
                        public void accept(APIResult<LoginBean> loginBeanAPIResult) throws Exception {

                            if (mIView != null) {
                                // On "0" the reply's access token and user info overwrite the
                                // stored "access_token" and "user_bean" entries before
                                // editMobileSuccess runs, so the new session is already stored
                                // when the view is notified.
                                if (loginBeanAPIResult.getResult_code().equals("0")) {

                                    SpUtils.putString(AppApplication.getInstance(), "access_token",
                                            loginBeanAPIResult.getData().getAccess_token());

                                    SpUtils.putObject("user_bean",
                                            loginBeanAPIResult.getData().getUser_info());
                                    mIView.editMobileSuccess();


                                } else {
                                    mIView.editMobileFail(loginBeanAPIResult.getResult_code());
                                }

                                // As in getVerifyCode, the server message is toasted on both
                                // outcomes.
                                ToastUtils.showToast(loginBeanAPIResult.getResult_msg());

                            }
                        }
                    }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                    if (throwable instanceof DataResultException) {
                        DataResultException resultException = (DataResultException) throwable;
                        ToastUtils.showToast(resultException.getMsg());
                        mIView.showNetworkError();
                        LogUtils.d("Code: " + resultException.getCode() + "Message:" + resultException.getMsg());
                    } else {
                        if (mIView != null)
                            mIView.showNetworkError();
                    }
                }
            }));
        }
    }

    /**
     * A "0" result only means the request was handled. The check answer is passed through as is
     * and may be "no".
     */
    @Override
    public void checkMobileMode(Map<String, String> map) {
        if (mIModel != null && mIView != null) {
            mRxManager.register(mIModel.checkMobileCode(map).subscribe(new
                    Consumer<APIResult<CheckMobileCodeBean>>() {
                        @Override
                        public void accept(APIResult<CheckMobileCodeBean> apiResult) throws Exception {

                            if (mIView != null) {
                                // Unlike the other three methods, this one toasts the server
                                // message only when the code is not "0".
                                if (apiResult.getResult_code().equals("0")) {
                                    mIView.checkMobileCodeSuccess(apiResult.getData().getCheck());

                                } else {
                                    ToastUtils.showToast(apiResult.getResult_msg());
                                    mIView.checkMobileCodeFail(apiResult.getResult_code());
                                }
                            }
                        }
                    }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                    // Errors are handled the same way as in the other three methods.
                    if (throwable instanceof DataResultException) {
                        DataResultException resultException = (DataResultException) throwable;
                        ToastUtils.showToast(resultException.getMsg());
                        mIView.showNetworkError();
                        LogUtils.d("Code: " + resultException.getCode() + "Message:" + resultException.getMsg());
                    } else {
                        if (mIView != null)
                            mIView.showNetworkError();
                    }
                }
            }));
        }
    }


}
