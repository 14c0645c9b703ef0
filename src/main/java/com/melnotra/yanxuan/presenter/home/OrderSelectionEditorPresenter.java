/*
 * Presenter for an editing screen with three save calls (saveAutoBuyEdit, savePushEdit and
 * saveOrdinaryEdit) and two loads (getAutoBuyData and getConfigData). All five return early when
 * the inherited model or view is missing. Otherwise they subscribe to the matching model stream
 * and register the disposable with mRxManager. The saves send a result code "0" reply to
 * requestSuccess and otherwise only toast a fixed failure text, with a separate fixed text for
 * stream errors, so the view is told only about successful saves. The loads send success to
 * requestInfoSuccess or requestSuccess and everything else to showNetworkError.
 */
package com.melnotra.yanxuan.presenter.home;

import com.ixtetix.sdk.BaseBean.APIResult;
import com.ixtetix.sdk.BaseBean.APIResultInfo;
import com.ixtetix.sdk.utils.LogUtils;
import com.ixtetix.sdk.utils.ToastUtils;
import com.melnotra.yanxuan.Bean.home.AutoSetBean;
import com.melnotra.yanxuan.Bean.home.ConfigDataBean;
import com.melnotra.yanxuan.contract.home.OrderSelectionEditorContact;
import com.melnotra.yanxuan.model.home.OrderSelectionEditorModel;

import io.reactivex.functions.Consumer;

import java.util.Map;

public class OrderSelectionEditorPresenter extends OrderSelectionEditorContact.OrderSelectionEditorPresenter{
    public static OrderSelectionEditorPresenter newInstance() {
        return new OrderSelectionEditorPresenter();
    }

    @Override
    public void onStart() {

    }

    @Override
    public OrderSelectionEditorContact.IOrderSelectionEditorModel getModel() {
        return OrderSelectionEditorModel.newInstance();
    }

    /**
     * The three save methods differ only in the model method they call and pass param to it
     * unchanged, so a change to reply handling has to be made in all three.
     */
    @Override
    public void saveAutoBuyEdit(Map param) {
        if (mIModel == null || mIView == null) return;
        mRxManager.register(mIModel.saveAutoBuyEdit(param)
                .subscribe(new Consumer<APIResult>() {
                    @Override
                    public void accept(APIResult apiResult) throws Exception {
                        // The reply arrives after this method returns, so the view is checked
                        // again before it is used.
                        if (mIView != null) {
                            // A null result code makes equals throw; RxJava then sends the
                            // exception to the error consumer, which shows the stream-error toast
                            // instead of the failure toast.
                            if (apiResult.getResult_code().equals("0")) {
                                mIView.requestSuccess(apiResult);
                            } else {
                                // A non-zero code only shows a toast; the view gets no callback,
                                // so a view waiting on the save result hears nothing.
                                ToastUtils.showToast("保存失败，请重试");
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        LogUtils.e(throwable.getMessage());
                        // Stream errors show a different fixed text from a rejected save, and
                        // again the view is not called.
                        ToastUtils.showToast("网络异常请稍后重试");
                    }
                }));
    }

    /**
     * Same flow as saveAutoBuyEdit; only the model call differs.
     */
    @Override
    public void savePushEdit(Map param) {
        if (mIModel == null || mIView == null) return;
        mRxManager.register(mIModel.savePushEdit(param)
                .subscribe(new Consumer<APIResult>() {
                    @Override
                    public void accept(APIResult apiResult) throws Exception {
                        if (mIView != null) {
                            if (apiResult.getResult_code().equals("0")) {
                                mIView.requestSuccess(apiResult);
                            } else {
                                ToastUtils.showToast("保存失败，请重试");
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        LogUtils.e(throwable.getMessage());
                        ToastUtils.showToast("网络异常请稍后重试");
                    }
                }));
    }

    /**
     * Same flow as saveAutoBuyEdit; only the model call differs.
     */
    @Override
    public void saveOrdinaryEdit(Map param) {
        if (mIModel == null || mIView == null) return;
        mRxManager.register(mIModel.saveOrdinaryEdit(param)
                .subscribe(new Consumer<APIResult>() {
                    @Override
                    public void accept(APIResult apiResult) throws Exception {
                        if (mIView != null) {
                            if (apiResult.getResult_code().equals("0")) {
                                mIView.requestSuccess(apiResult);
                            } else {
                                ToastUtils.showToast("保存失败，请重试");
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        LogUtils.e(throwable.getMessage());
                        ToastUtils.showToast("网络异常请稍后重试");
                    }
                }));
    }

    /**
     * Success here goes to requestInfoSuccess because the reply is the single-object APIResultInfo
     * type.
     */
    @Override
    public void getAutoBuyData(Map param) {
        if (mIModel == null || mIView == null) return;
        mRxManager.register(mIModel.getAutoBuyData(param)
                .subscribe(new Consumer<APIResultInfo<AutoSetBean>>() {
                    @Override
                    public void accept(APIResultInfo<AutoSetBean> autoSetBeanAPIResult) throws Exception {
                        if (mIView != null) {
                            if (autoSetBeanAPIResult.getResult_code().equals("0")) {
                                mIView.requestInfoSuccess(autoSetBeanAPIResult);
                            } else {
                                // A non-zero code and a stream error both end in showNetworkError,
                                // so the view cannot tell them apart.
                                mIView.showNetworkError();
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        LogUtils.e(throwable.getMessage());
                        // This error consumer calls the view without checking it, so mIView must
                        // still be set when an error arrives.
                        mIView.showNetworkError();
                    }
                }));
    }

    /**
     * Takes no parameters; the model alone decides what is requested.
     */
    @Override
    public void getConfigData() {
        if (mIModel == null || mIView == null) return;
        mRxManager.register(mIModel.getConfigData()
                .subscribe(new Consumer<APIResult<ConfigDataBean>>() {
                    @Override
                    public void accept(APIResult<ConfigDataBean> configDataBeanAPIResult) throws Exception {
                        if (mIView != null) {
                            if (configDataBeanAPIResult.getResult_code().equals("0")) {
                                // A successful load shares requestSuccess with the three save
                                // calls.
                                mIView.requestSuccess(configDataBeanAPIResult);
                            } else {
                                mIView.showNetworkError();
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        LogUtils.e(throwable.getMessage());
                        mIView.showNetworkError();
                    }
                }));
    }
}
