/*
 * Adds no members of its own to the shared verification-code model and presenter; it binds them to
 * the generic view under a contract-specific type.
 */
package com.melnotra.yanxuan.contract.my;

import com.ixtetix.sdk.base.BasePresenter;
import com.ixtetix.sdk.base.IGeneralBaseView;
import com.melnotra.yanxuan.model.base.GetVerifyCodeModel;
import com.melnotra.yanxuan.presenter.base.GetVerifyCodePresenter;

/** 注册或登录契约类 */
public interface LoginCodeContract {
    interface ILoginCodeModel extends GetVerifyCodeModel {}
    abstract class LoginCodePresenter extends BasePresenter<ILoginCodeModel, IGeneralBaseView> implements GetVerifyCodePresenter {}
}
