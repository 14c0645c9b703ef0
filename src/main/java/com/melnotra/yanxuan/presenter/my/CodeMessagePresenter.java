/*
 * Handles sign-in by verification code: requesting a code, logging in with it, and registering a
 * user, each through the model from getModel. getVerifyCode saves the returned sig under
 * Constant.LOGIN_SIG in shared preferences. loginTo and registerUser write the access token, the
 * user_info object under "user_bean" and a "login" flag of "yes" into the same store on success.
 * Every request is registered with mRxManager and is skipped entirely when the model or view is
 * null.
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
import com.melnotra.yanxuan.contract.my.CodeMessageContract;
import com.melnotra.yanxuan.model.my.CodeMessageModel;

import io.reactivex.functions.Consumer;

import java.util.Map;

public class CodeMessagePresenter extends CodeMessageContract.CodeMessagePresenter{
    public static CodeMessagePresenter newInstance(){
        return new CodeMessagePresenter();
    }
    /**
     * On result code "0" the sig from the response data is stored before the view is told of
     * success, so it is already saved when requestSuccess runs. Any other code shows the server
     * message and also calls showNetworkError.
     */
    @Override
    public void getVerifyCode(Map<String, String> map) {
        if(mIModel != null && mIView != null)
        mRxManager.register(mIModel.getVerifyCode(map).subscribe(new Consumer<APIResult<SendVerifyCodeBean>>() {
            @Override
            public void accept(APIResult<SendVerifyCodeBean> sendVerifyCodeBeanAPIResult) throws Exception {
                if(mIView != null){
                    if(sendVerifyCodeBeanAPIResult.getResult_code().equals("0")){
                        SpUtils.putString(AppApplication.getInstance(), Constant.LOGIN_SIG,sendVerifyCodeBeanAPIResult.getData().getSig());
                        mIView.requestSuccess(sendVerifyCodeBeanAPIResult);
                    }else {
                        ToastUtils.showToast(sendVerifyCodeBeanAPIResult.getResult_msg());
                        mIView.showNetworkError();
                    }

                }
            }
        }, new Consumer<Throwable>() {
            // A thrown error only logs and shows the generic Constant.error_msg toast; the view
            // receives neither a success nor an error callback here.
            @Override
            public void accept(Throwable throwable) throws Exception {
                LogUtils.e(throwable.getMessage());
                ToastUtils.showToast(Constant.error_msg);
            }
        }));

    }

    /**
     * Success writes four preference entries, in this order: the access token, the user_info
     * object under "user_bean", "login" set to "yes", and the user id under Constant.USER_ID. Only
     * then does it call requestSuccess. A non-zero code shows the server message and calls
     * showNetworkError.
     */
    @Override
    public void loginTo(Map<String, String> map) {
        if(mIModel != null && mIView != null)
        mRxManager.register(mIModel.loginTo(map).subscribe(new Consumer<APIResult<LoginBean>>() {
            @Override
            public void accept(APIResult<LoginBean> loginBeanAPIResult) throws Exception {
                if(mIView != null){
                    if(loginBeanAPIResult.getResult_code().equals("0")){
                        SpUtils.putString(AppApplication.getInstance(), "access_token",loginBeanAPIResult.getData().getAccess_token());
                        SpUtils.putObject("user_bean",loginBeanAPIResult.getData().getUser_info());
                        SpUtils.putString(AppApplication.getInstance(),"login","yes");
                        SpUtils.putString(AppApplication.getInstance(), Constant.USER_ID,loginBeanAPIResult.getData().getUser_info().getUserId());
                        mIView.requestSuccess(loginBeanAPIResult);
                    }else {
                        ToastUtils.showToast(loginBeanAPIResult.getResult_msg());
                        mIView.showNetworkError();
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

    /**
     * Stores the token, the user object and the login flag like loginTo, but writes no user id. On
     * a non-zero code it only shows the server message, without notifying the view.
     */
    @Override
    public void registerUser(Map<String, String> map) {
        if(mIModel != null && mIView != null)
        mRxManager.register(mIModel.registerUser(map).subscribe(new Consumer<APIResult<LoginBean>>() {
            @Override
            public void accept(APIResult<LoginBean> loginBeanAPIResult) throws Exception {
                if(mIView != null){
                    if(loginBeanAPIResult.getResult_code().equals("0")){
                        SpUtils.putString(AppApplication.getInstance(), "access_token",loginBeanAPIResult.getData().getAccess_token());
                        SpUtils.putObject("user_bean",loginBeanAPIResult.getData().getUser_info());
                        SpUtils.putString(AppApplication.getInstance(),"login","yes");
                        mIView.requestSuccess(loginBeanAPIResult);
                    }else {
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

    @Override
    public void onStart() {

    }

    @Override
    public CodeMessageContract.ICodeMessageModel getModel() {
        return CodeMessageModel.newInstance();
    }
}
