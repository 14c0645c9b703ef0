package com.ixtetix.sdk.widgets.tablayout.listener;

/**
 * tab 选中回调：点了另一个 tab 时 onTabSelect，再点当前 tab 时 onTabReselect。
 */
public interface OnTabSelectListener {
    void onTabSelect(int position);

    void onTabReselect(int position);
}
