/*
 * Handles a forgotten password. The model inherits verification-code fetching and adds forgetPwd,
 * which returns an Observable of a raw APIResult. The presenter implements the shared verify-code
 * presenter alongside its own forgetPwd method.
 */
package com.melnotra.yanxuan.contract.my;

import com.ixtetix.sdk.BaseBean.APIResult;
import com.ixtetix.sdk.base.BasePresenter;
import com.ixtetix.sdk.base.IGeneralBaseView;
import com.melnotra.yanxuan.model.base.GetVerifyCodeModel;
import com.melnotra.yanxuan.presenter.base.GetVerifyCodePresenter;

import io.reactivex.Observable;

import java.util.Map;

public interface ForgetPwdContract {
    interface IForgetPwdModel extends GetVerifyCodeModel {
        Observable<APIResult> forgetPwd(Map<String, String> params);
    }
    abstract class ForgetPwdPresenter extends BasePresenter<IForgetPwdModel, IGeneralBaseView> implements GetVerifyCodePresenter {
        public abstract void forgetPwd(Map<String, String> params);
    }
}
