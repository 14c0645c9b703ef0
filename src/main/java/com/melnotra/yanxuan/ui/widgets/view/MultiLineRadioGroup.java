/*
 * A ViewGroup of check boxes that flows them left to right and wraps to a new row when the next
 * one would pass the content width, leaving mSpacing pixels between neighbours and between rows.
 * viewList records the boxes in position order. insert, onFinishInflate and removeAllViews update
 * it alongside the children, and each position-based call, as well as the listener's position
 * argument, indexes into it. onMeasure and onLayout apply the same wrap rule, so the rows that are
 * measured are the rows that are drawn.
 */
package com.melnotra.yanxuan.ui.widgets.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import java.util.ArrayList;
import java.util.List;

/**
 * 多行多选组：每项是一个CheckBox，按行排列，一行放不下时换行。
 * 只有用户点击会回调OnCheckedChangedListener；setItemChecked等代码调用不会回调，
 * 所以监听里可以再调用它们。越界的位置被忽略。
 */
public class MultiLineRadioGroup extends ViewGroup {

    private final List<CheckBox> viewList = new ArrayList<>();
    private OnCheckedChangedListener mListener;
    /** 项之间的水平、垂直间距 */
    private final int mSpacing;

    public MultiLineRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 8 dp converted to pixels and truncated: density 2.0 gives 16, and density 1.5 gives 12.
        mSpacing = (int) (8 * context.getResources().getDisplayMetrics().density);
    }

    public interface OnCheckedChangedListener {
        void onItemChecked(MultiLineRadioGroup group, int position, boolean isChecked);
    }

    public void setOnCheckChangedListener(OnCheckedChangedListener listener) {
        mListener = listener;
    }

    /**
     * 在position处插入一项，position超出范围时加在末尾
     */
    public void insert(int position, String text) {
        CheckBox checkBox = new CheckBox(getContext());
        checkBox.setText(text);
        listen(checkBox);
        // With three items, position 1 puts the new box before the old second one, while 5 or -1
        // both give index 3, the end.
        int index = position < 0 || position > viewList.size() ? viewList.size() : position;
        viewList.add(index, checkBox);
        addView(checkBox, index);
    }

    /**
     * 布局里直接写的CheckBox也作为选项
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Only CheckBox children are added to viewList and given a listener; other children still
        // take part in measuring and layout.
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) instanceof CheckBox) {
                viewList.add((CheckBox) getChildAt(i));
                listen((CheckBox) getChildAt(i));
            }
        }
    }

    private void listen(final CheckBox checkBox) {
        checkBox.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    // A CheckBox toggles before its click listener runs, so isChecked here is the
                    // new state. The position is looked up at click time, so it stays correct
                    // after later inserts shift the box.
                    mListener.onItemChecked(MultiLineRadioGroup.this, viewList.indexOf(checkBox), checkBox.isChecked());
                }
            }
        });
    }

    public void addAll(List<String> texts) {
        for (String text : texts) {
            insert(viewList.size(), text);
        }
    }

    public void setItemChecked(int position) {
        setChecked(position, true);
    }

    public void setItemNOChecked(int position) {
        setChecked(position, false);
    }

    private void setChecked(int position, boolean checked) {
        if (position >= 0 && position < viewList.size()) {
            viewList.get(position).setChecked(checked);
        }
    }

    public void clearChecked() {
        for (CheckBox checkBox : viewList) {
            checkBox.setChecked(false);
        }
    }

    /**
     * 选中项的文字，按位置顺序
     */
    public List<String> getCheckedValues() {
        List<String> values = new ArrayList<>();
        for (CheckBox checkBox : viewList) {
            if (checkBox.isChecked()) {
                values.add(checkBox.getText().toString());
            }
        }
        return values;
    }

    /**
     * Returns the internal list itself, so changes a caller makes to it alter what positions mean
     * inside the group.
     */
    public List<CheckBox> getViewList() {
        return viewList;
    }

    @Override
    public void removeAllViews() {
        super.removeAllViews();
        viewList.clear();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        // With no width limit, every child lands on one row.
        int maxWidth = widthMode == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE
                : MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int lineWidth = 0;
        int lineHeight = 0;
        int usedWidth = 0;
        int height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            int w = child.getMeasuredWidth();
            // 放不下时换行
            if (lineWidth > 0 && lineWidth + mSpacing + w > maxWidth) {
                height += lineHeight + mSpacing;
                lineWidth = 0;
                lineHeight = 0;
            }
            lineWidth += (lineWidth > 0 ? mSpacing : 0) + w;
            lineHeight = Math.max(lineHeight, child.getMeasuredHeight());
            usedWidth = Math.max(usedWidth, lineWidth);
        }
        // The last row is added after the loop without trailing spacing; with no visible children
        // the content height is 0 and only padding remains.
        height += lineHeight;
        setMeasuredDimension(resolveSize(usedWidth + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int maxRight = r - l - getPaddingRight();
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            // Mirrors the test in onMeasure: x already includes the spacing after the previous
            // child, so x + w > maxRight matches lineWidth + mSpacing + w > maxWidth.
            if (x > getPaddingLeft() && x + w > maxRight) {
                x = getPaddingLeft();
                y += lineHeight + mSpacing;
                lineHeight = 0;
            }
            child.layout(x, y, x + w, y + h);
            x += w + mSpacing;
            lineHeight = Math.max(lineHeight, h);
        }
    }
}
