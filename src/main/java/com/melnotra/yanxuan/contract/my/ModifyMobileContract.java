/*
 * Declares three model calls for changing the mobile number: checking a code, sending a code to a
 * new number, and editing the number. Each returns an Observable of a typed APIResult. The
 * presenter mirrors these alongside the verify-code request it inherits.
 */
package com.melnotra.yanxuan.contract.my;

import com.ixtetix.sdk.BaseBean.APIResult;
import com.ixtetix.sdk.base.BasePresenter;
import com.ixtetix.sdk.base.IGeneralBaseView;
import com.melnotra.yanxuan.Bean.my.CheckMobileCodeBean;
import com.melnotra.yanxuan.Bean.my.LoginBean;
import com.melnotra.yanxuan.Bean.my.SendVerifyCodeBean;
import com.melnotra.yanxuan.model.base.GetVerifyCodeModel;
import com.melnotra.yanxuan.presenter.base.GetVerifyCodePresenter;

import io.reactivex.Observable;

import java.util.Map;

public interface ModifyMobileContract {
    /**
     * Each request has its own success and fail callbacks. Every fail callback receives a
     * description string, and only the code check passes data on success.
     */
    interface IModifyMobileView extends IGeneralBaseView {
        /**
         * On success, the check answer ("yes" or "no") is passed to the view.
         */
        void checkMobileCodeSuccess(String status);

        void checkMobileCodeFail(String description);

        void sendNewMobileCodeSuccess();

        void sendNewMobileCodeFail(String description);

        void editMobileSuccess();

        void editMobileFail(String description);
    }

    /**
     * Extends GetVerifyCodeModel, so an implementation must provide the inherited
     * verification-code call as well as the three below.
     */
    interface IModifyMobileModel extends GetVerifyCodeModel {
        Observable<APIResult<CheckMobileCodeBean>> checkMobileCode(Map<String, String> map);

        Observable<APIResult<SendVerifyCodeBean>> sendNewMobileCode(Map<String, String> map);

        Observable<APIResult<LoginBean>> editMobile(Map<String, String> map);
    }

    abstract class ModifyMobilePresenter extends BasePresenter<IModifyMobileModel, IModifyMobileView> implements GetVerifyCodePresenter {
        public abstract void checkMobileMode(Map<String, String> map);

        public abstract void sendNewMobileCode(Map<String, String> map);

        public abstract void editMobile(Map<String, String> map);
    }
}
