/*
 * Registers with a password. The model sends the parameter map and returns an Observable of a
 * LoginBean result, the same type as the login calls, and the presenter declares the matching
 * registerPwd method.
 */
package com.melnotra.yanxuan.contract.my;

import com.ixtetix.sdk.BaseBean.APIResult;
import com.ixtetix.sdk.base.BasePresenter;
import com.ixtetix.sdk.base.IBaseModel;
import com.ixtetix.sdk.base.IGeneralBaseView;
import com.melnotra.yanxuan.Bean.my.LoginBean;

import io.reactivex.Observable;

import java.util.Map;

public interface RegisterPwdContract {
    interface IRegisterPwdModel extends IBaseModel {
        Observable<APIResult<LoginBean>> registerPwd(Map<String, String> params);
    }

    abstract class RegisterPwdPresenter extends BasePresenter<IRegisterPwdModel, IGeneralBaseView> {
        public abstract void registerPwd(Map<String, String> params);
    }
}
