/*
 * Selection-list model that loads the list and deletes or moves entries. Every method sends its
 * string map to one Api endpoint at BaseUrl.Url and composes the Observable with
 * RxHelper.rxSchedulerHelper(). The class keeps no state, so a list refresh after a delete or move
 * needs a separate getSelectList call.
 */
package com.melnotra.yanxuan.model.home;

import com.ixtetix.sdk.BaseBean.APIResult;
import com.melnotra.yanxuan.Bean.home.SelectionList;
import com.melnotra.yanxuan.api.Api;
import com.melnotra.yanxuan.api.BaseUrl;
import com.melnotra.yanxuan.api.helper.RetrofitCreateHelper;
import com.melnotra.yanxuan.api.helper.RxHelper;
import com.melnotra.yanxuan.contract.home.SelectionListContract;

import io.reactivex.Observable;

import java.util.Map;

/**
 * func:精选列表页
 */

public class SelectionListModel implements SelectionListContract.ISelectListModel {
    /**
     * Factory returning a new instance with no fields.
     */
    public static SelectionListModel newInstance(){
        return new SelectionListModel();
    }

    /**
     * func: 获取精选列表数据
     */

    @Override
    public Observable<APIResult<SelectionList>> getSelectList(Map<String, String> data) {
        // The data map is forwarded to getSelectionList, and the result is a SelectionList inside
        // APIResult.
        return RetrofitCreateHelper.createApi(Api.class, BaseUrl.Url)
                .getSelectionList(data)
                .compose(RxHelper.rxSchedulerHelper());
    }

    @Override
    public Observable<APIResult> deleteSelection(Map<String, String> data) {
        // The delete result is an APIResult with no payload type.
        return RetrofitCreateHelper.createApi(Api.class, BaseUrl.Url)
                .deleteSelection(data)
                .compose(RxHelper.rxSchedulerHelper());
    }

    @Override
    public Observable<APIResult> moveSelection(Map<String, String> data) {
        // Calls moveSelection with the caller's map; the result is also an untyped APIResult.
        return RetrofitCreateHelper.createApi(Api.class, BaseUrl.Url)
                .moveSelection(data)
                .compose(RxHelper.rxSchedulerHelper());
    }
}
