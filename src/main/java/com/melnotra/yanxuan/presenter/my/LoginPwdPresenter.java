/*
 * Logs a user in with a password through the model from getModel. On success it saves the session
 * in shared preferences before notifying the view. The request is skipped when the model or view
 * is null, and its subscription is registered with mRxManager.
 */
package com.melnotra.yanxuan.presenter.my;

import com.ixtetix.sdk.BaseBean.APIResult;
import com.ixtetix.sdk.utils.LogUtils;
import com.ixtetix.sdk.utils.SpUtils;
import com.ixtetix.sdk.utils.ToastUtils;
import com.melnotra.yanxuan.AppApplication;
import com.melnotra.yanxuan.Bean.my.LoginBean;
import com.melnotra.yanxuan.constant.Constant;
import com.melnotra.yanxuan.contract.my.LoginPwdContract;
import com.melnotra.yanxuan.model.my.LoginPwdModel;

import io.reactivex.functions.Consumer;

import java.util.Map;

public class LoginPwdPresenter extends LoginPwdContract.LoginPwdPresenter {
    public static LoginPwdPresenter newInstance(){
        return new LoginPwdPresenter();
    }
    @Override
    public LoginPwdContract.ILoginPwdModel getModel() {
        return LoginPwdModel.newInstance();
    }
    @Override
    public void onStart() {

    }

    /**
     * On result code "0" four entries are written in order: the access token, the user_info object
     * under "user_bean", "login" set to "yes", and the user id under Constant.USER_ID. Then
     * requestSuccess runs, so all four are already stored when the view is told. Other codes only
     * show the server message.
     */
    @Override
    public void loginToPwd(Map<String, String> map) {
        if(mIModel != null && mIView != null)
        mRxManager.register(mIModel.loginToPwd(map).subscribe(new Consumer<APIResult<LoginBean>>() {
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
                    }

                }
            }
        }, new Consumer<Throwable>() {
            // A thrown error shows the generic Constant.error_msg toast and gives the view no
            // callback.
            @Override
            public void accept(Throwable throwable) throws Exception {
                LogUtils.e(throwable.getMessage());
                ToastUtils.showToast(Constant.error_msg);
            }
        }));
    }
}
