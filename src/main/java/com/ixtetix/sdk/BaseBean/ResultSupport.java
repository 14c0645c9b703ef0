package com.ixtetix.sdk.BaseBean;

/**
 * Status part of every server response (JSON result_code / result_msg); "0" means success.
 */
public class ResultSupport {

    protected String result_code;

    protected String result_msg;

    public String getResult_code() {
        return result_code;
    }

    public String getResult_msg() {
        return result_msg;
    }
}
