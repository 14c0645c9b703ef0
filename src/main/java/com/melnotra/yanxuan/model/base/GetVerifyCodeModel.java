/*
 * Model contract for requesting a verification code; the result is delivered through an
 * Observable.
 */
package com.melnotra.yanxuan.model.base;

import com.ixtetix.sdk.BaseBean.APIResult;
import com.ixtetix.sdk.base.IBaseModel;
import com.melnotra.yanxuan.Bean.my.SendVerifyCodeBean;

import io.reactivex.Observable;

import java.util.Map;

/**
 * func: 基础
 */

public interface GetVerifyCodeModel extends IBaseModel {
    /**
     * Request parameters go in the string map, and the SendVerifyCodeBean result comes wrapped in
     * APIResult.
     */
    Observable<APIResult<SendVerifyCodeBean>> getVerifyCode(Map<String, String> data);
}
