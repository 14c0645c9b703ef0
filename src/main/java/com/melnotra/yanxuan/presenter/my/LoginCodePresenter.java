/*
 * Requests a login verification code through the model from getModel. On success it saves the
 * returned sig in shared preferences under Constant.LOGIN_SIG before telling the view. The request
 * is skipped when the model or view is null, and its subscription is registered with mRxManager.
 */
package com.melnotra.yanxuan.presenter.my;

import com.ixtetix.sdk.BaseBean.APIResult;
import com.ixtetix.sdk.utils.LogUtils;
import com.ixtetix.sdk.utils.SpUtils;
import com.ixtetix.sdk.utils.ToastUtils;
import com.melnotra.yanxuan.AppApplication;
import com.melnotra.yanxuan.Bean.my.SendVerifyCodeBean;
import com.melnotra.yanxuan.constant.Constant;
import com.melnotra.yanxuan.contract.my.LoginCodeContract;
import com.melnotra.yanxuan.model.my.LoginCodeModel;

import io.reactivex.functions.Consumer;

import java.util.Map;

public class LoginCodePresenter extends LoginCodeContract.LoginCodePresenter {
    public static LoginCodePresenter newInstance(){
        return new LoginCodePresenter();
    }
    /**
     * Only result code "0" stores the sig and calls requestSuccess. Other codes show the server's
     * message, and a thrown error shows Constant.error_msg; neither reaches the view.
     */
    @Override
    public void getVerifyCode(Map<String, String> map) {
        if(mIModel!=null&&mIView!=null)
        mRxManager.register(mIModel.getVerifyCode(map).subscribe(new Consumer<APIResult<SendVerifyCodeBean>>() {
            @Override
            public void accept(APIResult<SendVerifyCodeBean> sendVerifyCodeBeanAPIResult) throws Exception {
                // Re-checked because the response can arrive after the request started, when the
                // view may be gone; in that case nothing is stored either.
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
    public LoginCodeContract.ILoginCodeModel getModel() {
        return LoginCodeModel.newInstance();
    }
}
