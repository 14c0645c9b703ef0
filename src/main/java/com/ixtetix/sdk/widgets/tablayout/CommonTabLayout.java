/*
 * Turns a list of tab entities into equal-width TextView tabs and keeps one selected index,
 * mCurrentTab. Selection changes go through updateTabSelection, which recolours each tab, swaps
 * its top icon and invalidates; dispatchDraw then paints the indicator under the selected child. A
 * click on the current tab reports a reselect instead of a change.
 */
package com.ixtetix.sdk.widgets.tablayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixtetix.sdk.widgets.tablayout.listener.CustomTabEntity;
import com.ixtetix.sdk.widgets.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;

/**
 * 固定 tab 栏：tab 等分宽度，选中的 tab 文字变深并在下方画指示线，点击回调 OnTabSelectListener。
 */
public class CommonTabLayout extends LinearLayout implements View.OnClickListener {
    private static final int KTextSelectColor = 0xff333333;
    private static final int KTextUnselectColor = 0xffa2a2a2;
    private static final int KIndicatorColor = 0xffff6633;

    private final Paint mIndicatorPaint = new Paint();
    private ArrayList<CustomTabEntity> mTabEntitys = new ArrayList<>();
    private OnTabSelectListener mListener;
    /**
     * Starts at 0 and keeps its value across setTabData while it is still in range.
     */
    private int mCurrentTab;

    public CommonTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        mIndicatorPaint.setColor(KIndicatorColor);
    }

    public void setTabData(ArrayList<CustomTabEntity> tabEntitys) {
        // The list itself is kept, not copied, and updateTabSelection reads it by index, so it
        // must hold at least as many entries as there are tab views.
        mTabEntitys = tabEntitys;
        removeAllViews();
        for (int i = 0; i < tabEntitys.size(); i++) {
            TextView tab = new TextView(getContext());
            tab.setText(tabEntitys.get(i).getTabTitle());
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            tab.setGravity(Gravity.CENTER);
            tab.setTag(i);
            tab.setOnClickListener(this);
            addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        // An index past the end of the new list falls back to the first tab; with an empty list it
        // becomes 0 while no tab exists.
        if (mCurrentTab >= tabEntitys.size()) {
            mCurrentTab = 0;
        }
        updateTabSelection();
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        this.mListener = listener;
    }

    @Override
    public void onClick(View v) {
        int position = (Integer) v.getTag();
        // Tapping the selected tab leaves the selection unchanged and calls only onTabReselect.
        if (position == mCurrentTab) {
            if (mListener != null) {
                mListener.onTabReselect(position);
            }
            return;
        }
        mCurrentTab = position;
        updateTabSelection();
        if (mListener != null) {
            mListener.onTabSelect(position);
        }
    }

    private void updateTabSelection() {
        for (int i = 0; i < getChildCount(); i++) {
            TextView tab = (TextView) getChildAt(i);
            boolean selected = i == mCurrentTab;
            tab.setSelected(selected);
            tab.setTextColor(selected ? KTextSelectColor : KTextUnselectColor);
            CustomTabEntity entity = mTabEntitys.get(i);
            int icon = selected ? entity.getTabSelectedIcon() : entity.getTabUnselectedIcon();
            // The icon goes above the text, and an icon id of 0 shows no icon.
            tab.setCompoundDrawablesWithIntrinsicBounds(0, icon, 0, 0);
        }
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // Skipped when there is no child at mCurrentTab, as with an empty tab list.
        if (mCurrentTab < getChildCount()) {
            View tab = getChildAt(mCurrentTab);
            float h = 2 * getResources().getDisplayMetrics().density;
            // A bar 2dp tall spanning the selected tab's width, flush with the bottom edge.
            canvas.drawRect(tab.getLeft(), getHeight() - h, tab.getRight(), getHeight(), mIndicatorPaint);
        }
    }
}
