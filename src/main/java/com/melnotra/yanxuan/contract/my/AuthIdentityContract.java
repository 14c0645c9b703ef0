/*
 * Supports identity authentication. The model has two calls, each taking a string map and
 * returning an RxJava Observable: one checks whether an authentication may be submitted, and one
 * fetches the stored authentication details. The presenter mirrors both calls and is bound to a
 * view that adds a verification-success callback.
 */
package com.melnotra.yanxuan.contract.my;

import com.ixtetix.sdk.BaseBean.APIResult;
import com.ixtetix.sdk.BaseBean.APIResultInfo;
import com.ixtetix.sdk.base.BasePresenter;
import com.ixtetix.sdk.base.IBaseModel;
import com.ixtetix.sdk.base.IGeneralBaseView;
import com.melnotra.yanxuan.Bean.my.AuthIndentityInfoBean;

import io.reactivex.Observable;

import java.util.Map;

public interface AuthIdentityContract {
    interface IAuthIdentityView extends IGeneralBaseView {
        /**
         * Takes an untyped Object, so the view has to know which type the presenter hands over.
         */
        void requestVerificationSuccess(Object obj);
    }

    interface IAuthIdentityModel extends IBaseModel {

        /**
         * 校验是否可以提交认证
         */
        Observable<APIResult> authIdentity(Map<String, String> map);

        /**
         * 获取认证信息
         */
        Observable<APIResultInfo<AuthIndentityInfoBean>> getAuthIdentityInfo(Map<String, String> map);
    }

    abstract class AuthIdentityPresenter extends BasePresenter<IAuthIdentityModel, IAuthIdentityView> {
        public abstract void authIdentity(Map<String, String> map);

        public abstract void GetAuthIdentityInfo(Map<String, String> map);
    }
}
