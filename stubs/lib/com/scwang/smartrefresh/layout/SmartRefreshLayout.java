// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout.SmartRefreshLayout), written
// from this app's calls: a ViewGroup holding one content view; pulling the content down past the
// header height and releasing (or autoRefresh()) enters the refreshing state and fires the
// OnRefreshListener; finishRefresh() closes the header. No load-more footer is ever set, so
// finishLoadMore() has nothing to finish.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {

    private RefreshHeader mRefreshHeader;
    private OnRefreshListener mRefreshListener;
    private boolean mEnableRefresh = true;
    private RefreshState mState = RefreshState.None;
    /** How far the content is pulled down, in pixels. */
    private int mSpinner;
    private final int mTouchSlop;
    private final int mDefaultThreshold;
    private float mDownY;
    private boolean mDragging;

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mDefaultThreshold = (int) (60 * context.getResources().getDisplayMetrics().density);
    }

    // ---- RefreshLayout ----

    public SmartRefreshLayout setRefreshHeader(@NonNull RefreshHeader header) {
        if (mRefreshHeader != null) {
            removeView(mRefreshHeader.getView());
        }
        mRefreshHeader = header;
        View view = header.getView();
        LayoutParams lp = view.getLayoutParams();
        addView(view, 0, lp != null ? lp : new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        return this;
    }

    public SmartRefreshLayout setEnableRefresh(boolean enabled) {
        mEnableRefresh = enabled;
        return this;
    }

    public SmartRefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
        return this;
    }

    /** Ends the refreshing state and closes the header; does nothing when no refresh is running. */
    public SmartRefreshLayout finishRefresh() {
        // The header closes and the state returns to None at once, with no animation or finish
        // delay, unlike the library, which animates the header closed.
        if (mState == RefreshState.Refreshing) {
            setState(RefreshState.RefreshFinish);
            moveSpinner(0);
            setState(RefreshState.None);
        }
        return this;
    }

    /**
     * Does nothing in this stub, unlike the library, where it ends a running load-more and closes
     * the footer.
     */
    public SmartRefreshLayout finishLoadMore() {
        return this;
    }

    /** Opens the header as if the user had pulled, and runs the OnRefreshListener. */
    public boolean autoRefresh() {
        // The header opens at once and the listener fires within this call, unlike the library,
        // which animates the header open first.
        if (!mEnableRefresh || mState == RefreshState.Refreshing) {
            return false;
        }
        startRefresh();
        return true;
    }

    public boolean isRefreshing() {
        return mState == RefreshState.Refreshing;
    }

    private void startRefresh() {
        moveSpinner(threshold());
        setState(RefreshState.Refreshing);
        if (mRefreshListener != null) {
            mRefreshListener.onRefresh(this);
        }
    }

    private void setState(RefreshState state) {
        RefreshState old = mState;
        if (old == state) {
            return;
        }
        mState = state;
        if (mRefreshHeader != null) {
            mRefreshHeader.onStateChanged(this, old, state);
        }
    }

    private int threshold() {
        View header = mRefreshHeader == null ? null : mRefreshHeader.getView();
        return header != null && header.getMeasuredHeight() > 0 ? header.getMeasuredHeight() : mDefaultThreshold;
    }

    private void moveSpinner(int spinner) {
        if (mSpinner != spinner) {
            mSpinner = spinner;
            requestLayout();
            invalidate();
        }
    }

    // ---- touch: pull down to refresh ----

    private View getContentView() {
        View header = mRefreshHeader == null ? null : mRefreshHeader.getView();
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) != header) {
                return getChildAt(i);
            }
        }
        return null;
    }

    private boolean canPull() {
        View content = getContentView();
        return mEnableRefresh && mState == RefreshState.None
                && (content == null || !content.canScrollVertically(-1));
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!mDragging && ev.getY() - mDownY > mTouchSlop && canPull()) {
                    mDragging = true;
                }
                break;
            default:
                break;
        }
        return mDragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mDragging = false;
                return canPull();
            case MotionEvent.ACTION_MOVE:
                if (!mDragging && ev.getY() - mDownY > mTouchSlop && canPull()) {
                    mDragging = true;
                }
                if (mDragging) {
                    int spinner = (int) Math.max(0, (ev.getY() - mDownY) / 2);
                    moveSpinner(spinner);
                    setState(spinner == 0 ? RefreshState.None
                            : spinner >= threshold() ? RefreshState.ReleaseToRefresh : RefreshState.PullDownToRefresh);
                }
                return mDragging;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (!mDragging) {
                    return false;
                }
                mDragging = false;
                if (ev.getActionMasked() == MotionEvent.ACTION_UP && mState == RefreshState.ReleaseToRefresh) {
                    startRefresh();
                } else {
                    moveSpinner(0);
                    setState(RefreshState.None);
                }
                return true;
            default:
                return mDragging;
        }
    }

    // ---- layout: header above the content, both shifted down by the pull ----

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int maxW = 0;
        int maxH = 0;
        View header = mRefreshHeader == null ? null : mRefreshHeader.getView();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
            if (child != header) {
                MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
                maxW = Math.max(maxW, child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin);
                maxH = Math.max(maxH, child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin);
            }
        }
        setMeasuredDimension(
                resolveSize(maxW + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(maxH + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        View header = mRefreshHeader == null ? null : mRefreshHeader.getView();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int left = getPaddingLeft() + lp.leftMargin;
            int top = child == header
                    ? getPaddingTop() + mSpinner - child.getMeasuredHeight()
                    : getPaddingTop() + lp.topMargin + mSpinner;
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
        }
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams ? new MarginLayoutParams((MarginLayoutParams) p) : new MarginLayoutParams(p);
    }
}
