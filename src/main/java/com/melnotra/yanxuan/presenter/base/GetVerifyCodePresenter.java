/*
 * Contract with one void method that takes string-keyed request parameters; implementations supply
 * its behavior.
 */
package com.melnotra.yanxuan.presenter.base;

import java.util.Map;

public interface GetVerifyCodePresenter {
    void getVerifyCode(Map<String, String> param);
}
