/*
 * Supplies a header for SmartRefreshLayout: getView returns the header itself, and onStateChanged
 * maps each refresh state to one line of centred grey text.
 */
package com.ixtetix.sdk.widgets.refresh;

import android.content.Context;
import android.support.annotation.NonNull;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;

/**
 * 下拉刷新头：60dp 高，居中一行文字跟着刷新状态变化。
 */
public class CustomRefreshHeader extends FrameLayout implements RefreshHeader {
    private final TextView mTitle;

    public CustomRefreshHeader(Context context) {
        super(context);
        // At least 60dp tall, even though the text row is shorter.
        setMinimumHeight((int) (60 * getResources().getDisplayMetrics().density));
        mTitle = new TextView(context);
        mTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        mTitle.setTextColor(0xff999999);
        mTitle.setText("下拉刷新");
        addView(mTitle, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    @NonNull
    @Override
    public View getView() {
        // The layout places this view itself as the header, with no wrapper around it.
        return this;
    }

    @Override
    public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState,
                               @NonNull RefreshState newState) {
        // None and PullDownToRefresh share the pull prompt, so the text resets once a refresh
        // cycle ends; any state not listed leaves the current text as it is.
        switch (newState) {
            case None:
            case PullDownToRefresh:
                mTitle.setText("下拉刷新");
                break;
            case ReleaseToRefresh:
                mTitle.setText("释放立即刷新");
                break;
            case Refreshing:
                mTitle.setText("正在刷新...");
                break;
            case RefreshFinish:
                mTitle.setText("刷新完成");
                break;
        }
    }
}
