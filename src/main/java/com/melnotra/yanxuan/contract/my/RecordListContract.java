/*
 * Loads a record list. The model returns an Observable of a RecordBean list result for a parameter
 * map, and the presenter's getRecordList is its void counterpart, bound to the generic view.
 */
package com.melnotra.yanxuan.contract.my;

import com.ixtetix.sdk.BaseBean.APIResultList;
import com.ixtetix.sdk.base.BasePresenter;
import com.ixtetix.sdk.base.IBaseModel;
import com.ixtetix.sdk.base.IGeneralBaseView;
import com.melnotra.yanxuan.Bean.my.RecordBean;

import io.reactivex.Observable;

import java.util.Map;

public interface RecordListContract {

    interface IRecordListModel extends IBaseModel {
        Observable<APIResultList<RecordBean>> getRecordList(Map<String, String> params);
    }

    abstract class RecordListPresenter extends BasePresenter<IRecordListModel, IGeneralBaseView> {
        public abstract void getRecordList(Map<String, String> params);
    }
}
