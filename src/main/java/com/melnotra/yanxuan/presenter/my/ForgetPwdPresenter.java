/*
 * Handles the password reset flow: requesting a verification code, then submitting the reset
 * through the model from getModel. getVerifyCode stores the returned sig under Constant.LOGIN_SIG
 * in shared preferences before telling the view. forgetPwd passes the reset response to the view
 * only on a result code of "0". Both calls do nothing when the model or view is null, and every
 * failure is reported through a toast rather than a view callback.
 */
package com.melnotra.yanxuan.presenter.my;

import com.ixtetix.sdk.BaseBean.APIResult;
import com.ixtetix.sdk.utils.LogUtils;
import com.ixtetix.sdk.utils.SpUtils;
import com.ixtetix.sdk.utils.ToastUtils;
import com.melnotra.yanxuan.AppApplication;
import com.melnotra.yanxuan.Bean.my.SendVerifyCodeBean;
import com.melnotra.yanxuan.constant.Constant;
import com.melnotra.yanxuan.contract.my.ForgetPwdContract;
import com.melnotra.yanxuan.model.my.ForgetPwdModel;

import io.reactivex.functions.Consumer;

import java.util.Map;

public class ForgetPwdPresenter extends ForgetPwdContract.ForgetPwdPresenter {

    public static ForgetPwdPresenter newInstance(){
        return new ForgetPwdPresenter();
    }
    @Override
    public ForgetPwdContract.IForgetPwdModel getModel() {
        return new ForgetPwdModel();


    }

    @Override
    public void onStart() {

    }



    /**
     * The sig is written before requestSuccess, so it is already in preferences by the time the
     * view reacts; a non-zero code shows only the server message.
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
                    }

                }
            }
        }, new Consumer<Throwable>() {
            // Errors here are logged at debug level through LogUtils.d, followed by the generic
            // Constant.error_msg toast.
            @Override
            public void accept(Throwable throwable) throws Exception {
                LogUtils.d(throwable.getMessage());
                ToastUtils.showToast(Constant.error_msg);
            }
        }));
    }

    /**
     * The map is passed to the model unchanged. Success forwards the whole APIResult to
     * requestSuccess, and a non-zero code shows the server message.
     */
    @Override
    public void forgetPwd(Map<String, String> map) {
        if(mIModel != null && mIView != null)
        mRxManager.register(mIModel.forgetPwd(map).subscribe(new Consumer<APIResult>() {
            @Override
            public void accept(APIResult apiResult) throws Exception {
                if(mIView != null){
                    if(apiResult.getResult_code().equals("0")){
                        mIView.requestSuccess(apiResult);
                    }else{
                        ToastUtils.showToast(apiResult.getResult_msg());
                    }
                }
            }
        },new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                LogUtils.d(throwable.getMessage());
                ToastUtils.showToast(Constant.error_msg);
            }
        }));
    }
}
