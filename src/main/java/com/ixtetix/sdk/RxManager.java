package com.ixtetix.sdk;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * 管理订阅: collects the presenter's subscriptions and disposes them all on unSubscribe().
 */
public class RxManager {

    private final CompositeDisposable mCompositeDisposable = new CompositeDisposable();

    public void register(Disposable d) {
        mCompositeDisposable.add(d);
    }

    /**
     * Disposes every registered subscription; later register calls still work.
     */
    public void unSubscribe() {
        mCompositeDisposable.clear();
    }
}
