/*
 * Submits identity verification data and loads previously submitted verification info through the
 * model from getModel, reporting outcomes to the view. Each call first checks that both the model
 * and the view exist, then registers its subscription with mRxManager. The response or error comes
 * back through consumer callbacks that check the view again before using it.
 */
package com.melnotra.yanxuan.presenter.my;

import com.ixtetix.sdk.BaseBean.APIResult;
import com.ixtetix.sdk.BaseBean.APIResultInfo;
import com.ixtetix.sdk.utils.LogUtils;
import com.ixtetix.sdk.utils.ToastUtils;
import com.melnotra.yanxuan.Bean.my.AuthIndentityInfoBean;
import com.melnotra.yanxuan.contract.my.AuthIdentityContract;
import com.melnotra.yanxuan.model.my.AuthIdentityModel;

import io.reactivex.functions.Consumer;

import java.util.Map;

public class AuthIdentityPresenter extends AuthIdentityContract.AuthIdentityPresenter {
    public static AuthIdentityPresenter newInstance(){
        return new AuthIdentityPresenter();
    }
    @Override
    public AuthIdentityContract.IAuthIdentityModel getModel() {
        return new AuthIdentityModel();
    }

    @Override
    public void onStart() {

    }

    /**
     * Hands every submission response to requestSuccess without checking its result code, so the
     * view must inspect the code itself; a thrown error becomes showNetworkError instead.
     */
    @Override
    public void authIdentity(Map<String, String> map) {
        if(mIModel != null && mIView != null)
        mRxManager.register(mIModel.authIdentity(map).subscribe(new Consumer<APIResult>() {
            @Override
            public void accept(APIResult apiResult) throws Exception {
                if(mIView != null){
                    mIView.requestSuccess(apiResult);
                }
            }
        },new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                LogUtils.e(throwable.getMessage());
                if(mIView != null){
                    mIView.showNetworkError();
                }
            }
        }));
    }

    /**
     * Only a result code of "0" reaches requestInfoSuccess. Any other code shows the server's
     * result message as a toast and gives the view no callback. A thrown error shows a network
     * error.
     */
    @Override
    public void GetAuthIdentityInfo(Map<String, String> map) {
        if(mIModel != null && mIView != null)
        mRxManager.register(mIModel.getAuthIdentityInfo(map).subscribe(new Consumer<APIResultInfo<AuthIndentityInfoBean>>() {
            @Override
            public void accept(APIResultInfo apiResult) throws Exception {
                if(mIView != null){
                    if(apiResult.getResult_code().equals("0")){
                        mIView.requestInfoSuccess(apiResult);
                    }else{
                        ToastUtils.showToast(apiResult.getResult_msg());
                    }

                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                LogUtils.e(throwable.getMessage());
                if(mIView != null){
                    mIView.showNetworkError();
                }

            }
        }));
    }
}
