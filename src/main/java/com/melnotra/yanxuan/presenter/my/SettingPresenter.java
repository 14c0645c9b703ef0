/*
 * Logs the user out through the model and resets local preferences on success. A successful
 * response wipes all stored preferences but keeps the loan types, work types and city. It then
 * writes a fresh guest session: first="0", the access_token returned by logout, and login="no".
 * After that it tells the view. Failure codes toast and call requestFail. Stream errors only log
 * and toast.
 */
package com.melnotra.yanxuan.presenter.my;

import com.ixtetix.sdk.BaseBean.APIResult;
import com.ixtetix.sdk.utils.LogUtils;
import com.ixtetix.sdk.utils.SpUtils;
import com.ixtetix.sdk.utils.ToastUtils;
import com.melnotra.yanxuan.AppApplication;
import com.melnotra.yanxuan.Bean.LoanType;
import com.melnotra.yanxuan.Bean.my.LogoutBean;
import com.melnotra.yanxuan.City.City;
import com.melnotra.yanxuan.constant.Constant;
import com.melnotra.yanxuan.contract.my.SettingContract;
import com.melnotra.yanxuan.model.my.SettingModel;

import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.Map;

public  class SettingPresenter extends SettingContract.SettingPresenter {
    public static SettingPresenter newInstance(){
        return new SettingPresenter();
    }


    @Override
    public void onStart() {

    }

    @Override
    public SettingContract.ISettingModel getModel() {
        return new SettingModel();
    }


    @Override
    public void logout(Map<String, String> values) {

        // Does nothing unless both the model and the view are present.
        if (mIModel !=null && mIView != null) {
            mRxManager.register(mIModel.logout(values)
                    .subscribe(new Consumer<APIResult<LogoutBean>>() {
                        @Override
                        public void accept(APIResult<LogoutBean> logoutBeanAPIResult) throws Exception {
                            if (mIView != null){
                                if (logoutBeanAPIResult.getResult_code().equals("0")){
                                    // These three values are read before removeAll, because
                                    // removeAll would erase them. They are written back afterwards
                                    // so they survive logout.
                                    List<LoanType> lowType = SpUtils.getDataList("loanType", LoanType.class);
                                    List<LoanType> workType = SpUtils.getDataList("workType", LoanType.class);
                                    City city = SpUtils.getObject("city",City.class);
                                    // Clears every key, including access_token, user_bean and
                                    // login, before the guest values below are written.
                                    SpUtils.removeAll(AppApplication.getInstance());
                                    SpUtils.putString(AppApplication.getInstance(), "first", "0");
                                    // The logout response carries a new token, which replaces the
                                    // cleared one. RegisterDeviceService later sends this token
                                    // again.
                                    SpUtils.putString(AppApplication.getInstance(), "access_token",logoutBeanAPIResult.getData().getAccess_token());
                                    SpUtils.putString(AppApplication.getInstance(), "login", "no");
                                    SpUtils.setDataList("loanType", lowType);
                                    SpUtils.setDataList("workType", workType);
                                    SpUtils.putObject("city", city);
                                    // requestSuccess is called only after the preferences are
                                    // fully rebuilt.
                                    mIView.requestSuccess(logoutBeanAPIResult);
                                }else {
                                    // The toast shows the server's result_msg, then the view gets
                                    // the failure code.
                                    ToastUtils.showToast(logoutBeanAPIResult.getResult_msg());
                                    mIView.requestFail(logoutBeanAPIResult.getResult_code());
                                }
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            // No view callback is made for transport errors.
                            LogUtils.e(throwable.getMessage());
                        ToastUtils.showToast(Constant.error_msg);
                        }
                    }));
        }
    }
}
