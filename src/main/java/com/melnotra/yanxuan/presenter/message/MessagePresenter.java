/*
 * Fetches system messages and activity messages through the model from getModel and hands each
 * list response to the view. Both fetch methods follow the same path. Each issues the model's
 * request and registers the subscription with mRxManager. Its success consumer passes the list to
 * requestListSuccess only when the result code equals "0". Any other code, or a thrown error,
 * shows a network error instead.
 */
package com.melnotra.yanxuan.presenter.message;

import com.ixtetix.sdk.BaseBean.APIResultList;
import com.ixtetix.sdk.utils.LogUtils;
import com.melnotra.yanxuan.Bean.message.ActivityBean;
import com.melnotra.yanxuan.Bean.message.MessageBean;
import com.melnotra.yanxuan.contract.message.MessageContract;
import com.melnotra.yanxuan.model.message.MessageModel;

import io.reactivex.functions.Consumer;

import java.util.Map;

public class MessagePresenter extends MessageContract.MessagePresenter {
    public static MessagePresenter newInstance(){
        return new MessagePresenter();
    }
    /**
     * Does nothing when either the model or the view is null, so no request is made and the view
     * gets no callback.
     */
    @Override
    public void getSystemMessage(Map<String, String> map) {
        if(mIModel != null && mIView != null)
        mRxManager.register(mIModel.getSystemMessage(map).subscribe(new Consumer<APIResultList<MessageBean>>() {
            @Override
            public void accept(APIResultList apiResult) throws Exception {
                // Checked again because the consumer can run after the request was issued, when
                // the view may no longer be attached; in that case the response is dropped.
                if(mIView != null){
                    if(apiResult.getResult_code().equals("0")){
                        mIView.requestListSuccess(apiResult);
                    }else{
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

    /**
     * Works exactly like getSystemMessage, but the list items are ActivityBean instead of
     * MessageBean.
     */
    @Override
    public void getActMessage(Map<String, String> map) {
        if(mIModel != null && mIView != null)
        mRxManager.register(mIModel.getActMessage(map).subscribe(new Consumer<APIResultList<ActivityBean>>() {
            @Override
            public void accept(APIResultList apiResult) throws Exception {
                if(mIView != null){
                    if(apiResult.getResult_code().equals("0")){
                        mIView.requestListSuccess(apiResult);
                    }else{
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

    /**
     * Builds a new MessageModel on each call.
     */
    @Override
    public MessageContract.IMessageModel getModel() {
        return new MessageModel();
    }
}
