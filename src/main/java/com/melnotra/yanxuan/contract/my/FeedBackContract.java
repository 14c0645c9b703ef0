/*
 * Submits user feedback and fetches the feedback list. Each model call takes a string parameter
 * map and returns an RxJava Observable: a raw APIResult for submitting, and a list of
 * FeedBackListBean for the list. The abstract presenter declares matching void methods and is
 * bound to the generic view.
 */
package com.melnotra.yanxuan.contract.my;

import com.ixtetix.sdk.BaseBean.APIResult;
import com.ixtetix.sdk.BaseBean.APIResultList;
import com.ixtetix.sdk.base.BasePresenter;
import com.ixtetix.sdk.base.IBaseModel;
import com.ixtetix.sdk.base.IGeneralBaseView;
import com.melnotra.yanxuan.Bean.my.FeedBackListBean;

import io.reactivex.Observable;

import java.util.Map;

public interface FeedBackContract {

    interface IFeedBackModel extends IBaseModel {
        Observable<APIResult> feedBack(Map<String, String> params);

        Observable<APIResultList<FeedBackListBean>> feedBackList(Map<String, String> params);
    }

    abstract class IFeedBackPresenter extends BasePresenter<IFeedBackModel, IGeneralBaseView> {
        public abstract void feedBack(Map<String, String> params);

        public abstract void feedBackList(Map<String, String> params);
    }
}
