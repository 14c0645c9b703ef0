/*
 * Logs the user out. The model returns an Observable of a LogoutBean result for a parameter map,
 * and the presenter's logout is the matching void method, bound to the generic view.
 */
package com.melnotra.yanxuan.contract.my;

import com.ixtetix.sdk.BaseBean.APIResult;
import com.ixtetix.sdk.base.BasePresenter;
import com.ixtetix.sdk.base.IBaseModel;
import com.ixtetix.sdk.base.IGeneralBaseView;
import com.melnotra.yanxuan.Bean.my.LogoutBean;

import io.reactivex.Observable;

import java.util.Map;

public interface SettingContract {
    interface ISettingModel extends IBaseModel {
        Observable<APIResult<LogoutBean>> logout(Map<String, String> params);
    }

    abstract class SettingPresenter extends BasePresenter<ISettingModel, IGeneralBaseView> {
        public abstract void logout(Map<String, String> params);
    }
}
