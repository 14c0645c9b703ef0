// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout.api.RefreshLayout), written
// from this app's calls: only the parameter type of OnRefreshListener.onRefresh and
// RefreshHeader.onStateChanged; the app calls nothing on it.
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {
}
