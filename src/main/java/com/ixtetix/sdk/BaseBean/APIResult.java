package com.ixtetix.sdk.BaseBean;

/**
 * Response whose data is a plain T (JSON "data"); used raw, data is then a Gson map or list.
 */
public class APIResult<T> extends ResultSupport {

    protected T data;

    public T getData() {
        return data;
    }
}
