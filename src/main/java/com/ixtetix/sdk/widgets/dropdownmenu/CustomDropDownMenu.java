/*
 * Stacks a row of tab labels above a body FrameLayout that holds the layout's own children plus,
 * on top, a shaded container of menu views. setMenuAdapter builds one label and one container
 * child per menu and keeps label i and container child i in step. onClick swaps in a fresh view
 * from the adapter, shows only that child and marks its label; close unmarks the label and hides
 * the container. mCurrent is the one piece of state that ties the label colour to the open menu.
 */
package com.ixtetix.sdk.widgets.dropdownmenu;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 下拉筛选菜单：顶部一排指示器（getMenuCount 个，标题 getMenuTitle），下面是内容区。
 * 布局里写在本 View 内的子 View 就是内容区的内容；点指示器时在内容上方展开对应菜单的 View
 * （容器是一个 FrameLayout，第 i 个子 View 就是第 i 个菜单），再点一次或点阴影处收起。
 */
public class CustomDropDownMenu extends LinearLayout implements View.OnClickListener {
    private static final int KTextColor = 0xff333333;
    private static final int KTextSelectColor = 0xffff6633;

    /** 指示器一排 */
    private final LinearLayout mTabs;
    /** 内容区：布局中的子 View + 浮在上面的菜单容器 */
    private final FrameLayout mBody;
    /** 菜单容器，第 i 个子 View 是第 i 个菜单的内容 */
    private final FrameLayout mContainer;
    private MenuAdapter mAdapter;
    /** 当前展开的菜单，-1 表示收起 */
    private int mCurrent = -1;

    public CustomDropDownMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mTabs = new LinearLayout(context);
        mTabs.setBackgroundColor(0xffffffff);
        addView(mTabs, new LayoutParams(LayoutParams.MATCH_PARENT, (int) (45 * getResources().getDisplayMetrics().density)));
        mBody = new FrameLayout(context);
        addView(mBody, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        mContainer = new FrameLayout(context);
        // Half-transparent black fills the area around and below an open menu, and a click there
        // closes it.
        mContainer.setBackgroundColor(0x88000000);
        mContainer.setVisibility(GONE);
        mContainer.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                close();
            }
        });
        mBody.addView(mContainer, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // 布局里的子 View 移到内容区，放在菜单容器下面；有内容时内容区占满剩余高度
        while (getChildCount() > 2) {
            // The constructor already added mTabs and mBody as children 0 and 1, so any child from
            // index 2 on came from the layout.
            View content = getChildAt(2);
            removeViewAt(2);
            // Inserting at count - 1 keeps the menu container last in mBody and drawn above the
            // content: [container] becomes [content, container].
            mBody.addView(content, mBody.getChildCount() - 1);
        }
        if (mBody.getChildCount() > 1) {
            mBody.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        }
    }

    public void setMenuAdapter(MenuAdapter adapter) {
        mAdapter = adapter;
        // Runs before the labels are removed, because close reads the label at mCurrent.
        close();
        mTabs.removeAllViews();
        mContainer.removeAllViews();
        for (int i = 0; i < adapter.getMenuCount(); i++) {
            TextView tab = new TextView(getContext());
            tab.setText(adapter.getMenuTitle(i));
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            tab.setTextColor(KTextColor);
            tab.setGravity(Gravity.CENTER);
            tab.setSingleLine();
            tab.setTag(i);
            tab.setOnClickListener(this);
            mTabs.addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
            setMenuView(i, adapter.getView(i, mContainer));
        }
    }

    /**
     * 修改当前展开菜单的指示器文字。
     */
    public void setCurrentIndicatorText(String text) {
        if (mCurrent >= 0) {
            ((TextView) mTabs.getChildAt(mCurrent)).setText(text);
        }
    }

    /**
     * 收起菜单。
     */
    public void close() {
        if (mCurrent >= 0) {
            ((TextView) mTabs.getChildAt(mCurrent)).setTextColor(KTextColor);
        }
        mCurrent = -1;
        mContainer.setVisibility(GONE);
    }

    @Override
    public void onClick(View v) {
        int position = (Integer) v.getTag();
        if (position == mCurrent) {
            close();
            return;
        }
        close();
        // 每次展开都向 adapter 取一次 View，数据可能已更新
        View view = mAdapter.getView(position, mContainer);
        // A null or unchanged view keeps the existing child; a different view replaces it at the
        // same index.
        if (view != null && view != mContainer.getChildAt(position)) {
            mContainer.removeViewAt(position);
            setMenuView(position, view);
        }
        // Only the chosen menu stays visible among the container's children.
        for (int i = 0; i < mContainer.getChildCount(); i++) {
            mContainer.getChildAt(i).setVisibility(i == position ? VISIBLE : GONE);
        }
        ((TextView) v).setTextColor(KTextSelectColor);
        mCurrent = position;
        mContainer.setVisibility(VISIBLE);
    }

    /**
     * 把第 position 个菜单的 View 放进容器的 position 位置；adapter 没给 View 时放一个空 View 占位。
     */
    private void setMenuView(int position, View view) {
        if (view == null) {
            view = new View(getContext());
        }
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        // A bottom margin leaves part of the shade exposed beneath the menu, where a click reaches
        // the container and closes the menu.
        lp.bottomMargin = mAdapter.getBottomMargin(position);
        view.setVisibility(GONE);
        // 点菜单内容不应收起菜单
        view.setClickable(true);
        // Inserting at position keeps label and child indices aligned only if every earlier slot
        // exists. The ascending loop in setMenuAdapter and the same-index refill in onClick both
        // meet that rule.
        mContainer.addView(view, position, lp);
    }
}
