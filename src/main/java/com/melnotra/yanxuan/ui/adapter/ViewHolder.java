/*
 * Caches a row's child views by id in a SparseArray stored as the row's tag, saving repeated
 * findViewById calls.
 */
package com.melnotra.yanxuan.ui.adapter;

import android.util.SparseArray;
import android.view.View;

/**
 * 列表行的子View缓存：第一次按id查找后存进行View的tag，行被复用时直接取出。
 */
public class ViewHolder {

    /**
     * The row's tag must be unset or this cache, or the cast fails. An id that is not found is
     * searched again on every call.
     */
    @SuppressWarnings("unchecked")
    public static <T extends View> T get(View convertView, int id) {
        SparseArray<View> viewHolder = (SparseArray<View>) convertView.getTag();
        if (viewHolder == null) {
            viewHolder = new SparseArray<>();
            convertView.setTag(viewHolder);
        }
        View childView = viewHolder.get(id);
        if (childView == null) {
            childView = convertView.findViewById(id);
            viewHolder.put(id, childView);
        }
        return (T) childView;
    }
}
