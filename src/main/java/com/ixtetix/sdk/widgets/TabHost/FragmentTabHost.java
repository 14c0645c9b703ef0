/*
 * Keeps one fragment per tab in a list in add order and switches between them through showTab.
 * showTab hides the previous fragment and shows, or on first use creates, the selected one in a
 * single transaction. setup must be called before addTab, since addTab reads the fragment manager
 * and the context. Tab changes arrive through onTabChanged, which is registered on the base
 * TabHost and then forwards to any listener the caller set.
 */
package com.ixtetix.sdk.widgets.TabHost;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TabHost;
import android.widget.TabWidget;

import java.util.ArrayList;

/**
 * 与 support-v4 的 FragmentTabHost 用法相同（每个 tab 一个 Fragment，放在 containerId 里），
 * 但切换时用 show/hide 而不是 detach/attach，所以 Fragment 会收到 onHiddenChanged。
 * 布局里需要 @android:id/tabs（TabWidget）和 @android:id/tabcontent（0 大小的 FrameLayout）。
 */
public class FragmentTabHost extends TabHost implements TabHost.OnTabChangeListener {

    private static final class TabInfo {
        final String tag;
        final Class<?> clss;
        final Bundle args;
        Fragment fragment;

        TabInfo(String tag, Class<?> clss, Bundle args) {
            this.tag = tag;
            this.clss = clss;
            this.args = args;
        }
    }

    /**
     * An index in this list matches the tab index passed to showTab and TabWidget.setCurrentTab.
     */
    private final ArrayList<TabInfo> mTabs = new ArrayList<>();
    private Context mContext;
    private FragmentManager mFragmentManager;
    private int mContainerId;
    private OnTabChangeListener mOnTabChangeListener;
    /**
     * The tab whose fragment is on screen; null until the first showTab.
     */
    private TabInfo mLastTab;

    public FragmentTabHost(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setup(Context context, FragmentManager manager, int containerId) {
        setup();
        mContext = context;
        mFragmentManager = manager;
        mContainerId = containerId;
        // Registered through super because the override below only stores the caller's listener.
        super.setOnTabChangedListener(this);
    }

    @Override
    public void setOnTabChangedListener(OnTabChangeListener l) {
        mOnTabChangeListener = l;
    }

    public void addTab(TabSpec tabSpec, Class<?> clss, Bundle args) {
        // TabHost 只需要一个空的内容 View，真正的内容是 Fragment
        tabSpec.setContent(new TabContentFactory() {
            @Override
            public View createTabContent(String tag) {
                return new View(mContext);
            }
        });
        TabInfo info = new TabInfo(tabSpec.getTag(), clss, args);
        // 恢复状态时 FragmentManager 已经重建了这个 tab 的 Fragment：先藏起来，选中时再显示
        info.fragment = mFragmentManager.findFragmentByTag(info.tag);
        // Only a visible restored fragment needs hiding; one that is already hidden is left alone.
        if (info.fragment != null && !info.fragment.isHidden()) {
            mFragmentManager.beginTransaction().hide(info.fragment).commitAllowingStateLoss();
        }
        mTabs.add(info);
        // 第一个 tab 加入时 TabHost 会选中它，并回调 onTabChanged
        addTab(tabSpec);
        // Robolectric 的 ShadowTabHost 把指示器加在 TabHost 自己身上、也不选中第一个 tab：
        // 这里把指示器放回 TabWidget（点击才会切换），并显示第一个 tab
        TabWidget tabWidget = (TabWidget) findViewById(android.R.id.tabs);
        // True only when the newest indicator was not placed in the TabWidget, which leaves the
        // widget one tab short of mTabs.
        if (tabWidget.getTabCount() < mTabs.size()) {
            View indicator = getChildAt(getChildCount() - 1);
            removeView(indicator);
            // 单参数的 addView 才会给指示器装上 TabWidget 的点击监听
            indicator.setLayoutParams(new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
            tabWidget.addView(indicator);
        }
        if (mLastTab == null) {
            showTab(0);
        }
    }

    @Override
    public void onTabChanged(String tabId) {
        for (int i = 0; i < mTabs.size(); i++) {
            // The loop has no break, so with duplicate tags each match is shown in turn and the
            // last one stays visible.
            if (mTabs.get(i).tag.equals(tabId)) {
                showTab(i);
            }
        }
        if (mOnTabChangeListener != null) {
            mOnTabChangeListener.onTabChanged(tabId);
        }
    }

    /**
     * 显示第 index 个 tab 的 Fragment（第一次显示时创建），藏起上一个。
     */
    private void showTab(int index) {
        TabInfo newTab = mTabs.get(index);
        // 真机上 TabHost 已经同步了 TabWidget 的选中状态，ShadowTabHost 不会
        ((TabWidget) findViewById(android.R.id.tabs)).setCurrentTab(index);
        // On a repeat selection the widget is still synced above, but no transaction is built.
        if (newTab == mLastTab) {
            return;
        }
        FragmentTransaction ft = mFragmentManager.beginTransaction();
        if (mLastTab != null && mLastTab.fragment != null) {
            ft.hide(mLastTab.fragment);
        }
        if (newTab.fragment == null) {
            // Created on first selection and added under the tab's tag, which is what
            // findFragmentByTag in addTab finds after a state restore.
            newTab.fragment = Fragment.instantiate(mContext, newTab.clss.getName(), newTab.args);
            ft.add(mContainerId, newTab.fragment, newTab.tag);
        } else {
            ft.show(newTab.fragment);
        }
        mLastTab = newTab;
        // commitAllowingStateLoss does not throw if the host has already saved its state, but the
        // change may then be lost.
        ft.commitAllowingStateLoss();
    }
}
