/*
 * Backs login and registration by verification code. The model extends the shared verify-code
 * model and adds code login and user registration, both returning an Observable of a LoginBean
 * result. The presenter also implements the shared verify-code presenter, so one presenter type
 * covers requesting a code and then logging in or registering.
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

/** 验证码登录或注册契约类 */
public interface CodeMessageContract {
    interface ICodeMessageModel extends GetVerifyCodeModel {
        /**
         * 验证码登录接口
         */
        Observable<APIResult<LoginBean>> loginTo(Map<String, String> params);
        /**
         * 注册用户
         */
        Observable<APIResult<LoginBean>> registerUser(Map<String, String> params);

    }
    abstract class CodeMessagePresenter extends BasePresenter<ICodeMessageModel, IGeneralBaseView> implements GetVerifyCodePresenter {
        public abstract void loginTo(Map<String, String> params);
        public abstract void registerUser(Map<String, String> params);

    }
}
