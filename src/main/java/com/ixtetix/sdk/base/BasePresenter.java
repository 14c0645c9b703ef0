/*
 * Base presenter holding one view and one model. attachMV stores both before calling onStart, so
 * onStart can use them. detachMV cancels mRxManager's subscriptions and then nulls both
 * references.
 */
package com.ixtetix.sdk.base;

import android.support.annotation.NonNull;

import com.ixtetix.sdk.RxManager;

public abstract class BasePresenter<M,V> {
    public V mIView;
    public M mIModel;
    //管理RxBus订阅与取消订阅
    protected RxManager mRxManager = new RxManager();

    public void attachMV(@NonNull M m,@NonNull V v) {
        this.mIModel = m;
        this.mIView = v;
        this.onStart();

    }

    /**
     * RxJava取消订阅(防止内存泄漏)，view与presenter绑定生命周期
     */
    public void detachMV() {
        mRxManager.unSubscribe();
        mIView = null;
        mIModel = null;
    }

    public abstract void onStart();

    public abstract M getModel();


}
