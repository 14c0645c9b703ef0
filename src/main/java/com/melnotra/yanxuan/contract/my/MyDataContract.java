/*
 * Edits the user's data. The model sends a parameter map and returns an Observable of a LoginBean
 * result, and the presenter's editMyData is the matching entry point, bound to the generic view.
 */
package com.melnotra.yanxuan.contract.my;

import com.ixtetix.sdk.BaseBean.APIResult;
import com.ixtetix.sdk.base.BasePresenter;
import com.ixtetix.sdk.base.IBaseModel;
import com.ixtetix.sdk.base.IGeneralBaseView;
import com.melnotra.yanxuan.Bean.my.LoginBean;

import io.reactivex.Observable;

import java.util.Map;

public interface MyDataContract {
    interface IMyDataModel extends IBaseModel {
        Observable<APIResult<LoginBean>> editMyData(Map<String, String> map);
    }

    abstract class MyDataPresenter extends BasePresenter<IMyDataModel, IGeneralBaseView> {
        public abstract void editMyData(Map<String, String> map);
    }
}
