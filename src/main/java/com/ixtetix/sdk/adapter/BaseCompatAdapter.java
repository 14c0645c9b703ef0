package com.ixtetix.sdk.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * Typed pass-through to BaseQuickAdapter; K stays a type parameter so the holder class can be
 * read from the subclass's generic superclass.
 */
public abstract class BaseCompatAdapter<T, K extends BaseViewHolder> extends BaseQuickAdapter<T, K> {

    public BaseCompatAdapter(@LayoutRes int layoutResId, @Nullable List<T> data) {
        super(layoutResId, data);
    }

    public BaseCompatAdapter(@Nullable List<T> data) {
        super(data);
    }

    public BaseCompatAdapter(@LayoutRes int layoutResId) {
        super(layoutResId);
    }
}
