/*
 * Gson fills info from the payload's "info" object and leaves it null when that key is absent.
 */
package com.ixtetix.sdk.BaseBean;

/**
 * Single-item payload: "data":{"info":{...}}.
 */
public class BaseDataInfo<T> {

    protected T info;

    public T getInfo() {
        return info;
    }
}
