// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout.api.RefreshHeader), written
// from this app's calls: the type of SmartRefreshLayout.setRefreshHeader (the SDK's
// CustomRefreshHeader implements it). Kept small: the header's view and its state changes.
package com.scwang.smartrefresh.layout.api;

import android.support.annotation.NonNull;
import android.view.View;

import com.scwang.smartrefresh.layout.constant.RefreshState;

public interface RefreshHeader {

    /** The view shown above the content while pulling and refreshing. */
    @NonNull
    View getView();

    /** Called by the layout each time its refresh state changes. */
    void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState,
                        @NonNull RefreshState newState);
}
