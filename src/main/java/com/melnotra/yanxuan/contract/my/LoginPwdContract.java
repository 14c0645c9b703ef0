/*
 * Handles password login. The model turns a parameter map into an Observable of a LoginBean
 * result, and the presenter's loginToPwd is the matching entry point.
 */
package com.melnotra.yanxuan.contract.my;

import com.ixtetix.sdk.BaseBean.APIResult;
import com.ixtetix.sdk.base.BasePresenter;
import com.ixtetix.sdk.base.IBaseModel;
import com.ixtetix.sdk.base.IGeneralBaseView;
import com.melnotra.yanxuan.Bean.my.LoginBean;

import io.reactivex.Observable;

import java.util.Map;

/** 用户密码登录契约类 */
public interface LoginPwdContract {
    interface ILoginPwdModel extends IBaseModel {
        Observable<APIResult<LoginBean>> loginToPwd(Map<String, String> params);
    }

    /**
     * Empty view subtype: it gives this screen its own view type while keeping only the generic
     * callbacks.
     */
    interface ILoginPwdView extends IGeneralBaseView {}
    abstract class LoginPwdPresenter extends BasePresenter<ILoginPwdModel, ILoginPwdView> {
        public abstract void loginToPwd(Map<String, String> params);
    }
}
