/*
 * Sets a password on a screen that can also request a verification code. The model adds
 * settingPwd, returning an Observable of a LoginBean result, on top of the shared verify-code
 * model. The view gets explicit success and failure callbacks.
 */
package com.melnotra.yanxuan.contract.my;

import com.ixtetix.sdk.BaseBean.APIResult;
import com.ixtetix.sdk.base.BasePresenter;
import com.ixtetix.sdk.base.IGeneralBaseView;
import com.melnotra.yanxuan.Bean.my.LoginBean;
import com.melnotra.yanxuan.model.base.GetVerifyCodeModel;
import com.melnotra.yanxuan.presenter.base.GetVerifyCodePresenter;

import io.reactivex.Observable;

import java.util.Map;

public interface ModifyPwdContract {
    interface IModifyPwdView extends IGeneralBaseView {
        void modifyPwdSuccess();

        void modifyPwdFail(String desctiption);
    }

    interface IModifyPwdModel extends GetVerifyCodeModel {
        Observable<APIResult<LoginBean>> settingPwd(Map<String, String> map);
    }

    abstract class ModifyPwdPresenter extends BasePresenter<IModifyPwdModel, IModifyPwdView> implements GetVerifyCodePresenter {
        public abstract void settingPwd(Map<String, String> map);
    }
}
