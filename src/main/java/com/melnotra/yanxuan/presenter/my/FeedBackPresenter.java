/*
 * Sends user feedback and loads the list of earlier feedback through the model from getModel. Both
 * calls are skipped when the model or view is null, register their subscription with mRxManager,
 * and treat a result code of "0" as success. They differ in how they report problems: submitting
 * reports failures only through toasts, while listing reports them through the view's
 * showNetworkError.
 */
package com.melnotra.yanxuan.presenter.my;

import com.ixtetix.sdk.BaseBean.APIResult;
import com.ixtetix.sdk.BaseBean.APIResultList;
import com.ixtetix.sdk.utils.LogUtils;
import com.ixtetix.sdk.utils.ToastUtils;
import com.melnotra.yanxuan.Bean.my.FeedBackListBean;
import com.melnotra.yanxuan.constant.Constant;
import com.melnotra.yanxuan.contract.my.FeedBackContract;
import com.melnotra.yanxuan.model.my.FeedBackModel;

import io.reactivex.functions.Consumer;

import java.util.Map;

public class FeedBackPresenter extends FeedBackContract.IFeedBackPresenter {
    public static FeedBackPresenter newInstance(){
        return new FeedBackPresenter();
    }
    /**
     * A non-zero code shows the server's message and a thrown error shows Constant.error_msg. In
     * both cases the view gets no callback, so only a successful submission reaches
     * requestSuccess.
     */
    @Override
    public void feedBack(Map<String, String> map) {
        if(mIModel != null && mIView != null)
        mRxManager.register(mIModel.feedBack(map).subscribe(new Consumer<APIResult>() {
            @Override
            public void accept(APIResult apiResult) throws Exception {
                if(mIView != null){
                    if(apiResult.getResult_code().equals("0")){
                        mIView.requestSuccess(apiResult);
                    }else {
                        ToastUtils.showToast(apiResult.getResult_msg());
                    }
                }
            }
        },new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                LogUtils.e(throwable.getMessage());
                ToastUtils.showToast(Constant.error_msg);
            }
        }));
    }

    /**
     * Any non-zero code and any thrown error both end in showNetworkError, so the view sees no
     * difference between a server rejection and a failed request.
     */
    @Override
    public void feedBackList(Map<String, String> map) {
        if(mIModel != null && mIView != null)
        mRxManager.register(mIModel.feedBackList(map).subscribe(new Consumer<APIResultList<FeedBackListBean>>() {
            @Override
            public void accept(APIResultList<FeedBackListBean> baseBeanAPIResultList) throws Exception {
                if(mIView != null){
                    if(baseBeanAPIResultList.getResult_code().equals("0")){
                        mIView.requestListSuccess(baseBeanAPIResultList);
                    }else {
                        mIView.showNetworkError();
                    }

                }
            }
        },new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                LogUtils.e(throwable.getMessage());
                if(mIView != null){
                    mIView.showNetworkError();
                }
            }
        }));
    }


    @Override
    public void onStart() {

    }

    @Override
    public FeedBackContract.IFeedBackModel getModel() {
        return FeedBackModel.newInstance();
    }
}
