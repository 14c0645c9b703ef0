package com.ixtetix.sdk.widgets.dropdownmenu;

import android.view.View;
import android.widget.FrameLayout;

/**
 * Supplies a drop-down menu with its menu count and, per position, a title, a content view and a
 * bottom margin.
 */
public interface MenuAdapter {
    /**
     * 获取菜单数目
     * @return 菜单数
     */
    int getMenuCount();

    /**
     * 获取菜单的标题
     * @param position 菜单位置
     * @return 菜单标题
     */
    String getMenuTitle(int position);

    /**
     * 获取显示内容的 View
     * @param parent 父布局
     * @return 展示内容的 View
     */
    View getView(int position, FrameLayout parent);

    /**
     * 获取指定菜单的底部边距值
     * @param position 菜单位置
     * @return 菜单底部边距
     */
    int getBottomMargin(int position);
}
