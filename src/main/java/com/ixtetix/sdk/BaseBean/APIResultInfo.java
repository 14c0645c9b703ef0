/*
 * Response wrapper whose data field holds a single-item payload as a BaseDataInfo of T.
 */
package com.ixtetix.sdk.BaseBean;

public class APIResultInfo<T> extends ResultSupport {

    protected BaseDataInfo<T> data;

    public BaseDataInfo<T> getData() {
        return data;
    }

    public void setData(BaseDataInfo<T> data) {
        this.data = data;
    }

}
