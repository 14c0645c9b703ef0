/*
 * Presenter for a selection list with fetch, delete and move requests, each relayed from a model
 * stream to the view. Every call returns early when the inherited model or view is missing, and
 * registers its disposable with mRxManager. getSeletList sends a result code "0" reply to
 * requestSuccess and shows a network error for any other code or a stream error. deleteSelection
 * and moveSelection send "0" replies to requestSuccess. Otherwise they pass the code to
 * requestFail and toast the server's message, and on stream errors they only toast
 * Constant.error_msg.
 */
package com.melnotra.yanxuan.presenter.home;

import com.ixtetix.sdk.BaseBean.APIResult;
import com.ixtetix.sdk.utils.LogUtils;
import com.ixtetix.sdk.utils.ToastUtils;
import com.melnotra.yanxuan.Bean.home.SelectionList;
import com.melnotra.yanxuan.constant.Constant;
import com.melnotra.yanxuan.contract.home.SelectionListContract;
import com.melnotra.yanxuan.model.home.SelectionListModel;

import io.reactivex.functions.Consumer;

import java.util.Map;

public class SelectListPresenter extends SelectionListContract.SelectListPresenter {
    public static SelectListPresenter newInstance() {
        return new SelectListPresenter();
    }

    @Override
    public SelectionListContract.ISelectListModel getModel() {
        return SelectionListModel.newInstance();
    }

    @Override
    public void onStart() {

    }

    @Override
    public void getSeletList(Map<String, String> map) {
        // Without a model or view no request is made and the view gets no callback.
        if (mIModel == null || mIView == null) return;
        mRxManager.register(mIModel.getSelectList(map)
                .subscribe(new Consumer<APIResult<SelectionList>>() {
                    @Override
                    public void accept(APIResult<SelectionList> selectionListAPIResult) throws Exception {
                        // The reply arrives after this method returns, so the view is checked
                        // again here.
                        if (mIView != null) {
                            // A null result code makes equals throw; RxJava then routes the
                            // exception to the error consumer, which shows the network error.
                            if (selectionListAPIResult.getResult_code().equals("0")) {
                                mIView.requestSuccess(selectionListAPIResult);
                            } else {
                                mIView.showNetworkError();
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        LogUtils.e(throwable.getMessage());
                        // This error consumer checks the view before calling it, because the error
                        // is also delivered after the method has returned.
                        if (mIView != null) {
                            mIView.showNetworkError();
                        }
                    }
                }));
    }

    @Override
    public void deleteSelection(Map<String, String> map) {
        if (mIModel == null || mIView == null) return;
        // The raw APIResult type means the reply payload is not checked; only its code and message
        // are read.
        mRxManager.register(mIModel.deleteSelection(map)
                .subscribe(new Consumer<APIResult>() {
                    @Override
                    public void accept(APIResult selectionListAPIResult) throws Exception {
                        if (mIView != null) {
                            if (selectionListAPIResult.getResult_code().equals("0")) {
                                mIView.requestSuccess(selectionListAPIResult);
                            } else {
                                // The failing code itself reaches the view; for example, a reply
                                // with code "2" calls requestFail("2") and then toasts
                                // getResult_msg().
                                mIView.requestFail(selectionListAPIResult.getResult_code());
                                ToastUtils.showToast(selectionListAPIResult.getResult_msg());
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // The view check guards only the toast, and this consumer does not log the
                        // throwable, unlike the other error handlers here.
                        if (mIView != null) {
                            ToastUtils.showToast(Constant.error_msg);
                        }
                    }
                }));
    }

    /**
     * Same flow as deleteSelection apart from the model call.
     */
    @Override
    public void moveSelection(Map<String, String> map) {
        if (mIModel == null || mIView == null) return;
        mRxManager.register(mIModel.moveSelection(map)
                .subscribe(new Consumer<APIResult>() {
                    @Override
                    public void accept(APIResult selectionListAPIResult) throws Exception {
                        if (mIView != null) {
                            if (selectionListAPIResult.getResult_code().equals("0")) {
                                mIView.requestSuccess(selectionListAPIResult);
                            } else {
                                mIView.requestFail(selectionListAPIResult.getResult_code());
                                ToastUtils.showToast(selectionListAPIResult.getResult_msg());
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // This consumer logs the error and toasts without checking the view, and
                        // it makes no view callback.
                        LogUtils.e(throwable.getMessage());
                        ToastUtils.showToast(Constant.error_msg);
                    }
                }));
    }
}
