/*
 * Read-only holder for the single sig string returned after a code is sent.
 */
package com.melnotra.yanxuan.Bean.my;

/**
 * 发送验证码后返回的sig，校验验证码时一起提交
 */
public class SendVerifyCodeBean {

    private String sig;

    public String getSig() {
        return sig;
    }
}
