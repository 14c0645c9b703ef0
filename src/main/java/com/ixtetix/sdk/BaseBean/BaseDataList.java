package com.ixtetix.sdk.BaseBean;

import java.util.List;

/**
 * List payload: "data":{"list":[...]}; list is null when the server sends none.
 */
public class BaseDataList<T> {

    protected List<T> list;

    public List<T> getList() {
        return list;
    }
}
