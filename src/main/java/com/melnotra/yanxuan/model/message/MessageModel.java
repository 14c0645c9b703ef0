/*
 * Message model that loads two separate lists: system messages and activity messages. Each call
 * gets the Api service for BaseUrl.Url, sends the string map to one endpoint, and applies
 * RxHelper.rxSchedulerHelper(). The two requests are independent and share no state.
 */
package com.melnotra.yanxuan.model.message;

import com.ixtetix.sdk.BaseBean.APIResultList;
import com.melnotra.yanxuan.Bean.message.ActivityBean;
import com.melnotra.yanxuan.Bean.message.MessageBean;
import com.melnotra.yanxuan.api.Api;
import com.melnotra.yanxuan.api.BaseUrl;
import com.melnotra.yanxuan.api.helper.RetrofitCreateHelper;
import com.melnotra.yanxuan.api.helper.RxHelper;
import com.melnotra.yanxuan.contract.message.MessageContract;

import io.reactivex.Observable;

import java.util.Map;

/**
 * Uses a static factory like the other models; there are no fields.
 */
public class MessageModel implements MessageContract.IMessageModel {
    public static MessageModel newInstance(){
        return new MessageModel();
    }

    /**
     * func: 获取消息列表
     */
    @Override
    public Observable<APIResultList<MessageBean>> getSystemMessage(Map<String, String> data) {
        // The map is passed to getMessageSystem, and MessageBean items come back in an
        // APIResultList.
        return RetrofitCreateHelper.createApi(Api.class, BaseUrl.Url)
                .getMessageSystem(data)
                .compose(RxHelper.rxSchedulerHelper());
    }

    /**
     * func: 获取活动消息列表
     */
    @Override
    public Observable<APIResultList<ActivityBean>> getActMessage(Map<String, String> data) {
        // The map is passed to getMessageActivity, and ActivityBean items come back in an
        // APIResultList.
        return RetrofitCreateHelper.createApi(Api.class, BaseUrl.Url)
                .getMessageActivity(data)
                .compose(RxHelper.rxSchedulerHelper());
    }
}
