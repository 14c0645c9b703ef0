/*
 * Gives RecyclerView an AT_MOST height of Integer.MAX_VALUE >> 2, which stays clear of the
 * MeasureSpec mode bits, so all items are measured; nested scrolling is off, so the outer scroll
 * view does all the scrolling.
 */
package com.ixtetix.sdk.widgets.NoSrollView;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * 不滚动的 RecyclerView：高度按全部内容测量，自身不再嵌套滚动，用在 ScrollView 里。
 */
public class NoScrollRecyclerView extends RecyclerView {

    public NoScrollRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setNestedScrollingEnabled(false);
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        super.onMeasure(widthSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
}
