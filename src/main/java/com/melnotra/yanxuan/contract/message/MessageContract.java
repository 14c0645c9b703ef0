/*
 * Pairs a message model with an abstract presenter: the model turns a string parameter map into an
 * RxJava Observable of a list result for either activity messages or system messages. The
 * presenter is typed to that model and the generic view, and declares one void method per model
 * call, taking the same map.
 */
package com.melnotra.yanxuan.contract.message;

import com.ixtetix.sdk.BaseBean.APIResultList;
import com.ixtetix.sdk.base.BasePresenter;
import com.ixtetix.sdk.base.IBaseModel;
import com.ixtetix.sdk.base.IGeneralBaseView;
import com.melnotra.yanxuan.Bean.message.ActivityBean;
import com.melnotra.yanxuan.Bean.message.MessageBean;

import io.reactivex.Observable;

import java.util.Map;

public interface MessageContract {
    interface IMessageModel extends IBaseModel {
        /**
         * 获取活动消息
         */
        Observable<APIResultList<ActivityBean>> getActMessage(Map<String, String> map);

        /**
         * 获取系统消息
         */
        Observable<APIResultList<MessageBean>> getSystemMessage(Map<String, String> map);
    }

    abstract class MessagePresenter extends BasePresenter<IMessageModel, IGeneralBaseView> {
        public abstract void getActMessage(Map<String, String> map);

        public abstract void getSystemMessage(Map<String, String> map);
    }
}
