/*
 * View contract adding callbacks a presenter calls after a request: plain, single-item or list
 * success, network error, or failure message.
 */
package com.ixtetix.sdk.base;

import com.ixtetix.sdk.BaseBean.APIResult;
import com.ixtetix.sdk.BaseBean.APIResultInfo;
import com.ixtetix.sdk.BaseBean.APIResultList;

public interface IGeneralBaseView extends IBaseView {
    // 通用返回成功
    void requestSuccess(APIResult apiResult);

    void requestInfoSuccess(APIResultInfo apiInfoResult);

    void requestListSuccess(APIResultList apiListResult);

    void showNetworkError();

    void requestFail(String message);
}
