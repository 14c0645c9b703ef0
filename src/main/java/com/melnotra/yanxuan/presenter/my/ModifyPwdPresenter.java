/*
 * Drives the change-password screen with two requests. Each is sent through the model and answered
 * with view callbacks, toasts and SpUtils writes. A result code equal to "0" is success; any other
 * code goes to the view's fail method. A successful verify-code reply stores its sig under
 * Constant.LOGIN_SIG, and a successful settingPwd stores the new access token, the user info and a
 * "login" flag of "yes". Errors from either request are logged and toasted with Constant.error_msg
 * but never reach the view.
 */
package com.melnotra.yanxuan.presenter.my;

import com.ixtetix.sdk.BaseBean.APIResult;
import com.ixtetix.sdk.utils.LogUtils;
import com.ixtetix.sdk.utils.SpUtils;
import com.ixtetix.sdk.utils.ToastUtils;
import com.melnotra.yanxuan.AppApplication;
import com.melnotra.yanxuan.Bean.my.LoginBean;
import com.melnotra.yanxuan.Bean.my.SendVerifyCodeBean;
import com.melnotra.yanxuan.constant.Constant;
import com.melnotra.yanxuan.contract.my.ModifyPwdContract;
import com.melnotra.yanxuan.model.my.ModifyPwdModel;

import io.reactivex.functions.Consumer;

import java.util.Map;

/**
 * Description: 修改密码
 */

public class ModifyPwdPresenter extends ModifyPwdContract.ModifyPwdPresenter {
    public static ModifyPwdPresenter newInstance() {
        return new ModifyPwdPresenter();
    }

    @Override
    public ModifyPwdContract.IModifyPwdModel getModel() {
        // A new ModifyPwdModel is built on each call.
        return new ModifyPwdModel();
    }

    @Override
    public void onStart() {
    }

    @Override
    public void getVerifyCode(Map<String, String> map) {
        // Nothing is sent unless both model and view are set; the Disposable from subscribe goes
        // to mRxManager.
        if (mIModel != null && mIView != null) {
            mRxManager.register(mIModel.getVerifyCode(map).subscribe(new
                    Consumer<APIResult<SendVerifyCodeBean>>() {
                        @Override
                        public void accept(APIResult<SendVerifyCodeBean> sendVerifyCodeBeanAPIResult) throws Exception {
                            if (mIView != null) {
                                // For example, code "2" skips the sig write and calls
                                // requestFail("2"). The toast below then shows the server's
                                // message, and it runs in both branches.
                                if (sendVerifyCodeBeanAPIResult.getResult_code().equals("0")) {
                                    SpUtils.putString(AppApplication.getInstance(), Constant.LOGIN_SIG, sendVerifyCodeBeanAPIResult.getData().getSig());
                                    mIView.requestSuccess(sendVerifyCodeBeanAPIResult);
                                } else {
                                    mIView.requestFail(sendVerifyCodeBeanAPIResult.getResult_code());
                                }
                                ToastUtils.showToast(sendVerifyCodeBeanAPIResult.getResult_msg());
                            }
                        }
                    }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                    // On error the view gets no callback; the only effects are the log line and
                    // the fixed Constant.error_msg toast.
                    LogUtils.e(throwable.getMessage());
                    ToastUtils.showToast(Constant.error_msg);
                }
            }));
        }
    }

    @Override
    public void settingPwd(Map<String, String> map) {
        if (mIModel != null && mIView != null) {
            mRxManager.register(mIModel.settingPwd(map).subscribe(new Consumer<APIResult<LoginBean>>() {
                @Override
                public void accept(APIResult<LoginBean> loginBeanAPIResult) throws Exception {
                    if (mIView != null) {
                        // All three writes happen before modifyPwdSuccess, so the stored session
                        // already holds the new token when the view reacts. No toast is shown on
                        // success.
                        if (loginBeanAPIResult.getResult_code().equals("0")) {
                            SpUtils.putString(AppApplication.getInstance(), "access_token", loginBeanAPIResult.getData().getAccess_token());
                            SpUtils.putObject("user_bean", loginBeanAPIResult.getData().getUser_info());
                            SpUtils.putString(AppApplication.getInstance(), "login", "yes");
                            mIView.modifyPwdSuccess();
                        } else {
                            // On failure the view is told first and the server message is toasted
                            // afterwards.
                            mIView.modifyPwdFail(loginBeanAPIResult.getResult_code());
                            ToastUtils.showToast(loginBeanAPIResult.getResult_msg());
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


}
