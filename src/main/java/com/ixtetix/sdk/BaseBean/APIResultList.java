/*
 * Response wrapper whose data field holds a list payload as a BaseDataList of T.
 */
package com.ixtetix.sdk.BaseBean;

public class APIResultList<T> extends ResultSupport {

    protected BaseDataList<T> data;

    public  BaseDataList<T> getData() {
        return data;
    }

    public void setData( BaseDataList<T> data) {
        this.data = data;
    }

}
