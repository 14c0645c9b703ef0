/*
 * Loads a list of RecordBean entries inside an APIResultList by handing the params map to
 * Api.getRecordList.
 */
package com.melnotra.yanxuan.model.my;

import com.ixtetix.sdk.BaseBean.APIResultList;
import com.melnotra.yanxuan.Bean.my.RecordBean;
import com.melnotra.yanxuan.api.Api;
import com.melnotra.yanxuan.api.BaseUrl;
import com.melnotra.yanxuan.api.helper.RetrofitCreateHelper;
import com.melnotra.yanxuan.api.helper.RxHelper;
import com.melnotra.yanxuan.contract.my.RecordListContract;

import io.reactivex.Observable;

import java.util.Map;

public class RecordListModel implements RecordListContract.IRecordListModel {
    public static RecordListModel newInstance() {
        return new RecordListModel();
    }

    @Override
    public Observable<APIResultList<RecordBean>> getRecordList(Map<String,String> params) {
        // rxSchedulerHelper is given the full APIResultList<RecordBean> type so the composed
        // Observable keeps that element type.
        return RetrofitCreateHelper.createApi(Api.class, BaseUrl.Url).getRecordList(params).compose(RxHelper.<APIResultList<RecordBean>>rxSchedulerHelper());
    }

}
