/*
 * Asks the model for a record list and passes the outcome to the view. It uses the inherited
 * fields mIModel, mIView and mRxManager, and registers the subscription with mRxManager. A
 * response whose result code is "0" goes to requestListSuccess. Any other code, and any stream
 * error, goes to showNetworkError.
 */
package com.melnotra.yanxuan.presenter.my;

import com.ixtetix.sdk.BaseBean.APIResultList;
import com.ixtetix.sdk.utils.LogUtils;
import com.melnotra.yanxuan.Bean.my.RecordBean;
import com.melnotra.yanxuan.contract.my.RecordListContract;
import com.melnotra.yanxuan.model.my.RecordListModel;

import io.reactivex.functions.Consumer;

import java.util.Map;

public class RecordListPresenter extends RecordListContract.RecordListPresenter {
    public static RecordListPresenter newInstance(){
        return new RecordListPresenter();
    }

    @Override
    public void onStart() {

    }

    @Override
    public void getRecordList(Map<String, String> values) {
        // With no model or no view, no request is made and the view gets no callback.
        if (mIModel !=null && mIView != null) {
            mRxManager.register(mIModel.getRecordList(values)
                    .subscribe(new Consumer<APIResultList<RecordBean>>() {
                        @Override
                        public void accept(APIResultList<RecordBean> apiResult) throws Exception {
                            // The consumer runs later than the check above, so the view is checked
                            // again before use.
                            if (mIView != null){
                                // Only the string "0" is success. A non-zero code looks to the
                                // view the same as a transport failure.
                                if (apiResult.getResult_code().equals("0")){
                                    mIView.requestListSuccess(apiResult);
                                }else {
                                    mIView.showNetworkError();
                                }
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            // The error is logged before the view is told, so it can still be
                            // traced when the view is gone.
                            LogUtils.e(throwable.getMessage());
                            if (mIView != null){
                                mIView.showNetworkError();
                            }
                        }
                    }));
        }
    }

    @Override
    public RecordListContract.IRecordListModel getModel() {
        // Returns a new RecordListModel on each call.
        return new RecordListModel();
    }
}
