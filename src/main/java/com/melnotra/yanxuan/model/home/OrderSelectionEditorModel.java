/*
 * Model for the selection editor screen. It saves three kinds of edit settings (auto-buy, push,
 * and ordinary) and reads the auto-buy settings and the config list. Each method obtains the Api
 * service for BaseUrl.Url, calls one endpoint, and applies RxHelper.rxSchedulerHelper(). No state
 * is shared, so the save and load calls do not depend on each other's order within this class.
 */
package com.melnotra.yanxuan.model.home;

import com.ixtetix.sdk.BaseBean.APIResult;
import com.ixtetix.sdk.BaseBean.APIResultInfo;
import com.melnotra.yanxuan.Bean.home.AutoSetBean;
import com.melnotra.yanxuan.Bean.home.ConfigDataBean;
import com.melnotra.yanxuan.api.Api;
import com.melnotra.yanxuan.api.BaseUrl;
import com.melnotra.yanxuan.api.helper.RetrofitCreateHelper;
import com.melnotra.yanxuan.api.helper.RxHelper;
import com.melnotra.yanxuan.contract.home.OrderSelectionEditorContact;

import io.reactivex.Observable;

import java.util.Map;

/**
 * func: 精选编辑Model层
 */

public class OrderSelectionEditorModel implements OrderSelectionEditorContact.IOrderSelectionEditorModel {
    /**
     * Factory returning a new instance with no fields.
     */
    public static OrderSelectionEditorModel newInstance() {
        return new OrderSelectionEditorModel();
    }

    /**
     * func:保存自动购买设置
     */
    @Override
    public Observable<APIResult> saveAutoBuyEdit(Map data) {
        // Calls the saveEditAutoBuy endpoint; the APIResult has no payload type.
        return RetrofitCreateHelper.createApi(Api.class, BaseUrl.Url)
                .saveEditAutoBuy(data)
                .compose(RxHelper.rxSchedulerHelper());
    }

    @Override
    public Observable<APIResult> savePushEdit(Map data) {
        // Calls saveEditpush with the same untyped result. Despite the similar name, this endpoint
        // is separate from auto-buy saving.
        return RetrofitCreateHelper.createApi(Api.class, BaseUrl.Url)
                .saveEditpush(data)
                .compose(RxHelper.rxSchedulerHelper());
    }

    @Override
    public Observable<APIResult> saveOrdinaryEdit(Map data) {
        // Calls saveEditOrdinary, the third save endpoint, with the raw Map passed through
        // unchanged.
        return RetrofitCreateHelper.createApi(Api.class, BaseUrl.Url)
                .saveEditOrdinary(data)
                .compose(RxHelper.rxSchedulerHelper());
    }

    @Override
    public Observable<APIResultInfo<AutoSetBean>> getAutoBuyData(Map data) {
        // Calls getAutoSetInfo, and the stored settings come back as an AutoSetBean inside
        // APIResultInfo.
        return RetrofitCreateHelper.createApi(Api.class, BaseUrl.Url)
                .getAutoSetInfo(data)
                .compose(RxHelper.rxSchedulerHelper());
    }

    @Override
    public Observable<APIResult<ConfigDataBean>> getConfigData() {
        // Sends no parameters and returns a ConfigDataBean inside APIResult.
        return RetrofitCreateHelper.createApi(Api.class, BaseUrl.Url)
                .getConfigList()
                .compose(RxHelper.rxSchedulerHelper());
    }
}
