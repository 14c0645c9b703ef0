/*
 * Declares the selection-list model, which loads the list and deletes or moves an entry, each call
 * taking a string-to-string parameter map. An abstract presenter mirrors those three calls.
 * Constant.SELECT_DELETE and SELECT_MOVE are the operation-type values for this list.
 */
package com.melnotra.yanxuan.contract.home;

import com.ixtetix.sdk.BaseBean.APIResult;
import com.ixtetix.sdk.base.BasePresenter;
import com.ixtetix.sdk.base.IBaseModel;
import com.ixtetix.sdk.base.IGeneralBaseView;
import com.melnotra.yanxuan.Bean.home.SelectionList;

import io.reactivex.Observable;

import java.util.Map;

/** 精选列表契约类 */
public interface SelectionListContract {
    interface ISelectListModel extends IBaseModel {
        Observable<APIResult<SelectionList>> getSelectList(Map<String, String> data);

        Observable<APIResult> deleteSelection(Map<String, String> data);

        Observable<APIResult> moveSelection(Map<String, String> data);
    }

    abstract class SelectListPresenter extends BasePresenter<ISelectListModel, IGeneralBaseView> {
        public abstract void getSeletList(Map<String, String> map);

        public abstract void deleteSelection(Map<String, String> map);

        public abstract void moveSelection(Map<String, String> map);
    }
}
