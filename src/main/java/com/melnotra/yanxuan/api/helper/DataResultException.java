/*
 * Carries a server result code and message as an IOException, so code that handles I/O failures
 * can catch it as well; msg also becomes the exception message.
 */
package com.melnotra.yanxuan.api.helper;

import java.io.IOException;

/**
 * 服务端返回错误结果时抛出，带结果码和提示信息
 */
public class DataResultException extends IOException {

    private String code;
    private String msg;

    public DataResultException(String code, String msg) {
        super(msg);
        this.code = code;
        this.msg = msg;
    }

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
