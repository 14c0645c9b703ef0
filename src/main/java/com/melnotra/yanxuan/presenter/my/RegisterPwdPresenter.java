/*
 * Sends the password registration request through the model and reacts to the result. On result
 * code "0" it saves the session to preferences, then tells the view. Other codes go to requestFail
 * with a toast of the server message. Stream errors only log and show a generic toast. The
 * subscription is registered with the inherited mRxManager.
 */
package com.melnotra.yanxuan.presenter.my;

import com.ixtetix.sdk.BaseBean.APIResult;
import com.ixtetix.sdk.utils.LogUtils;
import com.ixtetix.sdk.utils.SpUtils;
import com.ixtetix.sdk.utils.ToastUtils;
import com.melnotra.yanxuan.AppApplication;
import com.melnotra.yanxuan.Bean.my.LoginBean;
import com.melnotra.yanxuan.constant.Constant;
import com.melnotra.yanxuan.contract.my.RegisterPwdContract;
import com.melnotra.yanxuan.model.my.RegisterPwdModel;

import io.reactivex.functions.Consumer;

import java.util.Map;

public class RegisterPwdPresenter extends RegisterPwdContract.RegisterPwdPresenter {

    public static RegisterPwdPresenter newInstance() {
         return new RegisterPwdPresenter();
    }
    @Override
    public RegisterPwdContract.IRegisterPwdModel getModel() {
        return new RegisterPwdModel();
    }

    @Override
    public void onStart() {

    }

    @Override
    public void registerPwd(Map<String, String> values) {
        // If either the model or the view is missing, nothing is sent.
        if (mIModel !=null && mIView != null) {
            mRxManager.register(mIModel.registerPwd(values)
                    .subscribe(new Consumer<APIResult<LoginBean>>() {
                        @Override
                        public void accept(APIResult<LoginBean> loginBeanAPIResult) throws Exception {
                            // The view is checked again because this consumer runs after the
                            // response arrives.
                            if (mIView != null){
                                if (loginBeanAPIResult.getResult_code().equals("0")){
                                    // The token, user_bean and the login flag "yes" are written
                                    // before requestSuccess, so the view's success handling can
                                    // already read them.
                                    SpUtils.putString(AppApplication.getInstance(), "access_token", loginBeanAPIResult.getData().getAccess_token());
                                    SpUtils.putObject("user_bean",loginBeanAPIResult.getData().getUser_info());
                                    SpUtils.putString(AppApplication.getInstance(),"login","yes");
                                    mIView.requestSuccess(loginBeanAPIResult);

                                }else {
                                    // The view gets the raw result code, and the user sees the
                                    // server's result_msg.
                                    mIView.requestFail(loginBeanAPIResult.getResult_code());
                                    ToastUtils.showToast(loginBeanAPIResult.getResult_msg());
                                }
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            // The view is never called here, so it gets neither requestSuccess nor
                            // requestFail when the request itself fails.
                            LogUtils.e(throwable.getMessage());
                            ToastUtils.showToast(Constant.error_msg);
                        }
                    }));
        }
    }
}
