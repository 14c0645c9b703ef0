/*
 * Sends user feedback and loads the feedback history through the shared Api. Submission yields a
 * bare APIResult with no typed payload. The history comes back as an APIResultList of
 * FeedBackListBean entries, so the caller reads rows from the list wrapper rather than from a
 * single object.
 */
package com.melnotra.yanxuan.model.my;

import com.ixtetix.sdk.BaseBean.APIResult;
import com.ixtetix.sdk.BaseBean.APIResultList;
import com.melnotra.yanxuan.Bean.my.FeedBackListBean;
import com.melnotra.yanxuan.api.Api;
import com.melnotra.yanxuan.api.BaseUrl;
import com.melnotra.yanxuan.api.helper.RetrofitCreateHelper;
import com.melnotra.yanxuan.api.helper.RxHelper;
import com.melnotra.yanxuan.contract.my.FeedBackContract;

import io.reactivex.Observable;

import java.util.Map;

public class FeedBackModel implements FeedBackContract.IFeedBackModel {
    public static FeedBackModel newInstance() {
        return new FeedBackModel();
    }

    @Override
    public Observable<APIResult> feedBack(Map<String, String> params) {
        return RetrofitCreateHelper.createApi(Api.class, BaseUrl.Url).feedBack(params).compose(RxHelper.<APIResult>rxSchedulerHelper());
    }

    @Override
    public Observable<APIResultList<FeedBackListBean>> feedBackList(Map<String, String> params) {
        // Any paging keys must already be in params; none are added here.
        return RetrofitCreateHelper.createApi(Api.class, BaseUrl.Url).feedBackList(params).compose(RxHelper.<APIResultList<FeedBackListBean>>rxSchedulerHelper());
    }
}
